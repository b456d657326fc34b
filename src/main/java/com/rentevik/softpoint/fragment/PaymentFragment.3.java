package com.rentevik.softpoint.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapter.RoomChargeAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.GenericCallback;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.Envelope;
import com.rentevik.softpoint.pojo.RoomCharge;

import java.util.List;

/**
 * Dialog for payment that searches hotel guests and room charge clients; it assumes its host
 * activity is a MenuActivity.
 */
public class PaymentFragment extends DialogFragment {

    /** Service used for the API calls */
    private DatapointService datapointService;

    /** Gift card balance of the client found by room search */
    private String gcMpBalance;

    /** Access to the stored session values */
    SessionManager sm;

    /** Id of the client found by room search */
    String clientRoomChargeId = "";

    private boolean sMode = false;

    /** Searches the hotel guests matching the entered name and room number */
    public void onSearchClicked(EditText edtGuestFirstName, EditText edtGuestLastName, EditText edtRoomNumber, final RecyclerView lstRoomChargeClients, View view) {

        ((SoftPointBaseActivity) getActivity()).showProgressDialogFragment(getString(R.string.msg_getting_search_results));
        datapointService.getHotelPointGuest(sm.getAPIToken(), sm.getLocationId(),
                edtGuestFirstName.getText().toString(),
                edtGuestLastName.getText().toString(),
                edtRoomNumber.getText().toString(),
                sm.getTermialID()).enqueue(new GenericCallback<Envelope<List<RoomCharge>>>(getActivity()) {

            @Override
            public void onResponseSuccessful(Envelope<List<RoomCharge>> body) {

                ((SoftPointBaseActivity) getActivity()).dismissProgressDialogFragment();

                // A null result leaves the list and requestedRoom as they were; an empty list
                // still replaces both.
                List<RoomCharge> roomCharges = body.getResult();

                if (roomCharges != null) {
                    ((MenuActivity) getActivity()).requestedRoom = roomCharges;
                    RoomChargeAdapter adapter = new RoomChargeAdapter(getActivity(), roomCharges);
                    lstRoomChargeClients.setLayoutManager(new LinearLayoutManager(getActivity()));
                    lstRoomChargeClients.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Looks up the client by room number only and fills in the name, id and gift card balance for
     * room charge.
     */
    private void searchClientByRoom(String strRoomNumber, final RecyclerView lstRoomChargeClients, final TextView edtRoomChargeClient) {

        // Reset before the lookup so a room with no match, or a match without an id, leaves no id
        // from an earlier search.
        clientRoomChargeId = "";

        MenuActivity menuActivity = ((MenuActivity) getActivity());
        menuActivity.getClients("", "", "", "", "", strRoomNumber, new Handler() {

            @Override
            public void handleMessage(Message inMessage) {
                // What 1 carries a Client in obj; any other value clears the shown name, while
                // gcMpBalance keeps the last value set.
                if (inMessage.what == 1) { // Results Found
                    Client item = (Client) inMessage.obj;
                    String clientInfo = "";
                    // Empty name parts are skipped, so a client with only a last name shows a
                    // leading space, and one with neither shows an empty string.
                    if (!TextUtils.isEmpty(item.getClient_first_name()))
                        clientInfo += item.getClient_first_name();
                    if (!TextUtils.isEmpty(item.getClient_last_name()))
                        clientInfo += " " + item.getClient_last_name();
                    if (!TextUtils.isEmpty(item.getClient_id()))
                        clientRoomChargeId = item.getClient_id();
                    edtRoomChargeClient.setText(clientInfo);
                    gcMpBalance = item.getGc_balance();
                } else {
                    edtRoomChargeClient.setText("");
                }
            }
        }, lstRoomChargeClients);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics metrics = new DisplayMetrics();
            getDialog()
                    .getWindow()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            int screenDensity = metrics.densityDpi;
            // On phones only these densities resize the dialog; any other density keeps the
            // default layout.
            if (screenDensity == DisplayMetrics.DENSITY_HIGH || screenDensity == DisplayMetrics.DENSITY_XHIGH || screenDensity == DisplayMetrics.DENSITY_XXHIGH || screenDensity == DisplayMetrics.DENSITY_560) {
                // Width is 9/10 of the screen after integer division, e.g. 1080 / 10 * 9 = 972;
                // the height is the full screen height.
                getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 9, ((MenuActivity) getActivity()).getScreenHeight());
            } else if (screenDensity == DisplayMetrics.DENSITY_XXXHIGH) {
                getDialog().getWindow().setLayout((((MenuActivity) getActivity()).getScreenWidth() / 10) * 9, ((MenuActivity) getActivity()).getScreenHeight());
            }
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getDialog()
                    .getWindow()
                    .getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            // A square tablet screen matches neither branch and keeps the default layout.
            if (screenWidth > screenHeight) { // Landscape
                // In sMode a landscape tablet dialog uses 90% of the width instead of 80%, e.g.
                // 1920 gives 1728 rather than 1536.
                if (sMode) {
                    getDialog().getWindow().setLayout((int) ((((MenuActivity) getActivity()).getScreenWidth()) * 0.9),
                            ((MenuActivity) getActivity()).getScreenHeight());
                } else {
                    getDialog().getWindow().setLayout((int) ((((MenuActivity) getActivity()).getScreenWidth()) * 0.8),
                            ((MenuActivity) getActivity()).getScreenHeight());
                }
            } else if (screenHeight > screenWidth) { // Portrait
                getDialog().getWindow().setLayout((int) ((((MenuActivity) getActivity()).getScreenWidth()) * 0.9),
                        ((MenuActivity) getActivity()).getScreenHeight());
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Restores pan mode for the soft keyboard; getDialog() must still be non-null here, after
        // the dismiss call above.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ((MenuActivity) getActivity()).goReceiptPressed = false;
        ((MenuActivity) getActivity()).goPayment = false;
        ((MenuActivity) getActivity()).loyaltyFlag = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The dummy entry keeps the saved state non-empty; leave it even though nothing reads it
        // back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
