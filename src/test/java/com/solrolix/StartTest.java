package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The start: SplashScreen, then Home with the stand-in's categories, its drawer and its links. */
public class StartTest extends ShopTest {

    /**
     * The grid gets its adapter only once the category reply has been handled, so waiting for it
     * makes the tiles readable; the same Home is returned so the call can wrap start or follow.
     */
    private static Home loaded(Home home) {
        waitFor(() -> home.catgrid.getAdapter() != null);
        return home;
    }

    /** Starts SplashScreen and waits until it has opened the next screen (its 3 s wait is over). */
    private static void restart() {
        // Only the hand-off is awaited and the next activity is not run, so what a test checks
        // afterwards is what SplashScreen itself did to the stored login.
        SplashScreen splash = start(SplashScreen.class, null);
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null);
    }

    /**
     * Each adapter item is a map, and a tile's label is its catName entry.
     */
    private static String tile(ListAdapter a, int i) {
        return (String) ((Map<?, ?>) a.getItem(i)).get("catName");
    }

    /**
     * The group must be expanded first, because getFlatListPosition finds a child's row only among
     * the rows the list shows, and performItemClick takes that flat position.
     */
    private static void clickChild(Home home, int group, int child) {
        home.expListView.expandGroup(group);
        home.expListView.performItemClick(null, home.expListView.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void splashOpensHomeWithCategoriesAndDrawer() {
        // follow asserts that SplashScreen's next activity is Home before starting Home with the
        // same intent.
        Home home = loaded(follow(start(SplashScreen.class, null), Home.class));
        ListAdapter tiles = home.catgrid.getAdapter();
        assertEquals(8, tiles.getCount());
        assertEquals("Fresh Flowers", tile(tiles, 0));
        assertEquals("Special Days", tile(tiles, 7));

        MyDrawerData drawer = new MyDrawerData();
        assertEquals("Roses", drawer.getff().get(0));
        assertEquals("Chocolate Cakes", drawer.getca().get(0));
        assertEquals("Birthday", drawer.getocc().get(0));
        assertEquals(5, home.expListView.getExpandableListAdapter().getGroupCount());

        // A child of the fourth group: its id sits after the children of the three groups above.
        clickChild(home, 3, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubCat_Products.class.getName(), next.getComponent().getClassName());
        assertEquals("602", next.getStringExtra("mid"));
        assertEquals("n", next.getStringExtra("gift"));
        // No wait is needed between the two taps, because a drawer tap starts SubCat_Products at
        // once and getNextStartedActivity already holds it.
        clickChild(home, 4, 0);
        assertEquals("y", shadowOf(home).getNextStartedActivity().getStringExtra("gift"));
    }

    @Test
    public void tilesOpenTheirLandingPages() {
        // Home is started directly here, without SplashScreen.
        Home home = loaded(start(Home.class, null));
        String[][] expect = {{"Fresh Flowers", "Freshflowerscatmianpage"}, {"Cakes", "Cakecatmainapge"},
                {"Combos", "Combosecatmianpage"}, {"Chocolates", "Chocolatescatmianpage"}, {"Gift Items", "GiftItmsNew"},
                {"Occasion", "Megasubmenu"}, {"Valentine's Day", "Valentinesubcat"}, {"Special Days", "AllDifDaymianpage"}};
        for (int i = 0; i < expect.length; i++) {
            assertEquals(expect[i][0], tile(home.catgrid.getAdapter(), i));
            // Each tap's intent is taken at once, so the next pass sees only the next tile's
            // intent; i is passed as both position and id.
            home.catgrid.performItemClick(null, i, i);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals("com.solrolix." + expect[i][1], next.getComponent().getClassName());
            // Only the Occasion tile (index 5) and the Valentine's Day tile (index 6) have an id
            // extra checked: GETID for the first, mid for the second.
            if (i == 5) assertEquals("6", next.getStringExtra("GETID"));
            if (i == 6) assertEquals("7", next.getStringExtra("mid"));
        }
    }

    @Test
    public void findGiftTakesTheCityOfThePincode() {
        Home home = loaded(start(Home.class, null));
        home.zip.setText("400703");
        click(home, R.id.Home_findgift);
        Intent[] next = new Intent[1];
        // The pincode is looked up on the server, so the intent arrives only after the looper has
        // run the reply.
        waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(FindGift.class.getName(), next[0].getComponent().getClassName());
        assertEquals("4", next[0].getStringExtra("CityId"));
        assertEquals("Navi Mumbai, Maharashtra, India", next[0].getStringExtra("Cityname"));
        assertEquals("400703", next[0].getStringExtra("Pincode"));

        home.zip.setText("999999");
        click(home, R.id.Home_findgift);
        // The toast is awaited rather than an intent, because a refused pincode starts nothing, as
        // the null check below confirms.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sorry, we do not deliver to this pincode", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cartAsksLoggedOutUsersToLogIn() {
        Home home = loaded(start(Home.class, null));
        // The same button opens Login_page before loggedInAs and Cart after it, with no wait in
        // between, so the choice is made from the stored login at tap time.
        click(home, R.id.Home_cart);
        assertEquals(Login_page.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        loggedInAs("1", "test@shop.example");
        click(home, R.id.Home_cart);
        assertEquals(Cart.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The first start after installing logs a stored login out; later starts log in again with the stored password. */
    @Test
    public void laterStartsKeepTheLoginWhileThePasswordHolds() {
        // This UserDetails reads the same stored details that loggedInAs and SplashScreen write,
        // so its getters show what each restart left.
        UserDetails user = new UserDetails(RuntimeEnvironment.getApplication());
        loggedInAs("1", "test@shop.example");
        // The local db holds no user yet, so this restart leaves status 0.
        restart();
        assertEquals(0, user.GetStatus());

        // With the matching password saved in the app's local db, the next restart logs in again
        // and sets the first name to Asha.
        db store = new db(RuntimeEnvironment.getApplication());
        store.open();
        store.addUser("test@shop.example", "secret123");
        loggedInAs("1", "test@shop.example");
        restart();
        assertEquals(1, user.GetStatus());
        assertEquals("Asha", user.getFname());

        // loggedInAs is not called this time, so the status 1 left by the last restart must fall
        // to 0 when the wrong stored password is refused.
        store.open();
        store.deleteUser();
        store.addUser("test@shop.example", "wrong");
        restart();
        assertEquals(0, user.GetStatus());
    }
}
