/*
 * Shows and edits a signed-in customer's billing and shipping addresses, and wraps that form in
 * the app's shared screen chrome: a category drawer, header icons, an overflow menu and a
 * rating/feedback dialog chain. onCreate binds the views, checks connectivity and starts GetInfo1
 * to fill the form and cartitem to set the cart badge; tapping save runs Validate, then
 * ChangeInfo, which on success reruns GetInfo1 so the form shows what the server now holds. The
 * drawer is an ExpandableListAdapter over six category headers, and a tapped child is turned into
 * a category id through one flat id list shared by all groups. The overflow menu is chosen by the
 * login status from UserDetails. The rating dialog leads either to a store page through aws() or
 * to feedback(), senddata() and feedbackclass, which share the problemFlag and improvementFlag
 * fields and the dialog's text views.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
 * The activity itself is the click listener for the header icons, the save button, the back arrow,
 * the call icon and the drawer header, and onClick tells them apart by comparing view references.
 */
public class AddressBook extends Activity implements View.OnClickListener {
    /**
     * Shared helper for the HTTP GET calls whose JSON replies are read by GetInfo, GetInfo1,
     * ChangeInfo and cartitem.
     */
    Jp x = new Jp();
    /**
     * Supplies the customer id sent with every address and cart request; a GetStatus() value of 1
     * selects the signed-in paths in the menu, cart and cartitem code.
     */
    UserDetails userDetails = new UserDetails(this);

    /**
     * Cart badge. It starts hidden and cartitem shows it with a count only when that count is not
     * "0".
     */
    TextView home_cartitem;
    ImageView home, cart, menu, search, callUs;

    ViewGroup header;
    DrawerLayout mDrawerLayout;
    private DrawerLayout.DrawerListener mDrawerListener;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    ArrayList<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    /**
     * The drawer's per-group child titles. onCreate replaces these starting lists with the ones
     * MyDrawerData returns.
     */
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    /**
     * Nothing in this class adds entries to this list, so the "Shop by City" group has whatever it
     * holds when the drawer is built.
     */
    List<String> CityItemslist = new ArrayList<String>();

    /**
     * One flat list of category ids covering every drawer group in header order, so a child's id
     * is found by adding up the sizes of the groups before it.
     */
    List<String> passID;
    String fontPath = "fonts/Shadow Boxing.ttf";
    /**
     * Source of the drawer's titles and of the flat id list in passID.
     */
    MyDrawerData DATA = new MyDrawerData();

    ImageView Pro_Des_Back, AddBook_logo;
    /**
     * Form fields. Validate checks them, ChangeInfo sends their text, and GetInfo or GetInfo1
     * fills them from the server.
     */
    EditText BillingFName, BillingLName, billingstreet, BillingCity, BillingState, BillingPin, BillingCountry,
            BillingPhNo, BillingPhNoAlt, ShippingFName, ShippingLName, Shippingstreet, ShippingCity, ShippingState,
            ShippingPin, ShippingCountry, ShippingPhNo, ShippingPhNoAlt;

    LinearLayout addressbook_lay;

    Button save;

    /**
     * Result of the single connectivity check made in onCreate, which decides whether any network
     * task is started.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * Kept so that the dialog builders in rating(), aws(), feedback() and senddata() can use the
     * activity as their context.
     */
    final Context context = this;

    /**
     * Request code that ties checkcall's permission request to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    // popup

    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    /**
     * Sent to the feedback endpoint as the literal strings "yes" or "no". The checkboxes in
     * senddata set them, and both the send dialog's cancel and a successful feedbackclass reset
     * them to "no".
     */
    String problemFlag = "no", improvementFlag = "no";

    // rating code

    TextView cancle, apply, emailtext;
    RatingBar ratingBar;
    /**
     * Rating chosen in the rating dialog, stored as Float text such as "4.0", or null before any
     * change. It lives on the activity, so it keeps its last value after the dialog closes.
     */
    String srtingno;
    // feedback popup
    TextView cancle1, apply1;
    TextView cancleaws, applyaws;
    // send Popup

    Button send_cancle, send_apply;
    CheckBox problem, improvement;
    TextView feedbacktext;


