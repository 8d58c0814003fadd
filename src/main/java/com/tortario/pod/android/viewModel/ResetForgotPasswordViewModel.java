/*
 * Validates a new password and its confirmation from two text fields, and sends a token-based
 * reset request through ResetForgotPasswordRepository. Call init with a handler before
 * validateData, because every failing check reports through that handler. resetForgotPassword with
 * three strings starts the request and stores the LiveData the repository returns. The no-argument
 * overload returns that LiveData. It is null until the first request, and each later request
 * replaces it, so observers must re-read it after every call.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.model.ResetForgotPasswordInputParam;
import com.tortario.pod.android.model.ResetForgotPasswordResponse;
import com.tortario.pod.android.repository.ResetForgotPasswordRepository;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewHandlers.ResetForgotPasswordHandler;
import com.galtalin.pod.android.R;

public class ResetForgotPasswordViewModel extends AndroidViewModel {

    private ResetForgotPasswordRepository resetForgotPasswordRepository;
    private LiveData<ResetForgotPasswordResponse> forgotPasswordResponseLiveData;
    private ResetForgotPasswordHandler mResetForgotPasswordHandler;

    public ResetForgotPasswordViewModel(@NonNull Application application) {
        super(application);
        if (resetForgotPasswordRepository == null) {
            resetForgotPasswordRepository = new ResetForgotPasswordRepository(application.getApplicationContext());
        }
    }

    public void init(ResetForgotPasswordHandler resetForgotPasswordHandler) {
        mResetForgotPasswordHandler = resetForgotPasswordHandler;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one field ever shows an
     * error: trimmed new password of at least 8 characters, non-empty confirmation,
     * Utilities.isValidPassword, then equality. Example: new "abc" with confirm "" fails the
     * length check first, so the error lands on the new-password field and the empty confirmation
     * is not flagged.
     */
    public boolean validateData(EditText etPassword, TextInputLayout textInputLayoutPassword, EditText etConfirmPassword, TextInputLayout textInputLayoutConfirmPassword) {

        String newPassword = etPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        if (newPassword.length() >= 8) {
            if (confirmPassword.length() > 0) {
                if (Utilities.isValidPassword(newPassword)) {
                    if (newPassword.equals(confirmPassword)) {
                        return true;
                    } else {
                        mResetForgotPasswordHandler.setPasswordError(textInputLayoutConfirmPassword, etConfirmPassword, R.string.valid_password_confirm_passowrd);
                    }
                } else {
                    mResetForgotPasswordHandler.setPasswordError(textInputLayoutPassword, etPassword, R.string.valid_password);
                }
            } else {
                mResetForgotPasswordHandler.setPasswordError(textInputLayoutConfirmPassword, etConfirmPassword, R.string.valid_confirm_password);
            }
        } else {
            mResetForgotPasswordHandler.setPasswordError(textInputLayoutPassword, etPassword, R.string.reset_password_length_validation);
        }
        return false;
    }

    public void resetForgotPassword(String reset_token, String confirm_password, String new_password) {

        ResetForgotPasswordInputParam resetForgotPasswordInputParam = new ResetForgotPasswordInputParam();

        resetForgotPasswordInputParam.setResetToken(reset_token);
        resetForgotPasswordInputParam.setConfirmPassword(confirm_password);
        resetForgotPasswordInputParam.setNewPassword(new_password);

        // The three strings go into the request exactly as passed; this method neither trims nor
        // validates them.
        forgotPasswordResponseLiveData = resetForgotPasswordRepository.forgotPassword(resetForgotPasswordInputParam);
    }

    public LiveData<ResetForgotPasswordResponse> resetForgotPassword() {
        return forgotPasswordResponseLiveData;
    }

}
