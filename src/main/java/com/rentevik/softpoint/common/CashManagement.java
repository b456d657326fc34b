package com.rentevik.softpoint.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.PettyCashAdapter;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.fragment.ManagerPinFragment;
import com.rentevik.softpoint.pojo.ArrayResponse;
import com.rentevik.softpoint.pojo.BaseResponse;
import com.rentevik.softpoint.pojo.CashierResponse;
import com.rentevik.softpoint.pojo.CashierToAssign;
import com.rentevik.softpoint.pojo.Employee;
import com.rentevik.softpoint.pojo.ObjectResponse;
import com.rentevik.softpoint.pojo.PettyCash;
import com.rentevik.softpoint.pojo.PettyCashDetail;
import com.rentevik.softpoint.widget.CustomTimePickerDialog;
import com.rentevik.softpoint.widget.InteractiveDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Extends SoftPointBaseActivity, but every dialog, toast and resource lookup goes through the
 * activity passed to the constructor. The inherited members used here are getSessionManager,
 * onUserInteraction and runOnUiThread.
 */
public class CashManagement extends SoftPointBaseActivity {
    /**
     * Used for adapters, toasts and the color lookups in addRemoveBills.
     */
    private Context context;
    /**
     * Host screen that owns every dialog. Its runtime class decides whether progress, menu and PIN
     * calls do anything.
     */
    private Activity activity;
    /**
     * Supplies the token, location, terminal, employee id, manager flag and the stored cashier
     * bank ids read throughout.
     */
    private SessionManager sessionManager;
    /**
     * Retrofit interface that every server request in this class goes through. Each request is
     * enqueued asynchronously, and its callback does the follow-up work.
     */
    private DatapointService datapointService;

    /**
     * Built by LoadPettyCash and read by the search box and spinner listeners in
     * OpenPettyCashDialog. It is null until the first successful load, which is why those
     * listeners check for null.
     */
    PettyCashAdapter pettyCashAdapter;
    /**
     * Set by the spinner in OpenPettyCashDialog and read by the new-entry button there. It stays
     * null until a selection event arrives.
     */
    CashierToAssign selectedCashier;
    /**
     * Bound in OpenPettyCashDialog before LoadPettyCash runs, because the load callback sets its
     * adapter and visibility.
     */
    RecyclerView listPettyCash;
    /**
     * Last petty-cash list returned by the server. Managers see it unfiltered.
     */
    private ArrayList<PettyCash> pettyCashes;

    public CashManagement(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
        // Builds the service from the shared Retrofit factory, so each CashManagement holds its
        // own service proxy.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);;
        this.sessionManager = getSessionManager();
        try {
            JSONArray jsonArray = new JSONArray(sessionManager.getPosition());
            JSONObject jResult = jsonArray.getJSONObject(0);
            String level = jResult.getString("position");
        } catch (JSONException e) {
        }
    }

