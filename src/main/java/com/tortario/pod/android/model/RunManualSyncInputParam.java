/*
 * Gson request body with a driver id, sent as a number, and a run number, sent as text.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RunManualSyncInputParam {

    @SerializedName("DriverID")
    @Expose
    public int driverID;
    @SerializedName("RunNo")
    @Expose
    public String runNo;
}