    /**
     * InitViews must run before the listeners are attached because it assigns every view they use.
     * setUpDrawer must run after the header and child lists are filled, because the adapter reads
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);

        InitViews();
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        save.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Without a connection the form is left empty and only an alert is shown; the drawer is
        // still built below.
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // Loads the saved addresses into the form; runs in parallel with the cart count
            // request on the next line.
            new GetInfo1().execute();
            new AddressBook.cartitem().execute();
            new TrackUserData(this).trackUser("AddressBook");
        } else {
            connectionDetector.showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        // Nav Drawer Code

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Fresh Flowers");
        listDataHeader.add("Cakes");
        listDataHeader.add("Combos");
        listDataHeader.add("Occasion");
        listDataHeader.add("Gift Items");
        listDataHeader.add("Shop by City");


        // These getters must return lists in the same order as the headers added above, because
        // the click handler computes offsets into passID in that order.
        FreshFlowerslist = DATA.getff();
        Cakeslist = DATA.getca();
        Comboslist = DATA.getcom();
        GiftItemslist = DATA.getgif();
        Occasionlist = DATA.getocc();
        passID = DATA.getgid();


        // Adding child data
        listDataChild.put(listDataHeader.get(0), FreshFlowerslist); // Header, Child data
        listDataChild.put(listDataHeader.get(1), Cakeslist);
        listDataChild.put(listDataHeader.get(2), Comboslist);
        listDataChild.put(listDataHeader.get(3), Occasionlist);
        listDataChild.put(listDataHeader.get(4), GiftItemslist);
        listDataChild.put(listDataHeader.get(5), CityItemslist);

        // Builds the drawer adapter from listDataHeader and listDataChild, so both must already be
        // filled at this point.
        setUpDrawer();
        // Maps a tapped child to its category id in the flat passID list and opens that category's
        // product listing, finishing this screen.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Group sizes read at click time; each group's offset into passID is the sum of
                // the sizes of the groups before it.
                int Productno1 = FreshFlowerslist.size();
                int Productno2 = Cakeslist.size();
                int Productno3 = Comboslist.size();
                int Productno4 = Occasionlist.size();
                int Productno5 = GiftItemslist.size();


                if (groupPosition == 0) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 1) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // For example, with 4 fresh-flower entries, tapping the third cake
                    // (childPosition 2) reads passID.get(4 + 2), which is passID.get(6).
                    i.putExtra("mid", String.valueOf(passID.get(Productno1 + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 2) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(Productno1 + Productno2 + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 3) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(Productno1 + Productno2 + Productno3 + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 4) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    // With group sizes 4, 3, 2 and 5, the first gift item (childPosition 0) reads
                    // passID.get(4 + 3 + 2 + 5 + 0), which is passID.get(14).
                    i.putExtra("mid", String.valueOf(passID.get(Productno1 + Productno2 + Productno3 + Productno4 + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    // Gift Items is the only group whose listing is opened with gift set to "y".
                    i.putExtra("gift", "y");
                    startActivity(i);
                    finish();
                } else if (groupPosition == 5) {
                    Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
                    i.putExtra("mid", String.valueOf(passID.get(Productno1 + Productno2 + Productno3 + Productno4 + Productno5 + childPosition)));
                    i.putExtra("midpre", "subcategory_id");
                    i.putExtra("gift", "n");

                    startActivity(i);
                    finish();
                }

                // Runs after startActivity and finish have been called for a matched group;
                // returning false leaves the click unconsumed by this handler.
                mDrawerLayout.closeDrawer(expListView);
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Position of the last expanded group, starting at -1 before any group has opened.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a group collapses the one expanded before it, so normally only one
                // category is open at a time.
                if (groupPosition != previousItem) {
                    // Collapse the expanded group
                    expListView.collapseGroup(previousItem);
                }
                previousItem = groupPosition;
            }
        });
    }


    /**
     * Binds every view field used later. It also sets up the main-thread StrictMode policy and the
     * empty passID list before onCreate fills it.
     */
    private void InitViews() {
        home_cartitem = (TextView) findViewById(R.id.AddBook_cartitem);
        // Hidden until cartitem reports a count other than "0".
        home_cartitem.setVisibility(View.GONE);

        // Installs a thread policy on the calling (main) thread that permits every operation, so
        // StrictMode applies no penalty to disk or network work done there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        home = (ImageView) findViewById(R.id.AddBook_home);
        menu = (ImageView) findViewById(R.id.AddBook_menu);
        cart = (ImageView) findViewById(R.id.AddBook_cart);
        passID = new ArrayList<String>();
        search = (ImageView) findViewById(R.id.AddBook_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.AddBook_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.AddBook_lvExp);

        // Locked closed so that swipes cannot open the drawer; the home icon toggles it through
        // openDrawer and closeDrawer instead.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        BillingFName = (EditText) findViewById(R.id.AddBook_Billing_F_name);
        BillingLName = (EditText) findViewById(R.id.AddBook_Billing_L_name);
        billingstreet = (EditText) findViewById(R.id.AddBook_Billing_add);
        BillingCity = (EditText) findViewById(R.id.AddBook_Billing_city);
        BillingState = (EditText) findViewById(R.id.AddBook_Billing_state);
        BillingPin = (EditText) findViewById(R.id.AddBook_Billing_zip);
        BillingCountry = (EditText) findViewById(R.id.AddBook_Billing_country);
        BillingPhNo = (EditText) findViewById(R.id.AddBook_Billing_Phno);
        BillingPhNoAlt = (EditText) findViewById(R.id.AddBook_Billing_Phno_Alt);

        ShippingFName = (EditText) findViewById(R.id.AddBook_Shipping_F_name);
        ShippingLName = (EditText) findViewById(R.id.AddBook_Shipping_L_name);
        Shippingstreet = (EditText) findViewById(R.id.AddBook_Shipping_add);
        ShippingCity = (EditText) findViewById(R.id.AddBook_Shipping_city);
        ShippingState = (EditText) findViewById(R.id.AddBook_Shipping_state);
        ShippingPin = (EditText) findViewById(R.id.AddBook_Shipping_zip);
        ShippingCountry = (EditText) findViewById(R.id.AddBook_Shipping_country);
        ShippingPhNo = (EditText) findViewById(R.id.AddBook_Shipping_phNo);
        ShippingPhNoAlt = (EditText) findViewById(R.id.AddBook_Shipping_phNo_Alt);

        callUs = (ImageView) findViewById(R.id.Add_CallUs);

        addressbook_lay = (LinearLayout) findViewById(R.id.Main_lay);

        save = (Button) findViewById(R.id.save_Info_btn);
    }

