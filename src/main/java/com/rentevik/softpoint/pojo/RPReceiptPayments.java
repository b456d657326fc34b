package com.rentevik.softpoint.pojo;

/**
 * There are no getters or setters, so these fields are only reachable through reflection, as Gson
 * uses.
 */
public class RPReceiptPayments {

    /**
     * This is the payment array within the receipt array
     */

    private String name;
    private String qty;
    private String amount;
}
