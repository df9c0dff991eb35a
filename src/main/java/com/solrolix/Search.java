/*
 * Runs a product search screen: the query typed in the search field, or a preset word from one of
 * the shortcut tiles, goes to the server's searchProducts endpoint through SubCatDATA, whose rows
 * fill arraylist and are shown in a grid through ListViewAdapter. Scrolling to the end of the grid
 * fetches further pages with SubCatDATALoad, steered by the shared current_page, loadingMore and
 * srcc fields, and appends them to the same list. A side drawer built from MyDrawerData opens
 * sub-category product screens, the toolbar routes to home, cart, call and popup-menu screens, and
 * onResume refreshes the cart badge through cartitem. A rating dialog leads either to the store
 * page or to a feedback form that feedbackclass sends to the server.
 */
package com.solrolix;

import static Utility.WebAPI.BaseUrl;
import static Utility.WebAPI.Baseurlnew;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the toolbar icons and the drawer header; onClick tells them apart
 * by comparing the clicked view with the stored fields, so those fields must be assigned in
 * InitVar and setUpDrawer before the first click can arrive.
 */
public class Search extends Activity implements View.OnClickListener {
    AlertDialog alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3, alertDialogAndroid;
    String name, id, image, price, des, srtingno, q, reps;
    GridViewWithHeaderAndFooter productGrid;
    ImageView Pro_Des_Back, Search_logo, search, callUs;
    ImageView home, menu, cart, srch;
    TextView Search_cartitem, feedbacktext, emailtext;
    EditText searchField;
    LinearLayout srcflowerlay, srccakelay, srcchocolatelay, srccomboslay, srcgiftlay, srcplantslay, mainpoularserlay;
    /**
     * One parser instance is shared by the cart-count, search and paging tasks; each builds its
     * own request URL and passes it to JsonGet.
     */
    Jp jsonParser = new Jp();
    JSONArray jsonarray;
    JSONObject jsonobject;
    ListViewAdapter adapter;
    Button send_apply, send_cancle;
    /**
     * Holds every product row of the current search, each a map with the keys id, name, price,
     * flag (the image URL), isgift, bestseller, offer and others; SubCatDATA clears it,
     * SubCatDATALoad appends to it, and ListViewAdapter reads it by position.
     */
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<>();
    String fontPath = "fonts/Shadow Boxing.ttf";
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws;
    RatingBar ratingBar;
    List<String> FreshFlowerslist = new ArrayList<>();
    List<String> Cakeslist = new ArrayList<>();
    List<String> Occasionlist = new ArrayList<>();
    List<String> GiftItemslist = new ArrayList<>();
    List<String> Comboslist = new ArrayList<>();
    List<String> CityItemslist = new ArrayList<>();
    /**
     * Source of the drawer's child titles and of the flat id list that onChildClick indexes into.
     */
    MyDrawerData DATA = new MyDrawerData();
    ViewGroup header;
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    HashMap<String, List<String>> listDataChild;
    ArrayList<String> listDataHeader;
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    CheckBox improvement, problem;
    final Context context = this;
    /**
     * Sent to the server as the Issue_Problem and Enhancements_Improvements values; the checkboxes
     * set them to "yes" or "no", and they return to "no" on cancel or after a successful send.
     */
    String problemFlag = "no";
    String improvementFlag = "no";
    /**
     * The request code passed with the CALL_PHONE permission request; onRequestPermissionsResult
     * acts only on results that carry this same number.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Its status decides the paths for cart and menu: 1 gives the cart screen and the popup2 menu,
     * anything else sends the user to the login screen or the guest menu; Logout sets it to 0.
     */
    UserDetails userDetails = new UserDetails(this);
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Flat list of sub-category ids for all drawer children, laid out group after group in the
     * drawer's order, so a child's index is its group's offset plus its childPosition.
     */
    List<String> passID;
    AppEventsLogger logger;
    View loadMoreView;
    /**
     * Every new SubCatDATA search sets this back to "1", so a stop set by a failed page lasts only
     * until the next search.
     */
    String srcc = "1";
    /**
     * True from SubCatDATALoad's onPreExecute until its onPostExecute, so the many onScroll calls
     * that arrive while a page is in flight start no second request.
     */
    boolean loadingMore = false;
    /**
     * Serves both as the start value sent to the server and as the row count onScroll must reach
     * before loading more; a new search resets it to 50 and each extra page adds 50.
     */
    int current_page = 50;
    /**
     * Registered in setUpDrawer; every callback is empty, so opening, closing and sliding the
     * drawer trigger no extra work.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerClosed(View arg0) {
        }

        @Override
        public void onDrawerOpened(View arg0) {
        }

        @Override
        public void onDrawerSlide(View arg0, float arg1) {
        }

        @Override
        public void onDrawerStateChanged(int arg0) {

        }
    };
    /**
     * Used only by SearchProduct, which creates it in onPreExecute; SubCatDATA and feedbackclass
     * each hold their own dialog instead.
     */
    ProgressDialog mProgressDialog;
    String Sortdata = "popularity";

