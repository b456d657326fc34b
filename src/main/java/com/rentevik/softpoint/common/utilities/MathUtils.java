/*
 * Computes tax for ticket items and their modifiers from a list of tax definitions, and also holds
 * a rounding helper and a floor-at-zero subtraction. For items whose new_item is not "old", both
 * tax methods match the item's tax1 and tax2 ids against the entries at list positions 1 and 2 and
 * skip VAT types. Each match adds percentage / 100 × price. When nothing matched, they scan the
 * whole list for the first suitable entry. Numeric strings pass through Utils.parseFloat, and no
 * state is shared between calls.
 */
package com.rentevik.softpoint.common.utilities;

import android.text.TextUtils;

import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.ItemModifier;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;

import java.math.BigDecimal;
import java.util.ArrayList;

import timber.log.Timber;

public class MathUtils {

    /**
     * Returns the non-VAT tax on one unit price (getPrice_per_unit, with no quantity factor); tax1
     * matches build part1Tax and tax2 matches build part2Tax, and the result is their sum.
     */
    public static float calculateTax(final TicketItem item, ArrayList<TaxesPojo> taxesPojoList) {

        // A null new_item falls to the else branch; "old" in any letter case uses the tax amounts
        // already stored on the item instead of the rate table.
        if (item.getNew_item() != null && item.getNew_item().equalsIgnoreCase("old")) {
            float firstTax;
            float secondTax;
            float part1Tax = 0;

            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>CAUGHT OLD ITEM");
            firstTax = Utils.parseFloat(item.getTax1_amount());
            Timber.d("+++++++++++++++++++++++++++++tax1 = " + firstTax);
            secondTax = Utils.parseFloat(item.getTax2_amount());
            // If tax1_amount and tax2_amount parse to 1.5 and 0.75, this returns 2.25.
            part1Tax = firstTax + secondTax;
            Timber.d("+++++++++++++++++++++++++++++1.2tax = " + part1Tax);
            return part1Tax;
        } else {

            float firstTax = 0;
            float secondTax = 0;
            float thirdTax = 0;
            float fourthTax = 0;
            float part1Tax = 0;
            float part2Tax = 0;


            // Tax1 matched at position 1: with percentage "8" and price_per_unit "10", firstTax =
            // 8 / 100 × 10 = 0.8, added to part1Tax only if taxable is "yes".
            if (taxesPojoList.size() >= 2 && taxesPojoList.get(1).getId() != null && taxesPojoList.get(1).getType() != null && item.getTax1() != null
                    && taxesPojoList.size() >= 2 && taxesPojoList.get(1).getId().equals(item.getTax1())
                    && !taxesPojoList.get(1).getType().equalsIgnoreCase("VAT")) {

                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>CAUGHT BLOCK 1");

                if (item.getTaxable() != null && item.getPrice_per_unit() != null && item.getTaxable().equalsIgnoreCase("yes")) {

                    if (taxesPojoList.get(1).getPercentage() != null) {
                        firstTax = Utils.parseFloat(taxesPojoList.get(1).getPercentage()) / 100 * Utils.parseFloat(item.getPrice_per_unit());
                        part1Tax += firstTax;
                    }
                }
            }
            // Tax1 matched at position 2; if positions 1 and 2 share the item's tax1 id, both
            // blocks add.
            if (taxesPojoList != null && item.getTax1() != null && taxesPojoList.size() >= 3 && taxesPojoList.get(2).getId().equals(item.getTax1())
                    && !taxesPojoList.get(2).getType().equalsIgnoreCase("VAT")) {

                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>CAUGHT BLOCK 2");

                if (item.getTaxable() != null && (item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null)) {
                    secondTax = Utils.parseFloat(taxesPojoList.get(2).getPercentage()) / 100 * Utils.parseFloat(item.getPrice_per_unit());
                    part1Tax += secondTax;
                }
            }
            // Tax2 matched at position 1 feeds part2Tax the same way; a null tax2 skips it.
            if (taxesPojoList != null && taxesPojoList.size() >= 2 && taxesPojoList.get(1).getId() != null && taxesPojoList.get(1).getType() != null && item.getTax2() != null
                    && taxesPojoList.size() >= 2 && taxesPojoList.get(1).getId().equals(item.getTax2())
                    && !taxesPojoList.get(1).getType().equalsIgnoreCase("VAT")) {
                // Like block 1, this checks getTaxable for null first.
                if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null) {

                    thirdTax = Utils.parseFloat(taxesPojoList.get(1).getPercentage()) / 100 * Utils.parseFloat(item.getPrice_per_unit());
                    part2Tax += thirdTax;
                }
            }
            // Tax2 matched at position 2; String.equals with a null tax2 is false, so the block is
            // skipped then.
            if (taxesPojoList != null && taxesPojoList.size() >= 3 && taxesPojoList.get(2).getId() != null && taxesPojoList.get(2).getType() != null &&
                    taxesPojoList.size() >= 3 && taxesPojoList.get(2).getId().equals(item.getTax2())
                    && !taxesPojoList.get(2).getType().equalsIgnoreCase("VAT")) {
                if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null) {

                    fourthTax = Utils.parseFloat(taxesPojoList.get(2).getPercentage()) / 100 * Utils.parseFloat(item.getPrice_per_unit());
                    part2Tax += fourthTax;

                }
            }
            // This repeats the tax2 test at index 1, and is skipped once thirdTax has been
            // added.
            if (thirdTax == 0 && taxesPojoList != null && taxesPojoList.size() >= 2 && taxesPojoList.get(1).getId() != null && taxesPojoList.get(1).getType() != null && item.getTax2() != null &&

                    taxesPojoList.get(1).getId().equals(item.getTax2())
                    && !taxesPojoList.get(1).getType().equalsIgnoreCase("VAT")) {
                if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null) {

                    thirdTax = Utils.parseFloat(taxesPojoList.get(1).getPercentage()) / 100 * Utils.parseFloat(item.getPrice_per_unit());
                    part2Tax += thirdTax;
                }
            }
            // This repeats the tax2 test at index 2, and is skipped once fourthTax has been added.
            if (fourthTax == 0 && taxesPojoList != null && taxesPojoList.size() >= 3 && taxesPojoList.get(2).getId() != null && taxesPojoList.get(2).getType() != null && item.getTax2() != null &&
                    taxesPojoList.get(2).getId().equals(item.getTax2())
                    && !taxesPojoList.get(2).getType().equalsIgnoreCase("VAT")) {
                if (item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null) {
                    fourthTax = Utils.parseFloat(taxesPojoList.get(2).getPercentage()) / 100 * Utils.parseFloat(item.getPrice_per_unit());
                    part2Tax += fourthTax;
                }
            }
            // Only a taxable item with a price and at least one tax id can reach the fallback
            // scan.
            if (taxesPojoList != null && taxesPojoList != null && item.getTaxable() != null && item.getTaxable().equalsIgnoreCase("yes") && item.getPrice_per_unit() != null
                    && (item.getTax1() != null || item.getTax2() != null)) {
                // Fallback when no tax was found at the fixed list positions: use the first matching non-VAT tax
                if (part1Tax + part2Tax == 0) {
                    for (TaxesPojo taxesPojo : taxesPojoList) {
                        // The scan matches only when tax1 and tax2 are both non-null; an item with
                        // just one id skips every entry and ends with the final return, which is 0
                        // here.
                        if (item.getTax1() != null && taxesPojo.getType() != null && item.getTax2() != null) {

                            // Each entry is tried against tax1 before tax2, and the first entry
                            // matching either one returns: with percentage "5" and price "20" the
                            // result is 0 + 0.05 × 20 = 1.0.
                            if (item.getTax1().equalsIgnoreCase(taxesPojo.getId()) && !taxesPojo.getType().equalsIgnoreCase("VAT")) {

                                if (taxesPojo.getPercentage() != null && item.getPrice_per_unit() != null) {
                                    return part1Tax + part2Tax + ((Utils.parseFloat(taxesPojo.getPercentage())) / 100) * Utils.parseFloat(item.getPrice_per_unit());
                                }


                                // A tax1 match with a null percentage returns the sum, which is 0
                                // because the scan runs only when nothing was found.
                                return part1Tax + part2Tax;
                            } else if (item.getTax2().equalsIgnoreCase(taxesPojo.getId()) && (!taxesPojo.getType().equalsIgnoreCase("VAT"))) {

                                return part1Tax + part2Tax + ((Utils.parseFloat(taxesPojo.getPercentage())) / 100) * Utils.parseFloat(item.getPrice_per_unit());

                            }


                        }

                    }
                }

            }

            // With no match in any block, the result is 0.
            return part1Tax + part2Tax;
        }
    }

    /**
     * Rounds a non-negative float to an int, with exact halves going down: 2.7 gives 3.2,
     * truncated to 3; 2.3 gives 2. For 3.5, 4.0 − 4 is 0, so the test succeeds and the truncated 3
     * is returned. Because number − com lies in [0, 1) here, the % 2 test is true only when the
     * fraction was exactly .5.
     */
    public int math(float number) {

        int com, def;

        def = (int) number;
        number = number + .5f;
        com = (int) number;
        if ((number - com) % 2 == 0) com = def;
        return com;
    }


    /**
     * Subtracts using the decimal strings of the floats, so 7.25 − 5.0 yields 2.25 from "7.25" and
     * "5.0". Any result that would be negative becomes 0: 5.0 − 7.25 returns 0. NaN or infinite
     * input makes the BigDecimal constructor throw NumberFormatException before the comparison is
     * reached.
     */
    public static float preciseSubstraction(float myval1, float myval2) {
        BigDecimal bg1 = new BigDecimal(Float.toString(myval1));
        BigDecimal bg2 = new BigDecimal(Float.toString(myval2));
        if (myval1 < myval2) {
            return 0;
        } else {
            return bg1.subtract(bg2).floatValue();
        }

    }

    /**
     * Sums the non-VAT tax over all modifiers, using each modifier's getPrice and the ticket
     * item's tax1 and tax2. Unlike calculateTax, it calls getNew_item without a null check, so
     * new_item must be set. The ids at positions 1 and 2 must be non-null when tax1 or tax2 is
     * set. For "old" items modifier tax is 0.
     */
    public static float calculateModifierTax(TicketItem ticketItem, ItemModifier[] itemModifier, ArrayList<TaxesPojo> taxesPojosList) {
        TaxesPojo taxesPojo = null;
        float moddtax = 0;
        if (ticketItem.getNew_item().equalsIgnoreCase("old")) {
            return 0;
        } else {
            for (TaxesPojo tx : taxesPojosList) {
                if (taxesPojo == null && tx.getType() != null && tx.getType().equalsIgnoreCase("VAT")) {
                    taxesPojo = tx;
                }
            }

            // modiTax restarts at 0 for each modifier, so the fallback below looks only at that
            // modifier's matches; an empty array returns 0.
            for (int i = 0; i < itemModifier.length; i++) {
                Float modiTax = 0.0f;
                if (ticketItem.getTax1() != null) {
                    // With tax1 matching position 1 at "10" and a taxable modifier priced "2",
                    // this adds 10 / 100 × 2 = 0.2.
                    if (taxesPojosList.size() >= 2 && taxesPojosList.get(1).getId().equals(ticketItem.getTax1()) && !TextUtils.isEmpty(itemModifier[i].getTaxable()) &&
                            (itemModifier[i].getTaxable().equalsIgnoreCase("yes") && itemModifier[i].getPrice() != null)) {
                        modiTax += (Utils.parseFloat(taxesPojosList.get(1).getPercentage()) / 100) * Utils.parseFloat(itemModifier[i].getPrice());

                    }
                    if (taxesPojosList.size() >= 3 && taxesPojosList.get(2).getId().equals(ticketItem.getTax1()) && !TextUtils.isEmpty(itemModifier[i].getTaxable()) &&
                            itemModifier[i].getTaxable().equalsIgnoreCase("yes")) {
                        modiTax += (Utils.parseFloat(taxesPojosList.get(2).getPercentage()) / 100) * Utils.parseFloat(itemModifier[i].getPrice());
                    }

                }
                // Tax2 is tested at both positions on top of any tax1 matches, so one modifier can
                // gather up to four rates.
                if (ticketItem.getTax2() != null) {
                    if (taxesPojosList.size() >= 2 && taxesPojosList.get(1).getId().equals(ticketItem.getTax2()) && !TextUtils.isEmpty(itemModifier[i].getTaxable()) &&
                            itemModifier[i].getTaxable().equalsIgnoreCase("yes")) {
                        modiTax += (Utils.parseFloat(taxesPojosList.get(1).getPercentage()) / 100) * Utils.parseFloat(itemModifier[i].getPrice());

                    }
                    if (taxesPojosList.size() >= 3 && taxesPojosList.get(2).getId().equals(ticketItem.getTax2()) && !TextUtils.isEmpty(itemModifier[i].getTaxable()) &&
                            itemModifier[i].getTaxable().equalsIgnoreCase("yes")) {
                        modiTax += (Utils.parseFloat(taxesPojosList.get(2).getPercentage()) / 100) * Utils.parseFloat(itemModifier[i].getPrice());
                    }


                }
                // This fallback needs only one of tax1 or tax2 to be set, unlike the scan in
                // calculateTax, which needs both.
                if (taxesPojosList != null && !TextUtils.isEmpty(itemModifier[i].getTaxable()) &&
                        (itemModifier[i].getTaxable().equalsIgnoreCase("yes") && itemModifier[i].getPrice() != null)) {
                    // Fallback: take the first matching non-VAT tax for this modifier
                    if (modiTax == 0) {
                        for (TaxesPojo taxesPojo1 : taxesPojosList) {
                            // This fallback assumes each type is non-null, skips a null getTax1
                            // or getTax2, and it stops at the first match.
                            if (ticketItem.getTax1() != null && ticketItem.getTax1().equalsIgnoreCase(taxesPojo1.getId()) && !taxesPojo1.getType().equalsIgnoreCase("VAT")) {

                                // With a matching non-VAT entry at "5" and modifier price "4",
                                // modiTax becomes 0.05 × 4 = 0.2.
                                modiTax += ((Utils.parseFloat(taxesPojo1.getPercentage())) / 100) * Utils.parseFloat(itemModifier[i].getPrice());
                                break;
                            } else if (ticketItem.getTax2() != null && ticketItem.getTax2().equalsIgnoreCase(taxesPojo1.getId()) && (!taxesPojo1.getType().equalsIgnoreCase("VAT"))) {

                                modiTax += ((Utils.parseFloat(taxesPojo1.getPercentage())) / 100) * Utils.parseFloat(itemModifier[i].getPrice());
                                break;
                            }
                        }

                    }
                }

                // Adds this modifier's tax to the running total for the whole array.
                moddtax += modiTax;
            }
        }
        return moddtax;

    }
}
