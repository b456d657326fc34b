/*
 * Extends Transaction with a terminal identifier, total and tax amounts, a payment type code,
 * nested card details and a payment device identifier. Each is mapped to a JSON key for Gson and
 * appended to the parcel after Transaction's fields. The amounts and the payment type are
 * primitives, so they are parcelled as a plain double and int with no null flag, and the boxed
 * setter overloads unbox their arguments.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the payment data of a transaction
 */
public class PaymentRequest extends Transaction implements Parcelable {

    /**
     * With a primitive argument, Java chooses this overload over the Double one, so no boxing
     * takes place.
     */
    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setAmountTax(double amountTax) {
        this.amountTax = amountTax;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentDeviceId() {
        return PaymentDeviceId;
    }

    public void setPaymentDeviceId(String paymentDeviceId) {
        PaymentDeviceId = paymentDeviceId;
    }

    @SerializedName("PosTerminalIdent")
    @Expose
    private String posTerminalIdent;

    @SerializedName("AmountTotal")
    @Expose
    private double amountTotal;

    @SerializedName("AmountTax")
    @Expose
    private double amountTax;

    @SerializedName("PaymentType")
    @Expose
    private int paymentType;

    @SerializedName("CardInformation")
    @Expose
    private CardInformation cardInformation;

    @SerializedName("PaymentDeviceId")
    @Expose
    private String PaymentDeviceId;


    public String getPosTerminalIdent() {
        return posTerminalIdent;
    }

    public void setPosTerminalIdent(String posTerminalIdent) {
        this.posTerminalIdent = posTerminalIdent;
    }

    /**
     * Boxes the stored primitive, so this never returns null; an amount that was never set reads
     * as 0.0.
     */
    public Double getAmountTotal() {
        return amountTotal;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException; the same
     * holds for the boxed setAmountTax and setPaymentType.
     */
    public void setAmountTotal(Double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public Double getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public CardInformation getCardInformation() {
        return cardInformation;
    }

    public void setCardInformation(CardInformation cardInformation) {
        this.cardInformation = cardInformation;
    }

    public PaymentRequest() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: Transaction's fields first, then terminal
     * ident, total, tax, type, card and device ident.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(posTerminalIdent);
        dest.writeDouble(amountTotal);
        dest.writeDouble(amountTax);
        dest.writeInt(paymentType);
        dest.writeParcelable(cardInformation, flags);
        dest.writeString(PaymentDeviceId);
    }

    protected PaymentRequest(Parcel in) {
        super(in);
        posTerminalIdent = in.readString();
        amountTotal = in.readDouble();
        amountTax = in.readDouble();
        paymentType = in.readInt();
        // readParcelable returns null when a null card was written.
        cardInformation = (CardInformation)in.readParcelable(CardInformation.class.getClassLoader());
        PaymentDeviceId = in.readString();
    }


    public static final Creator<PaymentRequest> CREATOR = new Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel source) {
            return new PaymentRequest(source);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };
}
