package com.rentevik.softpoint.common.network;

import android.app.Activity;
import android.widget.Toast;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * A Retrofit callback that hands a successful body to onResponseSuccessful. Any other outcome
 * closes the activity's progress dialog and says the server could not be reached.
 */
public abstract class GenericCallback<T> implements Callback<T> {

    private final Activity activity;

    public GenericCallback(Activity activity) {
        this.activity = activity;
    }

    public abstract void onResponseSuccessful(T body);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Utils.getResponseTime(response, activity);
        if (response.isSuccessful() && response.body() != null) {
            onResponseSuccessful(response.body());
        } else {
            onFailure(call, new Exception("HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Timber.e(t);
        if (activity instanceof SoftPointBaseActivity) {
            ((SoftPointBaseActivity) activity).closeProgressDialog();
        }
        Toast.makeText(activity, R.string.msg_cannot_connect_to_server, Toast.LENGTH_SHORT).show();
    }
}
