/*
 * Holds one payment transaction as a plain mutable object: an int _id and otherwise String values
 * for amounts, times, card data, employee and device identifiers, refund details and a raw
 * response. Each is read and written through its own getter and setter, with no validation or
 * parsing. Four more String fields hold column-name text with default values, and setters can
 * change them per instance. No method computes anything, so every amount or date stays in whatever
 * text form a caller stored.
 */
package com.rentevik.softpoint.common.sql.room.entities;

/**
 * Fields keep Java defaults until a setter runs: _id is 0 and every String, including each amount,
 * is null, so readers must handle null before parsing a value.
 */
public class Transactions {

    private int _id;
    private String transactionId;
    private String payType;
    private String status;
    /**
     * Amounts such as processedAmount, subtotal, tip, total and surcharge are Strings, so nothing
     * is rounded or checked here; a value like "12.50" comes back exactly as it was set.
     */
    private String processedAmount;
    private String dateTime;
    private String subtotal;
    /**
     * tip is reached through getTipValue and setTipValue rather than accessors named after the
     * field.
     */
    private String tip;
    private String total;
    private String cardType;
    private String surcharge;
    private String surchargeCardType;
    /**
     * The getter for paymentBeforeSurcharge is getPaymentBeforeSurchargeValue while its setter is
     * setPaymentBeforeSurcharge, so the two names do not share one stem.
     */
    private String paymentBeforeSurcharge;
    private String tipBeforeSurcharge;
    private String ticket;
    private String employee;
    private String transactionNo;
    private String deviceId;
    private String refNum;
    /**
     * rawResponse keeps the whole response text as one unparsed String.
     */
    private String rawResponse;
    private String uniqueId;
    private String uniqueTicketId;
    private String custom;
    /**
     * The refund fields are independent of the payment fields; nothing here links refundAmount to
     * total or processedAmount or checks that they agree.
     */
    private String refundTransactionNumber;
    private String refundAmount;
    private String refundEmployee;
    private String refundDeviceId;
    private String refundDatetime;
    private String authCode;

    //region Column Names
    // All dynamic column names begin with the "COLUMN_NAME_"
    private String COLUMN_NAME_SUBTOTAL = "subtotal";
    /**
     * These column-name fields are instance fields, neither static nor final, so each object
     * starts with these defaults but its setters can replace them; the employee-PIN entry defaults
     * to the text "server".
     */
    private String COLUMN_NAME_LAST4 = "last4";
    private String COLUMN_NAME_PROCESSED = "processed";
    private String COLUMN_NAME_EMPLOYEE_PIN = "server";
    //endregion

    //region Getter & setters
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Returns this object's value, "subtotal" unless setCOLUMN_NAME_SUBTOTAL changed it; a change
     * affects only this instance.
     */
    public String getCOLUMN_NAME_SUBTOTAL() {
        return COLUMN_NAME_SUBTOTAL;
    }

    public void setCOLUMN_NAME_SUBTOTAL(String COLUMN_NAME_SUBTOTAL) {
        this.COLUMN_NAME_SUBTOTAL = COLUMN_NAME_SUBTOTAL;
    }

    public String getTipValue() {
        return tip;
    }

    public void setTipValue(String tip) {
        this.tip = tip;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCOLUMN_NAME_LAST4() {
        return COLUMN_NAME_LAST4;
    }

    public void setCOLUMN_NAME_LAST4(String COLUMN_NAME_LAST4) {
        this.COLUMN_NAME_LAST4 = COLUMN_NAME_LAST4;
    }

    public String getCOLUMN_NAME_PROCESSED() {
        return COLUMN_NAME_PROCESSED;
    }

    public void setCOLUMN_NAME_PROCESSED(String COLUMN_NAME_PROCESSED) {
        this.COLUMN_NAME_PROCESSED = COLUMN_NAME_PROCESSED;
    }

    /**
     * Returns the employee-PIN column name, "server" by default.
     */
    public String getCOLUMN_NAME_EMPLOYEE_PIN() {
        return COLUMN_NAME_EMPLOYEE_PIN;
    }

    public void setCOLUMN_NAME_EMPLOYEE_PIN(String COLUMN_NAME_EMPLOYEE_PIN) {
        this.COLUMN_NAME_EMPLOYEE_PIN = COLUMN_NAME_EMPLOYEE_PIN;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getRefNum() {
        return refNum;
    }

    public void setRefNum(String refNum) {
        this.refNum = refNum;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getSurchargeCardType() {
        return surchargeCardType;
    }

    public void setSurchargeCardType(String surchargeCardType) {
        this.surchargeCardType = surchargeCardType;
    }

    public String getPaymentBeforeSurchargeValue() {
        return paymentBeforeSurcharge;
    }

    public void setPaymentBeforeSurcharge(String paymentBeforeSurcharge) {
        this.paymentBeforeSurcharge = paymentBeforeSurcharge;
    }

    public String getTipBeforeSurcharge() {
        return tipBeforeSurcharge;
    }

    public void setTipBeforeSurcharge(String tipBeforeSurcharge) {
        this.tipBeforeSurcharge = tipBeforeSurcharge;
    }

    public String getRefundTransactionNumber() {
        return refundTransactionNumber;
    }

    public void setRefundTransactionNumber(String refundTransactionNumber) {
        this.refundTransactionNumber = refundTransactionNumber;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundEmployee() {
        return refundEmployee;
    }

    public void setRefundEmployee(String refundEmployee) {
        this.refundEmployee = refundEmployee;
    }

    public String getRefundDeviceId() {
        return refundDeviceId;
    }

    public void setRefundDeviceId(String refundDeviceId) {
        this.refundDeviceId = refundDeviceId;
    }

    public String getRefundDatetime() {
        return refundDatetime;
    }

    public void setRefundDatetime(String refundDatetime) {
        this.refundDatetime = refundDatetime;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueTicketId() {
        return uniqueTicketId;
    }

    public void setUniqueTicketId(String uniqueTicketId) {
        this.uniqueTicketId = uniqueTicketId;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * processedAmount is stored apart from total and subtotal; nothing here derives one from the
     * others.
     */
    public String getProcessedAmount() {
        return processedAmount;
    }

    public void setProcessedAmount(String processedAmount) {
        this.processedAmount = processedAmount;
    }

    //endregion
}
