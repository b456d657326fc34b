/*
 * Keeps the app's parsed menu in static state and adds assorted helpers: number parsing,
 * dp-to-pixel conversion, locale switching, time-window checks, snackbars and log-file writing.
 * Menu JSON comes in through setMenu, which parses it with Gson and saves it to menu.json on a
 * background thread. It can also come in lazily through getMenu, which reads the copy stored by
 * the session manager. parseMenus then walks menus, groups and items into the static lists and
 * maps, reorders and deduplicates item modifiers and gathers allergens. The session manager field
 * sm must be assigned first, through setSessionManager, setMenu or setLanguage. The static
 * collections are shared by every caller and rebuilt from scratch on each parse.
 */
package com.rentevik.softpoint.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersPojo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenuResponsePojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Response;

import timber.log.Timber;

public class Utils {

    /**
     * Threshold in milliseconds above which getResponseTime shows a slow-response toast; 10000 ms
     * matches the toast's "10 secs" text.
     */
    private static final int LONG_DELAY = 10000;

    /**
     * Every distinct allergen modifier name found across all items, filled by parseMenus and
     * sorted alphabetically at the end of each parse.
     */
    public static List<String> mAllMenuAllergens = new ArrayList<>();

    // Globals
    public static String[] loginProjection = {"emp_id", "location_name", "employee_first_name", "access_pos", "access_rp", "access_service_orders", "access_rp_reports",
            "manager", "access_pos_reports", "access_pos_payments", "access_pos_cash", "access_pos_server", "access_pos_cashier", "allow_adjust", "allow_discount",
            "allow_void", "punch_status", "past_due", "menu_up_to_date", "SyncDate", "position","last_login","pin","last_position"};

    public static String SOFTPOINT_ERR_MESSAGE = "SoftPoint is unable to connect to your network (Internet or 3G). Please check your network connection and if this issue continues, please contact your IT Administrator.";

    /**
     * Set true while parseMenus is walking the menu and reset once it finishes, even when parsing
     * threw, because both parse stages catch their own exceptions.
     */
    public static boolean isParseRunning = false;
    /**
     * Cleared by parseMenus after a parse that had a menu to work on; it stays true if getMenu
     * returned null.
     */
    public static boolean shouldParse = true;

    /**
     * Cached parsed menu; replaced by setMenu and lazily loaded by getMenu when still null.
     */
    private static MenuResponsePojo mMenu;
    private static SessionManager sm;

    public static final String[] modifierOrder = {"ALLERGEN", "SIZE", "COMBO", "TEMPERATURE", "PREPARATION", "TOPPINGS", "EXTRA", "SIDES", "DOUBLE", "DIVIDE"};
    /**
     * Global modifier categories keyed by "Food", "Bar", "Beverage", "Dessert" and "Other",
     * rebuilt by parseMenus from only the categories that are present.
     */
    public static Map<String, GlobalModifiersCategoryPojo> global_modifiers = new HashMap<>();
    public static List<GroupsPojo> mCategoryList = new ArrayList<>();
    public static List<MenusPojo> mMenuList = new ArrayList<>();
    public static List<MenusPojo> mDeliveryMenuList = new ArrayList<>();
    public static List<MenusPojo> mTogoMenuList = new ArrayList<>();
    /**
     * Groups of each menu keyed by menu id. The delivery and to-go maps below hold the very same
     * lists, and only when the SoftPoint type is "Restaurant".
     */
    public static HashMap<String, List<GroupsPojo>> mGroupMap = new HashMap<>();
    public static HashMap<String, List<GroupsPojo>> mDeliveryGroupMap = new HashMap<>();
    public static HashMap<String, List<GroupsPojo>> mTogoGroupMap = new HashMap<>();
    /**
     * Displayable items keyed by the menu id concatenated with the group id, as built in
     * parseMenus.
     */
    public static HashMap<String, List<ItemsPojo>> mItemMap = new HashMap<>();
    public static HashMap<String, List<ItemsPojo>> mDeliveryItemMap = new HashMap<>();
    public static HashMap<String, List<ItemsPojo>> mTogoItemMap = new HashMap<>();

