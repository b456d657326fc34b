/*
 * Holds one client's profile, contact, address, allergen, balance, loyalty and meal plan values,
 * mostly as strings, with accessors that read and write fields directly and do no parsing or
 * checks. Several accessors are aliases: two getters and two setters share gc_balance, two getters
 * return the last name, and the id is written by setId but read by getClient_id. Two fields start
 * with non-null defaults, so a fresh object reports room_charge false and gratuity "no".
 */
package com.rentevik.softpoint.pojo;

public class Client {

    private String id;
    private String client_first_name;
    private String client_last_name;
    private String client_image, client_phone, client_email;
    /**
     * gc_balance is the one field behind getGc_balance and getNew_dues and is written by both
     * setGc_balance and set_Gc_balance, so a change through any setter shows in both getters.
     */
    private String last_visted, date_of_birth, gc_number, gc_balance;
    /**
     * A primitive boolean, so it reads false until something assigns it; this class has no setter
     * for it.
     */
    private boolean gc_available;
    private String client_address_1, client_address_2, client_city, client_zip;
    private String allergen;
    /**
     * Explicitly false so getRoom_charge has a defined answer before setRoom_charge is called.
     */
    private boolean room_charge = false;
    /**
     * Starts as the string "no" rather than null, so getGratuity_suggested is non-null unless a
     * caller passes null to the setter.
     */
    private String gratuity_suggested = "no";

    public String getMealplan_amount() {
        return mealplan_amount;
    }

    public void setMealplan_amount(String mealplan_amount) {
        this.mealplan_amount = mealplan_amount;
    }

    private String mealplan_amount;
    private String mealplan;
    private String loyalty_total_reward;

    public String getGratuity_suggested() {
        return gratuity_suggested;
    }

    /**
     * Reads id, the field setId writes; there is no setClient_id, so pair these two when mapping
     * the client id.
     */
    public String getClient_id() {
        return id;
    }

    public String getClient_first_name() {
        return client_first_name;
    }

    public String getClient_last_name() {
        return client_last_name;
    }

    /**
     * Returns the same field as getClient_last_name.
     */
    public String getLast_name() {
        return client_last_name;
    }

    /**
     * Returns the first name only, not a full name; combine it with getClient_last_name when both
     * are needed.
     */
    public String getClient_name() {
        return client_first_name;
    }

    /**
     * The meal plan balance, kept in gc_balance.
     */
    public String getNew_dues() {
        // Same field as getGc_balance, so the two getters always agree.
        return gc_balance;
    }

    public String getClient_image() {
        return client_image;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public String getClient_email() {
        return client_email;
    }

    public String getLast_visted() {
        return last_visted;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public String getClient_address_1() {
        return client_address_1;
    }

    public String getClient_address_2() {
        return client_address_2;
    }

    public String getClient_city() {
        return client_city;
    }

    public String getClient_zip() {
        return client_zip;
    }

    public String getGc_balance() {
        return gc_balance;
    }

    public String getAllergen() {
        return allergen;
    }

    public String getGc_number() {
        return gc_number;
    }

    public void setGratuity_suggested(String gratuity_suggested) {
        this.gratuity_suggested = gratuity_suggested;
    }

    public void setLoyalty_total_reward(String loyalty_total_reward) {
        this.loyalty_total_reward = loyalty_total_reward;
    }

    public String getLoyalty_total_reward() {
        return this.loyalty_total_reward;
    }

    public void setRoom_charge(boolean isRoom_Charge) {
        this.room_charge = isRoom_Charge;
    }

    public boolean getRoom_charge() {
        return this.room_charge;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClient_first_name(String client_first_name) {
        this.client_first_name = client_first_name;
    }

    public void setClient_last_name(String client_last_name) {
        this.client_last_name = client_last_name;
    }

    /**
     * Same effect as setGc_balance; either one replaces what getGc_balance and getNew_dues return.
     */
    public void set_Gc_balance(String gc_balance) {
        this.gc_balance = gc_balance;
    }

    public void setClient_image(String client_image) {
        this.client_image = client_image;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public void setClient_email(String client_email) {
        this.client_email = client_email;
    }

    public void setLast_visted(String last_visted) {
        this.last_visted = last_visted;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setClient_address_1(String client_address_1) {
        this.client_address_1 = client_address_1;
    }

    public void setClient_address_2(String client_address_2) {
        this.client_address_2 = client_address_2;
    }

    public void setClient_city(String client_city) {
        this.client_city = client_city;
    }

    public void setClient_zip(String client_zip) {
        this.client_zip = client_zip;
    }

    public void setGc_balance(String gc_balance) {
        this.gc_balance = gc_balance;
    }

    public void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    public void setGc_number(String gc_number) {
        this.gc_number = gc_number;
    }

    public boolean isGc_available() {
        return gc_available;
    }

    public String getMealplan() {
        return mealplan;
    }
}
