/*
 * Shows a review screen for a custom order before payment. It reads the bill, shipping and gift
 * ids from the launching intent, then loads the customer's account details and the cart from the
 * web API on background AsyncTasks, and fills a header, a nested product list and the totals.
 * CartDATA is the main loader: its onPostExecute builds SectionDataModel objects, each holding
 * SingleItemModel extras, and hands them to RecyclerViewDataAdapter, which creates one
 * SectionListDataAdapter per row. Only after that response succeeds are the edit and order buttons
 * wired; the order button writes the ids and the final amount to default shared preferences before
 * opening the payment screen. The activity also runs the shared top bar: drawer, popup menu, a
 * cart badge refreshed on every resume, a call button with runtime permission handling, and a
 * chain of rating dialogs that leads either to the store listing or to a feedback form sent by
 * feedbackclass.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrolix.Allbillinfo;
import com.solrolix.Cart;
import com.solrolix.ConnectionDetector;
import com.solrolix.ContactUs;
import com.solrolix.Corporatepage;
import com.solrolix.ExtraDeliveryCharges;
import com.solrolix.Home;
import com.solrolix.Jp;
import com.solrolix.Login_page;
import com.solrolix.MenuPage;
import com.solrolix.MyAccount;
import com.solrolix.MyApplication;
import com.solrolix.MyDrawerData;
import com.solrolix.Paymentmethodactivty;
import com.solrolix.PoliciesPage;
import com.solrolix.R;
import com.solrolix.Search;
import com.solrolix.SplashScreen;
import com.solrolix.TrackOrder;
import com.solrolix.TrackUserData;
import com.solrolix.UserDetails;
import com.solrolix.aboutus;
import com.solrolix.db;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDisplay_order extends AppCompatActivity implements OnClickListener {
    Jp jsonFetcher = new Jp();
    /**
     * Top-bar views that onClick tells apart by object reference, so each field must hold the
     * exact instance InitViews looked up, or its branch in onClick never matches.
     */
    ImageView Pro_Des_Back, menu, cart, search, home, callUs;
    ListView list_order;
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    ImageView OrderInfo_logo;
    /**
     * Source of login state and customer id for the top bar and cartitem; GetStatus() == 1 counts
     * as logged in everywhere in this class and decides the popup menu, the cart target and
     * whether cartitem queries the server.
     */
    UserDetails userDetails = new UserDetails(this);
    TextView home_cartitem;
    List<String> FreshFlowerslist = new ArrayList<String>();
    List<String> Cakeslist = new ArrayList<String>();
    List<String> Occasionlist = new ArrayList<String>();
    List<String> GiftItemslist = new ArrayList<String>();
    List<String> Comboslist = new ArrayList<String>();
    List<String> CityItemslist = new ArrayList<String>();
    String fontPath = "fonts/Shadow Boxing.ttf";
    MyDrawerData DATA = new MyDrawerData();
    ListViewAdapter adapter;
    /**
     * Product rows parsed by GetInfo, one map per product, keyed by names such as "name", "price"
     * and "sub_total"; ListViewAdapter reads the same keys, so a key renamed in one place must be
     * renamed in the other.
     */
    ArrayList<HashMap<String, String>> arraylist;
    ViewGroup Details_Head, Details_Foot;
    /**
     * BillId, ShippID and GiftID come from the launching intent, are sent to the server and are
     * later stored in preferences by the order button. FinalAmount is set by CartDATA from the
     * response's grandTotal and stays null until that response succeeds. srtingno holds the last
     * rating as the text of a float, for example "4.0".
     */
    String ShippID, GiftID, BillId, hideinfo, srtingno, pidd, CartPricee, CartQunn, CartCityy, CartDatee, CartTimee, CartOptionn, CartOptionalProductt, CartOptionalProductPricee, CartOptionIdd, DELIVERY_TEL, BILLING_EMAIL, FinalAmount;
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    CheckBox problem, improvement;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    TextView feedbacktext, cancle, apply, cancle1, apply1, cancleaws, applyaws, emailtext;
    Button send_cancle, send_apply, add, order;
    String DELIVERY_FNAME, DELIVERY_ADDRESS, DELIVERY_CITY, DELIVERY_STATE, DELIVERY_COUNTRY, DELIVERY_ZIP, BILLING_FNAME, BILLING_ADDRESS, BILLING_CITY, BILLING_STATE, BILLING_COUNTRY, BILLING_ZIP, BILLING_TEL, BILLING_total, Myid;
    String OrderId, BILLING_LNAME, DELIVERY_LNAME;
    String SplInst, giftMsg, discount, grandtotal;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so the
     * answer to the call-permission prompt can be told apart from any other request.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Attached to both the feedback and the email field in senddata, so typing in either one
     * re-runs checkValidation; only the feedback text decides whether Send is enabled.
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
    TextView Total_discount;
    TextView pramocodext, Sub_Total_amt, totalDiscount_amt, Grand_Total_amt;
    LinearLayout procode, Discountlay;
    RecyclerViewDataAdapter adapter1;
    RecyclerView my_recycler_view;
    /**
     * Static list of cart sections that CartDATA clears and refills and that
     * RecyclerViewDataAdapter shows by reference. InitViews assigns a new empty list on each
     * onCreate, so a newly created screen starts from an empty list.
     */
    static ArrayList<SectionDataModel> allSampleData;
    ArrayList<SingleItemModel> singleItem;
    ViewGroup header;
    List<String> passID;
    RatingBar ratingBar;
    /**
     * Activity context used to build the rating, store-review and feedback dialogs.
     */
    final Context context = this;
    /**
     * Feedback flags sent as "yes" or "no". The checkboxes in senddata set them; Cancel and a
     * successful send put both back to "no".
     */
    String pro = "no";
    String impo = "no";
    HashMap<String, List<String>> listDataChild;
    ArrayList<String> listDataHeader;
    /**
     * Second UserDetails instance. onCreate takes the email from it, and GetInfo and CartDATA take
     * the customer id from it, while the top bar, GetInfoUser and cartitem use userDetails.
     */
    UserDetails data = new UserDetails(this);

    /**
     * Sets up the views, reads the order ids and the hideinfo flag from the intent and, when
     * online, starts GetInfoUser and then CartDATA. AsyncTask.execute runs tasks one at a time on
     * a shared background thread, so the account header request completes before the cart request
     * starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_display_order);
        InitViews();
        // getStringExtra gives null for a missing extra; CartDATA then joins the text "null" into
        // its query, and GetInfo sends "null" through String.valueOf.
        Intent i = getIntent();
        BillId = i.getStringExtra("bilid");
        ShippID = i.getStringExtra("shipid");
        GiftID = i.getStringExtra("gifiid");
        hideinfo = i.getStringExtra("hideinfo");

        BILLING_EMAIL = data.getMailId();

        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();

        // Without a connection nothing is loaded and only the alert appears; the list and totals
        // stay at their layout values and the edit and order buttons stay unwired, because their
        // listeners are set only by a successful CartDATA response.
        if (isInternetPresent) {
            new GetInfoUser().execute();
            new CartDATA().execute();
            new TrackUserData(CustomDisplay_order.this).trackUser("Order Information");
        } else {
            connectionDetector.showAlertDialog(CustomDisplay_order.this, "No Internet Connection", "You don't have internet connection.", false);
        }
        // The analytics event is sent only on platform versions below Android 12 (API level 31).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            MyApplication.getInstance().trackEvent("Display test  order", "Display test  order", "Display test  order");
        }
        // These buttons get their listeners in CartDATA.onPostExecute, which runs on the main
        // thread after onCreate has returned, so both lookups here are finished by the time the
        // listeners are attached.
        add = (Button) findViewById(R.id.SingleOrder_add);
        order = (Button) findViewById(R.id.SingleOrder_order);
    }

    /**
     * Looks up every view this screen uses, hides the cart badge until cartitem reports a count,
     * locks the drawer against swiping and sets up the outer recycler with a vertical layout
     * manager and a fresh section list.
     */
    private void InitViews() {
        callUs = (ImageView) findViewById(R.id.SingleOrder_CallUs);
        home_cartitem = (TextView) findViewById(R.id.OrderInfo_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // Lets the main thread perform disk and network access under StrictMode; with permitAll
        // the thread policy records no violations for such calls made on the UI thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        home = (ImageView) findViewById(R.id.OrderInfo_home);
        menu = (ImageView) findViewById(R.id.OrderInfo_menu);
        cart = (ImageView) findViewById(R.id.OrderInfo_cart);
        passID = new ArrayList<String>();
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        search = (ImageView) findViewById(R.id.OrderInfo_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.OrderInfo_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.OrderInfo_lvExp);
        // Locked closed, the drawer cannot be opened by a swipe, but the home button still opens
        // and closes it from code.
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        list_order = (ListView) findViewById(R.id.Single_order);

        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // A fixed size lets RecyclerView skip measuring itself again when only its items change.
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(CustomDisplay_order.this, LinearLayoutManager.VERTICAL, false));
        procode = (LinearLayout) findViewById(R.id.procode);
        Discountlay = (LinearLayout) findViewById(R.id.Discountlay);
        Sub_Total_amt = (TextView) findViewById(R.id.Sub_Total_amt);
        pramocodext = (TextView) findViewById(R.id.pramocodext);
        Total_discount = (TextView) findViewById(R.id.Total_discount);
        totalDiscount_amt = (TextView) findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt = (TextView) findViewById(R.id.Grand_Total_amt);
    }

    /**
     * Refreshes the cart badge each time the screen comes to the front, for example after
     * returning from the cart. onResume always follows onCreate, so the first display runs this as
     * well.
     */
    @Override
    protected void onResume() {
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(CustomDisplay_order.this, "No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * Handles taps on the top bar by comparing the tapped view with each stored field in turn; a
     * match on header opens Home and closes this screen.
     */
    @Override
    public void onClick(View v) {
        // The home icon toggles the drawer: an open drawer is closed, a closed one is opened.
        if (v == home) {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            } else {
                mDrawerLayout.openDrawer(expListView);
            }
        } else if (v == menu) {
            // Logged-in users get the popup2 menu, which has Logout and My Account; everyone else
            // gets the popup menu with Login / Sign Up. Both listeners switch on the item's
            // visible title, so each case label must equal the title in the menu resource exactly,
            // or the tap falls through and nothing opens.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(CustomDisplay_order.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String selected = (String) item.getTitle();
                        switch (selected) {
                            // Logout deletes the stored user from the local database, sets the
                            // status to 0 so every later GetStatus check treats the user as logged
                            // out, then opens the splash screen; this activity is left running
                            // beneath it.
                            case "Logout":
                                Intent i = new Intent(getApplicationContext(), SplashScreen.class);
                                db sb = new db(CustomDisplay_order.this);
                                sb.open();
                                sb.deleteUser();
                                sb.close();
                                userDetails.SetStatus(0);
                                startActivity(i);
                                break;
                            case "My Account":
                                Intent iMyAcc = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(iMyAcc);
                                break;
                            case "Track Order":
                                Intent iTrack = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(iTrack);
                                break;
                            case "Customized Order":
                                Intent iCustom = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage gets the page address through the "url" extra, built
                                // here from a base address plus a string resource; Disclaimer and
                                // FAQ append a fixed path instead.
                                iCustom.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(iCustom);
                                break;
                            case "Extra Delivery Charge":
                                Intent iDeli = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(iDeli);
                                break;
                            case "Payment Options":
                                Intent iPay = new Intent(getApplicationContext(), MenuPage.class);
                                iPay.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(iPay);
                                break;
                            case "Disclaimer":
                                Intent iDis = new Intent(getApplicationContext(), MenuPage.class);
                                iDis.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(iDis);
                                break;
                            case "Policies":
                                Intent iPoli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(iPoli);
                                break;
                            case "About Us":
                                Intent iAbout = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(iAbout);
                                break;
                            case "Contact Us":
                                Intent iContac = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(iContac);
                                break;
                            case "Corporate Gifts":
                                Intent iCorpo = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(iCorpo);
                                break;
                            case "FAQ":
                                Intent iFaq = new Intent(getApplicationContext(), MenuPage.class);
                                iFaq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(iFaq);
                                break;
                            case "Invite Friends":
                                // Shares a plain-text invite through the system chooser. The
                                // clear-when-task-reset flag marks the chosen share activity for
                                // removal when the user relaunches the app from the home screen.
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey , have you tried BloomBakery app yet ? I think you'd like it.");
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Loving Us?":
                                // Starts the rating dialog chain; rating decides from the chosen
                                // score which dialog follows.
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                // Logged-out menu: same destinations as above except Login / Sign Up replaces
                // Logout and My Account.
                PopupMenu popup = new PopupMenu(CustomDisplay_order.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String selected = (String) item.getTitle();
                        switch (selected) {
                            case "Login / Sign Up":
                                Intent ilog = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(ilog);
                                break;
                            case "Track Order":
                                Intent iTrack = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(iTrack);
                                break;
                            case "Customized Order":
                                Intent iCustom = new Intent(getApplicationContext(), MenuPage.class);
                                iCustom.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(iCustom);
                                break;
                            case "Extra Delivery Charge":
                                Intent iDeli = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(iDeli);
                                break;
                            case "Payment Options":
                                Intent iPay = new Intent(getApplicationContext(), MenuPage.class);
                                iPay.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(iPay);
                                break;
                            case "Disclaimer":
                                Intent iDis = new Intent(getApplicationContext(), MenuPage.class);
                                iDis.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(iDis);
                                break;
                            case "Policies":
                                Intent iPoli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(iPoli);
                                break;
                            case "About Us":
                                Intent iAbout = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(iAbout);
                                break;
                            case "Contact Us":
                                Intent iContac = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(iContac);
                                break;
                            case "Corporate Gifts":
                                Intent iCorpo = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(iCorpo);
                                break;
                            case "FAQ":
                                Intent iFaq = new Intent(getApplicationContext(), MenuPage.class);
                                iFaq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(iFaq);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey , have you tried BloomBakery app yet ? I think you'd like it.");
                                intent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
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
            // The cart needs a logged-in user; anyone else is sent to the login page.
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
        } else if (v == Pro_Des_Back) {
            Intent i = new Intent(getApplicationContext(), CustomCart.class);
            startActivity(i);
            finish();
        } else if (v == header) {
            Intent i = new Intent(getApplicationContext(), Home.class);
            startActivity(i);
            finish();

        } else if (v == callUs) {

            // Below Android 6.0 the call permission is granted at install, so the call starts at
            // once; from 6.0 on, checkcall asks for the permission at run time first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+915550100000"));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
     * Places the call at once if CALL_PHONE is already granted; otherwise it asks for the
     * permission, and onRequestPermissionsResult places the call under request code 123 once the
     * user allows it.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(CustomDisplay_order.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions returns immediately and shows the system prompt; the user's
            // answer arrives later through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+915550100000"));
            // ACTION_CALL needs CALL_PHONE and startActivity throws a SecurityException without
            // it, so the permission is checked again right before the call.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    /**
     * Handles the answer to the call-permission request: a grant places the call, while a refusal
     * or an empty result shows a toast. grantResults is empty when the prompt is interrupted, and
     * the length check rules that out before index 0 is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+915550100000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Shows the rating dialog. The bar stores the score as text in srtingno, and Apply routes on
     * that text: "1.0" to "3.0" open the feedback dialog, "4.0" and "5.0" open the store-review
     * dialog, and no score gives a toast. A fractional score such as 2.5 becomes "2.5", matches no
     * branch and leaves the dialog open.
     */
    public void rating() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(mView);
        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape and corners show in
        // place of the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) mView.findViewById(R.id.rat_cancle);
        apply = (TextView) mView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) mView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float arg1, boolean fromUser) {
                // The score is kept in a field, so a value chosen in an earlier dialog is still
                // set when the rating dialog opens again.
                srtingno = String.valueOf(arg1);
            }
        });

        cancle.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // A null srtingno means no score has been chosen since the activity started.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    // Each branch opens the next dialog before dismissing this one; every dialog
                    // in the chain has its own field, so closing one does not affect the next.
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }

    /**
     * Dialog for high scores. Apply opens the app's store listing through a market URI and falls
     * back to the store's web page when no installed app handles that URI; either way the dialog
     * closes.
     */
    public void aws() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(mView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) mView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) mView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The flags open the store as its own document task and keep it out of the
                // activity history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });

    }

    /**
     * Dialog for low scores: Apply opens the detailed feedback form built in senddata, and Cancel
     * only closes this dialog.
     */
    public void feedback() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(mView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) mView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) mView.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Builds the feedback form. Two checkboxes set pro and impo, both text fields drive the Send
     * button through mWatcher, and Send checks the email before starting feedbackclass.
     */
    public void senddata() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(mView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) mView.findViewById(R.id.send_cancle);
        send_apply = (Button) mView.findViewById(R.id.send_apply);
        problem = (CheckBox) mView.findViewById(R.id.pro);
        improvement = (CheckBox) mView.findViewById(R.id.imp);
        feedbacktext = (TextView) mView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) mView.findViewById(R.id.emailtext);

        // Must run after feedbacktext and send_apply are looked up above, because it reads one and
        // enables the other; on a new, empty form it leaves Send disabled.
        checkValidation();

        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // Checkbox state is copied into the string flags right away, so feedbackclass sends
        // whatever is ticked at the moment it runs.
        problem.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });

        // Cancel puts both flags back to "no", so a later form, whose checkboxes start unchecked,
        // does not send stale "yes" values.
        send_cancle.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The email is checked in two steps: empty text shows "This field cannot be
                // empty", then text that fails the platform email pattern shows "Invalid Email
                // Id". Only a valid address starts the send and closes the form.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // feedbackclass reads the texts from feedbacktext and emailtext when it runs,
                    // after this dialog has already been dismissed.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Send is enabled exactly when the feedback text is non-empty; the email field is not
     * considered here and is checked on tap instead.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText()))

            send_apply.setEnabled(false);
        else
            send_apply.setEnabled(true);
    }

    /**
     * Sends the feedback as query parameters to the login/feedback endpoint and shows a thank-you
     * toast when the first DATA element reports "success".
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(CustomDisplay_order.this);
        String Sts;
        Jp jsonFetcher = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the spinner stays up and blocks the screen until onPostExecute
            // dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each value is URL-encoded, so spaces, ampersands and other reserved characters in
            // the free text stay inside their parameter; the two flags go as "yes" or "no".
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?" + "Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray jArra = json.getJSONArray("DATA");
                // Only the first element's result is read; on a JSON error the message is logged
                // and Sts keeps its earlier value, null on a first run.
                JSONObject Data = jArra.getJSONObject(0);
                Sts = Data.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;

        }

        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success")) {
                // The flags are reset only on success; any other result leaves them as they were
                // and shows no message.
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the order summary from paymentproduct2.php for the bill, ship and gift ids and shows
     * it in list_order, with a header for addresses, phones, GST number and gift message and a
     * footer with totals and the edit and order buttons. Addresses, phones and totals come from
     * the first DATA element; every element also becomes one product row.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        String total;
        String finalamt;
        String sts;
        String paymethod;
        String ShippingName, ShippingAdd, BillingName, BillingAdd, shippingNo, shippingNoAlt, BillingNo, BillingNoAlt, GSTNO;
        String mto, mfrom, gm, moc, spom;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created here rather than at field initialisation, on the main thread
            // just before the background work starts.
            mProgressDialog = new ProgressDialog(CustomDisplay_order.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A new list on every run, so the adapter built in onPostExecute holds only this
            // response's rows.
            arraylist = new ArrayList<HashMap<String, String>>();

            // String.valueOf turns a null id into the text "null" before encoding, so every
            // parameter is still present in the request.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl + "paymentproduct2.php?customerId=" + URLEncoder.encode(data.getid()) + "&bill_id=" + URLEncoder.encode(String.valueOf(BillId)) + "&ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) + "&gift_id=" + URLEncoder.encode(String.valueOf(GiftID)));
            try {
                JSONArray jArr = json.getJSONArray("DATA");

                shippingNo = jArr.getJSONObject(0).getString("shipping_telephone");
                shippingNoAlt = jArr.getJSONObject(0).getString("shipping_telephone_Alt");
                BillingNo = jArr.getJSONObject(0).getString("billing_telephone");
                BillingNoAlt = jArr.getJSONObject(0).getString("billing_telephone_Alt");

                GSTNO = jArr.getJSONObject(0).getString("gstno");
                DELIVERY_FNAME = jArr.getJSONObject(0).getString("shipping_name");
                DELIVERY_ADDRESS = jArr.getJSONObject(0).getString("shipping_address");
                DELIVERY_CITY = jArr.getJSONObject(0).getString("shipping_city");
                DELIVERY_STATE = jArr.getJSONObject(0).getString("shipping_state");
                DELIVERY_COUNTRY = jArr.getJSONObject(0).getString("shipping_country");
                DELIVERY_ZIP = jArr.getJSONObject(0).getString("shipping_postalcode");
                DELIVERY_TEL = jArr.getJSONObject(0).getString("shipping_telephone");
                BILLING_FNAME = jArr.getJSONObject(0).getString("billing_name");
                BILLING_ADDRESS = jArr.getJSONObject(0).getString("billing_address");
                BILLING_CITY = jArr.getJSONObject(0).getString("billing_city");
                BILLING_STATE = jArr.getJSONObject(0).getString("billing_state");
                BILLING_COUNTRY = jArr.getJSONObject(0).getString("billing_country");
                BILLING_ZIP = jArr.getJSONObject(0).getString("billing_postalcode");
                BILLING_TEL = jArr.getJSONObject(0).getString("billing_telephone");
                BILLING_total = jArr.getJSONObject(0).getString("carttotal");

                ShippingName = DELIVERY_FNAME;
                BillingName = BILLING_FNAME;

                // Puts the street on its own line and joins the rest with commas, for example
                // "Street 1,\nCity,State,Country,Zip".
                BillingAdd = BILLING_ADDRESS + ",\n" + BILLING_CITY + "," + BILLING_STATE + "," + BILLING_COUNTRY + "," + BILLING_ZIP;
                ShippingAdd = DELIVERY_ADDRESS + ",\n" + DELIVERY_CITY + "," + DELIVERY_STATE + "," + DELIVERY_COUNTRY + "," + DELIVERY_ZIP;

                //Gift Msg
                mto = jArr.getJSONObject(0).getString("sender");
                mfrom = jArr.getJSONObject(0).getString("recipient");
                gm = jArr.getJSONObject(0).getString("gift_message");
                moc = jArr.getJSONObject(0).getString("messageoncake");
                spom = jArr.getJSONObject(0).getString("special-instruction");

                // Cart total and grand total are kept as text here and parsed as whole numbers
                // only when shown.
                total = jArr.getJSONObject(0).getString("carttotal");
                finalamt = jArr.getJSONObject(0).getString("grand_total");

                // Each element becomes one product row. The row keys differ from the header keys,
                // for example "shippingCity" here against "shipping_city" above; a key missing
                // from any element throws, ends the loop, and keeps the rows added before it.
                for (int i = 0; i < jArr.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject data = jArr.getJSONObject(i);
                    map.put("name", data.getString("productName"));
                    map.put("price", data.getString("unit_price"));
                    map.put("img", data.getString("image"));
                    map.put("qty", data.getString("qty"));
                    map.put("cakeFlavor", data.getString("cakeFlavor"));
                    map.put("eggless_or_not", data.getString("eggless_or_not"));
                    map.put("shipping_city", data.getString("shippingCity"));
                    map.put("shipping_option", data.getString("shippingOption"));
                    map.put("delivery_date", data.getString("deliveryDate"));
                    map.put("delivery_time", data.getString("deliveryTime"));

                    map.put("op_product", data.getString("optional_product"));
                    map.put("op_product_price", data.getString("optional_product_price"));

                    map.put("sub_total", data.getString("sub_total"));

                    arraylist.add(map);
                }

            } catch (JSONException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // When no rows were parsed, because DATA was empty or reading failed before the first
            // row, only a toast appears and the spinner closes.
            if (arraylist.size() > 0) {
                // The adapter holds arraylist itself, so later changes to that list show after the
                // adapter is notified.
                adapter = new ListViewAdapter(CustomDisplay_order.this, arraylist);

                LayoutInflater inflater = getLayoutInflater();
                Details_Head = (ViewGroup) inflater.inflate(R.layout.panding_order, list_order, false);
                Details_Foot = (ViewGroup) inflater.inflate(R.layout.panding_order_footer, list_order, false);

                // Header and footer are added before setAdapter, which ListView requires on older
                // platform versions; passing false makes them unselectable.
                list_order.addHeaderView(Details_Head, null, false);
                list_order.addFooterView(Details_Foot, null, false);

                TextView Header_ShippingName = (TextView) Details_Head.findViewById(R.id.Header_ShippingName);
                TextView Header_ShippingAdd = (TextView) Details_Head.findViewById(R.id.Header_ShippingAdd);
                TextView Header_ShippingNo = (TextView) Details_Head.findViewById(R.id.Header_ShippingNo);
                TextView Header_ShippingNoAlt = (TextView) Details_Head.findViewById(R.id.Header_ShippingNo_Alt);
                TextView Header_BillingName = (TextView) Details_Head.findViewById(R.id.Header_BillingName);
                TextView Header_BillingAdd = (TextView) Details_Head.findViewById(R.id.Header_BillingAdd);
                TextView Header_BillingNo = (TextView) Details_Head.findViewById(R.id.Header_BillingNo);
                TextView Header_BillingNoAlt = (TextView) Details_Head.findViewById(R.id.Header_BillingNo_Alt);

                CheckBox hideCB = (CheckBox) Details_Head.findViewById(R.id.hideCB);

                TextView Header_GST = (TextView) Details_Head.findViewById(R.id.Header_GST);
                TextView Total_amount = (TextView) Details_Foot.findViewById(R.id.Total_amount);
                TextView Final_amount = (TextView) Details_Foot.findViewById(R.id.final_amount);
                //Gift Msg
                TextView giftmsg = (TextView) Details_Head.findViewById(R.id.giftmsgheader);
                TextView giftmsgto = (TextView) Details_Head.findViewById(R.id.giftmsgheaderto);
                TextView giftmsgfrom = (TextView) Details_Head.findViewById(R.id.giftmsgheaderfrom);
                TextView giftmsgmonc = (TextView) Details_Head.findViewById(R.id.giftmsgheadermonc);
                TextView giftmsgslp = (TextView) Details_Head.findViewById(R.id.giftmsgheaderslp);

                giftmsgto.setText("To: " + mto);
                giftmsgfrom.setText("From: " + mfrom);
                giftmsg.setText(Html.fromHtml("Gift Message: " + gm));
                giftmsgmonc.setText(Html.fromHtml("Message on cake: " + moc));
                giftmsgslp.setText(Html.fromHtml("Special Instruction: " + spom));

                Header_ShippingName.setText("Name: " + ShippingName);
                Header_ShippingAdd.setText("Address: " + ShippingAdd);
                Header_ShippingNo.setText("Phone: " + shippingNo);

                if (TextUtils.isEmpty(shippingNoAlt)) {
                    Header_ShippingNoAlt.setVisibility(View.GONE);
                } else {
                    Header_ShippingNoAlt.setVisibility(View.VISIBLE);
                    Header_ShippingNoAlt.setText("Phone (Alternate): " + shippingNoAlt);
                }

                // hideinfo from the intent decides the checkbox: "0" hides it and any other value
                // shows it.
                if (hideinfo.equalsIgnoreCase("0")) {
                    hideCB.setVisibility(View.GONE);
                } else {
                    hideCB.setVisibility(View.VISIBLE);
                }

                // The GST row appears only when the response carries a non-empty GST number.
                if (TextUtils.isEmpty(GSTNO)) {
                    Header_GST.setVisibility(View.GONE);
                } else {
                    Header_GST.setVisibility(View.VISIBLE);
                    Header_GST.setText("GST Number: " + GSTNO);
                }

                // Totals are parsed as whole numbers and printed with two decimals, so "1250"
                // becomes "Rs.1250.00".
                NumberFormat formatter = new DecimalFormat("#0.00");
                Total_amount.setText("Rs." + formatter.format(Integer.parseInt(total)));
                Final_amount.setText("Rs." + formatter.format(Integer.parseInt(finalamt)));

                // These buttons are found in the inflated footer, not in the activity layout used
                // by the add and order fields.
                Button add = (Button) Details_Foot.findViewById(R.id.SingleOrder_add);
                Button order1 = (Button) Details_Foot.findViewById(R.id.SingleOrder_order);
                add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getApplicationContext(), Allbillinfo.class);
                        startActivity(i);
                        finish();
                    }
                });
                order1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            MyApplication.getInstance().trackEvent("Display test  order", "Display test  order", "Display test  order");
                        }
                        Intent i = new Intent(CustomDisplay_order.this, Paymentmethodactivty.class);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CustomDisplay_order.this).edit();
                        // commit writes synchronously, so the three ids are already stored when
                        // the payment screen starts.
                        editor.putString("shipid", ShippID);
                        editor.putString("bilid", BillId);
                        editor.putString("gifiid", GiftID);
                        editor.commit();
                        startActivity(i);
                        finish();
                        // Reports a conversion for this order step after starting the payment
                        // screen.
                        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                    }
                });
                list_order.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();
            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * Loads the customer's name, email, phone and alternate phone from login/accountinfo and shows
     * them in the top header.
     */
    private class GetInfoUser extends AsyncTask<Void, Void, Void> {
        String fn, em, ph, otherphone;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/accountinfo/?customerId=" + URLEncoder.encode(userDetails.getid()));
            try {
                JSONArray jArr = json.getJSONArray("DATA");
                // Only the first DATA element is read; a missing key throws, the fields read
                // before it keep their values and the rest stay null.
                JSONObject data = jArr.getJSONObject(0);
                fn = data.getString("name");
                em = data.getString("email");
                ph = data.getString("phone");

                otherphone = data.getString("otherphone");

                Log.e("otherphone->", "otherphone-->" + otherphone);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            TextView Header_Name = (TextView) findViewById(R.id.Header_Name);
            TextView Header_Email = (TextView) findViewById(R.id.Header_Email);
            TextView Header_No = (TextView) findViewById(R.id.Header_No);
            TextView Header_No_Alt = (TextView) findViewById(R.id.Header_No_Alt);

            // Each empty or null value hides its row; TextUtils.isEmpty treats null as empty, so a
            // failed read hides all four rows.
            if (TextUtils.isEmpty(fn)) {
                Header_Name.setVisibility(View.GONE);
            } else {
                Header_Name.setText("Name: " + fn);
            }
            if (TextUtils.isEmpty(em)) {
                Header_Email.setVisibility(View.GONE);
            } else {
                Header_Email.setText("Email: " + em);
            }
            if (TextUtils.isEmpty(ph)) {
                Header_No.setVisibility(View.GONE);
            } else {
                Header_No.setText("Phone: " + ph);
            }
            if (TextUtils.isEmpty(otherphone)) {
                Header_No_Alt.setVisibility(View.GONE);
            } else {
                // Only the alternate phone row is made visible explicitly; the other three rely on
                // being visible in the layout.
                Header_No_Alt.setVisibility(View.VISIBLE);
                Header_No_Alt.setText("Phone (Alternate): " + otherphone);
            }
        }
    }

    /**
     * Adapter for GetInfo's product rows: each position maps to one HashMap, and every value is
     * set as text, with "Rs." before prices and ".00" after the subtotal.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        HashMap<String, String> resultp = new HashMap<String, String>();
        ArrayList<HashMap<String, String>> data;

        public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            data = arraylist;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return null and 0 whatever the position; getView reads the row
            // data directly from the list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not used, so each row
            // starts from the layout's defaults.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.order_items, parent, false);
            // resultp is a shared field overwritten on every call; it holds only the map of the
            // row currently being built.
            resultp = data.get(position);

            TextView Name = (TextView) itemView.findViewById(R.id.ProductNamee);
            TextView Price = (TextView) itemView.findViewById(R.id.ProductPricee);
            TextView Flover = (TextView) itemView.findViewById(R.id.select_flover);
            TextView Cake_eggless_or_not = (TextView) itemView.findViewById(R.id.eggless_or_not);
            TextView Shipping_cityy = (TextView) itemView.findViewById(R.id.Shipping_cityy);
            TextView Shipping_Datee = (TextView) itemView.findViewById(R.id.Shipping_Datee);
            TextView Shipping_Optionn = (TextView) itemView.findViewById(R.id.Shipping_Optionn);
            TextView Shipping_Timee = (TextView) itemView.findViewById(R.id.Shipping_Timee);
            TextView Totall = (TextView) itemView.findViewById(R.id.Totall);
            TextView Qunn = (TextView) itemView.findViewById(R.id.Qunn);

            ImageView ProductImagee = (ImageView) itemView.findViewById(R.id.ProductImagee);

            TextView yrselcetoptimer = (TextView) itemView.findViewById(R.id.Option11);
            TextView yrselcetoptimerP = (TextView) itemView.findViewById(R.id.Option1_pricee);

            Name.setText(resultp.get("name"));
            Shipping_Timee.setText(resultp.get("delivery_time"));
            yrselcetoptimer.setText(resultp.get("op_product"));
            yrselcetoptimerP.setText("Rs." + resultp.get("op_product_price"));
            Price.setText("Rs." + resultp.get("price"));
            Flover.setText(resultp.get("cakeFlavor"));
            Cake_eggless_or_not.setText(resultp.get("eggless_or_not"));
            Shipping_cityy.setText(resultp.get("shipping_city"));
            Shipping_Optionn.setText(resultp.get("shipping_option"));
            Shipping_Datee.setText(resultp.get("delivery_date"));
            Qunn.setText(resultp.get("qty"));
            // The subtotal gets ".00" appended as text, so "450" shows as "Rs.450.00".
            Totall.setText("Rs." + resultp.get("sub_total") + ".00");
            // Glide loads the image URL in the background into the row's image view and ties the
            // request to this activity's lifecycle.
            Glide.with(CustomDisplay_order.this).load(resultp.get("img")).into(ProductImagee);

            return itemView;
        }
    }

    /**
     * Counts cart entries for the top-bar badge: logged-in users query the getcartitem endpoint
     * with their id, everyone else gets "0" with no request.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... arg0) {
            if (userDetails.GetStatus() == 1) {
                JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jArr = json.getJSONArray("DATA");
                    JSONObject data = jArr.getJSONObject(0);
                    String sts = data.getString("result");
                    if (sts.equalsIgnoreCase("success")) {
                        // The count is the number of DATA elements when the first reports success,
                        // so three elements give "3"; any other result gives "0".
                        CartItmNo = String.valueOf(jArr.length());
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
        protected void onPostExecute(String CartItmNo) {
            // "0" hides the badge; any other count is written on it and the badge is shown.
            if (CartItmNo.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(CartItmNo);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty override: the system back key does nothing on this screen, so the user leaves
     * through the back arrow or the top-bar actions.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Main loader. It fetches the custom-order cart for the customer, ship and gift ids, rebuilds
     * the section list, fills header, totals and discount views from the first DATA element, and
     * only then wires the edit and order buttons.
     */
    public class CartDATA extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(CustomDisplay_order.this);
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The ids are joined into the query as they are; a null id becomes the text "null".
            String url = WebAPI.Baseurlnew + "customorder/cartDetailByCustomerId?customerId=" + data.getid() + "&ship_id=" + ShippID + "&gift_id=" + GiftID;
            // The JSON is returned as a string, and onPostExecute parses it again on the main
            // thread.
            resp = jsonFetcher.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String s) {
            // The static list is emptied before refilling, so sections are not added twice when
            // the data is loaded again.
            if (allSampleData.size() > 0) {
                allSampleData.clear();
            } else if (allSampleData != null) {
                allSampleData.clear();
            }
            try {
                JSONObject json = new JSONObject(s);
                JSONArray jArra = json.getJSONArray("DATA");

                JSONObject jobjData = jArra.getJSONObject(0);
                String sts = jobjData.getString("result");
                // Nothing below runs unless the first element reports "success"; otherwise the
                // views keep their layout values and the buttons stay unwired.
                if (sts.equalsIgnoreCase("success")) {
                    // Each DATA element becomes one section holding the main product's fields and
                    // its extra items.
                    for (int i = 0; i < jArra.length(); i++) {
                        SectionDataModel sectionDataModel = new SectionDataModel();
                        JSONObject Data = jArra.getJSONObject(i);

                        sectionDataModel.setMainProdctImage(Data.getString("image"));
                        sectionDataModel.setMainProdctTitle(Data.getString("product_name"));

                        sectionDataModel.setflowertype(Data.getString("flowertype"));
                        sectionDataModel.setvarient(Data.getString("varient"));

                        sectionDataModel.setCakeType(Data.getString("cakeType"));
                        sectionDataModel.setCakeWeight(Data.getString("cakeWeight"));

                        sectionDataModel.setMainProdctflover(Data.getString("proflv"));
                        sectionDataModel.setMainProdcttype(Data.getString("eggornot"));
                        sectionDataModel.setMainProdctPrice(Data.getString("price"));
                        sectionDataModel.setProDeliOption(Data.getString("shipotion"));
                        sectionDataModel.setProDeliDate(Data.getString("shipgdate"));
                        sectionDataModel.setProDeliTime(Data.getString("shiptingtime"));

                        // Each product has its own "extraitems" array whose first element carries
                        // a result flag. Only on success are its entries turned into items;
                        // otherwise the section gets an empty list and its row hides the extras
                        // block.
                        JSONArray jArra1 = Data.getJSONArray("extraitems");
                        JSONObject jobjData1 = jArra1.getJSONObject(0);
                        String sts1 = jobjData1.getString("result");
                        singleItem = new ArrayList<SingleItemModel>();
                        if (sts1.equalsIgnoreCase("success")) {
                            for (int j = 0; j < jArra1.length(); j++) {
                                JSONObject Data1 = jArra1.getJSONObject(j);
                                String img = Data1.getString("image");
                                String nam = Data1.getString("product_name");
                                String proid = Data1.getString("product_id");
                                String price = Data1.getString("totalqtyprice");
                                String qty = Data1.getString("pro_qty");

                                // The last argument stores the parent product's name as the extra
                                // item's MainITEMID, so each extra is linked to its section by
                                // product name.
                                SingleItemModel si = new SingleItemModel(img, nam, proid, price, qty, Data.getString("product_name"));
                                singleItem.add(si);
                            }
                        }
                        sectionDataModel.setAllItemsInSection(singleItem);
                        allSampleData.add(sectionDataModel);
                    }
                    // A new adapter is set only after the whole list is built, replacing any
                    // earlier one.
                    adapter1 = new RecyclerViewDataAdapter(CustomDisplay_order.this, allSampleData);
                    my_recycler_view.setAdapter(adapter1);

                    // Same layout as GetInfo's addresses: street on its own line, then city,
                    // state, country and pincode joined with commas.
                    String sub_address = jArra.getJSONObject(0).getString("shipping_address") + ",\n" + jArra.getJSONObject(0).getString("shipping_city") + "," + jArra.getJSONObject(0).getString("shipping_state") + "," + jArra.getJSONObject(0).getString("shipping_country") + "," + jArra.getJSONObject(0).getString("shipping_pincode");

                    // These header views are looked up in the activity layout itself, while
                    // GetInfo finds views with the same ids in its inflated list header.
                    TextView Header_ShippingName = (TextView) CustomDisplay_order.this.findViewById(R.id.Header_ShippingName);
                    TextView Header_ShippingAdd = (TextView) CustomDisplay_order.this.findViewById(R.id.Header_ShippingAdd);
                    TextView Header_ShippingNo = (TextView) CustomDisplay_order.this.findViewById(R.id.Header_ShippingNo);
                    TextView Header_ShippingNoAlt = (TextView) CustomDisplay_order.this.findViewById(R.id.Header_ShippingNo_Alt);

                    TextView giftmsg = (TextView) CustomDisplay_order.this.findViewById(R.id.giftmsgheader);
                    TextView giftmsgto = (TextView) CustomDisplay_order.this.findViewById(R.id.giftmsgheaderto);
                    TextView giftmsgfrom = (TextView) CustomDisplay_order.this.findViewById(R.id.giftmsgheaderfrom);
                    TextView giftmsgmonc = (TextView) CustomDisplay_order.this.findViewById(R.id.giftmsgheadermonc);
                    TextView giftmsgslp = (TextView) CustomDisplay_order.this.findViewById(R.id.giftmsgheaderslp);

                    Header_ShippingName.setText("Name: " + jArra.getJSONObject(0).getString("shipping_firstname"));
                    Header_ShippingAdd.setText("Address: " + sub_address);
                    Header_ShippingNo.setText("Phone: " + jArra.getJSONObject(0).getString("shipping_telephone"));

                    // The alternate phone row is shown only when the response carries a non-empty
                    // number.
                    if (TextUtils.isEmpty(jArra.getJSONObject(0).getString("shipping_telephonealt"))) {
                        Header_ShippingNoAlt.setVisibility(View.GONE);
                    } else {
                        Header_ShippingNoAlt.setVisibility(View.VISIBLE);
                        Header_ShippingNoAlt.setText("Phone (Alternate): " + jArra.getJSONObject(0).getString("shipping_telephonealt"));
                    }

                    // Html.fromHtml turns tags and entities in the names into text; joining the
                    // result to the label makes a plain string, so any styling is dropped.
                    giftmsgto.setText("To: " + Html.fromHtml(jArra.getJSONObject(0).getString("recipient")));
                    giftmsgfrom.setText("From: " + Html.fromHtml(jArra.getJSONObject(0).getString("sender")));
                    // Here the label sits inside fromHtml, so markup in the gift message keeps its
                    // styling; the gift message line is shown even when empty.
                    giftmsg.setText(Html.fromHtml("Gift Message: " + jArra.getJSONObject(0).getString("giftMessage")));

                    // Message on cake and special instructions are hidden when empty and shown
                    // with their labels otherwise.
                    if (TextUtils.isEmpty(jArra.getJSONObject(0).getString("messageOnCake"))) {
                        giftmsgmonc.setVisibility(View.GONE);
                    } else {
                        giftmsgmonc.setText(Html.fromHtml("Message on cake: " + jArra.getJSONObject(0).getString("messageOnCake")));
                    }

                    if (TextUtils.isEmpty(jArra.getJSONObject(0).getString("specialInstration"))) {
                        giftmsgslp.setVisibility(View.GONE);
                    } else {
                        giftmsgslp.setText(Html.fromHtml("Special Instruction: " + jArra.getJSONObject(0).getString("specialInstration")));
                    }

                    CheckBox hideCB = (CheckBox) CustomDisplay_order.this.findViewById(R.id.hideCB);
                    // hideinfo from the response decides the checkbox: "0" hides it and any other
                    // value shows it.
                    if(jArra.getJSONObject(0).getString("hideinfo").equalsIgnoreCase("0")){
                        hideCB.setVisibility(View.GONE);
                    } else {
                        hideCB.setVisibility(View.VISIBLE);
                    }

                    // Totals are server text with ".00" appended, so "1499" shows as "Rs.
                    // 1499.00"; grandTotal is also kept in FinalAmount for the order button.
                    Sub_Total_amt.setText("Rs. " + jArra.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + jArra.getJSONObject(0).getString("grandTotal") + ".00");
                    FinalAmount = jArra.getJSONObject(0).getString("grandTotal");

                    // An empty percentage means no coupon, so both discount rows are hidden;
                    // otherwise the discount amount, a "Discount" label and the coupon code are
                    // shown.
                    if (TextUtils.isEmpty(jArra.getJSONObject(0).getString("percentage"))) {
                        Discountlay.setVisibility(View.GONE);
                        procode.setVisibility(View.GONE);
                    } else {
                        totalDiscount_amt.setText("Rs. " + jArra.getJSONObject(0).getString("discount") + ".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(jArra.getJSONObject(0).getString("cupoon"));
                    }


                    // Edit opens the custom billing-info screen and closes this one.
                    add.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("onClick", "Edit");
                            Intent i = new Intent(getApplicationContext(), CustomAllbillinfo.class);
                            startActivity(i);
                            finish();

                        }
                    });

                    // Order stores shipid, bilid, gifiid, FinalAmount and CheckOrderType in
                    // default shared preferences, with bilid fixed to "000" and CheckOrderType to
                    // "2", then opens the payment screen and closes this one. commit writes
                    // synchronously, so the values are stored before the next screen starts.
                    order.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                MyApplication.getInstance().trackEvent("Display test  order", "Display test  order", "Display test  order");
                            }
                            Intent i = new Intent(CustomDisplay_order.this, Paymentmethodactivty.class);
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CustomDisplay_order.this).edit();
                            editor.putString("shipid", ShippID);
                            editor.putString("bilid", "000");
                            editor.putString("gifiid", GiftID);
                            editor.putString("FinalAmount", FinalAmount);
                            editor.putString("CheckOrderType", "2");
                            editor.commit();
                            startActivity(i);
                            finish();
                            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                        }
                    });
                }
            } catch (Exception e) {

            }
            // The catch above absorbs any parsing or view error, so the spinner is dismissed in
            // every case and the screen keeps whatever was filled before the error.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Outer list adapter: one row per SectionDataModel showing the image, the price and each
     * optional product detail, plus a nested list of that section's extra items.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        String Qtyt = "0";
        String Pricee = "0";
        int Mainpos = -1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from the custom single-order layout; ItemRowHolder finds its
            // views once per holder.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cuatomsingleorderitemnew, parent, false);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
            final String sectionName = String.valueOf(i+1);
            // The delete icon is hidden on every row, so no row can be removed from this screen.
            itemRowHolder.Del.setVisibility(View.GONE);

            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so a
            // row scrolled back into view does not fetch its image again.
            Glide.with(mContext).load(dataList.get(i).getMainProdctImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemRowHolder.ProductImage);

            // The price is server text followed by ".00", so "899" becomes "Rs. 899.00".
            itemRowHolder.txtproctprice.setText("Rs. " + dataList.get(i).getMainProdctPrice()+".00");

            // Every optional detail below follows one rule: empty or null text hides its view or
            // its surrounding layout, otherwise the value is shown. The cake rows also set their
            // layout visible again in the else branch; the title, flower and delivery rows only
            // set text.
            if(TextUtils.isEmpty(dataList.get(i).getMainProdctTitle())){
                itemRowHolder.flowersname.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowersname.setText(dataList.get(i).getMainProdctTitle());
            }

            if(TextUtils.isEmpty(dataList.get(i).getflowertype())){
                itemRowHolder.flowerstypes.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowerstypes.setText(dataList.get(i).getflowertype());
            }

            if(TextUtils.isEmpty(dataList.get(i).getvarient())){
                itemRowHolder.flowersvariant.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowersvariant.setText(dataList.get(i).getvarient());
            }

            if(TextUtils.isEmpty(dataList.get(i).getCakeWeight())) {
                itemRowHolder.cakeswaightlay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakeswaightlay.setVisibility(View.VISIBLE);
                itemRowHolder.cakeswaight.setText(dataList.get(i).getCakeWeight());
            }

            if(TextUtils.isEmpty(dataList.get(i).getMainProdcttype())) {
                itemRowHolder.eggslesslay.setVisibility(View.GONE);
            } else {
                itemRowHolder.eggslesslay.setVisibility(View.VISIBLE);
                itemRowHolder.eggsless.setText((dataList.get(i).getMainProdcttype()));
            }

            if(TextUtils.isEmpty(dataList.get(i).getCakeType())) {
                itemRowHolder.cakestypelay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakestypelay.setVisibility(View.VISIBLE);
                itemRowHolder.cakestype.setText((dataList.get(i).getCakeType()));
            }

            if(TextUtils.isEmpty(dataList.get(i).getMainProdctflover())) {
                itemRowHolder.cakesfloverlay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakesfloverlay.setVisibility(View.VISIBLE);
                itemRowHolder.cakesflover.setText(dataList.get(i).getMainProdctflover());
            }

            if(TextUtils.isEmpty(dataList.get(i).getProDeliOption())){
                itemRowHolder.Shipping_Option.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Option.setText("Delivery Option: " + dataList.get(i).getProDeliOption());
            }

            if(TextUtils.isEmpty(dataList.get(i).getProDeliDate())){
                itemRowHolder.Shipping_Date.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Date.setText("Delivery Date: " + dataList.get(i).getProDeliDate());
            }

            if(TextUtils.isEmpty(dataList.get(i).getProDeliTime())){
                itemRowHolder.Shipping_Time.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Time.setText("Delivery Time: " + dataList.get(i).getProDeliTime());
            }

            /*********
                  ****    ALL Extra  Items Option   *****
             **************/
            ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();
            Log.e("singleSectionItems->", "singleSectionItems->" + singleSectionItems.size());
            // A section with extra items gets its own vertical nested list. Nested scrolling is
            // off so the outer list handles all scrolling, and the layout is frozen so the inner
            // list does no further layout or scrolling. Without items the whole extras block is
            // hidden.
            if (singleSectionItems.size() > 0) {
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
                itemRowHolder.Singleextitm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                itemRowHolder.Singleextitm.setAdapter(itemListDataAdapter);
                itemRowHolder.Singleextitm.setNestedScrollingEnabled(false);
                itemRowHolder.Singleextitm.setLayoutFrozen(true);
            } else{
                itemRowHolder.extraopti.setVisibility(View.GONE);
            }

        }

        /**
         * Stores a quantity, a price and a position, then asks the adapter to rebind every row.
         */
        public void update(String text, String txtproctprice, int position) {
            Qtyt = text;
            Pricee = txtproctprice;
            Mainpos = position;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Removes one section and reports the removal and then the shifted range, so the rows
         * after it rebind with their new positions.
         */
        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
        }

        /**
         * Finds every view of the row layout once per holder, so binding does not search the view
         * tree again.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            TextView totlapricecount;
            TextView totalitemcount;
            TextView txtproctprice;
            TextView cpuntxt;
            TextView flowerstypes, flowersname, flowersvariant, cakeswaight, eggsless, cakestype, cakesflover;
            LinearLayout cakeswaightlay, eggslesslay, cakestypelay, cakesfloverlay;
            ImageView editBtn, Del;
            protected TextView ProductName, giftitem, ProductPrice, Qun, Cake_Flover, Cake_eggless_or_not, Shipping_Option, Shipping_Date, Shipping_Time;
            protected ImageView ProductImage;
            protected RecyclerView Singleextitm;
            LinearLayout extraopti;

            public ItemRowHolder(View view) {
                super(view);

                this.Singleextitm = (RecyclerView) view.findViewById(R.id.Singleextitm);
                this.txtproctprice = (TextView) view.findViewById(R.id.txtproctprice);
                this.flowerstypes = (TextView) view.findViewById(R.id.flowerstypes);
                this.flowersname = (TextView) view.findViewById(R.id.flowersname);
                this.flowersvariant = (TextView) view.findViewById(R.id.flowersvariant);
                this.cakeswaight = (TextView) view.findViewById(R.id.cakeswaight);
                this.eggsless = (TextView) view.findViewById(R.id.eggsless);
                this.cakestype = (TextView) view.findViewById(R.id.cakestype);
                this.cakesflover = (TextView) view.findViewById(R.id.cakesflover);
                this.cakeswaightlay = (LinearLayout) view.findViewById(R.id.cakeswaightlay);
                this.eggslesslay = (LinearLayout) view.findViewById(R.id.eggslesslay);
                this.cakestypelay = (LinearLayout) view.findViewById(R.id.cakestypelay);
                this.cakesfloverlay = (LinearLayout) view.findViewById(R.id.cakesfloverlay);

                this.giftitem = (TextView) view.findViewById(R.id.giftitem);

                this.ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);
                this.ProductName = (TextView) view.findViewById(R.id.ProductName);
                this.ProductPrice = (TextView) view.findViewById(R.id.ProductPrice);
                this.Qun = (TextView) view.findViewById(R.id.Qun);
                this.Cake_Flover = (TextView) view.findViewById(R.id.Cake_Flover);
                this.Cake_eggless_or_not = (TextView) view.findViewById(R.id.Cake_eggless_or_not);
                this.Shipping_Option = (TextView) view.findViewById(R.id.Shipping_Option);
                this.Shipping_Date = (TextView) view.findViewById(R.id.Shipping_Date);
                this.Shipping_Time = (TextView) view.findViewById(R.id.Shipping_Time);

                this.extraopti = (LinearLayout) view.findViewById(R.id.extraopti);

                this.totalitemcount = (TextView) view.findViewById(R.id.totalitemcount);
                this.totlapricecount = (TextView) view.findViewById(R.id.totlapricecount);
                this.cpuntxt = (TextView) view.findViewById(R.id.cpuntxt);
                this.Del = (ImageView) itemView.findViewById(R.id.Del);
                this.editBtn = (ImageView) itemView.findViewById(R.id.editBtn);
            }
        }
    }

    /**
     * Data for one outer-list row. CartDATA fills it through the setters with one cart entry's
     * image, title, flower, cake and delivery fields and its list of extra items.
     */
    public class SectionDataModel {
        private String MainProdctId;
        private String MaincartId;
        private String flowertype;
        private String varient;
        private String CakeWeight;
        private String CakeType;
        private String MainProdctTitle;
        private String MainProdctImage;
        private String MainProdctqty;
        private String MainProdctPrice;
        private String MainProdctflover;
        private String MainProdcttype;
        private String ProDeliOption;
        private String ProDeliDate;
        private String ProDeliTime;
        private String Mainprotype;
        private String Propcodeeyesno;

        public String getPropcodeeyesno() {
            return Propcodeeyesno;
        }

        public void setPropcodeeyesno(String propcodeeyesno) {
            Propcodeeyesno = propcodeeyesno;
        }

        public String getMaincartId() {
            return MaincartId;
        }

        public void setMaincartId(String maincartId) {
            MaincartId = maincartId;
        }

        public String getMainProdctTitle() {
            return MainProdctTitle;
        }

        public void setMainProdctTitle(String mainProdctTitle) {
            MainProdctTitle = mainProdctTitle;
        }

        public String getMainProdctId() {
            return MainProdctId;
        }

        public void setMainProdctId(String mainProdctId) {
            MainProdctId = mainProdctId;
        }

        public String getMainProdctImage() {
            return MainProdctImage;
        }

        public void setMainProdctImage(String mainProdctImage) {
            MainProdctImage = mainProdctImage;
        }

        public String getMainProdctqty() {
            return MainProdctqty;
        }

        public void setMainProdctqty(String mainProdctqty) {
            MainProdctqty = mainProdctqty;
        }

        public String getMainProdctPrice() {
            return MainProdctPrice;
        }

        public void setMainProdctPrice(String mainProdctPrice) {
            MainProdctPrice = mainProdctPrice;
        }

        public String getMainProdctflover() {
            return MainProdctflover;
        }

        public void setMainProdctflover(String mainProdctflover) {
            MainProdctflover = mainProdctflover;
        }

        public String getMainProdcttype() {
            return MainProdcttype;
        }

        public void setMainProdcttype(String mainProdcttype) {
            MainProdcttype = mainProdcttype;
        }

        /**
         * Extra items for the nested list; CartDATA always sets a list, possibly empty, before
         * adding the section.
         */
        private ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel() {
        }

        /**
         * Sets the cart id, product fields, delivery fields, promo flag and item list in one call;
         * flower type, variant, cake weight and cake type are left null.
         */
        public SectionDataModel(String prcartid, String prnametitle, String prid, String primg, String PrQty, String prprice, String prflover, String prtype, String progdeliop, String progdeliDate, String progdeliTime, String ProPcodeyesno, ArrayList<SingleItemModel> allItemsInSection) {
            this.MaincartId = prcartid;
            this.MainProdctTitle = prnametitle;
            this.MainProdctId = prid;
            this.MainProdctImage = primg;
            this.MainProdctqty = PrQty;
            this.MainProdctPrice = prprice;
            this.MainProdctflover = prflover;
            this.MainProdcttype = prtype;
            this.ProDeliOption = progdeliop;
            this.ProDeliDate = progdeliDate;
            this.ProDeliTime = progdeliTime;
            this.Propcodeeyesno = ProPcodeyesno;
            this.allItemsInSection = allItemsInSection;
        }

        public String getflowertype() {
            return flowertype;
        }

        public void setflowertype(String flowertype) {
            this.flowertype = flowertype;
        }

        public String getvarient() {
            return varient;
        }

        public void setvarient(String varient) {
            this.varient = varient;
        }

        public String getCakeWeight() {
            return CakeWeight;
        }

        public void setCakeWeight(String CakeWeight) {
            this.CakeWeight = CakeWeight;
        }

        public String getCakeType() {
            return CakeType;
        }

        public void setCakeType(String CakeType) {
            this.CakeType = CakeType;
        }

        public String getProDeliOption() {
            return ProDeliOption;
        }

        public void setProDeliOption(String ProDeliOption) {
            this.ProDeliOption = ProDeliOption;
        }

        public String getProDeliDate() {
            return ProDeliDate;
        }

        public void setProDeliDate(String ProDeliDate) {
            this.ProDeliDate = ProDeliDate;
        }

        public String getProDeliTime() {
            return ProDeliTime;
        }

        public void setProDeliTime(String ProDeliTime) {
            this.ProDeliTime = ProDeliTime;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }
    }

    /**
     * Inner list adapter for one section's extra items, showing per row the name, the price with
     * "Rs. " and ".00", the image and the quantity, with the delete icon hidden.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row is inflated from the cart sub-product layout; SingleItemRowHolder looks its
            // views up once.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int i) {
            SingleItemModel singleItem = itemsList.get(i);
            holder.SubProductName.setText(singleItem.getPrname());
            holder.SubProductPrice.setText("Rs. " + singleItem.getPrprice() + ".00");
            // Glide shows the launcher icon while the image loads and when its URL fails.
            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);
            // Quantity is shown as server text after a "Quantity: " label, for example "Quantity:
            // 2".
            holder.SubQun.setText("Quantity: " + singleItem.getQty());
            holder.SubDel.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView SubProductName, SubProductPrice;
            protected ImageView SubProductImage;
            TextView SubQun;
            ImageView SubDel;

            public SingleItemRowHolder(View view) {
                super(view);

                this.SubProductName = (TextView) view.findViewById(R.id.SubProductName);
                this.SubProductPrice = (TextView) view.findViewById(R.id.SubProductPrice);
                this.SubProductImage = (ImageView) view.findViewById(R.id.SubProductImage);
                this.SubQun = (TextView) view.findViewById(R.id.SubQun);
                this.SubDel = (ImageView) view.findViewById(R.id.SubDel);
            }
        }
    }

    /**
     * One extra item: image URL, name, product id, total price for its quantity, the quantity, and
     * in MainITEMID the name of the main product it belongs to, as CartDATA sets it.
     */
    public class SingleItemModel {
        private String primg, prname, prid, prprice, qty, MainITEMID;

        public SingleItemModel() {
        }

        /**
         * CartDATA passes totalqtyprice as prprice, so the adapter shows the line total rather
         * than a unit price.
         */
        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String MainITEMID) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.MainITEMID = MainITEMID;
        }

        public String getMainITEMID() {
            return MainITEMID;
        }

        public void setMainITEMID(String MainITEMID) {
            this.MainITEMID = MainITEMID;
        }

        public String getPrimg() {
            return primg;
        }

        public void setPrimg(String primg) {
            this.primg = primg;
        }

        public String getPrname() {
            return prname;
        }

        public void setPrname(String prname) {
            this.prname = prname;
        }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPrprice() {
            return prprice;
        }

        public void setPrprice(String prprice) {
            this.prprice = prprice;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
