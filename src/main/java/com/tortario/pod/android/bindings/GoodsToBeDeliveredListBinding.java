/*
 * Data binding adapters that push bound lists into RecyclerViews: items feeds delivery details to
 * a GoodsToBeDeliveredAdapter, and driverNames feeds deliveries to an AssignedDeliveryAdapter.
 * Each reuses the adapter already on the view and replaces its data.
 */
package com.tortario.pod.android.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import com.tortario.pod.android.adpaters.AssignedDeliveryAdapter;
import com.tortario.pod.android.adpaters.GoodsToBeDeliveredAdapter;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;

import java.util.List;

public class GoodsToBeDeliveredListBinding {

    @BindingAdapter("items")
    public static void setItems(RecyclerView listView, List<GetDeliveryDetailResponse.Detail> items) {
        // The cast requires the attached adapter to be exactly this type; if no adapter is set
        // yet, the list is dropped, so attach the adapter before binding runs.
        GoodsToBeDeliveredAdapter adapter = (GoodsToBeDeliveredAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.replaceData(items);
        }
    }

    @BindingAdapter("driverNames")
    public static void setDriverNames(RecyclerView recyclerView, List<GoodsToBeDeliveredResponse.Delivery> items) {
        // Same rule here: the view must already hold an AssignedDeliveryAdapter, or the bound list
        // is lost.
        AssignedDeliveryAdapter adapter = (AssignedDeliveryAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.replaceData(items);
        }
    }
}
