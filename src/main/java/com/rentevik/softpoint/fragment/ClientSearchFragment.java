/*
 * Shows a dialog that searches the current location's clients and attaches either a client picked
 * from the results or one typed in by hand to the host MenuActivity. All client state lives in
 * public fields of that activity, such as clients, selectedClientIndex and clientFirstName, so the
 * dialog and the activity read and write the same values. onCreateView creates the session and
 * network objects, and init wires the Search and Submit buttons. A search fills the activity's
 * client list and a ClientAdapter, and the adapter's handler copies a picked row into the form.
 * Submit either shows the name on the activity or calls submitClient, which sends insertPosClient.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.ClientAdapter;
import com.rentevik.softpoint.common.OnItemClickListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.Client;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Must be hosted by a MenuActivity, since getMenuActivity casts the context to it; any other host
 * throws ClassCastException at the first such call.
 */
public class ClientSearchFragment extends DialogFragment {
    /**
     * Assigned in onCreateView and null before it, so init and submitClient must only run after
     * the view exists.
     */
    private SessionManager sessionManager;
    private DatapointService datapointService;
    /**
     * Stays null when the framework uses the no-arg constructor, which makes onCreateView dismiss
     * the dialog at once.
     */
    private Handler mDialogInteractionHandler;
    /**
     * Read only when a search result builds a ClientAdapter, so it must be set before results
     * arrive for the adapter to receive it.
     */
    OnItemClickListener itemClickListener;

    /**
     * The handler gets an empty message (what = 0) whenever the dialog window is touched.
     */
    public ClientSearchFragment(Handler mDialogInteractionHandler) {
        this.mDialogInteractionHandler = mDialogInteractionHandler;
    }

    /**
     * Used by the framework when it re-creates the dialog after a rotation or process death; the
     * handler is then unset, so the dialog closes and the user opens the client search again.
     */
    public ClientSearchFragment() {
    }

