/*
 * Shows each shift string unchanged, through LabelSpinnerAdapter's chosen and drop-down rows.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * Lists the shifts of the truck checklist.
 */
public class TruckCheckListRoutsAdapter extends LabelSpinnerAdapter<String> {

    public TruckCheckListRoutsAdapter(List<String> items, Context context, @LayoutRes int resource) {
        super(items, context, resource);
    }

    @Override
    String label(@NonNull String item) {
        // The string is its own label, and a null entry shows empty through the base class.
        return item;
    }
}
