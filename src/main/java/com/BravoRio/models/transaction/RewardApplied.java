/*
 * Extends Transaction with a nullable applied amount, a nullable loyalty program id and a reason,
 * each bound to a JSON key for Gson. All three are parcelled after Transaction's own values.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the Parcel constructor is declared, so Java supplies no default constructor and new
 * RewardApplied() does not compile.
 */
public class RewardApplied extends Transaction implements Parcelable {

    @SerializedName("AppliedAmount")
    @Expose
    private Double appliedAmount;

    @SerializedName("LoyaltyProgramId")
    @Expose
    private Integer loyaltyProgramId;

    @SerializedName("Reason")
    @Expose
    private String reason;

    /**
     * Rebuilds the object from a parcel. Reads must stay in the order writeToParcel writes:
     * reason, appliedAmount, then loyaltyProgramId.
     */
    protected RewardApplied(Parcel in) {
        super(in);
        reason = in.readString();
        // readValue returns Object, and the cast holds because writeValue put only a Double or
        // null in this slot; a written null comes back as null.
        appliedAmount = (Double) in.readValue(Double.class.getClassLoader());
        loyaltyProgramId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(Integer loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes reason, appliedAmount and loyaltyProgramId, which are the values the Parcel
     * constructor reads back. Null values are kept as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(reason);
        dest.writeValue(appliedAmount);
        dest.writeValue(loyaltyProgramId);
    }

    /**
     * Android uses this CREATOR to rebuild a RewardApplied from a parcel through the protected
     * constructor.
     */
    public static final Creator<RewardApplied> CREATOR = new Creator<RewardApplied>() {
        @Override
        public RewardApplied createFromParcel(Parcel in) {
            return new RewardApplied(in);
        }

        @Override
        public RewardApplied[] newArray(int size) {
            return new RewardApplied[size];
        }
    };
}
