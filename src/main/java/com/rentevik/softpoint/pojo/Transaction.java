/*
 * A Gson-mapped transaction record whose fields all hold strings; Lombok @Data generates its
 * getters, setters, equals, hashCode and toString.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Transaction {

    private String transaction_id;
    private String status;
    /**
     * The JSON key contains spaces and an ampersand, so this annotation is required to bind it to
     * a Java field.
     */
    @SerializedName("date & time")
    private String datetime;
    private String date;
    private String time;
    private String amount;
    private String transaction_number;
    private String card_type;
    private String last4;
    private String pin;
    /**
     * JSON "pay_type" fills transaction_type, so the JSON key and the Java field name differ.
     */
    @SerializedName("pay_type")
    private String transaction_type;
    @SerializedName("ticket_number")
    private String ticketNumber;
    private String raw_response;
    private String unique_id;
    private String unique_ticket_id;
    private String seat;
    private String split;
    private String seat_payment_details;
}
