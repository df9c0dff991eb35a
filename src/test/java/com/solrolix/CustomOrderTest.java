/*
 * Drives the custom-order screens under Robolectric: the start page that resolves a pincode and
 * picks option, date and time; the flower, cake and combo designers and their add-on pages; the
 * custom cart with its checkout; and the list of placed custom orders. Screens are started with
 * the extras from order(). Lists and dialogs fill in after server answers, so the helpers wait for
 * RecyclerView rows, list dialogs and progress dialogs before clicking. Cart state is prepared by
 * requesting the custom-order server path directly. Results are checked through started intents,
 * on-screen totals, toasts, alert messages and shared preferences.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrolix.customorder.CostomEditorderaddress;
import com.solrolix.customorder.CustomAllbillinfo;
import com.solrolix.customorder.CustomCart;
import com.solrolix.customorder.CustomDisplay_order;
import com.solrolix.customorder.CustomOrder;
import com.solrolix.customorder.CustomSingleOrderDemo;
import com.solrolix.customorder.Customorderpagecomboone;
import com.solrolix.customorder.Customorderpagecombotwo;
import com.solrolix.customorder.Customorderpageone;
import com.solrolix.customorder.Customorderpagetwo;
import com.solrolix.customorder.CutomOrderOpationpro;
import com.solrolix.customorder.CutomOrderOpationprocombo;
import com.solrolix.customorder.CutomOrderOpationprotwo;
import com.solrolix.customorder.CutomOrdermainpage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Calendar;

import Utility.WebAPI;

/** Custom orders: design flowers, a cake or a combo, add-ons, the custom cart, checkout and my custom orders. */
public class CustomOrderTest extends ShopTest {

    /**
     * Computed once, when the class is loaded.
     */
    private static final String TOMORROW;

    static {
        Calendar c = Calendar.getInstance();
        // Calendar rolls the month and year over, so the last day of a month becomes day 1 of the
        // next month.
        c.add(Calendar.DATE, 1);
        // Calendar months start at 0, hence the +1; days and months have no leading zero, so the
        // fifth of March is written 5-3 followed by the year.
        TOMORROW = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a list dialog other than the one before and picks its first row. */
    private static AlertDialog pick(AlertDialog before) {
        // A one-element array lets the lambda hand back the dialog it found, because captured
        // locals must be effectively final.
        AlertDialog[] d = new AlertDialog[1];
        // Only a non-null dialog that differs from before and has a list view is accepted; passing
        // the previous list keeps it from being picked twice, and null accepts any list dialog.
        waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != before && d[0] != null && d[0].getListView() != null);
        shadowOf(d[0]).clickOnItem(0);
        return d[0];
    }

