/*
 * Runs the newsletter screen of a shopping app. It shows the signed-in user's mail id and
 * subscribes it through a server call when the subscribe button is pressed. On start, if a
 * connection is found, background tasks read the newsletter flag and the cart count, and a
 * non-zero count is shown as a badge. A side drawer holds an expandable category list whose child
 * taps open a product listing with an id picked from one flat id list. The top bar opens the
 * drawer, cart, search, a call action and a popup menu that differs by login status. The menu's
 * rating entry chains dialogs (rating, then store prompt or feedback form), and the feedback form
 * uploads through a task that shares the pro and impo flags with the checkbox listeners.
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
 * The activity is the single click listener for the top-bar views, the subscribe button and the
 * drawer header. onClick tells them apart by comparing the clicked view with the stored view
 * fields, so InitViews and setUpDrawer must assign those fields before any click can arrive.
 */
public class News_ltr extends Activity implements View.OnClickListener {
    /**
     * Parser shared by the cartitem, ChangeInfo and GetInfo tasks; feedbackclass builds its own
     * instance.
     */
    Jp jsonParser = new Jp();
    /**
     * Built with the activity as context while the fields are set up, before onCreate runs. It
     * supplies the login status, user id and mail id that the menu, the cart button and the tasks
     * read.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult. The two values must stay equal or the granted call is never
     * placed.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Dialog handles are kept as fields so the anonymous click listeners can dismiss them:
     * alertDialogAndroid is the rating dialog, alertDialogAndroid1 the feedback prompt,
     * alertDialogAndroid2 the feedback form and alertDialogAndroid3 the store prompt.
     */
    AlertDialog alertDialogAndroid,alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    /**
     * These empty lists are replaced in onCreate by the lists MyDrawerData returns, and the
     * adapter and the click offsets read the replacements.
     */
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    /**
     * Flat list of subcategory ids for all drawer groups. It is first set in InitViews and then
     * replaced by DATA.getgid() in onCreate, before the drawer can be tapped.
     */
    List<String> passID;
    String fontPath = "fonts/Shadow Boxing.ttf";
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    MyDrawerData DATA = new MyDrawerData();
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    ImageView search,callUs,home,menu,cart;
    TextView home_cartitem;
    TextView cancle,cancle1,cancleaws;
    ImageView News_logo,Pro_Des_Back;
    ViewGroup header;
    RatingBar ratingBar;
    /**
     * Holds the last rating as String.valueOf(float); for example four stars gives "4.0". It stays
     * null until the bar changes, and because it is a field it keeps its value across later
     * openings of the rating dialog.
     */
    String srtingno;
    Button SaveSub,send_apply,send_cancle;
    CheckBox checkBox;
    TextView apply,tv,apply1,applyaws;
    CheckBox problem,improvement;
    final Context context = this;
    String status;
    /**
     * pro and impo are "yes"/"no" flags mirrored from the two feedback checkboxes and sent as
     * query values. They are reset to "no" on cancel and after a successful upload, because they
     * outlive each dialog.
     */
    String pro = "no";
    String impo = "no";
    /**
     * Bound each time senddata inflates the form. checkValidation and feedbackclass read these
     * references, so they point at the most recent form.
     */
    TextView feedbacktext,emailtext;

