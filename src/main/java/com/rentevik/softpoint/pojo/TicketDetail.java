/*
 * Holds a ticket's sale rules as strings: age limits, count limits and cut-off, restrictions, an
 * availability window and days, showtime, and up to three included items each given by item id and
 * name. Only getters are declared, so values are read, not set, from outside the class.
 */
package com.rentevik.softpoint.pojo;

public class TicketDetail {

    /**
     * Ages, counts and times are all text, so a check such as age against ticket_age_min must
     * parse the value first, e.g. "12" to 12.
     */
    private String ticket_age_min;
    private String ticket_age_max;
    private String ticket_includes_admission;
    /**
     * Minimum, maximum, required quantity and a cut-off for counts, each its own string.
     */
    private String ticket_counts_min;
    private String ticket_counts_max;
    private String ticket_counts_req_qty;
    private String ticket_counts_cutoff;
    /**
     * Restriction fields share the ticket_restrict_ prefix; ticket_restrict_id_required is
     * declared apart, further down.
     */
    private String ticket_restrict_valid_period;
    private String ticket_restrict_resv_req;
    private String ticket_restrict_cut_off;
    /**
     * Availability: time before, start and end times, days of week, days, closed and showtime, as
     * raw strings with no parsing here.
     */
    private String ticket_avail_time_before;
    private String ticket_avail_time_start;
    private String ticket_avail_time_end;
    private String ticket_avail_dow;
    private String ticket_avail_days;
    private String ticket_avail_closed;
    private String ticket_avai_showtime;
    private String showtime;
    /**
     * Three parallel slots for included items, numbered 1 to 3, each an item id and a name; a slot
     * absent from the source stays null.
     */
    private String ticket_includes_other1_item_id;
    private String ticket_includes_other1_name;
    private String ticket_includes_other2_item_id;
    private String ticket_includes_other2_name;
    private String ticket_includes_other3_item_id;
    private String ticket_includes_other3_name;
    private String ticket_alert_on_sale;
    private String ticket_part_of;
    private String ticket_restrict_id_required;
    private String ticket_one_time_show;
    private String ticket_includes_other1;
    private String ticket_includes_other2;
    private String ticket_includes_other3;
    private String onlyDate;

    /**
     * Getters return the stored strings as they are, with no parsing or defaults.
     */
    public String getTicket_alert_on_sale() {
        return ticket_alert_on_sale;
    }

    public String getTicket_restrict_id_required() {
        return ticket_restrict_id_required;
    }

    public String getTicket_age_min() {
        return ticket_age_min;
    }

    public String getTicket_age_max() {
        return ticket_age_max;
    }

    public String getTicket_includes_admission() {
        return ticket_includes_admission;
    }

    public String getTicket_counts_min() {
        return ticket_counts_min;
    }

    public String getTicket_counts_max() {
        return ticket_counts_max;
    }

    public String getTicket_counts_req_qty() {
        return ticket_counts_req_qty;
    }

    public String getTicket_counts_cutoff() {
        return ticket_counts_cutoff;
    }

    public String getTicket_restrict_valid_period() {
        return ticket_restrict_valid_period;
    }

    public String getTicket_restrict_resv_req() {
        return ticket_restrict_resv_req;
    }

    public String getTicket_restrict_cut_off() {
        return ticket_restrict_cut_off;
    }

    public String getTicket_avail_time_before() {
        return ticket_avail_time_before;
    }

    public String getTicket_avail_time_start() {
        return ticket_avail_time_start;
    }

    public String getTicket_avail_time_end() {
        return ticket_avail_time_end;
    }

    public String getTicket_avail_dow() {
        return ticket_avail_dow;
    }

    public String getTicket_avail_days() {
        return ticket_avail_days;
    }

    public String getTicket_avail_closed() {
        return ticket_avail_closed;
    }

    public String getTicket_avai_showtime() {
        return ticket_avai_showtime;
    }

    public String getShowtime() {
        return showtime;
    }

    /**
     * Getters for the three include slots come in id and name pairs, one pair per slot number.
     */
    public String getTicket_includes_other1_item_id() {
        return ticket_includes_other1_item_id;
    }

    public String getTicket_includes_other1_name() {
        return ticket_includes_other1_name;
    }

    public String getTicket_includes_other2_item_id() {
        return ticket_includes_other2_item_id;
    }

    public String getTicket_includes_other2_name() {
        return ticket_includes_other2_name;
    }

    public String getTicket_includes_other3_item_id() {
        return ticket_includes_other3_item_id;
    }

    public String getTicket_includes_other3_name() {
        return ticket_includes_other3_name;
    }

    /**
     * Returns onlyDate unchanged; no date is derived from the other fields here.
     */
    public String getOnlyDate() {
        return onlyDate;
    }

    public String getTicket_part_of() {
        return ticket_part_of;
    }

}
