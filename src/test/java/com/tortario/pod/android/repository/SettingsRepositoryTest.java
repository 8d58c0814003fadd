package com.tortario.pod.android.repository;

import static com.tortario.pod.android.PodServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.tortario.pod.android.PodServerRule;
import com.tortario.pod.android.viewModel.SettingsViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings switches and the profile photo are kept on the server for the signed-in driver only. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesAreSavedForTheDriverAndRefusedForAnother() {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        SettingsViewModel settings = new SettingsViewModel(app);
        settings.updateScanMode(7, true);
        assertEquals("200", await(settings.updateScanMode()).getResponseCode());
        assertTrue(pod.state().user(7).ScanMode);
        settings.updateNotification(8, false);
        assertEquals("403", await(settings.updateNotification()).getResponseCode());
        assertTrue(pod.state().user(8).IsNotificationEnabled);
    }

    @Test
    public void profilePhotoIsUploadedAndNamedByTheServer() throws IOException {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3};
        File file = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        }
        SettingsViewModel settings = new SettingsViewModel(app);
        settings.updateProfilePhoto(7, "", Uri.fromFile(file));
        assertNotNull(await(settings.updateProfilePhoto()));
        String name = pod.state().user(7).Image;
        assertEquals("driver_7_1.jpg", name);
        assertArrayEquals(jpeg, pod.state().files.get("images/profile/" + name));
    }
}
