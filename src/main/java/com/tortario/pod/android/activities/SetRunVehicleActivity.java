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
import com.tortario.pod.android.fragments.SetRunVehicleFragment;
import com.tortario.pod.android.utils.Utilities;
import com.galtalin.pod.android.R;

/**
 * Hosts SetRunVehicleFragment inside the frame container of the login layout.
 */
public class SetRunVehicleActivity extends BaseActionBarActivityClass {

    private SetRunVehicleFragment setRunVehicleFragment;

    /**
     * Handles the creation of the activity.
     *
     * @param savedInstanceState the previously saved state of the activity, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login layout is reused only for its frame container, activity_login_framelayout.
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        // for vector drawable on below lollipop
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //region View
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // let the window draw the system bar backgrounds so their colors can be set
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.lightGrey));
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        //endregion
        // lock the orientation to portrait when not running on a tablet
        if (!Utilities.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under its class-name tag. A
        // new one is added only when none is found, so two copies never stack.
        setRunVehicleFragment = (SetRunVehicleFragment) fm.findFragmentByTag(SetRunVehicleFragment.class.getName());
        if (setRunVehicleFragment == null) {
            replaceFragment(R.id.activity_login_framelayout, new SetRunVehicleFragment(), SetRunVehicleFragment.class.getName(), false, this);
        }
    }

    /**
     * Handle click events on view items.
     */
    @Override
    public void onClick(View v) {
    }

}
