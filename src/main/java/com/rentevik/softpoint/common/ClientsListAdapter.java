/*
 * Binds a list of Client objects to RecyclerView rows, each showing the client's names and id,
 * with alternating row backgrounds. A click on a row passes that row's Client to the listener set
 * through setOnClientSelectListener. The listener is looked up at click time, so it may be set or
 * replaced after rows are bound.
 */
package com.rentevik.softpoint.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.Client;

import java.util.ArrayList;

public class ClientsListAdapter extends RecyclerView.Adapter<ClientsListAdapter.ClientsViewHolder> {

    private ArrayList<Client> clients;
    private final Context context;

    public interface OnClientSelectListener {
        void onClientSelected(Client clients);
    }

    private OnClientSelectListener mListener;

    public ClientsListAdapter(Context context, ArrayList<Client> clients) {
        this.context = context;
        this.clients = clients;
    }

    @NonNull
    @Override
    public ClientsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_client_item, parent, false);

        return new ClientsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ClientsViewHolder holder, int position) {
        final Client client = clients.get(position);

        // The label is the first name, a space, the last name, then the id in parentheses; for
        // example, id 42 ends the label with "(42)".
        holder.clientName.setText(client.getClient_first_name() + " " + client.getClient_last_name() + " (" + client.getClient_id() + ")");
        // Position 0 counts as even, so the first row gets bg_ticket_2, the second
        // bg_detail_header, and so on. Both branches set a color, so a recycled row never keeps
        // the previous row's background.
        if (position % 2 != 0) {
            //Odd position
            holder.row.setBackgroundColor(context.getResources().getColor(R.color.bg_detail_header));
        } else {
            //Even position
            holder.row.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
        }

        // The lambda captures the Client bound at this position, so after recycling, a click
        // reports the client from the holder's latest bind.
        holder.row.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClientSelected(client);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    public void setOnClientSelectListener(OnClientSelectListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Caches the label view and the row layout once per inflated item, so binding does not look
     * them up again.
     */
    public class ClientsViewHolder extends RecyclerView.ViewHolder {

        private TextView clientName;
        private RelativeLayout row;

        public ClientsViewHolder(View itemView) {
            super(itemView);
            clientName = itemView.findViewById(R.id.txtClientName);
            row = itemView.findViewById(R.id.row);
        }
    }
}
