/*
 * Sends four settings requests (notification settings, password change, profile photo upload and
 * scan mode), each returning a LiveData that its Retrofit callback fills once. The value is the
 * server reply on success and null on any failure. Three of them pass an input object straight to
 * the endpoint through the RetroUtils adapter. The photo upload instead resolves the picked image
 * Uri to a file path with FileUtils and sends the file as a multipart part through the
 * RetroUtilsMultipart adapter. The notification and scan-mode updates both return
 * UpdateSettingsResponse.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.net.Uri;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.api.RetroUtilsMultipart;
import com.tortario.pod.android.model.ChangeForgotPasswordInputParam;
import com.tortario.pod.android.model.ChangeForgotPasswordResponse;
import com.tortario.pod.android.model.UpdateNotificationSettingsInputParam;
import com.tortario.pod.android.model.UpdateScanModeInputParam;
import com.tortario.pod.android.model.UpdateSettingsResponse;
import com.tortario.pod.android.utils.FileUtils;
import com.tortario.pod.android.viewModel.UpdateProfilePhotoResponse;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class SettingsRepository {

    /**
     * Used by both adapters and, in the photo upload, to resolve the image Uri to a path.
     */
    private Context mContext;

    public SettingsRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Update Notification setting call
     */
    public LiveData<UpdateSettingsResponse> updateNotificationSettings(UpdateNotificationSettingsInputParam updateNotificationSettingsInputParam) {
        // Returned before the request ends. Observers see a single value later, and null means the
        // update failed.
        final MutableLiveData<UpdateSettingsResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).updateNotificationSettings(updateNotificationSettingsInputParam, new Callback<UpdateSettingsResponse>() {
            @Override
            public void success(UpdateSettingsResponse updateSettingsResponse, Response response) {
                data.setValue(updateSettingsResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * update Password call
     */
    public LiveData<ChangeForgotPasswordResponse> changePassword(ChangeForgotPasswordInputParam changeForgotPasswordInputParam) {
        // Same pattern: a null value tells observers the password change failed, and no reason is
        // kept.
        final MutableLiveData<ChangeForgotPasswordResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).changePassword(changeForgotPasswordInputParam, new Callback<ChangeForgotPasswordResponse>() {
            @Override
            public void success(ChangeForgotPasswordResponse changeForgotPasswordResponse, Response response) {
                data.setValue(changeForgotPasswordResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * upload profile image call
     */
    public LiveData<UpdateProfilePhotoResponse> updateProfilePhoto(int userID, String imageName, Uri selectedImage) {
        final MutableLiveData<UpdateProfilePhotoResponse> data = new MutableLiveData<>();
        // The Uri must resolve to a file path. If getRealPath returns null, the File constructor
        // throws a NullPointerException before any request is sent. The part is labelled
        // multipart/form-data rather than with an image type.
        TypedFile typedFile = new TypedFile("multipart/form-data", new File(FileUtils.getInstance().getRealPath(mContext, selectedImage)));
        // The file goes with userID and imageName through the multipart adapter rather than RetroUtils.
        RetroUtilsMultipart.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).updateDriverImage(userID, imageName, typedFile, new Callback<UpdateProfilePhotoResponse>() {
            @Override
            public void success(UpdateProfilePhotoResponse updateProfilePhotoResponse, Response response) {
                data.setValue(updateProfilePhotoResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Upload errors of every kind are published as null, as in the other calls.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Update Scan Mode call
     */
    public LiveData<UpdateSettingsResponse> updateScanMode(UpdateScanModeInputParam updateScanModeInputParam) {
        // Scan mode uses the same response type as notification settings, so observers cannot tell
        // the two results apart by type.
        final MutableLiveData<UpdateSettingsResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).updateScanModeSettings(updateScanModeInputParam, new Callback<UpdateSettingsResponse>() {
            @Override
            public void success(UpdateSettingsResponse updateSettingsResponse, Response response) {
                data.setValue(updateSettingsResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }


}
