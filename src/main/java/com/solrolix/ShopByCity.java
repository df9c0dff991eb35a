/*
 * Shows a grid of cities loaded from the server, a side drawer of product categories and a top bar
 * of buttons, and sends each choice on to another screen. onCreate looks up the views and, when a
 * connection is present, starts two background tasks. One task fills cityList and binds it to the
 * grid. The other fetches the cart count for a logged-in user and shows it as a badge. onCreate
 * also builds the drawer from the group lists of MyDrawerData. Drawer child clicks turn a group
 * and child position into a flat index into passID, grid clicks read the city id from cityList at
 * the tapped position, and one onClick handler dispatches every top-bar tap, including a popup
 * menu that depends on login status and a call button that asks for the phone permission on API 23
 * and later.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopByCity extends Activity implements View.OnClickListener {

    /**
     * Adapter for the drawer list, built in setUpDrawer from listDataHeader and listDataChild.
     */
    ShopByCity.ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    ArrayList<String> listDataHeader;
    /**
     * Maps each group title in listDataHeader to its child labels; the adapter looks children up
     * by title, so every header needs an entry here.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Shared scratch map: the parsing task assigns each new city to it in turn, and the grid click
     * handler later overwrites it with the tapped city.
     */
    HashMap<String, String> city;
    /**
     * Used by both background tasks to fetch JSON objects from WebAPI endpoints.
     */
    Jp jParser = new Jp();
    /**
     * One map per city with keys "cid" and "cname", in server order; the grid adapter and the grid
     * click handler index the same list, so grid positions match list positions.
     */
    ArrayList<HashMap<String, String>> cityList;
    JSONArray cityArray = null;
    /**
     * Supplies the login status (1 is treated as logged in throughout this class) and the customer
     * id used for the cart count.
     */
    UserDetails userDetails = new UserDetails(
            ShopByCity.this);
    /**
     * The group lists start empty and are replaced in onCreate by the lists returned from DATA.
     */
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    String fontPath = "fonts/Shadow Boxing.ttf";
    ProgressDialog mProgressDialog;
    DrawerLayout mDrawerLayout;
    ViewGroup header;
    ConnectionDetector cd;
    /**
     * Source of every drawer group's child labels and of the flat id list passID.
     */
    MyDrawerData DATA = new MyDrawerData();
    Boolean isInternetPresent = false;
    /**
     * Subcategory ids for all drawer groups laid end to end, group after group, in the same order
     * as listDataHeader; replaced in onCreate by DATA.getgid().
     */
    List<String> passID;
    ImageView Pro_Des_Back, home, menu, cart, search, callUs;
    TextView home_cartitem;
    GridView cityGrid;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the result of the
     * call-permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_by_city);
        // Must run before the listeners below are attached, because the view fields stay null
        // until InitViews fills them.
        InitViews();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Connection Detector
        cd = new ConnectionDetector(this);
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {

            // Both tasks run off the main thread and apply their results in onPostExecute on the
            // main thread; without a connection neither starts, so the grid stays empty and the
            // cart badge stays hidden.
            new getCityList().execute();
            new cartitem().execute();

        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            cd.showAlertDialog(ShopByCity.this, "No Internet Connection",
                    "You don't have internet connection.",
                    false);
        }

        // drawer groups
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // The order of these titles fixes group positions 0 to 4, which onChildClick relies on,
        // and must match the order of the ids in passID.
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
        passID = DATA.getgid();

        // The title strings themselves are the map keys, so a header and its child list stay
        // paired only while these put calls use the same titles as listDataHeader.
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist); // Header, Child data
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);

        // setting list adapter
        setUpDrawer();
        // ListView Item Click
        expListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    // Each branch opens SubCat_Products for one subcategory id and closes this
                    // screen; only the group position decides how far into passID the id lies.
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition,
                                                long id) {

                        // Sizes are read at click time, so the offsets follow whatever lists DATA
                        // returned.
                        int arr = FreshFlowerslist.size();
                        int arr1 = Cakeslist.size();
                        int arr2 = Comboslist.size();
                        int arr3 = Occasionlist.size();
                        int arr4 = GiftItemslist.size();

                        // passID holds the ids of all groups one after another,
                        // so a child's id is offset by the sizes of the groups before it
                        if (groupPosition == 0) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            // Starting new intent
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back from the
                            // product list does not return to the city grid.
                            finish();
                        } else if (groupPosition == 1) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    SubCat_Products.class);
                            // With 6 Fresh Flowers entries, the third cake (childPosition 2) reads
                            // passID index 6 + 2 = 8.
                            intent.putExtra("mid", String.valueOf(passID.get(arr + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            // Starting new intent
                            startActivity(intent);
                            finish();

                        } else if (groupPosition == 2) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    SubCat_Products.class);
                            // With 6 flower entries and 4 cake entries, the first combo
                            // (childPosition 0) reads passID index 6 + 4 + 0 = 10.
                            intent.putExtra("mid", String.valueOf(passID.get(arr + arr1 + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            // Starting new intent
                            startActivity(intent);
                            finish();
                        } else if (groupPosition == 3) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(arr + arr1 + arr2 + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            // Starting new intent
                            startActivity(intent);
                            finish();

                        } else if (groupPosition == 4) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(arr + arr1 + arr2 + arr3 + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            // The Gift Items group passes "y" for the gift extra; every other
                            // branch passes "n".
                            intent.putExtra("gift", "y");
                            // Starting new intent
                            startActivity(intent);
                            finish();

                        } else if (groupPosition == 5) {
                            Intent intent = new Intent(
                                    getApplicationContext(),
                                    SubCat_Products.class);
                            intent.putExtra("mid", String.valueOf(passID.get(arr + arr1 + arr2 + arr3 + arr4 + childPosition)));
                            intent.putExtra("midpre", "subcategory_id");
                            intent.putExtra("gift", "n");
                            // Starting new intent
                            startActivity(intent);
                            finish();

                        }

                        // Returning false reports the click as not consumed, leaving the list's
                        // default child-click handling in place.
                        mDrawerLayout.closeDrawer(expListView);
                        return false;
                    }

                });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so that at most one group stays open; it is -1
            // until the first group expands.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding the group that is already recorded skips the collapse, so it is not
                // closed right after opening.
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });

        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getting values from selected ListItem
                city = cityList.get(position);
                String cid = city.get("cid");
                Intent in = new Intent(getApplicationContext(), SubCat_Products.class);
                in.putExtra("mid", cid);
                in.putExtra("midpre", "subcategory_id");
                // Unlike the drawer clicks, this path does not finish the activity, so Back from
                // the product list returns to the city grid.
                in.putExtra("gift", "n");
                // Starting new intent
                startActivity(in);
            }
        });
    }

    private void InitViews() {
        callUs = findViewById(R.id.Shop_by_city_CallUs);
        home_cartitem = findViewById(R.id.City_cartitem);
        // The badge stays hidden until cartitem reports a count above zero.
        home_cartitem.setVisibility(View.GONE);
        cityGrid = findViewById(R.id.gridViewShpCity);
        cityList = new ArrayList<>();
        // Relaxes the main-thread StrictMode policy so disk or network access on the UI thread is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);

        home = findViewById(R.id.City_home);
        menu = findViewById(R.id.City_menu);
        cart = findViewById(R.id.City_cart);
        // Gives passID a non-null value before onCreate replaces it with the list from DATA.
        passID = new ArrayList<>();
        search = findViewById(R.id.City_search);
        mDrawerLayout = findViewById(R.id.City_drawer_layout);

        expListView = findViewById(R.id.City_lvExp);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the tapped view with each stored view; the home button toggles
        // the drawer instead of leaving the screen.
        if (v == home) {

            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }

        } else if (v == menu) {

            // Creating the instance of PopupMenu

            if (userDetails.GetStatus() == 1) {

                PopupMenu popup = new PopupMenu(ShopByCity.this, menu);
                // Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Items are matched by their visible title string, so a menu title that
                        // differs from every case opens nothing, and the handler still returns
                        // true.
                        switch ((String) item.getTitle()) {

                            case "Contact Us":

                                Intent contact = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        ContactUs.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(contact);
                                break;

                            case "Policies":

                                Intent policies = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        PoliciesPage.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(policies);

                                break;

                            case "Customized Order":

                                Intent customize = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);

                                // MenuPage receives a full page URL built from WebAPI.BaseUrl;
                                // several entries differ only in the pageId query value.
                                customize.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");
                                // Starting new intent
                                ShopByCity.this.startActivity(customize);

                                break;

                            case "FAQ":
                                Intent faq = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);

                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");


                                // Starting new intent
                                ShopByCity.this.startActivity(faq);

                                break;

                            case "My Wishlist":
                                Intent wish = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        Wish.class);
                                // Starting new intent
                                ShopByCity.this.startActivity(wish);
                                break;

                            case "Track Order":
                                Intent trackorder = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        TrackOrder.class);
                                // Starting new intent
                                ShopByCity.this.startActivity(trackorder);
                                break;
                            case "My Account":

                                Intent myac = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MyAccount.class);
                                // Starting new intent
                                ShopByCity.this.startActivity(myac);
                                break;

                            case "Logout":
                                Intent splash = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        SplashScreen.class);

                                // Logout opens the local db, deletes the stored user and closes
                                // it, then sets the status to 0 so later checks on this screen
                                // treat the user as logged out; this activity is not finished.
                                db deleteuser = new db(ShopByCity.this);
                                deleteuser.open();
                                deleteuser.deleteUser();
                                deleteuser.close();
                                userDetails.SetStatus(0);

                                ShopByCity.this.startActivity(splash);
                                break;

                            case "Disclaimer":

                                Intent disclaimer = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);

                                disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");


                                // Starting new intent
                                ShopByCity.this.startActivity(disclaimer);

                                break;

                            case "Extra Delivery Charge":

                                Intent extracharge = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        ExtraDeliveryCharges.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(extracharge);
                                break;
                            case "About Us":

                                Intent aboutus = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                aboutus.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=41");
                                // Starting new intent
                                ShopByCity.this.startActivity(aboutus);

                                break;

                            case "Payment Options":

                                Intent payment = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                payment.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");


                                // Starting new intent
                                ShopByCity.this.startActivity(payment);

                                break;

                            case "Invite Friends":

                                Intent inviteIntent =
                                        new Intent(Intent.ACTION_SEND);
                                inviteIntent.setType("text/plain");

                                // With this flag, the share target is cleared from this task when
                                // the task is reset from the launcher.
                                inviteIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


                                inviteIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried " +
                                        "PetalTreats app yet ?" + " I think you'd like it.");
                                // The shared text is the store listing link built from this app's
                                // own package name at run time.
                                inviteIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                // Wrapping the intent in a chooser makes the user pick a target
                                // app on every share.
                                startActivity(Intent.createChooser(inviteIntent, "Share link!"));

                                break;


                        }


                        // Returns true for every item, whether or not a case matched.
                        return true;
                    }
                });

                popup.show();
            } else {

                PopupMenu popup = new PopupMenu(ShopByCity.this, menu);
                // Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch ((String) item.getTitle()) {

                            case "Login / Sign Up":

                                Intent login = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        Login_page.class);
                                // Starting new intent
                                ShopByCity.this.startActivity(login);
                                break;

                            case "Contact Us":

                                Intent contact = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        ContactUs.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(contact);
                                break;

                            case "Policies":

                                Intent policies = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        PoliciesPage.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(policies);

                                break;

                            case "Customized Order":

                                Intent customize = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                customize.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");


                                // Starting new intent
                                ShopByCity.this.startActivity(customize);

                                break;

                            case "FAQ":
                                Intent faq = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");


                                // Starting new intent
                                ShopByCity.this.startActivity(faq);

                                break;

                            case "Track Order":

                                Intent trackorder = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        TrackOrder.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(trackorder);
                                break;

                            case "Disclaimer":

                                Intent disclaimer = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");


                                // Starting new intent
                                ShopByCity.this.startActivity(disclaimer);
                                break;

                            case "Extra Delivery Charge":

                                Intent extracharge = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        ExtraDeliveryCharges.class);

                                // Starting new intent
                                ShopByCity.this.startActivity(extracharge);
                                break;

                            case "About Us":

                                Intent aboutus = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                aboutus.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=41");

                                // Starting new intent
                                ShopByCity.this.startActivity(aboutus);

                                break;
                            case "Payment Options":

                                Intent payment = new Intent(
                                        ShopByCity.this.getApplicationContext(),
                                        MenuPage.class);
                                payment.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");

                                // Starting new intent
                                ShopByCity.this.startActivity(payment);

                                break;

                            case "Invite Friends":

                                Intent inviteIntent =
                                        new Intent(Intent.ACTION_SEND);
                                inviteIntent.setType("text/plain");

                                inviteIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


                                inviteIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried " +
                                        "PetalTreats app yet ?" + " I think you'd like it.");
                                inviteIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(inviteIntent, "Share link!"));

                                break;
                        }

                        return true;
                    }
                });

                // Both menus are anchored to the menu button and shown only after their click
                // listener is attached.
                popup.show();

            }
        } else if (v == cart) {

            // The cart needs a logged-in user; for any other status the login screen opens
            // instead.
            if (userDetails.GetStatus() == 1) {
                // user loged in
                Intent intent = new Intent(
                        getApplicationContext(),
                        Cart.class);
                // Starting new intent
                startActivity(intent);

            } else {
                Intent intent = new Intent(
                        getApplicationContext(),
                        Login_page.class);
                // Starting new intent
                startActivity(intent);
            }

        } else if (v == search) {
            Intent intent = new Intent(
                    getApplicationContext(),
                    Search.class);
            // Starting new intent
            startActivity(intent);

        } else if (v == Pro_Des_Back) {
            finish();

        } else if (v == header) {
            // The header view at the top of the drawer list leads to Home and closes this screen.
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();

        } else if (v == callUs) {


            // Below API 23 the CALL_PHONE permission is granted at install time, so the call
            // intent is started directly; from API 23 on, checkcall handles the runtime request.
            if (Build.VERSION.SDK_INT < 23) {
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:+911234567890"));
                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow+
                    if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {


                        return;
                    }
                }
                startActivity(i);
            } else {
                checkcall();
            }
        }
    }


    /// CODE FOR CALLING DIRECTLY//////////////////////////////

    public void checkcall() {
        // If the permission is not yet granted, only the request is made and the call waits for
        // onRequestPermissionsResult; if it is granted, the call starts immediately.
        if (ContextCompat.checkSelfPermission(ShopByCity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it
            ActivityCompat.requestPermissions(ShopByCity.this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            // Permission has already been granted

            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:+911234567890"));
            if (ActivityCompat.checkSelfPermission(ShopByCity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(i);


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    Intent i = new Intent(Intent.ACTION_CALL);
                    // Uses the same number as the other two call paths; a change to the number has
                    // to be made in all three places.
                    i.setData(Uri.parse("tel:+911234567890"));
                    if (ActivityCompat.checkSelfPermission(ShopByCity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(i);


                } else {
                    // Permission denied
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                    // Functionality limited...
                }
                // Other request codes match no case and are ignored.
                return;
        }
    }


    // /////////////////////////////////////////////Navigation Drawer

    private void setUpDrawer() {
        // The header is inflated with expListView as its parent but not attached, so its layout
        // params suit a list row.
        header = (ViewGroup) getLayoutInflater().inflate(
                R.layout.header, expListView, false);

        // The header's own click listener routes taps to onClick, where the header branch opens
        // Home.
        header.setOnClickListener(this);
        // The header is added before setAdapter, because ListView before API 19 rejected headers
        // added after an adapter was set; the false flag makes the header non-selectable as a list
        // item.
        expListView.addHeaderView(header, null, false);

        listAdapter = new ExpandableListAdapter(this, listDataHeader,
                listDataChild);

        // A transparent scrim leaves the content behind the open drawer undimmed.
        mDrawerLayout.setScrimColor(getResources().getColor(
                android.R.color.transparent));

        // mDrawerListener is a field initializer, so it is already set when onCreate reaches this
        // call.
        mDrawerLayout.setDrawerListener(mDrawerListener);

        expListView.setAdapter(listAdapter);

        // The drawer starts closed whenever the screen is created.
        mDrawerLayout.closeDrawer(expListView);

    }

    /**
     * Every callback is empty, so registering this listener changes no drawer behaviour.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }
    };

    /*
    Getting Cart Items
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        /**
         * Stays null when parsing throws before it is assigned, and the check after parsing turns
         * that case into "0".
         */
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {
            Log.i("cartitem", "background called");

            if ((userDetails.GetStatus()) == 1) {

                JSONObject json = jParser.JsonGet(WebAPI.BaseUrl + "totalitemcart.php?customerId="
                        + URLEncoder.encode(userDetails.getid()));
                try {

                    JSONArray DATA = json.getJSONArray("DATA");
                    // Only the first element of DATA is read, and its "totalitem" value is the
                    // count.
                    JSONObject c = DATA.getJSONObject(0);

                    CartItmNo = c.getString("totalitem");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server value can be the text null, compared case-insensitively, and that is
                // mapped to "0" in the same way as a missing value.
                if (CartItmNo == null || CartItmNo.equalsIgnoreCase("null")) {
                    return "0";
                } else {
                    return CartItmNo;
                }
            } else {
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("cartitem", "postexecute called");

            // Runs on the main thread, so the badge view can be updated here; the result is parsed
            // as an int, and only a value above zero shows the badge.
            if (Integer.parseInt(result) > 0) {
                home_cartitem.setText(result);
                Log.i("cartitem", "No=" + result);

                home_cartitem.setVisibility(View.VISIBLE);
            } else {

                home_cartitem.setVisibility(View.GONE);
            }

        }
    }

    /*
  Get all cities
  */
    private class getCityList extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            mProgressDialog = new ProgressDialog(ShopByCity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            JSONObject json = jParser.JsonGet(WebAPI.BaseUrl + "getallCity.php");
            try {
                // Getting JSON Array node
                cityArray = json.getJSONArray("DATA");

                // looping through all cities
                for (int i = 0; i < cityArray.length(); i++) {
                    JSONObject c = cityArray.getJSONObject(i);
                    String cid = c.getString("city_id");
                    String cname = c.getString("city_name");
                    // tmp hashmap for single city
                    city = new HashMap<String, String>();
                    // adding each child node to HashMap key => value
                    city.put("cid", cid);
                    city.put("cname", cname);

                    // adding city to city list
                    cityList.add(city);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            /**
             * Updating parsed JSON data into GridView
             * */

            SimpleAdapter adapter = new SimpleAdapter(
                    ShopByCity.this, cityList,
                    R.layout.list_item_gridview, new String[]{"cname"},
                    new int[]{R.id.gridlistitem});

            cityGrid.setAdapter(adapter);

            // Records a visit under the label "Shop by city" after the grid has its data.
            new TrackUserData(ShopByCity.this).trackUser("Shop by city");

            // The dialog is dismissed last, so it stays up until the grid is bound.
            mProgressDialog.dismiss();

        }

    }

    // //////////////////////////Expandable ListView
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
            // Finds the child list through the group's title; a title with no map entry gives
            // null, and the chained get then throws NullPointerException.
            return this._listDataChild.get(
                    this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child and group ids are plain positions; hasStableIds returns false, so the list
            // does not rely on them staying the same when data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition,
                    childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new child row is inflated on every call; the passed convertView is replaced rather
            // than reused.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);
            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Uses the same title lookup as getChild, so a group without a map entry throws here
            // too.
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
            // Group rows reuse convertView when the list supplies one and inflate list_group only
            // when it is null.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // Passing null keeps the view's default typeface family and only makes it bold.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, otherwise the drawer's onChildClick listener would not
            // receive child taps.
            return true;
        }

    }
}
