/*
 * Binds the item_employee layout, a LinearLayout root holding a text view for a name. bind needs
 * only one lookup, employee_name, and throws a NullPointerException naming it if it is absent. The
 * root is stored twice, as the private root and as the public rootLayout.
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

public final class ItemEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView employeeName;

  /**
   * The same object as the root view; bind assigns it without a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ItemEmployeeBinding(@NonNull LinearLayout rootView, @NonNull TextView employeeName,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.employeeName = employeeName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_employee, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true and requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Only employee_name can trigger the break, so it is the only id the message can name.
    missingId: {
      id = R.id.employee_name;
      TextView employeeName = rootView.findViewById(id);
      if (employeeName == null) {
        break missingId;
      }

      // Cast rather than looked up, so a non-LinearLayout root fails with ClassCastException at
      // this line.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemEmployeeBinding((LinearLayout) rootView, employeeName, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
