/*
 * Drives the account screens end to end under Robolectric: each test starts at My Account or the
 * log-in page, types into the real fields and taps their buttons. Replies come from the server the
 * shared ShopTest base reaches, so every check after a tap waits with waitFor for a toast, a
 * finishing screen or a changed view instead of asserting at once. Login state is read back
 * through new UserDetails objects, which shows it outlives the screen that wrote it. Tests that
 * need a logged-in user either log in through the form with MAIL and "secret123" or call
 * loggedInAs.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account: log in, sign up, forgotten password, profile, address book, wishlist, newsletter, staying logged in. */
public class AccountTest extends ShopTest {

    /**
     * The account the server already knows: sign-up with it is refused, and the forgotten-password
     * screen accepts it.
     */
    private static final String MAIL = "test@shop.example";

    /**
     * setText replaces the whole field, so a second call on the same id overwrites the text rather
     * than appending to it, as the forgotten-password test relies on.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until Robolectric reports that exact text was shown in some toast, so a toast shown
     * earlier in the test with the same text would also satisfy it.
     */
    private static void toast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** A logged-out user's My Account leads to the log-in screen. */
    private static Login_page loginScreen() {
        // Nobody is logged in yet, so My Account, started with no extras, is expected to hand over
        // to Login_page.
        return follow(start(MyAccount.class, null), Login_page.class);
    }

    /**
     * Returns the same screen so callers can either wait for it to finish or check that it stayed
     * open.
     */
    private static Login_page logIn(Login_page login, String pass) {
        type(login, R.id.Uname, MAIL);
        type(login, R.id.UPass, pass);
        click(login, R.id.SignIn);
        return login;
    }

    /**
     * Built fresh from the application each time, so it reads what was saved rather than what a
     * screen holds; 0 means logged out and 1 logged in.
     */
    private static int status() {
        return new UserDetails(RuntimeEnvironment.getApplication()).GetStatus();
    }

