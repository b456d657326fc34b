/*
 * Uses ButterKnife to bind TipActivity's views. The constructor finds each view by id under a root
 * view and assigns it to the activity's field. Clicks on the back area, the four percentage
 * options, no-tip, custom-tip and proceed-payment are sent to the activity's onViewClicked. Those
 * eight clickable views are also held here so unbind can strip their listeners. Call unbind
 * exactly once after binding, and it nulls the activity's view fields along with this object's
 * references.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class TipActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null marks the binding as already
   * released.
   */
  private TipActivity target;

  /**
   * Each of these eight view fields exists only so unbind can remove the listener the constructor
   * set, and none is read anywhere else in this class.
   */
  private View customBackView;

  private View btnFifteenPercentView;

  private View btnEighteenPercentView;

  private View btnTwentyPercentView;

  private View btnThirtyPercentView;

  private View btnNoTipView;

  private View btnCustomTipView;

  private View btnProceedpaymentView;

  /**
   * Binds to the window's decor view, so the activity's layout must be in place first.
   */
  public TipActivity_ViewBinding(TipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing or has the wrong view type throws IllegalStateException with the field
   * name, so a mismatched layout fails here.
   */
  public TipActivity_ViewBinding(final TipActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'customBack' and method 'onViewClicked'");
    // The back area is cast to LinearLayout, so the layout must declare action_layout as one or
    // this step throws.
    target.customBack = Utils.castView(view, R.id.action_layout, "field 'customBack'", LinearLayout.class);
    customBackView = view;
    // Every clickable view gets its own debouncing listener, and each passes the clicked view to
    // the same onViewClicked so it can see which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip amount field gets no click handler, so unbind only clears its field.
    target.editTipAmount = Utils.findRequiredViewAsType(source, R.id.editTipAmount, "field 'editTipAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnFifteenPercent, "field 'btnFifteenPercent' and method 'onViewClicked'");
    // The percentage options are RelativeLayouts rather than buttons, so any layout change to
    // these ids must keep that type.
    target.btnFifteenPercent = Utils.castView(view, R.id.btnFifteenPercent, "field 'btnFifteenPercent'", RelativeLayout.class);
    btnFifteenPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEighteenPercent, "field 'btnEighteenPercent' and method 'onViewClicked'");
    target.btnEighteenPercent = Utils.castView(view, R.id.btnEighteenPercent, "field 'btnEighteenPercent'", RelativeLayout.class);
    btnEighteenPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwentyPercent, "field 'btnTwentyPercent' and method 'onViewClicked'");
    target.btnTwentyPercent = Utils.castView(view, R.id.btnTwentyPercent, "field 'btnTwentyPercent'", RelativeLayout.class);
    btnTwentyPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnThirtyPercent, "field 'btnThirtyPercent' and method 'onViewClicked'");
    target.btnThirtyPercent = Utils.castView(view, R.id.btnThirtyPercent, "field 'btnThirtyPercent'", RelativeLayout.class);
    btnThirtyPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoTip, "field 'btnNoTip' and method 'onViewClicked'");
    target.btnNoTip = Utils.castView(view, R.id.btnNoTip, "field 'btnNoTip'", RelativeLayout.class);
    btnNoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCustomTip, "field 'btnCustomTip' and method 'onViewClicked'");
    target.btnCustomTip = Utils.castView(view, R.id.btnCustomTip, "field 'btnCustomTip'", RelativeLayout.class);
    btnCustomTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.proceedPayment, "field 'btnProceedpayment' and method 'onViewClicked'");
    // Proceed payment is the only click target cast to Button here.
    target.btnProceedpayment = Utils.castView(view, R.id.proceedPayment, "field 'btnProceedpayment'", Button.class);
    btnProceedpaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The info, bill and four per-percentage amount labels are display-only and get no listener.
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.txtBillAmount = Utils.findRequiredViewAsType(source, R.id.billAmount, "field 'txtBillAmount'", TextView.class);
    target.txtFifteenAmount = Utils.findRequiredViewAsType(source, R.id.fifteenProAmount, "field 'txtFifteenAmount'", TextView.class);
    target.txtEighteenAmount = Utils.findRequiredViewAsType(source, R.id.eighteenProAmount, "field 'txtEighteenAmount'", TextView.class);
    target.txtTwentyAmount = Utils.findRequiredViewAsType(source, R.id.twentyProAmount, "field 'txtTwentyAmount'", TextView.class);
    target.txtThirtyAmount = Utils.findRequiredViewAsType(source, R.id.thirtyProAmount, "field 'txtThirtyAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    TipActivity target = this.target;
    // Throws on a second call because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // lives on.
    target.toolbar = null;
    target.customBack = null;
    target.editTipAmount = null;
    target.btnFifteenPercent = null;
    target.btnEighteenPercent = null;
    target.btnTwentyPercent = null;
    target.btnThirtyPercent = null;
    target.btnNoTip = null;
    target.btnCustomTip = null;
    target.btnProceedpayment = null;
    target.txtInfo = null;
    target.txtBillAmount = null;
    target.txtFifteenAmount = null;
    target.txtEighteenAmount = null;
    target.txtTwentyAmount = null;
    target.txtThirtyAmount = null;

    // Each stored view loses its listener before its reference is dropped, breaking the
    // view-to-listener-to-activity chain the constructor made.
    customBackView.setOnClickListener(null);
    customBackView = null;
    btnFifteenPercentView.setOnClickListener(null);
    btnFifteenPercentView = null;
    btnEighteenPercentView.setOnClickListener(null);
    btnEighteenPercentView = null;
    btnTwentyPercentView.setOnClickListener(null);
    btnTwentyPercentView = null;
    btnThirtyPercentView.setOnClickListener(null);
    btnThirtyPercentView = null;
    btnNoTipView.setOnClickListener(null);
    btnNoTipView = null;
    btnCustomTipView.setOnClickListener(null);
    btnCustomTipView = null;
    btnProceedpaymentView.setOnClickListener(null);
    btnProceedpaymentView = null;
  }
}
