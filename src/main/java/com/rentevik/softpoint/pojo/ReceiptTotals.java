/*
 * Holds a receipt's money totals as strings: one set for the order (subtotal, tax, total, tip,
 * cash received, change due) and a parallel set prefixed grand_, including grand_order_payments.
 */
package com.rentevik.softpoint.pojo;

public class ReceiptTotals {

    /**
     * Amounts stay as text, so a blank or formatted value reaches callers exactly as sent; parse
     * before adding or comparing.
     */
    private String order_subtotal;
    private String order_tax;
    private String order_total;
    private String tip;
    /**
     * Cash received and change due exist only at order level, with no grand_ counterpart.
     */
    private String order_cash_amount_received;
    private String order_change_due;
    private String grand_order_subtotal;
    private String grand_order_tax;
    private String grand_total;
    private String grand_tip;
    private String grand_order_payments;

    public String getOrder_subtotal() {
        return order_subtotal;
    }

    public String getGrand_order_tax() {
        return grand_order_tax;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public String getOrder_tax() {
        return order_tax;
    }

    public String getGrand_order_subtotal() {
        return grand_order_subtotal;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getTip() {
        return tip;
    }

    public String getGrand_tip() {
        return grand_tip;
    }

    public String getOrder_cash_amount_received() {
        return order_cash_amount_received;
    }

    public String getGrand_order_payments() {
        return grand_order_payments;
    }

    public String getOrder_change_due() {
        return order_change_due;
    }
}
