/*
 * Runs the transfer half of a refund-then-transfer step. When onFinished fires, it shows a
 * progress dialog and queues a ticket transfer request for the held payment id and the ticket
 * picked in the spinner. It hands the reply to RefundThenTransferResponseCallback, which reaches
 * the activity and the dialog through this object's fields.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.widget.Spinner;

import com.rentevik.softpoint.R;

import retrofit2.Call;

 class RefundThenTransferCallback implements MenuActivity.ApiCallback {
    /**
     * Kept for the response callback, which reads menuActivity and transferDialog through its
     * parent field.
     */
    final MenuActivity menuActivity;
    final String paymentId;
    final Spinner spinnetTickets;
    final Dialog transferDialog;

    RefundThenTransferCallback(final MenuActivity menuActivity, final String paymentId, final Spinner spinnetTickets, final Dialog transferDialog) {
        this.menuActivity = menuActivity;
        this.paymentId = paymentId;
        this.spinnetTickets = spinnetTickets;
        this.transferDialog = transferDialog;
    }

    @Override
    public boolean wasSuccess(boolean retVal) {
        // Returns false whatever retVal is passed in.
        return false;
    }

    @Override
    public void onFinished() {
        menuActivity.showProgressDialogFragment(menuActivity.getString(R.string.msg_trasfering));
        // The spinner position indexes orderList, so the list and the spinner must stay in the
        // same order.
        Call<String> call = menuActivity.datapointService.posTransferTicket(menuActivity.sm.getAPIToken(), menuActivity.sm.getLocationId(),
                paymentId, menuActivity.orderList.get(spinnetTickets.getSelectedItemPosition()).getOmnivore_tickets_id(), menuActivity.sm.getTermialID());

        call.enqueue(new RefundThenTransferResponseCallback(this));

        // Shown again after the request is queued; the response dismisses it only on success.
        transferDialog.show();

    }
}
