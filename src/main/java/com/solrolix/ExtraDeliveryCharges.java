/*
 * Shows a screen listing products that carry an earliest-delivery charge, with server-hosted HTML
 * above and below the list. It also carries the shared navigation drawer, overflow menu, cart
 * badge, call button, and a rating and feedback flow. onCreate wires the views and fills the
 * drawer from MyDrawerData; when online it loads the two web views and starts getExtra, whose
 * result feeds ListViewAdapter. onResume runs cartitem to refresh the badge each time the screen
 * returns. Drawer child taps map a group and child position onto one flat id list and open
 * SubCat_Products. The rating dialog leads either to a store-page prompt or to a feedback form,
 * whose checkbox flags live in the shared pro and impo fields until feedbackclass sends them.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the toolbar icons and the drawer header all route
 * through one onClick that tells them apart by object reference.
 */
public class ExtraDeliveryCharges extends Activity implements View.OnClickListener {

    ImageView home, menu, cart, search, callUs, Pro_Des_Back, Extra_logo;
    DrawerLayout mDrawerLayout;
    ViewGroup header;
    CheckBox improvement, problem;
    RatingBar ratingBar;
    TextView home_cartitem, cancle, apply, cancle1, apply1, cancleaws, applyaws, feedbacktext, emailtext;
    /**
     * GetStatus() == 1 is read throughout as the signed-in case: it selects the popup2 menu,
     * allows the Cart screen and enables the server cart lookup.
     */
    UserDetails userDetails = new UserDetails(this);
    Jp jsonParser = new Jp();
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * onCreate replaces these per-group lists with the MyDrawerData results, so the empty lists
     * created here only matter before that point.
     */
    List<String> passID, FreshFlowerslist = new ArrayList<>(),
            Cakeslist = new ArrayList<>(), Occasionlist = new ArrayList<>(), GiftItemslist = new ArrayList<>(), Comboslist = new ArrayList<>(),
            CityItemslist = new ArrayList<>();
    /**
     * Maps each header title to its child names; ExpandableListAdapter looks children up by title,
     * so every entry of listDataHeader must be a key here.
     */
    HashMap<String, List<String>> listDataChild;
    ArrayList<String> listDataHeader;
    String fontPath = "fonts/Shadow Boxing.ttf";
    MyDrawerData DATA = new MyDrawerData();
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    /**
     * Kept as a named Context for the dialog builders used inside listeners, where this would
     * refer to the listener object instead of the activity.
     */
    final Context activityContext = this;
    /**
     * Flags sent to the feedback endpoint as the literal strings yes or no; the checkboxes in
     * senddata set them, and they return to no on cancel or after a successful send.
     */
    String pro = "no", impo = "no";
    /**
     * One field per dialog, so the button listeners created with each dialog can dismiss it later:
     * alertDialogAndroid is the rating prompt, alertDialogAndroid3 the store prompt,
     * alertDialogAndroid1 the feedback prompt and alertDialogAndroid2 the form.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid3, alertDialogAndroid2;
    /**
     * Used by getExtra, which creates and shows it in onPreExecute and dismisses it in
     * onPostExecute; feedbackclass keeps its own separate dialog.
     */
    ProgressDialog mProgressDialog;
    ListView ExtraList;
    /**
     * Both are inflated from layouts whose root must be a WebView, because onCreate casts them to
     * WebView to load server pages.
     */
    ViewGroup Listfooter, Listheader;

    /**
     * Working JSON values for getExtra, assigned on its background thread.
     */
    JSONArray jsonarray;
    JSONObject jsonobject;
    // Extra Delevery Slider Array
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * Created only when getExtra finishes, so it is null until then.
     */
    ListViewAdapter adapter;
    /**
     * Last rating chosen in the rating dialog, stored as String.valueOf of a float, e.g. 4.0 for
     * four stars; null until the user touches the bar.
     */
    String srtingno;
    Button send_cancle, send_apply;

