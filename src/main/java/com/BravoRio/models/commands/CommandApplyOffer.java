/*
 * Extends Command with the result of an applied offer: a loyalty program id, an applied amount, a
 * reason, transaction identifiers and a nested TransactionInformation object. The order id, order
 * payment id, location id and location ident are reached only through overridden accessors that
 * delegate to Command, so each is stored once. The parcel carries Command's 22 values, then this
 * class's fields, then those four base values again, and finally the nested object. The Parcel
 * constructor reads the same sequence and passes the repeated values back through the setters into
 * Command.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.BravoRio.models.transaction.TransactionInformation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandApplyOffer extends Command implements Parcelable {
    /**
     * Android finds this field by reflection, so parcels written by this class come back as
     * CommandApplyOffer rather than as a plain Command.
     */
    public static final Parcelable.Creator<CommandApplyOffer> CREATOR = new Parcelable.Creator<CommandApplyOffer>() {
        @Override
        public CommandApplyOffer createFromParcel(Parcel source) {
            return new CommandApplyOffer(source);
        }

        @Override
        public CommandApplyOffer[] newArray(int size) {
            return new CommandApplyOffer[size];
        }
    };

    @Expose
    @SerializedName("LoyaltyProgramId")
    private Integer loyaltyProgramId;

    @Expose
    @SerializedName("AppliedAmount")
    private Double appliedAmount;

    @Expose
    @SerializedName("Reason")
    private String reason;

    @Expose
    @SerializedName("TransactionIdent")
    private String transactionIdent;

    @Expose
    @SerializedName("TransactionPaymentIdent")
    private String transactionPaymentIdent;

    /**
     * This class declares its own orderId, orderPaymentId, locationId and locationIdent. They are
     * transient, and the overridden accessors below read and write the values held in Command, so
     * a value set through this class is seen by Command's own code.
     */
    @Expose
    @SerializedName("OrderId")
    private transient Integer orderId;

    /**
     * Gson skips transient fields under its default settings. The JSON OrderId and the related
     * keys therefore fill the fields declared in Command, and the two declarations do not clash
     * over a duplicate name.
     */
    @Expose
    @SerializedName("OrderPaymentId")
    private transient Integer orderPaymentId;

    @Expose
    @SerializedName("LocationId")
    private transient Integer locationId;

    @Expose
    @SerializedName("LocationIdent")
    private transient String locationIdent;

    /**
     * This nested object is serialized by Gson as a JSON object under Information and is parceled
     * with writeParcelable, so TransactionInformation must itself be Parcelable.
     */
    @Expose
    @SerializedName("Information")
    private TransactionInformation information;

    @Override
    public Integer getOrderId() {
        return super.getOrderId();
    }

    @Override
    public void setOrderId(Integer orderId) {
        super.setOrderId(orderId);
    }

    @Override
    public Integer getOrderPaymentId() {
        return super.getOrderPaymentId();
    }

    @Override
    public void setOrderPaymentId(Integer orderPaymentId) {
        super.setOrderPaymentId(orderPaymentId);
    }

    @Override
    public Integer getLocationId() {
        return super.getLocationId();
    }

    @Override
    public void setLocationId(Integer locationId) {
        super.setLocationId(locationId);
    }

    @Override
    public String getLocationIdent() {
        return super.getLocationIdent();
    }

    @Override
    public void setLocationIdent(String locationIdent) {
        super.setLocationIdent(locationIdent);
    }

    public Integer getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(Integer loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public Double getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(Double appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public TransactionInformation getInformation() {
        return information;
    }

    public void setInformation(TransactionInformation information) {
        this.information = information;
    }

    /**
     * Every field starts null, including information.
     */
    public CommandApplyOffer() {
    }

    /**
     * Defines the parcel layout for this class: Command's base fields first, then this class's.
     * The read order in the Parcel constructor must match this write order field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.loyaltyProgramId);
        dest.writeValue(this.appliedAmount);
        dest.writeString(this.reason);
        dest.writeString(this.transactionIdent);
        dest.writeString(this.transactionPaymentIdent);
        // super.writeToParcel has already written these four values. They are written again here
        // through the getters, so the parcel holds each one twice and the reader must consume both
        // copies.
        dest.writeValue(getOrderId());
        dest.writeValue(getOrderPaymentId());
        dest.writeValue(getLocationId());
        dest.writeString(getLocationIdent());
        // writeParcelable records the class name before the object's data, or writes a null marker
        // when information is null, so readParcelable can rebuild either case.
        dest.writeParcelable(this.information, flags);
    }

    /**
     * Reads the base fields through super(in), then the fields in the order writeToParcel wrote
     * them. The class loader of TransactionInformation is passed so the nested object's class can
     * be found when it is read.
     */
    protected CommandApplyOffer(Parcel in) {
        super(in);
        this.loyaltyProgramId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.appliedAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.reason = in.readString();
        this.transactionIdent = in.readString();
        this.transactionPaymentIdent = in.readString();
        // The overridden setters store this second copy into Command, replacing the value
        // super(in) just read. Both copies come from the same getters, so they match for any
        // parcel this class wrote.
        setOrderId((Integer) in.readValue(Integer.class.getClassLoader()));
        setOrderPaymentId((Integer) in.readValue(Integer.class.getClassLoader()));
        setLocationId((Integer) in.readValue(Integer.class.getClassLoader()));
        setLocationIdent(in.readString());
        // readParcelable returns null when a null marker was written, so information may be null
        // after unparceling.
        this.information = in.readParcelable(TransactionInformation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors in the parcel.
        return 0;
    }
}
