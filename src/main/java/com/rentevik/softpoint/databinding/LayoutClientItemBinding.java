/*
 * Holds the client picture and name views of the layout_client_item layout together with the row,
 * which is the RelativeLayout root itself. bind looks up the image and the name by id and throws
 * NullPointerException with the resource name of the first one absent. The inflate methods build
 * the layout and call bind on its root.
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

public final class LayoutClientItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClientPic;

  /**
   * Same object as getRoot returns; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView txtClientName;

  private LayoutClientItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClientPic,
      @NonNull RelativeLayout row, @NonNull TextView txtClientName) {
    this.rootView = rootView;
    this.imgClientPic = imgClientPic;
    this.row = row;
    this.txtClientName = txtClientName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the row itself; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_client_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClientItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgClientPic;
      ImageView imgClientPic = rootView.findViewById(id);
      if (imgClientPic == null) {
        break missingId;
      }

      // The cast runs before the name lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when txtClientName is also absent.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.txtClientName;
      TextView txtClientName = rootView.findViewById(id);
      if (txtClientName == null) {
        break missingId;
      }

      return new LayoutClientItemBinding((RelativeLayout) rootView, imgClientPic, row,
          txtClientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
