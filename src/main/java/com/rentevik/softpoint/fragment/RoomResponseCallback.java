/*
 * Handles the room-lookup reply for PaymentFragment the same way the receivable callback does:
 * time the response, close the dialog, then either show the server's message or store parsed rooms
 * on MenuActivity.companyRooms and bind them through CompanyRoomAdapter. The client room, name and
 * account fields are kept here for RoomSelectHandler, which reads them through this callback when
 * a room row is selected or cleared.
 */
package com.rentevik.softpoint.fragment;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.adapters.CompanyRoomAdapter;
import com.rentevik.softpoint.common.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RoomResponseCallback implements Callback<String> {
    final PaymentFragment fragment;
    final EditText edtClientRoom;
    final EditText edtClientName;
    final EditText edtClientAccount;
    final RecyclerView listRoom;

    RoomResponseCallback(PaymentFragment paymentFragment, EditText edtClientRoom, EditText edtClientName, EditText edtClientAccount, RecyclerView listRoom) {
        this.fragment = paymentFragment;
        this.edtClientRoom = edtClientRoom;
        this.edtClientName = edtClientName;
        this.edtClientAccount = edtClientAccount;
        this.listRoom = listRoom;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Utils.getResponseTime(response, fragment.getContext());
        ((SoftPointBaseActivity) fragment.getActivity()).closeProgressDialog();
        // Unsuccessful replies change nothing beyond the timing and dialog steps.
        if (response.isSuccessful()) {
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                // Example: {"ResponseCode":"0","ResponseMessage":"No rooms"} shows that alert; a
                // reply without ResponseCode is read as a room list.
                if (jsonObject.has("ResponseCode") && jsonObject.getString("ResponseCode").equals("0")) {
                    ((MenuActivity) fragment.getActivity()).showAlertMessage(jsonObject.getString("ResponseMessage"));
                } else {
                    Type listType = new RoomListType(this).getType();
                    ((MenuActivity) fragment.getActivity()).companyRooms = new Gson().fromJson(jsonObject.getJSONArray("result").toString(), listType);
                    // An empty result clears the previous adapter.
                    if (((MenuActivity) fragment.getActivity()).companyRooms != null && ((MenuActivity) fragment.getActivity()).companyRooms.size() > 0) {
                        // Each new adapter gets its own RoomSelectHandler bound to this callback,
                        // so selections fill the fields captured for this request.
                        CompanyRoomAdapter adapter = new CompanyRoomAdapter(((MenuActivity) fragment.getActivity()).companyRooms, new RoomSelectHandler(this), fragment.getContext(), fragment.itemClickListener);
                        listRoom.setAdapter(adapter);
                    } else {
                        listRoom.setAdapter(null);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a missing result array only prints the trace; the list keeps
                // its previous adapter.
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures close the dialog and log an end marker with the same label the receivable callback
     * uses.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ((SoftPointBaseActivity) fragment.getActivity()).closeProgressDialog();
        ((MenuActivity) fragment.getActivity()).timeMarker("End", "Adjustment_Surcharge", ((MenuActivity) fragment.getActivity()).log12);
    }
}
