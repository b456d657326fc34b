package com.rentevik.softpoint.pojo;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Delivery distance and travel time found for an address. Two entries are equal when their
 * address is, so a known address finds its cached distance.
 */
@Getter
@AllArgsConstructor
@EqualsAndHashCode(exclude = {"distance", "travelTime"})
public class DistancePojo {

    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zip;
    // distance and travelTime are left out of equals and hashCode, so a key without them matches a
    // filled entry.
    private String distance;
    private String travelTime;

    // Builds a lookup key from the address alone, with distance and travel time null.
    public DistancePojo(String address1, String address2, String city, String state, String zip) {
        this(address1, address2, city, state, zip, null, null);
    }
}
