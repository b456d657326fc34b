/*
 * Binds the dialog_ticket_allergens layout, exposing a RecyclerView, two buttons, a button row, a
 * title area, a separator and a title text under a RelativeLayout root. inflate creates the tree
 * and may attach it to a parent before calling bind. bind finds the seven views in a fixed order,
 * builds the instance only when all are present, and otherwise throws a NullPointerException
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogTicketAllergensBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RecyclerView widget is bound here; it needs an adapter and a layout manager set
   * elsewhere before it shows any items.
   */
  @NonNull
  public final RecyclerView allergensView;

  @NonNull
  public final Button btnSaveToClient;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtTitle;

  private DialogTicketAllergensBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView allergensView, @NonNull Button btnSaveToClient, @NonNull Button btnUpdate,
      @NonNull LinearLayout layoutButtons, @NonNull RelativeLayout layoutTitle,
      @NonNull View separator, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.allergensView = allergensView;
    this.btnSaveToClient = btnSaveToClient;
    this.btnUpdate = btnUpdate;
    this.layoutButtons = layoutButtons;
    this.layoutTitle = layoutTitle;
    this.separator = separator;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketAllergensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketAllergensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the inflater returns the layout root itself, which
    // bind then receives.
    View root = inflater.inflate(R.layout.dialog_ticket_allergens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketAllergensBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If allergensView is missing, the lookup fails at once and the six later ids are never
      // checked, so the message can hide further absent views.
      id = R.id.allergensView;
      RecyclerView allergensView = rootView.findViewById(id);
      if (allergensView == null) {
        break missingId;
      }

      id = R.id.btnSaveToClient;
      Button btnSaveToClient = rootView.findViewById(id);
      if (btnSaveToClient == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The instance is built only when every lookup has returned a view; a root that is not a
      // RelativeLayout still fails here with ClassCastException.
      return new DialogTicketAllergensBinding((RelativeLayout) rootView, allergensView,
          btnSaveToClient, btnUpdate, layoutButtons, layoutTitle, separator, txtTitle);
    }
    // Reached only through a break, with id still holding the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
