/*
 * Holds the result of a completed payment command: member name, consumer id, tendered, due and
 * reward amounts, reference, approval, void and card identifiers, an approval type and
 * review-question fields. Gson fills these from the JSON keys named in each SerializedName.
 * writeToParcel writes the superclass part and then thirteen fields in a fixed sequence, and the
 * Parcel constructor reads the same thirteen in the same sequence with matching calls. Boxed
 * fields go through writeValue and readValue, Strings through writeString and readString, and the
 * two primitive ints through writeInt and readInt.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandPaymentComplete extends Command implements Parcelable {

  @SerializedName("MemberName")
  @Expose
  private String memberName;
  /**
   * Gson reads the JSON number into a Double here, so a whole-number id such as 42 is held as
   * 42.0.
   */
  @SerializedName("ConsumerId")
  @Expose
  private Double consumerId;
  @SerializedName("AmountTendered")
  @Expose
  private Double amountTendered;
  @SerializedName("AmountDue")
  @Expose
  private Double amountDue;
  @SerializedName("AmountReward")
  @Expose
  private Double amountReward;
  @SerializedName("ReferenceIdent")
  @Expose
  private String referenceIdent;
  @SerializedName("ApprovalIdent")
  @Expose
  private String approvalIdent;
  @SerializedName("VoidIdent")
  @Expose
  private String voidIdent;

  @SerializedName("CardEncryptedIdent")
  @Expose
  private String cardEncryptedIdent;
  @SerializedName("ApprovalType")
  @Expose
  private Double approvalType;

  /**
   * A primitive int, so when the JSON key is missing or null, Gson leaves it at its default of 0.
   */
  @SerializedName("OrderReviewQuestionId")
  @Expose
  private int orderReviewQuestionId;
  @SerializedName("QuestionId")
  @Expose
  private Double questionId;
  @SerializedName("QuestionType")
  @Expose
  private int questionType;

  /**
   * Gson maps whatever JSON value appears here to a map, list, String, Double or Boolean.
   */
  @SerializedName("QuestionDisplayLanguages")
  @Expose
  private Object questionDisplayLanguages;


  public String getMemberName() {
    return memberName;
  }

  public void setMemberName(String memberName) {
    this.memberName = memberName;
  }

  public Double getConsumerId() {
    return consumerId;
  }

  public void setConsumerId(Double consumerId) {
    this.consumerId = consumerId;
  }

  public Double getAmountTendered() {
    return amountTendered;
  }

  public void setAmountTendered(Double amountTendered) {
    this.amountTendered = amountTendered;
  }

  public Double getAmountDue() {
    return amountDue;
  }

  public void setAmountDue(Double amountDue) {
    this.amountDue = amountDue;
  }

  public Double getAmountReward() {
    return amountReward;
  }

  public void setAmountReward(Double amountReward) {
    this.amountReward = amountReward;
  }

  public String getReferenceIdent() {
    return referenceIdent;
  }

  public void setReferenceIdent(String referenceIdent) {
    this.referenceIdent = referenceIdent;
  }

  public String getApprovalIdent() {
    return approvalIdent;
  }

  public void setApprovalIdent(String approvalIdent) {
    this.approvalIdent = approvalIdent;
  }

  public String getVoidIdent() {
    return voidIdent;
  }

  public void setVoidIdent(String voidIdent) {
    this.voidIdent = voidIdent;
  }

  public String getCardEncryptedIdent() {
    return cardEncryptedIdent;
  }

  public void setCardEncryptedIdent(String cardEncryptedIdent) {
    this.cardEncryptedIdent = cardEncryptedIdent;
  }

  public Double getApprovalType() {
    return approvalType;
  }

  public void setApprovalType(Double approvalType) {
    this.approvalType = approvalType;
  }

  public int getOrderReviewQuestionId() {
    return orderReviewQuestionId;
  }

  public void setOrderReviewQuestionId(int orderReviewQuestionId) {
    this.orderReviewQuestionId = orderReviewQuestionId;
  }

  public Double getQuestionId() {
    return questionId;
  }

  public void setQuestionId(Double questionId) {
    this.questionId = questionId;
  }

  public int getQuestionType() {
    return questionType;
  }

  public void setQuestionType(int questionType) {
    this.questionType = questionType;
  }

  public CommandPaymentComplete() {
  }

  /**
   * This write sequence is the parcel layout. The Parcel constructor must read the same types in
   * the same order, or every later field would be decoded from the wrong bytes.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.memberName);
    // writeValue stores a type tag before each Double, so a null id or amount comes back as null.
    dest.writeValue(this.consumerId);
    dest.writeValue(this.amountTendered);
    dest.writeValue(this.amountDue);
    dest.writeValue(this.amountReward);
    dest.writeString(this.referenceIdent);
    dest.writeString(this.approvalIdent);
    dest.writeString(this.voidIdent);
    dest.writeString(this.cardEncryptedIdent);
    dest.writeValue(this.approvalType);
    // writeInt carries the primitive directly. These two int fields can never hold null, so no
    // type tag is needed.
    dest.writeInt(this.orderReviewQuestionId);
    dest.writeValue(this.questionId);
    dest.writeInt(this.questionType);
  }

  /**
   * Mirrors writeToParcel step for step. The superclass data comes through super(in), then strings
   * through readString, boxed numbers through readValue and the two ints through readInt.
   */
  protected CommandPaymentComplete(Parcel in) {
    super(in);
    this.memberName = in.readString();
    this.consumerId = (Double) in.readValue(Double.class.getClassLoader());
    this.amountTendered = (Double) in.readValue(Double.class.getClassLoader());
    this.amountDue = (Double) in.readValue(Double.class.getClassLoader());
    this.amountReward = (Double) in.readValue(Double.class.getClassLoader());
    this.referenceIdent = in.readString();
    this.approvalIdent = in.readString();
    this.voidIdent = in.readString();
    this.cardEncryptedIdent = in.readString();
    this.approvalType = (Double) in.readValue(Double.class.getClassLoader());
    this.orderReviewQuestionId = in.readInt();
    // The Double cast matches the Double written by writeValue. readValue returns whatever type
    // its tag names, so writing a different boxed type would make this cast fail.
    this.questionId = (Double) in.readValue(Double.class.getClassLoader());
    this.questionType = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }


  /**
   * Android calls createFromParcel to rebuild an instance through the protected constructor.
   * newArray allocates arrays of the requested size.
   */
  public static final Parcelable.Creator<CommandPaymentComplete> CREATOR = new Parcelable.Creator<CommandPaymentComplete>() {
    @Override
    public CommandPaymentComplete createFromParcel(Parcel source) {
      return new CommandPaymentComplete(source);
    }

    @Override
    public CommandPaymentComplete[] newArray(int size) {
      return new CommandPaymentComplete[size];
    }
  };

}
