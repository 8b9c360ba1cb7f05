/*
 * Robolectric tests that drive the crop screen through its views. open writes a PNG in which each
 * pixel's colour encodes its own x and y, so the top-left pixel of any crop or tile shows where in
 * the source it came from. click idles the main looper after each tap so that posted work has run
 * before the asserts. rated stores the flag that skips the rating prompt, and the stub media
 * provider registered in setUp backs the MediaStore queries made when sharing and saving.
 */
package com.velbevia.ninecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.screen.CutImageActivity;
import com.velbevia.ninecut.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class CutScreenTest {
    /**
     * One hour in milliseconds, used to move the put-off time back 47 or 48 hours.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers the stub provider under the "media" authority, which MediaStore content URIs
        // use, so inserts and queries made by the app and by rows() reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Opens the crop screen on an image whose pixel (x, y) has the colour rgb(x, y, 0).
     */
    private CutImageActivity open(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Channels run from 0 to 255, so the colours stay unique only while width and
                // height are at most 256; every test stays within 180.
                bitmap.setPixel(x, y, Color.rgb(x, y, 0));
            }
        }
        // The same file name is used for every call, so each open overwrites the previous image.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The key is written out here; the activity reads it through Constant.BUNDLE_IMAGE_PATH.
        Intent intent = new Intent(app, CutImageActivity.class).putExtra("BUNDLE_IMAGE_PATH", file.getPath());
        // setup takes the activity through create, start and resume; idling the looper then runs
        // any work the fragment posted.
        CutImageActivity activity = Robolectric.buildActivity(CutImageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void rated() {
        // commit writes synchronously, so the flag is stored before the next open reads it.
        app.getSharedPreferences("9cut", 0).edit().putBoolean("IS_RATTING_APP", true).commit();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Because the colour encodes the position, the top-left pixel of a crop must be rgb(x, y, 0),
     * where (x, y) is the crop's origin in the source image.
     */
    private static void assertTopLeft(Bitmap bitmap, int x, int y) {
        assertEquals(Color.rgb(x, y, 0), bitmap.getPixel(0, 0));
    }

    private static RecyclerView tiles(Activity activity) {
        return activity.findViewById(R.id.tiles);
    }

    private static Bitmap tile(Activity activity, int index) {
        ImageView image = tiles(activity).getChildAt(index).findViewById(R.id.tile);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * A tile counts as selected when its number's background has the same colour as the shape_oval
     * drawable.
     */
    private static boolean tileSelected(Activity activity, int index) {
        TextView no = tiles(activity).getChildAt(index).findViewById(R.id.no);
        GradientDrawable selected = (GradientDrawable) AppCompatResources.getDrawable(activity, R.drawable.shape_oval);
        return ((GradientDrawable) no.getBackground()).getColor().equals(selected.getColor());
    }

    private static boolean optionSelected(RecyclerView options, int index) {
        // An option counts as selected when its row background is R.color.blue.
        int color = ((ColorDrawable) options.getChildAt(index).getBackground()).getColor();
        return color == options.getContext().getColor(R.color.blue);
    }

    private static AlertDialog shownDialog(int before) {
        // Asserts that exactly one dialog has appeared since before was counted, then returns the
        // newest one.
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithSquareFrameAndThreeByThreeSelected() throws IOException {
        // The 3x3 option is selected on opening, so the frame is square: 90 x 90, starting at row
        // (180 - 90) / 2 = 45.
        CutImageActivity activity = open(90, 180);
        Bitmap crop = ((CropImageView) activity.findViewById(R.id.user_photo)).getCroppedBitmap();
        assertEquals(90, crop.getWidth());
        assertEquals(90, crop.getHeight());
        assertTopLeft(crop, 0, 45);
        RecyclerView options = activity.findViewById(R.id.options);
        assertEquals(5, options.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals("3x" + (i + 1), ((TextView) options.getChildAt(i).findViewById(R.id.option)).getText().toString());
            // The five options read 3x1 to 3x5, and only index 2, 3x3, is selected.
            assertEquals(i == 2, optionSelected(options, i));
        }
    }

    @Test
    public void tappedRatioIsTheOnlySelectedAndSetsTheFrame() throws IOException {
        CutImageActivity activity = open(90, 180);
        RecyclerView options = activity.findViewById(R.id.options);
        // Index 4 is 3x5, giving a frame of 90 x 90 * 5 / 3 = 150 rows, starting at (180 - 150) /
        // 2 = 15.
        click(options.getChildAt(4));
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 4, optionSelected(options, i));
        }
        Bitmap crop = ((CropImageView) activity.findViewById(R.id.user_photo)).getCroppedBitmap();
        assertEquals(90, crop.getWidth());
        assertEquals(150, crop.getHeight());
        assertTopLeft(crop, 0, 15);
    }

    @Test
    public void rotateTurnsTheImageAndStepsTheButton() throws IOException {
        CutImageActivity activity = open(90, 180);
        View rotate = activity.findViewById(R.id.rotate);
        CropImageView crop = activity.findViewById(R.id.user_photo);
        click(rotate);
        assertEquals(90f, rotate.getRotation(), 0);
        // a quarter turn clockwise: the image is 180 x 90, and the square frame is centred on it
        Bitmap turned = crop.getCroppedBitmap();
        assertEquals(90, turned.getHeight());
        // The turned pixel (45, 0) comes from source column 0 and source row 179 - 45 = 134. Its
        // bottom-left pixel (45, 89) comes from source (89, 134).
        assertTopLeft(turned, 0, 134);
        assertEquals(Color.rgb(89, 134, 0), turned.getPixel(0, 89));
        // Each further click adds 90 degrees; after 360 the next value is 90, not 450.
        for (float expected : new float[]{180, 270, 360, 90}) {
            click(rotate);
            assertEquals(expected, rotate.getRotation(), 0);
        }
    }

    @Test
    public void nextAsksForRatingUntilRatedOrPutOff() throws IOException {
        CutImageActivity activity = open(90, 180);
        View next = activity.findViewById(R.id.image_right);
        int shown = ShadowDialog.getShownDialogs().size();
        click(next);
        AlertDialog dialog = shownDialog(shown);
        // The negative button is "Later"; it stores the current time as TIME_CANCEL_RATTING and
        // still cuts the image into nine tiles.
        assertEquals(app.getString(R.string.later), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(app.getSharedPreferences("9cut", 0).getLong("TIME_CANCEL_RATTING", -1) > 0);
        assertEquals(9, tiles(activity).getAdapter().getItemCount());

        // within two days of "Later", Next cuts at once
        click(activity.findViewById(R.id.image_left));
        click(next);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, tiles(activity).getVisibility());

        // Moving the put-off time 48 hours back makes the prompt due again.
        app.getSharedPreferences("9cut", 0).edit().putLong("TIME_CANCEL_RATTING", System.currentTimeMillis() - 48 * HOUR).commit();
        click(activity.findViewById(R.id.image_left));
        click(next);
        dialog = shownDialog(shown + 1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button opens the store page for the app's own package and sets
        // IS_RATTING_APP.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.velbevia.ninecut", market.getDataString());
        assertTrue(app.getSharedPreferences("9cut", 0).getBoolean("IS_RATTING_APP", false));
        assertEquals(View.VISIBLE, tiles(activity).getVisibility());

        // once rated, never again
        app.getSharedPreferences("9cut", 0).edit().putLong("TIME_CANCEL_RATTING", 0).commit();
        click(activity.findViewById(R.id.image_left));
        click(next);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, tiles(activity).getVisibility());
    }

    @Test
    public void twoDayRuleCountsWholeDays() throws IOException {
        // Put off 47 hours ago: Next cuts without a prompt.
        rateLaterAt(System.currentTimeMillis() - 47 * HOUR);
        int shown = ShadowDialog.getShownDialogs().size();
        click(open(90, 180).findViewById(R.id.image_right));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Put off 48 hours ago: the prompt shows. Each open starts a new activity that reads the
        // stored time.
        rateLaterAt(System.currentTimeMillis() - 48 * HOUR);
        click(open(90, 180).findViewById(R.id.image_right));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    private void rateLaterAt(long time) {
        app.getSharedPreferences("9cut", 0).edit().putLong("TIME_CANCEL_RATTING", time).commit();
    }

    @Test
    public void cutSplitsTheFrameRowByRow() throws IOException {
        rated();
        CutImageActivity activity = open(90, 180);
        click(activity.findViewById(R.id.image_right));
        // A 3x3 cut of the 90 x 90 frame gives nine 30 x 30 tiles.
        assertEquals(9, tiles(activity).getChildCount());
        for (int i = 0; i < 9; i++) {
            Bitmap tile = tile(activity, i);
            assertEquals(30, tile.getWidth());
            assertEquals(30, tile.getHeight());
            // Tiles run row by row from the frame's origin (0, 45); tile 5 is column 2, row 1, so
            // it starts at (60, 75).
            assertTopLeft(tile, 30 * (i % 3), 45 + 30 * (i / 3));
            TextView no = tiles(activity).getChildAt(i).findViewById(R.id.no);
            // The numbers count down, so the first tile shows 9 and the last shows 1. The last
            // tile starts out selected.
            assertEquals(String.valueOf(9 - i), no.getText().toString());
            assertEquals(i == 8, tileSelected(activity, i));
        }
        assertEquals(app.getString(R.string.title_share), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ImageView right = activity.findViewById(R.id.image_right);
        Bitmap home = ((BitmapDrawable) AppCompatResources.getDrawable(activity, R.drawable.ic_home_white_24dp)).getBitmap();
        assertTrue(((BitmapDrawable) right.getDrawable()).getBitmap().sameAs(home));
        // Once cut, the right icon shows the home image with no rotation, and the title switches
        // to the share title.
        assertEquals(0f, right.getRotation(), 0);
    }

    @Test
    public void splitDropsTheRemainder() throws IOException {
        rated();
        CutImageActivity activity = open(100, 170);
        click(((RecyclerView) activity.findViewById(R.id.options)).getChildAt(4));
        click(activity.findViewById(R.id.image_right));
        // the 3:5 frame is 100 x 166 from y 2; its tiles are 33 x 33
        assertEquals(15, tiles(activity).getAdapter().getItemCount());
        Bitmap first = tile(activity, 0);
        assertEquals(33, first.getWidth());
        assertEquals(33, first.getHeight());
        assertTopLeft(first, 0, 2);
        // Tile 5 is column 2, row 1: x = 2 * 33 = 66 and y = 2 + 33 = 35.
        assertTopLeft(tile(activity, 5), 66, 35);
    }

    @Test
    public void tappedTileIsTheOnlySelected() throws IOException {
        rated();
        CutImageActivity activity = open(90, 180);
        click(activity.findViewById(R.id.image_right));
        click(tiles(activity).getChildAt(4));
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 4, tileSelected(activity, i));
        }
    }

    /**
     * Adds a launcher activity for the package that share targets, so the app finds that package
     * installed.
     */
    private void installInstagram() {
        ComponentName main = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void shareSendsTheSelectedTileToInstagramAndMovesBack() throws IOException {
        installInstagram();
        rated();
        CutImageActivity activity = open(90, 180);
        click(activity.findViewById(R.id.image_right));
        click(activity.findViewById(R.id.share));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent that is restricted to that package.
        assertEquals("com.instagram.android", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // EXTRA_STREAM is a MediaStore row in the stub provider; its _data column is the path of
        // the written file.
        try (Cursor row = app.getContentResolver().query(stream, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            Bitmap stored = BitmapFactory.decodeFile(row.getString(0));
            assertEquals(30, stored.getWidth());
            // The shared tile is the selected one, index 8 (column 2, row 2), which starts at (60,
            // 45 + 60 = 105).
            assertClose(Color.rgb(60, 105, 0), stored.getPixel(0, 0));
        }
        // The newest dialog is the loading dialog; it is still up and closes within two seconds of
        // looper time.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        View last = tiles(activity).getChildAt(8);
        assertEquals(View.VISIBLE, last.findViewById(R.id.shared).getVisibility());
        // The shared tile shows its shared mark in place of its number, and the selection moves
        // back one tile, to index 7.
        assertEquals(View.GONE, last.findViewById(R.id.no).getVisibility());
        assertTrue(tileSelected(activity, 7));
        assertFalse(tileSelected(activity, 8));

        // from the first tile, the selection moves to the last
        click(tiles(activity).getChildAt(0));
        click(activity.findViewById(R.id.share));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tiles(activity).getChildAt(0).findViewById(R.id.shared).getVisibility());
        // Sharing from tile 0 moves the selection round to the last tile, index 8.
        assertTrue(tileSelected(activity, 8));
    }

    private static void assertClose(int expected, int actual) {
        // Red and green must each be within 7 of the expected value; blue is not compared.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8);
    }

    @Test
    public void shareWithoutInstagramOffersItsStorePage() throws IOException {
        rated();
        CutImageActivity activity = open(90, 180);
        click(activity.findViewById(R.id.image_right));
        int shown = ShadowDialog.getShownDialogs().size();
        click(activity.findViewById(R.id.share));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two dialogs appear when share is tapped and the target package is missing; the newest
        // carries the installe_not_found title.
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app.getString(R.string.installe_not_found), title.getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the store page of the missing package.
        assertEquals("market://details?id=com.instagram.android", market.getDataString());
        // The first of the two new dialogs is no longer showing after the store button is tapped.
        assertFalse(ShadowDialog.getShownDialogs().get(shown).isShowing());
    }

    @Test
    public void saveWritesEveryTileAndRegistersIt() throws Exception {
        rated();
        CutImageActivity activity = open(90, 180);
        click(activity.findViewById(R.id.image_right));
        // performClick is used without idling, because the tiles are written on another thread
        // while the looper stands still.
        activity.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // the tiles are written off the main thread, whose looper does not run meanwhile
        for (long end = System.currentTimeMillis() + 5000; rows() < 9 && System.currentTimeMillis() < end; Thread.sleep(10)) {
        }
        assertEquals(9, rows());
        // The tiles are written to a 9cut folder under the public Pictures directory.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "9cut").listFiles();
        assertEquals(9, files.length);
        for (File file : files) {
            // Names are eight digits, an underscore, six digits, an underscore and the tile number
            // from 1 to 9, then .png.
            assertTrue(file.getName(), file.getName().matches("\\d{8}_\\d{6}_[1-9]\\.png"));
            // 8 digits, '_', 6 digits and '_' make 16 characters, so the character at index 16 is
            // the tile number.
            int n = Integer.parseInt(file.getName().substring(16, 17));
            // the grid numbers the tiles from the last: tile 1 is the bottom right one
            int index = 9 - n;
            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            // Tile 1 is index 8, so its top-left pixel is about (60, 105).
            assertClose(Color.rgb(30 * (index % 3), 45 + 30 * (index / 3), 0), saved.getPixel(0, 0));
        }
        assertTrue(loading.isShowing());
        // the end reaches the main thread a little later, and the dialog stays up 3 s more
        for (long end = System.currentTimeMillis() + 5000; loading.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Each pass advances the looper clock by 3 s, so the delayed dismiss can run once the
            // end has been posted.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        assertFalse(loading.isShowing());
        // Success ends with a toast showing save_image_success.
        assertEquals(app.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());
    }

    private int rows() {
        // Counts every row the stub provider holds under the external images URI.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void toolbarIconsGoBackAndClose() throws IOException {
        rated();
        CutImageActivity activity = open(90, 180);
        View left = activity.findViewById(R.id.image_left);
        click(activity.findViewById(R.id.image_right));
        // From the result panel, the left icon shows the crop panel again and hides the results
        // without closing the activity.
        click(left);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_panel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_panel).getVisibility());
        assertFalse(activity.isFinishing());
        // On the crop panel, the left icon finishes the activity.
        click(left);
        assertTrue(activity.isFinishing());

        CutImageActivity home = open(90, 180);
        click(home.findViewById(R.id.image_right));
        // rated() still holds for this second activity, so the first click cuts without a prompt;
        // the second click, now the home icon, finishes the activity.
        click(home.findViewById(R.id.image_right));
        assertTrue(home.isFinishing());
    }

    @Test
    public void draggingMovesTheFrameWithinTheImage() throws IOException {
        CutImageActivity activity = open(90, 180);
        CropImageView crop = activity.findViewById(R.id.user_photo);
        // The same scale updateMatrix computes: the 90 x 180 image fitted into the view.
        float scale = Math.min(crop.getWidth() / 90f, crop.getHeight() / 180f);
        float x = crop.getWidth() / 2f;
        float y = crop.getHeight() / 2f;
        // The image and the square frame are both centred, so the view's centre lies inside the
        // frame and the touch starts a drag.
        touch(crop, MotionEvent.ACTION_DOWN, x, y);
        touch(crop, MotionEvent.ACTION_MOVE, x, y + 15 * scale);
        // 15 * scale view pixels divide back to 15 bitmap pixels, so the frame's top moves from 45
        // to 60.
        assertTopLeft(crop.getCroppedBitmap(), 0, 60);
        touch(crop, MotionEvent.ACTION_MOVE, x + 1000, y + 1000);
        touch(crop, MotionEvent.ACTION_UP, x + 1000, y + 1000);
        // The frame fills the width, so dx is clamped to 0, and dy is clamped to 180 - 150 = 30,
        // leaving top at 90.
        assertTopLeft(crop.getCroppedBitmap(), 0, 90);
        // a turn fits the frame on the turned image again, centred
        click(activity.findViewById(R.id.rotate));
        // After the turn, the frame is refitted to the 180 x 90 image at x 45, whose top-left
        // pixel comes from source (0, 134).
        assertTopLeft(crop.getCroppedBitmap(), 0, 134);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state; dispatchTouchEvent sends it through the
        // view's usual touch path.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
