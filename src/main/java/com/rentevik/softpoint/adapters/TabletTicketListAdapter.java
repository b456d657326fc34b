/*
 * Shows open tickets as rows in a RecyclerView on a tablet layout, highlighting the row whose
 * order unique id matches selectedTicket. Each row shows the ticket id, the order type with the
 * client or table name, and the grand total. Tapping a row starts a fresh MenuActivity with that
 * ticket's details as extras and finishes the current one, so the adapter's context must be a
 * MenuActivity.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.pojo.NewEmployeePojo;

import java.util.ArrayList;

public class TabletTicketListAdapter extends RecyclerView.Adapter<TabletTicketListAdapter.TicketsViewHolder>{
    /**
     * Compared case-insensitively with each ticket's order unique id; a null value highlights no
     * row.
     */
    String selectedTicket="";
    private ArrayList<NewEmployeePojo> tickets;
    private final Context context;
    /**
     * Holds only the most recently inflated row view; each call to onCreateViewHolder overwrites
     * it.
     */
    View view;
    SessionManager sessionManager;
    public TabletTicketListAdapter(final Context context, final ArrayList<NewEmployeePojo> tickets, final String selectedTicket, SessionManager sessionManager) {
        this.context = context;
        this.tickets = tickets;
        this.selectedTicket = selectedTicket;
        this.sessionManager=sessionManager;
    }

    @Override
    public TicketsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_small_tablet,parent,false);
        TicketsViewHolder pvh = new TicketsViewHolder(view);
        return pvh;
    }

    @Override
    public void onBindViewHolder(TicketsViewHolder holder, int position) {
        NewEmployeePojo pojo = tickets.get(position);
        // Exactly one of the two backgrounds is set on every bind, so a recycled row never keeps
        // the orange highlight of a previous ticket.
        if(selectedTicket!=null && selectedTicket.equalsIgnoreCase(pojo.getOrderUniqueId())){
            holder.row.setBackgroundResource(R.color.orange);
        }else {
            holder.row.setBackgroundResource(R.color.light_gray);
        }
        holder.tvTicketId.setText("#"+pojo.getTicket_id());
        // When the client name is empty the table name is shown instead, e.g. "Dine In - T5".
        holder.tvOrderType.setText(pojo.getOrder_display_type()+" - "+(pojo.getClient_name().equalsIgnoreCase("")?pojo.getEmbedded_table_name():pojo.getClient_name()));
        holder.ticketDue.setText("$ "+pojo.getGrand_total());
        // The listener is replaced on every bind, so it always captures the pojo for the position
        // being bound.
        holder.row.setOnClickListener(view->{
            Intent menu = new Intent(context, MenuActivity.class);
            menu.putExtra("ticketNum", pojo.getTicket_number());
            menu.putExtra("ticketID", pojo.getTicket_id());
            // opened_at is sent under both the "openedAt" and "open" keys.
            menu.putExtra("openedAt", pojo.getOpened_at());
            menu.putExtra("table", pojo.getEmbedded_table_name());
            menu.putExtra("open", pojo.getOpened_at());
            menu.putExtra("employee", sessionManager.getEmployeeName());
            menu.putExtra("mUniqueId", pojo.getOrderUniqueId());
            menu.putExtra("order_display_type", pojo.getOrder_display_type());
            menu.putExtra("percentage_covers", pojo.getPercentage_covers());
            menu.putExtra("status", pojo.getStatus());
            context.startActivity(menu);
            // Finishing after startActivity replaces the current menu screen rather than stacking
            // a second one; getMenuActivity casts the context, so a context that is not a
            // MenuActivity throws ClassCastException here.
            getMenuActivity().finish();
        });
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    private MenuActivity getMenuActivity() {
        return (MenuActivity) context;
    }
    class TicketsViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout row;
        TextView tvTicketId,tvOrderType,tvCompleteTime,ticketDue;

        public TicketsViewHolder(View itemView) {
            super(itemView);
            row = (RelativeLayout) itemView.findViewById(R.id.row);
            tvTicketId = (TextView) itemView.findViewById(R.id.ticketId);
            tvOrderType = (TextView) itemView.findViewById(R.id.orderType);
            tvCompleteTime = (TextView) itemView.findViewById(R.id.complete_time);
            ticketDue = (TextView) itemView.findViewById(R.id.ticketDue);
        }
    }
}
