package com.rentevik.softpoint.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

/**
 * A TableLayout whose buttons, in its rows, act as one radio group: a tap checks that button
 * (shown as selected) and unchecks the one checked before.
 */
public class ToggleButtonGroupTableLayout extends TableLayout {

    /**
     * The one checked button, or null. Set only by a tap and cleared only by removeAllViews.
     */
    private Button checkedButton;

    public ToggleButtonGroupTableLayout(Context context) {
        super(context);
    }

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes every button now in the rows checkable; onChecked runs after each tap.
     */
    public void bindClickEvent(Runnable onChecked) {
        // Binds only the buttons present now, one level down in each row. Call again after adding
        // rows or buttons.
        for (int r = 0; r < getChildCount(); r++) {
            View row = getChildAt(r);
            if (!(row instanceof ViewGroup)) continue;
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View child = ((ViewGroup) row).getChildAt(i);
                if (child instanceof Button) {
                    child.setOnClickListener(v -> {
                        // The previous button is unselected first. Tapping the checked button
                        // again keeps it checked and still runs onChecked.
                        if (checkedButton != null) checkedButton.setSelected(false);
                        checkedButton = (Button) v;
                        checkedButton.setSelected(true);
                        onChecked.run();
                    });
                }
            }
        }
    }

    /**
     * Removing the buttons also drops the check.
     */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Without this, the id of a removed button would still be reported as checked.
        checkedButton = null;
    }

    /**
     * The id of the checked button, or -1 when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return checkedButton == null ? -1 : checkedButton.getId();
    }
}
