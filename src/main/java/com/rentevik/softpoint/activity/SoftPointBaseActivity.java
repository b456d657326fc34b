/*
 * Provides the shared base for the app's screens. It covers lifecycle logging, the application's
 * current-activity slot, lazily built Retrofit services, session settings and a database handle,
 * plus one progress dialog and common alert, snackbar and full-screen helpers. Process-wide static
 * state is kept here too: a cached location clock, a pending id and a trigger time that isTimeout
 * measures from. Setup work runs as a chain of Retrofit callbacks. connectTest stores location and
 * terminal settings, then syncMenus fetches menu items, then syncMenuGroups fetches groups, and on
 * the normal paths the caller's Handler finally receives message 0. Other helpers grade the delay
 * of a single connection request, probe a device-specific host list one host at a time on a
 * background thread, and encode a bitmap into printer bytes band by band on a shared pool.
 */
package com.rentevik.softpoint.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.network.SoftPointService;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.fragment.HelpFragment;
import com.rentevik.softpoint.fragment.ProgressFragment;
import com.rentevik.softpoint.listener.ConnectionChangeReceiver;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.pojo.SanityResult;
import com.rentevik.softpoint.pojo.network.PrinterResponse;
import com.rentevik.softpoint.pojo.network.TimeResponse;
import com.rentevik.softpoint.printers.PrinterSettings;
import com.rentevik.softpoint.server.Server;
import com.rentevik.softpoint.setting.Device;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Abstract, so each screen subclasses it. Every instance adds itself as an observer of the process
 * lifecycle in onCreate and removes itself in onDestroy.
 */
