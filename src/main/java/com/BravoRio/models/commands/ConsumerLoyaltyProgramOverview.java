/*
 * Holds one loyalty program's balances for a consumer: current and lifetime points and rewards,
 * what the primary spend rule requires and pays out, and what the latest order earned and spent.
 * Every numeric field is a primitive double, so a key missing from the JSON, or sent as null,
 * leaves it at 0.0 rather than null. Callers can't tell those cases apart from a real zero. Three
 * fields are typed Object or List<Object> and keep whatever Gson builds for the raw JSON value.
 * The accessors only read and write fields; no value is derived here.
 */
package com.BravoRio.models.commands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A loyalty program summary, read through Gson. It is not Parcelable but Serializable, so it goes
 * into a Parcel (a Recipient's list) as a Serializable value.
 */
public class ConsumerLoyaltyProgramOverview implements Serializable {

    @SerializedName("ProgramName")
    @Expose
    private String programName;
    /**
     * Stored as a double, so a JSON 2 arrives as 2.0 and integer comparisons need a cast.
     */
    @SerializedName("ProgramType")
    @Expose
    private double programType;
    @SerializedName("FreeProductCurrent")
    @Expose
    private double freeProductCurrent;
    /**
     * Current and lifetime balances are separate fields, and nothing here keeps the current value
     * at or below the lifetime one.
     */
    @SerializedName("PointBalanceCurrent")
    @Expose
    private double pointBalanceCurrent;
    @SerializedName("PointBalanceLifetime")
    @Expose
    private double pointBalanceLifetime;
    @SerializedName("RewardBalanceCurrent")
    @Expose
    private double rewardBalanceCurrent;
    @SerializedName("RewardBalanceLifetime")
    @Expose
    private double rewardBalanceLifetime;
    @SerializedName("PrimarySpendRequiredPoints")
    @Expose
    private double primarySpendRequiredPoints;
    @SerializedName("PrimarySpendReceiveRewardAmount")
    @Expose
    private double primarySpendReceiveRewardAmount;
    /**
     * With no concrete type, Gson fills this from the JSON value as it is: a string stays a
     * String, a number becomes a Double, an object becomes a Map and an array a List. JSON null
     * leaves it null.
     */
    @SerializedName("PrimarySpendReceiveProductName")
    @Expose
    private Object primarySpendReceiveProductName;
    /**
     * Typed Object like the product name, so callers have to check the runtime type before use.
     * Java serialization of this object writes these untyped values and the list below too, so
     * they must themselves be Serializable at that time.
     */
    @SerializedName("PrimarySpendReceiveOther")
    @Expose
    private Object primarySpendReceiveOther;
    @SerializedName("PrimarySpendReceiveProductValuedUpTo")
    @Expose
    private double primarySpendReceiveProductValuedUpTo;
    @SerializedName("LatestOrderRewardEarned")
    @Expose
    private double latestOrderRewardEarned;
    /**
     * Starts null and stays null when the key is absent, while a JSON empty array gives an empty
     * list, so callers must handle both. Its elements are untyped, like the Object fields above.
     */
    @SerializedName("LatestOrderProductValuedUpToEarned")
    @Expose
    private List<Object> latestOrderProductValuedUpToEarned = null;
    @SerializedName("LatestOrderRewardSpent")
    @Expose
    private double latestOrderRewardSpent;
    /**
     * Points earned and points spent on the latest order are separate values; any net change is
     * left to callers.
     */
    @SerializedName("LatestOrderPointsEarned")
    @Expose
    private double latestOrderPointsEarned;
    @SerializedName("LatestOrderPointsSpent")
    @Expose
    private double latestOrderPointsSpent;

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public double getProgramType() {
        return programType;
    }

    public void setProgramType(double programType) {
        this.programType = programType;
    }

    public double getFreeProductCurrent() {
        return freeProductCurrent;
    }

    public void setFreeProductCurrent(double freeProductCurrent) {
        this.freeProductCurrent = freeProductCurrent;
    }

    public double getPointBalanceCurrent() {
        return pointBalanceCurrent;
    }

    public void setPointBalanceCurrent(double pointBalanceCurrent) {
        this.pointBalanceCurrent = pointBalanceCurrent;
    }

    public double getPointBalanceLifetime() {
        return pointBalanceLifetime;
    }

    public void setPointBalanceLifetime(double pointBalanceLifetime) {
        this.pointBalanceLifetime = pointBalanceLifetime;
    }

    public double getRewardBalanceCurrent() {
        return rewardBalanceCurrent;
    }

    public void setRewardBalanceCurrent(double rewardBalanceCurrent) {
        this.rewardBalanceCurrent = rewardBalanceCurrent;
    }

    public double getRewardBalanceLifetime() {
        return rewardBalanceLifetime;
    }

    public void setRewardBalanceLifetime(double rewardBalanceLifetime) {
        this.rewardBalanceLifetime = rewardBalanceLifetime;
    }

    public double getPrimarySpendRequiredPoints() {
        return primarySpendRequiredPoints;
    }

    public void setPrimarySpendRequiredPoints(double primarySpendRequiredPoints) {
        this.primarySpendRequiredPoints = primarySpendRequiredPoints;
    }

    public double getPrimarySpendReceiveRewardAmount() {
        return primarySpendReceiveRewardAmount;
    }

    public void setPrimarySpendReceiveRewardAmount(double primarySpendReceiveRewardAmount) {
        this.primarySpendReceiveRewardAmount = primarySpendReceiveRewardAmount;
    }

    public Object getPrimarySpendReceiveProductName() {
        return primarySpendReceiveProductName;
    }

    public void setPrimarySpendReceiveProductName(Object primarySpendReceiveProductName) {
        this.primarySpendReceiveProductName = primarySpendReceiveProductName;
    }

    public Object getPrimarySpendReceiveOther() {
        return primarySpendReceiveOther;
    }

    public void setPrimarySpendReceiveOther(Object primarySpendReceiveOther) {
        this.primarySpendReceiveOther = primarySpendReceiveOther;
    }

    public double getPrimarySpendReceiveProductValuedUpTo() {
        return primarySpendReceiveProductValuedUpTo;
    }

    public void setPrimarySpendReceiveProductValuedUpTo(double primarySpendReceiveProductValuedUpTo) {
        this.primarySpendReceiveProductValuedUpTo = primarySpendReceiveProductValuedUpTo;
    }

    public double getLatestOrderRewardEarned() {
        return latestOrderRewardEarned;
    }

    public void setLatestOrderRewardEarned(double latestOrderRewardEarned) {
        this.latestOrderRewardEarned = latestOrderRewardEarned;
    }

    /**
     * Returns the held list itself, so a caller's change to it changes this object.
     */
    public List<Object> getLatestOrderProductValuedUpToEarned() {
        return latestOrderProductValuedUpToEarned;
    }

    public void setLatestOrderProductValuedUpToEarned(List<Object> latestOrderProductValuedUpToEarned) {
        this.latestOrderProductValuedUpToEarned = latestOrderProductValuedUpToEarned;
    }

    public double getLatestOrderRewardSpent() {
        return latestOrderRewardSpent;
    }

    public void setLatestOrderRewardSpent(double latestOrderRewardSpent) {
        this.latestOrderRewardSpent = latestOrderRewardSpent;
    }

    public double getLatestOrderPointsEarned() {
        return latestOrderPointsEarned;
    }

    public void setLatestOrderPointsEarned(double latestOrderPointsEarned) {
        this.latestOrderPointsEarned = latestOrderPointsEarned;
    }

    public double getLatestOrderPointsSpent() {
        return latestOrderPointsSpent;
    }

    public void setLatestOrderPointsSpent(double latestOrderPointsSpent) {
        this.latestOrderPointsSpent = latestOrderPointsSpent;
    }

}
