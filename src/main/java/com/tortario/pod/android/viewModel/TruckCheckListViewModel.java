/*
 * Validates and submits a vehicle check and fetches checklist data through
 * TruckCheckListRepository. validateSubmitTruckChecklist must succeed before submitTruckCheckList,
 * because submit parses several strings as doubles and relies on validation having rejected empty
 * or "." values. Each request follows a start-then-observe order: getTruckCheckList before
 * getTruckCheckListFetched, fetchTruckChecklist before fetchTruckCheckListResponse, and
 * submitTruckCheckList before getSubmitTruckCheckListResponse. Each observe method returns null
 * until its request starts. The flags and cached responses are plain values the screen stores and
 * reads back.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.tortario.pod.android.model.FetchTruckChecklistParam;
import com.tortario.pod.android.model.FetchTruckChecklistResponse;
import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.repository.TruckCheckListRepository;

public class TruckCheckListViewModel extends AndroidViewModel {

    private boolean isServiceRunning = false;
    /**
     * Stays false until the screen calls setTruckCheckListDataFetched; no request here sets it.
     */
    private boolean isTruckCheckListDataFetched = false;
    private GetTruckCheckListResponse getTruckCheckListResponse;
    private FetchTruckChecklistResponse fetchTruckChecklistResponse;

    private TruckCheckListRepository repository;

    private LiveData<GetTruckCheckListResponse> truckCheckListResponseLiveData;
    private LiveData<SubmitTruckCheckListResponse> submitTruckCheckListResponse;
    private LiveData<FetchTruckChecklistResponse> fetchTruckChecklistResponseLiveData;

    public TruckCheckListViewModel(@NonNull Application application) {
        super(application);
        repository = new TruckCheckListRepository(application.getApplicationContext());
    }

    public boolean isServiceRunning() {
        return isServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        isServiceRunning = serviceRunning;
    }

    public boolean isTruckCheckListDataFetched() {
        return isTruckCheckListDataFetched;
    }

    public GetTruckCheckListResponse getGetTruckCheckListResponse() {
        return getTruckCheckListResponse;
    }

    public void setGetTruckCheckListResponse(GetTruckCheckListResponse getTruckCheckListResponse) {
        this.getTruckCheckListResponse = getTruckCheckListResponse;
    }

    public void setFetchTruckChecklistResponse(FetchTruckChecklistResponse fetchTruckChecklistResponse) {
        this.fetchTruckChecklistResponse = fetchTruckChecklistResponse;
    }

    public FetchTruckChecklistResponse getFetchTruckChecklistResponse() {
        return fetchTruckChecklistResponse;
    }

    public void setTruckCheckListDataFetched(boolean truckCheckListDataFetched) {
        this.isTruckCheckListDataFetched = truckCheckListDataFetched;
    }

    /**
     * Returns an empty string when both are assigned, otherwise one message. The vehicle check
     * wins, so vehicleId 0 with routeNo "" gives "Vehicle not assigned". vehicleId is unboxed for
     * the comparison and must be non-null, and routeNo must be non-null whenever vehicleId is not
     * 0.
     */
    public String validateVehicle(Integer vehicleId, String routeNo) {
        String validateMsg = "";

        if (vehicleId == 0) {
            validateMsg = "Vehicle not assigned";
        } else if (routeNo.isEmpty()) {
            validateMsg = "Route not assigned";
        }

        return validateMsg;
    }

    /**
     * A null Boolean means that item has no answer yet; false counts as an answer and passes.
     * Every string must be non-null. "" and "." are rejected because Double.parseDouble in
     * submitTruckCheckList throws NumberFormatException on both. Every check runs, but the result
     * is a single flag, so no particular field is reported.
     */
    public boolean validateSubmitTruckChecklist(Boolean isVehicleCondition, Boolean isWindscreen, Boolean isLightSignals,
                                                Boolean isTyresCondition, Boolean isFixtureFittings, String startOdometerReading,
                                                String vehicleWeight, String vehicleTemperatureChilled, String vehicleTemperatureFrozen) {
        boolean isValid = true;

        if (isVehicleCondition == null) {
            isValid = false;
        }

        if (isWindscreen == null) {
            isValid = false;
        }

        if (isLightSignals == null) {
            isValid = false;
        }

        if (isFixtureFittings == null) {
            isValid = false;
        }

        if (isTyresCondition == null) {
            isValid = false;
        }

        if (startOdometerReading.isEmpty() || startOdometerReading.equalsIgnoreCase(".")) {
            isValid = false;
        }

        // Weight is optional: an empty value passes here and submitTruckCheckList skips it, but a
        // lone "." would reach parsing and fail.
        if (vehicleWeight.equalsIgnoreCase(".")) {
            isValid = false;
        }

        if (vehicleTemperatureChilled.isEmpty() || vehicleTemperatureChilled.equalsIgnoreCase(".")) {
            isValid = false;
        }

        if (vehicleTemperatureFrozen.isEmpty() || vehicleTemperatureFrozen.equalsIgnoreCase(".")) {
            isValid = false;
        }

        return isValid;
    }

    public void getTruckCheckList() {
        truckCheckListResponseLiveData = repository.getTruckCheckList();
    }

    public LiveData<GetTruckCheckListResponse> getTruckCheckListFetched() {
        return truckCheckListResponseLiveData;
    }

    public void submitTruckCheckList(Integer driverId, Integer vehicleId, String routeNO, String shift, Boolean vehicleCondition,
                                     Boolean windscreen, Boolean lightSignals, Boolean tyresCondition, Boolean fixtureFittings,
                                     String startOdometerReading, String finishOdometerReading, String vehicleWeight,
                                     String vehicleTemperatureChilled, String vehicleTemperatureFrozen, String comments, String serviceReminder) {
        SubmitTruckCheckListInputParam submitTruckCheckListInputParam = new SubmitTruckCheckListInputParam();
        // ID is always sent as 0. An empty finish odometer is sent as 0.0.
        submitTruckCheckListInputParam.setID(0);
        submitTruckCheckListInputParam.setDriverID(driverId);
        submitTruckCheckListInputParam.setVehicleID(vehicleId);
        submitTruckCheckListInputParam.setRunNo(routeNO);
        submitTruckCheckListInputParam.setShift(shift);
        submitTruckCheckListInputParam.setIsVehicleConditionOK(vehicleCondition);
        submitTruckCheckListInputParam.setIsWindscreenOK(windscreen);
        submitTruckCheckListInputParam.setIsLightSignalOK(lightSignals);
        submitTruckCheckListInputParam.setIsTyreConditionOK(tyresCondition);
        submitTruckCheckListInputParam.setIsFixturesFittingOK(fixtureFittings);
        // Start odometer and the chilled and frozen temperatures are parsed with no guard, so they
        // must already have passed validateSubmitTruckChecklist. For example, "1234.5" becomes
        // 1234.5, while "abc" would throw.
        submitTruckCheckListInputParam.setOdometerStart(Double.parseDouble(startOdometerReading));

        // A null finish reading is treated the same as an empty one; validation never checks this
        // field.
        submitTruckCheckListInputParam.setOdometerEnd(finishOdometerReading != null && !finishOdometerReading.isEmpty()
                ? Double.parseDouble(finishOdometerReading) : 0.0);

        // When weight is null or empty the setter is not called, so the request keeps its default
        // weight.
        if (vehicleWeight != null && !vehicleWeight.isEmpty()) {
            submitTruckCheckListInputParam.setWeight(Double.parseDouble(vehicleWeight));
        }

        submitTruckCheckListInputParam.setTempChilled(Double.parseDouble(vehicleTemperatureChilled));
        submitTruckCheckListInputParam.setTempFrozen(Double.parseDouble(vehicleTemperatureFrozen));
        submitTruckCheckListInputParam.setComments(comments);
        submitTruckCheckListInputParam.setVehicleService(serviceReminder);

        // Replaces the stored LiveData, so a resubmit needs a fresh read of
        // getSubmitTruckCheckListResponse.
        submitTruckCheckListResponse = repository.submitTruckCheckList(submitTruckCheckListInputParam);

    }

    public LiveData<SubmitTruckCheckListResponse> getSubmitTruckCheckListResponse() {
        return submitTruckCheckListResponse;
    }

    /**
     * The parameter is passed through as given; results arrive through
     * fetchTruckCheckListResponse.
     */
    public void fetchTruckChecklist(FetchTruckChecklistParam param) {
        fetchTruckChecklistResponseLiveData = repository.fetchTruckCheckList(param);
    }

    public LiveData<FetchTruckChecklistResponse> fetchTruckCheckListResponse() {
        return fetchTruckChecklistResponseLiveData;
    }
}
