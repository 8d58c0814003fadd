/*
 * Lets the user request a password-reset email for the address they enter. View creation obtains
 * the view model, gives it a handler built from the resources and sets up the mail-icon tint and
 * focus listener. Both the submit button, through the inherited onClick, and the keyboard Done
 * action lead to performSubmit. performSubmit validates the field, checks connectivity, shows a
 * progress bar and starts the request, then observes the view model's result: code "200" shows a
 * confirmation dialog that navigates back, another code shows the server's message, and a null
 * response shows a generic server error.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.model.ForgotPasswordInputParam;
import com.tortario.pod.android.model.ForgotPasswordResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewHandlers.ForgotPasswordHandler;
import com.tortario.pod.android.viewModel.ForgotPasswordViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentForgotPasswordBinding;

/**
 * On this screen the user requests a password reset email.
 */

public class ForgotPasswordFragment extends BaseFragment {
    FragmentForgotPasswordBinding binding;
    private ForgotPasswordViewModel viewModel;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);
        initialiseComponents();
        return binding.getRoot();
    }

    private void initialiseComponents() {
        // The window pans rather than resizes for the keyboard, and the keyboard starts hidden
        // when the screen opens.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        viewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel.class);
        // The view model gets its handler here, before any validation can run.
        viewModel.init(new ForgotPasswordHandler(mActivity.getResources()));
        Utilities.setVectorDrawableWithColorEnd(binding.forgotEtUsername, R.drawable.ic_mail, R.color.lightGrey);
        changeUNameImageColorOnFocus();
        // The fragment itself is the click listener, and onClick dispatches on the view id.
        binding.forgotLoginBtn.setOnClickListener(this);

        binding.forgotEtUsername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    performSubmit(v);
                // Returning false leaves the editor's default handling of the action in place
                // after the submit.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.forgotLoginBtn:
                performSubmit(v);
                break;
        }
    }

    /*
        Method to change color of mail icon on focus listener
     */
    private void changeUNameImageColorOnFocus() {
        binding.forgotEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The error state takes precedence over focus, so the icon stays red even while
                // focused; otherwise focus gives the primary colour and no focus gives grey.
                if (viewModel.isUserNameError())
                    Utilities.setVectorDrawableWithColorEnd(binding.forgotEtUsername, R.drawable.ic_mail, R.color.red);
                else if (hasFocus)
                    Utilities.setVectorDrawableWithColorEnd(binding.forgotEtUsername, R.drawable.ic_mail, R.color.colorPrimary);
                else
                    Utilities.setVectorDrawableWithColorEnd(binding.forgotEtUsername, R.drawable.ic_mail, R.color.lightGrey);
            }
        });
    }


    /*
    Method to perform submit operation after all fields validation
    it will call reset password api
 */
    private void performSubmit(View view) {
        mUtilities.showHideKeyboard(false);
        // The icon tint and field error are reset before validating, so an earlier error does not
        // linger once the input passes.
        Utilities.setVectorDrawableWithColorEnd(binding.forgotEtUsername, R.drawable.ic_mail, R.color.lightGrey);
        binding.forgotInputLayoutUsername.setError(null);
        // validateData receives both the field and its layout, and the request is only sent when
        // it returns true.
        if (viewModel.validateData(binding.forgotEtUsername, binding.forgotInputLayoutUsername)) {
            if (CommonUtils.isOnline(mActivity)) {
                showProgressbar();
                final ForgotPasswordInputParam forgotPasswordInputParam = new ForgotPasswordInputParam();
                // The address is trimmed so that surrounding spaces are not sent with the request.
                forgotPasswordInputParam.setEmail(binding.forgotEtUsername.getText().toString().trim());
                viewModel.forgotPassword(forgotPasswordInputParam);
                // The result arrives through the LiveData returned by forgotPassword(), and the
                // progress bar is hidden on the first result whatever its outcome.
                viewModel.forgotPassword().observe(this, new Observer<ForgotPasswordResponse>() {
                    @Override
                    public void onChanged(@Nullable ForgotPasswordResponse response) {
                        hideProgressbar();
                        if (response != null) {
                            // The response code is compared as the string "200", so a null code
                            // would throw here.
                            if (response.getResponseCode().equals("200")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                builder.setMessage("An email with a link to reset your " +
                                        "password has been sent to your registered email address.").setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                mActivity.onBackPressed();
                                            }
                                        });
                                // The confirmation cannot be dismissed without pressing OK, which
                                // leaves this screen via onBackPressed.
                                builder.setCancelable(false);
                                builder.create().show();
                            } else {
                                showSnackBar(getView(), response.getMessage(), Snackbar.LENGTH_LONG);
                            }
                        } else {
                            showSnackBar(getView(), mActivity.getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    }
                });
            } else {
                showSnackBar(getView(), mActivity.getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
            }
        }

    }

}
