/*
 * Binds the item_report layout, exposing the LinearLayout root, a nested LinearLayout found by the
 * linear_layout_back id, and the report name text view. inflate builds the view and passes it to
 * bind, which resolves the two children in order. If either is absent, bind fails with a
 * NullPointerException naming the first one missing.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final TextView txtReportName;

  private ItemReportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutBack, @NonNull TextView txtReportName) {
    this.rootView = rootView;
    this.linearLayoutBack = linearLayoutBack;
    this.txtReportName = txtReportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the petty cash row, linearLayoutBack here is a separate child looked up by id
      // rather than the root itself, so it can be missing and is checked first.
      LinearLayout linearLayoutBack = rootView.findViewById(R.id.linear_layout_back);
      if (linearLayoutBack == null) {
        id = R.id.linear_layout_back;
        break missingId;
      }

      TextView txtReportName = rootView.findViewById(R.id.txtReportName);
      if (txtReportName == null) {
        id = R.id.txtReportName;
        break missingId;
      }

      // If both children are present, the root is cast to LinearLayout; a different root type
      // would throw ClassCastException here.
      return new ItemReportBinding((LinearLayout) rootView, linearLayoutBack, txtReportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
