/*
 * Request carrying the driver ID under the JSON key "DriverID".
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetDeliveryDaysInputParam {
    @SerializedName("DriverID")
    @Expose
    private Integer driverId;

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }
}