    /**
     * Adds a clickable header row above the category list, attaches the adapter, and leaves the
     * drawer closed.
     */
    private void setUpDrawer() {

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with expListView as parent only for layout parameters (attach is false);
        // addHeaderView attaches it below.
        header = (ViewGroup) inflater.inflate(R.layout.header, expListView, false);
        // The header reaches onClick, which opens Home and finishes this screen.
        header.setOnClickListener(this);

        // Passing false for isSelectable keeps the header out of list selection, although its own
        // click listener still fires.
        expListView.addHeaderView(header, null, false);

        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // A transparent scrim means the content behind the open drawer is not dimmed.
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        // Every callback here is empty, so the listener changes no behaviour.
        mDrawerListener = new DrawerLayout.DrawerListener() {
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
        mDrawerLayout.setDrawerListener(mDrawerListener);

        expListView.setAdapter(listAdapter);
        mDrawerLayout.closeDrawer(expListView);
    }

    /**
     * Returns true only when every check passes, despite the variable name. Each failing field
     * gets an error and requests focus, so the last failing field checked ends up focused; billing
     * first name is checked last. The literal text "null", in any case, counts as empty.
     */
    public Boolean Validate() {
        boolean isEmpty = true;
        // An empty shipping phone first gets "cannot be empty", then the ten-digit check below
        // replaces that message, because setError keeps only the latest text.
        if ((!ShippingPhNo.getText().toString().equalsIgnoreCase("null")) && (ShippingPhNo.getText().toString().trim().length() > 0)) {
            RemoveError(ShippingPhNo);
        } else {
            NotifyEmptyField(ShippingPhNo);
            isEmpty = false;
        }
        // The length is counted in characters, not digits, so "98765-4321" (10 characters) passes.
        if(!ShippingPhNo.getText().toString().trim().isEmpty()&&(!ShippingPhNo.getText().toString().equalsIgnoreCase("null"))&&(ShippingPhNo.getText().toString().length()>=10)){
            RemoveError(ShippingPhNo);
        }else {
            ShippingPhNo.setError("Please enter ten digit phone number");
            ShippingPhNo.requestFocus();
            isEmpty = false;

        }
        // This repeats the rule above: non-empty text shorter than 10 characters fails again and
        // takes focus once more.
        if (!TextUtils.isEmpty(ShippingPhNo.getText().toString())) {
           if (ShippingPhNo.getText().toString().length() < 10) {
              ShippingPhNo.setError("Please enter ten digit phone number"); ShippingPhNo.requestFocus(); isEmpty = false;
           } else {RemoveError(ShippingPhNo);}

                                      }
        // Unlike the phone and first-name checks, this one does not trim, so a value of only
        // spaces passes as filled.
        if ((!ShippingCountry.getText().toString().equalsIgnoreCase("null")) && (ShippingCountry.getText().toString().length() > 0)) {
            RemoveError(ShippingCountry);
        } else {
            NotifyEmptyField(ShippingCountry);
            isEmpty = false;
        }
        if ((!ShippingPin.getText().toString().equalsIgnoreCase("null")) && (ShippingPin.getText().toString().length() > 0)) {
            RemoveError(ShippingPin);
        } else {
            NotifyEmptyField(ShippingPin);
            isEmpty = false;
        }
        if ((!ShippingState.getText().toString().equalsIgnoreCase("null")) && (ShippingState.getText().toString().length() > 0)) {
            RemoveError(ShippingState);
        } else {
            NotifyEmptyField(ShippingState);
            isEmpty = false;
        }
        if ((!ShippingCity.getText().toString().equalsIgnoreCase("null")) && (ShippingCity.getText().toString().length() > 0)) {
            RemoveError(ShippingCity);
        } else {
            NotifyEmptyField(ShippingCity);
            isEmpty = false;
        }
        if ((!Shippingstreet.getText().toString().equalsIgnoreCase("null")) && (Shippingstreet.getText().toString().length() > 0)) {
            RemoveError(Shippingstreet);
        } else {
            NotifyEmptyField(Shippingstreet);
            isEmpty = false;
        }
        if ((!ShippingLName.getText().toString().equalsIgnoreCase("null")) && (ShippingLName.getText().toString().length() > 0)) {
            RemoveError(ShippingLName);
        } else {
            NotifyEmptyField(ShippingLName);
            isEmpty = false;
        }
        if ((!ShippingFName.getText().toString().equalsIgnoreCase("null")) && (ShippingFName.getText().toString().length() > 0)) {
            RemoveError(ShippingFName);
        } else {
            NotifyEmptyField(ShippingFName);
            isEmpty = false;
        }

        // The billing phone is required and must be at least 10 characters long. The alternate
        // billing phone below may be empty but, if filled, must also be at least 10 characters.
        // The shipping alternate phone is not checked at all.
        if(!BillingPhNo.getText().toString().trim().isEmpty()&&(!(BillingPhNo.getText().toString().equalsIgnoreCase("null")))&&BillingPhNo.getText().toString().length()>=10){
            RemoveError(BillingPhNo);
        }else {
            BillingPhNo.setError("Please enter ten digit phone number"); BillingPhNo.requestFocus(); isEmpty = false;
        }
        if (!TextUtils.isEmpty(BillingPhNoAlt.getText().toString())) {
            if (BillingPhNoAlt.getText().toString().length() < 10) {
                BillingPhNoAlt.setError("Please enter ten digit phone number");
                BillingPhNoAlt.requestFocus();
                isEmpty = false;
            } else {
                RemoveError(BillingPhNoAlt);
            }

        }


        // The remaining billing fields use the same rule as the shipping ones: not "null"
        // (ignoring case) and length above zero, with no trimming.
        if ((!BillingPin.getText().toString().equalsIgnoreCase("null")) && (BillingPin.getText().toString().length() > 0)) {
            RemoveError(BillingPin);
        } else {
            NotifyEmptyField(BillingPin);
            isEmpty = false;
        }
        if ((!BillingCountry.getText().toString().equalsIgnoreCase("null")) && (BillingCountry.getText().toString().length() > 0)) {
            RemoveError(BillingCountry);
        } else {
            NotifyEmptyField(BillingCountry);
            isEmpty = false;
        }
        if ((!BillingState.getText().toString().equalsIgnoreCase("null")) && (BillingState.getText().toString().length() > 0)) {
            RemoveError(BillingState);
        } else {
            NotifyEmptyField(BillingState);
            isEmpty = false;
        }
        if ((!BillingCity.getText().toString().equalsIgnoreCase("null")) && (BillingCity.getText().toString().length() > 0)) {
            RemoveError(BillingCity);
        } else {
            NotifyEmptyField(BillingCity);
            isEmpty = false;
        }
        if ((!billingstreet.getText().toString().equalsIgnoreCase("null")) && (billingstreet.getText().toString().length() > 0)) {
            RemoveError(billingstreet);
        } else {
            NotifyEmptyField(billingstreet);
            isEmpty = false;
        }
        if ((!BillingLName.getText().toString().equalsIgnoreCase("null")) && (BillingLName.getText().toString().length() > 0)) {
            RemoveError(BillingLName);
        } else {
            NotifyEmptyField(BillingLName);
            isEmpty = false;
        }
        // Like the shipping phone check, this one trims, so a first name made only of spaces
        // counts as empty.
        if ((!BillingFName.getText().toString().equalsIgnoreCase("null")) && BillingFName.getText().toString().trim().length() > 0) {
            RemoveError(BillingFName);
        } else {
            NotifyEmptyField(BillingFName);
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Clears the field's error icon and message; it does not change focus.
     */
    private void RemoveError(final EditText editText) {
        editText.setError(null);
    }

    /**
     * Marks a required field that is blank or holds "null", and moves focus to it.
     */
    public void NotifyEmptyField(final EditText editText) {
        editText.setError("This field cannot be empty");
        editText.requestFocus();
    }

    /**
     * Handles every click source registered in onCreate and setUpDrawer, comparing the clicked
     * view by reference.
     */
    @Override
    public void onClick(View v) {
        if (v == home) {
            // Toggles the drawer, since the lock mode stops users from opening it by swiping.
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }

        } else if (v == menu) {

            // Signed-in users get the popup2 menu, which adds "My Account" and "Logout"; everyone
            // else gets the popup menu with "Login / Sign Up".
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {

                        // Items are matched by their visible title, so renaming an entry in the
                        // menu resource makes it do nothing here unless the matching case string
                        // is changed too.
                        switch ((String) item.getTitle()) {

                            case "My Account":
                                // This screen is reached from the account area, so finishing it
                                // goes back there.
                                finish();
                                break;

                            case "Loving Us?":
                                rating();
                                break;

                            case "Logout":

                                // Deletes the stored user through db, sets the status to 0 so the
                                // signed-out paths apply, then restarts at the splash screen; this
                                // activity is not finished.
                                Intent i = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(AddressBook.this);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(i);
                                break;

                            case "Corporate Gifts":
                                Intent corporateGifts = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporateGifts);
                                break;

                            case "Payment Options":
                                Intent paymentoption = new Intent(getApplicationContext(), MenuPage.class);
                                // The page's path comes from a string resource appended to
                                // Baseurlnew, and MenuPage loads it from the url extra.
                                paymentoption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentoption);
                                break;

                            case "Customized Order":
                                Intent  customizedOrder= new Intent(getApplicationContext(), MenuPage.class);
                                customizedOrder.putExtra("url", WebAPI.Baseurlnew+ getResources().getString(R.string.customizedord));
                                startActivity(customizedOrder);
                                break;
                            case "Extra Delivery Charge":
                                Intent extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;

                            case "Disclaimer":
                                Intent disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(disclaimer);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(faq);

                                break;

                            case "Policies":
                                Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policy);
                                break;

                            case "Invite Friends":
                                // Shares plain text through the system chooser; the store link is
                                // built from this app's own package name.
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the chosen share target
                                // be cleared from this task when the task is reset from the
                                // launcher.
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried BloomBakery app yet ? I think you'd like it.");
                                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                AddressBook.this.startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;

                            case "Track Order":
                                Intent trackOrder = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(trackOrder);
                                break;

                            case "About Us":
                                Intent about = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;



                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                        }


                        return true;
                    }
                });
                popup.show();
            } else {
                PopupMenu popup = new PopupMenu(this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {

                        // Signed-out menu. It has the same destinations as above minus "My
                        // Account" and "Logout", plus "Login / Sign Up".
                        switch ((String) item.getTitle()) {

                            case "Login / Sign Up":
                                Intent i = new Intent(getApplicationContext(), Login_page.class);

                                startActivity(i);
                                break;

                            case "Loving Us?":
                                rating();
                                break;

                            case "Corporate Gifts":
                                Intent corporateGifts = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporateGifts);
                                break;

                            case "Payment Options":
                                Intent paymentoption = new Intent(getApplicationContext(), MenuPage.class);
                                paymentoption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentoption);
                                break;

                            case "Disclaimer":
                                Intent disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer.putExtra("url", WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(disclaimer);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(faq);

                                break;


                            case "Policies":
                                Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policy);
                                break;

                            case "Customized Order":
                                Intent  customizedOrder= new Intent(getApplicationContext(), MenuPage.class);
                                customizedOrder.putExtra("url", WebAPI.Baseurlnew+ getResources().getString(R.string.customizedord));
                                startActivity(customizedOrder);
                                break;
                            case "Invite Friends":
                                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried BloomBakery app yet ? I think you'd like it.");
                                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                AddressBook.this.startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;

                            case "Track Order":
                                Intent trackOrder = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(trackOrder);
                                break;

                            case "About Us":
                                Intent about = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;
                            case "Extra Delivery Charge":
                                Intent extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;


                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                        }


                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // A signed-out user tapping the cart is sent to login instead.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == header) {
            // Tapping the drawer header row goes to Home and finishes this screen.
            Intent i = new Intent(getApplicationContext(), Home.class);
            startActivity(i);
            finish();
        } else if (v == save) {
            // Nothing is sent unless every field passes; Validate has already placed errors on the
            // failing ones.
            if (Validate()) {
                new ChangeInfo().execute();
            }
        } else if (v == Pro_Des_Back) {
            this.finish();
        } else if (v == callUs) {
            // Before API 23 the CALL_PHONE permission is granted at install, so the call starts
            // right away. From API 23 on, checkcall asks for it at runtime first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+910000000000"));

                if (Build.VERSION.SDK_INT >= 23) if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else
                checkcall();

        }
    }

    /**
     * Starts the call if CALL_PHONE is already granted; otherwise it asks for it, and
     * onRequestPermissionsResult places the call once the user grants it.
     */
    public void checkcall() {


        // With the permission missing, the only action is the request; nothing else happens until
        // the result callback.
        if (ContextCompat.checkSelfPermission(AddressBook.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed; request the permission
            ActivityCompat.requestPermissions(AddressBook.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+910000000000"));
            // Repeats the permission check right before startActivity because an ACTION_CALL
            // intent without CALL_PHONE throws a SecurityException.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);

        }
    }

    /**
     * Answers only this activity's call-permission request code; other request codes fall through
     * and do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Granted, so the call intent is built again here, since the one from
                    // checkcall was never created on this path.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);


                } else {
                    // Also reached when the request was cancelled and the result arrays are empty.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }

    /**
     * Loads the address book from addressBook.php and fills only the primary fields, not the
     * alternate phones. The form is filled only when billing_available parses to true.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        JSONObject response;
        String BFName, BLName, Bstreet, BCity, BState, BPin, BCountry, BPhNo, SFName, SLName, Sstreet, SCity, SState, SPin, SCountry, SPhNo;
        Boolean addAvailable;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(AddressBook.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the background thread; the customer id is form-encoded before it is placed
            // in the query string.
            response = x.JsonGet(WebAPI.BaseUrl + "addressBook.php?customerId=" + URLEncoder.encode(userDetails.getid()));
            try {
                // Boolean.valueOf is true only for "true" in any case, so any other value such as
                // "1" leaves the form untouched.
                addAvailable = Boolean.valueOf(response.getJSONArray("DATA").getJSONObject(0).getString("billing_available"));
                // If the JSON read fails, addAvailable stays null and the null check in
                // onPostExecute skips filling the form.
                if (addAvailable != null && addAvailable) {
                    BFName = response.getJSONArray("DATA").getJSONObject(0).getString("billing_firstname");
                    BLName = response.getJSONArray("DATA").getJSONObject(0).getString("billing_lastname");
                    Bstreet = response.getJSONArray("DATA").getJSONObject(0).getString("billing_street");
                    BCity = response.getJSONArray("DATA").getJSONObject(0).getString("billing_city");
                    BState = response.getJSONArray("DATA").getJSONObject(0).getString("billing_state");
                    BPin = response.getJSONArray("DATA").getJSONObject(0).getString("billing_pincode");
                    BCountry = response.getJSONArray("DATA").getJSONObject(0).getString("billing_country");
                    BPhNo = response.getJSONArray("DATA").getJSONObject(0).getString("billing_telephone");

                    SFName = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_firstname");
                    SLName = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_lastname");
                    Sstreet = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_street");
                    SCity = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_city");
                    SState = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_state");
                    SPin = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_pincode");
                    SCountry = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_country");
                    SPhNo = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephone");
                }
            } catch (JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread, so the EditTexts can be written here; the dialog is dismissed
            // whether or not data arrived.
            if (addAvailable != null && addAvailable) {
                BillingFName.setText(BFName);
                BillingLName.setText(BLName);
                billingstreet.setText(Bstreet);
                BillingCity.setText(BCity);
                BillingState.setText(BState);
                BillingPin.setText(BPin);
                BillingCountry.setText(BCountry);
                BillingPhNo.setText(BPhNo);

                ShippingFName.setText(SFName);
                ShippingLName.setText(SLName);
                Shippingstreet.setText(Sstreet);
                ShippingCity.setText(SCity);
                ShippingState.setText(SState);
                ShippingPin.setText(SPin);
                ShippingCountry.setText(SCountry);
                ShippingPhNo.setText(SPhNo);
            }
            mProgressDialog.dismiss();
        }
    }


    /**
     * Loader used by onCreate and after a successful save. It reads the first DATA entry of
     * addressBook1.php, including both alternate phone numbers, and fills the form only when that
     * entry's result is "success".
     */
    private class GetInfo1 extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        JSONObject response;
        String BFName, BLName, Bstreet, BCity, BState, BPin, BCountry, BPhNo, BPhNoAlt, SFName, SLName, Sstreet, SCity, SState, SPin, SCountry, SPhNo, SPhNoAlt, suss;
        Boolean addAvailable;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(AddressBook.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The same customer id query as GetInfo, sent to a different endpoint that returns a
            // result field and alternate phones.
            response = x.JsonGet(WebAPI.BaseUrl + "addressBook1.php?customerId=" + URLEncoder.encode(userDetails.getid()));
            try {
                // result is read first; if a later key is missing, the fields read before it keep
                // their values and the rest stay null.
                suss = response.getJSONArray("DATA").getJSONObject(0).getString("result");
                BFName = response.getJSONArray("DATA").getJSONObject(0).getString("billing_firstname");
                BLName = response.getJSONArray("DATA").getJSONObject(0).getString("billing_lastname");
                Bstreet = response.getJSONArray("DATA").getJSONObject(0).getString("billing_street");
                BCity = response.getJSONArray("DATA").getJSONObject(0).getString("billing_city");
                BState = response.getJSONArray("DATA").getJSONObject(0).getString("billing_state");
                BPin = response.getJSONArray("DATA").getJSONObject(0).getString("billing_pincode");
                BCountry = response.getJSONArray("DATA").getJSONObject(0).getString("billing_country");
                BPhNo = response.getJSONArray("DATA").getJSONObject(0).getString("billing_telephone");
                BPhNoAlt = response.getJSONArray("DATA").getJSONObject(0).getString("billing_telephone_alt");

                SFName = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_firstname");
                SLName = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_lastname");
                Sstreet = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_street");
                SCity = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_city");
                SState = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_state");
                SPin = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_pincode");
                SCountry = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_country");
                SPhNo = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephone");
                SPhNoAlt = response.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephone_alt");
            } catch (JSONException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The comparison ignores case, so "Success" also fills the form.
            if (suss.equalsIgnoreCase("success")) {
                BillingFName.setText(BFName);
                BillingLName.setText(BLName);
                billingstreet.setText(Bstreet);
                BillingCity.setText(BCity);
                BillingState.setText(BState);
                BillingPin.setText(BPin);
                BillingCountry.setText(BCountry);
                BillingPhNo.setText(BPhNo);
                BillingPhNoAlt.setText(BPhNoAlt);

                ShippingFName.setText(SFName);
                ShippingLName.setText(SLName);
                Shippingstreet.setText(Sstreet);
                ShippingCity.setText(SCity);
                ShippingState.setText(SState);
                ShippingPin.setText(SPin);
                ShippingCountry.setText(SCountry);
                ShippingPhNo.setText(SPhNo);
                ShippingPhNoAlt.setText(SPhNoAlt);
            }

            // Dismissed in every outcome so the loading dialog does not stay up over the form.
            mProgressDialog.dismiss();
        }
    }

    /**
     * This is an Expandable ListView Adapter. It provides the implementation of
     * methods responsible to define the contents of the ListView as you scroll
     * it.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Adapter state: the group titles in order, and a map from each title to its child titles.
         * Both are the activity's own collections, passed in by reference.
         */
        private Context _context;
        private List<String> _listDataHeader; // header titles
        // child data in format of header title, child title
        private HashMap<String, List<String>> _listDataChild;

        /**
         * The activity passes its own header list and child map, so any later change to them shows
         * up here on the next redraw.
         */
        public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        /**
         * Children are found through the group's title, so every header must have a map entry and
         * titles must be unique; two identical titles would share one child list.
         */
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        /**
         * Ids are plain positions, which matches hasStableIds returning false.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * A new row is inflated for every call and convertView is ignored, so child rows are never
         * reused.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);

            TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);

            txtListChild.setText(childText);
            return convertView;
        }

        /**
         * Looks up the child list through the group title, just as getChild does.
         */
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

        /**
         * The position doubles as the group id, which matches hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Unlike child rows, group rows reuse convertView when the list offers one and inflate
         * list_group only when it is null.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {

            String headerTitle = (String) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.list_group, null);
            }

            TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
            // Passing null as the typeface with BOLD selects the default family's bold style.
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(headerTitle);

            return convertView;
        }

        /**
         * False because the ids are positions, which change whenever the lists do.
         */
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
     * Saves the form to editaddressBook.php in one GET request made of the customer id and all
     * eighteen field values. On success it reloads through GetInfo1; otherwise it shows an error
     * toast.
     */
    public class ChangeInfo extends AsyncTask<Void, Void, Void> {
        String resp;
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(AddressBook.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each value is form-encoded so that spaces, ampersands or other reserved characters
            // in an address cannot break the query. Both alternate phones are sent even when
            // empty.
            JSONObject response = x.JsonGet(WebAPI.BaseUrl + "editaddressBook.php?customerId=" + URLEncoder.encode(userDetails.getid())
                    + "&billing_firstname=" + URLEncoder.encode(BillingFName.getText().toString()) + "&billing_lastname="
                    + URLEncoder.encode(BillingLName.getText().toString()) + "&billing_street=" + URLEncoder.encode(billingstreet.getText().toString())
                    + "&billing_city=" + URLEncoder.encode(BillingCity.getText().toString()) + "&billing_state="
                    + URLEncoder.encode(BillingState.getText().toString()) + "&billing_pincode=" + URLEncoder.encode(BillingPin.getText().toString())
                    + "&billing_country=" + URLEncoder.encode(BillingCountry.getText().toString()) + "&billing_telephone="
                    + URLEncoder.encode(BillingPhNo.getText().toString()) + "&billing_telephone_alt=" + URLEncoder.encode(BillingPhNoAlt.getText().toString())
                    + "&shipping_firstname=" + URLEncoder.encode(ShippingFName.getText().toString()) + "&shipping_lastname="
                    + URLEncoder.encode(ShippingLName.getText().toString()) + "&shipping_street=" + URLEncoder.encode(Shippingstreet.getText().toString())
                    + "&shipping_city=" + URLEncoder.encode(ShippingCity.getText().toString()) + "&shipping_state="
                    + URLEncoder.encode(ShippingState.getText().toString()) + "&shipping_pincode=" + URLEncoder.encode(ShippingPin.getText().toString())
                    + "&shipping_country=" + URLEncoder.encode(ShippingCountry.getText().toString()) + "&shipping_telephone="
                    + URLEncoder.encode(ShippingPhNo.getText().toString()) + "&shipping_telephone_alt=" + URLEncoder.encode(ShippingPhNoAlt.getText().toString()));
            try {
                // If the reply lacks DATA or result, resp keeps its previous value because the
                // exception is swallowed.
                resp = response.getJSONArray("DATA").getJSONObject(0).getString("result");
            } catch (JSONException ignored) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed in both branches before the toast appears.
            if (resp.equalsIgnoreCase("success")) {
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Address updated successfully", Toast.LENGTH_LONG).show();
                // Reloads from the server so that the form shows exactly what was stored, not just
                // what was typed.
                new GetInfo1().execute();
            } else {
                mProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error updating please try again", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }

    // RATING

    public void rating() {


        // Shows the star dialog. Ratings from 1 to 3 open the feedback dialog and ratings of 4 or
        // 5 open the store prompt; either way the rating dialog closes.
        View promptView = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid.show();
        cancle = (TextView) promptView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptView.findViewById(R.id.ratingBarnew);

        // Stores the rating as Float text, so three stars becomes "3.0"; the apply button compares
        // these exact strings.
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
                // With no rating chosen since the activity started, the dialog stays open and a
                // toast asks for one.
                if (srtingno == null) {

                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0")) {
                    // Low scores of 1.0, 2.0 and 3.0 lead to the in-app feedback dialog.
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("2.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0")) {
                    // Scores of 4.0 and 5.0 lead to the store prompt. Any other text, such as
                    // "3.5" if the bar allows half steps or "0.0", matches no branch and leaves
                    // the dialog open.
                    aws();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }


            }
        });


    }

    /// awesomeloading
    public void aws() {
        // Prompt that offers to open the app's store listing; cancel just closes it.
        View promptView = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid3.show();
        cancleaws = (TextView) promptView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialogAndroid3.dismiss();

            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listing is found by this app's own package name, so it follows the build's
                // application id.
                final String appPackageName = getApplicationContext().getPackageName();
                try {
                    // The market scheme is handled by the store app when one is installed;
                    // otherwise the catch below opens the same listing over http in a browser.
                    Uri uri = Uri.parse("market://details?id=" + appPackageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The listing opens as its own document task and is kept out of history, so
                    // leaving it returns to this app.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Play Store app missing: open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }


                // Closes the prompt whether the store or the browser was opened.
                alertDialogAndroid3.dismiss();

            }
        });

    }

    // FEEDBACK

    public void feedback() {
        // Middle step of the low-rating path; its apply button opens the detailed send dialog and
        // closes this one.
        View promptView = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        alertDialogAndroid1.show();
        cancle1 = (TextView) promptView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialogAndroid1.dismiss();

            }
        });

        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // senddata opens the next dialog before this one is dismissed.
                senddata();
                alertDialogAndroid1.dismiss();

            }
        });
    }

    // SEND DATA DISLOG

    public void senddata() {
        // Collects the feedback text, email and two category checkboxes. It stores these views in
        // activity fields that mWatcher, checkValidation and feedbackclass read later.
        View promptView = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid2.show();
        send_cancle = (Button) promptView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptView.findViewById(R.id.pro);
        improvement = (CheckBox) promptView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptView.findViewById(R.id.emailtext);

        // Runs once before any typing so the send button starts disabled while the feedback text
        // is empty. send_apply and feedbacktext must be assigned before this call.
        checkValidation();
        // The same watcher is attached to both fields, but it enables sending based only on the
        // feedback text.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Checkbox states are kept as "yes" or "no" strings because they are placed directly into
        // the feedback query.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttons, boolean isChecked) {
                if (isChecked) {
                    problemFlag = "yes";

                } else
                    problemFlag = "no";

            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttons, boolean isChecked) {
                if (isChecked) {
                    improvementFlag = "yes";
                } else
                    improvementFlag = "no";

            }
        });


        // Cancelling resets both flags so that an abandoned dialog does not carry choices into the
        // next one.
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                problemFlag = "no";
                improvementFlag = "no";
                alertDialogAndroid2.dismiss();

            }
        });

        // Runs only when the feedback text is non-empty, because checkValidation disables the
        // button otherwise.
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + improvementFlag + "," + problemFlag);

                // Blank email is reported first; otherwise the address must match
                // Patterns.EMAIL_ADDRESS before anything is sent.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (isValidEmail(emailtext.getText().toString()) == false) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads feedbacktext and emailtext after this dialog is dismissed;
                    // the fields still point to the dialog's views.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }


            }
        });

    }

    /**
     * Shared watcher that calls checkValidation on every edit. It is attached only in senddata,
     * after send_apply exists.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Depends on feedbacktext and send_apply from the current send dialog, so it must run only
     * after senddata has assigned them.
     */
    private void checkValidation() {
        // Disable the send button while the feedback text is empty
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);

        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Fetches the signed-in user's cart and returns the item count as text, which onPostExecute
     * uses to show or hide the badge.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        JSONObject object;
        JSONArray arr;
        /**
         * Defaults to "0", so a signed-out user, a failed reply or a non-success result all leave
         * the badge hidden.
         */
        String CartItmNo = "0";


        @Override
        protected String doInBackground(Void... params) {

            if (userDetails.GetStatus() == 1) {

                // The endpoint path comes from a string resource, and the raw customer id is
                // appended without encoding.
                object = x.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());

                try {
                    // Each entry in DATA counts as one cart item, and the first entry's result
                    // decides whether the count is used.
                    arr = object.getJSONArray("DATA");
                    String res = object.getJSONArray("DATA").getJSONObject(0).getString("result");
                    CartItmNo = "0";
                    if (res.equalsIgnoreCase("success")) {
                        // For example, a successful reply with three DATA entries gives "3" and
                        // makes the badge visible with that number.
                        CartItmNo = String.valueOf(arr.length());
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
        protected void onPostExecute(String itm) {

            // Any count other than "0" is shown as-is, so "12" appears as 12.
            if (itm.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(itm);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Sends the feedback form's checkbox flags, text and email to the login/feedback endpoint. On
     * a "success" result it resets the flags and thanks the user.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        JSONObject response;
        /**
         * This task's own Jp instance, which hides the activity's x inside this class.
         */
        Jp x = new Jp();
        String Sts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(AddressBook.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the back key cannot dismiss the loading dialog while the request
            // runs.
            mProgressDialog.setCancelable(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // All four values are form-encoded; the flags are the literal strings "yes" or "no".
            response = x.JsonGet(WebAPI.Baseurlnew + "login/"
                    + "feedback?Issue_Problem=" + URLEncoder.encode(problemFlag)
                    + "&Enhancements_Improvements="
                    + URLEncoder.encode(improvementFlag)
                    + "&feedback_text="
                    + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {

                // A missing key is only logged, leaving Sts null, and that null is what gets
                // returned.
                Sts = response.getJSONArray("DATA").getJSONObject(0).getString("result");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            // The returned value reaches onPostExecute as result on the UI thread.
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only a "success" result, in any case, resets the flags and shows the thank-you
            // toast; any other result just closes the loading dialog.
            if (result.equalsIgnoreCase("success")) {
                problemFlag = "no";
                improvementFlag = "no";

                Toast.makeText(getApplicationContext(),
                        "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
