/*
 * A dialog fragment that shows the ticket currently open in the host MenuActivity and lets the
 * user edit, update, reopen or cancel it. onCreateView obtains the session and the Retrofit
 * service and then calls init, which fills the form from MenuActivity's public fields and hides
 * rows by SoftPoint type (Retail or Restaurant). The update button's listener is built from this
 * fragment and the same views that handleTicketInfoClick takes. handleTicketInfoClick may first
 * ask for a manager PIN, then saveUpdateTicket builds a GET URL and sends it through callDPAPI.
 * Cancel goes through a confirmation dialog to cancelCheck, which on success returns to
 * MainActivity and finishes the host.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.InAppTranslationHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.Employee;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TicketInfoFragment  extends DialogFragment {

    /**
     * Assigned in onCreateView before init runs. It supplies the SoftPoint type, permissions,
     * token, location, terminal and employee ids read throughout this class.
     */
    private SessionManager sessionManager;

    /**
     * Retrofit interface created in onCreateView. It serves both the cancel request and the update
     * request, so neither can run before the view has been created.
     */
    private DatapointService datapointService;

    /**
     * Set to true on the first finger-up touch on the employee spinner and never reset in this
     * class. Together with a session manager value of "no", it makes handleTicketInfoClick require
     * a manager PIN before saving.
     */
    private boolean requireManageSync=false;

    private Handler mDialogInteractionHandler;

    /**
     * Log tag used for the manager PIN results and the masked request URL.
     */
    private String TAG=TicketInfoFragment.class.getSimpleName();

    /** Used by the system when it recreates the fragment; no interaction handler is set then. */
    public TicketInfoFragment(){
        super();
    }

    /**
     * The handler gets an empty message 0 each time the dialog window is touched. It may be
     * null after the system recreates the fragment, in which case touches are not reported.
     */
    public TicketInfoFragment(Handler mDialogInteractionHandler){
        super();
        this.mDialogInteractionHandler=mDialogInteractionHandler;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull  LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The title feature has to be requested before the dialog's content is attached, which is
        // why this happens here rather than in onResume.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = inflater.inflate(R.layout.dialog_ticket_info, container, false);

        // Must be set before init, because init reads the SoftPoint type from it almost
        // immediately.
        sessionManager = SessionManager.getInstance(getContext());

        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        // init reads sessionManager, so it must run after the line that assigns it.
        init(dialogView);

        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        /**Notify the interaction handler whenever the dialog is touched. */
        getDialog().getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> {
            if (mDialogInteractionHandler != null) mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });
        // On phones, only the high, xhigh, xxhigh, 560 and xxxhigh densities get an explicit size,
        // and both branches set the same size; other densities keep the default dialog layout. The
        // width is nine tenths of the screen, computed with integer division first: a 1080 px
        // screen gives (1080/10)*9 = 972, and 1085 px also gives 108*9 = 972.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int densityDpi = displayMetrics.densityDpi;
            if (densityDpi == DisplayMetrics.DENSITY_HIGH || densityDpi == DisplayMetrics.DENSITY_XHIGH || densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
                getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth()/10)*9, getMenuActivity().getScreenHeight());
            } else if (densityDpi == DisplayMetrics.DENSITY_560 || densityDpi == DisplayMetrics.DENSITY_XXXHIGH) {
                getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth()/10)*9, getMenuActivity().getScreenHeight());
            }
        } else {
            // On tablets, only an undefined or portrait orientation is resized; landscape keeps
            // the default window layout.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
                getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth()/10)*9, getMenuActivity().getScreenHeight());
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth()/10)*9, getMenuActivity().getScreenHeight());
            }
        }
        // Keeps the soft keyboard closed when the dialog appears, even though it contains editable
        // fields.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**Hides the soft keyboard for the given window.*/
    public void hideKeyboard(IBinder windowToken) {
        // Called by the cover field's Done action so that the keyboard closes without leaving the
        // dialog.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }
    /**
     * Fills every field from the host MenuActivity, then sets visibility and enabled state by
     * SoftPoint type and ticket status, and wires the listeners. The listeners write values back
     * into the host's fields, so the host and the dialog share one copy of the ticket state.
     */
    private void init(View dialogTicketInfoView) {

        EditText txtId = dialogTicketInfoView.findViewById(R.id.txtTicketId);
        EditText txtOrderStatus = dialogTicketInfoView.findViewById(R.id.txtOrderStatus);
        Spinner spinner = (Spinner) dialogTicketInfoView.findViewById(R.id.spinnerEmployee);
        final EditText txtClientFirstName = (EditText) dialogTicketInfoView.findViewById(R.id.txtClientFirst);
        final EditText txtClientLastName = (EditText) dialogTicketInfoView.findViewById(R.id.txtClientLast);
        EditText txtOpenAt = (EditText) dialogTicketInfoView.findViewById(R.id.txtOpenAt);
        EditText txtClosedAt = (EditText) dialogTicketInfoView.findViewById(R.id.txtClosedAt);
        final EditText txtNotes = (EditText) dialogTicketInfoView.findViewById(R.id.txtNotes);
        final EditText txtCover = (EditText) dialogTicketInfoView.findViewById(R.id.txtCover);
        EditText txtDemographic = (EditText) dialogTicketInfoView.findViewById(R.id.txtDemographic);
        final Spinner sourceBuisnessSpinner = (Spinner) dialogTicketInfoView.findViewById(R.id.sourceBuisnessSpinner);
        final TextView txtOrderType = (TextView) dialogTicketInfoView.findViewById(R.id.txtOrderType);
        TextView labelEmployee = (TextView) dialogTicketInfoView.findViewById(R.id.labelEmployee);
        final EditText emp_name= (EditText) dialogTicketInfoView.findViewById(R.id.txtEmployee);

        // Only the Done action is consumed, and it closes the keyboard; any other editor action
        // returns false and falls back to default handling.
        txtCover.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(txtCover.getWindowToken());
                return true;
            }
            return false;
        });

        if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
            spinner.setBackgroundResource(R.drawable.apptheme_edit_text_holo_light_orange);
        } else {
            spinner.setBackgroundResource(R.drawable.apptheme_spinner_background_holo_light);
        }

        txtId.setText(getMenuActivity().mTicket);
        txtId.setEnabled(false);

        String status = getMenuActivity().status;
        // A resource id of 0 means the status has no translation, so the raw status text from the
        // host is shown.
        int statusResourceId = InAppTranslationHelper.getStatusResourceId(status);
        if(statusResourceId != 0){
            status = getResources().getString(statusResourceId);
        }
        txtOrderStatus.setText(status);
        txtOrderStatus.setEnabled(false);


        String full_name = getMenuActivity().client;

        String clientFirstName=getMenuActivity().clientFirstName;
        String clientLastName=getMenuActivity().clientLastName;


        // Uses the separate first and last names when at least one of them is non-empty and is not
        // the literal text "null", compared case-insensitively. Both names are then copied as they
        // are, so the other one may still be empty or "null".
        if ((!TextUtils.isEmpty(getMenuActivity().clientFirstName) &&
                !getMenuActivity().clientFirstName.equalsIgnoreCase("null"))
                ||
                (!TextUtils.isEmpty(getMenuActivity().clientLastName) &&
                !getMenuActivity().clientLastName.equalsIgnoreCase("null"))
        ) {
            if ((getMenuActivity().clientFirstName != null &&
                    !getMenuActivity().clientFirstName.equalsIgnoreCase(""))
                    ||
                    (getMenuActivity().clientLastName != null
                            && !getMenuActivity().clientLastName.equalsIgnoreCase(""))) {
                txtClientFirstName.setText(getMenuActivity().clientFirstName);
                txtClientLastName.setText(getMenuActivity().clientLastName);
            } else {
                txtClientFirstName.setText(getString(R.string.label_no));
                txtClientLastName.setText(getString(R.string.label_client_1));
            }
        } else {
            // Otherwise the combined clientName is split on '+': "Jane + Doe" yields first "Jane"
            // and last "Doe" after trimming. A plain "+" splits into an empty array, and the check
            // below keeps "+" itself out of the first-name field.
            String[] nameArray = getMenuActivity().clientName.split("\\+");
            if (nameArray != null && nameArray.length > 1) {
                txtClientFirstName.setText(nameArray[0].trim());
                txtClientLastName.setText(nameArray[1].trim());
            } else {
                if (!getMenuActivity().clientName.trim().equalsIgnoreCase("+"))
                    txtClientFirstName.setText(getMenuActivity().clientName);
            }
        }

        // Only restaurants show covers and source of business. The spinner is preselected by a
        // case-insensitive match with the host's sourceOfBusiness; when nothing matches, it stays
        // on position 0.
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            // The cover text is set before the text watcher is attached further down, so this
            // prefill does not pass through the 1 to 25 clamp.
            txtCover.setText(getMenuActivity().guestCount);

            ArrayAdapter dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getResources().getStringArray(R.array.source_of_business));
            dataAdapter.setDropDownViewResource(R.layout.spinner_item_menu);

            sourceBuisnessSpinner.setAdapter(dataAdapter);

            if (!TextUtils.isEmpty(getMenuActivity().sourceOfBusiness)) {
                String[] busTypes = getResources().getStringArray(R.array.source_of_business);
                for (int i = 0; i < busTypes.length; i++) {
                    if (busTypes[i].equalsIgnoreCase(getMenuActivity().sourceOfBusiness)) {
                        sourceBuisnessSpinner.setSelection(i);
                        break;
                    }
                }
            }

        } else {
            // Every other SoftPoint type hides the covers, source of business, order status and
            // order type rows.
            dialogTicketInfoView.findViewById(R.id.layoutCovers).setVisibility(View.GONE);
            dialogTicketInfoView.findViewById(R.id.layoutSourceBusiness).setVisibility(View.GONE);
            dialogTicketInfoView.findViewById(R.id.layoutOrderStatus).setVisibility(View.GONE);
            dialogTicketInfoView.findViewById(R.id.layoutOrderType).setVisibility(View.GONE);
        }

        // A closed or cancelled ticket is compared against the localized status strings,
        // case-insensitively, and its editable fields are locked.
        if (getMenuActivity().status != null && (getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_closed))|| getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_cancelled)))) {
            txtOrderStatus.setEnabled(false);
            txtCover.setEnabled(false);
            sourceBuisnessSpinner.setEnabled(false);
            txtDemographic.setEnabled(false);
            txtNotes.setEnabled(false);
        }

        // Makes sure the logged-in employee is in the host's employee list, matching on emp_id.
        // When the employee is missing, a new Employee built from the session is appended to the
        // shared list itself, so the next time the dialog opens the employee is found and is not
        // added again.
        boolean employeeInList = false;

        for(Employee emp: getMenuActivity().employees){
            if(emp.getEmp_id().equals(sessionManager.getEmployeeId())){
                employeeInList = true;
                break;
            }
        }

        if (!employeeInList || getMenuActivity().employees == null || getMenuActivity().employees.size() == 0) {
            Employee employee = new Employee();
            employee.setName(sessionManager.getLoginEmployee());
            employee.setEmp_id(sessionManager.getEmployeeId());
            employee.setEmployee_id(sessionManager.getEmpId());
            getMenuActivity().employees.add(employee);
        }

        // The adapter is backed by the host's list, so a spinner position is also an index into
        // employees; both onItemSelected and saveUpdateTicket rely on this.
        ArrayAdapter dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getMenuActivity().employees);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
        spinner.setAdapter(dataAdapter);

        // Only open or partial tickets allow the server to be reassigned. A null status leaves the
        // spinner enabled.
        if (getMenuActivity().status != null && !getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_open)) && !getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_partial))) {
            labelEmployee.setText(getString(R.string.label_employee));
            spinner.setEnabled(false);
        }
        // The touch listener only records that the server may have been changed; it does not block
        // the spinner.
        spinner.setOnTouchListener(spinnerOnTouch);

        LinearLayout layoutVisualStatus = (LinearLayout) dialogTicketInfoView.findViewById(R.id.layoutVisualStatus);

        // Position 0 of this array has a special meaning in saveUpdateTicket: it keeps the host's
        // current visual_status instead of sending the array entry.
        final String[] visualStatusArray = getResources().getStringArray(R.array.visual_status);

        final Spinner visualStatusSpinner = (Spinner) dialogTicketInfoView.findViewById(R.id.visualStatusSpinner);
        ArrayAdapter visualStatusAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, visualStatusArray);
        visualStatusAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
        visualStatusSpinner.setAdapter(visualStatusAdapter);

        // The preselection uses an exact, case-sensitive match, unlike the case-insensitive match
        // used for source of business.
        if (!TextUtils.isEmpty(getMenuActivity().visual_status)) {
            for (int i = 0; i < visualStatusArray.length; i++) {
                if (visualStatusArray[i].equals(getMenuActivity().visual_status)) {
                    visualStatusSpinner.setSelection(i);
                    break;
                }
            }
        }

        String type_of_order = getMenuActivity().type_of_order;
        // Orders of type "fast" hide the visual status row; the spinner still exists and stays at
        // its selection.
        if (getMenuActivity().type_of_order != null) {
            if (getMenuActivity().type_of_order.equalsIgnoreCase("fast")) {
                layoutVisualStatus.setVisibility(View.GONE);
            }
        }

        // Retail tickets never allow server reassignment; further down, the spinner is also hidden
        // for Retail.
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
            spinner.setEnabled(false);
        }

        ArrayList<Employee> list = getMenuActivity().employees;
        String id = getMenuActivity().mEmployeeID;
        // The preselection matches the host's mEmployeeID against getEmployee_id, while the
        // logged-in check above and the save below use getEmp_id; the two id fields are not
        // interchangeable. If nothing matches, the spinner stays at position 0.
        for (int i = 0; i < getMenuActivity().employees.size(); i++) {
            if (getMenuActivity().mEmployeeID != null) {
                if (getMenuActivity().mEmployeeID.equals(getMenuActivity().employees.get(i).getEmployee_id())) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }

        // The selected employee's name is written to the host's mEmployee; the id sent to the
        // server is read later from the spinner position.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getMenuActivity().mEmployee = getMenuActivity().employees.get(i).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Clamps the cover count to between 1 and 25. On the first edit, any text of two or more
        // characters is reduced to its last character, so typing 7 after a prefilled "4" gives
        // "47", which becomes "7". Later edits such as "79" become "25", and "0" becomes "1". For
        // empty text, the "1" substitution is skipped.
        txtCover.addTextChangedListener(new TextWatcher() {
            private boolean first = true;

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (s.length() >= 2 && first) {
                    input = s.toString().substring(s.length() - 1);
                }
                first = false;
                double dInput = Utils.parseDouble(input);
                if (dInput > 25) {
                    dInput = 25;
                    input = "25";
                }
                if (dInput < 1 && s.length() > 0) {
                    input = "1";
                }
                // The watcher removes itself while it rewrites the text, so setText does not call
                // it again recursively. It then moves the cursor to the end of the text.
                txtCover.removeTextChangedListener(this);
                txtCover.setText(input);
                txtCover.setSelection(txtCover.getText().toString().length());
                txtCover.addTextChangedListener(this);
            }
        });

        txtOrderType.setText(getMenuActivity().type_of_order);

        // Tapping the order type row sets the host's new-order flags and requests clients for the
        // current client fields, using a handler that adds nothing to the default handling. It
        // then passes the order type and cover views to showNewOrderDialog.
        dialogTicketInfoView.findViewById(R.id.layoutOrderType).setOnClickListener(view -> {
            getMenuActivity().firstTimeNewOrder=true;
            getMenuActivity().showNewOrder=true;
            Timber.tag("NEWTABLEDIALOG").v("PATH 6624");
            ((MenuActivity) getActivity()).getClients(getMenuActivity().clientFirstName, getMenuActivity().clientLastName, "",
                    getMenuActivity().client, "", getMenuActivity().clientRoomNumber, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                        }
                    }, null);

            getMenuActivity().showNewOrderDialog(txtOrderType, txtCover, false);
        });

        // Retail shows demographic, invoice notes and a read-only employee name in place of the
        // server spinner; other types show only the spinner.
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
            txtDemographic.setText(getMenuActivity().demographic);
            txtNotes.setText(getMenuActivity().invoice_notes);
            emp_name.setVisibility(View.VISIBLE);
            emp_name.setText(getMenuActivity().mEmployee);
            emp_name.setEnabled(false);
            spinner.setVisibility(View.GONE);
            labelEmployee.setVisibility(View.GONE);
        } else {
            dialogTicketInfoView.findViewById(R.id.layoutDemographic).setVisibility(View.GONE);
            dialogTicketInfoView.findViewById(R.id.layoutNotes).setVisibility(View.GONE);
            emp_name.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);
            labelEmployee.setVisibility(View.VISIBLE);
        }

        // The open and close timestamps are display-only.
        txtOpenAt.setText(getMenuActivity().openedAt);
        txtOpenAt.setEnabled(false);
        txtClosedAt.setText(getMenuActivity().closedAt);
        txtClosedAt.setEnabled(false);
        txtClosedAt.setFocusable(false);

        Button btnCancelCheck = (Button) dialogTicketInfoView.findViewById(R.id.btnCancelCheck);
        // Without cancel permission the button is only greyed out and can still be clicked; the
        // click handler below checks the permission again and shows a toast instead of cancelling.
        if (sessionManager.getCancelPayment().equalsIgnoreCase("No")) {
            btnCancelCheck.setTextColor(getResources().getColor(R.color.light_gray));
            btnCancelCheck.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        }

        btnCancelCheck.setOnClickListener(view -> {
            if(!sessionManager.getCancelPayment().equalsIgnoreCase("No")) {
                // cancelCheck runs only after the user confirms with Yes in this dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.AlertStyle)
                        .setMessage(getString(R.string.msg_sure_want_to_cancel_check))
                        .setPositiveButton(getString(R.string.msg_yes_lower), (dialogInterface, i) -> {
                            cancelCheck();
                            dialogInterface.dismiss();
                        })
                        .setNegativeButton(getString(R.string.msg_no_lower), (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }else{
                Toast.makeText(getContext(),getString(R.string.msg_user_does_not_have_access_perform),Toast.LENGTH_SHORT).show();
            }
        });

        Button btnUpdate = (Button) dialogTicketInfoView.findViewById(R.id.btnUpdate);

        // For a closed or cancelled ticket, update becomes Reopen. saveUpdateTicket detects reopen
        // mode by comparing the button text with the literal "Reopen", ignoring case, so the
        // string resource and that literal must agree.
        if (getMenuActivity().status != null &&
                (getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_closed)) ||
                        getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_cancelled))
                )
        ) {
            btnUpdate.setBackgroundColor(getResources().getColor(R.color.dark_red));
            btnUpdate.setText(getString(R.string.msg_reopen));
        }

        btnUpdate.setOnClickListener(new TicketInfoClickListener(this, txtNotes, txtCover, txtDemographic, sourceBuisnessSpinner, visualStatusSpinner, spinner, visualStatusArray, btnUpdate, txtClientFirstName, txtClientLastName));

        // Both the new-sale check and the closed/cancelled check below only hide the cancel
        // button; neither shows it.
        if (getMenuActivity().backText.getText().toString().equalsIgnoreCase(getString(R.string.msg_new_sale_lowercase))) {
            btnCancelCheck.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getMenuActivity().status)) {
            if (getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_closed)) || getMenuActivity().status.equalsIgnoreCase(getString(R.string.status_cancelled))) {
                btnCancelCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Saves at once unless the server spinner has been touched and the session's manager value is
     * "no". In that case the host shows its manager PIN fragment: success runs the same save, and
     * failure only shows a toast and logs. The host context must be a MenuActivity.
     */
    public void handleTicketInfoClick(EditText txtNotes, EditText txtCover, EditText txtDemographic, Spinner sourceBuisnessSpinner, Spinner visualStatusSpinner, Spinner spinner, String[] visualStatusArray, Button btnUpdate, EditText txtClientFirstName, EditText txtClientLastName, View view) {
        if (requireManageSync && sessionManager.getManager().equalsIgnoreCase("no")) {
            Runnable onFailRunnable = () -> {
                Toast.makeText(getContext(),"Failure", Toast.LENGTH_SHORT).show();
                Timber.tag(TAG).d("Manager Pin request failure");
            };
            Runnable onSuccessRunnable = () -> {
                Timber.tag(TAG).d("Manager Pin request successful");
                saveUpdateTicket(txtNotes,txtCover,txtDemographic,sourceBuisnessSpinner,visualStatusSpinner,spinner,visualStatusArray,btnUpdate,
                        txtClientFirstName,txtClientLastName);
            };
            ((MenuActivity)getContext()).createManagerPinFragment(onSuccessRunnable,onFailRunnable);

        }else {
            saveUpdateTicket(txtNotes,txtCover,txtDemographic,sourceBuisnessSpinner,visualStatusSpinner,spinner,visualStatusArray,btnUpdate,
                    txtClientFirstName,txtClientLastName);
        }
    }

    /**
     * A finger-up touch on the employee spinner turns on requireManageSync. Returning false lets
     * the spinner still open its dropdown.
     */
    private View.OnTouchListener spinnerOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                requireManageSync = true;
            }
            return false;
        }
    };
    /**
     * Shows a progress dialog and asks the server to cancel the ticket identified by the host's
     * mUniqueId, sending the session's token, location, pin and terminal. The progress dialog is
     * closed on every response and on failure.
     */
    private void cancelCheck() {
        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_cancelling_point));

        datapointService.cancelTicketPOS(sessionManager.getAPIToken(), "", sessionManager.getLocationId(), getMenuActivity().mUniqueId, sessionManager.getpin(), sessionManager.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();

                // Only a successful HTTP response is parsed. Other status codes produce no
                // message.
                if (response.isSuccessful()) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        // ResponseCode "1" dismisses the dialog, sets moveToNext and brings
                        // MainActivity to the front with the quick_ticket and stopQSR extras
                        // before finishing the host. The server's ResponseMessage is shown as a
                        // toast whether or not the code was "1".
                        if (json.getString("ResponseCode").equals("1")) {
                            dismiss();
                            getMenuActivity().moveToNext = true;
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("quick_ticket", "");
                            intent.putExtra("stopQSR", true);

                            startActivity(intent);
                            getMenuActivity().finish();
                        }
                        Toast.makeText(getContext(), json.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
            }
        });
    }

    /**
     * Every field read in this class goes through this cast, so the dialog must be shown from a
     * MenuActivity and be attached when it is called.
     */
    private MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }

    /**
     * Validates the required field for the SoftPoint type, stores the values only locally for a
     * new ticket that is not yet on the server, and otherwise builds a GET URL and sends it. On
     * ResponseCode "1", the dialog is dismissed, isUpdatedRecently is set and the host reloads the
     * ticket.
     */
    private void saveUpdateTicket(EditText txtNotes, EditText txtCover, EditText txtDemographic, Spinner sourceBuisnessSpinner,Spinner visualStatusSpinner,Spinner spinner,String[] visualStatusArray,Button btnUpdate,EditText txtClientFirstName,EditText txtClientLastName){
        String url;
        Timber.tag("Update").i("Update clicked");
        if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
            // Retail requires invoice notes and Restaurant requires covers. On a failed check,
            // localTicketInfo is cleared and nothing is sent.
            if (TextUtils.isEmpty(txtNotes.getText())) {
                getMenuActivity().localTicketInfo = false;
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_invoice), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (sessionManager.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            if (TextUtils.isEmpty(txtCover.getText())) {
                getMenuActivity().localTicketInfo = false;
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_cover), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A new ticket (back text containing the "new" marker and an empty mTicketId) only stores
        // the entered values on the host, sets localTicketInfo and closes the dialog without a
        // network call.
        if (getMenuActivity().backText.getText().toString().contains(getString(R.string.msg_new_contains)) && getMenuActivity().mTicketId.equalsIgnoreCase("")) {
            if (sessionManager.getSoftPointType().equalsIgnoreCase("Retail")) {
                getMenuActivity().demographic = txtDemographic.getText().toString();
                getMenuActivity().invoice_notes = txtNotes.getText().toString();
            } else {
                getMenuActivity().guestCount = txtCover.getText().toString();
                // The spinner position indexes the same array the adapter was built from, so the
                // stored text matches what was shown.
                getMenuActivity().sourceOfBusiness = getResources().getStringArray(R.array.source_of_business)[sourceBuisnessSpinner.getSelectedItemPosition()];
            }

            getMenuActivity().localTicketInfo = true;
            dismiss();
            return;
        }

        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_updating));

        // The switch matches the SoftPoint type case-sensitively, unlike the equalsIgnoreCase
        // checks above. Any other value leaves url empty, and that empty url is still sent below.
        switch (sessionManager.getSoftPointType()) {
            case "Retail":
                if (btnUpdate.getText().toString().equalsIgnoreCase("Reopen")) {
                    // The Retail request is the url string that is later sent through callDPAPI.
                    // Reopen mode adds order_status=reopened. Token, location, ticket id,
                    // demographic and notes are URL-encoded; the terminal id is appended as it is.
                    url = "https://pos-api.example:2351/APIAPPS/PosApp/v061/update_rp_ticket_details.php?token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&ticket_id=" + URLEncoder.encode(getMenuActivity().mTicketId) + "&demographic=" + URLEncoder.encode(txtDemographic.getText().toString()) + "&invoice_notes=" + URLEncoder.encode(txtNotes.getText().toString()) +
                            "&order_status=reopened" + "&terminal_id=" + sessionManager.getTermialID();
                    datapointService.updateRPRetailTicketDetails(URLEncoder.encode(sessionManager.getAPIToken()), URLEncoder.encode(sessionManager.getLocationId()), URLEncoder.encode(getMenuActivity().mTicketId), URLEncoder.encode(txtDemographic.getText().toString()), URLEncoder.encode(txtNotes.getText().toString()), "reopened", sessionManager.getTermialID());
                } else {
                    url = "https://pos-api.example:2351/APIAPPS/PosApp/v061/update_rp_ticket_details.php?token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&ticket_id=" + URLEncoder.encode(getMenuActivity().mTicketId) + "&demographic=" + URLEncoder.encode(txtDemographic.getText().toString()) + "&invoice_notes=" + URLEncoder.encode(txtNotes.getText().toString()) + "&terminal_id=" + sessionManager.getTermialID();
                    datapointService.updateRPRetailTicketDetails1(URLEncoder.encode(sessionManager.getAPIToken()),
                            URLEncoder.encode(sessionManager.getLocationId()),
                            URLEncoder.encode(getMenuActivity().mTicketId),
                            URLEncoder.encode(txtDemographic.getText().toString()),
                            URLEncoder.encode(txtNotes.getText().toString()),
                            sessionManager.getTermialID());
                }
                break;
            case "Restaurant":
                // The display type comes from the host: table view, seat view, or otherwise a
                // percentage split. In the percentage case, the covers value is percentageCover
                // when it is non-empty and splitBy is 0, and splitBy in every other case; for
                // example, an empty percentageCover with splitBy 3 gives
                // "&order_display_type=percentage&percentage_covers=3".
                String display_type = "";
                if (getMenuActivity().isTableView) {
                    display_type = "&order_display_type=table";
                } else if (getMenuActivity().isSeatView) {
                    display_type = "&order_display_type=seat";
                } else {
                    if(!TextUtils.isEmpty(getMenuActivity().percentageCover) && getMenuActivity().splitBy==0) {
                        display_type = "&order_display_type=" + "percentage" + "&percentage_covers=" +getMenuActivity().percentageCover;
                        String currentCo=getMenuActivity().percentageCover;
                    } else{
                        display_type = "&order_display_type=" + "percentage" + "&percentage_covers=" +getMenuActivity().splitBy;
                        int currentCo=getMenuActivity().splitBy;
                    }
                }
                Timber.tag("Update").i("Update Table "+getMenuActivity().type_of_order+" : "+getMenuActivity().embeddedTableId);
                // A table number is appended only for order type "Table" with a non-empty
                // embeddedTableId. Otherwise the parameter stays bare, and a bare parameter is
                // filled with 0 before the URL is built.
                String tableId = "&table=";
                if (!TextUtils.isEmpty(getMenuActivity().type_of_order)) {
                    if (getMenuActivity().type_of_order.equalsIgnoreCase("Table") && !TextUtils.isEmpty(getMenuActivity().embeddedTableId)) {
                        Timber.d("clientdebug: table will be "+getMenuActivity().embeddedTableId);
                        if (getMenuActivity().type_of_order.equalsIgnoreCase("FAST")){
                            getMenuActivity().embeddedTableId = "";
                            tableId += 0;
                        } else {
                            tableId += getMenuActivity().embeddedTableId;
                        }
                    }
                }
                Timber.tag("Update").i("Update Table added to table is now "+tableId+" and order ");

                String orderType = "";

                // When the order type differs from the original, its id is looked up by exact name
                // in mOrderTypeList. If no entry matches, order_type keeps its previous value.
                // Delivery and To go then add their time, client, phone and, for delivery, address
                // fields, all URL-encoded.
                if (!getMenuActivity().type_of_order.equals(getMenuActivity().original_order_type)) {
                    //order type changed: look up its id and add the delivery/to-go details
                    for (int i = 0; i < getMenuActivity().mOrderTypeList.size(); i++) {
                        if(getMenuActivity().mOrderTypeList.get(i)!=null) {
                            if (getMenuActivity().mOrderTypeList.get(i).getName().equals(getMenuActivity().type_of_order)) {
                                getMenuActivity().order_type = getMenuActivity().mOrderTypeList.get(i).getId();
                                break;
                            }
                        }
                    }


                    orderType = "&order_type=" + getMenuActivity().order_type;
                    Timber.d("clientdebug: order type will be " + getMenuActivity().order_type);
                    // Order type id "2" forces the host's visual_status to "1". This only affects
                    // the request when the visual status spinner is at position 0, because that is
                    // the only case in which the host value is sent.
                    if (getMenuActivity().order_type.equals("2")) {

                        Timber.d("clientdebug: changing table id to blank here and visual status to 1");
                        getMenuActivity().visual_status="1";

                    }

                    if (getMenuActivity().type_of_order.equalsIgnoreCase("Delivery")) {
                        orderType += "&delivery_time=" +
                                URLEncoder.encode(getMenuActivity().estimateTime) + "&client=" +
                                URLEncoder.encode(getMenuActivity().newOrderClient) + "&phone=" +
                                URLEncoder.encode(getMenuActivity().newOrderPhone) + "&address=" +
                                URLEncoder.encode(getMenuActivity().newOrderAddress) + "&address2=" +
                                URLEncoder.encode(getMenuActivity().newOrderAddress2) + "&city=" +
                                URLEncoder.encode(getMenuActivity().newOrderCity) + "&state=" +
                                URLEncoder.encode(sessionManager.getStateID()) + "&zipcode=" +
                                URLEncoder.encode(getMenuActivity().newOrderZip);
                    } else if (getMenuActivity().type_of_order.equalsIgnoreCase("To go")) {
                        orderType += "&togo_time=" +
                                URLEncoder.encode(getMenuActivity().estimateTime) + "&client=" +
                                URLEncoder.encode(getMenuActivity().newOrderClient) + "&phone=" +
                                URLEncoder.encode(getMenuActivity().newOrderPhone);
                    }

                } else {

                    // When the type is unchanged, it is looked up again, but "TOGO" is searched as
                    // "TO GO" so that it matches the name used in the order type list.
                    for (int i = 0; i < getMenuActivity().mOrderTypeList.size(); i++) {
                        String orderType2;
                        if (getMenuActivity().type_of_order.equals("TOGO")) {
                            orderType2 = "TO GO";
                        } else {
                            orderType2 = getMenuActivity().type_of_order;
                            Timber.d("clientdebug: order type now " + getMenuActivity().order_type);
                        }

                        if (getMenuActivity().mOrderTypeList.get(i).getName().equals(orderType2)) {
                            getMenuActivity().order_type = getMenuActivity().mOrderTypeList.get(i).getId();
                            break;
                        }
                    }
                    orderType = "&order_type=" + getMenuActivity().order_type;
                    Timber.d("clientdebug: order_type " + getMenuActivity().order_type);
                }

                String visualStatus;

                // Position 0 sends the host's current visual_status; any other position sends the
                // array entry. Neither is URL-encoded.
                if(visualStatusSpinner.getSelectedItemPosition()!=0){
                    visualStatus=visualStatusArray[visualStatusSpinner.getSelectedItemPosition()];
                }else{
                    visualStatus = getMenuActivity().visual_status;
                }

                Timber.d("clientdebug: visual_status here 2 " + getMenuActivity().visual_status);
                String empId;
                // The server id is the emp_id of the selected spinner entry. Any exception, such
                // as an out-of-range position, falls back to the logged-in employee's id.
                try {
                    empId = getMenuActivity().employees.get(spinner.getSelectedItemPosition()).getEmp_id();
                } catch (Exception ex) {
                    empId = sessionManager.getEmployeeId();
                }

                final String clientFirstName = txtClientFirstName.getText().toString();
                Timber.d("clientdebug: about to call 1" + tableId);

                // A bare "&table=" becomes "&table=0", so the server always receives a table
                // value.
                if (tableId.trim().equalsIgnoreCase("&table=")) tableId += "0";
                // The reopen request sends status, display type, order type, table, server, visual
                // status and client, but no covers, source of business or client names.
                if (btnUpdate.getText().toString().equalsIgnoreCase("Reopen")) {
                    url = "https://pos-api.example:2351/APIAPPS/PosApp/v061/update_pos_ticket_details.php?token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&order_id=" + URLEncoder.encode(getMenuActivity().mUniqueId) + "&emp_id="
                            + sessionManager.getEmployeeId() + "&last_on=PosApp+Android&last_by=" + sessionManager.getEmployeeId() + "&terminal_id=" + sessionManager.getTermialID() + display_type +
                            "&order_status=reopened" + orderType + tableId + "&assigned_server=" + empId + "&visual_status=" + visualStatus + "&client_id=" + getMenuActivity().client;
                } else {

                    if(getMenuActivity().visual_status.equals("1")){
                        Timber.d("clientDebug: changing display type from "+ display_type);
                    }

                    // tableName receives the whole "&table=..." query fragment, not just the table
                    // id.
                    getMenuActivity().tableName=tableId;
                    Timber.d("clientdebug: about to call 2 with type, order, table " +display_type+ " : " + orderType + " : " +tableId);
                    // The normal restaurant update also sends covers, the source of business text,
                    // and the client's first and last names from the dialog fields, URL-encoded.
                    // The client id and visual status are appended without encoding.
                    url = "https://pos-api.example:2351/APIAPPS/PosApp/v061/update_pos_ticket_details.php?token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&order_id=" + URLEncoder.encode(getMenuActivity().mUniqueId) + "&emp_id="
                            + sessionManager.getEmployeeId() + "&covers=" + txtCover.getText().toString() + "&last_on=PosApp+Android&last_by=" + sessionManager.getEmployeeId() + "&terminal_id=" + sessionManager.getTermialID() +
                            "&source_of_business=" + URLEncoder.encode(getResources().getStringArray(R.array.source_of_business)[sourceBuisnessSpinner.getSelectedItemPosition()]) +
                            display_type + orderType + tableId + "&assigned_server=" + empId + "&visual_status=" + visualStatus + "&client_id=" + getMenuActivity().client + "&first_name=" + URLEncoder.encode(clientFirstName) + "&last_name=" + URLEncoder.encode(txtClientLastName.getText().toString());
                }

                break;
            default:
                url = "";
                break;
        }

        // the API token must not end up in the logs
        String loggedUrl = url.replaceAll("token=[^&]*", "token=***");
        // Both log lines use the masked URL; the unmasked url is only passed to the request.
        Timber.d("clientdebug: about to call final + url = " + loggedUrl);
        Timber.tag(TAG).v(loggedUrl);
        // The full GET URL is sent as it is. The progress dialog is closed on every response and
        // on failure, but the user gets a message only when an HTTP-successful body parses.
        datapointService.callDPAPI(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();

                if (response.isSuccessful()) {
                    try {

                        JSONObject json = new JSONObject(response.body());
                        // ResponseCode "1" shows the updated toast, dismisses the dialog and has
                        // the host reload the ticket with isUpdatedRecently set. Any other code
                        // shows the server's ResponseMessage and leaves the dialog open for
                        // another try.
                        if (json.getString("ResponseCode").equals("1")) {
                            Toast.makeText(getContext(),
                                    getResources().getString(R.string.label_order_updated),
                                    Toast.LENGTH_LONG).show();
                            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                            dismiss();
                            getMenuActivity().isUpdatedRecently = true;
                            getMenuActivity().loadTicketDetail();

                        } else {
                            Toast.makeText(getContext(), json.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Parse errors are only printed, so the dialog stays open with no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
            }
        });

    }
}
