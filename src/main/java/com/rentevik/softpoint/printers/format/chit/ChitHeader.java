/*
 * Holds a chit's header values as plain strings. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString for every field.
 */
package com.rentevik.softpoint.printers.format.chit;

import lombok.Data;

@Data
public class ChitHeader {
    private String first_name;
    private String source_of_business;
    private String covers;
    /**
     * Date and time are separate unparsed strings, so no format is checked here.
     */
    private String date;
    private String time;
    private String check_number;
    private String daily_account_number;
    private String type_of_order;
    private String table_name;
    private String client_name;
    private String client_phone;
    private String client_address;
    private String client_address2;
    private String client_city;
    private String client_state;
    private String client_zip;
    private String pickup_time;
    private String pickup_info;
}
