package com.google.android.libraries.places.api.model;

/**
 * Stand-in for the Google Places SDK's Place (its AAR needs a newer AndroidX than this build links):
 * the stand-in autocomplete never returns one.
 */
public abstract class Place {

    public enum Field { ID, NAME, LAT_LNG, ADDRESS_COMPONENTS, ADDRESS }

    public abstract String getId();

    public abstract String getName();

    public abstract AddressComponents getAddressComponents();
}
