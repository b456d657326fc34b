package com.rentevik.softpoint.activity;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import com.calvotro.sdk.util.CloverAccount;
import com.calvotro.sdk.v3.order.OrderConnector;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.listener.CustomNumPadListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Login screen that takes an employee PIN and checks it online or against the local login_table
 * when offline, then routes by product type and access flags. It also refreshes the API token,
 * starts the sync thread and polls online tickets while it is in front.
 */
public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {


    private static final String TAG;
    private DatapointService datapointService;
    private SessionManager sm;
    private float deviceDensity;
    private Account mAccount;
    private OrderConnector orderConnector;
    private boolean loginSuccessful = false;
    private boolean isJustPunch = false;
    private boolean moveToNext = true;
    private boolean sMode = false;
    private DataBaseHandler dataBaseHandler;
    private CustomNumPadListener numPadListener;
    private long start, end;

    private String employeeName = "", manager = "", adjustment = "", cancel = "";
    private String emp_id = "", accessRp = "", accessReport = "", accessPos = "", accessPosReport = "", accessServiceOrders = "", allowDiscount = "";
    private String menu_up_to_date = "", access_pos_payments = "", punch_status = "", last_position = "", position = "";
    private String merchantId = "";
    private long mLastClickTime;
    private MenuItem mItems;

    ActivityPinPadPageBinding binding;



    Timer timer = new Timer();
    // Refreshes the API token periodically until interrupted
    Thread threadToken = new Thread() {
        @Override
        public void run() {
            try {
                // The loop ends when interrupt() from onDestroy wakes sleep() with
                // InterruptedException. The empty catch then simply lets run() return.
                while (!threadToken.isInterrupted()) {
                    Thread.sleep(REFRESH_TIMER);
                    generateToken();
                }
            } catch (InterruptedException e) {
            }
        }
    };


    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_ticket:
                Toast.makeText(this, getString(R.string.msg_enter_ticket_number), Toast.LENGTH_SHORT).show();
                numPadListener.setDisplay(binding.quickTicket);
                break;

            case R.id.edit_pin:
                Toast.makeText(this, getString(R.string.msg_enter_ticket_pin), Toast.LENGTH_SHORT).show();
                numPadListener.setDisplay(binding.editPin);
                break;

            case R.id.button_done:
                Timber.tag("LoginClicked").v("CLICKED");

                if (!threadToken.isAlive()) {
                    try {
                        threadToken.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The PIN is read before clearBuilder() resets the num pad input, so the entered
                // value is not lost.
                String ticketNum = binding.editPin.getText().toString();
                numPadListener.clearBuilder();
                if (ticketNum.length() != 0) {
                    if ((haveNetworkConnection())) {
                        try {
                            // mItems is only assigned in onCreateOptionsMenu, so it can still be
                            // null here. The try block keeps a missing menu from stopping the
                            // login.
                            mItems.setTitle("");
                        } catch (Exception e) {
                        }

                        loadEmployeeId(ticketNum);
                    } else {
                        offline(ticketNum);

                    }

                } else
                    Toast.makeText(this, getString(R.string.msg_enter_ticket_pin), Toast.LENGTH_SHORT).show();

                break;
            case R.id.toolbar:
                // This ignores toolbar taps that come within 2000 ms of the last accepted one. The
                // first tap always passes because mLastClickTime starts at 0.
                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 2000)) {
                    return;
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();

                if (binding.editPin.getText().toString().equals("")) {
                    Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_please_enter_pin), Toast.LENGTH_SHORT).show();
                } else {
                    new QuickPinCheck().execute();
                }
                break;
        }
    }

    /**
     * This is the offline login. It looks up the PIN in login_table and copies each matching row
     * into the session fields. Every matching row overwrites the previous one and calls navigate()
     * again. With no row, navigate() is never reached and only a toast is shown.
     */
    public void offline(String ticketNum) {
        Cursor cursor;
        String selection2 = "pin = ?";
        String[] selectionArgs2 = {ticketNum};

        Log.d("LoginDebug", "start login");
        cursor = dataBaseHandler.getData("login_table", Utils.loginProjection, selection2, selectionArgs2);
        // The network is checked again to choose the message. With a connection the PIN is
        // unknown, and without one the device is offline.
        if (cursor.getCount() == 0) {
            if ((haveNetworkConnection())) {
                Toast.makeText(this, getString(R.string.msg_employee_not_found), Toast.LENGTH_LONG).show();

            } else
                Toast.makeText(this, getString(R.string.msg_softpoint_unable_connect_your_network), Toast.LENGTH_LONG).show();

        }
        // flag stays true only when no row matched. It is logged to show whether the login went
        // through.
        boolean flag = true;
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndexOrThrow("past_due")).equals("Yes")) {

                Timber.tag(TAG).v("BALL YES ***");
                sm.savePastDue("Yes");
            } else {
                Timber.tag(TAG).v("BALL NO ***");
                sm.savePastDue("No");
            }
            Timber.tag(TAG).v("BALL ***");
            access_pos_payments = (cursor.getString(cursor.getColumnIndexOrThrow("access_pos_payments")));
            punch_status = (cursor.getString(cursor.getColumnIndexOrThrow("punch_status")));
            position = (cursor.getString(cursor.getColumnIndexOrThrow("position")));
            emp_id = (cursor.getString(cursor.getColumnIndexOrThrow("emp_id")));
            employeeName = (cursor.getString(cursor.getColumnIndexOrThrow("employee_first_name")));
            manager = (cursor.getString(cursor.getColumnIndexOrThrow("manager")));
            adjustment = (cursor.getString(cursor.getColumnIndexOrThrow("allow_adjust")));
            cancel = (cursor.getString(cursor.getColumnIndexOrThrow("allow_void")));
            accessRp = (cursor.getString(cursor.getColumnIndexOrThrow("access_rp")));
            accessReport = (cursor.getString(cursor.getColumnIndexOrThrow("access_rp_reports")));
            accessPos = (cursor.getString(cursor.getColumnIndexOrThrow("access_pos")));
            accessPosReport = (cursor.getString(cursor.getColumnIndexOrThrow("access_pos_reports")));
            accessServiceOrders = (cursor.getString(cursor.getColumnIndexOrThrow("access_service_orders")));
            allowDiscount = (cursor.getString(cursor.getColumnIndexOrThrow("allow_discount")));
            menu_up_to_date = (cursor.getString(cursor.getColumnIndexOrThrow("menu_up_to_date")));
            last_position = (cursor.getString(cursor.getColumnIndexOrThrow("last_position")));

            Timber.tag(TAG).v("LOAD DB ***");

            // Saving the preferences runs as an AsyncTask posted to the UI thread, while
            // navigate() runs right away. The two are not ordered against each other.
            runOnUiThread(() -> new SharedPrefTask().execute(merchantId, ticketNum));
            navigate();
            flag = false;
        }
        Timber.tag("LoginDebug").v("*** LOGIN %s", flag);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pin_pad_page, menu);
        // On small-mode screens with density above 1.0 the version title keeps its normal size.
        // Everywhere else it is enlarged 1.5 times.
        SpannableString s = new SpannableString(getString(R.string.msg_version_space) + "6.1.01");
        if (sMode && deviceDensity > 1.0)
            s.setSpan(new RelativeSizeSpan(1.0f), 0, s.length(), 0); // set size
        else
            s.setSpan(new RelativeSizeSpan(1.5f), 0, s.length(), 0); // set size
        menu.findItem(R.id.version).setTitle(s);
        mItems = menu.findItem(R.id.device_status);
        MenuItem merchant = menu.findItem(R.id.merchant);
        if (haveNetworkConnection()) {

            try {
                mItems.setTitle("");

            } catch (Exception ignored) {
            }

            // The location ID is shown as the merchant title when a merchant ID is already stored
            // or the device is not marked as Clover. Otherwise the ID is fetched asynchronously by
            // MerchantId.
            if ((!sm.getMerchantId().isEmpty() && !sm.getMerchantId().equals("")) || (!sm.getIsClover().equals("Yes"))) {
                sm.getIsClover().equals("No");
                merchant.setTitle(sm.getLocationId());
            } else {
                new MerchantId(merchant).execute();
            }
        } else {
            try {
                // Without a network the device status item reads "Offline" in red. The online
                // branch clears it.
                SpannableString ss = new SpannableString("Offline");
                ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), 0);
                mItems.setTitle(ss);
            } catch (Exception ignored) {
            }

        }
        return true;
    }

    private void changeColor(boolean flag) {
        if (flag) {
            binding.buttonDone.setBackgroundResource(R.drawable.orange_btn);
            binding.buttonDone.setTextColor(Color.WHITE);
        } else {
            binding.buttonDone.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            binding.buttonDone.setTextColor(getResources().getColor(R.color.light_gray));
        }
    }


    private void connect() {
        // Any existing connector is disconnected first, so at most one OrderConnector is open at a
        // time.
        disconnect();

        if (mAccount != null) {
            orderConnector = new OrderConnector(this, mAccount, null);
            orderConnector.connect();
        }
    }

    private void disconnect() {
        if (orderConnector != null) {
            orderConnector.disconnect();
            orderConnector = null;
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The session manager must be set before getSessionManager() can supply the language. This
        // has to happen before super.attachBaseContext, which fixes the context's locale.
        Utils.setSessionManager(newBase);
        String language = getSessionManager().getLanguage();

        // From API 26 the localized context returned by setLanguage is the one attached. Earlier
        // versions call it only for its effect on the given context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newBase = Utils.setLanguage(newBase, language);
        } else {
            Utils.setLanguage(newBase, language);
        }
        super.attachBaseContext(newBase);
    }


    @Override
    protected void onResume() {

        Timber.e("OFFLINEPRINTING onresume called, should be followed by getOnlineOrders stuff");
        super.onResume();

        // PowerOn is "Yes" only when onPause ran while moveToNext was false. In that case the PIN
        // is cleared and the flag is reset to "No". Otherwise the Clover account is looked up and
        // the order connector is reconnected.
        if (sm.getPowerOn().equals("No")) {
            if (mAccount == null) {
                mAccount = CloverAccount.getAccount(this);
            }
            if (mAccount != null) {
                connect();
            }

        } else {
            sm.savePowerOn("No");

            moveToNext = true;
            binding.editPin.setText("");

        }

        if (!threadToken.isAlive()) {
            try {
                threadToken.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!threadSync.isAlive()) {
            try {
                threadSync.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The setting holds seconds, so it is scaled to milliseconds. For example, "30" gives
        // polls every 30000 ms after a 1000 ms delay. A value that is not a number makes parseLong
        // throw NumberFormatException.
        if (sm.getOloKitchenPrinting().equalsIgnoreCase("kitchen chits")) {
            long time = Long.parseLong(sm.getOLOPrintingTime()) * 1000;

            // A cancelled Timer cannot schedule new tasks. onPause cancels it and sets it to null,
            // so a new one is created here on each resume.
            if (timer == null) {
                timer = new Timer();
            }
            Timber.e("OFFLINEPRINTING should schedule getOnlineTickets here for a second delay at interval " + time);
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    getOnlineTickets();
                }
            }, 1000, time);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // moveToNext is set to true whenever navigation or a permission request leaves this screen
        // on purpose. Any other pause marks PowerOn "Yes", so the next resume starts a fresh
        // login.
        if (!moveToNext) {
            sm.savePowerOn("Yes");
        }
        if (timer != null)
            timer.cancel();
        timer = null;
    }


    @Override
    protected void onDestroy() {
        // Both threads are interrupted before the database closes so their loops can stop. The
        // database is closed after super.onDestroy.
        threadToken.interrupt();
        threadSync.interrupt();

        super.onDestroy();
        dataBaseHandler.closeDatabase();
    }

    private void loadEmployeeId(String pin) {

        Timber.tag("LoginDebug").d(pin);
        new PinAsyncTask(pin).execute();
    }


    private boolean hasPermissions(String... permissions) {
        // Below API 23 permissions are granted at install, so this always returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(PinPadPageActivity.this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean checkPermission(String[] permission, int PERMISSION_CODE) {
        // moveToNext is set to true because the permission dialog pauses this activity. Without
        // it, onPause would treat the pause as leaving the login.
        if (!hasPermissions(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            moveToNext = true;
            requestPermissions(permission, PERMISSION_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Request code 1 continues with takePicture once the first permission is granted.
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    takePicture();
                } else {
                    Toast.makeText(this, getString(R.string.msg_please_grant_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;

            // Request code 2 uses the last known location from the best enabled provider. If there
            // is none, it asks for updates every 1000 ms with no minimum distance.
            case 2:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    String provider = locationManager.getBestProvider(new Criteria(), true);

                    if (ActivityCompat.checkSelfPermission(PinPadPageActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(PinPadPageActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Location location = locationManager.getLastKnownLocation(provider);
                        if (location != null)
                            onLocationChanged(location);
                        else
                            locationManager.requestLocationUpdates(provider, 1000, 0, this);
                    }
                    break;
                } else {
                    Toast.makeText(this, getString(R.string.msg_please_grant_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        String longitude = String.valueOf(location.getLongitude());
        String latitude = String.valueOf(location.getLatitude());
        Timber.tag("location").d(latitude + ", " + longitude);

    }




    private void updateMenu() {
        System.out.println("MENUSRESPONSE UPDATE MENUS CALLED");
        showProgressDialogFragment(getString(R.string.msg_updating_menus));

        Call<String> callMenu = null;
        // Types other than "Retail" and "Restaurant" leave callMenu null.
        switch (sm.getSoftPointType()) {
            case "Retail":
                callMenu = datapointService.getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                break;

            case "Restaurant":

                callMenu = datapointService.getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                break;


        }
        callMenu.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                Timber.tag("MENUSRESPONSE").v(response.body());
                if (response.isSuccessful()) {
                    System.out.println("");

                    // Wait until any running menu parse has finished
                    while (Utils.isParseRunning) {
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                        // The order matters: setMenu stores the response first, then
                        // InsertMenuTask writes it, and its onPostExecute starts ParseMenuTask.
                        new Thread(() -> {
                            Utils.setMenu(response.body(), PinPadPageActivity.this);
                            new InsertMenuTask().execute();
                        }).start();

                } else {
                    closeProgressDialog();

                    // A failed or unsuccessful menu download still lets the user continue. It
                    // shows the punch dialog if the employee is punched in, and otherwise
                    // navigates.
                    if (sm.getPunchStatus().equalsIgnoreCase("In")) {
                        showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
                    } else {
                        navigate();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.tag(TAG).v(t);
                closeProgressDialog();
                if (sm.getPunchStatus().equalsIgnoreCase("In")) {
                    showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
                } else {
                    navigate();
                }
            }
        });
    }

    private class InsertMenuTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Utils.updateMenu(PinPadPageActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            new ParseMenuTask().execute();
        }
    }


    /**
     * Access "No" for the product type (RP for Retail, POS for the rest) stops here with a
     * message, and no activity is started.
     */
    private void navigate() {


        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
            if ((accessRp.equalsIgnoreCase("No"))) {
                if (punch_status.equalsIgnoreCase("Shift") || punch_status.equalsIgnoreCase("Out")) {
                    showPunchDialog(getString(R.string.msg_would_like_punch_out));
                }
                Toast.makeText(this, getString(R.string.msg_not_autorized_access_rp), Toast.LENGTH_LONG).show();

                return;
            }


        }

        else {
            if ((accessPos.equalsIgnoreCase("No"))) {
                if (punch_status.equalsIgnoreCase("Shift") || punch_status.equalsIgnoreCase("Out")
                        || isJustPunch) {
                    if (isJustPunch) {
                        showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
                    } else {
                        showPunchDialog(getString(R.string.msg_would_like_punch_out));
                    }
                }
                if (!isJustPunch)
                    Toast.makeText(this, getString(R.string.msg_not_authorized_access_pos), Toast.LENGTH_LONG).show();

                return;
            } else {
                if (isJustPunch)
                    showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
            }


        }

        // The time is measured from start to this point, for logging only.
        end = new Date().getTime();
        Timber.tag("Navigate  Time:").d("%s", end - start);
        moveToNext = true;
        if (!isJustPunch) {
            isJustPunch = false;
            // With both fast-posting flags "Yes" or with only NewCheck "Yes", this opens
            // MenuActivity for a new, empty ticket. Any other successful login opens MainActivity.
            // Without loginSuccessful, only an error toast is shown.
            if ((sm.getRetailFastPosting().equalsIgnoreCase("Yes"))
                    && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes") && loginSuccessful) {
                Intent intent = new Intent(PinPadPageActivity.this, MenuActivity.class);
                intent.putExtra("ticketNum", "");
                intent.putExtra("ticketID", "");
                intent.putExtra("openedAt", "");
                intent.putExtra("employee", sm.getLoginEmployee());
                startActivity(intent);
                finish();
            } else if ((sm.getRetailFastPosting().equalsIgnoreCase("No"))
                    && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes") && loginSuccessful) {
                String tNum = "";
                String tId = "";
                Intent intent = new Intent(PinPadPageActivity.this, MenuActivity.class);
                intent.putExtra("ticketNum", tNum);
                intent.putExtra("ticketID", tId);
                intent.putExtra("openedAt", "");
                intent.putExtra("employee", sm.getLoginEmployee());

                startActivity(intent);
                finish();
            } else if (loginSuccessful) {
                Intent intent = new Intent(PinPadPageActivity.this, MainActivity.class);
                intent.putExtra("softpointType", sm.getSoftPointType());
                if (sm.getQuickTicket().equals("Yes")) {
                    intent.putExtra("quick_ticket", "");
                }
                startActivity(intent);
                finish();

            } else if (haveNetworkConnection()) {
                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_error_ocurred_login), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_softpoint_unable_connect_your_network), Toast.LENGTH_SHORT).show();

            }
        }

    }


}
