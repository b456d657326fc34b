/*
 * Enables or greys out the seven preparation buttons of the modifier panel when a message arrives.
 * The handler holds the outer click listener and the seven buttons. For code 0 it matches the
 * message's modifier by id against the activity's displayed modifier list, copies two values onto
 * the message's object, and then sets each button from its own flag. Code 1 greys all seven
 * buttons, and any other code changes nothing. Every change runs on the thread of the looper the
 * handler was created on.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageButton;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;

/**
 * Handler that sets up the seven preparation buttons. Code 0 enables each one from the chosen
 * modifier's flags, and code 1 disables them all.
 */
class ModifierPrepButtonsHandler extends Handler {

    /**
     * Outer click listener. Its adapter's activity supplies the displayed modifier list and the
     * resources for the grey colour.
     */
    final ModifierDialogClickListener this$2;

    /**
     * The seven buttons are fixed at construction, and each is driven by one prep flag: add,
     * alergy, side, only, less, extra and remove.
     */
    final ImageButton val$btnModAdd;

    final ImageButton val$btnModAllergic;

    final ImageButton val$btnModExtra;

    final ImageButton val$btnModLess;

    final ImageButton val$btnModOnly;

    final ImageButton val$btnModRemove;

    final ImageButton val$btnModSide;

    /**
     * Parameters arrive in the order add, allergic, side, only, less, extra, remove, which differs
     * from the field order. Callers must pass the buttons in this parameter order, or a button
     * would follow another button's flag.
     */
    ModifierPrepButtonsHandler(final ModifierDialogClickListener this$2, final ImageButton val$btnModAdd, final ImageButton val$btnModAllergic, final ImageButton val$btnModSide, final ImageButton val$btnModOnly, final ImageButton val$btnModLess, final ImageButton val$btnModExtra, final ImageButton val$btnModRemove)
    {
        super();
        this.this$2 = this$2;
        this.val$btnModAdd = val$btnModAdd;
        this.val$btnModAllergic = val$btnModAllergic;
        this.val$btnModSide = val$btnModSide;
        this.val$btnModOnly = val$btnModOnly;
        this.val$btnModLess = val$btnModLess;
        this.val$btnModExtra = val$btnModExtra;
        this.val$btnModRemove = val$btnModRemove;
    }

