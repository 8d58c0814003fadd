package com.tortario.pod.android.base;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.tortario.pod.android.utils.Utilities;

/**
 * The base of the app's activities: fragment navigation, one blocking progress indicator shared
 * by the activity and its fragments, and snackbars.
 */
public abstract class BaseActionBarActivityClass extends AppCompatActivity implements View.OnClickListener {

    private Dialog progressDialog;

    /**
     * Puts the fragment into the container under the tag, optionally on the back stack. State loss
     * is allowed, as callers run it from LiveData and dialog callbacks.
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, Context context) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the progress indicator; showing it again while it is up changes nothing.
     */
    public void showProgressbar() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = Utilities.newDialog(this, new ProgressBar(this));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the progress indicator, if it is up.
     */
    public void hideProgressbar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showSnackBar(View view, String message, int duration) {
        if (view != null) {
            Snackbar.make(view, message, duration).show();
        }
    }

    /**
     * Shows a back arrow instead of the screen's own navigation; activities with a toolbar of
     * their own override it.
     */
    public void setBackIcon(boolean showBack) {
    }

    @Override
    protected void onDestroy() {
        hideProgressbar();
        super.onDestroy();
    }
}
