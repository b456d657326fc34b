/*
 * Binds the view fields of a TapPointFragment to views found by resource id under a given root
 * view, and later releases them. The constructor looks up each required view, casts it to the
 * field's widget type and assigns it. unbind() clears every one of those fields and the stored
 * target. Each instance is meant to be unbound once: a second call throws.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class TapPointFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(), which uses it to detect a repeated
   * unbind.
   */
  private TapPointFragment target;

  /**
   * Every lookup is required, so a layout under source that lacks any of these ids, or holds a
   * view of another type, fails here instead of leaving a field null.
   */
  public TapPointFragment_ViewBinding(TapPointFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the library's error message when the lookup fails.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.layoutQR = Utils.findRequiredViewAsType(source, R.id.layoutQR, "field 'layoutQR'", LinearLayout.class);
    target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layoutCountDown, "field 'layoutCountDown'", RelativeLayout.class);
    target.layoutThanks = Utils.findRequiredViewAsType(source, R.id.layoutThanks, "field 'layoutThanks'", RelativeLayout.class);
    // The field name is spelled layotTimeOut and the resource id matches it, so renaming one side
    // alone breaks the binding.
    target.layotTimeOut = Utils.findRequiredViewAsType(source, R.id.layotTimeOut, "field 'layotTimeOut'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnTimeOutCancel = Utils.findRequiredViewAsType(source, R.id.btnTimeOutCancel, "field 'btnTimeOutCancel'", Button.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btnProceed, "field 'btnProceed'", Button.class);
    target.txtCounter = Utils.findRequiredViewAsType(source, R.id.txtCounter, "field 'txtCounter'", TextView.class);
    // This is the one field whose name differs from its id: imgStatus is bound to
    // imgPaymentStatus.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgPaymentStatus, "field 'imgStatus'", ImageView.class);
    target.txtPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txtPaymentStatus, "field 'txtPaymentStatus'", TextView.class);
    target.txtThankYou = Utils.findRequiredViewAsType(source, R.id.txtThankYou, "field 'txtThankYou'", TextView.class);
    target.txtPaymentInfo = Utils.findRequiredViewAsType(source, R.id.txtPaymentInfo, "field 'txtPaymentInfo'", TextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", EditText.class);
    target.layoutText2Pay = Utils.findRequiredViewAsType(source, R.id.layoutText2Pay, "field 'layoutText2Pay'", LinearLayout.class);
    target.txtTerminalID = Utils.findRequiredViewAsType(source, R.id.txtTerminalID, "field 'txtTerminalID'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released, so a
    // second call finds null and throws.
    TapPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference means the fragment no longer holds these views once they are no
    // longer in use.
    target.actionLayout = null;
    target.imgQRCode = null;
    target.layoutQR = null;
    target.layoutCountDown = null;
    target.layoutThanks = null;
    target.layotTimeOut = null;
    target.btnCancel = null;
    target.btnTimeOutCancel = null;
    target.btnSend = null;
    target.btnProceed = null;
    target.txtCounter = null;
    target.imgStatus = null;
    target.txtPaymentStatus = null;
    target.txtThankYou = null;
    target.txtPaymentInfo = null;
    target.edtPhoneNumber = null;
    target.layoutText2Pay = null;
    target.txtTerminalID = null;
  }
}
