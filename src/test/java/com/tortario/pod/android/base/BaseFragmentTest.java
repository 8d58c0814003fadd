/*
 * Hosts a bare BaseFragment inside a minimal activity, so showAutoHideDialog can be tested without
 * any app screen. Host supplies the theme and the frame_home container that replaceFragment
 * targets, and Screen supplies an empty view. The test counts positive callbacks on a listener,
 * once letting the dialog time out and once tapping OK, and expects exactly one callback in each
 * case.
 */
package com.tortario.pod.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.interfaces.OnDialogClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A rule the screens rest on: the truck checklist moves on from its auto-hiding notice once,
 * whether the driver taps OK or it times out.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Host extends BaseActionBarActivityClass {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the activity and the dialogs it shows
            // use the app's styles.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // screen() puts the fragment into this id through replaceFragment, so the container
            // must carry it.
            frame.setId(R.id.frame_home);
            setContentView(frame);
        }

        /**
         * Host has no clickable views, so onClick does nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }

    public static class Screen extends BaseFragment {
        @Override
        public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A blank view is enough, since the test only uses the fragment to show dialogs.
            return new View(mActivity);
        }
    }

    private static Screen screen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screen screen = new Screen();
        host.replaceFragment(R.id.frame_home, screen, "screen", false, host);
        // Runs the pending transaction now, so the fragment is attached before showAutoHideDialog
        // is called on it.
        host.getSupportFragmentManager().executePendingTransactions();
        return screen;
    }

    /**
     * Returns a listener that adds one to positives[0] for each positive callback and ignores
     * negative ones; the array lets the anonymous class change a count that the test reads.
     */
    private static OnDialogClickListener counting(final int[] positives) {
        return new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClick() {
                positives[0]++;
            }

            @Override
            public void onNegativeButtonClick() {
            }
        };
    }

    @Test
    public void autoHideDialogCallsBackOnceOnTimeoutOrOk() {
        Screen screen = screen();
        int[] timedOut = {0};
        screen.showAutoHideDialog("POD", "Checklist submitted", false, counting(timedOut));
        // Ten seconds of looper time lets the hide timer fire, and the count must be exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, timedOut[0]);

        int[] tapped = {0};
        screen.showAutoHideDialog("POD", "Checklist submitted", false, counting(tapped));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK is tapped before the timer runs out; after ten more seconds the count must still be
        // 1, so the tap and the timeout together give one callback, and the dialog is closed.
        dialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, tapped[0]);
        assertFalse(dialog.isShowing());
    }
}
