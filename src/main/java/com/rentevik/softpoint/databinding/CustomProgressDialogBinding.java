/*
 * Binds the views of custom_progress_dialog: a button, a progress bar, two text views and an
 * optional RelativeLayout. inflate creates the tree and passes the root to bind. bind checks the
 * four required IDs and looks up layoutProgress without a check. It builds the binding only when
 * every required view exists and otherwise throws, naming the first missing ID.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * May be null when the layout has no view with this ID, so callers must check it before use.
   */
  @Nullable
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ProgressBar progressDialog;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  private CustomProgressDialogBinding(@NonNull View rootView, @NonNull Button cancelBtn,
      @Nullable RelativeLayout layoutProgress, @NonNull ProgressBar progressDialog,
      @NonNull TextView progressText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.layoutProgress = layoutProgress;
    this.progressDialog = progressDialog;
    this.progressText = progressText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    // Optional views may be absent and stay null.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Unchecked: a missing layoutProgress leaves the field null, and id keeps R.id.cancel_btn
      // until the next required lookup overwrites it.
      RelativeLayout layoutProgress = rootView.findViewById(R.id.layoutProgress);

      id = R.id.progress_dialog;
      ProgressBar progressDialog = rootView.findViewById(id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new CustomProgressDialogBinding(rootView, cancelBtn, layoutProgress, progressDialog,
          progressText, statusText);
    }
    // Reached only through a break, with id naming the required view that failed, such as
    // R.id.status_text when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
