/*
 * Shows a combos landing page. One GET to the "product/combos" endpoint fills a subcategory grid,
 * a horizontal occasion strip, a horizontal price strip, two occasion banners and two delivery
 * banners, and tapping any of them opens SubCat_Products with a URL and ids as extras. Header
 * icons handle the popup menu, cart, search, home, back and a phone call. The menu's rating entry
 * chains several dialogs: rating, then either a store prompt or a feedback form, then a background
 * GET that submits the feedback. onResume refreshes the cart badge on each return. The list fields
 * are shared with every loader, and the pro/impo flags are shared between the feedback checkboxes
 * and the submitting task.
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
 * Activity that owns all the nested model, adapter, view-holder, decoration and task classes
 * below. The nested classes are inner (non-static), so they reach the activity's fields directly,
 * such as mContext, the lists and the shared jsonParser, and call startActivity on it.
 */
public class Combosecatmianpage extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate before any loader runs. Glide calls in the adapters and
     * response handlers use it, so it must be assigned before setUpRecyclerView starts the
     * request.
     */
    Context mContext;
    /**
     * The two delivery banners, filled from entries 0 and 1 of "DeliveryArray" in the combos
     * response; their click targets are fixed filter URLs rather than values from the response.
     */
    ImageView imagesameday,imagemidnight;

    ImageView Pro_Des_Back, menu, Sub_cat_logo, callUs;
    TextView emailtext, feedbacktext;
    /**
     * Passed to requestPermissions in checkcall and matched again in onRequestPermissionsResult,
     * so both places must keep using this same constant.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    ImageView search, cart, home;
    /**
     * Cart count badge; InitVar hides it, and only cartitem.onPostExecute shows it, when the count
     * is not "0".
     */
    TextView home_cartitem;
    /**
     * Backing list for the grid adapter. Loaders append to it and never clear it, so loading twice
     * into the same list shows every entry twice.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    /**
     * Last rating chosen in the rating dialog, stored as String.valueOf(float) such as "4.0". It
     * stays null until the bar is touched, and as a field it keeps its value between openings of
     * the rating dialog.
     */
    String srtingno;
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;

    RecyclerView flowerscatrecycler_view;

    RecyclerView flowerstypecatPricerecycler_view;
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;

    RecyclerView flowerstypecatOccasionrecycler_view;
    List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatOccasionDataAdapterClassList;
    FlowerstypeSubCatOccasionListAdapter FlowerstypeSubCatOccasionrecyclerViewadapter;

    ProgressDialog mProgressDialog;
    /**
     * Built at field initialisation with this activity. GetStatus() == 1 selects the popup2 menu,
     * opens the cart directly and lets cartitem query the server; any other value takes the guest
     * paths.
     */
    UserDetails session = new UserDetails(this);
    RatingBar ratingBar;
    /**
     * Sent as Issue_Problem by feedbackclass; the checkbox listener toggles it between "yes" and
     * "no", and cancelling or a successful send resets it to "no".
     */
    String pro = "no";
    /**
     * Same scheme as pro, sent as Enhancements_Improvements.
     */
    String impo = "no";
    CheckBox problem, improvement;
    /**
     * One handle per dialog kind: rating, feedback prompt, send form and store prompt. Each handle
     * is overwritten whenever its dialog is shown again, and the click listeners dismiss through
     * these fields.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    TextView cancle, apply, cancleaws, applyaws, cancle1, apply1;
    Button send_apply, send_cancle;
    /**
     * Used as the inflater and builder context for every custom dialog, so the dialogs get the
     * activity theme rather than the application context.
     */
    final Context dialogContext = Combosecatmianpage.this;
    /**
     * Refreshed on every onResume and decides whether the cart count request is made.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * The two occasion banners, bound to entries 0 and 1 of "combosOccasion"; they are looked up
     * in onCreate rather than InitVar.
     */
    ImageView oca1, oca2;
    /**
     * Shared by cartitem and SubCatDATA; feedbackclass creates its own instance instead.
     */
    Jp jsonParser = new Jp();

    // Re-checks whether the feedback can be sent whenever the user types
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs for both the feedback and email fields, but checkValidation looks only at the
            // feedback text, so typing an email never changes the send button's state.
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout inflation must come first, because every findViewById call below reads from
        // activity_combosecatmianpage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combosecatmianpage);
        mContext = Combosecatmianpage.this;
        // oca1 and oca2 are resolved before setUpRecyclerView starts the request, because the
        // response handler binds images and listeners to them.
        oca1 = findViewById(R.id.oca1);
        oca2 = findViewById(R.id.oca2);
        // InitVar must run before the listener wiring below, since it assigns menu, cart, search,
        // home, Pro_Des_Back, Sub_cat_logo and callUs; skipping it would make those
        // setOnClickListener calls throw NullPointerException.
        InitVar();
        // Builds the three lists and then immediately fires the network request, so the adapters
        // are attached later, in the response callback.
        setUpRecyclerView();
        // Each header icon shares the activity's onClick, which tells them apart by reference
        // comparison.
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);
    }

    /**
     * Resolves the header controls and the delivery banners. The badge is hidden here so it stays
     * invisible until a positive cart count arrives from cartitem.
     */
    public void InitVar() {

        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = findViewById(R.id.Sub_cat_logo);
        callUs = findViewById(R.id.SubCat_CallUs);
        home_cartitem = findViewById(R.id.Sub_cat_cartitem);
        home_cartitem.setVisibility(View.GONE);
        home = findViewById(R.id.Sub_cat_Product_home);
        menu = findViewById(R.id.Sub_cat_menu);
        cart = findViewById(R.id.Sub_cat_cart);
        search = findViewById(R.id.Sub_cat_search);
        imagesameday = findViewById(R.id.imagesameday);
        imagemidnight = findViewById(R.id.imagemidnight);
    }

    @Override
    public void onClick(View v) {
        // Dispatch compares the clicked view with the fields by identity; a view that matches none
        // of the branches is ignored.
        if (v == menu) {
            // Status 1 inflates popup2, which includes My Account and Logout; any other status
            // inflates popup, which offers Login / Sign Up instead.
            if (session.GetStatus() == 1) {
                PopupMenu popupMenu = new PopupMenu(mContext, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup2, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The switch keys on the visible menu title text, so renaming a title in
                        // the menu resource silently stops its case from matching. Unmatched
                        // titles fall through and still return true, which marks the click as
                        // handled.
                        String title = (String) item.getTitle();
                        switch (title) {
                            case "About Us":
                                Intent about = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;
                            case "Disclaimer":
                                Intent Dai = new Intent(getApplicationContext(), MenuPage.class);
                                // Disclaimer and FAQ use WebAPI.BaseUrl, while Payment Options and
                                // Customized Order append a string resource to WebAPI.Baseurlnew;
                                // MenuPage receives the full address under the "url" extra.
                                Dai.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Dai);
                                break;
                            case "Payment Options":
                                Intent punit = new Intent(getApplicationContext(), MenuPage.class);
                                punit.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(punit);
                                break;
                            case "Contact Us":
                                Intent punite = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(punite);
                                break;
                            case "Track Order":
                                Intent order = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(order);
                                break;
                            case "Extra Delivery Charge":
                                Intent unitday = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(unitday);
                                break;
                            case "Customized Order":
                                Intent unitd = new Intent(getApplicationContext(), MenuPage.class);
                                unitd.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(unitd);
                                break;
                            case "FAQ":
                                Intent FAQ = new Intent(getApplicationContext(), MenuPage.class);
                                FAQ.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(FAQ);
                                break;
                            case "My Account":
                                Intent account = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(account);
                                break;
                            case "Logout":
                                Intent fa = new Intent(getApplicationContext(), SplashScreen.class);
                                // Logout opens the db helper, calls deleteUser, closes it, sets
                                // the session status to 0 and then opens SplashScreen; this
                                // activity is not finished, so it stays on the back stack.
                                db db = new db(mContext);
                                db.open();
                                db.deleteUser();
                                db.close();
                                session.SetStatus(0);
                                startActivity(fa);
                                break;
                            case "Corporate Gifts":
                                Intent Corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(Corporate);
                                break;
                            case "Invite Friends":
                                // Share sheet with a plain-text subject and a store link. The link
                                // is built from getPackageName(), so it follows whatever
                                // application id the build installs under.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                // Starts the rating dialog chain (rating, then feedback or aws,
                                // then senddata).
                                rating();
                                break;
                            case "Policies":
                                Intent Policiesr = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(Policiesr);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            } else {
                // Guest menu: the same handlers as the signed-in menu, except that My Account and
                // Logout are absent and Login / Sign Up opens Login_page.
                PopupMenu popupMenu = new PopupMenu(mContext, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String title = (String) item.getTitle();
                        switch (title) {
                            case "Login / Sign Up":
                                Intent login = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(login);
                                break;
                            case "About Us":
                                Intent about = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;
                            case "Disclaimer":
                                Intent Dai = new Intent(getApplicationContext(), MenuPage.class);
                                Dai.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Dai);
                                break;
                            case "Payment Options":
                                Intent punit = new Intent(getApplicationContext(), MenuPage.class);
                                punit.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(punit);
                                break;
                            case "Contact Us":
                                Intent punite = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(punite);
                                break;
                            case "Track Order":
                                Intent order = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(order);
                                break;
                            case "Extra Delivery Charge":
                                Intent unitday = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(unitday);
                                break;
                            case "Customized Order":
                                Intent unitd = new Intent(getApplicationContext(), MenuPage.class);
                                unitd.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(unitd);
                                break;
                            case "FAQ":
                                Intent FAQ = new Intent(getApplicationContext(), MenuPage.class);
                                FAQ.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(FAQ);
                                break;
                            case "Corporate Gifts":
                                Intent Corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(Corporate);
                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Policies":
                                Intent Policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(Policies);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        } else if (v == cart) {
            // The cart requires status 1; anyone else is sent to Login_page instead of Cart.
            if (session.GetStatus() == 1) {
                Intent cart = new Intent(getApplicationContext(), Cart.class);
                startActivity(cart);
            } else {
                Intent logincart = new Intent(getApplicationContext(), Login_page.class);
                startActivity(logincart);
            }
        } else if (v == search) {
            Intent order = new Intent(getApplicationContext(), Search.class);
            startActivity(order);
        } else if (v == Pro_Des_Back) {
            // Back simply finishes this activity, returning to whatever started it.
            finish();

        } else if (v == Sub_cat_logo) {

            // The logo starts a new Home activity on top of the stack instead of finishing back to
            // it.
            Intent home = new Intent(getApplicationContext(), Home.class);
            startActivity(home);
        } else if (v == callUs) {
            // Runtime permissions do not exist below API 23, so ACTION_CALL can start directly
            // there; from API 23 on, checkcall handles the permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + "+15555550100"));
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
        // When CALL_PHONE has not been granted, only the request is made here; the call itself
        // starts later in onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(Combosecatmianpage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Combosecatmianpage.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "+15555550100"));
            // Repeats the permission check immediately before startActivity, so the ACTION_CALL
            // intent is only started while the permission is held.
            if (ActivityCompat.checkSelfPermission(Combosecatmianpage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 123 is handled; results for any other code fall out of the switch with
        // no effect.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The call is rebuilt here because the intent created in checkcall was never
                    // started on the request path.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + "+15555550100"));
                    if (ActivityCompat.checkSelfPermission(Combosecatmianpage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    // A denial or an empty result array shows this toast and places no call.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    public void setUpRecyclerView() {
        // Each call creates fresh lists, so the loaders that follow append to empty lists; the
        // field references then point at these new lists.
        FlowersSubCatDataAdapterClassList = new ArrayList<FlowersSubCatpro>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        flowerscatrecycler_view.setHasFixedSize(true);
        GridLayoutManager layoutManagers = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Six-span grid. The lookup below gives positions 0 to 8 two spans each (three per row)
        // and every later position three spans (two per row); for example, 11 items lay out as
        // rows 0-2, 3-5, 6-8 and then 9-10.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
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
                        return 2;
                    default:
                        return 3;
                }
            }
        });
        // Spacing is computed as though there were three columns, using position % 3 with a
        // spacing of 15. For example, position 4 is column 1 and gets left 15 - 1*15/3 = 10 and
        // right 2*15/3 = 10.
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerscatrecycler_view.setLayoutManager(layoutManager);
        /// flowers occasion
        FlowerstypeSubCatOccasionDataAdapterClassList = new ArrayList<FlowerstypeSubCatproOccasion>();
        // Occasion strip: a horizontal list whose decoration gives each item 15 on the left, top
        // and bottom, and 15 on the right only for the last item.
        flowerstypecatOccasionrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatOccasionrecycler_view);
        flowerstypecatOccasionrecycler_view.setHasFixedSize(true);
        LinearLayoutManager mNewLinearLayoutManagerOccasion = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatOccasionrecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatOccasionrecycler_view.setLayoutManager(mNewLinearLayoutManagerOccasion);
        //// flowers price
        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<FlowerstypeSubCatproPrice>();
        // Price strip, set up exactly like the occasion strip, with its own list and layout
        // manager.
        flowerstypecatPricerecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        LinearLayoutManager mNewLinearLayoutManagerPrice = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        flowerstypecatPricerecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatPricerecycler_view.setLayoutManager(mNewLinearLayoutManagerPrice);
        // The request is fired last, so every recycler view and list already exists when the
        // response callback writes to them.
        SubCatDATAmethod();
    }

    public void SubCatDATAmethod() {
        // A single endpoint returns all four sections ("CombosArray", "combosOccasion",
        // "PriceArray" and "DeliveryArray") in one JSON object.
        String urlString = WebAPI.Baseurlnew + "product/combos"; // URL to call
        // This local dialog shadows the mProgressDialog field; the Volley callbacks close over
        // this local instance, so it is the one dismissed.
        ProgressDialog mProgressDialog = new ProgressDialog(Combosecatmianpage.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Not cancelable, so the screen stays blocked until one of the two listeners dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Sections are parsed in a fixed order inside one try. The first exception,
                    // such as a missing key, a non-JSON body or too few entries, skips every
                    // section after it, and the catch swallows it silently.
                    JSONObject mainJson = new JSONObject(response);
                    JSONArray couponArray = mainJson.getJSONArray("CombosArray");
                    // Entry 0 of each section carries the "result" flag. Only that entry is
                    // checked, and the loop then turns every entry into an item, entry 0 included,
                    // so entry 0 must also carry the data keys or getString throws.
                    JSONObject couponDetailJson = couponArray.getJSONObject(0);
                    String result = couponDetailJson.getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        JSONObject data;
                        for (int i = 0; i < couponArray.length(); i++) {
                            FlowersSubCatpro myItem = new FlowersSubCatpro();
                            data = couponArray.getJSONObject(i);
                            myItem.setProductimage(data.getString("image"));
                            myItem.setProductname(data.getString("subcategory_name"));
                            myItem.setProductid(data.getString("subcategory_id"));
                            myItem.setCategory_id(data.getString("category_id"));
                            myItem.setOther(data.getString("others"));
                            FlowersSubCatDataAdapterClassList.add(myItem);
                        }
                        // A new adapter is built over the shared list on every successful parse
                        // rather than notifying an existing adapter.
                        FlowersSubCatrecyclerViewadapter = new Combosecatmianpage.FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                        flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);

                    }
                    // If "CombosArray" did not report success, its list stays empty but parsing
                    // continues here.
                    JSONArray couponArrayOccasion = mainJson.getJSONArray("combosOccasion");
                    JSONObject couponDetailJsonOccasion = couponArrayOccasion.getJSONObject(0);
                    String resultOccasion = couponDetailJsonOccasion.getString("result");
                    if (resultOccasion.equalsIgnoreCase("success")) {
                        JSONObject data;
                        // Entries 0 and 1 feed the two fixed banners. A section with fewer than
                        // two entries throws JSONException at getJSONObject(1), which also skips
                        // the price and delivery sections.
                        final String ocasubid1 = couponArrayOccasion.getJSONObject(0).getString("subcategory_id");
                        final String ocasubid2 = couponArrayOccasion.getJSONObject(1).getString("subcategory_id");
                        Glide.with(mContext)
                                .load(couponArrayOccasion.getJSONObject(0).getString("image"))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(oca1);
                        Glide.with(mContext)
                                .load(couponArrayOccasion.getJSONObject(1).getString("image"))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(oca2);
                        oca1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The subcategory id is captured in a final local when the
                                // response arrives, so the URL is fixed at bind time; "0000" is
                                // passed as subid for banner taps.
                                String Oca1Url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + ocasubid1;
                                Intent products = new Intent(mContext, SubCat_Products.class);
                                products.putExtra("UrlMain", Oca1Url);
                                products.putExtra("mid", ocasubid1);
                                products.putExtra("subid", "0000");
                                startActivity(products);
                            }
                        });
                        oca2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String Oca2Url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + ocasubid2;
                                Intent products = new Intent(mContext, SubCat_Products.class);
                                products.putExtra("UrlMain", Oca2Url);
                                products.putExtra("mid", ocasubid2);
                                products.putExtra("subid", "0000");
                                startActivity(products);
                            }
                        });
                        for (int i = 0; i < couponArrayOccasion.length(); i++) {
                            FlowerstypeSubCatproOccasion myItem = new FlowerstypeSubCatproOccasion();
                            data = couponArrayOccasion.getJSONObject(i);
                            // Occasion entries use "subcateName" for the name, "subcategory_id"
                            // for productid and "subcateId" for category_id. The adapter uses
                            // productid in the URL and as "mid", and category_id as "subid".
                            myItem.setProductname(data.getString("subcateName"));
                            myItem.setProductimage(data.getString("image"));
                            myItem.setProductid(data.getString("subcategory_id"));
                            myItem.setCategory_id(data.getString("subcateId"));
                            myItem.setOther(data.getString("others"));
                            FlowerstypeSubCatOccasionDataAdapterClassList.add(myItem);
                        }
                        FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                        flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);

                    }
                    // Parsing reaches this point only if the occasion section did not throw, even
                    // when its result was not success.
                    JSONArray couponArray1 = mainJson.getJSONArray("PriceArray");
                    JSONObject couponDetailJson1 = couponArray1.getJSONObject(0);
                    String result1 = couponDetailJson1.getString("result");
                    if (result1.equalsIgnoreCase("success")) {

                        JSONObject data;
                        for (int i = 0; i < couponArray1.length(); i++) {
                            FlowerstypeSubCatproPrice myItem = new FlowerstypeSubCatproPrice();
                            data = couponArray1.getJSONObject(i);
                            myItem.setProductname(data.getString("subcategory_name"));
                            myItem.setProductimage(data.getString("image"));
                            // The mapping is reversed from the occasion section: productid comes
                            // from "subcateId" and category_id from "subcategory_id", so
                            // price-strip taps put subcateId into both the URL and the "mid"
                            // extra.
                            myItem.setProductid(data.getString("subcateId"));
                            myItem.setCategory_id(data.getString("subcategory_id"));
                            myItem.setOther(data.getString("others"));
                            FlowerstypeSubCatPriceDataAdapterClassList.add(myItem);
                        }
                        FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                        flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);

                    }
                    // The delivery section has no result check; entries 0 and 1 supply only the
                    // banner images.
                    JSONArray couponArray2 = mainJson.getJSONArray("DeliveryArray");
                    Glide.with(mContext)
                            .load(couponArray2.getJSONObject(0).getString("image"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imagesameday);
                    Glide.with(mContext)
                            .load(couponArray2.getJSONObject(1).getString("image"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imagemidnight);
                    imagesameday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same-day and midnight URLs are fixed filters on the Combos
                            // category, and the "000" ids are placeholders in mid and subid.
                            String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Combos&slug=same-day-delivery";
                            Log.e("url", "url-->" + url);
                            Intent products = new Intent(mContext, SubCat_Products.class);
                            products.putExtra("UrlMain", url);
                            products.putExtra("mid", "000");
                            products.putExtra("subid", "000");
                            startActivity(products);
                        }
                    });
                    imagemidnight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Combos&slug=midnight-delivery";
                            Log.e("url", "url-->" + url);
                            Intent products = new Intent(mContext, SubCat_Products.class);
                            products.putExtra("UrlMain", url);
                            products.putExtra("mid", "000");
                            products.putExtra("subid", "000");
                            startActivity(products);
                        }
                    });

                } catch (Exception e) {

                }
                // Dismissal sits outside the try, so the dialog closes whether parsing succeeded
                // or was cut short by an exception.
                mProgressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) { /// error in volley
                // On a network or HTTP failure the dialog is closed first, so the non-cancelable
                // dialog cannot stay up. The lists stay empty and nothing retries beyond the retry
                // policy.
                mProgressDialog.dismiss();
                MyVolley.showVolleyError(error, "TAG", Combosecatmianpage.this);


            }
        });
        // Initial timeout of 30 * 1000 = 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses the application-wide queue held by MyApplication instead of creating a new queue
        // per request.
        MyApplication.mRequestQue.add(stringRequest);

    }

    private void SubCat() {

        // Alternative loader for the same endpoint using JsonObjectRequest, so the response
        // arrives already parsed. The section handling matches SubCatDATAmethod.
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue MyRequestQueue = Volley.newRequestQueue(this);
        MyRequestQueue.getCache().clear();
        String url = WebAPI.Baseurlnew + "product/combos";
        Log.e("Url", "Url" + url);
        JsonObjectRequest MyStringRequest = new JsonObjectRequest(Request.Method.GET, url, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Unlike SubCatDATAmethod, the dialog is dismissed before parsing begins,
                        // so a parse failure still leaves the screen usable.
                        mProgressDialog.dismiss();
                        try {
                            // Sections are read in the same order, with the same entry 0 result
                            // rule and the same two-entry requirement for banners.
                            JSONArray couponArray = response.getJSONArray("CombosArray");
                            Log.e("ChocolatesArray-->", "CombosArray--->" + couponArray);
                            JSONObject couponDetailJson = couponArray.getJSONObject(0);
                            String result = couponDetailJson.getString("result");
                            if (result.equalsIgnoreCase("success")) {

                                JSONObject data;
                                for (int i = 0; i < couponArray.length(); i++) {
                                    FlowersSubCatpro myItem = new FlowersSubCatpro();
                                    data = couponArray.getJSONObject(i);
                                    myItem.setProductimage(data.getString("image"));
                                    myItem.setProductname(data.getString("subcategory_name"));
                                    myItem.setProductid(data.getString("subcategory_id"));
                                    myItem.setCategory_id(data.getString("category_id"));
                                    myItem.setOther(data.getString("others"));
                                    FlowersSubCatDataAdapterClassList.add(myItem);
                                }

                                FlowersSubCatrecyclerViewadapter = new Combosecatmianpage.FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                                flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);

                            }
                            // Occasion banners and strip, built exactly as in SubCatDATAmethod,
                            // including the "0000" subid.
                            JSONArray couponArrayOccasion = response.getJSONArray("combosOccasion");
                            JSONObject couponDetailJsonOccasion = couponArrayOccasion.getJSONObject(0);
                            String resultOccasion = couponDetailJsonOccasion.getString("result");
                            if (resultOccasion.equalsIgnoreCase("success")) {

                                JSONObject data;
                                final String ocasubid1 = couponArrayOccasion.getJSONObject(0).getString("subcategory_id");
                                final String ocasubid2 = couponArrayOccasion.getJSONObject(1).getString("subcategory_id");
                                Glide.with(mContext)
                                        .load(couponArrayOccasion.getJSONObject(0).getString("image"))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(oca1);
                                Glide.with(mContext)
                                        .load(couponArrayOccasion.getJSONObject(1).getString("image"))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(oca2);
                                oca1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String Oca1Url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + ocasubid1;
                                        Intent products = new Intent(mContext, SubCat_Products.class);
                                        products.putExtra("UrlMain", Oca1Url);
                                        products.putExtra("mid", ocasubid1);
                                        products.putExtra("subid", "0000");
                                        startActivity(products);
                                    }
                                });
                                oca2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String Oca2Url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + ocasubid2;
                                        Intent products = new Intent(mContext, SubCat_Products.class);
                                        products.putExtra("UrlMain", Oca2Url);
                                        products.putExtra("mid", ocasubid2);
                                        products.putExtra("subid", "0000");
                                        startActivity(products);
                                    }
                                });
                                for (int i = 0; i < couponArrayOccasion.length(); i++) {
                                    FlowerstypeSubCatproOccasion myItem = new FlowerstypeSubCatproOccasion();
                                    data = couponArrayOccasion.getJSONObject(i);
                                    myItem.setProductname(data.getString("subcateName"));
                                    myItem.setProductimage(data.getString("image"));
                                    myItem.setProductid(data.getString("subcategory_id"));
                                    myItem.setCategory_id(data.getString("subcateId"));
                                    myItem.setOther(data.getString("others"));
                                    FlowerstypeSubCatOccasionDataAdapterClassList.add(myItem);
                                }
                                FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                                flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);

                            }
                            // Price strip, with the same reversed subcateId and subcategory_id
                            // mapping as the other loaders.
                            JSONArray couponArray1 = response.getJSONArray("PriceArray");
                            JSONObject couponDetailJson1 = couponArray1.getJSONObject(0);
                            String result1 = couponDetailJson1.getString("result");
                            if (result1.equalsIgnoreCase("success")) {

                                JSONObject data;
                                for (int i = 0; i < couponArray1.length(); i++) {
                                    FlowerstypeSubCatproPrice myItem = new FlowerstypeSubCatproPrice();
                                    data = couponArray1.getJSONObject(i);
                                    myItem.setProductname(data.getString("subcategory_name"));
                                    myItem.setProductimage(data.getString("image"));
                                    myItem.setProductid(data.getString("subcateId"));
                                    myItem.setCategory_id(data.getString("subcategory_id"));
                                    myItem.setOther(data.getString("others"));
                                    FlowerstypeSubCatPriceDataAdapterClassList.add(myItem);
                                }
                                FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                                flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);

                            }
                            // Delivery banners, with fixed filter URLs and "000" ids.
                            JSONArray couponArray2 = response.getJSONArray("DeliveryArray");
                            Glide.with(mContext)
                                    .load(couponArray2.getJSONObject(0).getString("image"))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imagesameday);
                            Glide.with(mContext)
                                    .load(couponArray2.getJSONObject(1).getString("image"))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imagemidnight);
                            imagesameday.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Combos&slug=same-day-delivery";
                                    Log.e("url", "url-->" + url);
                                    Intent products = new Intent(mContext, SubCat_Products.class);
                                    products.putExtra("UrlMain", url);
                                    products.putExtra("mid", "000");
                                    products.putExtra("subid", "000");
                                    startActivity(products);
                                }
                            });
                            imagemidnight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Combos&slug=midnight-delivery";
                                    Log.e("url", "url-->" + url);
                                    Intent products = new Intent(mContext, SubCat_Products.class);
                                    products.putExtra("UrlMain", url);
                                    products.putExtra("mid", "000");
                                    products.putExtra("subid", "000");
                                    startActivity(products);
                                }
                            });

                        } catch (JSONException e) {
                            // Only JSONException is caught here; the first failure stops the
                            // remaining sections and prints the stack trace.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        MyRequestQueue.getCache().clear();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(MyStringRequest);
    }

    public class FlowersSubCatpro {
        /**
         * Plain holder for one grid entry; every field is the raw string copied from the JSON keys
         * image, subcategory_name, subcategory_id, category_id and others.
         */
        String productimage;
        String productname;
        String productid;
        String category_id;
        String other;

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

        /**
         * The value comes from the "others" key of the response.
         */
        public void setOther(String occusionname) {
            this.other = occusionname;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each grid cell holds two image slots, and onBindViewHolder makes exactly one of them
         * visible per entry.
         */
        ImageView prodcutimage, bannerimage;


        public FlowersSubCatViewHolder(View itemView) {
            super(itemView);
            this.prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            this.bannerimage = (ImageView) itemView.findViewById(R.id.bannerimage);

        }
    }

    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<FlowersSubCatViewHolder> {

        private Context context;


        private List<FlowersSubCatpro> FlowersSubCatpros;

        /**
         * Keeps a reference to the caller's list rather than a copy, so later appends to
         * FlowersSubCatDataAdapterClassList show up once the adapter refreshes.
         */
        public FlowersSubCatListAdapter(Context context, List<FlowersSubCatpro> FlowersSubCatpros) {
            this.context = context;
            this.FlowersSubCatpros = FlowersSubCatpros;
        }

        @Override
        public FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, so the RecyclerView itself adds the row to the
            // parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsubcatmiantype, parent, false);
            FlowersSubCatViewHolder viewHolder = new FlowersSubCatViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowersSubCatViewHolder holder, final int position) {

            final FlowersSubCatpro FlowersSubCatpro = FlowersSubCatpros.get(position);
            // An entry whose name equals "Room Full Of Flowers", ignoring case, is drawn in the
            // wide banner slot; every other entry uses the square catimage slot. Both visibilities
            // are set on each bind, so a recycled holder cannot keep the wrong one.
            if(FlowersSubCatpro.getProductname().equalsIgnoreCase("Room Full Of Flowers")){
                holder.bannerimage.setVisibility(View.VISIBLE);
                holder.prodcutimage.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(FlowersSubCatpro.getProductimage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.bannerimage);
            }else{
                holder.bannerimage.setVisibility(View.GONE);
                holder.prodcutimage.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(FlowersSubCatpro.getProductimage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.prodcutimage);
            }

            // The listener is attached to the catimage view.
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = FlowersSubCatpro.getProductid();
                    String idm = FlowersSubCatpro.getCategory_id();
                    String idsm = FlowersSubCatpro.getOther();
                    // Products are listed by subcategory: the URL carries productid, "mid" gets
                    // the same id and "subid" gets category_id.
                    String url = WebAPI.Baseurlnew + "product/getproductbysubcat?subcategory_id=" + id;
                    Intent products = new Intent(context, SubCat_Products.class);
                    products.putExtra("UrlMain", url);
                    products.putExtra("mid", id);
                    products.putExtra("subid", idm);
                    startActivity(products);
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count follows the shared list's current size.
            return FlowersSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they do not stay tied to an entry if the list order
            // changes.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every row its own type, so
            // RecyclerView creates a fresh holder per position instead of reusing one across
            // positions.
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                // Looks up a resource id by name, type and package through
                // Resources.getIdentifier, which returns 0 when no match exists; any exception
                // thrown is rewrapped as a RuntimeException.
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }

    public class FlowerstypeSubCatViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holder for the flowerstype row layout: an image and a name label.
         */
        TextView flowertypename;
        ImageView prodcutimage;


        public FlowerstypeSubCatViewHolder(View itemView) {
            super(itemView);
            this.prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            this.flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);

        }
    }

    public class FlowerstypeSubCatpro {
        String productimage;
        String productname;
        String productid;
        String category_id;
        String other;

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

        public void setOther(String occusionname) {
            this.other = occusionname;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatViewHolder> {

        private Context context;


        private List<FlowerstypeSubCatpro> FlowerstypeSubCatpros;

        /**
         * Shares the caller's list reference and keeps its own context for building intents.
         */
        public FlowerstypeSubCatListAdapter(Context context, List<FlowerstypeSubCatpro> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same flowerstype layout as the occasion adapter.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatViewHolder viewHolder = new FlowerstypeSubCatViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowerstypeSubCatViewHolder holder, int position) {

            // Only the image is bound; the name label in the holder is left as the layout defines
            // it.
            final FlowerstypeSubCatpro FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = FlowerstypeSubCatpro.getProductid();
                    String idm = FlowerstypeSubCatpro.getCategory_id();
                    String idsm = FlowerstypeSubCatpro.getOther();

                    // No "UrlMain" extra is put here, only "mid", "subid" and "gift" = "n".
                    Intent products = new Intent(context, SubCat_Products.class);
                    products.putExtra("mid", id);
                    products.putExtra("subid", idm);
                    products.putExtra("gift", "n");
                    startActivity(products);
                }
            });


        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }

    /// color
    public class FlowerstypeSubCatproColor {
        /**
         * Model for a colour entry, with the same five string fields as the other entry models.
         */
        String productimage;
        String productname;
        String productid;
        String category_id;
        String other;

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

        public void setOther(String occusionname) {
            this.other = occusionname;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatColorViewHolder extends RecyclerView.ViewHolder {

        TextView flowertypename;
        ImageView prodcutimage;


        public FlowerstypeSubCatColorViewHolder(View itemView) {
            super(itemView);
            this.prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            this.flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);

        }
    }

    public class FlowerstypeSubCatColorListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatColorViewHolder> {

        private Context context;


        private List<FlowerstypeSubCatproColor> FlowerstypeSubCatpros;

        /**
         * Holds a reference to the given list of colour entries.
         */
        public FlowerstypeSubCatColorListAdapter(Context context, List<FlowerstypeSubCatproColor> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the flowerstypebycolor row, which shows both an image and a name.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebycolor, parent, false);
            FlowerstypeSubCatColorViewHolder viewHolder = new FlowerstypeSubCatColorViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowerstypeSubCatColorViewHolder holder, int position) {

            final FlowerstypeSubCatproColor FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            // Unlike the plain type adapter, this one writes the entry name into the label.
            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = FlowerstypeSubCatpro.getProductid();
                    String idm = FlowerstypeSubCatpro.getCategory_id();
                    String idsm = FlowerstypeSubCatpro.getOther();
                    // Opens SubCat_Products with "mid", "subid" and "gift" = "n", and no URL
                    // extra.
                    Intent products = new Intent(context, SubCat_Products.class);
                    products.putExtra("mid", id);
                    products.putExtra("subid", idm);
                    products.putExtra("gift", "n");
                    startActivity(products);
                }
            });


        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }

    /// Price
    public class FlowerstypeSubCatproPrice {
        /**
         * Model for a price-strip entry; the loaders fill productid from "subcateId" and
         * category_id from "subcategory_id".
         */
        String productimage;
        String productname;
        String productid;
        String category_id;
        String other;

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

        public void setOther(String occusionname) {
            this.other = occusionname;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatPriceViewHolder extends RecyclerView.ViewHolder {

        TextView flowertypename;
        ImageView prodcutimage;


        public FlowerstypeSubCatPriceViewHolder(View itemView) {
            super(itemView);
            this.prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            this.flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);

        }
    }

    public class FlowerstypeSubCatPriceListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatPriceViewHolder> {

        private Context context;


        private List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros;

        /**
         * Bound to FlowerstypeSubCatPriceDataAdapterClassList by every loader.
         */
        public FlowerstypeSubCatPriceListAdapter(Context context, List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the flowerstypebyprice row; only the image is bound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebyprice, parent, false);
            FlowerstypeSubCatPriceViewHolder viewHolder = new FlowerstypeSubCatPriceViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowerstypeSubCatPriceViewHolder holder, int position) {

            final FlowerstypeSubCatproPrice FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = FlowerstypeSubCatpro.getProductid();
                    String idm = FlowerstypeSubCatpro.getCategory_id();
                    String idsm = FlowerstypeSubCatpro.getOther();
                    // The getproductbyprice URL with slug=combos takes productid, which for price
                    // entries holds the "subcateId" value.
                    String url = WebAPI.Baseurlnew + "product/getproductbyprice?slug=combos&subcategory_id=" + id;
                    Intent products = new Intent(context, SubCat_Products.class);
                    products.putExtra("UrlMain", url);
                    products.putExtra("mid", id);
                    products.putExtra("subid", idm);
                    startActivity(products);
                }
            });


        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }

    /// Occasion
    public class FlowerstypeSubCatproOccasion {
        /**
         * Model for an occasion-strip entry; the loaders fill productid from "subcategory_id" and
         * category_id from "subcateId".
         */
        String productimage;
        String productname;
        String productid;
        String category_id;
        String other;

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

        public void setOther(String occusionname) {
            this.other = occusionname;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatOccasionViewHolder extends RecyclerView.ViewHolder {

        TextView flowertypename;
        ImageView prodcutimage;


        public FlowerstypeSubCatOccasionViewHolder(View itemView) {
            super(itemView);
            this.prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            this.flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);

        }
    }

    public class FlowerstypeSubCatOccasionListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatOccasionViewHolder> {

        private Context context;


        private List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros;

        /**
         * Bound to FlowerstypeSubCatOccasionDataAdapterClassList by every loader.
         */
        public FlowerstypeSubCatOccasionListAdapter(Context context, List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatOccasionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the flowerstype row; only the image is bound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstype, parent, false);
            FlowerstypeSubCatOccasionViewHolder viewHolder = new FlowerstypeSubCatOccasionViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowerstypeSubCatOccasionViewHolder holder, int position) {

            final FlowerstypeSubCatproOccasion FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = FlowerstypeSubCatpro.getProductid();
                    String idm = FlowerstypeSubCatpro.getCategory_id();
                    String idsm = FlowerstypeSubCatpro.getOther();
                    // Builds the same URL shape as the oca1 and oca2 banners, but passes
                    // category_id as "subid" instead of "0000".
                    String url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + id;
                    Intent products = new Intent(context, SubCat_Products.class);
                    products.putExtra("UrlMain", url);
                    products.putExtra("mid", id);
                    products.putExtra("subid", idm);
                    startActivity(products);
                }
            });


        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }

    /////
    public class FlowerstypeSubCatproCity {
        /**
         * Model for a city entry, with the same five string fields.
         */
        String productimage;
        String productname;
        String productid;
        String category_id;
        String other;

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

        public void setOther(String occusionname) {
            this.other = occusionname;
        }

        public String getOther() {
            return other;
        }
    }

    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {

        TextView flowertypename;
        ImageView prodcutimage;


        public FlowerstypeSubCatCityViewHolder(View itemView) {
            super(itemView);
            this.prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            this.flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);

        }
    }

    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {

        private Context context;


        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;

        /**
         * Holds a reference to the given list of city entries.
         */
        public FlowerstypeSubCatCityListAdapter(Context context, List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the flowerstypebycolor row, so the name label is shown.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebycolor, parent, false);
            FlowerstypeSubCatCityViewHolder viewHolder = new FlowerstypeSubCatCityViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final FlowerstypeSubCatCityViewHolder holder, int position) {

            final FlowerstypeSubCatproCity FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            // Writes the city name into the label beneath the image.
            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String id = FlowerstypeSubCatpro.getProductid();
                    String idm = FlowerstypeSubCatpro.getCategory_id();
                    String idsm = FlowerstypeSubCatpro.getOther();
                    Intent products = new Intent(context, SubCat_Products.class);
                    products.putExtra("mid", id);
                    products.putExtra("subid", idm);
                    products.putExtra("gift", "n");
                    startActivity(products);
                }
            });


        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

    }

    public void rating() {
        // Inflates from dialogContext so the dialog views pick up the activity theme.
        LayoutInflater inflaters = LayoutInflater.from(dialogContext);
        View subView1 = inflaters.inflate(R.layout.ratingdilog, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(dialogContext);
        alertDialogBuilderUserInput.setView(subView1);
        // The handle is stored in a field so the listeners below can dismiss this dialog.
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        // The window background is made transparent so the custom layout's own shape shows instead
        // of the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) subView1.findViewById(R.id.rat_cancle);
        apply = (TextView) subView1.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) subView1.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // String.valueOf(float) yields text such as "3.0" or "4.0", which is the exact
                // form the apply branches compare against.
                srtingno = String.valueOf(rating);
            }
        });

        // Cancel only closes the dialog; srtingno keeps its last value for the next time the
        // dialog opens.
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
                // Null means the bar was never touched since the activity was created. A value
                // such as "0.0" or "3.5" matches none of the branches, so nothing happens and the
                // dialog stays open.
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

    public void aws() {
        // Store prompt shown for high ratings; the confirm button leaves the app, and cancel only
        // closes the prompt.
        LayoutInflater inflaters = LayoutInflater.from(dialogContext);
        View subView1 = inflaters.inflate(R.layout.awesomediload, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(dialogContext);
        alertDialogBuilderUserInput.setView(subView1);
        alertDialogAndroid3 = alertDialogBuilderUserInput.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) subView1.findViewById(R.id.aws_cancle);
        applyaws = (TextView) subView1.findViewById(R.id.aws_apply);
        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme targets an installed store app, with the id taken from the
                // running package.
                Uri uri = Uri.parse("market://details?id=" + Combosecatmianpage.this.getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no activity handles market: URIs, ActivityNotFoundException triggers the
                // fallback to the web listing in a browser.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + Combosecatmianpage.this.getApplicationContext().getPackageName())));
                }
                // The prompt is dismissed after either launch path has been started.
                alertDialogAndroid3.dismiss();
            }
        });
    }

    public void feedback() {
        // Intermediate prompt between a low rating and the feedback form; apply opens senddata,
        // and cancel ends the chain.
        LayoutInflater inflaters = LayoutInflater.from(dialogContext);
        View subView1 = inflaters.inflate(R.layout.feedbackdilog, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(dialogContext);
        alertDialogBuilderUserInput.setView(subView1);
        alertDialogAndroid1 = alertDialogBuilderUserInput.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = (TextView) subView1.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) subView1.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });
        // senddata shows the form before this prompt is dismissed, so there is no gap between
        // dialogs.
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    public void senddata() {
        // Feedback form: two checkboxes, a feedback text and an email. The send button's state and
        // the email check decide when feedbackclass runs.
        LayoutInflater inflaters = LayoutInflater.from(dialogContext);
        View subView1 = inflaters.inflate(R.layout.senddatadislog, null);
        final AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(dialogContext);
        alertDialogBuilderUserInput.setView(subView1);
        alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) subView1.findViewById(R.id.send_cancle);
        send_apply = (Button) subView1.findViewById(R.id.send_apply);
        problem = (CheckBox) subView1.findViewById(R.id.pro);
        improvement = (CheckBox) subView1.findViewById(R.id.imp);
        feedbacktext = (TextView) subView1.findViewById(R.id.feedbacktext);
        emailtext = (TextView) subView1.findViewById(R.id.emailtext);
        // Must come after send_apply and feedbacktext are assigned, because checkValidation
        // dereferences both. With the text empty, this disables sending at once.
        checkValidation();
        // The watcher is attached only after the first validation, so from here on each keystroke
        // in either field re-evaluates the button.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // The checkboxes write straight into the activity-wide flags that feedbackclass reads when
        // it builds its query.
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
        // Cancelling resets both flags to "no", so a later form does not inherit earlier checkbox
        // choices even though the new checkboxes start unchecked.
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // An empty email is reported before format checking, so the user sees "This field
                // cannot be empty" rather than "Invalid Email Id".
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (isValidEmail(emailtext.getText().toString()) != true) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads feedbacktext and emailtext on its background thread after
                    // this dialog is dismissed, and relies on the fields still referring to these
                    // views.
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
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void checkValidation() {

        // Sending is only enabled once some feedback text has been entered.
        if (TextUtils.isEmpty(feedbacktext.getText())) {

            // Precondition: senddata must already have assigned send_apply and feedbacktext, or
            // this method throws NullPointerException.
            this.send_apply.setEnabled(false);

        } else {
            this.send_apply.setEnabled(true);
        }
    }


    @Override
    protected void onResume() {
        // Connectivity is re-checked on every resume, so returning from Cart or Login refreshes
        // the badge.
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task instance is needed each time, because an AsyncTask can execute only once.
            new cartitem().execute();
        } else {
            // Offline, the badge keeps whatever state it had and an alert is shown instead.
            connectionDetector.showAlertDialog(mContext, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        // super.onResume runs after the connectivity work rather than first.
        super.onResume();
    }

    //  Cart items method
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Starts at "0", so a guest, a failed parse or a non-success result all end up hiding the
         * badge.
         */
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {
            // Guests skip the network entirely.
            if (session.GetStatus() == 1) {
                // The cart URL is Baseurlnew, then the getcartitem string resource, then the
                // session's id value appended directly.
                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + session.getid());
                try {
                    // A JSONException here leaves CartItmNo at "0", so the badge is hidden.
                    JSONArray cartArray = json.getJSONArray("DATA");
                    JSONObject cartDetailJSON = cartArray.getJSONObject(0);
                    String resument = cartDetailJSON.getString("result");
                    if (resument.equalsIgnoreCase("success")) {
                        // The count is the length of the DATA array once entry 0 reports success;
                        // for example, three entries give "3".
                        CartItmNo = String.valueOf(cartArray.length());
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
        protected void onPostExecute(final String itemNumber) {
            // Runs on the UI thread, so the badge can be updated directly.
            if (itemNumber.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(itemNumber);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    // feedback class
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        /**
         * Uses its own parser instance, separate from the activity's shared jsonParser.
         */
        Jp jsonParser = new Jp();
        ProgressDialog mProgressDialog;
        String Sts;

        public feedbackclass() {
            // The dialog is created in the constructor, so the task must be constructed on the UI
            // thread, as the send button's click handler does.
            mProgressDialog = new ProgressDialog(mContext);
        }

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
            // Each value goes through URLEncoder.encode so spaces and '&' in user text cannot
            // break the query; for example, "a & b" becomes "a+%26+b". The one-argument form uses
            // the platform default charset.
            JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {
                JSONArray cartArray = json.getJSONArray("DATA");
                JSONObject cartDetailJSON = cartArray.getJSONObject(0);
                // Only the result of entry 0 in DATA is kept as the status.
                Sts = cartDetailJSON.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            // When parsing fails, Sts stays null; "success".equalsIgnoreCase(null) is false, so
            // onPostExecute skips the thank-you message without throwing.
            return Sts;
        }

        @Override
        protected void onPostExecute(final String itemNumber) {
            mProgressDialog.dismiss();
            // On success both flags are reset to "no"; any other outcome only closes the progress
            // dialog and shows no message.
            if ("success".equalsIgnoreCase(itemNumber)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Layout modes; -1, used by the one-argument constructor, means the mode is resolved from
         * the layout manager.
         */
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        /**
         * Not final because a -1 mode is replaced on first use and then cached for the
         * decoration's lifetime, so attaching it to a different layout manager later keeps the
         * first result.
         */
        private int displayMode;
        private final int spacing;

        public EqualSpacingItemDecoration(int spacing) {
            // Delegates with -1 so the mode is detected the first time offsets are requested.
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // RecyclerView asks for offsets once per child view during layout; the adapter
            // position and the state's item count decide which edge gets extra space.
            int itemPosition = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), itemPosition, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int itemPosition, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                // Resolution happens lazily, on the first offset request.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    // Horizontal mode: with 3 items and a spacing of 15, items 0 and 1 get left 15
                    // and right 0, and item 2 gets left 15 and right 15, so every gap and both
                    // outer ends measure 15.
                    outRect.left = spacing;
                    outRect.right = itemPosition == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;

                case VERTICAL:
                    // Vertical mode mirrors horizontal: every item gets a top offset, and only the
                    // last one also gets a bottom offset.
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = itemPosition == itemCount - 1 ? spacing : 0;
                    break;

                case GRID:
                    // Grid mode applies offsets only when the manager really is a
                    // GridLayoutManager; otherwise the rect is left unchanged.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Integer division. For example, 6 items in 3 columns give rows = 2, so
                        // positions 3 to 5 (position / 3 == 1) receive the bottom spacing.
                        int rows = itemCount / cols;

                        outRect.left = spacing;
                        // Only the last column (position % cols == cols - 1) gets right spacing,
                        // which keeps both outer edges and inner gaps at one spacing.
                        outRect.right = itemPosition % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = itemPosition / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // Grid is tested first because GridLayoutManager is also a linear manager that can
            // scroll in one direction, and would otherwise resolve as horizontal or vertical.
            if (layoutManager instanceof GridLayoutManager) return GRID;

            // A manager that can scroll horizontally is treated as horizontal; anything else falls
            // back to vertical.
            if (layoutManager.canScrollHorizontally())
                return HORIZONTAL;

            return VERTICAL;
        }
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns assumed by the offset maths; the column index is derived only from
         * position modulo this value.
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
            // The column comes from the adapter position, so offsets depend on list order, not on
            // where the layout manager actually places the item.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Edge-inclusive split. With 3 columns and a spacing of 15: column 0 gets left 15
                // and right 5, column 1 gets 10 and 10, and column 2 gets 5 and 15, so each inner
                // gap is 5 + 10 = 15, matching the outer edges.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row receives top spacing; every item adds bottom spacing, so rows
                // are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same 3-column, 15 example gives column 0 left 0 and right 10,
                // column 1 left 5 and right 5, and column 2 left 10 and right 0, so only the inner
                // gaps sum to 15.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing, which leaves no space above the first row
                // or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    // Loads the combos page data in the background and fills the lists
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        /**
         * AsyncTask version of the combos loader: the GET runs in doInBackground with the shared
         * jsonParser, and the UI is updated in onPostExecute.
         */
        String resp;
        /**
         * Created when the task is constructed, so construction must happen on the UI thread.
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
            String url = WebAPI.Baseurlnew + "product/combos";
            // The parsed object is turned back into text so onPostExecute can re-parse it with the
            // same code path as the Volley loader.
            resp = jsonParser.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                // Same four-section parse as SubCatDATAmethod, inside one catch-all try, so the
                // first failing section silently skips the rest.
                JSONObject mainJson = new JSONObject(response);
                JSONArray couponArray = mainJson.getJSONArray("CombosArray");
                JSONObject couponDetailJson = couponArray.getJSONObject(0);
                String result = couponDetailJson.getString("result");
                if (result.equalsIgnoreCase("success")) {
                    JSONObject data;
                    for (int i = 0; i < couponArray.length(); i++) {
                        FlowersSubCatpro myItem = new FlowersSubCatpro();
                        data = couponArray.getJSONObject(i);
                        myItem.setProductimage(data.getString("image"));
                        myItem.setProductname(data.getString("subcategory_name"));
                        myItem.setProductid(data.getString("subcategory_id"));
                        myItem.setCategory_id(data.getString("category_id"));
                        myItem.setOther(data.getString("others"));
                        FlowersSubCatDataAdapterClassList.add(myItem);
                    }
                    FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);

                }
                JSONArray couponArrayOccasion = mainJson.getJSONArray("combosOccasion");
                JSONObject couponDetailJsonOccasion = couponArrayOccasion.getJSONObject(0);
                String resultOccasion = couponDetailJsonOccasion.getString("result");
                if (resultOccasion.equalsIgnoreCase("success")) {
                    JSONObject data;
                    final String ocasubid1 = couponArrayOccasion.getJSONObject(0).getString("subcategory_id");
                    final String ocasubid2 = couponArrayOccasion.getJSONObject(1).getString("subcategory_id");
                    Glide.with(mContext)
                            .load(couponArrayOccasion.getJSONObject(0).getString("image"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(oca1);
                    Glide.with(mContext)
                            .load(couponArrayOccasion.getJSONObject(1).getString("image"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(oca2);
                    oca1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Oca1Url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + ocasubid1;
                            Intent products = new Intent(mContext, SubCat_Products.class);
                            products.putExtra("UrlMain", Oca1Url);
                            products.putExtra("mid", ocasubid1);
                            products.putExtra("subid", "0000");
                            startActivity(products);
                        }
                    });
                    oca2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Oca2Url = WebAPI.Baseurlnew + "product/getproductbyoccasion?slug=combos&subcategory_id=" + ocasubid2;
                            Intent products = new Intent(mContext, SubCat_Products.class);
                            products.putExtra("UrlMain", Oca2Url);
                            products.putExtra("mid", ocasubid2);
                            products.putExtra("subid", "0000");
                            startActivity(products);
                        }
                    });
                    for (int i = 0; i < couponArrayOccasion.length(); i++) {
                        FlowerstypeSubCatproOccasion myItem = new FlowerstypeSubCatproOccasion();
                        data = couponArrayOccasion.getJSONObject(i);
                        myItem.setProductname(data.getString("subcateName"));
                        myItem.setProductimage(data.getString("image"));
                        myItem.setProductid(data.getString("subcategory_id"));
                        myItem.setCategory_id(data.getString("subcateId"));
                        myItem.setOther(data.getString("others"));
                        FlowerstypeSubCatOccasionDataAdapterClassList.add(myItem);
                    }
                    FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                    flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);

                }
                JSONArray couponArray1 = mainJson.getJSONArray("PriceArray");
                JSONObject couponDetailJson1 = couponArray1.getJSONObject(0);
                String result1 = couponDetailJson1.getString("result");
                if (result1.equalsIgnoreCase("success")) {

                    JSONObject data;
                    for (int i = 0; i < couponArray1.length(); i++) {
                        FlowerstypeSubCatproPrice myItem = new FlowerstypeSubCatproPrice();
                        data = couponArray1.getJSONObject(i);
                        myItem.setProductname(data.getString("subcategory_name"));
                        myItem.setProductimage(data.getString("image"));
                        myItem.setProductid(data.getString("subcateId"));
                        myItem.setCategory_id(data.getString("subcategory_id"));
                        myItem.setOther(data.getString("others"));
                        FlowerstypeSubCatPriceDataAdapterClassList.add(myItem);
                    }
                    FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                    flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);

                }
                // The delivery banners are bound last, so any earlier exception leaves their
                // images and click handlers unset.
                JSONArray couponArray2 = mainJson.getJSONArray("DeliveryArray");
                Glide.with(mContext)
                        .load(couponArray2.getJSONObject(0).getString("image"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imagesameday);
                Glide.with(mContext)
                        .load(couponArray2.getJSONObject(1).getString("image"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imagemidnight);
                imagesameday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Combos&slug=same-day-delivery";
                        Log.e("url", "url-->" + url);
                        Intent products = new Intent(mContext, SubCat_Products.class);
                        products.putExtra("UrlMain", url);
                        products.putExtra("mid", "000");
                        products.putExtra("subid", "000");
                        startActivity(products);
                    }
                });
                imagemidnight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=Combos&slug=midnight-delivery";
                        Log.e("url", "url-->" + url);
                        Intent products = new Intent(mContext, SubCat_Products.class);
                        products.putExtra("UrlMain", url);
                        products.putExtra("mid", "000");
                        products.putExtra("subid", "000");
                        startActivity(products);
                    }
                });

            } catch (Exception e) {

            }
            // Dismissed after the try, so the dialog closes whether or not parsing completed.
            mProgressDialog.dismiss();
        }
    }
}
