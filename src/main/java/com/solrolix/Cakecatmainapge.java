/*
 * Builds the cakes category screen: it binds the header icons, sets up five recycler lists, and
 * fetches one JSON document from the product/cakes endpoint whose arrays fill those lists and two
 * delivery banners. The lists are activity fields that the inner adapters keep by reference, and
 * tapping an item starts SubCat_Products with a URL built from that item's ids. The header routes
 * to other screens, opens a popup menu chosen by sign-in status, and places a phone call behind a
 * runtime permission. A rating dialog leads to a store link or a feedback form sent by a
 * background GET, and onResume refreshes the cart badge when a connection is found.
 */
package com.solrolix;

import Utility.MyVolley;
import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the header icons. onClick tells them apart by
 * comparing the clicked View against the fields that InitVar assigns, so those fields must be set
 * before setOnClickListener runs and before any click can arrive.
 */
public class Cakecatmainapge extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this activity once onCreate runs and is null before that. Glide calls, adapters,
     * dialogs and the inner AsyncTasks read it, and those tasks build their ProgressDialog from it
     * in a field initializer, so they must be constructed after onCreate.
     */
    Context mContext;
    /**
     * Header icons looked up in InitVar. onClick compares against these exact references, so
     * pointing one of them at a different view changes which branch a tap on that view reaches.
     */
    ImageView Pro_Des_Back, Sub_cat_logo, home, menu, cart, search, callUs;
    /**
     * Created while the activity object is constructed, before onCreate. The code treats
     * GetStatus() == 1 as signed in for the popup menu, the cart icon and the cart badge count,
     * and any other value as signed out.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Cart count badge. InitVar hides it at start, and cartitem shows it with the count only when
     * the count is not "0".
     */
    TextView home_cartitem;
    ConnectionDetector connectionDetector;
    /**
     * Request code handed to requestPermissions in checkcall. onRequestPermissionsResult acts only
     * when the same value comes back, so both places must keep using this constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Five lists in screen order: cake subcategory grid, flavours, occasions, price bands and
     * cities. setUpRecyclerView finds and configures each one before the loader fills them.
     */
    RecyclerView flowerscatrecycler_view, flowerstypecatrecycler_view, flowerstypecatOccasionrecycler_view,
            flowerstypecatPricerecycler_view, flowerstypecatCityrecycler_view;
    /**
     * Adapter and backing list for the cake subcategory grid. The list is created empty in
     * setUpRecyclerView, and the loaders append parsed items to it before wrapping it in a new
     * adapter.
     */
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;

    /**
     * Same pairing for the horizontal flavour list, fed from the CakeFlavor array.
     */
    FlowerstypeSubCatListAdapter FlowerstypeSubCatrecyclerViewadapter;
    List<FlowerstypeSubCatpro> FlowerstypeSubCatDataAdapterClassList;

    /**
     * Same pairing for the occasion list, fed from the cakeOccasion array.
     */
    FlowerstypeSubCatOccasionListAdapter FlowerstypeSubCatOccasionrecyclerViewadapter;
    List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatOccasionDataAdapterClassList;

    /**
     * Same pairing for the price-band list, fed from the PriceArray array.
     */
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;

    /**
     * Same pairing for the city grid, fed from the cakeCity array.
     */
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;

    ProgressDialog mProgressDialog;
    /**
     * problemChecked and impo hold the strings "yes" or "no" mirrored from the two feedback
     * checkboxes and go straight into the feedback query; they reset to "no" on cancel or after a
     * successful send. srtingno keeps the last rating as String.valueOf(float), for example "4.0",
     * and is null until the rating bar first changes.
     */
    String problemChecked = "no", impo = "no", srtingno;
    /**
     * Final alias of this, used to inflate and build the rating and feedback dialogs from inside
     * listeners, where this would mean the listener object.
     */
    final Context activityContext = this;
    /**
     * Dialog widgets are reassigned each time their dialog is built, so listeners and
     * checkValidation act on the views of the most recently built dialog.
     */
    TextView cancle, apply, applyaws, cancleaws, cancle1, apply1, feedbacktext, emailtext;
    /**
     * One field per dialog of the rating flow: alertDialogAndroid for the rating,
     * alertDialogAndroid1 for the feedback prompt, alertDialogAndroid2 for the feedback form and
     * alertDialogAndroid3 for the store prompt, so each button can dismiss its own dialog.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid3, alertDialogAndroid1, alertDialogAndroid2;
    CheckBox problem, improvement;
    Button send_cancle, send_apply;
    /**
     * Set in onResume from ConnectionDetector; it decides whether the cart badge request runs or
     * the no-connection dialog shows.
     */
    Boolean isInternetPresent = false;
    RatingBar ratingBar;
    /**
     * Parser whose JsonGet turns a URL into a JSONObject. It is called from doInBackground
     * methods, so that work runs off the main thread.
     */
    Jp jsonParser = new Jp();
    /**
     * Banners for the two delivery filters. They are loaded from elements 0 and 1 of DeliveryArray
     * and get their click listeners only in the response handler.
     */
    ImageView imagesameday, imagemidnight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before InitVar and setUpRecyclerView, since every findViewById
        // lookup depends on it. InitVar must in turn run before the listener wiring below, or
        // those calls would dereference null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cakecatmainapge);
        mContext = this;
        InitVar();
        // Also starts the network load at its end, after all five lists exist, so the response
        // handler has lists and views to fill.
        setUpRecyclerView();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Two separate "view all" links open the same CityAllMain screen with the slug "cakes".
        TextView cityall = (TextView) findViewById(R.id.cityall);
        cityall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CityAllMain.class);
                i.putExtra("Slug", "cakes");
                startActivity(i);
            }
        });

        TextView cityallview = (TextView) findViewById(R.id.cityallview);
        cityallview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CityAllMain.class);
                i.putExtra("Slug", "cakes");
                startActivity(i);
            }
        });
    }

    /**
     * Looks up the header, badge and banner views. onCreate must call it before attaching
     * listeners and before a response can load images into the banners.
     */
    public void InitVar() {
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = (ImageView) findViewById(R.id.Sub_cat_logo);
        callUs = (ImageView) findViewById(R.id.SubCat_CallUs);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        // Hidden until cartitem reports a non-zero count, so no count shows before the first
        // onResume result.
        home_cartitem.setVisibility(TextView.GONE);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_cart);
        search = (ImageView) findViewById(R.id.Sub_cat_search);
        imagesameday = (ImageView) findViewById(R.id.imagesameday);
        imagemidnight = (ImageView) findViewById(R.id.imagemidnight);
    }

    @Override
    public void onClick(View v) {
        // Two popup resources: popup2 for signed-in users, which adds My Account and Logout, and
        // popup for signed-out users, which adds Login / Sign Up. Both listeners route by the
        // tapped item's title text.
        if (v == menu) {
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(mContext, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        // Routing is by exact, case-sensitive title text, so renaming a title in
                        // the menu resource stops its case from matching. A title that matches no
                        // case does nothing, yet the listener still reports the click as handled
                        // by returning true.
                        String title = (String) item.getTitle();
                        switch (title) {
                            case "Track Order":
                                Intent i3 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i3);
                                break;
                            case "My Account":
                                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i);
                                break;
                            case "Extra Delivery Charge":
                                Intent i6 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i6);
                                break;
                            case "Customized Order":
                                Intent zzz12 = new Intent(getApplicationContext(), MenuPage.class);
                                // Customized Order and Payment Options open MenuPage with
                                // WebAPI.Baseurlnew followed by a path taken from string
                                // resources.
                                zzz12.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(zzz12);
                                break;
                            case "Corporate Gifts":
                                Intent zzz13 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(zzz13);
                                break;
                            case "Payment Options":
                                Intent zzz14 = new Intent(getApplicationContext(), MenuPage.class);
                                zzz14.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(zzz14);
                                break;
                            case "Loving Us?":
                                // Opens the rating dialog, the first step of the rating and
                                // feedback chain in rating().
                                rating();
                                break;
                            case "Invite Friends":
                                // Shares plain text through a chooser. The body is a store link
                                // built from this app's package name, and
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the chosen activity to
                                // be cleared when the task is reset.
                                Intent myIntent = new Intent(Intent.ACTION_SEND);
                                myIntent.setType("text/plain");
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                myIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SolroLix app yet ? I think you'd like it.");
                                myIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(myIntent, "Share link!"));
                                break;
                            case "Policies":
                                Intent i9 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i9);
                                break;
                            case "Contact Us":
                                Intent i5 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i5);
                                break;
                            case "FAQ":
                                Intent zzz10 = new Intent(getApplicationContext(), MenuPage.class);
                                // FAQ and Disclaimer build their URL from WebAPI.BaseUrl, while
                                // the other web pages in this menu use WebAPI.Baseurlnew.
                                zzz10.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(zzz10);
                                break;
                            case "About Us":
                                Intent i7 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i7);
                                break;
                            case "Disclaimer":
                                Intent zzz11 = new Intent(getApplicationContext(), MenuPage.class);
                                zzz11.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(zzz11);
                                break;

                            //----- Logout-----------
                            case "Logout":
                                // Logout opens the local db, deletes the stored user, closes it,
                                // and sets the status to 0 before starting SplashScreen. This
                                // activity is not finished here, so it stays on the back stack.
                                Intent i2 = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(mContext);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(i2);

                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                // Signed-out menu: same routing as above without My Account and Logout, plus a
                // Login / Sign Up entry.
                PopupMenu popup = new PopupMenu(mContext, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        String title = (String) item.getTitle();
                        switch (title) {
                            case "Track Order":
                                Intent i3 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i3);
                                break;
                            case "Extra Delivery Charge":
                                Intent i6 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i6);
                                break;
                            case "Customized Order":
                                Intent zzz12 = new Intent(getApplicationContext(), MenuPage.class);
                                zzz12.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(zzz12);
                                break;
                            case "Corporate Gifts":
                                Intent zzz13 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(zzz13);
                                break;
                            case "Payment Options":
                                Intent zzz14 = new Intent(getApplicationContext(), MenuPage.class);
                                zzz14.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(zzz14);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Invite Friends":
                                Intent myIntent = new Intent(Intent.ACTION_SEND);
                                myIntent.setType("text/plain");
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                myIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SolroLix app yet ? I think you'd like it.");
                                myIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(myIntent, "Share link!"));
                                break;
                            case "Policies":
                                Intent i9 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i9);
                                break;
                            case "Contact Us":
                                Intent i5 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i5);
                                break;
                            case "FAQ":
                                Intent zzz10 = new Intent(getApplicationContext(), MenuPage.class);
                                zzz10.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(zzz10);
                                break;
                            case "About Us":
                                Intent i7 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i7);
                                break;
                            case "Disclaimer":
                                Intent zzz11 = new Intent(getApplicationContext(), MenuPage.class);
                                zzz11.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(zzz11);
                                break;
                            case "Login / Sign Up":
                                Intent i2 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(i2);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a signed-in user; any other status sends the tap to Login_page
            // instead.
            if (userDetails.GetStatus() == 1) {
                Intent i = new Intent(getApplicationContext(), Cart.class);
                startActivity(i);
            } else {
                Intent i = new Intent(getApplicationContext(), Login_page.class);
                startActivity(i);
            }
        } else if (v == search) {
            Intent i2 = new Intent(getApplicationContext(), Search.class);
            startActivity(i2);
        } else if (v == Pro_Des_Back) {
            // The back arrow closes this screen and returns to whatever started it.
            finish();
        } else if (v == Sub_cat_logo) {
            // The logo opens Home as a new activity on top of this one.
            Intent i2 = new Intent(getApplicationContext(), Home.class);
            startActivity(i2);
        } else if (v == callUs) {
            // Below API 23 the call permission is granted at install time, so the call intent
            // starts straight away; from API 23 on, checkcall handles the runtime permission.
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion < 23) {
                Intent call = new Intent(Intent.ACTION_CALL);
                call.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(call);
            } else {
                checkcall();
            }
        }
    }

    /**
     * If CALL_PHONE is not yet granted, asks for it and returns at once; the call is then placed
     * from onRequestPermissionsResult when the user grants it. If it is already granted,
     * ACTION_CALL dials straight away with no dialer confirmation step.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(call);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the request code from checkcall is handled. A granted result places the same call
        // checkcall would; an empty or denied result shows a toast and places no call.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse("tel:+910000000000"));

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(call);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Creates each backing list, then gives its RecyclerView a layout manager and a spacing
     * decoration, and finally starts the load. The lists must exist before SubCatDATAmethod runs,
     * because the response handler appends to them.
     */
    public void setUpRecyclerView() {

        //----- Flowers types------
        FlowersSubCatDataAdapterClassList = new ArrayList<>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        // Tells the RecyclerView that adapter changes do not change its own size, so inserts and
        // removals need no re-measure of the list view itself.
        flowerscatrecycler_view.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Six spans with the lookup below: positions 0 to 8 take 2 spans each, so three fit per
        // row (2+2+2=6) for three rows, and from position 9 on items take 3 spans, giving two per
        // row. Example: 11 items lay out as rows of 3, 3, 3 and then 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 2;
                    case 1:
                        return 2;
                    case 2:
                        return 2;

                    case 3:
                        return 2;
                    case 4:
                        return 2;
                    case 5:
                        return 2;
                    case 6:
                        return 2;
                    case 7:
                        return 2;
                    case 8:
                        return 2;
                    default:
                        return 3;
                }
            }
        });

        // Spacing of 15 px including the outer edges, computed from position % 3; for positions 0
        // to 8 this matches the three-per-row layout above.
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerscatrecycler_view.setLayoutManager(gridLayoutManager);

        //----- Cake Flavor -------
        FlowerstypeSubCatDataAdapterClassList = new ArrayList<>();
        flowerstypecatrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatrecycler_view);
        flowerstypecatrecycler_view.setHasFixedSize(true);
        // Horizontal single-row list. EqualSpacingItemDecoration in HORIZONTAL mode gives each
        // item 15 px on the left, top and bottom, and gives the last item 15 px on its right as
        // well, so the row has equal gaps and equal ends.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatrecycler_view.setLayoutManager(layoutManager1);

        //------ Cake Ocasion----
        FlowerstypeSubCatOccasionDataAdapterClassList = new ArrayList<>();
        flowerstypecatOccasionrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatOccasionrecycler_view);
        flowerstypecatOccasionrecycler_view.setHasFixedSize(true);
        // Same horizontal setup and spacing as the flavour list.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatOccasionrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatOccasionrecycler_view.setLayoutManager(layoutManager2);

        //-------- Cake Price----
        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<>();
        flowerstypecatPricerecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        // Same horizontal setup and spacing as the flavour list.
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatPricerecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatPricerecycler_view.setLayoutManager(layoutManager3);

        //------ Cake City -----
        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<>();
        flowerstypecatCityrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatCityrecycler_view);
        flowerstypecatCityrecycler_view.setHasFixedSize(true);
        // City grid with three columns and the same edge-inclusive 15 px spacing, so outer margins
        // and the gaps between columns come out equal (worked in GridSpacingItemDecoration).
        GridLayoutManager layoutManager4 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        flowerstypecatCityrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerstypecatCityrecycler_view.setLayoutManager(layoutManager4);


        //-----Main-----------
        SubCatDATAmethod();
    }

    // api main
    private void SubCat() {
        // Loader for the same endpoint built on JsonObjectRequest. It parses the arrays with the
        // same key mapping as SubCatDATAmethod, but dismisses its dialog as soon as a response
        // arrives and prints a JSONException instead of discarding it.
        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Not cancelable by back press or outside taps; onResponse dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // A new queue is built and its cache cleared, so a previously cached copy of this URL is
        // not served.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        String url = WebAPI.Baseurlnew + "product/cakes";
        Log.e("Url", "Url" + url);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so the dialog closes even if parsing throws.
                mProgressDialog.dismiss();
                try {
                    JSONArray jsonArray = response.getJSONArray("CakesArray");
                    Log.e("Flowerscatarray-->", "Flowerscatarray--->" + jsonArray);
                    JSONObject jsonObject, jsonObject1;
                    // Element 0 carries the "result" flag for the whole array, and on success
                    // every element, element 0 included, is read as an item. An empty array makes
                    // getJSONObject(0) throw, which jumps to the catch and skips every later
                    // section.
                    String Status = jsonArray.getJSONObject(0).getString("result");

                    if (Status.equalsIgnoreCase("success")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FlowersSubCatpro FlowersSubCatDataAdapterClass = new FlowersSubCatpro();
                            jsonObject = jsonArray.getJSONObject(i);
                            FlowersSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                            FlowersSubCatDataAdapterClass.setProductname(jsonObject.getString("subcategory_name"));
                            FlowersSubCatDataAdapterClass.setProductid(jsonObject.getString("subcategory_id"));
                            FlowersSubCatDataAdapterClass.setCategory_id(jsonObject.getString("category_id"));
                            FlowersSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                            FlowersSubCatDataAdapterClassList.add(FlowersSubCatDataAdapterClass);
                        }


                        FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                        flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                    }

                    //-------TYPE---------
                    JSONArray jsonArrayType = response.getJSONArray("CakeFlavor");
                    // One try covers all sections, so a missing key stops everything after it: if
                    // CakeFlavor is absent, the cakes grid is already set but flavours, occasions,
                    // prices, cities and banners stay empty.
                    String TypeStatus = jsonArrayType.getJSONObject(0).getString("result");
                    if (TypeStatus.equalsIgnoreCase("success")) {
                        for (int i = 0; i < jsonArrayType.length(); i++) {
                            FlowerstypeSubCatpro FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatpro();
                            jsonObject = jsonArrayType.getJSONObject(i);
                            FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("subcateName"));
                            FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                            FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("subcategory_id"));
                            FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject.getString("category_id"));
                            FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                            FlowerstypeSubCatDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                        }

                        FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(mContext, FlowerstypeSubCatDataAdapterClassList);
                        flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                    }

                    //-------C Ocasion-------
                    JSONArray jsonArrayocasion = response.getJSONArray("cakeOccasion");
                    String ocasionStatus = jsonArrayocasion.getJSONObject(0).getString("result");
                    if (ocasionStatus.equalsIgnoreCase("success")) {
                        for (int i = 0; i < jsonArrayocasion.length(); i++) {
                            FlowerstypeSubCatproOccasion FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproOccasion();
                            jsonObject1 = jsonArrayocasion.getJSONObject(i);
                            FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject1.getString("subcateName"));
                            FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject1.getString("image"));
                            FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject1.getString("subcategory_id"));
                            // Occasion items take their category id from "subcateId" rather than
                            // "category_id".
                            FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject1.getString("subcateId"));
                            FlowerstypeSubCatDataAdapterClass.setOther(jsonObject1.getString("others"));
                            FlowerstypeSubCatOccasionDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                        }
                        FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                        flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                    }

                    //------- C Price------
                    JSONArray jsonArrayprice = response.getJSONArray("PriceArray");
                    String priceStatus = jsonArrayprice.getJSONObject(0).getString("result");
                    if (priceStatus.equalsIgnoreCase("success")) {
                        for (int i = 0; i < jsonArrayprice.length(); i++) {
                            FlowerstypeSubCatproPrice FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproPrice();
                            jsonObject = jsonArrayprice.getJSONObject(i);
                            FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("subcategory_name"));
                            FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                            // Price items swap the keys: the id used in the click URL comes from
                            // "subcateId", and category_id comes from "subcategory_id".
                            FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("subcateId"));
                            FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject.getString("subcategory_id"));
                            FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                            FlowerstypeSubCatPriceDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                        }

                        FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                        flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                    }

                    //------ c  city --------
                    JSONArray jsonArraycity = response.getJSONArray("cakeCity");
                    String cityStatus = jsonArraycity.getJSONObject(0).getString("result");
                    if (cityStatus.equalsIgnoreCase("success")) {
                        for (int i = 0; i < jsonArraycity.length(); i++) {
                            FlowerstypeSubCatproCity FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproCity();
                            jsonObject = jsonArraycity.getJSONObject(i);
                            // City items get no category id, so getCategory_id later returns null.
                            FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("city_name"));
                            FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                            FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("city_id"));
                            FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                            FlowerstypeSubCatCityDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                        }

                        FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                        flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                    }

                    //----- Delivery Data
                    JSONArray jsonArraydelivery = response.getJSONArray("DeliveryArray");
                    // DeliveryArray needs at least two elements: 0 for the same-day banner and 1
                    // for the midnight banner. With fewer, getJSONObject(1) throws and neither
                    // click listener is set.
                    Glide.with(mContext).load(jsonArraydelivery.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                    Glide.with(mContext).load(jsonArraydelivery.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);
                    imagesameday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Fixed "000" ids go with a filter URL whose slug carries the
                            // selection.
                            String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Cakes&slug=same-day-delivery";
                            Log.e("url", "url-->" + url);
                            Intent i = new Intent(mContext, SubCat_Products.class);
                            i.putExtra("UrlMain", url);
                            i.putExtra("mid", "000");
                            i.putExtra("subid", "000");
                            startActivity(i);
                        }
                    });
                    imagemidnight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Cakes&slug=midnight-delivery";
                            Log.e("url", "url-->" + url);
                            Intent i = new Intent(mContext, SubCat_Products.class);
                            i.putExtra("UrlMain", url);
                            i.putExtra("mid", "000");
                            i.putExtra("subid", "000");
                            startActivity(i);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        // The request goes on another newly built queue; Volley.newRequestQueue starts each queue
        // it builds, so the request is dispatched at once.
        requestQueue.getCache().clear();
        RequestQueue mRequestQueue;
        mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(request);
    }

    //------MAIN API STRING -----
    public void SubCatDATAmethod() {

        // Loader called from setUpRecyclerView. It fetches product/cakes as a string and parses it
        // in onResponse, which Volley runs on the main thread, so views and adapters can be set
        // directly there.
        String url = WebAPI.Baseurlnew + "product/cakes";

        // Modal, non-cancelable dialog: the success path dismisses it after parsing, and the error
        // path dismisses it before showing the error.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // jsonObject1 serves only the occasion loop; the other sections reuse
                        // jsonObject.
                        JSONObject jsonObject, jsonObject1;
                        try {
                            // Parsing json object response
                            // res is json object received from url
                            JSONObject res = new JSONObject(response);

                            //------ FIRST ---------
                            JSONArray jsonArray = res.getJSONArray("CakesArray");
                            // Element 0 carries the "result" flag for the whole array, and on
                            // success every element, element 0 included, is read as an item. An
                            // empty array makes getJSONObject(0) throw and ends parsing for all
                            // later sections.
                            String Status = jsonArray.getJSONObject(0).getString("result");

                            if (Status.equalsIgnoreCase("success")) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    FlowersSubCatpro FlowersSubCatDataAdapterClass = new FlowersSubCatpro();
                                    jsonObject = jsonArray.getJSONObject(i);
                                    FlowersSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                                    FlowersSubCatDataAdapterClass.setProductname(jsonObject.getString("subcategory_name"));
                                    FlowersSubCatDataAdapterClass.setProductid(jsonObject.getString("subcategory_id"));
                                    FlowersSubCatDataAdapterClass.setCategory_id(jsonObject.getString("category_id"));
                                    FlowersSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                                    // Items are appended to the field list made in
                                    // setUpRecyclerView. Nothing clears it first, so it holds
                                    // every item appended since it was created.
                                    FlowersSubCatDataAdapterClassList.add(FlowersSubCatDataAdapterClass);
                                }


                                // The adapter is built only after the list is complete, so its
                                // first layout sees all items without any notify call.
                                FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                                flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                            }

                            //-------TYPE---------
                            JSONArray jsonArrayType = res.getJSONArray("CakeFlavor");
                            // Each section checks its own element-0 flag. A non-success flag skips
                            // just that section, but a missing array or key throws and skips every
                            // section after it, including the delivery banners.
                            String TypeStatus = jsonArrayType.getJSONObject(0).getString("result");
                            if (TypeStatus.equalsIgnoreCase("success")) {
                                for (int i = 0; i < jsonArrayType.length(); i++) {
                                    FlowerstypeSubCatpro FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatpro();
                                    jsonObject = jsonArrayType.getJSONObject(i);
                                    FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("subcateName"));
                                    FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                                    FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("subcategory_id"));
                                    FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject.getString("category_id"));
                                    FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                                    FlowerstypeSubCatDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                                }

                                FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(mContext, FlowerstypeSubCatDataAdapterClassList);
                                flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                            }

                            //-------C Ocasion-------
                            JSONArray jsonArrayocasion = res.getJSONArray("cakeOccasion");
                            String ocasionStatus = jsonArrayocasion.getJSONObject(0).getString("result");
                            if (ocasionStatus.equalsIgnoreCase("success")) {
                                for (int i = 0; i < jsonArrayocasion.length(); i++) {
                                    FlowerstypeSubCatproOccasion FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproOccasion();
                                    jsonObject1 = jsonArrayocasion.getJSONObject(i);
                                    FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject1.getString("subcateName"));
                                    FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject1.getString("image"));
                                    FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject1.getString("subcategory_id"));
                                    // Occasion items take their category id from "subcateId"
                                    // rather than "category_id"; the occasion adapter passes that
                                    // value as "subid".
                                    FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject1.getString("subcateId"));
                                    FlowerstypeSubCatDataAdapterClass.setOther(jsonObject1.getString("others"));
                                    FlowerstypeSubCatOccasionDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                                }
                                FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                                flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                            }

                            //------- C Price------
                            JSONArray jsonArrayprice = res.getJSONArray("PriceArray");
                            String priceStatus = jsonArrayprice.getJSONObject(0).getString("result");
                            if (priceStatus.equalsIgnoreCase("success")) {
                                for (int i = 0; i < jsonArrayprice.length(); i++) {
                                    FlowerstypeSubCatproPrice FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproPrice();
                                    jsonObject = jsonArrayprice.getJSONObject(i);
                                    FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("subcategory_name"));
                                    FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                                    // Price items swap the keys. Example: an element with
                                    // subcateId "7" and subcategory_id "3" gives productid "7",
                                    // which the price adapter puts in its URL, and category_id
                                    // "3", which it passes as "subid".
                                    FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("subcateId"));
                                    FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject.getString("subcategory_id"));
                                    FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                                    FlowerstypeSubCatPriceDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                                }

                                FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                                flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                            }

                            //------ c  city --------
                            JSONArray jsonArraycity = res.getJSONArray("cakeCity");
                            String cityStatus = jsonArraycity.getJSONObject(0).getString("result");
                            if (cityStatus.equalsIgnoreCase("success")) {
                                for (int i = 0; i < jsonArraycity.length(); i++) {
                                    FlowerstypeSubCatproCity FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproCity();
                                    jsonObject = jsonArraycity.getJSONObject(i);
                                    // City items get only name, image, id and others; no category
                                    // id is set, so the city adapter later passes null as "subid".
                                    FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("city_name"));
                                    FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                                    FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("city_id"));
                                    FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                                    FlowerstypeSubCatCityDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                                }

                                FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                                flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                            }


                            //----- Delivery Data
                            JSONArray jsonArraydelivery = res.getJSONArray("DeliveryArray");
                            // DeliveryArray needs at least two elements: 0 feeds the same-day
                            // banner and 1 the midnight banner. With fewer, getJSONObject(1)
                            // throws and neither listener below is attached.
                            Glide.with(mContext).load(jsonArraydelivery.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                            Glide.with(mContext).load(jsonArraydelivery.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);
                            // The listeners are attached here rather than in onCreate, so the
                            // banners do nothing on tap until a response has reached this point.
                            imagesameday.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Cakes&slug=same-day-delivery";
                                    Log.e("url", "url-->" + url);
                                    Intent i = new Intent(mContext, SubCat_Products.class);
                                    i.putExtra("UrlMain", url);
                                    // Fixed "000" ids go with a filter URL whose slug carries the
                                    // selection.
                                    i.putExtra("mid", "000");
                                    i.putExtra("subid", "000");
                                    startActivity(i);
                                }
                            });
                            imagemidnight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Cakes&slug=midnight-delivery";
                                    Log.e("url", "url-->" + url);
                                    Intent i = new Intent(mContext, SubCat_Products.class);
                                    i.putExtra("UrlMain", url);
                                    i.putExtra("mid", "000");
                                    i.putExtra("subid", "000");
                                    startActivity(i);
                                }
                            });

                        } catch (Exception e) {
                        }
                        // Runs after the try, so the dialog closes whether parsing succeeded or
                        // not.
                        mProgressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                // MyVolley decides how the error is shown to the user; the lists stay empty and no
                // retry is made from here.
                MyVolley.showVolleyError(error, "TAG", Cakecatmainapge.this);
            }
        });

        // Adding request to request queue
        req.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        // Added to the queue held statically on MyApplication rather than to a queue made for this
        // call.
        MyApplication.mRequestQue.add(req);
    }


    // Flower types

    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<FlowersSubCatViewHolder> {

        /**
         * Context used to build the click intent; the Glide loads use the outer mContext instead.
         */
        private Context context;
        private List<FlowersSubCatpro> FlowersSubCatpros;

        public FlowersSubCatListAdapter(Context context, List<FlowersSubCatpro> FlowersSubCatproList) {

            this.context = context;
            // Keeps a reference to the caller's list rather than a copy, so size and contents
            // follow later changes to that list.
            FlowersSubCatpros = FlowersSubCatproList;
        }

        @Override
        public FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent so layout params resolve, but leaves attaching the view to
            // the RecyclerView. All view types share this layout.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsubcatmiantype, parent, false);
            FlowersSubCatViewHolder slideHolder = new FlowersSubCatViewHolder(view1);
            return slideHolder;
        }


        @Override
        public void onBindViewHolder(FlowersSubCatViewHolder holder, int position) {

            final FlowersSubCatpro FlowersSubCatDataAdapterClassOBJ = FlowersSubCatpros.get(position);

            // Both visibilities are set on each bind, so a reused holder keeps no earlier
            // visibility state.
            holder.bannerimage.setVisibility(View.GONE);
            holder.prodcutimage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(FlowersSubCatDataAdapterClassOBJ.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);

            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At tap time the bound item's subcategory id becomes "mid" and its category
                    // id becomes "subid".
                    String Pid = FlowersSubCatDataAdapterClassOBJ.getProductid();
                    String Pname = FlowersSubCatDataAdapterClassOBJ.getCategory_id();
                    String Pother = FlowersSubCatDataAdapterClassOBJ.getOther();
                    // Example: Pid "12" gives Baseurlnew +
                    // "product/getproductbysubcat?subcategory_id=12". The id is appended without
                    // encoding, so it has to be URL-safe.
                    String orderUrl = WebAPI.Baseurlnew + "product/getproductbysubcat?subcategory_id=" + Pid;
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("UrlMain", orderUrl);
                    i.putExtra("mid", Pid);
                    i.putExtra("subid", Pname);
                    startActivity(i);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the live size of the shared list.
            return FlowersSubCatpros.size();
        }

        /**
         * Resolves a resource id by name, type and package. getIdentifier returns 0 when nothing
         * matches, and any exception thrown is rethrown wrapped in a RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public long getItemId(int position) {
            // The item id is the position, so an item's id changes if items are inserted before
            // it.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type, so the
            // recycled-view pool hands a holder back only to the same position. onCreateViewHolder
            // ignores viewType and inflates one layout for all of them.
            return position;
        }

    }

    //--------- TYPE
    public class FlowerstypeSubCatListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatViewHolder> {

        private Context context;
        /**
         * Reference to the flavour list owned by the activity; it is not copied.
         */
        private List<FlowerstypeSubCatpro> FlowerstypeSubCatpros;

        public FlowerstypeSubCatListAdapter(Context context, List<FlowerstypeSubCatpro> FlowerstypeSubCatproList) {

            this.context = context;
            FlowerstypeSubCatpros = FlowerstypeSubCatproList;
        }

        @Override
        public FlowerstypeSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Flavour entries use the flowerstype layout, which must contain the catimage and
            // flowertypename ids the holder looks up.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatViewHolder slideHolder = new FlowerstypeSubCatViewHolder(view1);
            return slideHolder;
        }


        @Override
        public void onBindViewHolder(FlowerstypeSubCatViewHolder holder, int position) {

            final FlowerstypeSubCatpro FlowerstypeSubCatDataAdapterClassOBJ = FlowerstypeSubCatpros.get(position);

            // Only the image is bound here; the holder's name view keeps whatever the layout gives
            // it.
            Glide.with(mContext).load(FlowerstypeSubCatDataAdapterClassOBJ.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Pid = FlowerstypeSubCatDataAdapterClassOBJ.getProductid();
                    String Pname = FlowerstypeSubCatDataAdapterClassOBJ.getCategory_id();
                    String Pother = FlowerstypeSubCatDataAdapterClassOBJ.getOther();
                    // Flavours query getproductbyattributes with the item's subcategory id; for
                    // example "5" gives "product/getproductbyattributes?subcategory_id=5",
                    // appended without encoding.
                    String orderUrl = WebAPI.Baseurlnew + "product/getproductbyattributes?subcategory_id=" + Pid;
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("UrlMain", orderUrl);
                    i.putExtra("mid", Pid);
                    i.putExtra("subid", Pname);
                    startActivity(i);
                }
            });
        }


        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public long getItemId(int position) {
            // Item id is the position, as in the subcategory adapter.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Position as view type, so holders are reused only at the same position, as in the
            // subcategory adapter.
            return position;
        }

    }

    /**
     * Plain holder for one flavour entry. Each field is a string copied from the response, and any
     * field not set stays null.
     */
    public class FlowerstypeSubCatpro {

        String productid, productname, productimage, category_id, other;


        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }


        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return other;
        }
    }

    /**
     * Adapter for colour entries. It binds image and name and on tap starts SubCat_Products with
     * "mid", "subid" and "gift" set to "n", but adds no "UrlMain" extra, unlike the other adapters
     * in this screen.
     */
    public class FlowerstypeSubCatColorListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatColorViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproColor> FlowerstypeSubCatpros;

        public FlowerstypeSubCatColorListAdapter(Context context, List<FlowerstypeSubCatproColor> FlowerstypeSubCatproList) {

            this.context = context;
            FlowerstypeSubCatpros = FlowerstypeSubCatproList;
        }

        @Override
        public FlowerstypeSubCatColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Colour entries use the flowerstypebycolor layout, which must contain catimage and
            // flowertypename for the holder lookups.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebycolor, parent, false);
            FlowerstypeSubCatColorViewHolder slideHolder = new FlowerstypeSubCatColorViewHolder(view1);
            return slideHolder;
        }


        @Override
        public void onBindViewHolder(FlowerstypeSubCatColorViewHolder holder, int position) {
            final FlowerstypeSubCatproColor FlowerstypeSubCatDataAdapterClassOBJ = FlowerstypeSubCatpros.get(position);

            Glide.with(mContext).load(FlowerstypeSubCatDataAdapterClassOBJ.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // Unlike the flavour adapter, this one also shows the entry's name.
            holder.flowertypename.setText(FlowerstypeSubCatDataAdapterClassOBJ.getProductname());
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Pid = FlowerstypeSubCatDataAdapterClassOBJ.getProductid();
                    String Pname = FlowerstypeSubCatDataAdapterClassOBJ.getCategory_id();
                    String Pother = FlowerstypeSubCatDataAdapterClassOBJ.getOther();
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("mid", Pid);
                    i.putExtra("subid", Pname);
                    i.putExtra("gift", "n");
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Position as view type, so holders are reused only at the same position.
            return position;
        }

    }

    /**
     * Plain holder for one colour entry; fields not set stay null.
     */
    public class FlowerstypeSubCatproColor {

        String productid, productname, productimage, category_id, other;


        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }


        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatOccasionListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatOccasionViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros;

        public FlowerstypeSubCatOccasionListAdapter(Context context, List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatproList) {

            this.context = context;
            FlowerstypeSubCatpros = FlowerstypeSubCatproList;
        }

        @Override
        public FlowerstypeSubCatOccasionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Occasions reuse the flowerstype layout from the flavour list.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatOccasionViewHolder slideHolder = new FlowerstypeSubCatOccasionViewHolder(view1);
            return slideHolder;
        }


        @Override
        public void onBindViewHolder(FlowerstypeSubCatOccasionViewHolder holder, int position) {

            final FlowerstypeSubCatproOccasion FlowerstypeSubCatDataAdapterClassOBJ = FlowerstypeSubCatpros.get(position);

            Glide.with(mContext).load(FlowerstypeSubCatDataAdapterClassOBJ.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Pid = FlowerstypeSubCatDataAdapterClassOBJ.getProductid();
                    String Pname = FlowerstypeSubCatDataAdapterClassOBJ.getCategory_id();
                    String Pother = FlowerstypeSubCatDataAdapterClassOBJ.getOther();
                    // Occasion taps query getproductbyoccasion with slug "cakes". Given the
                    // loader's key mapping, "mid" carries the element's subcategory_id and "subid"
                    // its subcateId.
                    String orderUrl = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=cakes&subcategory_id=" + Pid;
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("UrlMain", orderUrl);
                    i.putExtra("mid", Pid);
                    i.putExtra("subid", Pname);
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Position as view type, so holders are reused only at the same position.
            return position;
        }

    }

    //---------------- BY OCASSION ---------------
    public class FlowerstypeSubCatproOccasion {

        /**
         * Holder for one occasion entry; category_id holds the response's "subcateId" value.
         */
        String productid, productname, productimage, category_id, other;


        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }


        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatPriceListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatPriceViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros;

        public FlowerstypeSubCatPriceListAdapter(Context context, List<FlowerstypeSubCatproPrice> FlowerstypeSubCatproList) {

            this.context = context;
            FlowerstypeSubCatpros = FlowerstypeSubCatproList;
        }

        @Override
        public FlowerstypeSubCatPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Price bands use the flowerstypebyprice layout, which must contain catimage and
            // flowertypename for the holder lookups.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebyprice, parent, false);
            FlowerstypeSubCatPriceViewHolder slideHolder = new FlowerstypeSubCatPriceViewHolder(view1);
            return slideHolder;
        }


        @Override
        public void onBindViewHolder(FlowerstypeSubCatPriceViewHolder holder, int position) {

            final FlowerstypeSubCatproPrice FlowerstypeSubCatDataAdapterClassOBJ = FlowerstypeSubCatpros.get(position);

            Glide.with(mContext).load(FlowerstypeSubCatDataAdapterClassOBJ.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Pid = FlowerstypeSubCatDataAdapterClassOBJ.getProductid();
                    String Pname = FlowerstypeSubCatDataAdapterClassOBJ.getCategory_id();
                    String Pother = FlowerstypeSubCatDataAdapterClassOBJ.getOther();
                    // Price taps query getproductbyprice with slug "cakes"; Pid here is the
                    // element's "subcateId", because of the key swap in the loader.
                    String orderUrl = WebAPI.Baseurlnew + "product/getproductbyprice?slug=cakes&subcategory_id=" + Pid;
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("UrlMain", orderUrl);
                    i.putExtra("mid", Pid);
                    i.putExtra("subid", Pname);
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Position as view type, so holders are reused only at the same position.
            return position;
        }

    }

    public class FlowerstypeSubCatproPrice {

        /**
         * Holder for one price band; productid holds "subcateId" and category_id holds
         * "subcategory_id" from the response.
         */
        String productid, productname, productimage, category_id, other;


        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }


        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return other;
        }
    }

    // ---- BY CITY
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;

        public FlowerstypeSubCatCityListAdapter(Context context, List<FlowerstypeSubCatproCity> FlowerstypeSubCatproList) {

            this.context = context;
            FlowerstypeSubCatpros = FlowerstypeSubCatproList;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cities use the giftforrecipent layout, which must contain catimage and
            // flowertypename for the holder lookups.
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.giftforrecipent, parent, false);
            FlowerstypeSubCatCityViewHolder slideHolder = new FlowerstypeSubCatCityViewHolder(view1);
            return slideHolder;
        }


        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, int position) {

            final FlowerstypeSubCatproCity FlowerstypeSubCatDataAdapterClassOBJ = FlowerstypeSubCatpros.get(position);


            Glide.with(mContext).load(FlowerstypeSubCatDataAdapterClassOBJ.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // Cities show their name under the image, taken from "city_name".
            holder.flowertypename.setText(FlowerstypeSubCatDataAdapterClassOBJ.getProductname());
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Pid = FlowerstypeSubCatDataAdapterClassOBJ.getProductid();
                    // Pname is null for city items because none of the loaders set a category id
                    // for them, so the "subid" extra carries null.
                    String Pname = FlowerstypeSubCatDataAdapterClassOBJ.getCategory_id();
                    String Pother = FlowerstypeSubCatDataAdapterClassOBJ.getOther();

                    //-------otherurl
                    String OtherURL = WebAPI.Baseurlnew + "product/getproductbycity?slug=cakes&subcategory_id=" + Pid;
                    // The URL above queries getproductbycity with slug "cakes" and the city id
                    // appended unencoded.
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("UrlMain", OtherURL);
                    i.putExtra("mid", Pid);
                    i.putExtra("subid", Pname);
                    startActivity(i);
                }
            });
        }


        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename,
                                 String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename,
                        pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Position as view type, so holders are reused only at the same position.
            return position;
        }

    }

    public class FlowerstypeSubCatproCity {

        /**
         * Holder for one city entry: productid is the city id and productname the city name, while
         * category_id stays null.
         */
        String productid, productname, productimage, category_id, other;


        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }


        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return other;
        }
    }

    /**
     * Gives grid items equal spacing by splitting each gap between the two neighbouring items,
     * based only on the position's column within spanCount.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;


        /**
         * spanCount is the column count the offsets assume; spacing is in pixels; includeEdge adds
         * spacing at the outer left, right and top too.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer maths, evaluated left to right. Example with spanCount 3, spacing 15:
                // column 0 gets left 15 and right 5, column 1 left 10 and right 10, column 2 left
                // 5 and right 15, so each inner gap is 5+10 or 10+5 = 15, equal to the edges.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)


                // Only the first row gets top spacing; every row gets bottom spacing, so rows are
                // 15 apart with 15 above and below.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, example with spanCount 3, spacing 15: column 0 gets left 0 and
                // right 10, column 1 left 5 and right 5, column 2 left 10 and right 0, so inner
                // gaps are 15 and the outer edges 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing, so rows are separated with no space above
                // the first or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Equal spacing for horizontal, vertical or grid lists: every item gets the spacing on its
     * leading sides, and the last item, or last row and column, also on its trailing side.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;
        /**
         * Not final, since the auto value -1 is replaced with the resolved mode on first use.
         */
        private int displayMode;

        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        /**
         * Passing -1 asks setSpacingForDirection to work out the mode from the layout manager.
         */
        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position and total count come from the adapter and layout state, which is what the
            // last-item checks below compare.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            setSpacingForDirection(outRect, layoutManager, position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager,
                                            int position, int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // Resolved once and stored, so a later change of layout manager does not
                // re-resolve the mode.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Example with 4 items and spacing 15: every item gets 15 on left, top and
                    // bottom, and only position 3 gets 15 on the right, so there are 15 px gaps
                    // between items and at both ends.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // Vertical counterpart: every item gets left, right and top, and only the last
                    // gets bottom spacing as well.
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        // Example with 6 items in 3 columns: rows is 2; position 5 gets right
                        // spacing (5 % 3 == 2) and bottom spacing (5 / 3 == 1), while position 1
                        // gets neither.
                        int cols = gridLayoutManager.getSpanCount();
                        int rows = itemCount / cols; // NOTE: Should take ceil of this value
                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    // With GRID but a layout manager that is not a GridLayoutManager, the rect is
                    // left untouched.
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // Grid is tested first because GridLayoutManager extends LinearLayoutManager and could
            // also answer the scroll checks below.
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    //--------FLOWERS TYPE
    public class FlowersSubCatpro {

        /**
         * Holder for one cake subcategory entry, filled from CakesArray; fields not set stay null.
         */
        String productid, productname, productimage, category_id, other;


        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return productimage;
        }


        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return other;
        }
    }

    /**
     * AsyncTask form of the same load: the JSON is fetched through Jp in doInBackground and parsed
     * in onPostExecute on the main thread, with the same key mapping and section rules as
     * SubCatDATAmethod.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {

        /**
         * Built when the task object is constructed, from mContext, so the task must be created
         * after onCreate has set it.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        String resp;

        protected void onPreExecute() {
            // Showing progress dialog
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected String doInBackground(Void... arg0) {

            String url1 = WebAPI.Baseurlnew + "product/cakes";

            // The fetched object is turned back into a string here and parsed again in
            // onPostExecute.
            resp = jsonParser.JsonGet(url1).toString();

            return resp;

        }

        @Override
        protected void onPostExecute(String result) {
            JSONObject jsonObject, jsonObject1;
            // All sections share this try, so a missing array or key skips every later section;
            // the empty catch hides the error and the dialog is still dismissed afterwards.
            try {
                // Parsing json object response
                // res is json object received from url
                JSONObject res = new JSONObject(result);

                //------ FIRST ---------
                JSONArray jsonArray = res.getJSONArray("CakesArray");
                // Element 0 holds the array's "result" flag; an empty array throws here and ends
                // parsing.
                String Status = jsonArray.getJSONObject(0).getString("result");

                if (Status.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        FlowersSubCatpro FlowersSubCatDataAdapterClass = new FlowersSubCatpro();
                        jsonObject = jsonArray.getJSONObject(i);
                        FlowersSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                        FlowersSubCatDataAdapterClass.setProductname(jsonObject.getString("subcategory_name"));
                        FlowersSubCatDataAdapterClass.setProductid(jsonObject.getString("subcategory_id"));
                        FlowersSubCatDataAdapterClass.setCategory_id(jsonObject.getString("category_id"));
                        FlowersSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                        FlowersSubCatDataAdapterClassList.add(FlowersSubCatDataAdapterClass);
                    }


                    FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                }

                //-------TYPE---------
                JSONArray jsonArrayType = res.getJSONArray("CakeFlavor");
                String TypeStatus = jsonArrayType.getJSONObject(0).getString("result");
                if (TypeStatus.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArrayType.length(); i++) {
                        FlowerstypeSubCatpro FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatpro();
                        jsonObject = jsonArrayType.getJSONObject(i);
                        FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("subcateName"));
                        FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                        FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("subcategory_id"));
                        FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject.getString("category_id"));
                        FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                        FlowerstypeSubCatDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                    }

                    FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(mContext, FlowerstypeSubCatDataAdapterClassList);
                    flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                }

                //-------C Ocasion-------
                JSONArray jsonArrayocasion = res.getJSONArray("cakeOccasion");
                String ocasionStatus = jsonArrayocasion.getJSONObject(0).getString("result");
                if (ocasionStatus.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArrayocasion.length(); i++) {
                        FlowerstypeSubCatproOccasion FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproOccasion();
                        jsonObject1 = jsonArrayocasion.getJSONObject(i);
                        FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject1.getString("subcateName"));
                        FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject1.getString("image"));
                        FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject1.getString("subcategory_id"));
                        // Occasion items take their category id from "subcateId", as in the other
                        // loaders.
                        FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject1.getString("subcateId"));
                        FlowerstypeSubCatDataAdapterClass.setOther(jsonObject1.getString("others"));
                        FlowerstypeSubCatOccasionDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                    }
                    FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                    flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                }

                //------- C Price------
                JSONArray jsonArrayprice = res.getJSONArray("PriceArray");
                String priceStatus = jsonArrayprice.getJSONObject(0).getString("result");
                if (priceStatus.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArrayprice.length(); i++) {
                        FlowerstypeSubCatproPrice FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproPrice();
                        jsonObject = jsonArrayprice.getJSONObject(i);
                        FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("subcategory_name"));
                        FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                        // Price items take the click id from "subcateId" and the category id from
                        // "subcategory_id", as in the other loaders.
                        FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("subcateId"));
                        FlowerstypeSubCatDataAdapterClass.setCategory_id(jsonObject.getString("subcategory_id"));
                        FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                        FlowerstypeSubCatPriceDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                    }

                    FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                    flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                }

                //------ c  city --------
                JSONArray jsonArraycity = res.getJSONArray("cakeCity");
                String cityStatus = jsonArraycity.getJSONObject(0).getString("result");
                if (cityStatus.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonArraycity.length(); i++) {
                        FlowerstypeSubCatproCity FlowerstypeSubCatDataAdapterClass = new FlowerstypeSubCatproCity();
                        jsonObject = jsonArraycity.getJSONObject(i);
                        FlowerstypeSubCatDataAdapterClass.setProductname(jsonObject.getString("city_name"));
                        FlowerstypeSubCatDataAdapterClass.setProductimage(jsonObject.getString("image"));
                        FlowerstypeSubCatDataAdapterClass.setProductid(jsonObject.getString("city_id"));
                        FlowerstypeSubCatDataAdapterClass.setOther(jsonObject.getString("others"));
                        FlowerstypeSubCatCityDataAdapterClassList.add(FlowerstypeSubCatDataAdapterClass);
                    }

                    FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                    flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                }


                //----- Delivery Data
                JSONArray jsonArraydelivery = res.getJSONArray("DeliveryArray");
                // DeliveryArray needs at least two elements; with fewer, the second load throws
                // and neither banner listener is set.
                Glide.with(mContext).load(jsonArraydelivery.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                Glide.with(mContext).load(jsonArraydelivery.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);
                imagesameday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Cakes&slug=same-day-delivery";
                        Log.e("url", "url-->" + url);
                        Intent i = new Intent(mContext, SubCat_Products.class);
                        i.putExtra("UrlMain", url);
                        i.putExtra("mid", "000");
                        i.putExtra("subid", "000");
                        startActivity(i);
                    }
                });
                imagemidnight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Cakes&slug=midnight-delivery";
                        Log.e("url", "url-->" + url);
                        Intent i = new Intent(mContext, SubCat_Products.class);
                        i.putExtra("UrlMain", url);
                        i.putExtra("mid", "000");
                        i.putExtra("subid", "000");
                        startActivity(i);
                    }
                });

            } catch (Exception e) {
            }
            // Dismissed after the try, whatever the parse outcome.
            mProgressDialog.dismiss();
        }
    }

    /**
     * First dialog of the rating flow. Ratings 1 to 3 lead to the feedback prompt and 4 to 5 to
     * the store prompt; apply with no rating shows a toast and keeps the dialog open.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // String.valueOf on the float gives text such as "3.0" for three stars, which is
                // what the apply branches compare against.
                srtingno = String.valueOf(v);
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
                Log.e("srtingno", "srtingno" + srtingno);
                // srtingno is a field, so a value from an earlier dialog survives; reopening and
                // pressing apply without touching the bar reuses the previous rating.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                }
                // 1 rating
                else if (srtingno.equalsIgnoreCase("1.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                }
                // 2 rating
                else if (srtingno.equalsIgnoreCase("2.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                }
                // 3 rating
                else if (srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                }
                //4 rating
                else if (srtingno.equalsIgnoreCase("4.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }

    /**
     * Store prompt for ratings 4 and 5; apply opens this app's store page and cancel just closes
     * the prompt.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();


        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market: URI is handled by an installed store app; the catch below falls back
                // to the web page when no app handles it.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY keeps the store screen off the back stack once left, and NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as a separate task each time.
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
     * Feedback prompt for ratings 1 to 3; apply opens the feedback form, cancel closes the prompt.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();


        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is shown before this prompt is dismissed, so there is no moment with
                // neither dialog on screen.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Feedback form: two checkboxes, a feedback text and an email. Send stays disabled while the
     * feedback text is empty, and on tap the email is validated before feedbackclass sends
     * everything.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);

        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // Must run after feedbacktext and send_apply are assigned above, since it reads both; it
        // sets the initial disabled state of Send.
        checkValidation();
        // The watcher is added to both fields, but checkValidation looks only at the feedback
        // text; the email is checked when Send is tapped.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // Checkbox state is mirrored into the "yes"/"no" strings the request sends. The new
        // checkboxes start unchecked, but the strings keep any value left from an earlier unsent
        // form.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    problemChecked = "yes";
                } else {
                    problemChecked = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });

        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel resets both flags to "no" so a later form starts from the same state as
                // its unchecked boxes.
                problemChecked = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("proorimpo", "proorimpo" + impo + "," + problemChecked);

                // Email is checked in two steps: empty first, then the EMAIL_ADDRESS pattern;
                // either failure sets an error on the field and leaves the form open.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads the form fields later in the background, after this dialog is
                    // dismissed; the field references still point at the dismissed dialog's views.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    /**
     * Null gives false; otherwise the whole text must match Patterns.EMAIL_ADDRESS, which among
     * other things needs at least one dot after the @.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Field-level watcher shared by both form fields; it reruns checkValidation on each text
     * change.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Enables Send only while the feedback text is non-empty; TextUtils.isEmpty treats null and ""
     * alike.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Sends the form as a GET with four query parameters and shows a thank-you toast only when the
     * response's first DATA element reports success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        /**
         * Its own parser instance, separate from the activity's jsonParser.
         */
        Jp jsonParser = new Jp();
        String Sts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Each value is URL-encoded with the single-argument URLEncoder.encode. Example:
            // feedback text "too slow!" becomes "too+slow%21", so spaces and punctuation cannot
            // break the query.
            String url = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemChecked) + "&Enhancements_Improvements=" +URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email="  + URLEncoder.encode(emailtext.getText().toString());
            JSONObject rsv = jsonParser.JsonGet(url);
            try {
                JSONArray jsonArray = rsv.getJSONArray("DATA");
                // Sts stays null if DATA is missing or empty, since the JSONException is only
                // logged.
                Sts = jsonArray.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();
            // Putting the literal first means a null result from a parse failure simply counts as
            // not successful, and the flags are then left as they were.
            if ("success".equalsIgnoreCase(s)) {
                problemChecked = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs on each return to the screen: with a connection it refreshes the cart badge in the
     * background, otherwise it shows the no-connection dialog.
     */
    @Override
    protected void onResume() {
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(mContext, "No Internet Connection", "You don't have internet connection.", false);
        }
        // super.onResume is called after the check and the task start.
        super.onResume();
    }

    /**
     * Counts cart items for the signed-in user in the background and updates the badge on the main
     * thread.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Defaults to "0", which is returned for signed-out users and whenever parsing fails.
         */
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {
                // The request URL is Baseurlnew + a path from string resources + the user id.
                JSONObject taskjosn = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jsonArray = taskjosn.getJSONArray("DATA");

                    String Sts = jsonArray.getJSONObject(0).getString("result");
                    if (Sts.equalsIgnoreCase("success")) {

                        // The count is the length of the DATA array when its first element reports
                        // success. Example: a successful three-element DATA array gives "3".
                        CartItmNo = String.valueOf(jsonArray.length());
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
            // "0" hides the badge; any other count is shown.
            if (CartItmNo.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(TextView.GONE);
            } else {
                home_cartitem.setText(CartItmNo);
                // 0 is the value of View.VISIBLE.
                home_cartitem.setVisibility(0);
            }
        }
    }

    /**
     * Holder for the subcategory grid: catimage shows the item and bannerimage is hidden on each
     * bind.
     */
    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage, bannerimage;

        public FlowersSubCatViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            bannerimage = (ImageView) view.findViewById(R.id.bannerimage);
        }

    }

    /**
     * Holders for the flavour, occasion, city, colour and price lists look up the same two ids,
     * catimage and flowertypename, so each of their layouts must define both.
     */
    public class FlowerstypeSubCatViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);
        }

    }

    //-------OCASSION ---

    public class FlowerstypeSubCatOccasionViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatOccasionViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);
        }

    }

    /**
     * City holder; its name view shows the city name set in onBindViewHolder.
     */
    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatCityViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);
        }

    }

    /**
     * Colour holder; its name view shows the entry's name set in onBindViewHolder.
     */
    public class FlowerstypeSubCatColorViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatColorViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);
        }

    }

    /**
     * Price holder; only its image is bound by the price adapter.
     */
    public class FlowerstypeSubCatPriceViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatPriceViewHolder(View view) {
            super(view);
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);
        }

    }
}
