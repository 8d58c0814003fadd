/*
 * Lists deliveries as one-line invoice labels and, on a tap, opens PhotoGalleryFragment for that
 * delivery inside HomeActivity. The constructor copies the given entries into the adapter's own
 * list, so later changes to the caller's list are not seen. The context must be a HomeActivity,
 * because navigation casts it to one.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.fragments.PhotoGalleryFragment;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterOrderListBinding;

import java.util.ArrayList;

/**
 * Adapter class to show list of invoice numbers
 */

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {

    private ArrayList<Delivery> deliveriesList;
    private Context mContext;

    public OrderListAdapter(Context mContext, ArrayList<Delivery> result) {
        this.deliveriesList = new ArrayList<>();
        this.mContext = mContext;
        deliveriesList.addAll(result);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterOrderListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_order_list, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The label uses the invoice number when there is one, else the order id; for example, a
        // null invoice, order 42 and customer C1 give "INV: 42 - C1".
        holder.binding.txtOrderId.setText("INV: " + (deliveriesList.get(position).getInvoiceNo() != null ? deliveriesList.get(position).getInvoiceNo() : deliveriesList.get(position).getOrderID()) + " - " + deliveriesList.get(position).getCustomerName());
        holder.binding.llOrderListParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so the tapped row's current delivery is
                // opened.
                openDetailFragment(deliveriesList.get(holder.getAdapterPosition()));
            }
        });
    }

    private void openDetailFragment(Delivery delivery) {
        PhotoGalleryFragment photoGalleryFragment = new PhotoGalleryFragment();
        Bundle bundle = new Bundle();
        // The gallery fragment receives its arguments under the keys ORDER_ID and INVOICE_NUMBER,
        // and the invoice number may be null.
        bundle.putLong("ORDER_ID", delivery.getOrderID().intValue());
        bundle.putString("INVOICE_NUMBER", delivery.getInvoiceNo());
        photoGalleryFragment.setArguments(bundle);

        ((HomeActivity) mContext).replaceFragment(R.id.frame_home, photoGalleryFragment, PhotoGalleryFragment.class.getName(), true, mContext);

    }

    @Override
    public int getItemCount() {
        return deliveriesList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, not tied to the delivery.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type per position means holders are reused only for the same row.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        AdapterOrderListBinding binding;

        Holder(AdapterOrderListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
