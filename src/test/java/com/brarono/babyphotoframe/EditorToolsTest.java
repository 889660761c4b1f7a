/*
 * Drives the editor screen under Robolectric the way a user would: each test opens an
 * EditorActivity on a 400x400 PNG, taps tabs, grid items and bars, and checks what ends up on the
 * photo, the mask and overlay views, or the two static sticker lists. The helpers tapItem, drag,
 * touch, stroke and tap turn clicks, seek bar listener calls and built MotionEvents into user
 * gestures. When a tool starts another screen for a result, the test builds that screen from the
 * started intent, works it, then hands the result back to the editor with receiveResult.
 * MediaUtils.photoUri, both sticker lists, Glide and FileProvider's root cache outlive one test,
 * so tearDown resets them.
 */
package com.brarono.babyphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.babyphotoframe.imagesticker.StickerImageView;
import com.brarono.babyphotoframe.stickers.StickerView;
import com.brarono.babyphotoframe.utils.ColorPalette;
import com.brarono.babyphotoframe.utils.MediaUtils;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import imagestickers.DrawableSticker;
import textstickers.TextSticker;
import network.OnlineStandInTest;

/**
 * The editor's tools, used as a user uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /**
     * Built fresh by openEditor before each test; every test reads its views and its shadow from
     * this one activity.
     */
    private EditorActivity editor;

    /**
     * The shared photo Uri is set before the build because setup runs the editor's creation, which
     * should find a 400x400 photo to show; the extras match how PhotoFlowTest opens the editor,
     * with a 1080x1080 size.
     */
    @Before
    public void openEditor() throws Exception {
        MediaUtils.photoUri = Uri.fromFile(ScreensOpenTest.savePng(ScreensOpenTest.photo(400, 400),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png")));
        editor = Robolectric.buildActivity(EditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("isFromMain", true).putExtra("Size", "1080x1080")).setup().get();
    }

    /**
     * The sticker lists, the photo Uri, Glide and FileProvider's cached roots are all static, so
     * without this the next test would start with this test's stickers, photo or folders.
     */
    @After
    public void tearDown() throws Exception {
        Glide.tearDown();
        MediaUtils.photoUri = null;
        StickerImageView.stickers.clear();
        StickerView.stickers.clear();
        PhotoFlowTest.forgetFileProviderRoots();
    }

    /** Taps a grid item's view once the grid has its items. */
    static void tapItem(RecyclerView grid, int position, int viewId) throws Exception {
        // Grids may fill after a background load, so this polls until the adapter holds more items
        // than the position to tap.
        PhotoFlowTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > position);
        // A RecyclerView binds no view holders until it is measured and laid out, so it gets a
        // fixed 2000x300 size here before any holder is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 2000, 300);
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, which
        // would end the tap in a NullPointerException.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /**
     * Robolectric's shadow hands back the listener the activity registered; it is called directly
     * with fromUser true, in start, change, stop order, so listeners that check fromUser or act on
     * the stop see a finger drag rather than a set value.
     */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = ((ShadowSeekBar) org.robolectric.shadow.api.Shadow.extract(bar)).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * downTime ties every event of one gesture to its ACTION_DOWN; the event is recycled after
     * dispatch because obtained events come from a shared pool.
     */
    static void touch(View view, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends DOWN at fromX, ten MOVEs at each tenth of the way, then UP at toX, all at height y;
     * from 0 to 500 the moves land at 50, 100, up to 500.
     */
    static void stroke(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, fromX, y, down);
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, down);
        }
        touch(view, MotionEvent.ACTION_UP, toX, y, down);
    }

    /**
     * Reads only the first image sticker, and throws if its drawable is not a BitmapDrawable;
     * callers use it once a single sticker has been added.
     */
    private Bitmap stickerBitmap() {
        return ((BitmapDrawable) StickerImageView.stickers.get(0).getDrawable()).getBitmap();
    }

    /**
     * Opens the brush tab, taps the second brush and waits until the static image sticker list
     * holds exactly one entry.
     */
    private void addBrushSticker() throws Exception {
        editor.findViewById(R.id.brush_tab_button).performClick();
        tapItem(editor.findViewById(R.id.brush_recycler), 1, R.id.brush_item_image);
        PhotoFlowTest.waitFor(() -> StickerImageView.stickers.size() == 1);
    }

    /** A photo in the media store, as the gallery offers it to a pick. */
    private Uri galleryPhoto() throws Exception {
        // Registers MediaStoreDouble under the media store authority so the editor's queries on
        // gallery Uris are answered by it; each call makes a fresh instance, so the returned Uri
        // ends in id 1.
        MediaStoreDouble mediaStore = Robolectric.setupContentProvider(MediaStoreDouble.class, MediaStore.AUTHORITY);
        return mediaStore.add(ScreensOpenTest.savePng(ScreensOpenTest.photo(300, 200), new File(editor.getCacheDir(), "kid.png")).getPath());
    }

    /** A finger's tap: down and up at one point. */
    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, x, y, down);
        touch(view, MotionEvent.ACTION_UP, x, y, down);
    }

    /**
     * Taps the first image sticker at its center on the image sticker canvas, which the tests
     * below use to make it the sticker the popup acts on.
     */
    private void selectSticker() {
        float[] center = StickerImageView.stickers.get(0).getCenter();
        tap(editor.findViewById(R.id.image_sticker_view), center[0], center[1]);
    }

    @Test
    public void lightMaskTabLaysTheTappedMaskOverThePhotoAndItsBarFadesIt() throws Exception {
        // The light mask panel is already shown when the editor opens, before any tab is clicked.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.light_mask_layout).getVisibility());
        RecyclerView masks = editor.findViewById(R.id.light_mask_recycler);
        tapItem(masks, 1, R.id.light_mask_image);
        ImageView mask = editor.findViewById(R.id.mask_image);
        // The mask is loaded in the background, so the test polls until a drawable is set before
        // reading its width.
        PhotoFlowTest.waitFor(() -> mask.getDrawable() != null);
        assertEquals(3, masks.getAdapter().getItemCount());
        assertEquals(400, mask.getDrawable().getIntrinsicWidth());
        // The bar's progress becomes the mask's image alpha one to one: 90 on the bar gives an
        // alpha of 90.
        drag(editor.findViewById(R.id.mask_alpha_bar), 90);
        assertEquals(90, mask.getImageAlpha());
    }

    @Test
    public void brushTabAddsTheTappedBrushAsAnImageSticker() throws Exception {
        addBrushSticker();
        // The brush sticker carries its own bitmap, 120 pixels wide, and adding it leaves the
        // brush panel open.
        assertEquals(120, stickerBitmap().getWidth());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.brush_panel).getVisibility());
    }

    @Test
    public void overlayTabSetsTheTappedOverlayClearsItAtZeroAndFadesIt() throws Exception {
        // A PNG saved under the files folder's overlay directory before the tab opens joins the
        // grid after the built-in items: five items in all, the last of them, position 4, this
        // 50x50 file.
        File local = ScreensOpenTest.savePng(ScreensOpenTest.photo(50, 50), new File(editor.getFilesDir(), "overlay/mine.png"));
        editor.findViewById(R.id.overlay_tab_button).performClick();
        RecyclerView overlays = editor.findViewById(R.id.overlay_recycler);
        ImageView overlay = editor.findViewById(R.id.overlay_image);
        tapItem(overlays, 2, R.id.overlay_item_image);
        assertEquals(400, overlay.getDrawable().getIntrinsicWidth());
        assertEquals(5, overlays.getAdapter().getItemCount());
        // Position 0 clears the overlay: the view keeps a BitmapDrawable, but one that holds no
        // bitmap.
        tapItem(overlays, 0, R.id.overlay_item_image);
        assertNull(((BitmapDrawable) overlay.getDrawable()).getBitmap());
        tapItem(overlays, 4, R.id.overlay_item_image);
        assertEquals(50, overlay.getDrawable().getIntrinsicWidth());
        drag(editor.findViewById(R.id.overlay_alpha_bar), 120);
        assertEquals(120, overlay.getImageAlpha());
        // Picking the app's own overlay leaves its file in place.
        assertTrue(local.exists());
    }

    @Test
    public void shapeTabOfflineCutsThePickedPhotoToTheTappedShape() throws Exception {
        // A null active network makes the shape tab take its offline path, and the grid then holds
        // four shapes where the online test waits for three.
        shadowOf(editor.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Uri picked = galleryPhoto();
        editor.findViewById(R.id.shape_tab_button).performClick();
        RecyclerView shapes = editor.findViewById(R.id.shape_recycler);
        tapItem(shapes, 0, R.id.imageview);
        assertEquals(4, shapes.getAdapter().getItemCount());
        // The gallery pick may be started after the tap returns, so the test waits for it before
        // taking it from the queue.
        PhotoFlowTest.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(24, pick.requestCode);
        // Answers the pick with the media store Uri, as if the user had chosen that photo in the
        // gallery.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap cut = stickerBitmap();
        assertEquals(698, cut.getWidth());
        // A pixel near the corner is transparent while one at half the width is opaque, so the
        // photo was cut to the shape rather than copied whole.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(255, Color.alpha(cut.getPixel(349, 400)));
    }

    @Test
    public void frameStripCutsThePickedPhotoToTheTappedFramesMask() throws Exception {
        Uri picked = galleryPhoto();
        android.view.ViewGroup strip = editor.findViewById(R.id.frame_strip);
        // Each of the first two frames in the strip starts a gallery pick; answering both with the
        // same photo adds one sticker per frame, in tap order.
        for (int frame = 0; frame < 2; frame++) {
            strip.getChildAt(frame).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(24, pick.requestCode);
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertEquals(2, StickerImageView.stickers.size());
        // near a corner: inside the first frame's square, outside the second frame's circle
        Bitmap square = ((BitmapDrawable) StickerImageView.stickers.get(0).getDrawable()).getBitmap();
        Bitmap circle = ((BitmapDrawable) StickerImageView.stickers.get(1).getDrawable()).getBitmap();
        assertEquals(255, Color.alpha(square.getPixel(93, 93)));
        assertEquals(0, Color.alpha(circle.getPixel(93, 93)));
    }

    @Test
    public void shapeTabOnlineCutsThePickedPhotoToAServedShape() throws Exception {
        // Starts a local HTTP server from which the shape tab loads its online grid; it is stopped
        // in finally so a failed assertion cannot leave it running for later tests.
        HttpServer server = OnlineStandInTest.startStandIn();
        try {
            Uri picked = galleryPhoto();
            editor.findViewById(R.id.shape_tab_button).performClick();
            RecyclerView shapes = editor.findViewById(R.id.shape_recycler);
            // With a network the grid is filled only after the download, so the test waits for
            // that exact count of three rather than any items.
            PhotoFlowTest.waitFor(() -> shapes.getAdapter() != null && shapes.getAdapter().getItemCount() == 3);
            tapItem(shapes, 1, R.id.imageview);
            PhotoFlowTest.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(698, stickerBitmap().getWidth());
        } finally {
            OnlineStandInTest.stopStandIn(server);
        }
    }

    @Test
    public void selectingAnImageStickerShowsItsPopupWhoseBarSetsItsOpacity() throws Exception {
        SeekBar opacity = editor.findViewById(R.id.opacity_seek_bar);
        // With no sticker yet, moving the opacity bar changes nothing and only shows a toast
        // asking for a sticker.
        drag(opacity, 40);
        assertEquals("please Pick the sticker!!", ShadowToast.getTextOfLatestToast());
        addBrushSticker();
        // The popup is closed first so that its visibility below comes from the tap selection
        // alone.
        editor.findViewById(R.id.popup_close_button).performClick();
        selectSticker();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.popup_panel).getVisibility());
        // a tap on empty canvas leaves the popup acting on that sticker
        tap(editor.findViewById(R.id.image_sticker_view), 1, 1);
        // The bar's progress reaches the first sticker's drawable alpha unchanged: 100 gives an
        // alpha of 100.
        drag(opacity, 100);
        assertEquals(100, StickerImageView.stickers.get(0).getDrawable().getAlpha());
        editor.findViewById(R.id.popup_blur_button).performClick();
        // The blur button starts a screen for a result with request code 11, the same code the
        // sticker blur test below expects.
        assertEquals(11, shadowOf(editor).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void eraserErasesStrokesWithUndoRedoAndBackLeavesTheSticker() throws Exception {
        addBrushSticker();
        Bitmap before = stickerBitmap();
        selectSticker();
        editor.findViewById(R.id.popup_eraser_button).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(10, open.requestCode);

        // The first pass opens the eraser, recreates it as a rotation would, and backs out; the
        // cancelled result must leave the sticker's old bitmap unrecycled.
        ActivityController<EraserStickerActivity> back = Robolectric.buildActivity(EraserStickerActivity.class, open.intent).setup();
        // turned: the screen is made anew on the same sticker
        back.recreate();
        back.get().onBackPressed();
        back.pause().stop().destroy();
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertFalse(before.isRecycled());

        editor.findViewById(R.id.popup_eraser_button).performClick();
        open = shadowOf(editor).getNextStartedActivityForResult();
        EraserStickerActivity eraser = Robolectric.buildActivity(EraserStickerActivity.class, open.intent).setup().get();
        View image = eraser.findViewById(R.id.mask_touch_image);
        // The stroke runs across the full width, 250 pixels below the image's middle; undo and
        // then iv_back come before save, and the count below must still find erased pixels.
        int y = image.getHeight() / 2;
        stroke(image, 0, image.getWidth(), y + 250);
        eraser.findViewById(R.id.iv_undo).performClick();
        eraser.findViewById(R.id.iv_back).performClick();
        eraser.findViewById(R.id.iv_save).performClick();
        // Saving may finish the screen later, so the test waits for it before reading the result
        // code.
        PhotoFlowTest.waitFor(eraser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, null);
        Bitmap erased = stickerBitmap();
        assertNotSame(before, erased);
        // Counts pixels that were opaque in the old bitmap and are transparent in the new one; the
        // loop runs over the new bitmap's size, so the old one must be at least as large or
        // getPixel throws.
        int cleared = 0;
        for (int x = 0; x < erased.getWidth(); x++) {
            for (int row = 0; row < erased.getHeight(); row++) {
                if (Color.alpha(before.getPixel(x, row)) > 0 && Color.alpha(erased.getPixel(x, row)) == 0) {
                    cleared++;
                }
            }
        }
        assertTrue(cleared > 0);
    }

    /** Opens a blur screen whose image task ends before the screen's first layout. */
    private static <T extends Activity> T openBeforeLayout(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> opening = Robolectric.buildActivity(screen, intent).create();
        PhotoFlowTest.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return opening.start().resume().visible().get();
    }

    /** Scratches, picks a brush size, undoes and redoes a stroke, then saves. */
    private static void scratchAndSave(Activity tool, int scratchId, int sizeId, int indicatorId, int undoId, int redoId, int saveId) {
        com.winsontan520.WScratchView scratch = tool.findViewById(scratchId);
        tool.findViewById(sizeId).performClick();
        assertEquals(View.VISIBLE, tool.findViewById(indicatorId).getVisibility());
        stroke(scratch, 0, scratch.getWidth(), scratch.getHeight() / 2f);
        stroke(scratch, 0, scratch.getWidth(), scratch.getHeight() / 3f);
        tool.findViewById(undoId).performClick();
        assertEquals(1, scratch.paths.size());
        tool.findViewById(redoId).performClick();
        assertEquals(2, scratch.paths.size());
        // Save must set RESULT_OK and finish the screen before the editor is handed the result.
        tool.findViewById(saveId).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        assertTrue(tool.isFinishing());
    }

    @Test
    public void stickerBlurGivesTheStickerTheScratchedResult() throws Exception {
        addBrushSticker();
        Bitmap before = stickerBitmap();
        // Corners are taken before the blur so the returned sticker can be checked for place and
        // size.
        float[] corners = StickerImageView.stickers.get(0).getCorners();
        selectSticker();
        editor.findViewById(R.id.popup_blur_button).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(11, open.requestCode);
        StickerBlurActivity blur = openBeforeLayout(StickerBlurActivity.class, open.intent);
        // Runs the layout work posted once the screen became visible, so the scratch view has its
        // size before the strokes.
        shadowOf(Looper.getMainLooper()).idle();
        scratchAndSave(blur, R.id.scratch_view_ID, R.id.size_button_1, R.id.size_indicator_1,
                R.id.undo_image_button_ID, R.id.redo_image_button_ID, R.id.save_image_button_ID);
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertNotSame(before, stickerBitmap());
        // the sticker's own image comes back, square as the heart, at the same place and size
        assertEquals(1.0, (double) stickerBitmap().getWidth() / stickerBitmap().getHeight(), 0.1);
        assertArrayEquals(corners, StickerImageView.stickers.get(0).getCorners(), 0.5f);
    }

    @Test
    public void stickerPickerAddsTheTappedImageAsASticker() throws Exception {
        // The spare tab opens the sticker picker for a result with request code 5.
        editor.findViewById(R.id.spare_tab_button).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(5, open.requestCode);
        Sticker_Activity picker = Robolectric.buildActivity(Sticker_Activity.class, open.intent).setup().get();
        tapItem(picker.findViewById(R.id.recycler_view), 0, R.id.sticker_grid_image);
        // Tapping an item ends the picker with RESULT_OK; the editor adds the image as a sticker
        // once the result is handed back.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(200, stickerBitmap().getWidth());

        // an image in the app's own folder of the category follows the three assets
        ScreensOpenTest.savePng(ScreensOpenTest.photo(70, 70), new File(editor.getFilesDir(), "others/cute/mine.png"));
        editor.findViewById(R.id.spare_tab_button).performClick();
        open = shadowOf(editor).getNextStartedActivityForResult();
        Sticker_Activity mine = Robolectric.buildActivity(Sticker_Activity.class, open.intent).setup().get();
        tapItem(mine.findViewById(R.id.recycler_view), 3, R.id.sticker_grid_image);
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        assertEquals(70, MediaUtils.borderBitmap.getWidth());
    }

    @Test
    public void blurDrawPutsItsResultOnThePhoto() throws Exception {
        ImageView photo = editor.findViewById(R.id.photo_image);
        Bitmap before = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The blur button starts the blur draw screen for a result with request code 6.
        editor.findViewById(R.id.blur_photo_button).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(6, open.requestCode);
        BlurDrawActivity blur = openBeforeLayout(BlurDrawActivity.class, open.intent);
        shadowOf(Looper.getMainLooper()).idle();
        // The same scratch, undo, redo and save steps as the sticker blur, under this screen's own
        // view ids.
        scratchAndSave(blur, R.id.scratch_view, R.id.size_10_layout, R.id.size_indicator_1, R.id.undo, R.id.redo, R.id.save_button);
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, null);
        Bitmap after = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertNotSame(before, after);
        // The photo gets a new bitmap that keeps its 400-pixel width.
        assertEquals(400, after.getWidth());
    }

    /**
     * Builds the text screen with full setup from the intent the editor started.
     */
    private FontText_Activity openText(ShadowActivity.IntentForResult open) {
        return Robolectric.buildActivity(FontText_Activity.class, open.intent).setup().get();
    }

    @Test
    public void textStickersAreAddedEditedByDoubleTapAndRestyledByTheApplyButtons() throws Exception {
        editor.findViewById(R.id.text_tab_button).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3, open.requestCode);
        FontText_Activity text = openText(open);
        // textInput is a static field of the text screen, so the test types into it directly.
        FontText_Activity.textInput.setText("Hello baby");
        text.findViewById(R.id.colors_button).performClick();
        // The fifth color in the grid sets the text color to the fifth palette entry, and the
        // alpha bar at 200 gives a text alpha of 200.
        tapItem(text.findViewById(R.id.color_recycler), 4, R.id.circleView);
        drag(text.findViewById(R.id.alphaSeekBar), 200);
        text.findViewById(R.id.done_image_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, null);
        assertEquals(1, StickerView.stickers.size());
        TextSticker sticker = (TextSticker) StickerView.stickers.get(0);
        assertEquals("Hello baby", sticker.getText());
        assertEquals((int) ColorPalette.getColors().get(4), sticker.getTextColor());
        assertEquals(200, sticker.getTextAlpha());

        StickerView stickers = editor.findViewById(R.id.text_sticker_view);
        float[] center = sticker.getCenter();
        // Two taps at the sticker's center form a double tap, which opens the text screen for
        // editing with request code 4 and the current text in the Msg extra.
        for (int tap = 0; tap < 2; tap++) {
            tap(stickers, center[0], center[1]);
        }
        ShadowActivity.IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(4, edit.requestCode);
        assertEquals("Hello baby", edit.intent.getStringExtra("Msg"));
        FontText_Activity editText = openText(edit);
        FontText_Activity.textInput.setText("Hello world");
        FontText_Activity.gradientCheckBox.setChecked(true);
        editText.findViewById(R.id.done_image_view).performClick();
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // The edit changes the same sticker object in the list rather than adding a new one.
        assertEquals("Hello world", sticker.getText());

        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticker_panel).getVisibility());
        // The apply buttons read the text screen's static style fields, so setting them here
        // restyles the selected sticker with no text screen open: the font button sets the color
        // from gradientStartColor and the typeface, the text button sets the start and end colors.
        FontText_Activity.gradientStartColor = Color.MAGENTA;
        FontText_Activity.currentTypeface = android.graphics.Typeface.SERIF;
        editor.findViewById(R.id.apply_font_button).performClick();
        assertEquals(Color.MAGENTA, sticker.getTextColor());
        assertEquals(android.graphics.Typeface.SERIF, sticker.getTypeface());
        FontText_Activity.gradientStartColor = Color.CYAN;
        FontText_Activity.shadowRadius = 7;
        FontText_Activity.gradientEndColor = Color.YELLOW;
        editor.findViewById(R.id.apply_text_button).performClick();
        assertEquals(Color.CYAN, sticker.getTextColor());
        assertEquals(Color.YELLOW, sticker.getGradientColor());
    }
}
