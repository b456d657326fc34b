/*
 * Binds the category_row layout, whose root is a RelativeLayout holding a single required Button.
 * Because there is only one check, bind tests that Button directly instead of walking a sequence
 * of IDs.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class CategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the private root, exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button textId;

  private CategoryRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull Button textId) {
    this.rootView = rootView;
    this.container = container;
    this.textId = textId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRowBinding bind(@NonNull View rootView) {
    // Casts the root first; a root that is not a RelativeLayout makes bind throw
    // ClassCastException before the Button is looked up.
    RelativeLayout container = (RelativeLayout) rootView;

    Button textId = rootView.findViewById(R.id.text_id);
    // A missing Button ends binding with a NullPointerException naming text_id.
    if (textId == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CategoryRowBinding((RelativeLayout) rootView, container, textId);
  }
}
