/*
 * Binds the dialog_fragment_table_layout tree to typed fields: a ZoomLayout root, a
 * RelativeLayout, a ProgressBar, an ImageView and two TextViews. The inflate overloads build the
 * tree and hand it to bind. bind casts the root first and then looks up the five children by ID.
 * It returns a binding, or throws with the name of the first missing ID. The root is exposed
 * twice, through getRoot and through tableLayout, and both refer to the same ZoomLayout.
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

public final class DialogFragmentTableLayoutBinding implements ViewBinding {
  @NonNull
  private final ZoomLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root itself, so tableLayout and getRoot refer to
   * one view.
   */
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

  /**
   * Takes the root twice, as rootView and as tableLayout; bind passes the same cast object for
   * both.
   */
  private DialogFragmentTableLayoutBinding(@NonNull ZoomLayout rootView,
      @NonNull ZoomLayout tableLayout, @NonNull RelativeLayout tableLayoutChild,
      @NonNull ProgressBar tableProgress, @NonNull ImageView tableView,
      @NonNull TextView txtLayoutInfo, @NonNull TextView txtLayoutName) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
    this.tableLayoutChild = tableLayoutChild;
    this.tableProgress = tableProgress;
    this.tableView = tableView;
    this.txtLayoutInfo = txtLayoutInfo;
    this.txtLayoutName = txtLayoutName;
  }

  @Override
  @NonNull
  public ZoomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ZoomLayout root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the ZoomLayout root that bind expects,
    // not parent; any attachment happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTableLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ZoomLayout throws
      // ClassCastException at once, unlike a missing child, which fails with a named
      // NullPointerException.
      ZoomLayout tableLayout = (ZoomLayout) rootView;

      // Only five IDs are checked; if table_progress is the first one absent, id holds
      // R.id.table_progress when the block is left.
      id = R.id.tableLayoutChild;
      RelativeLayout tableLayoutChild = rootView.findViewById(R.id.tableLayoutChild);
      if (tableLayoutChild == null) {
        break missingId;
      }

      id = R.id.table_progress;
      ProgressBar tableProgress = rootView.findViewById(R.id.table_progress);
      if (tableProgress == null) {
        break missingId;
      }

      id = R.id.tableView;
      ImageView tableView = rootView.findViewById(R.id.tableView);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.txtLayoutInfo;
      TextView txtLayoutInfo = rootView.findViewById(R.id.txtLayoutInfo);
      if (txtLayoutInfo == null) {
        break missingId;
      }

      id = R.id.txtLayoutName;
      TextView txtLayoutName = rootView.findViewById(R.id.txtLayoutName);
      if (txtLayoutName == null) {
        break missingId;
      }

      return new DialogFragmentTableLayoutBinding((ZoomLayout) rootView, tableLayout,
          tableLayoutChild, tableProgress, tableView, txtLayoutInfo, txtLayoutName);
    }
    // Builds the message from the last id assigned, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
