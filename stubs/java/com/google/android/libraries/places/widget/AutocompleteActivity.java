/*
 * Rows are rebuilt on each edit from Autocomplete.PLACES, not from the online predictions the real
 * screen fetches.
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for the Google Places SDK's autocomplete screen (its AAR needs a newer AndroidX than this
 * build links): a search field (android.R.id.edit) and the addresses that hold every typed word; a
 * tapped one is returned as "place_id", back returns RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setId(android.R.id.edit);
        search.setHint("Search");
        LinearLayout predictions = new LinearLayout(this);
        predictions.setOrientation(LinearLayout.VERTICAL);
        root.addView(search);
        root.addView(predictions);
        setContentView(root);
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                predictions.removeAllViews();
                String[] words = s.toString().toLowerCase(Locale.US).trim().split("\\s+");
                for (String[] p : Autocomplete.PLACES) {
                    String text = p[1] + " " + p[2] + ", " + p[4] + ", " + p[6] + " " + p[8];
                    // Blank input trims and splits to one empty word, so all starts false and no
                    // row is shown.
                    boolean all = !words[0].isEmpty();
                    for (String w : words) all &= text.toLowerCase(Locale.US).contains(w);
                    if (!all) continue;
                    TextView row = new TextView(AutocompleteActivity.this);
                    row.setText(text);
                    row.setPadding(24, 24, 24, 24);
                    row.setOnClickListener(v -> {
                        setResult(RESULT_OK, new Intent().putExtra("place_id", p[0]));
                        finish();
                    });
                    predictions.addView(row);
                }
            }
        });
    }
}
