/*
 * Loads delivery details, messages, comments on and emails customers, submits truck checklists,
 * and finishes a delivery by chaining uploads before the final update. Each public method returns
 * a MutableLiveData at once and fills it from a Retrofit callback, with null on failure.
 * startUpdateDelivery is the one multi-step flow: it uploads the signature if one is given, then
 * each selected issue image one after another, then calls endDelivery, whose response is the only
 * value the returned LiveData receives. The uploads share the selectedImageIndex field, which
 * startUpdateDelivery resets to 0, and they read the delivery id from stored preferences.
 */
package com.tortario.pod.android.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.net.Uri;

import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtils;
import com.tortario.pod.android.api.RetroUtilsMultipart;
import com.tortario.pod.android.model.GetDeliveryDetailInputParam;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.SelectedIssueImageParam;
import com.tortario.pod.android.model.SendCommentToCustomer;
import com.tortario.pod.android.model.SendEmailToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.model.StartUpdateDeliveryInputParam;
import com.tortario.pod.android.model.StartUpdateDeliveryResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.model.UploadImageResponse;
import com.tortario.pod.android.utils.FileUtils;
import com.tortario.pod.android.utils.PreferenceHandler;

import java.io.File;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class DeliveryDetailRepository {

    /**
     * Used to build the REST adapters, to resolve content Uris to file paths and to read stored
     * preferences.
     */
    private Context mContext;
    public DeliveryDetailRepository(Context mContext)
    {
        this.mContext = mContext;
    }

    public LiveData<GetDeliveryDetailResponse> getDeliveryDetail(GetDeliveryDetailInputParam getDeliveryDetailInputParam)
    {
        final MutableLiveData<GetDeliveryDetailResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).getDeliveryDetail(getDeliveryDetailInputParam, new Callback<GetDeliveryDetailResponse>() {
            @Override
            public void success(GetDeliveryDetailResponse getDeliveryDetailResponse, Response response) {
                data.setValue(getDeliveryDetailResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Null marks any failure; no error body is read here.
                data.setValue(null);
            }
        });
        return data;
    }

    public LiveData<SendMessageToCustomerResponse> sendMessageToCustomer(SendMessageToCustomerInputParams sendMessageToCustomer)
    {
        final MutableLiveData<SendMessageToCustomerResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).sendMessageToCustomer(sendMessageToCustomer, new Callback<SendMessageToCustomerResponse>() {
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

    /**
     * Position in selectedImageUriArray of the image now being uploaded. It advances by one after
     * each upload callback, success or failure, and it is held on the instance rather than passed
     * along the chain.
     */
    private int selectedImageIndex = 0;

    /**
     * Observers receive only endDelivery's result, whichever path is taken; the signature and
     * image upload results never reach the returned LiveData.
     */
    public LiveData<StartUpdateDeliveryResponse> startUpdateDelivery(final StartUpdateDeliveryInputParam startUpdateDeliveryInputParam, final ArrayList<SelectedIssueImageParam> selectedImageUriArray, Uri signatureFile)
    {
        // Must be reset before any upload starts. For example, an earlier chain of three images
        // leaves it at 3, and a new list of two would then call get(3) and throw.
        selectedImageIndex = 0;
        final MutableLiveData<StartUpdateDeliveryResponse> data  = new MutableLiveData<>();

        if(signatureFile == null && (selectedImageUriArray == null || selectedImageUriArray.size() == 0)) // no signature and image, only items updates
        {
            endDelivery(startUpdateDeliveryInputParam, data);
        }
        else // first save signature and then selected image
        {
            // Example: a signature and two images give four requests in this order: the signature
            // upload, image 0, image 1, then endDelivery.
            if(signatureFile != null)
            {

                // upload the signature first; the next step runs whether or not it succeeds
                TypedFile typedFile = new TypedFile("multipart/form-data", new File(FileUtils.getInstance().getRealPath(mContext, signatureFile)));
                // Sent with the flag true and product id "0". The delivery id comes from the
                // DELIVERY_ID preference and is 0 when none is stored.
                RetroUtilsMultipart.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class)
                        .addSignatureMultipart(
                                PreferenceHandler.readInteger(mContext, "DELIVERY_ID", 0),
                                startUpdateDeliveryInputParam.getDeliveryDetails().getDeliveryNo(),
                                true,
                                "0",
                                typedFile ,new Callback<UploadImageResponse>() {
                            @Override
                            public void success(UploadImageResponse uploadImageResponse, Response response) {
                                // Images follow only when the list has entries; otherwise the
                                // delivery is ended straight after the signature.
                                if(selectedImageUriArray != null && selectedImageUriArray.size() > 0)
                                {
                                    saveClickedIssueImageToServer(startUpdateDeliveryInputParam, selectedImageUriArray, data);
                                }
                                else  // no image found for end delivery
                                {
                                    endDelivery(startUpdateDeliveryInputParam, data);
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // Repeats the success branch exactly; keep the two in step if
                                // either changes.
                                if(selectedImageUriArray != null && selectedImageUriArray.size() > 0)
                                {
                                    saveClickedIssueImageToServer(startUpdateDeliveryInputParam, selectedImageUriArray, data);
                                }
                                else  // no image found for end delivery
                                {
                                    endDelivery(startUpdateDeliveryInputParam, data);
                                }
                            }
                        });
            }
            else  // image found
            {
                // Reached only when signatureFile is null, and the first check then proves the
                // list is non-null and non-empty, so index 0 exists.
                saveClickedIssueImageToServer(startUpdateDeliveryInputParam, selectedImageUriArray, data);
            }
        }
        return data;
    }

    /**
     * Sends the input object as the final update and puts its response, or null on failure, into
     * the LiveData that startUpdateDelivery returned.
     */
    private void endDelivery(StartUpdateDeliveryInputParam startUpdateDeliveryInputParam, final MutableLiveData<StartUpdateDeliveryResponse> data)
    {
        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).startUpdateDelivery(startUpdateDeliveryInputParam, new Callback<StartUpdateDeliveryResponse>() {
            @Override
            public void success(StartUpdateDeliveryResponse startUpdateDeliveryResponse, Response response) {
                data.setValue(startUpdateDeliveryResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

                data.setValue(null);
            }
        });
    }

    public LiveData<SubmitTruckCheckListResponse> submitTruckCheckList(SubmitTruckCheckListInputParam submitTruckCheckListInputParam)
    {
        final MutableLiveData<SubmitTruckCheckListResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).submitTruckCheckList(submitTruckCheckListInputParam, new Callback<SubmitTruckCheckListResponse>() {
            @Override
            public void success(SubmitTruckCheckListResponse submitTruckCheckListResponse, Response response) {
                data.setValue(submitTruckCheckListResponse);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Uploads the image at selectedImageIndex, then calls itself from the callback for the next
     * image until the list is used up, so uploads run one at a time rather than in parallel.
     * Precondition: selectedImageIndex is a valid index into a non-empty list.
     */
    private void saveClickedIssueImageToServer(final StartUpdateDeliveryInputParam startUpdateDeliveryInputParam, final ArrayList<SelectedIssueImageParam> selectedImageUriArray, final MutableLiveData<StartUpdateDeliveryResponse> data)
    {
        // getRealPath turns the content Uri into a file path for the multipart body.
        TypedFile typedSelectedImageFile = new TypedFile("multipart/form-data", new File(FileUtils.getInstance().getRealPath(mContext, selectedImageUriArray.get(selectedImageIndex).getUri())));
        // The flag false and the image's own product id set this upload apart from the signature
        // upload, which sends true and "0".
        RetroUtilsMultipart.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class)
                .addSignatureMultipart(
                        PreferenceHandler.readInteger(mContext, "DELIVERY_ID", 0),
                        startUpdateDeliveryInputParam.getDeliveryDetails().getDeliveryNo(),
                        false,
                        selectedImageUriArray.get(selectedImageIndex).getProductId(),
                        typedSelectedImageFile,new Callback<UploadImageResponse>() {
                    @Override
                    public void success(UploadImageResponse uploadImageResponse, Response response) {
                        // Trace for three images: after image 0 the index becomes 1 and 1 < 3
                        // uploads again, then 2 < 3 does the same, then 3 is not below 3, so
                        // endDelivery runs.
                        selectedImageIndex++;
                        if(selectedImageIndex < selectedImageUriArray.size())
                            saveClickedIssueImageToServer(startUpdateDeliveryInputParam, selectedImageUriArray, data);
                        else
                            endDelivery(startUpdateDeliveryInputParam, data);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Failure advances the index the same way, so one failed image is skipped
                        // and the rest are still sent before the delivery is ended.
                        selectedImageIndex++;
                        if(selectedImageIndex < selectedImageUriArray.size())
                            saveClickedIssueImageToServer(startUpdateDeliveryInputParam, selectedImageUriArray, data);
                        else
                            endDelivery(startUpdateDeliveryInputParam, data);
                    }
                });
    }

    /**
     * Shares its result type with sendMessageToCustomer; failure yields null.
     */
    public LiveData<SendMessageToCustomerResponse> sendCommentToCustomer(SendCommentToCustomer sendCommentToCustomer)
    {
        final MutableLiveData<SendMessageToCustomerResponse> data  = new MutableLiveData<>();

        RetroUtils.getHostAdapter(mContext, "https://pod-api.example/api/").create(ApiEndpointInterface.class).sendCommentToCustomer(sendCommentToCustomer, new Callback<SendMessageToCustomerResponse>() {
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

    public LiveData<SendMessageToCustomerResponse> sendEmailToCustomer(SendEmailToCustomerInputParams sendEmailToCustomer)
    {
        final MutableLiveData<SendMessageToCustomerResponse> data  = new MutableLiveData<>();

        // Forwards the email input unchanged; null reports any failure.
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
