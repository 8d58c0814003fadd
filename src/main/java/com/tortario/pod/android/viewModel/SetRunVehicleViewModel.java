/*
 * Loads the available runs and vehicles, and submits the chosen pair, through
 * SetRunVehicleRepository. Each action method stores a fresh LiveData from the repository, and its
 * observe method returns it. So call getRunVehicleData before observeSetRunVehicle, and
 * setRunVehicleNumber before observerSetRunVehicleResponse. Until then each observe method returns
 * null.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.tortario.pod.android.model.GetRunVehiclesResponse;
import com.tortario.pod.android.model.SetRunVehicleParam;
import com.tortario.pod.android.model.SetRunVehicleResponse;
import com.tortario.pod.android.repository.SetRunVehicleRepository;

public class SetRunVehicleViewModel extends AndroidViewModel {

    private SetRunVehicleRepository setRunVehicleRepository;
    private LiveData<GetRunVehiclesResponse> getRunVehiclesResponseLiveData;
    private LiveData<SetRunVehicleResponse> setRunVehicleResponseLiveData;

    public SetRunVehicleViewModel(@NonNull Application application) {
        super(application);
        setRunVehicleRepository = new SetRunVehicleRepository(application.getApplicationContext());
    }

    public void getRunVehicleData() {
        getRunVehiclesResponseLiveData = setRunVehicleRepository.getRunVehicleData();
    }


    public LiveData<GetRunVehiclesResponse> observeSetRunVehicle() {
        return getRunVehiclesResponseLiveData;
    }

    /**
     * Copies only the run number and the vehicle value from the chosen items into the request;
     * both arguments must be non-null.
     */
    public void setRunVehicleNumber(GetRunVehiclesResponse.Runs run, GetRunVehiclesResponse.Vehicles vehicles) {
        SetRunVehicleParam setRunVehicleParam = new SetRunVehicleParam();
        setRunVehicleParam.setRunNo(run.getRunNo());
        setRunVehicleParam.setVehicle(vehicles.getVehicle());

        setRunVehicleResponseLiveData = setRunVehicleRepository.setRunVehicleData(setRunVehicleParam);
    }

    public LiveData<SetRunVehicleResponse> observerSetRunVehicleResponse() {
        return setRunVehicleResponseLiveData;
    }
}
