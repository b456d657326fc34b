/*
 * Binds the dialog_technician layout: inflate creates the view tree and optionally attaches it,
 * and bind finds the close button, employee grid, membership layout and two text views under a
 * RelativeLayout root. The constructor runs only after all five lookups succeed, so the fields are
 * never null; the first id not found is reported through a NullPointerException.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Holds typed references to the views so callers avoid repeated findViewById calls on the same
 * tree.
 */
public final class DialogTechnicianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final GridView gridEmployees;

  @NonNull
  public final LinearLayout layoutMembership;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTitle;

  private DialogTechnicianBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull GridView gridEmployees, @NonNull LinearLayout layoutMembership,
      @NonNull TextView txtInfo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.gridEmployees = gridEmployees;
    this.layoutMembership = layoutMembership;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTechnicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTechnicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag set to false and adds the root by hand afterward, so a null
    // parent is fine here unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_technician, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTechnicianBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; btnClose is checked first, so a layout lacking every view
    // reports btnClose.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.gridEmployees;
      GridView gridEmployees = rootView.findViewById(id);
      if (gridEmployees == null) {
        break missingId;
      }

      id = R.id.layoutMembership;
      LinearLayout layoutMembership = rootView.findViewById(id);
      if (layoutMembership == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is some other ViewGroup than
      // RelativeLayout.
      return new DialogTechnicianBinding((RelativeLayout) rootView, btnClose, gridEmployees,
          layoutMembership, txtInfo, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
