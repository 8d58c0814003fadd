/*
 * Holds the two values sent as JSON when updating a driver's scan mode, under the keys ScanMode
 * and DriverID.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Model class for updateScanMode API input
 */
@Data
public class UpdateScanModeInputParam {

    @SerializedName("ScanMode")
    @Expose
    public Boolean isScanModeEnabled;

    @SerializedName("DriverID")
    @Expose
    public Integer driverID;
}
