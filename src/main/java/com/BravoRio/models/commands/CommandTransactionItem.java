/*
 * Describes one line of a transaction: its identifier, order item id, product name, quantity, and
 * total and tax amounts. Gson maps it from JSON, and it passes between components as a Parcelable.
 * Unlike the request command it has no superclass, so its Parcel holds only these six fields,
 * written and read in one fixed order.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandTransactionItem implements Parcelable {

    @SerializedName("TransactionItemIdent")
    @Expose
    private String transactionItemIdent;
    @SerializedName("OrderItemId")
    @Expose
    private Integer orderItemId;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("AmountTotal")
    @Expose
    private Double amountTotal;
    /**
     * Declared Double like the other amounts, so a tax with cents parses; the Parcel cast in the
     * constructor has to stay Double too.
     */
    @SerializedName("AmountTax")
    @Expose
    private Double amountTax;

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

    public Double getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is identifier, order item id, name, quantity, total, tax. The constructor
        // below reads the same sequence, so any new field has to be added at the same spot in
        // both.
        dest.writeString(this.transactionItemIdent);
        dest.writeValue(this.orderItemId);
        dest.writeString(this.productName);
        // writeValue tags each boxed value with its type, so a null quantity or amount reads back
        // as null rather than 0.
        dest.writeValue(this.quantity);
        dest.writeValue(this.amountTotal);
        dest.writeValue(this.amountTax);
    }

    /**
     * Empty item for Gson or callers to fill through the setters.
     */
    public CommandTransactionItem() {
    }

    /**
     * Strings come back through readString and numbers through readValue with a cast; a value
     * written as another type fails at the cast.
     */
    protected CommandTransactionItem(Parcel in) {
        this.transactionItemIdent = in.readString();
        this.orderItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productName = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amountTotal = (Double) in.readValue(Double.class.getClassLoader());
        this.amountTax = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR field that Android uses to rebuild items from a Parcel, one at a time or as
     * an array through newArray.
     */
    public static final Creator<CommandTransactionItem> CREATOR = new Creator<CommandTransactionItem>() {
        @Override
        public CommandTransactionItem createFromParcel(Parcel source) {
            return new CommandTransactionItem(source);
        }

        @Override
        public CommandTransactionItem[] newArray(int size) {
            return new CommandTransactionItem[size];
        }
    };

}
