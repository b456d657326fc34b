/*
 * Binds the item_row_discount layout, whose root is a RelativeLayout rather than a LinearLayout,
 * to eleven typed fields. These are the btnAdd and btnRemove image buttons, the root exposed again
 * as container, the content, mods and layoutDiscount layouts, and text views for count, name,
 * price, labelDiscount and txtDiscount. inflate builds the row and passes it to bind. bind looks
 * up each child in a fixed order and, if one is absent, leaves the labelled block and throws with
 * that view's resource name. Once bind returns, every field is non-null, so callers can set
 * listeners and text without further checks.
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

public final class ItemRowDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView labelDiscount;

  @NonNull
  public final LinearLayout layoutDiscount;

  @NonNull
  public final LinearLayout mods;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView txtDiscount;

  private ItemRowDiscountBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnRemove, @NonNull RelativeLayout container,
      @NonNull LinearLayout content, @NonNull TextView count, @NonNull TextView labelDiscount,
      @NonNull LinearLayout layoutDiscount, @NonNull LinearLayout mods, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView txtDiscount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnRemove = btnRemove;
    this.container = container;
    this.content = content;
    this.count = count;
    this.labelDiscount = labelDiscount;
    this.layoutDiscount = layoutDiscount;
    this.mods = mods;
    this.name = name;
    this.price = price;
    this.txtDiscount = txtDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Adding to the parent is done
    // below and only when asked, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_row_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowDiscountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this order: btnAdd, btnRemove, content, count, labelDiscount, layoutDiscount,
    // mods, name, price, txtDiscount. If both count and price are missing, only count is reported,
    // because the block exits at the first failure.
    missingId: {
      ImageButton btnAdd = rootView.findViewById(R.id.btnAdd);
      if (btnAdd == null) {
        id = R.id.btnAdd;
        break missingId;
      }

      ImageButton btnRemove = rootView.findViewById(R.id.btnRemove);
      if (btnRemove == null) {
        id = R.id.btnRemove;
        break missingId;
      }

      // container is the root itself, cast to RelativeLayout, so it has no id check; container and
      // getRoot return the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      TextView count = rootView.findViewById(R.id.count);
      if (count == null) {
        id = R.id.count;
        break missingId;
      }

      TextView labelDiscount = rootView.findViewById(R.id.labelDiscount);
      if (labelDiscount == null) {
        id = R.id.labelDiscount;
        break missingId;
      }

      LinearLayout layoutDiscount = rootView.findViewById(R.id.layoutDiscount);
      if (layoutDiscount == null) {
        id = R.id.layoutDiscount;
        break missingId;
      }

      LinearLayout mods = rootView.findViewById(R.id.mods);
      if (mods == null) {
        id = R.id.mods;
        break missingId;
      }

      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }

      TextView txtDiscount = rootView.findViewById(R.id.txtDiscount);
      if (txtDiscount == null) {
        id = R.id.txtDiscount;
        break missingId;
      }

      // The root is cast again for the private rootView field; a root that is not a RelativeLayout
      // would already have failed at the container cast.
      return new ItemRowDiscountBinding((RelativeLayout) rootView, btnAdd, btnRemove, container,
          content, count, labelDiscount, layoutDiscount, mods, name, price, txtDiscount);
    }
    // Resolves the integer id to its package:id/name resource string, so the exception message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
