package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The reset link's code with the new password; the code alone names the user.
 */
@Data
public class ResetForgotPasswordInputParam {

    @SerializedName("ResetToken")
    @Expose
    public String resetToken;
    @SerializedName("NewPassword")
    @Expose
    public String newPassword;
    @SerializedName("ConfirmPassword")
    @Expose
    public String confirmPassword;
}
