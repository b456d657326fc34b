package com.rentevik.softpoint.pojo;

import lombok.Getter;
import lombok.Setter;

/**
 * One entry of the server's option lists (adjustments, surcharges, payment types, order types,
 * tables, menus). Fields are named as the JSON keys; selected is set on the client only.
 */
@Getter
@Setter
public class QuickShow {

    private String id;
    private String name;
    private String amount;
    private String type;
    private String url;
    private String overwrite_printer_from;
    private String overwrite_printer_to;
    private String verify_gift_card;
    /**
     * The server never sends this; it stays false until the client selects the entry.
     */
    private boolean selected;

    /**
     * Written by hand because Lombok would name a boolean getter isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    /**
     * Spinners show the entry by its name.
     */
    @Override
    public String toString() {
        // Returns null when the entry has no name.
        return name;
    }
}
