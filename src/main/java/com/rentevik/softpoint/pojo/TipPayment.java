/*
 * A mutable holder for a single tip payment record, with every amount and identifier kept as a
 * String and a flag for whether the payment has been adjusted. Values go in through setters and
 * are read back through getters; nothing here parses, checks or converts them. A null or
 * non-numeric amount is therefore stored and returned as it was given.
 */
package com.rentevik.softpoint.pojo;

public class TipPayment {

    /**
     * Amount-like fields (tip, room_charge, amount, base_amount, surcharge) are text, so any
     * arithmetic must parse them elsewhere.
     */
    private String pax_ref_num,transactionNo,last4,tender_name,employee_name;
    private String ticket,tip,room_charge,amount,base_amount,surcharge,ref_num;
    private String unique_payment_id,clover_payment_id,clover_order_id;
    private String aio_accountid,unique_ticket_id,device_id;
    private String datetime;
    /**
     * Starts false, so a freshly built payment counts as unadjusted until setAdjusted(true) is
     * called.
     */
    private boolean isAdjusted = false;

    public String getPax_ref_num() {
        return pax_ref_num;
    }

    public void setPax_ref_num(String pax_ref_num) {
        this.pax_ref_num = pax_ref_num;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    /**
     * The accessors for unique_payment_id and the Clover fields use camelCase names over
     * snake_case fields, so reflection-based tools that match on names see differing property and
     * field names.
     */
    public String getUniquePaymentId() {
        return unique_payment_id;
    }

    public void setUniquePaymentId(String uniquePaymentId) {
        this.unique_payment_id = uniquePaymentId;
    }

    public String getCloverPaymentId() {
        return clover_payment_id;
    }

    public void setCloverPaymentId(String cloverPaymentId) {
        this.clover_payment_id = cloverPaymentId;
    }

    public String getCloverOrderId() {
        return clover_order_id;
    }

    /**
     * Although the parameter is named cloverPaymentId, the value is stored in clover_order_id and
     * read back by getCloverOrderId, not getCloverPaymentId.
     */
    public void setCloverOrderId(String cloverPaymentId) {
        this.clover_order_id = cloverPaymentId;
    }

    public String getTenderName() {
        return tender_name;
    }

    public void setTenderName(String tenderName) {
        this.tender_name = tenderName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEmployeeName() {
        return employee_name;
    }

    public void setEmployeeName(String employeeName) {
        this.employee_name = employeeName;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Private, so outside code can set the timestamp through setDatetime but cannot read it back
     * through an accessor.
     */
    private String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAio_accountid() {
        return aio_accountid;
    }

    public void setAio_accountid(String aio_accountid) {
        this.aio_accountid = aio_accountid;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUnique_ticket_id() {
        return unique_ticket_id;
    }

    public void setUnique_ticket_id(String unique_ticket_id) {
        this.unique_ticket_id = unique_ticket_id;
    }

    public String getRoom_charge() {
        return room_charge;
    }

    public void setRoom_charge(String room_charge) {
        this.room_charge = room_charge;
    }

    /**
     * A boolean getter and setter pair named isAdjusted/setAdjusted over the isAdjusted field.
     */
    public boolean isAdjusted() {
        return isAdjusted;
    }

    public void setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
    }

    public String getRef_num() {
        return ref_num;
    }

    public void setRef_num(String ref_num) {
        this.ref_num = ref_num;
    }

    public String getBase_amount() {
        return base_amount;
    }

    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }
}
