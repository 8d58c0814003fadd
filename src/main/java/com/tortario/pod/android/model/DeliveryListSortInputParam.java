/*
 * Request body with the same driver and order-ID shape as the assign request, plus a delivery date
 * string with no enforced format.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DeliveryListSortInputParam {
    @Expose
    @SerializedName("DriverID")
    private Integer driverId;

    @Expose
    @SerializedName("OrderIDs")
    private Integer[] orderIds;

    @Expose
    @SerializedName("DeliveryDate")
    private String deliveryDate;


}
