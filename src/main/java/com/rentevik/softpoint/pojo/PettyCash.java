package com.rentevik.softpoint.pojo;

import lombok.Getter;

/**
 * One petty cash or paid out entry of the drawer. Amount arrives as "<sign> <number>".
 */
@Getter
public class PettyCash {

    private String name;
    private String type_of_withdrawal;
    private String date;
    private String time;
    private String company;
    private String reason;
    /**
     * A string such as "- 25.00". Split on the space before parsing the number.
     */
    private String amount;
}
