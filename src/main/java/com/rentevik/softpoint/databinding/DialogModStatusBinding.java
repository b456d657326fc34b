/*
 * Holds typed references to the five required views of the dialog_mod_status layout under a
 * RelativeLayout root: active and inactive buttons, a prices container, a title container and a
 * title text. Both inflate overloads end in bind, which returns a full instance or throws on the
 * first missing view.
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
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogModStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnActive;

  @NonNull
  public final Button btnInactive;

  @NonNull
  public final LinearLayout layoutPrices;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all five lookups succeeded.
   */
  private DialogModStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnActive,
      @NonNull Button btnInactive, @NonNull LinearLayout layoutPrices,
      @NonNull LinearLayout layoutTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.btnInactive = btnInactive;
    this.layoutPrices = layoutPrices;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the layout root's own layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately on the next line, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mod_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnActive;
      Button btnActive = rootView.findViewById(id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btnInactive;
      Button btnInactive = rootView.findViewById(id);
      if (btnInactive == null) {
        break missingId;
      }

      id = R.id.layoutPrices;
      LinearLayout layoutPrices = rootView.findViewById(id);
      if (layoutPrices == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all four earlier views exist.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a tree rooted in another type throws
      // ClassCastException instead of a missing-view error.
      return new DialogModStatusBinding((RelativeLayout) rootView, btnActive, btnInactive,
          layoutPrices, layoutTitle, title);
    }
    // For example, if btnInactive is absent, the break leaves id at R.id.btnInactive, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
