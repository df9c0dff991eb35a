/*
 * Shows a category screen for flowers: one GET request returns a JSON object whose arrays
 * (FreshFlowerArray, FlowerType, FlowerColor, FlowerOccasion, PriceArray, FlowerCity,
 * DeliveryArray) fill six recycler views and two banner images. Each list has its own inner item
 * class, adapter and view holder. A tap on an item opens SubCat_Products with a filter URL and two
 * id extras. onCreate looks up the header views in InitVar, then builds every recycler view and
 * only then starts the request in setUpRecyclerView, because the response handler appends to the
 * lists and writes into those views. The header adds a login-dependent popup menu, cart, search,
 * back, logo and a call button with a runtime-permission path. onResume refreshes a cart-count
 * badge in the background. The menu's rating item opens a chain of dialogs that either sends
 * feedback or opens the store page.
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
import android.view.LayoutInflater;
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
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields of this activity. The adapters, view holders and tasks are
 * non-static inner classes, so they can call startActivity directly and read mContext, the lists
 * and the recycler views. One onClick, registered for seven header views in onCreate, handles all
 * of them.
 */
public class Freshflowerscatmianpage extends AppCompatActivity implements View.OnClickListener{
    /**
     * One recycler view per JSON section. Each is configured in setUpRecyclerView and gets an
     * adapter only once its section parses with a "success" result, so a section that fails stays
     * empty.
     */
    RecyclerView flowerscatrecycler_view, flowerstypecatrecycler_view, flowerstypecatcolorrecycler_view, flowerstypecatOccasionrecycler_view, flowerstypecatPricerecycler_view, flowerstypecatCityrecycler_view;
    /**
     * The six item lists are created empty in setUpRecyclerView before the request starts, and the
     * response parser appends to them. Each adapter's constructor stores this same list reference,
     * so the adapter shows whatever the list holds when it is bound.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    List<FlowerstypeSubCatpro> FlowerstypeSubCatDataAdapterClassList;
    List<FlowerstypeSubCatproColor> FlowerstypeSubCatColorDataAdapterClassList;
    List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatOccasionDataAdapterClassList;
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;
    /**
     * The adapters are created inside the response handler, once per section whose first element
     * reports success. Until then these fields stay null.
     */
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;
    FlowerstypeSubCatListAdapter FlowerstypeSubCatrecyclerViewadapter;
    FlowerstypeSubCatColorListAdapter FlowerstypeSubCatColorrecyclerViewadapter;
    FlowerstypeSubCatOccasionListAdapter FlowerstypeSubCatOccasionrecyclerViewadapter;
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;
    /**
     * Set in onCreate before anything else uses it. Glide loads, the inner adapters' dialogs and
     * the ProgressDialog field initialisers in the tasks all read it, so none of them may run
     * before onCreate.
     */
    Context mContext;
    ProgressDialog mProgressDialog;
    ImageView Pro_Des_Back, Sub_cat_logo, callUs;
    /**
     * Banner images filled from DeliveryArray: index 0 goes to imagesameday and index 1 to
     * imagemidnight. Their click listeners are attached in the response handler, not in InitVar.
     */
    ImageView imagesameday, imagemidnight;
    /**
     * A single instance shared by the cartitem and SubCatDATA tasks; JsonGet is called on it from
     * their background threads.
     */
    Jp jsonFetcher = new Jp();
    ImageView home, menu, cart, search;
    /**
     * Built during field initialisation with this activity as its argument. GetStatus() equal to 1
     * selects the signed-in menu and allows the cart screen, and the Logout item sets it back to
     * 0.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Cart-count badge. InitVar hides it, and only cartitem's onPostExecute shows it again, with a
     * count other than "0".
     */
    TextView home_cartitem;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The layout must be set before InitVar and setUpRecyclerView, because both look up views
        // with findViewById and would get null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freshflowerscatmianpage);
        mContext = this;
        // The order is required: InitVar assigns the header image views that are given listeners
        // below and the banner views that the response handler in setUpRecyclerView writes into.
        InitVar();
        setUpRecyclerView();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);
        // Both city labels open the same CityAllMain screen with the Slug extra "flowers", so
        // either label can be tapped for the full city list.
        final TextView cityall = (TextView) findViewById(R.id.cityall);
        cityall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),CityAllMain.class);
                intent.putExtra("Slug","flowers");
                startActivity(intent);
            }
        });
        TextView cityallview = (TextView) findViewById(R.id.cityallview);
        cityallview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),CityAllMain.class);
                intent.putExtra("Slug","flowers");
                startActivity(intent);
            }
        });
    }
    /**
     * Looks up the header, badge and delivery-banner views from the content layout. It has to run
     * after setContentView and before any code that reads these fields.
     */
    public void InitVar(){
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = (ImageView) findViewById(R.id.Sub_cat_logo);
        callUs = (ImageView) findViewById(R.id.SubCat_CallUs);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        // Hidden from the start, so no badge appears before onResume's cartitem task reports a
        // count.
        home_cartitem.setVisibility(View.GONE);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_cart);
        search = (ImageView) findViewById(R.id.Sub_cat_search);
        imagesameday = (ImageView) findViewById(R.id.imagesameday);
        imagemidnight = (ImageView) findViewById(R.id.imagemidnight);
    }
    @Override
    public void onClick(View view){
        if (view == menu) {
            // A status of 1 gets the popup2 menu with My Account and Logout. Any other value gets
            // the guest popup menu, which offers Login / Sign Up instead.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(mContext, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // The item is chosen by its visible title, so each case string must match
                        // the title in the menu resource exactly. A renamed title matches no case,
                        // yet the listener still returns true and consumes the click.
                        switch ((String) item.getTitle()) {
                            case "My Account":
                                Intent myac = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(myac);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Payment Options":
                                Intent paymentoption = new Intent(getApplicationContext(), MenuPage.class);
                                // The target page URL is WebAPI.Baseurlnew followed by a string
                                // resource, and MenuPage receives it as the "url" extra.
                                paymentoption.putExtra("url",WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentoption);
                                break;
                            case "Disclaimer":
                                Intent Disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Disclaimer);
                                break;
                            case "Extra Delivery Charge":
                                Intent extradelivcharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extradelivcharge);
                                break;
                            case "Corporate Gifts":
                                Intent corporategift = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporategift);
                                break;
                            case "Customized Order":
                                Intent customizedorder = new Intent(getApplicationContext(), MenuPage.class);
                                customizedorder.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(customizedorder);
                                break;
                            case "Loving Us?":
                                // Starts the rating dialog chain: rating, then feedback and
                                // senddata for low scores, or aws for high scores.
                                rating();
                                break;
                            case "Invite Friends":
                                // Shares a plain-text invitation through ACTION_SEND.
                                // createChooser makes the system show the app picker every time
                                // instead of reusing a default share target.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                // The shared link ends with this app's own package name, so it
                                // keeps pointing to the right store listing even if the package is
                                // renamed.
                                sharingIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;
                            case "Logout":
                                // Logout calls the db helper, resets the login status to 0 so the
                                // next menu tap shows the guest items, then opens SplashScreen.
                                Intent logout = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(mContext);
                                db.open();
                                db.deleteUser();
                                db.close();
                                userDetails.SetStatus(0);
                                startActivity(logout);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();//showing popup menu
            }
            else{
                // Guest branch. It inflates the popup resource and handles the same items as the
                // signed-in menu, minus My Account and Logout and plus Login / Sign Up.
                PopupMenu popup = new PopupMenu(mContext, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent myac = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(myac);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Payment Options":
                                Intent paymentoption = new Intent(getApplicationContext(), MenuPage.class);
                                paymentoption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentoption);
                                break;
                            case "Disclaimer":
                                Intent Disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Disclaimer);
                                break;
                            case "Extra Delivery Charge":
                                Intent extradelivcharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extradelivcharge);
                                break;
                            case "Corporate Gifts":
                                Intent corporategift = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporategift);
                                break;
                            case "Customized Order":
                                Intent customizedorder = new Intent(getApplicationContext(), MenuPage.class);
                                customizedorder.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(customizedorder);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;
                        }
                        // Returns true for every title, whether or not a case matched, so the
                        // popup always treats the click as handled.
                        return true;
                    }
                });
                popup.show();//showing popup menu
            }
        }
        else if(view==cart){
            // The cart screen opens only for a status of 1. Anyone else is sent to Login_page.
            if(userDetails.GetStatus()==1){
                Intent cart=new Intent(getApplicationContext(),Cart.class);
                startActivity(cart);
            }
            else{
                Intent acc=new Intent(getApplicationContext(),Login_page.class);
                startActivity(acc);
            }
        }
        else if(view==search){
            Intent search=new Intent(getApplicationContext(),Search.class);
            startActivity(search);
        }
        else if(view ==Pro_Des_Back){
            // Closes this activity, which returns to whatever screen is below it in the back
            // stack.
            finish();
        }
        else if(view ==Sub_cat_logo){
            // Opens Home as a new activity on top of this one; this screen stays in the back
            // stack.
            Intent logo=new Intent(getApplicationContext(),Home.class);
            startActivity(logo);
        }
        else if(view ==callUs){
            // Before API 23, CALL_PHONE is granted at install time, so the call intent is started
            // at once. From API 23 on, checkcall handles the runtime permission request.
            if(Build.VERSION.SDK_INT < 23){
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            }
            else{
                checkcall();
            }
        }
    }
    /**
     * Request code passed to requestPermissions. It must equal the case label in
     * onRequestPermissionsResult, or the grant result is ignored.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Places the call if CALL_PHONE is already granted. Otherwise it asks for the permission, and
     * the call is placed later in onRequestPermissionsResult if the user grants it.
     */
    public void checkcall(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed, we can request the permission.

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        }else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            // Checks the grant again right before startActivity. If the permission isn't held
            // here, the method returns without calling.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 123 is handled. Results for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // An empty grantResults array means the request was interrupted, so the length
                // check comes before reading index 0. Only an explicit grant places the call.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                }
                else {
                    // On denial or interruption the user gets a long toast. Nothing asks again
                    // until the call button is tapped again.
                    Toast.makeText(getApplicationContext(),"Permission denied , some functions might not work properly",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Creates each empty list, finds each recycler view and gives it a layout manager and spacing
     * decoration. The network request starts only at the end, so every list and view exists before
     * the response handler uses it.
     */
    public void setUpRecyclerView(){
        FlowersSubCatDataAdapterClassList = new ArrayList<>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        flowerscatrecycler_view.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Replaces the three-column manager made on the line above, so only this six-span grid is
        // used. Its span lookup below lets rows hold different numbers of items.
        layoutManager = new GridLayoutManager(this, 6);
        // Span sizes out of 6: positions 0 to 11 take 2 spans each (three per row, four rows),
        // position 12 takes all 6 (a full-width row), and position 13 on take 3 each (two per
        // row). For example, position 14 shares a row with 13.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        return 2;
                    case 12:
                        return 6;
                    default:
                        return 3;
                }
            }
        });
        // Spacing is 15 px with edges included, and columns are computed as position modulo 3
        // regardless of the span lookup. Position 12 therefore gets column 0 offsets even though
        // it fills the whole row.
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerscatrecycler_view.setLayoutManager(layoutManager);


        FlowerstypeSubCatDataAdapterClassList = new ArrayList<>();
        flowerstypecatrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatrecycler_view);
        // Declares that item changes don't change the recycler view's own size, so RecyclerView
        // can skip a full relayout of the parent when items change.
        flowerstypecatrecycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManagerH=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        // Horizontal mode gives every item 15 px left, top and bottom, and gives the last item 15
        // px on the right as well.
        flowerstypecatrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15,EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatrecycler_view.setLayoutManager(layoutManagerH);



        FlowerstypeSubCatColorDataAdapterClassList = new ArrayList<>();
        flowerstypecatcolorrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatcolorrecycler_view);
        flowerstypecatcolorrecycler_view.setHasFixedSize(true);
        // A new manager for each recycler view, because a LayoutManager already attached to one
        // RecyclerView can't be attached to another; RecyclerView throws IllegalArgumentException.
        layoutManagerH=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        flowerstypecatcolorrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15,EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatcolorrecycler_view.setLayoutManager(layoutManagerH);




        FlowerstypeSubCatOccasionDataAdapterClassList = new ArrayList<>();
        flowerstypecatOccasionrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatOccasionrecycler_view);
        flowerstypecatOccasionrecycler_view.setHasFixedSize(true);
        layoutManagerH=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        flowerstypecatOccasionrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15,EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatOccasionrecycler_view.setLayoutManager(layoutManagerH);




        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<>();
        flowerstypecatPricerecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        layoutManagerH=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        flowerstypecatPricerecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15,EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatPricerecycler_view.setLayoutManager(layoutManagerH);



        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<>();
        flowerstypecatCityrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatCityrecycler_view);
        flowerstypecatCityrecycler_view.setHasFixedSize(true);
        // The city list is a plain three-column vertical grid with no span lookup, so every city
        // takes one column.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        flowerstypecatCityrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerstypecatCityrecycler_view.setLayoutManager(layoutManager);
        // Runs last, after all six lists and views are set up, because its response handler
        // appends to those lists and sets adapters on those views.
        SubCatDATAmethod();
    }
    /**
     * Fetches the category JSON with a Volley GET and fills each section in a fixed order inside
     * the response listener. A blocking progress dialog stays up until either the response or the
     * error listener closes it.
     */
    public void SubCatDATAmethod() {
        String url=WebAPI.Baseurlnew+"product/freshflowers";
        // Not cancelable, so the user can't dismiss it before the request finishes. Both listeners
        // call dismiss, so it closes on success, on a parse failure and on a network error.
        final ProgressDialog pd = new ProgressDialog(Freshflowerscatmianpage.this);
        pd.setMessage("Loading...");
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.show();
        // Volley delivers both listeners on the main thread, so they may touch views, set adapters
        // and start Glide loads directly.
        StringRequest jsObjRequest = new StringRequest(Request.Method.GET, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray FreshFlowerArray = object.getJSONArray("FreshFlowerArray");
                    // A section is filled only if its first element has result equal to "success",
                    // ignoring case. An empty array makes getJSONObject(0) throw, which jumps to
                    // the catch and skips this section and every later one.
                    if (FreshFlowerArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        // The loop starts at index 0, so the element that carries result is also
                        // read as an item and must have image, subcategory_name, subcategory_id,
                        // category_id and others. A missing key throws JSONException.
                        for (int i = 0; i < FreshFlowerArray.length(); i++) {
                            FlowersSubCatpro GetDataAdapter2 = new FlowersSubCatpro();
                            JSONObject json = FreshFlowerArray.getJSONObject(i);
                            String imageName2=json.getString("image");
                            GetDataAdapter2.setProductimage(imageName2);
                            String productname = json.getString("subcategory_name");
                            GetDataAdapter2.setProductname(productname);
                            String productid = json.getString("subcategory_id");
                            GetDataAdapter2.setProductid(productid);
                            String categoryid = json.getString("category_id");
                            GetDataAdapter2.setCategory_id(categoryid);
                            String other = json.getString("others");
                            GetDataAdapter2.setOther(other);
                            // Items are appended, not replacing earlier ones, so each item appears
                            // once only because this handler runs once per onCreate.
                            FlowersSubCatDataAdapterClassList.add(GetDataAdapter2);
                        }
                        // The adapter is created and bound only after the whole array is in the
                        // list, so the grid gets its full contents in a single layout.
                        FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext,FlowersSubCatDataAdapterClassList);
                        flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                    }
                    JSONArray FlowerType = object.getJSONArray("FlowerType");
                    if (FlowerType.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int i = 0; i < FlowerType.length(); i++) {
                            FlowerstypeSubCatpro GetDataAdapter2 = new FlowerstypeSubCatpro();
                            JSONObject json = FlowerType.getJSONObject(i);
                            // FlowerType items take their name from subcateName, not from
                            // subcategory_name as FreshFlowerArray does.
                            String productname = json.getString("subcateName");
                            GetDataAdapter2.setProductname(productname);
                            String imageName2=json.getString("image");
                            GetDataAdapter2.setProductimage(imageName2);
                            String productid = json.getString("subcategory_id");
                            GetDataAdapter2.setProductid(productid);
                            String categoryid = json.getString("category_id");
                            GetDataAdapter2.setCategory_id(categoryid);
                            String other = json.getString("others");
                            GetDataAdapter2.setOther(other);
                            FlowerstypeSubCatDataAdapterClassList.add(GetDataAdapter2);
                        }
                        FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(mContext, FlowerstypeSubCatDataAdapterClassList);
                        flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                    }
                    JSONArray FlowerColor = object.getJSONArray("FlowerColor");
                    if (FlowerColor.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int i = 0; i < FlowerColor.length(); i++) {
                            FlowerstypeSubCatproColor GetDataAdapter2 = new FlowerstypeSubCatproColor();
                            JSONObject json = FlowerColor.getJSONObject(i);
                            String productname = json.getString("subcateName");
                            GetDataAdapter2.setProductname(productname);
                            String imageName2=json.getString("image");
                            GetDataAdapter2.setProductimage(imageName2);
                            String productid = json.getString("subcategory_id");
                            GetDataAdapter2.setProductid(productid);
                            String categoryid = json.getString("category_id");
                            GetDataAdapter2.setCategory_id(categoryid);
                            String other = json.getString("others");
                            GetDataAdapter2.setOther(other);
                            FlowerstypeSubCatColorDataAdapterClassList.add(GetDataAdapter2);
                        }
                        FlowerstypeSubCatColorrecyclerViewadapter = new FlowerstypeSubCatColorListAdapter(mContext, FlowerstypeSubCatColorDataAdapterClassList);
                        flowerstypecatcolorrecycler_view.setAdapter(FlowerstypeSubCatColorrecyclerViewadapter);
                    }
                    JSONArray FlowerOccasion = object.getJSONArray("FlowerOccasion");
                    if (FlowerOccasion.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int i = 0; i < FlowerOccasion.length(); i++) {
                            FlowerstypeSubCatproOccasion GetDataAdapter2 = new FlowerstypeSubCatproOccasion();
                            JSONObject json = FlowerOccasion.getJSONObject(i);
                            String productname = json.getString("subcateName");
                            GetDataAdapter2.setProductname(productname);
                            String imageName2=json.getString("image");
                            GetDataAdapter2.setProductimage(imageName2);
                            String productid = json.getString("subcategory_id");
                            GetDataAdapter2.setProductid(productid);
                            // Occasion items store subcateId as their category id. The occasion
                            // adapter passes it on as the "subid" extra.
                            String categoryid = json.getString("subcateId");
                            GetDataAdapter2.setCategory_id(categoryid);
                            String other = json.getString("others");
                            GetDataAdapter2.setOther(other);
                            FlowerstypeSubCatOccasionDataAdapterClassList.add(GetDataAdapter2);
                        }
                        FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                        flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                    }
                    JSONArray FlowerPrice = object.getJSONArray("PriceArray");
                    if (FlowerPrice.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int i = 0; i < FlowerPrice.length(); i++) {
                            FlowerstypeSubCatproPrice GetDataAdapter2 = new FlowerstypeSubCatproPrice();
                            JSONObject json = FlowerPrice.getJSONObject(i);
                            // PriceArray uses different keys: the product id comes from subcateId
                            // and the category id from subcategory_id. That is the reverse of the
                            // other sections, and the price adapter's URL uses the product id.
                            String productname = json.getString("subcategory_name");
                            GetDataAdapter2.setProductname(productname);
                            String imageName2=json.getString("image");
                            GetDataAdapter2.setProductimage(imageName2);
                            String productid = json.getString("subcateId");
                            GetDataAdapter2.setProductid(productid);
                            String categoryid = json.getString("subcategory_id");
                            GetDataAdapter2.setCategory_id(categoryid);
                            String other = json.getString("others");
                            GetDataAdapter2.setOther(other);
                            FlowerstypeSubCatPriceDataAdapterClassList.add(GetDataAdapter2);
                        }
                        FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                        flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                    }
                    JSONArray FlowerCity = object.getJSONArray("FlowerCity");
                    if (FlowerCity.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int i = 0; i < FlowerCity.length(); i++) {
                            FlowerstypeSubCatproCity GetDataAdapter2 = new FlowerstypeSubCatproCity();
                            JSONObject json = FlowerCity.getJSONObject(i);
                            // City items read city_name and city_id and set no category id. Their
                            // adapter sends a fixed "subid" instead.
                            String productname = json.getString("city_name");
                            GetDataAdapter2.setProductname(productname);
                            String imageName2=json.getString("image");
                            GetDataAdapter2.setProductimage(imageName2);
                            String productid = json.getString("city_id");
                            GetDataAdapter2.setProductid(productid);
                            String other = json.getString("others");
                            GetDataAdapter2.setOther(other);
                            FlowerstypeSubCatCityDataAdapterClassList.add(GetDataAdapter2);
                        }
                        FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                        flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                    }
                    // DeliveryArray must hold at least two objects. Index 0 feeds the same-day
                    // banner and index 1 the midnight banner. With only one entry,
                    // getJSONObject(1) throws, and the click listeners below are never attached.
                    JSONArray DeliveryArray = object.getJSONArray("DeliveryArray");
                    Glide.with(mContext).load(DeliveryArray.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                    Glide.with(mContext).load(DeliveryArray.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);
                    // The filter URL is fixed and doesn't depend on the response; "mid" and
                    // "subid" are sent as the constant "000".
                    imagesameday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = WebAPI.Baseurlnew+"product/getproductbyfilters?category_name=Flowers&slug=same-day-delivery";
                            Intent next = new Intent(mContext, SubCat_Products.class);
                            next.putExtra("UrlMain", url);
                            next.putExtra("mid", "000");
                            next.putExtra("subid","000");
                            startActivity(next);
                        }
                    });
                    imagemidnight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = WebAPI.Baseurlnew+"product/getproductbyfilters?category_name=Flowers&slug=midnight-delivery";
                            Intent next = new Intent(mContext, SubCat_Products.class);
                            next.putExtra("UrlMain", url);
                            next.putExtra("mid", "000");
                            next.putExtra("subid","000");
                            startActivity(next);
                        }
                    });
                } catch (Exception e) {
                }
                // Outside the try, so the dialog closes whether parsing finished or stopped early.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // Closes the dialog first, then passes the VolleyError and this activity to
                // MyVolley.showVolleyError with the tag "TAG".
                MyVolley.showVolleyError(error, "TAG", Freshflowerscatmianpage.this);
            }
        });
        // 30000 ms initial timeout, at most one retry, and backoff multiplier 1.0. Volley raises
        // the timeout by the current timeout times the multiplier, so the retry waits up to 60000
        // ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
        // Added to the app-wide queue in MyApplication, which sends it off the main thread.
        MyApplication.mRequestQue.add(jsObjRequest);
    }
    /**
     * Created anew on every onResume, and asked whether a connection is present before the cart
     * count is fetched.
     */
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    @Override
    protected void onResume(){
        cd = new ConnectionDetector(mContext);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task object every time, because an AsyncTask instance can execute only once
            // and a second execute on it throws.
            new cartitem().execute();
        } else {
            // With no connection, an alert is shown and the badge keeps its previous state.
            cd.showAlertDialog(mContext, "No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }
    //recycle view RecyclerView Rating
    TextView feedbacktext,emailtext;
    /**
     * The last rating as String.valueOf(float): for example, four stars give "4.0". It is null
     * until the bar first changes, and it isn't cleared when the dialog closes, so reopening the
     * dialog keeps the earlier value.
     */
    String srtingno;
    AlertDialog alertDialogAndroid;
    /**
     * The activity itself, captured when the field is initialised. The rating dialogs use it to
     * build their inflaters and builders.
     */
    final Context context = this;
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws;
    Button send_cancle, send_apply;
    RatingBar ratingBar;
    CheckBox improvement, problem;
    /**
     * Shows the ratingdilog layout in a dialog. Apply routes ratings of 1.0 to 3.0 to feedback(),
     * 4.0 and 5.0 to aws(), and asks for a rating when none has been chosen yet.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        //Create an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        //remove shadow from pop up
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float i, boolean b) {
                // Saves each change as text, so the apply handler compares strings, not numbers.
                srtingno = String.valueOf(i);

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
                // Only the exact strings "1.0" to "5.0" lead anywhere. A value such as "3.5" or
                // "0.0" matches no branch, so apply leaves the dialog open and does nothing.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    //send data to Improvement
                    feedback();
                    // The feedback dialog is shown before this one is dismissed, so the screen
                    // never sits without a dialog between the two steps.
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }
    // recycle view RecyclerView Rating On 4 and 5 star alert dialog
    AlertDialog alertDialogAndroid3;
    /**
     * Shown for ratings of 4 or 5. Its apply button opens this app's store page, and cancel only
     * closes the dialog.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        //Create an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        //remove shadow from pop up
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
                String appPackageName = getApplicationContext().getPackageName();
                // The market scheme intent works only if an installed app handles it; otherwise
                // startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName));
                // NO_HISTORY keeps the store screen out of this app's back stack. NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as its own separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try{
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    // Fallback when no app handles the market scheme: the same package's store web
                    // page opens in whatever app handles http.
                    Intent storeintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+appPackageName));
                    startActivity(storeintent);
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }
    //improvement code here alert dialog
    AlertDialog alertDialogAndroid1;
    /**
     * Shown for ratings of 1 to 3. Apply opens the senddata form, and cancel just closes this
     * dialog.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        //Create an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        //remove shadow from pop up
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
                // The form dialog is opened before this one is dismissed, the same hand-off order
                // rating() uses.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }
    /**
     * Sent as the "yes"/"no" query values Issue_Problem and Enhancements_Improvements. The
     * checkboxes set them, and cancel or a successful send resets them to "no".
     */
    String pro="no";
    String impo="no";
    //Improvement send data alert dialog
    AlertDialog alertDialogAndroid2;
    /**
     * Shows the feedback form with two checkboxes, a feedback text and an email field. Send stays
     * disabled while the feedback text is empty and also requires a well-formed email before
     * feedbackclass runs.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        //Create an alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        //remove shadow from pop up
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
        // Sets the send button's initial state before the watchers are added. The form opens with
        // empty text, so send starts disabled.
        checkValidation();
        // Both fields get the same watcher, but checkValidation looks only at the feedback text;
        // the email is checked only when send is tapped.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Turns the checkbox state into the string values that feedbackclass encodes into the
        // query.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel resets both flags so a later form doesn't inherit this one's choices. The
                // checkboxes themselves are recreated with the next inflate.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The email is checked in order: empty first, then format. The first failure shows
                // an error on the field and stops, so the task starts only for a non-empty, valid
                // address.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                }
               else if(!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                }
                else
                {
                    // The task reads feedbacktext and emailtext in the background after this
                    // dialog is dismissed. The fields still hold the view objects, so the typed
                    // text is still readable.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }
    //For Email s Validation code
    public static final boolean isValidEmail(CharSequence target) {
        // A null target gives false. Otherwise the result is whether the whole sequence matches
        // Android's Patterns.EMAIL_ADDRESS.
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /*FOR FEED BACK PAGE*/
    private void checkValidation() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so send is enabled
        // only once at least one character is present.
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }
    /**
     * Re-runs checkValidation on every text change, so the send button follows the feedback field
     * as the user types or deletes.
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
     * Sends the feedback form as query parameters on a GET and shows a thank-you toast when the
     * first DATA entry reports success. A progress dialog blocks the screen while it runs.
     */
    public class feedbackclass extends AsyncTask<Void,Void,String>{
        /**
         * Built when the task object is constructed, so mContext must already be set. The task is
         * only created from a click, so onCreate has run by then.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        Jp x=new Jp();
        String Sts;
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each value goes through the single-argument URLEncoder.encode, which uses the
            // platform default charset. For example, "late & wilted" becomes "late+%26+wilted", so
            // spaces and ampersands can't split the query.
            JSONObject json =x.JsonGet(WebAPI.Baseurlnew+"login/feedback?Issue_Problem="+
                    URLEncoder.encode(pro)+"&Enhancements_Improvements="+
                    URLEncoder.encode(impo)+"&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString()));
            try{
                // Expects a DATA array whose first object has result. A missing key throws
                // JSONException, which is logged below, and Sts stays null.
                JSONArray jsonarray = json.getJSONArray("DATA");
                JSONObject jsonobject = jsonarray.getJSONObject(0);
                Sts = jsonobject.getString("result");

            }catch(JSONException e){
                Log.e("Error",e.getMessage());
            }
            return Sts;
        }
        @Override
        protected void onPostExecute(String result){
            mProgressDialog.dismiss();
            // With the constant first, a null result gives false instead of throwing, so a failed
            // parse just skips the toast.
            if ("success".equalsIgnoreCase(result)){
                // The flags reset only on success. After a failed send they keep their values
                // until the user changes or cancels them.
                pro="no";
                impo="no";
                Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Works out the cart badge count in the background and shows or hides the badge on the main
     * thread. The count is the length of the DATA array when its first entry reports success.
     */
    public class cartitem extends AsyncTask<Void,Void,String>{
        /**
         * The default "0" is returned for a guest, a non-success result or a JSONException, and
         * any of these hides the badge.
         */
        String CartItmNo="0";
        @Override
        protected String doInBackground(Void... params) {
            if(userDetails.GetStatus()==1){
                // The URL is WebAPI.Baseurlnew, then the getcartitem string resource, then the
                // user id appended directly.
                JSONObject json =jsonFetcher.JsonGet(WebAPI.Baseurlnew+getResources().getString(R.string.getcartitem)+userDetails.getid());
                try {
                    JSONArray jsonarray = json.getJSONArray("DATA");
                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    String Sts = jsonobject.getString("result");
                    if(Sts.equalsIgnoreCase("success")){
                        // The count is the number of DATA entries. For example, three entries give
                        // "3", which is shown on the badge.
                        CartItmNo= String.valueOf(jsonarray.length());
                    }
                    else{
                        CartItmNo="0";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else{
                CartItmNo="0";
            }
            return CartItmNo;
        }
        @Override
        protected void onPostExecute(String sts) {
            // Compared as text, so only exactly "0" hides the badge. Any other string is shown as
            // the badge text.
            if(sts.equalsIgnoreCase("0")){
                home_cartitem.setVisibility(View.GONE);
            }else{
                home_cartitem.setText(sts);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Holds five strings for one subcategory from FreshFlowerArray. All of them are set by the
     * parser before the item goes into the list.
     */
    public class FlowersSubCatpro {
        String productname,productimage,productid,category_id,other;
        public void setProductid(String productid){
            this.productid=productid;
        }
        public String getProductid(){
            return productid;
        }
        public void setProductimage(String productimage){
            this.productimage=productimage;
        }
        public String getProductimage(){
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }
        public void setCategory_id(String category_id){
            this.category_id=category_id;
        }
        public String getCategory_id(){
            return category_id;
        }
        public void setOther(String other){
            this.other=other;
        }
        public String getOther(){
            return other;
        }
    }
    /**
     * Binds subcategory items to the newsubcatmiantype layout. A tap on the image or card opens
     * SubCat_Products with a getproductbysubcat URL for that subcategory id.
     */
    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<FlowersSubCatViewHolder> {
        private Context context;
        private List<FlowersSubCatpro> FlowersSubCatpros;

        public FlowersSubCatListAdapter(Context context, List<FlowersSubCatpro> GetDataAdapter){
            this.context=context;
            FlowersSubCatpros=GetDataAdapter;
        }

        @Override
        public FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself
            // and attaching here would make it throw.
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.newsubcatmiantype, parent, false);
            FlowersSubCatViewHolder viewHolder=new FlowersSubCatViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowersSubCatViewHolder holder, final int position) {
            final FlowersSubCatpro GetDataAdapter1 =  FlowersSubCatpros.get(position);
            // An item named "Room Full Of Flowers" (any case) shows its image in bannerimage and
            // hides catimage. Every other item uses catimage. Both visibilities are set on each
            // bind so neither image is left over from another state.
            if (GetDataAdapter1.getProductname().equalsIgnoreCase("Room Full Of Flowers")) {
                holder.bannerimage.setVisibility(View.VISIBLE);
                holder.prodcutimage.setVisibility(View.GONE);
                Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.bannerimage);
            }
            else {
                holder.bannerimage.setVisibility(View.GONE);
                holder.prodcutimage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            }
            holder.prodcutimage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String cid=GetDataAdapter1.getCategory_id();
                            String other=GetDataAdapter1.getOther();
                            // The listing URL carries the item's subcategory id. "mid" repeats
                            // that id, and "subid" carries the category id.
                            String url= WebAPI.Baseurlnew+"product/getproductbysubcat?subcategory_id="+pid;
                            Intent nextScreen = new Intent(context,SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            nextScreen.putExtra("subid",cid);
                            startActivity(nextScreen);
                        }
                    }
            );
            // Same navigation as the image listener. In banner mode catimage is GONE and can't
            // receive taps, so this card listener handles them.
            holder.cardMultievent.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String cid=GetDataAdapter1.getCategory_id();
                            String other=GetDataAdapter1.getOther();
                            String url= WebAPI.Baseurlnew+"product/getproductbysubcat?subcategory_id="+pid;
                            Intent nextScreen = new Intent(context, SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            nextScreen.putExtra("subid",cid);
                            startActivity(nextScreen);
                        }
                    }
            );

        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so an id belongs to a slot, not to a particular
            // item.
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowersSubCatpros.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView never reuses a holder from one
            // position at another.
            return position;
        }
        /**
         * Looks up a resource id by name, type and package. getIdentifier returns 0 when nothing
         * matches, and any exception it throws is rethrown as a RuntimeException with the original
         * as its cause.
         */
        public int getResourceId(Context c,String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return c.getResources().getIdentifier(pVariableName, pResourcename,pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    /**
     * Holds the image, banner and card views from newsubcatmiantype, looked up once per holder.
     */
    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage,bannerimage;
        CardView cardMultievent;
        public FlowersSubCatViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            bannerimage = (ImageView) itemView.findViewById(R.id.bannerimage);
            cardMultievent = itemView.findViewById(R.id.cardMultievent);

        }
    }
    /**
     * Holds one FlowerType entry: its name from subcateName, image, subcategory id, category id
     * and the others value.
     */
    public class FlowerstypeSubCatpro {
        String productname,productimage,productid,category_id,other;
        public void setProductid(String productid){
            this.productid=productid;
        }
        public String getProductid(){
            return productid;
        }
        public void setProductimage(String productimage){
            this.productimage=productimage;
        }
        public String getProductimage(){
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }
        public void setCategory_id(String category_id){
            this.category_id=category_id;
        }
        public String getCategory_id(){
            return category_id;
        }
        public void setOther(String other){
            this.other=other;
        }
        public String getOther(){
            return other;
        }
    }
    /**
     * Binds FlowerType items to the flowerstype layout showing only the image. The name text view
     * is never filled. A tap opens the attribute-filtered listing.
     */
    public class FlowerstypeSubCatListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatViewHolder> {
        private Context context;
        private List<FlowerstypeSubCatpro> FlowerstypeSubCatpros;

        public FlowerstypeSubCatListAdapter(Context context, List<FlowerstypeSubCatpro> GetDataAdapter){
            this.context=context;
            FlowerstypeSubCatpros=GetDataAdapter;
        }

        @Override
        public FlowerstypeSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatViewHolder viewHolder=new FlowerstypeSubCatViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatViewHolder holder, final int position) {
            final FlowerstypeSubCatpro GetDataAdapter1 =  FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String cid=GetDataAdapter1.getCategory_id();
                            String other=GetDataAdapter1.getOther();
                            // Uses the getproductbyattributes endpoint with the item's subcategory
                            // id. The colour adapter uses the same endpoint.
                            String url= WebAPI.Baseurlnew+"product/getproductbyattributes?subcategory_id="+pid;
                            Intent nextScreen = new Intent(context, SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            nextScreen.putExtra("subid",cid);
                            startActivity(nextScreen);
                        }
                    }
            );

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
        public int getResourceId(Context c,String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return c.getResources().getIdentifier(pVariableName, pResourcename,pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    /**
     * The name text view is looked up here, but the type adapter never writes to it.
     */
    public class FlowerstypeSubCatViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;
        public FlowerstypeSubCatViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);
        }
    }
    /**
     * Holds one FlowerColor entry. Its fields come from the same keys as FlowerType.
     */
    public class FlowerstypeSubCatproColor {
        String productname,productimage,productid,category_id,other;
        public void setProductid(String productid){
            this.productid=productid;
        }
        public String getProductid(){
            return productid;
        }
        public void setProductimage(String productimage){
            this.productimage=productimage;
        }
        public String getProductimage(){
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }
        public void setCategory_id(String category_id){
            this.category_id=category_id;
        }
        public String getCategory_id(){
            return category_id;
        }
        public void setOther(String other){
            this.other=other;
        }
        public String getOther(){
            return other;
        }
    }
    /**
     * Binds colour items to the flowerstypebycolor layout. Unlike the type adapter, it also writes
     * each name into flowertypename.
     */
    public class FlowerstypeSubCatColorListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatColorViewHolder> {
        private Context context;
        private List<FlowerstypeSubCatproColor> FlowerstypeSubCatpros;

        public FlowerstypeSubCatColorListAdapter(Context context, List<FlowerstypeSubCatproColor> GetDataAdapter){
            this.context=context;
            FlowerstypeSubCatpros=GetDataAdapter;
        }

        @Override
        public FlowerstypeSubCatColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebycolor, parent, false);
            FlowerstypeSubCatColorViewHolder viewHolder=new FlowerstypeSubCatColorViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatColorViewHolder holder, final int position) {
            final FlowerstypeSubCatproColor GetDataAdapter1 =  FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // Shows the subcateName value under the image.
            holder.flowertypename.setText(GetDataAdapter1.getProductname());
            holder.prodcutimage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String cid=GetDataAdapter1.getCategory_id();
                            String other=GetDataAdapter1.getOther();
                            String url= WebAPI.Baseurlnew+"product/getproductbyattributes?subcategory_id="+pid;
                            Intent nextScreen = new Intent(context, SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            nextScreen.putExtra("subid",cid);
                            startActivity(nextScreen);
                        }
                    }
            );

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
        public int getResourceId(Context c,String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return c.getResources().getIdentifier(pVariableName, pResourcename,pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }
    public class FlowerstypeSubCatColorViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;
        public FlowerstypeSubCatColorViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);
        }
    }
    /**
     * Holds one FlowerOccasion entry. Its category id comes from subcateId.
     */
    public class FlowerstypeSubCatproOccasion {
        String productname,productimage,productid,category_id,other;
        public void setProductid(String productid){
            this.productid=productid;
        }
        public String getProductid(){
            return productid;
        }
        public void setProductimage(String productimage){
            this.productimage=productimage;
        }
        public String getProductimage(){
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }
        public void setCategory_id(String category_id){
            this.category_id=category_id;
        }
        public String getCategory_id(){
            return category_id;
        }
        public void setOther(String other){
            this.other=other;
        }
        public String getOther(){
            return other;
        }
    }
    /**
     * Binds occasion items with the same flowerstype layout the type adapter uses, showing the
     * image only.
     */
    public class FlowerstypeSubCatOccasionListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatOccasionViewHolder> {
        private Context context;
        private List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros;

        public FlowerstypeSubCatOccasionListAdapter(Context context, List<FlowerstypeSubCatproOccasion> GetDataAdapter){
            this.context=context;
            FlowerstypeSubCatpros=GetDataAdapter;
        }

        @Override
        public FlowerstypeSubCatOccasionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatOccasionViewHolder viewHolder=new FlowerstypeSubCatOccasionViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatOccasionViewHolder holder, final int position) {
            final FlowerstypeSubCatproOccasion GetDataAdapter1 =  FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String cid=GetDataAdapter1.getCategory_id();
                            String other=GetDataAdapter1.getOther();
                            // The occasion endpoint takes slug=flowers plus the item's subcategory
                            // id.
                            String url= WebAPI.Baseurlnew+"product/getproductbyoccasion?slug=flowers&subcategory_id="+pid;
                            Intent nextScreen = new Intent(context, SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            nextScreen.putExtra("subid",cid);
                            startActivity(nextScreen);
                        }
                    }
            );

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
        public int getResourceId(Context c,String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return c.getResources().getIdentifier(pVariableName, pResourcename,pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    public class FlowerstypeSubCatOccasionViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;
        public FlowerstypeSubCatOccasionViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);
        }
    }
    /**
     * Holds one PriceArray entry. Its product id comes from subcateId and its category id from
     * subcategory_id.
     */
    public class FlowerstypeSubCatproPrice{
        String productname,productimage,productid,category_id,other;
        public void setProductid(String productid){
            this.productid=productid;
        }
        public String getProductid(){
            return productid;
        }
        public void setProductimage(String productimage){
            this.productimage=productimage;
        }
        public String getProductimage(){
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }
        public void setCategory_id(String category_id){
            this.category_id=category_id;
        }
        public String getCategory_id(){
            return category_id;
        }
        public void setOther(String other){
            this.other=other;
        }
        public String getOther(){
            return other;
        }
    }
    /**
     * Binds price items to the flowerstypebyprice layout, image only. A tap opens the
     * price-filtered listing.
     */
    public class FlowerstypeSubCatPriceListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatPriceViewHolder> {
        private Context context;
        private List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros;

        public FlowerstypeSubCatPriceListAdapter(Context context, List<FlowerstypeSubCatproPrice> GetDataAdapter){
            this.context=context;
            FlowerstypeSubCatpros=GetDataAdapter;
        }

        @Override
        public FlowerstypeSubCatPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebyprice, parent, false);
            FlowerstypeSubCatPriceViewHolder viewHolder=new FlowerstypeSubCatPriceViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatPriceViewHolder holder, final int position) {
            final FlowerstypeSubCatproPrice GetDataAdapter1 =  FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String cid=GetDataAdapter1.getCategory_id();
                            String other=GetDataAdapter1.getOther();
                            // pid holds the price entry's subcateId value, because the parser read
                            // the keys in swapped order.
                            String url= WebAPI.Baseurlnew+"product/getproductbyprice?slug=flowers&subcategory_id="+pid;
                            Intent nextScreen = new Intent(context, SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            nextScreen.putExtra("subid",cid);
                            startActivity(nextScreen);
                        }
                    }
            );

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
        public int getResourceId(Context c,String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return c.getResources().getIdentifier(pVariableName, pResourcename,pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    public class FlowerstypeSubCatPriceViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;
        public FlowerstypeSubCatPriceViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id. catimage);
            flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);
        }
    }

    /**
     * Holds one FlowerCity entry. Its category id is never set by the parser and stays null.
     */
    public class FlowerstypeSubCatproCity {
        String productname,productimage,productid,category_id,other;
        public void setProductid(String productid){
            this.productid=productid;
        }
        public String getProductid(){
            return productid;
        }
        public void setProductimage(String productimage){
            this.productimage=productimage;
        }
        public String getProductimage(){
            return productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return productname;
        }
        public void setCategory_id(String category_id){
            this.category_id=category_id;
        }
        public String getCategory_id(){
            return category_id;
        }
        public void setOther(String other){
            this.other=other;
        }
        public String getOther(){
            return other;
        }
    }
    /**
     * Binds city items to the giftforrecipent layout with image and city name. A tap opens the
     * city-filtered listing.
     */
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {
        private Context context;
        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;

        public FlowerstypeSubCatCityListAdapter(Context context, List<FlowerstypeSubCatproCity> GetDataAdapter){
            this.context=context;
            FlowerstypeSubCatpros=GetDataAdapter;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.giftforrecipent, parent, false);
            FlowerstypeSubCatCityViewHolder viewHolder=new FlowerstypeSubCatCityViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, final int position) {
            final FlowerstypeSubCatproCity GetDataAdapter1 =  FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(GetDataAdapter1.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.flowertypename.setText(GetDataAdapter1.getProductname());
            holder.prodcutimage.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pid=GetDataAdapter1.getProductid();
                            String other =GetDataAdapter1.getOther();
                            // The city id is placed in the subcategory_id parameter of the
                            // getproductbycity endpoint.
                            String url= WebAPI.Baseurlnew+"product/getproductbycity?slug=flowers&subcategory_id="+pid;
                            Intent nextScreen = new Intent(context, SubCat_Products.class);
                            nextScreen.putExtra("UrlMain",url);
                            nextScreen.putExtra("mid",pid);
                            // "subid" is the fixed string "120" for every city, not a value from
                            // the item.
                            nextScreen.putExtra("subid","120");
                            startActivity(nextScreen);
                        }
                    }
            );

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
        public int getResourceId(Context c,String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return c.getResources().getIdentifier(pVariableName, pResourcename,pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }
    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;
        public FlowerstypeSubCatCityViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);
        }
    }
    /**
     * Sets item spacing for a horizontal list, a vertical list or a grid. The mode is given in the
     * constructor or, with -1, worked out from the layout manager on first use.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;
        /**
         * Not final, because a value of -1 is replaced the first time offsets are computed and
         * then kept.
         */
        private int displayMode;
        private final int spacing;

        public EqualSpacingItemDecoration(int spacing) {
            // -1 asks for automatic mode, resolved later by resolveDisplayMode.
            this(spacing, -1);
        }
        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while adapter updates are
            // pending. For a non-empty list that never equals itemCount - 1, so such an item gets
            // no trailing space.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            // The count comes from State, which matches the layout pass being computed.
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }
        private void setSpacingForDirection(Rect outRect,
                                            RecyclerView.LayoutManager layoutManager,
                                            int position,
                                            int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // Resolved once and stored in the field, so the layout manager present on the
                // first call fixes the mode for good.
                displayMode = resolveDisplayMode(layoutManager);
            }
            switch (displayMode) {
                case HORIZONTAL:
                    // Example with spacing 15 and 4 items: each item gets left, top and bottom 15,
                    // and only position 3 also gets right 15, so the gaps between items stay at
                    // 15.
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // In grid mode with a non-grid manager, nothing is set and the offsets stay as
                    // they were passed in.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        final int lineCount = gridLayoutManager.getSpanCount();
                        // Example with 3 spans and 7 items: columnCount is 7 / 3 = 2, so positions
                        // 3 to 5 (row 1) get bottom spacing and position 6 (row 2) gets none.
                        int columnCount = itemCount / lineCount;
                        outRect.left = spacing;
                        // Only the last column of each row gets right spacing. With 3 spans, these
                        // are positions 2, 5, 8 and so on.
                        outRect.right = position % lineCount == lineCount - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / lineCount == columnCount - 1 ? spacing : 0;
                    }
                    break;
            }
        }
        /**
         * A GridLayoutManager gives grid mode. Otherwise a manager that can scroll horizontally
         * gives horizontal mode, and anything else gives vertical mode.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) {
                return GRID;
            }
            if (layoutManager.canScrollHorizontally()) {
                return HORIZONTAL;
            }
            return VERTICAL;
        }
    }
    /**
     * Splits the spacing so that every column ends up the same width. With includeEdge, the outer
     * edges also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This can be -1 (NO_POSITION) for a view being removed; -1 % 3 is -1 in Java, which
            // gives a negative column.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // With spanCount 3 and spacing 15, (left, right) is (15, 5) for column 0, (10, 10)
                // for column 1 and (5, 15) for column 2. Each column then loses 20 px, and
                // neighbours are 15 apart.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing. Every item gets bottom spacing, so the gap
                // between rows is 15, not 30.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spanCount 3 and spacing 15, (left, right) is (0, 10), (5, 5)
                // and (10, 0). Each column loses 10 px, and only gaps between items get space.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Does the same fetch and binding as SubCatDATAmethod, but as an AsyncTask: JsonGet runs in
     * the background and the parsing and view updates run in onPostExecute on the main thread.
     */
    public class SubCatDATA extends AsyncTask<Void,Void,String> {
        String resp;
        /**
         * Built with the task object, so mContext must be set first. It is shown in onPreExecute
         * and closed at the end of onPostExecute.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String url=WebAPI.Baseurlnew+"product/freshflowers";
            // The fetched object is turned into a string here and parsed again in onPostExecute,
            // so only a String crosses from the background thread to the main thread.
            resp=jsonFetcher.JsonGet(url).toString();
            return resp;
        }
        @Override
        protected void onPostExecute(String s) {

            // Same section order, success checks and key names as the Volley listener, and the
            // same appending to the shared lists.
            try {
                JSONObject object = new JSONObject(s);
                JSONArray FreshFlowerArray = object.getJSONArray("FreshFlowerArray");
                if (FreshFlowerArray.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < FreshFlowerArray.length(); i++) {
                        FlowersSubCatpro GetDataAdapter2 = new FlowersSubCatpro();
                        JSONObject json = FreshFlowerArray.getJSONObject(i);
                        String imageName2=json.getString("image");
                        GetDataAdapter2.setProductimage(imageName2);
                        String productname = json.getString("subcategory_name");
                        GetDataAdapter2.setProductname(productname);
                        String productid = json.getString("subcategory_id");
                        GetDataAdapter2.setProductid(productid);
                        String categoryid = json.getString("category_id");
                        GetDataAdapter2.setCategory_id(categoryid);
                        String other = json.getString("others");
                        GetDataAdapter2.setOther(other);
                        FlowersSubCatDataAdapterClassList.add(GetDataAdapter2);
                    }
                    FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext,FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                }
                JSONArray FlowerType = object.getJSONArray("FlowerType");
                if (FlowerType.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerType.length(); i++) {
                        FlowerstypeSubCatpro GetDataAdapter2 = new FlowerstypeSubCatpro();
                        JSONObject json = FlowerType.getJSONObject(i);
                        String productname = json.getString("subcateName");
                        GetDataAdapter2.setProductname(productname);
                        String imageName2=json.getString("image");
                        GetDataAdapter2.setProductimage(imageName2);
                        String productid = json.getString("subcategory_id");
                        GetDataAdapter2.setProductid(productid);
                        String categoryid = json.getString("category_id");
                        GetDataAdapter2.setCategory_id(categoryid);
                        String other = json.getString("others");
                        GetDataAdapter2.setOther(other);
                        FlowerstypeSubCatDataAdapterClassList.add(GetDataAdapter2);
                    }
                    FlowerstypeSubCatrecyclerViewadapter = new FlowerstypeSubCatListAdapter(mContext, FlowerstypeSubCatDataAdapterClassList);
                    flowerstypecatrecycler_view.setAdapter(FlowerstypeSubCatrecyclerViewadapter);
                }
                JSONArray FlowerColor = object.getJSONArray("FlowerColor");
                if (FlowerColor.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerColor.length(); i++) {
                        FlowerstypeSubCatproColor GetDataAdapter2 = new FlowerstypeSubCatproColor();
                        JSONObject json = FlowerColor.getJSONObject(i);
                        String productname = json.getString("subcateName");
                        GetDataAdapter2.setProductname(productname);
                        String imageName2=json.getString("image");
                        GetDataAdapter2.setProductimage(imageName2);
                        String productid = json.getString("subcategory_id");
                        GetDataAdapter2.setProductid(productid);
                        String categoryid = json.getString("category_id");
                        GetDataAdapter2.setCategory_id(categoryid);
                        String other = json.getString("others");
                        GetDataAdapter2.setOther(other);
                        FlowerstypeSubCatColorDataAdapterClassList.add(GetDataAdapter2);
                    }
                    FlowerstypeSubCatColorrecyclerViewadapter = new FlowerstypeSubCatColorListAdapter(mContext, FlowerstypeSubCatColorDataAdapterClassList);
                    flowerstypecatcolorrecycler_view.setAdapter(FlowerstypeSubCatColorrecyclerViewadapter);
                }
                JSONArray FlowerOccasion = object.getJSONArray("FlowerOccasion");
                if (FlowerOccasion.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerOccasion.length(); i++) {
                        FlowerstypeSubCatproOccasion GetDataAdapter2 = new FlowerstypeSubCatproOccasion();
                        JSONObject json = FlowerOccasion.getJSONObject(i);
                        String productname = json.getString("subcateName");
                        GetDataAdapter2.setProductname(productname);
                        String imageName2=json.getString("image");
                        GetDataAdapter2.setProductimage(imageName2);
                        String productid = json.getString("subcategory_id");
                        GetDataAdapter2.setProductid(productid);
                        String categoryid = json.getString("subcateId");
                        GetDataAdapter2.setCategory_id(categoryid);
                        String other = json.getString("others");
                        GetDataAdapter2.setOther(other);
                        FlowerstypeSubCatOccasionDataAdapterClassList.add(GetDataAdapter2);
                    }
                    FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                    flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                }
                JSONArray FlowerPrice = object.getJSONArray("PriceArray");
                if (FlowerPrice.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerPrice.length(); i++) {
                        FlowerstypeSubCatproPrice GetDataAdapter2 = new FlowerstypeSubCatproPrice();
                        JSONObject json = FlowerPrice.getJSONObject(i);
                        String productname = json.getString("subcategory_name");
                        GetDataAdapter2.setProductname(productname);
                        String imageName2=json.getString("image");
                        GetDataAdapter2.setProductimage(imageName2);
                        String productid = json.getString("subcateId");
                        GetDataAdapter2.setProductid(productid);
                        String categoryid = json.getString("subcategory_id");
                        GetDataAdapter2.setCategory_id(categoryid);
                        String other = json.getString("others");
                        GetDataAdapter2.setOther(other);
                        FlowerstypeSubCatPriceDataAdapterClassList.add(GetDataAdapter2);
                    }
                    FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                    flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                }
                JSONArray FlowerCity = object.getJSONArray("FlowerCity");
                if (FlowerCity.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerCity.length(); i++) {
                        FlowerstypeSubCatproCity GetDataAdapter2 = new FlowerstypeSubCatproCity();
                        JSONObject json = FlowerCity.getJSONObject(i);
                        String productname = json.getString("city_name");
                        GetDataAdapter2.setProductname(productname);
                        String imageName2=json.getString("image");
                        GetDataAdapter2.setProductimage(imageName2);
                        String productid = json.getString("city_id");
                        GetDataAdapter2.setProductid(productid);
                        String other = json.getString("others");
                        GetDataAdapter2.setOther(other);
                        FlowerstypeSubCatCityDataAdapterClassList.add(GetDataAdapter2);
                    }
                    FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                    flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                }
                JSONArray DeliveryArray = object.getJSONArray("DeliveryArray");
                Glide.with(mContext).load(DeliveryArray.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                Glide.with(mContext).load(DeliveryArray.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);
                imagesameday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = WebAPI.Baseurlnew+"product/getproductbyfilters?category_name=Flowers&slug=same-day-delivery";
                        Intent next = new Intent(mContext, SubCat_Products.class);
                        next.putExtra("UrlMain", url);
                        next.putExtra("mid", "000");
                        next.putExtra("subid","000");
                        startActivity(next);
                    }
                });
                imagemidnight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = WebAPI.Baseurlnew+"product/getproductbyfilters?category_name=Flowers&slug=midnight-delivery";
                        Intent next = new Intent(mContext, SubCat_Products.class);
                        next.putExtra("UrlMain", url);
                        next.putExtra("mid", "000");
                        next.putExtra("subid","000");
                        startActivity(next);
                    }
                });
            } catch (Exception e) {
            }
            // Runs after the try, so the dialog closes even when parsing stopped partway.
            mProgressDialog.dismiss();
        }
    }
}
