package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Google Places SDK's Autocomplete (its AAR needs a newer AndroidX than this build
 * links): the address search is a Google service that is not here, so its activity answers
 * RESULT_CANCELED and no place is ever returned.
 */
public class Autocomplete {

    public static Place getPlaceFromIntent(Intent intent) {
        return null;
    }

    public static class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
