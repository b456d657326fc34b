/*
 * Edits the service order of a sale: one client, a status, three dates, the work text, three
 * costs, a technician and up to three photos. onCreate fills the status spinner from
 * ServiceOrder.Status and wires client removal and the photo taps. It then starts loadTechnicians
 * and loadServiceOrder at once; both replies call selectTechnician, so the stored technician gets
 * selected whichever reply comes last. loadServiceOrder fills the form from the sale's stored
 * order, or asks for the next service number when there is no sale id or no order. submit sends
 * every field, the technician and the base64 photos kept in images, and closes the screen only on
 * ResponseCode 1.
 */
package com.rentevik.softpoint.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ClientSearchDialog;
import com.rentevik.softpoint.common.ImageUtils;
import com.rentevik.softpoint.common.SelectedClientsListAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.ServiceOrder;
import com.rentevik.softpoint.pojo.Technician;
import com.rentevik.softpoint.pojo.network.ServiceOrderResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Service order of a sale: the client, the dates, the work, the costs, the technician and three
 * photos (before, in progress, completed). A sale without one gets the next service number.
 */
public class ServiceOrderDlgActivity extends SoftPointBaseActivity {
    Button btnSearchClient;
    EditText editClient;
    EditText editClientLast;
    RecyclerView clientsRecyclerView;
    EditText idInput;
    Spinner serviceOrderStatusSpinner;
    TextView txtStartDate;
    TextView txtEstimateDate;
    TextView txtEndDate;
    EditText workDescriptionInput;
    EditText workRequiredInput;
    EditText workPerformedInput;
    EditText estimateCostInput;
    EditText serviceFeeInput;
    EditText finalCostInput;
    Spinner spinnerEmployee;
    ImageView serviceImg1;
    ImageView serviceImg2;
    ImageView serviceImg3;
    Button submitBtn;
    TextView txtLabelStartDate;
    TextView txtLabelEstDate;

    private SessionManager sm;
    /**
     * Read through safeString; loadServiceOrder treats an empty value as "no sale" and skips the
     * order lookup.
     */
    private String saleId;
    /**
     * The ClientSalesServiceId of a loaded order; it stays empty for a new order, and submit sends
     * it either way.
     */
    private String serviceOrderId = "";
    /**
     * The client id that submit requires, where empty or "0" blocks saving. It is set from the
     * stored order or by showClient, and cleared when the client row is removed.
     */
    private String clientId = "";
    /**
     * Holds at most one client, because showClient clears the list before adding.
     */
    private final ArrayList<Client> clients = new ArrayList<>();
    /**
     * Filled by loadTechnicians. It is also the spinner's data, so a spinner position indexes this
     * list.
     */
    private final List<Technician> technicians = new ArrayList<>();
    /**
     * Status names in enum order, so a spinner position equals Status.ordinal().
     */
    private final List<String> statuses = new ArrayList<>();
    /**
     * Base64 photos taken on this screen, indexed like the three image views. An untouched slot is
     * sent as an empty string; photos shown from the stored order are never copied here.
     */
    private final String[] images = {"", "", ""};
    /**
     * The technician employee id of the stored order; it stays null until that order is read.
     */
    private String technicianId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = getSessionManager();
        setContentView(R.layout.layout_service_order);
        ButterKnife.bind(this);
        saleId = safeString(getIntent().getStringExtra("sale_id"));

