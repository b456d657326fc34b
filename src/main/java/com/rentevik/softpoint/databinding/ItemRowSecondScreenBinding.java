/*
 * Binds the item_row_second_screen layout to the same eleven fields that ItemRowNewBinding
 * exposes, without its four buttons. These are the root LinearLayout exposed again as container,
 * the content, layoutPayment and mods layouts, a section view, and text views for count, name,
 * price, seat, txtPrice and txtSeatHeader. inflate builds the row and passes it to bind. bind
 * looks up each child in a fixed order and throws with the resource name of the first one that is
 * missing, so a returned binding always has every field non-null.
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

public final class ItemRowSecondScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView price;

  @NonNull
  public final TextView seat;

  /**
   * Declared as a plain View, so a widget of any type with the section id satisfies the lookup.
   */
  @NonNull
  public final View section;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSeatHeader;

  private ItemRowSecondScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout content, @NonNull TextView count,
      @NonNull LinearLayout layoutPayment, @NonNull LinearLayout mods, @NonNull TextView name,
      @NonNull TextView price, @NonNull TextView seat, @NonNull View section,
      @NonNull TextView txtPrice, @NonNull TextView txtSeatHeader) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.count = count;
    this.layoutPayment = layoutPayment;
    this.mods = mods;
    this.name = name;
    this.price = price;
    this.seat = seat;
    this.section = section;
    this.txtPrice = txtPrice;
    this.txtSeatHeader = txtSeatHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowSecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_row_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowSecondScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // container is the root itself, so no check comes before content. Lookups then run content,
    // count, layoutPayment, mods, name, price, seat, section, txtPrice, txtSeatHeader. If mods is
    // missing, the message names mods and the later views are never searched.
    missingId: {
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

      TextView price = rootView.findViewById(R.id.price);
      if (price == null) {
        id = R.id.price;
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

      // The root is cast again for the private rootView field; a non-LinearLayout root would
      // already have failed at the container cast.
      return new ItemRowSecondScreenBinding((LinearLayout) rootView, container, content, count,
          layoutPayment, mods, name, price, seat, section, txtPrice, txtSeatHeader);
    }
    // Converts the id of the first missing view into its package:id/name string so the thrown
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
