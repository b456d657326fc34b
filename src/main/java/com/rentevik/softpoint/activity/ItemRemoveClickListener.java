/*
 * Handles the answer to a confirm-remove dialog for one row of the ticket list shown by
 * MenuActivity's item adapter. On the positive button it takes one unit off the row. Rows marked
 * "new" are changed in the local list, and the subtotal, tax, total and balance views are
 * recomputed from the list. Other rows go through MenuActivity.subItem, and the displayed totals
 * are lowered by subtracting from their current text. Both paths then refresh the discount,
 * option, send and payment buttons and the ticket count, all under a lock on the ItemAdapter class
 * and behind a one-second click guard kept in the adapter's itemClickTime field.
 */
package com.rentevik.softpoint.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketDetail;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;

import java.util.Locale;

import timber.log.Timber;

/**
 * Built for each dialog with the adapter, the row's view holder and the row position at that
 * moment; it reads and writes the adapter's dataAry and many views of the adapter's menuActivity
 * directly.
 */
class ItemRemoveClickListener implements DialogInterface.OnClickListener {
    /**
     * Read at click time through getAdapterPosition, so the row index follows any moves made since
     * the dialog opened.
     */
    final MenuActivity.ItemAdapter.ItemViewHolder itemViewHolder;
    /**
     * Fixed when the listener is built; used only as the start of the range passed to
     * notifyItemRangeChanged when a non-new row with quantity 1 is removed.
     */
    final int position;
    final MenuActivity.ItemAdapter itemAdapter;

