package com.dalvinia;

import android.app.Application;
import android.content.Context;

/**
 * The Application: holds the app context for the classes that have none of their own.
 */
public class ContextUtil extends Application {
    private static ContextUtil instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }
}
