/*
 * Wraps the layout_drawer_header layout, which exposes no child views, so the binding holds only
 * its LinearLayout root.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDrawerHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the header view itself; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutDrawerHeaderBinding((LinearLayout) rootView);
  }
}
