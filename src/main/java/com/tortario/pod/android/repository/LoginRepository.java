/*
 * Runs the login and main-features requests, each returning a LiveData that the Retrofit callback
 * fills once. Login sends the six credential and device fields of LoginInputParam as separate
 * endpoint arguments. Unlike the other request here, it tries to turn a server error reply into a
 * LoginResponse that carries only the error description. The main-features request takes no input
 * and publishes null on any failure.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.ErrorResponse;
import com.tortario.pod.android.model.GetMainFeaturesResponse;
import com.tortario.pod.android.model.LoginInputParam;
import com.tortario.pod.android.model.LoginResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginRepository {

    private Context mContext;

    public LoginRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Login call
     */
    public LiveData<LoginResponse> login(LoginInputParam loginInputParam) {
        final MutableLiveData<LoginResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).loginDriver(loginInputParam.getUserName(), loginInputParam.getPassword(), loginInputParam.getGrantType(), loginInputParam.getDeviceToken(), loginInputParam.getDeviceType(), loginInputParam.getAppType(), new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                data.setValue(loginResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A response exists only when the server answered. With none, such as after a
                // network failure, there is no body to read and null is published.
                if (retrofitError.getResponse() != null) {
                    try {
                        // Converts the error body with the adapter's converter. A body that does
                        // not fit ErrorResponse throws, and a null result fails on the next line;
                        // the catch below handles both.
                        ErrorResponse result = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        // Observers can tell a rejected login from a failed request: a rejected
                        // login gives a non-null object with only error_description set, while a
                        // network failure gives null.
                        LoginResponse profileResponse = new LoginResponse();
                        profileResponse.setError_description(result.getError_description());
                        data.setValue(profileResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        data.setValue(null);
                    }
                } else {
                    data.setValue(null);
                }
            }
        });
        return data;
    }

    /**
     * Get main features call
     */
    public LiveData<GetMainFeaturesResponse> getMainFeatures() {
        final MutableLiveData<GetMainFeaturesResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getMainFeatures(new Callback<GetMainFeaturesResponse>() {
            @Override
            public void success(GetMainFeaturesResponse getMainFeaturesResponse, Response response) {
                data.setValue(getMainFeaturesResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }
}
