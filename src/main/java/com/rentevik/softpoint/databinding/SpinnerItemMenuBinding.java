/*
 * Wraps spinner_item_menu, a layout made of a single TextView, exposing that view through getRoot.
 * Calls flow from inflate to bind, which validates and casts the root before constructing the
 * binding.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class SpinnerItemMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemMenuBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it. The
    // one-argument overload passes null and false, so it never attaches.
    View root = inflater.inflate(R.layout.spinner_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerItemMenuBinding((TextView) rootView);
  }
}
