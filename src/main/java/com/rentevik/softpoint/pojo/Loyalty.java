/*
 * Holds the loyalty earned and the amount needed for the next visit, both as strings with getters
 * only.
 */
package com.rentevik.softpoint.pojo;

public class Loyalty {
    private String loyalty_earned;
    private String loyalty_need_for_next_visit;

    public String getLoyalty_earned() {
        return loyalty_earned;
    }

    public String getLoyalty_need_for_next_visit() {
        return loyalty_need_for_next_visit;
    }
}
