/*
 * Lists the images picked for an issue, each with a delete button. The adapter keeps the caller's
 * list object itself, not a copy, so deleting here changes the caller's data and the caller's
 * additions show up here. To add an image, the caller must first append it to that list and then
 * call notifyItemAdded, because that method announces the last index. A tap on delete removes the
 * entry at the holder's current position and tells RecyclerView about the removal.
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
import com.galtalin.pod.android.databinding.AdapterImageIssueBinding;

import java.util.ArrayList;

public class ShowClickedImageAdapter extends RecyclerView.Adapter<ShowClickedImageAdapter.Holder> {
    private Context mContext;
    private ArrayList<SelectedIssueImageParam> selectedImageArray;
    public ShowClickedImageAdapter(Context context, ArrayList<SelectedIssueImageParam> selectedImageArray) {
        this.mContext = context;
        this.selectedImageArray = selectedImageArray;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterImageIssueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_image_issue, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {



        // The image is shown straight from the entry's Uri, with no scaling or caching layer.
        holder.binding.imgSelected.setImageURI(selectedImageArray.get(position).getUri());
        holder.binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // NO_POSITION means the holder is being removed or a layout is pending. The size
               // check stops a stale position from indexing past the list after earlier deletes.
               if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < getItemCount()) {
                    // The entry is removed before the notification so that the count RecyclerView
                    // sees already matches the list.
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
    public void notifyItemAdded(Uri selectedImageUri){
      // The new item must already be the last element. With three images after the append, this
      // announces an insert at index 2.
      notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so a holder is only recycled back into the same
        // index.
        return position;
    }


    public class Holder extends RecyclerView.ViewHolder {
        AdapterImageIssueBinding binding;

        public Holder(AdapterImageIssueBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
