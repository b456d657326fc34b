/*
 * Carries a payment adjustment request: a consumer id, the tendered, due, reward and discount
 * amounts, an approval type and three identifier strings. Gson maps each field to the PascalCase
 * JSON key in its @SerializedName, and the Parcelable half lets the object pass between Android
 * components. The superclass Command writes and reads its own part of the Parcel first. This class
 * then appends its nine fields, so writeToParcel and the Parcel constructor must list them in the
 * same order, with matching write and read calls.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandRequestPaymentAdjustment extends Command implements Parcelable {

    /**
     * Boxed types rather than primitives let an absent JSON key stay null instead of turning into
     * 0, and writeValue keeps that null across a Parcel.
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
    @SerializedName("AmountDiscount")
    @Expose
    private Double amountDiscount;
    @SerializedName("ApprovalType")
    @Expose
    private Integer approvalType;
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
     * Gson and callers build an empty request through this constructor and then fill it with the
     * setters.
     */
    public CommandRequestPaymentAdjustment() {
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

    public Double getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(Double amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public Integer getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(Integer approvalType) {
        this.approvalType = approvalType;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Command's fields go first, and the Parcel constructor calls super(in) before reading
        // anything, which keeps both sides at the same offset.
        super.writeToParcel(dest, flags);
        // writeValue stores a type tag before each boxed number, so a null consumerId or amount
        // comes back as null; writeString does the same for the three strings below.
        dest.writeValue(this.consumerId);
        dest.writeValue(this.amountTendered);
        dest.writeValue(this.amountDue);
        dest.writeValue(this.amountReward);
        dest.writeValue(this.amountDiscount);
        dest.writeValue(this.approvalType);
        dest.writeString(this.referenceIdent);
        dest.writeString(this.approvalIdent);
        dest.writeString(this.voidIdent);
    }

    protected CommandRequestPaymentAdjustment(Parcel in) {
        super(in);
        // Each read matches the write at the same position. Swapping two Double reads would
        // silently exchange their values, while mixing an Integer read with a Double read would
        // fail at the cast.
        this.consumerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountTendered = (Double) in.readValue(Double.class.getClassLoader());
        this.amountDue = (Double) in.readValue(Double.class.getClassLoader());
        this.amountReward = (Double) in.readValue(Double.class.getClassLoader());
        this.amountDiscount = (Double) in.readValue(Double.class.getClassLoader());
        this.approvalType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.referenceIdent = in.readString();
        this.approvalIdent = in.readString();
        this.voidIdent = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 says the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel, and newArray
     * sizes arrays for typed array reads.
     */
    public static final Creator<CommandRequestPaymentAdjustment> CREATOR = new Creator<CommandRequestPaymentAdjustment>() {
        @Override
        public CommandRequestPaymentAdjustment createFromParcel(Parcel source) {
            return new CommandRequestPaymentAdjustment(source);
        }

        @Override
        public CommandRequestPaymentAdjustment[] newArray(int size) {
            return new CommandRequestPaymentAdjustment[size];
        }
    };
}
