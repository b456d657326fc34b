/*
 * Binds the item_ticket_allergens layout, a LinearLayout root holding a single CheckBox. inflate
 * builds the row and passes it to bind, which finds the checkbox by id. If the checkbox is
 * missing, bind throws with its resource name; otherwise it returns a binding with both fields
 * set.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemTicketAllergensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  private ItemTicketAllergensBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketAllergensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketAllergensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketAllergensBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        id = R.id.checkBox;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException after the checkbox lookup has passed.
      return new ItemTicketAllergensBinding((LinearLayout) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
