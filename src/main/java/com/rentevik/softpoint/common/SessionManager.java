/*
 * Stores the point-of-sale app's session, employee and location settings as key/value pairs in one
 * private SharedPreferences file, reached through a single shared instance from getInstance.
 * Nearly every member is a save/get pair over one key. The saver writes through one shared editor
 * and calls apply; the getter reads the same key with a hard-coded fallback, so an unset setting
 * reads as that fallback, and as null only where the fallback is null. A few methods do more. The
 * floor-plan choice is a JSON object keyed by PIN inside one string entry, printer overrides use
 * per-table keys, and the default printer is also pushed to PrinterFactory when it is saved. The
 * primary server address has a path segment removed, and a menu JSON file can be read from the
 * app's files directory.
 */
package com.rentevik.softpoint.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rentevik.softpoint.printers.PrinterFactory;
import com.rentevik.softpoint.setting.Device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Keys come in two groups, static constants and per-instance final fields, but all of them land in
 * the same preferences file. Two keys with the same text therefore address one stored entry:
 * POSITION and PUNCH_POSITIONS are both "position".
 */
@SuppressWarnings("WeakerAccess")
public class SessionManager {

    /**
     * Tag passed to Timber for this class's debug output. It has package access, so other classes
     * in the package can log under it too.
     */
    static final String TAG = "SessionManager";
    private static final String CASH_MANAGEMENT = "cash_management";
    private static final String CASH_POINT = "cash_point";
    private static final String DEVICE = "session_device";
    private static final String FAILOVER_WAIT = "failover_wait";
    /**
     * Fail limit and fail retry are stored as an int and a boolean. Reading either key through a
     * getter of another type, such as getString, throws ClassCastException under the
     * SharedPreferences contract.
     */
    private static final String FAIL_LIMIT = "fail_limit";
    private static final String FAIL_RETRY = "fail_retry";
    private static final String FLOOR_PLANS = "floor_plans";
    private static final String IS_CLOCKOUT = "is_clockout";
    private static final String LAST_PUNCH = "last_punch";
    private static final String LOG_LEVEL = "log_level";
    private static final String LOYALTY_VISIT_REDEEM_AMOUNT = "loyalty_visit_redeem_amount";
    private static final String LOYALTY_VISIT_REDEEM_CODE = "loyalty_visit_redeem_code";
    private static final String LOYALTY_VISIT_REDEEM_QUANTITY = "loyalty_visit_redeem_quantity";
    private static final String MAC_ADDRESS = "macAddress";
    private static final String OFFLINE_TICKET_ID ="" ;
    private static final String OLO_CLOSE_OUT_RECEIPT = "olo_close_out_receipt";
    private static final String OLO_KITCHEN_PRINTING = "olo_kitchen_printing";
    private static final String OLO_PRINTING_TIME = "olo_printing_time";
    /**
     * Has the same text as PUNCH_POSITIONS, so setPosition and savePunchPosition overwrite each
     * other, and getPosition and getPunchPosition read the same entry. Only their fallbacks
     * differ: "position" against empty.
     */
    private static final String POSITION = "position";
    private static final String POS_MENU_ITEM_COUNTDOWN = "POS_menu_item_countdown";
    private static final String PRIMARY_SERVER = "primary_server";
    private static final String PROCESSOR = "processor";
    private static final String PUNCH_REQUIRE_PICTURE = "punch_require_picture";
    private static final String REQUIRE_FOOD = "require_food";
    private static final String SALE_REQUEST_TOKEN = "sale_request_token";
    private static final String SESSION_TIMEOUT = "session_timeout";
    private static final String SURCHARGE = "surcharge";
    private static final String SURCHARGE_CC_PCT = "surcharge_cc_pct";
    private static final String SURCHARGE_DEBIT_PCT = "surcharge_debit_pct";
    private static final String SURCHARGE_NAME = "surcharge_name";
    private static final String SURCHARGE_REFUND = "surcharge_refund";
    private static final String SYMBOL = "symbol";
    private static final String TAB_LOYALTY = "tab_loyalty";
    private static final String TAPPOINT_RECEIPT = "tappoint_receipt";
    private static final String TAP_POINT = "tappoint";
    private static final String TAP_POINT_API_KEY = "tappoint_apikey";
    private static final String TEXT2PAY_OPTION = "text2pay_option";
    private static final String UPSELLING = "upselling";
    private static final String WATCH_POINT_AVAILABLE = "watch_point_available";
    /**
     * The one shared instance, created lazily by getInstance and kept for the life of the process.
     * getColumnsPerGroup and saveColumnsPerGroup read the employee id through this field rather
     * than through this.
     */
    private static SessionManager mSessionManager;
    // Shared Preferences file name
    private final String PREF_NAME = "orders_app";
    // Access Manual Payments
    private final String ACCESS_MANUAL_PAYMENTS = "access_manual_payment";
    // All Shared Preferences Keys
    private final String SET_TOKEN = "token";
    private final String SET_MERCHANT_ID = "merchant_id";
    private final String SET_LOCATION_ID = "location_id";
    private final String SET_EMP_ID = "emp_id";
    private final String SET_EMPLOYEE_ID = "employee_id";
    private final String SET_EMPLOYEE_NAME = "name";
    private final String SET_LOGIN_EMPLOYEE = "Logname";
    private final String SET_ORDER_AMOUNT = "amount";
    private final String SET_ORDER_DATE = "date";
    private final String SET_ORDER_ID = "id";
    private final String SET_NOTE = "note";
    private final String SET_SUBTOTAL = "subtotal";
    private final String SET_TAX = "tax";
    private final String SET_TICKET = "ticket";
    private final String SET_TABLE = "table";
    private final String SET_OPEN_AT = "open_at";
    private final String SET_PIN = "pin";
    private final String SET_API_TOKEN = "api_token";
    private final String SET_TERMINAL = "terminal";
    // Terminal ID
    private final String TEMRINAL_ID = "terminal_id";
    // Default Printer Id
    private final String DEFAULT_PRINTER_ID = "default_printer_id";
    // Default Menu
    private final String DEFAULT_MENU = "default_menu";
    // Payment Response
    private final String SET_PAYMENT = "payment_options";
    /**
     * Access flags are stored as free text rather than booleans, so callers compare strings; each
     * getter's fallback is whatever its own line gives.
     */
    private final String SET_ACCESS_RP = "access_rp";
    private final String SET_ACCESS_POS = "access_pos";
    private final String SET_ACCESS_RP_REPORT = "access_rp_reports";
    private final String SET_ACCESS_POS_REPORT = "access_pos_reports";
    private final String SET_ACCESS_SERVICE_ORDERS = "access_service_orders";
    // Fire order
    private final String SET_FIRE_ORDER = "pos_fire_order";
    //seat Required
    private final String SET_SEAT_REQUIRED = "pos_require_seat";
    //punch status
    private final String SET_PUNCH_STATUS = "punch_status";
    //access pos payment
    private final String SET_ACCESS_POS_PAYMENT = "access_pos_payment";
    // Selected Language spinner Index
    private final String LANGUAGE_INDEX = "selected_language_index";
    // Show Tip Suggestions
    private final String SHOW_TIP_SUGGESTIONS = "show_tip_suggestions";
    private final String SET_Device_Id = "deviceid";
    private final String LOCATION_RESPONSE = "response";
    private final String TICKET_RESPONSE = "tik";
    private final String LOCATION_CASH_BANK = "location_bank_id";
    private final String BACKGROUND_COLOR = "background_color";
    private final String APP_TYPE = "appType";
    private final String LOCATION_NAME = "locationName";
    private final String LOCATION_DATE_TIME = "locationDateTime";
    private final String TIME_OUT = "timeOut";
    private final String SUB_TIP = "subTip";
    private final String PRINT_RECEIPT = "printReceipt";
    private final String TIP_SELECTION = "tipSel";
    private final String REFRESH = "refresh";
    private final String TIPS = "tips";
    private final String AUTO_PRINT = "aprint";
    private final String TICKET_NUMBER = "ticketNumber";
    private final String DO_CASH = "doCash";
    private final String DO_SPLIT = "doSplit";
    private final String RESYNC = "resync";
    private final String CASH_PRINT = "cashPrint";
    private final String SPLIT_SELECTION = "splitSel";
    private final String TIP_ADD = "tipAdd";
    private final String LOGO = "logo";
    private final String FOOTER = "footer";
    private final String THIRD_PARTY = "party";
    private final String DISCONNECT_TIMER = "disconnect";
    private final String PARTIAL = "partial";
    private final String QUICK_TICKET = "quick";
    private final String POWER_ON = "power";
    /**
     * Holds a whole JSON object as text; see getJsonPins for the shape of its fallback.
     */
    private final String JSON_PINS = "json_pins";
    private final String MENU_ITEMS = "menu_items";
    private final String MODS = "mods_list";
    private final String MENU_GROUP_ITEMS = "menu_group_items";
    private final String CAN_ORDER = "can_order";
    private final String PAST_DUE = "pastDue";
    private final String AUTO_TIPADJUST = "auto_tipadjust";
    private final String OPTION_PRINT = "option_print";
    private final String OPTION_EMAIL = "option_email";
    private final String OPTION_TEXT = "option_text";
    private final String MANAGER = "manage";
    private final String ADJUSTMENT = "adjustment";
    private final String UNDERPAID = "underpaid";
    private final String DISCOUNT = "discount";
    private final String STATE_ID = "state_id";
    private final String ROLE = "role";
    private final String MANAGER_REQ_ADJUSTMENT = "Manager_req_adjustment";
    private final String MANAGER_REQ_DISCOUNT = "Manager_req_discount";
    private final String MENU_UP_TO_DATE = "menu_up_to_date";
    /**
     * Same text as POSITION, so both names address one stored entry.
     */
    private final String PUNCH_POSITIONS = "position";
    private final String MENU_VIEW = "menu_view";
    private final String APP_PRINTING = "app_printing";
    /**
     * Stored as a boolean, while APP_PRINTING beside it is stored as a string. Each key must keep
     * its type between save and read.
     */
    private final String APP_LAN_CHITS = "soft_lan_chit_printing";
    private final String IMAGE_LOGIN = "image_login";
    private final String VIEW_TYPE = "view_type";
    private final String STATE = "state";
    private final String ADDRESS = "address";
    private final String CITY = "city";
    private final String ZIP = "zip";
    private final String PHONE_NUMBER = "phone_number";
    private final String RECEIPT_LOGO = "receipt_logo";
    private final String TABLE_ID_FROM = "table_id_from";
    private final String TABLE_ID_TO = "table_id_to";
    private final String COLUMNS_PER_GROUP = "columns_per_group";
    private final String OPEN_MON = "open_mon";
    private final String OPEN_MON_START_TIME = "open_mon_start_time";
    private final String OPEN_MON_END_TIME = "open_mon_end_time";
    private final String OPEN_TUE = "open_tue";
    private final String OPEN_TUE_START_TIME = "open_tue_start_time";
    private final String OPEN_TUE_END_TIME = "open_tue_end_time";
    private final String OPEN_WED = "open_wed";
    private final String OPEN_WED_START_TIME = "open_wed_start_time";
    private final String OPEN_WED_END_TIME = "open_wed_end_time";
    private final String OPEN_THU = "open_thu";
    private final String OPEN_THU_START_TIME = "open_thu_start_time";
    private final String OPEN_THU_END_TIME = "open_thu_end_time";
    private final String OPEN_FRI = "open_fri";
    private final String OPEN_FRI_START_TIME = "open_fri_start_time";
    private final String OPEN_FRI_END_TIME = "open_fri_end_time";
    private final String OPEN_SAT = "open_sat";
    private final String OPEN_SAT_START_TIME = "open_sat_start_time";
    private final String OPEN_SAT_END_TIME = "open_sat_end_time";
    private final String OPEN_SUN = "open_sun";
    private final String OPEN_SUN_START_TIME = "open_sun_start_time";
    private final String OPEN_SUN_END_TIME = "open_sun_end_time";
    private final String LAST_LIVE_MENU_UPDATE = "last_live_menu_update";
    private final String MAXIMUM_SPLIT = "maximum_split";
    private final String SET_ROOM = "room";
    private final String SET_CASHIER = "cashier";
    private final String SET_FOLIO = "folio";
    private final String SET_DOCTOR = "doctor";
    private final String SET_RECEPTION = "reason";
    private final String FROM_DP = "from_dp";
    private final String DEFAULT_EMP = "def_emp";
    private final String QSR_LOCATION = "qsr_location";
    private final String FAST_POST = "fast_post";
    private final String REQUIRE_COVER = "require_cover";
    private final String FAST_POSTING_NEW_CHECK = "fast_posting_new_check";
    private final String IS_CLOVER = "is_clover";
    private final String MANUFACTURER = "manufacturer";
    private final String GRAND_TIP = "grand_tip";
    private final String SHOW_ADJSUR = "show_adjsur";
    private final String QUANTITY_POPUP = "quan_pop";
    private final String CANCEL_PAYMENT = "cancel_pay";
    private final String USE_CHECKS = "use_checks";
    private final String ALLOW_SPLIT_CASH = "allow_split_cash";
    private final String DEF_ORDER = "def_order";
    private final String DEF_REV = "def_rev";
    private final String DEF_TABLE = "def_table";
    private final String PAX_DEVICE_DATA = "pax_device";
    private final String PROCESSOR_READY = "processor_ready";
    private final String ADJSUR = "adjsur";
    /**
     * Unlike the other keys, this one is computed when the instance is built: the default locale's
     * display language name, for example "English" under an English locale. saveLanguage and
     * getLanguage therefore use a different entry if the device language differs when the process
     * starts.
     */
    private final String CUR_LANG = Locale.getDefault().getDisplayLanguage();
    private final String SOFTPOINT_TYPE = "softpoint_type";
    private final String IS_RETAIL = "is_retail";
    private final String PRINTER_RESPO = "printer_response";
    private final String SHOULD_UPSELL = "should_upsell";
    private final String UPSELL_TIME_START = "upsell_time_start";
    private final String UPSELL_TIME_END = "upsell_time_end";
    private final String SEND_TO_QUICKPOINT = "send_to_quickpoint";
    private final String QUICKPOINT_ID_1 = "quickpoint_id_1";
    private final String QUICKPOINT_ID_2 = "quickpoint_id_2";
    private final String TABLE_SECTION_DEFAULT = "table_section_default";
    private final String MAKE_NOISE_NEW_TICKET = "new_order_sound";
    private final String SCHEDULED_MINIMUN_PREP_TIME_MIN = "scheduled_minimun_prep_time_min";
    private final String TAB_SELECTOR_VIEW ="tab_selector_view";
    // Shared Preferences
    private SharedPreferences pref;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;
    // Context
    private Context _context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is opened for this app only.
     */
    private int PRIVATE_MODE = 0;
    /**
     * Read by getTableLayoutResfresh as an int with its own fallback.
     */
    private String TABLE_LAYOUT_REFRESH = "table_layout";
    /**
     * Opens the preferences file once and keeps one editor for the object's whole life. Every
     * saver puts a value on this editor and calls apply. apply updates the in-memory map at once
     * and writes to disk in the background, so a getter called right after a save already sees the
     * new value.
     */
    private SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Returns the shared instance, building it on the first call with whatever context is passed.
     * Contexts passed on later calls are ignored, because the preferences and _context were
     * already bound at construction.
     */
    public static SessionManager getInstance(Context mContext) {
        if (mSessionManager == null) {
            Timber.tag(TAG).d("getInstance: sessionManager null");
            mSessionManager = new SessionManager(mContext);
            Timber.tag(TAG).d("getInstance: sessionManager first - " + mSessionManager.toString());
            Timber.tag(TAG).d("getInstance: mContext - " + mContext.getClass().getSimpleName());
        }
        // Runs on every call, not only the first, so the stored Monday start time appears in debug
        // output each time the instance is fetched.
        Timber.tag(TAG).d("getInstance: sessionManager openMon - " + mSessionManager.getOpenMonStartTime());
        Timber.tag(TAG).d("getInstance: sessionManager under SessionManager - " + mSessionManager.toString());
        return mSessionManager;
    }

