/*
 * Extends Transaction with two nullable amounts, four strings and a nested CardInformation, each
 * mapped to a JSON key for Gson. Parcelling appends these seven values after Transaction's own
 * values, using writeValue for the amounts and writeParcelable for the card.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDecision extends Transaction implements Parcelable {

    /**
     * Boxed so that a missing amount stays null; writeValue and readValue carry that null through
     * the parcel.
     */
    @SerializedName("AmountApproved")
    @Expose
    private Double amountApproved;
    @SerializedName("AmountGratuity")
    @Expose
    private Double amountGratuity;
    @SerializedName("ReferenceIdent")
    @Expose
    private String referenceIdent;
    @SerializedName("ApprovalIdent")
    @Expose
    private String approvalIdent;
    @SerializedName("VoidIdent")
    @Expose
    private String voidIdent;
    @SerializedName("Reason")
    @Expose
    private String reason;

    @SerializedName("CardInformation")
    @Expose
    private CardInformation cardInformation;

    public Double getAmountApproved() {
        return amountApproved;
    }

    public void setAmountApproved(Double amountApproved) {
        this.amountApproved = amountApproved;
    }

    public Double getAmountGratuity() {
        return amountGratuity;
    }

    public void setAmountGratuity(Double amountGratuity) {
        this.amountGratuity = amountGratuity;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public CardInformation getCardInformation() {
        return cardInformation;
    }

    public void setCardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
    }

    /**
     * For direct construction, all of this class's fields start as null.
     */
    public PaymentDecision() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: Transaction's fields first, then this
     * class's.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(amountApproved);
        dest.writeValue(amountGratuity);
        dest.writeString(referenceIdent);
        dest.writeString(approvalIdent);
        dest.writeString(voidIdent);
        dest.writeString(reason);
        // writeParcelable records the card's class name before its contents, or a null marker when
        // cardInformation is null, which readParcelable turns back into null.
        dest.writeParcelable(cardInformation, flags);
    }

    /**
     * Reads in the same order the values were written, Transaction's fields first through
     * super(in). readValue needs a class loader to resolve the tagged type.
     */
    protected PaymentDecision(Parcel in) {
        super(in);
        // The cast holds because this slot only ever contains a Double or null written by
        // writeValue.
        amountApproved = (Double) in.readValue(Double.class.getClassLoader());
        amountGratuity = (Double) in.readValue(Double.class.getClassLoader());
        referenceIdent = in.readString();
        approvalIdent = in.readString();
        voidIdent = in.readString();
        reason = in.readString();
        // The CardInformation class loader lets readParcelable resolve the recorded class name to
        // that class's CREATOR.
        cardInformation = (CardInformation)in.readParcelable(CardInformation.class.getClassLoader());
    }


    public static final Creator<PaymentDecision> CREATOR = new Creator<PaymentDecision>() {
        @Override
        public PaymentDecision createFromParcel(Parcel source) {
            return new PaymentDecision(source);
        }

        @Override
        public PaymentDecision[] newArray(int size) {
            return new PaymentDecision[size];
        }
    };
}
