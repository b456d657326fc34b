/*
 * Basic response plus a string that Gson fills from the ResponseError key.
 */
package com.rentevik.softpoint.common.network.pojo;

import com.google.gson.annotations.SerializedName;

public class HeartbeatResponse extends BasicResponse {
    @SerializedName("ResponseError")
    private String responseError;

    public String getResponseError() {
        return responseError;
    }
}
