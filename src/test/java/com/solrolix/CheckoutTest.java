/*
 * Drives the checkout screens under Robolectric. Each test starts an activity, types into fields,
 * clicks buttons and follows each started intent to the next screen, then checks extras, screen
 * text, shared preferences or the order rows in the test store. Several payment tests call
 * checkedOut, then open a payment page through payWith, which presses a radio button and Place
 * Order. The gateway screen is then followed to a status, failure or thank-you page. The screens
 * and the tests share the application's default preferences, so values such as FinalAmount, shipid
 * and cityadd are read from there after the flow that writes them.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import avenues.lib.testotpappnew.StatusActivity;
import avenues.lib.testotpappnew.WebViewActivity;
import shopserver.PaymentApi;

/** Checkout: billing and gift message, review, choice of payment, the gateways (answering unpaid) and result pages. */
public class CheckoutTest extends ShopTest {

    /** Checks out from the cart page (which leaves the delivery city in the preferences). */
    private Allbillinfo fromCart() throws Exception {
        cartOfOne();
        Cart cart = start(Cart.class, null);
        // Waits until the cart has written the delivery city to preferences before Check Out is
        // pressed, so the billing page can show that city; the later wait on Del_city confirms it.
        waitFor(() -> "New Delhi".equals(prefs().getString("cityadd", null)));
        click(cart, R.id.CheckOut);
        Allbillinfo bill = follow(cart, Allbillinfo.class);
        // The billing page may fill its delivery city after it opens, so this wait makes sure the
        // caller types into a page that already shows New Delhi.
        waitFor(() -> text(bill, R.id.Del_city).equals("New Delhi"));
        return bill;
    }

    /**
     * The application's default preferences; tests read FinalAmount, shipid and cityadd here, and
     * guestIsSentToLogIn writes into them before opening the payment page.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    private String orderField(String id, String col) throws Exception {
        // Finds the order row whose orderId is id and returns one column; the store answers with a
        // map of column names to strings, hence the unchecked cast. If no row matched and the
        // answer were null, get would throw a NullPointerException.
        return ((Map<String, String>) store("find", "order", "orderId", id)).get(col);
    }

    private String orderStatus(String id) throws Exception {
        // The unpaid tests compare this with Pending, the status an order keeps when the gateway
        // answers without payment.
        return orderField(id, "status");
    }

    /**
     * Sets the content directly, with no key events, so only listeners that react to text changes
     * fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Works for any TextView, EditText included, and returns a plain String for equality
        // checks.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills billing name, email and phone, delivery name, address and phone, and the gift message;
     * this is enough for Allbillinfo to continue to review, while pages that ask for a full
     * billing address also need billingAddress.
     */
    private void fillBilling(Activity a) {
        type(a, R.id.Bill_First_Name, "Asha");
        type(a, R.id.Bill_Email, "test@shop.example");
        type(a, R.id.Bill_Phno, "9876543210");
        type(a, R.id.Del_First_Name, "Ravi");
        type(a, R.id.Del_Address, "1 Main St");
        type(a, R.id.Del_Phno, "9876543210");
        type(a, R.id.gift_msg_to, "Ravi");
        type(a, R.id.gift_msg_from, "Asha");
        type(a, R.id.gift_msg, "Happy Birthday");
    }

    /**
     * Used by Billing_activity and BuyProduct, which ask for the billing address and country as
     * well as the name fields.
     */
    private void billingAddress(Activity a) {
        type(a, R.id.Bill_last_Name, "Verma");
        type(a, R.id.Bill_Address, "2 Park Rd");
        type(a, R.id.Bill_city, "New Delhi");
        type(a, R.id.Bill_state, "Delhi");
        type(a, R.id.Bill_Pcode, "110001");
        ((Spinner) a.findViewById(R.id.spinnercontry)).setSelection(Arrays.asList(CountryDetails.country).indexOf("India"));
    }

    /** Opens the payment page and pays with the radio button rb. */
    private Payment_activity payWith(int rb) {
        // display no is the same value Giftmsg_activity and the card choice on the payment choice
        // page pass to this page.
        Payment_activity pay = start(Payment_activity.class, new Intent().putExtra("display", "no"));
        // The condition is already true; the wait only gives the page's queued start-up work a
        // pass before the radio button is clicked.
        waitFor(() -> true);
        click(pay, rb);
        click(pay, R.id.btn_PlaceOrder);
        return pay;
    }

