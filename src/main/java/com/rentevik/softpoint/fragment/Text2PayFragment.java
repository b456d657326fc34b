/*
 * Dialog that takes a phone number and asks the server to send a text-to-pay message for the
 * current ticket. onCreateView inflates and binds the layout and wires the listeners. onResume
 * sizes the window and reports every touch to the interaction handler. The send button calls
 * sendText, which posts the session's location id and token, the typed number and the host
 * activity's ticket id through Retrofit. On ResponseCode "1" it closes and signals the callback
 * handler. The dialog works only when created with both handlers and hosted by a MenuActivity,
 * which it also casts to SoftPointBaseActivity.
 */
package com.rentevik.softpoint.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Text2PayFragment extends DialogFragment implements View.OnClickListener  {

    private String TAG = Text2PayFragment.class.getSimpleName();
    /**
     * Receives an empty message with what = 0 on each touch of the dialog window.
     */
    private Handler mDialogInteractionHandler;

    /**
     * Receives an empty message with what = 0 only after a send that the server answers with
     * ResponseCode "1".
     */
    private Handler callback;
    private SessionManager sm;

    private DatapointService datapointService;

    @BindView(R.id.action_layout)
    LinearLayout actionLayout;

    @BindView(R.id.btnSend)
    Button btnSend;

    @BindView(R.id.edtPhoneNumber)
    EditText edtPhoneNumber;



    /**
     * Constructor
     * @param interactionHandler Handler that is notified of touch interaction with the dialog
     * @param callback Handler that is notified after the text was sent successfully
     */
    public Text2PayFragment(Handler interactionHandler, Handler callback) {
        mDialogInteractionHandler = interactionHandler;
        this.callback = callback;
    }

    /**
     * Used by the framework when it re-creates the dialog; both handlers are then unset, so the
     * dialog closes and the user opens it again from the payment dialog.
     */
    public Text2PayFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Requested before the layout is inflated, because the window feature must be set before
        // content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-argument constructor leaves callback null; returning null after dismiss() shows
        // no view at all.
        if (callback == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_text2pay, container, false);
        ButterKnife.bind(this, view);

        // Back and outside taps cannot close the dialog; only a tap on actionLayout or a
        // successful send does.
        setCancelable(false);

        sm = SessionManager.getInstance(getContext());
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);

        actionLayout.setOnClickListener(v -> dismiss());
        btnSend.setOnClickListener(this);
        edtPhoneNumber.setTransformationMethod(new NumericKeyBoardTransformationMethod());
        edtPhoneNumber.requestFocus();

        // Keeps the soft keyboard open so the focused number field is ready for input.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set again on every resume. Returning false lets the touch carry on to normal handling
        // after the handler is notified.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {

            // notify the handler of user interaction
            mDialogInteractionHandler.sendEmptyMessage(0);
            return false;
        });

        // Resize the dialog depending on orientation
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Pixels are converted to dp only to choose a size bucket; setLayout below takes pixel
        // widths.
        float dpWidth  = width / displayMetrics.density;
        float dpHeight = height / displayMetrics.density;


        // Example: 1920x1200 px at density 1.5 is 1280x800 dp; the smaller side, 800, is at least
        // 720, so the width becomes 800 px. Landscape below 600 dp, or a square display, keeps the
        // default size.
        if( width > height){
            // Landscape
            float minimum = Math.min(dpWidth, dpHeight);
            if (minimum >= 720) {
                getDialog().getWindow().setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            else if (minimum >= 600) {

                getDialog().getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        else if (height > width) {

            // Portrait always gets 700 px, whatever the screen size.
            getDialog().getWindow().setLayout(700, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSend:
                // The number is sent exactly as typed; no format check is made here.
                sendText(sm.getToken(), edtPhoneNumber.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the dialog window's token before super.onDismiss runs.
        imm.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(), 2);
        super.onDismiss(dialog);

    }

    private void sendText(String token, String mobileNumber) {
        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_send_text));
        // The ticket id is read from the host activity, so the cast fails if the dialog is hosted
        // elsewhere.
        Call<JsonObject> sendTapPointText2PayCall = datapointService.
                sendTapPointText2Pay(sm.getLocationId(), token, mobileNumber, "", ((MenuActivity) getActivity()).mTicketId);
        sendTapPointText2PayCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Utils.getResponseTime(response, getContext());
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                // The field is cleared on every response, whether the send succeeded or not.
                edtPhoneNumber.setText("");
                try {

                    // A null body, as with an error HTTP status, and malformed or incomplete
                    // JSON all reach the catch.
                    if (response.body() == null) {
                        throw new JSONException("empty body");
                    }
                    // The Gson body is turned into JSON text and parsed again with org.json; a
                    // missing key throws and lands in the catch.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // The server's own message is shown for success and for failure codes alike.
                    Toast.makeText(getContext(),
                            jsonObject.getString("ResponseMessage"),
                            Toast.LENGTH_SHORT).show();

                    // Only "1" counts as success; the dialog is dismissed before the callback is
                    // signalled. Any other code leaves it open for another try.
                    if (jsonObject.getString("ResponseCode").equals("1")) {
                        dismiss();
                        callback.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    Toast.makeText(getContext(),
                            "message failed",
                            Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ((SoftPointBaseActivity) getActivity()).closeProgressDialog();
                Toast.makeText(getContext(),
                        "message failed",
                        Toast.LENGTH_SHORT).show();
                edtPhoneNumber.setText("");
            }
        });
    }

    // Shows the typed characters as they are while keeping the password input behaviour
    private class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) { return source; }
    }

}
