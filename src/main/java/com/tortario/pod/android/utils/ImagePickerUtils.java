/*
 * Gets a picture for a fragment and hands its file Uri to an ImagePickerListener. pickImage starts
 * the work: it opens the camera, or it lets the user choose between the camera and the gallery.
 * The host fragment must pass its onRequestPermissionsResult and onActivityResult calls to this
 * object, because those calls are where the work goes on. The camera writes into a new file in the
 * app's photos folder, and pendingFile records that file between the two steps. A gallery picture
 * is copied into a new file in the same folder. Each path ends in exactly one call, either
 * onImageSelected or onImageSelevtionError.
 */
package com.tortario.pod.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.galtalin.pod.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a photo from the camera or the gallery for a fragment. The picture is kept as a file of the
 * app, and the listener gets its file Uri, which Picasso shows and FileUtils uploads.
 */
public class ImagePickerUtils {

    /**
     * The host's result callbacks compare against these request codes, so they must not clash with
     * the other codes the fragment uses.
     */
    public static final int REQUEST_CAMERA = 7001;
    public static final int REQUEST_GALLERY = 7002;
    public static final int REQUEST_CAMERA_PERMISSION = 7003;

    private final Fragment fragment;
    private final ImagePickerListener listener;
    /**
     * Kept only in memory, so a new ImagePickerUtils that receives the camera result finds it null
     * and reports an error.
     */
    private File pendingFile;

    public ImagePickerUtils(Fragment fragment, ImagePickerListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Opens the camera, or with cameraOnly false first asks whether to take a photo or choose one
     * from the gallery.
     */
    public void pickImage(boolean cameraOnly) {
        if (cameraOnly) {
            openCamera();
            return;
        }
        Context context = fragment.requireContext();
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_add_photo)
                .setItems(new CharSequence[]{context.getString(R.string.take_photo), context.getString(R.string.choose_from_gallery)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 is "take photo"; any other item opens the gallery.
                                if (which == 0) {
                                    openCamera();
                                } else {
                                    openGallery();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Backing out of the chooser still ends in a callback, so the caller is not
                    // left waiting.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onImageSelevtionError();
                    }
                })
                .show();
    }

    private void openCamera() {
        Context context = fragment.requireContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The camera does not open yet; onRequestPermissionsResult calls openCamera again once
            // the permission is granted.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no camera app to handle the intent, startActivityForResult would throw, so the
        // error is reported instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            listener.onImageSelevtionError();
            return;
        }
        pendingFile = newPhotoFile(context);
        // FileProvider throws IllegalArgumentException unless a provider with this authority
        // covers the photos folder.
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pendingFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // These flags let the camera app write the full-size photo through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) == null) {
            listener.onImageSelevtionError();
            return;
        }
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private static File newPhotoFile(Context context) {
        File dir = new File(context.getFilesDir(), "photos");
        // The result is ignored: mkdirs returns false when the folder already exists.
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Handles the camera permission answer; false for other request codes.
     */
    public boolean onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return false;
        }
        // An empty result array, for example from an interrupted request, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            listener.onImageSelevtionError();
        }
        return true;
    }

    /**
     * Handles the camera's and the gallery's result; false for other request codes.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            File file = pendingFile;
            // Cleared before the checks, so a later result never reuses this file.
            pendingFile = null;
            // A camera app can return OK without writing the file; an empty file therefore counts
            // as a failure.
            if (resultCode == Activity.RESULT_OK && file != null && file.length() > 0) {
                // A file Uri, not the FileProvider content Uri, because FileUtils.getRealPath
                // returns a path only for file Uris.
                listener.onImageSelected(Uri.fromFile(file));
            } else {
                listener.onImageSelevtionError();
            }
            return true;
        }
        if (requestCode == REQUEST_GALLERY) {
            // The gallery gives a Uri the app can't upload as a path, so the picture is copied
            // into a file of the app first.
            File copy = resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? copyToPhotos(fragment.requireContext(), data.getData()) : null;
            if (copy != null) {
                listener.onImageSelected(Uri.fromFile(copy));
            } else {
                listener.onImageSelevtionError();
            }
            return true;
        }
        return false;
    }

    private static File copyToPhotos(Context context, Uri uri) {
        File file = newPhotoFile(context);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null when the provider has nothing to open.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed whether or not the copy succeeded, and each may still be
            // null.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface ImagePickerListener {
        void onImageSelected(Uri uri);

        void onImageSelevtionError();
    }
}