    /**
     * Wires the screen in order: views are looked up in InitVar first because every listener set
     * below dereferences those fields, then the drawer groups are built and attached, and last the
     * search field, search icon and shortcut tiles get their handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        logger = AppEventsLogger.newLogger(this);
        // permitAll lifts StrictMode's thread checks, so a network or disk call made on the main
        // thread is not turned into an exception by the default policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        InitVar();
        mainpoularserlay = findViewById(R.id.mainpoularserlay);
        srcflowerlay = findViewById(R.id.srcflowerlay);
        srccakelay = findViewById(R.id.srccakelay);
        srcchocolatelay = findViewById(R.id.srcchocolatelay);
        srccomboslay = findViewById(R.id.srccomboslay);
        srcgiftlay = findViewById(R.id.srcgiftlay);
        srcplantslay = findViewById(R.id.srcplantslay);
        home.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        callUs.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Search_logo.setOnClickListener(this);
        // The order of these titles fixes the group positions that onChildClick branches on, and
        // each title is also the key into listDataChild, so the titles must stay distinct.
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
        // passID must list ids in the same order as the groups above (flowers, cakes, combos,
        // occasion, gifts) for the offsets computed in onChildClick to land on the right id.
        passID = DATA.getgid();
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist);
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);
        // Runs after both collections are filled, since the drawer adapter is built from them and
        // reads them directly.
        setUpDrawer();
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView arg0, View v, int groupPosition, int childPosition,
                                        long id) {
                // The group sizes give each group's starting offset inside passID, because passID
                // is one flat list covering all groups.
                int count0 = FreshFlowerslist.size();
                int count1 = Cakeslist.size();
                int count2 = Comboslist.size();
                int count3 = Occasionlist.size();
                int count4 = GiftItemslist.size();
                if (groupPosition == 0) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 1) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Cakes start after all flower entries: with 4 flower children, tapping the
                    // second cake (childPosition 1) reads passID index 4 + 1 = 5.
                    intent.putExtra("mid", String.valueOf(passID.get(count0 + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 2) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(count0 + count1 + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 3) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Occasion comes after flowers, cakes and combos: with sizes 4, 3 and 2, its
                    // first child (childPosition 0) reads passID index 9.
                    intent.putExtra("mid", String.valueOf(passID.get(count0 + count1 + count2 + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 4) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(count0 + count1 + count2 + count3 + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    // Only the Gift Items group passes "y" for gift; the other groups pass "n" to
                    // the same screen.
                    intent.putExtra("gift", "y");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 5) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(
                            passID.get(count0 + count1 + count2 + count3 + count4 + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                }
                // Closes the drawer after the chosen screen has been started; returning false
                // leaves the click unconsumed by this listener.
                mDrawerLayout.closeDrawer(expListView);
                return false;
            }
        });

        // Tapping the field leaves the results and brings back the search icon and the
        // popular-search tiles, so a new query can be entered.
        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                srch.setVisibility(View.VISIBLE);
                productGrid.setVisibility(View.GONE);
                mainpoularserlay.setVisibility(View.VISIBLE);
            }
        });

        // The keyboard's search action runs the same code as tapping the search icon, so
        // validation, hiding the keyboard and the connection check follow one path.
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    srch.callOnClick();
                    return true;
                }
                return false;
            }
        });

        srch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // q is stored before the empty check because the search and paging tasks read it
                // later in the background; paging keeps using this value until the next search
                // replaces it.
                q = searchField.getText().toString();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so the loading dialog and the result grid are not
                // covered.
                imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
                // Only a completely empty field is rejected here; text made of spaces passes and
                // is trimmed to an empty keyword when the request is built.
                if (searchField.getText().toString().isEmpty()) {
                    searchField.setError("Please type to search the product");
                } else {
                    searchField.setError(null);
                    connectionDetector = new ConnectionDetector(Search.this);
                    // The connection check comes first so that no search task starts offline;
                    // instead a dialog explains why nothing happened.
                    isInternetPresent = connectionDetector.isConnectingToInternet();
                    if (isInternetPresent) {
                        new SubCatDATA().execute();
                    } else {
                        connectionDetector.showAlertDialog(Search.this, "No Internet Connection",
                                "You don't have internet connection.", false);
                    }
                }
            }
        });
        // Each shortcut tile writes a preset keyword into the field and then fires the search
        // icon, reusing its whole path, validation included.
        srcflowerlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("Flower");
                srch.callOnClick();
            }
        });
        srccakelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("Cake");
                srch.callOnClick();
            }
        });
        srcchocolatelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("Chocolate");
                srch.callOnClick();
            }
        });
        srccomboslay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("Combo");
                srch.callOnClick();
            }
        });
        srcgiftlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("Gift");
                srch.callOnClick();
            }
        });
        srcplantslay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setText("Plant");
                srch.callOnClick();
            }
        });

    }

    /**
     * Builds the drawer: the header row is added before setAdapter, which older ListView versions
     * require, and it is not selectable, so its clicks reach only the activity's onClick, which
     * opens Home.
     */
    private void setUpDrawer() {
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        expListView.addHeaderView(header, null, false);
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // A transparent scrim leaves the content behind the drawer undimmed while the drawer is
        // open.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);
        expListView.setAdapter(listAdapter);
        // Makes sure the drawer starts closed; only the home icon opens it.
        mDrawerLayout.closeDrawer(expListView);

    }

