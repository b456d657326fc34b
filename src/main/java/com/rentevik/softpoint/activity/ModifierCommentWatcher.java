/*
 * Recolours the save button of the comment dialog that opens from the modifier dialog, whenever
 * its text changes. Only onTextChanged does any work.
 */
package com.rentevik.softpoint.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.rentevik.softpoint.R;

/**
 * Text watcher that styles the add button from the modifier field. Non-blank text gives orange
 * with white text, and blank text gives grey with light grey text.
 */
class ModifierCommentWatcher
        implements TextWatcher {

    /**
     * Used only to reach this$2.adapter.activity, which supplies the colour resources.
     */
    final ModifierDialogClickListener this$2;

    /**
     * Only the colours change, never the enabled state, so a grey button still runs its click
     * handler.
     */
    final Button val$addMod;

    final EditText val$mod;

    /**
     * Created after the saved comment is set and the button is greyed, so a restored comment keeps
     * the grey style until the user edits it.
     */
    ModifierCommentWatcher(final ModifierDialogClickListener this$2, final EditText val$mod, final Button val$addMod)
    {
        this.this$2 = this$2;
        this.val$mod = val$mod;
        this.val$addMod = val$addMod;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    /**
     * Reads the field itself instead of the callback arguments. Because of the trim, a field
     * holding only "  " counts as empty and stays grey.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if (val$mod.getText().toString().trim().length() != 0)
        {
            val$addMod.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.orange));
            val$addMod.setTextColor(this$2.adapter.activity.getResources().getColor(R.color.white));
            // Each branch sets both background and text colour, so the button always shows one
            // complete style.
            return;
        } else
        {
            val$addMod.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$addMod.setTextColor(this$2.adapter.activity.getResources().getColor(R.color.light_gray));
            return;
        }
    }
}
