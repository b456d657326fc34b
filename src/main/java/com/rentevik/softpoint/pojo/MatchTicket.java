/*
 * Holds one open ticket's identifiers, amount and amount due as strings, plus a selected flag for
 * picking it in a list. The no-argument constructor leaves every field null or false for filling
 * through the setters.
 */
package com.rentevik.softpoint.pojo;

/**
 * An open ticket offered for matching with a payment; selected is set on the client only.
 */
public class MatchTicket {

    private String unique_id;
    private String ticket_id;
    private String amount;
    private String due;
    /**
     * Neither constructor sets this, so each new ticket starts unselected.
     */
    private boolean selected;

    public MatchTicket() {
    }

    /**
     * Amount and due are taken as given strings, with no parsing or check that they are numbers.
     */
    public MatchTicket(String unique_id, String ticket_id, String amount, String due) {
        this.unique_id = unique_id;
        this.ticket_id = ticket_id;
        this.amount = amount;
        this.due = due;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
