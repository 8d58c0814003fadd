/*
 * Request carrying one driver ID; as a primitive int it is sent as 0 when never set.
 */
package com.tortario.pod.android.model;

public class GeneratePDFParam {

    private int DriverID;

    public int getDriverID() {
        return DriverID;
    }

    public void setDriverID(int DriverID) {
        this.DriverID = DriverID;
    }
}
