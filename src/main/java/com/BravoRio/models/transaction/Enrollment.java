/*
 * Holds a loyalty program id and the transaction, order and location references of an enrollment,
 * mapped by Gson from JSON keys and copied through Android Parcels. writeToParcel writes the seven
 * fields in declaration order, and the protected Parcel constructor reads them back in the same
 * order. EnrollmentAccept extends this class and relies on this constructor and writeToParcel for
 * the leading part of its parcel, so changing the field order here changes the layout it reads.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class is not final and its Parcel constructor is protected, so subclasses can reuse its
 * parceling by calling super(in) and super.writeToParcel.
 */
public class Enrollment implements Parcelable {

    @SerializedName("LoyaltyProgramId")
    @Expose
    private Integer loyaltyProgramId;
    @SerializedName("TransactionIdent")
    @Expose
    private String transactionIdent;
    @SerializedName("TransactionPaymentIdent")
    @Expose
    private String transactionPaymentIdent;
    @SerializedName("OrderId")
    @Expose
    private Integer orderId;
    @SerializedName("OrderPaymentId")
    @Expose
    private Integer orderPaymentId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("LocationIdent")
    @Expose
    private String locationIdent;

    public Integer getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(Integer loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public String getTransactionIdent() {
        return transactionIdent;
    }

    public void setTransactionIdent(String transactionIdent) {
        this.transactionIdent = transactionIdent;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integers go through writeValue with a type tag so nulls survive; the strings go
        // through writeString, which also accepts null.
        dest.writeValue(this.loyaltyProgramId);
        dest.writeString(this.transactionIdent);
        dest.writeString(this.transactionPaymentIdent);
        dest.writeValue(this.orderId);
        dest.writeValue(this.orderPaymentId);
        dest.writeValue(this.locationId);
        dest.writeString(this.locationIdent);
    }

    public Enrollment() {
    }

    protected Enrollment(Parcel in) {
        // The reads mirror the writes one for one: a loyaltyProgramId of 7 written as a tagged
        // Integer comes back as Integer 7, and a null transactionIdent comes back as null.
        this.loyaltyProgramId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transactionIdent = in.readString();
        this.transactionPaymentIdent = in.readString();
        this.orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderPaymentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationIdent = in.readString();
    }

    /**
     * This CREATOR builds plain Enrollment objects; EnrollmentAccept declares its own CREATOR so
     * that its extra fields are read.
     */
    public static final Creator<Enrollment> CREATOR = new Creator<Enrollment>() {
        @Override
        public Enrollment createFromParcel(Parcel source) {
            return new Enrollment(source);
        }

        @Override
        public Enrollment[] newArray(int size) {
            return new Enrollment[size];
        }
    };
}
