/*
 * Runs the point-of-sale payment dialog for the ticket held by the hosting MenuActivity. It reads
 * the payment setup stored in the session as JSON, shows one button per payment type, and swaps
 * the visible input section (cash, check by room, gift card and store credit, meal plan, room
 * charge, receivables, gratuity, adjustments and surcharges) when a type is picked. Each section's
 * submit handler validates its fields, builds a query string and hands it to insertPayment, which
 * adds the location, employee and token and sends it. Cash goes first through insertPaymentWork,
 * and optionally through the cash-point request. Much state lives in MenuActivity fields (ticket
 * rows, balances, option lists, shared text watchers, print flags), so onCreate must run before
 * getMenuActivity is used; a successful post reloads the ticket and dismisses the dialog.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.AdjSurAdapter;
import com.rentevik.softpoint.adapters.CashOptionAdapter;
import com.rentevik.softpoint.adapters.CheckOptionAdapter;
import com.rentevik.softpoint.adapters.GiftOptionAdapter;
import com.rentevik.softpoint.adapters.GratuityOptionAdapter;
import com.rentevik.softpoint.adapters.InterfaceOptionAdapter;
import com.rentevik.softpoint.adapters.PaymentOptionAdapter;
import com.rentevik.softpoint.adapters.ReceivableOptionAdapter;
import com.rentevik.softpoint.common.InputFilterMinMax;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.debug.debug;
import com.rentevik.softpoint.pojo.BaseResponse;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.PaymentResponse;
import com.rentevik.softpoint.pojo.PaymentType;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Dialog fragment with no frame that can never be cancelled by back or an outside touch; it closes
 * only through the dismiss calls in this class. Every section reads and writes fields of the
 * hosting MenuActivity, so it can only be shown from that activity.
 */
@SuppressWarnings("ALL")
public class PaymentFragment extends DialogFragment {

    /**
     * No-argument constructor for when the framework recreates the fragment;
     * mDialogInteractionHandler then stays null and sMode stays false.
     */
    public PaymentFragment()
    {
    }

    /**
     * handler is kept only to be passed on as the first argument of the Text2PayFragment and
     * ManualCardEntryFragment constructors. sMode is handed to every option adapter and, in
     * onResume, picks 90% rather than 80% of the screen width for a tablet in landscape.
     */
    public PaymentFragment(Handler handler,boolean sMode)
    {
        this.mDialogInteractionHandler=handler;
        this.sMode=sMode;
    }

    /**
     * The listener is passed to the AdjSurAdapter built in showAdjSurLayout, so it must be set
     * before the adjustment or surcharge grid is first shown; init already calls showAdjSurLayout
     * while creating the view.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener=itemClickListener;
    }
    OnItemClickListener itemClickListener;
    WebView printView;
    String amount;
    String terminal_id;
    String location_id;

    /** Id of the client found by room search */
    String clientRoomChargeId = "";
    CheckOptionAdapter checkOptionAdapter;
    private Context context;

    /** Service used for the API calls */
    private DatapointService datapointService;

    /** Access to the stored session values */
    SessionManager sm;
    /**
     * Forwarded unchanged to the text-to-pay and manual card entry child dialogs; this class never
     * sends messages to it itself.
     */
    private Handler mDialogInteractionHandler;
    private boolean sMode = false;
    /**
     * Set to true when the Manual Entry type is picked and never cleared in this class; from then
     * on the room charge submit no longer demands a room number, guest name or account.
     */
    private Boolean isManualPayment = false;
    /**
     * Sent as NAB_EDGE_Discount_amount with the cash posts. It stays "0.00" unless the first quick
     * amount button is pressed while the session surcharge setting matches the mode tested there
     * and a cash balance exists, which copies nabDiscountAmount into it with two decimals.
     */
    String NAB_EDGE_Discount_amount = "0.00";
    /**
     * Read only by the meal plan submit checks. When true, an empty gcMealPlanNumber and a zero
     * balance are rejected; when false, a plan number in gcMealPlan is required instead.
     */
    boolean isMealPlanSelected = false;

    /**
     * Formats amounts with exactly two decimals and a dot but no forced leading zero: 0.05 becomes
     * ".05" and 12.5 becomes "12.50". Used by the cents-style input watchers, the per-seat shares
     * and the seat sums.
     */
    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Starts true and is changed only by the payment type handler, where the Cash case sets it
     * true and every other section sets it false. insertPayment uses it to open the drawer, choose
     * the cash print path and route the server response.
     */
    private boolean isCashSelected = true;
    /**
     * Lets the Gift Certificate case preselect the gift card option and prefill the meal plan
     * section only on the first time that section is shown in this dialog.
     */
    private boolean isGCFirstTime = true;

    /**
     * This is if a full payment was made in cash, if it was a partial payment
     * it will not shut off printing
     */
    private boolean wasFullAmountCash = true;
    private boolean isSubmitGratuityClickable = true;
    String url = "https://www.cashpoint.example/DPS/internal/cash_point.php?";
    /**
     * Set by insertPayment when the posted body carries gift_certificate outside the meal plan
     * flow; the response handler then starts a receipt print and sets it back to false.
     */
    boolean isGiftCard = false;

    /**
     * Captures the host context before any view code runs; getMenuActivity casts this stored
     * value, so everything that calls it depends on onCreate having run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME,android.R.style.Theme_Dialog);
        // Stored so getMenuActivity can cast it; it must be the MenuActivity hosting the fragment
        // or every later cast fails.
        context=getContext();
        setCancelable(false);
    }
    /**
     * Set inside the adjustment percentage watcher when the chosen adjustment's include_tax is
     * Yes, which adds the ticket tax to the base the percentage applies to. onViewCreated resets
     * it to false for each new view.
     */
    boolean useTax=false;

    /**
     * Repeats the no-cancel rule on the Dialog object itself and blocks outside touches, so taps
     * beside the dialog do not dismiss it mid-payment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
/**
 * Log tag used with Timber for the custom amount watcher and the payment URL logs.
 */
String TAG=PaymentFragment.class.getSimpleName();

    /** setup variables */
    private String ter_id;
    /**
     * Filled from the fragment arguments in onCreateView, together with ter_id; loc_id is the
     * location sent with the cash-point request.
     */
    private String loc_id;
    private CheckBox check_cp;
    /**
     * Last change figure computed by getCalculateTheCharge, kept as text only for the logs written
     * when the cash submit is pressed.
     */
    private String change_;
    /**
     * Mirrors the cash point checkbox state; set only in the click listener registered by check().
     */
    private boolean cpCheck = false;
    /**
     * Meal plan number chosen for the current client, taken from the activity's gcMealPlanNumber
     * when a balance is known. The meal plan submit rejects the payment when this is empty and
     * isMealPlanSelected is false.
     */
    private String gcMealPlan;
    /**
     * Amount last charged to a meal plan or room. After a successful post insertPayment subtracts
     * it from gcMpBalance when the payment was a meal plan; room charge keeps the balance as it
     * is.
     */
    private String gcMpAmount;

    /** Gift card balance of the client found by room search */
    private String gcMpBalance;

