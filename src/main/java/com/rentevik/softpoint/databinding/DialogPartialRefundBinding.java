/*
 * Wraps the dialog_partial_refund layout so callers reach its views through typed final fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * each of the five child views by id and throws a NullPointerException naming the first one
 * absent. It builds the instance only after all five are found, so every public field is non-null
 * once construction succeeds.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rentevik.softpoint.R;

public final class DialogPartialRefundBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed through getRoot; bind casts the passed
   * root to RelativeLayout, so a root of another type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final TextInputLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded.
   */
  private DialogPartialRefundBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtAmount, @NonNull TextInputLayout layoutAmount,
      @NonNull LinearLayout layoutTop, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtAmount = edtAmount;
    this.layoutAmount = layoutAmount;
    this.layoutTop = layoutTop;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartialRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartialRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies its
    // layout params. The addView below attaches when asked, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_partial_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static DialogPartialRefundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      TextInputLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogPartialRefundBinding((RelativeLayout) rootView, btnSubmit, edtAmount,
          layoutAmount, layoutTop, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
