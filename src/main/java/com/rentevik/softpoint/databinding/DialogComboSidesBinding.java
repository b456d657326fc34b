/*
 * Gives typed access to the combo sides dialog layout: a back ImageButton with two LinearLayouts,
 * a RecyclerView and three TextViews. inflate builds the layout and passes its root to bind. bind
 * finds all seven child views by ID and throws, naming the first absent one, before any binding
 * exists. The root is a LinearLayout, so getRoot returns it with that type.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogComboSidesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutBackEmpty;

  /**
   * bind only locates this RecyclerView; no adapter is set here.
   */
  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtSides;

  /**
   * Private; bind calls it only once every child view has been found.
   */
  private DialogComboSidesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout layoutBack, @NonNull LinearLayout layoutBackEmpty,
      @NonNull RecyclerView menu, @NonNull TextView txtHeader, @NonNull TextView txtLabel,
      @NonNull TextView txtSides) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutBack = layoutBack;
    this.layoutBackEmpty = layoutBackEmpty;
    this.menu = menu;
    this.txtHeader = txtHeader;
    this.txtLabel = txtLabel;
    this.txtSides = txtSides;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComboSidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComboSidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is left to the next lines, so inflate
    // returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_combo_sides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComboSidesBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutBackEmpty;
      LinearLayout layoutBackEmpty = rootView.findViewById(id);
      if (layoutBackEmpty == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtSides;
      TextView txtSides = rootView.findViewById(id);
      if (txtSides == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException even when all the children are present.
      return new DialogComboSidesBinding((LinearLayout) rootView, btnBack, layoutBack,
          layoutBackEmpty, menu, txtHeader, txtLabel, txtSides);
    }
    // For example, with no txtLabel in the layout, id is R.id.txtLabel and the message ends with
    // its resource name, such as package:id/txtLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
