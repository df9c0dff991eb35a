package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.facebook.FacebookSdk;

import org.json.JSONObject;

import Utility.WebAPI;
import shopserver.ShopServer;

/** Base of the app's tests: a fresh stand-in shop server on 127.0.0.1 for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The real Facebook SDK would reach its own service: its background work is not run here.
        // SplashScreen starts the SDK in the app; screens started directly by a test need it too.
        FacebookSdk.setExecutor(r -> { });
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // An installed app is signed (Login_page prints its key hash); Robolectric's package has no signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.solrolix").signatures = new Signature[]{new Signature("00")};
        server = ShopServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("shop.server.url", base);
        WebAPI.BaseUrl = base + "new_fcowebservices/";
        WebAPI.Baseurlnew = base + "fcowebservices/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Calls a method of the stand-in's store (find, where, add, rows...) by name, to read or seed its state. */
    protected Object store(String method, Object... args) throws Exception {
        Field f = server.getClass().getDeclaredField("store");
        f.setAccessible(true);
        for (Method m : f.getType().getDeclaredMethods())
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(f.get(server), args);
            }
        throw new NoSuchMethodException(method);
    }

    /** Logs in the seeded customer with one rose bouquet (Rs. 599) in the cart, deliverable in New Delhi. */
    protected void cartOfOne() throws Exception {
        loggedInAs("1", "test@shop.example");
        Map<String, String> line = new LinkedHashMap<>();
        for (String kv : ("cartId=1,customerId=1,productId=1001,price=599,qty=1,flavour=,eggornot=,city=New Delhi,"
                + "pincode=110001,state=Delhi,option=Standard Delivery,optionId=19,date=2026-12-20,time=9 AM - 9 PM,"
                + "extras=,photo=").split(","))
            line.put(kv.split("=", -1)[0], kv.split("=", -1)[1]);
        store("add", "cart", line);
    }

    /** The cart's checkout form sent as the billing page sends it; leaves the ids where the review leaves them. */
    protected void checkedOut() throws Exception {
        cartOfOne();
        JSONObject r = new Jp().JsonGet(WebAPI.Baseurlnew + "cart/paymentbilling?customerId=1&firstname=Ravi"
                + "&address=1+Main+St&city=New+Delhi&state=Delhi&country=India&postcode=110001&phoneno=9876543210"
                + "&bfirstname=Asha&bemail=test%40shop.example&bphoneno=9876543210&gift_message_to=Ravi"
                + "&gift_message_from=Asha&gift_message=Happy+Birthday&hideinfo=0").getJSONArray("DATA").getJSONObject(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("shipid", r.getString("ship_id")).putString("gifiid", r.getString("gift_id"))
                .putString("bilid", "000").putString("FinalAmount", "599").putString("CheckOrderType", "1").apply();
    }

    /** Runs the main looper (and so the replies of AsyncTasks and Volley) until cond holds, 10 s at most. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        else intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next activity that from starts, checks its class and starts it with the same intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return start(cls, next[0]);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
    }

    /** Logs the stand-in's seeded customer in the way the log-in screen does. */
    protected static void loggedInAs(String id, String mail) {
        UserDetails u = new UserDetails(RuntimeEnvironment.getApplication());
        u.SetStatus(1);
        u.setid(id);
        u.setMailId(mail);
    }
}
