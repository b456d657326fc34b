/*
 * Extends Command with discount details: two identifiers, a name, an amount, a percentage, an
 * offer type and a loyalty program id. Gson maps these through the JSON keys given, and they
 * travel in a parcel after the base command values.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Adds discount fields. It has its own CREATOR, and the discount fields are written after
 * Command's base data and read back in the same order.
 */
public class CommandApplyDiscount extends Command {
    @Expose
    @SerializedName("InternalIdent")
    private String internalIdent;

    @Expose
    @SerializedName("POSIdent")
    private String pOSIdent;

    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * amount and percentage are separate nullable Doubles. Nothing here checks that only one is
     * set or that the two agree.
     */
    @Expose
    @SerializedName("Amount")
    private Double amount;

    @Expose
    @SerializedName("Percentage")
    private Double percentage;

    @Expose
    @SerializedName("ApplyRewardOfferType")
    private Integer applyRewardOfferType;

    @Expose
    @SerializedName("LoyaltyProgramId")
    private Integer loyaltyProgramId;

    public String getInternalIdent() {
        return internalIdent;
    }

    public void setInternalIdent(String internalIdent) {
        this.internalIdent = internalIdent;
    }

    /**
     * The getter is named getPOSIdent, with a capital P, while CommandApplyReward uses getpOSIdent
     * for the same JSON key. Callers handling both classes must use each class's own name.
     */
    public String getPOSIdent() {
        return pOSIdent;
    }

    public void setPOSIdent(String pOSIdent) {
        this.pOSIdent = pOSIdent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Integer getApplyRewardOfferType() {
        return applyRewardOfferType;
    }

    public void setApplyRewardOfferType(Integer applyRewardOfferType) {
        this.applyRewardOfferType = applyRewardOfferType;
    }


    public Integer getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(Integer loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    /**
     * Every field starts null, including the inherited ones.
     */
    public CommandApplyDiscount() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first puts the 22 base values ahead of the discount values. Command's own
        // reader would stop after those base values, so only this class's constructor can read the
        // discount part.
        super.writeToParcel(dest, flags);
        dest.writeString(this.internalIdent);
        dest.writeString(this.pOSIdent);
        dest.writeString(this.name);
        // writeValue is used for the Doubles and Integers so that null survives; writeDouble or
        // writeInt could not carry null.
        dest.writeValue(this.amount);
        dest.writeValue(this.percentage);
        dest.writeValue(this.applyRewardOfferType);
        dest.writeValue(this.loyaltyProgramId);
    }

    /**
     * Reads the base fields through super(in), then the discount fields in the order
     * writeToParcel wrote them.
     */
    protected CommandApplyDiscount(Parcel in) {
        super(in);
        this.internalIdent = in.readString();
        this.pOSIdent = in.readString();
        this.name = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.percentage = (Double) in.readValue(Double.class.getClassLoader());
        this.applyRewardOfferType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.loyaltyProgramId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up CREATOR on the class recorded in the parcel, so this field makes such a
     * parcel come back with its discount fields intact.
     */
    public static final Parcelable.Creator<CommandApplyDiscount> CREATOR = new Parcelable.Creator<CommandApplyDiscount>() {
        @Override
        public CommandApplyDiscount createFromParcel(Parcel source) {
            return new CommandApplyDiscount(source);
        }

        @Override
        public CommandApplyDiscount[] newArray(int size) {
            return new CommandApplyDiscount[size];
        }
    };
}
