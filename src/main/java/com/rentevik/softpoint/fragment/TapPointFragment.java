/*
 * Runs a pay-by-QR dialog on top of the menu screen. On creation it posts a payment record for the
 * ticket amount, asks for a QR code image for that record, shows it, and polls the record's status
 * until it reports completed, failed or declined. A "scanned" status switches to a 120-second
 * countdown run on a background thread; when the countdown runs out, the record is cancelled and a
 * time-out panel appears. Cancel, back and proceed actions cancel the single record by
 * tp_unique_id and the ticket's records by mUniqueId. The host must be a MenuActivity, which
 * supplies the amount, ticket id and tax text.
 */
package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Flow state lives in fields. tp_unique_id is set only after the record is created, and the QR,
 * polling, cancel and text requests all send it.
 */
public class TapPointFragment extends DialogFragment implements View.OnClickListener {
    private String tipAmount;
    String TAG = TapPointFragment.class.getSimpleName();
    private double totalAmount;
    private String baseAmount;
    private String mUniqueId;
    private String tp_unique_id;

    @BindView(R.id.layoutQR)
    LinearLayout layoutQR;
    @BindView(R.id.layoutCountDown)
    RelativeLayout layoutCountDown;
    @BindView(R.id.layotTimeOut)
    RelativeLayout layotTimeOut;
    @BindView(R.id.layoutThanks)
    RelativeLayout layoutThanks;
    @BindView(R.id.layoutText2Pay)
    LinearLayout layoutText2Pay;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btnTimeOutCancel)
    Button btnTimeOutCancel;
    @BindView(R.id.txtPaymentStatus)
    TextView txtPaymentStatus;
    @BindView(R.id.txtPaymentInfo)
    TextView txtPaymentInfo;
    @BindView(R.id.txtThankYou)
    TextView txtThankYou;
    @BindView(R.id.txtCounter)
    TextView txtCounter;
    private boolean isCountDownStarted;
    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.imgPaymentStatus)
    ImageView imgStatus;
    @BindView(R.id.txtTerminalID)
    TextView txtTerminalID;
    private SessionManager sessionManager;
    private Handler mDialogInteractionHandler;
    private DatapointService datapointService;
    Thread timer;
    private int count;
    boolean isCompleted;
    /**
     * Delay in milliseconds before each status poll, including the first one after the QR code
     * loads.
     */
    private long CHECK_PAYMENT_AT = 5000;
    /**
     * Returns the text unchanged, so digits typed into the phone field show as typed instead of
     * being masked.
     */
    private static class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return source;
        }
    }

    /**
     * In cancelTapPoint's success path, true shows the time-out panel and false closes the dialog.
     * The countdown end and a cancel network failure set it, and back clears it.
     */
    private boolean isTimeOut = false;

    /**
     * The handler gets an empty message 0 on every touch of the dialog window. Its presence also
     * decides whether onCreateView builds the dialog at all.
     */
    public TapPointFragment(Handler handler) {
        mDialogInteractionHandler = handler;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * handler is then unset, so the dialog closes and the user opens it again.
     */
    public TapPointFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = inflater.inflate(R.layout.dialog_tap_point, container, false);
        // Without a handler the view comes back unbound, and no record is created.
        if (mDialogInteractionHandler == null) {
            dismiss();
            return view;
        }
        ButterKnife.bind(this, view);
        // Back presses and outside touches cannot close the dialog, so closing goes through the
        // buttons or the action layout, which also cancel the record.
        setCancelable(false);
        sessionManager = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        // Tapping the action layout runs the same path as a back press.
        actionLayout.setOnClickListener(v -> {
            onBackPressed();
        });
        btnCancel.setOnClickListener(this);
        btnTimeOutCancel.setOnClickListener(this);
        btnProceed.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // The text-to-pay row stays visible only when the option is "TapPoint Popup" or "Both",
        // compared case-insensitively.
        if (!sessionManager.getText2payOption().equalsIgnoreCase("TapPoint Popup") &&
                !sessionManager.getText2payOption().equalsIgnoreCase("Both")) {
            layoutText2Pay.setVisibility(View.GONE);
        }
        // maxTipAdjust is rounded to two decimals first, and the tip starts at 0.00. Example:
        // 12.345 becomes "12.35" (always formatted with a decimal point), so
        // the total is 12.35.
        baseAmount = String.format(Locale.US, "%.2f", ((MenuActivity) getContext()).maxTipAdjust);
        tipAmount = "0.00";
        totalAmount = Utils.SafeDouble(baseAmount) + Utils.SafeDouble(tipAmount);
        mUniqueId = ((MenuActivity) getContext()).mUniqueId;
        txtTerminalID.setText(sessionManager.getTermial() + "(ID " + sessionManager.getTermialID() + ")");
        edtPhoneNumber.setTransformationMethod(new NumericKeyBoardTransformationMethod());
        // Starts the request chain createRecord, then getQRCode, then checkPayment; each step is
        // started from the previous one's success reply.
        createRecord();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning false lets the touch continue to the dialog's views, so the handler is pinged
        // without consuming any input.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPx = displayMetrics.widthPixels;
        int heightPx = displayMetrics.heightPixels;

        // A square display matches neither branch and keeps the default size, as does a landscape
        // display whose smallest side is under 600 dp. Example: 1920x1200 px at density 2 gives
        // 960x600 dp, smallest side 600, so the dialog gets 6/10 of the width. With
        // getScreenWidth() at 1920 that is 1920/10*6 = 1152 px; the integer division drops the
        // remainder first, so 1925 also gives 1152.
        if (widthPx > heightPx) {
            // smallest screen side in dp
            float ll = Math.min((displayMetrics.widthPixels / displayMetrics.density),
                    (displayMetrics.heightPixels / displayMetrics.density));
            if (ll >= 720) {
                getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 6,
                        (((MenuActivity) getActivity()).getScreenHeight() / 10) * 8);
            } else if (ll >= 600) {
                getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 6,
                        (((MenuActivity) getActivity()).getScreenHeight() / 10) * 8);
            }
        } else if (heightPx > widthPx) {
            getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 6,
                    (((MenuActivity) getActivity()).getScreenHeight() / 10) * 8);
        }
    }

    private MenuActivity getMenuActivity() {
        return ((MenuActivity) getContext());
    }

    /**
     * Cancel has no dismiss here; cancelTapPoint closes the dialog once the server returns code 1.
     * Proceed, which appears after a failed payment, cancels the ticket's records and closes at
     * once. The time-out cancel only closes, because the record was already cancelled when the
     * countdown ended.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                cancelTapPoint(false);
                cancelTapPointAll();
                break;
            case R.id.btnProceed:
                cancelTapPointAll();
                dismiss();
                break;
            case R.id.btnTimeOutCancel:
                dismiss();
                break;
            case R.id.btnSend:
                // The number is sent exactly as typed. The field is cleared after any reply or
                // failure.
                sendText(sessionManager.getToken(), edtPhoneNumber.getText().toString(), ((MenuActivity) getContext()).mTicketId,
                        sessionManager.getLocationId());
                break;
            default:
                break;
        }
    }

    /**
     * The tip flag is "yes" only for the tips settings "Before" or "After". Amounts are formatted
     * with Locale.US to two decimals, so the separator is always a point: a total of 12.3 is sent
     * as "12.30". Tax is parsed from the menu activity's txtTax text.
     */
    private void createRecord() {
        String tip;
        if (sessionManager.getTips().equalsIgnoreCase("Before") ||
                sessionManager.getTips().equalsIgnoreCase("After")) {
            tip = "yes";
        } else {
            tip = "no";
        }
        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_creating_record));
        datapointService.makeTapPointRecordPOS(String.format(Locale.US, "%.2f", totalAmount), "SPPOS Tap on GLASS", sessionManager.getpin(),
                mUniqueId, tip, String.format(Locale.US, "%.2f", Utils.SafeDouble(tipAmount)),
                String.format(Locale.US, "%.2f", Utils.SafeDouble(getMenuActivity().txtTax.getText().toString())),
                sessionManager.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime( response, getContext());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // A missing "unique_id" key throws JSONException, which closes the
                        // progress dialog and requests no QR code. On success the progress dialog
                        // stays open into getQRCode, which replaces its message and closes it.
                        tp_unique_id = jsonObject.getString("unique_id");
                        // A non-successful HTTP response closes the progress dialog and
                        // requests no QR code.
                        btnCancel.setVisibility(View.VISIBLE);
                        getQRCode();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                    }
                } else {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
            }
        });
    }


    /**
     * Requests the QR image for the created record, using the same tip flag rule as createRecord.
     * Code 1 means ResponseMessage holds the image location, which Glide loads with full disk
     * caching before polling starts. Any other code shows ResponseMessage as a toast and starts no
     * polling, so the dialog waits until it is cancelled.
     */
    private void getQRCode() {
        String tip;
        if (sessionManager.getTips().equalsIgnoreCase("Before") ||
                sessionManager.getTips().equalsIgnoreCase("After")) {
            tip = "yes";
        } else {
            tip = "no";
        }
        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_qr_code));
        datapointService.getQRCode(tp_unique_id, tip, "yes", "small", getMenuActivity().mTicketId,
                "", "path")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime( response, getContext());
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("ResponseCode") == 1) {
                                    Glide.with(getContext())
                                            .load(jsonObject.getString("ResponseMessage"))
                                            .apply(new RequestOptions()
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                                            .into(imgQRCode);
                                    checkPayment();
                                } else {
                                    Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                    }
                });
    }

    /**
     * Each call schedules exactly one poll. new Handler() binds to the calling thread's looper;
     * every caller here runs on the main thread through Retrofit's Android callbacks, so the poll
     * and its view changes run there too.
     */
    void checkPayment() {
        // Polls the record status once every CHECK_PAYMENT_AT milliseconds (5000, so every 5
        // seconds). Each "scanned" or "created" reply, and a network failure, schedules the next
        // poll. A "completed", "fail" or "declined" reply, or a non-JSON body, ends the polling.
        new Handler().postDelayed(() -> {
            // No request is made once the fragment is detached, which is what stops polling after
            // the dialog closes.
            if (getContext() != null) {
                Toast.makeText(getContext(), "Checking Status...", Toast.LENGTH_SHORT).show();
                datapointService.checkTapPointStaus(tp_unique_id).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime( response, getContext());
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            Log.d(TAG, jsonObject.toString());
                            // The first branch needs status "success" and a qr_status other than
                            // "declined"; the second takes "fail" or any "declined". Example:
                            // {"status":"success","qr_status":"declined"} skips the first branch
                            // and shows the failure panel. A success with an unknown qr_status, or
                            // a status that is neither "success" nor "fail", changes nothing and
                            // ends polling.
                            if (jsonObject.getString("status").equalsIgnoreCase("success") &&
                                    !jsonObject.getString("qr_status").equalsIgnoreCase("declined")) {
                                if (jsonObject.getString("qr_status").equalsIgnoreCase("scanned")) {
                                    layoutQR.setVisibility(View.GONE);
                                    layoutCountDown.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    // startCountDown returns early after its first call, so
                                    // repeated "scanned" replies do not restart the 120 seconds.
                                    // Polling continues during the countdown.
                                    startCountDown();
                                    checkPayment();
                                } else if (jsonObject.getString("qr_status").equalsIgnoreCase("created")) {
                                    checkPayment();
                                } else if (jsonObject.getString("qr_status").equalsIgnoreCase("completed")) {
                                    // Interrupting the timer stops the countdown before it can
                                    // cancel the record. isCompleted also blocks the timeout
                                    // cancel and makes back navigate to the main screen.
                                    cancelTapPointAll();
                                    if (timer != null) {
                                        timer.interrupt();
                                    }
                                    isCompleted = true;
                                    layoutQR.setVisibility(View.GONE);
                                    layoutCountDown.setVisibility(View.GONE);
                                    layoutThanks.setVisibility(View.VISIBLE);
                                    btnCancel.setVisibility(View.GONE);
                                    btnProceed.setVisibility(View.GONE);
                                    imgStatus.setImageResource(R.drawable.ic_payment_sent);
                                    txtPaymentStatus.setText("PAYMENT SUCCESSFUL");
                                    txtPaymentStatus.setTextColor(0xFF99CC00);
                                    txtPaymentInfo.setText(getString(R.string.payment_success_info));
                                    txtThankYou.setVisibility(View.VISIBLE);

                                    // Tapping the thanks panel leaves for the main screen.
                                    layoutThanks.setOnClickListener(v -> navigate());
                                }
                            } else if (jsonObject.getString("status").equalsIgnoreCase("fail") ||
                                    jsonObject.getString("qr_status").equalsIgnoreCase("declined")) {
                                layoutQR.setVisibility(View.GONE);
                                layoutCountDown.setVisibility(View.GONE);
                                layoutThanks.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.GONE);
                                txtPaymentStatus.setText(getString(R.string.payment_status_failed));
                                txtPaymentInfo.setText(getString(R.string.payment_failed_info));
                                txtThankYou.setVisibility(View.GONE);
                                txtPaymentStatus.setTextColor(0xFFFF0000);
                                txtPaymentInfo.setPadding(0, (int) Utils.convertDpToPixel(20, getContext()), 0, 0);
                                imgStatus.setImageResource(R.drawable.ic_payment_failed);
                                // Proceed is shown only on failure; it cancels the ticket's
                                // records and closes the dialog.
                                btnProceed.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure retries after another CHECK_PAYMENT_AT with no retry
                        // limit.
                        checkPayment();
                    }
                });
            }
        }, CHECK_PAYMENT_AT);

    }

    /**
     * count starts at 120 and drops by one each second on a background thread, and the label is
     * updated on the UI thread. When the loop reaches 0, the UI thread sets isTimeOut and cancels
     * the record with a progress dialog, unless payment completed or the activity is finishing or
     * destroyed. An interrupt during sleep throws InterruptedException, which is logged, so
     * neither cancel runs.
     */
    void startCountDown() {
        if (isCountDownStarted) {
            return;
        }
        count = 120;
        isCountDownStarted = true;
        timer = new Thread() {
            public void run() {
                try {
                    while (count > 0 && !isInterrupted()) {
                        sleep(1000);
                        count--;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> txtCounter.setText(String.valueOf(count)));
                        }
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (!isCompleted && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                isTimeOut = true;
                                cancelTapPoint(false);
                            }
                        });
                    }
                    // This runs on the timer thread; enqueue hands the request to Retrofit's own
                    // threads.
                    cancelTapPointAll();
                } catch (InterruptedException e) {
                    Log.w("Exception", "Exception", e);
                }
            }
        };
        timer.start();
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
     * new one. The menu activity is then finished and the dialog closed. Any exception is printed
     * and swallowed.
     */
    void navigate() {
        try {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            ((MenuActivity) getContext()).finish();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every caller in this class passes false, which shows a progress dialog and, on code 1,
     * either shows the time-out panel or closes the dialog. Other codes and HTTP errors leave the
     * dialog open. A network failure sets isTimeOut, so a later successful cancel shows the
     * time-out panel unless back has cleared the flag first.
     */
    private void cancelTapPoint(boolean isSilent) {
        if (!isSilent) {
            ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_cancelling_record));
        }
        datapointService.cancelTapPoint(tp_unique_id, "", sessionManager.getpin(),
                "SoftPoint").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime( response, getContext());
                // The reply can arrive after the fragment has detached, when getActivity() is
                // null.
                if (!isSilent && getActivity() != null) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (!isSilent && jsonObject.getInt("ResponseCode") == 1) {
                            if (isTimeOut) {
                                layotTimeOut.setVisibility(View.VISIBLE);
                                if (layoutQR.getVisibility() == View.VISIBLE) {
                                    layoutQR.setVisibility(View.GONE);
                                }
                                if (layoutThanks.getVisibility() == View.VISIBLE) {
                                    layoutThanks.setVisibility(View.GONE);
                                }
                                if (layoutCountDown.getVisibility() == View.VISIBLE) {
                                    layoutCountDown.setVisibility(View.GONE);
                                }
                            } else {
                                dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isSilent && getActivity() != null) {
                    ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                }

                isTimeOut = true;
            }
        });
    }

    /**
     * Cancels by mUniqueId, the menu activity's id, rather than by the single record; the reply or
     * error is only logged. Several paths call it, so it can run more than once per dialog.
     */
    void cancelTapPointAll() {
        datapointService.cancelTapPointAll(mUniqueId, "", sessionManager.getpin(),
                "SoftPoint").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime( response, getContext());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        Timber.tag(TAG).d(jsonObject.getString("ResponseMessage"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.tag(TAG).d(t.getMessage());
            }
        });
    }

    /**
     * Interrupting the timer stops the countdown so no timeout cancel fires after the dialog has
     * closed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null) {
            timer.interrupt();
        }
        super.onDestroy();
    }

    /**
     * Before completion, clearing isTimeOut makes a successful cancel close the dialog instead of
     * showing the time-out panel. Without a created record there is nothing to cancel, so the
     * dialog closes directly. After completion it goes to the main screen as navigate does, but
     * without catching exceptions. The ticket-wide cancel runs in every case.
     */
    public void onBackPressed() {
        if (!isCompleted) {
            isTimeOut = false;
            if (!TextUtils.isEmpty(tp_unique_id)) {
                cancelTapPoint(false);
            } else {
                dismiss();
            }
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            ((MenuActivity) getContext()).finish();
            dismiss();
        }

        cancelTapPointAll();
    }

    /**
     * Sends the session's location, the token, the typed number and the record id. Either response
     * code shows ResponseMessage as a toast.
     */
    private void sendText(String token, String mobile, String ticketId,
                          String locationId) {
        datapointService.sendTapPointText2Pay(sessionManager.getLocationId(), token, mobile, tp_unique_id, "").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Utils.getResponseTime( response, getContext());
                try {
                    // A null body, as on an HTTP error, shows the failure message.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    if (jsonObject.getString("ResponseCode").equals("1")) {
                        Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("ResponseMessage"),
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException | NullPointerException e) {
                    Toast.makeText(getContext(), "message failed",
                            Toast.LENGTH_SHORT).show();
                }
                // Cleared after every reply, successful or not, so each send needs the number
                // typed again.
                edtPhoneNumber.setText("");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(getContext(), "message failed",
                        Toast.LENGTH_SHORT).show();
                edtPhoneNumber.setText("");
            }
        });
    }
}
