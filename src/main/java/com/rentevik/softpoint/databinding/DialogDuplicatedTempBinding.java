/*
 * Binds the dialog_duplicated_temp layout, which needs only one child view, a cancel button, under
 * a LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind returns
 * an instance holding the button, or throws NullPointerException if the id is absent.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogDuplicatedTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDuplicateCancel;

  private DialogDuplicatedTempBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDuplicateCancel) {
    this.rootView = rootView;
    this.btnDuplicateCancel = btnDuplicateCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuplicatedTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuplicatedTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_duplicated_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuplicatedTempBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one early exit, but id still feeds the error message
    // below when that lookup returns null.
    missingId: {
      id = R.id.btnDuplicateCancel;
      Button btnDuplicateCancel = (Button) rootView.findViewById(id);
      if (btnDuplicateCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogDuplicatedTempBinding((LinearLayout) rootView, btnDuplicateCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
