/*
 * Walks from Home through the catalogue screens to the product lists they open and checks what
 * each list was asked for. Lists are RecyclerViews, GridViews or ExpandableListViews filled from
 * server replies, so helpers first wait for an adapter or enough items, then bind or click an item
 * directly. list() compares the UrlMain extra with WebAPI.Baseurlnew plus the expected path, waits
 * for the reply and checks the product count and the first PID. Positions below count from 0.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import Utility.WebAPI;

/** Browsing the catalogue from Home: category menu, landing pages, cities, gift finder, deals of the day. */
public class CatalogTest extends ShopTest {

    /** Binds item pos of a list as it would be shown and returns its view. */
    private static View item(RecyclerView rv, int pos) {
        // Waits for more than pos items, since the list fills only after its reply.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        RecyclerView.Adapter a = rv.getAdapter();
        // Creates and binds a holder outside the layout, so an item that would be off screen works
        // too; the view is never attached to the list.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Clicks the first view under v that listens for clicks. */
    private static boolean tap(View v) {
        // Depth first: the view itself if it has a click listener, else each child in order; false
        // if none listens.
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup g)
            for (int i = 0; i < g.getChildCount(); i++)
                if (tap(g.getChildAt(i))) return true;
        return false;
    }

    private static void tap(Activity a, int list, int pos) {
        assertTrue(tap(item(a.findViewById(list), pos)));
    }

    /** The product list a screen opened: its URL, filled from the stand-in with n products, the first being first. */
    private static SubCat_Products list(Activity from, String url, int n, String first) {
        SubCat_Products list = follow(from, SubCat_Products.class);
        // A null url skips the URL check, as for the city screens.
        if (url != null) assertEquals(WebAPI.Baseurlnew + url, list.getIntent().getStringExtra("UrlMain"));
        // reps is set once the reply has been handled, even when that reply is "fail".
        waitFor(() -> list.reps != null);
        assertEquals(n, list.productsList.size());
        // With n 0 there is no first product to compare.
        if (n > 0) assertEquals(first, list.productsList.get(0).getpid());
        return list;
    }

    private static <T extends Activity> T fromHome(int button, Class<T> cls) {
        Home home = start(Home.class, null);
        click(home, button);
        return follow(home, cls);
    }

    private static <T extends Activity> T landing(int tile, Class<T> cls) {
        Home home = start(Home.class, null);
        waitFor(() -> home.catgrid.getAdapter() != null);
        // The tile number is passed as both position and id of the grid click.
        home.catgrid.performItemClick(null, tile, tile);
        return follow(home, cls);
    }

