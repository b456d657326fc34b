/*
 * Holds typed references to the views of the layout_tiplist_dialog layout: a back ImageView, a
 * ProgressBar, a RecyclerView and a title TextView under a LinearLayout root. Both inflate
 * variants build the tree and call bind. bind checks each child ID in field order and builds the
 * binding only when all four are found; otherwise it throws a NullPointerException naming the
 * first absent ID. The binding only stores references, so adapters, listeners and visibility are
 * left to callers.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutTiplistDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView tipPaymentRecyclerView;

  @NonNull
  public final TextView title;

  private LayoutTiplistDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView tipPaymentRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.tipPaymentRecyclerView = tipPaymentRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTiplistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTiplistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent only as the source of layout params; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_tiplist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTiplistDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a null result breaks out of the labelled block
    // with id naming that view.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tipPaymentRecyclerView;
      // findViewById is generic, so the result is typed as RecyclerView by the assignment; a view
      // of another type under this ID would fail with ClassCastException rather than null.
      RecyclerView tipPaymentRecyclerView = rootView.findViewById(id);
      if (tipPaymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups pass, so a root of another type
      // fails here rather than in the ID checks.
      return new LayoutTiplistDialogBinding((LinearLayout) rootView, btnBack, progressBar,
          tipPaymentRecyclerView, title);
    }
    // Builds the message from the resource entry name, e.g. an absent title gives a message ending
    // in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
