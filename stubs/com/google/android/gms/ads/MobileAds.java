package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK entry point (the SDK is not served): keeps the request configuration
 * and serves no ad. Only the names AppController calls.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
