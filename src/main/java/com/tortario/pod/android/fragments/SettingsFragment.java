/*
 * Shows the signed-in driver's settings screen: the profile photo, truck and driver details read
 * from stored preferences, two switches saved on the server, and a change-password panel. Each
 * switch toggle and the save-password button check connectivity, show the progress bar, mark the
 * view model busy, start a request through SettingsViewModel and then observe the LiveData it
 * returns. The observer clears the busy flag and either persists the result or reverts the control
 * and shows a snackbar. Stored preferences hold the switch state, and only a response code of
 * "200" writes them.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.customviews.CircularImageView;
import com.tortario.pod.android.model.ChangeForgotPasswordResponse;
import com.tortario.pod.android.model.UpdateSettingsResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.ImagePickerUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.viewModel.SettingsViewModel;
import com.tortario.pod.android.viewModel.UpdateProfilePhotoResponse;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentSettingsBinding;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class SettingsFragment extends BaseFragment {

    /**
     * Assigned in setContentView and used by every later method and listener, so it is only valid
     * once the view has been inflated.
     */
    FragmentSettingsBinding binding;
    /**
     * Obtained in onActivityCreated; besides running requests it holds the busy flag read back
     * after the view is recreated.
     */
    SettingsViewModel viewModel;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These casts assume the host is HomeActivity; any other host would throw
        // ClassCastException here.
        setBackIcon(false);
        ((HomeActivity) mActivity).showBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();
        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_settings);

        setProfilePic();

        viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);

        // "Not Assigned" is shown when no truck registration has been stored.
        binding.txtTruckRegNo.setText(String.valueOf(PreferenceHandler.readString(mActivity, "TRUCK_REG_NO", "Not Assigned")));
        binding.txtDriverName.setText(PreferenceHandler.readString(mActivity, "USER_NAME", ""));
        binding.txtDriverEmal.setText(PreferenceHandler.readString(mActivity, "USER_EMAIL", ""));

        // Both clicks go to this fragment's onClick, which dispatches on the view id.
        binding.llChangePasswordHeader.setOnClickListener(this);
        binding.btnSavePassword.setOnClickListener(this);

        // The switches are restored before their listeners are attached, so setting the saved
        // state here starts no request.
        binding.switchNotification.setChecked(PreferenceHandler.readBoolean(mActivity, "IS_NOTIFICATION_ENABLED", false));
        binding.switchScanMode.setChecked(PreferenceHandler.readBoolean(mActivity, "IS_SCAN_MODE_ENABLED", false));
        // The view model comes from ViewModelProviders and outlives a configuration change, so
        // this flag restores the progress bar when the fragment's view is recreated while a
        // request is still pending. The fragment is kept, so the observer that request registered
        // still gets the answer.
        setRetainInstance(true);
        // This is true only between setServiceRunning(true) and the observer's
        // setServiceRunning(false), so the progress bar is shown again for a request still in
        // flight.
        if (viewModel.isServiceRunning()) {
            showProgressbar();
        }

        binding.switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isEnabled) {
                // A refused change puts the switch back to the stored value: nothing to send then.
                if (isEnabled == PreferenceHandler.readBoolean(mActivity, "IS_NOTIFICATION_ENABLED", false)) return;
                // When offline, the switch is reverted at once; that revert reaches the guard
                // above and sends nothing.
                if (CommonUtils.isOnline(mActivity)) {
                    showProgressbar();
                    viewModel.setServiceRunning(true);
                    // The user id falls back to 0 when none is stored; the request is started
                    // before the fragment observes the LiveData returned by updateNotification().
                    viewModel.updateNotification(PreferenceHandler.readInteger(mActivity, "USER_ID", 0), isEnabled);
                    // SettingsFragment.this is needed because plain this inside the anonymous
                    // listener refers to the listener, not the lifecycle owner.
                    viewModel.updateNotification().observe(SettingsFragment.this, new Observer<UpdateSettingsResponse>() {
                        @Override
                        public void onChanged(@Nullable UpdateSettingsResponse updateNotificationSettingsResponse) {
                            hideProgressbar();
                            viewModel.setServiceRunning(false);
                            // The response code is compared as a string; writing the new value on
                            // success keeps the guard's stored value in step with the switch.
                            if (updateNotificationSettingsResponse != null && updateNotificationSettingsResponse.getResponseCode().equals("200")) {
                                PreferenceHandler.writeBoolean(mActivity, "IS_NOTIFICATION_ENABLED", isEnabled);
                            } else if (updateNotificationSettingsResponse != null && updateNotificationSettingsResponse.getMessage() != null) {
                                // On failure the switch is flipped back, and the guard then sees
                                // the stored value and returns without a second request.
                                compoundButton.setChecked(!isEnabled);
                                showSnackBar(binding.switchNotification, updateNotificationSettingsResponse.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                compoundButton.setChecked(!isEnabled);
                                showSnackBar(binding.switchNotification, mActivity.getString(R.string.server_error), Snackbar.LENGTH_LONG);
                            }
                        }
                    });
                } else {
                    showSnackBar(binding.switchNotification, mActivity.getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
                    compoundButton.setChecked(!isEnabled);
                }
            }
        });

        binding.switchScanMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isEnabled) {
                // Same guard as the notification switch, checked against the scan-mode key, so a
                // revert sends nothing.
                if (isEnabled == PreferenceHandler.readBoolean(mActivity, "IS_SCAN_MODE_ENABLED", false)) return;
                if (CommonUtils.isOnline(mActivity)) {
                    showProgressbar();
                    viewModel.setServiceRunning(true);
                    // Same flow as the notification switch, but the result is stored under the
                    // scan-mode key.
                    viewModel.updateScanMode(PreferenceHandler.readInteger(mActivity, "USER_ID", 0), isEnabled);
                    viewModel.updateScanMode().observe(SettingsFragment.this, new Observer<UpdateSettingsResponse>() {
                        @Override
                        public void onChanged(@Nullable UpdateSettingsResponse updateScanModeResponse) {
                            hideProgressbar();
                            viewModel.setServiceRunning(false);
                            if (updateScanModeResponse != null && updateScanModeResponse.getResponseCode().equals("200")) {
                                PreferenceHandler.writeBoolean(mActivity, "IS_SCAN_MODE_ENABLED", isEnabled);
                            } else if (updateScanModeResponse != null && updateScanModeResponse.getMessage() != null) {
                                compoundButton.setChecked(!isEnabled);
                                showSnackBar(binding.switchNotification, updateScanModeResponse.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                compoundButton.setChecked(!isEnabled);
                                showSnackBar(binding.switchNotification, mActivity.getString(R.string.server_error), Snackbar.LENGTH_LONG);
                            }
                        }
                    });
                } else {
                    showSnackBar(binding.switchNotification, mActivity.getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
                    compoundButton.setChecked(!isEnabled);
                }
            }
        });

        binding.editProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePhoto(false, new ImagePickerUtils.ImagePickerListener() {

                    @Override
                    public void onImageSelected(final Uri uri) {
                        // A null uri means no image came back, and the screen is left unchanged.
                        if (uri != null) {
                            // Clearing the bitmap first and loading the picked uri shows the new
                            // photo before any upload; a failed load shows the default drawable.
                            binding.imageProfile.setImageBitmap(null);
                            Picasso.with(mActivity).load(uri).transform(new CircularImageView()).error(R.drawable.profile_image).into(binding.imageProfile);

                            showProgressbar();
                            // The stored image name is sent along with the new uri and the user
                            // id, which falls back to 0.
                            viewModel.updateProfilePhoto(PreferenceHandler.readInteger(mActivity, "USER_ID", 0),
                                    PreferenceHandler.readString(mActivity, "USER_IMAGE_NAME", ""), uri);

                            viewModel.updateProfilePhoto().observe(SettingsFragment.this, new Observer<UpdateProfilePhotoResponse>() {
                                @Override
                                public void onChanged(@Nullable UpdateProfilePhotoResponse updateProfilePhotoResponse) {
                                    // Whatever the response holds, including null, the bar is
                                    // hidden and the host activity receives the same uri, so its
                                    // profile image matches this one.
                                    hideProgressbar();
                                    ((HomeActivity) mActivity).setProfilePic(uri);
                                }
                            });
                        }
                    }

                    @Override
                    public void onImageSelevtionError() {

                    }
                });
            }
        });
    }

    private void setProfilePic() {
        // A stored image location is loaded with Picasso's network and memory caches bypassed, so
        // a photo replaced at the same location is fetched fresh; with none stored, the default
        // drawable is shown.
        if (!PreferenceHandler.readString(mActivity, "USER_IMAGE", "").isEmpty())
            Picasso.with(mActivity).load(PreferenceHandler.readString(mActivity, "USER_IMAGE", ""))
                    .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CircularImageView()).error(R.drawable.profile_image).into(binding.imageProfile);
        else
            Picasso.with(mActivity).load(R.drawable.profile_image).transform(new CircularImageView())
                    .into(binding.imageProfile);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the id dispatch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llChangePasswordHeader:
                // Toggles the panel between VISIBLE and GONE; GONE makes the collapsed panel take
                // no layout space.
                binding.llChangePassword.setVisibility(binding.llChangePassword.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnSavePassword:
                // The validator gets both the edit texts and their input layouts; a request is
                // sent only when it returns true.
                if (viewModel.validateChangePasswordFields(binding.etOldPassword, binding.etNewPassword, binding.etConfirmPassword
                        , binding.inputLayoutOldPassword, binding.inputLayoutNewPassword, binding.inputLayoutConfirmPassword)) {

                    if (CommonUtils.isOnline(mActivity)) {
                        showProgressbar();
                        viewModel.setServiceRunning(true);
                        // All three fields are trimmed before sending, so leading and trailing
                        // spaces are never part of a password.
                        viewModel.changePassword(PreferenceHandler.readInteger(mActivity, "USER_ID", 0),
                                binding.etOldPassword.getText().toString().trim(), binding.etNewPassword.getText().toString().trim(),
                                binding.etConfirmPassword.getText().toString().trim());
                        // Here this is the fragment itself, since onClick is a fragment method and
                        // not an anonymous listener.
                        viewModel.changePassword().observe(this, new Observer<ChangeForgotPasswordResponse>() {
                            @Override
                            public void onChanged(@Nullable ChangeForgotPasswordResponse changeForgotPasswordResponse) {
                                viewModel.setServiceRunning(false);
                                hideProgressbar();
                                // Results show in a snackbar anchored to the notification switch.
                                if (changeForgotPasswordResponse != null && changeForgotPasswordResponse.getResponseCode().equals("200")) {
                                    showSnackBar(binding.switchNotification, mActivity.getString(R.string.password_changed_successfully), Snackbar.LENGTH_LONG);
                                } else if (changeForgotPasswordResponse != null && changeForgotPasswordResponse.getMessage() != null) {
                                    showSnackBar(binding.switchNotification, changeForgotPasswordResponse.getMessage(), Snackbar.LENGTH_LONG);
                                } else {
                                    showSnackBar(binding.switchNotification, mActivity.getString(R.string.server_error), Snackbar.LENGTH_LONG);
                                }
                            }
                        });
                    } else
                        showSnackBar(binding.switchNotification, mActivity.getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);

                }
                // Ids other than the two handled here fall through with no action beyond the base
                // class call.
                break;
        }
    }
}
