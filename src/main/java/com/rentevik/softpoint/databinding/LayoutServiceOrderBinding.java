/*
 * Holds typed references to every view of the service order layout, so screen code can fill and
 * read the form without its own ID lookups. The views are text inputs for the order ID, client
 * names, description, work required, work performed, estimated cost, final cost and service fee;
 * status and employee spinners; three SquareImageView slots; date and label TextViews; a
 * selectedClients RecyclerView; and the search-client and submit buttons. Both inflate overloads
 * build R.layout.layout_service_order and pass its root to bind. bind resolves each ID in field
 * order and returns a new instance only when all are present. Otherwise it throws with the name of
 * the first one absent.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.widget.SquareImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was made from. Inflating again yields a new tree and needs a new instance.
 */
public final class LayoutServiceOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearchClient;

  @NonNull
  public final EditText editClient;

  @NonNull
  public final EditText editClientLast;

  @NonNull
  public final TextView labelEstDate;

  @NonNull
  public final TextView labelStartDate;

  /**
   * Only the RecyclerView is bound; this class sets no adapter or layout manager. The caller must
   * set both before any selected client can appear.
   */
  @NonNull
  public final RecyclerView selectedClients;

  @NonNull
  public final Button serviceOrderBtnSubmit;

  @NonNull
  public final EditText serviceOrderDescription;

  @NonNull
  public final Spinner serviceOrderEmployeeSpinner;

  @NonNull
  public final EditText serviceOrderEstimatedCostInput;

  @NonNull
  public final EditText serviceOrderFinalCostInput;

  /**
   * The three image slots are separate views found by serviceOrder_img1, serviceOrder_img2 and
   * serviceOrder_img3, in that order. If several are absent, bind reports only the lowest-numbered
   * one.
   */
  @NonNull
  public final SquareImageView serviceOrderImg1;

  @NonNull
  public final SquareImageView serviceOrderImg2;

  @NonNull
  public final SquareImageView serviceOrderImg3;

  @NonNull
  public final EditText serviceOrderInputId;

  @NonNull
  public final EditText serviceOrderServiceFeeInput;

  @NonNull
  public final Spinner serviceOrderSpinnerStatus;

  @NonNull
  public final EditText serviceOrderWorkPerformed;

  @NonNull
  public final EditText serviceOrderWorkRequired;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtEstimateDate;

  @NonNull
  public final TextView txtStartDate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameter order must match the argument list of the call in bind. Many parameters share a type
   * (EditText, TextView, Spinner, SquareImageView), so swapping two would still compile and
   * silently bind the wrong views to the fields.
   */
  private LayoutServiceOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSearchClient, @NonNull EditText editClient,
      @NonNull EditText editClientLast, @NonNull TextView labelEstDate,
      @NonNull TextView labelStartDate, @NonNull RecyclerView selectedClients,
      @NonNull Button serviceOrderBtnSubmit, @NonNull EditText serviceOrderDescription,
      @NonNull Spinner serviceOrderEmployeeSpinner, @NonNull EditText serviceOrderEstimatedCostInput,
      @NonNull EditText serviceOrderFinalCostInput, @NonNull SquareImageView serviceOrderImg1,
      @NonNull SquareImageView serviceOrderImg2, @NonNull SquareImageView serviceOrderImg3,
      @NonNull EditText serviceOrderInputId, @NonNull EditText serviceOrderServiceFeeInput,
      @NonNull Spinner serviceOrderSpinnerStatus, @NonNull EditText serviceOrderWorkPerformed,
      @NonNull EditText serviceOrderWorkRequired, @NonNull TextView txtEndDate,
      @NonNull TextView txtEstimateDate, @NonNull TextView txtStartDate,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSearchClient = btnSearchClient;
    this.editClient = editClient;
    this.editClientLast = editClientLast;
    this.labelEstDate = labelEstDate;
    this.labelStartDate = labelStartDate;
    this.selectedClients = selectedClients;
    this.serviceOrderBtnSubmit = serviceOrderBtnSubmit;
    this.serviceOrderDescription = serviceOrderDescription;
    this.serviceOrderEmployeeSpinner = serviceOrderEmployeeSpinner;
    this.serviceOrderEstimatedCostInput = serviceOrderEstimatedCostInput;
    this.serviceOrderFinalCostInput = serviceOrderFinalCostInput;
    this.serviceOrderImg1 = serviceOrderImg1;
    this.serviceOrderImg2 = serviceOrderImg2;
    this.serviceOrderImg3 = serviceOrderImg3;
    this.serviceOrderInputId = serviceOrderInputId;
    this.serviceOrderServiceFeeInput = serviceOrderServiceFeeInput;
    this.serviceOrderSpinnerStatus = serviceOrderSpinnerStatus;
    this.serviceOrderWorkPerformed = serviceOrderWorkPerformed;
    this.serviceOrderWorkRequired = serviceOrderWorkRequired;
    this.txtEndDate = txtEndDate;
    this.txtEstimateDate = txtEstimateDate;
    this.txtStartDate = txtStartDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout attributes produce no LayoutParams until the
    // returned root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, which bind needs; the
    // parent only supplies LayoutParams. Attaching is done by hand below, and a null parent with
    // attachToParent true reaches addView on null.
    View root = inflater.inflate(R.layout.layout_service_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order, and the first null ends the block. A layout missing both
    // btnSearchClient and txtTitle therefore reports only btnSearchClient.
    missingId: {
      id = R.id.btnSearchClient;
      Button btnSearchClient = rootView.findViewById(id);
      if (btnSearchClient == null) {
        break missingId;
      }

      id = R.id.editClient;
      EditText editClient = rootView.findViewById(id);
      if (editClient == null) {
        break missingId;
      }

      id = R.id.editClientLast;
      EditText editClientLast = rootView.findViewById(id);
      if (editClientLast == null) {
        break missingId;
      }

      id = R.id.labelEstDate;
      TextView labelEstDate = rootView.findViewById(id);
      if (labelEstDate == null) {
        break missingId;
      }

      id = R.id.labelStartDate;
      TextView labelStartDate = rootView.findViewById(id);
      if (labelStartDate == null) {
        break missingId;
      }

      id = R.id.selectedClients;
      RecyclerView selectedClients = rootView.findViewById(id);
      if (selectedClients == null) {
        break missingId;
      }

      // Underscore IDs such as serviceOrder_btnSubmit correspond to camel-case fields such as
      // serviceOrderBtnSubmit; the lookup itself uses only the resource ID.
      id = R.id.serviceOrder_btnSubmit;
      Button serviceOrderBtnSubmit = rootView.findViewById(id);
      if (serviceOrderBtnSubmit == null) {
        break missingId;
      }

      id = R.id.serviceOrder_description;
      EditText serviceOrderDescription = rootView.findViewById(id);
      if (serviceOrderDescription == null) {
        break missingId;
      }

      id = R.id.serviceOrder_employeeSpinner;
      Spinner serviceOrderEmployeeSpinner = rootView.findViewById(id);
      if (serviceOrderEmployeeSpinner == null) {
        break missingId;
      }

      id = R.id.serviceOrder_estimatedCostInput;
      EditText serviceOrderEstimatedCostInput = rootView.findViewById(id);
      if (serviceOrderEstimatedCostInput == null) {
        break missingId;
      }

      id = R.id.serviceOrder_finalCostInput;
      EditText serviceOrderFinalCostInput = rootView.findViewById(id);
      if (serviceOrderFinalCostInput == null) {
        break missingId;
      }

      id = R.id.serviceOrder_img1;
      SquareImageView serviceOrderImg1 = rootView.findViewById(id);
      if (serviceOrderImg1 == null) {
        break missingId;
      }

      id = R.id.serviceOrder_img2;
      SquareImageView serviceOrderImg2 = rootView.findViewById(id);
      if (serviceOrderImg2 == null) {
        break missingId;
      }

      id = R.id.serviceOrder_img3;
      SquareImageView serviceOrderImg3 = rootView.findViewById(id);
      if (serviceOrderImg3 == null) {
        break missingId;
      }

      id = R.id.serviceOrder_inputId;
      EditText serviceOrderInputId = rootView.findViewById(id);
      if (serviceOrderInputId == null) {
        break missingId;
      }

      id = R.id.serviceOrder_serviceFeeInput;
      EditText serviceOrderServiceFeeInput = rootView.findViewById(id);
      if (serviceOrderServiceFeeInput == null) {
        break missingId;
      }

      id = R.id.serviceOrder_spinnerStatus;
      Spinner serviceOrderSpinnerStatus = rootView.findViewById(id);
      if (serviceOrderSpinnerStatus == null) {
        break missingId;
      }

      id = R.id.serviceOrder_workPerformed;
      EditText serviceOrderWorkPerformed = rootView.findViewById(id);
      if (serviceOrderWorkPerformed == null) {
        break missingId;
      }

      id = R.id.serviceOrder_workRequired;
      EditText serviceOrderWorkRequired = rootView.findViewById(id);
      if (serviceOrderWorkRequired == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = rootView.findViewById(id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtEstimateDate;
      TextView txtEstimateDate = rootView.findViewById(id);
      if (txtEstimateDate == null) {
        break missingId;
      }

      id = R.id.txtStartDate;
      TextView txtStartDate = rootView.findViewById(id);
      if (txtStartDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast to RelativeLayout
      // here, so a different root type fails only after all the children have been found.
      return new LayoutServiceOrderBinding((RelativeLayout) rootView, btnSearchClient, editClient,
          editClientLast, labelEstDate, labelStartDate, selectedClients, serviceOrderBtnSubmit,
          serviceOrderDescription, serviceOrderEmployeeSpinner, serviceOrderEstimatedCostInput,
          serviceOrderFinalCostInput, serviceOrderImg1, serviceOrderImg2, serviceOrderImg3,
          serviceOrderInputId, serviceOrderServiceFeeInput, serviceOrderSpinnerStatus,
          serviceOrderWorkPerformed, serviceOrderWorkRequired, txtEndDate, txtEstimateDate,
          txtStartDate, txtTitle);
    }
    // getResourceName turns the saved integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
