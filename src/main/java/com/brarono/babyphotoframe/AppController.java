/*
 * Application subclass that starts first in the process and sets app-wide state. onCreate stores
 * itself in the static instance field and installs a VM policy built with no options set. It then
 * registers itself for every activity's lifecycle callbacks, starts EdgeToEdgeHelper, and marks
 * two test device IDs on the MobileAds request configuration. Last, it registers itself as an
 * observer of the process lifecycle. Of all the callbacks, only onActivityCreated does anything;
 * it logs.
 */
package com.brarono.babyphotoframe;

import ads.EdgeToEdgeHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public static AppController instance;

    /**
     * Process-lifecycle callback, separate from the no-argument Application onCreate below; it can
     * only be reached after that method registers this object with ProcessLifecycleOwner.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.w("msg", "AppController onActivityCreated: ");
        // Runs for each activity created after registration in onCreate, printing its class name
        // relative to the package.
        System.out.println("AAA..." + activity.getLocalClassName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code that reads AppController.instance once the
        // application has been created finds this object.
        instance = this;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Activity callbacks arrive only for activities created after this call, which is why it
        // sits in Application.onCreate.
        registerActivityLifecycleCallbacks(this);


        // The listener only logs and ignores the success flag, so a failed start is not acted on
        // here.
        EdgeToEdgeHelper.initialize(AppController.this, new EdgeToEdgeHelper.InitializationListener() {
            @Override
            public void onComplete(boolean success) {
                Log.w("msg", "AppController MobileAds onInitializationComplete: ");
            }
        });
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("79CD75A50A61879CCE263D0EBA94A364", "05E5A34F2BEC7A9724CCEEAA0026F7D4"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Registered last; from here on the empty DefaultLifecycleObserver overrides receive
        // app-wide foreground and background events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Log.w("msg", "AppController onCreate: ");

    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


}
