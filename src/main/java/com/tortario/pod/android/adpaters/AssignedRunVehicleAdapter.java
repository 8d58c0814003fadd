/*
 * Feeds a RecyclerView one item_run_vehicle row per assigned run. onCreateViewHolder inflates the
 * row through data binding and wraps it in a Holder, and onBindViewHolder copies the run number,
 * driver and vehicle of the run at each position into that row's three text views.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.ItemRunVehicleBinding;
import com.tortario.pod.android.model.GetRunVehiclesResponse;

import java.util.List;

/**
 * Lists the runs already assigned today: run number, driver and vehicle of each.
 */
public class AssignedRunVehicleAdapter extends RecyclerView.Adapter<AssignedRunVehicleAdapter.Holder> {

    private final Context mContext;
    /**
     * Held as given rather than copied, so a caller that changes this list must notify the
     * adapter.
     */
    private final List<GetRunVehiclesResponse.AssignedRuns> assignedRuns;

    public AssignedRunVehicleAdapter(Context context, List<GetRunVehiclesResponse.AssignedRuns> assignedRuns) {
        this.mContext = context;
        this.assignedRuns = assignedRuns;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRunVehicleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_run_vehicle, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GetRunVehiclesResponse.AssignedRuns assignedRun = assignedRuns.get(position);
        holder.binding.txtItemRun.setText(assignedRun.getRunNo());
        holder.binding.txtItemDriver.setText(assignedRun.getDriver());
        holder.binding.txtItemVehicle.setText(assignedRun.getVehicle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing, so onBindViewHolder is then never
        // called.
        return assignedRuns == null ? 0 : assignedRuns.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept so that binding a reused row reaches its text views without looking them up again.
         */
        final ItemRunVehicleBinding binding;

        Holder(ItemRunVehicleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
