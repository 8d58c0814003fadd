/*
 * Parameter object pairing a driver ID with a vehicle and run number, using hand-written accessors
 * rather than Lombok.
 */
package com.tortario.pod.android.model;

public class SetRunVehicleParam {

    private int DriverID;
    private String Vehicle;

    /**
     * Vehicle has only a setter; Gson still serializes it by reading the field directly.
     */
    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }

    public int getDriverID() {
        return DriverID;
    }

    public void setDriverID(int driverID) {
        DriverID = driverID;
    }

    public String getRunNo() {
        return RunNo;
    }

    public void setRunNo(String runNo) {
        RunNo = runNo;
    }

    private String RunNo;


}
