/*
 * Binds the client_search_dialog layout: a RelativeLayout root containing a RecyclerView and a
 * title TextView, both required. inflate builds the tree and passes its root to bind. bind checks
 * the two IDs in order and throws, naming the first missing one, before any instance exists.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ClientSearchDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewClients;

  @NonNull
  public final TextView txtTitle;

  private ClientSearchDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewClients, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.recyclerViewClients = recyclerViewClients;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.client_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSearchDialogBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so after a break it holds the ID that was not found; with the
    // list present but the title absent, the message names txtTitle.
    int id;
    missingId: {
      id = R.id.recyclerViewClients;
      RecyclerView recyclerViewClients = rootView.findViewById(id);
      if (recyclerViewClients == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after both views are found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new ClientSearchDialogBinding((RelativeLayout) rootView, recyclerViewClients,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
