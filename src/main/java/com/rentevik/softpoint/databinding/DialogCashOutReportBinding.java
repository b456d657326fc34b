/*
 * Maps the dialog_cash_out_report layout onto six typed children. Unlike the RelativeLayout roots
 * of the other bindings in this package, this layout's root is a LinearLayout, so getRoot and the
 * constructor use that type and bind casts to it.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogCashOutReportBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the layout's root element; getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutEmp;

  @NonNull
  public final TextView menuPopupTitle;

  @NonNull
  public final Spinner spinnerEmployee;

  /**
   * textView9 is required like the others: if the layout drops it, bind throws instead of leaving
   * the field null.
   */
  @NonNull
  public final TextView textView9;

  private DialogCashOutReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout layoutButtons, @NonNull RelativeLayout layoutEmp,
      @NonNull TextView menuPopupTitle, @NonNull Spinner spinnerEmployee,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutButtons = layoutButtons;
    this.layoutEmp = layoutEmp;
    this.menuPopupTitle = menuPopupTitle;
    this.spinnerEmployee = spinnerEmployee;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashOutReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashOutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so addView below is the only attach step.
    View root = inflater.inflate(R.layout.dialog_cash_out_report, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashOutReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in field order and stop at the first null. With btnClose missing, nothing else
    // is checked and btnClose is reported.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutEmp;
      RelativeLayout layoutEmp = rootView.findViewById(id);
      if (layoutEmp == null) {
        break missingId;
      }

      id = R.id.menu_popup_title;
      TextView menuPopupTitle = rootView.findViewById(id);
      if (menuPopupTitle == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = rootView.findViewById(id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the inflated root is some other type.
      return new DialogCashOutReportBinding((LinearLayout) rootView, btnClose, layoutButtons,
          layoutEmp, menuPopupTitle, spinnerEmployee, textView9);
    }
    // id is whatever was assigned just before the break, that is, the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
