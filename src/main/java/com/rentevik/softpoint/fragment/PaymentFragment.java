package com.rentevik.softpoint.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.adapters.CheckOptionAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.BaseResponse;
import com.rentevik.softpoint.pojo.TicketItem;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * A payment dialog that cannot be dismissed by a back press or an outside touch. It reads its
 * amounts from the hosting MenuActivity and reports back through the given handler.
 */
public class PaymentFragment extends DialogFragment
{
    public PaymentFragment(Handler handler,boolean sMode)
    {
        this.mDialogInteractionHandler=handler;
        this.sMode=sMode;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener=itemClickListener;
    }
    OnItemClickListener itemClickListener;
    WebView printView;String amount;
    String terminal_id;
    String location_id;
    String clientRoomChargeId="";

    CheckOptionAdapter checkOptionAdapter;
    private Context context;
    private DatapointService datapointService;
    SessionManager sm;
    private Handler mDialogInteractionHandler;
    private boolean sMode = false;

    private Boolean isManualPayment = false;
    String NAB_EDGE_Discount_amount = "0.00";
    boolean isMealPlanSelected = false;
    private DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    private boolean isCashSelected = true;
    private boolean isGCFirstTime = true;
    private boolean wasFullAmountCash = true;
    private boolean isSubmitGratuityClickable = true;
    String url = "https://www.cashpoint.example/DPS/internal/cash_point.php?";
    boolean isGiftCard = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Frameless dialog style; the dialog theme itself is set as the style.
        setStyle(STYLE_NO_FRAME,android.R.style.Theme_Dialog);
        context=getContext();
        setCancelable(false);
    }

    boolean useTax=false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
