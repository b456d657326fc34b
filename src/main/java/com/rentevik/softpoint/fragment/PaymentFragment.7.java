package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class PaymentFragment extends DialogFragment {

    SessionManager sm;
    String NAB_EDGE_Discount_amount = "0.00";

    /**
     * The US symbols make the decimal separator always a dot, whatever the device locale. The
     * formatted values are sent in the request and parsed back as numbers. With the "#.00"
     * pattern, 0.5 formats as ".50", with no leading zero.
     */
    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

    private boolean wasFullAmountCash = true;

    /**
     * Builds a query string for a cash payment from the activity's selected payment type, ticket
     * rows and cash fields, then passes it to insertPayment. It returns early with a toast when no
     * payment type is selected or the entered amount is zero. An underpayment first asks for
     * confirmation in a dialog.
     */
    private void insertPaymentWork() {
        Timber.e("DISCOUNTDEBUG: insert payment work called");

        StringBuilder builderPayment = new StringBuilder();
        try {
            // Only the first selected payment type is used. If getActivity() is not a MenuActivity
            // or the list fails, the exception is caught, and the empty builder below turns that
            // into the "select payment type" toast.
            for (QuickShow bean : ((MenuActivity) getActivity()).cashList) {
                if (bean.getSelected()) {
                    builderPayment.append(bean.getId());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(builderPayment.toString())) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            return;
        }

        Double val = Utils.parseDouble(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
        Double amount = 0.0;

        boolean isSeat = false;

        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
            TicketItem item = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

            if (item.isSelected()) {
                if (item.isSeatHeader()) {
                    isSeat = true;
                    amount = amount + (Utils.parseDouble(item.getAmount_due()));
                }
            }
        }

        // With no seat header selected, the amount to compare against is the activity's
        // maxTipAdjust. Otherwise it is the sum of the selected seats' amount due, rounded to two
        // places through df.
        if (!isSeat) amount = ((MenuActivity) getActivity()).maxTipAdjust;
        else amount = Utils.parseDouble(df.format(amount));


        String balanceAmount = ((MenuActivity) getActivity()).NABTotal;
        Timber.e("PAYMENT: amount is " + amount + " and val is " + val + " is seat  " + isSeat);
        // The zero check runs only after the type check, so a missing payment type is reported
        // first. Whether an empty or invalid field also gives 0 depends on Utils.parseDouble.
        if (val == 0) {
            Toast.makeText(requireContext(), "Cannot make a payment for $0.00, please enter a valid amount.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (val < amount || (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && balanceAmount != null && !balanceAmount.equalsIgnoreCase("") && !balanceAmount.equalsIgnoreCase("0.00") && Double.parseDouble(balanceAmount) < val)) {

            Timber.e("PAYMENT: made first check");
            Timber.e("PAYMENT: checking nab edge : " + sm.getSurcharge());
            Timber.e("PAYMENT: should be true true to make it to second check : " + (!sm.getSurcharge().trim().equalsIgnoreCase("NAB Edge")) + ", " + (((MenuActivity) getActivity()).layout_surcharge.getVisibility() == View.GONE));
            if (sm.getSurcharge().trim().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() != View.GONE) {
                TicketItem item = null;
                isSeat = false;
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    item = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                    if (item.isSelected()) {
                        if (item.isSeatHeader()) {
                            isSeat = true;
                            break;
                        }
                    }
                }
                String insertPaymentCash = "";
                if (!isSeat) {
                    Timber.e("PAYMENT: SECOND flow -- is seat was false");
                    insertPaymentCash = "&created_on=SoftPoint+Android" +
                            "&tmok=" + new Date().getTime() +
                            "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                            "&payment_id=" + builderPayment.toString() +
                            "&seat=99" +
                            "&client_id=" + ((MenuActivity) getActivity()).client +
                            "&items_taxexempt=" +
                            "&notes=" +
                            "&payment_amount=" + val +
                            "&gratuity=" +
                            "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                            "&requires_manager_approval=" + "no" +
                            "&terminal_id=" + sm.getTermialID();
                } else {
                    Timber.e("PAYMENT: SECOND flow -- is seat was true");
                    // After the search loop, item is the first selected seat header, since the
                    // loop breaks on it. Only that row's label picks between the seat format and
                    // the split format for the whole payment.
                    if (item.getSeatNum().contains("Seat")) {
                        StringBuilder builderSeat = new StringBuilder();
                        int seatCount = 0;
                        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                            if (bean.isSelected()) {
                                if (bean.isSeatHeader()) {
                                    seatCount++;
                                    if (builderSeat.toString().equals("")) {
                                        // This keeps only the text after the last space of the
                                        // seat label, so "Seat 2" becomes "2". A label with no
                                        // space is appended whole, because lastIndexOf returns -1
                                        // and the substring starts at 0.
                                        builderSeat.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        builderSeat.append(",");
                                        builderSeat.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                        }
                        getMenuActivity().seatPrint = builderSeat.toString();

                        StringBuilder builderAmount = new StringBuilder();
                        // Each selected seat gets an equal share of the displayed balance,
                        // formatted to two places. For example, a balance of 10.00 over 3 seats
                        // gives "3.33,3.33,3.33". The shares can sum to less than the balance, and
                        // a seatCount of zero would divide by zero.
                        Double amountVal = (Utils.parseDouble(((MenuActivity) getActivity()).tv_balance.getText().toString())) / seatCount;
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount.toString().equals("")) {
                                builderAmount.append(df.format(amountVal));
                            } else {
                                builderAmount.append(",");
                                builderAmount.append(df.format(amountVal));
                            }
                        }
                        insertPaymentCash = "&created_on=SoftPoint+Android" +
                                "&tmok=" + new Date().getTime() +
                                "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                                "&payment_id=" + builderPayment.toString() +
                                "&seat=" + builderSeat.toString() +
                                "&seat_payment_details=" + builderAmount.toString() +
                                "&client_id=" + ((MenuActivity) getActivity()).client +
                                "&items_taxexempt=" +
                                "&notes=" +
                                "&payment_amount=" + ((MenuActivity) getActivity()).tv_balance.getText().toString() +
                                "&gratuity=" +
                                "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                                "&requires_manager_approval=" + "no" +
                                "&terminal_id=" + sm.getTermialID();
                    } else {
                        StringBuilder builderSeat = new StringBuilder();
                        int seatCount = 0;
                        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                            if (bean.isSelected()) {
                                if (bean.isSeatHeader()) {
                                    seatCount++;
                                    if (builderSeat.toString().equals("")) {
                                        builderSeat.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        builderSeat.append(",");
                                        builderSeat.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                        }
                        getMenuActivity().splitPrint = builderSeat.toString();

                        StringBuilder builderAmount = new StringBuilder();
                        Double amountVal = (Utils.parseDouble(((MenuActivity) getActivity()).tv_balance.getText().toString())) / seatCount;
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount.toString().equals("")) {
                                builderAmount.append(df.format(amountVal));
                            } else {
                                builderAmount.append(",");
                                builderAmount.append(df.format(amountVal));
                            }
                        }
                        insertPaymentCash = "&created_on=SoftPoint+Android" +
                                "&tmok=" + new Date().getTime() +
                                "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                                "&payment_id=" + builderPayment.toString() +
                                "&seat=" +
                                "&split=" + builderSeat.toString() +
                                "&seat_payment_details=" + builderAmount.toString() +
                                "&client_id=" + ((MenuActivity) getActivity()).client +
                                "&items_taxexempt=" +
                                "&notes=" +
                                "&payment_amount=" + val +
                                "&gratuity=" +
                                "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                                "&requires_manager_approval=" + "no" +
                                "&terminal_id=" + sm.getTermialID();
                    }
                }

                // Unlike the Utils.parseDouble calls above, Double.valueOf throws
                // NumberFormatException on empty or non-numeric field text.
                Double balanceVal = Double.valueOf(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
                Double totalVal = Double.valueOf(((MenuActivity) getActivity()).tv_balance.getText().toString());

                String amountVal = ((MenuActivity) getActivity()).mEditCashAmount.getText().toString();
                String nabEdge;
                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() != View.GONE) {
                    // Inside the outer test this repeats the NAB Edge check but requires VISIBLE.
                    // An INVISIBLE layout therefore reports nab_edge=no.
                    if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() == View.VISIBLE) {
                        if (balanceVal > totalVal) {
                            // When the cash tendered is above the balance, amountVal switches to
                            // the balance field. In this branch that value is never put into the
                            // query string, because payment_amount was already built from other
                            // values.
                            amountVal = ((MenuActivity) getActivity()).txtBalanceCash.getText().toString();
                        }
                        nabEdge = "yes";
                    } else {
                        nabEdge = "no";
                    }
                } else {
                    if (balanceVal > totalVal) {
                        amountVal = ((MenuActivity) getActivity()).tv_balance.getText().toString();
                    }
                    nabEdge = "no";
                }

                // The discount amount field is never changed in the shown code, so it is always
                // sent as "0.00".
                insertPaymentCash = insertPaymentCash + "&nab_edge=" + nabEdge + "&NAB_EDGE_Discount_amount=" + NAB_EDGE_Discount_amount;
                ((MenuActivity) getActivity()).isCashPayment = true;
                Log.d("TAX_DEBUG", "init: 4207 " + insertPaymentCash);
                insertPayment(insertPaymentCash);
                return;
            }

            Timber.e("PAYMENT: made second check");
            // Clearing both full-cash flags before the dialog means they stay false even if the
            // user cancels.
            wasFullAmountCash = false;
            getMenuActivity().wasFullCashFastPost = false;

            AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.AlertStyle);
            alert.setMessage(getString(R.string.msg_amount_pay_less_amount_due));
            alert.setPositiveButton(getString(R.string.msg_submit_lower), (dialog, which) -> {
                dialog.dismiss();

                TicketItem item = null;
                boolean isSeat1 = false;
                StringBuilder builderSeat = new StringBuilder();
                boolean isSeatSelected = false;
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    item = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                    // This loop stops at the first selected seat header. Seats of selected
                    // non-header rows collected before that point are prefixed with a comma, so
                    // the seat list starts with ",".
                    if (item.isSelected() && item.isSeatHeader()) {
                        isSeat1 = true;
                        break;
                    }
                    if (item.isSelected() && item.getSeat() != null && !item.getSeat().equalsIgnoreCase("all")) {
                        Timber.e("PAYMENT: looping found " + item.getSeat());
                        builderSeat.append(",");
                        builderSeat.append(item.getSeat());
                        isSeatSelected = true;
                    } else {
                        Timber.e("PAYMENT: is selected " + item.isSelected() + " and split values spit seat" + item.getSplit_seats() + " \nsplit " + item.getTotal_split() + "\n qty " + item.getSplit_quantity() + " \nSeat num " + item.getSeatNum() + " \nseat: " + item.getSeat());
                    }
                }

                // When no specific seat was found, seat 99 is sent, the same value the
                // whole-ticket paths use.
                if (!isSeatSelected)
                    builderSeat.append("99");

                String insertPaymentCash = "";
                if (!isSeat1) {
                    Timber.e("PAYMENT: first block of isSeatOrSplit 12 -- was false");
                    insertPaymentCash = "&created_on=SoftPoint+Android" +
                            "&tmok=" + new Date().getTime() +
                            "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                            "&payment_id=" + builderPayment.toString() +
                            "&seat=" + builderSeat.toString() +
                            "&client_id=" + ((MenuActivity) getActivity()).client +
                            "&items_taxexempt=" +
                            "&notes=" +
                            "&payment_amount=" + val +
                            "&gratuity=" +
                            "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                            "&requires_manager_approval=" + "no" +
                            "&terminal_id=" + sm.getTermialID();
                } else {
                    Timber.e("PAYMENT: second block of isSeatOrSplit 12 -- was true");
                    if (item.getSeatNum().contains("Seat")) {
                        Timber.e("PAYMENT: second block of isSeatOrSplit 12 -- was true AND got a seat number");
                        StringBuilder builderSeat1 = new StringBuilder();
                        int seatCount = 0;
                        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                            if (bean.isSelected()) {
                                if (bean.isSeatHeader()) {
                                    seatCount++;
                                    if (builderSeat1.toString().equals("")) {
                                        builderSeat1.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        builderSeat1.append(",");
                                        builderSeat1.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                        }
                        getMenuActivity().seatPrint = builderSeat1.toString();

                        StringBuilder builderAmount = new StringBuilder();
                        // In this branch the entered amount is split evenly across the seats. The
                        // split-format branch below divides the displayed balance instead.
                        Double amountVal = (val / seatCount);
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount.toString().equals("")) {
                                builderAmount.append(df.format(amountVal));
                            } else {
                                builderAmount.append(",");
                                builderAmount.append(df.format(amountVal));
                            }
                        }

                        Timber.e("PAYMENT: second block of isSeatOrSplit 12 --about to send payment with seat " + builderSeat1 + " and details " + builderAmount + " and amount " + val);
                        insertPaymentCash = "&created_on=SoftPoint+Android" +
                                "&tmok=" + new Date().getTime() +
                                "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                                "&payment_id=" + builderPayment.toString() +
                                "&seat=" + builderSeat1.toString() +
                                "&seat_payment_details=" + builderAmount.toString() +
                                "&client_id=" + ((MenuActivity) getActivity()).client +
                                "&items_taxexempt=" +
                                "&notes=" +
                                "&payment_amount=" + val +
                                "&gratuity=" +
                                "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                                "&requires_manager_approval=" + "no" +
                                "&terminal_id=" + sm.getTermialID();
                    } else {
                        int seatCount = 0;
                        Timber.e("PAYMENT: second block of isSeatOrSplit 12 -- was true AND NO seat number");
                        StringBuilder builderSeat1 = new StringBuilder();
                        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                            if (bean.isSelected()) {
                                if (bean.isSeatHeader()) {
                                    seatCount++;
                                    if (builderSeat1.toString().equals("")) {
                                        builderSeat1.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        builderSeat1.append(",");
                                        builderSeat1.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                        }
                        getMenuActivity().splitPrint = builderSeat1.toString();

                        StringBuilder builderAmount1 = new StringBuilder();
                        Double amountVal1 = (Utils.parseDouble(((MenuActivity) getActivity()).tv_balance.getText().toString())) / seatCount;
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount1.toString().equals("")) {
                                builderAmount1.append(df.format(amountVal1));
                            } else {
                                builderAmount1.append(",");
                                builderAmount1.append(df.format(amountVal1));
                            }
                        }
                        insertPaymentCash = "&created_on=SoftPoint+Android" +
                                "&tmok=" + new Date().getTime() +
                                "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                                "&payment_id=" + builderPayment.toString() +
                                "&seat=" +
                                "&split=" + builderSeat1.toString() +
                                "&seat_payment_details=" + builderAmount1.toString() +
                                "&client_id=" + ((MenuActivity) getActivity()).client +
                                "&items_taxexempt=" +
                                "&notes=" +
                                "&payment_amount=" + val +
                                "&gratuity=" +
                                "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                                "&requires_manager_approval=" + "no" +
                                "&terminal_id=" + sm.getTermialID();
                    }
                }

                ((MenuActivity) getActivity()).isCashPayment = true;
                Log.d("TAX_DEBUG", "init: 4107 " + insertPaymentCash);
                insertPayment(insertPaymentCash);
            });
            alert.setNegativeButton(getString(R.string.msg_cancel_lower), (dialog, which) -> dialog.dismiss());
            alert.show();

            return;
        }

        // The payment counts as full cash when the entered amount reaches maxTipAdjust, even when
        // seats were selected and their total is the amount compared above.
        if (val >= getMenuActivity().maxTipAdjust) {
            Timber.e("Payment: got here 1 ");
            wasFullAmountCash = true;
            getMenuActivity().wasFullCashFastPost = true;
        } else {
            Timber.e("Payment: got here 1.2 ");
            wasFullAmountCash = false;
            getMenuActivity().wasFullCashFastPost = false;
        }

        Timber.e("Payment: got here 1.3 ");
        TicketItem item = null;
        isSeat = false;
        //Check if seat is selected
        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
            item = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

            if (item.isSelected()) {
                if (item.isSeatHeader()) {
                    isSeat = true;
                    break;
                }
            }
        }

        String insertPaymentCash = "";
        if (!isSeat) {
            Double balanceVal = Double.valueOf(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
            Double totalVal = Double.valueOf(((MenuActivity) getActivity()).tv_balance.getText().toString());

            String amountVal = ((MenuActivity) getActivity()).mEditCashAmount.getText().toString();
            String nabEdge;
            if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() != View.GONE) {
                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() == View.VISIBLE) {
                    // If more cash is tendered than the balance, the posted payment_amount is
                    // capped at the cash balance when NAB Edge is shown, and at the plain balance
                    // otherwise. The received field still carries the full tendered amount.
                    if (balanceVal > totalVal) {
                        amountVal = ((MenuActivity) getActivity()).txtBalanceCash.getText().toString();
                    }
                    nabEdge = "yes";
                } else {
                    nabEdge = "no";
                }
            } else {
                if (balanceVal > totalVal) {
                    amountVal = ((MenuActivity) getActivity()).tv_balance.getText().toString();
                }
                nabEdge = "no";
            }

            insertPaymentCash = "&created_on=SoftPoint+Android" +
                    "&tmok=" + new Date().getTime() +
                    "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                    "&payment_id=" + builderPayment.toString() +
                    "&seat=99" +
                    "&client_id=" + ((MenuActivity) getActivity()).client +
                    "&items_taxexempt=" +
                    "&notes=" +
                    "&payment_amount=" + amountVal +
                    "&gratuity=" +
                    "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                    "&requires_manager_approval=" + "no" +
                    "&terminal_id=" + sm.getTermialID() +
                    "&nab_edge=" + nabEdge +
                    "&NAB_EDGE_Discount_amount=" + NAB_EDGE_Discount_amount;
        } else {
            Timber.e("Payment: got here 1.4 ");
            if (item.getSeatNum().contains("Seat")) {
                StringBuilder builderSeat = new StringBuilder();
                StringBuilder builderPrice = new StringBuilder();
                //Check for seat number and selected multi seat pay
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                    if (bean.isSelected()) {
                        if (bean.isSeatHeader()) {
                            if (builderSeat.toString().equals("")) {
                                builderSeat.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                builderSeat.append(",");
                                builderSeat.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                            }

                            if (builderPrice.toString().equals("")) {
                                builderPrice.append(bean.getAmount_due());
                            } else {
                                builderPrice.append(",");
                                builderPrice.append(bean.getAmount_due());
                            }
                        }
                    }
                }

                getMenuActivity().seatPrint = builderSeat.toString();

                // Here payment_amount is the comma-joined list of seat amounts due, not a single
                // number, when more than one seat is selected.
                insertPaymentCash = "&created_on=SoftPoint+Android" +
                        "&tmok=" + new Date().getTime() +
                        "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                        "&payment_id=" + builderPayment.toString() +
                        "&seat=" + builderSeat +
                        "&seat_payment_details=" + builderPrice +
                        "&client_id=" + ((MenuActivity) getActivity()).client +
                        "&items_taxexempt=" +
                        "&notes=" +
                        "&payment_amount=" + builderPrice +
                        "&gratuity=" +
                        "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                        "&requires_manager_approval=" + "no" +
                        "&terminal_id=" + sm.getTermialID();
            } else {
                Timber.e("Payment: got here 1.5 ");
                StringBuilder builderSeat = new StringBuilder();
                StringBuilder builderPrice = new StringBuilder();
                //Check for seat number and selected multi seat pay
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                    if (bean.isSelected()) {
                        if (bean.isSeatHeader()) {

                            // In this branch the names are swapped: builderPrice holds the split
                            // numbers and builderSeat holds the amounts due. They are sent as
                            // split and seat_payment_details.
                            if (builderPrice.toString().equals("")) {
                                Timber.d("Payment: seat num is " + bean.getSeatNum() + " and seat " + bean.getSeat() + " split " + bean.getSplit_quantity() + " split seats " + bean.getSplit_seats() + " total split" + bean.getTotal_split());
                                builderPrice.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                builderPrice.append(",");
                                builderPrice.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                            }

                            if (builderSeat.toString().equals("")) {
                                builderSeat.append(bean.getAmount_due());
                            } else {
                                builderSeat.append(",");
                                builderSeat.append(bean.getAmount_due());
                            }
                        }
                    }
                }

                getMenuActivity().splitPrint = builderPrice.toString();
                insertPaymentCash = "&created_on=SoftPoint+Android" +
                        "&tmok=" + new Date().getTime() +
                        "&order_id=" + ((MenuActivity) getActivity()).mUniqueId +
                        "&payment_id=" + builderPayment.toString() +
                        "&seat=" +
                        "&split=" + builderPrice +
                        "&seat_payment_details=" + builderSeat +
                        "&client_id=" + ((MenuActivity) getActivity()).client +
                        "&items_taxexempt=" +
                        "&notes=" +
                        "&payment_amount=" + amount +
                        "&gratuity=" +
                        "&received=" + ((MenuActivity) getActivity()).mEditCashReceived.getText().toString() +
                        "&requires_manager_approval=" + "no" +
                        "&terminal_id=" + sm.getTermialID();
            }
        }

        ((MenuActivity) getActivity()).isCashPayment = true;

        Log.d("TAX_DEBUG", "init: 4300 " + insertPaymentCash);
        insertPayment(insertPaymentCash);
    }

}
