package com.brarono.babyphotoframe.eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the eraser brush: a circle of brushRadius at the erase point (centerX, centerY - offset)
 * and a small mark where the finger is. Touches pass through to the image below.
 */
public class BrushImageView extends View {
    public float offset;
    public float centerX;
    public float centerY;
    public float brushRadius;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.RED);
        fingerPaint.setColor(Color.argb(160, 255, 255, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (brushRadius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY - offset, brushRadius, circlePaint);
        canvas.drawCircle(centerX, centerY, brushRadius / 4, fingerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
