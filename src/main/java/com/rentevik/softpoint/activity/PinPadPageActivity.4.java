package com.rentevik.softpoint.activity;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ColorUtils;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.listener.CustomNumPadListener;
import com.rentevik.softpoint.server.Server;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Pin pad screen that refreshes this terminal's location settings from the server and stores them
 * in the session before staff enter a PIN.
 */
public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {
    private static final String TAG;

    private SessionManager sm;
    ActivityPinPadPageBinding binding;

    private boolean isSyncing = false;

    private DatapointService datapointService;

    private String log1 = "";

    private boolean isSilent = false;

    private CustomNumPadListener numPadListener;

    /**
     * Fetches the location details for this terminal and stores each setting in the session. When
     * isSilent is true, no progress dialog is shown, and the menu is synced only if it changed
     * since the last sync.
     */
    @Override
    protected void connectTest(Handler callBack) {
        timeMarker("Start", "Connect_Test", "1");
        if (!isSilent) {
            showProgressDialogFragment(getString(R.string.label_sync_info));
        }

        isSyncing = false;

        // Stored PINs are reset to empty arrays before the request. A failed or unparseable
        // response therefore leaves no cached PINs rather than the previous ones.
        sm.saveJsonPins("{\"names\":[],\"pins\":[],\"can_order\":[],\"manager\":[],\"can_adjust\":[],\"can_cancel\":[]}");

        // Cached modifiers are cleared for the same reason.
        sm.saveMods("");

        // The server expects a lowercase type. A "Retail" session sends "rp", and every other type
        // sends "pos".
        final String type = (sm.getSoftPointType().equalsIgnoreCase("Retail")) ? "RP" : "POS";

        datapointService.updateLocationDetail(sm.getLocationId(), sm.getAPIToken(), sm.getTermialID(), type.toLowerCase())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());

                        // The PIN field and the num pad buffer are cleared on every response,
                        // successful or not, before the body is examined.
                        binding.editPin.setText("");
                        numPadListener.clearBuilder();

                        if (response.isSuccessful()) {
                            try {
                                JSONObject jObject = new JSONObject(response.body());

                                // The key is looked up with a trailing space, exactly as written.
                                // getJSONObject throws if it is absent, and the catch below then
                                // skips every save that follows.
                                JSONObject location_details = jObject.getJSONObject("location_details ");

                                Timber.d("SHOULD INCLUDE PRIMARY SERVER...." + location_details);

                                JSONArray location_terminals_response = jObject.getJSONArray("location_terminals_response");

                                // The value is saved only when it is present, non-empty and not
                                // the literal text "null". getInt still throws on a non-numeric
                                // value, which abandons the remaining saves.
                                if (location_details.has("scheduled_minimun_prep_time_min")
                                        && !TextUtils.isEmpty(location_details.getString("scheduled_minimun_prep_time_min"))
                                        && !location_details.getString("scheduled_minimun_prep_time_min").equalsIgnoreCase("null")) {
                                    sm.saveScheduledMinimunPrepTimeMin(location_details.getInt("scheduled_minimun_prep_time_min"));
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

                                System.out.println("****************default printer being sent as "+ location_details.optString("default_printer_id"));
                                sm.saveDefaultTerminalPrinter(location_details.optString("default_printer_id"));

                                // "No Image" is stored as the logo value itself. Any other logo is
                                // downloaded and stored only when update_logo is "Yes". Otherwise
                                // the previously saved logo is kept. A missing logo or update_logo
                                // key throws and aborts the rest of the parsing.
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
                                // These two fast-posting values can be replaced by the
                                // terminal-level values saved in the terminal loop below, so this
                                // order matters.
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

                                // The payments object is required. If it is missing, getJSONObject
                                // throws and none of the later settings are saved.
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

                                // Stored as a boolean. Any value other than "yes", ignoring case,
                                // including an absent key, becomes false.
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
                                // The same failover value is also applied to Server below as a
                                // long. Both places default to 500 when the key is absent.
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

                                // These optional keys are written only when present, so an absent
                                // key keeps the previously stored value instead of clearing it.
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
                                // Absent floor plans are stored as an empty JSON array, so readers
                                // can always parse the value as an array.
                                sm.saveFloorPlans(floorPlans != null ? jObject.getJSONArray("floor_plans").toString() : "[]");

                                // Sets the wait between failover calls for Server immediately,
                                // without waiting for the session to be read again.
                                Server.failoverWaitBetweenCalls = safeLong(location_details.optString("failover_wait_between_calls", "500"));

                                Calendar now = Calendar.getInstance();
                                // If the server sends no location time, the device's current local
                                // time is stored in the same "yyyy-MM-dd HH:mm:ss" format.
                                sm.saveLocationDateTime(location_details.optString("location_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now.getTime())));

                                // An empty JSON array serialises as "[]", which is 2 characters,
                                // so the terminal loop runs only when at least one terminal was
                                // returned.
                                if (location_terminals_response.toString().length() > 2) {

                                    String termialID = sm.getTermialID();

                                    for (int i = 0; i < location_terminals_response.length(); i++) {
                                        JSONObject object = location_terminals_response.getJSONObject(i);
                                        // Only the entry whose id matches this terminal's stored
                                        // id, ignoring case, updates the session. Other terminals
                                        // are ignored.
                                        if (termialID.equalsIgnoreCase(object.getString("id"))) {
                                            sm.saveTerminal(object.getString("terminal_name"));
                                            sm.saveTerminalID(object.getString("id"));
                                            // Retail mode is kept in the isRetail flag. The
                                            // SoftPoint type itself is always saved as
                                            // "Restaurant" here.
                                            sm.saveIsRetail(object.getString("softpoint_type").equalsIgnoreCase("Retail"));
                                            sm.saveSoftPointType("Restaurant");
                                            sm.saveSendToQuickPoint(object.getString("quickpoint"));
                                            String quickpoint = object.getString("quickpoint_term_1");
                                            // The server can send the literal text "null". That
                                            // text is stored as an empty string so callers can
                                            // test for emptiness.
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

                                            // Terminal-level fast-posting values replace the
                                            // location-level ones saved earlier.
                                            sm.saveRetailFastPosting(object.optString("pos_fast_posting"));
                                            sm.saveRetailFastPostingNewCheck(object.optString("pos_fast_posting_new_check"));

                                            // A JSON null default menu is stored as an empty
                                            // string.
                                            sm.saveDefaultMenu(object.isNull("menu_default") ? "" : object.optString("menu_default"));

                                            //Sync Menu as well

                                            if (isSilent && !TextUtils.isEmpty(sm.getLastSyncTime())) {
                                                try {
                                                    // Both timestamps must be in this exact pattern. If
                                                    // either fails to parse, the menu resync is skipped
                                                    // for this call.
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

                                // The login image is loaded only when a URL was saved above. Its
                                // colours then drive the screen theme.
                                if (!TextUtils.isEmpty(sm.getLoginImage())) {
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.mipmap.soft_point_logo_new);
                                    options.error(R.mipmap.soft_point_logo_new);
                                    // Cached at high priority so the image appears quickly on
                                    // later visits to this screen.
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
                                                    // On load failure, colours are derived from a null
                                                    // bitmap. The work is posted to the UI thread
                                                    // because the listener may be called off it.
                                                    runOnUiThread(() ->
                                                            ColorUtils.getDisplayColor(null,
                                                                    (backgroundColor, foreGroundcolor) ->
                                                                            getDominantColor(backgroundColor, foreGroundcolor)));
                                                    // Returning false lets Glide still show the error
                                                    // drawable.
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
                                                    // Returning false lets Glide still place the bitmap
                                                    // into the image view.
                                                    return false;
                                                }
                                            }).into(binding.imgSoftpoint);
                                }

                            } catch (Exception e) {
                                // Any parsing error stops the remaining saves, but the settings
                                // saved before the error remain in the session.
                                Timber.d(">>>>>>exception parsing update call...." + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                        // The end marker is logged for successful, unsuccessful and unparseable
                        // responses alike.
                        timeMarker("End", "Connect_Test", log1);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network failures also log the end marker, so every start marker has a
                        // matching end.
                        timeMarker("End", "Connect_Test", log1);
                    }
                });
    }
}
