/*
 * Robolectric tests of the order screens, run against rows that the @Before method adds through
 * store: one address, one gift message, order 1 (Processing, two lines with add-ons) and order 2
 * (Delivered). Tests reach screens the way a user does, from MyAccount to My Orders to a row's
 * view or edit button, and myOrders, row and editFirst chain start, click and follow to get there.
 * Lists and texts fill in after loading, so checks poll with waitFor, and dialog() also waits past
 * any progress spinner before reading a message. Saved changes are confirmed by reading the stored
 * rows back with find or store.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, one order's details, changing a processing order, tracking an order and a forgotten order number. */
public class OrderTest extends ShopTest {

    @SuppressWarnings("unchecked")
    private Map<String, String> find(String table, String id) throws Exception {
        // The key column is derived as table plus "_id", so find("ship", "1") looks up ship_id 1;
        // orders are keyed by orderId, so order lookups call store directly.
        return (Map<String, String>) store("find", table, table + "_id", id);
    }

    /**
     * kv holds "key=value" pairs joined by ";".
     */
    private void add(String table, String kv) throws Exception {
        Map<String, String> row = new LinkedHashMap<>();
        // Each pair is split at the first "=" only, so "extras=903=1," keeps "903=1," as its
        // value, and "photo=" gives an empty value; a pair with no "=" would throw.
        for (String p : kv.split(";"))
            row.put(p.split("=", 2)[0], p.split("=", 2)[1]);
        // LinkedHashMap keeps the columns in the order they are written.
        store("add", table, row);
    }

