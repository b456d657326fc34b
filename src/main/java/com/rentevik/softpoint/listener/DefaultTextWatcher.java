/*
 * Lets an implementer override only the TextWatcher callback it needs, while the others stay
 * empty.
 */
package com.rentevik.softpoint.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose methods do nothing unless overridden.
 */
public interface DefaultTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }
}
