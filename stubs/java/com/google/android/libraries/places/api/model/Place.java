package com.google.android.libraries.places.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Places SDK's Place (its AAR needs a newer AndroidX than this build links):
 * a picked address, its parts in the service's order (number, street, neighborhood, city, county,
 * state, country, zip).
 */
public class Place {

    public enum Field { ID, NAME, LAT_LNG, ADDRESS_COMPONENTS, ADDRESS }

    private final String id;
    private final String[] parts;

    public Place(String id, String[] parts) {
        this.id = id;
        this.parts = parts;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return parts[0] + " " + parts[1];
    }

    public AddressComponents getAddressComponents() {
        List<AddressComponent> list = new ArrayList<>();
        for (String part : parts) list.add(new AddressComponent(part));
        return new AddressComponents(list);
    }
}
