/*
 * Shows the orders a driver still has to deliver for a chosen date and filter, inside a parent
 * MyDeliveriesFragment that it reaches by casting getParentFragment(). On creation it reuses
 * whatever the ViewModel already holds, or else fetches the delivery days. A successful
 * delivery-days reply fills the parent's date spinner and starts location tracking.
 * updateDeliveries fetches orders and either builds the adapter or refreshes it, and location
 * fixes pass the driver's position on to that adapter. The ViewModel is the shared state
 * throughout: date, filter, page counters, loaded results, coordinates and a service-running flag.
 * Dragging an item posts the new order to the server, and an empty list reached from the
 * end-delivery screen can prompt for a finishing odometer reading.
 */
package com.tortario.pod.android.fragments;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.tortario.pod.android.adpaters.OrdersToBeDeliveredAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.customviews.SimpleItemTouchHelperCallback;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.interfaces.OnStartDragListener;
import com.tortario.pod.android.interfaces.SendEmailToCustomer;
import com.tortario.pod.android.location.CustomLocationListener;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.model.DeliveryListSortResponse;
import com.tortario.pod.android.model.GetDeliveryDaysResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.RunManualSyncResponse;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentDeliveryListBinding;

public class GoodsToBeDeliveredFragment extends BaseFragment implements CustomLocationListener, OnStartDragListener, SendEmailToCustomer {
    /**
     * Set in setContentView; every other method touches its views, so none of them may run before
     * the view is inflated.
     */
    private FragmentDeliveryListBinding binding;
    private GoodsToBeDeliveredViewModel goodsToBeDeliveredViewModel;
    private LocationUtil locationUtil;
    /**
     * Read from preferences in onActivityCreated with a default of 0, then passed to the order
     * fetch and to the sort request.
     */
    private Integer mUserId;
    private OrdersToBeDeliveredAdapter toBeDeliveredAdapter;
    /**
     * Replaced by each initSwipe call; onStartDrag always uses the most recent helper.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set only from the IS_FROM_END_DELIVERY argument; together with two preference flags it
     * decides whether an empty result prompts for the end odometer reading.
     */
    private boolean isFromEndDeliveryScreen = false;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() can be null when the fragment was created without a bundle, so it is
        // checked before the flag is read.
        if(getArguments()!=null && getArguments().getBoolean("IS_FROM_END_DELIVERY")){
            isFromEndDeliveryScreen =  true;
        }
        binding.swipeRefreshDeliveryList.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorAccent);
        // Scoped to this fragment, so the same ViewModel survives recreation and carries the state
        // that lets the code below skip refetching.
        goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
        mUserId = PreferenceHandler.readInteger(getActivity(), "USER_ID", 0);
        // If a request was still running when the fragment was recreated, the progress bar is
        // shown again; that request's observer hides it.
        if (goodsToBeDeliveredViewModel.isServiceRunning())
            showProgressbar();

        // Null means the days were never fetched, so they are requested; an empty array means the
        // fetch ran and found no dates; otherwise the cached days go back to the parent's spinner.
        if (goodsToBeDeliveredViewModel.getDeliveryDaysArray() == null)
            getDeliveryDays();
        else if (goodsToBeDeliveredViewModel.getDeliveryDaysArray().size() == 0) {
            binding.deliveryList.setVisibility(View.GONE);
            binding.txtNoDelivery.setVisibility(View.VISIBLE);
            binding.txtNoDelivery.setText(R.string.no_deliveries_assigned);
        } else {
            ((MyDeliveriesFragment) getParentFragment())
                    .setDatesSpinner(goodsToBeDeliveredViewModel.getDeliveryDaysArray());
        }

        // This rebuilds the list from results the ViewModel already holds instead of fetching them
        // again, with its drag helper.
        if (goodsToBeDeliveredViewModel.getResult() != null && goodsToBeDeliveredViewModel.getResult() != null && goodsToBeDeliveredViewModel.getResult().size() > 0) {
            // The coordinates are the last ones onLocationChanged stored in the ViewModel, or its
            // defaults if no fix has arrived yet.
            toBeDeliveredAdapter = new OrdersToBeDeliveredAdapter(mActivity, this, this, goodsToBeDeliveredViewModel.getResult(), new LatLng(goodsToBeDeliveredViewModel.getUserLatitude(), goodsToBeDeliveredViewModel.getUserLongitude()), this);
            initSwipe(toBeDeliveredAdapter);
            binding.deliveryList.setAdapter(toBeDeliveredAdapter);
            binding.deliveryList.setVisibility(View.VISIBLE);
            binding.txtNoDelivery.setVisibility(View.GONE);
        } else {
            // With no cached results the empty-state text shows until updateDeliveries is called
            // with a date.
            showNoDeliveries();
        }
        binding.swipeRefreshDeliveryList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page counters and the paging flag makes the response handler
                // replace the list instead of appending; after success currentPage goes from 0 to
                // 1.
                goodsToBeDeliveredViewModel.setCurrentPage(0);
                goodsToBeDeliveredViewModel.setTotalPage(0);
                goodsToBeDeliveredViewModel.setPaging(false);
                updateDeliveries(goodsToBeDeliveredViewModel.getDate(), goodsToBeDeliveredViewModel.getFilterSelected());
            }
        });
    }

    /**
     * Registers this fragment as the listener; the stored instance is later needed by
     * onActivityResult and onRequestPermissionsResult.
     */
    private void getUserCurrentLocation() {
        locationUtil = LocationUtil.getInstance(getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the location-settings request is handled; RESULT_OK asks for the device location
        // again now that the user has changed the settings, and cancel does nothing.
        switch (requestCode) {
            case LocationUtil.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        locationUtil.getDeviceLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LocationUtil.REQUEST_LOCATION_PERMISSION:
                // locationUtil stays null until getUserCurrentLocation runs, which happens only
                // after delivery dates arrive, so the permission result is dropped before that.
                if (locationUtil != null)
                    locationUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }


    public void getDeliveryDays() {
        if (CommonUtils.isOnline(getActivity())) {
            // Creates the ViewModel lazily, so the parent can call this before onActivityCreated
            // has assigned it.
            if (goodsToBeDeliveredViewModel == null)
                goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
            goodsToBeDeliveredViewModel.getDeliveryDays();
            showProgressbar();
            // The flag lets a recreated fragment restore the progress bar while the request is
            // still pending.
            goodsToBeDeliveredViewModel.setServiceRunning(true);
            goodsToBeDeliveredViewModel.getDeliveryDaysResponse().observe(this, new Observer<GetDeliveryDaysResponse>() {
                @Override
                public void onChanged(@Nullable GetDeliveryDaysResponse getDeliveryDaysResponse) {
                    hideProgressbar();
                    goodsToBeDeliveredViewModel.setServiceRunning(false);
                    // Each link in the chain is checked, so a null body, a null result or a
                    // zero-length dates array all take the no-deliveries branch.
                    if (getDeliveryDaysResponse != null && getDeliveryDaysResponse.getResult() != null && getDeliveryDaysResponse.getResult().getDates() != null && getDeliveryDaysResponse.getResult().getDates().length > 0) {
                        ((MyDeliveriesFragment) getParentFragment())
                                .setDatesSpinner(goodsToBeDeliveredViewModel.getDeliveryDaysArray(getDeliveryDaysResponse));
                        // Location tracking starts only once there are dates to deliver on.
                        getUserCurrentLocation();
                    } else {
                        // Both this list and the parent's date control are switched to their empty
                        // state.
                        showNoDeliveries();
                        ((MyDeliveriesFragment) getParentFragment())
                                .setNoDeliveryDates();
                    }
                }
            });
        } else {
            // When offline nothing is requested and the spinner keeps its current contents.
            showSnackBar(binding.getRoot(), getString(R.string.no_internet_available),
                    Snackbar.LENGTH_LONG);
        }
    }

    /**
     * This dialog box is expected to be shown when the truck compliance is enabled
     * */
    private void showEndOdoPopUp(){
        // The dialog collects the reading, and the callback submits it against the checklist id
        // saved in preferences, which defaults to 0.
        Utilities.showEndOdometerReadingDialog(mActivity, new OnEditableDialogClickListener.onEndODOMeter() {
            @Override
            public void getODOData(SubmitTruckCheckListInputParam inputParam) {
                if (CommonUtils.isOnline(mActivity)){
                    showProgressbar();
                    goodsToBeDeliveredViewModel.updateFinishOdometerReading(inputParam, PreferenceHandler.readInteger(mActivity, "TRUCK_CHECKLIST_ID", 0));
                    goodsToBeDeliveredViewModel.updateFinishOdometerReading().observe(GoodsToBeDeliveredFragment.this, new Observer<SubmitTruckCheckListResponse>() {
                        @Override
                        public void onChanged(@Nullable SubmitTruckCheckListResponse submitTruckCheckListResponse) {
                            hideProgressbar();
                            if (submitTruckCheckListResponse != null){
                                // On success the compliance flag and checklist id are cleared, so
                                // a later empty list no longer brings up this dialog, because that
                                // requires IS_TRUCK_COMPLIANCE_CHECK to be true.
                                PreferenceHandler.writeBoolean(mActivity, "IS_TRUCK_COMPLIANCE_CHECK", false);
                                PreferenceHandler.writeInteger(mActivity, "TRUCK_CHECKLIST_ID", 0);
                            }else {
                                showSnackBar(binding.getRoot(),
                                        mActivity.getString(R.string.server_error),
                                        Snackbar.LENGTH_LONG);
                            }
                        }
                    });

                }else {
                    showSnackBar(binding.getRoot(),
                            mActivity.getString(R.string.no_internet_available),
                            Snackbar.LENGTH_LONG);
                }

            }
        });
    }
    /**
     * Date and filter are saved to the ViewModel first, so swipe-to-refresh and location updates
     * reuse the last selection.
     */
    public void updateDeliveries(String date, String filterSelected) {
        if (CommonUtils.isOnline(getActivity())) {
            if (goodsToBeDeliveredViewModel == null)
                goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
            goodsToBeDeliveredViewModel.setDate(date);
            goodsToBeDeliveredViewModel.setFilterSelected(filterSelected);
            // During a swipe refresh the layout shows its own spinner, so the progress bar is
            // skipped.
            if (!binding.swipeRefreshDeliveryList.isRefreshing())
                showProgressbar();
            goodsToBeDeliveredViewModel.setServiceRunning(true);
            // The call with arguments starts the request; the no-argument overload returns the
            // LiveData that the observer below listens to.
            goodsToBeDeliveredViewModel.getToBeDeliveredOrders(mUserId, date, goodsToBeDeliveredViewModel.getFilterSelected());
            goodsToBeDeliveredViewModel.getToBeDeliveredOrders().observe(this, new Observer<GoodsToBeDeliveredResponse>() {
                @Override
                public void onChanged(@Nullable GoodsToBeDeliveredResponse response) {
                    hideProgressbar();
                    goodsToBeDeliveredViewModel.setServiceRunning(false);
                    goodsToBeDeliveredViewModel.setGoodsFetched(true);
                    // Stops the pull-to-refresh spinner whatever the outcome, so it never stays on
                    // after a reply.
                    if (binding.swipeRefreshDeliveryList.isRefreshing())
                        binding.swipeRefreshDeliveryList.setRefreshing(false);
                    if (response != null) {
                        // Here the response code is a String compared with "200"; any other code
                        // shows the server-error snackbar.
                        if (response.getResponseCode().equals("200")) {
                            goodsToBeDeliveredViewModel.setCurrentPage(goodsToBeDeliveredViewModel.getCurrentPage() + 1);
                            // Total pages comes from the server, while currentPage counts
                            // successful replies since the last reset.
                            goodsToBeDeliveredViewModel.setTotalPage(response.getResult().getTotalPages());

                            if (response.getResult().getDeliveries().size() > 0) {
                                binding.deliveryList.setVisibility(View.VISIBLE);
                                binding.txtNoDelivery.setVisibility(View.GONE);
                                goodsToBeDeliveredViewModel.setResult(response.getResult().getDeliveries());

                                // No adapter means this is the first load since the view was
                                // created; the adapter and drag helper are built once and updated
                                // afterwards.
                                if (binding.deliveryList.getAdapter() == null) {
                                    toBeDeliveredAdapter = new OrdersToBeDeliveredAdapter(mActivity, GoodsToBeDeliveredFragment.this, GoodsToBeDeliveredFragment.this, response.getResult().getDeliveries(), new LatLng(goodsToBeDeliveredViewModel.getUserLatitude(), goodsToBeDeliveredViewModel.getUserLongitude()), GoodsToBeDeliveredFragment.this);
                                    initSwipe(toBeDeliveredAdapter);
                                    binding.deliveryList.setAdapter(toBeDeliveredAdapter);
                                } else {
                                    // With paging on, the new page is appended to the ViewModel
                                    // list and the adapter; otherwise both are replaced with this
                                    // page.
                                    if (goodsToBeDeliveredViewModel.isPaging()) {
                                        goodsToBeDeliveredViewModel.getResult().addAll(response.getResult().getDeliveries());
                                        ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).notifyAdapter(response.getResult().getDeliveries());
                                    } else {
                                        goodsToBeDeliveredViewModel.setResult(response.getResult().getDeliveries());
                                        ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).reloadAdapter(response.getResult().getDeliveries());
                                    }
                                }
                                ((MyDeliveriesFragment) getParentFragment()).updateTabDeliveryCount(goodsToBeDeliveredViewModel.getResult().size(), response.getResult().getAllresults());
                            } else {
                                // Clearing the cached result makes a recreated fragment show the
                                // empty state rather than stale orders.
                                goodsToBeDeliveredViewModel.setResult(null);
                                ((MyDeliveriesFragment) getParentFragment()).updateTabDeliveryCount(0, "0");
                                showNoDeliveries();
                                //This dialog is expected to be visible when isFromEndDeliveryScreen is true and all deliveries are finished
                                if(PreferenceHandler.readBoolean(mActivity, "is_truck_compliance_enabled", false) && isFromEndDeliveryScreen){
                                    //check if odometer reading submitted on start delivery
                                    if (PreferenceHandler.readBoolean(mActivity, "IS_TRUCK_COMPLIANCE_CHECK", false)){
                                        showEndOdoPopUp();
                                    }
                                }
                            }
                        } else {
                            showSnackBar(binding.getRoot(),
                                    getString(R.string.server_error),
                                    Snackbar.LENGTH_LONG);
                        }
                    } else {
                        // A null response also counts as a server error.
                        showSnackBar(binding.getRoot(),
                                getString(R.string.server_error),
                                Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {
            // Offline, the refresh spinner is stopped here because no observer will run to stop
            // it.
            if (binding.swipeRefreshDeliveryList.isRefreshing())
                binding.swipeRefreshDeliveryList.setRefreshing(false);
            showSnackBar(binding.getRoot(), getString(R.string.no_internet_available),
                    Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The online check goes through Utilities instead of CommonUtils; the sync response is not
     * inspected and only ends the progress bar.
     */
    public void runManualSync() {
        Utilities utilities = Utilities.getInstance(mActivity);
        if (utilities.isOnline()) {
            showProgressbar();
            goodsToBeDeliveredViewModel.runManualSync();
            goodsToBeDeliveredViewModel.getRunManualSyncResponseLiveData().observe(this, new Observer<RunManualSyncResponse>() {
                @Override
                public void onChanged(@Nullable RunManualSyncResponse runManualSyncResponse) {
                    hideProgressbar();
                }
            });
        } else {
            // Offline this path shows a Toast, where the other requests use a snackbar.
            Toast.makeText(getActivity(), getString(R.string.no_internet_available), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive while the fragment is not visible are ignored, so the ViewModel keeps
        // the previous position.
        if (location != null && isVisible()) {
            goodsToBeDeliveredViewModel.setUserLatitude(location.getLatitude());
            goodsToBeDeliveredViewModel.setUserLongitude(location.getLongitude());
            // A DELIVERY_ID of 0 means no delivery is in progress, so updates stop after this
            // first fix; during a delivery tracking continues.
            if (PreferenceHandler.readInteger(mActivity, "DELIVERY_ID", 0) == 0)
                locationUtil.stopLocationListener();
            // The adapter gets the new position only once a date is selected and the list exists;
            // before that only the ViewModel keeps it.
            if (goodsToBeDeliveredViewModel.getDate() != null && !goodsToBeDeliveredViewModel.getDate().isEmpty() && binding.deliveryList.getAdapter() != null)
                ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).notifyAdapterLatLong(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onConnectionFailed() {

    }

    private void initSwipe(OrdersToBeDeliveredAdapter adapter) {
        // The callback wraps the adapter so that drag and swipe gestures on the list go to it.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // Each call attaches a new helper to the same RecyclerView and keeps only that one in
        // mItemTouchHelper.
        mItemTouchHelper.attachToRecyclerView(binding.deliveryList);
    }

    /**
     * Hides the list and shows the no-deliveries message, leaving the adapter and the ViewModel
     * data as they are.
     */
    private void showNoDeliveries() {
        binding.deliveryList.setVisibility(View.GONE);
        binding.txtNoDelivery.setVisibility(View.VISIBLE);
        binding.txtNoDelivery.setText(R.string.no_deliveries_assigned);
    }

    /**
     * Sends the new order of the delivery list after an item drag
     */
    public void onListItemDragged(Integer[] orderIds) {
        // orderIds arrive in the new display order and are sent with the current date and user id;
        // only the progress bar depends on the reply.
        showProgressbar();
        goodsToBeDeliveredViewModel.sortDeliveryList(goodsToBeDeliveredViewModel.getDate(), mUserId, orderIds);
        goodsToBeDeliveredViewModel.sortDeliveryList().observe(this, new Observer<DeliveryListSortResponse>() {
            @Override
            public void onChanged(@Nullable DeliveryListSortResponse deliveryListSortResponse) {
                hideProgressbar();
            }
        });

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // mItemTouchHelper is set wherever the adapter is created.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void sendEmailToCustomer(final String invoiceNo) {
        // The dialog's entered text is sent along with the invoice number captured by this method.
        Utilities.showEmailDialog(getActivity(), new OnEditableDialogClickListener() {
            @Override
            public void onPositiveButtonClick(String data) {
                showProgressbar();
                goodsToBeDeliveredViewModel.sendEmailToCustomer(invoiceNo, data);
                goodsToBeDeliveredViewModel.sendMessageToCustomer().observe(GoodsToBeDeliveredFragment.this, new Observer<SendMessageToCustomerResponse>() {
                    @Override
                    public void onChanged(@Nullable SendMessageToCustomerResponse response) {
                        hideProgressbar();
                        // This response code is compared as an int, and a null response counts as
                        // a failure.
                        if (response != null && response.getResponseCode() == 200) {
                            showToast(getString(R.string.email_sent_success), Toast.LENGTH_LONG);
                        } else {
                            showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                        }
                    }
                });
            }

            @Override
            public void onDialogDismiss() {

            }
        });
    }
}
