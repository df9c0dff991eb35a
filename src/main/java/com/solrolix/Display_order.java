/*
 * Shows the order review screen that comes before payment. On creation it reads the shipping,
 * billing and gift ids passed in the starting intent and, when a connection is present, runs
 * background tasks that fetch the customer's account details and the cart contents for those ids.
 * The cart response fills a RecyclerView of gift sections, each with its own nested list of extra
 * items, plus the shipping address, gift messages and totals. The order button saves the ids and
 * grand total to default SharedPreferences and opens the payment screen. The same activity also
 * handles the top-bar navigation, a call button gated by the phone permission, and a chain of
 * rating, store and feedback dialogs whose last step posts the feedback form to the server.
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

/**
 * Implements View.OnClickListener so that a single onClick serves every top-bar icon. That method
 * tells the icons apart by comparing the clicked view with the icon fields by reference, so each
 * icon must be registered with this as its listener.
 */
public class Display_order extends Activity implements View.OnClickListener
{
    /**
     * Top-bar icons, looked up in InitViews and registered in onCreate; onClick identifies them by
     * reference equality.
     */
    ImageView menu,cart,home, search,Pro_Des_Back,OrderInfo_logo,callUs;
    Jp x = new Jp();
    /**
     * Recreated in both onCreate and onResume, so the connection state is checked again each time
     * the screen comes back.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Of these strings, BillId, ShippID, GiftID and hideinfo come from the starting intent;
     * FinalAmount is filled from the cart response's grandTotal and later written to preferences
     * for the payment screen.
     */
    String CartDatee,CartCityy,CartOptionn,CartTimee,CartOptionalProductt,CartOptionalProductPricee,CartPricee,CartQunn,CartOptionIdd,
            hideinfo,ShippID,BillId,GiftID,FinalAmount,SplInst,BILLING_EMAIL,giftMsg;
    TextView cancle,cancle1,feedbacktext,emailtext,home_cartitem,apply,apply1,applyaws,cancleaws,Sub_Total_amt,Total_discount,totalDiscount_amt,
             Grand_Total_amt,pramocodext;
    /**
     * Holds the chosen rating as text, such as "4.0" for four stars. It stays null until the user
     * moves the rating bar, which the apply button checks for.
     */
    String srtingno,discount,grandtotal;
    RatingBar ratingBar;
    Button send_cancle,send_apply;
    /**
     * Row maps built by GetInfo for the ListView; each map holds one product's fields under fixed
     * keys that ListViewAdapter reads back.
     */
    ArrayList<HashMap<String, String>> arraylist;
    ListViewAdapter adapter;
    ListView list_order;
    ViewGroup  Details_Head,Details_Foot;
    /**
     * Handles for the rating, feedback, send-form and store dialogs in that order. They are fields
     * so the anonymous click listeners inside each dialog can dismiss them after the builder
     * method has returned.
     */
    AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
    CheckBox problem,improvement;
    /**
     * Promo-code row and discount row; CartDATA hides both when the response has an empty
     * percentage.
     */
    LinearLayout  procode,Discountlay;
    /**
     * Delivery fields filled by GetInfo from the first entry of its response and joined into one
     * display address.
     */
    String DELIVERY_FNAME, DELIVERY_LNAME, DELIVERY_ADDRESS, DELIVERY_CITY, DELIVERY_STATE, DELIVERY_TEL, DELIVERY_COUNTRY, DELIVERY_ZIP;
    RecyclerView my_recycler_view;
    List<String> passID;
    String Myid;
    RecyclerViewDataAdapter adapter1;
    String BILLING_FNAME;
    String BILLING_LNAME;
    String BILLING_ADDRESS;
    String BILLING_CITY;
    String BILLING_STATE;
    String BILLING_COUNTRY;
    String BILLING_ZIP;
    String BILLING_TEL;
    String BILLING_total;
    List<String> Cakeslist=new ArrayList<String>();
    List<String> FreshFlowerslist=new ArrayList<String>();
    List<String> Occasionlist=new ArrayList<String>();
    List<String> GiftItemslist=new ArrayList<String>();
    List<String> Comboslist=new ArrayList<String>();
    List<String> CityItemslist=new ArrayList<String>();
    String fontPath = "fonts/Shadow Boxing.ttf";
    DrawerLayout mDrawerLayout;
    ExpandableListView expListView;
    String pidd;
    /**
     * Asked by the menu, cart icon and cart-count task for GetStatus and getid; a status of 1
     * selects the menu with My Account and Logout.
     */
    UserDetails l=new UserDetails(this);
    HashMap<String, List<String>> listDataChild;
    ArrayList<String> listDataHeader;
    MyDrawerData DATA=new MyDrawerData();
    /**
     * Supplies getid for the cart and payment-product requests and getMailId for BILLING_EMAIL.
     */
    UserDetails data=new UserDetails(this);
    /**
     * The activity itself, used as the context for the dialog inflaters and AlertDialog builders.
     */
    final Context c = this;
    /**
     * Feedback flags sent as "yes" or "no" in the feedback request. They are set by the two
     * checkboxes and put back to "no" when the form is cancelled or a send succeeds.
     */
    String pro="no",impo="no";
    /**
     * Static list of cart sections. CartDATA clears and refills it, and adapter1 is given this
     * same list object, so the adapter sees whatever is in it.
     */
    static ArrayList<SectionDataModel> allSampleData;
    /**
     * Extras for the cart line currently being parsed; CartDATA replaces it with a new list for
     * each line, so sections never share one list.
     */
    ArrayList<SingleItemModel>singleItem;
    ViewGroup header;
    String OrderId;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // InitViews must run before the listeners are set below, because the icon fields are still
        // null until it looks them up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_order);
        InitViews();

