/*
 * Reply to a notification-settings update, parsed by Gson into a response code and a message, with
 * @Data adding getters.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateNotificationSettingsResponse {
    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;

    @Expose
    @SerializedName("Message")
    public String message;

    /**
     * Written by hand, so Lombok generates no setter of its own for this field.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