    /**
     * Inactivity delay in milliseconds. It is static, so it is shared by every instance. A value
     * of 0 turns the auto-disconnect off (see resetDisconnectTimer).
     */
    public static long DISCONNECT_TIMEOUT;
    /**
     * Ignores messages. It serves only as the queue that delays disconnectCallback. The
     * no-argument Handler constructor binds it to the looper of the thread that creates this
     * object.
     */
    private Handler disconnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {}
    };

    /**
     * Fires after DISCONNECT_TIMEOUT with no interaction. It opens the PIN pad screen and finishes
     * the host activity, so the user must sign in again.
     */
    private Runnable disconnectCallback = new Runnable() {
        @Override
        public void run() {

            // Perform any required operation on disconnect
            Timber.tag("MenuDisconnect").v("Running Disconnect");
            activity.startActivity(new Intent(context, PinPadPageActivity.class));
            activity.finish();
        }
    };

    @Override
    public void onUserInteraction(){
        Timber.tag("ContentValues").d("resetDisconnectTimer");
        resetDisconnectTimer();
    }

    public void resetDisconnectTimer(){
        // The pending callback is removed first so that at most one countdown is queued. Without
        // this, every interaction would add another disconnect.
        disconnectHandler.removeCallbacks(disconnectCallback);
        if(DISCONNECT_TIMEOUT!=0) {
            // For example, with DISCONNECT_TIMEOUT = 60000, the disconnect runs 60 s after the
            // last interaction. Each new interaction pushes it back.
            disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
        }
    }

    /**
     * Passed to every InteractiveDialog built here. Each message it receives counts as user
     * interaction, so working inside a dialog also resets the disconnect timer.
     */
    Handler mDialogInteractionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onUserInteraction();
        }
    };

    /**
     * Drawer-info values as the server returned them. AddWithPeggyBank fills all seven,
     * UpdateMovement refreshes pettyResult and paidResult, and they stay empty until the first
     * fetch.
     */
    String cashResult = "";
    String paidResult = "";
    String pettyResult = "";
    String dropResult = "";
    String overShortResult = "";
    String otherResult = "";
    String differenceResult = "";

    /**
     * Re-entrancy guard shared by AddAmountFormatted and AddAmountFormattedSigned. It is set to
     * false just before a formatter calls setText, so the nested onTextChanged from that setText
     * takes the else branch and restores true instead of reformatting a second time.
     */
    boolean isEditable=true;
    /**
     * Sign state for AddAmountFormattedSigned. It is shared by every field that uses that
     * formatter, and it is recomputed from the text at the start of each call.
     */
    boolean isMinus=false;

    /**
     * Shows the manager PIN prompt and hands it the success and failure actions. Only MainActivity
     * and MenuActivity hosts are handled; on any other host nothing is shown and neither runnable
     * runs.
     */
    public void createManagerPinFragment(final Runnable OnSuccess, final Runnable OnFail) {

        ManagerPinFragment managerPinFragment = new ManagerPinFragment();
        managerPinFragment.setOnSuccess(OnSuccess);
        managerPinFragment.setOnFail(OnFail);
        switch (activity.getClass().getSimpleName()) {
            case "MainActivity":
                managerPinFragment.show(((MainActivity) activity).getSupportFragmentManager(), "fragment_manager_pin");
                break;
            case "MenuActivity":
                managerPinFragment.show(((MenuActivity) activity).getSupportFragmentManager(), "fragment_manager_pin");
                break;
        }

    }

    /**
     * Switches the submit button between enabled (orange with white text) and disabled (gray). The
     * color and the enabled state always change together.
     */
    private void Submit(Button btnSubmit, boolean Active){
        if(Active){
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundColor(activity.getResources().getColor(R.color.orange));
            btnSubmit.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            btnSubmit.setEnabled(false);
            btnSubmit.setTextColor(activity.getResources().getColor(R.color.gray));
            btnSubmit.setBackgroundColor(activity.getResources().getColor(R.color.gray_pressed));
        }
    }

    /**
     * Loads the POS employees for this location and terminal into the given spinner once the
     * response arrives. Non-managers (manager flag "no") get only their own record; managers get
     * the whole list. A failed request or bad JSON leaves the spinner without an adapter.
     */
    public void getEmployeesList(final Spinner spinner) {

        // Created once per call and filled inside the callback. A spinner therefore never mixes
        // results from two calls.
        ArrayList<Employee> employeeList = new ArrayList<>();

        final Call<String> methodCall = datapointService.getPosEmployee(sessionManager.getToken(), sessionManager.getLocationId(), sessionManager.getTermialID());
        methodCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response!=null && response.isSuccessful()){

                    JSONArray jsonResult;
                    try {
                        jsonResult = new JSONArray(sessionManager.getPosition());
                        jsonResult.getJSONObject(0);
                    } catch (JSONException e) {
                    }
                    try {

                        JSONObject jsonBody = new JSONObject(response.body());

                        // Checks the raw body text before getJSONObject, which would throw on a
                        // missing key. The check is a plain substring test on the body.
                        if(response.body().contains("employees"))

                        {

                            // Entries are read by key. Index 0 is read under the empty-string key
                            // and index i ≥ 1 under the decimal string of i. So an object of
                            // length 3 is read at keys "", "1" and "2"; a missing key throws and
                            // jumps to the catch.
                            JSONObject jsonObject = jsonBody.getJSONObject("employees");
                            // Non-managers keep only the entry whose emp_id matches the session
                            // employee id (ignoring case). Every entry is still parsed.
                            if(sessionManager.getManager().equalsIgnoreCase("no")){
                                for(int i=0; i<jsonObject.length(); i++)
                                {
                                    JSONObject json;
                                    if(i==0) {
                                        json = jsonObject.getJSONObject("");
                                    }else{
                                        json = jsonObject.getJSONObject("" + i + "");
                                    }
                                    Employee employee = new Employee();

                                    employee.setName(json.getString("name"));
                                    employee.setEmp_id(json.getString("emp_id"));
                                    employee.setEmployee_id(json.getString("employee_id"));

                                    if(sessionManager.getEmployeeId().equalsIgnoreCase(employee.getEmp_id())) {
                                        employeeList.add(employee);
                                    }
                                }
                            }else{
                                for(int i=0; i<jsonObject.length(); i++)
                                {
                                    JSONObject json;
                                    if(i==0) {
                                        json = jsonObject.getJSONObject("");
                                    }else{
                                        json = jsonObject.getJSONObject("" + i + "");
                                    }
                                    Employee employee = new Employee();

                                    employee.setName(json.getString("name"));
                                    employee.setEmp_id(json.getString("emp_id"));
                                    employee.setEmployee_id(json.getString("employee_id"));

                                    employeeList.add(employee);
                                }
                            }

                            // ArrayAdapter shows each Employee through its toString().
                            ArrayAdapter<Employee> dataAdapter = new ArrayAdapter<Employee>(context, R.layout.spinner_item, employeeList);
                            dataAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
                            spinner.setAdapter(dataAdapter);


                        }


                    }catch (JSONException e)
                    {
                        // Any JSON error is dropped here, so the spinner keeps whatever adapter it
                        // had before.
                        e.toString();
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Shown when no free cashier is available but cashiers with drawers exist (the fallback in
     * GetCashiersAvailables). Close opens the cash drawer report; Drop starts a drop-cash amount
     * entry for the given cashiers.
     */
    public void OpenDialogDropAssigndrawer(final ArrayList<CashierToAssign> list){
        final Dialog dialog = new InteractiveDialog(activity, R.style.Cust_Dialog, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_drawer_submitted);
        dialog.setCancelable(true);

        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        Button btnDrop = (Button) dialog.findViewById(R.id.btnDrop);

        btnClose.setOnClickListener(view -> {
            dialog.dismiss();
            // The dialog is dismissed first so the report opens in its place.
            OpenCashDrawerReport();
        });

        btnDrop.setOnClickListener(view -> {
            // Managers go straight to the drop-cash pad. Everyone else first confirms a warning
            // and then passes the manager PIN.
            if(sessionManager.getManager().equalsIgnoreCase("yes")){
                dialog.dismiss();
                String action = "drawer_drop_cash";
                AssigDrawer(list, true, action);
            }else{
                new AlertDialog.Builder(activity, R.style.AlertStyle)
                        .setTitle("Drop Cash Again")
                        .setMessage(R.string.msg_drop_cash_warning)
                        .setPositiveButton("Accept", (dialog1, which) -> {
                            dialog1.dismiss();
                            // A failed or cancelled PIN leaves the warning dismissed and does
                            // nothing else.
                            Runnable OnFail = () -> {
                            };
                            Runnable OnSuccess = () -> {
                                // Dismissing the alert again is harmless; the drop-cash pad then
                                // opens with the piggy-bank button enabled.
                                dialog1.dismiss();
                                String action = "drawer_drop_cash";
                                AssigDrawer(list, true, action);
                            };
                            createManagerPinFragment(OnSuccess, OnFail);
                        })
                        .setNegativeButton("Cancel", (dialog12, which) -> dialog12.dismiss()).show();
            }

        });


        dialog.show();
    }

    /**
     * Opens the amount pad in cash-out mode with the piggy-bank count available. A null or empty
     * list shows a "no cashiers" toast instead.
     */
    public void CashOutDrawer(ArrayList<CashierToAssign> list){
        String action = "drawer_cash_out";
        if(list!=null && list.size()>0) {
            // Passes a copy, so the pad's spinner adapter does not share the caller's list.
            ArrayList<CashierToAssign> arrayList = new ArrayList<>(list);
            AssigDrawer(arrayList, true, action);
        } else
            Toast.makeText(context, context.getString(R.string.no_cashiers_available), Toast.LENGTH_SHORT).show();

    }

    /**
     * Asks for cashiers with the free-cashier flag "no". getCashiers then routes the
     * "drawer_paid_out" action to the petty-cash dialog rather than the amount pad.
     */
    public void PaidOutDrawer(){
        String action = "drawer_paid_out";
        getCashiers(true, "no", action);
    }

    /**
     * Numeric pad dialog for entering a cash amount for one of the given cashiers under the given
     * action. Piggy controls the piggy-bank count button and the header/prompt texts. Submit hands
     * the amount to AssignDrawerManager, behind a manager PIN for non-managers.
     */
    public void AssigDrawer(final ArrayList<CashierToAssign> spinnerCashierArray, final boolean Piggy, final String Action){

        final Dialog dialog = new InteractiveDialog(activity, R.style.Cust_Dialog, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_numeric_pad_assign_drawer);
        dialog.setCancelable(true);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The dialog is sized to 40% of screen width and 90% of height, e.g. 1920×1080 gives
        // 768×972 pixels.
        int screenWidth = (int) (size.x * 0.4);
        int screenHeight = (int) (size.y * 0.9);
        dialog.getWindow().setLayout(screenWidth, screenHeight);
        // Holds the typed digits as cents. Every key reads it back whole, so it is the only source
        // of the amount.
        final StringBuilder resultCount = new StringBuilder();

        final TextView resultCountText = (TextView) dialog.findViewById(R.id.dialog_resultCountText);
        final TextView zeroKey = (TextView) dialog.findViewById(R.id.count_key_0);
        final TextView oneKey = (TextView) dialog.findViewById(R.id.count_key_1);
        final TextView twoKey = (TextView) dialog.findViewById(R.id.count_key_2);
        final TextView threeKey = (TextView) dialog.findViewById(R.id.count_key_3);
        final TextView fourKey = (TextView) dialog.findViewById(R.id.count_key_4);
        final TextView fiveKey = (TextView) dialog.findViewById(R.id.count_key_5);
        final TextView sixKey = (TextView) dialog.findViewById(R.id.count_key_6);
        final TextView sevenKey = (TextView) dialog.findViewById(R.id.count_key_7);
        final TextView eightKey = (TextView) dialog.findViewById(R.id.count_key_8);
        final TextView nineKey = (TextView) dialog.findViewById(R.id.count_key_9);
        final TextView backspaceKey = (TextView) dialog.findViewById(R.id.count_key_backspace);
        final Button btnSubmit = (Button) dialog.findViewById(R.id.count_submit);
        final Button btnClose = (Button) dialog.findViewById(R.id.dialog_managerPin_btnClose);
        final RelativeLayout layoutEmp =  (RelativeLayout) dialog.findViewById(R.id.layoutEmp);
        final TextView txtHeader = (TextView) dialog.findViewById(R.id.menu_popup_subtitle);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerEmployee);
        final ImageButton btnPiggyBank = (ImageButton) dialog.findViewById(R.id.btnPiggy);
        final ImageView imgView6 = (ImageView) dialog.findViewById(R.id.imgView6);

        // The cashier row is always shown on this pad.
        layoutEmp.setVisibility(View.VISIBLE);

        // Cashiers are shown in the spinner through CashierToAssign.toString().
        ArrayAdapter<CashierToAssign> ad = new ArrayAdapter<CashierToAssign>(context, R.layout.spinner_item, spinnerCashierArray);
        ad.setDropDownViewResource(R.layout.spinner_item_menu);
        spinner.setAdapter(ad);

        // Every digit key follows this same pattern. The key appends its digit while fewer than 8
        // digits exist, shows the value divided by 100, and enables submit. For example, keys 1,
        // 2, 5 give "125" and "$1.25"; the largest entry, "99999999", shows "$999999.99".
        zeroKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("0");
                // String.format uses the device's default locale for the decimal separator.
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        oneKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("1");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        twoKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("2");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        threeKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("3");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        fourKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("4");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        fiveKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("5");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        sixKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("6");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        sevenKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("7");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        eightKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("8");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        nineKey.setOnClickListener(view -> {
            if (resultCount.toString().length() < 8) {
                resultCount.append("9");
                resultCountText.setText("$" + String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                Submit(btnSubmit, true);
            }
        });

        // Backspace on an empty entry only restores the prompt and disables submit. Otherwise it
        // drops the last digit and either reformats the rest or, once empty, restores the prompt.
        backspaceKey.setOnClickListener(view -> {
            if (resultCount.toString().length() == 0) {
                // The prompt depends only on Piggy: "available" text without the piggy option,
                // cash-out text with it.
                if(!Piggy){
                    resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount_available));
                }else{
                    resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount_cash_out));
                }
                Submit(btnSubmit, false);
            } else {
                resultCount.deleteCharAt(resultCount.toString().length() - 1);
                if (resultCount.toString().length() == 0) {
                    if(!Piggy){
                        resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount_available));
                    }else{
                        resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount_cash_out));
                    }
                    Submit(btnSubmit, false);
                } else {
                    // Reformats the remaining digits as cents, e.g. "125" becomes "12" and shows
                    // 0.12.
                    resultCountText.setText(String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)));
                }
            }
        });

        btnSubmit.setOnClickListener(view -> {

            // With the manager flag "no", the amount is sent only after a successful manager PIN.
            // Managers submit at once.
            if(sessionManager.getManager().equalsIgnoreCase("no")) {
                Runnable OnFail = () -> {
                    Timber.tag("ContentValues").d("Manager Pin request failure");
                };
                Runnable OnSuccess = () -> {
                    Timber.tag("ContentValues").d("Manager Pin request successful");
                    // The digits are converted back from cents, e.g. "125" becomes 1.25, then
                    // formatted with two decimals for the request.
                    double ac = (Double.valueOf(resultCount.toString()) * .01);
                    // On this path a non-empty list sends to its first cashier, not to the spinner
                    // selection. The else branch reads the spinner position.
                    if (sessionManager.getManager().equalsIgnoreCase("no") && spinnerCashierArray != null && spinnerCashierArray.size() > 0) {
                        AssignDrawerManager(String.format("%.2f", ac), Action, spinnerCashierArray.get(0));
                    } else {
                        AssignDrawerManager(String.format("%.2f", ac), Action, spinnerCashierArray.get(spinner.getSelectedItemPosition()));
                    }
                    // The pad closes only after the PIN succeeds. A failed PIN leaves it open for
                    // another try.
                    dialog.dismiss();
                };
                createManagerPinFragment(OnSuccess, OnFail);
            }else {
                // Manager path: sends the selected cashier and closes the pad without waiting for
                // the server reply.
                AssignDrawerManager(String.format("%.2f", (Double.valueOf(resultCount.toString()) * .01)), Action, spinnerCashierArray.get(spinner.getSelectedItemPosition()));
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(view -> dialog.dismiss());

        // Piggy mode shows the count button and sets the header and prompt per action. An action
        // not listed keeps the layout's own texts.
        if(Piggy){
            btnPiggyBank.setVisibility(View.VISIBLE);
            imgView6.setVisibility(View.VISIBLE);
            // Opens the bill and coin count for the selected cashier. This pad is passed along as
            // main so that CashierPaidOut can dismiss it at the very end of the count flow.
            btnPiggyBank.setOnClickListener(view -> AddWithPeggyBank(spinnerCashierArray.get(spinner.getSelectedItemPosition()), dialog));
            switch (Action){
                case "assign_drawer":{
                    txtHeader.setText(R.string.menu_title_assign_drawer);
                    resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount));
                    break;
                }
                case "drawer_cash_out":{
                    txtHeader.setText(R.string.menu_title_cash_out_drawer);
                    resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount_cash_out));
                    break;
                }
                case "drawer_paid_out":{
                    txtHeader.setText(R.string.menu_title_paid_out);
                    resultCountText.setText(activity.getResources().getString(R.string.label_enter_paid_out));
                    break;
                }
                case "drawer_drop_cash":{
                    txtHeader.setText(R.string.menu_title_drop_cash);
                    resultCountText.setText(activity.getResources().getString(R.string.label_enter_amount_drop));
                    break;
                }
            }

        }else{
            // Without Piggy, both the button and its image are hidden.
            btnPiggyBank.setVisibility(View.GONE);
            imgView6.setVisibility(View.GONE);
        }

        dialog.show();
    }

    /**
     * Shows the cash-out report layout at 80% of the screen. This method loads no data; the
     * employee row is made visible only for managers.
     */
    public void OpenCashDrawerReport(){
        final Dialog dialog = new InteractiveDialog(activity, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_cash_out_report);
        dialog.setCancelable(true);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = (int) (size.x * 0.8);
        int screenHeight = (int) (size.y * 0.8);
        dialog.getWindow().setLayout(screenWidth, screenHeight);

        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        RelativeLayout layoutEmp =  (RelativeLayout) dialog.findViewById(R.id.layoutEmp);

        if(sessionManager.getManager().equalsIgnoreCase("yes")){
            layoutEmp.setVisibility(View.VISIBLE);
        }


        btnClose.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Starts drawer assignment. It first asks for cashiers with the free flag "yes". If any come
     * back, it opens the amount pad, preferring empId's entry. Otherwise it asks again with "no"
     * and, if that finds cashiers, offers the drop/report dialog; if not, it shows a toast.
     */
    public void GetCashiersAvailables(final String empId) {

        showProgress(activity.getResources().getString(R.string.msg_getting_employees));
        final Call<String> methodCall = datapointService.getCashiersAvailable(sessionManager.getToken(), sessionManager.getLocationId(),"yes");
        methodCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response!=null){
                    if(response.isSuccessful()) {
                        ArrayList<CashierToAssign> spinnerCashier = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(response.body());

                            // Treated as "cashiers found" only when ResponseMessage exists, is not
                            // the no-cashiers text, and ResponseCode is not "0". A missing
                            // ResponseCode throws and lands in the catch, which closes the
                            // progress.
                            if(json.has("ResponseMessage") && !json.getString("ResponseMessage").equalsIgnoreCase("Fail. No cashiers found.") && !json.getString("ResponseCode").equalsIgnoreCase("0")) {

                                CashierResponse cashierResponse = new Gson().fromJson(response.body(), CashierResponse.class);
                                if(cashierResponse!=null && cashierResponse.cashiers!=null && cashierResponse.cashiers.size()>0)
                                {

                                    // With an employee id, the list is narrowed to the cashier
                                    // whose id matches (ignoring case). If nothing matches, the
                                    // full list is used, so the pad is never opened empty from
                                    // here.
                                    if(empId!=null && empId.length()>0){
                                        for (CashierToAssign assign: cashierResponse.cashiers) {
                                            if(assign.id.equalsIgnoreCase(empId)){
                                                spinnerCashier.add(assign);
                                            }
                                        }

                                        if(spinnerCashier.size() == 0){
                                            spinnerCashier = new ArrayList<>(cashierResponse.cashiers);
                                        }

                                    }else{
                                        spinnerCashier = new ArrayList<>(cashierResponse.cashiers);
                                    }

                                    // Progress is closed before the pad opens so that it does not
                                    // cover the dialog.
                                    if (isShowedProgress()) {
                                        closeProgress();
                                    }
                                    String Action = "assign_drawer";
                                    // Piggy is false here, so the assign pad has no count button
                                    // and keeps its layout header.
                                    AssigDrawer(spinnerCashier, false, Action);

                                }

                            }else{

                                // Second request with the free flag "no". Its callback shadows the
                                // outer response and JSON variables.
                                final Call<String> methodCall = datapointService.getCashiersAvailable(sessionManager.getToken(), sessionManager.getLocationId(),"no");
                                methodCall.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        Utils.getResponseTime(response, context);
                                        if(response!=null){
                                            if(response.isSuccessful()) {
                                                try {
                                                    JSONObject json = new JSONObject(response.body());

                                                    if (json.has("ResponseMessage") && !json.getString("ResponseMessage").equalsIgnoreCase("Fail. No cashiers found.") && !json.getString("ResponseCode").equalsIgnoreCase("0")) {

                                                        CashierResponse cashierResponse = new Gson().fromJson(response.body(), CashierResponse.class);
                                                        if (cashierResponse != null && cashierResponse.cashiers != null && cashierResponse.cashiers.size() > 0) {

                                                            if (isShowedProgress()) {
                                                                closeProgress();
                                                            }
                                                            // Passes a copy of the returned cashiers to the
                                                            // drop/report dialog.
                                                            OpenDialogDropAssigndrawer(new ArrayList<>(cashierResponse.cashiers));

                                                        }

                                                    }else{
                                                        Toast.makeText(activity, activity.getString(R.string.no_cashiers_available), Toast.LENGTH_SHORT).show();
                                                    }
                                                }catch (JSONException e)
                                                {
                                                    if (isShowedProgress()) {
                                                        closeProgress();
                                                    }
                                                }

                                                // Runs after every successful HTTP reply, whatever
                                                // the JSON held. The isShowedProgress check makes
                                                // repeated closes harmless.
                                                if (isShowedProgress()) {
                                                    closeProgress();
                                                }
                                            }else{
                                                if (isShowedProgress()) {
                                                    closeProgress();
                                                }
                                            }
                                        }else{
                                            if (isShowedProgress()) {
                                                closeProgress();
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {if (isShowedProgress()) {
                                        closeProgress();

                                    }
                                    }
                                });

                            }

                        }catch (JSONException e)
                        {
                            e.toString();
                            if (isShowedProgress()) {
                                closeProgress();

                            }
                        }

                    }else{
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    }
                }}
            @Override
            public void onFailure(Call<String> call, Throwable t) {if (isShowedProgress()) {
                closeProgress();

            }
            }
        });
    }

    /**
     * Fetches cashiers with the given free flag and opens the next step. "drawer_paid_out"
     * (ignoring case) goes to the petty-cash dialog; any other action goes to the amount pad with
     * the given Piggy flag. Unlike GetCashiersAvailables, it does not look at ResponseCode.
     */
    public void getCashiers(final boolean Piggy, String freecashier, final String Action) {

        showProgress(activity.getResources().getString(R.string.msg_getting_employees));
        final Call<String> methodCall = datapointService.getCashiersAvailable(sessionManager.getToken(), sessionManager.getLocationId(),freecashier);
        methodCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response!=null){
                    if(response.isSuccessful()) {
                        try {

                            JSONObject json = new JSONObject(response.body());

                            // Success is judged only by ResponseMessage being present and not
                            // equal to the no-cashiers text.
                            if(json.has("ResponseMessage") && !json.get("ResponseMessage").toString().equalsIgnoreCase("Fail. No cashiers found.")) {

                                CashierResponse cashierResponse = new Gson().fromJson(response.body(), CashierResponse.class);
                                if(cashierResponse!=null && cashierResponse.cashiers!=null && cashierResponse.cashiers.size()>0)
                                {

                                    if (isShowedProgress()) {
                                        closeProgress();
                                    }

                                    if(Action.equalsIgnoreCase("drawer_paid_out")){
                                        // A fresh copy is passed, so the "ALL" entry that
                                        // OpenPettyCashDialog may insert does not change the
                                        // parsed response list.
                                        OpenPettyCashDialog(new ArrayList<>(cashierResponse.cashiers));
                                    }else{
                                        AssigDrawer(new ArrayList<>(cashierResponse.cashiers), Piggy, Action);
                                    }


                                }

                            }else{

                                // Failure text starting with "Fail." has that prefix removed, e.g.
                                // "Fail. No cashiers found." is shown as " No cashiers found.".
                                // Other messages are shown as they are. A missing ResponseMessage
                                // throws into the catch.
                                if (json.getString("ResponseMessage").contains("Fail")) {
                                    String error = json.getString("ResponseMessage").replace("Fail.","");
                                    Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(activity, json.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                }

                                if (isShowedProgress()) {
                                    closeProgress();

                                }
                            }

                        }catch (JSONException e)
                        {
                            e.toString();
                            if (isShowedProgress()) {
                                closeProgress();

                            }
                        }

                    }else{
                        if (isShowedProgress()) {
                            closeProgress();

                        }
                    }
                }else{
                    if (isShowedProgress()) {
                        closeProgress();

                    }
                }}
            @Override
            public void onFailure(Call<String> call, Throwable t) {if (isShowedProgress()) {
                closeProgress();

            }
            }
        });
    }

    /**
     * Posts a cash movement (assign, cash out, paid out, drop or petty cash) for one cashier and
     * amount. After a successful HTTP reply it refreshes drawer totals, updates the host menu
     * where the action needs it, and confirms with a toast. cash_amount must parse as a double,
     * because the toasts format it again.
     */
    public void AssignDrawerManager(final String cash_amount, final String action, final CashierToAssign cashierToAssign){

        // Picks the progress text per action. An action not listed shows no progress, and the
        // closes below then do nothing.
        switch (action){

            case "assign_drawer":{
                showProgress(activity.getResources().getString(R.string.msg_assign_cashier));
                break;
            }
            case "drawer_cash_out":{
                showProgress(activity.getResources().getString(R.string.msg_cashier_cash_out));
                break;
            }
            case "petty_cash":{
                showProgress(activity.getResources().getString(R.string.msg_cashier_petty_cash));
                break;
            }
            case "drawer_paid_out":{
                showProgress(activity.getResources().getString(R.string.msg_cashier_paid_out));
                break;
            }

            case "drawer_drop_cash":{
                showProgress(activity.getResources().getString(R.string.msg_cashier_drop_cash));
                break;
            }

        }
        final Call<String> methodCall;
        // Paid out, drop cash and cash out send the cashier's location_cash_bank_id. Every other
        // action, including "assign_drawer" and "petty_cash", sends an empty bank id.
        if(!action.equalsIgnoreCase("drawer_paid_out") && !action.equalsIgnoreCase("drawer_drop_cash") && !action.equalsIgnoreCase("drawer_cash_out"))
            methodCall = datapointService.insertCashierAmount(sessionManager.getToken(), action, sessionManager.getLocationId(), cashierToAssign.id, cash_amount, "");
        else
            methodCall = datapointService.insertCashierAmount(sessionManager.getToken(), action, sessionManager.getLocationId(), cashierToAssign.id, cash_amount, cashierToAssign.location_cash_bank_id);

        methodCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response!=null){
                    if(response.isSuccessful()) {
                        // Runs on every successful HTTP reply, before the body is checked.
                        // UpdateMovement sends requests only for "petty_cash" and
                        // "drawer_paid_out".
                        UpdateMovement(action, cashierToAssign);
                        String idBank = "";
                        JSONObject jsonRequest;
                        try {
                            jsonRequest = new JSONObject(response.body());
                            // A reply without location_cash_bank_id leaves idBank empty. The
                            // assign case below then skips the menu update and the toast.
                            idBank = jsonRequest.getString("location_cash_bank_id");
                        } catch (Exception e) {
                        }

                        JSONArray jsonResult;
                        try {
                            jsonResult = new JSONArray(sessionManager.getPosition());
                            jsonResult.getJSONObject(0);
                        } catch (JSONException e) {
                        }

                        // Two fixed decimals without grouping, e.g. 5 gives "5.00" and 1234.5
                        // gives "1234.50".
                        DecimalFormat decim = new DecimalFormat("##0.00");

                        switch (action){
                            case "assign_drawer":{
                                // The drawer counts as assigned only when the server returned a
                                // bank id.
                                if(idBank!=null && !idBank.equalsIgnoreCase("")){
                                    switch (activity.getClass().getSimpleName()) {
                                        case "MainActivity":
                                            // Non-managers and managers get different flag sets on
                                            // the host's cash-management menu; for managers the
                                            // first argument is null. The menu is redrawn right
                                            // after.
                                            if(sessionManager.getManager().equalsIgnoreCase("no")){
                                                ((MainActivity) activity).changeCashManagementMenu(false, true, true, true);
                                                ((MainActivity) activity).refreshMenu();
                                            }else{
                                                ((MainActivity) activity).changeCashManagementMenu(null, true, true, true);
                                                ((MainActivity) activity).refreshMenu();
                                            }
                                            break;
                                        case "MenuActivity":
                                            if(sessionManager.getManager().equalsIgnoreCase("no")){
                                                ((MenuActivity) activity).changeCashManegementMenu(false, true, true, true);
                                                ((MenuActivity) activity).refreshMenu();
                                            }else{
                                                ((MenuActivity) activity).changeCashManegementMenu(null, true, true, true);
                                                ((MenuActivity) activity).refreshMenu();
                                            }

                                            break;
                                    }
                                    Toast.makeText(activity, activity.getResources().getString(R.string.cash_drawer_assigned)+decim.format(Double.valueOf(cash_amount)), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            }
                            case "drawer_cash_out":{
                                try {

                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // Only ResponseCode 1 counts as a completed cash out. Any
                                    // other code shows the server's message, and the stored bank
                                    // id stays.
                                    if(jsonObject.getInt("ResponseCode") == 1){

                                        Toast.makeText(activity, activity.getResources().getString(R.string.cash_out_done)+" $"+decim.format(Double.valueOf(cash_amount)), Toast.LENGTH_SHORT).show();
                                        // Drops this cashier's entry from the session's stored
                                        // bank-id list (see RemoveLocationCashId).
                                        RemoveLocationCashId(cashierToAssign.id);

                                        switch (activity.getClass().getSimpleName()) {
                                            case "MainActivity":
                                                // After a cash out, non-managers get the opposite
                                                // flag pattern to assignment; managers get true with
                                                // the other three null.
                                                if(sessionManager.getManager().equalsIgnoreCase("no")){
                                                    ((MainActivity) activity).changeCashManagementMenu(true, false, false, false);
                                                    ((MainActivity) activity).refreshMenu();
                                                }else{
                                                    ((MainActivity) activity).changeCashManagementMenu(true, null, null, null);
                                                    ((MainActivity) activity).refreshMenu();
                                                }
                                                break;
                                            case "MenuActivity":
                                                if(sessionManager.getManager().equalsIgnoreCase("no")) {

                                                    ((MenuActivity) activity).changeCashManegementMenu(true, false, false, false);
                                                    ((MenuActivity) activity).refreshMenu();
                                                }else{

                                                    ((MenuActivity) activity).changeCashManegementMenu(true, null, null, null);
                                                    ((MenuActivity) activity).refreshMenu();
                                                }

                                                break;
                                        }
                                    }else{
                                        Toast.makeText(activity, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // A missing key or an unparsable body only prints the stack
                                    // trace. The progress is still closed below.
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case "drawer_paid_out":{
                                Toast.makeText(activity, activity.getResources().getString(R.string.paid_out_done)+" $"+decim.format(Double.valueOf(cash_amount)), Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case "drawer_drop_cash":{
                                Toast.makeText(activity, activity.getResources().getString(R.string.drop_cash_done)+" $"+decim.format(Double.valueOf(cash_amount)), Toast.LENGTH_SHORT).show();
                                break;
                            }
                            case "petty_cash":{
                                Toast.makeText(activity, activity.getResources().getString(R.string.petty_cash_done)+" $"+decim.format(Double.valueOf(cash_amount)), Toast.LENGTH_SHORT).show();
                                break;
                            }

                        }

                        // Closes progress for every handled action once the reply has been
                        // processed.
                        if (isShowedProgress()) {
                            closeProgress();

                        }

                    }else{
                        if (isShowedProgress()) {
                            closeProgress();

                        }
                    }
                }else{
                    if (isShowedProgress()) {
                        closeProgress();

                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The progress indicator is closed before the error is shown.
                if (isShowedProgress()) {
                    closeProgress();
                }
                Toast.makeText(activity, activity.getResources().getString(R.string.cash_management_error_occurs), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Last step of the count flow. It posts "drawer_paid_out" for the cashier. On success it shows
     * the name and amount as passed in and dismisses the given dialog, which is the amount pad
     * opened by AssigDrawer. amount arrives as the counted total text, e.g. "$ 180.00".
     */
    public void CashierPaidOut(String idCashier, final String nameCashier, final String amount, final Dialog dialog){

        showProgress(activity.getResources().getString(R.string.msg_cashier_cash_out));

        final Call<String> methodCall = datapointService.cashierPaidOut(sessionManager.getToken(), "drawer_paid_out", sessionManager.getLocationId(), idCashier);
        methodCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response!=null){
                    if(response.isSuccessful()) {

                        Toast.makeText(activity, nameCashier+" - "+activity.getString(R.string.cash_out_done)+" "+amount, Toast.LENGTH_SHORT).show();
                        // The pad closes only on a successful reply. On failure it stays open with
                        // an error toast.
                        dialog.dismiss();

                        if (isShowedProgress()) {
                            closeProgress();
                        }

                    }else{
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    }
                }else{
                    if (isShowedProgress()) {
                        closeProgress();
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(activity, activity.getString(R.string.cash_management_error_occurs), Toast.LENGTH_SHORT).show();

                if (isShowedProgress()) {
                    closeProgress();
                }
            }
        });
    }

    /**
     * Loads the figures for the count dialog in two steps. "update_cash_sales" is sent first, and
     * "get_drawer_info" only after the first returns a success code. Any failure closes the
     * progress, and no dialog appears.
     */
    public void AddWithPeggyBank(final CashierToAssign cashierToAssign, final Dialog main){

        // Both calls are built up front from the cashier's id and bank id. Only methodCall2 is
        // enqueued from inside the first callback.
        Call<String> methodCallUpdate = datapointService.getDrawerInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(), cashierToAssign.id, cashierToAssign.location_cash_bank_id, "update_cash_sales");
        final Call<String> methodCall2 = datapointService.getDrawerInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(), cashierToAssign.id, cashierToAssign.location_cash_bank_id, "get_drawer_info");

        showProgress(activity.getResources().getString(R.string.msg_getting_info));
        methodCallUpdate.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response.isSuccessful()){
                    try {
                        methodCall2.enqueue(new Callback<String>() {

                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, context);
                                if(response.isSuccessful()){
                                    if (isShowedProgress()) {
                                        closeProgress();
                                    }

                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        // All values are read from the DrawerInfo object. If a key
                                        // is missing, parsing stops there: fields read earlier get
                                        // new values, and the rest keep their previous ones (""
                                        // before any fetch).
                                        jsonObject = jsonObject.getJSONObject("DrawerInfo");

                                        pettyResult = jsonObject.getString("pettycash");
                                        dropResult = jsonObject.getString("additional_amount");
                                        paidResult = jsonObject.getString("paidout");
                                        cashResult = jsonObject.getString("cash_sales");
                                        otherResult = jsonObject.getString("other");
                                        overShortResult = jsonObject.getString("overandshort");
                                        differenceResult = jsonObject.getString("difference");

                                    } catch (JSONException e) {
                                        e.toString();
                                    }

                                    // The dialog opens even after a JSON error, showing whatever
                                    // the fields hold. TryDouble later turns unparsable text into
                                    // 0.00.
                                    openPiggyBankDialog(cashierToAssign, main, cashResult, paidResult, pettyResult, dropResult, overShortResult, otherResult, differenceResult);

                                }else{
                                    if (isShowedProgress()) {
                                        closeProgress();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (isShowedProgress()) {
                                    closeProgress();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.toString();
                    }
                }else{
                    if (isShowedProgress()) {
                        closeProgress();
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (isShowedProgress()) {
                    closeProgress();
                }
            }
        });
    }

    /**
     * Builds the count dialog at 80% width and 95% height and hands every value to
     * PeggyBankControls, which does all the wiring.
     */
    private void openPiggyBankDialog(final CashierToAssign cashierToAssign, final Dialog main, final String cashValue, final String paidValue, final String pettyValue, final String dropValue, final String shortValue, final String otherValue, final String differentValue){
        final Dialog dialogPiggy = new InteractiveDialog(activity, mDialogInteractionHandler);
        dialogPiggy.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPiggy.setContentView(R.layout.dialog_peggy_bank);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = (int) (size.x * 0.8);
        int screenHeight = (int) (size.y * 0.95);
        dialogPiggy.getWindow().setLayout(screenWidth, screenHeight);


        dialogPiggy.setCancelable(true);
        Button btnCancel = (Button) dialogPiggy.findViewById(R.id.btnCancel);
        Button btnPiggyDone = (Button) dialogPiggy.findViewById(R.id.btnPiggyDone);

        // setOnClickListener replaces any earlier listener, and PeggyBankControls later sets the
        // Done listener that saves the count. This one only covers the moment before that.
        btnPiggyDone.setOnClickListener(view -> dialogPiggy.dismiss());
        btnCancel.setOnClickListener(view -> dialogPiggy.dismiss());

        PeggyBankControls(dialogPiggy, cashierToAssign, main, cashValue, paidValue, pettyValue, dropValue, shortValue, otherValue, differentValue);

        dialogPiggy.show();
    }

    /**
     * Wires the count dialog. Up/down buttons per bill and coin keep a running total, and the
     * read-only figures and two editable signed fields feed a live balance and difference. Done
     * sends everything to piggyCashInsert. The drawer figures arrive as strings, and each one is
     * shown with two decimals.
     */
    public void PeggyBankControls(final Dialog dialogPiggy, final CashierToAssign cashierToAssign, final Dialog main, final String cashValue, final String paidValue, final String pettyValue, final String dropValue, final String shortValue, final String otherValue, final String differentValue){

        final Spinner spinner = (Spinner) dialogPiggy.findViewById(R.id.spinnerEmployee);
        // The employee spinner fills asynchronously, after the dialog is already on screen.
        getEmployeesList(spinner);

        final TextView txt100Total, txt50Total, txt20Total, txt10Total, txt5Total, txt1Total,
                txt50cTotal, txt25cTotal, txt10cTotal, txt5cTotal, txt1cTotal,
                txtTotal;
        final TextView txt100Qty, txt50Qty, txt20Qty, txt10Qty, txt5Qty, txt1Qty, txt50cQty, txt25cQty, txt10cQty, txt5cQty, txt1cQty;

        txtTotal = (TextView) dialogPiggy.findViewById(R.id.txtTotal);

        txt100Qty = (TextView) dialogPiggy.findViewById(R.id.txt100Qty);
        txt50Qty = (TextView) dialogPiggy.findViewById(R.id.txt50Qty);
        txt20Qty = (TextView) dialogPiggy.findViewById(R.id.txt20Qty);
        txt10Qty = (TextView) dialogPiggy.findViewById(R.id.txt10Qty);
        txt5Qty = (TextView) dialogPiggy.findViewById(R.id.txt5Qty);
        txt1Qty = (TextView) dialogPiggy.findViewById(R.id.txt1Qty);

        txt50cQty = (TextView) dialogPiggy.findViewById(R.id.txt50cQty);
        txt25cQty = (TextView) dialogPiggy.findViewById(R.id.txt25cQty);
        txt10cQty = (TextView) dialogPiggy.findViewById(R.id.txt10cQty);
        txt5cQty = (TextView) dialogPiggy.findViewById(R.id.txt5cQty);
        txt1cQty = (TextView) dialogPiggy.findViewById(R.id.txt1cQty);

        txt100Total = (TextView) dialogPiggy.findViewById(R.id.txt100Total);
        txt50Total = (TextView) dialogPiggy.findViewById(R.id.txt50Total);
        txt20Total = (TextView) dialogPiggy.findViewById(R.id.txt20Total);
        txt10Total = (TextView) dialogPiggy.findViewById(R.id.txt10Total);
        txt5Total = (TextView) dialogPiggy.findViewById(R.id.txt5Total);
        txt1Total = (TextView) dialogPiggy.findViewById(R.id.txt1Total);

        txt50cTotal = (TextView) dialogPiggy.findViewById(R.id.txt50cTotal);
        txt25cTotal = (TextView) dialogPiggy.findViewById(R.id.txt25cTotal);
        txt10cTotal = (TextView) dialogPiggy.findViewById(R.id.txt10cTotal);
        txt5cTotal = (TextView) dialogPiggy.findViewById(R.id.txt5cTotal);
        txt1cTotal = (TextView) dialogPiggy.findViewById(R.id.txt1cTotal);


        // Each denomination gets an up and a down button that call addRemoveBills with its face
        // value. Coins pass fractions of a dollar, e.g. 0.25 for the quarter.
        dialogPiggy.findViewById(R.id.btn100Up).setOnClickListener(view -> addRemoveBills(txt100Qty, txt100Total, txtTotal, 100, true, (ImageView)dialogPiggy.findViewById(R.id.img100)));
        dialogPiggy.findViewById(R.id.btn100Down).setOnClickListener(view -> addRemoveBills(txt100Qty, txt100Total, txtTotal, 100, false, (ImageView)dialogPiggy.findViewById(R.id.img100)));

        dialogPiggy.findViewById(R.id.btn50Up).setOnClickListener(view -> addRemoveBills(txt50Qty, txt50Total, txtTotal, 50, true, (ImageView)dialogPiggy.findViewById(R.id.img50)));
        dialogPiggy.findViewById(R.id.btn50Down).setOnClickListener(view -> addRemoveBills(txt50Qty, txt50Total, txtTotal, 50, false, (ImageView)dialogPiggy.findViewById(R.id.img50)));

        dialogPiggy.findViewById(R.id.btn20Up).setOnClickListener(view -> addRemoveBills(txt20Qty, txt20Total, txtTotal, 20, true, (ImageView)dialogPiggy.findViewById(R.id.img20)));
        dialogPiggy.findViewById(R.id.btn20Down).setOnClickListener(view -> addRemoveBills(txt20Qty, txt20Total, txtTotal, 20, false, (ImageView)dialogPiggy.findViewById(R.id.img20)));

        dialogPiggy.findViewById(R.id.btn10Up).setOnClickListener(view -> addRemoveBills(txt10Qty, txt10Total, txtTotal, 10, true, (ImageView)dialogPiggy.findViewById(R.id.img10)));
        dialogPiggy.findViewById(R.id.btn10Down).setOnClickListener(view -> addRemoveBills(txt10Qty, txt10Total, txtTotal, 10, false, (ImageView)dialogPiggy.findViewById(R.id.img10)));

        dialogPiggy.findViewById(R.id.btn5Up).setOnClickListener(view -> addRemoveBills(txt5Qty, txt5Total, txtTotal, 5, true, (ImageView)dialogPiggy.findViewById(R.id.img5)));
        dialogPiggy.findViewById(R.id.btn5Down).setOnClickListener(view -> addRemoveBills(txt5Qty, txt5Total, txtTotal, 5, false, (ImageView)dialogPiggy.findViewById(R.id.img5)));

        dialogPiggy.findViewById(R.id.btn1Up).setOnClickListener(view -> addRemoveBills(txt1Qty, txt1Total, txtTotal, 1, true, (ImageView)dialogPiggy.findViewById(R.id.img1)));
        dialogPiggy.findViewById(R.id.btn1Down).setOnClickListener(view -> addRemoveBills(txt1Qty, txt1Total, txtTotal, 1, false, (ImageView)dialogPiggy.findViewById(R.id.img1)));

        dialogPiggy.findViewById(R.id.btn50cUp).setOnClickListener(view -> addRemoveBills(txt50cQty, txt50cTotal, txtTotal, .50, true, (ImageView)dialogPiggy.findViewById(R.id.img50c)));
        dialogPiggy.findViewById(R.id.btn50cDown).setOnClickListener(view -> addRemoveBills(txt50cQty, txt50cTotal, txtTotal, .50, false, (ImageView)dialogPiggy.findViewById(R.id.img50c)));

        dialogPiggy.findViewById(R.id.btn25cUp).setOnClickListener(view -> addRemoveBills(txt25cQty, txt25cTotal, txtTotal, (0.25), true, (ImageView)dialogPiggy.findViewById(R.id.img25c)));
        dialogPiggy.findViewById(R.id.btn25cDown).setOnClickListener(view -> addRemoveBills(txt25cQty, txt25cTotal, txtTotal, (0.25), false, (ImageView)dialogPiggy.findViewById(R.id.img25c)));

        dialogPiggy.findViewById(R.id.btn10cUp).setOnClickListener(view -> addRemoveBills(txt10cQty, txt10cTotal, txtTotal, (0.1), true, (ImageView)dialogPiggy.findViewById(R.id.img10c)));
        dialogPiggy.findViewById(R.id.btn10cDown).setOnClickListener(view -> addRemoveBills(txt10cQty, txt10cTotal, txtTotal, (0.1), false, (ImageView)dialogPiggy.findViewById(R.id.img10c)));

        dialogPiggy.findViewById(R.id.btn5cUp).setOnClickListener(view -> addRemoveBills(txt5cQty, txt5cTotal, txtTotal, (0.05), true, (ImageView)dialogPiggy.findViewById(R.id.img5c)));
        dialogPiggy.findViewById(R.id.btn5cDown).setOnClickListener(view -> addRemoveBills(txt5cQty, txt5cTotal, txtTotal, (0.05), false, (ImageView)dialogPiggy.findViewById(R.id.img5c)));

        dialogPiggy.findViewById(R.id.btn1cUp).setOnClickListener(view -> addRemoveBills(txt1cQty, txt1cTotal, txtTotal, (0.01), true, (ImageView)dialogPiggy.findViewById(R.id.img1c)));
        dialogPiggy.findViewById(R.id.btn1cDown).setOnClickListener(view -> addRemoveBills(txt1cQty, txt1cTotal, txtTotal, (0.01), false, (ImageView)dialogPiggy.findViewById(R.id.img1c)));

        final TextView txtStartedAmount = (TextView) dialogPiggy.findViewById(R.id.txtStartedAmount);
        // The started amount comes from the cashier record, not the drawer info. Text that does
        // not parse shows as "$ 0.00".
        txtStartedAmount.setText("$ "+String.format("%.2f", TryDouble(cashierToAssign.cash_amount)));

        final TextView txtPaidOut = (TextView) dialogPiggy.findViewById(R.id.txtPaidOut);
        txtPaidOut.setText("$ "+String.format("%.2f", TryDouble(paidValue)));
        txtPaidOut.clearFocus();
        txtPaidOut.setFocusableInTouchMode(true);

        final TextView txtDropCash = (TextView) dialogPiggy.findViewById(R.id.txtDropCash);
        txtDropCash.setText("$ "+String.format("%.2f", TryDouble(dropValue)));
        txtDropCash.clearFocus();
        txtDropCash.setFocusableInTouchMode(true);

        final EditText txtOverShort = (EditText) dialogPiggy.findViewById(R.id.txtOverShort);

        txtOverShort.setText("$ "+String.format("%.2f", TryDouble(shortValue)));
        txtOverShort.clearFocus();
        txtOverShort.setFocusableInTouchMode(true);
        // Moves the cursor to the end 50 ms after a touch, after the EditText's own touch handling
        // has placed it. Returning false keeps that normal handling.
        txtOverShort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                txtOverShort.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txtOverShort.setSelection(txtOverShort.getText().length());
                    }
                }, 50);

                return false;
            }
        });
        // Added before the balance watcher at the bottom, so on each change the text is
        // reformatted first. The reformatting setText also fires the balance watcher for the new
        // text.
        txtOverShort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                AddAmountFormattedSigned(txtOverShort,s);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same signed-amount handling as the over/short field. The two fields share the isEditable
        // and isMinus flags.
        final EditText txtOther = (EditText) dialogPiggy.findViewById(R.id.txtOther);

        txtOther.setText("$ "+String.format("%.2f", TryDouble(otherValue)));
        txtOther.clearFocus();
        txtOther.setFocusableInTouchMode(true);
        txtOther.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                txtOther.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        txtOther.setSelection(txtOther.getText().length());
                    }
                }, 50);

                return false;
            }
        });
        txtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                AddAmountFormattedSigned(txtOther,s);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        final TextView txtDifference = (TextView) dialogPiggy.findViewById(R.id.txtDifference);

        txtDifference.setText("$ "+String.format("%.2f", TryDouble(differentValue)));
        txtDifference.clearFocus();
        txtDifference.setFocusableInTouchMode(true);

        final TextView txtCashSales = (TextView) dialogPiggy.findViewById(R.id.txtCashSales);

        txtCashSales.setText("$ "+String.format("%.2f", TryDouble(cashValue)));
        txtCashSales.clearFocus();
        txtCashSales.setFocusableInTouchMode(true);


        // Left empty here and filled by the calculation below.
        final TextView txtBalanceDrawer = (TextView) dialogPiggy.findViewById(R.id.txtBalanceDrawer);

        txtBalanceDrawer.clearFocus();
        txtBalanceDrawer.setFocusableInTouchMode(true);

        final TextView txtPettyCash = (TextView) dialogPiggy.findViewById(R.id.txtPettyCash);

        txtPettyCash.setText("$ "+String.format("%.2f", TryDouble(pettyValue)));
        txtPettyCash.clearFocus();
        txtPettyCash.setFocusableInTouchMode(true);

        // Every branch computes the same two values. The balance comes from the seven fields with
        // "$" removed, and the difference is the counted total minus that balance. Example:
        // started 100, cash sales 250, drop 0, paid out 20, petty 10, other 0, over/short 0 give a
        // balance of "320.00"; with a total of 0.00 the difference is "-320.00".
        if(txtTotal.getText().length()>1){
            if(txtStartedAmount.getText().length()>1){

                String stsTA = txtStartedAmount.getText().toString().replace("$","").trim();
                String csTA = txtCashSales.getText().toString().replace("$","").trim();
                String poTA = txtPaidOut.getText().toString().replace("$","").trim();
                String pcTA = txtPettyCash.getText().toString().replace("$","").trim();
                String otTA = txtOther.getText().toString().replace("$","").trim();
                String osTA = txtOverShort.getText().toString().replace("$","").trim();
                String dcTA = txtDropCash.getText().toString().replace("$","").trim();

                txtBalanceDrawer.setText(getBalanceDrawer(stsTA, csTA, poTA, pcTA, otTA, osTA, dcTA));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }else{
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }

        }else{
            if(txtStartedAmount.getText().length()>1){
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }else{
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }
        }

        // Recomputes both values each time the counted total changes, i.e. after every up/down
        // button press.
        txtTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Paid out and petty cash are set once above. These watchers recompute only if that text
        // changes later.
        TextWatcher TPaidOutWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        txtPaidOut.addTextChangedListener(TPaidOutWatcher);

        TextWatcher TPettyCashWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        txtPettyCash.addTextChangedListener(TPettyCashWatcher);

        TextWatcher TOtherWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        txtOther.addTextChangedListener(TOtherWatcher);

        // Second watcher on over/short. It recomputes after AddAmountFormattedSigned has rewritten
        // the text.
        txtOverShort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                txtBalanceDrawer.setText(getBalanceDrawer(txtStartedAmount.getText().toString().replace("$","").trim(),txtCashSales.getText().toString().replace("$","").trim(),txtPaidOut.getText().toString().replace("$","").trim(),txtPettyCash.getText().toString().replace("$","").trim(), txtOther.getText().toString().replace("$","").trim(), txtOverShort.getText().toString().replace("$","").trim(), txtDropCash.getText().toString().replace("$","").trim()));
                txtDifference.setText(getDifference(txtTotal.getText().toString().replace("$","").trim(),txtBalanceDrawer.getText().toString().replace("$","").trim()));
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Replaces the dismiss-only listener set in openPiggyBankDialog. The logged-in employee is
        // sent as the verifier, the cashier's toString() as the name, and main is passed along for
        // CashierPaidOut to close.
        dialogPiggy.findViewById(R.id.btnPiggyDone).setOnClickListener(view -> {

            piggyCashInsert(cashierToAssign.id,sessionManager.getEmployeeId(),cashierToAssign.cash_amount,txtPaidOut.getText().toString(),txtPettyCash.getText().toString(),
                    txtOther.getText().toString(),txtOverShort.getText().toString(),txtDifference.getText().toString(),txt100Qty.getText().toString(),
                    txt50Qty.getText().toString(),txt20Qty.getText().toString(),txt10Qty.getText().toString(),txt5Qty.getText().toString(),
                    txt1Qty.getText().toString(),txt50cQty.getText().toString(),txt25cQty.getText().toString(),txt10cQty.getText().toString(),txt5cQty.getText().toString(),
                    txt1cQty.getText().toString(),txtTotal.getText().toString(),cashierToAssign.location_cash_bank_id,cashierToAssign.toString(), main);

            // The count dialog closes right away, before the server replies. A failed save leaves
            // only a toast.
            dialogPiggy.dismiss();
        });
    }

    /**
     * Opens the amount pad in drop-cash mode with the piggy-bank button. An empty or null list
     * shows the no-cashiers toast.
     */
    public void createDropCash(ArrayList<CashierToAssign> list){
        if(list!=null && list.size()>0){
            String Action = "drawer_drop_cash";
            AssigDrawer(list, true, Action);
        } else
            Toast.makeText(context, context.getString(R.string.no_cashiers_available), Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds or removes one unit of val. It updates the quantity, the line amount and the grand
     * total, then styles the row. Amounts are parsed after removing "$"; Double.valueOf ignores
     * the leading space left in "$ 12.00".
     */
    public void addRemoveBills(TextView qty, TextView amount, TextView txtTotal, double val , boolean add, ImageView img){
        int count = 0;
        Double txtT = Double.valueOf(txtTotal.getText().toString().replace("$",""));
        // Example: $50 with quantity 2, line "$ 100.00" and total "$ 130.00" becomes quantity 3,
        // "$ 150.00" and "$ 180.00".
        if(add) {
            count = (Integer.valueOf(qty.getText().toString()) + 1);
            qty.setText(count +"");
            Double value = Double.valueOf(amount.getText().toString().replace("$",""));
            // Each step reparses the two-decimal text, so repeated 0.1 additions are rounded to
            // cents every time instead of accumulating error.
            amount.setText("$ "+String.format("%.2f",value + val ));
            txtTotal.setText("$ "+String.format("%.2f",txtT + val));
        }else if(qty == null || qty.getText().toString().equalsIgnoreCase("0")) {
            count = 0;
        }else{
            count = (Integer.valueOf(qty.getText().toString()) - 1);
            qty.setText(count +"");
            Double value = Double.valueOf(amount.getText().toString().replace("$",""));
            amount.setText("$ "+String.format("%.2f",value - val ));
            txtTotal.setText("$ "+String.format("%.2f",txtT - val));
        }

        // Rows with a positive count turn bold, and the image is tinted green for bills (val ≥ 1)
        // or yellow for coins. At zero the row goes back to normal weight with a white tint.
        if(count>0){
            amount.setTypeface(null, Typeface.BOLD);
            qty.setTypeface(null, Typeface.BOLD);
            if(img!=null) {
                if(val>=1){
                    img.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.MULTIPLY);
                }else{
                    img.setColorFilter(ContextCompat.getColor(context, R.color.yellow), PorterDuff.Mode.MULTIPLY);
                }
            }
        }else {
            amount.setTypeface(null, Typeface.NORMAL);
            qty.setTypeface(null, Typeface.NORMAL);
            if(img!=null) {
                img.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Saves the drawer count. Empty amount texts become "0", and "$" plus outer spaces are
     * removed, e.g. "$ 20.00" is sent as "20.00". Quantities go as typed. Only the exact reply
     * message "cash bank updated successful" (ignoring case) counts as success; that clears the
     * stored bank id and continues to CashierPaidOut.
     */
    public void piggyCashInsert(final String cashier_id, final String verifier_id, final String started_amount, String paid_out, String petty_cash, String other, String over_short, String difference, String bill100_qty, String bill50_qty, String bill20_qty, String bill10_qty, String bill5_qty, String bill1_qty, String c50_qty, String c25_qty, String c10_qty, String c5_qty, String c1_qty, String total_ended_cash, final String location_cash_bank_id, final String nameCashier, final Dialog mainDialog){

        String difference_def = difference;
        String paid_out_def = paid_out;
        String petty_cash_def = petty_cash;
        String other_def = other;
        String over_short_def = over_short;

        // Defaults apply only to empty strings, before "$" is stripped. Text made only of "$" or
        // spaces is not replaced.
        if(difference.length()==0){
            difference_def = "0";
        }
        if(paid_out.length()==0){
            paid_out_def = "0";
        }
        if(petty_cash.length()==0){
            petty_cash_def = "0";
        }
        if(other.length()==0){
            other_def = "0";
        }
        if(over_short.length()==0){
            over_short_def = "0";
        }

        showProgress(activity.getResources().getString(R.string.msg_cashier_cash_out));

        final Call<String> methodCall = datapointService.insertPeggyBank(sessionManager.getToken(), sessionManager.getLocationId(), cashier_id, verifier_id, started_amount, paid_out_def.replace("$","").trim(), petty_cash_def.replace("$","").trim(), other_def.replace("$","").trim(), over_short_def.replace("$","").trim(), difference_def.replace("$","").trim(), bill100_qty, bill50_qty, bill20_qty, bill10_qty, bill5_qty, bill1_qty, c50_qty, c25_qty, c10_qty, c5_qty, c1_qty, total_ended_cash.replace("$","").trim(), location_cash_bank_id);
        methodCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                if(response!=null){
                    if(response.isSuccessful()) {

                        String Message = "";

                        try {
                            JSONObject jsonRequest = new JSONObject(response.body());
                            // A body without ResponseMessage leaves Message empty, which then
                            // shows as an empty toast.
                            Message = jsonRequest.get("ResponseMessage").toString();
                        }catch (JSONException e){
                        }

                        if(Message.equalsIgnoreCase("cash bank updated successful")){

                            RemoveLocationCashId(cashier_id);

                            if (isShowedProgress()) {
                                closeProgress();
                            }
                            // total_ended_cash is passed still in "$ ..." form; CashierPaidOut
                            // puts it directly into its toast.
                            CashierPaidOut(cashier_id, nameCashier, total_ended_cash, mainDialog);

                        }else{
                            Toast.makeText(activity, Message.toString(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                if (isShowedProgress()) {
                    closeProgress();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (isShowedProgress()) {
                    closeProgress();
                }

                Toast.makeText(activity, activity.getString(R.string.cash_management_error_occurs), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores cashier bank ids in the session as comma-separated "bankId-cashierId" pairs. For
     * example, an empty store plus (7, 12) gives "7-12", and then (9, 15) gives "7-12,9-15".
     * Saving again for the same cashier appends a second pair.
     */
    public void SaveLocationCashId(String id, String idCashier){

        String local = sessionManager.getLocationCashBank();

        if(local.length()>0){
            local  = local + ","+id+"-"+idCashier;
        }else{
            local  = id+"-"+idCashier;
        }

        sessionManager.saveLocationCashBank(local);
    }

    /**
     * Finds the bank id stored for a cashier. It returns "0" when the store is empty, "" when it
     * is non-empty with no match, and the last match otherwise; "7-12,9-15" with cashier 15 gives
     * "9".
     */
    public String GetLocationCashId(String idCashier){
        String local = sessionManager.getLocationCashBank();
        String ret = "0";

        if(local.length()>0){
            String[] locals = local.split(",");
            ret = "";

            for (String loc: locals ) {
                // Entries without "-" are skipped. The second part of each split is compared with
                // the cashier id, ignoring case.
                if(loc.contains("-")){

                    String[] data = loc.split("-");

                    if(data.length>1){
                        if(data[1].equalsIgnoreCase(idCashier)){
                            ret = data[0];
                        }
                    }

                }
            }
        }

        return ret;
    }

    /**
     * Rewrites the store without the given cashier's pairs. Each kept pair is followed by a comma,
     * e.g. removing 12 from "7-12,9-15" stores "9-15,". String.split drops the trailing empty
     * piece on the next read. An empty store is left untouched.
     */
    public void RemoveLocationCashId(String idCashier){
        String local = sessionManager.getLocationCashBank();
        StringBuilder newLocal = new StringBuilder("");

        if(local.length()>0){
            String[] locals = local.split(",");

            for (String loc: locals ) {
                if(loc.contains("-")){

                    String[] locDA = loc.split("-");
                    if(!locDA[1].equalsIgnoreCase(idCashier)){
                        newLocal.append(locDA[0]).append("-").append(locDA[1]).append(",");
                    }

                }
            }

            sessionManager.saveLocationCashBank(newLocal.toString());
        }
    }

    /**
     * Opens the petty-cash list for the given cashiers. For managers an "ALL" entry is added to
     * the front of the list, which changes the list the caller passed. The dialog is shown only
     * when LoadPettyCash gets a reply; an empty or null list shows a toast instead.
     */
    public void OpenPettyCashDialog(final ArrayList<CashierToAssign> spinnerCashierArray) {

        if (spinnerCashierArray != null && spinnerCashierArray.size() > 0) {

            if(sessionManager.getManager().equalsIgnoreCase("yes")){
                spinnerCashierArray.add(0, new CashierToAssign("ALL"));
            }

            final Dialog dialog = new InteractiveDialog(activity, mDialogInteractionHandler);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_petty_cash);
            dialog.setCancelable(true);

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = (int) (size.x * 0.9);
            int screenHeight = (int) (size.y * 0.9);
            dialog.getWindow().setLayout(screenWidth, screenHeight);

            EditText edtSearchPettycash = dialog.findViewById(R.id.edtSearchPettycash);

            edtSearchPettycash.clearFocus();
            edtSearchPettycash.setFocusableInTouchMode(true);

            // Each keystroke filters the adapter that is current at that moment. Before the first
            // load there is nothing to filter.
            edtSearchPettycash.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (pettyCashAdapter != null) {
                        pettyCashAdapter.getFilter().filter(charSequence);
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Keeps the soft keyboard hidden when the dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            Button btnClose = dialog.findViewById(R.id.btnClose);

            btnClose.setOnClickListener(view -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });

            // Assigned before LoadPettyCash, whose callback sets this list's adapter.
            listPettyCash = dialog.findViewById(R.id.listPettyCash);
            Spinner spinner = dialog.findViewById(R.id.spinnerEmployee);

            ArrayAdapter<CashierToAssign> ad = new ArrayAdapter<>(context, R.layout.spinner_item, spinnerCashierArray);
            ad.setDropDownViewResource(R.layout.spinner_item_menu);
            spinner.setAdapter(ad);

            View btnNewPettycash = dialog.findViewById(R.id.btnNewPettycash);
            btnNewPettycash.setOnClickListener(view -> {
                // The "ALL" entry has no single cashier to create an entry for
                if(selectedCashier !=null && selectedCashier.complete_name.equalsIgnoreCase(context.getString(R.string.label_all))){

                }else
                    getPettyCashDetail(selectedCashier, true, dialog);
            });
            // A selection updates selectedCashier and the adapter's cashier, then filters again
            // with the current search text, so the visible list follows both the spinner and the
            // search box.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if (spinnerCashierArray.get(spinner.getSelectedItemPosition()) != null)
                        selectedCashier = spinnerCashierArray.get(spinner.getSelectedItemPosition());

                    if (pettyCashAdapter != null) {
                        pettyCashAdapter.setSelectedCashier(spinnerCashierArray.get(spinner.getSelectedItemPosition()));
                        if(!TextUtils.isEmpty(edtSearchPettycash.getText()))
                            pettyCashAdapter.getFilter().filter(edtSearchPettycash.getText().toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // Loads every petty-cash entry ("all") for the cashier at the spinner's current
            // position, which right after setup is the first entry.
            LoadPettyCash(dialog, spinnerCashierArray.get(spinner.getSelectedItemPosition()), "all");
        } else {
            Toast.makeText(context, context.getString(R.string.no_cashiers_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Form for a new petty-cash entry for one cashier. The date, time and date of service start at
     * now. Submit passes everything to savePettyCashDetail, together with the list dialog so that
     * both can be closed on success.
     */
    private void OpenPettyCashDetail(CashierToAssign cashier, final Dialog dialog_list){
        final Dialog dialog = new InteractiveDialog(activity, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_petty_cash_detail);
        dialog.setCancelable(true);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = (int) (size.x * 0.9);
        int screenHeight = (int) (size.y * 0.9);
        dialog.getWindow().setLayout(screenWidth, screenHeight);

        TextView cashier_name = dialog.findViewById(R.id.cashier_name);
        cashier_name.setText(cashier.complete_name);

        final TextView txtDate = dialog.findViewById(R.id.txtDate);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. Month and day are zero-padded, so month 3,
        // day 5 gives "-03-05".
        int calMonth = calendar.get(Calendar.MONTH) + 1;
        String strMonth = (calMonth < 10) ? "0" + calMonth : String.valueOf(calMonth);
        int calDay = calendar.get(Calendar.DAY_OF_MONTH);
        String strDay = (calDay < 10) ? "0" + calDay : String.valueOf(calDay);
        txtDate.setText(calendar.get(Calendar.YEAR) + "-" + strMonth + "-" + strDay);

        // The picker starts from the date shown. The text is split on "-" and the month turned
        // back to zero-based; the callback adds 1 again before padding.
        txtDate.setOnClickListener((v) -> {
            String dateTo = txtDate.getText().toString();
            String[] array = dateTo.split("-");
            final DatePickerDialog datePicker = new DatePickerDialog(activity, (view, year, month, day) -> {
                month++;
                String strM = (month < 10) ? "0" + month : String.valueOf(month);
                String strD = (day < 10) ? "0" + day : String.valueOf(day);
                txtDate.setText(year + "-" + strM + "-" + strD);
                txtDate.refreshDrawableState();
            }, Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

            datePicker.show();
        });

        // 12-hour text with AM/PM in the default locale, e.g. "03:15 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String currentTime = sdf.format(new Date());

        final TextView txtTime = dialog.findViewById(R.id.txtTime);

        txtTime.setText(currentTime);
        // Converts the shown 12-hour time to 24-hour to seed the picker, e.g. "03:15 PM" becomes
        // "15:15" and opens at hour 15, minute 15. Any parse error only prints.
        txtTime.setOnClickListener((v) -> {
            try {
                SimpleDateFormat dt = new SimpleDateFormat("hh:mm a");
                SimpleDateFormat splitTime = new SimpleDateFormat("HH:mm");
                String strTime = splitTime.format(dt.parse(txtTime.getText().toString()));
                String[] array = strTime.split(" ")[0].split(":");
                CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(activity, (view, hourOfDay, minute1) -> {
                    try {
                        SimpleDateFormat dialogFormatTime = new SimpleDateFormat("hh");
                        // The picked hour is parsed with pattern "hh" and formatted with it again,
                        // giving a 12-hour value. AM/PM comes from the picker's hour, using
                        // getHour from API 23 and getCurrentHour before that; hour 15, minute 7
                        // shows "03:07 PM".
                        txtTime.setText((dialogFormatTime.format(dialogFormatTime.parse(hourOfDay + ""))) + ":" + ((minute1 < 10) ? "0" + minute1 : String.valueOf(minute1)) + " " + (((Build.VERSION.SDK_INT >= 23) ? view.getHour() < 12 : view.getCurrentHour() < 12) ? "AM" : "PM"));
                        txtTime.refreshDrawableState();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }, Integer.parseInt(array[0]), Integer.parseInt(array[1]), false, 1);
                timePickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same date-picker handling as txtDate. The field is given today's date before the dialog
        // shows, so there are three parts to split.
        final TextView txtDateOfService = dialog.findViewById(R.id.txtDateOfService);
        txtDateOfService.setOnClickListener((v) -> {
            String dateTo = txtDateOfService.getText().toString();
            String[] array = dateTo.split("-");
            final DatePickerDialog datePicker = new DatePickerDialog(activity, (view, year, month, day) -> {
                month++;
                txtDateOfService.setText(year + "-" + ((month < 10) ? "0" + month : String.valueOf(month)) + "-" + ((day < 10) ? "0" + day : String.valueOf(day)));
                txtDateOfService.refreshDrawableState();
            }, Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));

            datePicker.show();
        });

        Spinner spinnerType = (Spinner) dialog.findViewById(R.id.spinnerType);
        ArrayAdapter<String> adapterRange = new ArrayAdapter<>(context, R.layout.spinner_item, activity.getResources().getStringArray(R.array.petty_cash_types));
        adapterRange.setDropDownViewResource(R.layout.spinner_item_menu);
        spinnerType.setAdapter(adapterRange);

        Spinner spinnerTypeWithdrawal = (Spinner) dialog.findViewById(R.id.spinnerTypeWithdrawal);
        ArrayAdapter<String> adapterRangeWithdrawal = new ArrayAdapter<>(context, R.layout.spinner_item, activity.getResources().getStringArray(R.array.petty_cash_types_withdrawal));
        adapterRangeWithdrawal.setDropDownViewResource(R.layout.spinner_item_menu);
        spinnerTypeWithdrawal.setAdapter(adapterRangeWithdrawal);

        final EditText edtAmount = (EditText) dialog.findViewById(R.id.edtAmount);
        final EditText edtReason = (EditText) dialog.findViewById(R.id.edtReason);

        final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);

        // Only recolors the submit button: white on orange once amount and reason are both
        // non-empty, gray otherwise. The button stays clickable, and savePettyCashDetail does the
        // actual checks.
        Runnable enableSubmitButton = () -> {
            if(!TextUtils.isEmpty(edtAmount.getText())
                    && !TextUtils.isEmpty(edtReason.getText())){
                btnSubmit.setTextColor(Color.WHITE);
                btnSubmit.setBackgroundColor(activity.getResources().getColor(R.color.orange));
            }else{
                btnSubmit.setTextColor(activity.getResources().getColor(R.color.light_gray));
                btnSubmit.setBackgroundColor(activity.getResources().getColor(R.color.gray_pressed));
            }
        };

        edtReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enableSubmitButton.run();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reformats the amount as cents before the color check reads it.
                AddAmountFormatted(edtAmount,s);
                enableSubmitButton.run();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnSubmit.setOnClickListener(view -> {
            // Disables submit for one second so that a quick double tap sends only one entry.
            ColdDownButton(btnSubmit, 1000);
            // The withdrawal label is lower-cased with spaces turned into "_", so a label "Petty
            // Cash" would match the "petty_cash" check in savePettyCashDetail.
            savePettyCashDetail(cashier, "", spinnerType.getSelectedItem().toString(),
                    "", "", "", txtDate.getText().toString(), txtTime.getText().toString(), edtAmount.getText().toString(),
                    edtReason.getText().toString(), "", "", txtDateOfService.getText().toString(), "", "", "", dialog, dialog_list, spinnerTypeWithdrawal.getSelectedItem().toString().toLowerCase().replace(" ","_"));
        });

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // The created-by and created-on rows are hidden because this form only makes new entries.
        dialog.findViewById(R.id.layoutCreatedBy).setVisibility(View.GONE);
        dialog.findViewById(R.id.layoutCreatedOn).setVisibility(View.GONE);

        txtDateOfService.setText(calendar.get(Calendar.YEAR) + "-" + strMonth + "-" + strDay);

        dialog.show();
    }

    /**
     * Fetches petty-cash entries and fills listPettyCash, then shows the dialog. Managers see
     * every entry. Other users see only entries whose name carries the given cashier's emp_id. If
     * the request fails outright, the dialog is never shown.
     */
    private void LoadPettyCash(Dialog dialog, CashierToAssign cashierToAssign, String param) {

        try {
            showProgress(activity.getResources().getString(R.string.getting_petty_cash));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<ArrayResponse<PettyCash>> listmethodCall = datapointService.getPettyCash(sessionManager.getLocationId(), sessionManager.getAPIToken(), param);
        // A new list per call, so entries from an earlier load are never mixed in.
        ArrayList<PettyCash> filterPettyCashes = new ArrayList<>();

        listmethodCall.enqueue(new Callback<ArrayResponse<PettyCash>>() {
            @Override
            public void onResponse(Call<ArrayResponse<PettyCash>> call, Response<ArrayResponse<PettyCash>> response) {
                Utils.getResponseTime(response, context);
                try {
                    // The progress is closed before the reply is inspected, whether or not the
                    // call succeeded.
                    closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response.isSuccessful()) {
                    ArrayResponse<PettyCash> results = response.body();
                    if (results.getResponseCode() == 1) {
                        pettyCashes = results.getData();

                        if (pettyCashes != null) {
                            String level = "";
                            JSONArray jsonResult;
                            try {
                                jsonResult = new JSONArray(sessionManager.getPosition());
                                JSONObject jResult = jsonResult.getJSONObject(0);
                                level = jResult.getString("position");
                            } catch (JSONException e) {
                            }

                            if (sessionManager.getManager().equalsIgnoreCase("yes")) {
                                pettyCashAdapter = new PettyCashAdapter(pettyCashes, activity);
                                listPettyCash.setAdapter(pettyCashAdapter);
                            } else {
                                // Entry names carry the employee id between ':' and ')'
                                for (PettyCash pettyCash : pettyCashes) {
                                    String nameItem = pettyCash.getName();
                                    if (nameItem.contains(":") && nameItem.contains(")")) {
                                        // Takes the text between the first ':' and the first ')',
                                        // trims it, and compares it with emp_id ignoring case;
                                        // e.g. a name ending in "(ID: 42)" matches emp_id "42".
                                        String idNewVal = nameItem.substring(nameItem.indexOf(":") + 1, nameItem.indexOf(")"));
                                        String employee_id = cashierToAssign.emp_id;
                                        if (idNewVal != null && employee_id != null && idNewVal.trim().equalsIgnoreCase(employee_id.trim())) {
                                            filterPettyCashes.add(pettyCash);
                                        }
                                    }
                                }
                                pettyCashAdapter = new PettyCashAdapter(filterPettyCashes, activity);
                                listPettyCash.setAdapter(pettyCashAdapter);
                            }

                            listPettyCash.setLayoutManager(new LinearLayoutManager(activity));
                            listPettyCash.setVisibility(View.VISIBLE);
                        }
                        // For response code 1 the dialog is shown even when no list came back.
                        dialog.show();
                    }else{
                        // Any other response code shows the "no records" label instead of the
                        // list.
                        dialog.findViewById(R.id.txtLabelNoregisters).setVisibility(View.VISIBLE);
                        dialog.show();
                    }

                }else{
                    dialog.show();
                    listPettyCash.setVisibility(View.GONE);
                    dialog.findViewById(R.id.txtLabelNoregisters).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayResponse<PettyCash>> call, Throwable t) {
                try {
                    closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * When is_new is true, it opens the empty entry form. Otherwise it requests details for the
     * cashier's emp_id and shows the server message when the response code is not 1.
     */
    private void getPettyCashDetail(CashierToAssign cashierToAssign, boolean is_new, final Dialog dialog_list) {

        if (is_new) {
            OpenPettyCashDetail(cashierToAssign, dialog_list);
        } else {

            try {
                showProgress(activity.getResources().getString(R.string.getting_petty_cash_details));
            } catch (Exception e) {
                e.printStackTrace();
            }

            showProgress(activity.getResources().getString(R.string.msg_cashier_petty_cash));

            Call<ObjectResponse<PettyCashDetail>> listmethodCall = datapointService.getPettyCashDetails(sessionManager.getLocationId(), sessionManager.getAPIToken(), cashierToAssign.emp_id);
            listmethodCall.enqueue(new Callback<ObjectResponse<PettyCashDetail>>() {
                @Override
                public void onResponse(Call<ObjectResponse<PettyCashDetail>> call, Response<ObjectResponse<PettyCashDetail>> response) {
                    Utils.getResponseTime(response, context);
                    if (response.isSuccessful()) {
                        ObjectResponse<PettyCashDetail> results = response.body();
                        if (results.getResponseCode() == 1) {

                            if (isShowedProgress()) {
                                closeProgress();
                            }

                        } else {
                            if (isShowedProgress()) {
                                closeProgress();
                            }
                            Toast.makeText(activity, results.getResponseMessage(), Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ObjectResponse<PettyCashDetail>> call, Throwable t) {
                    try {
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Checks the entry and then posts it. The first empty field among cashier id, date, time,
     * amount, reason and date of service gets a toast, and nothing is sent. On a successful post
     * it closes both dialogs and records the movement through AssignDrawerManager.
     */
    private void savePettyCashDetail(final CashierToAssign selectedCashier,
                                     final String id,
                                     String type,
                                     String control,
                                     String digital_image_name,
                                     String digital_image_delete,
                                     String date,
                                     String time,
                                     final String amount,
                                     String reason,
                                     String company,
                                     String company_tax_id,
                                     String date_of_service,
                                     String invoice_number,
                                     String source,
                                     String image,
                                     final Dialog dialog,
                                     final Dialog dialog_list,
                                     String withdrawalType) {

        if (selectedCashier.id == null || selectedCashier.id.equalsIgnoreCase("")) {
            Toast.makeText(context, activity.getString(R.string.please_enter) + activity.getString(R.string.label_employee), Toast.LENGTH_SHORT).show();
        } else if (date == null || date.equalsIgnoreCase("")) {
            Toast.makeText(context, activity.getString(R.string.please_enter) + activity.getString(R.string.label_date), Toast.LENGTH_SHORT).show();
        } else if (time == null || time.equalsIgnoreCase("")) {
            Toast.makeText(context, activity.getString(R.string.please_enter) + activity.getString(R.string.label_time_t), Toast.LENGTH_SHORT).show();
        } else if (amount == null || amount.equalsIgnoreCase("")) {
            Toast.makeText(context, activity.getString(R.string.please_enter) + activity.getString(R.string.label_amount), Toast.LENGTH_SHORT).show();
        } else if (reason == null || reason.equalsIgnoreCase("")) {
            Toast.makeText(context, activity.getString(R.string.please_enter_reason), Toast.LENGTH_SHORT).show();
        } else if (date_of_service == null || date_of_service.equalsIgnoreCase("")) {
            Toast.makeText(context, activity.getString(R.string.please_enter) + activity.getString(R.string.date_of_service), Toast.LENGTH_SHORT).show();

        } else{

            // "drawer_cash_out" shows the paid-out progress text. Every other type shows the
            // petty-cash text.
            if (withdrawalType.equalsIgnoreCase("drawer_cash_out")) {
                showProgress(activity.getResources().getString(R.string.msg_cashier_paid_out));
            }
            else {
                showProgress(activity.getResources().getString(R.string.msg_cashier_petty_cash));
            }

            final Call<BaseResponse> methodCall = datapointService.insertPettyCashEntry(sessionManager.getLocationId(), sessionManager.getAPIToken(), selectedCashier.id,
                    id, type, control, digital_image_name, digital_image_delete, date, time,
                    amount, reason, company, company_tax_id, date_of_service, invoice_number, source,
                    image, withdrawalType);

            methodCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Utils.getResponseTime(response, context);

                    if (response.isSuccessful()) {

                        if (dialog.isShowing())
                            dialog.dismiss();

                        if (dialog_list.isShowing())
                            dialog_list.dismiss();

                        if (isShowedProgress()) {
                            closeProgress();
                        }

                        // "petty_cash" is recorded as petty cash; every other withdrawal type is
                        // recorded as "drawer_paid_out". amount is the formatted text from the
                        // form, e.g. "12.50".
                        if (withdrawalType.equalsIgnoreCase("petty_cash")) {
                            AssignDrawerManager(amount, "petty_cash", selectedCashier);
                        }
                        else {
                            AssignDrawerManager(amount, "drawer_paid_out", selectedCashier);
                        }

                    } else {
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (isShowedProgress()) {
                        closeProgress();
                    }
                }
            });

            if (isShowedProgress()) {
                closeProgress();
            }
        }
    }

    /**
     * Counted total minus drawer balance, formatted with grouping and two decimals. Empty inputs
     * count as 0, and commas are removed from the balance because getBalanceDrawer writes grouped
     * text. Example: total "180.00" and balance "1,320.00" give "-1,140.00".
     */
    private String getDifference(String amountTotal, String balanceTotal){
        String value = amountTotal;
        String value2 = balanceTotal;

        double dblVal = 0;
        double dblBal = 0;

        if(value.length()>0){
            dblVal = TryDouble(value);
        }

        if(value2.length()>0){
            dblBal = TryDouble(value2.replace(",",""));
        }

        double dblRet = dblVal - dblBal;
        String ret;

        // Negative results are formatted from their absolute value with "-" added in front.
        if(dblRet<0){
            ret = "-"+String.format("%1$,.2f", dblRet * -1);
        }else{
            ret = String.format("%1$,.2f", dblRet);
        }

        return ret;
    }

    /**
     * Drawer balance = started + cash sales + drop cash − paid out − petty cash − other −
     * over/short. Each input is a plain number string; empty or unparsable ones count as 0.
     * Example: 100 + 250 + 0 − 20 − 10 − 0 − 0 gives "320.00".
     */
    private String getBalanceDrawer(String startedAmount, String cashSales, String paidOut, String pettyCash, String Other, String overShort, String dropCash){

        double cs = 0;
        double stsA = 0;
        double pc = 0;
        double po = 0;
        double ot = 0;
        double os = 0;
        double dc = 0;

        if(cashSales.length()>0){
            cs = TryDouble(cashSales);
        }

        if(startedAmount.length()>0){
            stsA = TryDouble(startedAmount);
        }

        if(pettyCash.length()>0){
            pc = TryDouble(pettyCash);
        }

        if(paidOut.length()>0){
            po = TryDouble(paidOut);
        }

        if(Other.length()>0){
            // Spaces are removed so that signed text parses. "- $ 5.00" arrives as "-  5.00" after
            // "$" is stripped, becomes "-5.00", and subtracting −5 adds 5 to the balance.
            ot = TryDouble(Other.replace(" ",""));
        }

        if(overShort.length()>0){
            os = TryDouble(overShort.replace(" ",""));
        }

        if(dropCash.length()>0){
            dc = TryDouble(dropCash);
        }

        double dblRet = stsA + cs + dc - po - pc - ot - os;
        String ret;

        if(dblRet<0){
            ret = "-"+String.format("%1$,.2f", dblRet * -1);
        }else{
            // The result is grouped, e.g. 1320 gives "1,320.00", so it cannot be fed back to
            // TryDouble unless the comma is removed.
            ret = String.format("%1$,.2f", dblRet);
        }


        return  ret;
    }

    /**
     * Parses a double and returns 0 for any failure, including null, empty or grouped text.
     * Double.valueOf ignores leading and trailing whitespace.
     */
    private double TryDouble(String txt){

        double tryDb = 0;

        try{
            tryDb = Double.valueOf(txt);
        }catch (Exception e){
            tryDb = 0;
        }

        return tryDb;
    }

    /**
     * Treats every digit typed as cents, shifting earlier digits left. With the field at "0.00",
     * typing 5 gives "0.005", which becomes "0005" and is shown as "0.05"; typing 2 then gives
     * "0.52". A backspace from "0.52" leaves "0.5", which is shown as "0.05".
     */
    private void AddAmountFormatted(EditText edit, CharSequence s){

        if(s.toString().length()<=7 && isEditable){

            String ts = s.toString();

            if(s.toString().contains(".")){
                ts = s.toString().replace(".","");
            }

            Double value = TryDouble(ts)*.01;
            // Cleared before setText. The setText fires this method again, and that nested call
            // only sets the flag back to true.
            isEditable=false;

            NumberFormat n = new DecimalFormat("##0.00");

            edit.setText(n.format(value));
            edit.setSelection(edit.getText().toString().length());


        }else if(s.toString().length()>7 && isEditable){

            String ts2 = s.toString();

            if(s.toString().contains(".")){
                // The substring bound uses the length before the dot was removed. With exactly one
                // dot every digit is kept, e.g. "12345.678" becomes "12345678" and shows
                // "123456.78".
                ts2 = s.toString().replace(".","").substring(0,(s.toString().length()-1));
            }

            Double value = TryDouble(ts2)*.01;
            isEditable=false;

            NumberFormat n = new DecimalFormat("##0.00");

            edit.setText(n.format(value));
            edit.setSelection(edit.getText().toString().length());


        }else{
            isEditable=true;

        }
    }

    /**
     * Signed cents formatter for the over/short and other fields. It strips "-", "." and "$",
     * reads the digits as cents, and writes "$ x" or "- $ x". The sign comes from the dash count:
     * one dash means negative, two means positive again. Text without any digit is left unchanged.
     */
    private void AddAmountFormattedSigned(EditText edit, CharSequence s){

        if(s.toString().contains("-")){

            // Example: "$ 0.05" plus a typed "-" gives one dash and becomes "- $ 0.05". Typing
            // another "-" gives two dashes and returns to "$ 0.05".
            if(s.toString().indexOf('-') != s.toString().lastIndexOf('-')){
                isMinus=false;
            }else{
                isMinus=true;
            }

            s = s.toString().replace("-","");

        }else{
            isMinus=false;
        }

        if(s.toString().contains(".")){
            s = s.toString().replace(".","");
        }

        if(s.toString().contains("$")){
            s = s.toString().replace("$","");
        }

        // Checked after stripping, so an entry like "- $ " with no digits is left as the user
        // typed it.
        if(s.toString().trim().matches(".*\\d+.*")){

            if(s.toString().length()<=7 && isEditable){

                Double value = TryDouble(s.toString())*.01;
                isEditable=false;

                NumberFormat n = new DecimalFormat("##0.00");

                // A zero value is always shown without a sign. The isMinus value set here is
                // recomputed from the text on the next call.
                if(isMinus && value>0){
                    edit.setText("- $ "+n.format(value));
                    isMinus = false;
                }else{
                    edit.setText("$ "+n.format(value));
                    isMinus = true;
                }

                edit.setSelection(edit.getText().toString().length());


            }else if(s.toString().length()>7 && isEditable){


                Double value = TryDouble(s.toString())*.01;
                isEditable=false;

                NumberFormat n = new DecimalFormat("##0.00");

                if(isMinus && value>0){
                    edit.setText("- $ "+n.format(value));
                    isMinus = false;
                }else{
                    edit.setText("$ "+n.format(value));
                    isMinus = true;
                }

                edit.setSelection(edit.getText().toString().length());


            }else{
                // Reached by the nested call that setText triggers. It re-arms formatting and
                // keeps the cursor at the end.
                isEditable=true;
                edit.setSelection(edit.getText().toString().length());

            }
        }
    }

    /**
     * Shows the host's progress dialog. Only MainActivity and MenuActivity hosts are handled; any
     * other host, including a subclass with a different simple name, shows nothing.
     */
    private void showProgress(String progressMSG) {
        switch (activity.getClass().getSimpleName()) {
            case "MainActivity":
                ((MainActivity) activity).showProgressDialogFragment(progressMSG);
                break;
            case "MenuActivity":
                ((MenuActivity) activity).showProgressDialogFragment(progressMSG);
                break;
        }
    }

    /**
     * Returns false for any host other than MainActivity or MenuActivity, so the guarded
     * closeProgress calls are skipped there.
     */
    private boolean isShowedProgress() {
        switch (activity.getClass().getSimpleName()) {
            case "MainActivity":
                return ((MainActivity) activity).isProgressShowing();
            case "MenuActivity":
                return ((MenuActivity) activity).isProgressShowing();
        }
        return false;
    }

    /**
     * Closes the host's progress dialog; any other host is ignored.
     */
    private void closeProgress() {
        switch (activity.getClass().getSimpleName()) {
            case "MainActivity":
                ((MainActivity) activity).closeProgressDialog();
                break;
            case "MenuActivity":
                ((MenuActivity) activity).closeProgressDialog();
                break;
        }
    }

    /**
     * Disables the button and re-enables it after the given delay. The Timer runs on its own
     * thread, so the change is posted through runOnUiThread, since views may only be changed on
     * the UI thread.
     */
    private void ColdDownButton(final Button btn, int miliseconds){
        btn.setEnabled(false);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> btn.setEnabled(true));
            }
        }, miliseconds);
    }

    /**
     * After a petty-cash or paid-out movement, refreshes both totals on the server in order.
     * "update_petty_cash" is sent first, and "update_paidout" follows whenever the first gets any
     * HTTP reply. The returned "PettyCash" and "PaidOut" values go into pettyResult and
     * paidResult. For any other action both calls are built but never sent.
     */
    private void UpdateMovement(final String action, final CashierToAssign cashier){

        final Call<String> methodCallPettyCash;
        Call<String> methodCallPaidOut = datapointService.getDrawerInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(), cashier.id, cashier.location_cash_bank_id, "update_paidout");
        methodCallPettyCash = datapointService.getDrawerInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(), cashier.id, cashier.location_cash_bank_id, "update_petty_cash");

        switch (action){
            case "petty_cash":{

                methodCallPettyCash.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, context);
                        if(response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                pettyResult = jsonObject.getString("PettyCash");
                            } catch (JSONException e) {
                            }
                        }else{
                            if (isShowedProgress()) {
                                closeProgress();
                            }
                        }

                        // Enqueued even when the first reply was not successful. Only a transport
                        // failure of the first call stops the second.
                        methodCallPaidOut.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, context);
                                if(response.isSuccessful()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        paidResult = jsonObject.getString("PaidOut");
                                    } catch (JSONException e) {
                                        e.toString();
                                    }
                                }else{
                                    if (isShowedProgress()) {
                                        closeProgress();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (isShowedProgress()) {
                                    closeProgress();
                                }
                            }
                        });
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    }
                });

                break;
            }
            // Same two-step refresh as the petty-cash case.
            case "drawer_paid_out":{


                methodCallPettyCash.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, context);
                        if(response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                pettyResult = jsonObject.getString("PettyCash");
                            } catch (JSONException e) {
                            }
                        }else{
                            if (isShowedProgress()) {
                                closeProgress();
                            }
                        }

                        methodCallPaidOut.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, context);
                                if(response.isSuccessful()) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        paidResult = jsonObject.getString("PaidOut");
                                    } catch (JSONException e) {
                                        e.toString();
                                    }
                                }else{
                                    if (isShowedProgress()) {
                                        closeProgress();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (isShowedProgress()) {
                                    closeProgress();
                                }
                            }
                        });
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (isShowedProgress()) {
                            closeProgress();
                        }
                    }
                });

                break;
            }
        }
    }
}
