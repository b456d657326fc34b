/*
 * Holds typed references to the views of the layout_upsell_row layout: an image, two text views
 * and the RelativeLayout root, which is also exposed as main. Both inflate variants build the tree
 * and call bind. bind casts the root first, then looks up each child by ID, throwing a
 * NullPointerException for the first one not found. When every child is found, bind passes the
 * same root object as both rootView and main.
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

public final class LayoutUpsellRowBinding implements ViewBinding {
  /**
   * Same object as main, since bind hands the cast root in for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView itemCountOnHand;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView txtName;

  private LayoutUpsellRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView itemCountOnHand, @NonNull RelativeLayout main, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.image = image;
    this.itemCountOnHand = itemCountOnHand;
    this.main = main;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpsellRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpsellRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_upsell_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpsellRowBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root that is not a RelativeLayout throws
    // ClassCastException before any ID is checked.
    RelativeLayout main = (RelativeLayout) rootView;

    int id;
    // id is updated ahead of each lookup, so a break caused by a null result leaves the failing ID
    // in id; image is checked first, then itemCountOnHand, then txtName.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemCountOnHand;
      TextView itemCountOnHand = rootView.findViewById(id);
      if (itemCountOnHand == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new LayoutUpsellRowBinding((RelativeLayout) rootView, image, itemCountOnHand, main,
          txtName);
    }
    // Converts the stored ID into its package:type/entry name, e.g. an absent txtName yields a
    // message ending in id/txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
