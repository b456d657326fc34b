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

    public static final Creator<PaymentAdjusted> CREATOR = new Creator<PaymentAdjusted>() {
        @Override
        public PaymentAdjusted createFromParcel(Parcel in) {
            return new PaymentAdjusted();
        }

        @Override
        public PaymentAdjusted[] newArray(int size) {
            return new PaymentAdjusted[size];
        }
    };
}
