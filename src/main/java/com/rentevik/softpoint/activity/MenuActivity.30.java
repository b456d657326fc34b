package com.rentevik.softpoint.activity;

import android.text.TextUtils;
import android.util.Log;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import java.util.ArrayList;
import java.util.Iterator;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    public static ArrayList<TaxesPojo> taxes;

    /**
     * Returns the summed tax on an item's modifiers, counting only modifiers whose taxable flag is
     * "yes" (any case). Items whose new-item flag is "old" always yield 0.
     */
    public float calculateModifierTax(TicketItem item, ItemModifier[] itemModifiers) {
        float totalTax = 0f;


        float tax;
        // The new-item flag must be non-null, or this throws.
        if (item.getNew_item().equalsIgnoreCase("old")) {
            Log.d("PRICE<><>", "calculateModifierTax: returning 0f ");
            return totalTax;
        }
        TaxesPojo vatTax = null;

        for (TaxesPojo taxesPojo : taxes) {
            if (vatTax == null && taxesPojo.getType() != null && taxesPojo.getType().equalsIgnoreCase("VAT"))
                vatTax = taxesPojo;
        }

        for (int i = 0; i < itemModifiers.length; i++) {
            tax = 0f;
            if (item.getTax1() != null) {
                // Only list positions 1 and 2 are matched against the item's tax ids, and ids are
                // compared exactly here. Position 0 is never matched in this block.
                if (taxes.size() >= 2 && taxes.get(1) != null && taxes.get(1).getId() != null && taxes.get(1).getId().equals(item.getTax1())) {
                    if (!TextUtils.isEmpty(itemModifiers[i].getTaxable()) && itemModifiers[i].getTaxable().equalsIgnoreCase("yes")) {
                        if (itemModifiers[i].getPrice() != null) {
                            Float itemModTax = Utils.parseFloat(taxes.get(1).getPercentage()) / 100;
                            Float itemModPrice = Utils.parseFloat(itemModifiers[i].getPrice_per_unit());
                            Float itemModQuantity = Utils.parseFloat(itemModifiers[i].getQuantity());
                            // Tax is percentage/100 times unit price times quantity, e.g. "8.25"
                            // with price 2.00 and quantity 3 gives 0.0825 * 6.00 = 0.495.
                            tax += (itemModTax) * (itemModPrice * itemModQuantity);
                        }
                    }
                }
                if (taxes.size() >= 3 && taxes.get(2) != null && taxes.get(2).getId() != null && taxes.get(2).getId().equals(item.getTax1())) {
                    if (!TextUtils.isEmpty(itemModifiers[i].getTaxable()) && itemModifiers[i].getTaxable().equalsIgnoreCase("yes")) {
                        Float itemModTax = Utils.parseFloat(taxes.get(2).getPercentage()) / 100;
                        Float itemModPrice = Utils.parseFloat(itemModifiers[i].getPrice_per_unit());
                        Float itemModQuantity = Utils.parseFloat(itemModifiers[i].getQuantity());
                        tax += (itemModTax) * (itemModPrice * itemModQuantity);
                    }
                }
            }

            // The second tax id is checked independently of the first, so a slot matching both ids
            // is added twice.
            if (item.getTax2() != null) {
                if (taxes.size() >= 2 && taxes.get(1) != null && taxes.get(1).getId() != null && taxes.get(1).getId().equals(item.getTax2())) {
                    if (!TextUtils.isEmpty(itemModifiers[i].getTaxable()) && itemModifiers[i].getTaxable().equalsIgnoreCase("yes")) {
                        Float itemModTax = Utils.parseFloat(taxes.get(1).getPercentage()) / 100;
                        Float itemModPrice = Utils.parseFloat(itemModifiers[i].getPrice_per_unit());
                        Float itemModQuantity = Utils.parseFloat(itemModifiers[i].getQuantity());
                        tax += (itemModTax) * (itemModPrice * itemModQuantity);
                    }
                }
                if (taxes.size() >= 3 && taxes.get(2) != null && taxes.get(2).getId() != null && taxes.get(2).getId().equals(item.getTax2())) {
                    if (!TextUtils.isEmpty(itemModifiers[i].getTaxable()) && itemModifiers[i].getTaxable().equalsIgnoreCase("yes")) {
                        Float itemModTax = Utils.parseFloat(taxes.get(2).getPercentage()) / 100;
                        Float itemModPrice = Utils.parseFloat(itemModifiers[i].getPrice_per_unit());
                        Float itemModQuantity = Utils.parseFloat(itemModifiers[i].getQuantity());
                        tax += (itemModTax) * (itemModPrice * itemModQuantity);
                    }
                }
            }

            // Fall back to the first non-VAT tax matching one of the item's tax ids
            if(taxes!=null)
            if (!TextUtils.isEmpty(itemModifiers[i].getTaxable()) && itemModifiers[i].getTaxable().equalsIgnoreCase("yes") && itemModifiers[i].getPrice() != null) {
                // The fallback runs only when the slot checks above produced exactly zero for this
                // modifier. It adds at most one rate: the first non-VAT list entry whose id
                // matches either item tax id, ignoring case. Within each entry the first tax id is
                // tried before the second.
                if (tax == 0.0f) {


                    for (TaxesPojo tax1 : taxes) {

                        // Every entry compared before a match is found needs a non-null type.
                        if (item.getTax1() != null && item.getTax1().equalsIgnoreCase(tax1.getId()) && !tax1.getType().equalsIgnoreCase("VAT")) {


                            tax += (Utils.parseFloat(tax1.getPercentage()) / 100) * (Utils.parseFloat(itemModifiers[i].getPrice_per_unit()) * Utils.parseFloat(itemModifiers[i].getQuantity()));

                            break;
                        } else if (item.getTax2() != null && item.getTax2().equalsIgnoreCase(tax1.getId()) && !tax1.getType().equalsIgnoreCase("VAT")) {


                            tax += (Utils.parseFloat(tax1.getPercentage()) / 100) * (Utils.parseFloat(itemModifiers[i].getPrice_per_unit()) * Utils.parseFloat(itemModifiers[i].getQuantity()));
                            break;
                        }


                    }


                }
            }


            // Each modifier's tax is computed from zero and added here, so modifiers never share a
            // rate result.
            totalTax += tax;
        }

        return totalTax;
    }

}
