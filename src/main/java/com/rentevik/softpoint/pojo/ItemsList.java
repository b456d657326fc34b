/*
 * Holds one ticket line item as strings: ids, unit price, quantity, name, total, a modifier list
 * string and a modifiers array. Only quantity has a setter; other values are read through getters,
 * and several fields have no accessor at all.
 */
package com.rentevik.softpoint.pojo;

public class ItemsList {

    private String created_by;

    private String omnivore_tickets_items_id;

    private String ticket_id;

    private String price_per_unit;

    private String menu_item_id;

    private String item_comment;

    private String clover_item_id;

    private String created_on;

    private String is_void;

    private String original_amount;

    private String last_datetime;

    private String last_by;

    private String location_id;

    private String price_level;

    private String last_on;

    private String omnivore_tickets_id;

    private String sent;

    private String sp_internal_promotion;

    private String item_name;

    private String item_id;

    private String created_datetime;

    private String omnivore_location_id;

    private String quantity;

    private String item_total;

    /**
     * Returns modifier_list, a single string kept apart from the modifiers array, which has no
     * accessor; this class does not keep the two in step.
     */
    public String getModifier_list() {
        return modifier_list;
    }

    private String modifier_list;

    private String[] modifiers;

    public String getOmnivore_tickets_items_id() {
        return this.omnivore_tickets_items_id;
    }

    public String getPrice_per_unit() {
        return this.price_per_unit;
    }

    public String getMenu_item_id() {
        return this.menu_item_id;
    }

    public String getItem_name() {
        return this.item_name;
    }


    public String getQuantity() {
        return this.quantity;
    }
    /**
     * Changes quantity only; item_total and price_per_unit stay as they were, so setting quantity
     * "3" leaves getItem_total returning the old total.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getItem_total() {
        return this.item_total;
    }

    @Override
    public String toString() {
        // Joins fields into one bracketed line labelled ClassPojo; item_total, modifier_list and
        // modifiers are not among them, so this text cannot be used to check totals or modifiers.
        return "ClassPojo [created_by = " + created_by + ", omnivore_tickets_items_id = " + omnivore_tickets_items_id + ", ticket_id = " + ticket_id + ", price_per_unit = " + price_per_unit + ", menu_item_id = " + menu_item_id + ", item_comment = " + item_comment + ", clover_item_id = " + clover_item_id + ", created_on = " + created_on + ", is_void = " + is_void + ", original_amount = " + original_amount + ", last_datetime = " + last_datetime + ", last_by = " + last_by + ", location_id = " + location_id + ", price_level = " + price_level + ", last_on = " + last_on + ", omnivore_tickets_id = " + omnivore_tickets_id + ", sent = " + sent + ", sp_internal_promotion = " + sp_internal_promotion + ", item_name = " + item_name + ", item_id = " + item_id + ", created_datetime = " + created_datetime + ", omnivore_location_id = " + omnivore_location_id + ", quantity = " + quantity + "]";
    }
}
