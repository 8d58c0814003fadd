/*
 * Declares the app's REST endpoints for a Retrofit 1 client: each method pairs an HTTP verb and a
 * path with typed arguments, and Retrofit builds the implementation. Every call returns void and
 * delivers its typed response or failure to the trailing Callback. Most calls send one model
 * object as the request body; login sends form fields, three uploads send multipart parts, and
 * five calls take only the callback. The constants at the top hold base addresses, and URL is
 * bound to one of them.
 */
package com.tortario.pod.android.api;

import com.tortario.pod.android.model.AddTrackingDataInput;
import com.tortario.pod.android.model.AddTrackingDataResponse;
import com.tortario.pod.android.model.AssignDeliveryInputParam;
import com.tortario.pod.android.model.AssignDeliveryResponse;
import com.tortario.pod.android.model.ChangeForgotPasswordInputParam;
import com.tortario.pod.android.model.ChangeForgotPasswordResponse;
import com.tortario.pod.android.model.DeliveryListSortInputParam;
import com.tortario.pod.android.model.DeliveryListSortResponse;
import com.tortario.pod.android.model.FetchTruckChecklistParam;
import com.tortario.pod.android.model.FetchTruckChecklistResponse;
import com.tortario.pod.android.model.ForgotPasswordInputParam;
import com.tortario.pod.android.model.ForgotPasswordResponse;
import com.tortario.pod.android.model.GeneratePDFParam;
import com.tortario.pod.android.model.GeneratePDFResponse;
import com.tortario.pod.android.model.GetAllDriverResponse;
import com.tortario.pod.android.model.GetDeliveryDaysResponse;
import com.tortario.pod.android.model.GetDeliveryDetailInputParam;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.GetImagesForDeliveryInputParam;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;
import com.tortario.pod.android.model.GetMainFeaturesResponse;
import com.tortario.pod.android.model.GetRunVehiclesResponse;
import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.model.LogoutInputParam;
import com.tortario.pod.android.model.LogoutResponse;
import com.tortario.pod.android.model.ResetForgotPasswordInputParam;
import com.tortario.pod.android.model.ResetForgotPasswordResponse;
import com.tortario.pod.android.model.RunManualSyncInputParam;
import com.tortario.pod.android.model.RunManualSyncResponse;
import com.tortario.pod.android.model.SendCommentToCustomer;
import com.tortario.pod.android.model.SendEmailToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.model.SetRunVehicleParam;
import com.tortario.pod.android.model.SetRunVehicleResponse;
import com.tortario.pod.android.model.StartUpdateDeliveryInputParam;
import com.tortario.pod.android.model.StartUpdateDeliveryResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.model.UpdateNotificationSettingsInputParam;
import com.tortario.pod.android.model.UpdateScanModeInputParam;
import com.tortario.pod.android.model.UpdateSettingsResponse;
import com.tortario.pod.android.model.UploadImageResponse;
import com.tortario.pod.android.viewModel.UpdateProfilePhotoResponse;
import com.tortario.pod.android.viewModel.UpdateStatusInputParam;
import com.tortario.pod.android.viewModel.UpdateStatusResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Retrofit 1 requires each path below to begin with a slash, and it joins that path onto whatever
 * endpoint the adapter is built with.
 */
public interface ApiEndpointInterface {

    String PRODUCTION_URL = "";
    String DEV_URL = "https://pod-api.example/Na3Bmy/";
    /**
     * URL is an alias for DEV_URL, so any code reading URL targets that address, and pointing it
     * elsewhere takes changing only this assignment.
     */
    String URL = DEV_URL;

    /**
     * Form-encoded rather than a body object: username, password and grant_type, plus the device
     * token, device type and app type, go to /token as key=value fields, and the LoginResponse
     * comes back through the callback.
     */
    @FormUrlEncoded
    @POST("/token")
    void loginDriver(@Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType,
                     @Field("deviceToken") String token, @Field("deviceType") String deviceType, @Field("appType") String appType, Callback<LoginResponse> callback);

    /**
     * The filter model travels as the request body rather than as query parameters, even though
     * this call only reads deliveries.
     */
    @POST("/api/POD/GetDriverDeliveries")
    void getAssignedDeliveries(@Body GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam, Callback<GoodsToBeDeliveredResponse> callback);

    @POST("/api/POD/UpdateStatus")
    void updateStatus(@Body UpdateStatusInputParam updateStatusInputParam, Callback<UpdateStatusResponse> callback);

    @POST("/api/POD/StartUpdateDelivery")
    void startUpdateDelivery(@Body StartUpdateDeliveryInputParam startUpdateDeliveryInputParam, Callback<StartUpdateDeliveryResponse> callback);

    @POST("/api/Account/Logout")
    void logout(@Body LogoutInputParam logoutInputParam, Callback<LogoutResponse> callback);

    /**
     * Sends the delivery id, the delivery number and the IsSignature flag as separate parts, with
     * a list of images under the part name "Image[]". It shares the UploadImages path with
     * addSignatureMultipart, so the parts sent are what set the two apart.
     */
    @Multipart
    @POST("/api/POD/UploadImages")
    void addImageMultipart(@Part("DeliveryID") Integer deliveryId, @Part("DeliveryNo") Integer deliveryNo,
                           @Part("IsSignature") boolean isSignature, @Part("Image[]") List<MultipartBody.Part> images,
                           Callback<UploadImageResponse> callback);

    /**
     * Same endpoint as addImageMultipart, but it carries one TypedFile under "Image" plus a
     * ProductID string part, and the caller picks the IsSignature value.
     */
    @Multipart
    @POST("/api/POD/UploadImages")
    void addSignatureMultipart(@Part("DeliveryID") Integer deliveryId, @Part("DeliveryNo") Integer deliveryNo,
                               @Part("IsSignature") boolean isSignature, @Part("ProductID") String productId,
                               @Part("Image") TypedFile file, Callback<UploadImageResponse> callback);

