/*
 * Holds the data of a payment-requested command: member name, consumer id, tendered, due and
 * reward amounts, reference, approval and void identifiers, a reason, an encrypted card identifier
 * and an approval type, all bound to JSON keys by Gson. writeToParcel writes the superclass part
 * and then eleven fields, and the Parcel constructor reads the same eleven back with matching
 * calls. Every field here is boxed or a String, so each can be null and comes back as null after a
 * parcel round trip.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandPaymentRequested extends Command implements Parcelable {

    @SerializedName("MemberName")
    @Expose
    private String memberName;
    /**
     * An Integer, so Gson expects a whole JSON number here. A fractional value such as 4.5 makes
     * Gson throw a JsonSyntaxException during parsing.
     */
    @SerializedName("ConsumerId")
    @Expose
    private Integer consumerId;
    @SerializedName("AmountTendered")
    @Expose
    private Double amountTendered;
    @SerializedName("AmountDue")
    @Expose
    private Double amountDue;
    @SerializedName("AmountReward")
    @Expose
    private Double amountReward;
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
     * Unlike CommandPaymentComplete, this class carries a reason. In the parcel it sits between
     * voidIdent and cardEncryptedIdent.
     */
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("CardEncryptedIdent")
    @Expose
    private String cardEncryptedIdent;
    /**
     * Also an Integer, bound through writeValue and readValue like consumerId, so both keep null
     * as null.
     */
    @SerializedName("ApprovalType")
    @Expose
    private Integer approvalType;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public Integer getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(Integer consumerId) {
        this.consumerId = consumerId;
    }

    public Double getAmountTendered() {
        return amountTendered;
    }

    public void setAmountTendered(Double amountTendered) {
        this.amountTendered = amountTendered;
    }

    public Double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Double amountDue) {
        this.amountDue = amountDue;
    }

    public Double getAmountReward() {
        return amountReward;
    }

    public void setAmountReward(Double amountReward) {
        this.amountReward = amountReward;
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

    public String getCardEncryptedIdent() {
        return cardEncryptedIdent;
    }

    public void setCardEncryptedIdent(String cardEncryptedIdent) {
        this.cardEncryptedIdent = cardEncryptedIdent;
    }

    public Integer getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
    }

    /**
     * The field order here is the parcel layout and must match the Parcel constructor exactly.
     * Command's base fields are written first, then this class's.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.memberName);
        // The consumer id is written with an Integer type tag, which is what the Integer cast in
        // the constructor expects.
        dest.writeValue(this.consumerId);
        dest.writeValue(this.amountTendered);
        dest.writeValue(this.amountDue);
        dest.writeValue(this.amountReward);
        dest.writeString(this.referenceIdent);
        dest.writeString(this.approvalIdent);
        dest.writeString(this.voidIdent);
        // reason comes after voidIdent. Moving either write without moving its read would shift
        // every later string by one position.
        dest.writeString(this.reason);
        dest.writeString(this.cardEncryptedIdent);
        // This is the last write of the layout. A new field should be appended after it and read
        // after approvalType.
        dest.writeValue(this.approvalType);
    }

    public CommandPaymentRequested() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, the base data first through
     * super(in).
     */
    protected CommandPaymentRequested(Parcel in) {
        super(in);
        this.memberName = in.readString();
        // The cast is to Integer because writeValue tagged the value as an Integer. A null id
        // comes back as null.
        this.consumerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountTendered = (Double) in.readValue(Double.class.getClassLoader());
        this.amountDue = (Double) in.readValue(Double.class.getClassLoader());
        this.amountReward = (Double) in.readValue(Double.class.getClassLoader());
        this.referenceIdent = in.readString();
        this.approvalIdent = in.readString();
        this.voidIdent = in.readString();
        this.reason = in.readString();
        this.cardEncryptedIdent = in.readString();
        // Final read. It must stay last to match the final writeValue in writeToParcel.
        this.approvalType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor.
     * newArray allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<CommandPaymentRequested> CREATOR = new Parcelable.Creator<CommandPaymentRequested>() {
        @Override
        public CommandPaymentRequested createFromParcel(Parcel source) {
            return new CommandPaymentRequested(source);
        }

        @Override
        public CommandPaymentRequested[] newArray(int size) {
            return new CommandPaymentRequested[size];
        }
    };

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