    private static void child(Activity a, int list, int group, int child) {
        ExpandableListView v = a.findViewById(list);
        // The groups come before their children: a group with no list yet throws until its list has come.
        waitFor(() -> {
            try {
                // getChildrenCount throws NullPointerException for a group whose children have not
                // arrived.
                return v.getExpandableListAdapter().getChildrenCount(group) > child;
            } catch (NullPointerException notYet) {
                return false;
            }
        });
        v.expandGroup(group);
        // The click needs the flat position, which counts shown groups and children, so it is
        // computed only after the group is expanded.
        v.performItemClick(null, v.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static int num(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    @Test
    public void categoryMenuToProductList() {
        MainMegaMenu menu = fromHome(R.id.Home_allcat, MainMegaMenu.class);
        // Item 5 of the menu opens Megasubmenu with GETID "6".
        tap(menu, R.id.cartptoductreacylceview, 5);
        Megasubmenu sub = follow(menu, Megasubmenu.class);
        assertEquals("6", sub.getIntent().getStringExtra("GETID"));
        // The first section holds its own inner list, so item is used twice: once for the section,
        // once for its first entry.
        item(item(sub.findViewById(R.id.cartptoductreacylceview), 0).findViewById(R.id.recycler_view_list), 0)
                .findViewById(R.id.listname).performClick();
        list(sub, "product/getproductbyfilters?category_name=occasion&slug=birthday", 18, "1001");
    }

    @Test
    public void landingPageTilesOpenTheirLists() {
        loggedInAs("1", "test@shop.example");
        // Tiles 0 to 4, 7 and 6 each open a landing page, and a list item on each page opens its
        // own product URL.
        Activity a = landing(0, Freshflowerscatmianpage.class);
        tap(a, R.id.Flowerscatrecycler_view, 0);
        list(a, "product/getproductbysubcat?subcategory_id=101", 3, "1001");
        tap(a = landing(1, Cakecatmainapge.class), R.id.flowerstypecatOccasionrecycler_view, 0);
        list(a, "product/getproductbyoccasion?slug=cakes&subcategory_id=601", 5, "1101");
        View night = (a = landing(2, Combosecatmianpage.class)).findViewById(R.id.imagemidnight);
        // The midnight image gets its listener only once the page has loaded.
        waitFor(night::hasOnClickListeners);
        night.performClick();
        list(a, "product/getproductbyfilters?category_name=Combos&slug=midnight-delivery", 3, "1201");
        tap(a = landing(3, Chocolatescatmianpage.class), R.id.flowerstypecatPricerecycler_view, 0);
        list(a, "product/getproductbyprice?slug=chocolates&subcategory_id=1", 1, "1306");
        tap(a = landing(4, GiftItmsNew.class), R.id.flowerstypecatCityrecycler_view, 0);
        list(a, "product/getgiftproductbyreceipient?slug=for-him", 4, "1302");
        tap(a = landing(7, AllDifDaymianpage.class), R.id.flowerstypecatCityrecycler_view, 0);
        list(a, "product/getproductbycity?slug=otherevents&subcategory_id=1", 12, "1002");
        // The same-day image of the same page opens a second list.
        a.findViewById(R.id.imagesameday).performClick();
        list(a, "product/getproductbyfilters?category_name=otherevents&slug=same-day-delivery", 7, "1002");
        // Item 2 of the Valentine page goes through SubCategory before reaching the list.
        tap(a = landing(6, Valentinesubcat.class), R.id.Flowerscatrecycler_view, 2);
        SubCategory valentine = follow(a, SubCategory.class);
        GridView grid = valentine.findViewById(R.id.Sub_Cat);
        waitFor(() -> grid.getAdapter() != null);
        grid.getAdapter().getView(0, null, grid).performClick();
        list(valentine, "product/getvalproductbysubcat?subcategory_id=711", 6, "1001");
    }

    @Test
    public void citiesListWhatIsDeliveredThere() {
        loggedInAs("1", "test@shop.example");
        ShopByCity byCity = fromHome(R.id.Home_city, ShopByCity.class);
        GridView grid = byCity.findViewById(R.id.gridViewShpCity);
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        assertEquals("951", list(byCity, null, 50, "1001").getIntent().getStringExtra("mid"));
        Newcity states = fromHome(R.id.Home_state, Newcity.class);
        // Group 14, child 1 of the state list opens mid "954" with 45 products.
        child(states, R.id.lvExp, 14, 1);
        assertEquals("954", list(states, null, 45, "1001").getIntent().getStringExtra("mid"));
        ShopToCity toCity = fromHome(R.id.Home_tocity, ShopToCity.class);
        child(toCity, R.id.lvExp, 22, 0);
        assertEquals("955", list(toCity, null, 46, "1001").getIntent().getStringExtra("mid"));
        Activity flowers = landing(0, Freshflowerscatmianpage.class);
        click(flowers, R.id.cityall);
        CityAllMain all = follow(flowers, CityAllMain.class);
        tap(all, R.id.Flowerscatrecycler_view, 5);
        list(all, "product/getproductbycity?slug=flowers&subcategory_id=6", 10, "1001");
    }

    /** A city the shop lists but delivers nothing to: the list stays empty. */
    @Test
    public void emptyCity() {
        Newcity states = fromHome(R.id.Home_state, Newcity.class);
        // Group 8, child 0 is a city with nothing to deliver: no products and reps "fail".
        child(states, R.id.lvExp, 8, 0);
        SubCat_Products list = list(states, null, 0, null);
        assertEquals("fail", list.reps);
    }

    /** A bare category id (as the cart's pop-ups and links give) lists the category's sub-categories. */
    @Test
    public void bareCategoryIdListsItsSubCategories() {
        // Only mid "4" is passed; grid item 1 opens subcategory 402.
        SubCategory sub = start(SubCategory.class, new Intent().putExtra("mid", "4"));
        GridView grid = sub.findViewById(R.id.Sub_Cat);
        waitFor(() -> grid.getAdapter() != null);
        grid.getAdapter().getView(1, null, grid).performClick();
        list(sub, "product/getproductbysubcat?subcategory_id=402", 3, "1304");
    }

    @Test
    public void giftFinderSearchesTheCityOfThePincode() {
        Home home = start(Home.class, null);
        // The pincode typed on Home decides the finder's city, CityID "1" for 110001.
        home.zip.setText("110001");
        click(home, R.id.Home_findgift);
        FindGift finder = follow(home, FindGift.class);
        tap(finder, R.id.my_recycler_view_Maincate, 5);
        tap(finder, R.id.my_recycler_view, 1);
        click(finder, R.id.price610);
        click(finder, R.id.serachButton);
        FindGiftProductList found = follow(finder, FindGiftProductList.class);
        assertEquals("1", found.getIntent().getStringExtra("CityID"));
        waitFor(() -> found.reps != null);
        assertEquals(5, found.arraylist.size());
        // With these 5 results no load-more view is shown.
        assertEquals(View.GONE, found.loadMoreView.getVisibility());
        found.gridView.getAdapter().getView(0, null, found.gridView).performClick();
        assertEquals("1007", follow(found, Product_des.class).getIntent().getStringExtra("PID"));
    }

    @Test
    public void unknownPincodeHidesTheGiftFinder() {
        FindGift finder = start(FindGift.class, new Intent().putExtra("CityId", "1").putExtra("Cityname", "New Delhi").putExtra("Pincode", "110001"));
        TextView city = finder.findViewById(R.id.selecetcity);
        ((TextView) finder.findViewById(R.id.Pro_Select_zip)).setText("999999");
        waitFor(() -> city.getText().toString().equals("Sorry, we do not deliver to this pincode"));
        assertEquals(View.GONE, finder.findViewById(R.id.mianlayout).getVisibility());
    }

    @Test
    public void dealsOfTheDayCountDownAndOpenTheProduct() {
        Delsoftheday deals = fromHome(R.id.Home_deals, Delsoftheday.class);
        GridView grid = deals.findViewById(R.id.gridView2);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        // Advances the main looper one second so the countdown has ticked and written its fields.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int left = 3600 * num(deals, R.id.txtTimerHour) + 60 * num(deals, R.id.txtTimerMinute) + num(deals, R.id.txtTimerSecond);
        // The countdown runs to midnight: seconds left should equal 86400 minus seconds since
        // midnight, within 2. At 23:00:00 that is 86400 - 82800 = 3600, shown as 1 hour, 0
        // minutes, 0 seconds.
        assertTrue(Math.abs(86400 - java.time.LocalTime.now().toSecondOfDay() - left) <= 2);
        // The first deal's view, built before the tick, opens Product_des with PID "1004".
        tap(first);
        assertEquals("1004", follow(deals, Product_des.class).getIntent().getStringExtra("PID"));
    }
}
