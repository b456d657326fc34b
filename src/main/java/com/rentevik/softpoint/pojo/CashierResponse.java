/*
 * Response whose ResponseMessage key carries the cashier list, with ResponseCode kept as a string.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CashierResponse {
    @SerializedName("ResponseMessage")
    public List<CashierToAssign> cashiers;
    @SerializedName("ResponseCode")
    public String responseCode;

}
