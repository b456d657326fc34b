/*
 * Base shape of every server reply here, filled by Gson through the serialized key names;
 * subclasses add their payload fields.
 */
package com.rentevik.softpoint.pojo.network;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public class BasicResponse {
    @SerializedName("connection")
    private String connection;
    @SerializedName("ResponseCode")
    private int responseCode;
    @SerializedName("ResponseMessage")
    private String responseMessage;
    /**
     * Mapped from the snake-case key, so either spelling of the message can be read.
     */
    @SerializedName("response_message")
    private String responseMessageWeb;
}
