/*
 * Extends Transaction with its own type and CREATOR, so unparcelling yields a PaymentAdjusted;
 * both parcel directions simply defer to the superclass.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Transaction subtype that adds no fields of its own; writeToParcel writes only Transaction's.
 */
public class PaymentAdjusted extends Transaction implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written after the superclass's values, so the Parcel constructor reads
        // nothing after super(in).
        super.writeToParcel(dest, flags);
    }

    public PaymentAdjusted() {
    }

    protected PaymentAdjusted(Parcel in) {
        super(in);
    }

    public static final Creator<PaymentAdjusted> CREATOR = new Creator<PaymentAdjusted>() {
        @Override
        public PaymentAdjusted createFromParcel(Parcel in) {
            return new PaymentAdjusted(in);
        }

        @Override
        public PaymentAdjusted[] newArray(int size) {
            return new PaymentAdjusted[size];
        }
    };
}
