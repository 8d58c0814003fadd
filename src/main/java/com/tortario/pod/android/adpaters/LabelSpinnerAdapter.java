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
 * A spinner whose chosen item shows in the item_spinner_vehicle row given to the constructor and
 * whose drop-down rows are text views. It keeps the caller's list, so spinner positions index that
 * list.
 */
abstract class LabelSpinnerAdapter<T> extends ArrayAdapter<T> {

    final int mResource;
    private int mDropDownResource;

    LabelSpinnerAdapter(List<T> items, Context context, @LayoutRes int resource) {
        super(context, resource, items);
        this.mResource = resource;
        this.mDropDownResource = resource;
    }

    @Override
    public void setDropDownViewResource(@LayoutRes int resource) {
        super.setDropDownViewResource(resource);
        this.mDropDownResource = resource;
    }

    /** The text an item shows. */
    abstract String label(@NonNull T item);

    private String label(int position) {
        T item = getItem(position);
        return item == null ? "" : label(item);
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
        return textRow(position, convertView, parent, mDropDownResource);
    }

    /**
     * The item's label in a row of the given layout, whose root is a text view.
     */
    View textRow(int position, View convertView, ViewGroup parent, @LayoutRes int resource) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false));
        view.setText(label(position));
        return view;
    }
}
