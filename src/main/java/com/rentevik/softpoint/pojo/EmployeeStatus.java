/*
 * Carries an employee's id, name and cashier and server flags, the flags mapped by Gson from
 * pos_cashier and pos_server.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

public class EmployeeStatus {
    public String id;
    public String name;
    @SerializedName("pos_cashier")
    public String isCashier;
    @SerializedName("pos_server")
    public String isServer;
}
