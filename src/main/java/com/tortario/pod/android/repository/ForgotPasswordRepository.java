/*
 * Sends a forgot-password request asynchronously and returns a LiveData that later holds the
 * server's response, or null on any failure.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.ForgotPasswordInputParam;
import com.tortario.pod.android.model.ForgotPasswordResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordRepository {

    /**
     * Passed to RetroUtils to build the REST adapter for the request.
     */
    private Context mContext;
    public ForgotPasswordRepository(Context mContext)
    {
        this.mContext = mContext;
    }
    public LiveData<ForgotPasswordResponse> forgotPassword(ForgotPasswordInputParam forgotPasswordInputParam)
    {
        // Returned empty before the request completes; observers see a value only when the
        // callback sets it.
        final MutableLiveData<ForgotPasswordResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).forgotPassword(forgotPasswordInputParam, new Callback<ForgotPasswordResponse>() {
            @Override
            public void success(ForgotPasswordResponse forgotPasswordResponse, Response response) {
                data.setValue(forgotPasswordResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Network and HTTP errors both become null; no error body is read.
                data.setValue(null);
            }
        });
        return data;
    }
}
