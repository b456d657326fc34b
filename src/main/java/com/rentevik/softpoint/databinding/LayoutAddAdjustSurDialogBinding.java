/*
 * Holds typed references to the nine views of the layout_add_adjust_sur_dialog layout, rooted in a
 * LinearLayout. Instances come from bind, either called directly on an existing view tree or
 * reached through the inflate methods, which build the layout first and pass its root along. bind
 * looks each child up by id in a fixed order and throws NullPointerException naming the first id
 * it cannot find, so a returned binding never holds a null field. The fields are final and public,
 * so callers read the views directly and the set of views stays fixed for the binding's life.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutAddAdjustSurDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtType;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutRate;

  @NonNull
  public final TextView spinnerDiscountType;

  @NonNull
  public final TextView spinnerType;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so a binding only exists after bind has found every view.
   */
  private LayoutAddAdjustSurDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edtAmount, @NonNull EditText edtName, @NonNull EditText edtType,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutRate,
      @NonNull TextView spinnerDiscountType, @NonNull TextView spinnerType,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtAmount = edtAmount;
    this.edtName = edtName;
    this.edtType = edtType;
    this.layoutAmount = layoutAmount;
    this.layoutRate = layoutRate;
    this.spinnerDiscountType = spinnerDiscountType;
    this.spinnerType = spinnerType;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddAdjustSurDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes are not turned into layout params, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAdjustSurDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root rather than the parent; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_add_adjust_sur_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAdjustSurDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so if edtName and textView2 are both absent the error names
      // edtName.
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtType;
      EditText edtType = rootView.findViewById(id);
      if (edtType == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      LinearLayout layoutRate = rootView.findViewById(id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.spinnerDiscountType;
      TextView spinnerDiscountType = rootView.findViewById(id);
      if (spinnerDiscountType == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      TextView spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAddAdjustSurDialogBinding((LinearLayout) rootView, btnSave, edtAmount, edtName,
          edtType, layoutAmount, layoutRate, spinnerDiscountType, spinnerType, textView2);
    }
    // getResourceName gives the package:type/name form, for example
    // com.rentevik.softpoint:id/spinnerType when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
