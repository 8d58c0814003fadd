package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.fragments.MyDeliveriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigning deliveries to another driver, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignDeliveriesJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /** Dan opens Assign Deliveries from the side menu and signs in to its admin dialog. */
    private static AppRun adminLogin(String email, String password) {
        // Position 5 of the side menu is the row this helper treats as Assign Deliveries; Dan
        // signs in with run R1 and vehicle TRK-01.
        return adminLogin(AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(5), email, password);
    }

    /**
     * Takes a run already showing the admin dialog, so a test can change the server's state
     * between opening the screen and signing in.
     */
    private static AppRun adminLogin(AppRun run, String email, String password) {
        // The fields are set on the dialog directly because AppRun.type only searches the
        // activity's window, not a dialog's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etUsername)).setText(email);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.findViewById(R.id.btnLogin).performClick();
        // Without idle the login request's answer, which loads the driver lists, would not have
        // arrived yet.
        return run.idle();
    }

    /**
     * Reads only the RecyclerView's attached children, so it gives the rows laid out on screen, in
     * their on-screen order, and not the adapter's full count.
     */
    private static List<String> rows(AppRun run) {
        RecyclerView list = run.view(R.id.rvDeliveries);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvInvoiceNumber)).getText().toString());
        return texts;
    }

    @Test
    public void anAdminMovesTheCheckedDeliveriesOfTheChosenDriverToAnother() {
        AppRun run = adminLogin(PodServerRule.ADMIN, PodServerRule.ADMIN_PASSWORD);
        // A touch first, as a driver picks from the spinner; the driver chosen lists their deliveries.
        AppRun.touch(run.view(R.id.spinnerFromDriver), MotionEvent.ACTION_DOWN, 0, 0);
        run.select(R.id.spinnerFromDriver, "Mia Chen");
        // Mia has two deliveries, listed 5007 first and 5006 second.
        assertEquals("[Glebe Grocer - Invoice 5007, Parramatta Foods - Invoice 5006]", rows(run).toString());

        // The lowercase query still matches "Glebe Grocer", so the filter this checks ignores
        // case.
        run.type(R.id.etSearch, "glebe");
        ((EditText) run.view(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // onEditorAction does not idle the looper, so the filtered list is only there after this
        // step.
        run.idle();
        assertEquals("[Glebe Grocer - Invoice 5007]", rows(run).toString());
        ((RecyclerView) run.view(R.id.rvDeliveries)).getChildAt(0).findViewById(R.id.chkBoxInvoice).performClick();
        // Tapping Assign brings up a confirmation dialog, whose OK is tapped inside rotateDuring
        // below.
        run.select(R.id.spinnerToDriver, "Dan Reyes").click(R.id.btnAssign);
        // Turned while the server assigns, the screen still tells how it went.
        run.rotateDuring(pod.state(), new Runnable() {
            @Override
            public void run() {
                // Tapping OK sends the assign request; rotateDuring holds the server state's lock,
                // so the answer can only come after the activity is recreated.
                AppRun.dialogView(R.id.btnOk).performClick();
            }
        });

        // DriverID 7 is checked as the id of Dan Reyes, the driver chosen in spinnerToDriver.
        assertEquals(7, (int) pod.state().order(5007).DriverID);
        assertTrue(run.shows("Delivery assigned successfully."));
        run.clickText(app.getString(R.string.ok));
        // After the success dialog is dismissed, the list is reloaded without 5007.
        assertEquals("[Parramatta Foods - Invoice 5006]", rows(run).toString());

        // The toolbar's back arrow returns to the screen the menu was opened on.
        Toolbar toolbar = run.view(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child; every ImageButton child gets
        // tapped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        run.wait(1);
        assertFalse(run.activity().isFinishing());
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
    }

    @Test
    public void cancellingTheAdminLoginReturnsToTheScreenItWasOpenedFrom() {
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(5);
        // Cancel is found by its text in the admin dialog; wait(1) lets the screen change settle.
        run.clickText(app.getString(R.string.cancel)).wait(1);
        assertFalse(run.activity().isFinishing());
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
        assertTrue(run.shows(app.getString(R.string.toolbar_title_my_deliveries)));
    }

    @Test
    public void aSignedInDriverNoLongerListedLeavesTheFirstDriverChosen() {
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(5);
        // Deactivated on the server before sign-in, user 7 is left out of the driver list, so
        // spinner position 0 is chosen and Mia's two deliveries are listed.
        pod.state().user(7).Active = false; // deactivated by the office meanwhile
        adminLogin(run, PodServerRule.ADMIN, PodServerRule.ADMIN_PASSWORD);
        assertEquals(0, run.<Spinner>view(R.id.spinnerFromDriver).getSelectedItemPosition());
        assertEquals("[Glebe Grocer - Invoice 5007, Parramatta Foods - Invoice 5006]", rows(run).toString());
    }

    @Test
    public void aDriverWhoIsNotAnAdminIsRefused() {
        AppRun run = adminLogin(PodServerRule.MIA, PodServerRule.MIA_PASSWORD);
        assertTrue(run.shows(app.getString(R.string.admin_authentication_fail)));
        // A refused sign-in never fills the spinner, so its adapter is still null.
        assertNull(run.<Spinner>view(R.id.spinnerFromDriver).getAdapter());
    }
}