    /** Formats the typed custom amount and keeps the adjustment percentage in sync with it. */
    public TextWatcher textWatcher = new TextWatcher()
    {
        // Runs on every edit of the custom amount field. The digits, with "." and "$" removed,
        // become an amount; when the percentage field exists the matching share of the remaining
        // total is written into it; then the amount is redrawn with a leading "$", capped at that
        // total.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
            // Logs the raw text before any reformatting, so each keystroke appears twice in the
            // log together with the "After" value below.
            Timber.tag(TAG).v("CHANGE *** " + charSequence);
            // Example: the field holds "$12.34" and the user types 5, giving "$12.345"; the digits
            // become "12345", which the next line reads as 123.45.
            String digits = charSequence.toString().replace(".", "").replace("$", "");
            double total = 0.0;
            // the typed digits are read as cents
            double entered = (charSequence.toString().equals(".") ? total : Utils.parseDouble(digits)) / 100.0;
            Timber.tag(TAG).v("After *** " + entered);

            MenuActivity ma = getMenuActivity();

            // total is computed only inside this block. When the percentage field is null, as
            // surcharge mode leaves it, total stays 0.0 and the cap further down is never applied.
            if (ma.edtAdjustmentPercentage != null)
            {
                // An emptied amount clears the percentage below instead of computing one.
                if (!TextUtils.isEmpty(charSequence))
                {
                    // In restaurant seat view or when the ticket is split (splitBy not -1), the
                    // base is built from the selected seat headers rather than from the ticket
                    // totals.
                    boolean seatSelected = false;
                    if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")
                            && (ma.isSeatView || ma.splitBy != -1))
                    {
                        // Header rows start each seat group; for every selected header, the rows
                        // after it up to the next header are its items.
                        for (int i = 0; i < ma.mItemAdapter.dataAry.size(); i++)
                        {
                            TicketItem item = ma.mItemAdapter.dataAry.get(i);
                            if (item.isSeatHeader() && item.isSelected())
                            {
                                // Example: a seat subtotal of 20.00 with a 1.50 modifier and a
                                // 2.00 discount under it gives a base of 19.50.
                                total = total + Utils.parseDouble(item.getSubtotal());
                                // add the priced modifiers and subtract the discounts of the seat's items
                                for (int j = i + 1; j < ma.mItemAdapter.dataAry.size(); j++)
                                {
                                    TicketItem seatItem = ma.mItemAdapter.dataAry.get(j);
                                    // The next header ends the current seat's items, so an item is
                                    // never counted for two seats.
                                    if (seatItem.isSeatHeader())
                                    {
                                        break;
                                    }
                                    try
                                    {
                                        // item_modified holds a JSON array of entries with price,
                                        // quantity and type. A parse failure is only printed and
                                        // leaves the base as summed so far.
                                        JSONArray array = new JSONArray(seatItem.getItem_modified());
                                        for (int k = 0; k < array.length(); k++)
                                        {
                                            JSONObject jsonObject = array.getJSONObject(k);
                                            // Priced modifiers with a quantity add to the base;
                                            // entries priced exactly "0.00" are skipped.
                                            if (!jsonObject.getString("price").equalsIgnoreCase("0.00")
                                                    && !TextUtils.isEmpty(jsonObject.getString("quantity"))
                                                    && jsonObject.getString("type").equals("Modifier"))
                                            {
                                                try
                                                {
                                                    total = total + Utils.parseFloat(jsonObject.getString("price"));
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                            else if (!jsonObject.getString("price").equalsIgnoreCase("0.00")
                                                    && jsonObject.getString("type").equals("Discount"))
                                            {
                                                try
                                                {
                                                    // Priced discounts lower the base; a price that
                                                    // fails to parse is printed and skipped.
                                                    total = total - Utils.parseFloat(jsonObject.getString("price"));
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                                // Marks that at least one seat header supplied the base, so the
                                // ticket-level fallback below is skipped.
                                seatSelected = true;
                            }
                        }
                    }
                    // Without a selected seat the base is the ticket subtotal minus what was
                    // already paid; e.g. 80.00 subtotal with 30.00 paid gives 50.00.
                    if (!seatSelected)
                    {
                        total = Utils.parseDouble(ma.txtSubTotal.getText().toString())
                                - Utils.parseDouble(ma.txtPayments.getText().toString());
                    }

                    // Example: 12.50 entered against a base of 50.00 gives 25.0, shown as
                    // "25.00%". A base of 0 gives infinity, caught by the > 100 branch, or NaN for
                    // a 0 amount, caught by the isNaN test, which clears the field.
                    double percentage = entered * 100.0 / total;
                    // The percentage watcher is detached while its text is set; otherwise it would
                    // recompute this amount from the new percentage and call back into this
                    // watcher.
                    ma.edtAdjustmentPercentage.removeTextChangedListener(ma.watcherAdjustmentPercentage);
                    // Anything over 100 percent is shown as exactly 100.00%.
                    if (percentage > 100.0)
                    {
                        ma.edtAdjustmentPercentage.setText("100.00%");
                    }
                    else if (percentage != 0.0 && !Double.isNaN(percentage))
                    {
                        ma.edtAdjustmentPercentage.setText(String.format(Locale.US, "%.2f%%", percentage));
                    }
                    else
                    {
                        // A zero or undefined percentage leaves the field empty rather than
                        // showing 0.00%.
                        ma.edtAdjustmentPercentage.setText("");
                    }
                    ma.edtAdjustmentPercentage.addTextChangedListener(ma.watcherAdjustmentPercentage);
                }
                else
                {
                    // Same detach, write, reattach order as above, here only to clear the
                    // percentage.
                    ma.edtAdjustmentPercentage.removeTextChangedListener(ma.watcherAdjustmentPercentage);
                    ma.edtAdjustmentPercentage.setText("");
                    ma.edtAdjustmentPercentage.addTextChangedListener(ma.watcherAdjustmentPercentage);
                }
            }

            // An empty amount needs no redraw; the percentage was already cleared above.
            if (TextUtils.isEmpty(charSequence))
            {
                return;
            }

            new DecimalFormat("0.00");
            // The watcher removes itself before rewriting the field, so the setText and append
            // below do not run it again.
            ma.customAount.removeTextChangedListener(this);
            // Clearing and then appending keeps the cursor at the end of the rebuilt text, so the
            // next digit lands after the cents.
            ma.customAount.setText("");
            Timber.tag(TAG).v("SET ***" + entered + " <= " + total);
            // the amount is capped at the remaining total
            if (!(entered <= total) && (ma.edtAdjustmentPercentage != null
                    && ma.edtAdjustmentPercentage.getVisibility() != View.GONE
                    || total != 0.0))
            {
                Timber.tag(TAG).v("SET 2 ***");
                // Example: typing 60.00 against a base of 50.00 redraws the field as "$50.00".
                ma.customAount.append("$" + String.format(Locale.US, "%.2f", total));
            }
            else
            {
                Timber.tag(TAG).v("SET 1 ***");
                // Otherwise the typed value is kept, e.g. "$123.45"; when the percentage field is
                // null this branch is taken every time because total is still 0.
                ma.customAount.append("$" + String.format(Locale.US, "%.2f", entered));
            }
            // Reattached only after the final text is in place, ready for the next keystroke.
            ma.customAount.addTextChangedListener(this);
            // The activity's changeColor runs after every non-empty edit.
            ma.changeColor();
        }

        // Warns with a toast when the amount, rounded to two decimals, exceeds the activity's
        // maxTipAdjust, also rounded; the text itself is left alone. Any parse error is swallowed.
        @Override
        public void afterTextChanged(Editable s)
        {
            try
            {
                // The text still carries the "$" prefix here, so the result depends on how
                // Utils.parseDouble reads it.
                double value = Utils.parseDouble(s.toString());
                double rounded = Utils.parseDouble(df.format(value));
                double maxTipAdjust = getMenuActivity().maxTipAdjust;
                if (rounded > Utils.parseDouble(df.format(maxTipAdjust)))
                {
                    Toast.makeText(getContext(), getString(R.string.msg_amount_paid_less), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e)
            {
                e.getStackTrace();
            }
        }

        // Nothing is needed before a change; all work is in onTextChanged.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {}
    };

    /**
     * Expects arguments holding loc_id and ter_id, so getArguments() must not be null. The session
     * manager and the API service are created here, before init, because every section set up
     * there uses both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Read on every view creation so a recreated dialog keeps its location and terminal.
        loc_id = getArguments().getString("loc_id");
        ter_id = getArguments().getString("ter_id");


        // The title bar is removed before inflation so the layout fills the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_payment, container, false);

        // Shared session store; the payment setup JSON, settings and ids are all read from it.
        sm = SessionManager.getInstance(getContext());
        // A fresh service instance from the shared Retrofit factory; every request in this class
        // goes through it.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // Pan mode moves the window up instead of resizing it when the keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Assumes the host is a MenuActivity; the cast fails otherwise.
        MenuActivity ma = (MenuActivity) getActivity();
        // The activity's maximum payable amount is only logged here; the sections read it again
        // where needed.
        double sum = ma.maxTipAdjust;
        String sums = Double.valueOf(sum).toString();
        debug("Total",sums);

        // init wires every section of the inflated layout; it returns early, leaving the sections
        // unwired, when a restaurant employee lacks POS payment access.
        init(view);
        return view;
    }

    /**
     * Reapplies the pan input mode once the view exists, enables hardware acceleration for the
     * window, and resets useTax for this view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        useTax=false;
    }

    /**
     * Asks the cash-point service to take the given amount while a non-cancelable progress dialog
     * reads "Insert Cash Now". Response code 1 means the request succeeded and the cash payment is
     * then posted through insertPaymentWork; any other code shows the server message; a failed
     * call shows a generic alert.
     */
    private void initCashPoint(String loc_id, String ter_id, String command,String amount)
    {

        debug("In", "API CONN");
        MenuActivity ma = (MenuActivity) getActivity();

        // The progress dialog stays until a response or failure arrives; every callback path below
        // closes it.
        ma.showProgressDialogFragment("Insert Cash Now");

        // The cashier cannot close the waiting dialog by hand while the cash-point request runs.
        ma.setProgressDialogCancelable(false);

        Timber.i("Starting transaction attempt");

        // mUniqueId is the current order id, the same value the payment posts send as order_id.
        datapointService.getCashPoint(loc_id, ter_id, command, amount, ma.mUniqueId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Records the response timing through the shared utility before the body
                        // is read.
                        Utils.getResponseTime(response, getContext());

                        Timber.i("Returned");

                        // Only a successful HTTP response is examined; any other result just
                        // closes the progress dialog when the activity is still attached.
                        if (response.isSuccessful()) {
                            BaseResponse baseResponse = response.body();
                            // A code of 1 is the only success value; the body is read without a
                            // null check.
                            if (baseResponse.getResponseCode() == 1) {
                            Timber.i("Inserting payment");
                            MenuActivity ma = (MenuActivity) getActivity();

                            ma.closeProgressDialog();
                            // The cash payment is posted only after the cash-point step succeeded.
                            insertPaymentWork();
                        } else {
                            Timber.i("Error message");
                            MenuActivity ma = (MenuActivity) getActivity();

                            // The activity may be gone by the time the response arrives, so the
                            // error message is shown only when it is still attached.
                            if (ma != null) {
                                ma.showAlertMessage(baseResponse.getResponseMessage());
                                ma.closeProgressDialog();
                            }
                        }
                    } else if (getActivity() != null) {
                        ((MenuActivity) getActivity()).closeProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t)
                {
                    // Any exception while reporting, for example a detached activity, is
                    // swallowed.
                    Timber.i("Failed");

                    try
                    {
                        MenuActivity ma = (MenuActivity) getActivity();
                        ma.closeProgressDialog();
                        ma.showAlertMessage("Insert Failure");
                    } catch (Exception e) {}
                }
            });
    }

    /**
     * Tracks the cash point checkbox: each click copies its checked state into cpCheck and shows a
     * long toast (duration 1 is Toast.LENGTH_LONG). check_cp must refer to an inflated CheckBox
     * before this runs.
     */
    private void check(View view)
    {
        debug("IN", "CHECK");

        // The state is read from the clicked view after the click has toggled it.
        check_cp.setOnClickListener(v  ->
        {
            if (((CompoundButton) v).isChecked())
            {
                debug("Clicked", "Checked");
                Toast.makeText(getActivity(), "Cash Point Checked", 1).show();
                cpCheck = true;
            }

            else
            {
                debug("Clicked", "Un-Checked");
                Toast.makeText(getActivity(), "Cash Point Not Checked", 1).show();
                cpCheck = false;
            }
        });
    }

    /**
     * Prints both values to standard output, tab-separated, behind a [DEBUG] prefix.
     */
    private void debug(Object a, Object b)
    {
        System.out.println("[DEBUG]" + "\t\t" + a + "\t" + b);
    }

    /**
     * Builds every section of the dialog. Order matters: the two gratuity watchers are stored on
     * the activity before being attached, the option lists are parsed from the session JSON before
     * their adapters are created, and showCashLayout computes amountToPay before the check amount
     * is prefilled from it.
     */
    private void init(final View v) {

        debug("IN", "INIT");
        ImageView close = v.findViewById(R.id.tool_arrow);
        // The close arrow is the built-in way out of the non-cancelable dialog; it dismisses and
        // sets loyaltyFlag, which onDismiss also sets.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // getMenuActivity still works after dismiss because it reads the context stored in
                // onCreate.
                getMenuActivity().loyaltyFlag = true;
            }
        });
        // A restaurant employee without POS payment access gets a toast and an unwired dialog that
        // can only be closed.
        if(sm.getSoftPointType().equalsIgnoreCase("Restaurant")&&sm.getAccessPOSPayment().equalsIgnoreCase("No")) {
            Toast.makeText(getContext(), getString(R.string.msg_access_denied_employee_2), Toast.LENGTH_SHORT).show();
            return;
        }

        // Pan mode is applied again here, for the case where init runs before onViewCreated.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView txtDue = v.findViewById(R.id.txtDue);
        // The due label shows NABTotal when it holds a value other than empty or "0.00", otherwise
        // maxTipAdjust; the label's own text is kept and the amount appended.
        if (((MenuActivity)getActivity()).NABTotal != null && !((MenuActivity)getActivity()).NABTotal.equalsIgnoreCase("") && !((MenuActivity)getActivity()).NABTotal.equalsIgnoreCase("0.00")) {
            Timber.d("&&&&&&&&&&&&&&&&&&&&&&&&&&&1");
            // NABTotal must parse as a number here, or Double.valueOf throws.
            txtDue.append(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity)getActivity()).NABTotal)));
        } else {
            Timber.d("&&&&&&&&&&&&&&&&&&&&&&&&&&&1");
            // This branch adds a space before the amount; the other does not.
            txtDue.append(" " + String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity)getActivity()).maxTipAdjust)));
        }
        // Horizontal row of payment type buttons, filled from the keys of the stored payment
        // setup.
        RecyclerView mPayments = v.findViewById(R.id.paymentOptions);
        debug("PF SMODE", "LARGE");
        // Horizontal so the type buttons sit in one scrolling row.
        mPayments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One entry per payment type; the extra text-to-pay and manual entry types are appended
        // after the server's types.
        ArrayList<PaymentType> mPayementList = new ArrayList<>();

        // Becomes true when the setup contains the cash type; together with cashCount it decides
        // whether the type row is shown.
        boolean isCash = false;

        // Initializing list types
        final LinearLayout layoutAdjSur = v.findViewById(R.id.layoutAdjSur);
        // The section containers below are shown and hidden by the type handler; each section's
        // fields are cleared whenever another type is picked.
        final LinearLayout layoutCash = v.findViewById(R.id.layoutCash);
        final LinearLayout layoutCheck = v.findViewById(R.id.layoutCheck);
        final LinearLayout layoutGiftCard = v.findViewById(R.id.layoutGiftCard);
        final LinearLayout layoutGratuity = v.findViewById(R.id.layoutGratuity);
        final RelativeLayout layoutReceivable = v.findViewById(R.id.layoutReceivable);
        final RelativeLayout layoutRoom = v.findViewById(R.id.layoutRoomCharge);
        final RelativeLayout layoutOptGiftCard = v.findViewById(R.id.layoutOptGiftCard);
        final RelativeLayout layoutStoreCredit = v.findViewById(R.id.layoutStoreCredit);
        final RelativeLayout layoutPurchaseGiftCard = v.findViewById(R.id.layoutPurchaseGiftCard);
        final RelativeLayout layoutMealPlan = v.findViewById(R.id.layoutMealPlan);
        // Gift card number field; a watcher further down keeps the GC prefix on it.
        final EditText edtGiftCardNum = v.findViewById(R.id.edtGiftCardNum);
        final EditText edtGiftCardBalance = v.findViewById(R.id.edtGiftCardBalance);
        final EditText edtGCPaymentAmount = v.findViewById(R.id.edtGCPaymentAmount);
        final EditText edtMealPlanClient = v.findViewById(R.id.edtMealPlanClient);
        final EditText edtMealPlanClientLastName = v.findViewById(R.id.edtMealPlanClient_lastname);
        final EditText edtRoomCharge = v.findViewById(R.id.edtRoomCharge);
        final EditText edtMealPlanBalance = v.findViewById(R.id.edtMealPlanBalance);
        final EditText edtMPPaymentAmount = v.findViewById(R.id.edtMPPaymentAmount);
        // Runs the meal plan client search; the Gift Certificate and Meal Plan handlers also call
        // performClick on it.
        final ImageButton btnSearchMealPlan = v.findViewById(R.id.btnSearchMealPlan);
        // Result list of the meal plan client search; its item count tells the handlers whether a
        // search has already run.
        final RecyclerView listMealPlanResult = v.findViewById(R.id.listMealPlanResult);
        // Vertical list of matching clients.
        listMealPlanResult.setLayoutManager(new LinearLayoutManager(getContext()));
        final Button btnSubmitMealPlan = v.findViewById(R.id.btnSubmitMealPlan);
        final EditText edtCheckAmount = v.findViewById(R.id.edtAmount);
        final EditText edtCheckNumber = v.findViewById(R.id.edtCheckNum);
        // Runs the client search by room number for the check section; the Check type handler can
        // press it automatically.
        final ImageButton btnSearchChargeRoom = v.findViewById(R.id.btnSearchChargeRoom);
        // Clients returned by the room search; an empty list lets the Check handler search again.
        final RecyclerView roomChargeClients = v.findViewById(R.id.roomChargeClients);
        roomChargeClients.setLayoutManager(new LinearLayoutManager(getContext()));
        // Room Charge layout ids
        final TextView edtRoomChargeClient = v.findViewById(R.id.edtRoomChargeClient);
        // Room charge amount; it takes typed digits as cents through a watcher below.
        final EditText edtAmountRoom = v.findViewById(R.id.edtAmountRoom);
        // Receivable amount; prefilled with the due further down and reformatted as cents while
        // typing.
        final EditText edtAmount = v.findViewById(R.id.edtAmountReceivable);
        // Kept in a field for printing; nothing in this class writes to it.
        printView = v.findViewById(R.id.WebViewPrintPayment);

        // For Text 2 Pay options
        boolean tapPointModuleEnabled = sm.getTapPoint().equalsIgnoreCase("Yes");
        // The text-to-pay type is offered only when sm.getTapPoint() is Yes and
        // sm.getText2payOption() is "Pay Popup" or "Both".
        final boolean isText2PayEnabled = tapPointModuleEnabled && (sm.getText2payOption().equalsIgnoreCase("Pay Popup")
                || sm.getText2payOption().equalsIgnoreCase("Both"));

        // The keyboard Done action only hides the keyboard; returning true stops the default
        // action. The same pattern is repeated for the other amount fields.
        edtGCPaymentAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any other editor action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtGCPaymentAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Initializing specific types of payments
        // for Store Credit
        final EditText edtSCNumber = v.findViewById(R.id.edtStoreCreditNum);
        // Store credit balance, filled by the balance lookup.
        final EditText edtSCBalance = v.findViewById(R.id.edtStoreCreditBalance);

        // Store credit payment amount, reformatted as cents by a watcher below.
        final EditText edtSCPaymentAmount = v.findViewById(R.id.edtStoreCreditPaymentAmount);
        // Done hides the keyboard for this field too.
        edtSCPaymentAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtSCPaymentAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Purchase Gift Card
        final TextView edtGCNumber = v.findViewById(R.id.edtGiftCardNumPurchase);
        // Purchase gift card amount, reformatted as cents by a watcher below.
        final EditText edtGCPayment = v.findViewById(R.id.edtPurchasePaymentAmount);
        // Done hides the keyboard for the purchase amount.
        edtGCPayment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtGCPayment.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Start and end dates of a purchased gift card, prefilled at the end of init and changed
        // through date pickers.
        final TextView edtStartDate = v.findViewById(R.id.txtGiftCardStartDate);
        final TextView edtEndDate = v.findViewById(R.id.txtGiftCardEndDate);
        // For Gratuity
        final EditText percent = v.findViewById(R.id.edtGratuityPercent);
        // Gratuity amount; it and the percent field keep each other in sync through the two
        // watchers below.
        final EditText gratuityAmount = v.findViewById(R.id.edtGratuityAmount);
        // Done hides the keyboard for the gratuity amount.
        gratuityAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(gratuityAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // Gratuity submit; both watchers recolor it, orange when filled and grey when empty.
        final Button btnSubmitGratuity = v.findViewById(R.id.btnSubmitGratuity);

        // The percent field accepts only values between 0 and 100 through InputFilterMinMax.
        percent.setFilters(new InputFilter[]{
                new InputFilterMinMax("0.0", "100.0") });

        // Keeps the gratuity percentage and amount in sync

        ((MenuActivity)getActivity()).watcherPercentage = new TextWatcher() {
            // Nothing is needed before a change; the work is in onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes the gratuity amount from the percent. The base is the sum of amount_due
            // of the selected seat headers, or tv_balance without thousands commas when no header
            // is selected.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A first pass only detects whether any seat header is selected; the second pass
                // sums them.
                boolean isSeatNumber = false;
                TicketItem seatItem;
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (seatItem.isSelected() && seatItem.isSeatHeader()) {
                        isSeatNumber = true;
                        break;
                    }
                }
                // Example: seats due 20.00 and 30.00 give a base of 50.00.
                double selectedItemTotal = 0.0;
                // With seats selected, only the headers' amount_due values count, not the item
                // rows.
                if (isSeatNumber) {
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (seatItem.isSeatHeader() && seatItem.isSelected()) {
                            selectedItemTotal = selectedItemTotal + Utils.parseDouble(seatItem.getAmount_due());
                        }
                    }
                } else {
                    // Commas are stripped because the balance label may show thousands separators,
                    // e.g. "1,250.00".
                    selectedItemTotal = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                }


                // Filled percent colors the submit button orange; an empty one greys it.
                if (!TextUtils.isEmpty(s)) {
                    // Colors come from resources, so getResources() needs the fragment attached.
                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitGratuity.setTextColor(Color.WHITE);
                    double amount = 0.0;


                    // The percent is read from the field rather than from s; both hold the same
                    // text here.
                    double percentage = Utils.parseDouble(percent.getText().toString());

                    // Example: base 50.00 at 18 percent gives 9.00.
                    amount = (selectedItemTotal * percentage) / 100;

                    // US locale keeps the dot decimal separator the amount watcher expects.
                    String formatted = String.format(Locale.US, "%.2f", Double.valueOf(amount));
                    Timber.tag("GratDebug").v("percentage is 2" + percentage);
                    // The amount watcher is detached while writing, otherwise it would recompute
                    // the percent and run this watcher again.
                    gratuityAmount.removeTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);
                    gratuityAmount.setText(formatted);
                    gratuityAmount.addTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);

                } else {
                    // An empty percent greys the button and clears the amount.
                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnSubmitGratuity.setTextColor(Color.BLACK);
                    // Same detach, write, reattach order as above.
                    gratuityAmount.removeTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);
                    gratuityAmount.setText("");
                    gratuityAmount.addTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);

                }

            }

            // Unused callback required by the interface.
            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        ((MenuActivity)getActivity()).watcherGratuityAmount = new TextWatcher() {
            // Nothing is needed before a change.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Derives the percent from the amount, then reformats the amount as cents. Example:
            // 9.00 on a base of 50.00 gives 18.00; anything above 100, including a base of 0 with
            // a non-zero amount, shows 100.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same base rules as the percent watcher: selected seat headers or the whole
                // balance.
                boolean isSeatNumber = false;
                TicketItem seatItem;
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (seatItem.isSelected() && seatItem.isSeatHeader()) {
                        isSeatNumber = true;
                        break;
                    }
                }
                double selectedItemTotal = 0.0;
                if (isSeatNumber) {
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (seatItem.isSeatHeader() && seatItem.isSelected()) {
                            selectedItemTotal = selectedItemTotal + Utils.parseDouble(seatItem.getAmount_due());
                        }
                    }
                } else {
                    selectedItemTotal = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                }

                // A filled amount colors the button orange and updates the percent; an empty one
                // greys it and clears the percent.
                if (!TextUtils.isEmpty(s)) {

                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitGratuity.setTextColor(Color.WHITE);
                    double amount = 0.0;
                    double percentage = 0;

                    // The percent is taken from the field text as it stands before the cents
                    // reformatting further down.
                    amount = Double.valueOf((Utils.parseDouble(gratuityAmount.getText().toString()) * 100)) / selectedItemTotal;
                    // The ratio already carries the factor 100, so it is used directly as the
                    // percent.
                    percentage = amount;

                    Timber.tag("GratDebug").v("percentage is " + percentage);
                    // The percent watcher is detached while writing so it does not recompute the
                    // amount from this percent.
                    percent.removeTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);
                    // Over 100 is shown as "100" without decimals.
                    if (percentage > 100) {
                        percent.setText("100");
                    } else {
                        // US locale keeps a dot decimal separator.
                        String formatted = String.format(Locale.US, "%.2f", percentage);
                        percent.setText(formatted);
                    }

                    percent.addTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);

                } else {
                    // An emptied amount greys the submit button and clears the percent.
                    btnSubmitGratuity.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnSubmitGratuity.setTextColor(Color.BLACK);
                    // Same detach, write, reattach order around the clear.
                    percent.removeTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);
                    percent.setText("");
                    percent.addTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);

                }

                // Nothing to reformat when the amount was cleared.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // The watcher removes itself so rewriting the amount does not call it again.
                gratuityAmount.removeTextChangedListener(this);
                // Cents reformat: the dot is dropped and the digits divided by 100, so typing 9
                // after "9.00" gives "9009", which becomes 90.09.
                String cleanString = s.toString().replace(".", "");
                double parsed;
                // A lone "." counts as zero.
                if (s.toString().equals(".")) {
                    parsed = 0.00;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                // The name says percentage, but the value is the amount in currency units.
                double percentage = parsed / 100;
                gratuityAmount.setText("");
                Timber.tag("GratDebug").v("percentage is 3" + percentage);
                // Written through df, so amounts under one show without a leading zero, e.g.
                // ".50".
                gratuityAmount.append(df.format(percentage));
                gratuityAmount.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };   // End of TextWatchers

        // Both gratuity watchers are attached only after both exist, because each one detaches the
        // other through the activity fields.
        percent.addTextChangedListener(((MenuActivity)getActivity()).watcherPercentage);
        gratuityAmount.addTextChangedListener(((MenuActivity)getActivity()).watcherGratuityAmount);
        // The stored payment setup is a JSON object whose keys are payment type names and whose
        // values are arrays of options; one type button is made per key.
        try {
            // The raw setup JSON is logged before parsing.
            Timber.tag(TAG).d("showPaymentDialogIndepth: " + sm.getPaymentResponse());
            sm.getPaymentResponse();
            // A malformed or empty setup throws here and skips the whole type and option setup,
            // caught at the end of this block.
            JSONObject mPymentjson = new JSONObject(sm.getPaymentResponse());
            // Types appear in the order the JSON object returns its keys.
            Iterator<String> keys = mPymentjson.keys();
            // Counts only the server's keys; the extra types added below are not counted.
            int cashCount = 0;
            while (keys.hasNext()) {
                debug("CHECK","BUTTON GEN" );
                String key = keys.next();
                // Only the cash type starts selected.
                if (key.equalsIgnoreCase(getString(R.string.label_cash))) {debug("CLICKED", "CASH");
                    isCash = true;
                    mPayementList.add(new PaymentType(key, true));
                } else {
                    mPayementList.add(new PaymentType(key, false));
                }
                // Counts every key, cash included.
                cashCount = cashCount + 1;
            }
            // Appended after the server types when text-to-pay is enabled.
            if (isText2PayEnabled) {
                mPayementList.add(new PaymentType("Text2Pay", false));
            }
            // Manual card entry is offered only when the session grants manual payments ("yes",
            // any case).
            if (sm.getAccessManualPayments().equalsIgnoreCase("yes")) {
                mPayementList.add(new PaymentType("Manual Entry", false));
            }
            Timber.tag(TAG).d("showPaymentDialogIndepth: cashCount - " + cashCount);
            Timber.tag(TAG).d("showPaymentDialogIndepth: isCash - " + isCash);
            // The type row is hidden only when cash is the single configured type, even if the
            // text-to-pay or manual entry types were appended.
            if (isCash && cashCount == 1) {
                mPayments.setVisibility(View.GONE);
            } else {
                mPayments.setVisibility(View.VISIBLE);
            }
            // Receives the tapped type name from PaymentOptionAdapter in msg.obj. Most cases clear
            // every entry field of the other sections and show only the chosen one, so values
            // never carry over between types.
            Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Looked up on each message; needs the fragment still attached to a context.
                    InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The type name string chooses the case below; a name with no case does
                    // nothing.
                    String value = msg.obj.toString();


                    // Case labels must match the JSON keys and the extra type names exactly.
                    switch (value) {
                        // Interface shows the room charge section.
                        case "Interface":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            // Only the room charge container stays visible; cash is no longer the
                            // selected section.
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            // The room charge section is the one shown for this type.
                            layoutRoom.setVisibility(View.VISIBLE);

                            // Hides the keyboard so the section opens fully visible.
                            imm2.hideSoftInputFromWindow(edtAmountRoom.getWindowToken(), 0);

                            break;

                        // Gift Certificate shows the gift section and, on its first showing,
                        // preselects gift card or falls back to the meal plan section.
                        case "Gift Certificate":
                            Timber.d("******************HIT GIFT CERT BLOCK");
                            // All sections' entries are cleared before the gift section opens.
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            // The gift container opens first; its sub-sections are chosen below.
                            layoutGiftCard.setVisibility(View.VISIBLE);
                            // Runs once per dialog. It prefers the option named like
                            // label_gift_card; if none exists but the activity holds a meal plan
                            // balance, the meal plan section is opened and filled instead.
                            if(isGCFirstTime) {
                                boolean giftCardSelected = false;
                                isGCFirstTime = false;
                                // Selecting Gift Card Option Initially
                                for (int i = 0; i < ((MenuActivity) getActivity()).giftList.size(); i++) {
                                    // Names are compared ignoring case with the string resource.
                                    if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gift_card))) {
                                        ((MenuActivity) getActivity()).giftList.get(i).setSelected(true);
                                        giftCardSelected = true;
                                        break;
                                    }
                                }
                                // The meal plan fallback needs a non-empty gcMealPlanBalance on
                                // the activity.
                                if (!giftCardSelected && ((MenuActivity) getActivity()).gcMealPlanBalance != null && ((MenuActivity) getActivity()).gcMealPlanBalance.length() > 0) {
                                    layoutMealPlan.setVisibility(View.VISIBLE);
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    // clientID is built as the name plus ",", then " (client)";
                                    // e.g. name Smith and client 42 give "Smith, (42)".
                                    String clientID = "";
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientName)) {
                                        clientID = ((MenuActivity) getActivity()).clientName + ",";
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).client)) {
                                        clientID = clientID + " (" + ((MenuActivity) getActivity()).client + ")";
                                    }
                                    // The part before the comma fills the first name field, and
                                    // the same part fills the last name field.
                                    if (clientID.contains(",")) {
                                        String array[] = clientID.split(",");
                                        edtMealPlanClient.setText(array[0]);
                                        if (array.length > 1) {
                                            edtMealPlanClientLastName.setText(array[0]);
                                        }
                                    }
                                    // A known balance is shown and its plan number kept in
                                    // gcMealPlan for the submit checks.
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                        gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                        // When first and last name hold real values (not "no" and
                                        // "client"), the first name field is replaced by the
                                        // client value.
                                        if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) && !((MenuActivity) getActivity()).clientFirstName.equalsIgnoreCase("no") && !((MenuActivity) getActivity()).clientLastName.equalsIgnoreCase("client")) {
                                            edtMealPlanClient.setText(((MenuActivity) getActivity()).client);

                                        }
                                    }

                                    // Repeats the balance and plan number fill; the result is the
                                    // same as above.
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                        gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                        gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                    }

                                    // The payment amount defaults to the ticket total computed in
                                    // showCashLayout, with two decimals.
                                    String amount = String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal));

                                    // Set after the names so the submit color watchers see both
                                    // values.
                                    edtMPPaymentAmount.setText(amount);

                                    // Searches automatically when a name is present and no results
                                    // are listed yet.
                                    if ((!TextUtils.isEmpty(edtMealPlanClient.getText().toString()) || !TextUtils.isEmpty(edtMealPlanClientLastName.getText().toString())) && (listMealPlanResult.getAdapter() == null || listMealPlanResult.getAdapter().getItemCount() == 0)) {
                                        btnSearchMealPlan.performClick();
                                    }
                                } else {
                                    layoutMealPlan.setVisibility(View.GONE);
                                    layoutOptGiftCard.setVisibility(View.VISIBLE);
                                }

                            }
                            // Logs whether the activity already knows a gift card and its
                            // remaining balance.
                            Timber.d("************ is gc available "+getMenuActivity().gc_available+" number: "+getMenuActivity().gcRemBalance);
                            // When the activity knows a gift card (gc_available) and the mealplan
                            // flag is No, that card's number, balance and the ticket total are
                            // prefilled.
                            if(getMenuActivity().gc_available && getMenuActivity().mealplan.equalsIgnoreCase("No")){
                                Timber.d("++++GIFT CARD NUMBER SETTING TEXT TO MEALPLAN NUMBER 4 = "+getMenuActivity().gcMealPlanNumber);
                                edtGiftCardNum.setText(getMenuActivity().gcMealPlanNumber);
                                edtGiftCardBalance.setText(getMenuActivity().gcMealPlanBalance);
                                edtGCPaymentAmount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal)));

                            }

                            // Every other section is hidden and cash is no longer selected.
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);

                            // The focus loop below runs only when the gift options were parsed.
                            if (((MenuActivity) getActivity()).giftList != null) {
                                // Focus the payment field of the first selected option that needs no verification
                                for (int i = 0; i < ((MenuActivity) getActivity()).giftList.size(); i++) {
                                    // Options that need no card verification can be paid with an
                                    // amount only, so the keyboard opens on the amount.
                                    if (((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")) {
                                        // Gift certificate and gift card share the same amount
                                        // field.
                                        if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gc))
                                                || ((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gift_card))) {
                                            edtGCPaymentAmount.requestFocus();
                                            imm2.showSoftInput(edtGCPaymentAmount, 0);
                                        } else if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_store_credit))) {
                                            edtSCPaymentAmount.requestFocus();
                                            imm2.showSoftInput(edtSCPaymentAmount, 0);
                                        }
                                        break;
                                    }
                                }
                                // When the first gift option is Purchase Gift Card and selected, a
                                // new gift certificate number is requested and the purchase
                                // section is shown.
                                if (((MenuActivity) getActivity()).giftList.size() > 0 && ((MenuActivity) getActivity()).giftList.get(0).getSelected()
                                        && ((MenuActivity) getActivity()).giftList.get(0).getName().equalsIgnoreCase(getString(R.string.label_purchase_gift_card))) {
                                    // Fills the purchase number label asynchronously; the section
                                    // shows before the number arrives.
                                    getGiftCertificate(edtGCNumber);
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.VISIBLE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                }
                            }
                            // mEditCashAmount is set by showCashLayout during init, so it exists
                            // here.
                            imm2.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashAmount.getWindowToken(), 0);
                            break;

                        // Cash shows the cash section and sets isCashSelected, which makes
                        // insertPayment open the drawer and use the cash print path.
                        case "Cash":

                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.VISIBLE);
                            // The only case that selects cash.
                            isCashSelected = true;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);

                            // Keeps the keyboard closed over the cash section.
                            imm2.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashAmount.getWindowToken(), 0);
                            break;

                        // Adjustments re-reads its options from the stored JSON and rebuilds the
                        // shared grid; a missing array is printed and the section still shows.
                        case "Adjustments":
                            debug("Paynemt", "Click");
                            // The custom amount tag is cleared so no earlier choice stays attached
                            // to the field.
                            if (((MenuActivity) getActivity()).customAount != null) {
                                ((MenuActivity) getActivity()).customAount.setTag(null);
                            }
                            // Re-parsed on each tap so the grid reflects the stored setup.
                            try {
                                Type listType = new TypeToken<List<QuickShow>>() {
                                }.getType();
                                ((MenuActivity) getActivity()).mAdjustmentList = new Gson().fromJson(mPymentjson.
                                        getJSONArray("Adjustments").toString(), listType);
                                // Adjustment mode shows the percentage row.
                                showAdjSurLayout(v, true);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // All entry fields of the other sections are cleared.
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");

                            edtSCPaymentAmount.setText("");
                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");

                            edtMPPaymentAmount.setText("");

                            // Only the adjustment and surcharge container stays visible.
                            layoutAdjSur.setVisibility(View.VISIBLE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            break;

                        // Surcharge empties mAdjustmentList, because showAdjSurLayout fills the
                        // grid from adjustments whenever that list is non-empty; the percentage
                        // row is then hidden.
                        case "Surcharge":
                            // Same tag clearing as for adjustments.
                            if (((MenuActivity) getActivity()).customAount != null) {
                                ((MenuActivity) getActivity()).customAount.setTag(null);
                            }
                            // A null adjustment list or a missing Surcharge array is caught and
                            // printed.
                            try {
                                ((MenuActivity) getActivity()).mAdjustmentList.clear();
                                Type listType = new TypeToken<List<QuickShow>>() {
                                }.getType();
                                ((MenuActivity) getActivity()).mSurchargeList = new Gson().fromJson(mPymentjson.
                                        getJSONArray("Surcharge").toString(), listType);
                                // Surcharge mode hides the percentage field and sets it to null.
                                showAdjSurLayout(v, false);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // All entry fields of the other sections are cleared.
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");

                            edtSCPaymentAmount.setText("");
                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            // Surcharges share the adjustment container.
                            layoutAdjSur.setVisibility(View.VISIBLE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            break;

                        // Check shows the check section, whose number field holds a room number
                        // used to find the client.
                        case "Check":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            // Only the check container stays visible.
                            layoutCheck.setVisibility(View.VISIBLE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);

                            // The keyboard stays closed over the check amount.
                            imm2.hideSoftInputFromWindow(edtCheckAmount.getWindowToken(), 0);

                            // Searches the entered room number when no clients are listed yet
                            if (!TextUtils.isEmpty(edtCheckNumber.getText().toString())
                                    && (roomChargeClients.getAdapter() == null
                                        || roomChargeClients.getAdapter().getItemCount() == 0)) {
                                // The room search fills roomChargeClients and sets
                                // clientRoomChargeId, which the check submit requires.
                                btnSearchChargeRoom.performClick();
                            }
                            break;

                        // Receivables shows the company receivable section.
                        case "Receivables":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            // Only the receivable container stays visible.
                            layoutReceivable.setVisibility(View.VISIBLE);
                            layoutRoom.setVisibility(View.GONE);
                            // Keyboard closed over the receivable amount.
                            imm2.hideSoftInputFromWindow(edtAmount.getWindowToken(), 0);
                            break;

                        // Gratuity shows the gratuity section.
                        case "Gratuity":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            // Only the gratuity container stays visible.
                            layoutGratuity.setVisibility(View.VISIBLE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            // Keyboard closed over the gratuity amount.
                            imm2.hideSoftInputFromWindow(gratuityAmount.getWindowToken(), 0);
                            break;

                        // ExpenseTAB clears the inputs and hides every section listed here without
                        // opening one.
                        case "ExpenseTAB":
                            edtGiftCardNum.setText("");
                            edtGiftCardBalance.setText("");
                            edtGCPaymentAmount.setText("");
                            edtSCNumber.setText("");
                            edtSCBalance.setText("");
                            edtSCPaymentAmount.setText("");

                            edtGCNumber.setText("");
                            edtGCPayment.setText("");
                            edtMealPlanClient.setText("");
                            edtMealPlanClientLastName.setText("");
                            edtRoomCharge.setText("");
                            edtMealPlanBalance.setText("");
                            edtMPPaymentAmount.setText("");

                            // All listed containers end hidden.
                            layoutAdjSur.setVisibility(View.GONE);
                            layoutCash.setVisibility(View.GONE);
                            isCashSelected = false;
                            layoutCheck.setVisibility(View.GONE);
                            layoutGiftCard.setVisibility(View.GONE);
                            layoutGratuity.setVisibility(View.GONE);
                            layoutReceivable.setVisibility(View.GONE);
                            layoutRoom.setVisibility(View.GONE);
                            break;

                        // Text2Pay opens a child dialog; its second handler dismisses this dialog
                        // when the child reports back.
                        case "Text2Pay":
                            // The first handler goes to the child unchanged from this fragment's
                            // constructor.
                            Text2PayFragment t2pfragment = new Text2PayFragment(mDialogInteractionHandler, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    dismiss();
                                }
                            });

                            // The child fragment manager ties the child dialog to this dialog's
                            // lifecycle.
                            FragmentManager fm = getChildFragmentManager();
                            // A leftover child under the same tag is removed first so only one
                            // copy shows.
                            Fragment txt2PayFragment = fm.findFragmentByTag("text2pay_dialog");
                            // commitAllowingStateLoss lets the removal run even after state was
                            // saved.
                            if (txt2PayFragment != null) {
                                fm.beginTransaction().remove(txt2PayFragment).commitAllowingStateLoss();
                            }
                            // Shown under the same tag the lookup above uses.
                            t2pfragment.show(fm, "text2pay_dialog");

                            break;

                        // Manual Entry marks the payment manual and opens the card entry child
                        // dialog.
                        case "Manual Entry":
                            // From now on the room charge submit skips its room, name and account
                            // checks.
                            isManualPayment = true;

                            // The amount is the cash received text, or tv_balance when that field
                            // is empty or not yet bound.
                            String payment;
                            // Getting Total Amount
                            if (getMenuActivity().mEditCashReceived != null) {
                                // An empty received field falls back to the balance label.
                                if (!getMenuActivity().mEditCashReceived.getText().toString().isEmpty()) {
                                    payment = getMenuActivity().mEditCashReceived.getText().toString();
                                } else {
                                    payment = getMenuActivity().tv_balance.getText().toString();
                                }
                            } else {
                                payment = getMenuActivity().tv_balance.getText().toString();
                            }
                            // Tax, subtotal and the activity's date are passed through as text;
                            // the fourth argument is an empty string.
                            String tax = getMenuActivity().txtTax.getText().toString();
                            String subTotal = getMenuActivity().txtSubTotal.getText().toString();
                            // edtDate is read from the activity as it stands.
                            String expDate = getMenuActivity().edtDate;

                            // Like text-to-pay, the second handler dismisses this dialog when the
                            // child reports back.
                            ManualCardEntryFragment manualCardEntryFragment = new ManualCardEntryFragment(mDialogInteractionHandler, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    dismiss();
                                }
                            }, payment, tax, subTotal, "", expDate);

                            // Same remove-then-show pattern as for the text-to-pay dialog.
                            FragmentManager fragmentManager = getChildFragmentManager();
                            Fragment manualCardEntryDialogFragment = fragmentManager.findFragmentByTag("manual_card_entry_dialog");
                            if (manualCardEntryDialogFragment != null) {
                                fragmentManager.beginTransaction().remove(manualCardEntryDialogFragment).commitAllowingStateLoss();
                            }
                            // Shown under the tag the lookup above uses.
                            manualCardEntryFragment.show(fragmentManager, "manual_card_entry_dialog");
                            break;

                    }

                }
            };

            // The adapter reports the tapped type to mHandler above; sMode is passed through.
            mPayments.setAdapter(new PaymentOptionAdapter(mPayementList, mHandler, getContext(), sMode));

            ((MenuActivity) getActivity()).customAount = null;
            ((MenuActivity) getActivity()).edtAdjustmentPercentage = null;

            // The activity's custom amount and percentage fields were just set to null, so
            // showAdjSurLayout below binds the views of this layout.
            Gson mGson = new Gson();
            // One list type serves every option array, each parsed into QuickShow entries.
            Type listType = new TypeToken<List<QuickShow>>() {
            }.getType();
            // The adjustment grid is prepared up front so it is ready before any type is picked; a
            // missing array is ignored.
            try {
                ((MenuActivity) getActivity()).mAdjustmentList = mGson.fromJson(mPymentjson.
                        getJSONArray("Adjustments").toString(), listType);

                // Called with adjustment mode, so the percentage row is visible.
                showAdjSurLayout(v, true);
            } catch (Exception ex) {
            }

            // Must run before the check amount is prefilled further down, because it sets
            // amountToPay and ticketTotal.
            showCashLayout(v);

            // Each type's options are parsed from its array; a missing key leaves whatever list
            // the activity held before.
            try {
                ((MenuActivity) getActivity()).cashList = mGson.fromJson(mPymentjson.
                        getJSONArray("Cash").toString(), listType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Check Options
            try {
                ((MenuActivity) getActivity()).checkList = mGson.fromJson(mPymentjson.
                        getJSONArray("Check").toString(), listType);
            } catch (Exception ex) {

            }

            // Gift options, shared by the gift card, store credit, meal plan and purchase
            // sections.
            try {

                ((MenuActivity) getActivity()).giftList = mGson.fromJson(mPymentjson.
                        getJSONArray("Gift Certificate").toString(), listType);
            } catch (Exception ex) {

            }

            // Interface options, used by the room charge submit.
            try {
                ((MenuActivity) getActivity()).interfaceList = mGson.fromJson(mPymentjson.
                        getJSONArray("Interface").toString(), listType);
            } catch (Exception ex) {

            }

            // Gratuity options, used by the gratuity submit.
            try {
                ((MenuActivity) getActivity()).gratuityList = mGson.fromJson(mPymentjson.
                        getJSONArray("Gratuity").toString(), listType);
            } catch (Exception ex) {

            }

            // Receivable options, used by the receivable submit.
            try {
                ((MenuActivity) getActivity()).receivableList = mGson.fromJson(mPymentjson.
                        getJSONArray("Receivables").toString(), listType);
            } catch (Exception ex) {

            }


            // The first option of each non-empty list is preselected, so submit handlers, which
            // take the first selected id, find one.
            try {

                // Check options: the first entry is selected.
                if (((MenuActivity) getActivity()).checkList != null && ((MenuActivity) getActivity()).checkList.size() > 0) {
                    ((MenuActivity) getActivity()).checkList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).cashList != null && ((MenuActivity) getActivity()).cashList.size() > 0) {
                    ((MenuActivity) getActivity()).cashList.get(0).setSelected(true);
                }

                // The gift list prefers the option named like label_gift_card and falls back to
                // its first entry.
                if (((MenuActivity) getActivity()).giftList != null && ((MenuActivity) getActivity()).giftList.size() > 0) {
                    // Becomes true when the gift card option is found.
                    boolean isGiftCardAvailable = false;
                    for (int i = 0; i < ((MenuActivity) getActivity()).giftList.size(); i++) {
                        if (((MenuActivity) getActivity()).giftList.get(i).getName().equalsIgnoreCase(getString(R.string.label_gift_card))) {
                            ((MenuActivity) getActivity()).giftList.get(i).setSelected(true);
                            isGiftCardAvailable = true;
                            break;
                        }
                    }
                    // No gift card option: the first gift option is selected instead.
                    if (!isGiftCardAvailable) {
                        ((MenuActivity) getActivity()).giftList.get(0).setSelected(true);
                    }

                }

                if (((MenuActivity) getActivity()).interfaceList != null && ((MenuActivity) getActivity()).interfaceList.size() > 0) {
                    ((MenuActivity) getActivity()).interfaceList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).gratuityList != null && ((MenuActivity) getActivity()).gratuityList.size() > 0) {
                    ((MenuActivity) getActivity()).gratuityList.get(0).setSelected(true);
                }

                if (((MenuActivity) getActivity()).receivableList != null && ((MenuActivity) getActivity()).receivableList.size() > 0) {
                    ((MenuActivity) getActivity()).receivableList.get(0).setSelected(true);
                }
                // Each option list gets its own horizontal RecyclerView inside its section.
                RecyclerView cashlist = v.findViewById(R.id.cashOptions);
                RecyclerView checkList = v.findViewById(R.id.checkOptions);
                RecyclerView giftlist = v.findViewById(R.id.giftOptions);
                RecyclerView interfacelist = v.findViewById(R.id.roomOptions);
                RecyclerView gratuityList = v.findViewById(R.id.gratuityOption);
                RecyclerView receivableList = v.findViewById(R.id.receivableOptions);

                // All option rows scroll horizontally, like the type row.
                cashlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                checkList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                giftlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                interfacelist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                gratuityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                receivableList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                // An adapter is created only for a list that exists.
                if (((MenuActivity) getActivity()).cashList != null) {
                    CashOptionAdapter cashOptionAdapter = new CashOptionAdapter(((MenuActivity) getActivity()).cashList, getContext());
                    // sMode is passed through to each adapter.
                    cashOptionAdapter.setsMode(sMode);
                    cashlist.setAdapter(cashOptionAdapter);
                }

                // The check adapter reports the tapped option label to the handler below.
                if (((MenuActivity) getActivity()).checkList != null) {
                    // Kept in a field so the check option adapter stays reachable from this class.
                    checkOptionAdapter = new CheckOptionAdapter(((MenuActivity) getActivity()).checkList, getContext(), new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The label is compared in upper case.
                            String lable = msg.obj.toString();
                            // Every label, listed or not, sets the hint to Room Number.
                            switch (lable.toUpperCase()) {
                                case "ROOM CHARGE":
                                case "RMCHG - GUEST":
                                case "RMCHG - RESIDENT":
                                    edtCheckNumber.setHint("Room Number");
                                    break;
                                default:
                                    edtCheckNumber.setHint("Room Number");
                            }
                        }
                    });
                    checkOptionAdapter.setsMode(sMode);
                    checkList.setAdapter(checkOptionAdapter);
                }

                // The gift adapter reports the tapped option label; each case clears the entries
                // and shows only the matching gift sub-section.
                if (((MenuActivity) getActivity()).giftList != null) {
                    // The handler is passed before the context in this adapter's constructor.
                    GiftOptionAdapter giftOptionAdapter = new GiftOptionAdapter(((MenuActivity) getActivity()).giftList, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The label decides the sub-section; an unlisted label changes
                            // nothing.
                            String lable = msg.obj.toString();
                            switch (lable.toUpperCase()) {
                                // Gift card shows the card number and amount sub-section.
                                case "GIFT CARD":
                                    Timber.d("+++++++GIFT CARD SELECTED");
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCNumber.setText("");
                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");
                                    // Only the card sub-section is visible.
                                    layoutOptGiftCard.setVisibility(View.VISIBLE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    // Opens the keyboard when the selected option needs no card
                                    // verification.
                                    for(int i=0; i<((MenuActivity) getActivity()).giftList.size(); i++){
                                        if(((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")){
                                            Timber.d("+++++GIFT CARD EDIT TEXT REQUESTING FOCUS");
                                            InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm2.showSoftInput(edtGCPaymentAmount, 0);
                                            break;
                                        }
                                    }
                                    // A gift card already known to the activity, outside a meal
                                    // plan, is prefilled with its balance and the ticket total.
                                    if(getMenuActivity().gc_available && getMenuActivity().mealplan.equalsIgnoreCase("No")){
                                        Timber.d("++++++++++GIFTCARDNUM SETTING TEXT 2");
                                        edtGiftCardNum.setText(getMenuActivity().gcMealPlanNumber);
                                        edtGiftCardBalance.setText(getMenuActivity().gcMealPlanBalance);
                                        edtGCPaymentAmount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal)));

                                    }
                                    break;
                                // Store credit shows its own number, balance and amount
                                // sub-section.
                                case "STORE CREDIT":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCNumber.setText("");
                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");

                                    // Only the store credit sub-section is visible.
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.VISIBLE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    // Focuses the store credit amount when no verification is
                                    // needed.
                                    for(int i=0; i<((MenuActivity) getActivity()).giftList.size(); i++){
                                        if(((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")){
                                            edtSCPaymentAmount.requestFocus();
                                            InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm2.showSoftInput(edtSCPaymentAmount, 0);
                                            break;
                                        }
                                    }
                                    break;
                                // Gift certificate uses the gift card sub-section; its purchase
                                // number label is left as it is.
                                case "GIFT CERTIFICATE":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");

                                    // Same sub-section as gift card.
                                    layoutOptGiftCard.setVisibility(View.VISIBLE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    for(int i=0; i<((MenuActivity) getActivity()).giftList.size(); i++){
                                        if(((MenuActivity) getActivity()).giftList.get(i).getSelected() && !TextUtils.isEmpty(((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card()) && ((MenuActivity) getActivity()).giftList.get(i).getVerify_gift_card().equalsIgnoreCase("No")){
                                            edtGCPaymentAmount.requestFocus();
                                            InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm2.showSoftInput(edtGCPaymentAmount, 0);
                                            break;
                                        }
                                    }
                                    break;

                                // Meal Plan fills the client names from the activity's clientName,
                                // where "+" separates first and last name, and the balance only
                                // when the activity's mealplan flag is Yes.
                                case "MEAL PLAN":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCNumber.setText("");
                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    // Built from the name with "+" turned into spaces, plus the
                                    // client id in parentheses.
                                    String clientID = "";
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientName)) {
                                        clientID = clientID + ((MenuActivity) getActivity()).clientName.replace("+", " ");
                                    }
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).client)) {
                                        clientID = clientID + " (" + ((MenuActivity) getActivity()).client + ")";
                                    }
                                    // The names are split only when the stored name contained a
                                    // "+".
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientName) && ((MenuActivity) getActivity()).clientName.contains("+")) {
                                        String array[] = clientID.split("/+");
                                        edtMealPlanClient.setText(array[0]);
                                        if (array.length > 1) {
                                            edtMealPlanClientLastName.setText(array[1]);
                                        }
                                    }
                                    // The balance and plan number need a known balance on the
                                    // activity.
                                    if (!TextUtils.isEmpty(((MenuActivity) getActivity()).gcMealPlanBalance)) {
                                        // The balance is shown only for a client on a meal plan.
                                        if (getMenuActivity().mealplan.equalsIgnoreCase("Yes")) {
                                            edtMealPlanBalance.setText(((MenuActivity) getActivity()).gcMealPlanBalance);
                                            gcMealPlan = ((MenuActivity) getActivity()).gcMealPlanNumber;
                                        }
                                        // Real first and last names replace the first name field
                                        // with the client value.
                                        if (!TextUtils.isEmpty(((MenuActivity) getActivity()).clientFirstName) && !((MenuActivity) getActivity()).clientFirstName.equalsIgnoreCase("no") && !((MenuActivity) getActivity()).clientLastName.equalsIgnoreCase("client")) {
                                            edtMealPlanClient.setText(((MenuActivity) getActivity()).client);
                                        }
                                    }

                                    // The amount defaults to the ticket total, with two decimals.
                                    String amount = String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).ticketTotal));

                                    edtMPPaymentAmount.setText(amount);
                                    // Only the meal plan sub-section is visible.
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.GONE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.VISIBLE);
                                    // Returns from the handler, skipping the search, when both
                                    // name fields are empty or results are already listed.
                                    if ((TextUtils.isEmpty(edtMealPlanClient.getText().toString()) && TextUtils.isEmpty(edtMealPlanClientLastName.getText().toString())) || listMealPlanResult.getAdapter() != null && listMealPlanResult.getAdapter().getItemCount() != 0) {
                                        return;
                                    }
                                    // Otherwise the client search runs at once.
                                    btnSearchMealPlan.performClick();
                                    break;
                                // Purchase Gift Card shows the purchase sub-section.
                                case "PURCHASE GIFT CARD":
                                    Timber.d("++++++++++GIFTCARDNUM SETTING TEXT 3");
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");
                                    // A new number is fetched only when the purchase sub-section
                                    // was not already showing, so repeat taps keep the number.
                                    if (layoutPurchaseGiftCard.getVisibility() != View.VISIBLE) {
                                        edtGCNumber.setText("");
                                        getGiftCertificate(edtGCNumber);
                                    }
                                    // Only the purchase sub-section is visible.
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.VISIBLE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    // The keyboard is closed over both amount fields.
                                    InputMethodManager imm2GC = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm2GC.hideSoftInputFromWindow(edtGCPaymentAmount.getWindowToken(), 0);
                                    imm2GC.hideSoftInputFromWindow(edtSCPaymentAmount.getWindowToken(), 0);
                                    break;
                                // Purchase Meal Plan uses the same purchase sub-section and number
                                // fetch.
                                case "PURCHASE MEAL PLAN":
                                    edtGiftCardNum.setText("");
                                    edtGiftCardBalance.setText("");
                                    edtGCPaymentAmount.setText("");
                                    edtSCNumber.setText("");
                                    edtSCBalance.setText("");
                                    edtSCPaymentAmount.setText("");

                                    edtGCPayment.setText("");
                                    edtMealPlanClient.setText("");
                                    edtMealPlanClientLastName.setText("");
                                    edtRoomCharge.setText("");
                                    edtMealPlanBalance.setText("");
                                    edtMPPaymentAmount.setText("");
                                    // A number is fetched only on first showing, as for the gift
                                    // card purchase.
                                    if (layoutPurchaseGiftCard.getVisibility() != View.VISIBLE) {
                                        edtGCNumber.setText("");
                                        getGiftCertificate(edtGCNumber);
                                    }
                                    layoutOptGiftCard.setVisibility(View.GONE);
                                    layoutPurchaseGiftCard.setVisibility(View.VISIBLE);
                                    layoutStoreCredit.setVisibility(View.GONE);
                                    layoutMealPlan.setVisibility(View.GONE);
                                    InputMethodManager imm2MP = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm2MP.hideSoftInputFromWindow(edtGCPaymentAmount.getWindowToken(), 0);
                                    imm2MP.hideSoftInputFromWindow(edtSCPaymentAmount.getWindowToken(), 0);

                                    break;

                            }

                        }
                    }, getContext());
                    // sMode is passed through.
                    giftOptionAdapter.setsMode(sMode);
                    giftlist.setAdapter(giftOptionAdapter);
                }

                // Interface options feed the room charge section.
                if (((MenuActivity) getActivity()).interfaceList != null) {
                    InterfaceOptionAdapter interfaceOptionAdapter = new InterfaceOptionAdapter(((MenuActivity) getActivity()).interfaceList, getContext());
                    interfaceOptionAdapter.setsMode(sMode);
                    interfacelist.setAdapter(interfaceOptionAdapter);
                }

                // Gratuity options feed the gratuity section.
                if (((MenuActivity) getActivity()).gratuityList != null) {
                    GratuityOptionAdapter gratuityOptionAdapter = new GratuityOptionAdapter(((MenuActivity) getActivity()).gratuityList, getContext());
                    gratuityOptionAdapter.setsMode(sMode);
                    gratuityList.setAdapter(gratuityOptionAdapter);
                }

                // Receivable options feed the receivable section.
                if (((MenuActivity) getActivity()).receivableList != null) {
                    ReceivableOptionAdapter receivableOptionAdapter = new ReceivableOptionAdapter(((MenuActivity) getActivity()).receivableList, getContext());
                    receivableOptionAdapter.setsMode(sMode);
                    receivableList.setAdapter(receivableOptionAdapter);
                }

            } catch (Exception ex) {
                // An error while building the lists leaves the remaining adapters unset.
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            // An unreadable setup JSON leaves the type row empty.
            ex.printStackTrace();
        }


        // For MealPlan TextWatcher
        final EditText mealPlanClientId = edtMealPlanClient;
        // Final copies let the lambdas below capture the fields.
        final EditText mealPlanBalance = edtMealPlanBalance;
        // The meal plan search results go into this list.
        final RecyclerView finalListMealPlanResult = listMealPlanResult;
        // Search MealPlan Client Click Listener
        btnSearchMealPlan.setOnClickListener(view -> {
            // Picks the search key: a digits-only first field is a client id; a last name field
            // containing parentheses means the activity's client id; otherwise first and last
            // names are sent. The room field is sent whenever it is not null.
            String clientId = "";
            String last_name = "";
            String first_name = "";
            String firstname = "";
            String lastname = "";
            String room = "";
            final EditText room_charge = edtRoomCharge;
            // At least one of first name, last name or room must be filled.
            if (TextUtils.isEmpty(mealPlanClientId.getText()) && TextUtils.isEmpty(edtMealPlanClientLastName.getText()) && TextUtils.isEmpty(room_charge.getText())) {
                Toast.makeText(getContext(), "Please enter client name, ID or Room number.", Toast.LENGTH_SHORT).show();

            } else {
                // Example: "1042" searches by id; "Ann" with "Lee" searches by name.
                if (TextUtils.isDigitsOnly(mealPlanClientId.getText().toString())) {
                    clientId = mealPlanClientId.getText().toString();
                    firstname = "";
                    lastname = "";
                } else {
                    // A last name field with both parentheses came from the prefill, which appends
                    // the client id in parentheses.
                    if (edtMealPlanClientLastName.getText().toString().contains("(") && edtMealPlanClientLastName.getText().toString().contains(")")) {
                        clientId = ((MenuActivity) getActivity()).client;
                        firstname = "";
                        lastname = "";
                    } else {
                        // Free text is sent as first and last name.
                        firstname = mealPlanClientId.getText().toString();
                        lastname = edtMealPlanClientLastName.getText().toString();
                        clientId = "";
                    }
                }

                // The room number goes along whenever the field returns text.
                if (room_charge.getText() != null) {
                    room = room_charge.getText().toString();
                }

                // A picked client fills the meal plan fields; a cleared pick empties the balance.
                ((MenuActivity) getActivity()).getClients(firstname, lastname, first_name, clientId, last_name, room,
                        new MealPlanHandler(this, mealPlanBalance, mealPlanClientId, edtMealPlanClientLastName), finalListMealPlanResult);
            }

        });


        // Shared by the two color watchers and the submit below.
        final EditText mealPlanPaymentAmount = edtMPPaymentAmount;

        // Submit turns orange only when both the client field and the amount are filled.
        mealPlanClientId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the amount field, since s is the client text.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mealPlanPaymentAmount.getText())) {
                    btnSubmitMealPlan.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitMealPlan.setTextColor(Color.BLACK);
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The meal plan amount is typed as cents: typing 1, 2, 5, 0 gives .01, .12, 1.25 and
        // 12.50.
        mealPlanPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Orange only with a client filled as well.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mealPlanClientId.getText())) {
                    btnSubmitMealPlan.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitMealPlan.setTextColor(Color.BLACK);
                    btnSubmitMealPlan.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

                // Nothing to reformat when cleared.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The watcher removes itself while rewriting.
                mealPlanPaymentAmount.removeTextChangedListener(this);
                // Dropping the dot and dividing by 100 moves the point one place right per digit.
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                // The name says percentage, but the value is the amount.
                double percentage = parsed / 100;
                mealPlanPaymentAmount.setText("");
                mealPlanPaymentAmount.append(df.format(percentage));

                mealPlanPaymentAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Validation order: a selected gift option id, the meal plan number, an amount, a non-zero
        // balance, a chosen plan, the amount within the balance, then the amount within the due.
        // Only then is the payment posted with isMealPlan set.
        btnSubmitMealPlan.setOnClickListener(view -> {
            // Holds the id of the first selected gift option.
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            // No selected option stops the submit.
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                return;
            }
            // With isMealPlanSelected true, a plan number must be known.
            if (TextUtils.isEmpty(((MenuActivity)getActivity()).gcMealPlanNumber) && isMealPlanSelected) {
                Toast.makeText(getContext(), "Please enter meal plan number.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mealPlanPaymentAmount.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else if (Utils.parseDouble(mealPlanBalance.getText().toString()) == 0.0d && isMealPlanSelected) {
                Toast.makeText(getContext(), "The Meal Plan Balance is 0.00", Toast.LENGTH_SHORT).show();

            } else if (!isMealPlanSelected && (gcMealPlan == null || gcMealPlan.length() == 0)) {
                Toast.makeText(getContext(), "Please select a Meal Plan first", Toast.LENGTH_SHORT).show();
            } else {
                // Example: balance 20.00 and amount 25.00 are refused.
                if (Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) > Utils.parseDouble(mealPlanBalance.getText().toString())) {
                    Toast.makeText(getContext(), "Payment amount exceeds meal plan balance.", Toast.LENGTH_SHORT).show();
                } else {
                    // The query string built below; it starts with "&" so insertPayment can append
                    // it directly.
                    String url = "";
                    // Seat mode is taken from the first selected seat header, which selectedItem
                    // holds after the loop.
                    boolean isSeatNumber = false;
                    TicketItem selectedItem = null;
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        selectedItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (selectedItem.isSelected() && selectedItem.isSeatHeader()) {
                            isSeatNumber = true;
                            break;
                        }
                    }
                    // A client picked from the search list overrides clientRoomChargeId and is
                    // recorded as the payment client.
                    if(getMenuActivity().selectedClientIndex != -1){
                        clientRoomChargeId = getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_id();
                        getMenuActivity().selectedPaymentClientID = getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_id();
                    }

                    // Three query shapes: headers named "Seat n" send seat numbers, other headers
                    // send them as split, and no selected header sends seat=99.
                    if (isSeatNumber) {
                        // selectedItem is the first selected header, found by the loop above.
                        if (selectedItem.getSeatNum().contains("Seat")) {
                            // The print seat list is reset before being rebuilt.
                            getMenuActivity().seatPrint = "";
                            StringBuilder seats = new StringBuilder();
                            int totalSeats = 0;
                            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                if (item.isSelected() && item.isSeatHeader()) {
                                    totalSeats++;
                                    if (seats.toString().equals("")) {
                                        // The seat number is the text after the last space, so
                                        // "Seat 12" gives "12".
                                        seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        seats.append(",");
                                        seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                            // Kept on the activity for the printed receipt.
                            getMenuActivity().seatPrint = seats.toString();
                            StringBuilder seatPaymentDetails = new StringBuilder();
                            // The amount is split evenly: 25.00 over seats 1 and 3 gives 12.50
                            // each; 10.00 over 3 seats gives 3.33, 3.33, 3.33.
                            double amount = Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) / ((double) totalSeats);
                            for (int i = 0; i < totalSeats; i++) {
                                if (seatPaymentDetails.toString().equals("")) {
                                    seatPaymentDetails.append(df.format(amount));
                                } else {
                                    seatPaymentDetails.append(",");
                                    seatPaymentDetails.append(df.format(amount));
                                }
                            }
                            // tmok carries the current time in milliseconds; gift_certificate
                            // carries the meal plan number.
                            url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                    ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                                    + seatPaymentDetails + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount="
                                    + mealPlanPaymentAmount.getText().toString() + "&gift_certificate="+((MenuActivity)getActivity()).gcMealPlanNumber+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                        } else {
                            // Split headers record their numbers for printing and for receiving
                            // the payment.
                            getMenuActivity().splitPrint = "";
                            StringBuilder split = new StringBuilder();
                            int totalSeats = 0;
                            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                if (item.isSelected() && item.isSeatHeader()) {
                                    totalSeats++;
                                    if (split.toString().equals("")) {
                                        split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    } else {
                                        split.append(",");
                                        split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                    }
                                }
                            }
                            // Both print and receive lists get the same split numbers.
                            getMenuActivity().splitPrint = split.toString();
                            // Kept on the activity alongside splitPrint.
                            getMenuActivity().splitReceivePayment = split.toString();
                            StringBuilder seatPaymentDetails = new StringBuilder();
                            double amount = Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) / ((double) totalSeats);
                            for (int i = 0; i < totalSeats; i++) {
                                if (seatPaymentDetails.toString().equals("")) {
                                    seatPaymentDetails.append(df.format(amount));
                                } else {
                                    seatPaymentDetails.append(",");
                                    seatPaymentDetails.append(df.format(amount));
                                }
                            }
                            // Split mode sends an empty seat and the numbers as split.
                            url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                    ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails + "&client_id="
                                    + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + mealPlanPaymentAmount.getText().toString()
                                    + "&gift_certificate="+((MenuActivity)getActivity()).gcMealPlanNumber+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                        }
                    } else {
                        // Whole-ticket payments use seat 99.
                        url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                                + "&items_taxexempt=&notes=&payment_amount=" + mealPlanPaymentAmount.getText().toString()
                                + "&gift_certificate="+((MenuActivity)getActivity()).gcMealPlanNumber+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                    }

                    // The due is the selected seats' amount due, or the balance label without
                    // commas.
                    double balance = 0.0;
                    if (isSeatNumber) {
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (item.isSeatHeader() && item.isSelected()) {
                                balance = balance + Utils.parseDouble(item.getAmount_due());
                            }
                        }
                    } else {
                        balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                    }
                    // An amount above the due stops the submit with a toast.
                    if (Utils.parseDouble(mealPlanPaymentAmount.getText().toString()) > balance) {
                        Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // isMealPlan keeps insertPayment from treating the gift_certificate parameter
                    // as a gift card sale and makes it compute the remaining plan balance.
                    getMenuActivity().isMealPlan = true;
                    // The balance and amount are kept for the remaining balance computed after the
                    // post.
                    gcMpBalance = mealPlanBalance.getText().toString();
                    // gcMpAmount is written twice with the same value.
                    gcMpAmount = mealPlanPaymentAmount.getText().toString();
                    gcMpAmount = mealPlanPaymentAmount.getText().toString();
                    // Logs the query before sending.
                    Log.d("TAX_DEBUG", "init: 1618 " + url);
                    // Posts the payment; success reloads the ticket and dismisses.
                    insertPayment(url);
                }
            }
        });

        // Company fields filled by the receivable search callback.
        final EditText companyName = v.findViewById(R.id.edtCompanyName);
        final EditText companyAcc = v.findViewById(R.id.edtCompanyAccount);
        final EditText companyPhone = v.findViewById(R.id.edtCompanyPhone);

        // Receivable submit; its color follows the amount and the picked company.
        final Button btnSubmitReceivable = v.findViewById(R.id.btnSubmitReceivable);
        // Code for Receivable
        edtAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(edtAmount.getWindowToken());
                    return true;
                }
                return false;
            }
        });
        // The receivable amount is prefilled with the selected seats' amounts due, or the whole
        // balance when no seat header is selected.
        boolean hasSelectedSeat = false;
        TicketItem seatHeaderItem;
        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
            seatHeaderItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
            if (seatHeaderItem.isSelected() && seatHeaderItem.isSeatHeader()) {
                hasSelectedSeat = true;
                break;
            }
        }
        // Example: seats due 12.00 and 8.50 prefill 20.50.
        double selectedItemTotal = 0.0;
        if (hasSelectedSeat) {
            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                seatHeaderItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                if (seatHeaderItem.isSeatHeader() && seatHeaderItem.isSelected()) {
                    selectedItemTotal = selectedItemTotal + Utils.parseDouble(seatHeaderItem.getAmount_due());
                }
            }
        } else {
            selectedItemTotal = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
        }
        // Set before the amount watcher is attached, so this text is not reformatted.
        edtAmount.setText(String.format(Locale.US, "%.2f", selectedItemTotal));

        // Done on the company name hides the keyboard.
        companyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(companyName.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        // The receivable search results go into this vertical list.
        RecyclerView listReceivable = v.findViewById(R.id.listReceivables);
        listReceivable.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageButton btnSearchReceivable = v.findViewById(R.id.btnSearchReceivable);
        // Searches receivables by company name; ReceivableResponseCallback gets the company
        // fields, amount, submit and list to fill.
        btnSearchReceivable.setOnClickListener(view -> {
            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_search_result));
            // Sent with the token, company name, location and terminal.
            datapointService.getReceivables(sm.getAPIToken(), companyName.getText().toString()
                    , sm.getLocationId(), sm.getTermialID()).enqueue(new ReceivableResponseCallback(this, companyName, companyAcc, companyPhone, edtAmount, btnSubmitReceivable, listReceivable));
        });

        // Submit turns orange only when an amount is present and a company was picked
        // (selectedReceivableIndex not -1); the amount is reformatted as cents.
        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The company choice is read from the activity's selectedReceivableIndex.
                if (!TextUtils.isEmpty(s) && ((MenuActivity)getActivity()).selectedReceivableIndex != -1) {
                    btnSubmitReceivable.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitReceivable.setTextColor(Color.WHITE);
                } else {
                    btnSubmitReceivable.setTextColor(Color.BLACK);
                    btnSubmitReceivable.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The watcher removes itself while rewriting the amount.
                edtAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                edtAmount.setText("");
                edtAmount.append(df.format(percentage));

                edtAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A picked company and an amount are required before any query is built.
        btnSubmitReceivable.setOnClickListener(view -> {
            // -1 means no company chosen.
            if (((MenuActivity)getActivity()).selectedReceivableIndex == -1) {
                Toast.makeText(getContext(), getString(R.string.msg_select_company), Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty amount stops the submit.
            if (TextUtils.isEmpty(edtAmount.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                return;
            }
            // The first selected receivable option supplies payment_id.
            StringBuilder paymentIds = new StringBuilder();
            for (QuickShow item : ((MenuActivity)getActivity()).receivableList) {
                if (item.getSelected()) {
                    paymentIds.append(item.getId());
                    break;
                }
            }
            // Seat mode is found the same way as in the other submits.
            boolean isSeatNumber = false;
            TicketItem seatItem = null;
            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                seatItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                if (seatItem.isSelected() && seatItem.isSeatHeader()) {
                    isSeatNumber = true;
                    break;
                }
            }
            String url;
            // Same three query shapes as the meal plan submit, with company_id in place of
            // gift_certificate.
            if (isSeatNumber) {
                // Seat headers named "Seat n" send seat numbers.
                if (seatItem.getSeatNum().contains("Seat")) {
                    StringBuilder seats = new StringBuilder();
                    int totalSeats = 0;
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (item.isSelected() && item.isSeatHeader()) {
                            totalSeats++;
                            if (seats.toString().equals("")) {
                                seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                seats.append(",");
                                seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            }
                        }
                    }
                    // Kept on the activity for the printed receipt.
                    getMenuActivity().seatPrint = seats.toString();
                    StringBuilder seatPaymentDetails = new StringBuilder();
                    // Equal shares per seat, each formatted with two decimals.
                    double amount = Utils.parseDouble(edtAmount.getText().toString()) / ((double) totalSeats);
                    for (int i = 0; i < totalSeats; i++) {
                        if (seatPaymentDetails.toString().equals("")) {
                            seatPaymentDetails.append(df.format(amount));
                        } else {
                            seatPaymentDetails.append(",");
                            seatPaymentDetails.append(df.format(amount));
                        }
                    }
                    // company_id comes from the receivable chosen in the search list.
                    url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                            ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                            + seatPaymentDetails + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount="
                            + edtAmount.getText().toString() + "&company_id=" + ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyId()
                            +"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                } else {
                    // Split headers send their numbers as split.
                    StringBuilder split = new StringBuilder();
                    int totalSeats = 0;
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (item.isSelected() && item.isSeatHeader()) {
                            totalSeats++;
                            if (split.toString().equals("")) {
                                split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                split.append(",");
                                split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                            }
                        }
                    }
                    // Kept on the activity for the printed receipt.
                    getMenuActivity().splitPrint = split.toString();
                    StringBuilder seatPaymentDetails = new StringBuilder();
                    double amount = Utils.parseDouble(edtAmount.getText().toString()) / ((double) totalSeats);
                    for (int i = 0; i < totalSeats; i++) {
                        if (seatPaymentDetails.toString().equals("")) {
                            seatPaymentDetails.append(df.format(amount));
                        } else {
                            seatPaymentDetails.append(",");
                            seatPaymentDetails.append(df.format(amount));
                        }
                    }
                    // Split query with an empty seat value.
                    url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                            ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails
                            + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + edtAmount.getText().toString()
                            + "&company_id=" + ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyId()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                }
            } else {
                // Whole-ticket query with seat 99.
                url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&payment_amount=" + edtAmount.getText().toString()
                        + "&company_id=" + ((MenuActivity)getActivity()).companyReceivables.get(((MenuActivity)getActivity()).selectedReceivableIndex).getCompanyId()
                        +"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

            }


            // The due is the selected seats' amount due, or the whole balance.
            double balance = 0.0;
            if (isSeatNumber) {
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (item.isSeatHeader() && item.isSelected()) {
                        balance = balance + Utils.parseDouble(item.getAmount_due());
                    }
                }
            } else {
                balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));

            }
            // An amount above the due is refused.
            if (Utils.parseDouble(edtAmount.getText().toString()) > balance) {
                Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                return;
            }


            // Logs the query before sending.
            Log.d("TAX_DEBUG", "init: 1881 " + url);
            // Posts the receivable payment.
            insertPayment(url);
        });
        // For Room Charge
        ((MenuActivity)getActivity()).selectedRoomIntex = -1;
        // The activity's room selection was reset just above, so no guest from an earlier dialog
        // is preselected.
        RecyclerView listRoom = v.findViewById(R.id.listRoom);
        listRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        // Room, guest name and account fields of the room charge section.
        EditText roomNumber = v.findViewById(R.id.edtClientRoom);
        EditText clientName = v.findViewById(R.id.edtClientName);
        EditText accountNumber = v.findViewById(R.id.edtClientAccount);
        // Final alias used by the watchers below.
        final EditText amountRoom = edtAmountRoom;
        // Done hides the keyboard.
        amountRoom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(amountRoom.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        // Room charge search and submit controls.
        ImageButton btnSearchRoom = v.findViewById(R.id.btnSearchRoom);
        // Turns orange only when all four room fields are filled.
        Button btnSubmitRoom = v.findViewById(R.id.btnSubmitRoom);
        // Room search lists the hotel guests matching the name, room and account entered.
        btnSearchRoom.setOnClickListener(new View.OnClickListener() {
            // Shows a progress dialog, then queries the guest service with name, room and account;
            // RoomResponseCallback gets the fields and list to fill.
            @Override
            public void onClick(View v) {
                ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_search_result));
                // Sent with the token, location and terminal.
                datapointService.getHotelPointGuest(sm.getAPIToken(), sm.getLocationId(), clientName.getText().toString(),
                        roomNumber.getText().toString(), accountNumber.getText().toString(), sm.getTermialID())
                        .enqueue(new RoomResponseCallback(PaymentFragment.this, roomNumber, clientName, accountNumber, listRoom));
            }
        });

        // Final aliases so the four watchers can all read every field.
        final EditText finalRoomNumber = roomNumber;
        final EditText finalAccountNumber = accountNumber;
        final EditText finalClientName = clientName;
        final EditText finalAmountRoom = amountRoom;

        // The four room watchers share one rule: submit is orange only when room, name, account
        // and amount are all filled.
        roomNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All four fields are checked, not only the edited one.
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same color rule on the guest name.
        clientName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same color rule on the account number.
        accountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same color rule on the amount, which is also reformatted as cents.
        amountRoom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(finalRoomNumber.getText()) && !TextUtils.isEmpty(finalClientName.getText()) && !TextUtils.isEmpty(finalAccountNumber.getText()) && !TextUtils.isEmpty(finalAmountRoom.getText())) {
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnSubmitRoom.setTextColor(Color.WHITE);
                } else {
                    btnSubmitRoom.setTextColor(Color.BLACK);
                    btnSubmitRoom.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                // Nothing to reformat when cleared.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The watcher removes itself while rewriting.
                finalAmountRoom.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                finalAmountRoom.setText("");
                finalAmountRoom.append(df.format(percentage));

                finalAmountRoom.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Needs an interface option id; room, name and account are required unless the payment was
        // marked manual; the amount may not exceed tv_balance.
        btnSubmitRoom.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).interfaceList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).interfaceList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            // No interface option selected stops the submit.
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(roomNumber.getText()) && !isManualPayment) {
                // Skipped after Manual Entry was picked.
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_rom), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(clientName.getText()) && !isManualPayment) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_name), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(accountNumber.getText()) && !isManualPayment) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_account), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(amountRoom.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                // Room charges always post for the whole ticket (seat 99) and carry room, guest
                // name and account.
                String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&payment_amount=" + amountRoom.getText().toString()
                        + "&hotel_room_number=" + roomNumber.getText().toString() + "&hotel_guest_name=" + clientName.getText().toString() + "&hotel_account_id="
                        + accountNumber.getText().toString() +"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                // Example: balance 40.00 refuses an amount of 45.00.
                if (Utils.parseDouble(amountRoom.getText().toString()) > Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString()
                        .replace(",", ""))) {
                    Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Logs the query when the room field returns text.
                if(roomNumber.getText() != null){
                    Log.d("TAX_DEBUG", "init: 2119 " + url);
                }
                // Posts the room charge.
                insertPayment(url);
            }
        });

        // For Gift Card

        final Button submitGiftCard = v.findViewById(R.id.btnSubmitGiftCard);
        // Tapping the number field resets it to the "GC" prefix.
        edtGiftCardNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor moves before the text is replaced; the watcher below moves it again
                // afterwards.
                edtGiftCardNum.setSelection(edtGiftCardNum.getText().length());
                edtGiftCardNum.setText("GC");
            }
        });
        // Final aliases for the watchers and submit.
        final EditText giftCardNum = edtGiftCardNum;
        final EditText edtGiftPaymentAmount = edtGCPaymentAmount;
        // Keeps the GC prefix: the text left after removing "GC" is re-prefixed, and inputs
        // reduced to "", "G", "C", "0" or "GC" become just "GC".
        giftCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the cursor at the end before each change.
                if (s.length() > 0) edtGiftCardNum.setSelection(s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is rebuilt on each change.
                String value = s.toString();
                // Every "GC" occurrence is removed before the prefix is added back.
                String number = value.replace("GC", "");
                // Over six characters, characters 2 to 7 are kept: "GC1234567" becomes "GC234567".
                if (number.length() > 6) {
                    number = number.substring(1, 7);
                }
                // Orange when both number and amount are filled.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtGiftPaymentAmount.getText())) {
                    submitGiftCard.setTextColor(getResources().getColor(R.color.white));
                    submitGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitGiftCard.setTextColor(Color.BLACK);
                    submitGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                // These leftovers are treated as an empty number.
                if (number.equalsIgnoreCase("GC") || number.equalsIgnoreCase("") || number.equalsIgnoreCase("G") || number.equalsIgnoreCase("C") || number.equalsIgnoreCase("0")) {
                    number = "GC";
                } else {
                    number = "GC" + number;
                }
                // The watcher removes itself while rewriting the number.
                giftCardNum.removeTextChangedListener(this);
                Timber.d("++++++++GIFTCARDNUM SETTING TEXT 3");
                // Writes the normalised number, e.g. "GC12345".
                giftCardNum.setText(number);
                // Cursor back at the end so typing continues after the digits.
                edtGiftCardNum.setSelection(edtGiftCardNum.getText().length());
                giftCardNum.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Submit is orange when the amount and card number are filled, or when the amount is
        // filled and the selected gift option needs no verification; the amount is reformatted as
        // cents.
        edtGiftPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields filled is the usual case.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtGiftCardNum.getText())) {
                    submitGiftCard.setTextColor(getResources().getColor(R.color.white));
                    submitGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    // Without a number, an option with verify_gift_card "No" still allows
                    // submitting.
                    boolean check = false;
                    if (((MenuActivity)getActivity()).giftList != null) {
                        for (int z = 0; z < ((MenuActivity)getActivity()).giftList.size(); z++) {
                            if (((MenuActivity)getActivity()).giftList.get(z).getSelected() && !TextUtils.isEmpty(((MenuActivity)getActivity()).giftList.get(z).getVerify_gift_card()) && ((MenuActivity)getActivity()).giftList.get(z).getVerify_gift_card().equalsIgnoreCase("No")) {
                                check = true;
                                break;
                            }
                        }
                    }
                    // The amount alone is enough when no verification is needed.
                    if (!TextUtils.isEmpty(s) && check) {
                        submitGiftCard.setTextColor(getResources().getColor(R.color.white));
                        submitGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                    } else {
                        submitGiftCard.setTextColor(Color.BLACK);
                        submitGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    }

                }

                // Nothing to reformat when cleared.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // The watcher removes itself while rewriting.
                edtGiftPaymentAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                edtGiftPaymentAmount.setText("");
                edtGiftPaymentAmount.append(df.format(percentage));

                edtGiftPaymentAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Needs a selected gift option and an amount; the query carries the card number as
        // gift_certificate.
        submitGiftCard.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            // Option first, then amount.
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edtGiftPaymentAmount.getText().toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                // Built below in one of three shapes.
                String url = "";
                boolean isSeatNumber = false;
                TicketItem selectedItem = null;
                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                    selectedItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                    if (selectedItem.isSelected() && selectedItem.isSeatHeader()) {
                        isSeatNumber = true;
                        break;
                    }
                }
                // Same seat, split and whole-ticket shapes as the other submits.
                if (isSeatNumber) {
                    if (selectedItem.getSeatNum().contains("Seat")) {
                        StringBuilder seats = new StringBuilder();
                        int totalSeats = 0;
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (item.isSelected() && item.isSeatHeader()) {
                                totalSeats++;
                                if (seats.toString().equals("")) {
                                    seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                } else {
                                    seats.append(",");
                                    seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                }
                            }
                        }
                        getMenuActivity().seatPrint = seats.toString();
                        StringBuilder seatPaymentDetails = new StringBuilder();
                        double amount = Utils.parseDouble(edtGiftPaymentAmount.getText().toString()) / ((double) totalSeats);
                        for (int i = 0; i < totalSeats; i++) {
                            if (seatPaymentDetails.toString().equals("")) {
                                seatPaymentDetails.append(df.format(amount));
                            } else {
                                seatPaymentDetails.append(",");
                                seatPaymentDetails.append(df.format(amount));
                            }
                        }
                        // Seat query with equal shares and the card number.
                        url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                                + seatPaymentDetails + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount="
                                + edtGiftPaymentAmount.getText().toString() + "&gift_certificate=" + edtGiftCardNum.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                    } else {
                        StringBuilder split = new StringBuilder();
                        int totalSeats = 0;
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (item.isSelected() && item.isSeatHeader()) {
                                totalSeats++;
                                if (split.toString().equals("")) {
                                    split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                } else {
                                    split.append(",");
                                    split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                }
                            }
                        }
                        getMenuActivity().splitPrint = split.toString();
                        StringBuilder seatPaymentDetails = new StringBuilder();
                        double amount = Utils.parseDouble(edtGiftPaymentAmount.getText().toString()) / ((double) totalSeats);
                        for (int i = 0; i < totalSeats; i++) {
                            if (seatPaymentDetails.toString().equals("")) {
                                seatPaymentDetails.append(df.format(amount));
                            } else {
                                seatPaymentDetails.append(",");
                                seatPaymentDetails.append(df.format(amount));
                            }
                        }
                        url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails + "&client_id="
                                + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + edtGiftPaymentAmount.getText().toString()
                                + "&gift_certificate=" + edtGiftCardNum.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                    }
                } else {
                    // Whole-ticket query with seat 99.
                    url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                            ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                            + "&items_taxexempt=&notes=&payment_amount=" + edtGiftPaymentAmount.getText().toString()
                            + "&gift_certificate=" + edtGiftCardNum.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                }

                // The due is the selected seats' amount due, or the whole balance.
                double balance = 0.0;
                if (isSeatNumber) {
                    for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                        TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                        if (item.isSeatHeader() && item.isSelected()) {
                            balance = balance + Utils.parseDouble(item.getAmount_due());
                        }
                    }
                } else {
                    balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                }
                // An amount above the due is refused; otherwise the card payment is posted.
                if (Utils.parseDouble(edtGiftPaymentAmount.getText().toString()) > balance) {
                    Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("TAX_DEBUG", "init: 2349 " + url);
                    // insertPayment flags this as a gift card sale because the body carries
                    // gift_certificate and isMealPlan is not set.
                    insertPayment(url);
                }
            }
        });
        // For Store Credit
        final Button submitStoreCredit = v.findViewById(R.id.btnSubmitStoreCredit);

        // Aliases shared by the three store credit watchers.
        final EditText storeCreditBalance = edtSCBalance;
        final EditText storeCreditPayment = edtSCPaymentAmount;
        // Store credit submit is orange only when number, balance and amount are all filled.
        edtSCNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Balance is filled by the lookup, so submit stays grey until a lookup returns.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(storeCreditBalance.getText()) && !TextUtils.isEmpty(storeCreditPayment.getText())) {
                    submitStoreCredit.setTextColor(getResources().getColor(R.color.white));
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitStoreCredit.setTextColor(Color.BLACK);
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Alias of the store credit amount field.
        final EditText edtStorePayment = edtSCPaymentAmount;
        // Same three-field color rule on the balance.
        storeCreditBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtSCNumber.getText()) && !TextUtils.isEmpty(edtStorePayment.getText())) {
                    submitStoreCredit.setTextColor(getResources().getColor(R.color.white));
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitStoreCredit.setTextColor(Color.BLACK);
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same color rule on the amount, which is also reformatted as cents.
        edtStorePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtSCNumber.getText()) && !TextUtils.isEmpty(storeCreditBalance.getText())) {
                    submitStoreCredit.setTextColor(getResources().getColor(R.color.white));
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    submitStoreCredit.setTextColor(Color.BLACK);
                    submitStoreCredit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                // Nothing to reformat when cleared.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                edtStorePayment.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                edtStorePayment.setText("");
                edtStorePayment.append(df.format(percentage));

                edtStorePayment.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Store credit posts for the whole ticket (seat 99) and sends the credit number as
        // check_number.
        submitStoreCredit.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            // Option first, then amount.
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(edtSCPaymentAmount.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                // The credit number travels in check_number.
                String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&payment_amount=" + edtSCPaymentAmount.getText().toString()
                        + "&check_number=" + edtSCNumber.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();
                // An amount above tv_balance is refused.
                if (Utils.parseDouble(edtSCPaymentAmount.getText().toString()) > Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""))) {
                    Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("TAX_DEBUG", "init: 2459 " + url);
                    insertPayment(url);
                }
            }
        });

        // For Purchase Gift Card
        final Button btnSubmitPurchaseGiftCard = v.findViewById(R.id.btnSubmitPurchaseGift);

        // Aliases for the purchase fields used by the watchers and submit.
        final TextView PurchaseGiftID = edtGCNumber;
        final TextView PurchaseStartDate = edtStartDate;
        final TextView PurchaseEndDate = edtEndDate;
        final EditText purchasePayment = edtGCPayment;

        // Purchase submit is orange only when a number and an amount are present.
        edtGCNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number usually arrives from getGiftCertificate.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(purchasePayment.getText())) {
                    btnSubmitPurchaseGiftCard.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitPurchaseGiftCard.setTextColor(Color.BLACK);
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same color rule on the amount, which is also reformatted as cents.
        purchasePayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(PurchaseGiftID.getText())) {
                    btnSubmitPurchaseGiftCard.setTextColor(getResources().getColor(R.color.white));
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.orange));
                } else {
                    btnSubmitPurchaseGiftCard.setTextColor(Color.BLACK);
                    btnSubmitPurchaseGiftCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                purchasePayment.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                purchasePayment.setText("");
                purchasePayment.append(df.format(percentage));

                purchasePayment.addTextChangedListener(this);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Needs a selected gift option and an amount; the start and end dates go as gc_start_date
        // and gc_end_date in MM/dd/yyyy. No due check is made for a purchase.
        btnSubmitPurchaseGiftCard.setOnClickListener(view -> {
            StringBuilder paymentIds = new StringBuilder();
            if (((MenuActivity)getActivity()).giftList != null) {
                for (QuickShow item : ((MenuActivity)getActivity()).giftList) {
                    if (item.getSelected()) {
                        paymentIds.append(item.getId());
                        break;
                    }
                }
            }
            // Option first, then amount.
            if (TextUtils.isEmpty(paymentIds.toString())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(purchasePayment.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
            } else {
                // Purchases post for the whole ticket with an empty gratuity.
                String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                        + "&items_taxexempt=&notes=&gratuity=&payment_amount=" + purchasePayment.getText().toString()
                        + "&gc_start_date=" + PurchaseStartDate.getText().toString() + "&gc_end_date=" + PurchaseEndDate.getText().toString()
                        + "&gift_certificate=" + PurchaseGiftID.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                Log.d("TAX_DEBUG", "init: 2549 " + url);
                // Posts the purchase; the gift_certificate parameter makes insertPayment treat it
                // as a gift card sale.
                insertPayment(url);
            }
        });
        // For Gratuity
        btnSubmitGratuity.setOnClickListener(view -> {
            // This one-shot flag blocks a second submit while a gratuity is in flight. In this
            // method it is set back to true when the submit is rejected or goes to the manager check.
            if (isSubmitGratuityClickable) {
                // Cleared before any check so a second tap during this handler is refused.
                isSubmitGratuityClickable = false;
                // Both percent and amount must be filled. Otherwise the flag is set back with the toast.
                if (!TextUtils.isEmpty(gratuityAmount.getText()) && !TextUtils.isEmpty(percent.getText())) {
                    // The first selected gratuity option supplies payment_id.
                    StringBuilder paymentIds = new StringBuilder();
                    if (((MenuActivity)getActivity()).gratuityList != null) {
                        for (QuickShow item : ((MenuActivity)getActivity()).gratuityList) {
                            if (item.getSelected()) {
                                paymentIds.append(item.getId());
                                break;
                            }
                        }
                    }
                    // No option: the flag is set back and a toast shown.
                    if (TextUtils.isEmpty(paymentIds.toString())) {
                        isSubmitGratuityClickable = true;
                        Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(gratuityAmount.getText())) {
                        isSubmitGratuityClickable = true;
                        Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                    } else {
                        String url;
                        // Seat mode decides the query shape, as in the other submits.
                        boolean isSeatNumber = false;
                        TicketItem selectedItem = null;
                        for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                            selectedItem = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                            if (selectedItem.isSelected() && selectedItem.isSeatHeader()) {
                                isSeatNumber = true;
                                break;
                            }
                        }
                        // Same seat, split and whole-ticket shapes as the other submits.
                        if (isSeatNumber) {
                            if (selectedItem.getSeatNum().contains("Seat")) {
                                StringBuilder seats = new StringBuilder();
                                int totalSeats = 0;
                                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                    TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                    if (item.isSelected() && item.isSeatHeader()) {
                                        totalSeats++;
                                        if (seats.toString().equals("")) {
                                            seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        } else {
                                            seats.append(",");
                                            seats.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        }
                                    }
                                }
                                getMenuActivity().seatPrint = seats.toString();
                                StringBuilder seatPaymentDetails = new StringBuilder();
                                // Equal shares of the gratuity per seat.
                                double amount = Utils.parseDouble(gratuityAmount.getText().toString()) / ((double) totalSeats);
                                for (int i = 0; i < totalSeats; i++) {
                                    if (seatPaymentDetails.toString().equals("")) {
                                        seatPaymentDetails.append(df.format(amount));
                                    } else {
                                        seatPaymentDetails.append(",");
                                        seatPaymentDetails.append(df.format(amount));
                                    }
                                }
                                // The seat query sends an empty client_id; the split and
                                // whole-ticket queries send clientRoomChargeId.
                                url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=" + seats + "&seat_payment_details="
                                        + seatPaymentDetails + "&client_id=&items_taxexempt=&notes=&payment_amount=" + gratuityAmount.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                            } else {
                                StringBuilder split = new StringBuilder();
                                int totalSeats = 0;
                                for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                    TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                    if (item.isSelected() && item.isSeatHeader()) {
                                        totalSeats++;
                                        if (split.toString().equals("")) {
                                            split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        } else {
                                            split.append(",");
                                            split.append(item.getSeatNum().substring(item.getSeatNum().lastIndexOf(" ") + 1));
                                        }
                                    }
                                }
                                getMenuActivity().splitPrint = split.toString();
                                StringBuilder seatPaymentDetails = new StringBuilder();
                                double amount = Utils.parseDouble(gratuityAmount.getText().toString()) / ((double) totalSeats);
                                for (int i = 0; i < totalSeats; i++) {
                                    if (seatPaymentDetails.toString().equals("")) {
                                        seatPaymentDetails.append(df.format(amount));
                                    } else {
                                        seatPaymentDetails.append(",");
                                        seatPaymentDetails.append(df.format(amount));
                                    }
                                }
                                // Split query with an empty seat value.
                                url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                        ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=&split=" + split + "&seat_payment_details=" + seatPaymentDetails
                                        + "&client_id=" + clientRoomChargeId + "&items_taxexempt=&notes=&payment_amount=" + gratuityAmount.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                            }
                        } else {
                            // Whole-ticket query with seat 99.
                            url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                    ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                                    + "&items_taxexempt=&notes=&payment_amount=" + gratuityAmount.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                        }

                        // The due is the selected seats' amount due, or the whole balance.
                        double balance = 0.0;
                        if (isSeatNumber) {
                            for (int i = 0; i < ((MenuActivity)getActivity()).mItemAdapter.dataAry.size(); i++) {
                                TicketItem item = ((MenuActivity)getActivity()).mItemAdapter.dataAry.get(i);
                                if (item.isSeatHeader() && item.isSelected()) {
                                    balance = balance + Utils.parseDouble(item.getAmount_due());
                                }
                            }
                        } else {
                            balance = Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
                        }
                        // A gratuity above the due is refused and the button freed again.
                        if (Utils.parseDouble(gratuityAmount.getText().toString()) > balance) {
                            isSubmitGratuityClickable = true;
                            Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                        } else {
                            // When the employee lacks adjustment rights and the setting asks for a
                            // manager, the payment is sent only after the manager check returns the
                            // approving manager's id, which goes with it.
                            if (sm.getAdjustment().equalsIgnoreCase("No") && sm.getManagerReqAdjustment().equalsIgnoreCase("Yes")) {
                                isSubmitGratuityClickable = true;
                                ((MenuActivity)getActivity()).showManagerAccessDialog(false, false, new InsertPaymentHandler(this, url));
                            } else {
                                // Logs the query before sending.
                                Log.d("TAX_DEBUG", "init: 2678 " + url);
                                insertPayment(url);
                            }
                        }
                    }
                } else {
                    // Percent or amount empty: the button is freed and a toast asks for the
                    // gratuity.
                    isSubmitGratuityClickable = true;
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_gratuity), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A tap while the flag is false only logs.
                Timber.e("CANT CLICK THIS ");
            }

        });

        // Check code
        final EditText checkNumber = edtCheckNumber;

        // Alias of the room client list used by the search.
        final RecyclerView roomClients = roomChargeClients;

        // Aliases for the room search lambda.
        final EditText finalRoomNumberCashClick = checkNumber;
        // Label that shows the found client's name.
        final TextView finalInfoForClientTextBox = edtRoomChargeClient;
        // The check section's search needs a room number and looks up clients in that room.
        btnSearchChargeRoom.setOnClickListener(view -> {

            // An empty room number shows a toast and stops.
            if (TextUtils.isEmpty(checkNumber.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_rom), Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog is shown only while the activity is attached.
                if (((MenuActivity)getActivity()) != null) {
                    ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment("Searching...");
                }
                // Fills the client list and label and sets clientRoomChargeId.
                searchClientByRoom(finalRoomNumberCashClick.getText().toString(), roomClients, finalInfoForClientTextBox);
            }

        });

        // For Check
        final Button submitCheck = v.findViewById(R.id.btnSubmitCheck);
        // Alias of the check amount field.
        final EditText checkAmount = edtCheckAmount;

        // Check submit is orange when amount and room number are filled; the amount is reformatted
        // as cents.
        checkAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The room number field is checked as well.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(checkNumber.getText().toString())) {
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.orange));
                    submitCheck.setTextColor(Color.WHITE);
                } else {
                    submitCheck.setTextColor(Color.BLACK);
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }
                // This watcher has no empty-text return, so clearing the field also goes through
                // the reformat below.
                checkAmount.removeTextChangedListener(this);
                String cleanString = s.toString().replace(".", "");
                double parsed;
                if (s.toString().equals(".")) {
                    parsed = 0.0d;
                } else {
                    parsed = Utils.parseDouble(cleanString);
                }
                double percentage = parsed / 100;
                checkAmount.setText("");
                checkAmount.append(df.format(percentage));

                checkAmount.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefilled with amountToPay, which showCashLayout computed earlier in init; the text
        // passes through the watcher above.
        checkAmount.setText(String.format("%.2f", Double.valueOf(getMenuActivity().amountToPay)));
        // Alias of the room number field.
        final EditText checkNumEdit = checkNumber;

        // Same color rule, driven by the room number.
        checkNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Orange when both fields are filled.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(checkAmount.getText().toString())) {
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.orange));
                    submitCheck.setTextColor(Color.WHITE);
                } else {
                    submitCheck.setTextColor(Color.BLACK);
                    submitCheck.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Prefills the room number from the activity; the watcher above then colors the submit
        // button.
        checkNumEdit.setText(getMenuActivity().clientRoomNumber);
        // Needs an amount and a client found by the room search. The payment carries the room
        // number as check_number and sets isRoomCharge, so insertPayment records the remaining
        // room balance.
        submitCheck.setOnClickListener(view -> {
            Timber.d("DISCOUNTDEBUG: button submit check clicked");
                // Amount first, then the client id from the room search.
                if (TextUtils.isEmpty(checkAmount.getText())) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if(TextUtils.isEmpty(clientRoomChargeId)){
                    // clientRoomChargeId is set only by searchClientByRoom or a picked meal plan
                    // client.
                    Toast.makeText(getContext(), getString(R.string.label_please_select_client), Toast.LENGTH_SHORT).show();
                }else {
                    // The first selected check option supplies payment_id.
                    StringBuilder paymentIds = new StringBuilder();
                    if (((MenuActivity)getActivity()).checkList != null) {
                        for (QuickShow item : ((MenuActivity)getActivity()).checkList) {
                            if (item.getSelected()) {
                                paymentIds.append(item.getId());
                                break;
                            }
                        }
                    }
                    // The room number is checked again here; its toast is the enter-amount
                    // message.
                    if (TextUtils.isEmpty(paymentIds.toString())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(checkNumber.getText())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_enter_amount), Toast.LENGTH_SHORT).show();
                    } else {
                        // Checks post for the whole ticket with the room in check_number.
                        String url = "&created_on=SoftPoint+Android&tmok=" + new Date().getTime() + "&order_id=" +
                                ((MenuActivity)getActivity()).mUniqueId + "&payment_id=" + paymentIds.toString() + "&seat=99&client_id=" + clientRoomChargeId
                                + "&items_taxexempt=&notes=&payment_amount=" + checkAmount.getText().toString()
                                + "&check_number=" + checkNumber.getText().toString()+"&requires_manager_approval=no&terminal_id=" + sm.getTermialID();

                        // An amount above tv_balance is refused.
                        if (Utils.parseDouble(checkAmount.getText().toString()) > Utils.parseDouble(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""))) {
                            Toast.makeText(getContext(), getString(R.string.msg_theamount_should_not_greater_due), Toast.LENGTH_SHORT).show();
                        } else {
                            // Marks the post as a room charge for the balance update after it
                            // succeeds.
                            if(((MenuActivity) getActivity()) != null) {
                                ((MenuActivity) getActivity()).isRoomCharge = true;
                            }
                            // The amount charged is kept for the remaining balance computed after
                            // the post.
                            gcMpAmount = checkAmount.getText().toString();

                            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment("Sending Payment...");
                            // Logs the query, then sends it under a progress dialog that
                            // insertPayment closes.
                            Log.d("TAX_DEBUG", "init: 2799 " + url);
                            // Posts the check payment.
                            insertPayment(url);

                        }
                    }
                }
        });

        // Search by store credit or gift card number
        final EditText edtGCNum = edtSCNumber;
        // The search action on the store credit keyboard looks up the balance with type
        // "Store+Credit", the plus standing for a space in the query.
        edtGCNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Any other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtGCNum.getText())) {
                        // The number is trimmed before the lookup.
                        getGiftCertificateDetail(edtGCNum.getText().toString().trim(), v, "Store+Credit");
                    }
                    return true;
                }
                return false;
            }
        });
        // Alias of the gift card number field.
        final EditText gcNumber = edtGiftCardNum;
        // The search action on the gift card keyboard looks up the card with type "Gift+Card".
        gcNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(gcNumber.getText())) {
                        getGiftCertificateDetail(gcNumber.getText().toString().trim(), v, "Gift+Card");
                    }
                    return true;
                }
                return false;
            }
        });

        // The store credit search button runs the same lookup as the keyboard action.
        ImageButton btnSearchStoreCredit = v.findViewById(R.id.btnSearchStoreCredit);
        // Nothing happens when the number is empty.
        btnSearchStoreCredit.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(edtGCNum.getText())) {
                getGiftCertificateDetail(edtGCNum.getText().toString().trim(), v, "Store+Credit");
            }
        });

        // The gift card search button runs the same lookup as the keyboard action.
        ImageButton btnSearchGiftCard = v.findViewById(R.id.btnSearchGiftCard);
        // The lookup runs only with a number present.
        btnSearchGiftCard.setOnClickListener(view -> {
            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>looking for giftcard...1");
            if (!TextUtils.isEmpty(gcNumber.getText())) {
                getGiftCertificateDetail(gcNumber.getText().toString().trim(),v,"Gift+Card");
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>looking for giftcard...2 with number "+gcNumber.getText().toString().trim());
            }
        });


        // Dates are shown and sent as MM/dd/yyyy in the US locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // The start date defaults to today.
        String start = dateFormatter.format(new Date());
        PurchaseStartDate.setText(start);

        // The end date defaults to the same day and month one year later.
        Calendar calendar = Calendar.getInstance();
        // Only the year field changes.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1);
        String PurchaseEnd = dateFormatter.format(calendar.getTime());
        PurchaseEndDate.setText(PurchaseEnd);

        // Opens a picker at the label's current date; the label must hold MM/dd/yyyy, otherwise
        // parsing throws.
        PurchaseStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splits "MM/dd/yyyy" into month, day and year.
                String[] parts = PurchaseStartDate.getText().toString().split("/");
                // The picker counts months from 0, so 1 is subtracted.
                int month = Integer.parseInt(parts[0]) - 1;
                int day = Integer.parseInt(parts[1]);
                int year = Integer.parseInt(parts[2]);
                // The chosen date replaces the label text.
                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Month back to 1-based.
                        int month = monthOfYear + 1;
                        String month_str;
                        String dayofMonth_str;
                        // Month and day are zero-padded: 3 and 7 give "03" and "07".
                        if (month < 10) {
                            month_str = "0" + String.valueOf(month);
                        } else {
                            month_str = String.valueOf(month);
                        }
                        if (dayOfMonth < 10) {
                            dayofMonth_str = "0" + String.valueOf(dayOfMonth);
                        } else {
                            dayofMonth_str = String.valueOf(dayOfMonth);
                        }
                        // Rebuilt in the same MM/dd/yyyy form the submit sends.
                        String result = month_str + "/" + dayofMonth_str + "/" + year;
                        PurchaseStartDate.setText(result);
                        PurchaseStartDate.refreshDrawableState();
                    }
                }, year, month, day);
                // Opens at the parsed date.
                dpd.show();
            }
        });


        // Same picker and formatting for the end date.
        PurchaseEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] parts = PurchaseEndDate.getText().toString().split("/");
                int month = Integer.parseInt(parts[0]) - 1;
                int day = Integer.parseInt(parts[1]);
                int year = Integer.parseInt(parts[2]);
                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        int month = monthOfYear + 1;
                        String month_str;
                        String dayofMonth_str;
                        if (month < 10) {
                            month_str = "0" + String.valueOf(month);
                        } else {
                            month_str = String.valueOf(month);
                        }
                        if (dayOfMonth < 10) {
                            dayofMonth_str = "0" + String.valueOf(dayOfMonth);
                        } else {
                            dayofMonth_str = String.valueOf(dayOfMonth);
                        }
                        String result = month_str + "/" + dayofMonth_str + "/" + year;
                        PurchaseEndDate.setText(result);
                        PurchaseEndDate.refreshDrawableState();
                    }
                }, year, month, day);
                dpd.show();
            }
        });
    }

    /**
     * Clears clientRoomChargeId before searching, so the check submit stays blocked until a client
     * is found. Message what 1 carries the found Client: its names fill the label, its id becomes
     * clientRoomChargeId and its gc_balance becomes gcMpBalance, the starting room balance for
     * insertPayment. Any other message clears the label.
     */
    private void searchClientByRoom(String strRoomNumber, final RecyclerView lstRoomChargeClients, final TextView edtRoomChargeClient) {

        // Reset first so an earlier client cannot be paid against by mistake.
        clientRoomChargeId = "";

        MenuActivity menuActivity = ((MenuActivity) getActivity());
        // Only the room number is given; the other search fields are empty.
        menuActivity.getClients("", "", "", "", "", strRoomNumber, new Handler() {

            @Override
            public void handleMessage(Message inMessage) {
                // 1 means a client was returned in obj.
                if (inMessage.what == 1) { // Results Found
                    Client item = (Client) inMessage.obj;
                    // First and last name, joined by a space, skipping empty parts.
                    String clientInfo = "";
                    if (!TextUtils.isEmpty(item.getClient_first_name()))
                        clientInfo += item.getClient_first_name();
                    if (!TextUtils.isEmpty(item.getClient_last_name()))
                        clientInfo += " " + item.getClient_last_name();
                    // The id is replaced only when the client has one.
                    if (!TextUtils.isEmpty(item.getClient_id()))
                        clientRoomChargeId = item.getClient_id();
                    edtRoomChargeClient.setText(clientInfo);
                    // Kept as the room balance for the remaining balance update after a check
                    // post.
                    gcMpBalance = item.getGc_balance();
                } else {
                    // No result clears the label; clientRoomChargeId stays empty from above.
                    edtRoomChargeClient.setText("");
                }
            }
        }, lstRoomChargeClients);
    }

    /**
     * Sizes the dialog window: phones at the listed densities use nine tenths of the activity's
     * screen width; tablets use 90% in portrait and, in landscape, 90% with sMode or 80% without.
     * The height is the activity's full screen height.
     */
    @Override
    public void onResume() {
        super.onResume();

        // isTablet is a boolean resource chosen by screen size.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics metrics = new DisplayMetrics();
            getDialog()
                    .getWindow()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            // Only these densities resize; other phone densities keep the default size.
            int screenDensity = metrics.densityDpi;
            // High through 560 dpi share one size.
            if (screenDensity == DisplayMetrics.DENSITY_HIGH || screenDensity == DisplayMetrics.DENSITY_XHIGH || screenDensity == DisplayMetrics.DENSITY_XXHIGH || screenDensity == DisplayMetrics.DENSITY_560) {
                // Integer math: a width of 1080 gives 108 * 9 = 972.
                getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 9, ((MenuActivity) getActivity()).getScreenHeight());
            } else if (screenDensity == DisplayMetrics.DENSITY_XXXHIGH) {
                getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 9, ((MenuActivity) getActivity()).getScreenHeight());
            }
        } else {
            // Tablets measure the display to tell landscape from portrait.
            DisplayMetrics metrics = new DisplayMetrics();
            getDialog()
                    .getWindow()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            // The display's pixel size decides the orientation; the width applied comes from the
            // activity.
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            // A square display matches neither branch and keeps the default size.
            if (screenWidth > screenHeight) { // Landscape
                // sMode landscape: a width of 1920 gives 1728.
                if (sMode) {
                    getDialog().getWindow().setLayout((int) ((((MenuActivity) getActivity()).getScreenWidth()) * 0.9),
                            ((MenuActivity) getActivity()).getScreenHeight());
                } else {
                    // Otherwise 80%: 1920 gives 1536.
                    getDialog().getWindow().setLayout((int) ((((MenuActivity) getActivity()).getScreenWidth()) * 0.8),
                            ((MenuActivity) getActivity()).getScreenHeight());
                }
            } else if (screenHeight > screenWidth) { // Portrait
                // Portrait uses 90%.
                getDialog().getWindow().setLayout((int) ((((MenuActivity) getActivity()).getScreenWidth()) * 0.9),
                        ((MenuActivity) getActivity()).getScreenHeight());
            }
        }
    }

    /**
     * Resets the activity's receipt, payment and loyalty flags on every dismissal. insertPayment
     * sets goReceiptPressed and calls loadTicketDetail before dismissing, so the flag is true when
     * that call starts and false afterwards.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, then the window and activity are updated.
        super.onDismiss(dialog);

        // Restores the pan input mode on the dialog window.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ((MenuActivity) getActivity()).goReceiptPressed = false;
        ((MenuActivity) getActivity()).goPayment = false;
        ((MenuActivity) getActivity()).loyaltyFlag = true;
    }

    /**
     * Adds one fixed key and value to the saved state before the superclass stores its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The value is a constant; nothing in this class reads it back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

  /**
   * Shows the adjustment (isAdjMode) or surcharge option grid with the amount and percentage
   * inputs. The percentage watcher created here turns a percent into an amount of the remaining
   * total and textWatcher does the reverse, each detaching the other while writing. The custom
   * amount and percentage fields are bound only while the activity fields are null, so callers
   * clear them first to bind a new layout.
   */
  public void showAdjSurLayout(View view, final boolean isAdjMode) {

    // custom_amount must exist in the given view or getWindowToken throws.
    hideKeyboard(view.findViewById(R.id.custom_amount).getWindowToken());

    // The shared display list is rebuilt on each call.
    getMenuActivity().mDisplayList.clear();
    // Every option starts unselected; adjustments are used when present, surcharges otherwise.
    if (getMenuActivity().mAdjustmentList.size() != 0) {
      for (Integer i = 0; i < getMenuActivity().mAdjustmentList.size(); i++) {
        getMenuActivity().mAdjustmentList.get(i).setSelected(false);
      }
      // The adapter shows this shared list.
      getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
    } else {
      for (Integer i = 0; i < getMenuActivity().mSurchargeList.size(); i++) {
        getMenuActivity().mSurchargeList.get(i).setSelected(false);
      }
      getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
    }

    // The options are laid out as a grid of buttons.
    GridView adjSurGridView = view.findViewById(R.id.adjsur_btns);
    // The click listener set through setItemClickListener goes to the new adapter.
    getMenuActivity().mAdjSurAdapter = new AdjSurAdapter(getMenuActivity().mDisplayList, getContext(), itemClickListener);
    getMenuActivity().mAdjSurAdapter.setsMode(sMode);
    adjSurGridView.setAdapter(getMenuActivity().mAdjSurAdapter);
    // If the requested list is empty, the grid keeps the list filled above.
    if (isAdjMode) {
      if (getMenuActivity().mAdjustmentList.size() != 0) {
        getMenuActivity().mDisplayList.clear();
        getMenuActivity().mDisplayList.addAll(getMenuActivity().mAdjustmentList);
        getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
      }
    } else {
      if (getMenuActivity().mSurchargeList.size() != 0) {
        getMenuActivity().mDisplayList.clear();
        getMenuActivity().mDisplayList.addAll(getMenuActivity().mSurchargeList);
        getMenuActivity().mAdjSurAdapter.notifyDataSetChanged();
      }
    }


    // Stored on the activity so textWatcher can detach it by reference.
    getMenuActivity().watcherAdjustmentPercentage =
        new TextWatcher() {
          @Override
          public void onTextChanged(
              CharSequence s,
              int start,
              int before,
              int count) {
            // A selected tax exempt option stops all percentage handling, so the amount stays as
            // it is.
            for (int i = 0; i < getMenuActivity().mDisplayList.size(); i++) {

              // Matched by name against the string resource, ignoring case.
              if (getMenuActivity().mDisplayList.get(i).getSelected() && getMenuActivity().mDisplayList
                  .get(i).getName()
                  .equalsIgnoreCase(getString(R.string.label_tax_exempt))) {
                return;
              }
            }


            // A non-empty percent turns into an amount; an empty one clears the amount.
            if (!TextUtils.isEmpty(s)) {

              // Base the percent applies to.
              double subTotal = 0.0;
              // Becomes true when a selected seat header supplied the base.
              boolean isVoidSeatApplied = false;
              // Restaurant seat view or a split uses the selected seats' subtotals plus priced
              // modifiers minus discounts.
              if ((sm.getSoftPointType().equalsIgnoreCase("Restaurant")) && (getMenuActivity()
                  .isSeatView || getMenuActivity().splitBy != -1)) {
                for (int i_i = 0; i_i < getMenuActivity().mItemAdapter.dataAry.size(); i_i++) {
                  TicketItem item = getMenuActivity().mItemAdapter.dataAry.get(i_i);
                  // Only header rows start a seat group.
                  if (item.isSeatHeader()) {
                    if (item.isSelected()) {
                      subTotal += Utils.parseDouble(item.getSubtotal());
                      // Walks the seat's items up to the next header.
                      for (int i_j = i_i + 1; i_j < getMenuActivity().mItemAdapter.dataAry.size(); i_j++) {
                        TicketItem item1 = getMenuActivity().mItemAdapter.dataAry.get(i_j);
                        if (item1.isSeatHeader()) {
                          break;
                        }
                        Timber.d("DISCOUNTDEBUG: here 1");
                        try {
                          // An empty item total and a filled one are handled the same way here.
                          if (TextUtils.isEmpty(item1.getItem_total())) {
                            JSONArray jsonArray = new JSONArray(item1.getItem_modified());
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                              JSONObject jsonObject = jsonArray.getJSONObject(i1);
                              if (!jsonObject.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(jsonObject.getString("quantity")) && jsonObject.getString("type").equals("Modifier")) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal += disc;
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              } else if ((!jsonObject.getString("price").equalsIgnoreCase("0.00")) && (jsonObject.getString("type").equals("Discount"))) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal -= disc;
                                  Timber.d("DISCOUNTDEBUG: here 1.1");
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              }
                            }
                          } else {
                            // Same modifier and discount rules as the branch above.
                            JSONArray jsonArray = new JSONArray(item1.getItem_modified());
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                              JSONObject jsonObject = jsonArray.getJSONObject(i1);
                              if (!jsonObject.getString("price").equalsIgnoreCase("0.00") && !TextUtils.isEmpty(jsonObject.getString("quantity")) && jsonObject.getString("type").equals("Modifier")) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal += disc;
                                  Timber.d("DISCOUNTDEBUG: here 1.2");
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              } else if ((!jsonObject.getString("price").equalsIgnoreCase("0.00")) && (jsonObject.getString("type").equals("Discount"))) {
                                try {
                                  float disc = Utils.parseFloat(jsonObject.getString("price"));
                                  subTotal -= disc;
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              }
                            }
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                      // Marks that a seat supplied the base.
                      isVoidSeatApplied = true;
                    }
                  }
                }
              } else {
                Timber.d("DISCOUNTDEBUG: here 2");
                // Without seat view the base is subtotal minus payments minus discount.
                subTotal = Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString())
                    - Utils.parseDouble(getMenuActivity().txtPayments.getText().toString())
                    - Utils.parseDouble(getMenuActivity().tv_discount.getText().toString());
              }

              // Also reached in seat view when no header is selected; the ticket-level base then
              // gains the tax when the chosen adjustment includes it.
              if (!isVoidSeatApplied) {
                Timber.d("DISCOUNTDEBUG: here 2.1 amount is " + subTotal + " session manager include tax " + sm.getTax() + " ");
                // Recomputed here for the seat view case where no header was selected.
                subTotal = Utils.parseDouble(getMenuActivity().txtSubTotal.getText().toString())
                    - Utils.parseDouble(getMenuActivity().txtPayments.getText().toString())
                    - Utils.parseDouble(getMenuActivity().tv_discount.getText().toString());

                Timber.d("DISCOUNTDEBUG: here 2.1.1 amount " + subTotal + " payment response is " + sm.getPaymentResponse());

                // The stored payment setup is parsed again to read each adjustment's include_tax
                // flag.
                Gson gson = new Gson();
                // Parsed into PaymentResponse, whose adjustments carry name and include_tax.
                PaymentResponse response = gson.fromJson(sm.getPaymentResponse(), PaymentResponse.class);

                getMenuActivity().mAdjSurAdapter.getSelectedPosition();
                // The selected grid button's name is matched against the adjustments below.
                String selectedAdjustment = getMenuActivity().mAdjSurAdapter.getSelectedButtonName();

                // Reset on each edit so only the current choice decides.
                useTax = false;

                // Names are compared ignoring case and surrounding spaces.
                for (int i = 0; i < response.adjustments.size(); i++) {
                  PaymentResponse.Adjustment adjustment = response.adjustments.get(i);
                  // include_tax "Yes", in any case, turns the tax on.
                  if (adjustment.name.trim().toLowerCase(Locale.ROOT).equalsIgnoreCase(selectedAdjustment.trim().toLowerCase(Locale.ROOT)) && adjustment.include_tax.trim().equalsIgnoreCase("Yes")) {
                    useTax = true;
                  }
                }

                // Tax is added only to the ticket-level base.
                if (useTax) {
                  // Example: base 40.00 with tax 3.20 gives 43.20. The tax label must hold a plain
                  // number, since Double.parseDouble is used here.
                  subTotal += Double.parseDouble(getMenuActivity().txtTax.getText().toString());
                }

                Timber.d("DISCOUNTDEBUG: here 2.1b amount is " + subTotal);
              }

              // A local format with a leading zero, unlike the class field df.
              final DecimalFormat df = new DecimalFormat("0.00");

              // Detached while the percent text is rewritten so the rewrite does not call it
              // again.
              getMenuActivity().edtAdjustmentPercentage.removeTextChangedListener(this);

              // The percent is typed as hundredths: typing 1, 2, 5, 0 gives 0.01%, 0.12%, 1.25%
              // and 12.50%.
              String percentage = s.toString();
              Timber.d("DISCOUNTDEBUG: here 2.1.1 entry is " + percentage);

              // The sign and dot are removed before reading the digits.
              percentage = percentage.replace("%", "");
              percentage = percentage.replace(".", "");

              // A lone "." counts as zero.
              double percent =
                  s.toString().equals(".") ? 0 : Utils.parseDouble(percentage);
              // Example: "12.50%" with 5 typed before the sign gives "12505", read as 125.05.
              Double adjustedPercentage = percent / 100;
              // Cleared and appended so the cursor ends after the sign.
              getMenuActivity().edtAdjustmentPercentage.setText("");
              getMenuActivity().edtAdjustmentPercentage
                  .append(df.format(adjustedPercentage) + "%");
              // Reattached before the clamp below, so a clamp rewrite runs this watcher again.
              getMenuActivity().edtAdjustmentPercentage.addTextChangedListener(this);
              // The displayed value is read back without the sign.
              percentage =
                  getMenuActivity().edtAdjustmentPercentage.getText()
                      .toString()
                      .replace("%", "");

              // p is the percent as shown, e.g. 12.5.
              double p = Utils.parseDouble(percentage);

              // Above 100 the text becomes 100.00% while this watcher is attached, so that setText
              // runs the watcher again with 100 and the inner run writes the amount for 100
              // percent; this outer run then skips the amount.
              if (p > 100) {
                getMenuActivity().edtAdjustmentPercentage.setText("100.00%");
              }

              // Cursor at the end of the text, after the percent sign.
              getMenuActivity().edtAdjustmentPercentage.setSelection(
                  getMenuActivity().edtAdjustmentPercentage.getText().toString().length());

              // Amounts are written only for percents up to 100.
              if (p <= 100) {
                // Example: base 80.00 at 12.50% gives 10.00, shown as "$10.00".
                double val = subTotal * p / 100;

                Timber.d("DISCOUNTDEBUG: val? is " + val);
                // textWatcher is detached so it does not turn this amount back into a percent.
                getMenuActivity().customAount.removeTextChangedListener(textWatcher);
                getMenuActivity()
                    .customAount
                    .setText(String.format(Locale.US, "$%.2f", val));
                getMenuActivity().customAount.addTextChangedListener(textWatcher);
              }
            } else {
              // An empty percent clears the amount, again with textWatcher detached.
              getMenuActivity().customAount.removeTextChangedListener(textWatcher);
              getMenuActivity().customAount.setText("");
              getMenuActivity().customAount.addTextChangedListener(textWatcher);
            }

            // The result is not used.
            boolean b = TextUtils.isEmpty(s);
          }

          @Override
          public void afterTextChanged(Editable s) {
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
        };

    // Bound only while the activity field is null; the click moves the cursor to the end so typed
    // digits add to the cents.
    if (getMenuActivity().customAount == null) {
      // Looked up in the view passed to this call.
      getMenuActivity().customAount = view.findViewById(R.id.custom_amount);
      // A tap moves the cursor to the end.
      getMenuActivity()
          .customAount.setOnClickListener(
              v ->
                  getMenuActivity()
                      .customAount.setSelection(
                          getMenuActivity().customAount.getText().toString().length()));
      // textWatcher is attached only once per binding.
      getMenuActivity().customAount.addTextChangedListener(textWatcher);
    }

    // The amount row is labelled with the amount string resource.
    TextInputLayout textInputLayout = view.findViewById(R.id.layoutAmount);
    textInputLayout.setHint(getString(R.string.label_amount));


    //adjustment percentage
    if (getMenuActivity().edtAdjustmentPercentage == null) {
      // Bound only while the activity field is null, like the amount field.
      getMenuActivity().edtAdjustmentPercentage = view.findViewById(R.id.edtAdjustmentPercentage);
      // A tap puts the cursor just before the trailing "%" so typed digits land in front of it.
      getMenuActivity()
          .edtAdjustmentPercentage
          .setOnClickListener(
              v -> {
                // Focus is requested before the cursor is placed.
                getMenuActivity().edtAdjustmentPercentage.requestFocus();

                // With text present the cursor goes one place before the end.
                if (getMenuActivity().edtAdjustmentPercentage.getText()
                    .toString()
                    .length()
                    > 0) {
                  getMenuActivity()
                      .edtAdjustmentPercentage.setSelection(
                          getMenuActivity().edtAdjustmentPercentage.getText().toString().length()
                              - 1);
                } else {
                  // Empty text: the cursor goes to position 0.
                  getMenuActivity()
                      .edtAdjustmentPercentage.setSelection(
                          getMenuActivity().edtAdjustmentPercentage.getText().toString().length());
                }
              });
      // The watcher created above is attached to the newly bound field.
      getMenuActivity()
          .edtAdjustmentPercentage.addTextChangedListener(
              getMenuActivity().watcherAdjustmentPercentage);
    }

    // Done on the amount keyboard only hides it.
    getMenuActivity()
        .customAount.setOnEditorActionListener((v, actionId, event) -> {
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            IBinder windowToken = getMenuActivity().customAount.getWindowToken();
            hideKeyboard(windowToken);
            return true;
          }
          return false;
        });

    // One line only, so Done is offered on the keyboard.
    getMenuActivity().edtAdjustmentPercentage.setSingleLine();
    // Done hides the keyboard; the action id is logged.
    getMenuActivity()
        .edtAdjustmentPercentage.setOnEditorActionListener((v, actionId, event) -> {
          Timber.tag(TAG).v("BUTTON CLICKED: " + actionId);
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            IBinder windowToken = getMenuActivity().edtAdjustmentPercentage.getWindowToken();
            hideKeyboard(windowToken);
            return true;
          }
          return false;
        });

    // Surcharges take no percentage: the watcher is removed, the row hidden and the field set to
    // null, which also makes textWatcher skip its percentage update.
    if (!isAdjMode) {
      getMenuActivity()
          .edtAdjustmentPercentage.removeTextChangedListener(
              getMenuActivity().watcherAdjustmentPercentage);
      view.findViewById(R.id.layoutAdjPercentage).setVisibility(View.GONE);
      getMenuActivity().edtAdjustmentPercentage = null;
    } else {
      // Adjustment mode shows the percentage row.
      view.findViewById(R.id.layoutAdjPercentage).setVisibility(View.VISIBLE);
    }

    // The submit button is stored on the activity.
    getMenuActivity().mAdjSurSubmitBtn = view.findViewById(R.id.submit);
    // Submit posts the selected adjustment or surcharge as a payment of the ticket.
    getMenuActivity().mAdjSurSubmitBtn.setOnClickListener(new PaymentClickListener(this, isAdjMode));
  }

    /**
     * Posts one payment: the caller's query string is appended to the location and employee ids
     * and the session token, then sent through callDPAPI as a single URL. On success it closes the
     * progress dialog, may print, then either shows the server message (code 0 outside cash) or
     * finishes the sale: reports a cash completion, records the remaining meal plan or room
     * balance, reloads the ticket and dismisses. A failed call only closes the progress dialog and
     * logs a time marker.
     */
    final void insertPayment(String postBody) {
        Timber.d("DISCOUNTDEBUG: insert payment  called");

        // For cash, localOpenDrawer runs before the request is built and openDrawer right after
        // the call object is created.
        if (null != getActivity() && isCashSelected) {
            ((MenuActivity) getActivity()).localOpenDrawer();
        }

        // Meal plan posts also carry gift_certificate, so isMealPlan keeps them from being flagged
        // as gift card sales.
        if (postBody.contains("gift_certificate") && !getMenuActivity().isMealPlan) {
            isGiftCard = true;
        }
        // Fixed endpoint; the token is appended right after it.
        String paymentUrl = "https://lb.pos-cloud.example:2351/APIAPPS/PosApi/v061/insert_pos_payment.php?token=";
        // postBody must start with "&" because it is appended directly after the employee id.
        String queryRest = "&location_id=" + sm.getLocationId() +
                "&emp_id=" + sm.getEmployeeId() + postBody;
        // The token is placed only in the URL that is sent.
        String urlQuery = paymentUrl + sm.getAPIToken() + queryRest;
        // the API token is masked in the logged form of the URL
        String loggedUrl = paymentUrl + "***" + queryRest;
        // Only the masked form is logged.
        debug.print("URL PAYMENT", loggedUrl);
        Log.d("TAX_DEBUG", "URL: " + loggedUrl);
        Timber.tag(TAG).v(loggedUrl);
        // The request is created here and queued below.
        Call<String> call = datapointService.callDPAPI(urlQuery);

        // The second drawer call, after the request exists.
        if (null != getActivity() && isCashSelected) {
            ((MenuActivity) getActivity()).openDrawer();
        }

        // The response is handled on the callback; the fragment may have been detached by then.
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                // The progress dialog is closed only when one is showing.
                if (null != getActivity() && ((SoftPointBaseActivity) getActivity()).isProgressShowing()) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }
                // Records whether a receipt print was started, so the second print below is not
                // started as well.
                boolean printed = false;

                //This is if we make a cash entry, make it print here
                if (sm.getAutoPrint().contains("Yes") && isCashSelected){

                    // shouldCloseAfterPrint follows wasFullAmountCash: a partial cash payment
                    // prints without closing the sale.
                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT AUTO PRINT SHOULD PRINT");
                    // Set before the print thread starts.
                    getMenuActivity().shouldCloseAfterPrint = wasFullAmountCash;
                    Timber.d("<<<<<<<<<<<<<<<<<<<<value of should close after print = " + getMenuActivity().shouldCloseAfterPrint);
                    try {
                        // Printing runs on a new thread, before the response body is examined.
                        Thread t1 = new Thread(() -> getMenuActivity().printCashReceipt());
                        t1.start();
                        printed = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else if (sm.getAutoPrint().contains("Yes") && isGiftCard){
                    // Gift card sales print too, with closing after print.
                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT AUTO PRINT SHOULD PRINT GIFTCARD");
                    try {
                        Thread t1 = new Thread(() -> {
                            // Set inside the thread, just before printing.
                            getMenuActivity().shouldCloseAfterPrint = true;
                            getMenuActivity().printCashReceipt();
                        });
                        t1.start();
                        printed = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else {
                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT NO AUTO PRINT SHOULD NOT PRINT");
                }
                // Logs the raw body.
                Timber.i("RESPONSE>>>>" + response.body());

                // Only a successful HTTP response goes further; anything else leaves the dialog
                // open.
                if (response.isSuccessful()) {
                    Timber.d("<<<<<<<<<<<<<<<<<<<IN RESPONSE BODY AFTER PRINTING");

                    try {
                        // The body must be a JSON object; parse errors are printed.
                        JSONObject jObjResponse = new JSONObject(response.body());
                        Timber.d("<<<<<<<<<<<<<JSON OBJECT : " + jObjResponse);
                        // Code "0" outside cash shows the server message as an alert and keeps the
                        // dialog open. Cash responses with code "0" go to the else branch below.
                        if (jObjResponse.has("ResponseCode") && jObjResponse.getString("ResponseCode").equals("0")
                                && !isCashSelected) {

                            // The activity may be gone; nothing is reported then.
                            if (null != getActivity()) {
                                ((MenuActivity) getActivity()).isCashPayment = false;
                                ((MenuActivity) getActivity()).showAlertMessage(jObjResponse.getString("ResponseMessage"));

                                Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<PRINTING2 auto print is " + sm.getAutoPrint());

                                // The second receipt form prints only with auto print on.
                                if (sm.getAutoPrint().contains("Yes")) {
                                    // Skipped when a receipt was already started above.
                                    if (!printed) {
                                        Timber.d("<<<<<<<<<<<<<<<<<<<GOT AUTO PRINT SHOULD PRINT 2");

                                        try {
                                            // Runs on its own thread, like the other prints.
                                            Thread t1 = new Thread(() -> getMenuActivity().printCashReceipt2());
                                            t1.start();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    Timber.d("<<<<<<<<<<<<<<<<<<<GOT NO AUTO PRINT SHOULD PRINT");
                                }
                            }
                        }
                        //so this could be a cash or other entry and it might have been a closed sale
                        else {
                            // Every other response: cash completion, messages, balance updates,
                            // then reload and dismiss.
                            Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<in an else block should be triggered by a cash payment ");

                            // Without an activity nothing further can run.
                            if (null == getActivity()) {
                                Timber.d("<<<<<<<<<<<<<<<<<<<got a null activity");
                                return;
                            }

                            // A response with only "change_due" has no "closed_check" key; it
                            // is then read as empty, so the check is not marked closed.
                            if (jObjResponse.has("change_due") || (jObjResponse.has("closed_check") && (jObjResponse.getString("closed_check").equalsIgnoreCase("Yes")))){

                                // For a cash payment the activity's listener is told CASH and
                                // isClosedCheck follows closed_check; other payment types only
                                // toast the server message.
                                if (((MenuActivity) getActivity()).isCashPayment) {
                                    ((MenuActivity) getActivity()).isCashPayment = false;
                                    ((MenuActivity) getActivity()).paymentListener.onPaymentCompleted("CASH");
                                    //now that check is paid, if that's the case, it should be closed
                                    if (jObjResponse.optString("closed_check").equalsIgnoreCase("Yes")) {
                                        ((MenuActivity) getActivity()).isClosedCheck = true;
                                        Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<set closed check true ");
                                    } else {
                                        Timber.d("<<<<<<<<<<<<<<<<<<<<<<<<<<<set closed check false");
                                        ((MenuActivity) getActivity()).isClosedCheck = false;
                                    }
                                } else {
                                    ((MenuActivity) getActivity()).showToastMessage(jObjResponse.getString("ResponseMessage"));

                                }
                            }else {
                                // Without change_due or a closed check: non-gift payments toast
                                // the server message, while a gift card sale prints a receipt and
                                // clears isGiftCard.
                                if (!isGiftCard) {
                                    ((MenuActivity) getActivity()).showToastMessage(jObjResponse.getString("ResponseMessage"));
                                }else{
                                    // Printed to standard output before the gift card print
                                    // starts.
                                    System.out.println("<<<<<<<<<<<<<<<<<<calling print cash receipt?");

                                    // Gift card receipt printing on its own thread.
                                    Thread t1 = new Thread(() -> getMenuActivity().printCashReceipt());
                                    t1.start();

                                    Timber.d("+++++++++++++should be printing giftcard");
                                    // Cleared so a later payment in this dialog is not treated as
                                    // a gift card.
                                    isGiftCard = false;
                                }
                            }

                            // meal plan and room charge keep track of the remaining balance
                            if (getMenuActivity().isMealPlan || getMenuActivity().isRoomCharge ) {
                                Timber.d(">>>>>>>>>>>>>>printing in is meal plan, it was yes");
                                // Remaining balance after this payment.
                                double remBalance;

                                // Example: meal plan balance 50.00 and amount 12.50 leave 37.50;
                                // an amount above the balance leaves 0.00.
                                double existingBalance = Utils.SafeDouble(gcMpBalance);
                                double subtractedAmount = Utils.SafeDouble(gcMpAmount);

                                // Only a meal plan subtracts the amount.
                                if (getMenuActivity().isMealPlan) {
                                    // Never below zero.
                                    remBalance = Math.max(0, existingBalance - subtractedAmount);
                                }else {
                                    //this is room charge
                                    remBalance = Math.max(0, existingBalance);
                                }
                                // Stored as two-decimal text on the activity, formatted with the
                                // device's default locale.
                                getMenuActivity().gcRemBalance = String.format("%.2f", remBalance);
                            }

                            //so now that the payment was made, we should dismiss this and load new ticket for insertpayment
                            System.out.println(">>> Testing insert");
                            // Logs a line number read from the current stack trace.
                            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                            ((MenuActivity) getActivity()).goReceiptPressed = true;
                            ((MenuActivity) getActivity()).loadTicketDetail();
                            // Logged after the ticket reload was requested.
                            Timber.tag("OrderDetails----").v("just called loadTicketDetail");
                            // The dialog closes after the ticket reload was requested; onDismiss
                            // then resets the activity flags.
                            dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request closes the progress dialog and records the end time marker.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The progress dialog closes only when the activity is attached.
                if (null != getActivity()) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }

                // The end time is logged under the Adjustment_Surcharge label.
                if (null != getActivity()) {
                    ((MenuActivity) getActivity()).timeMarker("End", "Adjustment_Surcharge", ((MenuActivity) getActivity()).log12);
                }
            }
        });
    }

    /**
     * Sets up the cash section: computes amountToPay from the selected seats, else the selected
     * items with tax, else maxTipAdjust, copies it to ticketTotal, labels six quick amount buttons
     * (the exact amount plus five suggestions), and wires the cash amount, change and submit. It
     * ends by pressing the first button, so the section opens with the exact amount filled in.
     */
    private void showCashLayout(final View v) {
        ((MenuActivity) getActivity()).mEditCashAmount = null;
        ((MenuActivity) getActivity()).mEditCashReceived = null;
        ((MenuActivity) getActivity()).mEditCashAmount = (EditText) v.findViewById(R.id.cash_amount);
        ((MenuActivity) getActivity()).mEditCashReceived = (EditText) v.findViewById(R.id.cash_received);

        // Six quick amount buttons; the first shows the exact due.
        final Button first_amount, second_amount, third_amount, fourth_amount, fifth_amount, sixth_amount;
        Button custom_pay_full;
        // The l3 row is hidden in this dialog.
        v.findViewById(R.id.l3).setVisibility(View.GONE);
        ((MenuActivity) getActivity()).amountToPay = 0.00;

        // On tablets the keyboard is closed over both cash fields.
        if (getResources().getBoolean(R.bool.isTablet)) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashAmount.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(((MenuActivity) getActivity()).mEditCashReceived.getWindowToken(), 0);
        }

        ((MenuActivity) getActivity()).mEditCashReceived.requestFocus();

        // Pays the full amount when split cash is allowed.
        custom_pay_full = (Button) v.findViewById(R.id.custom_pay_full);
        first_amount = (Button) v.findViewById(R.id.first_amount);
        second_amount = (Button) v.findViewById(R.id.second_amount);
        third_amount = (Button) v.findViewById(R.id.third_amount);
        fourth_amount = (Button) v.findViewById(R.id.fourth_amount);
        fifth_amount = (Button) v.findViewById(R.id.fifth_amount);
        sixth_amount = (Button) v.findViewById(R.id.sixth_amount);
        ((MenuActivity) getActivity()).btnCashSubmit = (Button) v.findViewById(R.id.btnSubmitCash);
        ((MenuActivity) getActivity()).receivedAmount = (Button) v.findViewById(R.id.change_due_text);
        // Seat headers take priority: their amount_due values are summed.
        boolean hasOneSeatSelected = false;
        // Example: two selected seats due 10.00 and 12.50 give amountToPay 22.50.
        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
            TicketItem ticketItem = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);
            if (ticketItem.isSelected()) {
                if (ticketItem.isSeatHeader()) {
                    ((MenuActivity) getActivity()).amountToPay += Utils.parseDouble(ticketItem.getAmount_due());
                    hasOneSeatSelected = true;
                }
            }
        }
        // Single selected items are used only when no seat header is selected.
        boolean hasItemSelected = false;
        // Runs only without a selected seat.
        if (!hasOneSeatSelected) {
            for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                TicketItem ticketItem = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);
                // Repeats the seat check inside the loop.
                if (!hasOneSeatSelected) {
                    if (ticketItem.isSelected()) {
                        if (!ticketItem.isSeatHeader()) {
                            // Example: item_total 4.50, quantity 2 and taxes 0.36 and 0 give 9.00
                            // + 0.72 = 9.72. The quantity must be an integer string.
                            double original_total = Utils.parseDouble(ticketItem.getItem_total()) * Integer.parseInt(ticketItem.getQuantity());
                            // Both tax fields count per unit.
                            double original_tax = Utils.parseDouble(ticketItem.getTax1_amount()) + Utils.parseDouble(ticketItem.getTax2_amount());
                            // Tax is multiplied by the quantity like the price.
                            original_tax = original_tax * Integer.parseInt(ticketItem.getQuantity());
                            getMenuActivity().amountToPay += original_total + original_tax;
                            hasItemSelected = true;
                        }
                    }
                }
            }
        }

        // Nothing selected: the whole payable amount.
        if (!hasOneSeatSelected && !hasItemSelected) {
            ((MenuActivity) getActivity()).amountToPay = ((MenuActivity) getActivity()).maxTipAdjust;
        }
        ((MenuActivity) getActivity()).ticketTotal = ((MenuActivity) getActivity()).amountToPay;
        ((MenuActivity) getActivity()).mEditCashAmount.setText("");
        // The first button shows NABTotal when it holds a non-zero value, otherwise amountToPay.
        if (((MenuActivity) getActivity()).NABTotal != null &&
                !((MenuActivity) getActivity()).NABTotal.equalsIgnoreCase("") &&
                !((MenuActivity) getActivity()).NABTotal.equalsIgnoreCase("0.00")) {
            // NABTotal must be numeric here.
            first_amount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).NABTotal)));
        } else {
            // Two decimals with a dot.
            first_amount.setText(String.format(Locale.US, "%.2f", Double.valueOf(((MenuActivity) getActivity()).amountToPay)));
        }

        // Change is computed once up front; a failure clears the change label.
        try {
            getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
        } catch (Exception e) {
            ((MenuActivity) getActivity()).receivedAmount.setText("");
            e.printStackTrace();
        }

        // Suggestions are built from ticketTotal as Java's decimal string, e.g. "12.34".
        findnearestValue(second_amount, third_amount, fourth_amount, fifth_amount, sixth_amount, String.valueOf(((MenuActivity) getActivity()).ticketTotal));

        ((MenuActivity) getActivity()).mEditCashAmount.setOnTouchListener((view, motionEvent) -> {
            ((MenuActivity) getActivity()).mEditCashAmount.setText("");
            // Touching the cash amount clears it, recomputes the change, lifts the field by 10
            // pixels and scrolls to the bottom, then passes the touch on and moves the cursor to
            // the end; returning true marks the touch as handled.
            getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
            ((MenuActivity) getActivity()).mEditCashAmount.setTranslationY(-10);
            // Keeps the lifted field in view above the keyboard.
            scrollLayout();
            ((MenuActivity) getActivity()).mEditCashAmount.onTouchEvent(motionEvent);
            ((MenuActivity) getActivity()).mEditCashAmount.setSelection(((MenuActivity) getActivity()).mEditCashAmount.getText().length());
            // The touch is consumed here after being forwarded.
            return true;
        });

        ((MenuActivity) getActivity()).mEditCashAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Losing focus puts the field back at its normal position.
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only the focus-lost case is handled.
                if (!b) {
                    ((MenuActivity) getActivity()).mEditCashAmount.setTranslationY(0);
                    // Scrolls to the bottom after the field moves back.
                    scrollLayout();
                }
            }
        });

        ((MenuActivity) getActivity()).mEditCashAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Go on the keyboard scrolls to the bottom.
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Other actions only fall through.
                if (i == EditorInfo.IME_ACTION_GO) {
                    scrollLayout();
                }
                // Returns false so the default action still runs.
                return false;
            }
        });

        // Back on the dialog window is consumed: it lifts the cash field a little and scrolls
        // instead of closing.
        getDialog().getWindow().getDecorView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is handled; other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MenuActivity) getActivity()).mEditCashAmount.setTranslationY(-15);
                    scrollLayout();
                    // Consumed, so back never dismisses this dialog.
                    return true;
                } else
                    return false;
            }
        });

        ((MenuActivity) getActivity()).mEditCashReceived.setOnTouchListener((view, motionEvent) -> {
            // Touches on the received field are not consumed, so normal editing applies.
            return false;
        });

        ((MenuActivity) getActivity()).mEditCashAmount.addTextChangedListener(new TextWatcher() {
            // Handles each edit of the cash amount; the cents reformat and the change updates
            // follow below.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Treat the typed digits as cents and reformat the field as a two-decimal amount
                ((MenuActivity) getActivity()).mEditCashAmount.removeTextChangedListener(this);
                // Unlike df, this format keeps a leading zero: 5 typed alone becomes 0.05.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // The dot is removed so every digit shifts the amount one place.
                String string1 = charSequence.toString().replace(".", "");
                // A lone "." counts as zero.
                double value = charSequence.toString().equals(".") ? 0.00 : Utils.parseDouble(string1);
                // Example: "12.345" becomes 1234.5 after removing the dot, then 12.345 after
                // dividing by 100, shown as 12.35 or 12.34 depending on the format's rounding.
                Double d2 = value / 100.00;
                ((MenuActivity) getActivity()).mEditCashAmount.setText("");
                ((MenuActivity) getActivity()).mEditCashAmount.append(decimalFormat.format(d2));
                ((MenuActivity) getActivity()).mEditCashAmount.addTextChangedListener(this);
                ((MenuActivity) getActivity()).mEditCashAmount.setSelection(((MenuActivity) getActivity()).mEditCashAmount.getText().length());

                // When the activity's changeAmount flag is set, only the change is recomputed and
                // the flag cleared; otherwise the button color, change and received field are all
                // updated.
                if (!((MenuActivity) getActivity()).changeAmount) {
                    // Orange submit once the amount is non-empty.
                    changeColorOfButton();
                    try {
                        // Change shown against amountToPay.
                        getCalculateTheCharge(((MenuActivity) getActivity()).receivedAmount);
                    } catch (Exception e) {
                        ((MenuActivity) getActivity()).receivedAmount.setText("");
                        e.printStackTrace();
                    }

                    // A lone "." is refused with a toast; otherwise the text is copied into the
                    // received field.
                    if (!charSequence.toString().equals(".")) {
                        // Empty text puts "0.00" into the received field.
                        if (charSequence.toString() != null && charSequence.toString().length() > 0) {
                            ((MenuActivity) getActivity()).mEditCashReceived.setText(charSequence.toString());
                        } else {
                            ((MenuActivity) getActivity()).mEditCashReceived.setText("0.00");
                        }
                    } else {
                        // Only a lone dot triggers the toast.
                        Toast.makeText(getContext(), "action not allowed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Flag set: recompute the change only.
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

            // After each edit, custom_pay_full shows as selected when the amount equals
            // maxTipAdjust.
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field leaves the selection as it is.
                if (editable.length() != 0) {
                    // A lone "." counts as 0.
                    if (((MenuActivity) getActivity()).mEditCashAmount.getText().toString().equals(".")) {
                        // Only a payable amount of 0.00 matches then.
                        if (0.00 == ((MenuActivity) getActivity()).maxTipAdjust) {
                            custom_pay_full.setSelected(true);
                        } else {
                            custom_pay_full.setSelected(false);
                        }
                    } else {
                        // Exact double comparison with maxTipAdjust.
                        if (Utils.parseDouble(((MenuActivity) getActivity()).mEditCashAmount.getText().toString()) == ((MenuActivity) getActivity()).maxTipAdjust) {
                            custom_pay_full.setSelected(true);
                        } else {
                            custom_pay_full.setSelected(false);
                        }
                    }
                }
            }
        });

        // Each quick amount button highlights itself, greys the other five, and puts its value
        // into both the cash amount and received fields.
        first_amount.setOnClickListener(view -> {
            first_amount.setTextColor(getResources().getColor(R.color.white));
            first_amount.setBackgroundColor(getResources().getColor(R.color.orange));
            // Selected state matters to the submit, which clears all of them.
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
            // In the surcharge mode named by the session, with a cash balance present, the first
            // button fills the activity's cash balance and records the discount sent later with
            // the cash post.
            if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && !((MenuActivity) getActivity()).NABBalance.equalsIgnoreCase("")) {
                ((MenuActivity) getActivity()).mEditCashAmount.setText(((MenuActivity) getActivity()).NABCashBalance);
                ((MenuActivity) getActivity()).mEditCashReceived.setText(((MenuActivity) getActivity()).NABCashBalance);
                // These two conversions throw when the values are not numbers; their results are
                // not kept.
                Double.valueOf(((MenuActivity) getActivity()).NABBalance);
                Double.valueOf(((MenuActivity) getActivity()).amountToPay);
                // Stored for the nab_edge parameters of the cash post.
                NAB_EDGE_Discount_amount = String.format(Locale.US, "%.2f", getMenuActivity().nabDiscountAmount);
            } else {
                ((MenuActivity) getActivity()).mEditCashAmount.setText(String.format(Locale.US, "%.2f", Double.parseDouble(first_amount.getText().toString())));
                ((MenuActivity) getActivity()).mEditCashReceived.setText(String.format(Locale.US, "%.2f", Double.parseDouble(first_amount.getText().toString())));
            }

            // Recolors the submit button after the fields change.
            changeColorOfButton();
        });

        // Second suggestion, same highlight and fill pattern.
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
            // Recolors the submit button.
            changeColorOfButton();
        });

        // Third suggestion.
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

        // Fourth suggestion.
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

        // Fifth suggestion.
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

        // Sixth suggestion.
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

        // Cash submit with a two-second guard against repeated taps.
        View.OnClickListener cashSubmitListener = new View.OnClickListener() {

            // The time (in millis) of the last click.
            private long lastClick;

            // Lock used for synchronization.
            private final Object lock = new Object();

            // Runs on the UI thread; the lock only guards lastClick.
            @Override
            public void onClick(View view) {
                // Ignore repeated clicks within two seconds
                synchronized (lock) {
                    // Current time in milliseconds.
                    final long now = System.currentTimeMillis();

                    // Example: a second tap 1500 ms after the first is ignored; one after 2100 ms
                    // goes through.
                    if (lastClick + 2000 > now) {
                        return;
                    }

                    // Recorded before any work, so a slow post still blocks quick repeats.
                    lastClick = now;
                }

                // All quick amount and pay-full buttons are deselected on submit.
                custom_pay_full.setSelected(false);
                first_amount.setSelected(false);
                second_amount.setSelected(false);
                third_amount.setSelected(false);
                fourth_amount.setSelected(false);
                fifth_amount.setSelected(false);
                sixth_amount.setSelected(false);

                // Nothing happens when the received field is empty.
                if (!TextUtils.isEmpty(((MenuActivity) getActivity()).mEditCashReceived.getText())) {
                    Timber.i("CLICK");
                    Timber.i("Amount %s", change_);

                    debug("PAID", "CLICKED");
                    debug("AMOUNT", change_);
                    // With the cash-point setting yes, the cash is first requested through
                    // initCashPoint with the Accept command, which posts only after code 1.
                    if (((MenuActivity) getActivity()).getSessionManager().getCashPoint().equalsIgnoreCase("yes")) {
                        // Sends the amount text as typed.
                        initCashPoint(loc_id, ((MenuActivity) getActivity()).getSessionManager().getTermialID(), "Accept", ((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
                    } else {
                        // Otherwise the payment is posted at once.
                        insertPaymentWork();
                    }
                }
            }
        };

        ((MenuActivity) getActivity()).btnCashSubmit.setOnClickListener(cashSubmitListener);

        // Runs after the first button's listener is set, so the section opens with the exact
        // amount in both fields.
        first_amount.performClick();

        // Pays the full due when split cash is allowed (the setting is anything but "No").
        custom_pay_full.setOnClickListener(view -> {
            custom_pay_full.setSelected(true);
            // With split cash set to No the tap only marks the button selected.
            if (!sm.getAllowSplitCash().equalsIgnoreCase("No")) {
                boolean isSeatSelected = false;
                double value = 0;
                // Selected seat headers decide the full amount when present.
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem ticketItem = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);
                    if (ticketItem.isSelected()) {
                        if (ticketItem.isSeatHeader()) {
                            value += Utils.parseDouble(ticketItem.getAmount_due());
                            isSeatSelected = true;
                        }
                    }
                }
                // The seat sum or maxTipAdjust, written through df.
                if (isSeatSelected) {
                    ((MenuActivity) getActivity()).mEditCashAmount.setText(df.format(value));
                } else {
                    ((MenuActivity) getActivity()).mEditCashAmount.setText(df.format(((MenuActivity) getActivity()).maxTipAdjust));
                }
            }
        });
    }

    /**
     * Validates and posts the cash payment. The due is the selected seats' amount due, else
     * maxTipAdjust; a zero amount is refused. An amount below the due, or above a set NABTotal in
     * the surcharge mode, is either posted at once as a surcharge payment or confirmed as a
     * partial payment; otherwise a full payment is built with the amount capped at the balance and
     * the cash sent as received.
     */
    private void insertPaymentWork() {
        Timber.e("DISCOUNTDEBUG: insert payment work called");

        // Takes the id of the first selected cash option.
        StringBuilder builderPayment = new StringBuilder();
        // A null cash list is caught and leaves the id empty.
        try {
            for (QuickShow bean : ((MenuActivity) getActivity()).cashList) {
                if (bean.getSelected()) {
                    builderPayment.append(bean.getId());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No cash option id stops the post.
        if (TextUtils.isEmpty(builderPayment.toString())) {
            Toast.makeText(getContext(), getString(R.string.msg_please_select_payment_type), Toast.LENGTH_SHORT).show();
            return;
        }

        // val is the entered cash amount.
        Double val = Utils.parseDouble(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
        // amount is the due the cash is compared with.
        Double amount = 0.0;

        boolean isSeat = false;

        // Selected seat headers decide the due.
        for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
            TicketItem item = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

            if (item.isSelected()) {
                if (item.isSeatHeader()) {
                    isSeat = true;
                    amount = amount + (Utils.parseDouble(item.getAmount_due()));
                }
            }
        }

        // Seat sums are rounded to two decimals through df before the comparison.
        if (!isSeat) amount = ((MenuActivity) getActivity()).maxTipAdjust;
        else amount = Utils.parseDouble(df.format(amount));


        // NABTotal is compared with the entered amount in the surcharge mode.
        String balanceAmount = ((MenuActivity) getActivity()).NABTotal;
        Timber.e("PAYMENT: amount is " + amount + " and val is " + val + " is seat  " + isSeat);
        // A zero amount is refused with a toast.
        if (val == 0) {
            Toast.makeText(requireContext(), "Cannot make a payment for $0.00, please enter a valid amount.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: a due of 42.10 with 40.00 entered takes this branch; 50.00 entered does not,
        // unless a surcharge NABTotal below 50.00 is set.
        if (val < amount || (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && balanceAmount != null && !balanceAmount.equalsIgnoreCase("") && !balanceAmount.equalsIgnoreCase("0.00") && Double.parseDouble(balanceAmount) < val)) {

            Timber.e("PAYMENT: made first check");
            Timber.e("PAYMENT: checking nab edge : " + sm.getSurcharge());
            Timber.e("PAYMENT: should be true true to make it to second check : " + (!sm.getSurcharge().trim().equalsIgnoreCase("NAB Edge")) + ", " + (((MenuActivity) getActivity()).layout_surcharge.getVisibility() == View.GONE));
            // With the surcharge mode on and its layout showing, the payment is posted at once
            // without confirmation.
            if (sm.getSurcharge().trim().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() != View.GONE) {
                // The first selected seat header, if any, decides the query shape.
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
                // Query built below in one of three shapes.
                String insertPaymentCash = "";
                // No seat: the entered amount goes as payment_amount with seat 99.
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
                    // Headers named "Seat n" send seat numbers.
                    if (item.getSeatNum().contains("Seat")) {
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
                        // Kept on the activity for the printed receipt.
                        getMenuActivity().seatPrint = builderSeat.toString();

                        StringBuilder builderAmount = new StringBuilder();
                        // Each seat share is the whole tv_balance divided by the seat count, and
                        // payment_amount is tv_balance.
                        Double amountVal = (Utils.parseDouble(((MenuActivity) getActivity()).tv_balance.getText().toString())) / seatCount;
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount.toString().equals("")) {
                                builderAmount.append(df.format(amountVal));
                            } else {
                                builderAmount.append(",");
                                builderAmount.append(df.format(amountVal));
                            }
                        }
                        // Seat query with received cash.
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
                        // Split headers send their numbers as split.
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
                        // Kept on the activity for the printed receipt.
                        getMenuActivity().splitPrint = builderSeat.toString();

                        StringBuilder builderAmount = new StringBuilder();
                        // Shares come from tv_balance while payment_amount is the entered amount.
                        Double amountVal = (Utils.parseDouble(((MenuActivity) getActivity()).tv_balance.getText().toString())) / seatCount;
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount.toString().equals("")) {
                                builderAmount.append(df.format(amountVal));
                            } else {
                                builderAmount.append(",");
                                builderAmount.append(df.format(amountVal));
                            }
                        }
                        // Split query with an empty seat value.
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

                // Cash amount against the balance without commas.
                Double balanceVal = Double.valueOf(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
                Double totalVal = Double.valueOf(((MenuActivity) getActivity()).tv_balance.getText().toString().replace(",", ""));

                String amountVal = ((MenuActivity) getActivity()).mEditCashAmount.getText().toString();
                String nabEdge;
                // nab_edge is yes only when the surcharge layout is VISIBLE.
                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() != View.GONE) {
                    // The same test, narrowed to VISIBLE.
                    if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() == View.VISIBLE) {
                        // Cash above the balance switches amountVal to the cash balance label.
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

                // The surcharge flag and discount are appended to whichever query was built.
                insertPaymentCash = insertPaymentCash + "&nab_edge=" + nabEdge + "&NAB_EDGE_Discount_amount=" + NAB_EDGE_Discount_amount;
                ((MenuActivity) getActivity()).isCashPayment = true;
                // Logs the query before sending.
                Log.d("TAX_DEBUG", "init: 4207 " + insertPaymentCash);
                // Posted at once; the method returns before the confirmation path.
                insertPayment(insertPaymentCash);
                return;
            }

            // Reached for an underpayment outside the surcharge layout.
            Timber.e("PAYMENT: made second check");
            // An underpayment: printing after the post will not close the sale, and the cashier
            // must confirm the lower amount first.
            wasFullAmountCash = false;
            getMenuActivity().wasFullCashFastPost = false;

            // The confirmation dialog uses the AlertStyle theme.
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.AlertStyle);
            alert.setMessage(getString(R.string.msg_amount_pay_less_amount_due));
            // On confirm, the partial payment query is built and posted.
            alert.setPositiveButton(getString(R.string.msg_submit_lower), (dialog, which) -> {
                dialog.dismiss();

                // item ends as the first selected header, or the last row when none is selected.
                TicketItem item = null;
                boolean isSeat1 = false;
                StringBuilder builderSeat = new StringBuilder();
                boolean isSeatSelected = false;
                // Stops at the first selected seat header.
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    item = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                    // A selected header ends the loop and selects the seat shape.
                    if (item.isSelected() && item.isSeatHeader()) {
                        isSeat1 = true;
                        break;
                    }
                    // Selected non-header items with a seat other than "all" each add a comma and
                    // their seat, so seats 2 and 3 give ",2,3".
                    if (item.isSelected() && item.getSeat() != null && !item.getSeat().equalsIgnoreCase("all")) {
                        Timber.e("PAYMENT: looping found " + item.getSeat());
                        builderSeat.append(",");
                        builderSeat.append(item.getSeat());
                        isSeatSelected = true;
                    } else {
                        Timber.e("PAYMENT: is selected " + item.isSelected() + " and split values spit seat" + item.getSplit_seats() + " \nsplit " + item.getTotal_split() + "\n qty " + item.getSplit_quantity() + " \nSeat num " + item.getSeatNum() + " \nseat: " + item.getSeat());
                    }
                }

                // With no such items the seat is 99.
                if (!isSeatSelected)
                    builderSeat.append("99");

                String insertPaymentCash = "";
                // No header: the seat list built above goes as seat.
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
                    // Headers named "Seat n" send seat numbers.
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
                        // Shares come from the entered amount: 30.00 over 2 seats gives 15.00,
                        // 15.00.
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
                        // Seat query with the entered amount.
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
                        // Split headers send their numbers as split.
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
                        // Split shares come from tv_balance divided by the split count while
                        // payment_amount is the entered amount.
                        Double amountVal1 = (Utils.parseDouble(((MenuActivity) getActivity()).tv_balance.getText().toString())) / seatCount;
                        for (int i = 0; i < seatCount; i++) {
                            if (builderAmount1.toString().equals("")) {
                                builderAmount1.append(df.format(amountVal1));
                            } else {
                                builderAmount1.append(",");
                                builderAmount1.append(df.format(amountVal1));
                            }
                        }
                        // Split query with an empty seat value.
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
                // Logs the query before sending.
                Log.d("TAX_DEBUG", "init: 4107 " + insertPaymentCash);
                // Posts the confirmed partial payment.
                insertPayment(insertPaymentCash);
            });
            // Cancel only closes the confirmation; nothing is posted.
            alert.setNegativeButton(getString(R.string.msg_cancel_lower), (dialog, which) -> dialog.dismiss());
            alert.show();

            // Returns while the confirmation is open.
            return;
        }

        // Example: maxTipAdjust 42.10 with 50.00 entered counts as full cash, so printing may
        // close the sale.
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
        // item ends as the first selected seat header when one exists.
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
        // No seat: when the cash exceeds the balance, payment_amount becomes tv_balance and the
        // cash goes as received; e.g. balance 42.10 and cash 50.00 send payment_amount=42.10 and
        // received=50.00.
        if (!isSeat) {
            // The amount field must hold a plain number here.
            Double balanceVal = Double.valueOf(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
            Double totalVal = Double.valueOf(((MenuActivity) getActivity()).tv_balance.getText().toString().replace(",", ""));

            String amountVal = ((MenuActivity) getActivity()).mEditCashAmount.getText().toString();
            String nabEdge;
            // In the surcharge layout the cash balance label replaces the balance.
            if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() != View.GONE) {
                if (sm.getSurcharge().equalsIgnoreCase("NAB Edge") && ((MenuActivity) getActivity()).layout_surcharge.getVisibility() == View.VISIBLE) {
                    if (balanceVal > totalVal) {
                        amountVal = ((MenuActivity) getActivity()).txtBalanceCash.getText().toString();
                    }
                    nabEdge = "yes";
                } else {
                    nabEdge = "no";
                }
            } else {
                // Outside the surcharge mode the cap is the balance label.
                if (balanceVal > totalVal) {
                    amountVal = ((MenuActivity) getActivity()).tv_balance.getText().toString();
                }
                nabEdge = "no";
            }

            // Whole-ticket cash query with the surcharge flag and discount.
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
            // Headers named "Seat n": seat numbers and each seat's amount due go as comma lists,
            // and payment_amount is that same list. Example: seats 1 and 2 due 10.00 and 12.50
            // give seat=1,2 and 10.00,12.50.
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

                            // Each seat's own amount due, in the same order as the seat numbers.
                            if (builderPrice.toString().equals("")) {
                                builderPrice.append(bean.getAmount_due());
                            } else {
                                builderPrice.append(",");
                                builderPrice.append(bean.getAmount_due());
                            }
                        }
                    }
                }

                // Kept on the activity for the printed receipt.
                getMenuActivity().seatPrint = builderSeat.toString();

                // Seat query with received cash.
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
                // Split headers: here builderPrice collects the split numbers and builderSeat the
                // amounts due, sent as split and seat_payment_details; payment_amount is the
                // summed due.
                Timber.e("Payment: got here 1.5 ");
                StringBuilder builderSeat = new StringBuilder();
                StringBuilder builderPrice = new StringBuilder();
                //Check for seat number and selected multi seat pay
                for (int i = 0; i < ((MenuActivity) getActivity()).mItemAdapter.dataAry.size(); i++) {
                    TicketItem bean = ((MenuActivity) getActivity()).mItemAdapter.dataAry.get(i);

                    if (bean.isSelected()) {
                        if (bean.isSeatHeader()) {

                            // builderPrice gets the number after the last space.
                            if (builderPrice.toString().equals("")) {
                                Timber.d("Payment: seat num is " + bean.getSeatNum() + " and seat " + bean.getSeat() + " split " + bean.getSplit_quantity() + " split seats " + bean.getSplit_seats() + " total split" + bean.getTotal_split());
                                builderPrice.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                            } else {
                                builderPrice.append(",");
                                builderPrice.append(bean.getSeatNum().substring(bean.getSeatNum().lastIndexOf(" ") + 1));
                            }

                            // builderSeat gets the amount due.
                            if (builderSeat.toString().equals("")) {
                                builderSeat.append(bean.getAmount_due());
                            } else {
                                builderSeat.append(",");
                                builderSeat.append(bean.getAmount_due());
                            }
                        }
                    }
                }

                // Kept on the activity for the printed receipt.
                getMenuActivity().splitPrint = builderPrice.toString();
                // Split query with the rounded due as payment_amount.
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

        // isCashPayment, set just above, lets the response handler report a cash completion to the
        // activity's listener.
        Log.d("TAX_DEBUG", "init: 4300 " + insertPaymentCash);
        insertPayment(insertPaymentCash);
    }

	// GET GIFT CERTIFICATE
	private void getGiftCertificate(final TextView editText)
	{
		((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_gift_certificate));
		// Requests a new gift certificate number for the location; code "1" puts ResponseMessage
		// into the given view, any other code is toasted. The progress dialog closes on success
		// and failure.
		Call<String> responseCall = datapointService.getLocationGC(sm.getAPIToken(),sm.getLocationId(),sm.getTermialID());
		
		// Handled asynchronously; the view is filled when the response arrives.
		responseCall.enqueue(new retrofit2.Callback<String>()
				{
			@Override
			public void onResponse(Call<String> call,
					Response<String> response) {
				// Response timing is recorded first.
				Utils.getResponseTime(response,getContext());
				// The progress dialog closes only when the activity is attached.
				if(getActivity() != null)
				{
					((SoftPointBaseActivity) getActivity()).closeProgressDialog();	
				}

				// Only a successful response is read.
				if(response.isSuccessful())
				{
					try {
						JSONObject object = new JSONObject(response.body());
						// Code "1" carries the number in ResponseMessage.
						if(object.getString("ResponseCode").equals("1"))
						{
							// Fills the purchase number label, which colors the purchase submit.
							editText.setText(object.getString("ResponseMessage"));
						}
						else
							Toast.makeText(getContext(), object.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// A failed call only closes the progress dialog.
				if(getActivity() != null)
				{
					((SoftPointBaseActivity) getActivity()).closeProgressDialog();	
				}

			}
		});
	}

	// HIDE KEYBOARD FUNCTION
	public void hideKeyboard(IBinder windowToken) {
		// Hides the soft keyboard for the given window token; needs an attached context.
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(windowToken, 0);
	}

	// GET CALCULATE THE CHANGE FUNCTION (TO CALCULATE THE CHANGE ACCORDING TO AMOUNT RECEIVED)
	public void getCalculateTheCharge(Button receivedAmount)
	{

		// Change = cash amount minus amountToPay, rounded to cents; negatives show 0.00. An empty
		// cash field leaves the label and change_ unchanged.
		if (((MenuActivity) getActivity()).mEditCashAmount.getText().toString().length() != 0)
		{
			// amountToPay is set by showCashLayout.
			double totalPrice = ((MenuActivity) getActivity()).amountToPay;
			// A lone "." counts as zero.
			double cashPrice = ((MenuActivity) getActivity()).mEditCashAmount.getText().toString().equals(".")?0:Utils.parseDouble(((MenuActivity) getActivity()).mEditCashAmount.getText().toString());
			// Example: 20.00 against 12.30 gives 7.7.
			double finalChange = cashPrice - totalPrice;
			double ResultChange = 0.0;
			String newValue = "";
			// Rounding to cents removes binary tails such as 1.7039999.
			ResultChange = (double) Math.round(finalChange * 100) / 100;  // FOR AVOIDING THE COMPLICATE SCENARIO(LIKE -> 1.703999999999994)
			newValue= ResultChange +"";
			// An underpayment shows no change.
			if(Utils.parseDouble(newValue) < 0.00)
			{
				receivedAmount.setText("0.00");
			}
			else
			{
				// Pads one-decimal results: "7.7" becomes "7.70" and "7.0" becomes "7.00"; "7.75"
				// is left as it is.
				if(newValue.indexOf(".") == newValue.length() - 2 && newValue.length() - 2 > 0)
				{
					receivedAmount.setText(newValue+"0");
				}
				else
				{
					receivedAmount.setText(newValue);
				}
			}
			debug("Change", newValue);
			// Kept for the submit logs.
			change_ =  newValue;
		}

	}

	// FIND NEAREST VALUE OF AMOUNT PAID (THIS IS CUSTOM BIT)
	public void findnearestValue(Button secondAmount, Button thirdAmount,Button fourthAmount,Button fifthAmount,Button sixthAmount,String amountToPay) {


		// Fills five buttons with suggested tender amounts above amountToPay, each shown as Java's
		// decimal text with a "0" appended, e.g. 25.0 shows as "25.00". An empty amount blanks all
		// five.
		double num;
		// The empty string blanks the buttons in the else branch.
		if (!amountToPay.equals(""))
		{
			// A lone "." is read as "0.".
			num = Utils.parseDouble(amountToPay.equals(".")?"0.":amountToPay); // SET TO CASH INPUT

			// Multiples of 5 get +5, +10, +20, +30 and +40: 20 gives 25.00, 30.00, 40.00, 50.00
			// and 60.00.
			if ((num % 5.0) == 0)
			{
				// Adding whole numbers keeps one decimal digit, so the appended 0 gives two.
				secondAmount.setText("" + (num + 5) + "0");
				thirdAmount.setText("" + (num + 10) + "0");
				fourthAmount.setText("" + (num + 20) + "0");
				fifthAmount.setText("" + (num + 30) + "0");
				sixthAmount.setText("" + (num + 40) + "0");
			}
			else if ((num % 2) == 0)
			{
				// Even amounts that are not multiples of 5 climb through round(): 12 gives 13,
				// shown plus one as 14.00, then 20.00, 30.00, 50.00 and 100.00.
				double newNum = 0.0; // FOR CALCULATION RESULTS
				// round(12, 1) returns 13 because 12 is already a whole number.
				double roundOf1 = round(num, 1); // BIT-1 NEXT WHOLE NUMBER
				secondAmount.setText("" + (roundOf1 + 1) + "0");
				Timber.tag("check  ").e("**** Round0 " +roundOf1+"1");

				// round(13, 5) gives 15, so the third button shows 20.00.
				double roundOf5 = round(roundOf1, 5);// BIT-2 TO FIND THE CLOSEST 5 MULTIPLE
				newNum = roundOf5 + 5; // ADDED VALUE INTO 5 MULTIPLE TO NEXT MULTIPLE OF 5
				thirdAmount.setText("" + newNum + "0");
				Timber.tag("check  ").e("**** Round0 " +roundOf5+"5");
				// When both roundings agree, the fourth button is set here and overwritten just
				// below.
				if(roundOf1 == roundOf5)
				{
					fourthAmount.setText(""+ (newNum + 5)  + "0"); // ADD THE NEXT MULTIPLE OF 5
					Timber.tag("check  ").e("**** Round0 " +roundOf5+"10");
				}


				// round(15, 10) gives 20, so the fourth button shows 30.00.
				double roundOf10 = round(roundOf5, 10); // BIT-3 TO FIND THE CLOSEST 10 MULTIPLE
				newNum = roundOf10 + 10;	// ADDED VALUE INTO 10 MULTIPLE TO NEXT MULTIPLE OF 10
				fourthAmount.setText("" + newNum + "0");
				Timber.tag("check  ").e("**** Round0 " +roundOf10+"10");
				// Equal tens and fives push the fourth button one more ten.
				if(roundOf5 == roundOf10)
				{
					fourthAmount.setText(""+ (newNum + 10) + "0");
					Timber.tag("check  ").e("**** Round0 " +roundOf10+"20");
				}

				// round(20, 50) gives 50.
				double roundOf50 = round(roundOf10, 50); // BIT-4 TO FIND THE CLOSEST 50 MULTIPLE
				fifthAmount.setText("" + roundOf50 + "0");
				if(roundOf10 == roundOf50)
				{
					fifthAmount.setText("" + (roundOf50 + 50) + "0");
					Timber.tag("check  ").e("**** Round0 " +roundOf50+"50");
				}


				// round(50, 100) gives 100.
				double roundOf100 = round(roundOf50, 100); // BIT-5 TO FIND THE CLOSEST 100 MULTIPLE
				sixthAmount.setText("" + roundOf100 + "0");

				if(roundOf50 == roundOf100)
				{
					sixthAmount.setText("" + (roundOf100 + 100) + "0");
				}
			}
			else
			{
				// Other amounts: 12.34 gives 13.00, 20.00, 30.00, 40.00, 50.00, and 7 gives 8.00,
				// 10.00, 20.00, 30.00, 40.00.
				double newNum = 0.0; // FOR CALCULATION RESULTS
				// round(12.34, 1) gives 13.
				newNum = round(num, 1);
				secondAmount.setText("" +( newNum  + "0"));
				// A whole ten, e.g. 9.5 rounded to 10, gives 10.00, 20.00, 30.00, 40.00, 50.00.
				if (newNum % 10 == 0)
				{
					thirdAmount.setText("" + (newNum + 10) + "0");
					fourthAmount.setText("" + (newNum + 20) + "0");
					fifthAmount.setText("" + (newNum + 30) + "0");
					sixthAmount.setText("" + (newNum + 40)  + "0");
				}
				else
				{
					// round(13, 10) gives 20.
					double roundOf10 = round(newNum, 10);	// TO FIND THE CLOSEST 10 MULTIPLE
					thirdAmount.setText("" + roundOf10  + "0");
					// round(20, 10) gives 21; the fourth button shown below replaces it.
					double nextRoundOf10 = round(roundOf10, 10); // NEXT MULTIPLE OF 10
					fourthAmount.setText("" + nextRoundOf10  + "0");

					// The fourth button set in this branch is also replaced just below.
					if(newNum == roundOf10 )
					{
						fourthAmount.setText("" + (nextRoundOf10 + 5 + 5)  + "0");
					}

					// The last three buttons climb in tens from the next ten.
					fourthAmount.setText("" + (roundOf10 + 10) + "0");
					fifthAmount.setText("" + (roundOf10 + 20) + "0");
					sixthAmount.setText("" + (roundOf10 + 30) + "0");

				}
			}
		}
		else
		{
			// No amount: all suggestions blank.
			secondAmount.setText("");
			thirdAmount.setText("");
			fourthAmount.setText("");
			fifthAmount.setText("");
			sixthAmount.setText("");
		}
	}

	// TO THROW APPROXIMATE NUMBER BASED ON WHICH MULTIPLE CRITERIA OCCCURS IN THE AMOUNT
	public static double round(double value, int multipleOf) {

		// Returns the next multiple of multipleOf above value: value plus half the step is
		// divided, floored and scaled; if that falls below value the ceiling is used. Examples:
		// (12.3, 1) gives 13 and (12, 5) gives 15.
		double newValue = 0;
		// Example (12, 5): 2.5 + 12 = 14.5, divided by 5 gives 2.9.
		double newNum = (multipleOf / 2.0 + value);
		newNum = newNum / multipleOf;
		newValue = Math.floor(newNum) * multipleOf;
		// Floor 2 gives 10, below 12, so the ceiling 3 gives 15.
		if (newValue < value)
		{
			newValue = Math.ceil(newNum) * multipleOf;
		}
		else if(newValue == value)
		{
			// A value that is already the multiple returns value + 1: (10, 5) gives 11.
			newValue = newValue + 1;
		}
		Timber.tag("Check   ").e("NewNum------" + newValue);
		return newValue;
	}

	// CHANGE COLOR OF SUBMIT BUTTON ON DIFFERENT - DIFFERENT CONDITIONS
	private void changeColorOfButton() {
		// The cash submit turns orange with white text when the amount holds non-blank text, grey
		// otherwise.
		if (((MenuActivity) getActivity()).mEditCashAmount.getText().toString().trim().length() != 0) {
			((MenuActivity) getActivity()).btnCashSubmit.setBackgroundColor(getResources().getColor(R.color.orange));
			((MenuActivity) getActivity()).btnCashSubmit.setTextColor(getResources().getColor(R.color.white));
		} else {
			((MenuActivity) getActivity()).btnCashSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
			((MenuActivity) getActivity()).btnCashSubmit.setTextColor(getResources().getColor(R.color.light_gray));
		}
	}

	// GET GIVE CERTIFICATE DETAIL (TO CHECK BALANCE OF GC AND SC)
	private void getGiftCertificateDetail(String gift, final View view, final String type)
	{
		// Looks up a gift card or store credit balance (type "Gift+Card" or "Store+Credit"); code
		// "0" shows the server message as an alert. Otherwise the balance fills the matching field
		// and the payment amount becomes the smaller of balance and due: 30.00 with 45.20 due
		// fills 30.00, and 60.00 fills the due text.
		Timber.d(">>>>>>>>>>>>getGiftCert detail called");
		((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_gift_details));
		// Sent with the token, location, number, type and terminal.
		Call<String> responseCall = datapointService.getLocationGCDetail(sm.getAPIToken(),sm.getLocationId(),gift,type,sm.getTermialID());
		
		// The fields are filled when the response arrives.
		responseCall.enqueue(new retrofit2.Callback<String>()
				{
			@Override
			public void onResponse(Call<String> call,
					Response<String> response) {
				// The progress dialog closes before the body is read.
				Utils.getResponseTime(response,getContext());
				((SoftPointBaseActivity) getActivity()).closeProgressDialog();
				// Only a successful response is read.
				if(response.isSuccessful())
				{
					try {
						JSONObject object = new JSONObject(response.body());
						// Code "0" means the lookup failed and its message is shown.
						if(object.has("ResponseCode") && object.getString("ResponseCode").equals("0"))
							((MenuActivity)getActivity()).showAlertMessage(object.getString("ResponseMessage"));
						else
						{
							// The type decides which section's fields are filled.
							if(type.equals("Gift+Card"))
							{
								((EditText)view.findViewById(R.id.edtGiftCardBalance)).setText(object.getString("balance"));
								EditText amount = (EditText)view.findViewById(R.id.edtGCPaymentAmount);
								// The balance must be numeric here.
								Double mGCBalance = Double.valueOf(object.getString("balance"));
								Double mTotalBillCharges = Double.valueOf(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
								// The smaller value fills the amount; an equal balance fills the
								// due text.
								if(mGCBalance < mTotalBillCharges)
									amount.setText(object.getString("balance"));
								else
									amount.setText(((MenuActivity)getActivity()).tv_balance.getText().toString());

							}
							else if(type.equals("Store+Credit"))
							{
								((EditText)view.findViewById(R.id.edtStoreCreditBalance)).setText(object.getString("balance"));
								// Same fill rule for store credit.
								EditText amount = (EditText)view.findViewById(R.id.edtStoreCreditPaymentAmount);
								Double mGCBalance = Double.valueOf(object.getString("balance"));
								Double mTotalBillCharges = Double.valueOf(((MenuActivity)getActivity()).tv_balance.getText().toString().replace(",",""));
								if(mGCBalance < mTotalBillCharges)
									amount.setText(object.getString("balance"));
								else
									amount.setText(((MenuActivity)getActivity()).tv_balance.getText().toString());

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// A failed lookup closes the progress dialog and logs the end time marker.
			@Override
			public void onFailure(Call<String> call, Throwable t) {
				((SoftPointBaseActivity) getActivity()).closeProgressDialog();
				((MenuActivity) getActivity()).timeMarker("End", "Adjustment_Surcharge",((MenuActivity) getActivity()).log12);
			}
		});
	}

	/**
	 * Returns the context saved in onCreate, cast to MenuActivity; it is null before onCreate has
	 * run.
	 */
	final MenuActivity getMenuActivity() {
		return (MenuActivity) context;
	}

	// TO RESIZE THE BUTTONS
	private void resizeButton(Button edt, int height, int width,String type) {

		// Applies height and width to the button's layout params, which must match the named
		// parent type ("relative" or "linear"); any other type does nothing.
		if(type.equalsIgnoreCase("relative"))
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edt.getLayoutParams();
			layoutParams.height = height;
			layoutParams.width = width;
			edt.setLayoutParams(layoutParams);
		}
		else if(type.equalsIgnoreCase("linear"))
		{
			// The cast fails if the button's parent is not a LinearLayout.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) edt.getLayoutParams();
			// For linear parents 0 keeps the current value.
			if(height!=0){
				layoutParams.height = height;
			}
			if(width!=0){
				layoutParams.width = width;
			}
			edt.setLayoutParams(layoutParams);
		}
	}

	// SCROLL LAYOUT TO BOTTOM
	private void scrollLayout()
	{
		// Scrolls the dialog's ScrollView to y = its own bottom edge; ScrollView clamps this to
		// its largest scroll, bringing the end of the content into view.
		ScrollView mScrollView = (ScrollView) getDialog().findViewById(R.id.scrl);
		// Needs the dialog created and the scrl view present in its layout.
		mScrollView.scrollTo(0, mScrollView.getBottom());
	}
}
