/*
 * Holds the delivery screens' request state and starts each server call through
 * GoodsToBeDeliveredRepository or, for the odometer reading, a TruckCheckListRepository. Every
 * request method builds an input object, passes it to the repository and keeps the returned
 * LiveData in a field. A paired getter hands that field out for observing, so the request must be
 * made before the getter or the getter returns null. Paging values and cached lists such as
 * delivery days, images and results sit in plain fields that the screens read and write through
 * accessors. Driver, run and vehicle values for the odometer update come from PreferenceHandler,
 * not from the caller.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import com.tortario.pod.android.model.DeliveryListSortInputParam;
import com.tortario.pod.android.model.DeliveryListSortResponse;
import com.tortario.pod.android.model.GetDeliveryDaysResponse;
import com.tortario.pod.android.model.GetImagesForDeliveryInputParam;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.RunManualSyncResponse;
import com.tortario.pod.android.model.SendEmailToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.repository.GoodsToBeDeliveredRepository;
import com.tortario.pod.android.repository.TruckCheckListRepository;
import com.tortario.pod.android.utils.PreferenceHandler;

import java.util.ArrayList;

/**
 * Goods to be delivered arrayList View model
 */

public class GoodsToBeDeliveredViewModel extends AndroidViewModel {

    /**
     * Application context taken in the constructor; used to build the truck checklist repository
     * and to read driver, run and vehicle values from preferences.
     */
    private Context mContext;
    private String date;
    private boolean isPaging;
    private boolean isGoodsFetched = false;
    private int totalPage;
    /**
     * Starts as "Ready" with a capital letter, and only setFilterSelected lowercases it, so until
     * that setter runs getFilterSelected returns "Ready" rather than "ready".
     */
    private String filterSelected = "Ready";
    /**
     * Page index sent by both delivered-order requests; getToBeDeliveredOrders ignores it and
     * always sends 0.
     */
    private int currentPage = 0;
    /**
     * Fixed at 50 and sent as the page size for delivered-order requests; no setter changes it.
     */
    private int pageSize = 50;
    /**
     * Shared by getDeliveredOrders(int) and getDeliveredOrdersPhotos(int): whichever ran last
     * decides what getDeliveredOrders() returns.
     */
    private LiveData<GoodsToBeDeliveredResponse> goodsDeliveredResponseLiveData;
    private LiveData<SubmitTruckCheckListResponse> submitTruckCheckListResponse;
    /**
     * Set only by getToBeDeliveredOrders(int, String, String), separate from the delivered-orders
     * LiveData, so the two lists are observed through different getters.
     */
    private LiveData<GoodsToBeDeliveredResponse> goodsToBeDeliveredResponseLiveData;
    private ArrayList<GoodsToBeDeliveredResponse.Delivery> deliveredOrderResult;
    private GoodsToBeDeliveredRepository repository;
    private ArrayList<String> deliveryDaysArray;
    private ArrayList<GetImagesForDeliveryResponse.Image> orderImagesArray;
    private LiveData<GetImagesForDeliveryResponse> getImageResultLiveData;
    private LiveData<GetDeliveryDaysResponse> getDeliveryDaysResponseLiveData;
    private LiveData<DeliveryListSortResponse> deliveryListSortResponseLiveData;
    private LiveData<RunManualSyncResponse> runManualSyncResponseLiveData;
    private LiveData<SendMessageToCustomerResponse> sendMessageToCustomerResponseLiveData;
    /**
     * Boxed Doubles starting at 0.0; the setters accept null, which the getters would then return.
     */
    private Double userLatitude = 0.0;
    private Double userLongitude = 0.0;
    private boolean isServiceRunning;

    private ArrayList<GoodsToBeDeliveredResponse.Delivery> result;

    public GoodsToBeDeliveredViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();

