/*
 * Plain bean of four string fields with hand-written accessors. With no Gson annotations, Gson
 * would use the field names VehicleNo, DriverID, Date and RunNo as JSON keys.
 */
package com.tortario.pod.android.model;

public class FetchTruckChecklistParam {
private String VehicleNo;
    /**
     * Held as a String here, while the other requests type the driver ID as Integer.
     */
    private String DriverID;
    /**
     * Free-form text, not a parsed date.
     */
    private String Date;
    private String RunNo;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getDriverID() {
        return DriverID;
    }

    public void setDriverID(String driverID) {
        DriverID = driverID;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getRunNo() {
        return RunNo;
    }

    public void setRunNo(String runNo) {
        RunNo = runNo;
    }
}
