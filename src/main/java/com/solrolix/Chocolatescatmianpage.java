/*
 * Shows the chocolates category screen. One network request returns a JSON object whose four
 * arrays fill four RecyclerViews (a subcategory grid, an occasion row, a price row and a city
 * grid) and whose delivery array sets two banner images. Tapping a tile or banner opens
 * SubCat_Products with extras built from that tile's ids, and the header icons open the menu,
 * cart, search, home, back and a phone call. onCreate binds views before it wires listeners and
 * starts the load, because the response callback writes into those view fields. A chain of rating
 * dialogs leads either to the store page or to a feedback form; the form's checkbox choices sit in
 * the shared problemValue and impo fields until a GET request sends them. onResume refreshes the
 * cart badge each time the screen returns.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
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

/**
 * The activity is itself the click listener for the header icons. onClick tells them apart by
 * comparing the clicked view with the stored fields, so each icon must be registered with
 * setOnClickListener(this) after its field is bound.
 */
public class Chocolatescatmianpage extends AppCompatActivity implements OnClickListener {

    /**
     * Query value for the problem checkbox, either "yes" or "no". The checkbox listener sets it,
     * and Cancel or a successful send puts it back to "no".
     */
    String problemValue = "no";
    /**
     * The same "yes"/"no" flag for the improvement checkbox, sent as the Enhancements_Improvements
     * parameter.
     */
    String impo = "no";


    /**
     * Set to this activity in onCreate and used by the adapters, Glide calls and progress dialogs;
     * it is null until onCreate runs.
     */
    Context mContext;
    RecyclerView flowerscatrecycler_view;
    RecyclerView flowerstypecatrecycler_view;
    RecyclerView flowerstypecatcolorrecycler_view;

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only when this
     * same code comes back.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Backing list for the subcategory grid. setUpRecyclerView creates it empty, and the response
     * parser appends to it without clearing it first.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;

    /**
     * Backing list for the horizontal occasion row, filled from the chocolateOccasion array.
     */
    List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatOccasionDataAdapterClassList;
    FlowerstypeSubCatOccasionListAdapter FlowerstypeSubCatOccasionrecyclerViewadapter;
    RecyclerView flowerstypecatOccasionrecycler_view;

    /**
     * Backing list for the horizontal price row, filled from PriceArray.
     */
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;
    RecyclerView flowerstypecatPricerecycler_view;

    /**
     * Backing list for the city grid, filled from chocolateCity.
     */
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;
    RecyclerView flowerstypecatCityrecycler_view;

    ProgressDialog mProgressDialog;

    /**
     * Alias of this, used as the context for the rating and feedback dialogs.
     */
    final Context activityContext = this;
    /**
     * Kept in fields so the button listeners created inside each dialog method can dismiss their
     * own dialog. The first is the rating dialog, 3 is the store prompt, 1 is the feedback prompt
     * and 2 is the feedback form.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    RatingBar ratingBar;
    /**
     * The last rating, stored as String.valueOf(float); for example 4.0f becomes "4.0". It stays
     * null until the bar is first moved and is not reset when a new rating dialog opens.
     */
    String srtingno;

    /**
     * Dialog buttons and inputs, looked up again each time their dialog is inflated, so they
     * always point at the most recently built dialog.
     */
    TextView cancle, apply, cancle1, apply1, applyaws, cancleaws,feedbacktext,emailtext;
    Button send_apply,send_cancle;
    CheckBox problem, improvement;

    /**
     * Header icons and the two delivery banners, all bound in InitVar.
     */
    ImageView Pro_Des_Back, Sub_cat_logo, callUs, menu, cart, search, home, imagesameday, imagemidnight;
    /**
     * Cart badge. It starts hidden, and cartitem shows it only when the count is not "0".
     */
    TextView home_cartitem;

    /**
     * Rebuilt in every onResume to check connectivity before the cart badge request is sent.
     */
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    /**
     * Holds the login state and user id. Throughout this class, GetStatus() == 1 means the user is
     * logged in.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Fetcher shared by cartitem and SubCatDATA, used for blocking JSON GETs on a background
     * thread.
     */
    Jp jsonFetcher1 = new Jp();

    /**
     * Order matters here. setContentView must come before any findViewById, InitVar must run
     * before the setOnClickListener calls that would otherwise hit null fields, and
     * setUpRecyclerView goes last because it starts the network load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chocolatescatmianpage);
        mContext = this;
        InitVar();
        setUpRecyclerView();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Looked up here rather than in InitVar. It opens the full city list for the chocolates
        // category.
        TextView cityall = (TextView) findViewById(R.id.cityall);

        cityall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactUs = new Intent(getApplicationContext(), CityAllMain.class);
                // The city list screen receives the category as the string "chocolates" under the
                // key Slug.
                contactUs.putExtra("Slug", "chocolates");
                startActivity(contactUs);
            }
        });


    }

    /**
     * Binds the header views by id. It must run after setContentView, because findViewById returns
     * null while no layout is set.
     */
    public void InitVar() {
        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = findViewById(R.id.Sub_cat_logo);
        callUs = findViewById(R.id.SubCat_CallUs);

        home_cartitem = findViewById(R.id.Sub_cat_cartitem);
        // Kept hidden until cartitem reports a non-zero count, so no stale badge shows while the
        // request is pending.
        home_cartitem.setVisibility(View.GONE);

        home = findViewById(R.id.Sub_cat_Product_home);
        menu = findViewById(R.id.Sub_cat_menu);
        cart = findViewById(R.id.Sub_cat_cart);
        search = findViewById(R.id.Sub_cat_search);
        imagesameday = findViewById(R.id.imagesameday);
        imagemidnight = findViewById(R.id.imagemidnight);

    }

