package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo{
    public static ArrayList<TaxesPojo> taxes;
    List<ModifierDetailPojo> tempModList;
    List<ModifierDetailPojo> tempDefaultModList;
    ModifierGlobalAdapter mModifierGlobalAdapter;
    ModifierAdapter mModifierAdapter;
    public String client_allergen;
    public CountOnHand countingOnHand;
    public MenuItemAdapter mMenuAdapter;
    Handler mDialogInteractionHandler;
    GlobalModifiersCategoryPojo globalModObj;
    SessionManager sm;
    DatapointService datapointService;
    String response;

    /**
     * Closes any open dialog, shows progress, then posts the new item status. The local item and
     * list are updated only when the server answers ResponseCode "1". The server's ResponseMessage
     * is shown either way.
     */
    private void updateItemStatus(final String status, final ItemsPojo categoryMenuItem) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        showProgressDialogFragment(getString(R.string.msg_updating_item_status));
        Call<String> call;
        call = datapointService.updateItemStatus(sm.getAPIToken(), sm.getLocationId(), categoryMenuItem.getMenu_item_id(),status,categoryMenuItem.getGroup_id(),sm.getTermialID());

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response,getApplicationContext());
                closeProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject responseObj = new JSONObject(response.body());
                        if (responseObj.getString("ResponseCode").equals("1")) {
                            categoryMenuItem.setStatus(status);
                            mMenuAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(MenuActivity.this, responseObj.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
            }
        });
        // Status "86" also writes a count on hand of "0" for the item. This runs right after
        // enqueue, before and regardless of the server reply.
        if(status.equalsIgnoreCase("86")){
            countingOnHand.SaveCountOnHand(categoryMenuItem.getGroup_id(),categoryMenuItem.getMenu_item_id(),"0",categoryMenuItem.getMenu_id(),mMenuAdapter);
        }
    }
	
    /**
     * Posts a modifier status change. On ResponseCode "1" it closes the mods dialog and mirrors
     * the status locally, then re-filters the matching adapter by the modifier's type so the list
     * redraws.
     */
    private void updateModifierStatus(final String status,
        final ModifierDetailPojo itemModifier, final boolean isGlobalModifier, final Dialog mods) {
        if (dialog != null && dialog.isShowing() ) {
            dialog.dismiss();
        }
        showProgressDialogFragment(getString(R.string.msg_ipdating_modifer_status));
        Call<String> call;
        call = datapointService.updateModStatus(sm.getAPIToken(), sm.getLocationId(),itemModifier.getId(),status,sm.getTermialID());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response,getApplicationContext());
                closeProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject responseObj = new JSONObject(response.body());
                        if (responseObj.getString("ResponseCode").equals("1")) {
                            mods.dismiss();
                            // For item modifiers, the first menu item whose id equals the
                            // modifier's item_id gets the new status on every one of its
                            // modifiers, not only this one. The res flag breaks out of all three
                            // loops once that item is found.
                            if(!isGlobalModifier) {
                                boolean res = false;
                                for (MenusPojo menu : Utils.getMenu().getMenus()) {
                                    for (GroupsPojo group : menu.getGroups()) {
                                        for (ItemsPojo categoryMenuItem : group.getItems()) {
                                            if (categoryMenuItem.getMenu_item_id() == itemModifier.getItem_id()) {
                                                if (categoryMenuItem.getModifiers() != null) {
                                                    for (ModifiersPojo modifierType : categoryMenuItem.getModifiers()) {
                                                        for (ModifierDetailPojo modifier : modifierType.getDetail()) {
                                                            modifier.setStatus(status);
                                                        }
                                                    }
                                                }
                                                res = true;
                                                break;
                                            }
                                        }
                                        if (res) {
                                            break;
                                        }
                                    }
                                    if (res) {
                                        break;
                                    }
                                }
                                mModifierAdapter.getFilter().filter(itemModifier.getType());
                            }else {
                                // Global modifiers are matched by id, and both the stored copy and
                                // the passed object get the status. Nothing is scanned when the
                                // category reports zero modifiers.
                                if (globalModObj.getNumber_of_modifiers() > 0) {
                                    for (ModifierDetailPojo modifier : getAllGlobalMods(globalModObj)) {
                                        if (modifier.getId().equals(itemModifier.getId())) {
                                            modifier.setStatus(status);
                                            itemModifier.setStatus(status);
                                        }
                                    }
                                }
                                mModifierGlobalAdapter.getFilter().filter(itemModifier.getType());
                            }
                        }
                        Toast.makeText(MenuActivity.this, responseObj.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
            }
        });
    }

    /**
     * Opens the numeric pad dialog for entering a count on hand. GetNumericResult wires the pad to
     * the given group, item and menu ids before the dialog is shown.
     */
    private void updateCountOnHand(String menu_group_id, String item_id, String menu_id) {
        Timber.d("++++++++update count hand called");
        if (dialog != null && dialog.isShowing() ) {
            dialog.dismiss();
        }
        Dialog mDialog = new InteractiveDialog(this, R.style.Cust_Dialog,mDialogInteractionHandler);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_numeric_pad);
        mDialog.setCancelable(true);
        GetNumericResult(mDialog,menu_group_id,item_id,menu_id);
        mDialog.findViewById(R.id.dialog_managerPin_btnClose).setOnClickListener(view -> mDialog.dismiss());
        mDialog.show();
    }
    /**
     * Applies the client's allergens to a newly added ticket item. Nothing happens unless the item
     * has modifiers and client_allergen is non-empty. client_allergen is a comma-separated list of
     * modifier names.
     */
    public void addAllergenIfRequired(TicketItem addedTempObj, ItemsPojo tempItemObj) {
            Timber.d("ADDED ITEM FLOW CONTINUING STARTING ALLERGEN FUNCTION");
            List<ModifiersPojo> modifiersPojoListTmp = tempItemObj.getModifiers();
            if (modifiersPojoListTmp != null && modifiersPojoListTmp.size() > 0) {
                if (!TextUtils.isEmpty(client_allergen)) {
                    for (int i = 0; i < modifiersPojoListTmp.size(); i++) {
                        ModifiersPojo modObjsssss = modifiersPojoListTmp.get(i);
                        // The type is compared ignoring case against "ALLERGEN". Only the first
                        // such modifier group is used, because the loop breaks after handling it.
                        if (!TextUtils.isEmpty(modObjsssss.getType()) && modObjsssss.getType().equalsIgnoreCase("ALLERGEN")) {
                            //found Allergen modifier list
                            List<ModifierDetailPojo> modifierDetailPojoList = modObjsssss.getDetail();
                            StringBuilder moddetaillist = new StringBuilder();
                            StringBuilder modqty = new StringBuilder();
                            StringBuilder modprices = new StringBuilder();
                            StringBuilder modspeciers = new StringBuilder();
                            StringBuilder modtype = new StringBuilder();
                            Timber.d("ADDED ITEM FLOW CONTINUING 11111");
                            JSONArray jsonArrayMod = new JSONArray();
                            // if item is weighted or sized keep that modifier detail
                            if(addedTempObj.getItem_modified() != null){
                                try{
                                    JSONArray jsonArray = new JSONArray(addedTempObj.getItem_modified());
                                    for(int c = 0; c< jsonArray.length();c++){
                                        JSONObject tempObj = jsonArray.getJSONObject(c);
                                        if(tempObj.get("type").equals("Weight") || tempObj.get("type").equals("Glass")){
                                            jsonArrayMod.put(tempObj);
                                            break;
                                        }
                                    }

                                }catch(Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                            Timber.d("ADDED ITEM FLOW CONTINUING 1");
                            for (int x = 0; x < modifierDetailPojoList.size(); x++) {
                                ModifierDetailPojo modObj = modifierDetailPojoList.get(x);
                                // contains() is a quick substring pre-check. The real match is the
                                // exact, trimmed comparison against each comma-separated name.
                                // This way "Nut" does not match an allergen list entry like
                                // "Nuts".
                                if (client_allergen.contains(modifierDetailPojoList.get(x).getModifier())) {
                                    String[] client_allergens = client_allergen.split(",");
                                    for (String alg : client_allergens) {
                                        if (alg.trim().equals(modObj.getModifier())) {
                                            // moddetaillist, modqty and modprices are parallel
                                            // comma-separated lists, one position per matched
                                            // allergen. For example, two matches give ids "a,b",
                                            // quantities "1,1" and prices like "0.00,1.50".
                                            if (moddetaillist.toString().equals("")) {
                                                moddetaillist = new StringBuilder(modObj.getId());
                                            } else {
                                                moddetaillist.append(",").append(modObj.getId());
                                            }

                                            if (modqty.toString().equals("")) {
                                                modqty = new StringBuilder("1");
                                            } else {
                                                modqty.append(",").append("1");
                                            }
                                            try {
                                                Timber.d("ADDED ITEM FLOW CONTINUING 2");
                                                if (modprices.toString().equals("")) {
                                                    double modPrice = Utils.parseDouble(modObj.getPrice());
                                                    // Prices use Locale.US with two decimals. This keeps
                                                    // a dot as the separator, so the comma lists stay
                                                    // splittable on any device locale. For example, 1.5
                                                    // becomes "1.50".
                                                    modprices = new StringBuilder(String.format(Locale.US, "%.2f", modPrice));
                                                } else {
                                                    double modPrice = Utils.parseDouble(modObj.getPrice());
                                                    modprices.append(",").append(String.format(Locale.US, "%.2f", modPrice));
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            // The special-instruction list only grows for custom
                                            // items. It holds one comma per match, with empty
                                            // entries, so it lines up with the other lists.
                                            // getCustom() must not be null here.
                                            if (tempItemObj.getCustom().equalsIgnoreCase("Yes")) {
                                                if (modspeciers.toString().equals("")) {
                                                    modspeciers = new StringBuilder(",");
                                                } else {
                                                    modspeciers.append(",");
                                                }
                                            }

                                            // The section list is likewise one empty entry per
                                            // match: a single "," for the first match and another
                                            // comma for each one after.
                                            if (modtype.toString().equals("")) {
                                                modtype = new StringBuilder(",");
                                            } else {
                                                modtype.append(",");
                                            }
                                            JSONObject jsonObjectMod = new JSONObject();
                                            try {
                                                Timber.d("ADDED ITEM FLOW CONTINUING 3");
                                                jsonObjectMod.put("id", modObj.getId());
                                                jsonObjectMod.put("name", modObj.getModifier());
                                                jsonObjectMod.put("quantity", "1");

                                                // A size price, when present, is used as the line
                                                // price. price_per_unit always keeps the base
                                                // modifier price.
                                                if (modObj.getSize_price() != null) {
                                                    jsonObjectMod.put("price", modObj.getSize_price());
                                                } else {
                                                    jsonObjectMod.put("price", modObj.getPrice());
                                                }
                                                jsonObjectMod.put("type", modObj.getType());
                                                jsonObjectMod.put("price_per_unit", modObj.getPrice());
                                                jsonObjectMod.put("taxable", modObj.getTaxable());
                                                jsonObjectMod.put("group", modObj.getGroup_name());
                                                jsonObjectMod.put("free_of_charge", modObj.getFree_of_charge());

                                                jsonArrayMod.put(jsonObjectMod);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;  // this modifier matched the client's allergens, no need to check further
                                        }
                                    }
                                }
                            }
                            Timber.d("ADDED ITEM FLOW CONTINUING 4");
                            Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 11");
                            // All six ticket fields are replaced together so that their comma
                            // positions stay aligned with each other.
                            addedTempObj.setItem_modified(jsonArrayMod.toString());
                            addedTempObj.setModifier_qty(modqty.toString());
                            addedTempObj.setModifier_list(moddetaillist.toString());
                            addedTempObj.setMod_price(modprices.toString());
                            addedTempObj.setMod_special(modspeciers.toString());
                            addedTempObj.setMod_section(modtype.toString());



                            try {
                                Timber.d("ADDED ITEM FLOW CONTINUING 5");
                                for (int m = 0; m < jsonArrayMod.length(); m++) {
                                    JSONObject obj = jsonArrayMod.getJSONObject(m);
                                    // Weight and Glass entries are kept on the ticket, but they
                                    // are not added to tempModList. Only the allergen modifiers go
                                    // into it, unselected.
                                    if(!obj.get("type").equals("Weight") && !obj.get("type").equals("Glass")) {
                                        ModifierDetailPojo pojoItem = new ModifierDetailPojo();
                                        pojoItem.setItem_id(tempItemObj.getMenu_item_id());
                                        pojoItem.setId(obj.optString("id"));
                                        pojoItem.setName(obj.optString("name"));
                                        // Setting Type
                                        pojoItem.setType(obj.optString("type"));
                                        Timber.tag("MODDEBUG").v("setting price per unit 10");
                                        pojoItem.setPrice_per_unit(obj.optString("price_per_unit"));
                                        pojoItem.setQuantity(obj.optString("quantity"));
                                        pojoItem.setTotalPrice(obj.optString("price"));
                                        pojoItem.setTaxable(obj.optString("taxable"));
                                        pojoItem.setSelectedItem(false);
                                        tempModList.add(pojoItem);
                                        Log.d("MOD_DEBUG", "tempModList:" + tempModList.toString());
                                        Log.d("MOD_DEBUG", "tempDefaultModList:" + tempDefaultModList.toString());
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }



                            break;  // only the first allergen modifier list is applied
                        }else {
                            Timber.d("ADDED ITEM FLOW SKIPPED ALLERGEN ADJUST");
                        }
                    }
                }

            }




    }
    /**
     * Returns the tax owed on one unit of the item as a float. Items marked "old" carry stored tax
     * amounts, which are returned as is. New items are taxed from the static taxes list, where
     * each matching non-VAT tax adds percentage / 100 × price_per_unit. For example, 8.25% on a
     * unit price of 10.00 adds 0.825. VAT entries never add to the result.
     */
    public static float  calculateTax(TicketItem item) {

        float price_per_unit = 0;
        Timber.d("7897897 ---> calc price fooooor "+ item );

        // Items already on a ticket keep the tax amounts saved with them, so a later change to the
        // tax list does not re-price them. A missing or unparseable amount counts as whatever
        // Utils.parseFloat yields for it.
        if(item.getNew_item() != null && item.getNew_item().equalsIgnoreCase("old")){
            Timber.d("7897897 ---> was an oldie "+ item );
            float taxValue1 = 0.0f;
            float taxValue2 = 0.0f;
            taxValue1 = Utils.parseFloat(item.getTax1_amount());
            Timber.d("7897897 ---> was an oldie tax1 = " + taxValue1);
            taxValue2 = Utils.parseFloat(item.getTax2_amount());
            Timber.d("7897897 ---> was an oldie 1.2tax = " + (taxValue1+taxValue2));
            return taxValue1+taxValue2;
        }

        // The blocks below read MenuActivity.taxes without a null check first, so taxes must be
        // set before a new item is priced.
        Timber.d("7897897 ---> taxes before loopies "+ MenuActivity.taxes.size() );
        Timber.d("7897897 ---> taxes before loopies get "+ MenuActivity.taxes.size() );
        float tempcur = 0.0f;
        float tempnew = 0.0f;
        // Blocks 1 to 6 only look at list positions 1 and 2, compared against the item's tax1 and
        // tax2 ids. Position 0 is never checked here. Each block that matches adds its own share
        // into tempnew, so several blocks can add to one total.
        if(MenuActivity.taxes.size() >= 2 && MenuActivity.taxes.get(1).getId() != null && MenuActivity.taxes.get(1).getType() != null  && item.getTax1() != null &&
            MenuActivity.taxes.size() >= 2 && MenuActivity.taxes.get(1).getId().equals(item.getTax1()) &&
            !MenuActivity.taxes.get(1).getType().equalsIgnoreCase("VAT")){
            Timber.d("7897897 ---> CAUGHT BLOCK 1");
            if (item.getTaxable() != null && item.getPrice_per_unit() != null && item.getTaxable().equalsIgnoreCase("yes") && MenuActivity.taxes.get(1).getPercentage() != null){
                tempcur = (Utils.parseFloat(MenuActivity.taxes.get(1).getPercentage()) / 100)* Utils.parseFloat(item.getPrice_per_unit()) ;
                tempnew += tempcur;
            }
        }

        if(MenuActivity.taxes != null && item.getTax1() != null &&
            MenuActivity.taxes.size() >= 3 && MenuActivity.taxes.get(2).getId() != null && MenuActivity.taxes.get(2).getType() != null && item.getTax1() != null &&
            MenuActivity.taxes.size() >= 3 && MenuActivity.taxes.get(2).getId().equals(item.getTax1()) &&
            !MenuActivity.taxes.get(2).getType().equalsIgnoreCase("VAT")) {
            Timber.d("7897897 --->CAUGHT BLOCK 2");
            if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null){
                tempcur = (Utils.parseFloat(MenuActivity.taxes.get(2).getPercentage()) / 100)* Utils.parseFloat(item.getPrice_per_unit()) ;
                tempnew += tempcur;
            }
        }

        if(MenuActivity.taxes != null && MenuActivity.taxes.size() >= 2 && MenuActivity.taxes.get(1).getId() != null && MenuActivity.taxes.get(1).getType() != null &&  item.getTax2() != null &&
            MenuActivity.taxes.size() >= 2 && MenuActivity.taxes.get(1).getId().equals(item.getTax2()) && !MenuActivity.taxes.get(1).getType().equalsIgnoreCase("VAT")) {
            Timber.d("7897897 --->CAUGHT BLOCK 3");
            // Unlike blocks 1, 2, 4 and 6, this block and block 5 call getTaxable() without a null
            // check. An item with a null taxable value that reaches them throws.
            if (item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null){
                tempcur = (Utils.parseFloat(MenuActivity.taxes.get(1).getPercentage()) / 100)* Utils.parseFloat(item.getPrice_per_unit()) ;
                tempnew += tempcur;
            }
        }

        if(MenuActivity.taxes != null && MenuActivity.taxes.size() >= 3 && MenuActivity.taxes.get(2).getId() != null && MenuActivity.taxes.get(2).getType() != null  &&
            MenuActivity.taxes.size() >= 3 && MenuActivity.taxes.get(2).getId().equals(item.getTax2()) && !MenuActivity.taxes.get(2).getType().equalsIgnoreCase("VAT")) {
            Timber.d("7897897 --->CAUGHT BLOCK 4");
            if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null){
                tempcur = (Utils.parseFloat(MenuActivity.taxes.get(2).getPercentage()) / 100)* Utils.parseFloat(item.getPrice_per_unit()) ;
                tempnew += tempcur;
            }
        }

        if(MenuActivity.taxes != null && MenuActivity.taxes.size() >= 2&& MenuActivity.taxes.get(1).getId() != null && MenuActivity.taxes.get(1).getType() != null && item.getTax2() != null &&
            MenuActivity.taxes.get(1).getId().equals(item.getTax2()) && !MenuActivity.taxes.get(1).getType().equalsIgnoreCase("VAT")) {
            Timber.d("7897897 --->CAUGHT BLOCK 5");
            if (item.getTaxable().equalsIgnoreCase("yes")  && item.getPrice_per_unit() != null) {
                tempcur = (Utils.parseFloat(MenuActivity.taxes.get(1).getPercentage()) / 100) * Utils.parseFloat(item.getPrice_per_unit());
                tempnew += tempcur;
            }
        }

        if(MenuActivity.taxes != null && MenuActivity.taxes.size() >= 3 && MenuActivity.taxes.get(2).getId() != null && MenuActivity.taxes.get(2).getType() != null &&
            item.getTax2() != null && MenuActivity.taxes.get(2).getId().equals(item.getTax2()) && !MenuActivity.taxes.get(2).getType().equalsIgnoreCase("VAT")) {
            Timber.d("7897897 --->CAUGHT BLOCK 6");
            if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null){
                tempcur = (Utils.parseFloat(MenuActivity.taxes.get(2).getPercentage()) / 100) * Utils.parseFloat(item.getPrice_per_unit());
                tempnew += tempcur;
            }
        }
        // fallback: nothing matched above, look the item's tax ids up in the whole tax list
        if(MenuActivity.taxes != null) {
            Timber.d("7897897 --->CAUGHT BLOCK 7 taxes is " + MenuActivity.taxes.toString() + " \nitemtaxcrap " + item.getTaxable());

            if (MenuActivity.taxes != null && item.getTaxable() != null) {
                if (item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null && ((item.getTax1() != null) || (item.getTax2() != null)) && tempnew == 0) {
                    for (TaxesPojo key : MenuActivity.taxes) {
                        Timber.d("7897897 --->CAUGHT BLOCK 7 in loop");
                        if (item.getTax1() != null && key.getType() != null && item.getTax2() != null) {
                            if (item.getTax1().equalsIgnoreCase(key.getId()) && !key.getType().equalsIgnoreCase("VAT")) {
                                if (key.getPercentage() != null && item.getPrice_per_unit() != null) {
                                    tempcur = (Utils.parseFloat(key.getPercentage()) / 100) * Utils.parseFloat(item.getPrice_per_unit());
                                    tempnew += tempcur;
                                }
                                break;
                            } else if (item.getTax2() != null && item.getTax2().equalsIgnoreCase(key.getId()) && !key.getType().equalsIgnoreCase("VAT")) {
                                Timber.d("7897897 --->CAUGHT BLOCK 7.2 uh oh");
                                tempcur = (Utils.parseFloat(key.getPercentage()) / 100) * Utils.parseFloat(item.getPrice_per_unit());
                                tempnew += tempcur;
                                break;
                            }

                        }
                    }
                }

            }

        }
        // price_per_unit starts at 0, so the value returned is just the summed tax, not price plus
        // tax.
        price_per_unit += tempnew;

        Timber.d("PRICE<><>34234 ---> calc price fooooor "+ item + " going to return " + price_per_unit);

        return price_per_unit;

    }

    /**
     * Subtracts through BigDecimal built from Float.toString. This way the decimal text of each
     * float is used rather than its binary expansion. For example, 0.3f minus 0.1f gives 0.2 and
     * not 0.19999999. The result is clamped to 0 whenever val1 < val2, so it is never negative.
     */
    public float preciseSubstraction(float val1, float val2) {
        BigDecimal big1 = new BigDecimal(Float.toString(val1));
        BigDecimal big2 = new BigDecimal(Float.toString(val2));
        float result;
        if(val1 < val2 ){
            result = 0;
        }else {
            result = big1.subtract(big2).floatValue();

        }

        return result;
    }
}
