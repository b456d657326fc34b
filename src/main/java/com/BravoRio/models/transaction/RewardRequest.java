/*
 * Models a reward request as a flat set of boxed numbers, strings and loosely typed values that
 * Gson maps to and from JSON by the listed key names, and that can also cross Android component
 * boundaries as a Parcelable. The Parcel constructor and writeToParcel must walk the same fields
 * in the same order. Each boxed number is preceded by a presence byte so that null survives the
 * round trip. The four Object-typed fields are never written to or read from the parcel, so after
 * unparceling they are always null.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardRequest implements Parcelable {
    @Expose
    @SerializedName("LoyaltyProgramId")
    private Integer loyaltyProgramId;
    @Expose
    @SerializedName("POSIdent")
    private String pOSIdent;
    @Expose
    @SerializedName("ApplyRewardOfferType")
    private Integer applyRewardOfferType;
    @Expose
    @SerializedName("RewardAmount")
    private Double rewardAmount;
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
    /**
     * Declared as Object, so Gson's default handling decides the runtime type from the JSON: a map
     * for an object, a list for an array, a Double for a number, a String or a Boolean. It is left
     * out of the parcel.
     */
    @Expose
    @SerializedName("StatusInformation")
    private Object statusInformation;
    @Expose
    @SerializedName("CreateDateTime")
    private String createDateTime;
    /**
     * Typed as Object like statusInformation, unlike the String createDateTime, so it keeps
     * whatever shape the JSON value had. It is not parceled.
     */
    @Expose
    @SerializedName("ResponseDateTime")
    private Object responseDateTime;
    @Expose
    @SerializedName("POSDeviceId")
    private Integer pOSDeviceId;
    @Expose
    @SerializedName("PaymentDeviceId")
    private Integer paymentDeviceId;
    /**
     * Loosely typed and not parceled, so it only survives JSON mapping or direct setter calls.
     */
    @Expose
    @SerializedName("DelayCommand")
    private Object delayCommand;
    /**
     * Kept as Object even though the related commandId is a String. A parcel round trip drops it
     * to null.
     */
    @Expose
    @SerializedName("PrerequisiteCommandId")
    private Object prerequisiteCommandId;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any reordering or added field on
     * one side shifts every later read. For each boxed number a flag byte comes first: 0 means
     * null and no value follows, and anything else means the value follows. For example, orderId
     * 42 is stored as byte 1 then int 42, while a null orderId is stored as byte 0 alone.
     */
    protected RewardRequest(Parcel in) {
        if (in.readByte() == 0) {
            loyaltyProgramId = null;
        } else {
            loyaltyProgramId = in.readInt();
        }
        // Strings carry no flag byte, because Parcel's string methods already encode null
        // themselves.
        pOSIdent = in.readString();
        if (in.readByte() == 0) {
            applyRewardOfferType = null;
        } else {
            applyRewardOfferType = in.readInt();
        }
        if (in.readByte() == 0) {
            rewardAmount = null;
        } else {
            // This is the only value written as a double. Reading it with readInt would misalign
            // every read that follows.
            rewardAmount = in.readDouble();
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
        // createDateTime sits between recipientType and pOSDeviceId in the stream. The Object
        // fields declared around it are skipped on both sides.
        createDateTime = in.readString();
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
    }

    /**
     * The flags argument is unused because no field is itself a Parcelable. The null checks here
     * mirror the flag bytes the constructor tests, one branch per boxed field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (loyaltyProgramId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(loyaltyProgramId);
        }
        dest.writeString(pOSIdent);
        if (applyRewardOfferType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(applyRewardOfferType);
        }
        if (rewardAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Auto-unboxing is safe here only because the null branch above has already handled
            // the null case.
            dest.writeDouble(rewardAmount);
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
        // Written at the same position the constructor reads it, after recipientType.
        dest.writeString(createDateTime);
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
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild instances.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<RewardRequest> CREATOR = new Creator<RewardRequest>() {
        @Override
        public RewardRequest createFromParcel(Parcel in) {
            return new RewardRequest(in);
        }

        @Override
        public RewardRequest[] newArray(int size) {
            return new RewardRequest[size];
        }
    };

    public Integer getLoyaltyProgramId() {
        return loyaltyProgramId;
    }

    public void setLoyaltyProgramId(Integer loyaltyProgramId) {
        this.loyaltyProgramId = loyaltyProgramId;
    }

    public String getPOSIdent() {
        return pOSIdent;
    }

    public void setPOSIdent(String pOSIdent) {
        this.pOSIdent = pOSIdent;
    }

    public Integer getApplyRewardOfferType() {
        return applyRewardOfferType;
    }

    public void setApplyRewardOfferType(Integer applyRewardOfferType) {
        this.applyRewardOfferType = applyRewardOfferType;
    }

    public Double getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Double rewardAmount) {
        this.rewardAmount = rewardAmount;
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

    /**
     * Returns whatever Gson built or a setter stored, with no copy. It is null for any instance
     * rebuilt from a parcel.
     */
    public Object getStatusInformation() {
        return statusInformation;
    }

    public void setStatusInformation(Object statusInformation) {
        this.statusInformation = statusInformation;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Object getResponseDateTime() {
        return responseDateTime;
    }

    public void setResponseDateTime(Object responseDateTime) {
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

    public Object getDelayCommand() {
        return delayCommand;
    }

    public void setDelayCommand(Object delayCommand) {
        this.delayCommand = delayCommand;
    }

    /**
     * Like the other Object fields, this is not restored by the Parcel constructor.
     */
    public Object getPrerequisiteCommandId() {
        return prerequisiteCommandId;
    }

    public void setPrerequisiteCommandId(Object prerequisiteCommandId) {
        this.prerequisiteCommandId = prerequisiteCommandId;
    }

}
