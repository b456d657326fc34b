/*
 * Holds three suggested gratuity amounts, as text, keyed by percentage.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class ReceiptSuggestedGratuity {

    /**
     * Gson reads the keys "15%", "18%" and "20%" into these fields, because those keys are not
     * legal Java names.
     */
    @SerializedName("15%")
    private String fifteen;
    @SerializedName("18%")
    private String eighteen;
    @SerializedName("20%")
    private String twenty;

    public String getFifteen() {
        return fifteen;
    }

    public String getEighteen() {
        return eighteen;
    }

    public String getTwenty() {
        return twenty;
    }
}