    @Test
    public void billingAddressAndGiftMessageGoToReview() throws Exception {
        Allbillinfo bill = fromCart();
        fillBilling(bill);
        click(bill, R.id.Msg_Conti);
        Display_order review = follow(bill, Display_order.class);
        // The billing form saved the delivery details as a ship row, and the review page receives
        // that row's id, 1 in a fresh store.
        assertEquals("1", review.getIntent().getStringExtra("shipid"));
        // Review loads the ship row by that id, so the header shows the delivery name Ravi, not
        // the billing name Asha.
        waitFor(() -> text(review, R.id.Header_ShippingName).equals("Name: Ravi"));
        click(review, R.id.SingleOrder_order);
        follow(review, Paymentmethodactivty.class);
        // Confirming the order stores the amount to pay, 599 for the single-item cart.
        assertEquals("599", prefs().getString("FinalAmount", null));
    }

    @Test
    public void missingRequiredFieldStopsTheForm() throws Exception {
        Allbillinfo bill = fromCart();
        fillBilling(bill);
        // Clears one required field after all the others are filled, so the empty delivery address
        // is the only reason for the form to stop.
        type(bill, R.id.Del_Address, "");
        click(bill, R.id.Msg_Conti);
        waitFor(() -> true);
        assertEquals("This field cannot be empty", ((EditText) bill.findViewById(R.id.Del_Address)).getError().toString());
        // No activity was started and, as the next check shows, no ship row was written for
        // customer 1, so validation runs before anything is saved.
        assertNull(shadowOf(bill).getNextStartedActivity());
        assertNull(store("find", "ship", "customerId", "1"));
    }

    @Test
    public void olderChainBillingShippingGiftReachesPayment() throws Exception {
        // The older chain asks for billing, shipping and the gift message on three separate pages
        // instead of the single Allbillinfo form.
        cartOfOne();
        Billing_activity bill = start(Billing_activity.class, null);
        type(bill, R.id.Bill_First_Name, "Asha");
        type(bill, R.id.Bill_Email, "test@shop.example");
        type(bill, R.id.Bill_Phno, "9876543210");
        billingAddress(bill);
        click(bill, R.id.Bill_Conti);
        Shipping_activity ship = follow(bill, Shipping_activity.class);
        type(ship, R.id.Del_First_Name, "Ravi");
        type(ship, R.id.Del_last_Name, "Verma");
        type(ship, R.id.Del_Address, "1 Main St");
        type(ship, R.id.Del_city, "New Delhi");
        type(ship, R.id.Del_state, "Delhi");
        type(ship, R.id.Del_Pcode, "110001");
        type(ship, R.id.Del_Phno, "9876543210");
        click(ship, R.id.Ship_Conti);
        Giftmsg_activity gift = follow(ship, Giftmsg_activity.class);
        type(gift, R.id.gift_msg_to, "Ravi");
        type(gift, R.id.gift_msg_from, "Asha");
        type(gift, R.id.gift_msg, "Happy Birthday");
        click(gift, R.id.Msg_Conti);
        Payment_activity pay = follow(gift, Payment_activity.class);
        // The gift page hands on display no and a shipid, and it stores the same shipid in
        // preferences, so both ways of reading it must agree.
        assertEquals("no", pay.getIntent().getStringExtra("display"));
        assertNotNull(pay.getIntent().getStringExtra("shipid"));
        assertEquals(pay.getIntent().getStringExtra("shipid"), prefs().getString("shipid", null));
    }

    @Test
    public void paymentChoiceOpensPaymentPages() throws Exception {
        checkedOut();
        Paymentmethodactivty choice = start(Paymentmethodactivty.class, null);
        click(choice, R.id.creditcard);
        assertEquals("no", follow(choice, Payment_activity.class).getIntent().getStringExtra("display"));
        choice = start(Paymentmethodactivty.class, null);
        click(choice, R.id.paypal);
        // The second choice opens the international page with the amount as the string extra
        // finalamuntt, 7.22 for the order that checkedOut prepares.
        assertEquals("7.22", follow(choice, InternationalPaymentmethodactivty.class).getIntent().getStringExtra("finalamuntt"));
    }

    @Test
    public void ccavenueDeclinedLeavesOrderUnpaid() throws Exception {
        checkedOut();
        // payWith returns the payment page; rd1 on this page starts the web view, and the web view
        // then starts the status page.
        WebViewActivity web = follow(payWith(R.id.rd1), WebViewActivity.class);
        StatusActivity status = follow(web, StatusActivity.class);
        assertEquals("Transaction Declined!", text(status, R.id.textView1));
        // A declined answer leaves order 1 Pending.
        assertEquals("Pending", orderStatus("1"));
    }

