/*
 * Shows the picked issue images inside a popup layout and lets the user delete any of them. It
 * holds a reference to the caller's list rather than a copy, so removals made here are visible to
 * the caller and its additions appear here. The caller appends a new image to the list first and
 * then calls notifyItemAdded, which signals an insert at the final index. The delete button uses
 * the holder's live adapter position, so it still removes the right entry after earlier deletions
 * have shifted rows.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.model.SelectedIssueImageParam;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterImageIssuePopupBinding;

import java.util.ArrayList;

public class ShowImageIssuePhotoAdapter extends RecyclerView.Adapter<ShowImageIssuePhotoAdapter.Holder> {
    private Context mContext;
    private ArrayList<SelectedIssueImageParam> selectedImageArray;

    public ShowImageIssuePhotoAdapter(Context context, ArrayList<SelectedIssueImageParam> selectedImageArray) {
        this.mContext = context;
        this.selectedImageArray = selectedImageArray;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterImageIssuePopupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_image_issue_popup, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {

        // The image is set directly from the stored Uri each time a row is bound.
        holder.binding.imgSelected.setImageURI(selectedImageArray.get(position).getUri());
        holder.binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the holder has no position, for example during a removal
                // animation. They are also ignored when the position is no longer below the
                // current list size.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < getItemCount()) {
                    // The shared list shrinks first, so the count RecyclerView reads during the
                    // notification is already one lower.
                    selectedImageArray.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return selectedImageArray.size();
    }

    /**
     * Called when a new image is picked, to notify the recyclerview of the inserted item
     */
    public void notifyItemAdded(Uri selectedImageUri) {
        // This depends on the caller having appended the image already. A list of five after the
        // append produces an insert at position 4.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the row index, so after a delete the remaining rows get new IDs.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position as the view type keeps holders from being reused across different
        // indexes.
        return position;
    }


    public class Holder extends RecyclerView.ViewHolder {
        AdapterImageIssuePopupBinding binding;

        public Holder(AdapterImageIssuePopupBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
