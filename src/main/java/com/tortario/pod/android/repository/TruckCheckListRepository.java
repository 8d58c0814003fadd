/*
 * Handles the truck checklist requests: loading the checklist, fetching one by its param and
 * submitting a completed one. Each is returned as a LiveData that the Retrofit callback fills
 * once, with null on failure. Only submission changes local state: on success it clears the stored
 * checklist ID and records that the truck compliance check is done, and only then hands the reply
 * to observers. Other code that reads those two preferences therefore depends on a successful
 * submit.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.FetchTruckChecklistParam;
import com.tortario.pod.android.model.FetchTruckChecklistResponse;
import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TruckCheckListRepository {

    private Context mContext;

    public TruckCheckListRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Submit Truck check list call
     */
    public LiveData<SubmitTruckCheckListResponse> submitTruckCheckList(SubmitTruckCheckListInputParam submitTruckCheckListInputParam) {
        final MutableLiveData<SubmitTruckCheckListResponse> data = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).submitTruckCheckList(submitTruckCheckListInputParam, new Callback<SubmitTruckCheckListResponse>() {
            @Override
            public void success(SubmitTruckCheckListResponse submitTruckCheckListResponse, Response response) {
                // Runs on every success callback, whatever the reply contains. The ID is reset to
                // 0 and the flag set to true before setValue, so an observer reacting to the reply
                // already reads the updated values.
                PreferenceHandler.writeInteger(mContext, "TRUCK_CHECKLIST_ID", 0);
                PreferenceHandler.writeBoolean(mContext, "IS_TRUCK_COMPLIANCE_CHECK", true);
                data.setValue(submitTruckCheckListResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failed submit leaves both preferences unchanged, so the stored checklist ID is
                // kept.
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Get Truck Check List call
     */
    public LiveData<GetTruckCheckListResponse> getTruckCheckList() {

        // Empty until the request completes; null afterwards means the checklist could not be
        // loaded.
        final MutableLiveData<GetTruckCheckListResponse> data = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getTruckCheckList(new Callback<GetTruckCheckListResponse>() {
            @Override
            public void success(GetTruckCheckListResponse getTruckCheckListResponse, Response response) {
                data.setValue(getTruckCheckListResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Fetch Truck Check List call
     */
    public LiveData<FetchTruckChecklistResponse> fetchTruckCheckList(FetchTruckChecklistParam fetchTruckChecklistParam) {

        // Same contract as the other calls: one later value, null on failure, and the param object
        // sent as given.
        final MutableLiveData<FetchTruckChecklistResponse> data = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).fetchTruckChecklist(fetchTruckChecklistParam, new Callback<FetchTruckChecklistResponse>() {
            @Override
            public void success(FetchTruckChecklistResponse fetchTruckChecklistResponse, Response response) {
                data.setValue(fetchTruckChecklistResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

}
