/*
 * Holds the state of a delivery search screen and issues search and email requests through
 * GoodsToBeDeliveredRepository. Most fields are plain values the screen stores and reads back:
 * paging counters, search text, user coordinates and the last results. getSearchedResult(String,
 * int) builds a request from the text and the current page and stores the repository's LiveData,
 * which observeSearchedResult returns. sendEmailToCustomer and sendMessageToCustomer follow the
 * same start-then-observe order. Both observable getters return null before their starter has run.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SendEmailToCustomerInputParams;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.repository.GoodsToBeDeliveredRepository;

import java.util.ArrayList;

public class SearchViewModel extends AndroidViewModel {

    /**
     * Coordinates start at 0.0 rather than null, so reads before any location is set yield 0.0.
     */
    private Double userLatitude = 0.0;
    private Double userLongitude = 0.0;
    private boolean isServiceRunning;
    private LocationUtil locationUtil;
    /**
     * Fixed at 50; every search request asks for this many deliveries per page.
     */
    private int pageSize = 50;
    /**
     * Page index sent with each search, starting at 0; the caller changes it with setCurrentPage
     * before requesting another page.
     */
    private int currentPage = 0;
    private int totalPage;
    private boolean isPaging;
    private String searchText = "";
    private boolean isGoodsFetched = false;
    private ArrayList<GoodsToBeDeliveredResponse.Delivery> searchedResult;
    private LiveData<GoodsToBeDeliveredResponse> goodsToBeDeliveredResponseLiveData;
    private GoodsToBeDeliveredResponse.Result result;
    private LiveData<SendMessageToCustomerResponse> sendMessageToCustomerResponseLiveData;
    private GoodsToBeDeliveredRepository repository;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        if (repository == null) {
            repository = new GoodsToBeDeliveredRepository(application.getApplicationContext());
        }
    }


    public boolean isPaging() {
        return isPaging;
    }

    public void setPaging(boolean paging) {
        isPaging = paging;
    }

    public LocationUtil getLocationUtil() {
        return locationUtil;
    }

    public void setLocationUtil(LocationUtil locationUtil) {
        this.locationUtil = locationUtil;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isServiceRunning() {
        return isServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        isServiceRunning = serviceRunning;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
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
     * Each call replaces the stored LiveData, so an observer still attached to the previous one
     * keeps watching the old request; re-read observeSearchedResult after calling. Every search
     * sends an empty delivery date, ShowAll false and order status "all".
     */
    public void getSearchedResult(String searchText, int driverId) {

        GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam = new GoodsToBeDeliveredInputParam();

        goodsToBeDeliveredInputParam.setDeliveryDate("");
        goodsToBeDeliveredInputParam.setDriverID(driverId);
        goodsToBeDeliveredInputParam.setPageSize(pageSize);
        goodsToBeDeliveredInputParam.setShowAll(false);

        // A numeric search text is treated as an order ID, anything else as free text
        try {
            // Example: "10452" sets order ID 10452 with empty text. "10a52", or " 10452" with a
            // space, throws NumberFormatException and falls into the catch, sending the text with
            // order ID 0. A null text also lands in the catch.
            goodsToBeDeliveredInputParam.setOrderID(Long.parseLong(searchText));
            goodsToBeDeliveredInputParam.setSearchtext("");
        } catch (Exception error) {
            goodsToBeDeliveredInputParam.setSearchtext(searchText);
            goodsToBeDeliveredInputParam.setOrderID(0L);
        }

        // Read at call time, so setCurrentPage must come before this method for a new page to be
        // requested.
        goodsToBeDeliveredInputParam.setPageIndex(currentPage);
        goodsToBeDeliveredInputParam.setOrderStatus("all");

        goodsToBeDeliveredResponseLiveData = repository.getDeliveryList(goodsToBeDeliveredInputParam);

    }


    public LiveData<GoodsToBeDeliveredResponse> observeSearchedResult() {
        return goodsToBeDeliveredResponseLiveData;
    }

    public GoodsToBeDeliveredResponse.Result getResult() {
        return result;
    }

    public void setResult(GoodsToBeDeliveredResponse.Result result) {
        this.result = result;
    }

    /**
     * Returns whatever list the screen last stored with setSearchedResult; the search request
     * method does not fill it.
     */
    public ArrayList<GoodsToBeDeliveredResponse.Delivery> getSearchedResult() {
        return searchedResult;
    }

    public void setSearchedResult(ArrayList<GoodsToBeDeliveredResponse.Delivery> deliveredOrderResult) {
        this.searchedResult = deliveredOrderResult;
    }

    /**
     * Puts the invoice number and address into a request and stores the returned LiveData, which
     * is read back through sendMessageToCustomer.
     */
    public void sendEmailToCustomer(String invoiceNo, String email) {
        SendEmailToCustomerInputParams sendEmailToCustomer = new SendEmailToCustomerInputParams();
        sendEmailToCustomer.setInvoiceNo(invoiceNo);
        sendEmailToCustomer.setEmail(email);
        sendMessageToCustomerResponseLiveData = repository.sendEmailToCustomer(sendEmailToCustomer);
    }

    public LiveData<SendMessageToCustomerResponse> sendMessageToCustomer() {
        return sendMessageToCustomerResponseLiveData;
    }


}
