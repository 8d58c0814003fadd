/*
 * Request body for submitting a vehicle checklist, written to JSON by Gson under the keys given in
 * @SerializedName. It carries the vehicle, driver and run identifiers, pass/fail flags for
 * inspection items, odometer, weight and temperature readings, and free-text notes.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubmitTruckCheckListInputParam {

    @Expose
    @SerializedName("ID")
    public Integer iD;

    @Expose
    @SerializedName("VehicleID")
    public Integer vehicleID;

    @Expose
    @SerializedName("DriverID")
    public Integer driverID;

    @Expose
    @SerializedName("RunNo")
    public String runNo;

    /**
     * Boolean wrappers stay null until set, and Gson's default output drops null fields, so an
     * unset check is left out rather than sent as false.
     */
    @Expose
    @SerializedName("IsVehicleConditionOK")
    public Boolean isVehicleConditionOK;

    @Expose
    @SerializedName("IsWindscreenOK")
    public Boolean isWindscreenOK;

    @Expose
    @SerializedName("IsLightSignalOK")
    public Boolean isLightSignalOK;

    @Expose
    @SerializedName("IsTyreConditionOK")
    public Boolean isTyreConditionOK;

    @Expose
    @SerializedName("IsFixturesFittingOK")
    public Boolean isFixturesFittingOK;

    @Expose
    @SerializedName("OdometerStart")
    public Double odometerStart;

    @Expose
    @SerializedName("OdometerEnd")
    public Double odometerEnd;

    @Expose
    @SerializedName("Weight")
    public Double weight;

    @Expose
    @SerializedName("Temprature")
    public Double temprature;

    @Expose
    @SerializedName("TempChilled")
    public Double tempChilled;

    @Expose
    @SerializedName("TempFrozen")
    public Double tempFrozen;

    @Expose
    @SerializedName("Comments")
    public String comments;

    @Expose
    @SerializedName("Shift")
    public String shift;

    /**
     * Unlike the other flags this is a primitive, so it defaults to false and is always written.
     */
    @Expose
    @SerializedName("Fuel")
    public boolean fuel;

    @Expose
    @SerializedName("EODComment")
    public String eodComment;

    @Expose
    @SerializedName("VehicleService")
    public String vehicleService;
}
