/*
 * Marks username or password fields as invalid on a login form: each method looks up a message in
 * the Resources passed to the constructor, shows it on the TextInputLayout, focuses the EditText
 * and turns the field's end icon red.
 */
package com.tortario.pod.android.viewHandlers;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

public class LoginHandler {

    private final String TAG = LoginHandler.class.getSimpleName();

    private Resources mResources;

    public LoginHandler(Resources res) {

        // set resources
        this.mResources = res;
    }

    /**
     * For the password, the red tint goes to the layout's end toggle icon rather than to an
     * EditText drawable, as a single-color ColorStateList.
     */
    public void setPasswordError(TextInputLayout textInputLayoutPassword, EditText etPassword, int stringID) {
        textInputLayoutPassword.setError(mResources.getString(stringID));
        etPassword.requestFocus();

        // Change endToggle drawable color
        Utilities.setVectorDrawableWithColorToggleEnd(textInputLayoutPassword, ColorStateList.valueOf(mResources.getColor(R.color.red)));

    }

    public void setUsernameError(TextInputLayout textInputLayoutUserName, EditText etUsername, int error_resId) {
        textInputLayoutUserName.setError(mResources.getString(error_resId));
        etUsername.requestFocus();

        // Change editText end drawable color
        Utilities.setVectorDrawableWithColorEnd(etUsername, R.drawable.ic_mail, R.color.red);
    }
}
