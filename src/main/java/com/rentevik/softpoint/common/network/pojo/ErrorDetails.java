/*
 * Error part of a response: a numeric code and a message for display.
 */
package com.rentevik.softpoint.common.network.pojo;

public class ErrorDetails {
    private int ErrorCode;
    private String ErrorDisplay;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorDisplay() {
        return ErrorDisplay;
    }
}
