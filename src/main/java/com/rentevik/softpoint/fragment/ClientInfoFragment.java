/*
 * A dialog for viewing, editing, saving or removing the client attached to the current ticket in
 * MenuActivity, whose fields and spinners it reads and writes directly. onCreateView builds the
 * service and calls init, which fills the form either from MenuActivity's stored client fields
 * (when there is no client id) or from a getClientDetail request, and wires the buttons. Any edit
 * sets MenuActivity.changed and relabels the buttons, and both click handlers branch on that flag.
 * Saving goes updateClient, then updateTicket, then MenuActivity.updateTicketInfo, each step
 * queued only after the previous server reply reports success. The host context must be a
 * MenuActivity, because getMenuActivity casts it.
 */
package com.rentevik.softpoint.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Client Info Fragment
 */
public class ClientInfoFragment extends DialogFragment {

    /**
     * Log tag used by the remove-client path when the server confirms removal.
     */
    String TAG = ClientInfoFragment.class.getSimpleName();
    /**
     * Supplies the API token, terminal id and location id that every request in this class sends.
     */
    private SessionManager sessionManager;
    private DatapointService datapointService;
    /**
     * Last known state and country selections passed to MenuActivity.getCountries. They are seeded
     * from the spinners in init and replaced when a loaded client's country matches an entry in
     * MenuActivity.map.
     */
    private String state = "";
    private String countryString = "";
    /**
     * Gets an empty message with what = 0 each time the dialog window is touched; stays null when
     * the no-argument constructor is used, in which case touches are not reported.
     */
    private Handler mDialogInteractionHandler;
    /**
     * Kept separately from getContext so that the save callbacks still have a context after
     * dismiss() detaches the fragment; showClientNotSaved and updateTicket use it.
     */
    private Context context;

    /**
     * Leaves the handler and context null; onCreateView falls back to getContext for the context.
     */
    public ClientInfoFragment()
    {
    }

    public ClientInfoFragment(Handler mDialogInteractionHandler, Context ctx)
    {
        this.mDialogInteractionHandler = mDialogInteractionHandler;
        this.context = ctx;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar; this has to run before the dialog's content view is set,
        // which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View transparentDialog = inflater.inflate(R.layout.dialog_client_details, container, false);
        sessionManager = SessionManager.getInstance(getContext());
        // A context passed to the constructor takes priority; otherwise the host from getContext
        // is used.
        if (context == null) {
            context = getContext();
        }
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // Runs last because init reads sessionManager and datapointService when it requests client
        // details.
        init(transparentDialog);
        return transparentDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning false lets the touch continue to normal handling, so reporting it to the
        // handler does not swallow taps on the dialog's views.
        getDialog().getWindow().getDecorView().setOnTouchListener((view, motionEvent) -> {
            if (mDialogInteractionHandler != null) {
                mDialogInteractionHandler.sendEmptyMessage(0);
            }
            return false;
        });

        // Keeps the soft keyboard closed when the dialog gets focus; the keyboard only opens when
        // the user taps a field.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Flags 0 asks the input method to hide with no extra conditions.
     */
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }



