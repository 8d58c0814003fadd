/*
 * Runs the driver sign-in screen. It inflates the login layout and wires the field listeners and
 * the login button to a LoginDriverViewModel, then either waits for input or, when the stored
 * IS_LOGIN flag is true, refills the saved credentials and logs in at once. A successful login
 * response flows through performLogin into preferences (token, profile fields via getUserProfile,
 * stale started-order cleanup via checkStartedOrderDeliveryDate), then into a second request for
 * feature flags, and finally launches SetRunVehicleActivity. The view model's serviceRunning flag
 * is raised before each request and lowered in its observer, and it is read at setup to decide
 * whether to show the progress bar again.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortario.pod.android.activities.LoginActivity;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.model.GetMainFeaturesResponse;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.model.UserProfileResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewHandlers.LoginHandler;
import com.tortario.pod.android.viewModel.LoginDriverViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragLoginBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Login screen fragment; BaseFragment calls setContentView to build the view and routes clicks to
 * onClick.
 */
public class LoginFragment extends BaseFragment {

    /**
     * Set in setContentView before initializeComponents runs, because every setup step reads views
     * through this binding.
     */
    private FragLoginBinding fragLoginBinding;
    /**
     * Obtained through ViewModelProviders scoped to this fragment, so it outlives configuration
     * changes and keeps its serviceRunning state across recreation.
     */
    private LoginDriverViewModel viewModel;


    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the caller.
        fragLoginBinding = DataBindingUtil.inflate(inflater, R.layout.frag_login, container, false);
        initializeComponents();
        return fragLoginBinding.getRoot();
    }

    /**
     * Initialize the components.
     */
    private void initializeComponents() {

        // Pans the window instead of resizing it when the keyboard opens, and keeps the keyboard
        // hidden on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        viewModel = ViewModelProviders.of(this).get(LoginDriverViewModel.class);

        viewModel.init(new LoginHandler(mActivity.getResources()));

        // This fragment is the click listener, and onClick dispatches on the view id.
        fragLoginBinding.fragLoginBtn.setOnClickListener(this);

        setVectorsOnEditText();


        // IS_LOGIN is written true only after a response with an access token in performLogin, and
        // the default of false makes a first launch show the form.
        boolean isLogin = PreferenceHandler.readBoolean(mActivity, "IS_LOGIN", false);

        if (!isLogin) {
            // In the form branch PASSWORD is read through readEmail, which pairs with the
            // writeEmail call in getUserProfile; the auto-login branch reads it through
            // readString, which pairs with performLogin's writeString.
            fragLoginBinding.etUsername.setText(PreferenceHandler.readEmail(mActivity, "USER_EMAIL", ""));
            fragLoginBinding.etPassword.setText(PreferenceHandler.readEmail(mActivity, "PASSWORD", ""));
            // Puts the cursor after the prefilled username.
            fragLoginBinding.etUsername.setSelection(fragLoginBinding.etUsername.getText().length());

            // The forgot-password link is wired only when the form is shown.
            fragLoginBinding.fragLoginForgotPassword.setOnClickListener(this);
            fragLoginBinding.etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Icon tint priority is error red, then focus primary, then idle grey, so a
                    // field in error stays red even while focused.
                    if (viewModel.isUserNameError()) {
                        Utilities.setVectorDrawableWithColorEnd(fragLoginBinding.etUsername, R.drawable.ic_mail, R.color.red);
                    } else if (hasFocus) {
                        Utilities.setVectorDrawableWithColorEnd(fragLoginBinding.etUsername, R.drawable.ic_mail, R.color.colorPrimary);
                    } else {
                        Utilities.setVectorDrawableWithColorEnd(fragLoginBinding.etUsername, R.drawable.ic_mail, R.color.lightGrey);
                    }
                }
            });


            fragLoginBinding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (viewModel.isPasswordError()) {
                        // Uses the same red, primary, grey priority for the password toggle icon.
                        Utilities.setVectorDrawableWithColorToggleEnd(fragLoginBinding.inputLayoutPassword, AppCompatResources.getColorStateList(getActivity(), R.color.red));
                    } else if (hasFocus) {
                        Utilities.setVectorDrawableWithColorToggleEnd(fragLoginBinding.inputLayoutPassword, AppCompatResources.getColorStateList(getActivity(), R.color.colorPrimary));
                    } else {
                        Utilities.setVectorDrawableWithColorToggleEnd(fragLoginBinding.inputLayoutPassword, AppCompatResources.getColorStateList(getActivity(), R.color.lightGrey));
                    }
                }
            });

            fragLoginBinding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    // The keyboard's Done key submits like the button; returning false leaves the
                    // action unconsumed so the default handling still applies.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        performLogin(textView);
                    }
                    return false;
                }
            });
            // When a request was still in flight as the fragment was recreated, the spinner is
            // shown again.
            if(viewModel.isServiceRunning()){
                showProgressbar();
            }
        }else{
            /*To directly login **/
            PreferenceHandler.writeString(mActivity,"TOKEN","");
            // Auto-login path: the token has just been cleared, so the token used afterwards comes
            // from the new login response.
            fragLoginBinding.etUsername.setText(PreferenceHandler.readEmail(mActivity, "USER_EMAIL", ""));
            fragLoginBinding.etPassword.setText(PreferenceHandler.readString(mActivity, "PASSWORD", ""));
            fragLoginBinding.etUsername.setSelection(fragLoginBinding.etUsername.getText().length());
            // performLogin never reads its view argument, so passing the root view is enough.
            performLogin(fragLoginBinding.getRoot().getRootView());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Ids other than these two get only the base class handling.
        switch (v.getId()) {
            case R.id.frag_login_btn:
                performLogin(v);
                break;

            case R.id.frag_login_forgot_password:
                // Swaps ForgotPasswordFragment into the login activity's container.
                replaceFragment(R.id.activity_login_framelayout, new ForgotPasswordFragment(), ForgotPasswordFragment.class.getName(), true, mActivity);
                break;
        }
    }

    /**
     * Perform login.
     */
    private void performLogin(View view) {
        // Clears old field errors and resets both icons to grey before validating, so only the
        // current failures show.
        mUtilities.showHideKeyboard(false);
        fragLoginBinding.inputLayoutUsername.setError(null);
        fragLoginBinding.inputLayoutPassword.setError(null);
        setVectorsOnEditText();

        // Nothing else happens unless validateData returns true; connectivity is checked only
        // after local validation passes.
        if (viewModel.validateData(fragLoginBinding.etUsername, fragLoginBinding.etPassword, fragLoginBinding.inputLayoutUsername, fragLoginBinding.inputLayoutPassword)) {
            if (CommonUtils.isOnline(mActivity)) {
                // Raised before the request so a recreated fragment knows to show the spinner
                // again.
                viewModel.setServiceRunning(true);
                showProgressbar();
                viewModel.login(fragLoginBinding.etUsername,fragLoginBinding.etPassword);
                // Observed with this fragment as lifecycle owner, so the callback is delivered
                // only while the fragment is active.
                viewModel.login().observe(this, new Observer<LoginResponse>() {
                    @Override
                    public void onChanged(@Nullable final LoginResponse response) {
                        // The spinner and flag are cleared on every outcome, including a null
                        // response.
                        hideProgressbar();
                        viewModel.setServiceRunning(false);
                        if (response != null) {
                            // Success is judged only by a non-null access token; otherwise the
                            // server's error_description is shown.
                            if (response.getAccess_token() != null) {
                                PreferenceHandler.writeString(getContext(), "USER_NAME", response.getName());
                                PreferenceHandler.writeString(getContext(), "PASSWORD", fragLoginBinding.etPassword.getText().toString().trim());
                                PreferenceHandler.writeString(getContext(), "TOKEN", response.getAccess_token());
                                PreferenceHandler.writeBoolean(getContext(), "IS_LOGIN", true);
                                // getUserProfile must run before checkStartedOrderDeliveryDate,
                                // because the latter reads POD_CURRENT_DATE, which the former
                                // writes.
                                getUserProfile(response.getUserProfile());
                                checkStartedOrderDeliveryDate();
                                // Second request fetches the feature flags; serviceRunning and the
                                // spinner are raised again for it.
                                viewModel.getMainFeatures();
                                viewModel.setServiceRunning(true);
                                showProgressbar();
                                viewModel.getGetMainFeaturesResponseLiveData().observe(LoginFragment.this, new Observer<GetMainFeaturesResponse>() {
                                    @Override
                                    public void onChanged(@Nullable GetMainFeaturesResponse getMainFeaturesResponse) {
                                        hideProgressbar();
                                        viewModel.setServiceRunning(false);
                                        // The flags are stored only when a result is present;
                                        // otherwise earlier values stay, and navigation still goes
                                        // ahead.
                                        if (getMainFeaturesResponse != null && getMainFeaturesResponse.getResult() != null) {
                                            PreferenceHandler.writeBoolean(getContext(), "is_temperature_reader_enabled", getMainFeaturesResponse.getResult().isTempratureReader());
                                            PreferenceHandler.writeBoolean(getContext(), "is_truck_compliance_enabled", getMainFeaturesResponse.getResult().isTruckCheckList());
                                            PreferenceHandler.writeBoolean(getContext(), "is_delivery_compliance_enabled", getMainFeaturesResponse.getResult().isDeliveryCompliance());
                                        }
                                        Intent mainActivityIntent = new Intent(getActivity(), SetRunVehicleActivity.class);
                                        // The host must be LoginActivity, since its launching
                                        // intent's extras are read for a notification or invoice
                                        // id.
                                        LoginActivity loginActivity = (LoginActivity) getActivity();
                                        Bundle bundle = loginActivity.getIntent().getExtras();
                                        // Forwards extras only when either notificationData or
                                        // InvoiceID is a non-empty string.
                                        if(bundle != null && ((bundle.getString("notificationData")!= null && !bundle.getString("notificationData").isEmpty()) || (bundle.getString("InvoiceID")!= null && !bundle.getString("InvoiceID").isEmpty()))) {
                                            String deliveryOrderNo;
                                            // InvoiceID wins over notificationData: with InvoiceID
                                            // "A1" and notificationData "B2", "A1" is forwarded
                                            // under the notificationData key.
                                            if(!TextUtils.isEmpty(bundle.getString("InvoiceID"))){
                                                deliveryOrderNo = bundle.getString("InvoiceID");
                                            }else {
                                                deliveryOrderNo = bundle.getString("notificationData");
                                            }
                                            // The bundle is emptied so that notificationData is
                                            // the only key passed on.
                                            bundle.clear();
                                            bundle.putString("notificationData",deliveryOrderNo);
                                            mainActivityIntent.putExtras(bundle);
                                        }
                                        startActivity(mainActivityIntent);
                                        // Finishing the login activity keeps Back from returning
                                        // to this screen.
                                        getActivity().finish();
                                    }
                                });
                            } else {
                                showSnackBar(fragLoginBinding.rlContainer, response.getError_description(), Snackbar.LENGTH_LONG);
                            }
                        } else {
                            // A null response is reported as a generic server error.
                            showSnackBar(fragLoginBinding.rlContainer, mActivity.getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    }
                });
            } else {
                showSnackBar(fragLoginBinding.rlContainer, mActivity.getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Get the User Profile.
     * <p>
     * Saves the entered credentials and the user's profile details.
     */
    private void getUserProfile(String userProfile) {

        Gson gson = new Gson();
        // Entered credentials are saved first; USER_EMAIL is written again through writeString
        // below when the profile carries an email.
        PreferenceHandler.writeEmail(getContext(), "USER_EMAIL", fragLoginBinding.etUsername.getText().toString().trim());
        PreferenceHandler.writeEmail(getContext(), "PASSWORD", fragLoginBinding.etPassword.getText().toString().trim());

        // userProfile must be a JSON object; Gson returns null for null or empty input, and the
        // getters below are called with no null check.
        UserProfileResponse userProfileResponse = gson.fromJson(userProfile, UserProfileResponse.class);
        if (userProfileResponse.getEmail() != null) {
            PreferenceHandler.writeString(getContext(), "USER_EMAIL", userProfileResponse.getEmail().toLowerCase());
        }

        if (userProfileResponse.getImage() != null) {
            PreferenceHandler.writeString(getContext(), "USER_IMAGE", userProfileResponse.getImage());
        }

        // Keeps the last path segment as the image name: "profiles/42/avatar.png" gives
        // "avatar.png", and a value without a slash is kept whole.
        if (userProfileResponse.getImage() != null && !userProfileResponse.getImage().isEmpty()) {
            String[] parts = userProfileResponse.getImage().split("/");
            String imageName = parts[parts.length - 1];
            PreferenceHandler.writeString(getContext(), "USER_IMAGE_NAME", imageName);
        }

        if (userProfileResponse.getPhone() != null) {
            PreferenceHandler.writeString(getContext(), "USER_PHONE_NUMBER", userProfileResponse.getPhone());
        }

        if (userProfileResponse.getUserID() != null) {
            PreferenceHandler.writeInteger(getContext(), "USER_ID", userProfileResponse.getUserID());
        }

        if (userProfileResponse.getChecklistID() != null) {
            PreferenceHandler.writeInteger(getContext(), "TRUCK_CHECKLIST_ID", userProfileResponse.getChecklistID());
        }

        if (userProfileResponse.getChecklistDate() != null) {
            PreferenceHandler.writeString(getContext(), "TRUCK_CHECKLIST_DATE", userProfileResponse.getChecklistDate());
        }

        if (userProfileResponse.getCurrentDate() != null) {
            PreferenceHandler.writeString(getContext(), "POD_CURRENT_DATE", userProfileResponse.getCurrentDate());
        }

        // Given the raw checklist values, including null ones, so it can store 0 when there is no
        // checklist id.
        setIfEndOdometerToBeFilled(userProfileResponse.getChecklistDate(), userProfileResponse.getCurrentDate(), userProfileResponse.getChecklistID());

        // These flags are written on every login, unlike the nullable fields above, which keep
        // their old values when absent.
        PreferenceHandler.writeBoolean(getContext(), "IS_ONLINE", userProfileResponse.isIsOnline());

        PreferenceHandler.writeBoolean(getContext(), "IS_SCAN_MODE_ENABLED", userProfileResponse.isScanMode);
        PreferenceHandler.writeBoolean(getContext(), "IS_NOTIFICATION_ENABLED", userProfileResponse.isNotificationEnabled);

    }

    /**
     * With a null or zero checklistID it stores TRUCK_CHECKLIST_ID as 0; otherwise it parses both
     * dates in MM/dd/yyyy form and prints the stack trace on a ParseException.
     */
    private void setIfEndOdometerToBeFilled(String checklistDate, String currentDate, Integer checklistID) {

        if (checklistID == null || checklistID == 0) {
            PreferenceHandler.writeInteger(mActivity, "TRUCK_CHECKLIST_ID", 0);
        } else {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            try {
                Date thirdDate = dateFormatter.parse(currentDate);
                Date firstDate = dateFormatter.parse(checklistDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set the drawable on text field.
     */
    private void setVectorsOnEditText() {
        // Restores the idle grey tint on the username icon and the password toggle, the same state
        // the focus listeners use when a field is neither in error nor focused.
        Utilities.setVectorDrawableWithColorEnd(fragLoginBinding.etUsername, R.drawable.ic_mail, R.color.lightGrey);
        Utilities.setVectorDrawableWithColorToggleEnd(fragLoginBinding.inputLayoutPassword, AppCompatResources.getColorStateList(getActivity(), R.color.lightGrey));
    }

    /**
     * Resets a started delivery left over from another day. The stored start date is day-first and
     * the server's current date is month-first, and both parse to midnight, so Date.equals matches
     * them only on the same calendar day; on a mismatch the delivery status becomes DELIVERY_ENDED
     * and the delivery ids and start date are cleared.
     */
    private void checkStartedOrderDeliveryDate() {
        if(!TextUtils.isEmpty(PreferenceHandler.readString(mActivity,"STARTED_ORDER_DATE",""))) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat dateFormatterCurrentDate = new SimpleDateFormat("MM/dd/yyyy");
            try {

                Date todayDate = dateFormatterCurrentDate.parse(PreferenceHandler.readString(mActivity,"POD_CURRENT_DATE",""));
                Date deliveryDate = dateFormatter.parse(PreferenceHandler.readString(mActivity,"STARTED_ORDER_DATE",""));
                if(!deliveryDate.equals(todayDate)){
                    PreferenceHandler.writeString(mActivity,"DELIVERY_STATUS", "DELIVERY_ENDED");
                    PreferenceHandler.writeInteger(mActivity,"DELIVERY_ID",0);
                    PreferenceHandler.writeInteger(mActivity,"STARTED_ORDER_ID",0);
                    PreferenceHandler.writeString(mActivity,"STARTED_ORDER_DATE","");

                }
            } catch (ParseException e) {
                // When either date fails to parse, the stored delivery state is left as it was.
                e.printStackTrace();
            }
        }
    }

}
