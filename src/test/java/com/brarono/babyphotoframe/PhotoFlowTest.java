/*
 * Follows a photo through the app's screens under Robolectric: the start screen's gallery and
 * camera buttons lead to the crop screen, crop leads to the editor, and the editor saves a
 * 1080x1080 PNG into the Pictures folder's Baby Photo Frames directory and opens the viewer, which
 * shares it. Each step takes the intent the last screen started and builds the named activity from
 * it with next, or hands a result back with receiveResult. MediaUtils.photoUri carries the picked
 * photo between screens, so it is set before a screen is built and cleared after each test.
 * waitFor and forgetFileProviderRoots are also used by EditorToolsTest.
 */
package com.brarono.babyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.brarono.babyphotoframe.imagesticker.StickerImageView;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/**
 * The photo's way through the app as a user takes it: start screen, crop, editor, save, view.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    /**
     * The application's cache folder, where the tests write their photos as files before handing
     * them to a screen.
     */
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();

    /**
     * Only the photo Uri, Glide and FileProvider's roots are reset here; tests that touch
     * StickerImageView.stickers clear it themselves.
     */
    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        MediaUtils.photoUri = null;
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the folders of the first test's sandbox in a static cache. */
    static void forgetFileProviderRoots() throws Exception {
        // Reaches FileProvider's private static sCache by reflection; clearing it makes the next
        // test build its roots from its own sandbox folders and not the first test's.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Polls up to 400 times, 25 ms apart, about ten seconds, idling the main looper each round so
     * callbacks posted by background work run; the final assert makes a timeout fail the test
     * rather than return quietly.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws if the view shows anything but a BitmapDrawable.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The started activity, built with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Removes the next started intent from the shadow's queue, checks it names the expected
        // class, and fully sets up that screen with the same intent so it reads the same extras.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * The photo Uri is set before the build because the crop screen reads it during setup when
     * opened with isFromMain.
     */
    private Crop_Activity cropFromStart(Uri picked) throws Exception {
        MediaUtils.photoUri = picked;
        return Robolectric.buildActivity(Crop_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Crop_Activity.class).putExtra("isFromMain", true)).setup().get();
    }

    /**
     * Writes a photo of the given size to e.png, replacing any earlier one, and opens the editor
     * on it with a 1080x1080 size.
     */
    private EditorActivity editorWith(int width, int height) throws Exception {
        MediaUtils.photoUri = Uri.fromFile(ScreensOpenTest.savePng(ScreensOpenTest.photo(width, height), new File(cache, "e.png")));
        return Robolectric.buildActivity(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("isFromMain", true).putExtra("Size", "1080x1080")).setup().get();
    }

    @Test
    public void galleryPickAndCameraShotEachReachTheCropScreen() throws Exception {
        StartMain_Activity start = Robolectric.buildActivity(StartMain_Activity.class).setup().get();
        start.findViewById(R.id.gallery_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.fromFile(ScreensOpenTest.savePng(ScreensOpenTest.photo(600, 400), new File(cache, "picked.png")));
        // The gallery result carries the picked Uri, which the start screen stores in
        // MediaUtils.photoUri before starting the crop screen.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Crop_Activity crop = next(start, Crop_Activity.class);
        assertEquals(picked, MediaUtils.photoUri);
        assertEquals(750, shown(crop.findViewById(R.id.ImageCropCustom)).getWidth());

        StartMain_Activity again = Robolectric.buildActivity(StartMain_Activity.class).setup().get();
        again.findViewById(R.id.camera_button).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera intent names its own output Uri; the test writes a JPEG there as the camera
        // app would before returning RESULT_OK with no data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = again.getContentResolver().openOutputStream(output)) {
            ScreensOpenTest.photo(300, 500).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(again).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Crop_Activity shotCrop = next(again, Crop_Activity.class);
        // The camera path leaves photoUri null, yet the crop screen still shows the shot, 750
        // pixels high.
        assertNull(MediaUtils.photoUri);
        assertEquals(750, shown(shotCrop.findViewById(R.id.ImageCropCustom)).getHeight());
    }

    @Test
    public void cropSaveCropsSquareNextKeepsThePhotoAndCloseGoesBack() throws Exception {
        Uri picked = Uri.fromFile(ScreensOpenTest.savePng(ScreensOpenTest.photo(600, 400), new File(cache, "p.png")));
        Crop_Activity crop = cropFromStart(picked);
        // Save crops to a square 500 pixels on a side, while next hands the photo on uncropped,
        // and both keep the 1080x1080 size extra.
        crop.findViewById(R.id.save).performClick();
        EditorActivity editor = next(crop, EditorActivity.class);
        Bitmap cropped = shown(editor.findViewById(R.id.photo_image));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(500, cropped.getHeight());
        assertEquals("1080x1080", editor.getIntent().getStringExtra("Size"));

        Crop_Activity skip = cropFromStart(picked);
        skip.findViewById(R.id.next).performClick();
        EditorActivity uncropped = next(skip, EditorActivity.class);
        assertEquals(750, shown(uncropped.findViewById(R.id.photo_image)).getWidth());
        assertEquals("1080x1080", uncropped.getIntent().getStringExtra("Size"));

        Crop_Activity closed = cropFromStart(picked);
        // The close button starts the start screen and finishes the crop screen.
        closed.findViewById(R.id.crop_toolbar_close_btn).performClick();
        next(closed, StartMain_Activity.class);
        assertTrue(closed.isFinishing());

        // a picked file that is no image: nothing to crop, the screen says so and closes
        File text = new File(cache, "notes.txt");
        // A text file passed as the photo cannot be decoded, so the crop screen shows a toast and
        // finishes during setup.
        java.nio.file.Files.writeString(text.toPath(), "no image");
        Crop_Activity unreadable = cropFromStart(Uri.fromFile(text));
        assertTrue(unreadable.isFinishing());
        assertEquals("Something went wrong! Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorShowsThePhotoAndAnotherPhotoReplacesIt() throws Exception {
        // no photo handed on and no camera file: the editor still opens
        EditorActivity none = Robolectric.buildActivity(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("isFromMain", true).putExtra("Size", "1080x1080")).setup().get();
        // With no photo Uri the editor still opens and does not finish.
        assertFalse(none.isFinishing());

        EditorActivity editor = editorWith(400, 400);
        assertEquals(400, shown(editor.findViewById(R.id.photo_image)).getWidth());

        // The gallery button starts a pick; its result makes the editor start the crop screen for
        // a result with request code 98 instead of replacing the photo at once.
        editor.findViewById(R.id.gallery_action).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Uri other = Uri.fromFile(ScreensOpenTest.savePng(ScreensOpenTest.photo(800, 600), new File(cache, "other.png")));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(other));
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(98, toCrop.requestCode);
        Crop_Activity crop = Robolectric.buildActivity(Crop_Activity.class, toCrop.intent).setup().get();
        crop.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Once the crop's RESULT_OK is handed back, the photo becomes the cropped square, 562 by
        // 562.
        shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, null);
        Bitmap replaced = shown(editor.findViewById(R.id.photo_image));
        assertEquals(562, replaced.getWidth());
        assertEquals(562, replaced.getHeight());
    }

    @Test
    public void saveWritesTheCanvasAsAPngThatTheViewScreenShowsAndShares() throws Exception {
        EditorActivity editor = editorWith(300, 300);
        editor.findViewById(R.id.editor_save_button).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Baby Photo Frames");
        // The viewer may be started only after the save completes, so the test polls for it.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        ViewImage_Activity view = next(editor, ViewImage_Activity.class);
        File saved = new File(view.getIntent().getStringExtra("imgPath"));
        assertEquals(folder, saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(1080, png.getWidth());
        assertEquals(1080, png.getHeight());
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.view_image)).getDrawable()).getBitmap());

        view.findViewById(R.id.view_share_button).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream Uri resolves to the saved file: reading it gives as many bytes as the
        // file holds.
        assertEquals(saved.length(), view.getContentResolver().openInputStream(stream).readAllBytes().length);

        // a save that fails (no size asked for) says so and leaves the editor and its stickers
        MediaUtils.photoUri = Uri.fromFile(new File(cache, "e.png"));
        EditorActivity unsized = Robolectric.buildActivity(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("isFromMain", true)).setup().get();
        StickerImageView.stickers.add(new imagestickers.DrawableSticker(new BitmapDrawable(unsized.getResources(), ScreensOpenTest.photo(10, 10))));
        unsized.findViewById(R.id.editor_save_button).performClick();
        waitFor(() -> "Something went wrong! Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unsized).peekNextStartedActivity());
        assertEquals(1, StickerImageView.stickers.size());
        assertEquals(1, folder.list().length);
        // This class's tearDown does not clear the static sticker list, so the test empties it
        // itself.
        StickerImageView.stickers.clear();
    }

    @Test
    public void editorBackAsksFirstAndYesClearsTheStickersAndReturnsToStart() throws Exception {
        EditorActivity editor = editorWith(200, 200);
        // A sticker is put straight into the static list so the back dialog has something to
        // clear.
        StickerImageView.stickers.add(new imagestickers.DrawableSticker(new BitmapDrawable(editor.getResources(), ScreensOpenTest.photo(10, 10))));
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which clears the stickers and starts the start
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StickerImageView.stickers.isEmpty());
        next(editor, StartMain_Activity.class);
        assertTrue(editor.isFinishing());
    }
}
