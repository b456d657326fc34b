/*
 * Maps the dialog_barcode_print layout onto six typed child views and its RelativeLayout root.
 * inflate creates the tree and defers to bind, which fails fast with the resource name of the
 * first absent ID rather than returning a partial binding.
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

public final class DialogBarcodePrintBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only access, and it returns this same instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutPrices;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtItemName;

  /**
   * Only bind calls this, after confirming all six views exist.
   */
  private DialogBarcodePrintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout layoutBarcode,
      @NonNull LinearLayout layoutPrices, @NonNull LinearLayout layoutTitle,
      @NonNull TextView title, @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutBarcode = layoutBarcode;
    this.layoutPrices = layoutPrices;
    this.layoutTitle = layoutTitle;
    this.title = title;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarcodePrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params here, since attach is fixed to false.
    View root = inflater.inflate(R.layout.dialog_barcode_print, parent, false);
    // addView(View) places the root after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarcodePrintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Six lookups run in declared field order, and the first null leaves the block with id
    // pointing at that view. With only txtItemName missing, the five earlier checks pass and
    // txtItemName is reported.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutBarcode;
      LinearLayout layoutBarcode = rootView.findViewById(id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layoutPrices;
      LinearLayout layoutPrices = rootView.findViewById(id);
      if (layoutPrices == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = rootView.findViewById(id);
      if (txtItemName == null) {
        break missingId;
      }

      // Built only on the full path through the block; the root cast can still throw if the
      // layout's top element is not a RelativeLayout.
      return new DialogBarcodePrintBinding((RelativeLayout) rootView, btnBack, layoutBarcode,
          layoutPrices, layoutTitle, title, txtItemName);
    }
    // Reached only by a break, which guarantees id is one that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
