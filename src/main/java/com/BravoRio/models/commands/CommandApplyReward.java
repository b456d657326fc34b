/*
 * Extends Command with reward details: a loyalty program id, a POS ident, an offer type and a
 * reward amount. Gson maps these through the JSON keys given, and they are appended after
 * Command's values in the parcel.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandApplyReward extends Command implements Parcelable{
    /**
     * A separate CREATOR makes Android rebuild this subclass, with its four extra fields, rather
     * than a plain Command.
     */
    public static final Parcelable.Creator<CommandApplyReward> CREATOR = new Parcelable.Creator<CommandApplyReward>() {
        @Override
        public CommandApplyReward createFromParcel(Parcel source) {
            return new CommandApplyReward(source);
        }

        @Override
        public CommandApplyReward[] newArray(int size) {
            return new CommandApplyReward[size];
        }
    };
    @Expose
    @SerializedName("LoyaltyProgramId")
    private Integer loyaltyProgramId;

    @Expose
    @SerializedName("POSIdent")
    private String pOSIdent;

    @Expose
    @SerializedName("ApplyRewardOfferType")
    private Integer applyRewardOfferType;

    @Expose
    @SerializedName("RewardAmount")
    private Double rewardAmount;

    /**
     * Writes Command's base fields, then loyaltyProgramId, pOSIdent, applyRewardOfferType and
     * rewardAmount in that order. The Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.loyaltyProgramId);
        dest.writeString(this.pOSIdent);
        dest.writeValue(this.applyRewardOfferType);
        dest.writeValue(this.rewardAmount);
    }

    /**
     * Every field starts null, including the inherited ones.
     */
    public CommandApplyReward() {
    }

    /**
     * Reads the base fields through super(in), then the fields in the order writeToParcel wrote
     * them. Nulls in the boxed fields survive because both sides use writeValue and readValue.
     */
    protected CommandApplyReward(Parcel in) {
        super(in);
        this.loyaltyProgramId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pOSIdent = in.readString();
        this.applyRewardOfferType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rewardAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Integer getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(Integer loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    /**
     * The getter is named getpOSIdent, with a lowercase p, while CommandApplyDiscount uses
     * getPOSIdent for the same JSON key. Callers handling both classes must use each class's own
     * name.
     */
    public String getpOSIdent() {
        return pOSIdent;
    }

    public void setpOSIdent(String pOSIdent) {
        this.pOSIdent = pOSIdent;
    }

    /**
     * applyRewardOfferType is an Integer code passed through as received; no range is checked.
     */
    public Integer getApplyRewardOfferType() {
        return applyRewardOfferType;
    }

    public void setApplyRewardOfferType(Integer applyRewardOfferType) {
        this.applyRewardOfferType = applyRewardOfferType;
    }

    public Double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
