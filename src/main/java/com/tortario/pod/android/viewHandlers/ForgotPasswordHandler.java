/*
 * Shows a validation error for the username field on a password-recovery screen, using the
 * Resources given at construction to look up the message text.
 */
package com.tortario.pod.android.viewHandlers;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

public class ForgotPasswordHandler {

    private final String TAG = ForgotPasswordHandler.class.getSimpleName();
    Resources mResources;

    public ForgotPasswordHandler(Resources resources) {

        // Initialize Resources
        mResources = resources;
    }

    /**
     * Sets the error text, moves focus to the field, then tints its end mail icon red; the string
     * id must name a string resource.
     */
    public void setUserNameError(TextInputLayout textInputLayoutUserName, EditText etUserName, int stringId) {
        textInputLayoutUserName.setError(mResources.getString(stringId));
        etUserName.requestFocus();

        // Change editText end drawable color
        Utilities.setVectorDrawableWithColorEnd(etUserName, R.drawable.ic_mail, R.color.red);
    }

    public void performLogin(String userName, String password) {

    }
}
