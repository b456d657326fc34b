/*
 * Binds the three views of a barcode scanner layout whose top element is a merge, so its children
 * are added directly into a caller-supplied parent. For that reason inflate requires a parent,
 * inflates into it and binds the parent itself, making getRoot return the parent rather than a
 * view belonging to this layout. bind checks the surface, status and viewfinder views in order and
 * throws on the first one missing.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.rentevik.softpoint.R;

import java.util.Objects;

/**
 * A {@link ViewBinding} for the <merge> element in XML layout files.
 */
public final class BarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private BarcodeScannerBinding(@NonNull View rootView, @NonNull BarcodeView zxingBarcodeSurface,
      @NonNull TextView zxingStatusView, @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new <code>BarcodeScannerBinding</code> and merge it into <code>parent</code>.
   */
  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to receive its children, so a null parent
    // is rejected here with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the merged children to parent
    // immediately.
    inflater.inflate(R.layout.barcode_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static BarcodeScannerBinding bind(@NonNull View rootView) {
    // Records the ID being checked so the exception below names the first of the three views that
    // is missing.
    int id;
    missingId: {
      id = R.id.zxing_barcode_surface;
      BarcodeView zxingBarcodeSurface = rootView.findViewById(id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = rootView.findViewById(id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      return new BarcodeScannerBinding(rootView, zxingBarcodeSurface, zxingStatusView,
          zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
