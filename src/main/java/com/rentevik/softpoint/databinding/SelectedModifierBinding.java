/*
 * Wraps selected_modifier, a RelativeLayout with a remove button and two text views, so callers
 * get typed references to them. The inflate methods build the tree and pass it to bind. bind
 * checks btnRemove, txtModifier and txtQuantity in that order and throws a NullPointerException
 * naming the first one absent; otherwise it builds the binding.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class SelectedModifierBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  /**
   * Holds the same RelativeLayout as the root view rather than a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtModifier;

  @NonNull
  public final TextView txtQuantity;

  private SelectedModifierBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull RelativeLayout container,
      @NonNull TextView txtModifier, @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.container = container;
    this.txtModifier = txtModifier;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_modifier, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedModifierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRemove;
      ImageButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot fail and leaves id unchanged.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txtModifier;
      TextView txtModifier = rootView.findViewById(id);
      if (txtModifier == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      return new SelectedModifierBinding((RelativeLayout) rootView, btnRemove, container,
          txtModifier, txtQuantity);
    }
    // Reached only through break missingId. The label and this local share a name, but Java keeps
    // labels and variables in separate namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
