/*
 * Reconfigures the four size checkboxes in the menu activity from a message code, where msg.what 0
 * shows one box, 1 shows two and 2 shows four. The handler reaches every view and flag through
 * parent.itemAdapter.menuActivity. Before any case runs, it makes the size layout visible and sets
 * sizeChanged to true. Any other code leaves the boxes as they were, apart from those two steps
 * and the removal of the listeners.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rentevik.softpoint.R;

class CheckBoxLayoutHandler extends Handler {
  /**
   * Dialog listener whose item adapter leads to the activity that owns checkBox1 to checkBox4,
   * their change listeners and layoutSize.
   */
  final ModifierDialogClickListener parent;

  CheckBoxLayoutHandler(final ModifierDialogClickListener parent) {
    this.parent = parent;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);

    parent.itemAdapter.menuActivity.layoutSize.setVisibility(View.VISIBLE);
    parent.itemAdapter.menuActivity.sizeChanged = true;
    // All four listeners are detached before any setChecked call, so the checked states set below
    // do not fire check1ChangeListener to check4ChangeListener.
    parent.itemAdapter.menuActivity.checkBox1.setOnCheckedChangeListener(null);
    parent.itemAdapter.menuActivity.checkBox2.setOnCheckedChangeListener(null);
    parent.itemAdapter.menuActivity.checkBox3.setOnCheckedChangeListener(null);
    parent.itemAdapter.menuActivity.checkBox4.setOnCheckedChangeListener(null);

    switch (msg.what) {
    // One box is shown checked, with the plain check drawable and an empty tag. No listener is
    // reattached, so toggling it runs no change listener.
    case 0://size_only
      parent.itemAdapter.menuActivity.checkBox1.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox1.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox1.setButtonDrawable(R.drawable.circle_check);
      parent.itemAdapter.menuActivity.checkBox1.setTag("");
      parent.itemAdapter.menuActivity.checkBox2.setVisibility(View.GONE);
      parent.itemAdapter.menuActivity.checkBox3.setVisibility(View.GONE);
      parent.itemAdapter.menuActivity.checkBox4.setVisibility(View.GONE);
      break;
    // Two boxes are shown, with left and right half drawables tagged "H1" and "H2", both checked.
    // Boxes 3 and 4 are hidden.
    case 1://size_half
      parent.itemAdapter.menuActivity.checkBox1.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox1.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox1.setButtonDrawable(R.drawable.circle_left_half_selector);
      parent.itemAdapter.menuActivity.checkBox1.setTag("H1");
      parent.itemAdapter.menuActivity.checkBox2.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox2.setButtonDrawable(R.drawable.circle_right_half_selector);
      parent.itemAdapter.menuActivity.checkBox2.setTag("H2");
      parent.itemAdapter.menuActivity.checkBox2.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox3.setVisibility(View.GONE);
      parent.itemAdapter.menuActivity.checkBox4.setVisibility(View.GONE);
      // The listeners are attached only after both boxes have been checked, so they react only to
      // the user's later taps.
      parent.itemAdapter.menuActivity.checkBox1.setOnCheckedChangeListener(parent.itemAdapter.menuActivity.check1ChangeListener);
      parent.itemAdapter.menuActivity.checkBox2.setOnCheckedChangeListener(parent.itemAdapter.menuActivity.check2ChangeListener);
      break;
    // All four boxes are shown with corner drawables, tagged "Q1" to "Q4" and checked. The four
    // listeners are attached last, for the same reason as in the half case.
    case 2://size_quarter
      parent.itemAdapter.menuActivity.checkBox1.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox1.setButtonDrawable(R.drawable.circle_top_left_selector);
      parent.itemAdapter.menuActivity.checkBox1.setTag("Q1");
      parent.itemAdapter.menuActivity.checkBox1.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox2.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox2.setButtonDrawable(R.drawable.circle_top_right_selector);
      parent.itemAdapter.menuActivity.checkBox2.setTag("Q2");
      parent.itemAdapter.menuActivity.checkBox2.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox3.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox3.setButtonDrawable(R.drawable.circle_bottom_left_selector);
      parent.itemAdapter.menuActivity.checkBox3.setTag("Q3");
      parent.itemAdapter.menuActivity.checkBox3.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox4.setVisibility(View.VISIBLE);
      parent.itemAdapter.menuActivity.checkBox4.setButtonDrawable(R.drawable.circle_bottom_right_selector);
      parent.itemAdapter.menuActivity.checkBox4.setTag("Q4");
      parent.itemAdapter.menuActivity.checkBox4.setChecked(true);
      parent.itemAdapter.menuActivity.checkBox1.setOnCheckedChangeListener(parent.itemAdapter.menuActivity.check1ChangeListener);
      parent.itemAdapter.menuActivity.checkBox2.setOnCheckedChangeListener(parent.itemAdapter.menuActivity.check2ChangeListener);
      parent.itemAdapter.menuActivity.checkBox3.setOnCheckedChangeListener(parent.itemAdapter.menuActivity.check3ChangeListener);
      parent.itemAdapter.menuActivity.checkBox4.setOnCheckedChangeListener(parent.itemAdapter.menuActivity.check4ChangeListener);
      break;
    }
  }
}
