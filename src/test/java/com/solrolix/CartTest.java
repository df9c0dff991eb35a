/*
 * Checks adding a product with add-ons to the cart, the cart's totals, coupons and deletions, and
 * the extra delivery charges page. Lines reach the cart either through Optproduct or OpcationTest,
 * started with the extras a product page passes, or straight through the server's addTocart.php by
 * addLine, so a test can begin from a known cart. Totals are read as text, so each step waits for
 * the new figure before the next tap; the sums rest on product 1001 costing 599 and 1104 costing
 * 499. Delivery dates use TOMORROW so they are never in the past.
 */
package com.solrolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.solrolix.fargmetn.Extra;
import com.solrolix.fargmetn.Flowers;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;

import Utility.WebAPI;

/** Add-ons and add to cart (Optproduct, OpcationTest), the cart, and the extra delivery charges page. */
public class CartTest extends ShopTest {

    /**
     * Tomorrow as day-month-year without leading zeros, the form CartDate and addLine send.
     */
    private static final String TOMORROW;

    static {
        Calendar c = Calendar.getInstance();
        // add rolls over month and year ends, so on the last day of a month this gives the first
        // day of the next.
        c.add(Calendar.DATE, 1);
        // Calendar.MONTH counts from 0, hence the + 1.
        TOMORROW = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    /** The extras the product page passes on: New Delhi (a city with a space), standard delivery tomorrow. */
    private static Intent product(String pid, String price, String photo) {
        // The extra names are the ones the add-on screens read, spellings included; CartOption and
        // CartOptionId "19" describe the free standard delivery.
        return new Intent().putExtra("imagePath", photo).putExtra("CartPid", pid).putExtra("CartPName", "Gift")
                .putExtra("SelecetMID", "").putExtra("CartFlavoer", "Chocolate").putExtra("CartEggorNot", "No")
                .putExtra("CartCity", "New Delhi").putExtra("CartOption", "Standard Delivery (Free, any time 9 AM - 9 PM)")
                .putExtra("CartDate", TOMORROW).putExtra("CartOptionId", "19").putExtra("CartQun", "1")
                .putExtra("CartPrice", price).putExtra("CartTime", "9 AM - 9 PM").putExtra("CartErDate", TOMORROW)
                .putExtra("CartZipcode", "110001");
    }

    /** Puts a line in a cart through the stand-in (as Optproduct sends it); returns the reply's result. */
    private static String addLine(String who, String pid, String addons) throws Exception {
        // A GET request with spaces written as +; addons is a comma-ended list such as
        // "Milk+Chocolate+Bar," or "None". It returns DATA[0].result, for example "cityfail" when
        // the product is not sent to the city.
        return new JSONObject(new String(new URL(WebAPI.BaseUrl + "addTocart.php?customerId=" + who + "&productId=" + pid
                + "&shippingCity=New+Delhi&deliveryDate=" + TOMORROW + "&shippingOption=Standard+Delivery&qty=1"
                + "&eggornot=No&CartZipcode=110001&optionalProduct=" + addons).openStream().readAllBytes()))
                .getJSONArray("DATA").getJSONObject(0).getString("result");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row's view of a list, once laid out; with inner >= 0, that row of the row's own inner list. */
    private static View row(RecyclerView list, int pos, int innerId, int inner) {
        // A one-element array lets the lambda hand the found view back to the method.
        View[] v = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            // With inner below 0 innerId is never read, which is why callers pass 0 for it.
            if (h != null && inner >= 0)
                h = ((RecyclerView) h.itemView.findViewById(innerId)).findViewHolderForAdapterPosition(inner);
            // Stays false until the outer holder and, if asked, the inner one exist, so waitFor
            // keeps trying while the lists load.
            return h != null && (v[0] = h.itemView) != null;
        });
        return v[0];
    }

