/*
 * Extends Command with enrollment prompt data: a loyalty program id, join and offer text, and a
 * method type. Gson maps these from JSON, and they are appended after Command's values in the
 * parcel.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandDisplayEnrollment extends Command implements Parcelable {
    public static final Parcelable.Creator<CommandDisplayEnrollment> CREATOR = new Parcelable.Creator<CommandDisplayEnrollment>() {
        @Override
        public CommandDisplayEnrollment createFromParcel(Parcel source) {
            return new CommandDisplayEnrollment(source);
        }

        @Override
        public CommandDisplayEnrollment[] newArray(int size) {
            return new CommandDisplayEnrollment[size];
        }
    };
    /**
     * This id is a primitive int, unlike the other ids. A missing LoyaltyProgramId key leaves 0
     * rather than null, and the parcel stores it with writeInt.
     */
    @Expose
    @SerializedName("LoyaltyProgramId")
    private int loyaltyProgramId;

    @Expose
    @SerializedName("JoinProgram")
    private String joinProgram;

    @Expose
    @SerializedName("OfferMessage")
    private String offerMessage;

    /**
     * methodType is a nullable Double, parceled with writeValue so that null is kept.
     */
    @Expose
    @SerializedName("MethodType")
    private Double methodType;

    public int getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(int loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public String getJoinProgram() {
        return joinProgram;
    }

    public void setJoinProgram(String joinProgram) {
        this.joinProgram = joinProgram;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    public Double getMethodType() {
        return methodType;
    }

    public void setMethodType(Double methodType) {
        this.methodType = methodType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeInt carries no null marker, which works because the field is primitive. The Parcel
        // constructor must read it with readInt at this same position.
        dest.writeInt(this.loyaltyProgramId);
        dest.writeString(this.joinProgram);
        dest.writeString(this.offerMessage);
        dest.writeValue(this.methodType);
    }

    /**
     * loyaltyProgramId starts at 0 and every other field starts null.
     */
    public CommandDisplayEnrollment() {
    }

    protected CommandDisplayEnrollment(Parcel in) {
        // super(in) consumes the 22 base values first. After that, readInt, two readString calls
        // and a readValue mirror writeToParcel exactly.
        super(in);
        this.loyaltyProgramId = in.readInt();
        this.joinProgram = in.readString();
        this.offerMessage = in.readString();
        this.methodType = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
