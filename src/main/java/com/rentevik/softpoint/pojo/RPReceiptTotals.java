/*
 * Receipt totals kept as strings, which callers must parse before any arithmetic.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class RPReceiptTotals {
    public String getAmount() {
        return Amount;
    }

    public String getTip() {
        return tip;
    }

    public String getTotal() {
        return Total;
    }

    private String Due;

    private String Amount;

    /**
     * The JSON key is "+ Tip", which cannot be a Java identifier.
     */
    @SerializedName("+ Tip")
    private String tip;

    private String Total;

}
