package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    final static String TAG;
    private List<ModifierDetailPojo> mModifierList;


    GridView mModifierView;
    ModifierSelectedAdapter modifierSelectedAdapter;
    boolean sMode;
    Handler mDialogInteractionHandler;
    GlobalModifiersCategoryPojo globalModObj;
    List<ModifierDetailPojo> tempModList;
    Handler modifierHandler;
    SessionManager sm;
    List<ModifierDetailPojo> itemGlobalModifiers;
    boolean sideCounter, comboCounter, doubleCounter;
    public int sidesCount, doubleCount, comboCount, sidesMax, doubleMax, comboMax;
    public String type_of_order;



    /**
     * Grid adapter for global modifiers. Selections are kept in the activity's tempModList, and
     * searches go through getFilter.
     */
    public class ModifierGlobalAdapter extends BaseAdapter implements Filterable {

        private Context mContext;
        private int wPix;
        private int hPix;
        private float scaleFactor;
        List<ModifierDetailPojo> modifierDetailPojoList;
        private String searchString = "";
        private Dialog mods;


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Builds one modifier tile. Listeners on the tile change tempModList and the sides, combo
         * and double counters shared by the activity.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Debug.debug("getView 2", "Checkpoint");
            View gridView;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new view is inflated on every call, and convertView is not reused. Each call
            // therefore attaches fresh listeners that capture this position.
            gridView = inflater.inflate(R.layout.modifier_item_display, null);

                TextView textView2 = (TextView) gridView.findViewById(R.id.grid_item_label);

            TextView textView = (TextView) gridView.findViewById(R.id.grid_item_name);
                textView.setText(modifierDetailPojoList.get(position).getName());

                LinearLayout containerView = (LinearLayout) gridView.findViewById(R.id.container);

                // A missing price counts as 0. The price label is shown only for a non-zero price,
                // formatted with two decimals in US locale, e.g. 2.5 becomes "2.50".
                float price = 0.00f;
                if (modifierDetailPojoList.get(position).getPrice_per_unit() != null) {
                    price = Utils.parseFloat(modifierDetailPojoList.get(position).getPrice_per_unit());
                }
                if (price != 0) {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(sm.getSymbol() + String.format(Locale.US, "%.2f", price));
                } else {
                    textView2.setVisibility(View.GONE);
                }

                RelativeLayout relativeLayoutRoot = (RelativeLayout) gridView.findViewById(R.id.layoutRoot);

                // A status of "86" gives a dark red tile. Any other or empty status uses the
                // header color.
                if (!TextUtils.isEmpty(modifierDetailPojoList.get(position).getStatus())) {

                    // The same "86" value blocks adding below and is the value sent by the
                    // long-press Inactive button.
                    if (modifierDetailPojoList.get(position).getStatus().equals("86")) {
                        relativeLayoutRoot.setBackgroundColor(getResources().getColor(R.color.dark_red));
                    } else {
                        relativeLayoutRoot.setBackgroundColor(getResources().getColor(R.color.bg_header));
                    }
                } else {
                    relativeLayoutRoot.setBackgroundColor(getResources().getColor(R.color.bg_header));
                }

                // A long press opens a dialog to set this modifier's status to "Active" or "86".
                // The dialog is dismissed before the update call.
                containerView.setOnLongClickListener(view -> {
                    final Dialog dialog = new InteractiveDialog(MenuActivity.this, R.style.Cust_Dialog, mDialogInteractionHandler);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_mod_status);
                    dialog.setCancelable(true);
                    dialog.findViewById(R.id.btnActive).setOnClickListener(view2 -> {
                        dialog.dismiss();
                            updateModifierStatus("Active", modifierDetailPojoList.get(position), true, mods);
                    });

                    dialog.findViewById(R.id.btnInactive).setOnClickListener(view2 -> {
                        dialog.dismiss();
                            updateModifierStatus("86", modifierDetailPojoList.get(position), true, mods);
                    });
                    dialog.show();
                    return true;
                });

                ImageButton addButton = (ImageButton) gridView.findViewById(R.id.btnAdd);
                addButton.setOnClickListener(v -> {
                    // Modifiers with status "86" cannot be added, and only a toast is shown.
                    if (!TextUtils.isEmpty(modifierDetailPojoList.get(position).getStatus())) {
                        if (modifierDetailPojoList.get(position).getStatus().equals("86")) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_modifer_curretly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    gridView.setBackgroundColor(getResources().getColor(R.color.orange));

                    // check wether adding another modifier to the list will exceede
                    // the limits of available choice


                    if (sideCounter || modifierDetailPojoList.get(position).getType().equalsIgnoreCase("SIDES")) {

                        // conti is true when this SIDES modifier is already in tempModList.
                        // sidesCount then counts distinct sides rather than taps, and no sides
                        // maximum is checked.
                        boolean conti = false;

                        for (int i = 0; i < tempModList.size(); i++) {
                            if (tempModList.get(i).getType().equalsIgnoreCase("SIDES")) {
                                if (tempModList.get(i).getId().equals(modifierDetailPojoList.get(position).getId())) {
                                    conti = true;
                                    break;
                                }
                            }
                        }
                        if (!conti) {
                            sidesCount++;
                        }
                    } else if (comboCounter) {
                        // A comboMax or doubleMax of 0 means no limit. At the limit only a toast
                        // is shown, and the modifier is still added or incremented below.
                        if (comboCount == comboMax && comboMax != 0) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_cannot_add_combos), Toast.LENGTH_LONG).show();
                        } else {
                            comboCount++;
                        }

                    } else if (doubleCounter) {
                        if (doubleCount == doubleMax && doubleMax != 0) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_cannot_add_doubles), Toast.LENGTH_LONG).show();
                        } else {
                            doubleCount++;
                        }

                    }

                    // Unlike the click path, this loop keeps a reference to the existing entry. A
                    // repeat tap then raises its quantity instead of adding a second copy.
                    boolean flag = false;
                    ModifierDetailPojo obj = null;
                    for (int i = 0; i < tempModList.size(); i++) {
                        if (tempModList.get(i).getId().equals(modifierDetailPojoList.get(position).getId())) {
                            obj = tempModList.get(i);
                            flag = true;

                        }
                    }
                    // On a first selection all earlier entries lose their selected mark, so only
                    // the newest one is highlighted in the selected list.
                    if (!flag) {
                        for (int j = 0; j < tempModList.size(); j++) {
                            tempModList.get(j).setSelectedItem(false);
                        }
                        flag = false;
                        // The grid's own object is added to tempModList, not a copy. Later changes
                        // to quantity, price or selection through either list affect the same
                        // object.
                        modifierDetailPojoList.get(position).setQuantity("1");
                        tempModList.add(modifierDetailPojoList.get(position));
                        if (sideCounter || modifierDetailPojoList.get(position).getType().equalsIgnoreCase("SIDES")) {
                            // A single SIDES choice under a one-side limit is free. Both price and
                            // total are zeroed, so later quantity changes also compute from 0.00.
                            // This happens only on the first add, when sidesCount has just become
                            // 1.
                            if (sidesCount == 1 && sidesMax == 1) {
                                tempModList.get(tempModList.size() - 1).setPrice_per_unit("0.00");
                                tempModList.get(tempModList.size() - 1).setTotalPrice("0.00");
                            } else {
                                tempModList.get(tempModList.size() - 1).setTotalPrice(modifierDetailPojoList.get(position).getPrice_per_unit());
                            }
                        } else {
                            tempModList.get(tempModList.size() - 1).setTotalPrice(modifierDetailPojoList.get(position).getPrice_per_unit());
                        }
                        Timber.tag("HEREITIS").v("21563");
                        tempModList.get(tempModList.size() - 1).setSelectedItem(true);

                        // what = 0 goes to modifierHandler with the newly added modifier. Repeat
                        // adds to an existing entry send no message.
                        Message message = new Message();
                        message.obj = tempModList.get(tempModList.size() - 1);
                        message.what = 0;
                        Timber.tag(TAG).v("TEST 4 !!! " + flag);
                        modifierHandler.sendMessage(message);
                    } else {

                        // The quantity is stored as a string. Total is unit price times quantity,
                        // e.g. "1.50" with quantity 3 gives "4.50". The unit price comes from the
                        // grid item, which is the same object when it was added here.
                        int quantity = Utils.parseInt(obj.getQuantity());
                        quantity = quantity + 1;
                        obj.setQuantity("" + quantity);
                        float amount = Utils.parseFloat(modifierDetailPojoList.get(position).getPrice_per_unit()) * quantity;
                        obj.setTotalPrice(String.format(Locale.US, "%.2f", amount));

                    }
                    modifierSelectedAdapter.notifyDataSetChanged();
                });

                ImageButton removeButton = (ImageButton) gridView.findViewById(R.id.btnRemove);
                // Removing steps the matching counter down but never below zero. Sides are
                // decremented even when the entry was only reduced in quantity.
                removeButton.setOnClickListener(v -> {
                    if (sideCounter || modifierDetailPojoList.get(position).getType().equalsIgnoreCase("SIDES")) {
                        if (sidesCount != 0) {
                            sidesCount--;
                        }

                    } else if (comboCounter) {
                        if (comboCount != 0) {
                            comboCount--;
                        }

                    } else if (doubleCounter) {
                        if (doubleCount != 0) {
                            doubleCount--;
                        }

                    }
                    modifierDetailPojoList.get(position).setSelectedItem(false);
                    for (int i = 0; i < tempModList.size(); i++) {
                        if (tempModList.get(i).getId().equals(modifierDetailPojoList.get(position).getId())) {
                            ModifierDetailPojo obj = tempModList.get(i);
                            int quantity = Utils.parseInt(obj.getQuantity());
                            // With one unit or fewer (including an unparsable quantity), the entry
                            // is dropped and the tile loses its highlight. The loop stops because
                            // the list shifted. Otherwise one unit is taken off and the total is
                            // recomputed from the unit price.
                            if (quantity <= 1) {
                                tempModList.remove(i);
                                gridView.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                break;
                            } else {
                                quantity = quantity - 1;
                                obj.setQuantity("" + quantity);
                                float amount = Utils.parseFloat(modifierDetailPojoList.get(position).getPrice_per_unit()) * quantity;
                                obj.setTotalPrice(String.format(Locale.US, "%.2f", amount));
                            }
                        }
                    }

                    modifierSelectedAdapter.notifyDataSetChanged();
                });

                // A plain tap adds a modifier once. Unlike the add button, it never increases the
                // quantity of one already in tempModList.
                containerView.setOnClickListener(view -> {

                    if (!TextUtils.isEmpty(modifierDetailPojoList.get(position).getStatus())) {
                        if (modifierDetailPojoList.get(position).getStatus().equals("86")) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_modifer_curretly), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // TEMPERATURE works like a single choice. Every visible tile is cleared before
                    // this one is highlighted.
                    if (modifierDetailPojoList.get(position).getType().equalsIgnoreCase("TEMPERATURE")) {
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            Timber.tag(TAG).d("getView: " + parent.getChildCount());
                            parent.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.bg_header));
                        }

                    }

                    gridView.setBackgroundColor(getResources().getColor(R.color.orange));

                    // check wether adding another modifier to the list will exceede
                    // the limits of available choice


                    if (sideCounter || modifierDetailPojoList.get(position).getType().equalsIgnoreCase("SIDES")) {

                        boolean conti = false;

                        for (int i = 0; i < tempModList.size(); i++) {
                            if (tempModList.get(i).getType().equalsIgnoreCase("SIDES")) {
                                if (tempModList.get(i).getId().equals(modifierDetailPojoList.get(position).getId())) {
                                    conti = true;
                                    break;
                                }
                            }
                        }
                        if (!conti) {
                            sidesCount++;
                        }
                    } else if (comboCounter) {
                        if (comboCount == comboMax && comboMax != 0) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_cannot_add_combos), Toast.LENGTH_LONG).show();
                        } else {
                            comboCount++;
                        }

                    } else if (doubleCounter) {
                        if (doubleCount == doubleMax && doubleMax != 0) {
                            Toast.makeText(MenuActivity.this, getString(R.string.msg_cannot_add_doubles), Toast.LENGTH_LONG).show();
                        } else {
                            doubleCount++;
                        }

                    }

                    boolean flag = false;
                    for (int i = 0; i < tempModList.size(); i++) {
                        if (tempModList.get(i).getId().equals(modifierDetailPojoList.get(position).getId())) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        for (int j = 0; j < tempModList.size(); j++) {
                            tempModList.get(j).setSelectedItem(false);
                        }
                        flag = false;
                        modifierDetailPojoList.get(position).setQuantity("1");
                        tempModList.add(modifierDetailPojoList.get(position));
                        if (sideCounter || modifierDetailPojoList.get(position).getType().equalsIgnoreCase("SIDES")) {
                            if (sidesCount == 1 && sidesMax == 1) {
                                tempModList.get(tempModList.size() - 1).setPrice_per_unit("0.00");
                                tempModList.get(tempModList.size() - 1).setTotalPrice("0.00");
                            } else {
                                tempModList.get(tempModList.size() - 1).setTotalPrice(modifierDetailPojoList.get(position).getPrice_per_unit());
                            }
                        } else {
                            tempModList.get(tempModList.size() - 1).setTotalPrice(modifierDetailPojoList.get(position).getPrice_per_unit());
                        }
                        Timber.tag("HEREITIS").v("21668");
                        tempModList.get(tempModList.size() - 1).setSelectedItem(true);
                        modifierSelectedAdapter.notifyDataSetChanged();

                        Message message = new Message();
                        message.obj = tempModList.get(tempModList.size() - 1);
                        message.what = 0;
                        Timber.tag(TAG).v("TEST 3 !!! " + flag);
                        modifierHandler.sendMessage(message);
                    }

                    // Only one TEMPERATURE entry is kept. All earlier ones are removed, walking
                    // backwards so removals don't skip indices, and then this one is appended. For
                    // a first pick this follows the add above, so the removal also drops that
                    // fresh copy.
                    if (modifierDetailPojoList.get(position).getType().equalsIgnoreCase("TEMPERATURE")) {

                        for (int i = tempModList.size() - 1; i > -1; i--) {
                            if (tempModList.get(i).getType().equalsIgnoreCase("TEMPERATURE")) {
                                tempModList.remove(i);
                            }
                        }
                        tempModList.add(modifierDetailPojoList.get(position));
                    }

                });
                // TEMPERATURE tiles have no add or remove buttons and are picked by tapping the
                // tile. Other tiles show the buttons only when the screen is wider than it is
                // tall.
                if (modifierDetailPojoList.get(position).getType().equalsIgnoreCase("TEMPERATURE")) {
                    addButton.setVisibility(View.GONE);
                    removeButton.setVisibility(View.GONE);
                } else {
                    if (wPix > hPix) {
                        // smallest screen side in dp
                        float smallestWidth = Math.min(wPix / scaleFactor, hPix / scaleFactor);
                        // Landscape screens whose smallest side is under 720dp get three grid
                        // columns. Both sMode branches set the same count.
                        if (!(smallestWidth >= 720)) {

                            if (sMode) {
                                mModifierView.setNumColumns(3);
                            } else {
                                mModifierView.setNumColumns(3);
                            }
                        }
                        addButton.setVisibility(View.VISIBLE);
                        removeButton.setVisibility(View.VISIBLE);
                    }
                }
            StringBuilder mods = new StringBuilder();
            StringBuilder all = new StringBuilder();
            for (ModifierDetailPojo pojo : tempModList) {
                mods.append(pojo.getName());
                mods.append(", ");
            }
            Timber.tag(TAG).d("getView: test 8");
            Timber.tag(TAG).d("getView:" + mods);
            for (ModifierDetailPojo pojo : modifierDetailPojoList) {
                all.append(pojo.getName());
                all.append(", ");
            }
            Timber.tag(TAG).d("getView: " + all);
            // The highlight is restored when the view is rebuilt, so a modifier already in
            // tempModList stays orange.
            for (ModifierDetailPojo pojo : tempModList) {
                if (pojo.getId().equals(modifierDetailPojoList.get(position).getId())) {
                    gridView.setBackgroundColor(getResources().getColor(R.color.orange));
                }
            }
            return gridView;
        }


        @Override
        public Filter getFilter() {
            return new Filter() {


                // The filtered values replace itemGlobalModifiers in place, so anything holding
                // that list sees the new contents.
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    isCollection(filterResults.values);
                    List mFilteredList = convertObjectToList(filterResults.values);
                    itemGlobalModifiers.clear();
                    itemGlobalModifiers.addAll(mFilteredList);
                    notifyDataSetChanged();
                }

                @Override
                protected Filter.FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    List<ModifierDetailPojo> tempList = new ArrayList<>();
                    // An empty or null query returns the full mModifierList. Otherwise the result
                    // is rebuilt from globalModObj's modifiers of the given type.
                    if (constraint != null && constraint.length() != 0) {
                        try {
                            if (globalModObj.getNumber_of_modifiers() > 0) {
                                List<ModifierDetailPojo> modList = getAllGlobalModsOfType(globalModObj, constraint.toString());
                                // keep modifiers that match the search and are offered for this order type
                                for (ModifierDetailPojo pojo : modList) {
                                    // Matching uses searchString, not the constraint. The
                                    // constraint is passed as the type to getAllGlobalModsOfType,
                                    // and an empty searchString keeps every item.
                                    if (pojo.getModifier().toLowerCase().contains(searchString.toLowerCase()) ||
                                            TextUtils.isEmpty(searchString)) {
                                        // Items marked "no" for delivery are dropped on delivery
                                        // orders. Items marked "no" for togo are dropped on "togo"
                                        // or "to go" orders.
                                        if (!type_of_order.equalsIgnoreCase("delivery") ||
                                                !pojo.getDelivery().equalsIgnoreCase("no")) {
                                            if (!type_of_order.equalsIgnoreCase("togo") && !type_of_order.equalsIgnoreCase("to go") ||
                                                    !pojo.getTogo().equalsIgnoreCase("no")) {
                                                // Each kept item is reset to unselected, and its
                                                // name and unit price are copied from modifier and
                                                // price, so grid and cart read one set of fields.
                                                pojo.setSelectedItem(false);
                                                pojo.setOriginal_name(pojo.getModifier());
                                                pojo.setName(pojo.getModifier());
                                                pojo.setPrice_per_unit(pojo.getPrice());
                                                tempList.add(pojo);
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        filterResults.count = tempList.size();
                        filterResults.values = tempList;
                    } else {
                        filterResults.count = mModifierList.size();
                        filterResults.values = mModifierList;
                    }
                    return filterResults;

                }
            };
        }

    }

    /**
     * Adapter over planetList for an item's modifier list, carrying custom and side-limit settings
     * and an optional callback handler.
     */
    public class ModifierAdapter extends BaseAdapter implements Filterable {


        private Context mContext;
        int wPix;
        int hPix;
        float scaleFactor;
        List<ModifierDetailPojo> planetList;
        private Dialog mod;

        private List<ModifiersPojo> modifiers;
        private String custom;
        private String sideLimit;
        private String search = "";
        private Handler mModifierCallback;


        @Override
        public int getCount() {
            return planetList.size();
        }

        public List<ModifierDetailPojo> getList() {
            return this.planetList;
        }

        public ModifierAdapter(List<ModifierDetailPojo> array, Context c, List<ModifiersPojo> modifiers, String custom, String sideLimit, Dialog mods) {

            Timber.tag("MODDEBUG").v("creating adapter with custom set to " + custom);
            // Set the context.
            this.mContext = c;
            // Assign planetList to the planetList of the this class.
            this.planetList = array;
            this.modifiers = modifiers;
            // The modifiers list passed in is sorted in place by numeric priority, lowest first.
            // The caller's list order changes too.
            Collections.sort(modifiers, (one,two) -> {
                return Integer.compare(Utils.parseInt(one.getPriority()), Utils.parseInt(two.getPriority()));
            });
            this.custom = custom;
            this.sideLimit = sideLimit;
            this.mod = mods;

            // Read the screen size and density.
            DisplayMetrics metrics = new DisplayMetrics();
            // Screen pixels and density are read once here and used later to choose the column
            // count.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            wPix = metrics.widthPixels;
            hPix = metrics.heightPixels;
            scaleFactor = metrics.density;
        }

        /**
         * Stores the handler that this adapter reports modifier changes to.
         */
        public void seModifierCallback(Handler aCallback) {
            mModifierCallback = aCallback;
        }

        public void setSearch(String term) {
            search = term;
        }

    }
}
