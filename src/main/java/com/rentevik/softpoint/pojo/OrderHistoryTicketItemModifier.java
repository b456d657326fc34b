package com.rentevik.softpoint.pojo;

import lombok.Getter;

/**
 * One modifier of a past order item.
 */
@Getter
public class OrderHistoryTicketItemModifier {

    private String id;
    private String modifier_name;
    private String quantity;
    private String section;
}
