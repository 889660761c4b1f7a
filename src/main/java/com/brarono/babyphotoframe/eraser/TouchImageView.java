/*
 * Image view whose content is placed only by imageMatrix. fitImage resets that matrix to fit the
 * image, centred, whenever the bitmap or the view size changes, which discards any zoom. Each
 * change in the number of fingers starts a new gesture: startGesture stores the current matrix
 * plus the fingers' distance and midpoint. Each move then rebuilds the matrix from that snapshot,
 * scaling by the ratio of distances about the start midpoint and shifting by how far the midpoint
 * moved. getTransForm and getCurrentZoom read the matrix so callers can map view points to image
 * pixels.
 */
package com.brarono.babyphotoframe.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The eraser's image: fitted into the view, then zoomed by pinching and moved with two fingers
 * (with one finger too while panning is on).
 */
public class TouchImageView extends ImageView {
    /**
     * The one matrix that is shown; every change is made here and then pushed with setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts. Every move is applied to a fresh copy of it, so
     * rounding errors never build up over many moves.
     */
    private final Matrix startMatrix = new Matrix();
    private final PointF startMid = new PointF();
    private float startDistance;
    /**
     * When on, a single finger moves the image; when off, one finger leaves the image still.
     */
    private boolean pan;
    private boolean gesture;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without MATRIX scale type, ImageView ignores setImageMatrix and applies its own scaling.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the view size is 0, so fitting is skipped here; onSizeChanged calls this
        // again once the size is known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1000x500 image in a 500x500 view is scaled by 0.5 to 500x250 and moved down
        // by 125 to centre it vertically.
        imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    /**
     * Where the image's top-left corner is on the view.
     */
    public PointF getTransForm() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The translation is the image's top-left corner because the matrix only ever scales and
        // translates, never rotates.
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /**
     * View pixels per image pixel.
     */
    public float getCurrentZoom() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Scale is always applied equally on both axes, so the X scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // On POINTER_UP the leaving finger is still counted in the event, so its index is
                // passed on to be skipped; other downs pass -1.
                startGesture(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (gesture) {
                    PointF mid = new PointF();
                    float distance = measure(event, -1, mid);
                    imageMatrix.set(startMatrix);
                    // With one finger the distance is 0, so the image is only moved. Example: a
                    // start distance of 200 and a current distance of 300 scale it by 1.5 about
                    // the start midpoint.
                    if (startDistance > 0 && distance > 0) {
                        float scale = distance / startDistance;
                        imageMatrix.postScale(scale, scale, startMid.x, startMid.y);
                    }
                    imageMatrix.postTranslate(mid.x - startMid.x, mid.y - startMid.y);
                    setImageMatrix(imageMatrix);
                }
                return true;
            default:
                // UP, CANCEL and any other action end the gesture, so later moves do nothing until
                // the next down.
                gesture = false;
                return true;
        }
    }

    /**
     * A gesture starts (again) whenever the fingers change: two fingers zoom and move, one moves
     * only while panning is on.
     */
    private void startGesture(MotionEvent event, int leavingIndex) {
        // Example: two fingers down and one lifting gives 2 - 1 = 1 finger, which keeps the
        // gesture alive only while pan is on.
        int fingers = event.getPointerCount() - (leavingIndex >= 0 ? 1 : 0);
        gesture = fingers >= 2 || (fingers == 1 && pan);
        startMatrix.set(imageMatrix);
        startDistance = measure(event, leavingIndex, startMid);
    }

    /**
     * Puts the midpoint of the first two fingers that stay (one finger: its point) into mid and
     * returns their distance.
     */
    private float measure(MotionEvent event, int leavingIndex, PointF mid) {
        float[] x = new float[2];
        float[] y = new float[2];
        int found = 0;
        // Stops after two pointers, so a third finger does not affect the zoom.
        for (int i = 0; i < event.getPointerCount() && found < 2; i++) {
            if (i != leavingIndex) {
                x[found] = event.getX(i);
                y[found] = event.getY(i);
                found++;
            }
        }
        if (found < 2) {
            mid.set(x[0], y[0]);
            return 0;
        }
        mid.set((x[0] + x[1]) / 2, (y[0] + y[1]) / 2);
        return (float) Math.hypot(x[0] - x[1], y[0] - y[1]);
    }
}
