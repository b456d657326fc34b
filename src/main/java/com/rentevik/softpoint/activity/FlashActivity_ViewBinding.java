/*
 * Wires FlashActivity's views after the drawer base binding has run: it assigns webView,
 * action_layout and btnDrawer, and routes clicks on three views to the activity's onClick. unbind
 * clears these fields and listeners before letting the base binding release its own, and a second
 * call throws.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class FlashActivity_ViewBinding extends SoftPointDrawerActivity_ViewBinding {
  private FlashActivity target;

  private View actionLayoutView;

  private View imgDrawerView;

  private View drawerView;

  public FlashActivity_ViewBinding(FlashActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    // The base binding runs first, so inherited bindings are in place before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.wvFlash, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'action_layout' and method 'onClick'");
    target.action_layout = Utils.castView(view, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    actionLayoutView = view;
    // Debouncing listeners ignore a click that follows too closely on an accepted one, so a double
    // tap does not open MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDrawer, "field 'btnDrawer' and method 'onClick'");
    target.btnDrawer = Utils.castView(view, R.id.imgDrawer, "field 'btnDrawer'", ImageButton.class);
    imgDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawer view gets only a listener, no field, and onClick has no case for it.
    view = Utils.findRequiredView(source, R.id.drawer, "method 'onClick'");
    drawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.action_layout = null;
    target.btnDrawer = null;

    actionLayoutView.setOnClickListener(null);
    actionLayoutView = null;
    imgDrawerView.setOnClickListener(null);
    imgDrawerView = null;
    drawerView.setOnClickListener(null);
    drawerView = null;

    super.unbind();
  }
}
