/*
 * Describes one terminal's settings, mostly as strings, with a constructor that sets only the name
 * and getters for a subset of fields. Its text form joins the name and softpoint_type for display.
 */
package com.rentevik.softpoint.pojo;

import android.text.TextUtils;

public class Terminal {

    private String id;
    private String softpoint_type;
    private String terminal_name;
    private String quickpoint;
    private String quickpoint_term_1;
    private String quickpoint_term_2;
    private String language;
    private String menu_default;
    private String table_section_default;
    private String location_id;
    private String timeout_period;
    private String terminal_type;
    private String pos_fast_posting_new_check;
    /**
     * The only boolean setting, read by isMenu_allow_alternative and written by its setter; false
     * until set.
     */
    private boolean menu_allow_alternative;
    private String menu_view;
    private String refresh_time;
    private String timeout_popup;
    private String pos_fast_posting;

    public boolean isMenu_allow_alternative() {
        return menu_allow_alternative;
    }

    public void setMenu_allow_alternative(boolean menu_allow_alternative) {
        this.menu_allow_alternative = menu_allow_alternative;
    }

    /**
     * Every field but terminal_name stays null, and menu_allow_alternative false, after this
     * constructor.
     */
    public Terminal(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    public String getId() {
        return id;
    }

    public String getSoftpoint_type() {
        return softpoint_type;
    }

    public String getTerminal_name() {
        return terminal_name;
    }

    public String getQuickpoint() {
        return quickpoint;
    }

    public String getQuickpoint_term_1() {
        return quickpoint_term_1;
    }

    public String getQuickpoint_term_2() {
        return quickpoint_term_2;
    }

    public String getLanguage() {
        return language;
    }

    public String getMenu_default() {
        return menu_default;
    }

    public String getTable_section_default() {
        return table_section_default;
    }

    /**
     * Appends " - " and softpoint_type only when TextUtils.isEmpty finds it non-null and
     * non-empty: name "Bar" with type "POS" gives "Bar - POS", while type null or "" gives just
     * "Bar".
     */
    @Override
    public String toString() {
        return getTerminal_name() + (TextUtils.isEmpty(softpoint_type) ? "" : " - " + softpoint_type);
    }
}
