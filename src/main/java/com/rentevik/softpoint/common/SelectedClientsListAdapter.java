/*
 * Shows the chosen clients in a RecyclerView, one striped row per list entry, each with the
 * client's name, id and a remove icon. Tapping the remove icon only reports the row's position to
 * the registered OnClientRemoveListener. The adapter never edits the list itself, so the
 * listener's owner must remove the entry and notify the adapter.
 */
package com.rentevik.softpoint.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.Client;

import java.util.ArrayList;

public class SelectedClientsListAdapter extends RecyclerView.Adapter<SelectedClientsListAdapter.ClientsViewHolder> {
    private final Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call.
     */
    private ArrayList<Client> clients;
    private OnClientRemoveListener mListener;

    public SelectedClientsListAdapter(final Context context, ArrayList<Client> clients) {
        this.context = context;
        this.clients = clients;
    }

    @Override
    public SelectedClientsListAdapter.ClientsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_selected_client_item, viewGroup, false);
        return new SelectedClientsListAdapter.ClientsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectedClientsListAdapter.ClientsViewHolder holder, final int position) {
        Client client = clients.get(position);
        // Row text is first name, last name, then the id in brackets, e.g. "First Last (42)".
        holder.clientName.setText(client.getClient_first_name() + " " + client.getClient_last_name() +
                " (" + client.getClient_id() + ")");
        // Odd positions (1, 3, ...) get the detail header colour and even positions (0, 2, ...)
        // the second ticket colour, which alternates the rows.
        if (position % 2 != 0) {
            holder.row.setBackgroundColor(context.getResources().getColor(R.color.bg_detail_header));
        } else {
            holder.row.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
        }

        // The lambda keeps the position from bind time, and the tap does nothing while no listener
        // is set.
        holder.removeItem.setOnClickListener(view -> {
            if (mListener != null)
                mListener.onClientRemoved(position);
        });
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    public class ClientsViewHolder extends RecyclerView.ViewHolder {
        private TextView clientName;
        private ImageView removeItem;
        private RelativeLayout row;

        public ClientsViewHolder(View itemView) {

            super(itemView);
            clientName = itemView.findViewById(R.id.txtClientName);
            removeItem = itemView.findViewById(R.id.remove_item);
            row = itemView.findViewById(R.id.row);
        }
    }

    public interface OnClientRemoveListener {

        /**
         * Receives the position of the row whose remove icon was tapped.
         */
        void onClientRemoved(int position);
    }

    public void setOnClientRemoveListener(OnClientRemoveListener listener) {

        mListener = listener;
    }
}
