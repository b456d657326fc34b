/*
 * Binds the dialog_item_status layout to eight final fields. Its RelativeLayout root holds four
 * Buttons, an ImageButton, a LinearLayout, a nested RelativeLayout and a TextView. inflate builds
 * the tree and passes it to bind. bind looks up btnActive, btnBarcode, btnCountOnHand,
 * btnInactive, btnInfo, layoutPrices, layoutTitle and title in that order. A binding is returned
 * only when all eight are found; otherwise a NullPointerException reports the first missing ID.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogItemStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnActive and btnInactive are separate views under separate IDs; the layout must declare both.
   */
  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnBarcode;

  @NonNull
  public final Button btnCountOnHand;

  @NonNull
  public final Button btnInactive;

  /**
   * btnInfo is an ImageButton while the other four buttons are Buttons, so the view under btnInfo
   * must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final LinearLayout layoutPrices;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private DialogItemStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActive,
      @NonNull Button btnBarcode, @NonNull Button btnCountOnHand, @NonNull Button btnInactive,
      @NonNull ImageButton btnInfo, @NonNull LinearLayout layoutPrices,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnBarcode = btnBarcode;
    this.btnCountOnHand = btnCountOnHand;
    this.btnInactive = btnInactive;
    this.btnInfo = btnInfo;
    this.layoutPrices = layoutPrices;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  /**
   * Returns the RelativeLayout root, not layoutTitle, which is a separate RelativeLayout child.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes from the XML are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; if attachToParent is true,
    // parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.dialog_item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemStatusBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The four Buttons are checked first; a layout missing both btnCountOnHand and title reports
      // btnCountOnHand, since lookup stops at the first null.
      id = R.id.btnActive;
      Button btnActive = rootView.findViewById(R.id.btnActive);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btnBarcode;
      Button btnBarcode = rootView.findViewById(R.id.btnBarcode);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btnCountOnHand;
      Button btnCountOnHand = rootView.findViewById(R.id.btnCountOnHand);
      if (btnCountOnHand == null) {
        break missingId;
      }

      id = R.id.btnInactive;
      Button btnInactive = rootView.findViewById(R.id.btnInactive);
      if (btnInactive == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = rootView.findViewById(R.id.btnInfo);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.layoutPrices;
      LinearLayout layoutPrices = rootView.findViewById(R.id.layoutPrices);
      if (layoutPrices == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(R.id.layoutTitle);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Built only after all eight lookups pass; the RelativeLayout cast fails with
      // ClassCastException if the root is another type.
      return new DialogItemStatusBinding((RelativeLayout) rootView, btnActive, btnBarcode,
          btnCountOnHand, btnInactive, btnInfo, layoutPrices, layoutTitle, title);
    }
    // id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
