package com.bratanix.android.bobapp;

import android.app.Application;

import appmodule.AppModule;
import di.AppComponent;

/**
 * Builds the application's dependency component, which the activity and the screens read.
 */
public class MyApplication extends Application {

    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so screens can read this from
        // their first onCreate.
        appComponent = new AppComponent(new AppModule(this));
    }
}
