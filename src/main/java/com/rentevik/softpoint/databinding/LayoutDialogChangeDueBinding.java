/*
 * Holds typed references to the five child views of the layout_dialog_change_due layout (two
 * buttons, a nested RelativeLayout and two text views) under a RelativeLayout root. The inflate
 * methods build the layout and hand its root to bind. bind finds each child by id in field order
 * and throws NullPointerException naming the first id that is absent, so a returned binding has no
 * null field.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutDialogChangeDueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPrintChange;

  @NonNull
  public final RelativeLayout layoutIngenico;

  @NonNull
  public final TextView txtChangeDue;

  @NonNull
  public final TextView txtLable;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private LayoutDialogChangeDueBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull Button btnPrintChange, @NonNull RelativeLayout layoutIngenico,
      @NonNull TextView txtChangeDue, @NonNull TextView txtLable) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnPrintChange = btnPrintChange;
    this.layoutIngenico = layoutIngenico;
    this.txtChangeDue = txtChangeDue;
    this.txtLable = txtLable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogChangeDueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogChangeDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root rather than the parent; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_change_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogChangeDueBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // If btnOk and btnPrintChange are both absent, only btnOk is reported, because the first
      // failed lookup ends the block.
      id = R.id.btnPrintChange;
      Button btnPrintChange = rootView.findViewById(id);
      if (btnPrintChange == null) {
        break missingId;
      }

      id = R.id.layoutIngenico;
      RelativeLayout layoutIngenico = rootView.findViewById(id);
      if (layoutIngenico == null) {
        break missingId;
      }

      id = R.id.txtChangeDue;
      TextView txtChangeDue = rootView.findViewById(id);
      if (txtChangeDue == null) {
        break missingId;
      }

      id = R.id.txtLable;
      TextView txtLable = rootView.findViewById(id);
      if (txtLable == null) {
        break missingId;
      }

      return new LayoutDialogChangeDueBinding((RelativeLayout) rootView, btnOk, btnPrintChange,
          layoutIngenico, txtChangeDue, txtLable);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
