/*
 * Shows a payment dialog that takes a manually keyed card number, CVV, expiry, ZIP code and
 * amount, and charges it against the current ticket of the hosting MenuActivity. The constructor
 * receives the amount due, tax, subtotal, type and ticket date. onViewCreated then reads the
 * activity's ticket list to fill either the seat or the split value. onCreateView formats the
 * inputs while the user types, and its submit handler posts everything through DatapointService.
 * The response decides whether to reload and print the ticket, retry once with a blank CVV, or
 * show the processor's message and clear the card fields.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.utilities.CurrencyTextWatcher;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ManualPaymentResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Must be attached to a MenuActivity, because getMenuActivity casts the context and the submit and
 * dismiss paths read its ticket list, ticket id, unique id and progress dialog.
 */
public class ManualCardEntryFragment extends DialogFragment {

    String type, ticket_date, tax, subtotal, amount;
    /**
     * Set after the first response with code "2", so the automatic resubmit sends an empty CVV.
     * Reset on any other failure, so the next manual submit sends the typed CVV again.
     */
    boolean blankCVVAttempt = false;
    private SessionManager sm;
    /**
     * Receives an empty message 0 each time the dialog window is touched, as wired in onResume.
     */
    private Handler mDialogInteractionHandler;
    /**
     * Receives an empty message 0 only after a payment comes back with response code "1".
     */
    Handler callback;
    @BindView(R.id.edtAmount)
    EditText edtAmount;
    @BindView(R.id.edtCreditCard)
    EditText edtCreditCard;
    @BindView(R.id.edtCVV)
    EditText edtCVV;
    @BindView(R.id.edtExpirationDate)
    EditText edtExpirationDate;
    @BindView(R.id.edtZipCode)
    EditText edtZipCode;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;

    // seat variable holds the value of all selected seats (comma separated)
    String seat = "";
    /**
     * Receives the comma-separated seat digits instead of seat when the chosen ticket item's seat
     * number has no "Seat" text. Otherwise it stays the empty string set in the constructor.
     */
    String split;


    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    private DatapointService datapointService;

    /**
     * Only stores the values; amount is a dollar string that onCreateView parses with
     * Double.valueOf. It is also the ceiling the entered amount is checked against on submit.
     */
    public ManualCardEntryFragment(Handler mDialogInteractionHandler, Handler callback, String amount,
            String tax, String subtotal, String type, String ticket_date) {
        split = "";
        this.mDialogInteractionHandler = mDialogInteractionHandler;
        this.callback = callback;
        this.amount = amount;
        this.tax = tax;
        this.subtotal = subtotal;
        this.type = type;
        this.ticket_date = ticket_date;
    }

    /**
     * Used by the framework when it re-creates the dialog after a rotation or process death; the
     * amounts are then unset, so the dialog closes and the user opens the manual entry again.
     */
    public ManualCardEntryFragment() {
    }

