/*
 * Carries data about one recipient: identity and name fields, tendered, gratuity and reward
 * amounts, email and phone contact details, and lists of questions, loyalty program overviews and
 * payments. Gson fills it from JSON through the SerializedName keys, and Parcelable lets it travel
 * between Android components. writeToParcel flattens the fields in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in that same order. The getters
 * and setters only read and write the fields, with no checks or copies.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Recipient implements Parcelable {

    /**
     * Each SerializedName key is the JSON property Gson reads and writes; Expose only matters if
     * the Gson instance is built to skip fields without it. Numbers are boxed so a value missing
     * from the JSON stays null instead of zero.
     */
    @SerializedName("ConsumerId")
    @Expose
    private Integer consumerId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("NameFirst")
    @Expose
    private String nameFirst;
    @SerializedName("NameLast")
    @Expose
    private String nameLast;
    @SerializedName("AmountTendered")
    @Expose
    private Double amountTendered;
    @SerializedName("AmountGratuity")
    @Expose
    private Double amountGratuity;
    @SerializedName("AmountReward")
    @Expose
    private Double amountReward;
    @SerializedName("OrderReviewId")
    @Expose
    private String orderReviewId;
    @SerializedName("SendToEmailAddress")
    @Expose
    private String sendToEmailAddress;
    @SerializedName("SendToPhoneNumber")
    @Expose
    private String sendToPhoneNumber;
    /**
     * Lists start null, so JSON without a Questions key leaves this null and callers must check
     * before iterating.
     */
    @SerializedName("Questions")
    @Expose
    private List<Question> questions = null;
    @SerializedName("ConsumerLoyaltyProgramOverviews")
    @Expose
    private List<ConsumerLoyaltyProgramOverview> consumerLoyaltyProgramOverviews = null;
    @SerializedName("OptInType")
    @Expose
    private Integer optInType;
    @SerializedName("Payments")
    @Expose
    private List<Payment> payments = null;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure the JSON holds, such as
     * a map, list, string or number, rather than a typed model.
     */
    @SerializedName("RecapLanguages")
    @Expose
    private Object recapLanguages;

    public Integer getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(Integer consumerId) {
        this.consumerId = consumerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public String getNameLast() {
        return nameLast;
    }

    public void setNameLast(String nameLast) {
        this.nameLast = nameLast;
    }

    public Double getAmountTendered() {
        return amountTendered;
    }

    public void setAmountTendered(Double amountTendered) {
        this.amountTendered = amountTendered;
    }

    public Double getAmountGratuity() {
        return amountGratuity;
    }

    public void setAmountGratuity(Double amountGratuity) {
        this.amountGratuity = amountGratuity;
    }

    public Double getAmountReward() {
        return amountReward;
    }

    public void setAmountReward(Double amountReward) {
        this.amountReward = amountReward;
    }

    public String getOrderReviewId() {
        return orderReviewId;
    }

    public void setOrderReviewId(String orderReviewId) {
        this.orderReviewId = orderReviewId;
    }

    public String getSendToEmailAddress() {
        return sendToEmailAddress;
    }

    public void setSendToEmailAddress(String sendToEmailAddress) {
        this.sendToEmailAddress = sendToEmailAddress;
    }

    public String getSendToPhoneNumber() {
        return sendToPhoneNumber;
    }

    public void setSendToPhoneNumber(String sendToPhoneNumber) {
        this.sendToPhoneNumber = sendToPhoneNumber;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public List<ConsumerLoyaltyProgramOverview> getConsumerLoyaltyProgramOverviews() {
        return consumerLoyaltyProgramOverviews;
    }

    public void setConsumerLoyaltyProgramOverviews(List<ConsumerLoyaltyProgramOverview> consumerLoyaltyProgramOverviews) {
        this.consumerLoyaltyProgramOverviews = consumerLoyaltyProgramOverviews;
    }

    public Integer getOptInType() {
        return optInType;
    }

    public void setOptInType(Integer optInType) {
        this.optInType = optInType;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    /**
     * There is no setter, so outside this class the value is only set by Gson or by reading a
     * parcel.
     */
    public Object getRecapLanguages() {
        return recapLanguages;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public Recipient() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read and yields wrong values or a cast failure.
     */
    protected Recipient(Parcel in) {
        // readValue is used for boxed numbers because it stores a type tag and so round-trips
        // null, which readInt or readDouble could not.
        consumerId  = (Integer) in.readValue(Integer.class.getClassLoader());
        name        = in.readString();
        nameFirst   = in.readString();
        nameLast    = in.readString();

        amountTendered = (Double) in.readValue(Double.class.getClassLoader());
        amountGratuity = (Double) in.readValue(Double.class.getClassLoader());
        amountReward   = (Double) in.readValue(Double.class.getClassLoader());

        orderReviewId = in.readString();
        sendToEmailAddress = in.readString();
        sendToPhoneNumber = in.readString();

        // Each list is created fresh before readList fills it, so a list written as null comes
        // back empty rather than null.
        questions = new ArrayList<Question>();
        in.readList(questions, Question.class.getClassLoader());

        consumerLoyaltyProgramOverviews = new ArrayList<ConsumerLoyaltyProgramOverview>();
        in.readList(consumerLoyaltyProgramOverviews, ConsumerLoyaltyProgramOverview.class.getClassLoader());

        optInType = (Integer) in.readValue(Integer.class.getClassLoader());

        payments = new ArrayList<Payment>();
        in.readList(payments, Payment.class.getClassLoader());

        // The value must be of a type Parcel.writeValue accepts, or writing throws at run time.
        recapLanguages = in.readValue(Object.class.getClassLoader());
    }

    /**
     * This write order is the contract the Parcel constructor depends on, with writeValue and
     * writeList paired field by field with readValue and readList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(consumerId);
        dest.writeString(name);
        dest.writeString(nameFirst);
        dest.writeString(nameLast);

        dest.writeValue(amountTendered);
        dest.writeValue(amountGratuity);
        dest.writeValue(amountReward);

        dest.writeString(orderReviewId);
        dest.writeString(sendToEmailAddress);
        dest.writeString(sendToPhoneNumber);

        dest.writeList(questions);
        dest.writeList(consumerLoyaltyProgramOverviews);
        dest.writeValue(optInType);
        dest.writeList(payments);
        dest.writeValue(recapLanguages);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild Recipient objects, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };
}