    /**
     * Puts the dialog back into the unedited state: changed is false and the buttons read REMOVE
     * CLIENT and CLOSE, which the click handlers below read as remove and close-without-edits.
     */
    private void setEditedTexts(View view) {
        getMenuActivity().changed = false;
        Button removeBtn = view.findViewById(R.id.btnRemoveClient);
        Button closeBtn = view.findViewById(R.id.btnClose);
        removeBtn.setText("REMOVE CLIENT");
        closeBtn.setText("CLOSE");
    }
    /**
     * Switches to the edited state, where the remove button acts as CANCEL and the close button as
     * SAVE INFO.
     */
    private void editedTexts(View view) {

        getMenuActivity().changed = true;
        Button removeBtn = view.findViewById(R.id.btnRemoveClient);
        Button closeBtn = view.findViewById(R.id.btnClose);
        removeBtn.setText("CANCEL");
        closeBtn.setText("SAVE INFO");
    }
    private void init(View view) {
        setEditedTexts(view);
        // Tapping the empty background of the form hides the keyboard that any focused field
        // opened.
        final RelativeLayout layout = view.findViewById(R.id.container);
        layout.setOnClickListener(v -> hideKeyboard(layout.getWindowToken()));
        // The state spinner (staticSpinner2) and country spinner (staticSpinner) are stored on
        // MenuActivity, so MenuActivity and updateClient work with these same views.
        getMenuActivity().staticSpinner2 = view.findViewById(R.id.txtState);
        getMenuActivity().staticSpinner = view.findViewById(R.id.txtCountry);
        EditText edtFirstName = view.findViewById(R.id.txtFirstName);

        // Each of the seven text fields gets a watcher of this form. Any change calls editedTexts,
        // including the setText calls made later in init and in the detail callback, because the
        // watchers are attached before those calls.
        edtFirstName.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        editedTexts(view);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });

        EditText edtLastName = view.findViewById(R.id.txtLastName);
        edtLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                editedTexts(view);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        EditText edtEmail = view.findViewById(R.id.txtEmail);
        edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                editedTexts(view);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        EditText edtPhoneNum = view.findViewById(R.id.txtPhoneNum);
        edtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                editedTexts(view);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        EditText edtAddress = view.findViewById(R.id.txtAddress);
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                editedTexts(view);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        EditText edtCity = view.findViewById(R.id.txtCity);
        edtCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                editedTexts(view);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        EditText edtZip = view.findViewById(R.id.txtZipcode);
        edtZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int count) {
                editedTexts(view);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Last visited is display-only and has no watcher, so setting it never changes the edited
        // state.
        TextView edtLastVisited = view.findViewById(R.id.txtLastVisited);
        // String.valueOf turns an empty selection into the text "null" rather than throwing.
        state = String.valueOf(getMenuActivity().staticSpinner2.getSelectedItem());
        countryString = String.valueOf(getMenuActivity().staticSpinner.getSelectedItem());
        getMenuActivity().getCountries(state, countryString);
        // Touching the country spinner marks the form edited and reloads the lists with the stored
        // state and country. Returning false lets the spinner still open its drop-down.
        getMenuActivity().staticSpinner.setOnTouchListener((v, event) -> {
            getMenuActivity().changed = true;
            editedTexts(view);
            getMenuActivity().getCountries(state, countryString);
            Timber.tag("CLICKED").v("CLICKED");
            return false;
        });

        // Touching the state spinner only marks the form edited.
        getMenuActivity().staticSpinner2.setOnTouchListener((v, event) ->
        {
            editedTexts(view);
            return false;
        });

        // Only non-empty stored values are copied into the form. In the no-client branch below,
        // the address, city and zip are then replaced by the new-order values.
        if (!TextUtils.isEmpty(getMenuActivity().clientCity)) {
            edtCity.setText(getMenuActivity().clientCity);
        }
        if (!TextUtils.isEmpty(getMenuActivity().clientAddress)) {
            edtAddress.setText(getMenuActivity().clientAddress);
        }
        if (!TextUtils.isEmpty(getMenuActivity().clientZipCode)) {
            edtZip.setText(getMenuActivity().clientZipCode);
        }

        // TextUtils.isEmpty treats a null client id as empty, so this branch covers both null and
        // "". Because the watchers are already attached, the setText calls here call editedTexts,
        // and nothing in this branch resets the labels afterwards.
        if (TextUtils.isEmpty(getMenuActivity().client)) {
            // Requires clientFirstName and clientLastName to be non-null. A first name of "no" or
            // a last name of "client", in any case, is shown as an empty field.
            if(getMenuActivity().clientFirstName.equalsIgnoreCase("no")){
                edtFirstName.setText("");
            }
            else {
                edtFirstName.setText(getMenuActivity().clientFirstName);
            }
            if(getMenuActivity().clientLastName.equalsIgnoreCase("client")) {
                edtLastName.setText("");
            }
            else{
                edtLastName.setText(getMenuActivity().clientLastName);
            }
            edtEmail.setText(getMenuActivity().clientEmail);
            // The text "null" becomes empty, and spaces are removed, so "555 123 4567" is shown as
            // "5551234567". If clientPhone is null the exception is caught and the field keeps its
            // current text.
            try {
                if (getMenuActivity().clientPhone.equalsIgnoreCase("null")) {
                    getMenuActivity().clientPhone = "";
                }
                edtPhoneNum.setText(getMenuActivity().clientPhone.replaceAll(" ", ""));
            } catch (NullPointerException exception) {
            }
            edtLastVisited.setText(getMenuActivity().clientLastVisited);
            // Address, city and zip in this branch come from the newOrder fields, overriding any
            // values set just above.
            edtAddress.setText(getMenuActivity().newOrderAddress);
            edtCity.setText(getMenuActivity().newOrderCity);
            edtZip.setText(getMenuActivity().newOrderZip);
        } else {
            // The request is only queued, so the fields keep their current text until the reply
            // arrives on the main thread.
            Call<String> clientDetail = datapointService.getClientDetail(sessionManager.getAPIToken(),
                    getMenuActivity().client, sessionManager.getTermialID());
            clientDetail.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getContext());
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Timber.tag("RESPONSEBODY").v(response.body());
                            // A ResponseCode of "1" means success. Any other code shows
                            // ResponseMessage as a toast and leaves the form unchanged.
                            if (jsonObject.getString("ResponseCode").equals("1")) {
                                JSONObject jsonResponseObject = jsonObject.getJSONObject("ResponseMessage");
                                // isNull is true for a missing key or a JSON null, and both give
                                // an empty field. Present values are trimmed.
                                edtFirstName.setText(!jsonResponseObject.isNull("First Name") ? jsonResponseObject.getString("First Name").trim() : "");
                                edtLastName.setText(!jsonResponseObject.isNull("Last Name") ? jsonResponseObject.getString("Last Name").trim() : "");
                                // The pair "No" and "Client" clears both fields. A last name of
                                // "client" is cleared even when the first name is real, so "Ann
                                // Client" shows as "Ann" with an empty last name.
                                if(edtFirstName.getText().toString().equalsIgnoreCase("no") && edtLastName.getText().toString().equalsIgnoreCase("client")){
                                    edtFirstName.setText("");
                                }
                                if(edtLastName.getText().toString().equalsIgnoreCase("client")){
                                    edtLastName.setText("");
                                }
                                // optString returns the text "null" for a JSON null, so in that
                                // case the email field keeps its prior text instead of being set.
                                if(jsonResponseObject.optString("Email") != null && !jsonResponseObject.optString("Email").equals("null")){
                                edtEmail.setText(!jsonResponseObject.isNull("Email") ? jsonResponseObject.getString("Email").trim() : "");
                                }
                                edtPhoneNum.setText(!jsonResponseObject.isNull("Phone Number") ? jsonResponseObject.getString("Phone Number").trim() : "");
                                edtAddress.setText(!jsonResponseObject.isNull("Address") ? jsonResponseObject.getString("Address").trim() : "");
                                // The country name is matched case-insensitively against the keys
                                // of MenuActivity.map, and the matching value is passed on with
                                // the state. If the map is empty or no key matches, the spinners
                                // and the stored state and country stay as they were. A missing
                                // "State" key throws here and skips the rest of the fill.
                                if (!jsonResponseObject.isNull("Country")) {
                                    if (getMenuActivity().map.isEmpty()) {
                                    } else {
                                        for (Map.Entry<String, String> entry : getMenuActivity().map.entrySet()) {
                                            String key = entry.getKey ();
                                            String value = entry.getValue ();
                                            if (key.equalsIgnoreCase (jsonResponseObject.getString ("Country"))) {
                                                getMenuActivity().getCountries(jsonResponseObject.getString("State").trim(), value);
                                                state = jsonResponseObject.getString("State").trim();
                                                countryString = value;
                                            }
                                        }
                                    }
                                } else {
                                    // Reached only when Country is null, so the conditional below
                                    // always adds "". The spinner therefore gets the list ["Select
                                    // Country", ""], with the placeholder at position 0.
                                    List<String> countryAry = new ArrayList<>();
                                    countryAry.add(0, "Select Country");
                                    countryAry.add(!jsonResponseObject.isNull("Country") ? jsonResponseObject.getString("Country").trim() : "");
                                    for (int i=0;i<countryAry.size();i++)
                                    {
                                        Timber.tag ("DTOSTRING").v("TESAT");
                                        Timber.tag ("DTOSTRING").v(countryAry.get(i));
                                    }
                                                // The adapter is stored on MenuActivity and then
                                                // bound to the country spinner.
                                                getMenuActivity().spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_2, countryAry);
                                                getMenuActivity().spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_2);
                                                getMenuActivity().staticSpinner.setAdapter(getMenuActivity().spinnerAdapter);
                                                if ((countryAry.size()) > 1) {
                                                    if (!countryAry.get(1).isEmpty()) {
                                                    }
                                                }
                                }
                                edtCity.setText(!jsonResponseObject.isNull("City") ? jsonResponseObject.getString("City").trim() : "");
                                edtZip.setText(!jsonResponseObject.isNull("Zip Code") ? jsonResponseObject.getString("Zip Code").trim() : "");
                                edtLastVisited.setText(!jsonResponseObject.isNull("Last Visited") ? jsonResponseObject.getString("Last Visited").trim() : "");
                                // Marks the ticket as having a client. setEditedTexts runs last
                                // because every setText above has already set the edited state
                                // through the watchers.
                                getMenuActivity().isClientAvailable = true;
                                setEditedTexts(view);

                            } else {
                                // ResponseMessage is read as a string here, whereas on success it
                                // is read as an object.
                                Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
        // All seven editable fields are enabled whichever branch filled them.
        edtFirstName.setEnabled(true);
        edtLastName.setEnabled(true);
        edtEmail.setEnabled(true);
        edtPhoneNum.setEnabled(true);
        edtAddress.setEnabled(true);
        edtCity.setEnabled(true);
        edtZip.setEnabled(true);

        /**
         * close button
         * */
        view.findViewById(R.id.btnClose).setOnClickListener(v -> {
            // Changed form: the typed values are copied into MenuActivity before the name check,
            // so the activity holds them even if validation then keeps the dialog open.
            if (getMenuActivity().changed) {
                getMenuActivity().clientFirstName = edtFirstName.getText().toString();
                getMenuActivity().clientLastName = edtLastName.getText().toString();
                getMenuActivity().clientEmail = edtEmail.getText().toString();
                getMenuActivity().clientPhone = edtPhoneNum.getText().toString();
                // String.valueOf stores the text "null" when a spinner has no selection.
                getMenuActivity().clientCountry = String.valueOf(getMenuActivity().staticSpinner.getSelectedItem());
                getMenuActivity().clientState = String.valueOf(getMenuActivity().staticSpinner2.getSelectedItem());
                getMenuActivity().clientCity = edtCity.getText().toString();
                getMenuActivity().clientAddress = edtAddress.getText().toString();
                getMenuActivity().clientZipCode = edtZip.getText().toString();
                ((MenuActivity) getActivity()).globaNewClient = (getMenuActivity().clientFirstName + " " + getMenuActivity().clientLastName).trim();
                ((MenuActivity) getActivity()).newOrderPhone = getMenuActivity().clientPhone;
                ((MenuActivity) getActivity()).newOrderEmail = edtEmail.getText().toString();
                String firstName = edtFirstName.getText().toString();
                String lastName = edtLastName.getText().toString();
                String email = edtEmail.getText().toString();
                String phone = edtPhoneNum.getText().toString();
                // The first name is checked before the last name, and only one toast is shown.
                // Whitespace-only text counts as filled because it is not trimmed.
                if (firstName.equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_first), Toast.LENGTH_SHORT).show();
                } else if (lastName.equalsIgnoreCase("")) {
                    Toast.makeText(getContext(), getString(R.string.msg_please_enter_last_name), Toast.LENGTH_SHORT).show();
                }
                else {
                    // Updates the client name shown on MenuActivity before the save request is
                    // queued.
                    getMenuActivity().txtEmployeeName.setText(getMenuActivity().clientFirstName + " " + getMenuActivity().clientLastName);

                    if(getMenuActivity().client!=null)
                    {
                        Timber.tag("CLIENT VALUE").v("client =:"+getMenuActivity().client);
                    }
                    // updateClient only queues its request, so the dialog is dismissed and the
                    // refresh button is clicked before the server replies.
                    updateClient(edtFirstName, edtLastName, edtPhoneNum, edtEmail, edtAddress, edtCity, edtZip);
                    dismiss();
                    getMenuActivity().findViewById(R.id.refreshButton).callOnClick();
                }
            } else {
                // Unchanged form: the current values are still sent through updateClient without
                // validation, and the dialog closes without a refresh.
                updateClient(edtFirstName, edtLastName, edtPhoneNum, edtEmail, edtAddress, edtCity, edtZip);
                dismiss();
            }
        });
        /**
         * Remove client button
         * */
        view.findViewById(R.id.btnRemoveClient).setOnClickListener(v -> {
            // In the edited state this button is CANCEL. The typed values were never copied to
            // MenuActivity, so dismissing discards them.
            if (getMenuActivity().changed) {
                dismiss();
            } else {
                new AlertDialog.Builder(getContext(),R.style.AlertStyle)
                        .setMessage("Are you sure you want to remove client?")
                        .setPositiveButton("Yes", (dialog, which) -> {
                            dialog.dismiss();

                            // getMenuActivity is null once the fragment is detached, which can
                            // happen while the confirmation is showing.
                            if (getMenuActivity() == null) {
                                return;
                            }
                            // Server removal needs both a client id and a ticket id; otherwise the
                            // client is cleared locally only.
                            if (!TextUtils.isEmpty (getMenuActivity ().client) && getMenuActivity ().mTicketId != null) {
                                ((SoftPointBaseActivity)getActivity ()).showProgressDialogFragment (getString(R.string.msg_removing_client));
                                /**
                                 * Remove client API integration
                                 */

                                datapointService.removePosClient(sessionManager.getAPIToken(),
                                        getMenuActivity().client, sessionManager.getTermialID(),
                                        sessionManager.getLocationId(),
                                        getMenuActivity().mUniqueId).
                                        enqueue(new Callback<String>() {
                                            @Override
                                            public void onResponse(Call<String> call, Response<String> response) {
                                                Utils.getResponseTime(response, getContext());
                                                ((SoftPointBaseActivity)getActivity ()).closeProgressDialog ();
                                                if (response.isSuccessful()) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response.body());
                                                        if (jsonObject.getString("ResponseCode").equals("1")) {
                                                            // On code "1" the client fields and allergens are
                                                            // cleared, the header shows the no-client text, and
                                                            // the ticket detail is reloaded.
                                                            getMenuActivity().isClientAvailable = false;
                                                            Timber.tag(TAG).d("Client Removed");
                                                            getMenuActivity().txtEmployeeName.setText(R.string.msg_no_client);
                                                            dismiss();
                                                            getMenuActivity().clientFirstName = "";
                                                            getMenuActivity().clientLastName = "";
                                                            getMenuActivity().clientEmail = "";
                                                            getMenuActivity().clientPhone = "";
                                                            getMenuActivity().clientLastVisited = "";
                                                            getMenuActivity().client = "";
                                                            getMenuActivity().setClientAllergens("");
                                                            getMenuActivity().setAllergensButtonColor();
                                                            Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                                                            getMenuActivity().loadTicketDetail();
                                                            getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                                                        }
                                                        // The server message is shown for every parsed
                                                        // reply, and isClientAvailable is set to false
                                                        // whatever the code was.
                                                        Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                                        if (getMenuActivity() != null) {
                                                            getMenuActivity().isClientAvailable = false;
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<String> call, Throwable t) {
                                                ((SoftPointBaseActivity)getActivity ()).closeProgressDialog ();
                                            }
                                        });
                            } else {
                                // Local removal clears the same fields without a request, and the
                                // header shows the logged-in employee's name instead of the
                                // no-client text.
                                getMenuActivity().clientFirstName = "";
                                getMenuActivity().clientLastName = "";
                                getMenuActivity().clientEmail = "";
                                getMenuActivity().clientPhone = "";
                                getMenuActivity().clientLastVisited = "";
                                getMenuActivity().client = "";
                                getMenuActivity().setClientAllergens("");
                                getMenuActivity().setAllergensButtonColor();
                                dismiss();
                                getMenuActivity().txtEmployeeName.setText(sessionManager.getEmployeeName());
                                getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("No", (dialog, which) -> {
                            // "No" only closes the confirmation and leaves the client attached.
                            dialog.dismiss();
                        })
                        .show();
            }
        });
    }

    /**
     * Returns null when the fragment is not attached and throws ClassCastException if the host is
     * not a MenuActivity.
     */
    final MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }

    /**
     * API for update the client name, Phone number, email information.
     * @param edtFirstName - first name
     * @param edtLastName - last name
     * @param edtPhoneNum - phone number
     * @param edtEmail - email
     */
    private void updateClient(EditText edtFirstName, EditText edtLastName, EditText edtPhoneNum, EditText edtEmail, EditText edtAddress, EditText edtCity, EditText edtZipCode) {
        // Sends the form's current values, the client id and the selected state and country codes,
        // then on success attaches the returned client id to the ticket through updateTicket.
        Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>CLIENT FIRST LAST NAME BEING SENT TO API AS " + edtFirstName.getText().toString() + " and " + edtLastName.getText().toString());
        Call<String> stringCall = null;
        // Position 0 of either spinner is treated as no selection. Selected names are turned into
        // codes, with the state looked up in map2 and the country in map, and "" is sent for an
        // unselected side. For example, a chosen state with the country at position 0 takes the
        // second branch and sends the state code and "". A name that is not a map key gives null.
        if (getMenuActivity ().staticSpinner2.getSelectedItemPosition () != 0
                && getMenuActivity ().staticSpinner2.getSelectedItem () != null
                &&  getMenuActivity ().staticSpinner.getSelectedItemPosition () != 0
                && getMenuActivity ().staticSpinner.getSelectedItem () != null)
            {
            // Argument order: location id, token, first name, last name, client id, phone, email,
            // address, city, zip, terminal id, state code, country code.
            stringCall = datapointService.updateClientInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(),
                    edtFirstName.getText().toString(), edtLastName.getText().toString(),
                    getMenuActivity ().client,
                    edtPhoneNum.getText().toString(), edtEmail.getText().toString(),
                    edtAddress.getText().toString(), edtCity.getText().toString(), edtZipCode.getText().toString(), sessionManager.getTermialID(), getMenuActivity().map2.get(getMenuActivity().staticSpinner2.getSelectedItem().toString()), getMenuActivity().map.get(getMenuActivity().staticSpinner.getSelectedItem().toString()));
        }
        else if  (getMenuActivity ().staticSpinner2.getSelectedItemPosition () != 0
                && getMenuActivity ().staticSpinner2.getSelectedItem () != null)
        {
            stringCall = datapointService.updateClientInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(),
                    edtFirstName.getText().toString(), edtLastName.getText().toString(),
                    getMenuActivity ().client,
                    edtPhoneNum.getText().toString(), edtEmail.getText().toString(),
                    edtAddress.getText().toString(), edtCity.getText().toString(), edtZipCode.getText().toString(), sessionManager.getTermialID(), getMenuActivity().map2.get(getMenuActivity().staticSpinner2.getSelectedItem().toString()), "");
        }
        else if (getMenuActivity ().staticSpinner.getSelectedItemPosition () != 0
                && getMenuActivity ().staticSpinner.getSelectedItem () != null)
        {
            stringCall = datapointService.updateClientInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(),
                    edtFirstName.getText().toString(), edtLastName.getText().toString(),
                    getMenuActivity ().client,
                    edtPhoneNum.getText().toString(), edtEmail.getText().toString(),
                    edtAddress.getText().toString(), edtCity.getText().toString(), edtZipCode.getText().toString(), sessionManager.getTermialID(),"",  getMenuActivity().map.get(getMenuActivity().staticSpinner.getSelectedItem().toString()));
        }
        else {
            stringCall = datapointService.updateClientInfo(sessionManager.getLocationId(), sessionManager.getAPIToken(),
                    edtFirstName.getText().toString(), edtLastName.getText().toString(),
                    getMenuActivity ().client,
                    edtPhoneNum.getText().toString(), edtEmail.getText().toString(),
                    edtAddress.getText().toString(), edtCity.getText().toString(), edtZipCode.getText().toString(), sessionManager.getTermialID(),"","");
        }
        stringCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Only ResponseCode "1" continues to updateTicket, which reads the fields
                        // again at reply time. A missing client_id throws and is reported as not
                        // saved.
                        if (jsonObject.getString("ResponseCode").equals("1")) {
                            String id = jsonObject.getString("client_id");
                            updateTicket(edtFirstName.getText().toString(), edtLastName.getText().toString(),edtPhoneNum.getText().toString(
                            ), edtEmail.getText().toString(), edtAddress.getText().toString(), edtCity.getText().toString(), edtZipCode.getText().toString(), jsonObject.getString("client_id"));
                        } else {
                            // Server-side refusals show the server's own message; HTTP errors and
                            // exceptions show the fixed text instead.
                            showClientNotSaved(jsonObject.getString("ResponseMessage"));
                        }
                    } else {
                        showClientNotSaved("Client info was not saved");
                    }
                } catch (Exception e) {
                    Timber.tag("Error : ").d(" - - " + e.getMessage());
                    showClientNotSaved("Client info was not saved");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
    /**
     * Uses the stored context because the reply usually arrives after dismiss(), when getContext
     * would be null; with no stored context the message is dropped.
     */
    private void showClientNotSaved(String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attaches the saved client to the current ticket, identified by MenuActivity.mUniqueId, and
     * sends the client's details along with it.
     */
    private void updateTicket(String first_name, String last_name, String phone_number, String mail, String address, String city, String zip_code, String client_id) {
        if (context != null ) {
            // The instanceof check guards the casts below, since the stored context may be any
            // Context passed to the constructor.
            if (context instanceof MenuActivity) {
                datapointService.insertPosClient(sessionManager.getAPIToken(), sessionManager.getLocationId(),
                        ((MenuActivity) context).mUniqueId,
                        client_id,
                        first_name, last_name, address, city, zip_code, mail, phone_number,
                        sessionManager.getTermialID()).
                        enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getContext());
                                try {
                                    // Only the HTTP status is checked; on success MenuActivity
                                    // refreshes its ticket information, and the response body is
                                    // not read.
                                    if (response.isSuccessful()) {
                                        ((MenuActivity) context).updateTicketInfo();
                                    }
                                } catch (Exception e) {
                                    Timber.tag("Error : ").d(" - - " + e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                            }
                        });
            }
        }
    }
}