    /**
     * Runs after onCreateView returns a view, so seat and split are filled before the submit
     * button can be pressed. When onCreateView returns null for a missing amount, the framework
     * skips this call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<TicketItem> mTicketList = getMenuActivity().mTicketList;

        StringBuilder builder = new StringBuilder();

        // Stops at the first selected seat header; without one it ends on the last item
        TicketItem ticketItem = null;
        // The loop variable is copied before the test, so the first selected seat header breaks
        // out with ticketItem set to it. With no such item, ticketItem ends as the last element.
        // It stays null only when the list is empty.
        for (TicketItem item : mTicketList) {
            ticketItem = item;
            if (item.isSelected() && item.isSeatHeader()) {
                break;
            }
        }

        boolean first = true;
        // Keeps only the digits of each selected seat header's number and joins them with commas,
        // so selected "Seat 2" and "Seat 5" give "2,5".
        for (TicketItem item : mTicketList) {
            if (item.isSelected() && item.isSeatHeader()) {
                Timber.e("GOT A SELECTED SEAT IT IS " + item.getSeatNum());

                if (first) {
                    builder.append(item.getSeatNum().replaceAll("[^0-9]", ""));
                    first = false;
                } else {
                    builder.append(",");
                    builder.append(item.getSeatNum().replaceAll("[^0-9]", ""));
                }
            }
        }

        // The chosen item decides where the joined digits go: a "Seat" label fills seat, any other
        // label or a null seat number fills split. An empty ticket list sends seat "99".
        if (ticketItem != null) {
            if (ticketItem.getSeatNum() != null && ticketItem.getSeatNum().contains("Seat")) {
                seat = builder.toString();
            } else {
                split = builder.toString();
            }
        } else {
            seat = "99";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The no-argument constructor leaves amount null after re-creation, so the dialog closes
        // without inflating. This also keeps Double.valueOf below from failing on null.
        if (amount == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_manual_card_entry, container, false);
        ButterKnife.bind(this, view);
        setCancelable(false);
        Gson gson = new Gson();
        sm = SessionManager.getInstance(getContext());

        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        // Shows the due amount with two decimals and a dollar sign, e.g. "12.5" becomes "$12.50".
        // The submit handler strips that "$" again before parsing.
        edtAmount.setText("$" + String.format("%.2f", Double.valueOf(amount)));
        // The numeric password input type brings up a digit keypad. The transformation set next
        // leaves the characters visible instead of masked.
        edtAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edtAmount.setTransformationMethod(new NumericKeyBoardTransformationMethod());
        // Tapping the outer action layout closes the dialog, the same as the cancel button.
        actionLayout.setOnClickListener(v -> dismiss());

        edtCreditCard.addTextChangedListener(new TextWatcher() {
            private static final int TOTAL_SYMBOLS = 19; // size of pattern 0000 0000 0000 0000
            private static final int TOTAL_DIGITS = 16; // max numbers of digits in pattern: 0000 x 4
            private static final int DIVIDER_MODULO = 5; // means divider position is every 5th symbol beginning with 1
            private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1; // means divider position is every
            // 4th symbol beginning with 0
            private static final char DIVIDER = ' ';

            public void afterTextChanged(Editable s) {
                // Rebuilds the text only when it breaks the "0000 0000 0000 0000" pattern.
                // Replacing the text fires this watcher again, but the rebuilt string then passes
                // the check, so the recursion stops after one pass.
                if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                    s.replace(0, s.length(), buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
                }
            }

            private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
                // A string of up to 19 chars is accepted when indexes 4, 9 and 14 are spaces and
                // every other char is a digit. So "1234 5678" passes and "12345" fails.
                boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
                for (int i = 0; i < s.length(); i++) { // check that every element is right
                    if (i > 0 && (i + 1) % dividerModulo == 0) {
                        isCorrect &= divider == s.charAt(i);
                    } else {
                        isCorrect &= Character.isDigit(s.charAt(i));
                    }
                }
                return isCorrect;
            }

            // digits comes from getDigitArray, where unused slots hold char 0. Those slots are
            // skipped, so fewer than 16 digits simply give a shorter string.
            private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
                final StringBuilder formatted = new StringBuilder();

                for (int i = 0; i < digits.length; i++) {
                    if (digits[i] != 0) {
                        formatted.append(digits[i]);
                        // A space follows the digits at indexes 3, 7 and 11 (i + 1 divisible by
                        // 4). Index 15 is excluded by the length test, so sixteen digits give
                        // "1234 5678 9012 3456" and five digits give "1234 5".
                        if (i > 0 && i < (digits.length - 1) && (((i + 1) % dividerPosition) == 0)) {
                            formatted.append(divider);
                        }
                    }
                }

                return formatted.toString();
            }

            private char[] getDigitArray(final Editable s, final int size) {
                char[] digits = new char[size];
                int index = 0;
                // Collects digits in order and drops spaces and any other chars. It stops at size,
                // so digits typed past the sixteenth are discarded.
                for (int i = 0; i < s.length() && index < size; i++) {
                    char current = s.charAt(i);
                    if (Character.isDigit(current)) {
                        digits[index] = current;
                        index++;
                    }
                }
                return digits;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        /*
        Set the text change listener to the edit box that allows entering decimal amounts.
         */
        CurrencyTextWatcher watcher = new CurrencyTextWatcher(edtAmount);
        edtAmount.addTextChangedListener(watcher);

        edtZipCode.setOnClickListener(v -> {
            v.requestFocus();
        });