public abstract class SoftPointBaseActivity extends AppCompatActivity implements LifecycleObserver {
    /**
     * Formats both sides of the timeout log line with milliseconds and zone offset, so the log
     * shows how far past the deadline the check ran.
     */
    private static final SimpleDateFormat timezoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS Z", Locale.US);
    private static final String sLogTag = "SoftPointBase";
    private static final String sTokenLogTag = "TokenLog";
    private final static String TAG = SoftPointBaseActivity.class.getSimpleName();
    /**
     * Static, so the value survives across activity instances and is shared by all of them through
     * setPendingId and getPendingId.
     */
    private static String pending;
    /**
     * Starting point of the timeout window. It stays null until setTriggeredTime is called, and
     * while it is null isTimeout reports false.
     */
    private static Date triggeredTime;
    private static DecimalFormat mDecimalFormat;
    /**
     * One location clock for the whole process. Every screen that calls getLocationDateTime gets
     * this same Calendar object, and each call moves it forward.
     */
    private static Calendar calendar = null;
    /**
     * Wall-clock milliseconds at which calendar was last set or advanced. The next read advances
     * calendar by the time since this moment.
     */
    private static long lastUpdate = 0L;
    /**
     * connectTest reads its progress bar and status image from this dialog, so a subclass must
     * assign a dialog holding those views before calling it.
     */
    protected Dialog dialog;
    /**
     * Passed as the ticket id to timeMarker when connectTest finishes.
     */
    protected String log1 = "";
    private SoftPointApplication mMyApp;
    private SessionManager sm;
    /**
     * True only between onStart and onStop of this activity, as exposed by getActive.
     */
    private boolean active = false;
    /**
     * Lets a subclass mark the next resume as special. onResume clears it every time, so it lasts
     * for a single resume.
     */
    protected boolean skiplock = false;
    private ConnectionChangeReceiver connectionChangeReceiver;
    /**
     * Written by the Cancel button on the UI thread and read by the sanity-test thread before each
     * host, so cancelling stops the run at the next host.
     */
    private boolean shouldExitSanity;
    /**
     * Enabled and recoloured by initiateSanityTest once every host has been tried or the run has
     * been cancelled.
     */
    private Button btnProceed;
    private AddressAdapter addressAdapter;
    /**
     * Lazily filled by getSessionManager. The sm field above is set from the same getter in
     * onCreate, so code that runs before onCreate must call the getter rather than use sm.
     */
    private SessionManager mSessionManager;
    private SoftPointService mSoftPointApi;
    private DatapointService datapointService;
    private DataBaseHandler mDataBaseHandler;
    /**
     * The same list object is rendered by AddressAdapter and updated in place by the test thread.
     * doSanityCheck clears and refills it at the start of each run.
     */
    private ArrayList<SanityResult> sanityResults = new ArrayList<>();
    private HelpFragment fragment;
    /**
     * The single progress dialog of this activity. Non-null means it was shown and
     * closeProgressDialog has not yet run, whatever its actual visibility.
     */
    private ProgressFragment newFragment;
    /**
     * Returns the shared location clock, advanced to the present. The first call starts a server
     * request and at once seeds the clock from the device time, so the caller never gets null.
     * When the request answers, the server's location time replaces the value in the same object.
     * Later calls add the wall-clock gap since the previous read, so the clock keeps ticking
     * without further requests.
     */
    public Calendar getLocationDateTime() {

        Timber.tag(TAG).d("Get Location Datetime");

        // Only the first call, while no calendar exists, asks the server. After that the cached
        // object is reused for the life of the process.
        if (calendar == null) {
            Timber.tag(TAG).d("Calling Out");
            getSoftPointApi().getLocationTime(sm.getAPIToken(), sm.getLocationId()).enqueue(new Callback<TimeResponse>() {
                @Override
                public void onResponse(Call<TimeResponse> call, Response<TimeResponse> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    try {
                        Timber.tag(TAG).i("Location Datetime returned");
                        // A null body throws here and is swallowed, which leaves whatever calendar
                        // is already cached. The cached calendar is set in place, so screens that
                        // already hold it show the location time too.
                        calendar.setTime(response.body().getLocation_datetime().getTime());
                        lastUpdate = System.currentTimeMillis();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<TimeResponse> call, Throwable t) {
                    try {
                        Timber.tag(TAG).e(t, "Unable to retrieve location date time");
                        // On a failed request the clock falls back to device time. This runs after
                        // the synchronous seeding below, so it replaces the seeded object with a
                        // fresh one.
                        calendar = Calendar.getInstance();
                        lastUpdate = System.currentTimeMillis();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // The request above is asynchronous, so calendar is still null here on the first call.
        // Seeding it now from device time gives the caller a usable value right away.
        if (calendar == null) {
            lastUpdate = System.currentTimeMillis();
            calendar = Calendar.getInstance();
        }
        // Example: if the last read was 1,500 ms ago, the calendar moves forward 1,500 ms and
        // lastUpdate becomes now. The gap is cast to int, so a gap between reads must stay under
        // about 24.8 days to add correctly.
        calendar.add(Calendar.MILLISECOND, (int) (System.currentTimeMillis() - lastUpdate));
        lastUpdate = System.currentTimeMillis();
        Timber.tag(TAG).d("Return Location Datetime");
        return calendar;
    }

    /**
     * Reports whether the session timeout, in seconds from the session settings, has passed since
     * triggeredTime. Example: triggered at 10:00:00 with a timeout of 300 gives a deadline of
     * 10:05:00, and any time after that returns true. Any exception, such as a null trigger time,
     * is logged and the result is false.
     */
    public boolean isTimeout() {
        try {
            Date now = new Date();
            Date triggered = new Date(getTriggeredTime().getTime() + TimeUnit.SECONDS.toMillis(getSessionManager().getTimeout()));
            if (now.after(triggered)) {
                Timber.tag("TIMOUT").i("%s > %s", timezoneFormat.format(now), timezoneFormat.format(triggered));
                return true;
            }
        }catch (Exception e){
            Timber.i(e);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.tag(sLogTag).i("Activity onCreate " + this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // Set before any request can run, so the Retrofit layer already knows where to append its
        // log.
        RetrofitFactory.setLogFilePath(this.getFilesDir().getAbsolutePath() + "/log.txt");
        sm = getSessionManager();
        // The failover wait comes from the stored setting at startup. safeLong turns an empty or
        // non-numeric value into 0, and connectTest refreshes it later from the server.
        Server.failoverWaitBetweenCalls = safeLong(sm.getFailoverWait());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setUserId(sm.getLocationId());
        mMyApp = (SoftPointApplication) this.getApplicationContext();
        connectionChangeReceiver = new ConnectionChangeReceiver();
        // Registered here and unregistered in onDestroy, so each activity instance owns exactly
        // one receiver for the length of its life.
        registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        Timber.d("+++++++++just registered connection change receiver");
        // Observes the process lifecycle, not just this activity, which is the same source
        // isInForeground reads from.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    protected boolean getActive() {
        return active;
    }

    @Override
    protected void onStart() {
        Timber.tag(sLogTag).i("Activity onStart " + this.getClass().getSimpleName());
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        Timber.tag(sLogTag).i("Activity onStop " + this.getClass().getSimpleName());
        super.onStop();
        active = false;
    }

    @Override
    protected void onResume() {
        Timber.tag(sLogTag).i("Activity onResume " + this.getClass().getSimpleName());
        super.onResume();
        // Publishes this screen as the application's current activity. clearReferences takes it
        // back on pause and destroy.
        mMyApp.setCurrentActivity(this);

        if (!skiplock) {
            boolean isSplash = this instanceof SplashActivity;
        }
        // Cleared on every resume, so a skiplock set by a subclass covers only one resume.
        skiplock = false;
    }

    @Override
    protected void onPause() {
        Timber.tag(sLogTag).i("Activity onPause " + this.getClass().getSimpleName());
        // Drops the application's pointer before pausing, so nothing holds a paused activity as
        // current.
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Timber.tag(sLogTag).i("Activity onDestroy " + this.getClass().getSimpleName());
        clearReferences();
        super.onDestroy();
        // Pairs with the registration in onCreate. Unregistering twice would throw, which is why
        // it appears only here.
        unregisterReceiver(connectionChangeReceiver);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        // The database is opened lazily. The handle is closed only if getDataBaseHandler actually
        // created it, and nulling the field lets a later getter call reopen it.
        if (mDataBaseHandler != null) {
            getDataBaseHandler().closeDatabase();
            mDataBaseHandler = null;
        }
    }

    /**
     * Offers to send stored offline transactions. It acts only on the PIN pad screen while the app
     * is in the foreground with a network, and only when at least one stored transaction exists.
     * "Yes" launches the store-and-forward screen with method 1, and "Clear payments" launches it
     * with method -1. Both finish this screen; "No" just closes the dialog.
     */
    public void forwardAll() {
        Timber.d("+++++++forward all fired for saf ");
        if (!(this instanceof PinPadPageActivity)) {
            return;
        }
        if (!this.isInForeground()) {
            Timber.tag(TAG).v("[ForwardAll] Activity not in foreground");
            return;
        }
        if (!haveNetworkConnection()) {
            Timber.tag(TAG).v("Network Unavailable.");
            return;
        }
        // Untyped list from the database. Only its size is used here, for the check and for the
        // count in the message.
        ArrayList arrayListDatabaseValue = getDataBaseHandler().getOfflineTransactionData();

        Timber.d("+++++++forward all fired for saf, got database transactions size is " + arrayListDatabaseValue.size());

        if (arrayListDatabaseValue.size() > 0) {
            Timber.d("+++++++forward all fired for saf, got database transactions they were greater than one ");
            AlertDialog alert;
            // Both branches build the same three buttons. The only difference is that API 21 and
            // above gets the platform Material alert theme.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                alert = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                        .setMessage("Would you like to process " + arrayListDatabaseValue.size() + " offline transaction(s)? This could take several minutes.")
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            Timber.tag(TAG).v("Forward All Data");
                            Intent returnIntent = new Intent(SoftPointBaseActivity.this, PaxStoreAndForwardActivity.class);
                            // Method 1 asks the store-and-forward screen to process the stored
                            // transactions.
                            returnIntent.putExtra("method", 1);
                            startActivity(returnIntent);
                            finish();
                        })
                        .setNeutralButton("Clear payments", (dialog, which) -> {
                            Intent returnIntent = new Intent(SoftPointBaseActivity.this, PaxStoreAndForwardActivity.class);
                            // Method -1 asks the same screen to clear the stored payments instead.
                            returnIntent.putExtra("method", -1);
                            startActivity(returnIntent);
                            finish();
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> {
                            //do nothing
                        })
                        .create();
            } else {
                alert = new AlertDialog.Builder(this)
                        .setMessage("Would you like to process " + arrayListDatabaseValue.size() + " offline transaction(s)? This could take several minutes.")
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            Timber.tag(TAG).v("Forward All Data");
                            Intent returnIntent = new Intent(SoftPointBaseActivity.this, PaxStoreAndForwardActivity.class);
                            returnIntent.putExtra("method", 1);
                            startActivity(returnIntent);
                            finish();
                        })
                        .setNeutralButton("Clear payments", (dialog, which) -> {
                            Intent returnIntent = new Intent(SoftPointBaseActivity.this, PaxStoreAndForwardActivity.class);
                            returnIntent.putExtra("method", -1);
                            startActivity(returnIntent);
                            finish();
                        })
                        .setNegativeButton(android.R.string.no, (dialog, which) -> {
                            // do nothing
                        })
                        .create();
            }
            // Removes the title bar. It is requested before show, when window features can still
            // be changed.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.show();
        }
    }

    /**
     * Reads the process-wide lifecycle, so it is true while any activity of the app is started,
     * not only this one.
     */
    public boolean isInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    //drop the application's reference to this activity if it is the current one
    private void clearReferences() {
        Activity currActivity = mMyApp.getCurrentActivity();
        // Clears the slot only if it still points at this activity. When a newer screen has
        // already resumed and registered itself, its entry is left alone.
        if (this.equals(currActivity))
            mMyApp.setCurrentActivity(null);
    }

    /**
     * Reads a resource boolean, so the answer follows whichever resource qualifiers match the
     * current device configuration.
     */
    protected boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * True only when an active network exists and reports both available and connected. A missing
     * connectivity service counts as offline.
     */
    public boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }

    /**
     * Created once per activity and then reused. Every other helper in this class goes through
     * this getter or the sm field.
     */
    public SessionManager getSessionManager() {
        if (mSessionManager == null) {
            mSessionManager = SessionManager.getInstance(this);
        }
        return mSessionManager;
    }

    /**
     * Static setter, so any screen can set the value and any other screen can read it.
     */
    public static void setPendingId(String pnd) {
        pending = pnd;
    }

    public static String getPendingId() {
        return pending;
    }

    /**
     * Lazily created from the factory's SoftPoint instance. It is a different Retrofit base from
     * the one used by getDatapointService.
     */
    protected SoftPointService getSoftPointApi() {
        if (mSoftPointApi == null)
            mSoftPointApi = RetrofitFactory.getSoftPointInstance().create(SoftPointService.class);
        return mSoftPointApi;
    }

    /**
     * Lazily created from the factory's default instance and cached for the life of this activity.
     */
    public DatapointService getDatapointService() {
        if (datapointService==null)
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        return datapointService;
    }

    /**
     * Opens the database on first use. onDestroy closes it and clears the field, so access after
     * destroy opens a new handle.
     */
    protected DataBaseHandler getDataBaseHandler() {
        if (mDataBaseHandler == null) {
            mDataBaseHandler = new DataBaseHandler(this);
            mDataBaseHandler.openDatabase();
        }
        return mDataBaseHandler;
    }

    /**
     * Fetches a fresh API token and blocks until the request finishes. The result is the stored
     * token after the callback ran: the new one when the server answers with ResponseCode 1,
     * otherwise the previous one. With no network it returns null without calling out. It is
     * synchronized, so concurrent callers wait in turn. Retrofit on Android delivers callbacks on
     * the main thread, so this must be called from a background thread or the wait never ends.
     */
    protected synchronized String generateToken() {
        Timber.tag(sTokenLogTag).d("Generating Token");

        if (haveNetworkConnection()) {
            // Starts with zero permits. The acquire below waits until one of the two callbacks
            // releases.
            final Semaphore sema = new Semaphore(0);
            RetrofitFactory.getInstance().create(DatapointService.class).generateToken("application", "YOUR_TOKEN_GENERATION_UID").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());

                    if (response.isSuccessful()) {
                        Timber.tag("SUCCESSFULL").v("SUCCESSFULL");
                    } else {
                        Timber.tag("AN ERROR OCCURED").v(String.valueOf(response.raw().code()));
                    }

                    JSONObject jsonObject;
                    try {
                        // The body is read as JSON whether or not the HTTP call succeeded. A null
                        // or malformed body throws, is printed, and leaves the saved token
                        // unchanged.
                        jsonObject = new JSONObject(response.body());
                        int responseCode = jsonObject.getInt("ResponseCode");

                        // Only ResponseCode 1 carries a token, which is found in ResponseMessage.
                        // Any other code keeps the old token.
                        if (responseCode == 1) {
                            String responseMessage = jsonObject.getString("ResponseMessage");
                            Timber.tag("TOKENPASS").v(responseMessage);
                            Timber.tag("TOKENPASSgetmanager").v(sm.getAPIToken());
                            sm.saveAPIToken(responseMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Released only after the token is saved, so the getAPIToken read at the end
                    // sees the new value.
                    sema.release();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.tag("t.toString").v(t.toString());
                    Timber.tag("t.getCause").v(String.valueOf(t.getCause()));
                    Timber.tag("TOKENPASSget manager").v(sm.getAPIToken());
                    sema.release();
                }
            });

            // The thread waits here without reacting to interrupts until one of the two callbacks
            // runs.
            sema.acquireUninterruptibly();
        } else {
            Timber.tag(sTokenLogTag).w("No Network Connection");
            return null;
        }
        // Returns whatever is stored now, which may be the previous token if the request failed.
        return sm.getAPIToken();
    }

    /**
     * Shows the help as a dialog fragment under the tag fragment_help and keeps a reference in the
     * fragment field.
     */
    protected void showHelp() {
        fragment = new HelpFragment();
        fragment.setLocationId(sm.getLocationId());
        fragment.show(getSupportFragmentManager(), "fragment_help");
    }

    /**
     * Plain-dialog version of the help. It uses the caller context and session passed in rather
     * than this activity's own fields, and shows a fixed version string with the location id.
     */
    protected void showHelp(Context caller, SessionManager sm) {
        Dialog dialog = new Dialog(caller);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_help);
        dialog.setCancelable(true);

        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);
        TextView txtLocation = (TextView) dialog.findViewById(R.id.txtLocation);
        TextView txtAppVersion = dialog.findViewById(R.id.txtVersion);
        txtAppVersion.setText(getResources().getString(R.string.version__, "6.1.01"));

        txtLocation.setText(sm.getLocationId());

        btnClose.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
        // Keeps the soft keyboard hidden when the help dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Shorthand for a progress dialog without a cancel button.
     */
    public void showProgressDialogFragment(String msg) {
        showProgressDialogFragment(msg, false);
    }

    /**
     * Shows the progress dialog once, then only updates its text on later calls. Nothing happens
     * while the activity is finishing or destroyed. Any exception is logged instead of thrown.
     */
    public void showProgressDialogFragment(String msg, boolean showCancel) {
        try {
            if (!this.isFinishing() && !this.isDestroyed()) {
                if (newFragment == null) {
                    newFragment = new ProgressFragment().setMessage(msg);
                    newFragment.setShowCancel(showCancel);
                    FragmentManager manager = getSupportFragmentManager();
                    // A dialog fragment with the same tag can still be in the manager, for example
                    // one restored after recreation. It is removed so two progress dialogs never
                    // stack.
                    Fragment prev = manager.findFragmentByTag("processingDialog");
                    if (prev != null) {
                        manager.beginTransaction().remove(prev).commit();
                    }
                    newFragment.show(manager, "processingDialog");
                }
                // Also runs on a fresh dialog, so the message is always the last one requested.
                setProgressDialogMessage(msg);
            }
        } catch (Exception e) {
            //avoid crash
            Timber.tag("AVOIDING THE CRASH").d(e.toString());
        }
    }

    /**
     * Does nothing when no progress dialog is tracked.
     */
    public void setProgressDialogCancelable(boolean isCancelable){
        if (newFragment!=null){
            newFragment.setCancelable(isCancelable);
        }
    }

    /**
     * Reflects only the tracked field. A dialog dismissed by any path other than
     * closeProgressDialog still reads as showing.
     */
    public boolean isProgressShowing(){
        return newFragment!=null;
    }

    /**
     * Returns false when no dialog exists, so the caller knows the listener was not attached.
     */
    protected boolean setProgressDialogListener(View.OnClickListener listener) {

        if (newFragment != null) {
            newFragment.addListener(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Silently ignored when no progress dialog is tracked.
     */
    public void setProgressDialogMessage(String msg){
        if (newFragment!=null){
            newFragment.setMessage(msg);
        }
    }

    /**
     * Dismisses and forgets the dialog. The field is nulled even if dismiss throws, so the next
     * show call builds a new one.
     */
    public void closeProgressDialog() {
        if (newFragment != null) {
            try{
                newFragment.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
            newFragment = null;
        }
    }

    /**
     * Null becomes an empty string; any other value is returned unchanged.
     */
    protected String safeString(String greeting) {
        return safeString(greeting, "");
    }

    /**
     * Returns the default for null, and an empty string if the default is null too. Example:
     * safeString(null, "N/A") gives "N/A", while safeString("x", "N/A") gives "x".
     */
    String safeString(String greeting, String defValue) {
        if (null == greeting)
            return defValue == null ? "" : defValue;
        return greeting;
    }

    /**
     * Static accessor shared by all screens. It is null until setTriggeredTime runs.
     */
    public static Date getTriggeredTime() {
        Timber.tag("TRIGGERED").i("Getting");
        return triggeredTime;
    }

    /**
     * Sets the process-wide start of the timeout window that isTimeout measures from.
     */
    public static void setTriggeredTime(Date triggeredTime) {
        Timber.tag("TRIGGERED").i("Setting");
        SoftPointBaseActivity.triggeredTime = triggeredTime;
    }

    /**
     * Built once and shared by every activity as a static. It always shows two decimals, for
     * example 3.5 becomes "3.50" and 12 becomes "12.00".
     */
    protected DecimalFormat getDecimalFormat(){
        if (mDecimalFormat==null){
            mDecimalFormat = new DecimalFormat("0.00");
        }
        return mDecimalFormat;
    }

    /**
     * Refreshes the location and terminal settings from the server, then continues the setup
     * chain. It first resets the stored pins and mods. It then asks for the location detail with a
     * product type of "rp" for Retail and "pos" otherwise, and copies every returned setting into
     * the session. Success and failure both end the same way: the merchant id is cleared, the
     * dialog's spinner is swapped for the status image, and syncMenus runs with the caller's
     * handler.
     */
    protected void connectTest(final Handler handler) {
        timeMarker("Start", "Connect_Test", "1");
        final ProgressBar mBar = dialog.findViewById(R.id.progressGenInfo);
        final ImageView mImage = dialog.findViewById(R.id.imgGenInfoStatus);
        // Resets the stored pin data to a JSON object whose arrays are all empty. Screens that
        // read pins then see no entries until they are loaded again.
        sm.saveJsonPins("{\"names\":[],\"pins\":[],\"can_order\":[],\"manager\":[],\"can_adjust\":[],\"can_cancel\":[]}");
        sm.saveMods("");
        String ProductType = "";
        // The product type is chosen from the type stored before this call. The terminal loop
        // below can change that stored type.
        if (sm.getSoftPointType().equals("Retail")) {
            ProductType = "RP";
        } else {
            ProductType = "POS";
        }
        getDatapointService().updateLocationDetail(sm.getLocationId(), sm.getAPIToken(), sm.getTermialID(), ProductType.toLowerCase()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONObject locationDet = jsonObject.getJSONObject("location_details ");
                        JSONArray terminal = jsonObject.getJSONArray("location_terminals_response");
                        // The prep time is saved only when the key exists, its string is non-empty
                        // and it is not the text "null". Otherwise the previous value stays.
                        if (locationDet.has("scheduled_minimun_prep_time_min")&& !TextUtils.isEmpty(locationDet.getString("scheduled_minimun_prep_time_min")) && !locationDet.getString("scheduled_minimun_prep_time_min").equalsIgnoreCase("null")) {
                            sm.saveScheduledMinimunPrepTimeMin(locationDet.getInt("scheduled_minimun_prep_time_min"));
                        }

                        sm.saveLocationResponse(locationDet.optString("ordering"));
                        sm.saveTimeOut(locationDet.optString("time_out"));
                        sm.saveRefresh(locationDet.optString("refresh"));
                        sm.saveSubTip(locationDet.optString("sub_tip"));
                        sm.saveAccessManualPayments(locationDet.optString("manual_card_entry"));
                        sm.savePrinting(locationDet.optString("printing"));
                        sm.saveSelection(locationDet.optString("tip_sel"));
                        sm.saveShowTipSuggestion(locationDet.optString("show_tip_suggestions"));
                        sm.saveTips(locationDet.optString("tips"));
                        sm.saveAutoPrint(locationDet.optString("auto_print"));
                        sm.saveCash(locationDet.optString("cash"));
                        sm.saveSplit(locationDet.optString("split"));
                        sm.saveCashPrint(locationDet.optString("cash_print"));
                        sm.saveLocationName(locationDet.optString("name"));
                        sm.saveSplitSelection(locationDet.optString("split_sel"));
                        sm.saveTipAdd(locationDet.optString("tip_add"));
                        // A literal "No Image" is stored as is. A real logo URL is downloaded only
                        // when update_logo is "Yes", and the session then stores the local file
                        // path returned by saveImage.
                        if (locationDet.getString("logo").equals("No Image")) {
                            sm.saveLogo(locationDet.optString("logo"));
                        } else {
                            if (locationDet.getString("update_logo").equals("Yes")) {
                                sm.saveLogo(saveImage(locationDet.getString("logo")));
                            }
                        }
                        sm.saveFooter(locationDet.optString("footer"));
                        sm.saveThirdParty(locationDet.optString("party"));
                        sm.saveDisconnectTimer(locationDet.optString("disconnect"));
                        sm.savePartial(locationDet.optString("partial"));
                        sm.saveQuickTicket(locationDet.optString("quick_ticket"));
                        sm.saveAutoPrintTipAdjust(locationDet.optString("print_tipadjust_receipt"));
                        sm.saveOptionPrint(locationDet.optString("option_print"));
                        sm.saveOptionEmail(locationDet.optString("option_email"));
                        sm.saveOptionText(locationDet.optString("option_text"));
                        sm.saveLocationId(locationDet.optString("location"));
                        sm.saveQSRLoc(locationDet.optString("qsr_loc"));
                        sm.saveRetailFastPosting(locationDet.optString("fast_post"));
                        sm.saveRetailFastPostingNewCheck(locationDet.optString("fast_posting_new_check"));
                        sm.saveRequireCover(locationDet.optString("require_cover"));
                        sm.saveManufacturer(locationDet.optString("manufacturer"));
                        sm.saveGrandTip(locationDet.optString("tip_on_grand"));
                        sm.saveShowAdjSur(locationDet.optString("show_adj_sur"));
                        sm.saveDefaultOrderType(locationDet.optString("orderType_name"));
                        sm.saveDefaultRevenueCenter(locationDet.optString("revenueCenter_name"));
                        sm.saveDefaultTable(locationDet.optString("table_name"));
                        sm.saveQuanPop(locationDet.optString("quantity_show"));
                        sm.saveUseChecks(locationDet.optString("use_checks"));
                        Timber.tag(TAG).d("onResponse: "+jsonObject.getJSONObject("payments").toString());
                        sm.savePaymentResponse(jsonObject.getJSONObject("payments").toString());
                        sm.saveFireOrder(locationDet.optString("pos_fire_order"));
                        sm.saveSeatRequired(locationDet.optString("pos_require_seat"));
                        sm.saveStateID(locationDet.optString("state_id"));
                        sm.saveSymbol(locationDet.optString("symbol"));
                        sm.saveState(locationDet.optString("state"));
                        sm.saveAddress(locationDet.optString("address"));
                        sm.saveCity(locationDet.optString("city"));
                        sm.saveZip(locationDet.optString("zip"));
                        sm.saveReceiptLogo(locationDet.optString("receipt_logo"));
                        sm.savePhoneNumber(locationDet.optString("phone_number"));
                        sm.saveManagerReqAdjustment(locationDet.optString("Manager_req_adjustment"));
                        sm.saveManagerReqDiscount(locationDet.optString("Manager_req_discount"));
                        sm.saveMenuView(locationDet.optString("menu_view"));
                        sm.saveClaimTips(locationDet.optString("pos_claim_tips"));
                        sm.saveAppPrinting(locationDet.optString("app_printing"));
                        // Stored as a boolean. The setting counts as on only for "yes" in any
                        // case, and a missing key defaults to "No", which means off.
                        sm.saveLANPrintChits(locationDet.optString("lan_printing", "No").equalsIgnoreCase("yes"));
                        sm.saveLoginImage(locationDet.optString("image_login",""));
                        sm.saveOpenMon(locationDet.optString("open_mon"));
                        sm.saveOpenMonStartTime(locationDet.optString("open_mon_starttime"));
                        sm.saveOpenMonEndTime(locationDet.optString("open_mon_endtime"));
                        sm.saveOpenTue(locationDet.optString("open_tue"));
                        sm.saveOpenTueStartTime(locationDet.optString("open_tue_starttime"));
                        sm.saveOpenTueEndTime(locationDet.optString("open_tue_endtime"));
                        sm.saveOpenWed(locationDet.optString("open_wed"));
                        sm.saveOpenWedStartTime(locationDet.optString("open_wed_starttime"));
                        sm.saveOpenWedEndTime(locationDet.optString("open_wed_endtime"));
                        sm.saveOpenThu(locationDet.optString("open_thu"));
                        sm.saveOpenThuStartTime(locationDet.optString("open_thu_starttime"));
                        sm.saveOpenThuEndTime(locationDet.optString("open_thu_endtime"));
                        sm.saveOpenFri(locationDet.optString("open_fri"));
                        sm.saveOpenFriStartTime(locationDet.optString("open_fri_starttime"));
                        sm.saveOpenFriEndTime(locationDet.optString("open_fri_endtime"));
                        sm.saveOpenSat(locationDet.optString("open_sat"));
                        sm.saveOpenSatStartTime(locationDet.optString("open_sat_starttime"));
                        sm.saveOpenSatEndTime(locationDet.optString("open_sat_endtime"));
                        sm.saveOpenSun(locationDet.optString("open_sun"));
                        sm.saveOpenSunStartTime(locationDet.optString("open_sun_starttime"));
                        sm.saveOpenSunEndTime(locationDet.optString("open_sun_endtime"));
                        sm.saveLastLiveMenuUpdate(locationDet.optString("last_livemenu_upd"));
                        sm.saveMaximumSplit(locationDet.optString("split_number"));
                        sm.savePOSMenuItemCountdown(locationDet.optString("POS_menu_item_countdown"));
                        sm.savePrimaryServer(locationDet.optString("primaryServer"));
                        sm.saveCashManagement(locationDet.optString("cash_management"));
                        sm.saveBackgroundColor(locationDet.optString("bg_color",""));
                        sm.saveLogLevel(locationDet.optString("log_level","1"));
                        // Missing keys fall back to 500 for the failover wait. The same default is
                        // used below when the live server setting is updated.
                        sm.saveFailoverWait(locationDet.optString("failover_wait_between_calls", "500"));
                        sm.saveDefaultTerminalPrinter(locationDet.optString("default_printer_id"));
                        sm.saveOloKitchenPrinting(locationDet.optString("olo_kitchen_printing"));
                        sm.saveTapPoint(locationDet.optString("tappoint", "No"));
                        sm.saveTapPointReceipt(locationDet.optString("tappoint_receipt", "No"));
                        sm.saveCashPoint(locationDet.optString("cashpoint", "No"));

                        //if olo_close_out_receipt and olo_printing_time.... set sessionmanager param
                        if (locationDet.has("olo_printing_time")){
                            sm.saveOLOPrintingTime(locationDet.getString("olo_printing_time"));
                        }
                        if(locationDet.has("olo_close_out_receipt")){
                            sm.saveCloseOutReceipt(locationDet.getString("olo_close_out_receipt"));
                        }
                        if(locationDet.has("upselling")){
                            sm.saveUpselling(locationDet.getString("upselling"));
                        }
                        if(locationDet.has("watch_point_available")){
                            sm.saveWatchPointAvailable(locationDet.getString("watch_point_available"));
                        }
                        sm.savePunchRequirePicture(locationDet.optString("punch_in_out_require_picture", "No"));
                        sm.saveRequireFood(locationDet.optString("require_food", "No"));
                        // Stores the floor plans as JSON text, or "[]" when the array is absent,
                        // so readers always get a parseable array.
                        sm.saveFloorPlans(jsonObject.optJSONArray("floor_plans") != null ? jsonObject.getJSONArray("floor_plans").toString() : "[]");
                        sm.saveSurcharge(locationDet.optString("surcharge", "No"));
                        sm.saveSurchargeCcPct(locationDet.optString("surcharge_cc_pct", "0"));
                        sm.saveSurchargeDebitPct(locationDet.optString("surcharge_debit_pct", "0"));
                        sm.saveSurchargeName(locationDet.optString("surcharge_name", ""));
                        sm.saveProcessor(locationDet.optString("processor"));
                        sm.saveSaleRequestToken(locationDet.optString("sale_request_token"));
                        sm.saveText2payOption(locationDet.optString("text2pay_option", "Both"));
                        
                        if(locationDet.has("loyalty_tabpoint")){
                            sm.saveLoyalty(locationDet.getString("loyalty_tabpoint"));
                        }
                        if(locationDet.has("loyalty_visit_redeem_quantity")){
                            sm.saveLoyaltyRedeemQty(locationDet.getString("loyalty_visit_redeem_quantity"));
                        }
                        if(locationDet.has("loyalty_visit_redeem_amount")){
                            sm.saveLoyaltyRedeemAmount(locationDet.getString("loyalty_visit_redeem_amount"));
                        }
                        if(locationDet.has("loyalty_visit_redeem_code")){
                            sm.saveLoyaltyRedeemCode(locationDet.getString("loyalty_visit_redeem_code"));
                        }
                        sm.saveTabSelectorView(locationDet.optString("tab_selector_view"));
                        // Updates the live failover wait at once, not just the stored copy, so
                        // requests made from here on use the new value.
                        Server.failoverWaitBetweenCalls = safeLong(locationDet.optString("failover_wait_between_calls", "500"));
                        Calendar calendar = Calendar.getInstance();
                        // When the server sends no location time, the device's current local time
                        // in the same format is stored instead.
                        sm.saveLocationDateTime(locationDet.optString("location_date_time",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime())));

                        // An empty array serializes as "[]", which is two characters long, so this
                        // skips the loop when no terminals are returned.
                        if (terminal != null && terminal.toString().length() > 2) {
                            String terminl = sm.getTermialID();
                            for (int z = 0; z < terminal.length(); z++) {
                                JSONObject jsonObjectT = terminal.getJSONObject(z);
                                // Only the entry whose id matches the stored terminal id, compared
                                // without case, updates the terminal settings. Other entries are
                                // skipped.
                                if (terminl.equalsIgnoreCase(jsonObjectT.getString("id"))) {
                                    sm.saveTerminal(jsonObjectT.getString("terminal_name"));
                                    sm.saveTerminalID(jsonObjectT.getString("id"));
                                    // isRetail follows the terminal's own type, while the stored
                                    // SoftPoint type is set to "Restaurant" for the matched
                                    // terminal.
                                    sm.saveIsRetail(jsonObjectT.getString("softpoint_type").equalsIgnoreCase("Retail"));
                                    sm.saveSoftPointType("Restaurant");
                                    sm.saveSendToQuickPoint(jsonObjectT.getString("quickpoint"));
                                    // org.json returns a JSON null as the text "null" here, so
                                    // that text is stored as an empty id.
                                    if (jsonObjectT.getString("quickpoint_term_1") != null && !jsonObjectT.getString("quickpoint_term_1").equalsIgnoreCase("null")) {
                                        sm.saveQuickPointId1(jsonObjectT.getString("quickpoint_term_1"));
                                    } else {
                                        sm.saveQuickPointId1("");
                                    }

                                    if (jsonObjectT.getString("quickpoint_term_2") != null && !jsonObjectT.getString("quickpoint_term_2").equalsIgnoreCase("null")) {
                                        sm.saveQuickPointId2(jsonObjectT.getString("quickpoint_term_2"));
                                    } else {
                                        sm.saveQuickPointId2("");
                                    }

                                    if (jsonObjectT.getString("table_section_default") != null && !jsonObjectT.getString("table_section_default").equalsIgnoreCase("null")) {
                                        sm.saveTableSectionDefault(jsonObjectT.getString("table_section_default"));
                                    } else {
                                        sm.saveTableSectionDefault("");
                                    }
                                    //Retail
                                    sm.saveRetailFastPosting(jsonObjectT.optString("pos_fast_posting"));
                                    sm.saveRetailFastPostingNewCheck(jsonObjectT.optString("pos_fast_posting_new_check"));
                                    // A JSON null default menu is stored as an empty string rather
                                    // than the text "null".
                                    sm.saveDefaultMenu(jsonObjectT.isNull("menu_default") ? "" : jsonObjectT.optString("menu_default"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any missing required key or parse error stops the remaining saves at
                        // that point. The chain below still runs.
                        e.toString();
                        e.printStackTrace();
                    }
                }

                // Runs for every response, successful or not, so the merchant id is always cleared
                // before menus are synced.
                sm.saveMerchantId("");

                mBar.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                timeMarker("End", "Connect_Test", log1);
                // Continues the chain. The handler the caller passed is signalled when the menu
                // sync finishes.
                syncMenus(handler);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Same ending as a response, so a failed detail request still swaps the spinner
                // and goes on to sync menus.
                sm.saveMerchantId("");
                mBar.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                timeMarker("End", "Connect_Test", log1);
                syncMenus(handler);
            }
        });

    }

    /**
     * Downloads the image on a new thread and writes it as a PNG named logo.png in external
     * storage, replacing any earlier file. The path is returned at once, before the background
     * download has written the file. Download errors are only logged.
     */
    protected String saveImage(final String image) {
        new Thread(() -> {
            try {
                URL url = new URL(image);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                String image_name = "logo.png";
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + image_name;
                FileOutputStream out = new FileOutputStream(path);
                // Quality 100 is passed, which PNG ignores because PNG is lossless.
                myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("ERROR").e("Exception>>" + e.toString());
            }
        }).start();
        // Built the same way as the path the thread writes to, so the returned path and the file
        // it writes match.
        String localpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/logo.png";
        Timber.tag("TAG").e("LOCALPATH>>" + localpath);
        return localpath;
    }

    /**
     * Parses a long and returns 0 for null, empty or non-numeric text. Example: "750" gives 750,
     * "" gives 0 and "5s" gives 0.
     */
    protected long safeLong(String val) {
        if (TextUtils.isEmpty(val)) {
            return 0;
        }
        try {
            return Long.parseLong(val);
        } catch (NumberFormatException nfe) {

            return 0;
        }
    }

    /**
     * Fetches the menu items for the stored SoftPoint type, "Retail" or "Restaurant". The merchant
     * id is sent only when the IsClover setting is "Yes"; otherwise an empty string is sent. A
     * successful body is saved through Utils, marked as synced, and handed to parseMenuItems, and
     * then syncMenuGroups runs. A transport failure marks the sync as failed and signals the
     * handler with message 0 without fetching groups.
     */
    protected void syncMenus(final Handler handler) {
        try {
            Call<String> call = null;
            if (sm.getIsClover().equals("Yes")) {
                switch (sm.getSoftPointType()) {
                    case "Retail": // Retail POS
                        call = getDatapointService().getRPMenuItems(sm.getMerchantId(), sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                        break;
                    case "Restaurant": // POS
                        call = getDatapointService().getPOSMenuItems(sm.getMerchantId(), sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                        break;
                }
            } else {
                switch (sm.getSoftPointType()) {
                    case "Retail": // Retail POS
                        call = getDatapointService().getRPMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                        break;
                    case "Restaurant": // POS
                        call = getDatapointService().getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                        break;
                }
            }
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // Parsing first makes sure the body is JSON. A malformed body
                                // throws before anything is saved or marked synced.
                                JSONObject jsonObject = new JSONObject(response.body());
                                Utils.setMenu(response.body(), getApplicationContext());
                                sm.saveMenuSyncSuccessful(true);
                                parseMenuItems();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                    }

                    // Runs after any response, even a non-2xx one, so groups are fetched whether
                    // or not the items were saved.
                    syncMenuGroups(handler);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only a transport failure sets the flag to false. A non-2xx response leaves
                    // the earlier flag as it was.
                    sm.saveMenuSyncSuccessful(false);
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Hook that runs after menu items are saved. It does nothing here, so a subclass that needs
     * the items must override it.
     */
    protected void parseMenuItems() {

    }

    /**
     * Second step of the menu sync. It picks the groups call by the same IsClover and type rules
     * as syncMenus and stores the whole response as JSON text. It then signals the handler with
     * message 0 on every callback path, which ends the chain.
     */
    protected void syncMenuGroups(final Handler handler) {
        Call<String> call = null;
        try {
            if (sm.getIsClover().equals("Yes")) {
                switch (sm.getSoftPointType()) {
                    case "Retail": // Retail POS
                        call = getDatapointService().getRPGroups(sm.getMerchantId(), sm.getAPIToken(), sm.getLocationId(), sm.getTermialID());
                        break;
                    case "Restaurant": // POS
                        call = getDatapointService().getPOSGroups(sm.getMerchantId(), sm.getAPIToken(), sm.getLocationId(), sm.getTermialID());
                        break;
                }
            } else {
                switch (sm.getSoftPointType()) {
                    case "Retail": // Retail POS
                        call = getDatapointService().getRPGroups("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID());
                        break;
                    case "Restaurant": // POS
                        call = getDatapointService().getPOSGroups("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID());
                        break;
                }
            }

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    try {

                        // A null or non-JSON body throws here. Nothing is saved, but the handler
                        // is still signalled below.
                        JSONObject jsonObject = new JSONObject(response.body());
                        sm.saveMenuGroups(jsonObject.toString());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a bitmap into printer bytes. The image is first scaled: models whose name starts with
     * "Ar" double the width only, and all others scale both sides by 2.2 (for example 100x50
     * becomes 220x110). The pixels are then cut into 24-row bands, each encoded on
     * SoftPointApplication.SLAVE_POOL. The output is a fixed prefix followed by the band buffers
     * in top-to-bottom order.
     */
    protected byte[] printBitmap(Bitmap bitmap) throws IOException {
        Timber.tag("DebugBitmap").i("method starting");
        if (!Build.MODEL.startsWith("Ar")) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * 2.2), (int)(bitmap.getHeight() * 2.2), true);
        } else {
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * 2), bitmap.getHeight(), true);
        }
        Timber.i("DebugBitmap:  Increase size of bitmap: " + bitmap.getByteCount());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int offset = 0;
        Timber.i("Printing bitmap " + width + " " + height);
        final byte[] command = {0x1b, 0x2a, 0x21};
        final byte[] linebrak = {0x0d, 0x0a};
        // Two-byte width, low byte first. Example: a width of 300 gives 0x2C then 0x01.
        final byte[] widthalign = {(byte) (width & 0xff), (byte) ((width & 0xff00) >> 8)};
        // All pixels are read into one row-major array. Pixel (x, y) is found at index x + y *
        // width.
        int allDotsX = width * height;
        final int[] dots = new int[allDotsX];
        bitmap.getPixels(dots, offset, width, 0, 0, width, height);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Written once before every band, so it leads the output.
        byte[] command1 = {0x1b, 0x33, 0x18};
        outStream.write(command1);
        Timber.tag("DebugBitmap").i("basic setup Finished");
        final List<Future<byte[]>> dotBuffers = new ArrayList<>();

        // Bands start every 24 rows and stop before the last 8 rows. Example: height 110 gives
        // bands starting at rows 0, 24, 48, 72 and 96.
        for (int i = 0; i < height - 8; i = i + 24) {
            final int finalI = i;
            // each task encodes one 24-dot band of the image
            Callable<byte[]> task = () -> {
                int k;
                // Each band buffer is a fixed 2,185 bytes. The header, three bytes per column and
                // the line break must fit, and unused bytes stay zero.
                ByteBuffer buffer2 = ByteBuffer.wrap(new byte[2185]);
                try {
                    buffer2.put(command);
                    buffer2.put(widthalign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < width; j++) {
                    k = finalI;
                    byte[] porCols = new byte[3];
                    // For each column, the three bytes cover rows k to k+7, k+8 to k+15 and k+16
                    // to k+23. Rows past the bottom of the image read as 0, which isColorDark
                    // treats as not dark.
                    for (int m = 0; m < 8; m++) {
                        int[] bit = new int[3];
                        bit[0] = dots[j + ((m + k) * width)];
                        bit[1] = ((m + k + 8) < height ? dots[j + ((m + k + 8) * width)] : 0);
                        bit[2] = ((m + k + 16) < height ? dots[j + ((m + k + 16) * width)] : 0);
                        for (int sum = 0; sum < 3; sum++) {
                            if (isColorDark(bit[sum])) {
                                // The top row of each group of eight sets the highest bit. For
                                // example, a dark pixel at m = 0 sets 0x80 and one at m = 7 sets
                                // 0x01.
                                porCols[sum] |= 1 << 7 - m;
                            }
                        }
                    }
                    try {
                        buffer2.put(porCols);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A column that does not fit in the fixed buffer throws an overflow. The
                        // column loop then stops, and that band keeps only the columns written so
                        // far.
                        break;
                    }
                }
                try {
                    buffer2.put(linebrak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns the whole backing array, including any trailing zero bytes, not just the
                // bytes written.
                return buffer2.array();
            };
            // Futures are kept in submission order, so waiting on them in list order rebuilds the
            // bands from top to bottom.
            dotBuffers.add(SoftPointApplication.SLAVE_POOL.submit(task));
        }
        Timber.tag("DebugBitmap").i("Process Finished");
        byte[] cmdNxLine1 = outStream.toByteArray();
        int combinedLength1 = cmdNxLine1.length;
        // First pass adds up the sizes to allocate the output. Second pass copies the bands. A
        // band whose future fails is left out of both passes.
        for (Future<byte[]> fut : dotBuffers) {
            try {
                combinedLength1 += fut.get().length;
            } catch (Exception ignore) {

            }
        }
        byte[] combined = new byte[combinedLength1];
        ByteBuffer buffer = ByteBuffer.wrap(combined);
        buffer.put(cmdNxLine1);
        for (Future<byte[]> fut : dotBuffers) {
            try {
                buffer.put(fut.get());
            } catch (Exception ignore) {

            }
        }

        Timber.i("DebugBitmap:  method done");
        return buffer.array();
    }

    /**
     * A pixel counts as dark when it is mostly opaque (alpha 25 or more) and its weighted
     * brightness is below 127. Example: pure red gives 0.299 * 255, about 76, so it is dark, while
     * pure green gives about 150, so it is light.
     */
    private static boolean isColorDark(int color) {
        double luminance;
        if (Color.alpha(color) < 25)
            return false;
        luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance < 127.0;
    }

    /**
     * Looks up one printer's settings by id with a blocking request, so it must be called off the
     * main thread. It returns the printer only when its connection type is Ethernet. A matching
     * USB printer or a ResponseCode other than 1 shows a toast instead. In all failing cases the
     * result is null.
     */
    protected PrinterSettings getPrinterSettings(String printerID) {
        PrinterSettings printerSettings = null;
        Response<PrinterResponse> printResponse = null;
        try {
            printResponse = RetrofitFactory.getSoftPointInstance().create(SoftPointService.class).getPrinterSettings(SessionManager.getInstance(null).getAPIToken(), SessionManager.getInstance(null).getLocationId()).execute();
            PrinterResponse printerResponse = printResponse.body();
            if (printerResponse.getResponseCode() == 1) {
                for (PrinterSettings s : printerResponse.getPrinters()) {
                    // The numeric id is turned into text and compared without case to the
                    // requested id. The first match ends the search whatever its connection type.
                    if (("" + s.getId()).equalsIgnoreCase(printerID)) {
                        if (s.getConnectionType().equalsIgnoreCase("Ethernet")) {
                            printerSettings = s;
                        } else {
                            Toast.makeText(this, "USB Printers (" + s.getPrinterName() + ") not supported", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
            } else {
                Toast.makeText(this, printerResponse.getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printerSettings;
    }

    /**
     * Hides the system bars with the flags that fit the API level. From API 21, the payment screen
     * also locks the device. PAX-family devices disable the navigation bar, the status bar and the
     * power key through NeptuneLite. Every other device pins the task with startLockTask when it
     * is not already locked.
     */
    protected void fullScreencall() {
        if (Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            View decorView = getWindow().getDecorView();
            // Between API 19 and 20, plain immersive mode is used, so the bars stay hidden until
            // the user swipes from an edge.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            try {
                decorView.setSystemUiVisibility(uiOptions);
            } catch (Exception e) {
                Timber.w(e, "Unknown crash when attempting to set options");
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
          // From API 21, sticky immersive mode is used, so bars shown by a swipe hide again by
          // themselves.
          int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            try {
                decorView.setSystemUiVisibility(uiOptions);
            } catch (Exception e) {
                Timber.w(e, "Unknown crash when attempting to set options");
            }
            if (this instanceof PAXDevicePaymentActivity) {
                Timber.tag("CustomerLock").i("Checking CustomerMode");
                switch (getSessionManager().getDevice()) {
                    case PAXEPX:
                    case PAXMF:
                    case PAX:
                        try {
                            // Errors from the device library are ignored, so the screen still
                            // opens on devices where these calls fail.
                            NeptuneLiteUser.getInstance().getDal(SoftPointApplication.getStaticContext()).getSys().enableNavigationBar(false);
                            NeptuneLiteUser.getInstance().getDal(SoftPointApplication.getStaticContext()).getSys().enableStatusBar(false);
                            NeptuneLiteUser.getInstance().getDal(SoftPointApplication.getStaticContext()).getSys().enablePowerKey(false);
                        } catch (Exception e) {
                            //ignored
                        }

                        break;
                    default:
                        boolean isLocked = false;
                        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                        // API 23 and above report a lock-task state. Only the fully locked state
                        // counts, so a screen-pinned task still calls startLockTask.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (manager.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_LOCKED) {
                                isLocked = true;
                            }
                        } else if (Build.VERSION.SDK_INT >= 21) {

                            isLocked = manager.isInLockTaskMode();
                        }
                        if (!isLocked) {

                            this.startLockTask();
                        }
                        break;
                }

            }

        }
    }

    /**
     * Decides from the log level whether a timing marker should be recorded. Level 0 disables all
     * markers. Payment services are recorded at levels up to 2, the listed ticket, login and setup
     * services only at level 1, and any other service at every nonzero level. Example: at level 2,
     * "Payment" gives true and "Login" gives false. A non-numeric level throws
     * NumberFormatException to the caller.
     */
    protected boolean shouldCallTimeMarker(String type, String service, String ticket) {

        if (Integer.parseInt(getSessionManager().getLogLevel()) == 0) {
            return false;
        }
        switch (service) {
            case "Payment":
            case "Refund_Payment":
            case "Retry_Payment":
            case "Adjustment_Surcharge":
                if (Integer.parseInt(getSessionManager().getLogLevel()) > 2) {
                    return false;
                }
                break;
            case "Create_Ticket":
            case "Orders":
            case "Menu_Orders":
            case "Login":
            case "Merchant_ID":
            case "Select_App":
            case "Print_Itemized":
            case "Pending_Payment":
            case "Connect_Test":
                if (Integer.parseInt(getSessionManager().getLogLevel()) > 1) {
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Does nothing here. A subclass that wants timing markers overrides it, and
     * shouldCallTimeMarker can be used to decide when to record.
     */
    protected void timeMarker(String type, String service, String ticket_id) {
    }

    /**
     * Maps one label from the menu_labels_eu array to the menu_labels entry at the same index,
     * matching whole strings without case. An unknown label, or an index past the end of the
     * second array, returns the input unchanged.
     */
    public String getTranslation(String from) {
        String[] eu = getResources().getStringArray(R.array.menu_labels_eu);
        String[] us = getResources().getStringArray(R.array.menu_labels);
        for (int position = 0; eu.length > position; position++) {
            if (eu[position].equalsIgnoreCase(from)) {
                return us.length > position ? us[position] : from;
            }
        }
        return from;
    }

    /**
     * Replaces the first eu label found anywhere in the text with its counterpart at the same
     * index. The search ignores case but String.replace does not, so text that contains a label in
     * different casing comes back unchanged.
     */
    public String getPartialTranslation(String from) {
        String[] eu = getResources().getStringArray(R.array.menu_labels_eu);
        String[] us = getResources().getStringArray(R.array.menu_labels);
        for (int position = 0; eu.length > position; position++) {
            if (from.toLowerCase().contains(eu[position].toLowerCase())) {
                return from.replace(eu[position], us[position]);
            }
        }
        return from;
    }

    /**
     * Posts to the UI thread, so any thread can call it. The bar is stretched to the full screen
     * width and a tenth of the screen height, for example 192 pixels on a 1,920-pixel-tall
     * display. A Close action dismisses it.
     */
    public void showSnackBar(String message) {
        runOnUiThread(() -> {
            Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            View view = snackBar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER | Gravity.CENTER_HORIZONTAL;
            params.height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * .1);
            params.width = Resources.getSystem().getDisplayMetrics().widthPixels;
            view.setLayoutParams(params);
            snackBar.setAction(R.string.label_close, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    snackBar.dismiss();
                }
            });
            snackBar.show();
        });
    }

    /**
     * Shows a non-cancelable alert from any thread by posting to the UI thread. The dialog is not
     * shown if the activity is finishing. Pressing OK dismisses it and then runs the callback, if
     * there is one.
     */
    protected void showAlertMessage(final String message, final Runnable callback) {
        runOnUiThread(() -> {
            Dialog alertDialog = new Dialog(SoftPointBaseActivity.this);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.custom_alert_dialog);
            alertDialog.setCancelable(false);
            TextView alertMsg = (TextView) alertDialog.findViewById(R.id.alert_text);
            alertMsg.setText(message);
            try {
                if (!isFinishing()) {
                    alertDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The OK handler is attached after show. Both are on the UI thread within the same
            // posted block, so no tap can arrive before it is set.
            Button btn_ok = (Button) alertDialog.findViewById(R.id.alert_button);
            btn_ok.setOnClickListener(v -> {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.run();
                }
            });
        });
    }

    public void showModalMessage(String message) {
        showModalMessage(message, null);
    }

    /**
     * UI-thread version of the alert that signals a Handler instead of running a Runnable.
     * Pressing OK dismisses the dialog and then sends message 0 when a handler was given. It must
     * be called on the main thread because it builds the dialog directly.
     */
    public void showModalMessage(String message, Handler callback) {
        Dialog alertDialog;
        alertDialog = new Dialog(SoftPointBaseActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.custom_alert_dialog);
        alertDialog.setCancelable(false);
        TextView alertMsg = (TextView) alertDialog.findViewById(R.id.alert_text);
        alertMsg.setText(message);
        Button btn_ok = (Button) alertDialog.findViewById(R.id.alert_button);
        btn_ok.setOnClickListener(v -> {
            try {
                alertDialog.dismiss();
                if (callback != null) {
                    callback.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            if (!isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures one round trip to the check endpoint and reports the result in a dialog. With no
     * network it shows error 101 at once. A ResponseCode of 0 shows the server's message.
     * Otherwise the delay in whole seconds is graded: more than 12 gives codes 102 to 106 in
     * two-second steps, and anything faster counts as no major degradation.
     */
    public void checkConnection() {

        if (!haveNetworkConnection()) {
            showNetworkErr();
            return;
        }

        showProgressDialogFragment("Checking Connection...", false);
        setProgressDialogCancelable(false);
        // elapsedRealtime is monotonic, so the measured delay is not affected by changes to the
        // wall clock during the request.
        final long startTime = SystemClock.elapsedRealtime();
        getDatapointService().checkConnection("").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                closeProgressDialog();
                System.out.println("!!! Success");

                long time = SystemClock.elapsedRealtime() - startTime;
                boolean success = response.isSuccessful();
                System.out.println("!!! Success - " + success);
                System.out.println("!!! Success 1.1");
                try {

                    JSONObject jsonObject = new JSONObject(response.body());
                    System.out.println("!!! Success 1.2");
                    int code = jsonObject.getInt("ResponseCode");
                    // A ResponseCode of 0 shows the server's own message as a failure no matter
                    // how fast the reply was.
                    if (code == 0) {
                        System.out.println("!!! Success 1.3");
                        showInternetResult(jsonObject.getString("ResponseMessage"), false);
                    } else if (time / 1000 > 12) {
                        if (time / 1000 <= 14) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 102) + "Your internet speed is 20% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else if (time / 1000 <= 16) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 103) + "Your internet speed is 40% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else if (time / 1000 <= 18) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 104) + "Your internet speed is 60% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else if (time / 1000 <= 20) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 105) + "Your internet speed is 80% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 106) + "Your internet speed is 100% degraded. Please reach out to your IT administrator to troubleshoot.", false);

                        }
                    } else {
                        System.out.println("!!! Success 1");
                        showInternetResult("No Major Internet Degradation Detected", true);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be parsed still gets graded on time. A fast reply is also
                    // checked against the network, so a connection lost during the call is
                    // reported as error 101.
                    if (time / 1000 > 12) {
                        if (time / 1000 <= 14) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 102) + "Your internet speed is 20% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else if (time / 1000 <= 16) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 103) + "Your internet speed is 40% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else if (time / 1000 <= 18) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 104) + "Your internet speed is 60% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else if (time / 1000 <= 20) {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 105) + "Your internet speed is 80% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                        } else {
                            showInternetResult(String.format(getString(R.string.msg_err_code), 106) + "Your internet speed is 100% degraded. Please reach out to your IT administrator to troubleshoot.", false);

                        }
                    } else if (!haveNetworkConnection()) {
                        showNetworkErr();
                    } else {
                        System.out.println("!!! Success 2");
                        showInternetResult("No Major Internet Degradation Detected", true);

                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures are graded the same way as the parse-error path: by elapsed
                // time, then by current network state.
                closeProgressDialog();
                long time = SystemClock.elapsedRealtime() - startTime;
                if (time / 1000 > 12) {
                    if (time / 1000 <= 14) {
                        showInternetResult(String.format(getString(R.string.msg_err_code), 102) + "Your internet speed is 20% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                    } else if (time / 1000 <= 16) {
                        showInternetResult(String.format(getString(R.string.msg_err_code), 103) + "Your internet speed is 40% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                    } else if (time / 1000 <= 18) {
                        showInternetResult(String.format(getString(R.string.msg_err_code), 104) + "Your internet speed is 60% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                    } else if (time / 1000 <= 20) {
                        showInternetResult(String.format(getString(R.string.msg_err_code), 105) + "Your internet speed is 80% degraded. Please reach out to your IT administrator to troubleshoot.", false);
                    } else {
                        showInternetResult(String.format(getString(R.string.msg_err_code), 106) + "Your internet speed is 100% degraded. Please reach out to your IT administrator to troubleshoot.", false);

                    }
                } else if (!haveNetworkConnection()) {
                    showNetworkErr();
                } else {
                    System.out.println("!!! Success 3");
                    showInternetResult("No Major Internet Degradation Detected", true);

                }

            }
        });
    }

    /**
     * Error code 101 is shown as a modal with no callback.
     */
    protected void showNetworkErr() {
        showModalMessage(String.format(getString(R.string.msg_err_code), 101) + getString(R.string.msg_softpoint_unable_connect_your_network));
    }

    /**
     * Shows the connection result with a check or cross icon. On a failure, pressing OK opens the
     * PIN pad screen and finishes this one. On a success it only closes the dialog.
     */
    private void showInternetResult(String message, final boolean isSuccess) {
        Dialog alertDialog;
        alertDialog = new Dialog(SoftPointBaseActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_internet_check);
        alertDialog.setCancelable(false);
        TextView alertMsg = (TextView) alertDialog.findViewById(R.id.alert_text);
        alertMsg.setText(message);

        ImageButton btnImage = (ImageButton) alertDialog.findViewById(R.id.btnStatus);

        if (isSuccess) {
            btnImage.setImageResource(R.drawable.ic_check_black_24dp);
        } else {
            btnImage.setImageResource(R.drawable.ic_close_black_24dp);
        }
        Button btn_ok = (Button) alertDialog.findViewById(R.id.alert_button);
        btn_ok.setOnClickListener(v -> {
            try {
                alertDialog.dismiss();
                if (!isSuccess) {
                    startActivity(new Intent(SoftPointBaseActivity.this, PinPadPageActivity.class));
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            if (!isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the host list for this device and shows a dialog with one row per host. It then tests
     * the hosts one after another on a new thread. The first matching device branch wins, based on
     * the stored device or the build's manufacturer or brand. Every branch includes
     * Server.host_sp, and the app type "DPOV" adds the POS agent hosts. Results, the list and the
     * cancel flag are reset at the start of each run.
     */
    public void doSanityCheck() {
        shouldExitSanity = false;
        sanityResults.clear();
        final ArrayList<String> listHost = new ArrayList<>();
        // The order of these checks matters. A device that matches several branches gets only the
        // host list of the first one.
        if (getSessionManager().getDevice() == Device.CLOVER || Build.MANUFACTURER.equalsIgnoreCase("Clover")) {
            listHost.addAll(Server.host_sp);
            listHost.addAll(Server.host_clover);
            if (getSessionManager().getAppType().equals("DPOV")) {
                listHost.addAll(Server.host_pos_agent);
            }
        } else if (getSessionManager().getDevice() == Device.EXADIGM || Build.MANUFACTURER.equals("XGD")) {
            listHost.addAll(Server.host_sp);
            listHost.addAll(Server.host_prism_pay);
            listHost.addAll(Server.host_exadigm);
            if (getSessionManager().getAppType().equals("DPOV")) {
                listHost.addAll(Server.host_pos_agent);
            }
        } else if (getSessionManager().getDevice() == Device.PAXMF || Build.MANUFACTURER.equalsIgnoreCase("PaxMF")) {
            listHost.addAll(Server.host_sp);
            listHost.addAll(Server.host_prism_pay_mf);
            listHost.addAll(Server.host_pax);
            if (getSessionManager().getAppType().equals("DPOV")) {
                listHost.addAll(Server.host_pos_agent);
            }
        } else if (getSessionManager().getDevice() == Device.PAX || Build.MANUFACTURER.equalsIgnoreCase("PAX") || Build.BRAND.equalsIgnoreCase("PAX")) {
            listHost.addAll(Server.host_sp);
            listHost.addAll(Server.host_prism_pay_first_mile);
            listHost.addAll(Server.host_pax);
            if (getSessionManager().getAppType().equals("DPOV")) {
                listHost.addAll(Server.host_pos_agent);
            }
        } else {
            listHost.addAll(Server.host_sp);
            if (getSessionManager().getAppType().equals("DPOV")) {
                listHost.addAll(Server.host_pos_agent);
            }
        }

        // One result per host, in list order. Rows and test indexes line up with this list.
        for (int i = 0; i < listHost.size(); i++) {
            sanityResults.add(new SanityResult(listHost.get(i), true, true));
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sanity_check);
        dialog.setCancelable(false);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        // Cancelling stops the tests at the next host. When the app type is set and this is the
        // splash screen, it moves on to the PIN pad screen just as Proceed does.
        btnCancel.setOnClickListener(v -> {
            shouldExitSanity = true;
            dialog.dismiss();
            if(!(getSessionManager().getAppType().equals("NOT_SET"))){
                if(this instanceof  SplashActivity) {
                    Intent scanPage = new Intent(SoftPointBaseActivity.this, PinPadPageActivity.class);
                    startActivity(scanPage);
                    finish();
                }
            }
        });

        btnProceed = (Button) dialog.findViewById(R.id.btnProceed);
        // Proceed closes the dialog. From the splash screen, with an app type set, it goes on to
        // the PIN pad screen.
        btnProceed.setOnClickListener(v -> {
            dialog.dismiss();
            if(!(getSessionManager().getAppType().equals("NOT_SET"))){
                if(this instanceof  SplashActivity){
                    Intent scanPage = new Intent(SoftPointBaseActivity.this, PinPadPageActivity.class);
                    startActivity(scanPage);
                    finish();
                }

            }

        });

        RecyclerView recyclerView = dialog.findViewById(R.id.listAddress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this, sanityResults);
        recyclerView.setAdapter(addressAdapter);

        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Phones get a full-width dialog. Tablets get a fixed width of 750 pixels.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            dialog.getWindow().setLayout(750, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The tests do network I/O, so they run off the main thread and post row updates back to
        // it.
        new Thread(() -> initiateSanityTest(sanityResults, 0)).start();
    }

    /**
     * Renders the shared result list. A row in progress shows a spinner, and a finished row shows
     * a check or a cross. The test thread changes the items in place and asks for a row refresh
     * through notifyItemChanged.
     */
    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        private final TypedValue mTypedValue = new TypedValue();
        private final ArrayList<SanityResult> mItemList;

        AddressAdapter(Context context, ArrayList<SanityResult> listAddress) {
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mItemList = listAddress;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The text is always the host's URL. Only the status area changes as a test finishes.
            SanityResult item = mItemList.get(position);
            holder.txtItemName.setText(item.getUrl());

            if (!item.isInProgress()) {
                holder.progressBar.setVisibility(View.GONE);
                holder.imgStatus.setVisibility(View.VISIBLE);

                if (item.isPassed())
                    holder.imgStatus.setImageResource(R.drawable.ic_check_black_24dp);
                else
                    holder.imgStatus.setImageResource(R.drawable.ic_close_black_24dp);

            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.imgStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtItemName;
            private ProgressBar progressBar;
            private ImageView imgStatus;
            public String mBoundString;

            ViewHolder(View view) {
                super(view);
                txtItemName = (TextView) view.findViewById(R.id.item_name);
                progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                imgStatus = (ImageView) view.findViewById(R.id.imgStatus);
            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }
    }

    /**
     * Tests host index, then calls itself with the next index until the list ends or the run is
     * cancelled, so the recursion depth equals the number of hosts. Each host gets a 10-second
     * connect timeout. Entries of the form digits:digits are opened as raw sockets, and everything
     * else is opened as a URL, where only HTTP 200 passes. Every outcome is written to the result
     * and the log. At the end the Proceed button is enabled and recoloured.
     */
    private void initiateSanityTest(final ArrayList<SanityResult> listHost, int index) {
        if (index < listHost.size() && !shouldExitSanity) {
            try {
                if (listHost.get(index).getUrl().matches(".*[0-9]:[0-9].*")) {
                    String[] input = listHost.get(index).getUrl().split(":");
                    SocketAddress sockaddr = new InetSocketAddress(input[0], Integer.parseInt(input[1]));
                    Socket sock = new Socket();
                    sock.connect(sockaddr, 10000);
                    sanityResults.get(index).setPassed(true);
                    sanityResults.get(index).setInProgress(false);
                    appendSanityLog(listHost.get(index).getUrl(), "Successful");
                } else {
                    URL url = new URL(listHost.get(index).getUrl());
                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    urlc.setConnectTimeout(10000);
                    urlc.connect();
                    Log.d(TAG, listHost.get(index).getUrl() + " " + urlc.getResponseCode());
                    // Only status 200 passes. A redirect or an error status marks the host as
                    // failed and logs the code with its message.
                    if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        sanityResults.get(index).setPassed(true);
                        sanityResults.get(index).setInProgress(false);
                        appendSanityLog(listHost.get(index).getUrl(), "Successful");
                    } else {
                        Log.d(TAG, "Not OK: " + listHost.get(index).getUrl() + " " + urlc.getResponseCode() + ", msg: " + urlc.getResponseMessage());
                        sanityResults.get(index).setPassed(false);
                        sanityResults.get(index).setInProgress(false);
                        appendSanityLog(listHost.get(index).getUrl(), urlc.getResponseCode() + ":" + urlc.getResponseMessage());
                    }

                }
            } catch (MalformedURLException e) {
                Log.d(TAG, "MalformedURLException: " + listHost.get(index).getUrl() + " " + e.getMessage());
                sanityResults.get(index).setPassed(false);
                sanityResults.get(index).setInProgress(false);
                appendSanityLog(listHost.get(index).getUrl(), e.getMessage());
            } catch (IOException e) {
                Log.d(TAG, "IOException: " + listHost.get(index).getUrl() + " " + e.getMessage());

                // A certificate error means the host answered, so it counts as reachable and is
                // logged as a success with the error text.
                if (!TextUtils.isEmpty(e.getMessage()) && (e.getMessage().toLowerCase().contains("certification") || e.getMessage().toLowerCase().contains("certificate"))) {
                    Log.d(TAG, "Certificate issue means the server was reached, mark it as successful");
                    sanityResults.get(index).setPassed(true);
                    sanityResults.get(index).setInProgress(false);
                    appendSanityLog(listHost.get(index).getUrl(), "Successful with error: " + e.getMessage());
                } else {
                    sanityResults.get(index).setPassed(false);
                    sanityResults.get(index).setInProgress(false);
                    appendSanityLog(listHost.get(index).getUrl(), e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                sanityResults.get(index).setPassed(false);
                sanityResults.get(index).setInProgress(false);
                appendSanityLog(listHost.get(index).getUrl(), e.getMessage());
            }
            // The row refresh is posted to the UI thread. The next host is tested at once on this
            // same thread.
            runOnUiThread(() -> addressAdapter.notifyItemChanged(index));
            initiateSanityTest(listHost, index + 1);
        } else {
            // Runs when the list is exhausted or the run has been cancelled. It is posted to the
            // UI thread because it changes a view.
            runOnUiThread(() -> {
                btnProceed.setEnabled(true);
                btnProceed.setBackgroundColor(Color.parseColor("#FD6618"));
                btnProceed.setTextColor(Color.WHITE);
            });
        }
    }

    // The position dialog of a punch without a photo; the caller sets its submit button
    protected Dialog createPunchDialog(List<PunchPosition> positions) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_camera);

        final Spinner spinner = dialog.findViewById(R.id.spinnerPosition);

        // The spinner is filled only when positions are given. A null or empty list hides the
        // whole spinner row.
        if (positions != null && positions.size() != 0) {
            ArrayAdapter<PunchPosition> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, positions);
            adapter.setDropDownViewResource(R.layout.spinner_item_menu);
            spinner.setAdapter(adapter);
        } else {
            dialog.findViewById(R.id.layoutSpinner).setVisibility(View.GONE);
        }

        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_title.setText(getString(R.string.label_submit_punch));

        // This dialog has no photo, so the image view is hidden. The close button only dismisses
        // the dialog.
        dialog.findViewById(R.id.dialog_img).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_dialog_close).setOnClickListener((View v) -> dialog.dismiss());
        return dialog;
    }

    /**
     * Appends one event as five lines to the shared log through Utils: a separator, a local
     * timestamp, the action, the information and "Successful" or "Failed".
     */
    protected void appendLog(String event, String information, boolean success) {
        Utils.appendLog("***********************", true);
        Utils.appendLog("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()), true);
        Utils.appendLog("Action: " + event, true);
        Utils.appendLog("Information: " + information, true);
        Utils.appendLog("Result: " + (success ? "Successful" : "Failed"), true);
    }

    /**
     * Same five-line format as appendLog, with the action fixed to "Sanity Test", the host as the
     * information, and the result written as given.
     */
    private void appendSanityLog(String event, String result) {
        Utils.appendLog("***********************", true);
        Utils.appendLog("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()), true);
        Utils.appendLog("Action: Sanity Test", true);
        Utils.appendLog("Information: " + event, true);
        Utils.appendLog("Result: " + result, true);
    }
}
