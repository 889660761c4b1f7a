package com.google.android.gms.ads;

import W0.t_2;

/**
 * Stand-in for the ads SDK entry point (the SDK is not served): keeps the request configuration
 * and serves no ad. Only the names AppController calls.
 */
public class MobileAds {
    private static t_2 requestConfiguration;

    public static void c(t_2 configuration) {
        requestConfiguration = configuration;
    }
}
