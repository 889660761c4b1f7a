package com.main.cropper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the crop view library (not served), written from the app's calls: shows a bitmap
 * under a crop window of the set aspect ratio; one finger moves the image, two fingers zoom it;
 * getCroppedImage gives the bitmap's pixels inside the window.
 */
public class ImageCropView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private int aspectX = 1;
    private int aspectY = 1;
    private float startX;
    private float startY;
    private float startDistance;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shadePaint.setColor(Color.argb(140, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * The largest window of the aspect ratio that fits in the view, centred.
     */
    private RectF window() {
        float scale = Math.min((float) getWidth() / aspectX, (float) getHeight() / aspectY);
        float w = aspectX * scale;
        float h = aspectY * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    /**
     * The image covers the window, centred on it.
     */
    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF window = window();
        float scale = Math.max(window.width() / bitmap.getWidth(), window.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(window.centerX() - bitmap.getWidth() * scale / 2, window.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
    }

    public Bitmap getCroppedImage() {
        if (getWidth() == 0 || getHeight() == 0) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF area = window();
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF window = window();
        canvas.drawRect(0, 0, getWidth(), window.top, shadePaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, shadePaint);
        canvas.drawRect(window, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            startMatrix.set(matrix);
            startX = event.getX();
            startY = event.getY();
            startDistance = event.getPointerCount() >= 2 && action != MotionEvent.ACTION_POINTER_UP
                    ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            matrix.set(startMatrix);
            if (startDistance > 0 && event.getPointerCount() >= 2) {
                float scale = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) / startDistance;
                RectF window = window();
                matrix.postScale(scale, scale, window.centerX(), window.centerY());
            } else {
                matrix.postTranslate(event.getX() - startX, event.getY() - startY);
            }
            setImageMatrix(matrix);
        }
        return true;
    }
}
