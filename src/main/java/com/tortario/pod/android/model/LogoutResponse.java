/*
 * Holds a response code and message under the JSON keys ResponseCode and Message; Lombok adds
 * accessors alongside the public fields.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LogoutResponse {
	@Expose
	@SerializedName("ResponseCode")
	public String responseCode;
	@Expose
	@SerializedName("Message")
	public String message;
}
