/*
 * Checks that the frame measures to the static aspect ratio within the space its parent allows:
 * once for a square ratio, and once where the height limit decides the size.
 */
package com.brarono.babyphotoframe.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FixedAspectRatioFrameLayoutTest {

    @Test
    public void measuresToTheRatioWithinTheGivenSpace() {
        FixedAspectRatioFrameLayout frame = new FixedAspectRatioFrameLayout(RuntimeEnvironment.getApplication(), null);
        // The ratio fields are static, so they are set before measuring and stay set for any later
        // test in the same run.
        FixedAspectRatioFrameLayout.aspectWidth = 1080;
        FixedAspectRatioFrameLayout.aspectHeight = 1080;
        frame.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(800, frame.getMeasuredWidth());
        assertEquals(800, frame.getMeasuredHeight());

        // At 2:1, the exact width of 800 would need a height of 400, which is above the 300 limit;
        // the height therefore stays at 300 and the width becomes 300 * 2 = 600.
        FixedAspectRatioFrameLayout.aspectWidth = 2;
        FixedAspectRatioFrameLayout.aspectHeight = 1;
        frame.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(600, frame.getMeasuredWidth());
        assertEquals(300, frame.getMeasuredHeight());
    }
}
