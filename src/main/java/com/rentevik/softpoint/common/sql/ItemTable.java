/*
 * Holds the table name and column name strings for the item table, so code that builds item
 * queries can share one set of constants instead of repeating literals. The outer class only wraps
 * the nested entry class, whose constants are read statically; nothing here creates the table or
 * runs SQL.
 */
package com.rentevik.softpoint.common.sql;

import android.provider.BaseColumns;

/**
 * Only a namespace: with the sole constructor private, no code outside this class can create an
 * instance of it.
 */
final public class ItemTable
{

    //private constructor to prevent someone from accidentally instantiating the contract class.
    private ItemTable() {}

    /**
     * Implementing BaseColumns brings in the inherited constants _ID ("_id") and _COUNT
     * ("_count"), so any query that uses them gets those names alongside the columns declared
     * here.
     */
    public static class ItemEntry implements BaseColumns
    {
        /**
         * Every column constant below belongs to this table; a query must pair them with this
         * name, not with another table's TABLE_NAME.
         */
        public static final String TABLE_NAME = "item";

        /**
         * The item identifier is stored under "menu_item_id", a separate string from the inherited
         * _ID value "_id", so lookups by item id must use this constant.
         */
        public static final String COLUMN_NAME_ID = "menu_item_id";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_BARCODE = "barcode";
        public static final String COLUMN_NAME_PLU = "plu";
        public static final String COLUMN_NAME_PRICE = "price";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_IMAGE = "image";
        public static final String COLUMN_NAME_MENU_ID = "menu_id";
        public static final String COLUMN_NAME_GROUP_ID = "group_id";
        public static final String COLUMN_NAME_ARTICLE_TYPE = "article_type";
        public static final String COLUMN_NAME_SIZE = "size";
        public static final String COLUMN_NAME_PROMOTION = "promotion";
        public static final String COLUMN_NAME_PRICE_DISCOUNTED = "price_discounted";
        public static final String COLUMN_NAME_TOPPINGS = "toppings";
        public static final String COLUMN_NAME_MODIFIERS = "modifiers";
        public static final String COLUMN_NAME_REQUIRE_MOD = "require_mod";
        public static final String COLUMN_NAME_REQUIRE_TEMPERATURE = "require_temperature";
        /**
         * Both this table and TransactionTable.TransactionEntry declare a "custom" column and a
         * "ticket" column, so a join over the two tables needs the table name as a qualifier on
         * those columns.
         */
        public static final String COLUMN_NAME_CUSTOM = "custom";
        public static final String COLUMN_NAME_TICKET = "ticket";
        public static final String COLUMN_NAME_LOCATION_ID = "location_id";
        public static final String COLUMN_NAME_ITEM_SIDES = "item_sides";
        public static final String COLUMN_NAME_DOUBLE = "double";
        public static final String COLUMN_NAME_MEMBERSHIP = "membership";
        public static final String COLUMN_NAME_REQUIRE_TECHNICIAN = "require_technician";
        public static final String COLUMN_NAME_GLASS_PRICE = "glass_price";
        public static final String COLUMN_NAME_TOGO = "togo";
        public static final String COLUMN_NAME_COMBO = "combo";
        public static final String COLUMN_NAME_DELIVERY = "delivery";
        public static final String COLUMN_NAME_OPEN_PRICE = "open_price";
        public static final String COLUMN_NAME_TICKET_DETAILS = "ticket_details";
        public static final String COLUMN_NAME_SIDES = "sides";
        public static final String COLUMN_NAME_TOPPINGS_MAX = "toppings_max";
        public static final String COLUMN_NAME_TOPPINGS_EXTRA_FREE = "toppings_extra_free";
        public static final String COLUMN_NAME_SIDES_LIMIT = "sides_limit";
        public static final String COLUMN_NAME_REFILLS = "refills";
        public static final String COLUMN_NAME_SIDES_REQUIRED = "sides_required";
        /**
         * These constants, like COLUMN_ALLERGEN, have no NAME_ prefix, so code must use them by
         * the exact constant names shown here.
         */
        public static final String COLUMN_MAX_QUANTITY = "max_quantity";
        public static final String COLUMN_NAME_DOUBLE_REQUIRED = "double_required";
        public static final String COLUMN_NAME_COMBO_REQUIRED = "combo_required";
        public static final String COLUMN_NAME_MODIFIERS_USE_DEFAULTS = "modifiers_use_defaults";
        public static final String COLUMN_ALLERGEN = "allergen";
        public static final String COLUMN_NAME_FIRE_ITEM_PRIORITY = "fire_item_priority";
        public static final String COLUMN_NAME_FIRE_MENU_GROUP_PRIORITY = "fire_menu_group_priority";
        /**
         * These two values are mixed case while the rest are lower case; SQLite matches column
         * names in SQL text without regard to case, but Java string comparisons against these
         * constants do depend on case.
         */
        public static final String COLUMN_NAME_WEIGHT_TYPE = "Weight_Type";
        public static final String COLUMN_NAME_WEIGHT = "Weight";
        /**
         * The promotion columns use the same strings as MenuTable.MenuEntry for starttime,
         * endtime, dow, type, amount, percentage, round and roundto; only "promotion_continued"
         * and "promotion_req_qty" exist here alone.
         */
        public static final String COLUMN_NAME_PROMOTION_STARTTIME = "promotion_starttime";
        public static final String COLUMN_NAME_PROMOTION_ENDTIME = "promotion_endtime";
        public static final String COLUMN_NAME_PROMOTION_DOW = "promotion_dow";
        public static final String COLUMN_NAME_PROMOTION_CONTINUED = "promotion_continued";
        public static final String COLUMN_NAME_PROMOTION_TYPE = "promotion_type";
        public static final String COLUMN_NAME_PROMOTION_AMOUNT = "promotion_amount";
        public static final String COLUMN_NAME_PROMOTION_PERCENTAGE = "promotion_percentage";
        public static final String COLUMN_NAME_PROMOTION_PERCENTAGE_ROUND = "promotion_percentage_round";
        public static final String COLUMN_NAME_PROMOTION_PERCENTAGE_ROUNDTO = "promotion_percentage_roundto";
        public static final String COLUMN_NAME_PROMOTION_REQ_QTY = "promotion_req_qty";


    }
}
