/*
 * Shows the delivered orders fetched for the photo gallery as a list, keeping the fetched list in
 * a ViewModel so it outlives view recreation. onActivityCreated sets up the toolbar and list, then
 * picks one of three paths from the cached result: show a non-empty list, fetch when the cache is
 * null, or show the empty message when the cache is an empty list. fetchDeliveredOrders marks a
 * request as running, starts it with the stored user id and observes the LiveData. The observer
 * clears the running flag, then fills the adapter, shows the empty message or shows an error
 * snackbar.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.OrderListAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentDeliveryListBinding;

public class PhotosListFragment extends BaseFragment {

    FragmentDeliveryListBinding binding;
    GoodsToBeDeliveredViewModel goodsToBeDeliveredViewModel;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackIcon(false);
        ((HomeActivity) mActivity).showBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();
        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_photo_gallery);
        binding.deliveryList.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        binding.deliveryList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh is turned off, so the list loads only through this method and
        // fetchDeliveredOrders.
        binding.swipeRefreshDeliveryList.setEnabled(false);
        goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
        // A request started before the view was recreated is still flagged as running in the
        // ViewModel, so the spinner is shown again.
        if (goodsToBeDeliveredViewModel.isServiceRunning())
            showProgressbar();
        if (goodsToBeDeliveredViewModel.getDeliveredOrderResult() != null && goodsToBeDeliveredViewModel.getDeliveredOrderResult() != null
                && goodsToBeDeliveredViewModel.getDeliveredOrderResult().size() > 0) {
            OrderListAdapter orderListAdapter = new OrderListAdapter(mActivity, goodsToBeDeliveredViewModel.getDeliveredOrderResult());
            binding.deliveryList.setAdapter(orderListAdapter);
            binding.deliveryList.setVisibility(View.VISIBLE);
            binding.txtNoDelivery.setVisibility(View.GONE);
        } else if (goodsToBeDeliveredViewModel.getDeliveredOrderResult() == null) {
            fetchDeliveredOrders();
        } else
            showNoDeliveries();
    }


    /*----delivered orders-----*/
    private void fetchDeliveredOrders() {
        if (CommonUtils.isOnline(getActivity())) {
            if (goodsToBeDeliveredViewModel == null)
                goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
            showProgressbar();
            goodsToBeDeliveredViewModel.setServiceRunning(true);
            // The user id comes from preferences and is 0 when none is stored.
            goodsToBeDeliveredViewModel.getDeliveredOrdersPhotos(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            // Results arrive through LiveData tied to this fragment's lifecycle, so onChanged runs
            // only while the fragment is at least started.
            goodsToBeDeliveredViewModel.getDeliveredOrders().observe(this, new Observer<GoodsToBeDeliveredResponse>() {
                @Override
                public void onChanged(@Nullable GoodsToBeDeliveredResponse goodsToBeDeliveredResponse) {
                    // The spinner and running flag are cleared first, so they reset on success, on
                    // an empty result and on error alike.
                    hideProgressbar();
                    goodsToBeDeliveredViewModel.setServiceRunning(false);
                    if (goodsToBeDeliveredResponse != null) {
                        // The response code is compared as the string "200"; any other code shows
                        // the server error and leaves the cached result as it was.
                        if (goodsToBeDeliveredResponse.getResponseCode().equals("200")) {
                            if (goodsToBeDeliveredResponse.getResult().getDeliveries().size() > 0) {
                                binding.deliveryList.setVisibility(View.VISIBLE);
                                binding.txtNoDelivery.setVisibility(View.GONE);
                                // Storing the list in the ViewModel lets onActivityCreated reuse
                                // it after recreation without another request.
                                goodsToBeDeliveredViewModel.setDeliveredOrderResult(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                OrderListAdapter deliveredAdapter = new OrderListAdapter(mActivity, goodsToBeDeliveredViewModel.getDeliveredOrderResult());
                                binding.deliveryList.setAdapter(deliveredAdapter);
                            } else {
                                // An empty result is cached as null rather than as an empty list,
                                // so the next onActivityCreated fetches again instead of showing
                                // the empty message.
                                goodsToBeDeliveredViewModel.setDeliveredOrderResult(null);
                                showNoDeliveries();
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
            // When offline, no request is made and the running flag is left untouched.
            showSnackBar(binding.getRoot(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Swaps visibility so that only one of the list and the no-deliveries text is visible.
     */
    private void showNoDeliveries() {
        binding.txtNoDelivery.setVisibility(View.VISIBLE);
        binding.deliveryList.setVisibility(View.GONE);
    }

}
