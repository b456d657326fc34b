/*
 * Extends Command with the outcome of an applied discount: a count, an amount, a reason and an
 * internal ident. Gson reads these from JSON, and they are appended after Command's values when
 * the object is parceled.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandDiscountApplied extends Command implements Parcelable {
    /**
     * A separate CREATOR makes parcels come back as this class, with the four extra fields.
     */
    public static final Parcelable.Creator<CommandDiscountApplied> CREATOR = new Parcelable.Creator<CommandDiscountApplied>() {
        @Override
        public CommandDiscountApplied createFromParcel(Parcel source) {
            return new CommandDiscountApplied(source);
        }

        @Override
        public CommandDiscountApplied[] newArray(int size) {
            return new CommandDiscountApplied[size];
        }
    };

    /**
     * appliedCount is a Double, so a fractional count such as 0.5 is kept as is.
     */
    @Expose
    @SerializedName("AppliedCount")
    private Double appliedCount;

    @Expose
    @SerializedName("AppliedAmount")
    private Double appliedAmount;

    @Expose
    @SerializedName("Reason")
    private String reason;

    @Expose
    @SerializedName("InternalIdent")
    private String internalIdent;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first puts the 22 base values ahead. The four fields follow in the order
        // the Parcel constructor reads them: appliedCount, appliedAmount, reason, internalIdent.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.appliedCount);
        dest.writeValue(this.appliedAmount);
        dest.writeString(this.reason);
        dest.writeString(this.internalIdent);
    }

    public CommandDiscountApplied() {
    }

    protected CommandDiscountApplied(Parcel in) {
        // super(in) must come first to consume the base values. Swapping the readValue and
        // readString lines would make each misread the other's data.
        super(in);
        this.appliedCount = (Double) in.readValue(Double.class.getClassLoader());
        this.appliedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.reason = in.readString();
        this.internalIdent = in.readString();
    }

    public Double getAppliedCount() {
        return appliedCount;
    }

    public void setAppliedCount(Double appliedCount) {
        this.appliedCount = appliedCount;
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

    public String getInternalIdent() {
        return internalIdent;
    }

    public void setInternalIdent(String internalIdent) {
        this.internalIdent = internalIdent;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
