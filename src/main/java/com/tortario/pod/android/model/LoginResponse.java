/*
 * Login reply fields; without @SerializedName, a Gson mapping would use these field names exactly
 * as JSON keys.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class LoginResponse {

    String access_token;
    String token_type;
    String Name;
    String role;
    String userID;
    String issued;
    String expires;
    String customerID;
    String userProfile;
    long expires_in;
    String error_description;
    String error;
}
