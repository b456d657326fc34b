/*
 * Binds the list_item layout, exposing its root RelativeLayout as both rootView and layoutItem
 * along with a text view and an icon. inflate builds the view tree and bind finds the two children
 * by ID, throwing with the resource name of the first one missing.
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

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutItem;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView expandedListItem,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutItem) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
    this.imgIcon = imgIcon;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // Attaching by hand after inflating with attach false keeps the returned view the layout root
    // rather than parent; a null parent here would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandedListItem;
      TextView expandedListItem = rootView.findViewById(id);
      if (expandedListItem == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the failure message pointing at the child that was
      // actually missing, here imgIcon when expandedListItem was found.
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      RelativeLayout layoutItem = (RelativeLayout) rootView;

      return new ListItemBinding((RelativeLayout) rootView, expandedListItem, imgIcon, layoutItem);
    }
    // getResourceName returns the full package:type/entry form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
