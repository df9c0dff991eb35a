/*
 * Shows the signed-in customer's wishlist, loaded from a web API, with a button on each row to
 * open the product and a button to remove the entry. It also has a top bar (home, popup menu,
 * cart, search, call) and a drawer of category links that is locked closed. onCreate checks
 * connectivity and then starts two AsyncTasks: GetInfo fills ListViewAdapter with rows, and
 * cartitem sets the cart badge. RemoveProduct deletes one entry and then runs GetInfo again to
 * redraw the list. The popup's "Loving Us?" item opens a chain of dialogs (rating, then feedback
 * or aws, then senddata, then feedbackclass) that pass state through fields such as srtingno, pro
 * and impo.
 */
package com.solrolix;

import Utility.WebAPI;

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
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements View.OnClickListener so that one onClick serves the toolbar icons, the drawer header
 * and the add-new button. It tells them apart by comparing the clicked view with the stored view
 * fields.
 */
public class Wish extends Activity implements View.OnClickListener {
    ImageView home, menu, cart, search, callUs, Wish_logo;
    ListView Wish_list;
    LinearLayout emtwish,listnew;
    /**
     * Wishlist rows as string maps with the keys name, price, id, Remove_id, img, dis and gift.
     * GetInfo assigns a fresh list on each run, and ListViewAdapter is built from it when the list
     * is not empty.
     */
    ArrayList<HashMap<String, String>> arraylist;
    ListViewAdapter adapter;
    ConnectionDetector connectionDetector;
    /**
     * Cart count badge. InitViews hides it, and cartitem shows it only when the server count is
     * neither null nor "0".
     */
    TextView home_cartitem;
    /**
     * Shared by GetInfo, cartitem and RemoveProduct. feedbackclass declares its own instance,
     * which shadows this one.
     */
    Jp jsonFetcher = new Jp();
    /**
     * Throughout this class, GetStatus() == 1 is treated as a signed-in user, and getid() supplies
     * the customer id for the wishlist and cart requests.
     */
    UserDetails userDetails = new UserDetails(this);

    // Drawer
    List<String> FreshFlowerslist = new ArrayList<String>();
    /**
     * Child titles for each drawer group. onCreate replaces these initial empty lists with the
     * lists from DATA, and the child click handler uses their sizes as offsets into passID.
     */
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    /**
     * Flat list of subcategory ids, holding each group's children end to end in group order.
     * InitViews sets it to an empty list, and onCreate then replaces it with DATA.getgid().
     */
    List<String> passID;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles and a map from each title to its child list. Both are passed by reference to
     * ExpandableListAdapter, which reads them whenever the drawer draws.
     */
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    DrawerLayout mDrawerLayout;
    Button bAddNew;

    /**
     * Drawer header view. onClick compares against it to return to Home.
     */
    ViewGroup header;
    String fontPath = "fonts/Shadow Boxing.ttf";
    HashMap<String, String> checkid;

    /**
     * Supplies the drawer's child title lists and the matching flat id list.
     */
    MyDrawerData DATA = new MyDrawerData();

    /**
     * Connectivity result from ConnectionDetector. onCreate sets it, and onResume sets it again
     * each time the screen returns.
     */
    Boolean isInternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, then views, then listeners, then network work, then the drawer. Each step
        // uses fields set by the steps before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);

        // InitViews must run before the listeners are set. It is the only place these view fields
        // are looked up, so an earlier setOnClickListener would hit null.
        InitViews();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        bAddNew.setOnClickListener(this);

