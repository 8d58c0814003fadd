/*
 * Shows a password validation error on a reset-password form, reading the message from the
 * Resources supplied to the constructor.
 */
package com.tortario.pod.android.viewHandlers;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

public class ResetForgotPasswordHandler {

    private final String TAG = ForgotPasswordHandler.class.getSimpleName();
    Resources mResources;

    public ResetForgotPasswordHandler(Resources resources) {

        // Initialize Resources
        mResources = resources;
    }

    /**
     * Sets the error text, focuses the password field and tints the layout's end toggle icon red
     * through a one-color ColorStateList.
     */
    public void setPasswordError(TextInputLayout textInputLayoutPassword, EditText etPassword, int stringID) {
        textInputLayoutPassword.setError(mResources.getString(stringID));
        etPassword.requestFocus();

        // Change endToggle drawable color
        Utilities.setVectorDrawableWithColorToggleEnd(textInputLayoutPassword, ColorStateList.valueOf(mResources.getColor(R.color.red)));
    }
}
