/*
 * Lists ticket items for a discount screen, with add and subtract buttons on each row. Each row
 * shows the item's quantity, name, price and discounted price. The buttons edit the TicketItem
 * objects in the list passed to the constructor and then rebind every row. getDataAry returns that
 * same list, so the caller reads the edited quantities and prices. Row text also depends on the
 * SoftPoint type stored in SessionManager and on whether the item is a seat header.
 */
package com.rentevik.softpoint.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketItem;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ItemViewHolder> {


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout container;
        protected TextView nameView;
        protected TextView countView;
        protected TextView priceView;
        private ImageButton btnAdd;
        private ImageButton btnSub;
        private TextView txtDiscount;


        public ItemViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            nameView = (TextView) itemView.findViewById(R.id.name);
            countView = (TextView) itemView.findViewById(R.id.count);
            priceView = (TextView) itemView.findViewById(R.id.price);
            btnAdd = (ImageButton) itemView.findViewById(R.id.btnAdd);
            btnSub = (ImageButton) itemView.findViewById(R.id.btnSub);
            txtDiscount = (TextView)itemView.findViewById(R.id.txtDiscountPrice);
        }
    }

    /**
     * The caller's list, stored by reference; every button edit lands in it.
     */
    private ArrayList<TicketItem> dataAry;
    private SessionManager sessionManager;
    private final Context context;

    public DiscountAdapter(ArrayList<TicketItem> Items, Context mActivity) {

        this.dataAry = Items;
        this.sessionManager = SessionManager.getInstance(mActivity);
        context = mActivity;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discount, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int poition) {
        TicketItem ticketItem = dataAry.get(poition);

        // The whole row starts on color_light_blue; the inner container then gets its own color.
        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_light_blue));

        // Items whose new_item is "old" alternate by position: even rows use color_light_blue and
        // odd rows a fixed color literal. Any other value gets one different fixed color.
        if (dataAry.get(poition).getNew_item().equals("old")) {
            if (poition % 2 == 0) {
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_light_blue));
            } else {
                holder.container.setBackgroundColor(0xffC1DEF0);
            }
        } else {
            holder.container.setBackgroundColor(0xffffA500);
        }

        holder.countView.setText(dataAry.get(poition).getQuantity());
        // In "Retail" mode the item number is appended after the name, separated by a space.
        if (sessionManager.getSoftPointType().equals("Retail")) {
            holder.nameView.setText(dataAry.get(poition).getItem_name() + " " + dataAry.get(poition).getItem_Number());
        } else {
            holder.nameView.setText(dataAry.get(poition).getItem_name());
        }
        // Seat header rows show the amount due, parsed by Utils.parseFloat and formatted with two
        // decimals in Locale.US, so 12.5 shows as "12.50" with a dot on any device locale. Other
        // rows show "0.00" when quantity is exactly "0", and otherwise the original price string
        // unchanged.
        if (dataAry.get(poition).isSeatHeader()) {
            float price = Utils.parseFloat(dataAry.get(poition).getAmount_due());
            holder.priceView.setText(String.format(Locale.US, "%.2f", price));
        } else {
            if (dataAry.get(poition).getQuantity().equals("0")) {
                holder.priceView.setText("0.00");
            } else {
                holder.priceView.setText(dataAry.get(poition).getOriginalPrice());
            }
        }
        holder.txtDiscount.setText(ticketItem.getDiscountedPrice());

        // Add sets quantity 1 and resets both the per-unit and discounted price to the original
        // price. Subtract below sets quantity 0 and both prices to "0.00". notifyDataSetChanged
        // rebinds every row, which rereads these fields.
        holder.btnAdd.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(dataAry.get(poition).getQuantity()) && (!dataAry.get(poition).getQuantity().equals("-") || !dataAry.get(poition).getQuantity().equals("1"))) {
                dataAry.get(poition).setQuantity("1");
                Timber.tag("MODDEBUG").v("setting price per unit 6");
                dataAry.get(poition).setPrice_per_unit(dataAry.get(poition).getOriginalPrice());
                dataAry.get(poition).setDiscountedPrice(dataAry.get(poition).getOriginalPrice());
                notifyDataSetChanged();
            }
        });

        //When subtract button press
        holder.btnSub.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(dataAry.get(poition).getQuantity()) && (!dataAry.get(poition).getQuantity().equals("-") || !dataAry.get(poition).getQuantity().equals("0"))) {
                dataAry.get(poition).setQuantity("0");
                dataAry.get(poition).setPrice_per_unit("0.00");
                dataAry.get(poition).setDiscountedPrice("0.00");
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the list this adapter edits, including changes made by the row buttons.
     */
    public ArrayList<TicketItem> getDataAry() {
        return dataAry;
    }

    @Override
    public int getItemCount() {
        return dataAry.size();
    }
}
