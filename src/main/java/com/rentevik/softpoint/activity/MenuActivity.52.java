package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

// Holds the ticket item adapter and the modifier list adapter, and covers removing items
// and updating the totals and action buttons.
public class MenuActivity extends SoftPointDrawerActivity implements
        LocationListenerExtendo {

    public String seat;

    @BindView(R.id.tv_total)
    public TextView txtTotal;

    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;

    @BindView(R.id.tv_balance)
    public TextView tv_balance;

    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;
    @BindView(R.id.btnOptions)
    public Button btnOption;

    public String softpointType;

    public ItemAdapter mItemAdapter;

    public TicketPayments currentPayment;

    PaxSecondaryDisplay secondaryDisplay;

    boolean sMode;


    /**
     * RecyclerView adapter over the ticket rows in dataAry. It keeps the totals text and the
     * discount and option buttons in step with the rows.
     */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<TicketItem> dataAry;

        /**
         * Searches from the end, so when several rows share a menu item id the last one wins.
         * Returns -1 when none match; a row with a null menu item id throws here.
         */
        public int getPosition(String Menu_item_id) {
            int length = mItemAdapter.dataAry.size();

            for (int i = length - 1; i >= 0; i--) {
                if (mItemAdapter.dataAry.get(i).getMenu_item_id().equalsIgnoreCase(Menu_item_id)) {
                    return i;
                }
            }
            return -1;
        }

        private List<TicketItem> itemsPendingRemoval;

        /**
         * Takes one unit of the row at position off the ticket, then refreshes the totals, the
         * secondary display and the buttons. The position must be valid for dataAry.
         */
        public void remove(int position) {
            // softpointType must be set before any removal, since every branch compares against it
            // and a null value throws.
            if (softpointType.equalsIgnoreCase("Retail") && dataAry.get(position).getQuantity().equals("-")) {
                // A Retail row whose quantity is "-" is only passed to subItem; it stays in the
                // list, and the totals and buttons are left as they are.
                subItem(dataAry.get(position).getOmnivore_tickets_items_id(), "1", dataAry.get(position).getOmnivore_tickets_items_id(), position);
            } else {

                // Restaurant rows go to subItem with the ticket item id in both id arguments;
                // other types pass the menu item id first. In each case subItem is skipped when
                // its id is null.
                if (softpointType.equalsIgnoreCase("Restaurant")) {
                    if (dataAry.get(position) != null && dataAry.get(position).getOmnivore_tickets_items_id() != null)
                        subItem(dataAry.get(position).getOmnivore_tickets_items_id(), "1", dataAry.get(position).getOmnivore_tickets_items_id(), position);
                } else {
                    if (dataAry.get(position).getMenu_item_id() != null)
                        subItem(dataAry.get(position).getMenu_item_id(), "1", dataAry.get(position).getOmnivore_tickets_items_id(), position);
                }

                if (dataAry.get(position).getPrice_per_unit() != null) {
                    Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 12");
                    Timber.d("CALCPRICE --- > 10");
                    // Subtotal, total and balance all get the same value: the subtotal text minus
                    // one unit of this row, so a discount or payment already shown in the balance
                    // is not kept. If the subtotal text is not a plain number, Float.valueOf
                    // throws.
                    float newTotal = Float.valueOf(txtSubTotal.getText().toString()) - calculateTotals(dataAry.get(position), "1");
                    txtSubTotal.setText(String.format(Locale.US, "%.2f", newTotal));
                    txtTotal.setText(String.format(Locale.US, "%.2f", newTotal));
                    tv_balance.setText("" + String.format(Locale.US, "%.2f", newTotal));
                }

                // The row is removed only after subItem and the totals have read it; moving this
                // earlier would make those calls read the next row.
                dataAry.remove(position);
                notifyItemRemoved(position);


                // The secondary display gets the list after the removal, so it matches the rows
                // still on screen.
                if (secondaryDisplay != null)
                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                boolean available = false;
                int aval_count = 0;

                // Counts the selected rows that remain, so the buttons follow the list after the
                // removal.
                for (int i = 0; i < dataAry.size(); i++) {
                    if (dataAry.get(i).isSelected()) {
                        available = true;
                        aval_count++;
                    }
                }

                if (available) {
                    btnDiscount.setEnabled(true);
                    btnDiscount.setTextColor(getResources().getColor(R.color.white));
                    btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                    btnOption.setEnabled(true);
                    btnOption.setTextColor(getResources().getColor(R.color.white));
                    btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                    if (softpointType.equalsIgnoreCase("Restaurant"))
                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                    else
                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

                } else {
                    btnDiscount.setEnabled(false);
                    btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                    btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                    btnOption.setEnabled(false);
                    btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                    btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    if (softpointType.equalsIgnoreCase("Restaurant"))
                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                    else
                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                }

                // For Retail this overrides the option button state set above: it is enabled only
                // when exactly one row is selected, and two or more selected rows disable it
                // again.
                if (softpointType.equalsIgnoreCase("Retail")) {
                    if (available && aval_count == 1) {
                        btnOption.setEnabled(true);
                        btnOption.setTextColor(getResources().getColor(R.color.white));
                        btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra, 0, 0);
                    } else {
                        btnOption.setEnabled(false);
                        btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                        btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                        btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra_disabled, 0, 0);
                    }
                } else {
                    // With two rows left, the ticket is cleared if either has no menu item
                    if (dataAry.size() == 2) {
                        boolean isEmpty = false;

                        for (int i = 0; i < dataAry.size(); i++) {
                            if (TextUtils.isEmpty(dataAry.get(i).getMenu_item_id()))
                                isEmpty = true;
                        }

                        if (isEmpty) {
                            // Clearing here drops both remaining rows, real item included, and
                            // calls notifyDataSetChanged because no single position changed.
                            dataAry.clear();
                            notifyDataSetChanged();

                            if (secondaryDisplay != null)
                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                        }
                    }
                }
            }
        }

        public boolean isPendingRemoval(int position) {

            // Position -1 is the value getPosition returns when nothing matches; it is rejected
            // here before the list is read.
            if (itemsPendingRemoval != null && itemsPendingRemoval.size() > 0 && position != -1) {
                TicketItem item = dataAry.get(position);
                return itemsPendingRemoval.contains(item);
            }

            return false;
        }




        public class ItemViewHolder extends RecyclerView.ViewHolder {
            protected LinearLayout container;

            protected TextView nameView;
            protected TextView countView;
            protected TextView priceView;
            protected LinearLayout modView;
            public ImageButton openMBtn;
            public ImageButton subBtn;
            private Button btnUndo;
            private Button btnDelete;
            private View section;
            protected TextView txtSeatHeader;
            protected TextView txtPrice;

            protected LinearLayout layoutPayment;

            protected TextView txtSeat;

            public ItemViewHolder(View itemView) {
                super(itemView);
                Debug.debug("ItemViewHolder", "Checkpoint");
                container = (LinearLayout) itemView.findViewById(R.id.container);
                nameView = (TextView) itemView.findViewById(R.id.name);
                countView = (TextView) itemView.findViewById(R.id.count);
                priceView = (TextView) itemView.findViewById(R.id.price);
                modView = (LinearLayout) itemView.findViewById(R.id.mods);
                openMBtn = (ImageButton) itemView.findViewById(R.id.open_mod);
                section = itemView.findViewById(R.id.section);
                txtSeatHeader = (TextView) itemView.findViewById(R.id.txtSeatHeader);
                txtPrice = (TextView) itemView.findViewById(R.id.txtPrice);
                layoutPayment = (LinearLayout) itemView.findViewById(R.id.layoutPayment);
                txtSeat = (TextView) itemView.findViewById(R.id.seat);
                btnUndo = (Button) itemView.findViewById(R.id.undo_button);
                btnDelete = (Button) itemView.findViewById(R.id.btnDelete);
                layoutPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Timber.d(">>>>>>got a click on payment layout, current payment is %s", currentPayment);
                    }
                });

                // Both branches bind the same view; only sMode resizes the remove button to 40 by
                // 40.
                if (sMode) {
                    subBtn = (ImageButton) itemView.findViewById(R.id.remove_item);

                    resizeImageView(subBtn, 40, 40);

                } else {
                    subBtn = (ImageButton) itemView.findViewById(R.id.remove_item);

                }
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {

            LinearLayout layoutContainer;

            public FooterViewHolder(View itemView) {
                super(itemView);

                Debug.debug("FooterViewHolder", "Checkpoint");

                layoutContainer = (LinearLayout) itemView.findViewById(R.id.container);
            }
        }
    }

    /**
     * List adapter for the modifier choices shown in the mods dialog. The count follows the list
     * given to the constructor.
     */
    public class ModifierGlobalAdapter  extends BaseAdapter
            implements Filterable {
        private Context mContext;
        private float scaleFactor;
        private int wPix, hPix;
        private Dialog mods;

        private String searchString = "";

        List<ModifierDetailPojo> modifierDetailPojoList;

        public ModifierGlobalAdapter(List<ModifierDetailPojo> array, Context c, Dialog mod) {
            Timber.d("GLOBALMODS modifierglobaladapter constructor called");
            mContext = c;
            modifierDetailPojoList = array;
            mods = mod;
            // Reads the screen size and density once, when the adapter is built, from the
            // activity's default display.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            wPix = metrics.widthPixels;
            hPix = metrics.heightPixels;
            scaleFactor = metrics.density;
        }


        /**
         * Only stores the text; the list is not filtered or refreshed here.
         */
        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }

        @Override
        public int getCount() {
            return modifierDetailPojoList.size();
        }

    }

}
