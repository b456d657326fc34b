package com.rentevik.softpoint.activity;

import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    private HashMap<String, List<ItemsPojo>> mItems;
    private List<GroupsPojo> mDisplayCategoryList;
    private List<MenusPojo> mMenuList;
    private List<ItemsPojo> mMenuItemList;
    private List<ItemsPojo> mDisplayMenuItemList;
    public String softpointType;
    public int mSelectedRow; // so we can get the context of what group we're in and display correctly in item list, also used for combos
    public int mSelectedMenuRow; // so we can get the context of what menu we're in, and whether it is a combo
    public String type_of_order;
    public boolean isCombo; // so we can keep track of if we are in a combo menu
    public String comboFlag; // so we'll know if we are in the main group or the side group or the drink group


    private static boolean showComboDialog;


    public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuViewHolder> implements Filterable {

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView, priceView, txtPromotionPrice, itemCountOnHandView;
            private ImageView imageView, imgAllergen;
            private ImageButton btnTicketDetail;
            private LinearLayout containerLayout;
        }



        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The displayed list is cleared and refilled in place so the adapter keeps the
                    // same list; a null result leaves it empty.
                    mDisplayMenuItemList.clear();
                    if (results.values != null) {
                        mDisplayMenuItemList.addAll((List<ItemsPojo>) results.values);
                    }
                    notifyDataSetChanged();
                }

                /**
                 * The constraint is the index of the selected group. For combo menus only the
                 * items of the current combo step (main, side or drink) are kept.
                 */
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults results = new FilterResults();
                    List<ItemsPojo> FilteredArrList = new ArrayList<>();


                    // An empty constraint returns the full mMenuItemList unfiltered, as the same
                    // list object and not a copy, with no combo handling and no change to isCombo.
                    if (constraint == null || constraint.length() == 0) {

                        // set the Original result to return
                        results.count = mMenuItemList.size();
                        results.values = mMenuItemList;
                    } else { // the constraint length is not 0
                        constraint = constraint.toString();

                        // Any failure here, such as a bad index or an unparsable constraint, is
                        // logged and leaves FilteredArrList empty instead of failing the filter.
                        try{
                            if(!mMenuList.isEmpty()){
                                MenusPojo menusPojo = mMenuList.get(mSelectedMenuRow);
                                // The lookup key is the menu id followed directly by the group id,
                                // with no separator, and must match how mItems was keyed. The
                                // constraint is parsed as an index into mDisplayCategoryList.
                                String key = menusPojo.getId() + mDisplayCategoryList.get(Utils.parseInt(constraint.toString())).getId();
                                List<ItemsPojo> itemsPojoList = mItems.get(key);
                                // A key with no entry gives a null list, and addAll then throws;
                                // the catch below swallows it and leaves the list empty.
                                FilteredArrList.addAll(itemsPojoList);
                            }

                        } catch (Exception e){
                            e.printStackTrace();
                        }


                        // A combo menu replaces the plain group lookup above: the list is rebuilt
                        // from the current combo step and row mSelectedRow, so the constraint
                        // index no longer picks the group here.
                        if (softpointType.equalsIgnoreCase("Restaurant") && !mMenuList.isEmpty()
                                && mMenuList.get(mSelectedMenuRow).getCombo().equalsIgnoreCase("yes")) {
                            Timber.e("ADDITEMDEBUG caught a combo 3");
                            // isCombo and comboFlag are activity fields changed from the filter,
                            // so the filtering pass also moves the combo state used elsewhere in
                            // the activity.
                            isCombo = true;
                            // Entering a combo menu with no step yet starts at the main step, so
                            // the "none" case below is not reached from this path and the list is
                            // only empty if comboFlag was set elsewhere.
                            if (comboFlag.equalsIgnoreCase("none")) {
                                Timber.d("sidesdebug: setting combo flag 1 to MAIN");
                                comboFlag = "main";
                            }

                            try {
                                FilteredArrList.clear();
                                MenusPojo menusPojo = mMenuList.get(mSelectedMenuRow);
                                List<ItemsPojo> itemsPojoList;
                                if (comboFlag.equalsIgnoreCase("main")) {
                                    // The main step always reads mItems; the side and drink steps
                                    // read the static item map of the current order type from
                                    // Utils instead.
                                    String key = menusPojo.getId() + mDisplayCategoryList.get(mSelectedRow).getId();
                                    itemsPojoList = mItems.get(key);



                                } else {
                                    // Delivery
                                    if (type_of_order != null && type_of_order.equalsIgnoreCase("Delivery")) {
                                        String key = menusPojo.getId() + mDisplayCategoryList.get(mSelectedRow).getId();
                                        // item map of the current order type
                                        itemsPojoList = Utils.mDeliveryItemMap.get(key);

                                    } else if (type_of_order != null && (type_of_order.equalsIgnoreCase("to go") || type_of_order.equalsIgnoreCase("togo"))) {
                                        String key = menusPojo.getId() + mDisplayCategoryList.get(mSelectedRow).getId();
                                        // item map of the current order type
                                        itemsPojoList = Utils.mTogoItemMap.get(key);

                                    } else {
                                        // We're probably in dine-in
                                        String key = menusPojo.getId() + mDisplayCategoryList.get(mSelectedRow).getId();
                                        // item map of the current order type
                                        itemsPojoList = Utils.mItemMap.get(key);

                                    }



                                }


                                if (itemsPojoList != null) {
                                    FilteredArrList.addAll(itemsPojoList);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            List<ItemsPojo> tempML = new ArrayList<ItemsPojo>();
                            // Each combo step keeps only the items whose combo type matches
                            // comboFlag, ignoring case. An unknown flag falls to the default case
                            // and leaves the list unfiltered.
                            switch (comboFlag) {
                                case "none":
                                    // The "none" case always yields an empty list, since tempML is
                                    // still the empty list created above.
                                    FilteredArrList.clear();
                                    FilteredArrList.addAll(tempML);
                                    break;
                                case "main":
                                    tempML = new ArrayList<>();
                                    Timber.d("SIDESDEBUG, got into this fancy main block size is " + FilteredArrList.size());
                                    for (int i = 0; FilteredArrList.size() > i; i++) {
                                        ItemsPojo t = FilteredArrList.get(i);
                                        // getCombo_type() is called on every item without a null
                                        // check, so each item in a combo menu needs a combo type.
                                        if (t.getCombo_type().equalsIgnoreCase("main")) { // then we will only add the main values to the list
                                            tempML.add(t); // add it directly to the list of things to show
                                        }
                                    }
                                    FilteredArrList.clear();
                                    FilteredArrList.addAll(tempML); // this will now only display combo-flagged items.
                                    break;
                                case "side":
                                    tempML = new ArrayList<>();
                                    Timber.d("SIDESDEBUG, got into this swell side block size is " + FilteredArrList.size());
                                    int totalSides = 0;
                                    for (int i = 0; FilteredArrList.size() > i; i++) {
                                        ItemsPojo t = FilteredArrList.get(i);
                                        if (t.getCombo_type().equalsIgnoreCase("side")) { // then we will only add the side values to the list
                                            tempML.add(t); // add it directly to the list of things to show
                                            totalSides++;

                                        }
                                    }
                                    Timber.d("SIDESDEBUG, got into this swell side block added this many sides: " + totalSides);
                                    // With no sides available, showComboDialog is cleared so the
                                    // side step is not offered; it is a static field, so the flag
                                    // is shared by every instance of this activity.
                                    if (totalSides == 0) {
                                        Timber.d("SIDESDEBUG, just set 0 sides values to isCombo: " + isCombo + " comboFlag: " + comboFlag);
                                        showComboDialog = false;
                                    }
                                    FilteredArrList.clear();
                                    FilteredArrList.addAll(tempML); // this will now only display combo-flagged items.
                                    break;
                                case "drink":
                                    tempML = new ArrayList<>();
                                    for (int i = 0; FilteredArrList.size() > i; i++) {
                                        ItemsPojo t = FilteredArrList.get(i);
                                        if (t.getCombo_type().equalsIgnoreCase("drink")) { // then we will only add the drink values to the list
                                            tempML.add(t); // add it directly to the list of things to show
                                        }
                                    }
                                    FilteredArrList.clear();
                                    FilteredArrList.addAll(tempML); // this will now only display combo-flagged items.
                                    break;
                                default:
                                    break;

                            }


                        } else { // not a combo menu, we are good to display everything
                            Timber.e("ADDITEMDEBUG caught a combo 4");
                            // Any non-combo menu resets isCombo, so a later add-item step sees the
                            // current menu and not a previous combo.
                            isCombo = false;
                        }

                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;

                    }
                    return results;
                }
            };
        }
    }

}