    /**
     * Takes effect for adapters built after this call; an adapter that already exists keeps the
     * listener it was given.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested here because a window feature must be set before the dialog's content view is
        // installed, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returns before any service is created or init runs, so no request can start from a
        // dialog that has no handler.
        if (mDialogInteractionHandler == null) {
            dismiss();
            return null;
        }

        View view = inflater.inflate(R.layout.layout_search_client, container, false);

        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning false lets the touch carry on to normal dispatch. Every touch event in a
        // gesture (down, moves, up) posts a message, so the handler can receive several per tap.
        getDialog().getWindow().getDecorView().setOnTouchListener((view, event) -> {
            mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });


        // Each branch that resizes uses the same size: nine tenths of the activity's screen width
        // by its full height. Integer division comes first, so a 1085 px width gives (1085 / 10) *
        // 9 = 108 * 9 = 972 px.
        if (getResources().getBoolean(R.bool.isTablet)) {
            // on a large screen device ...
            DisplayMetrics metrics = new DisplayMetrics();

            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;

            float scaleFactor = metrics.density;

            // Landscape case, classified by smallest width in dp. For example, 1920x1200 px at
            // density 1.5 is 1280x800 dp, whose minimum of 800 passes the 720 test. A smallest
            // width under 600 dp, or a square display that matches neither branch, leaves the
            // window at its default size.
            if (widthPixels > heightPixels) {
                float widthDp = widthPixels / scaleFactor;
                float heightDp = heightPixels / scaleFactor;
                float smallestWidth = Math.min(widthDp, heightDp);

                if (smallestWidth >= 720) {
                    //Device is a 10" tablet
                    getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth() / 10) * 9, getMenuActivity().getScreenHeight());
                } else if (smallestWidth >= 600) {
                    //Device is a 7" tablet
                    getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth() / 10) * 9, getMenuActivity().getScreenHeight());
                }
            } else if (heightPixels > widthPixels) {
                getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth() / 10) * 9, getMenuActivity().getScreenHeight());
            }
        } else {
            // on a small screen device ...
            DisplayMetrics metrics = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Only the listed densities resize the window; any other value, for example 160
            // (mdpi), keeps the dialog's default size.
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_HIGH: // 240 hdpi
                case DisplayMetrics.DENSITY_XHIGH: // 320 xhdpi
                case DisplayMetrics.DENSITY_XXHIGH: // 480 xxhdpi
                    getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth() / 10) * 9, getMenuActivity().getScreenHeight());
                    break;
                case DisplayMetrics.DENSITY_560: // 560
                case DisplayMetrics.DENSITY_XXXHIGH: // 640
                    getDialog().getWindow().setLayout((getMenuActivity().getScreenWidth() / 10) * 9, getMenuActivity().getScreenHeight());
                    break;
            }
        }
    }

    /**
     * Needs a window token from an attached view, and getContext() must be non-null; flag 0
     * requests a hide with no extra conditions.
     */
    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm;
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    private void init(View view) {
        // Reset so that a selection left over from an earlier dialog cannot be submitted against
        // this dialog's form.
        getMenuActivity().selectedClientIndex = -1;
        LinearLayout container = view.findViewById(R.id.container);
        // Tapping the background closes the soft keyboard.
        container.setOnClickListener(view1 -> hideKeyboard(container.getWindowToken()));
        EditText edtFirstName = view.findViewById(R.id.edtFirstName);
        EditText edtLastName = view.findViewById(R.id.edtLastName);
        EditText edtEmail = view.findViewById(R.id.edtEmail);
        EditText edtPhone = view.findViewById(R.id.edtPhone);

        EditText edtAcountRoom = view.findViewById(R.id.edtAcountRoom);

        Button btnSearch = view.findViewById(R.id.btnSearch);
        RecyclerView listClients = view.findViewById(R.id.listClients);


        listClients.setLayoutManager(new LinearLayoutManager(getContext()));

        // Prefills the form from the activity's first_name and last_name only when the field is
        // empty and the stored value is not. Both activity fields must be non-null, or
        // equalsIgnoreCase throws.
        if (edtFirstName.getText().toString().equalsIgnoreCase("")) {
            if (!getMenuActivity().first_name.equalsIgnoreCase("")) {
                edtFirstName.setText(getMenuActivity().first_name);
            }
        }

        if (edtLastName.getText().toString().equalsIgnoreCase("")) {
            if (!getMenuActivity().last_name.equalsIgnoreCase("")) {
                edtLastName.setText(getMenuActivity().last_name);
            }
        }


        // These aliases point to the same EditText views and are the references the lambdas and
        // callbacks below use.
        EditText finalEdtFirstName1 = edtFirstName;
        EditText finalEdtLastName = edtLastName;
        EditText finalEdtEmail = edtEmail;
        EditText finalEdtPhone = edtPhone;


        btnSearch.setOnClickListener(view13 -> {
            // A search needs at least one of the five fields. Names are sent trimmed, while phone,
            // email and room are sent as typed.
            if (TextUtils.isEmpty(finalEdtFirstName1.getText()) && TextUtils.isEmpty(finalEdtLastName.getText()) && TextUtils.isEmpty(finalEdtEmail.getText()) && TextUtils.isEmpty(finalEdtPhone.getText()) && TextUtils.isEmpty(edtAcountRoom.getText())) {
                Toast.makeText(getContext(), getString(R.string.msg_please_enter_firstname_lastname), Toast.LENGTH_SHORT).show();
            } else {
                ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_search_results));

                datapointService.getLocationClient(sessionManager.getAPIToken(), sessionManager.getLocationId(), finalEdtFirstName1.getText().toString().trim(),
                        finalEdtLastName.getText().toString().trim(), finalEdtPhone.getText().toString(), finalEdtEmail.getText().toString(), "", sessionManager.getTermialID(), edtAcountRoom.getText().toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The response time is recorded before the progress dialog closes and
                        // before the body is inspected.
                        Utils.getResponseTime(response, ClientSearchFragment.this.getContext());
                        Timber.tag("getClientInfo 2").v(String.valueOf("2"));
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                        if (response.isSuccessful()) {

                            Gson g = new Gson();
                            //Define the type of Arraylist for Clients
                            Type listType = new TypeToken<List<Client>>() {
                            }.getType();


                            // Detects an error reply with a substring test on the raw body, not by
                            // parsing. The ResponseMessage is shown and the list is hidden, and
                            // the activity's client list is left unchanged.
                            if (response.body().contains("ResponseCode")) {

                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(response.body());
                                    Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                    listClients.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                try {
                                    // Parsing as a JSONArray first makes a non-array body throw
                                    // and be printed only, leaving the previous client list in
                                    // place; the array is then re-serialized for Gson.
                                    JSONArray jsonObject = new JSONArray(response.body());
                                    getMenuActivity().clients = g.fromJson(jsonObject.toString(), listType);
                                    // The list has just been replaced, so any earlier index could
                                    // point at the wrong client.
                                    getMenuActivity().selectedClientIndex = -1;
                                    if (getMenuActivity().clients != null && getMenuActivity().clients.size() > 0) {
                                        listClients.setVisibility(View.VISIBLE);
                                        // The adapter's handler treats what == 0 as a row pick and
                                        // reads selectedClientIndex, so the adapter must set that
                                        // index before it sends the message. Any other what clears
                                        // the form.
                                        ClientAdapter itemAdapter = new ClientAdapter(getMenuActivity().clients, new Handler() {
                                            @Override
                                            public void handleMessage(@NonNull Message msg) {
                                                if (msg.what == 0) {
                                                    Client selectedClient = getMenuActivity().clients.get(getMenuActivity().selectedClientIndex);
                                                    finalEdtFirstName1.setText(selectedClient.getClient_first_name());
                                                    finalEdtLastName.setText(selectedClient.getClient_last_name());
                                                    finalEdtEmail.setText(selectedClient.getClient_email());
                                                    // Spaces are removed, so "555 123 4567" becomes
                                                    // "5551234567". Because clientPhone is copied from
                                                    // this field, it holds the stripped value while the
                                                    // typed fields keep the client's own text.
                                                    finalEdtPhone.setText(selectedClient.getClient_phone().replaceAll(" ", ""));
                                                    Timber.tag("phone").v("phone: " + selectedClient.getClient_phone().replaceAll(" ", ""));

                                                    // Holds the picked client's id; submitClient,
                                                    // however, reads the id again from the list through
                                                    // selectedClientIndex.
                                                    getMenuActivity().client = selectedClient.getClient_id();

                                                    getMenuActivity().clientFirstName = finalEdtFirstName1.getText().toString();
                                                    getMenuActivity().clientLastName = finalEdtLastName.getText().toString();
                                                    getMenuActivity().clientEmail = finalEdtEmail.getText().toString();
                                                    getMenuActivity().clientPhone = finalEdtPhone.getText().toString();
                                                    getMenuActivity().clientLastVisited = selectedClient.getLast_visted();

                                                    // Allergens are stored on the activity, and the
                                                    // allergens button colour is then updated to reflect
                                                    // them.
                                                    getMenuActivity().setClientAllergens(selectedClient.getAllergen());

                                                    getMenuActivity().setAllergensButtonColor();

                                                    // A field is enabled only when the picked client has
                                                    // no value for it, so the user can fill that gap;
                                                    // fields that have values are left as they are.
                                                    if (TextUtils.isEmpty(selectedClient.getClient_first_name())) {
                                                        finalEdtFirstName1.setEnabled(true);
                                                    }

                                                    if (TextUtils.isEmpty(selectedClient.getClient_last_name())) {
                                                        finalEdtLastName.setEnabled(true);
                                                    }

                                                    if (TextUtils.isEmpty(selectedClient.getClient_email())) {
                                                        finalEdtEmail.setEnabled(true);
                                                    }

                                                    if (TextUtils.isEmpty(selectedClient.getClient_phone())) {
                                                        finalEdtPhone.setEnabled(true);
                                                    }
                                                } else {
                                                    // Non-pick message: all four fields are enabled
                                                    // again and emptied, but selectedClientIndex and the
                                                    // activity's client fields are left as they were.
                                                    finalEdtFirstName1.setEnabled(true);
                                                    finalEdtLastName.setEnabled(true);
                                                    finalEdtEmail.setEnabled(true);
                                                    finalEdtPhone.setEnabled(true);

                                                    finalEdtFirstName1.setText("");
                                                    finalEdtLastName.setText("");
                                                    finalEdtEmail.setText("");
                                                    finalEdtPhone.setText("");
                                                }

                                                // Runs after both branches so the activity's menu
                                                // list redraws with the new client state.
                                                getMenuActivity().mMenuAdapter.notifyDataSetChanged();
                                            }
                                        }, getContext(), itemClickListener, "");
                                        listClients.setAdapter(itemAdapter);

                                    } else {
                                        listClients.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    // A network failure only closes the progress dialog; no message is shown and
                    // the results list is unchanged.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                    }
                });
            }
        });


        EditText finalEdtFirstName = edtFirstName;
        EditText finalEdtLastName1 = edtLastName;
        // Copies the form into the activity first. globaNewClient is the trimmed "first last", so
        // "Ann" with an empty last name gives "Ann".
        view.findViewById(R.id.btnSubmit).setOnClickListener(view12 -> {

            getMenuActivity().clientFirstName = finalEdtFirstName.getText().toString();
            getMenuActivity().clientLastName = finalEdtLastName1.getText().toString();

            ((MenuActivity) getActivity()).globaNewClient = (getMenuActivity().clientFirstName + " " + getMenuActivity().clientLastName).trim();
            getMenuActivity().clientEmail = finalEdtEmail.getText().toString();
            getMenuActivity().clientPhone = finalEdtPhone.getText().toString();
            getMenuActivity().backText.getText().toString();
            Timber.tag("PATHCHECK").v(String.valueOf("1"));


            // Name validation and the no-ticket shortcut apply only when backText contains the
            // msg_new_contains text, or contains label_ticket ignoring case. For any other label
            // the form goes straight to submitClient with no first-name check.
            if (getMenuActivity().backText.getText().toString().contains(getString(R.string.msg_new_contains)) || getMenuActivity().backText.getText().toString().toLowerCase().contains(getString(R.string.label_ticket).toLowerCase())) {
                Timber.tag("PATHCHECK").v(String.valueOf("2"));

                if (getMenuActivity().selectedClientIndex == -1) {
                    // No client picked from the list: a first name is required

                    Timber.tag("PATHCHECK").v(String.valueOf("3"));


                    if (TextUtils.isEmpty(finalEdtFirstName.getText())) {
                        Toast.makeText(getContext(), getString(R.string.msg_please_enter_first), Toast.LENGTH_SHORT).show();
                        return;
                    }

                }


                // With no ticket yet, the name is only shown on the activity and nothing is sent.
                // When a ticket exists, submitClient runs at the next statement.
                if (getMenuActivity().mTicketId == null) {
                    // The dialog closes without clearing the activity's client fields, so the
                    // typed values remain available to later steps.
                    getMenuActivity().txtEmployeeName.setText(getMenuActivity().clientFirstName + " " + getMenuActivity().clientLastName);
                    dismiss();
                    return;
                }
            }

            // Passing false makes a successful insert reload the ticket detail.
            submitClient(false);


        });
    }


    /**
     * Does nothing at all once isClientAvailable is true: no progress dialog, no request, and the
     * dialog stays open. Otherwise it sends one of two insert requests, and both take address,
     * city and zip from the activity.
     */
    private void submitClient(final boolean close) {

        if (!getMenuActivity().isClientAvailable) {


            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_submit));
            Call<String> call;

            // A client picked from the list supplies its id, names, email and phone from the list
            // record, untrimmed, rather than from the form.
            if (getMenuActivity().selectedClientIndex != -1) {
                Timber.tag("api path check").v(String.valueOf("2"));

                call = datapointService.insertPosClient(sessionManager.getAPIToken(), sessionManager.getLocationId(), getMenuActivity().mUniqueId, getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_id(), getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_first_name(), getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_last_name(), getMenuActivity().clientAddress, getMenuActivity().clientCity, getMenuActivity().clientZipCode, getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_email(), getMenuActivity().clients.get(getMenuActivity().selectedClientIndex).getClient_phone(), sessionManager.getTermialID());
            } else {
                Timber.tag("api path check").v(String.valueOf("4"));

                if (getMenuActivity().mUniqueId != null) {
                    Timber.tag("mUniqueId").v(String.valueOf(getMenuActivity().mUniqueId));
                    Timber.tag("mUniqueId length").v(String.valueOf(getMenuActivity().mUniqueId.length()));
                } else {
                    Timber.tag("mUniqueId").v(String.valueOf("is NULLLLLLLL"));
                }

                // An empty last name is sent as a single space, and the activity keeps that space,
                // so the name later shown is "Ann" followed by two spaces. clientLastName must be
                // non-null here.
                if (getMenuActivity().clientLastName.equalsIgnoreCase("")) {
                    getMenuActivity().clientLastName = " ";
                }
                // A typed client is sent with an empty id, and its email and phone are trimmed.
                call = datapointService.insertPosClient(sessionManager.getAPIToken(), sessionManager.getLocationId(), getMenuActivity().mUniqueId, "", getMenuActivity().clientFirstName, getMenuActivity().clientLastName, getMenuActivity().clientAddress, getMenuActivity().clientCity, getMenuActivity().clientZipCode, getMenuActivity().clientEmail.trim(), getMenuActivity().clientPhone.trim(), sessionManager.getTermialID());
            }

            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, ClientSearchFragment.this.getContext());
                    // Both the activity and the visible progress dialog are checked before closing
                    // it.
                    if (((SoftPointBaseActivity) getActivity()) != null && ((SoftPointBaseActivity) getActivity()).isProgressShowing()) {
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                    }

                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            // Only the code "1" counts as success. The name is written to
                            // txtEmployeeName before the shared fields are cleared, since clearing
                            // them first would display a blank name.
                            if (jsonObject.getString("ResponseCode").equals("1")) {

                                // Once this is set, any later submitClient call returns without
                                // sending.
                                getMenuActivity().isClientAvailable = true;
                                getMenuActivity().txtEmployeeName.setText(getMenuActivity().clientFirstName + " " + getMenuActivity().clientLastName);
                                dismiss();

                                getMenuActivity().selectedClientIndex = -1;
                                getMenuActivity().clientFirstName = "";
                                getMenuActivity().clientLastName = "";
                                getMenuActivity().clientEmail = "";
                                getMenuActivity().clientPhone = "";
                                getMenuActivity().clientLastVisited = "";

                                Timber.tag("currentPath").v(String.valueOf("1"));


                                // From this file the method is only ever called with false, so a
                                // successful insert here always reloads the ticket detail.
                                if (!close) {
                                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));

                                    getMenuActivity().loadTicketDetail();
                                }
                            } else {
                                // On any other code the dialog is dismissed, but the toast is
                                // skipped for the two listed messages; isClientAvailable stays
                                // false, so a later submit can try again.
                                if (!jsonObject.getString("ResponseMessage").contains("Please Enter Ticket ID") && !jsonObject.getString("ResponseMessage").equalsIgnoreCase("Client No Added")) {
                                    Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                }
                                dismiss();
                            }

                        } catch (Exception e) {
                            // A body that is not a JSON object, or has no ResponseCode, ends here:
                            // the progress is closed but the dialog stays open with no message.
                            e.printStackTrace();
                        }
                    }

                }

                // On failure the dialog stays open, so the user can press Submit again.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }
            });
        }
    }

    /**
     * Returns null once the fragment is detached, so callers running after that point, such as
     * late network callbacks, would fail on the first field access.
     */
    final MenuActivity getMenuActivity() {
        return (MenuActivity) getContext();
    }

}
