/*
 * Connects SurchargeFragment's annotated fields to views in the inflated layout and sends clicks
 * on the credit, debit and continue views to the fragment's onClick. The constructor does all the
 * lookups at once, and unbind undoes them. A single instance can be unbound once.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class SurchargeFragment_ViewBinding implements Unbinder {
  private SurchargeFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f0900bc;

  private View view7f0900bf;

  private View view7f0900b9;

  /**
   * Each required lookup fails with an exception naming the field and method if the view is
   * missing or of another type, so a layout change shows up on inflation.
   */
  public SurchargeFragment_ViewBinding(final SurchargeFragment target, View source) {
    this.target = target;

    View view;
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCredit, "field 'btnCredit' and method 'onClick'");
    target.btnCredit = Utils.castView(view, R.id.btnCredit, "field 'btnCredit'", RelativeLayout.class);
    view7f0900bc = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDebit, "field 'btnDebit' and method 'onClick'");
    target.btnDebit = Utils.castView(view, R.id.btnDebit, "field 'btnDebit'", RelativeLayout.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCC = Utils.findRequiredViewAsType(source, R.id.txtCC, "field 'txtCC'", TextView.class);
    target.txtDebit = Utils.findRequiredViewAsType(source, R.id.txtDebit, "field 'txtDebit'", TextView.class);
    target.iconCC = Utils.findRequiredViewAsType(source, R.id.iconCC, "field 'iconCC'", ImageView.class);
    target.iconDebit = Utils.findRequiredViewAsType(source, R.id.iconDebit, "field 'iconDebit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btnContinue, "field 'btnDone'", Button.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAmountDue = Utils.findRequiredViewAsType(source, R.id.txtAmountDue, "field 'txtAmountDue'", TextView.class);
    target.txtAmountToPay = Utils.findRequiredViewAsType(source, R.id.txtAmountToPay, "field 'txtAmountToPay'", TextView.class);
    target.txtBackTitle = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'txtBackTitle'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. Fields are nulled and listeners removed so neither
   * the fragment nor the views keep hold of each other.
   */
  @Override
  public void unbind() {
    SurchargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionLayout = null;
    target.btnCredit = null;
    target.btnDebit = null;
    target.txtCC = null;
    target.txtDebit = null;
    target.iconCC = null;
    target.iconDebit = null;
    target.btnDone = null;
    target.txtAmountDue = null;
    target.txtAmountToPay = null;
    target.txtBackTitle = null;

    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
