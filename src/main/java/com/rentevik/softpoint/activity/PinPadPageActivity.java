package com.rentevik.softpoint.activity;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbManager;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calvotro.sdk.v3.order.OrderConnector;
import com.dravalor.port.android.USBPort;
import com.dravalor.port.android.USBPortConnection;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ColorUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.listener.CompleteTextWatcher;
import com.rentevik.softpoint.listener.CustomNumPadListener;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.printers.PrinterFactory;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity
   implements LocationListener{

	private SessionManager sm;
   private PaxSecondaryDisplay secondaryDisplay;
	private DataBaseHandler dataBaseHandler;
	private Calendar cal;
	private ActionBar actionBar;

	private String authToken;
	private DatapointService datapointService;
	private OrderConnector orderConnector;
	private CustomNumPadListener numPadListener;
   public DisplayManager displayManager = null;
   public Display[] presentationDisplays = null;
   private USBPortConnection connection;

	private boolean loginSuccessful = false;

	private static final int PERMISSION_ACCESS_LOCATION = 2;
	private static final int PERMISSION_REQUEST_CAMERA = 1;
	private static final int CAMERA_REQUEST = 1888;
	private long mLastClickTime;
	private static final String TAG = PinPadPageActivity.class.getSimpleName();

   public static long REFRESH_TIMER = TimeUnit.MINUTES.toMillis(15);
   private static long SYNC_TIMER = TimeUnit.MINUTES.toMillis(20);
	/**
	 * Static, so it survives across instances of this activity in the same process: the menu parse
	 * below runs only for the first instance, and later instances look at the "callSync" extra
	 * instead.
	 */
	private static boolean isFirstRun = true;

	ActivityPinPadPageBinding binding;
	private String currentLang;
	private float deviceDensity;
	private long start;
	private long end;
	String exact;
	String logCatch;
	private Account mAccount;
	private MenuItem mItems;
	private boolean mShowDialogB;
	TextView mStatusB;
	TextView mStatusTimerB;
	private boolean isJustPunch = false;
	private ArrayList<PunchPosition> positions = new ArrayList<>();
	private boolean moveToNext = true;
	private boolean isSyncing = false;
	private double jB = 0.0;
	private boolean sMode = false;
	/**
	 * US symbols keep a dot as the decimal separator whatever the device locale; "#.##" drops
	 * trailing zeros, so 3.0 prints "3" and 1.5 prints "1.5".
	 */
	private final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
	private String employeeName = "";
	private String manager = "";
	private String adjustment = "";
	private String cancel = "";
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
	private String log1 = "";
	private String log2 = "";
	private String log3 = "";
	private String surchargeRefund = "";
	private boolean isSilent = false;

	Timer timer = new Timer();
	Handler handlerB = new Handler();
	Runnable runnableB = new Runnable() {
		@Override
		public void run() {
			// Does nothing unless mShowDialogB is set, so posting this runnable is harmless while
			// that flag is off.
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
				while (!isInterrupted()) {
					Thread.sleep(1000);
					// Views may only be touched on the main thread, so this background thread only
					// sleeps and posts the actual update.
					PinPadPageActivity.this.runOnUiThread(() -> {
						if (cal != null) {
							String language = sm.getLanguage();
							Date time = cal.getTime();
							DateFormat.getDateInstance(DateFormat.FULL).format(time);
							// "HH" is the 24-hour field, so a value such as 14:05 shows as "14:05
							// PM"; the marker is always English because of Locale.US.
							String clock = new SimpleDateFormat("HH:mm a", Locale.US).format(time);
							binding.pinPadTextClock.setText(clock);
							String date;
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
							currentLang = Locale.getDefault().getDisplayLanguage();
							// Spanish full dates come out with a lowercase weekday and month, so
							// the first and fourth space-separated words are capitalised. This
							// relies on the format producing at least six words.
							if (currentLang.equals("espa\u00f1ol")) {
								// Capitalize the day and month names
								String[] parts = DateFormat.getDateInstance(DateFormat.FULL).format(new Date()).split(" ");
								binding.pinPadDate.setText(parts[0].substring(0, 1).toUpperCase()
										+ parts[0].substring(1) + " " + parts[1] + " " + parts[2] + " "
										+ parts[3].substring(0, 1).toUpperCase() + parts[3].substring(1) + " " + parts[4] + " "
										+ parts[5]);
							} else {
								String date = DateFormat.getDateInstance(DateFormat.FULL).format(new Date());
								binding.pinPadDate.setText(date);
							}
							String clock = new SimpleDateFormat("HH:mm a", Locale.US).format(new Date());
							binding.pinPadTextClock.setText(clock);
						}
					});
				}
			} catch (InterruptedException e) {
			}
		}
	};

	Thread threadToken = new Thread() {
		@Override
		public void run() {
			try {
				while (!isInterrupted()) {
					// The first refresh happens only after one full REFRESH_TIMER period (15
					// minutes), not at startup.
					Thread.sleep(REFRESH_TIMER);
					generateToken();
				}
			} catch (InterruptedException e) {
			}
		}
	};

	Thread threadSync = new Thread() {
		@Override
		public void run() {
			try {
				while (!isInterrupted()) {
					Timber.tag("Thread").d("running sync thread");
					// Sleeps before the first sync, so the first background sync runs 20 minutes
					// after start.
					Thread.sleep(SYNC_TIMER);
					// The activity may be gone by the time the sleep ends; posting UI work to a
					// destroyed activity is skipped.
					if (!PinPadPageActivity.this.isDestroyed()) {
						PinPadPageActivity.this.runOnUiThread(() -> {
							if (haveNetworkConnection()) {
								// Set before connectTest so the sync started from this thread is
								// marked silent.
								isSilent = true;
								connectTest(null);
							}
						});
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (Exception e) {
				Timber.tag("Exception").w(e, "Exception");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PrinterFactory.touch();
		moveToNext = true;
		sm = getSessionManager();
		currentLang  =  sm.getLanguage();
		Timber.tag("Language :").v("Pinpad %s",currentLang);
		binding = ActivityPinPadPageBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		cal = getLocationDateTime();
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;

		deviceDensity = metrics.density;

		// Turns on sMode for any screen 1280 pixels wide, or for exactly 1920 x 1104; every other
		// size leaves it false.
		if (widthPixels == 1280 || (widthPixels == 1920 && heightPixels == 1104)) {
			sMode = true;
		}

		if (!getResources().getBoolean(R.bool.isTablet))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setSupportActionBar(binding.toolbar);

		binding.text.setText(String.format(getResources().getString(R.string.copyright_info), Calendar.getInstance().get(
				Calendar.YEAR)));
		dataBaseHandler = new DataBaseHandler(this);
		dataBaseHandler.openDatabase();

		actionBar = getSupportActionBar();
		actionBar.setIcon(R.mipmap.sofpoint_tab_dark_small);
		actionBar.setHomeAsUpIndicator(R.mipmap.back);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
		sm.savePowerOn("No");

		// Stored before the device label below is built, because that label may read it back
		// through getDeviceId().
		String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		sm.saveDeviceId(android_id);

		// The label prefers the terminal name, then "merchant - device", then the device id alone.
		if (!TextUtils.isEmpty(sm.getTermial()))
			binding.deviceId.setText(sm.getTermial());
		else if (!sm.getMerchantId().isEmpty() && !sm.getMerchantId().equals(""))
			binding.deviceId.setText(sm.getMerchantId() + " - " + sm.getDeviceId());
		else
			binding.deviceId.setText(sm.getDeviceId());

		if (!TextUtils.isEmpty(sm.getLoginImage())) {
			RequestOptions options = new RequestOptions();
			options.placeholder(R.mipmap.soft_point_logo_new);
			options.error(R.mipmap.soft_point_logo_new);
			options.diskCacheStrategy(DiskCacheStrategy.ALL);
			options.priority(Priority.HIGH);
			// Both listener methods return false so Glide still puts the image, or the error
			// drawable, into the view; the colour pass runs with a null bitmap when the load
			// fails.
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

		setLocationDateTime();

   	binding.quickTicket.setVisibility(View.GONE);
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(binding.editPin.getWindowToken(), 0);
		numPadListener = new CustomNumPadListener();
		numPadListener.setDisplay(binding.editPin);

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
		binding.antiTheftT9Key00.setOnClickListener(v ->{
		});
		binding.backSpace.setOnClickListener(numPadListener);

		hideShowPunchButton(binding.antiTheftT9Key00);

		if(isFirstRun) {
			isFirstRun = false;

			// Parses only when no parse is already running and the menu list is empty or flagged
			// for reparse; the dialog closes from the main thread once the worker finishes.
			if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
				showProgressDialogFragment(getString(R.string.msg_preparing_menus));
				new Thread(() -> {
					Utils.parseMenus(this);
					runOnUiThread(this::closeProgressDialog);
				}).start();
			}
		}else {
			boolean callSync = getIntent().getBooleanExtra("callSync", false);
			if (callSync)
				connectTest(null);
		}

      // The clock thread starts only after the binding and cal are set, since its first tick reads
      // both.
      t.start();


		UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		USBPort usbPort = new USBPort(usbManager, this);
		// Tries to open the USB printer port up to 10 times and stops at the first non-null
		// connection; if every attempt fails, connection stays null.
		for (int i = 0; i < 10 && connection == null; i++) {
			connection = usbPort.connect_device(0);
		}
		displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
		if (displayManager != null) {
			presentationDisplays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
			if (presentationDisplays.length > 0) {
				// Only the first presentation display is used, and an existing secondary display
				// is reused rather than created again.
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
    * Receives the background colour and the foreground colour picked from the login image, and
    * repaints the bars, PIN field and labels with them.
    */
   private void getDominantColor(int color, int color2) {
   	binding.background.setBackgroundColor(color);
		binding.toolbar.setBackgroundColor(color);
   	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      	getWindow().setNavigationBarColor(color);
      	getWindow().setStatusBarColor(color);
   	}

		LayerDrawable shape = (LayerDrawable) getResources().getDrawable(R.drawable.edittext_bg);
		GradientDrawable border = (GradientDrawable) shape.findDrawableByLayerId(R.id.border);
		GradientDrawable body = (GradientDrawable) shape.findDrawableByLayerId(R.id.body);
		// A colour of 0 is treated as "no colour": the PIN field body goes white and the dark icon
		// is kept; any other value gets the light icon.
		if(color == 0) {
			body.setColor(Color.WHITE);
			actionBar.setIcon(R.mipmap.sofpoint_tab_dark_small);
		}else {
			body.setColor(color);
			actionBar.setIcon(R.mipmap.softpoint_tab_light_small);
		}

		Window w = getWindow();
		// The status bar only takes the new colour once translucency is cleared and system bar
		// backgrounds are drawn by the window.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= 21) {
			w.setStatusBarColor(color);
		}

		binding.text.setTextColor(color2);

		binding.deviceId.setTextColor(color2);
		binding.editPin.setTextColor(color2);
		binding.editPin.setHintTextColor(color2);
		// The 2 dp border width is converted to pixels so it looks the same at every screen
		// density.
		border.setStroke((int) Utils.convertDpToPixel(2,this),color2);
		binding.separator.setBackgroundColor(color2);
		styleMenuButton(R.id.device_status, color2);
		styleMenuButton(R.id.merchant, color2);
		styleMenuButton(R.id.version, color2);


		String s = String.format("%X", color2);
		s= s.substring(2);
		binding.editPin.setBackground(shape);
	}
	private void styleMenuButton(int viewId, int textColor) {
		View view = findViewById(viewId);
		// Only TextViews are recoloured; a missing id or a view of another type is skipped.
		if (view instanceof TextView) {
			TextView button = (TextView) view;
			button.setTextColor(textColor);
		}
	}

	/**
	 * Uses the weighted luminance 0.299 R + 0.587 G + 0.114 B. White gives darkness 0 (not dark),
	 * black gives 1 (dark), and anything at 0.5 or above counts as dark.
	 */
	public boolean isColorDark(int color) {
		double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
		if (darkness < 0.5)
			return false;

		return true;
	}
}
