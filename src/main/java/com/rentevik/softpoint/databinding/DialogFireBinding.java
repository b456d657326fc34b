/*
 * Binds the dialog_fire layout, giving typed access to a submit button, a RecyclerView of items
 * and a title under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * looks up the three children in order and either constructs the instance or throws
 * NullPointerException naming the first missing id.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogFireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final TextView txtTitle;

  private DialogFireBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull RecyclerView listItems, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.listItems = listItems;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btnSubmit is missing, the block exits at once, so listItems and txtTitle are never
      // looked up and only btnSubmit appears in the message.
      id = R.id.btnSubmit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.listItems;
      // This class only stores the RecyclerView; anything it displays is set up by the caller.
      RecyclerView listItems = (RecyclerView) rootView.findViewById(id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogFireBinding((RelativeLayout) rootView, btnSubmit, listItems, txtTitle);
    }
    // For example, a layout without listItems passes the first check, breaks at the second, and
    // the message names listItems.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
