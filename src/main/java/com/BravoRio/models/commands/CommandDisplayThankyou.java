/*
 * Holds the data for a thank-you display command: gratuity and discount amounts, item and
 * recipient lists, a location and an order date. Gson binds each field to the JSON key in its
 * SerializedName. writeToParcel writes the superclass part and then the six fields in a fixed
 * order, and the Parcel constructor reads them back in exactly that order, so any added field must
 * take the same position in both. The order date is kept as the raw string from JSON, with no
 * parsing.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommandDisplayThankyou extends Command implements Parcelable {

  @SerializedName("AmountGratuity")
  @Expose
  private Double amountGratuity;
  @SerializedName("AmountDiscount")
  @Expose
  private Double amountDiscount;
  @SerializedName("Items")
  @Expose
  private List<DisplayThankyouItem> items = null;
  @SerializedName("Location")
  @Expose
  private Location location;
  @SerializedName("OrderDate")
  @Expose
  private String orderDate;
  @SerializedName("Recipients")
  @Expose
  private List<Recipient> recipients = null;

  public CommandDisplayThankyou() {
  }

  protected CommandDisplayThankyou(Parcel in) {
    super(in);
    // readValue returns null when a null Double was written, so a missing gratuity or discount
    // stays null instead of turning into 0.0.
    amountGratuity = (Double) in.readValue(Double.class.getClassLoader());
    amountDiscount = (Double) in.readValue(Double.class.getClassLoader());
    // The list is created first because readList fills an existing list. A null items list written
    // on the other side comes back here as an empty list.
    items = new ArrayList<>();
    in.readList(items, DisplayThankyouItem.class.getClassLoader());
    // readParcelable uses Location's class loader to find its CREATOR. A null location written by
    // writeParcelable comes back as null.
    location = in.readParcelable(Location.class.getClassLoader());
    orderDate = in.readString();
    recipients = new ArrayList<>();
    in.readList(recipients, Recipient.class.getClassLoader());
  }

  public Double getAmountGratuity() {
    return amountGratuity;
  }

  public void setAmountGratuity(Double amountGratuity) {
    this.amountGratuity = amountGratuity;
  }

  public Double getAmountDiscount() {
    return amountDiscount;
  }

  public void setAmountDiscount(Double amountDiscount) {
    this.amountDiscount = amountDiscount;
  }

  public List<DisplayThankyouItem> getItems() {
    return items;
  }

  public void setItems(List<DisplayThankyouItem> items) {
    this.items = items;
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public String getOrderDate() {
    return orderDate;
  }

  public void setOrderDate(String orderDate) {
    this.orderDate = orderDate;
  }

  public List<Recipient> getRecipients() {
    return recipients;
  }

  public void setRecipients(List<Recipient> recipients) {
    this.recipients = recipients;
  }



  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeValue(this.amountGratuity);
    dest.writeValue(this.amountDiscount);
    // writeList writes each element as a generic value, so each element must be of a type that
    // Parcel.writeValue accepts, such as a Parcelable.
    dest.writeList(this.items);
    // The flags are passed on so that the nested Location is written with the same context as this
    // object.
    dest.writeParcelable(this.location, flags);
    dest.writeString(this.orderDate);
    dest.writeList(this.recipients);
  }

  public static final Parcelable.Creator<CommandDisplayThankyou> CREATOR = new Parcelable.Creator<CommandDisplayThankyou>() {
    @Override
    public CommandDisplayThankyou createFromParcel(Parcel source) {
      return new CommandDisplayThankyou(source);
    }

    @Override
    public CommandDisplayThankyou[] newArray(int size) {
      return new CommandDisplayThankyou[size];
    }
  };
}
