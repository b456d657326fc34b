/*
 * Builds the navigation menu map from string-array resources. Fifteen group titles come from
 * navGroups; the eighth and thirteenth get the cash_items and settings_items arrays as children,
 * and every other title maps to null.
 */
package com.rentevik.softpoint.common;

import android.content.Context;

import com.rentevik.softpoint.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *  Data source for menu
 */
public class ExpandableListDataSource {

    public static Map<String, List<String>> getData(Context c) {
        // A TreeMap orders keys by String natural ordering, which compares character codes, so
        // iteration follows title order rather than array order. Two equal titles would share one
        // entry, and the later put would win.
        Map<String, List<String>> expandableListDetail = new TreeMap<>();
        // navGroups needs at least fifteen entries, or the get calls below throw
        // IndexOutOfBoundsException.
        List<String> navGroups = Arrays.asList(c.getResources().getStringArray(R.array.navGroups));
        List<String> settingsItems = Arrays.asList(c.getResources().getStringArray(R.array.settings_items));
        List<String> cashItems = Arrays.asList(c.getResources().getStringArray(R.array.cash_items));

        expandableListDetail.put(navGroups.get(0), null);
        expandableListDetail.put(navGroups.get(1), null);
        expandableListDetail.put(navGroups.get(2), null);
        expandableListDetail.put(navGroups.get(3), null);
        expandableListDetail.put(navGroups.get(4), null);
        expandableListDetail.put(navGroups.get(5), null);
        expandableListDetail.put(navGroups.get(6), null);
        expandableListDetail.put(navGroups.get(7), cashItems);
        expandableListDetail.put(navGroups.get(8), null);
        expandableListDetail.put(navGroups.get(9), null);
        expandableListDetail.put(navGroups.get(10), null);
        expandableListDetail.put(navGroups.get(11), null);
        expandableListDetail.put(navGroups.get(12), settingsItems);
        expandableListDetail.put(navGroups.get(13), null);
        expandableListDetail.put(navGroups.get(14), null);
        return expandableListDetail;
    }

}
