/*
 * Binds ServiceOrderDlgActivity's views with Butter Knife. The constructor finds each required
 * view by ID under source, casts it to the field's type and stores it in the activity. The client
 * search button, the three date texts and the submit button also get listeners that all forward to
 * onViewClicked with the tapped view. unbind clears every field and detaches those five listeners;
 * having no parent binding, it calls no super.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

/**
 * Implements Unbinder directly rather than extending another binding, so this class owns every
 * view it binds.
 */
public class ServiceOrderDlgActivity_ViewBinding implements Unbinder {
  private ServiceOrderDlgActivity target;

  /**
   * The five clickable views are held so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View btnSearchClientView;
  private View txtStartDateView;
  private View txtEstimateDateView;
  private View txtEndDateView;
  private View submitBtnView;

  /**
   * Uses the window's decor view as the search root, so the IDs may sit anywhere in the window's
   * layout.
   */
  public ServiceOrderDlgActivity_ViewBinding(ServiceOrderDlgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceOrderDlgActivity_ViewBinding(final ServiceOrderDlgActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the ID is missing from source or the view is not of the requested
    // class, naming the field and method from the quoted text.
    view = Utils.findRequiredView(source, R.id.btnSearchClient, "field 'btnSearchClient' and method 'onViewClicked'");
    target.btnSearchClient = Utils.castView(view, R.id.btnSearchClient, "field 'btnSearchClient'", Button.class);
    btnSearchClientView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use findRequiredViewAsType, which finds and casts in one step.
    target.editClient = Utils.findRequiredViewAsType(source, R.id.editClient, "field 'editClient'", EditText.class);
    target.editClientLast = Utils.findRequiredViewAsType(source, R.id.editClientLast, "field 'editClientLast'", EditText.class);
    target.clientsRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectedClients, "field 'clientsRecyclerView'", RecyclerView.class);
    target.idInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_inputId, "field 'idInput'", EditText.class);
    target.serviceOrderStatusSpinner = Utils.findRequiredViewAsType(source, R.id.serviceOrder_spinnerStatus, "field 'serviceOrderStatusSpinner'", Spinner.class);
    // The start, estimate and end date texts share onViewClicked with the other clickable views;
    // the handler receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.txtStartDate, "field 'txtStartDate' and method 'onViewClicked'");
    target.txtStartDate = Utils.castView(view, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    txtStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEstimateDate, "field 'txtEstimateDate' and method 'onViewClicked'");
    target.txtEstimateDate = Utils.castView(view, R.id.txtEstimateDate, "field 'txtEstimateDate'", TextView.class);
    txtEstimateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEndDate, "field 'txtEndDate' and method 'onViewClicked'");
    target.txtEndDate = Utils.castView(view, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
    txtEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.workDescriptionInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_description, "field 'workDescriptionInput'", EditText.class);
    target.workRequiredInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_workRequired, "field 'workRequiredInput'", EditText.class);
    target.workPerformedInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_workPerformed, "field 'workPerformedInput'", EditText.class);
    target.estimateCostInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_estimatedCostInput, "field 'estimateCostInput'", EditText.class);
    target.serviceFeeInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_serviceFeeInput, "field 'serviceFeeInput'", EditText.class);
    target.finalCostInput = Utils.findRequiredViewAsType(source, R.id.serviceOrder_finalCostInput, "field 'finalCostInput'", EditText.class);
    target.spinnerEmployee = Utils.findRequiredViewAsType(source, R.id.serviceOrder_employeeSpinner, "field 'spinnerEmployee'", Spinner.class);
    target.serviceImg1 = Utils.findRequiredViewAsType(source, R.id.serviceOrder_img1, "field 'serviceImg1'", ImageView.class);
    target.serviceImg2 = Utils.findRequiredViewAsType(source, R.id.serviceOrder_img2, "field 'serviceImg2'", ImageView.class);
    target.serviceImg3 = Utils.findRequiredViewAsType(source, R.id.serviceOrder_img3, "field 'serviceImg3'", ImageView.class);
    // The submit button needs both a field and a listener, so it is found once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.serviceOrder_btnSubmit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.serviceOrder_btnSubmit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLabelStartDate = Utils.findRequiredViewAsType(source, R.id.labelStartDate, "field 'txtLabelStartDate'", TextView.class);
    target.txtLabelEstDate = Utils.findRequiredViewAsType(source, R.id.labelEstDate, "field 'txtLabelEstDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceOrderDlgActivity target = this.target;
    // A second call throws because the first one nulls target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, leaving the activity with no view
    // references.
    target.btnSearchClient = null;
    target.editClient = null;
    target.editClientLast = null;
    target.clientsRecyclerView = null;
    target.idInput = null;
    target.serviceOrderStatusSpinner = null;
    target.txtStartDate = null;
    target.txtEstimateDate = null;
    target.txtEndDate = null;
    target.workDescriptionInput = null;
    target.workRequiredInput = null;
    target.workPerformedInput = null;
    target.estimateCostInput = null;
    target.serviceFeeInput = null;
    target.finalCostInput = null;
    target.spinnerEmployee = null;
    target.serviceImg1 = null;
    target.serviceImg2 = null;
    target.serviceImg3 = null;
    target.submitBtn = null;
    target.txtLabelStartDate = null;
    target.txtLabelEstDate = null;

    // Each listener is detached before its holder is dropped, since the anonymous listener
    // captures target.
    btnSearchClientView.setOnClickListener(null);
    btnSearchClientView = null;
    txtStartDateView.setOnClickListener(null);
    txtStartDateView = null;
    txtEstimateDateView.setOnClickListener(null);
    txtEstimateDateView = null;
    txtEndDateView.setOnClickListener(null);
    txtEndDateView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
