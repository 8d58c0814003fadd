/*
 * Forgot-password reply; Lombok derives getMessage and getResponseCode from the capitalized
 * fields.
 */
package com.tortario.pod.android.model;

import lombok.Data;

/**
 * Reset password Response.
 */
@Data
public class ForgotPasswordResponse {
    String Message;
    String ResponseCode;
}
