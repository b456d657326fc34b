/*
 * Holds one command record that Gson maps to and from JSON using the keys named in
 * @SerializedName, and that Android can pass between components as a Parcelable. The no-arg
 * constructor leaves every field null, and the plain setters and getters fill and read it without
 * checks. writeToParcel flattens all 22 fields in a fixed order, the protected Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point Android calls to rebuild one.
 * Subclasses extend the layout by calling super first and then appending their own values, so they
 * all share the base order.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Command implements Parcelable {
    @Expose
    @SerializedName("CommandId")
    private String commandId;

    @Expose
    @SerializedName("OrderId")
    private Integer orderId;

    @Expose
    @SerializedName("OrderPaymentId")
    private Integer orderPaymentId;

    @Expose
    @SerializedName("PaymentType")
    private Integer paymentType;

    @Expose
    @SerializedName("CommandType")
    private Integer commandType;

    @Expose
    @SerializedName("StatusType")
    private Integer statusType;

    @Expose
    @SerializedName("RecipientType")
    private Integer recipientType;

    @Expose
    @SerializedName("StatusInformation")
    private String statusInformation;

    /**
     * Date-times are kept as the raw strings from the JSON. No parsing or time-zone handling
     * happens here.
     */
    @Expose
    @SerializedName("CreateDateTime")
    private String createDateTime;

    @Expose
    @SerializedName("ResponseDateTime")
    private String responseDateTime;

    @Expose
    @SerializedName("POSDeviceId")
    private Integer pOSDeviceId;

    @Expose
    @SerializedName("PaymentDeviceId")
    private Integer paymentDeviceId;

    @Expose
    @SerializedName("DelayCommand")
    private Integer delayCommand;

    @Expose
    @SerializedName("PrerequisiteCommandId")
    private Integer prerequisiteCommandId;

    @Expose
    @SerializedName("LocationId")
    private Integer locationId;

    @Expose
    @SerializedName("LocationIdent")
    private String locationIdent;

    @Expose
    @SerializedName("TransactionItemIdent")
    private String transactionItemIdent;

    @Expose
    @SerializedName("OrderItemId")
    private Integer orderItemId;

    @Expose
    @SerializedName("ProductName")
    private String productName;

    /**
     * Quantity and the amounts are Double, so fractional values such as 1.5 are kept as received,
     * with no rounding.
     */
    @Expose
    @SerializedName("Quantity")
    private Double quantity;

    @Expose
    @SerializedName("AmountTotal")
    private Double amountTotal;

    @Expose
    @SerializedName("AmountTax")
    private Double amountTax;

    public String getCommandId() {
        return commandId;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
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

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getCommandType() {
        return commandType;
    }

    public void setCommandType(Integer commandType) {
        this.commandType = commandType;
    }

    public Integer getStatusType() {
        return statusType;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    public Integer getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(Integer recipientType) {
        this.recipientType = recipientType;
    }

    public String getStatusInformation() {
        return statusInformation;
    }

    public void setStatusInformation(String statusInformation) {
        this.statusInformation = statusInformation;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getResponseDateTime() {
        return responseDateTime;
    }

    public void setResponseDateTime(String responseDateTime) {
        this.responseDateTime = responseDateTime;
    }

    public Integer getpOSDeviceId() {
        return pOSDeviceId;
    }

    public void setpOSDeviceId(Integer pOSDeviceId) {
        this.pOSDeviceId = pOSDeviceId;
    }

    public Integer getPaymentDeviceId() {
        return paymentDeviceId;
    }

    public void setPaymentDeviceId(Integer paymentDeviceId) {
        this.paymentDeviceId = paymentDeviceId;
    }

    public Integer getDelayCommand() {
        return delayCommand;
    }

    public void setDelayCommand(Integer delayCommand) {
        this.delayCommand = delayCommand;
    }

    public Integer getPrerequisiteCommandId() {
        return prerequisiteCommandId;
    }

    public void setPrerequisiteCommandId(Integer prerequisiteCommandId) {
        this.prerequisiteCommandId = prerequisiteCommandId;
    }

    public String getLocationIdent() {
        return locationIdent;
    }

    public void setLocationIdent(String locationIdent) {
        this.locationIdent = locationIdent;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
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

    /**
     * Leaves every field null; Gson and callers use it to build an empty command before filling
     * it.
     */
    public Command(){}

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order does not follow declaration order: item fields come first, then the
        // command fields, ending with locationIdent. The Parcel constructor must read in this
        // exact order, and every subclass appends after locationIdent, so inserting or moving a
        // line here shifts every later value for Command and all its subclasses.
        dest.writeString(this.transactionItemIdent);
        // writeValue writes a type tag before the number, so a null Integer or Double is written
        // as a null marker and comes back as null instead of 0.
        dest.writeValue(this.orderItemId);
        dest.writeString(this.productName);
        dest.writeValue(this.quantity);
        dest.writeValue(this.amountTotal);
        dest.writeValue(this.amountTax);
        dest.writeString(this.commandId);
        dest.writeValue(this.orderId);
        dest.writeValue(this.orderPaymentId);
        dest.writeValue(this.paymentType);
        dest.writeValue(this.commandType);
        dest.writeValue(this.statusType);
        dest.writeValue(this.recipientType);
        // writeString accepts null and readString returns it as null, so a missing string stays
        // distinct from an empty one.
        dest.writeString(this.statusInformation);
        dest.writeString(this.createDateTime);
        dest.writeString(this.responseDateTime);
        dest.writeValue(this.pOSDeviceId);
        dest.writeValue(this.paymentDeviceId);
        dest.writeValue(this.delayCommand);
        dest.writeValue(this.prerequisiteCommandId);
        dest.writeValue(this.locationId);
        dest.writeString(this.locationIdent);
    }

    /**
     * Reads the 22 values in the order writeToParcel wrote them and casts each readValue result to
     * the field's type. Reading out of order would either mix up fields or fail with a
     * ClassCastException.
     */
    protected Command(Parcel in) {
        this.transactionItemIdent = in.readString();
        this.orderItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productName = in.readString();
        this.quantity = (Double) in.readValue(Double.class.getClassLoader());
        this.amountTotal = (Double) in.readValue(Double.class.getClassLoader());
        this.amountTax = (Double) in.readValue(Double.class.getClassLoader());
        this.commandId = in.readString();
        this.orderId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderPaymentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commandType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recipientType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.statusInformation = in.readString();
        this.createDateTime = in.readString();
        this.responseDateTime = in.readString();
        this.pOSDeviceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentDeviceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.delayCommand = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prerequisiteCommandId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.locationId = (Integer) in.readValue(Integer.class.getClassLoader());
        // locationIdent is the 22nd and last base value; subclass constructors continue reading
        // right after this line.
        this.locationIdent = in.readString();
    }

    /**
     * Android finds this static field by reflection to rebuild a Command from a parcel. It always
     * builds a plain Command, so any subclass with extra data needs its own CREATOR to keep those
     * fields.
     */
    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel source) {
            return new Command(source);
        }

        @Override
        public Command[] newArray(int size) {
            // Only allocates an array of the given size filled with nulls.
            return new Command[size];
        }
    };
}
