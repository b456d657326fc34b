/*
 * Binds one split column layout: a SplitLinearLayout named column, a RecyclerView named list, and
 * the txtTicket and txtTotal TextViews. The LinearLayout root is exposed through both getRoot and
 * the layout field. inflate builds R.layout.layout_split_column and calls bind. bind throws with
 * the first missing ID's resource name.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.widget.SplitLinearLayout;

public final class LayoutSplitColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SplitLinearLayout column;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTotal;

  private LayoutSplitColumnBinding(@NonNull LinearLayout rootView,
      @NonNull SplitLinearLayout column, @NonNull LinearLayout layout, @NonNull RecyclerView list,
      @NonNull TextView txtTicket, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.column = column;
    this.layout = layout;
    this.list = list;
    this.txtTicket = txtTicket;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplitColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplitColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so this layout's root is returned. parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_split_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplitColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.column;
      // findViewById searches the root and all its descendants, so column is found even when it is
      // nested inside other layouts.
      SplitLinearLayout column = rootView.findViewById(id);
      if (column == null) {
        break missingId;
      }

      // layout is the root itself, not a child lookup, so it needs no null check and is the same
      // object getRoot returns. A root that is not a LinearLayout throws ClassCastException here,
      // after column is found but before list is looked up.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = rootView.findViewById(id);
      if (txtTicket == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      return new LayoutSplitColumnBinding((LinearLayout) rootView, column, layout, list, txtTicket,
          txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
