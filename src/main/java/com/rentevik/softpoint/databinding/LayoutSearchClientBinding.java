/*
 * Gives typed access to the client search layout's views: the title, the EditText inputs (first
 * name, last name, email, phone and edtAcountRoom), the search and submit buttons, the container,
 * the results frame and the listClients RecyclerView. inflate builds
 * R.layout.layout_search_client, attaches it if asked, and hands the root to bind. bind resolves
 * every child by ID in a fixed order and builds the binding only once all are found. Otherwise it
 * throws with the resource name of the first missing ID. The class holds only these references;
 * screen code reads and writes the views through the fields.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutSearchClientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout container;

  /**
   * bind finds this view through R.id.edtAcountRoom, and the field name follows that ID's
   * spelling.
   */
  @NonNull
  public final EditText edtAcountRoom;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtPhone;

  /**
   * Found through R.id.employee_search_results_frame; the lookup uses that underscore ID, not this
   * camel-case field name.
   */
  @NonNull
  public final RelativeLayout employeeSearchResultsFrame;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here. A
   * RecyclerView without a layout manager shows no items, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView listClients;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; instances come only from bind, after every argument has passed its null check.
   */
  private LayoutSearchClientBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull Button btnSubmit, @NonNull LinearLayout container, @NonNull EditText edtAcountRoom,
      @NonNull EditText edtEmail, @NonNull EditText edtFirstName, @NonNull EditText edtLastName,
      @NonNull EditText edtPhone, @NonNull RelativeLayout employeeSearchResultsFrame,
      @NonNull RecyclerView listClients, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.edtAcountRoom = edtAcountRoom;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtPhone = edtPhone;
    this.employeeSearchResultsFrame = employeeSearchResultsFrame;
    this.listClients = listClients;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than parent. addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchClientBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checked in the order listed. If btnSubmit and txtTitle were both absent, only btnSubmit's ID
    // would appear in the exception.
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edtAcountRoom;
      EditText edtAcountRoom = rootView.findViewById(id);
      if (edtAcountRoom == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = rootView.findViewById(id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      EditText edtLastName = rootView.findViewById(id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.employee_search_results_frame;
      RelativeLayout employeeSearchResultsFrame = rootView.findViewById(id);
      if (employeeSearchResultsFrame == null) {
        break missingId;
      }

      id = R.id.listClients;
      RecyclerView listClients = rootView.findViewById(id);
      if (listClients == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eleven child lookups have
      // succeeded.
      return new LayoutSearchClientBinding((RelativeLayout) rootView, btnSearch, btnSubmit,
          container, edtAcountRoom, edtEmail, edtFirstName, edtLastName, edtPhone,
          employeeSearchResultsFrame, listClients, txtTitle);
    }
    // Turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
