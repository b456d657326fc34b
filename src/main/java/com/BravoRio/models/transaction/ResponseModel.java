/*
 * Holds an order id and an order payment id as plain ints and parcels exactly those two values,
 * written and read back in the same order; ids that were never set are 0.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseModel extends ModelBase implements Parcelable {


    private int orderId;
    private int orderPaymentId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderPaymentId() {
        return orderPaymentId;
    }

    public void setOrderPaymentId(int orderPaymentId) {
        this.orderPaymentId = orderPaymentId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // These are two raw ints with no null flag, and the Parcel constructor below must read
        // them in this same order.
        dest.writeInt(this.orderId);
        dest.writeInt(this.orderPaymentId);
    }

    public ResponseModel() {
    }

    protected ResponseModel(Parcel in) {
        this.orderId = in.readInt();
        this.orderPaymentId = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild the object through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ResponseModel> CREATOR = new Parcelable.Creator<ResponseModel>() {
        public ResponseModel createFromParcel(Parcel source) {
            return new ResponseModel(source);
        }

        public ResponseModel[] newArray(int size) {
            return new ResponseModel[size];
        }
    };
}
