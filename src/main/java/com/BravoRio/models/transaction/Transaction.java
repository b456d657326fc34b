/*
 * Holds one transaction: payment and order identifiers, a location, and a nested
 * TransactionInformation with the amounts and line items. Gson maps it by key name, and Android
 * can pass it as a Parcelable. Parceling uses writeValue/readValue, which tag each value with its
 * type so nullable numbers need no separate flag. The nested information object is written as its
 * own Parcelable, so its format is defined in TransactionInformation.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Accessors are declared before the fields they use. The order of declaration does not affect the
 * Gson mapping or the parcel order.
 */
public class Transaction implements Parcelable {
    public String getTransactionIdent() {
        return transactionIdent;
    }

    public void setTransactionIdent(String transactionIdent) {
        this.transactionIdent = transactionIdent;
    }

    public TransactionInformation getInformation() {
        return information;
    }

    public void setInformation(TransactionInformation information) {
        this.information = information;
    }

    @Expose
    @SerializedName("TransactionPaymentIdent")
    private String transactionPaymentIdent;
    @Expose
    @SerializedName("OrderId")
    private Integer orderId;
    @Expose
    @SerializedName("OrderPaymentId")
    private Integer orderPaymentId;
    @Expose
    @SerializedName("LocationId")
    private Integer locationId;
    @Expose
    @SerializedName("LocationIdent")
    private String locationIdent;
    @Expose
    @SerializedName("TransactionIdent")
    private String transactionIdent;
    /**
     * Nested object that Gson fills from the "Information" JSON object and that is parceled
     * through TransactionInformation's own methods.
     */
    @Expose
    @SerializedName("Information")
    private TransactionInformation information;

    /**
     * The public no-arg constructor lets callers build an instance and fill it through setters
     * before sending it.
     */
    public Transaction() {
    }

    public String getTransactionPaymentIdent() {
        return transactionPaymentIdent;
    }

    public void setTransactionPaymentIdent(String transactionPaymentIdent) {
        this.transactionPaymentIdent = transactionPaymentIdent;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderPaymentId() {
        return orderPaymentId;
    }

    public void setOrderPaymentId(Integer orderPaymentId) {
        this.orderPaymentId = orderPaymentId;
    }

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

    /**
     * Static accessor returning the same CREATOR instance declared below.
     */
    public static Creator<Transaction> getCREATOR() {
        return CREATOR;
    }

    /**
     * The read order must match writeToParcel: payment ident, three Integers, location ident,
     * transaction ident, then information. readValue returns null when null was written, and the
     * Integer cast fails if the stream is misaligned.
     */
    protected Transaction(Parcel in) {
        transactionPaymentIdent = in.readString();
        orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        orderPaymentId = (Integer) in.readValue(Integer.class.getClassLoader());
        locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        locationIdent = in.readString();
        transactionIdent = in.readString();
        // readParcelable reads the class name that writeParcelable stored and resolves it through
        // this class loader. It yields null if null was written.
        information = in.readParcelable(TransactionInformation.class.getClassLoader());
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(transactionPaymentIdent);
        parcel.writeValue(orderId);
        parcel.writeValue(orderPaymentId);
        parcel.writeValue(locationId);
        parcel.writeString(locationIdent);
        parcel.writeString(transactionIdent);
        parcel.writeParcelable(information, i);
    }
}
