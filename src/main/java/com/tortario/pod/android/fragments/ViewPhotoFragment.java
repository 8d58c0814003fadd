/*
 * Shows a delivery's images in a pager, one full-screen page each. The list comes from the
 * PHOTO_URI argument and the first page from POSITION. Each page is an ImageView that Picasso
 * fills from the image's name, with a placeholder while it loads or if it fails. A label shows the
 * current page as "n / total" and is updated on every page change. The adapter and the label read
 * the same images list, which stays empty when no list is passed.
 */
package com.tortario.pod.android.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentViewPhotoBinding;
import com.squareup.picasso.Picasso;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A delivery's photos full screen, one page each, starting at the one tapped in the gallery.
 */
public class ViewPhotoFragment extends BaseFragment {

    private FragmentViewPhotoBinding binding;
    /**
     * Starts empty so the adapter and the label still work, with zero pages, when the argument is
     * missing.
     */
    private List<GetImagesForDeliveryResponse.Image> images = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_photo, container, false);
        if (getArguments() != null && getArguments().getSerializable("PHOTO_URI") != null) {
            // The cast only checks that the object is a List; element types are not checked until
            // a page reads an Image.
            images = (List<GetImagesForDeliveryResponse.Image>) getArguments().getSerializable("PHOTO_URI");
        }
        binding.viewPagerPhotos.setAdapter(new PhotoPagerAdapter());
        binding.viewPagerPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // A missing POSITION argument, or missing arguments, start at page 0.
        int position = getArguments() == null ? 0 : getArguments().getInt("POSITION", 0);
        // Skipped on recreation so the pager's restored page is not overridden; an out-of-range
        // position is ignored and page 0 stays.
        if (savedInstanceState == null && position >= 0 && position < images.size()) {
            binding.viewPagerPhotos.setCurrentItem(position, false);
        }
        // Labels the page shown now, which also covers page 0, where no page change takes place to
        // fire the listener.
        showPosition(binding.viewPagerPhotos.getCurrentItem());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackIcon(true);
        ((HomeActivity) mActivity).hideSearchIcon();
        ((HomeActivity) mActivity).hideBarcodeIcon();
    }

    private void showPosition(int position) {
        // Positions are zero-based, so index 2 of 5 images reads "3 / 5"; with no images the label
        // is blank.
        binding.txtPhotoPosition.setText(images.isEmpty() ? "" : (position + 1) + " / " + images.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page's key, so a page matches
            // only its own view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is built for each page; ViewPager only keeps pages near the current
            // one and calls destroyItem for the rest.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // getImageName is the path Picasso loads from; ic_no_image shows while it loads and
            // stays if the load fails.
            Picasso.with(container.getContext()).load(images.get(position).getImageName())
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view that instantiateItem added keeps the container from filling up
            // with old pages as the user swipes.
            container.removeView((View) object);
        }
    }
}
