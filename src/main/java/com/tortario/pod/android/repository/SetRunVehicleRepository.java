/*
 * Loads the list of run vehicles and submits a chosen run vehicle, each through a Retrofit request
 * whose result lands once in a returned LiveData, with null on failure. Before submitting, the
 * driver ID is taken from stored preferences rather than from the caller, so the user ID must
 * already have been saved under USER_ID.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.GetRunVehiclesResponse;
import com.tortario.pod.android.model.SetRunVehicleParam;
import com.tortario.pod.android.model.SetRunVehicleResponse;
import com.tortario.pod.android.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetRunVehicleRepository {

    private Context mContext;

    public SetRunVehicleRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Get run vehicle data
     */
    public LiveData<GetRunVehiclesResponse> getRunVehicleData() {

        // Stays empty until the callback runs, because the request is asynchronous.
        final MutableLiveData<GetRunVehiclesResponse> data = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getRunVehicles(new Callback<GetRunVehiclesResponse>() {
            @Override
            public void success(GetRunVehiclesResponse getRunVehiclesResponse, Response response) {
                data.setValue(getRunVehiclesResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Null is the only failure signal; the error itself is dropped.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Set run vehicle data
     */
    public LiveData<SetRunVehicleResponse> setRunVehicleData(SetRunVehicleParam setRunVehicleParam) {

        // Overwrites any driver ID the caller set, which changes the caller's own param object. If
        // USER_ID was never stored, the default 0 is sent.
        setRunVehicleParam.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));

        final MutableLiveData<SetRunVehicleResponse> data = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).setRunVehicleSync(setRunVehicleParam,new Callback<SetRunVehicleResponse>() {
            @Override
            public void success(SetRunVehicleResponse setRunVehicleResponse, Response response) {
                data.setValue(setRunVehicleResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

}
