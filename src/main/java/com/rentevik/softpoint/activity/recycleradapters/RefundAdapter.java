/*
 * Shows a list of ticket payments as RecyclerView rows, each with tender name, paid amount and
 * seats, and turns a tap on a row into a position passed to the RefundClickCallback given at
 * construction. A receiver of that callback can map the position back to its payment with
 * getPaymentByPosition.
 */
package com.rentevik.softpoint.activity.recycleradapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.TicketPayments;

import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.RefundViewHolder> {
    /**
     * Held by reference, not copied, so after the caller changes this list it must notify the
     * adapter before the view reads it again.
     */
    private List<TicketPayments> refundList;
    private RefundClickCallback callback;
    public TicketPayments paymentToUse;

    public RefundAdapter(List<TicketPayments> refundList, RefundClickCallback callback) {
        this.refundList = refundList;
        this.callback = callback;
    }

    @Override
    public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.refund_payment_recycler_item, parent, false);
        return new RefundViewHolder(itemView, callback);
    }

    @Override
    public void onBindViewHolder(RefundViewHolder holder, int position) {
        TicketPayments payment = refundList.get(position);
        holder.paymentName.setText(payment.getTender_type_name());
        holder.paymentPrice.setText(payment.getPaid());
        holder.paymentSeat.setText("Seat(s): " + payment.getSeat());
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder {

        TextView paymentName;
        TextView paymentSeat;
        TextView paymentPrice;

        public RefundViewHolder(View v, final RefundClickCallback callback) {
            super(v);
            paymentName = (TextView) v.findViewById(R.id.tv_payment_name);
            paymentSeat = (TextView) v.findViewById(R.id.tv_payment_seat);
            paymentPrice = (TextView) v.findViewById(R.id.tv_payment_amount);
            // The listener is attached once per holder and asks getAdapterPosition only at tap
            // time, so a recycled holder reports the row it currently shows; while adapter updates
            // are pending that value can be RecyclerView.NO_POSITION (-1).
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.paymentClicked(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Indexes the held list directly, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public TicketPayments getPaymentByPosition(int position) {
        return refundList.get(position);
    }

}
