/*
 * Drives the text and image sticker views through Robolectric with hand-built touch events, and
 * checks what the sticker listeners report and where the stickers end up. Each view is laid out at
 * 800 by 800, so sticker positions are known in advance. touch and tap feed events straight into
 * onTouchEvent with chosen times, so the test itself sets the gap between taps and the start of
 * each gesture. Listener callbacks are recorded by name in events, in call order, and the static
 * sticker lists of both views are emptied after every test.
 */
package com.brarono.babyphotoframe.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brarono.babyphotoframe.imagesticker.StickerImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import imagestickers.DrawableSticker;
import imagestickers.ImageSticker;
import textstickers.Sticker;
import textstickers.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class StickerViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds callback names in call order; JUnit makes a new test instance for each test method, so
     * every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // The sticker lists are static, so without clearing them the stickers added in one test
        // would still be there in the next, and the delete test's check for an empty list would
        // not hold.
        StickerView.stickers.clear();
        StickerImageView.stickers.clear();
    }

    private static void layout(View view) {
        // An exact 800 by 800 measure and layout gives the view a known size; the first test
        // expects a new sticker centred at (400, 400), the middle of this area.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);
    }

    private static boolean touch(View view, int action, float x, float y, long downTime, long time) {
        // Builds a single-pointer event with meta state 0 and hands it to onTouchEvent directly,
        // not through dispatch, then recycles it back to the pool once it has been handled.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        boolean taken = view.onTouchEvent(event);
        event.recycle();
        return taken;
    }

    private static boolean tap(View view, float x, float y, long time) {
        // Sends a down and an up 50 ms apart; only whether the down was taken is returned, and the
        // up's result is dropped.
        boolean taken = touch(view, MotionEvent.ACTION_DOWN, x, y, time, time);
        touch(view, MotionEvent.ACTION_UP, x, y, time, time + 50);
        return taken;
    }

    private StickerView textView() {
        StickerView view = new StickerView(context, null);
        layout(view);
        view.setStickerListener(new StickerView.StickerListener() {
            public void onStickerSelected(Sticker s) { events.add("selected"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragged(Sticker s) { events.add("dragged"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("double"); }
            public void onStickerTouched(Sticker s) { events.add("touched"); }
        });
        return view;
    }

    private TextSticker textSticker() {
        TextSticker sticker = new TextSticker(context);
        sticker.setDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        sticker.setText("Hello");
        return sticker;
    }

    @Test
    public void textStickerIsSelectedDraggedAndDoubleTapped() {
        StickerView view = textView();
        TextSticker sticker = textSticker();
        view.addSticker(sticker);
        float[] center = sticker.getCenter();
        assertEquals(400, center[0], 0.5);
        assertEquals(400, center[1], 0.5);

        long t = SystemClock.uptimeMillis();
        assertTrue(tap(view, 400, 400, t));
        assertSame(sticker, view.handlingSticker);
        // The second tap comes 100 ms after the first; the expected list shows each tap reporting
        // selected then touched, with the second tap also reporting a double tap.
        assertTrue(tap(view, 400, 400, t + 100));
        assertEquals(List.of("selected", "touched", "selected", "touched", "double"), events);

        events.clear();
        // This is a new gesture 1000 ms after the first tap; moving from (400, 400) to (450, 380)
        // should shift the centre by +50 and -20, to (450, 380), and end with a dragged report.
        touch(view, MotionEvent.ACTION_DOWN, 400, 400, t + 1000, t + 1000);
        touch(view, MotionEvent.ACTION_MOVE, 450, 380, t + 1000, t + 1050);
        touch(view, MotionEvent.ACTION_UP, 450, 380, t + 1000, t + 1100);
        assertEquals("dragged", events.get(events.size() - 1));
        assertEquals(450, sticker.getCenter()[0], 0.5);
        assertEquals(380, sticker.getCenter()[1], 0.5);
    }

    @Test
    public void aTouchBesideEveryStickerIsLeftToTheViewBelow() {
        StickerView view = textView();
        TextSticker sticker = textSticker();
        view.addSticker(sticker);
        // (20, 20) lies outside the centred sticker, so the view is expected not to take the down,
        // leaving the touch to whatever is below, and no callback fires.
        assertFalse(tap(view, 20, 20, SystemClock.uptimeMillis()));
        // the selection stays on the last sticker, which the editor's panels act on
        assertSame(sticker, view.handlingSticker);
        assertTrue(events.isEmpty());
    }

    @Test
    public void handleIconsDeleteFlipAndScaleTheSelectedSticker() {
        StickerView view = textView();
        TextSticker sticker = textSticker();
        view.addSticker(sticker);
        // getCorners gives x,y pairs; the taps below land on the second pair (expected to flip),
        // the third pair (scale) and the first pair (delete).
        float[] corners = sticker.getCorners();
        long t = SystemClock.uptimeMillis();

        tap(view, corners[2], corners[3], t);
        assertEquals(List.of("flipped"), events);
        float[] flipped = sticker.getCorners();
        // After the flip, the first corner's x is expected where the second corner's x was.
        assertEquals(corners[2], flipped[0], 0.5);

        // the scale handle, dragged twice as far from the centre, doubles the size
        float[] c = sticker.getCenter();
        float[] handle = {sticker.getCorners()[4], sticker.getCorners()[5]};
        touch(view, MotionEvent.ACTION_DOWN, handle[0], handle[1], t + 500, t + 500);
        // 2 * handle - centre is the point twice as far from the centre in the same direction; for
        // example, centre (400, 400) and handle (600, 500) give (800, 600).
        touch(view, MotionEvent.ACTION_MOVE, 2 * handle[0] - c[0], 2 * handle[1] - c[1], t + 500, t + 550);
        touch(view, MotionEvent.ACTION_UP, 2 * handle[0] - c[0], 2 * handle[1] - c[1], t + 500, t + 600);
        float[] scaled = sticker.getCorners();
        // The edge from the first to the second corner is compared with its length before the
        // flip, since mirroring leaves that length alone; the tolerance of 1 pixel absorbs
        // rounding.
        assertEquals(2 * Math.hypot(corners[0] - corners[2], corners[1] - corners[3]),
                Math.hypot(scaled[0] - scaled[2], scaled[1] - scaled[3]), 1);

        // The corners are read again because the scale moved the corner that the delete icon sits
        // on.
        float[] deleteIcon = sticker.getCorners();
        tap(view, deleteIcon[0], deleteIcon[1], t + 1000);
        assertEquals("deleted", events.get(events.size() - 1));
        // Deleting is expected to remove the sticker from the static list and to clear the
        // selection.
        assertTrue(StickerView.stickers.isEmpty());
        assertNull(view.handlingSticker);
    }

    @Test
    public void imageStickerAtTopSitsInTheUpperQuarterAtHalfTheViewAndCanBeReplaced() {
        StickerImageView view = new StickerImageView(context, null);
        layout(view);
        List<ImageSticker> selected = new ArrayList<>();
        view.setImageStickerListener(new StickerImageView.ImageStickerListener() {
            public void onImageStickerSelected(ImageSticker s) { selected.add(s); }
            public void onImageStickerDeleted(ImageSticker s) { }
            public void onImageStickerDragged(ImageSticker s) { }
            public void onImageStickerFlipped(ImageSticker s) { }
            public void onImageStickerDoubleTap(ImageSticker s) { }
            public void onImageStickerTouched(ImageSticker s) { }
        });
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // With a 100 by 100 drawable placed at TOP, the expected corners (200, 0) and (600, 400)
        // give a 400 by 400 square: half the 800 view width, centred across and touching the top
        // edge.
        view.addSticker(sticker, BaseStickerView.TOP);
        float[] corners = sticker.getCorners();
        assertEquals(200, corners[0], 0.5);
        assertEquals(0, corners[1], 0.5);
        assertEquals(600, corners[4], 0.5);
        assertEquals(400, corners[5], 0.5);

        // (400, 200) is the centre of that square, so one tap selects this sticker exactly once.
        tap(view, 400, 200, SystemClock.uptimeMillis());
        assertEquals(List.of(sticker), selected);
        // The replacement shares the first sticker's drawable; replace is expected to put it at
        // index 0 of the static list and keep its left edge at 200.
        DrawableSticker other = new DrawableSticker(sticker.getDrawable());
        assertTrue(view.replace(other));
        assertSame(other, StickerImageView.stickers.get(0));
        assertEquals(200, other.getCorners()[0], 0.5);
    }
}
