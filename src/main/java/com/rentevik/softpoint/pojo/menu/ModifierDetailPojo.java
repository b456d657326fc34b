/*
 * Holds one menu modifier as a Lombok data object, with almost every value kept as a String
 * exactly as received. Lombok supplies the plain accessors, and the hand-written methods below add
 * derived reads on top of them. Reads of the per-unit price, the name and the half and quarter
 * topping prices go through these methods, which fall back to other fields when a value is empty.
 * clone gives a field-by-field copy, and toString prints the stored fields rather than any derived
 * values.
 */
package com.rentevik.softpoint.pojo.menu;

import android.text.TextUtils;

import java.util.Locale;

import lombok.Data;

/**
 * Lombok generates getters and setters for every field, but it skips any method already declared
 * here, so the hand-written getTopping_half_price and getTopping_quarter_price replace the
 * generated ones while their setters are still generated.
 */
@Data
public class ModifierDetailPojo implements Cloneable {
    /**
     * Numeric values such as price and quantity are held as text, so any arithmetic must parse
     * them first, as the topping price getters do.
     */
    private String location_id;
    private String item_id;
    private String id;
    private String modifier;
    private String prep_shortname;
    private String status;
    private String description;
    private String image;
    private String priority;
    private String plu;
    /**
     * Base price, used when display_price is empty and as the source for the derived half and
     * quarter topping prices; it must parse as a double for that derivation.
     */
    private String price;
    private String taxable;
    private String max_quantity;
    private String delivery;
    private String togo;
    private String lastchange;
    private String type;

    private String size_fractional;
    private String size_price_type;
    private String size_price;
    private String toppings_included;
    /**
     * Raw stored value; reading it through its getter may instead give a value computed from
     * price.
     */
    private String topping_half_price;
    private String topping_quarter_price;
    private String included;

    private String livemenu_sp;
    private String livemenu_kiosk;
    private String livemenu_kiosk_priority;
    private String kiosk_menu_modifier_name;
    private String location_menu_article_modifiers_default_id;
    private String livemenu_olo;
    private String livemenu_olo_priority;
    private String olo_menu_modifier_name;
    private String livemenu_tablepoint;
    private String livemenu_tablepoint_priority;
    private String tablepoint_menu_modifier_name;
    private String prep_add;
    private String prep_alergy;
    private String prep_side;
    private String prep_only;
    private String prep_less;
    private String prep_extra;
    private String prep_extra_charge;
    private String prep_remove;
    private String prep_sub;
    private String printer;
    private String qty_in_hand;

    private String created_on;
    private String created_by;
    private String created_datetime;
    private String last_on;
    private String last_by;
    private String last_datetime;

    private String allergen;
    private String max_allowed;
    private String min_allowed;
    private String modifier_group_enforced;
    private String free_of_charge;
    /**
     * group_name starts as an empty string and selected_mods as "0", so these two are non-null
     * from construction, unlike the other String fields.
     */
    private String group_name = "";
    private String selected_mods = "0";
    private String modifier_groups;
    private String article_type;
    private String location_menu_article_modifiers_groups_id;
    private String original_name;

    /**
     * display_name and display_price are also reachable as name and price_per_unit through the
     * alias methods below.
     */
    private String display_name;
    private String display_price;
    private String totalPrice;
    private String special;
    private String section;
    private String quantity;
    /**
     * The only primitive field, so it defaults to false rather than null.
     */
    private boolean selectedItem;
    private String substitutions;


    /**
     * Object.clone copies each field reference; because the fields are immutable Strings and a
     * boolean, setting a field on the copy does not change the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();

    }

    /**
     * Gives display_price when it is set, otherwise the base price; TextUtils.isEmpty treats both
     * null and "" as empty, so display_price "" with price "4.50" returns "4.50".
     */
    public String getPrice_per_unit(){
        if(TextUtils.isEmpty(display_price))
            return price;
        else
            return display_price;
    }

    /**
     * Writes display_price, so getPrice_per_unit returns this value afterwards unless it is empty.
     */
    public void setPrice_per_unit(String price_per_unit){this.display_price = price_per_unit;}

    /**
     * Reads display_name only; original_name and modifier are separate fields and are not
     * consulted.
     */
    public String getName(){return this.display_name;}

    public void setName(String name){this.display_name = name;}

    // Without an explicit value, half of the price is used
    public String getTopping_half_price(){
        // A value is derived only when no half price is stored and price is present; when both are
        // empty, the stored null or "" is returned unchanged.
        if(TextUtils.isEmpty(topping_half_price) && !TextUtils.isEmpty(price)) {
            try {
                // The result is computed on each call and never stored; price "5" gives 2.5,
                // formatted as "2.50", and Locale.US keeps a dot as the decimal separator whatever
                // the device locale.
                return String.format(Locale.US, "%.2f", Double.parseDouble(price) / 2.0);
            } catch (Exception e) {
                // A price that does not parse, such as "abc", raises NumberFormatException and
                // yields "0.00" instead.
                return "0.00";
            }
        }
        return topping_half_price;
    }