    /** Waits until the latest progress dialog (shown while a server call runs) is closed. */
    private static void settle() {
        // Done when the latest dialog is not a progress dialog or is no longer showing; a newer
        // dialog of another kind also ends the wait.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The row's view of a list, once laid out; with inner >= 0, that row of the row's own inner list. */
    private static View row(RecyclerView list, int pos, int innerId, int inner) {
        View[] v = new View[1];
        // Scrolling first makes the adapter lay out the row, because a row off screen has no view
        // holder to find.
        list.scrollToPosition(pos);
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            // For inner >= 0, the row's inner list must be visible before its row is looked up;
            // while it is hidden, h becomes null and the wait goes on. Callers pass 0 as innerId
            // when inner is -1.
            if (h != null && inner >= 0) {
                RecyclerView in = h.itemView.findViewById(innerId);
                h = in.getVisibility() == View.VISIBLE ? in.findViewHolderForAdapterPosition(inner) : null;
            }
            // The assignment inside the condition stores the row view for the return below.
            return h != null && (v[0] = h.itemView) != null;
        });
        return v[0];
    }

    private static void tap(View in, int id, int times) {
        // For example, 8 taps on plus choose 8 stems.
        for (int i = 0; i < times; i++) in.findViewById(id).performClick();
    }

    /** The extras the start page passes on: New Delhi (a city with a space), standard delivery tomorrow. */
    private static Intent order() {
        // Logs in customer 1 as a side effect, so any page started with these extras has a
        // customer.
        loggedInAs("1", "test@shop.example");
        return new Intent().putExtra("CartCity", "New Delhi").putExtra("CartZipcode", "110001").putExtra("CartDate", TOMORROW)
                .putExtra("CartOption", "Standard Delivery (Free, any time 9 AM - 9 PM)").putExtra("CartOptionId", "19")
                .putExtra("CartTime", "9 AM - 9 PM");
    }

    /** Asks the stand-in directly (to prepare state). */
    private static void call(String path) throws Exception {
        // Reads the whole reply so the request has finished before the test continues; the body is
        // discarded.
        new URL(WebAPI.Baseurlnew + "customorder/" + path).openStream().readAllBytes();
    }

    private static void cakeInCart() throws Exception {
        // Puts one custom cake for customer 1 in the cart with the same delivery values order()
        // uses; the cart then shows a subtotal of Rs. 350.00.
        call("addcustomcake?customerId=1&cakeId=1=1&caketype=1&eggornot=Yes&shippingOption=Standard+Delivery&deliveryDate="
                + TOMORROW + "&deliveryTime=9+AM+-+9+PM&optionalProduct=No&CartZipcode=110001");
    }

    /** Home's custom-order link, then pincode, option, date (tomorrow), time and a category (lay1..3). */
    private CutomOrdermainpage startOrder(String pincode, int category) {
        loggedInAs("1", "test@shop.example");
        Home home = start(Home.class, null);
        click(home, R.id.Home_custom);
        CutomOrdermainpage main = follow(home, CutomOrdermainpage.class);
        ((TextView) main.findViewById(R.id.Pro_Select_zip)).setText(pincode);
        // Entering the pincode opens the delivery option list; picking its first row opens the
        // date picker, which is read next.
        AlertDialog options = pick(null);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] d = TOMORROW.split("-");
        // updateDate takes year, zero-based month and day, so TOMORROW's day-month-year parts are
        // reordered and the month is lowered by one.
        date.updateDate(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0]));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date may start a server call, so this waits for any progress dialog to
        // close before the time is chosen.
        settle();
        click(main, R.id.Pro_Select_Delivery_time);
        // The time list is a new dialog; passing the option list keeps that earlier dialog from
        // matching again.
        pick(options);
        click(main, category);
        click(main, R.id.nextord);
        return main;
    }

    @Test
    public void startACustomOrderOpensTheFlowerDesigner() {
        CutomOrdermainpage main = startOrder("700001", R.id.lay1);
        Customorderpageone flowers = follow(main, Customorderpageone.class);
        // Pincode 700001 resolves to Kolkata on the start page, and the designer receives the
        // time, tomorrow's date and the first delivery option.
        assertEquals("Kolkata", text(main, R.id.selecetcity));
        assertEquals("9 AM - 9 PM", flowers.getIntent().getStringExtra("CartTime"));
        assertEquals(TOMORROW, flowers.getIntent().getStringExtra("CartDate"));
        assertEquals("Standard Delivery (Free, any time 9 AM - 9 PM)", flowers.getIntent().getStringExtra("CartOption"));
    }

    @Test
    public void anUnservedPincodeIsRefusedWithTheServersMessage() {
        loggedInAs("1", "test@shop.example");
        CutomOrdermainpage main = start(CutomOrdermainpage.class, null);
        ((TextView) main.findViewById(R.id.Pro_Select_zip)).setText("123456");
        // The city field shows the server's refusal text in place of a city name.
        waitFor(() -> text(main, R.id.selecetcity).startsWith("Sorry"));
        assertEquals("Sorry, we do not deliver to pincode 123456 yet", text(main, R.id.selecetcity));
        click(main, R.id.Pro_Select_Delivery_option);
        // With no city resolved, the option button only shows this toast.
        assertEquals("Please select delivery city", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses stems of the first colour of the first flower, then a container tile (lay1..3). */
    private static Customorderpageone flowers(int stems, int container) {
        Customorderpageone page = start(Customorderpageone.class, order());
        RecyclerView sections = page.findViewById(R.id.my_recycler_view);
        // Opening the first section shows its inner colour list, which row then waits for.
        row(sections, 0, 0, -1).findViewById(R.id.clicklay).performClick();
        // Each plus tap adds one stem of the first colour in that section.
        tap(row(sections, 0, R.id.recycler_view_list, 0), R.id.plus, stems);
        click(page, container);
        return page;
    }

    @Test
    public void designFlowersChecksThePriceAndGoesToAddOns() {
        Customorderpageone page = flowers(8, R.id.lay3);
        click(page, R.id.checkprice);
        // Eight stems in the lay3 container are priced at 570.00.
        waitFor(() -> text(page, R.id.checkprice).equals("Check Price: Rs. 570.00"));
        click(page, R.id.next);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CutomOrderOpationpro.class.getName(), next.getComponent().getClassName());
        // flowerId joins the flower's id, its colour and the stem count with =, and ends each
        // entry with a comma, so one choice of 8 stems gives this string.
        assertEquals("1=FF0000=8,", next.getStringExtra("flowerId"));
        // The lay3 tile is the Glass Vase container.
        assertEquals("Glass Vase", next.getStringExtra("varient"));
    }

    @Test
    public void fewerThanEightStemsAreRefused() {
        // Seven stems, one below the minimum; pressing next then only shows a toast and starts
        // nothing.
        Customorderpageone page = flowers(7, R.id.lay1);
        click(page, R.id.next);
        assertEquals("Minimum number of flowers should be 8", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Picks the weight row and the first cake of the shape tile (lay1 regular, lay2 heart). */
    private static void cake(Activity page, int weight, int shape, boolean eggless) {
        click(page, shape);
        // Regular and heart shapes each have their own cake list.
        RecyclerView cakes = page.findViewById(shape == R.id.lay1 ? R.id.papaperapckreacylceview : R.id.Basketreacylceview);
        // weight is a row index in the weight list, not a weight in units.
        row(page.findViewById(R.id.flowerstypecatrecycler_view), weight, 0, -1).findViewById(R.id.lay1).performClick();
        row(cakes, 0, 0, -1).findViewById(R.id.lay1).performClick();
        click(page, eggless ? R.id.rdyes : R.id.rdno);
    }

    @Test
    public void theCakePriceFollowsWeightShapeAndEggless() {
        Customorderpagetwo page = start(Customorderpagetwo.class, order());
        // Each row gives the weight row, the shape (1 regular, 2 heart), eggless y or n, and the
        // expected price; for example, weight row 1, regular and eggless gives 700.
        String[][] expect = {{"0", "1", "n", "300"}, {"1", "1", "y", "700"}, {"1", "2", "n", "800"}};
        for (String[] e : expect) {
            cake(page, Integer.parseInt(e[0]), e[1].equals("1") ? R.id.lay1 : R.id.lay2, e[2].equals("y"));
            click(page, R.id.checkprice);
            // e is a fresh variable on each pass, so each wait compares with its own price.
            waitFor(() -> text(page, R.id.checkprice).equals("Check Price: Rs. " + e[3] + ".00"));
        }
        click(page, R.id.next);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CutomOrderOpationprotwo.class.getName(), next.getComponent().getClassName());
        // The last choice stands after the loop: the heart shape sends caketype 2, and the first
        // heart cake has id 4.
        assertEquals("2", next.getStringExtra("caketype"));
        assertEquals("4", next.getStringExtra("CakeID1"));
    }

    @Test
    public void designAComboThenAddItToTheCart() {
        Customorderpagecomboone one = start(Customorderpagecomboone.class, order());
        RecyclerView sections = one.findViewById(R.id.my_recycler_view);
        // The combo's flower page needs the same 8 stems but has no container tile to pick.
        row(sections, 0, 0, -1).findViewById(R.id.clicklay).performClick();
        tap(row(sections, 0, R.id.recycler_view_list, 0), R.id.plus, 8);
        click(one, R.id.next);
        Customorderpagecombotwo two = follow(one, Customorderpagecombotwo.class);
        cake(two, 0, R.id.lay1, false);
        click(two, R.id.next);
        CutomOrderOpationprocombo addons = follow(two, CutomOrderOpationprocombo.class);
        click(addons, R.id.submit);
        CustomCart cart = follow(addons, CustomCart.class);
        // 620.00 is the cart subtotal for this combo with no add-ons ticked.
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 620.00"));
    }

    @Test
    public void addOnsGoIntoTheCustomCartWithTheGift() {
        // The extras the flower page sends on, together with the delivery values from order().
        Intent in = order().putExtra("flowerId", "1=FF0000=8,").putExtra("flowertypeId", "2").putExtra("varient", "Basket");
        CutomOrderOpationpro addons = start(CutomOrderOpationpro.class, in);
        RecyclerView sections = addons.findViewById(R.id.my_recycler_view);
        // Opens the first add-on section, then ticks its first item.
        row(sections, 0, 0, -1).findViewById(R.id.subcatname).performClick();
        row(sections, 0, R.id.recycler_view_list, 0).findViewById(R.id.checkBox1).performClick();
        click(addons, R.id.submit);
        CustomCart cart = follow(addons, CustomCart.class);
        // The cart subtotal for this flower design with one add-on is 569.00.
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 569.00"));
    }

    @Test
    public void theCartTakesAddOnsACouponAndDeletes() throws Exception {
        loggedInAs("1", "test@shop.example");
        cakeInCart();
        CustomCart cart = start(CustomCart.class, null);
        RecyclerView gifts = cart.findViewById(R.id.cartptoductreacylceview);
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 350.00"));
        // Adding the first suggested gift raises the subtotal from 350.00 to 449.00.
        row(gifts, 0, R.id.loadmainitem, 0).findViewById(R.id.btnadd).performClick();
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 449.00"));
        click(cart, R.id.procode);
        Dialog coupon = ShadowDialog.getLatestDialog();
        ((TextView) coupon.findViewById(R.id.discountcode)).setText("SAVE10");
        coupon.findViewById(R.id.apply).performClick();
        // Applying SAVE10 lowers the grand total to 405.00, and the code is shown on the cart.
        waitFor(() -> text(cart, R.id.Grand_Total_amt).equals("Rs. 405.00"));
        assertEquals("SAVE10", text(cart, R.id.pramocodext));
        // Deleting the cake row leaves an empty cart, so the empty-cart view becomes visible.
        row(gifts, 0, 0, -1).findViewById(R.id.Del).performClick();
        waitFor(() -> cart.findViewById(R.id.emtcart).getVisibility() == View.VISIBLE);
    }

    @Test
    public void checkoutReviewThenPayment() throws Exception {
        loggedInAs("1", "test@shop.example");
        cakeInCart();
        CustomCart cart = start(CustomCart.class, null);
        waitFor(() -> text(cart, R.id.Sub_Total_amt).equals("Rs. 350.00"));
        click(cart, R.id.CheckOut);
        CustomAllbillinfo bill = follow(cart, CustomAllbillinfo.class);
        // Billing from the account, delivery city from the cart, the rest from the last order.
        waitFor(() -> text(bill, R.id.Del_city).equals("New Delhi") && text(bill, R.id.Del_First_Name).equals("Ravi Verma"));
        // The billing name is the account's first and last name joined with a space.
        assertEquals("Asha Verma", text(bill, R.id.Bill_First_Name));
        click(bill, R.id.Msg_Conti);
        CustomDisplay_order review = follow(bill, CustomDisplay_order.class);
        waitFor(() -> text(review, R.id.Grand_Total_amt).equals("Rs. 350.00"));
        click(review, R.id.SingleOrder_order);
        follow(review, Paymentmethodactivty.class);
        // The custom review stores order type 2 and the amount without decimals, 350, for the
        // shared payment pages.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("CheckOrderType", ""));
        assertEquals("350", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("FinalAmount", ""));
    }

    @Test
    public void myCustomOrdersViewAndEditOneStillProcessing() {
        loggedInAs("1", "test@shop.example");
        CustomOrder list = start(CustomOrder.class, null);
        View first = row(list.findViewById(R.id.my_recycler_view), 0, 0, -1);
        // Order 501 is the first row of the list.
        assertEquals("Order No: 501", ((TextView) first.findViewById(R.id.itemTitle)).getText().toString());
        first.findViewById(R.id.vieworder).performClick();
        CustomSingleOrderDemo one = follow(list, CustomSingleOrderDemo.class);
        waitFor(() -> text(one, R.id.status).equals("Order Status: Processing"));
        // An order that is still Processing keeps its edit link visible.
        assertEquals(View.VISIBLE, first.findViewById(R.id.edtorder).getVisibility());
        first.findViewById(R.id.edtorder).performClick();
        CostomEditorderaddress edit = follow(list, CostomEditorderaddress.class);
        waitFor(() -> text(edit, R.id.Del_Address).equals("12 Park Street"));
        ((TextView) edit.findViewById(R.id.Del_Address)).setText("5 Lake Road");
        click(edit, R.id.changeorer);
        // Saving the new address runs a server call; the alert that follows says the change was
        // sent for approval.
        settle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("sent for approval"));
        // Changed once: the edit link is gone.
        CustomOrder again = start(CustomOrder.class, null);
        assertEquals(View.GONE, row(again.findViewById(R.id.my_recycler_view), 0, 0, -1).findViewById(R.id.edtorder).getVisibility());
    }
}
