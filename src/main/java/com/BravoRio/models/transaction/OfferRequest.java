/*
 * Moves an offer record for an order payment between JSON and Android parcels. Gson maps the
 * annotated fields to their JSON keys, and the Parcelable methods copy all twenty fields into and
 * out of a Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed order.
 * Each boxed number is preceded by a one-byte presence flag, so a null survives the round trip.
 * The getters and setters only read or replace a single field, with no checks.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the protected Parcel constructor is declared, so Java supplies no default constructor and
 * new OfferRequest() does not compile anywhere; code outside the package and its subclasses can
 * obtain instances through CREATOR.
 */
public class OfferRequest implements Parcelable {

    @SerializedName("OrderPaymentOfferId")
    @Expose
    private Integer orderPaymentOfferId;
    @SerializedName("POSIdent")
    @Expose
    private String pOSIdent;
    @SerializedName("OfferCount")
    @Expose
    private Double offerCount;
    @SerializedName("OfferName")
    @Expose
    private Double offerName;
    @SerializedName("OfferAmount")
    @Expose
    private Double offerAmount;
    @SerializedName("OfferPercentage")
    @Expose
    private Double offerPercentage;
    @SerializedName("CommandId")
    @Expose
    private String commandId;
    @SerializedName("OrderId")
    @Expose
    private Integer orderId;
    @SerializedName("OrderPaymentId")
    @Expose
    private Integer orderPaymentId;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;
    @SerializedName("CommandType")
    @Expose
    private Integer commandType;
    @SerializedName("StatusType")
    @Expose
    private Integer statusType;
    @SerializedName("RecipientType")
    @Expose
    private Integer recipientType;
    @SerializedName("StatusInformation")
    @Expose
    private String statusInformation;
    @SerializedName("CreateDateTime")
    @Expose
    private String createDateTime;
    @SerializedName("ResponseDateTime")
    @Expose
    private String responseDateTime;
    @SerializedName("POSDeviceId")
    @Expose
    private Integer pOSDeviceId;
    @SerializedName("PaymentDeviceId")
    @Expose
    private Integer paymentDeviceId;
    @SerializedName("DelayCommand")
    @Expose
    private String delayCommand;
    @SerializedName("PrerequisiteCommandId")
    @Expose
    private String prerequisiteCommandId;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change on one side
     * must be made on the other as well, or every later read picks up the wrong bytes.
     */
    protected OfferRequest(Parcel in) {
        // A 0 flag means the value was null and no int follows; any other byte means an int
        // follows. For example, orderPaymentOfferId 42 arrives as flag 1 then 42, while null
        // arrives as flag 0 alone, so reading an int without checking the flag would misalign
        // everything after it.
        if (in.readByte() == 0) {
            orderPaymentOfferId = null;
        } else {
            orderPaymentOfferId = in.readInt();
        }
        // Strings need no flag, because readString returns null when writeString was given null.
        pOSIdent = in.readString();
        if (in.readByte() == 0) {
            offerCount = null;
        } else {
            // The Double fields use the same flag scheme as the Integer ones, with readDouble in
            // place of readInt.
            offerCount = in.readDouble();
        }
        if (in.readByte() == 0) {
            offerName = null;
        } else {
            offerName = in.readDouble();
        }
        if (in.readByte() == 0) {
            offerAmount = null;
        } else {
            offerAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            offerPercentage = null;
        } else {
            offerPercentage = in.readDouble();
        }
        commandId = in.readString();
        if (in.readByte() == 0) {
            orderId = null;
        } else {
            orderId = in.readInt();
        }
        if (in.readByte() == 0) {
            orderPaymentId = null;
        } else {
            orderPaymentId = in.readInt();
        }
        if (in.readByte() == 0) {
            paymentType = null;
        } else {
            paymentType = in.readInt();
        }
        if (in.readByte() == 0) {
            commandType = null;
        } else {
            commandType = in.readInt();
        }
        if (in.readByte() == 0) {
            statusType = null;
        } else {
            statusType = in.readInt();
        }
        if (in.readByte() == 0) {
            recipientType = null;
        } else {
            recipientType = in.readInt();
        }
        // These three strings sit between recipientType and pOSDeviceId in the written order, so
        // they must be read here rather than grouped with the other strings.
        statusInformation = in.readString();
        createDateTime = in.readString();
        responseDateTime = in.readString();
        if (in.readByte() == 0) {
            pOSDeviceId = null;
        } else {
            pOSDeviceId = in.readInt();
        }
        if (in.readByte() == 0) {
            paymentDeviceId = null;
        } else {
            paymentDeviceId = in.readInt();
        }
        // The two trailing strings close the record, so a new field has to be added at the same
        // position in both this constructor and writeToParcel.
        delayCommand = in.readString();
        prerequisiteCommandId = in.readString();
    }

