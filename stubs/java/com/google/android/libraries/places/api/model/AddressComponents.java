package com.google.android.libraries.places.api.model;

import java.util.List;

/**
 * Stand-in for the Google Places SDK's AddressComponents (its AAR needs a newer AndroidX than this
 * build links): the parts of a place's address.
 */
public abstract class AddressComponents {
    public abstract List<AddressComponent> asList();
}
