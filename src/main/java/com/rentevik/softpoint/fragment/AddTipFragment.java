/*
 * Shows a dialog for adding a tip to an existing card payment, displaying the payment's amount,
 * ticket, transaction and card. A text watcher on the tip field reformats each keystroke as a
 * dollar amount read as cents and updates the total to payment amount plus tip. The Add Tip button
 * is enabled only for a non-zero tip. Clicking it sends the tip to
 * DatapointService.submitPosTipPayment while the hosting AddTipActivity shows progress, then
 * reloads that activity's tickets. The host must be an AddTipActivity, and the payment comes only
 * through the four-argument constructor.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.AddTipActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.pojo.TipPayment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddTipFragment extends DialogFragment {

    TextView txtPayment, txtTicketNum, txtTransNum, txtCreditCard;
    EditText edtTip, edtTotal;
    Button btnAddTip;
    Context context;
    TipPayment tipPayment;
    DatapointService datapointService;
    SessionManager sm;

    /**
     * Keeps the session, service and payment on the instance; they are not saved in arguments, so
     * a recreated dialog has none of them.
     */
    public AddTipFragment(SessionManager sm, DatapointService datapointService, TipPayment tipPayment, Context context) {
        this.sm = sm;
        this.datapointService = datapointService;
        this.tipPayment = tipPayment;
        this.context = context;
    }

    /**
     * Used by the framework when it recreates the dialog; without the payment the dialog closes,
     * and the user picks the payment again.
     */
    public AddTipFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.layout_add_tip, container, false);
        txtPayment = view.findViewById(R.id.txtPayment);
        edtTip = view.findViewById(R.id.edtTip);
        edtTotal = view.findViewById(R.id.edtTotal);
        btnAddTip = view.findViewById(R.id.btnAddTip);
        txtTransNum = view.findViewById(R.id.txtTransNum);
        txtTicketNum = view.findViewById(R.id.txtTicketNum);
        txtCreditCard = view.findViewById(R.id.txtCreditCard);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only through the four-argument constructor, so after the framework recreates the
        // dialog it is null and the dialog closes at once.
        if (tipPayment == null) {
            dismiss();
            return;
        }
        txtPayment.setText(String.format("%.2f", Double.valueOf(tipPayment.getAmount())));
        txtTicketNum.setText("Ticket # " + tipPayment.getTicket());
        txtTransNum.setText("Transaction # " + tipPayment.getTransactionNo());
        txtCreditCard.setText(tipPayment.getTenderName()+" **** "+tipPayment.getLast4());
        edtTip.requestFocus();
        // Each tap moves the cursor to the end, where the cents-style rewrite below treats a new
        // digit as the lowest one.
        edtTip.setOnClickListener(clicked -> edtTip.setSelection(edtTip.getText().length()));
        edtTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only '$' is stripped here, so text holding just '$' takes the else branch and
                // resets the total.
                if (!TextUtils.isEmpty(edtTip.getText().toString().replace("$", ""))) {
                    btnAddTip.setEnabled(true);
                    btnAddTip.setBackgroundColor(Color.parseColor("#FF6719"));
                    btnAddTip.setTextColor(Color.parseColor("#ffffff"));
                    /*
                     * Detach while the text is rewritten so this listener is not re-entered.
                     * */

                    edtTip.removeTextChangedListener(this);

                    // Locale.US fixes '.' as the decimal separator, matching the '.' stripped
                    // below and what Double.parseDouble reads.
                    DecimalFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));


                    /* Strip '$' and '.' so the digits are read as cents */
                    String strInputVal = charSequence.toString().replace("$", "").replace(".", "");

                    Double valParsed;

                    // Input such as '.' leaves nothing after stripping and is read as zero.
                    if (strInputVal.isEmpty()) {

                        valParsed = 0.00;
                    }

                    else
                        valParsed = Double.parseDouble(strInputVal);


                    // Dividing by 100 shifts the digits two places: typing 4 after '$1.23' gives
                    // '$1.234', stripped to 1234, which becomes 12.34 and is shown as '$12.34'.
                    Double valConverted= valParsed/100;
                    // Clearing and then appending leaves the cursor after the last character.
                    edtTip.setText("");
                    edtTip.append("$"+formatter.format(valConverted));

                    // Re-attached only after the rewrite, so the next keystroke is handled again.
                    edtTip.addTextChangedListener(this);




                    Double addVal = Double.parseDouble(edtTip.getText().toString().replace("$", ""));


                    // The total is the payment amount plus the tip, for example 20.00 plus 12.34
                    // gives 32.34.
                    Double addAmtVal = Double.parseDouble(tipPayment.getAmount()) + addVal;

                    edtTotal.removeTextChangedListener(this);

                    // A zero tip, such as '$0.00' after deleting digits, shows the payment amount
                    // unchanged and disables the button.
                    if (Double.parseDouble(edtTip.getText().toString().replace("$", "")) == 0.00) {
                        edtTotal.setText("$" + tipPayment.getAmount());

                        btnAddTip.setEnabled(false);
                        btnAddTip.setBackgroundColor(Color.parseColor("#E0E0E0"));
                        btnAddTip.setTextColor(Color.parseColor("#808080"));

                    } else {
                        // The formatter keeps two decimals, so 32.3 is shown as '$32.30'.
                        edtTotal.setText("$" + formatter.format(addAmtVal));
                    }

                    edtTotal.addTextChangedListener(this);

                } else {

                    btnAddTip.setEnabled(false);
                    btnAddTip.setBackgroundColor(Color.parseColor("#E0E0E0"));
                    btnAddTip.setTextColor(Color.parseColor("#808080"));
                    edtTotal.removeTextChangedListener(this);
                    edtTotal.setText("$" + tipPayment.getAmount());
                    edtTotal.addTextChangedListener(this);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnAddTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getAddTipActivity().showProgressDialogFragment(getString(R.string.msg_processing_request));
                // The tip is sent without its '$' sign, as a plain decimal such as '12.34'.
                datapointService.submitPosTipPayment(tipPayment.getUniquePaymentId(), edtTip.getText().toString().replace("$" ,""), "", "SP", "adjust_tip", "ip")
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getContext());
                                if (getAddTipActivity().isProgressShowing()) {
                                    getAddTipActivity().closeProgressDialog();
                                }
                                if (response.isSuccessful()) {
                                    try {
                                        // Line breaks are removed from the body before it is
                                        // parsed as JSON.
                                        String result = response.body().replace("\r", "").replace("\n", "");
                                        JSONObject tempPayment = new JSONObject(result);
                                        // The dialog closes only when the reply has a
                                        // ResponseMessage, which is shown as a toast; a reply that
                                        // fails to parse is ignored and leaves the dialog open.
                                        if (tempPayment.has("ResponseMessage")) {
                                            Toast.makeText(getContext(), tempPayment.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                                            dismiss();
                                        }
                                    } catch (JSONException e) {

                                    }
                                }

                                // Tickets are reloaded after every response, successful or not,
                                // but not on a network failure.
                                getAddTipActivity().LoadTickets();

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                // On failure only the progress dialog is closed; the tip dialog
                                // stays open with the entered tip.
                                if (getAddTipActivity().isProgressShowing()) {
                                    getAddTipActivity().closeProgressDialog();
                                }

                            }
                        });


            }
        });
    }

    /**
     * Throws ClassCastException if the host context is not an AddTipActivity.
     */
    private AddTipActivity getAddTipActivity() {
        return (AddTipActivity) getContext();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the soft keyboard that focusing the tip field may have opened, using this dialog's
        // view window token.
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