    /** Taps "Yes" (the negative button) of the cart's confirmation dialog. */
    private static void yes() {
        // A ProgressDialog can be the latest dialog while a request runs, so it waits for the
        // AlertDialog itself.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** Types the code into the cart's coupon dialog and applies it. */
    private static Dialog coupon(Cart cart, String code) {
        click(cart, R.id.procode);
        Dialog[] d = new Dialog[1];
        // Waits for a dialog that has the discountcode field, passing over any other dialog shown
        // first.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].findViewById(R.id.discountcode) != null);
        ((EditText) d[0].findViewById(R.id.discountcode)).setText(code);
        d[0].findViewById(R.id.apply).performClick();
        return d[0];
    }

    /** What the splash screen does at the app's start. */
    private static void facebookStarted() {
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
    }

    private static Cart cart() {
        Cart cart = start(Cart.class, null);
        // The cart settles in one of two states: the empty view is shown, or the subtotal has been
        // written as "Rs. ...".
        waitFor(() -> cart.findViewById(R.id.emtcart).getVisibility() == View.VISIBLE || text(cart, R.id.Sub_Total_amt).startsWith("Rs."));
        return cart;
    }

    /** The grid of one add-on tab, once its list has come. */
    private static GridView tab(Optproduct opt, Class<? extends Fragment> cls) {
        GridView[] g = new GridView[1];
        waitFor(() -> {
            // Each add-on tab is its own fragment; the wanted one is found by class and its
            // gridnew grid taken once its view exists.
            for (Fragment f : opt.getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null)
                    g[0] = f.getView().findViewById(R.id.gridnew);
            // An adapter on the grid means the tab's list has arrived.
            return g[0] != null && g[0].getAdapter() != null;
        });
        return g[0];
    }

    @Test
    public void addOnsFromTheTabsGoIntoTheCartWithTheProduct() {
        loggedInAs("1", "test@shop.example");
        Optproduct opt = start(Optproduct.class, product("1001", "599", "no"));
        GridView flowers = tab(opt, Flowers.class);
        View rose = flowers.getAdapter().getView(0, null, flowers);
        // The first flower add-on is "Bunch of 6 Roses"; ticking it takes the subtotal from 599 to
        // 848, so it adds 249.
        assertEquals("Bunch of 6 Roses", text(rose, R.id.listname));
        rose.findViewById(R.id.checkBox1).performClick();
        click(opt, R.id.submit);
        Cart cart = follow(opt, Cart.class);
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 848.00"));
        View line = row(cart.findViewById(R.id.cartptoductreacylceview), 0, R.id.Singleextitm, 0);
        assertEquals("Bunch of 6 Roses", text(line, R.id.SubProductName));
        // Adding to the cart stores the delivery city, "New Delhi", under cityadd.
        assertEquals("New Delhi", PreferenceManager.getDefaultSharedPreferences(cart).getString("cityadd", ""));
    }

    @Test
    public void photoCakeGoesIntoTheCartWithItsPhoto() throws Exception {
        loggedInAs("1", "test@shop.example");
        facebookStarted();
        // The photo is a file in the app cache whose path is passed as imagePath.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 13, 10, 45, 45, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        OpcationTest opt = start(OpcationTest.class, product("1107", "999", photo.getPath()));
        RecyclerView sections = opt.findViewById(R.id.my_recycler_view);
        // Tapping layclick of the first section opens its inner list, whose first item is then
        // ticked.
        row(sections, 0, 0, -1).findViewById(R.id.layclick).performClick();
        row(sections, 0, R.id.recycler_view_list, 0).findViewById(R.id.checkBox1).performClick();
        click(opt, R.id.submit);
        Cart cart = follow(opt, Cart.class);
        // 999 for the cake plus 99 for the ticked item gives 1098.
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 1098.00"));
        View line = row(cart.findViewById(R.id.cartptoductreacylceview), 0, 0, -1);
        assertEquals(View.VISIBLE, line.findViewById(R.id.photocasimglay).getVisibility());
        String url = new JSONObject(new String(new URL(WebAPI.Baseurlnew + "cart?register_id=1").openStream().readAllBytes()))
                .getJSONArray("DATA").getJSONObject(0).getString("photoImage");
        // The bytes must come back unchanged from the URL the cart reports in photoImage.
        assertArrayEquals(bytes, new URL(url).openStream().readAllBytes());
        // The zip code OpcationTest keeps as the state is replaced by the line's state when the cart loads.
        assertEquals("Delhi", PreferenceManager.getDefaultSharedPreferences(cart).getString("stateadd", ""));
    }

    @Test
    public void cartRemovesAnAddOnTakesACouponDeletesALineAndChecksOut() throws Exception {
        loggedInAs("1", "test@shop.example");
        addLine("1", "1001", "Milk+Chocolate+Bar,");
        addLine("1", "1104", "None");
        Cart cart = cart();
        waitFor(() -> text(cart, R.id.Cart_cartitem).equals("2"));
        assertEquals("Rs. 1197.00", text(cart, R.id.Sub_Total_amt));
        RecyclerView list = cart.findViewById(R.id.cartptoductreacylceview);
        // Row 0 is the 1001 line; its loadmainitem list offers further add-ons, the first being a
        // teddy.
        View teddy = row(list, 0, R.id.loadmainitem, 0);
        assertEquals("Teddy Bear 6 inch", text(teddy, R.id.listname));
        // Adding the teddy takes 1197 to 1496, so it costs 299.
        teddy.findViewById(R.id.btnadd).performClick();
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 1496.00"));
        // Deleting the line's first chosen add-on takes off 99: 1496 becomes 1397.
        row(list, 0, R.id.Singleextitm, 0).findViewById(R.id.SubDel).performClick();
        yes();
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 1397.00"));
        coupon(cart, "save10");
        // SAVE10 on 1397 lowers the grand total by 139 to 1258, and the code is shown in capitals
        // though typed as "save10".
        waitFor(() -> text(cart, R.id.Grand_Total_amt).equals("Rs. 1258.00"));
        assertEquals("SAVE10", text(cart, R.id.pramocodext));
        // Removing the coupon puts the grand total back to 1397.
        click(cart, R.id.removimg);
        waitFor(() -> text(cart, R.id.Grand_Total_amt).equals("Rs. 1397.00"));
        row(list, 1, 0, -1).findViewById(R.id.Del).performClick();
        yes();
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 898.00") && text(cart, R.id.Cart_cartitem).equals("1"));
        click(cart, R.id.CheckOut);
        follow(cart, Allbillinfo.class);
    }

    @Test
    public void extraDeliveryChargesOpenTheGiftPage() {
        ExtraDeliveryCharges page = start(ExtraDeliveryCharges.class, null);
        ListView list = page.findViewById(R.id.listExtra);
        // Waits for at least one row beyond any header and footer views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first real row; its ExtraBtn opens the gift page
        // with PID "1401".
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.ExtraBtn).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Pro_Des_Gift_And_ExtraDel.class.getName(), next.getComponent().getClassName());
        assertEquals("1401", next.getStringExtra("PID"));
    }

    @Test
    public void wrongCouponIsRefusedAndTheTotalStays() throws Exception {
        loggedInAs("1", "test@shop.example");
        addLine("1", "1104", "None");
        Cart cart = cart();
        Dialog d = coupon(cart, "NOPE");
        // An unknown code is answered with this toast and the dialog stays open for another try.
        waitFor(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        // FLAT100 needs a cart of Rs. 999: refused for Rs. 499 too.
        ((EditText) d.findViewById(R.id.discountcode)).setText("FLAT100");
        d.findViewById(R.id.apply).performClick();
        // The cart holds only the 499 line, below what FLAT100 asks for.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("This coupon needs"));
        assertEquals("Rs. 499.00", text(cart, R.id.Grand_Total_amt));
        // A refused code leaves the total as it was and the discount row hidden.
        assertEquals(View.GONE, cart.findViewById(R.id.Discountlay).getVisibility());
    }

    @Test
    public void removingTheLastLineEmptiesTheCart() throws Exception {
        loggedInAs("1", "test@shop.example");
        addLine("1", "1104", "None");
        Cart cart = cart();
        row(cart.findViewById(R.id.cartptoductreacylceview), 0, 0, -1).findViewById(R.id.Del).performClick();
        yes();
        waitFor(() -> cart.findViewById(R.id.emtcart).getVisibility() == View.VISIBLE);
        // The empty view and the hidden item count are waited for one after the other, as each may
        // change at its own time.
        waitFor(() -> cart.findViewById(R.id.Cart_cartitem).getVisibility() == View.GONE);
    }

    @Test
    public void editTakesTheLineBackToItsProductPage() throws Exception {
        loggedInAs("1", "test@shop.example");
        addLine("1", "1104", "None");
        Cart cart = cart();
        // editBtn opens the product page for the line's PID.
        row(cart.findViewById(R.id.cartptoductreacylceview), 0, 0, -1).findViewById(R.id.editBtn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(Product_des.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1104", next[0].getStringExtra("PID"));
        // Afterwards the cart endpoint for user 1 answers "fail".
        assertEquals("fail", new JSONObject(new String(new URL(WebAPI.Baseurlnew + "cart?register_id=1").openStream()
                .readAllBytes())).getJSONArray("DATA").getJSONObject(0).getString("result"));
    }

    @Test
    public void guestCartFollowsTheGuestId() throws Exception {
        // User "1" and guest "g42" each get a line; setting the id to "g42" without a login status
        // makes the cart load only the 499 line.
        addLine("1", "1001", "None");
        addLine("g42", "1104", "None");
        new UserDetails(RuntimeEnvironment.getApplication()).setid("g42");
        Cart cart = cart();
        assertEquals("Rs. 499.00", text(cart, R.id.Sub_Total_amt));
        click(cart, R.id.CheckOut);
        // A guest sees the cart, but checkout only shows this toast and starts no screen.
        assertEquals("Please login to proseed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void addToCartRefusesAnUndeliveredCityOrAnEarlyDate() throws Exception {
        // The server refuses product 1008 for New Delhi, and Optproduct then shows the same
        // refusal as a dialog.
        assertEquals("cityfail", addLine("1", "1008", "None"));
        loggedInAs("1", "test@shop.example");
        Optproduct opt = start(Optproduct.class, product("1008", "1599", "no"));
        click(opt, R.id.cancle);
        // ProgressDialog is itself an AlertDialog, so it is passed over to reach the message
        // dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("This product cannot be delivered to your selected city.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        facebookStarted();
        // Only CartDate changes, to a past date; submitting then shows a message starting with
        // "Delivery date".
        OpcationTest early = start(OpcationTest.class, product("1104", "499", "no").putExtra("CartDate", "1-1-2020"));
        click(early, R.id.submit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtmessage) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtmessage)).getText().toString().startsWith("Delivery date"));
    }

    @Test
    public void extraTabListsTheValentineAddOnsOnlyForValentineProducts() {
        loggedInAs("1", "test@shop.example");
        GridView regular = tab(start(Optproduct.class, product("1001", "599", "no")), Extra.class);
        assertEquals("Balloons (5)", text(regular.getAdapter().getView(0, null, regular), R.id.listname));
        // commit writes the preference at once, before the next Optproduct starts and reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("optproid", "valentine").commit();
        GridView valentine = tab(start(Optproduct.class, product("1501", "1299", "no")), Extra.class);
        assertEquals("Heart Balloons (5)", text(valentine.getAdapter().getView(0, null, valentine), R.id.listname));
    }
}
