/*
 * Collects the outcome of one payment attempt: amounts, tip, card and gift card details, processor
 * result codes and messages, device versions, token data, surcharge figures and the Clover Payment
 * object, each field with a getter and setter. Values are stored as given, with no parsing or
 * cross-checking between amount, tip and surcharge fields. The alreadyRun and forceTipAdjust
 * flags, a State value and the raw response string hold how the attempt went and what came back.
 */
package com.rentevik.softpoint.pojo;

import com.clover.sdk.v3.payments.Payment;

public class PaymentDetails {
    private String amount;
    private String tipAmount;
    private String cardType;
    private String cardHolder;
    private String gcNumber;
    private String last4;
    private String status;
    private String entryType;
    private String auth_code;
    private String ref_num;
    private String href;
    private String result_message;
    private String result_code;
    private String transactionNo;
    private String integrator_version;
    private String fw_version;
    private String pay_response;
    private String aio_accountid;
    /**
     * Starts as the empty string rather than null, so getProcessedAmount returns empty text, not
     * null, until some other value is set.
     */
    private String processedAmount = "";
    private String emvTagData;
    private String payment_status;
    /**
     * Both flags are primitives and start false on a new instance.
     */
    private boolean alreadyRun;
    private boolean forceTipAdjust;
    private String cc_token_exp;
    private String token;
    /**
     * Marked transient, so serializers that honor the modifier skip the Clover SDK Payment object;
     * cloverPaymentId is a plain string field and is not skipped.
     */
    private transient Payment cloverData;
    private String cloverPaymentId;
    private String paymentBeforeSurcharge;
    private String tipBeforeSurcharge;
    private String surchargeAmount;
    private String surchargeCardType;

    /**
     * Token expiry and token are independent strings; setting one neither clears nor checks the
     * other.
     */
    public String getCc_token_exp() {
        return cc_token_exp;
    }

    public void setCc_token_exp(String cc_token_exp) {
        this.cc_token_exp = cc_token_exp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Holds the unparsed result text; its accessors are named setRawData and getRawData rather
     * than after the field.
     */
    private String raw;

    public boolean isForceTipAdjust() {
        return forceTipAdjust;
    }

    public void setForceTipAdjust(boolean forceTipAdjust) {
        this.forceTipAdjust = forceTipAdjust;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    /**
     * Null until setState is called, and the enum has no success value, so a payment that was
     * never flagged reads as null.
     */
    private State state;

    public boolean isAlreadyRun() {
        return alreadyRun;
    }

    public void setAlreadyRun(boolean alreadyRun) {
        this.alreadyRun = alreadyRun;
    }


    /**
     * Outcomes a payment attempt can be marked with; nothing in this class assigns one
     * automatically.
     */
    public enum State {
        DEVICE_UNAVAILABLE, DECLINED, INSERT_PAYMENT, ERROR, DUPLICATE
    }


    public String getCloverPaymentId() {
        return cloverPaymentId;
    }

    public void setCloverPaymentId(String id) {
        this.cloverPaymentId = id;
    }

    /**
     * Returns the same Payment instance that was stored, not a copy.
     */
    public Payment getCloverData() {
        return cloverData;
    }

    public void setCloverData(Payment cloverData) {
        this.cloverData = cloverData;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Tip is stored apart from amount and this class never adds them, so whether amount includes
     * the tip depends on what the caller stores.
     */
    public void setTipAmount(String tip) {
        this.tipAmount = tip;
    }

    public String getTipAmount() {
        return this.tipAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setGcNumber(String gcNumber) {
        this.gcNumber = gcNumber;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayment_status() {
        return payment_status;
    }

    /**
     * payment_status is a separate field from status; setting one leaves the other unchanged.
     */
    public void setPayment_status(String status) {
        this.payment_status = status;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getRef_num() {
        return ref_num;
    }

    public void setRef_num(String ref_num) {
        this.ref_num = ref_num;
    }

    public String getAio_accountid() {
        return aio_accountid;
    }

    public void setAio_accountid(String aio_accountid) {
        this.aio_accountid = aio_accountid;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String code) {
        this.result_code = code;
    }

    public String getResult_message() {
        return this.result_message;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public String getTransactionNo() {
        return this.transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getIntegrator_version() {
        return integrator_version;
    }

    public void setIntegrator_version(String integrator_version) {
        this.integrator_version = integrator_version;
    }

    public String getFw_version() {
        return fw_version;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    public String getPay_response() {
        return pay_response;
    }

    public void setPay_response(String pay_response) {
        this.pay_response = pay_response;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getGcNumber() {
        return gcNumber;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getEmvTagData() {
        return emvTagData;
    }

    public void setEmvTagData(String emvTagData) {
        this.emvTagData = emvTagData;
    }

    public void setRawData(String result) { this.raw = result; }

    public String getRawData() {
        return this.raw;
    }

    public String getProcessedAmount() {
        return this.processedAmount;
    }

    public void setProcessedAmount(String processedAmount) {
        this.processedAmount = processedAmount;
    }

    /**
     * Surcharge fields are stored independently and nothing here derives surchargeAmount from the
     * before-surcharge amounts, so whoever sets them must keep the four values consistent.
     */
    public String getPaymentBeforeSurcharge() {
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

    public String getSurchargeAmount() {
        return surchargeAmount;
    }

    public void setSurchargeAmount(String surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    public String getSurchargeCardType() {
        return surchargeCardType;
    }

    public void setSurchargeCardType(String surchargeCardType) {
        this.surchargeCardType = surchargeCardType;
    }
}
