/*
 * Binds the dialog_employees layout: a close button, a grid, a separator and a title inside a
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind. bind finds each
 * child by id and returns the instance once all four are present; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogEmployeesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final GridView gridEmployees;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtTitle;

  private DialogEmployeesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull GridView gridEmployees, @NonNull View separator, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.gridEmployees = gridEmployees;
    this.separator = separator;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_employees, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, and a null parent with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.gridEmployees;
      GridView gridEmployees = (GridView) rootView.findViewById(id);
      if (gridEmployees == null) {
        break missingId;
      }

      id = R.id.separator;
      // There is no cast here because the field is a plain View. Any widget type with this id
      // passes, so only its absence can make this step fail.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new DialogEmployeesBinding((RelativeLayout) rootView, btnClose, gridEmployees,
          separator, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