        // Format expiration date to correctly display month and year
        edtExpirationDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Once the text parses as MM/yy, nothing is changed. Each setText below re-enters
                // this method with the new text, which the same branches then handle.
                String str = editable.toString();
                SimpleDateFormat df = new SimpleDateFormat("MM/yy", Locale.US);
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(df.parse(str));
                } catch (ParseException e) {
                    // Two digits with no slash are a complete month. A value up to 12 gets "/"
                    // appended with the cursor at the end, e.g. "11" becomes "11/". Larger values
                    // clear the field and show a toast.
                    if (editable.length() == 2 && !str.endsWith("/") && !str.startsWith("/")) {
                        if (Integer.parseInt(str) <= 12) {
                            edtExpirationDate.setText(edtExpirationDate.getText().toString() + "/");
                            edtExpirationDate.setSelection(edtExpirationDate.getText().toString().length());
                        } else {
                            edtExpirationDate.setText("");
                            edtExpirationDate.setSelection(edtExpirationDate.getText().toString().length());
                            Toast.makeText(getContext(), "Enter a valid month", Toast.LENGTH_LONG).show();
                        }
                    } else if (editable.length() == 2 && str.endsWith("/")) {
                        if (Integer.parseInt(str.replace("/", "")) <= 12) {
                            edtExpirationDate.setText(edtExpirationDate.getText().toString().substring(0, 1));
                            edtExpirationDate.setSelection(edtExpirationDate.getText().toString().length());
                        } else {
                            edtExpirationDate.setText("");
                            edtExpirationDate.setSelection(edtExpirationDate.getText().toString().length());
                            Toast.makeText(getContext(), "Enter a valid month", Toast.LENGTH_LONG).show();
                        }
                    } else if (editable.length() == 1 && !str.equals("/") && Integer.parseInt(str) > 1) {
                        edtExpirationDate.setText("0" + edtExpirationDate.getText().toString() + "/");
                        edtExpirationDate.setSelection(edtExpirationDate.getText().toString().length());
                    }
                }
            }
        });

        setCancelable(true);
        btnCancel.setOnClickListener(v -> dismiss());

        btnSubmit.setOnClickListener(v -> {
            // The card minimum of 18 chars counts the inserted spaces, so at least 15 digits are
            // needed. The expiry minimum of 5 matches a full "MM/yy".
            if (edtCreditCard.getText().length() < 18 || edtCVV.getText().length() < 3
                    || edtExpirationDate.getText().length() < 5 || edtZipCode.getText().length() < 2) {
                Toast.makeText(getContext(), getString(R.string.msg_enter_requiered_fields), Toast.LENGTH_SHORT).show();
            } else {
                // "$0.00" is the formatted zero amount, so an empty or zero field is rejected by
                // the else branch at the end.
                if (!edtAmount.getText().toString().isEmpty()
                        && !edtAmount.getText().toString().equalsIgnoreCase("$0.00")) {
                    final String manualAmountEntered =
                            edtAmount.getText().toString().replace("$", "").replace(" ", "");

                    // Both sides are compared in dollars before any cents conversion, so a partial
                    // payment is allowed but overpaying is not.
                    if (Double.parseDouble(manualAmountEntered) > Double.parseDouble(amount)) {
                        Toast.makeText(requireContext(),
                                "The amount entered is greater than the due amount, please check."
                                , Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The progress dialog is closed by onDismiss or by the failure branches below.
                    // Checking first avoids a second dialog when the blank-CVV retry clicks submit
                    // again.
                    if (!getMenuActivity().isProgressShowing()) {
                        getMenuActivity().showProgressDialogFragment(getString(R.string.msg_processing_request));
                    }

                    // The validated "MM/yy" text is split at the slash. The month keeps its
                    // leading zero and the year gets a "20" prefix, so "07/yy" sends month "07"
                    // and year "20yy".
                    final String expMonth = edtExpirationDate.getText().toString().split("/")[0];
                    final String expYear = "20" + edtExpirationDate.getText().toString().split("/")[1];

                    /*
                     * The amount entered by the user is in dollars. Processors other than MerchantFirst and TSYS
                     * expect amounts in cents, so the entered amount is kept for validation and the amount to
                     * process is saved as `amountChanged`.
                     */
                    String amountChanged;
                    String dueAmount = amount;
                    /*
                     * For other processors, x100 the entered and due amounts.
                     */
                    if (sm.getProcessor().equalsIgnoreCase("MerchantFirst")
                            || sm.getProcessor().equalsIgnoreCase("TSYS")) {
                        amountChanged = manualAmountEntered;
                    } else {
                        // Both amounts are converted to cents as doubles, so "12.50" becomes the
                        // string "1250.0" and a due amount of "30" becomes "3000.0".
                        // manualAmountEntered itself is still sent in dollars further down.
                        amountChanged = String.valueOf(Double.valueOf(manualAmountEntered) * 100);
                        dueAmount = "" + (Double.parseDouble(amount) * 100);
                    }
                    if (sm.getManufacturer().equalsIgnoreCase("Exadigm")) {
                    }
                    if (sm.getProcessor().equalsIgnoreCase("Merchant First")) {
                    } else if (sm.getProcessor().equalsIgnoreCase("MF")) {
                    }

                    Timber.d("==========about to submit payment with amountChanged set to " + amountChanged + " and subtotal "
                            + "set to " + subtotal + " and amount: " + dueAmount + " and seat " + seat);

                    // dueAmount is passed in two argument slots. The status argument is
                    // "TipAdjust" when the session's tip setting is "After", otherwise "Paid". The
                    // CVV is sent blank only on the automatic retry.
                    datapointService.submitManualPayment(getMenuActivity().mTicketId, expYear, "0.00",
                            edtZipCode.getText().toString(), amountChanged, seat, tax, dueAmount, dueAmount, "0.00",
                            sm.getTips().equalsIgnoreCase("After") ? "TipAdjust" : "Paid",
                            (!blankCVVAttempt) ? edtCVV.getText().toString() : "", "6.1.01", "99", subtotal, type,
                            split,
                            "SoftPoint",
                            ((MenuActivity) getActivity()).mUniqueId, manualAmountEntered,
                            edtCreditCard.getText().toString().replace(" ", ""), sm.getEmployeeId(), sm.getpin(),
                            sm.getEmployeeName(), ticket_date, sm.getEmployeeId(), "ip",
                            expMonth, sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), sm.getDevice().getName(),
                            sm.getDeviceId(), "SoftPoint", "6.1.01")
                            .enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    // Called before checking success, so the response is handed to
                                    // Utils.getResponseTime on every reply, including error codes.
                                    Utils.getResponseTime(response, getContext());
                                    if (response.isSuccessful()) {
                                        try {
                                            // The body is read twice: org.json gives ResponseCode
                                            // and ResponseMessage after carriage-return/line-feed
                                            // pairs are removed. Gson reads the raw body to get
                                            // integrated_payments_id for the receipt.
                                            JSONObject json =
                                                    new JSONObject(response.body().replace("\r\n", ""));
                                            ManualPaymentResponse jsonResponse =
                                                    gson.fromJson(response.body(), ManualPaymentResponse.class);

                                            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!JSON IS \n" + json.toString());
                                            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!Response is\n" + response.body());
                                            // On approval, the ticket is reloaded and the receipt
                                            // printed before callback is told and the dialog
                                            // closes. Dismissing also closes the progress dialog
                                            // through onDismiss.
                                            if (json.getString("ResponseCode").equalsIgnoreCase("1")) {
                                                getMenuActivity().loadTicketDetail();
                                                getMenuActivity().printSalesReceipts(
                                                        String.valueOf(jsonResponse.integrated_payments_id)
                                                );
                                                callback.sendEmptyMessage(0);
                                                dismiss();
                                            } else if (json.getString("ResponseCode").equalsIgnoreCase("2")
                                                    && !blankCVVAttempt) {
                                                // Response code "2" is retried once: setting the
                                                // flag before performClick makes the second request
                                                // send an empty CVV. A second "2" then falls to the
                                                // error branch.
                                                blankCVVAttempt = true;
                                                btnSubmit.performClick();
                                            } else {
                                                // Any other code resets the retry flag and shows the
                                                // server's ResponseMessage. It clears every card
                                                // field but leaves the amount, so the user can
                                                // re-enter card details for the same amount.
                                                blankCVVAttempt = false;
                                                if (getMenuActivity().isProgressShowing()) {
                                                    getMenuActivity().closeProgressDialog();
                                                }
                                                Toast.makeText(getContext(), json.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                                                edtCreditCard.setText("");
                                                edtCVV.setText("");
                                                edtExpirationDate.setText("");
                                                edtZipCode.setText("");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            if (getMenuActivity().isProgressShowing()) {
                                                getMenuActivity().closeProgressDialog();
                                            }
                                            Toast.makeText(getContext(), "Unable to read the payment response", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        if (getMenuActivity().isProgressShowing()) {
                                            getMenuActivity().closeProgressDialog();
                                        }
                                        Toast.makeText(getContext(), "Payment request failed", Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    if (getMenuActivity().isProgressShowing()) {
                                        getMenuActivity().closeProgressDialog();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(requireContext(), "Please enter an amount to pay", Toast.LENGTH_SHORT).show();
                }
            }
        });

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return view;
    }

    /**
     * Uses getContext, so it returns null once the fragment is detached. The activity calls here
     * assume the dialog is still attached.
     */
    final MenuActivity getMenuActivity() {
        return ((MenuActivity) getContext());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the progress dialog started by submit on every dismiss path, whether success,
        // cancel, outside tap or re-creation.
        if (getMenuActivity().isProgressShowing()) {
            getMenuActivity().closeProgressDialog();
        }
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced visible in onCreateView, so it is hidden explicitly here before
        // the dialog window goes away.
        imm.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning false leaves the touch unconsumed, so the dialog's own views still get it
        // after the handler is notified.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            Timber.d("DEBUGDEBUG sending empty message");
            mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        final float scale = metrics.density;

        // The smaller screen side in dp picks the landscape width, so 1920x1200 pixels at density
        // 1.5 gives 800 dp and an 800-pixel-wide dialog. Sizes below 600 dp keep the layout's own
        // width, as does a square screen.
        if (width > height) {
            final float dpiWidth = Math.min(width / scale, height / scale);
            if (dpiWidth >= 720) {
                getDialog().getWindow().setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (dpiWidth >= 600) {
                getDialog().getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else if (height > width) {
            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Returns the text unchanged, so a field with a password input type keeps its numeric keypad
     * but shows the digits instead of dots.
     */
    private class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }
}
