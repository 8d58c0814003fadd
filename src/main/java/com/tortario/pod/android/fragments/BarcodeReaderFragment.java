/*
 * Runs the camera barcode view and decodes one barcode at a time. onResume starts scanning when
 * camera permission is already held, otherwise it asks once for each fragment instance. When the
 * permission answer arrives, scanning starts if the fragment is still resumed, and a denial shows
 * a snackbar. A non-blank result is trimmed and handed to the host HomeActivity's openSearch with
 * the scan flag set, while a blank one re-arms the decode. onPause stops the camera view.
 */
package com.tortario.pod.android.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentBarcodeScannerBinding;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.base.BaseFragment;

import java.util.List;

/**
 * Scan mode: the camera reads a delivery's barcode, and its text opens the search in scan mode,
 * which goes straight to that delivery.
 */
public class BarcodeReaderFragment extends BaseFragment {

    /**
     * The request code lets onRequestPermissionsResult tell this camera request apart from any
     * other.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 6001;

    /**
     * Stops onResume from asking again after a denial; the permission dialog pauses and resumes
     * the fragment, which would otherwise re-open it in a loop.
     */
    private boolean permissionRequested;

    /**
     * Set in setContentView; the callback and the lifecycle methods all read it afterwards.
     */
    private FragmentBarcodeScannerBinding binding;

    private final BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // decodeSingle delivers just one result, so a blank text has to register again to keep
            // scanning.
            if (result != null && result.getText() != null && !result.getText().trim().isEmpty()) {
                ((HomeActivity) mActivity).openSearch(result.getText().trim(), true);
            } else {
                // this is the callback itself, so scanning continues with the same handler.
                binding.barcodeScanner.decodeSingle(this);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_scanner, container, false);
        binding.barcodeScanner.setStatusText(getString(R.string.scan_hint));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to HomeActivity, so this fragment only works inside that activity.
        setBackIcon(false);
        ((HomeActivity) mActivity).setToolbarTitle(R.string.title_scan_mode);
        ((HomeActivity) mActivity).hideBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else if (!permissionRequested) {
            permissionRequested = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onPause() {
        // Pausing stops the camera while the fragment is hidden; onResume starts it again through
        // startScanning or the permission flow.
        binding.barcodeScanner.pause();
        super.onPause();
    }

    private void startScanning() {
        // resume opens the camera preview; decodeSingle then passes only the next barcode read to
        // barcodeCallback.
        binding.barcodeScanner.resume();
        binding.barcodeScanner.decodeSingle(barcodeCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The answer can arrive while the fragment is not resumed; scanning then waits for
                // the next onResume, which finds the permission granted.
                if (isResumed()) {
                    startScanning();
                }
            } else {
                // Because permissionRequested stays true, a denied fragment does not ask again
                // until a new instance is created.
                showSnackBar(binding.getRoot(), getString(R.string.scan_permission_needed), Snackbar.LENGTH_LONG);
            }
        }
    }
}
