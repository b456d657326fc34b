/*
 * Shows a dialog that fetches a location's clients from the Datapoint service as soon as it is
 * constructed, and lists them in a RecyclerView. The constructor inflates the layout and starts
 * the request. The asynchronous callback then parses the JSON body into Client objects and hands
 * them to a ClientsListAdapter. That adapter's row clicks are forwarded to the listener set with
 * setOnClientSelectListener. Selecting a client does not close the dialog here.
 */
package com.rentevik.softpoint.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.Client;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientSearchDialog extends Dialog {

    private RecyclerView recyclerViewClients;
    private DatapointService datapointService;

    public interface OnClientSelectListener {
        void onClientSelected(Client clients);
    }

    private OnClientSelectListener mListener;

    /**
     * The request is enqueued before the constructor returns, but results arrive asynchronously
     * and the listener is read only when a row is clicked, so setting it right after construction
     * is enough.
     */
    public ClientSearchDialog(Context context, String query, String TOKEN, String locationId, String firstName, String lastName, String serialNumber) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.client_search_dialog);

        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        recyclerViewClients = findViewById(R.id.recyclerViewClients);

        getClientList(context, TOKEN, locationId, firstName, lastName, serialNumber);
    }

    public void setOnClientSelectListener(OnClientSelectListener listener) {
        mListener = listener;
    }

    private void getClientList(final Context context, String TOKEN, String locationId, String firstName, String lastName, String serialNumber) {

        // Only the first name, last name and serial number filters carry values; the remaining
        // filter arguments are sent as empty strings.
        Call<String> call = datapointService.getLocationClient(TOKEN, locationId, firstName, lastName, "", "", "", serialNumber, "");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, context);
                String client = response.body();
                // Retrofit leaves the body null for unsuccessful responses; in that case the
                // dialog stays open with no list.
                if (client == null) {
                    Toast.makeText(context, "Failed to get Client list.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The service reports no matches as a text message rather than an empty list, so
                // the body is searched for that text before any JSON parsing; on a match the
                // dialog is dismissed.
                if (!client.contains("No Client found.")) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<Client>>() {}.getType();
                    ArrayList<Client> clients = gson.fromJson(client, listType);
                    recyclerViewClients.setLayoutManager(new LinearLayoutManager(context));

                    ClientsListAdapter clientsListAdapter = new ClientsListAdapter(context, clients);
                    clientsListAdapter.setOnClientSelectListener(client1 -> {
                        if(mListener != null) {
                            mListener.onClientSelected(client1);
                        }
                    });
                    recyclerViewClients.setAdapter(clientsListAdapter);

                } else {
                    Toast.makeText(context, "No Client found.", Toast.LENGTH_SHORT).show();
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures only show a toast; the dialog stays open without
                // a list.
                Toast.makeText(context, "Failed to get Client list.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
