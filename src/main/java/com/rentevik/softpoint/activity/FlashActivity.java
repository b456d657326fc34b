/*
 * Shows a web dashboard for one location inside a WebView, as one screen of the shared navigation
 * drawer. onCreate binds the views and builds the drawer layout. It reads LOCATION_ID from the
 * launching intent, measures the screen, then loads a URL whose date range runs from today to
 * tomorrow; getScreen has to run before webViewHandler, which reads the sMode and deviceDensity
 * values it sets. Drawer selections arrive through showLayout, and most of them start another
 * activity and finish this one, while the back key and the action layout return to MainActivity. A
 * press on the page queues a delayed message on handler, which a URL load removes.
 */
package com.rentevik.softpoint.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravalor.port.android.USBPort;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ConnectionInfo;
import com.rentevik.softpoint.common.ExpandableListDataSource;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import timber.log.Timber;

@SuppressWarnings({"PointlessBooleanExpression", "StatementWithEmptyBody"})
public class FlashActivity extends SoftPointDrawerActivity implements View.OnTouchListener, Handler.Callback {
    // Message codes for handler: CLICK_ON_WEB_VIEW is queued 500 ms after a finger press on the
    // page, and CLICK_ON_URL is sent when the page asks to load a URL.
    private static final int CLICK_ON_WEB_VIEW = 1;
    private static final int CLICK_ON_URL = 2;
    // Built with this activity as its Callback, so its messages reach handleMessage on the looper
    // of the thread that constructs the activity.
    private final Handler handler = new Handler(this);
    private WebViewClient client;
    // When this is true and deviceDensity is above 1, webViewHandler starts the page at 75 percent
    // scale.
    private boolean sMode = false; // screen size that needs a smaller initial zoom
    private double deviceDensity;
    private SessionManager sm;
    // Sent as the sale_id extra when the service orders item is picked from the drawer.
    private String mTicketId;

    @BindView(R.id.action_layout)
    LinearLayout action_layout;
    @BindView(R.id.imgDrawer)
    ImageButton btnDrawer;
    @BindView(R.id.wvFlash)
    WebView webView;

    private static final String TAG = "FlashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session manager is registered before it is read into sm, which showLayout later uses
        // for the employee, merchant, location and terminal IDs.
        Utils.setSessionManager(this);
        sm = getSessionManager();
        setContentView(R.layout.activity_flash);
        ButterKnife.bind(this);
        // onCreate already runs on the main thread, so runOnUiThread executes onCreateFlow at
        // once, before the extras are read.
        runOnUiThread(this::onCreateFlow);

        // The launching intent must carry extras; without them the getString call below throws a
        // NullPointerException, and a missing LOCATION_ID key puts the text null into the URL.
        Bundle extras = getIntent().getExtras();
        getScreen(this);
        // Today's date goes into txtFrom and tomorrow's into txtTo, so the query covers one day; a
        // location id of 12 yields locationid=12&txtFrom=<today>&txtTo=<tomorrow>.
        String url = "https://dashboard.example/APIAPPS/v061/flash_bi_res_dashboad.php?" +
                "locationid=" + extras.getString("LOCATION_ID") +
                "&txtFrom=" + getDate(false) +
                "&txtTo=" + getDate(true);
        debug("URL: ", url);
        addListener();

