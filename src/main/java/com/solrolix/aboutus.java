/*
 * Runs the About Us screen: text links in the page open other screens, some of them as a server
 * page passed to MenuPage by URL. Top-bar icons toggle a navigation drawer, show a popup menu,
 * open cart or search, go back, or place a phone call. onCreate must bind views through InitViews
 * before wiring listeners, then fill the six drawer groups and their child lists before
 * setUpDrawer builds the adapter. A tap on a drawer child maps its group and child position onto
 * one flat passID list by adding the sizes of the earlier groups. A rating dialog leads either to
 * a feedback form that feedbackclass sends to the server or to the store listing, while cartitem
 * fetches the cart count in the background to fill the badge.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

/**
 * Acts as the single click listener for the top-bar icons and the drawer header; onClick tells
 * them apart by comparing the clicked View with the stored fields.
 */
public class aboutus extends Activity implements View.OnClickListener {


    ImageView Pro_Des_Back,MyAcc_logo;
    /**
     * Drawer adapter, created in setUpDrawer from listDataHeader and listDataChild.
     */
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Child titles for each drawer group. The empty lists made here are replaced in onCreate,
     * except CityItemslist, which the shown code only creates. The sizes of these lists at click
     * time give each group's offset into passID.
     */
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    /**
     * Flat list of IDs for every drawer child. InitViews sets it empty and onCreate replaces it
     * with the list from DATA.
     */
    List<String> passID;
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist= new ArrayList<String>();
    String fontPath = "fonts/Shadow Boxing.ttf";
    /**
     * Source of the drawer's child titles and of passID in onCreate.
     */
    MyDrawerData DATA = new MyDrawerData();
    /**
     * Used by cartitem; feedbackclass creates its own instance.
     */
    Jp jsonParser = new Jp();
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    DrawerLayout mDrawerLayout;
    ViewGroup header;
    TextView home_cartitem;
    ImageView home, menu, cart, search,callUs;
    //Check internet connection.....................................................
    Boolean isInternetPresent = false;
    /**
     * Checked only once, in onCreate; the result decides whether tracking and the cart-count
     * request run.
     */
    ConnectionDetector connectionDetector;
    /**
     * Final alias for this Activity, used as the Context when inflating and building the
     * rating-chain dialogs.
     */
    final Context context = this;
    RatingBar ratingBar;
    Button send_apply;
    Button send_cancle;
    /**
     * Dialog buttons and the four dialogs are fields so their click listeners can dismiss the
     * dialog they belong to. Each dialog method reassigns them every time it shows its dialog:
     * alertDialogAndroid for rating, 1 for feedback, 2 for senddata and 3 for aws.
     */
    TextView cancle, apply;
    TextView cancle1, apply1;
    TextView cancleaws, applyaws;
    CheckBox problem;
    AlertDialog alertDialogAndroid;
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    CheckBox improvement;
    /**
     * Checkbox states sent with the feedback as the strings "yes" or "no". They are reset to "no"
     * on cancel and after a "success" reply.
     */
    String pro="no";
    String impo="no";
    TextView feedbacktext;
    TextView emailtext;
    /**
     * Last rating as the String form of a float, such as "4.0"; null until the bar is changed.
     * Because it is a field, a value set in an earlier rating dialog is still present when the
     * dialog opens again.
     */
    String srtingno;
    /**
     * Holds the login status: GetStatus() == 1 counts as logged in for the menu choice, the cart
     * button and the cart-count request.
     */
    UserDetails userDetails = new UserDetails(aboutus.this);

    /**
     * Text links in the page body; InitViews binds the first five.
     */
    TextView aboutLink,contactLink,policiesLink,faqLink,disclaimerLink,extraLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // InitViews has to run before any listener below, because it assigns every view field
        // those listeners use.
        InitViews();

        aboutLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                // Opens MenuPage with a server page URL (pageId 2) in the "url" extra. The
                // disclaimer link below does the same with pageId 10.
                String url = WebAPI.Baseurlnew+"home/getpages?pageId=2";
                i.putExtra("url", url);
                startActivity(i);
            }
        });

        contactLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ContactUs.class);
                startActivity(i);
            }
        });

        policiesLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), PoliciesPage.class);
                startActivity(i);
            }
        });

        faqLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), FaqNew.class);
                startActivity(i);
            }
        });

        disclaimerLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                String url = WebAPI.Baseurlnew+"home/getpages?pageId=10";
                i.putExtra("url", url);
                startActivity(i);
            }
        });

        // These icons and the drawer header all use this Activity's onClick.
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        connectionDetector = new ConnectionDetector(aboutus.this);
        // Without a connection, tracking and the cart-count request are skipped and an alert is
        // shown instead, so the badge stays hidden.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            TrackUserData trackUserData=new TrackUserData(aboutus.this);
            trackUserData.trackUser("Aboutus");
            // Runs cartitem in the background; its result shows the cart badge that InitViews hid,
            // or leaves it hidden.
            new cartitem().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            connectionDetector.showAlertDialog(aboutus.this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        // The header order is fixed. Indices 0 to 5 are used as the map keys below, and they must
        // agree with the groupPosition branches in the child click listener.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");
        listDataHeader.add("Shop by City");

        // The child click listener reads passID as the IDs of all groups laid end to end in header
        // order, so these lists and passID must agree in length and order.
        FreshFlowerslist = DATA.getff();
        Cakeslist = DATA.getca();
        Comboslist = DATA.getcom();
        GiftItemslist = DATA.getgif();
        Occasionlist = DATA.getocc();
        passID = DATA.getgid();
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist);
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);
        listDataChild.put(listDataHeader.get(5), CityItemslist);
        // setUpDrawer runs after both collections are filled, so the adapter sees all six groups
        // when it is set on the list.
        setUpDrawer();
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Sizes are read at click time and summed to find where a group's IDs start in
                // passID. With 4 fresh-flower, 3 cake and 5 combo entries, child 2 of group 3
                // (Occasion) reads passID index 4 + 3 + 5 + 2 = 14.
                int a = FreshFlowerslist.size();
                int ca = Cakeslist.size();
                int c = Comboslist.size();
                int o = Occasionlist.size();
                int g = GiftItemslist.size();
                // Each branch opens SubCat_Products with the looked-up ID and closes this screen.
                // Only group 4 (Gift Items) sends gift "y"; the others send "n".
                if (groupPosition == 0) {
                    Intent sf = new Intent(getApplicationContext(), SubCat_Products.class);
                    sf.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    sf.putExtra("midpre", "subcategory_id");
                    sf.putExtra("gift", "n");
                    startActivity(sf);
                    finish();
                } else if (groupPosition == 1) {
                    Intent sf = new Intent(getApplicationContext(), SubCat_Products.class);
                    sf.putExtra("mid", String.valueOf(passID.get(a + childPosition)));
                    sf.putExtra("midpre", "subcategory_id");
                    sf.putExtra("gift", "n");
                    startActivity(sf);
                    finish();
                } else if (groupPosition == 2) {
                    Intent sf = new Intent(getApplicationContext(), SubCat_Products.class);
                    sf.putExtra("mid", String.valueOf(passID.get(a + ca + childPosition)));
                    sf.putExtra("midpre", "subcategory_id");
                    sf.putExtra("gift", "n");
                    startActivity(sf);
                    finish();
                } else if (groupPosition == 3) {
                    Intent sf = new Intent(getApplicationContext(), SubCat_Products.class);
                    sf.putExtra("mid", String.valueOf(passID.get(a+ca+c+childPosition)));
                    sf.putExtra("midpre", "subcategory_id");
                    sf.putExtra("gift", "n");
                    startActivity(sf);
                    finish();
                } else if (groupPosition == 4) {
                    Intent sf = new Intent(getApplicationContext(), SubCat_Products.class);
                    sf.putExtra("mid", String.valueOf(passID.get(a+ca+c+o+childPosition)));
                    sf.putExtra("midpre", "subcategory_id");
                    sf.putExtra("gift", "y");
                    startActivity(sf);
                    finish();
                } else if (groupPosition == 5) {
                    Intent sf = new Intent(getApplicationContext(), SubCat_Products.class);
                    sf.putExtra("mid", String.valueOf(passID.get(a+ca+c+o+g+childPosition)));
                    sf.putExtra("midpre", "subcategory_id");
                    sf.putExtra("gift", "n");
                    startActivity(sf);
                    finish();
                }
                mDrawerLayout.closeDrawer(expListView);
                // Returning false reports the click as not consumed, after the drawer has been
                // asked to close.
                return false;
            }
        });

        // Listview Group expand listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so that expanding a different one collapses it,
            // which keeps at most one group open. It starts at -1, which matches no group on the
            // first expand.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });
    }

    /**
     * Binds the view fields used by onCreate and onClick, hides the cart badge until cartitem
     * reports a count, and locks the drawer closed.
     */
    private void InitViews() {
        callUs=findViewById(R.id.Acc_CallUs);
        home_cartitem = (TextView) findViewById(R.id.MyAcc_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // permitAll lifts StrictMode's thread checks for the calling thread, here the main thread,
        // so disk or network work done on it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_BackAbout);
        home = (ImageView) findViewById(R.id.MyAcc_home);
        menu = (ImageView) findViewById(R.id.MyAcc_menu);
        cart = (ImageView) findViewById(R.id.MyAcc_cart);
        passID = new ArrayList<String>();
        search = (ImageView) findViewById(R.id.MyAcc_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.MyAcc_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.MyAcc_lvExp);
        // LOCK_MODE_LOCKED_CLOSED stops swipe gestures from opening the drawer; onClick still
        // opens it programmatically from the home icon.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        aboutLink=findViewById(R.id.about);
        contactLink=findViewById(R.id.contact);
        policiesLink=findViewById(R.id.policies);
        faqLink=findViewById(R.id.faq);
        disclaimerLink=findViewById(R.id.disclam);

    }

    /**
     * Drawer callbacks left empty; setUpDrawer registers this listener.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }
    };

    /**
     * Adds a header row, not selectable because of the null data and the false flag, before the
     * adapter is set; its clicks go to onClick, which opens Home. The transparent scrim leaves the
     * page behind the open drawer undimmed.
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

    @Override
    public void onClick(View v) {
        // Home toggles the drawer rather than navigating; Home itself is opened from the drawer
        // header.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (v == menu) {

            // Logged-in users get the popup2 menu, with My Account and Logout; everyone else gets
            // popup, with Login / Sign Up.
            if (userDetails.GetStatus() == 1)
            {
                PopupMenu popupMenu = new PopupMenu(aboutus.this, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup2, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so a title in the menu
                        // resource that differs from these strings does nothing when tapped.
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent i = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i);
                                break;
                            case "Extra Delivery Charge":
                                Intent extDel = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extDel);
                                break;
                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "Customized Order":
                                Intent PO = new Intent(getApplicationContext(), MenuPage.class);
                                PO.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(PO);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Invite Friends":
                                // Shares a store link for this package through the system chooser,
                                // with the invite text as the subject.
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                String sAux = "Hey , have you tried PetalTreats app yet ? I think you'd like it.";
                                intent.putExtra(Intent.EXTRA_SUBJECT, sAux);
                                sAux = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Disclaimer":
                                Intent aerTel = new Intent(getApplicationContext(), MenuPage.class);
                                aerTel.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(aerTel);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                                payment.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "My Account":
                                Intent myaccount = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(myaccount);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Logout":
                                // Logout deletes the stored user through db and sets the status to
                                // 0, so later GetStatus checks treat the user as a guest, then
                                // opens SplashScreen.
                                Intent sp = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase=new db(aboutus.this);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(sp);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
            else {

                PopupMenu popupMenu = new PopupMenu(aboutus.this, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Same title-based dispatch as the logged-in menu, with Login / Sign Up in
                        // place of My Account and Logout.
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent i = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i);
                                break;
                            case "Extra Delivery Charge":
                                Intent extDel = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extDel);
                                break;
                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "Customized Order":
                                Intent PO = new Intent(getApplicationContext(), MenuPage.class);
                                PO.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(PO);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                String sAux = "Hey , have you tried PetalTreats app yet ? I think you'd like it.";
                                intent.putExtra(Intent.EXTRA_SUBJECT, sAux);
                                sAux = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                intent.putExtra(Intent.EXTRA_TEXT, sAux);
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Disclaimer":
                                Intent aerTel = new Intent(getApplicationContext(), MenuPage.class);
                                aerTel.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(aerTel);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Payment Options":
                                Intent payment = new Intent(getApplicationContext(), MenuPage.class);
                               payment.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Login / Sign Up":
                                Intent myaccount = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(myaccount);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        } else if (v == cart) {
            // The cart needs a login; guests are sent to Login_page instead.
            if (userDetails.GetStatus() == 1) {
                Intent i = new Intent(getApplicationContext(), Cart.class);
                startActivity(i);
            } else {
                Intent l = new Intent(getApplicationContext(), Login_page.class);
                startActivity(l);
            }
        } else if (v == search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == header) {
            // The drawer header leads back to Home and closes this screen.
            Intent i = new Intent(getApplicationContext(), Home.class);
            startActivity(i);
            finish();
        } else if (v == Pro_Des_Back) {
            finish();
        }
        else if(v==callUs)
        {
            // Below API 23 CALL_PHONE is granted at install time, so the call starts directly.
            // From API 23 on, checkcall asks for it at run time.
            if (Build.VERSION.SDK_INT < 23) {
                Intent in = new Intent(Intent.ACTION_CALL);
                in.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(in);
            } else {
                checkcall();
            }
        }
    }

    /**
     * Requests CALL_PHONE if it is not yet granted, and the answer arrives in
     * onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_ACCESS_CALL. If it is already
     * granted, the call starts at once. ACTION_CALL dials without the user pressing call, which is
     * why the permission is needed.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent in = new Intent(Intent.ACTION_CALL);
            in.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            startActivity(in);
        }
    }


    /**
     * Request code that ties checkcall's permission request to its case in
     * onRequestPermissionsResult; results with any other code fall through the switch unhandled.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Places the call only when the single requested permission came back granted; otherwise a
        // toast is shown and nothing is dialed.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent in = new Intent(Intent.ACTION_CALL);
                    in.setData(Uri.parse("tel:+910000000000"));
                    // Returns without dialing if the permission is not held at this moment.
                    if (ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(in);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast
                            .LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Serves the drawer groups from the header list and each group's children from the map keyed
     * by header title. Every header string must therefore be a map key: a missing key makes
     * getChildrenCount call size() on null and throw. Two identical titles would share one child
     * list.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // IDs are plain positions, and hasStableIds returns false, so the list does not rely
            // on IDs staying stable across data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, replacing the convertView passed in, whereas
            // getGroupView reuses it.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);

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
            // Group rows reuse convertView when one is given and inflate only when it is null.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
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
            // Every child is selectable, which lets the child click listener in onCreate receive
            // taps.
            return true;
        }
    }
    /* Rate us calling */

    public void rating()
    {
        // Builds the first dialog of the rating chain from ratingdilog. ColorDrawable(0) is fully
        // transparent, so the layout's own background shape shows instead of the default dialog
        // frame.
        View pro_des = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(pro_des);
        alertDialogAndroid= alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid.show();
        cancle = (TextView) pro_des.findViewById(R.id.rat_cancle);
        apply = (TextView) pro_des.findViewById(R.id.rat_apply);
        ratingBar=pro_des.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Stores the float as a string; 4 stars gives "4.0", the form the Apply checks
                // compare against.
                srtingno=String.valueOf(v);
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
                Log.e("srtingno", "srtingno"+srtingno);
                // Null means the bar was never touched. A value that matches none of the branches,
                // such as "0.0" or "2.5", does nothing and the dialog stays open.
                if(srtingno==null)
                {
                    Toast.makeText(getApplicationContext(),"Please select rate",Toast.LENGTH_LONG).show();
                }
                // Low ratings ask for feedback, high ratings point to the store
                else if(srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0"))
                {
                    feedback();
                    alertDialogAndroid.dismiss();
                }
                else if(srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0"))
                {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }
    /**
     * Second step for ratings of 1 to 3: Apply opens the feedback form through senddata and closes
     * this dialog, and cancel only closes it.
     */
    public void feedback()
    {
        View feed_des = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(feed_des);
        alertDialogAndroid1= alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid1.show();
        cancle1 = (TextView) feed_des.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) feed_des.findViewById(R.id.feedback_apply);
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
     * Shows the feedback form with two checkboxes, feedback text and email. Send stays disabled
     * while the feedback text is empty. On press, the email is checked before feedbackclass sends
     * the form and the dialog closes.
     */
    public void senddata()
    {
        View send_dat = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(send_dat);
        alertDialogAndroid2= alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid2.show();
        send_cancle = (Button) send_dat.findViewById(R.id.send_cancle);
        send_apply = (Button) send_dat.findViewById(R.id.send_apply);
        problem=(CheckBox)send_dat.findViewById(R.id.pro);
        improvement=(CheckBox)send_dat.findViewById(R.id.imp);
        feedbacktext=(TextView)send_dat.findViewById(R.id.feedbacktext);
        emailtext=(TextView)send_dat.findViewById(R.id.emailtext);
        // Runs once before the watchers are attached, so Send starts disabled for the empty
        // feedback field.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Checkbox changes are kept as "yes"/"no" in pro and impo, which feedbackclass reads when
        // building the request.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    pro="yes";
                }
                else {
                    pro="no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    impo="yes";
                }
                else {
                    impo="no";
                }
            }
        });
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets both flags so the next form starts from "no".
                pro="no";
                impo="no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("proorimpo" ,"proorimpo"+impo+","+pro);
                // An empty email and a malformed one get different errors; only a non-empty,
                // well-formed address reaches the request.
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
      * Shared by the feedback and email fields; any change reruns checkValidation. Only the
      * feedback text decides the button, so edits to the email just repeat the same result.
      */
     TextWatcher mWatcher = new TextWatcher() {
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
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * TextUtils.isEmpty treats both null and zero-length text as empty, so a single space is
     * already enough to enable Send.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Dialog for ratings of 4 or 5: Apply opens this package's store listing through the market
     * scheme, and cancel only closes the dialog.
     */
    public void aws()
    {
        View marketwise = LayoutInflater.from(context).inflate(R.layout.awesomediload, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(marketwise);
        alertDialogAndroid3= alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid3.show();
        cancleaws = (TextView) marketwise.findViewById(R.id.aws_cancle);
        applyaws = (TextView) marketwise.findViewById(R.id.aws_apply);
        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means no app handles the market scheme, so the
                    // same listing is opened as a web URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }

    /**
     * Sends the feedback form as a GET request with URL-encoded query values, showing a progress
     * dialog that cannot be cancelled until onPostExecute dismisses it. The form fields are read
     * from the views on the background thread.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        ProgressDialog mProgressDialog = new ProgressDialog(aboutus.this);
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
        protected String doInBackground(Void... arg0) {
            JSONObject json_data = jsonParser.JsonGet(
                    WebAPI.Baseurlnew+"login/feedback?Issue_Problem="+ URLEncoder.encode(pro)+
                            "&Enhancements_Improvements="+URLEncoder.encode(impo)+"&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+
                            "&email="+URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Sts is the "result" string of the first DATA entry. A JSON error leaves it null,
                // which onPostExecute treats as not successful.
                Sts = json_data.getJSONArray("DATA").
                        getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }
        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();
            // Putting the constant first makes a null result just false. Only a "success" reply
            // resets the flags and thanks the user; any other outcome closes the progress dialog
            // with no message.
            if("success".equalsIgnoreCase(s))
            {
                pro="no";
                impo="no";
                Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();

            }
        }
    }
    /**
     * Fetches the cart for the logged-in user and returns its item count as a string. The result
     * is "0" for guests, for a reply other than "success", and for a JSON error raised before the
     * count is set.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo ="0";
        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {
                JSONObject json_data = jsonParser.JsonGet(
                        WebAPI.Baseurlnew+getResources().getString(R.string.getcartitem)+userDetails.getid());
                try {
                    JSONArray dataArrayDATA = json_data.getJSONArray("DATA");
                    String Sts = dataArrayDATA.getJSONObject(0).getString("result");
                    // Set to "0" before the success check, so an exception in the lines below
                    // still returns "0".
                    CartItmNo = "0";
                    if (Sts.equalsIgnoreCase("success")) {
                        // On success the count is the number of DATA entries, e.g. three entries
                        // give "3".
                        CartItmNo = String.valueOf(dataArrayDATA.length());
                    } else
                        CartItmNo = "0";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else
                CartItmNo = "0";
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String s) {
            // A "0" keeps the badge hidden; any other count is written into it and shown.
            if (s.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }
}
