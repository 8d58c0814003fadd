/*
 * Drives the settings screen end to end: each test signs in through AppRun.home, reaches settings
 * through side-menu row 3, acts on its widgets, then checks both what the screen shows and user 7
 * in the server's state. PodServerRule starts a new server for each test and resets the app
 * process afterwards, so a change made in one test does not reach the next. The switch tests check
 * that a change is stored on the server and read back when the screen is reopened or the app is
 * started again. The password tests tie the settings form to the login screen.
 */
package com.tortario.pod.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.activities.LoginActivity;
import com.tortario.pod.android.activities.SetRunVehicleActivity;
import com.tortario.pod.android.fragments.BarcodeReaderFragment;
import com.tortario.pod.android.fragments.SettingsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The settings jobs (notifications, scan mode, profile photo, password), run from the app's
 * launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * JUnit makes a new rule for each test instance, so each test gets its own server on a free
     * port and its own server-side state.
     */
    @Rule
    public PodServerRule pod = new PodServerRule();
    /**
     * Robolectric's application, used for string resources, for the cache directory that holds the
     * gallery picture and for the package manager shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Signs in with the DAN constants, picks run R1 and vehicle TRK-01, then opens side-menu row
     * 3, which the first test confirms is SettingsFragment.
     */
    private static AppRun settings() {
        return AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(3);
    }

    /**
     * The type argument tells AppRun.view to return the widget as a CompoundButton, so both
     * switches are read the same way.
     */
    private static boolean checked(AppRun run, int id) {
        return run.<CompoundButton>view(id).isChecked();
    }

    @Test
    public void notificationsSwitchIsSavedOnTheServerAndKept() {
        AppRun run = settings();
        assertTrue(run.screen() instanceof SettingsFragment);
        assertTrue(checked(run, R.id.switchNotification));
        run.click(R.id.switchNotification);
        // The assertion comes straight after the click, so the change reaches the server with no
        // separate save step.
        assertFalse(pod.state().user(7).IsNotificationEnabled);

        // Leaving for row 0 and coming back shows the switch again, and it must now read
        // unchecked.
        run.openMenuRow(0).openMenuRow(3);
        assertFalse(checked(run, R.id.switchNotification));
    }

    @Test
    public void scanModeIsSavedOnTheServerAndTheNextStartOpensTheScanner() {
        AppRun run = settings();
        assertFalse(checked(run, R.id.switchScanMode));
        run.click(R.id.switchScanMode);
        assertTrue(pod.state().user(7).ScanMode);

        // AppRun.launch starts again from the launcher; the flow goes straight to the run and
        // vehicle choice without a login, and with scan mode on, home opens on the barcode reader.
        run = AppRun.launch().follow(SetRunVehicleActivity.class).chooseRunAndVehicle("R1", "TRK-01").follow(HomeActivity.class);
        assertTrue(run.screen() instanceof BarcodeReaderFragment);
        assertTrue(checked(run.openMenuRow(3), R.id.switchScanMode));
    }

    @Test
    public void aRefusedChangePutsEachSwitchBackWithTheServersMessage() {
        AppRun run = settings();
        // The account is deactivated after the screen is open, so the server refuses both changes
        // that follow.
        pod.state().user(7).Active = false;
        // One chain of clicks tries notifications from on to off and scan mode from off to on.
        run.click(R.id.switchNotification).click(R.id.switchScanMode);
        assertTrue(run.shows("Your account has been deactivated; ask the office."));
        // Each switch must be back at its value from before the click and still enabled, and the
        // server must keep notifications on and scan mode off.
        assertTrue(checked(run, R.id.switchNotification));
        assertFalse(checked(run, R.id.switchScanMode));
        assertTrue(run.view(R.id.switchNotification).isEnabled());
        assertTrue(run.view(R.id.switchScanMode).isEnabled());
        assertTrue(pod.state().user(7).IsNotificationEnabled);
        assertFalse(pod.state().user(7).ScanMode);
    }

    @Test
    public void aGalleryPictureIsUploadedAndShownRoundInTheSettingsAndTheDrawer() throws Exception {
        AppRun run = settings();
        File picture = new File(app.getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.app";
        gallery.activityInfo.name = "gallery.app.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);

        // The profile-image tap opens a dialog; picking item 1 of its list starts the
        // ACTION_GET_CONTENT request checked below.
        run.click(R.id.editProfileImage);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(run.activity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the picture's file Uri as the gallery's result; idle then lets the upload and
        // the image loads run.
        shadowOf(run.activity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        run.idle();

        // The server stores the upload under images/profile/ with the file name recorded on user
        // 7, and the stored bytes must equal the file's bytes exactly.
        String name = pod.state().user(7).Image;
        assertArrayEquals(Files.readAllBytes(picture.toPath()), pod.state().files.get("images/profile/" + name));
        // Cropped to a 30 x 30 circle in both places.
        AppRun.awaitPicture(run.<ImageView>view(R.id.imageProfile), 30, 30);
        AppRun.awaitPicture(run.<ImageView>view(R.id.imgProfile), 30, 30);
    }

    @Test
    public void changedPasswordIsNeededAtTheNextLogin() {
        // The old password is the current one and the new and confirm fields match, so only the
        // server's answer decides the outcome.
        AppRun run = settings().click(R.id.llChangePasswordHeader)
                .type(R.id.etOldPassword, PodServerRule.DAN_PASSWORD).type(R.id.etNewPassword, "Summer#2025")
                .type(R.id.etConfirmPassword, "Summer#2025");
        // Turned while the server changes it, the screen still tells how it went.
        run.rotateDuring(pod.state(), new Runnable() {
            @Override
            public void run() {
                run.view(R.id.btnSavePassword).performClick();
            }
        });
        assertTrue(run.shows(app.getString(R.string.password_changed_successfully)));
        assertEquals("Summer#2025", pod.state().user(7).Password);

        // Menu row 7 with a Yes confirmation leaves for LoginActivity; the old password is then
        // refused with the server's message.
        run.openMenuRow(7).clickText(app.getString(R.string.yes)).follow(LoginActivity.class)
                .logIn(PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        assertTrue(run.shows("The user name or password is incorrect."));
        // The new password is accepted, and the flow goes on to the run and vehicle choice.
        run.logIn(PodServerRule.DAN, "Summer#2025").follow(SetRunVehicleActivity.class);
    }

    @Test
    public void passwordFieldsAreCheckedBeforeTheServerAndItsRefusalIsShown() {
        // Saving with all three fields empty shows one required-field message for each field.
        AppRun run = settings().click(R.id.llChangePasswordHeader).click(R.id.btnSavePassword);
        assertTrue(run.shows(app.getString(R.string.mandatory_old_password)));
        assertTrue(run.shows(app.getString(R.string.mandatory_new_password)));
        assertTrue(run.shows(app.getString(R.string.mandatory_confirm_password)));

        run.type(R.id.etOldPassword, "Wrong#2024").type(R.id.etNewPassword, "Summer#2025").type(R.id.etConfirmPassword, "Summer#2026")
                .click(R.id.btnSavePassword);
        // New and confirm differ, so the app's mismatch message shows.
        assertTrue(run.shows(app.getString(R.string.valid_new_password_confirm_password)));
        // With matching fields the request goes out; the server refuses the wrong old password,
        // its text is shown and the stored password stays the same.
        run.type(R.id.etConfirmPassword, "Summer#2025").click(R.id.btnSavePassword);
        assertTrue(run.shows("The old password is incorrect."));
        assertEquals(PodServerRule.DAN_PASSWORD, pod.state().user(7).Password);
    }
}
