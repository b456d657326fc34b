package com.rentevik.softpoint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;
import com.rentevik.softpoint.pojo.PaymentModified;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    public String ticket_id_tb, type_of_order, mUniqueId, split;
    String response;
    public TicketPayments currentPayment;
    private String log13, ticketNum, orderId,cancelPayType;
    private DecimalFormat df;
    public ArrayList<TicketPayments> mItemPaymentList;
    private long lastClickMillis;

    public boolean showPrintingSpinner;

    public String softpointType;
    SessionManager sm;

    interface ApiCallback {
        boolean wasSuccess(boolean finish);
        void onFinished();
    }

    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<TicketItem> dataAry;
        private List<TicketItem> itemsPendingRemoval;

        private HashMap<TicketItem, Runnable> pendingRunnables = new HashMap<>(); // map of items to their pending removal runnables

        /**
         * Builds one payment row: a label that fills the space left of a right-aligned group
         * holding the optional seat label, the amount and a delete or transfer button.
         */
        private RelativeLayout AddSurCharge(final TicketPayments paymentObj) {
            RelativeLayout.LayoutParams relativeLayoutParams;
            RelativeLayout surchargeView = new RelativeLayout(MenuActivity.this);

            // With no payment modifiers the row has a fixed 40dp height; with modifiers it wraps
            // its content.
            if (paymentObj.getPaymentModifieds() == null || paymentObj.getPaymentModifieds().size() == 0) {
                surchargeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(MenuActivity.this, 40)));
            } else {
                surchargeView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            TextView lblText = new TextView(MenuActivity.this);
            relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The label ends where the button group starts, so a long label is cut to one line
            // rather than drawn under the amount.
            relativeLayoutParams.addRule(RelativeLayout.START_OF, R.id.layoutPaymentButtons);
            lblText.setId(R.id.layoutPaymentType);
            lblText.setLayoutParams(relativeLayoutParams);
            lblText.setPadding(Utils.dpToPx(MenuActivity.this, 5), 0, Utils.dpToPx(MenuActivity.this, 5), 0);
            lblText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            lblText.setText("Non Cash Adjust");
            lblText.setGravity(Gravity.CENTER_VERTICAL);
            lblText.setTextColor(getResources().getColor(R.color.gray));
            lblText.setSingleLine(true);
            surchargeView.addView(lblText);

            LinearLayout buttonLayout = new LinearLayout(MenuActivity.this);
            relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            buttonLayout.setLayoutParams(relativeLayoutParams);
            buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setId(R.id.layoutPaymentButtons);
            surchargeView.addView(buttonLayout);

            TextView lblSeat = new TextView(MenuActivity.this);
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams1.rightMargin = Utils.dpToPx(MenuActivity.this, 5);
            lblSeat.setLayoutParams(linearLayoutParams1);
            lblSeat.setGravity(Gravity.CENTER_VERTICAL);
            lblSeat.setPadding(0, 0, 0, 0);
            lblSeat.setTextColor(getResources().getColor(R.color.gray));

            // The seat label is shown only for restaurant table orders. A seat value of "99" is
            // shown with the all-seats text instead of a seat number.
            if (softpointType.equalsIgnoreCase("Restaurant") && type_of_order != null && type_of_order.equalsIgnoreCase("Table")) {
                if (!TextUtils.isEmpty(paymentObj.getSeat()) && paymentObj.getSeat().equals("99")) {
                    lblSeat.setText(getString(R.string.msg_seat_all));
                } else {
                    lblSeat.setText(getString(R.string.msg_seat_sapce) + paymentObj.getSeat());
                }
                buttonLayout.addView(lblSeat);
            }

            int buttonPadding = Utils.dpToPx(MenuActivity.this, 8);

            final TextView paySurcharge = new TextView(MenuActivity.this);
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            amountParams.leftMargin = Utils.dpToPx(MenuActivity.this, 10);
            paySurcharge.setLayoutParams(amountParams);
            paySurcharge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            paySurcharge.setGravity(Gravity.END);
            paySurcharge.setPadding(buttonPadding, 0, 0, 0);
            paySurcharge.setTextColor(getResources().getColor(R.color.gray));
            buttonLayout.addView(paySurcharge);

            ImageView btnDeleteSurcharge = new ImageView(MenuActivity.this);
            linearLayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int deleteMargin = Utils.dpToPx(MenuActivity.this, 5);
            linearLayoutParams1.setMargins(Utils.dpToPx(MenuActivity.this, 4), deleteMargin, buttonPadding, deleteMargin);
            btnDeleteSurcharge.setLayoutParams(linearLayoutParams1);

            // For retail, a credit card payment keeps the minus icon but its button is disabled.
            // Other types show a transfer icon for credit cards and a minus icon otherwise.
            if (softpointType.equalsIgnoreCase("Retail")) {
                if (paymentObj.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                    btnDeleteSurcharge.setEnabled(false);
                    Timber.tag(TAG).v("Button Disabled");
                }
                btnDeleteSurcharge.setBackgroundResource(R.drawable.minus_b);
            } else {
                if (paymentObj.getOmnivore_tender_type().equalsIgnoreCase("Credit Card")) {
                    btnDeleteSurcharge.setBackgroundResource(R.drawable.ic_transfer);
                } else {
                    btnDeleteSurcharge.setBackgroundResource(R.drawable.minus_b);
                }
            }

            buttonLayout.addView(btnDeleteSurcharge);

            String noncash_adj = paymentObj.getNon_cash_adj();
            // A value that already starts with "(" is shown as it is. Any other value is parsed
            // and formatted to two decimals, and falls back to 0.00 if parsing throws.
            if (noncash_adj.trim().startsWith("("))
                paySurcharge.setText(noncash_adj);
            else {
                double priceValue = 0;
                try {
                    priceValue = Utils.parseDouble(noncash_adj);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String string = String.format(Locale.US, "%.2f", priceValue);
                Timber.tag("PriceDebug").e("*********** string" + string);
                if (string.indexOf(".") == (string.length() - 2) && (string.length() - 2) > 0)
                    string += "0";
                // Surcharge, gratuity and gift card purchase amounts are shown as plain figures.
                // Every other tender is shown in parentheses, for example "(12.50)".
                if (paymentObj.getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE") || paymentObj.getOmnivore_tender_type().equalsIgnoreCase("Gratuity") || paymentObj.getTender_type_name().equalsIgnoreCase("Purchase Gift Card")) {
                    paySurcharge.setText(string);
                } else {
                    paySurcharge.setText("(" + string + ")");
                }
            }


            // Inactive payments lose the button. The right margin keeps the amount from touching
            // the row edge once the button is gone.
            if (!paymentObj.getStatus().equalsIgnoreCase("Active")) {
                btnDeleteSurcharge.setVisibility(View.GONE);
                amountParams.rightMargin = Utils.dpToPx(MenuActivity.this, 10);
                paySurcharge.setLayoutParams(amountParams);
            }

            // The same applies when the session's cancel payment setting is "No", whatever the
            // payment status.
            if (sm.getCancelPayment().equalsIgnoreCase("No")) {
                btnDeleteSurcharge.setVisibility(View.GONE);
                amountParams.rightMargin = Utils.dpToPx(MenuActivity.this, 10);
                paySurcharge.setLayoutParams(amountParams);
            }

            return surchargeView;
        }

        /**
         * Shows the partial refund dialog for one payment. Submitting it either calls the refund
         * API or opens the card device screen.
         */
        public void partialRefund(TicketPayments payments) {
            Timber.tag("PARTIALDEBUG").v(">>>>>>>>> Partial refund called with " + payments);
            // If the created time fails to parse, this stays at the current time, so the age is 0
            // days and the admin check below does not apply.
            Calendar lastTransaction = Calendar.getInstance();

            long differenceDays = 0;

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            try {
                lastTransaction.setTime(dateFormat.parse(MenuActivity.this.currentPayment.getCreated_datetime()));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            Calendar currentTime = Calendar.getInstance();
            long currentEpochSeconds = (currentTime.getTimeInMillis() - lastTransaction.getTimeInMillis());

            // Whole days since the payment was created, truncated. For example, 30 hours is
            // 108,000,000 ms, and dividing by 86,400,000 gives 1 day.
            differenceDays = currentEpochSeconds / (24 * 60 * 60 * 1000);


            final Dialog alertDialog = new Dialog(MenuActivity.this);
            alertDialog.setCancelable(true);
            alertDialog.setContentView(R.layout.dialog_partial_refund);

            final EditText edtAmount = alertDialog.findViewById(R.id.edtAmount);
            final Button btnSubmit = alertDialog.findViewById(R.id.btnSubmit);

            edtAmount.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    edtAmount.setSelection(edtAmount.getText().length());

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // The listener is removed while the text is rewritten, so setText does not
                    // call this method again without end.
                    edtAmount.removeTextChangedListener(this);
                    // This works as cents-style entry: the dots are stripped and the digits are
                    // read as cents. For example, typing 2 after "0.01" gives "0.012", then 12,
                    // then 0.12. A lone "." or empty text gives 0.
                    String cadena = s.toString().replace(".", "");
                    Double amount = s.toString().equals(".") || cadena.isEmpty() || cadena.equals("") ? 0.00 : Double.parseDouble(cadena);
                    amount = amount / 100;
                    edtAmount.setText("");
                    edtAmount.setText(df.format(amount));
                    edtAmount.addTextChangedListener(this);

                    // The submit button is highlighted only while the field holds a non-zero
                    // number.
                    if(!TextUtils.isEmpty(s) && (Double.parseDouble(s.toString()) != 0)){
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.orange));
                        btnSubmit.setTextColor(Color.WHITE);
                    }else {
                        btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        btnSubmit.setTextColor(getResources().getColor(R.color.light_gray));
                    }
                }

            });

            // Tapping the field puts the cursor at the end and toggles the soft keyboard, so new
            // digits always go on the right.
            edtAmount.setOnClickListener(view -> {
                edtAmount.setTextIsSelectable(true);
                edtAmount.requestFocus();
                edtAmount.setText(edtAmount.getText());
                edtAmount.setSelection(edtAmount.getText().toString().length());
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0,1);
                }
            });

            edtAmount.setOnFocusChangeListener((view, b) -> {
                if (!b) {
                    edtAmount.setTextIsSelectable(false);
                }
            });

            final long finalDifferenceDays = differenceDays;
            btnSubmit.setOnClickListener(view -> {
                // Resetting the click time here means the first Ok in the confirm dialog is never
                // blocked by the double-click guard.
                lastClickMillis = 0;

                // A payment that is one day old or more can be refunded only by the Admin role.
                if (finalDifferenceDays >= 1 && !getSessionManager().getRole().equalsIgnoreCase("Admin")) {
                    Toast.makeText(MenuActivity.this, "Only admin can do refund for the payments which are made before 24 hours before.", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(edtAmount.getText()) || edtAmount.getText().toString().equalsIgnoreCase("0.00")) {
                        Toast.makeText(MenuActivity.this, "Please Enter Amount.", Toast.LENGTH_SHORT).show();
                    } else {

                        DecimalFormat df = new DecimalFormat("0.00");
                        double extra = Double.parseDouble(edtAmount.getText().toString());
                        double refund = extra;

                        Timber.tag("PARTIALDEBUG").v("current payment is " + currentPayment);
                        double refundAmount = Utils.SafeDouble(payments.getPaid());
                        Timber.tag("PARTIALDEBUG").v("current payment is total is " + refundAmount);
                        double totalAmount = Utils.SafeDouble(payments.getPaid());
                        double surchargePriceTotal = 0;
                        double gratuityTotal = 0;
                        // Gratuity is found by modifier type and surcharge by modifier name. These
                        // totals divide the paid amount into base, tip and surcharge.
                        for (PaymentModified mod : payments.getPaymentModifieds()) {
                            Timber.tag("__REF__").v("mod is " + mod + " name " + mod.getName() + " type " + mod.getType());
                            if (MenuActivity.this.safeString(mod.getType()).equalsIgnoreCase("Gratuity")) {
                                gratuityTotal += Utils.SafeDouble(mod.getPrice());
                            }
                            if (MenuActivity.this.safeString(mod.getName()).equalsIgnoreCase("Surcharge")) {
                                surchargePriceTotal += Utils.SafeDouble(mod.getPrice());
                            }
                        }

                        // Example: paid 50, gratuity 5 and surcharge 2 give a base of 45 and
                        // extraCharged of 52.
                        double available_base = totalAmount - gratuityTotal;// base amount
                        Double baseAmount = Double.valueOf(df.format(available_base));
                        Double extraCharged = Double.valueOf(df.format(available_base + gratuityTotal + surchargePriceTotal));
                        double refundedAmount = 0.00;
                        Timber.tag("Amounts").v(extra + " > " + Double.valueOf(df.format(totalAmount - refundedAmount)) + ". totalAmount:" + totalAmount + ", refundedAmount: " + refundedAmount + ", available_baseAmount: " + baseAmount + ", available_totalAmount: " + extraCharged);
                        // The entered amount may not exceed the paid amount, rounded to cents. The
                        // refunded amount is always 0 here.
                        if (extra > Double.parseDouble(df.format(totalAmount - refundedAmount))) {
                            Toast.makeText(MenuActivity.this, "Please enter amount less or equal to amount " + String.format("%.2f", (totalAmount - 0.00)) + ".", Toast.LENGTH_LONG).show();
                        } else {

                            if (available_base >= 0) {
                                // Using the example above, an entry from 45 up to but not
                                // including 52 sets extra to 0, so no tip adjustment is sent. An
                                // entry of 30 keeps extra at 30.
                                if (extraCharged > baseAmount && extra >= baseAmount && extra < extraCharged) {
                                    //normal refund without tip adjustment
                                    extra = 0.00;
                                } else {

                                    double balance = 0.00;
                                    // An entry at or above the base caps extra at the base.
                                    if (extra >= baseAmount) {     // refund in base and GRATUITY
                                        extra = baseAmount;
                                        balance = Double.parseDouble(df.format(refund - extra));
                                        if (refund > extraCharged) {    // refund more than base + GRATUITY
                                            balance = refundAmount;
                                        }
                                    }
                                }

                            } else {
                                // When gratuity is larger than the amount paid, no tip adjustment
                                // amount is sent.
                                extra = 0.00;
                            }

                            alertDialog.dismiss();
                            // After the dialog closes, a zero refund stops with a message and no
                            // confirmation is shown.
                            if(refund == 0){
                                Toast.makeText(MenuActivity.this, "Cannot refund $0.00", Toast.LENGTH_SHORT).show();
                            }else {
                                String msg = "";
                                // With tips set to "After", the confirmation warns that the tip
                                // cannot be adjusted once a partial refund is made.
                                if (getSessionManager().getTips().equalsIgnoreCase("After")) {
                                    msg = "Are you sure you would like to submit this partial refund for transaction #" + payments.getTransactionNo() + " as you will NOT be able to adjust the tip afterwards?";
                                } else {
                                    Timber.d(">>>>>>>>>>>>>>>>>>>>>hitting builder 4");
                                    msg = "Would you like to refund transaction #" + payments.getTransactionNo() + " for $" + df.format(refund) + "?";
                                }

                                // The device screen receives the entered text as "amount" and this
                                // adjusted value as "total".
                                final double finalRefund = extra;

                                new AlertDialog.Builder(MenuActivity.this, R.style.AlertStyle)
                                        .setMessage(msg)
                                        .setPositiveButton("Ok", (dialog, which) -> {

                                            // Prevent quick double clicks
                                            long currentTimeMillis = SystemClock.elapsedRealtime();
                                            if (currentTimeMillis - lastClickMillis < 1000) {
                                                return;
                                            }
                                            lastClickMillis = currentTimeMillis;

                                            // Payments whose refund type is "api" are refunded
                                            // through the server. All others go to the card device
                                            // screen as a partial void.
                                            if (!TextUtils.isEmpty(payments.getRefundType()) && payments.getRefundType().equalsIgnoreCase("api")) {
                                                Timber.d(">>>>>>api refund calling partial");
                                                removeApiPayment(orderId, edtAmount.getText().toString(), null, "no", payments);
                                                dialog.dismiss();

                                            } else {
                                                dialog.dismiss();
                                                moveToNext = true;
                                                Timber.d("Paymentcheck amount to be refunded = " + finalRefund + " also extra " + edtAmount.getText().toString());
                                                Intent intent = new Intent(MenuActivity.this, PAXDevicePaymentActivity.class);
                                                intent.putExtra("ticket_id", ticket_id_tb);
                                                intent.putExtra("amount", Utils.parseDouble(edtAmount.getText().toString()));
                                                intent.putExtra("transactionNo", currentPayment.getTransactionNo());
                                                intent.putExtra("payment_id", currentPayment.getPayment_id());
                                                intent.putExtra("type", "void");
                                                intent.putExtra("mUniqueId", mUniqueId);
                                                intent.putExtra("ticket", ticketNum);
                                                intent.putExtra("total", String.valueOf(finalRefund));
                                                intent.putExtra("type_exec", "PAXSP");
                                                intent.putExtra("isRefund", true);
                                                intent.putExtra("isPartial", true);
                                                intent.putExtra("orderId", ticket_id_tb);
                                                intent.putExtra("ref_num", payments.getResponse_ref_num());
                                                startActivity(intent);
                                            }
                                        })
                                        .setNegativeButton("Cancel", (dialog, which) -> {
                                            dialog.dismiss();
                                        }).show();
                            }
                        }
                    }
                }
            });
            alertDialog.show();
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    /**
     * Sends a refund for one payment to the server. The price is either sent whole or spread
     * across the seats recorded on the payment.
     */
    private void removeApiPayment(String mId, final String mPrice, final ApiCallback cb, String isFullRefund, TicketPayments currentPayment) {

        timeMarker("Start", "Refund_Payment", "13");
        // Call the api to delete the payment from the ticket
        showProgressDialogFragment("Refunding Payment...", false);

            // The pay type defaults to "ip" when unset, although the request below always sends
            // "ip".
            if (TextUtils.isEmpty(cancelPayType))
                cancelPayType = "ip";

            String getEachSeat[];
            String getEachSplitIndex[];
            String getEachTotal[];
            // Seats, split indexes and seat totals are comma-separated lists on the payment. Split
            // index i and seat total i are read as belonging together.
            getEachSeat = currentPayment.getSeat().split(",");// get seats paid
            getEachSplitIndex = currentPayment.getSplit().split(",");
            getEachTotal = currentPayment.getSeat_payment_details().split(",");

            String seatsPaid = "";
            String refundTotalsString = "";
            Timber.d("++++++seat and totals size " + getEachSeat.length + " and " + getEachTotal.length);

            // With a single split and a single total, the whole refund price goes to that split
            // index.
            if (getEachSplitIndex.length == 1 && getEachTotal.length == 1) {
                System.out.println("+++++++seat is " + getEachSplitIndex[0]);
                seatsPaid = getEachSplitIndex[0];
                refundTotalsString = String.valueOf(mPrice);
            } else {
                if (getEachSeat.length < 1 && getEachTotal.length < 1) {
                    seatsPaid = "";
                    refundTotalsString = String.valueOf(mPrice);
                } else {
                    for (int i = 0; i < getEachTotal.length; i++) {
                        Timber.d("++++++total " + getEachTotal[i]);
                    }
                    for (int i = 0; i < getEachSeat.length; i++) {
                        Timber.d("++++++seat " + getEachSeat[i]);
                    }
                    // Every seat total must parse as a number. Otherwise parseDouble throws before
                    // the request is sent.
                    Double[] d = new Double[getEachTotal.length];
                    for (int i = 0; i < getEachTotal.length; i++) {
                        d[i] = Double.parseDouble(getEachTotal[i]);
                    }

                    double newprice = Double.parseDouble(mPrice);
                    // The refund price is spread across the per-seat totals. The seats and the
                    // resulting totals are then joined into the strings the API takes.
                    String[] refundTotals = getApiTotalsArray(getEachTotal, d, newprice);
                    seatsPaid = getStringForApi(getEachSeat);
                    refundTotalsString = getStringForApi(refundTotals);

                }
            }

            Timber.d("++++ABOUT TO SEND TO API: seats " + seatsPaid + " refund totals " + refundTotalsString);
            // The seat string is passed in two argument positions, and the payment's tip is sent
            // along with the refund.
            getDatapointService().removePosPayment(mUniqueId, currentPayment.getPayment_id(), currentPayment.getTransactionNo(), "ip", getSessionManager().getpin(), mPrice, "SPPOS", "refund", seatsPaid, seatsPaid, refundTotalsString, isFullRefund, currentPayment.getTip()).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    if (response.isSuccessful()) {
                        Timber.tag("Refund").d(response.body());

                        closeProgressDialog();

                        // The ticket is reloaded only when a network connection is present. The
                        // 300 ms delay lets the progress dialog close first.
                        if (haveNetworkConnection()) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                Timber.d(">>>>>>>apirefund completed : " + response.body());
                                Toast.makeText(MenuActivity.this, object.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                // The callback is told the refund finished and succeeded only when
                                // the response body parses as JSON with a ResponseMessage.
                                if (cb != null) {
                                    cb.onFinished();
                                    cb.wasSuccess(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            showPrintingSpinner = false;
                            new Handler().postDelayed(() -> {
                                loadTicketDetail(); //refresh page
                            }, 300);
                        }
                    } else {
                        // An unsuccessful HTTP response closes the spinner without calling the
                        // callback.
                        closeProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    closeProgressDialog();
                    timeMarker("End", "Refund_Payment", log13);
                    // On a transport failure the callback, if given, is told the refund did not
                    // succeed.
                    if (cb != null) {
                        cb.onFinished();
                        cb.wasSuccess(false);
                    }
                }
            });
    }

        @Override
        public int getItemCount() {
            // When the ticket has payments, one extra row is counted beyond the items.
            if(mItemPaymentList.size()>0)
                return dataAry.size()+1;
            else
                return dataAry.size();
        }

        public void pendingRemoval(int position) {
            // Nothing happens unless the pending list already holds an item and the position is
            // valid.
            if (itemsPendingRemoval != null && itemsPendingRemoval.size() > 0 && position != -1) {
                final TicketItem data = dataAry.get(position);
                if (!itemsPendingRemoval.contains(data)) {
                    itemsPendingRemoval.add(data);
                    // redraw the row
                    notifyItemChanged(position);
                    // create and store a runnable that removes the item
                    Runnable pendingRemovalRunnable = () -> remove(dataAry.indexOf(data));
                    pendingRunnables.put(data, pendingRemovalRunnable);
                }
            }
        }

    }
}
