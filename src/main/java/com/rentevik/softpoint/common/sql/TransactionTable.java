/*
 * Defines the transactions table name and its column names for payment records, including the
 * refund and surcharge fields, as constants read statically by query code. The outer class only
 * wraps the nested entry class.
 */
package com.rentevik.softpoint.common.sql;

import android.provider.BaseColumns;

/**
 * Although this class is not declared final, its only constructor is private, so no code outside
 * it can create an instance or subclass it.
 */
public class TransactionTable
{

    //private constructor to prevent someone from accidentally instantiating the contract class.
    private TransactionTable() { }

    /**
     * BaseColumns adds _ID ("_id") and _COUNT ("_count") to these constants.
     */
    public static class TransactionEntry implements BaseColumns
    {
        public static final String TABLE_NAME = "transactions";

        public static final String COLUMN_NAME_TRANSACTION_ID = "transaction_id";
        public static final String COLUMN_NAME_TRANSACTION_NO = "transaction_no";
        public static final String COLUMN_NAME_EMPLOYEE = "employee";
        /**
         * The constant's value is "server", so SQL written by hand must use "server" and not
         * "employee_pin".
         */
        public static final String COLUMN_NAME_EMPLOYEE_PIN = "server";
        public static final String COLUMN_NAME_DATETIME = "datetime";
        public static final String COLUMN_NAME_STATUS = "status";
        public static final String COLUMN_NAME_CARD_TYPE = "card_type";
        public static final String COLUMN_NAME_LAST4 = "last4";
        public static final String COLUMN_NAME_PROCESSED = "processed";
        /**
         * Several values use camelCase ("processedAmount", "paymentBeforeSurcharge") while most
         * use underscores, so each constant must be used exactly as declared.
         */
        public static final String COLUMN_PROCESSED_AMOUNT = "processedAmount";
        public static final String COLUMN_SEAT_PAYMENT_DETAILS = "seat_payment_details";
        public static final String COLUMN_NAME_UNIQUE_TICKET_ID = "unique_ticket_id";
        public static final String COLUMN_NAME_TICKET = "ticket";
        public static final String COLUMN_SEAT = "seat";
        public static final String COLUMN_NAME_SUBTOTAL = "subtotal";
        public static final String COLUMN_NAME_SURCHARGE = "surcharge";
        public static final String COLUMN_NAME_TIP = "tip";
        public static final String COLUMN_NAME_PAY_TYPE = "pay_type";
        public static final String COLUMN_NAME_REF_NUM = "ref_num";
        public static final String COLUMN_SPLIT = "split";
        public static final String COLUMN_NAME_UNIQUE_ID = "unique_id";
        public static final String COLUMN_NAME_TOTAL = "total";
        /**
         * Maps to "refund_datetime"; the constant name differs from the column, and code has to
         * refer to it by the name as it stands.
         */
        public static final String COLUMN_NAME_FREFUND_DATETIME = "refund_datetime";
        public static final String COLUMN_NAME_DEVICE_ID = "device_id";
        public static final String COLUMN_NAME_RAW_RESPONSE = "raw_response";
        public static final String COLUMN_NAME_REFUND_AMOUNT = "refund_amount";
        public static final String COLUMN_NAME_REFUND_DEVICE_ID = "refund_device_id";
        public static final String COLUMN_NAME_REFUND_EMPLOYEE = "refund_employee";
        public static final String COLUMN_NAME_REFUND_TRANSACTION_NO = "refund_transaction_no";
        public static final String COLUMN_NAME_CUSTOM = "custom";
        public static final String COLUMN_NAME_PAYMENT_BEFORE_SURCHARGE = "paymentBeforeSurcharge";
        public static final String COLUMN_NAME_TIP_BEFORE_SURCHARGE = "tipBeforeSurcharge";
        public static final String COLUMN_NAME_SURCHARGE_CARD_TYPE = "surchargeCardType";
        public static final String COLUMN_NAME_AUTHCODE = "authcode";


    }
}
