package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    AppCompatCheckBox checkBox1;
    AppCompatCheckBox checkBox2;
    AppCompatCheckBox checkBox3;
    AppCompatCheckBox checkBox4;
    RecyclerView listModItem;
    ModifierAdapter mModifierAdapter;
    GridView mModifierView;
    String maxToppings;
    Handler modifierHandler;
    ModifierSelectedAdapter modifierSelectedAdapter;
    private int selected_mods;
    private int mod_free_charge;
    List<ModifierDetailPojo> tempModList;
    boolean sideCounter;
    boolean comboCounter;
    boolean doubleCounter;
    String sizeFractional;
    String selectedFractional;
    public int toppingCount;
    public int sidesCount;
    public int doubleCount;
    public int comboCount;
    public int sidesMax;
    public int doubleMax;
    public int comboMax;
    public int modifierCountGroup;
    public int group_maxAllowed;
    public int group_minAllowed;

    public class ModifierAdapter extends BaseAdapter implements Filterable {

        List<ModifierDetailPojo> planetList;
        private Handler mModifierCallback;
        private String sideLimit, custom;

        /**
         * Handles one tap on the modifier at grid position pos and records it in tempModList. It
         * returns false only when the tap is rejected: the status is "86", the sides limit is hit,
         * the group maximum is hit, or the topping limit is hit. On every other path it returns
         * true and increments selected_mods, including when the combo or double limit toast is
         * shown. The method relies on sideLimit, custom, selectedFractional and sizeFractional
         * being non-null, because they are compared with equalsIgnoreCase without null checks.
         */
        private boolean addToModifierList(int pos) {
            Log.d("MOD_DEBUG", "addToModifierList: " + pos);

            // An empty or null status skips this check, so only an exact "86" status blocks the
            // modifier.
            if (!TextUtils.isEmpty(planetList.get(pos).getStatus())) {
                if (planetList.get(pos).getStatus().equals("86")) {
                    Toast.makeText(MenuActivity.this, getString(R.string.label_modifier_unavailable), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            // sideCounter forces sides counting even when the item's type is not "SIDES".
            if (sideCounter || planetList.get(pos).getType().equalsIgnoreCase("SIDES")) {
                boolean alreadyExist = false;
                Timber.tag("HEREGGGG 1").v("HERE");
                // A side already in the list does not count again, so tapping it repeatedly raises
                // its quantity without using up the sides allowance.
                for (int j = 0; j < tempModList.size(); j++) {
                    if (tempModList.get(j).getType().equalsIgnoreCase("SIDES")) {
                        if (tempModList.get(j).getId().equals(planetList.get(pos).getId())) {
                            alreadyExist = true;
                            break;
                        }
                    }
                }
                if (!alreadyExist) {
                    // The sides maximum is enforced only when sideLimit is "Yes". With any other
                    // value, sidesCount keeps growing past sidesMax.
                    if (sidesCount >= sidesMax && sideLimit.equalsIgnoreCase("Yes")) {
                        Toast.makeText(MenuActivity.this, getString(R.string.label_maxium_sides_reached), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    sidesCount++;
                }
            } else if (comboCounter) {
                Timber.tag("HEREGGGG 2").v("HERE");
                // A comboMax of 0 means there is no combo limit. Reaching the limit only shows the
                // toast and falls through, so the modifier is still added below.
                if (comboCount == comboMax && comboMax != 0) {
                    Toast.makeText(MenuActivity.this, getString(R.string.label_cannot_add_combos), Toast.LENGTH_LONG).show();
                } else {
                    comboCount++;
                }
            } else if (doubleCounter) {
                Timber.tag("HEREGGGG 3").v("HERE");
                // A doubleMax of 0 means there is no doubles limit. As with combos, reaching it
                // only warns and does not return.
                if (doubleCount == doubleMax && doubleMax != 0) {
                    Toast.makeText(MenuActivity.this, getString(R.string.label_cannot_add_doubles), Toast.LENGTH_LONG).show();
                } else {
                    doubleCount++;
                }
            } else {
                // A group_maxAllowed of -1 disables the group maximum. When the limit is reached,
                // modifierCountGroup is decremented before returning false.
                if (group_maxAllowed != -1 && group_maxAllowed <= selected_mods) {
                    Toast.makeText(MenuActivity.this, getString(R.string.label_cannot_add_mods) + " " + group_maxAllowed + " " + getString(R.string.label_to_this_item), Toast.LENGTH_SHORT).show();
                    modifierCountGroup--;
                    return false;
                } else if (group_minAllowed != -1 && (modifierCountGroup < group_minAllowed)) {
                    Toast.makeText(MenuActivity.this, getString(R.string.label_need_at_least) + " " + group_minAllowed + " " + getString(R.string.label_mods_this_item), Toast.LENGTH_SHORT).show();
                }
            }

            boolean alreadyExist = false;
            // Toppings are counted once per distinct id, using the same duplicate rule as sides.
            if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                for (int j = 0; j < tempModList.size(); j++) {
                    if (tempModList.get(j).getType().equalsIgnoreCase("TOPPINGS")) {
                        if (tempModList.get(j).getId().equals(planetList.get(pos).getId())) {
                            alreadyExist = true;
                            break;
                        }
                    }
                }
                if (!alreadyExist) {
                    // Both conditions must hold to reject. The topping count must have reached
                    // maxToppings, and the group count must be at or past group_maxAllowed. For
                    // example, with maxToppings 3 and group_maxAllowed -1, any selected_mods of 0
                    // or more satisfies the second condition, so the fourth new topping is
                    // refused.
                    if (toppingCount >= Utils.parseInt(maxToppings) && group_maxAllowed <= selected_mods) {
                        Toast.makeText(MenuActivity.this, getString(R.string.label_maxium_topping_reached), Toast.LENGTH_LONG).show();
                        return false;
                    } else {
                        toppingCount++;
                    }
                }
            }

            // The tapped grid entry is marked selected before the list scan, whatever branch
            // follows.
            planetList.get(pos).setSelectedItem(true);
            boolean alreadyInList = false;
            ModifierDetailPojo temp = null;
            // This pass has two jobs. It prefixes "Extra " to included entries, and it finds the
            // entry with the tapped id. The three startsWith guards keep the prefix from being
            // applied twice, and they leave "SIZE -" and "No " entries alone. The loop does not
            // break, so when several entries share the id, temp ends up as the last one.
            for (int i = 0; i < tempModList.size(); i++) {
                if (tempModList.get(i).getIncluded() != null) {
                    if (tempModList.get(i).getIncluded().equalsIgnoreCase("Yes")) {
                        if (!TextUtils.isEmpty(tempModList.get(i).getName())) {
                            if (!tempModList.get(i).getName().startsWith("SIZE -")) {
                                if (!tempModList.get(i).getName().startsWith("Extra ")) {
                                    if (!tempModList.get(i).getName().startsWith("No ")) {
                                        tempModList.get(i).setName("Extra " + tempModList.get(i).getName());
                                    }
                                }
                            }
                        }
                    }
                }
                if (tempModList.get(i).getId().equals(planetList.get(pos).getId())) {
                    alreadyInList = true;
                    temp = tempModList.get(i);
                    Timber.tag("MODDEBUG").d("addToModifierList: " + temp.getName());
                }
            }

            // First selection of this id. All existing entries are deselected so that only the
            // newly added entry shows as selected.
            if (!alreadyInList) {
                for (int i = 0; i < tempModList.size(); i++) {
                    tempModList.get(i).setSelectedItem(false);
                }
                planetList.get(pos).setQuantity("1");
                // Custom items that are not PREPARATION are split by section. Each chosen section
                // gets its own cloned entry, so the quantities and prices of the sections stay
                // independent.
                if (custom.equalsIgnoreCase("Yes") && !planetList.get(pos).getType().equalsIgnoreCase("PREPARATION")) {
                    Timber.tag("HEREGGGG 5").v("HERE");
                    try {
                        // Full uses selectedFractional, while the Half and Quarter checks below
                        // use sizeFractional. Both fields must be set to follow this branching.
                        if (selectedFractional.equalsIgnoreCase("Full")) {
                            //Full Pizza
                            Timber.tag("MODDEBUG").d("addToModifierList: Full");
                            // Each section gets a clone so that later renaming and repricing do
                            // not touch the grid's own entry.
                            ModifierDetailPojo modifierDetailPojo = (ModifierDetailPojo) planetList.get(pos).clone();
                            // Each added entry consumes one free-of-charge credit while any
                            // remain, and its prices are set to "0".
                            if(mod_free_charge > 0){
                                mod_free_charge--;
                                modifierDetailPojo.setPrice("0");
                                modifierDetailPojo.setPrice_per_unit("0");
                                modifierDetailPojo.setFree_of_charge("0");
                            }
                            tempModList.add(modifierDetailPojo);
                            tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                            // The "W" tag in special and section is what the existing-entry lookup
                            // below matches on, so the tag and the prefix must stay in step.
                            String name = "W - " + tempModList.get(tempModList.size() - 1).getOriginal_name();
                            tempModList.get(tempModList.size() - 1).setName(name);
                            tempModList.get(tempModList.size() - 1).setSpecial("W");
                            tempModList.get(tempModList.size() - 1).setSection("W");
                        } else {
                            if (sizeFractional.equalsIgnoreCase("Half")) {
                                Timber.tag(TAG).d("addToModifierList: Half");
                                //Half Pizza
                                if (checkBox1.isChecked()) {
                                    ModifierDetailPojo modifierDetailPojo = (ModifierDetailPojo) planetList.get(pos).clone();
                                    if(mod_free_charge > 0){
                                        mod_free_charge--;
                                        modifierDetailPojo.setPrice("0");
                                        modifierDetailPojo.setPrice_per_unit("0");
                                        modifierDetailPojo.setFree_of_charge("0");
                                    }
                                    tempModList.add(modifierDetailPojo);
                                    // A free entry has free_of_charge "0", so the half-topping
                                    // price is skipped and its price stays 0. Only paid toppings
                                    // get the half price.
                                    if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS") && !safeString(modifierDetailPojo.getFree_of_charge()).equals("0")) {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_half_price());
                                        tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_half_price());
                                    }else{
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                    }
                                    String name = "H1 - " + tempModList.get(tempModList.size() - 1).getOriginal_name();
                                    tempModList.get(tempModList.size() - 1).setName(name);
                                    tempModList.get(tempModList.size() - 1).setSpecial("H1");
                                    tempModList.get(tempModList.size() - 1).setSection("H1");
                                }
                                if (checkBox2.isChecked()) {
                                    ModifierDetailPojo modifierDetailPojo = (ModifierDetailPojo) planetList.get(pos).clone();
                                    if(mod_free_charge > 0){
                                        mod_free_charge--;
                                        modifierDetailPojo.setPrice("0");
                                        modifierDetailPojo.setPrice_per_unit("0");
                                        modifierDetailPojo.setFree_of_charge("0");
                                    }
                                    tempModList.add(modifierDetailPojo);
                                    if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS") && !safeString(modifierDetailPojo.getFree_of_charge()).equals("0")) {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_half_price());
                                        tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_half_price());
                                    }else{
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                    }
                                    String name = "H2 - " + tempModList.get(tempModList.size() - 1).getOriginal_name();
                                    tempModList.get(tempModList.size() - 1).setName(name);
                                    tempModList.get(tempModList.size() - 1).setSpecial("H2");
                                    tempModList.get(tempModList.size() - 1).setSection("H2");
                                }

                            } else if (sizeFractional.equalsIgnoreCase("Quarter")) {
                                if (checkBox1.isChecked()) {
                                    tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                    if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_quarter_price());
                                        tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_quarter_price());
                                    } else {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                    }
                                    String name = tempModList.get(tempModList.size() - 1).getOriginal_name() + " Q1";
                                    tempModList.get(tempModList.size() - 1).setName(name);
                                    tempModList.get(tempModList.size() - 1).setSpecial("Q1");
                                    tempModList.get(tempModList.size() - 1).setSection("Q1");
                                }
                                if (checkBox2.isChecked()) {
                                    tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                    if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_quarter_price());
                                        tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_quarter_price());
                                    } else {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                    }
                                    String name = tempModList.get(tempModList.size() - 1).getOriginal_name() + " Q2";
                                    tempModList.get(tempModList.size() - 1).setName(name);
                                    tempModList.get(tempModList.size() - 1).setSpecial("Q2");
                                    tempModList.get(tempModList.size() - 1).setSection("Q2");
                                }
                                if (checkBox3.isChecked()) {
                                    tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                    if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_quarter_price());
                                        tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_quarter_price());
                                    } else {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                    }
                                    String name = tempModList.get(tempModList.size() - 1).getOriginal_name() + " Q3";
                                    tempModList.get(tempModList.size() - 1).setName(name);
                                    tempModList.get(tempModList.size() - 1).setSpecial("Q3");
                                    tempModList.get(tempModList.size() - 1).setSection("Q3");
                                }
                                if (checkBox4.isChecked()) {
                                    tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                    if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_quarter_price());
                                        tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_quarter_price());
                                    } else {
                                        tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                    }
                                    String name = tempModList.get(tempModList.size() - 1).getOriginal_name() + " Q4";
                                    tempModList.get(tempModList.size() - 1).setName(name);
                                    tempModList.get(tempModList.size() - 1).setSpecial("Q4");
                                    tempModList.get(tempModList.size() - 1).setSection("Q4");
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    modifierSelectedAdapter.notifyDataSetChanged();
                    // Scrolls so that the most recently added entry is visible.
                    listModItem.scrollToPosition(tempModList.size() - 1);
                } else {
                    Timber.tag("HEREGGGG 4").v("HERE");
                    // Only one TEMPERATURE entry is kept. Earlier ones are removed, walking
                    // backwards so that removals do not shift the indices still to be visited.
                    if (planetList.get(pos).getType().equalsIgnoreCase("TEMPERATURE")) {
                        for (int i = tempModList.size() - 1; i > -1; i--) {
                            if (tempModList.get(i).getType().equalsIgnoreCase("TEMPERATURE")) {
                                tempModList.remove(i);
                            }
                        }
                    }
                    // An included TEMPERATURE is not added at all. It only clears the previous
                    // temperature.
                    if(!(planetList.get(pos).getType().equalsIgnoreCase("TEMPERATURE") && planetList.get(pos).getIncluded().equalsIgnoreCase("Yes"))){
                        if(mod_free_charge > 0){
                            mod_free_charge--;
                            try {
                                ModifierDetailPojo modifierDetailPojo = (ModifierDetailPojo) planetList.get(pos).clone();
                                modifierDetailPojo.setPrice("0");
                                modifierDetailPojo.setPrice_per_unit("0");
                                modifierDetailPojo.setFree_of_charge("0");
                                tempModList.add(modifierDetailPojo);
                            } catch(Exception ex){
                                // If clone fails, the grid's own object is zeroed and added
                                // instead, so the free price then also shows on the grid entry.
                                ModifierDetailPojo modifierDetailPojo = planetList.get(pos);
                                modifierDetailPojo.setPrice("0");
                                modifierDetailPojo.setPrice_per_unit("0");
                                modifierDetailPojo.setFree_of_charge("0");
                                tempModList.add(modifierDetailPojo);
                                ex.printStackTrace();
                            }
                        }else {
                            // This adds the same object that planetList holds. Later setName,
                            // setQuantity and setTotalPrice calls on this entry therefore change
                            // the grid entry as well.
                            tempModList.add((ModifierDetailPojo) planetList.get(pos));
                        }
                    }
                    // A single side under a one-side allowance with sideLimit "No" is priced at
                    // 0.00.
                    if ((sideCounter || planetList.get(pos).getType().equalsIgnoreCase("SIDES")) &&
                            sidesCount == 1 && sidesMax == 1 && sideLimit.equalsIgnoreCase("No")) {
                        tempModList.get(tempModList.size() - 1).setPrice_per_unit("0.00");
                        tempModList.get(tempModList.size() - 1).setTotalPrice("0.00");
                    } else {
                        // The size checks guard the case where nothing was added, for example an
                        // included TEMPERATURE into an otherwise empty list.
                        if (tempModList.size() > 0) {
                            tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                        }
                    }
                    if (tempModList.size() > 0) {
                        tempModList.get(tempModList.size() - 1).setSelectedItem(true);
                    }

                    // An included non-temperature modifier chosen again is shown as "Extra" plus
                    // the prep short name, falling back to the plain name.
                    if (planetList.get(pos).getIncluded().equalsIgnoreCase("Yes") &&
                            tempModList.size() > 0 && !planetList.get(pos).getType().equalsIgnoreCase("TEMPERATURE")) {
                        if (tempModList.get(tempModList.size() - 1).getPrep_shortname() != null
                                && !tempModList.get(tempModList.size() - 1).getPrep_shortname().equalsIgnoreCase("")) {
                            tempModList.get(tempModList.size() - 1).setName("Extra " + tempModList.get(tempModList.size() - 1).getPrep_shortname());
                        } else {
                            tempModList.get(tempModList.size() - 1).setName("Extra " + tempModList.get(tempModList.size() - 1).getName());
                        }
                        tempModList.get(tempModList.size() - 1).setSpecial("Extra");

                    }
                    // Hands the newest entry to modifierHandler with what 0.
                    if (tempModList.size() > 0) {
                        Message message = new Message();
                        message.obj = tempModList.get(tempModList.size() - 1);
                        message.what = 0;
                        modifierHandler.sendMessage(message);
                    }

                    modifierSelectedAdapter.notifyDataSetChanged();
                }
            } else {
                // Repeat selection of an id that is already in the list. Existing entries are
                // updated in place rather than duplicated, apart from the new section entries
                // created below.
                for (int i = 0; i < tempModList.size(); i++) {
                    tempModList.get(i).setSelectedItem(false);
                }

                if (custom.equalsIgnoreCase("Yes") && !planetList.get(pos).getType().equalsIgnoreCase("PREPARATION")) {
                    Timber.tag("HEREGGGG 6").v("HERE");
                    //IF ITEM IS ALREADY THERE IN THE LIST THEN EDIT THAT ONLY
                    try {
                        if (selectedFractional.equalsIgnoreCase("Full")) {
                            Timber.tag(TAG).d("addToModifierList: Full Pizza - ");
                            boolean isAvail = false;
                            //Full Pizza
                            for (int j = 0; j < tempModList.size(); j++) {
                                // A match needs both the id and the "W" tag, so a half or quarter
                                // entry of the same modifier is never merged into the whole entry.
                                if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("W")) {
                                    isAvail = true;
                                    //Item already there,
                                    //Then increase qty and price by one.
                                    int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                    currQty += 1;
                                    tempModList.get(j).setQuantity(currQty + "");

                                    // The total is recomputed from the unit price rather than
                                    // added to. For example, quantity 3 at 1.50 gives "4.50".
                                    // Locale.US keeps the decimal point a '.' in every device
                                    // locale.
                                    float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                    price = currQty * price;
                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                    break;
                                }

                            }
                            if (!isAvail) {
                                // No whole-section entry exists yet, so a new one starts at
                                // quantity 1.
                                tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                    tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_half_price());
                                    tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_half_price());
                                } else {
                                    tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                }
                                String name = "W - " + tempModList.get(tempModList.size() - 1).getOriginal_name();
                                tempModList.get(tempModList.size() - 1).setName(name);
                                tempModList.get(tempModList.size() - 1).setSpecial("W");
                                tempModList.get(tempModList.size() - 1).setSection("W");
                                tempModList.get(tempModList.size() - 1).setQuantity("1");
                                Timber.tag(TAG).d("addToModifierList: H1 qty - " + tempModList.get(tempModList.size() - 1).getQuantity());
                            }
                            mModifierAdapter.notifyDataSetChanged();

                        } else {
                            // Each checked half is looked up by its own tag and is either
                            // incremented or created, so the two halves can hold different
                            // quantities.
                            if (selectedFractional.equalsIgnoreCase("Half")) {
                                Timber.tag(TAG).d("addToModifierList: Half Pizza - ");
                                //Half Pizza
                                if (checkBox1.isChecked()) {
                                    boolean isAvail = false;
                                    for (int j = 0; j < tempModList.size(); j++) {
                                        if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("H1")) {
                                            isAvail = true;
                                            //Item already there,
                                            //Then increase qty and price by one.
                                            int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                            currQty += 1;
                                            Timber.tag(TAG).d("addToModifierList: H1 - qty - " + currQty);
                                            tempModList.get(j).setQuantity(currQty + "");

                                            if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                                // Toppings are multiplied by the half price. Other
                                                // types are multiplied by the full unit price.
                                                float price = Utils.parseFloat(planetList.get(pos).getTopping_half_price());
                                                price = currQty * price;
                                                tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                            } else {
                                                float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                                price = currQty * price;
                                                tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                            }

                                            break;
                                        }

                                    }
                                    if (!isAvail) {
                                        tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                        if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                            tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_half_price());
                                            tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_half_price());
                                        } else {
                                            tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                        }
                                        String name = "H1 - " + tempModList.get(tempModList.size() - 1).getOriginal_name();
                                        tempModList.get(tempModList.size() - 1).setName(name);
                                        tempModList.get(tempModList.size() - 1).setSpecial("H1");
                                        tempModList.get(tempModList.size() - 1).setSection("H1");
                                        tempModList.get(tempModList.size() - 1).setQuantity("1");
                                        Timber.tag(TAG).d("addToModifierList: H1 qty - " + tempModList.get(tempModList.size() - 1).getQuantity());
                                    }


                                }
                                if (checkBox2.isChecked()) {
                                    boolean isAvail = false;
                                    for (int j = 0; j < tempModList.size(); j++) {
                                        if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("H2")) {
                                            isAvail = true;
                                            //Item already there,
                                            //Then increase qty and price by one.
                                            int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                            currQty += 1;
                                            tempModList.get(j).setQuantity(currQty + "");

                                            if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                                float price = Utils.parseFloat(planetList.get(pos).getTopping_half_price());
                                                price = currQty * price;
                                                tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                            } else {
                                                float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                                price = currQty * price;
                                                tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                            }

                                            break;
                                        }

                                    }
                                    if (!isAvail) {
                                        tempModList.add((ModifierDetailPojo) planetList.get(pos).clone());
                                        if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                            tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getTopping_half_price());
                                            tempModList.get(tempModList.size() - 1).setPrice_per_unit(planetList.get(pos).getTopping_half_price());
                                        } else {
                                            tempModList.get(tempModList.size() - 1).setTotalPrice(planetList.get(pos).getPrice_per_unit());
                                        }
                                        String name = "H2 - " + tempModList.get(tempModList.size() - 1).getOriginal_name();
                                        tempModList.get(tempModList.size() - 1).setName(name);
                                        tempModList.get(tempModList.size() - 1).setSpecial("H2");
                                        tempModList.get(tempModList.size() - 1).setSection("H2");
                                        tempModList.get(tempModList.size() - 1).setQuantity("1");
                                    }
                                }
                                mModifierAdapter.notifyDataSetChanged();
                            } else {
                                // In the Quarter branch, only an existing entry for a checked
                                // quarter is incremented. If none matches, nothing is added here.
                                if (sizeFractional.equalsIgnoreCase("Quarter")) {
                                    if (checkBox1.isChecked()) {
                                        for (int j = 0; j < tempModList.size(); j++) {
                                            if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("Q1")) {
                                                //Item already there,
                                                //Then increase qty and price by one.
                                                int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                                currQty += 1;
                                                tempModList.get(j).setQuantity(currQty + "");

                                                if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                                    // Each quarter's total is its quantity times the
                                                    // quarter price for toppings, or times the unit
                                                    // price for other types.
                                                    float price = Utils.parseFloat(planetList.get(pos).getTopping_quarter_price());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                } else {
                                                    float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                }

                                                break;
                                            }
                                        }
                                    }
                                    if (checkBox2.isChecked()) {
                                        for (int j = 0; j < tempModList.size(); j++) {
                                            if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("Q2")) {
                                                //Item already there,
                                                //Then increase qty and price by one.
                                                int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                                currQty += 1;
                                                tempModList.get(j).setQuantity(currQty + "");

                                                if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                                    float price = Utils.parseFloat(planetList.get(pos).getTopping_quarter_price());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                } else {
                                                    float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                }

                                                break;
                                            }
                                        }
                                    }
                                    if (checkBox3.isChecked()) {
                                        for (int j = 0; j < tempModList.size(); j++) {
                                            if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("Q3")) {
                                                //Item already there,
                                                //Then increase qty and price by one.
                                                int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                                currQty += 1;
                                                tempModList.get(j).setQuantity(currQty + "");

                                                if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                                    float price = Utils.parseFloat(planetList.get(pos).getTopping_quarter_price());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                } else {
                                                    float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                }

                                                break;
                                            }
                                        }
                                    }
                                    if (checkBox4.isChecked()) {
                                        for (int j = 0; j < tempModList.size(); j++) {
                                            if (tempModList.get(j).getId().equals(planetList.get(pos).getId()) && tempModList.get(j).getSpecial().equals("Q4")) {
                                                //Item already there,
                                                //Then increase qty and price by one.
                                                int currQty = Utils.parseInt(tempModList.get(j).getQuantity());
                                                currQty += 1;
                                                tempModList.get(j).setQuantity(currQty + "");

                                                if (planetList.get(pos).getType().equalsIgnoreCase("TOPPINGS")) {
                                                    float price = Utils.parseFloat(planetList.get(pos).getTopping_quarter_price());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                } else {
                                                    float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                                    price = currQty * price;
                                                    tempModList.get(j).setTotalPrice(String.format(Locale.US, "%.2f", price));
                                                }

                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Timber.tag("MODDEBUG").d("SHITTY ELSE BLOCK 1");
                    // For the plain (non-custom) path, temp is the entry found by the scan above.
                    // Because alreadyInList is true, temp is non-null here.
                    if (planetList.get(pos).getIncluded().equalsIgnoreCase("Yes")) {
                        // At quantity 1, or when the grid object itself is not in the list, a "No
                        // " entry is taken out and the included mark is restored. Any other entry
                        // gains one in quantity without its total being repriced.
                        if (Utils.parseInt(temp.getQuantity()) == 1 || !tempModList.contains(planetList.get(pos))) {
                            if (temp.getName().startsWith("No ")) {
                                // Index 3 is the badge TextView inside the grid cell's
                                // RelativeLayout. The cell may be null when it is scrolled off
                                // screen.
                                int imgViewChildId = 3;
                                if (mModifierView.getChildAt(pos) != null) {
                                    ((TextView) ((RelativeLayout) mModifierView.getChildAt(pos)).getChildAt(imgViewChildId)).setText(getString(R.string.included_symbol));
                                }
                                tempModList.remove(temp);
                            } else {
                                temp.setQuantity((Utils.parseInt(temp.getQuantity()) + 1) + "");
                                temp.setSelectedItem(true);
                            }
                        } else {
                            // Quantity can only grow while the grid entry's quantity is below
                            // max_quantity, and never for TEMPERATURE entries. Otherwise the entry
                            // stays selected and a toast is shown.
                            if (Utils.parseInt(planetList.get(pos).getQuantity()) < Utils.parseInt(planetList.get(pos).getMax_quantity())
                                    && !planetList.get(pos).getType().equalsIgnoreCase("TEMPERATURE")) {
                                Timber.tag("HERE 7GGGG").v("HERE");
                                // The new total is quantity times unit price. For example, 2 times
                                // 2.25 gives "4.50".
                                int qty = Utils.parseInt(temp.getQuantity()) + 1;
                                Timber.tag("HEREITIS").v("20993");
                                temp.setSelectedItem(true);

                                temp.setQuantity(qty + "");
                                float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                                price = qty * price;
                                temp.setTotalPrice(String.format(Locale.US, "%.2f", price));
                            }else {
                                temp.setSelectedItem(true);
                                Timber.tag("HEREGGGG 8").v("HERE");
                                Toast.makeText(MenuActivity.this, "Maximum modifier quantity exceeded", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        if (Utils.parseInt(planetList.get(pos).getQuantity()) < Utils.parseInt(planetList.get(pos).getMax_quantity())
                                && !planetList.get(pos).getType().equalsIgnoreCase("TEMPERATURE")) {
                            Timber.tag("HERE 7GGGG").v("HERE");
                            int qty = Utils.parseInt(temp.getQuantity()) + 1;
                            Timber.tag("HEREITIS").v("20993");
                            temp.setSelectedItem(true);

                            temp.setQuantity(qty + "");
                            float price = Utils.parseFloat(planetList.get(pos).getPrice_per_unit());
                            price = qty * price;
                            temp.setTotalPrice(String.format(Locale.US, "%.2f", price));
                        }else {
                            temp.setSelectedItem(true);
                            Timber.tag("HEREGGGG 8").v("HERE");
                            Toast.makeText(MenuActivity.this, "Maximum modifier quantity exceeded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }
            // Sorting runs before the refresh so that the selected list shows the new order.
            sortTempModList();
            if (modifierSelectedAdapter != null) {
                modifierSelectedAdapter.notifyDataSetChanged();
            }
            // This runs for every accepted tap, including repeat taps that only raise a quantity.
            // When the count reaches group_maxAllowed exactly, message 3 is sent once.
            selected_mods++;
            if (group_maxAllowed != -1 && selected_mods == group_maxAllowed) {
                if (mModifierCallback != null) {
                    mModifierCallback.sendEmptyMessage(3);
                }
            }
            return true;
        }

        /**
         * Sets the badge of grid cell pos from the first list entry with the same id. If no entry
         * has that id, the badge is left untouched.
         */
        private void setQuantity(TextView imgView, int pos) {
            for (ModifierDetailPojo modPojo : tempModList) {
                if (modPojo.getId().equals(planetList.get(pos).getId())) {
                    int qty = Utils.parseInt(modPojo.getQuantity());
                    // For non-included modifiers, a quantity is shown only above 1. A single
                    // selection hides the badge.
                    if (TextUtils.isEmpty(planetList.get(pos).getIncluded()) || planetList.get(pos).getIncluded().equalsIgnoreCase("No")) {
                        if (qty > 1) {
                            imgView.setText("" + qty);
                            imgView.setVisibility(View.VISIBLE);
                        } else {
                            imgView.setText("");
                            imgView.setVisibility(View.GONE);
                        }
                    } else {
                        if (planetList.get(pos).getIncluded().equalsIgnoreCase("Yes")) {
                            imgView.setVisibility(View.VISIBLE);
                            // For included modifiers, a "No" entry shows the excluded symbol. A
                            // badge still showing excluded is switched back to the included
                            // symbol. Otherwise the badge shows "+qty".
                            if (modPojo.getSpecial().equalsIgnoreCase("No")) {
                                imgView.setText(getString(R.string.excluded_symbol));
                            } else if (imgView.getText().toString().equals(getString(R.string.excluded_symbol))) {
                                imgView.setText(getString(R.string.included_symbol));
                            } else {
                                // Quantities of 10 or more use 10sp so that two digits fit, and
                                // smaller ones use 14sp.
                                if (qty >= 10) {
                                    imgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                } else {
                                    imgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                }
                                imgView.setText("+" + qty);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
