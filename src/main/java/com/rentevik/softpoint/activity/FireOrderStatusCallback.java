/*
 * Moves the activity's fire_order_status one step each time a request succeeds: "first" becomes
 * "second" and "second" becomes "last". Any other value, including "last", stays as it is. A
 * failed request changes nothing.
 */
package com.rentevik.softpoint.activity;

import com.rentevik.softpoint.common.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FireOrderStatusCallback implements Callback<String> {
    final MenuActivity menuActivity;

    FireOrderStatusCallback(final MenuActivity menuActivity) {
        this.menuActivity = menuActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, menuActivity.getApplicationContext());
        // The body is never read, so an HTTP success alone advances the state.
        if (response.isSuccessful()) {
            if (menuActivity.fire_order_status.equalsIgnoreCase("first")) {
                menuActivity.fire_order_status = "second";
            } else if (menuActivity.fire_order_status.equalsIgnoreCase("second")) {
                menuActivity.fire_order_status = "last";
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
