/*
 * Callback contract extending Android's LocationListener; onTimeReturned receives
 * GetLocationTimeTask's result, null on failure, with the item and quantity details it carried.
 */
package com.rentevik.softpoint.common.network;

import android.location.LocationListener;

import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;

import java.util.ArrayList;

public interface LocationListenerExtendo extends LocationListener {
    void callBackDialog();
    void callbackGetOrderDetails();
    void callbackUpdateList(ArrayList<TicketItem> ticketItems);
    void onTimeReturned(String time, ItemsPojo categoryMenuItem, boolean displayQuantity, String quantity);
}
