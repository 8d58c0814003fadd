/*
 * Reply to the sort request; Gson fills only ResponseCode and Message and drops other keys.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DeliveryListSortResponse {

    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;

    @Expose
    @SerializedName("Message")
    public String message;
}
