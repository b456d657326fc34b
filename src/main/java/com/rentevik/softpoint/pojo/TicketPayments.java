/*
 * Holds one payment recorded against a ticket: amount, tip, change, tender type, card last four
 * digits, refund flags, seat and split details, ids linking it to tickets and locations, and
 * creation and update stamps. Gson reads most fields by their own names, a few through
 * SerializedName. Setters let callers change selection, seat, split, amount, type and refund type
 * after loading. toString writes a subset of the fields into one line.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TicketPayments {
    private String created_by;
    private String status;
    private String ticket_id;
    /**
     * This SerializedName, like those on refundType and canRefund, names the same key as the
     * field, so the JSON key stays fixed even if the field is renamed.
     */
    @SerializedName("response_ref_num")
    private String response_ref_num;
	private String created_on;
    private String change;
    private String clover_order_id;
    private String last_datetime;
    private String omnivore_tickets_payments_id;
    private String type;
    private String last_by;
    private String tip;
    private String location_id;
    private String amount;
    private String last_on;
    private String omnivore_tickets_id;
    private String paid;
    private String created_datetime;
    private String clover_payment_id;
    private String omnivore_location_id;
    private String omnivore_tender_type;
    private String payment_id;
    private String last4;
    private String clover_discount_id;
    private String non_cash_adj;
    /**
     * List of payment modification entries; getPaymentModifieds returns this list itself, not a
     * copy.
     */
    private ArrayList<PaymentModified> payment_modified;
    private String transactionNo;
    private String integrated_payments_id;
    private String check_number;
    private String client_first_name;
    private String client_last_name;
    /**
     * Only boolean field; false on construction until setSelected is called.
     */
    private boolean isSelected;
    private String seat;
    @SerializedName("refundType")
    private String refundType;
    private String refundAction;
    /**
     * Refund ability comes as text, canRefund and canPartialRefund alike, so callers compare
     * strings rather than test booleans.
     */
    private String canPartialRefund;
    @SerializedName("canRefund")
    private String canRefund;
    private String tender_type_name;
    private String split;
    private String seat_payment_details;
    private String ip_status;

    /**
     * Leaves every field null and isSelected false; Gson can use this no-argument constructor when
     * building objects from JSON.
     */
    public TicketPayments() {
    }

    /**
     * A payment offered for matching with a ticket.
     */
    public TicketPayments(String payment_id, String transactionNo, String ticket_id, String amount) {
        // Sets only the three ids and the amount given; all other fields keep their defaults, so
        // getters such as getType or getTip return null on such an object.
        this.payment_id = payment_id;
        this.transactionNo = transactionNo;
        this.ticket_id = ticket_id;
        this.amount = amount;
    }

    public String getIp_status() {
        return ip_status;
    }

    public void setIp_status(String ip_status) {
        this.ip_status = ip_status;
    }

    public String getSeat_payment_details() {
        return seat_payment_details;
    }

    public void setSeat_payment_details(String seat_payment_details) {
        this.seat_payment_details = seat_payment_details;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(String canRefund) {
        this.canRefund = canRefund;
    }

    /**
     * Read side of response_ref_num, which setTransaction_ref_number writes.
     */
    public String getResponse_ref_num() {
        return response_ref_num;
    }

    /**
     * Stores into response_ref_num, the same field getResponse_ref_num returns, even though the
     * setter's name differs.
     */
    public void setTransaction_ref_number(String response_ref_num) {
        this.response_ref_num = response_ref_num;
    }

    public String getOmnivore_tickets_id() {
        return omnivore_tickets_id;
    }

    public String getClient_first_name() {
        return client_first_name;
    }

    public String getClient_last_name() {
        return client_last_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getChange() {
        return change;
    }

    public String getOmnivore_tickets_payments_id() {
        return omnivore_tickets_payments_id;
    }

    /**
     * type has both a setter and a getter, so it can be overwritten after loading.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getLast4() {
        return last4;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Amount is a string; setAmount stores whatever text it gets, with no parsing or validation.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaid() {
        return paid;
    }

    public String getOmnivore_tender_type() {
        return omnivore_tender_type;
    }

    public String getStatus() {
        return status;
    }

    public String getSeat() {
        return seat;
    }

    /**
     * Seat and split have setters, so a payment can be given a different seat or split value after
     * loading.
     */
    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getNon_cash_adj() {
        return non_cash_adj;
    }

    public void setNon_cash_adj(String non_cash_adj) {
        this.non_cash_adj = non_cash_adj;
    }

    /**
     * Returns null when the source carried no payment_modified entry.
     */
    public ArrayList<PaymentModified> getPaymentModifieds() {
        return payment_modified;
    }

    public String getCheck_number() {
        return check_number;
    }

    public String getIntegrated_payments_id() {
        return integrated_payments_id;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRefundAction() {
        return refundAction;
    }

    public String getCanPartialRefund() {
        return canPartialRefund;
    }

    public String getCreated_datetime() {
        return created_datetime;
    }

    public String getTip() {
        return tip;
    }

	/**
	 * Builds one line starting "ClassPojo [" by plain concatenation, so any null field prints as
	 * "null"; fields declared after non_cash_adj, such as seat, the refund fields and split, are
	 * left out.
	 */
	@Override
    public String toString() {
        return "ClassPojo [created_by = " + created_by + ", status = " + status + ", ticket_id = " + ticket_id + ", response_ref_number = " + response_ref_num + ", created_on = " + created_on + ", change = " + change + ", clover_order_id = " + clover_order_id + ", last_datetime = " + last_datetime + ", omnivore_tickets_payments_id = " + omnivore_tickets_payments_id + ", type = " + type + ", last_by = " + last_by + ", tip = " + tip + ", location_id = " + location_id + ", amount = " + amount + ", last_on = " + last_on + ", omnivore_tickets_id = " + omnivore_tickets_id + ", paid = " + paid + ", created_datetime = " + created_datetime + ", clover_payment_id = " + clover_payment_id + ", omnivore_location_id = " + omnivore_location_id + ", omnivore_tender_type = " + omnivore_tender_type + ", payment_id = " + payment_id + ", last4 = " + last4 + ", clover_discount_id = " + clover_discount_id + ", clover_discount_id = " + non_cash_adj + "]";
    }

    public String getTender_type_name() {
        return tender_type_name;
    }
}
