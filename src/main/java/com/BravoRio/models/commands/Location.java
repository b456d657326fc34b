/*
 * Holds a location's numeric id and its ident string, which Gson fills from the LocationId and
 * LocationIdent keys, and flattens both into a Parcel and rebuilds them from one.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The location an order was placed at, as the thank-you command carries it. Parcelable so it can
 * travel inside CommandDisplayThankyou.
 */
public class Location implements Parcelable {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("LocationIdent")
    @Expose
    private String locationIdent;

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getLocationIdent() {
        return locationIdent;
    }

    public void setLocationIdent(String locationIdent) {
        this.locationIdent = locationIdent;
    }

    public Location() {
    }

    protected Location(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them. readValue with the Integer
        // class loader brings a null id back as null, which readInt could not do.
        this.locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationIdent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.locationId);
        dest.writeString(this.locationIdent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild a Location from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
