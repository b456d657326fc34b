/*
 * Binds the dialog_partial_approval layout, a LinearLayout root with a text view and two buttons,
 * to typed fields. inflate builds the tree and bind finds the three views by id, throwing on the
 * first one missing.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogPartialApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogPartialApprovalBinding(@NonNull LinearLayout rootView, @NonNull TextView alertText,
      @NonNull Button btnNegative, @NonNull Button btnPositive) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartialApprovalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartialApprovalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout root is returned; addView then attaches it when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_partial_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartialApprovalBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Setting id before each lookup means a break leaves the failing id for the message.
    missingId: {
      id = R.id.alert_text;
      TextView alertText = rootView.findViewById(id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new DialogPartialApprovalBinding((LinearLayout) rootView, alertText, btnNegative,
          btnPositive);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/alert_text if that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
