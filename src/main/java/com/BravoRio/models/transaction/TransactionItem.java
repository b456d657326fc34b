/*
 * Describes one line item of a transaction: identifiers, product name, quantity, and total and tax
 * amounts. Gson maps it by key name. Parcelable lets TransactionInformation store a list of these
 * through writeTypedList and createTypedArrayList. writeToParcel and the Parcel constructor must
 * keep the same seven-field order.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionItem implements Parcelable {
    @Expose
    @SerializedName("TransactionItemIdent")
    private String transactionItemIdent;
    @Expose
    @SerializedName("OrderItemId")
    private Integer orderItemId;
    @Expose
    @SerializedName("ProductIdent")
    private String productIdent;
    @Expose
    @SerializedName("ProductName")
    private String productName;
    /**
     * Boxed so that a missing "Quantity" key stays null. Unboxing it without a check throws a
     * NullPointerException.
     */
    @Expose
    @SerializedName("Quantity")
    private Integer quantity;
    @Expose
    @SerializedName("AmountTotal")
    private Double amountTotal;
    @Expose
    @SerializedName("AmountTax")
    private Double amountTax;

    public Double getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    public String getTransactionItemIdent() {
        return transactionItemIdent;
    }

    public void setTransactionItemIdent(String transactionItemIdent) {
        this.transactionItemIdent = transactionItemIdent;
    }

    public Integer getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(Integer orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getProductIdent() {
        return productIdent;
    }

    public void setProductIdent(String productIdent) {
        this.productIdent = productIdent;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(Double amountTotal) {
        this.amountTotal = amountTotal;
    }

    /**
     * The write order is ident, orderItemId, productIdent, productName, quantity, amountTotal,
     * amountTax. The Parcel constructor reads back in that same order. Each boxed number goes
     * through writeValue with a type tag, which keeps nulls as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(transactionItemIdent);
        parcel.writeValue(orderItemId);
        parcel.writeString(productIdent);
        parcel.writeString(productName);
        parcel.writeValue(quantity);
        parcel.writeValue(amountTotal);
        parcel.writeValue(amountTax);
    }

    /**
     * No-arg constructor for building items in code and filling them through setters.
     */
    public TransactionItem() {
    }

    /**
     * Any mismatch with the write order makes a readValue cast fail or leaves a field holding the
     * wrong value. For example, swapping productIdent and orderItemId would try to read a string
     * as an Integer.
     */
    protected TransactionItem(Parcel in) {
        transactionItemIdent = in.readString();
        orderItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        productIdent = in.readString();
        productName = in.readString();
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        amountTotal = (Double) in.readValue(Double.class.getClassLoader());
        amountTax = (Double) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * TransactionInformation passes this CREATOR to createTypedArrayList to rebuild each list
     * element. newArray is used for array-typed parcel reads.
     */
    public static final Creator<TransactionItem> CREATOR = new Creator<TransactionItem>() {
        @Override
        public TransactionItem createFromParcel(Parcel in) {
            return new TransactionItem(in);
        }

        @Override
        public TransactionItem[] newArray(int size) {
            return new TransactionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
