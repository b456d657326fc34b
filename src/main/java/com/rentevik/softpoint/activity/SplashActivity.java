/*
 * Runs the login screen and, once login succeeds, the terminal setup that ends on
 * PinPadPageActivity. A background clock posts the time and date to the screen each second, and
 * the language spinner saves its choice and restarts the activity, with the typed fields carried
 * over in static fields. Submitting checks Clover authentication, makes sure an API token is
 * stored, verifies the credentials, then loads the terminals and assigns one. After that it parses
 * menus and, when Clover authentication worked, verifies the merchant and checks employees. Each
 * network step is an asynchronous Retrofit call whose callback starts the next, and the session
 * manager holds the values the steps share.
 */
package com.rentevik.softpoint.activity;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.util.CloverAuth;
import com.clover.sdk.v3.order.OrderConnector;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.listener.CompleteTextWatcher;
import com.rentevik.softpoint.pojo.Terminal;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Also acts as the LocationListener that fills latitude and longitude, which updateTerminal later
 * sends as the geolocation.
 */
public class SplashActivity extends SoftPointBaseActivity implements LocationListener {
    private static final String TAG = "SplashActivity";
    @BindView(R.id.btnRegisterPoint)
    Button circleRegister;
    @BindView(R.id.btnPOSPoint)
    Button circlePOS;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.editLocationId)
    EditText editLocationId;
    @BindView(R.id.editEmployeeId)
    TextView editEmployeeId;
    @BindView(R.id.editPassword)
    TextView editPassword;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.copyrightText)
    TextView mTvCopyright;
    @BindView(R.id.spinner_language)
    Spinner languageSpinner;
    @BindView(R.id.pinPad_date)
    TextView txtDate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These four keep the arguments of the latest timeMarker call; logCatch names the slot that a
     * Start reply is stored in.
     */
    String whereAmI;
    String exact;
    String logCatch;
    String whenAmI;
    /**
     * Session manager from the base activity, set in onCreate before the clock thread starts. The
     * clock and nearly every callback here read it.
     */
    SessionManager sm;
    /**
     * Clover account, looked up in onResume. It stays null until a lookup returns one.
     */
    private Account mAccount;
    /**
     * Holds at most one open connector, because connect() always disconnects the previous one
     * first.
     */
    private OrderConnector orderConnector;
    /**
     * The last fix from onLocationChanged, kept as decimal strings. updateTerminal sends a
     * geolocation only when both are set.
     */
    private String longitude;
    private String latitude;
    /**
     * Set once in onCreate and only null-checked by the clock thread, which reads a fresh location
     * time on every tick.
     */
    private Calendar cal;
    /**
     * Holds "NONE", "POS" or "RP". onCreate sets "POS", so a user who never taps a type still
     * passes the "NONE" check. The value is sent to the login call and picks the app type.
     */
    private String selection = "NONE";
    /**
     * Static, so the typed values outlive the restart in handleLanguageUpdate and onCreate can put
     * them back. They also feed the login, marker and merchant calls.
     */
    private static String employeeId;
    private static String password;
    /**
     * Gson-parsed terminals with a prompt entry inserted at index 0. The terminal dialog's spinner
     * shows this same list, so spinner positions index straight into it.
     */
    private ArrayList<Terminal> terminals = new ArrayList<>();
    private DatapointService datapointService;
    /**
     * Request codes matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_AUDIO = 1;
    private static final int PERMISSION_ACCESS_LOCATION = 2;
    /**
     * Index 0 is English, 1 Spanish and 2 French, matching both the spinner list and the mapping
     * in handleLanguageUpdate.
     */
    private int selectedLanguageIndex = 0;
    /**
     * True when this instance comes from a language restart. It stops onResume from restarting
     * again, which would otherwise loop.
     */
    private boolean refreshLanguage = false;
    /**
     * Filled by verifyMerchant, from the server reply or else from the Clover auth result, and
     * sent by syncEmployee.
     */
    private String merchantId = "";
    private static String locationId;

    /**
     * Last report from the text watcher on whether all three login fields have text.
     */
    private boolean allText = false;

    /**
     * Clock thread. Every second it posts an update of the time and date views to the UI thread,
     * and it keeps going until interrupted.
     */
    Thread t = new Thread() {

        @Override
        public void run() {
            try {
                while (!isInterrupted()) {
                    Thread.sleep(1000);
                    runOnUiThread(() -> {
                        if (cal != null) {
                            String lang = sm.getLanguage();
                            // getLocationDateTime is called fresh on each tick, so the shown time
                            // advances even though cal is set only once.
                            Date currentLocalTime = getLocationDateTime().getTime();
                            DateFormat date = DateFormat.getDateInstance(DateFormat.FULL);
                            String localTime = date.format(currentLocalTime);
                            // The clock always uses US symbols, whatever language is chosen.
                            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                            String dateString = "";
                            // The date line follows the saved language code: "en" uses US English,
                            // "es" Spanish, "fr" French, and any other code the device default.
                            // For example, "fr" shows the full French date.
                            switch (lang) {
                                case "en":
                                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL, Locale.US);
                                    dateString = dateFormat.format(new Date());
                                    break;
                                case "es":
                                    DateFormat dateFormatspanish = DateFormat.getDateInstance(DateFormat.FULL, Locale.forLanguageTag(lang));
                                    dateString = dateFormatspanish.format(new Date());
                                    break;
                                case "fr":
                                    DateFormat dateFormatfreach = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRENCH);
                                    dateString = dateFormatfreach.format(new Date());
                                    break;
                                default:
                                    DateFormat dateFormatdefault = DateFormat.getDateInstance(DateFormat.FULL);
                                    dateString = dateFormatdefault.format(new Date());
                            }
                            // The time comes from the location date-time, while the date line
                            // above is formatted from the device clock through new Date().
                            String currentDate = sdf.format(currentLocalTime);
                            textTime.setText(currentDate);
                            txtDate.setText(dateString);
                        }
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Makes POS the default app type, so the submit validation passes without a type tap.
        selection = "POS";
        cal = getLocationDateTime();
        sm = getSessionManager();
        // Set on the restart intent built by handleLanguageUpdate, and false on a normal launch.
        refreshLanguage = getIntent().getBooleanExtra("refreshLanguage", false);
        selectedLanguageIndex = sm.getLanguageSpinnerIndex();

        setContentView(R.layout.activity_splash);

        // On a new instance mAccount is still null, so this only clears old state; onResume makes
        // the real connection.
        connect();

        // Binding must come after setContentView and before any bound view is used below.
        ButterKnife.bind(this);

        // This order must match the index mapping in handleLanguageUpdate.
        String[] mLanguageList = new String[]{getString(R.string.msg_english), getString(R.string.msg_spanish), getString(R.string.msg_french)};

        ArrayAdapter<String> langAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_splash, mLanguageList);
        langAdapter.setDropDownViewResource(R.layout.spinner_item_menu_splash);
        languageSpinner.setAdapter(langAdapter);
        languageSpinner.setPrompt(getString(R.string.msg_language));
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Comparing with the stored index means setSelection below, and the spinner's
                // first callback, do not restart the screen. Only a real change saves the index
                // and restarts.
                if (selectedLanguageIndex != position) {
                    selectedLanguageIndex = position;
                    sm.saveLanguageSpinnerIndex(selectedLanguageIndex);
                    handleLanguageUpdate(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        languageSpinner.setSelection(selectedLanguageIndex);

        //For setting title and back button
        setSupportActionBar(toolbar);

        //changing status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.back);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Shared Retrofit service for every call on this screen.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // Requests an API token at startup. A ResponseCode of 1 means ResponseMessage holds the
        // token. Failures are ignored here, and submitDPType requests a token again when none is
        // stored.
        Call<String> call = datapointService.generateToken("application", "YOUR_APPLICATION_KEY");

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            JSONObject json_data = new JSONObject(response.body());
                            int code = json_data.getInt("ResponseCode");
                            if (code == 1) {
                                String token = json_data.getString("ResponseMessage");

                                sm.saveAPIToken(token);
                                Timber.tag("LoginDebug").d("API token set");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

        actionBar.setTitle(Html.fromHtml("<font color='@android:color/white'></font>"));

        // When a terminal is already stored with a Retail or Restaurant type, login is skipped and
        // the pin pad opens. The rest of onCreate still runs on this finishing instance.
        if (!TextUtils.isEmpty(sm.getTermial()) && sm.getSoftPointType().equalsIgnoreCase("Retail")) {
            Intent intent = new Intent(this, PinPadPageActivity.class);
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(sm.getTermial()) && sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            Intent intent = new Intent(this, PinPadPageActivity.class);
            startActivity(intent);
            finish();
        }
        txtDate.setInputType(8192);

        // Restores values kept in the static fields, for example after a language restart.
        if (!TextUtils.isEmpty(locationId)) {
            editLocationId.setText(locationId);
        }
        if (!TextUtils.isEmpty(employeeId)) {
            editEmployeeId.setText(employeeId);
        }
        if (!TextUtils.isEmpty(password)) {
            editPassword.setText(password);
        }
        mTvCopyright.setText(String.format(getResources().getString(R.string.copyright_info), Calendar.getInstance().get(Calendar.YEAR)));
        // The watcher reports whether all three fields have text; changeColor(boolean) stores that
        // and repaints the button.
        CompleteTextWatcher textWatcher = new CompleteTextWatcher(allText -> {
            changeColor(allText);
        }, editLocationId, editEmployeeId, editPassword);
        editLocationId.addTextChangedListener(textWatcher);
        editEmployeeId.addTextChangedListener(textWatcher);
        editPassword.addTextChangedListener(textWatcher);

        // Focuses the location field and opens the keyboard. The window mode keeps it shown until
        // a type button sets it hidden.
        editLocationId.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editLocationId, 0);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // Started last, so every view the clock updates is already bound.
        t.start();
    }


    /**
     * The type buttons set selection and repaint the submit button; submit validates the fields
     * and starts the login chain.
     */
    @OnClick({R.id.btnPOSPoint, R.id.btnRegisterPoint, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPOSPoint:
                selection = "POS";
                circleRegister.setSelected(false);
                circlePOS.setSelected(true);
                // Repaints because the button colour depends on the selection as well as the
                // fields.
                changeColor();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;

            case R.id.btnRegisterPoint:
                selection = "RP";
                circleRegister.setSelected(true);
                circlePOS.setSelected(false);
                changeColor();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                break;

            case R.id.submitBtn:
                //if input editext length is greater than zero then move to next page
                locationId = editLocationId.getText().toString();
                employeeId = editEmployeeId.getText().toString();
                password = editPassword.getText().toString();
                // The checks run in order: location, employee, password, then type. The first
                // empty one shows its message and focuses the location field.
                if (locationId.length() == 0) {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_invalid_enter_location), Toast.LENGTH_SHORT).show();
                    editLocationId.requestFocus();
                } else if (employeeId.length() == 0) {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_please_enter_user_email), Toast.LENGTH_SHORT).show();
                    editLocationId.requestFocus();
                } else if (password.length() == 0) {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_please_enter_password), Toast.LENGTH_SHORT).show();
                    editLocationId.requestFocus();
                } else if (selection.equals("NONE")) {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_please_select_app_type), Toast.LENGTH_SHORT).show();
                } else {
                    sm.saveLocationId(locationId);
                    // Blocks a second submit while the chain runs. The login callbacks make it
                    // clickable again when they fail, and the terminal fetch does so when it
                    // answers.
                    submitBtn.setClickable(false);
                    submitDPType();
                }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request does real work; the audio result shows a message only when it
        // is denied.
        switch (requestCode) {
            case PERMISSION_REQUEST_AUDIO: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_please_grant_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_ACCESS_LOCATION: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Criteria criteria = new Criteria();
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Uses the best provider that is enabled now. A plain Criteria sets no
                    // requirements.
                    String bestProvider = locationManager.getBestProvider(criteria, true);
                    // Checked again because getLastKnownLocation needs the grant; either fine or
                    // coarse permission is enough.
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Location location = locationManager.getLastKnownLocation(bestProvider);

                        // Uses a cached fix at once if there is one. Otherwise it asks for updates
                        // at most every 1000 ms with no minimum distance, and they arrive in
                        // onLocationChanged.
                        if (location != null) {
                            onLocationChanged(location);

                        } else {
                            locationManager.requestLocationUpdates(bestProvider, 1000, 0, this);
                        }
                    }

                } else {
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_please_grant_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Kept as strings for the geolocation query built in updateTerminal.
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
        Timber.tag("location").d(latitude + ", " + longitude);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Called by the text watcher with whether all the fields are filled.
     */
    private void changeColor(boolean allText) {
        this.allText = allText;
        changeColor();
    }

    /**
     * Orange only when every field is filled and a type is chosen, otherwise grey. This changes
     * the look only; clicks are not blocked here.
     */
    private void changeColor() {
        //change color of button
        if (allText && !selection.equals("NONE")) {
            submitBtn.setBackgroundColor(getResources().getColor(R.color.orange));
            submitBtn.setTextColor(Color.WHITE);
        } else {
            submitBtn.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            submitBtn.setTextColor(getResources().getColor(R.color.light_gray));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pin_pad_page, menu);
        // A span over the whole string tints the version title white.
        SpannableString s = new SpannableString(getString(R.string.msg_version_space) + "6.1.01");
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        menu.findItem(R.id.version).setTitle(s);
        // The merchant and device status items are hidden on this screen.
        menu.findItem(R.id.merchant).setVisible(false);
        menu.findItem(R.id.device_status).setVisible(false);

        return true;
    }


    /**
     * Drops any current connector first, so repeated calls from onResume leave a single
     * connection.
     */
    private void connect() {
        disconnect();

        if (mAccount != null) {
            orderConnector = new OrderConnector(this, mAccount, null);
            orderConnector.connect();
        }
    }

    /**
     * Nulls the field, so later connect and disconnect calls never reuse a closed connector.
     */
    private void disconnect() {
        if (orderConnector != null) {
            orderConnector.disconnect();
            orderConnector = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the clock thread with this screen
        t.interrupt();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account is looked up once and kept across resumes; the connection is rebuilt on
        // every resume.
        if (mAccount == null) {
            mAccount = CloverAccount.getAccount(this);
        }

        if (mAccount != null) {
            connect();
        }
        // On a normal launch the saved language is applied once by restarting with refreshLanguage
        // set. The restarted instance skips this block, so the restart does not repeat.
        if (languageSpinner != null && !refreshLanguage) {

            selectedLanguageIndex = sm.getLanguageSpinnerIndex();
            languageSpinner.setSelection(selectedLanguageIndex);
            handleLanguageUpdate(selectedLanguageIndex);
            refreshLanguage = true;
        }
    }

    /**
     * Maps the index to a code: 1 becomes "es", 2 becomes "fr", and any other index "en". It saves
     * the typed fields to the static fields, applies the language and recreates the screen with
     * refreshLanguage set. For example, index 2 applies "fr", and the new instance refills the
     * fields in onCreate.
     */
    private void handleLanguageUpdate(int selectedLanguageIndex) {
        String langStr = "en";
        switch (selectedLanguageIndex) {
            case 1:
                langStr = "es";
                break;
            case 2:
                langStr = "fr";
                break;
        }
        locationId = editLocationId.getText().toString();
        employeeId = editEmployeeId.getText().toString();
        password = editPassword.getText().toString();
        Utils.setLanguage(getBaseContext(), langStr);
        Timber.tag("Language :").v("Splash %s", langStr);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("refreshLanguage", true);
        startActivity(intent);
        finish();
    }

    /**
     * Runs before onCreate, so the session manager is set up here before the saved language is
     * read.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Utils.setSessionManager(base);
        String language = getSessionManager().getLanguage();
        Context context;
        // From Android O the localized context returned by Utils.setLanguage is attached. Earlier
        // versions apply the language to base and attach base itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context = Utils.setLanguage(base, language);
        } else {
            Utils.setLanguage(base, language);
            context = base;
        }
        super.attachBaseContext(context);
    }

    /**
     * Only fetches terminals; the later sync steps follow from a successful terminal update.
     */
    private void startSync() {
        getTerminal();
    }

    /**
     * Asks for the location's terminals filtered by the stored type. Retail is sent as "RP",
     * Restaurant as "POS", and any other type as an empty string.
     */
    private void getTerminal() {
        showProgressDialogFragment(getString(R.string.msg_getting_terminals));
        String type = "";
        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
            type = "RP";
        } else if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            type = "POS";
        }
        Call<String> call = datapointService.getTerminals(sm.getLocationId(), sm.getAPIToken(), type);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                // Made clickable on any response, before the body is read.
                submitBtn.setClickable(true);
                closeProgressDialog();
                Timber.tag(TAG).v(response.body());
                if (response.isSuccessful()) {

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<Terminal>>() {
                    }.getType();

                    if (response.body() != null) {
                        // A body containing ResponseCode is a status object, not a list. Only the
                        // terminal-updated message produces a toast.
                        if (response.body().contains("ResponseCode")) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                if (object.getString("ResponseCode").equals("0") && object.getString("ResponseMessage").equalsIgnoreCase("Terminal updated successfully.")) {
                                    Toast.makeText(SplashActivity.this, getString(R.string.toast_terminal_response), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // Parsing as a JSONArray first rejects a non-array body before
                                // Gson maps it to Terminal objects. Any parse error is dropped and
                                // no dialog appears.
                                JSONArray object = new JSONArray(response.body());
                                terminals = gson.fromJson(object.toString(), listType);
                                if (terminals != null && terminals.size() > 0) {
                                    // Puts a prompt at position 0. For example, three terminals
                                    // become four entries, with the real ones at positions 1 to 3.
                                    terminals.add(0, new Terminal(getString(R.string.label_select_terminal)));
                                    showTerminalDialog();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                submitBtn.setClickable(true);
                closeProgressDialog();
                Timber.tag(TAG).v(t);
            }
        });

    }

    /**
     * The dialog can be cancelled, which leaves the stored terminal unchanged.
     */
    private void showTerminalDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_terminal);
        dialog.setCancelable(true);
        Spinner spinnerTerminal = dialog.findViewById(R.id.spinnerTerminal);

        ArrayAdapter<Terminal> adapter = new ArrayAdapter<Terminal>(this, R.layout.spinner_item, terminals);
        adapter.setDropDownViewResource(R.layout.spinner_item_menu);

        spinnerTerminal.setAdapter(adapter);
        Button btnSubmit = dialog.findViewById(R.id.btn_dialog_submit);
        btnSubmit.setOnClickListener(v -> {
            // Position 0 is the prompt and is refused. Other positions map straight into
            // terminals, because the adapter wraps the same list.
            if (spinnerTerminal.getSelectedItemPosition() == 0) {
                Toast.makeText(SplashActivity.this, getString(R.string.msg_please_select_terminal), Toast.LENGTH_SHORT).show();
            } else {
                updateTerminal(terminals.get(spinnerTerminal.getSelectedItemPosition()), dialog);
            }
        });
        dialog.show();
    }

    /**
     * Registers this device on the chosen terminal, sending the device id, IP, terminal language,
     * app name, employee and an optional geolocation. On code "1" it saves the terminal's settings
     * and opens the sync progress dialog.
     */
    private void updateTerminal(final Terminal terminal, final Dialog terminalDialog) {
        showProgressDialogFragment(getString(R.string.msg_updating_terminal));

        String appType = "";
        // The app name follows the stored type: Retail sends "POSPoint Android", Restaurant
        // "RegisterPoint Android", and any other type an empty string.
        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
            appType = "POSPoint Android";
        } else if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            appType = "RegisterPoint Android";
        }

        String ip = Utils.getIPAddress(true);

        String _geolocation = "";
        // Sent only when both coordinates are known. For example, latitude "40.5" and longitude
        // "-3.7" give "&geo_location=40.5%2C+-3.7".
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            _geolocation = "&geo_location=" + URLEncoder.encode(latitude + ", " + longitude);
        }

        Call<String> call = datapointService.updateTerminal(sm.getLocationId(), sm.getAPIToken(), terminal.getId(), sm.getDeviceId(), "yes",
                ip, terminal.getLanguage(), appType, sm.getEmployeeId(), "Android", _geolocation);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                Timber.tag(TAG).v(response.body());
                if (response.isSuccessful()) {
                    JSONObject json_data = null;
                    try {
                        if (response.body() != null) {
                            json_data = new JSONObject(response.body());
                            // Code "1" means the terminal was assigned: the terminal dialog closes
                            // and the terminal's settings go into the session.
                            if (json_data.getString("ResponseCode").equals("1")) {
                                terminalDialog.dismiss();

                                sm.saveTerminal(terminal.getTerminal_name());
                                sm.saveTerminalID(terminal.getId());
                                sm.saveIsRetail(terminal.getSoftpoint_type().equalsIgnoreCase("Retail"));
                                sm.saveSoftPointType("Restaurant");
                                sm.saveSoftPointType("POS");
                                sm.saveSendToQuickPoint(terminal.getQuickpoint());
                                sm.saveQuickPointId1(terminal.getQuickpoint_term_1());
                                sm.saveQuickPointId2(terminal.getQuickpoint_term_2());
                                sm.saveTableSectionDefault(terminal.getTable_section_default());
                                // A missing default menu is saved as an empty string.
                                String menu = "";
                                if (!TextUtils.isEmpty(terminal.getMenu_default())) {
                                    menu = terminal.getMenu_default();
                                }
                                sm.saveDefaultMenu(menu);
                                // Assigns the inherited dialog field, which parseMenuItems,
                                // syncEmployee and closeEmployeeSync later read and dismiss.
                                dialog = new Dialog(SplashActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancelable, so the user cannot dismiss it while the sync
                                // runs.
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.layout_progress_sync);

                                // Failures of show are ignored, for example when the activity
                                // window is already gone.
                                try {
                                    dialog.show();
                                } catch (Exception e) {
                                }

                                RelativeLayout syncEmployees = dialog.findViewById(R.id.syncEmployees);
                                // The employee row is hidden at this stage.
                                syncEmployees.setVisibility(View.GONE);
                                // The sync continues through the inherited connectTest.
                                connectTest(null);
                            }

                            // Checked separately from the code, so this toast can appear even when
                            // the code is not "1".
                            if (json_data.getString("ResponseMessage").equals("Terminal updated successfully.")) {
                                Toast.makeText(SplashActivity.this, getString(R.string.toast_terminal_response), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An HTTP error closes the terminal dialog without saving anything.
                    terminalDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                Timber.tag(TAG).v(t);
            }
        });
    }

    @Override
    protected void parseMenuItems() {

        // Menu parsing runs on its own thread; the dialog changes that follow are posted back to
        // the UI thread.
        new Thread(() -> {
            // Because shouldParse is set just before the check, parsing runs whenever no parse is
            // already running.
            Utils.shouldParse = true;
            if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse == true)) {
                Utils.insertMenuItems(SplashActivity.this);
                Utils.parseMenus(SplashActivity.this);
            }

            runOnUiThread(() -> {

                ProgressBar progressMenu = dialog.findViewById(R.id.progressMenu);
                ImageView imgMenuStatus = dialog.findViewById(R.id.imgMenuStatus);

                progressMenu.setVisibility(View.GONE);
                imgMenuStatus.setVisibility(View.VISIBLE);

                // Compared ignoring case, so the "Yes" saved by submitDPType matches.
                // verifyMerchant gets its own thread because it calls CloverAuth.authenticate.
                if (sm.getIsClover().equalsIgnoreCase("yes")) {
                    new Thread(this::verifyMerchant).start();
                } else {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }

                    startActivity(new Intent(this, PinPadPageActivity.class));
                    finish();
                }
            });
        }).start();
    }

    /**
     * Must run off the UI thread only as far as CloverAuth.authenticate needs. If authentication
     * throws, the sync dialog is closed and the pin pad opens.
     */
    private void verifyMerchant() {

        try {
            // A blocking Clover authentication. Its token goes to the verify call, and its
            // merchantId is the fallback.
            CloverAuth.AuthResult authResult = CloverAuth.authenticate(this, mAccount);
            String authToken = authResult.authToken;

            // tokens are masked because this URL is only written to the log
            String urlstr = "https://lb.vendor.example:2351//api/cloverapps/v061/dp_verify_merchant.php?" +
                    "access_token=***" + "&" +
                    "token=***" + "&" +
                    "location_id=" + URLEncoder.encode(locationId) + "&" +
                    "terminal_id=" + sm.getTermialID();

            // Every argument except the terminal ID is URL-encoded.
            Call<String> call = datapointService.DPVerifyMerchant(URLEncoder.encode(authToken), URLEncoder.encode(sm.getAPIToken()), URLEncoder.encode(locationId), sm.getTermialID());
            // Only the masked string is logged; the real tokens go into the call above.
            Timber.tag(TAG).v("urlstr>> %s", urlstr);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    try {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                JSONObject json_data = new JSONObject(response.body());
                                // The merchantId in a successful reply wins. A parse error falls
                                // back to the Clover merchantId, and an HTTP error keeps whatever
                                // merchantId already holds. Employee sync follows in every case.
                                merchantId = json_data.getString("merchantId");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        merchantId = authResult.merchantId;
                    }
                    syncEmployee();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure also falls back to the Clover merchantId before employee
                    // sync.
                    merchantId = authResult.merchantId;
                    syncEmployee();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                }
                startActivity(new Intent(this, PinPadPageActivity.class));
                finish();
            });
        }
    }

    /**
     * Called from a Retrofit callback, which Retrofit delivers on the Android main thread, so the
     * dialog views can be changed here. The reply body is not read; any reply or failure ends the
     * sync.
     */
    private void syncEmployee() {

        ProgressBar mBar = dialog.findViewById(R.id.progressEmployees);
        ImageView mImage = dialog.findViewById(R.id.imgEmployeeStatus);

        getDatapointService().checkCloverEmp(getSessionManager().getAPIToken(), merchantId, getSessionManager().getLocationId(), getSessionManager().getTermialID())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        mBar.setVisibility(View.GONE);
                        // The status icon appears only on a reply; on failure only the spinner
                        // hides.
                        mImage.setVisibility(View.VISIBLE);
                        closeEmployeeSync();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Timber.tag(TAG).v(t);
                        mBar.setVisibility(View.GONE);
                        closeEmployeeSync();
                    }
                });


    }

    /** Closes the sync dialog once the employee check has answered or failed, and goes on. */
    private void closeEmployeeSync() {
        try {

            dialog.dismiss();
        } catch (Exception e) {
        }

        // Retail and Restaurant only finish this screen. Any other type first opens the pin pad.
        switch (sm.getSoftPointType()) {
            case "Retail":
            case "Restaurant":
                finish();
                break;
            default:
                startActivity(new Intent(SplashActivity.this, PinPadPageActivity.class));
                finish();
        }
    }

    /**
     * Checks whether Clover is available, makes sure an API token exists
     * and then verifies the login credentials.
     */
    final void submitDPType() {
        // The progress dialog stays up through token generation and the credential check; each
        // branch below or in verifyLoginCredentials closes it.
        showProgressDialogFragment(getString(R.string.label_loggin_in));
        new Thread(() -> {
            try {
                // Runs off the UI thread because CloverAuth.authenticate blocks.
                String language = sm.getLanguage();
                if (language != null && !language.equalsIgnoreCase("")) {
                    Utils.setSessionManager(SplashActivity.this);
                    Utils.setLanguage(SplashActivity.this, language);
                }
                // Success marks the device as Clover and any exception marks it non-Clover;
                // parseMenuItems reads this flag later.
                CloverAuth.authenticate(this, mAccount);
                sm.saveIsClover("Yes");
            } catch (Exception e) {
                sm.saveIsClover("No");
            }
            runOnUiThread(() -> {
                if (haveNetworkConnection()) {
                    // A missing token or the text "null" counts as no token.
                    if (TextUtils.isEmpty(sm.getAPIToken()) || sm.getAPIToken().equalsIgnoreCase("null")) {
                        Call<String> call = datapointService.generateToken("application", "YOUR_APPLICATION_KEY");

                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                closeProgressDialog();
                                submitBtn.setClickable(true);
                                Toast.makeText(SplashActivity.this, getString(R.string.msg_failed_generate_token), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getApplicationContext());
                                if (response.isSuccessful()) {
                                    try {
                                        JSONObject json_data = new JSONObject(response.body());
                                        int code = json_data.getInt("ResponseCode");
                                        if (code == 1) {
                                            String token = json_data.getString("ResponseMessage");

                                            sm.saveAPIToken(token);
                                            Timber.tag("LoginDebug").d("API token set");
                                            // Runs again now that a token is stored.
                                            submitDPType();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Reached on an HTTP error, a parse error or any code other than
                                // 1.
                                closeProgressDialog();
                                submitBtn.setClickable(true);
                                Toast.makeText(SplashActivity.this, getString(R.string.msg_failed_generate_token), Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // With a token present, the credentials are checked at once.
                        verifyLoginCredentials();
                    }
                } else {
                    closeProgressDialog();
                    submitBtn.setClickable(true);
                    Toast.makeText(this, getString(R.string.msg_softpoint_unable_connect_your_network), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Sends the location, token, app type, employee and password. Code "1" maps the selection to
     * "DPPOS" or "DPRP", saves the employee data and starts the terminal sync; any other code
     * shows the server message, translated.
     */
    private void verifyLoginCredentials() {
        //get platform id
        timeMarker("Start", "Select_App", "1");
        Call<String> call = datapointService.verifyLocationID(locationId, sm.getAPIToken(), selection, employeeId, password, "6.1.01");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String appType = "";
                String code;
                String message = "";
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject json_data = new JSONObject(response.body());
                        code = json_data.getString("ResponseCode");
                        message = json_data.getString("ResponseMessage");
                        if (code.equals("1")) {
                            if (selection.equals("POS")) {
                                appType = "DPPOS";
                            } else if (selection.equals("RP")) {
                                appType = "DPRP";
                            }
                            sm.saveManufacturer(json_data.optString("processor"));
                            sm.saveDefaultEmp(json_data.optString("empId"));
                            sm.saveEmployeeId(json_data.getString("emp_id"));
                        } else {
                            appType = "Error";
                        }
                    } catch (Exception e) {
                        //Sometimes while parsing json data, parser will failed due to API response data
                    }
                    timeMarker("End", "Select_App", log1);
                    // For example, code "1" with selection "RP" yields "DPRP", which stores the
                    // app type and location and then fetches terminals.
                    switch (appType) {
                        case "DPRP":
                        case "DPPOS":
                            sm.setAppType(appType);
                            sm.saveLocationId(locationId);
                            startSync();
                            break;
                        case "Error":
                            submitBtn.setClickable(true);
                            Toast.makeText(SplashActivity.this, getTranslation(message), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            submitBtn.setClickable(true);
                            // The network check tells an offline device apart from a bad reply.
                            if (haveNetworkConnection()) {
                                Toast.makeText(SplashActivity.this, getString(R.string.msg_error_ocurred_while_log), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SplashActivity.this, getString(R.string.msg_softpoint_unable_connect_your_network), Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                } else {
                    submitBtn.setClickable(true);
                    Toast.makeText(SplashActivity.this, getString(R.string.msg_error_ocurred_while_log), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
                submitBtn.setClickable(true);
                // The End marker is still sent when the login call fails.
                timeMarker("End", "Select_App", log1);
            }
        });
    }

    /**
     * Reports the start or end of a named step to the server. Start calls send the device id, and
     * End calls send the exact value passed in.
     */
    @Override
    protected void timeMarker(String whenAmI, String whereAmI, String exact_time) {

        // The base class decides whether markers are sent at all.
        if (!shouldCallTimeMarker(whenAmI, whereAmI, exact_time)) return;
        // Falls back to the stored location when nothing has been typed yet.
        if (TextUtils.isEmpty(locationId)) locationId = sm.getLocationId();
        this.whenAmI = whenAmI;
        this.whereAmI = whereAmI;

        // End keeps its argument as the exact time; Start keeps it as the slot key for the reply.
        if (whenAmI.equals("End")) {
            this.exact = exact_time;
        } else if (this.whenAmI.equals("Start")) {
            this.logCatch = exact_time;
        }

        try {

            // Every string argument is URL-encoded except the device and terminal IDs.
            Call<String> marker = this.whenAmI.equals("Start") ? datapointService.updateTimeMakerStart(URLEncoder.encode(locationId),
                    URLEncoder.encode(this.whenAmI), URLEncoder.encode(this.whereAmI),
                    URLEncoder.encode(sm.getAPIToken()), sm.getDeviceId(), sm.getTermialID()) :
                    datapointService.updateTimeMakerEnd(URLEncoder.encode(locationId), URLEncoder.encode(this.whenAmI),
                            URLEncoder.encode(this.whereAmI), URLEncoder.encode(sm.getAPIToken()),
                            URLEncoder.encode(this.exact), sm.getTermialID());

            marker.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    //Marker Start will store the value in Log 1
                    if (response.isSuccessful() && !whenAmI.equals("End")) {
                        // whenAmI here is the captured parameter, while logCatch is the field as
                        // it stands when the reply arrives. Only slot "1" is stored.
                        switch (logCatch) {
                            case "1":
                                log1 = response.body();
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }


    }


}
