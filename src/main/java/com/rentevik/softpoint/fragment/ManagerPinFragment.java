/*
 * A dialog where a manager types a PIN on an on-screen keypad and has it checked by the server.
 * The submit button sends the PIN through verifyEmpManager. While the call is pending, a progress
 * dialog shows a seconds counter that afficher advances once per second through the handler and
 * runnable. The response dismisses the dialog. A ResponseCode of "1" stores the PIN in the
 * session, runs the success callback and closes the dialog. The close button runs the fail
 * callback instead. If 120 ticks pass, the user is sent back to the PIN pad screen.
 */
package com.rentevik.softpoint.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerPinFragment extends DialogFragment {
    private static final String TAG = "ManagerPinFragment";
    private SessionManager sessionManager;
    private DatapointService datapointService;
    /**
     * Run after the server accepts the PIN, just before the dialog is dismissed. If null, the
     * dialog simply closes.
     */
    Runnable mSuccess;

    /**
     * Run when the user taps the close button, before the dialog is dismissed. It is not run on a
     * rejected PIN or a network failure.
     */
    private Runnable mFail;

    EditText pinInput;
    private Button btnSubmit;

    Dialog progressDialog;
    private TextView mStatus, mStatusTimer;

    /**
     * Gates the timer. A tick that sees false does nothing and posts no further tick, so clearing
     * this flag ends the chain even if one tick is still pending.
     */
    boolean mshowDialog;
    /**
     * Static, so the counter is shared by every instance of this dialog. Each path that ends the
     * wait resets it to 0 so the next request starts counting from zero.
     */
    static int elapsedSeconds = 0;
    Handler handler = new Handler();
    /**
     * One timer tick. It is run directly once at submit time, and afficher then reposts it every
     * second while mshowDialog holds.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (mshowDialog) {
                afficher();
            }
        }
    };

    /**
     * The network service and session are created here, so both exist before any view listener can
     * use them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        sessionManager = SessionManager.getInstance(this.getContext());
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Must run before the view is inflated and the dialog window is shown, or the title bar
        // cannot be removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);

        View view = inflater.inflate(R.layout.dialog_manager_access, container,
                false);

        pinInput = view.findViewById(R.id.dialog_managerPin_pinEditText);
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String encryptedPin = arg0.toString();
                // The submit button is enabled and highlighted only while the field holds at least
                // one character. btnSubmit is assigned further down, but the text can only change
                // through the keypad after this method has returned.
                if (!TextUtils.isEmpty(encryptedPin)) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setTextColor(Color.WHITE);
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setTextColor(getResources().getColor(R.color.light_gray));
                    btnSubmit.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                }

            }
        });

        ((View)view.findViewById(R.id.anti_theft_t9_key_1)).setOnClickListener(v -> {
            // Each digit key appends to the end of the field, which in turn fires the watcher
            // above.
            pinInput.append("1");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_2)).setOnClickListener(v -> {
            pinInput.append("2");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_3)).setOnClickListener(v -> {
            pinInput.append("3");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_4)).setOnClickListener(v -> {
            pinInput.append("4");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_5)).setOnClickListener(v -> {
            pinInput.append("5");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_6)).setOnClickListener(v -> {
            pinInput.append("6");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_7)).setOnClickListener(v -> {
            pinInput.append("7");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_8)).setOnClickListener(v -> {
            pinInput.append("8");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_9)).setOnClickListener(v -> {
            pinInput.append("9");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_0)).setOnClickListener(v -> {
            pinInput.append("0");
        });
        ((View)view.findViewById(R.id.anti_theft_t9_key_backspace)).setOnClickListener(v -> {
            // Removes the last character, if there is one. With "482" the field becomes "48".
            // setText replaces the whole text, and emptying the field disables submit through the
            // watcher.
            String text = pinInput.getText().toString();
            if (text.length() > 0) {
                text = new StringBuilder(text).deleteCharAt(text.length() - 1).toString();
                pinInput.setText(text);
            }
        });

        ((View)view.findViewById(R.id.back_space)).setOnClickListener(v -> {
            // Behaves exactly like the keypad backspace key above.
            String text = pinInput.getText().toString();
            if (text.length() > 0) {
                text = new StringBuilder(text).deleteCharAt(text.length() - 1).toString();
                pinInput.setText(text);
            }
        });

        ((View)view.findViewById(R.id.dialog_managerPin_btnClose)).setOnClickListener(v -> {
            if(mFail!=null) {
                mFail.run();
            }
            getDialog().dismiss();
        });

        btnSubmit = (Button) view.findViewById(R.id.dialog_managerPin_btnSubmit);
        btnSubmit.setOnClickListener((View v) -> {
            String text = pinInput.getText().toString();
            // An empty field sends nothing, even if the button was somehow pressed.
            if (!TextUtils.isEmpty(text)) {
                progressDialog = new Dialog(getContext());
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.custom_progress_dialog);
                // The progress dialog can only be closed with its cancel button. That button
                // dismisses only this dialog, so the request and the timer keep running.
                progressDialog.setCancelable(false);
                mStatus = (TextView) progressDialog.findViewById(R.id.status_text);
                mStatusTimer = (TextView) progressDialog.findViewById(R.id.progress_text);
                Button cancelButton = (Button) progressDialog.findViewById(R.id.cancel_btn);
                cancelButton.setOnClickListener((View view1) -> {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }

                });
                mStatus.setText(getString(R.string.label_verify));
                if (!progressDialog.isShowing()) {
                    // The flag must be true before runnable.run(), or the first tick would do
                    // nothing. That first tick shows 0 and schedules the next one.
                    mshowDialog = true;
                    try {
                        if (!getActivity().isFinishing()) {
                            progressDialog.show();
                        }
                    } catch (Exception e) {
                    }
                    runnable.run();
                }
                // The PIN sent is the field's text at the moment of submit, together with the
                // session's token, location and terminal ID.
                datapointService.verifyEmpManager(sessionManager.getAPIToken(),
                        sessionManager.getLocationId(),
                        "SoftPoint+Android",
                        pinInput.getText().toString(),
                        "yes",
                        sessionManager.getTermialID()
                        ).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, final Response<String> response) {
                        Utils.getResponseTime(response, getContext());
                        // Removes any pending tick and clears the flag, so the counter stops as
                        // soon as the server answers. The counter is then reset for the next
                        // request.
                        handler.removeCallbacks(runnable);
                        mshowDialog = false;
                        elapsedSeconds = 0;
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unsuccessful HTTP status only closes the progress dialog, with no
                        // message to the user.
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());

                                // The body is parsed as JSON. "0" shows the server's
                                // ResponseMessage as a toast and leaves the PIN in place. A
                                // missing key or a body that is not JSON falls into the catch and
                                // only prints the stack trace.
                                if (jsonObj.getString("ResponseCode").equals("0")) {
                                    Toast.makeText(getContext(), jsonObj.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                                } else if (jsonObj.getString("ResponseCode").equals("1")) {
                                    // The field is read again here, so it is the text at response
                                    // time that gets stored. This can differ from the PIN that was
                                    // sent if keys were pressed during the wait.
                                    SessionManager.getInstance(getContext()).saveClaimDecleration(pinInput.getText().toString());
                                    if(mSuccess!=null) {
                                        mSuccess.run();
                                    }
                                    getDialog().dismiss();
                                } else {
                                    // Any code other than "0" or "1" just clears the field for
                                    // another try.
                                    pinInput.setText("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure stops the timer and closes the progress dialog. The
                        // PIN dialog stays open with its text unchanged.
                        handler.removeCallbacks(runnable);
                        mshowDialog = false;
                        elapsedSeconds = 0;
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        return view;
    }

    /**
     * Should be set before the dialog is shown, since mSuccess is read only when a response
     * arrives.
     */
    public void setOnSuccess(Runnable runnable) {
        mSuccess = runnable;
    }

    public void setOnFail(Runnable runnable) {
        mFail = runnable;
    }

    /**
     * Shows the current count and then increments it. A tick that shows 15 moves the counter to
     * 16, which is above 15, so the progress dialog is dismissed while the ticks continue.
     */
    public void afficher() {
        if (mStatusTimer != null) {
            mStatusTimer.setText(elapsedSeconds + "");
        }
        elapsedSeconds++;

        if (elapsedSeconds > 15) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The tick that shows 119 moves the counter to 120. That stops the timer and replaces the
        // wait with a timeout alert that cannot be cancelled.
        if (elapsedSeconds >= 120) {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            elapsedSeconds = 0;
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView dialogText = (TextView) dialog.findViewById(R.id.alert_text);
            // The alert offers a single button, which leads the user to sign in again.
            dialogText.setText("Server timed out in returning information. Please sign back in.");

            Button dialogButton = (Button) dialog.findViewById(R.id.alert_button);
            dialogButton.setOnClickListener((View v) -> {
                try {
                    dialog.dismiss();
                    // Opens the PIN pad screen and finishes the hosting activity. Any exception
                    // here, such as the fragment being detached, is ignored.
                    startActivity(new Intent(getContext(), PinPadPageActivity.class));
                    getActivity().finish();
                } catch (Exception e) {
                }
            });
            try {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
            }

        } else {
            // Schedules the next tick one second later. Below 120 ticks this is the only way the
            // chain keeps going.
            handler.postDelayed(runnable, 1 * 1000);
        }
    }
}