        // Shows the loading dialog when a page starts and closes it when the page finishes, if it
        // is still showing. Each URL load is reported to handler as CLICK_ON_URL, and returning
        // false lets the WebView load the URL itself.
        client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // show progress
                showProgressDialogFragment(getString(R.string.label_loading_data));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handler.sendEmptyMessage(CLICK_ON_URL);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // close progress dialog
                if (isProgressShowing())
                    closeProgressDialog();
            }
        };
        webViewHandler(url);

    }

    /**
     * @param from if true, getting tomorrow's date, if false getting current date
     * @return current date or date incremented by one day
     */
    private String getDate(boolean from) {
        Calendar calendar = Calendar.getInstance();
        if (from) {
            calendar.add(Calendar.DATE, 1);
        }
        Date date = calendar.getTime();
        // The three-letter year pattern prints the year in full, because SimpleDateFormat shortens
        // the year only for exactly two letters; month and day are padded to two digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
        return sdf.format(date);

    }

    private void addListener() {
        // onTouch returns false, so the WebView still receives every touch for scrolling and
        // links.
        webView.setOnTouchListener(this);
    }

    private void webViewHandler(String url) {
        webView.setWebViewClient(client);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        // This later call overrides the setSupportZoom(true) above, so zoom support ends up
        // disabled; for repeated settings the last call decides.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
        webView.setClickable(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // Scale is in percent: a 1280-pixel-wide screen at density 2.0 opens at 75, while the same
        // screen at density 1.0 keeps the default fit from overview mode.
        if (sMode && deviceDensity > 1) { //set initial zoom for the matched screen sizes
            webView.setInitialScale(75);
        }
    }

    // Bound through the generated binding to three views; the drawer view has no case here, so its
    // clicks do nothing.
    @OnClick({R.id.action_layout, R.id.imgDrawer, R.id.drawer})
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing here keeps this screen off the back stack once MainActivity is shown.
            case R.id.action_layout:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.imgDrawer:
                debug("Drawer", "Click");
                // GravityCompat.END opens the drawer anchored at the end edge, which is the right
                // side in left-to-right layouts.
                drawer.openDrawer(GravityCompat.END);
                break;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // A URL load drops any pending CLICK_ON_WEB_VIEW, so a press followed by a navigation
        // within 500 ms never delivers that message.
        if (msg.what == CLICK_ON_URL) {
            handler.removeMessages(CLICK_ON_WEB_VIEW);
            return true;
        }

        // Returns true for either code, and false for any other code so that the Handler falls
        // back to its own handleMessage.
        return msg.what == CLICK_ON_WEB_VIEW;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.wvFlash) {
            // Only presses (ACTION_DOWN) queue the delayed message; moves and releases are
            // ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.sendEmptyMessageDelayed(CLICK_ON_WEB_VIEW, 500);
            }
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        /*
         * send connection object
         */
        UsbManager manager1 = (UsbManager) getSystemService(Context.USB_SERVICE);
        USBPort port = new USBPort(manager1, this);
        // Makes at most 10 connect_device(0) attempts and stops at the first non-null result; if
        // connection is already set before the loop, no attempt is made.
        int open = 0;
        while (open < 10) {
            if (connection == null) {
                connection = port.connect_device(0);
                open++;
            } else {
                break;
            }
        }

        // If every attempt returns null, setConnection is never called.
        if (connection != null) {
            ConnectionInfo.getInstance().setConnection(connection);
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    protected void showLayout(final String item) {
        super.showLayout(item);
        Timber.tag(TAG).d("showLayout: ");
        debug("ITEM", item);
        // Ticket and history both open MainActivity with quick_ticket and stopQSR, and they differ
        // only in extra_option: 100 here, 101 for history.
        if (item.equals(getString(R.string.menu_title_ticket))) {
            Intent intent1 = new Intent(FlashActivity.this, MainActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent1.putExtra("quick_ticket", "");
            intent1.putExtra("stopQSR", true);
            intent1.putExtra("extra_option", 100);
            startActivity(intent1);
            finish();

        } else if (item.equals(getString(R.string.menu_title_new_ticket))) {
            moveToNext = true;
            Intent intent = new Intent(FlashActivity.this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("ticketNum", "");
            intent.putExtra("ticketID", "");
            intent.putExtra("openedAt", "");
            intent.putExtra("employee", sm.getLoginEmployee());
            finish();
            startActivity(intent);

        } else if (item.equals(getString(R.string.menu_title_adjust_tips))) {
            Intent intent1 = new Intent(FlashActivity.this, AddTipActivity.class);
            startActivity(intent1);
            finish();

        } else if (item.equals(getString(R.string.menu_title_history))) {
            moveToNext = true;
            Intent intent = new Intent(FlashActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("quick_ticket", "");
            intent.putExtra("stopQSR", true);
            intent.putExtra("extra_option", 101);
            startActivity(intent);
            finish();

        } else if (item.equals(getString(R.string.menu_title_payment_matcher))) {
            moveToNext = true;
            Intent intent = new Intent(FlashActivity.this, MatchPaymentActivity.class);
            startActivity(intent);
            finish();

        } else if (item.equals(getString(R.string.menu_title_service_orders))) {
            Timber.tag("ServiceOrder").d("showing order dialog from showLayout()");
            // start a dialog activity that displays service orders
            Intent intent = new Intent(this, ServiceOrderDlgActivity.class);
            // pass sale id to new activity
            intent.putExtra("sale_id", mTicketId);
            startActivity(intent);

        } else if (item.equals(getString(R.string.menu_title_offline_mode))) {
            // Saves Yes through saveFromDP and finishes without starting another screen, so
            // whatever activity lies beneath in the task comes forward.
            sm.saveFromDP("Yes");
            moveToNext = true;
            finish();

        } else if (item.equals(getString(R.string.menu_title_config))) {
            // nothing to do for the config item here

        } else if (item.equals(getString(R.string.menu_title_report))) {
            moveToNext = true;
            startActivity(new Intent(FlashActivity.this, ReportActivity.class));
            finish();

        } else if (item.equals(getString(R.string.menu_title_open_drawer))) {
            openDrawer();

        } else if (item.equals(getString(R.string.menu_title_test_network_printers))) {
            testPrinters();

        } else if (item.equals(getString(R.string.menu_title_punch))) {
            getPunchStatus();

        } else if (item.equals(getString(R.string.menu_title_sync))) {
            doSync(null);

        } else if (item.equals(getString(R.string.menu_title_sync_employee))) {
            doEmployeeSync();

        } else if (item.equals(getString(R.string.menu_item_help))) {
            showHelp();

        } else if (item.equals(getString(R.string.menu_title_log_out))) {
            moveToNext = true;
            startActivity(new Intent(FlashActivity.this, PinPadPageActivity.class));
            finish();

        } else if (item.equals(getString(R.string.menu_title_flash))) {
            // Restarts this screen with the session's current IDs; onCreate reads LOCATION_ID, so
            // the dashboard reloads with fresh dates.
            Intent intent = new Intent(FlashActivity.this, FlashActivity.class);
            intent.putExtra("ID", sm.getLoginEmployee());
            intent.putExtra("MER_ID", sm.getMerchantId());
            intent.putExtra("LOCATION_ID", sm.getLocationId());
            intent.putExtra("TERMINAL_ID", sm.getTermialID());
            startActivity(intent);
            finish();
        }
    }

    // Loads the drawer's group data, then starts drawer setup on a background thread, passing a
    // callback handler that ignores messages. It also sets the list's bottom margin according to
    // the screen class.
    private void onCreateFlow() {
        /*
         * setup paging list view
         */
        mExpandableListData = ExpandableListDataSource.getData(this);
        mExpandableListTitle = new LinkedList<String>(Arrays.asList(getResources().getStringArray(R.array.navGroups)));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mExpandableListView.getLayoutParams();
        new Thread(() -> {
            setUpDrawer(mCallbackSetupDrawer);
        }).start();
        // On phones the margin follows the density bucket: 240 or 320 dpi gives 140, 420 or 480
        // gives 200, and 560 or 640 gives 250. Any other dpi, such as 160, keeps the current
        // margin, and tablets always get 80.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            switch (metrics.densityDpi) {
                case 240:
                case 320:
                    layoutParams.bottomMargin = 140;
                    break;
                case 420:
                case 480:
                    layoutParams.bottomMargin = 200;
                    break;
                case 560:
                case 640:
                    layoutParams.bottomMargin = 250;
                    break;
            }
        } else {
            layoutParams.bottomMargin = 80;
        }
        mExpandableListView.setLayoutParams(layoutParams);
    }

    // Passed to setUpDrawer; its handleMessage is empty, so any message sent to it has no effect.
    private final Handler mCallbackSetupDrawer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void parseMenuItems() {
        new Thread(() -> {
            // Setting shouldParse to true first makes the size check moot, so the parse runs
            // whenever isParseRunning is false and is skipped otherwise; the navigation below
            // happens in both cases.
            Utils.shouldParse = true;
            if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
                Utils.insertMenuItems(FlashActivity.this);
                Utils.parseMenus(FlashActivity.this);
            }
            runOnUiThread(() -> {
                // dialog must still hold progressMenu and imgMenuStatus; if either view is
                // missing, findViewById returns null and the setVisibility call throws.
                ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressMenu);
                ImageView status = (ImageView) dialog.findViewById(R.id.imgMenuStatus);
                progressBar.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                dialog.dismiss();
                moveToNext = true;
                Timber.tag("ServiceOrder").d("Going to PinPadPage -- 5304");
                Intent intent = new Intent(FlashActivity.this, PinPadPageActivity.class);
                // CLEAR_TOP finishes any activities above an existing PinPadPageActivity in the
                // task instead of stacking a second instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        }).start();
    }

    private void debug(Object x, Object y) {
        // System.out output on Android goes to logcat, tab-separated here.
        System.out.println("[DEBUG]\t\t" + x + "\t" + y);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(FlashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Get dimensions of device to determine initial zoom level of webpage
     *
     * @param context of webView
     */
    private void getScreen(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // density is the scale factor relative to 160 dpi, for example 2.0 on a 320 dpi screen.
        deviceDensity = dm.density;
        // Any 1280-pixel width matches whatever the height, but a 1920 width matches only with a
        // height of exactly 1104; 1920x1080, for instance, leaves sMode false.
        if (width == 1280)
            sMode = true;
        else if (width == 1920 && height == 1104)
            sMode = true;
    }
}
