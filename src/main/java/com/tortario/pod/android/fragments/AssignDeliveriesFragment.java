/*
 * Lets an admin move deliveries from one driver to another. Creating the view shows a login dialog
 * unless the ViewModel already records a login. An admin login (role PODAdmin) loads all drivers
 * into a source spinner and a target spinner, preselects the stored user as the source, and loads
 * that driver's pending deliveries into viewModel.deliveries. Later source selections reload the
 * list. The Assign button asks for confirmation, sends the assignment, then reloads the source
 * list. The driver lists, the login flag and the serviceRunning flag live in the ViewModel, so a
 * recreated view can rebuild its spinners and restore the progress bar.
 */
package com.tortario.pod.android.fragments;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.AssignedDeliveryAdapter;
import com.tortario.pod.android.adpaters.DriverAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.model.AssignDeliveryResponse;
import com.tortario.pod.android.model.GetAllDriverResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.SingleButtonDialog;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.AssignDeliveriesViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.DialogAdminLoginBinding;
import com.galtalin.pod.android.databinding.FragmentAssignDeliveriesBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Also the click listener for the Assign button and the clear-search icon; onClick tells them
 * apart by view ID.
 */
public class AssignDeliveriesFragment extends BaseFragment implements View.OnClickListener {
    private AssignDeliveriesViewModel viewModel;
    private FragmentAssignDeliveriesBinding binding;
    /**
     * Stops the source spinner's selection listener from fetching until the user has touched the
     * spinner, so selections made while loading do not start a request.
     */
    private boolean isUserTouch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the root is returned at the end of this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assign_deliveries, container, false);
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so it outlives view
        // recreation and still holds the drivers, login flag and request state.
        viewModel = ViewModelProviders.of(this).get(AssignDeliveriesViewModel.class);
        binding.setViewModel(viewModel);
        setBackIcon(true);
        ((HomeActivity) mActivity).setToolbarTitle(R.string.assign_deliveries);
        ((HomeActivity) mActivity).hideBarcodeIcon();
        ((HomeActivity) mActivity).hideSearchIcon();

        // The list gets its adapter before any data can arrive, so the search filter and the later
        // fills have an adapter to work on.
        setupListAdapter();
        // Registered before the login dialog or the Assign button can post a validation message,
        // so none is missed.
        setUpValidationDialog();

        // The flag is set in fetchDrivers' observer before the response is checked, so after any
        // drivers response a recreated view skips the login dialog.
        if (!viewModel.isLoggedIn()) {
            showAdminLoginDialog();
        }

        // The fragment is kept when the view is recreated (e.g. turned): a request may still be in
        // flight, so the progress bar is shown again until the observer it registered gets the
        // answer. The new spinner has not been touched yet.
        setRetainInstance(true);
        isUserTouch = false;
        if (viewModel.isServiceRunning()) {
            showProgressbar();
        }

        // Rebuilds the spinners from the drivers kept in the ViewModel. Unlike fetchDrivers, this
        // path starts no deliveries request.
        if (viewModel.getFromDriver() != null && viewModel.getFromDriver().size() > 0) {
            //Show Main Parent
            binding.rlAssignDeliveryParent.setVisibility(View.VISIBLE);
            //Load drivers
            DriverAdapter driverAdapter = new DriverAdapter(viewModel.getFromDriver(), mActivity, R.layout.item_spinner_drop_down);
            driverAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
            binding.spinnerFromDriver.setAdapter(driverAdapter);
            // Preselect the first driver whose ID equals the stored USER_ID, which is read with a
            // default of 0, or the first driver when none does.
            int position = 0;
            int userID = PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
            for (GetAllDriverResponse.Driver driver : viewModel.getFromDriver()) {
                if (userID == driver.getDriverID())
                    break;
                position++;
            }
            // Example: driver IDs [5, 7, 9] with USER_ID 7 stop the loop at position 1. USER_ID 4,
            // or the default 0, runs the loop to 3, which equals the size, so the first driver is
            // chosen.
            if (position == viewModel.getFromDriver().size())
                position = 0;
            binding.spinnerFromDriver.setSelection(position);
            // Both spinners share one adapter over the source list. fetchDrivers stores the same
            // list as source and target, so a spinner position indexes either list in onClick.
            binding.spinnerToDriver.setAdapter(driverAdapter);
        }

        binding.spinnerFromDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Setting an adapter and calling setSelection also raise onItemSelected. Without
                // this check each would fire an extra deliveries request.
                if (isUserTouch) {
                    showProgressbar();
                    viewModel.setServiceRunning(true);
                    // The position indexes getFromDriver because this spinner's adapter was built
                    // from that list.
                    getAssignedDeliveries(viewModel.getFromDriver().get(position).getDriverID());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //For unselected item so that onItemSelected can not be called repeated - like same issue for onLoad
        binding.spinnerFromDriver.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Once set, this flag stays set while this view lives, so every later selection
                // fetches deliveries. Returning false lets the spinner still handle the touch and
                // open its drop-down.
                isUserTouch = true;
                return false;
            }
        });

        binding.btnAssign.setOnClickListener(this);

        binding.imageClear.setOnClickListener(this);
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other keyboard actions keep their
                // default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchTxt = v.getText().toString();
                    // Filters the adapter's rows by the typed text. The adapter is cast to
                    // AssignedDeliveryAdapter because setupListAdapter installed one.
                    if (binding.rvDeliveries.getAdapter() != null)
                        ((AssignedDeliveryAdapter) binding.rvDeliveries.getAdapter()).getFilter().filter(searchTxt);
                    Utilities.getInstance(getActivity()).closeKeyboard(v);
                    handled = true;
                }
                return handled;
            }
        });
        return binding.getRoot();
    }

    private void setUpValidationDialog() {
        // Each string resource posted to getSingleBtnDialogMessage is shown in an OK dialog titled
        // with the app name. onClick posts its selection check here through mSingleBtnDialog.
        viewModel.getSingleBtnDialogMessage().observe(this, new SingleButtonDialog.ShowSingleButtonDialogObserver() {
            @Override
            public void onNewMessage(@StringRes int snackbarMessageResourceId) {
                Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(uk.co.galnorio.thermalib.R.string.app_name), getString(snackbarMessageResourceId));
            }
        });
    }

    /**
     * Fetch goods to be delivered for selected driver
     *
     * @param userId - userId of selected driver
     */
    private void getAssignedDeliveries(int userId) {
        // Starts the request first, then observes the LiveData that receives its answer, with this
        // fragment as lifecycle owner.
        viewModel.getToBeDeliveredOrders(userId);

        viewModel.getToBeDeliveredOrders().observe(this, new Observer<GoodsToBeDeliveredResponse>() {
            @Override
            public void onChanged(@Nullable GoodsToBeDeliveredResponse goodsToBeDeliveredResponse) {
                // Clears the list before looking at the response, so an error or an empty result
                // leaves no rows from the previous driver.
                viewModel.setServiceRunning(false);
                hideProgressbar();
                viewModel.deliveries.clear();

                // Counts as success only with a non-null response and result and a response code
                // equal to "200", ignoring case. Anything else shows the server error.
                if (goodsToBeDeliveredResponse != null && goodsToBeDeliveredResponse.getResult() != null && goodsToBeDeliveredResponse.getResponseCode().equalsIgnoreCase("200")) {
                    if (goodsToBeDeliveredResponse.getResult().getDeliveries() != null && goodsToBeDeliveredResponse.getResult().getDeliveries().size() > 0) {
                        // After the loop, index is the position of the first delivery whose status
                        // matches the in_transit string, ignoring case, or the list size if none
                        // matches. Example: [Pending, In Transit, In Transit] stops at 1. Three
                        // Pending stops at 3.
                        int index = -1;
                        for (GoodsToBeDeliveredResponse.Delivery delivery : goodsToBeDeliveredResponse.getResult().getDeliveries()) {
                            if (delivery.getOrderStatus() != null && delivery.getOrderStatus().equalsIgnoreCase(getString(R.string.in_transit))) {
                                if (index == -1) index = 0;
                                break;
                            } else {
                                if (index == -1) index++;
                                index++;
                            }
                        }
                        // Only that first matching delivery is removed, and nothing is removed
                        // when none matches. The list is non-empty here, so index is never -1.
                        if (index != -1 && index != goodsToBeDeliveredResponse.getResult().getDeliveries().size())//In case of last item
                            goodsToBeDeliveredResponse.getResult().getDeliveries().remove(index);

                        // Sorts by customer name using String.compareTo, which is case-sensitive:
                        // uppercase names come before lowercase ones.
                        Collections.sort(goodsToBeDeliveredResponse.getResult().getDeliveries(), new Comparator<GoodsToBeDeliveredResponse.Delivery>() {
                            @Override
                            public int compare(GoodsToBeDeliveredResponse.Delivery delivery1, GoodsToBeDeliveredResponse.Delivery delivery2) {
                                return delivery1.getCustomerName().compareTo(delivery2.getCustomerName());
                            }
                        });

                        // Copies the sorted response list into the ViewModel's deliveries list,
                        // which was cleared above.
                        viewModel.deliveries.addAll(goodsToBeDeliveredResponse.getResult().getDeliveries());
                    } else
                        showSnackBar(binding.spinnerToDriver, getString(R.string.no_deliveries_found), Snackbar.LENGTH_LONG);
                }
                //Show server error message on any fail responses apart from 200
                else
                    showSnackBar(binding.spinnerToDriver, getString(R.string.server_error), Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Setup RecyclerView for Assigned Deliveries List
     */
    private void setupListAdapter() {
        // The adapter starts with an empty list and gets the ViewModel as well.
        AssignedDeliveryAdapter mListAdapter = new AssignedDeliveryAdapter(mActivity, new ArrayList<GoodsToBeDeliveredResponse.Delivery>(0), viewModel);
        binding.rvDeliveries.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        binding.rvDeliveries.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHasFixedSize tells the RecyclerView that its own size does not change with adapter
        // contents.
        binding.rvDeliveries.setHasFixedSize(true);
        binding.rvDeliveries.setAdapter(mListAdapter);
    }

    /**
     * Password dialog for admin authentication to access Assign Deliveries feature
     */
    private void showAdminLoginDialog() {
        // Cannot be cancelled, so back or an outside tap never closes it. Only Cancel, which also
        // leaves the screen, or an admin login dismisses it.
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LayoutInflater li = LayoutInflater.from(getContext());
        final DialogAdminLoginBinding dialogBinding =
                DataBindingUtil.inflate(li, R.layout.dialog_admin_login, null, false);
        dialogBinding.setViewModel(viewModel);
        dialog.setContentView(dialogBinding.getRoot());
        //To round corners of dialog
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Both field icons start grey. The focus listeners below recolour them.
        Utilities.setVectorDrawableWithColorEnd(dialogBinding.etUsername, R.drawable.ic_mail, R.color.lightGrey);
        Utilities.setVectorDrawableWithColorToggleEnd((TextInputLayout) dialog.findViewById(R.id.inputLayoutPassword), AppCompatResources.getColorStateList(getActivity(), R.color.lightGrey));
        dialogBinding.etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The error state takes priority and gives red. Otherwise focus gives the primary
                // colour and no focus gives grey. Same order for the password field below.
                if (viewModel.isUserNameError())
                    Utilities.setVectorDrawableWithColorEnd(dialogBinding.etUsername, R.drawable.ic_mail, R.color.red);
                else if (hasFocus)
                    Utilities.setVectorDrawableWithColorEnd(dialogBinding.etUsername, R.drawable.ic_mail, R.color.colorPrimary);
                else
                    Utilities.setVectorDrawableWithColorEnd(dialogBinding.etUsername, R.drawable.ic_mail, R.color.lightGrey);
            }
        });

        dialogBinding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (viewModel.isPasswordError())
                    Utilities.setVectorDrawableWithColorToggleEnd((TextInputLayout) dialog.findViewById(R.id.inputLayoutPassword), AppCompatResources.getColorStateList(getActivity(), R.color.red));
                else if (hasFocus)
                    Utilities.setVectorDrawableWithColorToggleEnd((TextInputLayout) dialog.findViewById(R.id.inputLayoutPassword), AppCompatResources.getColorStateList(getActivity(), R.color.colorPrimary));
                else
                    Utilities.setVectorDrawableWithColorToggleEnd((TextInputLayout) dialog.findViewById(R.id.inputLayoutPassword), AppCompatResources.getColorStateList(getActivity(), R.color.lightGrey));
            }
        });


        dialogBinding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action on the password runs the same path as tapping Login.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dialog.findViewById(R.id.btnLogin).performClick();
                }
                return false;
            }
        });

        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance(mActivity).closeKeyboard(dialogBinding.etPassword);
                dialog.dismiss();
                // Leaves the screen, because nothing on it works without an admin login.
                mActivity.onBackPressed();
            }
        });

        dialog.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utilities.getInstance(mActivity).closeKeyboard(dialogBinding.etPassword);
                // Nothing is sent unless validateData accepts the fields. With no network, a
                // snackbar is shown instead.
                if (viewModel.validateData(dialogBinding.etUsername, dialogBinding.etPassword, dialogBinding.inputLayoutUsername, dialogBinding.inputLayoutPassword)) {
                    if (CommonUtils.isOnline(mActivity)) {
                        showProgressbar();
                        viewModel.setServiceRunning(true);
                        viewModel.onPerformLogin(dialogBinding.etUsername.getText().toString(), dialogBinding.etPassword.getText().toString());
                        // The dialog stays open while waiting. It closes only on a PODAdmin login.
                        viewModel.login().observe(AssignDeliveriesFragment.this, new Observer<LoginResponse>() {
                            @Override
                            public void onChanged(@Nullable LoginResponse loginResponse) {
                                hideProgressbar();
                                viewModel.setServiceRunning(false);
                                // A null response shows the server error. A token with another
                                // role shows the admin failure message. No token shows the
                                // error_description from the response.
                                if (loginResponse != null) {
                                    if (loginResponse.getAccess_token() != null && !loginResponse.getAccess_token().isEmpty()) {
                                        if (loginResponse.getRole() != null && loginResponse.getRole().equalsIgnoreCase("PODAdmin")) {
                                            dialog.dismiss();
                                            fetchDrivers();
                                        } else
                                            Utilities.getInstance(mActivity).showOkDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), getString(R.string.admin_authentication_fail));
                                    }/*Login specific error not any server error*/ else
                                        Utilities.getInstance(mActivity).showOkDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), loginResponse.getError_description());
                                } else
                                    showSnackBar(binding.spinnerFromDriver, getString(R.string.server_error), Snackbar.LENGTH_LONG);
                            }
                        });
                    } else
                        showSnackBar(binding.spinnerFromDriver, getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
                }
            }
        });

        dialog.show();
    }

    /**
     * Fetch all active, inactive drivers. And set the default selected sourceDriver - Logged in user
     * to source driver section.
     */
    private void fetchDrivers() {
        // Reached only after an admin login succeeds.
        showProgressbar();
        viewModel.setServiceRunning(true);
        viewModel.getDrivers();

        viewModel.getDriversObserve().observe(this, new Observer<GetAllDriverResponse>() {
            @Override
            public void onChanged(@Nullable GetAllDriverResponse getAllDriverResponse) {
                hideProgressbar();
                viewModel.setServiceRunning(false);
                // Marks the session as logged in before the response is checked, whatever the
                // response was.
                viewModel.setLoggedIn(true);

                if (getAllDriverResponse != null && getAllDriverResponse.getResult() != null && getAllDriverResponse.getResponseCode().equalsIgnoreCase("200")) {
                    //Show Main Parent
                    binding.rlAssignDeliveryParent.setVisibility(View.VISIBLE);
                    if (getAllDriverResponse.getResult().getDrivers() != null && getAllDriverResponse.getResult().getDrivers().size() > 0) {
                        // Stores the same driver list as source and target, for rebuilding after
                        // view recreation and for the position lookups in onClick.
                        viewModel.setFromDriver(getAllDriverResponse.getResult().getDrivers());
                        viewModel.setToDriver(getAllDriverResponse.getResult().getDrivers());

                        //Load drivers
                        DriverAdapter driverAdapter = new DriverAdapter(getAllDriverResponse.getResult().getDrivers(), mActivity, R.layout.item_spinner_drop_down);
                        driverAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
                        binding.spinnerFromDriver.setAdapter(driverAdapter);
                        int position = 0;
                        int userID = PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
                        // Same preselection as in setContentView: the first driver whose ID equals
                        // the stored USER_ID, or position 0 when none matches.
                        for (GetAllDriverResponse.Driver driver : getAllDriverResponse.getResult().getDrivers()) {
                            if (userID == driver.getDriverID())
                                break;
                            position++;
                        }
                        if (position == getAllDriverResponse.getResult().getDrivers().size())
                            position = 0;
                        binding.spinnerFromDriver.setSelection(position);
                        binding.spinnerToDriver.setAdapter(driverAdapter);

                        // Loads deliveries for the preselected driver directly. isUserTouch is
                        // still false, so setSelection above did not start a second request.
                        showProgressbar();
                        viewModel.setServiceRunning(true);
                        getAssignedDeliveries(getAllDriverResponse.getResult().getDrivers().get(position).getDriverID());
                    } else
                        showSnackBar(binding.spinnerFromDriver, getString(R.string.no_drivers_found), Snackbar.LENGTH_LONG);
                }
                //Show server error message on any fail responses apart from 200
                else
                    showSnackBar(binding.spinnerFromDriver, getString(R.string.server_error), Snackbar.LENGTH_LONG);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnAssign:
                // Returns early when the target spinner has no selection, so the list lookups
                // below never get INVALID_POSITION.
                if (binding.spinnerToDriver.getSelectedItemPosition() == AdapterView.INVALID_POSITION)
                    break;
                // The driver IDs are compared with equals. Choosing the same driver on both sides
                // shows the validate_assign_driver dialog instead.
                if (!viewModel.toDriver.get(binding.spinnerToDriver.getSelectedItemPosition()).getDriverID().equals(viewModel.fromDriver
                        .get(binding.spinnerFromDriver.getSelectedItemPosition()).getDriverID()))
                {
                    // When isAssignDeliveriesValid fails, the message goes through
                    // mSingleBtnDialog and is shown by the observer from setUpValidationDialog.
                    if (viewModel.isAssignDeliveriesValid()) {
                        Utilities.getInstance(getActivity())
                                .showDoubleOption_AlertDialog(getActivity().getString(uk.co.galnorio.thermalib.R.string.app_name),
                                        getActivity().getString(R.string.ask_assign_deliveries),
                                        getActivity().getString(R.string.ok),
                                        getActivity().getString(R.string.cancel),
                                        0,
                                        new OnDialogClickListener() {
                                            @Override
                                            public void onPositiveButtonClick() {

                                                showProgressbar();
                                                // Only the target driver's ID is passed. The request
                                                // is then observed through the assignDeliveries()
                                                // LiveData.
                                                viewModel.assignDeliveries(viewModel.toDriver.get(binding.spinnerToDriver.getSelectedItemPosition()).getDriverID());
                                                viewModel.setServiceRunning(true);
                                                viewModel.assignDeliveries().observe(AssignDeliveriesFragment.this, new Observer<AssignDeliveryResponse>() {
                                                    @Override
                                                    public void onChanged(@Nullable AssignDeliveryResponse assignDeliveryResponse) {
                                                        hideProgressbar();
                                                        viewModel.setServiceRunning(false);

                                                        // A non-null response with code "200", ignoring
                                                        // case, counts as success. Any other response shows
                                                        // the server error snackbar.
                                                        if (assignDeliveryResponse != null && assignDeliveryResponse.getResponseCode().equalsIgnoreCase("200")) {
                                                            // The success dialog cannot be dismissed by
                                                            // cancelling. Its positive button reloads the source
                                                            // driver's list, so the moved deliveries drop out.
                                                            showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), viewModel.getSuccessMessage(), false, new OnDialogClickListener() {
                                                                @Override
                                                                public void onPositiveButtonClick() {
                                                                    //Refresh main deliveries
                                                                    showProgressbar();
                                                                    viewModel.setServiceRunning(true);
                                                                    // Reloads using the source spinner's current
                                                                    // selection, which indexes fromDriver.
                                                                    getAssignedDeliveries(viewModel.fromDriver.get(binding.spinnerFromDriver.getSelectedItemPosition()).getDriverID());
                                                                }

                                                                @Override
                                                                public void onNegativeButtonClick() {
                                                                }
                                                            });
                                                        } else
                                                            showSnackBar(binding.spinnerToDriver, getString(R.string.server_error), Snackbar.LENGTH_LONG);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onNegativeButtonClick() {
                                            }
                                        });
                    } else {
                        viewModel.mSingleBtnDialog.setValue(R.string.validate_assign_delivery_selection);
                    }
                }
                else
                {
                    mUtilities.showOkDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), getString(R.string.validate_assign_driver));
                }
                break;
            case R.id.imageClear:
                // Clearing the text does not reset the list by itself. Filtering with an empty
                // string brings back all rows.
                binding.etSearch.setText("");
                if (binding.rvDeliveries.getAdapter() != null)
                    ((AssignedDeliveryAdapter) binding.rvDeliveries.getAdapter()).getFilter().filter("");
                break;
        }
    }
}
