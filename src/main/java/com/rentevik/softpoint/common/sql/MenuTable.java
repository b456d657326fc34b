/*
 * Provides the menu table's name and column names as constants. The promotion columns share their
 * strings with the item table's promotion columns.
 */
package com.rentevik.softpoint.common.sql;

import android.provider.BaseColumns;

/**Column names of the menu table*/
final public class MenuTable
{
    //private constructor to prevent someone from accidentally instantiating the contract class.
    private MenuTable() {}

    public static class MenuEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "menu";
        /**
         * "id" here differs from the inherited BaseColumns _ID value "_id", so the two constants
         * refer to different columns.
         */
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_STARTTIME = "starttime";
        public static final String COLUMN_NAME_ENDTIME = "endtime";
        /**
         * Queries must use this constant's exact string, because the stored column name is
         * whatever this value holds.
         */
        public static final String COLUMN_NAME_AVAILABLE_TIME = "availabe_time";
        public static final String COLUMN_NAME_AVAILABLE_DOW = "available_dow";
        public static final String COLUMN_NAME_PROMOTION = "promotion";
        public static final String COLUMN_NAME_PROMOTION_STARTTIME = "promotion_starttime";
        public static final String COLUMN_NAME_PROMOTION_ENDTIME = "promotion_endtime";
        public static final String COLUMN_NAME_PROMOTION_DOW = "promotion_dow";
        public static final String COLUMN_NAME_PROMOTION_TYPE = "promotion_type";
        public static final String COLUMN_NAME_PROMOTION_AMOUNT = "promotion_amount";
        public static final String COLUMN_NAME_PROMOTION_PERCENTAGE = "promotion_percentage";
        public static final String COLUMN_NAME_PROMOTION_PERCENTAGE_ROUND = "promotion_percentage_round";
        public static final String COLUMN_NAME_PROMOTION_PERCENTAGE_ROUNDTO = "promotion_percentage_roundto";
    }
}
