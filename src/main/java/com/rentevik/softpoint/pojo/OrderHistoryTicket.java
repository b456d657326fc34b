/*
 * Carries one past order's date, subtotal, tax and item list, readable through getters, and writes
 * itself to a Parcel so it can be passed between screens. The write and read sides must keep the
 * same field order: date, subtotal, tax, then items. Changing one side without the other garbles
 * every field after the change.
 */
package com.rentevik.softpoint.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * One past order of a client, with its items under "items"; Parcelable as OrderHistoryFragment's argument.
 */
@Getter
public class OrderHistoryTicket implements Parcelable {

    private String order_date;
    private String order_subtotal;
    private String order_tax;
    @SerializedName("items")
    private List<OrderHistoryTicketItem> orderHistoryTicketItems;

    public static final Creator<OrderHistoryTicket> CREATOR = new Creator<OrderHistoryTicket>() {
        @Override
        @SuppressWarnings("unchecked")
        public OrderHistoryTicket createFromParcel(Parcel in) {
            OrderHistoryTicket ticket = new OrderHistoryTicket();
            ticket.order_date = in.readString();
            ticket.order_subtotal = in.readString();
            ticket.order_tax = in.readString();
            ticket.orderHistoryTicketItems = (List<OrderHistoryTicketItem>) in.readSerializable();
            return ticket;
        }

        @Override
        public OrderHistoryTicket[] newArray(int size) {
            return new OrderHistoryTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_date);
        dest.writeString(order_subtotal);
        dest.writeString(order_tax);
        // Copying into an ArrayList gives a Serializable container whatever List type was
        // deserialized, and a null list restores as null.
        dest.writeSerializable(orderHistoryTicketItems == null ? null : new ArrayList<>(orderHistoryTicketItems));
    }
}