    // Without an explicit value, a quarter of the price is used
    public String getTopping_quarter_price(){
        // Same rule as the half price: derive only when nothing is stored and price is non-empty.
        if(TextUtils.isEmpty(topping_quarter_price) && !TextUtils.isEmpty(price)) {
            try {
                // price "3" gives 0.75, formatted as "0.75"; price "5" gives "1.25".
                return String.format(Locale.US, "%.2f", Double.parseDouble(price) / 4.0);
            } catch (Exception e) {
                return "0.00";
            }
        }
        return topping_quarter_price;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so the topping prices appear as stored (possibly null) and not as
        // the getters derive them; this override takes the place of the toString Lombok would
        // generate.
        return "ModifierDetailPojo{" +
                "location_id='" + location_id + '\'' +
                ", item_id='" + item_id + '\'' +
                ", id='" + id + '\'' +
                ", modifier='" + modifier + '\'' +
                ", prep_shortname='" + prep_shortname + '\'' +
                ", status='" + status + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", priority='" + priority + '\'' +
                ", plu='" + plu + '\'' +
                ", price='" + price + '\'' +
                ", taxable='" + taxable + '\'' +
                ", max_quantity='" + max_quantity + '\'' +
                ", delivery='" + delivery + '\'' +
                ", togo='" + togo + '\'' +
                ", lastchange='" + lastchange + '\'' +
                ", type='" + type + '\'' +
                ", size_fractional='" + size_fractional + '\'' +
                ", size_price_type='" + size_price_type + '\'' +
                ", size_price='" + size_price + '\'' +
                ", toppings_included='" + toppings_included + '\'' +
                ", topping_half_price='" + topping_half_price + '\'' +
                ", topping_quarter_price='" + topping_quarter_price + '\'' +
                ", included='" + included + '\'' +
                ", livemenu_sp='" + livemenu_sp + '\'' +
                ", livemenu_kiosk='" + livemenu_kiosk + '\'' +
                ", livemenu_kiosk_priority='" + livemenu_kiosk_priority + '\'' +
                ", kiosk_menu_modifier_name='" + kiosk_menu_modifier_name + '\'' +
                ", location_menu_article_modifiers_default_id='" + location_menu_article_modifiers_default_id + '\'' +
                ", livemenu_olo='" + livemenu_olo + '\'' +
                ", livemenu_olo_priority='" + livemenu_olo_priority + '\'' +
                ", olo_menu_modifier_name='" + olo_menu_modifier_name + '\'' +
                ", livemenu_tablepoint='" + livemenu_tablepoint + '\'' +
                ", livemenu_tablepoint_priority='" + livemenu_tablepoint_priority + '\'' +
                ", tablepoint_menu_modifier_name='" + tablepoint_menu_modifier_name + '\'' +
                ", prep_add='" + prep_add + '\'' +
                ", prep_alergy='" + prep_alergy + '\'' +
                ", prep_side='" + prep_side + '\'' +
                ", prep_only='" + prep_only + '\'' +
                ", prep_less='" + prep_less + '\'' +
                ", prep_extra='" + prep_extra + '\'' +
                ", prep_extra_charge='" + prep_extra_charge + '\'' +
                ", prep_remove='" + prep_remove + '\'' +
                ", prep_sub='" + prep_sub + '\'' +
                ", printer='" + printer + '\'' +
                ", qty_in_hand='" + qty_in_hand + '\'' +
                ", created_on='" + created_on + '\'' +
                ", created_by='" + created_by + '\'' +
                ", created_datetime='" + created_datetime + '\'' +
                ", last_on='" + last_on + '\'' +
                ", last_by='" + last_by + '\'' +
                ", last_datetime='" + last_datetime + '\'' +
                ", allergen='" + allergen + '\'' +
                ", max_allowed='" + max_allowed + '\'' +
                ", min_allowed='" + min_allowed + '\'' +
                ", modifier_group_enforced='" + modifier_group_enforced + '\'' +
                ", free_of_charge='" + free_of_charge + '\'' +
                ", group_name='" + group_name + '\'' +
                ", selected_mods='" + selected_mods + '\'' +
                ", modifier_groups='" + modifier_groups + '\'' +
                ", article_type='" + article_type + '\'' +
                ", location_menu_article_modifiers_groups_id='" + location_menu_article_modifiers_groups_id + '\'' +
                ", original_name='" + original_name + '\'' +
                ", display_name='" + display_name + '\'' +
                ", display_price='" + display_price + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", special='" + special + '\'' +
                ", section='" + section + '\'' +
                ", quantity='" + quantity + '\'' +
                ", selectedItem=" + selectedItem +
                ", substitutions='" + substitutions + '\'' +
                '}';
    }
}
