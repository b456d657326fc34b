/*
 * Runs the PIN-pad login screen of a point-of-sale terminal, along with the sync, punch and
 * printing work started from it. onCreate wires the on-screen keypad into editPin, tints the
 * screen from the login image and starts the clock thread; onResume starts the token-refresh and
 * periodic-sync threads and the online-order print timer. Done sends the PIN through PinAsyncTask
 * when online, or through offline() against the cached login_table; both fill the permission
 * fields that navigate() reads to pick the next screen. A toolbar tap runs QuickPinCheck, which
 * lets managers start connectTest, the location-settings download that may also resync menus.
 */
package com.rentevik.softpoint.activity;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.util.CloverAuth;
import com.clover.sdk.v3.order.OrderConnector;
import com.dravalor.port.android.USBPort;
import com.dravalor.port.android.USBPortConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ColorUtils;
import com.rentevik.softpoint.common.ImageUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.XmlParser;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.listener.CompleteTextWatcher;
import com.rentevik.softpoint.listener.CustomNumPadListener;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.OrderPojo;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.printers.MultiPrintListener;
import com.rentevik.softpoint.printers.PrinterFactory;
import com.rentevik.softpoint.printers.format.chit.ChitFormat;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;
import com.rentevik.softpoint.server.Server;
import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Implements LocationListener so it can receive the updates requested in
 * onRequestPermissionsResult; of the listener callbacks, only onLocationChanged does anything, and
 * it only logs.
 */