    /**
     * Dispatches by identity: each branch compares v with a field bound in InitVar. A view that
     * matches none of them falls through and nothing happens.
     */
    @Override
    public void onClick(View v) {
        if (v == menu) {
            // Status 1 selects the logged-in menu (popup2), which has My Account and Logout. Any
            // other status selects popup, which has Login / Sign Up in their place.
            if (userDetails.GetStatus() == 1) {
                // The popup is anchored to the menu icon and built fresh on each tap, so the
                // logged-in check is repeated every time.
                PopupMenu popup = new PopupMenu(mContext, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text, so the titles in the menu
                        // resource must equal these literals exactly. A title that differs, for
                        // example after translation, falls to default and the tap does nothing.
                        switch ((String) item.getTitle()) {
                            case "Contact Us":
                                final Intent contactUs = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactUs);
                                break;
                            case "Loving Us?":
                                // Starts the rating dialog chain: rating, then feedback or aws,
                                // then senddata.
                                rating();
                                break;
                            case "Customized Order":
                                final Intent faqIntent = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives a full page URL under the key "url", made of
                                // the base URL plus a path kept in string resources.
                                faqIntent.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(faqIntent);
                                break;
                            case "About Us":
                                final Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;

                            case "My Account":
                                final Intent myAccount = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(myAccount);
                                break;

                            case "Track Order":
                                final Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;

                            case "Corporate Gifts":
                                final Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;

                            case "Payment Options":
                                final Intent paymentOption = new Intent(getApplicationContext(), MenuPage.class);
                                paymentOption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentOption);
                                break;

                            case "Extra Delivery Charge":
                                final Intent extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;
                            case "Disclaimer":
                                Intent Disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                // Some pages use BaseUrl with a fixed script name, others use
                                // Baseurlnew with a resource path; the two bases are separate
                                // fields of WebAPI.
                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Disclaimer);
                                break;
                            case "Logout":
                                // Logout opens the local database, deletes the stored user and
                                // closes it again so the handle is released. It then sets status 0
                                // so later checks see a logged-out user, and restarts from
                                // SplashScreen.
                                final Intent logins = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(mContext);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);

                                startActivity(logins);
                                break;

                            case "FAQ":
                                final Intent faqIntent1 = new Intent(getApplicationContext(), MenuPage.class);
                                // pageId=51 is passed to the page endpoint unchanged.
                                faqIntent1.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faqIntent1);
                                break;
                            case "Policies":
                                final Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "Invite Friends":
                                // Shares plain text through the system chooser. The subject is a
                                // fixed invite line and the text is a store link built from this
                                // app's package name.
                                Intent refer = new Intent(Intent.ACTION_SEND);
                                refer.setType("text/plain");
                                // NEW_DOCUMENT lets the chosen share target open as its own entry
                                // in recents instead of inside this task.
                                refer.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                refer.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried GiftBloom app yet ? I think you'd like it.");
                                refer.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName());
                                // createChooser shows the app picker every time, even if the user
                                // has set a default handler for plain text.
                                startActivity(Intent.createChooser(refer, "Share link!"));
                                break;
                            default:
                                break;
                        }
                        // Returns true for every item, including the default case, so each click
                        // counts as handled.
                        return true;
                    }
                });
                // The menu appears only after show(), once its listener is already attached.
                popup.show();
            } else {

                // Logged-out branch. It has the same handlers as above, except that My Account and
                // Logout are absent and Login / Sign Up opens Login_page.
                PopupMenu popup = new PopupMenu(mContext, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Contact Us":
                                final Intent contactUs = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactUs);
                                break;
                            case "Loving Us?":
                                rating();
                                break;

                            case "Customized Order":
                                final Intent faqIntent = new Intent(getApplicationContext(), MenuPage.class);
                                faqIntent.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(faqIntent);
                                break;

                            case "About Us":
                                final Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutus);
                                break;

                            case "Track Order":
                                final Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;

                            case "Login / Sign Up":
                                final Intent login = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(login);
                                break;

                            case "Corporate Gifts":
                                final Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;

                            case "Payment Options":
                                final Intent paymentOption = new Intent(getApplicationContext(), MenuPage.class);
                                paymentOption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentOption);
                                break;

                            case "Extra Delivery Charge":
                                final Intent extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;
                            case "Disclaimer":
                                Intent Disclaimer = new Intent(getApplicationContext(), MenuPage.class);
                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Disclaimer);
                                break;

                            case "FAQ":
                                final Intent faqIntent1 = new Intent(getApplicationContext(), MenuPage.class);
                                faqIntent1.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faqIntent1);
                                break;
                            case "Policies":
                                final Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policies);
                                break;
                            case "Invite Friends":
                                Intent refer = new Intent(Intent.ACTION_SEND);
                                refer.setType("text/plain");
                                refer.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                refer.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried GiftBloom app yet ? I think you'd like it.");
                                refer.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(refer, "Share link!"));
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a logged-in user; otherwise the login screen opens instead.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == search) {
            // Search opens for everyone, whatever the login state.
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == Pro_Des_Back) {
            // finish() returns to whichever screen started this one.
            finish();
        } else if (v == Sub_cat_logo) {
            // The logo starts Home as a new activity on top of the current stack.
            startActivity(new Intent(getApplicationContext(), Home.class));
        } else if (v == callUs) {

            // Below API 23 the call permission is granted at install time, so the call intent
            // starts without a runtime request. From API 23 on, checkcall handles the runtime
            // permission.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+910000000000"));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Returning without starting the call when the permission is missing keeps
                        // startActivity from throwing a SecurityException for ACTION_CALL.
                        return;
                    }
                }

                startActivity(intent);
            } else {
                checkcall();
            }
        }
    }

    /**
     * Starts the phone call if CALL_PHONE is already granted. Otherwise it asks for the permission
     * and leaves the call to onRequestPermissionsResult, so the first tap after install only shows
     * the permission prompt.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // This request is asynchronous; the answer comes back later to
            // onRequestPermissionsResult with code 123.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+910000000000"));
            // Checked again just before startActivity, because ACTION_CALL without the permission
            // throws SecurityException.
            if (ActivityCompat.checkSelfPermission(Chocolatescatmianpage.this,
                    Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }

            startActivity(intent);

        }
    }

    /**
     * Receives the answer to checkcall's request. Only code 123 is handled; any other code falls
     * through the switch and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // grantResults is empty when the request was interrupted, so the length check
                // comes first to avoid an index error. Only index 0 is read because a single
                // permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The call starts straight from the permission answer, so the user does not
                    // need to tap again.
                    startActivity(intent);

                } else {
                    // A denial only shows a toast. The next tap on the call icon goes through
                    // checkcall again and asks for the permission once more.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Sets up all four lists with their layout managers and spacing before any data arrives, then
     * starts the load. The adapters are attached later by the response handler.
     */
    public void setUpRecyclerView() {
        FlowersSubCatDataAdapterClassList = new ArrayList<>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        // setHasFixedSize(true) tells the RecyclerView that changes to the adapter's content do
        // not change its own size, so it can skip a full relayout when items change.
        flowerscatrecycler_view.setHasFixedSize(true);
        // Despite its name, this is a vertical grid with 3 columns. GridLayoutManager extends
        // LinearLayoutManager, so the declared type accepts it.
        LinearLayoutManager horizontalLayoutManager = new GridLayoutManager(Chocolatescatmianpage.this, 3, LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager llm = new GridLayoutManager(this, 6);
        // The span count 3 given to the decoration must match the grid's 3 columns, because the
        // decoration works out each item's column as position % spanCount.
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerscatrecycler_view.setLayoutManager(horizontalLayoutManager);


        FlowerstypeSubCatOccasionDataAdapterClassList = new ArrayList<>();
        flowerstypecatOccasionrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatOccasionrecycler_view);
        flowerstypecatOccasionrecycler_view.setHasFixedSize(true);
        // A real horizontal list: occasion tiles scroll sideways in one row.
        LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(Chocolatescatmianpage.this, LinearLayoutManager.HORIZONTAL, false);
        // In HORIZONTAL mode each item gets 15 px on the left, top and bottom, and only the last
        // item also gets 15 px on the right. The gaps between items are therefore 15, not 30.
        flowerstypecatOccasionrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatOccasionrecycler_view.setLayoutManager(horizontalLayoutManager1);


        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<>();
        flowerstypecatPricerecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        // The price row uses the same one-row horizontal setup as the occasion row.
        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(Chocolatescatmianpage.this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatPricerecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatPricerecycler_view.setLayoutManager(horizontalLayoutManager2);


        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<>();
        flowerstypecatCityrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatCityrecycler_view);
        flowerstypecatCityrecycler_view.setHasFixedSize(true);
        // Another vertical 3-column grid, this one for cities.
        LinearLayoutManager horizontalLayoutManager3 = new GridLayoutManager(Chocolatescatmianpage.this, 3, LinearLayoutManager.VERTICAL, false);
        // Same 3-column grid spacing as the subcategory grid, so its span count must also stay 3.
        flowerstypecatCityrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerstypecatCityrecycler_view.setLayoutManager(horizontalLayoutManager3);

        // Started last, so all four lists and RecyclerViews exist before the response callback
        // uses them.
        SubCatDATAmethod();

    }

    /**
     * Loads the whole page with one Volley GET of product/chocolates. Volley delivers the callback
     * on the main thread, so it can fill adapters and set views directly.
     */
    public void SubCatDATAmethod() {
        final String url = WebAPI.Baseurlnew + "product/chocolates";
        // A local dialog that cannot be cancelled, so the user waits until a response or an error
        // arrives; both listeners dismiss it.
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        final StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            FlowersSubCatpro flowersSubCatpro;

                            // Expected reply shape: the top-level keys ChocolatesArray,
                            // chocolateOccasion, PriceArray, chocolateCity and DeliveryArray, each
                            // holding an array.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("ChocolatesArray");
                            // Element 0 carries a result flag for the whole array. Any value other
                            // than success (case ignored) skips that section but not the sections
                            // after it.
                            JSONObject responseObj = array.getJSONObject(0);

                            String result = responseObj.getString("result");

                            if (result.equalsIgnoreCase("success")) {

                                // The loop starts at 0, so the element that carries result is also
                                // read as a tile. Every element, the first included, needs all
                                // five keys, because getString throws on a missing key.
                                for (int i = 0; i < array.length(); i++) {

                                    flowersSubCatpro = new FlowersSubCatpro();
                                    JSONObject json = array.getJSONObject(i);
                                    flowersSubCatpro.setProductimage(json.getString("image"));
                                    flowersSubCatpro.setProductname(json.getString("subcategory_name"));
                                    flowersSubCatpro.setProductid(json.getString("subcategory_id"));
                                    flowersSubCatpro.setCategory_id(json.getString("category_id"));
                                    flowersSubCatpro.setOther(json.getString("others"));
                                    // Each parsed element becomes one tile, in the order the
                                    // server sent them.
                                    FlowersSubCatDataAdapterClassList.add(flowersSubCatpro);
                                }
                                // A new adapter is attached once the list is filled; the adapter
                                // holds the same list object.
                                FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                                flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                            }

                            FlowerstypeSubCatproOccasion flowerstypeSubCatpro;
                            // An exception in an earlier section jumps to the catch below, so this
                            // section and all later ones stay empty for that load.
                            JSONArray occasionarray = jsonObject.getJSONArray("chocolateOccasion");
                            JSONObject responseObj1 = occasionarray.getJSONObject(0);

                            // The occasion array uses its own element-0 result flag, separate from
                            // the subcategory flag.
                            String result1 = responseObj1.getString("result");

                            if (result1.equalsIgnoreCase("success")) {

                                for (int i = 0; i < occasionarray.length(); i++) {

                                    flowerstypeSubCatpro = new FlowerstypeSubCatproOccasion();
                                    JSONObject json = occasionarray.getJSONObject(i);
                                    flowerstypeSubCatpro.setProductname(json.getString("subcateName"));
                                    flowerstypeSubCatpro.setProductimage(json.getString("image"));
                                    flowerstypeSubCatpro.setProductid(json.getString("subcategory_id"));
                                    // For occasions, productid comes from subcategory_id and
                                    // category_id comes from subcateId.
                                    flowerstypeSubCatpro.setCategory_id(json.getString("subcateId"));
                                    flowerstypeSubCatpro.setOther(json.getString("others"));
                                    FlowerstypeSubCatOccasionDataAdapterClassList.add(flowerstypeSubCatpro);
                                }
                                // Occasion tiles link to the occasion filter endpoint; see
                                // FlowerstypeSubCatOccasionListAdapter.
                                FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                                flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                            }

                            FlowerstypeSubCatproPrice flowerstypeSubCatpropr;
                            JSONArray pricearray = jsonObject.getJSONArray("PriceArray");
                            JSONObject responseObj2 = pricearray.getJSONObject(0);

                            String result2 = responseObj2.getString("result");

                            if (result2.equalsIgnoreCase("success")) {

                                for (int i = 0; i < pricearray.length(); i++) {

                                    flowerstypeSubCatpropr = new FlowerstypeSubCatproPrice();
                                    JSONObject json = pricearray.getJSONObject(i);
                                    flowerstypeSubCatpropr.setProductname(json.getString("subcategory_name"));
                                    flowerstypeSubCatpropr.setProductimage(json.getString("image"));
                                    // The price mapping is the reverse of the occasion one:
                                    // productid comes from subcateId and category_id from
                                    // subcategory_id.
                                    flowerstypeSubCatpropr.setProductid(json.getString("subcateId"));
                                    flowerstypeSubCatpropr.setCategory_id(json.getString("subcategory_id"));
                                    flowerstypeSubCatpropr.setOther(json.getString("others"));
                                    FlowerstypeSubCatPriceDataAdapterClassList.add(flowerstypeSubCatpropr);
                                }
                                // Price tiles link to the price filter endpoint with the id read
                                // from subcateId.
                                FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                                flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                            }

                            FlowerstypeSubCatproCity flowerstypeSubCatCitypro;
                            JSONArray cityarray = jsonObject.getJSONArray("chocolateCity");
                            // Like the other arrays, element 0 must hold result and must also be a
                            // full city entry.
                            JSONObject responseObj3 = cityarray.getJSONObject(0);

                            String result3 = responseObj3.getString("result");

                            if (result3.equalsIgnoreCase("success")) {

                                for (int i = 0; i < cityarray.length(); i++) {

                                    flowerstypeSubCatCitypro = new FlowerstypeSubCatproCity();
                                    JSONObject json = cityarray.getJSONObject(i);
                                    // City tiles take their id from city_id and never set a
                                    // category id, so getCategory_id returns null for them.
                                    flowerstypeSubCatCitypro.setProductname(json.getString("city_name"));
                                    flowerstypeSubCatCitypro.setProductimage(json.getString("image"));
                                    flowerstypeSubCatCitypro.setProductid(json.getString("city_id"));
                                    flowerstypeSubCatCitypro.setOther(json.getString("others"));
                                    FlowerstypeSubCatCityDataAdapterClassList.add(flowerstypeSubCatCitypro);
                                }
                                // The city grid gets its adapter only if the city array reports
                                // success.
                                FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                                flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                            }

                            // Element 0 supplies the same-day banner image and element 1 the
                            // midnight banner image. With fewer than two elements this throws, and
                            // the listeners below are not set.
                            JSONArray occasionarray5 = jsonObject.getJSONArray("DeliveryArray");
                            // DiskCacheStrategy.ALL keeps both the downloaded image and the
                            // resized version on disk, so reopening the screen can skip the
                            // network.
                            Glide.with(mContext).load(occasionarray5.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                            Glide.with(mContext).load(occasionarray5.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);


                            // The banner listeners are set only after every section above has
                            // parsed, so after a failed parse the banners do not respond to taps.
                            imagesameday.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // The product list for this banner is chosen by the category
                                    // name and the same-day-delivery slug, not by an id.
                                    final String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Chocolates&slug=same-day-delivery";
                                    Intent j = new Intent(mContext, SubCat_Products.class);
                                    j.putExtra("UrlMain", url);
                                    // Both id extras carry the fixed string "000" here, because
                                    // the URL picks products by delivery slug rather than by
                                    // subcategory.
                                    j.putExtra("mid", "000");
                                    j.putExtra("subid", "000");
                                    startActivity(j);


                                }
                            });

                            imagemidnight.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Same as the same-day banner, but with the midnight-delivery
                                    // slug.
                                    final String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Chocolates&slug=midnight-delivery";
                                    Intent j = new Intent(mContext, SubCat_Products.class);
                                    j.putExtra("UrlMain", url);
                                    j.putExtra("mid", "000");
                                    j.putExtra("subid", "000");
                                    startActivity(j);

                                }
                            });

                        } catch (Exception ex) {

                        }
                        // Reached whether parsing finished or the catch swallowed an exception, so
                        // the dialog closes after every response.
                        mProgressDialog.dismiss();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog closes and MyVolley reports the error; no
                // section is filled.
                mProgressDialog.dismiss();
                MyVolley.showVolleyError(error, "TAG", Chocolatescatmianpage.this);
            }

        });

        // 30000 ms timeout, one retry, multiplier 1.0. On a retry Volley adds the current timeout
        // times the multiplier, so the retry waits up to 60000 ms, and an unresponsive server can
        // hold the dialog for about 90 s.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Nothing is sent until the request is added to the queue held in
        // MyApplication.mRequestQue.
        MyApplication.mRequestQue.add(req);
    }

    /**
     * Opens the rating dialog. Apply sends ratings 1 to 3 to the feedback prompt and 4 or 5 to the
     * store prompt, then closes this dialog.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        // Inflated with a null parent because the dialog supplies the window; root layout
        // attributes that need a parent are not applied.
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        // set ratingdilog.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);


        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background means only the inflated layout's own drawing shows,
        // without the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        // The views already exist inside promptsView, so looking them up after show() still finds
        // them.
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

                // Stores the rating as text; for example 3.0f becomes "3.0", which the Apply
                // handler compares as a string.
                srtingno = String.valueOf(rating);
            }
        });


        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. srtingno keeps its value for the next time the
                // rating dialog opens.
                alertDialogAndroid.dismiss();
            }
        });

        apply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Logs the current rating at error level before it is checked.
                Log.e("srtingno","srtingno"+srtingno);
                // Null means the bar has never been moved in any rating dialog so far; a toast
                // asks for a rating and the dialog stays open.
                if (srtingno == null) {

                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    // The next dialog is built before this one is dismissed; each one lives in its
                    // own field, so closing this one does not affect the next.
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
     * Asks a user who gave a high rating to rate the app on the store.
     */
    public void aws() {

        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        alertDialogBuilder.setView(promptsView);


        // Stored in alertDialogAndroid3 so both button listeners below can close it.
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app directly. If no app handles it, the
                // ActivityNotFoundException branch opens the web store page for the same package
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task each time.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                // Dismissed after either launch path.
                alertDialogAndroid3.dismiss();
            }
        });
    }

    /**
     * Middle prompt for low ratings. Apply opens the feedback form and closes this prompt; Cancel
     * just closes it.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        alertDialogBuilder.setView(promptsView);


        // Held in alertDialogAndroid1 so Cancel and Apply can close this prompt.
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);


        cancle1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The form is built first and then this prompt is dismissed; they are separate
                // dialog fields, so the form stays open.
                senddata();
                alertDialogAndroid1.dismiss();


            }

        });

    }

    /**
     * Builds the feedback form. Two checkboxes set the shared flags, the feedback text controls
     * whether Send is enabled, and Send checks the email before starting feedbackclass.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activityContext);
        // set senddatadislog.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        // create alert dialog
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();

        // Looked up in promptsView rather than the activity layout, because these views exist only
        // in the inflated dialog.
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);

        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // Run once so Send starts disabled when the feedback text is empty; the watcher then runs
        // it again on every edit of either field.
        checkValidation();
        // The same watcher is attached to both fields. Only the feedback text decides the button
        // state; the email is checked when Send is tapped.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);


        problem.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Copies the checkbox state into problemValue as "yes" or "no"; the value outlives
                // the dialog and feedbackclass reads it later.
                if (isChecked) {
                    problemValue = "yes";
                } else {
                    problemValue = "no";
                }
            }
        });

        improvement.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Copies the improvement checkbox into impo the same way.
                if (isChecked) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });


        send_cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel resets both flags so the next send starts from "no" for each.
                problemValue = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs both flags at error level before the email is checked.
                Log.e("proorimpo","proorimpo"+impo+","+problemValue);
                // An empty email is reported first, and only a non-empty value is checked against
                // the pattern. Either error keeps the form open for correction.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads feedbacktext and emailtext in the background; dismissing the
                    // dialog does not clear those views, so their text is still available.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });

    }

    /**
     * Returns false for null. Otherwise the whole text must match Patterns.EMAIL_ADDRESS, so
     * leading or trailing spaces make it fail.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }

    /**
     * Sends the feedback as a GET, with the two flags, the text and the email URL-encoded as query
     * parameters, and shows a thank-you toast on success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        /**
         * Stays null if the reply cannot be parsed, and onPostExecute treats null as not
         * successful.
         */
        String Sts;

        ProgressDialog mProgressDialog;
        Jp jsonFetcher = new Jp();


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the blocking dialog is showing
            // before the request starts.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // URL encoding keeps spaces, ampersands and equals signs in the feedback text from
            // breaking the query; for example "a & b" becomes "a+%26+b".
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" +
                    URLEncoder.encode(problemValue) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {

                // Expected reply: a DATA array whose element 0 holds result. A parse failure is
                // logged and Sts stays null.
                JSONArray jsonMainNode = json.getJSONArray("DATA");
                JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
                Sts = jsonChildNode.getString("result");


            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed whatever the outcome, so a failed send is followed only by
            // silence.
            mProgressDialog.dismiss();

            // Comparing from the literal side means a null result gives false instead of throwing.
            if ("success".equalsIgnoreCase(result)) {

                // The flags are reset only on success; after a failed send they keep the user's
                // last choices.
                problemValue = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Send is enabled exactly when the feedback text is non-empty; TextUtils.isEmpty also treats
     * null as empty.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }

    }

    /**
     * Watcher shared by both text fields. Only onTextChanged does anything: it runs
     * checkValidation after each edit.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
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


    /**
     * Plain holder for one subcategory tile. It keeps the id, image URL, name, category id and an
     * others value, all as strings copied from the JSON.
     */
    public class FlowersSubCatpro {

        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String id) {
            this.productid = id;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String image) {
            this.productimage = image;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String name) {
            this.productname = name;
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
     * Binds subcategory tiles. A tile whose name equals Room Full Of Flowers (case ignored) shows
     * the wide banner image instead of the normal tile image.
     */
    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<FlowersSubCatViewHolder> {
        private List<FlowersSubCatpro> FlowersSubCatpros;
        private Context context;

        public FlowersSubCatListAdapter(Context mContext, List<FlowersSubCatpro> FlowersSubCatpros) {
            this.FlowersSubCatpros = FlowersSubCatpros;
            this.context = mContext;
        }

        @Override
        public FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout contains both image views; onBindViewHolder decides which one is
            // visible for each row.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.newsubcatmiantype, parent, false);
            FlowersSubCatViewHolder viewHolder = new FlowersSubCatViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowersSubCatViewHolder holder, final int position) {
            // The item is final so the click listener below can capture it.
            final FlowersSubCatpro FlowersSubCatpro = FlowersSubCatpros.get(position);


            // Both branches set both visibilities, so a reused holder never keeps the previous
            // row's state.
            if (FlowersSubCatpro.getProductname().equalsIgnoreCase("Room Full Of Flowers")) {
                holder.bannerimage.setVisibility(View.VISIBLE);
                holder.prodcutimage.setVisibility(View.GONE);
                Glide.with(mContext).load(FlowersSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.bannerimage);
            } else {
                holder.bannerimage.setVisibility(View.GONE);
                holder.prodcutimage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(FlowersSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            }

            // The listener sits on prodcutimage only. In the banner case prodcutimage is GONE, and
            // this method gives bannerimage no listener.
            holder.prodcutimage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    String idSubCat = FlowersSubCatpro.getProductid();
                    String idCat = FlowersSubCatpro.getCategory_id();
                    String other = FlowersSubCatpro.getOther();

                    // Products are fetched by subcategory id. The same id is also passed as mid,
                    // and the category id as subid.
                    final String url = WebAPI.Baseurlnew + "product/getproductbysubcat?subcategory_id=" + idSubCat;
                    Intent j = new Intent(context, SubCat_Products.class);
                    j.putExtra("UrlMain", url);
                    j.putExtra("mid", idSubCat);
                    j.putExtra("subid", idCat);

                    startActivity(j);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so the count reflects whatever the parser has
            // appended.
            return FlowersSubCatpros.size();
        }

        /**
         * Looks up a resource id by name, type and package. An exception during the lookup is
         * rethrown as a RuntimeException with the cause attached, while an unknown name comes back
         * as 0 from getIdentifier.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * The position is used as the item id, so a row's id changes whenever an item is inserted
         * before it.
         */
        @Override
        public long getItemId(int position) {
            //Returns the ID of the data item at the specified position in the data set.
            return position;
        }

        /**
         * Returning the position makes every row its own view type. onCreateViewHolder then runs
         * for each position, and a holder is reused only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }


    }

    /**
     * Holds the two alternative images of a subcategory tile: bannerimage for the special banner
     * row and prodcutimage for all other rows.
     */
    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        ImageView bannerimage;

        public FlowersSubCatViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            prodcutimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
            bannerimage = itemLayoutView.findViewById(R.id.bannerimage);

        }
    }


    /**
     * Same five string fields as FlowersSubCatpro; it is the item type of
     * FlowerstypeSubCatListAdapter.
     */
    public class FlowerstypeSubCatpro {

        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String id) {
            this.productid = id;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String image) {
            this.productimage = image;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String name) {
            this.productname = name;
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
     * Binds image-only tiles. A tap opens SubCat_Products with mid, subid and gift set to "n", but
     * no UrlMain extra.
     */
    public class FlowerstypeSubCatListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatViewHolder> {
        private List<FlowerstypeSubCatpro> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatListAdapter(Context mContext, List<FlowerstypeSubCatpro> FlowerstypeSubCatpros) {
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
            this.context = mContext;
        }

        @Override
        public FlowerstypeSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatViewHolder viewHolder = new FlowerstypeSubCatViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatViewHolder holder, final int position) {
            final FlowerstypeSubCatpro FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            // Glide loads with the activity context; DiskCacheStrategy.ALL caches both the
            // original and the resized image on disk.
            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    String idSubCat = FlowerstypeSubCatpro.getProductid();
                    String idCat = FlowerstypeSubCatpro.getCategory_id();
                    String other = FlowerstypeSubCatpro.getOther();

                    // Unlike the occasion, price and city adapters, this one passes no URL, so
                    // SubCat_Products receives ids only.
                    Intent j = new Intent(context, SubCat_Products.class);

                    j.putExtra("mid", idSubCat);
                    j.putExtra("subid", idCat);
                    j.putExtra("gift", "n");
                    startActivity(j);
                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        /**
         * Same lookup as getResourceId in FlowersSubCatListAdapter.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        /**
         * Uses the position as the id, as the other adapters do.
         */
        @Override
        public long getItemId(int position) {
            //Returns the ID of the data item at the specified position in the data set.
            return position;
        }

        /**
         * One view type per position, as in FlowersSubCatListAdapter.
         */
        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }


    }

    /**
     * flowertypename is looked up here, but FlowerstypeSubCatListAdapter sets only the image.
     */
    public class FlowerstypeSubCatViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            prodcutimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemLayoutView.findViewById(R.id.flowertypename);

        }
    }


    /**
     * Tile data for the color list, with the same fields as the other tile classes.
     */
    public class FlowerstypeSubCatproColor {

        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String id) {
            this.productid = id;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String image) {
            this.productimage = image;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String name) {
            this.productname = name;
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
     * Binds color tiles with an image and a name label. A tap passes mid, subid and gift "n"
     * without a URL, as FlowerstypeSubCatListAdapter does.
     */
    public class FlowerstypeSubCatColorListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatColorViewHolder> {
        private List<FlowerstypeSubCatproColor> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatColorListAdapter(Context mContext, List<FlowerstypeSubCatproColor> FlowerstypeSubCatpros) {
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
            this.context = mContext;
        }

        @Override
        public FlowerstypeSubCatColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flowerstypebycolor, parent, false);
            FlowerstypeSubCatColorViewHolder viewHolder = new FlowerstypeSubCatColorViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatColorViewHolder holder, final int position) {
            final FlowerstypeSubCatproColor FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // Unlike the plain type adapter, this one fills the name label, which the
            // flowerstypebycolor row contains.
            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());

            holder.prodcutimage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String idSubCat = FlowerstypeSubCatpro.getProductid();
                    String idCat = FlowerstypeSubCatpro.getCategory_id();
                    String other = FlowerstypeSubCatpro.getOther();

                    Intent j = new Intent(context, SubCat_Products.class);

                    j.putExtra("mid", idSubCat);
                    j.putExtra("subid", idCat);
                    j.putExtra("gift", "n");
                    startActivity(j);
                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            //Returns the ID of the data item at the specified position in the data set.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }


    }

    public class FlowerstypeSubCatColorViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatColorViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            prodcutimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemLayoutView.findViewById(R.id.flowertypename);

        }
    }


    /**
     * Occasion tile built from chocolateOccasion: productid holds subcategory_id and category_id
     * holds subcateId.
     */
    public class FlowerstypeSubCatproOccasion {

        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String id) {
            this.productid = id;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String image) {
            this.productimage = image;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String name) {
            this.productname = name;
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
     * Binds occasion tiles with the flowerstype row layout, image only.
     */
    public class FlowerstypeSubCatOccasionListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatOccasionViewHolder> {
        private List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatOccasionListAdapter(Context mContext, List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros) {
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
            this.context = mContext;
        }

        @Override
        public FlowerstypeSubCatOccasionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatOccasionViewHolder viewHolder = new FlowerstypeSubCatOccasionViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatOccasionViewHolder holder, final int position) {
            final FlowerstypeSubCatproOccasion FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String idSubCat = FlowerstypeSubCatpro.getProductid();
                    String idCat = FlowerstypeSubCatpro.getCategory_id();
                    String other = FlowerstypeSubCatpro.getOther();


                    // Occasion products are filtered by the fixed chocolates slug plus the tile's
                    // productid.
                    final String url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=chocolates&subcategory_id=" + idSubCat;
                    Intent j = new Intent(context, SubCat_Products.class);
                    j.putExtra("UrlMain", url);
                    j.putExtra("mid", idSubCat);
                    j.putExtra("subid", idCat);
                    startActivity(j);


                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            //Returns the ID of the data item at the specified position in the data set.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }


    }

    /**
     * Same two views as the plain type holder; the occasion adapter binds only the image.
     */
    public class FlowerstypeSubCatOccasionViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatOccasionViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            prodcutimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemLayoutView.findViewById(R.id.flowertypename);

        }
    }


    /**
     * Price tile built from PriceArray, where productid comes from subcateId and category_id from
     * subcategory_id.
     */
    public class FlowerstypeSubCatproPrice {

        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String id) {
            this.productid = id;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String image) {
            this.productimage = image;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String name) {
            this.productname = name;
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
     * Binds price tiles with the flowerstypebyprice row, image only.
     */
    public class FlowerstypeSubCatPriceListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatPriceViewHolder> {
        private List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatPriceListAdapter(Context mContext, List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros) {
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
            this.context = mContext;
        }

        @Override
        public FlowerstypeSubCatPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.flowerstypebyprice, parent, false);
            FlowerstypeSubCatPriceViewHolder viewHolder = new FlowerstypeSubCatPriceViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatPriceViewHolder holder, final int position) {
            final FlowerstypeSubCatproPrice FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);

            holder.prodcutimage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String idSubCat = FlowerstypeSubCatpro.getProductid();
                    String idCat = FlowerstypeSubCatpro.getCategory_id();
                    String other = FlowerstypeSubCatpro.getOther();
                    // The price endpoint takes the chocolates slug and the tile's productid, which
                    // for price tiles came from subcateId.
                    final String url = WebAPI.Baseurlnew + "product/getproductbyprice?slug=chocolates&subcategory_id=" + idSubCat;
                    Intent j = new Intent(context, SubCat_Products.class);
                    j.putExtra("UrlMain", url);
                    j.putExtra("mid", idSubCat);
                    j.putExtra("subid", idCat);
                    startActivity(j);

                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            //Returns the ID of the data item at the specified position in the data set.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }


    }

    public class FlowerstypeSubCatPriceViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatPriceViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            prodcutimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemLayoutView.findViewById(R.id.flowertypename);

        }
    }


    /**
     * City tile built from chocolateCity: productid is the city_id and category_id is left null.
     */
    public class FlowerstypeSubCatproCity {

        String productid;
        String productimage;
        String productname;
        String category_id;
        String other;

        public void setProductid(String id) {
            this.productid = id;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String image) {
            this.productimage = image;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String name) {
            this.productname = name;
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
     * Binds city tiles with the giftforrecipent row, showing the image and the city name.
     */
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {
        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;
        private Context context;

        public FlowerstypeSubCatCityListAdapter(Context mContext, List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros) {
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
            this.context = mContext;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.giftforrecipent, parent, false);
            FlowerstypeSubCatCityViewHolder viewHolder = new FlowerstypeSubCatCityViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, final int position) {
            final FlowerstypeSubCatproCity FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);

            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());
            holder.prodcutimage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    String idSubCat = FlowerstypeSubCatpro.getProductid();
                    String idCat = FlowerstypeSubCatpro.getCategory_id();
                    String other = FlowerstypeSubCatpro.getOther();
                    // The city id is sent as subcategory_id to the city endpoint. subid carries
                    // the null category id, which putExtra stores as a null String extra.
                    final String url = WebAPI.Baseurlnew + "product/getproductbycity?slug=chocolates&subcategory_id=" + idSubCat;
                    Intent j = new Intent(context, SubCat_Products.class);
                    j.putExtra("UrlMain", url);
                    j.putExtra("mid", idSubCat);
                    j.putExtra("subid", idCat);
                    startActivity(j);

                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            //Returns the ID of the data item at the specified position in the data set.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            //Return the view type of the item at position for the purposes of view recycling.
            return position;
        }


    }

    /**
     * Image and label of one city tile.
     */
    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatCityViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            prodcutimage = (ImageView) itemLayoutView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemLayoutView.findViewById(R.id.flowertypename);

        }
    }


    /**
     * Splits a fixed gap across the columns of a grid so every column gets the same width. With
     * spanCount 3, spacing 15 and includeEdge true, columns 0, 1 and 2 get left offsets 15, 10, 5
     * and right offsets 5, 10, 15, so each gap between columns is 5 + 10 = 15 and both outer edges
     * are 15.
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
            int position = parent.getChildAdapterPosition(view); // item position
            // Column within the row; for example position 7 in 3 columns is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer arithmetic: with spacing 10 in 3 columns, column 1 gets left 10 - 10/3 =
                // 7 and right 20/3 = 6.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; later rows are separated by the bottom gap of
                // the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0 and the inner gaps still add up to spacing:
                // with 3 columns and 15, left is 0, 5, 10 and right is 10, 5, 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // In this mode the gap between rows comes from a top offset on every row except
                // the first.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Gives items equal gaps based on the layout direction. A mode of -1 means the direction is
     * worked out from the layout manager on first use.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;
        public final static int HORIZONTAL = 0;
        public final static int VERTICAL = 1;
        public final static int GRID = 2;
        /**
         * -1 until resolved; after the first getItemOffsets call the resolved mode is kept for the
         * life of this decoration.
         */
        private int displayMode = -1;

        /**
         * Constructor
         *
         * @param spacing spacing between items
         */
        public EqualSpacingItemDecoration(int spacing) {
            // Passes -1 so the mode is detected automatically.
            this(spacing, -1);
        }

        /**
         * Constructor
         *
         * @param spacing     spacing between items
         * @param displayMode HORIZONTAL, VERTICAL, GRID
         */
        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position of the view. itemCount comes from the RecyclerView state so the
            // last item can be recognised.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            setSpacingForDirection(outRect, layoutManager, position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                // The resolved mode is written back into displayMode, so a later change of layout
                // manager on the same RecyclerView is not picked up.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Only the last item adds a right gap, so n items produce n + 1 equal gaps of
                    // spacing.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // The vertical mirror of the case above: only the last item gets a bottom gap.
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // Grid mode does anything only with a GridLayoutManager; with any other
                    // manager this decoration adds no offsets.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        // lines is itemCount / spanCount. With 6 items in 3 spans it is 2, so only
                        // row index 1 (positions 3 to 5) gets the bottom gap, and only column 2
                        // gets the right gap.
                        int lines = itemCount / gridLayoutManager.getSpanCount();
                        outRect.left = spacing;
                        outRect.right = position % gridLayoutManager.getSpanCount() == gridLayoutManager.getSpanCount() - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = (position / gridLayoutManager.getSpanCount()) == (lines - 1) ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * The grid check comes first because a GridLayoutManager is also a linear manager that
         * scrolls in one direction.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) {
                return GRID;
            }
            // Otherwise the scroll direction decides: a manager that scrolls horizontally gets
            // HORIZONTAL, any other gets VERTICAL.
            return layoutManager.canScrollHorizontally() ? HORIZONTAL : VERTICAL;
        }

    }

    /**
     * Fetches the number of cart entries for the logged-in user in the background and shows it on
     * the header badge.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Starts at "0", so a logged-out user or an early parse error still returns a value that
         * hides the badge.
         */
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {
            if (userDetails.GetStatus() == 1) {
                // The request URL is the base URL, then a path from the getcartitem string
                // resource, with the user's id appended directly.
                JSONObject json = jsonFetcher1.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jsonMainNode = json.getJSONArray("DATA");
                    JSONObject jsonChildNode = jsonMainNode.getJSONObject(0);
                    String rslt = jsonChildNode.getString("result");

                    if (rslt.equalsIgnoreCase("success")) {
                        // The count is the length of DATA, so the element that carries result also
                        // counts as one cart entry.
                        CartItmNo = String.valueOf(jsonMainNode.length());
                    } else {
                        CartItmNo = "0";
                    }
                } catch (JSONException e) {
                    // Every call that can throw comes before CartItmNo is assigned, so on a parse
                    // error it keeps its initial "0".
                    e.printStackTrace();
                }
            } else {
                CartItmNo = "0";
            }

            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // "0" hides the badge; any other string is shown as the count.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Runs on every return to the screen, so the badge follows cart changes made on other screens.
     */
    @Override
    protected void onResume() {
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task instance is made each time, because an AsyncTask can be executed only
            // once.
            new cartitem().execute();
        } else {
            // Without a connection only an alert is shown, and the badge keeps its previous state.
            connectionDetector.showAlertDialog(mContext,
                    "No Internet Connection", "You don't have internet connection.",
                    false);
        }
        // super.onResume is called last, after the connectivity check and the task start.
        super.onResume();
    }

    /**
     * AsyncTask version of the same page load as SubCatDATAmethod. doInBackground fetches the
     * JSON, and onPostExecute parses it on the main thread because it touches adapters and views.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        String resp;


        @Override
        protected void onPreExecute() {
            // Shown from onPreExecute, on the main thread, before the background fetch starts.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String Catmain_url = WebAPI.Baseurlnew + "product/chocolates";


            // The fetched JSONObject is turned back into text so onPostExecute can parse it with
            // the same steps as the Volley callback.
            return resp = jsonFetcher1.JsonGet(Catmain_url).toString();
        }

        @Override
        protected void onPostExecute(String res) {


            // Parsing matches SubCatDATAmethod step for step: each array's element 0 decides
            // whether its section is filled, and an exception skips all remaining sections.
            try {
                FlowersSubCatpro flowersSubCatpro;
                JSONObject jsonObject = new JSONObject(res);
                JSONArray array = jsonObject.getJSONArray("ChocolatesArray");
                JSONObject responseObj = array.getJSONObject(0);

                String result = responseObj.getString("result");

                if (result.equalsIgnoreCase("success")) {

                    for (int i = 0; i < array.length(); i++) {

                        flowersSubCatpro = new FlowersSubCatpro();
                        JSONObject json = array.getJSONObject(i);
                        flowersSubCatpro.setProductimage(json.getString("image"));
                        flowersSubCatpro.setProductname(json.getString("subcategory_name"));
                        flowersSubCatpro.setProductid(json.getString("subcategory_id"));
                        flowersSubCatpro.setCategory_id(json.getString("category_id"));
                        flowersSubCatpro.setOther(json.getString("others"));
                        // Appends to the same activity lists that SubCatDATAmethod fills, so
                        // running both would add every tile twice.
                        FlowersSubCatDataAdapterClassList.add(flowersSubCatpro);
                    }
                    FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                }


                FlowerstypeSubCatproOccasion flowerstypeSubCatpro;
                JSONArray occasionarray = jsonObject.getJSONArray("chocolateOccasion");
                JSONObject responseObj1 = occasionarray.getJSONObject(0);

                String result1 = responseObj1.getString("result");

                if (result1.equalsIgnoreCase("success")) {

                    for (int i = 0; i < occasionarray.length(); i++) {

                        flowerstypeSubCatpro = new FlowerstypeSubCatproOccasion();
                        JSONObject json = occasionarray.getJSONObject(i);
                        flowerstypeSubCatpro.setProductname(json.getString("subcateName"));
                        flowerstypeSubCatpro.setProductimage(json.getString("image"));
                        flowerstypeSubCatpro.setProductid(json.getString("subcategory_id"));
                        flowerstypeSubCatpro.setCategory_id(json.getString("subcateId"));
                        flowerstypeSubCatpro.setOther(json.getString("others"));
                        FlowerstypeSubCatOccasionDataAdapterClassList.add(flowerstypeSubCatpro);
                    }
                    FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                    flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                }


                FlowerstypeSubCatproPrice flowerstypeSubCatpropr;
                JSONArray pricearray = jsonObject.getJSONArray("PriceArray");
                JSONObject responseObj2 = pricearray.getJSONObject(0);

                String result2 = responseObj2.getString("result");

                if (result2.equalsIgnoreCase("success")) {

                    for (int i = 0; i < pricearray.length(); i++) {

                        flowerstypeSubCatpropr = new FlowerstypeSubCatproPrice();
                        JSONObject json = pricearray.getJSONObject(i);
                        flowerstypeSubCatpropr.setProductname(json.getString("subcategory_name"));
                        flowerstypeSubCatpropr.setProductimage(json.getString("image"));
                        flowerstypeSubCatpropr.setProductid(json.getString("subcateId"));
                        flowerstypeSubCatpropr.setCategory_id(json.getString("subcategory_id"));
                        flowerstypeSubCatpropr.setOther(json.getString("others"));
                        FlowerstypeSubCatPriceDataAdapterClassList.add(flowerstypeSubCatpropr);
                    }
                    // The price mapping here also takes productid from subcateId, matching the
                    // Volley path.
                    FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                    flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                }


                FlowerstypeSubCatproCity flowerstypeSubCatCitypro;
                JSONArray cityarray = jsonObject.getJSONArray("chocolateCity");
                JSONObject responseObj3 = cityarray.getJSONObject(0);

                String result3 = responseObj3.getString("result");

                if (result3.equalsIgnoreCase("success")) {

                    for (int i = 0; i < cityarray.length(); i++) {

                        flowerstypeSubCatCitypro = new FlowerstypeSubCatproCity();
                        JSONObject json = cityarray.getJSONObject(i);
                        flowerstypeSubCatCitypro.setProductname(json.getString("city_name"));
                        flowerstypeSubCatCitypro.setProductimage(json.getString("image"));
                        flowerstypeSubCatCitypro.setProductid(json.getString("city_id"));
                        flowerstypeSubCatCitypro.setOther(json.getString("others"));
                        // City tiles again get no category id.
                        FlowerstypeSubCatCityDataAdapterClassList.add(flowerstypeSubCatCitypro);
                    }
                    FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                    flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                }
                // Element 0 is the same-day banner and element 1 the midnight banner, as in
                // SubCatDATAmethod.
                JSONArray occasionarray5 = jsonObject.getJSONArray("DeliveryArray");
                Glide.with(mContext).load(occasionarray5.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);
                Glide.with(mContext).load(occasionarray5.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);


                imagesameday.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        final String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Chocolates&slug=same-day-delivery";
                        Intent j = new Intent(mContext, SubCat_Products.class);
                        j.putExtra("UrlMain", url);
                        // Both ids are "000", because the delivery slug in the URL selects the
                        // products.
                        j.putExtra("mid", "000");
                        j.putExtra("subid", "000");
                        startActivity(j);


                    }
                });

                imagemidnight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Chocolates&slug=midnight-delivery";
                        Intent j = new Intent(mContext, SubCat_Products.class);
                        j.putExtra("UrlMain", url);
                        j.putExtra("mid", "000");
                        j.putExtra("subid", "000");
                        startActivity(j);

                    }
                });

            } catch (Exception ex) {

            }

            // Dismissed after the try block, whether parsing finished or an exception was caught.
            mProgressDialog.dismiss();
        }

    }


}
