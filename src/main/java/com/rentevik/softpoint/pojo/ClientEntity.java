/*
 * Holds a client id and name as strings, exposed through getters only.
 */
package com.rentevik.softpoint.pojo;

public class ClientEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
