/*
 * Shows past orders in a dialog as side-by-side columns, one per ticket, and lets the user pick
 * one column whose items are copied into MenuActivity. The first ticket in the argument list fills
 * the fixed column1 from the layout, and each remaining ticket gets an inflated column inserted
 * into layoutColumns. For every column, the ticket's items and their modifiers are flattened into
 * one list that a TicketItemsAdapter shows. Clicks on a column or on any of its rows go to the two
 * selection handlers. Those handlers share isColumnSelected and columnSelectedIndex with the copy
 * button, which reads the selected adapter's list, hands it to MenuActivity and dismisses the
 * dialog.
 */
package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.pojo.OrderHistoryTicket;
import com.rentevik.softpoint.pojo.OrderHistoryTicketItem;
import com.rentevik.softpoint.pojo.OrderHistoryTicketItemModifier;
import com.rentevik.softpoint.pojo.OrderHistoryTicketItemNew;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OrderHistoryFragment extends DialogFragment {

    private final String TAG = "OrderHistoryFragment";
    private TicketItemsAdapter ticketItemsAdapter;
    private ArrayList<OrderHistoryTicket> orderHistoryTickets;
    /**
     * Every ticket except the first, in argument order; addColumn(i) builds the added column for
     * mTickets.get(i).
     */
    private List<OrderHistoryTicket> mTickets;
    /**
     * One-element list holding the first ticket, which is shown in column1.
     */
    private List<OrderHistoryTicket> mostRecentTicket;
    /**
     * Set when the copy button is pressed to the selected adapter's own list, since getItems
     * returns its field rather than a copy.
     */
    private List<OrderHistoryTicketItemNew> orderHistoryTicketCopy;
    private int num_orders;

    private LinearLayout layoutColumns;
    private HorizontalScrollView scrollView;
    LinearLayout column1;
    TextView txtDate1;
    TextView txtTotal1;
    private Button btnCopyOrder;

    /**
     * The click handlers keep this in step with columnSelectedIndex: false goes with -1, and true
     * goes with 0 or higher.
     */
    private boolean isColumnSelected = false;
    /**
     * 0 means column1 and -1 means nothing is selected. A value k from 1 up means the added column
     * at child index k-1 of layoutColumns, and the copy button relies on that offset.
     */
    private int columnSelectedIndex = -1;
    private ArrayList<RecyclerView> orderHistoryViews = new ArrayList<>();

    /**
     * Stores the tickets and the order count in the arguments, which onCreateView reads back;
     * num_orders must be a decimal integer string, or the parse there throws
     * NumberFormatException.
     */
    public static OrderHistoryFragment newInstance(
            ArrayList<OrderHistoryTicket> orderHistoryTickets, String num_orders) {
        Bundle args = new Bundle();
        OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
        args.putParcelableArrayList("ticket_list", orderHistoryTickets);
        args.putString("num_orders", num_orders);
        orderHistoryFragment.setArguments(args);
        return orderHistoryFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        float density = metrics.density;

        int dialogWidth, dialogHeight;
        // The size is changed only in landscape; in portrait the window keeps whatever size it
        // already has and is just centred.
        if (screenWidth > screenHeight) {
            // Smallest screen side in dp. For example, 1920x1200 px at density 1.5 gives min(1280,
            // 800) = 800 dp, which reaches 720, so the width becomes 1200.
            int smallestWidth = (int) (Math.min(screenWidth / density, screenHeight / density));
            int dialog15 = 1050;
            if (smallestWidth >= 720) {
                dialog15 = 1200;
            }
            dialogWidth = dialog15;
            dialogHeight = 700;
            // setLayout takes raw pixels, so 1050 or 1200 by 700 is not scaled by density.
            window.setLayout(dialogWidth, dialogHeight);
        }
        window.setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A window feature can only be requested before the dialog's content is set, so the title
        // is dropped before the view is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.order_history_dialog, container, false);
        this.setCancelable(true);

        orderHistoryTickets = getArguments().getParcelableArrayList("ticket_list");
        // The parsed count is only used in the log line below.
        num_orders = Integer.parseInt(getArguments().getString("num_orders"));
        Timber.tag(TAG).d("onCreateView: num_orders - " + num_orders);

        // With a null or empty list, no columns and no copy listener are set up; only the back
        // button works.
        if (orderHistoryTickets != null && orderHistoryTickets.size() > 0) {
            // The first ticket goes to column1 and the rest to mTickets; both are copied out of
            // the subList views into new lists.
            mostRecentTicket = new ArrayList<>(orderHistoryTickets.subList(0, 1));
            Timber.tag(TAG).d("onCreateView: mostRecentTicket - " + mostRecentTicket.size());
            mTickets = new ArrayList<>(orderHistoryTickets.subList(1, orderHistoryTickets.size()));
            Timber.tag(TAG).d("onCreateView: mTicket - " + mTickets.size());

            layoutColumns = view.findViewById(R.id.layoutColumns);
            scrollView = view.findViewById(R.id.scrollView);
            column1 = view.findViewById(R.id.column1);
            txtTotal1 = view.findViewById(R.id.txtTotal1);
            txtDate1 = view.findViewById(R.id.txtDate1);
            btnCopyOrder = view.findViewById(R.id.btnCopyOrder);

            btnCopyOrder.setOnClickListener(onClickView -> {
                // need to copy the items of TicketAdapter of selected index
                if(columnSelectedIndex == 0) {
                    orderHistoryTicketCopy = ticketItemsAdapter.getItems();
                } else {
                    // Undoes the +1 offset: if the third added column is selected, the index is 3
                    // and child 2 is read.
                    RecyclerView recyclerView = layoutColumns.getChildAt(columnSelectedIndex-1)
                            .findViewById(R.id.list);
                    TicketItemsAdapter adapter = (TicketItemsAdapter) recyclerView.getAdapter();
                    orderHistoryTicketCopy = adapter.getItems();
                }
                // Reads element 0, so the selected column is expected to hold at least one row;
                // the list is then handed to MenuActivity before the dialog closes.
                Timber.tag(TAG).d("onCreateView: " + orderHistoryTicketCopy.get(0).getName());
                ((MenuActivity)getActivity()).setOrderHistoryTicketCopy(orderHistoryTicketCopy);
                dismiss();
            });

            //Add data into column 1
            String date = mostRecentTicket.get(0).getOrder_date();
            // Total is subtotal plus tax, parsed as doubles and rounded to two decimals: "10.5"
            // and "0.84" give "11.34", shown as "$11.34".
            String total = String.format("%.2f", Double.parseDouble(mostRecentTicket.get(0).getOrder_subtotal()) + Double.parseDouble(mostRecentTicket.get(0).getOrder_tax()));
            List<OrderHistoryTicketItem> ohtiList1 = mostRecentTicket.get(0).getOrderHistoryTicketItems();


            txtDate1.setText(date);
            txtTotal1.setText("$" + total);

            // Flattens the ticket so each item row is followed directly by its modifier rows. Item
            // rows get an empty special and false; modifier rows carry their section and true.
            List<OrderHistoryTicketItemNew> orderHistoryTicketItemNewList = new ArrayList<>();
            for (OrderHistoryTicketItem ohti: ohtiList1) {
                OrderHistoryTicketItemNew ohtin = new OrderHistoryTicketItemNew(
                        ohti.getId(),
                        ohti.getItem_name(), ohti.getQuantity(), "", false);
                List<OrderHistoryTicketItemModifier> modifiers = ohti.getOrderHistoryTicketItemModifierList();
                // hasModifier is set whenever the modifier list is non-null, even if it is empty.
                if(modifiers != null) ohtin.setHasModifier(true);
                orderHistoryTicketItemNewList.add(ohtin);

                if(modifiers != null) {
                    for (OrderHistoryTicketItemModifier o: modifiers) {
                        orderHistoryTicketItemNewList.add(new OrderHistoryTicketItemNew(
                                o.getId(),
                                o.getModifier_name(), o.getQuantity(), o.getSection(), true));
                    }
                }
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

            RecyclerView recyclerView = view.findViewById(R.id.list1);
            recyclerView.setLayoutManager(layoutManager);

            // Kept in a field because the copy button reads column1's items from it when the index
            // is 0.
            ticketItemsAdapter = new TicketItemsAdapter(orderHistoryTicketItemNewList, column1);
            recyclerView.setAdapter(ticketItemsAdapter);
            orderHistoryViews.add(recyclerView);
            column1.setOnClickListener(onClickView -> setOnColumn1ClickListener());

            // Adds one column per remaining ticket in list order, so column i+1 in the selection
            // numbering shows mTickets.get(i).
            for (int i = 0; i < mTickets.size(); ++i) {
                addColumn(i);
            }
        }

        Button btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(onClickView -> {
            dismiss();
        });

        return view;
    }

    /**
     * Handles clicks on column1 and on its rows by toggling it, or by moving the selection to it
     * from an added column.
     */
    private void setOnColumn1ClickListener() {
        Timber.tag(TAG).d("onCreateView: Enter column1");
        // if no column is selected, select column1 and enable copy button
        if (!isColumnSelected) {
            column1.setBackgroundColor(getResources().getColor(R.color.bg_header));
            isColumnSelected = true;
            columnSelectedIndex = 0;

            btnCopyOrder.setBackgroundColor(getResources().getColor(R.color.orange));
            btnCopyOrder.setTextColor(getResources().getColor(R.color.white));
            btnCopyOrder.setEnabled(true);

        }
        // if column 1 is selected, unselect it and disable copy button
        else if(columnSelectedIndex == 0) {
            column1.setBackground(getResources().getDrawable(R.drawable.search_result_box));
            isColumnSelected = false;
            columnSelectedIndex = -1;

            btnCopyOrder.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnCopyOrder.setTextColor(getResources().getColor(R.color.light_gray));
            btnCopyOrder.setEnabled(false);
        }

        // if other columns are selected, unselect it and select column1
        else {
            Timber.tag(TAG).d("onCreateView: columnSelectedIndexPrevious - " + columnSelectedIndex);
            // isColumnSelected stays true and the copy button stays enabled. Resetting every added
            // column clears whichever one was highlighted.
            column1.setBackgroundColor(getResources().getColor(R.color.bg_header));
            columnSelectedIndex = 0;

            int count = layoutColumns.getChildCount();
            Timber.tag(TAG).d("addColumn: layoutColumns.getChildCount - " + count);

            for (int i = 0; i < count; ++i) {
                View column = layoutColumns.getChildAt(i);
                column.setBackground(getResources().getDrawable(R.drawable.search_result_box));
            }
        }
    }

    /**
     * Builds one added column for mTickets.get(index) in the same way as column1. It registers the
     * column's click handler and inserts it into layoutColumns.
     */
    private void addColumn(int index) {
        View columnView = getLayoutInflater().inflate(R.layout.layout_order_history_column, layoutColumns, false);

        LinearLayout column = columnView.findViewById(R.id.column);
        TextView txtDate = columnView.findViewById(R.id.txtDate);
        TextView txtTotal = columnView.findViewById(R.id.txtTotal);


        String date = mTickets.get(index).getOrder_date();
        // Same subtotal-plus-tax total as column1.
        String total = String.format("%.2f", Double.parseDouble(mTickets.get(index).getOrder_subtotal()) + Double.parseDouble(mTickets.get(index).getOrder_tax()));
        List<OrderHistoryTicketItem> ohtiList = mTickets.get(index).getOrderHistoryTicketItems();

        txtDate.setText(date);
        txtTotal.setText("$" + total);


        List<OrderHistoryTicketItemNew> orderHistoryTicketItemNewList = new ArrayList<>();
        // Same item-then-modifiers flattening as column1.
        for (OrderHistoryTicketItem ohti: ohtiList) {
            OrderHistoryTicketItemNew ohtin = new OrderHistoryTicketItemNew(
                    ohti.getId(),
                    ohti.getItem_name(), ohti.getQuantity(), "", false);
            List<OrderHistoryTicketItemModifier> modifiers = ohti.getOrderHistoryTicketItemModifierList();
            if(modifiers != null) ohtin.setHasModifier(true);
            orderHistoryTicketItemNewList.add(ohtin);

            if(modifiers != null) {
                for (OrderHistoryTicketItemModifier o: modifiers) {
                    orderHistoryTicketItemNewList.add(new OrderHistoryTicketItemNew(
                            o.getId(),
                            o.getModifier_name(), o.getQuantity(), o.getSection(), true));
                }
            }
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        RecyclerView recyclerView = columnView.findViewById(R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is not kept in a field; the copy button gets it back through the column's
        // list view and getAdapter.
        recyclerView.setAdapter(new TicketItemsAdapter(
                orderHistoryTicketItemNewList,
                column));
        orderHistoryViews.add(recyclerView);


        column.setOnClickListener(onClickView -> setOnColumnClickListener(column));

        // Inserting before the current last child keeps the tickets in list order and leaves that
        // last child at the end. On an empty container the index is -1, which appends.
        layoutColumns.addView(column, layoutColumns.getChildCount() - 1);

        // Scroll view to the start
        layoutColumns.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the scroll reset runs once, after the
                        // layout pass that places the new column.
                        layoutColumns.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollView.scrollTo(0, 0);
                    }
                });
    }

    /**
     * Handles clicks on an added column or its rows, using the column's child index plus one as
     * its selection number.
     */
    private void setOnColumnClickListener(LinearLayout column) {
        // check if the column is selected or not
        if (!isColumnSelected) {
            column.setBackgroundColor(getResources().getColor(R.color.bg_header));
            isColumnSelected = true;
            // Example: the column at child index 0 is stored as 1, leaving 0 for column1.
            columnSelectedIndex = layoutColumns.indexOfChild(column) + 1;
            Timber.tag(TAG).d("addColumn: " + columnSelectedIndex);

            btnCopyOrder.setBackgroundColor(getResources().getColor(R.color.orange));
            btnCopyOrder.setTextColor(getResources().getColor(R.color.white));
            btnCopyOrder.setEnabled(true);
        } else {
            // Unselect column 1
            column1.setBackground(getResources().getDrawable(R.drawable.search_result_box));
            // If the selected column is previously selected then unselect and disable copy button
            if (layoutColumns.indexOfChild(column) == columnSelectedIndex-1) {
                // Clicking the already selected column clears the selection. The column1 reset
                // just above covers the case where column1 held it.
                column.setBackground(getResources().getDrawable(R.drawable.search_result_box));
                isColumnSelected = false;
                columnSelectedIndex = -1;

                btnCopyOrder.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                btnCopyOrder.setTextColor(getResources().getColor(R.color.light_gray));
                btnCopyOrder.setEnabled(false);
            } else {
                // Also reached when column1 was selected: the stored 0 minus 1 is -1, which no
                // child index matches, and column1 has just been cleared. Every added column is
                // reset before this one is highlighted.
                int count = layoutColumns.getChildCount();
                Timber.tag(TAG).d("addColumn: layoutColumns.getChildCount - " + count);

                for (int i = 0; i < count; ++i) {
                    View col = layoutColumns.getChildAt(i);
                    col.setBackground(getResources().getDrawable(R.drawable.search_result_box));
                }

                column.setBackgroundColor(getResources().getColor(R.color.bg_header));
                columnSelectedIndex = layoutColumns.indexOfChild(column) + 1;
                Timber.tag(TAG).d("addColumn: " + columnSelectedIndex);
            }
        }
    }

    /**
     * Adds nothing to the base dismissal.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Shows one flattened ticket as rows and ties every row's click to the selection handler of
     * the column it belongs to.
     */
    public class TicketItemsAdapter extends RecyclerView.Adapter<TicketItemsAdapter.ViewHolder> {

        private List<OrderHistoryTicketItemNew> items;
        /**
         * Owning column, compared with column1 in onBindViewHolder to choose which click handler a
         * row gets.
         */
        private LinearLayout column;

        protected TicketItemsAdapter(List<OrderHistoryTicketItemNew> items, LinearLayout column) {
            this.items = items;
            this.column = column;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ticket, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            OrderHistoryTicketItemNew ohtin = items.get(position);

            // Modifier rows and item rows get different backgrounds so modifiers stand apart from
            // the items they follow.
            if (ohtin.getIsModifier()) {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
            } else {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
            }
            holder.txtItemName.setTextColor(getResources().getColor(R.color.gray));
            String itemName = ohtin.getName();
            // A non-empty special is put in front of the name; a modifier in section "Side" named
            // "Fries" reads "Side - Fries". Item rows have an empty special, so they show only the
            // name.
            if (!TextUtils.isEmpty(ohtin.getSpecial())) itemName = ohtin.getSpecial() + " - " + itemName;
            holder.txtItemName.setText(itemName);
            holder.txtQuantity.setText(ohtin.getQuantity());

            // Row clicks toggle selection in the same way as clicking the column itself, so
            // tapping a row selects or deselects its whole column.
            if(column.equals(column1)) holder.mLienarLayout.setOnClickListener(onClickView -> setOnColumn1ClickListener());
            else {
                holder.mLienarLayout.setOnClickListener(onClickView -> setOnColumnClickListener(column));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the adapter's own list, which the copy button passes on as is.
         */
        public List<OrderHistoryTicketItemNew> getItems() {
            return items;
        }

        /**
         * Caches the row's name, quantity and root views so binding does not look them up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtItemName;
            private TextView txtQuantity;

            private LinearLayout mLienarLayout;

            public ViewHolder(View view) {
                super(view);
                txtItemName = view.findViewById(R.id.name);
                txtQuantity = view.findViewById(R.id.quantity_item);
                mLienarLayout = view.findViewById(R.id.rootLayout);
            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }
    }
}
