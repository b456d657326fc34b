/*
 * Holds the views of the dialog_item_info layout: a RelativeLayout root, an AppCompatImageView, a
 * nested RelativeLayout named layoutTitle and two TextViews. The inflate overloads create the tree
 * and hand it to bind. bind resolves imgView, layoutTitle, title and txtDescription in that order.
 * It either builds the binding or throws a NullPointerException carrying the resource name of the
 * first absent ID.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under imgView must be an AppCompatImageView or a subclass, or bind fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public final AppCompatImageView imgView;

  /**
   * A second RelativeLayout inside the root, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDescription;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private DialogItemInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgView, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView title, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.layoutTitle = layoutTitle;
    this.title = title;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the addView below is the only
    // way the root gets attached, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemInfoBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before every lookup so the error path can always name the view that was
      // missing.
      id = R.id.imgView;
      AppCompatImageView imgView = rootView.findViewById(R.id.imgView);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(R.id.layoutTitle);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(R.id.txtDescription);
      if (txtDescription == null) {
        break missingId;
      }

      // The root cast comes after the lookups; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the named NullPointerException.
      return new DialogItemInfoBinding((RelativeLayout) rootView, imgView, layoutTitle, title,
          txtDescription);
    }
    // For a missing txtDescription, the three earlier lookups succeed and the name returned ends
    // in :id/txtDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
