package com.rentevik.softpoint.activity;

import android.accounts.Account;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;
import com.calvotro.sdk.util.CloverAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.pojo.PunchPosition;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {

    private static final String TAG = PinPadPageActivity.class.getSimpleName();
    private boolean loginSuccessful = false;
    private ArrayList<PunchPosition> positions = new ArrayList<>();
    private boolean moveToNext = true;
    private String employeeName = "", manager = "", adjustment = "", cancel = "";
    private long start;

    private String emp_id = "", employee_id = "";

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
    private DataBaseHandler dataBaseHandler;

    private DatapointService datapointService;
    private SessionManager sm;
    private Account mAccount;
    private String authToken;
    private String merchantId = "";

    private class PinAsyncTask extends AsyncTask<Void, Void, String> {

        private final String mPinStr;

        private Boolean pastDue = false, inactive = false;

        public PinAsyncTask(final String pinStr) {
            mPinStr = pinStr;
        }

        @Override
        protected final String doInBackground(Void... params) {

            String responseMessage = "";

            try {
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
                        CloverAuth.AuthResult ar = CloverAuth.authenticate(PinPadPageActivity.this, mAccount);
                        authToken = ar.authToken;
                    } catch (Exception e) {
                        // Go on with the token held so far
                    }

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

                runOnUiThread(() -> setProgressDialogMessage(getString(R.string.msg_calling_api_sing_in)));

                Call<String> call = null;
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
                        if (!TextUtils.isEmpty(accessPos) && accessPos.equalsIgnoreCase("Yes") ||
                                (!TextUtils.isEmpty(accessRp) && accessRp.equalsIgnoreCase("Yes"))) {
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
    }

}
