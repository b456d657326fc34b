/*
 * Drives a digit pad that edits one EditText. Each click maps the key's view id to a digit or a
 * backspace and applies it to a private buffer that mirrors the field. It then writes the whole
 * buffer back and moves the cursor to the end. setDisplay must run before the first click, since
 * every click writes to display.
 */
package com.rentevik.softpoint.listener;

import android.view.View;
import android.widget.EditText;

import com.rentevik.softpoint.R;

public class CustomNumPadListener implements View.OnClickListener {

    private StringBuilder builder = new StringBuilder();
    private EditText display;

    /**
     * Empties only the buffer; the field keeps its text until the next click rewrites it.
     */
    public void clearBuilder() {
        builder.setLength(0);
    }

    public void setDisplay(EditText display) {
        this.display = display;
        this.builder.setLength(0);
        // Seeds the buffer from the field, so "12" followed by key 3 gives "123".
        this.builder.append(this.display.getText());
        this.display.setSelection(this.display.getText().length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        onT9KeyClicked(id);
    }

    private void onT9KeyClicked(int id) {
        switch (id) {
            case R.id.anti_theft_t9_key_backspace:
            case R.id.back_space:
                // Backspace on an empty buffer does nothing.
                if (builder.length() > 0)
                    builder.deleteCharAt(builder.length() - 1);
                break;
            case R.id.anti_theft_t9_key_1:
                builder.append(1);
                break;
            case R.id.anti_theft_t9_key_2:
                builder.append(2);
                break;
            case R.id.anti_theft_t9_key_3:
                builder.append(3);
                break;
            case R.id.anti_theft_t9_key_4:
                builder.append(4);
                break;
            case R.id.anti_theft_t9_key_5:
                builder.append(5);
                break;
            case R.id.anti_theft_t9_key_6:
                builder.append(6);
                break;
            case R.id.anti_theft_t9_key_7:
                builder.append(7);
                break;
            case R.id.anti_theft_t9_key_8:
                builder.append(8);
                break;
            case R.id.anti_theft_t9_key_9:
                builder.append(9);
                break;
            case R.id.anti_theft_t9_key_0:
                builder.append(0);
                break;
        }
        // Runs for every id, including unknown ones, which leave the text unchanged but still move
        // the cursor.
        display.setText(builder);
        display.setSelection(display.getText().length());
    }

}
