/*
 * Attaches the Text2Pay fragment's back layout, send button and phone field from its inflated
 * view, and detaches them again on unbind. Construction and unbind pair one to one, and unbind
 * throws once the bindings are cleared.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

/**
 * Binds Text2PayFragment's phone field, send button and back layout.
 */
public class Text2PayFragment_ViewBinding implements Unbinder {
  private Text2PayFragment target;

  public Text2PayFragment_ViewBinding(Text2PayFragment target, View source) {
    this.target = target;

    // The lookups are independent of each other, and any missing id throws and aborts the whole
    // binding.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    Text2PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionLayout = null;
    target.btnSend = null;
    target.edtPhoneNumber = null;
  }
}
