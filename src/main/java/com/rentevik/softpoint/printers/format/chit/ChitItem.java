/*
 * Holds one chit line item as strings, with Gson mapping its fields.
 */
package com.rentevik.softpoint.printers.format.chit;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ChitItem {
    private String item_id;
    private String quantity;
    private String seat;
    private String menu_item_id;
    private String prep_shortname;
    private String item;
    private String item_translation;
    private String item_before_translation;
    private String message_chef;
    /**
     * Gson reads and writes this field under the key "fire_order_it".
     */
    @SerializedName("fire_order_it")
    private String fire_order;
    private String price;
    /**
     * Nested string array with a capitalised name, matched by default key "Modifiers".
     */
    private String[][] Modifiers;
}
