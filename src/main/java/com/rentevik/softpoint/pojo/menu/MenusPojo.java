/*
 * Describes one menu with its availability window, promotion settings held as strings, and a list
 * of groups. Lombok @Data supplies the accessors, and the hand-written toString takes the place of
 * the generated one. The groups list starts null, so initGroups or setGroups must run before
 * addGroups.
 */
package com.rentevik.softpoint.pojo.menu;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MenusPojo {

    private String id;
    private String name;
    private String starttime;
    private String endtime;
    private String available_dow;
    private List<AvailableTimePojo> available_time;
    private String promotion;
    private String promotion_type;
    private String promotion_amount;
    private String promotion_percentage;
    private String promotion_dow;
    private String promotion_starttime;
    private String promotion_endtime;
    private String promotion_percentage_round;
    private String promotion_percentage_roundto;
    private String combo;
    /**
     * Null until initGroups or setGroups assigns a list; addGroups appends to whichever list is
     * held.
     */
    private List<GroupsPojo> groups;



    /**
     * Throws NullPointerException if groups is still null.
     */
    public void addGroups(GroupsPojo group) {
        this.groups.add(group);
    }

    /**
     * Replaces any existing list with an empty ArrayList, which drops groups added earlier.
     */
    public void initGroups(){
        groups = new ArrayList<>();
    }

    /**
     * Nested available_time and groups entries print through their own toString.
     */
    @Override
    public String toString() {
        return "MenusPojo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", available_dow='" + available_dow + '\'' +
                ", available_time=" + available_time +
                ", promotion='" + promotion + '\'' +
                ", promotion_type='" + promotion_type + '\'' +
                ", promotion_amount='" + promotion_amount + '\'' +
                ", promotion_percentage='" + promotion_percentage + '\'' +
                ", promotion_dow='" + promotion_dow + '\'' +
                ", promotion_starttime='" + promotion_starttime + '\'' +
                ", promotion_endtime='" + promotion_endtime + '\'' +
                ", promotion_percentage_round='" + promotion_percentage_round + '\'' +
                ", promotion_percentage_roundto='" + promotion_percentage_roundto + '\'' +
                ", combo='" + combo + '\'' +
                ", groups=" + groups +
                '}';
    }
}
