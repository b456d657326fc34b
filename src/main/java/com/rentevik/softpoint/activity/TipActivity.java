/*
 * Lets the cashier choose a tip for an order and then sends the payment to the right screen or
 * service. onCreate reads the amounts from the launching intent and the settings from
 * SessionManager, and fills up to four percentage buttons. Each click records the choice in
 * selectedTip. Proceed works out tipAmount and then does one of three things: it opens a surcharge
 * dialog, opens the offline store-and-forward screen, or calls sendInsertAPI. sendInsertAPI posts
 * a pending payment while a dialog counts seconds, then sendInsertPostExecute picks the payment
 * screen by manufacturer. timeMarker sends start and end markers around the request and keeps the
 * returned id in logID.
 */
package com.rentevik.softpoint.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.fragment.SurchargeFragment;
import com.rentevik.softpoint.listener.DefaultTextWatcher;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Inherits getSessionManager, haveNetworkConnection and the timeMarker hook from
 * SoftPointBaseActivity. ButterKnife.bind in onCreate injects the annotated views below, so none
 * of them may be used before that call.
 */
public class TipActivity extends SoftPointBaseActivity {

    /**
     * Starts gray and turns orange once any option is picked. The color is only a cue; the proceed
     * branch of onViewClicked checks selectedTip itself.
     */
    @BindView(R.id.proceedPayment) Button btnProceedpayment;
    @BindView(R.id.txtInfo) TextView txtInfo;
    /**
     * The four percentage buttons are filled in order from the configured tip list. Each is a
     * RelativeLayout whose child 0 and child 1 are TextViews (percentage label and amount).
     * resetSelection and onViewClicked cast and recolor them by index, so the layout must keep
     * that order.
     */
    @BindView(R.id.btnFifteenPercent) RelativeLayout btnFifteenPercent;
    @BindView(R.id.btnEighteenPercent) RelativeLayout btnEighteenPercent;
    @BindView(R.id.btnTwentyPercent) RelativeLayout btnTwentyPercent;
    @BindView(R.id.btnThirtyPercent) RelativeLayout btnThirtyPercent;
    /**
     * The no-tip and custom buttons only have child 0 recolored, so they need just one TextView
     * child.
     */
    @BindView(R.id.btnNoTip) RelativeLayout btnNoTip;
    @BindView(R.id.btnCustomTip) RelativeLayout btnCustomTip;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds text of the form "$" plus two decimals. The click handler drops the first character to
     * copy the bare number into editTipAmount.
     */
    @BindView(R.id.fifteenProAmount)
    TextView txtFifteenAmount;
    @BindView(R.id.eighteenProAmount) TextView txtEighteenAmount;
    @BindView(R.id.twentyProAmount) TextView txtTwentyAmount;
    @BindView(R.id.thirtyProAmount) TextView txtThirtyAmount;
    /**
     * Custom tip entry. The watcher set up in onCreate rewrites every edit as a two-decimal
     * amount.
     */
    @BindView(R.id.editTipAmount) EditText editTipAmount;
    @BindView(R.id.billAmount) TextView txtBillAmount;
    /**
     * Tapping this layout returns to MenuActivity (see onViewClicked).
     */
    @BindView(R.id.action_layout) LinearLayout customBack;

    /**
     * Numeric string from the intent. It is the base for percentage tips when the grand-tip
     * setting is "No", and the bill shown and charged except under subtotal tipping without a
     * split.
     */
    private String orderAmount;
    /**
     * Used in place of orderAmount only when doSubtotal is true. It must parse as a double on that
     * path.
     */
    private String actualAmount;
    /**
     * Set only by the proceed branch or offlineTip, either as a two-decimal string or as the
     * custom field text. It is then handed to the payment screen.
     */
    private String tipAmount;
    /**
     * Starts as the intent extra. A successful insert response replaces it with the server's order
     * id before it is passed on.
     */
    private String orderId;
    private String mUniqueId;
    /**
     * Taken from the intent, but in Restaurant mode onCreate overwrites it with the session ticket
     * number.
     */
    private String mTicketId;
    private SessionManager sessionManager;
    /**
     * Base for percentage tips when the grand-tip setting is anything other than "No".
     */
    private String grandTotal;
    /**
     * Stays null until the insert response sets it.
     */
    private String transactionNo;

    /**
     * selectedTip holds one of these sentinels, or any other value, which is a percentage parsed
     * from the tips list.
     */
    private final static int NOT_SELECTED = -1;
    private final static int NO_TIP = 0;
    private final static int CUSTOM_TIP = -2;

    private int selectedTip = NOT_SELECTED;
    /**
     * Locale.US symbols keep the separator a dot on every device, so Double.parseDouble can read
     * the output back. For example, 8.1 formats as "8.10".
     */
    private final DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * True only when the sub-tip setting is exactly "yes" (case-sensitive).
     */
    private boolean doSubtotal = false;
    /**
     * Read from the intent only when doSubtotal is true, and otherwise always false.
     */
    private boolean splitMade = false;
    /**
     * True when the configured tip list is empty. Percentage clicks are then ignored and
     * resetSelection skips those buttons.
     */
    private boolean noTips = false;
    /**
     * Starts empty. onCreate fills it with the configured percentages as strings, and its length
     * decides which percentage buttons are active.
     */
    private String[] tips = new String[0];
    /**
     * Filled from the insert response and forwarded to the payment screen.
     */
    private String empId;

