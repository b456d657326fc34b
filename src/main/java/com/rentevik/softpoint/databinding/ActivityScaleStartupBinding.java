/*
 * Wraps the activity_scale_startup layout, a FrameLayout root with a single ListView, giving typed
 * access to that list. Both inflate overloads delegate to bind. bind either returns the binding or
 * throws NullPointerException naming DiscoveredListView when the list is absent.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ActivityScaleStartupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView DiscoveredListView;

  private ActivityScaleStartupBinding(@NonNull FrameLayout rootView,
      @NonNull ListView DiscoveredListView) {
    this.rootView = rootView;
    this.DiscoveredListView = DiscoveredListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned and bound. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_scale_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleStartupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.DiscoveredListView;
      ListView DiscoveredListView = (ListView) rootView.findViewById(id);
      if (DiscoveredListView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top-level view is not a
      // FrameLayout.
      return new ActivityScaleStartupBinding((FrameLayout) rootView, DiscoveredListView);
    }
    // With a single lookup, id can only be DiscoveredListView's ID, so that is the only name this
    // message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
