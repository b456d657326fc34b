/*
 * Describes one review question: its id, a type code, display languages and a score. Gson fills it
 * from JSON, and it is Serializable so it can be passed around.
 */
package com.BravoRio.models.commands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {

    @SerializedName("OrderReviewQuestionId")
    @Expose
    private Integer orderReviewQuestionId;
    @SerializedName("QuestionType")
    @Expose
    private Integer questionType;
    /**
     * Untyped like score, so it holds the raw JSON value Gson built. It has no setter, so only
     * Gson's reflection or this class fills it.
     */
    @SerializedName("QuestionDisplayLanguages")
    @Expose
    private Object questionDisplayLanguages;
    @SerializedName("Score")
    @Expose
    private Object score;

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

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

}
