/*
 * Shows each vehicle by its name, through LabelSpinnerAdapter, so spinner positions index the
 * caller's vehicle list.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.tortario.pod.android.model.GetRunVehiclesResponse;

import java.util.List;

/**
 * Lists the vehicles by name.
 */
public class VehicleSpinnerAdapter extends LabelSpinnerAdapter<GetRunVehiclesResponse.Vehicles> {

    public VehicleSpinnerAdapter(List<GetRunVehiclesResponse.Vehicles> items, Context context, @LayoutRes int resource) {
        super(items, context, resource);
    }

    @Override
    String label(@NonNull GetRunVehiclesResponse.Vehicles item) {
        // Never gets a null item, since the base class shows an empty label for one instead.
        return item.getVehicle();
    }
}
