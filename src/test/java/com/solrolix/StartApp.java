package com.solrolix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Not a test: the start command of the README (mvn -B test -Dtest=StartApp; plain mvn test skips
 * it). Runs the app in Robolectric against the stand-in already running at the address the app
 * reads (shop.server.url or res/values/config.xml): SplashScreen, then Home. Prints the texts Home
 * shows and the drawer's lists, and saves target/home.png and target/home-drawer.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The real Facebook SDK would reach its own service: its background work is not run here.
        FacebookSdk.setExecutor(r -> { });
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        for (int i = 0; i < 500 && home.catgrid.getAdapter() == null; i++) {
            idle();
        }
        View root = home.getWindow().getDecorView();
        save(root, "target/home.png");
        System.out.println("Home shows:");
        print(root, home.expListView);
        MyDrawerData drawer = new MyDrawerData();
        List<List<String>> lists = Arrays.asList(drawer.getff(), drawer.getca(), drawer.getcom(), drawer.getocc(), drawer.getgif());
        System.out.println("Drawer:");
        for (int g = 0; g < lists.size(); g++) {
            System.out.println("  " + Home.GROUPS[g] + ": " + String.join(", ", lists.get(g)));
        }
        home.expListView.expandGroup(0);
        home.mDrawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        save(root, "target/home-drawer.png");
        System.out.println("Pictures: target/home.png, target/home-drawer.png");
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void save(View root, String file) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The visible texts of the view tree, in layout order, leaving out the drawer. */
    private static void print(View v, View drawer) {
        if (v == drawer || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), drawer);
            }
        }
    }
}
