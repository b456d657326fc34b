/*
 * Carries the detail of a transaction: employee and terminal identifiers, a payment device, seven
 * monetary amounts, extra attributes and a list of items. Gson fills it from the "Information"
 * JSON object, and Parcelable lets it cross Android component boundaries. The Parcel constructor
 * and writeToParcel share a fixed order: three strings, one Integer, seven Doubles, the attributes
 * object, then the item list. The items are parceled through TransactionItem.CREATOR, so each
 * element must be exactly a TransactionItem.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionInformation implements Parcelable  {
    @Expose
    @SerializedName("EmployeeIdent")
    private String employeeIdent;
    @Expose
    @SerializedName("PosTerminalIdent")
    private String posTerminalIdent;
    @Expose
    @SerializedName("EmployeeName")
    private String employeeName;
    /**
     * Nullable because it uses readValue/writeValue. Unboxing it without a null check throws when
     * the JSON omitted the key.
     */
    @Expose
    @SerializedName("PaymentDeviceId")
    private Integer paymentDeviceId;
    /**
     * Each amount is a boxed Double, so a missing JSON key leaves it null rather than 0.0.
     * Arithmetic on these values needs null checks.
     */
    @Expose
    @SerializedName("AmountTotal")
    private Double amountTotal;
    @Expose
    @SerializedName("AmountDue")
    private Double amountDue;
    @Expose
    @SerializedName("AmountTax")
    private Double amountTax;
    @Expose
    @SerializedName("AmountGratuity")
    private Double amountGratuity;
    @Expose
    @SerializedName("AmountTendered")
    private Double amountTendered;
    @Expose
    @SerializedName("AmountReward")
    private Double amountReward;
    @Expose
    @SerializedName("AmountDiscount")
    private Double amountDiscount;
    /**
     * Parceled with writeParcelable, which records the runtime class name. The reading side
     * resolves that name through AdditionalAttributes' class loader.
     */
    @Expose
    @SerializedName("AdditionalAttributes")
    private AdditionalAttributes additionalAttributes;
    /**
     * Starts as null, not as an empty list. When the JSON has no "Items" key, getItems returns
     * null.
     */
    @Expose
    @SerializedName("Items")
    private List<TransactionItem> items = null;

    public TransactionInformation() {
    }

    /**
     * Each read mirrors one write in writeToParcel, in order. readValue returns a Double or null
     * from the type tag, so a null amount stays null instead of becoming 0.0.
     */
    protected TransactionInformation(Parcel in) {
        employeeIdent = in.readString();
        posTerminalIdent = in.readString();
        employeeName = in.readString();
        paymentDeviceId = (Integer) in.readValue(Integer.class.getClassLoader());
        amountTotal = (Double) in.readValue(Double.class.getClassLoader());
        amountDue = (Double) in.readValue(Double.class.getClassLoader());
        amountTax = (Double) in.readValue(Double.class.getClassLoader());
        amountGratuity = (Double) in.readValue(Double.class.getClassLoader());
        amountTendered = (Double) in.readValue(Double.class.getClassLoader());
        amountReward = (Double) in.readValue(Double.class.getClassLoader());
        amountDiscount = (Double) in.readValue(Double.class.getClassLoader());
        additionalAttributes = in.readParcelable(AdditionalAttributes.class.getClassLoader());
        // createTypedArrayList reads the count written by writeTypedList: -1 gives null, so a null
        // list round-trips as null. For any other count it builds each element with
        // TransactionItem.CREATOR.
        items = in.createTypedArrayList(TransactionItem.CREATOR);
    }

    /**
     * Required by Android's Parcelable contract. It is also used when Transaction reads this
     * object through readParcelable.
     */
    public static final Creator<TransactionInformation> CREATOR = new Creator<TransactionInformation>() {
        @Override
        public TransactionInformation createFromParcel(Parcel in) {
            return new TransactionInformation(in);
        }

        @Override
        public TransactionInformation[] newArray(int size) {
            return new TransactionInformation[size];
        }
    };

    public String getEmployeeIdent() {
        return employeeIdent;
    }

    public void setEmployeeIdent(String employeeIdent) {
        this.employeeIdent = employeeIdent;
    }

    public String getPosTerminalIdent() {
        return posTerminalIdent;
    }

    public void setPosTerminalIdent(String posTerminalIdent) {
        this.posTerminalIdent = posTerminalIdent;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public Integer getPaymentDeviceId() {
        return paymentDeviceId;
    }

    public void setPaymentDeviceId(Integer paymentDeviceId) {
        this.paymentDeviceId = paymentDeviceId;
    }

    public Double getAmountTotal() {
        return amountTotal;
    }

    public void setAmountTotal(Double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public Double getAmountDue() {
        return amountDue;
    }

    public void setAmountDue(Double amountDue) {
        this.amountDue = amountDue;
    }

    public Double getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    public Double getAmountGratuity() {
        return amountGratuity;
    }

    public void setAmountGratuity(Double amountGratuity) {
        this.amountGratuity = amountGratuity;
    }

    public Double getAmountTendered() {
        return amountTendered;
    }

    public void setAmountTendered(Double amountTendered) {
        this.amountTendered = amountTendered;
    }

    public Double getAmountReward() {
        return amountReward;
    }

    public void setAmountReward(Double amountReward) {
        this.amountReward = amountReward;
    }

    public Double getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(Double amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public AdditionalAttributes getAdditionalAttributes() {
        return additionalAttributes;
    }

    public void setAdditionalAttributes(AdditionalAttributes additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's
     * items.
     */
    public List<TransactionItem> getItems() {
        return items;
    }

    public void setItems(List<TransactionItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags in i are passed to the nested attributes object only. writeTypedList writes the
     * item count and then each item's writeToParcel output, without class names.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(employeeIdent);
        parcel.writeString(posTerminalIdent);
        parcel.writeString(employeeName);
        parcel.writeValue(paymentDeviceId);
        parcel.writeValue(amountTotal);
        parcel.writeValue(amountDue);
        parcel.writeValue(amountTax);
        parcel.writeValue(amountGratuity);
        parcel.writeValue(amountTendered);
        parcel.writeValue(amountReward);
        parcel.writeValue(amountDiscount);
        parcel.writeParcelable(additionalAttributes, i);
        parcel.writeTypedList(items);
    }
}
