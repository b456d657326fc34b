package com.google.android.libraries.places.api.model;

import java.util.List;

/**
 * Stand-in for the Google Places SDK's AddressComponents (its AAR needs a newer AndroidX than this
 * build links): the parts of a place's address.
 */
public class AddressComponents {

    private final List<AddressComponent> list;

    AddressComponents(List<AddressComponent> list) {
        this.list = list;
    }

    public List<AddressComponent> asList() {
        return list;
    }
}
