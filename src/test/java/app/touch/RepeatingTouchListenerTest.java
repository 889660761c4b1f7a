/*
 * Checks that a RepeatingTouchListener built with 400 and 100 clicks once on press, repeats while
 * held and stops on release, moving Robolectric's main looper clock forward by hand.
 */
package app.touch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RepeatingTouchListenerTest {

    @Test
    public void clicksOnPressRepeatsWhileHeldAndStopsOnRelease() {
        int[] clicks = {0};
        View key = new View(RuntimeEnvironment.getApplication());
        RepeatingTouchListener listener = new RepeatingTouchListener(400, 100, v -> clicks[0]++);
        listener.onTouch(key, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(399));
        assertEquals(1, clicks[0]);
        // At 700 ms in total, the press click plus repeats at 400, 500, 600 and 700 ms gives 5, so
        // the first repeat waits 400 ms and the rest follow every 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301));
        assertEquals(5, clicks[0]);
        listener.onTouch(key, MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(5, clicks[0]);
    }
}
