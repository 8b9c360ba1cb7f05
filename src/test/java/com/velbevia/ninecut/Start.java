/*
 * Runs the launcher once, the way a device would, and saves what it draws. When the photos
 * property is set, each decodable image found by walking that folder tree is inserted into the
 * media provider. Whatever permissions the screen requests are all granted. The main looper is
 * then idled for three seconds so thumbnails can arrive. Finally the decor view is drawn into a
 * bitmap and written out as a PNG.
 */
package com.velbevia.ninecut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import com.velbevia.ninecut.screen.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.media.MediaStoreProvider;

/**
 * Starts the app in its host as a device does, and no more:
 * {@code mvn -B test -Dtest=Start -Dphotos=DIR}. The device's MediaStore holds the images under
 * DIR, each in the album named after its folder (no DIR, no photos); the user allows storage; the
 * launcher opens, and the screen it shows is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Without the property nothing is inserted, and the screen starts with an empty library.
        String photos = System.getProperty("photos");
        if (photos != null) {
            addImages(app, new File(photos));
        }

        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is null when the screen asked for nothing; otherwise every requested
        // permission is granted, with a result array sized to the request.
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // the album pictures load on Glide's threads
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }

        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // A relative path resolves against the working directory, which under Maven is the project
        // folder.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }

    private static void addImages(Application app, File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a path that is not a readable directory, which ends that branch
        // quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(app, file);
                continue;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Decoding bounds alone reads only the header; outWidth stays at or below zero for
            // files that are not images, and those are skipped.
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth > 0) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                // The file's modification time in milliseconds serves as the date taken, which
                // sets the order the screen shows images in.
                values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
    }
}
