package com.solrolix;

import Utility.WebAPI;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the shared Volley queue and the analytics hook, and at start
 * points WebAPI at the shop server named by the system property shop.server.url or, when that is
 * not set, by the string resource shop_server_url.
 */
public class MyApplication extends Application {

    private static final String SHOP_HOST = "https://www.shop.example/";

    public static RequestQueue mRequestQue;
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        String base = System.getProperty("shop.server.url", getString(R.string.shop_server_url));
        WebAPI.BaseUrl = WebAPI.BaseUrl.replace(SHOP_HOST, base);
        WebAPI.Baseurlnew = WebAPI.Baseurlnew.replace(SHOP_HOST, base);
        mRequestQue = Volley.newRequestQueue(this);
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return mInstance.getApplicationContext();
    }

    /**
     * Analytics is not wired to any service; the event is only logged.
     */
    public void trackEvent(String category, String action, String label) {
        Log.i("trackEvent", category + " / " + action + " / " + label);
    }
}
