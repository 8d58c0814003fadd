package com.tortario.pod.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.tortario.pod.android.utils.FileUtils;
import com.tortario.pod.android.utils.ImagePickerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Rules the screens rest on: the truck checklist moves on from its auto-hiding notice once,
 * whether the driver taps OK or it times out; a camera photo comes back as a file to upload.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Host extends BaseActionBarActivityClass {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_home);
            setContentView(frame);
        }

        @Override
        public void onClick(View v) {
        }
    }

    public static class Screen extends BaseFragment {
        @Override
        public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(mActivity);
        }
    }

    private static Screen screen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Screen screen = new Screen();
        host.replaceFragment(R.id.frame_home, screen, "screen", false, host);
        host.getSupportFragmentManager().executePendingTransactions();
        return screen;
    }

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, timedOut[0]);

        int[] tapped = {0};
        screen.showAutoHideDialog("POD", "Checklist submitted", false, counting(tapped));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, tapped[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cameraPhotoComesBackAsAFileTheUploadCanRead() throws Exception {
        Screen screen = screen();
        Activity host = screen.getActivity();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        final Uri[] picked = new Uri[1];
        screen.capturePhoto(true, new ImagePickerUtils.ImagePickerListener() {
            @Override
            public void onImageSelected(Uri uri) {
                picked[0] = uri;
            }

            @Override
            public void onImageSelevtionError() {
            }
        });

        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes into the file the app's FileProvider shares under photos/.
        assertEquals(host.getPackageName() + ".fileprovider", output.getAuthority());
        OutputStream out = new FileOutputStream(new File(new File(host.getFilesDir(), "photos"), output.getLastPathSegment()));
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);

        assertNotNull(picked[0]);
        File file = new File(FileUtils.getInstance().getRealPath(host, picked[0]));
        assertTrue(file.isFile());
        assertEquals(5, file.length());
    }
}
