/*
 * Generic server reply with a code and a message. Because Result is typed Object, Gson fills it
 * with maps, lists, strings, doubles or booleans, depending on the JSON.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AssignDeliveryResponse {

    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("Result")
    public Object result;

}
