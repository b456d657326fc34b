/*
 * Holds card details (name on card, the first six and last four PAN digits as integers, an
 * identifier, and card and payment type codes), mapped by Gson from JSON keys and copied through
 * Android Parcels. writeToParcel writes the six fields in declaration order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * sequences must change together, or values land in the wrong fields.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardInformation implements Parcelable {

    @SerializedName("NameOnCard")
    @Expose
    private String nameOnCard;
    /**
     * The PAN digits are stored as Integer, so a JSON number is kept as its numeric value, and a
     * missing key leaves the field null.
     */
    @SerializedName("PANFirstSix")
    @Expose
    private Integer pANFirstSix;
    @SerializedName("PANLastFour")
    @Expose
    private Integer pANLastFour;
    @SerializedName("UniqueCardIdent")
    @Expose
    private String uniqueCardIdent;
    @SerializedName("CardType")
    @Expose
    private Integer cardType;
    @SerializedName("PaymentType")
    @Expose
    private Integer paymentType;

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public Integer getPANFirstSix() {
        return pANFirstSix;
    }

    public void setPANFirstSix(Integer pANFirstSix) {
        this.pANFirstSix = pANFirstSix;
    }

    public Integer getPANLastFour() {
        return pANLastFour;
    }

    public void setPANLastFour(Integer pANLastFour) {
        this.pANLastFour = pANLastFour;
    }

    public String getUniqueCardIdent() {
        return uniqueCardIdent;
    }

    public void setUniqueCardIdent(String uniqueCardIdent) {
        this.uniqueCardIdent = uniqueCardIdent;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString and the Integer fields through writeValue, which writes a
        // type tag before the value, so a null Integer comes back as null rather than 0.
        dest.writeString(this.nameOnCard);
        dest.writeValue(this.pANFirstSix);
        dest.writeValue(this.pANLastFour);
        dest.writeString(this.uniqueCardIdent);
        dest.writeValue(this.cardType);
        dest.writeValue(this.paymentType);
    }

    public CardInformation() {
    }

    protected CardInformation(Parcel in) {
        this.nameOnCard = in.readString();
        // Each readValue must line up with the writeValue at the same position; if the value found
        // there was not written from an Integer, the cast throws ClassCastException.
        this.pANFirstSix = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pANLastFour = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uniqueCardIdent = in.readString();
        this.cardType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<CardInformation> CREATOR = new Creator<CardInformation>() {
        @Override
        public CardInformation createFromParcel(Parcel source) {
            return new CardInformation(source);
        }

        @Override
        public CardInformation[] newArray(int size) {
            return new CardInformation[size];
        }
    };
}
