/*
 * Wraps one Loyalty object read from the JSON "loyalty" key, exposed through a Lombok getter only.
 */
package com.rentevik.softpoint.pojo;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class TopBottom {

    @SerializedName("loyalty")
    @Getter
    private Loyalty loyalty;
}
