/*
 * Holds a day plus start and end time strings as a Lombok data object; the hand-written toString
 * replaces the generated one.
 */
package com.rentevik.softpoint.pojo.menu;

import lombok.Data;

@Data
public class AvailableTimePojo {
    private String day;
    private String starttime;
    private String endtime;

    @Override
    public String toString() {
        return "AvailableTimePojo{" +
                "day='" + day + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                '}';
    }
}
