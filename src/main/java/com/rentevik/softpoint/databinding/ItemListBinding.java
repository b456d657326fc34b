/*
 * Binds the item_list layout, a RelativeLayout row with image views, buttons, text views for item
 * name, quantity, amount and the modsA and modsB fields, plus a FrameLayout. All children are
 * required except layoutLeft, which is looked up without a check and may be null. The root is also
 * published as relativeLayout. bind walks the ids in declaration order and throws a
 * NullPointerException naming the first required id it cannot find. The inflate overloads reach
 * bind after inflating the layout.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemListBinding implements ViewBinding {
  /**
   * Root row view, also exposed as relativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addItemB;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageColor;

  /**
   * The only field that may be null, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout layoutLeft;

  @NonNull
  public final TextView modsA;

  @NonNull
  public final TextView modsB;

  /**
   * The root itself, assigned by a cast in bind, not by a lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView removeItem;

  @NonNull
  public final TextView tvItemAmount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemQuantity;

  @NonNull
  public final Button undoButton;

  /**
   * layoutLeft is the only argument allowed to be null; all other arguments are found views.
   */
  private ItemListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addItemB,
      @NonNull Button btnDelete, @NonNull FrameLayout frameLayout, @NonNull ImageView imageColor,
      @Nullable RelativeLayout layoutLeft, @NonNull TextView modsA, @NonNull TextView modsB,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView removeItem,
      @NonNull TextView tvItemAmount, @NonNull TextView tvItemName, @NonNull TextView tvItemQuantity,
      @NonNull Button undoButton) {
    this.rootView = rootView;
    this.addItemB = addItemB;
    this.btnDelete = btnDelete;
    this.frameLayout = frameLayout;
    this.imageColor = imageColor;
    this.layoutLeft = layoutLeft;
    this.modsA = modsA;
    this.modsB = modsB;
    this.relativeLayout = relativeLayout;
    this.removeItem = removeItem;
    this.tvItemAmount = tvItemAmount;
    this.tvItemName = tvItemName;
    this.tvItemQuantity = tvItemQuantity;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the layout root itself is returned and bound.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; a missing required child throws, while a missing layoutLeft
   * does not.
   */
  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Required lookups set id first so the break reports the right view. For example, if
    // tv_item_name is absent, id is R.id.tv_item_name at the break and tv_item_quantity and
    // undo_button are never searched.
    missingId: {
      id = R.id.add_itemB;
      ImageView addItemB = rootView.findViewById(id);
      if (addItemB == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_color;
      ImageView imageColor = rootView.findViewById(id);
      if (imageColor == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      RelativeLayout layoutLeft = rootView.findViewById(R.id.layoutLeft);

      id = R.id.modsA;
      TextView modsA = rootView.findViewById(id);
      if (modsA == null) {
        break missingId;
      }

      id = R.id.modsB;
      TextView modsB = rootView.findViewById(id);
      if (modsB == null) {
        break missingId;
      }

      // Cast without a lookup, so id is untouched, and a root of another type fails with
      // ClassCastException.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.remove_item;
      ImageView removeItem = rootView.findViewById(id);
      if (removeItem == null) {
        break missingId;
      }

      id = R.id.tv_item_amount;
      TextView tvItemAmount = rootView.findViewById(id);
      if (tvItemAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_quantity;
      TextView tvItemQuantity = rootView.findViewById(id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      id = R.id.undo_button;
      Button undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      // Thirteen references are passed, twelve of them non-null; layoutLeft may be null.
      return new ItemListBinding((RelativeLayout) rootView, addItemB, btnDelete, frameLayout,
          imageColor, layoutLeft, modsA, modsB, relativeLayout, removeItem, tvItemAmount,
          tvItemName, tvItemQuantity, undoButton);
    }
    // Only required ids reach this line, since the layoutLeft lookup never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
