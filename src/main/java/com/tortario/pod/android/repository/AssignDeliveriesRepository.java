/*
 * Fetches drivers and delivery lists, logs a driver in and assigns a delivery, each with an
 * asynchronous call through the REST interface that RetroUtils builds. Every public method creates
 * an empty MutableLiveData, starts the request and returns the holder at once. The callback later
 * sets it to the response body on success or to null on failure. The only state the methods share
 * is the Context handed to RetroUtils, and they need no call order. Login is the one call whose
 * failure can carry a server message instead of null.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.model.AssignDeliveryInputParam;
import com.tortario.pod.android.model.AssignDeliveryResponse;
import com.tortario.pod.android.model.ErrorResponse;
import com.tortario.pod.android.model.GetAllDriverResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.LoginInputParam;
import com.tortario.pod.android.model.LoginResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AssignDeliveriesRepository {

    /**
     * Kept for the life of the repository and passed to RetroUtils on every request.
     */
    private Context mContext;
    public AssignDeliveriesRepository(Context mContext)
    {
        this.mContext = mContext;
    }

    public LiveData<GetAllDriverResponse> getDrivers()
    {
        // Returned before the request finishes, so observers first see no value; setValue is
        // LiveData's main-thread setter, so this relies on the callback running on the main
        // thread.
        final MutableLiveData<GetAllDriverResponse> data  = new MutableLiveData<>();
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getDrivers(new Callback<GetAllDriverResponse>() {
            @Override
            public void success(GetAllDriverResponse getAllDriverResponse, Response response) {
                data.setValue(getAllDriverResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Any failure, network or HTTP, reaches observers as the same null, so they cannot
                // tell the causes apart.
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<GoodsToBeDeliveredResponse> getDeliveryList(GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam)
    {
        final MutableLiveData<GoodsToBeDeliveredResponse> data  = new MutableLiveData<>();

        // request for all delivery list, Using all to fetch all orders irrespective of the status of order
        goodsToBeDeliveredInputParam.setOrderStatus("All");

        // setOrderStatus above changed the caller's own object, so the "All" status stays on it
        // after this method returns.
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getAssignedDeliveries(goodsToBeDeliveredInputParam, new Callback<GoodsToBeDeliveredResponse>() {
            @Override
            public void success(GoodsToBeDeliveredResponse goodsToBeDeliveredResponse, Response response) {
                data.setValue(goodsToBeDeliveredResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<LoginResponse> login(LoginInputParam loginInputParam)
    {
        final MutableLiveData<LoginResponse> data  = new MutableLiveData<>();


        // Sends the credentials and device fields as six separate arguments rather than the input
        // object, in the order user name, password, grant type, device token, device type, app
        // type.
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).loginDriver(loginInputParam.getUserName(), loginInputParam.getPassword(), loginInputParam.getGrantType(), loginInputParam.getDeviceToken(), loginInputParam.getDeviceType(), loginInputParam.getAppType(),  new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                data.setValue(loginResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A response exists only when the server answered. Its body is then read as
                // ErrorResponse and its error_description is copied into a fresh LoginResponse, so
                // observers must check that field to tell a rejected login from a successful one.
                if(retrofitError.getResponse() != null) {
                    try {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        LoginResponse profileResponse = new LoginResponse();
                        profileResponse.setError_description(errorResponse.getError_description());
                        data.setValue(profileResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        data.setValue(null);
                    }
                }
                else
                {
                    // No HTTP response, as with a connection or timeout error, yields null.
                    data.setValue(null);
                }
            }
        });
        return data;
    }

    public LiveData<AssignDeliveryResponse> assignDelivery(AssignDeliveryInputParam assignDeliveryInputParam)
    {
        final MutableLiveData<AssignDeliveryResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).assignDeliveryToDriver(assignDeliveryInputParam, new Callback<AssignDeliveryResponse>() {
            @Override
            public void success(AssignDeliveryResponse assignDeliveryResponse, Response response) {
                data.setValue(assignDeliveryResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

}
