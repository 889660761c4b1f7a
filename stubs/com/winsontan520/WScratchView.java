package com.winsontan520;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the scratch view library (not served), written from the app's calls: a bitmap laid
 * over the view that a finger scratches away. Each stroke is a Path in the public list paths, drawn
 * with the reveal size it was made with; the view shows the bitmap less the strokes.
 */
public class WScratchView extends View {
    public List<Path> paths = new ArrayList<>();
    private final Map<Path, Float> widths = new IdentityHashMap<>();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap scratchBitmap;
    private float revealSize = 30;
    private boolean scratchAll;
    private Path current;

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setScratchBitmap(Bitmap bitmap) {
        scratchBitmap = bitmap;
        invalidate();
    }

    public void setRevealSize(int size) {
        revealSize = size;
    }

    public void setScratchAll(boolean all) {
        scratchAll = all;
        invalidate();
    }

    /**
     * Forgets every stroke.
     */
    public void resetView() {
        paths.clear();
        widths.clear();
        invalidate();
    }

    /**
     * What the view shows, at the view's size: the bitmap with the strokes cleared.
     */
    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        if (scratchAll || scratchBitmap == null) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(scratchBitmap, null, new RectF(0, 0, result.getWidth(), result.getHeight()), null);
        for (Path path : paths) {
            Float width = widths.get(path);
            clearPaint.setStrokeWidth(width == null ? revealSize : width);
            canvas.drawPath(path, clearPaint);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(getBitmap(), 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                // a tap clears a dot
                current.lineTo(event.getX() + 0.1f, event.getY());
                paths.add(current);
                widths.put(current, revealSize);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }
}
