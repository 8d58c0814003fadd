/*
 * Lets a driver pick a run and a vehicle before moving on to the home screen. When the activity is
 * created it asks the view model to load run and vehicle data. An observer then fills the
 * assigned-runs list and two spinners, each sorted case-insensitively and topped with a
 * placeholder at position 0. The fields runsList and vehiclesList point at the same lists the
 * spinners show, so a spinner position indexes straight into them. Continue checks both picks and
 * submits the pair; on a 200 response it saves run, vehicle and checklist flag to preferences and
 * opens the home activity.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.adpaters.AssignedRunVehicleAdapter;
import com.tortario.pod.android.adpaters.RunsSpinnerAdapter;
import com.tortario.pod.android.adpaters.VehicleSpinnerAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.model.GetRunVehiclesResponse;
import com.tortario.pod.android.model.SetRunVehicleResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.SetRunVehicleViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.ActivitySetRunVehicleBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SetRunVehicleFragment extends BaseFragment implements View.OnClickListener {

    private ActivitySetRunVehicleBinding binding;
    private SetRunVehicleViewModel vehicleViewModel;
    /**
     * Set only when the response has at least one run; it then includes the "Select Run"
     * placeholder at index 0.
     */
    private List<GetRunVehiclesResponse.Runs> runsList;
    /**
     * Same rule as runsList: set only when vehicles exist, with "Select Vehicle" at index 0.
     */
    private List<GetRunVehiclesResponse.Vehicles> vehiclesList;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_set_run_vehicle, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment through ViewModelProviders, so the same view model instance
        // survives configuration changes.
        vehicleViewModel = ViewModelProviders.of(this).get(SetRunVehicleViewModel.class);
        // The load starts before the connectivity check, so it runs even offline; only the
        // observer registration depends on being online.
        vehicleViewModel.getRunVehicleData();

        // With no stored name the empty default gives "Hi , please".
        binding.txtDriverName.setText("Hi " + PreferenceHandler.readString(getActivity(),"USER_NAME","") + ", please");

        if (Utilities.getInstance(getActivity()).isOnline()) {
            showProgressbar();
            // Tied to this fragment's lifecycle, so onChanged only runs while the fragment is
            // started and stops when it is destroyed.
            vehicleViewModel.observeSetRunVehicle().observe(this, new Observer<GetRunVehiclesResponse>() {
                @Override
                public void onChanged(@Nullable GetRunVehiclesResponse getRunVehiclesResponse) {
                    hideProgressbar();
                    // A null response, a null result, a null list or an empty list all fall to the
                    // "no assigned runs" view.
                    if (getRunVehiclesResponse != null && getRunVehiclesResponse.getResult() != null && getRunVehiclesResponse.getResult().getAssignedRuns() != null
                            && getRunVehiclesResponse.getResult().getAssignedRuns().size() > 0) {

                        binding.rvAssignedRunList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.rvAssignedRunList.setHasFixedSize(true);

                        // The layout manager must be set first because the divider takes its
                        // orientation from it.
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.rvAssignedRunList.getContext(),
                                ((LinearLayoutManager) binding.rvAssignedRunList.getLayoutManager()).getOrientation());
                        binding.rvAssignedRunList.addItemDecoration(dividerItemDecoration);

                        binding.rvAssignedRunList.setAdapter(new AssignedRunVehicleAdapter(getActivity(), getRunVehiclesResponse.getResult().getAssignedRuns()));
                    } else {
                        binding.txtNoAssignedRuns.setVisibility(View.VISIBLE);
                        binding.rvAssignedRunList.setVisibility(View.GONE);
                    }

                    if (getRunVehiclesResponse != null && getRunVehiclesResponse.getResult() != null && getRunVehiclesResponse.getResult().getRuns() != null
                            && getRunVehiclesResponse.getResult().getRuns().size() > 0) {

                        // Sorts the response's own list in place by plain string order, not
                        // numeric, so "r10", "R2", "r1" become "r1", "r10", "R2".
                        Collections.sort(getRunVehiclesResponse.getResult().getRuns(), new Comparator<GetRunVehiclesResponse.Runs>() {
                            @Override
                            public int compare(GetRunVehiclesResponse.Runs obj1, GetRunVehiclesResponse.Runs obj2) {
                                return obj1.getRunNo().compareToIgnoreCase(obj2.getRunNo());
                            }
                        });

                        // Runs is an inner class, so a throwaway outer response is created only to
                        // construct the placeholder.
                        GetRunVehiclesResponse getRunVehiclesResponse1 = new GetRunVehiclesResponse();
                        GetRunVehiclesResponse.Runs runs = getRunVehiclesResponse1.new Runs();
                        runs.setRunNo("Select Run");
                        // Inserted after sorting so it stays on top, shifting real runs to
                        // positions 1 to n to match the spinner.
                        getRunVehiclesResponse.getResult().getRuns().add(0,runs);
                        // Keeps the exact list the adapter shows, so onClick can map a selected
                        // position back to a run.
                        runsList = getRunVehiclesResponse.getResult().getRuns();

                        RunsSpinnerAdapter runsSpinnerAdapter = new RunsSpinnerAdapter(getRunVehiclesResponse.getResult().getRuns(), mActivity,
                                R.layout.item_spinner_vehicle);
                        runsSpinnerAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
                        binding.spinnerRun.setAdapter(runsSpinnerAdapter);
                    } else {
                        // With no runs the spinner holds a single "No Run Available" entry at
                        // position 0, which Continue rejects.
                        GetRunVehiclesResponse getRunVehiclesResponse1 = new GetRunVehiclesResponse();
                        GetRunVehiclesResponse.Runs runs = getRunVehiclesResponse1.new Runs();
                        runs.setRunNo("No Run Available");
                        // This local list shadows the field, so the runsList field is not assigned
                        // in this branch.
                        List<GetRunVehiclesResponse.Runs> runsList = new ArrayList<>();
                        runsList.add(runs);
                        RunsSpinnerAdapter runsSpinnerAdapter = new RunsSpinnerAdapter(runsList, mActivity,
                                R.layout.item_spinner_vehicle);
                        runsSpinnerAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
                        binding.spinnerRun.setAdapter(runsSpinnerAdapter);
                    }

                    //**********VEHICLE SPINNER********

                    if (getRunVehiclesResponse != null && getRunVehiclesResponse.getResult() != null && getRunVehiclesResponse.getResult().getVehicles() != null
                            && getRunVehiclesResponse.getResult().getVehicles().size() > 0) {

                        // Same case-insensitive in-place sort as runs, applied to vehicle names.
                        Collections.sort(getRunVehiclesResponse.getResult().getVehicles(), new Comparator<GetRunVehiclesResponse.Vehicles>() {
                            @Override
                            public int compare(GetRunVehiclesResponse.Vehicles obj1, GetRunVehiclesResponse.Vehicles obj2) {
                                return obj1.getVehicle().compareToIgnoreCase(obj2.getVehicle());
                            }
                        });

                        GetRunVehiclesResponse getRunVehiclesResponse1 = new GetRunVehiclesResponse();
                        GetRunVehiclesResponse.Vehicles vehicles = getRunVehiclesResponse1.new Vehicles();
                        vehicles.setVehicle("Select Vehicle");
                        // Placeholder at index 0 keeps vehicle spinner positions aligned with
                        // vehiclesList.
                        getRunVehiclesResponse.getResult().getVehicles().add(0,vehicles);

                        vehiclesList = getRunVehiclesResponse.getResult().getVehicles();

                        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(getRunVehiclesResponse.getResult().getVehicles(), mActivity,
                                R.layout.item_spinner_vehicle);
                        vehicleSpinnerAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
                        binding.spinnerVehicle.setAdapter(vehicleSpinnerAdapter);
                    } else {
                        // Single "No Vehicle Available" entry at position 0; the vehicleList local
                        // leaves the vehiclesList field unassigned.
                        GetRunVehiclesResponse getRunVehiclesResponse1 = new GetRunVehiclesResponse();
                        GetRunVehiclesResponse.Vehicles vehicles = getRunVehiclesResponse1.new Vehicles();
                        vehicles.setVehicle("No Vehicle Available");
                        List<GetRunVehiclesResponse.Vehicles> vehicleList = new ArrayList<>();
                        vehicleList.add(vehicles);
                        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(vehicleList, mActivity,
                                R.layout.item_spinner_vehicle);
                        vehicleSpinnerAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down);
                        binding.spinnerVehicle.setAdapter(vehicleSpinnerAdapter);
                    }
                }
            });
        } else {
            // Offline, no observer is registered, so the spinners and list stay unfilled.
            Toast.makeText(getActivity(), getString(R.string.no_internet_available), Toast.LENGTH_LONG).show();
        }

        // Registered in both the online and offline paths.
        binding.btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btnContinue:
                // Position 0 is either the "Select …" placeholder or the single "No … Available"
                // entry, and -1 a spinner whose list never loaded, so all of them block Continue here.
                if (binding.spinnerRun.getSelectedItemPosition() <= 0) {
                    Utilities.toast(getActivity(), "Please select run number");
                    return;
                } else if (binding.spinnerVehicle.getSelectedItemPosition() <= 0) {
                    Utilities.toast(getActivity(), "Please select vehicle");
                    return;
                } else {
                    if (Utilities.getInstance(getActivity()).isOnline()) {
                        showProgressbar();
                        // Positions index directly into the stored lists because both include the
                        // placeholder, e.g. run position 2 is the second run in sorted order.
                        vehicleViewModel.setRunVehicleNumber(runsList.get(binding.spinnerRun.getSelectedItemPosition()),vehiclesList.get(binding.spinnerVehicle.getSelectedItemPosition()));
                        // The callback reads spinner positions when the response arrives, not when
                        // Continue was pressed.
                        vehicleViewModel.observerSetRunVehicleResponse().observe(this, new Observer<SetRunVehicleResponse>() {
                            @Override
                            public void onChanged(@Nullable SetRunVehicleResponse setRunVehicleResponse) {
                                hideProgressbar();
                                // Only response code 200 counts as success; any other code, or a
                                // null response, is treated as a failure.
                                if (setRunVehicleResponse != null && setRunVehicleResponse.getResponseCode() == 200) {
                                    // Saves the chosen run and vehicle text under these preference
                                    // keys.
                                    PreferenceHandler.writeString(getActivity(),"run_number", runsList.get(binding.spinnerRun.getSelectedItemPosition()).getRunNo());
                                    PreferenceHandler.writeString(getActivity(),"vehicle_number", vehiclesList.get(binding.spinnerVehicle.getSelectedItemPosition()).getVehicle());
                                    // Stores the checklist flag that the server returns in the
                                    // result.
                                    PreferenceHandler.writeBoolean(getActivity(),"IS_TRUCK_COMPLIANCE_CHECK", setRunVehicleResponse.getResult().getIfTruckChecklistFilled());
                                    openHomeActivity();
                                } else {
                                    // Shows the server's message when one is present.
                                    if (setRunVehicleResponse != null && setRunVehicleResponse.getMessage() != null) {
                                        Utilities.toast(getActivity(), setRunVehicleResponse.getMessage());
                                    } else {
                                        // Falls back to the generic server error when the response
                                        // or its message is null.
                                        Utilities.toast(getActivity(), getString(R.string.server_error));
                                    }
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_internet_available), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds the home intent and passes on an invoice id from the extras that launched this
     * screen, then closes the current activity.
     */
    private void openHomeActivity() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // The cast requires the host activity to be SetRunVehicleActivity; any other host throws
        // ClassCastException.
        SetRunVehicleActivity setRunVehicleActivity = (SetRunVehicleActivity) getActivity();
        Bundle mBundle = setRunVehicleActivity.getIntent().getExtras();
        if (mBundle != null) {
            // Extras are forwarded only when at least one of the two keys holds a non-empty
            // string; otherwise the home intent carries no extras.
            if ((mBundle.getString("notificationData") != null && !mBundle.getString("notificationData").isEmpty())
                    || (mBundle.getString("InvoiceID") != null && !mBundle.getString("InvoiceID").isEmpty())) {
                String invoiceId;
                // InvoiceID wins whenever it is non-empty; otherwise notificationData is used.
                if (mBundle.getString("InvoiceID") != null && !mBundle.getString("InvoiceID").isEmpty()) {
                    invoiceId = mBundle.getString("InvoiceID");
                } else {
                    invoiceId = mBundle.getString("notificationData");
                }

                // Drops every other extra, so only notificationData is passed, under that key even
                // when the value came from InvoiceID; e.g. InvoiceID "A" with notificationData "B"
                // forwards notificationData "A".
                mBundle.clear();
                mBundle.putString("notificationData", invoiceId);
                intent.putExtras(mBundle);
            }
        }
        startActivity(intent);
        // Finishing removes this screen, so Back from home does not return to run selection.
        getActivity().finish();
    }
}
