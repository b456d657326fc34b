/*
 * Maps a response code string and, under the ResponseMessage key, the list of employee statuses
 * through Gson names.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeStatusResponse {
    @SerializedName("ResponseCode")
    public String responseCode;

    @SerializedName("ResponseMessage")
    public List<EmployeeStatus> employees;
}
