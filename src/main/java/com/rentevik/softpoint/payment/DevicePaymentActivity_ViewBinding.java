/*
 * Binds a payment activity's processing layout, thank-you layout, proceed button and a text view,
 * either from a given view or from the activity's own window. The fields are assigned directly on
 * the activity and cleared in unbind, which may run only once per binding.
 */
package com.rentevik.softpoint.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

/**
 * Binds the processing and thank-you views that every device payment screen's layout holds.
 */
public class DevicePaymentActivity_ViewBinding implements Unbinder {
  private DevicePaymentActivity target;

  public DevicePaymentActivity_ViewBinding(DevicePaymentActivity target) {
    // This form binds against the window's decor view, so the activity's content must be set
    // before it is called or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DevicePaymentActivity_ViewBinding(DevicePaymentActivity target, View source) {
    this.target = target;

    target.layoutProcessing = Utils.findRequiredViewAsType(source, R.id.layoutProcessing, "field 'layoutProcessing'", LinearLayout.class);
    target.layoutThanks = Utils.findRequiredViewAsType(source, R.id.layoutThanks, "field 'layoutThanks'", RelativeLayout.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btnProceed, "field 'btnProceed'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared after this.target is nulled.
    DevicePaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProcessing = null;
    target.layoutThanks = null;
    target.btnProceed = null;
    target.textView = null;
  }
}
