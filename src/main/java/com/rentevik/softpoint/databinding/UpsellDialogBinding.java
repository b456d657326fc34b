/*
 * Gives typed access to the views of the upsell dialog layout. Its root is a RelativeLayout
 * holding a title TextView, two RecyclerViews, two LinearLayouts and a done Button. The inflate
 * overloads hand the parsed tree to bind. bind resolves the six children in a fixed order and
 * either returns a fully populated holder or throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class UpsellDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView listAdditional;

  @NonNull
  public final RecyclerView listOptions;

  @NonNull
  public final TextView title;

  private UpsellDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutTitle,
      @NonNull RecyclerView listAdditional, @NonNull RecyclerView listOptions,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.layoutButtons = layoutButtons;
    this.layoutTitle = layoutTitle;
    this.listAdditional = listAdditional;
    this.listOptions = listOptions;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so an explicit addView adds the root only when
    // attachToParent is set. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.upsell_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.listAdditional;
      // Both lists are only located here; nothing in this class gives them an adapter or layout
      // manager. A RecyclerView left without a layout manager shows no rows.
      RecyclerView listAdditional = rootView.findViewById(id);
      if (listAdditional == null) {
        break missingId;
      }

      id = R.id.listOptions;
      RecyclerView listOptions = rootView.findViewById(id);
      if (listOptions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, not LinearLayout. If the layout's root is changed to
      // another type, every child binds and then this cast throws.
      return new UpsellDialogBinding((RelativeLayout) rootView, btnDone, layoutButtons, layoutTitle,
          listAdditional, listOptions, title);
    }
    // Example: with listOptions missing, the first four checks pass and id is left at
    // R.id.listOptions. The thrown message ends with that id's resource name, and title is never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
