/*
 * Shows a dialog where the user picks credit or debit, adds a surcharge at that card type's
 * session rate to both payment and tip, and passes the result on to the PAX payment activity.
 * onCreateView reads the incoming intent into fields and keeps the original payment and tip. Each
 * card choice sets the selected state and then recalculates from those originals, updating
 * surchargeAmount and the "after" label. Continue reads the last computed surchargeAmount and
 * builds a new intent for PAXDevicePaymentActivity. A Handler given by the host gets a message
 * whenever the dialog is touched.
 */
package com.rentevik.softpoint.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import timber.log.Timber;

public class SurchargeFragment extends DialogFragment {
    private String TAG = SurchargeFragment.class.getSimpleName();
    private Handler mDialogInteractionHandler;
    /**
     * amount is overwritten on Continue with payment plus surcharge, while tipAmount is passed on
     * unchanged.
     */
    private double amount = 0, tipAmount = 0;
    /**
     * Originals kept apart so switching between credit and debit recomputes from the same base
     * instead of stacking surcharges.
     */
    private double paymentBeforeSurcharge = 0, tipBeforeSurcharge = 0;
    private double surchargeOnPayment = 0, surchargeOnTip = 0, surchargeAmount;
    private String surchargeCardType = "";
    private String surchargeName;
    private Intent data;
    boolean finalPayment = false;
    String ticketNumber = "";
    String displayType = "Table";
    String uniqueId = "";
    double splitPercentage = 0;
    /**
     * Limited to two fraction digits in onCreateView and used by getValueWithoutRounding.
     * decimalFormat always writes two digits for the extras. Both write Locale.US digits without
     * grouping, so the text parses back whatever the device locale.
     */
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Always writes two fraction digits, e.g. 0.6 becomes "0.60", for the string extras sent on
     * Continue.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.btnCredit)
    RelativeLayout btnCredit;
    @BindView(R.id.btnDebit)
    RelativeLayout btnDebit;
    @BindView(R.id.txtCC)
    TextView txtCC;
    @BindView(R.id.txtDebit)
    TextView txtDebit;
    @BindView(R.id.iconCC)
    ImageView iconCC;
    @BindView(R.id.iconDebit)
    ImageView iconDebit;
    @BindView(R.id.btnContinue)
    Button btnDone;
    @BindView(R.id.txtAmountDue)
    TextView txtAmountDue;
    @BindView(R.id.txtAmountToPay)
    TextView txtAmountToPay;
    @BindView(R.id.back_text)
    TextView txtBackTitle;


    /**
     * Stores the intent and handler; nothing is read from the intent until onCreateView.
     */
    public SurchargeFragment(Intent intent, Handler mDialogInteractionHandler) {
        super();
        this.mDialogInteractionHandler = mDialogInteractionHandler;
        this.data = intent;
    }

    /**
     * Used by the framework when it recreates the dialog; without the intent the dialog closes,
     * and the user asks for the payment again.
     */
    public SurchargeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar; the feature has to be requested before the dialog's
        // content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_surcharge_selector, container, false);
        ButterKnife.bind(this, view);
        // With no intent there is nothing to charge, so the dialog closes; the view is still
        // returned after binding.
        if (data == null) {
            dismiss();
            return view;
        }
        // Back press and outside touches no longer close the dialog; a tap on actionLayout below
        // is the way out.
        setCancelable(false);
        df.setMaximumFractionDigits(2);
        actionLayout.setOnClickListener(v -> {
            dismiss();
        });
        // Falls back to "Surcharge" when the session has no name or an empty one.
        surchargeName = SoftPointApplication.getSessionManager().getSurchargeName();
        if (TextUtils.isEmpty(surchargeName))
            surchargeName = "Surcharge";

        txtBackTitle.setText(surchargeName);

        // Missing numeric extras read as 0 and "final" as false; missing string extras come back
        // null.
        amount = data.getDoubleExtra("amount", 0);
        tipAmount = data.getDoubleExtra("tip", 0);
        finalPayment = data.getBooleanExtra("final", false);
        ticketNumber = data.getStringExtra("ticket_number");
        uniqueId = data.getStringExtra("mUniqueId");
        splitPercentage = data.getDoubleExtra("percentage_covers", 0);
        displayType = data.getStringExtra("order_display_type");
        paymentBeforeSurcharge = amount;
        tipBeforeSurcharge = tipAmount;
        Timber.e("Receiptflow: final payment in surcharge is " + (finalPayment) + " percentage covers is " + splitPercentage);


        // Example: amount 20 and tip 3 show "Amount Due: $23.00".
        String amountStr = String.format("Amount Due: $%.2f", amount + tipAmount);


        txtAmountDue.setText(amountStr);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each touch on the dialog sends message 0 to the host's handler; returning false lets the
        // touch go on to the views.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {

            if (mDialogInteractionHandler != null)
                mDialogInteractionHandler.sendEmptyMessage(0);

            return false;
        });

        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float dpWidth = (float) width / (float) metrics.density;
        float dpHeight = (float) height / (float) metrics.density;
        // Landscape with a smallest width of 720dp or more gets 70% of the screen, 600dp or more
        // gets 85%, and narrower keeps its default size; portrait is set to 700 pixels wide; a
        // square screen is left as is. Example: 1920x1200 at density 2 is 960x600dp, so the dialog
        // is 1632x1020.
        if (width > height) {
            // landscape
            float dpSmallestWidth = Math.min(dpWidth, dpHeight);
            if (dpSmallestWidth >= 720.0F) {

                getDialog().getWindow().setLayout((int) (width * 0.7), (int) (height * 0.7));
            } else if (dpSmallestWidth >= 600) {
                getDialog().getWindow().setLayout((int) (width * 0.85), (int) (height * 0.85));
            }

        } else if (height > width) {
            // portrait mode
            getDialog().getWindow().setLayout(700, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.btnCredit, R.id.btnDebit, R.id.btnContinue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCredit:
                surchargeCardType = "Credit";
                btnDone.setVisibility(View.VISIBLE);
                // The selected state must be set before calculateSurcharge, which picks the rate
                // from btnCredit.isSelected().
                btnCredit.setSelected(true);
                btnDebit.setSelected(false);
                txtDebit.setTextColor(getResources().getColor(R.color.bg_header));
                txtCC.setTextColor(Color.WHITE);
                iconCC.setSelected(true);
                iconDebit.setSelected(false);
                calculateSurcharge();
                break;

            case R.id.btnDebit:
                surchargeCardType = "Debit";
                btnDone.setVisibility(View.VISIBLE);

                btnCredit.setSelected(false);
                btnDebit.setSelected(true);
                txtCC.setTextColor(getResources().getColor(R.color.bg_header));
                txtDebit.setTextColor(Color.WHITE);
                iconCC.setSelected(false);
                iconDebit.setSelected(true);
                calculateSurcharge();
                break;

            case R.id.btnContinue:
                // The sent amount includes the surcharge on the tip too. Example: payment 20, tip
                // 3 and a 3% rate give amount 20.69 and tip 3.
                amount = paymentBeforeSurcharge + surchargeAmount;

                Intent intent = new Intent(getContext(), PAXDevicePaymentActivity.class);
                intent.putExtra("ticket_id", data.getStringExtra("ticket_id"));
                intent.putExtra("amount", amount);
                intent.putExtra("tip", tipAmount);
                intent.putExtra("type", "CARD");
                intent.putExtra("paymentSeat", data.getStringExtra("paymentSeat"));
                intent.putExtra("paymentSplit", data.getStringExtra("paymentSplit"));
                intent.putExtra("percentage_covers", splitPercentage);
                intent.putExtra("mUniqueId", data.getStringExtra("mUniqueId"));
                intent.putExtra("total", data.getStringExtra("total"));
                intent.putExtra("type_exec", "PAXSP");
                intent.putExtra("ticket", data.getStringExtra("ticket"));
                intent.putExtra("orderId", data.getStringExtra("orderId"));
                // Originals and surcharge go out as two-digit strings, unlike amount and tip,
                // which go as doubles.
                intent.putExtra("paymentBeforeSurcharge", decimalFormat.format(paymentBeforeSurcharge));
                intent.putExtra("tipBeforeSurcharge", decimalFormat.format(tipBeforeSurcharge));
                intent.putExtra("surchargeAmount", decimalFormat.format(surchargeAmount));
                intent.putExtra("surchargeCardType", surchargeCardType);
                Timber.e("Receiptflow: final payment in surcharge is " + (finalPayment) + "about to send to pax");
                intent.putExtra("order_display_type", displayType);
                intent.putExtra("final", finalPayment);
                intent.putExtra("ticketNum", data.getStringExtra("ticketNum"));
                startActivity(intent);
                // When the caller set fromTip, the hosting activity is finished once the payment
                // activity is started.
                if (data.getBooleanExtra("fromTip", false))
                    getActivity().finish();
                break;
        }
    }

    /**
     * Rate is the session's percent string divided by 100; Double.parseDouble throws
     * NumberFormatException if that string is empty or not a number. Payment and tip are
     * surcharged and rounded to two digits apart, then summed. Example: rate 3, payment 20, tip 3
     * give 0.6 and 0.09, surchargeAmount 0.69, and the label shows $23.69.
     */
    private void calculateSurcharge() {
        surchargeOnPayment = 0;
        surchargeOnTip = 0;
        double fractionRate = (btnCredit.isSelected()) ? (Double.parseDouble(SoftPointApplication.getSessionManager().getSurchargeCcPct()) / 100.00) : (Double.parseDouble(SoftPointApplication.getSessionManager().getSurchargeDebitPct()) / 100.00);
        surchargeOnPayment = getValueWithoutRounding(paymentBeforeSurcharge * fractionRate);
        surchargeOnTip = getValueWithoutRounding(tipBeforeSurcharge * fractionRate);
        surchargeAmount = getValueWithoutRounding((surchargeOnPayment + surchargeOnTip));
        // The label adds the same rounded parts, so it matches payment plus surchargeAmount plus
        // tip as sent on Continue.
        String amountStr = String.format("Amount Due after %s: $%.2f", surchargeName, ((paymentBeforeSurcharge + surchargeOnPayment) + tipBeforeSurcharge + surchargeOnTip));
        txtAmountToPay.setText(amountStr);
    }

    /**
     * Formats to at most two fraction digits and parses back; DecimalFormat rounds HALF_EVEN by
     * default, so 0.125 becomes 0.12 and 0.6 stays 0.6.
     */
    private double getValueWithoutRounding(double value) {
        return Double.parseDouble(df.format(value));
    }
}
