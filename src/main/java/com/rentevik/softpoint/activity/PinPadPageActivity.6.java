package com.rentevik.softpoint.activity;

import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.server.Server;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity implements
        LocationListener {
    private static final String TAG;
    private SessionManager sm;
    private boolean isSilent = false;

    /**
     * Copies the location settings from a server response into the session store.
     * "location_details", "location_terminals_response" and "payments" are required:
     * getJSONObject/getJSONArray throw JSONException if any is absent, before anything is saved.
     * Most other keys use optString, so a missing key is stored as an empty string or the given
     * default rather than failing.
     */
    private void updateSessionManagerFromLocationDetails(JSONObject object) throws JSONException {
        JSONObject location_details = object.getJSONObject("location_details");
        JSONArray location_terminals_response = object.getJSONArray("location_terminals_response");
        if (location_details.has("scheduled_minimun_prep_time_min")) {
            // The server can send a literal "null" string as well as an empty value; both are
            // skipped so getInt is not called on non-numeric text, and the previously stored prep
            // time stays.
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

        // "logo" and "update_logo" are read with getString, so both keys must be present unless
        // the logo is "No Image". When update_logo is anything but "Yes", the stored logo is left
        // unchanged.
        if (location_details.getString("logo").equals("No Image")) {
            sm.saveLogo(location_details.optString("logo"));
        } else if (location_details.getString("update_logo").equals("Yes")) {
            // The stored logo is whatever saveImage returns for the received logo value, not the
            // raw string.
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
        // These two values can be overwritten later by the per-terminal "pos_fast_posting" fields
        // when the current terminal is found in the terminal list.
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
        // Stored as a boolean: only a case-insensitive "yes" enables it, and a missing key counts
        // as "No".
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
        // The default of "500" matches the one used for Server.failoverWaitBetweenCalls below, so
        // the stored value and the live value agree when the key is absent.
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

        // These optional keys use has() with getString so a missing key leaves the previously
        // stored value untouched, unlike the optString calls above, which overwrite it with an
        // empty string.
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
        // An absent or non-array "floor_plans" is stored as "[]" so readers always get a valid
        // JSON array string.
        sm.saveFloorPlans(object.optJSONArray("floor_plans") == null
                ? "[]"
                : object.getJSONArray("floor_plans").toString());

        // Applies the failover wait straight to the server client, in addition to saving it, so it
        // takes effect without reading it back from the session store.
        Server.failoverWaitBetweenCalls = safeLong(
                location_details.optString("failover_wait_between_calls", "500"));

        Calendar c = Calendar.getInstance();
        // Falls back to the device's current time, in the same "yyyy-MM-dd HH:mm:ss" form, when
        // the server sends no location time.
        sm.saveLocationDateTime(location_details.optString(
                "location_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c
                        .getTime())));


        // Its only effect is to throw if "payments" is not an object; the earlier
        // saveOnPaymentResponse call would already have thrown in that case.
        object.getJSONObject("payments");

        // A length above 2 skips an empty array, whose text is "[]".
        if (location_terminals_response.toString().length() > 2) {
            // Only the entry whose "id" matches the stored terminal ID (case-insensitive) is
            // applied. A repeated ID would be applied again, and each match can start a menu sync.
            String termialID = sm.getTermialID();
            for (int i = 0; i < location_terminals_response.length(); i++) {
                JSONObject jsonObject = location_terminals_response.getJSONObject(i);
                if (termialID.equalsIgnoreCase(jsonObject.getString("id"))) {

                    //shared pref save


                    sm.saveTerminal(jsonObject.getString("terminal_name"));
                    sm.saveTerminalID(jsonObject.getString("id"));
                    // The retail flag comes from the terminal's "softpoint_type", while the stored
                    // type is always "Restaurant" whatever the server sends.
                    sm.saveIsRetail(jsonObject.getString("softpoint_type").equalsIgnoreCase("Retail"));
                    sm.saveSoftPointType("Restaurant");
                    sm.saveSendToQuickPoint(
                            jsonObject.getString("quickpoint"));
                    // A terminal field sent as the text "null" is stored as an empty string, so
                    // later reads never see the literal "null".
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
                    // isNull treats both a missing key and a JSON null as no default menu and
                    // stores an empty string.
                    sm.saveDefaultMenu(jsonObject.isNull("menu_default") ? "" :
                            jsonObject.optString("menu_default"));


                    // Menu sync decision: a silent refresh that already has a last-sync time only
                    // re-syncs when "last_livemenu_upd" parses as later than the stored sync time;
                    // any other case (not silent, or never synced) syncs unconditionally.
                    if (isSilent && !TextUtils.isEmpty(sm.getLastSyncTime())) { // Check menu sync in the background
                        try { // If new menu changes were detected, re-sync automatically
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date lastSyncTime, newMenuUpdateTime;
                            lastSyncTime = sdf.parse(sm.getLastSyncTime());
                            newMenuUpdateTime = sdf.parse(location_details.optString("last_livemenu_upd"));
                            // Strict "greater than": equal timestamps do not trigger a sync. If
                            // "last_livemenu_upd" is missing, optString gives an empty string,
                            // parse throws ParseException, and no sync happens.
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
     * Same decision as the block inside the terminal loop in
     * updateSessionManagerFromLocationDetails; keep the two in step if the rule changes.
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

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
