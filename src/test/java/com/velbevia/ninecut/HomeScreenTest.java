/*
 * Drives the launcher screen through its main paths under Robolectric: the storage prompt, the
 * folder list and its image grid, ads, camera capture, rating and settings. Each test first fills
 * the media provider with one-colour PNGs through addImage. It then starts the screen with
 * launch(), which answers the storage request with grants, and checks views or the intents the
 * screen started. click and launch idle the main looper so posted work has finished before any
 * assertion. nextStarted drops permission-dialog intents, so tests see only the screens the app
 * itself opened.
 */
package com.velbevia.ninecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.screen.CutImageActivity;
import com.velbevia.ninecut.screen.FrameActivity;
import com.velbevia.ninecut.screen.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Passed back unchanged with request code 200 in the denial test, standing for the two storage
     * permissions the screen asks for.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so MediaStore queries and the inserts in addImage resolve to this
        // provider under the "media" authority; addImage would fail without it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Writes a 60x40 PNG to DCIM/album/name and registers its path, name and date taken; album is
     * the folder a row groups by and taken orders images, so Trips with taken 100 and 300 shows
     * the 300 one first. The returned path is what tests compare with the path the crop screen
     * receives.
     */
    private String addImage(String album, String name, long taken, int color) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album + "/" + name);
        // FileOutputStream throws if the album folder does not exist yet, so it is created first.
        file.getParentFile().mkdirs();
        writeImage(new FileOutputStream(file), color);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    private static void writeImage(OutputStream out, int color) throws IOException {
        // A single colour lets a test tell which image a thumbnail came from by reading any one
        // pixel.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The try closes the stream it is given, including the content-resolver stream in the
        // camera test, so callers must not use it afterwards.
        try (OutputStream stream = out) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * Starts the launcher, and answers its storage request as a user tapping Allow.
     */
    private FrameActivity launch() {
        return launch(Robolectric.buildActivity(FrameActivity.class));
    }

    /**
     * Taking the controller lets a test keep it and recreate the activity later. setup() runs
     * create through resume, during which the screen asks for storage; the recorded request is
     * granted at the application level so later permission checks pass, then answered with two
     * grants, one per storage permission.
     */
    private FrameActivity launch(ActivityController<FrameActivity> controller) {
        FrameActivity activity = controller.setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Lets the loading started by the grant post its results to the views before the caller
        // reads them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static void click(View view) {
        // Handlers posted by the click run in the idle that follows, so the caller sees the new
        // state.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertIcon(ImageView view, int drawable) {
        // Drawable instances differ, so pixels are compared with sameAs; both drawables must be
        // BitmapDrawables or the cast throws.
        Bitmap expected = ((BitmapDrawable) AppCompatResources.getDrawable(view.getContext(), drawable)).getBitmap();
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected));
    }

    /**
     * The next activity that the screen started, past the system's permission dialogs.
     */
    private static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            // Each call removes one intent from the shadow's queue; the loop discards the
            // permission-request intents recorded when the screen asks for permissions, and
            // returns null once the queue is empty, which tests use to assert nothing else
            // started.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    private static String startedImagePath(Activity activity) {
        Intent started = nextStarted(activity);
        // Fails unless the next real start is the crop screen, then returns the path it was given
        // under "BUNDLE_IMAGE_PATH".
        assertEquals(CutImageActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("BUNDLE_IMAGE_PATH");
    }

    @Test
    public void launcherOpensHomeWithTitleAndCameraButton() throws InterruptedException {
        // The storage request is left unanswered here, since the title and camera button show
        // without it.
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class).setup();
        FrameActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.title_home), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera).getVisibility());

        // once closed, nothing keeps the screen
        WeakReference<FrameActivity> closed = new WeakReference<>(activity);
        // Both the test's reference and the controller, which holds the activity, must be dropped,
        // or the reference would never clear.
        activity = null;
        controller.pause().stop().destroy();
        controller = null;
        ShadowLooper.idleMainLooper();
        // System.gc is only a request, so it is retried up to 20 times with 50 ms pauses, about
        // one second in all.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        // Fails if anything, such as a listener or a static field, still holds the destroyed
        // screen.
        assertNull(closed.get());
    }

    @Test
    public void storagePermissionIsAskedThenLoadsOrWarns() throws IOException {
        addImage("Trips", "a.png", 100, Color.RED);
        FrameActivity denied = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // 200 is the request code the screen uses for its storage request.
        assertEquals(200, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(200, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A denial shows the permission_deny toast and leaves the list empty even though one image
        // exists.
        assertEquals(app.getString(R.string.permission_deny), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(denied).getAdapter().getItemCount());

        // A fresh launch that is granted lists the single Trips folder.
        assertEquals(1, list(launch()).getAdapter().getItemCount());
    }

    @Test
    public void foldersShowNameCountAndNewestImageNewestFirst() throws IOException {
        addImage("Pets", "cat.png", 200, Color.GREEN);
        addImage("Trips", "old.png", 100, Color.RED);
        addImage("Trips", "new.png", 300, Color.BLUE);
        RecyclerView list = list(launch());
        // Trips comes first because its newest image (300) is newer than Pets' only image (200).
        assertEquals(2, list.getChildCount());
        View trips = list.getChildAt(0);
        View pets = list.getChildAt(1);
        assertEquals("Trips", ((TextView) trips.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) trips.findViewById(R.id.count)).getText().toString());
        assertEquals("Pets", ((TextView) pets.findViewById(R.id.name)).getText().toString());
        assertEquals("1", ((TextView) pets.findViewById(R.id.count)).getText().toString());
        ImageView avatar = trips.findViewById(R.id.avatar);
        // The thumbnail loads off the main thread, so the looper is polled for up to 10 seconds
        // until a drawable arrives.
        long end = System.currentTimeMillis() + 10000;
        while (avatar.getDrawable() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // Blue belongs to new.png, taken at 300, so the folder shows its newest image rather than
        // old.png.
        assertEquals(Color.BLUE, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void folderOpensAsGridAndBackReturns() throws IOException {
        addImage("Trips", "a.png", 100, Color.RED);
        addImage("Trips", "b.png", 200, Color.BLUE);
        addImage("Pets", "cat.png", 50, Color.GREEN);
        FrameActivity activity = launch();
        ImageView left = activity.findViewById(R.id.image_left);
        // At folder level the left button shows the favourite icon.
        assertIcon(left, R.drawable.ic_favorite_white_24dp);

        // Row 0 is Trips (newest 200 against Pets' 50); opening it shows its two images in two
        // columns and turns the left icon into a back arrow.
        click(list(activity).getChildAt(0));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list(activity).getLayoutManager()).getSpanCount());
        assertIcon(left, R.drawable.ic_arrow_left_black_24dp);

        // Back from a folder returns to the two folders in one column and restores the favourite
        // icon.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) list(activity).getLayoutManager()).getSpanCount());
        assertIcon(left, R.drawable.ic_favorite_white_24dp);

        // Row 1 is Pets with its single image; here the left arrow, not the back key, returns to
        // the folder list.
        click(list(activity).getChildAt(1));
        assertEquals(1, list(activity).getAdapter().getItemCount());
        click(left);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // None of this navigation starts another screen.
        assertNull(nextStarted(activity));

        // Back at folder level closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the first folder, taps its first image, and gives the path the crop screen was sent.
     */
    private static String pickFirstImage(FrameActivity activity) {
        // The first click opens the folder and redraws the list as its grid, so the same position
        // 0 then holds the folder's first image.
        click(list(activity).getChildAt(0));
        click(list(activity).getChildAt(0));
        return startedImagePath(activity);
    }

    @Test
    public void pickedImageOpensCropScreenAfterInterstitial() throws IOException {
        addImage("Trips", "a.png", 100, Color.RED);
        String newest = addImage("Trips", "b.png", 200, Color.BLUE);
        FrameActivity activity = launch();
        // The banner shows when nothing has been purchased.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.publisherAdView).getVisibility());
        // offline, the next interstitial fails to load once this one closes: the image opens once
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The first grid cell is b.png, the newest image, and it opens only after the interstitial
        // closes.
        assertEquals(newest, pickFirstImage(activity));
        // Exactly one crop screen start: the failed reload of the next interstitial must not open
        // the image again.
        assertNull(nextStarted(activity));
    }

    @Test
    public void purchasedShowsNoAdsAndOpensImageDirectly() throws IOException {
        String path = addImage("Trips", "a.png", 100, Color.RED);
        // commit writes synchronously, so the flag in the "9cut" preferences is in place before
        // the screen reads it.
        app.getSharedPreferences("9cut", 0).edit().putBoolean("KEY_PREF_PURCHASED", true).commit();
        FrameActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.publisherAdView).getVisibility());
        assertEquals(path, pickFirstImage(activity));
    }

    @Test
    public void cameraAsksThenCapturesAndOpensThePhoto() throws IOException {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers an activity answering ACTION_IMAGE_CAPTURE in the default category, so the
        // screen's lookup for a camera finds a handler.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        ActivityController<FrameActivity> controller = Robolectric.buildActivity(FrameActivity.class);
        FrameActivity activity = launch(controller);
        click(activity.findViewById(R.id.camera));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 100 is the request code the screen uses for the camera permission.
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent capture = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes to a URI under the app's FileProvider authority; writing a yellow PNG
        // through it plays the camera's part.
        assertEquals("com.velbevia.ninecut.fileprovider", output.getAuthority());
        writeImage(app.getContentResolver().openOutputStream(output), Color.YELLOW);

        // A cancelled capture starts nothing.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(activity));
        // the screen is made anew (turned) while the camera shows; the new one gets the photo
        FrameActivity turned = controller.recreate().get();
        // The recreated screen gets RESULT_OK with no data intent, so it has to find the photo's
        // location on its own, here SelectImageUtils/photo.jpg under the app's external Pictures
        // folder.
        shadowOf(turned).receiveResult(capture, Activity.RESULT_OK, null);
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SelectImageUtils/photo.jpg");
        assertEquals(photo.getPath(), startedImagePath(turned));
    }

    @Test
    public void favouriteOpensStorePageAndRemembersRating() {
        FrameActivity activity = launch();
        click(activity.findViewById(R.id.image_left));
        Intent market = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Tapping favourite opens the store page for the app's own package.
        assertEquals("market://details?id=com.velbevia.ninecut", market.getDataString());
        // The tap also stores true under "IS_RATTING_APP" in the "9cut" preferences.
        assertTrue(app.getSharedPreferences("9cut", 0).getBoolean("IS_RATTING_APP", false));
    }

    @Test
    public void settingsOpensAndItsBackArrowCloses() {
        FrameActivity activity = launch();
        click(activity.findViewById(R.id.image_right));
        Intent started = nextStarted(activity);
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        // The settings screen is built from the intent the home screen sent, as the system would
        // start it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.title_setting),
                ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        // The left arrow on the settings screen finishes it.
        click(settings.findViewById(R.id.image_left));
        assertTrue(settings.isFinishing());
    }
}
