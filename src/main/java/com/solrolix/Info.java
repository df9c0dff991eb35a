/*
 * Runs a customer account screen with two panels, one for profile details (name, email, main and
 * other phone) and one for changing the password, plus a category drawer, a popup menu, a cart
 * badge and a chain of rating and feedback dialogs. onCreate binds the views, routes most clicks
 * to the single onClick dispatcher, and, when a connection is reported, starts GetInfo to fill the
 * profile fields and cartitem to set the cart badge. ChangeInfo and ChangePass send the edited
 * values as query parameters through the shared Jp fetcher and close the screen when they finish.
 * Drawer child taps turn a (group, child) pair into an index into one flat id list by adding up
 * the sizes of the earlier groups. The rating dialog sends the user to either the store dialog or
 * the feedback dialogs, and the feedback flags pro and impo are shared fields that the checkboxes
 * set and that sending or cancelling resets.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Info extends Activity implements OnClickListener{
    /**
     * Bound in InitViews, where Email and Bill_Phno are disabled, so only Fname and
     * Bill_Phnootherphone are user-editable and sent by ChangeInfo; NewPass is the only password
     * field sent by ChangePass.
     */
    EditText Fname, Email, Bill_Phno,Bill_Phnootherphone, OGpass, NewPass,ConfPass;
    Button SaveInfo, SavePass;
    ImageView Pro_Des_Back;
    LinearLayout LL_Info, LL_changepass,mainchpasslay;
    TextView  lbl_Info, lbl_Changepass;
    /**
     * Shared fetcher used by GetInfo, ChangeInfo, ChangePass and cartitem; each passes a full
     * request URL to JsonGet and reads the first object of the returned "DATA" array.
     */
    Jp jsonFetcher = new Jp();
    /**
     * Supplies the customer id (getid) placed in every account request and the login status
     * (GetStatus), where 1 selects the logged-in popup menu, the cart screen and the badge fetch.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * One handle per dialog: rating, feedback, senddata and aws each assign theirs when building
     * the dialog, and that dialog's own buttons read it back to dismiss it.
     */
    AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
    RatingBar ratingBar;
    /**
     * Latest star value as text from String.valueOf(float), e.g. four stars gives "4.0"; it stays
     * null until the bar is first changed, which the rating dialog's apply button checks.
     */
    String srtingno;
    //Feedback
    CheckBox improvement ;
    CheckBox problem ;
    /**
     * Feedback form views, rebound each time senddata builds its dialog; feedbackclass reads their
     * text when it builds its request.
     */
    TextView feedbacktext ;
    TextView emailtext ;
    Button send_cancle;
    Button send_apply;
    TextView cancle1,apply1;

    TextView cancleaws,applyaws;
    TextView cancle,apply;
    /**
     * "yes"/"no" flags sent as query parameters by feedbackclass; the checkboxes in senddata set
     * them, and cancelling or a successful send puts both back to "no".
     */
    String pro="no";
    String impo="no";
    //extra menu
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    String fontPath = "fonts/Shadow Boxing.ttf";
    DrawerLayout mDrawerLayout;
    ImageView menu, cart, home,search,callUs;
    /**
     * Source of the drawer's child names per group and of passID, the flat list of subcategory ids
     * used by the child click handler.
     */
    MyDrawerData DATA = new MyDrawerData();
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    /**
     * Flat id list spanning all drawer groups in header order; InitViews gives it an empty list
     * and onCreate replaces it with DATA.getgid().
     */
    List<String> passID;
    ConnectionDetector connectionDetector;
    /**
     * Read once in onCreate to decide whether the profile and cart requests start.
     */
    Boolean isInternetPresent = false;
    /**
     * Same object as the activity; the rating and feedback dialogs inflate and build from it.
     */
    final Context context = this;
    ViewGroup header;
    /**
     * Name of the private preferences file whose "LoginWith" entry decides whether the password
     * panel is shown.
     */
    String MY_PREFS_NAME="MY_PREFS_NAME";
    /**
     * Cart count badge; InitViews hides it and cartitem shows it with the count unless the count
     * is "0".
     */
    TextView home_cartitem;
    ImageView Info_logo;
    /**
     * Request code passed to requestPermissions in checkcall and matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Accepts 8 to 50 characters containing at least one digit, one lowercase letter, one
     * uppercase letter and one of @ # $ %.
     */
    private static final String PASSWORD_PATTERN ="((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,50})";

    /**
     * Steps run in a fixed order: views are bound before listeners are attached, and the drawer
     * lists are filled before setUpDrawer builds the adapter over them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Must come first, because every field used by the listener calls below is null until
        // InitViews binds it.
        InitViews();
        Pro_Des_Back.setOnClickListener(this);
        lbl_Info.setOnClickListener(this);
        lbl_Changepass.setOnClickListener(this);
        SaveInfo.setOnClickListener(this);
        SavePass.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        connectionDetector = new ConnectionDetector(this);
        // Connectivity is checked once here; with no connection neither task runs, the profile
        // fields stay empty and the badge stays hidden.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetInfo().execute();
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(Info.this, "No Internet Connection",
                    "You don't have internet connection.", false);

        }

        // Five groups are added in this order, and listDataChild is keyed by the title text, so
        // the titles must stay distinct for each group to keep its own list.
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
        // passID must list ids for all groups back to back in the same order as the headers (Fresh
        // Flowers, Cakes, Combos, Occasion, Gift Items) for the offset arithmetic below to find
        // the right id.
        passID = DATA.getgid();
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist);
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);
        setUpDrawer();
        expListView.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Each group's offset into passID is the total size of the groups before it; for
                // example, with 3 fresh flower and 4 cake entries, child 2 of Combos (group 2)
                // reads passID.get(3 + 4 + 2) = passID.get(9).
                int ffcount = FreshFlowerslist.size();
                int cacount = Cakeslist.size();
                int comcount = Comboslist.size();
                int occount = Occasionlist.size();
                int gicount = GiftItemslist.size();
                if (groupPosition == 0) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // Each branch opens SubCat_Products with the selected id and closes this
                    // screen.
                    i.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 1) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid",String.valueOf(passID.get(ffcount+childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();

                } else if (groupPosition == 2) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid",String.valueOf(passID.get(ffcount+cacount+childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 3) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid",String.valueOf(passID.get(ffcount+cacount+comcount+childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 4) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid",String.valueOf(passID.get(ffcount+cacount+comcount+occount+childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    // Only the Gift Items group passes "y" as the gift extra; the other groups
                    // pass "n".
                    i.putExtra("gift", "y");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 5) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid",String.valueOf(passID.get(ffcount+cacount+comcount+occount+gicount+childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                }
                // Runs after the branch has already started the product screen and finished this
                // activity, so the drawer closes as this screen goes away.
                mDrawerLayout.closeDrawer(expListView);
                return false;
            }

        });

        // Keeps at most one group open: expanding a group collapses the one expanded before it,
        // which previousItem records.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1 because no group has been expanded yet.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem ) {

                    expListView.collapseGroup(previousItem );
                }
                previousItem = groupPosition;
            }
        });

        mainchpasslay=findViewById(R.id.mainchpasslay);
        // The password panel is shown only when "LoginWith" equals "Email" (ignoring case);
        // "Phone", a missing value (default "") or anything else hides it.
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        String loginwith =prefs.getString("LoginWith", "");
        if(loginwith.equalsIgnoreCase("Phone")){
            mainchpasslay.setVisibility(View.GONE);
        }else  if(loginwith.equalsIgnoreCase("Email")){
            mainchpasslay.setVisibility(View.VISIBLE);
        } else{
            mainchpasslay.setVisibility(View.GONE);
        }

        chkshowpassword= (CheckBox) findViewById(R.id.chkshowpassword);
        // While the box is checked each password field flips independently between masked and
        // plain text; unchecking masks both fields whatever their state.
        chkshowpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(NewPass.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                        NewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }else{
                        NewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if(ConfPass.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                        ConfPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }else{
                        ConfPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    NewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ConfPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * Binds all views and sets the starting state: info panel visible, password panel hidden,
     * badge hidden, email and main phone read-only, drawer locked closed.
     */
    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.Info_CallUs);
        home_cartitem = (TextView) findViewById(R.id.Info_cartitem);
        home_cartitem.setVisibility(View.GONE);

        // Replaces the current thread's StrictMode policy with one that permits everything, so
        // disk or network access on this thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        home = (ImageView) findViewById(R.id.Info_home);
        menu = (ImageView) findViewById(R.id.Info_menu);
        cart = (ImageView) findViewById(R.id.Info_cart);
        // Gives passID an empty list at bind time; onCreate later replaces it with the real id
        // list.
        passID = new ArrayList<String>();

        Fname = (EditText) findViewById(R.id.info_F_name);
        Email = (EditText) findViewById(R.id.info_Mail_id);
        Bill_Phno = (EditText) findViewById(R.id.Bill_Phno);
        Bill_Phnootherphone = (EditText) findViewById(R.id.Bill_Phnootherphone);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        search = (ImageView) findViewById(R.id.Info_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.Info_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.Info_lvExp);
        lbl_Info = (TextView) findViewById(R.id.LBL_info);
        lbl_Changepass = (TextView) findViewById(R.id.LBL_ChangePass);
        LL_Info = (LinearLayout) findViewById(R.id.LL_info);
        LL_changepass = (LinearLayout) findViewById(R.id.LL_ChangePass);
        LL_Info.setVisibility(View.VISIBLE);
        LL_changepass.setVisibility(View.GONE);

        // Email and main phone are shown but cannot be edited; ChangeInfo does not send them.
        Email.setEnabled(false);
        Bill_Phno.setEnabled(false);

        OGpass = (EditText) findViewById(R.id.info_OG_Pass);
        NewPass = (EditText) findViewById(R.id.info_New_Pass);
        ConfPass = (EditText) findViewById(R.id.info_Con_Pass);
        SaveInfo = (Button) findViewById(R.id.TrackOrder_btn);
        SavePass = (Button) findViewById(R.id.ChangePass_btn);
        if (mDrawerLayout != null) {
            // Locked closed means a swipe cannot open the drawer; the home icon still opens it in
            // code through openDrawer.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }
    /**
     * Adds a non-selectable header row whose click goes to onClick's header branch, then attaches
     * the adapter; listDataHeader and listDataChild must already be filled because the adapter
     * reads them directly.
     */
    private void setUpDrawer() {
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, expListView, false);
        header.setOnClickListener(this);
        expListView.addHeaderView(header, null, false);
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        mDrawerLayout.setDrawerListener(mDrawerListener);
        expListView.setAdapter(listAdapter);
        mDrawerLayout.closeDrawer(expListView);
    }

    /**
     * Single click dispatcher for the activity's own views; it compares the clicked view by
     * reference with each field, so only views bound to these fields reach a branch.
     */
    @Override
    public void onClick(View v) {
        // The home icon toggles the drawer rather than going to the home screen; the drawer's
        // header row goes there.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (v == menu) {
            //Creating the instance of PopupMenu
            if (userDetails.GetStatus() == 1) {
                final PopupMenu popup = new PopupMenu(Info.this, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title text, so a title with no
                        // matching case string does nothing when tapped.
                        switch ((String) item.getTitle()) {
                            case "FAQ":
                                Intent otp = new Intent(getApplicationContext(), MenuPage.class);
                                otp.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(otp);
                                break;
                            case "About Us":
                                Intent i = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i);
                                break;
                            case "Contact Us":
                                Intent Contactus = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(Contactus);
                                break;
                            case "Customized Order":
                                Intent i2 = new Intent(getApplicationContext(), MenuPage.class);
                                i2.putExtra("url",WebAPI.Baseurlnew+ getResources().getString(R.string.customizedord));
                                startActivity(i2);
                                break;
                            case "Extra Delivery Charge":
                                Intent extracharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extracharge);
                                break;
                            // Logout deletes the stored user through db, sets the status to 0 and
                            // opens SplashScreen; this activity is not finished here.
                            case "Logout":
                                Intent in = new Intent(getApplicationContext(), SplashScreen.class);
                                db entry1 = new db(Info.this);
                                entry1.open();
                                entry1.deleteUser();
                                entry1.close();
                                userDetails.SetStatus(0);
                                startActivity(in);
                                break;
                            case "My Account":
                                // Choosing My Account while already on this screen simply closes
                                // it.
                                Info.this.finish();
                                break;
                            case "Policies":
                                Intent i1 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i1);
                                break;
                            case "Payment Options":
                                Intent ps = new Intent(getApplicationContext(), MenuPage.class);
                                ps.putExtra("url",WebAPI.Baseurlnew+ getResources().getString(R.string.paymentotion));
                                startActivity(ps);
                                break;
                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;
                            case "Invite Friends":
                                // Offers the app's store link through the system chooser as plain
                                // text with a subject line.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SampleStore app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Loving Us?":
                                // Starts the rating, feedback and store dialog chain.
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                final PopupMenu popup = new PopupMenu(Info.this, menu);
                popup.getMenuInflater()
                        .inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "FAQ":
                                Intent otp = new Intent(getApplicationContext(), MenuPage.class);
                                otp.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(otp);
                                break;
                            case "About Us":
                                Intent i = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i);
                                break;
                            case "Contact Us":
                                Intent Contactus = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(Contactus);
                                break;
                            case "Customized Order":

                                Intent i2 = new Intent(getApplicationContext(), MenuPage.class);
                                i2.putExtra("url",WebAPI.Baseurlnew+ getResources().getString(R.string.customizedord));
                                startActivity(i2);
                                break;
                            case "Extra Delivery Charge":
                                Intent extracharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extracharge);
                                break;
                            case "Login / Sign Up":
                                Intent Login = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(Login);
                                break;
                            case "Policies":
                                Intent i1 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i1);
                                break;
                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;
                            case "Payment Options":
                                Intent ps = new Intent(getApplicationContext(), MenuPage.class);
                                ps.putExtra("url",WebAPI.Baseurlnew+ getResources().getString(R.string.paymentotion));
                                startActivity(ps);
                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SampleStore app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Loving Us?":
                                rating();
                                break;

                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart opens only for logged-in users; others are sent to the login screen.
            if (userDetails.GetStatus() == 1) {
                Intent i = new Intent(getApplicationContext(), Cart.class);
                startActivity(i);
            } else {
                Intent i = new Intent(getApplicationContext(), Login_page.class);
                startActivity(i);
            }
        } else if (v == search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == header) {
            // The drawer header row returns to Home and finishes this screen.
            Intent i = new Intent(getApplicationContext(), Home.class);
            startActivity(i);
            finish();
        } else if (v == lbl_Info) {
            // Tab labels switch which panel is visible and highlight the chosen label in the
            // change colour while the other goes white.
            LL_Info.setVisibility(View.VISIBLE);
            LL_changepass.setVisibility(View.GONE);
            lbl_Info.setBackgroundColor(getResources().getColor(R.color.changecolor));
            lbl_Changepass.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (v == lbl_Changepass) {
            LL_changepass.setVisibility(View.VISIBLE);
            lbl_Info.setBackgroundColor(getResources().getColor(R.color.white));
            lbl_Changepass.setBackgroundColor(getResources().getColor(R.color.changecolor));
            LL_Info.setVisibility(View.GONE);
        } else if (v == SavePass) {
            //Validate data
            if(NewPass.getText().toString().length() < 6) {
                NewPass.setError("Password length should be minimum 6 characters.");
            }else if(!NewPass.getText().toString().equalsIgnoreCase(ConfPass.getText().toString())) {
                NewPass.setError("Password did not match");
                ConfPass.setError("Password did not match");
            }else {
                // Before the request starts, the soft keyboard is hidden for both fields and any
                // earlier error markers are cleared.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(NewPass.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(ConfPass.getWindowToken(), 0);
                NewPass.setError(null);
                ConfPass.setError(null);
                new ChangePass().execute();
            }
        } else if (v == SaveInfo) {
            // The name is required; the other phone is optional, but when filled it needs at least
            // 10 characters, so "98765" shows an error while an empty field passes straight to
            // ChangeInfo.
            if (TextUtils.isEmpty(Fname.getText().toString())) {
                Fname.setError("This field cannot be empty");
            } else if(!TextUtils.isEmpty(Bill_Phnootherphone.getText().toString())){
                if (Bill_Phnootherphone.getText().toString().length() < 10) {
                    Bill_Phnootherphone.setError("Please enter 10 digit phone number.");
                }else {
                    new ChangeInfo().execute();
                }
            }else {
                new ChangeInfo().execute();
            }
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == callUs) {
            // Below API 23 the call permission is granted at install time, so the call starts
            // directly; from API 23 on, checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+15555550100"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }
    }

    /**
     * Starts a phone call if CALL_PHONE is already granted; otherwise it requests the permission,
     * and the call continues in onRequestPermissionsResult once the user answers.
     */
    public void checkcall() {
        int hasCallPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+15555550100"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    /**
     * A grant starts the same call as checkcall; a denial, or an empty result array from an
     * interrupted request, only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Registered in setUpDrawer; every callback is empty, so drawer events trigger nothing here.
     */
    private DrawerListener mDrawerListener = new DrawerListener() {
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
     * Adapter over the drawer data: groups come from the header list, and each group's children
     * come from the map entry keyed by that header's text, so every header needs an entry in the
     * map.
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
            // Looks up the child list through the group's title, then takes the child at the given
            // position.
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positions double as ids, and hasStableIds returns false, so the list does not rely
            // on ids staying the same across data changes.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new child row is inflated on every call and the recycled convertView is not
            // reused, unlike getGroupView.
            convertView = inflater.inflate(R.layout.list_item, null);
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
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // Group rows inflate only when no recycled view is offered; either way the title is
            // set on every call.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }
            TextView lblListHeader = (TextView) convertView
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
     * Loads the profile: the progress dialog shows on the UI thread, the request runs in the
     * background, and the parsed values are kept in fields because the task result type is Void.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        String fn;
        String em;
        String ph;
        String otherphone;
        ProgressDialog mProgressDialog;
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Info.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        protected Void doInBackground(Void... params) {
            // The customer id is URL-encoded and appended as a query parameter; only the first
            // object of "DATA" is read.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/accountinfo/?customerId=" + URLEncoder.encode(userDetails.getid()));
            try {
                JSONArray posts = json.getJSONArray("DATA");
                JSONObject acc = posts.getJSONObject(0);
                fn = acc.getString("name");
                em = acc.getString("email");
                ph = acc.getString("phone");
                otherphone = acc.getString("otherphone");
            } catch (JSONException e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Copies the fetched values into the views on the UI thread, then closes the progress
            // dialog.
            Fname.setText(fn);
            Email.setText(em);
            Bill_Phno.setText(ph);
            Bill_Phnootherphone.setText(otherphone);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sends the edited name and other phone; on a "success" result it shows the server's message
     * and closes the screen, otherwise it only dismisses the progress dialog and leaves the screen
     * open.
     */
    private class ChangeInfo extends AsyncTask<Void, Void, Void> {
        String msg;
        String res;
        ProgressDialog mProgressDialog;
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Info.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();

        }

        protected Void doInBackground(Void... params) {
            // Name and other phone are read from the EditTexts at send time and URL-encoded into
            // the query together with the customer id.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/updateaccountinfo?customerId="
                    + URLEncoder.encode(userDetails.getid()) + "&name=" + URLEncoder.encode(Fname.getText().toString()) + "&otherphone=" +URLEncoder.encode(Bill_Phnootherphone.getText().toString()));
            try {
                JSONArray posts = json.getJSONArray("DATA");
                JSONObject acc = posts.getJSONObject(0);
                res = acc.getString("result");
                msg = acc.getString("message");
            } catch (JSONException e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result2) {
            mProgressDialog.dismiss();
            // The result is compared ignoring case, so "Success" also counts as success.
            if (res.equalsIgnoreCase("success")) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                Info.this.finish();
            }
        }
    }
    /**
     * Sends the new password; whatever the response, it shows the returned message and closes the
     * screen.
     */
    private class ChangePass extends AsyncTask<Void, Void, Void> {
        String msg;
        ProgressDialog mProgressDialog;
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Info.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        protected Void doInBackground(Void... params) {
            // Only NewPass is sent; OGpass is not part of the request.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/changepassword?customerId="
                    + URLEncoder.encode(userDetails.getid()) + "&password=" +URLEncoder.encode(NewPass.getText().toString()));
            try {
                JSONArray posts = json.getJSONArray("DATA");
                JSONObject acc = posts.getJSONObject(0);
                msg = acc.getString("message");
            } catch (JSONException e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result2) {
            mProgressDialog.dismiss();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            Info.this.finish();
        }

    }

    /**
     * Returns false for null; otherwise the whole text must match Android's
     * Patterns.EMAIL_ADDRESS.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * Requires at least one digit, one uppercase letter, one of @#$%^&+=!, no whitespace and at
     * least 8 characters; "Pass@123" matches, while "pass@123" fails because it has no uppercase
     * letter.
     */
    public static boolean isValidPassword(String password){
        Pattern pattern=Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$");
        Matcher m=pattern.matcher(password);
        return m.matches();
    }

    /**
     * Shows the star dialog. Apply with no rating yet shows a toast; 1 to 3 stars open feedback,
     * and 4 or 5 open the store dialog, each closing this dialog; any other value, such as "0.0",
     * leaves it open with no action.
     */
    public void rating() {
        LayoutInflater factory = LayoutInflater.from(this.context);
        final View textEntryView = factory.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        alert.setView(textEntryView);
        alertDialogAndroid = alert.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) textEntryView.findViewById(R.id.rat_cancle);
        apply = (TextView) textEntryView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) textEntryView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stores the stars as text; the field is not reset when the dialog is rebuilt, so
                // a value from an earlier rating stays until the bar changes.
                srtingno = String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("srtingno", "srtingno"+ srtingno);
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
     * Dialog for high ratings; apply opens the app's store listing and then dismisses the dialog.
     */
    public void aws() {
        LayoutInflater factory = LayoutInflater.from(this.context);
        final View textEntryView = factory.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        alert.setView(textEntryView);
        alertDialogAndroid3 = alert.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) textEntryView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) textEntryView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme targets an installed store app directly; the
                // ActivityNotFoundException branch below handles devices with none.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store listing, falling back to the web page if no store app is installed.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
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
     * Dialog for low ratings; apply opens the senddata form and then closes this dialog.
     */
    public void feedback() {
        LayoutInflater factory = LayoutInflater.from(this.context);
        final View textEntryView = factory.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        alert.setView(textEntryView);
        alertDialogAndroid1 = alert.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) textEntryView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) textEntryView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }
    /**
     * Builds the feedback form: send stays disabled until the feedback text is non-empty,
     * checkboxes set the pro and impo flags, and send validates the email before starting
     * feedbackclass.
     */
    public void senddata() {
        LayoutInflater factory = LayoutInflater.from(this.context);
        final View textEntryView = factory.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
        alert.setView(textEntryView);
        alertDialogAndroid2 = alert.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button) textEntryView.findViewById(R.id.send_cancle);
        send_apply = (Button) textEntryView.findViewById(R.id.send_apply);
        problem = (CheckBox) textEntryView.findViewById(R.id.pro);
        improvement = (CheckBox) textEntryView.findViewById(R.id.imp);
        feedbacktext = (TextView) textEntryView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) textEntryView.findViewById(R.id.emailtext);
        // Called before the watchers are attached so the send button starts disabled while the
        // feedback text is empty.
        checkValidation();
        // One watcher serves both fields, so typing in either re-runs checkValidation.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);


        // Mirrors the problem checkbox into pro as "yes" or "no".
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1 == true) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }

        });

        // Mirrors the improvement checkbox into impo as "yes" or "no".
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1 == true) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }

        });


        send_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets both flags so the next form starts from "no".
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The email must be non-empty and match isValidEmail; only then does the task
                // start and the form close, and the task still reads the form's text views after
                // the dialog is dismissed.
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
     * Only the feedback text decides whether send is enabled; the email is checked when send is
     * tapped.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }
    /**
     * Posts the feedback; this task creates its own fetcher and progress dialog when it is
     * constructed, and the dialog cannot be cancelled while the request runs.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        ProgressDialog mProgressDialog = new ProgressDialog(Info.this);
        Jp jsonFetcher = new Jp();
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(Void... arg0) {
            // Sends both flags, the feedback text and the email, each URL-encoded, as query
            // parameters.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo)
                    + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {
                JSONArray posts = json.getJSONArray("DATA");
                JSONObject catObj = posts.getJSONObject(0);

                Sts = catObj.getString("result");

            } catch (JSONException e) {
                // On a JSON error the message is logged and Sts keeps any value it already has,
                // which is null if none was read.
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result1) {
            mProgressDialog.dismiss();
            // On a "success" result the flags reset to "no" and a thank-you toast appears; any
            // other result only dismisses the progress dialog.
            if (result1.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";

                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Computes the cart badge count in the background and returns it as text to onPostExecute.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;

        protected String doInBackground(Void... arg0) {

            // Only logged-in users are queried; everyone else gets "0".
            if (userDetails.GetStatus() == 1) {
                JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    JSONObject catObj1 = schedule_Array.getJSONObject(0);
                    // When the first entry reports success, the count is the length of "DATA", so
                    // three entries give "3"; a non-success first entry gives "0".
                    if (catObj1.getString("result").equalsIgnoreCase("success")) {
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
        protected void onPostExecute(String result1) {

            // A count of "0" keeps the badge hidden; any other value is shown as the badge text.
            if (result1.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);

            } else {
                home_cartitem.setText(result1);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Attached in senddata to both the feedback and email fields; only onTextChanged acts,
     * re-running checkValidation as the user types.
     */
    TextWatcher mWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            checkValidation();

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Show-password checkbox, bound and given its listener in onCreate.
     */
    CheckBox chkshowpassword;

}
