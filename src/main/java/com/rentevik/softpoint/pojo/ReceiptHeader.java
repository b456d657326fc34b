/*
 * Flat receipt header whose values are all Strings, named in snake_case to match the JSON keys
 * exactly. There are no setters, so values come only from deserialization, and any key the JSON
 * lacks leaves its field null.
 */
package com.rentevik.softpoint.pojo;

public class ReceiptHeader {

    private String daily_account_number;
    private String server_first_name;
    private String table_name;
    private String covers;
    /**
     * The date and time are stored as raw text; nothing here parses or checks their format.
     */
    private String order_date;
    private String order_time;
    private String type_of_order;
    private String client_order_id;
    private String check_number;
    private String current_time;
    private String client_order_Print;
    private String client_order_Reprint;
    private String client_name;
    private String client_phone;
    private String client_address;
    private String client_city;
    private String client_state;
    private String client_zip;
    /**
     * The upper-case GC_ prefix has to match the JSON key's case exactly, because Gson's default
     * field matching is case-sensitive.
     */
    private String GC_balance;
    private String GC_payment_code;
    private String GC_Issued_reason;
    private String equally_covers;
    private String order_id;

    /**
     * Each getter below returns its field unchanged, with no trimming, default value or null
     * handling.
     */
    public String getCheck_number() {
        return check_number;
    }

    public String getDaily_account_number() {
        return daily_account_number;
    }

    public String getServer_first_name() {
        return server_first_name;
    }

    public String getTable_name() {
        return table_name;
    }

    public String getCovers() {
        return covers;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getType_of_order() {
        return type_of_order;
    }

    public String getClient_order_id() {
        return client_order_id;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getClient_order_Print() {
        return client_order_Print;
    }

    public String getClient_order_Reprint() {
        return client_order_Reprint;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public String getClient_address() {
        return client_address;
    }

    public String getClient_city() {
        return client_city;
    }

    public String getClient_state() {
        return client_state;
    }

    public String getClient_zip() {
        return client_zip;
    }

    /**
     * The getter is spelled Gc, but it returns GC_balance; changing the field name would need this
     * getter updated as well.
     */
    public String getGc_balance() {
        return GC_balance;
    }

    public String getGC_payment_code() {
        return GC_payment_code;
    }

    public String getGC_Issued_reason() {
        return GC_Issued_reason;
    }
}
