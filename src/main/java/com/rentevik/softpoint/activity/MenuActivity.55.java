package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    public int comboCount;
    public int doubleCount;
    public int sidesCount;
    public int toppingCount;
    public int modifierCountGroup;
    final static String TAG;
    GridView mModifierView;

    ModifierAdapter mModifierAdapter;
    ModifierSelectedAdapter modifierSelectedAdapter;
    SessionManager sm;
    String sizeFractional;
    String selectedFractional;
    AppCompatCheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    List<ModifierDetailPojo> tempModList, tempDefaultModList;
    Long set;
    boolean sMode;
    boolean doubleCounter;
    boolean comboCounter;
    boolean isSubstituteMode;
    Handler mDialogInteractionHandler;
    /**
     * Keeps track of the currently selected included modifier
     */
    ModifierDetailPojo mSelectedIncludedMod;
    /**
     * Navigation groups like 'Substitutes, Toppings..etc'
     * but these groups change depending on the selected item
     * so we need to filter based on them.
     */
    String mCurrentGroup;
    private int selected_mods, selected_default_mods;
    private boolean isDefaultTempAdded;

    /**
     * Grid adapter for modifier tiles. Its clicks edit the activity's shared selection state:
     * tempModList, the counters and the substitute-mode flag.
     */
    public class ModifierAdapter extends BaseAdapter implements Filterable {

        private Context mContext;

        List<ModifierDetailPojo> planetList;

        private Handler mModifierCallback;
        private String custom;
        private Dialog mod;
        int wPix;
        int hPix;
        float scaleFactor;

        @Override
        public @NonNull
        View getView(final int position, View convertView, final @NonNull ViewGroup parent) {

            Debug.debug("getView 1", "Checkpoint");
            final View view;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.modifier_item_display, parent, false);
            TextView grid_Price = view.findViewById(R.id.grid_item_label);
            TextView reTxt = view.findViewById(R.id.grid_item_name);
            final TextView modQtyView = view.findViewById(R.id.txtModQty);
            LinearLayout container = view.findViewById(R.id.container);
            RelativeLayout layoutRoot = view.findViewById(R.id.layoutRoot);
            reTxt.setText(planetList.get(position).getName());
            // Runs on every tile render, not once per list, so it recounts from the whole list
            // each time a row is drawn.
            setDefaultModifiersCount(planetList);


            // A status of "86" marks the modifier as unavailable and paints the tile dark red. Any
            // other value, empty or null gets the normal header colour.
            if (!TextUtils.isEmpty(planetList.get(position).getStatus())) {
                if (planetList.get(position).getStatus().equals("86")) {
                    layoutRoot.setBackgroundColor(getResources().getColor(R.color.dark_red));
                } else {
                    layoutRoot.setBackgroundColor(getResources().getColor(R.color.bg_header));
                }
            } else {
                layoutRoot.setBackgroundColor(getResources().getColor(R.color.bg_header));
            }

            // A long press opens a small dialog for switching the modifier between "Active" and
            // "86". The dialog is dismissed before the status update is sent.
            container.setOnLongClickListener((v) -> {
                final Dialog d = new InteractiveDialog(MenuActivity.this, mDialogInteractionHandler);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.dialog_mod_status);
                d.setCancelable(true);

                d.findViewById(R.id.btnActive).setOnClickListener(v1 -> {
                    d.dismiss();

                    updateModifierStatus("Active", planetList.get(position), false, mod);
                });

                d.findViewById(R.id.btnInactive).setOnClickListener(v1 -> {
                    d.dismiss();

                    updateModifierStatus("86", planetList.get(position), false, mod);
                });

                d.show();

                return true;
            });

            ImageButton btnAdd = view.findViewById(R.id.btnAdd);
            Timber.d("7897897 setting clicker 1");

            btnAdd.setOnClickListener(v -> {


                // A negative group count is treated as a reset and restarts at 1 instead of
                // counting up from below zero.
                if (modifierCountGroup < 0)
                    modifierCountGroup = 1;
                else
                    modifierCountGroup++;


                // When addToModifierList refuses the item, the tile is not highlighted and its
                // quantity is left unchanged. The group counter has already been raised by then.
                if (!addToModifierList(position)) {
                    return;
                }
                view.setBackgroundColor(getResources().getColor(R.color.orange));
                setQuantity(modQtyView, position);
            });
            container.setOnClickListener(v -> {
                // SUBSITUTE MODE
                if (isSubstituteMode) {
                    // If selected modifier has include in their string, display theim as no options
                    if (!TextUtils.isEmpty(planetList.get(position).getIncluded()) && planetList.get(position).getIncluded().equalsIgnoreCase("Yes")) {
                        // Show the No Options for selected item
                        // Force the adapter to swap out the section
                        mSelectedIncludedMod = planetList.get(position);
                        if (mModifierCallback != null) {
                            mModifierCallback.sendEmptyMessage(0);
                        }

                        getFilter().filter("show_non_included");
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));

                        // The second tap adds two entries, a "No <included>" line priced 0.00 and
                        // then a "Sub <chosen>" line. Clones are stored so that renaming them does
                        // not rename the tiles in planetList. The prep short name is used for the
                        // label when it is present.
                        try {
                            mSelectedIncludedMod.setQuantity("1");
                            tempModList.add((ModifierDetailPojo) mSelectedIncludedMod.clone());
                            if (mSelectedIncludedMod.getPrep_shortname() != null && !mSelectedIncludedMod.getPrep_shortname().equalsIgnoreCase(""))
                                tempModList.get(tempModList.size() - 1).setName("No " + mSelectedIncludedMod.getPrep_shortname());
                            else
                                tempModList.get(tempModList.size() - 1).setName("No " + mSelectedIncludedMod.getName());
                            tempModList.get(tempModList.size() - 1).setSpecial("No");
                            tempModList.get(tempModList.size() - 1).setQuantity("1");
                            tempModList.get(tempModList.size() - 1).setPrice("0.00");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setQuantity(modQtyView, position);
                        modifierSelectedAdapter.notifyDataSetChanged();
                        // Calculate the price difference of included item
                        double thisItemPrice = Utils.parseDouble(planetList.get(position).getPrice_per_unit());
                        double includedItemPrice = Utils.parseDouble(mSelectedIncludedMod.getPrice_per_unit());

                        try {
                            planetList.get(position).setQuantity("1");
                            tempModList.add((ModifierDetailPojo) planetList.get(position).clone());
                            if (planetList.get(position).getPrep_shortname() != null && !planetList.get(position).getPrep_shortname().equalsIgnoreCase(""))
                                tempModList.get(tempModList.size() - 1).setName("Sub " + planetList.get(position).getPrep_shortname());
                            else
                                tempModList.get(tempModList.size() - 1).setName("Sub " + planetList.get(position).getName());
                            tempModList.get(tempModList.size() - 1).setSpecial("Sub");
                            tempModList.get(tempModList.size() - 1).setQuantity("1");
                            if (thisItemPrice > includedItemPrice) {
                                // Calculate the difference in price
                                tempModList.get(tempModList.size() - 1).setPrice(String.format("%.2f", (thisItemPrice - includedItemPrice)));
                                tempModList.get(tempModList.size() - 1).setTotalPrice(String.format("%.2f", (thisItemPrice - includedItemPrice)));
                            } else {
                                tempModList.get(tempModList.size() - 1).setPrice("0.00");
                                tempModList.get(tempModList.size() - 1).setTotalPrice("0.00");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        modifierSelectedAdapter.notifyDataSetChanged();
                        // Leaves substitute mode, sends message 2 to the host, and restores the
                        // group that was showing before the swap.
                        isSubstituteMode = false;
                        if (mModifierCallback != null) {
                            mModifierCallback.sendEmptyMessage(2);
                        }
                        getFilter().filter(mCurrentGroup);
                    }

                    return;
                } else {
                    // SUBSTITUTE MODE END
                    if (planetList.get(position).getType().equalsIgnoreCase("TEMPERATURE")) {
                        // Records whether the chosen temperature is the item's default (included)
                        // one.
                        if (planetList.get(position).getIncluded().equalsIgnoreCase("Yes"))
                            isDefaultTempAdded = true;
                        else
                            isDefaultTempAdded = false;

                        for (int i = 0; i < parent.getChildCount(); i++) {
                            Timber.tag(TAG).d("getView: test 2");
                            Timber.tag(TAG).d("getView: " + parent.getChildCount());
                            parent.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.bg_header));
                        }
                    }
                }

                if (modifierCountGroup < 0)
                    modifierCountGroup = 1;
                else
                    modifierCountGroup++;


                if (!addToModifierList(position)) {

                    return;
                }
                view.setBackgroundColor(getResources().getColor(R.color.orange));
                setQuantity(modQtyView, position);
            });
            ImageButton btnRemove = view.findViewById(R.id.btnRemove);
            if (isSubstituteMode)
                btnRemove.setVisibility(View.GONE);
            else
                btnRemove.setVisibility(View.VISIBLE);
            btnRemove.setOnClickListener(v -> {
                Timber.tag("ModDebug").d("removing modifier item");

                // If an included modifier already has a "No <name>" entry, it is already excluded,
                // and removing it again is ignored.
                boolean skip = false;
                // set selected item false

                for (ModifierDetailPojo mod : tempModList) {
                    if (planetList.get(position).getIncluded().equalsIgnoreCase("Yes")) {
                        if (mod.getName().equals("No " + planetList.get(position).getName())) {
                            skip = true;
                            break;
                        }
                    }
                }

                if (skip)
                    return;

                // Only one of the combo and double counters is decremented, with combo taking
                // priority. Neither goes below zero.
                if (comboCounter) {
                    if (comboCount != 0)
                        comboCount--;
                } else if (doubleCounter) {
                    if (doubleCount != 0)
                        doubleCount--;
                }

                planetList.get(position).setSelectedItem(false);
                if (selected_mods > 0) {
                    Log.d("MOD_DEBUG", "selected_mods > 0");
                    Log.d("MOD_DEBUG", "selected_default_mods > 0" + selected_default_mods);
                    selected_mods--;
                }

                // Custom items store their toppings per portion. The special code is "W" for
                // whole, "H1"/"H2" for halves and "Q1".."Q4" for quarters, and only the entry for
                // the active portion is reduced.
                if (custom.equalsIgnoreCase("Yes") && planetList.get(position).getType().equalsIgnoreCase("Toppings")) {
                    Timber.tag(TAG).d("getView: TEST 1");
                    Timber.tag(TAG).d("getView: selectedFractional - " + selectedFractional);
                    if (selectedFractional.equalsIgnoreCase("Full")) {
                        ModifierDetailPojo pojo;
                        for (int i = 0; i < tempModList.size(); i++) {
                            pojo = tempModList.get(i);
                            Timber.tag(TAG).d("getView: test 3");
                            Timber.tag(TAG).d("getView: Id : ModifierId - " + pojo.getId());
                            Timber.tag(TAG).d("getView: Id: PlanetList.getposition.getId() - " + planetList.get(position).getId());
                            // One unit is removed per tap. The total is then recomputed as unit
                            // price times the remaining quantity; for example, a unit price of
                            // 1.25 with quantity going from 3 to 2 gives 2.50. At quantity 1 the
                            // entry is dropped entirely.
                            if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("W")) {
                                int quantity = Utils.parseInt(pojo.getQuantity());
                                if (quantity > 1) {
                                    quantity--;
                                    pojo.setQuantity("" + quantity);
                                    modQtyView.setText("" + quantity);
                                    float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                    pojo.setTotalPrice(String.format(Locale.US, "%.2f", price));
                                    tempModList.set(i, pojo);
                                } else {
                                    tempModList.remove(i);
                                    view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                    if (modifierCountGroup > 0)
                                        modifierCountGroup--;
                                }
                                if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                    sidesCount--;
                                if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                    toppingCount--;
                                // Stops at the first match, so duplicate entries for the same id
                                // and portion lose only one unit per tap.
                                break;
                            }
                        }
                        mModifierAdapter.notifyDataSetChanged();
                    } else if (selectedFractional.equalsIgnoreCase("Half")) {
                        ModifierDetailPojo pojo;
                        // Each checked half loses one unit of its own entry, so with both halves
                        // checked a single tap reduces both H1 and H2.
                        if (checkBox1.isChecked()) {
                            for (int i = 0; i < tempModList.size(); i++) {
                                pojo = tempModList.get(i);
                                // Half toppings are priced with the topping half price; other
                                // types use the plain unit price.
                                if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("H1")) {
                                    int quantity = Utils.parseInt(pojo.getQuantity());
                                    if (quantity > 1) {
                                        quantity--;
                                        pojo.setQuantity("" + quantity);
                                        if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                                            float price = Utils.parseFloat(planetList.get(position).getTopping_half_price()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        } else {
                                            float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        }
                                        tempModList.set(i, pojo);
                                    } else {
                                        tempModList.remove(i);
                                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                        if (modifierCountGroup > 0)
                                            modifierCountGroup--;
                                    }
                                    if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                        sidesCount--;
                                    if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                        toppingCount--;
                                    break;
                                }
                            }
                        }
                        if (checkBox2.isChecked()) {
                            for (int i = 0; i < tempModList.size(); i++) {
                                pojo = tempModList.get(i);
                                if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("H2")) {
                                    int quantity = Utils.parseInt(pojo.getQuantity());
                                    if (quantity > 1) {
                                        quantity--;
                                        pojo.setQuantity("" + quantity);
                                        if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                                            float price = Utils.parseFloat(planetList.get(position).getTopping_half_price()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        } else {
                                            float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        }
                                        tempModList.set(i, pojo);
                                    } else {
                                        tempModList.remove(i);
                                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                        if (modifierCountGroup > 0)
                                            modifierCountGroup--;
                                    }
                                    if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                        sidesCount--;
                                    if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                        toppingCount--;
                                    break;
                                }
                            }
                        }
                        mModifierAdapter.notifyDataSetChanged();
                    } else if (sizeFractional.equalsIgnoreCase("Quarter")) {
                        ModifierDetailPojo pojo;
                        if (checkBox1.isChecked()) {
                            for (int i = 0; i < tempModList.size(); i++) {
                                pojo = tempModList.get(i);
                                if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("Q1")) {
                                    int quantity = Utils.parseInt(pojo.getQuantity());
                                    if (quantity > 1) {
                                        quantity--;
                                        pojo.setQuantity("" + quantity);
                                        if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                                            float price = Utils.parseFloat(planetList.get(position).getTopping_quarter_price()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        } else {
                                            float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        }
                                        tempModList.set(i, pojo);
                                    } else {
                                        tempModList.remove(i);
                                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                        if (modifierCountGroup > 0)
                                            modifierCountGroup--;
                                    }
                                    if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                        sidesCount--;
                                    if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                        toppingCount--;
                                    break;
                                }
                            }
                        }
                        if (checkBox2.isChecked()) {
                            for (int i = 0; i < tempModList.size(); i++) {
                                pojo = tempModList.get(i);
                                if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("Q2")) {
                                    int quantity = Utils.parseInt(pojo.getQuantity());
                                    if (quantity > 1) {
                                        quantity--;
                                        pojo.setQuantity("" + quantity);
                                        if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                                            float price = Utils.parseFloat(planetList.get(position).getTopping_quarter_price()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", price));
                                        } else {
                                            float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        }
                                        tempModList.set(i, pojo);
                                    } else {
                                        tempModList.remove(i);
                                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                        if (modifierCountGroup > 0)
                                            modifierCountGroup--;
                                    }
                                    if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                        sidesCount--;
                                    if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                        toppingCount--;
                                    break;
                                }
                            }
                        }
                        if (checkBox3.isChecked()) {
                            for (int i = 0; i < tempModList.size(); i++) {
                                pojo = tempModList.get(i);
                                if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("Q3")) {
                                    int quantity = Utils.parseInt(tempModList.get(i).getQuantity());
                                    if (quantity > 1) {
                                        quantity--;
                                        pojo.setQuantity("" + quantity);
                                        if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                                            float price = Utils.parseFloat(planetList.get(position).getTopping_quarter_price()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        } else {
                                            float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        }
                                        tempModList.set(i, pojo);
                                    } else {
                                        tempModList.remove(i);
                                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                        if (modifierCountGroup > 0)
                                            modifierCountGroup--;
                                    }
                                    if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                        sidesCount--;
                                    if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                        toppingCount--;
                                    break;
                                }
                            }
                        }
                        if (checkBox4.isChecked()) {
                            for (int i = 0; i < tempModList.size(); i++) {
                                pojo = tempModList.get(i);

                                Timber.tag("MODDEBUG").d(">>>>>>>>>>>>>>>MODIFIER DETAIL POJO 2 = " + pojo.toString());

                                if (pojo.getId().equals(planetList.get(position).getId()) && pojo.getSpecial().equals("Q4")) {
                                    int quantity = Utils.parseInt(tempModList.get(i).getQuantity());
                                    if (quantity > 1) {
                                        quantity--;
                                        pojo.setQuantity("" + quantity);
                                        if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                                            float price = Utils.parseFloat(planetList.get(position).getTopping_quarter_price()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        } else {
                                            Timber.tag("MODDEBUG").d("setting dumb price 33");
                                            float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                            pojo.setTotalPrice(String.format(Locale.US, "%.2f", (price)));
                                        }

                                        tempModList.set(i, pojo);
                                    } else {
                                        tempModList.remove(i);
                                        view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                        if (modifierCountGroup > 0)
                                            modifierCountGroup--;
                                    }
                                    if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                        sidesCount--;
                                    if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                        toppingCount--;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Plain (non-fractional) removal.
                    Timber.tag(TAG).d("getView: TEST 4");
                    for (int i = 0; i < tempModList.size(); i++) {
                        ModifierDetailPojo pojo = tempModList.get(i);

                        // Before the matching entry is searched for, every included entry still in
                        // the list is renamed with an "Extra " prefix. Entries already starting
                        // with "Extra " or "No " are left as they are, so the prefix is never
                        // doubled.
                        if (tempModList.get(i).getIncluded() != null && tempModList.get(i).getIncluded().equalsIgnoreCase("Yes")) {
                            if (!tempModList.get(i).getName().startsWith("Extra ")) {
                                if (!tempModList.get(i).getName().startsWith("No ")) {
                                    tempModList.get(i).setName("Extra " + tempModList.get(i).getName());
                                }
                            }
                        }

                        Timber.tag("MODDEBUG").d(">>>>>>>>>>>>>>>MODIFIER DETAIL POJO = " + pojo.toString());

                        if (pojo.getId().equals(planetList.get(position).getId())) {
                            int quantity = Utils.parseInt(pojo.getQuantity());
                            if (quantity > 1) {
                                quantity--;
                                pojo.setQuantity("" + quantity);
                                Timber.tag("MODDEBUG").d("setting dumbass price 34");
                                float price = Utils.parseFloat(planetList.get(position).getPrice_per_unit()) * quantity;
                                pojo.setTotalPrice(String.format(Locale.US, "%.2f", price));
                                tempModList.set(i, pojo);
                            } else {
                                // Removing the last unit resets the entry's name to its base
                                // modifier name and clears its special code. An included item then
                                // shows the included symbol again.
                                tempModList.remove(i);
                                view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                if (modifierCountGroup > 0)
                                    modifierCountGroup--;

                                pojo.setName(pojo.getModifier());
                                pojo.setSpecial("");
                                if (pojo.getIncluded().equalsIgnoreCase("Yes"))
                                    modQtyView.setText(getString(R.string.included_symbol));
                            }

                            if (planetList.get(position).getType().equalsIgnoreCase("SIDES") && sidesCount != 0)
                                sidesCount--;
                            if (planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && toppingCount != 0)
                                toppingCount--;

                            break;
                        }
                    }
                }


                // The highlight colour is read back to tell which step the toggle is on. The cast
                // assumes the tile's background was set through setBackgroundColor.
                if (planetList.get(position).getIncluded().equalsIgnoreCase("Yes") && ((ColorDrawable) view.getBackground()).getColor() == getResources().getColor(R.color.orange) && !tempModList.contains(planetList.get(position))) {
                    // An included item that is still highlighted but no longer listed is being
                    // excluded. It gets a "No <name>" clone at 0.00 and loses its highlight.
                    Timber.d("MOD_DEBUG here 444545");
                    view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                    if (modifierCountGroup > 0)
                        modifierCountGroup--;
                    try {
                        tempModList.add((ModifierDetailPojo) planetList.get(position).clone());
                        if (planetList.get(position).getPrep_shortname() != null && !planetList.get(position).getPrep_shortname().equalsIgnoreCase(""))
                            tempModList.get(tempModList.size() - 1).setName("No " + planetList.get(position).getPrep_shortname());
                        else
                            tempModList.get(tempModList.size() - 1).setName("No " + planetList.get(position).getName());
                        Timber.tag("MODDEBUG").d("setting dumbass price 38");
                        tempModList.get(tempModList.size() - 1).setSpecial("No");
                        tempModList.get(tempModList.size() - 1).setQuantity("1");
                        tempModList.get(tempModList.size() - 1).setPrice("0.00");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (planetList.get(position).getIncluded().equalsIgnoreCase("Yes") && ((ColorDrawable) view.getBackground()).getColor() == getResources().getColor(R.color.bg_header) && !tempModList.contains(planetList.get(position))) {
                    view.setBackgroundColor(getResources().getColor(R.color.orange));
                }
                Timber.d("MOD_DEBUG here 123123");
                setQuantity(modQtyView, position);
                modifierSelectedAdapter.notifyDataSetChanged();
            });
            // Temperature tiles are pick-only. They have no price label and no add or remove
            // buttons.
            if (planetList.get(position) != null && planetList.get(position).getType() != null && planetList.get(position).getType().equalsIgnoreCase("TEMPERATURE")) {
                grid_Price.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                btnRemove.setVisibility(View.GONE);
            } else {
                // In landscape on screens narrower than 720 dp (pixels divided by the scale
                // factor), the grid is forced to 3 columns. Add and remove buttons are hidden
                // while substitute mode is on.
                if (wPix > hPix) {
                    if (!(Math.min(wPix / scaleFactor, hPix / scaleFactor) >= 720)) {
                        if (sMode) {
                            mModifierView.setNumColumns(3);
                        } else {
                            mModifierView.setNumColumns(3);
                        }
                    }
                    grid_Price.setVisibility(View.VISIBLE);
                    if (isSubstituteMode) {
                        btnAdd.setVisibility(View.GONE);
                    } else {
                        btnAdd.setVisibility(View.VISIBLE);
                    }
                    if (isSubstituteMode) {
                        btnRemove.setVisibility(View.GONE);
                    } else {
                        btnRemove.setVisibility(View.VISIBLE);
                    }
                }
                float price = 0;
                // Price precedence: size-type rows use their price field; other rows use the price
                // per unit. Only when neither applies is the size price used, and it is then
                // written back to the row's price.
                if (planetList.get(position).getType().equalsIgnoreCase("size") && !planetList.get(position).getPrice().isEmpty()) {
                    Timber.tag("MODDEBUG").v("setting price 4456456456456456");
                    price = Utils.parseFloat(planetList.get(position).getPrice());
                } else if (planetList.get(position).getPrice_per_unit() != null && !planetList.get(position).getPrice_per_unit().equalsIgnoreCase("")) {
                    price = Utils.parseFloat(planetList.get(position).getPrice_per_unit());
                } else {
                    if (planetList.get(position).getSize_price() != null && !planetList.get(position).getSize_price().equalsIgnoreCase("")) {
                        price = Utils.parseFloat(planetList.get(position).getSize_price());
                        if (price != 0) {
                            planetList.get(position).setPrice(String.format("%.2f", price));
                        }
                    }

                }

                // A zero price hides the price label instead of showing 0.00.
                if (price != 0) {
                    grid_Price.setVisibility(View.VISIBLE);
                    if (custom.equalsIgnoreCase("Yes")) {
                        if (selectedFractional.equalsIgnoreCase("Half") && planetList.get(position).getType().equalsIgnoreCase("TOPPINGS") && (!checkBox1.isChecked() || !checkBox2.isChecked()))
                            grid_Price.setText(sm.getSymbol() + planetList.get(position).getTopping_half_price());
                        else if (sizeFractional.equalsIgnoreCase("Quarter") && planetList.get(position).getType().equalsIgnoreCase("TOPPINGS"))
                            grid_Price.setText(sm.getSymbol() + planetList.get(position).getTopping_quarter_price());
                        else {
                            Timber.tag("MODDEBUG").v("setting  price 445 to " + price);
                            grid_Price.setText(sm.getSymbol() + String.format(Locale.US, "%.2f", price));
                        }
                    } else {
                        Timber.tag("MODDEBUG").v("setting price 446 to " + price);
                    }

                    grid_Price.setText(sm.getSymbol() + String.format(Locale.US, "%.2f", price));
                } else {
                    grid_Price.setVisibility(View.GONE);
                }
            }
            // Included (default) modifiers start highlighted and show the included symbol. The
            // checks below remove the highlight when the current selection overrides the default.
            if (planetList.get(position).getIncluded() != null && planetList.get(position).getIncluded().equalsIgnoreCase("Yes")) {
                isDefaultTempAdded = true;
                modQtyView.setText(getString(R.string.included_symbol));
                modQtyView.setVisibility(View.VISIBLE);
                view.setBackgroundColor(getResources().getColor(R.color.orange));

                // A default temperature loses its highlight when a different temperature is in the
                // list.
                if (planetList.get(position).getType().equalsIgnoreCase("TEMPERATURE")) {
                    for (ModifierDetailPojo modTemp : tempModList) {
                        if (modTemp.getType().equalsIgnoreCase("TEMPERATURE")) {
                            if (!modTemp.getId().equals(planetList.get(position).getId())) {
                                isDefaultTempAdded = false;
                                view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                                if (modifierCountGroup > 0)
                                    modifierCountGroup--;
                            }
                        }
                    }
                } else {
                    // A default modifier loses its highlight when its "No <name>" entry is in the
                    // list.
                    for (ModifierDetailPojo modTemp : tempModList) {
                        Timber.tag(TAG).d("getView: test 5");
                        Timber.tag(TAG).d("getView: " + modTemp.getName() + " --- No " + planetList.get(position).getName());

                        if (modTemp.getName().equalsIgnoreCase("No " + planetList.get(position).getName())) {
                            Timber.tag(TAG).d("getView: Remove Light Up");
                            view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                            if (modifierCountGroup > 0)
                                modifierCountGroup--;
                        }
                    }
                }


                // The selected-item flag makes sure a default is collected into tempDefaultModList
                // only once across repeated renders. Only rows with no quantity set are collected.
                if (!planetList.get(position).isSelectedItem()) {
                    planetList.get(position).setSelectedItem(true);

                    if (planetList.get(position).getQuantity() == null)
                        tempDefaultModList.add(planetList.get(position));
                }
            }


            String tmp = "";
            for (ModifierDetailPojo modPojo : tempModList) {
                tmp = tmp + modPojo.getName() + ", " + modPojo.getFree_of_charge();
                Timber.d("7777777777 " + modPojo.getName() + ", " + modPojo.getSize_price());
            }

            // Every render rewrites the price of each listed entry that has a non-zero size price
            // and a size price type, setting it to that size price.
            for (int j = 0; j < tempModList.size(); j++) {
                if (tempModList.get(j).getSize_price() != null && !tempModList.get(j).getSize_price().equals("0.00") && tempModList.get(j).getSize_price_type() != null && !tempModList.get(j).getSize_price_type().isEmpty()) {
                    Timber.d("7777777 found a size price it is " + tempModList.get(j).getSize_price() + tempModList.get(j).getArticle_type() + " type " + tempModList.get(j).getType() + " size price type " + tempModList.get(j).getSize_price_type());

                    // set price to size price

                    String sizePrice = tempModList.get(j).getSize_price();

                    Timber.d("777777 item is " + tempModList.get(j).toString());
                    tempModList.get(j).setPrice(sizePrice);

                    Timber.d("777777 item is " + tempModList.get(j).toString());


                }
            }


            Timber.tag(TAG).d("getView: test 6");
            Timber.tag(TAG).d("getView:" + tmp);
            Timber.tag(TAG).d("getView:#$#$#$#$#$#$" + tmp);

            // LOGGING POJO FOR DEBUGGING
            ModifierDetailPojo pojo = planetList.get(position);
            Timber.tag(TAG).d("getView: checking pojo item fields --> " +
                    "\n" + " Name: " + pojo.getName() +
                    "\n" + "Free of charge: " + pojo.getFree_of_charge() +
                    "\n" + "Article Type: " + pojo.getArticle_type() +
                    "\n" + "Price: " + pojo.getPrice() +
                    "\n" + "Price per unit: " + pojo.getPrice_per_unit() +
                    "\n" + "Size Price: " + pojo.getSize_price() +
                    "\n" + "Included: " + pojo.getIncluded());


            String tmp1 = "";
            for (ModifierDetailPojo modPojo : planetList) {
                tmp1 = tmp1 + modPojo.getName() + ", " + modPojo.getFree_of_charge();
            }

            Timber.tag(TAG).d("getView: test 7");
            Timber.tag(TAG).d("getView: " + tmp1);

            // The tile's badge reflects only the first list entry with this id. A "no" special is
            // copied onto the tile's row; any other match highlights the tile.
            for (ModifierDetailPojo modifierDetailPojoItem : tempModList) {
                if (modifierDetailPojoItem.getId().equals(planetList.get(position).getId())) {
                    if (modifierDetailPojoItem.getSpecial() != null && modifierDetailPojoItem.getSpecial().equalsIgnoreCase("no")) {
                        planetList.get(position).setSpecial(modifierDetailPojoItem.getSpecial());
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.orange));
                    }


                    int quantity = Utils.parseInt(modifierDetailPojoItem.getQuantity());

                    // Non-included rows show a count only when the quantity is above 1. A single
                    // unit is indicated by the highlight alone.
                    if (planetList.get(position).getIncluded() != null && TextUtils.isEmpty(planetList.get(position).getIncluded()) || planetList.get(position).getIncluded() != null && planetList.get(position).getIncluded().equalsIgnoreCase("No")) {
                        if (quantity > 1) {
                            modQtyView.setText("" + quantity);
                            modQtyView.setVisibility(View.VISIBLE);
                        } else {
                            modQtyView.setText("");
                            modQtyView.setVisibility(View.GONE);
                        }
                    } else {
                        // Included rows show the excluded symbol when excluded. An excluded symbol
                        // left from an earlier render is switched back to the included symbol;
                        // otherwise the badge shows "+quantity", in a smaller font at 10 or more.
                        if (planetList.get(position).getIncluded() != null && planetList.get(position).getIncluded().equalsIgnoreCase("Yes")) {

                            modQtyView.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(modifierDetailPojoItem.getSpecial()) && modifierDetailPojoItem.getSpecial().equalsIgnoreCase("No")) {
                                modQtyView.setText(getString(R.string.excluded_symbol));
                            } else if (modQtyView.getText().toString().equals(getString(R.string.excluded_symbol))) {
                                modQtyView.setText(getString(R.string.included_symbol));
                            } else {
                                if (quantity >= 10) {
                                    modQtyView.setTextSize(10);
                                } else {
                                    modQtyView.setTextSize(14);
                                }
                                modQtyView.setText("+" + quantity);
                            }
                        }
                    }
                    break;
                }
            }
            // Custom toppings are first reset to unhighlighted with no badge. They are
            // re-highlighted only when an entry for the active portion code exists, and the count
            // shows only when it is not "1".
            if (custom.equalsIgnoreCase("Yes") && planetList.get(position).getType().equalsIgnoreCase("TOPPINGS")) {
                view.setBackgroundColor(getResources().getColor(R.color.bg_header));
                if (modifierCountGroup > 0)
                    modifierCountGroup--;
                modQtyView.setVisibility(View.GONE);
                if (selectedFractional.equalsIgnoreCase("Full")) {
                    for (ModifierDetailPojo modifierDetailPojoItem : tempModList) {
                        if (modifierDetailPojoItem.getId().equals(planetList.get(position).getId()) && modifierDetailPojoItem.getSpecial().equals("W")) {
                            view.setBackgroundColor(getResources().getColor(R.color.orange));
                            Timber.tag(TAG).d("getView: test 7");
                            Timber.tag(TAG).d("getView: W");
                            if (!modifierDetailPojoItem.getQuantity().equals("1")) {
                                modQtyView.setText(modifierDetailPojoItem.getQuantity());
                                modQtyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (selectedFractional.equalsIgnoreCase("Half") && checkBox1.isChecked()) {
                    for (ModifierDetailPojo modifierDetailPojoItem : tempModList) {
                        if (modifierDetailPojoItem.getId().equals(planetList.get(position).getId()) && modifierDetailPojoItem.getSpecial().equals("H1")) {
                            Timber.tag(TAG).d("getView: H1 - set");
                            view.setBackgroundColor(getResources().getColor(R.color.orange));
                            if (!modifierDetailPojoItem.getQuantity().equals("1")) {
                                modQtyView.setText(modifierDetailPojoItem.getQuantity());
                                modQtyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (selectedFractional.equalsIgnoreCase("Half") && checkBox2.isChecked()) {
                    for (ModifierDetailPojo modifierDetailPojoItem : tempModList) {
                        if (modifierDetailPojoItem.getId().equals(planetList.get(position).getId()) && modifierDetailPojoItem.getSpecial().equals("H2")) {
                            view.setBackgroundColor(getResources().getColor(R.color.orange));
                            if (!modifierDetailPojoItem.getQuantity().equals("1")) {
                                modQtyView.setText(modifierDetailPojoItem.getQuantity());
                                modQtyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            return view;
        }
    }

}
