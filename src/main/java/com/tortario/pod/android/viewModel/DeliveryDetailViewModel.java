/*
 * Holds the state and requests of a single delivery's detail screen. UI state such as the chosen
 * order, customer data, status, pressed button and visible end-delivery layout is kept in plain
 * fields, which a ViewModel keeps across configuration changes. Each request method builds an
 * input object, calls DeliveryDetailRepository and stores the resulting LiveData; a no-argument
 * method of the same name returns it, so the request must run first. Message, comment and email
 * requests all write one shared LiveData field, so its getter returns the result of whichever ran
 * last.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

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
import com.tortario.pod.android.repository.DeliveryDetailRepository;
import com.tortario.pod.android.utils.PreferenceHandler;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDetailViewModel extends AndroidViewModel {


    /**
     * Each is null until its request method runs.
     */
    private LiveData<GetDeliveryDetailResponse> getDeliveryDetailResponseLiveData;
    private LiveData<StartUpdateDeliveryResponse> startUpdateDeliveryResponseLiveData;
    private LiveData<SendMessageToCustomerResponse> sendMessageToCustomerResponseLiveData;
    private LiveData<SubmitTruckCheckListResponse> submitTruckCheckListResponseLiveData;

    private boolean isOnEndDelivery;
    private int orderId;
    /**
     * Starts as an empty string, so getCustomerName never returns null unless null is set.
     */
    private String customerName = "";
    private String orderStatus;
    private String goodsTemp;
    private boolean isCustDataFetched;

    public boolean isGetDeliveryDetailServiceRunning() {
        return isGetDeliveryDetailServiceRunning;
    }

    public void setGetDeliveryDetailServiceRunning(boolean getDeliveryDetailServiceRunning) {
        isGetDeliveryDetailServiceRunning = getDeliveryDetailServiceRunning;
    }

    private boolean isGetDeliveryDetailServiceRunning;

    public GetDeliveryDetailResponse.CustAddress getCustData() {
        return custData;
    }

    public void setCustData(GetDeliveryDetailResponse.CustAddress custData) {
        this.custData = custData;
    }

    private GetDeliveryDetailResponse.CustAddress custData;

    public List<GetDeliveryDetailResponse.Detail> getGetDeliveryDetailResponseList() {
        return getDeliveryDetailResponseList;
    }

    public void setGetDeliveryDetailResponseList(List<GetDeliveryDetailResponse.Detail> getDeliveryDetailResponseList) {
        this.getDeliveryDetailResponseList = getDeliveryDetailResponseList;
    }

    private List<GetDeliveryDetailResponse.Detail> getDeliveryDetailResponseList;


    public int getBtnPressedId() {
        return btnPressedId;
    }

    public void setBtnPressedId(int btnPressedId) {
        this.btnPressedId = btnPressedId;
    }

    /**
     * Starts at -1 until setBtnPressedId stores an id.
     */
    private int btnPressedId = -1;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * A null status, including before any set, reads as "Pending".
     */
    public String getOrderStatus() {
        return orderStatus == null ? "Pending" : orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getGoodsTemp() {
        return goodsTemp;
    }

    public void setGoodsTemp(String goodsTemp) {
        this.goodsTemp = goodsTemp;
    }

    public boolean isOnEndDelivery() {
        return isOnEndDelivery;
    }

    public void setOnEndDelivery(boolean onEndDelivery) {
        isOnEndDelivery = onEndDelivery;
    }

    private Context mContext;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Reports whether customer data has been stored; only setCustDataFetched changes it, and
     * setCustData does not touch it.
     */
    public boolean isCustDataFetched() {
        return isCustDataFetched;
    }

    public void setCustDataFetched(boolean custDataFetched) {
        isCustDataFetched = custDataFetched;
    }


    public boolean isTempCheckPopUpShowing() {
        return isTempCheckPopUpShowing;
    }

    public void setTempCheckPopUpShowing(boolean TempCheckPopUpShowing) {
        isTempCheckPopUpShowing = TempCheckPopUpShowing;
    }

    private boolean isTempCheckPopUpShowing = false;

    private DeliveryDetailRepository deliveryDetailRepository;

    public int getEndDeliveryVisibleLayoutID() {
        return endDeliveryVisibleLayoutID;
    }

    public void setEndDeliveryVisibleLayoutID(int endDeliveryVisibleLayoutID) {
        this.endDeliveryVisibleLayoutID = endDeliveryVisibleLayoutID;
    }

    /**
     * Holds -1 until a layout id is set.
     */
    private int endDeliveryVisibleLayoutID = -1;


    /**
     * The repository field is null at this point, so the check always creates one; the application
     * context is also kept for the preference reads in startUpdateDelivery.
     */
    public DeliveryDetailViewModel(@NonNull Application application) {
        super(application);
        if (deliveryDetailRepository == null) {
            deliveryDetailRepository = new DeliveryDetailRepository(application.getApplicationContext());
        }
        mContext = application.getApplicationContext();
    }

    /**
     * Fetches details for one order; observe getDeliveryDetail() afterwards.
     */
    public void getDeliveryDetail(int orderId) {
        GetDeliveryDetailInputParam inputParam = new GetDeliveryDetailInputParam();
        inputParam.setOrderID(orderId);
        getDeliveryDetailResponseLiveData = deliveryDetailRepository.getDeliveryDetail(inputParam);
    }

    public LiveData<GetDeliveryDetailResponse> getDeliveryDetail() {
        return getDeliveryDetailResponseLiveData;
    }

    /**
     * Builds one start or update request. The driver, vehicle and checklist ids come from
     * preferences under fixed keys, with 0 passed as the third argument; the rest comes from the
     * arguments. Load flags, completion and cancellation are copied as given, and issues, images
     * and the file Uri go with the request to the repository.
     */
    public void startUpdateDelivery(int deliveryId, boolean isDeliveryStart, int orderId, String paymentMode, String paymentAmount, boolean isCancelled, String receiverName, String frozenTemp, String chilledTemp, String comments, ArrayList<StartUpdateDeliveryInputParam.DeliveryIssues> deliveryIssues, boolean hasIssue, String cancelReason, ArrayList<SelectedIssueImageParam> selectedImageUriArray, Uri filePath, boolean isCompleted,boolean isChilledLoaded, boolean isFrozenLoaded, boolean isDryLoaded) {
        StartUpdateDeliveryInputParam startUpdateDeliveryInputParam = new StartUpdateDeliveryInputParam();

        StartUpdateDeliveryInputParam.DeliveryDetails deliveryDetails = startUpdateDeliveryInputParam.new DeliveryDetails();
        deliveryDetails.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        deliveryDetails.setDeliveryID(deliveryId);
        deliveryDetails.setVehicleID(PreferenceHandler.readInteger(mContext, "TRUCK_ID", 0));
        deliveryDetails.setVehicleCheckListID(PreferenceHandler.readInteger(mContext, "TRUCK_CHECKLIST_ID", 0));
        deliveryDetails.setDeliveryNo(orderId);
        deliveryDetails.setPaymentMethod(paymentMode);
        deliveryDetails.setIsCompleted(isCompleted);
        deliveryDetails.setLoadedFrozen(isFrozenLoaded);
        deliveryDetails.setLoadedChilled(isChilledLoaded);
        deliveryDetails.setLoadedDry(isDryLoaded);

        // Amount is set only when non-null and non-empty; text such as "12.50" becomes 12.5, while
        // non-numeric text makes Double.parseDouble throw NumberFormatException.
        if (paymentAmount != null && !paymentAmount.equals("")) {
            deliveryDetails.setPaymentAmount(Double.parseDouble(paymentAmount));
        }

        deliveryDetails.setIsCancelled(isCancelled);
        deliveryDetails.setReceiversName(receiverName);

        // The goods temperature comes from chilledTemp alone; a null value leaves it unset, and
        // non-numeric text throws NumberFormatException from Float.parseFloat.
        if (chilledTemp != null) {
            deliveryDetails.setGoodsTemp(Float.parseFloat(chilledTemp));
        }

        deliveryDetails.setComments(comments);
        deliveryDetails.setHasIssues(hasIssue);
        deliveryDetails.setCancelReason(cancelReason);

        // The start flag sits on the outer object, beside the details and the issue list.
        startUpdateDeliveryInputParam.setIsDeliveryStart(isDeliveryStart);
        startUpdateDeliveryInputParam.setDeliveryDetails(deliveryDetails);

        startUpdateDeliveryInputParam.setDeliveryIssues(deliveryIssues);
        startUpdateDeliveryResponseLiveData = deliveryDetailRepository.startUpdateDelivery(startUpdateDeliveryInputParam, selectedImageUriArray, filePath);
    }

    /**
     * Sends a text message for the order from the given driver; the result replaces any earlier
     * value in the shared message LiveData.
     */
    public void sendMessageToCustomer(String message, int orderId, int driverId) {
        SendMessageToCustomerInputParams sendMessageToCustomer = new SendMessageToCustomerInputParams();
        sendMessageToCustomer.setDriverID(driverId);
        sendMessageToCustomer.setOrderID(orderId);
        sendMessageToCustomer.setMessage(message);
        sendMessageToCustomerResponseLiveData = deliveryDetailRepository.sendMessageToCustomer(sendMessageToCustomer);
    }

    /**
     * Passes the prepared comment object straight to the repository and stores the result in the
     * same field used by sendMessageToCustomer.
     */
    public void sendCommentToCustomer(SendCommentToCustomer sendCommentToCustomer) {
        sendMessageToCustomerResponseLiveData = deliveryDetailRepository.sendCommentToCustomer(sendCommentToCustomer);
    }


    /**
     * Returns the LiveData of the most recent message, comment or email request, or null if none
     * ran.
     */
    public LiveData<SendMessageToCustomerResponse> sendMessageToCustomer() {
        return sendMessageToCustomerResponseLiveData;
    }

    public LiveData<StartUpdateDeliveryResponse> startUpdateDelivery() {
        return startUpdateDeliveryResponseLiveData;
    }

    /**
     * Submits only the end odometer reading and checklist id as a truck checklist update; observe
     * the result through updateFinishOdometerReading().
     */
    public void updateFinishOdometerReading(Double odoEndReading, Integer vehicleChecklistID) {
        SubmitTruckCheckListInputParam inputParam = new SubmitTruckCheckListInputParam();
        inputParam.setOdometerEnd(odoEndReading);
        inputParam.setID(vehicleChecklistID);

        submitTruckCheckListResponseLiveData = deliveryDetailRepository.submitTruckCheckList(inputParam);
    }

    public LiveData<SubmitTruckCheckListResponse> updateFinishOdometerReading() {
        return submitTruckCheckListResponseLiveData;
    }

    /**
     * Sends the invoice number and email address; the result also lands in the shared message
     * field, so observers of sendMessageToCustomer() receive it.
     */
    public void sendEmailToCustomer(String invoiceNo,String email) {
        SendEmailToCustomerInputParams sendEmailToCustomer = new SendEmailToCustomerInputParams();
        sendEmailToCustomer.setInvoiceNo(invoiceNo);
        sendEmailToCustomer.setEmail(email);
        sendMessageToCustomerResponseLiveData = deliveryDetailRepository.sendEmailToCustomer(sendEmailToCustomer);
    }

}
