/*
 * Gives typed access to the views of the item_ticket layout, so callers read fields instead of
 * repeating lookups. The inflate methods build the layout and hand its root to bind, and bind can
 * also be called on a tree already inflated from that layout. bind checks each required child in
 * turn and throws on the first one that is absent, so any binding it returns has every field set.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout mods;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView priceItem;

  @NonNull
  public final TextView quantityItem;

  /**
   * The same LinearLayout as the root, taken by a cast instead of an id lookup, so it can never be
   * the view reported missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemTicketBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout mods, @NonNull TextView name, @NonNull TextView priceItem,
      @NonNull TextView quantityItem, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.content = content;
    this.mods = mods;
    this.name = name;
    this.priceItem = priceItem;
    this.quantityItem = quantityItem;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new view itself rather than the parent; when
    // attachToParent is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mods;
      LinearLayout mods = rootView.findViewById(id);
      if (mods == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price_item;
      TextView priceItem = rootView.findViewById(id);
      if (priceItem == null) {
        break missingId;
      }

      id = R.id.quantity_item;
      TextView quantityItem = rootView.findViewById(id);
      if (quantityItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; the same cast feeds both
      // rootView and rootLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemTicketBinding((LinearLayout) rootView, content, mods, name, priceItem,
          quantityItem, rootLayout);
    }
    // For a missing price_item view the message ends with com.rentevik.softpoint:id/price_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
