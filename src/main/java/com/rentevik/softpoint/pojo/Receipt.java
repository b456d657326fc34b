/*
 * Holds a printable receipt: printer routing ids, a header, line items, totals, suggested
 * gratuity, footer, top and bottom text, and seat, split and payment data. Gson fills most fields
 * by key name. Only items and room_charge have setters, so those two are the only values that can
 * be replaced after parsing.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class Receipt {
    private String printlist_id;
    private String default_printer_id;

    private ReceiptHeader header;

    private ReceiptItems[] items;

    /**
     * The getter uses camel case, but it reads the snake_case field that matches the JSON key.
     */
    public String getPrintlistId() {
        return printlist_id;
    }

    public String getDefault_printer_id() {
        return default_printer_id;
    }

    public ReceiptHeader getHeader() {
        return header;
    }

    public ReceiptItems[] getItems() {
        return items;
    }

    public void setItems(ReceiptItems[] items) {
        this.items = items;
    }

    /**
     * This returns the total field declared just below.
     */
    public ReceiptTotals getTotal() {
        return total;
    }

    private ReceiptTotals total;


    public ReceiptSuggestedGratuity getSuggestedGratuity() {
        return suggestedGratuity;
    }

    /**
     * It maps the abbreviated JSON key onto a descriptive field name.
     */
    @SerializedName("sugg_grat")
    private ReceiptSuggestedGratuity suggestedGratuity;

    public ReceiptFooter getFooter() {
        return footer;
    }

    private ReceiptFooter footer;

    public TopBottom getTopBottom() {
        return topBottom;
    }

    /**
     * The key contains '&', so it needs an explicit mapping.
     */
    @SerializedName("top&bottom")
    private TopBottom topBottom;

    private String seat;

    private String split;

    private ReceiptPayments[] payment;

    public String getSeat() {
        return seat;
    }

    public String getSplit() {
        return split;
    }

    public ReceiptPayments[] getPayment() {
        return payment;
    }

    /**
     * The room charge is a String with a setter, so it can be set or overwritten after the receipt
     * is parsed.
     */
    public void setRoom_charge(String room_charge) {
        this.room_charge = room_charge;
    }

    public String getRoom_charge() {
        return room_charge;
    }

    private String room_charge;

}
