/*
 * Pairs a report's display name with its api string, both read-only.
 */
package com.rentevik.softpoint.pojo;

public class Report {

    private String name;
    private String api;

    public String getName() {
        return name;
    }

    public String getApi() {
        return api;
    }
}
