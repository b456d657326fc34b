/*
 * Holds typed references to the close button, a button container and the title text of the
 * layout_general_message layout, under a LinearLayout root. The inflate methods build the layout
 * and pass its root to bind. bind looks up each child by id and throws NullPointerException naming
 * the first absent one, so a returned binding never has a null field.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutGeneralMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseGeneral;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView menuPopupTitleGeneral;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutGeneralMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseGeneral, @NonNull LinearLayout layoutButtons,
      @NonNull TextView menuPopupTitleGeneral) {
    this.rootView = rootView;
    this.btnCloseGeneral = btnCloseGeneral;
    this.layoutButtons = layoutButtons;
    this.menuPopupTitleGeneral = menuPopupTitleGeneral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeneralMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneralMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root rather than the parent; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_general_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneralMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnCloseGeneral;
      Button btnCloseGeneral = rootView.findViewById(id);
      if (btnCloseGeneral == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The id is menu_popup_title_general while the field is menuPopupTitleGeneral; if the view
      // is absent, the message ends with com.rentevik.softpoint:id/menu_popup_title_general, the
      // id's name rather than the field's.
      id = R.id.menu_popup_title_general;
      TextView menuPopupTitleGeneral = rootView.findViewById(id);
      if (menuPopupTitleGeneral == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutGeneralMessageBinding((LinearLayout) rootView, btnCloseGeneral, layoutButtons,
          menuPopupTitleGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
