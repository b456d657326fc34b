package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transaction subtype that adds no fields of its own; writeToParcel writes nothing for it.
 */
public class PaymentAdjusted extends Transaction implements Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RewardApplied> CREATOR = new Creator<RewardApplied>() {
        @Override
        public RewardApplied createFromParcel(Parcel in) {
            return new RewardApplied(in);
        }

        @Override
        public RewardApplied[] newArray(int size) {
            return new RewardApplied[size];
        }
    };
}
