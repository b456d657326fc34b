/*
 * Holds one row of report data as a wide set of optional fields, one per column a report may
 * carry, almost all strings. It declares no methods, so its fields are reached only from inside
 * the class or by reflection. Most fields stay null for any given report, since each report fills
 * only its own columns.
 */
package com.rentevik.softpoint.pojo;

import org.json.JSONArray;

public class ReportDetail {

    /**
     * Date and time come split into date, day and time, with separate date_time and
     * sales_date_time strings as well.
     */
    private String date;
    private String day;
    private String time;
    private String x_day;
    /**
     * Unlike the rest, keeps nested rows as an org.json JSONArray rather than a typed list.
     */
    private JSONArray detailArray;
    private String date_time;
    private String type;
    private String amount;
    private String payment;
    private String employee;
    private String check_num;
    private String check_cashier;
    private String percentage;
    private String order;
    private String average;
    private String server;
    private String terminal;
    private String check_id;
    private String ticket_cc;
    private String ticket;
    private String gift_card_cc;
    /**
     * Counts and amounts here are text, e.g. amount_sold and qty, so numeric use needs parsing
     * first.
     */
    private String amount_sold;
    private String cc_detail;
    private String revenue;
    private String average_check;
    private String nickName;
    private String fullName;
    private String services;
    private String commission;
    private String total;
    private String qty;
    private String location_commission;
    private String emp_name;
    private String tips;
    private String numberOfSales;
    private String numberOfTransaction;
    private String check_amount;
    private String counts;
    private String subtotal;
    private String gratuity;
    private String payment_code;
    private String payment_type;
    private String discount_total;
    private String pediAmount;
    private String pediCount;
    private String cash;
    private String gratuity_amount;
    private String balance;
    private String ticketLessPedi;
    private String average_amount;
    private String originalTicket;
    private String cashPaid;
    private String originalCash;
    private String count;
    private String payments_amt;
    private String adjustment_amt;
    private String cashier;
    private String cashLessPedi;
    private String sales_date_time;
    private String sales_time;
    private String cash_received;
    private String quota;
    private String sales_id;
    private String client;
    private String client_name;
    private String opened_by;
    private String opened_on;
    private String opened_date_time;
    /**
     * Primitive boolean, so it is false unless explicitly set.
     */
    private boolean isHeader;
    private String status;
    /**
     * Boxed Long and Integer, so these two can be null when no value is present, unlike a
     * primitive that would default to 0.
     */
    private Long number_of_covers;
    private Integer number_of_orders;
    private String covers;
    private String current_price;
    private String signature;
    private String total_taxable;
    private String total_non_taxable;
    private String article_type;
    private String article;
    private String menu;
    private String menu_article;

}
