/*
 * Binds the list_item_company_room layout: a root LinearLayout, an image and two texts, txtName
 * and txtRoomInfo. Both inflate overloads end in bind, which requires all three children and
 * throws naming the first one it cannot find.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ListItemCompanyRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Same object as rootView, filled from the root in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRoomInfo;

  private ListItemCompanyRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull LinearLayout rootLayout, @NonNull TextView txtName, @NonNull TextView txtRoomInfo) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.rootLayout = rootLayout;
    this.txtName = txtName;
    this.txtRoomInfo = txtRoomInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompanyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCompanyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root with parent's layout params; attaching happens
    // by addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_company_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompanyRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; reached only once imgView
      // exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtRoomInfo;
      TextView txtRoomInfo = rootView.findViewById(id);
      if (txtRoomInfo == null) {
        break missingId;
      }

      return new ListItemCompanyRoomBinding((LinearLayout) rootView, imgView, rootLayout, txtName,
          txtRoomInfo);
    }
    // Because id is reassigned before each lookup, a missing txtRoomInfo with the other two
    // present yields a message ending in id/txtRoomInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
