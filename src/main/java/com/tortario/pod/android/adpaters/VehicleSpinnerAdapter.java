package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtalin.pod.android.databinding.ItemSpinnerVehicleBinding;

import com.tortario.pod.android.model.GetRunVehiclesResponse;

import java.util.List;

/**
 * Lists the vehicles by name. It keeps the caller's list, so spinner positions index that list.
 */
public class VehicleSpinnerAdapter extends ArrayAdapter<GetRunVehiclesResponse.Vehicles> {

    private final int mResource;
    private int mDropDownResource;

    public VehicleSpinnerAdapter(List<GetRunVehiclesResponse.Vehicles> items, Context context, @LayoutRes int resource) {
        super(context, resource, items);
        this.mResource = resource;
        this.mDropDownResource = resource;
    }

    @Override
    public void setDropDownViewResource(@LayoutRes int resource) {
        super.setDropDownViewResource(resource);
        this.mDropDownResource = resource;
    }

    private String label(int position) {
        GetRunVehiclesResponse.Vehicles item = getItem(position);
        return item == null ? "" : item.getVehicle();
    }

    /**
     * The chosen item, shown in the item_spinner_vehicle row given to the constructor.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemSpinnerVehicleBinding binding = convertView == null
                ? DataBindingUtil.<ItemSpinnerVehicleBinding>inflate(LayoutInflater.from(getContext()), mResource, parent, false)
                : DataBindingUtil.<ItemSpinnerVehicleBinding>getBinding(convertView);
        binding.setVehicleName(label(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(mDropDownResource, parent, false));
        view.setText(label(position));
        return view;
    }
}
