/*
 * Binds the dialog_drawer_submitted layout to typed fields for its two buttons, the container
 * holding them and a title text. inflate builds the tree and passes it to bind. bind looks up the
 * four views in order and either returns a filled instance or throws NullPointerException naming
 * the first id it could not find.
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

public final class DialogDrawerSubmittedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDrop;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView menuPopupTitle;

  private DialogDrawerSubmittedBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnDrop, @NonNull LinearLayout layoutButtons,
      @NonNull TextView menuPopupTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDrop = btnDrop;
    this.layoutButtons = layoutButtons;
    this.menuPopupTitle = menuPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawerSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawerSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater, so this call returns
    // the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_drawer_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawerSubmittedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDrop;
      Button btnDrop = (Button) rootView.findViewById(id);
      if (btnDrop == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = (LinearLayout) rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The resource id is menu_popup_title while the field is menuPopupTitle, so renaming the id
      // in the layout means changing this lookup too.
      id = R.id.menu_popup_title;
      TextView menuPopupTitle = (TextView) rootView.findViewById(id);
      if (menuPopupTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of any other type throws ClassCastException here
      // even when all four children were found.
      return new DialogDrawerSubmittedBinding((LinearLayout) rootView, btnClose, btnDrop,
          layoutButtons, menuPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
