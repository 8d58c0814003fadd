/*
 * Shows a driver's truck checklist and sends it. It asks the view model for the vehicles assigned
 * to the driver, shows the first vehicle's registration and route, today's date and a shift
 * spinner, then asks for any checklist already saved for that driver, date, run and vehicle and
 * fills the form with it. On submit it reads the five red/green radio groups into Boolean fields,
 * validates the vehicle and the mandatory fields through the view model, and sends the checklist.
 * A "200" response code stores the truck and checklist ids in preferences and opens a dialog that
 * leads to the next screen. The view model keeps both responses and a service-running flag, so a
 * rebuilt screen either shows progress again or refills itself from the stored responses without a
 * new request.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.TruckCheckListRoutsAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.model.FetchTruckChecklistParam;
import com.tortario.pod.android.model.FetchTruckChecklistResponse;
import com.tortario.pod.android.model.GetTruckCheckListResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.TruckCheckListViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentTruckChecklistBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TruckCheckListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in setContentView and used by every other method, so setContentView must run before
     * onActivityCreated and the helper methods touch the views.
     */
    private FragmentTruckChecklistBinding binding;
    private TruckCheckListViewModel truckCheckListViewModel;
    /**
     * Filled from the "USER_ID" preference in onActivityCreated, with 0 when it is absent, and
     * sent as the driver on submit.
     */
    private Integer driverId = 0;
    /**
     * Sizes in sp, chosen once per device type in onActivityCreated and used by the two odometer
     * text watchers.
     */
    int editTextTextSize, editTextHintTextSize;

    /**
     * Boxed on purpose: each stays null until readCheckBoxValues finds a checked button in its
     * group. A group with nothing checked leaves its field null, or at the value from an earlier
     * submit. These values go to validateSubmitTruckChecklist and submitTruckCheckList as they
     * are.
     */
    private Boolean isVehicleCondition, isWindscreen, isLightsSignals, isTyresCondition, isFixtureFittings;
    /**
     * -1 means no order came with the arguments, and showOKDialog then opens a list or scanner
     * instead of an order. Arguments without an "ORDER_ID" key give 0 from getInt, not -1.
     */
    private int mOrderId = -1;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false), because the root is returned to the caller, which places it
        // in the container.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_truck_checklist, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) mActivity).showBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();

        // Arguments are optional; without them mOrderId keeps -1.
        if (getArguments() != null) {
            mOrderId = getArguments().getInt("ORDER_ID");
        }

        // Scoped to this fragment, so the stored responses and the running and fetched flags
        // outlive a rebuild of the view.
        truckCheckListViewModel = ViewModelProviders.of(this).get(TruckCheckListViewModel.class);

        // A tablet gets 20sp text and a 16sp empty-field size; a phone gets 18sp and 14sp.
        if (Utilities.isTablet(mActivity)) {
            editTextTextSize = 20;
            editTextHintTextSize = 16;
        } else {
            editTextTextSize = 18;
            editTextHintTextSize = 14;
        }

        // Read again on each rebuild, so a change of the stored user shows up in the next submit.
        driverId = PreferenceHandler.readInteger(mActivity, "USER_ID", 0);

        // onClick dispatches by view id, so only this button reaches performSubmitCheckList.
        binding.btnSubmitTruckChecklist.setOnClickListener(this);

        setBackIcon(false);
        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_my_deliveries);

        // The fragment is kept when the screen is built again (e.g. turned): a call it started
        // may still be running, so its progress is shown again until the observers it registered
        // get the answer.
        setRetainInstance(true);
        if (truckCheckListViewModel.isServiceRunning()) {
            showProgressbar();
        }

        /**
         * Get Truck Checklist data only when it is not yet fetched
         */
        if (!truckCheckListViewModel.isTruckCheckListDataFetched() && !truckCheckListViewModel.isServiceRunning()) {
            // The custom drop-down background is set only on Lollipop and later, and only on the
            // path that starts a fetch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setSpinnerCustomBackground();
            }

            // When offline, no request is made and the container is not made visible; the user
            // only sees the snackbar.
            if (CommonUtils.isOnline(mActivity)) {
                // Raised before the call so that a fragment rebuilt while it runs takes the
                // progress branch above and does not start a second fetch.
                truckCheckListViewModel.setServiceRunning(true);
                /**
                 * Get Truck check List
                 */
                truckCheckListViewModel.getTruckCheckList();

                showProgressbar();

                /**
                 * Receive call back once Truck Check list fetched
                 */
                final Observer<GetTruckCheckListResponse> getTruckCheckListResponseObserver = new Observer<GetTruckCheckListResponse>() {
                    @Override
                    public void onChanged(@Nullable GetTruckCheckListResponse getTruckCheckListResponse) {

                        // The response is marked as fetched only when it is not null. A recreated
                        // fragment therefore asks again after a failed fetch.
                        truckCheckListViewModel.setServiceRunning(false);
                        // The container is shown on both success and failure, so a failed fetch
                        // still shows the empty form behind the error snackbar.
                        binding.fragTruckChecklistContainer.setVisibility(View.VISIBLE);

                        if (getTruckCheckListResponse != null) {
                            truckCheckListViewModel.setTruckCheckListDataFetched(true);

                            // The driver name comes from the "USER_NAME" preference, not from the
                            // response, with an empty default.
                            binding.setDriverName(PreferenceHandler.readString(mActivity, "USER_NAME", ""));

                            // Has to run before the fetch parameters are built, because the date
                            // sent below is read back from txtDate.
                            setCurrentDate();

                            // Stored so that the rebuild branch below and performSubmitCheckList
                            // can read the vehicles later without a new request.
                            truckCheckListViewModel.setGetTruckCheckListResponse(getTruckCheckListResponse);

                            /**
                             * Show the assigned vehicle registration
                             */
                            showVehicleRego(getTruckCheckListResponse.result.getVehicles());

                            /**
                             * Show the assigned route
                             */
                            showRoute(getTruckCheckListResponse.result.getVehicles());

                            /**
                             * Fill a spinner with shift data
                             */
                            setupShiftListAdapter();

                            /**
                             * Fetch the data for Truck Checklist for the driver if there is any
                             */
                            FetchTruckChecklistParam param = new FetchTruckChecklistParam();
                            // The integer id becomes a string by concatenation, e.g. 42 gives
                            // "42"; a missing preference gives "0".
                            param.setDriverID(PreferenceHandler.readInteger(getActivity(), "USER_ID", 0) + "");
                            // The date text set a moment ago by setCurrentDate, in dd/MM/yyyy
                            // form.
                            param.setDate(binding.txtDate.getText().toString());
                            // Run and vehicle numbers come from preferences and are empty strings
                            // when never stored.
                            param.setRunNo(PreferenceHandler.readString(getActivity(), "run_number", ""));
                            param.setVehicleNo(PreferenceHandler.readString(getActivity(), "vehicle_number", ""));

                            // The progress bar shown for the first call stays up through this
                            // second call and is hidden only in the observer below.
                            truckCheckListViewModel.fetchTruckChecklist(param);
                            // Raised again so a rebuild during this second call also shows
                            // progress rather than restarting the fetch.
                            truckCheckListViewModel.setServiceRunning(true);
                            truckCheckListViewModel.fetchTruckCheckListResponse().observe(TruckCheckListFragment.this, new Observer<FetchTruckChecklistResponse>() {
                                @Override
                                public void onChanged(@Nullable FetchTruckChecklistResponse fetchTruckChecklistResponse) {

                                    // Progress is hidden whatever the outcome; when no saved
                                    // checklist comes back, the form simply stays blank.
                                    truckCheckListViewModel.setServiceRunning(false);
                                    hideProgressbar();

                                    // Each level of the response is checked in turn, so a reply
                                    // with no result or no checklist is ignored rather than
                                    // stored.
                                    if (fetchTruckChecklistResponse != null && fetchTruckChecklistResponse.getResult() != null && fetchTruckChecklistResponse.getResult().getVehicleCheckList() != null) {
                                        // Stored only when usable, so the rebuild branch can
                                        // refill the form from it.
                                        truckCheckListViewModel.setFetchTruckChecklistResponse(fetchTruckChecklistResponse);
                                        setTruckChecklistDataFilled(fetchTruckChecklistResponse.getResult().getVehicleCheckList());
                                    }
                                }
                            });
                        } else {
                            // On a null first response the fetched flag stays false, and no
                            // checklist fetch follows.
                            hideProgressbar();
                            showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    }
                };

                // Registered after the call has started; LiveData still hands a value that was
                // already set to this observer once the fragment is active.
                truckCheckListViewModel.getTruckCheckListFetched().observe(this, getTruckCheckListResponseObserver);
            } else {
                // Offline: the service flag is never raised, so a rebuild tries the fetch again.
                showSnackBar(binding.getRoot(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
            }

        } else if (truckCheckListViewModel.getGetTruckCheckListResponse() != null) {
            // Rebuild path: the screen is filled from the stored response with no network call,
            // and the shift spinner starts again at its first item.
            binding.fragTruckChecklistContainer.setVisibility(View.VISIBLE);
            binding.setDriverName(PreferenceHandler.readString(mActivity, "USER_NAME", ""));

            setCurrentDate();

            /**
             * Show the assigned vehicle registration
             */
            showVehicleRego(truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles());

            /**
             * Show the assigned route
             */
            showRoute(truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles());

            /**
             * Fill a spinner with shift data
             */
            setupShiftListAdapter();

            // Restores the saved checklist only if the earlier fetch returned one; radio choices
            // the user made are otherwise reset by the rebuilt view.
            if (truckCheckListViewModel.getFetchTruckChecklistResponse() != null && truckCheckListViewModel.getFetchTruckChecklistResponse().getResult() != null && truckCheckListViewModel.getFetchTruckChecklistResponse().getResult().getVehicleCheckList() != null) {
                setTruckChecklistDataFilled(truckCheckListViewModel.getFetchTruckChecklistResponse().getResult().getVehicleCheckList());
            }

        }

        // On the service-reminder field, the keyboard's Next action hides the keyboard and scrolls
        // the form to its end.
        binding.editTextServiceReminder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    mUtilities.showHideKeyboard(false);

                    // Posted so the scroll runs after the pending layout pass, when the hidden
                    // keyboard has given back its space and the bottom is really reachable.
                    binding.checklistParentScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.checklistParentScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    // Returning true consumes the action, so the default focus move to the next
                    // field does not happen; other actions pass through.
                    handled = true;
                }
                return handled;
            }
        });


        // Keeps the parent ScrollView from taking the gesture while the comment box is touched, so
        // a long comment can scroll inside its own box.
        binding.etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == binding.etComment.getId()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // The mask strips the pointer index bits, so a lift-up is recognised whatever
                    // finger index the event carries.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Interception is given back on lift-up, so the page scrolls normally
                            // once the finger leaves the comment box.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the touch to the text field itself, so focus and cursor
                // placement still work.
                return false;
            }
        });

        // The text size changes only when the field moves between empty and non-empty, not on
        // every keystroke.
        binding.editTextVehicleStartODO.addTextChangedListener(new TextWatcher() {

            // Starts true, so the first character typed switches the field to the larger size.
            boolean hint = true;

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() == 0) {
                    hint = true;
                    // On a phone the field shows 14sp while empty and 18sp once a digit is typed;
                    // on a tablet it is 16sp and 20sp.
                    binding.editTextVehicleStartODO.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextHintTextSize);
                } else if (hint) {
                    hint = false;
                    binding.editTextVehicleStartODO.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextTextSize);
                }

            }
        });

        // Same empty and filled sizing as the start odometer field, with its own hint flag.
        binding.editTextVehicleFinishODO.addTextChangedListener(new TextWatcher() {

            boolean hint = true;

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Clearing the field returns it to the smaller size and re-arms the flag for the
                // next first character.
                if (s.length() == 0) {
                    hint = true;
                    binding.editTextVehicleFinishODO.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextHintTextSize);
                } else if (hint) {
                    hint = false;
                    binding.editTextVehicleFinishODO.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextTextSize);
                }
            }
        });

    }

    /**
     * @param vehicleCheckList this method fill the checklist data which we are getting from server
     */
    private void setTruckChecklistDataFilled(FetchTruckChecklistResponse.VehicleCheckList vehicleCheckList) {

        if (vehicleCheckList.getIsVehicleConditionOK()) {
            binding.radioButtonGreenVehicleCondition.setChecked(true);
        } else {
            binding.radioButtonRedVehicleCondition.setChecked(true);
        }

        if (vehicleCheckList.getIsWindscreenOK()) {
            binding.radioButtonGreenWindScreen.setChecked(true);
        } else {
            binding.radioButtonRedWindScreen.setChecked(true);
        }
        if (vehicleCheckList.getIsLightSignalOK()) {
            binding.radioButtonGreenLightsSignals.setChecked(true);
        } else {
            binding.radioButtonRedLightsSignals.setChecked(true);
        }

        if (vehicleCheckList.getIsTyreConditionOK()) {
            binding.radioButtonGreenTyresCondition.setChecked(true);
        } else {
            binding.radioButtonRedTyresCondition.setChecked(true);
        }

        if (vehicleCheckList.getIsFixturesFittingOK()) {
            binding.radioButtonGreenFitting.setChecked(true);
        } else {
            binding.radioButtonRedFitting.setChecked(true);
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getOdometerStart())) {
            // Setting text here also fires the odometer watcher, so the field takes the larger
            // text size.
            binding.editTextVehicleStartODO.setText(vehicleCheckList.getOdometerStart());
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getOdometerEnd())) {
            binding.editTextVehicleFinishODO.setText(vehicleCheckList.getOdometerEnd());
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getWeight())) {
            binding.editTextVehicleWeightValue.setText(vehicleCheckList.getWeight());
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getTempChilled())) {
            binding.editTextTempChilledValue.setText(vehicleCheckList.getTempChilled());
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getTempFrozen())) {
            binding.editTextTempFrozenValue.setText(vehicleCheckList.getTempFrozen());
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getVehicleService())) {
            binding.editTextServiceReminder.setText(vehicleCheckList.getVehicleService());
        }

        if (!TextUtils.isEmpty(vehicleCheckList.getComments())) {
            binding.etComment.setText(vehicleCheckList.getComments());
        }


    }

    /**
     * this function sets the current date
     */
    private void setCurrentDate() {
        // The device clock and default locale give today's date, shown and later sent to the fetch
        // as dd/MM/yyyy.
        long time = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date date = new Date(time);
        binding.txtDate.setText(dateFormat.format(date));
    }

    /**
     * here we are setting custom background for spinner
     */
    private void setSpinnerCustomBackground() {
        // Called only before the first fetch on Lollipop and later, so this background appears
        // only on that path.
        Drawable drawable = AppCompatResources.getDrawable(mActivity, R.drawable.spinner_drop_down);
        binding.spinnerShift.setBackground(drawable);
    }

    /**
     * Shows the registration number of the first vehicle
     */
    private void showVehicleRego(List<GetTruckCheckListResponse.Vehicle> vehicleList) {

        // Only the first vehicle is shown; a null or empty list shows "Not assigned".
        if (vehicleList != null && vehicleList.size() > 0) {
            binding.txtVehicleRego.setText(vehicleList.get(0).getRegistrationNo());

        } else
            binding.txtVehicleRego.setText("Not assigned");
    }

    /**
     * Shows the route of the first vehicle
     */
    private void showRoute(List<GetTruckCheckListResponse.Vehicle> vehicleList) {

        // As with the registration, only the first vehicle's route is shown, and a null or empty
        // list shows "Not assigned".
        if (vehicleList != null && vehicleList.size() > 0) {
            binding.txtRoute.setText(vehicleList.get(0).getRoute());
        } else
            binding.txtRoute.setText("Not assigned");
    }

    /**
     * Set up Shift list Adapter
     */
    private void setupShiftListAdapter() {
        // Three shift labels, in this order; on submit the selected label's text is sent as the
        // shift.
        List<String> shiftList = new ArrayList<>();
        shiftList.add(getString(R.string.shift_am));
        shiftList.add(getString(R.string.shift_mid_day));
        shiftList.add(getString(R.string.shift_pm));

        // Built anew on each call, so each rebuild of the view resets the selection to the first
        // shift.
        TruckCheckListRoutsAdapter truckCheckListRoutsAdapter = new TruckCheckListRoutsAdapter(shiftList, mActivity, R.layout.item_spinner_vehicle);
        truckCheckListRoutsAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);

        Spinner shiftSpinner = binding.spinnerShift;
        shiftSpinner.setAdapter(truckCheckListRoutsAdapter);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the submit button is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmitTruckChecklist:
                performSubmitCheckList(v);
                break;
        }
    }


    /**
     * this method validate Truck Check-List request and submit it
     */
    private void performSubmitCheckList(View v) {

        // Runs first, so both validation and the request see the current radio choices.
        readCheckBoxValues();
        mUtilities.showHideKeyboard(false);

        // Stays 0 when there are no vehicles or the first has no id, and that 0 is what
        // validateVehicle is given.
        Integer vehicleId = 0;
        /**
         * Assign vehicle Id from truck check list response
         */
        if (truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles() != null &&
                truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().size() > 0 &&
                truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().get(0).getVehicleID() != null) {

            // Written to preferences as soon as the tap gets here, before validation or any server
            // reply.
            vehicleId = truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().get(0).getVehicleID();
            PreferenceHandler.writeInteger(getActivity(), "vehicle_id", vehicleId);
        }

        // Empty when the first vehicle has no route; validateVehicle then decides whether this
        // blocks submit.
        String routeNo = "";

        /**
         * Assign route no from truck check list response
         */
        if (truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles() != null &&
                truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().size() > 0 &&
                truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().get(0).getRoute() != null) {
            routeNo = truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().get(0).getRoute();
        }

        // Show the vehicle validation message if there is one
        if (!truckCheckListViewModel.validateVehicle(vehicleId, routeNo).isEmpty()) {
            // An empty message means the vehicle passed; the view model is asked twice, once to
            // test and once to get the text shown.
            showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), truckCheckListViewModel.validateVehicle(vehicleId, routeNo), true, new OnDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {

                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
        } else if (!truckCheckListViewModel.validateSubmitTruckChecklist(isVehicleCondition, isWindscreen, isLightsSignals, isTyresCondition, isFixtureFittings, binding.editTextVehicleStartODO.getText().toString().trim(),
                binding.editTextVehicleWeightValue.getText().toString().trim(), binding.editTextTempChilledValue.getText().toString().trim(), binding.editTextTempFrozenValue.getText().toString().trim())) {

            // Only the five condition choices, start odometer, weight and the two temperatures are
            // checked; finish odometer, comment and service reminder may be empty.
            showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), getString(R.string.mandatory_fields_truck_checklist), true, new OnDialogClickListener() {
                @Override
                public void onPositiveButtonClick() {

                }

                @Override
                public void onNegativeButtonClick() {

                }
            });

        } else if (CommonUtils.isOnline(mActivity)) {

            // Raised so that a rebuild during the submit shows the progress bar again.
            truckCheckListViewModel.setServiceRunning(true);

            showProgressbar();

            // The shift is the selected spinner label; every text field is trimmed, so a field
            // holding only spaces is sent as empty.
            truckCheckListViewModel.submitTruckCheckList(driverId, vehicleId, routeNo,
                    binding.spinnerShift.getSelectedItem().toString(), isVehicleCondition, isWindscreen, isLightsSignals,
                    isTyresCondition, isFixtureFittings, binding.editTextVehicleStartODO.getText().toString().trim(),
                    binding.editTextVehicleFinishODO.getText().toString().trim(), binding.editTextVehicleWeightValue.getText().toString().trim(),
                    binding.editTextTempChilledValue.getText().toString().trim(), binding.editTextTempFrozenValue.getText().toString().trim(),
                    binding.etComment.getText().toString().trim(), binding.editTextServiceReminder.getText().toString().trim());

            // The observer uses this fragment as owner, and the reply arrives through it.
            truckCheckListViewModel.getSubmitTruckCheckListResponse().observe(this, new Observer<SubmitTruckCheckListResponse>() {
                @Override
                public void onChanged(@Nullable SubmitTruckCheckListResponse submitTruckCheckListResponse) {

                    truckCheckListViewModel.setServiceRunning(false);
                    hideProgressbar();
                    if (submitTruckCheckListResponse != null) {
                        // Success means the exact response code string "200"; any other code shows
                        // the generic server error.
                        if (submitTruckCheckListResponse.getResponseCode().equals("200")) {

                            // The first vehicle is used again, as on screen and in the vehicle id
                            // above.
                            String vehicleRegNo = truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().get(0).getRegistrationNo();
                            PreferenceHandler.writeInteger(mActivity, "TRUCK_ID", truckCheckListViewModel.getGetTruckCheckListResponse().getResult().getVehicles().get(0).getVehicleID());
                            // Marks the compliance check as done for the rest of the app,
                            // alongside the truck id, checklist id and registration.
                            PreferenceHandler.writeBoolean(mActivity, "IS_TRUCK_COMPLIANCE_CHECK", true);
                            PreferenceHandler.writeInteger(mActivity, "TRUCK_CHECKLIST_ID", submitTruckCheckListResponse.getResult().getCheckListID());
                            PreferenceHandler.writeString(mActivity, "TRUCK_REG_NO", vehicleRegNo);

                            showOKDialog(getString(R.string.check_list_submitted));
                        } else {
                            showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    } else {
                        showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                    }
                }
            });
        } else {
            // The offline snackbar is anchored to the tapped button rather than the root view.
            showSnackBar(v, mActivity.getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * this function set the boolean value for red or green button according to selection
     */
    private void readCheckBoxValues() {

        // getCheckedRadioButtonId gives -1 when nothing is checked, which matches neither button,
        // so that field keeps its earlier value or null.
        if (binding.radioGroupVehicleCondition.getCheckedRadioButtonId() == binding.radioButtonRedVehicleCondition.getId()) {
            isVehicleCondition = false;
        } else if (binding.radioGroupVehicleCondition.getCheckedRadioButtonId() == binding.radioButtonGreenVehicleCondition.getId()) {
            isVehicleCondition = true;
        }
        if (binding.radioGroupWindScreen.getCheckedRadioButtonId() == binding.radioButtonRedWindScreen.getId()) {
            isWindscreen = false;
        } else if (binding.radioGroupWindScreen.getCheckedRadioButtonId() == binding.radioButtonGreenWindScreen.getId()) {
            isWindscreen = true;
        }
        if (binding.radioGroupLightsSignals.getCheckedRadioButtonId() == binding.radioButtonRedLightsSignals.getId()) {
            isLightsSignals = false;
        } else if (binding.radioGroupLightsSignals.getCheckedRadioButtonId() == binding.radioButtonGreenLightsSignals.getId()) {
            isLightsSignals = true;

        }
        if (binding.radioGroupFitting.getCheckedRadioButtonId() == binding.radioButtonRedFitting.getId()) {
            isFixtureFittings = false;

        } else if (binding.radioGroupFitting.getCheckedRadioButtonId() == binding.radioButtonGreenFitting.getId()) {
            isFixtureFittings = true;
        }
        if (binding.radioGroupTyresCondition.getCheckedRadioButtonId() == binding.radioButtonRedTyresCondition.getId()) {
            isTyresCondition = false;
        } else if (binding.radioGroupTyresCondition.getCheckedRadioButtonId() == binding.radioButtonGreenTyresCondition.getId()) {
            isTyresCondition = true;
        }

    }


    /**
     * Shows the success message in an auto-hiding dialog. Its positive action records the check
     * time and picks the next screen from mOrderId and the scan-mode preference.
     */
    public void showOKDialog(String msg) {

        showAutoHideDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), msg, false, new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClick() {

                // Stored as epoch milliseconds under "KEY_TRUCK_CHECK_TIME".
                long time = System.currentTimeMillis();
                PreferenceHandler.writeLong(getActivity(), "KEY_TRUCK_CHECK_TIME", time);

                // Without an order, scan mode opens the barcode reader and otherwise the
                // deliveries list opens.
                if (mOrderId == -1) {
                    if (PreferenceHandler.readBoolean(getActivity(), "IS_SCAN_MODE_ENABLED", false)) {
                        replaceFragment(R.id.frame_home, new BarcodeReaderFragment(), BarcodeReaderFragment.class.getName(), false, getActivity());
                    } else {
                        replaceFragment(R.id.frame_home, new MyDeliveriesFragment(), MyDeliveriesFragment.class.getName(), false, mActivity);
                    }
                } else {
                    // With an order, its detail screen opens with the order id and the
                    // "IS_FROM_HOME" flag.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_FROM_HOME", true);
                    bundle.putInt("ORDER_ID", mOrderId);
                    DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
                    deliveryDetailFragment.setArguments(bundle);
                    replaceFragment(R.id.frame_home, deliveryDetailFragment, DeliveryDetailFragment.class.getName(), true, mActivity);
                }

            }

            @Override
            public void onNegativeButtonClick() {

            }
        });


    }

}
