/*
 * Holds typed references to the two text views of the list_discovered_row layout under a
 * LinearLayout root. Both inflate variants build the tree and hand it to bind. bind looks up
 * DeviceNameTextView and then MacAddressTextView and throws a NullPointerException naming the
 * first one not found. Otherwise it builds the binding with both references. The capitalised field
 * names match the IDs exactly, since each field takes the name of the ID it is bound to.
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

public final class ListDiscoveredRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DeviceNameTextView;

  @NonNull
  public final TextView MacAddressTextView;

  private ListDiscoveredRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DeviceNameTextView, @NonNull TextView MacAddressTextView) {
    this.rootView = rootView;
    this.DeviceNameTextView = DeviceNameTextView;
    this.MacAddressTextView = MacAddressTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDiscoveredRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDiscoveredRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; a non-null parent is needed
    // when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.list_discovered_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDiscoveredRowBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current ID before each lookup, so a null result breaks out with id naming that
    // view; if both are absent, DeviceNameTextView is reported.
    missingId: {
      id = R.id.DeviceNameTextView;
      TextView DeviceNameTextView = rootView.findViewById(id);
      if (DeviceNameTextView == null) {
        break missingId;
      }

      id = R.id.MacAddressTextView;
      TextView MacAddressTextView = rootView.findViewById(id);
      if (MacAddressTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new ListDiscoveredRowBinding((LinearLayout) rootView, DeviceNameTextView,
          MacAddressTextView);
    }
    // Gives the package:type/entry name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
