package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.ClientInfoFragment;
import com.rentevik.softpoint.fragment.PaymentFragment;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements
        LocationListenerExtendo {

    @BindView(R.id.btnPayment)
    Button btnPayment;
    public WebView mWebViewPrint;
    public ItemAdapter mItemAdapter;
    DatapointService datapointService;
    public boolean isSeatView;
    public String mUniqueId;
    public String mTicketId;
    public PrinterListener multiPrintListener;
    public Spinner staticSpinner, staticSpinner2;
    public HashMap<String, String> map, map2;
    public boolean amountFlag, quantityFlag;
    public String seat, split, percentageCover, printType, perc;
    int loyaltyTPtotalReward;
    public boolean firstTime, loyaltyFlag, changed;
    public boolean showPrintingSpinner;
    public String selectedPaymentClientID;
    SessionManager sm;
    String response;
    Handler mDialogInteractionHandler;
    Dialog paymentDialog;
    public Button mAdjSurSubmitBtn;
    boolean sMode;
    public String clientState, clientCountry;
    public int splitBy;
    public ArrayList<String> seatOrSplitPrints;
    private ArrayList<String> percentList, percentTotalList;
    public EditText customAount;
    private OnItemClickListener itemClickListener;

    public void getCountries(final String state, final String country) {
        try {

            Call<String> serviceCallCountry = datapointService.returnCountry(sm.getAPIToken());
            serviceCallCountry.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    Utils.getResponseTime(response, getApplicationContext());
                    String result = response.body();
                    // The map is cleared only once a response has arrived, so earlier entries stay
                    // usable until then.
                    map.clear();
                    String[] tempRow = null;
                    final List<String> items = new ArrayList<>();
                    try {
                        JSONArray responseArray = new JSONArray(result);
                        for (int i = 0; i < responseArray.length(); i++) {

                            String itemsRow = responseArray.getString(i);

                            // Each row arrives as a JSON array in string form. Stripping quotes
                            // and brackets and then splitting on commas turns ["US","United
                            // States"] into the map entry "United States" -> "US".
                            String replace = itemsRow.replace("\"", "");
                            itemsRow = replace.replace("[", "");
                            replace = itemsRow.replace("]", "");

                            tempRow = replace.split(",");
                            // The map is keyed by the display name shown in the spinner, so a
                            // selection can be turned back into the code sent to getStates.
                            map.put(tempRow[1], tempRow[0]);
                            items.add(tempRow[1]);
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    // The placeholder is added after parsing, so it always sits at position 0 and
                    // has no entry in the map.
                    items.add(0, "Select Country");

                    final ArrayAdapter adapter2 = new ArrayAdapter(MenuActivity.this, R.layout.spinner_item_2, items);
                    adapter2.setDropDownViewResource(R.layout.spinner_item_2);

                    staticSpinner.setAdapter(adapter2);

                    // Any selection, including the programmatic setSelection calls below, reloads
                    // the state list for the chosen country.
                    staticSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @SuppressWarnings("rawtypes")
                        @Override
                        public void onItemSelected(AdapterView arg0, View arg1,
                                                   int position, long id) {
                            String get = map.get(staticSpinner.getSelectedItem().toString());
                            getStates(state, get);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
                    // The map's values are codes and the country argument is compared to them, so
                    // it must be a code, not a display name.
                    if (country != null && !country.equalsIgnoreCase("null")) {

                        Iterator it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry pair = (Map.Entry) it.next();
                            String key = (String) pair.getKey();
                            String Value = (String) pair.getValue();
                            if (Value.equalsIgnoreCase(country)) {
                                int spinnerPosition = adapter2.getPosition(key);
                                staticSpinner.setSelection(spinnerPosition);
                            }
                        }
                    }else if (clientCountry!=null && !clientCountry.equalsIgnoreCase("")){
                        Iterator it = map.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry pair = (Map.Entry) it.next();
                            String key = (String) pair.getKey();
                            String Value = (String) pair.getValue();
                            if (Value.equalsIgnoreCase(clientCountry)||(key.equalsIgnoreCase(clientCountry))) {
                                int spinnerPosition = adapter2.getPosition(clientCountry);
                                staticSpinner.setSelection(spinnerPosition);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();

        }
    }
    public void getStates(final String state, String get) {
        try {
            Call<String> serviceCallState = datapointService.returnState(
                    sm.getAPIToken(), get);
            serviceCallState.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    String result = response.body();
                    String[] tempRow;
                    final List<String> items = new ArrayList<>();
                    // The map is cleared before parsing, so after a failed parse it holds only the
                    // rows read before the error.
                    map2.clear();
                    try {
                        JSONArray responseArray = new JSONArray(result);
                        for (int i = 0; i < responseArray.length(); i++) {
                            String itemsRow = responseArray.getString(i);
                            String replace1 = itemsRow.replace("[", "");
                            itemsRow = replace1.replace("]", "");
                            // Rows that contain an empty quoted field ("") are skipped and never
                            // reach the state list.
                            if (!itemsRow.contains("\"\"")) {
                                itemsRow = itemsRow.replace("\"", "");

                                tempRow = itemsRow.split(",");
                                // States are keyed by their third field, which is the text shown
                                // in the spinner, and map to their first field.
                                map2.put(tempRow[2], tempRow[0]);
                                items.add(tempRow[2]);
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    items.add(0, "Select State");
                    final ArrayAdapter adapter2 = new ArrayAdapter(
                            MenuActivity.this, R.layout.spinner_item_2, items);
                    adapter2.setDropDownViewResource(R.layout.spinner_item_2);

                    staticSpinner2.setAdapter(adapter2);
                    // The state is matched by display text, because getPosition compares against
                    // the spinner items.
                    if (state != null && !state.equalsIgnoreCase("null")) {
                        int spinnerPosition = adapter2.getPosition(state);
                        staticSpinner2.setSelection(spinnerPosition);
                    }else if (clientState!=null && !clientState.equalsIgnoreCase("")){
                        int spinnerPosition = adapter2.getPosition(clientState);
                        staticSpinner2.setSelection(spinnerPosition);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }
    private void editedTexts(Dialog clientContentDialog) {

        // The changed flag records that client fields were edited, and the buttons turn into
        // cancel and save.
        changed = true;
        Button removeClient = clientContentDialog
                .findViewById(R.id.btnRemoveClient);
        removeClient.setText("CANCEL");
        Button close = clientContentDialog.findViewById(R.id.btnClose);
        close.setText("SAVE INFO");


    }
    private void setEditedTexts(Dialog clientContentDialog) {

        // This resets the buttons to their unedited labels and clears the changed flag.
        changed = false;
        Button removeClient = clientContentDialog
                .findViewById(R.id.btnRemoveClient);
        removeClient.setText("REMOVE CLIENT");
        Button close = clientContentDialog.findViewById(R.id.btnClose);
        close.setText("CLOSE");


    }
    private void showClientInfo() {
        final ClientInfoFragment clientFragment = new ClientInfoFragment(mDialogInteractionHandler, this);
        final FragmentManager fm = getSupportFragmentManager();
        // Any earlier client-info fragment with the same tag is removed first, so two copies never
        // stack.
        final Fragment oldFragmentInstance = fm.findFragmentByTag("fragment_client_info");
        if (null != oldFragmentInstance)
            fm.beginTransaction().remove(oldFragmentInstance).commit();

        clientFragment.show(fm, "fragment_client_info");
    }


    /**
     * A new payment dialog is opened only when none is showing, so repeated taps do not open
     * duplicates.
     */
    final void showPaymentDialog() {

        if (paymentDialog != null) {
            if (!paymentDialog.isShowing()) {
                showPaymentDialogIndepth();
            }
        } else {
            showPaymentDialogIndepth();
        }


    }

    private void showPaymentDialogIndepth() {
        // Any loyalty setting other than "no" counts as on.
        if (!sm.getLoyalty().equalsIgnoreCase("no")) {
            // LOYALTY PROGRAM IS ON
            if (loyaltyTPtotalReward >= Integer.valueOf(sm.getLoyaltyRedeemQty()) && loyaltyFlag) {
                openLoyalty(btnPayment);
            } else {
                // loyaltyFlag is cleared whenever the loyalty step is skipped, so a later call
                // goes straight to payment.
                loyaltyFlag = false;
                showPaymentFragment();
            }
        } else {
            // LOYALTY IS OFF
            loyaltyFlag = false;
            showPaymentFragment();
        }
    }

    private void showPaymentFragment() {
        try {
            Bundle b = new Bundle();
            b.putString("loc_id", sm.getLocationId());
            b.putString("ter_id", sm.getTermialID());
            PaymentFragment paymentDialog = new PaymentFragment(mDialogInteractionHandler, sMode);
            paymentDialog.setArguments(b);
            paymentDialog.setItemClickListener(itemClickListener);

            final FragmentManager fm = getSupportFragmentManager();
            final Fragment oldFragmentInstance = fm.findFragmentByTag("payment_dialog");
            if (null != oldFragmentInstance)
                fm.beginTransaction().remove(oldFragmentInstance).commitAllowingStateLoss();

            paymentDialog.show(fm, "payment_dialog");
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.msg_error_ocurred_while_log), Toast.LENGTH_SHORT).show();
        }
    }

    public void showManagerAccessDialog(final boolean discount, final boolean voidd, final Handler callback) {

        final Dialog dialog = new InteractiveDialog(this, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_manager_access);
        dialog.setCancelable(true);

        final EditText pinEditText = dialog.findViewById(R.id.dialog_managerPin_pinEditText);
        pinEditText.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
        pinEditText.setOnTouchListener(
                (View v, MotionEvent event)
                        -> {
                    pinEditText.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
                    // Touching the PIN field marks quantity entry as the active input and clears
                    // amount entry.
                    quantityFlag = true;
                    amountFlag = false;
                    return false;
                });

        hideKeyboard(pinEditText.getWindowToken());
        TextView txtKey0 = dialog.findViewById(R.id.anti_theft_t9_key_0);

        TextView txtKey1 = dialog.findViewById(R.id.anti_theft_t9_key_1);
        TextView txtKey2 = dialog.findViewById(R.id.anti_theft_t9_key_2);
        TextView txtKey3 = dialog.findViewById(R.id.anti_theft_t9_key_3);
        TextView txtKey4 = dialog.findViewById(R.id.anti_theft_t9_key_4);
        TextView txtKey5 = dialog.findViewById(R.id.anti_theft_t9_key_5);
        TextView txtKey6 = dialog.findViewById(R.id.anti_theft_t9_key_6);
        TextView txtKey7 = dialog.findViewById(R.id.anti_theft_t9_key_7);
        TextView txtKey8 = dialog.findViewById(R.id.anti_theft_t9_key_8);
        TextView txtKey9 = dialog.findViewById(R.id.anti_theft_t9_key_9);
        TextView txtRemove = dialog.findViewById(R.id.anti_theft_t9_key_backspace);
        LinearLayout delete = dialog.findViewById(R.id.back_space);

        firstTime = true;

        // Number keys append their digit to the masked PIN
        txtKey1.setOnClickListener(view -> {
            pinEditText.append("1");
            // The transformation is set again after every key press, so the PIN stays masked.
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey2.setOnClickListener(view -> {
            pinEditText.append("2");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey3.setOnClickListener(view -> {
            pinEditText.append("3");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey4.setOnClickListener(view -> {
            pinEditText.append("4");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey5.setOnClickListener(view -> {
            pinEditText.append("5");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey6.setOnClickListener(view -> {
            pinEditText.append("6");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey7.setOnClickListener(view ->
        {
            pinEditText.append("7");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtKey8.setOnClickListener(view ->
        {
            pinEditText.append("8");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });


        txtKey9.setOnClickListener(view ->
        {
            pinEditText.append("9");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });

        txtKey0.setOnClickListener(view -> {
            pinEditText.append("0");
            pinEditText.setTransformationMethod(new PasswordTransformationMethod());

        });
        txtRemove.setOnClickListener(view -> {
            String string = pinEditText.getText().toString();
            // Backspace on an empty PIN does nothing.
            if (string.length() > 0) {
                StringBuilder stringBuilder = new StringBuilder(string);
                stringBuilder = stringBuilder.deleteCharAt(string.length() - 1);
                pinEditText.setText(stringBuilder.toString());
                pinEditText.setTransformationMethod(new PasswordTransformationMethod());
            }
        });

        delete.setOnClickListener(view -> {
            String string = pinEditText.getText().toString();
            if (string.length() > 0) {
                StringBuilder stringBuilder = new StringBuilder(string);
                stringBuilder = stringBuilder.deleteCharAt(string.length() - 1);
                pinEditText.setText(stringBuilder.toString());
            }
        });


        // Close Button Behavior
        View btnClose = dialog.findViewById(R.id.dialog_managerPin_btnClose);
        btnClose.setOnClickListener(view ->
                dialog.dismiss());

        final Button btnSubmit = dialog.findViewById(R.id.dialog_managerPin_btnSubmit);

        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only while the PIN field holds at least one character.
                if (!TextUtils.isEmpty(s.toString())) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setTextColor(getResources().getColor(R.color.white));
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.orange));

                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setTextColor(getResources().getColor(R.color.light_gray));
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnSubmit.setOnClickListener(view -> {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            showProgressDialogFragment(getString(R.string.label_verify));
            // The discount check's call object is never enqueued, so only verifyCall below reaches
            // the server.
            if (discount) {
                datapointService.verifyEmpManager(
                        sm.getAPIToken(),
                        sm.getLocationId(),
                        "SoftPoint+Android", pinEditText.getText().toString(), "yes", "", "",
                        sm.getTermialID());
            }
            // Only the void check or the manager check is sent
            Call<String> verifyCall;
            // The three "yes" positions choose the kind of check. A void request asks for a void
            // check, and anything else asks for a manager check.
            if (voidd) {
                verifyCall = datapointService.verifyEmpManager(
                        sm.getAPIToken(),
                        sm.getLocationId(),
                        "SoftPoint+Android", pinEditText.getText().toString(), "", "", "yes",
                        sm.getTermialID());
            } else {
                verifyCall = datapointService.verifyEmpManager(
                        sm.getAPIToken(),
                        sm.getLocationId(),
                        "SoftPoint+Android", pinEditText.getText().toString(), "", "yes", "",
                        sm.getTermialID());
            }
            verifyCall.enqueue(new Callback<String>() {
                @Override
                public void onFailure(final Call<String> call, final Throwable t) {
                    Timber.e(t.getMessage());
                    // The progress dialog is dismissed on failure only while the activity is still
                    // alive.
                    if (!isDestroyed())
                        dismissProgressDialog();
                }

                @Override
                public void onResponse(final Call<String> call, Response<String> response) {
                    try {
                        Utils.getResponseTime(response, getApplicationContext());
                        dismissProgressDialog();
                        // Only the bodies "true" and "false" are handled, and any other body
                        // leaves the PIN dialog open. A null body throws inside the switch and is
                        // swallowed by the catch below.
                        switch (response.body()) {
                            case "true": {
                                hideKeyboard(pinEditText.getWindowToken());
                                // The result goes back through the caller's Handler as a message
                                // code, so the caller reacts on its own looper.
                                callback.sendMessage(callback.obtainMessage(InteractiveDialog
                                        .ON_MANAGER_PIN_SUCCESS));
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                break;
                            }
                            case "false":
                                callback
                                        .sendMessage(callback.obtainMessage(InteractiveDialog.ON_MANAGER_PIN_FAIL));
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                break;
                        }

                    } catch (Exception ignored) {

                    }
                }
            });
        });
        try {
            dialog.show();
        } catch (Exception ignored) {

        }
        // This runs after show(), because the keypad replaces the soft keyboard and it must stay
        // hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void changeColor() {
        // A custom amount of blank spaces counts as empty and leaves the submit button grey.
        if (customAount.getText().toString().trim().length() != 0) {
            mAdjSurSubmitBtn.setBackgroundColor(getResources().getColor(
                    R.color.orange));
            mAdjSurSubmitBtn.setTextColor(getResources().getColor(
                    R.color.white));

        } else {
            mAdjSurSubmitBtn.setBackgroundColor(getResources().getColor(
                    R.color.gray_pressed));
            mAdjSurSubmitBtn.setTextColor(getResources().getColor(
                    R.color.light_gray));
        }
    }

    public void printBySeatOrSplit() {
        Timber.d(">>>>>>>>PRINTBYSEATORSPLITCALLED");
        seatOrSplitPrints.clear();
        final ArrayList<String> splitSeatsID = new ArrayList<>();
        final ArrayList<TicketItem> items = new ArrayList<>();
        // Only seat-header rows are copied, and they are cloned, so the print thread works on
        // snapshots and not on the adapter's live list.
        for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
            TicketItem ticketItem = mItemAdapter.dataAry.get(i);
            if(ticketItem.isSeatHeader()){
                try {
                    items.add((TicketItem) ticketItem.clone());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

            final Thread thread1 = new Thread(() -> {
               for (int i = 0; i < items.size(); i++) {
                    TicketItem ticketItem = items.get(i);
                    if (isSeatView) {
                        // The seat number is the last space-separated word of the header: "Seat 3"
                        // gives "3".
                        printType = "&seat="
                                + ticketItem.getSeatNum().substring(
                                ticketItem.getSeatNum().lastIndexOf(" ") + 1);
                        seat = ticketItem.getSeatNum().substring(
                                ticketItem.getSeatNum().lastIndexOf(" ") + 1);
                        seatOrSplitPrints.add(printType);
                        Timber.d("============================PRINTING FROM THREAD IN PRINT BY SEAT SPLIT is seat view");
                        split = ticketItem.getSeatNum().substring(
                                ticketItem.getSeatNum().lastIndexOf(" ") + 1);
                        // splitSeatsID grows with each header, so every printReceipt call receives
                        // all the seats collected so far.
                        splitSeatsID.add(seat);
                        showPrintingSpinner();
                        Timber.d("PRINT CALLS printing 6");
                        com.rentevik.softpoint.printers.format.receipt.ReceiptFormat.printReceipt(mUniqueId,
                                mWebViewPrint, splitSeatsID, split, "",
                                multiPrintListener,selectedPaymentClientID);

                    } else {

                        String splitBy1;
                        // The split count is used when no percentage cover is set or when splitBy
                        // is nonzero. Otherwise the percentage cover is sent.
                        if (TextUtils.isEmpty(percentageCover) || splitBy != 0) {
                            String.format(Locale.US, "%.2f", (float) (1.0 / splitBy));
                            splitBy1 = String.valueOf(splitBy);
                        } else {
                            splitBy1 = percentageCover;
                        }
                        // For split 2 of 4 this builds "&split=2&percentage=4".
                        printType = "&split="
                                + ticketItem.getSeatNum().substring(
                                ticketItem.getSeatNum().lastIndexOf(" ") + 1)
                                + "&percentage=" + splitBy1;
                        split = ticketItem.getSeatNum().substring(
                                ticketItem.getSeatNum().lastIndexOf(" ") + 1);
                        perc = splitBy1;
                        seatOrSplitPrints.add(printType);
                        percentList.add(split);
                        percentTotalList.add(perc);
                        Timber.d("=======================PRINTING FROM THREAD IN PRINT BY SEAT SPLIT is seat view else block");
                        Timber.d("PRINT CALLS printing 7");
                        showPrintingSpinner();
                        com.rentevik.softpoint.printers.format.receipt.ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint,
                                splitSeatsID, split, perc, multiPrintListener,selectedPaymentClientID);
                    }
                }
            });
            thread1.start();

            // This check runs on the calling thread right after thread1 starts, so it sees only
            // the entries thread1 has added by then.
            if (seatOrSplitPrints.size() > 0) {
                splitSeatsID.clear();
                printType = seatOrSplitPrints.get(0);
                for (int i = 0; i < seatOrSplitPrints.size(); i++) {
                    // Everything after the first "=" except the digits is dropped.
                    // "&split=2&percentage=4" gives "2&percentage", which becomes "2", and
                    // "&seat=3" gives "3".
                    splitSeatsID.add(seatOrSplitPrints.get(i).split("=")[1].replaceAll("[^0-9]", ""));
                }
                final Thread thread2 = new Thread(() -> {
                    Timber.d("=============ABOUT TO PRINT SPLIT PERC TICKETS SIZE OF SEATS = " + splitSeatsID.size());
                    percentList.add(split);
                    Timber.d("PRINT CALLS printing 8");
                    showPrintingSpinner();

                    // The combined print reuses split and perc, which thread1 last set from its
                    // most recent item.
                    com.rentevik.softpoint.printers.format.receipt.ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint, splitSeatsID,
                            split, perc, multiPrintListener,selectedPaymentClientID);

                });
                thread2.start();
            }
    }

    private void createTapPointRecord(final Handler mDialogInteractionHandler) {
        createTapPointRecord(mUniqueId, mTicketId, mDialogInteractionHandler);
    }
}
