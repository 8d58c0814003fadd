/*
 * Shows a read-only list of delivered items. Each row gets its quantity, product code and name,
 * two non-clickable radio buttons that show issue status, and an edit icon. For items flagged with
 * an issue, the icon opens a dialog with the recorded issue type and amended quantity. The list,
 * context and cancelled flag are fixed at construction, and nothing here writes back into the
 * items.
 */
package com.tortario.pod.android.adpaters;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterGoodsToBeDeliverdBinding;

import java.util.List;

public class GoodsDeliveredAdapter extends RecyclerView.Adapter<GoodsDeliveredAdapter.ViewHolder> {

    /**
     * Rows are read by adapter position from this list, which is held by reference, so a caller
     * that changes it must also notify the adapter.
     */
    private List<GoodsToBeDeliveredResponse.ItemDetail> issueDetails;
    private Context mContext;
    /**
     * When true, every row is drawn neutral whatever its own issue flag says.
     */
    private boolean isCancelled;

    public GoodsDeliveredAdapter(Context context, List<GoodsToBeDeliveredResponse.ItemDetail> issueDetails, boolean isCancelled) {
        this.issueDetails = issueDetails;
        this.mContext = context;
        this.isCancelled = isCancelled;
    }

    @Override
    public GoodsDeliveredAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_goods_to_be_deliverd, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The ordered quantity goes through removeDecimalIfZero before it is shown.
        holder.binding.tvQty.setText(Utilities.removeDecimalIfZero(issueDetails.get(position).getOrderedQuantity()));
        holder.binding.tvItemNo.setText(issueDetails.get(position).getProductCode());
        holder.binding.tvDescription.setText(issueDetails.get(position).getProductName());
        holder.binding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the dialog uses the row's current item;
                // items without the issue flag open no dialog at all.
                if (issueDetails.get(holder.getAdapterPosition()).getIsIssue()) {
                    final Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_issue_with_item);
                    dialog.getWindow().setBackgroundDrawable(new
                            ColorDrawable(Color.TRANSPARENT));
                    // The checkbox presets run only when the item has a non-empty issue
                    // description; otherwise both boxes keep their layout defaults.
                    if (issueDetails.get(holder.getAdapterPosition()) != null && issueDetails.get(holder.getAdapterPosition()).getIssueDescription() != null && !issueDetails.get(holder.getAdapterPosition()).getIssueDescription().isEmpty()) {
                        // The description is compared with the localized string resources, so text
                        // stored in any other wording leaves both boxes unchecked.
                        if (issueDetails.get(holder.getAdapterPosition()).getIssueDescription().equals(mContext.getString(R.string.damaged_in_transit))) {
                            ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(true);
                            ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                        } else if (issueDetails.get(holder.getAdapterPosition()).getIssueDescription().equals(mContext.getString(R.string.wrong_product))) {
                            ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(true);
                            ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                        } else {
                            ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                            ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                        }
                    }
                    ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setClickable(false);
                    ((CheckBox) dialog.findViewById(R.id.rbDamage)).setClickable(false);
                    ((TextView) dialog.findViewById(R.id.tv_title)).setText(issueDetails.get(holder.getAdapterPosition()).getProductName());
                    // A null amended quantity is shown as "0"; otherwise it is formatted like the
                    // row quantity.
                    final EditText etQty = dialog.findViewById(R.id.etQty1);
                    if (issueDetails.get(holder.getAdapterPosition()).getAmmendedQuantity() != null) {
                        etQty.setText(Utilities.removeDecimalIfZero(issueDetails.get(holder.getAdapterPosition()).getAmmendedQuantity()));
                    } else {
                        etQty.setText("0");
                    }
                    // Disabling the field and removing its focus keeps the dialog read-only,
                    // together with the unclickable checkboxes above.
                    etQty.setEnabled(false);
                    etQty.setFocusable(false);
                    dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hides the soft keyboard for the quantity field before the dialog
                            // goes away.
                            Utilities.getInstance(mContext).closeKeyboard(etQty);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        // A cancelled row shows neither status and the plain issue icon; otherwise red with the
        // red icon marks an issue, and green marks an item without one.
        if (isCancelled) {
            holder.binding.radioButtonRed.setChecked(false);
            holder.binding.radioButtonGreen.setChecked(false);
            holder.binding.tvEdit.setImageResource(R.drawable.ic_add_issue);
        } else {
            if (issueDetails.get(holder.getAdapterPosition()).getIsIssue()) {
                holder.binding.radioButtonRed.setChecked(true);
                holder.binding.radioButtonGreen.setChecked(false);
                holder.binding.tvEdit.setImageResource(R.drawable.ic_add_issue_red);
            } else {
                holder.binding.radioButtonRed.setChecked(false);
                holder.binding.radioButtonGreen.setChecked(true);
                holder.binding.tvEdit.setImageResource(R.drawable.ic_add_issue);

            }
        }
        // The radios are unclickable, so they only display the status set above.
        holder.binding.radioButtonGreen.setClickable(false);
        holder.binding.radioButtonRed.setClickable(false);
    }

    @Override
    public int getItemCount() {
        return issueDetails.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row at
        // that same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AdapterGoodsToBeDeliverdBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast holds because onCreateViewHolder always inflates
            // adapter_goods_to_be_deliverd.
            this.binding = (AdapterGoodsToBeDeliverdBinding) binding;
        }
    }
}
