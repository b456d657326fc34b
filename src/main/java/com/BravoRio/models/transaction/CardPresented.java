/*
 * Extends Transaction with card fields mapped by Gson and carries both levels through Android
 * Parcels. writeToParcel lets Transaction write first and then adds the five card fields. The
 * Parcel constructor calls super(in) before reading those five in the same order, and CREATOR
 * makes Parcel unmarshalling produce a CardPresented.
 */
package com.BravoRio.models.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardPresented extends Transaction implements Parcelable {

    @SerializedName("NameOnCard")
    @Expose
    private String nameOnCard;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calling super first puts the inherited fields ahead of the card fields in the parcel;
        // moving this call would misalign the reads in the Parcel constructor, which consumes the
        // superclass part through super(in) before anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nameOnCard);
        // writeValue tags each Integer, so a null pANFirstSix, pANLastFour or cardType survives
        // the round trip as null.
        dest.writeValue(this.pANFirstSix);
        dest.writeValue(this.pANLastFour);
        dest.writeString(this.uniqueCardIdent);
        dest.writeValue(this.cardType);
    }

    public CardPresented() {
    }

    protected CardPresented(Parcel in) {
        super(in);

        this.nameOnCard = in.readString();
        this.pANFirstSix = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pANLastFour = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uniqueCardIdent = in.readString();
        this.cardType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * CREATOR is a static field declared on this class, so unmarshalling a CardPresented uses this
     * one rather than the one on Transaction.
     */
    public static final Creator<CardPresented> CREATOR = new Creator<CardPresented>() {
        @Override
        public CardPresented createFromParcel(Parcel source) {
            return new CardPresented(source);
        }

        @Override
        public CardPresented[] newArray(int size) {
            return new CardPresented[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
