/*
 * Holds a menu's id, name, dow value, start and end times and promotion settings, all as strings.
 * Promotion fields have setters only, while id, name, dow and the times can be both set and read.
 * It implements Cloneable so a copy can be changed apart from the original.
 */
package com.rentevik.softpoint.pojo;

public class MenuList implements Cloneable {

    private String id;
    private String name;
    /**
     * Read and written through getAvailableDow and setAvailableDow, not through dow-named
     * accessors.
     */
    private String dow;
    private String promotion_percentage;
    private String promotion_percentage_round;
    private String promotion_percentage_roundto;
    private String promotion_type;
    private String promotion_amount;
    private String promotion_dow;
    private String promotion_starttime;
    private String promotion_endtime;
    private String promotion;
    private String groups;

    public String getId() {
        return this.id;
    }

    /**
     * The parameter name aside, this writes id, which getId returns.
     */
    public void setId(String omnivore_categories_id) {
        this.id = omnivore_categories_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvailableDow() {
        return dow;
    }

    public void setAvailableDow(final String dow) {
        this.dow = dow;
    }

    /**
     * The promotion setters store text as given, with no parsing of amounts, percentages or times
     * and no check that the values agree.
     */
    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public void setPromotion_amount(String promotion_amount) {
        this.promotion_amount = promotion_amount;
    }

    public void setPromotion_percentage(String promotion_percentage) {
        this.promotion_percentage = promotion_percentage;
    }

    public void setPromotion_dow(String promotion_dow) {
        this.promotion_dow = promotion_dow;
    }

    public void setPromotion_starttime(String promotion_starttime) {
        this.promotion_starttime = promotion_starttime;
    }

    public void setPromotion_endtime(String promotion_endtime) {
        this.promotion_endtime = promotion_endtime;
    }

    public void setPromotion_percentage_round(String promotion_percentage_round) {
        this.promotion_percentage_round = promotion_percentage_round;
    }

    public void setPromotion_percentage_roundto(String promotion_percentage_roundto) {
        this.promotion_percentage_roundto = promotion_percentage_roundto;
    }

    /**
     * startTime and endTime are separate from promotion_starttime and promotion_endtime; setting
     * one pair leaves the other untouched.
     */
    private String startTime;

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    private String endTime;

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly; every field is an immutable String, so edits to a
        // clone never touch the original, and because the class implements Cloneable the declared
        // exception does not occur here.
        return super.clone();
    }
}
