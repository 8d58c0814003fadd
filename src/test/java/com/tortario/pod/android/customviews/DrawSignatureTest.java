package com.tortario.pod.android.customviews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tortario.pod.android.interfaces.OnSignatureDrawListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

/** The signature is drawn in a dialog and saved as a PNG after that dialog has closed. */
@RunWith(RobolectricTestRunner.class)
public class DrawSignatureTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void signsClearsAndSavesAPngOnceItsDialogIsClosed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] starts = new int[2];
        DrawSignature signature = new DrawSignature(activity);
        signature.setSignatureStartListener(new OnSignatureDrawListener() {
            @Override
            public void OnSignatureStart() {
                starts[0]++;
            }

            @Override
            public void OnSignatureClear() {
                starts[1]++;
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(signature);
        dialog.show();
        signature.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        signature.layout(0, 0, 200, 100);

        touch(signature, MotionEvent.ACTION_DOWN, 10, 10);
        touch(signature, MotionEvent.ACTION_UP, 10, 10);
        signature.clear();
        assertFalse(signature.isSigned);
        touch(signature, MotionEvent.ACTION_DOWN, 20, 20);
        touch(signature, MotionEvent.ACTION_MOVE, 150, 80);
        touch(signature, MotionEvent.ACTION_UP, 150, 80);
        dialog.dismiss();

        assertTrue(signature.isSigned);
        assertEquals(2, starts[0]);
        assertEquals(1, starts[1]);
        Uri uri = signature.save();
        File file = new File(uri.getPath());
        byte[] header = new byte[4];
        FileInputStream in = new FileInputStream(file);
        assertEquals(4, in.read(header));
        in.close();
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(header, 4));
    }
}
