package com.pririren.statistics.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.FullScreenAd;

/**
 * Shows an app-open ad whenever the app comes to the foreground: when its first activity starts,
 * and again after all of its activities had stopped. Moving between its own screens shows none.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private int startedActivities = 0;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            new FullScreenAd().show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