        // The requests start only when connected. Otherwise a dialog is shown, no request is made,
        // and the list and empty panels stay as the layout defines them.
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // Loads the wishlist. Its onPostExecute fills the list or shows the empty panel, and
            // it closes its own progress dialog.
            new GetInfo().execute();
            // Counts cart items separately from the wishlist. Signed-out users get "0" without a
            // request, so the badge stays hidden.
            new cartitem().execute();
            // Records that this screen was viewed, under the label passed here.
            new TrackUserData(Wish.this).trackUser("My Wishlist");
        } else {
            // Internet Connection is not present
            connectionDetector.showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        // Drawer
        // Listview Group
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        // The insertion order fixes the group positions: 0 Fresh Flowers, 1 Cakes, 2 Combos, 3
        // Occasion, 4 Gift Items. Both the child click handler and the map keys below depend on
        // this order.
        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");

        // Adding child data
        FreshFlowerslist = DATA.getff();
        // The offset arithmetic in onChildClick assumes passID holds ids in the same group order
        // as these lists and the same count as their combined sizes. A shorter passID makes
        // passID.get throw IndexOutOfBoundsException.
        Cakeslist = DATA.getca();
        Comboslist = DATA.getcom();
        GiftItemslist = DATA.getgif();
        Occasionlist = DATA.getocc();
        // passID is taken from the same DATA object as the title lists, so the ids and titles line
        // up position for position.
        passID = DATA.getgid();

        // Keys are read back from listDataHeader so each title string maps exactly to its own
        // child list; the adapter later looks up children by these titles.
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist);
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);

        // setUpDrawer builds the adapter from listDataHeader and listDataChild, so it runs only
        // after both are filled and expListView has been found.
        setUpDrawer();

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The sizes of the earlier groups give the start of each group's ids in passID.
                // They are read on every click, so the current list lengths are used.
                int sizeff = FreshFlowerslist.size();
                int sizeca = Cakeslist.size();
                int sizecom = Comboslist.size();
                int sizeoc = Occasionlist.size();
                int sizegift = GiftItemslist.size();
                // Example: with 4 Fresh Flowers and 3 Cakes, Cakes child 2 maps to passID index 4
                // + 2 = 6, and Combos child 0 maps to 4 + 3 + 0 = 7.
                if (groupPosition == 0) {
                    Intent i = new Intent(getApplicationContext(),
                            SubCat_Products.class);
                    // Extras for SubCat_Products: mid is the subcategory id as a string, midpre is
                    // the literal "subcategory_id", and gift is a y/n flag.
                    i.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    // finish() closes this wishlist screen after the new one starts, so Back from
                    // the product list does not return here.
                    finish();
                } else if (groupPosition == 1) {
                    Intent i = new Intent(getApplicationContext(),
                            SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(sizeff + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 2) {
                    Intent i = new Intent(getApplicationContext(),
                            SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(sizeff + sizeca + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 3) {
                    Intent i = new Intent(getApplicationContext(),
                            SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(sizeff + sizeca + sizecom + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 4) {
                    Intent i = new Intent(getApplicationContext(),
                            SubCat_Products.class);
                    // Gift Items ids start after the four groups before them, e.g. 4 + 3 + 2 + 5 =
                    // 14 for its first child.
                    i.putExtra("mid", String.valueOf(passID.get(sizeff + sizeca + sizecom + sizeoc + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    // This is the only group here that sends gift "y"; the other branches send
                    // "n".
                    i.putExtra("gift", "y");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 5) {
                    Intent i = new Intent(getApplicationContext(),
                            SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(sizeff + sizeca + sizecom + sizeoc + sizegift + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                }
                // Closes the drawer whether or not a branch above matched.
                mDrawerLayout.closeDrawer(expListView);
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        // Keep only one group expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1, before any group has been expanded. Example: expanding group 1 and
            // then group 3 collapses group 1 and sets previousItem to 3.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the same group skips the collapse, so that group stays open.
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });
        // drawer
    }
    // Drawer
    private void InitViews() {
        // Looks up every view used by onCreate and the async tasks. Any id missing from
        // activity_wish makes the later calls on these fields throw.
        callUs = (ImageView) findViewById(R.id.Wish_CallUs);
        home_cartitem = (TextView) findViewById(R.id.Wish_cartitem);
        // Hidden from the start, so a signed-out user or a failed count request never shows a
        // stale number.
        home_cartitem.setVisibility(View.GONE);
        // Allows every operation on this thread under StrictMode, so disk or network calls made on
        // the main thread are not reported or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        home = (ImageView) findViewById(R.id.Wish_home);
        menu = (ImageView) findViewById(R.id.Wish_menu);
        cart = (ImageView) findViewById(R.id.Wish_cart);
        // Placeholder until onCreate assigns DATA.getgid(). It keeps passID non-null between here
        // and that assignment.
        passID = new ArrayList<>();
        search = (ImageView) findViewById(R.id.Wish_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Wish_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.Wish_lvExp);
        Wish_list = (ListView) findViewById(R.id.Wish_list);
        emtwish = (LinearLayout) findViewById(R.id.emtwish);
        listnew = (LinearLayout) findViewById(R.id.listnew);
        bAddNew = (Button) findViewById(R.id.bAddNew);
        // Locked closed, so an edge swipe does not open the drawer. The null check skips this when
        // the layout has no drawer with this id.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    private void setUpDrawer() {
        // Inflated with expListView as parent for layout params but not attached. addHeaderView
        // attaches it below.
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        // A null data object and isSelectable false keep the header from being a selectable list
        // item. Clicks on it go to the view's own click listener set above.
        expListView.addHeaderView(header, null, false);
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // A transparent scrim means content behind the drawer is not dimmed while it is open.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        // Registers the empty listener defined below, so drawer events are received but change
        // nothing.
        mDrawerLayout.setDrawerListener(mDrawerListener);
        // The adapter is set after the header, since the header view is added first.
        expListView.setAdapter(listAdapter);
        mDrawerLayout.closeDrawer(expListView);
    }

    /**
     * Every callback is empty. It exists only to satisfy the DrawerListener interface passed to
     * setDrawerListener.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }
    };

    @Override
    public void onClick(View v) {
        // Each branch matches by object identity against the view fields set in InitViews and
        // setUpDrawer. A view not listed falls through with no effect.
        if (v == home) {
            finish();
        } else if (v == menu) {
            // Signed-in users get popup2 and a switch that handles My Account and Logout. Everyone
            // else gets popup and a switch that handles Login / Sign Up instead.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Dispatch is on the visible title text. An item whose title in the menu
                        // resource differs from these literals, for example after translation,
                        // matches no case and only closes the menu.
                        switch ((String) item.getTitle()) {
                            case "Policies":
                                Intent a = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(a);
                                break;

                            case "Contact Us":
                                Intent y = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(y);
                                break;
                            case "Invite Friends":

                                // Plain-text share of a store link built from this app's package
                                // name. The user picks the target app in a chooser.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the chosen share
                                // target to be cleared from the task when the task is reset from
                                // the launcher.
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalshop app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());

                                // createChooser shows a picker even when the user has set a
                                // default share app.
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(track);
                                break;
                            case "My Account":
                                // Closes this screen, returning to whichever activity is below it
                                // in the back stack.
                                finish();

                                break;
                            case "Loving Us?":
                                // Starts the rating dialog chain: rating, then feedback or aws,
                                // then possibly senddata.
                                rating();
                                break;
                            case "FAQ":
                                Intent farp = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                // MenuPage receives a full URL extra. The FAQ and Disclaimer links
                                // are built on WebAPI.BaseUrl, while the next two use
                                // WebAPI.Baseurlnew plus a string resource.
                                farp.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(farp);
                                break;
                            case "Disclaimer":
                                Intent dis = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                dis.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(dis);
                                break;

                            case "Customized Order":
                                Intent cstm = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                // The path part comes from a string resource, so it can change
                                // without touching this code.
                                cstm.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cstm);
                                break;
                            case "Payment Options":
                                Intent pop = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                pop.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(pop);
                                break;
                            case "Corporate Gifts":
                                Intent corpo = new Intent(getApplicationContext(),
                                        Corporatepage.class);
                                startActivity(corpo);
                                break;
                            case "Extra Delivery Charge":
                                Intent extra = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;
                            case "About Us":
                                Intent about = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(about);
                                break;
                            // Logout removes the stored user, sets status 0 so later GetStatus
                            // checks see a signed-out user, then opens SplashScreen. This screen
                            // is not finished.
                            case "Logout":
                                Intent intent = new Intent(getApplicationContext(),
                                        SplashScreen.class);
                                // Opens the local database, deletes the user and closes it in that
                                // order, so the deletion completes before the status changes.
                                db getBDData = new db(Wish.this);
                                getBDData.open();
                                getBDData.deleteUser();
                                getBDData.close();
                                // Status 0 routes later menu and cart taps down the signed-out
                                // branches.
                                userDetails.SetStatus(0);
                                startActivity(intent);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                // Signed-out menu. It shares most cases with the branch above, but has Login /
                // Sign Up and no My Account or Logout.
                PopupMenu popup = new PopupMenu(this, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Same title-text dispatch as above, with the same exact-match limitation.
                        switch ((String) item.getTitle()) {
                            case "Policies":
                                Intent a = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(a);
                                break;

                            case "Contact Us":
                                Intent y = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(y);
                                break;
                            case "Invite Friends":

                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalshop app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(track);
                                break;
                            // Opens login without finishing, so Back returns here.
                            case "Login / Sign Up":
                                Intent b = new Intent(getApplicationContext(),
                                        Login_page.class);
                                startActivity(b);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "FAQ":
                                Intent farp = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                farp.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(farp);
                                break;
                            case "Disclaimer":
                                Intent dis = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                dis.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(dis);
                                break;
                            case "Customized Order":
                                Intent cstm = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                cstm.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cstm);
                                break;
                            case "Payment Options":
                                Intent pop = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                pop.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(pop);
                                break;
                            case "Corporate Gifts":
                                Intent corpo = new Intent(getApplicationContext(),
                                        Corporatepage.class);
                                startActivity(corpo);
                                break;
                            case "Extra Delivery Charge":
                                Intent extra = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;
                            case "About Us":
                                Intent about = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(about);
                                break;
                        }
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        } else if (v == cart) {
            // Cart needs a signed-in user. Otherwise the user is sent to Login_page, and this
            // screen stays open underneath.
            if (userDetails.GetStatus() == 1) {
                Intent p = new Intent(getApplicationContext(),
                        Cart.class);
                startActivity(p);
            } else {
                startActivity(new Intent(getApplicationContext(),
                        Login_page.class));
            }

        } else if (v == search) {
            Intent q = new Intent(getApplicationContext(),
                    Search.class);
            startActivity(q);
        } else if (v == header) {
            startActivity(new Intent(getApplicationContext(),
                    Home.class));
            finish();
        } else if (v == callUs) {
           // Below API 23, CALL_PHONE is granted at install time, so the call intent starts
           // directly. From API 23 on, checkcall handles the runtime permission.
           if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+15555550100"));

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        } else if (v == bAddNew) {
            startActivity(new Intent(getApplicationContext(),
                    Home.class));
            finish();
        }

    }

    /**
     * If CALL_PHONE is not granted, asks for it. The call then starts from
     * onRequestPermissionsResult once the user grants it. If it is already granted, the call
     * starts at once.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asynchronous. The result arrives in onRequestPermissionsResult with this request
            // code, after the user responds to the system dialog.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            // ACTION_CALL places the call directly instead of opening the dialler with the number
            // filled in, which is why CALL_PHONE is needed.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+15555550100"));
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    /**
     * Request code tying the permission request in checkcall to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the call permission code is handled. Any other request code leaves this method with
        // no action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);

                } else {

                    // A denial or a cancelled request (empty results) ends here with a long toast
                    // and no call.
                    Toast.makeText(this.getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();


                }
                return;
            }
        }
    }


    @Override
    protected void onResume() {
        // Checks connectivity again each time the screen resumes but only warns. It does not
        // reload the wishlist or cart count, which are fetched in onCreate and after each removal.
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            // no task to be done
        } else {
            // Internet connection is not present
            connectionDetector.showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * onStart, onStop and onPause only delegate to the superclass and add no behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*** Rating DiLog */
    AlertDialog alertDialogAndroid;
    /**
     * alertDialogAndroid holds the rating dialog, 1 the feedback prompt, 2 the feedback form and 3
     * the store prompt. Each method reassigns its own field when it opens, so dismiss acts on the
     * latest one.
     */
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    TextView cancle1, apply1;
    TextView cancle, apply;
    TextView cancleaws, applyaws;
    RatingBar ratingBar;
    /**
     * Used as the Context for the dialog builders and inflaters below. A final field holding the
     * activity itself.
     */
    final Context context = this;
    /**
     * Last rating as text from String.valueOf(float), for example "4.0". It stays null until the
     * bar is moved, and it is never reset, so a later rating dialog starts with the earlier value.
     */
    String srtingno;

    /**
     * Shows the star dialog. Apply routes low ratings to feedback and high ratings to aws, and
     * Cancel only dismisses.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated without a parent, since AlertDialog.setView supplies the container.
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);

        // Stores each change as a string. The Apply handler compares against these strings rather
        // than the float.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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
                // null means the bar was never moved since this activity started, so a toast asks
                // for a rating and the dialog stays open.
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

    /**
     * Asks a satisfied user to rate the app in the store. Apply opens the store page and Cancel
     * only dismisses.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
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

                // The market: scheme targets an installed store app, using this app's own package
                // name as the id.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page as a separate document task that is not kept in
                // this app's history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no app handles market: URIs, startActivity throws ActivityNotFoundException,
                // and the web page for the same package id is opened instead.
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
     * Asks a less satisfied user whether to leave feedback. Apply moves on to the senddata form.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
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
        // The form is shown before this prompt is dismissed; the two dialogs are independent, so
        // the order does not affect the form.
        apply1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });


    }

    /**
     * Feedback form with two checkboxes, a text field and an email field. Its views are stored in
     * fields because feedbackclass reads them later from its background thread.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        // These fields are overwritten each time the form opens, so checkValidation, mWatcher and
        // feedbackclass always see the latest form's views.
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // Runs once so Send starts disabled while the feedback text is empty. The shared watcher
        // then re-checks it on every edit of either text field.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // The checkboxes set pro and impo to the strings "yes" or "no", which are sent as they are
        // in the request.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });
        // Cancel resets both flags to "no" so they do not carry into the next form.
        send_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        // Validates the email, then starts the send. The form closes as soon as the task starts,
        // before the server replies.
        send_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);

                // An empty email gets a required-field error. Text that fails isValidEmail gets an
                // invalid error. Only when both pass is the request started.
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
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /*** Feedback dialog */
    Button send_cancle, send_apply;
    /**
     * Checkbox answers sent as "yes" or "no". Both are reset to "no" on cancel and after a
     * successful send.
     */
    String pro = "no";
    String impo = "no";
    CheckBox problem, improvement;
    TextView feedbacktext, emailtext;


    /**
     * Sends the feedback form as a GET request and thanks the user when the server reports
     * success. Each run needs a new instance, as AsyncTask allows only one execute.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        /**
         * Created with the task, so it is bound to the activity context from the start.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(Wish.this);
        Jp jsonFetcher = new Jp();
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each value is encoded with the one-argument URLEncoder.encode, which uses the
            // platform default charset. The text fields are read here on the background thread.
            JSONObject js = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?" +
                    "Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Reads result from the first DATA object. If parsing throws, the error is logged
                // and status stays null.
                JSONArray jsonArray = js.getJSONArray("DATA");
                status = jsonArray.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            // Null on a parse failure. onPostExecute treats null like any other non-success
            // result.
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only "success" (case ignored) resets the flags and shows thanks. Any other result
            // only closes the spinner.
            if (result != null && result.equalsIgnoreCase("success")) {

                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables Send only while the feedback text is non-empty. TextUtils.isEmpty treats null as
     * empty too.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);

        }

    }

    /**
     * Shared by both text fields. Only onTextChanged acts, and it re-runs checkValidation on each
     * edit.
     */
    TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    };

    /**
     * Fetches the signed-in user's cart size for the badge. It returns the count as a string, or
     * null when parsing fails.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {


        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {
            // Signed-out users get "0" without any request.
            if (userDetails.GetStatus() == 1) {
                JSONObject js = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jsonArray = js.getJSONArray("DATA");
                    // The count is the number of DATA entries when the first one reports success.
                    // For example, three cart rows with result "success" give "3"; any other first
                    // result gives "0".
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(jsonArray.length());
                    } else {
                        CartItmNo = "0";
                    }
                } catch (JSONException e) {
                    // On a JSON error CartItmNo stays null, and onPostExecute hides the badge.
                    e.printStackTrace();
                }
            } else {
                // Same "0" as an unsuccessful reply, so the badge is hidden either way.
                CartItmNo = "0";
            }
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // null or "0" hides the badge. Any other string is shown as it is, e.g. "3".
            if (result == null || result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }


    }


    /**
     * Loads the wishlist for the current customer id. Rows are parsed on the background thread,
     * and the list or the empty panel is shown on the UI thread.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Set progressdialog message
            mProgressDialog = new ProgressDialog(Wish.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The field is replaced with a new list at the start of each run. An adapter created
            // earlier keeps its reference to the old list.
            arraylist = new ArrayList<HashMap<String, String>>();
            // Retrive JSON Objects from the given URL address
            JSONObject js = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/myWishlist?customerId=" + URLEncoder.encode(userDetails.getid()));

            try {
                // Locate the array name in JSON
                JSONArray jsonArray = js.getJSONArray("DATA");

                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject jsonobject = jsonArray.getJSONObject(i);

                    // Maps the server keys to row keys: product_name to name, productId to id,
                    // wishlistId to Remove_id, description to dis and isGift to gift. A missing
                    // key throws and stops parsing at that row.
                    map.put("name", jsonobject.getString("product_name"));

                    map.put("price", jsonobject.getString("price"));

                    map.put("id", jsonobject.getString("productId"));

                    map.put("Remove_id", jsonobject.getString("wishlistId"));

                    map.put("img", jsonobject.getString("image"));

                    map.put("dis", jsonobject.getString("description"));
                    map.put("gift", jsonobject.getString("isGift"));


                    arraylist.add(map);
                }
            } catch (JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A non-empty list gets a new adapter and the list panel. An empty list, including one
            // cut short at the first row, shows a toast and the empty-wishlist panel.
            if (arraylist.size() > 0) {
                adapter = new ListViewAdapter(Wish.this, arraylist);
                Wish_list.setAdapter(adapter);
                listnew.setVisibility(View.VISIBLE);
                emtwish.setVisibility(View.GONE);
            } else {
                Toast.makeText(getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();
                listnew.setVisibility(View.GONE);
                emtwish.setVisibility(View.VISIBLE);
            }
            // Dismissed after the views are updated, for both outcomes.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Deletes one wishlist entry. Its single argument is the wishlistId taken from the row's
     * Remove_id.
     */
    public class RemoveProduct extends AsyncTask<String, Void, Void> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Wish.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(String... id) {

            try {
                // Retrive JSON Objects from the given URL address
                JSONObject jsonobject = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/deleteWishlist?wishlistId=" + URLEncoder.encode(id[0]));
                JSONArray jsonArray = jsonobject.getJSONArray("DATA");
                // The server's msg text becomes the toast. It stays null if the reply could not be
                // parsed.
                resp = jsonArray.getJSONObject(0).getString("msg");
            } catch (JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressDialog.dismiss();
            Toast.makeText(getApplicationContext(),
                    resp, Toast.LENGTH_LONG).show();
            // Reloads the whole list from the server, so the removed row disappears only after the
            // new fetch finishes.
            new GetInfo().execute();
        }
    }

    /**
     * Row adapter for the wishlist. Each row shows name, HTML description, price and image, and
     * has buttons that open the product or remove the entry.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        HashMap<String, String> resultp = new HashMap<String, String>();

        public ListViewAdapter(Context context,
                               ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;

            // Keeps the list passed in by reference. GetInfo builds a new adapter when it has new
            // data instead of changing this one.
            data = arraylist;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * getItem and getItemId return placeholders. Rows are instead identified by the position
         * captured in getView's listeners.
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Declare Variables
            TextView name;
            TextView dis;
            TextView price;
            TextView addtocart;
            ImageView img, remv;

            // Inflates a new row on every call and ignores convertView, so no row view is reused.
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.wishlist_item, parent, false);

            // Get the position
            resultp = data.get(position);

            // Locate the TextViews in wishlist_item.xml
            name = (TextView) itemView.findViewById(R.id.Wish_name);
            dis = (TextView) itemView.findViewById(R.id.Wish_dis);
            price = (TextView) itemView.findViewById(R.id.Wish_price);
            addtocart = (TextView) itemView.findViewById(R.id.Wish_addtocart);
            // Locate the ImageViews in wishlist_item.xml
            img = (ImageView) itemView.findViewById(R.id.wish_img);
            remv = (ImageView) itemView.findViewById(R.id.Wish_del);

            // Capture position and set results to the TextViews
            name.setText(resultp.get("name"));
            // The description is HTML. Tags that Html.fromHtml does not handle itself are passed
            // to UlTagHandler.
            dis.setText(Html.fromHtml((resultp.get("dis")), null, new UlTagHandler()));
            // Appends a fixed ".00" to the price string, e.g. "450" becomes "450.00".
            price.setText(resultp.get("price") + ".00");

            // Glide loads the image URL into the row asynchronously, tied to this activity's
            // lifecycle.
            Glide.with(Wish.this)
                    .load(resultp.get("img"))
                    .into(img);
            addtocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listeners read data.get(position) at click time rather than resultp,
                    // because resultp is overwritten by every later getView call. gift "yes" opens
                    // Pro_Des_Gift_And_ExtraDel, "no" opens Product_des, and any other value does
                    // nothing.
                    if (data.get(position).get("gift").equalsIgnoreCase("yes")) {
                        Intent g = new Intent(getApplicationContext(),
                                Pro_Des_Gift_And_ExtraDel.class);
                        g.putExtra("PID", data.get(position).get("id"));
                        g.putExtra("chk", true);
                        startActivity(g);
                    } else if (data.get(position).get("gift").equalsIgnoreCase("no")) {
                        Intent i = new Intent(getApplicationContext(),
                                Product_des.class);
                        i.putExtra("PID", data.get(position).get("id"));
                        i.putExtra("diclimer", "others");
                        startActivity(i);
                    }
                }
            });
            // Sends this row's wishlistId to RemoveProduct, which then reloads the list.
            remv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RemoveProduct().execute(data.get(position).get("Remove_id"));
                }
            });

            return itemView;
        }
    }


    // Drawer
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Context used to get the layout inflater for group and child rows.
         */
        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        /**
         * Stores references to the caller's title list and child map, so it reflects whatever
         * those collections hold when the drawer draws.
         */
        public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Looks up the group's title first, then indexes the child list stored under that
            // title.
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
            // Inflates a new child row on every call and does not use convertView.
            convertView = infalInflater.inflate(R.layout.list_item, null);
            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);
            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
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
            // Group rows are inflated only when no view is passed in, otherwise the given view is
            // reused and only its text is reset.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }
            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // A null base typeface with BOLD uses the default font in bold for group titles.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids here are plain positions, so they are not reported as stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener in onCreate to receive
            // taps.
            return true;
        }


    }
}
