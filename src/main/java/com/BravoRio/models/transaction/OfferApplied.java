/*
 * Extends Transaction with an offer's applied amount, loyalty program id and reason, mapped by
 * Gson from JSON keys and carried through Android Parcels after the inherited fields. The only
 * declared constructor is the protected Parcel one, so code outside this package and its
 * subclasses cannot create an instance with new.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferApplied extends Transaction implements Parcelable{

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
     * Reads must stay in the order writeToParcel writes: Transaction's fields through super(in),
     * then reason, appliedAmount and loyaltyProgramId.
     */
    protected OfferApplied(Parcel in) {
        super(in);
        this.reason = in.readString();
        this.appliedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.loyaltyProgramId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is reason, appliedAmount, loyaltyProgramId, which differs from the
        // order the fields are declared in; the reads follow this order, not the declarations.
        super.writeToParcel(dest, flags);
        dest.writeString(this.reason);
        dest.writeValue(this.appliedAmount);
        dest.writeValue(this.loyaltyProgramId);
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
     * createFromParcel is the path Android uses to rebuild an OfferApplied from parcel data,
     * through the protected constructor.
     */
    public static final Creator<OfferApplied> CREATOR = new Creator<OfferApplied>() {
        @Override
        public OfferApplied createFromParcel(Parcel source) {
            return new OfferApplied(source);
        }

        @Override
        public OfferApplied[] newArray(int size) {
            return new OfferApplied[size];
        }
    };
}
