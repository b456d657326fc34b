package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Google Places SDK's autocomplete screen (its AAR needs a newer AndroidX than this
 * build links): finishes at once with RESULT_CANCELED, no place picked.
 */
public class AutocompleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
