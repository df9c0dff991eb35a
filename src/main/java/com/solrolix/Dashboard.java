/*
 * Builds a signed-in customer's account dashboard, a screen that also works as a shop hub with a
 * category drawer, an overflow menu, a cart badge and a call button. onCreate binds the views,
 * starts two background tasks when a connection is present, and loads the drawer's category lists
 * before handing them to the inner adapter. GetInfo fetches recent orders, account details,
 * newsletter text and the address book in one background pass, then fills the views on the UI
 * thread. cartitem shows the cart count in its own pass. One onClick method routes every tap by
 * comparing the tapped view against the stored view fields.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Dashboard extends Activity implements View.OnClickListener {
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    Jp x = new Jp();
    List<String> passID;
    UserDetails userDetails = new UserDetails(this);
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    DrawerLayout mDrawerLayout;
    ViewGroup header;
    ConnectionDetector connectionDetector;
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    TextView home_cartitem;
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    String fontPath = "fonts/Shadow Boxing.ttf";
    MyDrawerData DATA = new MyDrawerData();
    Boolean isInternetPresent = false;
    ImageView Pro_Des_Back, Dash_logo, menu, cart, search, home, callUs;
    TextView dOrder1, dOrder2, dOrder3, dOrder4, dOrder5;
    TextView dDate1, dDate2, dDate3, dDate4, dDate5;
    TextView FullName, DashEmail, ChangePass, newsltr, Edit_Info, Edit_News, View_all, AddressBook_Edit;
    LinearLayout OrderLay1, OrderLay2, OrderLay3, OrderLay4, OrderLay5;
    LinearLayout Lbl, addressbook_lay;
    TextView BillingName, billingstreet, BillingCity, BillingCountry, BillingPin, BillingState;
    TextView ShippingName, Shippingstreet, ShippingCity, ShippingCountry, ShippingPin, ShippingState;

    /**
     * Recent orders as maps with "id" and "date" keys. GetInfo fills it, SetTextInOrder reads it,
     * and the OrderLay click branches read it by row index, so row N on screen is always element N
     * here.
     */
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();


    /**
     * Order matters here: InitViews must run before the listeners are attached, because it assigns
     * the view fields. The category lists must be filled before setUpDrawer, because the adapter
     * keeps references to listDataHeader and listDataChild rather than copies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        InitViews();

        Pro_Des_Back.setOnClickListener(this);
        Dash_logo.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        ChangePass.setOnClickListener(this);
        OrderLay1.setOnClickListener(this);
        OrderLay2.setOnClickListener(this);
        OrderLay3.setOnClickListener(this);
        OrderLay4.setOnClickListener(this);
        OrderLay5.setOnClickListener(this);
        Edit_Info.setOnClickListener(this);
        Edit_News.setOnClickListener(this);
        View_all.setOnClickListener(this);
        callUs.setOnClickListener(this);
        AddressBook_Edit.setOnClickListener(this);


        // The connection check runs once, at creation only. Without a connection, neither
        // background task starts and the order rows stay hidden, but the drawer and menu still
        // work.
        connectionDetector = new ConnectionDetector(Dashboard.this);

        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            // GetInfo and cartitem run as separate AsyncTasks and touch different views, so
            // neither depends on the other finishing first.
            new GetInfo().execute();
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(Dashboard.this, "No Internet Connection", "You don't have internet connection.", false);

        }


        // The header order set here fixes the group positions used in the child click listener
        // below: 0 Fresh Flowers, 1 Cakes, 2 Combos, 3 Occasion, 4 Gift Items.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");

        // Each category list comes from MyDrawerData. These replace the empty lists created at
        // field initialisation, so the adapter and the click listener both see these instances.
        FreshFlowerslist = DATA.getff();
        Cakeslist = DATA.getca();
        Comboslist = DATA.getcom();
        GiftItemslist = DATA.getgif();
        Occasionlist = DATA.getocc();
        // passID is a single flat list of ids and replaces the empty list made in InitViews. The
        // click listener assumes it holds the ids of every child in header order: all Fresh
        // Flowers first, then Cakes, Combos, Occasion and Gift Items.
        passID = DATA.getgid();

        // Adding child data


        listDataChild.put(listDataHeader.get(0), FreshFlowerslist); // Header, Child data
        // Each header title is the key to its child list. Two headers with the same text would
        // collapse into one map entry.
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);

        // Runs only after listDataChild is complete, because the adapter reads the map lazily each
        // time it draws.
        setUpDrawer();

        // Turns a (group, child) position into an index into the flat passID list. It adds the
        // sizes of all earlier groups to childPosition, then opens the product list for that id
        // and finishes this activity.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Sizes are read at click time, so they always match the lists the adapter is
                // showing.
                int size1 = FreshFlowerslist.size();
                int size2 = Cakeslist.size();
                int size3 = Comboslist.size();
                int size4 = Occasionlist.size();
                int size5 = GiftItemslist.size();

                // Group 0 needs no offset. Its children map straight onto the start of passID.
                if (groupPosition == 0) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();

                } else if (groupPosition == 1) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Example: with 4 Fresh Flowers entries, Cakes child 2 reads passID index 4 +
                    // 2 = 6.
                    i.putExtra("mid", String.valueOf(passID.get(size1 + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();

                } else if (groupPosition == 2) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Combos come after Fresh Flowers and Cakes. With sizes 4 and 3, Combos child
                    // 1 reads index 4 + 3 + 1 = 8.
                    i.putExtra("mid", String.valueOf(passID.get((size1 + size2) + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();

                } else if (groupPosition == 3) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Occasion sits at header position 3, so the offset sums the first three group
                    // sizes in header order.
                    i.putExtra("mid", String.valueOf(passID.get((size1 + size2 + size3) + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();

                } else if (groupPosition == 4) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Gift Items use the offset of all four earlier groups.
                    i.putExtra("mid", String.valueOf(passID.get((size1 + size2 + size3 + size4) + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    // Only this group sends gift "y". Every other branch sends "n", so the product
                    // screen can tell gift items apart.
                    i.putExtra("gift", "y");
                    startActivity(i);
                    finish();

                } else if (groupPosition == 5) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get((size1 + size2 + size3 + size4 + size5) + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();

                }

                // Closes the drawer after the branch above has already started the next activity
                // and called finish.
                mDrawerLayout.closeDrawer(expListView);

                // Returning false reports the click as not consumed.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group, starting at -1 before any expansion. Expanding a
            // different group collapses the remembered one, so at most one category is open at a
            // time.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem)
                    // Collapse the expanded group
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });

    }

    private void InitViews() {


        // The cart badge starts hidden. cartitem shows it only when the count is not "0".
        home_cartitem = (TextView) findViewById(R.id.Dash_cartitem);
        home_cartitem.setVisibility(View.GONE);

        // Installs a thread policy that permits every operation on the calling thread, so
        // StrictMode reports no disk or network access made from it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Dash_logo = (ImageView) findViewById(R.id.Dash_logo);
        home = (ImageView) findViewById(R.id.Dash_home);
        menu = (ImageView) findViewById(R.id.Dash_menu);
        cart = (ImageView) findViewById(R.id.Dash_cart);
        callUs = (ImageView) findViewById(R.id.Dash_CallUs);


        // Placeholder list, replaced in onCreate by the ids from MyDrawerData.
        passID = new ArrayList<>();


        search = (ImageView) findViewById(R.id.Dash_search);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.Dash_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.Dash_lvExp);
        // A locked-closed drawer cannot be swiped open by the user. The home icon still opens it
        // through openDrawer in onClick.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        dOrder1 = (TextView) findViewById(R.id.DashOrderNO1);
        dOrder2 = (TextView) findViewById(R.id.DashOrderNO2);
        dOrder3 = (TextView) findViewById(R.id.DashOrderNO3);
        dOrder4 = (TextView) findViewById(R.id.DashOrderNO4);
        dOrder5 = (TextView) findViewById(R.id.DashOrderNO5);


        dDate1 = (TextView) findViewById(R.id.DashDate1);
        dDate2 = (TextView) findViewById(R.id.DashDate2);
        dDate3 = (TextView) findViewById(R.id.DashDate3);
        dDate4 = (TextView) findViewById(R.id.DashDate4);
        dDate5 = (TextView) findViewById(R.id.DashDate5);


        FullName = (TextView) findViewById(R.id.DashName);
        DashEmail = (TextView) findViewById(R.id.DashEmail);
        ChangePass = (TextView) findViewById(R.id.DashChangePass);
        newsltr = (TextView) findViewById(R.id.NewsDisplay);
        Edit_Info = (TextView) findViewById(R.id.LBL_EditInfo);
        Edit_News = (TextView) findViewById(R.id.LBL_Editnews);
        View_all = (TextView) findViewById(R.id.lbl_viewall);
        OrderLay1 = (LinearLayout) findViewById(R.id.Dash_Order1);
        OrderLay2 = (LinearLayout) findViewById(R.id.Dash_Order2);
        OrderLay3 = (LinearLayout) findViewById(R.id.Dash_Order3);
        OrderLay4 = (LinearLayout) findViewById(R.id.Dash_Order4);
        OrderLay5 = (LinearLayout) findViewById(R.id.Dash_Order5);
        Lbl = (LinearLayout) findViewById(R.id.ParentLbl);

        addressbook_lay = (LinearLayout) findViewById(R.id.AddressBook_Layout);

        // All five order rows start hidden. SetTextInOrder reveals only as many as there are
        // orders, which keeps the OrderLay click branches from reading past the end of arraylist.
        OrderLay1.setVisibility(View.GONE);
        OrderLay2.setVisibility(View.GONE);
        OrderLay3.setVisibility(View.GONE);
        OrderLay4.setVisibility(View.GONE);
        OrderLay5.setVisibility(View.GONE);

        AddressBook_Edit = (TextView) findViewById(R.id.AddressBook_Edit);
        BillingName = (TextView) findViewById(R.id.Dash_BillingName);
        billingstreet = (TextView) findViewById(R.id.Dash_BillingStreet);
        BillingCity = (TextView) findViewById(R.id.Dash_BillingCity);

        ShippingName = (TextView) findViewById(R.id.Dash_ShippingName);
        Shippingstreet = (TextView) findViewById(R.id.Dash_ShippingStreet);
        ShippingCity = (TextView) findViewById(R.id.Dash_ShippingCity);

    }

    /**
     * Attaches a header row and the category adapter to the drawer's expandable list. Must run
     * after the header and child data exist.
     */
    private void setUpDrawer() {
        // Inflated against expListView for its layout parameters, but not attached, because
        // addHeaderView attaches it.
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        // Added with null data and isSelectable false. Taps on it reach onClick through the
        // listener set just above and open Home.
        expListView.addHeaderView(header, null, false);


        // The adapter shares listDataHeader and listDataChild by reference, so later changes to
        // those lists show up on the next redraw.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // A transparent scrim leaves the content behind an open drawer undimmed.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);
        expListView.setAdapter(listAdapter);
        // Starts with the drawer shut, matching the locked-closed mode set in InitViews.
        mDrawerLayout.closeDrawer(expListView);
    }

    /**
     * Listener whose callbacks are all empty. It is registered in setUpDrawer but reacts to no
     * drawer event.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };

    /**
     * Dispatches by comparing the tapped view with each stored view field. Each branch either
     * starts another screen, toggles the drawer, shows a popup menu or places a call.
     */
    @Override
    public void onClick(View v) {

        // The home icon toggles the drawer, since the lock mode blocks opening it by swipe.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (v == menu) {


            // Status 1 means a signed-in user. That branch inflates popup2, which offers My
            // Account and Logout. The other branch inflates popup, which offers Login / Sign Up
            // instead.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Items are matched by their displayed title text. A menu title that does
                        // not exactly match one of these cases does nothing when tapped.
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent i = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i);
                                break;
                            case "Disclaimer":
                                Intent j = new Intent(getApplicationContext(), MenuPage.class);
                                // The Disclaimer and FAQ pages use BaseUrl with a fixed path.
                                // Payment Options and Customized Order use Baseurlnew with a path
                                // taken from string resources.
                                j.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(j);
                                break;
                            case "FAQ":
                                Intent k = new Intent(getApplicationContext(), MenuPage.class);
                                k.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(k);
                                break;
                            case "Payment Options":
                                Intent l = new Intent(getApplicationContext(), MenuPage.class);
                                l.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(l);
                                break;
                            case "Customized Order":
                                Intent m = new Intent(getApplicationContext(), MenuPage.class);
                                m.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(m);
                                break;
                            case "Invite Friends":
                                // Shares plain text through the system chooser. The text is a
                                // store link built from this app's own package name.
                                Intent n = new Intent(Intent.ACTION_SEND);
                                n.setType("text/plain");
                                n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                n.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                n.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(n, "Share link!"));
                                break;
                            case "My Account":
                                Intent o = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(o);
                                break;
                            case "Extra Delivery Charge":
                                Intent p = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(p);
                                break;
                            case "Policies":
                                Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policy);
                                break;
                            case "Track Order":
                                Intent q = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(q);
                                break;
                            case "Contact Us":
                                Intent r = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(r);
                                break;
                            // Logout calls deleteUser on a db instance between open and close,
                            // then sets the status to 0 so later menu and cart taps take the
                            // signed-out branches. It starts SplashScreen without finishing this
                            // activity.
                            case "Logout":
                                Intent s = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(Dashboard.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                userDetails.SetStatus(0);
                                startActivity(s);
                                break;
                        }

                        return true;
                    }
                });

                popup.show();

            } else {
                // Signed-out menu. It mirrors the signed-in cases, except that Login / Sign Up
                // replaces My Account and Logout.
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent i = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i);
                                break;
                            case "Disclaimer":
                                Intent j = new Intent(getApplicationContext(), MenuPage.class);
                                j.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(j);
                                break;
                            case "FAQ":
                                Intent k = new Intent(getApplicationContext(), MenuPage.class);
                                k.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(k);
                                break;
                            case "Payment Options":
                                Intent l = new Intent(getApplicationContext(), MenuPage.class);
                                l.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(l);
                                break;
                            case "Customized Order":
                                Intent m = new Intent(getApplicationContext(), MenuPage.class);
                                m.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(m);
                                break;
                            case "Invite Friends":
                                Intent n = new Intent(Intent.ACTION_SEND);
                                n.setType("text/plain");
                                n.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                n.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                n.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(n, "Share link!"));
                                break;
                            case "Extra Delivery Charge":
                                Intent o = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(o);
                                break;
                            case "Policies":
                                Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policy);
                                break;
                            case "Track Order":
                                Intent p = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(p);
                                break;
                            case "Contact Us":
                                Intent q = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(q);
                                break;
                            case "Login / Sign Up":
                                Intent z = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(z);
                                break;
                        }

                        return true;
                    }
                });

                popup.show();
            }
        } else if (v == cart) {

            // The cart needs a signed-in user, so a signed-out tap goes to the login screen
            // instead.
            if (userDetails.GetStatus() == 1) {
                Intent j = new Intent(getApplicationContext(), Cart.class);
                startActivity(j);
            } else {
                Intent j = new Intent(getApplicationContext(), Login_page.class);
                startActivity(j);
            }
        } else if (v == search) {
            Intent j = new Intent(getApplicationContext(), Search.class);
            startActivity(j);
        } else if (v == header) {
            Intent j = new Intent(getApplicationContext(), Home.class);
            startActivity(j);
            finish();
        } else if (v == ChangePass) {
            Intent x = new Intent(getApplicationContext(), Info.class);
            startActivity(x);
            finish();
        } else if (v == OrderLay1) {
            Intent x = new Intent(getApplicationContext(), SingleOrder.class);
            x.putExtra("id", arraylist.get(0).get("id"));
            startActivity(x);
        } else if (v == OrderLay2) {
            Intent x = new Intent(getApplicationContext(), SingleOrder.class);
            x.putExtra("id", arraylist.get(1).get("id"));
            startActivity(x);
        } else if (v == OrderLay3) {
            Intent x = new Intent(getApplicationContext(), SingleOrder.class);
            x.putExtra("id", arraylist.get(2).get("id"));
            startActivity(x);
        } else if (v == OrderLay4) {
            Intent x = new Intent(getApplicationContext(), SingleOrder.class);
            x.putExtra("id", arraylist.get(3).get("id"));
            startActivity(x);
        } else if (v == OrderLay5) {
            Intent x = new Intent(getApplicationContext(), SingleOrder.class);
            x.putExtra("id", arraylist.get(4).get("id"));
            startActivity(x);
        } else if (v == Edit_Info) {
            Intent x = new Intent(getApplicationContext(), Info.class);
            startActivity(x);
        } else if (v == Edit_News) {
            Intent x = new Intent(getApplicationContext(), News_ltr.class);
            startActivity(x);
        } else if (v == View_all) {
            Intent x = new Intent(getApplicationContext(), Order.class);
            startActivity(x);
        } else if (v == AddressBook_Edit) {
            Intent a = new Intent(getApplicationContext(), AddressBook.class);
            startActivity(a);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == Dash_logo) {
            Intent y = new Intent(getApplicationContext(), Home.class);
            startActivity(y);
        } else if (v == callUs) {

            // Below API 23 there are no runtime permissions, so the call intent starts at once.
            // From API 23 the runtime permission flow in checkcall is used.
            if (Build.VERSION.SDK_INT < 23) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);

                callIntent.setData(Uri.parse("tel:+915550000000"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;

                    }
                }
                startActivity(callIntent);


            } else {
                // On API 23 and above, the call waits on the CALL_PHONE runtime permission handled
                // by checkcall.
                checkcall();
            }
        }
    }

    /**
     * Places the phone call if CALL_PHONE is already granted. Otherwise it asks for it with
     * request code 123, and onRequestPermissionsResult places the call once the user accepts.
     */
    public void checkcall() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // The result arrives in onRequestPermissionsResult
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {

            Intent callIntent = new Intent(Intent.ACTION_CALL);

            callIntent.setData(Uri.parse("tel:+915550000000"));
            // The permission is checked again right before starting ACTION_CALL, and the method
            // returns quietly if it is missing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                return;

            }
            startActivity(callIntent);
        }
    }

    /**
     * Handles only the answer to the CALL_PHONE request made in checkcall. Any other request code
     * falls through the switch and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant in the first slot matches the single permission requested, so the
                    // same call intent as in checkcall is built and started.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    callIntent.setData(Uri.parse("tel:+915550000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;

                    }
                    startActivity(callIntent);

                } else {
                    // On denial or cancellation, the user gets a long toast and no call is made.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }

    }

    /**
     * Shows the first txt order rows, where txt is the order count, and fills each row's id and
     * date from the matching element of at. For example, txt 3 reveals rows 1 to 3 from elements 0
     * to 2 and leaves rows 4 and 5 hidden. A count of 0 hides the whole orders block, and a count
     * above 5 matches no branch, so no row is revealed.
     */
    private void SetTextInOrder(int txt, ArrayList<HashMap<String, String>> at) {

        // Each branch reads exactly txt elements, so at must hold at least txt entries, which
        // holds when txt is at.size().
        if (txt == 5) {

            OrderLay1.setVisibility(View.VISIBLE);
            OrderLay2.setVisibility(View.VISIBLE);
            OrderLay3.setVisibility(View.VISIBLE);
            OrderLay4.setVisibility(View.VISIBLE);
            OrderLay5.setVisibility(View.VISIBLE);

            dOrder1.setText(at.get(0).get("id"));
            dOrder2.setText(at.get(1).get("id"));
            dOrder3.setText(at.get(2).get("id"));
            dOrder4.setText(at.get(3).get("id"));
            dOrder5.setText(at.get(4).get("id"));

            dDate1.setText(at.get(0).get("date"));
            dDate2.setText(at.get(1).get("date"));
            dDate3.setText(at.get(2).get("date"));
            dDate4.setText(at.get(3).get("date"));
            dDate5.setText(at.get(4).get("date"));
        } else if (txt == 4) {

            OrderLay1.setVisibility(View.VISIBLE);
            OrderLay2.setVisibility(View.VISIBLE);
            OrderLay3.setVisibility(View.VISIBLE);
            OrderLay4.setVisibility(View.VISIBLE);


            dOrder1.setText(at.get(0).get("id"));
            dOrder2.setText(at.get(1).get("id"));
            dOrder3.setText(at.get(2).get("id"));
            dOrder4.setText(at.get(3).get("id"));


            dDate1.setText(at.get(0).get("date"));
            dDate2.setText(at.get(1).get("date"));
            dDate3.setText(at.get(2).get("date"));
            dDate4.setText(at.get(3).get("date"));

        } else if (txt == 3) {

            OrderLay1.setVisibility(View.VISIBLE);
            OrderLay2.setVisibility(View.VISIBLE);
            OrderLay3.setVisibility(View.VISIBLE);

            dOrder1.setText(at.get(0).get("id"));
            dOrder2.setText(at.get(1).get("id"));
            dOrder3.setText(at.get(2).get("id"));

            dDate1.setText(at.get(0).get("date"));
            dDate2.setText(at.get(1).get("date"));
            dDate3.setText(at.get(2).get("date"));
        } else if (txt == 2) {

            OrderLay1.setVisibility(View.VISIBLE);
            OrderLay2.setVisibility(View.VISIBLE);
            dOrder1.setText(at.get(0).get("id"));
            dOrder2.setText(at.get(1).get("id"));


            dDate1.setText(at.get(0).get("date"));
            dDate2.setText(at.get(1).get("date"));


        } else if (txt == 1) {

            OrderLay1.setVisibility(View.VISIBLE);
            dOrder1.setText(at.get(0).get("id"));
            dDate1.setText(at.get(0).get("date"));

        } else if (txt == 0) {

            // With no orders, the parent label block is hidden rather than showing empty rows.
            Lbl.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the dashboard data in four requests made one after another: recent orders, account
     * info, newsletter text and the address book. Results are kept in task fields until
     * onPostExecute moves them into the views on the UI thread. Each parse sits in its own try
     * block, so a JSON error in one response is printed and the later requests still run.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {

        /**
         * Newsletter message text shown as is in newsltr.
         */
        String news;
        /**
         * Parsed from the address book's billing_available string. It decides whether the address
         * views are filled or the whole address block is hidden.
         */
        Boolean addAvailable;

        String BFName;
        String BLName;
        String Bstreet;
        String BCity;
        String BState;
        String BPin;
        String BCountry;
        String Bphone;

        String SFName;
        String SLName;
        String Sstreet;
        String SCity;
        String SState;
        String SPin;
        String SCountry;
        String SPhone;

        String Email;
        String FName, LName;

        /**
         * Shown in onPreExecute and dismissed as the last step of onPostExecute.
         */
        ProgressDialog mProgressDialog;

        /**
         * Runs on the UI thread before the background work starts, so the loading dialog is up
         * while all four requests run.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(Dashboard.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        /**
         * Runs off the UI thread. Every request is keyed by the stored user id, passed through the
         * single-argument URLEncoder.encode, which uses the platform default encoding.
         */
        @Override
        protected Void doInBackground(Void... params) {

            // The JsonGet result is read for its DATA array. Each element contributes order_id as
            // "id" and date as "date", which are the keys SetTextInOrder and onClick read.
            JSONObject Order = x.JsonGet(WebAPI.BaseUrl + "recentorder.php?userId=" + URLEncoder.encode(userDetails.getid()));
            try {
                JSONArray ordered = Order.getJSONArray("DATA");

                for (int i = 0; i < ordered.length(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject c = ordered.getJSONObject(i);

                    map.put("id", c.getString("order_id"));
                    map.put("date", c.getString("date"));

                    // Rows are appended to the activity's shared arraylist, not to a task-local
                    // list.
                    arraylist.add(map);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Name and email come from the first element of the account DATA array. If parsing
            // fails, these fields keep null and the views show the text "null".
            try {
                JSONObject myAcc = x.JsonGet(WebAPI.BaseUrl + "accountinfo.php?userId=" + URLEncoder.encode(userDetails.getid()));
                FName = myAcc.getJSONArray("DATA").getJSONObject(0).getString("firstname");
                LName = myAcc.getJSONArray("DATA").getJSONObject(0).getString("lastname");
                Email = myAcc.getJSONArray("DATA").getJSONObject(0).getString("email");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Sends both the user id and the stored mail address, each URL-encoded.
            JSONObject newsDisplay = x.JsonGet(WebAPI.BaseUrl + "newsletterDisplay.php?userId=" + URLEncoder.encode(userDetails.getid()) + "&email=" + URLEncoder.encode(userDetails.getMailId()));
            try {
                news = newsDisplay.getJSONArray("DATA").getJSONObject(0).getString("msg");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // One address book request returns both billing and shipping details in its first DATA
            // element.
            JSONObject addressbk = x.JsonGet(WebAPI.BaseUrl + "addressBook.php?customerId=" + URLEncoder.encode(userDetails.getid()));

            try {
                // Boolean.valueOf gives true only for the text "true", ignoring case. Any other
                // value leaves the address fields unread.
                addAvailable = Boolean.valueOf(addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_available"));

                // All sixteen address fields are read only when billing is available, matching the
                // branch onPostExecute takes.
                if (addAvailable) {
                    BFName = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_firstname");
                    BLName = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_lastname");
                    Bstreet = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_street");
                    BCity = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_city");
                    BState = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_state");
                    BPin = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_pincode");
                    BCountry = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_country");
                    Bphone = addressbk.getJSONArray("DATA").getJSONObject(0).getString("billing_telephone");

                    SFName = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_firstname");
                    SLName = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_lastname");
                    Sstreet = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_street");
                    SCity = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_city");
                    SState = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_state");
                    SPin = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_pincode");
                    SCountry = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_country");
                    SPhone = addressbk.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephone");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        /**
         * Runs on the UI thread after the requests finish. It fills the order rows, the name and
         * email, the newsletter and the addresses, then closes the loading dialog.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            // Passes the list size as the count, so the number of rows revealed always equals the
            // number of orders parsed.
            SetTextInOrder(arraylist.size(), arraylist);

            FullName.setText("Name: " + (FName) + " " + (LName));

            DashEmail.setText("Email: " + Email);

            newsltr.setText(news);

            // When no address is on file, the whole address book block is hidden instead of
            // showing empty labels.
            if (addAvailable) {

                BillingName.setText("Name: " + (BFName) + " " + (BLName));

                // Address parts are joined with commas in the order street, city, state, country,
                // pincode.
                billingstreet.setText("Address: " + (Bstreet) + "," + (BCity) + "," + (BState) + "," + BCountry + "," + BPin);

                // BillingCity and ShippingCity display the telephone line, not the city, which is
                // already part of the address line above.
                BillingCity.setText("Tel: " + (Bphone));

                ShippingName.setText("Name: " + (SFName) + " " + (SLName));

                Shippingstreet.setText("Address: " + (Sstreet) + "," + (SCity) + "," + (SState) + "," + SCountry + "," + SPin);

                ShippingCity.setText("Tel: " + (SPhone));

            } else {

                addressbook_lay.setVisibility(View.GONE);

            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * Works out the cart item count as a string in the background, then shows or hides the header
     * badge. Signed-out users always get "0", which keeps the badge hidden.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {


        /**
         * Item count as text. It is "0" when the user is signed out or the server reports no
         * success.
         */
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            // The request is only made for a signed-in user, with the user id appended straight to
            // the URL from string resources.
            if (userDetails.GetStatus() == 1) {
                JSONObject getcartitem = x.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray scheduled_delivery_array1 = getcartitem.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + scheduled_delivery_array1.length());
                    // The first DATA element carries a result flag. On "success", ignoring case,
                    // the count is the DATA array's length, so 3 entries give "3".
                    if (scheduled_delivery_array1.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(scheduled_delivery_array1.length());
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

            // A count of "0" hides the badge. Any other value is shown as the badge text.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {

                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Backs the drawer's expandable list. Group positions index the header list, and each header
     * title looks up its child list in the map.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        /**
         * Header titles, in group order. They double as keys into _listDataChild.
         */
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        /**
         * Looks up the child list by the group's title, then takes the child at childPosititon.
         */
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, and hasStableIds is false, so ids carry no meaning once the
            // data changes.
            return childPosition;
        }

        /**
         * Draws one child row from list_item with its text label set to the child's title.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call, and convertView is ignored here, unlike in
            // getGroupView.
            convertView = infalInflater.inflate(R.layout.list_item, null);


            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        /**
         * The count comes from the same title lookup as getChild, so both agree on which list a
         * group owns.
         */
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

        /**
         * Draws a group row from list_group in bold, reusing convertView when the list supplies
         * one.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // Only a missing row is inflated. A recycled row just has its label updated below.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }
            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);

            // Bold is set on every bind, so a recycled row keeps the same style.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

            return convertView;
        }

        /**
         * False tells the list that ids may change with the data, so it does not rely on them.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Every child is selectable, which lets taps reach the child click listener set in
         * onCreate.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
