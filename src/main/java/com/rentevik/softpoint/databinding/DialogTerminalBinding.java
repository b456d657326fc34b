/*
 * Binds the dialog_terminal layout, exposing a submit button, a title TextView and a Spinner under
 * a RelativeLayout root. inflate builds the tree and hands it to bind, which checks all three ids
 * in order and throws a NullPointerException naming the first one missing.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

/**
 * Every field is final and set once by the private constructor that bind calls.
 */
public final class DialogTerminalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogSubmit;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Spinner spinnerTerminal;

  private DialogTerminalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogSubmit, @NonNull TextView dialogTitle,
      @NonNull Spinner spinnerTerminal) {
    this.rootView = rootView;
    this.btnDialogSubmit = btnDialogSubmit;
    this.dialogTitle = dialogTitle;
    this.spinnerTerminal = spinnerTerminal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is a separate
    // step, and it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Here the resource ids use underscores while the fields use camel case, so renaming an id
      // in the layout means changing this lookup too.
      id = R.id.btn_dialog_submit;
      Button btnDialogSubmit = rootView.findViewById(id);
      if (btnDialogSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.spinnerTerminal;
      Spinner spinnerTerminal = rootView.findViewById(id);
      if (spinnerTerminal == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must also be a RelativeLayout or the
      // cast throws.
      return new DialogTerminalBinding((RelativeLayout) rootView, btnDialogSubmit, dialogTitle,
          spinnerTerminal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
