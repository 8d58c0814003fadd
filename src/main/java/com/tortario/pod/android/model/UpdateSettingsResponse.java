package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Model class for a settings update API response
 */
@Data
public class UpdateSettingsResponse {

    /**
     * The code arrives as a string, so compare it as text rather than as a number.
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;

    @SerializedName("Message")
    @Expose
    public String message;
}
