/*
 * Wraps the inflated dialog_tap_point layout and exposes its twenty-five required child views as
 * typed public fields, with the RelativeLayout root kept private and returned by getRoot. Callers
 * either use inflate, which inflates the layout, optionally adds it to a parent and then passes
 * the root to bind, or call bind directly on a view they already hold. bind looks each view up by
 * id in a fixed order and reaches the private constructor only after every lookup succeeds, so a
 * built instance has no null field. When an id is not found, bind throws a NullPointerException
 * naming that id instead of returning.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rentevik.softpoint.R;

/**
 * Each instance is tied to one inflated view tree, and its fields are final, so a different tree
 * needs a new bind call.
 */
public final class DialogTapPointBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout; the child fields all come from
   * lookups under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnTimeOutCancel;

  /**
   * edtPhoneNumber and txtPhone are found by separate ids, so neither field is derived from the
   * other; each one must exist in the layout for bind to succeed.
   */
  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final ImageView imgFailedStatus;

  @NonNull
  public final ImageView imgPaymentStatus;

  @NonNull
  public final ImageView imgQRCode;

  @NonNull
  public final RelativeLayout layotTimeOut;

  @NonNull
  public final RelativeLayout layoutCountDown;

  @NonNull
  public final LinearLayout layoutQR;

  @NonNull
  public final LinearLayout layoutText2Pay;

  @NonNull
  public final RelativeLayout layoutThanks;

  /**
   * Declared as a plain View, so a view of any class with the separator id passes the lookup
   * without a type cast failing.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView toolArrow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtPaymentFailedStatus;

  @NonNull
  public final TextView txtPaymentInfo;

  @NonNull
  public final TextView txtPaymentStatus;

  @NonNull
  public final TextInputLayout txtPhone;

  @NonNull
  public final TextView txtTerminalID;

  @NonNull
  public final TextView txtThankYou;

  /**
   * Private, so bind is the only route to an instance, and it passes views here only once all of
   * them have been found.
   */
  private DialogTapPointBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull TextView backText, @NonNull Button btnCancel, @NonNull Button btnProceed,
      @NonNull Button btnSend, @NonNull Button btnTimeOutCancel, @NonNull EditText edtPhoneNumber,
      @NonNull ImageView imgFailedStatus, @NonNull ImageView imgPaymentStatus,
      @NonNull ImageView imgQRCode, @NonNull RelativeLayout layotTimeOut,
      @NonNull RelativeLayout layoutCountDown, @NonNull LinearLayout layoutQR,
      @NonNull LinearLayout layoutText2Pay, @NonNull RelativeLayout layoutThanks,
      @NonNull View separator, @NonNull ImageView toolArrow, @NonNull Toolbar toolbar,
      @NonNull TextView txtCounter, @NonNull TextView txtPaymentFailedStatus,
      @NonNull TextView txtPaymentInfo, @NonNull TextView txtPaymentStatus,
      @NonNull TextInputLayout txtPhone, @NonNull TextView txtTerminalID,
      @NonNull TextView txtThankYou) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.btnSend = btnSend;
    this.btnTimeOutCancel = btnTimeOutCancel;
    this.edtPhoneNumber = edtPhoneNumber;
    this.imgFailedStatus = imgFailedStatus;
    this.imgPaymentStatus = imgPaymentStatus;
    this.imgQRCode = imgQRCode;
    this.layotTimeOut = layotTimeOut;
    this.layoutCountDown = layoutCountDown;
    this.layoutQR = layoutQR;
    this.layoutText2Pay = layoutText2Pay;
    this.layoutThanks = layoutThanks;
    this.separator = separator;
    this.toolArrow = toolArrow;
    this.toolbar = toolbar;
    this.txtCounter = txtCounter;
    this.txtPaymentFailedStatus = txtPaymentFailedStatus;
    this.txtPaymentInfo = txtPaymentInfo;
    this.txtPaymentStatus = txtPaymentStatus;
    this.txtPhone = txtPhone;
    this.txtTerminalID = txtTerminalID;
    this.txtThankYou = txtThankYou;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers need no cast to use the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): with no parent, the root's own layout parameters
   * are not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static DialogTapPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTapPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so a given parent only supplies layout
    // parameters; attaching is done separately in the next step, which keeps the returned root
    // equal to the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_tap_point, parent, false);
    // With attachToParent true and parent null, parent.addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids; findViewById also checks rootView
   * itself, and if two views share an id, the lookup decides which one is used.
   */
  @NonNull
  public static DialogTapPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so after a break, id holds the one that failed; code
    // after the block never runs on success because the block ends in a return.
    missingId: {
      // The order of checks fixes which id is reported: if both btnSend and txtThankYou were
      // absent, the exception would name btnSend, since it is checked first.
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

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnTimeOutCancel;
      Button btnTimeOutCancel = rootView.findViewById(id);
      if (btnTimeOutCancel == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = rootView.findViewById(id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imgFailedStatus;
      ImageView imgFailedStatus = rootView.findViewById(id);
      if (imgFailedStatus == null) {
        break missingId;
      }

      id = R.id.imgPaymentStatus;
      ImageView imgPaymentStatus = rootView.findViewById(id);
      if (imgPaymentStatus == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      ImageView imgQRCode = rootView.findViewById(id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.layotTimeOut;
      RelativeLayout layotTimeOut = rootView.findViewById(id);
      if (layotTimeOut == null) {
        break missingId;
      }

      id = R.id.layoutCountDown;
      RelativeLayout layoutCountDown = rootView.findViewById(id);
      if (layoutCountDown == null) {
        break missingId;
      }

      id = R.id.layoutQR;
      LinearLayout layoutQR = rootView.findViewById(id);
      if (layoutQR == null) {
        break missingId;
      }

      id = R.id.layoutText2Pay;
      LinearLayout layoutText2Pay = rootView.findViewById(id);
      if (layoutText2Pay == null) {
        break missingId;
      }

      id = R.id.layoutThanks;
      RelativeLayout layoutThanks = rootView.findViewById(id);
      if (layoutThanks == null) {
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
      // A view found under this id but of a different class fails the implicit cast on assignment
      // with a ClassCastException, not with the missing-view error.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCounter;
      TextView txtCounter = rootView.findViewById(id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txtPaymentFailedStatus;
      TextView txtPaymentFailedStatus = rootView.findViewById(id);
      if (txtPaymentFailedStatus == null) {
        break missingId;
      }

      id = R.id.txtPaymentInfo;
      TextView txtPaymentInfo = rootView.findViewById(id);
      if (txtPaymentInfo == null) {
        break missingId;
      }

      id = R.id.txtPaymentStatus;
      TextView txtPaymentStatus = rootView.findViewById(id);
      if (txtPaymentStatus == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextInputLayout txtPhone = rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtTerminalID;
      TextView txtTerminalID = rootView.findViewById(id);
      if (txtTerminalID == null) {
        break missingId;
      }

      id = R.id.txtThankYou;
      TextView txtThankYou = rootView.findViewById(id);
      if (txtThankYou == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed in is not a RelativeLayout,
      // even when every child was found.
      return new DialogTapPointBinding((RelativeLayout) rootView, actionLayout, backText, btnCancel,
          btnProceed, btnSend, btnTimeOutCancel, edtPhoneNumber, imgFailedStatus, imgPaymentStatus, imgQRCode,
          layotTimeOut, layoutCountDown, layoutQR, layoutText2Pay, layoutThanks, separator,
          toolArrow, toolbar, txtCounter, txtPaymentFailedStatus, txtPaymentInfo, txtPaymentStatus,
          txtPhone, txtTerminalID, txtThankYou);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
