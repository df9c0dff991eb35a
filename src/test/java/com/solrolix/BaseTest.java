/*
 * Checks what all screens rest on: the application object built from the manifest, its
 * server-address setting, the Volley error messages and the stored login state. The first test
 * changes the static URLs of WebAPI and a system property, and clears the property in a finally
 * block so later tests are not pointed at another host. The last test shows that values written
 * through one UserDetails are read by another.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Utility.MyVolley;
import Utility.WebAPI;

/** The application and the helpers every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @Test
    public void applicationStartsFromTheManifestAndPointsAtTheSetting() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application named in the manifest, and its request queue already
        // exists when the test begins.
        assertTrue(app instanceof MyApplication);
        assertNotNull(MyApplication.mRequestQue);
        // Both base URLs are set to another host first, so the checks below can only pass if
        // onCreate rewrites them.
        WebAPI.BaseUrl = "https://www.shop.example/new_fcowebservices/";
        WebAPI.Baseurlnew = "https://www.shop.example/fcowebservices/";
        System.setProperty("shop.server.url", "http://127.0.0.1:9999/");
        // onCreate is run again by hand so it sees the property; finally clears the property even
        // if onCreate throws.
        try {
            ((MyApplication) app).onCreate();
        } finally {
            System.clearProperty("shop.server.url");
        }
        // The host comes from the property while each URL keeps its own path:
        // "new_fcowebservices/" and "fcowebservices/".
        assertEquals("http://127.0.0.1:9999/new_fcowebservices/", WebAPI.BaseUrl);
        assertEquals("http://127.0.0.1:9999/fcowebservices/", WebAPI.Baseurlnew);
    }

    @Test
    public void volleyErrorsMapToMessages() {
        // Timeout and no connection give the same text, so a screen cannot tell these two apart
        // from the message alone.
        assertEquals("Bad network Connection", MyVolley.handleVolleyError(new TimeoutError()));
        assertEquals("Bad network Connection", MyVolley.handleVolleyError(new NoConnectionError()));
        assertEquals("Server error", MyVolley.handleVolleyError(new ServerError()));
        assertEquals("Server response could not be parsed", MyVolley.handleVolleyError(new ParseError()));
    }

    @Test
    public void loginStateIsKeptInPreferencesAndDb() {
        Context c = RuntimeEnvironment.getApplication();
        UserDetails u = new UserDetails(c);
        // A new application starts logged out, status 0.
        assertEquals(0, u.GetStatus());
        u.SetStatus(1);
        u.setid("7");
        // Each read uses a new UserDetails, so the values must have been saved, not just kept in
        // the object that set them.
        assertEquals(1, new UserDetails(c).GetStatus());
        assertEquals("7", new UserDetails(c).getid());

        db d = new db(c).open();
        d.addUser("a@shop.example", "pw");
        d.close();
        Cursor cur = new db(c).open().getUser();
        assertTrue(cur.moveToFirst());
        assertEquals("a@shop.example", cur.getString(0));
        assertEquals("pw", cur.getString(1));
        d = new db(c).open();
        d.deleteUser();
        assertEquals(0, d.getUser().getCount());
    }
}
