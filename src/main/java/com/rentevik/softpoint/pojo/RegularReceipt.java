/*
 * Wraps a receipt response: Gson reads the nested Receipt object from the "regular_receipt" key,
 * alongside gratuity_calculator and qr_path as plain text.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class RegularReceipt {

    @SerializedName("regular_receipt")
    private Receipt receipt;
    private String gratuity_calculator;
    private String qr_path;

    public Receipt getReceipt() {
        return receipt;
    }

    public String getGratuity_calculator() {
        return gratuity_calculator;
    }

    public String getQr_path() {
        return qr_path;
    }
}
