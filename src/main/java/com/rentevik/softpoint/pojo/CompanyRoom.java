/*
 * Links a client to an account and room, with name, image and contact details as strings; getters
 * cover account id, name, client id, image and room, and there are no setters.
 */
package com.rentevik.softpoint.pojo;

public class CompanyRoom {
    private String account_id;
    private String name;
    private String client_id;
    private String room;
    private String client_image;
    private String client_phone, client_email;
    private String client_state, client_city, client_last_visit;
    private String no_posting_allowed;

    public String getName() {
        return name;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_image() {
        return client_image;
    }

    public String getRoom() {
        return room;
    }

    public String getAccount_id() {
        return account_id;
    }
}
