/*
 * Holds receipt detail values. The capitalised field names match the JSON keys directly under
 * Gson's default case-sensitive naming.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class RPReceiptDetails {
    public String getServer() {
        return Server;
    }

    public String getTicket() {
        return Ticket;
    }

    public String getDOB() {
        return DOB;
    }

    private String Server;
    private String Table;

    /**
     * The key "Ticket #" has a space and a symbol, so it needs an explicit mapping.
     */
    @SerializedName("Ticket #")
    private String Ticket;

    private String DOB;
}
