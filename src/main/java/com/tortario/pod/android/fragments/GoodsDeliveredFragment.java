/*
 * Shows the signed-in user's delivered orders as a paged list. A ViewModel scoped to this fragment
 * keeps the loaded list, page counters and a request-running flag, so they outlast a recreated
 * view. onActivityCreated either re-shows the kept list or starts the first load, and a scroll
 * listener asks for further pages near the end of the list. fetchDeliveredOrders starts a request
 * only when none is running, then observes its result to append, replace or clear the list and to
 * report the total count to the parent MyDeliveriesFragment. Adapter rows call back into
 * sendEmailToCustomer, which asks for an address and reports the send result as a toast.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tortario.pod.android.adpaters.OrdersToBeDeliveredAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.interfaces.SendEmailToCustomer;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.GoodsToBeDeliveredViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentDeliveryListBinding;

public class GoodsDeliveredFragment extends BaseFragment  implements SendEmailToCustomer {


    /**
     * Set in setContentView, which runs before onActivityCreated, so every other method relies on
     * it already being inflated.
     */
    private FragmentDeliveryListBinding binding;
    /**
     * Obtained with this fragment as scope, so the same instance, with its list and counters, is
     * returned after a configuration change.
     */
    private GoodsToBeDeliveredViewModel goodsToBeDeliveredViewModel;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the caller attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_list,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Must stay a LinearLayoutManager, since the scroll listener casts to it to read the first
        // visible position.
        binding.deliveryList.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.swipeRefreshDeliveryList.setColorSchemeResources(R.color.colorPrimary,R.color.colorAccent,R.color.colorAccent);
        goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);

        // The ViewModel outlives a recreated view, so a request started before recreation is still
        // running; its result is observed again and its progress indicator shown again.
        if(goodsToBeDeliveredViewModel.isServiceRunning()){

            fetchDeliveredOrders();
        }
        // A kept non-empty list is shown without a request. A null list means nothing has been
        // loaded yet, or the last response was empty (that case sets it to null), so a load is
        // started. A non-null empty list shows the empty message.
        if (goodsToBeDeliveredViewModel.getDeliveredOrderResult() != null && goodsToBeDeliveredViewModel.getDeliveredOrderResult().size()>0){

            OrdersToBeDeliveredAdapter deliveredAdapter = new OrdersToBeDeliveredAdapter(mActivity,null,null,goodsToBeDeliveredViewModel.getDeliveredOrderResult(),null, GoodsDeliveredFragment.this);
            binding.deliveryList.setAdapter(deliveredAdapter);

            binding.deliveryList.setVisibility(View.VISIBLE);
            binding.txtNoDelivery.setVisibility(View.GONE);
        }
        else if(goodsToBeDeliveredViewModel.getDeliveredOrderResult()==null){

            // A request already running was observed again above.
            if(!goodsToBeDeliveredViewModel.isServiceRunning())
                fetchDeliveredOrders();
        }
        else {

            showNoDeliveries();
        }


        // Pull-to-refresh is turned off, so loading progress comes from showProgressbar rather
        // than the swipe spinner.
        binding.swipeRefreshDeliveryList.setEnabled(false);
        setPaginationOnList();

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

                // These counts decide when the end of the list is near enough to load the next
                // page.
                int visibleItemCount = binding.deliveryList.getLayoutManager().getChildCount();
                int totalItemCount = binding.deliveryList.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) binding.deliveryList.getLayoutManager()).findFirstVisibleItemPosition();

                // Loads only when no request is running and more pages remain. For example, with 5
                // rows visible out of 20 loaded, the first visible row must be at position 15 or
                // later (20 - 5 = 15), which means the last row is on screen.
                if(!goodsToBeDeliveredViewModel.isServiceRunning() && (totalItemCount - visibleItemCount) <= firstVisibleItemPosition && goodsToBeDeliveredViewModel.getCurrentPage()<goodsToBeDeliveredViewModel.getTotalPage()){

                    fetchDeliveredOrders();
                    // Tells the response handler to append the next page to the kept list instead
                    // of replacing it.
                    goodsToBeDeliveredViewModel.setPaging(true);
                }

            }
        });
    }

    private void fetchDeliveredOrders() {

        // When offline, nothing is requested: any swipe spinner is stopped and a snackbar reports
        // the lost connection.
        if(CommonUtils.isOnline(getActivity())){

            if(goodsToBeDeliveredViewModel==null)
                goodsToBeDeliveredViewModel = ViewModelProviders.of(this).get(GoodsToBeDeliveredViewModel.class);
            // Avoids showing a second indicator while the swipe spinner is already visible.
            if(!binding.swipeRefreshDeliveryList.isRefreshing())
                showProgressbar();

            // A request already running is only observed again, not started twice.
            if(!goodsToBeDeliveredViewModel.isServiceRunning()){
                goodsToBeDeliveredViewModel.setServiceRunning(true);
                // The user id comes from preferences, and 0 is sent when none was stored.
                goodsToBeDeliveredViewModel.getDeliveredOrders(PreferenceHandler.readInteger(mActivity,"USER_ID",0));
            }
            // The observation is tied to this fragment's lifecycle, so results arrive only while
            // the fragment is active.
            goodsToBeDeliveredViewModel.getDeliveredOrders().observe(this, new Observer<GoodsToBeDeliveredResponse>() {
                @Override
                public void onChanged(@Nullable GoodsToBeDeliveredResponse goodsToBeDeliveredResponse) {

                    hideProgressbar();
                    // Clearing the flag here is what lets the scroll listener request the next
                    // page.
                    goodsToBeDeliveredViewModel.setServiceRunning(false);
                    if(binding.swipeRefreshDeliveryList.isRefreshing()){

                        binding.swipeRefreshDeliveryList.setRefreshing(false);
                    }
                    if(goodsToBeDeliveredResponse != null){

                        // The response code is compared as the string "200", whereas the email
                        // response compares the number 200.
                        if (goodsToBeDeliveredResponse.getResponseCode().equals("200")) {

                            // The page counter advances on every 200 response, including an empty
                            // one. With getTotalPages() returning 3 and a start of 0, three
                            // successful loads bring it to 3, and the scroll listener then stops,
                            // because 3 < 3 is false.
                            goodsToBeDeliveredViewModel.setCurrentPage(goodsToBeDeliveredViewModel.getCurrentPage()+1);
                            goodsToBeDeliveredViewModel.setTotalPage(goodsToBeDeliveredResponse.getResult().getTotalPages());
                            if (goodsToBeDeliveredResponse.getResult().getDeliveries().size() > 0) {

                                binding.deliveryList.setVisibility(View.VISIBLE);
                                binding.txtNoDelivery.setVisibility(View.GONE);
                                // No adapter means this is the first result for this view, so the
                                // list is stored and a new adapter is created.
                                if (binding.deliveryList.getAdapter() == null) {

                                    goodsToBeDeliveredViewModel.setDeliveredOrderResult(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                    OrdersToBeDeliveredAdapter deliveredAdapter = new OrdersToBeDeliveredAdapter(mActivity,null,null,goodsToBeDeliveredViewModel.getDeliveredOrderResult(),null, GoodsDeliveredFragment.this);
                                    binding.deliveryList.setAdapter(deliveredAdapter);
                                } else {

                                    // A paged result is added to the kept list and only the new
                                    // rows go to the adapter; any other result replaces the whole
                                    // list.
                                    if(goodsToBeDeliveredViewModel.isPaging()){

                                        goodsToBeDeliveredViewModel.getDeliveredOrderResult().addAll(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                        ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).notifyAdapter(goodsToBeDeliveredResponse.getResult().getDeliveries());

                                    }
                                    else{

                                        goodsToBeDeliveredViewModel.setDeliveredOrderResult(goodsToBeDeliveredResponse.getResult().getDeliveries());
                                        ((OrdersToBeDeliveredAdapter) binding.deliveryList.getAdapter()).reloadAdapter(goodsToBeDeliveredViewModel.getDeliveredOrderResult());
                                    }
                                }
                                ((MyDeliveriesFragment) getParentFragment()).updateTabDeliveredCount(goodsToBeDeliveredResponse.getResult().getTotalResults());
                            } else {

                                // The list is set to null, not left empty, so a recreated view
                                // starts a fresh load instead of showing the empty state.
                                goodsToBeDeliveredViewModel.setDeliveredOrderResult(null);
                                ((MyDeliveriesFragment) getParentFragment()).updateTabDeliveredCount(0);
                                showNoDeliveries();
                            }

                        }
                        else {
                            // On a failed response the shown list and the page counters stay as
                            // they were.
                            showSnackBar(binding.getRoot(),getString(R.string.server_error),Snackbar.LENGTH_LONG);

                        }
                    }
                    else {

                        showSnackBar(binding.getRoot(),getString(R.string.server_error),Snackbar.LENGTH_LONG);
                    }
                }
            });
        }
        else{

            if(binding.swipeRefreshDeliveryList.isRefreshing()){

                binding.swipeRefreshDeliveryList.setRefreshing(false);
            }
            showSnackBar(binding.getRoot(),getString(R.string.no_internet_available),Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The empty message and the list are never shown together.
     */
    private void showNoDeliveries() {

        binding.txtNoDelivery.setVisibility(View.VISIBLE);
        binding.deliveryList.setVisibility(View.GONE);
    }

    @Override
    public void sendEmailToCustomer(final String invoiceNo) {

        Utilities.showEmailDialog(getActivity(), new OnEditableDialogClickListener() {
            @Override
            public void onPositiveButtonClick(String email) {
                //call api
                showProgressbar();
                goodsToBeDeliveredViewModel.sendEmailToCustomer(invoiceNo,email);
                // A new observer is added on each positive click and is bound to this fragment's
                // lifecycle.
                goodsToBeDeliveredViewModel.sendMessageToCustomer().observe(GoodsDeliveredFragment.this, new Observer<SendMessageToCustomerResponse>() {
                    @Override
                    public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                        hideProgressbar();
                        // A null response and any code other than 200 both show the server-error
                        // toast.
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
