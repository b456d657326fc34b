/*
 * Finds the drawer layout and its expandable entry list in a drawer activity's view tree and
 * stores them in that activity's fields. The constructor does the binding, and unbind clears the
 * fields again.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

/**
 * Binds the drawer and its entry list, which every drawer screen's layout holds; the screens'
 * own bindings extend this one.
 */
public class SoftPointDrawerActivity_ViewBinding implements Unbinder {
  private SoftPointDrawerActivity target;

  public SoftPointDrawerActivity_ViewBinding(SoftPointDrawerActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SoftPointDrawerActivity_ViewBinding(SoftPointDrawerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and puts the
    // quoted field name in the message.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.navList, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    SoftPointDrawerActivity target = this.target;
    // The first unbind nulls target, so a second call fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.mExpandableListView = null;
  }
}