    /**
     * Stored as a long under session_timeout, falling back to 180. This is a separate entry from
     * the string-typed timeOut read by getTimeOut, which falls back to "180000"; saving one does
     * not change the other.
     */
    public long getTimeout() {
        return pref.getLong(SESSION_TIMEOUT, 180L);
    }

    /**
     * Returns this so saves can be chained, for example saveTimeout(t).saveFailLimit(n).
     * saveFailLimit, saveFailRetry, saveDevice, saveBackgroundColor and savePrimaryServer return
     * this in the same way.
     */
    public SessionManager saveTimeout(long timeout) {
        editor.putLong(SESSION_TIMEOUT, timeout).apply();
        return this;
    }

    /**
     * Takes a boxed Boolean that putBoolean unboxes, so passing null throws NullPointerException
     * before anything is written.
     */
    public void saveNewTicketSound(Boolean shouldMakeNoise) {
        editor.putBoolean(MAKE_NOISE_NEW_TICKET, shouldMakeNoise).apply();
    }

    public boolean getNewTicketSound() {
        return pref.getBoolean(MAKE_NOISE_NEW_TICKET, false);
    }

    /**
     * The key is written here as a literal, so any reader must use the exact text
     * menu_sync_successful.
     */
    public void saveMenuSyncSuccessful(boolean successful) {
        editor.putBoolean("menu_sync_successful", successful).apply();
    }

    public void saveScheduledMinimunPrepTimeMin(int scheduled_minimun_prep_time_min) {
        editor.putInt(SCHEDULED_MINIMUN_PREP_TIME_MIN, scheduled_minimun_prep_time_min).apply();
    }

