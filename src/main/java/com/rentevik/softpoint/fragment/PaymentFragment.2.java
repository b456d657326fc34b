package com.rentevik.softpoint.fragment;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.CashOptionAdapter;
import com.rentevik.softpoint.adapters.CheckOptionAdapter;
import com.rentevik.softpoint.adapters.GiftOptionAdapter;
import com.rentevik.softpoint.adapters.GratuityOptionAdapter;
import com.rentevik.softpoint.adapters.InterfaceOptionAdapter;
import com.rentevik.softpoint.adapters.PaymentOptionAdapter;
import com.rentevik.softpoint.adapters.ReceivableItemAdapter;
import com.rentevik.softpoint.adapters.ReceivableOptionAdapter;
import com.rentevik.softpoint.common.InputFilterMinMax;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.pojo.PaymentType;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.ReceivableResponse;
import com.rentevik.softpoint.pojo.TicketItem;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public class PaymentFragment extends DialogFragment {
    SessionManager sm;
    private DatapointService datapointService;

    private Handler mDialogInteractionHandler;


    String TAG = PaymentFragment.class.getSimpleName();

    CheckOptionAdapter checkOptionAdapter;

    private Boolean isManualPayment = false;
    boolean isMealPlanSelected = false;
    private boolean isCashSelected = true;
    private boolean isGCFirstTime = true;
    private boolean isSubmitGratuityClickable = true;

    WebView printView;
    String clientRoomChargeId = "";

    private boolean sMode = false;

    private String gcMealPlan;
    private String gcMpAmount;
    private String gcMpBalance;

    /**
     * Formats money with a dot separator whatever the device locale. Because the integer part is
     * "#", 12.5 gives "12.50" but 0.5 gives ".50", with no leading zero.
     */
    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

    private void init(final View v) {

        debug("IN", "INIT");
        ImageView close = v.findViewById(R.id.tool_arrow);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getMenuActivity().loyaltyFlag = true;
            }
        });
        // A restaurant employee without POS payment access gets a notice. init returns before any
        // other field is wired, so none of the listeners below are attached.
        if(sm.getSoftPointType().equalsIgnoreCase("Restaurant")&&sm.getAccessPOSPayment().equalsIgnoreCase("No")) {
            Toast.makeText(getContext(), getString(R.string.msg_access_denied_employee_2), Toast.LENGTH_SHORT).show();
            return;
        }

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView txtDue = v.findViewById(R.id.txtDue);
        // The NAB total is shown when it is set and non-zero. Otherwise the due label falls back
        // to the maximum tip adjustment value.
        if (((MenuActivity)getActivity()).NABTotal != null && !((MenuActivity)getActivity()).NABTotal.equalsIgnoreCase("") && !((MenuActivity)getActivity()).NABTotal.equalsIgnoreCase("0.00")) {
            Timber.d("&&&&&&&&&&&&&&&&&&&&&&&&&&&1");
            txtDue.append(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity)getActivity()).NABTotal)));
        } else {
            Timber.d("&&&&&&&&&&&&&&&&&&&&&&&&&&&1");
            txtDue.append(" " + String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity)getActivity()).maxTipAdjust)));
        }
        RecyclerView mPayments = v.findViewById(R.id.paymentOptions);
        debug("PF SMODE", "LARGE");
        mPayments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<PaymentType> mPayementList = new ArrayList<>();

        boolean isCash = false;

        // Initializing list types
        final LinearLayout layoutAdjSur = v.findViewById(R.id.layoutAdjSur);
        final LinearLayout layoutCash = v.findViewById(R.id.layoutCash);
        final LinearLayout layoutCheck = v.findViewById(R.id.layoutCheck);
        final LinearLayout layoutGiftCard = v.findViewById(R.id.layoutGiftCard);
        final LinearLayout layoutGratuity = v.findViewById(R.id.layoutGratuity);
        final RelativeLayout layoutReceivable = v.findViewById(R.id.layoutReceivable);
        final RelativeLayout layoutRoom = v.findViewById(R.id.layoutRoomCharge);
        final RelativeLayout layoutOptGiftCard = v.findViewById(R.id.layoutOptGiftCard);
        final RelativeLayout layoutStoreCredit = v.findViewById(R.id.layoutStoreCredit);
        final RelativeLayout layoutPurchaseGiftCard = v.findViewById(R.id.layoutPurchaseGiftCard);
        final RelativeLayout layoutMealPlan = v.findViewById(R.id.layoutMealPlan);
        final EditText edtGiftCardNum = v.findViewById(R.id.edtGiftCardNum);
        final EditText edtGiftCardBalance = v.findViewById(R.id.edtGiftCardBalance);
        final EditText edtGCPaymentAmount = v.findViewById(R.id.edtGCPaymentAmount);
        final EditText edtMealPlanClient = v.findViewById(R.id.edtMealPlanClient);
        final EditText edtMealPlanClientLastName = v.findViewById(R.id.edtMealPlanClient_lastname);
        final EditText edtRoomCharge = v.findViewById(R.id.edtRoomCharge);
        final EditText edtMealPlanBalance = v.findViewById(R.id.edtMealPlanBalance);
        final EditText edtMPPaymentAmount = v.findViewById(R.id.edtMPPaymentAmount);
        final ImageButton btnSearchMealPlan = v.findViewById(R.id.btnSearchMealPlan);
        final RecyclerView listMealPlanResult = v.findViewById(R.id.listMealPlanResult);
        listMealPlanResult.setLayoutManager(new LinearLayoutManager(getContext()));
        final Button btnSubmitMealPlan = v.findViewById(R.id.btnSubmitMealPlan);
        final EditText edtCheckAmount = v.findViewById(R.id.edtAmount);
        final EditText edtCheckNumber = v.findViewById(R.id.edtCheckNum);
        final ImageButton btnSearchChargeRoom = v.findViewById(R.id.btnSearchChargeRoom);
        final RecyclerView roomChargeClients = v.findViewById(R.id.roomChargeClients);
        roomChargeClients.setLayoutManager(new LinearLayoutManager(getContext()));
        // Room Charge layout ids
        final TextView edtRoomChargeClient = v.findViewById(R.id.edtRoomChargeClient);
        final EditText edtAmountRoom = v.findViewById(R.id.edtAmountRoom);
        final EditText edtAmount = v.findViewById(R.id.edtAmountReceivable);
        printView = v.findViewById(R.id.WebViewPrintPayment);

        // For Text 2 Pay options
        boolean tapPointModuleEnabled = sm.getTapPoint().equalsIgnoreCase("Yes");
        final boolean isText2PayEnabled = tapPointModuleEnabled && (sm.getText2payOption().equalsIgnoreCase("Pay Popup")
                || sm.getText2payOption().equalsIgnoreCase("Both"));

        // The Done key only closes the keyboard. Payment is not submitted from the keyboard.
        edtGCPaymentAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtGCPaymentAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Initializing specific types of payments
        // for Store Credit
        final EditText edtSCNumber = v.findViewById(R.id.edtStoreCreditNum);
        final EditText edtSCBalance = v.findViewById(R.id.edtStoreCreditBalance);

        final EditText edtSCPaymentAmount = v.findViewById(R.id.edtStoreCreditPaymentAmount);
        edtSCPaymentAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtSCPaymentAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Purchase Gift Card
        final TextView edtGCNumber = v.findViewById(R.id.edtGiftCardNumPurchase);
        final EditText edtGCPayment = v.findViewById(R.id.edtPurchasePaymentAmount);
        edtGCPayment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtGCPayment.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        final TextView edtStartDate = v.findViewById(R.id.txtGiftCardStartDate);
        final TextView edtEndDate = v.findViewById(R.id.txtGiftCardEndDate);
        // For Gratuity
        final EditText percent = v.findViewById(R.id.edtGratuityPercent);
        final EditText gratuityAmount = v.findViewById(R.id.edtGratuityAmount);
        gratuityAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(gratuityAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        final Button btnSubmitGratuity = v.findViewById(R.id.btnSubmitGratuity);

        // Percent input is limited to the range 0 to 100.
        percent.setFilters(new InputFilter[]{
                new InputFilterMinMax("0.0", "100.0") });

        // Keeps the gratuity percentage and amount in sync

        ((MenuActivity)getActivity()).watcherPercentage = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isSeatNumber = false;
                TicketItem seatItem;
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (seatItem.isSelected() && seatItem.isSeatHeader()) {
                        isSeatNumber = true;
                        break;
                    }
                }
                // Selected seat headers take priority. When any are selected, only their amounts
                // due are summed; otherwise the ticket balance label is used with thousands commas
                // removed.
                double selectedItemTotal = 0.0;
                if (isSeatNumber) {
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (seatItem.isSeatHeader() && seatItem.isSelected()) {
                            selectedItemTotal = selectedItemTotal + Utils.parseDouble(seatItem.getAmount_due());
                        }
                    }
                } else {
                    selectedItemTotal = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                }


                // An empty percent clears the amount and greys out the submit button. Any text
                // recomputes the amount and highlights the button.
                if (!TextUtils.isEmpty(s)) {
                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitGratuity.setTextColor(Color.WHITE);
                    double amount = 0.0;


                    double percentage = Utils.parseDouble(percent.getText().toString());

                    // Gratuity is a share of what is being paid now. For example, a 50.00 total at
                    // 18 gives 9.00.
                    amount = (selectedItemTotal * percentage) / 100;

                    String formatted = String.format(Locale.US, "%.2f", Double.valueOf(amount));
                    Timber.tag("GratDebug").v("percentage is 2" + percentage);
                    // Each of the two gratuity watchers detaches the other before writing into
                    // that field. Otherwise percent and amount would keep updating each other
                    // without end.
                    gratuityAmount.removeTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);
                    gratuityAmount.setText(formatted);
                    gratuityAmount.addTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);

                } else {
                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnSubmitGratuity.setTextColor(Color.BLACK);
                    gratuityAmount.removeTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);
                    gratuityAmount.setText("");
                    gratuityAmount.addTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        ((MenuActivity)getActivity()).watcherGratuityAmount = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isSeatNumber = false;
                TicketItem seatItem;
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (seatItem.isSelected() && seatItem.isSeatHeader()) {
                        isSeatNumber = true;
                        break;
                    }
                }
                double selectedItemTotal = 0.0;
                if (isSeatNumber) {
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (seatItem.isSeatHeader() && seatItem.isSelected()) {
                            selectedItemTotal = selectedItemTotal + Utils.parseDouble(seatItem.getAmount_due());
                        }
                    }
                } else {
                    selectedItemTotal = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                }

                if (!TextUtils.isEmpty(s)) {

                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitGratuity.setTextColor(Color.WHITE);
                    double amount = 0.0;
                    double percentage = 0;

                    amount = Double.valueOf((Utils.parseDouble(gratuityAmount.getText().toString()) * 100)) / selectedItemTotal;
                    percentage = amount * 10;

                    Timber.tag("GratDebug").v("percentage is " + percentage);
                    percent.removeTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);
                    // Any computed percentage above 100 is shown as "100", which keeps the percent
                    // field inside the same 0 to 100 range its input filter enforces.
                    if (percentage > 100) {
                        percent.setText("100");
                    } else {
                        String formatted = String.format(Locale.US, "%.2f", percentage);
                        percent.setText(formatted);
                    }

                    percent.addTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);

                } else {
                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnSubmitGratuity.setTextColor(Color.BLACK);
                    percent.removeTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);
                    percent.setText("");
                    percent.addTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);

                }

                // After the percent is synced, the amount field is reformatted in cents style. The
                // early return skips this when the field was cleared.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // Detach before rewriting so this watcher does not re-enter. The percent watcher
                // was already restored above.
                gratuityAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.00;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                gratuityAmount.setText("");
                Timber.tag("GratDebug").v("percentage is 3" + percentage);
                gratuityAmount.append(df.format(percentage));
                gratuityAmount.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };   // End of TextWatchers

        percent.addTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);
        gratuityAmount.addTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);
        try {
            Timber.tag(TAG).d("showPaymentDialogIndepth: " + sm.getPaymentResponse());
            sm.getPaymentResponse();
            // Each top-level key of the stored payment response becomes one payment-type tab, in
            // key order. The same keys name the JSON arrays parsed below.
            JSONObject mPymentjson = new JSONObject(sm.getPaymentResponse());
            Iterator<String> keys = mPymentjson.keys();
            int cashCount = 0;
            while (keys.hasNext()) {
                debug("CHECK","BUTTON GEN" );
                String key = keys.next();
                if (key.equalsIgnoreCase(getString(R.string.label_cash))) {debug("CLICKED", "CASH");
                    isCash = true;
                    mPayementList.add(new PaymentType(key, true));
                } else {
                    mPayementList.add(new PaymentType(key, false));
                }
                // Counts every key, not only cash. A count of 1 together with a cash key means
                // cash is the only type.
                cashCount = cashCount + 1;
            }
            // These two tabs come from settings rather than from the response, so they are added
            // after the response keys.
            if (isText2PayEnabled) {
                mPayementList.add(new PaymentType("Text2Pay", false));
            }
            if (sm.getAccessManualPayments().equalsIgnoreCase("yes")) {
                mPayementList.add(new PaymentType("Manual Entry", false));
            }
            Timber.tag(TAG).d("showPaymentDialogIndepth: cashCount - " + cashCount);
            Timber.tag(TAG).d("showPaymentDialogIndepth: isCash - " + isCash);
            // When cash is the only option the tab row is hidden and the cash layout shown by
            // showCashLayout stays in view.
            if (isCash && cashCount == 1) {
                mPayments.setVisibility(View.GONE);
            } else {
                mPayments.setVisibility(View.VISIBLE);
            }
            // Receives the label of the tapped payment tab in msg.obj. Each branch first clears
            // every entry field, so numbers typed for one payment type are never sent with
            // another. It then shows only that type's layout.
            Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    String value = msg.obj.toString();


                    switch (value) {
                        case "Interface":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            // isCashSelected follows the visible layout: true only in the Cash
                            // branch, false in every other branch that switches layouts.
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.VISIBLE);

                            imm2.hideSoftInputFromWindow(edtAmountRoom.getWindowToken(), 0);

                            break;

                        case "Gift Certificate":
                            Timber.d("******************HIT GIFT CERT BLOCK");
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutGiftCard.setVisibility(View.VISIBLE);
                            // Automatic gift-option selection and meal plan prefill happen only
                            // the first time this tab opens. Later visits keep whatever option the
                            // user picked.
                            if(isGCFirstTime) {
                                boolean giftCardSelected = false;
                                isGCFirstTime = false;
                                // Selecting Gift Card Option Initially
                                for (int i = 0; i < ((MenuActivity) getActivity()).giftList.size(); i++) {
                                    if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gift_card))) {
                                        ((MenuActivity) getActivity()).giftList.get(i).setSelected(true);
                                        giftCardSelected = true;
                                        break;
                                    }
                                }
                                // The meal plan layout opens by default only when no "Gift Card"
                                // option exists and a meal plan balance is already known.
                                if (!giftCardSelected && ((MenuActivity) getActivity()).gcMealPlanBalance != null && ((MenuActivity) getActivity()).gcMealPlanBalance.length() > 0) {
                                    layoutMealPlan.setVisibility(View.VISIBLE);
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    String clientID = "";
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientName)) {
                                        clientID = ((MenuActivity) getActivity()).clientName + ",";
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).client)) {
                                        clientID = clientID + " (" + ((MenuActivity) getActivity()).client + ")";
                                    }
                                    if (clientID.contains(",")) {
                                        String array[] = clientID.split(",");
                                        edtMealPlanClient.setText(array[0]);
                                        if (array.length > 1) {
                                            edtMealPlanClientLastName.setText(array[0]);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                        gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                        if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) && !((MenuActivity) getActivity()).clientFirstName.equalsIgnoreCase("no") && !((MenuActivity) getActivity()).clientLastName.equalsIgnoreCase("client")) {
                                            edtMealPlanClient.setText(((MenuActivity) getActivity()).client);

                                        }
                                    }

                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                        gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                        gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                    }

                                    String amount = String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal));

                                    edtMPPaymentAmount.setText(amount);

                                    // Searches automatically only when a name is present and no
                                    // results are listed yet, so reopening does not repeat the
                                    // lookup.
                                    if ((!TextUtils.isEmpty(edtMealPlanClient.getText().toString()) || !TextUtils.isEmpty(edtMealPlanClientLastName.getText().toString())) && (listMealPlanResult.getAdapter() == null || listMealPlanResult.getAdapter().getItemCount() == 0)) {
                                        btnSearchMealPlan.performClick();
                                    }
                                } else {
                                    layoutMealPlan.setVisibility(View.GONE);
                                    layoutOptGiftCard.setVisibility(View.VISIBLE);
                                }

                            }
                            Timber.d("************ is gc available "+getMenuActivity().gc_available+" number: "+getMenuActivity().gcRemBalance);
                            // A gift card already found for this ticket, with the meal plan
                            // setting "No", is prefilled with its number, balance and the ticket
                            // total.
                            if(getMenuActivity().gc_available && getMenuActivity().mealplan.equalsIgnoreCase("No")){
                                Timber.d("++++GIFT CARD NUMBER SETTING TEXT TO MEALPLAN NUMBER 4 = "+getMenuActivity().gcMealPlanNumber);
                                edtGiftCardNum.setText(getMenuActivity().gcMealPlanNumber);
                                edtGiftCardBalance.setText(getMenuActivity().gcMealPlanBalance);
                                edtGCPaymentAmount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal)));

                            }

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);

                            // Focuses the first selected option whose card needs no verification,
                            // so the amount can be typed at once.
                            if (((MenuActivity) getActivity()).giftList != null) {
                                // Focus the payment field of the first selected option that needs no verification
                                for (int i = 0; i < ((MenuActivity) getActivity()).giftList.size(); i++) {
                                    if (((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")) {
                                        if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gc))
                                                || ((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gift_card))) {
                                            edtGCPaymentAmount.requestFocus();
                                            imm2.showSoftInput(edtGCPaymentAmount, 0);
                                        } else if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_store_credit))) {
                                            edtSCPaymentAmount.requestFocus();
                                            imm2.showSoftInput(edtSCPaymentAmount, 0);
                                        }
                                        break;
                                    }
                                }
                                // When "Purchase Gift Card" is the first option and is selected, a
                                // new certificate number is requested and the purchase layout
                                // replaces the others.
                                if (((MenuActivity) getActivity()).giftList.size() > 0 && ((MenuActivity) getActivity()).giftList.get(0).getSelected()
                                        && ((MenuActivity) getActivity()).giftList.get(0).getName().equalsIgnoreCase(getString(R.string.label_purchase_gift_card))) {
                                    getGiftCertificate(edtGCNumber);
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.VISIBLE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                }
                            }
                            imm2.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashAmount.getWindowToken(), 0);
                            break;

                        case "Cash":

                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.VISIBLE);
                            isCashSelected = true;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);

                            imm2.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashAmount.getWindowToken(), 0);
                            break;

                        case "Adjustments":
                            debug("Paynemt", "Click");
                            // Clearing the tag on the shared custom amount view resets any
                            // previous adjustment selection before the list is rebuilt.
                            if (((MenuActivity) getActivity()).customAount != null) {
                                ((MenuActivity) getActivity()).customAount.setTag(null);
                            }
                            try {
                                // Adjustments are re-read from the response each time the tab is
                                // tapped. A missing array is caught and only logged.
                                Type listType = new TypeToken<List<QuickShow>>() {
                                }.getType();
                                ((MenuActivity) getActivity()).mAdjustmentList = new Gson().fromJson(mPymentjson.
                                        getJSONArray("Adjustments").toString(), listType);
                                showAdjSurLayout(v, true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");

                            edtSCPaymentAmount.setText("");
                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");

                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.VISIBLE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            break;

                        case "Surcharge":
                            if (((MenuActivity) getActivity()).customAount != null) {
                                ((MenuActivity) getActivity()).customAount.setTag(null);
                            }
                            try {
                                ((MenuActivity) getActivity()).mAdjustmentList.clear();
                                Type listType = new TypeToken<List<QuickShow>>() {
                                }.getType();
                                ((MenuActivity) getActivity()).mSurchargeList = new Gson().fromJson(mPymentjson.
                                        getJSONArray("Surcharge").toString(), listType);
                                showAdjSurLayout(v, false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");

                            edtSCPaymentAmount.setText("");
                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.VISIBLE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            break;

                        case "Check":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.VISIBLE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);

                            imm2.hideSoftInputFromWindow(edtCheckAmount.getWindowToken(), 0);

                            // Searches the entered room number when no clients are listed yet
                            if (!TextUtils.isEmpty(edtCheckNumber.getText().toString())
                                    && (roomChargeClients.getAdapter() == null
                                        || roomChargeClients.getAdapter().getItemCount() == 0)) {
                                btnSearchChargeRoom.performClick();
                            }
                            break;

                        case "Receivables":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.VISIBLE);
                            layoutRoom.setVisibility(View.GONE);
                            imm2.hideSoftInputFromWindow(edtAmount.getWindowToken(), 0);
                            break;

                        case "Gratuity":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.VISIBLE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            imm2.hideSoftInputFromWindow(gratuityAmount.getWindowToken(), 0);
                            break;

                        case "ExpenseTAB":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            break;

                        case "Text2Pay":
                            Text2PayFragment t2pfragment = new Text2PayFragment(mDialogInteractionHandler, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    // The Text2Pay dialog closes this payment dialog through this
                                    // handler.
                                    dismiss();
                                }
                            });

                            // Any earlier dialog with the same tag is removed first, so at most
                            // one Text2Pay dialog is attached to this fragment.
                            FragmentManager fm = getChildFragmentManager();
                            Fragment txt2PayFragment = fm.findFragmentByTag("text2pay_dialog");
                            if (txt2PayFragment != null) {
                                fm.beginTransaction().remove(txt2PayFragment).commitAllowingStateLoss();
                            }
                            t2pfragment.show(fm, "text2pay_dialog");

                            break;

                        case "Manual Entry":
                            // This flag relaxes the room, name and account checks on room charge
                            // submit.
                            isManualPayment = true;

                            String payment;
                            // Getting Total Amount
                            if (getMenuActivity().mEditCashReceived != null) {
                                if (!getMenuActivity().mEditCashReceived.getText().toString().isEmpty()) {
                                    payment = getMenuActivity().mEditCashReceived.getText().toString();
                                } else {
                                    payment = getMenuActivity().tv_balance.getText().toString();
                                }
                            } else {
                                payment = getMenuActivity().tv_balance.getText().toString();
                            }
                            String tax = getMenuActivity().txtTax.getText().toString();
                            String subTotal = getMenuActivity().txtSubTotal.getText().toString();
                            String expDate = getMenuActivity().edtDate;

                            ManualCardEntryFragment manualCardEntryFragment = new ManualCardEntryFragment(mDialogInteractionHandler, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    dismiss();
                                }
                            }, payment, tax, subTotal, "", expDate);

                            FragmentManager fragmentManager = getChildFragmentManager();
                            // Same single-instance rule as Text2Pay: any old manual-entry dialog
                            // is removed before showing a new one.
                            Fragment manualCardEntryDialogFragment = fragmentManager.findFragmentByTag("manual_card_entry_dialog");
                            if (manualCardEntryDialogFragment != null) {
                                fragmentManager.beginTransaction().remove(manualCardEntryDialogFragment).commitAllowingStateLoss();
                            }
                            manualCardEntryFragment.show(fragmentManager, "manual_card_entry_dialog");
                            break;

                    }

                }
            };

            // The adapter sends tab taps to mHandler. The option lists parsed below are read when
            // a tap happens, not at this point.
            mPayments.setAdapter(new PaymentOptionAdapter(mPayementList, mHandler, getContext(), sMode));

            ((MenuActivity) getActivity()).customAount = null;
            ((MenuActivity) getActivity()).edtAdjustmentPercentage = null;

            Gson mGson = new Gson();
            Type listType = new TypeToken<List<QuickShow>>() {
            }.getType();
            // Each option list is parsed on its own. A missing key leaves that list unchanged
            // without stopping the others.
            try {
                ((MenuActivity) getActivity()).mAdjustmentList = mGson.fromJson(mPymentjson.
                        getJSONArray("Adjustments").toString(), listType);

                showAdjSurLayout(v, true);
            } catch (Exception ex) {
            }

            showCashLayout(v);

            try {
                ((MenuActivity) getActivity()).cashList = mGson.fromJson(mPymentjson.
                        getJSONArray("Cash").toString(), listType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Check Options
            try {
                ((MenuActivity) getActivity()).checkList = mGson.fromJson(mPymentjson.
                        getJSONArray("Check").toString(), listType);
            } catch (Exception ex) {

            }

            try {

                ((MenuActivity) getActivity()).giftList = mGson.fromJson(mPymentjson.
                        getJSONArray("Gift Certificate").toString(), listType);
            } catch (Exception ex) {

            }

            try {
                ((MenuActivity) getActivity()).interfaceList = mGson.fromJson(mPymentjson.
                        getJSONArray("Interface").toString(), listType);
            } catch (Exception ex) {

            }

            try {
                ((MenuActivity) getActivity()).gratuityList = mGson.fromJson(mPymentjson.
                        getJSONArray("Gratuity").toString(), listType);
            } catch (Exception ex) {

            }

            try {
                ((MenuActivity) getActivity()).receivableList = mGson.fromJson(mPymentjson.
                        getJSONArray("Receivables").toString(), listType);
            } catch (Exception ex) {

            }


            // The first option of every list is preselected so submit has a payment id. The gift
            // list prefers the "Gift Card" option when there is one.
            try {

                if (((MenuActivity) getActivity()).checkList != null && ((MenuActivity) getActivity()).checkList.size() > 0) {
                    ((MenuActivity) getActivity()).checkList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).cashList != null && ((MenuActivity) getActivity()).cashList.size() > 0) {
                    ((MenuActivity) getActivity()).cashList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).giftList != null && ((MenuActivity) getActivity()).giftList.size() > 0) {
                    boolean isGiftCardAvailable = false;
                    for (int i = 0; i < ((MenuActivity) getActivity()).giftList.size(); i++) {
                        if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gift_card))) {
                            ((MenuActivity) getActivity()).giftList.get(i).setSelected(true);
                            isGiftCardAvailable = true;
                            break;
                        }
                    }
                    if (!isGiftCardAvailable) {
                        ((MenuActivity) getActivity()).giftList.get(0).setSelected(true);
                    }

                }

                if (((MenuActivity) getActivity()).interfaceList != null && ((MenuActivity) getActivity()).interfaceList.size() > 0) {
                    ((MenuActivity) getActivity()).interfaceList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).gratuityList != null && ((MenuActivity) getActivity()).gratuityList.size() > 0) {
                    ((MenuActivity) getActivity()).gratuityList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).receivableList != null && ((MenuActivity) getActivity()).receivableList.size() > 0) {
                    ((MenuActivity) getActivity()).receivableList.get(0).setSelected(true);
                }
                RecyclerView cashlist = v.findViewById(R.id.cashOptions);
                RecyclerView checkList = v.findViewById(R.id.checkOptions);
                RecyclerView giftlist = v.findViewById(R.id.giftOptions);
                RecyclerView interfacelist = v.findViewById(R.id.roomOptions);
                RecyclerView gratuityList = v.findViewById(R.id.gratuityOption);
                RecyclerView receivableList = v.findViewById(R.id.receivableOptions);

                cashlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                checkList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                giftlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                interfacelist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                gratuityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                receivableList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                if (((MenuActivity) getActivity()).cashList != null) {
                    CashOptionAdapter cashOptionAdapter = new CashOptionAdapter(((MenuActivity) getActivity()).cashList, getContext());
                    cashOptionAdapter.setsMode(sMode);
                    cashlist.setAdapter(cashOptionAdapter);
                }

                if (((MenuActivity) getActivity()).checkList != null) {
                    // Every check option label sets the same "Room Number" hint.
                    checkOptionAdapter = new CheckOptionAdapter(((MenuActivity) getActivity()).checkList, getContext(), new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            String lable = msg.obj.toString();
                            switch (lable.toUpperCase()) {
                                case "ROOM CHARGE":
                                case "RMCHG - GUEST":
                                case "RMCHG - RESIDENT":
                                    edtCheckNumber.setHint("Room Number");
                                    break;
                                default:
                                    edtCheckNumber.setHint("Room Number");
                            }
                        }
                    });
                    checkOptionAdapter.setsMode(sMode);
                    checkList.setAdapter(checkOptionAdapter);
                }

                if (((MenuActivity) getActivity()).giftList != null) {
                    GiftOptionAdapter giftOptionAdapter = new GiftOptionAdapter(((MenuActivity) getActivity()).giftList, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // Labels are matched in upper case, so the option name's case does not
                            // matter.
                            String lable = msg.obj.toString();
                            switch (lable.toUpperCase()) {
                                case "GIFT CARD":
                                    Timber.d("+++++++GIFT CARD SELECTED");
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCNumber.setText("");
                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");
                                    layoutOptGiftCard.setVisibility(View.VISIBLE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    // Only shows the keyboard when a selected option needs no card
                                    // verification.
                                    for(int i=0; i<((MenuActivity) getActivity()).giftList.size(); i++){
                                        if(((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")){
                                            Timber.d("+++++GIFT CARD EDIT TEXT REQUESTING FOCUS");
                                            InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm2.showSoftInput(edtGCPaymentAmount, 0);
                                            break;
                                        }
                                    }
                                    if(getMenuActivity().gc_available && getMenuActivity().mealplan.equalsIgnoreCase("No")){
                                        Timber.d("++++++++++GIFTCARDNUM SETTING TEXT 2");
                                        edtGiftCardNum.setText(getMenuActivity().gcMealPlanNumber);
                                        edtGiftCardBalance.setText(getMenuActivity().gcMealPlanBalance);
                                        edtGCPaymentAmount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal)));

                                    }
                                    break;
                                case "STORE CREDIT":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCNumber.setText("");
                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");

                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.VISIBLE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    for(int i=0; i<((MenuActivity) getActivity()).giftList.size(); i++){
                                        if(((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")){
                                            edtSCPaymentAmount.requestFocus();
                                            InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm2.showSoftInput(edtSCPaymentAmount, 0);
                                            break;
                                        }
                                    }
                                    break;
                                case "GIFT CERTIFICATE":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");

                                    layoutOptGiftCard.setVisibility(View.VISIBLE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    for(int i=0; i<((MenuActivity) getActivity()).giftList.size(); i++){
                                        if(((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")){
                                            edtGCPaymentAmount.requestFocus();
                                            InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm2.showSoftInput(edtGCPaymentAmount, 0);
                                            break;
                                        }
                                    }
                                    break;

                                case "MEAL PLAN":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCNumber.setText("");
                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    String clientID = "";
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientName)) {
                                        clientID = clientID + ((MenuActivity) getActivity()).clientName.replace("+", " ");
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).client)) {
                                        clientID = clientID + " (" + ((MenuActivity) getActivity()).client + ")";
                                    }
                                    // The client name is split into first and last name only when
                                    // it holds a "+" separator.
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientName) && ((MenuActivity) getActivity()).clientName.contains("+")) {
                                        String array[] = clientID.split("/+");
                                        edtMealPlanClient.setText(array[0]);
                                        if (array.length > 1) {
                                            edtMealPlanClientLastName.setText(array[1]);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        // The balance is filled only when the meal plan setting is
                                        // "Yes". The display name can still be replaced by the
                                        // client value.
                                        if (getMenuActivity().mealplan.equalsIgnoreCase("Yes")) {
                                            edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                            gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                        }
                                        if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) && !((MenuActivity) getActivity()).clientFirstName.equalsIgnoreCase("no") && !((MenuActivity) getActivity()).clientLastName.equalsIgnoreCase("client")) {
                                            edtMealPlanClient.setText(((MenuActivity) getActivity()).client);
                                        }
                                    }

                                    String amount = String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal));

                                    edtMPPaymentAmount.setText(amount);
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.VISIBLE);
                                    // Returning here leaves the handler early. The search runs
                                    // only when a name is entered and no results are listed yet.
                                    if ((TextUtils.isEmpty(edtMealPlanClient.getText().toString()) && TextUtils.isEmpty(edtMealPlanClientLastName.getText().toString())) || listMealPlanResult.getAdapter() != null && listMealPlanResult.getAdapter().getItemCount() != 0) {
                                        return;
                                    }
                                    btnSearchMealPlan.performClick();
                                    break;
                                case "PURCHASE GIFT CARD":
                                    Timber.d("++++++++++GIFTCARDNUM SETTING TEXT 3");
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");
                                    // A new certificate number is fetched only when the purchase
                                    // layout is not yet shown, so tapping the option again keeps
                                    // the number already assigned.
                                    if (layoutPurchaseGiftCard.getVisibility() != View.VISIBLE) {
                                        edtGCNumber.setText("");
                                        getGiftCertificate(edtGCNumber);
                                    }
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.VISIBLE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    InputMethodManager imm2GC = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm2GC.hideSoftInputFromWindow(edtGCPaymentAmount.getWindowToken(), 0);
                                    imm2GC.hideSoftInputFromWindow(edtSCPaymentAmount.getWindowToken(), 0);
                                    break;
                                // Meal plan purchase uses the same purchase layout and certificate
                                // number as gift card purchase.
                                case "PURCHASE MEAL PLAN":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");
                                    if (layoutPurchaseGiftCard.getVisibility() != View.VISIBLE) {
                                        edtGCNumber.setText("");
                                        getGiftCertificate(edtGCNumber);
                                    }
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.VISIBLE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    InputMethodManager imm2MP = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm2MP.hideSoftInputFromWindow(edtGCPaymentAmount.getWindowToken(), 0);
                                    imm2MP.hideSoftInputFromWindow(edtSCPaymentAmount.getWindowToken(), 0);

                                    break;

                            }

                        }
                    }, getContext());
                    giftOptionAdapter.setsMode(sMode);
                    giftlist.setAdapter(giftOptionAdapter);
                }

                if (((MenuActivity) getActivity()).interfaceList != null) {
                    InterfaceOptionAdapter interfaceOptionAdapter = new InterfaceOptionAdapter(((MenuActivity) getActivity()).interfaceList, getContext());
                    interfaceOptionAdapter.setsMode(sMode);
                    interfacelist.setAdapter(interfaceOptionAdapter);
                }

                if (((MenuActivity) getActivity()).gratuityList != null) {
                    GratuityOptionAdapter gratuityOptionAdapter = new GratuityOptionAdapter(((MenuActivity) getActivity()).gratuityList, getContext());
                    gratuityOptionAdapter.setsMode(sMode);
                    gratuityList.setAdapter(gratuityOptionAdapter);
                }

                if (((MenuActivity) getActivity()).receivableList != null) {
                    ReceivableOptionAdapter receivableOptionAdapter = new ReceivableOptionAdapter(((MenuActivity) getActivity()).receivableList, getContext());
                    receivableOptionAdapter.setsMode(sMode);
                    receivableList.setAdapter(receivableOptionAdapter);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // For MealPlan TextWatcher
        final EditText mealPlanClientId = edtMealPlanClient;
        final EditText mealPlanBalance = edtMealPlanBalance;
        final RecyclerView finalListMealPlanResult = listMealPlanResult;
        // Search MealPlan Client Click Listener
        btnSearchMealPlan.setOnClickListener(view -> {
            String clientId = "";
            String last_name = "";
            String first_name = "";
            String firstname = "";
            String lastname = "";
            String room = "";
            final EditText room_charge = edtRoomCharge;
            // At least one of first name, last name or room must be given before searching.
            if (TextUtils.isEmpty(mealPlanClientId.getText()) && TextUtils.isEmpty(edtMealPlanClientLastName.getText()) && TextUtils.isEmpty(room_charge.getText())) {
                Toast.makeText(getContext(), "Please enter client name, ID or Room number.", Toast.LENGTH_SHORT).show();

            } else {
                // A digits-only first-name field is treated as a client id, and the name search is
                // dropped.
                if (TextUtils.isDigitsOnly(mealPlanClientId.getText().toString())) {
                    clientId = mealPlanClientId.getText().toString();
                    firstname = "";
                    lastname = "";
                } else {
                    // A last name holding parentheses is taken as the "(id)" display form, so the
                    // id stored on the activity is used instead.
                    if (edtMealPlanClientLastName.getText().toString().contains("(") && edtMealPlanClientLastName.getText().toString().contains(")")) {
                        clientId = ((MenuActivity) getActivity()).client;
                        firstname = "";
                        lastname = "";
                    } else {
                        firstname = mealPlanClientId.getText().toString();
                        lastname = edtMealPlanClientLastName.getText().toString();
                        clientId = "";
                    }
                }

                if (room_charge.getText() != null) {
                    room = room_charge.getText().toString();
                }

                ((MenuActivity) getActivity()).getClients(firstname, lastname, first_name, clientId, last_name, room, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // -1 means no client was picked from the results, so the fields are left
                        // as they were.
                        if (((MenuActivity) getActivity()).selectedClientIndex != -1) {
                            String name = ((MenuActivity) getActivity()).clients.get(((MenuActivity) getActivity()).selectedClientIndex).getLast_name();
                            if (TextUtils.isEmpty(name)) {
                                name = ((MenuActivity) getActivity()).clients.get(((MenuActivity) getActivity()).selectedClientIndex).getClient_name();
                            }
                            edtMealPlanClientLastName.setText("");
                            mealPlanClientId.setText(name);
                            // msg.obj carries the picked meal plan number. It is stored both here
                            // and on the activity, where submit reads it.
                            gcMealPlan = msg.obj.toString();
                            ((MenuActivity) getActivity()).gcMealPlanNumber = msg.obj.toString();
                            String balance = ((MenuActivity) getActivity()).clients.get(((MenuActivity) getActivity()).selectedClientIndex).getNew_dues();
                            mealPlanBalance.setText(balance);
                        }
                    }
                }, finalListMealPlanResult);
            }

        });


        final EditText mealPlanPaymentAmount = edtMPPaymentAmount;

        // The meal plan submit button reflects whether both client and amount are filled.
        mealPlanClientId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is highlighted only when both client and amount are filled. The amount
                // watcher below checks the same pair.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mealPlanPaymentAmount.getText())) {
                    btnSubmitMealPlan.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitMealPlan.setTextColor(Color.BLACK);
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mealPlanPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mealPlanClientId.getText())) {
                    btnSubmitMealPlan.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitMealPlan.setTextColor(Color.BLACK);
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The watcher is detached before rewriting its own field. Without that, setText
                // would fire onTextChanged again and loop forever. It is reattached at the end.
                mealPlanPaymentAmount.removeTextChangedListener(this);
                // Cents-style entry: all dots are stripped and the digits are read as cents.
                // Typing 1, 2, 5 gives "125", which becomes 1.25 and shows as "1.25".
                String cleanString = s.toString().replace(".", "");
                double parsed;
                // A lone "." would not parse, so it counts as zero and shows as ".00".
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                // Clearing and then appending leaves the cursor after the last digit, so the next
                // key press lands at the end.
                mealPlanPaymentAmount.setText("");
                mealPlanPaymentAmount.append(df.format(percentage));

                mealPlanPaymentAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmitMealPlan.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            // Only the first selected gift option supplies the payment id.
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                return;
            }
            // Checks run in order: plan number, amount, zero balance, plan chosen. Only the first
            // failing check is reported.
            if (TextUtils.isEmpty(((MenuActivity)getActivity()).gcMealPlanNumber) && isMealPlanSelected) {
                Toast.makeText(getContext(), "Please enter meal plan number.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mealPlanPaymentAmount.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else if (Utils.parseDouble(mealPlanBalance.getText().toString()) == 0.0d && isMealPlanSelected) {
                Toast.makeText(getContext(), "The Meal Plan Balance is 0.00", Toast.LENGTH_SHORT).show();

            } else if (!isMealPlanSelected && (gcMealPlan == null || gcMealPlan.length() == 0)) {
                Toast.makeText(getContext(), "Please select a Meal Plan first", Toast.LENGTH_SHORT).show();
            } else {
                // The payment may not exceed the plan balance. It is also checked against the
                // amount due further down.
                if (Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) > Utils.parseDouble(mealPlanBalance.getText().toString())) {
                    Toast.makeText(getContext(), "Payment amount exceeds meal plan balance.", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "";
                    boolean isSeatNumber = false;
                    TicketItem selectedItem = null;
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        selectedItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (selectedItem.isSelected() && selectedItem.isSeatHeader()) {
                            isSeatNumber = true;
                            break;
                        }
                    }
                    // A picked client's id is sent as client_id and kept for the activity.
                    if(getMenuActivity().selectedClientIndex != -1){
                        clientRoomChargeId = getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_id();
                        getMenuActivity().selectedPaymentClientID = getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_id();
                    }

                    if (isSeatNumber) {
                        // Headers labelled with "Seat" are sent as seat numbers. Others are sent
                        // as split numbers.
                        if (selectedItem.getSeatNum().contains("Seat")) {
                            getMenuActivity().seatPrint = "";
                            StringBuilder seats = new StringBuilder();
                            int totalSeats = 0;
                            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                if (item.isSelected() && item.isSeatHeader()) {
                                    totalSeats++;
                                    if (seats.toString().equals("")) {
                                        // Takes the text after the last space, so "Seat 3" gives
                                        // "3" and seats become "1,3".
                                        seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        seats.append(",");
                                        seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                            getMenuActivity().seatPrint = seats.toString();
                            StringBuilder seatPaymentDetails = new StringBuilder();
                            // The payment is divided evenly across the selected seats. For
                            // example, 20.00 over 3 seats gives 6.666…, sent as "6.67" for each
                            // seat.
                            double amount = Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) / ((double) totalSeats);
                            for (int i = 0; i < totalSeats; i++) {
                                if (seatPaymentDetails.toString().equals("")) {
                                    seatPaymentDetails.append(df.format(amount));
                                } else {
                                    seatPaymentDetails.append(",");
                                    seatPaymentDetails.append(df.format(amount));
                                }
                            }
                            url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                    ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                                    + seatPaymentDetails + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount="
                                    + mealPlanPaymentAmount.getText().toString() + "&gift_certificate="+((MenuActivity)getActivity()).gcMealPlanNumber+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                        } else {
                            getMenuActivity().splitPrint = "";
                            StringBuilder split = new StringBuilder();
                            int totalSeats = 0;
                            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                if (item.isSelected() && item.isSeatHeader()) {
                                    totalSeats++;
                                    if (split.toString().equals("")) {
                                        split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        split.append(",");
                                        split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                            getMenuActivity().splitPrint = split.toString();
                            getMenuActivity().splitReceivePayment = split.toString();
                            StringBuilder seatPaymentDetails = new StringBuilder();
                            double amount = Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) / ((double) totalSeats);
                            for (int i = 0; i < totalSeats; i++) {
                                if (seatPaymentDetails.toString().equals("")) {
                                    seatPaymentDetails.append(df.format(amount));
                                } else {
                                    seatPaymentDetails.append(",");
                                    seatPaymentDetails.append(df.format(amount));
                                }
                            }
                            url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                    ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails + "&client_id="
                                    + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + mealPlanPaymentAmount.getText().toString()
                                    + "&gift_certificate="+((MenuActivity)getActivity()).gcMealPlanNumber+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                        }
                    } else {
                        // seat=99 is sent when no seat header is selected.
                        url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                                + "&items_taxexempt=&notes=&payment_amount=" + mealPlanPaymentAmount.getText().toString()
                                + "&gift_certificate="+((MenuActivity)getActivity()).gcMealPlanNumber+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                    }

                    // The amount due is the selected seats' sum or the whole ticket balance, the
                    // same rule used for gratuity.
                    double balance = 0.0;
                    if (isSeatNumber) {
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (item.isSeatHeader() && item.isSelected()) {
                                balance = balance + Utils.parseDouble(item.getAmount_due());
                            }
                        }
                    } else {
                        balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                    }
                    if (Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) > balance) {
                        Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Payment state is recorded just before insertPayment, after every check has
                    // passed.
                    getMenuActivity().isMealPlan = true;
                    gcMpBalance = mealPlanBalance.getText().toString();
                    gcMpAmount = mealPlanPaymentAmount.getText().toString();
                    gcMpAmount = mealPlanPaymentAmount.getText().toString();
                    Log.d("TAX_DEBUG", "init: 1618 " + url);
                    insertPayment(url);
                }
            }
        });

        final EditText companyName = v.findViewById(R.id.edtCompanyName);
        final EditText companyAcc = v.findViewById(R.id.edtCompanyAccount);
        final EditText companyPhone = v.findViewById(R.id.edtCompanyPhone);

        final Button btnSubmitReceivable = v.findViewById(R.id.btnSubmitReceivable);
        // Code for Receivable
        edtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Prefills the receivable amount with the amount due, using the same seat-or-balance rule.
        boolean hasSelectedSeat = false;
        TicketItem seatHeaderItem;
        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
            seatHeaderItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
            if (seatHeaderItem.isSelected() && seatHeaderItem.isSeatHeader()) {
                hasSelectedSeat = true;
                break;
            }
        }
        double selectedItemTotal = 0.0;
        if (hasSelectedSeat) {
            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                seatHeaderItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                if (seatHeaderItem.isSeatHeader() && seatHeaderItem.isSelected()) {
                    selectedItemTotal = selectedItemTotal + Utils.parseDouble(seatHeaderItem.getAmount_due());
                }
            }
        } else {
            selectedItemTotal = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
        }
        // Setting the text runs the cents watcher attached later. Here it is set before that
        // watcher exists, so "%.2f" is shown as is.
        edtAmount.setText(String.format(Locale.US, "%.2f", selectedItemTotal));

        companyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(companyName.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        RecyclerView listReceivable = v.findViewById(R.id.listReceivables);
        listReceivable.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageButton btnSearchReceivable = v.findViewById(R.id.btnSearchReceivable);
        btnSearchReceivable.setOnClickListener(view -> {
            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_search_result));
            // Searches receivables by company name for this location and terminal. The progress
            // dialog is closed on both success and failure.
            datapointService.getReceivables(sm.getAPIToken(), companyName.getText().toString()
                    , sm.getLocationId(), sm.getTermialID()).enqueue(new Callback<ReceivableResponse>() {
                @Override
                public void onResponse(@NonNull Call<ReceivableResponse> call, @NonNull Response<ReceivableResponse> response) {
                    ((SoftPointBaseActivity) getActivity()).dismissProgressDialogFragment();
                    // A missing body counts as a server error.
                    if (response.body() == null) {
                        Toast.makeText(getContext(), getString(R.string.msg_server_error_occured_), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getmStatus()) {

                        ((MenuActivity)getActivity()).companyReceivables = response.body().getmData();
                        listReceivable.setVisibility(View.VISIBLE);
                        btnSubmitReceivable.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        btnSubmitReceivable.setTextColor(Color.BLACK);
                        ((MenuActivity)getActivity()).selectedReceivableIndex = -1;
                        ReceivableItemAdapter adapter = new ReceivableItemAdapter(((MenuActivity)getActivity()).companyReceivables, getContext(), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (((MenuActivity)getActivity()).selectedReceivableIndex != -1) {
                                    String name = ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyName();
                                    String phone = ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getPhoneNumber();
                                    String number = ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getAccountNumber();
                                    String amount = ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getBalance();

                                    companyName.setText(name);
                                    companyAcc.setText(number);
                                    companyPhone.setText(phone);
                                    // The amount is replaced only when the company balance is
                                    // positive. Otherwise the prefilled amount due is kept.
                                    if (Utils.parseDouble(amount) > 0) {
                                        edtAmount.setText(amount);
                                    }
                                    listReceivable.setVisibility(View.GONE);
                                    btnSubmitReceivable.setBackgroundColor(getResources().getColor(R.color.orange));
                                    btnSubmitReceivable.setTextColor(Color.WHITE);
                                }

                            }
                        });
                        listReceivable.setAdapter(adapter);
                    } else {
                        Toast.makeText(getContext(), getString(R.string.msg_no_result_found), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ReceivableResponse> call, @NonNull Throwable t) {
                    ((SoftPointBaseActivity) getActivity()).dismissProgressDialogFragment();
                    Toast.makeText(getContext(), getString(R.string.msg_cannot_connect_to_server), Toast.LENGTH_SHORT).show();
                }
            });
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is highlighted only when there is an amount and a company is chosen.
                if (!TextUtils.isEmpty(s) && ((MenuActivity)getActivity()).selectedReceivableIndex != -1) {
                    btnSubmitReceivable.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitReceivable.setTextColor(Color.WHITE);
                } else {
                    btnSubmitReceivable.setTextColor(Color.BLACK);
                    btnSubmitReceivable.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Same cents-style reformatting as the meal plan amount. "12.50" becomes "1250"
                // and then 12.50 again, so a value already formatted survives a round trip
                // unchanged.
                edtAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                edtAmount.setText("");
                edtAmount.append(df.format(percentage));

                edtAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmitReceivable.setOnClickListener(view -> {
            // A company must be picked, because its id goes into company_id.
            if (((MenuActivity)getActivity()).selectedReceivableIndex == -1) {
                Toast.makeText(getContext(), getString(R.string.msg_select_company), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(edtAmount.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                return;
            }
            StringBuilder paymentIds = new StringBuilder();
            for (QuickShow item : ((MenuActivity)getActivity()).receivableList) {
                if (item.getSelected()) {
                    paymentIds.append(item.getId());
                    break;
                }
            }
            boolean isSeatNumber = false;
            TicketItem seatItem = null;
            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                if (seatItem.isSelected() && seatItem.isSeatHeader()) {
                    isSeatNumber = true;
                    break;
                }
            }
            String url;
            if (isSeatNumber) {
                if (seatItem.getSeatNum().contains("Seat")) {
                    StringBuilder seats = new StringBuilder();
                    int totalSeats = 0;
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (item.isSelected() && item.isSeatHeader()) {
                            totalSeats++;
                            if (seats.toString().equals("")) {
                                seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                seats.append(",");
                                seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            }
                        }
                    }
                    getMenuActivity().seatPrint = seats.toString();
                    StringBuilder seatPaymentDetails = new StringBuilder();
                    double amount = Utils.parseDouble(edtAmount.getText().toString()) / ((double) totalSeats);
                    for (int i = 0; i < totalSeats; i++) {
                        if (seatPaymentDetails.toString().equals("")) {
                            seatPaymentDetails.append(df.format(amount));
                        } else {
                            seatPaymentDetails.append(",");
                            seatPaymentDetails.append(df.format(amount));
                        }
                    }
                    url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                            ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                            + seatPaymentDetails + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount="
                            + edtAmount.getText().toString() + "&company_id=" + ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyId()
                            +"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                } else {
                    StringBuilder split = new StringBuilder();
                    int totalSeats = 0;
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (item.isSelected() && item.isSeatHeader()) {
                            totalSeats++;
                            if (split.toString().equals("")) {
                                split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                split.append(",");
                                split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            }
                        }
                    }
                    getMenuActivity().splitPrint = split.toString();
                    StringBuilder seatPaymentDetails = new StringBuilder();
                    double amount = Utils.parseDouble(edtAmount.getText().toString()) / ((double) totalSeats);
                    for (int i = 0; i < totalSeats; i++) {
                        if (seatPaymentDetails.toString().equals("")) {
                            seatPaymentDetails.append(df.format(amount));
                        } else {
                            seatPaymentDetails.append(",");
                            seatPaymentDetails.append(df.format(amount));
                        }
                    }
                    url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                            ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails
                            + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + edtAmount.getText().toString()
                            + "&company_id=" + ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyId()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                }
            } else {
                url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&payment_amount=" + edtAmount.getText().toString()
                        + "&company_id=" + ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyId()
                        +"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

            }


            double balance = 0.0;
            if (isSeatNumber) {
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (item.isSeatHeader() && item.isSelected()) {
                        balance = balance + Utils.parseDouble(item.getAmount_due());
                    }
                }
            } else {
                balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));

            }
            // Rejects amounts above what is due for the selected seats or the ticket.
            if (Utils.parseDouble(edtAmount.getText().toString()) > balance) {
                Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                return;
            }


            Log.d("TAX_DEBUG", "init: 1881 " + url);
            insertPayment(url);
        });
        // For Room Charge
        ((MenuActivity)getActivity()).selectedRoomIntex = -1;
        RecyclerView listRoom = v.findViewById(R.id.listRoom);
        listRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        EditText roomNumber = v.findViewById(R.id.edtClientRoom);
        EditText clientName = v.findViewById(R.id.edtClientName);
        EditText accountNumber = v.findViewById(R.id.edtClientAccount);
        final EditText amountRoom = edtAmountRoom;
        amountRoom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(amountRoom.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        ImageButton btnSearchRoom = v.findViewById(R.id.btnSearchRoom);
        Button btnSubmitRoom = v.findViewById(R.id.btnSubmitRoom);
        // Tapping room search does nothing.
        btnSearchRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final EditText finalRoomNumber = roomNumber;
        final EditText finalAccountNumber = accountNumber;
        final EditText finalClientName = clientName;
        final EditText finalAmountRoom = amountRoom;

        roomNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is highlighted only when room, name, account and amount are all filled.
                // All four watchers share this rule.
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        amountRoom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Same cents-style reformatting for the room charge amount. The listener is
                // removed first so the rewrite does not fire this watcher again.
                finalAmountRoom.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                finalAmountRoom.setText("");
                finalAmountRoom.append(df.format(percentage));

                finalAmountRoom.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmitRoom.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).interfaceList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).interfaceList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(roomNumber.getText()) && !isManualPayment) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_rom), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(clientName.getText()) && !isManualPayment) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_name), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(accountNumber.getText()) && !isManualPayment) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_account), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(amountRoom.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&payment_amount=" + amountRoom.getText().toString()
                        + "&hotel_room_number=" + roomNumber.getText().toString() + "&hotel_guest_name=" + clientName.getText().toString() + "&hotel_account_id="
                        + accountNumber.getText().toString() +"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                // Room charge always compares against the whole ticket balance, not the seat
                // totals.
                if (Utils.parseDouble(amountRoom.getText().toString()) > Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString()
                        .replace(",", ""))) {
                    Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(roomNumber.getText() != null){
                    Log.d("TAX_DEBUG", "init: 2119 " + url);
                }
                insertPayment(url);
            }
        });

        // For Gift Card

        final Button submitGiftCard = v.findViewById(R.id.btnSubmitGiftCard);
        // Gift card number field behaviour: tapping resets it to the "GC" prefix, and the watcher
        // below keeps that prefix on typed text.
        edtGiftCardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtGiftCardNum.setSelection(edtGiftCardNum.getText().length());
                // Tapping the field resets it to the bare "GC" prefix.
                edtGiftCardNum.setText("GC");
            }
        });
        final EditText giftCardNum = edtGiftCardNum;
        final EditText edtGiftPaymentAmount = edtGCPaymentAmount;
        giftCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the cursor at the end of the text as it changes.
                if (s.length() > 0) edtGiftCardNum.setSelection(s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String value = s.toString();
                // The digits are taken without the prefix. When more than 6 remain, characters 1
                // to 6 are kept, so "1234567" becomes "234567".
                String number = value.replace("GC", "");
                if (number.length() > 6) {
                    number = number.substring(1, 7);
                }
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtGiftPaymentAmount.getText())) {
                    submitGiftCard.setTextColor(getResources().getColor(R.color.white));
                    submitGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitGiftCard.setTextColor(Color.BLACK);
                    submitGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                // An empty remainder, or a lone "G", "C" or "0", collapses to the bare prefix.
                // Anything else gets "GC" in front.
                if (number.equalsIgnoreCase("GC") || number.equalsIgnoreCase("") || number.equalsIgnoreCase("G") || number.equalsIgnoreCase("C") || number.equalsIgnoreCase("0")) {
                    number = "GC";
                } else {
                    number = "GC" + number;
                }
                // Detached while rewriting so the prefix rule does not run again on its own
                // output.
                giftCardNum.removeTextChangedListener(this);
                Timber.d("++++++++GIFTCARDNUM SETTING TEXT 3");
                giftCardNum.setText(number);
                edtGiftCardNum.setSelection(edtGiftCardNum.getText().length());
                giftCardNum.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtGiftPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtGiftCardNum.getText())) {
                    submitGiftCard.setTextColor(getResources().getColor(R.color.white));
                    submitGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    // With no card number, submit can still be enabled when the selected option
                    // needs no verification.
                    boolean check = false;
                    if (((MenuActivity)getActivity()).giftList != null) {
                        for (int z = 0; z < ((MenuActivity)getActivity()).giftList.size(); z++) {
                            if (((MenuActivity)getActivity()).giftList.get(z).getSelected() && !TextUtils.isEmpty(((MenuActivity)getActivity()).giftList.get(z).getVerify_gift_card()) && ((MenuActivity)getActivity()).giftList.get(z).getVerify_gift_card().equalsIgnoreCase("No")) {
                                check = true;
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(s) && check) {
                        submitGiftCard.setTextColor(getResources().getColor(R.color.white));
                        submitGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                    } else {
                        submitGiftCard.setTextColor(Color.BLACK);
                        submitGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    }

                }

                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Same cents-style reformatting for the gift card payment amount.
                edtGiftPaymentAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                edtGiftPaymentAmount.setText("");
                edtGiftPaymentAmount.append(df.format(percentage));

                edtGiftPaymentAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitGiftCard.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edtGiftPaymentAmount.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                String url = "";
                boolean isSeatNumber = false;
                TicketItem selectedItem = null;
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    selectedItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (selectedItem.isSelected() && selectedItem.isSeatHeader()) {
                        isSeatNumber = true;
                        break;
                    }
                }
                if (isSeatNumber) {
                    if (selectedItem.getSeatNum().contains("Seat")) {
                        StringBuilder seats = new StringBuilder();
                        int totalSeats = 0;
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (item.isSelected() && item.isSeatHeader()) {
                                totalSeats++;
                                if (seats.toString().equals("")) {
                                    seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                } else {
                                    seats.append(",");
                                    seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                }
                            }
                        }
                        getMenuActivity().seatPrint = seats.toString();
                        StringBuilder seatPaymentDetails = new StringBuilder();
                        double amount = Utils.parseDouble(edtGiftPaymentAmount.getText().toString()) / ((double) totalSeats);
                        for (int i = 0; i < totalSeats; i++) {
                            if (seatPaymentDetails.toString().equals("")) {
                                seatPaymentDetails.append(df.format(amount));
                            } else {
                                seatPaymentDetails.append(",");
                                seatPaymentDetails.append(df.format(amount));
                            }
                        }
                        url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                                + seatPaymentDetails + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount="
                                + edtGiftPaymentAmount.getText().toString() + "&gift_certificate=" + edtGiftCardNum.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                    } else {
                        StringBuilder split = new StringBuilder();
                        int totalSeats = 0;
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (item.isSelected() && item.isSeatHeader()) {
                                totalSeats++;
                                if (split.toString().equals("")) {
                                    split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                } else {
                                    split.append(",");
                                    split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                }
                            }
                        }
                        getMenuActivity().splitPrint = split.toString();
                        StringBuilder seatPaymentDetails = new StringBuilder();
                        double amount = Utils.parseDouble(edtGiftPaymentAmount.getText().toString()) / ((double) totalSeats);
                        for (int i = 0; i < totalSeats; i++) {
                            if (seatPaymentDetails.toString().equals("")) {
                                seatPaymentDetails.append(df.format(amount));
                            } else {
                                seatPaymentDetails.append(",");
                                seatPaymentDetails.append(df.format(amount));
                            }
                        }
                        url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails + "&client_id="
                                + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + edtGiftPaymentAmount.getText().toString()
                                + "&gift_certificate=" + edtGiftCardNum.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                    }
                } else {
                    url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                            ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                            + "&items_taxexempt=&notes=&payment_amount=" + edtGiftPaymentAmount.getText().toString()
                            + "&gift_certificate=" + edtGiftCardNum.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                }

                double balance = 0.0;
                if (isSeatNumber) {
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (item.isSeatHeader() && item.isSelected()) {
                            balance = balance + Utils.parseDouble(item.getAmount_due());
                        }
                    }
                } else {
                    balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                }
                // The gift card payment is capped by the seat or ticket amount due.
                if (Utils.parseDouble(edtGiftPaymentAmount.getText().toString()) > balance) {
                    Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("TAX_DEBUG", "init: 2349 " + url);
                    insertPayment(url);
                }
            }
        });
        // For Store Credit
        final Button submitStoreCredit = v.findViewById(R.id.btnSubmitStoreCredit);

        final EditText storeCreditBalance = edtSCBalance;
        final EditText storeCreditPayment = edtSCPaymentAmount;
        edtSCNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Store credit submit needs number, balance and amount all filled.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(storeCreditBalance.getText()) && !TextUtils.isEmpty(storeCreditPayment.getText())) {
                    submitStoreCredit.setTextColor(getResources().getColor(R.color.white));
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitStoreCredit.setTextColor(Color.BLACK);
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        final EditText edtStorePayment = edtSCPaymentAmount;
        storeCreditBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtSCNumber.getText()) && !TextUtils.isEmpty(edtStorePayment.getText())) {
                    submitStoreCredit.setTextColor(getResources().getColor(R.color.white));
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitStoreCredit.setTextColor(Color.BLACK);
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtStorePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtSCNumber.getText()) && !TextUtils.isEmpty(storeCreditBalance.getText())) {
                    submitStoreCredit.setTextColor(getResources().getColor(R.color.white));
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitStoreCredit.setTextColor(Color.BLACK);
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Same cents-style reformatting for the store credit payment amount.
                edtStorePayment.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                edtStorePayment.setText("");
                edtStorePayment.append(df.format(percentage));

                edtStorePayment.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitStoreCredit.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edtSCPaymentAmount.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&payment_amount=" + edtSCPaymentAmount.getText().toString()
                        + "&check_number=" + edtSCNumber.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                // Store credit is checked against the whole ticket balance and sent with seat=99.
                if (Utils.parseDouble(edtSCPaymentAmount.getText().toString()) > Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""))) {
                    Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("TAX_DEBUG", "init: 2459 " + url);
                    insertPayment(url);
                }
            }
        });

        // For Purchase Gift Card
        final Button btnSubmitPurchaseGiftCard = v.findViewById(R.id.btnSubmitPurchaseGift);

        final TextView PurchaseGiftID = edtGCNumber;
        final TextView PurchaseStartDate = edtStartDate;
        final TextView PurchaseEndDate = edtEndDate;
        final EditText purchasePayment = edtGCPayment;

        // Purchase submit is highlighted only when a certificate number and an amount are present.
        edtGCNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(purchasePayment.getText())) {
                    btnSubmitPurchaseGiftCard.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitPurchaseGiftCard.setTextColor(Color.BLACK);
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        purchasePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(PurchaseGiftID.getText())) {
                    btnSubmitPurchaseGiftCard.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitPurchaseGiftCard.setTextColor(Color.BLACK);
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Same cents-style reformatting for the gift card purchase amount.
                purchasePayment.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                purchasePayment.setText("");
                purchasePayment.append(df.format(percentage));

                purchasePayment.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmitPurchaseGiftCard.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(purchasePayment.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                // The purchase sends its start and end dates and the certificate number shown in
                // the layout.
                String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&gratuity=&payment_amount=" + purchasePayment.getText().toString()
                        + "&gc_start_date=" + PurchaseStartDate.getText().toString() + "&gc_end_date=" + PurchaseEndDate.getText().toString()
                        + "&gift_certificate=" + PurchaseGiftID.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                Log.d("TAX_DEBUG", "init: 2549 " + url);
                insertPayment(url);
            }
        });
        // For Gratuity
        btnSubmitGratuity.setOnClickListener(view -> {
            // This one-shot flag blocks a second submit while a gratuity is in flight. In this
            // method it is set back to true only when manager approval is denied.
            if (isSubmitGratuityClickable) {
                isSubmitGratuityClickable = false;
                // Both percent and amount must be filled. Otherwise the flag is not reset here.
                if (!TextUtils.isEmpty(gratuityAmount.getText()) && !TextUtils.isEmpty(percent.getText())) {
                    StringBuilder paymentIds = new StringBuilder();
                    if (((MenuActivity)getActivity()).gratuityList != null) {
                        for (QuickShow item : ((MenuActivity)getActivity()).gratuityList) {
                            if (item.getSelected()) {
                                paymentIds.append(item.getId());
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(paymentIds.toString())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(gratuityAmount.getText())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                    } else {
                        String url;
                        boolean isSeatNumber = false;
                        TicketItem selectedItem = null;
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            selectedItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (selectedItem.isSelected() && selectedItem.isSeatHeader()) {
                                isSeatNumber = true;
                                break;
                            }
                        }
                        if (isSeatNumber) {
                            if (selectedItem.getSeatNum().contains("Seat")) {
                                StringBuilder seats = new StringBuilder();
                                int totalSeats = 0;
                                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                    TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                    if (item.isSelected() && item.isSeatHeader()) {
                                        totalSeats++;
                                        if (seats.toString().equals("")) {
                                            seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        } else {
                                            seats.append(",");
                                            seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        }
                                    }
                                }
                                getMenuActivity().seatPrint = seats.toString();
                                StringBuilder seatPaymentDetails = new StringBuilder();
                                double amount = Utils.parseDouble(gratuityAmount.getText().toString()) / ((double) totalSeats);
                                for (int i = 0; i < totalSeats; i++) {
                                    if (seatPaymentDetails.toString().equals("")) {
                                        seatPaymentDetails.append(df.format(amount));
                                    } else {
                                        seatPaymentDetails.append(",");
                                        seatPaymentDetails.append(df.format(amount));
                                    }
                                }
                                url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                                        + seatPaymentDetails + "&client_id=&items_taxexempt=&notes=&payment_amount=" + gratuityAmount.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                            } else {
                                StringBuilder split = new StringBuilder();
                                int totalSeats = 0;
                                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                    TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                    if (item.isSelected() && item.isSeatHeader()) {
                                        totalSeats++;
                                        if (split.toString().equals("")) {
                                            split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        } else {
                                            split.append(",");
                                            split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        }
                                    }
                                }
                                getMenuActivity().splitPrint = split.toString();
                                StringBuilder seatPaymentDetails = new StringBuilder();
                                double amount = Utils.parseDouble(gratuityAmount.getText().toString()) / ((double) totalSeats);
                                for (int i = 0; i < totalSeats; i++) {
                                    if (seatPaymentDetails.toString().equals("")) {
                                        seatPaymentDetails.append(df.format(amount));
                                    } else {
                                        seatPaymentDetails.append(",");
                                        seatPaymentDetails.append(df.format(amount));
                                    }
                                }
                                url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails
                                        + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + gratuityAmount.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                            }
                        } else {
                            url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                    ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                                    + "&items_taxexempt=&notes=&payment_amount=" + gratuityAmount.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                        }

                        double balance = 0.0;
                        if (isSeatNumber) {
                            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                if (item.isSeatHeader() && item.isSelected()) {
                                    balance = balance + Utils.parseDouble(item.getAmount_due());
                                }
                            }
                        } else {
                            balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                        }
                        if (Utils.parseDouble(gratuityAmount.getText().toString()) > balance) {
                            Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                        } else {
                            // When the employee lacks adjustment rights and the setting asks for a
                            // manager, the payment is sent only after the manager check returns a
                            // positive status.
                            if (sm.getAdjustment().equalsIgnoreCase("No") && sm.getManagerReqAdjustment().equalsIgnoreCase("Yes")) {
                                ((MenuActivity)getActivity()).showManagerAccessDialog(false, false, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        if (((MenuActivity)getActivity()).mRespManagerAccess != null && ((MenuActivity)getActivity()).mRespManagerAccess.getStatus()) {
                                            insertPayment(url);
                                        } else {
                                            isSubmitGratuityClickable = true;
                                        }
                                    }
                                });
                            } else {
                                Log.d("TAX_DEBUG", "init: 2678 " + url);
                                insertPayment(url);
                            }
                        }
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_gratuity), Toast.LENGTH_SHORT).show();
                }
            } else {
                Timber.e("CANT CLICK THIS ");
            }

        });

        // Check code
        final EditText checkNumber = edtCheckNumber;

        final RecyclerView roomClients = roomChargeClients;

        final EditText finalRoomNumberCashClick = checkNumber;
        final TextView finalInfoForClientTextBox = edtRoomChargeClient;
        btnSearchChargeRoom.setOnClickListener(view -> {

            // A room number is needed before searching. The result list and client label are
            // filled by searchClientByRoom.
            if (TextUtils.isEmpty(checkNumber.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_rom), Toast.LENGTH_SHORT).show();
            } else {
                if (((MenuActivity)getActivity()) != null) {
                    ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment("Searching...");
                }
                searchClientByRoom(finalRoomNumberCashClick.getText().toString(), roomClients, finalInfoForClientTextBox);
            }

        });

        // For Check
        final Button submitCheck = v.findViewById(R.id.btnSubmitCheck);
        final EditText checkAmount = edtCheckAmount;

        // Check submit is highlighted only when both amount and room number are present.
        checkAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(checkNumber.getText().toString())) {
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.orange));
                    submitCheck.setTextColor(Color.WHITE);
                } else {
                    submitCheck.setTextColor(Color.BLACK);
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                // This field has no empty-text early return. An empty field goes through the same
                // path, parses as 0 and shows ".00".
                checkAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                checkAmount.setText("");
                checkAmount.append(df.format(percentage));

                checkAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Setting the text runs the watcher above, which re-reads the digits as cents. "25.00"
        // becomes "2500" and then 25.00, so the prefilled value is kept.
        checkAmount.setText(String.format("%.2f", Double.valueOf(getMenuActivity().amountToPay)));
        final EditText checkNumEdit = checkNumber;

        checkNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(checkAmount.getText().toString())) {
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.orange));
                    submitCheck.setTextColor(Color.WHITE);
                } else {
                    submitCheck.setTextColor(Color.BLACK);
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This is set after the watcher is attached, so the submit colour already reflects the
        // prefilled room number.
        checkNumEdit.setText(getMenuActivity().clientRoomNumber);
        submitCheck.setOnClickListener(view -> {
            Timber.d("DISCOUNTDEBUG: button submit check clicked");
                if (TextUtils.isEmpty(checkAmount.getText())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(clientRoomChargeId)){
                    Toast.makeText(getContext(), getString(R.string.label_please_select_client), Toast.LENGTH_SHORT).show();
                }else {
                    StringBuilder paymentIds = new StringBuilder();
                    if (((MenuActivity)getActivity()).checkList != null) {
                        for (QuickShow item : ((MenuActivity)getActivity()).checkList) {
                            if (item.getSelected()) {
                                paymentIds.append(item.getId());
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(paymentIds.toString())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(checkNumber.getText())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                    } else {
                        String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                                + "&items_taxexempt=&notes=&payment_amount=" + checkAmount.getText().toString()
                                + "&check_number=" + checkNumber.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                        if (Utils.parseDouble(checkAmount.getText().toString()) > Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""))) {
                            Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                        } else {
                            // The room charge flag and amount are stored before sending, and a
                            // progress dialog is shown for the request.
                            if(((MenuActivity) getActivity()) != null) {
                                ((MenuActivity) getActivity()).isRoomCharge = true;
                            }
                            gcMpAmount = checkAmount.getText().toString();

                            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment("Sending Payment...");
                            Log.d("TAX_DEBUG", "init: 2799 " + url);
                            insertPayment(url);

                        }
                    }
                }
        });

        // Search by store credit or gift card number
        final EditText edtGCNum = edtSCNumber;
        edtGCNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a lookup. The trimmed number is sent
                // with type "Store+Credit".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtGCNum.getText())) {
                        getGiftCertificateDetail(edtGCNum.getText().toString().trim(), v, "Store+Credit");
                    }
                    return true;
                }
                return false;
            }
        });
        final EditText gcNumber = edtGiftCardNum;
        gcNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Same search-action lookup for gift cards, sent with type "Gift+Card".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(gcNumber.getText())) {
                        getGiftCertificateDetail(gcNumber.getText().toString().trim(), v, "Gift+Card");
                    }
                    return true;
                }
                return false;
            }
        });

        ImageButton btnSearchStoreCredit = v.findViewById(R.id.btnSearchStoreCredit);
        btnSearchStoreCredit.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(edtGCNum.getText())) {
                getGiftCertificateDetail(edtGCNum.getText().toString().trim(), v, "Store+Credit");
            }
        });

        ImageButton btnSearchGiftCard = v.findViewById(R.id.btnSearchGiftCard);
        btnSearchGiftCard.setOnClickListener(view -> {
            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>looking for giftcard...1");
            if (!TextUtils.isEmpty(gcNumber.getText())) {
                getGiftCertificateDetail(gcNumber.getText().toString().trim(),v,"Gift+Card");
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>looking for giftcard...2 with number "+gcNumber.getText().toString().trim());
            }
        });


        // Dates use MM/dd/yyyy in the US locale. The pickers below split on "/" and rely on this
        // order.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        String start = dateFormatter.format(new Date());
        PurchaseStartDate.setText(start);

        Calendar calendar = Calendar.getInstance();
        // The purchased card's end date defaults to one year after today.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        String PurchaseEnd = dateFormatter.format(calendar.getTime());
        PurchaseEndDate.setText(PurchaseEnd);

        PurchaseStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] parts = PurchaseStartDate.getText().toString().split("/");
                // DatePickerDialog months start at 0, so 1 is subtracted. A text not in MM/dd/yyyy
                // form would fail to parse here.
                int month = Integer.parseInt(parts[0]) - 1;
                int day = Integer.parseInt(parts[1]);
                int year = Integer.parseInt(parts[2]);
                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Converts back from a zero-based month and pads it to two digits. March 5
                        // becomes "03/05/yyyy".
                        int month = monthOfYear + 1;
                        String month_str;
                        String dayofMonth_str;
                        if (month < 10) {
                            month_str = "0" + String.valueOf(month);
                        } else {
                            month_str = String.valueOf(month);
                        }
                        if (dayOfMonth < 10) {
                            dayofMonth_str = "0" + String.valueOf(dayOfMonth);
                        } else {
                            dayofMonth_str = String.valueOf(dayOfMonth);
                        }
                        String result = month_str + "/" + dayofMonth_str + "/" + year;
                        PurchaseStartDate.setText(result);
                        PurchaseStartDate.refreshDrawableState();
                    }
                }, year, month, day);
                dpd.show();
            }
        });


        PurchaseEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] parts = PurchaseEndDate.getText().toString().split("/");
                // Same zero-based month conversion for the end date.
                int month = Integer.parseInt(parts[0]) - 1;
                int day = Integer.parseInt(parts[1]);
                int year = Integer.parseInt(parts[2]);
                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Same padding, so the end date keeps the MM/dd/yyyy form the parser
                        // expects.
                        int month = monthOfYear + 1;
                        String month_str;
                        String dayofMonth_str;
                        if (month < 10) {
                            month_str = "0" + String.valueOf(month);
                        } else {
                            month_str = String.valueOf(month);
                        }
                        if (dayOfMonth < 10) {
                            dayofMonth_str = "0" + String.valueOf(dayOfMonth);
                        } else {
                            dayofMonth_str = String.valueOf(dayOfMonth);
                        }
                        String result = month_str + "/" + dayofMonth_str + "/" + year;
                        PurchaseEndDate.setText(result);
                        PurchaseEndDate.refreshDrawableState();
                    }
                }, year, month, day);
                dpd.show();
            }
        });
    }
}
