/*
 * Handles a password reset link: the token and user id come from the "code" and "userId" query
 * parameters of the intent's data Uri, both when the screen is created and when a new link arrives
 * through onNewIntent. The user types a new password twice. performResetForgotPassword clears old
 * errors and asks the view model to validate; only when the device is online does it send the
 * token and password and observe the LiveData it gets back. A 200 code shows a dialog that
 * finishes the activity, 400 asks for the latest link, and any other code shows the server's
 * message.
 */
package com.tortario.pod.android.activities;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.content.res.AppCompatResources;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tortario.pod.android.base.BaseActionBarActivityClass;
import com.tortario.pod.android.model.ResetForgotPasswordResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewHandlers.ResetForgotPasswordHandler;
import com.tortario.pod.android.viewModel.ResetForgotPasswordViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.ActivityResetForgotPasswordBinding;

public class ResetForgotPasswordActivity extends BaseActionBarActivityClass {
    /**
     * Generated binding for the layout; it is set in onCreate before initialiseComponents, which
     * reaches every view through it.
     */
    ActivityResetForgotPasswordBinding binding;

    /**
     * Read from the link's query parameters and overwritten whenever onNewIntent delivers another
     * link, so a later submit sends the newest token.
     */
    String mResetToken, mUserId;
    /**
     * Obtained in initialiseComponents and must be set before any submit reaches
     * performResetForgotPassword.
     */
    ResetForgotPasswordViewModel resetForgotPasswordViewModel;
    Utilities mUtilities;

