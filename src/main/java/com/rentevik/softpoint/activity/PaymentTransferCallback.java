/*
 * Handles the reply to a payment transfer request made from MenuActivity. The progress dialog is
 * closed on every outcome. On an HTTP success the JSON body is read: a ResponseCode of "1"
 * dismisses the transfer dialog and reloads the ticket, and the ResponseMessage is shown.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.rentevik.softpoint.common.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class PaymentTransferCallback implements Callback<String> {
    final MenuActivity menuActivity;
    final Dialog transferDialog;

    PaymentTransferCallback(final MenuActivity menuActivity, final Dialog transferDialog) {
        this.menuActivity = menuActivity;
        this.transferDialog = transferDialog;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, menuActivity.getApplicationContext());
        menuActivity.closeProgressDialog();
        // A non-2xx reply only closes the progress dialog, so the transfer dialog stays open and
        // no message is shown.
        if (response.isSuccessful()) {

            try {
                final JSONObject jsonObject = new JSONObject(response.body());
                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>response from transfer == " + jsonObject.toString());
                // Same handling as the transfer callback: reload only on ResponseCode "1", the
                // message is always shown.
                if (jsonObject.getString("ResponseCode").equals("1")) {
                    transferDialog.dismiss();
                    // Logs the line number of the calling frame, taken from the current thread's
                    // stack trace.
                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));

                    menuActivity.loadTicketDetail();
                }
                String message = jsonObject.getString("ResponseMessage");
                Toast.makeText(menuActivity, message, Toast.LENGTH_LONG).show();
                menuActivity.showToastMessage(message);

            } catch (Exception e) {
                // A body that is not JSON, or that lacks ResponseCode or ResponseMessage, ends
                // here and no message appears. If the code was "1", the dialog has already been
                // dismissed and the ticket reloaded by this point.
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        menuActivity.closeProgressDialog();
    }
}
