/*
 * Binds the split_share_dialog layout, rooted in a RelativeLayout, to six required views: two
 * buttons, three LinearLayouts and a title TextView. inflate produces the root and passes it to
 * bind, which checks each id in turn and throws naming the first one missing. Otherwise it returns
 * a binding whose fields all hold views.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class SplitShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutTickets;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView title;

  private SplitShareDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnEnter, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutTickets, @NonNull LinearLayout layoutTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnEnter = btnEnter;
    this.layoutButtons = layoutButtons;
    this.layoutTickets = layoutTickets;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the root is added to it on the next lines only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.split_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookups run from btnClear through title in this order, so with both btnEnter and title
    // absent the exception names btnEnter.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      Button btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutTickets;
      LinearLayout layoutTickets = rootView.findViewById(id);
      if (layoutTickets == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast means bind accepts only a RelativeLayout root even though its parameter is a
      // plain View; any other class throws ClassCastException.
      return new SplitShareDialogBinding((RelativeLayout) rootView, btnClear, btnEnter,
          layoutButtons, layoutTickets, layoutTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
