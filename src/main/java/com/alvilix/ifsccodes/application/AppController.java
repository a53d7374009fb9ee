/*
 * Application subclass that stores itself in a static field when created, so other code can reach
 * it and its shared requestQueue through getInstance().
 */
package com.alvilix.ifsccodes.application;

import app.BaseApplication;

import com.android.volley.RequestQueue;

public class AppController extends BaseApplication{


	public RequestQueue requestQueue;
    public static AppController instance;

    /**
     * This returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
