/*
 * Shows each run by its run number, through LabelSpinnerAdapter's chosen and drop-down rows, so
 * spinner positions index the caller's list.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import com.tortario.pod.android.model.GetRunVehiclesResponse;

import java.util.List;

/**
 * Lists the runs by run number.
 */
public class RunsSpinnerAdapter extends LabelSpinnerAdapter<GetRunVehiclesResponse.Runs> {

    public RunsSpinnerAdapter(List<GetRunVehiclesResponse.Runs> items, Context context, @LayoutRes int resource) {
        super(items, context, resource);
    }

    @Override
    String label(@NonNull GetRunVehiclesResponse.Runs item) {
        // Never gets a null item: the base class shows an empty label for one.
        return item.getRunNo();
    }
}
