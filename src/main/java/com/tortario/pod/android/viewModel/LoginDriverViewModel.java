package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.model.GetMainFeaturesResponse;
import com.tortario.pod.android.model.LoginInputParam;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.repository.LoginRepository;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewHandlers.LoginHandler;
import com.galtalin.pod.android.R;

/**
 * Login View model
 */

public class LoginDriverViewModel extends AndroidViewModel {

    private Context mContext;
    private boolean isUserNameError = false;
    private boolean isPasswordError = false;
    /**
     * Public and sent as the grant type in login(). Changing it changes every login request.
     */
    public String grantType = "password";
    private LoginHandler mLoginHandler;
    private boolean isServiceRunning=false;


    private LiveData<LoginResponse> user;
    private LoginRepository loginRepository;
    private LiveData<GetMainFeaturesResponse> getMainFeaturesResponseLiveData;

    public boolean isServiceRunning() {
        return isServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        isServiceRunning = serviceRunning;
    }

    public LoginDriverViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();

        if (loginRepository == null)
            loginRepository = new LoginRepository(application.getApplicationContext());
    }

    /**
     * Init.
     *
     * @param loginHandler the login handler
     */
    public void init(LoginHandler loginHandler) {
        // Only the first handler is kept. Later init calls on the same instance leave it
        // unchanged.
        if (this.mLoginHandler == null) {
            this.mLoginHandler = loginHandler;
        }
    }

    /**
     * Validates username and password and shows an error for the first invalid field.
     *
     * @return true if both fields are valid
     */
    public boolean validateData(EditText etUsername,
                                EditText etPassword,
                                TextInputLayout textInputLayoutUserName,
                                TextInputLayout textInputLayoutPassword) {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        // Both flags are cleared first. The checks stop at the first failure (empty username,
        // invalid email, empty password), so at most one flag ends up true.
        setPasswordError(false);
        setUserNameError(false);

        if (username.length() > 0) {
            if (Utilities.isValidEmail(username)) {
                // The password is only checked for being non-empty after trimming. Its format is
                // not checked.
                if (password.length() > 0)
                    return true;
                else {
                    mLoginHandler.setPasswordError(textInputLayoutPassword, etPassword, R.string.empty_password);
                    setPasswordError(true);
                }
            } else {
                mLoginHandler.setUsernameError(textInputLayoutUserName, etUsername, R.string.valid_email);
                setUserNameError(true);
            }

        } else {
            mLoginHandler.setUsernameError(textInputLayoutUserName, etUsername, R.string.empty_email);
            setUserNameError(true);
        }
        return false;
    }

    /**
     * getting main features list
     */
    public void getMainFeatures() {
        // Replaces the LiveData returned by getGetMainFeaturesResponseLiveData().
        getMainFeaturesResponseLiveData = loginRepository.getMainFeatures();
    }

    /**
     * Login user
     * @param etUsername
     * @param etPassword
     */
    public void login(EditText etUsername, EditText etPassword) {
        LoginInputParam loginInputParam = new LoginInputParam();
        // Both values are trimmed, matching what validateData checked. Leading or trailing spaces
        // in the password are therefore never sent.
        loginInputParam.setUserName(etUsername.getText().toString().trim());
        loginInputParam.setPassword(etPassword.getText().toString().trim());
        // Sends an empty token when no token has been stored under "fcm_token".
        loginInputParam.setDeviceToken(PreferenceHandler.readFCMToken(mContext, "fcm_token", ""));
        loginInputParam.setDeviceType("ANDROID");
        loginInputParam.setGrantType(grantType);
        loginInputParam.setAppType("pod");
        // Replaces the LiveData, so observers of login() must re-observe after each call.
        user = loginRepository.login(loginInputParam);
    }

    /**
     * To get login response
     *
     * @return response for login
     */
    public LiveData<LoginResponse> login() {
        return user;
    }

    /**
     * Getting main features
     *
     * @return response for main features
     */
    public LiveData<GetMainFeaturesResponse> getGetMainFeaturesResponseLiveData() {
        return getMainFeaturesResponseLiveData;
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

    /**
     * Gets password error.
     *
     * @return the password error
     */
    public boolean isPasswordError() {
        return isPasswordError;
    }

    /**
     * Sets password error.
     *
     * @param passwordError the password error
     */
    private void setPasswordError(boolean passwordError) {
        this.isPasswordError = passwordError;
    }

}
