/*
 * Reads device images from MediaStore grouped by folder, shares a Bitmap to Instagram after saving
 * it to the gallery, and saves a Bitmap as a JPEG under a 9cut folder before registering it in
 * MediaStore. shareInstagram relies on getImageUri for the saved image's URI string and on
 * DialogUtils for the install prompt, reporting back through ShareImageListener. insertImage
 * relies on createDirectoryAndSaveFile, which returns the written path or null.
 */
package com.velbevia.ninecut.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.data.model.Folder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileUtils {

    /**
     * Used both to test whether Instagram can be launched and to aim the share intent at it.
     */
    private static final String packageInstagram = "com.instagram.android";
    /**
     * Name of the subfolder that createDirectoryAndSaveFile writes into.
     */
    private static String folderName = "9cut";

    /**
     * Walks every image row once and builds one Folder per bucket display name, each holding that
     * bucket's file paths.
     */
    public static List<Folder> getAllFolderAndAllImage(Context context) {
        List<Folder> lstdata = new ArrayList<>();
        Uri uri;
        Cursor cursor;

        int column_index_folder_name, column_index_folder_image;
        Folder folder;
        boolean isFind = false;
        int index = 0;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String absolutePathOfImage;
        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Sorted newest first by date taken, so each folder's path list runs newest to oldest and
        // folders appear in the order their newest image is met.
        cursor = context.getContentResolver().query(uri, projection, null, null, "datetaken DESC");

        column_index_folder_image = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

        column_index_folder_name = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);


        while (cursor.moveToNext()) {

            absolutePathOfImage = cursor.getString(column_index_folder_image);

            // Linear search over the folders found so far; on a match index points at it,
            // otherwise the loop ends with isFind false. For rows in buckets A, B, A the third row
            // matches index 0.
            for (int i = 0; i < lstdata.size(); i++) {
                if (lstdata.get(i).getFolderName() != null && lstdata.get(i).getFolderName().equals(cursor.getString(column_index_folder_name))) {
                    isFind = true;
                    index = i;
                    break;
                } else {
                    isFind = false;
                }
            }

            // The folder's list is replaced by a copy with the new path appended, so [p1] becomes
            // [p1, p2].
            if (isFind) {
                List<String> lstImage = new ArrayList<>();
                lstImage.addAll(lstdata.get(index).getSubFolder());
                lstImage.add(absolutePathOfImage);
                lstdata.get(index).setSubFolder(lstImage);
            } else {
                List<String> lstImage = new ArrayList<>();
                lstImage.add(absolutePathOfImage);
                folder = new Folder();
                folder.setFolderName(cursor.getString(column_index_folder_name));
                folder.setSubFolder(lstImage);
                lstdata.add(folder);
            }
        }
        cursor.close();
        return lstdata;
    }

    public interface ShareImageListener {
        void onSaveImage();

        void onError();
    }

    /**
     * When Instagram is installed, saves the bitmap, opens a chooser limited to Instagram, and
     * calls onSaveImage as soon as the chooser starts, not when sharing ends. Otherwise calls
     * onError and offers its store page.
     */
    public static void shareInstagram(Context context, Bitmap bitmap, ShareImageListener shareImageListener) {
        try {
            boolean app_installed;
            PackageManager pm = context.getPackageManager();
            app_installed = pm.getLaunchIntentForPackage(packageInstagram) != null;
            if (app_installed) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                final String appendedImages = FileUtils.getImageUri(context, bitmap);
                Uri uriOfTheImage = Uri.parse(appendedImages);

                // An empty string from getImageUri means the save failed; throwing sends control
                // to the catch below, which calls onError and shows a toast.
                if (TextUtils.isEmpty(appendedImages) || uriOfTheImage == null) {
                    throw new Exception(context.getString(R.string.no_save_image));
                } else {
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriOfTheImage);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setPackage(packageInstagram);
                    context.startActivity(Intent.createChooser(shareIntent, "Share to"));
                    if (shareImageListener != null) {
                        shareImageListener.onSaveImage();
                    }
                }

            } else {
                if (shareImageListener != null) {
                    shareImageListener.onError();
                }
                DialogUtils.showDialog(context, context.getString(R.string.installe_not_found),
                        context.getString(R.string.not_install_instasgram), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Tries the Play Store app first and falls back to the web store
                                // page when no activity handles market links. This runs later on a
                                // click, outside the outer try.
                                try {
                                    Uri uri = Uri.parse("market://details?id=com.instagram.android");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.instagram.android"));
                                    context.startActivity(intent);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            if (shareImageListener != null) {
                shareImageListener.onError();
            }
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.no_save_image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts the bitmap into MediaStore under a random UUID .png title and returns the resulting
     * URI string, or an empty string if an exception was caught.
     */
    public static String getImageUri(Context inContext, Bitmap inImage) {
        String url = "";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            url = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
                    inImage, UUID.randomUUID().toString() + ".png", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Writes the bitmap to disk first, then adds a MediaStore row whose DATA column points at that
     * file; returns the new row's URI string, or null when the file write failed.
     */
    public static final String insertImage(ContentResolver cr, Bitmap source, String title, String description) {
        String strPath = createDirectoryAndSaveFile(source, title);
        if (strPath != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
            values.put(MediaStore.Images.Media.DESCRIPTION, description);
            // Matches the JPEG that createDirectoryAndSaveFile writes.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATE_ADDED takes seconds while DATE_TAKEN takes milliseconds: a clock of 5,000,500
            // ms stores 5000 and 5000500.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.DATA, strPath);
            Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            return url.toString();
        }
        return null;
    }

    /**
     * Returns the absolute path of the written file, or null if writing threw. fileName is used as
     * is, so the caller supplies any extension.
     */
    private static String createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        String file_path;
        // API 30 and up writes to Pictures/9cut in public storage; older versions write to 9cut at
        // the external storage root.
        if (Build.VERSION.SDK_INT >= 30) {
            file_path = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_PICTURES) +
                    File.separator +
                    folderName;
        } else {
            file_path = Environment.getExternalStorageDirectory().toString() + '/' + folderName;
        }
        File dir = new File(file_path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        // A file already at this name is removed, so the new JPEG replaces it.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 100; the stream is flushed and closed before the path is returned,
            // so the file is complete when the caller registers it.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file.getAbsolutePath();
    }
}
