/*
 * Resolves the launcher entry from the manifest rather than naming an activity class, so the test
 * fails if no activity or more than one activity is declared for MAIN/LAUNCHER. It then drives
 * that class through the full start-up and renders its window with screenshot.
 */
package com.brarono.babyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Starts the app as the launcher does: the MAIN/LAUNCHER activity the manifest names, in the
 * AppController application; its screen is saved to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Draws the activity's decor view into an ARGB bitmap and writes it as a PNG under
     * target/screens, creating the folder as needed, and returns the written file so callers can
     * check it is non-empty.
     */
    static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so a view that was never laid out
        // still gets a 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void launcherOpensTheStartScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Setting the package on the intent limits the query to this app's own activities, so
        // launchers from other installed packages cannot change the count.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window has content
        // when it is drawn below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(activity instanceof StartMain_Activity);
        assertTrue(activity.getApplication() instanceof AppController);
        assertTrue(screenshot(activity, "start").length() > 0);
    }
}
