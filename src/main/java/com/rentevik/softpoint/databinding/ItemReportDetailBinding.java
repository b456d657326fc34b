/*
 * Wraps the item_report_detail layout, whose root LinearLayout is the only bound view:
 * itemReportContainer and getRoot both return that same object. bind does no child lookups, so it
 * can fail only on a null rootView or on a root that is not a LinearLayout.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemReportContainer;

  private ItemReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemReportContainer) {
    this.rootView = rootView;
    this.itemReportContainer = itemReportContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDetailBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check bind would return a binding whose fields
    // are null. Passing null gives a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout itemReportContainer = (LinearLayout) rootView;

    return new ItemReportDetailBinding((LinearLayout) rootView, itemReportContainer);
  }
}
