/*
 * Runs the signed-in user's account screen. onCreate sends users whose UserDetails status is 0 to
 * the login page, binds a row of text buttons that each open another screen, builds a swipe-locked
 * side drawer of product categories from MyDrawerData, and, when a connection is present, starts
 * cartitem to fill the cart badge. The top-bar buttons go through onClick, which picks a popup
 * menu by login state, guards the phone call behind the runtime CALL_PHONE permission and opens
 * the rating dialog chain. That chain keeps the chosen stars in srtingno: 1 to 3 stars lead
 * through feedback() to the senddata() form, and 4 or 5 stars lead to the store prompt in aws().
 * The form shares the pro, impo, feedbacktext and emailtext fields with checkValidation, mWatcher
 * and feedbackclass, which sends them to the server and resets both flags when the server reports
 * success.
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
import android.graphics.Color;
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

import com.solrolix.customorder.CustomOrder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the top-bar icons and the drawer header, so onClick tells
 * them apart by comparing the clicked view to the stored fields.
 */
public class MyAccount extends Activity implements View.OnClickListener {
    ImageView menu, cart, search, home, Pro_Des_Back,MyAcc_logo,callUs;
    TextView infoButton, orderButton, accountTitle, MY_acc_cusorder, wishButton,
            newsButton, addressBookButton, inviteButton, logoutButton, home_cartitem;
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    ConnectionDetector connectionDetector;
    /**
     * Child titles for each drawer group, built empty but replaced in onCreate by the lists DATA
     * returns; the child-click handler uses their sizes as offsets into passID.
     */
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    /**
     * One flat list of ids for every drawer child, in header order; a child's id sits at its
     * position plus the sizes of all earlier groups.
     */
    List<String> passID;
    String fontPath = "fonts/Shadow Boxing.ttf";
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    ViewGroup header;
    MyDrawerData DATA = new MyDrawerData();
    /**
     * Login state source: status 1 is treated as signed in and status 0 as signed out, and both
     * logout paths set it back to 0.
     */
    UserDetails userDetails = new UserDetails(MyAccount.this);
    Boolean isInternetPresent = false;
    Jp jsonClient = new Jp();
    /**
     * Registered in setUpDrawer; every callback is empty, so open and close events trigger nothing
     * here.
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
    /**
     * Context the rating, feedback, form and store-prompt dialogs are inflated and built with.
     */
    final Context context = this;
    Button send_apply, send_cancle;
    TextView apply, cancle, apply1, cancle1, applyaws, cancleaws;
    /**
     * Held in fields so the buttons inside each dialog can dismiss it: the rating dialog, the
     * feedback prompt, the feedback form and the store prompt, in that order.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    RatingBar ratingBar;
    /**
     * Rating as text, for example 4.0f becomes "4.0"; it stays null until the rating bar reports a
     * change.
     */
    String srtingno;
    CheckBox problem, improvement;
    TextView feedbacktext, emailtext;
    /**
     * Sent as the problem and improvement query values; each holds "yes" or "no" and goes back to
     * "no" on form cancel or on a successful send.
     */
    String pro = "no";
    String impo = "no";

