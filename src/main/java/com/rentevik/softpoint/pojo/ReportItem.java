/*
 * Represents one display row of a report: a type tag from the constants below and the row's cell
 * texts keyed by column index.
 */
package com.rentevik.softpoint.pojo;

import android.util.SparseArray;

public class ReportItem {
    public static final String NORMAL = "normal";
    public static final String HEADER = "header";
    public static final String DETAIL_HEADER = "detail_header";
    public static final String MENU_GROUP = "menu_group";
    public static final String DRILLDOWN = "drilldown";
    public String type;
    public SparseArray<String> rowElements;

    /**
     * Keeps the caller's SparseArray itself, not a copy.
     */
    public ReportItem(String type, SparseArray<String> rowElements) {
        this.type = type;
        this.rowElements = rowElements;
    }
}
