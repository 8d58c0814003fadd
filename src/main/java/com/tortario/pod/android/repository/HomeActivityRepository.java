/*
 * Wraps three home-screen server requests (status update, logout and PDF generation), each
 * returned as a LiveData that starts empty and is filled once when the asynchronous Retrofit
 * callback arrives. Every method asks RetroUtils for a host adapter using the shared context,
 * creates the ApiEndpointInterface service from it and passes the input object straight to the
 * matching endpoint. A successful reply is published unchanged. Any failure is published as null,
 * so observers must treat null as a failed request and get no error detail.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.GeneratePDFParam;
import com.tortario.pod.android.model.GeneratePDFResponse;
import com.tortario.pod.android.model.LogoutInputParam;
import com.tortario.pod.android.model.LogoutResponse;
import com.tortario.pod.android.viewModel.UpdateStatusInputParam;
import com.tortario.pod.android.viewModel.UpdateStatusResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActivityRepository {

    /**
     * Context handed to RetroUtils on every request; the repository keeps it for its whole
     * lifetime.
     */
    private Context mContext;

    public HomeActivityRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Update status call
     */
    public LiveData<UpdateStatusResponse> updateStatus(UpdateStatusInputParam updateStatusInputParam) {
        // The LiveData is returned before the request finishes, so observers see no value until
        // the callback sets one. setValue requires the main thread, so this relies on callbacks
        // being delivered there.
        final MutableLiveData<UpdateStatusResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).updateStatus(updateStatusInputParam, new Callback<UpdateStatusResponse>() {
            @Override
            public void success(UpdateStatusResponse updateStatusResponse, Response response) {
                data.setValue(updateStatusResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Network, HTTP and conversion errors all become null here.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Logout call
     */
    public LiveData<LogoutResponse> logout(LogoutInputParam logoutInputParam) {
        final MutableLiveData<LogoutResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).logout(logoutInputParam, new Callback<LogoutResponse>() {
            @Override
            public void success(LogoutResponse logoutResponse, Response response) {
                data.setValue(logoutResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // This follows the same null-on-failure rule as updateStatus, so observers see a
                // failed logout the same way as any other failed call.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Generate PDF call
     */
    public LiveData<GeneratePDFResponse> generatePDF(GeneratePDFParam generatePDFParam) {
        final MutableLiveData<GeneratePDFResponse> data = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).generatePDF(generatePDFParam, new Callback<GeneratePDFResponse>() {
            @Override
            public void success(GeneratePDFResponse generatePDFResponse, Response response) {
                data.setValue(generatePDFResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }



}
