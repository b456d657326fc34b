package com.rentevik.softpoint.common.utilities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Keeps a dollar amount field as "$0.00" while digits are typed: the digits are read as cents,
 * so typing 1, 2, 5 shows $0.01, $0.12, $1.25, and deleting one shifts them back.
 */
public class CurrencyTextWatcher implements TextWatcher {

    private final EditText editText;

    public CurrencyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every non-digit, including "$" and ".", is dropped, so the whole text is read as cents
        // again each time.
        String digits = s.toString().replaceAll("\\D", "");
        // Empty gives $0.00. "125" becomes 1.25, and leading zeros vanish, so "0012" becomes 0.12.
        BigDecimal amount = digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits).movePointLeft(2);
        String text = "$" + String.format(Locale.US, "%.2f", amount);
        // Without this check, setText would trigger the watcher again forever. The listener is
        // also detached while the text is set.
        if (!text.equals(s.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(text);
            // The cursor goes to the end so the next digit becomes the lowest cent.
            editText.setSelection(text.length());
            editText.addTextChangedListener(this);
        }
    }
}