    public static MenuResponsePojo getMenu() {
        // Lazy load: on the first call after startup (or while nothing is cached) the menu is
        // parsed from the session manager's stored copy, so sm must already be assigned.
        if (mMenu == null) {
            Gson builder = new Gson();
            mMenu = builder.fromJson(sm.readMenuFromFile(), MenuResponsePojo.class);
        }
        return mMenu;
    }

    /**
     * Parses the JSON into the cached menu, saves the raw string to menu.json and records the
     * menu's sync date as the last sync time. It does not run parseMenus; the lists and maps stay
     * as they were until that is called.
     */
    public synchronized static void setMenu(String menuStr, Context context) {
        // Lets the first caller supply the context needed to obtain the session manager before sm
        // is used below.
        if (sm == null) {
            setSessionManager(context);
        }
        Timber.tag("Testing12345").i("Utils.setMenu");
        if (menuStr != null && !menuStr.isEmpty()) {
            Gson builder = new Gson();
            mMenu = builder.fromJson(menuStr, MenuResponsePojo.class);
            writeMenuToFile(menuStr, context);
            sm.saveLastSyncTime(mMenu.getSyncDate());
        } else {
            // Looper.prepare lets the Toast be created from a worker thread that has no looper;
            // the empty branch leaves the cached menu untouched.
            Looper.prepare();
            Toast.makeText(context, context.getString(R.string.msg_network_timeout_retreive_menu), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Replaces menu.json in the app's private files directory with the given string. The write
     * happens on a new thread, so the method returns before the file is written and the
     * synchronized lock covers only starting that thread.
     */
    public synchronized static void writeMenuToFile(final String menuString, final Context context) {
        try {
            Thread t = new Thread(() -> {
                File jsonFile = new File(context.getFilesDir(), "menu.json");
                // Deleting first and then recreating means the file is always rewritten from empty
                // rather than appended to.
                if (jsonFile.exists()) {
                    jsonFile.delete();
                }
                try {
                    jsonFile.createNewFile();
                    FileWriter fileWriter = new FileWriter(jsonFile.getAbsolutePath());
                    BufferedWriter writer = new BufferedWriter(fileWriter);
                    writer.write(menuString);
                    writer.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            t.start();
        } catch (Exception e) {
            e.toString();
        }
    }

    public synchronized static void setSessionManager(Context context) {
        sm = SessionManager.getInstance(context);
    }


    /**
     * Returns the first non-loopback address of the requested family found across all network
     * interfaces, or "" when none matches or the enumeration throws.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // IPv6 text forms always contain a colon and dotted IPv4 forms never do,
                        // so the colon alone picks the family.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // A scoped link-local address such as "fe80::1%wlan0" becomes
                                // "FE80::1": the zone after '%' is cut off and the hex digits are
                                // upper-cased.
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        } // for now eat exceptions
        return "";
    }

    // Calculate pixel density
    public static float dpToPx(Context context, float dp) {
        // A null context gives -1 instead of a pixel value, so callers must check for a negative
        // result.
        if (context == null) {
            return -1;
        }
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        System.out.println("metrics" + context.getResources().getDisplayMetrics());
        // Convert the dps to pixels, based on density scale
        return (dp * scale);
    }

    // Calculate pixel density
    public static int dpToPx(Context context, int dp) {
        // Same as the float version but truncates: at density 1.5, 15 dp gives 22.5 and returns
        // 22; a null context gives -1.
        if (context == null) {
            return -1;
        }
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        System.out.println("metrics" + context.getResources().getDisplayMetrics());
        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale);
    }

    /**
     * Shared target of updateMenu (flag true) and insertMenuItems (flag false); its body is empty,
     * so both callers currently only log.
     */
    private synchronized static void insertOrUpdateMenu(Context context, boolean shouldUpdate) {
    }

    public synchronized static void updateMenu(Context context) {
        Timber.tag("Testing12345").i("Start-Utils.updateMenu");
        insertOrUpdateMenu(context, true);
        Timber.tag("Testing12345").i("End-Utils.updateMenu");
    }

    /**
     * Insert Menu Items if not exists
     */
    public synchronized static void insertMenuItems(Context context) {
        Timber.tag("Testing12345").i("Start-Utils.insertMenuItem");
        insertOrUpdateMenu(context, false);
        Timber.tag("Testing12345").i("End-Utils.insertMenuItem");
    }

    /**
     * Switches the app language only for "en", "es" or "fr" in any case, saving the code through
     * the session manager; any other string leaves locale and context unchanged. The caller must
     * use the returned context: on API 26 and later it is a new configuration context, while older
     * versions update the given resources in place and return the original context.
     */
    public static Context setLanguage(Context context, String languageString) {
        Timber.tag("LanguageDebug").d("setLanguage()");
        // Reassigning sm here also satisfies getMenu's need for a session manager.
        sm = SessionManager.getInstance(context);
        Locale myLocale = null;
        if (languageString.equalsIgnoreCase("en")) {
            myLocale = new Locale(languageString, "US");
            sm.saveLanguage(languageString);
        } else if (languageString.equalsIgnoreCase("es")) {
            myLocale = new Locale(languageString, "ES");
            sm.saveLanguage(languageString);
        }else if (languageString.equalsIgnoreCase("fr")) {
            myLocale = new Locale(languageString, "FR");
            sm.saveLanguage(languageString);
        }

        if (myLocale != null) {
            // Setting the JVM default locale also affects default-locale formatting elsewhere,
            // such as the DecimalFormat in centsToSafeCurrencyFormat and the log timestamp format.
            Locale.setDefault(myLocale);
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            conf.setLocale(myLocale);

            if (Build.VERSION.SDK_INT >= 26) {
                context = context.createConfigurationContext(conf);
            } else {  // use deprecated method
                res.updateConfiguration(conf, res.getDisplayMetrics());
            }
        }
        return context;
    }

    /**
     * Converts specified <code>String</code> to a double value.  If <code>String</code> was empty
     * or did not represent an integer, the return values is zero.
     *
     * @param currentString {@link String} to be convert.
     * @return Returns a double value representing the specified String. If the string does not
     * contain a parsable float, zero is returned.
     */
    public static double parseDouble(String currentString) {
        if ((currentString == null) || (currentString.isEmpty())) {
            return 0;
        }
        double value = 0;
        try {
            // Accepts anything Double.parseDouble does, so "1e3" gives 1000.0 and " 2.5 " gives
            // 2.5, since leading and trailing whitespace is trimmed.
            value = Double.parseDouble(currentString);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Converts specified <code>String</code> to a integer value.  If <code>String</code> was empty
     * or did not represent an integer, the return values is zero.
     *
     * @param currentString {@link String} to be convert.
     * @return Returns a integer value representing the specified String. If the string does not
     * contain a parsable integer, zero is returned.
     */
    public static int parseInt(String currentString) {
        if ((currentString == null) || (currentString.isEmpty())) {
            return 0;
        }
        int value = 0;
        try {
            // No rounding is done: "3.5" or " 7" throws here, so the result is 0 with a printed
            // stack trace.
            value = Integer.parseInt(currentString);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Converts specified <code>String</code> to a float value.  If <code>String</code> was empty
     * or did not represent an integer, the return values is zero.
     *
     * @param currentString {@link String} to be convert.
     * @return Returns a float value representing the specified String. If the string does not
     * contain a parsable float, zero is returned.
     */
    public static float parseFloat(String currentString) {
        if ((currentString == null) || (currentString.isEmpty())) {
            return 0;
        }
        float value = 0;
        try {
            value = Float.parseFloat(currentString);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Uses densityDpi over the 160 dpi baseline instead of the density field: a 480 dpi screen
     * gives a factor of 3.0, so 10 dp becomes 30 px. Unlike dpToPx, a null context is not checked.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * This method parses the menu and inserts the in memory representation;
     */
    public synchronized static void parseMenus(Context mContext) {
        Timber.tag("Testing12345").i("Start-Utils.parseMenus");
        if (getMenu() != null) {
            isParseRunning = true;
            try {
                //Reset Metadata
                mMenuList.clear();
                mTogoMenuList.clear();
                mDeliveryMenuList.clear();
                mCategoryList.clear();
                mGroupMap.clear();
                mDeliveryGroupMap.clear();
                mTogoGroupMap.clear();
                mItemMap.clear();
                mDeliveryItemMap.clear();
                mTogoItemMap.clear();
                mAllMenuAllergens.clear();

                //Start Parsing Menu
                for (MenusPojo menuObj : getMenu().getMenus()) {
                    for (GroupsPojo groupObj : menuObj.getGroups()) {
                        // Groups and items are the objects held in the cached menu, so setting ids
                        // here changes that menu object itself.
                        groupObj.setMenu_id(menuObj.getId());
                        mCategoryList.add(groupObj);

                        List<ItemsPojo> showingItemsList = new ArrayList<>();
                        for (ItemsPojo itemsObj : groupObj.getItems()) {
                            try {
                                if (!TextUtils.isEmpty(itemsObj.getName())) {
                                    // The item is kept before its ids and modifiers are set up, so
                                    // an item whose modifier handling throws a
                                    // NullPointerException later is still shown.
                                    showingItemsList.add(itemsObj);      // temp list to store only the items displayable
                                    itemsObj.setMenu_id(menuObj.getId());
                                    itemsObj.setGroup_id(groupObj.getId());

                                    // For example, modifiers typed SIZE, size, TEMPERATURE (with
                                    // no detail) and ALLERGEN give the type list [SIZE, ALLERGEN].
                                    List<String> modPreference = getItemModTypes(itemsObj.getModifiers());  // Get the order of modifiers
                                    List<ModifiersPojo> updatedModifierList = new ArrayList<>();
                                    for (int i = 0; i < modPreference.size(); i++) {
                                        // For each type in first-seen order, only the first
                                        // modifier of that type is kept; the break below skips any
                                        // later modifier sharing the type.
                                        for (ModifiersPojo item : itemsObj.getModifiers()) {
                                            if (!TextUtils.isEmpty(item.getType()) && modPreference.get(i).equalsIgnoreCase(item.getType())) {
                                                // Only the detail of the first modifier of this type
                                                // is collected, because getAllItemModsOfType stops
                                                // at its first match.
                                                List<ModifierDetailPojo> updatedDetailList = getAllItemModsOfType(itemsObj.getModifiers(), modPreference.get(i));
                                                List<ModifierDetailPojo> finalizedUpdatedDetailList = new ArrayList<>();
                                                List<String> savedModifierDetailValues = new ArrayList<>();

                                                // Remove duplicates
                                                for (ModifierDetailPojo modDetail : updatedDetailList) {
                                                    // The contains check drops repeated modifier names,
                                                    // so details named "Nuts", "Dairy", "Nuts" yield two
                                                    // entries.
                                                    if (!savedModifierDetailValues.contains(modDetail.getModifier())) {
                                                        savedModifierDetailValues.add(modDetail.getModifier());
                                                        finalizedUpdatedDetailList.add(modDetail);

                                                        // The allergen list is global across the whole menu,
                                                        // so a name already found on an earlier item is not
                                                        // added again.
                                                        if (item.getType().equalsIgnoreCase("ALLERGEN") && !mAllMenuAllergens.contains(modDetail.getModifier())) {    // Add all allergens at item level
                                                            mAllMenuAllergens.add(modDetail.getModifier());
                                                            Timber.tag("data allergen : ").i(" --- " + item.getType() + " - - " + modDetail.getIncluded() + " - - " + modDetail.getModifier() + " - - " + modDetail.getCreated_datetime());
                                                        }
                                                    }
                                                }

                                                // Sort the modifier's own details by "included" value, descending
                                                Collections.sort(item.getDetail(), (mod1, mod2) -> {
                                                    String mod2Value = mod2.getIncluded();
                                                    String mod1Value = mod1.getIncluded();
                                                    return mod2Value.compareTo(mod1Value);
                                                });
                                                updatedModifierList.add(item);
                                                break;      // only need the first one
                                            }
                                        }
                                    }
                                    // Replacement happens only when the item has two or more
                                    // distinct types; with a single type the original modifier
                                    // list stays, including any extra modifiers of that type.
                                    if (modPreference.size() > 1) {
                                        itemsObj.getModifiers().clear();
                                        itemsObj.getModifiers().addAll(updatedModifierList);
                                    }
                                }
                            } catch (NullPointerException e) {
                            }
                        }

                        // The group's own item list is rewritten only when some items were
                        // dropped, which keeps hidden items out of the maps below.
                        if (showingItemsList.size() != groupObj.getItems().size()) {
                            groupObj.getItems().clear();
                            groupObj.getItems().addAll(showingItemsList);
                        }

                        mItemMap.put(menuObj.getId() + groupObj.getId(), groupObj.getItems());
                        // Non-restaurant types get no delivery or to-go entries, so those maps and
                        // lists stay empty after the clear above.
                        if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                            mDeliveryItemMap.put(menuObj.getId() + groupObj.getId(), groupObj.getItems());
                            mTogoItemMap.put(menuObj.getId() + groupObj.getId(), groupObj.getItems());
                        }
                    }

                    mGroupMap.put(menuObj.getId(), menuObj.getGroups());
                    mMenuList.add(menuObj);
                    if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
                        mDeliveryGroupMap.put(menuObj.getId(), menuObj.getGroups());
                        mTogoGroupMap.put(menuObj.getId(), menuObj.getGroups());
                        mDeliveryMenuList.add(menuObj);
                        mTogoMenuList.add(menuObj);
                    }
                }
                Collections.sort(mAllMenuAllergens);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Parse and save Global modifiers
            try {
                global_modifiers.clear();
                GlobalModifiersPojo globalModifiers = getMenu().getGlobal_modifiers();
                if (globalModifiers.getFood() != null) {
                    // Each category gets its key as its type, so a consumer of the map entry can
                    // tell which category it came from.
                    globalModifiers.getFood().setType("Food");
                    global_modifiers.put("Food", globalModifiers.getFood());
                }
                if (globalModifiers.getBar() != null) {
                    globalModifiers.getBar().setType("Bar");
                    global_modifiers.put("Bar", globalModifiers.getBar());
                }
                if (globalModifiers.getBeverage() != null) {
                    globalModifiers.getBeverage().setType("Beverage");
                    global_modifiers.put("Beverage", globalModifiers.getBeverage());
                }
                if (globalModifiers.getDessert() != null) {
                    globalModifiers.getDessert().setType("Dessert");
                    global_modifiers.put("Dessert", globalModifiers.getDessert());
                }
                if (globalModifiers.getOther() != null) {
                    globalModifiers.getOther().setType("Other");
                    global_modifiers.put("Other", globalModifiers.getOther());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isParseRunning = false;
            shouldParse = false;
        }
        Timber.tag("Testing12345").i("End-Utils.parseMenus");
    }

    /**
     * Checks whether now lies strictly inside the window given as HHMM integers, including windows
     * that cross midnight. Equal bounds count as always open. For open 900 and close 1700, now 900
     * is outside because of the strict comparison. For open 2200 and close 200, now 100 is inside,
     * because 200 < 100 fails, while now 1500 is outside.
     */
    protected static boolean isInTimeFrame(int now, int openHours, int closeTime) {
        if (openHours == closeTime) {
            return true;
        }
        if (openHours < closeTime) {
            return openHours < now && now < closeTime;
        }
        if (closeTime < now && now < openHours) {
            return false;
        }
        return true;
    }

    /**
     * @return Returns true if the current time is between openHour and closeHour, false otherwise.
     */
    public static boolean isInTimeFrame(String now, String openHours, String closeHour) {
        // Colons are stripped so "22:00" becomes 2200 and compares with the integer overload; any
        // value that then fails to parse makes the method return false.
        if (now.contains(":")) {
            now = now.replace(":", "");
        }
        if (openHours.contains(":")) {
            openHours = openHours.replace(":", "");
        }
        if (closeHour.contains(":")) {
            closeHour = closeHour.replace(":", "");
        }
        try {
            int intNow = Integer.parseInt(now);
            int intOpenHour = Integer.parseInt(openHours);
            int intClose = Integer.parseInt(closeHour);
            return isInTimeFrame(intNow, intOpenHour, intClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static List<String> getItemModTypes(List<ModifiersPojo> modifiersObjsList) {
        List<String> result = new ArrayList<>();
        for (ModifiersPojo modifiersObj : modifiersObjsList) {
            if (!TextUtils.isEmpty(modifiersObj.getType()) && modifiersObj.getDetail() != null && modifiersObj.getDetail().size() > 0) {
                boolean seen = false;
                for (String type : result) {
                    if (type.equalsIgnoreCase(modifiersObj.getType())) {
                        seen = true;
                    }
                }
                if (!seen) {
                    result.add(modifiersObj.getType());
                }
            }
        }
        return result;
    }

    private static List<ModifierDetailPojo> getAllItemModsOfType(List<ModifiersPojo> modifiersObjsList, String type) {
        List<ModifierDetailPojo> result = new ArrayList<>();
        for (ModifiersPojo modifiersObj : modifiersObjsList) {
            if (!TextUtils.isEmpty(modifiersObj.getType()) && modifiersObj.getType().equalsIgnoreCase(type) && modifiersObj.getDetail() != null) {
                result.addAll(modifiersObj.getDetail());
                break;
            }
        }
        return result;
    }

    /**
     * Returns the day a happy hour started on when the current time falls in its after-midnight
     * part. For example, Tue with now "01:30", start "22:00" and end "02:00" gives Mon.
     * Unparseable times return the day unchanged.
     */
    public static String decrementDowAfterMidnight(String dayOfWeek, String now, String happyStart, String happyEnd) {
        if (now.contains(":")) {
            now = now.replace(":", "");
        }
        if (happyStart.contains(":")) {
            happyStart = happyStart.replace(":", "");
        }
        if (happyEnd.contains(":")) {
            happyEnd = happyEnd.replace(":", "");
        }
        int intNow = 0;
        int intStart = 0;
        int intEnd = 0;
        try {
            intNow = Integer.parseInt(now);
            intStart = Integer.parseInt(happyStart);
            intEnd = Integer.parseInt(happyEnd);
        } catch (Exception e) {
            e.printStackTrace();
            return dayOfWeek;
        }
        return decrementDowAfterMidnight(dayOfWeek, intNow, intStart, intEnd);
    }

    /**
     * Only a window whose start is after its end spans midnight; equal or ordered bounds, or a
     * time after the end, keep the day. A time before the end is taken as early morning, so 130
     * against end 200 steps back one day.
     */
    protected static String decrementDowAfterMidnight(String dayOfWeek, int now, int happyStart, int happyEnd) {
        if (happyStart == happyEnd) {
            return dayOfWeek;
        }
        if (happyStart < happyEnd) {
            return dayOfWeek;
        }
        if (now > happyEnd) {
            return dayOfWeek;
        }

        String dow = dayOfWeek;
        // Three-letter and full English day names are both handled; any other spelling, such as
        // lower-case, falls through and is returned unchanged.
        switch (dayOfWeek) {
            case "Mon":
                dow = "Sun";
                break;
            case "Tue":
                dow = "Mon";
                break;
            case "Wed":
                dow = "Tue";
                break;
            case "Thu":
                dow = "Wed";
                break;
            case "Fri":
                dow = "Thu";
                break;
            case "Sat":
                dow = "Fri";
                break;
            case "Sun":
                dow = "Sat";
                break;
            case "Monday":
                dow = "Sunday";
                break;
            case "Tuesday":
                dow = "Monday";
                break;
            case "Wednesday":
                dow = "Tuesday";
                break;
            case "Thursday":
                dow = "Wednesday";
                break;
            case "Friday":
                dow = "Thursday";
                break;
            case "Saturday":
                dow = "Friday";
                break;
            case "Sunday":
                dow = "Saturday";
                break;
        }
        return dow;
    }

    /**
     * Same result as parseDouble but silent: empty, null or malformed input gives 0 with no stack
     * trace.
     */
    public static double SafeDouble(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        double val;
        try {
            val = Double.parseDouble(s);
        } catch (NumberFormatException x) {
            val = 0;
        }
        return val;
    }

    public static int SafeInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        int val;
        try {
            val = Integer.parseInt(s);
        } catch (NumberFormatException x) {
            val = 0;
        }
        return val;
    }

    public static String safeString(String in) {
        return safeString(in, "");
    }

    /**
     * Null input returns the default, and a null default falls back to "", so the result is never
     * null.
     */
    public static String safeString(String in, String defaultString) {
        if (in == null) {
            return defaultString == null ? "" : defaultString;
        }
        return in;
    }

    /**
     * Treats the string as a number of cents and formats it as dollars with exactly two decimals:
     * "1999" gives "19.99" and "5" gives "0.05". Null, empty or unparseable input gives "0.00".
     */
    public static String centsToSafeCurrencyFormat(String centValue) {
        if (centValue == null || centValue.isEmpty()) {
            return "0.00";
        } else {
            try {
                // DecimalFormat built from a pattern uses the default locale's symbols, so after
                // setLanguage("fr") the separator is a comma, and its HALF_EVEN rounding turns
                // "12.5" cents into "0.12".
                DecimalFormat df = new DecimalFormat("0.00");
                double dCentVal = Double.parseDouble(centValue);
                double dollarVal = dCentVal / 100.0;
                String d = df.format(dollarVal);
                return d;
            } catch (Exception e) {
                return "0.00";
            }
        }
    }


    /**
     * Instance counterpart of SafeDouble with the same rules; it needs a Utils object to be
     * called.
     */
    protected double safeDouble(String s) {
        if (TextUtils.isEmpty(s))
            return 0;

        double val;
        try {
            val = Double.parseDouble(s);
        } catch (NumberFormatException x) {
            val = 0;
        }
        return val;
    }

    public static int safeInt(String s) {
        if (TextUtils.isEmpty(s))
            return 0;

        int val;
        try {
            val = Integer.parseInt(s);
        } catch (NumberFormatException x) {
            val = 0;
        }
        return val;
    }
    // Long snackbar on view with a close action
    public static void showSnackBar(String message, View view, Context context) {
        Snackbar snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The close action dismisses the snackbar early instead of waiting out LENGTH_LONG.
        snackBar.setAction(context.getString(R.string.label_close), v -> snackBar.dismiss());
        snackBar.show();
    }

    /**
     * The names of an item's modifiers (its item_modified JSON array) joined with "|"; "" when it
     * has none.
     */
    public static String getModBuffer(String itemModified) {
        StringBuilder buffer = new StringBuilder();
        try {
            // Parsing and reading stop at the first failure, returning the names joined so far.
            // Null or invalid JSON gives "", and an element without a name adds an empty segment,
            // as in "a||c".
            JSONArray modifiers = new JSONArray(itemModified);
            for (int i = 0; i < modifiers.length(); i++) {
                if (buffer.length() > 0)
                    buffer.append("|");
                buffer.append(modifiers.getJSONObject(i).optString("name"));
            }
        } catch (Exception e) {
            // no modifiers
        }
        return buffer.toString();
    }

    // Print the API response time and show a toast when it exceeds LONG_DELAY
    public static void getResponseTime(Response response, Context context) {
        // Both timestamps come from the OkHttp response behind the Retrofit response, so the
        // difference is the network round trip in milliseconds.
        long t1 = response.raw().sentRequestAtMillis();
        long t2 = response.raw().receivedResponseAtMillis();
        long responseTime = t2 - t1;
        String s = "response time : " + responseTime + " ms";
        System.out.println(s);
        if (responseTime > LONG_DELAY) {
            // Toast needs a thread with a looper, so this is meant to be called where such a
            // looper exists, such as the main thread.
            Toast.makeText(context, "Response time is longer than 10 secs.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes one line of text to the log file whose path RetrofitFactory gives; append false
     * truncates the file first, so only this line remains.
     */
    public static void appendLog(String text, boolean append) {
        File logFile = new File(RetrofitFactory.getLogFilePath());
        if (!logFile.exists()) {
            try {
                // A failed create is only printed; the FileWriter below then tries to open the
                // file itself and prints its own IOException if that fails too.
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, append));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one framed entry: a star separator, a timestamp, the action, the information text and
     * Successful or Failed. Passing append false replaces everything previously logged.
     */
    public static void appendLog(String actionType, String result, boolean status, boolean append) {
        final String salesFeedFile = RetrofitFactory.getLogFilePath();
        File logFile = new File(salesFeedFile);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            //BufferedWriter for performance, true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, append));
            buf.append("***********************");
            buf.newLine();
            // The date pattern is formatted with the default locale, which setLanguage may change.
            buf.append("Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
            buf.newLine();
            buf.append("Action: " + actionType);
            buf.newLine();
            buf.append("Information: " + result);
            buf.newLine();
            String strStatus = "Result: " + (status ? "Successful" : "Failed");
            buf.append(strStatus);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
