/*
 * Validates the change-password form and sends settings updates (notifications, scan mode,
 * password, profile photo) through SettingsRepository. Each update follows one pattern: an action
 * method with arguments builds a request and stores the LiveData the repository returns, and a
 * no-argument method of the same name returns it. Those getters return null until their action has
 * run. Each new action replaces the stored LiveData, so observers must re-read it afterwards. The
 * application context is kept for reading error strings during validation.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.model.ChangeForgotPasswordInputParam;
import com.tortario.pod.android.model.ChangeForgotPasswordResponse;
import com.tortario.pod.android.model.UpdateNotificationSettingsInputParam;
import com.tortario.pod.android.model.UpdateScanModeInputParam;
import com.tortario.pod.android.model.UpdateSettingsResponse;
import com.tortario.pod.android.repository.SettingsRepository;
import com.galtalin.pod.android.R;

public class SettingsViewModel extends AndroidViewModel {

    /**
     * Application context rather than an activity's, so holding it here does not tie the ViewModel
     * to one screen's lifetime.
     */
    private Context mContext;
    private boolean isServiceRunning;
    SettingsRepository repository;
    private LiveData<UpdateSettingsResponse> updateNotificationSettingsResponseLiveData;
    private LiveData<UpdateSettingsResponse> updateScanModeResponseLiveData;
    private LiveData<ChangeForgotPasswordResponse> changeForgotPasswordResponseLiveData;
    private LiveData<UpdateProfilePhotoResponse> updateProfilePhotoResponseLiveData;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();

        if (repository == null) {
            repository = new SettingsRepository(mContext);
        }
    }

    public boolean isServiceRunning() {
        return isServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        isServiceRunning = serviceRunning;
    }

    /**
     * Clears all three errors first, so messages from an earlier attempt do not linger on fields
     * that are now valid. The three emptiness checks run independently and can flag several fields
     * at once. The rules after the confirm check run only when confirm is filled, and only the
     * first of them that fails sets an error.
     */
    public boolean validateChangePasswordFields(EditText etOldPassword, EditText etNewPassword, EditText etConfirmPassword, TextInputLayout layoutOldPassword, TextInputLayout layoutNewPassword, TextInputLayout layoutConfirmPassword) {
        boolean isValid = true;
        layoutOldPassword.setError(null);
        layoutNewPassword.setError(null);
        layoutConfirmPassword.setError(null);

        if (etOldPassword.getText().toString().trim().isEmpty()) {
            layoutOldPassword.setError(mContext.getString(R.string.mandatory_old_password));
            isValid = false;
        }

        if (etNewPassword.getText().toString().trim().isEmpty()) {
            layoutNewPassword.setError(mContext.getString(R.string.mandatory_new_password));
            isValid = false;
        }

        if (etConfirmPassword.getText().toString().trim().isEmpty()) {
            layoutConfirmPassword.setError(mContext.getString(R.string.mandatory_confirm_password));
            isValid = false;
        } else if (etNewPassword.getText().toString().trim().length() < 8) {
            layoutNewPassword.setError(mContext.getString(R.string.reset_password_length_validation));
            isValid = false;
        } else if (etNewPassword.getText().toString().trim().equals(etOldPassword.getText().toString().trim())){
            layoutNewPassword.setError(mContext.getString(R.string.valid_new_password_old_password));
            isValid = false;
        } else if (!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())){
            layoutConfirmPassword.setError(mContext.getString(R.string.valid_new_password_confirm_password));
            isValid = false;
        }
        return isValid;
    }

    /**
     * The driver ID and flag go straight into the request with no local check; the result is read
     * through updateNotification().
     */
    public void updateNotification(int driverId, boolean isNotificationEnabled) {
        UpdateNotificationSettingsInputParam updateNotificationSettingsInputParam = new UpdateNotificationSettingsInputParam();
        updateNotificationSettingsInputParam.setDriverID(driverId);
        updateNotificationSettingsInputParam.setIsNotificationEnabled(isNotificationEnabled);
        updateNotificationSettingsResponseLiveData = repository.updateNotificationSettings(updateNotificationSettingsInputParam);
    }

    public void updateScanMode(int driverId, boolean isScanModeEnable) {
        UpdateScanModeInputParam updateScanModeInputParam = new UpdateScanModeInputParam();
        updateScanModeInputParam.setDriverID(driverId);
        updateScanModeInputParam.setIsScanModeEnabled(isScanModeEnable);
        updateScanModeResponseLiveData = repository.updateScanMode(updateScanModeInputParam);
    }

    /**
     * The driver ID goes into the UserID field. The three strings are sent as passed, without
     * trimming, while validation compared trimmed values.
     */
    public void changePassword(int driverId, String oldPassword, String newPassword, String confirmPassword) {
        ChangeForgotPasswordInputParam changeForgotPasswordInputParam = new ChangeForgotPasswordInputParam();
        changeForgotPasswordInputParam.setUserID(driverId);
        changeForgotPasswordInputParam.setOldPassword(oldPassword);
        changeForgotPasswordInputParam.setNewPassword(newPassword);
        changeForgotPasswordInputParam.setConfirmPassword(confirmPassword);
        changeForgotPasswordResponseLiveData = repository.changePassword(changeForgotPasswordInputParam);
    }

    public LiveData<UpdateSettingsResponse> updateNotification() {
        return updateNotificationSettingsResponseLiveData;
    }

    public LiveData<UpdateSettingsResponse> updateScanMode() {
        return updateScanModeResponseLiveData;
    }

    public LiveData<ChangeForgotPasswordResponse> changePassword() {
        return changeForgotPasswordResponseLiveData;
    }

    /**
     * Passes the driver ID, path and URI on unchanged; this method checks none of them.
     */
    public void updateProfilePhoto(int driverId, String imagePath, Uri imageUri) {
        updateProfilePhotoResponseLiveData = repository.updateProfilePhoto(driverId, imagePath, imageUri);
    }

    public LiveData<UpdateProfilePhotoResponse> updateProfilePhoto() {
        return updateProfilePhotoResponseLiveData;
    }
}
