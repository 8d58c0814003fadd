/*
 * Request body for messaging a customer about an order, carrying order ID, driver ID and text
 * under PascalCase JSON keys via Gson.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SendMessageToCustomerInputParams {

    @SerializedName("OrderID")
    @Expose
    public Integer orderID;
    @SerializedName("DriverID")
    @Expose
    public Integer driverID;
    @SerializedName("Message")
    @Expose
    public String message;

}
