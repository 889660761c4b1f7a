package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The app's one ads helper: banner, interstitial and start-up of the ads SDK. No ads SDK is served
 * to this build, so there is never an ad to show: the banner container stays as its layout has it
 * and every interstitial call goes straight on to its callback.
 */
public final class EdgeToEdgeHelper {

    public interface InitializationListener {
        void onComplete(boolean success);
    }

    private EdgeToEdgeHelper() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        listener.onComplete(false);
    }

    public static void setupBanner(Activity activity, RelativeLayout adContainer, boolean show) {
    }

    public static void preloadInterstitial(Activity activity) {
    }

    public static void showInterstitial(Activity activity, AdCallback callback) {
        callback.performAfterAd();
    }
}
