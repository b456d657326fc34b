/*
 * Holds typed references to the five required views of the dialog_membership layout under a
 * RelativeLayout root: close and submit buttons, a button row, a membership container and a title.
 * Both inflate overloads end in bind, which returns a complete instance or throws on the first
 * missing view.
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

public final class DialogMembershipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutMembership;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind with all five views already checked non-null.
   */
  private DialogMembershipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutMembership, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.layoutButtons = layoutButtons;
    this.layoutMembership = layoutMembership;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the attach happens on the next line and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMembershipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block acting as a forward jump: a failed check breaks to the error code below, and
    // only a full match returns from inside.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutMembership;
      LinearLayout layoutMembership = rootView.findViewById(id);
      if (layoutMembership == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new DialogMembershipBinding((RelativeLayout) rootView, btnClose, btnSubmit,
          layoutButtons, layoutMembership, txtTitle);
    }
    // id still holds the last lookup tried, for example R.id.layoutMembership if the first three
    // were found, so getResourceName names exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
