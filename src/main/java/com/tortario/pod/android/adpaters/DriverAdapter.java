package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tortario.pod.android.model.GetAllDriverResponse;

import java.util.List;

/**
 * Lists the drivers by name, in a row layout whose root is a text view. It keeps the caller's
 * list, so spinner positions index that list.
 */
public class DriverAdapter extends ArrayAdapter<GetAllDriverResponse.Driver> {

    private final int mResource;
    private int mDropDownResource;

    public DriverAdapter(List<GetAllDriverResponse.Driver> drivers, Context context, @LayoutRes int resource) {
        super(context, resource, drivers);
        this.mResource = resource;
        this.mDropDownResource = resource;
    }

    @Override
    public void setDropDownViewResource(@LayoutRes int resource) {
        super.setDropDownViewResource(resource);
        this.mDropDownResource = resource;
    }

    private View row(int position, View convertView, ViewGroup parent, int resource) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        GetAllDriverResponse.Driver driver = getItem(position);
        view.setText(driver == null ? "" : driver.getDriverName());
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return row(position, convertView, parent, mResource);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return row(position, convertView, parent, mDropDownResource);
    }
}
