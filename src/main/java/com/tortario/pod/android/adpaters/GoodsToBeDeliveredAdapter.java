/*
 * Binds delivery detail items into rows through data binding and turns row actions into updates on
 * the EndDeliveryViewModel. Accepting or rejecting a row sets opposite accepted and issue flags on
 * the itemsToBeDelivered entry at the same adapter position. A ticked reject or an unticked accept
 * asks the view model to show its add-issue dialog. The adapter's rows and that view-model list
 * must therefore share the same indexes.
 */
package com.tortario.pod.android.adpaters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tortario.pod.android.interfaces.ItemsToBeDeliveredActionListener;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterGoodsToBeDeliverdBinding;

import java.util.List;

public class GoodsToBeDeliveredAdapter extends RecyclerView.Adapter<GoodsToBeDeliveredAdapter.ViewHolder> {

    private List<GetDeliveryDetailResponse.Detail> mItems;
    private Activity mActivity;
    private EndDeliveryViewModel mViewModel;
    /**
     * Handed to every row binding as isEndHistory for the layout to use.
     */
    private boolean isEndHistory;

    public GoodsToBeDeliveredAdapter(Activity mActivity, List<GetDeliveryDetailResponse.Detail> mItems, EndDeliveryViewModel mViewModel, boolean isEndHistory) {
        this.mActivity = mActivity;
        this.mViewModel = mViewModel;
        this.mItems = mItems;
        this.isEndHistory = isEndHistory;
        // Goes through setList so the first assignment also triggers a full redraw.
        setList(mItems);
    }

    @Override
    public GoodsToBeDeliveredAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_goods_to_be_deliverd, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A colour of 0 means none has been set yet; the dark grey default is written into the
        // item itself, so later binds keep any colour an action sets.
        if (mItems.get(position).getTextColor() == 0) {
            mItems.get(position).setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey));
        }
        holder.goodsToBeDeliverdListBinding.setItems(mItems.get(position));
        holder.goodsToBeDeliverdListBinding.setIsEndHistory(isEndHistory);
        holder.goodsToBeDeliverdListBinding.setListener(null);
        ItemsToBeDeliveredActionListener itemsToBeDeliveredActionListener = new ItemsToBeDeliveredActionListener() {
            @Override
            public void onItemAccept(GetDeliveryDetailResponse.Detail task, View v) {
                // v must be the CheckBox that fired; its new state drives both flags, ticked
                // meaning accepted with no issue and unticked meaning an issue.
                boolean isChecked = ((CheckBox) v).isChecked();
                mViewModel.itemsToBeDelivered.get(holder.getAdapterPosition()).setAccepted(isChecked);
                mViewModel.itemsToBeDelivered.get(holder.getAdapterPosition()).setIssue(!isChecked);
                // The grey issue icon and green text are set on the task whatever the checkbox
                // state.
                task.setIssueDrawable(R.drawable.ic_add_issue_grey);
                task.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                // The task object is stored back at this row's index in the view model list.
                mViewModel.itemsToBeDelivered.set(holder.getAdapterPosition(), task);
                // An unticked accept goes straight to the add-issue dialog.
                if (!isChecked) {
                    onItemAddIssue(task);
                } else {
                    mViewModel.itemsToBeDelivered.set(holder.getAdapterPosition(), mViewModel.itemsToBeDelivered.get(holder.getAdapterPosition()));
                }
            }

            @Override
            public void onItemReject(GetDeliveryDetailResponse.Detail task, View v) {
                // Reject mirrors accept: ticked means an issue and not accepted, and it opens the
                // add-issue dialog.
                boolean isChecked = ((CheckBox) v).isChecked();
                mViewModel.itemsToBeDelivered.get(holder.getAdapterPosition()).setAccepted(!isChecked);
                mViewModel.itemsToBeDelivered.get(holder.getAdapterPosition()).setIssue(isChecked);
                if (isChecked) {
                    onItemAddIssue(task);
                } else {
                    mViewModel.itemsToBeDelivered.set(holder.getAdapterPosition(), mViewModel.itemsToBeDelivered.get(holder.getAdapterPosition()));
                }
            }

            @Override
            public void onItemAddIssue(GetDeliveryDetailResponse.Detail task) {
                // Only the adapter position is passed; the view model finds the item from it.
                mViewModel.showAddItemIssueDialog(holder.getAdapterPosition());
            }
        };
        holder.goodsToBeDeliverdListBinding.setListener(itemsToBeDeliveredActionListener);
        // Applies the bindings now rather than on the next frame, so a reused row never briefly
        // shows old values.
        holder.goodsToBeDeliverdListBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size.
        return mItems.size() == 0 ? 0 : mItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AdapterGoodsToBeDeliverdBinding goodsToBeDeliverdListBinding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            goodsToBeDeliverdListBinding = (AdapterGoodsToBeDeliverdBinding) binding;
        }
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void replaceData(List<GetDeliveryDetailResponse.Detail> tasks) {
        setList(tasks);
    }

    private void setList(List<GetDeliveryDetailResponse.Detail> tasks) {
        mItems = tasks;
        notifyDataSetChanged();
    }
}