    /**
     * Created in onCreate. timeMarker and sendInsertAPI both depend on it.
     */
    private DatapointService datapointService;
    private InputMethodManager imm;
    /**
     * Request code for the external payment app launched in sendInsertPostExecute and matched in
     * onActivityResult.
     */
    private final int REQUEST_EXADIGM = 101;
    /**
     * Counter label inside the progress dialog. It is null until sendInsertAPI builds the dialog,
     * so afficher checks for null.
     */
    private TextView mStatusTimer;
    /**
     * Progress dialog for the insert call. Dismissals sit inside try blocks because it may already
     * be gone or was never shown.
     */
    private Dialog dialog;
    /**
     * elapsedSeconds is static, so the count is shared by all instances. It is set back to 0 in
     * sendInsertPostExecute and when afficher reaches the timeout.
     */
    private static int elapsedSeconds;
    /**
     * Gates the runnable. Each run calls afficher while this is true, and afficher reposts the
     * runnable a second later. Setting it to false stops the chain even if a post is still queued.
     */
    private boolean mshowDialog = false;
    /**
     * Id stored from a successful start-marker response. It is sent with the next end marker and
     * cleared once an end marker succeeds.
     */
    private String logID = "";
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so afficher runs where it can touch views.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance, so handler.removeCallbacks(runnable) can cancel exactly the
     * pending tick.
     */
    private Runnable runnable = () -> {
        if (mshowDialog) {
            afficher();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        ButterKnife.bind(this);

        // setNavigationBarColor and setStatusBarColor exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Phones are locked to portrait; tablets may rotate.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        sessionManager = getSessionManager();
        // getSubTip must not return null, since equals is called on it.
        doSubtotal = sessionManager.getSubTip().equals("yes");

        // One service instance serves every call this activity makes, including the markers.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        txtInfo = findViewById(R.id.txtInfo);
        // Compared ignoring case. The info text shows only for "Yes" in any case.
        if (sessionManager.getTipAdd().equalsIgnoreCase("Yes")) {
            txtInfo.setVisibility(View.VISIBLE);
        } else {
            txtInfo.setVisibility(View.GONE);
        }

        // All amounts arrive as strings. orderAmount or grandTotal is parsed right below, so a
        // missing or non-numeric value stops onCreate with an exception.
        actualAmount = getIntent().getStringExtra("actualAmount");
        orderAmount = getIntent().getStringExtra("orderAmount");
        grandTotal = getIntent().getStringExtra("grand_total");
        orderId = getIntent().getStringExtra("orderId");
        mUniqueId= getIntent().getStringExtra("uniqueId");
        mTicketId = getIntent().getStringExtra("ticket");

        // Shown in the toolbar title and, in Restaurant mode, used as the ticket id.
        String mTicketNumber = sessionManager.getTicketNumber();

        // The "split" extra is read only under subtotal tipping, and it must be present then
        // because equals is called on it.
        if (doSubtotal)
            splitMade = getIntent().getStringExtra("split").equals("yes");

        //Base amount for the percentage tips
        double tipCalAmount = 0.0;
        // With grand-tip "No" the base is orderAmount, otherwise grandTotal. For orderAmount 40.00
        // and grandTotal 45.00, an 18% tip is 7.20 in the first case and 8.10 in the second.
        if (sessionManager.getGrandTip().equals("No"))
            tipCalAmount = Double.parseDouble(orderAmount);
        else {
            tipCalAmount = Double.parseDouble(grandTotal);
        }

        //Show the configured tip percentages, hide the unused buttons
        String str = sessionManager.getSelection();
        // Removes the first and last character of the stored list, so "[15,18,20]" becomes
        // "15,18,20". The string needs at least two characters, and entries may not contain spaces
        // because Integer.parseInt rejects " 18".
        String tipSelection = str.substring(1, str.length() - 1);
        btnThirtyPercent = (RelativeLayout) findViewById(R.id.btnThirtyPercent);
        // An empty list hides every percentage button and sets noTips, so later clicks on them do
        // nothing.
        if (tipSelection.equals("")) {
            btnFifteenPercent.setVisibility(View.GONE);
            btnEighteenPercent.setVisibility(View.GONE);
            btnTwentyPercent.setVisibility(View.GONE);
            btnThirtyPercent.setVisibility(View.GONE);
            noTips = true;
        } else {
            // "15,18" splits into two entries. "," splits into none, because String.split drops
            // trailing empty strings; that is how case 0 below can occur with noTips still false.
            tips = tipSelection.split(",");

            // The count picks how many buttons are filled, in order, with the rest hidden. With
            // five or more entries no case runs, so no button is filled or hidden.
            switch(tips.length) {
                case 0:
                    btnFifteenPercent.setVisibility(View.GONE);
                    btnEighteenPercent.setVisibility(View.GONE);
                    btnTwentyPercent.setVisibility(View.GONE);
                    btnThirtyPercent.setVisibility(View.GONE);
                    break;
                // One entry, e.g. {"18"} with base 45.00: the first button shows "18%" and
                // "$8.10", and the other three are hidden.
                case 1:
                    ((TextView) findViewById(R.id.fifteenPro)).setText(tips[0] + "%");
                    txtFifteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[0]), tipCalAmount));
                    btnEighteenPercent.setVisibility(View.GONE);
                    btnTwentyPercent.setVisibility(View.GONE);
                    btnThirtyPercent.setVisibility(View.GONE);
                    break;
                case 2:
                    ((TextView) findViewById(R.id.fifteenPro)).setText(tips[0] + "%");
                    txtFifteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[0]), tipCalAmount));
                    ((TextView) findViewById(R.id.eighteenPro)).setText(tips[1] + "%");
                    txtEighteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[1]), tipCalAmount));
                    btnTwentyPercent.setVisibility(View.GONE);
                    btnThirtyPercent.setVisibility(View.GONE);
                    break;
                case 3:
                    ((TextView) findViewById(R.id.fifteenPro)).setText(tips[0] + "%");
                    txtFifteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[0]), tipCalAmount));
                    ((TextView) findViewById(R.id.eighteenPro)).setText(tips[1] + "%");
                    txtEighteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[1]), tipCalAmount));
                    ((TextView) findViewById(R.id.twentyPro)).setText(tips[2] + "%");
                    txtTwentyAmount.setText("$" + getPercentTip(Integer.parseInt(tips[2]), tipCalAmount));
                    btnThirtyPercent.setVisibility(View.GONE);
                    break;
                case 4:
                    ((TextView) findViewById(R.id.fifteenPro)).setText(tips[0] + "%");
                    txtFifteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[0]), tipCalAmount));
                    ((TextView) findViewById(R.id.eighteenPro)).setText(tips[1] + "%");
                    txtEighteenAmount.setText("$" + getPercentTip(Integer.parseInt(tips[1]), tipCalAmount));
                    ((TextView) findViewById(R.id.twentyPro)).setText(tips[2] + "%");
                    txtTwentyAmount.setText("$" + getPercentTip(Integer.parseInt(tips[2]), tipCalAmount));
                    ((TextView) findViewById(R.id.thirtyPro)).setText(tips[3] + "%");
                    txtThirtyAmount.setText("$" + getPercentTip(Integer.parseInt(tips[3]), tipCalAmount));
                    break;
            }
        }

        // The title comes from the software type. A type other than Retail or Restaurant leaves
        // the layout's text, and getSoftPointType must not be null because a string switch calls
        // hashCode on it.
        TextView txtTitle = (TextView) customBack.findViewById(R.id.back_text);

        switch (sessionManager.getSoftPointType()) {
            case "Retail":
                txtTitle.setText(getString(R.string.msg_datapoint_rp));
                break;
            case "Restaurant":
                txtTitle.setText(getString(R.string.msg_datapoint_pos));
                break;
        }

        // Treats the digits as cents. Typing "5" after "8.10" gives "8.105"; dropping the dots
        // gives "8105", which becomes 81.05 and then "81.05". Deleting a digit from "8.10" gives
        // "8.1", then "81", then "0.81".
        DefaultTextWatcher mTextWatcher = new DefaultTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is removed first, because the setText and append below would
                // otherwise call it again recursively. Every exit path must add it back.
                editTipAmount.removeTextChangedListener(this);
                String str = s.toString().replace(".", "");
                Double myNumber;
                // The field was emptied (e.g. by No-tip's setText("")). It is left empty rather
                // than turned into "0.00".
                if (str.equals("")) {
                    editTipAmount.addTextChangedListener(this);
                    return;
                }

                // A lone "." counts as zero and is shown as "0.00".
                if (s.toString().equals("."))
                    myNumber = 0.0;
                else
                    myNumber = Double.parseDouble(str);

                double myMoney = (myNumber / 100);

                // Programmatic text also passes through here. A percentage button's "8.10" becomes
                // "810", which maps back to "8.10", so those amounts survive unchanged.
                editTipAmount.setText("");
                editTipAmount.append(df.format(myMoney));
                editTipAmount.addTextChangedListener(this);
            }
        };

        editTipAmount = findViewById(R.id.editTipAmount);
        editTipAmount.addTextChangedListener(mTextWatcher);

        // The hint depends on the tip-add setting, compared case-sensitively here.
        if(sessionManager.getTipAdd().equals("Yes")) {
            editTipAmount.setHint(getString(R.string.msg_add_additional_tip));
        }

        txtBillAmount = (TextView)findViewById(R.id.billAmount);
        TextView back_text = (TextView) toolbar.findViewById(R.id.back_text);

        // Only Restaurant mode replaces mTicketId with the session ticket number; Retail keeps the
        // intent's ticket.
        switch (sessionManager.getSoftPointType()) {
            case "Retail":
                back_text.setText(getString(R.string.msg_sale_number) + mTicketNumber);
                break;
            case "Restaurant":
                back_text.setText(getString(R.string.msg_order_number) + mTicketNumber);

                mTicketId = mTicketNumber;
                break;
        }

        // Bill amount shown depends on subtotal tipping and on whether the bill was split
        if (doSubtotal) {
            // With subtotal tipping, a split bill shows orderAmount and an unsplit bill shows
            // actualAmount; otherwise orderAmount is shown. sendInsertPostExecute repeats this
            // same three-way choice.
            if (splitMade)
                txtBillAmount.setText("$" + df.format(Double.parseDouble(orderAmount)));
            else
                txtBillAmount.setText("$" + df.format(Double.parseDouble(actualAmount)));
        } else
            txtBillAmount.setText("$" + df.format(Double.parseDouble(orderAmount)));

        // Reset tip options
        resetSelection();
        btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnProceedpayment.setTextColor(getResources().getColor(R.color.light_gray));

        // Kept so the custom-tip branch can force the keyboard open.
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @OnClick({R.id.action_layout, R.id.btnFifteenPercent, R.id.btnEighteenPercent, R.id.btnTwentyPercent,
            R.id.btnThirtyPercent, R.id.btnNoTip, R.id.btnCustomTip, R.id.proceedPayment})
    public void onViewClicked(View view) {
        // Every bound click lands here. Option buttons only update selectedTip and the highlight;
        // proceedPayment does the real work.
        switch (view.getId()) {
            case R.id.action_layout: {
                // REORDER_TO_FRONT brings an existing MenuActivity forward instead of stacking a
                // new one. This screen then finishes.
                Intent intent = new Intent(this, MenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.btnFifteenPercent: {
                // Guards against buttons without a configured entry. selectedTip takes the
                // percentage, and the displayed amount without its "$" ("$8.10" gives "8.10")
                // becomes the field text.
                if (tips.length >= 1 && !noTips) {
                    selectedTip = Integer.parseInt(tips[0]);
                    editTipAmount.setText(txtFifteenAmount.getText().subSequence(1, txtFifteenAmount.length()));

                    // Clears every highlight before marking this button, so only one option looks
                    // selected.
                    resetSelection();
                    btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg_selected);
                    ((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
                    ((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
                    btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    btnProceedpayment.setTextColor(Color.WHITE);
                }
                break;
            }
            case R.id.btnEighteenPercent: {
                // Same steps for the second configured percentage. It needs at least two entries.
                if (tips.length >= 2 && !noTips) {
                    selectedTip = Integer.parseInt(tips[1]);
                    editTipAmount.setText(txtEighteenAmount.getText().subSequence(1, txtEighteenAmount.length()));

                    resetSelection();
                    btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg_selected);
                    ((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
                    ((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
                    btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    btnProceedpayment.setTextColor(Color.WHITE);
                }
                break;
            }
            case R.id.btnTwentyPercent: {
                // Same steps for the third configured percentage. It needs at least three entries.
                if (tips.length >= 3 && !noTips) {
                    selectedTip = Integer.parseInt(tips[2]);
                    editTipAmount.setText(txtTwentyAmount.getText().subSequence(1, txtTwentyAmount.length()));

                    resetSelection();
                    btnTwentyPercent.setBackgroundResource(R.drawable.tip_bg_selected);
                    ((TextView) btnTwentyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
                    ((TextView) btnTwentyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
                    btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    btnProceedpayment.setTextColor(Color.WHITE);
                }
                break;
            }
            case R.id.btnThirtyPercent: {
                // The fourth button requires exactly four entries, matching the only case in
                // onCreate that fills it.
                if (tips.length == 4 && !noTips) {
                    selectedTip = Integer.parseInt(tips[3]);
                    editTipAmount.setText(txtThirtyAmount.getText().subSequence(1, txtThirtyAmount.length()));

                    resetSelection();
                    btnThirtyPercent.setBackgroundResource(R.drawable.tip_bg_selected);
                    ((TextView) btnThirtyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
                    ((TextView) btnThirtyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.white));
                    btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    btnProceedpayment.setTextColor(Color.WHITE);
                }
                break;
            }
            case R.id.btnNoTip: {
                selectedTip = NO_TIP;
                // Clears the custom field; the watcher leaves an empty field empty.
                editTipAmount.setText("");

                resetSelection();
                btnNoTip.setBackgroundResource(R.drawable.tip_bg_selected);
                ((TextView) btnNoTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
                btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                btnProceedpayment.setTextColor(Color.WHITE);
                break;
            }
            case R.id.btnCustomTip : {
                // The field is not cleared, so an amount copied in by an earlier percentage click
                // stays as the starting custom value.
                selectedTip = CUSTOM_TIP;

                resetSelection();
                btnCustomTip.setBackgroundResource(R.drawable.tip_bg_selected);
                ((TextView) btnCustomTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.white));
                btnProceedpayment.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                btnProceedpayment.setTextColor(Color.WHITE);

                editTipAmount.requestFocus();
                // SHOW_FORCED opens the keyboard for the focused field without waiting for the
                // user to tap it.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            }
            case R.id.proceedPayment:
                // Cleared first so a value from an earlier attempt cannot leak into this one.
                tipAmount = "";
                if (selectedTip != NOT_SELECTED) {
                    // The offline flag sends everything to offlineTip. The break skips both the
                    // surcharge dialog and the insert call.
                    if(getIntent().getBooleanExtra("offline", false)) {
                        offlineTip();
                        break;
                    }
                    if (selectedTip != NO_TIP) {
                        if (selectedTip == CUSTOM_TIP) {
                            // The custom amount is taken as typed, e.g. "12.50". An empty field
                            // shows a toast and stops.
                            if (editTipAmount.getText().toString().length() > 0)
                                tipAmount = editTipAmount.getText().toString();
                            else {
                                Toast.makeText(TipActivity.this, getString(R.string.msg_please_enter_tip), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else { //Tip Option Selected - fifteen, eighteen ....
                            // Recomputed from the same base and formula onCreate used for the
                            // label, so it matches the amount shown on the button.
                            tipAmount = sessionManager.getGrandTip().equals("No") ?
                                    getPercentTip(selectedTip, Double.parseDouble(orderAmount))
                                    : getPercentTip(selectedTip, Double.parseDouble(grandTotal));
                        }
                    } else {
                        tipAmount = "0.00";
                    }
                } else {
                    Toast.makeText(TipActivity.this, getString(R.string.msg_please_select_tip), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With surcharge mode "InApp" the flow goes to a surcharge dialog that gets the
                // amounts and ids in an intent. Otherwise the pending payment is posted directly.
                if (getSessionManager().getSurcharge().equalsIgnoreCase("InApp")) {
                    Intent intent = new Intent();
                    intent.putExtra("ticket_id", getIntent().getStringExtra("ticket_id"));
                    intent.putExtra("amount", Utils.parseDouble(orderAmount));
                    intent.putExtra("tip", Utils.parseDouble(tipAmount));
                    intent.putExtra("type", "CARD");
                    intent.putExtra("mUniqueId", mUniqueId);
                    intent.putExtra("total", getIntent().getStringExtra("total"));
                    intent.putExtra("type_exec", getIntent().getStringExtra("type_exec"));
                    intent.putExtra("ticket", mTicketId);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("fromTip", true);
                    SurchargeFragment fragment = new SurchargeFragment(intent, null);
                    FragmentManager fm = getSupportFragmentManager();
                    // Any dialog already shown under this tag is removed first, so repeated taps
                    // do not stack dialogs. commitAllowingStateLoss lets the removal run even
                    // after state has been saved.
                    Fragment frag = fm.findFragmentByTag("surcharge_dialog");
                    if (frag != null)
                        fm.beginTransaction().remove(frag).commitAllowingStateLoss();
                    fragment.show(fm, "surcharge_dialog");
                } else
                    sendInsertAPI();
                break;
        }
    }

    /**
     * Builds the tip for store-and-forward. Percentage tips follow the grand-total setting, as
     * on the online path.
     */
    private void offlineTip() {
        // No tip becomes "0.00".
        if (selectedTip == NO_TIP) {
            tipAmount = "0.00";
        } else if (selectedTip == CUSTOM_TIP) {
            if (TextUtils.isEmpty(editTipAmount.getText().toString())) {
                Toast.makeText(this, "Please enter tip amount", Toast.LENGTH_SHORT).show();
                return;
            }
            // The custom text has any "$" stripped before Utils.parseDouble reads it.
            tipAmount = editTipAmount.getText().toString().replace("$", "");
        } else {
            tipAmount = sessionManager.getGrandTip().equals("No") ?
                    getPercentTip(selectedTip, Double.parseDouble(orderAmount))
                    : getPercentTip(selectedTip, Double.parseDouble(grandTotal));
        }

        // transactionNo is still null here, since only the insert response sets it and this path
        // never calls the insert. finish removes this screen from the back stack.
        Intent intent = new Intent(this, PaxStoreAndForwardActivity.class);
        intent.putExtra("amount", Utils.parseDouble(orderAmount));
        intent.putExtra("tip", Utils.parseDouble(tipAmount));
        intent.putExtra("orderId", orderId);
        intent.putExtra("mUniqueId", mUniqueId);
        intent.putExtra("ticket", mTicketId);
        intent.putExtra("ticket_id", getIntent().getStringExtra("ticket_id"));
        intent.putExtra("transactionNo", transactionNo);
        intent.putExtra("type_exec", getIntent().getStringExtra("type_exec"));
        intent.putExtra("type", getIntent().getStringExtra("type"));
        intent.putExtra("total", getIntent().getStringExtra("total"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, then ReceiptActivity is opened and this
        // screen finishes.
        super.onBackPressed();
        Intent intent = new Intent(TipActivity.this, ReceiptActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Resets only as many percentage buttons as tips has entries, the same ones onCreate filled.
     * The no-tip and custom buttons are always reset. Casting child 1 means every active
     * percentage button needs a second TextView child.
     */
    private void resetSelection() {
        if (!noTips) {
            switch (tips.length) {
                case 0: break;
                case 1:
                    btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    break;
                case 2:
                    btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    break;
                case 3:
                    btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    btnTwentyPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnTwentyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnTwentyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    break;
                case 4:
                    btnFifteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnFifteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnFifteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    btnEighteenPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnEighteenPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnEighteenPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    btnTwentyPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnTwentyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnTwentyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    btnThirtyPercent.setBackgroundResource(R.drawable.tip_bg);
                    ((TextView) btnThirtyPercent.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
                    ((TextView) btnThirtyPercent.getChildAt(1)).setTextColor(getResources().getColor(android.R.color.black));
                    break;
            }
        }
        btnNoTip.setBackgroundResource(R.drawable.tip_bg);
        btnCustomTip.setBackgroundResource(R.drawable.tip_bg);
        ((TextView) btnNoTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
        ((TextView) btnCustomTip.getChildAt(0)).setTextColor(getResources().getColor(android.R.color.black));
    }

    /**
     * Percentage of the bill, rounded to two decimals. For example, 18 and 45.00 give 18 * 45.00 /
     * 100 = 8.10, returned as "8.10". String.format uses Locale.US, so the decimal separator is
     * always a dot.
     */
    private String getPercentTip(int whatPercent, double billAmount){
        // The integer percent is promoted to double before multiplying, so 15 and 10.00 give 150.0
        // / 100 = 1.5.
        double tip_amount = whatPercent * billAmount / 100;
        return String.format(Locale.US, "%.2f", tip_amount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the external payment app's result. It shows its "receipt" and "testing"
        // extras as toasts, ignores resultCode, and leaves this screen open.
        if (requestCode == REQUEST_EXADIGM && data != null) {
            Toast.makeText(TipActivity.this, data.getStringExtra("receipt"), Toast.LENGTH_LONG).show();
            Toast.makeText(TipActivity.this, data.getStringExtra("testing"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends an end marker with the current logID each time the activity is destroyed,
        // including after sendInsertPostExecute has already sent one.
        timeMarker("End", "Pending_Payment", logID);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow only finishes this screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void afficher () {
        // Shows the count before adding one. The first, immediate call shows 0, and the call that
        // shows 119 raises it to 120 and ends the wait. That makes 120 calls about a second apart.
        if (mStatusTimer != null)
            mStatusTimer.setText("" + elapsedSeconds);
        elapsedSeconds++;
        // On timeout the ticking stops, the count resets and the progress dialog closes. The
        // pending request is not cancelled, so its callback can still run sendInsertPostExecute
        // later.
        if (elapsedSeconds >= 120) {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            elapsedSeconds = 0;
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
            // A non-cancelable alert reports the server timeout. Its only button leads to
            // PinPadPageActivity and closes this screen.
            final Dialog alert = new Dialog(TipActivity.this);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.custom_alert_dialog);
            alert.setCancelable(false);
            TextView mTextAlert =  alert.findViewById(R.id.alert_text);
            mTextAlert.setText(getString(R.string.msg_server_time_out));

            Button btnAlert =  alert.findViewById(R.id.alert_button);
            btnAlert.setOnClickListener(view1 -> {
                try{
                    alert.dismiss();
                    startActivity(new Intent(TipActivity.this, PinPadPageActivity.class));
                    finish();
                }catch(Exception e){}
            });
            try {
                if(!alert.isShowing())
                    alert.show();
            }catch (Exception e){}
        } else {
            // Schedules the next tick one second later through the shared runnable.
            handler.postDelayed(runnable, 1000);
        }
    }

    private void sendInsertAPI() {
        // Starts the pending-payment marker. The third argument is ignored for "Start" in
        // timeMarker.
        timeMarker("Start", "Pending_Payment", "1");
        dialog = new Dialog(TipActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        // Cancelable, and the cancel button only dismisses the dialog. The request and the counter
        // keep running, because mshowDialog stays true until sendInsertPostExecute or the timeout.
        dialog.setCancelable(true);
        TextView mContentText =  dialog.findViewById(R.id.status_text);
        mStatusTimer = (TextView) dialog.findViewById(R.id.progress_text);
        Button mCancelBtn = dialog.findViewById(R.id.cancel_btn);
        mCancelBtn.setOnClickListener(view -> {
            try{
                dialog.dismiss();
            }catch(Exception e){}
        });
        mContentText.setText(getString(R.string.msg_calling_server));
        // The dialog was just created, so it is never showing here. Calling runnable.run()
        // directly gives the first tick without delay.
        if (!dialog.isShowing()) {
            mshowDialog = true;
            try {
                if (!isFinishing())
                    dialog.show();
            } catch (Exception e){}
            runnable.run();
        }
        Call<String> call = null;
        // Missing extras become "", because URLEncoder.encode throws on null.
        String table = getIntent().getStringExtra("table");
        if (table == null)
            table = "";
        String orderAmt = getIntent().getStringExtra("subAmount");
        if (orderAmt == null)
            orderAmt = "";
        String taxes = getIntent().getStringExtra("taxAmount");
        if (taxes == null)
            taxes = "";
        String date = getIntent().getStringExtra("date");
        if (date == null)
            date = "";
        // The device setting picks one family of endpoints and the software type picks the call
        // within it. doSubtotal chooses whether the two amount arguments are actualAmount or
        // orderAmount; splitMade is not consulted here.
        if (sessionManager.getIsClover().equals("Yes")) {//clover devices
            switch (sessionManager.getSoftPointType()) {
                case "Retail" :
                    // This family also takes the merchant id before the location id. Each value is
                    // form-encoded, so "8.10" passes unchanged and a space would become "+".
                    call = doSubtotal ? datapointService.insertDPRPCloverPayment(URLEncoder.encode(sessionManager.getMerchantId()), URLEncoder.encode(sessionManager.getLocationId()), "00",
                            "", "", "", "", "Pending",
                            "DPRP", URLEncoder.encode(mTicketId), URLEncoder.encode(table), URLEncoder.encode(sessionManager.getpin()),
                            URLEncoder.encode(tipAmount), URLEncoder.encode(taxes), URLEncoder.encode(orderAmt),
                            URLEncoder.encode(actualAmount), URLEncoder.encode(actualAmount), "", "", "", URLEncoder.encode(date), URLEncoder.encode(sessionManager.getAPIToken()),
                            "DPRP", URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), sessionManager.getTermialID()) :
                            datapointService.insertDPRPCloverPayment(URLEncoder.encode(sessionManager.getMerchantId()), URLEncoder.encode(sessionManager.getLocationId()), "00",
                                    "", "", "", "", "Pending",
                                    "DPRP", URLEncoder.encode(mTicketId), URLEncoder.encode(table), URLEncoder.encode(sessionManager.getpin()),
                                    URLEncoder.encode(tipAmount), URLEncoder.encode(taxes), URLEncoder.encode(orderAmt),
                                    URLEncoder.encode(orderAmount), URLEncoder.encode(orderAmount), "", "", "", URLEncoder.encode(date), URLEncoder.encode(sessionManager.getAPIToken()),
                                    "DPRP", URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), sessionManager.getTermialID());
                    break;
                case "Restaurant":
                    // Restaurant counterpart of the call above. It has the same argument order,
                    // with the software tag in place of the retail one.
                    call = doSubtotal ? datapointService.insertDPPOSCloverPayment(URLEncoder.encode(sessionManager.getMerchantId()), URLEncoder.encode(sessionManager.getLocationId()), "00",
                            "", "", "", "", "Pending",
                            "DPPOS", URLEncoder.encode(mTicketId), URLEncoder.encode(table), URLEncoder.encode(sessionManager.getpin()),
                            URLEncoder.encode(tipAmount), URLEncoder.encode(taxes), URLEncoder.encode(orderAmt), URLEncoder.encode(actualAmount),
                            URLEncoder.encode(actualAmount), "", "", "", URLEncoder.encode(date), URLEncoder.encode(sessionManager.getAPIToken()),
                            "DPPOS", URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), sessionManager.getTermialID()) :
                            datapointService.insertDPPOSCloverPayment(URLEncoder.encode(sessionManager.getMerchantId()), URLEncoder.encode(sessionManager.getLocationId()), "00",
                                    "", "", "", "", "Pending",
                                    "DPPOS", URLEncoder.encode(mTicketId), URLEncoder.encode(table), URLEncoder.encode(sessionManager.getpin()),
                                    URLEncoder.encode(tipAmount), URLEncoder.encode(taxes), URLEncoder.encode(orderAmt), URLEncoder.encode(orderAmount),
                                    URLEncoder.encode(orderAmount), "", "", "", URLEncoder.encode(date), URLEncoder.encode(sessionManager.getAPIToken()),
                                    "DPPOS", URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), sessionManager.getTermialID());
                    break;
            }
        } else {
            switch (sessionManager.getSoftPointType()) {
                case "Retail":
                    // The other family starts with the location id and leaves out the merchant id.
                    // Otherwise the argument order matches.
                    call = doSubtotal ? datapointService.insertDPRPPayment(
                            URLEncoder.encode(sessionManager.getLocationId()),
                            "00", "", "", "", "Pending",
                            "DPRP", URLEncoder.encode(mTicketId),
                            URLEncoder.encode(table),
                            URLEncoder.encode(sessionManager.getpin()),
                            URLEncoder.encode(tipAmount),
                            URLEncoder.encode(taxes),
                            URLEncoder.encode(orderAmt),
                            URLEncoder.encode(actualAmount),
                            URLEncoder.encode(actualAmount),
                            "", "", "", URLEncoder.encode(date),
                            URLEncoder.encode(sessionManager.getAPIToken()),
                            "DPRP", URLEncoder.encode(sessionManager.getpin()),
                            URLEncoder.encode("6.1.01"), sessionManager.getTermialID()
                    ) :
                        datapointService.insertDPRPPayment(
                                URLEncoder.encode(sessionManager.getLocationId()),
                                "00", "", "", "", "Pending",
                                "DPRP", URLEncoder.encode(mTicketId),
                                URLEncoder.encode(table),
                                URLEncoder.encode(sessionManager.getpin()),
                                URLEncoder.encode(tipAmount),
                                URLEncoder.encode(taxes),
                                URLEncoder.encode(orderAmt),
                                URLEncoder.encode(orderAmount),
                                URLEncoder.encode(orderAmount),
                                "", "", "", URLEncoder.encode(date),
                                URLEncoder.encode(sessionManager.getAPIToken()),
                                "DPRP", URLEncoder.encode(sessionManager.getpin()),
                                URLEncoder.encode("6.1.01"), sessionManager.getTermialID()
                        );
                    break;
                case "Restaurant":
                    // Debug-logs the table and the raw subAmount extra.
                    Timber.d(table+"****"+"**********"+getIntent().getStringExtra("subAmount")+"*******");
                    if (doSubtotal) {
                        call = datapointService.insertDPPOSPayment1(
                                URLEncoder.encode(sessionManager.getLocationId()),
                                "00", "", "", "", "Pending",
                                "DPPOS", URLEncoder.encode(mTicketId),
                                URLEncoder.encode(table),
                                URLEncoder.encode(sessionManager.getpin()),
                                URLEncoder.encode(tipAmount),
                                URLEncoder.encode(taxes),
                                URLEncoder.encode(orderAmt),
                                URLEncoder.encode(actualAmount),
                                URLEncoder.encode(actualAmount),
                                "", "", "", URLEncoder.encode(date),
                                URLEncoder.encode(sessionManager.getAPIToken()),
                                "DPPOS", URLEncoder.encode(sessionManager.getpin()),
                                URLEncoder.encode("6.1.01"), sessionManager.getTermialID()
                        );
                    } else {
                        call = datapointService.insertDPPOSPayment1(
                                URLEncoder.encode(sessionManager.getLocationId()),
                                "00", "", "", "", "Pending",
                                "DPPOS", URLEncoder.encode(mTicketId),
                                URLEncoder.encode(table),
                                URLEncoder.encode(sessionManager.getpin()),
                                URLEncoder.encode(tipAmount),
                                URLEncoder.encode(taxes),
                                URLEncoder.encode(orderAmt),
                                URLEncoder.encode(orderAmount),
                                URLEncoder.encode(orderAmount),
                                "", "", "", URLEncoder.encode(date),
                                URLEncoder.encode(sessionManager.getAPIToken()),
                                "DPPOS", URLEncoder.encode(sessionManager.getpin()),
                                URLEncoder.encode("6.1.01"), sessionManager.getTermialID()
                        );
                    }
                    break;
            }
        }
        // call is assigned only for the Retail and Restaurant types, so enqueue requires one of
        // them. Retrofit on Android delivers these callbacks on the main thread, so they may touch
        // views.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                System.out.println(response.body());
                if (response.isSuccessful()) {
                    try {
                        // The fields are read in order, and getString throws on the first missing
                        // key. If transactionNo is absent, for example, the new orderId is kept
                        // while transactionNo and empId keep their earlier values.
                        JSONObject orderResponse = new JSONObject(response.body());
                        orderId = orderResponse.getString("clover_order_id");
                        transactionNo = orderResponse.getString("transactionNo");
                        empId = orderResponse.getString("emp_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Success, failure and a failed parse all continue to sendInsertPostExecute, so
                // the payment step runs whatever the insert's outcome.
                sendInsertPostExecute();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.println(t.getMessage());
                sendInsertPostExecute();
            }
        });
    }

    private void sendInsertPostExecute() {
        // Stops the counter and closes the progress dialog before moving on, so the timeout path
        // cannot also fire from a queued tick.
        handler.removeCallbacks(runnable);
        mshowDialog = false;
        elapsedSeconds = 0;
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
        // Only the connectivity check decides between moving on to payment and showing the error
        // alert.
        if (haveNetworkConnection()) {
            timeMarker("End", "Pending_Payment", logID);
            if (sessionManager.getManufacturer().equals("Clover")) {
                //For Clover devices
                Intent i = new Intent(TipActivity.this, PaymentActivity.class);
                // The same three-way amount choice as the bill display, sent as both actualAmount
                // and orderAmount to PaymentActivity.
                if (doSubtotal) {
                    if (splitMade) {
                        i.putExtra("actualAmount", orderAmount);
                        i.putExtra("orderAmount", orderAmount);
                    } else {
                        i.putExtra("actualAmount", actualAmount);
                        i.putExtra("orderAmount", actualAmount);
                    }
                } else {
                    i.putExtra("actualAmount", orderAmount);
                    i.putExtra("orderAmount", orderAmount);
                }
                i.putExtra("tipAmount", tipAmount);
                i.putExtra("orderId", orderId);
                i.putExtra("uniqueId", mUniqueId);
                i.putExtra("taxAmount", getIntent().getStringExtra("taxAmount"));
                i.putExtra("subAmount", getIntent().getStringExtra("subAmount"));
                i.putExtra("ticket", mTicketId);
                i.putExtra("date", getIntent().getStringExtra("date"));
                i.putExtra("table", getIntent().getStringExtra("table"));
                i.putExtra("final", getIntent().getBooleanExtra("final", false));
                i.putExtra("transactionNo", transactionNo);
                i.putExtra("empId", empId);
                startActivity(i);
                finish();
            } else {//For Non-Clover Devices
                // Matches either the stored manufacturer setting or the device's own
                // Build.MANUFACTURER.
                if (sessionManager.getManufacturer().equals("PAX") || Build.MANUFACTURER.equals("PAX")) {
                    Intent intent = new Intent(this, PAXDevicePaymentActivity.class);
                    intent.putExtra("amount", Utils.parseDouble(orderAmount));
                    intent.putExtra("tip", Utils.parseDouble(tipAmount));
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("mUniqueId",mUniqueId);
                    intent.putExtra("ticket", mTicketId);
                    intent.putExtra("ticket_id", getIntent().getStringExtra("ticket_id"));
                    intent.putExtra("transactionNo", transactionNo);
                    intent.putExtra("type_exec", getIntent().getStringExtra("type_exec"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("total", getIntent().getStringExtra("total"));
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getManufacturer().equalsIgnoreCase("exadigm")) {
                    // Reads as doSubtotal ? (splitMade ? orderAmount : actualAmount) :
                    // orderAmount. Subtotal tipping with no split therefore charges actualAmount.
                    String amount = doSubtotal ? splitMade ? orderAmount : actualAmount : orderAmount;
                    Intent mapiAccessIntent = new Intent();
                    mapiAccessIntent.setAction("android.intent.action.PAY_APP");
                    // Checks that some installed app handles the action before launching it.
                    // Otherwise a toast appears and this screen stays open.
                    boolean blnAvailable = isAvailable(this, mapiAccessIntent);
                    if (!blnAvailable) {
                        Toast.makeText(this, getString(R.string.msg_processor_unavailble), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The request is one JSON string with an "action" object of flags and a
                    // "payment" object. The payment amount is the bill chosen above, and
                    // tip_amount is fixed at "0", so tipAmount is not sent on this path.
                    JSONObject inputData = new JSONObject();
                    JSONObject action = new JSONObject();
                    JSONObject payment = new JSONObject();
                    try {
                        action.put("user_id", "");
                        action.put("password", "");
                        action.put("processor", "TSYS");
                        action.put("amount", false);
                        action.put("payment_selector", false);
                        action.put("signature", true);
                        action.put("receipt", true);
                        action.put("camera", false);
                        payment.put("type", "Sale");
                        payment.put("ticket_Id", mTicketId);
                        payment.put("employee_id", sessionManager.getEmployeeId());
                        payment.put("amount", amount);
                        payment.put("tip_amount", "0");

                        inputData.put("action", action);
                        inputData.put("payment", payment);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("Sam", inputData.toString());
                    mapiAccessIntent.putExtra("Input", inputData.toString());
                    // The result arrives in onActivityResult. This branch does not finish, so the
                    // screen stays beneath the payment app.
                    startActivityForResult(mapiAccessIntent, REQUEST_EXADIGM);
                } else {
                    Toast.makeText(TipActivity.this, getString(R.string.msg_payment_processor_not), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // With no network, a non-cancelable alert shows the shared error text, and its button
            // leads to PinPadPageActivity.
            final Dialog alert = new Dialog(TipActivity.this);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.custom_alert_dialog);
            alert.setCancelable(false);
            TextView mTextAlert =  alert.findViewById(R.id.alert_text);
            mTextAlert.setText(Utils.SOFTPOINT_ERR_MESSAGE);

            Button btnAlert =  alert.findViewById(R.id.alert_button);
            btnAlert.setOnClickListener(view -> {
                try{
                    alert.dismiss();
                    startActivity(new Intent(TipActivity.this, PinPadPageActivity.class));
                    finish();
                }catch(Exception e){}
            });
            try {
                if(!isFinishing())
                    alert.show();
            }catch (Exception e){}
            // Closes the pending-payment marker even though no payment screen was opened.
            timeMarker("End", "Pending_Payment", logID);
        }
    }

    public boolean isAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is
        // what startActivityForResult with an implicit intent can reach.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Set by each timeMarker call and read back by its callback.
     */
    private String exact;
    private String whenAmI, whereAmI;
    @Override
    protected void timeMarker(String when, String where, String which) {
        whenAmI = when;
        whereAmI = where;
        // exact keeps its last value on "Start" calls, and is encoded only on the end path.
        if (when.equals("End"))
            exact = which;
        Call<String> call;
        if (whenAmI.equals("Start")) {
            call = datapointService.updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()),URLEncoder.encode(whenAmI), URLEncoder.encode(where),URLEncoder.encode(sessionManager.getAPIToken()), sessionManager.getDeviceId(), sessionManager.getTermialID());
        } else {
            call = datapointService.updateTimeMakerEnd(URLEncoder.encode(sessionManager.getLocationId()), URLEncoder.encode(whenAmI), URLEncoder.encode(where), URLEncoder.encode(sessionManager.getAPIToken()), URLEncoder.encode(exact), sessionManager.getTermialID());
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                System.out.println(response.body());
                if (response.isSuccessful()) {
                    if (whenAmI.equals("End"))
                        logID = "";
                    else
                        logID = response.body();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                String url = call.request().url().toString();
                Log.d("SplashActivity", t.getMessage());
            }
        });
    }
}
