/*
 * Holds login credentials and device details; the fields are package-private, so other packages
 * use the Lombok accessors.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class LoginInputParam {
    String userName;
    String password;
    String grantType;
    String deviceToken;
    String deviceType;
    String appType;
}
