/*
 * Binds the item_section layout, a LinearLayout root holding one button with the btnSection id.
 * inflate builds the view and calls bind. bind throws a NullPointerException naming btnSection if
 * that button is absent; otherwise it returns a binding whose two fields are both non-null.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSection;

  private ItemSectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSection) {
    this.rootView = rootView;
    this.btnSection = btnSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the view is added below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      Button btnSection = rootView.findViewById(R.id.btnSection);
      if (btnSection == null) {
        id = R.id.btnSection;
        break missingId;
      }
      // The cast assumes a LinearLayout root; a layout with another root type throws
      // ClassCastException here even when btnSection is found.
      return new ItemSectionBinding((LinearLayout) rootView, btnSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
