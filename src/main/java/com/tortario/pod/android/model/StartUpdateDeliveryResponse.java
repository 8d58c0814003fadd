/*
 * Gson model for the start-update-delivery reply: a response code, message, and nested result
 * carrying the delivery ID.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StartUpdateDeliveryResponse {

    /**
     * Response code is typed as String here, whereas SendMessageToCustomerResponse declares it as
     * int.
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public StartUpdateDeliveryResponse.Result result;

    @Data
    public class Result {

        @SerializedName("DeliveryID")
        @Expose
        public Integer deliveryID;

    }

}
