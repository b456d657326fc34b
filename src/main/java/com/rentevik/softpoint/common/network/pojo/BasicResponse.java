/*
 * Common response envelope whose field names match the JSON keys Gson maps by default: a code, a
 * message and error details.
 */
package com.rentevik.softpoint.common.network.pojo;

public class BasicResponse {
    private int ResponseCode;
    private String ResponseMessage;
    private ErrorDetails ErrorDetails;

    public int getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public ErrorDetails getErrorDetails() {
        return ErrorDetails;
    }
}
