/*
 * Request body that pairs one driver ID with the order IDs to assign, sent as a JSON array.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AssignDeliveryInputParam {
    @Expose
    @SerializedName("DriverID")
    private Integer driverId;

    @Expose
    @SerializedName("OrderIDs")
    private Integer[] orderIds;


}
