/*
 * Binds the item_menu_parent layout, a RelativeLayout root holding one Button under the id
 * text_id. The root is stored both as the private root and as the public container field. bind
 * makes a single lookup and throws a NullPointerException naming text_id when it is absent.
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

public final class ItemMenuParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button textId;

  private ItemMenuParentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull Button textId) {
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
  public static ItemMenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_menu_parent, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuParentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Runs before id is set, so a wrong root type fails here with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // text_id is the only lookup, so it is the only id the message can name.
      id = R.id.text_id;
      Button textId = rootView.findViewById(id);
      if (textId == null) {
        break missingId;
      }

      return new ItemMenuParentBinding((RelativeLayout) rootView, container, textId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
