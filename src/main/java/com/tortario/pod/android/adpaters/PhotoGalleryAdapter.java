/*
 * Shows delivery images in a RecyclerView and hands taps back to the owning PhotoGalleryFragment.
 * The constructor copies the given results into a list of its own, so later additions or removals
 * on the caller's list do not reach this adapter. Each row inflates a data-bound layout, and
 * Picasso loads the image named by the entry. A tap on the image reports the row's current adapter
 * position to the fragment, which decides what to open.
 */
package com.tortario.pod.android.adpaters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.fragments.PhotoGalleryFragment;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.AdapterPhotosBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<PhotoGalleryAdapter.Holder>{
    private Context mContext;
    private PhotoGalleryFragment  photoGalleryFragment;
    private ArrayList<GetImagesForDeliveryResponse.Image> imagesList;

    public PhotoGalleryAdapter(Context context, PhotoGalleryFragment photoGalleryFragment, ArrayList<GetImagesForDeliveryResponse.Image> result) {
        this.mContext = context;
        this.photoGalleryFragment = photoGalleryFragment;
        imagesList=new ArrayList<>();
        imagesList.addAll(result);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterPhotosBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_photos, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Picasso uses the same fallback drawable while loading and on failure. The image is
        // scaled to fit inside a 200×200 box, keeping its aspect ratio, so a 400×100 source
        // becomes 200×50.
        Picasso.with(mContext).load(imagesList.get(position).getImageName())
                .error(R.drawable.ic_no_image)
                .placeholder(R.drawable.ic_no_image)
                .resize(200, 200)
                .centerInside().into(holder.binding.imgSaved);

        holder.binding.imgSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows any moves made since binding.
                photoGalleryFragment.openViewPhotoFragment(holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the index, so it does not stay attached to an image if the list changes.
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position counts as its own view type, so RecyclerView only reuses a holder for the
        // same position.
        return position;
    }


    public class Holder extends RecyclerView.ViewHolder {
        AdapterPhotosBinding binding;
        Holder(AdapterPhotosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
