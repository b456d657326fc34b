/*
 * Common response envelope that Gson fills from the ResponseCode, ResponseMessage and connection
 * keys.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BaseResponse {

  @SerializedName("ResponseCode")
  public int responseCode;
  @SerializedName("ResponseMessage")
  public String responseMessage;
  @SerializedName("connection")
  public String connection;

  public BaseResponse() {
  }

  @SerializedName("getResponseCode")
  public int getResponseCode() {
    return Objects.requireNonNull(responseCode);
  }

  @SerializedName("getResponseMessage")
  public String getResponseMessage() {
    // Throws NullPointerException when no message was set.
    return Objects.requireNonNull(responseMessage);
  }
}