public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {
	/**
	 * Session store read and written throughout; assigned first in onCreate, and the worker
	 * threads and callbacks rely on it being set before they run.
	 */
	private SessionManager sm;
   /**
    * Created once, for the first presentation display found in onCreate, and shown immediately;
    * stays null on devices without such a display.
    */
   private PaxSecondaryDisplay secondaryDisplay;
	/**
	 * Opened in onCreate and closed in onDestroy; offline(), PinAsyncTask and the login_table
	 * writes all go through it, so it must not be used after onDestroy.
	 */
	private DataBaseHandler dataBaseHandler;
	private Calendar cal;
	private ActionBar actionBar;
	private String authToken;
	private DatapointService datapointService;
	/**
	 * Recreated by connect() on each onResume that finds an account; disconnect() releases the
	 * previous one first, so at most one is held at a time.
	 */
	private OrderConnector orderConnector;
	/**
	 * Writes key presses into whichever TextView was last passed to setDisplay; onClick switches
	 * it between editPin and quickTicket, and clearBuilder empties its buffered digits after each
	 * login attempt.
	 */
	private CustomNumPadListener numPadListener;
   /**
    * Filled in onCreate; presentationDisplays holds the displays in the presentation category, and
    * only the first of them is used.
    */
   public DisplayManager displayManager = null;
   public Display[] presentationDisplays = null;
   /**
    * Set by the retry loop in onCreate; stays null if all ten connect attempts return null.
    */
   private USBPortConnection connection;
	/**
	 * Set true by a parsed online login or by a cached login_table row, and false when login
	 * parsing fails; navigate() and submitPunch only leave this screen while it is true.
	 */
	private boolean loginSuccessful = false;
	/**
	 * Request code matched by case 2 in onRequestPermissionsResult.
	 */
	private static final int PERMISSION_ACCESS_LOCATION = 2;
	/**
	 * Request code value 1, matched by case 1 in onRequestPermissionsResult; showPunchDialog
	 * passes the literal 1 for its camera and storage request.
	 */
	private static final int PERMISSION_REQUEST_CAMERA = 1;
	/**
	 * Request code for the camera intent; takePicture and onActivityResult both use the same value
	 * 1888 as a literal.
	 */
	private static final int CAMERA_REQUEST = 1888;
	/**
	 * Time of the last accepted toolbar tap, in milliseconds; zero means none yet, which lets the
	 * first tap through the two-second debounce.
	 */
	private long mLastClickTime;
	private static final String TAG = PinPadPageActivity.class.getSimpleName();
   /**
    * Interval between token refreshes in threadToken: 15 minutes, that is 900000 ms. Public and
    * static, so changing it affects every instance.
    */
   public static long REFRESH_TIMER = TimeUnit.MINUTES.toMillis(15);
   /**
    * Interval between background connectTest runs in threadSync: 20 minutes, that is 1200000 ms.
    */
   private static long SYNC_TIMER = TimeUnit.MINUTES.toMillis(20);

	/**
	 * Static, so it outlives the activity instance: only the first onCreate in a process may start
	 * the startup menu parse, and later instances honour the callSync intent extra instead.
	 */
	private static boolean isFirstRun = true;
	/**
	 * View binding inflated in onCreate; all view access in this class goes through it, except
	 * styleMenuButton and the dialogs.
	 */
	ActivityPinPadPageBinding binding;
	private String currentLang;
	/**
	 * Display density from onCreate, used together with sMode to choose the version label size in
	 * onCreateOptionsMenu.
	 */
	private float deviceDensity;
	/**
	 * start is set when PinAsyncTask begins, and end when it or navigate() finishes; their
	 * difference is only logged.
	 */
	private long start;
	private long end;
	/**
	 * Both are set by timeMarker: exact carries the value sent with an End marker, and logCatch
	 * selects which log slot a Start response fills.
	 */
	String exact;
	String logCatch;
	/**
	 * Account looked up lazily in onResume and passed to CloverAuth.authenticate and
	 * OrderConnector; may be null when no account exists.
	 */
	private Account mAccount;
	/**
	 * The device_status menu item; null until onCreateOptionsMenu runs, which is why onClick wraps
	 * its setTitle in a try.
	 */
	private MenuItem mItems;
	/**
	 * Gates runnableB: afficherB is only reached while this is true, and parseMenuItems clears it
	 * to stop the counter.
	 */
	private boolean mShowDialogB;
	TextView mStatusB;
	TextView mStatusTimerB;
	/**
	 * While true, navigate() only shows the punch prompt; it never starts another screen or shows
	 * the access toast.
	 */
	private boolean isJustPunch = false;
	/**
	 * Punch positions of the logged-in employee, parsed from the login response or from the cached
	 * position JSON. Backs the position spinners, and a spinner index maps straight to an index in
	 * this list.
	 */
	private ArrayList<PunchPosition> positions = new ArrayList<>();
	/**
	 * Checked in onPause: while true the power-on flag is left at No. It is set true before every
	 * deliberate move to another activity, the camera or the permission dialog.
	 */
	private boolean moveToNext = true;
	/**
	 * Guards against starting a second manager sync: QuickPinCheck sets it before calling
	 * connectTest, and connectTest resets it at its start.
	 */
	private boolean isSyncing = false;
	/**
	 * Counter shown by afficherB, in steps of 0.01; reset to zero when parseMenuItems finishes.
	 */
	private double jB = 0.0;
	/**
	 * Set in onCreate for screens exactly 1280 pixels wide or exactly 1920 by 1104. Combined with
	 * a density above 1, it keeps the version label at normal size instead of 1.5 times.
	 */
	private boolean sMode = false;

	/**
	 * US symbols keep the decimal separator a dot whatever the device locale, with at most two
	 * fraction digits: 12.3456 formats as 12.35 and 3.0 as 3.
	 */
	private final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
	/**
	 * Per-login employee fields, filled by offline() from login_table or by PinAsyncTask from the
	 * login response, then copied to the session and read by navigate() and submitPunch. They
	 * start empty, and the equalsIgnoreCase("No") checks treat an empty value as allowed.
	 */
	private String employeeName = "";
	private String manager = "";
	private String adjustment = "";
	private String cancel = "";
	/**
	 * The online login fills emp_id and employee_id crosswise: emp_id receives the response's
	 * employee_id field and employee_id its emp_id field. The offline path fills emp_id from the
	 * emp_id column.
	 */
	private String emp_id = "";
	private String employee_id = "";
	private String accessRp = "";
	private String accessReport = "";
	private String accessPos = "";
	private String accessPosReport = "";
	private String accessServiceOrders = "";
	private String allowDiscount = "";
	private String menu_up_to_date = "";
	private String location_name = "";
	private String access_pos_cash = "";
	private String access_pos_server = "";
	private String access_pos_cashier = "";
	private String sync_date = "";
	private String access_pos_payments = "";
	private String punch_status = "";
	private String last_position = "";
	private String position = "";
	private String merchantId = "";
	/**
	 * Response bodies of Start markers, filled by timeMarker for the which values 1, 2 and 3
	 * (connectTest, MerchantId and PinAsyncTask). Each is echoed back as the exact value of the
	 * matching End marker.
	 */
	private String log1 = "";
	private String log2 = "";
	private String log3 = "";
	private String surchargeRefund = "";
	/**
	 * True for background syncs: connectTest then shows no progress dialog, parseMenuItems shows
	 * no offline toast, and a menu resync only happens when the server reports a newer menu.
	 */
	private boolean isSilent = false;
	/**
	 * Runs getOnlineTickets at a fixed rate. onPause cancels it and sets it to null because a
	 * cancelled Timer cannot schedule again, and onResume builds a fresh one.
	 */
	Timer timer = new Timer();
	/**
	 * Main-thread handler used both for the afficherB counter and for the 15-second
	 * setLocationDateTime repost.
	 */
	Handler handlerB = new Handler();

    /**
     * Posted every 10 ms by afficherB; it checks mShowDialogB again, so a pending post does
     * nothing once the counter has been stopped.
     */
    Runnable runnableB = new Runnable() {
        public void run() {
            if (mShowDialogB) {
                afficherB();
            }
        }
    };

	// Updates the clock and date labels every second
	Thread t = new Thread() {
		@Override
		public void run() {
			try {
				// Loops until onDestroy interrupts it. The one-second sleep throws
				// InterruptedException when interrupted mid-sleep, which ends the loop through the
				// catch below.
				while (!isInterrupted()) {
					Thread.sleep(1000);
					// Views may only be touched on the main thread, so each tick posts its update
					// there.
					PinPadPageActivity.this.runOnUiThread(() -> {
						// cal is assigned in onCreate before t starts, so this branch runs
						// whenever getLocationDateTime returned a value; the else branch only
						// covers a null result.
						if (cal != null) {
							String language = sm.getLanguage();
							// The clock uses the location's date-time from the base class, while
							// the date label below formats the device's own current time.
							Date time = getLocationDateTime().getTime();
							DateFormat.getDateInstance(DateFormat.FULL).format(time);
							// The marker is always English because of Locale.US.
							String clock = new SimpleDateFormat("hh:mm a", Locale.US).format(time);
							binding.pinPadTextClock.setText(clock);
							String date;
							// Only en, es and fr get a fixed locale; any other stored language
							// falls back to the device default locale. The clock text above stays
							// in 12-hour US format in every case.
							switch (language) {
								case "en":
									date = DateFormat.getDateInstance(DateFormat.FULL, Locale.US).format(new Date());
									break;
								case "es":
									date = DateFormat.getDateInstance(DateFormat.FULL, Locale.forLanguageTag(language))
											.format(new Date());
									break;
								case "fr":
									date = DateFormat.getDateInstance(DateFormat.FULL, Locale.FRENCH).format(new Date());
									break;
								default:
									date = DateFormat.getDateInstance(DateFormat.FULL).format(new Date());
									break;
							}
							binding.pinPadDate.setText(date);
						} else {
							// Compares the default locale's language name as displayed in that
							// same locale, so only a device set to Spanish matches.
							currentLang = Locale.getDefault().getDisplayLanguage();
							if (currentLang.equals("espa\u00f1ol")) {
								// Capitalize the day and month names
								String[] parts = DateFormat.getDateInstance(DateFormat.FULL).format(new Date()).split(" ");
								// Expects the usual Spanish full date to split on spaces into at
								// least six parts, with the weekday first and the month fourth.
								// Parts 0 and 3 get an upper-case first letter and all six are
								// rejoined with single spaces. Fewer parts would throw an
								// out-of-bounds exception inside this Runnable.
								binding.pinPadDate.setText(parts[0].substring(0, 1).toUpperCase()
										+ parts[0].substring(1) + " " + parts[1] + " " + parts[2] + " "
										+ parts[3].substring(0, 1).toUpperCase() + parts[3].substring(1) + " " + parts[4] + " "
										+ parts[5]);
							} else {
								String date = DateFormat.getDateInstance(DateFormat.FULL).format(new Date());
								binding.pinPadDate.setText(date);
							}
							// Device time is used here rather than location time, since this
							// branch runs only when cal is null.
							String clock = new SimpleDateFormat("hh:mm a", Locale.US).format(new Date());
							binding.pinPadTextClock.setText(clock);
						}
					});
				}
			} catch (InterruptedException e) {
			}
		}
	};

    // Refreshes the API token periodically until interrupted
	Thread threadToken = new Thread() {
		@Override
		public void run() {
			try {
				while (!isInterrupted()) {
					// Sleeps before the first refresh, so the first new token is requested 15
					// minutes after the thread starts; generateToken is inherited.
					Thread.sleep(REFRESH_TIMER);
					generateToken();
				}
			} catch (InterruptedException e) {
			}
		}
	};

	/**
	 * Background sync loop: every SYNC_TIMER it runs a silent connectTest on the main thread, as
	 * long as the activity is alive and the network is up. A skipped tick waits a full interval
	 * before the next try.
	 */
	Thread threadSync = new Thread() {
		@Override
		public void run() {
			try {
				while (!isInterrupted()) {
					Timber.tag("Thread").d("running sync thread");
					Thread.sleep(SYNC_TIMER);
					// A tick that wakes after the activity was destroyed posts nothing, so no sync
					// runs against torn-down views.
					if (!PinPadPageActivity.this.isDestroyed()) {
						PinPadPageActivity.this.runOnUiThread(() -> {
							if (haveNetworkConnection()) {
								// isSilent must be set before connectTest, which reads it to
								// suppress its progress dialog and to limit the menu resync to
								// changes on the server side.
								isSilent = true;
								connectTest(null);
							}
						});
					}
				}
			} catch (InterruptedException e) {
				// Interrupts come from onDestroy and end the loop; any other exception also ends
				// it and is only logged.
				e.printStackTrace();
			} catch (Exception e) {
				Timber.tag("Exception").w(e, "Exception");
			}
		}
	};

	/**
	 * Builds the screen: binds the layout, fixes orientation, sets up the toolbar, database and
	 * API service, records the device id and applies branding colours. It then wires the keypad,
	 * may start the startup menu parse, starts the clock thread, connects the USB port and shows
	 * the secondary display. The session manager, binding and database are set up before anything
	 * that reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PrinterFactory.touch();
		// Reset so that a fresh instance starts with the power-on flag protected in onPause.
		moveToNext = true;
		sm = getSessionManager();
		currentLang  =  sm.getLanguage();
		Timber.tag("Language :").v("Pinpad %s",currentLang);
		binding = ActivityPinPadPageBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Needed by the clock thread; it is set before t.start further down.
		cal = getLocationDateTime();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;

		deviceDensity = metrics.density;

		// Example: a 1280×800 screen or a 1920×1104 screen sets sMode; a 1920×1080 screen does
		// not.
		if (widthPixels == 1280 || (widthPixels == 1920 && heightPixels == 1104)) {
			sMode = true;
		}

		if (!getResources().getBoolean(R.bool.isTablet))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setSupportActionBar(binding.toolbar);

		binding.text.setText(String.format(getResources().getString(R.string.copyright_info), Calendar.getInstance().get(
				Calendar.YEAR)));
		// Opened here and closed in onDestroy; offline() and PinAsyncTask query it, so it must be
		// open before any login can start.
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler.openDatabase();

		actionBar = getSupportActionBar();
		actionBar.setIcon(R.mipmap.sofpoint_tab_dark_small);
		actionBar.setHomeAsUpIndicator(R.mipmap.back);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
		// No here means onResume will look up the account and connect; the flag only turns Yes in
		// onPause while moveToNext is false.
		sm.savePowerOn("No");

		// The secure Android id becomes the device id shown in the label below and sent with Start
		// time markers.
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		sm.saveDeviceId(android_id);

		// Label precedence: the terminal name if stored, else the merchant id and device id joined
		// by " - ", else the device id alone. Example: with no terminal, merchant M1 on device D1
		// shows "M1 - D1".
		if (!TextUtils.isEmpty(sm.getTermial()))
			binding.deviceId.setText(sm.getTermial());
		else if (!sm.getMerchantId().isEmpty() && !sm.getMerchantId().equals(""))
			binding.deviceId.setText(sm.getMerchantId() + " - " + sm.getDeviceId());
		else
			binding.deviceId.setText(sm.getDeviceId());

		// Both Glide outcomes hand off to ColorUtils.getDisplayColor, the failure with a null
		// bitmap, and its callback getDominantColor recolours the screen. Returning false leaves
		// Glide to put the bitmap or the error logo into imgSoftpoint as usual.
		if (!TextUtils.isEmpty(sm.getLoginImage())) {
			RequestOptions options = new RequestOptions();
			options.placeholder(R.mipmap.soft_point_logo_new);
			options.error(R.mipmap.soft_point_logo_new);
			options.diskCacheStrategy(DiskCacheStrategy.ALL);
			options.priority(Priority.HIGH);
			Glide.with(this).asBitmap().load(getSessionManager().getLoginImage()).apply(options).listener(
					new RequestListener<Bitmap>() {
						@Override
						public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
								DataSource dataSource, boolean isFirstResource) {
							runOnUiThread(() ->
									ColorUtils.getDisplayColor(resource,
											PinPadPageActivity.this::getDominantColor)
							);
							return false;
						}

						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
								boolean isFirstResource) {
							runOnUiThread(() ->
									ColorUtils.getDisplayColor(null,
											PinPadPageActivity.this::getDominantColor)
							);
							return false;
						}
					}).into(binding.imgSoftpoint);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		}

		switch (sm.getSoftPointType()) {
			case "Retail":
				break;
			case "Restaurant":
				getResources().getBoolean(R.bool.isTablet);
				break;
		}

		// Starts a self-reposting 15-second task on handlerB that stops once the activity is
		// finishing or destroyed.
		setLocationDateTime();

   	binding.quickTicket.setVisibility(View.GONE);
		// Hides the system keyboard, because PINs are typed only on the on-screen keypad through
		// numPadListener.
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(binding.editPin.getWindowToken(), 0);
		numPadListener = new CustomNumPadListener();
		numPadListener.setDisplay(binding.editPin);

		// The watcher reports a boolean to changeColor, which switches Done between its orange
		// look and its greyed look.
		binding.editPin.addTextChangedListener(new CompleteTextWatcher(this::changeColor, binding.editPin));

		binding.antiTheftT9Key0.setOnClickListener(numPadListener);

		binding.antiTheftT9Key1.setOnClickListener(numPadListener);
		binding.antiTheftT9Key2.setOnClickListener(numPadListener);
		binding.antiTheftT9Key3.setOnClickListener(numPadListener);
		binding.antiTheftT9Key4.setOnClickListener(numPadListener);
		binding.antiTheftT9Key5.setOnClickListener(numPadListener);
		binding.antiTheftT9Key6.setOnClickListener(numPadListener);
		binding.antiTheftT9Key7.setOnClickListener(numPadListener);
		binding.antiTheftT9Key8.setOnClickListener(numPadListener);
		binding.antiTheftT9Key9.setOnClickListener(numPadListener);
		binding.antiTheftT9KeyBackspace.setOnClickListener(numPadListener);
		// The 00 key gets an empty listener and is hidden right after by hideShowPunchButton.
		binding.antiTheftT9Key00.setOnClickListener(v ->{
		});
		binding.backSpace.setOnClickListener(numPadListener);

		hideShowPunchButton(binding.antiTheftT9Key00);

		// The startup parse runs on a plain thread behind a progress dialog. It is skipped when a
		// parse is already running, or when menus are loaded and no reparse is flagged.
		if(isFirstRun) {
			isFirstRun = false;

			if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
				showProgressDialogFragment(getString(R.string.msg_preparing_menus));
				new Thread(() -> {
					Utils.parseMenus(this);
					runOnUiThread(this::closeProgressDialog);
				}).start();
			}
		}else {
			// A recreated screen can be asked to sync at once through the callSync extra;
			// connectTest(null) then runs with its progress dialog, since isSilent starts false.
			boolean callSync = getIntent().getBooleanExtra("callSync", false);
			if (callSync)
				connectTest(null);
		}

      // A Thread can start only once; t belongs to this instance, so each new activity starts its
      // own clock thread.
      t.start();


		UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		USBPort usbPort = new USBPort(usbManager, this);
		// Up to ten attempts, stopping at the first non-null connection; device index 0 is asked
		// for every time.
		for (int i = 0; i < 10 && connection == null; i++) {
			connection = usbPort.connect_device(0);
		}
		displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
		// Only the first presentation display is used, and the null check on secondaryDisplay
		// keeps one instance per activity.
		if (displayManager != null) {
			presentationDisplays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
			if (presentationDisplays.length > 0) {
				if (secondaryDisplay == null)
					secondaryDisplay = new PaxSecondaryDisplay(this, presentationDisplays[0]);
				secondaryDisplay.show();
			}
		}


		binding.buttonDone.setOnClickListener(this::onClick);
		binding.quickTicket.setOnClickListener(this::onClick);
		binding.editPin.setOnClickListener(this::onClick);
		binding.toolbar.setOnClickListener(this::onClick);
	}

   /**
    * Recolours the screen from the two colours ColorUtils derived. color paints the background,
    * toolbar and system bars and fills the PIN box; color2 is used for text, the PIN box border,
    * the separator and the three menu labels. A color of 0 gives the PIN box a white body and the
    * dark toolbar icon; any other value fills it with color and uses the light icon.
    */
   private void getDominantColor(int color, int color2) {
   	binding.background.setBackgroundColor(color);
		binding.toolbar.setBackgroundColor(color);
   	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      	getWindow().setNavigationBarColor(color);
      	getWindow().setStatusBarColor(color);
   	}

		// Edits the layered edittext_bg drawable: its border and body layers are looked up by id,
		// and both must be GradientDrawables or the casts throw.
		LayerDrawable shape = (LayerDrawable) getResources().getDrawable(R.drawable.edittext_bg);
		GradientDrawable border = (GradientDrawable) shape.findDrawableByLayerId(R.id.border);
		GradientDrawable body = (GradientDrawable) shape.findDrawableByLayerId(R.id.body);
		if(color == 0) {
			body.setColor(Color.WHITE);
			actionBar.setIcon(R.mipmap.sofpoint_tab_dark_small);
		}else {
			body.setColor(color);
			actionBar.setIcon(R.mipmap.softpoint_tab_light_small);
		}

		// Clearing translucent status and enabling system bar backgrounds are needed for
		// setStatusBarColor to take effect.
		Window w = getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= 21) {
			w.setStatusBarColor(color);
		}

		binding.text.setTextColor(color2);

		binding.deviceId.setTextColor(color2);
		binding.editPin.setTextColor(color2);
		binding.editPin.setHintTextColor(color2);
		// The border is 2 dp wide, converted to pixels for this screen's density.
		border.setStroke((int) Utils.convertDpToPixel(2,this),color2);
		binding.separator.setBackgroundColor(color2);
		styleMenuButton(R.id.device_status, color2);
		styleMenuButton(R.id.merchant, color2);
		styleMenuButton(R.id.version, color2);


		String s = String.format("%X", color2);
		s= s.substring(2);
		// The modified drawable is applied last, after its colours are set.
		binding.editPin.setBackground(shape);
	}

	/**
	 * Colours menu entries found by view id; ids that resolve to no view, or to a view that is not
	 * a TextView, are skipped silently.
	 */
	private void styleMenuButton(int viewId, int textColor) {
		View view = findViewById(viewId);
		if (view instanceof TextView) {
			TextView button = (TextView) view;
			button.setTextColor(textColor);
		}
	}

	/**
	 * Uses the weighted luma 0.299R + 0.587G + 0.114B on a 0–255 scale. Example: grey 128,128,128
	 * gives darkness 1 − 128/255 ≈ 0.498, so false; grey 127 gives about 0.502, so true.
	 */
	public boolean isColorDark(int color) {
		double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
		if (darkness < 0.5)
			return false;

		return true;
	}

    /**
     * Single click handler for the quick-ticket field, the PIN field, Done and the toolbar; other
     * views fall through the switch with no effect.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quick_ticket:
                Toast.makeText(this, getString(R.string.msg_enter_ticket_number), Toast.LENGTH_SHORT).show();
                // Redirects keypad input to the quick-ticket field; tapping edit_pin switches it
                // back.
                numPadListener.setDisplay(binding.quickTicket);
                break;

            case R.id.edit_pin:
                Toast.makeText(this, getString(R.string.msg_enter_ticket_pin), Toast.LENGTH_SHORT).show();
                numPadListener.setDisplay(binding.editPin);
                break;

            case R.id.button_done:
                Timber.tag("LoginClicked").v("CLICKED");

                // A Thread can be started only once. isAlive guards the common case, and the catch
                // absorbs the IllegalThreadStateException thrown if the thread already ran and
                // ended.
                if (!threadToken.isAlive()) {
                    try {
                        threadToken.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The PIN is read before clearBuilder, so the keypad's buffer starts empty for the
                // next entry; the field itself is cleared later by PinAsyncTask.onPostExecute or
                // by connectTest.
                String ticketNum = binding.editPin.getText().toString();
                numPadListener.clearBuilder();
                if (ticketNum.length() != 0) {
                    // Online logins go through PinAsyncTask; without a network, offline() checks
                    // only the local login_table.
                    if ((haveNetworkConnection())) {
                        try {
                            // Clears any Offline marker on the status item; mItems is null until
                            // the options menu is created, so a failure here is ignored.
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
                // Two-second debounce: a tap at 10000 ms after one at 9000 ms is dropped, while
                // one at 11500 ms goes through. The time is recorded only for accepted taps.
                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 2000)) {
                    return;
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();

                if (binding.editPin.getText().toString().equals("")) {
                    Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_please_enter_pin), Toast.LENGTH_SHORT).show();
                } else {
                    // QuickPinCheck reads the PIN itself, in onPreExecute on the main thread.
                    new QuickPinCheck().execute();
                }
                break;
        }
    }

    /**
     * Logs in from the login_table cache alone. Each row with the PIN copies its columns into the
     * permission fields, saves them through SharedPrefTask, marks the login successful and calls
     * navigate(). With no row, a toast explains why and nothing else happens.
     */
    public void offline(String ticketNum) {
        Cursor cursor;
        String selection2 = "pin = ?";
        String[] selectionArgs2 = {ticketNum};

        Log.d("LoginDebug", "start login");
        // Parameterised selection: the PIN is bound as an argument, not joined into the SQL text.
        cursor = dataBaseHandler.getData("login_table", Utils.loginProjection, selection2, selectionArgs2);
        // Zero rows gives one of two messages: employee not found while a network exists, no
        // connection otherwise. The loop below then does nothing.
        if (cursor.getCount() == 0) {
            if ((haveNetworkConnection())) {
                Toast.makeText(this, getString(R.string.msg_employee_not_found), Toast.LENGTH_LONG).show();

            } else
                Toast.makeText(this, getString(R.string.msg_softpoint_unable_connect_your_network), Toast.LENGTH_LONG).show();

        }
        boolean flag = true;
        // Should the table hold the same PIN twice, each row would run navigate() again.
        // PinAsyncTask only inserts when no row for the PIN was found, otherwise it updates.
        while (cursor.moveToNext()) {
            // past_due is stored in the session as Yes or No for the screens after this one.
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

            // SharedPrefTask runs on a background thread and receives the merchantId field and the
            // PIN as its two parameters.
            runOnUiThread(() -> new SharedPrefTask().execute(merchantId, ticketNum));
            // A stored login row is a successful login for navigate().
            loginSuccessful = true;
            navigate();
            flag = false;
        }
        // flag stays true only when no row matched; it is only logged.
        Timber.tag("LoginDebug").v("*** LOGIN %s", flag);

    }

    /**
     * Builds the toolbar menu: the version label sized by screen mode, the device-status item kept
     * as mItems, and the merchant item titled either with the location id or through a MerchantId
     * lookup.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pin_pad_page, menu);
        // Example: with sMode true and density 2.0 the label keeps scale 1.0; a device with sMode
        // false gets 1.5.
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

            // The location id is shown at once when a merchant id is already stored or the device
            // is not running as a Clover app. Only a Clover device without a stored merchant id
            // starts the MerchantId task.
            if ((!sm.getMerchantId().isEmpty() && !sm.getMerchantId().equals("")) || (!sm.getIsClover().equals("Yes"))) {
                sm.getIsClover().equals("No");
                merchant.setTitle(sm.getLocationId());
            } else {
                new MerchantId(merchant).execute();
            }
        } else {
            // Without a network the status item reads Offline in red; onClick clears it again on
            // the next online login.
            try {
                SpannableString ss = new SpannableString("Offline");
                ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), 0);
                mItems.setTitle(ss);
            } catch (Exception ignored) {
            }

        }
        return true;
    }

    /**
     * Called by CompleteTextWatcher: true gives Done the orange background with white text, false
     * gives it the grey background with light-grey text.
     */
    private void changeColor(boolean flag) {
        if (flag) {
            binding.buttonDone.setBackgroundResource(R.drawable.orange_btn);
            binding.buttonDone.setTextColor(Color.WHITE);
        } else {
            binding.buttonDone.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            binding.buttonDone.setTextColor(getResources().getColor(R.color.light_gray));
        }
    }

    /**
     * Disconnects any previous OrderConnector first, so reconnecting on every onResume never
     * leaves two open; nothing connects without an account.
     */
    private void connect() {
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

    /**
     * Applies the saved language before the base context is attached. Utils.setSessionManager must
     * run first because getSessionManager reads from it. From Android O onward, the context
     * returned by setLanguage is the one attached; on older versions the returned value is not
     * used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Utils.setSessionManager(newBase);
        String language = getSessionManager().getLanguage();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            newBase = Utils.setLanguage(newBase, language);
        } else {
            Utils.setLanguage(newBase, language);
        }
        super.attachBaseContext(newBase);
    }

    /**
     * Reconnects the order service or resets the screen, makes sure both worker threads run, and
     * schedules online-order printing when kitchen chits are configured.
     */
    @Override
    protected void onResume() {

        Timber.e("OFFLINEPRINTING onresume called, should be followed by getOnlineOrders stuff");
        super.onResume();

        // Power-on No, the usual case, looks up the account once and connects. Yes means the
        // screen was left without a deliberate move, so the flag is reset and the PIN cleared.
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


        // The OLO printing time is stored in seconds. Example: 30 gives a 30000 ms period, with
        // the first run after one second. getOnlineTickets runs on the Timer's own thread.
        if (sm.getOloKitchenPrinting().equalsIgnoreCase("kitchen chits")) {
            long time = Long.parseLong(sm.getOLOPrintingTime()) * 1000;

            // onPause cancels and nulls the timer, and a cancelled Timer rejects new tasks, so a
            // fresh one is built here.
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

    /**
     * Records the power-on flag and stops the online-order timer; the timer is set to null so that
     * onResume builds a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!moveToNext) {
            sm.savePowerOn("Yes");
        }
        if (timer != null)
            timer.cancel();
        timer = null;
    }

    @Override
    protected void onDestroy() {
        // The threads are interrupted before the database closes so their loops can stop. The
        // database is closed after super.onDestroy.
        t.interrupt();
        threadToken.interrupt();
        threadSync.interrupt();

        super.onDestroy();
        dataBaseHandler.closeDatabase();
    }

    /**
     * Starts the online login for the given PIN; all network work happens in PinAsyncTask.
     */
    private void loadEmployeeId(String pin) {

        Timber.tag("LoginDebug").d(pin);
        new PinAsyncTask(pin).execute();
    }

    /**
     * Returns true below Android M, where permissions are granted at install, and when permissions
     * is null. Otherwise it returns true only if every listed permission is granted.
     */
    private boolean hasPermissions(String... permissions) {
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

    /**
     * Returns true when everything is granted. Otherwise it asks for the permissions and returns
     * false, and the work resumes in onRequestPermissionsResult under the given code. moveToNext
     * is set first, so the permission dialog pausing the screen does not mark it as left.
     */
    private boolean checkPermission(String[] permission, int PERMISSION_CODE) {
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

        // Only grantResults[0] is checked. For the camera request that is the CAMERA result, so
        // storage may still be denied when takePicture runs.
        switch (requestCode) {
            case 1:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    takePicture();
                } else {
                    Toast.makeText(this, getString(R.string.msg_please_grant_the_permission), Toast.LENGTH_SHORT).show();
                }
                break;

            // Location: picks the best enabled provider and reports its last known location at
            // once if there is one. Otherwise it asks for updates every second with no minimum
            // distance, delivered to onLocationChanged.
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

    /**
     * Downloads the POS menu after a manager agrees to update. On success the body goes to
     * Utils.setMenu on a new thread; InsertMenuTask then writes it, and ParseMenuTask parses it
     * and moves on to the punch prompt or navigate(). A failed response or network error closes
     * the progress dialog and goes straight to that same punch-or-navigate step.
     */
    private void updateMenu() {
        System.out.println("MENUSRESPONSE UPDATE MENUS CALLED");
        showProgressDialogFragment(getString(R.string.msg_updating_menus));

        Call<String> callMenu = null;
        // Retail and Restaurant request the same endpoint with identical arguments; any other type
        // leaves callMenu null.
        switch (sm.getSoftPointType()) {
            case "Retail":
                callMenu = datapointService.getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                break;

            case "Restaurant":

                callMenu = datapointService.getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "");
                break;


        }
        // Retrofit delivers these callbacks on the main thread, so the parse-wait loop below waits
        // on the main thread in 500 ms steps.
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

                        // setMenu runs off the main thread, and the task chain InsertMenuTask then
                        // ParseMenuTask follows it.
                        new Thread(() -> {
                            Utils.setMenu(response.body(), PinPadPageActivity.this);
                            new InsertMenuTask().execute();
                        }).start();

                } else {
                    closeProgressDialog();

                    // Punch status In shows the punch prompt; any other status goes straight to
                    // navigate().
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

    /**
     * Second step of the menu update chain. It runs Utils.updateMenu on a background thread, then
     * starts ParseMenuTask from onPostExecute, so parsing begins only after the insert has
     * finished.
     */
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
     * Chooses the next screen after a login or punch. Retail needs accessRp, and other types
     * accessPos, to be anything but No, compared case-insensitively; an empty value passes. A
     * refused employee with status Shift or Out is first offered a punch dialog. An allowed
     * employee with isJustPunch false is routed below to MenuActivity or MainActivity, and this
     * screen finishes.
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
            // For non-Retail refusals, isJustPunch swaps the prompt text and suppresses the
            // not-authorized toast.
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
                // An authorized employee with isJustPunch set gets the punch prompt, and the check
                // below then stops any screen change.
                if (isJustPunch)
                    showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
            }


        }

        // Time elapsed since PinAsyncTask set start; logged only.
        end = new Date().getTime();
        Timber.tag("Navigate  Time:").d("%s", end - start);
        moveToNext = true;
        if (!isJustPunch) {
            isJustPunch = false;
            // Fast posting Yes with new check Yes opens MenuActivity with an empty ticket, and
            // fast posting No with new check Yes does the same. Otherwise a successful login opens
            // MainActivity, adding an empty quick_ticket extra when quick tickets are on. Example:
            // fast posting No, new check No, logged in and quick ticket Yes lead to MainActivity
            // with quick_ticket "".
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
                // A failed login shows a generic error when online, or the no-network message when
                // offline; the user stays on this screen.
                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_error_ocurred_login), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_softpoint_unable_connect_your_network), Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Parses menus off the main thread, then closes the progress dialog and moves on: to the punch
     * prompt when the stored punch status is In, otherwise to navigate().
     */
    private class ParseMenuTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Utils.parseMenus(PinPadPageActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            closeProgressDialog();

            // Reads the status from the session, not from the punch_status field; after a
            // successful punch, submitPunch has saved Shift, so this goes to navigate().
            if (sm.getPunchStatus().equalsIgnoreCase("In")) {
                showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
            } else {
                navigate();
            }
        }
    }

    /**
     * Shows a Yes/No punch prompt. Yes takes a photo first when punch pictures are required, after
     * the camera and storage permission check; otherwise it opens the position dialog. No
     * dismisses the prompt and clears the PIN.
     */
    private void showPunchDialog(String message) {

        // Punches for the same PIN within 5 minutes are refused
        boolean flag = false;
        try {
            // The stored value is a JSON array of objects with pin and last_punch keys. A value
            // that does not parse as an array throws, is caught and leaves flag false, so the
            // dialog is shown.
            JSONArray array = new JSONArray(getSessionManager().getLastPunch());
            if (array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    if (obj.getString("pin").equals(getSessionManager().getpin())) {
                        String last_punch = obj.getString("last_punch");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dateObj = sdf.parse(last_punch);
                        // The difference is absolute, so a stored time in the future also counts.
                        // Example: a punch 3 minutes ago gives 180000 ms < 300000, so the toast is
                        // shown; 6 minutes gives 360000 and the dialog opens. The time is parsed
                        // in the device's default time zone, the same one submitPunch used to
                        // write it.
                        long mills = Math.abs(Calendar.getInstance().getTimeInMillis() - dateObj.getTime());
                        if (mills < 300000) {
                            flag = true;
                        }
                        // Only the first entry for the PIN is checked.
                        break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!flag) {
            new AlertDialog.Builder(this, R.style.AlertStyle)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.msg_yes_lower), (di, which) -> {
                        di.dismiss();

                        if (getSessionManager().getPunchRequirePicture().equalsIgnoreCase("Yes")) {
                            // All three permissions must be held. Otherwise they are requested
                            // with code 1, and onRequestPermissionsResult calls takePicture once
                            // the first of them is granted.
                            if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1)) {
                                takePicture();
                            }

                        } else {
                            openPunchDialog();
                        }
                    })
                    .setNegativeButton("No", (di, which) -> {
                        di.dismiss();
                        binding.editPin.setText("");
                    })
                    .show();
        } else {
            Toast.makeText(this, R.string.please_wait_for_5_minutes_before_next_punch, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Opens the system camera for a thumbnail, with the result handled in onActivityResult under
     * 1888. moveToNext keeps the camera's pause from setting power-on. The front-camera extras are
     * only added when the manufacturer string differs from the one checked, and a camera app may
     * ignore them.
     */
    private void takePicture() {
        moveToNext = true;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!Build.MANUFACTURER.equalsIgnoreCase("PAX")) {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
            cameraIntent.putExtra("return-data", true);
        }
        startActivityForResult(cameraIntent, 1888);
    }

    /**
     * Deletes the newest file in DCIM/Camera; submitPunch calls it before sending each punch.
     * Returns true when nothing was deleted. A directory that cannot be listed makes files.length
     * throw, which is caught, so the result is true then as well.
     */
    private boolean deleteLastFromDCIM() {
        boolean deleted = true;

        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
        File[] files = dir.listFiles();
        if (files != null) {
            try {
                // Sorts newest first by last-modified time; putting b before a in the compare
                // gives descending order.
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            } catch (Exception e) {

            }
        }

        try {
            if (files.length > 0) {

                deleted = files[0].delete();
                Timber.tag("PinPadPage").d("Successfully deleted image: %s", deleted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deleted;
    }

    /**
     * Handles only the camera result with RESULT_OK. A dialog shows the thumbnail from the data
     * extra and, when positions exist, a position spinner. Submit saves the chosen position name,
     * Base64-encodes the photo and calls submitPunch with the position id at the spinner's index,
     * or with an empty id when there are no positions. Close only dismisses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("###########camera flow step 1121111");
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            Timber.d("##################camera flow step 113");

            final Dialog dialog = new Dialog(PinPadPageActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_camera);
            dialog.show();

            Spinner spinnerPosition = dialog.findViewById(R.id.spinnerPosition);

            // null or empty positions hides the spinner row, and submit then sends an empty
            // position id.
            if (positions == null || positions.size() == 0) {
                dialog.findViewById(R.id.layoutSpinner).setVisibility(View.GONE);
            } else {

                ArrayAdapter<PunchPosition> arrayAdapter = new ArrayAdapter<PunchPosition>(this, R.layout.spinner_item, positions);
                arrayAdapter.setDropDownViewResource(R.layout.spinner_item_menu);

                spinnerPosition.setAdapter(arrayAdapter);
            }


            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            dialog.findViewById(R.id.btn_dialog_close).setOnClickListener(view -> {
                dialog.dismiss();
            });

            ((View) dialog.findViewById(R.id.btn_dialog_submit)).setOnClickListener(view -> {
                dialog.dismiss();
                try {
                    // With no adapter, getSelectedItem is null, the toString throws, and the catch
                    // stores an empty last position.
                    Timber.tag(TAG).v("*** POS %s", spinnerPosition.getSelectedItem().toString());
                    sm.saveLastPunchPosition(spinnerPosition.getSelectedItem().toString());
                    last_position = spinnerPosition.getSelectedItem().toString();

                } catch (Exception e) {
                    sm.saveLastPunchPosition("");
                }


                // The thumbnail bitmap arrives in the result's data extra; it is read again below
                // to show in the dialog.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                String encodedImage = ImageUtils.encodeImageToBase64(photo);

                if (positions == null || positions.size() == 0) {
                    submitPunch(encodedImage, "");
                } else {
                    submitPunch(encodedImage, positions.get(spinnerPosition.getSelectedItemPosition()).getId());
                }


            });
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ((ImageView) dialog.findViewById(R.id.dialog_img)).setImageBitmap(photo);


        }

    }

    /**
     * Sends a punch with an optional Base64 photo and a position id. On ResponseCode 1 it records
     * the punch time for the PIN and sets the punch status to Shift. It then either starts a menu
     * parse, or applies the same access checks and routing as navigate(). Any other code stops
     * after the message toast, and a network failure only closes the progress dialog.
     */
    private void submitPunch(final String punchImage, String positionID) {

        showProgressDialogFragment(getString(R.string.msg_submit_punch));

        // Runs before every punch, including punches without a photo.
        deleteLastFromDCIM();

        Map<String, String> punches = new HashMap<>();
        // The image key is only added for a photo, so a punch from openPunchDialog sends an empty
        // map.
        if (punchImage != null)
            punches.put("image", punchImage);
        for (Map.Entry<String, String> p : punches.entrySet()) {
            System.out.println("Punch Data " + p.getKey() + ":" + p.getValue());
        }
        Call<String> call = datapointService.insertPunch(sm.getEmployeeId(), positionID, "", punches);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                closeProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        if (response.body() == null) {
                            // An empty body returns after the progress dialog has already closed,
                            // with no message.
                            return;
                        }
                        String s = response.body();
                        JSONObject jsonObject = new JSONObject(s);
                        Toast.makeText(PinPadPageActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();

                        // Only ResponseCode 1 counts as success; the server's message has already
                        // been shown above in every case.
                        if (!jsonObject.getString("ResponseCode").equalsIgnoreCase("1"))
                            return;

                        /**
                         * Punch succeeded: record the time of this punch for the current PIN
                         */
                        try {
                            String punch = getSessionManager().getLastPunch();
                            JSONArray array = new JSONArray(punch);
                            // Updates the entry for the current PIN in place, or appends a new
                            // one. Example: a list holding PIN 1111 gains a second entry for PIN
                            // 2222, while PIN 1111 just gets a new last_punch. The time format
                            // matches the parser in showPunchDialog.
                            if (array.length() != 0) {
                                boolean flag = false;
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    if (obj.getString("pin").equals(getSessionManager().getpin())) {
                                        obj.put("last_punch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
                                        getSessionManager().saveLastPunch(array.toString());
                                        flag = true;
                                        break;
                                    }

                                }

                                if (!flag) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("pin", getSessionManager().getpin());
                                    obj.put("last_punch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));

                                    array.put(obj);
                                    getSessionManager().saveLastPunch(array.toString());
                                }
                            } else {
                                JSONObject obj = new JSONObject();
                                obj.put("pin", getSessionManager().getpin());
                                obj.put("last_punch", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));

                                array.put(obj);
                                getSessionManager().saveLastPunch(array.toString());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Shift is not In, so ParseMenuTask routes to navigate() instead of
                        // prompting for another punch.
                        sm.savePunchStatus("Shift");

                        /**
                         * Punch status values for the current employee (built but not stored)
                         */
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("punch_status", "");
                        contentValues2.put("last_position", last_position);

                        Timber.tag(TAG).v("Last Pos *** %s", last_position);


                        // When menus still need parsing, ParseMenuTask takes over and, since the
                        // status is now Shift, ends in navigate(); the routing below is then
                        // skipped.
                        if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
                            showProgressDialogFragment(getString(R.string.msg_preparing_menus));
                            new ParseMenuTask().execute();

                            return;
                        }


                        if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                            if (accessRp.equalsIgnoreCase("No")) {
                                // A toast duration of 1 equals LENGTH_LONG.
                                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_not_autorized_access_rp), 1).show();
                                return;
                            }
                        } else {
                            if (accessPos.equalsIgnoreCase("No")) {
                                Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_not_authorized_access_pos), 1).show();
                                return;
                            }
                        }
                        moveToNext = true;

                        // Same routing as navigate(): both fast-posting branches open MenuActivity
                        // with an empty ticket, and otherwise a logged-in user gets MainActivity.
                        if (sm.getRetailFastPosting().equalsIgnoreCase("Yes") && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes") && loginSuccessful) {
                            Intent intent1 = new Intent(PinPadPageActivity.this, MenuActivity.class);
                            intent1.putExtra("ticketNum", "");
                            intent1.putExtra("ticketID", "");
                            intent1.putExtra("openedAt", "");
                            intent1.putExtra("employee", sm.getLoginEmployee());
                            startActivity(intent1);
                            finish();

                        } else if (sm.getRetailFastPosting().equalsIgnoreCase("No") && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes") && loginSuccessful) {

                            Intent intent1 = new Intent(PinPadPageActivity.this, MenuActivity.class);
                            intent1.putExtra("ticketNum", "");
                            intent1.putExtra("ticketID", "");
                            intent1.putExtra("openedAt", "");
                            intent1.putExtra("employee", sm.getLoginEmployee());
                            startActivity(intent1);
                            finish();
                        } else if (loginSuccessful) {
                            Intent intent = new Intent(PinPadPageActivity.this, MainActivity.class);
                            intent.putExtra("softpointType", sm.getSoftPointType());
                            if (sm.getQuickTicket().equals("Yes"))
                                intent.putExtra("quick_ticket", "");
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_error_ocurred_login), Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
            }
        });

    }

    /**
     * Posts to the main thread, so background tasks can call it; the text passes through
     * getTranslation first.
     */
    private void showToastMessage(final String message) {
        runOnUiThread(() -> Toast.makeText(PinPadPageActivity.this, getTranslation(message), Toast.LENGTH_SHORT).show());
    }

    /**
     * Advances the counter shown in mStatusTimerB by 0.01 and reposts itself every 10 ms through
     * runnableB. At 300, that is after 30000 steps, it stops, closes the progress dialog and shows
     * a server time-out dialog whose cancel button restarts this activity.
     */
    public void afficherB() {
        if (mStatusTimerB != null)
            mStatusTimerB.setText("" + df.format(jB));
        jB += 0.01;

        // Repeated double steps of 0.01 are not exact, so the stop check uses >= rather than
        // equality.
        if (jB >= 300) {
            handlerB.removeCallbacks(runnableB);
            mShowDialogB = false;

            try {
                closeProgressDialog();
                // A failure while closing either dialog is ignored, so the time-out dialog still
                // appears.
                dialog.dismiss();
            } catch (Exception e) {
            }
            final Dialog dialog = new Dialog(PinPadPageActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_progress_dialog);
            dialog.setCancelable(false);

            TextView statustimer = (TextView) dialog.findViewById(R.id.status_text);
            statustimer.setText(getString(R.string.msg_server_time_out));

            Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        Intent intent = new Intent(PinPadPageActivity.this, PinPadPageActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                    }
                }
            });
            try {
                if (!dialog.isShowing())
                    dialog.show();
            } catch (Exception e) {
            }
        } else {
            handlerB.postDelayed(runnableB, 10);
        }

    }

    /**
     * Shows msg in the custom progress dialog as a blocking alert. Its cancel button dismisses it,
     * and then opens MainActivity and finishes this screen, unless msg contains INACTIVE or is the
     * device-authorization message.
     */
    private void showAlertMessage(final String msg) {
        final Dialog dialog = new Dialog(PinPadPageActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(false);

        TextView statustimer = (TextView) dialog.findViewById(R.id.status_text);
        statustimer.setText(msg);
        statustimer.setTextSize(18);
        // Showing a dialog on a finishing activity can throw, so it is skipped then; the button is
        // wired either way.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();

                } catch (Exception e) {

                }
                if (msg.contains("INACTIVE") || msg.equals(getString(R.string.msg_clover_can_not_authorize_ths_device))) {

                } else {
                    moveToNext = true;
                    Intent intent = new Intent(PinPadPageActivity.this, MainActivity.class);
                    intent.putExtra("softpointType", sm.getSoftPointType());
                    if (sm.getQuickTicket().equals("Yes"))
                        intent.putExtra("quick_ticket", binding.quickTicket.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    /**
     * Reposts itself every 15 seconds on handlerB until the activity is destroyed or finishing;
     * the locale chosen from currentLang is local to each run.
     */
    private void setLocationDateTime() {
        Locale loc;
        switch (currentLang) {
            case "fr":
                loc = new Locale("fr", "FR");

                break;
            case "es":
                loc = new Locale("es", "ES");


                break;
            default:
                loc = new Locale("en", "US");


                break;
        }


        if (isDestroyed() || isFinishing())
            return;
        handlerB.postDelayed((PinPadPageActivity.this::setLocationDateTime), 15 * 1000);   //15s
    }

    /**
     * Downloads location and terminal settings and writes them to the session. It brackets the
     * call with Start and End time markers in slot 1, shows progress unless isSilent, and clears
     * the cached PIN list and modifiers. It then parses location_details, payments, floor plans
     * and the terminal row whose id matches this terminal, which may trigger syncMenus. Parse
     * errors are caught and logged, and the End marker is sent on both response and failure.
     */
    @Override
    protected void connectTest(Handler callBack) {
        timeMarker("Start", "Connect_Test", "1");
        if (!isSilent) {
            showProgressDialogFragment(getString(R.string.label_sync_info));
        }

        // Reset at the start so that a later manager tap can start another sync; QuickPinCheck
        // sets it just before calling here.
        isSyncing = false;

        // Resets the cached PIN list to empty parallel arrays, so QuickPinCheck finds no local
        // match afterwards and asks the server.
        sm.saveJsonPins("{\"names\":[],\"pins\":[],\"can_order\":[],\"manager\":[],\"can_adjust\":[],\"can_cancel\":[]}");

        sm.saveMods("");

        // Retail is sent as rp and every other type as pos.
        final String type = (sm.getSoftPointType().equalsIgnoreCase("Retail")) ? "RP" : "POS";

        datapointService.updateLocationDetail(sm.getLocationId(), sm.getAPIToken(), sm.getTermialID(), type.toLowerCase())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());

                        // The PIN field and the keypad buffer are cleared whatever the response.
                        binding.editPin.setText("");
                        numPadListener.clearBuilder();

                        if (response.isSuccessful()) {
                            try {
                                JSONObject jObject = new JSONObject(response.body());

                                JSONObject location_details = jObject.getJSONObject("location_details ");

                                Timber.d("SHOULD INCLUDE PRIMARY SERVER...." + location_details);

                                JSONArray location_terminals_response = jObject.getJSONArray("location_terminals_response");

                                // The prep time is saved only when present, non-empty and not the
                                // text null. getInt then throws for a non-numeric value, which the
                                // outer catch logs, and every save after it is skipped.
                                if (location_details.has("scheduled_minimun_prep_time_min")
                                        && !TextUtils.isEmpty(location_details.getString("scheduled_minimun_prep_time_min"))
                                        && !location_details.getString("scheduled_minimun_prep_time_min").equalsIgnoreCase("null")) {
                                    sm.saveScheduledMinimunPrepTimeMin(location_details.getInt("scheduled_minimun_prep_time_min"));
                                }

                                // optString returns an empty string for a missing key, so most
                                // settings below are overwritten with empty values when the server
                                // omits them; only those with explicit defaults fall back to the
                                // default.
                                sm.saveSurchargeRefund(location_details.optString("surcharge_refund"));
                                Timber.tag("FULLREFUND").v("surcharge refund is " + location_details.optString("surcharge_refund"));

                                sm.saveLocationResponse(location_details.optString("ordering"));

                                sm.saveAccessManualPayments(location_details.optString("manual_card_entry"));
                                sm.saveTimeOut(location_details.optString("time_out"));
                                sm.saveRefresh(location_details.optString("refresh"));

                                sm.saveSubTip(location_details.optString("sub_tip"));

                                sm.savePrinting(location_details.optString("printing"));
                                sm.saveSelection(location_details.optString("tip_sel"));
                                sm.saveShowTipSuggestion(location_details.optString("show_tip_suggestions"));
                                sm.saveTips(location_details.optString("tips"));
                                sm.saveAutoPrint(location_details.optString("auto_print"));
                                sm.saveCash(location_details.optString("cash"));
                                sm.saveSplit(location_details.optString("split"));
                                sm.saveCashPrint(location_details.optString("cash_print"));
                                sm.saveLocationName(location_details.optString("name"));
                                sm.saveSplitSelection(location_details.optString("split_sel"));
                                sm.saveTipAdd(location_details.optString("tip_add"));

                                System.out.println("****************default printer being sent as "+ location_details.optString("default_printer_id"));
                                sm.saveDefaultTerminalPrinter(location_details.optString("default_printer_id"));

                                // Logo: No Image is stored as it is. Otherwise a new image goes
                                // through saveImage only when update_logo is Yes, and the stored
                                // logo is left unchanged when it is not.
                                if (location_details.getString("logo").equals("No Image")) {
                                    sm.saveLogo(location_details.optString("logo"));
                                } else if (location_details.getString("update_logo").equals("Yes")) {
                                    sm.saveLogo(saveImage(location_details.getString("logo")));
                                }

                                sm.saveFooter(location_details.optString("footer"));
                                sm.saveThirdParty(location_details.optString("party"));
                                sm.saveDisconnectTimer(location_details.optString("disconnect"));
                                sm.savePartial(location_details.optString("partial"));

                                sm.saveQuickTicket(location_details.optString("quick_ticket"));
                                sm.saveAutoPrintTipAdjust(location_details.optString("print_tipadjust_receipt"));
                                sm.saveOptionPrint(location_details.optString("option_print"));
                                sm.saveOptionEmail(location_details.optString("option_email"));
                                sm.saveOptionText(location_details.optString("option_text"));
                                sm.saveLocationId(location_details.optString("location"));
                                sm.saveQSRLoc(location_details.optString("qsr_loc"));
                                // Location-level fast posting values; a matching terminal row
                                // below overwrites them.
                                sm.saveRetailFastPosting(location_details.optString("fast_post"));
                                sm.saveRetailFastPostingNewCheck(location_details.optString("fast_posting_new_check"));
                                sm.saveRequireCover(location_details.optString("require_cover"));

                                sm.saveManufacturer(location_details.optString("manufacturer"));
                                sm.saveGrandTip(location_details.optString("tip_on_grand"));

                                sm.saveShowAdjSur(location_details.optString("show_adj_sur"));
                                sm.saveDefaultOrderType(location_details.optString("orderType_name"));

                                sm.saveDefaultRevenueCenter(location_details.optString("revenueCenter_name"));

                                sm.saveDefaultTable(location_details.optString("table_name"));

                                sm.saveQuanPop(location_details.optString("quantity_show"));

                                sm.saveUseChecks(location_details.optString("use_checks"));

                                // payments is required: getJSONObject throws when it is missing,
                                // and the remaining saves are skipped.
                                sm.savePaymentResponse(jObject.getJSONObject("payments").toString());

                                sm.saveFireOrder(location_details.optString("pos_fire_order"));
                                sm.saveSeatRequired(location_details.optString("pos_require_seat"));

                                sm.saveStateID(location_details.optString("state_id"));
                                sm.saveSymbol(location_details.optString("symbol"));
                                sm.saveState(location_details.optString("state"));
                                sm.saveAddress(location_details.optString("address"));
                                sm.saveCity(location_details.optString("city"));
                                sm.saveZip(location_details.optString("zip"));

                                sm.saveReceiptLogo(location_details.optString("receipt_logo"));
                                sm.savePhoneNumber(location_details.optString("phone_number"));

                                Timber.d("DISCOUNTDEBUG: adjustments are " + location_details.optString("adjustments"));

                                sm.saveManagerReqAdjustment(location_details.optString("Manager_req_adjustment"));
                                sm.saveManagerReqDiscount(location_details.optString("Manager_req_discount"));

                                sm.saveMenuView(location_details.optString("menu_view"));

                                sm.saveClaimTips(location_details.optString("pos_claim_tips"));

                                sm.saveAppPrinting(location_details.optString("app_printing"));

                                // Stored as a boolean: yes in any letter case gives true, and a
                                // missing key defaults to No, so false.
                                sm.saveLANPrintChits(location_details.optString("lan_printing", "No").equalsIgnoreCase("yes"));

                                sm.saveLoginImage(location_details.optString("image_login", ""));

                                sm.saveOpenMon(location_details.optString("open_mon"));
                                sm.saveOpenMonStartTime(location_details.optString("open_mon_starttime"));
                                sm.saveOpenMonEndTime(location_details.optString("open_mon_endtime"));

                                Timber.tag(TAG).d("onResponse: PinPadPageActivity - saveOpenMon");
                                sm.saveOpenTue(location_details.optString("open_tue"));
                                sm.saveOpenTueStartTime(location_details.optString("open_tue_starttime"));
                                sm.saveOpenTueEndTime(location_details.optString("open_tue_endtime"));

                                sm.saveOpenWed(location_details.optString("open_wed"));
                                sm.saveOpenWedStartTime(location_details.optString("open_wed_starttime"));
                                sm.saveOpenWedEndTime(location_details.optString("open_wed_endtime"));

                                sm.saveOpenThu(location_details.optString("open_thu"));
                                sm.saveOpenThuStartTime(location_details.optString("open_thu_starttime"));
                                sm.saveOpenThuEndTime(location_details.optString("open_thu_endtime"));

                                sm.saveOpenFri(location_details.optString("open_fri"));
                                sm.saveOpenFriStartTime(location_details.optString("open_fri_starttime"));
                                sm.saveOpenFriEndTime(location_details.optString("open_fri_endtime"));

                                sm.saveOpenSat(location_details.optString("open_sat"));
                                sm.saveOpenSatStartTime(location_details.optString("open_sat_starttime"));
                                sm.saveOpenSatEndTime(location_details.optString("open_sat_endtime"));

                                sm.saveOpenSun(location_details.optString("open_sun"));
                                sm.saveOpenSunStartTime(location_details.optString("open_sun_starttime"));
                                sm.saveOpenSunEndTime(location_details.optString("open_sun_endtime"));

                                sm.saveLastLiveMenuUpdate(location_details.optString("last_livemenu_upd"));

                                sm.saveMaximumSplit(location_details.optString("split_number"));

                                sm.savePOSMenuItemCountdown(location_details.optString("POS_menu_item_countdown"));

                                sm.savePrimaryServer(location_details.optString("primaryServer"));



                                if (location_details.optString("primaryServer") != null) {
                                    Timber.d("PRIMARY SERVER FROM SERVER IS " + location_details.optString("primaryServer"));
                                }
                                sm.saveCashManagement(location_details.optString("cash_management"));
                                Timber.d("CASHMANAGEMENT: getting is it ---> " + location_details.optString("cash_management"));

                                sm.saveBackgroundColor(location_details.optString("bg_color", ""));

                                sm.saveLogLevel(location_details.optString("log_level", "1"));
                                sm.saveFailoverWait(location_details.optString("failover_wait_between_calls", "500"));

                                sm.saveOloKitchenPrinting(location_details.optString("olo_kitchen_printing"));

                                sm.saveTapPoint(location_details.optString("tappoint", "No"));
                                sm.saveTapPointReceipt(location_details.optString("tappoint_receipt", "No"));

                                sm.saveCashPoint(location_details.optString("cashpoint", "No"));

                                sm.saveSurcharge(location_details.optString("surcharge", "No"));
                                sm.saveSurchargeCcPct(location_details.optString("surcharge_cc_pct", "0"));
                                sm.saveSurchargeDebitPct(location_details.optString("surcharge_debit_pct", "0"));
                                sm.saveSurchargeName(location_details.optString("surcharge_name", ""));

                                sm.saveProcessor(location_details.optString("processor"));

                                sm.saveSaleRequestToken(location_details.optString("sale_request_token"));
                                sm.saveText2payOption(location_details.optString("text2pay_option", "Both"));

                                // These keys are only saved when present, so an older value
                                // survives a response that omits them.
                                if (location_details.has("olo_printing_time"))
                                    sm.saveOLOPrintingTime(location_details.getString("olo_printing_time"));

                                if (location_details.has("olo_close_out_receipt"))
                                    sm.saveCloseOutReceipt(location_details.getString("olo_close_out_receipt"));

                                if (location_details.has("upselling")) {
                                    sm.saveUpselling(location_details.getString("upselling"));
                                }

                                if (location_details.has("watch_point_available")) {
                                    sm.saveWatchPointAvailable(location_details.getString("watch_point_available"));
                                }

                                if (location_details.has("loyalty_tabpoint")) {
                                    sm.saveLoyalty(location_details.getString("loyalty_tabpoint"));
                                }

                                if (location_details.has("loyalty_visit_redeem_quantity")) {
                                    sm.saveLoyaltyRedeemQty(location_details.getString("loyalty_visit_redeem_quantity"));
                                }

                                if (location_details.has("loyalty_visit_redeem_amount")) {
                                    sm.saveLoyaltyRedeemAmount(location_details.getString("loyalty_visit_redeem_amount"));
                                }

                                if (location_details.has("loyalty_visit_redeem_code")) {
                                    sm.saveLoyaltyRedeemCode(location_details.getString("loyalty_visit_redeem_code"));
                                }

                                sm.savePunchRequirePicture(location_details.optString("punch_in_out_require_picture", "No"));

                                sm.saveRequireFood(location_details.optString("require_food", "No"));

                                JSONArray floorPlans = jObject.optJSONArray("floor_plans");
                                // Missing floor plans are stored as an empty array, so readers
                                // always get valid JSON.
                                sm.saveFloorPlans(floorPlans != null ? jObject.getJSONArray("floor_plans").toString() : "[]");

                                // Also copied into Server's static field so the failover wait
                                // applies at once; safeLong receives 500 when the key is absent.
                                Server.failoverWaitBetweenCalls = safeLong(location_details.optString("failover_wait_between_calls", "500"));

                                Calendar now = Calendar.getInstance();
                                // Falls back to the device's current time, in the same yyyy-MM-dd
                                // HH:mm:ss pattern, when the server sends none.
                                sm.saveLocationDateTime(location_details.optString("location_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime())));

                                // An empty array prints as [] (length 2), so the loop is skipped
                                // when no terminals were returned.
                                if (location_terminals_response.toString().length() > 2) {

                                    String termialID = sm.getTermialID();

                                    for (int i = 0; i < location_terminals_response.length(); i++) {
                                        JSONObject object = location_terminals_response.getJSONObject(i);
                                        // Only the row whose id equals this terminal's id,
                                        // ignoring case, is applied.
                                        if (termialID.equalsIgnoreCase(object.getString("id"))) {
                                            sm.saveTerminal(object.getString("terminal_name"));
                                            sm.saveTerminalID(object.getString("id"));
                                            // isRetail follows the terminal's softpoint_type,
                                            // while the type itself is always saved as Restaurant.
                                            sm.saveIsRetail(object.getString("softpoint_type").equalsIgnoreCase("Retail"));
                                            sm.saveSoftPointType("Restaurant");
                                            sm.saveSendToQuickPoint(object.getString("quickpoint"));
                                            String quickpoint = object.getString("quickpoint_term_1");
                                            // The server sends the text null for an unset id; it
                                            // is stored as an empty string.
                                            if (!object.getString("quickpoint_term_1").equalsIgnoreCase("null")) {
                                                sm.saveQuickPointId1(object.getString("quickpoint_term_1"));
                                            } else {
                                                sm.saveQuickPointId1("");
                                            }

                                            quickpoint = object.getString("quickpoint_term_2");
                                            if (!object.getString("quickpoint_term_2").equalsIgnoreCase("null")) {
                                                sm.saveQuickPointId2(object.getString("quickpoint_term_2"));
                                            } else {
                                                sm.saveQuickPointId2("");
                                            }

                                            quickpoint = object.getString("table_section_default");
                                            if (!object.getString("table_section_default").equalsIgnoreCase("null")) {
                                                sm.saveTableSectionDefault(object.getString("table_section_default"));
                                            } else {
                                                sm.saveTableSectionDefault("");
                                            }

                                            // Terminal-level fast posting values replace the
                                            // location-level ones saved above, so this order must
                                            // be kept.
                                            sm.saveRetailFastPosting(object.optString("pos_fast_posting"));
                                            sm.saveRetailFastPostingNewCheck(object.optString("pos_fast_posting_new_check"));

                                            sm.saveDefaultMenu(object.isNull("menu_default") ? "" : object.optString("menu_default"));

                                            //Sync Menu as well

                                            if (isSilent && !TextUtils.isEmpty(sm.getLastSyncTime())) {
                                                // Silent syncs with a recorded last sync resync
                                                // menus only if last_livemenu_upd is later. Example:
                                                // a last sync at 10:00:00 and a menu update at
                                                // 10:05:00 the same day trigger syncMenus, while an
                                                // update at 09:55:00 does not. Manual syncs, or a
                                                // missing last sync time, always resync. A time that
                                                // will not parse is logged and skips the resync.
                                                try {
                                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                                                    Date lastSyncDate = sdf.parse(sm.getLastSyncTime());
                                                    Date lastLiveMenuUpdateDate = sdf.parse(location_details.optString("last_livemenu_upd"));

                                                    if (lastLiveMenuUpdateDate != null &&
                                                            lastLiveMenuUpdateDate.getTime() > lastSyncDate.getTime()) {
                                                        Timber.tag("Menu Changes Found").v("New menu changes: re-syncing menu in background");
                                                        syncMenus(null);
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                syncMenus(null);
                                            }
                                        }
                                    }
                                }

                                // Reapplies the login image, which may have changed above, and
                                // recolours the screen through the same Glide and ColorUtils path
                                // as onCreate.
                                if (!TextUtils.isEmpty(sm.getLoginImage())) {
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.mipmap.soft_point_logo_new);
                                    options.error(R.mipmap.soft_point_logo_new);
                                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                                    options.priority(Priority.HIGH);

                                    Glide.with(PinPadPageActivity.this).asBitmap()
                                            .load(getSessionManager().getLoginImage())
                                            .apply(options)
                                            .listener(new RequestListener<Bitmap>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e,
                                                                            Object model,
                                                                            Target<Bitmap> target,
                                                                            boolean isFirstResource) {
                                                    runOnUiThread(() ->
                                                            ColorUtils.getDisplayColor(null,
                                                                    (backgroundColor, foreGroundcolor) ->
                                                                            getDominantColor(backgroundColor, foreGroundcolor)));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource,
                                                                               Object model,
                                                                               Target<Bitmap> target,
                                                                               DataSource dataSource,
                                                                               boolean isFirstResource) {
                                                    runOnUiThread(() ->
                                                            ColorUtils.getDisplayColor(resource,
                                                                    (backgroundColor, foreGroundcolor) ->
                                                                            getDominantColor(backgroundColor, foreGroundcolor)));
                                                    return false;
                                                }
                                            }).into(binding.imgSoftpoint);
                                }

                            } catch (Exception e) {
                                Timber.d(">>>>>>exception parsing update call...." + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                        // The End marker carries log1: the body of the latest Start response for
                        // slot 1, or an empty string if none has arrived yet.
                        timeMarker("End", "Connect_Test", log1);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        timeMarker("End", "Connect_Test", log1);
                    }
                });
    }

    /**
     * Requests the menu for the current type, passing the stored merchant id on Clover devices and
     * an empty one otherwise; Retail uses the RP menu endpoint and Restaurant the POS one. An
     * unknown type leaves call null, the exception from enqueue is caught, and no request is sent.
     * PinPadMenuCallback handles the response.
     */
    @Override
    protected void syncMenus(Handler callback) {
        Timber.d(">>>>>>>>>>syncmenus called");
        try {
            Call<String> call;
            if (sm.getIsClover().equals("Yes")) {
                switch (sm.getSoftPointType()) {
                    case "Retail":
                        call = datapointService.getRPMenuItems(sm.getMerchantId(),
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    case "Restaurant":
                        call = datapointService.getPOSMenuItems(sm.getMerchantId(),
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    default:
                        call = null;
                        break;
                }
            } else {
                switch (sm.getSoftPointType()) {
                    case "Retail":
                        call = datapointService.getRPMenuItems("",
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    case "Restaurant":
                        call = datapointService.getPOSMenuItems("",
                                sm.getAPIToken(),
                                sm.getLocationId()
                                , sm.getTermialID(), "");
                        break;
                    default:
                        call = null;
                        break;
                }
            }
            // The menu is stored, then the groups are synced and the menu parsed.
            call.enqueue(new PinPadMenuCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts and parses menu items on a new thread. Then, on the main thread, it stops and resets
     * the afficherB counter, clears the stored merchant id, warns when offline during a non-silent
     * sync, and closes the progress dialog.
     */
    @Override
    protected void parseMenuItems() {
        new Thread(() -> {
            // shouldParse is set true before the check, so a parse runs whenever none is already
            // running.
            Utils.shouldParse = true;
            if (!Utils.isParseRunning) {
                if (Utils.mMenuList.size() == 0 || Utils.shouldParse) {
                    Utils.insertMenuItems(this);
                    Utils.parseMenus(this);
                }
            }
            runOnUiThread(() -> {
                // Clearing the merchant id makes the next Clover login, or the next options menu,
                // look it up again through the verify call.
                sm.saveMerchantId("");
                mShowDialogB = false;
                handlerB.removeCallbacks(runnableB);
                if (haveNetworkConnection()) {
                    double dAmount = 0.0 + jB;
                    df.format(dAmount);
                } else {
                    if (!isSilent)
                        Toast.makeText(this, getString(R.string.msg_unable_conect_network), Toast.LENGTH_LONG).show();
                }
                jB = 0.0;
                // Parsing completes, let's close warmup dialog
                try {
                    Timber.d(">>>>>>>>>>closing progress from sync of menus");
                    closeProgressDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }).start();
    }

    /**
     * Reports a timing marker to the server. A Start marker records which slot (1, 2 or 3) its
     * response should fill; an End marker sends its which value as exact. Nothing is sent when
     * shouldCallTimeMarker refuses, and every error is swallowed, so markers never interrupt the
     * caller.
     */
    @Override
    protected void timeMarker(final String whenAmI, String where, final String which) {
        if (!shouldCallTimeMarker(whenAmI, where, which)) return;
        // exact and logCatch are shared fields reset on every call. The response handler reads
        // logCatch when the response arrives, so an End call made in between leaves it empty and
        // no slot is filled.
        exact = "";
        logCatch = "";
        if (whenAmI.equals("End")) {
            exact = which;
        } else if (whenAmI.equals("Start")) {
            logCatch = which;
        }
        try {
            String timerUrl;
            // Start sends the device id and End sends exact; both send location, position, where,
            // token and terminal id. The values passed to URLEncoder are escaped, while the device
            // and terminal ids are appended as they are.
            if (whenAmI.equals("Start")) {
                timerUrl = "https://lb.cloud-pos.example:2351/APIAPPS/PosApp/v061/update_time_marker.php?location_id="
                        + URLEncoder.encode(sm.getLocationId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(where)
                        + "&token=" + URLEncoder.encode(sm.getAPIToken()) + "&device=" + sm.getDeviceId() + "&terminal_id=" + sm.getTermialID();
            } else {
                timerUrl = "https://lb.cloud-pos.example:2351/APIAPPS/PosApp/v061/update_time_marker.php?location_id="
                        + URLEncoder.encode(sm.getLocationId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(where)
                        + "&token=" + URLEncoder.encode(sm.getAPIToken()) + "&exact=" + URLEncoder.encode(exact) + "&terminal_id=" + sm.getTermialID();
            }
            Timber.tag("LoginDebug").v("timerUrl>> %s", timerUrl);
            getDatapointService().callDPAPI(timerUrl).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    // Only Start responses are stored. Example: Start for Login with which 3
                    // stores the body in log3, and PinAsyncTask.onPostExecute sends it back with
                    // the End marker.
                    if (!whenAmI.equals("End")) {
                        switch (logCatch) {
                            case "1":
                                log1 = response.body();
                                break;
                            case "2":
                                log2 = response.body();
                                break;
                            case "3":
                                log3 = response.body();
                                break;
                        }
                    }
                    Timber.tag("LoginDebug").v("responce>> %s", response.body());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Hides the given button unconditionally; onCreate passes the 00 key.
     */
    private void hideShowPunchButton(final ImageView btnPunch) {
        btnPunch.setVisibility(View.GONE);
    }

    /**
     * Fetches the location's online tickets and, when kitchen chits are enabled, queues chits and
     * close-out receipts for orders not seen before. The onResume timer calls it on its own
     * thread; printing then continues on an executor and on a new thread. Without a network it
     * does nothing.
     */
    public void getOnlineTickets() {
        Timber.e("CHITTYPRINTY getOnlineTickets called from the pin pad page activity");
        if (datapointService == null)
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        if (haveNetworkConnection()) {
            ArrayList<OrderPojo> mainOrderInfoList = new ArrayList<>();
            datapointService.getPosTickets("", sm.getAPIToken(), sm.getLocationId(), sm.getpin(), "","", "","","", sm.getTermialID(),"Online").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Utils.getResponseTime(response, getApplicationContext());
                    Timber.tag("TicketDebug").v(response.body());
                    if (response.isSuccessful()) {
                        try {
                            String htmlResponse = response.body();
                            // Drops everything up to and including the first >, keeping the JSON
                            // that follows. Example: <x>{"elements":[]} becomes {"elements":[]}.
                            // With no >, indexOf returns -1 and substring(0) keeps the whole body.
                            int lastIndex = htmlResponse.indexOf(">");
                            String jsonString = htmlResponse.substring(lastIndex + 1);

                            // Convert JSON string to JSON object
                            JSONObject jsonObject = new JSONObject(jsonString);

                            // Extract "elements" array
                            JSONArray elementsArray = jsonObject.getJSONArray("elements");

                            // Convert JSON array to ArrayList<NewEmployeePojo>
                            Gson gson = new Gson();
                            // A TypeToken keeps the generic list type, so Gson builds
                            // NewEmployeePojo items.
                            ArrayList<NewEmployeePojo> itemList = gson.fromJson(elementsArray.toString(), new TypeToken<List<NewEmployeePojo>>() {
                            }.getType());

                            for (int i = 0; i < itemList.size(); i++) {
                                OrderPojo order_info = new OrderPojo();

                                order_info.setOrderState(itemList.get(i).getStatus());
                                order_info.setOrderUniqueId(itemList.get(i).getOmnivore_tickets_id());
                                order_info.setOrderAmount(itemList.get(i).getDue());
                                order_info.setOpened_at(itemList.get(i).getOpened_at());
                                order_info.setOrderTable(itemList.get(i).getEmbedded_table_name());
                                order_info.setOrderTax(itemList.get(i).getTax());
                                order_info.setOrderSubtotal(itemList.get(i).getSub_total());
                                order_info.setGrandTotal(itemList.get(i).getGrand_total());
                                order_info.setPrint_status(itemList.get(i).getPrint_status());
                                order_info.setOrderTime(itemList.get(i).getOpened_at());
                                order_info.setOrderTicket(itemList.get(i).getTicket_id());
                                order_info.setOrderEmployee(itemList.get(i).getEnbedded_employee_first_name());
                                order_info.setOrderTicketNumber(itemList.get(i).getTicket_number());
                                order_info.setOrder_display_type(itemList.get(i).getOrder_display_type());
                                order_info.setPercentage_covers(itemList.get(i).getPercentage_covers());
                                order_info.setEmployee_id(itemList.get(i).getEmployee_id());
                                order_info.setAssigned_server(itemList.get(i).getAssigned_server());
                                order_info.setOnline(itemList.get(i).getOnline());
                                order_info.setClient_name(itemList.get(i).getClient_name());
                                order_info.setClient_phone(itemList.get(i).getClient_phone());
                                order_info.setPickup_info(itemList.get(i).getPickup_info());
                                order_info.setPickup_time(itemList.get(i).getPickup_time());
                                order_info.setRfid(itemList.get(i).getRfid());
                                order_info.setTransactionNos(itemList.get(i).getTransactionNos());
                                mainOrderInfoList.add(order_info);
                            }
                            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                            if(sm.getOloKitchenPrinting().equalsIgnoreCase("kitchen chits")) {
                                for (int i = 0; i < itemList.size(); i++) {
                                    NewEmployeePojo item = itemList.get(i);

                                    Timber.e("CHITTYPRINTY: is this thing printed" + item.getPrint_status());
                                    // An order is queued only once: only online orders whose id is
                                    // not yet in MainActivity.onlineOrderIds are taken, and each
                                    // taken id is added there. A null onlineOrderIds queues
                                    // nothing.
                                    if (MainActivity.onlineOrderIds != null && !MainActivity.onlineOrderIds.contains(item.getOrderUniqueId()) && item.getOnline().equalsIgnoreCase("yes")) {
                                        // A receipt is also queued unless close-out receipts are
                                        // set to No, and only while the order's print flag is
                                        // true; the flag is then cleared on the local copy.
                                        if(!sm.getCloseOutReceipt().equalsIgnoreCase("No")) {
                                            if (item.getPrint_status()) {
                                                MainActivity.toPrintReceipt.put(i, item.getOrderUniqueId());
                                                item.setPrint_status(false);
                                            }
                                        }
                                        // Keys are positions in this response's list, so a key
                                        // both orders the prints and sets each one's delay.
                                        MainActivity.toPrintChit.put(i, item.getOrderUniqueId());
                                        MainActivity.onlineOrderIds.add(item.getOrderUniqueId());
                                    }

                                }

                                Timber.e("CHITTYPRINTY getOnlineTickets called from the pin pad page activity chits | receipts size " + MainActivity.toPrintChit.size() + " | " + MainActivity.toPrintReceipt.size());

                                if (!MainActivity.toPrintChit.isEmpty()) {
                                    // Each chit is scheduled index × 100 ms later on the single
                                    // executor thread. Example: keys 0 and 3 print at 0 ms and 300
                                    // ms, in that order.
                                    for (Integer index : MainActivity.toPrintChit.keySet()) {
                                        String ticketId = MainActivity.toPrintChit.get(index);

                                        // Delay each print job
                                        executor.schedule(() -> {
                                            ChitFormat.printChits(ticketId, false, "");
                                        }, index * 100, TimeUnit.MILLISECONDS); // Use milliseconds for delay
                                    }
                                }

                                ArrayList<String> allTicketIds = new ArrayList<>();
                                for (Integer index : MainActivity.toPrintReceipt.keySet()) {
                                    allTicketIds.add(MainActivity.toPrintReceipt.get(index));
                                }

                                MultiPrintListener listener = new MultiPrintListener() {
                                    @Override
                                    public void showSpinner() {

                                    }

                                    @Override
                                    public void onAllComplete() {

                                    }
                                };

                                // All queued receipts print as one group on a new thread; the
                                // listener's callbacks do nothing.
                                if (!allTicketIds.isEmpty()) {
                                    Timber.e("OFFLINEPRINTING getOnlineTickets called from the pin pad page going to print receipts sized  " + allTicketIds.size());

                                    new Thread(() -> {
                                        ReceiptFormat.printReceiptsAsGroup(allTicketIds, binding.WebViewPrint, listener);
                                    }).start();

                                }
                            }
                            // Both shared maps are emptied after scheduling so the next run starts
                            // fresh; the scheduled chit jobs have already captured their ticket
                            // ids.
                            MainActivity.toPrintChit.clear();
                            MainActivity.toPrintReceipt.clear();


                            Timber.e("CHITTYPRINTY getOnlineTickets called from the pin pad page made it past printing execution ");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.tag(TAG).v("onFailure LoadLastOrder\n " +
                                    "---------------- t.getMessage() can be null and crash app ----------------------------------\n" +
                                    "--------------------------------------------------------------"
                    );

                }
            });

        }
    }

    /**
     * Punch without a photo: shows the position dialog built by createPunchDialog and submits from
     * its button. A valid spinner position sends that position's id. With no positions the spinner
     * reports -1 (INVALID_POSITION), and the punch goes out with a null id.
     */
    private void openPunchDialog() {
        final Dialog dialog = createPunchDialog(positions);
        final Spinner spinner = dialog.findViewById(R.id.spinnerPosition);

        dialog.findViewById(R.id.btn_dialog_submit).setOnClickListener(v -> {
            dialog.dismiss();
            try {
                Timber.tag(TAG).v("*** POS %s", spinner.getSelectedItem().toString());
                sm.saveLastPunchPosition(spinner.getSelectedItem().toString());
                last_position = spinner.getSelectedItem().toString();
            } catch (Exception e) {
                sm.saveLastPunchPosition("");
            }
            if (spinner.getSelectedItemPosition() >= 0) {
                submitPunch(null, positions.get(spinner.getSelectedItemPosition()).getId());
            } else {
                submitPunch(null, null);
            }
        });
        dialog.show();
    }

    /**
     * Applies a location-details response to the session, in the same order as connectTest's
     * handler, reading the location_details object. JSONException propagates to the caller when
     * required keys such as logo, payments or location_terminals_response are missing. The
     * matching terminal row overrides fast posting and may trigger a menu resync by the same rule
     * as checkForMenuSync.
     */
    private void updateSessionManagerFromLocationDetails(JSONObject object) throws JSONException {
        JSONObject location_details = object.getJSONObject("location_details");
        JSONArray location_terminals_response = object.getJSONArray("location_terminals_response");
        if (location_details.has("scheduled_minimun_prep_time_min")) {
            if (!TextUtils.isEmpty(location_details.getString("scheduled_minimun_prep_time_min")) && !location_details.getString("scheduled_minimun_prep_time_min").equalsIgnoreCase("null")) {
                sm.saveScheduledMinimunPrepTimeMin(location_details.getInt("scheduled_minimun_prep_time_min"));
            }
        }
        sm.saveSurchargeRefund(location_details.optString("surcharge_refund"));
        Timber.tag("FULLREFUND").v("surcharge refund is " + location_details.optString("surcharge_refund"));
        sm.saveLocationResponse(location_details.optString("ordering"));
        sm.saveAccessManualPayments(location_details.optString("manual_card_entry"));
        sm.saveTimeOut(location_details.optString("time_out"));
        sm.saveRefresh(location_details.optString("refresh"));
        sm.saveSubTip(location_details.optString("sub_tip"));
        sm.savePrinting(location_details.optString("printing"));
        sm.saveSelection(location_details.optString("tip_sel"));
        sm.saveShowTipSuggestion(location_details.optString("show_tip_suggestions"));
        sm.saveTips(location_details.optString("tips"));
        sm.saveAutoPrint(location_details.optString("auto_print"));
        sm.saveCash(location_details.optString("cash"));
        sm.saveSplit(location_details.optString("split"));
        sm.saveCashPrint(location_details.optString("cash_print"));
        sm.saveLocationName(location_details.optString("name"));
        sm.saveSplitSelection(location_details.optString("split_sel"));
        sm.saveTipAdd(location_details.optString("tip_add"));

        System.out.println("****************default printer being sent as " + location_details.optString("default_printer_id"));
        sm.saveDefaultTerminalPrinter(location_details.optString("default_printer_id"));

        // update_logo is read only when the logo is not No Image.
        if (location_details.getString("logo").equals("No Image")) {
            sm.saveLogo(location_details.optString("logo"));
        } else if (location_details.getString("update_logo").equals("Yes")) {
            sm.saveLogo(saveImage(location_details.getString("logo")));
        }

        sm.saveFooter(location_details.optString("footer"));
        sm.saveThirdParty(location_details.optString("party"));
        sm.saveDisconnectTimer(location_details.optString("disconnect"));
        sm.savePartial(location_details.optString("partial"));
        sm.saveQuickTicket(location_details.optString("quick_ticket"));
        sm.saveAutoPrintTipAdjust(location_details.optString("print_tipadjust_receipt"));
        sm.saveOptionPrint(location_details.optString("option_print"));
        sm.saveOptionEmail(location_details.optString("option_email"));
        sm.saveOptionText(location_details.optString("option_text"));
        sm.saveLocationId(location_details.optString("location"));
        sm.saveQSRLoc(location_details.optString("qsr_loc"));
        sm.saveRetailFastPosting(location_details.optString("fast_post"));
        sm.saveRetailFastPostingNewCheck(location_details.optString("fast_posting_new_check"));
        sm.saveRequireCover(location_details.optString("require_cover"));
        sm.saveManufacturer(location_details.optString("manufacturer"));
        sm.saveGrandTip(location_details.optString("tip_on_grand"));
        sm.saveShowAdjSur(location_details.optString("show_adj_sur"));
        sm.saveDefaultOrderType(location_details.optString("orderType_name"));
        sm.saveDefaultRevenueCenter(location_details.optString("revenueCenter_name"));
        sm.saveDefaultTable(location_details.optString("table_name"));
        sm.saveQuanPop(location_details.optString("quantity_show"));

        sm.saveUseChecks(location_details.optString("use_checks"));
        sm.savePaymentResponse(object.getJSONObject("payments").toString());


        sm.saveFireOrder(location_details.optString("pos_fire_order"));
        sm.saveSeatRequired(location_details.optString("pos_require_seat"));
        sm.saveStateID(location_details.optString("state_id"));
        sm.saveSymbol(location_details.optString("symbol"));
        sm.saveState(location_details.optString("state"));
        sm.saveAddress(location_details.optString("address"));
        sm.saveCity(location_details.optString("city"));
        sm.saveZip(location_details.optString("zip"));
        sm.saveReceiptLogo(location_details.optString("receipt_logo"));
        sm.savePhoneNumber(location_details.optString("phone_number"));
        sm.saveManagerReqAdjustment(location_details.optString("Manager_req_adjustment"));
        sm.saveManagerReqDiscount(location_details.optString("Manager_req_discount"));
        sm.saveMenuView(location_details.optString("menu_view"));
        sm.saveClaimTips(location_details.optString("pos_claim_tips"));
        sm.saveAppPrinting(location_details.optString("app_printing"));
        sm.saveLANPrintChits(location_details.optString("lan_printing", "No").equalsIgnoreCase("yes"));
        sm.saveLoginImage(location_details.optString("image_login", ""));

        sm.saveOpenMon(location_details.optString("open_mon"));
        sm.saveOpenMonStartTime(location_details.optString("open_mon_starttime"));
        sm.saveOpenMonEndTime(location_details.optString("open_mon_endtime"));
        Timber.tag(TAG).d("onResponse: PinPadPageActivity - saveOpenMon");
        sm.saveOpenTue(location_details.optString("open_tue"));
        sm.saveOpenTueStartTime(location_details.optString("open_tue_starttime"));
        sm.saveOpenTueEndTime(location_details.optString("open_tue_endtime"));
        sm.saveOpenWed(location_details.optString("open_wed"));
        sm.saveOpenWedStartTime(location_details.optString("open_wed_starttime"));
        sm.saveOpenWedEndTime(location_details.optString("open_wed_endtime"));
        sm.saveOpenThu(location_details.optString("open_thu"));
        sm.saveOpenThuStartTime(location_details.optString("open_thu_starttime"));
        sm.saveOpenThuEndTime(location_details.optString("open_thu_endtime"));
        sm.saveOpenFri(location_details.optString("open_fri"));
        sm.saveOpenFriStartTime(location_details.optString("open_fri_starttime"));
        sm.saveOpenFriEndTime(location_details.optString("open_fri_endtime"));
        sm.saveOpenSat(location_details.optString("open_sat"));
        sm.saveOpenSatStartTime(location_details.optString("open_sat_starttime"));
        sm.saveOpenSatEndTime(location_details.optString("open_sat_endtime"));
        sm.saveOpenSun(location_details.optString("open_sun"));
        sm.saveOpenSunStartTime(location_details.optString("open_sun_starttime"));
        sm.saveOpenSunEndTime(location_details.optString("open_sun_endtime"));

        sm.saveLastLiveMenuUpdate(location_details.optString("last_livemenu_upd"));
        sm.saveMaximumSplit(location_details.optString("split_number"));
        sm.savePOSMenuItemCountdown(location_details.optString("POS_menu_item_countdown"));
        sm.savePrimaryServer(location_details.optString("primaryServer"));
        sm.saveCashManagement(location_details.optString("cash_management"));
        Timber.d("CASHMANAGEMENT: saving cash management as ---> " + location_details.optString("cash_management"));
        sm.saveBackgroundColor(location_details.optString("bg_color", ""));
        sm.saveLogLevel(location_details.optString("log_level", "1"));
        sm.saveFailoverWait(location_details.optString("failover_wait_between_calls", "500"));
        sm.saveOloKitchenPrinting(location_details.optString("olo_kitchen_printing"));
        sm.saveTapPoint(location_details.optString("tappoint", "No"));
        sm.saveTapPointReceipt(location_details.optString("tappoint_receipt", "No"));
        sm.saveCashPoint(location_details.optString("cashpoint", "No"));
        sm.saveSurcharge(location_details.optString("surcharge", "No"));
        sm.saveSurchargeCcPct(location_details.optString("surcharge_cc_pct", "0"));
        sm.saveSurchargeDebitPct(location_details.optString("surcharge_debit_pct", "0"));
        sm.saveSurchargeName(location_details.optString("surcharge_name", ""));
        sm.saveProcessor(location_details
                .optString("processor"));


        sm.saveSaleRequestToken(location_details
                .optString("sale_request_token"));


        sm.saveText2payOption(location_details
                .optString("text2pay_option", "Both"));

        if (location_details.has("olo_printing_time"))
            sm.saveOLOPrintingTime(location_details.getString("olo_printing_time"));
        if (location_details.has("olo_close_out_receipt")) {
            Timber.e("CLOSEOUT RECEIPT VALUE: " + location_details.getString("olo_close_out_receipt"));
            sm.saveCloseOutReceipt(location_details.getString("olo_close_out_receipt"));

        }

        if (location_details.has("upselling"))
            sm.saveUpselling(location_details.getString("upselling"));

        if (location_details.has("watch_point_available"))
            sm.saveWatchPointAvailable(location_details.getString("watch_point_available"));

        if (location_details.has("loyalty_tabpoint"))
            sm.saveLoyalty(location_details.getString("loyalty_tabpoint"));
        if (location_details.has("loyalty_visit_redeem_quantity"))
            sm.saveLoyaltyRedeemQty(location_details.getString("loyalty_visit_redeem_quantity"));
        if (location_details.has("loyalty_visit_redeem_amount"))
            sm.saveLoyaltyRedeemAmount(location_details.getString("loyalty_visit_redeem_amount"));
        if (location_details.has("loyalty_visit_redeem_code"))
            sm.saveLoyaltyRedeemCode(location_details.getString("loyalty_visit_redeem_code"));

        sm.savePunchRequirePicture(location_details.optString("punch_in_out_require_picture", "No"));
        sm.saveRequireFood(location_details.optString("require_food", "No"));
        // optJSONArray returns null for a missing or non-array value, and [] is stored then.
        sm.saveFloorPlans(object.optJSONArray("floor_plans") == null
                ? "[]"
                : object.getJSONArray("floor_plans").toString());

        Server.failoverWaitBetweenCalls = safeLong(
                location_details.optString("failover_wait_between_calls", "500"));

        Calendar c = Calendar.getInstance();
        sm.saveLocationDateTime(location_details.optString(
                "location_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c
                        .getTime())));


        object.getJSONObject("payments");

        // Same length check as in connectTest: [] has length 2, so an empty list is skipped.
        if (location_terminals_response.toString().length() > 2) {
            String termialID = sm.getTermialID();
            for (int i = 0; i < location_terminals_response.length(); i++) {
                JSONObject jsonObject = location_terminals_response.getJSONObject(i);
                if (termialID.equalsIgnoreCase(jsonObject.getString("id"))) {

                    //shared pref save


                    sm.saveTerminal(jsonObject.getString("terminal_name"));
                    sm.saveTerminalID(jsonObject.getString("id"));
                    sm.saveIsRetail(jsonObject.getString("softpoint_type").equalsIgnoreCase("Retail"));
                    // The type is always saved as Restaurant; softpoint_type only sets the
                    // isRetail flag.
                    sm.saveSoftPointType("Restaurant");
                    sm.saveSendToQuickPoint(
                            jsonObject.getString("quickpoint"));
                    if (!jsonObject.getString("quickpoint_term_1").equalsIgnoreCase("null"))
                        sm.saveQuickPointId1(
                                jsonObject.getString("quickpoint_term_1"));
                    else
                        sm.saveQuickPointId1(
                                "");
                    if (!jsonObject.getString("quickpoint_term_2").equalsIgnoreCase("null"))
                        sm.saveQuickPointId2(
                                jsonObject.getString("quickpoint_term_2"));
                    else
                        sm.saveQuickPointId2(
                                "");
                    if (!jsonObject.getString("table_section_default").equalsIgnoreCase("null"))
                        sm.saveTableSectionDefault(
                                jsonObject.getString("table_section_default"));
                    else
                        sm.saveTableSectionDefault("");

                    sm.saveRetailFastPosting(jsonObject.optString("pos_fast_posting"));
                    sm.saveRetailFastPostingNewCheck(jsonObject.optString("pos_fast_posting_new_check"));
                    sm.saveDefaultMenu(jsonObject.isNull("menu_default") ? "" :
                            jsonObject.optString("menu_default"));


                    if (isSilent && !TextUtils.isEmpty(sm.getLastSyncTime())) { // Check menu sync in the background
                        try { // If new menu changes were detected, re-sync automatically
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date lastSyncTime, newMenuUpdateTime;
                            lastSyncTime = sdf.parse(sm.getLastSyncTime());
                            newMenuUpdateTime = sdf.parse(location_details.optString("last_livemenu_upd"));
                            if (newMenuUpdateTime != null && newMenuUpdateTime.getTime() > lastSyncTime.getTime()) {
                                Timber.tag("Menu Changes Found").v("New menu changes: re-syncing menu in background");
                                syncMenus(null);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        syncMenus(null);
                    }
                }
            }

        }
    }

    /**
     * Decides whether menus must be resynced for location_details. On silent syncs with a stored
     * last sync time, syncMenus runs only when last_livemenu_upd is strictly later; an equal time
     * does not trigger it. In every other case the resync is unconditional. Both times use the
     * yyyy-MM-dd HH:mm:ss pattern, so a missing update time fails to parse, which is logged, and
     * nothing is synced.
     */
    private void checkForMenuSync(JSONObject location_details) {
        if (isSilent && !TextUtils.isEmpty(sm.getLastSyncTime())) { // Check menu sync in the background
            try { // If new menu changes were detected, re-sync automatically
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Date lastSyncTime, newMenuUpdateTime;
                lastSyncTime = sdf.parse(sm.getLastSyncTime());
                newMenuUpdateTime = sdf.parse(location_details.optString("last_livemenu_upd"));
                if (newMenuUpdateTime != null && newMenuUpdateTime.getTime() > lastSyncTime.getTime()) {
                    Timber.tag("Menu Changes Found").v("New menu changes: re-syncing menu in background");
                    syncMenus(null);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            syncMenus(null);
        }
    }

    /**
     * LocationListener callbacks with no work to do; provider status changes are ignored.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Online PIN login started from Done. doInBackground checks the network, settles the merchant
     * id on Clover devices, loads a recent cached row, calls the RP or POS login endpoint and
     * stores the employee. onPostExecute reports inactive or past-due accounts, then moves on to a
     * menu-update prompt, the punch prompt, a menu parse or navigate(). The result is the server
     * ResponseCode, No-Merchant, or an empty string.
     */
    private class PinAsyncTask extends AsyncTask<Void, Void, String> {
        private final String mPinStr;
        /**
         * Set in the background and read in onPostExecute to show the past-due and inactive
         * alerts.
         */
        private Boolean pastDue = false;
        private Boolean inactive = false;

        public PinAsyncTask(String pin) {
            mPinStr = pin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Start marker in slot 3: its response fills log3, which is sent back with the End
            // marker in onPostExecute.
            PinPadPageActivity.this.timeMarker("Start", "Login", "3");
            PinPadPageActivity.this.start = (new Date()).getTime();

            showProgressDialogFragment(getString(R.string.msg_login_points));
        }

        @Override
        protected final String doInBackground(Void... params) {

            String responseMessage = "";

            try {
                // Without a network a toast is posted and an empty result returned; onPostExecute
                // then shows the connection error dialog if the network is still down.
                if (!haveNetworkConnection()) {
                    responseMessage = "";
                    runOnUiThread(() -> {
                        SpannableString text = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
                        text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), 0);
                        Toast.makeText(PinPadPageActivity.this, text, Toast.LENGTH_SHORT).show();
                    });
                    return responseMessage;
                }

                if (sm.getIsClover().equals("Yes")) {

                    try {
                        // A failed authentication keeps the previous authToken, which the verify
                        // call below then sends.
                        CloverAuth.AuthResult ar = CloverAuth.authenticate(PinPadPageActivity.this, mAccount);
                        authToken = ar.authToken;
                    } catch (Exception e) {
                        // Go on with the token held so far
                    }

                    // Only an empty stored merchant id triggers the verify call, which returns the
                    // merchant id and a new access token. An empty merchant id or any error
                    // returns No-Merchant at once and skips the login.
                    if (sm.getMerchantId().isEmpty() || sm.getMerchantId().equals("")) {
                        try {
                            //******** This API is to verify merchant
                            String urlstr = RetrofitFactory.getServer() + "api/cloverapps/v061/dp_verify_merchant.php?access_token=" + URLEncoder.encode(authToken) + "&token=" + URLEncoder.encode(sm.getAPIToken());
                            Timber.tag(TAG).v("urlstr>>%s", urlstr.substring(0, urlstr.indexOf('?')));
                            try {
                                Response<String> response = datapointService.callDPAPI(urlstr).execute();
                                if (response.body() != null) {

                                    JSONObject jsonMessage = new JSONObject(response.body());
                                    merchantId = jsonMessage.optString("merchantId");
                                    if (TextUtils.isEmpty(merchantId)) {
                                        responseMessage = "No-Merchant";
                                        return responseMessage;
                                    }
                                    authToken = jsonMessage.getString("access_token");
                                    Timber.tag("PinPadPageActivity").d("access_toekn dp_verify_merchant received");
                                }
                            } catch (Exception e) {
                                showToastMessage("MerchantId: verify merchant error: " + e.getMessage());
                                e.printStackTrace();
                                responseMessage = "No-Merchant";
                                return responseMessage;
                            }
                            // Reporting the new token to the server is best effort: a failure is
                            // ignored and the login goes on.
                            try {
                                //******* Save Clover Token to cloverapps
                                String updateURL = "https://lb.pos-cloud.example:2351//api/cloverapps/v061/update_clover_token.php?merchant_id=" + URLEncoder.encode(merchantId);
                                Call<String> calls = datapointService.updateCloverToken(URLEncoder.encode(merchantId), URLEncoder.encode(authToken), URLEncoder.encode(sm.getAPIToken()));

                                Timber.tag(TAG).v("updateURL>> %s", updateURL);
                                calls.execute();
                            } catch (Exception e) {
                                // A failed token update does not stop the login
                            }
                        } catch (Exception e) {
                            merchantId = sm.getMerchantId();
                            responseMessage = "No-Merchant";
                            return responseMessage;
                        }
                    } else {
                        merchantId = sm.getMerchantId();
                    }
                }

                final String[] pinstr = new String[]{mPinStr};

                Timber.tag("LoginDebug").d("start login");

                // A row for this PIN sets pinStored, which later picks update over insert. The
                // row's fields are only loaded when last_login is under 30 minutes old. Example: a
                // login 20 minutes ago (1200000 ms < 1800000) loads the cached fields and saves
                // them through SharedPrefTask, while one 40 minutes ago loads nothing. Either way,
                // the server login below still runs.
                Cursor cursor = dataBaseHandler.getData("login_table", Utils.loginProjection, "pin = ?", pinstr);
                boolean login = true;
                boolean pinStored = false;

                if (cursor.moveToNext()) {
                    login = true;
                    pinStored = true;
                    long prelogin = cursor.getLong(cursor.getColumnIndexOrThrow("last_login"));
                    if (Calendar.getInstance().getTimeInMillis() - prelogin >= 30 * 60 * 1000) {
                        login = true;
                        Timber.tag(TAG).v("ODD ***");
                    } else {

                        String prePastDue = cursor.getString(cursor.getColumnIndexOrThrow("past_due"));
                        if(prePastDue.equals("Yes")) {
                            pastDue = true;
                            Timber.tag(TAG).v("BALL YES ***");
                            sm.savePastDue("Yes");
                        }else{
                            Timber.tag(TAG).v("BALL NO ***");
                            sm.savePastDue("No");
                        }

                        login = false;
                        Timber.tag(TAG).v("BALL ***");
                        // Get data
                        access_pos_payments = cursor.getString(cursor.getColumnIndexOrThrow("access_pos_payments"));
                        punch_status = cursor.getString(cursor.getColumnIndexOrThrow("punch_status"));
                        position = cursor.getString(cursor.getColumnIndexOrThrow("position"));
                        emp_id = cursor.getString(cursor.getColumnIndexOrThrow("emp_id"));
                        employeeName = cursor.getString(cursor.getColumnIndexOrThrow("employee_first_name"));

                        manager = cursor.getString(cursor.getColumnIndexOrThrow("manager"));
                        adjustment = cursor.getString(cursor.getColumnIndexOrThrow("allow_adjust"));
                        cancel = cursor.getString(cursor.getColumnIndexOrThrow("allow_void"));

                        accessRp = cursor.getString(cursor.getColumnIndexOrThrow("access_rp"));
                        accessReport = cursor.getString(cursor.getColumnIndexOrThrow("access_rp_reports"));

                        accessPos = cursor.getString(cursor.getColumnIndexOrThrow("access_pos"));
                        accessPosReport = cursor.getString(cursor.getColumnIndexOrThrow("access_pos_reports"));

                        accessServiceOrders = cursor.getString(cursor.getColumnIndexOrThrow("access_service_orders"));
                        allowDiscount = cursor.getString(cursor.getColumnIndexOrThrow("allow_discount"));
                        menu_up_to_date = cursor.getString(cursor.getColumnIndexOrThrow("menu_up_to_date"));
                        last_position = cursor.getString(cursor.getColumnIndexOrThrow("last_position"));

                        Timber.tag(TAG).v("LOAD DB ***");

                        runOnUiThread(() -> new SharedPrefTask().execute(new String[]{merchantId, mPinStr}));

                    }
                }

                Timber.tag("LoginDebug").v("*** LOGIN %s", login);

                // Progress text updates go through runOnUiThread because this code runs on a
                // background thread.
                runOnUiThread(() -> setProgressDialogMessage(getString(R.string.msg_calling_api_sing_in)));

                Call<String> call = null;
                // The Clover path sends the verified merchant id and the other path an empty one.
                // An unknown type leaves call null; execute then throws, the catch below logs it,
                // and the result stays empty.
                if (sm.getIsClover().equals("Yes")) {
                    switch (sm.getSoftPointType()) {
                        case "Retail":
                            call = getDatapointService().loginRP(mPinStr, merchantId, getSessionManager().getAPIToken(), getSessionManager().getLocationId(), getSessionManager().getLastSyncTime(), getSessionManager().getTermialID());
                            break;
                        case "Restaurant":
                            call = getDatapointService().loginPOS(mPinStr, merchantId, getSessionManager().getAPIToken(), getSessionManager().getLocationId(), getSessionManager().getLastSyncTime(), getSessionManager().getTermialID());
                            break;
                    }
                } else {
                    switch (sm.getSoftPointType()) {
                        case "Retail":
                            call = getDatapointService().loginRP(mPinStr, "", getSessionManager().getAPIToken(), getSessionManager().getLocationId(), getSessionManager().getLastSyncTime(), getSessionManager().getTermialID());
                            break;
                        case "Restaurant":
                            call = getDatapointService().loginPOS(mPinStr, "", getSessionManager().getAPIToken(), getSessionManager().getLocationId(), getSessionManager().getLastSyncTime(), getSessionManager().getTermialID());
                            break;
                    }
                }

                try {
                    Response<String> response = call.execute();
                    String re = response.body();

                    runOnUiThread(() -> setProgressDialogMessage(getString(R.string.msg_received_data_from)));

                    Timber.tag("LoginDebug").v("response>> %s", re);

                    String message = "";

                    try {

                        runOnUiThread(() -> setProgressDialogMessage(getString(R.string.msg_parsing_received_data)));

                        // Expected shape: an outer object with ResponseCode and ResponseMessage,
                        // where ResponseMessage is itself a JSON string describing the employee.
                        // If the message is plain text, the inner parse throws after the code and
                        // message are set, loginSuccessful becomes false, and the code still
                        // decides the branch below.
                        JSONObject emp = new JSONObject(re);
                        responseMessage = emp.getString("ResponseCode");

                        message = emp.getString("ResponseMessage");
                        emp = new JSONObject(message);
                        employeeName = emp.getString("employee_first_name");

                        if (emp.getString("past_due").equals("Yes")) {
                            pastDue = true;
                            sm.savePastDue("Yes");
                        } else {
                            sm.savePastDue("No");
                        }

                        manager = emp.getString("manager");
                        adjustment = emp.getString("allow_adjust");
                        cancel = emp.getString("allow_void");

                        // emp_id takes the response's employee_id and employee_id takes its
                        // emp_id; the session saves below keep that pairing.
                        employee_id = emp.getString("emp_id");
                        emp_id = emp.getString("employee_id");

                        accessRp = emp.optString("access_rp");
                        accessReport = emp.optString("access_rp_reports");

                        accessPos = emp.optString("access_pos");
                        accessPosReport = emp.optString("access_pos_reports");

                        accessServiceOrders = emp.optString("access_service_orders");
                        allowDiscount = emp.optString("allow_discount");
                        menu_up_to_date = emp.optString("menu_up_to_date");
                        location_name = emp.optString("location_name");

                        access_pos_cash = emp.optString("access_pos_cash");
                        access_pos_server = emp.optString("access_pos_server");
                        access_pos_cashier = emp.optString("access_pos_cashier");

                        sync_date = emp.optString("SyncDate");
                        access_pos_payments = emp.optString("access_pos_payments");
                        punch_status = emp.optString("punch_status");
                        last_position = emp.optString("last_position");
                        Timber.tag("LoginDebug").v("*** LOAD JSON");
                        // position keeps the raw JSON array text for the session and login_table,
                        // while positions holds the parsed list for the spinners.
                        position = emp.getJSONArray("position").toString();

                        sm.saveAccessPOSPayment(access_pos_payments);
                        sm.savePunchStatus(punch_status);
                        sm.savePunchPosition(position);
                        sm.saveManager(emp.optString("manager"));
                        sm.saveTabSelectorView(emp.optString("tab_selector_view"));
                        sm.setRole(emp.optString("role"));
                        loginSuccessful = true;
                        Type listType = new TypeToken<List<PunchPosition>>() {
                        }.getType();
                        positions = new Gson().fromJson(emp.getJSONArray("position").toString(), listType);

                        Timber.tag(TAG).v("*** Time Test start");

                    } catch (Exception e) {
                        e.printStackTrace();
                        loginSuccessful = false;
                    }

                    // ResponseCode 0 is a refused login: an INACTIVE message only sets the flag
                    // for onPostExecute, and any other message is shown as a toast. Nothing is
                    // saved in that case.
                    if (responseMessage.equals("0")) {
                        if (message.contains("INACTIVE")) {
                            inactive = true;
                        } else {
                            showToastMessage(message);
                        }
                        return responseMessage;
                    } else {

                        sm.saveEmpId(emp_id);
                        sm.saveEmployeeId(employee_id);
                        sm.saveMerchantId(merchantId);
                        sm.saveLoginEmployee(employeeName);
                        sm.savePin(mPinStr);
                        sm.saveManager(manager);
                        sm.saveAdjustment(adjustment);
                        sm.saveCancelPayment(cancel);
                        sm.saveAccessRP(accessRp);
                        sm.saveAccessRPReport(accessReport);
                        sm.saveAccessPOS(accessPos);
                        sm.saveAccessPOSReport(accessPosReport);
                        sm.saveAccessServiceOrder(accessServiceOrders);
                        sm.saveDiscount(allowDiscount);
                        sm.saveMenuUptoDate(menu_up_to_date);
                        sm.saveLastPunchPosition(last_position);

                        new Thread(() -> Timber.tag("LoginDebug").v("*** last_position%s", last_position)).start();

                        Timber.tag(TAG).v("*** Time Test 2");

                        // Row for the offline cache; last_login records the current time so the
                        // 30-minute reuse rule above can apply next time.
                        ContentValues values = new ContentValues();
                        values.put("emp_id", emp_id);
                        values.put("location_name", location_name);
                        values.put("employee_first_name", employeeName);
                        values.put("access_pos", accessPos);
                        values.put("access_rp", accessRp);
                        values.put("access_service_orders", accessServiceOrders);
                        values.put("access_rp_reports", accessReport);
                        values.put("manager", manager);
                        values.put("access_pos_reports", accessPosReport);
                        values.put("access_pos_payments", access_pos_payments);
                        values.put("access_pos_cash", access_pos_cash);
                        values.put("access_pos_server", access_pos_server);
                        values.put("access_pos_cashier", access_pos_cashier);
                        values.put("allow_adjust", adjustment);
                        values.put("allow_discount", allowDiscount);
                        values.put("allow_void", cancel);
                        values.put("punch_status", punch_status);
                        values.put("past_due", sm.getPastDue());
                        values.put("menu_up_to_date", menu_up_to_date);
                        values.put("SyncDate", sync_date);
                        values.put("position", position);
                        values.put("last_login", Calendar.getInstance().getTimeInMillis());
                        values.put("pin", mPinStr);
                        values.put("last_position", last_position);

                        Timber.tag("LoginDebug").v("SAVE *** %s", last_position);
                        // Employees with neither POS nor RP access set to Yes are never cached, so
                        // they cannot log in offline.
                        if (!TextUtils.isEmpty(accessPos) && accessPos.equalsIgnoreCase("Yes") ||
                                (!TextUtils.isEmpty(accessRp) && accessRp.equalsIgnoreCase("Yes"))) {
                            // pinStored comes from the lookup above: a new PIN is inserted, and a
                            // known one is updated in place by pin.
                            if (!pinStored) {
                                dataBaseHandler.insertItem("login_table", values);
                            } else {
                                String whereArgs[] = new String[]{mPinStr};
                                int rowsAffected = dataBaseHandler.updateItem("login_table", values, "pin = ?", whereArgs);
                                if (rowsAffected > 0)
                                    Timber.tag("Update").d("%s rows affected.", rowsAffected);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loginSuccessful = false;
            }

            return responseMessage;
        }

        /**
         * Runs on the main thread: logs the elapsed time, clears the PIN and the progress dialog,
         * and goes on only while a network exists. Offline, it shows a blocking error dialog whose
         * button restarts this activity.
         */
        @Override
        protected final void onPostExecute(String result) {
            end = new Date().getTime();
            Timber.tag("LoginDebug").d("Login Time: %s", (end - start));
            binding.editPin.setText("");
            closeProgressDialog();
            start = end;
            // The inactive and past-due alerts are independent, so both can show; neither stops
            // the flow below, which a result of 0 alone skips.
            if (haveNetworkConnection()) {
                if (inactive) {
                    showAlertMessage(getString(R.string.msg_datapint_inactive));
                }
                if (pastDue) {
                    showAlertMessage(getString(R.string.msg_account_is_currently_past_due));
                }
                // Example: result 1, menu_up_to_date No and manager Yes bring up the menu-update
                // question; Yes runs updateMenu, and No goes on as if the menu were current.
                // Non-managers, or a current menu, skip the question.
                if (!result.equalsIgnoreCase("0")) {
                    if (menu_up_to_date.equalsIgnoreCase("No") && (manager.equalsIgnoreCase("Yes"))) {
                        new AlertDialog.Builder(PinPadPageActivity.this, R.style.AlertStyle)
                                .setMessage(getString(R.string.msg_would_like_to_run_menu_update))
                                .setPositiveButton(getString(R.string.msg_yes_lower), (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    updateMenu();
                                })
                                .setNegativeButton(getString(R.string.msg_no_lower), (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    // Status In shows the punch prompt. Otherwise menus are parsed
                                    // first when needed, with ParseMenuTask routing onward, or
                                    // navigate() runs directly.
                                    if (punch_status.equalsIgnoreCase("In")) {
                                        showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
                                    } else {
                                        if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
                                            showProgressDialogFragment(getString(R.string.msg_preparing_menus));
                                            Timber.tag("LoginDebug").d("Starting parse menu task");
                                            ParseMenuTask parseMenuTask = new ParseMenuTask();
                                            parseMenuTask.execute();
                                        } else
                                            navigate();
                                    }
                                }).show();
                    } else {
                        if (punch_status.equalsIgnoreCase("In")) {
                            showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
                        } else {
                            if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
                                showProgressDialogFragment(getString(R.string.msg_preparing_menus));
                                Timber.tag("LoginDebug").d("Starting parse menu task");
                                ParseMenuTask parseMenuTask = new ParseMenuTask();
                                parseMenuTask.execute();
                            } else
                                navigate();
                        }
                    }
                }
                // End marker for slot 3, sent on both network branches.
                timeMarker("End", "Login", log3);
            } else {
                final Dialog dialog = new Dialog(PinPadPageActivity.this);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.custom_alert_dialog);
                dialog.setCancelable(false);
                TextView text = dialog.findViewById(R.id.alert_text);
                text.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button dialogButton = dialog.findViewById(R.id.alert_button);
                dialogButton.setOnClickListener(v -> {
                    try {
                        dialog.dismiss();
                        startActivity(new Intent(PinPadPageActivity.this, PinPadPageActivity.class));
                        finish();
                    } catch (Exception ignore) {
                    }
                });
                try {
                    if (!isFinishing()) {
                        dialog.show();
                    }
                } catch (Exception ignore) {
                }
                Timber.tag("LoginDebug").d("Starting actual time task");

                timeMarker("End", "Login", log3);
            }
        }
    }

    /**
     * Manager check started by a toolbar tap. The PIN counts as a manager either from the cached
     * pins and manager arrays or from a server login response. A manager starts a non-silent
     * connectTest and anyone else gets a toast. On a device that authenticates as Clover, the
     * merchant id must be resolved first; otherwise an authorization alert is shown.
     */
    private class QuickPinCheck extends AsyncTask<Void, Void, String> {
        String responseCode = ("");
        boolean isManager = false;
        String pin = "";

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Views are read here on the main thread because doInBackground may not touch them.
            pin = binding.editPin.getText().toString();
        }

        @Override
        protected String doInBackground(Void... voids) {

            CloverAuth.AuthResult authResult;
            String merchantId = "";
            // A successful authentication is what marks the device as Clover: the flag is saved
            // Yes on success and No on any exception, and every later check reads it.
            try {
                authResult = CloverAuth.authenticate(PinPadPageActivity.this, mAccount);
                authToken = authResult.authToken;
                sm.saveIsClover("Yes");
            } catch (Exception e) {
                sm.saveIsClover("No");
            }

            if (sm.getIsClover().equals("Yes")) {

                if (sm.getMerchantId().isEmpty() || sm.getMerchantId().equals("")) {

                    String updateURL = null;
                    try {
                        String urlstr = RetrofitFactory.getServer() + "api/cloverapps/v061/dp_verify_merchant.php?access_token=" + URLEncoder.encode(authToken) + "&token=" + URLEncoder.encode(sm.getAPIToken());
                        // tokens in the query string are kept out of the log
                        Timber.tag(TAG).v("urlstr>>" + urlstr.substring(0, urlstr.indexOf('?')));
                        try {
                            Call<String> objectCall = datapointService.callDPAPI(urlstr);
                            Response<String> response = objectCall.execute();

                            String output = response.body();

                            JSONObject itemsObject = new JSONObject(output);

                            merchantId = itemsObject.optString("merchantId");
                            // An empty merchant id in the verify response ends the task with
                            // No-Merchant.
                            if(TextUtils.isEmpty(merchantId))  return "No-Merchant";

                             authToken = itemsObject.getString("access_token");

                            Timber.tag("PinPadPageActivity").d("access_toekn dp_verify_merchant received");
                        } catch (Exception e) {
                            showToastMessage("MerchantId: verify merchant error: " + e.getMessage());
                            e.printStackTrace();
                            return "No-Merchant";
                        }
                    } catch (Exception e) {
                        merchantId = sm.getMerchantId();
                        return "No-Merchant";
                    }
                    // Token update failures are ignored, and the merchant id found above is still
                    // used.
                    try {
                        updateURL = "https://lb.example:2351//api/cloverapps/v061/update_clover_token.php?merchant_id=" + URLEncoder.encode(merchantId) + "&access_token=" + URLEncoder.encode(authToken) + "&token=" + URLEncoder.encode(sm.getAPIToken());

                        Call<String> objectCall = datapointService.updateCloverToken(
                                URLEncoder.encode(merchantId),
                                URLEncoder.encode(authToken),
                                URLEncoder.encode(sm.getAPIToken()));

                        // tokens in the query string are kept out of the log
                        Timber.tag(TAG).v("updateURL>> %s", updateURL.substring(0, updateURL.indexOf('?')));

                        objectCall.execute();
                    } catch (Exception ignored) {
                    }
                } else {
                    merchantId = sm.getMerchantId();
                }


            }

            // pins and manager are parallel arrays. Example: pins ["1234","5678"] with manager
            // ["No","Yes"] and PIN 5678 match at index 1 and set isManager. A missing or malformed
            // value is ignored, and the check falls through to the server.
            boolean pin1Matched = false;
            try {
                //Check saved PINs on the Phone
                JSONObject jsObj = new JSONObject(sm.getJsonPins());
                JSONArray ja_data = jsObj.getJSONArray("pins");
                JSONArray ja_data2 = jsObj.getJSONArray("manager");
                for (int a = 0; a < ja_data.length(); a++) {
                    if (ja_data.get(a).equals(pin)) {
                        pin1Matched = true;
                        try {
                            if (ja_data2.get(a).equals("Yes")) {
                                isManager = true;
                            }
                        } catch (Exception ignored) {

                        }
                        break;
                    }
                }
            } catch (Exception ignored) {

            }

            // With no local match the server is asked; this call passes an empty last-sync
            // argument, unlike PinAsyncTask's login call. A null call from an unknown type throws
            // and is caught, leaving isManager false.
            if (!pin1Matched) {
                Call<String> objectCall = null;
                if (sm.getIsClover().equals("Yes")) {

                    switch (getSessionManager().getSoftPointType()) {
                        case "Retail":
                            objectCall = getDatapointService().loginRP(pin, merchantId, getSessionManager().getAPIToken(), getSessionManager().getLocationId(), "", getSessionManager().getTermialID());
                            break;
                        case "Restaurant":
                            objectCall = getDatapointService().loginPOS(pin, merchantId, getSessionManager().getAPIToken(), getSessionManager().getLocationId(), "", getSessionManager().getTermialID());
                            break;
                    }

                } else {

                    switch (getSessionManager().getSoftPointType()) {
                        case "Retail":
                            objectCall = getDatapointService().loginRP(pin, "", getSessionManager().getAPIToken(), getSessionManager().getLocationId(), "", getSessionManager().getTermialID());
                            break;
                        case "Restaurant":
                            objectCall = getDatapointService().loginPOS(pin, "", getSessionManager().getAPIToken(), getSessionManager().getLocationId(), "", getSessionManager().getTermialID());
                            break;
                    }
                }

                try {
                    Response<String> response = objectCall.execute();

                    String output = response.body();

                    Timber.tag(TAG).v("response>> %s", output);
                    JSONObject itemsObject;
                    responseCode = "";
                    String responseMessage = "";
                    String manager = "";

                    try {
                        itemsObject = new JSONObject(output);

                        responseCode = itemsObject.getString("ResponseCode");
                        responseMessage = itemsObject.getString("ResponseMessage");

                        itemsObject = new JSONObject(responseMessage);

                        manager = itemsObject.getString("manager");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // ResponseCode 0 shows the server's message. Otherwise manager must equal Yes
                    // exactly, and a parse failure leaves it empty, so false.
                    if (responseCode.equals("0")) {
                        showToastMessage(responseMessage);
                    } else {
                        isManager = manager.equals("Yes");
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

                // Returns the merchant id, which is empty on non-Clover devices; onPostExecute
                // saves it even then.
                return merchantId;
            }

        @Override
        protected final void onPostExecute(String merchantId) {

            super.onPostExecute(merchantId);
            // On Clover devices, an empty id or No-Merchant stops here with the authorization
            // alert, whose cancel button only dismisses.
            if (sm.getIsClover().equals("Yes") && (merchantId == null || TextUtils.isEmpty(merchantId) || merchantId.equals("No-Merchant"))) {
                PinPadPageActivity.this.showAlertMessage(getString(R.string.msg_clover_can_not_authorize_ths_device));
                return;
            }

            sm.saveMerchantId(merchantId);

            // isSyncing blocks a second manager tap until connectTest resets it at its own start.
            if (isManager) {
                if (!isSyncing) {
                    isSyncing = true;
                    isSilent = false;
                    PinPadPageActivity.this.connectTest(null);
                }
            } else {
                // A locally matched non-manager leaves responseCode empty, which is not 0, so they
                // also get the manager-only toast.
                if (!responseCode.equals("0")) {
                    Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_only_manager_can_run_sync), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Resolves the merchant id for the options menu. doInBackground authenticates to set the
     * Clover flag, then returns a stored id directly or runs the verify and token-update calls.
     * onPostExecute saves the id, refreshes the device label and sets the menu item's title to the
     * location id. Start and End markers in slot 2 bracket the task.
     */
    private class MerchantId extends AsyncTask<Void, Void, String> {
        private final MenuItem item;

        public MerchantId(MenuItem pin) {
            item = pin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            timeMarker("Start", "Merchant_ID", "2");
            showProgressDialogFragment(getString(R.string.msg_obtainig_merchant_id));
        }

        @Override
        protected final String doInBackground(Void... params) {
            String merchant = "";
            try {
                if (haveNetworkConnection()) {
                    try {
                        CloverAuth.AuthResult accounts = CloverAuth.authenticate(PinPadPageActivity.this, mAccount);
                        authToken = accounts.authToken;
                        sm.saveIsClover("Yes");
                    } catch (Exception e) {
                        sm.saveIsClover("No");
                    }
                    // Non-Clover or offline runs return the empty merchant string.
                    if (sm.getIsClover().equals("Yes")) {
                        if (sm.getMerchantId().isEmpty() || sm.getMerchantId().equals("")) {
                            String urlstr;
                            try {
                                urlstr = RetrofitFactory.getServer() + "api/cloverapps/v061/dp_verify_merchant.php?access_token=" + URLEncoder.encode(authToken)
                                        + "&token=" + URLEncoder.encode(sm.getAPIToken());
                                Timber.tag(TAG).v("urlstr>>%s", urlstr.substring(0, urlstr.indexOf('?')));
                            } catch (Exception e1) {
                                // a failure of this lookup is handled by the outer catch
                                sm.getMerchantId();
                                return "No-Merchant";
                            }
                            try {
                                Call<String> authCall = datapointService.callDPAPI(urlstr);
                                Response<String> execute = authCall.execute();
                                if (execute.body() != null) {
                                    JSONObject response = new JSONObject(execute.body());
                                    merchant = response.optString("merchantId");
                                    if (TextUtils.isEmpty(merchant)) {
                                        return "No-Merchant";
                                    }
                                    String cloverAuthToken = response.getString("access_token");
                                    authToken = cloverAuthToken;
                                    Timber.tag("PinPadPageActivity").d("access_toekn dp_verify_merchant received");
                                }
                            } catch (Exception e) {
                                try {
                                    showToastMessage("MerchantId: verify merchant error: " + e.getMessage());
                                    e.printStackTrace();
                                    return "No-Merchant";
                                } catch (Exception e1) {
                                    // a failure of this lookup is handled by the outer catch
                                    sm.getMerchantId();
                                    return "No-Merchant";
                                }
                            }
                            // Best-effort token update, as in PinAsyncTask; the merchant id found
                            // above is returned either way.
                            try {
                                String updateURL = "https://lb.service-host.example:2351//api/cloverapps/v061/update_clover_token.php?merchant_id=" + URLEncoder.encode(merchant) + "&access_token=" + URLEncoder.encode(authToken) + "&token=" + URLEncoder.encode(sm.getAPIToken());
                                Call<String> apiCall = datapointService.updateCloverToken(URLEncoder.encode(merchant), URLEncoder.encode(authToken), URLEncoder.encode(sm.getAPIToken()));
                                Timber.tag(TAG).v("updateURL>> " + updateURL.substring(0, updateURL.indexOf('?')));
                                apiCall.execute();
                            } catch (Exception e1) {
                                // the token update is best effort; the merchant id is returned anyway
                            }
                        } else
                            return sm.getMerchantId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return merchant;
        }

        @Override
        protected final void onPostExecute(String result) {
            closeProgressDialog();
            // Only Clover devices require a merchant id; elsewhere an empty result is saved and
            // the flow goes on.
            if (sm.getIsClover().equals("Yes")) {
                if (result == null || TextUtils.isEmpty(result) || result.equals("No-Merchant")) {
                    showAlertMessage(getString(R.string.msg_clover_can_not_authorize_ths_device));
                    return;
                }
            }
            sm.saveMerchantId(result);
            // Same label precedence as onCreate: terminal name, else merchant id and device id,
            // else device id alone.
            if (!TextUtils.isEmpty(sm.getTermial())) {
                binding.deviceId.setText(sm.getTermial());
            } else {
                if (sm.getMerchantId().isEmpty() || sm.getMerchantId().equals(""))
                    binding.deviceId.setText(sm.getDeviceId());
                else
                    binding.deviceId.setText(sm.getMerchantId() + " - " + sm.getDeviceId());
            }
            item.setTitle(sm.getLocationId());
            // The End marker carries log2, filled by the response to the Start marker sent in
            // onPreExecute.
            timeMarker("End", "Merchant_ID", log2);
        }
    }

    /**
     * Copies the login fields into the session off the main thread, with params[0] as the merchant
     * id and params[1] as the PIN. It reads the activity's fields when it runs, not when it was
     * started, and also replaces positions from the position JSON. Gson returns null for an empty
     * string, leaving positions null, which onActivityResult checks for.
     */
    private class SharedPrefTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... merchantId) {
            sm.saveAccessPOSPayment(access_pos_payments);
            sm.savePunchStatus(punch_status);
            sm.savePunchPosition(position);
            Type type = new TypeToken<List<PunchPosition>>() {
            }.getType();
            positions = new Gson().fromJson(position, type);
            sm.saveEmpId(emp_id);
            sm.saveMerchantId(merchantId[0]);
            sm.saveEmployeeId(employee_id);
            sm.saveLoginEmployee(employeeName);
            sm.savePin(merchantId[1]);
            sm.saveManager(manager);
            sm.saveAdjustment(adjustment);
            sm.saveCancelPayment(cancel);
            sm.saveAccessRP(accessRp);
            sm.saveAccessRPReport(accessReport);
            sm.saveAccessPOS(accessPos);
            sm.saveAccessPOSReport(accessPosReport);
            sm.saveAccessServiceOrder(accessServiceOrders);
            sm.saveDiscount(allowDiscount);
            sm.saveMenuUptoDate(menu_up_to_date);
            sm.saveLastPunchPosition(last_position);
            Timber.tag(TAG).v("*** last_position2 %s", last_position);
            return null;
        }
    }
}
