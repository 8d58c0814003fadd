/*
 * Gson request body carrying a driver's comment on an order, along with the customer's name;
 * Lombok's @Data adds the accessors, equals and hashCode.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The driver's comment on an order. The ids travel as text.
 */
@Data
public class SendCommentToCustomer {

    @SerializedName("OrderID")
    @Expose
    public String orderID;
    @SerializedName("DeliveryID")
    @Expose
    public String deliveryID;
    /**
     * Sent as text here, while RunManualSyncInputParam sends DriverID as a number.
     */
    @SerializedName("DriverID")
    @Expose
    public String driverID;
    @SerializedName("CustomerName")
    @Expose
    public String customerName;
    @SerializedName("Comment")
    @Expose
    public String comment;
}
