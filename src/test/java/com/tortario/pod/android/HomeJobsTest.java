/*
 * Drives the app through its real screens from login onward and checks each result on both sides:
 * what the app shows and stores, and what pod.state() says the server recorded. Each test gets
 * into the app with AppRun, either by logging in step by step or through AppRun.home. It then acts
 * through views, drawer rows and dialogs. AppRun.follow and nextStarted check which activity each
 * step starts.
 */
package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.activities.LoginActivity;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.fragments.AssignDeliveriesFragment;
import com.tortario.pod.android.fragments.BarcodeReaderFragment;
import com.tortario.pod.android.fragments.MyDeliveriesFragment;
import com.tortario.pod.android.fragments.PhotosListFragment;
import com.tortario.pod.android.fragments.ReadTemperatureFragment;
import com.tortario.pod.android.fragments.SettingsFragment;
import com.tortario.pod.android.utils.PreferenceHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import podserver.PodState;

/**
 * From the login to the home screen and what the side menu does there, run from the app's
 * launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    /**
     * Preferences and string resources are read through the application context, so the checks do
     * not depend on which activity is in front.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void choosingRunAndVehicleOpensTheHomeScreen() {
        // follow asserts that login leads to the run and vehicle picker before a run is chosen.
        AppRun run = AppRun.launch().logIn(PodServerRule.DAN, PodServerRule.DAN_PASSWORD).follow(SetRunVehicleActivity.class);
        run.chooseRunAndVehicle("R1", "TRK-01").follow(HomeActivity.class);

        // User 7 is the id the server gives the DAN account, as LoginJobsTest shows through its
        // token map; the assignment is looked up for the server's own date.
        PodState.Assignment assignment = pod.state().assignmentOf(7, pod.state().today);
        assertEquals("R1", assignment.RunNo);
        // The server keeps the vehicle as id 1, while the preferences below keep the texts the
        // driver chose.
        assertEquals(1, assignment.VehicleID);
        assertEquals("R1", PreferenceHandler.readString(app, "run_number", ""));
        assertEquals("TRK-01", PreferenceHandler.readString(app, "vehicle_number", ""));
        // My deliveries is the first screen after choosing a run.
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
    }

    @Test
    public void homeScreenSideMenuRowsOpenTheirScreensWithTitleAndActionsAndBackClosesDrawerThenScreen() {
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01");
        HomeActivity home = (HomeActivity) run.activity();
        DrawerLayout drawer = run.view(R.id.drawerLayout);
        run.openDrawer();
        // The drawer header must show the driver's display name and the login name together.
        assertTrue(run.shows("Dan Reyes") && run.shows(PodServerRule.DAN));

        // The three arrays are indexed by drawer row, 0 to 5; each row's title and its barcode and
        // search action visibility sit at the same index.
        Class<?>[] screens = {MyDeliveriesFragment.class, BarcodeReaderFragment.class, PhotosListFragment.class,
                SettingsFragment.class, ReadTemperatureFragment.class, AssignDeliveriesFragment.class};
        int[] titles = {R.string.toolbar_title_my_deliveries, R.string.title_scan_mode, R.string.toolbar_title_photo_gallery,
                R.string.toolbar_title_settings, R.string.connect_device, R.string.assign_deliveries};
        boolean[] barcode = {true, false, true, true, false, false}, search = {true, true, true, true, false, false};
        // Walking from the last row down ends on row 0, so My deliveries is open when the back
        // checks below begin.
        for (int row = screens.length - 1; row >= 0; row--) {
            run.openMenuRow(row);
            assertTrue(screens[row].isInstance(run.screen()));
            // Choosing a row must also close the drawer.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(app.getString(titles[row]), ((TextView) run.view(R.id.toolbarTitle)).getText().toString());
            Menu actions = ((Toolbar) run.view(R.id.toolbar)).getMenu();
            assertEquals(barcode[row], actions.findItem(R.id.action_barcode).isVisible());
            assertEquals(search[row], actions.findItem(R.id.action_search).isVisible());
        }

        // Back closes the drawer, then a screen opened on top of another, then the home screen.
        run.clickAction(R.id.action_barcode);
        assertTrue(run.screen() instanceof BarcodeReaderFragment);
        // openDrawer returns the same AppRun, so this back is pressed with the drawer open; it
        // must only close the drawer and leave the scanner on screen.
        run.openDrawer().back();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(run.screen() instanceof BarcodeReaderFragment);
        run.back();
        assertTrue(run.screen() instanceof MyDeliveriesFragment);
        // The second back returns to My deliveries without finishing the activity; only the third
        // back finishes it.
        assertFalse(home.isFinishing());
        run.back();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theDriverGoesOfflineAndOnlineAgainFromTheDrawer() {
        // MIA is user 8 on the server, whose IsOnline flag the switch drives.
        AppRun run = AppRun.home(PodServerRule.MIA, PodServerRule.MIA_PASSWORD, "R2", "TRK-02").openDrawer();
        assertTrue(run.<CompoundButton>view(R.id.switchOnline).isChecked());
        // Each click flips the switch and must reach the server before the next assertion.
        run.click(R.id.switchOnline);
        assertFalse(pod.state().user(8).IsOnline);
        run.click(R.id.switchOnline);
        assertTrue(pod.state().user(8).IsOnline);
    }

    @Test
    public void shareRunSheetHandsTheServersPdfToTheShareSheet() {
        // Row 6 sits past the six screen rows and starts a share instead of opening a screen.
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(6);

        Intent chooser = run.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String path = "files/runsheet-7-" + pod.state().today + ".pdf";
        // The shared text is the PDF's URL on the server, built from user 7 and the server's date.
        assertEquals(pod.server().baseUrl() + "/" + path, share.getStringExtra(Intent.EXTRA_TEXT));
        // ISO-8859-1 maps every byte to one char, so binary data decodes without error; a PDF file
        // starts with the bytes %PDF.
        assertTrue(new String(pod.state().files.get(path), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndReturnsToTheLoginForm() {
        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(7);
        // The single token is the one this test's login created.
        assertEquals(1, pod.state().tokens.size());
        run.clickText(app.getString(R.string.yes)).follow(LoginActivity.class);

        // Confirming with yes must delete that token on the server and clear the stored login flag
        // and token.
        assertTrue(pod.state().tokens.isEmpty());
        assertFalse(PreferenceHandler.readBoolean(app, "IS_LOGIN", false));
        assertEquals("", PreferenceHandler.readString(app, "TOKEN", ""));
        // The login form comes back with the account's e-mail already in the user name field.
        assertEquals(PodServerRule.DAN, ((TextView) run.view(R.id.etUsername)).getText().toString());
        assertNull(run.nextStarted());
    }

    @Test
    public void aRunTakenByAnotherDriverShowsTheServersMessage() {
        AppRun run = AppRun.launch().logIn(PodServerRule.DAN, PodServerRule.DAN_PASSWORD).follow(SetRunVehicleActivity.class);
        // The picker shows which driver holds each run.
        assertTrue(run.shows("Mia Chen"));
        run.chooseRunAndVehicle("R2", "TRK-01");
        assertTrue(run.shows("Run R2 is already taken by Mia Chen."));
        // A refused run starts no screen and records no assignment for user 7.
        assertNull(run.nextStarted());
        assertNull(pod.state().assignmentOf(7, pod.state().today));
    }
}
