/*
 * Binds the custom_alert_dialog layout, a LinearLayout root with one required Button and one
 * required TextView. inflate creates the tree and optionally adds it to a parent. bind then
 * resolves both views and wraps them in an immutable holder whose getRoot returns the
 * LinearLayout.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class CustomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final TextView alertText;

  private CustomAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button alertButton,
      @NonNull TextView alertText) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below reports the ID that failed, checking alert_button
    // before alert_text.
    int id;
    missingId: {
      id = R.id.alert_button;
      Button alertButton = rootView.findViewById(id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = rootView.findViewById(id);
      if (alertText == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root; any other type throws
      // ClassCastException once both views are found.
      return new CustomAlertDialogBinding((LinearLayout) rootView, alertButton, alertText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
