/*
 * Maps the dialog_alternate_menu layout onto typed references. The inflate overloads create the
 * tree, bind finds its seven required children in the order they are declared and checks each, and
 * the private constructor stores them with the root as a RelativeLayout. It holds no state beyond
 * those references, so a binding is valid only for the one tree it was built from.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogAlternateMenuBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView toolArrow;

  @NonNull
  public final Toolbar toolbar;

  private DialogAlternateMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull TextView backText, @NonNull Button btnDone,
      @NonNull RecyclerView listMenu, @NonNull View separator, @NonNull ImageView toolArrow,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.btnDone = btnDone;
    this.listMenu = listMenu;
    this.separator = separator;
    this.toolArrow = toolArrow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlternateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlternateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when asked, so addView below is the single place the root
    // joins parent.
    View root = inflater.inflate(R.layout.dialog_alternate_menu, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlternateMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Missing views are checked in field order, so when several are absent the reported one is the
    // earliest in this list. For example, with both back_text and toolbar gone the message names
    // back_text.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.listMenu;
      RecyclerView listMenu = rootView.findViewById(id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tool_arrow;
      ImageView toolArrow = rootView.findViewById(id);
      if (toolArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; a root of another type fails the cast
      // here.
      return new DialogAlternateMenuBinding((RelativeLayout) rootView, actionLayout, backText,
          btnDone, listMenu, separator, toolArrow, toolbar);
    }
    // id still holds the lookup that failed, since each break comes right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