        // Shown as the server writes them, e.g. "Waiting For Parts"
        for (ServiceOrder.Status status : ServiceOrder.Status.values()) {
            // Gson writes an enum constant as a quoted JSON string (using its serialized name if
            // one is set), and dropping the quotes leaves the bare name.
            statuses.add(new Gson().toJson(status).replace("\"", ""));
        }
        serviceOrderStatusSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, statuses));

        SelectedClientsListAdapter clientsAdapter = new SelectedClientsListAdapter(this, clients);
        // Removing the only client also clears clientId, so submit refuses to save until another
        // client is chosen.
        clientsAdapter.setOnClientRemoveListener(position -> {
            clients.remove(position);
            clientId = "";
            clientsAdapter.notifyDataSetChanged();
        });
        clientsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        clientsRecyclerView.setAdapter(clientsAdapter);

        // The request code is the photo slot (0 before, 1 in progress, 2 completed);
        // onActivityResult uses it as the index into both the views and images.
        ImageView[] photos = {serviceImg1, serviceImg2, serviceImg3};
        for (int i = 0; i < photos.length; i++) {
            int requestCode = i;
            // No output file is given, so the camera app returns a small bitmap in the "data"
            // extra, which onActivityResult reads.
            photos[i].setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode));
        }
        loadTechnicians();
        loadServiceOrder();
    }

    /**
     * Views other than the two buttons are taken as date fields and cast to TextView; the picker
     * opens at today.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSearchClient:
                searchClient();
                break;
            case R.id.serviceOrder_btnSubmit:
                submit();
                break;
            default:
                TextView date = (TextView) view;
                Calendar c = Calendar.getInstance();
                // Picker months are 0-based, hence m + 1, giving the same yyyy-MM-dd shape as the
                // start date.
                new DatePickerDialog(this, (picker, y, m, d) -> date.setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bound on requestCode keeps results other than the three photo slots out, and a
        // result without extras is ignored.
        if (resultCode == RESULT_OK && requestCode < images.length && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            new ImageView[]{serviceImg1, serviceImg2, serviceImg3}[requestCode].setImageBitmap(photo);
            // The view shows the bitmap, and the base64 copy is what submit sends; a retake
            // overwrites the slot.
            images[requestCode] = ImageUtils.encodeImageToBase64(photo);
        }
    }

    private void searchClient() {
        // The first and last name fields are the search text; the client chosen in the dialog
        // replaces any current one.
        ClientSearchDialog dialog = new ClientSearchDialog(this, "", sm.getAPIToken(), sm.getLocationId(),
                editClient.getText().toString(), editClientLast.getText().toString(), sm.getTermialID());
        // A service order has one client
        dialog.setOnClientSelectListener(client -> {
            showClient(client);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The list is replaced, not extended, so the order keeps a single client and clientId follows
     * it.
     */
    private void showClient(Client client) {
        clients.clear();
        clients.add(client);
        clientId = client.getClient_id();
        clientsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    // The stored client of the order, read by its id as the client search reads clients
    private void loadClient() {
        // Only the client id filter is filled; every other filter goes as an empty string.
        getDatapointService().getLocationClient(sm.getAPIToken(), sm.getLocationId(), "", "", "", "", clientId, sm.getTermialID(), "").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                try {
                    // The body is a bare JSON array of clients, and the first one is shown. An
                    // empty array makes get(0) throw, which is logged and leaves the client area
                    // empty.
                    List<Client> list = new Gson().fromJson(response.body(), new TypeToken<List<Client>>() {}.getType());
                    showClient(list.get(0));
                } catch (Exception e) {
                    Timber.w(e, "Client not read");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w(t);
            }
        });
    }

    /**
     * The technicians are {employees:[...]}; a ResponseCode means there are none.
     */
    private void loadTechnicians() {
        getDatapointService().getRPTechnician(sm.getAPIToken(), sm.getLocationId(), sm.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                try {
                    // A reply without an employees array throws here, is logged, and leaves the
                    // technician list empty.
                    List<Technician> list = new Gson().fromJson(new JSONObject(response.body()).getJSONArray("employees").toString(),
                            new TypeToken<List<Technician>>() {}.getType());
                    technicians.addAll(list);
                } catch (Exception e) {
                    Timber.w(e, "No technicians");
                }
                // The adapter is set even when the list is empty; in that case getSelectedItem in
                // submit gives null and an empty technician id is sent.
                spinnerEmployee.setAdapter(new ArrayAdapter<>(ServiceOrderDlgActivity.this, R.layout.spinner_item, technicians));
                // Covers the case where the order reply arrived first and technicianId is already
                // known.
                selectTechnician();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w(t);
            }
        });
    }

    /**
     * Selects the row whose emp id equals technicianId; with several matches the last one wins,
     * and with no match the selection is unchanged.
     */
    private void selectTechnician() {
        for (int i = 0; i < technicians.size(); i++) {
            if (TextUtils.equals(technicians.get(i).getEmp_id(), technicianId)) {
                spinnerEmployee.setSelection(i);
            }
        }
    }

    /**
     * The sale's service order fills the form; without one the form starts with the next service
     * number ({max_id} of the location plus one) and today's start date.
     */
    private void loadServiceOrder() {
        // Today's date in yyyy-MM-dd form stays unless a stored order replaces it.
        txtStartDate.setText(String.format(Locale.US, "%tF", Calendar.getInstance()));
        if (saleId.isEmpty()) {
            loadNextServiceId();
            return;
        }
        getDatapointService().getServiceOrderData(sm.getAPIToken(), sm.getLocationId(), saleId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                ServiceOrder order = null;
                try {
                    // A parse failure, or a reply with no service order, leaves order null, and
                    // the form is then set up as a new order.
                    order = new Gson().fromJson(response.body(), ServiceOrderResponse.class).getServiceOrder();
                } catch (Exception e) {
                    Timber.w(e, "Service order not read");
                }
                if (order == null) {
                    loadNextServiceId();
                    return;
                }
                // Kept as text so that submit sends it back with the form.
                serviceOrderId = String.valueOf(order.getClientSalesServiceId());
                clientId = String.valueOf(order.getClientId());
                // The client is fetched by its id, and the client row appears when that reply
                // arrives.
                loadClient();
                idInput.setText(String.valueOf(order.getServicesId()));
                // This relies on statuses following Status.values() order; a null status leaves
                // the first entry selected.
                if (order.getStatus() != null) serviceOrderStatusSpinner.setSelection(order.getStatus().ordinal());
                txtStartDate.setText(order.getStartDate());
                txtEstimateDate.setText(order.getEstimatedDate());
                txtEndDate.setText(order.getEndDate());
                workDescriptionInput.setText(order.getDescriptionOfIssue());
                workRequiredInput.setText(order.getWorkRequired());
                workPerformedInput.setText(order.getWorkPerformed());
                estimateCostInput.setText(order.getEstimatedCost());
                serviceFeeInput.setText(order.getServiceFee());
                finalCostInput.setText(order.getFinalCost());
                // selectTechnician finds this id only if the technician list is already in;
                // otherwise the technician reply selects it later.
                technicianId = order.getTechnicianEmployeeId();
                selectTechnician();
                // Each stored photo that is not empty is loaded by Glide into the view of the same
                // slot.
                String[] stored = {order.getImageBefore(), order.getImageInprogress(), order.getImageAfter()};
                ImageView[] photos = {serviceImg1, serviceImg2, serviceImg3};
                for (int i = 0; i < stored.length; i++) {
                    if (!TextUtils.isEmpty(stored[i])) Glide.with(ServiceOrderDlgActivity.this).load(stored[i]).into(photos[i]);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w(t);
            }
        });
    }

    private void loadNextServiceId() {
        getDatapointService().getmaxServiceId(sm.getAPIToken(), sm.getLocationId()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                try {
                    // optInt gives 0 when max_id is absent, so max_id 41 shows 42 and a reply
                    // without max_id shows 1.
                    idInput.setText(String.valueOf(new JSONObject(response.body()).optInt("max_id") + 1));
                } catch (Exception e) {
                    Timber.w(e, "No service number");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w(t);
            }
        });
    }

    private void submit() {
        // Both an empty id and "0" count as no client.
        if (clientId.isEmpty() || clientId.equals("0")) {
            Toast.makeText(this, getString(R.string.label_please_select_client), Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast works because the spinner's adapter is built on technicians; the value is null
        // when that list is empty or not loaded.
        Technician technician = (Technician) spinnerEmployee.getSelectedItem();
        showProgressDialogFragment(getString(R.string.msg_processing_request));
        // The status goes as its displayed name, and the dates and costs as the text in their
        // fields. The stamp is local time as yyyy-MM-dd HH:mm:ss, where %<tT reuses the same
        // Calendar. The logged-in employee and the three image slots close the argument list.
        getDatapointService().insertClientSalesService(sm.getAPIToken(), sm.getLocationId(), saleId, clientId, serviceOrderId,
                statuses.get(serviceOrderStatusSpinner.getSelectedItemPosition()), idInput.getText().toString(),
                txtStartDate.getText().toString(), txtEstimateDate.getText().toString(), txtEndDate.getText().toString(),
                workDescriptionInput.getText().toString(), workRequiredInput.getText().toString(), workPerformedInput.getText().toString(),
                estimateCostInput.getText().toString(), serviceFeeInput.getText().toString(), finalCostInput.getText().toString(),
                technician == null ? "" : technician.getEmp_id(), String.format(Locale.US, "%tF %<tT", Calendar.getInstance()),
                sm.getEmployeeId(), images[0], images[1], images[2]).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                try {
                    JSONObject object = new JSONObject(response.body());
                    // ResponseMessage is shown whatever the code is; only ResponseCode 1 closes
                    // the form, and any other code leaves it open.
                    Toast.makeText(ServiceOrderDlgActivity.this, object.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    if (object.getInt("ResponseCode") == 1) {
                        finish();
                    }
                } catch (Exception e) {
                    // A reply missing these fields is logged, and the form stays open.
                    Timber.w(e, "Service order not saved");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                // On network failure the form stays open with every field intact, so it can be
                // submitted again.
                showSnackBar(getString(R.string.msg_network_lost));
            }
        });
    }
}
