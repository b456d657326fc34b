/*
 * Binds ReportActivity's views with Butter Knife. The constructor looks up each required view by
 * ID under the root view, casts it and stores it in the activity's field, and wires the back
 * layout's click to onViewClicked. unbind reverses this by clearing the fields and the listener,
 * then lets the parent binding clear the drawer views it bound in super.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class ReportActivity_ViewBinding extends SoftPointDrawerActivity_ViewBinding {
  private ReportActivity target;

  private View customBackView;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole window.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'customBack' and method 'onViewClicked'");
    target.customBack = Utils.castView(view, R.id.action_layout, "field 'customBack'", LinearLayout.class);
    customBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listReport = Utils.findRequiredViewAsType(source, R.id.report_detail_recycler, "field 'listReport'", RecyclerView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.mTvCopyright = Utils.findRequiredViewAsType(source, R.id.copyrightText, "field 'mTvCopyright'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backText = null;
    target.customBack = null;
    target.toolbar = null;
    target.listReport = null;
    target.txtVersion = null;
    target.mTvCopyright = null;

    customBackView.setOnClickListener(null);
    customBackView = null;

    super.unbind();
  }
}
