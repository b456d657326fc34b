/*
 * Gives the table name and column names for stored login data of the logged-in employee, as
 * constants that query code reads statically. The outer class only wraps the nested entry class.
 */
package com.rentevik.softpoint.common.sql;

import android.provider.BaseColumns;

/**
 * Stores login data for the logged in employee
 */
public final class LoginTable
{

    //private constructor to prevent someone from accidentally instantiating the contract class.
    private LoginTable() {}

    /**
     * Through BaseColumns this class also exposes _ID ("_id") and _COUNT ("_count") next to the
     * login columns.
     */
    public static class LoginEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "login_table";

        /**
         * "emp_id" and "employee_id" are two distinct columns, so code must choose the matching
         * constant and not treat them as the same value.
         */
        public static final String COLUMN_NAME_EMP_ID = "emp_id";
        public static final String COLUMN_NAME_EMPLOYEE_ID = "employee_id";
        public static final String COLUMN_NAME_EMPLOYEE_FIRST_NAME = "employee_first_name";
        public static final String COLUMN_NAME_POSITION = "position";
        public static final String COLUMN_NAME_ACCESS_POS = "access_pos";
        public static final String COLUMN_NAME_ACCESS_POS_REPORTS = "access_pos_reports";
        public static final String COLUMN_NAME_ACCESS_POS_PAYMENTS = "access_pos_payments";
        public static final String COLUMN_NAME_ACCESS_POS_SERVER = "access_pos_server";
        public static final String COLUMN_NAME_ACCESS_POS_CASHIER = "access_pos_cashier";
        public static final String COLUMN_NAME_ACCESS_RP = "access_rp";
        public static final String COLUMN_NAME_ACCESS_RP_REPORTS = "access_rp_reports";
        public static final String COLUMN_NAME_MENU_UP_TO_DATE = "menu_up_to_date";
        public static final String COLUMN_NAME_LOCATION_NAME = "location_name";
        public static final String COLUMN_NAME_ALLOW_DISCOUNT = "allow_discount";
        public static final String COLUMN_NAME_ALLOW_VOID = "allow_void";
        public static final String COLUMN_NAME_ALLOW_ADJUST = "allow_adjust";
        public static final String COLUMN_NAME_MANAGER = "manager";
        public static final String COLUMN_NAME_ACCESS_SERVICE_ORDERS = "access_service_orders";
        public static final String COLUMN_NAME_ACCESS_POS_CASH = "access_pos_cash";
        public static final String COLUMN_NAME_PUNCH_STATUS = "punch_status";
        public static final String COLUMN_NAME_PAST_DUE = "past_due";
        /**
         * The stored column is "last_position", taken from the constant's value and not its name,
         * so raw SQL must use that string.
         */
        public static final String COLUMN_NAME_CURRENT_POSITION = "last_position";
        /**
         * This value alone is mixed case; SQLite ignores case in column names, but Java string
         * comparisons against it do not.
         */
        public static final String COLUMN_NAME_SYNCDATE = "SyncDate";
        public static final String COLUMN_NAME_PIN = "pin";
        public static final String COLUMN_LAST_LOGIN_TIME = "last_login";

    }


}
