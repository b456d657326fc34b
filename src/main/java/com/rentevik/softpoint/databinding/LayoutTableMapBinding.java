/*
 * Holds typed references to the views of the layout_table_map layout, so callers reach them
 * without doing their own lookups. Both inflate variants build the view tree and then call bind.
 * bind looks up each required child by ID and throws a NullPointerException naming the first one
 * it cannot find; otherwise it passes every reference to the private constructor. The root is
 * itself a RelativeLayout and is exposed both through getRoot and as layoutItem, so the two refer
 * to one object. Every field is final, so a binding describes a single view tree for its whole
 * life.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ZoomLayout;

public final class LayoutTableMapBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the same object as layoutItem, because bind passes
   * the cast root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final ZoomLayout tableLayout;

  @NonNull
  public final RelativeLayout tableLayoutChild;

  @NonNull
  public final ProgressBar tableProgress;

  @NonNull
  public final ImageView tableView;

  @NonNull
  public final TextView txtLayoutInfo;

  @NonNull
  public final TextView txtLayoutName;

  private LayoutTableMapBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutItem, @NonNull ZoomLayout tableLayout,
      @NonNull RelativeLayout tableLayoutChild, @NonNull ProgressBar tableProgress,
      @NonNull ImageView tableView, @NonNull TextView txtLayoutInfo,
      @NonNull TextView txtLayoutName) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.tableLayout = tableLayout;
    this.tableLayoutChild = tableLayoutChild;
    this.tableProgress = tableProgress;
    this.tableView = tableView;
    this.txtLayoutInfo = txtLayoutInfo;
    this.txtLayoutName = txtLayoutName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and gets default layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_table_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableMapBinding bind(@NonNull View rootView) {
    // This cast runs before any ID check, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than with the message below.
    RelativeLayout layoutItem = (RelativeLayout) rootView;

    int id;
    // Each step stores the ID in id before the lookup, so when a lookup returns null and breaks
    // out of this labelled block, id still holds that view's ID; lookups run in field order and
    // the first absent view decides the message.
    missingId: {
      id = R.id.tableLayout;
      ZoomLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tableLayoutChild;
      RelativeLayout tableLayoutChild = rootView.findViewById(id);
      if (tableLayoutChild == null) {
        break missingId;
      }

      id = R.id.table_progress;
      ProgressBar tableProgress = rootView.findViewById(id);
      if (tableProgress == null) {
        break missingId;
      }

      id = R.id.tableView;
      ImageView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.txtLayoutInfo;
      TextView txtLayoutInfo = rootView.findViewById(id);
      if (txtLayoutInfo == null) {
        break missingId;
      }

      id = R.id.txtLayoutName;
      TextView txtLayoutName = rootView.findViewById(id);
      if (txtLayoutName == null) {
        break missingId;
      }

      return new LayoutTableMapBinding((RelativeLayout) rootView, layoutItem, tableLayout,
          tableLayoutChild, tableProgress, tableView, txtLayoutInfo, txtLayoutName);
    }
    // Turns the numeric ID into its package:type/entry resource name; if txtLayoutInfo is absent,
    // for example, the message ends in that entry name even when txtLayoutName is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
