/*
 * Holds typed references to the views of the dialog_discount layout, so callers can reach its
 * buttons, input fields, spinners, lists and containers without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves every required child by id and
 * then calls the private constructor; it can also be called directly on a tree inflated elsewhere.
 * After that the instance keeps fixed references and does no further lookups.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogDiscountBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so a layout with a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmitDiscount;

  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final EditText edtDiscountAmount;

  @NonNull
  public final EditText edtDiscountPercentage;

  @NonNull
  public final GridView gvDiscounts;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutDiscountCode;

  @NonNull
  public final LinearLayout layoutDiscountPercentage;

  @NonNull
  public final LinearLayout layoutSpinnerType;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final Spinner spinnerCode;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtTotalDiscount;

  private DialogDiscountBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmitDiscount,
      @NonNull RecyclerView discountList, @NonNull EditText edtDiscountAmount,
      @NonNull EditText edtDiscountPercentage, @NonNull GridView gvDiscounts,
      @NonNull TextView label, @NonNull TextView labelType, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutDiscountCode, @NonNull LinearLayout layoutDiscountPercentage,
      @NonNull LinearLayout layoutSpinnerType, @NonNull LinearLayout layoutType,
      @NonNull Spinner spinnerCode, @NonNull Spinner spinnerType, @NonNull TextView textView5,
      @NonNull TextView txtTotalDiscount) {
    this.rootView = rootView;
    this.btnSubmitDiscount = btnSubmitDiscount;
    this.discountList = discountList;
    this.edtDiscountAmount = edtDiscountAmount;
    this.edtDiscountPercentage = edtDiscountPercentage;
    this.gvDiscounts = gvDiscounts;
    this.label = label;
    this.labelType = labelType;
    this.layoutAmount = layoutAmount;
    this.layoutDiscountCode = layoutDiscountCode;
    this.layoutDiscountPercentage = layoutDiscountPercentage;
    this.layoutSpinnerType = layoutSpinnerType;
    this.layoutType = layoutType;
    this.spinnerCode = spinnerCode;
    this.spinnerType = spinnerType;
    this.textView5 = textView5;
    this.txtTotalDiscount = txtTotalDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add it somewhere if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build layout params for
    // the root, and the result is the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after an early break, it still holds the id of the
    // first view not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling to the
    // throw below. Views are checked in a fixed order and only the first missing one is reported.
    missingId: {
      id = R.id.btnSubmitDiscount;
      // findViewById searches rootView and its descendants. If the view with this id is not a
      // Button, the cast throws ClassCastException instead of taking the missing-view path.
      Button btnSubmitDiscount = (Button) rootView.findViewById(id);
      if (btnSubmitDiscount == null) {
        break missingId;
      }

      id = R.id.discount_list;
      RecyclerView discountList = (RecyclerView) rootView.findViewById(id);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.edtDiscountAmount;
      EditText edtDiscountAmount = (EditText) rootView.findViewById(id);
      if (edtDiscountAmount == null) {
        break missingId;
      }

      id = R.id.edtDiscountPercentage;
      EditText edtDiscountPercentage = (EditText) rootView.findViewById(id);
      if (edtDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.gvDiscounts;
      GridView gvDiscounts = (GridView) rootView.findViewById(id);
      if (gvDiscounts == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelType;
      TextView labelType = (TextView) rootView.findViewById(id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = (LinearLayout) rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutDiscountCode;
      LinearLayout layoutDiscountCode = (LinearLayout) rootView.findViewById(id);
      if (layoutDiscountCode == null) {
        break missingId;
      }

      id = R.id.layoutDiscountPercentage;
      LinearLayout layoutDiscountPercentage = (LinearLayout) rootView.findViewById(id);
      if (layoutDiscountPercentage == null) {
        break missingId;
      }

      id = R.id.layoutSpinnerType;
      LinearLayout layoutSpinnerType = (LinearLayout) rootView.findViewById(id);
      if (layoutSpinnerType == null) {
        break missingId;
      }

      id = R.id.layoutType;
      LinearLayout layoutType = (LinearLayout) rootView.findViewById(id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.spinnerCode;
      Spinner spinnerCode = (Spinner) rootView.findViewById(id);
      if (spinnerCode == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = (Spinner) rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txtTotalDiscount;
      TextView txtTotalDiscount = (TextView) rootView.findViewById(id);
      if (txtTotalDiscount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. Argument order must match the constructor,
      // since several share a type (two EditTexts, five LinearLayouts, two Spinners, four
      // TextViews) and a swap would still compile.
      return new DialogDiscountBinding((RelativeLayout) rootView, btnSubmitDiscount, discountList,
          edtDiscountAmount, edtDiscountPercentage, gvDiscounts, label, labelType, layoutAmount,
          layoutDiscountCode, layoutDiscountPercentage, layoutSpinnerType, layoutType, spinnerCode,
          spinnerType, textView5, txtTotalDiscount);
    }
    // Turns the failing id into its full resource name. For example, if spinnerType is absent, the
    // message names it in the form package:id/spinnerType rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
