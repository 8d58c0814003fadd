package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Unlike most replies, the response code is read as a number and compared with 200.
 */
@Data
public class SetRunVehicleResponse {

    @SerializedName("ResponseCode")
    @Expose
    public int responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public Result result;

    @Data
    public class Result {
        @SerializedName("IfTruckChecklistFilled")
        @Expose
        public Boolean ifTruckChecklistFilled;

        /**
         * Whether today's truck checklist is already filled for the chosen vehicle; false when
         * the server leaves it out.
         */
        public boolean getIfTruckChecklistFilled() {
            return ifTruckChecklistFilled != null && ifTruckChecklistFilled;
        }
    }
}