    /**
     * Builds the screen in a fixed order: views, listeners, network tasks, drawer data, then the
     * drawer adapter and the list listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InitViews looks up views in this layout, so it must come after setContentView and before
        // any listener is attached to those views.
        setContentView(R.layout.activity_news_ltr);
        InitViews();
        Pro_Des_Back.setOnClickListener(this);
        SaveSub.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);

        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();

        // The network tasks start only when a connection is detected. Otherwise an alert is shown
        // and the cart badge stays hidden as InitViews left it.
        if (isInternetPresent) {
            // AsyncTask.execute uses the default serial executor, so GetInfo finishes its
            // background work before cartitem's background work starts.
            new GetInfo().execute();
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(News_ltr.this, "No Internet Connection", "You don't have internet connection.", false);
        }

        // The insertion order fixes the group positions used in onChildClick: 0 Fresh Flowers, 1
        // Cakes, 2 Combos, 3 Occasion, 4 Gift Items. Combos comes before Occasion here.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");

        // The offset sums in onChildClick assume that passID lists ids in this same group order
        // (flowers, cakes, combos, occasion, gifts), one id per child row.
        FreshFlowerslist = DATA.getff();
        Cakeslist = DATA.getca();
        Comboslist = DATA.getcom();
        GiftItemslist = DATA.getgif();

        Occasionlist = DATA.getocc();
        passID = DATA.getgid();

        // Child lists are keyed by header title and the adapter finds them through the title
        // string, so every header title must be unique.
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist); // Header, Child data
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);

        // The adapter keeps references to listDataHeader and listDataChild, so both must be filled
        // before this call.
        setUpDrawer();



        // Maps a tapped child row to its id in passID and opens the product listing for it.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // passID holds the ids of all groups in order, so each group is offset by the sizes before it
                int ff = FreshFlowerslist.size();
                int cakes = Cakeslist.size();
                int combos = Comboslist.size();
                int occ = Occasionlist.size();
                int gif = GiftItemslist.size();

                // Worked example: with 3 flower rows and 4 cake rows, tapping child 2 of Cakes
                // (group 1) reads passID.get(3 + 2), index 5.
                if (groupPosition == 0) {

                    //Freshflowers

                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Every branch passes the same midpre value. Only the gift extra differs: "y"
                    // for group 4 (Gift Items) and "n" otherwise.
                    intent.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    // finish removes this screen from the back stack, so going back from the
                    // product list skips it.
                    finish();
                } else if (groupPosition == 1) {

                    //Cakes

                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(ff + childPosition)));

                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 2) {

                    //Combos

                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(ff + cakes + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 3) {

                    //Occasion

                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(ff + cakes + combos + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 4) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(ff + cakes + combos + occ + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "y");
                    startActivity(intent);
                    finish();
                } else if (groupPosition == 5) {
                    Intent intent = new Intent(getApplicationContext(), SubCat_Products.class);
                    intent.putExtra("mid", String.valueOf(passID.get(ff + cakes + combos + occ + gif + childPosition)));
                    intent.putExtra("midpre", "subcategory_id");
                    intent.putExtra("gift", "n");
                    startActivity(intent); 
                    finish();
                }


                mDrawerLayout.closeDrawer(expListView);


                // Returning false reports the child click as not consumed to the list view.
                return false;
            }
        });



        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so that only one group stays open. For example,
            // expanding Cakes (1) and then Combos (2) collapses 1; expanding the same group again
            // skips the collapse.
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
     * Drawer callbacks, all empty; setUpDrawer registers this listener on the drawer.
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
     * Binds the view fields, hides the cart badge and fills the mail label. onClick identity
     * checks rely on these assignments.
     */
    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.news_CallUs);
        home_cartitem = (TextView) findViewById(R.id.News_cartitem);
        // The badge stays hidden until cartitem reports a count other than "0".
        home_cartitem.setVisibility(View.GONE);
        // A permit-all thread policy turns off StrictMode detection of disk and network work for
        // the main thread from this point on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        home = (ImageView) findViewById(R.id.News_home);
        menu = (ImageView) findViewById(R.id.News_menu);
        cart = (ImageView) findViewById(R.id.News_cart);
        // Placeholder list; onCreate replaces it with the ids from MyDrawerData.
        passID = new ArrayList<String>();
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        search = (ImageView) findViewById(R.id.News_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.News_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.News_lvExp);
        SaveSub = (Button) findViewById(R.id.NewsSub_btn);
        tv=(TextView)findViewById(R.id.newsemail);
        // Shows the stored mail id, the same value ChangeInfo sends when the user subscribes.
        tv.setText(userDetails.getMailId());
    }

    /**
     * The header is inflated against the list for layout parameters but not attached (false), then
     * added as a non-selectable header whose click reaches onClick. Group and child positions in
     * the listeners do not count this header.
     */
    private void setUpDrawer() {
        // Set up the drawer.
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        expListView.addHeaderView(header, null, false);

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);
        expListView.setAdapter(listAdapter);
        // The drawer starts closed whatever state the layout declares.
        mDrawerLayout.closeDrawer(expListView);


    }

    /**
     * Dispatches top-bar, header and subscribe clicks by comparing the view with the stored
     * fields; a view matching none of them does nothing.
     */
    @Override
    public void onClick(View v) {
        // The home icon toggles the drawer instead of leaving the screen.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (v == menu) {
            // A status of 1 is treated as logged in, here and in the cart button and cartitem. The
            // logged-in menu resource adds My Account and Logout, while the guest one offers Login
            // / Sign Up.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so titles in the menu
                        // resources must equal these case labels exactly. An unmatched title does
                        // nothing, and the handler still returns true.
                        switch ((String) item.getTitle()) {
                            case "Customized Order":
                                Intent intent = new Intent(getApplicationContext(), MenuPage.class);

                                intent.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(intent);
                                break;
                            case "Contact Us":
                                Intent intent1 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent1);
                                break;
                            case "Track Order":
                                Intent intent2 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent2);
                                break;
                            case "About Us":
                                Intent intent3 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent3);
                                break;

                            case "FAQ":
                                Intent intent5 = new Intent(getApplicationContext(), MenuPage.class);
                                intent5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(intent5);

                                break;
                            case "Disclaimer":
                                Intent intentD = new Intent(getApplicationContext(), MenuPage.class);
                                intentD.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(intentD);
                                break;
                            case "Policies":
                                Intent intentp = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intentp);
                                break;
                            case "Payment Options":
                                Intent intent6 = new Intent(getApplicationContext(), MenuPage.class);

                                intent6.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));

                                startActivity(intent6);
                                break;
                            case "My Account":
                                // My Account only closes this screen, returning to whatever
                                // activity launched it.
                                finish();
                                break;
                            case "Corporate Gifts":
                                Intent intentc = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(intentc);
                                break;
                            case "Extra Delivery Charge":
                                Intent extracharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extracharge);

                                break;
                            case "Loving Us?":

                                rating();

                                break;
                            // Logout deletes the stored user row from the local db, sets the
                            // status to 0 and opens SplashScreen; this activity itself is not
                            // finished.
                            case "Logout":
                                Intent intent7 = new Intent(getApplicationContext(), SplashScreen.class);
                                db db1 = new db(News_ltr.this);
                                db1.open();
                                db1.deleteUser();
                                db1.close();
                                userDetails.SetStatus(0);


                                startActivity(intent7);
                                break;
                            case "Invite Friends":
                                // Builds a plain-text share with a fixed subject and a store link
                                // made from this app's package name, shown through a chooser.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // With this flag, resetting the task clears the share activity so
                                // the app comes back to its own screens.
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                String app_url = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, app_url);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            } else {
                // Guest menu. It matches the same titles as the logged-in menu, except that Login
                // / Sign Up takes the place of My Account and Logout.
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Customized Order":
                                Intent intent = new Intent(getApplicationContext(), MenuPage.class);

                                intent.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(intent);
                                break;
                            case "Contact Us":
                                Intent intent1 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent1);
                                break;
                            case "Track Order":
                                Intent intent2 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent2);
                                break;
                            case "About Us":
                                Intent intent3 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent3);
                                break;
                            case "FAQ":
                                Intent intent5 = new Intent(getApplicationContext(), MenuPage.class);
                                intent5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(intent5);
                                break;
                            case "Disclaimer":
                                Intent intentD = new Intent(getApplicationContext(), MenuPage.class);
                                intentD.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(intentD);
                                break;
                            case "Login / Sign Up":
                                Intent intent7 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent7);
                                break;
                            case "Policies":
                                Intent intentp = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intentp);
                                break;
                            case "Payment Options":
                                Intent intent6 = new Intent(getApplicationContext(), MenuPage.class);

                                intent6.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));

                                startActivity(intent6);
                                break;
                            case "Corporate Gifts":
                                Intent intentc = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(intentc);
                                break;
                            case "Extra Delivery Charge":
                                Intent extracharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extracharge);

                                break;
                            case "Loving Us?":
                                rating();

                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                String app_url = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, app_url);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            }

        } else if (v == cart) {
            // Guests are sent to the login page instead of the cart.
            if (userDetails.GetStatus() == 1) {
                Intent intent = new Intent(getApplicationContext(), Cart.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                startActivity(intent);
            }


        } else if (v == search) {
            Intent intent = new Intent(getApplicationContext(), Search.class);
            startActivity(intent);
        } else if (v == header) {
            Intent intent = new Intent(getApplicationContext(), Home.class);
            startActivity(intent);
            finish();
        } else if (v == SaveSub) {
            // Subscribing starts ChangeInfo directly; no connection check is made on this path.
            new ChangeInfo().execute();

        } else if (v == callUs) {
            // Below API 23 there are no runtime permissions; CALL_PHONE is granted at install, so
            // the call intent starts at once.
            if (Build.VERSION.SDK_INT < 23) {
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:+910000000000"));

                if (Build.VERSION.SDK_INT >= 23 &&
                        checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(i);

            } else {
                // From API 23, checkcall asks for the runtime permission when it is missing before
                // placing the call.
                checkcall();
            }


        } else if (v == Pro_Des_Back) {
            finish();

        }
    }

    /**
     * If CALL_PHONE is not yet granted, it only sends the request, and the call is placed later in
     * onRequestPermissionsResult. If the permission is already held, it places the call straight
     * away.
     */
    public void checkcall() {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionCheck!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);


        } else
        {
            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:+910000000000"));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(i);
        }
    }

    /**
     * Places the call only when the first result is a grant. An empty grantResults array, which
     * the platform gives when the request is interrupted, is treated as a denial and shows the
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(Intent.ACTION_CALL);
                    i.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    /**
     * Shows the star dialog. Apply sends 1 to 3 stars to the feedback flow and 4 to 5 stars to the
     * store prompt, and cancel just closes the dialog.
     */
    public void rating(){
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid.show();

        // These lookups run on the inflated view, so they work even though show() has already been
        // called.
        cancle = (TextView)promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView)promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stores the rating as text, for example 3 stars as "3.0"; the apply handler
                // compares these exact strings.
                srtingno = String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("srtingno","srtingno"+srtingno);
                // A null value means no star was ever chosen in this activity, so the dialog stays
                // open with a prompt.
                if (srtingno==null){
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                }else {
                    // Ratings of "1.0" to "3.0" go to feedback, and "4.0" or "5.0" go to the store
                    // prompt. Any other value, such as "0.0", matches neither branch and the
                    // dialog stays open.
                    if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                        feedback();
                        alertDialogAndroid.dismiss();
                    } else  if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                        aws();
                        alertDialogAndroid.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Store prompt for high ratings. Apply opens this app's store page and then closes the prompt.
     */
    public void aws() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        alertDialogAndroid3 = builder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView)view.findViewById(R.id.aws_cancle);
        applyaws = (TextView)view.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme targets an installed store app. If no activity handles it,
                // ActivityNotFoundException triggers the fallback to the web page for the same
                // package.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store as a separate document in its own task and keep it
                // out of history, so returning lands back in this app.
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
     * Prompt for low ratings. Apply opens the detailed form (senddata) and then dismisses this
     * prompt.
     */
    public void feedback(){
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView =null;
            promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView)promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView)promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });

    }
    /**
     * Builds the feedback form. Send stays disabled while the feedback text is empty, the
     * checkboxes set pro and impo, and a valid send starts feedbackclass.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = null;

        promptsView =li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button)promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);

        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
        // This check reads send_apply and feedbacktext, so it has to run after both are bound.
        // Running it before the watchers are attached makes Send start disabled on an empty form.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        // Both fields share mWatcher, but checkValidation looks only at the feedback text; the
        // email is checked when Send is pressed.
        emailtext.addTextChangedListener(mWatcher);
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel resets both flags because they are fields and would otherwise carry over
                // to the next form.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("proorimpo","proorimpo"+impo+","+pro);
                // The email is checked in order: empty, then badly formed, each with its own
                // error. Only a valid address starts the upload.
                if(emailtext.getText().toString().length() < 1 )
                {
                    emailtext.setError("This field cannot be empty");
                }
                else if (!isValidEmail(emailtext.getText().toString()))
                {
                    emailtext.setError("Invalid Email Id");
                }
                else {

                    // The task reads the text from feedbacktext and emailtext after this dismiss,
                    // and those views still hold what was typed.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });


    }
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target)
                .matches();
    }

    /**
     * Re-runs checkValidation on every edit, so Send turns on once the feedback text is non-empty
     * and off again when it is cleared.
     */
    TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * TextUtils.isEmpty treats an empty text as empty, so one typed character enables Send.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Uploads the feedback form as GET query values and thanks the user when the server answers
     * "success".
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        /**
         * Created when the task is constructed on the UI thread in the Send handler, before
         * execute is called.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(News_ltr.this);
        Jp jsonParser = new Jp();
        String Sts;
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

        protected String doInBackground(Void... params) {

            // The one-argument URLEncoder.encode uses the platform default charset, UTF-8 on
            // Android, and turns spaces into "+", so "late order" is sent as "late+order".
            String generateurl = WebAPI.Baseurlnew+"login/feedback?Issue_Problem="+ URLEncoder.encode(pro)+"&Enhancements_Improvements="+URLEncoder.encode(impo)+"&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString());
            JSONObject json = jsonParser.JsonGet(generateurl);

            try {
                // Expects a body like {"DATA":[{"result":"..."}]}. On a JSONException the error is
                // logged and Sts keeps its null value.
                JSONArray data = json.getJSONArray("DATA");
                Sts = data.getJSONObject(0).getString("result");

            } catch (JSONException e)
            {
                Log.e("Error",e.getMessage());
            }
            return Sts;
        }
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only a "success" result, in any letter case, resets the flags and shows the
            // thank-you toast; any other value shows nothing.
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the cart badge. For a logged-in user whose first entry reports success, the count is
     * the number of DATA entries, so 3 entries give "3". Guests and any other result give "0".
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;
            @Override
            protected String doInBackground(Void... params) {
                if (userDetails.GetStatus()==1){
            // The user id is appended directly after the endpoint path taken from the string
            // resource.
            String generateCitem = WebAPI.Baseurlnew+getResources().getString(R.string.getcartitem) + userDetails.getid();
            JSONObject json = jsonParser.JsonGet(generateCitem);
            try {
                JSONArray data = json.getJSONArray("DATA");
                Log.e("schedule_Array", "schedule_Array" + data.length());
                String result = data.getJSONObject(0).getString("result");
                if (result.equalsIgnoreCase("success")) {
                    CartItmNo = String.valueOf(data.length());

                } else {
                    CartItmNo = "0";
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
                }else{CartItmNo = "0";}
                return CartItmNo;
            }

            protected void onPostExecute(String result) {
                // "0" hides the badge; any other text is shown as the count.
                if (result.equalsIgnoreCase("0")){
                    home_cartitem.setVisibility(View.GONE);
                }else{
                    home_cartitem.setText(result);
                    home_cartitem.setVisibility(View.VISIBLE);
                }
            }


    }

    /**
     * Sends the stored user id and mail id to the subscribe endpoint and shows the server's msg
     * text in a toast.
     */
    private class ChangeInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        String resp;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(News_ltr.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            JSONObject json = jsonParser.JsonGet(WebAPI.BaseUrl+"newsletterSubscribe.php?userId="+ URLEncoder.encode(userDetails.getid())+"&email="+URLEncoder.encode(userDetails.getMailId()));
            try {
                JSONArray data = json.getJSONArray("DATA");
                // Reads the msg field of the first DATA entry; when parsing fails, resp keeps its
                // earlier value.
                resp = data.getJSONObject(0).getString("msg");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            Toast.makeText(getApplicationContext(),resp,Toast.LENGTH_LONG).show();

            mProgressDialog.dismiss();

        }

    }

    /**
     * Asks the display endpoint for this user's newsletter flag while a progress dialog is shown.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        Boolean flag;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(News_ltr.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... params) {
            JSONObject json = jsonParser.JsonGet(WebAPI.BaseUrl+"newsletterDisplay.php?userId="+ URLEncoder.encode(userDetails.getid())+"&email="+URLEncoder.encode(userDetails.getMailId()));
            try {
                JSONArray data = json.getJSONArray("DATA");
                 // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                 // text, including "1", gives false.
                 flag = Boolean.valueOf(Boolean.parseBoolean(data.getJSONObject(0).getString("flag")));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Only the progress dialog is closed; flag is not read anywhere else in this class.
            mProgressDialog.dismiss();

        }

    }

    /**
     * Adapter for the drawer: groups are the header titles, and children are the lists stored
     * under each title in the map.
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
            // Looks up the child list by the group's title, then takes the row at the given index.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions, which is why hasStableIds returns false.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // A new row is inflated on every call here, whereas getGroupView reuses convertView
            // when one is passed in.
            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = (TextView) convertView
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
        public View getGroupView(final int groupPosition, final boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A group view is inflated only when the list has no recycled view to pass in.
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }
            final TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.lblListHeader);
            // Passing a null typeface with BOLD keeps the default family in its bold style.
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
            // Children must be selectable or the list would not deliver onChildClick for them.
            return true;
        }
    }

}
