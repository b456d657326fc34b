/*
 * Handles the result of the menu request made through Retrofit. On success it stores the menu body
 * off the main thread and then asks the activity to sync menu groups. On failure it syncs straight
 * away, using the caller's Handler or a fallback one.
 */
package com.rentevik.softpoint.activity;

import android.os.Handler;
import android.os.Message;

import com.rentevik.softpoint.common.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class MenuCallback implements Callback<String> {

    final SoftPointBaseActivity activity;
    final Handler callback;

    MenuCallback(final SoftPointBaseActivity activity, final Handler callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, activity.getApplicationContext());
        Timber.tag("Testing12345").i("set-6");
        // Storing the menu runs on a worker thread so the UI is not blocked, and the sync starts
        // only after storing finishes.
        new Thread(() -> {
            Utils.setMenu(response.body(), activity);

            activity.runOnUiThread(() -> {
                Timber.d("++++++++++SETTING MENU WITH MENU 2 " + response.body());
                syncMenuGroups();
            });
        }).start();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        syncMenuGroups();
    }

    private void syncMenuGroups() {
        if (callback != null) {
            activity.syncMenuGroups(callback);
        } else {
            // When no caller Handler was given, this fallback parses menu items once the sync
            // sends it a message.
            activity.syncMenuGroups(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    activity.parseMenuItems();
                }
            });
        }
    }
}
