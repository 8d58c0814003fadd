package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.model.ForgotPasswordInputParam;
import com.tortario.pod.android.model.ForgotPasswordResponse;
import com.tortario.pod.android.repository.ForgotPasswordRepository;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewHandlers.ForgotPasswordHandler;
import com.galtalin.pod.android.R;

/**
 * ForgotPassword View model
 */
public class ForgotPasswordViewModel extends AndroidViewModel {
    private boolean isUserNameError = false;
    private ForgotPasswordRepository forgotPasswordRepository;
    private ForgotPasswordHandler mForgotPasswordHandler;
    private LiveData<ForgotPasswordResponse> forgotPasswordResponseLiveData;

    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
        // The repository is created once per view model from the application context, so it is
        // shared by every request this instance makes.
        if (forgotPasswordRepository == null) {
            forgotPasswordRepository = new ForgotPasswordRepository(application.getApplicationContext());
        }
    }

    /**
     * Init.
     *
     * @param forgotPasswordHandler the forgot password handler
     */
    public void init(ForgotPasswordHandler forgotPasswordHandler) {
        // Must be called before validateData, which calls this handler on every failed check.
        this.mForgotPasswordHandler = forgotPasswordHandler;
    }

    /**
     * Validates the username and shows an error when it is empty or not a valid email.
     *
     * @param etUsername              the username field
     * @param textInputLayoutUserName the username input layout
     * @return true if the username is valid
     */
    public boolean validateData(EditText etUsername,
                                TextInputLayout textInputLayoutUserName) {
        String username = etUsername.getText().toString().trim();

        // Clears the flag from any earlier attempt. Only the failure paths below set it back to
        // true.
        setUserNameError(false);

        if (username.length() > 0) {
            if (Utilities.isValidEmail(username)) {
                return true;
            } else
                mForgotPasswordHandler.setUserNameError(textInputLayoutUserName, etUsername, R.string.valid_email);
        } else
            mForgotPasswordHandler.setUserNameError(textInputLayoutUserName, etUsername, R.string.empty_email);

        // Reached only after an empty or invalid email error has been shown.
        setUserNameError(true);
        return false;
    }


    /**
     * Forgot password
     *
     * @param forgotPasswordInputParam
     */
    public void forgotPassword(ForgotPasswordInputParam forgotPasswordInputParam) {
        // Each call replaces the LiveData, so observers must re-observe forgotPassword()
        // afterwards. Before the first call it returns null.
        forgotPasswordResponseLiveData = forgotPasswordRepository.forgotPassword(forgotPasswordInputParam);
    }

    /**
     * Forgot password
     */
    public LiveData<ForgotPasswordResponse> forgotPassword() {
        return forgotPasswordResponseLiveData;
    }

    /**
     * Gets username error.
     *
     * @return the username error
     */
    public boolean isUserNameError() {
        return isUserNameError;
    }

    /**
     * Sets username error.
     *
     * @param userNameError the username error
     */
    private void setUserNameError(boolean userNameError) {
        this.isUserNameError = userNameError;
    }
}
