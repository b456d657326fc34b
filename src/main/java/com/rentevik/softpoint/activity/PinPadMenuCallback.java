/*
 * Stores the downloaded menu on a worker thread, then returns to the UI thread to sync the menu
 * groups. The handler passed to the sync then parses the menu items.
 */
package com.rentevik.softpoint.activity;

import com.rentevik.softpoint.common.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Callback for the menu request. Both success and failure end with a group sync followed by menu
 * item parsing.
 */
class PinPadMenuCallback
        implements Callback<String> {

    final PinPadPageActivity this$0;

    PinPadMenuCallback(final PinPadPageActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * On failure the stored menu is left as it is, but the groups are still synced.
     */
    public void onFailure(Call<String> call, Throwable throwable) {
        this$0.syncMenuGroups(new PinPadMenuFailureHandler(this));
    }

    public void onResponse(Call<String> call, final Response<String> response) {
        Utils.getResponseTime(response, this$0.getApplicationContext());
        Timber.tag("Testing12345").i("set-5");
        (new Thread(() -> {
            Utils.setMenu(response.body(), this$0);
            this$0.runOnUiThread(() -> this$0.syncMenuGroups(new PinPadMenuParseHandler(this)));
        })).start();
    }

}
