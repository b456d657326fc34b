/*
 * Maps the item_discount layout onto typed fields: two image buttons, three text views for name,
 * count and price, a text view for the discount price, and a LinearLayout. The root RelativeLayout
 * appears twice, as the private root and as the public container field. bind fills the fields by
 * id lookups in declaration order and throws a NullPointerException naming the first absent id.
 * The inflate overloads inflate the layout and then pass its root to bind.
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

public final class ItemDiscountBinding implements ViewBinding {
  /**
   * Root view; the same object is also published as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnSub;

  /**
   * Not looked up; bind assigns the cast root here, so it is the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView count;

  /**
   * Looked up as a LinearLayout under the id frame_layout.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView txtDiscountPrice;

  private ItemDiscountBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnSub, @NonNull RelativeLayout container, @NonNull TextView count,
      @NonNull LinearLayout frameLayout, @NonNull TextView name, @NonNull TextView price,
      @NonNull TextView txtDiscountPrice) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSub = btnSub;
    this.container = container;
    this.count = count;
    this.frameLayout = frameLayout;
    this.name = name;
    this.price = price;
    this.txtDiscountPrice = txtDiscountPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields the layout root itself, with layout params taken from
    // the parent when one is given.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      // The parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout, since bind casts it once for container and again for the
   * root.
   */
  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // When a lookup fails, the break leaves that view's id behind for the error message. For
    // example, if price is absent, id is R.id.price at the break and txtDiscountPrice is never
    // searched.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSub;
      ImageButton btnSub = rootView.findViewById(id);
      if (btnSub == null) {
        break missingId;
      }

      // The root cannot be missing, so no id is set and no check follows; a root of another type
      // fails here with ClassCastException, not with the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      LinearLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.txtDiscountPrice;
      TextView txtDiscountPrice = rootView.findViewById(id);
      if (txtDiscountPrice == null) {
        break missingId;
      }

      // Reached only when all six looked-up views exist.
      return new ItemDiscountBinding((RelativeLayout) rootView, btnAdd, btnSub, container, count,
          frameLayout, name, price, txtDiscountPrice);
    }
    // The resource name makes the exception text readable; the numeric id alone would not identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
