/*
 * Binds the list_group layout: its root RelativeLayout plus an arrow image, an icon image and a
 * title text become typed fields. Each inflate overload inflates the layout and passes the root to
 * bind, which looks up the children by ID and throws naming the first one it cannot find.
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

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutGroup;

  @NonNull
  public final TextView listTitle;

  private ListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutGroup,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgIcon = imgIcon;
    this.layoutGroup = layoutGroup;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // still returning the root itself; addView then attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root doubles as layoutGroup, and this cast fails with ClassCastException if the root
      // is not a RelativeLayout.
      RelativeLayout layoutGroup = (RelativeLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      return new ListGroupBinding((RelativeLayout) rootView, imgArrow, imgIcon, layoutGroup,
          listTitle);
    }
    // id still holds the last ID tried, so the message names the first missing child in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
