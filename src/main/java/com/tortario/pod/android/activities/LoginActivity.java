package com.tortario.pod.android.activities;

import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tortario.pod.android.base.BaseActionBarActivityClass;
import com.tortario.pod.android.fragments.LoginFragment;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

/**
 * The app's launcher: hosts LoginFragment in the frame of activity_login. A tapped push message
 * starts it too; LoginFragment reads its extras (notificationData or InvoiceID) once logged in.
 */
public class LoginActivity extends BaseActionBarActivityClass {

    /**
     * Handles the creation of the activity.
     *
     * @param savedInstanceState the previously saved state of the activity, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        // for vector drawable on below lollipop
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.lightGrey));
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // lock the orientation to portrait when not running on a tablet
        if (!Utilities.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the login screen (and a forgot-password
        // screen on its back stack), so a new one is added only when none is found.
        if (fm.findFragmentByTag(LoginFragment.class.getName()) == null) {
            replaceFragment(R.id.activity_login_framelayout, new LoginFragment(), LoginFragment.class.getName(), false, this);
        }
    }

    /**
     * Handle click events on view items.
     */
    @Override
    public void onClick(View v) {
    }
}
