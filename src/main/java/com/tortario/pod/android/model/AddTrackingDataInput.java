/*
 * Gson request body that reports one delivery's latitude and longitude, with each field mapped to
 * a capitalized JSON key.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AddTrackingDataInput {

    /**
     * Boxed types let an unset field stay null instead of becoming zero.
     */
    @Expose
    @SerializedName("DeliveryID")
    public Integer deliveryID;

    @Expose
    @SerializedName("Latitude")
    public Double latitude;

    @Expose
    @SerializedName("Longitude")
    public Double longitude;
}
