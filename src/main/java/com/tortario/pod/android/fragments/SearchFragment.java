/*
 * Runs a paged delivery search and shows the results as a list, keeping the search text, page
 * counters, results, last known location and a request-in-flight flag in a view model so they
 * outlive a rebuilt view. On creation it either redraws results already held, starts the first
 * fetch, or shows the no-result text. Scrolling to the last row fetches the next page, while
 * searchDeliveries resets the counters for a new query. Each response builds the adapter, appends
 * to it while paging, or replaces its rows. After a barcode scan, the first result either opens
 * its detail screen or offers the delivery history.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.OrdersToBeDeliveredAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.interfaces.SendEmailToCustomer;
import com.tortario.pod.android.location.CustomLocationListener;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.SearchViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentSearchBinding;

public class SearchFragment extends BaseFragment implements CustomLocationListener, SendEmailToCustomer {
    private SearchViewModel searchViewModel;
    private FragmentSearchBinding binding;
    /**
     * Set from the arguments on creation and cleared after the first non-empty response is
     * handled, together with the argument itself, so the scan navigation happens at most once even
     * if the screen is rebuilt.
     */
    private boolean isFromBarcodeScan = false;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the base fragment receives
        // the root view from here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackIcon(true);
        ((HomeActivity) mActivity).hideBarcodeIcon();

        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_search);
        // The view model is scoped to this fragment, so a fetch started earlier and its held
        // results are found again here.
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        // A missing key in the arguments reads as false, so a plain search never triggers the scan
        // navigation.
        if (getArguments().getBoolean("IS_FROM_BARCODE_SCAN")) {
            isFromBarcodeScan = true;
        }
        binding.deliveryList.setLayoutManager(new LinearLayoutManager(mActivity));
        // Pull-to-refresh is disabled; the refresh spinner is still stopped in the fetch paths in
        // case it is showing.
        binding.swipeRefreshDeliveryList.setEnabled(false);
        binding.swipeRefreshDeliveryList.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorAccent);

        // The argument text is used only when the view model holds none, so a query set later by
        // searchDeliveries is not overwritten when the view is rebuilt.
        if (searchViewModel.getSearchText().isEmpty()) {
            searchViewModel.setSearchText(getArguments().getString("KEY_SEARCH_TEXT"));
        }

        // The location helper gets this fragment as its listener, so position fixes arrive in
        // onLocationChanged.
        getUserCurrentLocation();
        // A request still in flight is not started again; only the progress bar is shown. The
        // fragment is kept when the screen is built again (e.g. turned), so the observer that
        // request registered still gets the answer.
        setRetainInstance(true);
        if (searchViewModel.isServiceRunning()) {
            showProgressbar();
        } else {
            // Held results with at least one row are redrawn without a network call, using the
            // stored coordinates; for example after a rotation with 20 rows held, the list
            // reappears at once.
            if (searchViewModel.isGoodsFetched() && searchViewModel.getSearchedResult() != null && searchViewModel.getSearchedResult().size() > 0) {
                OrdersToBeDeliveredAdapter deliveredAdapter = new OrdersToBeDeliveredAdapter(mActivity, null, null, searchViewModel.getSearchedResult(), new LatLng(searchViewModel.getUserLatitude(), searchViewModel.getUserLongitude()), this);
                binding.deliveryList.setAdapter(deliveredAdapter);
                binding.deliveryList.setVisibility(View.VISIBLE);
                binding.txtNoDelivery.setVisibility(View.GONE);
            } else {
                // Only the untouched state (never fetched, no list) starts a request; a fetch that
                // ended with an empty page leaves the result null with the fetched flag set, which
                // lands in the no-result branch.
                if (!searchViewModel.isGoodsFetched() && searchViewModel.getSearchedResult() == null) {
                    fetchSearchResults(searchViewModel.getSearchText());
                } else {
                    showNoDeliveries();
                }
            }
        }
        setPaginationOnList();
    }

    private void getUserCurrentLocation() {
        searchViewModel.setLocationUtil(LocationUtil.getInstance(getActivity(), this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the location-settings request is handled; any other request code is ignored here.
        switch (requestCode) {
            case LocationUtil.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // All required changes were successfully made
                        //Start Location Updates ..
                        searchViewModel.getLocationUtil().getDeviceLocation();

                        break;
                    case Activity.RESULT_CANCELED:
                        // The user was asked to change settings, but chose not to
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
                // Permission answers for location go to the helper that asked for them.
                searchViewModel.getLocationUtil().onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void setPaginationOnList() {

        binding.deliveryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Rows currently laid out, rows in the adapter and the first visible index decide
                // whether the end of the list is on screen.
                int visibleItemCount = binding.deliveryList.getLayoutManager().getChildCount();
                int totalItemCount = binding.deliveryList.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) binding.deliveryList.getLayoutManager()).findFirstVisibleItemPosition();

                // No page is requested while one is in flight, so fast scrolling does not fire
                // duplicate requests.
                if (!searchViewModel.isServiceRunning()) {
                    // True once the last row is visible; for example with 20 rows, 5 visible and
                    // the first at index 15, 20 - 5 = 15 <= 15 triggers a load.
                    if ((totalItemCount - visibleItemCount) <= firstVisibleItemPosition) {
                        // The current page counts responses received and the total comes from the
                        // server; with page 1 of 3 another page is fetched, at 3 of 3 nothing is.
                        if (searchViewModel.getCurrentPage() < searchViewModel.getTotalPage()) {
                            fetchSearchResults(searchViewModel.getSearchText());
                            // The paging flag tells the response handler to append the new rows
                            // instead of replacing the list.
                            searchViewModel.setPaging(true);
                        }
                    }
                }
            }
        });
    }

    private void fetchSearchResults(String searchedTxt) {
        // When offline no request is made; only the refresh spinner is stopped and a snackbar
        // explains why.
        if (CommonUtils.isOnline(getActivity())) {
            if (searchViewModel == null) {
                searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
            }
            showProgressbar();
            // Marking the request as running blocks scroll-triggered fetches and makes a rebuilt
            // screen show the progress bar instead of fetching again.
            searchViewModel.setServiceRunning(true);
            // The user id comes from preferences and is 0 when none is stored.
            searchViewModel.getSearchedResult(searchedTxt, PreferenceHandler.readInteger(mActivity, "USER_ID", 0));

            // The observer is tied to this fragment's lifecycle and runs on the main thread when
            // the view model publishes a response.
            searchViewModel.observeSearchedResult().observe(this, new Observer<GoodsToBeDeliveredResponse>() {
                @Override
                public void onChanged(@Nullable final GoodsToBeDeliveredResponse goodsToBeDeliveredResponse) {
                    hideProgressbar();
                    // Every reply, including a null one, ends the running state and marks the
                    // search as fetched.
                    searchViewModel.setServiceRunning(false);
                    searchViewModel.setGoodsFetched(true);
                    if (binding.swipeRefreshDeliveryList.isRefreshing())
                        binding.swipeRefreshDeliveryList.setRefreshing(false);
                    if (goodsToBeDeliveredResponse != null) {
                        // The page counter advances for any non-null reply, whether or not its
                        // code is 200.
                        searchViewModel.setCurrentPage(searchViewModel.getCurrentPage() + 1);
                        if (goodsToBeDeliveredResponse.getResponseCode().equals("200")) {
                            // An empty delivery list leaves the total page count unchanged and
                            // falls through to the no-result branch below.
                            if (goodsToBeDeliveredResponse.getResult().getDeliveries().size() > 0) {
                                searchViewModel.setTotalPage(goodsToBeDeliveredResponse.getResult().getTotalPages());
                                binding.deliveryList.setVisibility(View.VISIBLE);
                                binding.txtNoDelivery.setVisibility(View.GONE);
                                // The first page creates the adapter with the location known at
                                // that moment; later pages go to the existing adapter.
                                if (binding.deliveryList.getAdapter() == null) {
                                    searchViewModel.setSearchedResult(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                    OrdersToBeDeliveredAdapter deliveredAdapter = new OrdersToBeDeliveredAdapter(mActivity, null, null, goodsToBeDeliveredResponse.getResult().getDeliveries(), new LatLng(searchViewModel.getUserLatitude(), searchViewModel.getUserLongitude()), SearchFragment.this);
                                    binding.deliveryList.setAdapter(deliveredAdapter);
                                    searchViewModel.setSearchedResult(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                } else {
                                    // Paging appends the rows to the held list and the adapter;
                                    // otherwise, as after searchDeliveries, both are replaced by
                                    // the new page.
                                    if (searchViewModel.isPaging()) {
                                        searchViewModel.getSearchedResult().addAll(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                        ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).notifyAdapter(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                    } else {
                                        searchViewModel.setSearchedResult(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                        ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).reloadAdapter(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                    }
                                }
                                // The first delivery of the first non-empty response after a scan
                                // is checked once. Statuses are compared ignoring case.
                                if (isFromBarcodeScan) {
                                    isFromBarcodeScan = false;
                                    getArguments().putBoolean("IS_FROM_BARCODE_SCAN", false);
                                    // The list was checked to be non-empty above, so index 0
                                    // exists.
                                    if (!goodsToBeDeliveredResponse.getResult().getDeliveries().get(0).getOrderStatus().equalsIgnoreCase("Delivery Issue")
                                            && !goodsToBeDeliveredResponse.getResult().getDeliveries().get(0).getOrderStatus().equalsIgnoreCase("Completed")) {
                                        openDetailFragment(goodsToBeDeliveredResponse.getResult().getDeliveries().get(0));
                                    } else {
                                        // Finished orders are offered in the delivery history instead
                                        Utilities.showConfirmationDialog(R.string.title_open_delivery_history, R.string.ask_open_delivery_history, R.id.btnYes, R.id.btnNo, getActivity(), new OnDialogClickListener() {
                                            @Override
                                            public void onPositiveButtonClick() {
                                                openDeliveryHistoryFragment(goodsToBeDeliveredResponse.getResult().getDeliveries().get(0));
                                            }

                                            @Override
                                            public void onNegativeButtonClick() {
                                                // Declining the history prompt leaves the search
                                                // screen.
                                                mActivity.onBackPressed();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Clearing the held result makes a rebuilt screen show the
                                // no-result text instead of fetching again.
                                searchViewModel.setSearchedResult(null);
                                showNoDeliveries();
                            }
                        } else {
                            // A non-200 code only shows a snackbar; the list already shown stays
                            // as it was.
                            showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    } else {
                        showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {
            if (binding.swipeRefreshDeliveryList.isRefreshing())
                binding.swipeRefreshDeliveryList.setRefreshing(false);
            showSnackBar(binding.getRoot(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
        }
    }

    private void showNoDeliveries() {
        binding.txtNoDelivery.setVisibility(View.VISIBLE);
        binding.deliveryList.setVisibility(View.GONE);
        // The no-result message is a fixed English string rather than a resource.
        binding.txtNoDelivery.setText("No result found.");
    }

    /**
     * Starts a new query from page zero with paging off, so the first response replaces any rows
     * currently listed rather than appending to them.
     */
    public void searchDeliveries(String searchedTxt) {
        searchViewModel.setCurrentPage(0);
        searchViewModel.setTotalPage(0);
        searchViewModel.setPaging(false);
        searchViewModel.setSearchText(searchedTxt);
        fetchSearchResults(searchedTxt);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are ignored while the fragment is not visible; accepted ones are stored in the
        // view model so rebuilt adapters start from them.
        if (location != null && isVisible()) {
            searchViewModel.setUserLatitude(location.getLatitude());
            searchViewModel.setUserLongitude(location.getLongitude());
            // With no DELIVERY_ID stored (read as 0), listening stops after this fix; with one
            // stored, updates keep arriving.
            if (PreferenceHandler.readInteger(mActivity, "DELIVERY_ID", 0) == 0) {
                searchViewModel.getLocationUtil().stopLocationListener();
            }
            // The adapter receives the new position only if it already exists; otherwise the
            // stored coordinates are used when it is built.
            if (binding.deliveryList.getAdapter() != null) {
                ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).notifyAdapterLatLong(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    @Override
    public void onConnectionFailed() {

    }

    private void openDetailFragment(GoodsToBeDeliveredResponse.Delivery deliveryObj) {
        DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELIVERY_DETAIL", deliveryObj);

        // With scan mode on, the detail screen is passed the customer-sign button id; otherwise
        // -1.
        if (PreferenceHandler.readBoolean(mActivity, "IS_SCAN_MODE_ENABLED", false)) {
            bundle.putInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", R.id.imgCustomerSign);
        } else {
            bundle.putInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", -1);
        }
        deliveryDetailFragment.setArguments(bundle);
        ((HomeActivity) mActivity).replaceFragment(R.id.frame_home, deliveryDetailFragment, DeliveryDetailFragment.class.getName(), true, mActivity);
    }

    private void openDeliveryHistoryFragment(GoodsToBeDeliveredResponse.Delivery deliveryObj) {
        DeliveryHistoryDetailFragment deliveryDetailFragment = new DeliveryHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DELIVERY_DETAIL", deliveryObj);

        // The history screen is always passed -1 as the button id.
        bundle.putInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", -1);
        deliveryDetailFragment.setArguments(bundle);
        ((HomeActivity) mActivity).replaceFragment(R.id.frame_home, deliveryDetailFragment, DeliveryHistoryDetailFragment.class.getName(), true, mActivity);
    }

    @Override
    public void sendEmailToCustomer(final String invoiceNo) {
        // The invoice number is captured for the dialog callback, which receives the address the
        // user typed.
        Utilities.showEmailDialog(getActivity(), new OnEditableDialogClickListener() {
            @Override
            public void onPositiveButtonClick(String email) {
                showProgressbar();
                searchViewModel.sendEmailToCustomer(invoiceNo, email);
                // A new observer is added for each send. Only a 200 reply counts as sent.
                searchViewModel.sendMessageToCustomer()
                        .observe(SearchFragment.this, new Observer<SendMessageToCustomerResponse>() {
                            @Override
                            public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                                // The progress bar is hidden on any reply, including a null one.
                                hideProgressbar();
                                if (sendMessageToCustomerResponse != null && sendMessageToCustomerResponse.getResponseCode() == 200) {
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
