/*
 * Keeps direct references to the views of the item_address layout, so callers need not repeat
 * findViewById lookups. Both inflate overloads end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up each required child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. The constructor runs only
 * after every lookup has succeeded, so all public fields hold views.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemAddressBinding implements ViewBinding {
  /**
   * Root of the inflated row, exposed only through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutTicket;

  /**
   * Private, so every instance comes from bind after all five views were found.
   */
  private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
      @NonNull TextView itemName, @NonNull RelativeLayout layoutStatus,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayoutTicket) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.itemName = itemName;
    this.layoutStatus = layoutStatus;
    this.progressBar = progressBar;
    this.relativeLayoutTicket = relativeLayoutTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, and false makes
    // the call return the layout root itself, which is what bind needs; attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the root of an item_address layout and must be a LinearLayout, because it is
   * cast to one when the binding is built.
   */
  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set just before each lookup, so a null result leaves that view's id for the throw
    // below; Java also needs id assigned on every path out of this block.
    missingId: {
      id = R.id.imgStatus;
      ImageView imgStatus = rootView.findViewById(id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      RelativeLayout layoutStatus = rootView.findViewById(id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_layout_ticket;
      RelativeLayout relativeLayoutTicket = rootView.findViewById(id);
      if (relativeLayoutTicket == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ItemAddressBinding((LinearLayout) rootView, imgStatus, itemName, layoutStatus,
          progressBar, relativeLayoutTicket);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
