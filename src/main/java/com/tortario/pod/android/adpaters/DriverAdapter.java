package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.model.GetAllDriverResponse;

import java.util.List;

/**
 * Lists the drivers by name, in a row layout whose root is a text view, for the chosen item too.
 * It keeps the caller's list, so spinner positions index that list.
 */
public class DriverAdapter extends LabelSpinnerAdapter<GetAllDriverResponse.Driver> {

    public DriverAdapter(List<GetAllDriverResponse.Driver> drivers, Context context, @LayoutRes int resource) {
        super(drivers, context, resource);
    }

    @Override
    String label(@NonNull GetAllDriverResponse.Driver item) {
        return item.getDriverName();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return textRow(position, convertView, parent, mResource);
    }
}
