package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketItem;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

/**
 * This dialog collects a cash payment. It computes the amount due from the ticket selection,
 * offers quick amounts, mirrors the entered cash into the received field and submits the payment.
 * Its views and amounts live as fields on the hosting MenuActivity, so the dialog must be shown
 * from a MenuActivity.
 */
public class PaymentFragment extends DialogFragment {

    private String change_;
    private String loc_id;
    SessionManager sm;
    String NAB_EDGE_Discount_amount = "0.00";
    /**
     * This always uses Locale.US symbols, so the decimal separator is "." whatever the device
     * locale. That is the separator the cash-field watcher removes.
     */
    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * This method binds the cash layout in v to MenuActivity's fields, computes amountToPay and
     * ticketTotal, and wires every listener. It must be called while the fragment is attached and
     * its dialog exists, because getActivity() and getDialog() are dereferenced without checks.
     */
    private void showCashLayout(final View v) {
        ((MenuActivity) getActivity()).mEditCashAmount = null;
        ((MenuActivity) getActivity()).mEditCashReceived = null;
        ((MenuActivity) getActivity()).mEditCashAmount = (EditText) v.findViewById(R.id.cash_amount);
        ((MenuActivity) getActivity()).mEditCashReceived = (EditText) v.findViewById(R.id.cash_received);

        final Button first_amount, second_amount, third_amount, fourth_amount, fifth_amount, sixth_amount;
        Button custom_pay_full;
        v.findViewById(R.id.l3).setVisibility(View.GONE);
        ((MenuActivity) getActivity()).amountToPay = 0.00;

        // On tablets the soft keyboard is hidden for both cash fields when the layout opens.
        if (getResources().getBoolean(R.bool.isTablet)) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashAmount.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashReceived.getWindowToken(), 0);
        }

        ((MenuActivity) getActivity()).mEditCashReceived.requestFocus();

        custom_pay_full = (Button) v.findViewById(R.id.custom_pay_full);
        first_amount = (Button) v.findViewById(R.id.first_amount);
        second_amount = (Button) v.findViewById(R.id.second_amount);
        third_amount = (Button) v.findViewById(R.id.third_amount);
        fourth_amount = (Button) v.findViewById(R.id.fourth_amount);
        fifth_amount = (Button) v.findViewById(R.id.fifth_amount);
        sixth_amount = (Button) v.findViewById(R.id.sixth_amount);
        ((MenuActivity) getActivity()).btnCashSubmit = (Button) v.findViewById(R.id.btnSubmitCash);
        ((MenuActivity) getActivity()).receivedAmount = (Button) v.findViewById(R.id.change_due_text);
        // Amount selection has a fixed precedence. Selected seat headers win. If no seat header is
        // selected, selected non-header items are summed. If nothing is selected, maxTipAdjust is
        // used. amountToPay is reset to 0.00 above so these sums start from zero on every call.
        boolean hasOneSeatSelected = false;
        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
            TicketItem ticketItem = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);
            if (ticketItem.isSelected()) {
                if (ticketItem.isSeatHeader()) {
                    ((MenuActivity) getActivity()).amountToPay += Utils.parseDouble(ticketItem.getAmount_due());
                    hasOneSeatSelected = true;
                }
            }
        }
        boolean hasItemSelected = false;
        if (!hasOneSeatSelected) {
            for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                TicketItem ticketItem = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);
                // This is always true here, because the whole loop only runs when no seat header
                // was selected.
                if (!hasOneSeatSelected) {
                    if (ticketItem.isSelected()) {
                        if (!ticketItem.isSeatHeader()) {
                            // An item's share is (item_total + tax1 + tax2) × quantity. For
                            // example, item_total 5.00, tax 0.40 + 0.10 and quantity 2 give 10.00
                            // + 1.00 = 11.00. Integer.parseInt throws NumberFormatException if the
                            // quantity is not a whole number.
                            double original_total = Utils.parseDouble(ticketItem.getItem_total()) * Integer.parseInt(ticketItem.getQuantity());
                            double original_tax = Utils.parseDouble(ticketItem.getTax1_amount()) + Utils.parseDouble(ticketItem.getTax2_amount());
                            original_tax = original_tax * Integer.parseInt(ticketItem.getQuantity());
                            getMenuActivity().amountToPay += original_total + original_tax;
                            hasItemSelected = true;
                        }
                    }
                }
            }
        }

        // If nothing is selected at all, the full amount falls back to maxTipAdjust.
        if (!hasOneSeatSelected && !hasItemSelected) {
            ((MenuActivity) getActivity()).amountToPay = ((MenuActivity) getActivity()).maxTipAdjust;
        }
        ((MenuActivity) getActivity()).ticketTotal = ((MenuActivity) getActivity()).amountToPay;
        ((MenuActivity) getActivity()).mEditCashAmount.setText("");
        // A non-empty NABTotal other than "0.00" replaces the computed amount on the first button.
        // Double.valueOf throws if NABTotal is not numeric.
        if (((MenuActivity) getActivity()).NABTotal != null &&
                !((MenuActivity) getActivity()).NABTotal.equalsIgnoreCase("") &&
                !((MenuActivity) getActivity()).NABTotal.equalsIgnoreCase("0.00")) {
            first_amount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).NABTotal)));
        } else {
            first_amount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).amountToPay)));
        }

        // If computing the change fails, the change text is cleared rather than left showing a
        // stale value.
        try {
            getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
        } catch (Exception e) {
            ((MenuActivity) getActivity()).receivedAmount.setText("");
            e.printStackTrace();
        }

        // The quick-amount buttons two to six are derived from ticketTotal, which was captured
        // just above as the amount to pay.
        findnearestValue(second_amount, third_amount, fourth_amount, fifth_amount, sixth_amount, String.valueOf(((MenuActivity) getActivity()).ticketTotal));

        ((MenuActivity) getActivity()).mEditCashAmount.setOnTouchListener((view, motionEvent) -> {
            ((MenuActivity) getActivity()).mEditCashAmount.setText("");
            // Touching the cash field clears it and recomputes the change first. The touch is then
            // passed on manually to the EditText, and the cursor is moved to the end.
            getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
            ((MenuActivity) getActivity()).mEditCashAmount.setTranslationY(-10);
            scrollLayout();
            ((MenuActivity) getActivity()).mEditCashAmount.onTouchEvent(motionEvent);
            ((MenuActivity) getActivity()).mEditCashAmount.setSelection(((MenuActivity) getActivity()).mEditCashAmount.getText().length());
            // Returning true consumes the touch, so the forwarded onTouchEvent above is the only
            // handling the field gets.
            return true;
        });

        ((MenuActivity) getActivity()).mEditCashAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus undoes the -10 lift applied on touch.
                if (!b) {
                    ((MenuActivity) getActivity()).mEditCashAmount.setTranslationY(0);
                    scrollLayout();
                }
            }
        });

        ((MenuActivity) getActivity()).mEditCashAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_GO) {
                    scrollLayout();
                }
                // Returning false keeps the default editor action after the layout scrolls.
                return false;
            }
        });

        // The back key is consumed here, so it lifts the cash field by 15 instead of closing the
        // dialog.
        getDialog().getWindow().getDecorView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MenuActivity) getActivity()).mEditCashAmount.setTranslationY(-15);
                    scrollLayout();
                    return true;
                } else
                    return false;
            }
        });

        ((MenuActivity) getActivity()).mEditCashReceived.setOnTouchListener((view, motionEvent) -> {
            // Returning false leaves the received field's touch handling to the default behaviour.
            return false;
        });

        ((MenuActivity) getActivity()).mEditCashAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Treat the typed digits as cents and reformat the field as a two-decimal amount
                ((MenuActivity) getActivity()).mEditCashAmount.removeTextChangedListener(this);
                // The listener is removed before setText/append and added back afterwards, so
                // rewriting the field does not fire this method again and recurse.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String string1 = charSequence.toString().replace(".", "");
                double value = charSequence.toString().equals(".") ? 0.00 : Utils.parseDouble(string1);
                // Each edit is read as cents with the dot removed. Typing 5 after "12.34" gives
                // "12.345", which becomes 12345, divided by 100 is 123.45, shown as "123.45". A
                // lone "." counts as 0.00.
                Double d2 = value / 100.00;
                ((MenuActivity) getActivity()).mEditCashAmount.setText("");
                ((MenuActivity) getActivity()).mEditCashAmount.append(decimalFormat.format(d2));
                ((MenuActivity) getActivity()).mEditCashAmount.addTextChangedListener(this);
                ((MenuActivity) getActivity()).mEditCashAmount.setSelection(((MenuActivity) getActivity()).mEditCashAmount.getText().length());

                // When changeAmount is set, this edit only recalculates the change, then clears
                // the flag. The received field is not mirrored and the button colours are left
                // alone, and this happens for this one edit only.
                if (!((MenuActivity) getActivity()).changeAmount) {
                    changeColorOfButton();
                    try {
                        getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
                    } catch (Exception e) {
                        ((MenuActivity) getActivity()).receivedAmount.setText("");
                        e.printStackTrace();
                    }

                    // A lone "." is not copied into the received field and shows a toast instead.
                    // Any other text, including empty, mirrors the cash amount so both fields hold
                    // the same value.
                    if (!charSequence.toString().equals(".")) {
                        if (charSequence.toString() != null && charSequence.toString().length() > 0) {
                            ((MenuActivity) getActivity()).mEditCashReceived.setText(charSequence.toString());
                        } else {
                            ((MenuActivity) getActivity()).mEditCashReceived.setText("0.00");
                        }
                    } else {
                        // The toast uses getContext(), so it needs the fragment to still be
                        // attached when the text changes.
                        Toast.makeText(getContext(), "action not allowed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((MenuActivity) getActivity()).changeAmount = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The "pay full" button is marked selected only when the entered amount equals
                // maxTipAdjust exactly. A lone "." is compared as 0.00. The comparison uses exact
                // double equality, so 12.3 and 12.30 both match, but a value off in the last bit
                // would not.
                if (editable.length() != 0) {
                    if (((MenuActivity) getActivity()).mEditCashAmount.getText().toString().equals(".")) {
                        if (0.00 == ((MenuActivity) getActivity()).maxTipAdjust) {
                            custom_pay_full.setSelected(true);
                        } else {
                            custom_pay_full.setSelected(false);
                        }
                    } else {
                        if (Utils.parseDouble(((MenuActivity) getActivity()).mEditCashAmount.getText().toString()) == ((MenuActivity) getActivity()).maxTipAdjust) {
                            custom_pay_full.setSelected(true);
                        } else {
                            custom_pay_full.setSelected(false);
                        }
                    }
                }
            }
        });

        // Each quick-amount button highlights itself in orange and greys out the other five. It
        // then copies its own value into both the cash and received fields.
        first_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.white));
            first_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            first_amount.setSelected(true);
            second_amount.setTextColor(getResources().getColor(R.color.light_gray));
            second_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            second_amount.setSelected(false);
            third_amount.setTextColor(getResources().getColor(R.color.light_gray));
            third_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            third_amount.setSelected(false);
            fourth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fourth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fourth_amount.setSelected(false);
            fifth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fifth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fifth_amount.setSelected(false);
            sixth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            sixth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            sixth_amount.setSelected(false);
            // In NAB Edge surcharge mode with a non-empty NABBalance, both fields take
            // NABCashBalance instead of the button's text. The discount is stored with two
            // decimals, for example 1.5 becomes "1.50".
            if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && !((MenuActivity) getActivity()).NABBalance.equalsIgnoreCase("")) {
                ((MenuActivity) getActivity()).mEditCashAmount.setText(((MenuActivity) getActivity()).NABCashBalance);
                ((MenuActivity) getActivity()).mEditCashReceived.setText(((MenuActivity) getActivity()).NABCashBalance);
                // These parse NABBalance and amountToPay without keeping the result. A non-numeric
                // NABBalance throws NumberFormatException here.
                Double.valueOf(((MenuActivity) getActivity()).NABBalance);
                Double.valueOf(((MenuActivity) getActivity()).amountToPay);
                NAB_EDGE_Discount_amount = String.format(Locale.US, "%.2f", getMenuActivity().nabDiscountAmount);
            } else {
                ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(first_amount.getText().toString())));
                ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(first_amount.getText().toString())));
            }

            changeColorOfButton();
        });

        second_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.light_gray));
            first_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            first_amount.setSelected(false);
            second_amount.setTextColor(getResources().getColor(R.color.white));
            second_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            second_amount.setSelected(true);
            third_amount.setTextColor(getResources().getColor(R.color.light_gray));
            third_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            third_amount.setSelected(false);
            fourth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fourth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fourth_amount.setSelected(false);
            fifth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fifth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fifth_amount.setSelected(false);
            sixth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            sixth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            sixth_amount.setSelected(false);
            ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(second_amount.getText().toString())));
            ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(second_amount.getText().toString())));
            changeColorOfButton();
        });

        third_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.light_gray));
            first_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            first_amount.setSelected(false);
            second_amount.setTextColor(getResources().getColor(R.color.light_gray));
            second_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            second_amount.setSelected(false);
            third_amount.setTextColor(getResources().getColor(R.color.white));
            third_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            third_amount.setSelected(true);
            fourth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fourth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fourth_amount.setSelected(false);
            fifth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fifth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fifth_amount.setSelected(false);
            sixth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            sixth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            sixth_amount.setSelected(false);
            ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(third_amount.getText().toString())));
            ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(third_amount.getText().toString())));
            changeColorOfButton();
        });

        fourth_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.light_gray));
            first_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            first_amount.setSelected(false);
            second_amount.setTextColor(getResources().getColor(R.color.light_gray));
            second_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            second_amount.setSelected(false);
            third_amount.setTextColor(getResources().getColor(R.color.light_gray));
            third_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            third_amount.setSelected(false);
            fourth_amount.setTextColor(getResources().getColor(R.color.white));
            fourth_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            fourth_amount.setSelected(true);
            fifth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fifth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fifth_amount.setSelected(false);
            sixth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            sixth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            sixth_amount.setSelected(false);
            ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(fourth_amount.getText().toString())));
            ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(fourth_amount.getText().toString())));
            changeColorOfButton();
        });

        fifth_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.light_gray));
            first_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            first_amount.setSelected(false);
            second_amount.setTextColor(getResources().getColor(R.color.light_gray));
            second_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            second_amount.setSelected(false);
            third_amount.setTextColor(getResources().getColor(R.color.light_gray));
            third_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            third_amount.setSelected(false);
            fourth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fourth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fourth_amount.setSelected(false);
            fifth_amount.setTextColor(getResources().getColor(R.color.white));
            fifth_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            fifth_amount.setSelected(true);
            sixth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            sixth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            sixth_amount.setSelected(false);
            ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(fifth_amount.getText().toString())));
            ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(fifth_amount.getText().toString())));
            changeColorOfButton();
        });

        sixth_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.light_gray));
            first_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            first_amount.setSelected(false);
            second_amount.setTextColor(getResources().getColor(R.color.light_gray));
            second_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            second_amount.setSelected(false);
            third_amount.setTextColor(getResources().getColor(R.color.light_gray));
            third_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            third_amount.setSelected(false);
            fourth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fourth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fourth_amount.setSelected(false);
            fifth_amount.setTextColor(getResources().getColor(R.color.light_gray));
            fifth_amount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            fifth_amount.setSelected(false);
            sixth_amount.setTextColor(getResources().getColor(R.color.white));
            sixth_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            sixth_amount.setSelected(true);
            ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(sixth_amount.getText().toString())));
            ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(sixth_amount.getText().toString())));
            changeColorOfButton();
        });

        // The submit listener ignores clicks that arrive within 2000 ms of the last accepted one.
        // lastClick starts at 0, so the first click always passes.
        View.OnClickListener cashSubmitListener = new View.OnClickListener() {

            // The time (in millis) of the last click.
            private long lastClick;

            // Lock used for synchronization.
            private final Object lock = new Object();

            @Override
            public void onClick(View view) {
                // Ignore repeated clicks within two seconds
                synchronized (lock) {
                    final long now = System.currentTimeMillis();

                    // For example, with an accepted click at t = 10000, clicks up to t = 11999 are
                    // dropped and t = 12000 goes through.
                    if (lastClick + 2000 > now) {
                        return;
                    }

                    lastClick = now;
                }

                // Every amount button is deselected before submitting, whichever branch follows.
                custom_pay_full.setSelected(false);
                first_amount.setSelected(false);
                second_amount.setSelected(false);
                third_amount.setSelected(false);
                fourth_amount.setSelected(false);
                fifth_amount.setSelected(false);
                sixth_amount.setSelected(false);

                // Nothing is submitted while the received field is empty. The debounce time is
                // still updated in that case.
                if (!TextUtils.isEmpty(((MenuActivity) getActivity()).mEditCashReceived.getText())) {
                    Timber.i("CLICK");
                    Timber.i("Amount %s", change_);

                    debug("PAID", "CLICKED");
                    debug("AMOUNT", change_);
                    // When the session's cash point setting is "yes" (compared
                    // case-insensitively), the cash amount goes through initCashPoint with the
                    // terminal id. Otherwise the payment is inserted directly.
                    if (((MenuActivity) getActivity()).getSessionManager().getCashPoint().equalsIgnoreCase("yes")) {
                        initCashPoint(loc_id, ((MenuActivity) getActivity()).getSessionManager().getTermialID(), "Accept", ((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
                    } else {
                        insertPaymentWork();
                    }
                }
            }
        };

        ((MenuActivity) getActivity()).btnCashSubmit.setOnClickListener(cashSubmitListener);

        // The first amount is preselected on open. This must run after its click listener is set
        // above, or the fields would stay empty.
        first_amount.performClick();

        custom_pay_full.setOnClickListener(view -> {
            custom_pay_full.setSelected(true);
            // "Pay full" is always marked selected. The amount is only filled in when split cash
            // is not set to "No".
            if (!sm.getAllowSplitCash().equalsIgnoreCase("No")) {
                boolean isSeatSelected = false;
                double value = 0;
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem ticketItem = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);
                    if (ticketItem.isSelected()) {
                        if (ticketItem.isSeatHeader()) {
                            value += Utils.parseDouble(ticketItem.getAmount_due());
                            isSeatSelected = true;
                        }
                    }
                }
                // df uses "#.00", which drops the leading zero. For example, 0.5 becomes ".50" and
                // 12 becomes "12.00". The cash-field watcher then strips the dot and reads the
                // digits as cents, so ".50" ends up as 0.50.
                if (isSeatSelected) {
                    ((MenuActivity) getActivity()).mEditCashAmount.setText(df.format(value));
                } else {
                    ((MenuActivity) getActivity()).mEditCashAmount.setText(df.format(((MenuActivity) getActivity()).maxTipAdjust));
                }
            }
        });
    }

}
