/*
 * Application entry point: installs MultiDex while the base context is attached. On creation it
 * starts the ads SDK with an empty completion listener and creates an AppOpenManager bound to this
 * application.
 */
package com.pririren.statistics;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.pririren.statistics.manager.AppOpenManager;

import adinit.InitListener;
import adinit.InitStatus;

import ads.AdsSdk;

public class YourAppClass extends Application {

    static {
        new YourAppClass();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // attachBaseContext runs before onCreate, so MultiDex is in place before the other startup
        // code runs.
        MultiDex.install(this);
        super.attachBaseContext(context);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        AdsSdk.initialize(this, new InitListener() {
            @Override
            public void onComplete(@NonNull InitStatus status) {

            }
        });
        new AppOpenManager(this);

    }
}