    @POST("/api/POD/AddTrackingData")
    void addTrackingData(@Body AddTrackingDataInput addTrackingDataInput, Callback<AddTrackingDataResponse> callback);

    @POST("/api/POD/GetDeliveryDetails")
    void getDeliveryDetail(@Body GetDeliveryDetailInputParam getDeliveryDetailInputParam, Callback<GetDeliveryDetailResponse> callback);


    @POST("/api/POD/GetImagesForDelivery")
    void getImagesForOrder(@Body GetImagesForDeliveryInputParam getImagesForDeliveryInputParam, Callback<GetImagesForDeliveryResponse> callback);

    /**
     * Posts to AddDriverComment yet reuses SendMessageToCustomerResponse, as sendMessageToCustomer
     * and sendEmailToCustomer do, so one response type serves all three calls.
     */
    @POST("/api/POD/AddDriverComment")
    void sendCommentToCustomer(@Body SendCommentToCustomer comment, Callback<SendMessageToCustomerResponse> callback);

    @POST("/api/POD/SendMessage")
    void sendMessageToCustomer(@Body SendMessageToCustomerInputParams sendMessageToCustomerInputParams, Callback<SendMessageToCustomerResponse> callback);

    /**
     * Takes only the callback, so no body or query is sent. The path must match the route
     * character for character, so its spelling stays as written.
     */
    @GET("/api/POD/GetRunVehivle")
    void getRunVehicles(Callback<GetRunVehiclesResponse> callback);

    @POST("/api/POD/RunManualSync")
    void runManualSync(@Body RunManualSyncInputParam runManualSyncInputParam, Callback<RunManualSyncResponse> callback);

    /**
     * Shares the Vehivle spelling with getRunVehicles, and that spelling is part of the URL
     * requested.
     */
    @POST("/api/POD/SetRunVehivle")
    void setRunVehicleSync(@Body SetRunVehicleParam setRunVehicleParam, Callback<SetRunVehicleResponse> callback);

    @GET("/api/POD/GetDeliveryDays")
    void getDeliveryDays(Callback<GetDeliveryDaysResponse> callback);

    @POST("/api/POD/SetDeliverySortOrder")
    void sortDeliveryList(@Body DeliveryListSortInputParam sortInputParam, Callback<DeliveryListSortResponse> callback);

    @GET("/api/Account/GetMainFeatures")
    void getMainFeatures(Callback<GetMainFeaturesResponse> callback);

    /**
     * Shares UpdateSettingsResponse with updateScanModeSettings, though the two post different
     * input models to different paths.
     */
    @POST("/api/POD/UpdateSettings")
    void updateNotificationSettings(@Body UpdateNotificationSettingsInputParam updateNotificationSettingsInputParam,
                                    Callback<UpdateSettingsResponse> callback);

    @POST("/api/POD/SendInvoiceToEmail")
    void sendEmailToCustomer(@Body SendEmailToCustomerInputParams sendEmailToCustomerInputParams,
                             Callback<SendMessageToCustomerResponse> callback);

    @POST("/api/POD/UpdateScanMode")
    void updateScanModeSettings(@Body UpdateScanModeInputParam updateScanModeInputParam,
                                Callback<UpdateSettingsResponse> callback);

    /**
     * A multipart upload of one image: DriverID and ImageName travel as parts beside the
     * TypedFile, and the response type comes from the viewModel package rather than from model.
     */
    @Multipart
    @POST("/api/POD/UploadDriverImage")
    void updateDriverImage(@Part("DriverID") Integer DriverId, @Part("ImageName") String imageName,
                           @Part("Image") TypedFile file, Callback<UpdateProfilePhotoResponse> callback);

    @POST("/api/POD/GetVehicles")
    void getTruckCheckList(Callback<GetTruckCheckListResponse> callback);

    @POST("/api/POD/FillVehicleChecklist")
    void submitTruckCheckList(@Body SubmitTruckCheckListInputParam submitTruckCheckListInputParam,
                              Callback<SubmitTruckCheckListResponse> callback);

    /**
     * Password calls are spread over three Account paths: forgotPassword posts to ForgotPassword,
     * this one to SetPassword and changePassword to ChangePassword. Each has its own input and
     * response model.
     */
    @POST("/api/Account/SetPassword")
    void resetForgotPassword(@Body ResetForgotPasswordInputParam resetForgotPasswordInputParam,
                             Callback<ResetForgotPasswordResponse> callback);

    @POST("/api/Account/ChangePassword")
    void changePassword(@Body ChangeForgotPasswordInputParam changeForgotPasswordInputParam,
                        Callback<ChangeForgotPasswordResponse> callback);

    @POST("/api/POD/FetchTruckCompliance")
    void fetchTruckChecklist(@Body FetchTruckChecklistParam fetchTruckChecklistParam,
                             Callback<FetchTruckChecklistResponse> callback);

    @GET("/api/POD/GetAllDrivers")
    void getDrivers(Callback<GetAllDriverResponse> callback);

    @POST("/api/POD/AssignDeliveriesToDriver")
    void assignDeliveryToDriver(@Body AssignDeliveryInputParam assignDeliveryInputParam,
                                Callback<AssignDeliveryResponse> callback);

    @POST("/api/POD/GenerateDeliveryPDF")
    void generatePDF(@Body GeneratePDFParam generatePDFParam, Callback<GeneratePDFResponse> callback);

    @POST("/api/Account/ForgotPassword")
    void forgotPassword(@Body ForgotPasswordInputParam forgotPasswordInputParam, Callback<ForgotPasswordResponse> callback);
}
