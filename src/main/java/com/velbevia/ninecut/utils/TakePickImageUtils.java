package com.velbevia.ninecut.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Runs camera capture and gallery picking for one screen. The host activity must forward
 * onRequestPermissionsResult and onActivityResult here, and the context must be an
 * AppCompatActivity.
 */
public class TakePickImageUtils {
    public static final int CAMERA_REQUEST = 100;
    public static final int PICK_IMAGE_FROM_GALLERY = 200;
    private static final String PHOTO_FILE_NAME = "photo.jpg";
    private Context context;
    private ImageSuccessListener listener;

    public void setListener(ImageSuccessListener listener) {
        this.listener = listener;
    }

    private TakePickImageUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call makes an instance for the caller's screen, so no screen is kept once it is gone.
     */
    public static TakePickImageUtils newInstance(Context context) {
        return new TakePickImageUtils(context);
    }
    public void showOptionImage() {
        try {
            // The request uses CAMERA_REQUEST so the answer lands in that case of
            // onRequestPermissionsResult. A non-AppCompatActivity context throws here and is only
            // logged.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions((AppCompatActivity) context,
                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
            } else {
                openCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Nếu muốn pick ảnh từ thư viện
    private void openGallery() {
        try {
            // Only reached from a granted PICK_IMAGE_FROM_GALLERY permission result. The chosen
            // content URI comes back in onActivityResult.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            ((AppCompatActivity) context).startActivityForResult(intent, PICK_IMAGE_FROM_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openCamera() {
        try {
            Intent capture_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Fixed file name, so each capture overwrites the previous photo. With EXTRA_OUTPUT the
            // result intent carries no image, so onActivityResult reads the file by this name.
            File photoFile = getPhotoFileUri(PHOTO_FILE_NAME);
            // The authority must equal the FileProvider authority, package name plus
            // ".fileprovider", or getUriForFile throws.
            Uri fileProvider = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
            capture_intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
            // Without an app that handles capture, nothing is launched and no result arrives.
            if (capture_intent.resolveActivity(context.getPackageManager()) != null) {
                ((AppCompatActivity) context).startActivityForResult(capture_intent, CAMERA_REQUEST);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public File getPhotoFileUri(String fileName) {
        // Get safe storage directory for photos
        // Use `getExternalFilesDir` on Context to access package-specific directories.
        // This way, we don't need to request external read/write runtime permissions.
        File mediaStorageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SelectImageUtils");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            // Failure is only logged, and the returned File still points into the missing
            // directory.
            Log.d("SelectImageUtils", "failed to create directory");
        }

        // Return the file target for the photo based on filename
        return new File(mediaStorageDir.getPath() + File.separator + fileName);
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as denied. Other request
     * codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case CAMERA_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(context, "Permission deny", Toast.LENGTH_SHORT).show();
                }
                break;
            case PICK_IMAGE_FROM_GALLERY:
                // Nếu muốn pick ảnh từ thư viện
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    Toast.makeText(context, "Permission deny", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            switch (requestCode) {
                // Reads the file that openCamera named, found again by that name when this screen
                // was made anew meanwhile. decodeFile yields null for an unreadable file, and that
                // null is passed to the listener as is.
                case CAMERA_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        String imagePath = getPhotoFileUri(PHOTO_FILE_NAME).getPath();
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        if (listener != null) {
                            listener.onImageSuccess(bitmap, imagePath);
                        }
                    }
                    break;
                // Nếu muốn pick ảnh từ thư viện
                case PICK_IMAGE_FROM_GALLERY:
                    if (resultCode == Activity.RESULT_OK) {
                        // Any exception in either case is logged and the listener is not called.
                        Uri contentURI = data.getData();

                        ImageFilePath imageFilePath = new ImageFilePath();
                        String path_picked_image = imageFilePath.getPath(context, contentURI);
                        Bitmap bitmap = MediaStore.Images.Media
                                .getBitmap(context.getContentResolver(), contentURI);
                        if (listener != null) {
                            listener.onImageSuccess(bitmap, path_picked_image);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the decoded bitmap and its file path after a successful capture or pick.
     */
    public interface ImageSuccessListener {
        void onImageSuccess(Bitmap bitmap, String path);
    }
}