    /**
     * Only codes 0 and 1 do anything, and message.obj is read only for code 0.
     */
    public void handleMessage(Message message) {
        if (message.what == 0) {
            // For code 0, message.obj must be a ModifierDetailPojo whose id is not null.
            ModifierDetailPojo modifierPojo = null;

            // Looks up the displayed entry with the same id, ignoring case, so that entry's flags
            // decide the buttons. Its original name and extra charge are also copied onto the
            // message object.
            for(ModifierDetailPojo mPojo: this$2.adapter.activity.mDisplayModifierList){
                // A displayed entry with a null id just fails to match, because equalsIgnoreCase
                // returns false for a null argument. For example, the ids "m12" and "M12" match.
                if (((ModifierDetailPojo)message.obj).getId().equalsIgnoreCase(mPojo.getId())) {
                    ((ModifierDetailPojo)message.obj).setOriginal_name(mPojo.getOriginal_name());
                    ((ModifierDetailPojo)message.obj).setPrep_extra_charge(mPojo.getPrep_extra_charge());
                    // The break keeps the first matching entry, so when ids are duplicated the
                    // later entries are never consulted.
                    modifierPojo = mPojo;
                    break;
                }
            }

            // If no displayed modifier has the same id, the message's own object supplies the
            // flags.
            if(modifierPojo == null)
                modifierPojo = (ModifierDetailPojo)message.obj;

            // A button is enabled only when its flag equals "Yes" in any case. A null, empty or
            // other value leaves it disabled, which means greyed, marked selected and not
            // clickable.
            if (TextUtils.isEmpty(modifierPojo.getPrep_add()) || !modifierPojo.getPrep_add().equalsIgnoreCase("Yes"))
            {
                // Reached for a null, empty or non-"Yes" add flag. "Y", "true" and " Yes" with a
                // leading space all land here, while "YES" does not.
                val$btnModAdd.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                // Setting a plain colour replaces the background drawable, so the selector no
                // longer reacts to presses or selection until the enabled branch puts it back.
                val$btnModAdd.setSelected(true);
                val$btnModAdd.setEnabled(false);
            } else
            {
                // Enabling puts back the selector drawable and clears the selected state, so the
                // greyed look from an earlier modifier does not carry over.
                val$btnModAdd.setEnabled(true);
                val$btnModAdd.setBackgroundResource(R.drawable.btn_mod_selector);
                val$btnModAdd.setSelected(false);
            }
            // The allergic flag is read through getPrep_alergy, spelled as it stands.
            if (TextUtils.isEmpty(modifierPojo.getPrep_alergy()) || !modifierPojo.getPrep_alergy().equalsIgnoreCase("Yes"))
            {
                val$btnModAllergic.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                val$btnModAllergic.setSelected(true);
                val$btnModAllergic.setEnabled(false);
            } else
            {
                val$btnModAllergic.setEnabled(true);
                // The allergic button has its own selector drawable, while the other six share
                // one.
                val$btnModAllergic.setBackgroundResource(R.drawable.btn_allergic_selector);
                val$btnModAllergic.setSelected(false);
            }
            // Side, only, less, extra and remove repeat the same three-step rule, each with its
            // own flag. A change to the greyed or enabled look must be made in all seven branches
            // and in code 1.
            if (TextUtils.isEmpty(modifierPojo.getPrep_side()) || !modifierPojo.getPrep_side().equalsIgnoreCase("Yes"))
            {
                val$btnModSide.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                val$btnModSide.setSelected(true);
                val$btnModSide.setEnabled(false);
            } else
            {
                val$btnModSide.setEnabled(true);
                val$btnModSide.setBackgroundResource(R.drawable.btn_mod_selector);
                val$btnModSide.setSelected(false);
            }
            if (TextUtils.isEmpty(modifierPojo.getPrep_only()) || !modifierPojo.getPrep_only().equalsIgnoreCase("Yes"))
            {
                val$btnModOnly.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                val$btnModOnly.setSelected(true);
                val$btnModOnly.setEnabled(false);
            } else
            {
                val$btnModOnly.setEnabled(true);
                val$btnModOnly.setBackgroundResource(R.drawable.btn_mod_selector);
                val$btnModOnly.setSelected(false);
            }
            if (TextUtils.isEmpty(modifierPojo.getPrep_less()) || !modifierPojo.getPrep_less().equalsIgnoreCase("Yes"))
            {
                val$btnModLess.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                val$btnModLess.setSelected(true);
                val$btnModLess.setEnabled(false);
            } else
            {
                val$btnModLess.setEnabled(true);
                val$btnModLess.setBackgroundResource(R.drawable.btn_mod_selector);
                val$btnModLess.setSelected(false);
            }
            if (TextUtils.isEmpty(modifierPojo.getPrep_extra()) || !modifierPojo.getPrep_extra().equalsIgnoreCase("Yes"))
            {
                val$btnModExtra.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                val$btnModExtra.setSelected(true);
                val$btnModExtra.setEnabled(false);
            } else
            {
                val$btnModExtra.setEnabled(true);
                val$btnModExtra.setBackgroundResource(R.drawable.btn_mod_selector);
                val$btnModExtra.setSelected(false);
            }
            if (TextUtils.isEmpty(modifierPojo.getPrep_remove()) || !modifierPojo.getPrep_remove().equalsIgnoreCase("Yes"))
            {
                val$btnModRemove.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
                val$btnModRemove.setSelected(true);
                val$btnModRemove.setEnabled(false);
            } else
            {
                val$btnModRemove.setEnabled(true);
                val$btnModRemove.setBackgroundResource(R.drawable.btn_mod_selector);
                val$btnModRemove.setSelected(false);
            }
        } else
        if (message.what == 1)
        {
            // Code 1 ignores message.obj and gives all seven buttons the same grey, selected,
            // disabled state as a missing flag.
            val$btnModAdd.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModAdd.setSelected(true);
            val$btnModAdd.setEnabled(false);
            val$btnModAllergic.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModAllergic.setSelected(true);
            val$btnModAllergic.setEnabled(false);
            val$btnModSide.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModSide.setSelected(true);
            val$btnModSide.setEnabled(false);
            val$btnModOnly.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModOnly.setSelected(true);
            val$btnModOnly.setEnabled(false);
            val$btnModLess.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModLess.setSelected(true);
            val$btnModLess.setEnabled(false);
            val$btnModExtra.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModExtra.setSelected(true);
            val$btnModExtra.setEnabled(false);
            val$btnModRemove.setBackgroundColor(this$2.adapter.activity.getResources().getColor(R.color.gray_pressed));
            val$btnModRemove.setSelected(true);
            val$btnModRemove.setEnabled(false);
        }
    }
}
