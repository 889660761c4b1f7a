package app.base;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Base of the app's screens: the per-screen window setup.
 */
public class BaseActivity extends Activity {

    /**
     * Lets the screen draw the system bars' background (status bar colours set by the screens).
     */
    protected void setupWindow(boolean drawSystemBars) {
        if (drawSystemBars) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
