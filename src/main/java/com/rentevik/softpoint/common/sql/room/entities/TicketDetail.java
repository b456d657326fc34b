/*
 * Stores ticket detail as a row of the Room table "ticketDetailTable": a generated _id, a
 * unique_id text, and two text columns, ticket_detail and ticket_items, each holding a whole value
 * as one string. All three text fields start as "" rather than null.
 */
package com.rentevik.softpoint.common.sql.room.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ticketDetailTable")
public class TicketDetail {

    @PrimaryKey(autoGenerate = true)
    private int _id;
    /**
     * No unique index is declared on this column, so two rows can have the same unique_id.
     */
    private String unique_id = "";
    private String ticket_detail = "";
    private String ticket_items="";


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getTicket_detail() {
        return ticket_detail;
    }

    public void setTicket_detail(String ticket_detail) {
        this.ticket_detail = ticket_detail;
    }

    public String getTicket_items() {
        return ticket_items;
    }

    public void setTicket_items(String ticket_items) {
        this.ticket_items = ticket_items;
    }
}
