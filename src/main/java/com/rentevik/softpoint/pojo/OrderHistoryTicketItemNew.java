package com.rentevik.softpoint.pojo;

/**
 * A row of the order history list: an item, or a modifier of the item before it (special then
 * holds the modifier's section).
 */
public class OrderHistoryTicketItemNew {

    private final String id;
    private final String name;
    private final String quantity;
    private final String special;
    private final boolean isModifier;
    /**
     * The constructor leaves this false until setHasModifier is called.
     */
    private boolean hasModifier;

    /**
     * isModifier is fixed here; hasModifier can only be set afterwards.
     */
    public OrderHistoryTicketItemNew(String id, String name, String quantity, String special, boolean isModifier) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.special = special;
        this.isModifier = isModifier;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSpecial() {
        return special;
    }

    public boolean getIsModifier() {
        return isModifier;
    }

    public boolean getHasModifier() {
        return hasModifier;
    }

    public void setHasModifier(boolean hasModifier) {
        this.hasModifier = hasModifier;
    }
}
