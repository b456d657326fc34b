/*
 * Handles the pay button. After a five-second click guard, it checks the entered amount and the
 * selected payment type in the hosting MenuActivity. It then builds a query-parameter string for
 * the payment and passes it to PaymentFragment.insertPayment, either directly or through a
 * manager-access dialog. Tax-exempt item ids and per-seat or split amounts come from the
 * activity's item adapter and are appended to the parameters. When adjust is set, an amount above
 * the remaining balance due must first be confirmed in an alert dialog. The only state the
 * listener changes is the last click time.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

class PaymentClickListener implements View.OnClickListener {
    final PaymentFragment paymentFragment;
    /**
     * Guards lastClick so that two clicks arriving together cannot both pass the five-second
     * check.
     */
    private final Object lock;
    /**
     * Time of the last click that was allowed through, in epoch milliseconds. It starts at 0, so
     * the first click always passes.
     */
    private long lastClick;
    /**
     * When true, the amount is compared with the balance still due before the payment is sent.
     */
    final boolean adjust;

    PaymentClickListener(PaymentFragment paymentFragment, boolean isSpecialPayment) {
        this.paymentFragment = paymentFragment;
        this.adjust = isSpecialPayment;
        lock = new Object();
    }

    @Override
    public void onClick(View v) {
        Timber.d("TAX_DEBUG: on click");
        // Ignore repeated clicks within 5 seconds
        synchronized (lock) {
            long currentTimeMillis = System.currentTimeMillis();
            // For example, a click at 10000 ms is accepted and stored, and a click at 14000 ms is
            // dropped because 10000 + 5000 > 14000. The time is stored before validation, so even
            // a click rejected below blocks retries for five seconds.
            if (lastClick + 5000 > currentTimeMillis) {
                Timber.tag(paymentFragment.TAG).v("NOPE *-*");
                return;
            }
            lastClick = currentTimeMillis;
        }
        // Rejects an empty amount or the exact text "0.00".
        if (TextUtils.isEmpty(((MenuActivity) paymentFragment.getActivity()).customAount.getText())
                || "0.00".equalsIgnoreCase(((MenuActivity) paymentFragment.getActivity()).customAount.getText().toString())) {
            Toast.makeText(paymentFragment.getContext(), paymentFragment.getString(R.string.msg_please_enter_amount_1), Toast.LENGTH_LONG).show();
            return;
        }
        String printerName = "";
        String paymentName = printerName;
        // If several payment types are flagged as selected, the last one in the list wins: its id
        // becomes paymentName and its name becomes printerName.
        for (int i = 0; i < ((MenuActivity) paymentFragment.getActivity()).mDisplayList.size(); i++) {
            if (((MenuActivity) paymentFragment.getActivity()).mDisplayList.get(i).getSelected()) {
                paymentName = ((MenuActivity) paymentFragment.getActivity()).mDisplayList.get(i).getId();
                printerName = ((MenuActivity) paymentFragment.getActivity()).mDisplayList.get(i).getName();
            }
        }

        // Rounds to at most two decimals, drops trailing zeros and always uses a period. For
        // example, 12.50 becomes "12.5" and 10.00 becomes "10".
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        String tax = paymentFragment.getMenuActivity().txtTax.getText().toString();
        // The "$" is removed before parsing, so "$12.50" is sent as "12.5".
        String amount = format.format(Utils.parseDouble(((MenuActivity) paymentFragment.getActivity()).customAount.getText().toString().replace("$", "")));

        Log.d("TAX_DEBUG", "onClick: " + amount);
        Log.d("TAX_DEBUG", "onClick: " + tax);
        if (paymentName.equals("")) {
            Toast.makeText(paymentFragment.getContext(), paymentFragment.getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            return;
        }
        boolean seats = false;
        TicketItem ticketItem = null;
        StringBuilder stringBufferTaxExempt = new StringBuilder();
        // Only for the "Tax Exempt" payment type, the ids of items whose new_item is "old" and
        // is_taxexempt is "N" are joined with commas, as in "11,14".
        if (printerName.equalsIgnoreCase("Tax Exempt")) {
            for (int i = 0; i < ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.size(); i++) {
                ticketItem = ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.get(i);

                if (!TextUtils.isEmpty(ticketItem.getNew_item()) &&
                        ticketItem.getNew_item().equalsIgnoreCase("old") &&
                        ticketItem.getIs_taxexempt().equalsIgnoreCase("N")) {
                    if (TextUtils.isEmpty(stringBufferTaxExempt.toString())) {
                        stringBufferTaxExempt.append(ticketItem.getOmnivore_tickets_items_id());
                    } else {
                        stringBufferTaxExempt.append(",").append(ticketItem.getOmnivore_tickets_items_id());
                    }
                }
            }
        }
        // Stops at the first item that is both selected and a seat header. ticketItem keeps
        // pointing at that item, and only that item decides below whether seats or splits are
        // sent.
        for (int i = 0; i < ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.size(); i++) {
            ticketItem = ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.get(i);
            if (ticketItem.isSelected() && ticketItem.isSeatHeader()) {
                seats = true;
                break;
            }
        }
        // Each builder starts with its parameter name, so an unused one is still appended later
        // with an empty value, such as "&seat=".
        StringBuilder stringBufferSPliTseats = new StringBuilder();
        stringBufferSPliTseats.append("&seat=");
        StringBuilder stringBufferSPliTseats2 = new StringBuilder();
        stringBufferSPliTseats2.append("&split=");
        StringBuilder stringBufferSeat_payment_details = new StringBuilder();
        stringBufferSeat_payment_details.append("&seat_payment_details=");
        if (seats) {
            TicketItem mItem = ticketItem;
            // Seat labels containing "Seat" fill the seat list. Other labels fill the split list.
            if (mItem.getSeatNum().contains("Seat")) {
                int c = 0;

                for (int i = 0; i < ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem ticketItem1 = ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.get(i);
                    if (ticketItem1.isSelected() && ticketItem1.isSeatHeader()) {
                        c++;
                        if (stringBufferSPliTseats.toString().equals("&seat=")) {
                            // Keeps the text after the last space, so "Seat 3" gives "3". The same
                            // is done for split labels.
                            stringBufferSPliTseats.append(ticketItem1.getSeatNum().substring(ticketItem1.getSeatNum().lastIndexOf(" ") + 1));
                        } else {
                            stringBufferSPliTseats.append(",");
                            stringBufferSPliTseats.append(ticketItem1.getSeatNum().substring(ticketItem1.getSeatNum().lastIndexOf(" ") + 1));
                        }
                    }
                }
                Double aDouble = Double.valueOf(Utils.parseDouble(((MenuActivity) paymentFragment.getActivity()).customAount.getText().toString().replace("$", "")));
                // Splits the amount equally over the c selected seat headers; c is at least 1
                // because seats is true. For example, 10.00 over 3 seats gives "3.33,3.33,3.33",
                // each value rounded on its own.
                Double aDouble1 = aDouble / c;
                for (int i = 0; i < c; i++) {
                    if (stringBufferSeat_payment_details.toString().equals("&seat_payment_details=")) {
                        stringBufferSeat_payment_details.append(format.format(aDouble1) + "");
                    } else {
                        stringBufferSeat_payment_details.append(",");
                        stringBufferSeat_payment_details.append(format.format(aDouble1) + "");

                    }
                }
            } else {
                int c = 0;

                for (int i = 0; i < ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem ticketItem1 = ((MenuActivity) paymentFragment.getActivity()).mItemAdapter.dataAry.get(i);
                    if (ticketItem1.isSelected() && ticketItem1.isSeatHeader()) {
                        c++;
                        if (stringBufferSPliTseats2.toString().equals("&split=")) {
                            stringBufferSPliTseats2.append(ticketItem1.getSeatNum().substring(ticketItem1.getSeatNum().lastIndexOf(" ") + 1));
                        } else {
                            stringBufferSPliTseats2.append(",");
                            stringBufferSPliTseats2.append(ticketItem1.getSeatNum().substring(ticketItem1.getSeatNum().lastIndexOf(" ") + 1));
                        }
                    }
                }
                // In the split case, the share is taken from the cash amount field rather than the
                // custom amount.
                Double aDouble = Double.valueOf(Utils.parseDouble(((MenuActivity) paymentFragment.getActivity()).mEditCashAmount.getText().toString()));
                Double aDouble1 = aDouble / c;
                for (int i = 0; i < c; i++) {
                    if (stringBufferSeat_payment_details.toString().equals("&seat_payment_details=")) {
                        stringBufferSeat_payment_details.append(format.format(aDouble1) + "");
                    } else {
                        stringBufferSeat_payment_details.append(",");
                        stringBufferSeat_payment_details.append(format.format(aDouble1) + "");

                    }
                }
            }
        }
        if (adjust) {
            double val = Utils.parseDouble(amount);
            Log.d("TAX_DEBUG", "onClick: " + amount);
            // Balance due is subtotal minus payments, rounded to two decimals, plus tax when
            // useTax is set. For example, 50 - 20 + 2.5 = 32.5, so an amount of 40 needs
            // confirmation.
            double v1 = Utils.parseDouble(format.format(Utils.parseDouble(((MenuActivity) paymentFragment.getActivity()).txtSubTotal.getText().toString())
                    - Utils.parseDouble(((MenuActivity) paymentFragment.getActivity()).txtPayments.getText().toString())));
            if (paymentFragment.useTax) {
                v1 += Utils.parseDouble(paymentFragment.getMenuActivity().txtTax.getText().toString());
            }
            Timber.d("DISCOUNTDEBUG: here 3.1.1 v1 = " + v1 + " amount = " + amount);
            Log.d("TAX_DEBUG", "onClick: about to compare val " + val + " to v1 " + v1);
            if (val > v1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(paymentFragment.getContext(), R.style.AlertStyle));
                builder.setMessage(paymentFragment.getString(R.string.msg_amount_due_less_value));
                // The lambda needs an effectively final copy, because paymentName is reassigned in
                // the loop above.
                String finalPrinterId = paymentName;
                builder.setPositiveButton(paymentFragment.getString(R.string.label_proceed), (dialog, which) -> {
                    dialog.dismiss();
                    // Only this confirmed overpayment adds an "&tax=" parameter. The timestamp is
                    // taken when Proceed is pressed, not when the button was clicked.
                    String params = "&created_on=SoftPoint+Android&tmok=" + (new Date().getTime())
                            + "&order_id=" + ((MenuActivity) paymentFragment.getActivity()).mUniqueId
                            + "&payment_id=" + finalPrinterId
                            + "&client_id=" + paymentFragment.clientRoomChargeId
                            + "&items_taxexempt=" + stringBufferTaxExempt.toString()
                            + "&notes=&payment_amount=" + amount + "&tax=" + tax
                            + "&requires_manager_approval="
                            + "no" + "&terminal_id=" + paymentFragment.sm.getTermialID()
                            + stringBufferSPliTseats.toString() + stringBufferSPliTseats2.toString() + stringBufferSeat_payment_details.toString();

                    // A manager must approve only when adjustment is "No" and manager approval for
                    // adjustments is "Yes". Otherwise the payment is inserted at once.
                    if (paymentFragment.sm.getAdjustment().equalsIgnoreCase("No")) {
                        if (paymentFragment.sm.getManagerReqAdjustment().equalsIgnoreCase("Yes")) {
                            ((MenuActivity) paymentFragment.getActivity()).showManagerAccessDialog(false, false, new InsertPaymentHandler1(paymentFragment, params));
                        } else {
                            Log.d("TAX_DEBUG", "init: 3351 " + params);
                            paymentFragment.insertPayment(params);
                        }
                    } else {
                        Log.d("TAX_DEBUG", "init: 3351 " + params);
                        paymentFragment.insertPayment(params);
                    }
                });
                builder.setNegativeButton(paymentFragment.getString(R.string.msg_cancel_lower), (dialog, which) -> dialog.dismiss());
                builder.show();
                // The payment is sent only from the dialog's Proceed callback; Cancel sends
                // nothing.
                return;
            } else {
                Timber.d("DISCOUNTDEBUG: here 3.2.1 v1 = " + v1 + " amount = " + amount);
                // Same parameters as the confirmed case but without tax, for an amount that does
                // not exceed the balance due.
                String params = "&created_on=SoftPoint+Android&tmok=" + (new Date().getTime())
                        + "&order_id=" + ((MenuActivity) paymentFragment.getActivity()).mUniqueId
                        + "&payment_id=" + paymentName
                        + "&client_id=" + paymentFragment.clientRoomChargeId
                        + "&items_taxexempt=" + stringBufferTaxExempt.toString()
                        + "&notes=&payment_amount=" + amount
                        + "&requires_manager_approval=" + "no" + "&terminal_id=" + paymentFragment.sm.getTermialID()
                        + stringBufferSPliTseats.toString() + stringBufferSPliTseats2.toString() + stringBufferSeat_payment_details.toString();
                // Same manager-approval rule as above. When it applies, the handler carries params
                // and the direct insert below is skipped.
                if (paymentFragment.sm.getAdjustment().equalsIgnoreCase("No")) {
                    if (paymentFragment.sm.getManagerReqAdjustment().equalsIgnoreCase("Yes")) {
                        ((MenuActivity) paymentFragment.getActivity()).showManagerAccessDialog(false, false, new InsertPaymentHandler2(paymentFragment, params));
                        return;
                    }
                }
                Log.d("TAX_DEBUG", "init: 3374 " + params);
                Log.d("TAX_DEBUG","amount "+amount);
                paymentFragment.insertPayment(params);
                return;
            }


        } else {
            // Without adjust, the amount is sent without comparing it with the balance due, using
            // the same parameters and the same manager-approval rule.
            String params = "&created_on=SoftPoint+Android&tmok=" + (new Date().getTime())
                    + "&order_id=" + ((MenuActivity) paymentFragment.getActivity()).mUniqueId
                    + "&payment_id=" + paymentName
                    + "&client_id=" + paymentFragment.clientRoomChargeId
                    + "&items_taxexempt=" + stringBufferTaxExempt.toString()
                    + "&notes=&payment_amount=" + amount
                    + "&requires_manager_approval=" + "no" + "&terminal_id=" + paymentFragment.sm.getTermialID()
                    + stringBufferSPliTseats.toString() + stringBufferSPliTseats2.toString() + stringBufferSeat_payment_details.toString();
            if (paymentFragment.sm.getAdjustment().equalsIgnoreCase("No")) {
                if (paymentFragment.sm.getManagerReqAdjustment().equalsIgnoreCase("Yes")) {
                    Timber.d("DISCOUNTDEBUG: here 3.6.1  amount = " + amount);
                    ((MenuActivity) paymentFragment.getActivity()).showManagerAccessDialog(false, false, new InsertPaymentHandler3(paymentFragment, params));
                    return;
                }
            }
            Timber.d("DISCOUNTDEBUG: here 3.4.1  amount = " + amount);
            Log.d("TAX_DEBUG", "init: 3397 " + params);
            paymentFragment.insertPayment(params);
        }
    }
}
