/*
 * Holds a question command that Gson fills from JSON: a review-question id, a question type code
 * and a display-languages value. It also carries the command between Android components as a
 * Parcel. writeToParcel lets the superclass write first and then appends the id and the type, and
 * the Parcel constructor reads them back in that same order.
 */
package com.BravoRio.models.commands;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandDisplayQuestionModel extends Command implements Parcelable {

    @SerializedName("OrderReviewQuestionId")
    @Expose
    private Integer orderReviewQuestionId;
    @SerializedName("QuestionType")
    @Expose
    private Integer questionType;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives under this key: a JSON object
     * becomes a map, an array becomes a list, and a scalar becomes a String, Double or Boolean.
     */
    @SerializedName("QuestionDisplayLanguages")
    @Expose
    private Object questionDisplayLanguages;

    public Integer getOrderReviewQuestionId() {
        return orderReviewQuestionId;
    }

    public void setOrderReviewQuestionId(Integer orderReviewQuestionId) {
        this.orderReviewQuestionId = orderReviewQuestionId;
    }

    public Integer getQuestionType() {
        return questionType;
    }

    public void setQuestionType(Integer questionType) {
        this.questionType = questionType;
    }

    public Object getQuestionDisplayLanguages() {
        return questionDisplayLanguages;
    }

    /**
     * writeValue tags each value with its type before the value itself, so a null Integer comes
     * back as null. Writing it with writeInt would fail on unboxing instead.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.orderReviewQuestionId);
        dest.writeValue(this.questionType);
    }

    public CommandDisplayQuestionModel() {
    }

    /**
     * Must read in the exact order writeToParcel wrote: the superclass data through super(in),
     * then the id, then the type. Swapping the two reads would silently exchange the two values.
     */
    protected CommandDisplayQuestionModel(Parcel in) {
        super(in);
        this.orderReviewQuestionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.questionType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected constructor, and newArray allocates typed arrays of the requested size.
     */
    public static final Parcelable.Creator<CommandDisplayQuestionModel> CREATOR = new Parcelable.Creator<CommandDisplayQuestionModel>() {
        @Override
        public CommandDisplayQuestionModel createFromParcel(Parcel source) {
            return new CommandDisplayQuestionModel(source);
        }

        @Override
        public CommandDisplayQuestionModel[] newArray(int size) {
            return new CommandDisplayQuestionModel[size];
        }
    };
}
