/*
 * Connects to a Bluetooth LE thermal reader and shows the temperature it reports. A
 * ThermalReadTemp helper is kept in the ViewModel, created with this fragment as its listener, and
 * receives the fragment's pause and resume calls. The Connect button starts a scan only when the
 * helper's required settings check passes. The listener callbacks then set the status text and
 * enable or disable the button.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.tempReaderBLE.OnThermalReaderListener;
import com.tortario.pod.android.tempReaderBLE.ThermalReadTemp;
import com.tortario.pod.android.viewModel.ReadTemperatureViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentReadTempBinding;

public class ReadTemperatureFragment extends BaseFragment implements OnThermalReaderListener {

    private FragmentReadTempBinding binding;
    private ReadTemperatureViewModel viewModel;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_read_temp, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackIcon(false);
        ((HomeActivity) mActivity).setToolbarTitle(R.string.connect_device);
        ((HomeActivity) mActivity).hideBarcodeIcon();
        ((HomeActivity) mActivity).hideSearchIcon();
        viewModel = ViewModelProviders.of(this).get(ReadTemperatureViewModel.class);
        // A new helper is created each time the activity is created, replacing any held one, so
        // callbacks always reach the current fragment.
        viewModel.setThermalReadTemp(new ThermalReadTemp(mActivity, this));
        viewModel.getThermalReadTemp().checkIfConnected();
        // Clicks reach onClick below, which handles only the Connect button.
        binding.btnConnect.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume rely on viewModel, which onActivityCreated sets before either runs.
        viewModel.getThermalReadTemp().callOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getThermalReadTemp().callOnResume();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnConnect:
                if (viewModel.getThermalReadTemp().checkRequiredSettings()) {
                    viewModel.getThermalReadTemp().scanAndConnectBLEDevice();
                    binding.tvConnect.setText(R.string.connecting);
                    // The button stays disabled while connecting; only OnNoDeviceFound enables it
                    // again.
                    binding.btnConnect.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void OnDeviceScannedSuccessfully() {
        binding.tvConnect.setText(R.string.connected);
        binding.btnConnect.setEnabled(false);
        // Scanning stops once a device is found.
        viewModel.getThermalReadTemp().stopScanForDevices();
    }

    @Override
    public void OnReadTempSuccessfully(String temp) {
        binding.tvConnect.setText(R.string.connected);
        binding.btnConnect.setEnabled(false);
        binding.tvTemp.setText(temp);
    }

    @Override
    public void OnNoDeviceFound() {
        binding.tvConnect.setText(R.string.reconnect);
        binding.btnConnect.setEnabled(true);
    }
}
