/*
 * Binds spinner_item_blue, whose whole layout is one TextView. No lookups are needed, so bind
 * never reports a missing ID. It can fail only on a null view or on a root of another type.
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

public final class SpinnerItemBlueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerItemBlueBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout parameters for the TextView even if attachToParent
    // is false.
    View root = inflater.inflate(R.layout.spinner_item_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBlueBinding bind(@NonNull View rootView) {
    // Rejects null explicitly; the following cast throws ClassCastException for any root that is
    // not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerItemBlueBinding((TextView) rootView);
  }
}