    /**
     * Falls back to 25 when nothing was saved; the value is stored as an int, not text.
     */
    public int getScheduledMinimunPrepTimeMin() {
        return pref.getInt(SCHEDULED_MINIMUN_PREP_TIME_MIN, 25);
    }

    public void saveTabSelectorView(String tab_selector_view){
        editor.putString(TAB_SELECTOR_VIEW, tab_selector_view).apply();
    }

    /**
     * A text flag with fallback "No"; the stored text, not a boolean, carries the setting.
     */
    public String getTabSelectorView(){
        return pref.getString(TAB_SELECTOR_VIEW, "No");
    }

    public int getFailLimit() {
        return pref.getInt(FAIL_LIMIT, 0);
    }

    public SessionManager saveFailLimit(int thanks) {
        editor.putInt(FAIL_LIMIT, thanks).apply();
        return this;
    }

    public boolean getFailRetry() {
        // Falls back to true, so retrying stays on until false is saved.
        return pref.getBoolean(FAIL_RETRY, true);
    }

    public SessionManager saveFailRetry(boolean thanks) {
        editor.putBoolean(FAIL_RETRY, thanks).apply();
        return this;
    }

    /**
     * Stores the enum by name() and rebuilds it with valueOf. An absent entry gives Device.NONE. A
     * stored string that matches no Device constant makes valueOf throw IllegalArgumentException,
     * so renaming a constant breaks reading values saved under the old name.
     */
    public Device getDevice() {
        return Device.valueOf(pref.getString(DEVICE, Device.NONE.name()));
    }

    public SessionManager saveDevice(Device device) {
        editor.putString(DEVICE, device.name()).apply();
        return this;
    }

    public void saveLanguage(String ticket) {
        // Written under the locale-derived CUR_LANG key rather than a fixed string.
        editor.putString(CUR_LANG, ticket).apply();
    }

    public String getLanguage() {
        return pref.getString(CUR_LANG, "");
    }

    public void saveMacAddress(String macAddress) {
        editor.putString(MAC_ADDRESS, macAddress).apply();
    }

    public String getMacAddress() {
        return pref.getString(MAC_ADDRESS, "");
    }

    public void saveTicket(String ticket) {
        editor.putString(SET_TICKET, ticket).apply();
    }


    public String getTicket() {
        // Ticket, tax, subtotal, order id, note and amount are all strings with an empty fallback,
        // so an empty result cannot tell "never saved" apart from "saved as empty".
        return pref.getString(SET_TICKET, "");
    }

    public String getTax() {
        return pref.getString(SET_TAX, "");
    }

    public String getSubTotal() {
        return pref.getString(SET_SUBTOTAL, "");
    }

    public void saveMerchantId(String merchantId) {
        editor.putString(SET_MERCHANT_ID, merchantId).apply();
    }

    public String getMerchantId() {
        return pref.getString(SET_MERCHANT_ID, "");
    }

    public String getOrderId() {
        return pref.getString(SET_ORDER_ID, "");
    }

    public String getNote() {
        return pref.getString(SET_NOTE, "");
    }
    /**
     * emp_id, employee_id, name and Logname are four distinct entries. The value saved here is
     * also the prefix of the per-employee column key used by saveColumnsPerGroup and
     * getColumnsPerGroup.
     */
    public void saveEmpId(String emp_id){
        editor.putString(SET_EMP_ID,emp_id).apply();
    }
    public String getEmpId(){
        return pref.getString(SET_EMP_ID,"");
    }

    public void saveEmployeeId(String employeeId) {
        editor.putString(SET_EMPLOYEE_ID, employeeId).apply();
    }

    public String getEmployeeId(){
        return pref.getString(SET_EMPLOYEE_ID,"");
    }

    public void saveOrderDate(String date) {
        editor.putString(SET_ORDER_DATE, date).apply();
    }

    public String getOrderDate() {
        return pref.getString(SET_ORDER_DATE, "");
    }

    public String getOrderAmount() {
        return pref.getString(SET_ORDER_AMOUNT, "");
    }

    public void saveEmployeeName(String name) {
        editor.putString(SET_EMPLOYEE_NAME, name).apply();
    }

    public String getEmployeeName() {
        return pref.getString(SET_EMPLOYEE_NAME, "");
    }

    public void saveLoginEmployee(String empName) {
        editor.putString(SET_LOGIN_EMPLOYEE, empName).apply();
    }

    public String getLoginEmployee() {
        return pref.getString(SET_LOGIN_EMPLOYEE, "");
    }

    public String getToken(){
        return pref.getString(SET_TOKEN,"");
    }

    public void saveTable(String table) {
        editor.putString(SET_TABLE, table).apply();
    }

    public String getTable() {
        return pref.getString(SET_TABLE, "");
    }

    public void saveOpen(String open_at) {
        editor.putString(SET_OPEN_AT, open_at).apply();
    }

    public String getOpen() {
        return pref.getString(SET_OPEN_AT, "");
    }


    /**
     * The PIN saved here is what saveTableSectionDefault uses as the key into the selected floor
     * plan map. It must therefore be saved before a section default is stored for that user.
     */
    public void savePin(String pin) {
        editor.putString(SET_PIN, pin).apply();
    }

    public String getpin() {
        return pref.getString(SET_PIN, "");
    }

    /**
     * Unlike most flags in this class, an unset manual-payment flag reads as empty rather than
     * "No".
     */
    public void saveAccessManualPayments(String yesOrNo) {
        editor.putString(ACCESS_MANUAL_PAYMENTS, yesOrNo).apply();
    }

    public String getAccessManualPayments() {
        return pref.getString(ACCESS_MANUAL_PAYMENTS, "");
    }

    public void saveDeviceId(String deviceId) {
        editor.putString(SET_Device_Id, deviceId).apply();
    }

    public String getDeviceId() {
        return pref.getString(SET_Device_Id, "");
    }

    public void savePOSMenuItemCountdown(String POSMenuItemCountdown) {
        editor.putString(POS_MENU_ITEM_COUNTDOWN, POSMenuItemCountdown).apply();
    }

    public String getPOSMenuItemCountdown() {
        // Falls back to "No" when the countdown setting was never saved.
        return pref.getString(POS_MENU_ITEM_COUNTDOWN, "No");
    }

    public void saveLocationId(String locationId) {
        editor.putString(SET_LOCATION_ID, locationId).apply();
    }

    public String getLocationId() {
        return pref.getString(SET_LOCATION_ID, "");
    }
    public void saveLocationName(String location_name) {
        editor.putString(LOCATION_NAME,location_name).apply();
    }

    public String getLocationName() {
        return pref.getString(LOCATION_NAME, "");
    }
    public void saveLocationResponse(String response) {
        editor.putString(LOCATION_RESPONSE, "Yes").apply();
    }

    public String getLocationResponse() {
        return pref.getString(LOCATION_RESPONSE, "Yes");
    }

    public void saveLocationDateTime(String locationDateTime) {
        editor.putString(LOCATION_DATE_TIME, locationDateTime).apply();
    }