    ItemRemoveClickListener(
            final MenuActivity.ItemAdapter itemAdapter,
            final MenuActivity.ItemAdapter.ItemViewHolder itemViewHolder,
            final int position) {
        this.itemAdapter = itemAdapter;
        this.itemViewHolder = itemViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive and negative buttons are handled; any other button value falls out of
        // the switch with no effect.
        switch (which) {
            // Order matters here: the guard is checked and stamped, the row is changed, totals and
            // views follow, and the button and ticket updates run last from whatever rows remain.
            case DialogInterface.BUTTON_POSITIVE:
                // The lock is the ItemAdapter class object, so removals from every listener of
                // this type run one at a time; a return inside the block releases it.
                synchronized (MenuActivity.ItemAdapter.class) {
                    // RecyclerView returns -1 (NO_POSITION) when the holder is no longer bound;
                    // get(-1) then throws, and the catch below absorbs it, so the list stays
                    // unchanged while the button and ticket updates still run.
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    Timber.tag("PriceDebug").d("Remove item button clicked");
                    // ignore repeated clicks within one second
                    if (itemAdapter.itemClickTime > System.currentTimeMillis()) {
                        return;
                    }

                    // Stamped before any work, so even a click that later returns early or throws
                    // blocks the next one for 1000 ms; e.g. a click at t=5000 sets 6000, and a
                    // click at 5600 returns at once.
                    itemAdapter.itemClickTime = System.currentTimeMillis() + 1000;

                    try {
                        // A null or empty list skips all removal work but still reaches the button
                        // and ticket count updates after the try block.
                        if (itemAdapter.dataAry != null && itemAdapter.dataAry.size() > 0) {
                            // The match is exact and case sensitive. A row whose new_item is null
                            // throws here and ends in the catch. Rows with any other value take
                            // the subItem path in the else branch.
                            if (itemAdapter.dataAry.get(adapterPosition).getNew_item().equals("new")) {
                                Timber.tag("PriceDebug").d("Removing new item");

                                // Integer.valueOf throws on a blank or non-numeric quantity such
                                // as "-"; that ends in the catch with nothing changed.
                                int qty = Integer.valueOf(itemAdapter.dataAry.get(adapterPosition).getQuantity());
                                // A quantity of 1 removes the row; larger quantities are lowered
                                // by one in the else branch.
                                if (qty == 1) {
                                    float original = 0;

                                    Timber.d("CALCPRICE ---> 4");
                                    // Price of a single unit of the row being removed; it is taken
                                    // off the list total further down.
                                    original = MenuActivity.calculateTotals(itemAdapter.dataAry.get(adapterPosition), "1");

                                    float p = 0;
                                    float tax = 0;

                                    // Sums price and tax over every row, including the row about
                                    // to be removed, because it is still in dataAry; its share is
                                    // subtracted afterwards. Each row's tax is its item tax plus
                                    // the tax of modifiers decoded with Gson from its
                                    // item_modified JSON, multiplied by the row quantity.
                                    for (TicketItem item : itemAdapter.dataAry) {
                                        Timber.d("CALCPRICE ---> 5");
                                        p += MenuActivity.calculateTotals(item, item.getQuantity());
                                        float itemTax = MenuActivity.calculateTax(item);
                                        if (!TextUtils.isEmpty(item.getItem_modified())) {
                                            ItemModifier[] modifiers = new Gson().fromJson(item.getItem_modified(), ItemModifier[].class);
                                            itemTax += itemAdapter.menuActivity.calculateModifierTax(item,modifiers);
                                        }
                                        tax += itemTax * Utils.parseInt(item.getQuantity());
                                    }

                                    // The discount shown on screen is taken off the recomputed
                                    // sum, so it stays applied to the subtotal after the removal.
                                    if (!TextUtils.isEmpty(itemAdapter.menuActivity.tv_discount.getText())) {
                                        Timber.d("&&&&&&&&&&&&& setting tv_discount, using value to decrease price 1");
                                        p -= Utils.parseFloat(itemAdapter.menuActivity.tv_discount.getText().toString());
                                    }
                                    float r = 0;
                                    // Tax of one unit of the removed row plus its modifier tax.
                                    // Since its quantity is 1, this equals what the loop above
                                    // added for it.
                                    r += MenuActivity.calculateTax(itemAdapter.dataAry.get(adapterPosition));
                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(adapterPosition).getItem_modified())) {
                                        ItemModifier[] modifiers = new Gson().fromJson(itemAdapter.dataAry.get(adapterPosition).getItem_modified(), ItemModifier[].class);
                                        r += itemAdapter.menuActivity.calculateModifierTax(itemAdapter.dataAry.get(adapterPosition),modifiers);
                                    }

                                    // Example: rows taxed 0.40 (removed) and 0.80 give tax = 1.20,
                                    // so r = 1.20 - 0.40 = 0.80. The clamp below keeps a negative
                                    // difference from showing as negative tax.
                                    r = tax - r;

                                    if(r<0)
                                        r=0;

                                    // Example: if calculateTotals gives 5.00 for the removed row
                                    // and 6.00 for the other row, with no discount, p = 11.00 and
                                    // sub_tot = 6.00, so total and balance show 6.80 with the 0.80
                                    // tax above.
                                    float sub_tot = p - original;

                                    Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 8");

                                    // Locale.US keeps a dot as the decimal separator, which
                                    // matters because the non-new path reads these texts back with
                                    // Float.valueOf.
                                    itemAdapter.menuActivity.txtSubTotal.setText("" + String.format(Locale.US, "%.2f", sub_tot));
                                    itemAdapter.menuActivity.txtTotal.setText("" + String.format(Locale.US, "%.2f", sub_tot + r));
                                    itemAdapter.menuActivity.tv_balance.setText("" + String.format(Locale.US, "%.2f", sub_tot + r));

                                    Timber.d("789789 setting tax 1");
                                    itemAdapter.menuActivity.txtTax.setText("" + String.format(Locale.US, "%.2f", r));

                                    // Called while the row is still in the list, so its menu item
                                    // id can be read; passes a count of 1 and the menu adapter to
                                    // countingOnHand.
                                    itemAdapter.menuActivity.countingOnHand.AddLocalCountOnHand(itemAdapter.dataAry.get(adapterPosition).getMenu_item_id(), 1, itemAdapter.menuActivity.mMenuAdapter);
                                    // Retail rows may carry attached rows that are taken out with
                                    // them; other types just drop the row at its index.
                                    if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Retail")) {
                                        TicketItem newItemModel = itemAdapter.dataAry.get(adapterPosition);
                                        // Looks up the menu item record for the row; when none is
                                        // found, only the row itself is removed.
                                        ItemsPojo item = itemAdapter.menuActivity.getCategoryItem(newItemModel);
                                        if (item != null) {
                                            TicketDetail ticketDetail = item.getTicket_details();
                                            //remove attached items
                                            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getTicket_includes_other1_item_id())) {
                                                // For each of the three include ids that is set,
                                                // this scans forward from the row after the removed
                                                // one. It removes the first row that has a menu item
                                                // id, a display quantity of "-" and a parent id
                                                // equal to this item's menu item id. The break
                                                // limits each scan to one row. Only rows after
                                                // adapterPosition are removed, so that index still
                                                // points at the chosen row.
                                                for (int v = adapterPosition + 1; v < itemAdapter.dataAry.size(); v++) {
                                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(v).getMenu_item_id()) &&
                                                            !TextUtils.isEmpty(itemAdapter.dataAry.get(v).getDisplay_Qty()) &&
                                                            itemAdapter.dataAry.get(v).getDisplay_Qty().trim().equals("-") &&
                                                            itemAdapter.dataAry.get(v).getParentId().equals(item.getMenu_item_id())
                                                    ) {
                                                        // Removal by object takes out the first element in
                                                        // the list that equals this row.
                                                        itemAdapter.dataAry.remove(itemAdapter.dataAry.get(v));
                                                        break;
                                                    }
                                                }
                                            }
                                            // The same forward scan, run for the second include
                                            // id.
                                            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getTicket_includes_other2_item_id())) {
                                                for (int v = adapterPosition + 1; v < itemAdapter.dataAry.size(); v++) {
                                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(v).getMenu_item_id()) &&
                                                            !TextUtils.isEmpty(itemAdapter.dataAry.get(v).getDisplay_Qty()) &&
                                                            itemAdapter.dataAry.get(v).getDisplay_Qty().trim().equals("-") &&
                                                            itemAdapter.dataAry.get(v).getParentId().equals(item.getMenu_item_id())
                                                    ) {
                                                        itemAdapter.dataAry.remove(itemAdapter.dataAry.get(v));
                                                        break;
                                                    }
                                                }
                                            }

                                            // The same forward scan, run for the third include id.
                                            if (ticketDetail != null && !TextUtils.isEmpty(ticketDetail.getTicket_includes_other3_item_id())) {
                                                for (int v = adapterPosition + 1; v < itemAdapter.dataAry.size(); v++) {
                                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(v).getMenu_item_id()) &&
                                                            !TextUtils.isEmpty(itemAdapter.dataAry.get(v).getDisplay_Qty()) &&
                                                            itemAdapter.dataAry.get(v).getDisplay_Qty().trim().equals("-") &&
                                                            itemAdapter.dataAry.get(v).getParentId().equals(item.getMenu_item_id())
                                                    ) {
                                                        itemAdapter.dataAry.remove(itemAdapter.dataAry.get(v));
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Removed by reference after its attached rows; those sat
                                        // after it, so taking them out does not move it.
                                        itemAdapter.dataAry.remove(newItemModel);
                                        if (itemAdapter.menuActivity.secondaryDisplay != null) {
                                            itemAdapter.menuActivity.secondaryDisplay.updateSecondDisplayTickets(itemAdapter.dataAry);
                                        }
                                    } else {
                                        // Non-retail types remove by index, with no attached-row
                                        // scan.
                                        itemAdapter.dataAry.remove(adapterPosition);
                                        if (itemAdapter.menuActivity.secondaryDisplay != null) {
                                            itemAdapter.menuActivity.secondaryDisplay.updateSecondDisplayTickets(itemAdapter.dataAry);
                                        }
                                    }
                                    // Only the removed index is announced here; the full refresh
                                    // at the end of this branch also covers any attached rows
                                    // taken out above.
                                    itemAdapter.notifyItemRemoved(adapterPosition);
                                    if (itemAdapter.menuActivity.secondaryDisplay != null) {
                                        itemAdapter.menuActivity.secondaryDisplay.updateSecondDisplayTickets(itemAdapter.dataAry);
                                    }
                                    if (itemAdapter.menuActivity.txtCartItem != null) {
                                        // The cart counter is read back from its own text and
                                        // lowered by one, so it follows units rather than rows: a
                                        // row with quantity 3 takes three removals to clear.
                                        int emtyCount = Utils.parseInt(itemAdapter.menuActivity.txtCartItem.getText().toString());
                                        emtyCount = emtyCount - 1;
                                        itemAdapter.menuActivity.txtCartItem.setText("" + emtyCount);
                                    }

                                    // Counts rows still flagged selected. Any selection enables
                                    // the discount and option buttons in orange; no selection
                                    // greys them out with the disabled icons.
                                    boolean isSelected = false;
                                    int selected = 0;
                                    for (int j = 0; j < itemAdapter.dataAry.size(); j++) {
                                        if (itemAdapter.dataAry.get(j).isSelected()) {
                                            selected++;
                                            isSelected = true;
                                        }
                                    }

                                    if (isSelected) {
                                        itemAdapter.menuActivity.btnDiscount.setEnabled(true);
                                        itemAdapter.menuActivity.btnDiscount.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.white));
                                        itemAdapter.menuActivity.btnDiscount.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.orange));
                                        itemAdapter.menuActivity.btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                                        itemAdapter.menuActivity.btnOption.setEnabled(true);
                                        itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.white));
                                        itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.orange));
                                        // The option icon depends on the type: the options icon
                                        // for Restaurant, the cancel icon for everything else.
                                        if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Restaurant"))
                                            itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                        else
                                            itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

                                    } else {
                                        itemAdapter.menuActivity.btnDiscount.setEnabled(false);
                                        itemAdapter.menuActivity.btnDiscount.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                                        itemAdapter.menuActivity.btnDiscount.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                                        itemAdapter.menuActivity.btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                                        itemAdapter.menuActivity.btnOption.setEnabled(false);
                                        itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                                        itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));

                                        if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Restaurant"))
                                            itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                        else
                                            itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);


                                    }
                                    // Retail overrides the option button so it is live only when
                                    // exactly one row is selected; e.g. two selected rows leave it
                                    // grey even though the block above enabled it.
                                    if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Retail")) {
                                        if (isSelected && selected == 1) {
                                            itemAdapter.menuActivity.btnOption.setEnabled(true);
                                            itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.white));
                                            itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.orange));
                                            itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                                        } else {
                                            itemAdapter.menuActivity.btnOption.setEnabled(false);
                                            itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                                            itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                                            itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                                        }
                                    } else if (itemAdapter.menuActivity.mItemAdapter.dataAry.size() == 2) {
                                        boolean isEmpty = false;
                                        for (int j = 0; j < itemAdapter.menuActivity.mItemAdapter.dataAry.size(); j++) {
                                            isEmpty = TextUtils.isEmpty(itemAdapter.menuActivity.mItemAdapter.dataAry.get(j).getMenu_item_id());
                                        }
                                        if (isEmpty) {
                                            itemAdapter.menuActivity.mItemAdapter.dataAry.clear();
                                        }
                                    } else {
                                        // For any other size, a single row without a menu item id
                                        // is removed; zero, or two or more such rows, are left
                                        // alone.
                                        int empty = 0;
                                        for (int j = 0; j < itemAdapter.menuActivity.mItemAdapter.dataAry.size(); j++) {
                                            if (TextUtils.isEmpty(itemAdapter.menuActivity.mItemAdapter.dataAry.get(j).getMenu_item_id())) {
                                                empty++;
                                            }
                                        }
                                        if (empty == 1) {
                                            for (int j = 0; j < itemAdapter.menuActivity.mItemAdapter.dataAry.size(); j++) {
                                                if (TextUtils.isEmpty(itemAdapter.menuActivity.mItemAdapter.dataAry.get(j).getMenu_item_id())) {
                                                    itemAdapter.menuActivity.mItemAdapter.dataAry.remove(j);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Walks rows marked New in any letter case and compares each
                                    // one's checkedId with that of the previous such row, starting
                                    // from 0. When the id changes past the first row, the row just
                                    // before gets showSection true and the current row false; an
                                    // unchanged id sets the current row false. Example with
                                    // checkedIds 1, 1, 2 at rows 0 to 2: row 0 is untouched, row 1
                                    // is set false, then row 1 is set true and row 2 false.
                                    int checkedId = 0;
                                    int checkFLag = 0;
                                    for (int l = 0; l < itemAdapter.dataAry.size(); l++) {
                                        TicketItem item = itemAdapter.dataAry.get(l);
                                        if (!TextUtils.isEmpty(item.getNew_item()) && item.getNew_item().equalsIgnoreCase("New")) {
                                            checkedId = item.getCheckedId();
                                            if (checkFLag != checkedId) {
                                                if (l > 0) {
                                                    itemAdapter.dataAry.get(l - 1).setShowSection(true);
                                                    itemAdapter.dataAry.get(l).setShowSection(false);
                                                }
                                            } else {
                                                itemAdapter.dataAry.get(l).setShowSection(false);
                                            }
                                            checkFLag = checkedId;
                                        }
                                    }
                                    itemAdapter.notifyDataSetChanged();
                                } else {
                                    // The quantity is lowered before the totals are summed, so the
                                    // loop below already sees the new value; e.g. 3 becomes "2".
                                    qty = qty - 1;
                                    String newQty = String.valueOf(qty);
                                    Timber.d("VOIDDEBUG: new quantity is " + newQty);

                                    itemAdapter.dataAry.get(adapterPosition).setQuantity(newQty);
                                    itemAdapter.notifyItemChanged(adapterPosition);

                                    if (itemAdapter.menuActivity.txtCartItem != null) {
                                        int emtyCount = Utils.parseInt(itemAdapter.menuActivity.txtCartItem.getText().toString());
                                        emtyCount = emtyCount - 1;
                                        itemAdapter.menuActivity.txtCartItem.setText("" + emtyCount);
                                    }
                                    // Stock is updated through DiscountLocalCountOnHand with two
                                    // false flags here, not through the AddLocalCountOnHand call
                                    // used when a row is removed.
                                    itemAdapter.menuActivity.countingOnHand.DiscountLocalCountOnHand(itemAdapter.dataAry.get(adapterPosition).getMenu_item_id(), false, false, itemAdapter.menuActivity.mMenuAdapter);


                                    float original = 0;

                                    Timber.d("CALCPRICE --- > 6");
                                    original = MenuActivity.calculateTotals(itemAdapter.dataAry.get(adapterPosition), "1");

                                    float p = 0, tax = 0;

                                    // Example: the lowered row at 2 units of 4.00 and another row
                                    // at 5.00 give p = 13.00 if calculateTotals multiplies by
                                    // quantity. Taxes of 0.30 and 0.50 per unit give tax = 0.60 +
                                    // 0.50 = 1.10.
                                    for (TicketItem item : itemAdapter.dataAry) {
                                        Timber.d("CALCPRICE --- > 7");
                                        p += MenuActivity.calculateTotals(item, item.getQuantity());
                                        // Utils.parseInt also accepts a blank or "-" quantity.
                                        // Unlike line 73, modifier tax is not added in this loop.
                                        tax += (MenuActivity.calculateTax(item) * Utils.parseInt(item.getQuantity()));

                                        Timber.d("VOIDDEBUG: voiding item"+item.getItem_name()+" in loop price is "+p+"  tax is "+ tax +" item total is "+original);
                                    }
                                    Timber.d("CALCPRICE ---> the tax value dude, total tax: "+tax);
                                    // Taking a 1.00 discount off the example gives p = 12.00, so
                                    // the subtotal shows 12.00 and the total and balance show
                                    // 13.10.
                                    if (!TextUtils.isEmpty(itemAdapter.menuActivity.tv_discount.getText())) {
                                        Timber.d("&&&&&&&&&&&&& setting tv_discount, using value to discount price 2");
                                        p -= Utils.parseFloat(itemAdapter.menuActivity.tv_discount.getText().toString());
                                    }
                                    float r = 0;
                                    r += MenuActivity.calculateTax(itemAdapter.dataAry.get(adapterPosition));
                                    Timber.d("CALCPRICE ---> the tax value 1  dude, tax: "+r);
                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(adapterPosition).getItem_modified())) {
                                        ItemModifier[] modifiers = new Gson().fromJson(itemAdapter.dataAry.get(adapterPosition).getItem_modified(), ItemModifier[].class);
                                        r += itemAdapter.menuActivity.calculateModifierTax(itemAdapter.dataAry.get(adapterPosition),modifiers);
                                        Timber.d("CALCPRICE ---> the tax value 2 dude, tax: "+r);
                                    }

                                    Timber.d("CALCPRICE ---> the tax values dude, tax: "+r+" going to be subtracted from total? "+tax);

                                    // The list tax was summed after the decrement, so it is
                                    // already the tax after the decrement. There is no clamp to
                                    // zero in this branch.
                                    r = tax;

                                    Timber.d("CALCPRICE ---> the tax value 3 dude, tax: "+r);

                                    Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 9");

                                    // Unlike the removal branch, no unit price is subtracted here,
                                    // because p was summed after the quantity change.
                                    itemAdapter.menuActivity.txtSubTotal.setText("" + String.format(Locale.US, "%.2f", p));
                                    itemAdapter.menuActivity.txtTotal.setText("" + String.format(Locale.US, "%.2f", p + r));
                                    itemAdapter.menuActivity.tv_balance.setText("" + String.format(Locale.US, "%.2f", p + r));

                                    Timber.d("789789 setting tax 15");
                                    itemAdapter.menuActivity.txtTax.setText("" + String.format(Locale.US, "%.2f", r));
                                }

                                // Redraws every row after either new-item branch, so row changes
                                // made by index above are fully shown.
                                itemAdapter.notifyDataSetChanged();
                            } else {
                                // While ticket detail is still loading, the click is dropped. The
                                // click guard is already set, and this return also skips the final
                                // refresh and the button and ticket updates.
                                if (itemAdapter.menuActivity.isLoadingTicketDetail) {
                                    return;
                                }
                                Timber.tag("PriceDebug").d("Removing non-new item");
                                // Retail rows whose quantity is "-" go to subItem with quantity
                                // "1" and the row's ticket item id in both id slots; the totals
                                // and the local list are not changed on this path.
                                if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Retail") && itemAdapter.dataAry.get(adapterPosition).getQuantity().equals("-")) {
                                    itemAdapter.menuActivity.subItem(itemAdapter.dataAry.get(adapterPosition).getOmnivore_tickets_items_id(), "1", itemAdapter.dataAry.get(adapterPosition).getOmnivore_tickets_items_id(), adapterPosition);
                                    // Each detail of every modifier whose type is discount is
                                    // removed from the row's ticket through removeItemDiscount.
                                    for (ModifiersPojo pojo : itemAdapter.dataAry.get(adapterPosition).getModifiers()) {
                                        if (pojo.getType().equalsIgnoreCase("discount")) {
                                            for (ModifierDetailPojo pojo1 : pojo.getDetail()) {
                                                Timber.tag(MenuActivity.TAG).v("MODIFIER DISCOUNT REMOVAL");
                                                itemAdapter.menuActivity.removeItemDiscount(pojo1.getId(), itemAdapter.dataAry.get(adapterPosition).getTicket_id());
                                            }
                                        }
                                    }

                                } else {
                                    System.out.println("!!! Remove Item 2");
                                    // Read before subItem is called; this value later decides
                                    // between removing the row and lowering its quantity. A "-" or
                                    // blank quantity throws and skips the rest.
                                    int qty = Integer.valueOf(itemAdapter.dataAry.get(adapterPosition).getQuantity());

                                    // Restaurant passes the ticket item id as the first id and
                                    // other types pass the menu item id; both pass the row's full
                                    // quantity.
                                    if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Restaurant"))
                                        itemAdapter.menuActivity.subItem(itemAdapter.dataAry.get(adapterPosition).getOmnivore_tickets_items_id(), itemAdapter.dataAry.get(adapterPosition).getQuantity(), itemAdapter.dataAry.get(adapterPosition).getOmnivore_tickets_items_id(), adapterPosition);
                                    else
                                        itemAdapter.menuActivity.subItem(itemAdapter.dataAry.get(adapterPosition).getMenu_item_id(), itemAdapter.dataAry.get(adapterPosition).getQuantity(), itemAdapter.dataAry.get(adapterPosition).getOmnivore_tickets_items_id(), adapterPosition);


                                    Timber.d("CALCPRICE --- > 8");
                                    // Totals here are adjusted from the texts on screen rather
                                    // than summed from the list. Example: a subtotal text of 20.00
                                    // with original 5.00 gives 15.00.
                                    float original = MenuActivity.calculateTotals(itemAdapter.dataAry.get(adapterPosition), "1");
                                    float p = Float.valueOf(itemAdapter.menuActivity.txtSubTotal.getText().toString()) - original;
                                    float addTax = 0;

                                    Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 10");

                                    itemAdapter.menuActivity.txtSubTotal.setText(String.format(Locale.US, "%.2f", p));

                                    // addTax is the row's stored tax1 plus tax2 amounts, with
                                    // blank ones left out; e.g. 0.50 + 0.30 = 0.80.
                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(adapterPosition).getTax1_amount())) {
                                        addTax += Utils.parseDouble(itemAdapter.dataAry.get(adapterPosition).getTax1_amount());
                                    }
                                    if (!TextUtils.isEmpty(itemAdapter.dataAry.get(adapterPosition).getTax2_amount())) {
                                        addTax += Utils.parseDouble(itemAdapter.dataAry.get(adapterPosition).getTax2_amount());
                                    }

                                    // The total falls by the unit price plus those taxes: with a
                                    // total text of 23.00, the new total and balance are 23.00 -
                                    // 5.80 = 17.20.
                                    p = original + addTax;
                                    p = Float.valueOf(itemAdapter.menuActivity.txtTotal.getText().toString()) - p;

                                    itemAdapter.menuActivity.txtTotal.setText(String.format(Locale.US, "%.2f", p));
                                    itemAdapter.menuActivity.tv_balance.setText("" + String.format(Locale.US, "%.2f", p));

                                    // With a tax text of 3.00 the new tax is 2.20; if the tax text
                                    // is empty, addTax itself (0.80) is shown instead.
                                    if (!TextUtils.isEmpty(itemAdapter.menuActivity.txtTax.getText().toString())) {
                                        float v = Float.valueOf(itemAdapter.menuActivity.txtTax.getText().toString()) - addTax;
                                        addTax = v;
                                    }

                                    Timber.d("789789 setting tax 14");
                                    itemAdapter.menuActivity.txtTax.setText(String.format(Locale.US, "%.2f", addTax));
                                    Timber.d("+++++++setting tax 222");

                                    // Same stock call as the new-row removal, made whatever the
                                    // quantity is.
                                    itemAdapter.menuActivity.countingOnHand.AddLocalCountOnHand(itemAdapter.dataAry.get(adapterPosition).getMenu_item_id(), 1, itemAdapter.menuActivity.mMenuAdapter);


                                    // Uses the quantity read before subItem. A value of 1 removes
                                    // the row; anything higher writes back qty - 1 with no row
                                    // notification, and the refresh after the lock redraws it.
                                    if (qty == 1) {
                                        Timber.tag(MenuActivity.TAG).d("position to remove : " + adapterPosition);

                                        itemAdapter.dataAry.remove(adapterPosition);
                                        itemAdapter.notifyItemRemoved(adapterPosition);
                                        // Rows from the listener's stored position to the end of
                                        // the list are rebound so they show their new indexes.
                                        itemAdapter.notifyItemRangeChanged(position, itemAdapter.dataAry.size());

                                        boolean isSelected = false;
                                        int selected = 0;
                                        for (int j = 0; j < itemAdapter.dataAry.size(); j++) {
                                            if (itemAdapter.dataAry.get(j).isSelected()) {
                                                selected++;
                                                isSelected = true;
                                            }
                                        }

                                        if (isSelected) {
                                            itemAdapter.menuActivity.btnDiscount.setEnabled(true);
                                            itemAdapter.menuActivity.btnDiscount.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.white));
                                            itemAdapter.menuActivity.btnDiscount.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.orange));
                                            itemAdapter.menuActivity.btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                                            itemAdapter.menuActivity.btnOption.setEnabled(true);
                                            itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.white));
                                            itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.orange));
                                            if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Restaurant"))
                                                itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                                            else
                                                itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);

                                        } else {
                                            itemAdapter.menuActivity.btnDiscount.setEnabled(false);
                                            itemAdapter.menuActivity.btnDiscount.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                                            itemAdapter.menuActivity.btnDiscount.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                                            itemAdapter.menuActivity.btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                                            itemAdapter.menuActivity.btnOption.setEnabled(false);
                                            itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                                            itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));

                                            if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Restaurant"))
                                                itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                                            else
                                                itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);


                                        }
                                        // Retail again limits the option button to exactly one
                                        // selected row, here with the extra icons in place of the
                                        // cancel ones.
                                        if (itemAdapter.menuActivity.softpointType.equalsIgnoreCase("Retail")) {
                                            if (isSelected && selected == 1) {
                                                itemAdapter.menuActivity.btnOption.setEnabled(true);
                                                itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.white));
                                                itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.orange));
                                                itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra, 0, 0);
                                            } else {
                                                itemAdapter.menuActivity.btnOption.setEnabled(false);
                                                itemAdapter.menuActivity.btnOption.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                                                itemAdapter.menuActivity.btnOption.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                                                itemAdapter.menuActivity.btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_extra_disabled, 0, 0);
                                            }
                                        }
                                    } else {
                                        itemAdapter.dataAry.get(adapterPosition).setQuantity(String.valueOf(qty - 1));
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Any exception in the removal is printed and dropped. Changes already
                        // made to the list or views stay, and the button and ticket count code
                        // below still runs.
                        ex.printStackTrace();
                    }

                    // When rows remain but none has new_item exactly "new", the send,
                    // send-and-new, both quick point and tap point buttons are greyed out; if any
                    // such row remains, they keep their current state.
                    boolean isNew = false;
                    if (itemAdapter.dataAry.size() != 0) {
                        for (int i = 0; i < itemAdapter.dataAry.size(); i++) {
                            if (!TextUtils.isEmpty(itemAdapter.dataAry.get(i).getNew_item()) &&
                                    itemAdapter.dataAry.get(i).getNew_item().equals("new")) {
                                isNew = true;
                                break;
                            }
                        }
                        if (isNew == false) {
                            itemAdapter.menuActivity.btnSend.setEnabled(false);
                            itemAdapter.menuActivity.btnSend.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                            itemAdapter.menuActivity.btnSend.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                            itemAdapter.menuActivity.btnSend.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send_disabled, 0, 0);

                            itemAdapter.menuActivity.btnSendAndNew.setEnabled(false);
                            itemAdapter.menuActivity.btnSendAndNew.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                            itemAdapter.menuActivity.btnSendAndNew.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                            itemAdapter.menuActivity.btnSendAndNew.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_send_disabled, 0, 0);

                            itemAdapter.menuActivity.btnQuickPoint1.setEnabled(false);
                            itemAdapter.menuActivity.btnQuickPoint1.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                            itemAdapter.menuActivity.btnQuickPoint1.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                            // The first quick point button's icon depends on Build.MANUFACTURER or
                            // Build.MODEL matching the listed values.
                            if (Build.MANUFACTURER.equals("PAX") ||
                                    Build.MODEL.equals("E800") ||
                                    Build.MODEL.equals("E700") ||
                                    Build.MODEL.equals("E500")) {
                                itemAdapter.menuActivity.btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);
                            } else {
                                itemAdapter.menuActivity.btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_terminal_disabled, 0, 0);
                            }

                            itemAdapter.menuActivity.btnQuickPoint2.setEnabled(false);
                            itemAdapter.menuActivity.btnQuickPoint2.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                            itemAdapter.menuActivity.btnQuickPoint2.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                            itemAdapter.menuActivity.btnQuickPoint2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_term_2_disabled, 0, 0);

                            itemAdapter.menuActivity.btnTapPoint.setEnabled(false);
                            itemAdapter.menuActivity.btnTapPoint.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                            itemAdapter.menuActivity.btnTapPoint.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                            itemAdapter.menuActivity.btnTapPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_tappoint_disabled, 0, 0);

                        }
                    } else {
                        // An empty list hands off to disableButtons instead.
                        itemAdapter.menuActivity.disableButtons();
                    }

                    // Counts entries of mTicketList, not dataAry: rows that are not seat headers,
                    // whose quantity is neither blank nor "-", and whose ticket flag is "Yes" in
                    // any letter case. The count is appended to the ticket label string.
                    int ticketCount = 0;
                    for (int i = 0; i < itemAdapter.menuActivity.mTicketList.size(); i++) {
                        if (!itemAdapter.menuActivity.mTicketList.get(i).isSeatHeader()) {
                            if (!TextUtils.isEmpty(itemAdapter.menuActivity.mTicketList.get(i).getQuantity()) && !itemAdapter.menuActivity.mTicketList.get(i).getQuantity().equals("-")) {
                                if (!TextUtils.isEmpty(itemAdapter.menuActivity.mTicketList.get(i).getTicket()) && (itemAdapter.menuActivity.mTicketList.get(i).getTicket().equalsIgnoreCase("Yes"))) {
                                    ticketCount++;
                                }
                            }
                        }
                    }
                    itemAdapter.menuActivity.txtTicket.setText(itemAdapter.menuActivity.getString(R.string.msg_ticket_space) + ticketCount);
                }
                // Runs after the lock is released, on every positive path that does not return
                // early, and redraws the whole list.
                itemAdapter.notifyDataSetChanged();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // Declining removes nothing; it only disables the tap point button with grey
                // colours and its disabled icon.
                itemAdapter.menuActivity.btnTapPoint.setEnabled(false);
                itemAdapter.menuActivity.btnTapPoint.setTextColor(itemAdapter.menuActivity.getResources().getColor(R.color.light_gray));
                itemAdapter.menuActivity.btnTapPoint.setBackgroundColor(itemAdapter.menuActivity.getResources().getColor(R.color.gray_pressed));
                itemAdapter.menuActivity.btnTapPoint.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_tappoint_disabled, 0, 0);

                break;


        }

    }
}
