package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.api.ApiEndpointInterface;
import com.tortario.pod.android.api.RetroUtilsMultipart;
import com.tortario.pod.android.fragments.PhotoGalleryFragment;
import com.tortario.pod.android.fragments.ViewPhotoFragment;
import com.tortario.pod.android.model.UploadImageResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * The photos job, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /** Uploads a width x height PNG for the closed delivery through the server's own API. */
    private void upload(int orderId, int deliveryId, boolean signature, int width, int height) throws Exception {
        File file = new File(app.getCacheDir(), width + "x" + height + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        final boolean[] done = {false};
        RetroUtilsMultipart.getHostAdapter(app, "").create(ApiEndpointInterface.class).addSignatureMultipart(deliveryId, orderId,
                signature, "0", new TypedFile("image/png", file), new Callback<UploadImageResponse>() {
                    @Override
                    public void success(UploadImageResponse response, Response r) {
                        done[0] = true;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        throw error;
                    }
                });
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(R.id.txtOrderId)).getText().toString());
        return texts;
    }

    /** Waits until the image view shows a picture of the size (Picasso loads it in the background). */
    static void awaitPicture(final ImageView view, final int width, final int height) {
        AppRun.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso hands finished loads on in batches, 200 ms apart on the app's clock.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
                return shown != null && shown.getWidth() == width && shown.getHeight() == height;
            }
        });
    }

    @Test
    public void j22AClosedDeliverysPhotosOpenInAGridAndTheViewerAtTheTappedOne() throws Exception {
        pod.signIn(app, PodServerRule.DAN, PodServerRule.DAN_PASSWORD);
        upload(4991, 890, true, 50, 20);
        upload(4991, 890, false, 40, 30);
        upload(4991, 890, false, 20, 40);

        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(2);
        RecyclerView list = run.view(R.id.deliveryList);
        assertEquals("[INV: INV-4993 - Bondi Deli, INV: INV-4992 - Newtown Bakery, INV: INV-4991 - Harbour Cafe, INV: INV-4981 - Glebe Grocer]",
                rows(list).toString());
        list.getChildAt(2).performClick();
        run.idle();

        assertTrue(run.screen() instanceof PhotoGalleryFragment);
        RecyclerView grid = run.view(R.id.deliveryList);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Each cell shows the server's picture fitted into 200 x 200.
        awaitPicture((ImageView) grid.getChildAt(1).findViewById(R.id.imgSaved), 200, 150);
        grid.getChildAt(1).findViewById(R.id.imgSaved).performClick();
        run.idle();

        assertTrue(run.screen() instanceof ViewPhotoFragment);
        assertEquals(1, run.<ViewPager>view(R.id.viewPagerPhotos).getCurrentItem());
        assertTrue(run.shows("2 / 3"));
    }
}
