package com.tortario.pod.android;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Test helper: Robolectric's ImageDecoder decodes streams but not the file descriptor API 34 and
 * later read a file through, so ImageView.setImageURI of a photo file gets no decoder. This reads
 * the file as a stream. Use with @Config(shadows = ShadowPhotoDecoder.class).
 */
@Implements(ImageDecoder.class)
public class ShadowPhotoDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], src);
    }
}