    /**
     * For each boxed number it writes flag 0 alone for null, or flag 1 followed by the value. This
     * lets the reader restore null, and it keeps writeInt and writeDouble from unboxing a null and
     * throwing NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (orderPaymentOfferId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderPaymentOfferId);
        }
        // writeString accepts null, so the string fields are written directly without a flag.
        dest.writeString(pOSIdent);
        if (offerCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offerCount);
        }
        if (offerName == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offerName);
        }
        if (offerAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offerAmount);
        }
        if (offerPercentage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offerPercentage);
        }
        dest.writeString(commandId);
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderId);
        }
        if (orderPaymentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderPaymentId);
        }
        if (paymentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paymentType);
        }
        if (commandType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(commandType);
        }
        if (statusType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(statusType);
        }
        if (recipientType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(recipientType);
        }
        dest.writeString(statusInformation);
        dest.writeString(createDateTime);
        dest.writeString(responseDateTime);
        if (pOSDeviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pOSDeviceId);
        }
        if (paymentDeviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paymentDeviceId);
        }
        dest.writeString(delayCommand);
        dest.writeString(prerequisiteCommandId);
    }

    /**
     * Returning 0 says the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray allocates a typed array whose slots start
     * as null.
     */
    public static final Creator<OfferRequest> CREATOR = new Creator<OfferRequest>() {
        @Override
        public OfferRequest createFromParcel(Parcel in) {
            return new OfferRequest(in);
        }

        @Override
        public OfferRequest[] newArray(int size) {
            return new OfferRequest[size];
        }
    };

    public Integer getOrderPaymentOfferId() {
        return orderPaymentOfferId;
    }

    public void setOrderPaymentOfferId(Integer orderPaymentOfferId) {
        this.orderPaymentOfferId = orderPaymentOfferId;
    }

    public String getPOSIdent() {
        return pOSIdent;
    }

    public void setPOSIdent(String pOSIdent) {
        this.pOSIdent = pOSIdent;
    }

    /**
     * The getters return the stored boxed values as they are, so each may be null when nothing was
     * set, parsed or unparcelled for it.
     */
    public Double getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(Double offerCount) {
        this.offerCount = offerCount;
    }

    public Double getOfferName() {
        return offerName;
    }

    public void setOfferName(Double offerName) {
        this.offerName = offerName;
    }

    public Double getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(Double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public Double getOfferPercentage() {
        return offerPercentage;
    }

    public void setOfferPercentage(Double offerPercentage) {
        this.offerPercentage = offerPercentage;
    }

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

    public Integer getPOSDeviceId() {
        return pOSDeviceId;
    }

    public void setPOSDeviceId(Integer pOSDeviceId) {
        this.pOSDeviceId = pOSDeviceId;
    }

    public Integer getPaymentDeviceId() {
        return paymentDeviceId;
    }

    public void setPaymentDeviceId(Integer paymentDeviceId) {
        this.paymentDeviceId = paymentDeviceId;
    }

    public String getDelayCommand() {
        return delayCommand;
    }

    public void setDelayCommand(String delayCommand) {
        this.delayCommand = delayCommand;
    }

    public String getPrerequisiteCommandId() {
        return prerequisiteCommandId;
    }

    public void setPrerequisiteCommandId(String prerequisiteCommandId) {
        this.prerequisiteCommandId = prerequisiteCommandId;
    }

}
