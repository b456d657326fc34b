/*
 * Carries a success flag and an error message and passes them through Android Parcels; it has no
 * Gson annotations, so Gson matches its fields by their names.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBase implements Parcelable {
    private boolean isSuccess;
    private String error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a single byte, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.error);
    }

    public ModelBase() {
    }

    protected ModelBase(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.error = in.readString();
    }

    public static final Creator<ModelBase> CREATOR = new Creator<ModelBase>() {
        @Override
        public ModelBase createFromParcel(Parcel source) {
            return new ModelBase(source);
        }

        @Override
        public ModelBase[] newArray(int size) {
            return new ModelBase[size];
        }
    };
}