    /**
     * Every callback is empty, so the listener registered in setUpDrawer reacts to no drawer
     * event.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View v, float arg1) {
        }

        @Override
        public void onDrawerOpened(View v) {
        }

        @Override
        public void onDrawerClosed(View v) {
        }

        @Override
        public void onDrawerStateChanged(int arg0) {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.earliest_delivery_charges);
        ExtraList = (ListView) findViewById(R.id.listExtra);

        // ListView Header
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against ExtraList for its layout params but not attached (false), then added as
        // a non-selectable row; header and footer are both in place before getExtra later sets the
        // adapter.
        Listheader = (ViewGroup) inflater.inflate(
                R.layout.extra_header, ExtraList, false);
        ExtraList.addHeaderView(Listheader, null, false);

        // ListView Footer
        Listfooter = (ViewGroup) inflater.inflate(R.layout.exra_footer,
                ExtraList, false);
        ExtraList.addFooterView(Listfooter, null, false);

        home_cartitem = (TextView) findViewById(R.id.Extra_cartitem);
        // The badge starts hidden; cartitem, run from onResume, shows it once the server reports a
        // nonzero count.
        home_cartitem.setVisibility(View.GONE);

        home = (ImageView) findViewById(R.id.Extra_home);
        menu = (ImageView) findViewById(R.id.Extra_menu);
        cart = (ImageView) findViewById(R.id.Extra_cart);
        callUs = (ImageView) findViewById(R.id.earliest_CallUs);
        passID = new ArrayList<String>();
        search = (ImageView) findViewById(R.id.Extra_search);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        // ////////////////// DRawer Part
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Extra_drawer_layout);

        expListView = (ExpandableListView) findViewById(R.id.Extra_lvExp);

        // Locked closed so a swipe cannot open the drawer; the home icon in onClick still opens
        // and closes it in code.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);

        // These five titles are also the map keys, and their order fixes the group order that the
        // offset arithmetic in onChildClick depends on.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");

        FreshFlowerslist = DATA.getff();
        Cakeslist = DATA.getca();
        Comboslist = DATA.getcom();
        GiftItemslist = DATA.getgif();
        Occasionlist = DATA.getocc();
        // passID is one flat list holding an id for every child of every group, laid out group
        // after group in header order; onChildClick indexes into it using running size totals.
        passID = DATA.getgid();

        // Header, Children
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist);
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);

        // Must run after listDataChild is filled, because the adapter it builds reads these lists.
        setUpDrawer();

        expListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    // Turns a group and child position into an index into passID by adding the
                    // sizes of all earlier groups. Example: with 4 fresh flowers, 3 cakes and 2
                    // combos, tapping the second Occasion child (group 3, child 1) reads
                    // passID.get(4 + 3 + 2 + 1), the eleventh id. Each branch opens
                    // SubCat_Products with that id and finishes this screen.
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View view, int groupPosition, int childPosition, long id) {
                        // The sizes are read at tap time, so they match whatever lists onCreate
                        // stored.
                        int ffsize, cakesize, combosize, occsize, gisize;
                        ffsize = FreshFlowerslist.size();
                        cakesize = Cakeslist.size();
                        combosize = Comboslist.size();
                        occsize = Occasionlist.size();
                        gisize = GiftItemslist.size();

                        // Group 0 needs no offset, because its ids start at index 0.
                        if (groupPosition == 0) {
                            Intent intent = new Intent(getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            startActivity(intent);
                            finish();

                        } else if (groupPosition == 1) {
                            int totalsizess = (ffsize);
                            Intent intent = new Intent(getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(totalsizess + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            startActivity(intent);
                            finish();
                        } else if (groupPosition == 2) {
                            int totalsizess = (ffsize) + (cakesize);
                            Intent intent = new Intent(getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(totalsizess + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            startActivity(intent);
                            finish();
                        } else if (groupPosition == 3) {
                            int totalsizess = ffsize + cakesize + combosize;
                            Intent intent = new Intent(getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(totalsizess
                                    + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            startActivity(intent);
                            finish();
                        } else if (groupPosition == 4) {
                            int totalsizess = ffsize + cakesize + combosize + occsize;
                            Intent intent = new Intent(getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(totalsizess
                                    + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            // Only the Gift Items group passes gift y; the other groups pass n.
                            intent.putExtra("gift", "y");
                            startActivity(intent);
                            finish();
                        } else if (groupPosition == 5) {
                            int totalsizess = ffsize + cakesize + combosize + occsize + gisize;
                            Intent intent = new Intent(getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(totalsizess
                                    + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            startActivity(intent);
                            finish();
                        }
                        // Runs after finish() has been requested in the matching branch; returning
                        // false reports the click as not consumed by this listener.
                        mDrawerLayout.closeDrawer(expListView);
                        return false;
                    }
                });

        expListView
                .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    // Remembers the last expanded group so that expanding a different one
                    // collapses it, leaving at most one group open; -1 means no group has been
                    // opened yet.
                    int previousItem = -1;

                    @Override
                    public void onGroupExpand(int groupPosition) {
                        if (groupPosition != previousItem)
                            expListView.collapseGroup(previousItem);
                        previousItem = groupPosition;
                    }
                });
        // ///////////////////////////////////////////////////////////////

        // Header and footer web views
        WebViewClient client = new WebClientClass();
        ((WebView) Listheader).setWebViewClient(client);
        ((WebView) Listfooter).setWebViewClient(client);
        // JavaScript is turned on and DOM storage off for both server pages.
        WebSettings webSettings1 = ((WebView) Listheader).getSettings();
        webSettings1.setJavaScriptEnabled(true);
        webSettings1.setDomStorageEnabled(false);
        WebSettings webSettings2 = ((WebView) Listfooter).getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setDomStorageEnabled(false);
        connectionDetector = new ConnectionDetector(this);

        // Without a connection nothing is fetched: the web views stay blank, ExtraList never gets
        // an adapter, and only the alert is shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            ((WebView) Listheader).loadUrl(WebAPI.BaseUrl + "earliestDeliveryChargeHeader.php");

            ((WebView) Listfooter).loadUrl(WebAPI.BaseUrl + "earliestDeliveryChargeFooter.php");

            // getExtra runs in the background and sets ExtraList's adapter when it finishes.
            new getExtra().execute();

            // Passes this screen's title to TrackUserData on each creation while online.
            new TrackUserData(this).trackUser("Extra Delivery Charges");

        } else {
            connectionDetector.showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }
    }

    /**
     * Adds a tappable header above the drawer groups and binds ExpandableListAdapter to the header
     * and child data. It makes the drawer's scrim transparent so the screen underneath is not
     * dimmed, and starts with the drawer closed. onClick compares the header view by reference to
     * jump to Home.
     */
    private void setUpDrawer() {
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header,
                expListView, false);
        header.setOnClickListener(this);
        // Added before setAdapter so the header sits above the first group.
        expListView.addHeaderView(header, null, false);
        listAdapter = new ExpandableListAdapter(ExtraDeliveryCharges.this,
                listDataHeader, listDataChild);
        mDrawerLayout.setScrimColor(getResources().getColor(
                android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        mDrawerLayout.closeDrawer(expListView);
    }

    // Close the drawer on back if it is open
    @Override
    public void onBackPressed() {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(expListView);
        if (drawerOpen) {
            mDrawerLayout.closeDrawer(expListView);
        } else {
            finish();
        }
    }

    // //////////////// On resume
    @Override
    protected void onResume() {
        // A new ConnectionDetector is built on every resume, so each return to the screen checks
        // connectivity again and, if online, refreshes the cart badge.
        connectionDetector = new ConnectionDetector(this);

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        super.onResume();
    }

    // Cart Async Task
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Stays null if the server reply cannot be parsed; onPostExecute treats null like 0 and
         * hides the badge.
         */
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {
            // Guests skip the request and get a count of 0.
            if (userDetails.GetStatus() == 1) {
                JSONObject json;
                // The user id is appended directly after the base URL and the getcartitem string
                // resource.
                json = jsonParser.JsonGet(WebAPI.Baseurlnew
                        + getResources().getString(R.string.getcartitem)
                        + userDetails.getid());
                try {
                    JSONArray schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array"
                            + schedule_Array.length());

                    // The first element's result field decides success. On success the count is
                    // the number of elements in DATA, so each array entry counts as one cart item.
                    // Example: a DATA array of three entries whose first result is success gives
                    // 3.
                    JSONObject c = schedule_Array.getJSONObject(0);
                    String sta = c.getString("result");
                    if (sta.equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(schedule_Array.length());
                    } else {
                        CartItmNo = "0";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                CartItmNo = "0";
            }

            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden for null or 0; any other string is shown exactly as returned.
            if (result == null || result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }

    }

    // Sets the list view height from the heights of its children
    public void justifyListViewHeightBasedOnChildren(ListView listView) {

        // Measures every adapter row with unspecified constraints (measure(0, 0)) and sums their
        // heights. It then sets the list height to twice that sum plus one divider between each
        // pair of rows. Example: 3 rows of 100 px and a 2 px divider give 300 * 2 + 2 * 2 = 604
        // px.
        ListAdapter adapter = listView.getAdapter();

        // With no adapter there is nothing to measure, so the layout is left unchanged.
        if (adapter == null) {
            return;
        }
        ViewGroup vg = listView;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view, so the cost of this loop grows with
            // the item count.
            View listItem = adapter.getView(i, null, vg);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = totalHeight * 2 + (listView.getDividerHeight())
                * (adapter.getCount() - 1);
        listView.setLayoutParams(par);
        // requestLayout makes the new height take effect on the next layout pass.
        listView.requestLayout();

    }

    /**
     * Dispatches by comparing v against the stored view references rather than by id, so each view
     * must be the same object assigned in onCreate or setUpDrawer.
     */
    @Override
    public void onClick(View v) {

        // The home icon toggles the drawer, which is the only way to open it while it is locked
        // closed.
        if (v == home) {

            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }

        } else if (v == menu) {

            // Signed-in users get popup2, which has My Account and Logout; everyone else gets
            // popup, which has Login / Sign Up instead. Most other items are shared by both menus.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(ExtraDeliveryCharges.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matches on the visible item title, so each case string must equal a
                        // title in the menu resource exactly; an item whose title matches no case
                        // does nothing. The title is a CharSequence and is cast to String here.
                        String s = (String) item.getTitle();
                        switch (s) {
                            case "Contact Us":
                                Intent i9 = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(i9);
                                break;
                            case "About Us":
                                Intent i4 = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(i4);
                                break;
                            case "Customized Order":
                                Intent intent5 = new Intent(
                                        getApplicationContext(), MenuPage.class);
                                // Customized Order, Payment Options and FAQ all open MenuPage,
                                // each with a different server page URL in the url extra.
                                intent5.putExtra("url", WebAPI.BaseUrl +
                                        "getpages.php?pageId=48");
                                startActivity(intent5);
                                break;
                            case "Corporate Gifts":
                                Intent i12 = new Intent(getApplicationContext(),
                                        Corporatepage.class);
                                startActivity(i12);
                                break;
                            case "My Account":
                                Intent i5 = new Intent(getApplicationContext(),
                                        MyAccount.class);
                                startActivity(i5);
                                break;
                            case "Payment Options":
                                Intent i7 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                i7.putExtra("url", WebAPI.BaseUrl +
                                        "getpages.php?pageId=49");
                                startActivity(i7);
                                break;
                            case "Disclaimer":
                                Intent i8 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                i8.putExtra("url", WebAPI.BaseUrl +
                                        "getDisclaimer.php");
                                startActivity(i8);
                                break;
                            // Logout clears the stored user and sets status 0 before opening
                            // SplashScreen; this activity is not finished, so it stays on the back
                            // stack.
                            case "Logout":
                                Intent iuu123 = new Intent(
                                        getApplicationContext(),
                                        SplashScreen.class);
                                // Delete user from database
                                db db1 = new db(
                                        ExtraDeliveryCharges.this);
                                db1.open();
                                db1.deleteUser();
                                db1.close();
                                // Set status to 0
                                userDetails.SetStatus(0);

                                startActivity(iuu123);
                                break;
                            case "Invite Friends":
                                // Invite Friends shares a plain-text message through a chooser,
                                // with the app's store link built from its own package name.
                                Intent i6 = new Intent(Intent.ACTION_SEND);
                                i6.setType("text/plain");
                                i6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                i6.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                i6.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext()
                                                .getPackageName());
                                startActivity(Intent.createChooser(i6,
                                        "Share link!"));
                                break;
                            case "FAQ":
                                Intent i11 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                i11.putExtra("url", WebAPI.BaseUrl +
                                        "getpages.php?pageId=51");
                                startActivity(i11);
                                break;
                            case "Track Order":
                                Intent i10 = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(i10);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Policies":
                                Intent i16 = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(i16);
                                break;
                            // Starts another instance of this same screen on top of the current
                            // one.
                            case "Extra Delivery Charge":
                                Intent i17 = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(i17);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                // Same title-based dispatch for the signed-out menu; titles not listed in this
                // switch are ignored.
                PopupMenu popup = new PopupMenu(ExtraDeliveryCharges.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String s = (String) item.getTitle();
                        switch (s) {
                            case "Contact Us":
                                Intent i9 = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(i9);
                                break;
                            case "About Us":
                                Intent i4 = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(i4);
                                break;
                            case "Customized Order":
                                Intent intent5 = new Intent(
                                        getApplicationContext(), MenuPage.class);
                                intent5.putExtra("url", WebAPI.BaseUrl +
                                        "getpages.php?pageId=48");
                                startActivity(intent5);
                                break;
                            case "Corporate Gifts":
                                Intent i12 = new Intent(getApplicationContext(),
                                        Corporatepage.class);
                                startActivity(i12);
                                break;
                            case "Login / Sign Up":
                                Intent i3 = new Intent(getApplicationContext(),
                                        Login_page.class);
                                startActivity(i3);
                                break;
                            case "Payment Options":
                                Intent i7 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                i7.putExtra("url", WebAPI.BaseUrl +
                                        "getpages.php?pageId=49");
                                startActivity(i7);
                                break;
                            case "Disclaimer":
                                Intent i8 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                i8.putExtra("url", WebAPI.BaseUrl +
                                        "getDisclaimer.php");
                                startActivity(i8);
                                break;
                            case "Extra Delivery Charge":
                                Intent i18 = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(i18);
                                break;
                            case "Invite Friends":
                                Intent i6 = new Intent(Intent.ACTION_SEND);
                                i6.setType("text/plain");
                                i6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                i6.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                i6.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext()
                                                .getPackageName());
                                startActivity(Intent.createChooser(i6,
                                        "Share link!"));
                                break;
                            case "FAQ":
                                Intent i11 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                i11.putExtra("url", WebAPI.BaseUrl +
                                        "getpages.php?pageId=51");
                                startActivity(i11);
                                break;
                            case "Track Order":
                                Intent i10 = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(i10);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Policies":
                                Intent i16 = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(i16);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a signed-in user; otherwise the login page opens instead.
            if (userDetails.GetStatus() == 1) {
                Intent i2 = new Intent(getApplicationContext(), Cart.class);
                startActivity(i2);
            } else {
                Intent i2 = new Intent(getApplicationContext(),
                        Login_page.class);
                startActivity(i2);
            }

        } else if (v == search) {
            Intent search = new Intent(getApplicationContext(), Search.class);
            startActivity(search);
        } else if (v == header) {
            Intent I2 = new Intent(getApplicationContext(), Home.class);
            startActivity(I2);
            finish();
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == callUs) {
            // Before Android M the CALL_PHONE permission is granted at install time, so the call
            // starts directly; from M on, checkcall asks for it at run time first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(i);
            } else {
                checkcall();
            }
        }

    }

    /**
     * Request code that links the permission request in checkcall to its answer in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    // Call
    public void checkcall() {

        // Ask for permission
        if (ContextCompat.checkSelfPermission(ExtraDeliveryCharges.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // When the permission is not yet granted, only the request is sent; the call itself is
            // placed later from onRequestPermissionsResult if the user allows it.
            ActivityCompat.requestPermissions(ExtraDeliveryCharges.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        } else {

            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:+910000000000"));
            // Checked again just before startActivity, although the outer test has already found
            // it granted.
            if (ActivityCompat.checkSelfPermission(ExtraDeliveryCharges.this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(i);
        }

    }


    /**
     * Acts only on MY_PERMISSIONS_REQUEST_ACCESS_CALL; other request codes match no case and are
     * ignored. A grant places the call at once, and a denial or empty result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent i = new Intent(Intent.ACTION_CALL);
                    i.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(ExtraDeliveryCharges.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(i);
                } else {

                    // permission denied
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Shows the star rating prompt. Choosing 1 to 3 stars and tapping apply leads to the feedback
     * prompt, 4 or 5 stars leads to the store prompt, and tapping apply before any choice shows a
     * toast. The views are looked up after show(), and the listeners are attached before the user
     * can interact.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingView, float rating, boolean fromUser) {
                // Stored as text, e.g. 3.0 for three stars, so the apply handler compares strings.
                srtingno = String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("srtingno", "srtingno" + srtingno);
                // Any value other than the five whole-star strings, such as 0.0, matches no
                // branch, so tapping apply does nothing and the dialog stays open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });

    }

    // Dialog that opens the app's Play Store page
    public void aws() {
        // Offers to open the app's store page. applyaws first tries a market: URI and, if no app
        // can handle it, falls back to the web address of the same page.
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getApplicationContext()
                        .getPackageName();
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles market: URIs; the http form of the
                    // same page opens in a browser instead.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext()
                                    .getPackageName())));
                }
                // Dismissed after either path, so the prompt closes whichever intent was used.
                alertDialogAndroid3.dismiss();
            }
        });
    }

    // FEEDBACK
    public void feedback() {
        // Intermediate prompt: cancel closes it, and apply opens the senddata form and then closes
        // this prompt.
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Builds the feedback form with two checkboxes, a feedback text and an email field. Send stays
     * disabled while the feedback text is empty, through checkValidation and mWatcher. On tap, the
     * email must be non-empty and match Patterns.EMAIL_ADDRESS before feedbackclass is started.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
        // Runs once before the watchers are attached, so the send button starts disabled for the
        // empty feedback field.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        // The same watcher is attached to the email field, but checkValidation looks only at the
        // feedback text.
        emailtext.addTextChangedListener(mWatcher);

        // Each box writes yes or no into its shared field as it toggles; feedbackclass reads these
        // values when it builds the request.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean ischecked) {

                if (ischecked) {
                    pro = "yes";
                } else {
                    pro = "no";
                }

            }
        });

        improvement
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean ischecked) {

                        if (ischecked) {
                            impo = "yes";
                        } else {
                            impo = "no";
                        }

                    }
                });

        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets both flags, so the next form starts from no, matching its
                // unchecked boxes.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // Emptiness is checked before format, so the two cases get different error
                // messages.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The dialog closes at once; feedbackclass still reads feedbacktext and
                    // emailtext through the view references held in the fields.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });

    }

    /**
     * Returns false for null; otherwise it returns whether the whole text, not just a part of it,
     * matches the platform's email address pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Sends the feedback as a GET request with the two flags, the text and the email URL-encoded
     * into the query string. A non-cancelable progress dialog is shown while it runs. Success is
     * read from the first DATA entry's result field.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(
                ExtraDeliveryCharges.this);
        String status;
        Jp jsonParser = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // URL-encoding keeps spaces, ampersands and other reserved characters in the text from
            // breaking the query string; for example, a space becomes +.
            JSONObject json_array = jsonParser.JsonGet(WebAPI.Baseurlnew +
                    "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements="
                    + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray schedule_Array = json_array.getJSONArray("DATA");
                JSONObject c = schedule_Array.getJSONObject(0);
                status = c.getString("result");
            } catch (JSONException e) {
                // On a parse error status stays null, so onPostExecute shows no message.
                Log.e("Error", e.getMessage());
            }
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed for any outcome, but only a success result resets the flags
            // and thanks the user. Calling equalsIgnoreCase on the constant tolerates a null
            // result.
            mProgressDialog.dismiss();
            if ("success".equalsIgnoreCase(result)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(),
                        "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables send only when the feedback text has at least one character; whitespace counts,
     * because TextUtils.isEmpty checks only the length.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Re-checks the send button on every edit to either field it is attached to.
     */
    TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            checkValidation();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Both overrides only call through to WebViewClient. Setting any client makes links tapped in
     * the header and footer load inside those WebViews instead of being handed to another app.
     */
    public class WebClientClass extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    // ListView Adapter
    public class ListViewAdapter extends BaseAdapter {

        // Declare Variables
        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        /**
         * Shared by all rows and overwritten on each getView call, which is why the click handler
         * below reloads it from its own position.
         */
        HashMap<String, String> resultp = new HashMap<String, String>();

        public ListViewAdapter(Context context,
                               ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            // Keeps the caller's list by reference rather than copying it.
            data = arraylist;
        }

        @Override
        public int getCount() {
            // Counts only the product maps from getExtra; ListView adds the header and footer rows
            // on its own.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // Inflates a fresh row every time and ignores convertView, so no row view is recycled.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.extra_list_itm, parent,
                    false);
            resultp = data.get(position);
            ImageView Ex_Img = (ImageView) itemView.findViewById(R.id.ExtraImg);
            Button Extrabtn = (Button) itemView.findViewById(R.id.ExtraBtn);

            // Glide loads the row's image URL into the row's ImageView, tied to this activity's
            // lifecycle.
            Glide.with(ExtraDeliveryCharges.this).load(resultp.get("image"))
                    .into(Ex_Img);

            Extrabtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Re-reads the map for the captured position, so the product id matches the
                    // tapped row and not whichever row was drawn last.
                    resultp = data.get(position);
                    Intent intent = new Intent(context,
                            Pro_Des_Gift_And_ExtraDel.class);
                    intent.putExtra("PID", resultp.get("product_id"));
                    // Opens the product detail screen with the row's product_id passed as PID.
                    context.startActivity(intent);
                }
            });

            return itemView;
        }

    }

    /**
     * Fetches the product list, turns each DATA entry into a map holding product_id and image, and
     * binds the result to ExtraList.
     */
    private class getExtra extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(ExtraDeliveryCharges.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            // Shown in onPreExecute on the UI thread, before the background fetch starts.
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Create an array
            arraylist = new ArrayList<HashMap<String, String>>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = jsonParser
                    .JsonGet(WebAPI.BaseUrl + "getEarliestdeliverycharge.php");

            // A parse error partway through stops the loop; entries already added stay in
            // arraylist and are still shown.
            try {
                // Locate the array name in JSON
                jsonarray = jsonobject.getJSONArray("DATA");

                for (int i = 0; i < jsonarray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // jsonobject is reused for each entry, so after the loop it holds the last
                    // entry rather than the whole reply.
                    jsonobject = jsonarray.getJSONObject(i);
                    // Retrive JSON Objects
                    map.put("product_id", jsonobject.getString("product_id"));
                    map.put("image", jsonobject.getString("image"));
                    // Set the JSON Objects into the array
                    arraylist.add(map);

                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread, so the adapter is set here rather than in doInBackground; an
         * empty list leaves only the header and footer visible.
         */
        @Override
        protected void onPostExecute(Void args) {
            // Locate the adapter class
            adapter = new ListViewAdapter(ExtraDeliveryCharges.this, arraylist);

            // Set the adapter to the ListView
            ExtraList.setAdapter(adapter);

            // Close the progressdialog
            mProgressDialog.dismiss();
        }
    }

    /**
     * Serves the drawer: the groups are the header titles, and each group's children are the list
     * stored under that title in the child map. Both collections are held by reference.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context,
                                     List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Relies on every header title being a key in the child map; otherwise get returns
            // null and the following get call fails.
            return this._listDataChild.get(
                    this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The child position doubles as its id; the ids are not tied to the data itself.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition,
                    childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Child rows are inflated anew each time, while the group rows below reuse convertView
            // when one is passed in.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Uses the same title lookup as getChild, so it carries the same key requirement.
            return this._listDataChild.get(
                    this._listDataHeader.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // A null convertView means no recycled row is available, so a new group row is
            // inflated.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }
            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // Passing null with BOLD draws the title in the default typeface, in bold.
            txtListChild.setTypeface(null, Typeface.BOLD);
            txtListChild.setText(headerTitle);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions rather than values tied to the data, so they are reported as not
            // stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the onChildClick listener set in onCreate to receive
            // taps.
            return true;
        }

    }
}
