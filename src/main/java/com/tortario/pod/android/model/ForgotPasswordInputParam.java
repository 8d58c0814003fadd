/*
 * Forgot-password request carrying one email; Lombok's @Data generates its getter and setter.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class ForgotPasswordInputParam {
    String email;
}
