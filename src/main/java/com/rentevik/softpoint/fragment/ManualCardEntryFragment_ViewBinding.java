/*
 * Wires the manual card entry screen's amount, card, CVV, expiry and zip fields and its buttons
 * and back layout from the inflated view. The views are assigned straight into the fragment's
 * fields, so those fields must be reachable from this package. Unbind reverses this by nulling
 * each field so the view tree can be freed, and it may run only once per binding.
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
 * Binds ManualCardEntryFragment's card fields and buttons.
 */
public class ManualCardEntryFragment_ViewBinding implements Unbinder {
  private ManualCardEntryFragment target;

  public ManualCardEntryFragment_ViewBinding(ManualCardEntryFragment target, View source) {
    // target is kept only so unbind can reach the same fragment, and its null value doubles as the
    // already-unbound flag.
    this.target = target;

    // A layout change that drops or retypes one of these ids fails here, at bind time, with the
    // quoted field name, rather than later as a null view.
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edtAmount, "field 'edtAmount'", EditText.class);
    target.edtCreditCard = Utils.findRequiredViewAsType(source, R.id.edtCreditCard, "field 'edtCreditCard'", EditText.class);
    target.edtCVV = Utils.findRequiredViewAsType(source, R.id.edtCVV, "field 'edtCVV'", EditText.class);
    target.edtExpirationDate = Utils.findRequiredViewAsType(source, R.id.edtExpirationDate, "field 'edtExpirationDate'", EditText.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edtZipCode, "field 'edtZipCode'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManualCardEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw.
    this.target = null;

    target.edtAmount = null;
    target.edtCreditCard = null;
    target.edtCVV = null;
    target.edtExpirationDate = null;
    target.edtZipCode = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.actionLayout = null;
  }
}
