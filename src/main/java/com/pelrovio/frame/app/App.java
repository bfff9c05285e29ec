/*
 * Keeps the application context and a list of the activities that are currently alive in static
 * fields, so code with no Context can reach them. The list is filled by lifecycle callbacks that
 * are registered in onCreate.
 */
package com.pelrovio.frame.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application of the frame module: keeps the application context, the last PHPSESSID
 * cookie header that RetrofitForJson saw and the activities that are alive.
 */
public class App extends Application {

    private static Context context;

    public static String cookiePHPSESSID;

    /**
     * Activities are added in the order they are created and removed when they are destroyed.
     */
    protected static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A new application starts with no activity alive.
        activities.clear();
        // Only activities created after this registration are recorded.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Matches the fully qualified class name, not the simple name. An activity that is finishing
     * counts as alive until its onDestroy has run.
     */
    public static boolean isActivityAlive(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
