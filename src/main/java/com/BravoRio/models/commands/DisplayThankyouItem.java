/*
 * Keeps one purchased item's name, quantity and total for display. It is read from JSON via Gson
 * and passed to other components as a Parcelable. The Parcel layout is name, quantity, total, in
 * that order on both sides.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayThankyouItem implements Parcelable {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("AmountTotal")
    @Expose
    private Double amountTotal;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(Double amountTotal) {
        this.amountTotal = amountTotal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The boxed quantity and total use writeValue so a null survives; readValue with the
        // matching cast restores it.
        dest.writeValue(this.quantity);
        dest.writeValue(this.amountTotal);
    }

    public DisplayThankyouItem() {
    }

    /**
     * Reads back in exactly the write order; adding a field on one side only would shift every
     * later value.
     */
    protected DisplayThankyouItem(Parcel in) {
        this.name = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountTotal = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android needs to rebuild the item from a Parcel.
     */
    public static final Creator<DisplayThankyouItem> CREATOR = new Creator<DisplayThankyouItem>() {
        @Override
        public DisplayThankyouItem createFromParcel(Parcel source) {
            return new DisplayThankyouItem(source);
        }

        @Override
        public DisplayThankyouItem[] newArray(int size) {
            return new DisplayThankyouItem[size];
        }
    };
}
