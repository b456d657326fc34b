/*
 * Wraps the item_alternate_menu layout, whose root is a RelativeLayout, with typed fields for two
 * image buttons, a LinearLayout named container and a text view. Instances come only from bind,
 * either directly or through the inflate overloads. bind fetches each child by id and throws a
 * NullPointerException with the resource name of the first child it cannot find.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemAlternateMenuBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnRemove;

  /**
   * Here container is a child looked up by id, not the root view itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView txtName;

  private ItemAlternateMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnRemove, @NonNull LinearLayout container, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.container = container;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlternateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlternateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the returned view is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.item_alternate_menu, parent, false);
    if (attachToParent) {
      // Only when asked, and only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view has to be a RelativeLayout root of item_alternate_menu, or the cast below fails.
   */
  @NonNull
  public static ItemAlternateMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each id assignment comes before its lookup so the break carries the right id; the four
    // lookups run in the order the fields are declared.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // Built only after btnAdd, btnRemove, container and txtName were all found.
      return new ItemAlternateMenuBinding((RelativeLayout) rootView, btnAdd, btnRemove, container,
          txtName);
    }
    // The message names the id with getResourceName rather than printing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
