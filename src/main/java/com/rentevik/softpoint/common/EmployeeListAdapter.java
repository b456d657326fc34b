/*
 * Shows EmployeeStatus names in a RecyclerView and tracks one focused row that can be moved with
 * the D-pad or toggled by tapping. The focused row gets the selected color and white text, while
 * the other rows alternate between two backgrounds by position parity. Each focus change calls
 * notifyItemChanged for the old and the new position so both rows rebind. It then reports the
 * chosen employee, or null when a tap clears the focus, through EmployeeClickListener. The
 * bind-time tap handler calls the listener without a null check, so setClickListener must be
 * called before rows can be tapped.
 */
package com.rentevik.softpoint.common;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.EmployeeStatus;

import java.util.List;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.EmployeeViewHolder>  {

    private List<EmployeeStatus> employees;
    private Context context;
    private int selectedPos = RecyclerView.NO_POSITION;
    private EmployeeClickListener clickListener;
    /**
     * RecyclerView.NO_POSITION is -1 and means no row is focused.
     */
    private int focusedItem = RecyclerView.NO_POSITION;

    public EmployeeListAdapter(Context context, List<EmployeeStatus> employees) {
        this.context = context;
        this.employees = employees;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only D-pad down and up presses are handled; returning false for every other key lets the
        // view process it normally.
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return tryMoveSelection(layoutManager, 1);
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return tryMoveSelection(layoutManager, -1);
                }
            }
            return false;
        });
    }

    /**
     * Starting from NO_POSITION, a down press gives 0 and focuses the first row, while an up press
     * gives -2 and is rejected. At the last row a down press is rejected too, and the false result
     * leaves the key unconsumed.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryFocusItem = focusedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            // The old row is notified before focusedItem changes so that it rebinds without the
            // focus colors.
            notifyItemChanged(focusedItem);
            focusedItem = tryFocusItem;
            notifyItemChanged(focusedItem);
            lm.scrollToPosition(focusedItem);
            return true;
        }

        return false;
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_employee, parent, false);
        return new EmployeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmployeeViewHolder holder, int position) {
        EmployeeStatus employee = employees.get(position);
        holder.itemView.setBackgroundColor(selectedPos == position ? Color.GREEN : Color.TRANSPARENT);
        holder.employeeName.setText(employee.name);
        // The focus color is applied after the selectedPos color and replaces it.
        if(focusedItem == position){
            holder.employeeName.setTextColor(Color.WHITE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_selected));
        }else {
            holder.employeeName.setTextColor(Color.BLACK);
            // Odd positions such as 1 and 3 get bg_detail_header, and even positions such as 0 and
            // 2 get bg_ticket_2.
            if (position % 2 != 0) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_detail_header));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_ticket_2));
            }
        }

        holder.itemView.setOnClickListener(v -> {
            // position is captured when the row is bound. Tapping the focused row clears the focus
            // and reports null, while tapping any other row moves the focus there and reports that
            // employee.
            if(focusedItem == position) {
                notifyItemChanged(focusedItem);
                focusedItem = RecyclerView.NO_POSITION;
                clickListener.onPunchEmployeeClick(null);
            }else{
                notifyItemChanged(focusedItem);
                focusedItem = position;
                clickListener.onPunchEmployeeClick(employees.get(position));
                notifyItemChanged(focusedItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    public void setClickListener(EmployeeClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class EmployeeViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        TextView employeeName;

        public EmployeeViewHolder(View itemView) {
            super(itemView);

            employeeName = itemView.findViewById(R.id.employee_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                notifyItemChanged(selectedPos);
                selectedPos = getLayoutPosition();
                notifyItemChanged(selectedPos);
                clickListener.onPunchEmployeeClick(employees.get(getAdapterPosition()));

            }
        }

    }

    /**
     * Receives the employee picked in the list, or null when the focus is cleared.
     */
    public interface EmployeeClickListener {
        public void onPunchEmployeeClick(EmployeeStatus employee);
    }

}
