package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Google Places SDK's AddressComponent (its AAR needs a newer AndroidX than this
 * build links): one part of a place's address.
 */
public class AddressComponent {

    private final String name;

    AddressComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
