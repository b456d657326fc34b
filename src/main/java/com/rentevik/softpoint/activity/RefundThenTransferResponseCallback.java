/*
 * Handles the reply to the ticket transfer request. It always records the response time and closes
 * the progress dialog. Only for an HTTP success does it parse the body as JSON, close the transfer
 * dialog and reload the ticket when ResponseCode is "1", and show ResponseMessage.
 */
package com.rentevik.softpoint.activity;

import android.widget.Toast;

import com.rentevik.softpoint.common.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class RefundThenTransferResponseCallback implements Callback<String> {
    final RefundThenTransferCallback parent;

    RefundThenTransferResponseCallback(final RefundThenTransferCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, parent.menuActivity.getApplicationContext());
        parent.menuActivity.closeProgressDialog();
        // A non-success HTTP status ends here, with the transfer dialog still showing and no
        // message.
        if (response.isSuccessful()) {

            try {
                JSONObject jsonObject = new JSONObject(response.body());
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>response from transfer == " + jsonObject.toString());
                // Only a confirmed transfer closes the dialog and reloads the ticket; the server
                // message shows in every case.
                if (jsonObject.getString("ResponseCode").equals("1")) {
                    parent.transferDialog.dismiss();

                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));

                    parent.menuActivity.loadTicketDetail();
                }

                final String message = jsonObject.getString("ResponseMessage");
                Toast.makeText(parent.menuActivity, message, Toast.LENGTH_LONG).show();
                // The message is shown both as a system toast and through the activity's own
                // toast.
                parent.menuActivity.showToastMessage(message);

            } catch (Exception e) {
                // A body that is not JSON or lacks ResponseCode ends here with the dialog open; if
                // only ResponseMessage is missing, the dismiss and reload above have already run.
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Only the progress dialog closes; the transfer dialog stays as it was shown.
        parent.menuActivity.closeProgressDialog();
    }
}
