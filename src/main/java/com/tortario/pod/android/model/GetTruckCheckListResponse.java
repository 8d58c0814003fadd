/*
 * Models the reply for the truck checklist. Result holds the vehicles, each with ids, registration
 * and vehicle numbers, a route and timestamps, and it also holds a separate list of route names.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetTruckCheckListResponse {

    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("Result")
    public Result result;

    @Data
    public class Result {

        /**
         * Both lists start as null and stay null when the reply leaves them out.
         */
        @Expose
        @SerializedName("Vehicles")
        public List<Vehicle> vehicles = null;

        @Expose
        @SerializedName("Routes")
        public List<String> routes = null;

    }

    @Data
    public class Vehicle {

        @Expose
        @SerializedName("VehicleID")
        public Integer vehicleID;

        /**
         * A primitive short reads 0 when unset and only holds -32768 to 32767, unlike the nullable
         * Integer above.
         */
        @Expose
        @SerializedName("DriverID")
        public short driverID;

        @Expose
        @SerializedName("RegistrationNo")
        public String registrationNo;

        @Expose
        @SerializedName("VehicleNo")
        public String vehicleNo;

        @Expose
        @SerializedName("Route")
        public String route;

        /**
         * Dates are kept as unparsed strings.
         */
        @Expose
        @SerializedName("CreatedDate")
        public String createdDate;

        @Expose
        @SerializedName("ModifiedDate")
        public String modifiedDate;

    }
}