    /**
     * Handles the creation of the activity.
     *
     * @param savedInstanceState the previously saved state of the activity, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through DataBindingUtil sets the content view and also returns the binding
        // that the rest of the class depends on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_forgot_password);
        // for vector drawable on below lollipop
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //region View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // let the window draw the system bar backgrounds so their colors can be set
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        //endregion
        // lock the orientation to portrait when not running on a tablet
        if (!Utilities.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs last, so the binding and window setup are in place before any listener is attached.
        initialiseComponents();
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the activity's intent, so a screen built again (e.g. turned) reads this link.
        setIntent(intent);
        Uri uri = intent.getData();
        // A new link reuses this instance, so the token is replaced and both fields and their
        // errors are cleared, leaving nothing from the previous attempt.
        mResetToken = uri.getQueryParameter("code");
        mUserId = uri.getQueryParameter("userId");
        binding.etPassword.setText("");
        binding.etConfirmPassword.setText("");

        binding.inputLayoutPassword.setError(null);
        binding.inputLayoutConfirmPassword.setError(null);
        // The focus listeners may have left an icon in the primary tint; this puts both back to
        // light grey.
        setVectorsOnEditText();
    }

    /**
     * Initialise Components of Activity like Widgets in Activity and Variables
     */
    private void initialiseComponents() {
        //region Variable
        Uri uri = getIntent().getData();
        // The activity expects to be started with a data Uri; without one, getQueryParameter is
        // called on null and throws.
        mResetToken = uri.getQueryParameter("code");
        mUserId = uri.getQueryParameter("userId");
        //endregion

        /**
         * Get the instance of the Utilities class to use its methods.
         */
        mUtilities = Utilities.getInstance(getApplicationContext());

        // ViewModelProviders.of(this) returns the same view model for this activity across
        // configuration changes, while init gets a new handler built from the current resources on
        // every create.
        resetForgotPasswordViewModel = ViewModelProviders.of(this).get(ResetForgotPasswordViewModel.class);
        resetForgotPasswordViewModel.init(new ResetForgotPasswordHandler(getResources()));

        //region EditText
        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus tints the password field's end icon with the primary color, and
                // losing focus returns it to light grey.
                if (hasFocus) {
                    Utilities.setVectorDrawableWithColorToggleEnd(binding.inputLayoutPassword, AppCompatResources
                            .getColorStateList(getApplicationContext(), R.color.colorPrimary));
                } else {
                    Utilities.setVectorDrawableWithColorToggleEnd(binding.inputLayoutPassword, AppCompatResources.getColorStateList(getApplicationContext(), R.color.lightGrey));
                }
            }
        });

        binding.etConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same focus tinting as the password field, applied to the confirmation field's
                // layout.
                if (hasFocus) {
                    Utilities.setVectorDrawableWithColorToggleEnd(binding.inputLayoutConfirmPassword, AppCompatResources
                            .getColorStateList(getApplicationContext(), R.color.colorPrimary));
                } else {
                    Utilities.setVectorDrawableWithColorToggleEnd(binding.inputLayoutConfirmPassword, AppCompatResources.getColorStateList(getApplicationContext(), R.color.lightGrey));
                }
            }
        });

        binding.etConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard in the confirmation field submits just as the
                // button does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    performResetForgotPassword(v);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        //endregion

        //region Button
        binding.fragResetPasswordBtn.setOnClickListener(this);
        //endregion

        //region Linear Layout
        binding.mainContainer.setOnClickListener(this);
        //endregion
    }

    /**
     * The order matters: the keyboard is hidden, errors are cleared and icons are reset first, so
     * any error shown afterwards belongs to this attempt only.
     */
    private void performResetForgotPassword(View v) {
        mUtilities.showHideKeyboard(false);
        binding.inputLayoutPassword.setError(null);
        binding.inputLayoutConfirmPassword.setError(null);
        setVectorsOnEditText();
        // Only a true result from validateData goes further; otherwise nothing is sent.
        if (resetForgotPasswordViewModel.validateData(binding.etPassword, binding.inputLayoutPassword, binding.etConfirmPassword,
                binding.inputLayoutConfirmPassword)) {
            // Connectivity is checked after validation, so the no-internet snackbar only appears
            // for input that passed.
            if (CommonUtils.isOnline(this)) {
                // The progress bar shown here is hidden as the first step of onChanged, whatever
                // the response.
                showProgressbar();
                // The token from the link and the trimmed password text are handed to the view
                // model; the same trimmed password is passed as both of the last two arguments.
                resetForgotPasswordViewModel.resetForgotPassword(mResetToken, binding.etPassword.getText().toString().trim(), binding.etPassword.getText().toString().trim());
                // The observer is bound to this activity's lifecycle, so callbacks stop once the
                // activity is destroyed.
                resetForgotPasswordViewModel.resetForgotPassword().observe(this, new Observer<ResetForgotPasswordResponse>() {
                    @Override
                    public void onChanged(@Nullable ResetForgotPasswordResponse response) {
                        hideProgressbar();
                        // A null response is reported as a generic server error instead of being
                        // read.
                        if (response != null) {
                            //region response status true
                            if (response.getResponseCode().equals("200")) {
                                // The dialog is not cancellable, so it closes only through OK,
                                // which finishes the activity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ResetForgotPasswordActivity.this);
                                builder.setMessage("Password reset successfully.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();
                                            }
                                        });
                                // Create the AlertDialog object and show it
                                builder.setCancelable(false);
                                builder.create().show();

                            } else if (response.getResponseCode().equals("400")) {
                                // A 400 code gets a fixed hint to use the newest link instead of
                                // the server's message.
                                showSnackBar(binding.getRoot(), "Use latest link.", Snackbar.LENGTH_LONG);
                            } else { // status failure

                                // Any code other than 200 or 400 shows the message text carried in
                                // the response.
                                showSnackBar(binding.getRoot(), response.getMessage(), Snackbar.LENGTH_LONG);
                            }
                        } else {
                            showSnackBar(binding.getRoot(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                        }
                    }
                });
            } else {
                showSnackBar(binding.getRoot(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
            }
        }
    }

    /**
     * Handles click events on the view items.
     *
     * @param view the view on which user has clicked.
     */
    @Override
    public void onClick(View view) {
        // Both the reset button and the background container route here, because
        // initialiseComponents registers the activity as their click listener.
        switch (view.getId()) {
            case R.id.frag_resetPassword_btn:
                performResetForgotPassword(view);
                break;
            case R.id.mainContainer:
                // A tap on the background only hides the keyboard.
                mUtilities.showHideKeyboard(false);
                break;
        }
    }

    /**
     * Resets both end icons to the unfocused light-grey tint; the order of the two calls does not
     * matter.
     */
    private void setVectorsOnEditText() {
        Utilities.setVectorDrawableWithColorToggleEnd(binding.inputLayoutConfirmPassword, AppCompatResources.getColorStateList(getApplicationContext(), R.color.lightGrey));
        Utilities.setVectorDrawableWithColorToggleEnd(binding.inputLayoutPassword, AppCompatResources.getColorStateList(getApplicationContext(), R.color.lightGrey));
    }
}
