/*
 * Opens the photo list from drawer row 2 after logging in, picks one closed delivery, and checks
 * its gallery and then the viewer. The rows, grid cells and pager come from the images added with
 * pod.image before the app starts.
 */
package com.tortario.pod.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtalin.pod.android.R;
import com.tortario.pod.android.fragments.PhotoGalleryFragment;
import com.tortario.pod.android.fragments.ViewPhotoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos job, run from the app's launcher against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosJobsTest {

    @Rule
    public PodServerRule pod = new PodServerRule();

    /**
     * Reads only the rows currently bound as children, in child order.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(R.id.txtOrderId)).getText().toString());
        return texts;
    }

    @Test
    public void aClosedDeliverysPhotosOpenInAGridAndTheViewerAtTheTappedOne() throws Exception {
        // All three pictures belong to order 4991, so its gallery must show three cells.
        pod.image(4991, true, 50, 20);
        pod.image(4991, false, 40, 30);
        pod.image(4991, false, 20, 40);

        AppRun run = AppRun.home(PodServerRule.DAN, PodServerRule.DAN_PASSWORD, "R1", "TRK-01").openMenuRow(2);
        RecyclerView list = run.view(R.id.deliveryList);
        assertEquals("[INV: INV-4993 - Bondi Deli, INV: INV-4992 - Newtown Bakery, INV: INV-4991 - Harbour Cafe, INV: INV-4981 - Glebe Grocer]",
                rows(list).toString());
        // Child 2 is the INV-4991 row, whose pictures were added above.
        list.getChildAt(2).performClick();
        run.idle();

        assertTrue(run.screen() instanceof PhotoGalleryFragment);
        RecyclerView grid = run.view(R.id.deliveryList);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Each cell shows the server's picture fitted into 200 x 200.
        AppRun.awaitPicture((ImageView) grid.getChildAt(1).findViewById(R.id.imgSaved), 200, 150);
        grid.getChildAt(1).findViewById(R.id.imgSaved).performClick();
        run.idle();

        assertTrue(run.screen() instanceof ViewPhotoFragment);
        // The viewer opens at index 1, the cell that was tapped.
        assertEquals(1, run.<ViewPager>view(R.id.viewPagerPhotos).getCurrentItem());
        // The counter is one-based, so index 1 of 3 pictures shows as 2 / 3.
        assertTrue(run.shows("2 / 3"));
    }
}
