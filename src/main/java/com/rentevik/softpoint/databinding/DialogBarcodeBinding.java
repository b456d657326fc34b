/*
 * Maps the dialog_barcode layout onto typed references for its eight required views, including the
 * EditText txtBarcode and two ImageButtons. A caller can build a fresh tree through inflate or
 * wrap an existing one with bind. Both paths end in the same ordered null checks and the private
 * constructor, which receives the root cast to RelativeLayout.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBack and btnPrintBarcode are typed as ImageButton, so the layout must use that class or a
   * subclass for those IDs, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnBarcode;

  @NonNull
  public final ImageButton btnPrintBarcode;

  @NonNull
  public final LinearLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutPrices;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText txtBarcode;

  private DialogBarcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnBarcode, @NonNull ImageButton btnPrintBarcode,
      @NonNull LinearLayout layoutBarcode, @NonNull LinearLayout layoutPrices,
      @NonNull LinearLayout layoutTitle, @NonNull TextView title, @NonNull EditText txtBarcode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBarcode = btnBarcode;
    this.btnPrintBarcode = btnPrintBarcode;
    this.layoutBarcode = layoutBarcode;
    this.layoutPrices = layoutPrices;
    this.layoutTitle = layoutTitle;
    this.title = title;
    this.txtBarcode = txtBarcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the conditional add below does the attaching.
    View root = inflater.inflate(R.layout.dialog_barcode, parent, false);
    // parent is @Nullable, but a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBarcodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id first, then looks it up and null-checks it, so at a break id names the
    // failing view. With txtBarcode missing, seven lookups pass and the message reports
    // txtBarcode's resource name.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBarcode;
      Button btnBarcode = rootView.findViewById(id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btnPrintBarcode;
      ImageButton btnPrintBarcode = rootView.findViewById(id);
      if (btnPrintBarcode == null) {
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

      id = R.id.txtBarcode;
      EditText txtBarcode = rootView.findViewById(id);
      if (txtBarcode == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // layoutPrices and layoutTitle, would compile but bind the wrong views.
      return new DialogBarcodeBinding((RelativeLayout) rootView, btnBack, btnBarcode,
          btnPrintBarcode, layoutBarcode, layoutPrices, layoutTitle, title, txtBarcode);
    }
    // getResourceName throws Resources.NotFoundException for an ID that is not a resource;
    // otherwise it yields package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
