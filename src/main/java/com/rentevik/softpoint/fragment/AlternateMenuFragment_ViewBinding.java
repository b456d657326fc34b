/*
 * Looks up three required views in the fragment's layout when constructed and stores them in the
 * fragment's own fields. Unbind clears those fields again, so the fragment keeps no view
 * references once its view is gone.
 */
package com.rentevik.softpoint.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

/**
 * Binds AlternateMenuFragment's menu list, done button and back layout.
 */
public class AlternateMenuFragment_ViewBinding implements Unbinder {
  private AlternateMenuFragment target;

  public AlternateMenuFragment_ViewBinding(AlternateMenuFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.listMenu = Utils.findRequiredViewAsType(source, R.id.listMenu, "field 'listMenu'", RecyclerView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlternateMenuFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMenu = null;
    target.btnDone = null;
    target.actionLayout = null;
  }
}
