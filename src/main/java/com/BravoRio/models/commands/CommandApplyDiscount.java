package com.BravoRio.models.commands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Adds discount fields that are mapped only through Gson. It declares no parcel methods, so
 * parceling uses Command's writeToParcel and Parcel constructor unchanged.
 */
public class CommandApplyDiscount extends Command {
    @Expose
    @SerializedName("InternalIdent")
    private String internalIdent;

    /**
     * The JSON key is "POSIdent". Here the accessors are getPOSIdent and setPOSIdent, with a
     * capital P.
     */
    @Expose
    @SerializedName("POSIdent")
    private String pOSIdent;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Amount")
    private Double amount;

    /**
     * Amount and Percentage are separate nullable fields, so either one or both can be missing
     * from the JSON.
     */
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
}
