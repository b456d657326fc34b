/*
 * Holds typed references into the ticket options dialog layout: three buttons, two LinearLayout
 * sections, a title, and the root RelativeLayout, which is also exposed under a second name.
 * inflate builds R.layout.dialog_ticket_options and passes the root to bind. bind looks up each
 * child and returns a complete binding or throws, naming the first missing id.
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

public final class DialogTicketOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPercentage;

  @NonNull
  public final Button btnSeat;

  @NonNull
  public final Button btnTable;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutPercentage;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout relativeDisplayType;

  @NonNull
  public final TextView txtTitle;

  private DialogTicketOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPercentage, @NonNull Button btnSeat, @NonNull Button btnTable,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutPercentage,
      @NonNull RelativeLayout relativeDisplayType, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPercentage = btnPercentage;
    this.btnSeat = btnSeat;
    this.btnTable = btnTable;
    this.layoutButtons = layoutButtons;
    this.layoutPercentage = layoutPercentage;
    this.relativeDisplayType = relativeDisplayType;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root; attaching below needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ticket_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing btnPercentage, btnSeat, btnTable, layoutButtons,
   * layoutPercentage and txtTitle.
   */
  @NonNull
  public static DialogTicketOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the error path with id set to the id that was not found.
    missingId: {
      id = R.id.btnPercentage;
      Button btnPercentage = rootView.findViewById(id);
      if (btnPercentage == null) {
        break missingId;
      }

      id = R.id.btnSeat;
      Button btnSeat = rootView.findViewById(id);
      if (btnSeat == null) {
        break missingId;
      }

      id = R.id.btnTable;
      Button btnTable = rootView.findViewById(id);
      if (btnTable == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutPercentage;
      LinearLayout layoutPercentage = rootView.findViewById(id);
      if (layoutPercentage == null) {
        break missingId;
      }

      // No lookup here; the cast runs before txtTitle is searched, so a root of another class
      // throws ClassCastException even if txtTitle is also missing.
      RelativeLayout relativeDisplayType = (RelativeLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as relativeDisplayType, so getRoot() and
      // relativeDisplayType return the same view.
      return new DialogTicketOptionsBinding((RelativeLayout) rootView, btnPercentage, btnSeat,
          btnTable, layoutButtons, layoutPercentage, relativeDisplayType, txtTitle);
    }
    // Names the missing id for the message; getResourceName throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
