/*
 * One receipt line item, with quantity and amount kept as the strings received.
 */
package com.rentevik.softpoint.pojo;

public class RPReceiptItems {
    private String name;
    private String qty;
    private String amount;

    public String getName() {
        return name;
    }

    public String getQty() {
        return qty;
    }

    public String getAmount() {
        return amount;
    }
}
