/*
 * Tests two eraser views directly, without an activity, by laying them out at fixed sizes and
 * sending them synthetic MotionEvents. The touch image view is checked for its fit-to-view scale
 * and offset, then for pinch zoom and two-finger pan. The brush view is drawn into a bitmap to
 * check where its circle lands and that it does not consume touches.
 */
package com.brarono.babyphotoframe.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EraserViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a two-pointer event with pointer ids 0 and 1, so multi-touch handling sees a second
     * finger.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchImageFitsTheImageThenPinchZoomsAndPans() {
        TouchImageView view = new TouchImageView(context, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // A 200x100 image in a 400x600 view is fitted by min(400/200, 600/100) = 2, making it
        // 400x200 and centring it at y = (600 - 200) / 2 = 200.
        assertEquals(2f, view.getCurrentZoom(), 0.001);
        assertEquals(0f, view.getTransForm().x, 0.001);
        assertEquals(200f, view.getTransForm().y, 0.001);

        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // The pointer index 1 is encoded in the action bits, so this event is read as the second
        // finger going down.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 200, 300));
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 50, 300, 250, 300));
        // The finger gap grows from 100 to 200 pixels, doubling the zoom from 2 to 4.
        assertEquals(4f, view.getCurrentZoom(), 0.001);
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 60, 320, 260, 320));
        // Doubling about the midpoint (150, 300) moves the left edge from 0 to 150 - 150*2 = -150
        // and the top from 200 to 300 - 100*2 = 100; moving both fingers by (10, 20) then pans to
        // -140 and 120.
        assertEquals(-140f, view.getTransForm().x, 0.001);
        assertEquals(120f, view.getTransForm().y, 0.001);
    }

    @Test
    public void brushDrawsItsCircleAboveTheFingerAndLetsTouchesThrough() {
        BrushImageView brush = new BrushImageView(context, null);
        brush.centerX = 100;
        brush.centerY = 150;
        brush.offset = 80;
        brush.brushRadius = 20;
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(bitmap));
        // With offset 80 the circle's centre is at (100, 150 - 80) = (100, 70), so (120, 70) lies
        // on its edge at radius 20, while (120, 150) at the finger's height stays transparent.
        int onCircle = bitmap.getPixel(120, 70);
        assertTrue(Color.alpha(onCircle) > 0 && Color.red(onCircle) > 0 && Color.green(onCircle) == 0);
        assertEquals(0, bitmap.getPixel(120, 150));
        // onTouchEvent returns false, so touches go on to the views beneath the brush overlay.
        assertFalse(brush.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0)));
    }
}