    /**
     * Request code passed with the CALL_PHONE request; onRequestPermissionsResult acts only when
     * the result carries this value.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Rechecks the send button on each edit of the feedback or email field, so the button
            // follows the feedback text as the user types.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account);
        // Must run first, since every listener below is attached to a view field that InitViews
        // binds.
        InitViews();
        // finish() only marks the activity to close, so the rest of this setup still runs in the
        // same call before the login page shows.
        if (userDetails.GetStatus() == 0) {
            startActivity(new Intent(MyAccount.this, Login_page.class));
            finish();
        }
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent info = new Intent(getApplicationContext(), Info.class);
                startActivity(info);
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent order = new Intent(getApplicationContext(), Order.class);
                startActivity(order);
            }
        });
        MY_acc_cusorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent order = new Intent(getApplicationContext(), CustomOrder.class);
                startActivity(order);
            }
        });
        wishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wish = new Intent(getApplicationContext(), Wish.class);
                startActivity(wish);
            }
        });
        newsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent news = new Intent(getApplicationContext(), News_ltr.class);
                startActivity(news);
            }
        });
        addressBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent address = new Intent(getApplicationContext(), AddressBook.class);
                startActivity(address);
            }
        });
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain-text share through a chooser, so the user picks the target app each time;
                // the message carries this app's package name in the store link.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent
                        .putExtra(
                                android.content.Intent.EXTRA_SUBJECT,
                                "ExampleGiftShop");
                shareIntent
                        .putExtra(
                                android.content.Intent.EXTRA_TEXT,
                                "Hey, have you tried ExampleGiftShop app yet? I think you will like it.\nFor android: http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName() +"\nFor ios: https://apps.apple.com/us/app/example-gift-shop/id0000000000");
                startActivity(Intent.createChooser(shareIntent, "Share link!"));

            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout deletes the stored user through db, sets status to 0 and opens
                // SplashScreen; this activity itself is not finished here.
                Intent info = new Intent(getApplicationContext(), SplashScreen.class);
                db userDatabase = new db(MyAccount.this);
                userDatabase.open();
                userDatabase.deleteUser();
                userDatabase.close();
                userDetails.SetStatus(0);
                startActivity(info);
            }
        });
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        connectionDetector = new ConnectionDetector(MyAccount.this);
        // Connection is checked only once, at creation; without it no cart count is fetched, no
        // visit is tracked and the badge stays hidden.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            cartitem cartitem = new cartitem();
            // Runs off the main thread; its onPostExecute shows or hides the cart badge from the
            // count it returns.
            cartitem.execute();
            TrackUserData trackUserData = new TrackUserData(this);
            trackUserData.trackUser("My Account");
        } else {
            // Internet Connection is not present
            connectionDetector
                    .showAlertDialog(
                            MyAccount.this,
                            "No Internet Connection",
                            "You don't have internet connection.",
                            false);
        }
        // The order headers are added here fixes the group positions 0 to 4 that the child-click
        // handler relies on.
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
        passID = DATA.getgid();
        // Children are stored under the header title, and the adapter finds them by that title, so
        // two headers with the same title would share one list.
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist);
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);
        // Must come after the header and child data are filled, because the adapter is built from
        // listDataHeader and listDataChild.
        setUpDrawer();
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // Group sizes turn a group-local child position into a passID index. With 3
                // fresh-flower items and 4 cakes, cake child 2 maps to 2 + 3 = 5 and combo child 0
                // maps to 0 + 3 + 4 = 7.
                int freshid = FreshFlowerslist.size();
                int Cakeid = Cakeslist.size();
                int Comboid = Comboslist.size();
                int Occasionid = Occasionlist.size();
                int GiftId = GiftItemslist.size();
                if (groupPosition == 0) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Each branch opens SubCat_Products with the looked-up id as a subcategory id
                    // and then finishes this screen.
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 1) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition + freshid)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 2) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition + freshid + Cakeid)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 3) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition + freshid + Cakeid + Comboid)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 4) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition + freshid + Cakeid + Comboid + Occasionid)));
                    intent.putExtra("midpre", "subcategory_id");
                    // Group 4 is the only branch that marks the products as gifts with "y".
                    intent.putExtra("gift", "y");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 5) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition + freshid + Cakeid + Comboid + Occasionid + GiftId)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                }
                // Closes the drawer after a pick; returning false leaves the click unconsumed for
                // the list's own handling.
                mDrawerLayout.closeDrawer(expListView);
                return false;
            }

        });
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so expanding another one collapses it, keeping at
            // most one group open; it starts at -1 before any expansion.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem)
                    expListView.collapseGroup(previousItem);
                previousItem = groupPosition;
            }
        });
    }

    private void InitViews() {
        callUs=(ImageView)findViewById(R.id.Acc_CallUs);

        home_cartitem = (TextView) findViewById(R.id.MyAcc_cartitem);
        // Hidden until cartitem reports a nonzero count.
        home_cartitem.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT > 9) {
            // Replaces this thread's StrictMode policy with one that permits everything, so disk
            // or network work on the main thread is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);
        home = (ImageView) findViewById(R.id.MyAcc_home);
        menu = (ImageView) findViewById(R.id.MyAcc_menu);
        cart = (ImageView) findViewById(R.id.MyAcc_cart);
        // Placeholder until onCreate assigns the list returned by DATA.getgid().
        passID = new ArrayList<String>();
        search = (ImageView) findViewById(R.id.MyAcc_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.MyAcc_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.MyAcc_lvExp);
        if (mDrawerLayout != null) {
            // Locked closed so swipes never open it; the home icon still toggles it from code in
            // onClick.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        }
        MY_acc_cusorder = (TextView) findViewById(R.id.MY_acc_cusorder);
        infoButton = (TextView) findViewById(R.id.MY_acc_info);
        orderButton = (TextView) findViewById(R.id.MY_acc_order);
        wishButton = (TextView) findViewById(R.id.MY_acc_wish);
        newsButton = (TextView) findViewById(R.id.MY_acc_news);
        addressBookButton = (TextView) findViewById(R.id.MY_acc_addbook);
        inviteButton = (TextView) findViewById(R.id.MY_acc_inviet);
        logoutButton = (TextView) findViewById(R.id.MY_acc_logout);
    }

    private void setUpDrawer() {
        // The header is inflated against the list without attaching it, then added before
        // setAdapter, the order older ListView versions require.
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        // Added as not selectable; its clicks still reach onClick through the listener set above
        // and lead to Home.
        expListView.addHeaderView(header, null, false);
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // Transparent scrim, so the content behind an open drawer is not dimmed.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);
        expListView.setAdapter(listAdapter);
        mDrawerLayout.closeDrawer(expListView);
    }

    @Override
    public void onClick(View view) {
        // The home icon opens or closes the drawer rather than going to a home screen; the drawer
        // header does that.
        if (view == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (view == menu) {
            // Signed-in users get the popup2 menu and others get popup, which adds a login entry.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(MyAccount.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Items are matched by visible title, so each case string must equal the
                        // title in the menu resource; unmatched titles fall to default and are
                        // still consumed.
                        String selected=(String)menuItem.getTitle();
                        switch (selected){
                            case "Customized Order":
                                Intent order = new Intent(getApplicationContext(), MenuPage.class);
                                // Web pages open in MenuPage with a URL built from a WebAPI base
                                // plus a path from string resources or a fixed page name.
                                order.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(order);
                                return true;

                            case "Payment Options":
                                Intent order1 = new Intent(getApplicationContext(), MenuPage.class);
                                order1.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(order1);
                                return true;
                            case "Disclaimer":
                                Intent order3 = new Intent(getApplicationContext(), MenuPage.class);
                                order3.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(order3);
                                return true;
                            case "Corporate Gifts":

                                Intent intnt = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(intnt);

                                return true;
                            case "Track Order":
                                Intent order4 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(order4);
                                return true;
                            case "Extra Delivery Charge":
                                Intent order5 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(order5);
                                return true;
                            case "FAQ":
                                Intent order6 = new Intent(getApplicationContext(), MenuPage.class);
                                order6.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(order6);
                                return true;
                            case "Policies":
                                Intent order7 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(order7);
                                return true;
                            case "About Us":
                                Intent intent = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent);

                                return true;
                            case "Contact Us":
                                intent = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent);


                                return true;

                            case "Invite Friends":
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                shareIntent
                                        .putExtra(
                                                Intent.EXTRA_SUBJECT,
                                                "Hey , have you tried ExampleGiftShop app yet ? I think you'd like it."
                                        );
                                shareIntent.putExtra(Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));

                                return true;
                            // Same logout steps as the logout button: clear the stored user, set
                            // status 0 and open SplashScreen.
                            case "Logout":
                                intent = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(MyAccount.this);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(intent);
                                return true;
                            case "Loving Us?":

                                // Starts the rating, feedback and store-prompt chain.
                                rating();
                                return true;
                            default:
                                return true;
                        }


                    }

                });
                popup.show();
            } else {
                PopupMenu popup = new PopupMenu(MyAccount.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        String selected=(String)menuItem.getTitle();
                        switch (selected){
                            // Only the signed-out menu has this entry; it opens the login page
                            // without finishing this screen.
                            case "Login / Sign Up":
                                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent);

                                return true;
                            case "Customized Order":
                                Intent order = new Intent(getApplicationContext(), MenuPage.class);
                                order.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(order);
                                return true;


                            case "Payment Options":
                                Intent order1 = new Intent(getApplicationContext(), MenuPage.class);
                                order1.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(order1);
                                return true;
                            case "Disclaimer":
                                Intent order3 = new Intent(getApplicationContext(), MenuPage.class);
                                order3.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(order3);
                                return true;
                            case "Corporate Gifts":
                                Intent intnt = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(intnt);
                                return true;
                            case "Track Order":
                                Intent order4 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(order4);
                                return true;
                            case "Extra Delivery Charge":
                                Intent order5 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(order5);
                                return true;
                            case "FAQ":
                                Intent order6 = new Intent(getApplicationContext(), MenuPage.class);
                                order6.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(order6);
                                return true;
                            case "Policies":
                                Intent order7 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(order7);
                                return true;
                            case "About Us":
                                intent = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent);

                                return true;
                            case "Contact Us":
                                intent = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent);


                                return true;


                            case "Invite Friends":
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent
                                        .putExtra(
                                                Intent.EXTRA_SUBJECT,
                                                "Hey , have you tried ExampleGiftShop app yet ? I think you'd like it."
                                        );
                                shareIntent.putExtra(Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                return true;
                            case "Loving Us?":

                                rating();

                                return true;
                            default:
                                return true;
                        }


                    }

                });
                popup.show();
            }

        } else if (view == cart) {
            // The cart needs a login; signed-out users are sent to the login page instead.
            if (userDetails.GetStatus() == 1) {
                Intent cart = new Intent(getApplicationContext(), Cart.class);
                startActivity(cart);

            } else {
                Intent cart = new Intent(getApplicationContext(), Login_page.class);
                startActivity(cart);
            }
        } else if (view == search) {
            Intent search = new Intent(getApplicationContext(), Search.class);
            startActivity(search);
        } else if (view == header) {
            // The drawer header leads to Home and finishes this screen, unlike most buttons here,
            // which keep it on the back stack.
            Intent search = new Intent(getApplicationContext(), Home.class);
            startActivity(search);
            finish();
        }
        else if(view==Pro_Des_Back)
        {
            // Back closes this screen and returns to whatever started it.
            finish();
        }
        else if(view==callUs)
        {
            // Below API 23 the call permission is granted at install time, so the call starts at
            // once; newer versions go through checkcall for the runtime grant.
            if(Build.VERSION.SDK_INT<23)
            {
                Intent myCall = new Intent(Intent.ACTION_CALL);
                myCall.setData(Uri.parse("tel:+15555550100"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                startActivity(myCall);
            }
            else {
                checkcall();
            }

        }
    }

    /**
     * Starts the call when CALL_PHONE is already granted; otherwise it asks for it, and
     * onRequestPermissionsResult places the call once the user allows it.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent myCall = new Intent(Intent.ACTION_CALL);
            myCall.setData(Uri.parse("tel:+15555550100"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(myCall);
        }
    }

    /**
     * Runs after the CALL_PHONE request dialog; only a first result of granted leads to the call,
     * and a denial or cancel shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent myCall = new Intent(Intent.ACTION_CALL);
                    myCall.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(myCall);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Shows the star-rating dialog. srtingno is not cleared here, so a rating picked in an earlier
     * opening still counts if the bar is left untouched.
     */
    public void rating() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        // Transparent window background so only the inflated layout's own shape is visible.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) mView.findViewById(R.id.rat_cancle);
        apply = (TextView) mView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) mView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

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
                // Apply with no rating shows a toast and keeps the dialog open.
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
     * Store prompt shown for 4 or 5 stars; apply opens this app's store page and both buttons
     * close the prompt.
     */
    public void aws() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogAndroid3 = alertDialogBuilderUserInput.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) mView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) mView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app through the market scheme first; if no activity handles it,
                // ActivityNotFoundException is caught and the same page opens as a web URL.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store in its own task and keeps it out of history, so leaving it
                // returns here.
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
     * Middle step for low ratings: apply opens the feedback form through senddata, then closes
     * this prompt.
     */
    public void feedback() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogAndroid1 = alertDialogBuilderUserInput.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) mView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) mView.findViewById(R.id.feedback_apply);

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
     * Shows the feedback form. The checkbox and text views are stored in activity fields because
     * checkValidation, mWatcher and feedbackclass read them after this method returns.
     */
    public void senddata() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) mView.findViewById(R.id.send_cancle);
        send_apply = (Button) mView.findViewById(R.id.send_apply);
        problem = (CheckBox) mView.findViewById(R.id.pro);
        improvement = (CheckBox) mView.findViewById(R.id.imp);

        feedbacktext = (TextView) mView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) mView.findViewById(R.id.emailtext);
        // Called once before any typing so the send button starts disabled; it needs send_apply
        // and feedbacktext bound just above, as does the watcher attached next.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    // Each checkbox only flips its flag between "yes" and "no"; the flags are read
                    // when feedbackclass builds its request.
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
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets both flags, so a later form starts from "no" even though its
                // checkboxes are new views.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // Email is checked only at send time: empty gives a field error, a string failing
                // isValidEmail gives another, and only a valid address starts the request and
                // closes the form.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {


                    feedbackclass feedbackclass = new feedbackclass();
                    feedbackclass.execute();
                    alertDialogAndroid2.dismiss();
                }

            }

        });


    }

    /**
     * Null gives false; any other value must match Patterns.EMAIL_ADDRESS in full, so trailing
     * spaces make it fail.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Enables sending only when the feedback field has text; the email field is left to the send
     * button's own checks.
     */
    private void checkValidation() {

        // Sending is only allowed once some feedback text is entered.
        if (TextUtils.isEmpty(feedbacktext.getText())) {

            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Sends the feedback form with a GET request behind a progress dialog the user cannot cancel,
     * and returns the server's result string.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String status;
        Jp jsonClient = new Jp();

        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(MyAccount.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The four values go in as query parameters, each escaped with the one-argument
            // URLEncoder.encode, which uses the platform's default charset.
            JSONObject json = jsonClient
                    .JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem="
                            + URLEncoder.encode(pro) + "&"
                            + "Enhancements_Improvements=" + URLEncoder.encode(impo) + "&"
                            + "feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&"
                            + "email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                // The reply is expected to hold a DATA array whose first object has a result
                // field; on a JSONException status stays null.
                JSONArray responsearray = json.getJSONArray("DATA");
                status = responsearray.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // Comparing from the literal side makes a null result just fail the test; only
            // "success", in any case, resets the flags and thanks the user, and other results pass
            // silently.
            if ("success".equalsIgnoreCase(result)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drawer adapter over the header titles and the title-keyed child map; it keeps the references
     * it is given, so it reads the activity's own list and map.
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
            // Finds a group's children by its title, then picks the child by position.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so they change whenever the list contents change.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, whatever convertView holds.
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Count comes from the child list stored under this group's title.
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
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // Group rows reuse convertView when given one and inflate list_group only when it is
            // null.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // Passing a null typeface with BOLD gives the default font in bold.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // False matches the position-based ids above, which do not follow an item when the
            // data moves.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child can be picked, which lets the child-click listener in onCreate receive
            // the tap.
            return true;
        }

    }

    /**
     * Fetches the signed-in user's cart and returns its item count as text for the badge;
     * signed-out users get "0" without any request.
     */
    public class cartitem extends
            AsyncTask<Void, Void, String> {

        String CartItmNo;
        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {

                // The request URL is a WebAPI base, a path from string resources and the user id
                // from UserDetails.
                JSONObject jsonObject = jsonClient.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + jsonArray.length());
                    // A success result in the first entry means every entry in DATA is a cart
                    // item, so DATA holding 3 objects gives "3"; any other result gives "0".
                    if (jsonArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(jsonArray.length());
                    } else {

                        CartItmNo = "0";

                    }
                } catch (JSONException e) {
                    // On a JSONException CartItmNo stays null, which onPostExecute treats the same
                    // as zero.
                    e.printStackTrace();
                }


            } else {
                CartItmNo = "0";
            }

            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {

            // Null or "0" hides the badge; any other count is written into it and shown.
            if (result == null || result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {

                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }
}
