/*
 * Request body that turns notifications on or off for one driver, sent by Gson as
 * IsNotificationEnabled and DriverID.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateNotificationSettingsInputParam {
    @Expose
    @SerializedName("IsNotificationEnabled")
    public Boolean isNotificationEnabled;

    @Expose
    @SerializedName("DriverID")
    public Integer driverID;

    public void setDriverID(Integer driverID) {
        this.driverID = driverID;
    }

    public void setIsNotificationEnabled(Boolean isNotificationEnabled) {
        this.isNotificationEnabled = isNotificationEnabled;
    }
}
