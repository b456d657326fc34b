package com.rentevik.softpoint.activity;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import com.calvotro.sdk.util.CloverAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import com.rentevik.softpoint.pojo.PunchPosition;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {
    ActivityPinPadPageBinding binding;

    private static final String TAG;

    private SessionManager sm;
    private long start, end;
    private DatapointService datapointService;

    private ArrayList<PunchPosition> positions = new ArrayList<>();
    private String employeeName = "", manager = "", adjustment = "", cancel = "", emp_id = "", employee_id = "", accessRp = "", accessReport = "", accessPos = "", accessPosReport = "";
    private String accessServiceOrders = "", allowDiscount = "", menu_up_to_date = "", access_pos_payments = "",
            punch_status = "", last_position = "", position = "";

    private String merchantId = "", log2 = "", log3 = "";

    private String authToken;
    private Account mAccount;

    private class PinAsyncTask extends AsyncTask<Void, Void, String> {
        private Boolean inactive = false, pastDue = false;

        @Override
        protected final void onPostExecute(String result) {
            // start is reset to end after logging, so each login time measures the interval since
            // the previous PIN result.
            end = new Date().getTime();
            Timber.tag("LoginDebug").d("Login Time: %s", (end - start));
            // The PIN field is cleared on every result, whether or not the login succeeded.
            binding.editPin.setText("");
            closeProgressDialog();
            start = end;
            if (haveNetworkConnection()) {
                if (inactive) {
                    showAlertMessage(getString(R.string.msg_datapint_inactive));
                }
                if (pastDue) {
                    showAlertMessage(getString(R.string.msg_account_is_currently_past_due));
                }
                // A result of "0" means the login was refused; only the inactive and past-due
                // alerts can appear in that case.
                if (!result.equalsIgnoreCase("0")) {
                    // Only managers are offered the menu update, and only when the server reports
                    // the menu as out of date; choosing no then continues exactly like the normal
                    // path below.
                    if (menu_up_to_date.equalsIgnoreCase("No") && (manager.equalsIgnoreCase("Yes"))) {
                        new AlertDialog.Builder(PinPadPageActivity.this, R.style.AlertStyle)
                                .setMessage(getString(R.string.msg_would_like_to_run_menu_update))
                                .setPositiveButton(getString(R.string.msg_yes_lower), (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    updateMenu();
                                })
                                .setNegativeButton(getString(R.string.msg_no_lower), (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    // A punch status of "In" stops navigation here and shows the
                                    // punch dialog in its place.
                                    if (punch_status.equalsIgnoreCase("In")) {
                                        showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
                                    } else {
                                        // Menus are parsed only when no parse is already running
                                        // and the cached list is empty or flagged for a refresh;
                                        // otherwise the cached menus are used and navigation
                                        // happens straight away.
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
                timeMarker("End", "Login", log3);
            } else {
                final Dialog dialog = new Dialog(PinPadPageActivity.this);
                // Feature 1 is Window.FEATURE_NO_TITLE, so the custom layout is shown without a
                // title bar.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.custom_alert_dialog);
                // The dialog cannot be dismissed by back or outside taps; its button restarts this
                // activity so that the login can be retried.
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
                    // Showing a dialog on a finishing activity throws a window leak exception, so
                    // the call is skipped in that case and also guarded.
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
            // Returns "No-Merchant" when the Clover server rejects the device, the stored merchant
            // id when one is already saved, and "" when there is no network or the device is not
            // on Clover; onPostExecute treats an empty result as a failure only on Clover.
            String merchant = "";
            try {
                if (haveNetworkConnection()) {
                    try {
                        // A failed Clover authentication is the only thing that marks the device
                        // as non-Clover, so a device without a Clover account falls through and
                        // returns an empty merchant id.
                        CloverAuth.AuthResult accounts = CloverAuth.authenticate(PinPadPageActivity.this, mAccount);
                        authToken = accounts.authToken;
                        sm.saveIsClover("Yes");
                    } catch (Exception e) {
                        sm.saveIsClover("No");
                    }
                    if (sm.getIsClover().equals("Yes")) {
                        // The verify call only runs on the first login; once a merchant id is
                        // saved, later runs return it without contacting the server.
                        if (sm.getMerchantId().isEmpty() || sm.getMerchantId().equals("")) {
                            String urlstr;
                            try {
                                urlstr = RetrofitFactory.getServer() + "api/cloverapps/v061/dp_verify_merchant.php?access_token=" + URLEncoder.encode(authToken)
                                        + "&token=" + URLEncoder.encode(sm.getAPIToken());
                                // Only the part before '?' is logged, so the access token and API
                                // token in the query string stay out of the log.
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
                                    // A response without a merchantId means the server did not
                                    // accept this device, which onPostExecute reports as an
                                    // authorization failure.
                                    if (TextUtils.isEmpty(merchant)) {
                                        return "No-Merchant";
                                    }
                                    String cloverAuthToken = response.getString("access_token");
                                    // The token returned by the server replaces the one from
                                    // CloverAuth, and it is this replacement that is sent in the
                                    // token update below.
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
                            try {
                                String updateURL = "https://lb.service-host.example:2351//api/cloverapps/v061/update_clover_token.php?merchant_id=" + URLEncoder.encode(merchant) + "&access_token=" + URLEncoder.encode(authToken) + "&token=" + URLEncoder.encode(sm.getAPIToken());
                                // The call sends values already URL-encoded; updateURL is built
                                // only so that its path can be logged.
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
            // The empty and "No-Merchant" results are rejected only on Clover devices; on other
            // devices the empty result is saved as the merchant id, and the label then shows the
            // device id alone.
            if (sm.getIsClover().equals("Yes")) {
                if (result == null || TextUtils.isEmpty(result) || result.equals("No-Merchant")) {
                    showAlertMessage(getString(R.string.msg_clover_can_not_authorize_ths_device));
                    return;
                }
            }
            sm.saveMerchantId(result);
            // A configured terminal name takes precedence over the merchant and device id in the
            // label.
            if (!TextUtils.isEmpty(sm.getTermial())) {
                binding.deviceId.setText(sm.getTermial());
            } else {
                if (sm.getMerchantId().isEmpty() || sm.getMerchantId().equals(""))
                    binding.deviceId.setText(sm.getDeviceId());
                else
                    binding.deviceId.setText(sm.getMerchantId() + " - " + sm.getDeviceId());
            }
            item.setTitle(sm.getLocationId());
            timeMarker("End", "Merchant_ID", log2);
        }
    }

    private class SharedPrefTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... merchantId) {
            // The argument array must hold the merchant id at index 0 and the PIN at index 1.
            sm.saveAccessPOSPayment(access_pos_payments);
            sm.savePunchStatus(punch_status);
            sm.savePunchPosition(position);
            Type type = new TypeToken<List<PunchPosition>>() {
            }.getType();
            // The positions field is replaced from a background thread; Gson returns null for an
            // empty string, so positions can be null after this runs.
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

    private class ParseMenuTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // This runs the menu parse on a background thread; onPostExecute then applies the same
            // punch check as the login flow.
            Utils.parseMenus(PinPadPageActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void mVoid) {
            super.onPostExecute(mVoid);
            closeProgressDialog();
            if (sm.getPunchStatus().equalsIgnoreCase("In")) {
                showPunchDialog(getString(R.string.msg_you_are_not_currently_punched_in));
            } else {
                navigate();
            }
        }
    }

    private class InsertMenuTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Utils.updateMenu(PinPadPageActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void mVoid) {
            super.onPostExecute(mVoid);
            // A menu update is always followed by a fresh parse, so the cached list matches the
            // updated data before navigation.
            new ParseMenuTask().execute();
        }
    }
}
