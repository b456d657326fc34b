package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Google Places SDK's Autocomplete (its AAR needs a newer AndroidX than this build
 * links): the address search runs over a small local list of addresses instead of the online service.
 */
public class Autocomplete {

    /** id, then the address parts: number, street, neighborhood, city, county, state, country, zip. */
    static final String[][] PLACES = {
            {"pl-1", "4", "Dock Lane", "South End", "Portsmouth", "Rockingham County", "New Hampshire", "United States", "03801"},
            {"pl-2", "88", "Market Street", "Downtown", "Portsmouth", "Rockingham County", "New Hampshire", "United States", "03801"},
            {"pl-3", "15", "Ocean Boulevard", "Rye Beach", "Rye", "Rockingham County", "New Hampshire", "United States", "03870"},
            {"pl-4", "301", "Central Avenue", "Downtown", "Dover", "Strafford County", "New Hampshire", "United States", "03820"},
            {"pl-5", "250", "Elm Street", "Downtown", "Manchester", "Hillsborough County", "New Hampshire", "United States", "03101"},
    };

    /** The place picked in the autocomplete screen, or null. */
    public static Place getPlaceFromIntent(Intent intent) {
        String id = intent == null ? null : intent.getStringExtra("place_id");
        for (String[] p : PLACES) {
            if (p[0].equals(id)) return new Place(p[0], java.util.Arrays.copyOfRange(p, 1, p.length));
        }
        return null;
    }

    public static class IntentBuilder {

        /**
         * Mode and fields are ignored here; in the Places SDK they set the screen style and
         * returned fields.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
