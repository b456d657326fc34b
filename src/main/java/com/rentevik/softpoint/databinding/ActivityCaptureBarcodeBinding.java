/*
 * Binds the activity_capture_barcode layout, a RelativeLayout root holding a flash button and a
 * barcode scanner view, into final fields. inflate produces the tree and passes it to bind, which
 * looks up both children by ID and throws with the name of the first one absent. Otherwise bind
 * returns a new binding whose getRoot gives back the RelativeLayout.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.rentevik.softpoint.R;

public final class ActivityCaptureBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnFlash;

  @NonNull
  public final CompoundBarcodeView zxingBarcodeScanner;

  private ActivityCaptureBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnFlash, @NonNull CompoundBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated RelativeLayout rather than parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_capture_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBarcodeBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked so the exception below can name the view that was missing.
    int id;
    // Lookups run btnFlash first, then zxing_barcode_scanner; if both are missing, only btnFlash's
    // ID is reported.
    missingId: {
      id = R.id.btnFlash;
      AppCompatImageButton btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      CompoundBarcodeView zxingBarcodeScanner = rootView.findViewById(id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityCaptureBarcodeBinding((RelativeLayout) rootView, btnFlash,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
