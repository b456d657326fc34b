/*
 * Server reply whose server-to-location time string is parsed into a new Calendar on each read.
 */
package com.rentevik.softpoint.pojo.network;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeResponse extends BasicResponse {

    /**
     * Static, so one formatter is shared by all instances and kept out of serialization.
     */
    private static final transient SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @SerializedName("servertolocation_datetime")
    private String location_datetime;

    public Calendar getLocation_datetime() {
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsed as local time in the default time zone.
            calendar.setTime(dateFormat.parse(location_datetime));
            return calendar;
        } catch (ParseException pe) {
            pe.printStackTrace();
            return Calendar.getInstance();
        }
    }
}
