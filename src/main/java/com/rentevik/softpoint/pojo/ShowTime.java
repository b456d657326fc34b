/*
 * Holds a schedule response: the current date and time as text, lists of available and unavailable
 * days, and the showtimes with their used counts.
 */
package com.rentevik.softpoint.pojo;

import java.util.ArrayList;

public class ShowTime {

    private String currentdate;
    private String currentTime;
    private ArrayList<String> available_days;
    private ArrayList<String> not_available_days;
    private ArrayList<Time> showtimes;

    /**
     * Returns the list itself, so callers that change it change this object.
     */
    public ArrayList<Time> getShowtimes() {
        return showtimes;
    }

    public ArrayList<String> getNot_available_days() {
        return not_available_days;
    }

    public String getCurrentdate() {
        return currentdate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public ArrayList<String> getAvailable_days() {
        return available_days;
    }

    /**
     * Non-static inner class, so each Time needs an enclosing ShowTime instance when created with
     * new.
     */
    public class Time {
        private String time;
        /**
         * Kept as text, like every field here.
         */
        private String used_count;

        public Time(String time, String used_count) {
            this.time = time;
            this.used_count = used_count;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUsed_count() {
            return used_count;
        }

        public void setUsed_count(String used_count) {
            this.used_count = used_count;
        }
    }

}
