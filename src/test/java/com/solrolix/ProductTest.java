/*
 * Robolectric tests of product browsing: the category list reached from Home's drawer with its
 * sorting and price filter, search with paging, the product page up to adding to the cart, a photo
 * cake, and a web link. birthdayList and pageFromList build the starting screens, and sort, search
 * and scrollToEnd drive a screen and then wait or idle the main looper so that loaded results land
 * before the asserts. Besides views, the tests read the activities' public fields directly, such
 * as productsList, arraylist, productGrid and current_page.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProductTest extends ShopTest {

    /** Home's drawer sends mid/midpre/gift and no UrlMain: the list loads, sorts and filters. */
    @Test
    public void productListFromTheDrawer() {
        SubCat_Products list = birthdayList();
        assertEquals("Birthday", list.namechip.getText().toString());
        // Sorting by order_a puts product 1407 first.
        sort(list, R.id.order_a);
        assertEquals("1407", list.productsList.get(0).getpid());
        click(list, R.id.button1);
        // list2 exists only after button1 opens the filter panel, so it is checked for null before
        // its count.
        waitFor(() -> list.findViewById(R.id.list2) != null && ((ListView) list.findViewById(R.id.list2)).getCount() > 0);
        ListView values = list.findViewById(R.id.list2);
        // Row 1 of the filter values is the 500 to 999 price band.
        assertEquals("Rs. 500 - 999", values.getAdapter().getItem(1));
        ((CheckBox) values.getAdapter().getView(1, null, values).findViewById(R.id.FilterCheck)).performClick();
        click(list, R.id.aply);
        // Nine products fall in that band, and each one's price is then checked against both
        // bounds.
        waitFor(() -> list.productsList.size() == 9);
        for (SubCat_Products.Topsellingpro1 p : list.productsList)
            assertTrue(p.getname(), Integer.parseInt(p.getprice()) >= 500 && Integer.parseInt(p.getprice()) <= 999);
    }

    /** Each sort button asks the server for its order. */
    @Test
    public void sortOrders() {
        SubCat_Products list = birthdayList();
        // Before any sort, 1001 comes first.
        assertEquals("1001", list.productsList.get(0).getpid());
        sort(list, R.id.order_d);
        // Sorting by order_d reverses the list: 1015 comes first and 1407 comes last.
        assertEquals("1015", list.productsList.get(0).getpid());
        assertEquals("1407", list.productsList.get(list.productsList.size() - 1).getpid());
        sort(list, R.id.order_best);
        // Best sellers come first, so index 6 is the last "Yes" and index 7 the first "No".
        assertEquals("Yes", list.productsList.get(6).getbestseller());
        assertEquals("No", list.productsList.get(7).getbestseller());
        sort(list, R.id.order_p);
        // Sorting by price puts 1001 first, then 1005.
        assertEquals("1001", list.productsList.get(0).getpid());
        assertEquals("1005", list.productsList.get(1).getpid());
    }

    /** Search from Home; a second search shows only its own results; a result opens the product page. */
    @Test
    public void searchTwice() {
        Home home = start(Home.class, null);
        click(home, R.id.Home_search);
        Search search = follow(home, Search.class);
        search(search, "Orchid");
        assertEquals(4, search.arraylist.size());
        search(search, "Mug");
        // Three results, not 4 + 3, show that the second search replaced the first one's rows.
        assertEquals(3, search.arraylist.size());
        assertEquals("Personalised Photo Mug", search.arraylist.get(0).get("name"));
        // The row view is built with a null convertView and clicked directly, which runs the row's
        // own click listener.
        search.productGrid.getAdapter().getView(0, null, search.productGrid).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(Pro_Des_Gift_And_ExtraDel.class.getName(), next.getComponent().getClassName());
        assertEquals("1407", next.getStringExtra("PID"));
    }

    @Test
    public void searchWithoutResultSaysSo() {
        Search search = start(Search.class, null);
        // The srcplantslay shortcut runs a search for "Plant", as the toast text shows.
        click(search, R.id.srcplantslay);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No products found for \"Plant\"", ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.arraylist.size());
    }

    /** 55 products hold "e": a page of 50, then a short page of 5, and then no more requests. */
    @Test
    public void pagingStopsOnAShortPage() {
        Search search = start(Search.class, null);
        search(search, "e");
        assertEquals(50, search.arraylist.size());
        // Selecting the last item makes the grid ask for the next page.
        scrollToEnd(search);
        waitFor(() -> search.arraylist.size() == 55);
        scrollToEnd(search);
        // Idling lets any request from the second scroll run, so an unchanged count of 55 shows
        // that no further page was asked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55, search.arraylist.size());
        assertEquals(100, search.current_page);
        // The load-more footer is hidden once the short page has arrived.
        assertEquals(View.GONE, search.loadMoreView.getVisibility());
    }

    /** From the list to the product page (PID, diclimer), pincode, option, date, then the add-ons with their extras. */
    @Test
    public void productPageToAddOns() {
        // The first product of sub-category 601.
        Product_des page = pageFromList("601", 0, "Red Rose Bouquet");
        click(page, R.id.AddToCart);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Optproduct.class.getName(), next.getComponent().getClassName());
        // A product that takes no photo passes "no" as imagePath.
        assertEquals("no", next.getStringExtra("imagePath"));
        assertEquals("1001", next.getStringExtra("CartPid"));
        assertEquals("19", next.getStringExtra("CartOptionId"));
        assertEquals("New Delhi", next.getStringExtra("CartCity"));
        assertEquals("Red Rose Bouquet", next.getStringExtra("CartPName"));
    }

    /** A photo cake asks for the customer's photo, then goes to OpcationTest with the photo's file. */
    @Test
    public void photoCakeTakesAPhoto() throws Exception {
        // Row 3 of sub-category 203 is the photo cake.
        Product_des page = pageFromList("203", 3, "Heart Photo Cake");
        click(page, R.id.AddToCart);
        // Instead of Optproduct, the page first opens a content picker.
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        // Three bytes are written so that the length check below shows the picked file's contents
        // reached the next screen.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // receiveResult hands the page the picker's result with the photo's file Uri, as
        // onActivityResult would.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OpcationTest.class.getName(), next.getComponent().getClassName());
        assertEquals(3, new File(next.getStringExtra("imagePath")).length());
        assertEquals("1110", next.getStringExtra("CartPid"));
    }

    /** A shop link opens the product page through the manifest's filter. */
    @Test
    public void productPageFromALink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/product.php?product_id=1002"));
        // setPackage limits the lookup to this app's activities, so the check below tests the
        // app's own filter.
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Depplinkfacebookapp.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        Depplinkfacebookapp page = start(Depplinkfacebookapp.class, link);
        waitFor(() -> "Pink Roses in a Vase".equals(((TextView) page.findViewById(R.id.Pro_name)).getText().toString()));
        // The label and the price are separated by a newline.
        assertEquals("Rate\nRs.899.00", ((TextView) page.findViewById(R.id.newprice)).getText().toString());
    }

    private SubCat_Products birthdayList() {
        Home home = start(Home.class, null);
        ExpandableListView drawer = home.findViewById(R.id.Home_lvExp);
        // The drawer is ready once its adapter shows five groups.
        waitFor(() -> drawer.getExpandableListAdapter() != null && drawer.getExpandableListAdapter().getGroupCount() == 5);
        drawer.expandGroup(3);
        // With group 3 expanded, flat positions 0 to 3 are groups 0 to 3, so position 4 is group
        // 3's first child.
        drawer.performItemClick(null, 4, 0);
        SubCat_Products list = follow(home, SubCat_Products.class);
        waitFor(() -> !list.productsList.isEmpty());
        return list;
    }

    /** Logged in, taps row n of sub-category sub's list and makes the page ready to add to the cart. */
    private Product_des pageFromList(String sub, int n, String name) {
        loggedInAs("1", "test@shop.example");
        // The extras are those the drawer sends: mid is the sub-category id, midpre names its
        // column, and gift is "n".
        Intent drawer = new Intent().putExtra("mid", sub).putExtra("midpre", "subcategory_id").putExtra("gift", "n");
        SubCat_Products list = start(SubCat_Products.class, drawer);
        // size > n ensures that row n exists before it is built.
        waitFor(() -> list.productsList.size() > n);
        list.productGrid.getAdapter().getView(n, null, list.productGrid).performClick();
        Product_des page = follow(list, Product_des.class);
        waitFor(() -> name.equals(((TextView) page.findViewById(R.id.Pro_name)).getText().toString()));
        ((EditText) page.findViewById(R.id.Pro_Select_zip)).setText("110001");
        // The pincode must resolve to New Delhi and the delivery options must have loaded before
        // an option is picked.
        waitFor(() -> "New Delhi".equals(page.selecetcity.getText().toString()) && page.arrayAdapter.getCount() > 0);
        click(page, R.id.Pro_Select_Delivery_option);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Picking the first option opens a date picker as the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // The chosen date is two days from today.
        c.add(Calendar.DATE, 2);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the date button before the page is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static void sort(SubCat_Products list, int button) {
        // The current order is snapshotted so the wait below can spot the change.
        List<String> before = ids(list);
        // button2 opens the sort panel, and idling lets it attach before a sort button is tapped.
        click(list, R.id.button2);
        shadowOf(Looper.getMainLooper()).idle();
        click(list, button);
        // Robolectric's Activity.onBackPressed only finishes; on a device it closes the panel
        list.getFragmentManager().popBackStackImmediate();
        // The wait ends only when the list is non-empty and differs from before, so any sort that
        // keeps the same order would time out here.
        waitFor(() -> !ids(list).isEmpty() && !ids(list).equals(before));
    }

    private static List<String> ids(SubCat_Products list) {
        List<String> ids = new ArrayList<>();
        for (SubCat_Products.Topsellingpro1 p : list.productsList)
            ids.add(p.getpid());
        return ids;
    }

    private static void search(Search search, String word) {
        // Clearing old toasts keeps an earlier toast from ending this search's wait.
        ShadowToast.reset();
        search.searchField.setText(word);
        search.srch.performClick();
        // The wait ends on either results or a toast, since an empty search only shows a toast.
        waitFor(() -> !search.arraylist.isEmpty() || ShadowToast.getTextOfLatestToast() != null);
    }

    private static void scrollToEnd(Search search) {
        // Selecting the last loaded item stands in for a scroll to the end of the grid.
        search.productGrid.setSelection(search.arraylist.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
