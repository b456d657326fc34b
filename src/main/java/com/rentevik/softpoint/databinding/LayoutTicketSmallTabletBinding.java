/*
 * Holds typed references to the views of the layout_ticket_small_tablet layout: four text views
 * and an inner RelativeLayout named row. Both inflate variants build the tree and hand it to bind.
 * bind finds each child by ID in a fixed order and then either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. Unlike layoutItem in the table map
 * binding, row is looked up as a child here rather than being the root itself.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutTicketSmallTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completeTime;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView ticketDue;

  @NonNull
  public final TextView ticketId;

  private LayoutTicketSmallTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completeTime, @NonNull TextView orderType, @NonNull RelativeLayout row,
      @NonNull TextView ticketDue, @NonNull TextView ticketId) {
    this.rootView = rootView;
    this.completeTime = completeTime;
    this.orderType = orderType;
    this.row = row;
    this.ticketDue = ticketDue;
    this.ticketId = ticketId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketSmallTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketSmallTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only provides layout params; if attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_ticket_small_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketSmallTabletBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out on a null result leaves the failing
    // view's ID in id for the message below.
    missingId: {
      id = R.id.complete_time;
      TextView completeTime = rootView.findViewById(id);
      if (completeTime == null) {
        break missingId;
      }

      id = R.id.orderType;
      TextView orderType = rootView.findViewById(id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.row;
      RelativeLayout row = rootView.findViewById(id);
      if (row == null) {
        break missingId;
      }

      id = R.id.ticketDue;
      TextView ticketDue = rootView.findViewById(id);
      if (ticketDue == null) {
        break missingId;
      }

      id = R.id.ticketId;
      TextView ticketId = rootView.findViewById(id);
      if (ticketId == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another type passes
      // every ID check and then fails here with ClassCastException.
      return new LayoutTicketSmallTabletBinding((RelativeLayout) rootView, completeTime, orderType,
          row, ticketDue, ticketId);
    }
    // getResourceName gives the ID's package:type/entry name; a layout without ticketDue, for
    // instance, produces a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
