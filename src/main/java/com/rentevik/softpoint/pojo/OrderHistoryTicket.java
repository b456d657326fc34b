package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * One past order of a client, with its items under "items".
 */
@Getter
public class OrderHistoryTicket {

    private String order_date;
    private String order_subtotal;
    private String order_tax;
    @SerializedName("items")
    private List<OrderHistoryTicketItem> orderHistoryTicketItems;
}
