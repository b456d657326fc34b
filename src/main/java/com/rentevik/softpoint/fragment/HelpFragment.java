/*
 * Shows the location id and a fixed version label in a dialog, with buttons that close it or run
 * the host activity's connection check and sanity check.
 */
package com.rentevik.softpoint.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;

public class HelpFragment extends DialogFragment {
    private String mLocationId;

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_help, container, false);
        Button btnClose = view.findViewById(R.id.btnClose);
        TextView txtLocation = view.findViewById(R.id.txtLocation);
        TextView txtVersion = view.findViewById(R.id.txtVersion);
        // The location is read only here, so setLocationId has to be called before the view is
        // created; later calls do not change the text shown.
        txtLocation.setText(mLocationId);
        txtVersion.setText("v6.1.01");

        btnClose.setOnClickListener(v -> HelpFragment.this.dismiss());
        // Keeps the soft keyboard hidden when the dialog opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        ImageButton btnSpeedTest = view.findViewById(R.id.btnSpeed);
        // Both tool buttons cast the host to SoftPointBaseActivity, so the dialog has to be shown
        // from one.
        btnSpeedTest.setOnClickListener(v -> ((SoftPointBaseActivity) getActivity()).checkConnection());

        ImageButton btnSanityCheck = view.findViewById(R.id.btnFirewall);
        btnSanityCheck.setOnClickListener(v -> {
            ((SoftPointBaseActivity) getActivity()).doSanityCheck();
        });
        return view;
    }

    public void setLocationId(String location_id) {
        mLocationId = location_id;
    }
}
