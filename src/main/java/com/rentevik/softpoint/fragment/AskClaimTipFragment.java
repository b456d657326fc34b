package com.rentevik.softpoint.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;

/**
 * Confirmation dialog that runs the given action when the user submits.
 */
public class AskClaimTipFragment extends DialogFragment {

    Runnable run, print;

    public AskClaimTipFragment(Runnable run) {

        this.run = run;
    }

    /**
     * Used by the framework when it recreates the dialog after a rotation or process death; the
     * action is then unset, so the dialog closes and the user opens it again.
     */
    public AskClaimTipFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        View view = inflater.inflate(R.layout.layout_claim_pending_tips_tickets, container, false);
        if (run == null) {
            dismiss();
            return view;
        }

        view.findViewById(R.id.btnCancel).setOnClickListener(clicked -> dismiss());

        // Dismiss comes first, so the action runs after the dialog has begun closing.
        view.findViewById(R.id.btnSubmit).setOnClickListener(clicked -> {
            dismiss();
            run.run();
        });

        return view;
    }
}
