/*
 * Server reply carrying one service order, read from the service_order key beside the inherited
 * status fields.
 */
package com.rentevik.softpoint.pojo.network;

import com.google.gson.annotations.SerializedName;
import com.rentevik.softpoint.pojo.ServiceOrder;

import lombok.Data;

@Data
public class ServiceOrderResponse extends BasicResponse {

    @SerializedName("service_order")
    private ServiceOrder serviceOrder;
}
