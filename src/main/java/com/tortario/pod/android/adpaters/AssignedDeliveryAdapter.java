/*
 * Shows deliveries in a RecyclerView and filters them by customer name. It holds two list
 * references: originalList is what the filter searches, and filteredData is what the rows display.
 * setList points both at a new list and redraws everything. A filter pass builds a new list of
 * matching items in performFiltering, and publishResults swaps it into filteredData. Each row
 * binds a Delivery with a checkbox listener that writes the checked state onto that same object,
 * so the state follows the item whether or not a filter is active.
 */
package com.tortario.pod.android.adpaters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import com.tortario.pod.android.interfaces.CheckBoxItemListener;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery;
import com.tortario.pod.android.viewModel.AssignDeliveriesViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterAssignDeliveryBinding;

import java.util.ArrayList;
import java.util.List;

public class AssignedDeliveryAdapter extends RecyclerView.Adapter<AssignedDeliveryAdapter.ViewHolder> implements Filterable {
    /**
     * Source searched by every filter pass; it changes only through setList.
     */
    private List<Delivery> originalList;
    /**
     * List the rows read from; after filtering it holds a subset of the same Delivery objects.
     */
    private List<Delivery> filteredData = null;
    /**
     * Created once, so getFilter always hands out this same instance.
     */
    private DeliveryFilter mDeliveryFilter = new DeliveryFilter();


    public AssignedDeliveryAdapter(Activity context, List<GoodsToBeDeliveredResponse.Delivery> itemsList, AssignDeliveriesViewModel assignDeliveriesViewModel) {
        this.originalList = itemsList;
        this.filteredData = itemsList;
        setList(itemsList);
    }

    @Override
    public Filter getFilter() {
        return mDeliveryFilter
                ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AdapterAssignDeliveryBinding adapterAssignDeliveryBinding;

        public ViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            adapterAssignDeliveryBinding = (AdapterAssignDeliveryBinding) viewDataBinding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_assign_delivery, parent, false);
        return new ViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows read from filteredData, so positions refer to the filtered order and not to
        // originalList.
        holder.adapterAssignDeliveryBinding.setDelivery(filteredData.get(position));
        CheckBoxItemListener checkBoxItemListener = new CheckBoxItemListener() {
            @Override
            public void isChecked(GoodsToBeDeliveredResponse.Delivery task, View v) {
                // The new state is stored on the Delivery itself, which is also held in
                // originalList, so it survives clearing the filter.
                task.setChecked(((CheckBox) v).isChecked());
            }
        };
        holder.adapterAssignDeliveryBinding.setListener(checkBoxItemListener);
        // Applies the bindings at once, so a reused row shows the new delivery before it is drawn.
        holder.adapterAssignDeliveryBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Both branches give the same number, the size of the filtered list.
        return filteredData.size() == 0 ? 0 : filteredData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means a holder is only reused for the same position.
        return position;
    }

    /**
     * Replace the data in the adapter.
     */
    public void replaceData(List<Delivery> tasks) {
        // Replaces both lists, which also drops any filter that was active.
        setList(tasks);
    }

    /**
     * Set the data to be populated and notify the adapter that it should render the list
     */
    private void setList(List<Delivery> tasks) {
        filteredData = tasks;
        originalList = tasks;
        notifyDataSetChanged();
    }

    /**
     * Filter class to filter the passed items.
     */
    private class DeliveryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercasing both sides makes the match case-insensitive; for example "ann" matches
            // "Joanna", and an empty constraint matches every item, which restores the full list.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each pass starts again from the full list, so deleting characters (for example from
            // "ann" back to "an") brings back items that an earlier pass had dropped.
            List<Delivery> list = originalList;

            int count = list.size();
            // The list is sized for the worst case, in which every item matches.
            final ArrayList<Delivery> filteredList = new ArrayList<Delivery>(count);

            Delivery delivery;

            for (int i = 0; i < count; i++) {
                delivery = list.get(i);
                if (delivery.getCustomerName().toLowerCase().contains(filterString)) {
                    filteredList.add(delivery);
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering; only filteredData is replaced, and
            // originalList is left as it was.
            filteredData = (ArrayList<Delivery>) results.values;
            notifyDataSetChanged();
        }
    }

}
