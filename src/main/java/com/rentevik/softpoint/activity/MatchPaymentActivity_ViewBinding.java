/*
 * Binds MatchPaymentActivity's views directly, with no drawer base binding, so it also assigns the
 * navigation view, drawer layout, version text and toolbar itself. It binds two ticket and payment
 * lists, and routes clicks on the back layout and the submit button to onViewClicked. Two search
 * fields send text changes to onTextChangedTabA and onTextChangedTabB with all four arguments.
 * unbind nulls every field, detaches the listeners and watchers, and throws if repeated.
 */
package com.rentevik.softpoint.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

public class MatchPaymentActivity_ViewBinding implements Unbinder {
  private MatchPaymentActivity target;

  private View actionLayoutView;

  private View submitMatchView;

  private View searchTabAView;

  /**
   * Kept so that unbind can remove exactly this watcher instance from search_tabA.
   */
  private TextWatcher searchTabATextWatcher;

  private View searchTabBView;

  private TextWatcher searchTabBTextWatcher;

  public MatchPaymentActivity_ViewBinding(MatchPaymentActivity target) {
    // The decor view is searched as the root, and each findRequiredView call throws if its id is
    // absent from the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public MatchPaymentActivity_ViewBinding(final MatchPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mTicketListView = Utils.findRequiredViewAsType(source, R.id.open_tickets, "field 'mTicketListView'", RecyclerView.class);
    target.mPaymentListView = Utils.findRequiredViewAsType(source, R.id.orphan_payments, "field 'mPaymentListView'", RecyclerView.class);
    // action_layout is stored as customBack; both click listeners pass the clicked view, so
    // onViewClicked receives its id.
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'customBack' and method 'onViewClicked'");
    target.customBack = Utils.castView(view, R.id.action_layout, "field 'customBack'", LinearLayout.class);
    actionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.submit_match, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_match, "field 'submitBtn'", Button.class);
    submitMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tabA, "field 'searchA' and method 'onTextChangedTabA'");
    target.searchA = Utils.castView(view, R.id.search_tabA, "field 'searchA'", EditText.class);
    searchTabAView = view;
    searchTabATextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // All four TextWatcher arguments pass through unchanged: the new text, the start of the
        // change, the replaced length and the inserted length.
        target.onTextChangedTabA(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTabATextWatcher);
    // Tab B mirrors tab A with a watcher of its own, so the two fields report to separate methods.
    view = Utils.findRequiredView(source, R.id.search_tabB, "field 'searchB' and method 'onTextChangedTabB'");
    target.searchB = Utils.castView(view, R.id.search_tabB, "field 'searchB'", EditText.class);
    searchTabBView = view;
    searchTabBTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTabB(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTabBTextWatcher);
  }

  @Override
  public void unbind() {
    // With no base binding here, no super.unbind call follows the cleanup below.
    MatchPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketListView = null;
    target.mPaymentListView = null;
    target.customBack = null;
    target.navigationView = null;
    target.drawer = null;
    target.txtVersion = null;
    target.toolbar = null;
    target.submitBtn = null;
    target.searchA = null;
    target.searchB = null;

    // Listeners are detached after the fields are nulled; the stored view references still reach
    // the views.
    actionLayoutView.setOnClickListener(null);
    actionLayoutView = null;
    submitMatchView.setOnClickListener(null);
    submitMatchView = null;
    ((TextView) searchTabAView).removeTextChangedListener(searchTabATextWatcher);
    searchTabATextWatcher = null;
    searchTabAView = null;
    ((TextView) searchTabBView).removeTextChangedListener(searchTabBTextWatcher);
    searchTabBTextWatcher = null;
    searchTabBView = null;
  }
}
