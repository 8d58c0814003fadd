/*
 * Password change request keyed by user ID. It carries the old, new and confirmation passwords as
 * plain strings and holds them without validation.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ChangeForgotPasswordInputParam {
    @Expose
    @SerializedName("UserID")
    public Integer userID;

    @Expose
    @SerializedName("OldPassword")
    public String oldPassword;

    @Expose
    @SerializedName("NewPassword")
    public String newPassword;

    /**
     * Sent as a separate field, so any match with NewPassword is left to whoever fills this
     * object.
     */
    @Expose
    @SerializedName("ConfirmPassword")
    public String confirmPassword;
}
