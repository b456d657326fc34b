/*
 * Handles the reply to a ticket-close request. It records the response time and closes the
 * activity's progress dialog. On an HTTP success it shows the server's ResponseMessage as a toast.
 * The Handler passed in then gets empty message 0, and it gets the same message on a network
 * failure. A non-success HTTP status sends no message.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.widget.Toast;

import com.rentevik.softpoint.common.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CloseTicketCallback implements Callback<String> {
    final MenuActivity menuActivity;
    final Handler callback;

    CloseTicketCallback(final MenuActivity menuActivity, final Handler callback) {
        this.menuActivity = menuActivity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, menuActivity.getApplicationContext());
        menuActivity.closeProgressDialog();
        if (response.isSuccessful()) {

            try {
                // A body that is not JSON, or that lacks ResponseMessage, is only logged, and the
                // handler is still notified below.
                JSONObject jsonObject = new JSONObject(response.body());

                Toast.makeText(menuActivity, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        menuActivity.closeProgressDialog();

        callback.sendEmptyMessage(0);
    }
}
