package com.rentevik.softpoint.pojo;

import java.io.Serializable;

import lombok.Getter;

/**
 * One modifier of a past order item.
 */
@Getter
public class OrderHistoryTicketItemModifier implements Serializable {

    /**
     * Serializable so it can travel inside an item's list in a Parcel.
     */
    private String id;
    private String modifier_name;
    private String quantity;
    private String section;
}
