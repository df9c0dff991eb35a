package com.solrolix;

import android.content.Context;
import android.util.Log;

/**
 * Page-view tracking. No tracking service is named anywhere in the app, so the page is only
 * logged.
 */
public class TrackUserData {

    public TrackUserData(Context context) {
    }

    public void trackUser(String page) {
        Log.i("trackUser", "page: " + page);
    }
}
