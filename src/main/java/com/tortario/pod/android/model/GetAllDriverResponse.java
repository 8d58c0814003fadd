/*
 * Models the all-drivers reply: Gson fills Result, whose Drivers list holds one Driver per entry,
 * and each @SerializedName maps a capitalized JSON key to a lower-case field. @Expose only takes
 * effect when Gson is built to skip unannotated fields.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetAllDriverResponse {

    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public Result result;

    @Data
    public class Result {

        @SerializedName("Drivers")
        @Expose
        public List<Driver> drivers = null;

    }

    @Data
    public class Driver {

        @SerializedName("DriverID")
        @Expose
        public Integer driverID;
        @SerializedName("DriverName")
        @Expose
        public String driverName;
        @SerializedName("Email")
        @Expose
        public String email;
        @SerializedName("Phone")
        @Expose
        public String phone;
        @SerializedName("DriverLisense")
        @Expose
        public String driverLisense;
        @SerializedName("Active")
        @Expose
        public Boolean active;

    }
}