    /** Two orders of the seeded customer as the checkout leaves them: 1 processing (two gifts with add-ons), 2 delivered. */
    @Before
    public void orders() throws Exception {
        // Customer 1 matches the customerId on the seeded orders and address.
        loggedInAs("1", "test@shop.example");
        // The delivery date is five days ahead, written as unpadded day-month-year joined by "-".
        String day = LocalDate.now().plusDays(5).getDayOfMonth() + "-" + LocalDate.now().plusDays(5).getMonthValue()
                + "-" + LocalDate.now().plusDays(5).getYear();
        add("ship", "ship_id=1;customerId=1;firstname=Ravi;address=12 Park Street;city=New Delhi;state=Delhi;country=India;"
                + "postcode=110001;phoneno=9123456780;bfirstname=Asha;bemail=test@shop.example;bphoneno=9876543210");
        add("gift", "gift_id=1;gift_message_to=Ravi;gift_message_from=Asha;gift_message=Happy Birthday;hideinfo=0");
        // Each string starts with its order id, so "orderId=" + o yields
        // "orderId=1;status=Processing;total=2044".
        for (String o : new String[]{"1;status=Processing;total=2044", "2;status=Delivered;total=699"})
            add("order", "orderId=" + o + ";customerId=1;ship_id=1;gift_id=1;pymethod=PayUMoney;date=01-12-2026;edtstatus=0");
        // The shared tail starts with ";", so it closes the extras value that comes before it.
        String line = ";qty=1;flavour=;eggornot=;city=New Delhi;option=Standard Delivery;date=" + day + ";time=9 AM - 9 PM;photo=";
        // Product 1001 carries one add-on and product 1002 carries two (901 and 902), which the
        // details test counts as 1 and 2.
        add("orderline", "orderId=1;productId=1001;price=599;extras=903=1," + line);
        add("orderline", "orderId=1;productId=1002;price=899;extras=901=2,902=1," + line);
        // Order 2's extras value is empty, so its line has no add-ons.
        add("orderline", "orderId=2;productId=1004;price=699;extras=" + line);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // The activity form delegates to the view form through the window's decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list's row at pos, once laid out. */
    private static View row(RecyclerView list, int pos) {
        // A one-element array lets the lambda hand the found view back out.
        View[] v = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
            // The assignment inside the condition saves the row's view once its holder exists, and
            // waitFor repeats until row pos is laid out.
            return h != null && (v[0] = h.itemView) != null;
        });
        return v[0];
    }

    /** My Account, My Orders: newest first, the custom order too. */
    private static RecyclerView myOrders(Order[] screen) {
        MyAccount acc = start(MyAccount.class, null);
        click(acc, R.id.MY_acc_order);
        // The Order screen is returned through the array, because the method already returns the
        // list.
        screen[0] = follow(acc, Order.class);
        RecyclerView list = screen[0].findViewById(R.id.my_recycler_view);
        // Three rows are expected: the two seeded orders plus order 501, which the rest of the
        // suite provides.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    private static String dialog() {
        // ProgressDialog extends AlertDialog, so a loading spinner is skipped until the real
        // message dialog appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void myOrdersListsTheOrdersAndOpensOne() {
        Order[] screen = new Order[1];
        RecyclerView list = myOrders(screen);
        assertEquals("Order No: 501", text(row(list, 0), R.id.itemTitle));
        // Rows run newest first: row 1 is order 2 (Delivered) and row 2 is order 1 (Processing).
        View delivered = row(list, 1), processing = row(list, 2);
        assertEquals("Status: Delivered", text(delivered, R.id.OrderStatus));
        assertEquals(View.GONE, delivered.findViewById(R.id.edtorder).getVisibility());
        // Only the processing order shows the edit button.
        assertEquals(View.VISIBLE, processing.findViewById(R.id.edtorder).getVisibility());
        processing.findViewById(R.id.vieworder).performClick();
        assertEquals("1", follow(screen[0], SingleOrderDemo.class).getIntent().getStringExtra("OrderID"));
    }

    @Test
    public void orderDetailsShowEachGiftWithItsOwnAddOns() {
        Order[] screen = new Order[1];
        row(myOrders(screen), 2).findViewById(R.id.vieworder).performClick();
        SingleOrderDemo detail = follow(screen[0], SingleOrderDemo.class);
        // The grand total appears last, so the test waits for it; the stored total 2044 is shown
        // with two decimals as "Rs. 2044.00".
        waitFor(() -> text(detail, R.id.Grand_Total_amt).equals("Rs. 2044.00"));
        assertEquals("To: Ravi", text(detail, R.id.giftmsgheaderto));
        assertEquals("From: Asha", text(detail, R.id.giftmsgheaderfrom));
        RecyclerView gifts = detail.findViewById(R.id.cartptoductreacylceview);
        // Row i is expected to list i + 1 add-ons: row 0 (product 1001) has one, and row 1
        // (product 1002) has two.
        for (int i = 0; i < 2; i++)
            assertEquals(i + 1, ((RecyclerView) row(gifts, i).findViewById(R.id.Singleextitm)).getAdapter().getItemCount());
    }

    @Test
    public void oldDetailsPageShowsToAndFromTheRightWayRound() {
        // The older page takes the order as an "id" extra, while SingleOrderDemo receives
        // "OrderID".
        SingleOrder old = start(SingleOrder.class, new Intent().putExtra("id", "1"));
        ListView list = old.findViewById(R.id.Single_order);
        waitFor(() -> list.getAdapter() != null);
        // Building row 0 with a null convertView gives the header that holds the gift message.
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("To: Ravi", text(head, R.id.giftmsgheaderto));
        assertEquals("From: Asha", text(head, R.id.giftmsgheaderfrom));
    }

    private static Editorderaddress editFirst() {
        Order[] screen = new Order[1];
        // Row 2 is order 1, the one still processing.
        row(myOrders(screen), 2).findViewById(R.id.edtorder).performClick();
        Editorderaddress edit = follow(screen[0], Editorderaddress.class);
        // The seeded address marks the form as loaded.
        waitFor(() -> text(edit, R.id.Del_Address).equals("12 Park Street"));
        return edit;
    }

    @Test
    public void aProcessingOrderIsChangedOnce() throws Exception {
        Editorderaddress edit = editFirst();
        // Bill_Conti reveals the shipping section, which must be visible before the address is
        // edited.
        click(edit, R.id.Bill_Conti);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.LL_ship).getVisibility());
        ((EditText) edit.findViewById(R.id.Del_Address)).setText("7 Lake Road");
        click(edit, R.id.changeorer);
        assertEquals("Your order has been updated", dialog());
        assertEquals("7 Lake Road", find("ship", "1").get("address"));
        // edtstatus goes from 0 to 1, marking that the one allowed change is used.
        assertEquals("1", ((Map<?, ?>) store("find", "order", "orderId", "1")).get("edtstatus"));
        click(edit, R.id.Buy_cart);
        assertEquals(Cart.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderNoLongerProcessingCannotBeChanged() throws Exception {
        Editorderaddress edit = editFirst();
        ((Map<String, String>) store("find", "order", "orderId", "1")).put("status", "Out for Delivery");
        ((EditText) edit.findViewById(R.id.Del_Address)).setText("7 Lake Road");
        click(edit, R.id.changeorer);
        waitFor(() -> "This order can't be changed".equals(ShadowToast.getTextOfLatestToast()));
        // The refused change leaves the stored address as seeded.
        assertEquals("12 Park Street", find("ship", "1").get("address"));
    }

    private static TrackOrder trackOrder() {
        MyAccount acc = start(MyAccount.class, null);
        // The shared menu helper from InfoTest opens Track Order from MyAccount's menu.
        InfoTest.pick(acc, R.id.MyAcc_menu, "Track Order");
        return follow(acc, TrackOrder.class);
    }

    private static Trackorderfull track(TrackOrder t, String id) {
        ((EditText) t.findViewById(R.id.TrackOrder_ID)).setText(id);
        click(t, R.id.TrackOrder_btn);
        return follow(t, Trackorderfull.class);
    }

    @Test
    public void trackAnOrderAndAskForForgottenNumbers() {
        TrackOrder t = trackOrder();
        Trackorderfull full = track(t, "2");
        // Order 2 is the delivered one, so its delivered section shows.
        waitFor(() -> text(full, R.id.ordersts).equals("Order Status: Delivered"));
        assertEquals(View.VISIBLE, full.findViewById(R.id.layorderdeliver).getVisibility());
        // The forgotten-number form is on the TrackOrder screen, reached through t after the
        // tracked order opened.
        click(t, R.id.LBL_ForgotOrderId);
        ((EditText) t.findViewById(R.id.TrackOrder_ForgetID_Email_ID)).setText("test@shop.example");
        click(t, R.id.TrackOrder_ForgotID_btn);
        assertEquals("We have e-mailed your order numbers to test@shop.example", dialog());
    }

    @Test
    public void anUnknownOrderNumberIsRefused() {
        // Order 999 is not among the seeded orders.
        Trackorderfull full = track(trackOrder(), "999");
        waitFor(() -> "No records to display".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, full.findViewById(R.id.nooder).getVisibility());
        // The empty-state view shows while the order section stays hidden.
        assertEquals(View.GONE, full.findViewById(R.id.ordervis).getVisibility());
    }
}
