/*
 * Fills or clears the client room, name and account fields of RoomResponseCallback when a room row
 * is picked (what 0) or unpicked (what 1).
 */
package com.rentevik.softpoint.fragment;

import android.os.Handler;
import android.os.Message;

import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.pojo.CompanyRoom;

class RoomSelectHandler extends Handler {
    final RoomResponseCallback callback;

    RoomSelectHandler(RoomResponseCallback accountsCallback) {
        callback = accountsCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // MenuActivity.selectedRoomIntex must index into companyRooms before a what 0
                // message arrives.
                CompanyRoom account = ((MenuActivity) callback.fragment.getActivity()).companyRooms.get(((MenuActivity) callback.fragment.getActivity()).selectedRoomIntex);
                callback.edtClientRoom.setText(account.getRoom());
                callback.edtClientName.setText(account.getName());
                callback.edtClientAccount.setText(account.getAccount_id());
                break;
            case 1:
                // Clearing touches only these three fields; other what values are ignored.
                callback.edtClientRoom.setText("");
                callback.edtClientName.setText("");
                callback.edtClientAccount.setText("");
                break;
        }
    }
}
