/*
 * Holds typed references to the views of the ticket detail dialog layout: a close button, an
 * image, alert and title text, and twenty-one edit fields. The inflate methods build
 * R.layout.dialog_ticket_detail and hand its root to bind. bind can also be called directly on a
 * view inflated elsewhere. It looks up each child by id and returns either a fully populated
 * binding or an exception. Once built, the binding keeps no state beyond these final references,
 * and each of them is non-null.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogTicketDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it receives;
   * the child fields below were all found by searching under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final EditText edtAgeMax;

  @NonNull
  public final EditText edtAgeMin;

  @NonNull
  public final EditText edtAvailableDays;

  @NonNull
  public final EditText edtAvailableDow;

  @NonNull
  public final EditText edtCountMax;

  @NonNull
  public final EditText edtCountMin;

  @NonNull
  public final EditText edtCountsCutoff;

  @NonNull
  public final EditText edtCountsReqQuantity;

  @NonNull
  public final EditText edtCutoff;

  @NonNull
  public final EditText edtDaysClosed;

  @NonNull
  public final EditText edtIdRequired;

  @NonNull
  public final EditText edtInclude1;

  @NonNull
  public final EditText edtInclude2;

  @NonNull
  public final EditText edtInclude3;

  @NonNull
  public final EditText edtIncludeAdmission;

  @NonNull
  public final EditText edtResvRequired;

  @NonNull
  public final EditText edtShowTime;

  @NonNull
  public final EditText edtTimeBefore;

  @NonNull
  public final EditText edtTimeEnd;

  @NonNull
  public final EditText edtTimeStart;

  @NonNull
  public final EditText edtValidPeriod;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * returned non-null; the constructor itself stores references and checks nothing.
   */
  private DialogTicketDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull EditText edtAgeMax, @NonNull EditText edtAgeMin, @NonNull EditText edtAvailableDays,
      @NonNull EditText edtAvailableDow, @NonNull EditText edtCountMax,
      @NonNull EditText edtCountMin, @NonNull EditText edtCountsCutoff,
      @NonNull EditText edtCountsReqQuantity, @NonNull EditText edtCutoff,
      @NonNull EditText edtDaysClosed, @NonNull EditText edtIdRequired,
      @NonNull EditText edtInclude1, @NonNull EditText edtInclude2, @NonNull EditText edtInclude3,
      @NonNull EditText edtIncludeAdmission, @NonNull EditText edtResvRequired,
      @NonNull EditText edtShowTime, @NonNull EditText edtTimeBefore, @NonNull EditText edtTimeEnd,
      @NonNull EditText edtTimeStart, @NonNull EditText edtValidPeriod,
      @NonNull ImageView imageView, @NonNull TextView txtAlert, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.edtAgeMax = edtAgeMax;
    this.edtAgeMin = edtAgeMin;
    this.edtAvailableDays = edtAvailableDays;
    this.edtAvailableDow = edtAvailableDow;
    this.edtCountMax = edtCountMax;
    this.edtCountMin = edtCountMin;
    this.edtCountsCutoff = edtCountsCutoff;
    this.edtCountsReqQuantity = edtCountsReqQuantity;
    this.edtCutoff = edtCutoff;
    this.edtDaysClosed = edtDaysClosed;
    this.edtIdRequired = edtIdRequired;
    this.edtInclude1 = edtInclude1;
    this.edtInclude2 = edtInclude2;
    this.edtInclude3 = edtInclude3;
    this.edtIncludeAdmission = edtIncludeAdmission;
    this.edtResvRequired = edtResvRequired;
    this.edtShowTime = edtShowTime;
    this.edtTimeBefore = edtTimeBefore;
    this.edtTimeEnd = edtTimeEnd;
    this.edtTimeStart = edtTimeStart;
    this.edtValidPeriod = edtValidPeriod;
    this.imageView = imageView;
    this.txtAlert = txtAlert;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same root object on each call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so any declared on
   * the root element in XML are not applied.
   */
  @NonNull
  public static DialogTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout parameters
    // suited to that parent, while root stays the layout's own root view rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_ticket_detail, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the tree has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * The view must be a RelativeLayout, and all twenty-five required ids must be found among it and
   * its descendants.
   */
  @NonNull
  public static DialogTicketDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight past the constructor call to the
    // error path, with id still holding the first id not found. For example, if edtCutoff is
    // absent, the lookups from btnClose to edtCountsReqQuantity succeed, id ends as
    // R.id.edtCutoff, and the later ids are never searched.
    missingId: {
      id = R.id.btnClose;
      // findViewById returns null when no view under rootView has the id; if an id occurs more
      // than once, only the view it returns is bound.
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edtAgeMax;
      EditText edtAgeMax = rootView.findViewById(id);
      if (edtAgeMax == null) {
        break missingId;
      }

      id = R.id.edtAgeMin;
      EditText edtAgeMin = rootView.findViewById(id);
      if (edtAgeMin == null) {
        break missingId;
      }

      id = R.id.edtAvailableDays;
      EditText edtAvailableDays = rootView.findViewById(id);
      if (edtAvailableDays == null) {
        break missingId;
      }

      id = R.id.edtAvailableDow;
      EditText edtAvailableDow = rootView.findViewById(id);
      if (edtAvailableDow == null) {
        break missingId;
      }

      id = R.id.edtCountMax;
      EditText edtCountMax = rootView.findViewById(id);
      if (edtCountMax == null) {
        break missingId;
      }

      id = R.id.edtCountMin;
      EditText edtCountMin = rootView.findViewById(id);
      if (edtCountMin == null) {
        break missingId;
      }

      id = R.id.edtCountsCutoff;
      EditText edtCountsCutoff = rootView.findViewById(id);
      if (edtCountsCutoff == null) {
        break missingId;
      }

      id = R.id.edtCountsReqQuantity;
      EditText edtCountsReqQuantity = rootView.findViewById(id);
      if (edtCountsReqQuantity == null) {
        break missingId;
      }

      id = R.id.edtCutoff;
      EditText edtCutoff = rootView.findViewById(id);
      if (edtCutoff == null) {
        break missingId;
      }

      id = R.id.edtDaysClosed;
      EditText edtDaysClosed = rootView.findViewById(id);
      if (edtDaysClosed == null) {
        break missingId;
      }

      id = R.id.edtIdRequired;
      EditText edtIdRequired = rootView.findViewById(id);
      if (edtIdRequired == null) {
        break missingId;
      }

      id = R.id.edtInclude1;
      EditText edtInclude1 = rootView.findViewById(id);
      if (edtInclude1 == null) {
        break missingId;
      }

      id = R.id.edtInclude2;
      EditText edtInclude2 = rootView.findViewById(id);
      if (edtInclude2 == null) {
        break missingId;
      }

      id = R.id.edtInclude3;
      EditText edtInclude3 = rootView.findViewById(id);
      if (edtInclude3 == null) {
        break missingId;
      }

      id = R.id.edtIncludeAdmission;
      EditText edtIncludeAdmission = rootView.findViewById(id);
      if (edtIncludeAdmission == null) {
        break missingId;
      }

      id = R.id.edtResvRequired;
      EditText edtResvRequired = rootView.findViewById(id);
      if (edtResvRequired == null) {
        break missingId;
      }

      id = R.id.edtShowTime;
      EditText edtShowTime = rootView.findViewById(id);
      if (edtShowTime == null) {
        break missingId;
      }

      id = R.id.edtTimeBefore;
      EditText edtTimeBefore = rootView.findViewById(id);
      if (edtTimeBefore == null) {
        break missingId;
      }

      id = R.id.edtTimeEnd;
      EditText edtTimeEnd = rootView.findViewById(id);
      if (edtTimeEnd == null) {
        break missingId;
      }

      id = R.id.edtTimeStart;
      EditText edtTimeStart = rootView.findViewById(id);
      if (edtTimeStart == null) {
        break missingId;
      }

      id = R.id.edtValidPeriod;
      EditText edtValidPeriod = rootView.findViewById(id);
      if (edtValidPeriod == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = rootView.findViewById(id);
      if (txtAlert == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the root is not a RelativeLayout, the cast
      // throws ClassCastException instead of the missing-view error.
      return new DialogTicketDetailBinding((RelativeLayout) rootView, btnClose, edtAgeMax,
          edtAgeMin, edtAvailableDays, edtAvailableDow, edtCountMax, edtCountMin, edtCountsCutoff,
          edtCountsReqQuantity, edtCutoff, edtDaysClosed, edtIdRequired, edtInclude1, edtInclude2,
          edtInclude3, edtIncludeAdmission, edtResvRequired, edtShowTime, edtTimeBefore, edtTimeEnd,
          edtTimeStart, edtValidPeriod, imageView, txtAlert, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, when bind is called, rather than leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
