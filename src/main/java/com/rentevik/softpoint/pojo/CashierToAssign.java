/*
 * Cashier entry that Gson fills from the annotated JSON keys, with every value kept as a raw
 * string.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class CashierToAssign {
    @SerializedName("id")
    public String id;
    @SerializedName("emp_id")
    public String emp_id;
    @SerializedName("complete_name")
    public String complete_name;
    @SerializedName("cash_amount")
    public String cash_amount;
    @SerializedName("position")
    public String position;
    @SerializedName("location_cash_bank_id")
    public String location_cash_bank_id;


    /**
     * Sets only the name; every other field stays null.
     */
    public CashierToAssign(String complete_name) {
        this.complete_name = complete_name;
    }


    /**
     * Returns the name, so any view that renders items through toString shows the cashier's name.
     */
    @Override
    public String toString() {
        return complete_name;
    }
}
