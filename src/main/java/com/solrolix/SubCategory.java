/*
 * Shows a grid of sub-categories for one shop category and opens a product list when a tile is
 * tapped. onCreate takes the category from the starting intent or, if that extra is empty, from
 * the last segment of a link URI. It turns a bare numeric id into a getsubcat.php URL, and
 * getData1 loads that URL with Volley into arraylist, which ListViewAdapter draws in the grid. A
 * side drawer's child taps map back into the flat passID list by summing the sizes of earlier
 * groups. The toolbar icons open a login-dependent popup menu, the cart, search, home or a
 * permission-guarded call, and a chain of rating and feedback dialogs ends in an AsyncTask that
 * submits the form.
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategory extends Activity implements View.OnClickListener {

    /**
     * Shared by getSubCat and cartitem; each call passes a complete URL and the returned
     * JSONObject is read for a "DATA" array.
     */
    Jp jsonFetcher = new Jp();

    /**
     * mid starts as the intent extra and is overwritten in onCreate, first by a link's id and then
     * by the full request URL that getData1 loads. namecat becomes the title label. srtingno holds
     * the last rating as text, such as "4.0".
     */
    String id,mid,name,srtingno,namecat;
    /**
     * Rid picks the product endpoint in ListViewAdapter's tap handler; UrlMain is rebuilt on every
     * tile tap and then passed on to SubCat_Products.
     */
    String PassVal,UrlMain,Rid;
    /**
     * Rows for the grid, one map per sub-category with keys such as name, subcatid and flag. Each
     * load assigns a new list rather than clearing the old one.
     */
    ArrayList<HashMap<String, String>> arraylist;
    HashMap<String, String> map;
    TextView namechip,cancle,apply,cancle1,apply1,home_cartitem,feedbacktext,emailtext,cancleaws,applyaws;
    RatingBar ratingBar;
    Button send_cancle,send_apply;
    CheckBox problem,improvement;
    GridView gridView;
    ViewGroup header;
    ProgressDialog mProgressDialog;
    ListViewAdapter adapter;
    JSONObject jsonobject;
    JSONArray jsonarray,mlist = null;
    ImageView menu,Pro_Des_Back,Sub_cat_logo,callUs,cart,search, home;
    DrawerLayout mDrawerLayout;
    /**
     * Flat list of drawer ids laid out group after group in header order. The child click handler
     * indexes it by adding the sizes of all earlier groups, so its order must follow
     * listDataHeader.
     */
    List<String> passID;
    /**
     * GetStatus() == 1 is treated as logged in by the popup menu, the cart icon and both cart
     * badge tasks; Logout sets it back to 0.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Child titles for each drawer group, replaced from DATA in GetDrawer. Their sizes are read in
     * the child click handler as offsets into passID, so they must match the id layout.
     */
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    HashMap<String, List<String>> listDataChild;
    ArrayList<String> listDataHeader;
    String fontPath = "fonts/Shadow Boxing.ttf";
    /**
     * Single source of the drawer's titles and ids, read once in GetDrawer.
     */
    MyDrawerData DATA = new MyDrawerData();
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * The activity itself, used as the Context that the rating and feedback dialogs are built and
     * inflated with.
     */
    final Context context = this;
    /**
     * One field per dialog so each button handler can dismiss its own: the plain one is the rating
     * dialog, 1 the feedback prompt, 2 the feedback form and 3 the store prompt.
     */
    AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
    /**
     * Request code passed to requestPermissions in checkcall and matched in
     * onRequestPermissionsResult; both places must use this same constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    Uri data123;
    /**
     * Last path segment of a link's data URI. onCreate and onNewIntent set it, and onStart appends
     * it to a fixed base when it is not null.
     */
    String articleId;
    /**
     * Feedback form flags sent as Issue_Problem and Enhancements_Improvements. They only take
     * "yes" or "no" and are reset to "no" after a cancel or a successful send, so the next form,
     * whose boxes start unchecked, agrees with them.
     */
    String pro="no";
    String impo="no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category);
        Runtime rt = Runtime.getRuntime();
        long maxMemory = rt.maxMemory();
        // Permits every kind of operation on the main thread, so StrictMode does not flag disk or
        // network work done there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // InitVar must run first: GetDrawer, setUpDrawer and the listener calls below all use the
        // views it looks up, and a missing view would fail on the first call against it.
        InitVar();
        GetDrawer();

        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Get the intent that started this activity
        Intent intent = getIntent();
        // mid and Rid may be absent. mid is then filled from the link below, and Rid is set only
        // when mid turns out to be a bare number.
        mid = intent.getStringExtra("mid");
        namecat = intent.getStringExtra("namecat");
        Rid = intent.getStringExtra("Rid");

        // Registers one note document in the Firebase app index. It carries only a fixed URL, so
        // every launch updates the same entry rather than one per category.
        FirebaseAppIndex appIndex = FirebaseAppIndex.getInstance();
        Indexable newsArticle = Indexables.noteDigitalDocumentBuilder()
                .setUrl("https://m.shop.example/category_id=")
                .build();
       FirebaseAppIndex.getInstance().update(newsArticle);

        // An empty mid means the screen was opened from a link. The id is whatever follows the
        // last "=" in the final path segment: "category_id=42" splits into ["category_id", "42"]
        // and mid becomes "42". A segment with no "=" is used whole.
        if (TextUtils.isEmpty(mid)) {
            articleId = getIntent().getData().getLastPathSegment();
            Log.e("articleId111", "articleId1111-->" + articleId);
            String filename1111 = null;
            String[] pathFrags1111 = String.valueOf(articleId).split("=");
            if (pathFrags1111.length > 0) {
                filename1111 = pathFrags1111[pathFrags1111.length - 1];
            }
            mid = filename1111;
            Log.e("filename1111", "filename1111-->" + filename1111);
        }

        // Passes the launch intent through the same ACTION_VIEW handling that later intents get,
        // so articleId is also set for onStart on a first launch.
        onNewIntent(getIntent());
        // Some callers and links give a bare category id and no Rid: list that category's sub-categories
        if (!TextUtils.isEmpty(mid) && TextUtils.isDigitsOnly(mid)) {
            // "42" becomes a getsubcat.php URL under WebAPI.BaseUrl, which isApiUrl accepts. Rid
            // "1" makes tile taps use the getproductbysubcat endpoint. A mid that is already a URL
            // keeps whatever Rid the caller sent.
            mid = WebAPI.BaseUrl + "getsubcat.php?category_id=" + mid;
            Rid = "1";
        }


        // The grid is only loaded when a connection is reported. Otherwise an alert is shown and
        // nothing in this class retries the load, while onResume only refreshes the cart badge.
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            getData1();
        } else {
            connectionDetector.showAlertDialog(this, "No Internet Connection", "You don't have internet connection.", false);
        }

        // Maps a drawer child back to its id in passID: the offset is the total size of the
        // earlier groups plus the child position. With 4 flower, 3 cake and 2 combo items, child 1
        // of group 3 (Occasion) reads passID[4 + 3 + 2 + 1], which is passID[10].
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                int a = FreshFlowerslist.size();
                int b = Cakeslist.size();
                int cc = Comboslist.size();
                int d = Occasionlist.size();
                int e = GiftItemslist.size();


                // Each branch starts SubCat_Products with the chosen id under "subcategory_id" and
                // finishes this screen. Only group 4, Gift Items, sets gift to "y".
                if (groupPosition == 0) {

                    Intent Sec_Notification = new Intent(getApplicationContext(), SubCat_Products.class);
                    Sec_Notification.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    Sec_Notification.putExtra("midpre", "subcategory_id");
                    Sec_Notification.putExtra("gift","n");
                    startActivity(Sec_Notification);
                    finish();

                } else if (groupPosition == 1) {

                    Intent Sec_Notification = new Intent(getApplicationContext(), SubCat_Products.class);
                    Sec_Notification.putExtra("mid", String.valueOf(passID.get( a + childPosition)));
                    Sec_Notification.putExtra("midpre", "subcategory_id");
                    Sec_Notification.putExtra("gift","n");
                    startActivity(Sec_Notification);
                    finish();


                } else if (groupPosition == 2) {

                    Intent Sec_Notification = new Intent(getApplicationContext(), SubCat_Products.class);
                    Sec_Notification.putExtra("mid", String.valueOf(passID.get(a + b + childPosition)));
                    Sec_Notification.putExtra("midpre", "subcategory_id");
                    Sec_Notification.putExtra("gift","n");
                    startActivity(Sec_Notification);
                    finish();

                } else if (groupPosition == 3) {

                    Intent Sec_Notification = new Intent(getApplicationContext(), SubCat_Products.class);
                    Sec_Notification.putExtra("mid", String.valueOf(passID.get(a + b + cc + childPosition)));
                    Sec_Notification.putExtra("midpre", "subcategory_id");
                    Sec_Notification.putExtra("gift","n");
                    startActivity(Sec_Notification);
                    finish();

                } else if (groupPosition == 4) {

                    Intent Sec_Notification = new Intent(getApplicationContext(), SubCat_Products.class);
                    Sec_Notification.putExtra("mid", String.valueOf(passID.get( a + b + cc  + d + childPosition)));
                    Sec_Notification.putExtra("midpre", "subcategory_id");
                    Sec_Notification.putExtra("gift","y");
                    startActivity(Sec_Notification);
                    finish();

                } else if (groupPosition == 5) {

                    Intent Sec_Notification = new Intent(getApplicationContext(), SubCat_Products.class);
                    Sec_Notification.putExtra("mid", String.valueOf(passID.get(a + b + cc + d + e + childPosition)));
                    Sec_Notification.putExtra("midpre", "subcategory_id");
                    Sec_Notification.putExtra("gift", "n");
                    startActivity(Sec_Notification);
                    finish();

                }


                // Closes the drawer after the branch has run. Returning false reports the click as
                // not consumed.
                mDrawerLayout.closeDrawer(expListView);
                return false;
            }
        });
        // Collapses the previously expanded group whenever a different one opens, so only the
        // latest group stays expanded. previousItem starts at -1 before any group has opened.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });

    }






    @Override
    protected void onNewIntent(Intent intent) {
        // Only ACTION_VIEW intents that carry a data URI update articleId; any other intent leaves
        // the earlier value in place.
        String action = intent.getAction();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            articleId = data.getLastPathSegment();
            Log.e("articleId","articleId-->"+articleId);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Appends articleId to a fixed base as an encoded path segment. The result is only logged.
        if (articleId != null) {
            Uri APP_URI = Uri.parse("https://m.shop.example/category_id=")
                    .buildUpon().appendPath(articleId).build();

            Log.e("APP_URI","APP_URI-->"+APP_URI.toString());
        }
    }

    /**
     * Builds the drawer data: five header titles and their child lists keyed by title, then hands
     * both to setUpDrawer. The header order here must match the offset sums in the child click
     * handler and the layout of passID.
     */
    private void GetDrawer() {
        // preparing list data
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();



        // Adding header data
        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");



        // Each getter supplies one group's titles. The Combos list is third, matching header index
        // 2 and the offset a + b used for group 2.
        FreshFlowerslist =  DATA.getff();
        Cakeslist =  DATA.getca();
        Comboslist =  DATA.getcom();
        GiftItemslist = DATA.getgif();
        Occasionlist = DATA.getocc();

        // Replaces the empty list InitVar created with DATA's id list, which the child click
        // handler reads.
        passID = DATA.getgid();
        // The map is keyed by header title, so the titles must be distinct; otherwise a later
        // group would overwrite an earlier group's children.
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist); // Header, Child data
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);

        setUpDrawer();
    }

    /**
     * Looks up the toolbar, grid and drawer views and hides the cart badge until cartitem reports
     * a count above zero.
     */
    public void InitVar() {
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = (ImageView) findViewById(R.id.Sub_cat_logo);
        callUs = (ImageView) findViewById(R.id.SubCat_CallUs);

        namechip = (TextView) findViewById(R.id.SubCatNameLbl);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        home_cartitem.setVisibility(View.GONE);

        gridView = (GridView) findViewById(R.id.Sub_Cat);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_cart);
        passID = new ArrayList<String>();
        search = (ImageView) findViewById(R.id.Sub_cat_search);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.SubCAt_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.SubCAt_lvExp);

        // Locking the drawer closed stops swipe gestures from opening it; the home icon still
        // opens it through openDrawer in onClick.
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onClick(View view) {

        // Views are compared by identity with the fields InitVar and setUpDrawer set, so a click
        // from any other view falls through every branch and does nothing.
        if (view == home) {

            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }

        } else if (view == menu) {

            // The logged-in handler also covers My Account and Logout; the guest handler below
            // covers Login / Sign Up instead. The other titles behave the same in both.
            if (userDetails.GetStatus() == 1) {

                PopupMenu popup = new PopupMenu(SubCategory.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String title = (String)item.getTitle();

                        // Items are matched by their displayed title, so a menu title that differs
                        // from these case labels in any character makes that item do nothing.
                        switch (title){
                            case "My Account":
                                Intent Sec_Notification = new Intent(getApplicationContext(),MyAccount.class);
                                startActivity(Sec_Notification);
                                break;
                            case "About Us":
                                Intent Sec_Notification1 = new Intent(getApplicationContext(),aboutus.class);
                                startActivity(Sec_Notification1);
                                break;
                            case "Contact Us":
                                Intent Sec_Notification2 = new Intent(getApplicationContext(),ContactUs.class);
                                startActivity(Sec_Notification2);
                                break;
                            case "Track Order":
                                Intent Sec_Notification3 = new Intent(getApplicationContext(),TrackOrder.class);
                                startActivity(Sec_Notification3);
                                break;
                            case "FAQ":
                                Intent Sec_Notification4 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification4.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(Sec_Notification4);
                                break;
                            case "Payment Options":
                                Intent Sec_Notification5 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification5.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(Sec_Notification5);
                                break;
                            case "Disclaimer":
                                Intent Sec_Notification6 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification6.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Sec_Notification6);
                                break;
                            case "Policies":
                                Intent Sec_Notification7 = new Intent(getApplicationContext(),PoliciesPage.class);
                                startActivity(Sec_Notification7);
                                break;
                            case "Corporate Gifts":
                                Intent Sec_Notification8 = new Intent(getApplicationContext(),Corporatepage.class);
                                startActivity(Sec_Notification8);
                                break;
                            case "Customized Order":
                                Intent Sec_Notification9 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification9.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(Sec_Notification9);
                                break;
                            case "Extra Delivery Charge":
                                Intent Sec_Notification10 = new Intent(getApplicationContext(),ExtraDeliveryCharges.class);
                                startActivity(Sec_Notification10);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Invite Friends":
                                // Offers a chooser of apps that accept plain text, with a store
                                // link built from this app's package name as the body.
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalia app yet ? I think you'd like it.");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;
                            case "Logout":
                                Intent Sec_Notification12 = new Intent(getApplicationContext(),SplashScreen.class);
                                // The db helper is opened, deleteUser is called and the helper is
                                // closed before the status is set to 0, so later GetStatus checks
                                // treat the user as a guest. SplashScreen is started without
                                // finishing this activity.
                                db dbuser = new db(SubCategory.this);
                                dbuser.open();
                                dbuser.deleteUser();
                                dbuser.close();
                                userDetails.SetStatus(0);
                                startActivity(Sec_Notification12);
                                break;
                        }

                        return true;
                    }
                });
                popup.show();

            } else {
                PopupMenu popup = new PopupMenu(SubCategory.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String title = (String)item.getTitle();

                        switch (title){
                            case "Login / Sign Up":
                                Intent Sec_Notification1 = new Intent(getApplicationContext(),Login_page.class);
                                startActivity(Sec_Notification1);
                                break;
                            case "About Us":
                                Intent Sec_Notification2 = new Intent(getApplicationContext(),aboutus.class);
                                startActivity(Sec_Notification2);
                                break;
                            case "Contact Us":
                                Intent Sec_Notification3 = new Intent(getApplicationContext(),ContactUs.class);
                                startActivity(Sec_Notification3);
                                break;
                            case "Track Order":
                                Intent Sec_Notification4 = new Intent(getApplicationContext(),TrackOrder.class);
                                startActivity(Sec_Notification4);
                                break;
                            case "FAQ":
                                Intent Sec_Notification5 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(Sec_Notification5);
                                break;
                            case "Payment Options":
                                Intent Sec_Notification6 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification6.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(Sec_Notification6);
                                break;
                            case "Disclaimer":
                                Intent Sec_Notification7 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification7.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Sec_Notification7);
                                break;
                            case "Policies":
                                Intent Sec_Notification8 = new Intent(getApplicationContext(),PoliciesPage.class);
                                startActivity(Sec_Notification8);
                                break;
                            case "Corporate Gifts":
                                Intent Sec_Notification9 = new Intent(getApplicationContext(),Corporatepage.class);
                                startActivity(Sec_Notification9);
                                break;
                            case "Customized Order":
                                Intent Sec_Notification10 = new Intent(getApplicationContext(), MenuPage.class);
                                Sec_Notification10.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(Sec_Notification10);
                                break;
                            case "Extra Delivery Charge":
                                Intent Sec_Notification11 = new Intent(getApplicationContext(),ExtraDeliveryCharges.class);
                                startActivity(Sec_Notification11);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Invite Friends":
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalia app yet ? I think you'd like it.");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;
                        }

                        return true;
                    }});
                popup.show();
            }

        } else if (view == cart) {

            // Guests are sent to the login page instead of the cart.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }

        } else if (view == search) {

            startActivity(new Intent(getApplicationContext(), Search.class));

        } else if (view == Pro_Des_Back) {

            finish();

        } else if (view == Sub_cat_logo) {

            startActivity(new Intent(getApplicationContext(), Home.class));

        } else if (view == header) {

            // The drawer's header row opens Home and also finishes this screen, unlike the logo,
            // which leaves it on the back stack.
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();

        } else if (view == callUs) {

            // Below API 23 CALL_PHONE is granted at install time, so the call starts straight
            // away. From API 23 checkcall asks for the permission at run time first.
            if (Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+15555550123"));

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)  {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                startActivity(intent);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)  {
                checkcall();
            }
        }
    }

    /**
     * Starts the call only when CALL_PHONE is already granted. Otherwise it asks for the
     * permission, and the call is made in onRequestPermissionsResult once the user grants it.
     */
    public void checkcall() {

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+15555550123"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+15555550123"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly" , Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Adds the header row, which is not selectable and is routed to onClick, before setting the
     * adapter, because older platform versions need list headers added first. The transparent
     * scrim keeps the page behind undimmed while the drawer is open.
     */
    private void setUpDrawer() {

        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        expListView.addHeaderView(header, null, false);
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);
        expListView.setAdapter(listAdapter);
        mDrawerLayout.closeDrawer(expListView);
    }

    /**
     * Every callback is empty, so attaching this listener changes nothing.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View view, float v) {

        }

        @Override
        public void onDrawerOpened(View view) {

        }

        @Override
        public void onDrawerClosed(View view) {

        }

        @Override
        public void onDrawerStateChanged(int i) {

        }
    };


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press finishes the screen.
        if (mDrawerLayout.isDrawerOpen(expListView)) {
            mDrawerLayout.closeDrawer(expListView);
        } else {
            finish();
        }
    }

    /**
     * Loads sub-categories from getsubcat.php for the URL-encoded mid and reads its DATA array.
     * onPreExecute shows the shared progress dialog, and onPostExecute fills the grid and
     * dismisses the dialog.
     */
    private class getSubCat extends AsyncTask<Void, Void, Void> {
        /**
         * Shadows the activity's namecat, so the title set in onPostExecute comes from the
         * response rather than the intent.
         */
        String namecat;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(SubCategory.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // A fresh list is created before parsing, so a parse failure leaves an empty grid
            // rather than stale rows.
            arraylist = new ArrayList<HashMap<String, String>>();
            jsonobject = jsonFetcher.JsonGet(WebAPI.BaseUrl + "getsubcat.php?category_id=" + URLEncoder.encode(mid));


            try {
                jsonarray = jsonobject.getJSONArray("DATA");

                // The title comes from the first element. An empty DATA array throws here, the
                // catch logs it and the grid gets no rows.
                namecat = jsonarray.getJSONObject(0).getString("category_name");

                for (int i = 0; i < jsonarray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    jsonobject = jsonarray.getJSONObject(i);

                    map.put("name", jsonobject.getString("subcategory_name"));
                    map.put("subcatid", jsonobject.getString("subcategory_id"));
                    map.put("flag", jsonobject.getString("image"));
                    arraylist.add(map);
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            adapter = new ListViewAdapter(SubCategory.this, arraylist);
            gridView.setAdapter(adapter);
            namechip.setText(namecat);

            // trackUser runs only when the response produced a non-empty title.
            if (namechip.getText().toString().length()>0){
                TrackUserData trackuser = new TrackUserData(SubCategory.this);
                trackuser.trackUser(namecat);
            }

            // Close the progressdialog
            mProgressDialog.dismiss();

        }
    }

    public void getData1() {

        // The "mid" extra must be a full request URL under WebAPI.Baseurlnew or WebAPI.BaseUrl
        // (onCreate turns a bare id into one). Anything else is logged and nothing loads. The
        // progress dialog is only created after this check passes.
        if (!isApiUrl(mid)) {
            Log.e("getData1", "Unexpected request URL");
            return;
        }

        // extQueue only has its cache cleared. The request itself goes to the second queue rq
        // created below.
        RequestQueue extQueue = Volley.newRequestQueue(this);
        extQueue.getCache().clear();
        // Create a progressdialog
        mProgressDialog = new ProgressDialog(SubCategory.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);

        mProgressDialog.setCancelable(false);
        // Not cancelable, so the dialog blocks the screen until onResponse dismisses it.
        mProgressDialog.show();

        String urlload;

            // the "mid" extra carries the full request URL
            urlload = mid;

        // Rows from the response go into a fresh arraylist. The adapter is only attached after
        // every entry has parsed.
        arraylist = new ArrayList<HashMap<String, String>>();
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlload, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {

                    // Each entry of Categories must have all five keys. A missing key throws, the
                    // Snackbar appears and no adapter is set, so rows added before the failure are
                    // never shown.
                    JSONArray arr = response.getJSONArray("Categories");

                    for (int i = 0; i < arr.length(); i++) {

                        HashMap<String, String> map = new HashMap<String, String>();
                        JSONObject ob = arr.getJSONObject(i);

                        map.put("category_id", ob.getString("category_id"));
                        map.put("name", ob.getString("category_name"));
                        map.put("subcatid", ob.getString("subcategory_id"));
                        map.put("flag", ob.getString("image"));
                        map.put("others", ob.getString("others"));
                        arraylist.add(map);
                    }

                    adapter = new ListViewAdapter(SubCategory.this, arraylist);
                    gridView.setAdapter(adapter);
                    // The label uses namecat from the intent, not from the response. trackUser
                    // runs only if that text is non-empty.
                    namechip.setText(namecat);
                    if (namechip.getText().toString().length()>0){
                        TrackUserData trackuser = new TrackUserData(SubCategory.this);
                        trackuser.trackUser(namechip.getText().toString());
                    }

                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    Snackbar.make(gridView, "Error.", Snackbar.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        extQueue.getCache().clear();
        RequestQueue rq = Volley.newRequestQueue(this);
        rq.add(jr);


    }

    /**
     * Accepts url only if it starts with one of the two API bases and, once parsed, also has the
     * same scheme, host and port. The second test matters when a base has no path, since a prefix
     * match alone would accept a host that merely begins with the base host. A null base is
     * skipped.
     */
    private static boolean isApiUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        for (String base : new String[]{WebAPI.Baseurlnew, WebAPI.BaseUrl}) {
            if (base == null || !url.startsWith(base)) {
                continue;
            }
            Uri baseUri = Uri.parse(base);
            // Uri.getPort gives -1 when no port is written, so a URL that spells out a port
            // matches only a base that spells out the same port.
            if (baseUri.getScheme() != null && baseUri.getScheme().equalsIgnoreCase(target.getScheme())
                    && baseUri.getHost() != null && baseUri.getHost().equalsIgnoreCase(target.getHost())
                    && baseUri.getPort() == target.getPort()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Draws each map in data as a grid tile showing only its image, and opens the product list for
     * that sub-category when the tile is tapped.
     */
    public class ListViewAdapter extends BaseAdapter {
        // Declare Variables
        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        /**
         * Shared by getView and the tap handlers. Each handler reloads it for its own position,
         * because by the time of a tap it holds whichever row was drawn last.
         */
        HashMap<String, String> resultp = new HashMap<String, String>();
        private boolean isLoading;

        public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            data = arraylist;
            this.isLoading = isLoading;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * The grid gets no item objects or ids; taps are handled by each tile's own listener
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // A new tile is inflated on every call and convertView is never reused.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.newgridsubcatitem, parent, false);

            resultp = data.get(position);

            TextView name = (TextView) itemView.findViewById(R.id.SubCatName);
            // The name is filled in but hidden, so only the image shows.
            name.setVisibility(View.GONE);
            ImageView flag = (ImageView) itemView.findViewById(R.id.icon_SubCat);
            name.setText(resultp.get("name"));

            // Glide loads the URL stored under flag into the tile, and DiskCacheStrategy.ALL keeps
            // both the source and the resized image on disk.
            Glide.with(context)
                    .load(resultp.get("flag"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(flag);

            // Capture GridView item click
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Get the position
                    resultp = data.get(position);

                    String cat_id = resultp.get("subcatid");
                    String cat_id1 = resultp.get("subcatid");

                    // Rid picks the endpoint: "1" uses getproductbysubcat, "2" uses
                    // getvalproductbysubcat and anything else the gift endpoint. With Rid "2" and
                    // subcatid "17", UrlMain becomes Baseurlnew +
                    // "product/getvalproductbysubcat?subcategory_id=17". Rid must be non-null
                    // here.
                    if (Rid.equalsIgnoreCase("1")) {
                        UrlMain = WebAPI.Baseurlnew + "product/getproductbysubcat?subcategory_id=" + cat_id;
                    } else if (Rid.equalsIgnoreCase("2")) {
                        UrlMain = WebAPI.Baseurlnew + "product/getvalproductbysubcat?subcategory_id=" + cat_id;
                    } else {
                        UrlMain = WebAPI.Baseurlnew + "product/getgiftproductbysubcat?subcategory_id=" + cat_id;
                    }

                    // Passes the URL and the id twice, as mid and subid. This screen stays open,
                    // unlike after a drawer tap.
                    Intent intent = new Intent(context, SubCat_Products.class);
                    intent.putExtra("UrlMain",UrlMain);
                    intent.putExtra("mid",cat_id);
                    intent.putExtra("subid",cat_id1);
                    startActivity(intent);

                }
            });

            return itemView;
        }
    }

    /**
     * Shows listDataHeader as groups and, for each one, the child list stored under that header
     * title in listDataChild. Every header needs an entry in the map, or getChild and
     * getChildrenCount would dereference null.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Goes from group position to header title, then to that title's child list, then to
            // the child at the given position.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Child rows are inflated fresh each time with no parent, ignoring convertView, while
            // group rows below reuse it when it is supplied.
            convertView = infalInflater.inflate(R.layout.list_item, null);


            TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Group sizes come from the same map that the click handler's a, b, cc and d offsets
            // are read from.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they are not stable across data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    @Override
    protected void onResume() {


        // Runs every time the screen comes to the front, for example after returning from the
        // cart, so the badge count is refreshed. super.onResume is called last.
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(this, "No Internet Connection", "You don't have internet connection.", false);
        }

        super.onResume();

    }

    /**
     * Shows the rating dialog. Apply sends ratings 1 to 3 into the feedback prompt and ratings 4
     * or 5 into the store prompt.
     */
    public void rating() {


        View v = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(v);



        alertDialogAndroid = alertDialogBuilderUserInput.create();
        // A ColorDrawable with zero alpha is fully transparent, so the default dialog window
        // background is not drawn behind the custom layout.
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        alertDialogAndroid.getWindow().setBackgroundDrawable(colorDrawable);
        alertDialogAndroid.show();


        cancle = (TextView) v.findViewById(R.id.rat_cancle);
        apply = (TextView) v.findViewById(R.id.rat_apply);

        ratingBar = (RatingBar) v.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

                // Stores the rating as text, so 4.0f becomes "4.0". The field keeps its value
                // after the dialog closes, so reopening the dialog and pressing apply reuses the
                // last rating.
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
                Log.e("srtingno","srtingno"+srtingno);
                // Only the exact strings "1.0" to "5.0" lead anywhere. Any other value, such as
                // "0.0", leaves the dialog open with no message.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("2.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });

    }
    /**
     * Store prompt shown after a rating of 4 or 5. Cancel just closes it.
     */
    public void aws() {


        View v = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(v);


        alertDialogAndroid3 = alertDialogBuilderUserInput.create();

        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        alertDialogAndroid3.getWindow().setBackgroundDrawable(colorDrawable);
        alertDialogAndroid3.show();


        cancleaws = (TextView) v.findViewById(R.id.aws_cancle);
        applyaws = (TextView) v.findViewById(R.id.aws_apply);


        cancleaws.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the market: scheme first and falls back to the store's web page when no
                // app handles it. The flags open the store in a separate task that is not kept in
                // history.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }

                alertDialogAndroid3.dismiss();

            }
        });
    }

    /**
     * Prompt shown after a rating of 1 to 3. Apply opens the form in senddata and then dismisses
     * this prompt.
     */
    public void feedback() {


        View v = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(v);
        alertDialogAndroid1 = alertDialogBuilderUserInput.create();
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        alertDialogAndroid1.getWindow().setBackgroundDrawable(colorDrawable);
        alertDialogAndroid1.show();


        cancle1 = (TextView) v.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) v.findViewById(R.id.feedback_apply);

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
     * Feedback form with two checkboxes, a feedback text and an email. The checkboxes write pro
     * and impo, and send hands the current text fields to feedbackclass.
     */
    public void senddata() {


        View v = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(v);
        alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        alertDialogAndroid2.getWindow().setBackgroundDrawable(colorDrawable);
        alertDialogAndroid2.show();


        send_cancle = (Button) v.findViewById(R.id.send_cancle);
        send_apply = (Button) v.findViewById(R.id.send_apply);
        problem = (CheckBox) v.findViewById(R.id.pro);
        improvement = (CheckBox) v.findViewById(R.id.imp);
        feedbacktext = (TextView) v.findViewById(R.id.feedbacktext);
        emailtext = (TextView) v.findViewById(R.id.emailtext);


        // Runs once before the watchers are attached, so the send button starts disabled while the
        // feedback text is empty.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // Each checkbox change rewrites its flag at once, so the flags always mirror the boxes
        // while the form is open.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                if (isChecked){
                    pro = "yes";
                } else {
                    pro = "no";
                }

            }
        });

        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {

                if (isChecked){
                    impo = "yes";
                } else {
                    impo = "no";
                }

            }
        });

        send_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets both flags on cancel, because they are activity fields that would
                // otherwise carry into the next form.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("proorimpo","proorimpo"+impo+","+pro);
                // The email must be non-empty and match Patterns.EMAIL_ADDRESS; the feedback text
                // is already non-empty because the button is disabled otherwise. Only then is the
                // form sent and closed.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });

    }

    /**
     * A null target is rejected before the pattern is applied.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Enables send only while the feedback text is non-empty. The email is checked when send is
     * pressed instead.
     */
    private void checkValidation() {
        boolean ret = true;
        if (TextUtils.isEmpty(feedbacktext.getText())) ret = false;

        send_apply.setEnabled(ret);

    }
    /**
     * Attached to both fields, so every keystroke in either one re-runs checkValidation.
     */
    TextWatcher mWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Submits the form as URL-encoded GET query parameters and shows a thank-you toast when
     * DATA[0].result equals "success", ignoring case.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        /**
         * This task's own dialog, separate from the activity's mProgressDialog, so the two never
         * dismiss each other.
         */
        ProgressDialog mProgressDialog;
        Jp jsonFetcher = new Jp();
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SubCategory.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            JSONObject jo = jsonFetcher.JsonGet(WebAPI.Baseurlnew+"login/feedback?Issue_Problem=" + URLEncoder.encode(pro) +"&Enhancements_Improvements="+ URLEncoder.encode(impo)+"&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString()));

            try {
                JSONArray AllJson = jo.getJSONArray("DATA");
                status = AllJson.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            // status stays null when parsing fails, so onPostExecute shows no toast.
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // The literal comes first, so a null result compares false instead of throwing.
            if ("success".equalsIgnoreCase(result)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts the cart entries of a logged-in user: when DATA[0].result is "success", the badge
     * shows the length of DATA, so 3 entries give "3". A failure result or a guest gives "0".
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;


        @Override
        protected String doInBackground(Void... arg0) {
            if (userDetails.GetStatus() == 1) {
                JSONObject jo = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jsonArray = jo.getJSONArray("DATA");
                    String result = jsonArray.getJSONObject(0).getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(jsonArray.length());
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
        protected void onPostExecute(String result1) {
            if (result1 == null || result1.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result1);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reads a server-side total from totalitemcart.php instead of counting entries. A literal
     * "null" string from the server becomes "0".
     */
    public class cartitem1 extends AsyncTask<Void, Void, String> {

        String CartItmNo;


        @Override
        protected String doInBackground(Void... arg0) {
            if (userDetails.GetStatus() == 1) {

                JSONObject jo = jsonFetcher.JsonGet(WebAPI.BaseUrl+"totalitemcart.php?customerId=" + URLEncoder.encode(userDetails.getid()));

                try {
                    JSONArray jsonArray = jo.getJSONArray("DATA");
                    CartItmNo = jsonArray.getJSONObject(0).getString("totalitem");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (CartItmNo != null && CartItmNo.equalsIgnoreCase("null")) {
                    return "0";
                }

            } else {
                return "0";
            }
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result1) {
            // A count of 0 or less hides the badge; anything larger is shown as the text.
            if (Integer.parseInt(result1) <= 0) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result1);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }

    }
}
