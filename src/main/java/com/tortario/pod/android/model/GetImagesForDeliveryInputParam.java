/*
 * Request naming a delivery by number, sent as a long under the JSON key "DeliveryNo".
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetImagesForDeliveryInputParam {

    @SerializedName("DeliveryNo")
    @Expose
    public long deliveryNo;
}
