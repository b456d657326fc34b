/*
 * Carries the lists of rewards and offers for a reward-or-offer selection command, filled from
 * JSON by Gson under the Rewards and Offers keys. It is passed between Android components as a
 * Parcel, and both lists go through the generic list calls, so each element is rebuilt with its
 * own class loader.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommandDisplayRewardOfferSelect extends Command implements Parcelable {

  @SerializedName("Rewards")
  @Expose
  private List<Reward> rewards = null;
  @SerializedName("Offers")
  @Expose
  private List<Offer> offers = null;


  public CommandDisplayRewardOfferSelect() {
  }

  protected CommandDisplayRewardOfferSelect(Parcel in) {
    super(in);
    // Fresh lists are created because readList appends into the list it is given. If a null list
    // was written, nothing is appended, and the field ends up empty rather than null.
    rewards = new ArrayList<>();
    offers = new ArrayList<>();
    // readList needs a class loader to rebuild each element. The Reward loader is used for the
    // first list and the Offer loader for the second.
    in.readList(rewards, Reward.class.getClassLoader());
    in.readList(offers, Offer.class.getClassLoader());
  }

  public List<Reward> getRewards() {
    return rewards;
  }

  public void setRewards(List<Reward> rewards) {
    this.rewards = rewards;
  }

  public List<Offer> getOffers() {
    return offers;
  }

  public void setOffers(List<Offer> offers) {
    this.offers = offers;
  }

  /**
   * Zero declares that the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here fixes the layout that the Parcel constructor reads back: Command's base
    // fields first, then rewards, then offers.
    super.writeToParcel(dest, flags);
    dest.writeList(rewards);
    dest.writeList(offers);
  }

  public static final Parcelable.Creator<CommandDisplayRewardOfferSelect> CREATOR = new Parcelable.Creator<CommandDisplayRewardOfferSelect>() {
    @Override
    public CommandDisplayRewardOfferSelect createFromParcel(Parcel source) {
      return new CommandDisplayRewardOfferSelect(source);
    }

    @Override
    public CommandDisplayRewardOfferSelect[] newArray(int size) {
      return new CommandDisplayRewardOfferSelect[size];
    }
  };
}