        // The field has no initializer, so this check always passes during construction and one
        // repository is made per view model instance.
        if (repository == null)
            repository = new GoodsToBeDeliveredRepository(application.getApplicationContext());
    }

    public String getDate() {
        return date;
    }

    public String getFilterSelected() {
        return filterSelected;
    }

    /**
     * Set selected filter
     *
     * @param filterSelected
     */
    public void setFilterSelected(String filterSelected) {
        // Maps a display label to the status sent in requests, ignoring case: "Show All" becomes
        // "all", "pending" stays "pending", and anything else, including "Ready", becomes "ready".
        // A status already mapped ("all", as pull-to-refresh passes it back) stays as it is.
        // A null label throws NullPointerException.
        if (filterSelected.equalsIgnoreCase("Show All") || filterSelected.equalsIgnoreCase("all")) {
            this.filterSelected = "all";
        } else if (filterSelected.equalsIgnoreCase("pending")) {
            this.filterSelected = "pending";
        } else {
            this.filterSelected = "ready";
        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isPaging() {
        return isPaging;
    }

    public void setPaging(boolean paging) {
        isPaging = paging;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public ArrayList<GetImagesForDeliveryResponse.Image> getOrderImagesArray() {
        return orderImagesArray;
    }

    public void setOrderImagesArray(ArrayList<GetImagesForDeliveryResponse.Image> orderImagesArray) {
        this.orderImagesArray = orderImagesArray;
    }

    public boolean isServiceRunning() {
        return isServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        isServiceRunning = serviceRunning;
    }

    public ArrayList<GoodsToBeDeliveredResponse.Delivery> getDeliveredOrderResult() {
        return deliveredOrderResult;
    }

    public void setDeliveredOrderResult(ArrayList<GoodsToBeDeliveredResponse.Delivery> deliveredOrderResult) {
        this.deliveredOrderResult = deliveredOrderResult;
    }

    public ArrayList<String> getDeliveryDaysArray() {
        return

                deliveryDaysArray;
    }

    public void setDeliveryDaysArray(ArrayList<String> deliveryDaysArray) {
        this.deliveryDaysArray = deliveryDaysArray;
    }

    public Double getUserLatitude() {
        return userLatitude;
    }

    public void setUserLatitude(Double userLatitude) {
        this.userLatitude = userLatitude;
    }

    public Double getUserLongitude() {
        return userLongitude;
    }

    public void setUserLongitude(Double userLongitude) {
        this.userLongitude = userLongitude;
    }

    public boolean isGoodsFetched() {
        return isGoodsFetched;
    }

    public void setGoodsFetched(boolean goodsFetched) {
        isGoodsFetched = goodsFetched;
    }

    /**
     * Goods to be delivered
     */
    public void getToBeDeliveredOrders(final int driverId, String deliveryDate, String filterSelected) {

        // Fetches the to-be-delivered list for one date and status using fixed values: empty
        // search text, order ID 0, page index 0, page size 0 and showAll true, so currentPage and
        // pageSize play no part here. The status is sent exactly as given; a value read from
        // getFilterSelected after setFilterSelected is already lowercase, for example "pending".
        GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam = new GoodsToBeDeliveredInputParam();
        goodsToBeDeliveredInputParam.setDeliveryDate(deliveryDate);
        goodsToBeDeliveredInputParam.setDriverID(driverId);
        goodsToBeDeliveredInputParam.setSearchtext("");
        goodsToBeDeliveredInputParam.setOrderID(0L);
        goodsToBeDeliveredInputParam.setPageIndex(0);
        goodsToBeDeliveredInputParam.setPageSize(0);
        goodsToBeDeliveredInputParam.setShowAll(true);
        goodsToBeDeliveredInputParam.setOrderStatus(filterSelected);
        // Reassigning the field does not move observers attached to the LiveData from an earlier
        // call onto this one, so getToBeDeliveredOrders() must be observed again to see this
        // result.
        goodsToBeDeliveredResponseLiveData = repository.getDeliveryList(goodsToBeDeliveredInputParam);
    }

    /**
     * Get delivered orders
     */
    public LiveData<GoodsToBeDeliveredResponse> getDeliveredOrders() {
        // Null until getDeliveredOrders(int) or getDeliveredOrdersPhotos(int) has run.
        return goodsDeliveredResponseLiveData;
    }


    /**
     * Getting delivered orders
     *
     * @param driverId
     */
    public void getDeliveredOrders(int driverId) {
        // Requests completed orders for the driver across all dates (empty delivery date, status
        // "all") one page at a time: with currentPage set to 2 the request carries page index 2
        // and 50 rows per page. showAll is false here, the only difference from
        // getDeliveredOrdersPhotos.
        GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam = new GoodsToBeDeliveredInputParam();
        goodsToBeDeliveredInputParam.setDriverID(driverId);
        goodsToBeDeliveredInputParam.setSearchtext("");
        goodsToBeDeliveredInputParam.setOrderID(0L);
        goodsToBeDeliveredInputParam.setPageIndex(currentPage);
        goodsToBeDeliveredInputParam.setPageSize(pageSize);
        goodsToBeDeliveredInputParam.setIsCompleted(true);
        goodsToBeDeliveredInputParam.setDeliveryDate("");
        goodsToBeDeliveredInputParam.setShowAll(false);
        goodsToBeDeliveredInputParam.setOrderStatus("all");
        goodsDeliveredResponseLiveData = repository.getDeliveryList(goodsToBeDeliveredInputParam);
    }

    /**
     * Getting delivered orders
     *
     * @param driverId
     */
    public void getDeliveredOrdersPhotos(int driverId) {
        // Same request as getDeliveredOrders(int) except showAll is true; both write
        // goodsDeliveredResponseLiveData, so this result is also read through
        // getDeliveredOrders().
        GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam = new GoodsToBeDeliveredInputParam();
        goodsToBeDeliveredInputParam.setDriverID(driverId);
        goodsToBeDeliveredInputParam.setSearchtext("");
        goodsToBeDeliveredInputParam.setOrderID(0L);
        goodsToBeDeliveredInputParam.setPageIndex(currentPage);
        goodsToBeDeliveredInputParam.setPageSize(pageSize);
        goodsToBeDeliveredInputParam.setIsCompleted(true);
        goodsToBeDeliveredInputParam.setDeliveryDate("");
        goodsToBeDeliveredInputParam.setShowAll(true);
        goodsToBeDeliveredInputParam.setOrderStatus("all");
        goodsDeliveredResponseLiveData = repository.getDeliveryList(goodsToBeDeliveredInputParam);
    }


    /**
     * Getting order images
     */
    public void getOrderImages(long orderId) {
        // The order ID is sent as the delivery number; the result is read through
        // getOrderImages().
        GetImagesForDeliveryInputParam getImagesForDeliveryInputParam = new GetImagesForDeliveryInputParam();
        getImagesForDeliveryInputParam.setDeliveryNo(orderId);
        getImageResultLiveData = repository.getOrderImages(getImagesForDeliveryInputParam);
    }


    /**
     * Getting order images
     */
    public LiveData<GetImagesForDeliveryResponse> getOrderImages() {
        return getImageResultLiveData;
    }

    /**
     * Goods to be delivered
     */
    public LiveData<GoodsToBeDeliveredResponse> getToBeDeliveredOrders() {
        return goodsToBeDeliveredResponseLiveData;
    }

    /**
     * calling sort delivery list  api
     *
     * @param deliveryDate
     * @param driverId
     * @param orderIds
     */
    public void sortDeliveryList(String deliveryDate, Integer driverId, Integer[] orderIds) {
        // The array is handed over as it is, so its element order is the order sent; the result is
        // read through sortDeliveryList().
        DeliveryListSortInputParam inputParam = new DeliveryListSortInputParam();
        inputParam.setDeliveryDate(deliveryDate);
        inputParam.setDriverId(driverId);
        inputParam.setOrderIds(orderIds);
        deliveryListSortResponseLiveData = repository.sortDeliveryList(inputParam);
    }

    /**
     * calling delivery days  api
     */
    public void getDeliveryDays() {
        // Takes no input; the result is read through getDeliveryDaysResponse().
        getDeliveryDaysResponseLiveData = repository.getDeliveryDays();
    }

    /**
     * observing delivery days result
     */
    public LiveData<GetDeliveryDaysResponse> getDeliveryDaysResponse() {
        return getDeliveryDaysResponseLiveData;
    }

    /**
     * observing sort delivery list  result
     */
    public LiveData<DeliveryListSortResponse> sortDeliveryList() {
        return deliveryListSortResponseLiveData;
    }

    public ArrayList<GoodsToBeDeliveredResponse.Delivery> getResult() {
        return result;
    }

    public void setResult(ArrayList<GoodsToBeDeliveredResponse.Delivery> result) {
        this.result = result;
    }

    /*
     *Getting order days array list
     **/
    public ArrayList<String> getDeliveryDaysArray(GetDeliveryDaysResponse getDeliveryDaysResponse) {
        // Builds a fresh list of order dates in response order, stores it as deliveryDaysArray and
        // returns that same instance, so later changes to the returned list show in
        // getDeliveryDaysArray(). An empty date list yields an empty list; a null response or null
        // result throws NullPointerException.
        ArrayList<String> deliveryDaysArray = new ArrayList<>();
        for (GetDeliveryDaysResponse.Dates dates : getDeliveryDaysResponse.getResult().getDates()) {
            deliveryDaysArray.add(dates.getOrderDate());
        }
        setDeliveryDaysArray(deliveryDaysArray);
        return deliveryDaysArray;
    }


    public void updateFinishOdometerReading(SubmitTruckCheckListInputParam submitTruckCheckListInputParam, Integer vehicleChecklistID) {
        // A new TruckCheckListRepository is built on every call rather than kept in a field.
        TruckCheckListRepository truckCheckListRepository = new TruckCheckListRepository(mContext);
        // These setters overwrite whatever the caller put in the ID, driver, run and vehicle
        // fields of the passed object; missing preferences give driver 0, run "" and vehicle 0.
        submitTruckCheckListInputParam.setID(vehicleChecklistID);
        submitTruckCheckListInputParam.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        submitTruckCheckListInputParam.setRunNo(PreferenceHandler.readString(mContext, "run_number", ""));
        submitTruckCheckListInputParam.setVehicleID(PreferenceHandler.readInteger(mContext, "vehicle_id", 0));
        submitTruckCheckListResponse = truckCheckListRepository.submitTruckCheckList(submitTruckCheckListInputParam);
    }

    /**
     * Returns the LiveData from the last updateFinishOdometerReading(param, id) call, or null
     * before any such call.
     */
    public LiveData<SubmitTruckCheckListResponse> updateFinishOdometerReading() {
        return submitTruckCheckListResponse;
    }

    public void runManualSync() {
        // The result is read through getRunManualSyncResponseLiveData().
        runManualSyncResponseLiveData = repository.runManualSync();
    }

    public LiveData<RunManualSyncResponse> getRunManualSyncResponseLiveData() {
        return runManualSyncResponseLiveData;
    }

    /**
     * calling send email to customer  api
     */
    public void sendEmailToCustomer(String invoiceNo, String emailAddress) {
        // Sends only the invoice number and email address; the result is read through
        // sendMessageToCustomer().
        SendEmailToCustomerInputParams inputParam = new SendEmailToCustomerInputParams();
        inputParam.setInvoiceNo(invoiceNo);
        inputParam.setEmail(emailAddress);
        sendMessageToCustomerResponseLiveData = repository.sendEmailToCustomer(inputParam);
    }

   /**
     * observing send email to customer result
     */
    public LiveData<SendMessageToCustomerResponse> sendMessageToCustomer() {
        return sendMessageToCustomerResponseLiveData;
    }

}
