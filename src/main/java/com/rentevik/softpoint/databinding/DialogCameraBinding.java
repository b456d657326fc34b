/*
 * Maps the dialog_camera layout onto eight typed views, among them a Spinner, a ProgressBar and a
 * nested RelativeLayout named layoutImage, plus the RelativeLayout root. Construction runs
 * inflate, then bind's ordered lookups, then the private constructor. bind alone may be used on an
 * already inflated tree.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogCameraBinding implements ViewBinding {
  /**
   * The outer RelativeLayout returned by getRoot, distinct from the layoutImage field, which bind
   * finds under it by its own ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogClose;

  @NonNull
  public final Button btnDialogSubmit;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed RelativeLayout, so the view with ID layoutImage must be that class or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutImage;

  @NonNull
  public final LinearLayout layoutSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerPosition;

  /**
   * Private; the static factories are the only way to create a binding.
   */
  private DialogCameraBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDialogClose,
      @NonNull Button btnDialogSubmit, @NonNull ImageView dialogImg, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout layoutImage, @NonNull LinearLayout layoutSpinner,
      @NonNull ProgressBar progressBar, @NonNull Spinner spinnerPosition) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnDialogSubmit = btnDialogSubmit;
    this.dialogImg = dialogImg;
    this.dialogTitle = dialogTitle;
    this.layoutImage = layoutImage;
    this.layoutSpinner = layoutSpinner;
    this.progressBar = progressBar;
    this.spinnerPosition = spinnerPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The real parent is passed for layout params while attach stays false, so a true flag adds
    // the root exactly once below.
    View root = inflater.inflate(R.layout.dialog_camera, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out here with id set to it. For example, if only spinnerPosition is
    // missing, seven checks succeed and the exception names spinnerPosition.
    missingId: {
      id = R.id.btn_dialog_close;
      Button btnDialogClose = rootView.findViewById(id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog_submit;
      Button btnDialogSubmit = rootView.findViewById(id);
      if (btnDialogSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_img;
      ImageView dialogImg = rootView.findViewById(id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutSpinner;
      LinearLayout layoutSpinner = rootView.findViewById(id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerPosition;
      Spinner spinnerPosition = rootView.findViewById(id);
      if (spinnerPosition == null) {
        break missingId;
      }

      // All eight checks passed; the root cast is the last step that can fail.
      return new DialogCameraBinding((RelativeLayout) rootView, btnDialogClose, btnDialogSubmit,
          dialogImg, dialogTitle, layoutImage, layoutSpinner, progressBar, spinnerPosition);
    }
    // The message is the fixed prefix followed by the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
