/*
 * Updates the modifier panel's title and, on request, moves the selection to the next modifier
 * group by simulating a tap on that group's row. Codes 0 and 2 switch the title between the
 * substitute and modifiers strings, and code 2 also deselects the substitute button. Code 3 scans
 * the activity's displayed group list for the selected entry.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentevik.softpoint.R;

/**
 * Handler that drives the modifier panel title and steps through modifier groups. It handles
 * message codes 0, 2 and 3 and ignores any other code.
 */
class ModifierTitleNextGroupHandler extends Handler {

    final ModifierDialogClickListener this$2;

    final ImageButton val$btnModSub;

    final
    LinearLayoutManager val$groupLayoutManager;

    final TextView val$txtTitle;

    ModifierTitleNextGroupHandler(final ModifierDialogClickListener this$2, final TextView val$txtTitle, final ImageButton val$btnModSub, final LinearLayoutManager val$groupLayoutManager)
    {
        super();
        this.this$2 = this$2;
        this.val$txtTitle = val$txtTitle;
        this.val$btnModSub = val$btnModSub;
        this.val$groupLayoutManager = val$groupLayoutManager;
    }

    public void handleMessage(Message message) {
        // message.what is copied into j, which code 3 then reuses as the index of the selected
        // group.
        int j = message.what;
        // Code 3 moves to the group after the selected one by clicking the first child of that
        // group's row.
        if (j == 3) {
            j = 0;
            for(;j < this$2.adapter.activity.mDisplayModifierGroupList.size();j++)
            {
                if (this$2.adapter.activity.mDisplayModifierGroupList.get(j).isSelectedItem()) {
                    break;
                }
            }
            // No selected group: start from the first one
            if (j >= this$2.adapter.activity.mDisplayModifierGroupList.size()) {
                j = 0;
            }
            // On the last group there is no next row, so nothing is clicked. With 4 groups and
            // index 3 selected, the test 3 < 3 fails.
            if (j < this$2.adapter.activity.mDisplayModifierGroupList.size() - 1) {
                // findViewByPosition returns null when the next row is not laid out, for example
                // when it is scrolled off screen, so in that case the move does nothing.
                LinearLayout linearLayout = (LinearLayout) val$groupLayoutManager.findViewByPosition(j + 1);
                if (linearLayout != null) {
                    // performClick runs the first child's click listener as if the user had tapped
                    // it.
                    linearLayout.getChildAt(0).performClick();
                }
            }
            return;
        }
        switch (j)
        {

            default:
                return;

            case 0:
                val$txtTitle.setText(this$2.adapter.activity.getString(R.string.title_substitute));
                return;

            // Code 2 clears the substitute button's selected state and puts back the modifiers
            // title.
            case 2:
                val$btnModSub.setSelected(false);
                val$txtTitle.setText(this$2.adapter.activity.getString(R.string.msg_modifers));
                break;
        }
    }
}
