/*
 * Shows a dialog where the user declares a tip, prefilled with 10% of the sale amount given to
 * setTotalSales, so that setter must be called before the view is created. Digit keys grow or
 * shrink a whole number of cents held in mAmount, and a text watcher on the tip field rewrites
 * every change as dollars with two decimals. Submit stores the tip through SessionManager and runs
 * the success listener when the tip matches the suggested 10% or no sale amount was given.
 * Otherwise a manager password dialog sends the password to verifyEmpManager, and only a response
 * code of "1" saves the tip and closes. While that request runs, a handler ticks a shared counter
 * once a second; it closes the progress dialog after 15 ticks and, at 120, shows a timeout alert
 * that leads back to the PIN pad screen.
 */
package com.rentevik.softpoint.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ClaimTipsFragment extends DialogFragment {

    /**
     * Run after a tip is declared, either directly or after manager approval (mSuccess), and on
     * Close (mFail); either may be null.
     */
    private Runnable mSuccess;
    private Runnable mFail;

    private String saleType;
    /**
     * Read once in onCreateView, where the parentheses are removed and the first remaining
     * character is dropped before parsing, so a value such as "$50.00" or "($50.00)" is expected.
     */
    private String saleAmount;

    private Button mSubmit;
    private EditText mTipAmount;
    /**
     * Tip in whole cents as built by the keypad, e.g. 500 for 5.00; 0 means nothing typed, so the
     * next digit starts a fresh number.
     */
    private int mAmount;
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    /**
     * Sale amount in dollars parsed in onCreateView; stays 0 when no sale was given, which turns
     * off the 10% check in Submit.
     */
    private Double amount = 0.0;

    private SessionManager sessionManager;
    private DatapointService datapointService;
    /**
     * Progress dialog of the latest manager check; afficher and both request callbacks dismiss it,
     * so it must be assigned before the counter starts.
     */
    private Dialog dialog;
    /**
     * While true, each tick of runnable calls afficher; cleared when the counter stops itself or
     * the request returns.
     */
    private boolean mshowDialog;
    Handler handler = new Handler();
    /**
     * Ticks since the progress dialog appeared; static, so shared by all instances, and reset to 0
     * only in the request callbacks.
     */
    static int i;
    /**
     * Tick posted to handler; afficher reposts it every 1000 ms until it stops itself at 120.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mshowDialog) {
                afficher();
            }
        }
    };

    private TextView mStatus, mStatusTimer;

    /**
     * Each call shows the current count, then increments it, and from the 16th call on dismisses
     * the progress dialog again on every tick. When the count reaches 120 it removes the pending
     * tick, clears the flag and shows a non-cancelable timeout alert instead of posting the next
     * tick. Starting from 0 with an immediate first tick, that is about two minutes.
     */
    public void afficher() {
        if (mStatusTimer != null) {
            mStatusTimer.setText(i + "");
        }
        i = i + 1;
        if (i > 15) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        if (i >= 120) {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }

            Dialog tempDialog = new Dialog(getContext());
            tempDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tempDialog.setContentView(R.layout.custom_alert_dialog);
            tempDialog.setCancelable(false);
            TextView alertText = tempDialog.findViewById(R.id.alert_text);
            alertText.setText("Server timed out in returning information. Please sign back in.");
            Timber.tag(MainActivity.class.getSimpleName()).i("This happen here");
            Button alertBtn = tempDialog.findViewById(R.id.alert_button);
            // Dismisses the alert, opens PinPadPageActivity and finishes the host activity; any
            // exception is swallowed, e.g. requireActivity throwing once the fragment is detached.
            alertBtn.setOnClickListener(view -> {
                try {
                    tempDialog.dismiss();

                    Intent intent = new Intent(getContext(), PinPadPageActivity.class);
                    startActivity(intent);
                    requireActivity().finish();
                } catch (Exception ignored) {
                }
            });

            try {
                if (!tempDialog.isShowing())
                    tempDialog.show();
            } catch (Exception e) {
            }
        } else
            handler.postDelayed(runnable, 1000);
    }

    /**
     * Call this method to set the listener for success.
     *
     * @param listener Runnable object to run when success, or null to do nothing.
     */
    public void setOnSuccess(Runnable listener) {
        mSuccess = listener;
    }

    /**
     * Call this method to set the listener for cancel.
     *
     * @param listener Runnable object to run when cancel, or null to do nothing.
     */
    public void setOnFail(Runnable listener) {
        mFail = listener;
    }

    /**
     * Call this method to set the transaction type and transaction amount.
     *
     * @param saleType Transaction type.
     * @param saleAmount Transaction amount.
     */
    public void setTotalSales(String saleType, String saleAmount) {
        this.saleType = saleType;
        this.saleAmount = saleAmount;
    }

    /**
     * Wires both keypads and buttons, then prefills the suggested tip; saleType and saleAmount are
     * read here only once, so later setter calls do not update the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_fragment_claim_tips, container, false);

        mTipAmount = (EditText) root.findViewById(R.id.edtPassword);

        // Service and session are created here, so the manager check in showManagerAccessDialog
        // depends on this view having been created first.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        sessionManager = SessionManager.getInstance(getContext());

        // One listener serves all ten digit keys and back_space, switching on the view id.
        KeypadListener l = new KeypadListener();
        root.findViewById(R.id.anti_theft_t9_key_1).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_2).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_3).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_4).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_5).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_6).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_7).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_8).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_9).setOnClickListener(l);
        root.findViewById(R.id.anti_theft_t9_key_0).setOnClickListener(l);
        root.findViewById(R.id.back_space).setOnClickListener(l);

        mSubmit = (Button) root.findViewById(R.id.btnSubmit);
        // With a sale amount, the entered tip is compared with 10% of it after formatting both to
        // two decimals, e.g. sale 50.00 and tip 6.00 compare "6.00" with "5.00" and open the
        // manager dialog, keeping this one open. An empty field or no sale skips the check and
        // saves directly.
        mSubmit.setOnClickListener(v -> {
            if (mTipAmount != null) {
                if (!TextUtils.isEmpty(mTipAmount.getText().toString()) && amount != 0) {
                    Double tip = Double.parseDouble(mTipAmount.getText().toString());
                    Double temp = amount * 10 / 100;
                    if (!mDecimalFormat.format(tip).equalsIgnoreCase(mDecimalFormat.format(temp))) {
                        showManagerAccessDialog(); // check Manager access
                        return;
                    }
                }

                // Stores the field text as displayed, e.g. "5.00", not the cents value.
                SessionManager.getInstance(getContext()).saveClaimDecleration(mTipAmount.getText().toString());

                if (mSuccess != null)
                    mSuccess.run();
            }

            getDialog().dismiss();
        });

        Button btnClose = (Button) root.findViewById(R.id.btnClose);
        // Close runs the fail listener and dismisses without saving anything.
        btnClose.setOnClickListener(v -> {
            if (mFail != null)
                mFail.run();

            getDialog().dismiss();
        });

        // Rewrites every edit as dollars: the digits are taken as cents and divided by 100, so the
        // keypad's "5007" becomes "50.07".
        mTipAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Prevent from infinite loop
                mTipAmount.removeTextChangedListener(this);
                // US symbols keep the decimal separator a period, which the next rewrite strips
                // again.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String inputString = s.toString();
                inputString = inputString.replace("$", "");
                // Removing the period turns the current text back into a cents string, e.g. "5.00"
                // to "500", so repeated rewrites keep the same value.
                inputString = inputString.replace(".", "");
                // A lone "." counts as zero; any other text is parsed by Utils.parseDouble before
                // dividing by 100.
                double value = (s.toString().equals(".") ? 0 : Utils.parseDouble(inputString)) / 100;
                // Clearing and appending replaces the whole text; afterTextChanged then moves the
                // cursor to the end.
                mTipAmount.setText("");
                mTipAmount.append(df.format(value));
                // Prevent from infinite loop
                mTipAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTipAmount.setSelection(mTipAmount.getText().toString().length());
            }
        });

        TextView totalSales = (TextView) root.findViewById(R.id.txtTotalSales);
        // The total line is hidden only when both values are empty; otherwise saleAmount is parsed
        // and must be a number after the first character, or this throws.
        if (TextUtils.isEmpty(saleType) && TextUtils.isEmpty(saleAmount)) {
            totalSales.setVisibility(View.GONE);
        } else {
            totalSales.setText(saleType + ": " + saleAmount);

            // E.g. "($12.50)" becomes "$12.50" and then "12.50", giving 12.5.
            amount = Double.parseDouble(saleAmount.replace("(", "").replace(")", "").substring(1));
            // Passes through the text watcher: 12.5 gives 1.25, formatted "1.25", rewritten from
            // cents 125 back to "1.25".
            mTipAmount.setText(mDecimalFormat.format(amount * 10 / 100));

            // This is the suggested 10% tip in cents, rounded as shown: 50.00 gives 500, shown as
            // 5.00. For 8.75 it gives 88, shown as 0.88, the amount that Submit compares with.
            mAmount = (int) Math.round(Double.parseDouble(mTipAmount.getText().toString()) * 100);
            System.out.println("** AMOUNT ** " + mAmount);
            // Writing the value derived from mAmount keeps the keypad, which appends to mAmount,
            // continuing from the suggested tip.
            mTipAmount.setText(mDecimalFormat.format(mAmount / 100.0));

            // The field always has text at this point, so Submit is enabled and styled orange
            // whenever a sale was given.
            if (mTipAmount.length() > 0) {
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                mSubmit.setTextColor(Color.WHITE);
            }
        }

        return root;
    }

    /**
     * Edits mAmount as a string of cent digits: a digit is appended only while fewer than 9 digits
     * exist, keeping the value at most 999,999,999, below the int limit. Backspace drops the last
     * digit and turns a single digit into 0. E.g. 500 plus key 7 gives 5007 (50.07); backspace
     * from 500 gives 50 (0.50).
     */
    private class KeypadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A zero amount starts from an empty string so the first digit typed is not preceded
            // by a 0.
            String number = "";
            if (mAmount != 0)
                number = number + mAmount;

            if ((number.length() < 9)) {
                switch (v.getId()) {
                    case R.id.anti_theft_t9_key_1:
                        number += "1";
                        break;
                    case R.id.anti_theft_t9_key_2:
                        number += "2";
                        break;
                    case R.id.anti_theft_t9_key_3:
                        number += "3";
                        break;
                    case R.id.anti_theft_t9_key_4:
                        number += "4";
                        break;
                    case R.id.anti_theft_t9_key_5:
                        number += "5";
                        break;
                    case R.id.anti_theft_t9_key_6:
                        number += "6";
                        break;
                    case R.id.anti_theft_t9_key_7:
                        number += "7";
                        break;
                    case R.id.anti_theft_t9_key_8:
                        number += "8";
                        break;
                    case R.id.anti_theft_t9_key_9:
                        number += "9";
                        break;
                    case R.id.anti_theft_t9_key_0:
                        number += "0";
                        break;
                }
            }

            if (v.getId() == R.id.back_space) {
                if (number.length() > 1)
                    number = number.substring(0, number.length() - 1);
                else if (number.length() == 1)
                    number = "0";
            }

            // Reached when nothing was typed and back_space is pressed; the field is left
            // unchanged.
            if (number.isEmpty()) {
                return;
            }

            mAmount = Integer.parseInt(number);
            System.out.println("** AMOUNT ** " + mAmount);
            // Plain cents are written here; the text watcher turns them into dollars.
            mTipAmount.setText(mAmount + "");

            if (mTipAmount.length() > 0) {
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                mSubmit.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Builds a cancelable dialog where a manager enters a password on an on-screen keypad and
     * submits it for verification. Approval saves the tip and closes both this dialog and the
     * fragment; any other response code clears the password for another try.
     */
    private void showManagerAccessDialog() {
        final Dialog passwordDialog = new Dialog(getContext());
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setContentView(R.layout.dialog_manager_access);
        passwordDialog.setCancelable(true);
        final EditText edtPassword = (EditText) passwordDialog.findViewById(R.id.edtPassword);
        edtPassword.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
        edtPassword.setOnTouchListener((v, event) -> {
            edtPassword.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light_orange);
            return false;
        });
        // The system keyboard is hidden here and by the soft input mode set after showing, so
        // input comes only from the dialog's own keys.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
        TextView dialer_1 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_1);
        TextView dialer_2 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_2);
        TextView dialer_3 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_3);
        TextView dialer_4 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_4);
        TextView dialer_5 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_5);
        TextView dialer_6 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_6);
        TextView dialer_7 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_7);
        TextView dialer_8 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_8);
        TextView dialer_9 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_9);
        TextView dialer_0 = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_0);
        TextView dialer_backspace = (TextView) passwordDialog.findViewById(R.id.anti_theft_t9_key_backspace);
        LinearLayout backspace = (LinearLayout) passwordDialog.findViewById(R.id.back_space);
        dialer_1.setOnClickListener(v -> edtPassword.append("1"));
        dialer_2.setOnClickListener(v -> edtPassword.append("2"));
        dialer_3.setOnClickListener(v -> edtPassword.append("3"));
        dialer_4.setOnClickListener(v -> edtPassword.append("4"));
        dialer_5.setOnClickListener(v -> edtPassword.append("5"));
        dialer_6.setOnClickListener(v -> edtPassword.append("6"));
        dialer_7.setOnClickListener(v -> edtPassword.append("7"));
        dialer_8.setOnClickListener(v -> edtPassword.append("8"));
        dialer_9.setOnClickListener(v -> edtPassword.append("9"));
        dialer_0.setOnClickListener(v -> edtPassword.append("0"));
        // The layout has two delete controls; both remove the last character and do nothing on an
        // empty field.
        dialer_backspace.setOnClickListener(v -> {
            String value = edtPassword.getText().toString();
            if (value.length() > 0) {
                edtPassword.setText(new StringBuilder(value).deleteCharAt(value.length() - 1).toString());
            }
        });
        backspace.setOnClickListener(v -> {
            String value = edtPassword.getText().toString();
            if (value.length() > 0) {
                edtPassword.setText(new StringBuilder(value).deleteCharAt(value.length() - 1).toString());
            }
        });
        View btnClose = passwordDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(v -> passwordDialog.dismiss());
        final Button btnSubmit = (Button) passwordDialog.findViewById(R.id.btnSubmit);
        // The password Submit button is enabled and orange only while the field is non-empty.
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setTextColor(Color.WHITE);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                } else {

                    btnSubmit.setEnabled(false);
                    btnSubmit.setTextColor(getResources().getColor(R.color.light_gray));
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens a progress dialog, starts the counter and sends the password. Its cancel button
        // only dismisses the progress dialog; the request and the counter keep running.
        btnSubmit.setOnClickListener(v -> {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_progress_dialog);
            dialog.setCancelable(false);
            mStatus = dialog.findViewById(R.id.status_text);
            mStatusTimer = dialog.findViewById(R.id.progress_text);
            Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
            });
            mStatus.setText(getString(R.string.label_verify));
            // A freshly built dialog is never showing, so the counter always starts here;
            // mshowDialog must be set before runnable.run(), or the first tick would do nothing.
            if (!dialog.isShowing()) {
                mshowDialog = true;
                try {
                    if (!getActivity().isFinishing())
                        dialog.show();
                } catch (Exception e) {
                }
                runnable.run();
            }
            String password = edtPassword.getText().toString();
            // Sends the session's API token, location and terminal ids with the password, a fixed
            // client name and a "yes" argument.
            Call<String> call = datapointService.verifyEmpManager(sessionManager.getAPIToken(), sessionManager.getLocationId(), "ExampleApp+Android", password, "yes", sessionManager.getTermialID());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Stops and resets the counter and closes the progress dialog before the body
                    // is read, whatever the outcome.
                    Utils.getResponseTime(response, getContext());
                    handler.removeCallbacks(runnable);
                    mshowDialog = false;
                    i = 0;
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    System.out.println(response.body());
                    // Only a successful HTTP response is parsed; a JSON error or missing key is
                    // printed and leaves the password dialog open.
                    if (response.isSuccessful()) {
                        try {
                            JSONObject myResponse = new JSONObject(response.body());
                            // Code "1" saves the tip text exactly as a normal submit does, runs
                            // mSuccess and closes the fragment; any other code only clears the
                            // password. The ResponseMessage toast appears in both cases.
                            if (myResponse.getString("ResponseCode").equals("1")) {
                                passwordDialog.dismiss();
                                SessionManager.getInstance(getContext()).saveClaimDecleration(mTipAmount.getText().toString());
                                if (mSuccess != null)
                                    mSuccess.run();

                                getDialog().dismiss();
                            } else {
                                edtPassword.setText("");
                            }

                            Toast.makeText(getContext(), myResponse.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure stops and resets the counter and closes the progress
                    // dialog, leaving the password dialog open for a retry.
                    handler.removeCallbacks(runnable);
                    mshowDialog = false;
                    i = 0;
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println(t.getMessage());
                }
            });
        });
        try {
            passwordDialog.show();
        } catch (Exception e) {
        }
        final Window window = passwordDialog.getWindow();
        window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
