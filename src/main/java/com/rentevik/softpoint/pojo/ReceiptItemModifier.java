/*
 * Holds one modifier line of a receipt item as text fields, read only through getters, with
 * quantity_fraction rewritten when read.
 */
package com.rentevik.softpoint.pojo;

public class ReceiptItemModifier {

    private String modifier_name;
    private String modifier_price;
    private String modifier_quantity;
    private String quantity;
    private String special_instruction;
    private String quantity_fraction;

    public String getModifier_name() {
        return modifier_name;
    }

    public String getModifier_price() {
        return modifier_price;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Turns "1/1" into "1" for display; any other value, such as "1/2", comes back unchanged.
     */
    public String getQuantityFraction() {
        if (quantity_fraction.equalsIgnoreCase("1/1")) return "1";
        else return quantity_fraction;
    }

    public String getSpecial_instruction() {
        return special_instruction;
    }
}
