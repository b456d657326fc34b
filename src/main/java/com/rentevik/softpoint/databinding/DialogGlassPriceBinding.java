/*
 * Gives typed access to the dialog_glass_price layout: a RelativeLayout root holding btnClose, the
 * LinearLayouts layoutPrices and layoutTitle, and the title TextView. inflate builds the tree
 * without the inflater attaching it, optionally adds it to a parent, and passes it to bind. bind
 * checks the four IDs in turn and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding has every field non-null.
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

public final class DialogGlassPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Only the container is looked up; views inside it are not bound here.
   */
  @NonNull
  public final LinearLayout layoutPrices;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every lookup has returned a view.
   */
  private DialogGlassPriceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout layoutPrices, @NonNull LinearLayout layoutTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
  public static DialogGlassPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's own root; when attachToParent is
    // true the next line adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_glass_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassPriceBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // btnClose is tried first, so a layout missing both btnClose and title reports btnClose.
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutPrices;
      LinearLayout layoutPrices = rootView.findViewById(R.id.layoutPrices);
      if (layoutPrices == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = rootView.findViewById(R.id.layoutTitle);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type shows up as ClassCastException
      // only after all four lookups pass.
      return new DialogGlassPriceBinding((RelativeLayout) rootView, btnClose, layoutPrices,
          layoutTitle, title);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
