/*
 * Holds one receipt line: quantity, item name, price and seat as text, plus arrays of its
 * modifiers and payments, all read through getters.
 */
package com.rentevik.softpoint.pojo;

public class ReceiptItems {

    private String quantity;
    private String item;
    private String price;
    private String seat;
    private ReceiptItemModifier[] modifier;
    private ReceiptPayment[] payment;
    private String quantity_fraction;

    public String getQuantity() {
        return quantity;
    }

    public String getItem() {
        return item;
    }

    public String getPrice() {
        return price;
    }

    public String getSeat() {
        return seat;
    }

    /**
     * Returns the array itself, so changes to its elements are seen by this object too.
     */
    public ReceiptItemModifier[] getModifier() {
        return modifier;
    }

    public ReceiptPayment[] getPayment() {
        return payment;
    }

    /**
     * Same rule as in ReceiptItemModifier: "1/1" reads back as "1", anything else as stored.
     */
    public String getQuantity_fraction() {
        if (quantity_fraction.equalsIgnoreCase("1/1")) return "1";
        else return quantity_fraction;
    }
}
