/*
 * Checks that the application Robolectric starts is the one AppController.instance holds, and that
 * something observes the process lifecycle.
 */
package com.brarono.babyphotoframe;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void startsAsTheApplicationAndObservesTheProcessLifecycle() {
        assertSame(RuntimeEnvironment.getApplication(), AppController.instance);
        // The cast is needed because getObserverCount is on LifecycleRegistry, not on the
        // Lifecycle type returned.
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        assertTrue(lifecycle.getObserverCount() >= 1);
    }
}
