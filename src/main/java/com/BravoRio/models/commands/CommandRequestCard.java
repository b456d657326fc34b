/*
 * Holds a card request command with a single amount due, bound to JSON by Gson. Its parcel form is
 * the superclass part followed by that amount.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandRequestCard extends Command implements Parcelable {

    @SerializedName("AmountDue")
    @Expose
    private Double amountDue;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The base Command data, then the amount. The Parcel constructor reads them in this order.
        dest.writeValue(this.amountDue);
    }

    public CommandRequestCard() {
    }

    protected CommandRequestCard(Parcel in) {
        super(in);
        // readValue returns null if a null amount was written, so callers must not unbox the
        // result without a check.
        this.amountDue = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected constructor.
     * newArray allocates arrays of the requested size.
     */
    public static final Parcelable.Creator<CommandRequestCard> CREATOR = new Parcelable.Creator<CommandRequestCard>() {
        @Override
        public CommandRequestCard createFromParcel(Parcel source) {
            return new CommandRequestCard(source);
        }

        @Override
        public CommandRequestCard[] newArray(int size) {
            return new CommandRequestCard[size];
        }
    };

    public Double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Double amountDue) {
        this.amountDue = amountDue;
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
