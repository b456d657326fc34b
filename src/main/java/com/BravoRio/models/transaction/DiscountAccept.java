/*
 * Holds one discount (identifiers, name, amount, percentage and apply-type code) together with the
 * transaction, order and location it applies to, mapped by Gson from JSON keys and copied through
 * Android Parcels. It stands alone rather than extending Transaction, so its parcel data holds
 * only its own twelve fields. writeToParcel and the protected Parcel constructor handle those
 * fields in declaration order, and CREATOR ties the constructor to Parcel unmarshalling.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountAccept implements Parcelable {

    @SerializedName("InternalIdent")
    @Expose
    private String internalIdent;
    @SerializedName("POSIdent")
    @Expose
    private String posIdent;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * amount and percentage are both nullable Doubles; nothing here checks them against each other
     * or keeps them in a range, so any combination the JSON carries is kept as is.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("Percentage")
    @Expose
    private Double percentage;
    @SerializedName("ApplyDiscountType")
    @Expose
    private Integer applyDiscountType;
    /**
     * Transaction, order and location references appear both as string idents and as Integer ids;
     * each one is stored on its own, and nothing here keeps the pairs consistent.
     */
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

    public String getInternalIdent() {
        return internalIdent;
    }

    public void setInternalIdent(String internalIdent) {
        this.internalIdent = internalIdent;
    }

    public String getPOSIdent() {
        return posIdent;
    }

    public void setPOSIdent(String posIdent) {
        this.posIdent = posIdent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Integer getApplyDiscountType() {
        return applyDiscountType;
    }

    public void setApplyDiscountType(Integer applyDiscountType) {
        this.applyDiscountType = applyDiscountType;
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
        // Strings use writeString and the numeric wrappers use writeValue, which writes a type tag
        // ahead of each value so nulls survive. For example, an amount of 2.5 is written tagged as
        // a Double and a null percentage is written as a null tag, and the constructor gets back
        // 2.5 and null.
        dest.writeString(this.internalIdent);
        dest.writeString(this.posIdent);
        dest.writeString(this.name);
        dest.writeValue(this.amount);
        dest.writeValue(this.percentage);
        dest.writeValue(this.applyDiscountType);
        dest.writeString(this.transactionIdent);
        dest.writeString(this.transactionPaymentIdent);
        dest.writeValue(this.orderId);
        dest.writeValue(this.orderPaymentId);
        dest.writeValue(this.locationId);
        dest.writeString(this.locationIdent);
    }

    public DiscountAccept() {
    }

    protected DiscountAccept(Parcel in) {
        this.internalIdent = in.readString();
        this.posIdent = in.readString();
        this.name = in.readString();
        // readValue returns Object, and the cast succeeds only while the value at this position
        // was written from a Double, so the reads must keep the exact write order above.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.percentage = (Double) in.readValue(Double.class.getClassLoader());
        this.applyDiscountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transactionIdent = in.readString();
        this.transactionPaymentIdent = in.readString();
        this.orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderPaymentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationIdent = in.readString();
    }

    /**
     * Android unmarshals this class through a public static field named CREATOR; newArray only
     * allocates a typed array whose slots are all null.
     */
    public static final Creator<DiscountAccept> CREATOR = new Creator<DiscountAccept>() {
        @Override
        public DiscountAccept createFromParcel(Parcel source) {
            return new DiscountAccept(source);
        }

        @Override
        public DiscountAccept[] newArray(int size) {
            return new DiscountAccept[size];
        }
    };
}
