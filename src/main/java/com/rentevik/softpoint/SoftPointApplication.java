/*
 * Stores the application context in a static field at start-up, so that static helpers can reach
 * the session, the lazily created REST service, the device id and the network state without a
 * context of their own. Those helpers work only after onCreate has run. Start-up also plants a
 * debug log tree once and registers the user-present receiver. The instance keeps a single-thread
 * executor and the activity in front. networkLoadMenuData requests the menu with the stored
 * session values, stores it on that single worker, and reports back to its listener on the main
 * thread.
 */
package com.rentevik.softpoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.rentevik.softpoint.common.MyReceiver;
import com.rentevik.softpoint.common.OnMenuLoadListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds the process-wide context, session, REST service and worker threads, and tracks the
 * activity in front.
 */
public class SoftPointApplication extends Application {

    // Workers for small background jobs (bitmap bands, colour shifts)
    public static final ExecutorService SLAVE_POOL = Executors.newFixedThreadPool(4);

    /**
     * Set in onCreate. getDeviceID and haveNetworkConnection dereference it, so they can be used
     * only after the application has been created.
     */
    private static Context sContext;
    private static DatapointService sDatapointService;

    private final ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    private Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // A tree is planted only when none is planted yet, so log lines are not printed twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // Android 8 and later deliver the user-present broadcast only to receivers registered at run time
        registerReceiver(new MyReceiver(), new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    public static Context getStaticContext() {
        return sContext;
    }

    public static SessionManager getSessionManager() {
        return SessionManager.getInstance(sContext);
    }

    /**
     * Synchronized so that two threads asking at once create a single service. Later calls return
     * the cached one.
     */
    public static synchronized DatapointService getDatapointService() {
        if (sDatapointService == null) {
            sDatapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        }
        return sDatapointService;
    }

    public static String getDeviceID() {
        return Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, or when the active network is not both
        // available and connected.
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }

    // Runs jobs one at a time, in the order they are submitted (chit printing)
    public ExecutorService getThreadPool() {
        return mThreadPool;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /**
     * Downloads the menu, stores it as Utils.setMenu does (files/menu.json and the cached menu) and
     * tells the listener on the main thread. Callers check the cached menu first, so this always
     * downloads.
     */
    public void networkLoadMenuData(boolean forceRefresh, final OnMenuLoadListener listener) {
        // Built on the main looper so that every listener callback runs on the UI thread,
        // whichever thread Retrofit or the pool calls from.
        final Handler mainHandler = new Handler(getMainLooper());
        SessionManager sm = getSessionManager();
        getDatapointService().getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                // An unsuccessful reply or an empty body counts as a failure. Storing runs on the
                // single-thread pool, so it waits behind any job already queued there, such as
                // chit printing.
                if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                    getThreadPool().submit(() -> {
                        try {
                            Utils.setMenu(response.body(), SoftPointApplication.this);
                            mainHandler.post(listener::onSuccess);
                        } catch (Exception e) {
                            Timber.e(e, "Menu not stored");
                            mainHandler.post(listener::onFailure);
                        }
                    });
                } else {
                    mainHandler.post(listener::onFailure);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.w(t, "Menu download failed");
                mainHandler.post(listener::onFailure);
            }
        });
    }
}