String TAG=PaymentFragment.class.getSimpleName();

    /** setup variables */
    private String ter_id;
    private String loc_id;
    private CheckBox check_cp;
    private String change_;
    private boolean cpCheck = false;

    private String gcMealPlan;
    private String gcMpAmount;
    private String gcMpBalance;

    /** Formats the typed custom amount and keeps the adjustment percentage in sync with it. */
    public TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {
            Timber.tag(TAG).v("CHANGE *** " + charSequence);
            // Strips "." and "$" so the field text is read as a plain run of digits; "$12.34"
            // becomes "1234" and is then divided by 100 to give 12.34.
            String digits = charSequence.toString().replace(".", "").replace("$", "");
            double total = 0.0;
            // the typed digits are read as cents
            double entered = (charSequence.toString().equals(".") ? total : Utils.parseDouble(digits)) / 100.0;
            Timber.tag(TAG).v("After *** " + entered);

            MenuActivity ma = getMenuActivity();

            if (ma.edtAdjustmentPercentage != null)
            {
                if (!TextUtils.isEmpty(charSequence))
                {
                    boolean seatSelected = false;
                    // In a restaurant with seat view on or a split active, the total is the sum of
                    // the selected seats rather than the ticket balance.
                    if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")
                            && (ma.isSeatView || ma.splitBy != -1))
                    {
                        // Seat headers and their items share one list; each item belongs to the
                        // nearest header above it.
                        for (int i = 0; i < ma.mItemAdapter.dataAry.size(); i++)
                        {
                            TicketItem item = ma.mItemAdapter.dataAry.get(i);
                            if (item.isSeatHeader() && item.isSelected())
                            {
                                total = total + Utils.parseDouble(item.getSubtotal());
                                // add the priced modifiers and subtract the discounts of the seat's items
                                for (int j = i + 1; j < ma.mItemAdapter.dataAry.size(); j++)
                                {
                                    TicketItem seatItem = ma.mItemAdapter.dataAry.get(j);
                                    if (seatItem.isSeatHeader())
                                    {
                                        break;
                                    }
                                    try
                                    {
                                        JSONArray array = new JSONArray(seatItem.getItem_modified());
                                        for (int k = 0; k < array.length(); k++)
                                        {
                                            JSONObject jsonObject = array.getJSONObject(k);
                                            // A modifier adds its price only when the price is
                                            // nonzero and a quantity is present; a discount
                                            // subtracts its price whenever the price is nonzero.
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
                                seatSelected = true;
                            }
                        }
                    }
                    // With no seat selected, the total is the subtotal minus what has already been
                    // paid.
                    if (!seatSelected)
                    {
                        total = Utils.parseDouble(ma.txtSubTotal.getText().toString())
                                - Utils.parseDouble(ma.txtPayments.getText().toString());
                    }

                    // Percentage of the remaining total that the entered amount covers; 5.00
                    // entered against a total of 20.00 gives 25.00%. A zero total gives Infinity
                    // or NaN: Infinity is caught by the over-100 branch, and NaN clears the field.
                    double percentage = entered * 100.0 / total;
                    // The percentage field's own watcher is detached while its text is set here,
                    // so this update does not set off the other field's recalculation and loop
                    // back into this watcher.
                    ma.edtAdjustmentPercentage.removeTextChangedListener(ma.watcherAdjustmentPercentage);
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
                        ma.edtAdjustmentPercentage.setText("");
                    }
                    ma.edtAdjustmentPercentage.addTextChangedListener(ma.watcherAdjustmentPercentage);
                }
                else
                {
                    ma.edtAdjustmentPercentage.removeTextChangedListener(ma.watcherAdjustmentPercentage);
                    ma.edtAdjustmentPercentage.setText("");
                    ma.edtAdjustmentPercentage.addTextChangedListener(ma.watcherAdjustmentPercentage);
                }
            }

            // An empty field needs no reformatting; returning here also keeps the field from being
            // refilled with "$0.00".
            if (TextUtils.isEmpty(charSequence))
            {
                return;
            }

            new DecimalFormat("0.00");
            // This watcher is removed before the field is rewritten and added back afterwards;
            // setText and append would otherwise call onTextChanged again for its own output.
            ma.customAount.removeTextChangedListener(this);
            ma.customAount.setText("");
            Timber.tag(TAG).v("SET ***" + entered + " <= " + total);
            // the amount is capped at the remaining total
            if (!(entered <= total) && (ma.edtAdjustmentPercentage != null
                    && ma.edtAdjustmentPercentage.getVisibility() != View.GONE
                    || total != 0.0))
            {
                Timber.tag(TAG).v("SET 2 ***");
                ma.customAount.append("$" + String.format(Locale.US, "%.2f", total));
            }
            else
            {
                Timber.tag(TAG).v("SET 1 ***");
                ma.customAount.append("$" + String.format(Locale.US, "%.2f", entered));
            }
            ma.customAount.addTextChangedListener(this);
            ma.changeColor();
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // Compares values after both are rounded to two decimals with the US-locale format, so
            // tiny floating-point differences do not raise the warning. A parse failure is
            // swallowed.
            try
            {
                double value = Utils.parseDouble(s.toString());
                // The "#.00" pattern gives ".50" for 0.5, which parses back to 0.5.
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

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {}
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The fragment expects "loc_id" and "ter_id" in its arguments bundle.
        loc_id = getArguments().getString("loc_id");
        ter_id = getArguments().getString("ter_id");


        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_payment, container, false);

        sm = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // ADJUST_PAN shifts the window so the focused amount field stays visible above the
        // keyboard instead of resizing the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        MenuActivity ma = (MenuActivity) getActivity();
        double sum = ma.maxTipAdjust;
        String sums = Double.valueOf(sum).toString();
        debug("Total",sums);

        init(view);
        return view;
    }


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
     * Shows an undismissable "Insert Cash Now" progress dialog and asks the cash point service to
     * run the command. Only response code 1 goes on to record the payment; any other code shows
     * the server message instead.
     */
    private void initCashPoint(String loc_id, String ter_id, String command,String amount)
    {

        debug("In", "API CONN");
        MenuActivity ma = (MenuActivity) getActivity();

        // The progress dialog is made non-cancelable so the user cannot leave while the cash
        // request is still pending.
        ma.showProgressDialogFragment("Insert Cash Now");

        ma.setProgressDialogCancelable(false);

        Timber.i("Starting transaction attempt");

        // The activity's unique id is sent with every cash point request.
        datapointService.getCashPoint(loc_id, ter_id, command, amount, ma.mUniqueId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Utils.getResponseTime(response, getContext());

                        Timber.i("Returned");

                        if (response.isSuccessful()) {
                            BaseResponse baseResponse = response.body();
                            if (baseResponse.getResponseCode() == 1) {
                            Timber.i("Inserting payment");
                            MenuActivity ma = (MenuActivity) getActivity();

                            ma.closeProgressDialog();
                            insertPaymentWork();
                        } else {
                            Timber.i("Error message");
                            MenuActivity ma = (MenuActivity) getActivity();

                            // The activity may be gone by the time the response arrives, so the
                            // error path checks for null before using it.
                            if (ma != null) {
                                ma.showAlertMessage(baseResponse.getResponseMessage());
                                ma.closeProgressDialog();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t)
                {
                    Timber.i("Failed");

                    // A failure that arrives after the fragment has detached would find no
                    // activity; the catch keeps that case from crashing.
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
     * Keeps cpCheck matching the Cash Point checkbox on each click, with a toast for each state.
     */
    private void check(View view)
    {
        debug("IN", "CHECK");

        check_cp.setOnClickListener(v  ->
        {
            if (((CompoundButton) v).isChecked())
            {
                debug("Clicked", "Checked");
                // The duration argument 1 equals Toast.LENGTH_LONG.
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
     * Prints tab-separated debug pairs to standard output.
     */
    private void debug(Object a, Object b)
    {
        System.out.println("[DEBUG]" + "\t\t" + a + "\t" + b);
    }




}
