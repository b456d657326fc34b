/*
 * Hooks MainActivity's search_tab text view on top of the drawer base binding, so each text change
 * calls onTextChange with the current text. unbind removes the watcher, then lets the base binding
 * release its views.
 */
package com.rentevik.softpoint.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class MainActivity_ViewBinding extends SoftPointDrawerActivity_ViewBinding {
  private MainActivity target;

  private View searchTabView;

  private TextWatcher searchTabTextWatcher;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_tab, "method 'onTextChange'");
    searchTabView = view;
    searchTabTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to the Editable that onTextChange expects; only the
        // text is passed, and the start and count arguments are dropped.
        target.onTextChange(Utils.castParam(p0, "onTextChanged", 0, "onTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTabTextWatcher);
  }

  @Override
  public void unbind() {
    // target is already null after a first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((TextView) searchTabView).removeTextChangedListener(searchTabTextWatcher);
    searchTabTextWatcher = null;
    searchTabView = null;

    super.unbind();
  }
}
