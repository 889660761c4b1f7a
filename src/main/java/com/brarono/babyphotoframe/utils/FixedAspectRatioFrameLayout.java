/*
 * Measures itself to the static aspectWidth:aspectHeight ratio, which every instance shares, and
 * hands exact sizes on to FrameLayout.
 */
package com.brarono.babyphotoframe.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout of the aspectWidth:aspectHeight ratio, as large as fits in the space it is given.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {
    public static int aspectWidth = 1;
    public static int aspectHeight = 1;

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With aspectWidth 4, aspectHeight 3 and 800 px offered, height is 600. If only 500 px is
        // allowed, height becomes 500 and width becomes 500*4/3 = 666 after integer division.
        int height = width * aspectHeight / aspectWidth;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = height * aspectWidth / aspectHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
