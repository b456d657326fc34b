/*
 * Extends Transaction with a discount's identifier, reason, applied amount and applied count,
 * mapped by Gson and passed through Android Parcels after the inherited fields. The Parcel
 * constructor and writeToParcel both handle the superclass part first and then these four fields
 * in the order internalIdent, reason, appliedAmount, appliedCount, so any change has to be made in
 * both places.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountApplied extends Transaction implements Parcelable {


    @SerializedName("InternalIdent")
    @Expose
    private String internalIdent;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("AppliedAmount")
    @Expose
    private Double appliedAmount;
    /**
     * appliedCount is a Double rather than an integer type, so a fractional count in the JSON is
     * kept as is.
     */
    @SerializedName("AppliedCount")
    @Expose
    private Double appliedCount;

    public DiscountApplied() {
    }

    protected DiscountApplied(Parcel in) {
        // super(in) must run first to consume the inherited fields; reading these four before it
        // would take values that the superclass wrote.
        super(in);
        this.internalIdent = in.readString();
        this.reason = in.readString();
        this.appliedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.appliedCount = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.internalIdent);
        dest.writeString(this.reason);
        // writeValue tags both Doubles, so a null applied amount or applied count reads back as
        // null rather than 0.0.
        dest.writeValue(this.appliedAmount);
        dest.writeValue(this.appliedCount);
    }

    public String getInternalIdent() {
        return internalIdent;
    }

    public void setInternalIdent(String internalIdent) {
        this.internalIdent = internalIdent;
    }

    public Double getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(Double appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Double getAppliedCount() {
        return appliedCount;
    }

    public void setAppliedCount(Double appliedCount) {
        this.appliedCount = appliedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountApplied> CREATOR = new Creator<DiscountApplied>() {
        @Override
        public DiscountApplied createFromParcel(Parcel source) {
            return new DiscountApplied(source);
        }

        @Override
        public DiscountApplied[] newArray(int size) {
            return new DiscountApplied[size];
        }
    };
}