    /**
     * Looks up the toolbar, search and grid views and sets up paging; onCreate calls it before
     * assigning any listener, because those listeners use the fields found here.
     */
    public void InitVar() {
        callUs = findViewById(R.id.Search_callus);
        Search_cartitem = findViewById(R.id.Search_cartitem);
        // The cart badge stays hidden until cartitem reports a count other than "0".
        Search_cartitem.setVisibility(View.GONE);
        searchField = findViewById(R.id.qury);
        srch = findViewById(R.id.srch);
        srch.setVisibility(View.VISIBLE);
        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        Search_logo = findViewById(R.id.Search_logo);
        home = findViewById(R.id.Search_home);
        menu = findViewById(R.id.Search_menu);
        // This empty list is replaced in onCreate by the ids from DATA, so it only covers the time
        // before that.
        passID = new ArrayList<>();
        cart = findViewById(R.id.Search_cart);
        productGrid = findViewById(R.id.SearchGrid);
        mDrawerLayout = findViewById(R.id.Search_drawer_layout);
        expListView = findViewById(R.id.Search_lvExp);
        if (mDrawerLayout != null) {
            // Locked closed, the drawer cannot be opened by a swipe, but openDrawer from the home
            // icon still opens it in code.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The load-more footer sits after the grid's rows; the search tasks hide it once the list
        // holds fewer rows than current_page.
        loadMoreView = inflater.inflate(R.layout.loadmore, null, false);
        productGrid.addFooterView(loadMoreView);
        productGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.e("scrollState-->", "scrollState---->" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // lastItem is one past the last visible position, so it equals totalItemCount
                // exactly when the last row is on screen.
                final int lastItem = firstVisibleItem + visibleItemCount;
                // srcc "1" allows paging. SubCatDATALoad sets "2" when a page fails or throws, and
                // after that scrolling fetches nothing more until a new search.
                if (srcc.equalsIgnoreCase("1")) {
                    // Load the next page once the end of the list is reached
                    if (lastItem >= current_page) {
                        // With current_page at 50 and 50 rows showing, the last row becoming
                        // visible makes lastItem 50, both checks pass, current_page becomes 100
                        // and the next request asks for start=100.
                        if (lastItem == totalItemCount) {
                            if (!loadingMore) {
                                current_page += 50;
                                new SubCatDATALoad().execute();
                            }
                        }
                    }
                } else if (srcc.equalsIgnoreCase("2")) {

                }

            }
        });


    }

    @Override
    public void onClick(View v) {
        // The home icon toggles the drawer: it closes it when open and opens it otherwise.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);

            }
        } else if (v == menu) {
            // Status 1 selects the popup2 menu with My Account and Logout; any other status uses
            // the guest menu with Login / Sign Up.
            if (userDetails.GetStatus() == 1) {
                final PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu items are matched by their visible title, so each case string must
                        // equal the title in the menu resource exactly; an unmatched title does
                        // nothing and is still reported as handled.
                        String action = (String) item.getTitle();
                        switch (action) {
                            case "My Account":
                                Intent intent = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(intent);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                // The page URL is built from Baseurlnew plus a string resource and
                                // shown in MenuPage.
                                payment.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Customized Order":
                                Intent CustomizedOrder = new Intent(getApplicationContext(), MenuPage.class);
                                CustomizedOrder.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(CustomizedOrder);
                                break;
                            case "Invite Friends":
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the share chooser be
                                // cleared from the task when the task is reset from the launcher.
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried ExampleGifts app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            // Logout deletes the stored user from the local database, sets status
                            // to 0 and opens the splash screen; this screen itself is not finished
                            // here.
                            case "Logout":
                                Intent logout = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDB = new db(Search.this);
                                userDB.open();
                                userDB.deleteUser();
                                userDB.close();
                                userDetails.SetStatus(0);
                                startActivity(logout);
                                break;
                            case "Loving Us?":
                                // Starts the rating flow, which leads either to the store page or
                                // to the feedback form depending on the stars chosen.
                                rating();
                                break;
                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;
                            case "Contact Us":
                                Intent contactus = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactus);
                                break;
                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Extra Delivery Charge":
                                Intent extraDeliveryChargesIntent = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(extraDeliveryChargesIntent);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Disclaimer":
                                Intent disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(disclaimer);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                // Guest menu: the same routing as above minus My Account and Logout, with a Login
                // / Sign Up entry instead.
                final PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String action = (String) item.getTitle();
                        switch (action) {
                            case "Login / Sign Up":
                                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                payment.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Customized Order":
                                Intent CustomizedOrder = new Intent(getApplicationContext(), MenuPage.class);
                                CustomizedOrder.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(CustomizedOrder);
                                break;
                            case "Invite Friends":
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried ExampleGifts app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;
                            case "Contact Us":
                                Intent contactus = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactus);
                                break;
                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Extra Delivery Charge":
                                Intent extraDeliveryChargesIntent = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(extraDeliveryChargesIntent);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Disclaimer":
                                Intent disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(disclaimer);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // A guest tapping the cart is sent to the login screen instead of the cart.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == header) {
            Intent home = new Intent(getApplicationContext(), Home.class);
            startActivity(home);
            finish();
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == Search_logo) {
            Intent home = new Intent(getApplicationContext(), Home.class);
            startActivity(home);
        } else if (v == callUs) {
            // Runtime permissions began with API 23, so older devices place the call at once with
            // the install-time grant, and newer ones go through checkcall.
            if (Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+911234567890"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                checkcall();
            }
        }
    }

    /**
     * Places the call only when CALL_PHONE is already granted; otherwise it requests the
     * permission, and the call continues in onRequestPermissionsResult once the user answers.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},

                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent sa;
            sa = new Intent(Intent.ACTION_CALL);
            sa.setData(Uri.parse("tel:+911234567890"));
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(sa);
        }
    }

    /**
     * Handles the answer to checkcall's request: a grant places the call at once, while a denial
     * or an empty result array (an interrupted request) shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent sa;
                sa = new Intent(Intent.ACTION_CALL);
                sa.setData(Uri.parse("tel:+911234567890"));
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(sa);
            } else {

                Toast.makeText(getApplicationContext(),
                        "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
            }
            return;
        }
    }

    /**
     * Runs every time the screen comes to the front, for example on return from the cart, so the
     * badge count is fetched again; offline it shows the no-connection dialog instead.
     */
    @Override
    protected void onResume() {
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(Search.this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * Shows the star-rating dialog; apply sends 1 to 3 stars to the feedback form and 4 or 5 stars
     * to the store prompt.
     */
    public void rating() {
        View view = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialogAndroid = builder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = view.findViewById(R.id.rat_cancle);
        apply = view.findViewById(R.id.rat_apply);
        ratingBar = view.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(
                new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // The rating is kept as text such as "4.0" in a field, so when the dialog
                        // is reopened it still holds the earlier choice until the stars are
                        // changed again.
                        srtingno = String.valueOf(v);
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
                // srtingno stays null until the user first moves the stars, so apply then only
                // asks for a rating and leaves the dialog open; only the whole-star strings "1.0"
                // to "5.0" match the branches below.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0")
                        || srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }

            }
        });


    }

    /**
     * Shows the prompt for a high rating; its apply button opens this app's store listing.
     */
    public void aws() {
        View view = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialogAndroid3 = builder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = view.findViewById(R.id.aws_cancle);
        applyaws = view.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app; when no activity handles it,
                // ActivityNotFoundException sends the same listing to the web URL instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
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
     * Shows the prompt for a low rating; apply moves on to the feedback form built by senddata.
     */
    public void feedback() {
        View view = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialogAndroid1 = builder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = view.findViewById(R.id.feedback_cancle);
        apply1 = view.findViewById(R.id.feedback_apply);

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
     * Builds the feedback form: the checkbox listeners set the two flags, the text watcher enables
     * send only when feedback text is present, and send checks the email before feedbackclass
     * posts everything.
     */
    public void senddata() {
        View view = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialogAndroid2 = builder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = view.findViewById(R.id.send_cancle);
        send_apply = view.findViewById(R.id.send_apply);
        problem = view.findViewById(R.id.pro);
        improvement = view.findViewById(R.id.imp);
        feedbacktext = view.findViewById(R.id.feedbacktext);
        emailtext = view.findViewById(R.id.emailtext);

        // Runs once before the watchers are attached, so send starts disabled while the feedback
        // box is empty.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    problemFlag = "yes";
                } else {
                    problemFlag = "no";
                }
            }
        });

        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    improvementFlag = "yes";
                } else {
                    improvementFlag = "no";
                }
            }
        });

        // Cancel resets both flags so a later form starts from "no", whatever was ticked here.
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                problemFlag = "no";
                improvementFlag = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + improvementFlag + "," + problemFlag);
                // The email is checked on send: an empty field and a malformed address get
                // different error messages, and only a valid address starts the upload.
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

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * One watcher serves both the feedback and the email field; any edit in either re-runs
     * checkValidation.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            checkValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Only the feedback text decides whether send is enabled; the email is checked separately when
     * send is tapped.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Records a searched event in the App Events logger with the content type, the search text and
     * a success flag sent as 1 or 0.
     */
    public void logSearchedEvent(String contentType, String contentData, boolean success) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, contentData);
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, success ? 1 : 0);
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }

    /**
     * Sends the feedback form in the background behind a non-cancelable progress dialog and thanks
     * the user when the server answers with success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Search.this);
        JSONObject object;
        String Sts;
        Jp jsonFetcher = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Each value is URL-encoded before being added as a query parameter, so spaces and
            // symbols in the feedback text reach the server intact.
            object = jsonFetcher.JsonGet(Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemFlag)
                    + "&Enhancements_Improvements=" + URLEncoder.encode(improvementFlag) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {
                // The server's status sits in the "result" field of the first entry in the DATA
                // array; a missing field leaves Sts null and only logs the error.
                JSONArray jsonArray = object.getJSONArray("DATA");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                Sts = jsonObject.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // The comparison ignores case, so "Success" also counts; only then are the flags reset
            // and the thank-you toast shown.
            if (result.equalsIgnoreCase("success")) {
                problemFlag = "no";
                improvementFlag = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the number of cart entries for a user with status 1 and shows it on the badge; any
     * other status gives "0" without a request.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;
        @Override
        protected String doInBackground(Void... voids) {
            if (userDetails.GetStatus() == 1){
                JSONObject jsonObject = jsonParser.JsonGet(Baseurlnew + getResources().getString(R.string.getcartitem) +userDetails.getid());
                JSONArray schedule_Array = null;
                try {
                    schedule_Array = jsonObject.getJSONArray("DATA");
                    Log.e("schedule_Array","schedule_Array"+schedule_Array.length());
                    // When the first entry reports success, the badge shows the number of entries
                    // in the DATA array, so 3 entries display as "3"; any other result gives "0".
                    if (schedule_Array.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        CartItmNo = String.valueOf(schedule_Array.length());
                    } else {
                        CartItmNo = "0";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }}
            else{
                CartItmNo = "0";
            }
            return CartItmNo;
        }

        /**
         * "0" hides the badge; any other count is written into it and made visible.
         */
        @Override
        protected void onPostExecute(String CartItmNo) {
            if(CartItmNo.equalsIgnoreCase("0")){
                Search_cartitem.setVisibility(View.GONE);
            }else{
                Search_cartitem.setText(CartItmNo);
                Search_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Grid adapter over the search rows in arraylist; it reads each row map by position and routes
     * taps to the gift or standard product screen.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context context;
        ArrayList<HashMap<String, String>> data;
        LayoutInflater inflater;
        HashMap<String, String> resultp = new HashMap<>();

        public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            data = arraylist;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a fresh row view on each call without reusing convertView, fills name, price,
         * image, bestseller badge and offer text from the row map, and attaches the tap handler.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Declare Variables
            TextView txtname, txtprice;
            ImageView icon;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.sub_cat_pro_listiteam, parent, false);

            // resultp is a field that later getView calls overwrite, so the tap handler below
            // reads data.get(position) again instead of relying on it.
            resultp = data.get(position);
            txtname = itemView.findViewById(R.id.textView1);
            txtprice = itemView.findViewById(R.id.textView2);
            icon = itemView.findViewById(R.id.icon);
            LinearLayout bestlayout = itemView.findViewById(R.id.bestlayout);
            LinearLayout offerlay = itemView.findViewById(R.id.offerlay);
            TextView discount = itemView.findViewById(R.id.txtdiscountper);
            txtname.setText(resultp.get("name"));
            // The price gets a fixed ".00" suffix, so "499" is shown as "499.00".
            txtprice.setText(resultp.get("price") + ".00");
            // Glide loads the image URL stored under "flag"; the launcher drawable shows while it
            // loads and stays if loading fails.
            Glide.with(Search.this).load(resultp.get("flag"))
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(icon);

            // The bestseller badge shows only for "Yes", in any letter case.
            if (resultp.get("bestseller").equalsIgnoreCase("Yes")) {
                bestlayout.setVisibility(View.VISIBLE);
            } else {
                bestlayout.setVisibility(View.GONE);
            }
            // An empty or missing offer hides the offer strip; otherwise the offer text is
            // rendered as HTML.
            if (TextUtils.isEmpty(resultp.get("offer"))) {
                offerlay.setVisibility(View.GONE);
            } else {
                discount.setText(Html.fromHtml(resultp.get("offer")));
                offerlay.setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Get the position
                    resultp = data.get(position);
                    // "yes" opens the gift product screen and "no" the standard product screen,
                    // both with the product id; any other isgift value leaves the tap with no
                    // effect.
                    if (resultp.get("isgift").equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(context, Pro_Des_Gift_And_ExtraDel.class);
                        intent.putExtra("PID", resultp.get("id"));
                        context.startActivity(intent);
                    } else if (resultp.get("isgift").equalsIgnoreCase("no")) {
                        Intent intent = new Intent(context, Product_des.class);
                        intent.putExtra("PID", resultp.get("id"));
                        intent.putExtra("diclimer", "");
                        context.startActivity(intent);
                    }
                }
            });
            return itemView;
        }
    }

    /**
     * Runs a single search request, rebuilds arraylist from the response and shows it in the grid
     * behind its own progress dialog.
     */
    private class SearchProduct extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            srch.setVisibility(View.GONE);
            mainpoularserlay.setVisibility(View.GONE);
            mProgressDialog = new ProgressDialog(Search.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String requestUrl = Baseurlnew + "login/searchProducts?keyword=" + URLEncoder.encode(q.trim() + "&start=" + current_page);
            Log.e("URL-->", "URL-->" + requestUrl);
            jsonobject = jsonParser.JsonGet(requestUrl);
            // Logs the search to the App Events logger with success set to true before the
            // response has been parsed.
            logSearchedEvent("Serach Product", q.trim(), true);
            if (arraylist.size() > 0) {
                arraylist.clear();
            } else if (arraylist != null) {
                arraylist.clear();
            }
            try {
                jsonarray = jsonobject.getJSONArray("DATA");
                jsonobject = jsonarray.getJSONObject(0);
                // The status is read from the first DATA entry, and the loop still starts at index
                // 0, so that entry is also read as a product.
                if (jsonobject.getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        jsonobject = jsonarray.getJSONObject(i);
                        map.put("id", jsonobject.getString("productId"));
                        map.put("name", jsonobject.getString("product_name"));
                        map.put("price", jsonobject.getString("price"));
                        map.put("flag", jsonobject.getString("image"));
                        map.put("isgift", jsonobject.getString("isGift"));
                        map.put("bestseller", jsonobject.getString("bestseller"));
                        map.put("offer", jsonobject.getString("offer"));
                        map.put("others", "");
                        arraylist.add(map);
                    }
                } else {
                    // doInBackground runs off the UI thread, so the server's message toast is
                    // posted to the main looper through a Handler.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {// This thread runs in the UI
                            try {
                                Toast.makeText(getApplicationContext(), jsonobject.getString("msg"), Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A new adapter over arraylist replaces the old one, the grid is shown and the progress
         * dialog is closed.
         */
        @Override
        protected void onPostExecute(Void result) {
            adapter = new ListViewAdapter(Search.this, arraylist);
            productGrid.setAdapter(adapter);
            productGrid.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Drawer adapter: groups are the header titles, and each group's children are the list stored
     * under that title in the child map.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        private Context _context;
        private List<String> _listDataHeader;
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Children are found by looking up the group's title in the map, so two groups with
            // the same title would share one child list.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new child row on every call; only the text of the entry is set.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = convertView
                    .findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .size();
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // Group rows reuse convertView when one is given and inflate only when it is null; the
            // title is then set in bold.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = convertView
                    .findViewById(R.id.lblListHeader);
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
            return true;
        }
    }

    /**
     * Fetches the next page of the current query when the grid is scrolled to its end and appends
     * its rows to arraylist.
     */
    public class SubCatDATALoad extends AsyncTask<Void, Void, String> {
        String resp;

        @Override
        protected void onPreExecute() {
            // Setting loadingMore here, on the UI thread before the request starts, stops onScroll
            // from firing a second page load meanwhile.
            loadingMore = true;
        }

        protected String doInBackground(Void... args) {
            // Uses the q of the last search and the current_page that onScroll has already raised,
            // so the second page asks for start=100.
            String requestUrl = Baseurlnew + "login/searchProducts?keyword=" + URLEncoder.encode(q.trim()) + "&start=" + current_page;
            resp = jsonParser.JsonGet(requestUrl).toString();
            return resp;
        }

        protected void onPostExecute(String result2) {
            // Cleared first, so a response that fails to parse does not leave paging blocked by
            // the in-flight flag.
            loadingMore = false;
            try {
                JSONObject jsonResponse = new JSONObject(result2);
                JSONArray jsonMainNode = jsonResponse.getJSONArray("DATA");
                // The status comes from the first DATA entry, and anything other than success, in
                // any letter case, marks paging as finished.
                reps = jsonMainNode.getJSONObject(0).getString("result");

                if (reps.equalsIgnoreCase("success")) {


                    // As in the first search, the loop starts at index 0, so the entry carrying
                    // the status is also appended as a product.
                    for (int i = 0; i < jsonMainNode.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();

                        JSONObject jsonStudentNode = jsonMainNode.getJSONObject(i);
                        Log.e("student-->", "student student-->" + jsonStudentNode);
                        map.put("id", jsonStudentNode.getString("productId"));
                        map.put("name", jsonStudentNode.getString("product_name"));
                        map.put("price", jsonStudentNode.getString("price"));
                        map.put("flag", jsonStudentNode.getString("image"));
                        map.put("isgift", jsonStudentNode.getString("isGift"));
                        map.put("bestseller", jsonStudentNode.getString("bestseller"));
                        map.put("offer", jsonStudentNode.getString("offer"));
                        map.put("others", "");
                        arraylist.add(map);

                    }

                    // Replacing the adapter scrolls the grid back to the top, so the first visible
                    // position is saved and the selection is set four rows past it to keep the
                    // user near the point reached.
                    int currentPosition = productGrid.getFirstVisiblePosition();
                    loadingMore = false;
                    adapter = new ListViewAdapter(Search.this, arraylist);
                    productGrid.setAdapter(adapter);
                    productGrid.setSelection(currentPosition + 4);
                    adapter.notifyDataSetChanged();

                } else {
                    srcc = "2";
                }

                // If the list is still shorter than current_page, for example 130 rows after the
                // page at 150, the footer is hidden because the last page has come in.
                if (arraylist.size() < current_page) {
                    loadMoreView.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                srcc = "2";
                e.printStackTrace();

            }
        }
    }

    /**
     * Starts a new search: it resets the shared paging state, fetches the first page for q, logs
     * the search to both analytics services and fills the grid.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Search.this);
        String resp;

        @Override
        protected void onPreExecute() {
            // A new search starts from an empty list at the first page
            arraylist.clear();
            current_page = 50;
            srcc = "1";
            srch.setVisibility(View.GONE);
            mainpoularserlay.setVisibility(View.GONE);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(Void... args) {
            // The first request uses the reset current_page, so it asks for start=50.
            String requestUrl = Baseurlnew + "login/searchProducts?keyword=" + URLEncoder.encode(q.trim()) + "&start=" + current_page;
            resp = jsonParser.JsonGet(requestUrl).toString();
            // The search term is logged to Firebase Analytics as a SEARCH event and to the App
            // Events logger, both before the response is parsed.
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, q.trim());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
            logSearchedEvent("Serach Product", q.trim(), true);
            return resp;
        }

        /**
         * Runs on the UI thread: dismisses the dialog, parses the response text, and on success
         * builds a new adapter over the filled list and shows the grid.
         */
        protected void onPostExecute(String result2) {
            mProgressDialog.dismiss();
            try {
                JSONObject jsonResponse = new JSONObject(result2);
                JSONArray jsonMainNode = jsonResponse.getJSONArray("DATA");
                reps = jsonMainNode.getJSONObject(0).getString("result");
                if (reps.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonMainNode.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();

                        JSONObject jsonStudentNode = jsonMainNode.getJSONObject(i);
                        Log.e("student-->", "student student-->" + jsonStudentNode);
                        map.put("id", jsonStudentNode.getString("productId"));
                        map.put("name", jsonStudentNode.getString("product_name"));
                        map.put("price", jsonStudentNode.getString("price"));
                        map.put("flag", jsonStudentNode.getString("image"));
                        map.put("isgift", jsonStudentNode.getString("isGift"));
                        map.put("bestseller", jsonStudentNode.getString("bestseller"));
                        map.put("offer", jsonStudentNode.getString("offer"));
                        map.put("others", "");
                        arraylist.add(map);
                    }
                    adapter = new ListViewAdapter(Search.this, arraylist);
                    productGrid.setAdapter(adapter);
                    productGrid.setVisibility(View.VISIBLE);
                } else {
                    // On any other result the server's "msg" from the first DATA entry is shown as
                    // a toast and the grid stays as it was.
                    Toast.makeText(getApplicationContext(), jsonMainNode.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                }
                // A first page shorter than current_page, for example 30 rows against 50, hides
                // the load-more footer since there is nothing more to fetch.
                if (arraylist.size() < current_page) {
                    loadMoreView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // A response that cannot be parsed, or a product entry missing one of the read
                // keys, ends here and shows a snackbar instead of results.
                e.printStackTrace();
                Snackbar.make(productGrid, "Sorry, no products available.", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
