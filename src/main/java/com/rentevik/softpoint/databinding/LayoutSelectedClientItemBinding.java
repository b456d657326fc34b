/*
 * Binds a selected-client row: a remove_item ImageView, a txtClientName TextView, and the row,
 * which is the layout's root. inflate builds R.layout.layout_selected_client_item and calls bind.
 * bind looks up the two children by ID and throws, naming the first one that is missing.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutSelectedClientItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView removeItem;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView txtClientName;

  private LayoutSelectedClientItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView removeItem, @NonNull RelativeLayout row,
      @NonNull TextView txtClientName) {
    this.rootView = rootView;
    this.removeItem = removeItem;
    this.row = row;
    this.txtClientName = txtClientName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectedClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_selected_client_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectedClientItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.remove_item;
      ImageView removeItem = rootView.findViewById(id);
      if (removeItem == null) {
        break missingId;
      }

      // The row is the root itself rather than a child found by ID, so it needs no null check, and
      // row and getRoot() return the same object. The cast throws ClassCastException before
      // txtClientName is looked up if the root is not a RelativeLayout.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.txtClientName;
      TextView txtClientName = rootView.findViewById(id);
      if (txtClientName == null) {
        break missingId;
      }

      return new LayoutSelectedClientItemBinding((RelativeLayout) rootView, removeItem, row,
          txtClientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
