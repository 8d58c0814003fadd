package com.tortario.pod.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Turns the Uri of a picture into the path of a readable file, for uploads. The pictures are
 * the app's own files (ImagePickerUtils keeps camera and gallery photos as files, DrawSignature
 * saves the signature as one), so their Uris are file Uris.
 */
public class FileUtils {

    private static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The file behind a file Uri; null for any other Uri.
     */
    public String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
