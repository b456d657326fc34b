/*
 * Holds a receipt made of a header, details, line items, payments and totals. There are no
 * setters, so the fields are filled only by deserialization, and any array whose key is absent
 * stays null.
 */
package com.rentevik.softpoint.pojo;

public class RPReceipt {
    private ReceiptHeader header;
    private RPReceiptDetails details;
    private RPReceiptItems[] items;
    private RPReceiptPayments[] payments;
    private RPReceiptTotals totals;

    public ReceiptHeader getHeader() {
        return header;
    }

    public RPReceiptDetails getDetails() {
        return details;
    }

    public RPReceiptItems[] getItems() {
        return items;
    }

    public RPReceiptTotals getTotals() {
        return totals;
    }
}
