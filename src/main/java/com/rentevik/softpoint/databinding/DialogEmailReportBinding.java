/*
 * Binds the dialog_email_report layout, exposing its close and send buttons, two text entry fields
 * and a title under a RelativeLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the five children in order and stops at the first one missing, so callers get either a
 * fully filled instance or an exception, never a partial binding.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogEmailReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSendReport;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtSubject;

  @NonNull
  public final TextView txtTitle;

  private DialogEmailReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSendReport, @NonNull EditText edtEmail, @NonNull EditText edtSubject,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSendReport = btnSendReport;
    this.edtEmail = edtEmail;
    this.edtSubject = edtSubject;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_email_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = (Button) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSendReport;
      Button btnSendReport = (Button) rootView.findViewById(id);
      if (btnSendReport == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      // The cast assumes edtEmail is an EditText in the layout; a different widget type there
      // throws ClassCastException, not the missing-view exception.
      EditText edtEmail = (EditText) rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtSubject;
      EditText edtSubject = (EditText) rootView.findViewById(id);
      if (edtSubject == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogEmailReportBinding((RelativeLayout) rootView, btnClose, btnSendReport,
          edtEmail, edtSubject, txtTitle);
    }
    // Reaching this line means the constructor was skipped. getResourceName turns the stored id
    // into a readable name, such as package:id/edtSubject, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
