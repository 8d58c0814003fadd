/*
 * Shows the photos of one order in a three-column grid, and a tap opens a full photo viewer at
 * that position. The image list is cached in a GoodsToBeDeliveredViewModel scoped to this
 * fragment. On creation the fragment reuses a non-empty cached list, fetches when the cache is
 * null, and shows a "no photos" message when the cache is an empty list. A fetch marks the view
 * model as running, requests images for orderId and observes the result, which clears the flag and
 * fills the cache.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.PhotoGalleryAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.model.GetImagesForDeliveryResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentPhotoGalleryBinding;

public class PhotoGalleryFragment extends BaseFragment {


    /**
     * Inflated in setContentView; all view access goes through it.
     */
    FragmentPhotoGalleryBinding binding;
    GoodsToBeDeliveredViewModel goodsToBeDeliveredViewModel;
    /**
     * Filled from the ORDER_ID argument; getLong gives 0 if the key is absent.
     */
    long orderId = 0;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_gallery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setBackIcon(true);
        ((HomeActivity) mActivity).hideSearchIcon();
        ((HomeActivity) mActivity).hideBarcodeIcon();

        orderId = getArguments().getLong("ORDER_ID");
        ((HomeActivity) mActivity).setToolbarTitle("INV - "+getArguments().getString("INVOICE_NUMBER",""));
        binding.deliveryList.setLayoutManager(new GridLayoutManager(mActivity, 3));

        goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);

        // Shows the progress bar again when the view model still marks an earlier request as
        // running; that request's observer hides it later.
        if (goodsToBeDeliveredViewModel.isServiceRunning()){
            showProgressbar();
        }

        // A non-empty cached list is shown at once without a network call.
        if ((goodsToBeDeliveredViewModel.getOrderImagesArray() != null) && (goodsToBeDeliveredViewModel.getOrderImagesArray().size() > 0)){
            PhotoGalleryAdapter photoGalleryAdapter = new PhotoGalleryAdapter(mActivity, this, goodsToBeDeliveredViewModel.getOrderImagesArray());
            binding.deliveryList.setAdapter(photoGalleryAdapter);
            binding.deliveryList.setVisibility(View.VISIBLE);
            binding.txtNoDelivery.setVisibility(View.GONE);
        } else if (goodsToBeDeliveredViewModel.getOrderImagesArray() == null){
            // Only a null cache triggers a fetch, so a successful reply with no images, which
            // stores null below, causes a new fetch the next time the view is created.
            fetchOrderImages();
        } else {
            showNoImages();
        }
    }

    private void fetchOrderImages(){
        // When offline, no request is made and only a snackbar is shown.
        if (CommonUtils.isOnline(getActivity())) {
            if (goodsToBeDeliveredViewModel == null) {
                goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
            }
            goodsToBeDeliveredViewModel.setServiceRunning(true);
            goodsToBeDeliveredViewModel.getOrderImages(orderId);

            goodsToBeDeliveredViewModel.getOrderImages().observe(this, new Observer<GetImagesForDeliveryResponse>() {
                @Override
                public void onChanged(@Nullable GetImagesForDeliveryResponse getImagesForDeliveryResponse) {

                    hideProgressbar();
                    goodsToBeDeliveredViewModel.setServiceRunning(false);
                    // A null response or a code other than "200" shows a server error and leaves
                    // the cache unchanged.
                    if (getImagesForDeliveryResponse != null){
                        if (getImagesForDeliveryResponse.getResponseCode().equals("200")){
                            if ((getImagesForDeliveryResponse.getResult() != null) && (getImagesForDeliveryResponse.getResult().getImages() != null) && (getImagesForDeliveryResponse.getResult().getImages().size() > 0)){
                                binding.deliveryList.setVisibility(View.VISIBLE);
                                binding.txtNoDelivery.setVisibility(View.GONE);
                                goodsToBeDeliveredViewModel.setOrderImagesArray(getImagesForDeliveryResponse.getResult().getImages());
                                PhotoGalleryAdapter photoGalleryAdapter = new PhotoGalleryAdapter(mActivity, PhotoGalleryFragment.this, goodsToBeDeliveredViewModel.getOrderImagesArray());
                                binding.deliveryList.setAdapter(photoGalleryAdapter);
                            } else {
                                // Stores null rather than an empty list.
                                goodsToBeDeliveredViewModel.setOrderImagesArray(null);
                                showNoImages();
                            }
                        } else {
                            showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    } else {
                        showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                    }

                }
            });
        } else {
            showSnackBar(binding.getRoot(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
        }

    }

    private void showNoImages(){
        binding.txtNoDelivery.setVisibility(View.VISIBLE);
        binding.txtNoDelivery.setText(getString(R.string.no_photos));
        binding.deliveryList.setVisibility(View.GONE);
    }

    /**
     * Passes the whole cached list, the order id and the tapped grid position to the viewer, which
     * replaces the home frame.
     */
    public void openViewPhotoFragment(int clickedPosition){
        ViewPhotoFragment viewPhotoFragment = new ViewPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PHOTO_URI", goodsToBeDeliveredViewModel.getOrderImagesArray());
        bundle.putLong("ORDER_ID", orderId);
        bundle.putInt("POSITION", clickedPosition);
        viewPhotoFragment.setArguments(bundle);
        replaceFragment(R.id.frame_home, viewPhotoFragment, ViewPhotoFragment.class.getSimpleName(), true, mActivity);
    }
}
