/*
 * Uses ButterKnife to bind SplashActivity's views. The constructor looks each view up by id under
 * a root view, stores it in the activity's field, and routes clicks on the POS, register and
 * submit buttons to onClick. unbind must run at most once after binding, and clears those fields
 * and this object's view references.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view, and the same holds for the
   * two fields below.
   */
  private View circlePOSView;

  private View circleRegisterView;

  private View submitBtnView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout mismatch shows at bind time rather than as a null later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvCopyright = Utils.findRequiredViewAsType(source, R.id.copyrightText, "field 'mTvCopyright'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.pinPad_date, "field 'txtDate'", TextView.class);
    target.editLocationId = Utils.findRequiredViewAsType(source, R.id.editLocationId, "field 'editLocationId'", EditText.class);
    target.editEmployeeId = Utils.findRequiredViewAsType(source, R.id.editEmployeeId, "field 'editEmployeeId'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPOSPoint, "field 'circlePOS' and method 'onClick'");
    target.circlePOS = Utils.castView(view, R.id.btnPOSPoint, "field 'circlePOS'", Button.class);
    circlePOSView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so one tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegisterPoint, "field 'circleRegister' and method 'onClick'");
    target.circleRegister = Utils.castView(view, R.id.btnRegisterPoint, "field 'circleRegister'", Button.class);
    circleRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_language, "field 'languageSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTvCopyright = null;
    target.textTime = null;
    target.txtDate = null;
    target.editLocationId = null;
    target.editEmployeeId = null;
    target.editPassword = null;
    target.circlePOS = null;
    target.circleRegister = null;
    target.submitBtn = null;
    target.languageSpinner = null;

    // Listeners are removed before the views are dropped, because each anonymous listener holds
    // the activity through target.
    circlePOSView.setOnClickListener(null);
    circlePOSView = null;
    circleRegisterView.setOnClickListener(null);
    circleRegisterView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
