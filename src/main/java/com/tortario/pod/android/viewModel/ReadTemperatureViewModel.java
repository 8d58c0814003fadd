/*
 * Keeps one ThermalReadTemp reference inside a ViewModel, so it outlives configuration changes of
 * the screen using it. The getter and setter only store and return it. Nothing here creates or
 * reads it.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.tortario.pod.android.tempReaderBLE.ThermalReadTemp;

public class ReadTemperatureViewModel extends AndroidViewModel {

    private ThermalReadTemp thermalReadTemp;

    public ReadTemperatureViewModel(@NonNull Application application) {
        super(application);
    }

    public ThermalReadTemp getThermalReadTemp() {
        return thermalReadTemp;
    }

    public void setThermalReadTemp(ThermalReadTemp thermalReadTemp) {
        this.thermalReadTemp = thermalReadTemp;
    }
}
