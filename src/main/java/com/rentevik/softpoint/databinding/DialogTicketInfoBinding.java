/*
 * Holds typed references into the ticket info dialog layout: two buttons, eight LinearLayout
 * sections, three spinners, a separator, three TextViews and eleven EditTexts. The inflate methods
 * build R.layout.dialog_ticket_info and pass its root to bind. bind can also be called directly on
 * an existing view. It searches for each required id in a fixed order and returns either a
 * complete binding or an exception naming the first id it could not find. The binding holds only
 * final, non-null references and does no work after construction.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogTicketInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands it out, and every other field was found by searching
   * under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelCheck;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView labelEmployee;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutCovers;

  @NonNull
  public final LinearLayout layoutDemographic;

  @NonNull
  public final LinearLayout layoutNotes;

  @NonNull
  public final LinearLayout layoutOrderStatus;

  @NonNull
  public final LinearLayout layoutOrderType;

  @NonNull
  public final LinearLayout layoutSourceBusiness;

  @NonNull
  public final LinearLayout layoutVisualStatus;

  /**
   * Declared as plain View, so any view class carrying this id is accepted, unlike the typed
   * fields, whose lookups cast to the declared class.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Spinner sourceBuisnessSpinner;

  @NonNull
  public final Spinner spinnerEmployee;

  @NonNull
  public final EditText txtClientFirst;

  @NonNull
  public final EditText txtClientLast;

  @NonNull
  public final EditText txtClosedAt;

  @NonNull
  public final EditText txtCover;

  @NonNull
  public final EditText txtDemographic;

  @NonNull
  public final EditText txtEmployee;

  @NonNull
  public final EditText txtNotes;

  @NonNull
  public final EditText txtOpenAt;

  @NonNull
  public final EditText txtOrderStatus;

  /**
   * Typed as TextView while most txt fields are EditText; an EditText also satisfies this type,
   * since it extends TextView.
   */
  @NonNull
  public final TextView txtOrderType;

  @NonNull
  public final EditText txtStatus;

  @NonNull
  public final EditText txtTicketId;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final Spinner visualStatusSpinner;

  /**
   * Only bind calls this, after confirming every view exists, so callers never see a binding with
   * a null field.
   */
  private DialogTicketInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelCheck, @NonNull Button btnUpdate, @NonNull TextView labelEmployee,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutCovers,
      @NonNull LinearLayout layoutDemographic, @NonNull LinearLayout layoutNotes,
      @NonNull LinearLayout layoutOrderStatus, @NonNull LinearLayout layoutOrderType,
      @NonNull LinearLayout layoutSourceBusiness, @NonNull LinearLayout layoutVisualStatus,
      @NonNull View separator, @NonNull Spinner sourceBuisnessSpinner,
      @NonNull Spinner spinnerEmployee, @NonNull EditText txtClientFirst,
      @NonNull EditText txtClientLast, @NonNull EditText txtClosedAt, @NonNull EditText txtCover,
      @NonNull EditText txtDemographic, @NonNull EditText txtEmployee, @NonNull EditText txtNotes,
      @NonNull EditText txtOpenAt, @NonNull EditText txtOrderStatus, @NonNull TextView txtOrderType,
      @NonNull EditText txtStatus, @NonNull EditText txtTicketId, @NonNull TextView txtTitle,
      @NonNull Spinner visualStatusSpinner) {
    this.rootView = rootView;
    this.btnCancelCheck = btnCancelCheck;
    this.btnUpdate = btnUpdate;
    this.labelEmployee = labelEmployee;
    this.layoutButtons = layoutButtons;
    this.layoutCovers = layoutCovers;
    this.layoutDemographic = layoutDemographic;
    this.layoutNotes = layoutNotes;
    this.layoutOrderStatus = layoutOrderStatus;
    this.layoutOrderType = layoutOrderType;
    this.layoutSourceBusiness = layoutSourceBusiness;
    this.layoutVisualStatus = layoutVisualStatus;
    this.separator = separator;
    this.sourceBuisnessSpinner = sourceBuisnessSpinner;
    this.spinnerEmployee = spinnerEmployee;
    this.txtClientFirst = txtClientFirst;
    this.txtClientLast = txtClientLast;
    this.txtClosedAt = txtClosedAt;
    this.txtCover = txtCover;
    this.txtDemographic = txtDemographic;
    this.txtEmployee = txtEmployee;
    this.txtNotes = txtNotes;
    this.txtOpenAt = txtOpenAt;
    this.txtOrderStatus = txtOrderStatus;
    this.txtOrderType = txtOrderType;
    this.txtStatus = txtStatus;
    this.txtTicketId = txtTicketId;
    this.txtTitle = txtTitle;
    this.visualStatusSpinner = visualStatusSpinner;
  }

  /**
   * Always returns the same root object, the one bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root element in XML are not
   * applied.
   */
  @NonNull
  public static DialogTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root and not the parent; the
    // parent is still passed so LayoutInflater can build matching layout parameters.
    View root = inflater.inflate(R.layout.dialog_ticket_info, parent, false);
    // Attaching is done by hand here, which requires a non-null parent; with a null parent and
    // attachToParent true, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a bind failure leaves root already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all twenty-eight required ids, searched in the
   * order of the statements below.
   */
  @NonNull
  public static DialogTicketInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path with id still holding the id
    // that failed; later ids are not searched. For example, a layout lacking spinnerEmployee stops
    // at the fourteenth lookup, after sourceBuisnessSpinner succeeded.
    missingId: {
      id = R.id.btnCancelCheck;
      // The lookup casts its result to the declared type, so a view that exists under this id but
      // has another class throws ClassCastException instead of reaching the missing-view error.
      Button btnCancelCheck = rootView.findViewById(id);
      if (btnCancelCheck == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.labelEmployee;
      TextView labelEmployee = rootView.findViewById(id);
      if (labelEmployee == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCovers;
      LinearLayout layoutCovers = rootView.findViewById(id);
      if (layoutCovers == null) {
        break missingId;
      }

      id = R.id.layoutDemographic;
      LinearLayout layoutDemographic = rootView.findViewById(id);
      if (layoutDemographic == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      LinearLayout layoutNotes = rootView.findViewById(id);
      if (layoutNotes == null) {
        break missingId;
      }

      id = R.id.layoutOrderStatus;
      LinearLayout layoutOrderStatus = rootView.findViewById(id);
      if (layoutOrderStatus == null) {
        break missingId;
      }

      id = R.id.layoutOrderType;
      LinearLayout layoutOrderType = rootView.findViewById(id);
      if (layoutOrderType == null) {
        break missingId;
      }

      id = R.id.layoutSourceBusiness;
      LinearLayout layoutSourceBusiness = rootView.findViewById(id);
      if (layoutSourceBusiness == null) {
        break missingId;
      }

      id = R.id.layoutVisualStatus;
      LinearLayout layoutVisualStatus = rootView.findViewById(id);
      if (layoutVisualStatus == null) {
        break missingId;
      }

      id = R.id.separator;
      // findViewById returns null when no descendant, and not the root itself, has the id; if an
      // id occurs more than once, only the view it returns is bound.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sourceBuisnessSpinner;
      Spinner sourceBuisnessSpinner = rootView.findViewById(id);
      if (sourceBuisnessSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = rootView.findViewById(id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      id = R.id.txtClientFirst;
      EditText txtClientFirst = rootView.findViewById(id);
      if (txtClientFirst == null) {
        break missingId;
      }

      id = R.id.txtClientLast;
      EditText txtClientLast = rootView.findViewById(id);
      if (txtClientLast == null) {
        break missingId;
      }

      id = R.id.txtClosedAt;
      EditText txtClosedAt = rootView.findViewById(id);
      if (txtClosedAt == null) {
        break missingId;
      }

      id = R.id.txtCover;
      EditText txtCover = rootView.findViewById(id);
      if (txtCover == null) {
        break missingId;
      }

      id = R.id.txtDemographic;
      EditText txtDemographic = rootView.findViewById(id);
      if (txtDemographic == null) {
        break missingId;
      }

      id = R.id.txtEmployee;
      EditText txtEmployee = rootView.findViewById(id);
      if (txtEmployee == null) {
        break missingId;
      }

      id = R.id.txtNotes;
      EditText txtNotes = rootView.findViewById(id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txtOpenAt;
      EditText txtOpenAt = rootView.findViewById(id);
      if (txtOpenAt == null) {
        break missingId;
      }

      id = R.id.txtOrderStatus;
      EditText txtOrderStatus = rootView.findViewById(id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      id = R.id.txtOrderType;
      // Declared as TextView, so this lookup accepts any TextView subclass.
      TextView txtOrderType = rootView.findViewById(id);
      if (txtOrderType == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      EditText txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTicketId;
      EditText txtTicketId = rootView.findViewById(id);
      if (txtTicketId == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.visualStatusSpinner;
      Spinner visualStatusSpinner = rootView.findViewById(id);
      if (visualStatusSpinner == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeeded; the root cast throws
      // ClassCastException if the view passed in is not a RelativeLayout.
      return new DialogTicketInfoBinding((RelativeLayout) rootView, btnCancelCheck, btnUpdate,
          labelEmployee, layoutButtons, layoutCovers, layoutDemographic, layoutNotes,
          layoutOrderStatus, layoutOrderType, layoutSourceBusiness, layoutVisualStatus, separator,
          sourceBuisnessSpinner, spinnerEmployee, txtClientFirst, txtClientLast, txtClosedAt,
          txtCover, txtDemographic, txtEmployee, txtNotes, txtOpenAt, txtOrderStatus, txtOrderType,
          txtStatus, txtTicketId, txtTitle, visualStatusSpinner);
    }
    // Converts the failing numeric id into its resource name for a readable message; an id unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException here, when bind is called, rather than
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
