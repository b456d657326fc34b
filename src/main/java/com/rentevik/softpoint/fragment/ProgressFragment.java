/*
 * Shows a non-cancellable progress dialog with a status message and a seconds counter that a
 * background thread advances once a second. onStart creates a Handler on the main thread and
 * starts that thread. Each tick posts the new value to the timer view through the handler, and the
 * ticks stop once the dialog is gone or no longer showing. When the count passes timeout, an alert
 * appears whose button opens PinPadPageActivity and finishes the current activity, and the
 * progress dialog is dismissed. The cancel flag takes effect only if it is set before the view is
 * created.
 */
package com.rentevik.softpoint.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class ProgressFragment extends DialogFragment {
    private static final String sLogTag = "ProgressFragment";

    // Main UI
    private TextView mDisplayStatus;
    private TextView mDisplayTimer;
    private TextView mButton;

    // Threading
    private AtomicInteger count = new AtomicInteger(1);
    /**
     * Compared with count after each increment; with 120, the timeout fires on the tick that shows
     * 120.
     */
    private long timeout = 120; //seconds

    // Popup Logic
    private CharSequence message = "Loading...";
    private boolean showCancel;

    // Handler for posting counter updates to the UI thread
    Handler handler;
    private View.OnClickListener listener;

    public ProgressFragment() {
    }

    /**
     * Works before or after the view exists: the text is always stored, and it is also pushed to
     * the status view once that view has been created. Returns this so calls can be chained.
     */
    public ProgressFragment setMessage(CharSequence message) {
        Timber.tag(sLogTag).d("Setting Message Text: " + message);
        this.message = message;
        if (mDisplayStatus!=null) {
            Timber.tag(sLogTag).d("Setting Display Text");
            mDisplayStatus.setText(message);
        }
        return this;
    }

    public String getMessage() {
        return message.toString();
    }

    public void setShowCancel(boolean val) {
        showCancel = val;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Timber.tag(sLogTag).d("Creating View");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_progress_dialog, container, false);
        // Back presses and outside touches do not close the dialog; only the button or code can.
        setCancelable(false);

        Timber.tag(sLogTag).d("Getting Views");
        mDisplayStatus = (TextView) view.findViewById(R.id.status_text);
        mDisplayTimer = (TextView) view.findViewById(R.id.progress_text);
        mButton = (Button) view.findViewById(R.id.cancel_btn);
        if (showCancel) {
            mButton.setText(getString(R.string.label_cancel));
            mButton.setVisibility(View.VISIBLE);
        }


        Timber.tag(sLogTag).d("Setting Data and Listeners");
        mDisplayStatus.setText(message);
        // The button always dismisses, and it cancels all Retrofit requests only when showCancel
        // was set.
        mButton.setOnClickListener((v)->{
            this.dismiss();
            if (showCancel) {
                RetrofitFactory.cancelAll();
            }
        });
        // The timer is hidden for the processing-request message, but the counter thread still
        // runs and can still time out.
        if (message.toString().equalsIgnoreCase(getString(R.string.msg_processing_request))) {
            mDisplayTimer.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Starts the thread for the timeout counter
     *
     */
    @Override
    public void onStart() {
        super.onStart();

        Timber.tag(sLogTag).d("<>!<>Starting Count Thread");
        // Created on the main thread here, so posts from the counter thread run on the UI thread.
        handler = new Handler();
        new Thread(this::incrementCount).start();
    }

    /**
     * Logic for the counter on Progress Fragment
     * Include 1 second for the thread to sleep
     * Include check for timeout to end
     */
    private void incrementCount() {
        Timber.d("++++++++increment count called");
        // Each call does one tick, then calls itself after a one second sleep. The chain ends when
        // the dialog is null or hidden, or when the sleep is interrupted.
        if (getDialog() != null && getDialog().isShowing()) {
            // getAndIncrement returns the value to show and moves count one ahead; showing 120
            // leaves count at 121, which is what the timeout check sees.
            int countToShow = count.getAndIncrement();
            Timber.tag(sLogTag).v("<>!<>Running Increment " + count.get());
            handler.post(() -> {
                Timber.tag(sLogTag).v("<>!<>Setting value " + countToShow);
                mDisplayTimer.setText(String.format(Locale.getDefault(), "%d", countToShow));
            });

            if (count.get() > timeout) {
                Timber.tag(sLogTag).i("<>!<>Wait Timeout");

                final Activity activity = getActivity();
                // getActivity() can be null here if the fragment detached between the check and
                // this call, in which case no alert is shown.
                if (activity != null) activity.runOnUiThread(() -> {
                    // isAdded is checked again on the UI thread, since the fragment may have been
                    // removed before this runnable ran.
                    if (isAdded()) {
                        final Dialog d = new Dialog(activity);
                        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        d.setContentView(R.layout.custom_alert_dialog);
                        d.setCancelable(false);
                        TextView alertText = (TextView) d.findViewById(R.id.alert_text);
                        alertText.setText(getString(R.string.msg_server_time_out));
                        Button alertBtn = (Button) d.findViewById(R.id.alert_button);
                        alertBtn.setOnClickListener(c -> {
                            try {
                                d.dismiss();
                                activity.startActivity(new Intent(activity,
                                        PinPadPageActivity.class));
                                activity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        try {
                            if (!d.isShowing()) {
                                d.show();
                            }
                        } catch (Exception e1) {
                        }
                    }
                });
                // After this dismiss, the next tick finds the dialog gone or hidden, and the
                // thread ends.
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Run thread again after 1 second
            try {
                Thread.sleep(1000);
                incrementCount();
            } catch (InterruptedException e) {
                Timber.tag(sLogTag).w(e, "Thread Sleep Interrupted");
            }
        }
        Timber.tag(sLogTag).v("<>!<>Timer Done");
    }

    public ProgressFragment addListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
