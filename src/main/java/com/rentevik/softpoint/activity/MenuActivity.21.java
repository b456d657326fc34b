package com.rentevik.softpoint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.CashManagement;
import com.rentevik.softpoint.common.OnMenuLoadListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.CashierToAssign;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG = MenuActivity.class.getSimpleName();
    @BindView(R.id.back_text)
    public TextView backText;
    private ArrayList<CashierToAssign> cashierAssigned;
    String response;
    SessionManager sm;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    public String status;
    public String softpointType;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    public String mTicket;
    public String mUniqueId;
    public String mTicketId;
    static Handler handler;
    private boolean isFirstTimeDetail;
    private boolean isHistory;
    public ArrayList<TicketItem> mTicketList;
    public double maxTipAdjust;
    DatapointService datapointService;
    public String scaleMacAddress;
    private boolean mshowDialogB;
    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    private Handler handlerB;
    public double jB;
    private Runnable runnableB;
    boolean sMode;
    private CashManagement cashManagement;

    // Creates a tap point record for the ticket, then fetches its QR code image and hands it to the callback
    private void createTapPointRecord(final String tapPointUid, String ticketNumber,final Handler callback) {
        String displayReceipt = "no";
        // A receipt is displayed only when tips are taken Before or After payment. The same yes/no
        // value is then passed as the tip argument of the QR request.
        if (sm.getTips().equalsIgnoreCase("Before")||sm.getTips().equalsIgnoreCase("After")) {
            displayReceipt = "yes";
        }
        final String tip = displayReceipt;
        // Amounts are formatted with two decimals, for example 3.5 becomes "3.50". The tax text is
        // read through SafeDouble so a non-numeric label does not throw here. String.format uses
        // the default locale, which can turn the decimal point into a comma.
        datapointService.makeTapPointRecordPOS(String.format("%.2f", maxTipAdjust), "SPPOS Tap on GLASS", sm.getpin(), tapPointUid, displayReceipt, "0.00", String.format("%.2f", Utils.SafeDouble(txtTax.getText().toString())), getSessionManager().getTermialID()).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                // An unsuccessful HTTP response sends no message in either request, so the
                // callback may never hear back.
                if (response.isSuccessful()) {
                    try {
                        final JSONObject jsonResponse = new JSONObject(response.body());
                        // The unique_id from the tap point record keys the QR request. A missing
                        // field throws JSONException, which sends message 0.
                        datapointService.getQRCode(jsonResponse.getString("unique_id"), tip, "yes", "small", ticketNumber, "","path").enqueue(new retrofit2.Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getApplicationContext());
                                if (response.isSuccessful()) {

                                    try {
                                        final JSONObject jsonResponse = new JSONObject(response.body());
                                        // A ResponseCode of 1 means ResponseMessage holds the
                                        // image URL. Any other code reports failure with message
                                        // 0.
                                        if (jsonResponse.getInt("ResponseCode") == 1) {
                                            Handler callback1 = callback;
                                            Thread myThread;
                                             // The image is fetched on a separate thread because
                                             // Android forbids network access on the main thread.
                                             // The result goes back through the handler: what 1
                                             // carries the bitmap, and 0 means it failed.
                                             myThread = new Thread(() -> {
                                                 try {
                                                     Timber.tag("PrintView").i("Response %s",jsonResponse.getString("ResponseMessage"));
                                                     URL url = new URL(jsonResponse.getString("ResponseMessage"));
                                                     HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                                     connection.setDoInput(true);
                                                     connection.connect();
                                                     InputStream input = connection.getInputStream();
                                                     // decodeStream can return null for data it cannot
                                                     // decode. In that case what 1 is still sent, with a
                                                     // null obj, so the handler must check obj.
                                                     Bitmap qrCode = BitmapFactory.decodeStream(input);
                                                     Message m = new Message();
                                                     m.what = 1;
                                                     m.obj = qrCode;
                                                     Timber.tag("PrintView").i("Returning Bitmap");
                                                     callback1.sendMessage(m);

                                                 } catch (Exception ex) {
                                                     Timber.tag("PrintView").i("Returning Empty");
                                                     callback1.sendEmptyMessage(0);
                                                 }
                                             });
                                            myThread.start();
                                        } else {
                                            callback.sendEmptyMessage(0);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.sendEmptyMessage(0);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                callback.sendEmptyMessage(0);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.sendEmptyMessage(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.sendEmptyMessage(0);
            }
        });
    }

    public Bitmap pad(Bitmap Src, int padding_x, int padding_y) {


        // The padding is added only to the right and bottom edges of the canvas size, but the
        // source is drawn offset by the same amounts. For example, a 100x100 image with 10,10
        // padding gives a 110x110 output with the image at 10,10. The left and top get the white
        // margin, and the right and bottom edges are cut off.
        Bitmap outputimage = Bitmap.createBitmap(Src.getWidth() + padding_x, Src.getHeight() + padding_y, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(outputimage);
        can.drawARGB(255, 255, 255, 255); //This represents White color
        can.drawBitmap(Src, padding_x, padding_y, null);
        return outputimage;

    }

    private void showLayout2(String title) {
        Timber.tag("PrinterDebug").d("showLayout2()");
        hideKeyboard(this);
        if (title.equals(getString(R.string.menu_title_ticket))) {
            Timber.d("123123123123123 got here 1");
            // Most menu destinations first go through showCloseTicketDialog. Navigation happens
            // only when its callback fires, either at once or after the ticket is closed or the
            // user declines.
            showCloseTicketDialog(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // moveToNext is set before leaving this screen, so the navigation that follows
                    // is marked as intended.
                    moveToNext = true;
                    Timber.tag(TAG).d("TESTACTIVTY3");
                    hideKeyboard(MenuActivity.this);
                    Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("quick_ticket", "");
                    intent.putExtra("stopQSR", true);
                    intent.putExtra("extra_option", 100);
                    startActivity(intent);
                    Timber.i("Finish 5");
                    finish();
                }
            });

        } else if (title.equals(getString(R.string.menu_title_new_ticket))) {

            showCloseTicketDialog(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    moveToNext = true;

                    Timber.tag("MENUPATHF").v("1");

                    Intent intent = new Intent(MenuActivity.this, MenuActivity.class);
                    intent.putExtra("ticketNum", "");
                    intent.putExtra("ticketID", "");
                    intent.putExtra("openedAt", "");
                    intent.putExtra("employee", sm.getLoginEmployee());
                    Timber.e("ReceiptFlow --> 2 values below for intent: \n" + intent.getExtras().toString());
                    startActivity(intent);
                }
            });

        } else if (title.equals(getString(R.string.menu_title_adjust_tips))) {
            startActivity(new Intent(this, AddTipActivity.class));
            finish();
        } else if (title.equals(getString(R.string.menu_title_history))) {
            showCloseTicketDialog(new Handler() {
                @Override
                public void handleMessage(Message msg) {


                    moveToNext = true;
                    hideKeyboard(MenuActivity.this);
                    Intent i = new Intent(MenuActivity.this, MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    i.putExtra("quick_ticket", "");
                    i.putExtra("stopQSR", true);
                    i.putExtra("extra_option", 101);
                    startActivity(i);
                    Timber.i("Finish 7");
                    finish();
                }
            });


        } else if (title.equals(getString(R.string.menu_title_payment_matcher))) {
            showCloseTicketDialog(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    moveToNext = true;
                    startActivity(new Intent(MenuActivity.this, MatchPaymentActivity.class));
                    Timber.i("Finish 8");
                    finish();
                }
            });

        } else if (title.equals(getString(R.string.menu_title_service_orders))) {
            Timber.tag("ServiceOrder").d("showing order dialog from showLayout()");
            Intent intent = new Intent(this, ServiceOrderDlgActivity.class);
            intent.putExtra("sale_id", mTicketId);
            startActivity(intent);
        } else if (title.equals(getString(R.string.menu_title_offline_mode))) {
            sm.saveFromDP("Yes");
            moveToNext = true;
            Timber.i("Finish 9");
            finish();
        } else if (title.equals(getString(R.string.menu_title_config))) {
            // The config entry has no action here
        } else if (title.equals(getString(R.string.menu_title_report))) {
            // Report access is checked per business type. Retail uses the RP flag and Restaurant
            // the POS flag. Other types skip the check.
            if(softpointType.equalsIgnoreCase("Retail")&&sm.getAccessRPReport().equalsIgnoreCase("No")){
                showPrintAccessDialog();

            }else if(softpointType.equalsIgnoreCase("Restaurant")&&sm.getAccessPOSReport().equalsIgnoreCase("No")){
                showPrintAccessDialog();
            }else {
                showCloseTicketDialog(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        moveToNext = true;
                        Intent intent = new Intent(MenuActivity.this, ReportActivity.class);
                        startActivity(intent);
                        Timber.i("Finish 10");
                        finish();
                    }
                });
            }

        } else if (title.equals(getString(R.string.menu_title_open_drawer))) {
            openDrawer();
        } else if (title.equals(getString(R.string.menu_title_punch))) {
            getPunchStatus();
        } else if (title.equals(getString(R.string.menu_title_test_network_printers))) {
            showSnackBar(getString(R.string.msg_printing_test));
            Thread myThread = new Thread(() -> {
                try {

                    Bitmap myLogo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                    myLogo = Bitmap.createScaledBitmap(myLogo, 580,
                            580, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            myThread.start();
        } else if (title.equals(getString(R.string.menu_title_sync))) {
            doSync(null);
        } else if (title.equals(getString(R.string.menu_title_sync_employee))) {
            doEmployeeSync();
        } else if (title.equals(getString(R.string.menu_item_help))) {
            showHelp();
        } else if (title.equals(getString(R.string.menu_title_log_out))) {
            showCloseTicketDialog(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    moveToNext = true;
                    startActivity(new Intent(MenuActivity.this, PinPadPageActivity.class));
                    Timber.i("Finish 11");
                    finish();
                }
            });

        } else if (title.equals(getString(R.string.menu_title_flash))) {
            System.out.println("HIT");
            Intent i = new Intent(this, FlashActivity.class);
            i.putExtra("ID", sm.getLoginEmployee());
            i.putExtra("MER_ID", sm.getMerchantId());
            i.putExtra("LOCATION_ID", sm.getLocationId());
            i.putExtra("TERMINAL_ID", sm.getTermialID());
            i.putExtra("sMode", sMode);
            startActivity(i);
            Timber.i("Finish 12");
            finish();
        } else if (title.equals(getString(R.string.menu_title_assign_drawer))) {
            if (sm.getManager().equalsIgnoreCase("yes")) {
                // A manager passes an empty id, while other users pass their own employee id.
                cashManagement.GetCashiersAvailables("");

            } else {
                cashManagement.GetCashiersAvailables(sm.getEmployeeId());
            }

        } else if (title.equals(getString(R.string.menu_title_drop_cash))) {
            Runnable runnable = ()->cashManagement.createDropCash(cashierAssigned);
            // A cached non-empty cashier list is used directly. Otherwise the list is fetched and
            // the runnable runs after the fetch. Managers issue a second fetch with "yes", so the
            // runnable may run twice.
            if(cashierAssigned!=null&&cashierAssigned.size()!=0){
             runnable.run();
            }else {
                // When cash management is off and no cashiers are cached, this choice does
                // nothing.
                if(sm.getCashManagement().equalsIgnoreCase("yes")) {
                    getCashiersAssigned("no", runnable);
                    if (sm.getManager().equalsIgnoreCase("yes")) {
                        getCashiersAssigned("yes", runnable);
                    }
                }
            }


        } else if (title.equals(getString(R.string.menu_title_cash_out_drawer))) {
            Runnable runnable = ()->cashManagement.CashOutDrawer(cashierAssigned);
            if(cashierAssigned!=null&&cashierAssigned.size()!=0){
                runnable.run();
            }else {
                if(sm.getCashManagement().equalsIgnoreCase("yes")) {
                    getCashiersAssigned("no", runnable);
                    if (sm.getManager().equalsIgnoreCase("yes")) {
                        getCashiersAssigned("yes", runnable);
                    }
                }
            }
        }else if (title.equals(getString(R.string.menu_title_paid_out))) {
            // Non-managers use petty cash. The list copy is made when the runnable runs, so a null
            // cashierAssigned throws only at that point.
            if(sm.getManager().equalsIgnoreCase("no")) {

                Runnable runnable = ()->cashManagement.OpenPettyCashDialog(new ArrayList<>(cashierAssigned));
                if(cashierAssigned!=null&&cashierAssigned.size()!=0){
                    runnable.run();
                }else {
                    if(sm.getCashManagement().equalsIgnoreCase("yes")) {
                        getCashiersAssigned("no", runnable);
                        if (sm.getManager().equalsIgnoreCase("yes")) {
                            getCashiersAssigned("yes", runnable);
                        }

                    }
                }
            }else{
                cashManagement.PaidOutDrawer();
            }

        }
    }
    public boolean globalTranferItemFlag;
    @Override
    protected void showLayout(final String title) {
        super.showLayout(title);
        Timber.tag(TAG).d("showLayout: ");
        // Nothing happens when the back label reads as a new ticket. The superclass call above
        // still runs.
        if (backText.getText().toString().toLowerCase().contains(getString(R.string.msg_new_contains))) {

        } else {
            // Leaving goes ahead without a prompt when a ticket number exists and the ticket is
            // closed, cancelled, has no status, or has no items. Otherwise unsent items are
            // checked first.
            if ((status == null || status.equalsIgnoreCase(getString(R.string.status_closed)) || status.equalsIgnoreCase(getString(R.string.status_cancelled)) || mTicketList == null || mTicketList.size() <= 0) && !TextUtils.isEmpty(mTicket)) {
                showLayout2(title);
            } else {
                boolean isPending = false;
                // mTicketList is known to be non-null here. If it were null the condition above
                // would already hold, as long as mTicket is non-empty. When mTicket is empty and
                // the list is null, this loop throws.
                for (TicketItem ticketItem : mTicketList) {
                    // An item counts as unsent when its new_item marker is non-empty and not
                    // "old". The loop stops at the first such item, so at most one confirmation
                    // dialog opens.
                    if (!TextUtils.isEmpty(ticketItem.getNew_item()) && !ticketItem.getNew_item().equals("old")) {
                        isPending = true;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);
                        alertDialogBuilder.setMessage(getString(R.string.msg_want_leave_items_unsent)).setPositiveButton(getString(R.string.msg_yes_lower), (dialog, id) -> {
                            dialog.dismiss();
                            showLayout2(title);
                        }).setNegativeButton(getString(R.string.msg_no_lower), (dialog, id) -> dialog.dismiss()).show();
                        break;
                    }
                }
                if (!isPending) {
                    showLayout2(title);
                }
            }
        }
    }

    private void showPrintAccessDialog() {
        // The code returns 1 only when the status equals cancelled, since the not-closed test is
        // then always true, and 0 otherwise.
        showPrintAccessDialog(status != null && !status.equalsIgnoreCase(getString(R.string.status_closed)) && status.equalsIgnoreCase(getString(R.string.status_cancelled)) ? 1 : 0);
    }


    // Runs every 10 ms; once the counter reaches its limit, shows the server time-out dialog
    public void afficherB() {
        // The counter rises by 0.01 each 10 ms tick, so 400 is reached after about 40,000 ticks.
        // At the nominal delay that is about 400 seconds, and longer if the handler is slow.
        jB = jB + 0.01;
        if (jB >= 400) {
            // The runnable is removed before the dialog is built so no further ticks re-enter this
            // method while the time-out dialog is shown.
            handlerB.removeCallbacks(runnableB);
            mshowDialogB = false;
            try {
                // The old field dialog is dismissed inside a try block because it may be null or
                // already detached. The local dialog below shadows it.
                dialog.dismiss();
            } catch (Exception ignored) {
            }
            final Dialog dialog = new Dialog(MenuActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            // The dialog cannot be cancelled, so the button is the only way out. It always leads
            // back to the PIN pad and finishes this screen.
            dialog.setCancelable(false);
            TextView text = dialog.findViewById(R.id.alert_text);
            text.setText(getString(R.string.msg_server_time_out));
            Button dialogButton = dialog.findViewById(R.id.alert_button);
            dialogButton.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(this, PinPadPageActivity.class));
                Timber.i("Finish 13");
                finish();
            });
            try {
                if (!dialog.isShowing()) dialog.show();
            } catch (Exception ignored) {
            }
        } else {
            handlerB.postDelayed(runnableB, 10);
        }
    }

    public void getScaleInfo() {
        scaleMacAddress = getIntent().getStringExtra("scaleMacAddress");
    }

    public ArrayList<TicketPayments> mItemPaymentList;

    /**
     * Returns true when any payment uses the "Purchase Gift Card" tender, compared without regard
     * to case. The list must not be null, and a null tender name throws.
     */
    private boolean isGCPurchased() {
        for (int i = 0; i < mItemPaymentList.size(); i++) {
            if (mItemPaymentList.get(i).getTender_type_name().equalsIgnoreCase("Purchase Gift Card")) {
                return true;
            }
        }
        return false;
    }

    public void showCloseTicketDialog(final Handler callback) {
        Timber.d("CLOSETICKETFLOW --> show close ticket dialog called");
        // Four nested guards decide whether the close prompt is skipped. The outer test passes
        // when the ticket is not open, pending tip, unpaid, or has no unique id. The inner test
        // passes unless a transfer flag is set with an empty item list. Only then do the early
        // returns below apply.
        if (status == null || status.equalsIgnoreCase(getString(R.string.status_closed)) || status.equalsIgnoreCase(getString(R.string.status_cancelled)) || status.equalsIgnoreCase("Pending Tip") || Utils.parseDouble(tv_balance.getText().toString()) != 0 || TextUtils.isEmpty(mUniqueId)) {
            if (!globalTranferItemFlag || (mTicketList != null && mTicketList.size() != 0)) {
                // Nothing to close here: hand straight back to the callback
                if (mUniqueId == null || mUniqueId.equalsIgnoreCase("")) {
                    callback.sendEmptyMessage(0);
                    return;
                }
                if (status != null && status.equalsIgnoreCase(getString(R.string.status_closed))) {
                    callback.sendEmptyMessage(0);
                    return;
                }
                // A ticket that still has items or a gift card purchase, or that was opened from
                // history, is never offered for closing here.
                if ((mTicketList != null && mTicketList.size() != 0)||(mItemPaymentList != null && isGCPurchased())||(isHistory)) {
                    callback.sendEmptyMessage(0);
                    return;
                }
            }
        }
        // Reaching here means the close prompt will run, so the transfer flag is cleared first.
        // This way a later call is judged by the ticket state alone.
        globalTranferItemFlag = false;
        // While ticket details are still loading, the prompt is skipped and the callback runs at
        // once, so navigation is never blocked by a dialog over a half-loaded ticket.
        if (progressDetail!=null && progressDetail.getVisibility() == View.VISIBLE) {
            callback.sendEmptyMessage(0);
        } else {
            new AlertDialog.Builder(this, R.style.AlertStyle).setMessage(getString(R.string.msg_would_like_close_ticket)).setPositiveButton(getString(R.string.msg_yes_lower), (dialog, id) -> {
                dialog.dismiss();
                if(this.dialog != null && this.dialog.isShowing() ){
                    this.dialog.dismiss();
                }
                showProgressDialogFragment(getString(R.string.msg_updating_ticket));
                // Only a successful close with a true unique_id calls the callback. Every error
                // path leaves the user on this screen.
                datapointService.closeTicketPOS(sm.getAPIToken(), "", sm.getLocationId(), mUniqueId, sm.getpin(), sm.getTermialID()).enqueue( new retrofit2.Callback<String>(){
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        if (response.isSuccessful()) {
                            try {
                                JSONObject details = new JSONObject(response.body());
                                //If close ticket is successful, hand back to the callback
                                if (details.getBoolean("unique_id")) {
                                    moveToNext = true;
                                    callback.sendEmptyMessage(0);
                                } else {
                                    hideProgressDialogFragment();
                                    try {
                                        JSONArray errors = details.getJSONArray("error");
                                        // The seventh element of the error array is checked for
                                        // "Currently". A shorter array throws, and the catch below
                                        // falls back to showing the first error.
                                        if (errors.getString(6).contains("Currently")) {
                                            // In sMode the stop-QSR question is not asked. The
                                            // screen returns straight to MainActivity with stopQSR
                                            // set.
                                            if (sMode) {
                                                Intent i = new Intent(MenuActivity.this, MainActivity.class);
                                                i.putExtra("quick_ticket", "");
                                                i.putExtra("stopQSR",true);
                                                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                startActivity(i);
                                                Timber.i("Finish 14");
                                                finish();
                                                return;
                                            }
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle);
                                            alertDialogBuilder.setMessage(getString(R.string.msg_stop_qsr)).setPositiveButton(getString(R.string.msg_yes_lower), (dialog1, id1) -> {
                                                dialog1.dismiss();
                                                Intent i = new Intent(MenuActivity.this, MainActivity.class);
                                                i.putExtra("quick_ticket", "");
                                                i.putExtra("stopQSR",true);
                                                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                startActivity(i);

                                                Timber.i("Finish 15");
                                                finish();
                                            }).setNegativeButton(getString(R.string.msg_cancel), (dialog12, id12) -> dialog12.dismiss()).show();
                                        } else {
                                            Utils.showSnackBar(details.getJSONArray("error").getString(0), MenuActivity.this.getWindow().getDecorView().getRootView(), getApplicationContext());
                                        }
                                    } catch (Exception e) {
                                        Utils.showSnackBar(details.getJSONArray("error").getString(0), MenuActivity.this.getWindow().getDecorView().getRootView(), getApplicationContext());
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showSnackBar(getString(R.string.msg_error_300), MenuActivity.this.getWindow().getDecorView().getRootView(), getApplicationContext());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialogFragment();
                        Utils.showSnackBar(getString(R.string.msg_error_400), MenuActivity.this.getWindow().getDecorView().getRootView(), getApplicationContext());
                    }
                });
            }).setNegativeButton(getString(R.string.msg_no_lower), (dialog, id) -> {
                // When sendQuickPoint is true the callback is sent twice, once here and once
                // below. When it is false the dialog is left for the builder's default dismissal.
                if(sendQuickPoint) {
                    dialog.dismiss();
                    callback.sendEmptyMessage(0);
                }
                callback.sendEmptyMessage(0);
            }).show();
        }
    }

    boolean sendQuickPoint;
    private boolean forceRefresh;

    private void loadTickets() {
        timeMarker("Start", "Menu_Orders", "2");
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Ticket details load 100 ms later whenever a ticket id exists. Both branches do the same
        // thing, and the first-time flag is only cleared.
        if (mTicketId != null) {
            if (isFirstTimeDetail) {
                isFirstTimeDetail = false;
                new Handler().postDelayed(this::loadTicketDetail, 100);
            } else {
                new Handler().postDelayed(this::loadTicketDetail, 100);
            }
        }
        if (haveNetworkConnection()) {
            // The cached menu is reused unless forceRefresh is set or there is no network.
            // Offline, prepareMenus always runs on whatever is cached.
            if (Utils.getMenu() != null && !forceRefresh) {
                Timber.tag("PREPAREHERE").v("1");
                prepareMenus();
            } else {

                ((SoftPointApplication) getApplicationContext()).networkLoadMenuData(true, new OnMenuLoadListener() {
                    @Override
                    public void onSuccess() {
                       new InsertMenuTask().execute();
                    }

                    @Override
                    public void onFailure() {
                        // A failed menu download still loads tables and order types, so the screen
                        // is not left empty.
                        getTablesAndOrderTypes();
                    }
                });
            }
        } else {
            prepareMenus();
        }
    }

    /**
     * The menu is saved in the background first. Parsing starts only in onPostExecute, so it
     * always sees the updated menu.
     */
    private class InsertMenuTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            Utils.updateMenu(MenuActivity.this);
            return null;
        }

        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            new ParseMenuTask().execute();
        }
    }
}
