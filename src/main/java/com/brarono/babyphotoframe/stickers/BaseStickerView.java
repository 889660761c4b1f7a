/*
 * Keeps a sticker list supplied by the subclass and draws it in list order, so later stickers lie
 * on top. One selected sticker, handlingSticker, gets a border and three round handles at corners
 * 0, 1 and 2 from getCorners: delete (red), flip (blue) and scale-and-turn (green). A press is
 * checked against the handles first, then against the stickers from the top down; a hit selects
 * that sticker and starts a drag. Moves rebuild the sticker's matrix from downMatrix, the snapshot
 * taken at the press, so each move applies the whole offset or scale measured from the start.
 */
package com.brarono.babyphotoframe.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.List;

import textstickers.Sticker;

/**
 * What the text and the image sticker views share: drawing the stickers with the selected one's
 * border and handle icons, and the touches that select, drag, double-tap, delete, flip, scale and
 * turn them. A touch that hits no sticker (and no icon) is not taken, so the view below gets it.
 */
public abstract class BaseStickerView<S extends Sticker> extends FrameLayout {
    /**
     * The position flags are bits and can be combined, such as TOP | LEFT. CENTER has no effect of
     * its own, since any position without LEFT or RIGHT is centred horizontally. LEFT wins over
     * RIGHT, and TOP wins over BOTTOM.
     */
    public static final int CENTER = 1;
    public static final int TOP = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int BOTTOM = 16;
    /**
     * The mode of the touch in progress: NONE lets moves pass through, DRAG moves the selection,
     * and ZOOM_ROTATE scales and turns it about its centre.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_ROTATE = 2;

    /**
     * Public, and it can still point at a sticker that has left the list, which is why drawing and
     * the handle check test contains first.
     */
    public S handlingSticker;
    /**
     * While locked, every touch is refused and passes to the view below.
     */
    private boolean locked;
    private boolean constrained;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 dp; the hit area used in onIcon is 1.5 times this.
     */
    private final float iconRadius;
    private final int touchSlop;
    private final Matrix downMatrix = new Matrix();
    private int mode = NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float startDistance;
    private float startAngle;
    /**
     * Last single tap, remembered so the next tap on the same sticker within the double-tap
     * timeout counts as a double tap.
     */
    private S lastTapSticker;
    private long lastTapTime;

