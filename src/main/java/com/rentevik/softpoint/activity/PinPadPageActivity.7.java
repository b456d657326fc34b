package com.rentevik.softpoint.activity;

import android.accounts.Account;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;
import com.calvotro.sdk.util.CloverAuth;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.databinding.ActivityPinPadPageBinding;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class PinPadPageActivity extends SoftPointBaseActivity implements LocationListener {

    private static final String TAG = PinPadPageActivity.class.getSimpleName();
    ActivityPinPadPageBinding binding;
    private SessionManager sm;
    private long start;

    private String authToken;

    private Account mAccount;
    private DatapointService datapointService;

    private boolean isSyncing = false;
    private String merchantId = "";
    private boolean isSilent = false;

    private class PinAsyncTask extends AsyncTask<Void, Void, String> {

        private final String mPinStr;
        private Boolean pastDue;
        private Boolean inactive = pastDue = false;

        public PinAsyncTask(String pin) {
            mPinStr = pin;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            PinPadPageActivity.this.timeMarker("Start", "Login", "3");
            PinPadPageActivity.this.start = (new Date()).getTime();

            showProgressDialogFragment(getString(R.string.msg_login_points));
        }
    }

    private class QuickPinCheck extends AsyncTask<Void, Void, String> {

        String responseCode = ("");
        boolean isManager = false;
        String pin = "";

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            pin = binding.editPin.getText().toString();
        }

        @Override
        protected String doInBackground(Void... voids) {

            CloverAuth.AuthResult authResult;
            String merchantId = "";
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

                    if (responseCode.equals("0")) {
                        showToastMessage(responseMessage);
                    } else {
                        isManager = manager.equals("Yes");
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

                return merchantId;
            }

        @Override
        protected final void onPostExecute(String merchantId) {

            super.onPostExecute(merchantId);
            if (sm.getIsClover().equals("Yes") && (merchantId == null || TextUtils.isEmpty(merchantId) || merchantId.equals("No-Merchant"))) {
                PinPadPageActivity.this.showAlertMessage(getString(R.string.msg_clover_can_not_authorize_ths_device));
                return;
            }

            sm.saveMerchantId(merchantId);

            if (isManager) {
                if (!isSyncing) {
                    isSyncing = true;
                    isSilent = false;
                    PinPadPageActivity.this.connectTest(null);
                }
            } else {
                if (!responseCode.equals("0")) {
                    Toast.makeText(PinPadPageActivity.this, getString(R.string.msg_only_manager_can_run_sync), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

}
