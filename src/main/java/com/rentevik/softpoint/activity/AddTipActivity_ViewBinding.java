/*
 * Finds AddTipActivity's tip list, ticket info text and search field in the given root view and
 * assigns them to its fields, after the superclass has bound the drawer views. unbind clears these
 * three fields and then the superclass bindings.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

/**
 * Binds AddTipActivity's tip list, info text and search field on top of the drawer bindings.
 */
public class AddTipActivity_ViewBinding extends SoftPointDrawerActivity_ViewBinding {
  private AddTipActivity target;

  public AddTipActivity_ViewBinding(AddTipActivity target) {
    // Searches the window's decor view, so the whole screen is the root.
    this(target, target.getWindow().getDecorView());
  }

  public AddTipActivity_ViewBinding(AddTipActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listTips, "field 'mRecyclerView'", RecyclerView.class);
    target.ticketInfo = Utils.findRequiredViewAsType(source, R.id.ticketInfo, "field 'ticketInfo'", TextView.class);
    target.search_tab = Utils.findRequiredViewAsType(source, R.id.search_tab, "field 'search_tab'", EditText.class);
  }

  @Override
  public void unbind() {
    AddTipActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ticketInfo = null;
    target.search_tab = null;

    super.unbind();
  }
}
