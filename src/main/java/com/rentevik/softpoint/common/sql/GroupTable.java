/*
 * Holds the group table's name and column names as constants. DataBaseHandler builds its create,
 * drop and delete statements from them, and the private constructor stops the class being
 * instantiated.
 */
package com.rentevik.softpoint.common.sql;

import android.provider.BaseColumns;

/**
 * Set up the group table
 */
public final class GroupTable {

    private GroupTable(){}

    public static class GroupEntry implements BaseColumns {

        public static final String TABLE_NAME = "group_table";
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_MENU_ID = "menu_id";
        public static final String COLUMN_NAME_LOCATION_ID = "location_id";
        public static final String COLUMN_NAME_ONE_ITEM = "one_item_per_ticket";
    }
}