    public String getLocationDateTime() {
        // When the entry is absent, returns the device's current time in the pattern yyyy-MM-dd
        // HH:mm:ss, formatted with the default locale and time zone. The fallback changes from
        // call to call until a value is saved.
        return pref.getString(LOCATION_DATE_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    /**
     * Always returns the current device time and never reads preferences. A new formatter is built
     * on each call, so no SimpleDateFormat, which is not thread-safe, is shared between callers.
     */
    public String getLocalDateTime() {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    public void saveTicketResponse(String tik) {
        editor.putString(TICKET_RESPONSE, tik).apply();
    }

    public void setAppType(String appType) {
        editor.putString(APP_TYPE, appType).apply();
    }

    public String getAppType() {
        // The fallback "NOT_SET" lets callers tell an unset app type apart from one saved as
        // empty.
        return pref.getString(APP_TYPE, "NOT_SET");
    }

    public void saveTimeOut(String time) {
        editor.putString(TIME_OUT, time).apply();
    }

    public String getTimeOut() {
        // The time-out is kept as text. Callers parse it themselves, and a non-numeric stored
        // value reaches them unchanged.
        return pref.getString(TIME_OUT, "180000");
    }

    public void saveSubTip(String time) {
        editor.putString(SUB_TIP, time).apply();
    }

    public String getSubTip() {
        // Falls back to lowercase "no", unlike the capitalised "No" used by most flags here, so
        // comparisons must allow for case.
        return pref.getString(SUB_TIP, "no");
    }

    public void savePrinting(String printReceipt) {
        editor.putString(PRINT_RECEIPT, printReceipt).apply();
    }

    public String getPrinting() {
        // Falls back to lowercase "yes", so receipt printing counts as on until another value is
        // saved.
        return pref.getString(PRINT_RECEIPT, "yes");
    }

    public void saveSelection(String sel) {
        editor.putString(TIP_SELECTION, sel).apply();
    }

    public String getSelection() {
        // The fallback is the JSON array text [15,18,20,30]. Callers parse the string, so a saved
        // value needs the same array form.
        return pref.getString(TIP_SELECTION, "[15,18,20,30]");
    }

    public void saveShowTipSuggestion(String sel) {
        editor.putString(SHOW_TIP_SUGGESTIONS, sel).apply();
    }

    public String getShowTipSuggestion() {
        return pref.getString(SHOW_TIP_SUGGESTIONS, "no");
    }

    public void saveRefresh(String refresh) {
        editor.putString(REFRESH, refresh).apply();
    }

    public String getRefresh() {
        // The fallback "30000" is text; callers convert it to a number themselves.
        return pref.getString(REFRESH, "30000");
    }

    public void saveTips(String tips) {
        editor.putString(TIPS, tips).apply();
    }

    public String getTips() {
        // Falls back to "Before" when no tip setting was saved.
        return pref.getString(TIPS, "Before");
    }

    public void saveAutoPrint(String tips) {
        editor.putString(AUTO_PRINT, tips).apply();
    }

    public String getAutoPrint() {
        return pref.getString(AUTO_PRINT, "No");
    }

    public void saveTicketNumber(String number) {
        editor.putString(TICKET_NUMBER, number).apply();
    }

    public String getTicketNumber() {
        return pref.getString(TICKET_NUMBER, "");
    }

    public void saveCash(String cash) {
        editor.putString(DO_CASH, cash).apply();
    }

    public String getCash() {
        return pref.getString(DO_CASH, "No");
    }

    public void saveSplit(String split) {
        editor.putString(DO_SPLIT, split).apply();
    }

    public String getSplit() {
        // Falls back to "Yes", so splitting counts as enabled until "No" or another value is
        // saved.
        return pref.getString(DO_SPLIT, "Yes");
    }

    public void saveResync(String sync) {
        editor.putString(RESYNC, sync).apply();
    }

    public String getResync() {
        return pref.getString(RESYNC, "No");
    }

    public void saveCashPrint(String cashPrint) {
        editor.putString(CASH_PRINT, cashPrint).apply();
    }

    public String getCashPrint() {
        return pref.getString(CASH_PRINT, "No");
    }

    public void saveSplitSelection(String splitSel) {
        editor.putString(SPLIT_SELECTION, splitSel).apply();
    }

    public String getSplitSelection() {
        // The fallback is the JSON array [2,3,4,5,6,7], in the same array-text form as the tip
        // selection.
        return pref.getString(SPLIT_SELECTION, "[2,3,4,5,6,7]");
    }

    public void saveTipAdd(String tip_add) {
        editor.putString(TIP_ADD, tip_add).apply();
    }

    public String getTipAdd() {
        return pref.getString(TIP_ADD, "No");
    }

    public void saveLogo(String tip_add) {
        editor.putString(LOGO, tip_add).apply();
    }

    public String getLogo() {
        return pref.getString(LOGO, "");
    }

    public void saveFooter(String tip_add) {
        editor.putString(FOOTER, tip_add).apply();
    }

    public void saveThirdParty(String p) {
        editor.putString(THIRD_PARTY, p).apply();
    }

    public void saveDisconnectTimer(String disconnect) {
        editor.putString(DISCONNECT_TIMER, disconnect).apply();
    }

    public String getDisconnectTimer() {
        // Falls back to the text "15".
        return pref.getString(DISCONNECT_TIMER, "15");
    }

    public void savePartial(String part) {
        editor.putString(PARTIAL, part).apply();
    }

    public String getPartial() {
        return pref.getString(PARTIAL, "Yes");
    }

    public void saveQuickTicket(String q) {
        editor.putString(QUICK_TICKET, q).apply();
    }

    public String getQuickTicket() {
        return pref.getString(QUICK_TICKET, "No");
    }

    public void savePowerOn(String p) {
        editor.putString(POWER_ON, p).apply();
    }

    public String getPowerOn() {
        return pref.getString(POWER_ON, "No");
    }

    public void saveJsonPins(String pins) {
        editor.putString(JSON_PINS, pins).apply();
    }

    public String getJsonPins() {
        // The fallback is a JSON object whose six arrays (names, pins, can_order, manager,
        // can_adjust, can_cancel) are all empty. A caller can parse it and read any of those
        // arrays before pins were ever saved.
        return pref.getString(JSON_PINS, "{\"names\":[],\"pins\":[],\"can_order\":[],\"manager\":[],\"can_adjust\":[],\"can_cancel\":[]}");
    }

    public void saveMenu(String menu) {
        // The whole menu is kept as one string entry; readMenuFromFile reads a separate menu.json
        // file and does not touch this key.
        editor.putString(MENU_ITEMS, menu).apply();
    }

    public String getMenu() {
        return pref.getString(MENU_ITEMS, "");
    }

    public void saveMenuGroups(String menu) {
        editor.putString(MENU_GROUP_ITEMS, menu).apply();
    }

    public String getMenuGroups() {
        return pref.getString(MENU_GROUP_ITEMS, "");
    }

    public void saveMods(String mods) {
        editor.putString(MODS, mods).apply();
    }

    public String getMods() {
        return pref.getString(MODS, "");
    }

    public String getOrdering() {
        // Reads the can_order key, falling back to "Yes" when unset.
        return pref.getString(CAN_ORDER, "Yes");
    }

    public void savePastDue(String past) {
        editor.putString(PAST_DUE, past).apply();
    }

    public String getPastDue() {
        return pref.getString(PAST_DUE, "No");
    }

    public void saveAutoPrintTipAdjust(String apta) {
        editor.putString(AUTO_TIPADJUST, apta).apply();
    }

    public String getAutoPrintTipAdjust() {
        return pref.getString(AUTO_TIPADJUST, "No");
    }

    public void saveOptionPrint(String print) {
        editor.putString(OPTION_PRINT, print).apply();
    }

    public String getOptionPrint() {
        return pref.getString(OPTION_PRINT, "Yes");
    }

    public void saveOptionEmail(String email) {
        editor.putString(OPTION_EMAIL, email).apply();
    }

    public String getOptionEmail() {
        return pref.getString(OPTION_EMAIL, "Yes");
    }

    public void saveOptionText(String text) {
        editor.putString(OPTION_TEXT, text).apply();
    }

    public String getOptionText() {
        return pref.getString(OPTION_TEXT, "Yes");
    }

    public void saveManager(String manager) {
        editor.putString(MANAGER, manager).apply();
    }

    public String getManager() {
        return pref.getString(MANAGER, "No");
    }

    public void setRole(String val) {
        editor.putString(ROLE, val).apply();
    }

    public String getRole() {
        // Falls back to "Employee" when no role was saved.
        return pref.getString(ROLE, "Employee");
    }

    public void saveAdjustment(String adjustment) {
        editor.putString(ADJUSTMENT, adjustment).apply();
    }

    public String getAdjustment() {
        return pref.getString(ADJUSTMENT, "No");
    }

    public void saveUnderPaid(String underpaid) {
        editor.putString(UNDERPAID, underpaid).apply();
    }

    public String getUnderPaid() {
        // The fallback is the text "0.00", so parsing an unset value gives zero.
        return pref.getString(UNDERPAID, "0.00");
    }

    // folio fields

    public String getFolio() {
        return pref.getString(SET_FOLIO, "");
    }

    public String getRoomId() {
        return pref.getString(SET_ROOM, "");
    }

    public String getCashier() {
        return pref.getString(SET_CASHIER, "");
    }

    public String getDoctor() {
        return pref.getString(SET_DOCTOR, "");
    }

    public String getReception() {
        return pref.getString(SET_RECEPTION, "");
    }

    public void saveDefaultEmp(String emp) {
        editor.putString(DEFAULT_EMP, emp).apply();
    }

    public void saveFromDP(String bool) {
        editor.putString(FROM_DP, bool).apply();
    }

    public void saveQSRLoc(String qsr) {
        editor.putString(QSR_LOCATION, qsr).apply();
    }

    public String getQSRLoc() {
        // Falls back to "Yes", so the location counts as QSR until another value is saved.
        return pref.getString(QSR_LOCATION, "Yes");
    }

    public void saveRetailFastPosting(String fp) {
        editor.putString(FAST_POST, fp).apply();
    }

    public String getRetailFastPosting() {
        return pref.getString(FAST_POST, "No");
    }

    public void saveRetailFastPostingNewCheck(String fp) {
        editor.putString(FAST_POSTING_NEW_CHECK, fp).apply();
    }

    public String getRetailFastPostingNewCheck() {
        return pref.getString(FAST_POSTING_NEW_CHECK, "No");
    }

    public void saveRequireCover(String rc) {
        editor.putString(REQUIRE_COVER, rc).apply();
    }

    public String getRequireCover() {
        // Falls back to lowercase "yes", unlike most flags here.
        return pref.getString(REQUIRE_COVER, "yes");
    }

    public void saveGrandTip(String gt) {
        editor.putString(GRAND_TIP, gt).apply();
    }

    public String getGrandTip() {
        return pref.getString(GRAND_TIP, "No");
    }

    public void saveShowAdjSur(String sas) {
        editor.putString(SHOW_ADJSUR, sas).apply();
    }

    public String getShowAdjSur() {
        return pref.getString(SHOW_ADJSUR, "No");
    }

    public void saveIsClover(String ic) {
        editor.putString(IS_CLOVER, ic).apply();
    }

    public String getIsClover() {
        // Falls back to "Yes" when nothing was saved.
        return pref.getString(IS_CLOVER, "Yes");
    }

    public void saveManufacturer(String manu) {
        editor.putString(MANUFACTURER, manu).apply();
    }

    public String getManufacturer() {
        return pref.getString(MANUFACTURER, "Clover");
    }

    public String getProcessorReady() {
        return pref.getString(PROCESSOR_READY, "No");
    }

    public void saveAdjSur(String adjsur) {
        editor.putString(ADJSUR, adjsur).apply();
    }

    public String getAdjSur() {
        // The fallback is a JSON object with empty adjustments and surcharges arrays, so parsing
        // it before any save gives two empty lists.
        return pref.getString(ADJSUR,
                "{\"adjustments\":[],\"surcharges\":[]}");
    }

    public void saveDefaultOrderType(String dot) {
        editor.putString(DEF_ORDER, dot).apply();
    }

    public String getDefaultOrderType() {
        return pref.getString(DEF_ORDER, "");
    }

    public void saveDefaultRevenueCenter(String drc) {
        editor.putString(DEF_REV, drc).apply();
    }

    public void saveDefaultTable(String dt) {
        editor.putString(DEF_TABLE, dt).apply();
    }

    public String getDefaultTable() {
        return pref.getString(DEF_TABLE, "");
    }

    public void saveQuanPop(String qp) {
        editor.putString(QUANTITY_POPUP, qp).apply();
    }

    public String getQuanPop() {
        return pref.getString(QUANTITY_POPUP, "No");
    }

    public void saveUseChecks(String uc) {
        editor.putString(USE_CHECKS, uc).apply();
    }

    public String getUseChecks() {
        return pref.getString(USE_CHECKS, "No");
    }

    public void saveCancelPayment(String cp) {
        editor.putString(CANCEL_PAYMENT, cp).apply();
    }

    public String getCancelPayment() {
        return pref.getString(CANCEL_PAYMENT, "No");
    }

    public String getAllowSplitCash() {
        return pref.getString(ALLOW_SPLIT_CASH, "Yes");
    }


    public void saveAPIToken(String token)
    {
        editor.putString(SET_API_TOKEN, token).apply();
    }

    public String getAPIToken()
    {
        return pref.getString(SET_API_TOKEN, "");
    }


    public void saveTerminal(String terminal)
    {
        editor.putString(SET_TERMINAL, terminal).apply();
    }

    public String getTermial()
    {
        return pref.getString(SET_TERMINAL, "");
    }


    public void saveTerminalID(String ID)
    {
        editor.putString(TEMRINAL_ID, ID).apply();
    }

    public String getTermialID()
    {
        return pref.getString(TEMRINAL_ID, "");
    }

    public void saveDefaultMenu(String menu)
    {
        editor.putString(DEFAULT_MENU, menu).apply();
    }

    public String getDefaultMenu()
    {
        return pref.getString(DEFAULT_MENU, "");
    }

    public void saveDefaultTerminalPrinter(String ID)
    {
        // Writes to standard output rather than through Timber, before the id is parsed.
        System.out.println("PRINT default terminal " + ID);
        // Passes the id to PrinterFactory as an int first and swallows any exception, for example
        // NumberFormatException for "" or "abc". A non-numeric id is still stored even though
        // PrinterFactory was not updated. Example: "3" calls setDefaultPrinter(3) and then stores
        // "3".
        try {
            PrinterFactory.setDefaultPrinter(Integer.parseInt(ID));
        } catch (Exception ignored){}

        // Stored after the PrinterFactory call, so the preference and PrinterFactory hold the same
        // id only when the parse succeeded.
        editor.putString(DEFAULT_PRINTER_ID, ID).apply();
    }

    public String getDefaultTerminalPrinter()
    {
        return pref.getString(DEFAULT_PRINTER_ID, "");
    }

    public void savePaymentResponse(String payment)
    {

        // Exactly "{}" is not saved, so the previous payment options stay in place. The check is
        // on the exact text, so "{ }" is still stored, and a null argument throws
        // NullPointerException.
        if (!payment.equals("{}"))
        {
            editor.putString(SET_PAYMENT, payment).apply();
        }

    }

    public String getPaymentResponse()
    {
        // The fallback maps "Cash" to a one-element array. Parsing it before any save yields a
        // single Cash entry with its id and name.
        return pref.getString(SET_PAYMENT, "{\"Cash\":[{\"id\":\"5066\",\"name\":\"Cash\"}]}");
    }

    public void saveAccessRP(String payment)
    {
        editor.putString(SET_ACCESS_RP, payment).apply();
    }

    public void saveAccessPOS(String value) {
        editor.putString(SET_ACCESS_POS, value).apply();
    }

    public void saveAccessRPReport(String payment)
    {
        editor.putString(SET_ACCESS_RP_REPORT, payment).apply();
    }

    public String getAccessRPReport()
    {
        return pref.getString(SET_ACCESS_RP_REPORT, "No");
    }

    public void saveAccessPOSReport(String value) {
        editor.putString(SET_ACCESS_POS_REPORT, value).apply();
    }

    public String getAccessPOSReport()
    {
        return pref.getString(SET_ACCESS_POS_REPORT, "No");
    }

    public void saveAccessServiceOrder(String value) {
        editor.putString(SET_ACCESS_SERVICE_ORDERS, value).apply();
    }

    public String getAccessServiceOrder()
    {
        return pref.getString(SET_ACCESS_SERVICE_ORDERS, "No");
    }

    public void saveDiscount(String discount) {
        editor.putString(DISCOUNT, discount).apply();
    }

    public String getDiscount() {
        return pref.getString(DISCOUNT, "No");
    }

    public void saveFireOrder(String fire_order)
    {
        editor.putString(SET_FIRE_ORDER, fire_order).apply();
    }

    public String getFireOrder()
    {
        return pref.getString(SET_FIRE_ORDER, "No");
    }

    public void saveSeatRequired(String fire_order)
    {
        editor.putString(SET_SEAT_REQUIRED, fire_order).apply();
    }

    public String getSeatRequired()
    {
        return pref.getString(SET_SEAT_REQUIRED, "No");
    }

    public void saveStateID(String state_id)
    {
        editor.putString(STATE_ID, state_id).apply();
    }

    public String getStateID()
    {
        return pref.getString(STATE_ID, "");
    }

    public void saveSymbol(String state_id)
    {
        editor.putString(SYMBOL, state_id).apply();
    }

    public String getSymbol()
    {
        // Falls back to "$" when no symbol was saved.
        return pref.getString(SYMBOL, "$");
    }

    public void savePunchStatus(String punchStatus)
    {
        editor.putString(SET_PUNCH_STATUS, punchStatus).apply();
    }

    public String getPunchStatus()
    {
        return pref.getString(SET_PUNCH_STATUS, "");
    }

    public void saveAccessPOSPayment(String value) {
        editor.putString(SET_ACCESS_POS_PAYMENT, value).apply();
    }

    public String getAccessPOSPayment()
    {
        // Unlike most access flags, this one reads as empty rather than "No" when unset.
        return pref.getString(SET_ACCESS_POS_PAYMENT, "");
    }

    public void saveManagerReqAdjustment(String value) {
        editor.putString(MANAGER_REQ_ADJUSTMENT, value).apply();
    }

    public String getManagerReqAdjustment() {
        // Both manager-required flags fall back to empty rather than "No".
        return pref.getString(MANAGER_REQ_ADJUSTMENT, "");
    }

    public void saveManagerReqDiscount(String value) {
        editor.putString(MANAGER_REQ_DISCOUNT, value).apply();
    }

    public String getManagerReqDiscount() {
        return pref.getString(MANAGER_REQ_DISCOUNT, "");
    }


    public void saveLastSyncTime(String value) {
        // Uses the literal key last_sync, so the save and the get must keep the same text.
        editor.putString("last_sync", value).apply();
    }

    public String getLastSyncTime() {
        return pref.getString("last_sync", "");
    }

    public void saveMenuUptoDate(String value) {
        editor.putString(MENU_UP_TO_DATE, value).apply();
    }


    public void savePunchPosition(String value) {
        editor.putString(PUNCH_POSITIONS, value).apply();
    }

    public String getPunchPosition() {
        return pref.getString(PUNCH_POSITIONS, "");
    }

    public void saveMenuView(String value) {
        editor.putString(MENU_VIEW, value).apply();
    }

    public String getMenuView() {
        return pref.getString(MENU_VIEW, "");
    }

    public void saveAppPrinting(String value) {
        editor.putString(APP_PRINTING, value).apply();
    }

    public String getAppPrinting() {
        // Falls back to "Network" when no printing mode was saved.
        return pref.getString(APP_PRINTING, "Network");
    }

    public void saveClaimTips(String value) {
        // Claim tips and claim declaration use literal keys; the declaration falls back to "0.00",
        // tips to "No".
        editor.putString("soft_claim_tips", value).apply();
    }

    public String getClaimTips() {
        return pref.getString("soft_claim_tips", "No");
    }

    public void saveClaimDecleration(String value) {
        editor.putString("soft_claim_decl", value).apply();
    }

    public String getClaimDecleration() {
        return pref.getString("soft_claim_decl", "0.00");
    }


    public void saveLastPunchPosition(String value) {
        // Uses the key "last_position", which is distinct from the "position" entry shared by
        // POSITION and PUNCH_POSITIONS.
        editor.putString("last_position", value).apply();
    }

    public String getLastPunchPosition() {
        return pref.getString("last_position", "");
    }

    public void saveLANPrintChits(boolean value) {
        editor.putBoolean(APP_LAN_CHITS, value).apply();
    }

    public boolean getLANPrintChits() {
        return pref.getBoolean(APP_LAN_CHITS, false);
    }

    public void saveLanguageSpinnerIndex(final int index) {
         editor.putInt(LANGUAGE_INDEX, index).apply();
    }

    public int getLanguageSpinnerIndex() {
        return pref.getInt(LANGUAGE_INDEX, 0);
    }

    public int getTableLayoutResfresh() {
        // Falls back to the int 50000. The entry must have been written as an int, or getInt
        // throws ClassCastException.
        return pref.getInt(TABLE_LAYOUT_REFRESH, 50000);
    }

    public void saveLoginImage(String value) {
        editor.putString(IMAGE_LOGIN, value).apply();
    }

    public String getLoginImage() {
        return pref.getString(IMAGE_LOGIN, "");
    }

    public void saveViewType(String value) {
        editor.putString(VIEW_TYPE, value).apply();
    }

    public String getViewType() {
        // The fallback is "{}", so parsing an unset value gives an empty JSON object.
        return pref.getString(VIEW_TYPE, "{}");
    }

    public void saveState(String value) {
        editor.putString(STATE, value).apply();
    }

    public String getState() {
        return pref.getString(STATE, "");
    }

    public void saveAddress(String value) {
        editor.putString(ADDRESS, value).apply();
    }

    public String getAddress() {
        return pref.getString(ADDRESS, "");
    }

    public void saveCity(String value) {
        editor.putString(CITY, value).apply();
    }

    public String getCity() {
        return pref.getString(CITY, "");
    }

    public void saveZip(String value) {
        editor.putString(ZIP, value).apply();
    }

    public String getZip() {
        return pref.getString(ZIP, "");
    }

    public void savePhoneNumber(String value) {
        editor.putString(PHONE_NUMBER, value).apply();
    }

    public String getPhoneNumber() {
        return pref.getString(PHONE_NUMBER, "");
    }

    public void saveReceiptLogo(String value) {
        editor.putString(RECEIPT_LOGO, value).apply();
    }

    public String getReceiptLogo() {
        return pref.getString(RECEIPT_LOGO, "");
    }

    public void saveColumnsPerGroup(int value) {
        // The key is the current employee id plus "-columns"; emp id "42" gives "42-columns". The
        // int is stored as text.
        editor.putString(mSessionManager.getEmpId() + "-columns", Integer.toString(value)).apply();
    }

    public int getColumnsPerGroup() {
        // Parses the text back, so the fallback "3" gives 3. The key is built from getEmpId at
        // call time, so saving a different emp id in between makes this read that employee's
        // entry. Integer.parseInt throws NumberFormatException only for non-numeric text, and
        // saveColumnsPerGroup writes only Integer.toString output.
        return Integer.parseInt(pref.getString(mSessionManager.getEmpId() + "-columns", "3"));
    }

    public void saveOverwritePinterTo(String tableName, String printerId) {
        // A null, empty or "0" printer id means no override. Any other id is stored under
        // table_id_to plus the trimmed table name; table "Patio " gives key "table_id_toPatio". A
        // null table name throws NullPointerException at trim.
        if (printerId != null && !printerId.equalsIgnoreCase("") && !printerId.equalsIgnoreCase("0")) {
            editor.putString(TABLE_ID_TO + tableName.trim(), printerId).apply();
        } else {
            // putString with null is documented as equivalent to remove. A cleared override
            // therefore disappears, and getOverwritePinterTo returns its null fallback.
            editor.putString(TABLE_ID_TO + tableName.trim(), null).apply();
        }
    }

    public String getOverwritePinterTo(String tableId) {
        // Trims the id the same way the saver trims the table name, so " 5 " and "5" reach the
        // same key. Returns null when no override exists.
        return pref.getString(TABLE_ID_TO + tableId.trim(), null);
    }

    public void saveOverwritePinterFrom(String tableName, String printerId) {
        // Mirrors saveOverwritePinterTo under the table_id_from prefix. The "from" and "to"
        // overrides for one table are separate entries and are cleared separately.
        if (printerId != null && !printerId.equalsIgnoreCase("") && !printerId.equalsIgnoreCase("0")) {
            editor.putString(TABLE_ID_FROM + tableName.trim(), printerId).apply();
        } else {
            editor.putString(TABLE_ID_FROM + tableName.trim(), null).apply();
        }
    }

    public String getOverwritePinterFrom(String tableId) {
        return pref.getString(TABLE_ID_FROM + tableId.trim(), null);
    }

    public void saveColumnsPerGroupEmp(int value, String emp) {
        editor.putString(COLUMNS_PER_GROUP, Integer.toString(value)).apply();
    }

    public int getColumnsPerGroupEmp() {
        // Reads the single columns_per_group entry shared by all employees, falling back to 3.
        // This is a different entry from the per-employee key used by getColumnsPerGroup.
        return Integer.parseInt(pref.getString(COLUMNS_PER_GROUP, "3"));
    }

    public void saveOpenMon(String value) {
        // Monday through Sunday follow one pattern: an open flag plus start and end times, all
        // strings with an empty fallback. Only the Monday time savers log the value back after
        // saving.
        editor.putString(OPEN_MON, value).apply();
    }

    public String getOpenMon() {
        return pref.getString(OPEN_MON, "");
    }

    public void saveOpenMonStartTime(String value) {
        editor.putString(OPEN_MON_START_TIME, value).apply();
        // Reads the value straight back for the log. apply has already updated the in-memory map,
        // so the log shows the new value while the disk write may still be pending.
        Timber.tag(TAG).d("saveOpenMonStartTime: " + getOpenMonStartTime());
    }

    public String getOpenMonStartTime() {
        return pref.getString(OPEN_MON_START_TIME, "");
    }

    public void saveOpenMonEndTime(String value) {
        editor.putString(OPEN_MON_END_TIME, value).apply();
        Timber.tag(TAG).d("saveOpenMonEndTime: " + getOpenMonEndTime());
    }

    public String getOpenMonEndTime() {
        return pref.getString(OPEN_MON_END_TIME, "");
    }

    public void saveOpenTue(String value) {
        editor.putString(OPEN_TUE, value).apply();
    }

    public String getOpenTue() {
        return pref.getString(OPEN_TUE, "");
    }

    public void saveOpenTueStartTime(String value) {
        editor.putString(OPEN_TUE_START_TIME, value).apply();
    }

    public String getOpenTueStartTime() {
        return pref.getString(OPEN_TUE_START_TIME, "");
    }

    public void saveOpenTueEndTime(String value) {
        editor.putString(OPEN_TUE_END_TIME, value).apply();
    }

    public String getOpenTueEndTime() {
        return pref.getString(OPEN_TUE_END_TIME, "");
    }

    public void saveOpenWed(String value) {
        editor.putString(OPEN_WED, value).apply();
    }

    public String getOpenWed() {
        return pref.getString(OPEN_WED, "");
    }

    public void saveOpenWedStartTime(String value) {
        editor.putString(OPEN_WED_START_TIME, value).apply();
    }

    public String getOpenWedStartTime() {
        return pref.getString(OPEN_WED_START_TIME, "");
    }

    public void saveOpenWedEndTime(String value) {
        editor.putString(OPEN_WED_END_TIME, value).apply();
    }

    public String getOpenWedEndTime() {
        return pref.getString(OPEN_WED_END_TIME, "");
    }

    public void saveOpenThu(String value) {
        editor.putString(OPEN_THU, value).apply();
    }

    public String getOpenThu() {
        return pref.getString(OPEN_THU, "");
    }

    public void saveOpenThuStartTime(String value) {
        editor.putString(OPEN_THU_START_TIME, value).apply();
    }

    public String getOpenThuStartTime() {
        return pref.getString(OPEN_THU_START_TIME, "");
    }

    public void saveOpenThuEndTime(String value) {
        editor.putString(OPEN_THU_END_TIME, value).apply();
    }

    public String getOpenThuEndTime() {
        return pref.getString(OPEN_THU_END_TIME, "");
    }

    public void saveOpenFri(String value) {
        editor.putString(OPEN_FRI, value).apply();
    }

    public String getOpenFri() {
        return pref.getString(OPEN_FRI, "");
    }

    public void saveOpenFriStartTime(String value) {
        editor.putString(OPEN_FRI_START_TIME, value).apply();
    }

    public String getOpenFriStartTime() {
        return pref.getString(OPEN_FRI_START_TIME, "");
    }

    public void saveOpenFriEndTime(String value) {
        editor.putString(OPEN_FRI_END_TIME, value).apply();
    }

    public String getOpenFriEndTime() {
        return pref.getString(OPEN_FRI_END_TIME, "");
    }

    public void saveOpenSat(String value) {
        editor.putString(OPEN_SAT, value).apply();
    }

    public String getOpenSat() {
        return pref.getString(OPEN_SAT, "");
    }

    public void saveOpenSatStartTime(String value) {
        editor.putString(OPEN_SAT_START_TIME, value).apply();
    }

    public String getOpenSatStartTime() {
        return pref.getString(OPEN_SAT_START_TIME, "");
    }

    public void saveOpenSatEndTime(String value) {
        editor.putString(OPEN_SAT_END_TIME, value).apply();
    }

    public String getOpenSatEndTime() {
        return pref.getString(OPEN_SAT_END_TIME, "");
    }

    public void saveOpenSun(String value) {
        editor.putString(OPEN_SUN, value).apply();
    }

    public String getOpenSun() {
        return pref.getString(OPEN_SUN, "");
    }

    public void saveOpenSunStartTime(String value) {
        editor.putString(OPEN_SUN_START_TIME, value).apply();
    }

    public String getOpenSunStartTime() {
        return pref.getString(OPEN_SUN_START_TIME, "");
    }

    public void saveOpenSunEndTime(String value) {
        editor.putString(OPEN_SUN_END_TIME, value).apply();
    }

    public String getOpenSunEndTime() {
        return pref.getString(OPEN_SUN_END_TIME, "");
    }

	public void saveLastLiveMenuUpdate(String value) {
        editor.putString(LAST_LIVE_MENU_UPDATE, value).apply();
    }

    public String getLastLiveMenuUpdate() {
        return pref.getString(LAST_LIVE_MENU_UPDATE, "");
    }

    public void saveSoftPointType(String value) {
        editor.putString(SOFTPOINT_TYPE, value).apply();
    }

    public String getSoftPointType() {
        // Falls back to "Restaurant" when no type was saved.
        return pref.getString(SOFTPOINT_TYPE, "Restaurant");
    }

    public void saveShouldUpsell(boolean value) {
        editor.putBoolean(SHOULD_UPSELL, value).apply();
    }

    public boolean getShouldUpsell() {
        // A boolean entry that falls back to false; the upsell start and end times beside it are
        // separate text entries with an empty fallback.
        return pref.getBoolean(SHOULD_UPSELL, false);
    }

    public void saveUpsellTimeStart(String value) {
        editor.putString(UPSELL_TIME_START, value).apply();
    }

    public String getUpsellTimeStart() {
        return pref.getString(UPSELL_TIME_START, "");
    }

    public void saveUpsellTimeEnd(String value) {
        editor.putString(UPSELL_TIME_END, value).apply();
    }

    public String getUpsellTimeEnd() {
        return pref.getString(UPSELL_TIME_END, "");
    }

    public void saveSendToQuickPoint(String value) {
        editor.putString(SEND_TO_QUICKPOINT, value).apply();
    }

    public String getSendToQuickPoint() {
        // Falls back to "No"; the two QuickPoint ids are separate entries with an empty fallback.
        return pref.getString(SEND_TO_QUICKPOINT, "No");
    }

    public void saveQuickPointId1(String value) {
        editor.putString(QUICKPOINT_ID_1, value).apply();
    }

    public String getQuickPointId1() {
        return pref.getString(QUICKPOINT_ID_1, "");
    }

    public void saveQuickPointId2(String value) {
        editor.putString(QUICKPOINT_ID_2, value).apply();
    }

    public String getQuickPointId2() {
        return pref.getString(QUICKPOINT_ID_2, "");
    }

    public void saveTableSectionDefault(String value) {

        // Records the section twice. It first goes into the per-PIN map under the PIN currently
        // saved, then into the location-wide table_section_default entry. If the map update fails,
        // saveSelectedFloorPlan catches the exception, and the plain entry below is still written.
        saveSelectedFloorPlan(getpin(), value);
        editor.putString(TABLE_SECTION_DEFAULT, value).apply();
    }

    public String getTableSectionDefault() {
        // Falls back to the text "0".
        return pref.getString(TABLE_SECTION_DEFAULT, "0");
    }

    public void saveMaximumSplit(String value) {
        editor.putString(MAXIMUM_SPLIT, value).apply();
    }

    public String getMaximumSplit() {
        // Falls back to the text "1".
        return pref.getString(MAXIMUM_SPLIT, "1");
    }

    public void setPosition(String value) {
        editor.putString(POSITION, value).apply();
    }

    public String getPosition() {
        // The fallback is the literal text "position", which getPunchPosition, reading the same
        // key, does not use.
        return pref.getString(POSITION, "position");
    }

    public void saveCashManagement(String value) {
        editor.putString(CASH_MANAGEMENT, value).apply();
    }

    public String getCashManagement() {
        // Falls back to lowercase "no".
        return pref.getString(CASH_MANAGEMENT, "no");
    }

    public void saveLocationCashBank(String array) {
        editor.putString(LOCATION_CASH_BANK, array).apply();
    }

    public String getLocationCashBank() {
        return pref.getString(LOCATION_CASH_BANK, "");
    }

    public void saveLogLevel(String level) {
        editor.putString(LOG_LEVEL, level).apply();
    }

    public String getLogLevel() {
        // The log level and the failover wait are text; their fallbacks are "1" and "500".
        return pref.getString(LOG_LEVEL, "1");
    }

    public void saveFailoverWait(String value) {
        editor.putString(FAILOVER_WAIT, value).apply();
    }

    public String getFailoverWait() {
        return pref.getString(FAILOVER_WAIT, "500");
    }

    public String getBackgroundColor() {
        // Falls back to null, unlike most getters here, so callers must handle an unset color.
        return pref.getString(BACKGROUND_COLOR, null);
    }

    public SessionManager saveBackgroundColor(String color) {
        editor.putString(BACKGROUND_COLOR, color).apply();
        return this;
    }

    public void saveIsRetail(boolean value) {
        editor.putBoolean(IS_RETAIL, value).apply();
    }

    public boolean isRetail() {
        // A boolean entry that falls back to false; its type differs from the text-based retail
        // fast-posting flags.
        return pref.getBoolean(IS_RETAIL, false);
    }

    public void savePrinterResponse(String data) {
        editor.putString(PRINTER_RESPO, data).apply();
    }

    public String getPrinterResponse() {
        return pref.getString(PRINTER_RESPO, "");
    }

    public void saveLastPunch(String lastpunch) {
        editor.putString(LAST_PUNCH, lastpunch).apply();
    }

    public String getLastPunch() {
        // The fallback is the JSON array text "[]", so parsing an unset value gives an empty
        // array.
        return pref.getString(LAST_PUNCH, "[]");
    }

    public void saveOloKitchenPrinting(String olo_kitchen_printing) {
        editor.putString(OLO_KITCHEN_PRINTING, olo_kitchen_printing).apply();
    }

    public String getOloKitchenPrinting() {
        return pref.getString(OLO_KITCHEN_PRINTING, "No");
    }

    public void saveOLOPrintingTime(String olo_printing_time) {
        editor.putString(OLO_PRINTING_TIME, olo_printing_time).apply();
    }

    public String getOLOPrintingTime() {
        // Falls back to the text "15000".
        return pref.getString(OLO_PRINTING_TIME, "15000");
    }

    public void saveLoyalty(String tab_loyalty) {
        editor.putString(TAB_LOYALTY, tab_loyalty).apply();
    }

    public String getLoyalty() {
        return pref.getString(TAB_LOYALTY, "No");
    }


    public void saveLoyaltyRedeemAmount(String loyalty_visit_redeem_quantity) {
        editor.putString(LOYALTY_VISIT_REDEEM_AMOUNT, loyalty_visit_redeem_quantity).apply();
    }

    public String getLoyaltyRedeemAmount() {
        // Loyalty amount and quantity are separate entries with different fallbacks: amount falls
        // back to "No" and quantity to "9999". Code parsing the amount must allow for non-numeric
        // text.
        return pref.getString(LOYALTY_VISIT_REDEEM_AMOUNT, "No");
    }
    public void saveLoyaltyRedeemQty(String loyalty_visit_redeem_amount) {
        editor.putString(LOYALTY_VISIT_REDEEM_QUANTITY, loyalty_visit_redeem_amount).apply();
    }


    public String getLoyaltyRedeemQty() {
        return pref.getString(LOYALTY_VISIT_REDEEM_QUANTITY, "9999");
    }

    public void saveLoyaltyRedeemCode(String loyalty_visit_redeem_code) {
        editor.putString(LOYALTY_VISIT_REDEEM_CODE, loyalty_visit_redeem_code).apply();
    }


    public String getLoyaltyRedeemCode() {
        return pref.getString(LOYALTY_VISIT_REDEEM_CODE, "No");
    }

    public void saveCloseOutReceipt(String olo_close_out_receipt) {
        editor.putString(OLO_CLOSE_OUT_RECEIPT, olo_close_out_receipt).apply();
    }

    public String getCloseOutReceipt() {
        return pref.getString(OLO_CLOSE_OUT_RECEIPT, "No");
    }

    public void saveTapPoint(String tappoint) {
        editor.putString(TAP_POINT, tappoint).apply();
    }

    public String getTapPoint() {
        return pref.getString(TAP_POINT, "No");
    }

    public void saveTapPointReceipt(String receipt) {
        editor.putString(TAPPOINT_RECEIPT, receipt).apply();
    }

    public String getTapPointReceipt() {
        return pref.getString(TAPPOINT_RECEIPT, "No");
    }

    public void saveUpselling(String upselling) {
        editor.putString(UPSELLING, upselling).apply();
    }

    public String getUpselling() {
        return pref.getString(UPSELLING, "No");
    }

    public void saveFloorPlans(String floorPlan) {
        editor.putString(FLOOR_PLANS, floorPlan).apply();
    }

    public String getFloorPlans() {
        // The fallback is "[]", so parsing the floor plans before any save gives an empty JSON
        // array.
        return pref.getString(FLOOR_PLANS, "[]");
    }

    public void saveRequireFood(String resquireFood) {
        editor.putString(REQUIRE_FOOD, resquireFood).apply();
    }

    public String getRequireFood() {
        return pref.getString(REQUIRE_FOOD, "No");
    }

    public void saveWatchPointAvailable(String watchPointAvailable) {
        editor.putString(WATCH_POINT_AVAILABLE, watchPointAvailable).apply();
    }

    public String getWatchPointAvailable() {
        return pref.getString(WATCH_POINT_AVAILABLE, "No");
    }

    public void savePunchRequirePicture(String punchRequirePicture) {
        editor.putString(PUNCH_REQUIRE_PICTURE, punchRequirePicture).apply();
    }

    public String getPunchRequirePicture() {
        return pref.getString(PUNCH_REQUIRE_PICTURE, "No");
    }

    public void saveCashPoint(String cash) {
        editor.putString(CASH_POINT, cash).apply();
    }

    public String getCashPoint() {
        return pref.getString(CASH_POINT, "No");
    }

    public String getSurcharge(){return  pref.getString(SURCHARGE, "No"); }
    public void saveSurcharge( String value){
         editor.putString(SURCHARGE, value).apply(); }

    /**
     * Both surcharge percentages are text falling back to "0", so parsing an unset value gives
     * zero rather than failing.
     */
    public String getSurchargeCcPct(){return  pref.getString(SURCHARGE_CC_PCT, "0"); }
    public void saveSurchargeCcPct( String value){
        editor.putString(SURCHARGE_CC_PCT, value).apply(); }

    public String getSurchargeDebitPct(){return  pref.getString(SURCHARGE_DEBIT_PCT, "0"); }
    public void saveSurchargeDebitPct( String value){
        editor.putString(SURCHARGE_DEBIT_PCT, value).apply(); }

    public String getSurchargeName(){return  pref.getString(SURCHARGE_NAME, ""); }
    public void saveSurchargeName( String value){
        editor.putString(SURCHARGE_NAME, value).apply(); }

    /**
     * Falls back to "Both" when no option was saved.
     */
    public String getText2payOption(){return  pref.getString(TEXT2PAY_OPTION, "Both"); }
    public void saveText2payOption( String value){
        editor.putString(TEXT2PAY_OPTION, value).apply(); }

    public String getProcessor() {
        return pref.getString(PROCESSOR, "");
    }

    public void saveProcessor(String value) {
        editor.putString(PROCESSOR, value).apply();
    }

    public String getSaleRequestToken() {
        return pref.getString(SALE_REQUEST_TOKEN, "");
    }

    public void saveSaleRequestToken(String value) {
        editor.putString(SALE_REQUEST_TOKEN, value).apply();
    }

    public String getSelectedFloorPlan(String pin) {
        try {
            // Parses the selected_floor_plans entry as a JSON object and returns the value stored
            // under the given PIN. With {"1234":"7"} stored, pin "1234" gives "7". getString
            // converts a non-string value, such as a number, to its text.
            JSONObject floorPlanObject = new JSONObject(pref.getString("selected_floor_plans", "{}"));
            if (floorPlanObject.has(pin)) {
                return floorPlanObject.getString(pin);
            }
        } catch (Exception e) {
        }


        // Reached when the PIN is not in the map or the stored text is not a valid JSON object,
        // because the exception is swallowed.
        return "";
    }


    public void saveSelectedFloorPlan(String pin, String id) {
        JSONObject floorPlanObj;

        try {
            // Read-modify-write: loads the whole map, adds or replaces this PIN's entry, and
            // writes the object back, so other PINs' choices are kept. {"1234":"7"} plus
            // ("5678","2") becomes {"1234":"7","5678":"2"}.
            floorPlanObj = new JSONObject(pref.getString("selected_floor_plans", "{}"));
            floorPlanObj.put(pin, id);

            editor.putString("selected_floor_plans", floorPlanObj.toString()).apply();
        } catch (Exception e) {
            // Reached when the stored text is not a JSON object or the PIN is null, since
            // JSONObject.put rejects null names. The stack trace is printed and nothing is
            // written.
            e.printStackTrace();

        }
    }

    protected String readMenuFromFile() {

        // Reads menu.json from the app's private files directory, which is independent of the menu
        // string kept in preferences.
        File menu_file = new File(_context.getFilesDir(), "menu.json");
        String menu_json_str = "";

        if (menu_file.exists()) {
            StringBuilder menu_sb = new StringBuilder();
            FileReader menu_reader;

            try {
                menu_reader = new FileReader(menu_file.getAbsolutePath());
                BufferedReader menu_br = new BufferedReader(menu_reader);

                String line;
                while ((line = menu_br.readLine()) != null) {
                    // Lines are joined with no separator, so newlines are dropped; valid JSON does
                    // not need them between tokens.
                    menu_sb.append(line);
                }

                // Assigned only after the whole file is read. An error partway through therefore
                // returns an empty string, not the lines read so far.
                menu_json_str = menu_sb.toString();

            } catch (FileNotFoundException e) {
                e.printStackTrace();

            } catch (IOException f) {
                f.printStackTrace();
            }
        }

        return menu_json_str;
    }

    public String getPrimaryServer() {
        // The fallback is Constant.coreUrl with every "/DPS/" occurrence removed, since
        // String.replace replaces all matches. A stored value is returned as is.
        String backupServer = Constant.coreUrl.replace("/DPS/", "");
        // Reads the preference a second time just for the log message; the returned value comes
        // from a separate read.
        Timber.tag("SERVERDEBUG").d("from get primary server returing " + pref.getString(PRIMARY_SERVER, backupServer));
        return (pref.getString(PRIMARY_SERVER, backupServer));
    }

    public SessionManager savePrimaryServer(String server) {
        String temp;
        // TextUtils.isEmpty is true for both null and "". In that case Constant.coreUrl is stored
        // exactly, without the "/DPS/" removal applied in the else branch and in
        // getPrimaryServer's fallback.
        if (TextUtils.isEmpty(server)) {
            editor.putString(PRIMARY_SERVER, Constant.coreUrl).apply();
        } else {
            // Removes every "/DPS/" from the given address before storing it, so a value ending in
            // "/DPS/" is saved without that segment.
            temp = server.replace("/DPS/", "");
            Timber.tag("SERVERDEBUG").d("setting primary server to primary_server and " + temp);
            editor.putString(PRIMARY_SERVER, temp).apply();
        }
        return this;
    }

    public Map<String, ?> getAllSessionData() {
        // Returns every stored entry, mixing strings, ints, longs and booleans. The
        // SharedPreferences contract says callers must not modify the returned map.
        return pref.getAll();
    }

    public void saveSurchargeRefund(String surchargeRefund) {
        editor.putString(SURCHARGE_REFUND, surchargeRefund).apply();
    }

    public String getSurchargeRefund() {
        // Falls back to "Exclude" when no refund setting was saved.
        return pref.getString(SURCHARGE_REFUND, "Exclude");
    }

    public void setOfflineTicketId(String orderTicketNumber) {
        editor.putString(OFFLINE_TICKET_ID, orderTicketNumber).apply();
    }
    public String getOfflineTicketId() {
        return pref.getString(OFFLINE_TICKET_ID, "");
    }
}
