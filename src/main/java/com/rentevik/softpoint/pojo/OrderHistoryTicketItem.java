package com.rentevik.softpoint.pojo;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * One item of a past order; id is the menu item id. Modifiers arrive under "modifiers".
 */
@Getter
public class OrderHistoryTicketItem implements Serializable {

    private String id;
    private String item_name;
    private String quantity;
    @SerializedName("modifiers")
    private List<OrderHistoryTicketItemModifier> orderHistoryTicketItemModifierList;
}
