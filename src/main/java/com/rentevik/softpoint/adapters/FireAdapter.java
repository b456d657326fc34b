/*
 * Shows ticket items in a RecyclerView. Each row has a name, a quantity and a three-button radio
 * group, and the row's choice is stored in the item's checked id as 0, 1 or 2. Binding first
 * restores the radio buttons from that id while no change listener is attached. It then attaches a
 * listener that writes the new choice back into the item and reports the row position and value to
 * an optional OnFireCountChangeListener. The items are held by reference, so choices made here are
 * visible to whoever owns the list.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.TicketItem;

import java.util.ArrayList;

import timber.log.Timber;

public class FireAdapter extends RecyclerView.Adapter<FireAdapter.ItemViewHolder> {

    ArrayList<TicketItem> dataAry;
    private final Context context;
    /**
     * Optional; while null, choices are still written into the items but nobody is notified.
     */
    private OnFireCountChangeListener mListener;
    public FireAdapter(ArrayList<TicketItem> ary, Context context) {
        dataAry = ary;
        Timber.tag("FireAdapter").v("BURN IT WITH FIRE !!!");
        this.context = context;
    }

    /**
     * Called after the item already holds the new value, with the bound position and a choice of
     * 0, 1 or 2.
     */
    public interface OnFireCountChangeListener {
        public void onFireCountChanged(int pos, int counter);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_fire_order, viewGroup, false);

        return new ItemViewHolder(itemView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        protected RelativeLayout container;
        protected TextView nameView;
        protected TextView countView;
        private RadioGroup radioGroup;
        private RadioButton button1,button2,button3;

        public ItemViewHolder(View v) {
            super(v);
            container = (RelativeLayout)v.findViewById(R.id.container);
            nameView =  (TextView)v.findViewById(R.id.name);
            countView =  (TextView)v.findViewById(R.id.count);
            radioGroup = (RadioGroup)v.findViewById(R.id.group);
            button1 = (RadioButton)v.findViewById(R.id.btnFirst);
            button2 = (RadioButton)v.findViewById(R.id.btnSecond);
            button3 = (RadioButton)v.findViewById(R.id.btnThird);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        final TicketItem item = dataAry.get(position);

        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_light_blue));
        holder.countView.setVisibility(View.VISIBLE);
        holder.nameView.setVisibility(View.VISIBLE);

        // The container is tinted light blue only when the row position equals the item's checked
        // id. For example, row 1 matches when the second button is chosen; every other row gets
        // the fixed pale blue.
        if (position == item.getCheckedId()) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_light_blue));
        } else {
            holder.container.setBackgroundColor(0xffc1def0);
        }

        holder.countView.setText(item.getQuantity());
        holder.nameView.setText(item.getItem_name());

        // detach the listener of a previous binding so restoring the state does not report it
        holder.radioGroup.setOnCheckedChangeListener(null);

        // Each button is set on or off explicitly, so a recycled holder shows this item's choice.
        // A checked id outside 0 to 2 leaves all three unchecked.
        if (item.getCheckedId() == 0)
            holder.button1.setChecked(true);
        else
            holder.button1.setChecked(false);
        if (item.getCheckedId() == 1)
            holder.button2.setChecked(true);
        else
            holder.button2.setChecked(false);
        if (item.getCheckedId() == 2)
            holder.button3.setChecked(true);
        else
            holder.button3.setChecked(false);

        holder.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Starting from the stored value means an id that matches none of the three buttons
            // keeps the current choice. For example, -1 from a cleared group keeps it, while
            // picking btnSecond stores 1.
            int counter = item.getCheckedId();
            if (checkedId == R.id.btnFirst)
                counter = 0;
            if (checkedId == R.id.btnSecond)
                counter = 1;
            if (checkedId == R.id.btnThird)
                counter = 2;
            item.setCheckedId(counter);

            // position is the value captured when this row was bound, not re-read from the holder.
            if (mListener != null)
                mListener.onFireCountChanged(position, counter);
        });
    }

    @Override
    public int getItemCount( ) {
        return dataAry.size();
    }

    /**
     * Replaces any earlier listener, and null stops notifications. The field is read when a choice
     * is made, so the new listener also applies to rows that are already bound.
     */
    public void setOnFireCountChangeListener(OnFireCountChangeListener listener) {
        this.mListener = listener;
    }

}
