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

import java.util.List;

/**
 * Lists the shifts of the truck checklist. It keeps the caller's list, so spinner positions index that list.
 */
public class TruckCheckListRoutsAdapter extends ArrayAdapter<String> {

    private final int mResource;
    private int mDropDownResource;

    public TruckCheckListRoutsAdapter(List<String> items, Context context, @LayoutRes int resource) {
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
        String item = getItem(position);
        return item == null ? "" : item;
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
