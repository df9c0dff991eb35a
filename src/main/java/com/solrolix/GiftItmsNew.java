/*
 * Builds a gift catalogue screen from one GET to product/gifts. The four JSON arrays in the reply
 * fill a three-column grid, two banners, a two-column grid and a horizontal strip, and each tile
 * opens SubCat_Products with a URL built from its ids. onCreate binds the banners, lets
 * setUpRecyclerView set up the layouts and start the request, then binds the toolbar and its
 * listeners. onResume refreshes the cart badge in an AsyncTask when a connection is found. The
 * toolbar menu opens other screens, a call gated by CALL_PHONE, and rating, feedback and send
 * dialogs that share srtingno, problemChecked and impo.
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

public class GiftItmsNew extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate and used afterwards as the context for Glide loads, adapters, progress
     * dialogs, the connection detector and intents, so it must be set before setUpRecyclerView
     * starts the request.
     */
    Context mContext;
    ProgressDialog mProgressDialog;

    /**
     * Resource Variables
     */
    ImageView Pro_Des_Back, Sub_cat_logo, oca1, oca2, callUs;
    /**
     * Cart count badge: InitVar hides it, and cartitem.onPostExecute shows it with the count only
     * when that count is not "0".
     */
    TextView home_cartitem;
    ImageView menu, cart, search, home;

    /**
     * Tiles parsed from the HandicraftGiftArray section; backs the three-column grid. The parsers
     * append to it and never clear it, so it grows with every successful load.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    RecyclerView flowerscatrecycler_view;
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;

    /**
     * Tiles parsed from the GiftByReceipient section; backs the two-column grid, whose clicks
     * navigate by the tile's slug instead of an id.
     */
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;
    RecyclerView flowerstypecatCityrecycler_view;
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;

    /**
     * Tiles parsed from the PriceArray section; backs the horizontal strip laid out by
     * LinearLayoutManager with EqualSpacingItemDecoration.
     */
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;
    RecyclerView flowerstypecatPricerecycler_view;
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;

    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult to tell this request apart from any other permission result.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Built during field initialisation with this activity; GetStatus() returning 1 selects the
     * signed-in menu, the cart screen and the cart count request, and any other value takes the
     * guest path.
     */
    UserDetails userDetails = new UserDetails(GiftItmsNew.this);
    /*
     * API for feedback and rating
     * */
    TextView applyaws, cancleaws, apply, cancle, apply1, cancle1;
    Button send_apply, send_cancle;
    AlertDialog alertDialogAndroid1, alertDialogAndroid, alertDialogAndroid2, alertDialogAndroid3;
    CheckBox problem, improvement;
    TextView feedbacktext, emailtext;
    /**
     * "yes" or "no", flipped by the problem checkbox and sent as the Issue_Problem query value;
     * reset to "no" on cancel or after a successful send.
     */
    String problemChecked = "no";
    /**
     * Same "yes"/"no" contract as problemChecked, for the improvement checkbox and the
     * Enhancements_Improvements query value.
     */
    String impo = "no";
    /**
     * Context used to inflate and build the rating, awesome, feedback and send dialogs.
     */
    final Context activityContext = this;
    RatingBar ratingBar;
    /**
     * Last rating as String.valueOf(float), so 4.0f becomes "4.0". It stays null until the bar
     * first changes and is never reset, so reopening the rating dialog keeps the previous value.
     */
    String srtingno;

    /*
     * API for Internet Connection Detect
     * */
    ConnectionDetector connectionDetector;
    /**
     * Refreshed on every onResume from the connection detector; only true lets the cart count
     * request run.
     */
    Boolean isInternetPresent = false;

    /**
     * Shared fetcher used by cartitem and SubCatDATA; feedbackclass creates its own Jp instead.
     */
    Jp jsonFetcher = new Jp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_itms_new);
        mContext = this;
        // The banner views are bound before setUpRecyclerView starts the request, because the
        // response handler loads images into them and sets their click listeners.
        oca1 = findViewById(R.id.oca1);
        oca2 = findViewById(R.id.oca2);
        // Apart from configuring the three lists, this call also shows the loading dialog and
        // queues the catalogue request.
        setUpRecyclerView();
        // The toolbar views are null until InitVar runs, so the listener calls below must stay
        // after it.
        InitVar();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);
    }

    /**
     * Inti All Variables
     */

    public void InitVar() {
        // Looks up every toolbar view that onClick compares against; any view not bound here would
        // be null and never match in onClick.
        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = findViewById(R.id.Sub_cat_logo);
        callUs = findViewById(R.id.SubCat_CallUs);
        home_cartitem = findViewById(R.id.Sub_cat_cartitem);
        // Starts hidden so a guest, or a user with an empty cart, never sees a stale number before
        // cartitem reports.
        home_cartitem.setVisibility(View.GONE);
        home = findViewById(R.id.Sub_cat_Product_home);
        menu = findViewById(R.id.Sub_cat_menu);
        cart = findViewById(R.id.Sub_cat_cart);
        search = findViewById(R.id.Sub_cat_search);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity with a bound field, so a view whose
        // field was never assigned cannot be matched.
        if (v == menu) {
            // Status 1 gets the popup2 menu with account, logout and order items; any other status
            // falls to the guest popup menu below.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(mContext, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {

                        // Dispatch is on the item's visible title text, so each case label must
                        // equal the title in the menu resource exactly; a title with no case does
                        // nothing but is still reported as handled.
                        switch ((String) item.getTitle()) {
                            case "My Account":
                                Intent i1 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i1);
                                break;
                            case "Track Order":
                                Intent i2 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i2);
                                break;
                            case "Extra Delivery Charge":
                                Intent i3 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i3);
                                break;
                            case "Payment Options":
                                Intent i4 = new Intent(getApplicationContext(), MenuPage.class);
                                // The page address is WebAPI.Baseurlnew followed by a path stored
                                // as a string resource, and MenuPage receives it in the "url"
                                // extra.
                                i4.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(i4);
                                break;
                            case "Corporate Gifts":
                                Intent i5 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(i5);
                                break;
                            case "Invite Friends":
                                // Plain-text share of this app's store listing, built from the
                                // runtime package name so it follows the installed app id; the
                                // chooser lets the user pick the target app.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalia app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Customized Order":  // Flower Customized Order
                                Intent i20 = new Intent(getApplicationContext(), MenuPage.class);
                                i20.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(i20);
                                break;
                            case "Loving Us?":
                                // Starts the rating dialog chain: rating, then feedback and
                                // senddata for low scores, or aws for high ones.
                                rating();
                                break;
                            case "Logout":
                                Intent i7 = new Intent(getApplicationContext(), SplashScreen.class);
                                // Logout deletes the stored user through db (open, deleteUser,
                                // close) and sets the status to 0 before opening SplashScreen;
                                // this activity is not finished here.
                                db userDatabase = new db(mContext);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(i7);
                                break;
                            case "Contact Us":
                                Intent i10 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i10);
                                break;
                            case "Policies":
                                Intent i6 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i6);

                                break;
                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break; 
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                // FAQ and Disclaimer build their page address on WebAPI.BaseUrl,
                                // while the payment and customised order pages use
                                // WebAPI.Baseurlnew.
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Disclaimer":
                                Intent disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disclaimer);
                                break;
                        }

                        return true;
                    }

                });

                popup.show();
            } else {
                // Guest menu from the popup resource: it offers Login / Sign Up instead of My
                // Account and Logout, and its remaining titles map to the same targets as the
                // signed-in menu.
                PopupMenu popup = new PopupMenu(mContext, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Payment Options":
                                Intent i4 = new Intent(getApplicationContext(), MenuPage.class);
                                i4.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(i4);
                                break;
                            case "Corporate Gifts":
                                Intent i5 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(i5);
                                break;
                            case "Login / Sign Up":
                                Intent i11 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(i11);
                                break;
                            case "Disclaimer":
                                Intent s4 = new Intent(getApplicationContext(), MenuPage.class);
                                s4.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(s4);
                                break;
                            case "Invite Friends":
                                Intent intent2 = new Intent(Intent.ACTION_SEND);
                                intent2.setType("text/plain");
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                intent2.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalia app yet ? I think you'd like it.");
                                intent2.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent2, "Share link!"));
                                break;
                            case "Customized Order":  // Flower Customized Order
                                Intent i22 = new Intent(getApplicationContext(), MenuPage.class);
                                i22.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(i22);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Contact Us":
                                Intent i10 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i10);
                                break;
                            case "Policies":
                                Intent i6 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i6);

                                break;
                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Extra Delivery Charge":
                                Intent i3 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i3);
                                break;
                            case "Track Order":
                                Intent i2 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i2);
                                break;
                        }

                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart opens only for status 1; any other user is sent to Login_page instead.
            if (userDetails.GetStatus() == 1) {
                Intent i = new Intent(getApplicationContext(), Cart.class);
                startActivity(i);
            } else {
                Intent j = new Intent(getApplicationContext(), Login_page.class);
                startActivity(j);
            }
        } else if (v == search) {
            Intent ji = new Intent(getApplicationContext(), Search.class);
            startActivity(ji);
        } else if (v == Pro_Des_Back) {
            // The back arrow closes this screen and returns to whatever activity opened it.
            finish();
        } else if (v == Sub_cat_logo) {
            Intent ji = new Intent(getApplicationContext(), Home.class);
            startActivity(ji);
        } else if (v == callUs) {
            // Below API 23 CALL_PHONE is granted at install time, so the call starts directly;
            // from 23 on, checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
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

    public void checkcall() {
        // Without the grant this only asks for it, and the call is placed later in
        // onRequestPermissionsResult; with the grant the call starts at once.
        if (ContextCompat.checkSelfPermission(GiftItmsNew.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GiftItmsNew.this, new String[]{
                            Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(GiftItmsNew.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // ACTION_CALL dials immediately without the dialer confirming first, which is why
            // every path that reaches it checks CALL_PHONE.
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST_ACCESS_CALL is handled; any other request code falls through
        // the switch with no effect.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // An interrupted permission request delivers empty result arrays, so the length
                // test keeps index 0 from being read on an empty array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(GiftItmsNew.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);

                } else {
                    // Declining only shows this toast; the next press of callUs asks again through
                    // checkcall.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Setting Recycler view's adaptes and View
     */
    public void setUpRecyclerView() {
        // The three lists are created empty here, before the request is queued, because the
        // response handler appends to them.
        FlowersSubCatDataAdapterClassList = new ArrayList<>();
        flowerscatrecycler_view = findViewById(R.id.Flowerscatrecycler_view);
        flowerscatrecycler_view.setHasFixedSize(true);
        // Three columns with 15 px GridSpacingItemDecoration including edges; with these numbers
        // every cell gets a 15 px gap on each side of it, traced in that class.
        RecyclerView.LayoutManager FlowerscatlayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerscatrecycler_view.setLayoutManager(FlowerscatlayoutManager);

        //Flower Type By City
        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<>();
        flowerstypecatCityrecycler_view = findViewById(R.id.flowerstypecatCityrecycler_view);
        flowerstypecatCityrecycler_view.setHasFixedSize(true);
        // Two columns with the same 15 px edge-inclusive spacing; the integer split gives 15/7 and
        // 8/15 for left/right, still a 15 px middle gap.
        RecyclerView.LayoutManager FlowerstypecatCitylayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        flowerstypecatCityrecycler_view.addItemDecoration(new GridSpacingItemDecoration(2, 15, true));
        flowerstypecatCityrecycler_view.setLayoutManager(FlowerstypecatCitylayoutManager);

        //Flower Type By Price
        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<>();
        flowerstypecatPricerecycler_view = findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        // Horizontal strip; EqualSpacingItemDecoration is given display mode 0, HORIZONTAL, so it
        // never resolves the mode from the layout manager.
        LinearLayoutManager FlowerstypecatPricerecyclerlayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatPricerecycler_view.addItemDecoration(new GiftItmsNew.EqualSpacingItemDecoration(15, 0));
        flowerstypecatPricerecycler_view.setLayoutManager(FlowerstypecatPricerecyclerlayoutManager);

        // The request is queued only after all three layout managers exist, since the response
        // attaches adapters to these RecyclerViews.
        SubCatDATAmethod();


    }

    public void SubCatDATAmethod() {
        // Loads every section of the screen in one Volley GET; the listeners run on the main
        // thread, so they may touch views and lists directly.
        String url = WebAPI.Baseurlnew + "product/gifts";
        // A local, non-cancelable dialog that both the success and the error listener dismiss, so
        // the screen is blocked until the request ends.
        ProgressDialog progressDialog = new ProgressDialog(GiftItmsNew.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray FlowerByPrice = obj.getJSONArray("HandicraftGiftArray");
                            // A section's success flag is read from its element 0 only, after
                            // which every element, element 0 included, is parsed as a tile.
                            String response0 = FlowerByPrice.getJSONObject(0).getString("result");
                            if (response0.equalsIgnoreCase("success")) {
                                // Tiles are appended to the list without clearing it, so a second
                                // successful load would show each tile twice.
                                for (int i = 0; i < FlowerByPrice.length(); i++) {
                                    GiftItmsNew.FlowersSubCatpro HomeTile = new GiftItmsNew.FlowersSubCatpro();
                                    JSONObject post = FlowerByPrice.getJSONObject(i);
                                    HomeTile.setProductimage(post.getString("image"));
                                    HomeTile.setProductname(post.getString("subcategory_name"));
                                    HomeTile.setProductid(post.getString("subcategory_id"));
                                    HomeTile.setCategory_id(post.getString("category_id"));
                                    HomeTile.setOther(post.getString("others"));

                                    FlowersSubCatDataAdapterClassList.add(HomeTile);
                                }
                                // A new adapter is created over the filled list, rather than
                                // notifying an existing one.
                                FlowersSubCatrecyclerViewadapter = new GiftItmsNew.FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                                flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                            }
                            // Element 0 also holds the success flag for PersonalisedGiftArray.
                            JSONArray FlowerByOcaRecipient = obj.getJSONArray("PersonalisedGiftArray");
                            String response2 = FlowerByOcaRecipient.getJSONObject(0).getString("result");
                            if (response2.equalsIgnoreCase("success")) {
                                String ImageString0 = FlowerByOcaRecipient.getJSONObject(0).getString("image");
                                // Elements 0 and 1 feed oca1 and oca2 by fixed index; if the array
                                // has only one element, getJSONObject(1) throws and the catch
                                // below skips the GiftByReceipient and PriceArray sections.
                                String ImageString1 = FlowerByOcaRecipient.getJSONObject(1).getString("image");
                                String ocasubid1 = FlowerByOcaRecipient.getJSONObject(0).getString("subcategory_id");
                                String ocasubid2 = FlowerByOcaRecipient.getJSONObject(1).getString("subcategory_id");
                                Glide.with(mContext)
                                        .load(ImageString0)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(oca1);
                                Glide.with(mContext)
                                        .load(ImageString1)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(oca2);
                                // The ids are captured as effectively final locals; each banner
                                // opens SubCat_Products with its subcategory id as "mid" and
                                // "0000" as "subid".
                                oca1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String Url = WebAPI.Baseurlnew + "product/getgiftproductbysubcat?subcategory_id=" + ocasubid1;
                                        Intent intent = new Intent(mContext, SubCat_Products.class);
                                        intent.putExtra("UrlMain", Url);
                                        intent.putExtra("mid", ocasubid1);
                                        intent.putExtra("subid", "0000");
                                        startActivity(intent);
                                    }
                                });
                                oca2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String Url = WebAPI.Baseurlnew + "product/getgiftproductbysubcat?subcategory_id=" + ocasubid2;
                                        Intent intent = new Intent(mContext, SubCat_Products.class);
                                        intent.putExtra("UrlMain", Url);
                                        intent.putExtra("mid", ocasubid2);
                                        intent.putExtra("subid", "0000");
                                        startActivity(intent);
                                    }
                                });

                            }

                            // Fills the two-column grid: the id comes from "subcateId" and the
                            // slug is stored as other, which is what that adapter navigates by.
                            JSONArray FlowerByCity = obj.getJSONArray("GiftByReceipient");
                            String response1 = FlowerByCity.getJSONObject(0).getString("result");
                            if (response1.equalsIgnoreCase("success")) {
                                for (int i = 0; i < FlowerByCity.length(); i++) {
                                    GiftItmsNew.FlowerstypeSubCatproCity FlowerstypeSubCatpro = new GiftItmsNew.FlowerstypeSubCatproCity();
                                    JSONObject post = FlowerByCity.getJSONObject(i);
                                    FlowerstypeSubCatpro.setProductname(post.getString("subcategory_name"));
                                    FlowerstypeSubCatpro.setProductimage(post.getString("image"));
                                    FlowerstypeSubCatpro.setProductid(post.getString("subcateId"));
                                    FlowerstypeSubCatpro.setOther(post.getString("slug"));

                                    FlowerstypeSubCatCityDataAdapterClassList.add(FlowerstypeSubCatpro);
                                }
                                FlowerstypeSubCatCityrecyclerViewadapter = new GiftItmsNew.FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                                flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                            }

                            // Fills the horizontal strip: the id comes from "subcateId" while
                            // category_id takes "subcategory_id", the reverse of the handicraft
                            // section's keys.
                            JSONArray FlowerByPr = obj.getJSONArray("PriceArray");
                            String response4 = FlowerByPr.getJSONObject(0).getString("result");
                            if (response4.equalsIgnoreCase("success")) {
                                for (int i = 0; i < FlowerByPr.length(); i++) {
                                    GiftItmsNew.FlowerstypeSubCatproPrice FlowerstypeSubCatpro = new GiftItmsNew.FlowerstypeSubCatproPrice();
                                    JSONObject post = FlowerByPr.getJSONObject(i);
                                    FlowerstypeSubCatpro.setProductname(post.getString("subcategory_name"));
                                    FlowerstypeSubCatpro.setProductimage(post.getString("image"));
                                    FlowerstypeSubCatpro.setProductid(post.getString("subcateId"));
                                    FlowerstypeSubCatpro.setCategory_id(post.getString("subcategory_id"));
                                    FlowerstypeSubCatpro.setOther(post.getString("others"));
                                    FlowerstypeSubCatPriceDataAdapterClassList.add(FlowerstypeSubCatpro);
                                }
                                FlowerstypeSubCatPricerecyclerViewadapter = new GiftItmsNew.FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                                flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                            }
                        } catch (Exception e) {

                        }
                        // Placed after the try so the dialog also closes when parsing throws
                        // partway; sections parsed before the failure stay on screen.
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The network failure path also dismisses the dialog, then MyVolley
                        // reports the error with this activity as its context.
                        progressDialog.dismiss();
                        MyVolley.showVolleyError(error, "TAG", GiftItmsNew.this);
                    }
                });
        // Each attempt may take 30000 ms, with Volley's default retry count and backoff multiplier
        // between attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Requests go through the application-wide queue held by MyApplication rather than a queue
        // owned by this activity.
        MyApplication.mRequestQue.add(stringRequest);
    }


    /*
      Dilog with Rating BAR
     */

    public void rating() {
        // Rating dialog; it is shown before its views are looked up, but the views come from
        // promptView, which exists before show.
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = promptView.findViewById(R.id.rat_cancle);
        apply = promptView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Converts the float rating to text; only "1.0" to "5.0" are acted on by apply, so
                // another value such as "3.5" or "0.0" matches no branch and the dialog stays
                // open.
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
                // Null means the bar has never changed in this activity's lifetime; the toast asks
                // for a rating and the dialog stays open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();

                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") ||
                        srtingno.equalsIgnoreCase("3.0")) {
                    // Ratings of 1 to 3 lead to the feedback dialog, and 4 or 5 (below) lead to
                    // the store prompt in aws.
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });

    }

    /*
     * API for Awesome rating
     * ***/
    public void aws() {
        // Store prompt for high ratings; its views are also found on promptView after the dialog
        // is shown.
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = promptView.findViewById(R.id.aws_cancle);
        applyaws = promptView.findViewById(R.id.aws_apply);
        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the market scheme first; when no app handles it, startActivity throws
                // ActivityNotFoundException and the web listing opens instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK open it as a separate task.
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
     * API for feedback dilog  screen
     */
    public void feedback() {
        // Intermediate dialog for low ratings; apply moves on to senddata, cancel ends the chain.
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = promptView.findViewById(R.id.feedback_cancle);
        apply1 = promptView.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send form is shown before this dialog is dismissed, so the two dialogs
                // briefly overlap.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /*
       *
       * The API is used for sending data on Server from feedback screen
       *
       * */
    public void senddata() {
        // Feedback form; send_apply, feedbacktext and emailtext must be bound before
        // checkValidation runs, since it reads and toggles them.
        View promptView = LayoutInflater.from(activityContext).inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = promptView.findViewById(R.id.send_cancle);
        send_apply = promptView.findViewById(R.id.send_apply);
        problem = promptView.findViewById(R.id.pro);
        improvement = promptView.findViewById(R.id.imp);
        feedbacktext = promptView.findViewById(R.id.feedbacktext);
        emailtext = promptView.findViewById(R.id.emailtext);
        // Runs once before any typing so send starts disabled while the feedback box is empty.
        checkValidation();
        // One watcher serves both fields; an email edit still re-checks only the feedback text, so
        // the email never affects whether send is enabled.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Maps the checkbox state to the "yes"/"no" string that feedbackclass sends.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    problemChecked = "yes";
                } else {
                    problemChecked = "no";
                }
            }
        });


        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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
            public void onClick(View v) {
                // Cancel resets both flags so a later form starts from "no"; the typed text goes
                // away with the inflated views.
                problemChecked = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + problemChecked);
                // The email must be non-empty and then match the pattern; each failure marks the
                // field with an error and keeps the dialog open.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads feedbacktext and emailtext when it runs; these fields still
                    // point at this dialog's views after it is dismissed.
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

    /*
       the API is check validation the feedback dilog  screen
       means command is mandatory
       * *
       * */
    private void checkValidation() {
        // TextUtils.isEmpty is true only for null or zero length, so a feedback made only of
        // spaces still enables send.
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }


    /**
     * Re-evaluates the send button on every edit; the before and after callbacks are required by
     * the interface and have nothing to do.
     */
    TextWatcher mWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * API for get the cart item
     */
    @Override
    protected void onResume() {
        // A new detector is created each time the activity resumes, so connectivity is checked
        // afresh on every return to this screen.
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // Running on every resume updates the badge after the user comes back from the cart or
            // another screen.
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(mContext, "No Internet Connection", "You don't have internet connection.", false);
        }
        // super.onResume runs after the cart request is started or the alert is shown.
        super.onResume();

    }


    // Counts the items in the user's cart for the badge
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Starts at "0" and stays "0" when parsing throws, so a failed parse hides the badge.
         */
        String CartItmNo = "0";


        protected String doInBackground(Void... params) {
            // Guests skip the network and report "0".
            if (userDetails.GetStatus() == 1) {
                // The address is Baseurlnew, the getcartitem path resource and the user's id,
                // fetched synchronously on the background thread.
                JSONObject data = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray CourierArray = data.getJSONArray("DATA");
                    String response0 = CourierArray.getJSONObject(0).getString("result");
                    if (response0.equalsIgnoreCase("success")) {
                        // The count is the length of the DATA array once element 0 reports
                        // success; for example three cart rows give "3".
                        CartItmNo = String.valueOf(CourierArray.length());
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

        protected void onPostExecute(String result) {

            // "0" hides the badge; any other text is shown as the count.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    public class feedbackclass extends AsyncTask<Void, Void, String> {
        /**
         * Created with the task and shown in onPreExecute; it is non-cancelable and closed in
         * onPostExecute.
         */
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        Jp jsonParser = new Jp();
        String status;

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        protected String doInBackground(Void... params) {
            // All four values go in the query string; single-argument URLEncoder.encode uses the
            // platform default charset and turns a space into "+".
            JSONObject jsondata = jsonParser.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemChecked) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray FlowerByPrice = jsondata.getJSONArray("DATA");
                // Only DATA element 0's result is read; when parsing throws, status stays null.
                status = FlowerByPrice.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return status;
        }


        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Constant-first equalsIgnoreCase is false for a null result, so a failed send shows
            // nothing and leaves the flags as they were.
            if ("success".equalsIgnoreCase(result)) {
                problemChecked = "no";
                impo = "no";

                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Same spacing on every item, with the trailing gap only after the last one; the mode is fixed
     * by the constructor or, when -1, found from the layout manager on first use.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * GRID, HORIZONTAL and VERTICAL select the switch branch; -1, the one-argument default,
         * means not yet resolved.
         */
        public static final int GRID = 2;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getAdapterPosition is -1 (NO_POSITION) while an item is being removed, which never
            // matches a last-item test.
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager,
                                            int itemPosition, int itemCount) {
            // The resolved mode is stored back, so a layout manager swapped in later is not seen.
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    // Every item gets leading and vertical space, and only the last gets trailing
                    // space; three items at 15 px give 15 px before each, 15 px after the last,
                    // and 15 px above and below.
                    outRect.left = spacing;
                    outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int totalSpanCount = gridLayoutManager.getSpanCount();
                        // The row count is rounded down; seven items in three spans give rowCount
                        // 2, so bottom space goes to row 1 (positions 3 to 5), not to the partial
                        // row holding position 6.
                        int rowCount = itemCount / totalSpanCount;
                        outRect.left = spacing;
                        // Only the last column gets right space, so adjacent cells are separated
                        // by one spacing, coming from the left side of the cell to the right.
                        outRect.right = itemPosition % totalSpanCount == totalSpanCount - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = itemPosition / totalSpanCount == rowCount - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * GridLayoutManager is tested first because it extends LinearLayoutManager, so a
         * horizontal grid would otherwise resolve to HORIZONTAL.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Even spacing between the cells of a grid, optionally also at its edges
     **/
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Splits the spacing across the cells of a row so that every column ends up the same
         * width, with spacing also at the outer edges when includeEdge is true.
         */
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
            int position = parent.getChildAdapterPosition(view);
            // Column index for the span count given to the constructor; it assumes every item
            // takes one span.
            int column = position % spanCount;

            if (includeEdge) {
                // Integer arithmetic for span 3, spacing 15: column 0 gets left 15 and right 5,
                // column 1 gets 10 and 10, column 2 gets 5 and 15, so every inner gap is 5+10=15
                // and each edge is 15.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top space; every row gets bottom space, which then
                // serves as the gap to the row below.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, column 0 gets left 0 and right 10 for span 3 and spacing 15;
                // outer edges stay flush, and only rows after the first get top space.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /*
     * Loads the gift sections with an AsyncTask instead of Volley
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {

        /**
         * Holds the raw reply text; this task fetches the same catalogue as SubCatDATAmethod with
         * jsonFetcher on a worker thread and parses it in onPostExecute on the UI thread.
         */
        String resp;
        /**
         * Built when the task is constructed, so the task must be created on the UI thread with
         * mContext already set.
         */
        ProgressDialog progressDialog = new ProgressDialog(mContext);


        protected void onPreExecute() {
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        protected String doInBackground(Void... params) {
            String FlowerByColourURL = WebAPI.Baseurlnew + "product/gifts";
            JSONObject jsondataFlowerByColour = jsonFetcher.JsonGet(FlowerByColourURL);
            // The fetched object is turned back into text and parsed again in onPostExecute,
            // sharing the parsing code's string input.
            resp = jsondataFlowerByColour.toString();
            return resp;
        }


        protected void onPostExecute(String response) {
            try {
                // Same section order and rules as SubCatDATAmethod: element 0 gives each section's
                // success flag, and a throw skips all later sections.
                JSONObject obj = new JSONObject(response);
                JSONArray FlowerByPrice = obj.getJSONArray("HandicraftGiftArray");
                String response0 = FlowerByPrice.getJSONObject(0).getString("result");
                if (response0.equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerByPrice.length(); i++) {
                        GiftItmsNew.FlowersSubCatpro HomeTile = new GiftItmsNew.FlowersSubCatpro();
                        JSONObject post = FlowerByPrice.getJSONObject(i);
                        HomeTile.setProductimage(post.getString("image"));
                        HomeTile.setProductname(post.getString("subcategory_name"));
                        HomeTile.setProductid(post.getString("subcategory_id"));
                        HomeTile.setCategory_id(post.getString("category_id"));
                        HomeTile.setOther(post.getString("others"));

                        // Appends to the same activity list as the Volley path, so running both
                        // loads would duplicate tiles.
                        FlowersSubCatDataAdapterClassList.add(HomeTile);
                    }
                    FlowersSubCatrecyclerViewadapter = new GiftItmsNew.FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                }
                JSONArray FlowerByOcaRecipient = obj.getJSONArray("PersonalisedGiftArray");
                String response2 = FlowerByOcaRecipient.getJSONObject(0).getString("result");
                if (response2.equalsIgnoreCase("success")) {
                    String ImageString0 = FlowerByOcaRecipient.getJSONObject(0).getString("image");
                    // Like the Volley path, this needs at least two personalised elements, or the
                    // throw skips the recipient and price sections.
                    String ImageString1 = FlowerByOcaRecipient.getJSONObject(1).getString("image");
                    String ocasubid1 = FlowerByOcaRecipient.getJSONObject(0).getString("subcategory_id");
                    String ocasubid2 = FlowerByOcaRecipient.getJSONObject(1).getString("subcategory_id");
                    Glide.with(mContext)
                            .load(ImageString0)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(oca1);
                    Glide.with(mContext)
                            .load(ImageString1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(oca2);
                    oca1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Url = WebAPI.Baseurlnew + "product/getgiftproductbysubcat?subcategory_id=" + ocasubid1;
                            Intent intent = new Intent(mContext, SubCat_Products.class);
                            intent.putExtra("UrlMain", Url);
                            intent.putExtra("mid", ocasubid1);
                            intent.putExtra("subid", "0000");
                            startActivity(intent);
                        }
                    });
                    oca2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Url = WebAPI.Baseurlnew + "product/getgiftproductbysubcat?subcategory_id=" + ocasubid2;
                            Intent intent = new Intent(mContext, SubCat_Products.class);
                            intent.putExtra("UrlMain", Url);
                            intent.putExtra("mid", ocasubid2);
                            intent.putExtra("subid", "0000");
                            startActivity(intent);
                        }
                    });

                }

                JSONArray FlowerByCity = obj.getJSONArray("GiftByReceipient");
                String response1 = FlowerByCity.getJSONObject(0).getString("result");
                if (response1.equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerByCity.length(); i++) {
                        GiftItmsNew.FlowerstypeSubCatproCity FlowerstypeSubCatpro = new GiftItmsNew.FlowerstypeSubCatproCity();
                        JSONObject post = FlowerByCity.getJSONObject(i);
                        FlowerstypeSubCatpro.setProductname(post.getString("subcategory_name"));
                        FlowerstypeSubCatpro.setProductimage(post.getString("image"));
                        // The slug saved as other is the only field the recipient grid's click
                        // handler uses.
                        FlowerstypeSubCatpro.setProductid(post.getString("subcateId"));
                        FlowerstypeSubCatpro.setOther(post.getString("slug"));

                        FlowerstypeSubCatCityDataAdapterClassList.add(FlowerstypeSubCatpro);
                    }
                    FlowerstypeSubCatCityrecyclerViewadapter = new GiftItmsNew.FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                    flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                }

                JSONArray FlowerByPr = obj.getJSONArray("PriceArray");
                String response4 = FlowerByPr.getJSONObject(0).getString("result");
                if (response4.equalsIgnoreCase("success")) {
                    for (int i = 0; i < FlowerByPr.length(); i++) {
                        GiftItmsNew.FlowerstypeSubCatproPrice FlowerstypeSubCatpro = new GiftItmsNew.FlowerstypeSubCatproPrice();
                        JSONObject post = FlowerByPr.getJSONObject(i);
                        FlowerstypeSubCatpro.setProductname(post.getString("subcategory_name"));
                        FlowerstypeSubCatpro.setProductimage(post.getString("image"));
                        FlowerstypeSubCatpro.setProductid(post.getString("subcateId"));
                        // category_id comes from "subcategory_id" and the id from "subcateId",
                        // matching the Volley path.
                        FlowerstypeSubCatpro.setCategory_id(post.getString("subcategory_id"));
                        FlowerstypeSubCatpro.setOther(post.getString("others"));
                        FlowerstypeSubCatPriceDataAdapterClassList.add(FlowerstypeSubCatpro);
                    }
                    FlowerstypeSubCatPricerecyclerViewadapter = new GiftItmsNew.FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                    flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);

                }


            } catch (Exception e) {
            }
            // Closes the dialog whether parsing completed or threw.
            progressDialog.dismiss();
        }
    }

    /**
     * Flowers Sub Category View Holder one
     **/
    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage, bannerimage;

        public FlowersSubCatViewHolder(View view) {
            super(view);
            // Both image views are looked up in the newsubcatmiantype layout.
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            bannerimage = (ImageView) view.findViewById(R.id.bannerimage);
        }
    }

    /**
     * Flowers Sub Category Adapter one
     **/
    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<GiftItmsNew.FlowersSubCatViewHolder> {

        /**
         * Images load through the activity's mContext, while intents use this stored context.
         */
        private Context context;
        private List<GiftItmsNew.FlowersSubCatpro> FlowersSubCatpros;

        /**
         * Keeps a reference to the caller's list rather than copying it, so later appends appear
         * after a notify or a rebind.
         */
        public FlowersSubCatListAdapter(Context context, List<GiftItmsNew.FlowersSubCatpro> FlowersSubCatpros) {
            this.context = context;
            this.FlowersSubCatpros = FlowersSubCatpros;
        }

        @Override
        public GiftItmsNew.FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.newsubcatmiantype, parent, false);
            return new GiftItmsNew.FlowersSubCatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GiftItmsNew.FlowersSubCatViewHolder holder, int position) {
            // The final local lets the click listener read the tile bound at this position.
            final GiftItmsNew.FlowersSubCatpro FlowersSubCatpro = FlowersSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowersSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowersSubCatpro.getProductid();
                    String category_id = FlowersSubCatpro.getCategory_id();
                    FlowersSubCatpro.getOther();
                    // Opens SubCat_Products for this subcategory, sending the subcategory id as
                    // "mid" and the tile's category id as "subid".
                    String Url = WebAPI.Baseurlnew + "product/getgiftproductbysubcat?subcategory_id=" + productid;
                    Intent intent = new Intent(context, SubCat_Products.class);
                    intent.putExtra("UrlMain", Url);
                    intent.putExtra("mid", productid);
                    intent.putExtra("subid", category_id);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows every append made by the parsers.
            return FlowersSubCatpros.size();
        }

        /**
         * Finds a resource id by name, type and package; getIdentifier returns 0 when nothing
         * matches, and any thrown exception is rethrown as a RuntimeException.
         */
        public int getResourceId(Context ctx, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return ctx.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * The id equals the position, so an item moved to another position gets a different id.
         */
        @Override
        public long getItemId(int position) {
            //Returns the stable ID for the item at position.
            return position;
        }

        /**
         * One view type per position, so RecyclerView reuses a holder only for the same position
         * and each row keeps its own pool.
         */
        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }
    }

    /**
     * Flowers Sub Category Data defined
     **/
    public class FlowersSubCatpro {
        /**
         * Plain holder for one handicraft tile: image URL, name, subcategory id, category id and
         * the "others" value, all kept as strings exactly as parsed.
         */
        String productname, productimage, productid, category_id, other;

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
     * Flowers Sub Category View Holder Three
     **/
    public class FlowerstypeSubCatPriceViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatPriceViewHolder(View view) {
            super(view);
            // Both views are looked up in the inflated flowerstypebyprice layout; this adapter
            // binds the image only.
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);

        }
    }

    /**
     * Flowers Sub Category Adapter Three
     **/
    public class FlowerstypeSubCatPriceListAdapter extends RecyclerView.Adapter<GiftItmsNew.FlowerstypeSubCatPriceViewHolder> {

        private Context context;
        private List<GiftItmsNew.FlowerstypeSubCatproPrice> FlowerstypeSubCatpros;

        /**
         * Stores the caller's list, so this adapter shows whatever the price parser has appended.
         */
        public FlowerstypeSubCatPriceListAdapter(Context context, List<GiftItmsNew.FlowerstypeSubCatproPrice> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public GiftItmsNew.FlowerstypeSubCatPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flowerstypebyprice, parent, false);
            return new GiftItmsNew.FlowerstypeSubCatPriceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GiftItmsNew.FlowerstypeSubCatPriceViewHolder holder, int position) {
            // Captured as final for use inside the click listener.
            final GiftItmsNew.FlowerstypeSubCatproPrice FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowerstypeSubCatpro.getProductid();
                    String category_id = FlowerstypeSubCatpro.getCategory_id();
                    FlowerstypeSubCatpro.getOther();
                    // Price tiles query getproductbyprice with slug fixed to gifts and the tile
                    // id, from "subcateId", as subcategory_id.
                    String Url = WebAPI.Baseurlnew + "product/getproductbyprice?slug=gifts&subcategory_id=" + productid;
                    Intent intent = new Intent(context, SubCat_Products.class);
                    intent.putExtra("UrlMain", Url);
                    intent.putExtra("mid", productid);
                    // "subid" carries the value parsed from "subcategory_id", while "mid" carries
                    // the "subcateId" value.
                    intent.putExtra("subid", category_id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context ctx, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return ctx.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * Same position-as-id scheme as the handicraft adapter.
         */
        @Override
        public long getItemId(int position) {
            //Returns the stable ID for the item at position.
            return position;
        }

        /**
         * Same one-type-per-position scheme as the handicraft adapter.
         */
        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }
    }

    /**
     * Flowers Sub Category Data defined Price
     **/
    public class FlowerstypeSubCatproPrice {
        /**
         * Price tile: productid holds the JSON "subcateId" and category_id the JSON
         * "subcategory_id".
         */
        String productname, productimage, productid, category_id, other;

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
     * Flowers Sub Category View Holder Two
     **/
    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {
        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatCityViewHolder(View view) {
            super(view);
            // Image and caption views from the giftforrecipent layout; both are bound in
            // onBindViewHolder.
            prodcutimage = (ImageView) view.findViewById(R.id.catimage);
            flowertypename = (TextView) view.findViewById(R.id.flowertypename);

        }
    }

    /**
     * Flowers Sub Category Adapter Two
     **/
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<GiftItmsNew.FlowerstypeSubCatCityViewHolder> {

        private Context context;
        private List<GiftItmsNew.FlowerstypeSubCatproCity> FlowerstypeSubCatpros;

        /**
         * Wraps the recipient list from the GiftByReceipient section.
         */
        public FlowerstypeSubCatCityListAdapter(Context context, List<GiftItmsNew.FlowerstypeSubCatproCity> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public GiftItmsNew.FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.giftforrecipent, parent, false);
            return new GiftItmsNew.FlowerstypeSubCatCityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GiftItmsNew.FlowerstypeSubCatCityViewHolder holder, int position) {
            final GiftItmsNew.FlowerstypeSubCatproCity FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            // This is the only adapter that fills the caption with the tile name.
            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowerstypeSubCatpro.getOther();  // slug
                    // Recipient tiles navigate by slug alone; the ids sent below are fixed at
                    // "0000".
                    String Url = WebAPI.Baseurlnew + "product/getgiftproductbyreceipient?slug=" + productid;
                    Intent intent = new Intent(context, SubCat_Products.class);
                    intent.putExtra("UrlMain", Url);
                    intent.putExtra("mid", "0000");
                    intent.putExtra("subid", "0000");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context ctx, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return ctx.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            //Returns the stable ID for the item at position.
            return position;
        }

        /**
         * Position doubles as the view type here as well.
         */
        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }
    }

    /**
     * Flowers Sub Category Data defined City
     **/
    public class FlowerstypeSubCatproCity {
        /**
         * The parsers set productid from "subcateId" and other from "slug"; neither sets
         * category_id, so getCategory_id returns null here.
         */
        String productname, productimage, productid, other, category_id;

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

}
