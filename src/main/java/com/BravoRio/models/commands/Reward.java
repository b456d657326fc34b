/*
 * Plain value holder for one loyalty program reward, an id, program name and amount, mapped to
 * JSON keys by Gson and marked Serializable so Java serialization can pass it, for example in a
 * Bundle.
 */
package com.BravoRio.models.commands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reward implements Serializable {

    @SerializedName("ConsumerLoyaltyProgramId")
    @Expose
    private Integer consumerLoyaltyProgramId;
    @SerializedName("ProgramName")
    @Expose
    private String programName;
    /**
     * Boxed Double, so a missing amount stays null rather than 0.0.
     */
    @SerializedName("RewardAmount")
    @Expose
    private Double rewardAmount;

    public Integer getConsumerLoyaltyProgramId() {
        return consumerLoyaltyProgramId;
    }

    public void setConsumerLoyaltyProgramId(Integer consumerLoyaltyProgramId) {
        this.consumerLoyaltyProgramId = consumerLoyaltyProgramId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

}
