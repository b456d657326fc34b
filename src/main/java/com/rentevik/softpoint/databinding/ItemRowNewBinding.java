/*
 * Binds the item_row_new layout to fifteen typed fields on a LinearLayout root. These are the
 * btnDelete and undoButton buttons, the openMod and removeItem image buttons, the root exposed
 * again as container, the content, layoutPayment and mods layouts, a section view, and text views
 * for count, name, price, seat, txtPrice and txtSeatHeader. inflate builds the row and passes it
 * to bind, which resolves every child in a fixed order and throws a NullPointerException naming
 * the first absent id. A binding exists only when all of these views are present.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemRowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout layoutPayment;

  @NonNull
  public final LinearLayout mods;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton openMod;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton removeItem;

  @NonNull
  public final TextView seat;

  /**
   * section is typed as a plain View, so a widget of any type carrying the section id satisfies
   * the lookup.
   */
  @NonNull
  public final View section;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSeatHeader;

  @NonNull
  public final Button undoButton;

  private ItemRowNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull LinearLayout container, @NonNull LinearLayout content, @NonNull TextView count,
      @NonNull LinearLayout layoutPayment, @NonNull LinearLayout mods, @NonNull TextView name,
      @NonNull ImageButton openMod, @NonNull TextView price, @NonNull ImageButton removeItem,
      @NonNull TextView seat, @NonNull View section, @NonNull TextView txtPrice,
      @NonNull TextView txtSeatHeader, @NonNull Button undoButton) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.container = container;
    this.content = content;
    this.count = count;
    this.layoutPayment = layoutPayment;
    this.mods = mods;
    this.name = name;
    this.openMod = openMod;
    this.price = price;
    this.removeItem = removeItem;
    this.seat = seat;
    this.section = section;
    this.txtPrice = txtPrice;
    this.txtSeatHeader = txtSeatHeader;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The row is added to it below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_row_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in this order: btnDelete, content, count, layoutPayment, mods, name, open_mod,
    // price, remove_item, seat, section, txtPrice, txtSeatHeader, undo_button. For example, a
    // layout lacking both seat and undo_button reports seat, and the later lookups are never made.
    missingId: {
      Button btnDelete = rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
        id = R.id.btnDelete;
        break missingId;
      }

      // container needs no lookup because it is the root view cast to LinearLayout; it is the same
      // object that getRoot returns.
      LinearLayout container = (LinearLayout) rootView;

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

      LinearLayout layoutPayment = rootView.findViewById(R.id.layoutPayment);
      if (layoutPayment == null) {
        id = R.id.layoutPayment;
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

      // Field names drop the underscores of their ids: openMod comes from open_mod, removeItem
      // from remove_item and undoButton from undo_button. Searching the layout by field name will
      // therefore not find these ids.
      ImageButton openMod = rootView.findViewById(R.id.open_mod);
      if (openMod == null) {
        id = R.id.open_mod;
        break missingId;
      }

      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }

      ImageButton removeItem = rootView.findViewById(R.id.remove_item);
      if (removeItem == null) {
        id = R.id.remove_item;
        break missingId;
      }

      TextView seat = rootView.findViewById(R.id.seat);
      if (seat == null) {
        id = R.id.seat;
        break missingId;
      }

      View section = rootView.findViewById(R.id.section);
      if (section == null) {
        id = R.id.section;
        break missingId;
      }

      TextView txtPrice = rootView.findViewById(R.id.txtPrice);
      if (txtPrice == null) {
        id = R.id.txtPrice;
        break missingId;
      }

      TextView txtSeatHeader = rootView.findViewById(R.id.txtSeatHeader);
      if (txtSeatHeader == null) {
        id = R.id.txtSeatHeader;
        break missingId;
      }

      Button undoButton = rootView.findViewById(R.id.undo_button);
      if (undoButton == null) {
        id = R.id.undo_button;
        break missingId;
      }

      return new ItemRowNewBinding((LinearLayout) rootView, btnDelete, container, content, count,
          layoutPayment, mods, name, openMod, price, removeItem, seat, section, txtPrice,
          txtSeatHeader, undoButton);
    }
    // Turns the integer id of the missing view into its package:id/name string for a readable
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