    public BaseStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; clearing that lets this view draw its stickers.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        // The dark shadow keeps the white border visible on light images.
        borderPaint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
    }

    protected abstract List<S> stickerList();

    protected abstract boolean borderShown();

    protected abstract boolean iconsShown();

    protected abstract void onSelected(S sticker);

    protected abstract void onTouched(S sticker);

    protected abstract void onDragged(S sticker);

    protected abstract void onDoubleTapped(S sticker);

    protected abstract void onDeleted(S sticker);

    protected abstract void onFlipped(S sticker);

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * A constrained sticker keeps its centre inside the view while it is dragged.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * Adds the sticker at half the view's size, centred in the part of the view the position flags
     * name (TOP: the upper quarter line, and so on), and selects it.
     */
    public void addSticker(S sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        // Example: an 800x600 view and a 200x100 sticker give scale min(2, 3) = 2, so the sticker
        // becomes 400x200. With TOP | LEFT, the centre is (200, 150) and the translation is (0,
        // 50). The view must be laid out first; at size 0 the scale comes out 0.
        float scale = Math.min(width / 2f / sticker.getWidth(), height / 2f / sticker.getHeight());
        float centerX = (position & LEFT) != 0 ? width / 4f : (position & RIGHT) != 0 ? width * 3 / 4f : width / 2f;
        float centerY = (position & TOP) != 0 ? height / 4f : (position & BOTTOM) != 0 ? height * 3 / 4f : height / 2f;
        Matrix matrix = sticker.getMatrix();
        // setScale replaces whatever placement the sticker had before.
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerX - sticker.getWidth() * scale / 2f, centerY - sticker.getHeight() * scale / 2f);
        stickerList().add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Puts sticker in the place of the selected one, where that one stands on the view.
     */
    public boolean replace(S sticker) {
        // indexOf is -1 when nothing is selected or the selection was removed, and then nothing is
        // replaced.
        int index = stickerList().indexOf(handlingSticker);
        if (sticker == null || index < 0) {
            return false;
        }
        if (sticker != handlingSticker) {
            // The new sticker takes over the old one's matrix, so it keeps the same translation,
            // scale, rotation and flip.
            sticker.getMatrix().set(handlingSticker.getMatrix());
        }
        stickerList().set(index, sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (S sticker : stickerList()) {
            sticker.draw(canvas);
        }
        // A selection that is no longer in the list gets no border or handles.
        if (handlingSticker == null || !stickerList().contains(handlingSticker)) {
            return;
        }
        float[] c = handlingSticker.getCorners();
        if (borderShown()) {
            // Four edges, given as point pairs in corner order 0-1, 1-2, 2-3, 3-0.
            canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[4], c[5],
                    c[4], c[5], c[6], c[7], c[6], c[7], c[0], c[1]}, borderPaint);
        }
        if (iconsShown()) {
            drawIcon(canvas, c[0], c[1], Color.rgb(229, 57, 53));
            drawIcon(canvas, c[2], c[3], Color.rgb(30, 136, 229));
            drawIcon(canvas, c[4], c[5], Color.rgb(67, 160, 71));
        }
    }

    private void drawIcon(Canvas canvas, float x, float y, int color) {
        iconPaint.setColor(color);
        canvas.drawCircle(x, y, iconRadius, iconPaint);
    }

    private boolean onIcon(float x, float y, float iconX, float iconY) {
        return Math.hypot(x - iconX, y - iconY) <= iconRadius * 1.5f;
    }

    private S findSticker(float x, float y) {
        List<S> stickers = stickerList();
        // Searches from the end of the list, so the topmost drawn sticker wins where stickers
        // overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(event, x, y);
            case MotionEvent.ACTION_MOVE:
                onMove(x, y);
                // A move is consumed only while a drag or scale-turn is running.
                return mode != NONE;
            case MotionEvent.ACTION_UP:
                onUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                // Extra-finger events are kept only during a gesture; they change nothing here.
                return mode != NONE;
        }
    }

    private boolean onDown(MotionEvent event, float x, float y) {
        mode = NONE;
        moved = false;
        downX = x;
        downY = y;
        // Handles are checked only when icons are shown and the selection is still listed. On a
        // small sticker where handle areas overlap, delete is checked first, then flip, then
        // scale.
        if (handlingSticker != null && iconsShown() && stickerList().contains(handlingSticker)) {
            S sticker = handlingSticker;
            float[] c = sticker.getCorners();
            if (onIcon(x, y, c[0], c[1])) {
                stickerList().remove(sticker);
                handlingSticker = null;
                onDeleted(sticker);
                invalidate();
                return true;
            }
            if (onIcon(x, y, c[2], c[3])) {
                // A pre-scale of -1 about the sticker's own centre mirrors it horizontally in
                // place, without moving it on screen.
                sticker.getMatrix().preScale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
                onFlipped(sticker);
                invalidate();
                return true;
            }
            if (onIcon(x, y, c[4], c[5])) {
                float[] center = sticker.getCenter();
                downMatrix.set(sticker.getMatrix());
                // The distance and angle from the centre to the press are the baseline that later
                // moves are measured against.
                startDistance = (float) Math.hypot(x - center[0], y - center[1]);
                startAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                mode = ZOOM_ROTATE;
                return true;
            }
        }
        S hit = findSticker(x, y);
        if (hit == null) {
            // The selection stays on the last sticker, which the editor's panels act on.
            return false;
        }
        // Pressing a sticker that is already selected re-selects it and still fires both
        // callbacks.
        handlingSticker = hit;
        downMatrix.set(hit.getMatrix());
        mode = DRAG;
        onSelected(hit);
        onTouched(hit);
        invalidate();
        return true;
    }

    private void onMove(float x, float y) {
        if (mode == DRAG) {
            // Inside the touch slop, nothing moves. Once moved is set, the slop no longer applies,
            // so later small motions follow the finger.
            if (Math.hypot(x - downX, y - downY) < touchSlop && !moved) {
                return;
            }
            moved = true;
            Matrix matrix = handlingSticker.getMatrix();
            matrix.set(downMatrix);
            matrix.postTranslate(x - downX, y - downY);
            if (constrained) {
                float[] center = handlingSticker.getCenter();
                // Pulls the centre back into the view. Example: a centre at x = -30 in a 400-wide
                // view is shifted by +30, to x = 0.
                matrix.postTranslate(clamp(center[0], getWidth()) - center[0], clamp(center[1], getHeight()) - center[1]);
            }
            invalidate();
        } else if (mode == ZOOM_ROTATE) {
            Matrix matrix = handlingSticker.getMatrix();
            matrix.set(downMatrix);
            float[] center = handlingSticker.getCenter();
            // The centre is taken from downMatrix, so scaling and turning stay about a fixed
            // point. Example: a press 100 px from the centre and a finger now 150 px away give a
            // scale of 1.5. max(1, ...) avoids dividing by zero when the press was at the centre.
            float scale = (float) Math.hypot(x - center[0], y - center[1]) / Math.max(1f, startDistance);
            float angle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
            matrix.postScale(scale, scale, center[0], center[1]);
            matrix.postRotate(angle - startAngle, center[0], center[1]);
            invalidate();
        }
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(max, value));
    }

    private void onUp(MotionEvent event) {
        // A drag that moved reports onDragged. A press that never passed the slop counts as a tap,
        // and a scale-turn ends without any callback.
        if (mode == DRAG && moved) {
            onDragged(handlingSticker);
        } else if (mode == DRAG) {
            if (handlingSticker == lastTapSticker
                    && event.getDownTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // Cleared so that a third quick tap starts a new pair instead of counting as
                // another double tap.
                lastTapSticker = null;
                onDoubleTapped(handlingSticker);
            } else {
                lastTapSticker = handlingSticker;
                lastTapTime = event.getEventTime();
            }
        }
        mode = NONE;
    }
}
