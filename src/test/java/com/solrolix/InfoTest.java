/*
 * Robolectric tests that drive the shop's information screens through their overflow menus, then
 * check which activity, WebView URL or dialog each choice produces. pick is the shared entry
 * point, and OrderTest uses it too: it taps a menu icon, reads the newest popup window as a
 * ListView and clicks the item whose title matches. showsPage checks the WebView's last loaded URL
 * and also fetches that URL to confirm the served heading. feedbackForm chains the rating dialog,
 * a low rating and the feedback button, and each step finds its dialog as ShadowDialog's latest
 * one, so the order of those clicks matters.
 */
package com.solrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Utility.WebAPI;
import com.solrolix.customorder.Customorderpagecomboone;
import com.solrolix.customorder.Customorderpagecombotwo;
import com.solrolix.customorder.Customorderpageone;
import com.solrolix.customorder.Customorderpagetwo;

/** Information pages (about us, policies, FAQ, contact, corporate gifts) and the menu, badge, call and rating every screen shares. */
public class InfoTest extends ShopTest {

    /** Opens the overflow menu with the icon menuId and picks the item with this title. */
    static void pick(Activity a, int menuId, String title) {
        // The tap must come first, because the lines below read whatever popup was shown last.
        click(a, menuId);
        // The popup is taken from the application shadow, not from the activity, so any later
        // popup would replace this one.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Titles are compared with exact string equality, so "Loving Us?" only matches with its
        // question mark.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                // performItemClick with a null view and id 0 runs the list's item-click listener
                // for row i, the same path a tap takes.
                list.performItemClick(null, i, 0);
                // Returning on the first match means that, with duplicate titles, the earliest row
                // wins.
                return;
            }
        // This line is reached only when no adapter row had the title, and it fails the test with
        // that title.
        fail("no menu item " + title);
    }

    /**
     * Reads the whole response body and decodes it as UTF-8; try-with-resources closes the stream
     * even if the read throws.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page's WebView loaded url, and the stand-in serves a page with this heading there. */
    private static void showsPage(Activity page, String url, String heading) throws Exception {
        // The comparison is exact, query string included, e.g. ".../home/getpages?pageId=2".
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.MenuWebView)).getLastLoadedUrl());
        // The heading must appear wrapped exactly as "<h2>About Us</h2>"; extra attributes or
        // spacing would fail.
        assertTrue(get(url).contains("<h2>" + heading + "</h2>"));
    }

    /** "Loving Us?" with two stars, then "Give Feedback": returns the feedback form. */
    private static Dialog feedbackForm(Activity a, int menuId) {
        // The menu icon id is passed in because each screen gives its overflow icon a different
        // id.
        pick(a, menuId, "Loving Us?");
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBarnew)).setRating(2);
        // Applying a rating of 2 is expected to open a dialog holding feedback_apply, which the
        // next line looks up as the latest dialog.
        rating.findViewById(R.id.rat_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.feedback_apply).performClick();
        // After feedback_apply, the newest dialog is the form holding send_apply, feedbacktext and
        // emailtext.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutUsPoliciesFaqAndTextPages() throws Exception {
        Home home = start(Home.class, null);
        pick(home, R.id.Home_menu, "About Us");
        aboutus about = follow(home, aboutus.class);
        click(about, R.id.MyAcc_home);
        for (int group = 0; group < 6; group++) // "Shop by City" (5) has no children yet
            ((ExpandableListView) about.findViewById(R.id.MyAcc_lvExp)).expandGroup(group);
        // Each button is tapped on about rather than on the screen just followed, so every page
        // starts from the About Us screen.
        click(about, R.id.about);
        // About Us and Disclaimer come from Baseurlnew pages 2 and 10, while the shipping policy
        // below comes from BaseUrl's getpages.php with pageId 46.
        showsPage(follow(about, MenuPage.class), WebAPI.Baseurlnew + "home/getpages?pageId=2", "About Us");
        click(about, R.id.disclam);
        showsPage(follow(about, MenuPage.class), WebAPI.Baseurlnew + "home/getpages?pageId=10", "Disclaimer");
        click(about, R.id.policies);
        PoliciesPage policies = follow(about, PoliciesPage.class);
        click(policies, R.id.P_button5);
        showsPage(follow(policies, MenuPage.class), WebAPI.BaseUrl + "getpages.php?pageId=46", "Shipping Policy");
        click(about, R.id.faq);
        FaqNew faq = follow(about, FaqNew.class);
        RecyclerView returning = faq.findViewById(R.id.RETURNING);
        // Only RETURNING's adapter is awaited; General's adapter is read right after, on the
        // assumption that both lists are filled by the same load.
        waitFor(() -> returning.getAdapter() != null);
        RecyclerView general = faq.findViewById(R.id.General);
        // General holds 2 questions and Returning holds 1.
        assertEquals(2, general.getAdapter().getItemCount());
        assertEquals(1, returning.getAdapter().getItemCount());
        waitFor(() -> general.getChildCount() == 2); // the first answer shows, a tap on a question shows its own
        // The second answer starts hidden.
        assertEquals(View.GONE, general.getChildAt(1).findViewById(R.id.vier).getVisibility());
        general.getChildAt(1).findViewById(R.id.haderclick).performClick();
        // Tapping the second question's header shows its answer after a later layout pass, hence
        // the wait.
        waitFor(() -> general.getChildAt(1).findViewById(R.id.vier).getVisibility() == View.VISIBLE);
        // The first answer is no longer shown, so only one answer is open at a time.
        assertFalse(general.getChildAt(0).findViewById(R.id.dis).isShown());
        assertEquals("Yes, write it on the gift message step.",
                ((TextView) general.getChildAt(1).findViewById(R.id.dis)).getText().toString());
        // FaqNew's overflow icon is Pro_menu, not Home_menu.
        pick(faq, R.id.Pro_menu, "Payment Options");
        showsPage(follow(faq, MenuPage.class), WebAPI.Baseurlnew + "home/getpages?pageId=49", "Payment Options");
    }

    @Test
    public void contactUsCallsAndCorporateGiftsShowTheirPages() throws Exception {
        Home home = start(Home.class, null);
        pick(home, R.id.Home_menu, "Contact Us");
        ContactUs contact = follow(home, ContactUs.class);
        showsPage(contact, WebAPI.Baseurlnew + "home/getpages?pageId=60", "Contact Us");
        // The permission is granted before the tap, so the test exercises the path where the call
        // is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(contact, R.id.Contact_CallUs);
        // getNextStartedActivity takes the oldest intent that contact has started and not yet
        // consumed.
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Only the tel scheme is checked, not the number itself.
        assertEquals("tel", call.getData().getScheme());
        // The menu is opened on home again, because contact was reached from there.
        pick(home, R.id.Home_menu, "Corporate Gifts");
        showsPage(follow(home, Corporatepage.class), WebAPI.Baseurlnew + "home/getpages?pageId=61", "Corporate Gifts");
    }

    @Test
    public void cartBadgeCountsTheCartLines() throws Exception {
        // Customer 1 matches the customerId put on each line below.
        loggedInAs("1", "test@shop.example");
        for (String product : new String[]{"1001", "1101"}) {
            Map<String, String> line = new HashMap<>();
            // Every column starts as an empty string, so each row carries all six keys.
            for (String k : "cartId,customerId,productId,price,qty,extras".split(","))
                line.put(k, "");
            // cartId equals productId, which keeps the two lines distinct, so the badge is
            // expected to show 2.
            line.put("cartId", product);
            line.put("customerId", "1");
            line.put("productId", product);
            store("add", "cart", line);
        }
        // The badge is read on PoliciesPage, which shows that screens other than the cart show the
        // count.
        PoliciesPage policies = start(PoliciesPage.class, null);
        TextView badge = policies.findViewById(R.id.Pro_cartitem);
        // The count arrives after the screen opens, so the test waits until the badge becomes
        // visible.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void lowRatingSendsFeedbackThatTheShopKeeps() throws Exception {
        aboutus about = start(aboutus.class, null);
        Dialog form = feedbackForm(about, R.id.MyAcc_menu);
        ((CheckBox) form.findViewById(R.id.pro)).setChecked(true);
        ((TextView) form.findViewById(R.id.feedbacktext)).setText("The app is slow");
        ((TextView) form.findViewById(R.id.emailtext)).setText("asha@shop.example");
        form.findViewById(R.id.send_apply).performClick();
        // The thank-you toast marks the send as finished, so only after it is the stored row read.
        waitFor(() -> "Thank you for your feedback.".equals(ShadowToast.getTextOfLatestToast()));
        List<?> kept = (List<?>) store("rows", "feedback");
        // One send keeps exactly one feedback row.
        assertEquals(1, kept.size());
        Map<?, ?> f = (Map<?, ?>) kept.get(0);
        assertEquals("The app is slow", f.get("feedback_text"));
        assertEquals("asha@shop.example", f.get("email"));
        // The checked pro box is stored as "yes" under Issue_Problem, and the untouched box is
        // stored as "no" under Enhancements_Improvements.
        assertEquals("yes", f.get("Issue_Problem"));
        assertEquals("no", f.get("Enhancements_Improvements"));
    }

    @Test
    public void sendStaysDisabledWhileTheFeedbackTextIsEmpty() {
        // Each pair is a screen class and its overflow icon id; PoliciesPage, FaqNew and MenuPage
        // share Pro_menu.
        Object[][] screens = {{aboutus.class, R.id.MyAcc_menu}, {PoliciesPage.class, R.id.Pro_menu},
                {FaqNew.class, R.id.Pro_menu}, {MenuPage.class, R.id.Pro_menu}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<Activity>) s[0], new Intent().putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=2"));
            Dialog form = feedbackForm(a, (Integer) s[1]);
            View send = form.findViewById(R.id.send_apply);
            TextView text = form.findViewById(R.id.feedbacktext);
            ((TextView) form.findViewById(R.id.emailtext)).setText("asha@shop.example");
            // The email is already filled in, yet send stays disabled, so the email alone does not
            // enable it.
            assertFalse(s[0].toString(), send.isEnabled());
            text.setText("Slow");
            // Typing feedback enables send, and clearing it disables send again, so the button
            // tracks the text both ways.
            assertTrue(s[0].toString(), send.isEnabled());
            text.setText("");
            assertFalse(s[0].toString(), send.isEnabled());
        }
    }

    @Test
    public void eachMenuTitleOpensItsScreen() throws Exception {
        // Each pair maps a title to its target: a simple class name under com.solrolix,
        // Intent.ACTION_CHOOSER for the share chooser, or "rating" for the rating dialog.
        String[][] titles = {{"Login / Sign Up", "Login_page"}, {"Corporate Gifts", "Corporatepage"},
                {"Contact Us", "ContactUs"}, {"Payment Options", "MenuPage"}, {"Customized Order", "MenuPage"},
                {"Track Order", "TrackOrder"}, {"Extra Delivery Charge", "ExtraDeliveryCharges"},
                {"Policies", "PoliciesPage"}, {"Disclaimer", "MenuPage"}, {"FAQ", "MenuPage"}, {"About Us", "aboutus"},
                {"Invite Friends", Intent.ACTION_CHOOSER}, {"Loving Us?", "rating"}, {"My Account", "MyAccount"},
                {"Logout", "SplashScreen"}};
        aboutus about = start(aboutus.class, null);
        for (String[] t : titles) {
            // The login happens only before My Account, so the earlier titles, "Login / Sign Up"
            // included, run while logged out.
            if (t[0].equals("My Account"))
                loggedInAs("1", "test@shop.example");
            pick(about, R.id.MyAcc_menu, t[0]);
            // Rating opens a dialog, not an activity, so no intent is taken for it.
            if (t[1].equals("rating")) {
                assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBarnew));
                continue;
            }
            Intent next = shadowOf(about).getNextStartedActivity();
            // Invite Friends is checked by its chooser action, since a chooser intent names no app
            // component.
            if (t[1].equals(Intent.ACTION_CHOOSER)) {
                assertEquals(t[0], t[1], next.getAction());
                continue;
            }
            // The expected class is the prefix plus the name, e.g. "com.solrolix.TrackOrder".
            assertEquals(t[0], "com.solrolix." + t[1], next.getComponent().getClassName());
            // MenuPage targets also fetch their url extra and require the body to start with an h2
            // heading.
            if (t[1].equals("MenuPage"))
                assertTrue(t[0], get(next.getStringExtra("url")).startsWith("<h2>"));
        }
        // Logout is the last title, so a status of 0 here is the state that Logout left.
        assertEquals(0, new UserDetails(about).GetStatus());
    }

    /** The mended titles: "Loving Us?" on Delsoftheday and Newcity rates; "About Us" on the custom-order pages opens aboutus. */
    @Test
    public void mendedMenuTitlesOpenTheirScreens() {
        // Delsoftheday's overflow icon is Sub_cat_Product_menu.
        Delsoftheday deals = start(Delsoftheday.class, null);
        pick(deals, R.id.Sub_cat_Product_menu, "Loving Us?");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBarnew));
        Newcity states = start(Newcity.class, null);
        // Shown dialogs are counted after the screen starts, so the check below sees exactly one
        // dialog added by the pick.
        int shown = ShadowDialog.getShownDialogs().size();
        pick(states, R.id.home_menu, "Loving Us?");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBarnew));
        // All four custom-order screens use MyAcc_menu as their overflow icon.
        for (Class<? extends Activity> c : List.of(Customorderpageone.class, Customorderpagetwo.class,
                Customorderpagecomboone.class, Customorderpagecombotwo.class)) {
            Activity a = start(c, null);
            pick(a, R.id.MyAcc_menu, "About Us");
            // The class name is the failure message, so a failure names the screen that went
            // wrong.
            assertEquals(c.getName(), aboutus.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
