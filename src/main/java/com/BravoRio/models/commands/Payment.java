/*
 * Records one payment as received from JSON: the amount tendered, the reference, approval and void
 * identifiers, and card details such as type, masked number and cardholder name. It is
 * Serializable rather than Parcelable. Every field is boxed or a reference, so a missing key
 * leaves null.
 */
package com.BravoRio.models.commands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Payment implements Serializable {

    @SerializedName("AmountTendered")
    @Expose
    private Double amountTendered;
    @SerializedName("ReferenceIdent")
    @Expose
    private String referenceIdent;
    @SerializedName("ApprovalIdent")
    @Expose
    private String approvalIdent;
    @SerializedName("VoidIdent")
    @Expose
    private String voidIdent;
    /**
     * An Integer code rather than a name; it is null when the JSON omits it.
     */
    @SerializedName("CardType")
    @Expose
    private Integer cardType;
    /**
     * Holds whatever masked form the JSON sends; no masking is done here.
     */
    @SerializedName("CardMasked")
    @Expose
    private String cardMasked;
    /**
     * Typed Object, so Gson stores the raw JSON value (a String, Double, Map or List) and callers
     * must check its type. Serializing a Payment needs that value to be Serializable.
     */
    @SerializedName("CardConsumerApprovalIdent")
    @Expose
    private Object cardConsumerApprovalIdent;
    @SerializedName("NameOnCard")
    @Expose
    private String nameOnCard;

    public Double getAmountTendered() {
        return amountTendered;
    }

    public void setAmountTendered(Double amountTendered) {
        this.amountTendered = amountTendered;
    }

    public String getReferenceIdent() {
        return referenceIdent;
    }

    public void setReferenceIdent(String referenceIdent) {
        this.referenceIdent = referenceIdent;
    }

    public String getApprovalIdent() {
        return approvalIdent;
    }

    public void setApprovalIdent(String approvalIdent) {
        this.approvalIdent = approvalIdent;
    }

    public String getVoidIdent() {
        return voidIdent;
    }

    public void setVoidIdent(String voidIdent) {
        this.voidIdent = voidIdent;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getCardMasked() {
        return cardMasked;
    }

    public void setCardMasked(String cardMasked) {
        this.cardMasked = cardMasked;
    }

    public Object getCardConsumerApprovalIdent() {
        return cardConsumerApprovalIdent;
    }

    public void setCardConsumerApprovalIdent(Object cardConsumerApprovalIdent) {
        this.cardConsumerApprovalIdent = cardConsumerApprovalIdent;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

}
