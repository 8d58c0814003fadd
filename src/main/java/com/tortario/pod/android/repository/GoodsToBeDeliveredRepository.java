/*
 * Reads a driver's deliveries, sorts them, fetches delivery days and order images, runs a manual
 * sync and emails a customer, each through an asynchronous REST call. Every method returns a new
 * MutableLiveData at once and sets it from the callback: the response body on success, null on any
 * failure. Two calls pull stored preferences into the request. getDeliveryList fills in the run
 * number, and runManualSync builds its whole request from the stored user id and run number, so
 * those values must be saved before these calls if the request is to carry them.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.DeliveryListSortInputParam;
import com.tortario.pod.android.model.DeliveryListSortResponse;
import com.tortario.pod.android.model.GetDeliveryDaysResponse;
import com.tortario.pod.android.model.GetImagesForDeliveryInputParam;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.RunManualSyncInputParam;
import com.tortario.pod.android.model.RunManualSyncResponse;
import com.tortario.pod.android.model.SendEmailToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GoodsToBeDeliveredRepository  {

    /**
     * Has no access modifier, so other classes in this package can read or replace it; it feeds
     * both RetroUtils and PreferenceHandler.
     */
    Context mContext;
    public GoodsToBeDeliveredRepository(Context applicationContext) {
        this.mContext = applicationContext;
    }

    public LiveData<GoodsToBeDeliveredResponse> getDeliveryList(GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam)
    {
        final MutableLiveData<GoodsToBeDeliveredResponse> data  = new MutableLiveData<>();
        // Overwrites any run number the caller set with the stored run_number; when none is
        // stored, the request carries an empty string.
        goodsToBeDeliveredInputParam.setRunNo(PreferenceHandler.readString(mContext, "run_number", ""));

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getAssignedDeliveries(goodsToBeDeliveredInputParam, new Callback<GoodsToBeDeliveredResponse>() {
            @Override
            public void success(GoodsToBeDeliveredResponse goodsToBeDeliveredResponse, Response response) {
                data.setValue(goodsToBeDeliveredResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Null on failure; observers cannot tell a network error from an HTTP error.
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<DeliveryListSortResponse> sortDeliveryList(DeliveryListSortInputParam deliveryListSortInputParam)
    {
        final MutableLiveData<DeliveryListSortResponse> data  = new MutableLiveData<>();

        // Does no sorting itself: it forwards the input and passes back the server's response.
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).sortDeliveryList(deliveryListSortInputParam, new Callback<DeliveryListSortResponse>() {
            @Override
            public void success(DeliveryListSortResponse deliveryListSortResponse, Response response) {
                data.setValue(deliveryListSortResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<GetDeliveryDaysResponse> getDeliveryDays()
    {
        final MutableLiveData<GetDeliveryDaysResponse> data  = new MutableLiveData<>();

        // Takes no input, so the request carries nothing from this class beyond the adapter built
        // with mContext.
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getDeliveryDays(new Callback<GetDeliveryDaysResponse>() {
            @Override
            public void success(GetDeliveryDaysResponse getDeliveryDaysResponse, Response response) {
                data.setValue(getDeliveryDaysResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<GetImagesForDeliveryResponse> getOrderImages(GetImagesForDeliveryInputParam getImagesForDeliveryInputParam)
    {
        final MutableLiveData<GetImagesForDeliveryResponse> data  = new MutableLiveData<>();

        // Forwards the input unchanged to getImagesForOrder.
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getImagesForOrder(getImagesForDeliveryInputParam, new Callback<GetImagesForDeliveryResponse>() {
            @Override
            public void success(GetImagesForDeliveryResponse getImagesForDeliveryResponse, Response response) {
                data.setValue(getImagesForDeliveryResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<RunManualSyncResponse> runManualSync()
    {
        // Callers supply nothing: the request is built here from preferences on every call, so a
        // change to the stored values affects the next call.
        RunManualSyncInputParam inputParam = new RunManualSyncInputParam();
        // With no USER_ID stored the driver id is 0, and with no run_number the run is an empty
        // string; neither case is checked before sending.
        inputParam.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        inputParam.setRunNo(PreferenceHandler.readString(mContext, "run_number", ""));

        final MutableLiveData<RunManualSyncResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).runManualSync(inputParam, new Callback<RunManualSyncResponse>() {
            @Override
            public void success(RunManualSyncResponse runManualSyncResponse, Response response) {
                data.setValue(runManualSyncResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<SendMessageToCustomerResponse> sendEmailToCustomer(SendEmailToCustomerInputParams sendEmailToCustomer)
    {
        final MutableLiveData<SendMessageToCustomerResponse> data  = new MutableLiveData<>();

        // Same request and null-on-failure handling as the email method in
        // DeliveryDetailRepository.
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).sendEmailToCustomer(sendEmailToCustomer, new Callback<SendMessageToCustomerResponse>() {
            @Override
            public void success(SendMessageToCustomerResponse sendMessageToCustomerResponse, Response response) {
                data.setValue(sendMessageToCustomerResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

}
