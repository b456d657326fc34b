/*
 * Cashier record for Gson: pos_cashier and pos_server fill isCashier and isServer, while id and
 * name map by field name.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class Cashier {
    public String id;
    public String name;
    @SerializedName("pos_cashier")
    public String isCashier;
    @SerializedName("pos_server")
    public String isServer;

    public Cashier() {
        super();
    }

}