        // BillId and hideinfo are read only by GetInfo, while ShippID and GiftID also go into the
        // CartDATA request URL.
        Intent iin = getIntent();
        BillId = iin.getStringExtra("bilid");
        ShippID = iin.getStringExtra("shipid");
        GiftID = iin.getStringExtra("gifiid");
        hideinfo = iin.getStringExtra("hideinfo");
        BILLING_EMAIL=data.getMailId();
        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Both loads start only when a connection is reported. Otherwise an alert is shown and the
        // header, list and totals stay empty until the screen is opened again.
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent)
        {
            // GetInfoUser fills the account header and CartDATA fills the sections and totals.
            // They write to different views, so their finishing order doesn't matter.
            new GetInfoUser().execute();
            new CartDATA().execute();
            new TrackUserData(this).trackUser("Order Information");
        }
        else
        {
            cd.showAlertDialog(Display_order.this, "No Internet Connection", "You don't have internet connection.", false);
        }
        // The analytics event is sent only when the SDK level is below 31.
        if (android.os.Build.VERSION.SDK_INT<31) {
            MyApplication.getInstance().trackEvent("Display test  order", "Display test  order", "Display test  order");
        }
    }
    /**
     * Binds the screen's views and sets up the drawer and the cart RecyclerView. It also relaxes
     * the thread policy used by the background requests.
     */
    private void InitViews()
    {
        callUs=(ImageView)findViewById(R.id.SingleOrder_CallUs);
        home_cartitem=(TextView)findViewById(R.id.OrderInfo_cartitem);
        // The cart badge starts hidden; cartitem shows it only when the count is not "0".
        home_cartitem.setVisibility(View.GONE);
        if (android.os.Build.VERSION.SDK_INT > 9) {
            // permitAll lifts every StrictMode thread check, including network and disk access on
            // the main thread, for this thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        home=(ImageView)findViewById(R.id.OrderInfo_home);
        menu=(ImageView)findViewById(R.id.OrderInfo_menu);
        cart=(ImageView)findViewById(R.id.OrderInfo_cart);
        passID = new ArrayList<String>();
        Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);
        search=(ImageView)findViewById(R.id.OrderInfo_search);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.OrderInfo_drawer_layout);
        expListView = (ExpandableListView) findViewById(R.id.OrderInfo_lvExp);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, but openDrawer
        // still works, so the home icon is the only way to show it.
        if (mDrawerLayout != null)
        {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        list_order= (ListView) findViewById(R.id.Single_order);
        // Because allSampleData is static, it gets a fresh list each time the activity is created,
        // so sections from an earlier instance are not shown.
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // setHasFixedSize tells the RecyclerView that its own size doesn't depend on the adapter's
        // contents, which spares a full relayout when items change.
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        procode=(LinearLayout)findViewById(R.id.procode);
        Discountlay=(LinearLayout)findViewById(R.id.Discountlay);
        Sub_Total_amt=(TextView)findViewById(R.id.Sub_Total_amt);
        pramocodext=(TextView)findViewById(R.id.pramocodext);
        Total_discount=(TextView)findViewById(R.id.Total_discount);
        totalDiscount_amt=(TextView)findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt=(TextView)findViewById(R.id.Grand_Total_amt);
    }

    /**
     * Runs on first show and on every return, refreshing the cart-count badge so changes made on
     * other screens appear here.
     */
    @Override
    protected void onResume()
    {
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent)
        {
            new cartitem().execute();
        }
        else
        {
            cd.showAlertDialog(Display_order.this, "No Internet Connection","You don't have internet connection.", false);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        // The home icon toggles the navigation drawer instead of leaving the screen, because the
        // drawer is locked against swipes.
        if (v == home)
        {
            if (mDrawerLayout.isDrawerOpen(expListView)) {
                mDrawerLayout.closeDrawer(expListView);
            }
            else
            {
                mDrawerLayout.openDrawer(expListView);
            }
        }
        else if(v==menu) {
            // A status of 1 inflates popup2, which has My Account and Logout. Any other value
            // inflates popup, which has Login / Sign Up. The two handlers share most cases.
            if (l.GetStatus() == 1) {
                PopupMenu popUp = new PopupMenu(Display_order.this, menu);
                popUp.getMenuInflater()
                        .inflate(R.menu.popup2, popUp.getMenu());
                popUp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent iin;
                        // Dispatch is on the visible title text, so each case string must match
                        // the menu resource's title exactly. A renamed title falls through the
                        // switch and its tap does nothing.
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                iin = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(iin);
                                break;
                            case "Contact Us":
                                iin = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(iin);
                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // FLAG_ACTIVITY_NEW_DOCUMENT opens the share chooser as a separate
                                // document task instead of inside this task.
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey , have you tried BloomBox app yet ? I think you'd like it.");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Customized Order":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                // The page URL is the base URL plus a path kept in string
                                // resources, and MenuPage opens whatever address it receives as
                                // the "url" extra.
                                iin.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(iin);
                                break;
                            case "Disclaimer":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(iin);
                                break;

                            case "Payment Options":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(iin);
                                break;
                            case "Policies":
                                iin = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(iin);
                                break;
                            case "Track Order":
                                iin = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(iin);
                                break;
                            case "My Account":
                                iin = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(iin);
                                break;
                            case "FAQ":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(iin);
                                break;
                            case "Extra Delivery Charge":
                                iin = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(iin);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Logout":
                                // Logout opens db, calls deleteUser, closes it and sets the status
                                // to 0 before going to SplashScreen. This means the next menu tap
                                // and cart tap take the signed-out paths.
                                iin = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(Display_order.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                l.SetStatus(0);
                                startActivity(iin);
                                break;
                            case "Corporate Gifts":
                                iin = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(iin);
                                break;
                        }
                        return true;
                    }
                });
                popUp.show();
            }
            else {
                PopupMenu popUp = new PopupMenu(Display_order.this, menu);
                popUp.getMenuInflater()
                        .inflate(R.menu.popup, popUp.getMenu());
                popUp.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent iin;
                        switch ((String) item.getTitle())
                        {
                            case "About Us":
                                iin = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(iin);
                                break;
                            case "Contact Us":
                                iin = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(iin);
                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey , have you tried BloomBox app yet ? I think you'd like it.");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Customized Order":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(iin);
                                break;
                            case "Disclaimer":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(iin);
                                break;
                            case "Corporate Gifts":
                                iin = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(iin);
                                break;
                            case "Payment Options":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(iin);
                                break;
                            case "Policies":
                                iin = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(iin);
                                break;
                            case "Track Order":
                                iin = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(iin);
                                break;
                            case "Login / Sign Up":
                                iin = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(iin);
                                break;
                            case "Extra Delivery Charge":
                                iin = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(iin);
                                break;
                            case "FAQ":
                                iin = new Intent(getApplicationContext(), MenuPage.class);
                                iin.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(iin);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                popUp.show();
            }
        }
        else if(v==cart)
        {
            // With status 1 the cart icon opens Cart. Otherwise it sends the user to Login_page
            // first.
            Intent iin;
            if (l.GetStatus() == 1)
            {
                iin = new Intent(getApplicationContext(), Cart.class);
            }
            else
            {
                iin = new Intent(getApplicationContext(), Login_page.class);
            }
            startActivity(iin);
        }
        else if(v==search)
        {
            Intent in=new Intent(getApplicationContext(),Search.class);
            startActivity(in);
        }
        else if(v==Pro_Des_Back)
        {
            // Goes to Cart and finishes this activity. This icon is the way off the screen,
            // because onBackPressed ignores the back key.
            Intent in=new Intent(getApplicationContext(),Cart.class);
            startActivity(in);
            finish();
        }
        else if(v==header)
        {
            Intent in = new Intent(getApplicationContext(), Home.class);
            startActivity(in);
            finish();
        }
        else if(v==callUs)
        {

            // Runtime permissions begin at API 23. Below that, CALL_PHONE is granted at install
            // time and the call starts at once; from 23 up, checkcall asks for the permission
            // first when it is missing.
            if (Build.VERSION.SDK_INT < 23){
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+915550001234"));
                if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }
            else {
                checkcall();

            }
        }
    }

    // ask call parmission

    public void checkcall() {
        // Without the permission, it asks for it and returns; the call is then placed from
        // onRequestPermissionsResult once the user grants it. With the permission already held, it
        // dials straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+915550001234"));
            // The permission is checked again right before startActivity, and the method returns
            // without dialing if it is not held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            return;
            startActivity(intent);
        }
    }

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when it gets
     * this same value back.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. grantResults can be empty when the request is
        // interrupted, so the length is tested before index 0 is read.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+915550001234"));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(intent);
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * First step of the rating chain. The dialog gets a transparent window background so that only
     * the custom layout's shape shows.
     */
    public void rating()
    {
        LayoutInflater li =LayoutInflater.from(c);
        View promptsView =li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid=alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle=(TextView)promptsView.findViewById(R.id.rat_cancle);
        apply=(TextView)promptsView.findViewById(R.id.rat_apply);
        ratingBar=(RatingBar)promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is turned into text, so three stars become "3.0"; the apply
                // handler compares these exact strings.
                srtingno=String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Apply does nothing but warn until the bar has been touched. Ratings of 1.0 to
                // 3.0 lead to the feedback prompt, 4.0 and 5.0 lead to the store prompt, and any
                // other value matches no branch and leaves the dialog open.
                if(srtingno==null)
                {
                    Toast.makeText(getApplicationContext(),"Please select rate",Toast.LENGTH_LONG).show();
                }
                else if (srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0"))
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
     * Shown after a rating of four or five. Its apply button opens the app's store listing.
     */
    public void aws()
    {
        LayoutInflater li = LayoutInflater.from(c);
        View promptsView =li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3=alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws=(TextView)promptsView.findViewById(R.id.aws_cancle);
        applyaws=(TextView)promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI opens the store app at this package's listing. If no activity
                // handles it, ActivityNotFoundException is caught and the same listing opens as a
                // web page.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, while MULTIPLE_TASK
                // with NEW_DOCUMENT opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // no store app installed, open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid.dismiss();
            }
        });
    }

    /**
     * Shown after a rating of one to three. Its apply button closes this prompt and opens the
     * send-feedback form through senddata.
     */
    public void feedback()
    {
        LayoutInflater li = LayoutInflater.from(c);
        View promptsView =li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1=alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1=(TextView)promptsView.findViewById(R.id.feedback_cancle);
        apply1=(TextView)promptsView.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Builds the feedback form with two checkboxes, a text box and an email box. The send button
     * stays disabled until the feedback text is not empty.
     */
    public void senddata()
    {
        LayoutInflater li = LayoutInflater.from(c);
        View promptsView =li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2=alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle=(Button)promptsView.findViewById(R.id.send_cancle);
        send_apply=(Button)promptsView.findViewById(R.id.send_apply);
        problem=(CheckBox)promptsView.findViewById(R.id.pro);
        improvement=(CheckBox)promptsView.findViewById(R.id.imp);
        feedbacktext=(TextView)promptsView.findViewById(R.id.feedbacktext);
        emailtext=(TextView)promptsView.findViewById(R.id.emailtext);
        // checkValidation runs once before the watchers are attached, so the send button starts
        // disabled when the feedback box is empty.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The checkboxes only update pro and impo; nothing is sent until the send button passes
        // the email checks.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked==true)
                {
                    pro="yes";
                }
                else
                {
                    pro="no";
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
                pro="no";
                impo="no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The email must be non-empty and match isValidEmail before feedbackclass runs;
                // either failure puts an error on the field and keeps the form open.
                if(emailtext.getText().toString().length()<1)
                {
                    emailtext.setError("This field cannot be empty");
                }
                else if(!isValidEmail(emailtext.getText().toString()))
                {
                    emailtext.setError("Invalid Email Id");
                }
                else {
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

    /**
     * Posts the feedback form in the background behind a non-cancelable progress dialog. It reads
     * the text fields and flags from the activity when the request is built.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Display_order.this);
        String Sts;
        Jp x = new Jp();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            // Each value is URL-encoded so that text such as "late & cold" becomes "late+%26+cold"
            // and can't split the query string.
            JSONObject Jobject = x.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo)+"&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())+"&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Only the "result" of the first DATA entry is read. On a JSONException it is
                // logged and Sts stays unset.
                JSONArray js = Jobject.getJSONArray("DATA");
                JSONObject jsonObj = js.getJSONObject(0);
                Sts=jsonObj.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only a "success" result, in any letter case, resets the flags and thanks the user.
            // Any other result dismisses the progress dialog silently.
            if(result.equalsIgnoreCase("success"))
            {
                pro="no";
                impo="no";
                Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables the send button exactly when the feedback text is not empty; the email is validated
     * separately when send is tapped.
     */
    private void checkValidation() {
        String getFeedbackText = feedbacktext.getText().toString();

        if (TextUtils.isEmpty(getFeedbackText)) {

            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }
    /**
     * Shared by the feedback and email fields, so editing either one re-runs checkValidation,
     * which looks only at the feedback text.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // check Fields For Empty Values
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
     * Fetches the customer's name, email, phone and alternate phone by id and fills the account
     * header, hiding any line whose value is empty.
     */
    private class GetInfoUser extends AsyncTask<Void, Void, Void>
    {
        String fn,em,ph,otherphone;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            // The customer id is URL-encoded into the query, and the values are read from the
            // first entry of the DATA array.
            JSONObject Jobject = x.JsonGet(WebAPI.Baseurlnew + "login/accountinfo/?customerId=" + URLEncoder.encode(l.getid()));
            try
            {
                JSONArray tt=Jobject.getJSONArray("DATA");
                JSONObject mObj=tt.getJSONObject(0);
                fn=mObj.getString("name");
                em=mObj.getString("email");
                ph=mObj.getString("phone");
                otherphone=mObj.getString("otherphone");
                Log.e("otherphone->","otherphone-->"+otherphone);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            TextView NameHeader_Name=(TextView)findViewById(R.id.Header_Name);
            TextView Header_Email=(TextView)findViewById(R.id.Header_Email);
            TextView Header_No=(TextView)findViewById(R.id.Header_No);
            TextView Header_No_Alt=(TextView)findViewById(R.id.Header_No_Alt);
            // If parsing failed, the fields are still null. TextUtils.isEmpty(null) is true, so
            // every header line is hidden rather than showing "Name: null".
            if (TextUtils.isEmpty(fn)) {
                NameHeader_Name.setVisibility(View.GONE);
            }else {
                NameHeader_Name.setText("Name: " + fn);
            }
            if (TextUtils.isEmpty(em)) {
                Header_Email.setVisibility(View.GONE);
            }else {
                Header_Email.setText("Email: " + em);
            }
            if (TextUtils.isEmpty(ph)) {
                Header_No.setVisibility(View.GONE);
            }else {
                Header_No.setText("Phone: " + ph);
            }

            if (TextUtils.isEmpty(otherphone)) {

                Header_No_Alt.setVisibility(View.GONE);

            } else {
                // The alternate phone is set back to VISIBLE explicitly, so it reappears whenever
                // a value is present.
                Header_No_Alt.setVisibility(View.VISIBLE);
                Header_No_Alt.setText("Phone (Alternate): " + otherphone);
            }
        }
    }

    // setGet class
    public class SectionDataModel
    {
        /**
         * Holds one cart line as parsed by CartDATA: the main product's title, id, image,
         * quantity, price, flavor, type and delivery choices, plus an optional photo image and its
         * list of extra items.
         */
        private String photoImage;
        private String MaincartId;
        private String MainProdctTitle;
        private String MainProdctId;
        private String MainProdctImage;
        private String MainProdctqty;
        private String MainProdctPrice;
        private String MainProdctflover;
        private String MainProdcttype;
        private String ProDeliOption;
        private String ProDeliDate;
        private String ProDeliTime;
        /**
         * Holds the cart line's "cupoon" value exactly as it comes from the response.
         */
        private String Propcodeeyesno;
        // this ArrayList will contain all items in our single section
        private ArrayList<SingleItemModel> allItemsInSection;

        /**
         * CartDATA uses this empty constructor and fills every field through the setters.
         */
        public SectionDataModel(){}
        public SectionDataModel(String photoImage, String MaincartId,String MainProdctTitle, String MainProdctId,
                                String MainProdctImage, String MainProdctqty, String MainProdctPrice, String MainProdctflover, String MainProdcttype,
                                String ProDeliOption, String ProDeliDate,String ProDeliTime,String Propcodeeyesno,
                                ArrayList<SingleItemModel> allItemsInSection){
            this.photoImage=photoImage;
            this.MaincartId=MaincartId;
            this.MainProdctTitle = MainProdctTitle;
            this.MainProdctId = MainProdctId;
            this.MainProdctImage = MainProdctImage;
            this.MainProdctqty = MainProdctqty;
            this.MainProdctPrice = MainProdctPrice;
            this.MainProdctflover=MainProdctflover;
            this.MainProdcttype=MainProdcttype;
            this.ProDeliOption=ProDeliOption;
            this.ProDeliDate=ProDeliDate;
            this.ProDeliTime=ProDeliTime;
            this.Propcodeeyesno=Propcodeeyesno;
            this.allItemsInSection = allItemsInSection;

        }

        public String getphotoImage() {
            return photoImage;
        }
        public void setphotoImage(String photoImage) {
            this.photoImage = photoImage;
        }
        public String getPropcodeeyesno() {
            return Propcodeeyesno;
        }
        public void setPropcodeeyesno(String Propcodeeyesno) {
            this.Propcodeeyesno = Propcodeeyesno;
        }
        public String getMaincartId() {
            return MaincartId;
        }
        public void setMaincartId(String MaincartId) {
            this.MaincartId = MaincartId;
        }
        public String getMainProdctTitle() {
            return MainProdctTitle;
        }
        public void setMainProdctTitle(String MainProdctTitle) {
            this.MainProdctTitle = MainProdctTitle;
        }
        public String getMainProdctId() {
            return MainProdctId;
        }
        public void setMainProdctId(String MainProdctId) {
            this.MainProdctId = MainProdctId;
        }
        public String getMainProdctImage() {
            return MainProdctImage;
        }
        public void setMainProdctImage(String MainProdctImage) {
            this.MainProdctImage = MainProdctImage;
        }
        public String getMainProdctqty() {
            return MainProdctqty;
        }
        public void setMainProdctqty(String MainProdctqty) {
            this.MainProdctqty = MainProdctqty;
        }
        public String getMainProdctPrice() {
            return MainProdctPrice;
        }
        public void setMainProdctPrice(String MainProdctPrice) {
            this.MainProdctPrice = MainProdctPrice;
        }
        public String getMainProdctflover() {
            return MainProdctflover;
        }
        public void setMainProdctflover(String MainProdctflover) {
            this.MainProdctflover = MainProdctflover;
        }
        public String getMainProdcttype() {
            return MainProdcttype;
        }
        public void setMainProdcttype(String MainProdcttype) {
            this.MainProdcttype = MainProdcttype;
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
     * Holds one extra item attached to a cart line. MainITEMID stores the parent line's
     * product_name, which links the extra to its section.
     */
    public class SingleItemModel
    {
        String primg;
        String prname;
        String prid;
        String prprice;
        String qty;
        String MainITEMID;

        public SingleItemModel() {}

        public SingleItemModel(String primg,String prname,String prid,String prprice,String qty,String MainITEMID)
        {
            this.primg=primg;
            this.prname=prname;
            this.prid=prid;
            this.prprice=prprice;
            this.qty=qty;
            this.MainITEMID=MainITEMID;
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
    /**
     * Adapter for the outer list, with one row per cart line labelled "GIFT n". Each row builds a
     * nested SectionListDataAdapter for that line's extras.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder>
    {
        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * Qtyt, Pricee and Mainpos are written only by update; Mainpos starts at -1.
         */
        String Qtyt="0",Pricee="0";
        int Mainpos = -1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList)
        {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.singleorderitemnew, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        /**
         * Stores the given quantity, price and position, then calls notifyDataSetChanged, which
         * rebinds every visible row.
         */
        public void update(String qty,String price,int mpos) {
            Qtyt = qty;
            Pricee = price;
            Mainpos=mpos;
            notifyDataSetChanged();
        }
        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, int i)
        {
            // Labels come from the adapter position, so the first row reads "GIFT 1" and the third
            // reads "GIFT 3"; the numbers shift whenever rows are removed.
            String mabItem = String.valueOf(i + 1);
            itemRowHolder.giftitem.setText("GIFT "+mabItem);

            final String sectionName = dataList.get(i).getMainProdctTitle();
            itemRowHolder.ProductName.setText(sectionName);
            // The server price is shown with ".00" appended, so "450" is displayed as "Rs.
            // 450.00"; a value that already has decimals would show them twice.
            itemRowHolder.ProductPrice.setText("Rs. "+dataList.get(i).getMainProdctPrice()+".00");
            itemRowHolder.Qun.setText("Quantity: "+dataList.get(i).getMainProdctqty());
            // The product image skips both the disk and memory caches, so it is fetched again on
            // every bind.
            Glide.with(mContext)
                    .load(dataList.get(i).getMainProdctImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(itemRowHolder.ProductImage);
            //==========================If Value Are Null=================//
            if (TextUtils.isEmpty(dataList.get(i).getMainProdctflover()))
            {
                itemRowHolder.Cake_Flover.setVisibility(View.GONE);
            }
            else
            {
                itemRowHolder.Cake_Flover.setText("Cake Flavor: "+dataList.get(i).getMainProdctflover());
            }
            if (TextUtils.isEmpty(dataList.get(i).getMainProdcttype())) {

                itemRowHolder.Cake_eggless_or_not.setVisibility(View.GONE);

            } else {

                itemRowHolder.Cake_eggless_or_not.setText("Eggless?: "+dataList.get(i).getMainProdcttype());
            }
            // The coupon line is always hidden on this screen.
            itemRowHolder.cpuntxt.setVisibility(View.GONE);

            if (TextUtils.isEmpty(dataList.get(i).getProDeliOption()))
            {
                itemRowHolder.Shipping_Option.setVisibility(View.GONE);
            }
            else {
                itemRowHolder.Shipping_Option.setText("Delivery Option: " + dataList.get(i).getProDeliOption());
            }

            if (TextUtils.isEmpty(dataList.get(i).getProDeliDate()))
            {
                itemRowHolder.Shipping_Date.setVisibility(View.GONE);
            }
            else {
                itemRowHolder.Shipping_Date.setText("Delivery Date: " + dataList.get(i).getProDeliDate());
            }
            if (TextUtils.isEmpty(dataList.get(i).getProDeliTime()))
            {
                itemRowHolder.Shipping_Time.setVisibility(View.GONE);
            }
            else
            {
                itemRowHolder.Shipping_Time.setText("Delivery Time: " + dataList.get(i).getProDeliTime());
            }

            // A new inner adapter is built for each bind from that line's extras; lines with no
            // extras hide the extras block.
            ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();
            Log.e("singleSectionItems->","singleSectionItems->" + singleSectionItems.size() );
            if (singleSectionItems.size() > 0)
            {
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
                itemRowHolder.Singleextitm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                itemRowHolder.Singleextitm.setAdapter(itemListDataAdapter);
                // Nested scrolling is turned off so the outer list does all the scrolling.
                // setLayoutFrozen(true) then stops the inner list from scrolling or laying out
                // again on its own.
                itemRowHolder.Singleextitm.setNestedScrollingEnabled(false);
                itemRowHolder.Singleextitm.setLayoutFrozen(true);
            }
            else
            {
                itemRowHolder.extraopti.setVisibility(View.GONE);
            }

            // The photo section appears only when the line has a photoImage. Unlike the product
            // image, it uses Glide's full disk cache and memory cache.
            if(TextUtils.isEmpty(dataList.get(i).getphotoImage())) {
                itemRowHolder.photocasimglay.setVisibility(View.GONE);
            }else
            {
                itemRowHolder.photocasimglay.setVisibility(View.VISIBLE);
                Glide.with(Display_order.this)
                        .load(dataList.get(i).getphotoImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(itemRowHolder.photocasimg);
            }
        }
        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Caches every view looked up in the row layout so binding doesn't call findViewById
         * again.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView ProductName, ProductPrice, Qun, Cake_Flover, Cake_eggless_or_not,Shipping_Option,Shipping_Date,Shipping_Time,
                    giftitem;
            LinearLayout extraopti,photocasimglay;
            ImageView photocasimg;
            protected RecyclerView Singleextitm;
            protected ImageView ProductImage, Del, editBtn;
            TextView totalitemcount, totlapricecount, cpuntxt;

            public ItemRowHolder(View itemView) {
                super(itemView);
                photocasimglay=(LinearLayout)itemView.findViewById(R.id.photocasimglay);
                photocasimg=(ImageView)itemView.findViewById(R.id.photocasimg);
                Singleextitm = (RecyclerView) itemView.findViewById(R.id.Singleextitm);

                giftitem = (TextView) itemView.findViewById(R.id.giftitem);
                ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);
                ProductName = (TextView) itemView.findViewById(R.id.ProductName);
                ProductPrice = (TextView) itemView.findViewById(R.id.ProductPrice);
                Qun = (TextView) itemView.findViewById(R.id.Qun);
                Cake_Flover = (TextView) itemView.findViewById(R.id.Cake_Flover);
                Cake_eggless_or_not = (TextView) itemView.findViewById(R.id.Cake_eggless_or_not);
                Shipping_Option = (TextView) itemView.findViewById(R.id.Shipping_Option);
                Shipping_Date = (TextView) itemView.findViewById(R.id.Shipping_Date);
                Shipping_Time = (TextView) itemView.findViewById(R.id.Shipping_Time);
                extraopti = (LinearLayout) itemView.findViewById(R.id.extraopti);
                totalitemcount = (TextView) itemView.findViewById(R.id.totalitemcount);
                totlapricecount = (TextView) itemView.findViewById(R.id.totlapricecount);
                cpuntxt = (TextView) itemView.findViewById(R.id.cpuntxt);
                Del = (ImageView) itemView.findViewById(R.id.Del);
                editBtn = (ImageView) itemView.findViewById(R.id.editBtn);
            }
        }
        /**
         * After removing the row, notifyItemRangeChanged rebinds every row from that position
         * onward. Without it, the "GIFT n" labels of later rows would keep their old numbers.
         */
        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
        }
    }

    /**
     * Adapter for a cart line's extra items; each row shows the name, price, image and quantity.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder>
    {
        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList)
        {
            this.itemsList = itemsList;
            this.mContext = context;
        }
        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int i)
        {
            // Binds one extra: the name, the price with "Rs. " before and ".00" after, and the
            // quantity text.
            SingleItemModel singleItem = itemsList.get(i);
            holder.SubProductName.setText(singleItem.getPrname());
            holder.SubProductPrice.setText("Rs. "+singleItem.getPrprice()+".00");
            // The launcher icon serves as the placeholder while loading and as the fallback when
            // the image fails to load.
            Glide.with(mContext).load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);
            holder.SubQun.setText("Quantity: "+singleItem.getQty());
            // The delete icon is always hidden, so extras cannot be removed from this screen.
            holder.SubDel.setVisibility(View.GONE);
        }
        @Override
        public int getItemCount()
        {
            // A null list is treated as zero rows.
            return (itemsList != null ? itemsList.size() : 0);
        }
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView SubProductName;
            TextView SubProductPrice;
            ImageView SubProductImage;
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

    //  fetch cart data


    public class CartDATA extends AsyncTask<Void, Void, String>
    {
        /**
         * Loads the cart for the current customer and the intent's shipping and gift ids, then
         * fills the sections, the shipping and gift header, the totals, and the two order buttons.
         * The progress dialog cannot be cancelled and stays up until parsing ends.
         */
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Display_order.this);
        @Override
        protected void onPreExecute()
        {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg0)
        {
            JSONObject Jobject = null;
            // The ids are joined into the query without encoding; the response's full JSON text is
            // handed to onPostExecute.
            String url=WebAPI.Baseurlnew + "cart/cartDetailByCustomerId?customerId=" +  data.getid()+ "&ship_id="+ ShippID+"&gift_id="+GiftID;
            Jobject = x.JsonGet(url);
            return resp=Jobject.toString();
        }
        @Override
        protected void onPostExecute(String result)
        {
            // Both branches clear the list, so a repeated load replaces the sections instead of
            // adding to them.
            if (allSampleData.size() > 0)
            {
                allSampleData.clear();
            } else if (allSampleData != null) {
                allSampleData.clear();
            }
            JSONArray ss;
            try
            {
                JSONObject jorder = new JSONObject(result);
                ss = jorder.getJSONArray("DATA");
                JSONObject first = ss.getJSONObject(0);
                // Parsing goes ahead only when the first DATA entry's result is "success";
                // otherwise the screen is left empty.
                if (first.getString("result").equalsIgnoreCase("success"))
                {
                    // Each DATA entry becomes one section. The header and totals further down are
                    // all read from entry 0.
                    for (int i = 0; i < ss.length(); i++)
                    {
                        SectionDataModel DB = new SectionDataModel();

                        JSONObject indiobj = ss.getJSONObject(i);
                        DB.setMainProdctTitle(indiobj.getString("product_name"));
                        DB.setMainProdctId(indiobj.getString("product_id"));
                        DB.setMainProdctImage(indiobj.getString("image"));
                        DB.setMainProdctPrice(indiobj.getString("finalprice"));
                        DB.setMainProdctflover(indiobj.getString("proflv"));
                        DB.setMainProdcttype(indiobj.getString("eggornot"));
                        DB.setMainProdctqty(indiobj.getString("qty"));
                        DB.setProDeliOption(indiobj.getString("shipotion"));
                        DB.setProDeliDate(indiobj.getString("shipgdate"));
                        DB.setProDeliTime(indiobj.getString("shiptingtime"));
                        DB.setPropcodeeyesno(indiobj.getString("cupoon"));
                        DB.setphotoImage(indiobj.getString("photoImage"));

                        // An entry's extras are kept only when the first element of its extraitems
                        // array reports "success"; otherwise the section gets an empty list.
                        JSONArray singleitem = indiobj.getJSONArray("extraitems");
                        String YON = singleitem.getJSONObject(0).getString("result");
                        singleItem = new ArrayList<>();
                        if (YON.equalsIgnoreCase("success"))
                        {
                            for (int k = 0; k < singleitem.length(); k++)
                            {

                                JSONObject indiobjsing = singleitem.getJSONObject(k);
                                String Image = indiobjsing.getString("image");
                                String Name = indiobjsing.getString("product_name");
                                String QUn = indiobjsing.getString("totalqtyprice");
                                String PrID = indiobjsing.getString("product_id");
                                String Pprice = indiobjsing.getString("pro_qty");
                                // The constructor's order is image, name, id, price, quantity, so
                                // "totalqtyprice" goes into the price slot and "pro_qty" into the
                                // quantity slot, which is what the inner rows display.
                                SingleItemModel SingItem = new SingleItemModel(Image, Name, PrID, QUn, Pprice, indiobj.getString("product_name"));
                                singleItem.add(SingItem);

                            }
                        }
                        DB.setAllItemsInSection(singleItem);

                        allSampleData.add(DB);
                    }

                    // The adapter is created after the loop, so it starts out with the complete
                    // list of sections.
                    adapter1 = new RecyclerViewDataAdapter(Display_order.this, allSampleData);
                    my_recycler_view.setAdapter(adapter1);

                    // The address joins the street with a line break, then city, state, country
                    // and pincode with commas, for example "12 Park St,\nPune,MH,India,411001".
                    String address=jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_address")+",\n"+jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_city")+","+jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_state")+","+jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_country")+","+jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_pincode");
                    TextView singlname=(TextView)findViewById(R.id.Header_ShippingName);
                    TextView singlAddr=(TextView)findViewById(R.id.Header_ShippingAdd);
                    TextView shippingNo=(TextView)findViewById(R.id.Header_ShippingNo);
                    TextView shippingNoAlt=(TextView)findViewById(R.id.Header_ShippingNo_Alt);
                    TextView  Header_ShippingEmail=(TextView)findViewById(R.id.giftmsgheader);
                    TextView  Header_shippingtoemail=(TextView)findViewById(R.id.giftmsgheaderto);
                    TextView  Header_shippingfromemail=(TextView)findViewById(R.id.giftmsgheaderfrom);
                    TextView  Header_shippingmocemail=(TextView)findViewById(R.id.giftmsgheadermonc);
                    TextView  Header_shippingsplemail=(TextView)findViewById(R.id.giftmsgheaderslp);

                    singlname.setText("Name: "+jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_firstname"));
                    singlAddr.setText("Address: "+address);
                    shippingNo.setText("Phone: "+jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephone"));
                    // The alternate shipping phone is hidden when empty and explicitly made
                    // visible otherwise.
                    if (TextUtils.isEmpty(jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephonealt"))) {
                        shippingNoAlt.setVisibility(View.GONE);
                    }else {
                        shippingNoAlt.setVisibility(View.VISIBLE);
                        shippingNoAlt.setText("Phone (Alternate): " + jorder.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephonealt"));
                    }

                    // Html.fromHtml renders any markup in these server strings instead of showing
                    // the tags as text.
                    Header_shippingtoemail.setText("To: "+  Html.fromHtml(jorder.getJSONArray("DATA").getJSONObject(0).getString("recipient")));
                    Header_shippingfromemail.setText("From: "+  Html.fromHtml(jorder.getJSONArray("DATA").getJSONObject(0).getString("sender")));
                    Header_ShippingEmail.setText(Html.fromHtml("Gift Message: "+ jorder.getJSONArray("DATA").getJSONObject(0).getString("giftMessage")));
                    if (TextUtils.isEmpty(jorder.getJSONArray("DATA").getJSONObject(0).getString("messageOnCake"))) {
                        Header_shippingmocemail.setVisibility(View.GONE);
                    } else {
                        Header_shippingmocemail.setText(Html.fromHtml("Message on cake: "+ jorder.getJSONArray("DATA").getJSONObject(0).getString("messageOnCake")));
                    }
                    if (TextUtils.isEmpty(jorder.getJSONArray("DATA").getJSONObject(0).getString("specialInstration"))) {
                        Header_shippingsplemail.setVisibility(View.GONE);
                    } else {
                        Header_shippingsplemail.setText(Html.fromHtml("Special Instruction: "+ jorder.getJSONArray("DATA").getJSONObject(0).getString("specialInstration")));
                    }
                    CheckBox singlehaddrabs = (CheckBox) findViewById(R.id.hideCB);
                    // A hideinfo value of "0" hides the checkbox; any other value shows it.
                    if (jorder.getJSONArray("DATA").getJSONObject(0).getString("hideinfo").equalsIgnoreCase("0"))
                    {

                        singlehaddrabs.setVisibility(View.GONE);
                    }
                    else
                    {
                        singlehaddrabs.setVisibility(View.VISIBLE);
                    }


                    // Both totals get ".00" appended, so a grandTotal of "1200" shows as "Rs.
                    // 1200.00". The raw grandTotal string is kept in FinalAmount for the payment
                    // screen.
                    Sub_Total_amt.setText("Rs. "+jorder.getJSONArray("DATA").getJSONObject(0).getString("subTotal")+".00");
                    Grand_Total_amt.setText("Rs. "+jorder.getJSONArray("DATA").getJSONObject(0).getString("grandTotal")+".00");
                    FinalAmount=jorder.getJSONArray("DATA").getJSONObject(0).getString("grandTotal");

                    // An empty percentage hides both discount rows. Otherwise the discount amount
                    // and the coupon text are shown.
                    if (TextUtils.isEmpty(jorder.getJSONArray("DATA").getJSONObject(0).getString("percentage")))
                    {
                        Discountlay.setVisibility(View.GONE);
                        procode.setVisibility(View.GONE);
                    }
                    else
                    {
                        totalDiscount_amt.setText("Rs. "+jorder.getJSONArray("DATA").getJSONObject(0).getString("discount")+".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(jorder.getJSONArray("DATA").getJSONObject(0).getString("cupoon"));
                    }

                    Button Singleadd=(Button)findViewById(R.id.SingleOrder_add);
                    Button SingleshipOPt=(Button)findViewById(R.id.SingleOrder_order);
                    // The edit button opens Allbillinfo and finishes this screen, so returning
                    // from there does not come back to this instance.
                    Singleadd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {

                            Log.e("onClick","Edit");
                            final Intent intent = new Intent(getApplicationContext(), Allbillinfo.class);
                            startActivity(intent);

                            finish();

                        }
                    });
                    SingleshipOPt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            if (android.os.Build.VERSION.SDK_INT<31) {
                                MyApplication.getInstance().trackEvent("Display test  order", "Display test  order", "Display test  order");
                            }
                            Intent i = new Intent(Display_order.this, Paymentmethodactivty.class);
                            // The payment screen gets its data through default SharedPreferences,
                            // not intent extras. commit() writes synchronously, so the values are
                            // stored before the next activity starts. bilid is written as "000"
                            // and CheckOrderType as "1".
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Display_order.this).edit();
                            editor.putString("shipid", ShippID);
                            editor.putString("bilid", "000");
                            editor.putString("gifiid", GiftID);
                            editor.putString("FinalAmount", FinalAmount);
                            editor.putString("CheckOrderType", "1");
                            editor.commit();
                            startActivity(i);
                            finish();

                            // finish() only schedules the activity's end, so this conversion
                            // report still runs after the payment screen has been started.
                            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                                    "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                        }
                    });
                }
            }
            catch (Exception e){}
            mProgressDialog.dismiss();
        }

    }

    /**
     * Counts the signed-in customer's cart entries for the top-bar badge. A user without status 1
     * always gets "0".
     */
    public class cartitem extends AsyncTask<Void,Void,String>
    {
        String CartItmNo;
        @Override
        protected String doInBackground(Void... params)
        {
            if (l.GetStatus() == 1)
            {
                JSONObject Jobject = x.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + l.getid());
                try {
                    JSONArray js = Jobject.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + js.length());
                    JSONObject jsonObj = js.getJSONObject(0);
                    if (jsonObj.getString("result").equalsIgnoreCase("success"))
                    {
                        // The count is the length of the DATA array when its first entry reports
                        // success, so three entries give "3"; a non-success result gives "0".
                        CartItmNo = String.valueOf(js.length());
                    }
                    else
                    {
                        CartItmNo="0";
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CartItmNo ="0";
            }
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {

            // "0" hides the badge; any other count is shown as it stands.
            if (result.equalsIgnoreCase("0"))
            {
                home_cartitem.setVisibility(View.GONE);

            }
            else
            {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);

            }

        }
    }
    /**
     * Loads the payment summary for the billing, shipping and gift ids and fills a ListView with a
     * header holding the addresses and gift messages and a footer holding the totals and order
     * buttons.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        String sts,moc,total,paymethod,spom;
        String shippingNo,shippingNoAlt,BillingNo,BillingNoAlt,GSTNO,ShippingName,ShippingAdd,BillingName,BillingAdd,mfrom,mto,gm,finalamt;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(Display_order.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new list is created on each run, so rows from an earlier run are never reused.
            arraylist = new ArrayList<HashMap<String, String>>();


            // String.valueOf turns a null id into the text "null" before encoding, so the request
            // is still sent with that value in the query.
            JSONObject Jobject = x.JsonGet(WebAPI.BaseUrl + "paymentproduct2.php?customerId=" + URLEncoder.encode(data.getid()) + "&bill_id=" + URLEncoder.encode(String.valueOf(BillId)) + "&ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) + "&gift_id=" + URLEncoder.encode(String.valueOf(GiftID)));

            try {
                JSONArray Jarray = Jobject.getJSONArray("DATA");
                shippingNo=Jarray.getJSONObject(0).getString("shipping_telephone");
                shippingNoAlt=Jarray.getJSONObject(0).getString("shipping_telephone_Alt");
                BillingNo=Jarray.getJSONObject(0).getString("billing_telephone");
                BillingNoAlt=Jarray.getJSONObject(0).getString("billing_telephone_Alt");
                GSTNO=Jarray.getJSONObject(0).getString("gstno");
                DELIVERY_FNAME = Jarray.getJSONObject(0).getString("shipping_name");
                DELIVERY_ADDRESS = Jarray.getJSONObject(0).getString("shipping_address");
                DELIVERY_CITY = Jarray.getJSONObject(0).getString("shipping_city");
                DELIVERY_STATE = Jarray.getJSONObject(0).getString("shipping_state");
                DELIVERY_COUNTRY = Jarray.getJSONObject(0).getString("shipping_country");
                DELIVERY_ZIP = Jarray.getJSONObject(0).getString("shipping_postalcode");
                DELIVERY_TEL = Jarray.getJSONObject(0).getString("shipping_telephone");
                BILLING_FNAME = Jarray.getJSONObject(0).getString("billing_name");
                BILLING_ADDRESS = Jarray.getJSONObject(0).getString("billing_address");


                BILLING_CITY = Jarray.getJSONObject(0).getString("billing_city");
                BILLING_STATE= Jarray.getJSONObject(0).getString("billing_state");
                BILLING_COUNTRY = Jarray.getJSONObject(0).getString("billing_country");
                BILLING_ZIP = Jarray.getJSONObject(0).getString("billing_postalcode");
                BILLING_TEL = Jarray.getJSONObject(0).getString("billing_telephone");
                BILLING_total = Jarray.getJSONObject(0).getString("carttotal");
                ShippingName=DELIVERY_FNAME;
                BillingName=BILLING_FNAME;
                BillingAdd=BILLING_ADDRESS+",\n"+BILLING_CITY+","+BILLING_STATE+","+BILLING_COUNTRY+","+BILLING_ZIP;
                ShippingAdd=DELIVERY_ADDRESS+",\n"+DELIVERY_CITY+","+DELIVERY_STATE+","+DELIVERY_COUNTRY+","+DELIVERY_ZIP;
                mto=Jarray.getJSONObject(0).getString("sender");
                mfrom=Jarray.getJSONObject(0).getString("recipient");
                gm=Jarray.getJSONObject(0).getString("gift_message");
                moc=Jarray.getJSONObject(0).getString("messageoncake");
                spom=Jarray.getJSONObject(0).getString("special-instruction");
                total=Jarray.getJSONObject(0).getString("carttotal");
                finalamt=Jarray.getJSONObject(0).getString("grand_total");

                // Each DATA entry becomes one row map, while the address, phone, message and total
                // fields above are read from entry 0 only.
                for(int i=0; i<Jarray.length(); i++)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject mJsonObject=Jarray.getJSONObject(i);
                    map.put("name",mJsonObject.getString("productName"));
                    map.put("price", mJsonObject.getString("unit_price"));
                    map.put("img",mJsonObject.getString("image"));
                    map.put("qty",mJsonObject.getString("qty"));
                    map.put("cakeFlavor",mJsonObject.getString("cakeFlavor"));
                    map.put("eggless_or_not",mJsonObject.getString("eggless_or_not"));
                    map.put("shipping_city",mJsonObject.getString("shippingCity"));
                    map.put("shipping_option",mJsonObject.getString("shippingOption"));
                    map.put("delivery_date",mJsonObject.getString("deliveryDate"));
                    map.put("delivery_time",mJsonObject.getString("deliveryTime"));
                    map.put("op_product",mJsonObject.getString("optional_product"));
                    map.put("op_product_price",mJsonObject.getString("optional_product_price"));
                    map.put("sub_total",mJsonObject.getString("sub_total"));
                    arraylist.add(map);
                }
            } catch (JSONException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Set the values to all views

            if (arraylist.size() > 0)
            {
                adapter = new ListViewAdapter(Display_order.this,arraylist);
                LayoutInflater inflater = getLayoutInflater();
                Details_Head = (ViewGroup) inflater.inflate(R.layout.panding_order, list_order, false);
                Details_Foot = (ViewGroup) inflater.inflate(R.layout.panding_order_footer, list_order, false);
                // The header and footer are added before setAdapter is called; older ListView
                // versions require that order. Passing false makes them non-selectable.
                list_order.addHeaderView(Details_Head, null, false);
                list_order.addFooterView(Details_Foot, null, false);

                TextView ShipName=(TextView)Details_Head.findViewById(R.id.Header_ShippingName);
                TextView ShipAdd=(TextView)Details_Head.findViewById(R.id.Header_ShippingAdd);
                TextView ShipNo=(TextView)Details_Head.findViewById(R.id.Header_ShippingNo);
                TextView ShipNoAlt=(TextView)Details_Head.findViewById(R.id.Header_ShippingNo_Alt);
                TextView  BillName=(TextView)Details_Head.findViewById(R.id.Header_BillingName);
                TextView  BillAdd=(TextView)Details_Head.findViewById(R.id.Header_BillingAdd);
                TextView  BillNO=(TextView)Details_Head.findViewById(R.id.Header_BillingNo);
                TextView  BillNOAlt=(TextView)Details_Head.findViewById(R.id.Header_BillingNo_Alt);
                CheckBox singlehaddrabs = (CheckBox) Details_Head.findViewById(R.id.hideCB);
                TextView  GSTNO_AMT=(TextView)Details_Head.findViewById(R.id.Header_GST);
                TextView  total_amt=(TextView)Details_Foot.findViewById(R.id.Total_amount);
                TextView  final_amt=(TextView)Details_Foot.findViewById(R.id.final_amount);
                TextView  Header_ShippingEmail=(TextView)Details_Head.findViewById(R.id.giftmsgheader);
                TextView  Header_shippingtoemail=(TextView)Details_Head.findViewById(R.id.giftmsgheaderto);
                TextView  Header_shippingfromemail=(TextView)Details_Head.findViewById(R.id.giftmsgheaderfrom);
                TextView  Header_shippingmocemail=(TextView)Details_Head.findViewById(R.id.giftmsgheadermonc);
                TextView  Header_shippingsplemail=(TextView)Details_Head.findViewById(R.id.giftmsgheaderslp);


                Header_shippingtoemail.setText("To: "+mto);
                Header_shippingfromemail.setText("From: "+mfrom);
                Header_ShippingEmail.setText(Html.fromHtml("Gift Message: "+gm));
                Header_shippingmocemail.setText(Html.fromHtml("Message on cake: "+moc));
                Header_shippingsplemail.setText(Html.fromHtml("Special Instruction: "+spom));

                ShipName.setText("Name: "+ShippingName);
                ShipAdd.setText("Address: "+ShippingAdd);
                ShipNo.setText("Phone: "+shippingNo);
                if (TextUtils.isEmpty(shippingNoAlt)) {
                    ShipNoAlt.setVisibility(View.GONE);
                }else {
                    ShipNoAlt.setVisibility(View.VISIBLE);
                    ShipNoAlt.setText("Phone (Alternate): " + shippingNoAlt);
                }


                // This uses hideinfo from the starting intent, unlike CartDATA, which reads it
                // from the response: "0" hides the checkbox.
                if (hideinfo.equalsIgnoreCase("0"))
                {
                    singlehaddrabs.setVisibility(View.GONE);

                }else {
                    singlehaddrabs.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(GSTNO)) {
                    GSTNO_AMT.setVisibility(View.GONE);
                }else {
                    GSTNO_AMT.setVisibility(View.VISIBLE);
                    GSTNO_AMT.setText("GST Number: "+ GSTNO);
                }
                // "#0.00" always shows two decimals and at least one integer digit, so 0 becomes
                // "0.00" and 1250 becomes "1250.00".
                NumberFormat formatter = new DecimalFormat("#0.00");


                // total and finalamt must be whole-number strings; Integer.parseInt throws
                // NumberFormatException on decimals such as "12.50" or on null.
                total_amt.setText( "Rs."+formatter.format(Integer.parseInt(total)));
                final_amt.setText( "Rs."+formatter.format(Integer.parseInt(finalamt)));

                Button Singleadd=(Button)Details_Foot.findViewById(R.id.SingleOrder_add);
                Button SingleshipOPt=(Button)Details_Foot.findViewById(R.id.SingleOrder_order);
                Singleadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.e("onClick","Edit");
                        final Intent intent = new Intent(getApplicationContext(), Allbillinfo.class);
                        startActivity(intent);

                        finish();

                    }
                });
                SingleshipOPt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (android.os.Build.VERSION.SDK_INT<31) {
                            MyApplication.getInstance().trackEvent("Display test  order", "Display test  order", "Display test  order");
                        }
                        Intent i = new Intent(Display_order.this, Paymentmethodactivty.class);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Display_order.this).edit();
                        editor.putString("shipid", ShippID);
                        // Unlike the cart path, this path stores the real BillId and does not
                        // write FinalAmount or CheckOrderType.
                        editor.putString("bilid", BillId);
                        editor.putString("gifiid", GiftID);
                        editor.commit();
                        startActivity(i);
                        finish();
                        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                                "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                    }
                });




                // The adapter is attached last, after the header and footer are in place.
                list_order.setAdapter(adapter);
            }
            else
            {
                Toast.makeText(getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();
            }
            mProgressDialog.dismiss();
        }
    }
    /**
     * Shows the row maps from GetInfo, reading each field by the keys GetInfo stored them under.
     */
    public class ListViewAdapter extends BaseAdapter {
        // Declare Variables
        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        HashMap<String, String> resultp = new HashMap<String, String>();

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
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A new row view is inflated on every call and convertView is not reused, so each row is
         * built from scratch.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Declare Variables

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.order_items, parent, false);
            // Get the position
            resultp = data.get(position);

            TextView name = (TextView) itemView.findViewById(R.id.ProductNamee);
            TextView Price = (TextView) itemView.findViewById(R.id.ProductPricee);
            TextView Flavour = (TextView) itemView.findViewById(R.id.select_flover);
            TextView Eggless = (TextView) itemView.findViewById(R.id.eggless_or_not);
            TextView Shipping_City = (TextView) itemView.findViewById(R.id.Shipping_cityy);
            TextView Date = (TextView) itemView.findViewById(R.id.Shipping_Datee);
            TextView SO = (TextView) itemView.findViewById(R.id.Shipping_Optionn);
            TextView ST = (TextView) itemView.findViewById(R.id.Shipping_Timee);
            TextView total = (TextView) itemView.findViewById(R.id.Totall);
            TextView Qty = (TextView) itemView.findViewById(R.id.Qunn);
            ImageView img = (ImageView) itemView.findViewById(R.id.ProductImagee);
            TextView Option1 = (TextView) itemView.findViewById(R.id.Option11);
            TextView Option1_price = (TextView) itemView.findViewById(R.id.Option1_pricee);

            name.setText(resultp.get("name"));
            ST.setText(resultp.get("delivery_time"));
            Option1.setText(resultp.get("op_product"));
            Option1_price.setText("Rs." + resultp.get("op_product_price"));
            Price.setText("Rs." + resultp.get("price"));
            Flavour.setText(resultp.get("cakeFlavor"));
            Eggless.setText(resultp.get("eggless_or_not"));
            Shipping_City.setText(resultp.get("shipping_city"));
            SO.setText(resultp.get("shipping_option"));
            Date.setText(resultp.get("delivery_date"));
            Qty.setText(resultp.get("qty"));
            // The subtotal is shown with ".00" appended, so "900" becomes "Rs.900.00".
            total.setText("Rs." + resultp.get("sub_total") + ".00");

            Glide.with(Display_order.this).load(resultp.get("img")).into(img);
            return itemView;
        }
    }
    /**
     * Left empty and never calls super, so the back key does nothing here; the Pro_Des_Back icon
     * is the way back to the cart.
     */
    @Override
    public void onBackPressed() {

    }
}
