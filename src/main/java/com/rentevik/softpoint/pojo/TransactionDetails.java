/*
 * Holds one payment transaction's details as a mutable bean: Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, and with Gson each field name serves as its JSON key, so
 * renaming a field changes which key it reads and writes.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;

/**
 * Transaction details.
 */
@Data
public class TransactionDetails {
    /**
     * A primitive boolean, so a missing key leaves it false rather than null; Lombok names its
     * getter isAllow_mod.
     */
    private boolean allow_mod;
    private String date;
    private String ticket;
    private String status;
    /**
     * Amounts such as this stay text, so callers must parse them before doing arithmetic.
     */
    private String total;
    private String tender;
    private String card_details;
    private String employee;
    private String trans_no;
    private String device_id;
    private String payment_id;
    private String cvv_result;
    private String bogus_account_num;
    private String tip;
    private String aio_accountid;
    private String refunded_transactionNo;
    private String refunded_amount;
    private String refunded_employee;
    private String refunded_aio_device_id;
    private String refunded_datetime;
    /**
     * Fixes the key as "authCode" even if Gson is set up with a field naming policy; traceKey
     * below is pinned the same way.
     */
    @SerializedName("authCode")
    private String authCode;
    @SerializedName("traceKey")
    private String traceKey;
    private String pay_type;
    private String order_unique_id;
    private String payment_unique_id;
    private String payment_response;
    private String created_datetime;
    private String refundType;
    /**
     * Stays null, not empty, when the key is absent, as does custom_fields.
     */
    private ArrayList<PartialRefunds> refunds;
    private HashMap<String,String> custom_fields;
    private String baseAmount;
    private String open;
    private String ref_num;
    private String surcharge;
    private String surchargeCardType;
    private String paymentBeforeSurcharge;
    private String tipBeforeSurcharge;
    private String raw_response;
    private String unique_id;
    private String unique_ticket_id;
    private String token;
    private String exp_date;
    private String custom;
    private String processedAmount;
    private String seat;
    private String split;
    private String seat_payment_details;
}
