package com.tortario.pod.android.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.galtalin.pod.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The buttons take their font from the app's assets and their colours from its resources. */
@RunWith(RobolectricTestRunner.class)
public class CustomButtonsTest {

    @Test
    public void buttonsLoadTheirAssetFontAndStateColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomButtonGreenRobotoRegular green = new CustomButtonGreenRobotoRegular(activity);
        CustomButtonGrey grey = new CustomButtonGrey(activity);

        assertNotNull(green.getTypeface());
        assertEquals(ContextCompat.getColor(activity, R.color.green), green.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.darkerGrey), grey.getCurrentTextColor());
        assertNotNull(grey.getBackground());
    }
}
