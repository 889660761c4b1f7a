package ads;

/**
 * Runs the step that waits behind an interstitial ad.
 */
public interface AdCallback {
    void performAfterAd();
}
