/*
 * Holds a transaction display command, an amount due and a list of transaction items, built by
 * Gson from JSON and moved between Android components as a Parcel. The items go through the
 * typed-list calls. These write each element with its own writeToParcel and rebuild it through
 * CommandTransactionItem.CREATOR, so no class name is stored per element.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommandDisplayTransaction extends Command implements Parcelable {

    @SerializedName("AmountDue")
    @Expose
    private Double amountDue;
    @SerializedName("Items")
    @Expose
    private List<CommandTransactionItem> items = null;

    public CommandDisplayTransaction() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them: Command's base fields through
     * super(in), then the amount, then the typed list.
     */
    protected CommandDisplayTransaction(Parcel in) {
        super(in);
        this.amountDue = (Double) in.readValue(Double.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null. A null items list
        // therefore round-trips as null, unlike the readList-into-a-fresh-list pattern.
        this.items = in.createTypedArrayList(CommandTransactionItem.CREATOR);
    }

    public Double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Double amountDue) {
        this.amountDue = amountDue;
    }

    public List<CommandTransactionItem> getItems() {
        return items;
    }

    public void setItems(List<CommandTransactionItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.amountDue);
        // writeTypedList writes the size, then for each element a presence marker and its
        // contents. It must pair with createTypedArrayList on the read side.
        dest.writeTypedList(this.items);
    }

    public static final Parcelable.Creator<CommandDisplayTransaction> CREATOR = new Parcelable.Creator<CommandDisplayTransaction>() {
        @Override
        public CommandDisplayTransaction createFromParcel(Parcel source) {
            return new CommandDisplayTransaction(source);
        }

        @Override
        public CommandDisplayTransaction[] newArray(int size) {
            return new CommandDisplayTransaction[size];
        }
    };
}
