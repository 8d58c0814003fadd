/*
 * Sends a forgot-password reset request and returns a LiveData that the Retrofit callback fills
 * once, with the server reply on success or with null on any failure. The input object is passed
 * to the endpoint unchanged.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.ResetForgotPasswordInputParam;
import com.tortario.pod.android.model.ResetForgotPasswordResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResetForgotPasswordRepository {

    private Context mContext;

    public ResetForgotPasswordRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Forgot password call
     */
    public LiveData<ResetForgotPasswordResponse> forgotPassword(ResetForgotPasswordInputParam forgotPasswordInputParam) {
        // Returned empty at once. Observers get one value when the callback runs and must read
        // null as a failure with no detail.
        final MutableLiveData<ResetForgotPasswordResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).resetForgotPassword(forgotPasswordInputParam, new Callback<ResetForgotPasswordResponse>() {
            @Override
            public void success(ResetForgotPasswordResponse resetForgotPasswordResponse, Response response) {
                data.setValue(resetForgotPasswordResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

}
