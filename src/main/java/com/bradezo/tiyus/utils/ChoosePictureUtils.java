package com.bradezo.tiyus.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;

import java.io.File;

import jh.app.android.basiclibrary.Constants;

/**
 * Starts the camera or the album for a picture; the result comes back to the activity's
 * onActivityResult with ALBUM or CAMERA, and the crop with CUT_PHOTO.
 */
public class ChoosePictureUtils {
    /**
     * The three request codes must stay distinct so onActivityResult can tell a camera result, an
     * album result and a crop result apart.
     */
    public static final int ALBUM = 101;
    public static final int CAMERA = 102;
    public static final int CUT_PHOTO = 103;

    /** Where the camera writes its photo. */
    public static Uri imageUri;

    /**
     * Overwrites the shared imageUri on every call; the crop step later reads it back, so only one
     * capture can be pending at a time.
     */
    public static void openCamera(Activity activity) {
        File file = new File(Constants.MAIN_PATH, Constants.getPhotoName());
        // The camera app writes into this directory, which may not exist yet; the result of mkdirs
        // is not checked.
        file.getParentFile().mkdirs();
        // The photo and crop steps hand file URIs to other apps.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        imageUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sets the type together with the same data, since setting the type alone would clear the
        // data given to the constructor.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, ALBUM);
    }
}
