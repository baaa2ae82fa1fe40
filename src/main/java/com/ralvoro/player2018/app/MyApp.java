/*
 * Keeps a static handle to the running Application, set in onCreate, and one MyImageUtil created
 * there. Code without a context reaches the same instance through getInstance.
 */
package com.ralvoro.player2018.app;

import android.app.Application;

import com.ralvoro.player2018.utils.MyImageUtil;

/**
 * The application. It holds the one MyImageUtil that the adapters share.
 */
public class MyApp extends Application {

    private static MyApp sInstance;
    private MyImageUtil mMyImageUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mMyImageUtil = new MyImageUtil();
    }

    /**
     * Returns null until the Application's onCreate has run.
     */
    public static MyApp getInstance() {
        return sInstance;
    }

    public MyImageUtil getMyImageUtil() {
        return mMyImageUtil;
    }
}
