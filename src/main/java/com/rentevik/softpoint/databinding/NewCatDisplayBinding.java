/*
 * Gives typed access to the six views of the new_cat_display layout. inflate builds the tree and
 * calls bind. bind requires every view to be present: it looks them up in a fixed order and either
 * builds the binding or throws an exception that names the first id it could not find.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class NewCatDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button catAddItem;

  @NonNull
  public final EditText editMenuDescp;

  @NonNull
  public final EditText editMenuGroup;

  @NonNull
  public final EditText editMenuPrior;

  @NonNull
  public final LinearLayout layoutItemName;

  @NonNull
  public final TextView textView2;

  private NewCatDisplayBinding(@NonNull LinearLayout rootView, @NonNull Button catAddItem,
      @NonNull EditText editMenuDescp, @NonNull EditText editMenuGroup,
      @NonNull EditText editMenuPrior, @NonNull LinearLayout layoutItemName,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.catAddItem = catAddItem;
    this.editMenuDescp = editMenuDescp;
    this.editMenuGroup = editMenuGroup;
    this.editMenuPrior = editMenuPrior;
    this.layoutItemName = layoutItemName;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCatDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only for layout params, then adds the root itself when asked; attachToParent
   * true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static NewCatDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_cat_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCatDisplayBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a break leaves the block it still holds the id of
    // the view that was not found.
    int id;
    // A labeled block: any break skips the return and falls through to the error path, while a run
    // that finds all six views returns from inside and never reaches the throw.
    missingId: {
      id = R.id.cat_add_item;
      Button catAddItem = rootView.findViewById(id);
      if (catAddItem == null) {
        break missingId;
      }

      id = R.id.edit_menu_descp;
      EditText editMenuDescp = rootView.findViewById(id);
      if (editMenuDescp == null) {
        break missingId;
      }

      id = R.id.edit_menu_group;
      EditText editMenuGroup = rootView.findViewById(id);
      if (editMenuGroup == null) {
        break missingId;
      }

      id = R.id.edit_menu_prior;
      EditText editMenuPrior = rootView.findViewById(id);
      if (editMenuPrior == null) {
        break missingId;
      }

      id = R.id.layoutItemName;
      LinearLayout layoutItemName = rootView.findViewById(id);
      if (layoutItemName == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout or throws ClassCastException.
      return new NewCatDisplayBinding((LinearLayout) rootView, catAddItem, editMenuDescp,
          editMenuGroup, editMenuPrior, layoutItemName, textView2);
    }
    // Turns the integer id into its full resource name, such as package:id/cat_add_item, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
