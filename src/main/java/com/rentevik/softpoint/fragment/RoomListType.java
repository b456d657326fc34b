/*
 * Gson TypeToken whose getType() gives List<CompanyRoom>, used by RoomResponseCallback to parse
 * the room result array.
 */
package com.rentevik.softpoint.fragment;

import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.pojo.CompanyRoom;

import java.util.List;

class RoomListType extends TypeToken<List<CompanyRoom>> {
    final RoomResponseCallback callback;

    RoomListType(RoomResponseCallback accountsCallback) {
        callback = accountsCallback;
    }
}
