/*
 * Sets the dialog title from a message code: what 0 shows title_substitute, 1 shows
 * msg_modifers_sub, and any other value leaves the title unchanged.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.rentevik.softpoint.R;

class TitleHandler extends Handler {
  final ModifierDialogClickListener parent;
  final TextView txtTitle;

  TitleHandler(final ModifierDialogClickListener parent, final TextView txtTitle) {
    this.parent = parent;
    this.txtTitle = txtTitle;
  }

  /**
   * The strings are resolved through the menu activity, reached via parent.itemAdapter.
   */
  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      txtTitle.setText(parent.itemAdapter.menuActivity.getString(R.string.title_substitute));
      break;
    case 1:
      txtTitle.setText(parent.itemAdapter.menuActivity.getString(R.string.msg_modifers_sub));
      break;
    }
  }
}
