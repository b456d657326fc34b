package com.rentevik.softpoint.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.debug.debug;
import com.rentevik.softpoint.fragment.GiftCardFragment;
import com.rentevik.softpoint.pojo.RegularReceipt;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.printers.format.chit.ChitFormat;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;


    public boolean isFireOrderPressed;

    DatapointService datapointService;


    private List<MenusPojo> mMenuList;

    private GiftCardFragment giftcardFragment;
    @BindView(R.id.btnFireOrder)
    ImageButton btnFireOrder;
    private ArrayList<String> fireOrders;

    public String cpStatus;
    private String log10;


    @BindView(R.id.tv_total)
    public TextView txtTotal;

    @BindView(R.id.tv_balance_cash)
    public TextView txtBalanceCash;
    public String clientName;
    public String fire_order_status;


    public boolean loyaltyFlag;


    public double maxTipAdjust;

    SessionManager sm;
    public ArrayList<TicketItem> mTicketList;

    public String mUniqueId;
    String response;

    public String mCurrentFireOrder;
    Handler mDialogInteractionHandler;

    private void showRequireFoodDialog() {
        final Dialog timeOutDialog = new Dialog(this);
        timeOutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeOutDialog.setContentView(R.layout.layout_general_message);
        timeOutDialog.setCancelable(true);
        TextView message = timeOutDialog.findViewById(R.id.menu_popup_title_general);
        message.setText(getString(R.string.label_required_food));

        timeOutDialog.show();
        Button btnClose = timeOutDialog.findViewById(R.id.btnCloseGeneral);
        btnClose.setOnClickListener(v -> timeOutDialog.dismiss());

    }

    private void recallFireOrder() {
        this.isFireOrderPressed = true;
        TicketItem item;
        // The pending list is rebuilt only when it is empty. It collects at most one "Second" and
        // one "Last", taken from old items not yet printed, in the order they first appear in the
        // ticket.
        if (fireOrders.size() == 0) {
            for (int i = 0; i < mTicketList.size(); i++) {
                item = mTicketList.get(i);
                if (safeString(item.getNew_item()).equalsIgnoreCase("old") && safeString(item.getFire_order()).equalsIgnoreCase("Second") && !safeString(item.getPrint_fire_status()).equalsIgnoreCase("printed")) {
                    if (!fireOrders.contains("Second"))
                        fireOrders.add("Second");
                } else if (safeString(item.getNew_item()).equalsIgnoreCase("old") && safeString(item.getFire_order()).equalsIgnoreCase("Last") && !safeString(item.getPrint_fire_status()).equalsIgnoreCase("printed")) {
                    if (!fireOrders.contains("Last"))
                        fireOrders.add("Last");
                }
            }
        }
        final Dialog timeOutDialog = new InteractiveDialog(this, mDialogInteractionHandler);
        timeOutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeOutDialog.setContentView(R.layout.layout_fire_order_proceed);
        timeOutDialog.setCancelable(true);

        Button btnProceed = timeOutDialog.findViewById(R.id.btnProceed);
        Button btnCancel = timeOutDialog.findViewById(R.id.btnCancel);

        btnProceed.setOnClickListener(v -> {
            // Disabled on the first tap so that one dialog cannot fire a course twice.
            timeOutDialog.findViewById(R.id.btnProceed).setEnabled(false);
            if (fireOrders.size() == 0) {
                timeOutDialog.dismiss();
                return;
            }

            // Each press fires only the first pending course. Later courses need another press.
            mCurrentFireOrder = fireOrders.get(0);

            try {
                if (!TextUtils.isEmpty(mCurrentFireOrder)) {
                    ChitFormat.printChits(mUniqueId, true, mCurrentFireOrder);
                    // The status advances first -> second -> last. Any other current value,
                    // including "last", sends "first".
                    String fire_order_status1 = "first";
                    if (fire_order_status.equalsIgnoreCase("first")) {
                        fire_order_status1 = "second";
                    } else if (fire_order_status.equalsIgnoreCase("second")) {
                        fire_order_status1 = "last";
                    }
                    datapointService.updateFireOrderStatus(sm.getLocationId(), mUniqueId, fire_order_status1).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                debug.print("UPDATE FIRE ORDER", response.body());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            debug.print("FAIL UPDATE FIRE ORDER", "FAIL");
                        }
                    });


                }

                // Removed even when the name is empty, so the list always shrinks by one entry per
                // press.
                fireOrders.remove(mCurrentFireOrder);
                Timber.d("JUST REMOVED " + mCurrentFireOrder + " from " + fireOrders);
            } catch (Exception e) {
            }

            // Once every course is fired, the fire button is greyed out and disabled and the
            // current course is cleared.
            if (fireOrders.isEmpty()) {
                btnFireOrder.setEnabled(false);
                btnFireOrder.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), android.graphics.PorterDuff.Mode.MULTIPLY);
                mCurrentFireOrder = "";

            }


            timeOutDialog.dismiss();
        });


        btnCancel.setOnClickListener(v -> timeOutDialog.dismiss());

        // Runs on every dismissal (proceed, cancel or back), so the pressed flag is always
        // released.
        timeOutDialog.setOnDismissListener(dialogInterface -> {
            isFireOrderPressed = false;
        });
        timeOutDialog.show();
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setCpStatus(String data) {
        this.cpStatus = data;
    }

    private void getLocCashPoint(String loc_id) {
        Timber.tag("CASHPOINT").d("calling cashpoint");
        datapointService.getCashPoint_locStatus(loc_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Response time is recorded before the body is parsed, so it is logged even when
                // parsing fails.
                Utils.getResponseTime(response, getApplicationContext());
                try {
                    JSONObject jsonObjectPrimary = new JSONObject(response.body());
                    debug.print("REPONSE GET LOC", jsonObjectPrimary);
                    JSONObject jsonObjectSecondary = jsonObjectPrimary.getJSONObject("data");
                    // If the body does not parse or has no data.cash_point, the exception is
                    // caught and cpStatus keeps its previous value.
                    cpStatus = jsonObjectSecondary.get("cash_point").toString();
                    debug.print("RESPONSE STATUS INNER", cpStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
        debug.print("RESPONSE STATUS", cpStatus);
        // This runs right away, before the request above returns, so cpStatus reads "No" until the
        // callback overwrites it with the server's cash_point value.
        setCpStatus("No");


    }


    private void printMultipleReceipts(String seat) {
        String loc_id = sm.getLocationId();
        String auth_key = sm.getAPIToken();

        datapointService.getReceipt(loc_id, auth_key, mUniqueId, "", seat, "").enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {

                // A null or unsuccessful response is ignored and no dialog is shown.
                if (null != response && response.isSuccessful()) {
                    if (haveNetworkConnection()) {
                        String mResponse = response.body();
                        Timber.tag("PrintDebug").d("Get receipt response: " + mResponse);
                        RegularReceipt[] regularReceiptType = new Gson().fromJson(response.body(), RegularReceipt[].class);
                        for (RegularReceipt aRegularReceiptType : regularReceiptType) {
                        }
                        closeProgressDialog();

                    } else {
                        final Dialog alertDialog = new Dialog(MenuActivity.this);
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.setContentView(R.layout.custom_alert_dialog);
                        alertDialog.setCancelable(false);
                        TextView alertText = alertDialog.findViewById(R.id.alert_text);
                        alertText.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                        Button alertButton = alertDialog.findViewById(R.id.alert_button);
                        alertButton.setOnClickListener(v -> {
                            try {
                                alertDialog.dismiss();
                                // Without a connection, the user is sent back to the pin pad and
                                // this activity finishes.
                                startActivity(new Intent(MenuActivity.this, PinPadPageActivity.class));
                                Timber.i("Finish 41");
                                finish();
                            } catch (Exception e) {
                            }
                        });
                        try {
                            // Showing a dialog on a finishing activity would leak its window, so
                            // the show is skipped in that case.
                            if (!isFinishing())
                                alertDialog.show();
                        } catch (Exception e) {
                        }
                        timeMarker("End", "Print_Itemized", log10);
                    }
                }

            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The timing marker is closed on failure as well, so the Print_Itemized
                // measurement always ends.
                timeMarker("End", "Print_Itemized", log10);
            }

        });
    }

    private void openGiftCardDialog(ItemsPojo itemsPojo) {
        giftcardFragment = new GiftCardFragment(mDialogInteractionHandler, itemsPojo, MenuActivity.this);
        FragmentManager fm = getSupportFragmentManager();
        // Any dialog already shown under this tag is removed first, so only one gift card dialog
        // is open at a time.
        Fragment prev = fm.findFragmentByTag("fragment_gift_card");
        if (prev != null) {
            fm.beginTransaction().remove(prev).commit();
        }
        giftcardFragment.show(fm, "fragment_gift_card");
        giftcardFragment.setCancelable(true);
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio. For example, 400x200
     * with maxSize 100 gives ratio 2 and a 100x50 result, 200x400 gives 50x100, and a square gives
     * maxSize x maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;


        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }


    private void getBarcodeScannedItem(String barcode_no) {
        Timber.tag("SCANDEBUG").v("starting get barcode scanned item");

        Log.i(TAG, "dispatchKeyEvent: " + barcode_no);
        ArrayList<ItemsPojo> itemsPojoArrayList = new ArrayList<>();
        try {
            if (mMenuList != null) {
                for (MenusPojo menusPojo : mMenuList) {
                    for (GroupsPojo groupsPojo : menusPojo.getGroups()) {
                        for (ItemsPojo itemsPojo : groupsPojo.getItems()) {
                            // Items without a barcode never match, and neither does an empty scan.
                            // Every matching item in every menu and group is collected, so
                            // duplicate barcodes add several items.
                            if (itemsPojo.getBarcode() != null && !TextUtils.isEmpty(barcode_no)) {
                                if (itemsPojo.getBarcode().equalsIgnoreCase(barcode_no)) {
                                    Timber.tag("SCANDEBUG").v("item matched barcode scan --> " + itemsPojo.toString());
                                    itemsPojoArrayList.add(itemsPojo);  //This ArrayList contains the Item Object
                                    // Clearing the buffer on a match stops later keystrokes from
                                    // extending a code that was already found.
                                    barcode = "";
                                }
                            }
                        }
                    }
                }
            }
            Timber.tag("SCANDEBUG").v("finished loop, going to add bardcode item" + itemsPojoArrayList);
            // Called even when nothing matched, so addBarcodeItem receives an empty list in that
            // case.
            addBarcodeItem(itemsPojoArrayList);
        } catch (Exception e) {

        }

        // The progress dialog is closed on the UI thread whether or not an item matched or an
        // exception was swallowed.
        runOnUiThread(() -> {
            closeProgressDialog();
        });

    }

    long lasttime;
    String barcode;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Timber.tag("ScanDebug").d("dispatch key event called for event " + event.getDisplayLabel() + ":" + event.getAction());

        // Characters arriving more than a second apart start a new barcode
        if (lasttime < System.currentTimeMillis())
            barcode = "";
        // lasttime holds a deadline one second ahead. A key event after that deadline clears
        // barcode, so characters more than a second apart start a new code.
        lasttime = System.currentTimeMillis() + 1000;

        Log.i(TAG, "dispatchKeyEvent: " + event.toString());
        Timber.tag("ScanDebug").d("dispatchKeyEvent: " + event.toString());
        // On models whose name starts with "Ar", the scanner sends the whole string in one
        // ACTION_MULTIPLE event with scan code 0. It is looked up from getCharacters() and
        // consumed here, so super never sees it.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getScanCode() == 0 && Build.MODEL.startsWith("Ar")) {
            Timber.tag("ScanDebug").d("Hit aires block, should work now");

            getBarcodeScannedItem(event.getCharacters());
            return true;
        }

        char pressedKey = (char) event.getUnicodeChar();
        Timber.tag("ScanDebug").d("unicode char for event is " + pressedKey);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Timber.tag("ScanDebug").d("KEY EVENT ACTION DOWN CALLED...");
            Timber.tag("ScanDebug").d("barcode 1 " + barcode);
            // Strips Unicode control and format characters (\p{C}) collected so far before the new
            // character is appended.
            barcode = barcode.replaceAll("\\p{C}", "");
            Timber.tag("ScanDebug").d("barcode 2 " + barcode);
            // Every key-down appends its character and looks up the prefix so far. A match clears
            // barcode inside the lookup, so the next key starts a fresh code.
            barcode = barcode + pressedKey;
            Log.d("SCANNER1", barcode.replace("\n", ""));
            Timber.tag("ScanDebug").d("calling get scanned item 3 for barcode " + barcode);
            getBarcodeScannedItem(barcode.replace("\n", ""));
        }
        // This check uses only the key code, so it runs for both the down and up Enter events. It
        // looks up the collected text and then resets it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            Timber.tag("ScanDebug").d("calling get scanned item 4");
            getBarcodeScannedItem(barcode.replace("\n", ""));
            barcode = "";
        }
        return super.dispatchKeyEvent(event);
    }


    private void openLoyalty(final Button btnAccept) {
        final Dialog dialogLoyaltyDetail = new Dialog(this);
        dialogLoyaltyDetail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoyaltyDetail.setContentView(R.layout.dialog_loyalty_reedem);
        Button btnYesNow = dialogLoyaltyDetail.findViewById(R.id.btnUseNow);
        Button btnNo = dialogLoyaltyDetail.findViewById(R.id.btnSaveLater);
        final ImageView btnBack = dialogLoyaltyDetail.findViewById(R.id.btnBack);
        TextView txtLoyaltyResultMessage = dialogLoyaltyDetail.findViewById(R.id.labelMessage);
        String mloyaltyText = getString(R.string.label_congratulations) + " " + clientName + " " + getString(R.string.label_loyalty_reward_message) + " $" + sm.getLoyaltyRedeemAmount() + " " + getString(R.string.label_loyalty_off);
        txtLoyaltyResultMessage.setText(mloyaltyText);
        TextView textWarning = dialogLoyaltyDetail.findViewById(R.id.txtWarning);
        // The warning shows only when the redeem amount, parsed by SafeDouble, is greater than
        // maxTipAdjust.
        if (Utils.SafeDouble(sm.getLoyaltyRedeemAmount()) > maxTipAdjust)
            textWarning.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoyaltyDetail.dismiss();
            }
        });

        btnYesNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before callOnClick so the accept handler sees the user's choice.
                loyaltyFlag = true;
                dialogLoyaltyDetail.dismiss();
                btnAccept.callOnClick();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loyaltyFlag = false;
                dialogLoyaltyDetail.dismiss();
                btnAccept.callOnClick();
            }
        });
        dialogLoyaltyDetail.show();
    }

    final void openLoyaltyResults(final Button btnAccept) {
        final Dialog dialogLoyaltyResults = new Dialog(this);
        dialogLoyaltyResults.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLoyaltyResults.setContentView(R.layout.dialog_loyalty_result);
        final Button btnAcceptRedeem = dialogLoyaltyResults.findViewById(R.id.btnProceedPayment);
        final ImageView btnBack = dialogLoyaltyResults.findViewById(R.id.btnBack);
        TextView labelNewTotal = dialogLoyaltyResults.findViewById(R.id.labelNewTotal);

        try {
            Thread mThread = new Thread();
            mThread.wait(1000);
        } catch (Exception e) {

        }
        // The balance-cash amount is preferred when that view is visible and not empty. Otherwise
        // the plain total is used.
        if (txtBalanceCash.getVisibility() == View.VISIBLE && txtBalanceCash.getText().length() > 0) {
            labelNewTotal.setText(getString(R.string.label_new_total) + txtBalanceCash.getText().toString());
        } else
            labelNewTotal.setText(getString(R.string.label_new_total) + txtTotal.getText().toString());

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoyaltyResults.dismiss();
            }
        });
        btnAcceptRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before passing on to the accept handler, so that handler
                // treats this as a non-redeem accept.
                loyaltyFlag = false;
                dialogLoyaltyResults.dismiss();
                btnAccept.callOnClick();
            }
        });
        // The dialog is not shown once the activity is finishing, which avoids a leaked window.
        if (!isFinishing())
            dialogLoyaltyResults.show();
    }

}
