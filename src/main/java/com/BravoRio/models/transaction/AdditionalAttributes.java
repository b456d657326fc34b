/*
 * Holds two string values that Gson fills from the JSON keys "sample string 1" and "sample string
 * 3", and carries them across Android Parcels. writeToParcel and the Parcel constructor handle the
 * same two strings in the same order, so the CREATOR rebuilds an object with the same values.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalAttributes implements Parcelable {

    @SerializedName("sample string 1")
    @Expose
    private String sampleString1;
    @SerializedName("sample string 3")
    @Expose
    private String sampleString3;

    public String getSampleString1() {
        return sampleString1;
    }

    public void setSampleString1(String sampleString1) {
        this.sampleString1 = sampleString1;
    }

    public String getSampleString3() {
        return sampleString3;
    }

    public void setSampleString3(String sampleString3) {
        this.sampleString3 = sampleString3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is sampleString1 then sampleString3, and the Parcel constructor reads
        // them in that order, so a new field must go in at the same position in both.
        dest.writeString(this.sampleString1);
        dest.writeString(this.sampleString3);
    }

    public AdditionalAttributes() {
    }

    protected AdditionalAttributes(Parcel in) {
        this.sampleString1 = in.readString();
        this.sampleString3 = in.readString();
    }

    public static final Creator<AdditionalAttributes> CREATOR = new Creator<AdditionalAttributes>() {
        @Override
        public AdditionalAttributes createFromParcel(Parcel source) {
            return new AdditionalAttributes(source);
        }

        @Override
        public AdditionalAttributes[] newArray(int size) {
            return new AdditionalAttributes[size];
        }
    };
}
