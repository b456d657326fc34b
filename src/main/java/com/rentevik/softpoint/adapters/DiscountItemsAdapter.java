/*
 * Shows the lines of a ticket in a list where the user picks how many units of each line a
 * discount applies to, and works out that discount per line and in total. The plus and minus
 * buttons change a line's discount quantity, and once showDiscounts has run they call it again
 * with the stored label, type and amount. showDiscounts writes each line's discount back onto its
 * TicketItem, updates the shared total TextView and rebinds every row. onBindViewHolder reads
 * those stored values to set the button states and the per-line discount row. The TicketItem list
 * is shared with the caller, so every change made here is seen on the caller's objects.
 */
package com.rentevik.softpoint.adapters;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.SingleClickListener;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketItem;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Row adapter whose rows read and write the discount quantity and total discount of the caller's
 * TicketItems.
 */
public class DiscountItemsAdapter extends RecyclerView.Adapter<DiscountItemsAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied: setDiscountQty and setTotalDiscount change the caller's items
     * directly.
     */
    private ArrayList<TicketItem> dataAry;
    private Context mContext;
    /**
     * Null until showDiscounts first runs. While it is empty, the buttons skip recalculation and
     * rows hide the discount line.
     */
    private String  discount_label;
    /**
     * Stored with the label and amount so a button click can repeat the last showDiscounts call
     * with the same arguments.
     */
    private String  discount_type;
    /**
     * Shared view outside the list where showDiscounts writes the summed discount of all rows.
     */
    private TextView txtTotalDiscount;

    /**
     * Percentage for percentage discounts, or a fixed amount per unit otherwise. The tax-exempt
     * branch ignores it.
     */
    private double  discount_amount;

    public DiscountItemsAdapter( ArrayList<TicketItem> dataAry, Context context, TextView txtTotalDiscount) {
        this.dataAry    = dataAry;
        this.mContext   = context;
        this.txtTotalDiscount = txtTotalDiscount;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected RelativeLayout container;
        protected TextView nameView;
        protected TextView countView;
        protected TextView priceView;
        protected LinearLayout modView;

        private ImageButton btnAdd;
        private ImageButton btnRemove;

        private LinearLayout layoutDiscount;
        protected TextView labelDiscount;
        protected TextView txtDiscount;

        /**
         * Looks up the row views once per holder. The click listeners read the row from
         * getAdapterPosition at click time, so a recycled holder always acts on the item it
         * currently shows.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.container  = (RelativeLayout) itemView.findViewById(R.id.container);
            this.nameView   = (TextView) itemView.findViewById(R.id.name);
            this.countView  = (TextView) itemView.findViewById(R.id.count);
            this.priceView  = (TextView) itemView.findViewById(R.id.price);
            this.modView    = (LinearLayout) itemView.findViewById(R.id.mods);

            this.btnAdd = (ImageButton) itemView.findViewById(R.id.btnAdd);
            this.btnRemove = (ImageButton) itemView.findViewById(R.id.btnRemove);

            this.layoutDiscount = (LinearLayout) itemView.findViewById(R.id.layoutDiscount);
            this.labelDiscount = (TextView) itemView.findViewById(R.id.labelDiscount);
            this.txtDiscount = (TextView) itemView.findViewById(R.id.txtDiscount);


            // The add handler has no upper limit of its own. The cap on the discount quantity
            // comes only from onBindViewHolder disabling the button once the quantity reaches the
            // line's quantity.
            btnAdd.setOnClickListener(new SingleClickListener() {
                @Override
                public void onClicked(View v) {
                    TicketItem item = dataAry.get(getAdapterPosition());
                    // Discount quantity is kept as a string, so it is parsed, incremented and
                    // written back. For example, "2" becomes "3".
                    item.setDiscountQty("" +  (Utils.SafeInt(item.getDiscountQty()) + 1));
                    // Rebinds only this row to show the new count and button states. showDiscounts
                    // below then rebinds every row with the new totals.
                    notifyItemChanged(getAdapterPosition());

                    if(!TextUtils.isEmpty(discount_label)) {
                        showDiscounts(discount_label, discount_type, discount_amount);
                    }
                }
            });

            btnRemove.setOnClickListener(new SingleClickListener() {
                @Override
                public void onClicked(View v) {
                    TicketItem item = dataAry.get(getAdapterPosition());

                    // Stops the count going below zero. The button is also disabled at zero, but
                    // this guard still holds if a click arrives anyway.
                    if(Utils.SafeInt(item.getDiscountQty()) == 0) return;

                    item.setDiscountQty("" +  (Utils.SafeInt(item.getDiscountQty()) - 1));
                    notifyItemChanged(getAdapterPosition());

                    if(!TextUtils.isEmpty(discount_label)) {
                        showDiscounts(discount_label, discount_type, discount_amount);
                    }
                }
            });
        }
    }

    /**
     * Every row uses the same layout, so viewType is not checked.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_discount, parent, false);
        return new ItemViewHolder(v);
    }

    @SuppressWarnings ("deprecation")
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {

        try {

            Timber.tag ("POSTIONGOOD 5").v(String.valueOf(i));

            // Only odd positions (1, 3, 5…) get the lighter gray background, giving striped rows.
            if (i % 2 > 0)
                itemViewHolder.container.setBackgroundColor(mContext.getResources().getColor(R.color.lighter_gray));
            itemViewHolder.priceView.setTextColor(Color.BLACK);

            TicketItem item = dataAry.get(i);

            itemViewHolder.countView.setText(dataAry.get(i).getDiscountQty());
            // The cap for the discount count is Display_Qty when present, otherwise Quantity. For
            // example, Display_Qty "" with Quantity "4" gives a cap of 4.
            int displayQty = 0;
            if (!TextUtils.isEmpty(dataAry.get(i).getDisplay_Qty())) {
                displayQty = Utils.SafeInt(dataAry.get(i).getDisplay_Qty());
            } else {
                displayQty = Utils.SafeInt(dataAry.get(i).getQuantity());
            }
            // Retail mode adds the item number after the name. Other modes show the name alone.
            if (SoftPointApplication.getSessionManager().getSoftPointType().equalsIgnoreCase("Retail")){
                itemViewHolder.nameView.setText(dataAry.get(i).getItem_name() +" "+dataAry.get(i).getItem_Number());
            }
            else {
                itemViewHolder.nameView.setText(dataAry.get(i).getItem_name());
            }

            // Chooses the shown price. Price is used if it is non-empty. If it is empty and
            // Item_total is empty, the price is price per unit times quantity. Otherwise it is
            // Item_total. Example: no price, no total, per unit "2.50" and quantity "3" gives
            // "7.50".
            if (!TextUtils.isEmpty(dataAry.get(i).getPrice())) {

                float a = Utils.parseFloat(dataAry.get(i).getPrice());
                Timber.tag("price 21863 locatio").v(String.valueOf(a));
                itemViewHolder.priceView.setText(String.format(Locale.US, "%.2f", a));

            } else if (TextUtils.isEmpty(dataAry.get(i).getItem_total())) {
                String pricePerUnit = dataAry.get(i).getPrice_per_unit();
                // A null per-unit price counts as 0. Integer.valueOf on a non-numeric quantity
                // throws, and the outer catch ends the bind.
                if (pricePerUnit == null) pricePerUnit = "0";

                float a = (Utils.parseFloat(pricePerUnit) * Integer.valueOf(dataAry.get(i).getQuantity()));
                Timber.tag("price 21869 locati").v(String.valueOf(a));

                itemViewHolder.priceView.setText(String.format(Locale.US, "%.2f", a));
            } else {

                float a = Utils.parseFloat(dataAry.get(i).getItem_total());
                Timber.tag("price 21873 locat").v(String.valueOf(a));

                itemViewHolder.priceView.setText(String.format(Locale.US, "%.2f", a));
            }

            int discountQty = Utils.SafeInt(dataAry.get(i).getDiscountQty());

            // Button states. At or above the cap, only remove works. Between 1 and cap−1, both
            // work. At 0, only add works. With a cap of 3: count 3 disables add, count 1 enables
            // both, count 0 disables remove.
            if(discountQty >= displayQty) {
                itemViewHolder.btnAdd.setColorFilter(mContext.getResources().getColor(R.color.light_gray));
                itemViewHolder.btnAdd.setEnabled(false);

                itemViewHolder.btnRemove.setColorFilter(Color.BLACK);
                itemViewHolder.btnRemove.setEnabled(true);
            } else if(discountQty > 0) {
                itemViewHolder.btnAdd.setColorFilter(Color.BLACK);
                itemViewHolder.btnAdd.setEnabled(true);

                itemViewHolder.btnRemove.setColorFilter(Color.BLACK);
                itemViewHolder.btnRemove.setEnabled(true);
            } else {
                itemViewHolder.btnAdd.setColorFilter(Color.BLACK);
                itemViewHolder.btnAdd.setEnabled(true);

                itemViewHolder.btnRemove.setColorFilter(mContext.getResources().getColor(R.color.light_gray));
                itemViewHolder.btnRemove.setEnabled(false);
            }

            // The per-line discount appears only after showDiscounts has set a label and only for
            // lines with a discount count above zero. It shows the TotalDiscount string that
            // showDiscounts stored on the item.
            if(TextUtils.isEmpty(discount_label) || Utils.SafeInt(dataAry.get(i).getDiscountQty()) == 0) {
                itemViewHolder.layoutDiscount.setVisibility(View.GONE);
            } else {
                itemViewHolder.layoutDiscount.setVisibility(View.VISIBLE);
                itemViewHolder.labelDiscount.setText(discount_label);
                itemViewHolder.txtDiscount.setText("(" + item.getTotalDiscount() + ")");
            }


            try {
                // The detail panel opens if the item has a modifier JSON, a comment, or a
                // technician name other than a single space. Children are added in that fixed
                // order: technician, then modifiers, then comment.
                if (item.getItem_modified() != null
                        || !TextUtils.isEmpty(item.getItem_comment())
                        || (!TextUtils.isEmpty(item.getTechnicianName()) && !item.getTechnicianName().equals(" "))) {

                    itemViewHolder.modView.setVisibility(View.VISIBLE);
                    // Clears children left from the item this recycled holder showed before, so
                    // rows do not pile up duplicate lines.
                    itemViewHolder.modView.removeAllViews();
                    if (!TextUtils.isEmpty(item.getTechnicianName()) && !item.getTechnicianName().equals(" ")) {
                        LinearLayout.LayoutParams itemDescriptionViewParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                ActionBar.LayoutParams.WRAP_CONTENT, 1);

                        itemDescriptionViewParams.setMargins(15, 2, 5, 2);
                        TextView itemDescriptionView = new TextView(mContext);
                        itemDescriptionView.setLayoutParams(itemDescriptionViewParams);
                        itemDescriptionView.setTextColor(mContext.getResources().getColor(R.color.gray));
                        itemDescriptionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

                        itemDescriptionView.setPadding(10, 0, 0, 0);
                        itemDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        itemDescriptionView.setText(item.getTechnicianName());
                        itemViewHolder.modView.addView(itemDescriptionView);
                    }
                    if (item.getItem_modified() != null) {
                        // Item_modified is parsed as a JSON array of objects. Each entry builds
                        // one horizontal row: a quantity and name group with weight 0.9 and a
                        // price with weight 1.1.
                        JSONArray mods = new JSONArray(item.getItem_modified());
                        for ( int j = 0; j < mods.length(); j++ ) {
                            JSONObject mod = mods.getJSONObject(j);

                            LinearLayout.LayoutParams modLayoutParams   = new LinearLayout.LayoutParams(
                                    ActionBar.LayoutParams.MATCH_PARENT,
                                    ActionBar.LayoutParams.WRAP_CONTENT);
                            modLayoutParams.setMargins(0, 2, 5, 2);

                            LinearLayout modLayout = new LinearLayout(mContext);
                            modLayout.setLayoutParams(modLayoutParams);
                            modLayout.setGravity(Gravity.CENTER_VERTICAL);
                            modLayout.setOrientation(LinearLayout.HORIZONTAL);

                            LinearLayout.LayoutParams modNameLayoutParams   = new LinearLayout.LayoutParams(
                                    ActionBar.LayoutParams.MATCH_PARENT,
                                    ActionBar.LayoutParams.WRAP_CONTENT, (float) 0.9);

                            LinearLayout modNameLayout = new LinearLayout(mContext);
                            modNameLayout.setOrientation(LinearLayout.HORIZONTAL);
                            modNameLayout.setLayoutParams(modNameLayoutParams);

                            // The quantity cell has a fixed width of 24dp, so modifier names line
                            // up under each other.
                            LinearLayout.LayoutParams modQuantityParams = new LinearLayout.LayoutParams(
                                    Utils.dpToPx(mContext, 24),
                                    ActionBar.LayoutParams.WRAP_CONTENT);
                            TextView modQuantity    = new TextView(mContext);
                            modQuantity.setLayoutParams(modQuantityParams);
                            modQuantity.setTextColor(mContext.getResources().getColor(R.color.gray));
                            modQuantity.setGravity(Gravity.CENTER);
                            modQuantity.setPadding(5, 0, 0, 0);
                            modQuantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                            // Allergens, temperatures, sizes (by type2 or a name containing "SIZE
                            // -") get a blank quantity. Otherwise the cell shows
                            // quantity_fraction, then quantity, then "-" for Weight or Glass
                            // types. If none of these apply, the cell is hidden.
                            if((!TextUtils.isEmpty(mod.optString("type")) && mod.getString("type").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(mod.optString("type2")) && mod.getString("type2").equalsIgnoreCase("ALLERGEN")))
                            {
                                modQuantity.setText(" ");
                            }

                            else if ((!TextUtils.isEmpty(mod.optString("type")) && mod.getString("type").equalsIgnoreCase("TEMPERATURE")) || (!TextUtils.isEmpty(mod.optString("type2")) && mod.getString("type2").equalsIgnoreCase("TEMPERATURE")) || (!TextUtils.isEmpty(mod.optString("type2")) && mod.getString("type2").equalsIgnoreCase("SIZE"))||
                                    mod.optString("name", "").contains("SIZE -"))
                            {
                                modQuantity.setText(" ");
                            } else if (!TextUtils.isEmpty(mod.optString("quantity_fraction"))) {
                                modQuantity.setText(mod.getString("quantity_fraction"));
                            } else if (!TextUtils.isEmpty(mod.optString("quantity"))) {
                                modQuantity.setText(mod.getString("quantity"));
                            } else if (!TextUtils.isEmpty(mod.optString("type")) && (mod.getString("type").equalsIgnoreCase("Weight") || mod.getString("type").equalsIgnoreCase("Glass"))) {
                                modQuantity.setText("-");
                            } else
                                modQuantity.setVisibility(View.GONE);

                            LinearLayout.LayoutParams modNameViewParams = new LinearLayout.LayoutParams(
                                    ActionBar.LayoutParams.WRAP_CONTENT,
                                    ActionBar.LayoutParams.WRAP_CONTENT);
                            TextView modNameView = new TextView(mContext);
                            modNameView.setLayoutParams(modNameViewParams);

                            // Allergen modifiers, and modifiers flagged is_void "yes", are drawn
                            // red unless the whole item counts as void. The item counts as void
                            // when is_void is non-null and not "no", and then the name is gray.
                            // All other modifiers are gray.
                            if (((!TextUtils.isEmpty(mod.optString("type")) && mod.getString("type").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(mod.optString("type2")) && mod.getString("type2").equalsIgnoreCase("ALLERGEN")) || (mod.has("is_void")) && mod.getString("is_void").equalsIgnoreCase("yes")))
                            {
                                boolean isVoid = item.getIs_void() != null && !item.getIs_void().equalsIgnoreCase("no");
                                if(isVoid) {
                                    modNameView.setTextColor(mContext.getResources().getColor(R.color.gray));
                                }
                                else {

                                    modQuantity.setTextColor(Color.RED);
                                    modNameView.setTextColor(Color.RED);
                                }
                            } else {
                                modNameView.setTextColor(mContext.getResources().getColor(R.color.gray));
                            }

                            modNameView.setGravity(Gravity.CENTER_VERTICAL);
                            modNameView.setPadding(5, 0, 0, 0);
                            modNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                            // special_instruction replaces the name when present.
                            // getString("name") throws if the key is missing, and the catch below
                            // then hides the whole panel.
                            if(!TextUtils.isEmpty(mod.optString("special_instruction"))) {
                                modNameView.setText(mod.getString("special_instruction"));
                            } else {
                                modNameView.setText(mod.getString("name"));
                            }

                            modNameLayout.addView(modQuantity);
                            modNameLayout.addView(modNameView);

                            LinearLayout.LayoutParams modPriceViewParams = new LinearLayout.LayoutParams(
                                    ActionBar.LayoutParams.MATCH_PARENT,
                                    ActionBar.LayoutParams.WRAP_CONTENT, (float) 1.1);

                            TextView modPriceView = new TextView(mContext);
                            modPriceView.setLayoutParams(modPriceViewParams);
                            modPriceView.setTextColor(mContext.getResources().getColor(R.color.gray));
                            modPriceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                            modPriceView.setPadding(0, 0, 5, 0);
                            modPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                            // price_per_unit is used over price when the object has both keys.
                            String priceName = mod.has("price_per_unit") ? "price_per_unit" : "price";

                            // Allergens show no price, and a value of "0" or "0.00" shows an empty
                            // price. A value starting with "(" or containing a space is shown as
                            // given, unformatted.
                            if ((!TextUtils.isEmpty(mod.optString("type")) && mod.getString("type").equalsIgnoreCase("ALLERGEN")) || (!TextUtils.isEmpty(mod.optString("type2")) && mod.getString("type2").equalsIgnoreCase("ALLERGEN")))
                            {
                                modPriceView.setText(" ");
                            }else if(mod.has(priceName) && (!mod.getString(priceName).equalsIgnoreCase("0.00") && !mod.getString(priceName).equalsIgnoreCase("0")))
                            {
                                if(mod.getString(priceName).startsWith("("))
                                {
                                    Timber.tag("HEREEE 1").v("HERE");

                                    modPriceView.setText(mod.getString(priceName));
                                }
                                else if(mod.getString(priceName).contains(" "))
                                {
                                    Timber.tag("HEREEE 2").v("HERE");

                                    modPriceView.setText(mod.getString(priceName));
                                }
                                else
                                {
                                    try
                                    {
                                        // A parsed price is shown plainly for new items or
                                        // Modifier types and in parentheses otherwise. For
                                        // example, 1.5 on an old item shows "(1.50)".
                                        Double price = Utils.parseDouble(mod.getString(priceName));
                                        if(item.getNew_item().equalsIgnoreCase("New") || mod.getString("type").equalsIgnoreCase("Modifier")) {
                                            Timber.tag("HEREEE 3").v("HERE");

                                            modPriceView.setText(String.format(Locale.US, "%.2f", price));
                                        } else {

                                            Timber.tag("HEREEE 4").v("HERE");

                                            modPriceView.setText(String.format(Locale.US, "(%.2f)", price));
                                        }
                                    }
                                    catch (Exception e)
                                    {

                                        // Reached when the lookups above throw, for example a null
                                        // New_item or a missing "type" key. The price is then
                                        // shown in parentheses without those checks. If parsing
                                        // fails again, the price view keeps no text.
                                        try
                                        {
                                            Double price = Utils.parseDouble(mod.getString(priceName));
                                            Timber.tag("HEREEE 5").v("HERE");

                                            modPriceView.setText(String.format(Locale.US, "(%.2f)", price));
                                        }catch (Exception e1){

                                        }

                                        e.printStackTrace();
                                    }
                                }
                            }else {

                                    Timber.tag("HEREEE 6").v("HERE");

                                modPriceView.setText("");
                            }



                            modLayout.addView(modNameLayout);
                            modLayout.addView(modPriceView);


                            // Strike-through needs is_void to equal "yes" exactly, ignoring case.
                            // This is narrower than the color check above, where any non-"no"
                            // value counts as void.
                            boolean isVoid = (Utils.safeString(dataAry.get(i).getIs_void()).equalsIgnoreCase("Yes"));

                            if(isVoid) {
                                // Paint flags come from the row's name and price views with
                                // strike-through added, so the modifier text takes on any flags
                                // those views already carry.
                                modNameView.setPaintFlags(itemViewHolder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                modPriceView.setPaintFlags(itemViewHolder.priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            // These 15sp sizes override the 12sp set on the name and price views
                            // above.
                            modNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            modPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            itemViewHolder.modView.addView(modLayout);


                        }
                    }
                    if (!TextUtils.isEmpty(item.getItem_comment())) {
                        LinearLayout.LayoutParams itemDescriptionViewParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                                ActionBar.LayoutParams.WRAP_CONTENT, 1);

                        itemDescriptionViewParams.setMargins(15, 2, 5, 2);
                        TextView itemDescriptionView = new TextView(mContext);
                        itemDescriptionView.setLayoutParams(itemDescriptionViewParams);
                        itemDescriptionView.setTextColor(mContext.getResources().getColor(R.color.gray));
                        itemDescriptionView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                        itemDescriptionView.setPadding(5, 0, 0, 0);
                        itemDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        itemDescriptionView.setText(item.getItem_comment());
                        itemViewHolder.modView.addView(itemDescriptionView);
                    }
                } else {
                    // Also cleared here so a recycled row does not show the previous item's
                    // details.
                    itemViewHolder.modView.setVisibility(View.GONE);
                    itemViewHolder.modView.removeAllViews();
                }
            } catch (Exception e) {
                // A malformed modifier JSON or a missing key hides the whole panel. Rows added
                // before the failure stay attached to the hidden view.
                itemViewHolder.modView.setVisibility(View.GONE);
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.toString();
        }
    }

    /** Computes the discount of every item from its discounted quantity,
     stores it on the item and shows the summed total discount in the view. */
    public void showDiscounts(String label, String type, double amount)
    {

        // Running sum of every line's discount, shown in txtTotalDiscount at the end.
        double discount = 0.0;

        //Handle tax exempt as separate case
        if(label.equalsIgnoreCase(mContext.getString(R.string.label_tax_exempt))) {
            for(int i = 0; i < getItemCount(); i++) {
                TicketItem currentItem = dataAry.get(i);
                Double tax1 = Utils.parseDouble(currentItem.getTax1_amount());
                Double tax2 = Utils.parseDouble(currentItem.getTax2_amount());
                Double totalTax = tax1 + tax2;
                int discountQty = Utils.SafeInt(currentItem.getDiscountQty());


                double singleAmount = (totalTax);
                double discountedAmount = singleAmount * discountQty;

                currentItem.setTotalDiscount(String.format("%.2f", discountedAmount));
                discount = discount + discountedAmount;
            }
        } else if(type.equals(mContext.getString(R.string.msg_select_discount_percentage))) {
            for(int i = 0; i < getItemCount(); i++) {
                TicketItem currentItem = dataAry.get(i);

                Double singleAmount = 0.0;

                int discountQty = Utils.SafeInt(currentItem.getDiscountQty());

                // Gson returns null for a null Item_modified, which skips the loop. Modifiers of
                // type "discount" reduce the unit amount and every other type adds to it. A
                // modifier with a null type counts as a non-discount type.
                ItemModifier[] modifiers = new Gson().fromJson(
                        currentItem.getItem_modified(),
                        ItemModifier[].class);

                if(modifiers != null && modifiers.length > 0) {
                    for(ItemModifier modifier : modifiers) {
                        if("discount".equalsIgnoreCase(modifier.getType())) {
                            singleAmount -= Utils.SafeDouble(modifier.getPrice());
                        } else {
                            singleAmount += Utils.SafeDouble(modifier.getPrice());
                        }
                    }
                }

                singleAmount += Utils.parseDouble(currentItem.getPrice_per_unit());

                // Example: unit price 8 with a discount modifier of 2 gives 6. With count 2 at
                // 10%, that is 6 × 2 × 10 / 100 = 1.20.
                double discountedAmount = singleAmount * discountQty * amount / 100;
                currentItem.setTotalDiscount(String.format("%.2f", discountedAmount));
                discount = discount + discountedAmount;
            }
        } else {
            for(int i = 0; i < getItemCount(); i++) {
                TicketItem dataItem = dataAry.get(i);

                Double singleAmount = 0.0;

                int discountQty = Utils.SafeInt(dataItem.getDiscountQty());

                ItemModifier[] modifiers = new Gson().fromJson(
                        dataItem.getItem_modified(),
                        ItemModifier[].class);

                if(modifiers != null && modifiers.length > 0) {
                    for(ItemModifier modifier : modifiers) {
                        if("discount".equalsIgnoreCase(modifier.getType())) {
                            singleAmount -= Utils.SafeDouble(modifier.getPrice());
                        } else {
                            singleAmount += Utils.SafeDouble(modifier.getPrice());
                        }
                    }
                }

                // As in the percentage branch, the base here is the unit price plus
                // modifiers.
                singleAmount += Utils.parseDouble(dataItem.getPrice_per_unit());

                // The fixed amount applies per discounted unit but never exceeds the line value.
                // The line value is 12 per unit (10 plus a 2 modifier), count 3, so 36. With
                // amount 5, 36 − 15 = 21 remains, so the discount is 15. With amount 20, 36 − 60 ≤
                // 0, so the discount is the full 36.
                double discountedAmount = singleAmount * discountQty;
                Double amountAfterDiscount = discountedAmount - discountQty * amount;

                if(amountAfterDiscount <= 0) {
                    dataItem.setTotalDiscount(String.format("%.2f", discountedAmount));
                } else {
                    dataItem.setTotalDiscount(String.format("%.2f", discountedAmount - amountAfterDiscount));
                    discountedAmount -= amountAfterDiscount;
                }

                discount = discount + discountedAmount;
            }
        }

        // Stored only after the totals are worked out, so the button handlers can repeat this
        // exact call. It also tells onBindViewHolder to show the discount lines.
        this.discount_label     = label;
        this.discount_type      = type;
        this.discount_amount    = amount;

        // The total rounds up at two decimals. For example, 1.231 shows as 1.24, while each line's
        // discount uses String.format's half-up rounding.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.UP);

        txtTotalDiscount.setText("Total Discount: ("+  df.format(discount) + ")");
        // Rebinds every row, since each row's stored TotalDiscount may have changed.
        this.notifyDataSetChanged();
    }

    /**
     * The list size also bounds the loops in showDiscounts, so they cover every line whether or
     * not it is visible.
     */
    @Override
    public int getItemCount() {
        return dataAry.size();
    }
}
