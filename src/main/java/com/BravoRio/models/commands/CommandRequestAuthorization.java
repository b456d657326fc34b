/*
 * Holds an authorization request command with an amount due, a reward amount and a flag for
 * whether a card was added, all bound to JSON by Gson. writeToParcel writes the superclass part
 * and then these three values through writeValue, and the Parcel constructor reads them back in
 * the same order. Each value may therefore be null on either side.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandRequestAuthorization extends Command implements Parcelable {

    @SerializedName("AmountDue")
    @Expose
    private Double amountDue;
    @SerializedName("AmountReward")
    @Expose
    private Double amountReward;
    /**
     * A boxed Boolean rather than a boolean, so an absent key stays null, and any caller that
     * unboxes it must check for null first.
     */
    @SerializedName("CardAdded")
    @Expose
    private Boolean cardAdded;

    public Double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Double amountDue) {
        this.amountDue = amountDue;
    }

    public Double getAmountReward() {
        return amountReward;
    }

    public void setAmountReward(Double amountReward) {
        this.amountReward = amountReward;
    }

    public Boolean getCardAdded() {
        return cardAdded;
    }

    public void setCardAdded(Boolean cardAdded) {
        this.cardAdded = cardAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.amountDue);
        dest.writeValue(this.amountReward);
        // writeValue tags the Boolean with its own type, so the Boolean cast in the constructor
        // matches it.
        dest.writeValue(this.cardAdded);
    }

    public CommandRequestAuthorization() {
    }

    /**
     * Reads the due amount, the reward amount and the card flag in the order they were written.
     * super(in) must come first because the superclass data sits at the front of the parcel.
     */
    protected CommandRequestAuthorization(Parcel in) {
        super(in);
        this.amountDue = (Double) in.readValue(Double.class.getClassLoader());
        this.amountReward = (Double) in.readValue(Double.class.getClassLoader());
        this.cardAdded = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommandRequestAuthorization> CREATOR = new Parcelable.Creator<CommandRequestAuthorization>() {
        @Override
        public CommandRequestAuthorization createFromParcel(Parcel source) {
            return new CommandRequestAuthorization(source);
        }

        @Override
        public CommandRequestAuthorization[] newArray(int size) {
            return new CommandRequestAuthorization[size];
        }
    };
}