    @Test
    public void logInSavesTheUserAndReturnsOne() {
        // A good password finishes the page with result code 1 and stores the server's user: id
        // "1", first name "Asha".
        Login_page login = logIn(loginScreen(), "secret123");
        waitFor(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        UserDetails u = new UserDetails(login);
        assertEquals(1, u.GetStatus());
        assertEquals("1", u.getid());
        assertEquals("Asha", u.getFname());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        Login_page login = logIn(loginScreen(), "wrong");
        // The toast text is the server's own reply; the page stays open and the stored status
        // stays 0.
        toast("Wrong password");
        assertFalse(login.isFinishing());
        assertEquals(0, status());
    }

    /** Nobody is signed in to Google+: its button hands off to the sign-in service and nobody is logged in. */
    @Test
    public void googleHandsOffToSignIn() {
        Login_page login = loginScreen();
        click(login, R.id.Gpls);
        // The sign-in intent may be queued only after the click returns, so the test waits for it
        // before reading its action.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        assertEquals("standin.SIGN_IN", shadowOf(login).getNextStartedActivityForResult().intent.getAction());
        assertEquals(0, status());
    }

    /**
     * Every field is filled and both passwords match, so only the e-mail decides whether the
     * server accepts the sign-up.
     */
    private static SignUp signUp(String mail) {
        Login_page login = loginScreen();
        click(login, R.id.SignUp);
        SignUp s = follow(login, SignUp.class);
        type(s, R.id.signupFName, "Ravi");
        type(s, R.id.signupLname, "Kumar");
        type(s, R.id.signupEmail, mail);
        type(s, R.id.signupPass, "password1");
        type(s, R.id.confirmsignupPass, "password1");
        click(s, R.id.AddMyAccount);
        return s;
    }

    @Test
    public void signUpCreatesTheAccountAndLogsIn() {
        SignUp s = signUp("ravi@shop.example");
        // The new account gets id "2" and is logged in at once, with the last name typed on the
        // form.
        assertTrue(s.isFinishing());
        UserDetails u = new UserDetails(s);
        assertEquals(1, u.GetStatus());
        assertEquals("2", u.getid());
        assertEquals("Kumar", u.getLname());
    }

    @Test
    public void takenEmailCannotSignUpTwice() {
        SignUp s = signUp(MAIL);
        // With a taken address the server's message is shown, the screen stays open and status
        // stays 0.
        toast("An account with this e-mail address already exists");
        assertFalse(s.isFinishing());
        assertEquals(0, status());
    }

    @Test
    public void forgottenPasswordAsksTheServerAndReturnsToLogIn() {
        Login_page login = loginScreen();
        click(login, R.id.NewPass);
        NewPass p = follow(login, NewPass.class);
        // An unknown address is refused first; the same screen then takes MAIL and goes back to
        // Login_page.
        type(p, R.id.forgotEmail, "nobody@shop.example");
        click(p, R.id.SendPass);
        toast("No account with this e-mail address");
        assertFalse(p.isFinishing());
        type(p, R.id.forgotEmail, MAIL);
        click(p, R.id.SendPass);
        toast("We have e-mailed you a link to reset your password");
        follow(p, Login_page.class);
    }

    @Test
    public void profileIsEditedAndThePasswordChanged() {
        // Logging in through the form, not loggedInAs, means the profile comes from the server
        // with the account's real name.
        waitFor(logIn(start(Login_page.class, null), "secret123")::isFinishing);
        MyAccount acc = start(MyAccount.class, null);
        click(acc, R.id.MY_acc_info);
        Info info = follow(acc, Info.class);
        // The first-name field shows the whole name, "Asha Verma"; changing it to "Asha Rao" ends
        // with last name "Rao" after the next log-in.
        waitFor(() -> text(info, R.id.info_F_name).equals("Asha Verma"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.mainchpasslay).getVisibility());
        type(info, R.id.info_F_name, "Asha Rao");
        // The profile is saved by the view with id TrackOrder_btn, and saving finishes the Info
        // screen.
        click(info, R.id.TrackOrder_btn);
        waitFor(info::isFinishing);
        // A second Info screen is used for the password, opened only after the profile save has
        // finished.
        Info pass = start(Info.class, null);
        click(pass, R.id.LBL_ChangePass);
        type(pass, R.id.info_New_Pass, "newpass1");
        type(pass, R.id.info_Con_Pass, "newpass1");
        click(pass, R.id.ChangePass_btn);
        waitFor(pass::isFinishing);
        assertTrue(ShadowToast.showedToast("Your password has been changed"));
        // Logging in with "newpass1" is what proves the new password reached the server.
        Login_page again = logIn(start(Login_page.class, null), "newpass1");
        waitFor(again::isFinishing);
        assertEquals("Rao", new UserDetails(again).getLname());
    }

    @Test
    public void addressBookSavesTheAddresses() {
        loggedInAs("1", MAIL);
        MyAccount acc = start(MyAccount.class, null);
        click(acc, R.id.MY_acc_addbook);
        AddressBook book = follow(acc, AddressBook.class);
        ((ExpandableListView) book.findViewById(R.id.AddBook_lvExp)).expandGroup(5);
        int[] ids = {R.id.AddBook_Billing_F_name, R.id.AddBook_Billing_L_name, R.id.AddBook_Billing_add,
                R.id.AddBook_Billing_city, R.id.AddBook_Billing_state, R.id.AddBook_Billing_zip,
                R.id.AddBook_Billing_country, R.id.AddBook_Shipping_F_name, R.id.AddBook_Shipping_L_name,
                R.id.AddBook_Shipping_add, R.id.AddBook_Shipping_city, R.id.AddBook_Shipping_state,
                R.id.AddBook_Shipping_zip, R.id.AddBook_Shipping_country};
        // All fourteen name, address, city, state, zip and country fields of billing and shipping
        // get the same text; only the two phone numbers differ.
        for (int id : ids)
            type(book, id, "Delhi");
        type(book, R.id.AddBook_Billing_Phno, "9876543210");
        type(book, R.id.AddBook_Shipping_phNo, "9123456780");
        click(book, R.id.save_Info_btn);
        toast("Address updated successfully");
        // A new AddressBook loads from the server, so seeing the shipping phone again shows the
        // save went through.
        AddressBook again = start(AddressBook.class, null);
        waitFor(() -> text(again, R.id.AddBook_Shipping_phNo).equals("9123456780"));
    }

    @Test
    public void wishlistAddedFromTheProductPageOpensAndRemoves() {
        loggedInAs("1", MAIL);
        // The product page takes its product from the PID extra; "1001" is the item later found in
        // the wishlist.
        Product_des page = start(Product_des.class, new Intent().putExtra("PID", "1001"));
        click(page, R.id.AddToWishList);
        toast("Added to wishlist");
        MyAccount acc = start(MyAccount.class, null);
        click(acc, R.id.MY_acc_wish);
        Wish wish = follow(acc, Wish.class);
        ListView list = wish.findViewById(R.id.Wish_list);
        waitFor(() -> list.getAdapter() != null);
        // Row 0 is built straight from the adapter with no view to reuse, which is enough to reach
        // its buttons without laying the list out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Red Rose Bouquet", ((TextView) row.findViewById(R.id.Wish_name)).getText().toString());
        // The add-to-cart button of a wishlist row opens the product page for that row's PID
        // rather than adding to the cart itself.
        row.findViewById(R.id.Wish_addtocart).performClick();
        Intent open = shadowOf(wish).getNextStartedActivity();
        assertEquals(Product_des.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("PID"));
        // Deleting the only item leaves the wishlist empty, shown by emtwish becoming visible.
        row.findViewById(R.id.Wish_del).performClick();
        waitFor(() -> wish.findViewById(R.id.emtwish).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newsletterSubscribesAndTheDashboardShowsIt() {
        loggedInAs("1", MAIL);
        MyAccount acc = start(MyAccount.class, null);
        click(acc, R.id.MY_acc_news);
        News_ltr news = follow(acc, News_ltr.class);
        // The newsletter e-mail field is already filled with the logged-in user's address.
        assertEquals(MAIL, text(news, R.id.newsemail));
        click(news, R.id.NewsSub_btn);
        toast("You have subscribed to our newsletter");
        Dashboard dash = start(Dashboard.class, null);
        // The dashboard's newsletter line comes from the server, hence the wait; the e-mail line
        // is checked without waiting once that line has arrived.
        waitFor(() -> text(dash, R.id.NewsDisplay).equals("You are subscribed to our newsletter"));
        assertEquals("Email: " + MAIL, text(dash, R.id.DashEmail));
    }

    @Test
    public void loginSurvivesARestartAndEndsAtLogout() {
        // The first splash start runs logged out and the second after logging in, to show the
        // status is restored from storage.
        start(SplashScreen.class, null);
        waitFor(logIn(start(Login_page.class, null), "secret123")::isFinishing);
        start(SplashScreen.class, null);
        assertEquals(1, status());
        MyAccount acc = start(MyAccount.class, null);
        // Logout sets the status back to 0 and opens SplashScreen; starting the splash again does
        // not bring the login back.
        InfoTest.pick(acc, R.id.MyAcc_menu, "Logout");
        assertEquals(0, status());
        assertEquals(SplashScreen.class.getName(), shadowOf(acc).getNextStartedActivity().getComponent().getClassName());
        start(SplashScreen.class, null);
        assertEquals(0, status());
    }
}
