package com.rentevik.softpoint.adapter;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.adapters.CompanyRoomAdapter;
import com.rentevik.softpoint.pojo.RoomCharge;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel guests found for a room charge: the room list whose picked row (or -1) goes to
 * MenuActivity.selectedRoomIntex.
 */
public class RoomChargeAdapter extends CompanyRoomAdapter {

    public RoomChargeAdapter(FragmentActivity activity, List<RoomCharge> roomCharges) {
        super(new ArrayList<>(roomCharges), new Handler(Looper.getMainLooper()), activity,
                (position, adapterType) -> ((MenuActivity) activity).selectedRoomIntex = position);
    }
}
