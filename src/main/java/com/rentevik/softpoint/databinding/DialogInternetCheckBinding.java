/*
 * Binds the dialog_internet_check layout, a LinearLayout root with a Button, a TextView and an
 * ImageButton, to final fields. inflate creates the tree, optionally adds it to a parent and hands
 * it to bind. bind looks up alert_button, alert_text and btnStatus in that order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class DialogInternetCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final TextView alertText;

  /**
   * Typed as ImageButton, not Button; a layout that puts a different view type under this ID fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageButton btnStatus;

  /**
   * Set once by bind after all three lookups succeed.
   */
  private DialogInternetCheckBinding(@NonNull LinearLayout rootView, @NonNull Button alertButton,
      @NonNull TextView alertText, @NonNull ImageButton btnStatus) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.alertText = alertText;
    this.btnStatus = btnStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_internet_check, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetCheckBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If alert_text is missing, alert_button is found first and id then moves to
      // R.id.alert_text, so that is the name reported.
      id = R.id.alert_button;
      Button alertButton = rootView.findViewById(R.id.alert_button);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = rootView.findViewById(R.id.alert_text);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.btnStatus;
      ImageButton btnStatus = rootView.findViewById(R.id.btnStatus);
      if (btnStatus == null) {
        break missingId;
      }

      // Reached only after the three lookups pass; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new DialogInternetCheckBinding((LinearLayout) rootView, alertButton, alertText,
          btnStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
