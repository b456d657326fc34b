package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    // region Bound Fields
    @BindView(R.id.btnCreditCard) Button btnCreditCard;
    @BindView(R.id.btnSend) public Button btnSend;
    @BindView(R.id.btnSendAndNew) public Button btnSendAndNew;
    @BindView(R.id.btnOptions) public Button btnOption;
    @BindView(R.id.btnPayment) Button btnPayment;
    @BindView(R.id.btnTapPoint) public Button btnTapPoint;
    @BindView(R.id.txtStatus) TextView txtStatus;
    @BindView(R.id.btnTerminal1) public Button btnQuickPoint1;
    @BindView(R.id.btnTerminal2) public Button btnQuickPoint2;
    // endregion
    // region Other Fields
    SessionManager sm;
    DatapointService datapointService;
    public ItemAdapter mItemAdapter;
    public boolean payClickable;
    public String mUniqueId;
    public TicketPayments currentPayment;
    public ArrayList<NewEmployeePojo> orderList;
    public String fromOptionsPaymentTransferAmount;
    public boolean isPaymentTransfer;
    public String mTicket;
    public ArrayList<TicketPayments> mItemPaymentList;
    ModifierSelectedAdapter modifierSelectedAdapter;
    String response;
    Handler mDialogInteractionHandler;
    public boolean firstTime;
    private String amount;
    // endregion

    private void disablePayment() {
        // Colours and icons change together with the enabled flag, so a disabled button also looks
        // disabled.
        btnPayment.setEnabled(false);
        btnPayment.setTextColor(getResources().getColor(R.color.light_gray));
        btnPayment.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnPayment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_payment_disabled, 0, 0);
        // QuickPoint 1 is left as it was only on a PAX device with no network connection. In every
        // other case it is greyed out.
        if (haveNetworkConnection() || !Build.MANUFACTURER.equals("PAX")) {
            btnQuickPoint1.setEnabled(false);
            btnQuickPoint1.setTextColor(getResources().getColor(R.color.light_gray));
            btnQuickPoint1.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            // PAX devices and the E800, E700 and E500 models keep the card-insert icon whether the
            // button is enabled or disabled.
            if (Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500"))
                btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);
            else
                btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_terminal_disabled, 0, 0);
        }

        btnQuickPoint2.setEnabled(false);
        btnQuickPoint2.setTextColor(getResources().getColor(R.color.light_gray));
        btnQuickPoint2.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnQuickPoint2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_term_2_disabled, 0, 0);

        btnTapPoint.setEnabled(false);
        btnTapPoint.setTextColor(getResources().getColor(R.color.light_gray));
        btnTapPoint.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnTapPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_tappoint_disabled, 0, 0);

    }

    private void enablePayment() {
        btnPayment.setEnabled(true);
        btnPayment.setTextColor(getResources().getColor(R.color.white));
        btnPayment.setBackgroundColor(getResources().getColor(R.color.orange));
        btnPayment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_payment, 0, 0);

        btnQuickPoint1.setEnabled(true);
        btnQuickPoint1.setTextColor(getResources().getColor(R.color.white));
        btnQuickPoint1.setBackgroundColor(getResources().getColor(R.color.green));
        // The same device test as in disablePayment picks the card-insert icon.
        if (Build.MANUFACTURER.equals("PAX") || Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500"))
            btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);
        else
            btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_terminal, 0, 0);

        btnQuickPoint2.setEnabled(true);
        btnQuickPoint2.setTextColor(getResources().getColor(R.color.white));
        btnQuickPoint2.setBackgroundColor(getResources().getColor(R.color.green));
        btnQuickPoint2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_term_2, 0, 0);

        btnTapPoint.setEnabled(true);
        btnTapPoint.setTextColor(getResources().getColor(R.color.white));
        btnTapPoint.setBackgroundColor(getResources().getColor(R.color.green));
        btnTapPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_tappoint, 0, 0);

    }

    /**
     * Send, send-and-new and credit card are always greyed out here, while payment depends on the
     * ticket status.
     */
    public void disableButtons() {
        Timber.tag("MenuButton").i("Disable Buttons");
        btnSend.setEnabled(false);
        btnSend.setTextColor(getResources().getColor(R.color.light_gray));
        btnSend.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnSend.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send_disabled, 0, 0);

        btnSendAndNew.setEnabled(false);
        btnSendAndNew.setTextColor(getResources().getColor(R.color.light_gray));
        btnSendAndNew.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnSendAndNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send_disabled, 0, 0);

        // payment stays available unless the ticket is closed
        if (txtStatus.getText().toString().equalsIgnoreCase(getString(R.string.status_closed)) && !txtStatus.getText().toString().equalsIgnoreCase(getString(R.string.status_cancelled)) && !txtStatus.getText().toString().equalsIgnoreCase("Merged")) {
            Timber.tag(TAG).v("Pay Click False");
            disablePayment();
        } else {
            Timber.tag(TAG).v("Pay Click True");
            payClickable = true;
            enablePayment();
        }

        btnCreditCard.setEnabled(false);
        btnCreditCard.setTextColor(getResources().getColor(R.color.light_gray));
        btnCreditCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnCreditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_credit_card_disabled, 0, 0);

    }

    /**
     * Unlike disableButtons, this disables payment and options regardless of the ticket status. It
     * does not change payClickable.
     */
    public void disableAllButtons() {
        Timber.tag("MenuButton").i("Disable Buttons");
        btnSend.setEnabled(false);
        btnSend.setTextColor(getResources().getColor(R.color.light_gray));
        btnSend.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnSend.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send_disabled, 0, 0);

        btnSendAndNew.setEnabled(false);
        btnSendAndNew.setTextColor(getResources().getColor(R.color.light_gray));
        btnSendAndNew.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnSendAndNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send_disabled, 0, 0);

        disablePayment();
        btnCreditCard.setEnabled(false);
        btnCreditCard.setTextColor(getResources().getColor(R.color.light_gray));
        btnCreditCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnCreditCard.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_credit_card_disabled, 0, 0);

        btnOption.setEnabled(false);
        btnOption.setTextColor(getResources().getColor(R.color.light_gray));
        btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        // The options button reuses the disabled credit-card icon.
        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_credit_card_disabled, 0, 0);
    }

    // OpenTicket List API
    public void getOpenTickets(final Handler handler) {
        // Any activity-level dialog still showing is closed before the progress dialog replaces
        // it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        showProgressDialogFragment(getString(R.string.msg_getting_tickets));
        datapointService.getPosTickets(sm.getAPIToken(), sm.getLocationId(), sm.getpin(), sm.getTermialID())
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        closeProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                String res = response.body();
                                if (res != null) {
                                    // The body is cut after the first ">" so that any leading
                                    // markup before the JSON is dropped. If there is no ">",
                                    // indexOf gives -1 and the whole string is parsed.
                                    String json = res.substring(res.indexOf(">") + 1);
                                    JSONObject mainresponse = new JSONObject(json);
                                    Gson gson = new Gson();
                                    // An error reply is recognised by "ResponseCode" appearing
                                    // anywhere in the raw body. Its ResponseMessage is shown
                                    // instead of a ticket list.
                                    if (res.contains("ResponseCode")) {
                                        String status = mainresponse.getString("ResponseMessage");
                                        showToastMessage(status);
                                    } else {
                                        JSONArray elements = mainresponse.getJSONArray("elements");
                                        String strRes = elements.toString();
                                        Type type = new TypeToken<List<NewEmployeePojo>>() {
                                        }.getType();
                                        // orderList is replaced by the parsed elements. The
                                        // caller's handler is signalled only when at least one
                                        // ticket came back, so an empty list shows nothing.
                                        orderList = gson.fromJson(strRes, type);
                                        if (orderList != null && orderList.size() > 0) {
                                            handler.sendEmptyMessage(0);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        closeProgressDialog();
                    }
                });
    }

    // Payment Transfer Dialog
    // with Payment Id, and open ticket list
    public void showPaymentTransferDialog(final String paymentId) {
        // The amount to move defaults to 0. It is taken from fromOptionsPaymentTransferAmount only
        // in payment-transfer mode.
        Double amount = 0d;
        Timber.tag("PriceDebug").d(">>>>>>>>>>>>>>>>>>>>>showPaymentTransferDialog() with paymentid " + paymentId + " isPaymentTransfer" + isPaymentTransfer);
        final Dialog dialog = new InteractiveDialog(this, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_payment_transfer);
        if (isPaymentTransfer) {
            TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            txtTitle.setText("Payment Transfer");
            amount = Utils.parseDouble(fromOptionsPaymentTransferAmount);
        }

        dialog.setCancelable(true);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerTicket);
        // The spinner is backed directly by orderList, so it lists the tickets from the last
        // getOpenTickets call.
        ArrayAdapter orderListAdapter = new ArrayAdapter<NewEmployeePojo>(this, R.layout.spinner_item, orderList);
        orderListAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
        spinner.setAdapter(orderListAdapter);
        Button btnUpdate = (Button) dialog.findViewById(R.id.btnUpdate);
        // This effectively final copy lets the click lambda read the amount.
        Double finalAmount = amount;
        btnUpdate.setOnClickListener(view -> {
            // Moving a payment onto the ticket it already belongs to is rejected.
            if (orderList.get(spinner.getSelectedItemPosition()).getOmnivore_tickets_id().equals(mUniqueId)) {
                Toast.makeText(MenuActivity.this, getString(R.string.msg_please_select_diferent_ticket), Toast.LENGTH_SHORT).show();
            } else {
                if (MenuActivity.this.dialog != null && MenuActivity.this.dialog.isShowing()) {
                    MenuActivity.this.dialog.dismiss();
                }
                //get due
                String due = orderList.get(spinner.getSelectedItemPosition()).getDue();
                Timber.d(">>>>>>due amount for ticket to transfer to is " + due);
                Double dueD = Utils.parseDouble(due);
                // This is the surplus over the target ticket's due amount. For example, moving
                // 30.00 onto a ticket due 25.00 leaves 5.00, which leads to the refund dialog. A
                // surplus of zero or less goes straight to the transfer call. Outside transfer
                // mode the amount is 0, so only a negative due produces a surplus.
                Double overAmount = finalAmount - dueD;
                Timber.d(">>>>>>over amount for is " + overAmount);

                if (overAmount > 0) {
                    Timber.d(">>>>>>in descrepency block");
                    // The surplus is formatted with US decimals so it always uses a dot, for
                    // example "5.00".
                    String overAmountString = String.format(Locale.US, "%.2f", overAmount);
                    // amount to transfer exceeds the target ticket's due: offer a refund of the difference
                    if (MenuActivity.this.dialog != null && MenuActivity.this.dialog.isShowing()) {
                        MenuActivity.this.dialog.dismiss();
                    }
                    // The refund dialog takes the activity-level dialog slot, so a later
                    // getOpenTickets or transfer click can close it.
                    MenuActivity.this.dialog = new Dialog(MenuActivity.this);
                    MenuActivity.this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    MenuActivity.this.dialog.setContentView(R.layout.layout_refund_amount_dialog);
                    MenuActivity.this.dialog.setCancelable(true);
                    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                    LinearLayout layout = MenuActivity.this.dialog.findViewById(R.id.action_layout);
                    layout.setOnClickListener(v -> {
                        Timber.d("paymentcheck customback clicked");
                        MenuActivity.this.dialog.dismiss();
                    });
                    TextView txtOverPaidAmount = MenuActivity.this.dialog.findViewById(R.id.txtOverAmount);
                    TextView txtTicket = MenuActivity.this.dialog.findViewById(R.id.txtTicketNumber);
                    Button btnCancelBack = MenuActivity.this.dialog.findViewById(R.id.btnCancelBack);
                    Button btnOkBack = MenuActivity.this.dialog.findViewById(R.id.btnOkBack);
                    txtOverPaidAmount.setText(MenuActivity.this.getString(R.string.over_paid_amount, overAmountString));
                    txtTicket.setText(MenuActivity.this.getString(R.string.ticket_number_refund, mTicket));
                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>overpaid amount = " + overAmount);
                    double overPaidAmount = 0.0;
                    try {
                        overPaidAmount = overAmount;
                        Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>overpaid amount double = " + overPaidAmount);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String overPaidAmountString = String.format(Locale.US, "%.2f", overPaidAmount);
                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>overpaid amount string = " + overPaidAmountString);
                    btnCancelBack.setOnClickListener(view1 -> {
                        MenuActivity.this.dialog.dismiss();
                    });
                    btnOkBack.setOnClickListener(vv -> {
                        // On an Ingenico reader no refund is attempted; only the connect prompt is
                        // shown.
                        if (sm.getManufacturer().equals("Ingenico")) {
                            for (int i = 0; i < mItemPaymentList.size(); i++) {
                                if (mItemPaymentList.get(i).equals(currentPayment)) {
                                    break;
                                }
                            }
                            showAlertMessage("Please connect the reader device.");
                        } else {
                            // An API refund type removes the surplus through the item adapter.
                            // Other refund types fall through with no call.
                            if (!TextUtils.isEmpty(currentPayment.getRefundType()) && currentPayment.getRefundType().equalsIgnoreCase("api")) {
                                Runnable runnable = () -> {
                                    Timber.tag("FULLREFUND").v("full refund 3 triggered ");
                                    // The overpaid string and "yes" are passed with the current
                                    // payment. On success the transfer dialog is reopened for the
                                    // same payment id, so the transfer can continue.
                                    mItemAdapter.removeApiPayment(paymentId, overPaidAmountString, new retrofit2.Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                            if (response.isSuccessful()) {
                                                try {
                                                    String res = response.body();
                                                    if (res != null) {
                                                        res = res.substring(res.indexOf(">") + 1);
                                                        JSONObject mainresponse = new JSONObject(res);
                                                        if (res.contains("ResponseCode")) {
                                                            String status = mainresponse.getString("ResponseMessage");
                                                            showToastMessage(status);
                                                            closeProgressDialog();
                                                        } else {
                                                            String status = mainresponse.getString("status");
                                                            if (status.equals("success")) {
                                                                Timber.tag(TAG).v("successfully removed api type payment");
                                                                showPaymentTransferDialog(paymentId);
                                                            } else {
                                                                showToastMessage(getString(R.string.msg_ticket_not_found));
                                                                closeProgressDialog();
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    closeProgressDialog();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                            // On network failure, password() runs before the
                                            // progress dialog closes.
                                            password();
                                            closeProgressDialog();

                                        }
                                    }, "yes", currentPayment);
                                };
                                runnable.run();
                            } else if (Build.MANUFACTURER.equalsIgnoreCase("AMP")) {
                            }
                        }
                        // The refund dialog closes right after the click in every branch. The API
                        // call's result arrives later.
                        MenuActivity.this.dialog.dismiss();
                    });
                    MenuActivity.this.dialog.show();
                } else {
                    Timber.d(">>>>>>HITTING ELSE BLOCK FOR TRANSFER");
                    showProgressDialogFragment(getString(R.string.msg_trasfering));
                    // The transfer moves paymentId to the selected ticket's id on this terminal.
                    datapointService.posTransferTicket(sm.getAPIToken(), sm.getLocationId(), paymentId,
                            orderList.get(spinner.getSelectedItemPosition()).getOmnivore_tickets_id(), sm.getTermialID()).enqueue(new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            closeProgressDialog();
                            if (response.isSuccessful()) {
                                try {
                                    String res = response.body();
                                    if (res != null) {
                                        res = res.substring(res.indexOf(">") + 1);
                                        JSONObject mainresponse = new JSONObject(res);
                                        if (res.contains("ResponseCode")) {
                                            String status = mainresponse.getString("ResponseMessage");
                                            showToastMessage(status);
                                        } else {
                                            String status = mainresponse.getString("status");
                                            if (status.equals("success")) {
                                                // Only a cash payment triggers reloading the items
                                                // after a successful transfer.
                                                if (currentPayment.getPaymentType().equalsIgnoreCase("Cash"))
                                                    getItems();
                                            } else {
                                                showToastMessage(getString(R.string.msg_ticket_not_found));
                                            }
                                        }
                                        // This closes the transfer dialog itself, not the
                                        // activity-level one. It runs only when a body was
                                        // returned and parsed.
                                        dialog.dismiss();

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            closeProgressDialog();
                        }
                    });
                }
            }
        });

        dialog.show();
    }

    final void showModAmountDialog(final ModifierDetailPojo itemModifier) {

        final Dialog dialog = new InteractiveDialog(this, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_mod_amount);
        dialog.setCancelable(true);

        EditText nameText;
        nameText = dialog.findViewById(R.id.name);
        nameText.setText(itemModifier.getName());
        final EditText myPrice = dialog.findViewById(R.id.amount);
        // The field starts as the symbol plus the stored unit price.
        myPrice.setText(sm.getSymbol() + itemModifier.getPrice_per_unit());
        // The system keyboard is hidden because entry goes through the on-screen digit keys.
        hideKeyboard(myPrice.getWindowToken());

        TextView key1 = dialog.findViewById(R.id.anti_theft_t9_key_1);
        TextView key2 = dialog.findViewById(R.id.anti_theft_t9_key_2);
        TextView key3 = dialog.findViewById(R.id.anti_theft_t9_key_3);
        TextView key4 = dialog.findViewById(R.id.anti_theft_t9_key_4);
        TextView key5 = dialog.findViewById(R.id.anti_theft_t9_key_5);
        TextView key6 = dialog.findViewById(R.id.anti_theft_t9_key_6);
        TextView key7 = dialog.findViewById(R.id.anti_theft_t9_key_7);
        TextView key8 = dialog.findViewById(R.id.anti_theft_t9_key_8);
        TextView key9 = dialog.findViewById(R.id.anti_theft_t9_key_9);
        TextView key0 = dialog.findViewById(R.id.anti_theft_t9_key_0);
        TextView backSpace = dialog.findViewById(R.id.anti_theft_t9_key_backspace);
        LinearLayout backSpaceLayout = dialog.findViewById(R.id.back_space);

        // firstTime is reset each time the dialog opens. The first digit key pressed replaces the
        // prefilled price with "$0.00" instead of appending to it, and later presses append.
        firstTime = true;

        // The ten digit keys differ only in the digit they append. Each one goes through the same
        // firstTime check.
        key1.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("1");
        });

        key2.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("2");
        });

        key3.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("3");
        });

        key4.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("4");
        });

        key5.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("5");
        });

        key6.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("6");
        });

        key7.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("7");
        });

        key8.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("8");
        });

        key9.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("9");
        });

        key0.setOnClickListener(v -> {
            if (firstTime) {
                myPrice.setText(("$0.00"));
            }
            firstTime = false;
            myPrice.append("0");
        });

        // Backspace removes one character from the raw text, including the symbol or dot. An empty
        // field is left alone. The text key and its surrounding layout both do this.
        backSpace.setOnClickListener(v -> {
            String currentVal = myPrice.getText().toString();
            if (currentVal.length() > 0) {
                myPrice.setText(new StringBuilder(currentVal).deleteCharAt(currentVal.length() - 1).toString());
            }
        });

        backSpaceLayout.setOnClickListener(v -> {
            String currentVal = myPrice.getText().toString();
            if (currentVal.length() > 0) {
                myPrice.setText(new StringBuilder(currentVal).deleteCharAt(currentVal.length() - 1).toString());
            }
        });

        Button done = dialog.findViewById(R.id.btnSubmit);


        myPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Double cost = 0d;
                if (s.length() > 0) {
                    // Submit is enabled on the first non-empty change and is never disabled again
                    // here, even if the field is later emptied.
                    done.setEnabled(true);
                    done.setTextColor(getResources().getColor(R.color.white));
                    done.setBackgroundColor(getResources().getColor(R.color.orange));
                }
                myPrice.removeTextChangedListener(this);
                // The watcher removes itself before rewriting the field, so the setText("") and
                // append() below do not fire this callback again and loop.
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                // The shown text is treated as a count of cents. The currency symbol and every dot
                // are stripped, the remaining digits are parsed, and the result is divided by 100.
                // For example, "$12.34" followed by a typed "5" becomes "$12.345", then "12345",
                // then 123.45.
                String mytext = s.toString();
                mytext = mytext.replace(sm.getSymbol(), "");
                mytext = mytext.replace(".", "");
                // A lone "." has no digits to parse, so it maps to zero.
                if (s.toString().equals(".")) {
                    cost = 0d;
                } else {
                    cost = Utils.parseDouble(mytext);
                }
                // DecimalFormat "#.##" drops trailing zeros and writes no symbol. So 1.50 is shown
                // as "1.5" and 3.00 as "3", and the symbol is not added back.
                Double value = cost / 100;
                myPrice.setText("");
                myPrice.append(df.format(value));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        Button cancel = dialog.findViewById(R.id.btnClose);
        cancel.setOnClickListener(v -> dialog.dismiss());

        done.setOnClickListener(v -> {

            Timber.tag("MODDEBUG").v("setting price per unit 16");
            String priceValue = myPrice.getText().toString();
            // The stored price is the field text with the currency symbol removed. It keeps
            // whatever form the watcher last left, for example "12.3".
            priceValue = priceValue.replace(sm.getSymbol(), "");
            itemModifier.setPrice_per_unit(priceValue);

            // The quantity is parsed and written back, so it is stored in plain integer form.
            int q = Utils.parseInt(itemModifier.getQuantity());
            itemModifier.setQuantity(q + "");

            // Total equals quantity times unit price, formatted with US decimals. For example,
            // quantity 2 at "1.25" gives "2.50".
            float price = q * Utils.parseFloat(itemModifier.getPrice_per_unit());
            itemModifier.setTotalPrice(String.format(Locale.US, "%.2f", price));

            // The selected-modifier list is refreshed so the new price and total appear.
            modifierSelectedAdapter.notifyDataSetChanged();

            // Dismiss and show are wrapped so that a dialog whose window is already gone does not
            // crash the activity.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // ignore exception
            }
        });




        try {
            dialog.show();
        } catch (Exception e) {
            // ignore exception
        }

        // The window is read after show() so the soft keyboard stays hidden while the custom
        // keypad is used.
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


    }
}
