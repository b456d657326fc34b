package com.rentevik.softpoint.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.TabletSize;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    private boolean isGrid;
    public int mSelectedRow;
    public int mSelectedMenuRow;
    public boolean isCombo;
    private List<MenusPojo> mMenuList;
    private List<GroupsPojo> mCategoryList, mDisplayCategoryList, mDisplayCategoryListCombo;
    private HashMap<String, List<GroupsPojo>> mGroups;
    private CategoryAdapter mCategoryAdapter;
    private float deviceDensity;
    boolean sMode;
    private String amount;
    private String globalMenuId;
    private String globalMenuItemId;
    private boolean isComboFiltered;
    static final String TAG = MenuActivity.class.getSimpleName();

    public MenuItemAdapter mMenuAdapter;
    SessionManager sm;
    public CountOnHand countingOnHand;

    public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MenuViewHolder> {

        List<MenusPojo> menusPojoList;

        public MenuListAdapter(List<MenusPojo> planetList) {
            menusPojoList = planetList;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_parent, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, final int position) {

            RecyclerView.LayoutParams layoutParams = null;

            if (holder.container != null) {
                layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            }

            // In grid mode only the height changes: 55 dp in sMode and 48 dp otherwise.
            if (isGrid) {
                if (layoutParams != null) {
                    if (sMode) {
                        layoutParams.height = Utils.dpToPx(MenuActivity.this, 55);

                    } else {
                        layoutParams.height = Utils.dpToPx(MenuActivity.this, 48);

                    }
                }
            } else {
                // The larger K10 sizes and font apply only in sMode on screens with density above
                // 1. Otherwise only the width is set.
                if (sMode && deviceDensity > 1) {
                    if (layoutParams != null) {
                        layoutParams.height = Utils.dpToPx(MenuActivity.this, TabletSize.HEIGHT_SIZE_CONTAINER_K10);
                        layoutParams.width = Utils.dpToPx(MenuActivity.this, TabletSize.WIDTH_SIZE_CONTAINER_K10);
                        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, TabletSize.FONT_SIZE_K10);
                    }

                }  else {
                    if (layoutParams != null) {
                        layoutParams.width = Utils.dpToPx(MenuActivity.this, TabletSize.REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER);
                    }
                }
            }
            if (layoutParams != null) {
                holder.container.setLayoutParams(layoutParams);
            }

            // Only the row at mSelectedMenuRow is shown as selected.
            if (mSelectedMenuRow == position)
                holder.button.setSelected(true);
            else
                holder.button.setSelected(false);
            // Menu names are passed through translation, while category names are shown as stored.
            holder.button.setText(getTranslation(menusPojoList.get(position).getName()));
            holder.button.setOnClickListener(view -> {

                Timber.e("ADDITEMDEBUG  ----> Got my click");

                // The keyboard is hidden first so it does not cover the lists after the selection
                // changes.
                View focus = MenuActivity.this.getCurrentFocus();

                if (focus != null)
                    hideKeyboard(focus.getWindowToken());

                mDisplayCategoryList.clear();
                // The categories shown are replaced with the groups stored in mGroups under the
                // clicked menu's id.
                mDisplayCategoryList.addAll(mGroups.get(mMenuList.get(position).getId()));

                // A menu counts as a combo only when its combo flag is "yes", ignoring case. Any
                // other value, or null, clears both combo flags.
                if (mMenuList.get(position).getCombo() != null && mMenuList.get(position).getCombo().equalsIgnoreCase("yes")) {
                    isCombo = true;
                    if (!isComboFiltered) {
                        MenusPojo menuPojo = displayMenuAsCombo(mMenuList.get(position));
                        mDisplayCategoryListCombo.clear();
                        // The combo display version replaces the menu in place at the same index,
                        // so positions and mSelectedMenuRow stay aligned. This is skipped while
                        // isComboFiltered is true.
                        mMenuList.remove(position);
                        mMenuList.add(position, menuPojo);
                    }
                } else {
                    isCombo = false;
                    isComboFiltered = false;
                }
                mSelectedRow = 0;
                // The category list is redrawn before mSelectedMenuRow changes so its highlight
                // resets to row 0.
                mCategoryAdapter.notifyDataSetChanged();
                mSelectedMenuRow = position;
                // The filter constraint "0" matches mSelectedRow being reset to 0, so the item
                // list follows the first category of the newly chosen menu.
                mMenuAdapter.getFilter().filter("" + 0);
                notifyDataSetChanged();

            });
        }

        @Override
        public int getItemCount() {
            return menusPojoList.size();
        }

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            protected RelativeLayout container;
            protected Button button;

            public MenuViewHolder(View itemView) {
                super(itemView);
                Debug.debug("MenuViewHolder", "Checkpoint");
                container = (RelativeLayout) itemView.findViewById(R.id.container);
                button = (Button) itemView.findViewById(R.id.text_id);
            }
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> implements Filterable {

        List<GroupsPojo> groupsPojoList;

        public CategoryAdapter(List<GroupsPojo> planetList) {
            groupsPojoList = planetList;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false);
            final CategoryViewHolder categoryViewHolder = new CategoryViewHolder(view);
            //Load count on hand for the first group
            if (groupsPojoList != null && groupsPojoList.size() > 0)
                countingOnHand.LoadCountOnHand(groupsPojoList.get(0).getMenu_id(), groupsPojoList.get(0).getId(), mMenuAdapter);

            return categoryViewHolder;
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {

            if (holder != null && holder.container != null) {

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
                if (isGrid) {

                    layoutParams.height = Utils.dpToPx(MenuActivity.this, 48);
                } else if (sMode && deviceDensity > 1) {
                    layoutParams.height = Utils.dpToPx(MenuActivity.this, TabletSize.HEIGHT_SIZE_CONTAINER_K10);
                    layoutParams.width = Utils.dpToPx(MenuActivity.this, TabletSize.WIDTH_SIZE_CONTAINER_K10);
                    holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, TabletSize.FONT_SIZE_K10);
                } else {
                    layoutParams.width = Utils.dpToPx(MenuActivity.this, TabletSize.REGULAR_RECYCLER_WIDTH_SIZE_CONTAINER);
                }
                holder.container.setLayoutParams(layoutParams);
            }

            // Every bind of the selected row reloads count on hand for the last clicked group.
            // Scrolling it back into view therefore triggers another load.
            if (mSelectedRow == position) {
                holder.button.setSelected(true);
                if (globalMenuId != null && globalMenuItemId != null) {
                    countingOnHand.LoadCountOnHand(globalMenuId, globalMenuItemId, mMenuAdapter);
                }

            } else {
                holder.button.setSelected(false);
            }
            holder.button.setText(groupsPojoList.get(position).getName());
            holder.button.setOnClickListener(view -> {

                Timber.e("SIDESDEBUG: GOT A CLICK 1");

                try {

                    // This guards against a click on a position the list no longer holds, for
                    // example after a filter shrank it.
                    if (groupsPojoList != null && groupsPojoList.size() > 0 && groupsPojoList.size() > position) {
                        View focus = MenuActivity.this.getCurrentFocus();
                        if (focus != null)
                            hideKeyboard(focus.getWindowToken());

                        // The clicked group's ids are remembered so later binds of the selected
                        // row can reload its count on hand.
                        globalMenuId = groupsPojoList.get(position).getMenu_id();
                        globalMenuItemId = groupsPojoList.get(position).getId();
                        countingOnHand.LoadCountOnHand(groupsPojoList.get(position).getMenu_id(), groupsPojoList.get(position).getId(), mMenuAdapter);
                        // The item adapter is filtered by the category's position, given as text,
                        // not by its id.
                        mMenuAdapter.getFilter().filter(position + "");
                        // The previous selection is kept so both the old and the new row are
                        // redrawn with their new selected state.
                        int tmp = mSelectedRow;
                        mSelectedRow = position;
                        notifyDataSetChanged();
                        notifyItemChanged(tmp);
                        notifyItemChanged(position);
                    }
                } catch (Exception ex) {
                }

            });
        }

        @Override
        public int getItemCount() {
            return groupsPojoList.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults filterResults = new FilterResults();
                    List<GroupsPojo> filteredList = new ArrayList<>();
                    // A non-empty constraint keeps only categories whose id equals it exactly. An
                    // empty or null constraint returns the whole mCategoryList.
                    if (constraint != null && constraint.length() != 0) {
                        CharSequence filterPattern = constraint.toString();
                        for (int i = 0; i < mCategoryList.size(); i++) {
                            if (mCategoryList.get(i).getId().equals(filterPattern.toString())) {
                                filteredList.add(mCategoryList.get(i));
                            }
                        }

                        filterResults.count = filteredList.size();
                        filterResults.values = filteredList;
                    } else {
                        filterResults.count = mCategoryList.size();
                        filterResults.values = mCategoryList;
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The displayed list is cleared and refilled rather than replaced, so any
                    // holder of that list object sees the new contents.
                    mDisplayCategoryList.clear();
                    mDisplayCategoryList.addAll((List<GroupsPojo>) results.values);
                    notifyDataSetChanged();
                }
            };
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            protected RelativeLayout container;
            protected Button button;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                Debug.debug("CategoryViewHolder", "Checkpoint");
                container = (RelativeLayout) itemView.findViewById(R.id.container);
                button = (Button) itemView.findViewById(R.id.text_id);
            }
        }
    }


    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        long itemClickTime;
        public ArrayList<TicketItem> dataAry;
        private List<TicketItem> itemsPendingRemoval;
        private HashMap<TicketItem, Runnable> pendingRunnables = new HashMap<>();

        public ItemAdapter(ArrayList<TicketItem> dataAry) {
            Timber.tag("does it work here").v(String.valueOf(dataAry.size()));
            if (dataAry.size() > 0)
                Timber.tag("WWWWWWWWWWWWWW").v(dataAry.get(0).getPrice_per_unit());
            this.dataAry = dataAry;
            itemsPendingRemoval = new ArrayList<>();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 2) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickets_payment, parent, false);
                return new FooterViewHolder(itemView);

            } else if (viewType == 1) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_new, parent, false);
                return new ItemViewHolder(itemView);

            }

            return null;

        }

        class FooterViewHolder extends RecyclerView.ViewHolder {

            LinearLayout layoutContainer;

            public FooterViewHolder(View itemView) {

                super(itemView);
                Debug.debug("FooterViewHolder", "Checkpoint");
                layoutContainer = (LinearLayout) itemView.findViewById(R.id.container);
            }
        }

        /**
         * The footer takes the slot just past the last ticket item. For example, with 3 items,
         * position 3 is the footer.
         */
        private boolean isPositionFooter(int position) {
            return position == dataAry.size();
        }

        @Override
        public int getItemViewType(int position) {
            // View type 2 is the payment footer and 1 is a ticket item row. onCreateViewHolder
            // inflates layouts by these same numbers.
            if (isPositionFooter(position)) {
                return 2;
            }
            return 1;
        }


        private void refresh() {
            // All ItemAdapter instances share this lock on the class, not on the instance.
            synchronized (ItemAdapter.class) {
                notifyDataSetChanged();

            }
        }

        public void clearSelectedItems() {
            // Only rows that were actually selected are deselected and notified, so unchanged rows
            // are not rebound.
            for (int i = 0; i < dataAry.size(); i++) {
                if (dataAry.get(i).isSelected()) {
                    dataAry.get(i).setSelected(false);
                    notifyItemChanged(i);
                }
            }
        }

        public int getSelectedPosition() {
            return getSelectedPosition();
        }
    }

    public class TicketPaymentsRecyclerViewAdapter
            extends RecyclerView.Adapter<TicketPaymentsRecyclerViewAdapter.ViewHolder> {

        private final TypedValue mTypedValue = new TypedValue();
        private int mBackground;
        public ArrayList<TicketPayments> mItemList;
        public Integer selectedItemPosition;

        public Integer getSelectedItemPosition() {
            if (selectedItemPosition != null)
                return selectedItemPosition;
            // 99 is returned when no payment row is selected.
            return 99;
        }

        public TicketPaymentsRecyclerViewAdapter(Context context, ArrayList<TicketPayments> items) {
            // The theme's selectable background is resolved once and reused for every row created.
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mBackground = mTypedValue.resourceId;
            mItemList = items;
            Timber.tag(TAG).v(">>>>>>>>>>>>>>>>>>>>>itemList---> " + mItemList);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tickets_payment_list_item, parent, false);

            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.mItemRetry.setVisibility(View.GONE);
            Timber.tag("mItemList>>").v(String.valueOf(mItemList));
            Timber.tag("mItemList>>").v(mItemList.get(position).getType());
            if (!TextUtils.isEmpty(mItemList.get(position).getType())) {
                holder.mItemName.setText(mItemList.get(position).getType());
            }

            // A payment whose status is anything but "Active" shows neither cancel nor retry.
            if (!mItemList.get(position).getStatus()
                    .equalsIgnoreCase("Active")) {
                holder.mItemCancel.setVisibility(View.GONE);
                holder.mItemRetry.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> {

                Timber.d(">>>>>>>>>ticketholderitemview click found");

            });

            // On Clover devices the cancel icon is always hidden, whatever the status.
            if (MenuActivity.this.sm.getManufacturer().equals("Clover")) {
                holder.mItemCancel.setVisibility(View.GONE);
            }

            String amountToDisplay = mItemList.get(position).getPaid();
            String amountToDisplay2 = mItemList.get(position).getAmount();

            // Both amounts default to 0 and show "0.00" if parsing fails.
            double d1 = 0;
            double d = 0;

            try {
                d1 = Utils.parseDouble(amountToDisplay2);
                d = Utils.parseDouble(amountToDisplay);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Amounts are formatted with US rules so the decimal separator is always a point. For
            // example, 7.5 becomes "7.50".
            String string1 = String.format(Locale.US, "%.2f", (d1));
            String string = String.format(Locale.US, "%.2f", (d));
            Timber.tag("Check  ").e("*********** string" + string);
            Timber.tag("Check  ").e("*********** string" + d1);

            // This appends a zero when exactly one digit follows the point. For example, "3.5"
            // becomes "3.50".
            final int decimal1 = string.indexOf(".");
            final int decimalPlace1 = string.length() - 2;
            if (decimal1 == decimalPlace1 && decimalPlace1 > 0) {
                string = string + "0";
            }
            // Gratuity rows display the amount, while all other tender names display the paid
            // value.
            if (mItemList.get(position).getTender_type_name().contains("Gratuity")) {
                holder.mItemAmount.setText(string1);
            } else {
                holder.mItemAmount.setText(string);
            }

            // Rows alternate background colours: even positions use bg_ticket_2 and odd positions
            // use bg_detail_header.
            if (position % 2 != 0)
                holder.mRelative.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
            else
                holder.mRelative.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));

            // This listener replaces the one set earlier on itemView, since a view keeps only one
            // click listener.
            holder.itemView.setOnClickListener(view -> {
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>holder payment click listener 1");
            });
            holder.mRelative.setOnClickListener(view -> {

                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>holder payment click listener 2");
            });

            holder.mItemRetry.setOnClickListener(view -> retryAnyPayment(mItemList.get(position).getOmnivore_tickets_payments_id()));

            holder.mItemCancel.setOnClickListener(view -> {


                // Cancel acts only for these tender types, compared ignoring case. For any other
                // tender type the tap does nothing.
                if (mItemList.get(position).getOmnivore_tender_type().equalsIgnoreCase("Cash") ||
                        mItemList.get(position).getOmnivore_tender_type().equalsIgnoreCase("Adjustments") ||
                        mItemList.get(position).getOmnivore_tender_type().equalsIgnoreCase("SURCHARGE") ||
                        mItemList.get(position).getOmnivore_tender_type().equalsIgnoreCase("Gift Certificate") ||
                        mItemList.get(position).getOmnivore_tender_type().equalsIgnoreCase("Gratuity") ||
                        mItemList.get(position).getOmnivore_tender_type().equalsIgnoreCase("Receivables")) {
                    Timber.d(">>>>>>>>>about to call cancel cash payment 4");
                    // The final false is passed along with the payment's id and its amount, not
                    // its paid value.
                    cancelCashPayment(mItemList.get(position).getOmnivore_tickets_payments_id(), mItemList.get(position).getAmount(), false);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView mItemName;
            public final TextView mItemAmount;
            public final ImageView mItemRetry;
            public final ImageView mItemCancel;
            public final RelativeLayout mRelative;

            public ViewHolder(View view) {
                super(view);

                mItemName = (TextView) view.findViewById(R.id.item_name);
                mItemAmount = (TextView) view.findViewById(R.id.item_payment);
                mItemRetry = (ImageView) view.findViewById(R.id.item_retry);
                mItemCancel = (ImageView) view.findViewById(R.id.item_cancel);
                mRelative = (RelativeLayout) view.findViewById(R.id.relative_layout_ticket);
            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }
    }

}
