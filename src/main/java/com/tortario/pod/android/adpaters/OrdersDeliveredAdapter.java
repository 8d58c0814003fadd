/*
 * Shows a paged list of deliveries, each with a carton count, an email button and several icons
 * that open DeliveryHistoryDetailFragment. The adapter keeps its own list: the constructor and
 * reloadAdapter fill it from a Result, and notifyAdapter appends the next page and reports only
 * the inserted range. Each icon tap passes the delivery and the tapped view's id, so the detail
 * screen can tell which icon opened it. The context must be a HomeActivity, since navigation casts
 * it to one.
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
import com.tortario.pod.android.fragments.DeliveryHistoryDetailFragment;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Result;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterMyDeliveriesItemBinding;

import java.util.ArrayList;

/**
 * adapter to manage delivery list
 */

public class OrdersDeliveredAdapter extends RecyclerView.Adapter<OrdersDeliveredAdapter.Holder> {

    private ArrayList<Delivery> deliveriesList;
    private Context mContext;

    public OrdersDeliveredAdapter(Context mContext, Result result) {
        this.deliveriesList = new ArrayList<>();
        this.mContext = mContext;
        // result.getDeliveries() must not be null, because ArrayList.addAll throws on null.
        deliveriesList.addAll(result.getDeliveries());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterMyDeliveriesItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_my_deliveries_item, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.binding.setDeliveries(deliveriesList.get(position));
        String cartonNo;
        // More than one item takes the plural string, so 3 gives "3" followed by the cartons text,
        // while 1 or 0 use the singular carton text.
        if (deliveriesList.get(position).totalItems > 1) {
            cartonNo = deliveriesList.get(position).totalItems + mContext.getString(R.string.cartons);
        } else {
            cartonNo = deliveriesList.get(position).totalItems + mContext.getString(R.string.carton);
        }
        // The carton label is bound into the bottom included layout.
        holder.binding.layoutDeliveryItemBottom.setTotalItems(cartonNo);
        holder.binding.setDeliveries(deliveriesList.get(position));
        holder.binding.layoutDeliveryItemTop.btnSendMailToCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the delivery's email address is filled in, and the other two arguments are
                // left empty.
                Utilities.getInstance(mContext).sendEmail("", "", deliveriesList.get(holder.getAdapterPosition()).getEmail());
            }
        });
        // The map, call, message, note and signature icons all open the same fragment; the clicked
        // view's id is what tells them apart.
        holder.binding.layoutDeliveryItemBottom.imgShowMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryHistoryFragment(view, deliveriesList.get(holder.getAdapterPosition()));
            }
        });
        holder.binding.layoutDeliveryItemBottom.imgCallCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryHistoryFragment(view, deliveriesList.get(holder.getAdapterPosition()));
            }
        });
        holder.binding.layoutDeliveryItemBottom.imgSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryHistoryFragment(view, deliveriesList.get(holder.getAdapterPosition()));
            }
        });
        holder.binding.layoutDeliveryItemBottom.imgShowNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryHistoryFragment(view, deliveriesList.get(holder.getAdapterPosition()));
            }
        });
        holder.binding.layoutDeliveryItemBottom.imgCustomerSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeliveryHistoryFragment(view, deliveriesList.get(holder.getAdapterPosition()));
            }
        });
    }

    private void openDeliveryHistoryFragment(View view, Delivery deliveries) {
        DeliveryHistoryDetailFragment deliveryDetailFragment = new DeliveryHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELIVERY_DETAIL", deliveries);
        // The view id lets the detail fragment respond to the specific icon that was tapped.
        bundle.putInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", view.getId());
        deliveryDetailFragment.setArguments(bundle);
        ((HomeActivity) mContext).replaceFragment(R.id.frame_home, deliveryDetailFragment, DeliveryHistoryDetailFragment.class.getName(), true, mContext);
    }

    @Override
    public int getItemCount() {
        return deliveriesList.size();
    }

    public void notifyAdapter(Result result) {
        // The old size is the start of the inserted range; for example, 20 rows plus a page of 10
        // notifies an insert at 20 with count 10 and leaves existing rows in place.
        int itemLastPosition=deliveriesList.size();
        deliveriesList.addAll(result.getDeliveries());
        notifyItemRangeInserted(itemLastPosition, deliveriesList.size() - itemLastPosition);
    }

    public void reloadAdapter(Result result)
    {
        // This is a full replacement, so every row is redrawn rather than a range.
        deliveriesList.clear();
        deliveriesList.addAll(result.getDeliveries());
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after reloadAdapter.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type per position means a holder is reused only for the same row.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {

        AdapterMyDeliveriesItemBinding binding;

        Holder(AdapterMyDeliveriesItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