    @Test
    public void cashfreeUnpaidLandsOnFailurePage() throws Exception {
        checkedOut();
        DropCheckoutActivity drop = follow(payWith(R.id.rd4), DropCheckoutActivity.class);
        // The checkout screen receives its token in the tkn extra.
        assertEquals("standin-token-1", drop.getIntent().getStringExtra("tkn"));
        // Without a paid answer the checkout screen moves to the failure page, and the order stays
        // Pending.
        follow(drop, Paymentfialpayumony.class);
        assertEquals("Pending", orderStatus("1"));
    }

    @Test
    public void paypalInDollarsUnpaidLandsOnFailurePage() throws Exception {
        checkedOut();
        // Started directly with the extras the payment choice page passes, so the test does not go
        // through that page.
        InternationalPaymentmethodactivty intl = start(InternationalPaymentmethodactivty.class,
                new Intent().putExtra("display", "no").putExtra("finalamuntt", "7.22"));
        waitFor(() -> true);
        click(intl, R.id.rd2);
        click(intl, R.id.btn_PlaceOrder);
        Paypaypal paypal = follow(intl, Paypaypal.class);
        assertEquals("7.22", paypal.getIntent().getStringExtra("amount"));
        follow(paypal, Paymentfialpayumony.class);
        // The Paypaypal page's txnid extra carries the order id, so the status is looked up by
        // that id instead of a fixed 1.
        assertEquals("Pending", orderStatus(paypal.getIntent().getStringExtra("txnid")));
    }

    @Test
    public void onePageCheckoutPaysByPayuMoneyUnpaid() throws Exception {
        cartOfOne();
        // Amt and TOT are both 599, the single-item cart total; d is passed as 0.
        BuyProduct buy = start(BuyProduct.class, new Intent().putExtra("d", "0").putExtra("Amt", "599").putExtra("TOT", "599"));
        fillBilling(buy);
        billingAddress(buy);
        type(buy, R.id.Del_last_Name, "Verma");
        type(buy, R.id.Del_city, "New Delhi");
        type(buy, R.id.Del_state, "Delhi");
        type(buy, R.id.Del_Pcode, "110001");
        // Radio ids mean different gateways on different pages: rd2 here opens Payu, while rd2 on
        // the international page opens Paypaypal.
        click(buy, R.id.rd2);
        click(buy, R.id.btn_PlaceOrder);
        Payu payu = follow(buy, Payu.class);
        follow(payu, Paymentfialpayumony.class);
        assertEquals("Pending", orderStatus(payu.getIntent().getStringExtra("txnid")));
    }

    @Test
    public void paidAnswersShowTheThankYouPages() throws Exception {
        // The static PaymentApi switch is set only by this test in this class; with it set, both
        // pages below reach their thank-you page.
        PaymentApi.paid = true;
        // Started directly with the extras an earlier page would pass, so no cart or order setup
        // is needed.
        Payu payu = start(Payu.class, new Intent().putExtra("txnid", "7").putExtra("amount", "599")
                .putExtra("fname", "Asha").putExtra("email", "test@shop.example").putExtra("Pname", "SampleShop"));
        Thankyoupagepayu thanks = follow(payu, Thankyoupagepayu.class);
        // The txnid passed in is shown as the order number.
        assertEquals("Order #: 7", text(thanks, R.id.ordid));
        Paypaypal paypal = start(Paypaypal.class, new Intent().putExtra("txnid", "8").putExtra("amount", "7.22"));
        Thankyoupage thanks2 = follow(paypal, Thankyoupage.class);
        // The dollar thank-you page shows the amount exactly as passed, 7.22.
        assertEquals("Amount ($): 7.22", text(thanks2, R.id.amt));
    }

    @Test
    public void walletsAndUpiPayByCcavenue() throws Exception {
        checkedOut();
        // Both pages follow the same path: display yes, then rd1 and Place Order, ending on the
        // declined status page.
        for (Class<? extends Activity> c : Arrays.asList(Paymentwallets.class, UPIPayment_activity.class)) {
            Activity pay = start(c, new Intent().putExtra("display", "yes"));
            waitFor(() -> true);
            click(pay, R.id.rd1);
            click(pay, R.id.btn_PlaceOrder);
            StatusActivity status = follow(follow(pay, WebViewActivity.class), StatusActivity.class);
            assertEquals("Transaction Declined!", text(status, R.id.textView1));
        }
    }

    @Test
    public void guestIsSentToLogIn() throws Exception {
        // Only the amount and order type are set and no login, so the payment page sends the user
        // to log in instead of to a gateway; CustomOrderTest's checkout sets type 2 instead.
        prefs().edit().putString("FinalAmount", "599").putString("CheckOrderType", "1").apply();
        Payment_activity pay = payWith(R.id.rd1);
        // The login page is started for a result, so it appears in the for-result record and not
        // in getNextStartedActivity.
        assertEquals(Login_page.class.getName(), shadowOf(pay).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
