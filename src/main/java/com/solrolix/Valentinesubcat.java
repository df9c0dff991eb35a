/*
 * Drives one shopping screen for the valentine category. On create it binds the header views,
 * reads a category id from the launch intent or deep link and, when a connection is present, sets
 * up four RecyclerViews that one JSON GET fills: each named array in the response feeds one list
 * and one adapter. Each tile's click builds a query URL and opens a product or category screen
 * with it as an extra. onResume refreshes the cart badge through a background task. The header
 * menu leads to account pages, a call action gated by the CALL_PHONE permission, and a chain of
 * rating dialogs that ends in the store page or a feedback upload; adapters, holders, row models
 * and spacing decorations are inner classes sharing the activity's fields.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that a single onClick serves every header icon registered in
 * onCreate, telling the icons apart by comparing view instances.
 */
public class Valentinesubcat extends AppCompatActivity implements OnClickListener {
    /**
     * Blocking JSON fetcher shared by the cartitem and cartitem1 tasks for their GETs;
     * feedbackclass builds its own fetcher instead.
     */
    Jp jsonParser = new Jp();
    JSONArray mlist = null;
    ListViewAdapter adapter;
    /**
     * Built with this activity during field initialisation, before onCreate runs. Its status
     * decides menus and cart access: status 1 selects the menu with Logout and opens Cart, and
     * logout sets it back to 0. Its id is the customer id sent by the cart-count tasks.
     */
    UserDetails userDetails = new UserDetails(this);
    String fontPath = "fonts/Shadow Boxing.ttf";

    MyDrawerData DATA = new MyDrawerData();
    /**
     * Holds the result of the latest connection check, written by the assignments inside the
     * conditions in onCreate and onResume.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    /**
     * mid is the category id taken from the "mid" extra or the deep link, and it feeds the gift
     * flag in the grid adapters. articleId holds the deep link's last path segment. srtingno is
     * the last rating chosen in the rating dialog, stored as text such as "4.0".
     */
    String id, mid, name, namecat, articleId, srtingno;
    ImageView Pro_Des_Back, Sub_cat_logo, callUs;
    GridView subCatGrid;
    TextView namechip, home_cartitem;
    ImageView menu, search, cart, imagesameday, imagemidnight, home;
    ViewGroup header;

    ArrayList<HashMap<String, String>> arraylist;
    HashMap<String, String> map;
    JSONObject jsonobject;
    JSONArray jsonarray;
    Context mContext;
    /**
     * One handle per dialog in the rating chain, so each dialog's buttons can dismiss their own:
     * the rating dialog, the feedback prompt (1), the feedback form (2) and the store prompt (3).
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2,alertDialogAndroid3;
    TextView feedbacktext, emailtext;
    CheckBox problem, improvement;
    RatingBar ratingBar;
    Button send_cancle, send_apply;

    /**
     * Query values sent by feedbackclass. The form's two checkboxes switch them between "yes" and
     * "no", and both go back to "no" on cancel and after a successful send, so the next form
     * starts unticked in the data.
     */
    String pro = "no";
    String impo = "no";
    Uri data123;
    TextView cancle, apply,cancle1,apply1,cancleaws,applyaws;
    RecyclerView Topfitnessrecycler_view, flowerscatrecycler_view,
            flowerstypecatrecycler_view, flowerstypecatcolorrecycler_view,
            flowerstypecatOccasionrecycler_view,
            flowerstypecatPricerecycler_view,
            flowerstypecatCityrecycler_view;
    /**
     * Backing lists for the four RecyclerViews that SubCat fills. setUpRecyclerView creates them
     * empty, so SubCat must run after it or the add calls in its loops would meet null lists.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;

    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;
    List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatOccasionDataAdapterClassList;
    FlowerstypeSubCatOccasionListAdapter FlowerstypeSubCatOccasionrecyclerViewadapter;
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;
    /**
     * Created once in InitVar and only appended to by getData1, so every successful call adds its
     * rows after any rows from earlier calls.
     */
    List<TopSubcatpro> TopSubcatDataAdapterClassList;
    TopSubcatListAdapter TopSubcatrecyclerViewadapter;
    String PassVal;
    /**
     * Final alias of the activity, used as the inflater and dialog context throughout the rating
     * and feedback dialogs.
     */
    final Context context = this;

    /**
     * Progress dialog of getData1 only; SubCat and feedbackclass each create their own local
     * dialog.
     */
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valentinesubcat);
        mContext = this;

        Runtime.getRuntime().maxMemory();
        // Lifts every thread-policy check for the main thread, so StrictMode does not flag disk or
        // network access made on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The views must be looked up before the listener lines below run, because those lines
        // call methods on the fields InitVar assigns.
        InitVar();

        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // Runs before onNewIntent so that mid is resolved from the extra or the deep link first;
        // onNewIntent then sets articleId again for a VIEW launch.
        webIndex();

        // Passing the launch intent through onNewIntent lets one method read the deep link both at
        // first launch and when the system delivers a later intent to this instance.
        onNewIntent(getIntent()); // registering deeplink
        cd = new ConnectionDetector(this);
        // The assignment inside the condition stores the check in isInternetPresent and branches
        // on it in one step. With no connection the lists are never set up, and only the alert
        // dialog appears.
        if (isInternetPresent = cd.isConnectingToInternet()) {
            setUpRecyclerView();


        } else {
            cd.showAlertDialog(Valentinesubcat.this,"No Internet Connection", "You don't have internet connection.", false);
        }

        // Both the label and its surrounding view open the all-cities screen with the same
        // "valentine" slug extra.
        findViewById(R.id.cityall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent appInfo = new Intent(getApplicationContext(), CityAllMain.class);
                appInfo.putExtra("Slug", "valentine");
                startActivity(appInfo);
            }
        });

        findViewById(R.id.cityallview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent appInfo = new Intent(getApplicationContext(), CityAllMain.class);
                appInfo.putExtra("Slug", "valentine");
                startActivity(appInfo);
            }
        });



    }

    /**
     * Publishes one fixed document to the Firebase App Index, then fills mid from the intent: the
     * "mid" extra when it is non-empty, otherwise the text after the last "=" in the deep link's
     * last path segment. Example: segment "category_id=12" splits into ["category_id", "12"], so
     * mid becomes "12"; a segment with no "=" is used whole.
     */
    private void webIndex() {
        mid = getIntent().getStringExtra("mid");
        FirebaseAppIndex.getInstance();

        Indexable noteToIndex =
                Indexables.noteDigitalDocumentBuilder()
                        .setUrl("https://m.giftshop.example/category_id=")
                        .build();

        // Update the index.
        FirebaseAppIndex.getInstance().update(noteToIndex);

        if (TextUtils.isEmpty(mid)) {
            // Take the id from the deep link's last path segment
            articleId = getIntent().getData().getLastPathSegment();
            String[] parts = String.valueOf(articleId).split("=");
            // The length check covers a segment made only of "=" signs, which split returns as an
            // empty array because trailing empty strings are dropped; mid is then null.
            mid = parts.length > 0 ? parts[parts.length - 1] : null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Uri data = intent.getData();
        // Only a VIEW intent that carries data updates articleId; any other intent leaves the
        // value set by webIndex or by an earlier call.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            articleId = data.getLastPathSegment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With an articleId from a deep link, appends it as an encoded path segment to the fixed
        // base link and renders the result as text.
        if (articleId != null) {
            Uri.Builder iUrl = Uri.parse( "https://m.giftshop.example/category_id=").buildUpon().appendPath(articleId);
            String url = iUrl.build().toString();

        }
    }

    /**
     * Binds the header views and prepares the top RecyclerView as a two-column vertical grid; the
     * grid stays empty until getData1 sets an adapter on it.
     */
    public void InitVar() {

        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = (ImageView) findViewById(R.id.Sub_cat_logo);
        callUs = (ImageView) findViewById(R.id.SubCat_CallUs);
        namechip = (TextView) findViewById(R.id.SubCatNameLbl);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        // The cart badge starts hidden; the cartitem task shows it only for a non-zero count.
        home_cartitem.setVisibility(View.GONE);
        subCatGrid = (GridView) findViewById(R.id.Sub_Cat);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_cart);
        search = (ImageView) findViewById(R.id.Sub_cat_search);

        TopSubcatDataAdapterClassList = new ArrayList<TopSubcatpro>();
        Topfitnessrecycler_view = (RecyclerView) findViewById(R.id.toprecycler_view);

        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change,
        // and turning nested scrolling off below keeps its scrolling from being passed on to a
        // scrolling parent.
        Topfitnessrecycler_view.setHasFixedSize(true);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Twenty pixels of spacing with outer edges included; GridSpacingItemDecoration shows how
        // the twenty is split between the two columns.
        Topfitnessrecycler_view.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        Topfitnessrecycler_view.setLayoutManager(gridlayoutmanager);
        Topfitnessrecycler_view.setNestedScrollingEnabled(false);

        imagesameday = (ImageView) findViewById(R.id.imagesameday);
        imagemidnight = (ImageView) findViewById(R.id.imagemidnight);

    }

    /**
     * Dispatches by comparing the clicked view with the stored header fields, so each must be the
     * same instance registered in onCreate. The home icon matches the first branch and does
     * nothing there, which keeps it out of every later branch.
     */
    @Override
    public void onClick(View v) {
        if (v == home) {
        } else if (v == menu) {
            // Status 1 shows the popup2 menu, which offers My Account and Logout; any other status
            // shows the popup menu, which offers Login / Sign Up in their place. The other entries
            // lead to the same screens in both menus.
            if (userDetails.GetStatus() == 1) {

                // The popup is anchored to the menu icon, so it opens next to it.
                PopupMenu popup = new PopupMenu(Valentinesubcat.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching is on the displayed title, so a title changed in the menu
                        // resource falls through every case and the click does nothing; the
                        // listener returns true either way, marking the click as handled.
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent intent = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent);
                                break;

                            case "FAQ":
                                Intent intent7 = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives a full page URL as its "url" extra: the FAQ
                                // and Disclaimer pages are built on WebAPI.BaseUrl, while
                                // Customized Order and Payment Options join Baseurlnew with a
                                // string resource.
                                intent7.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(intent7);
                                break;
                            case "Customized Order":
                                Intent intent5 = new Intent(getApplicationContext(), MenuPage.class);
                                intent5.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(intent5);
                                break;
                            case "Corporate Gifts":
                                Intent intent9 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(intent9);
                                break;
                            case "Extra Delivery Charge":
                                Intent intent3 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(intent3);
                                break;

                            case "Payment Options":
                                Intent intent4 = new Intent(getApplicationContext(), MenuPage.class);
                                intent4.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(intent4);
                                break;
                            case "Invite Friends":
                                Intent shareInvite = new Intent(Intent.ACTION_SEND);
                                shareInvite.setType("text/plain");
                                // The share text links to this app's store listing by package name
                                // and is offered through the system chooser; the flag marks the
                                // started activity so it is cleared when the task is next reset
                                // from the launcher.
                                shareInvite.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareInvite.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried GiftShop app yet ? I think you'd like it.");
                                shareInvite.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareInvite, "Share link!"));
                                break;
                            case "Logout":
                                // Logout opens the local user db, deletes the stored user, closes
                                // it, sets the status to 0 and only then starts SplashScreen.
                                Intent intent6 = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDb = new db(Valentinesubcat.this);
                                userDb.open();
                                userDb.deleteUser();
                                userDb.close();
                                userDetails.SetStatus(0);
                                startActivity(intent6);
                                break;
                            case "My Account":
                                Intent intent1 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(intent1);
                                break;
                            case "Track Order":
                                Intent intent2 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent2);
                                break;
                            case "Disclaimer":
                                Intent intent8 = new Intent(getApplicationContext(), MenuPage.class);
                                intent8.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(intent8);
                                break;
                            case "Policies":
                                Intent intent11 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intent11);
                                break;
                            case "Loving Us?":
                                // Starts the dialog chain: rating first, then the feedback prompt
                                // or the store prompt, depending on the stars chosen.
                                rating();
                                break;
                            case "Contact Us":
                                Intent intent10 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent10);
                                break;
                        }
                        return true;
                    }

                });
                popup.show();
            } else {

                PopupMenu popup = new PopupMenu(Valentinesubcat.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent intent = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent);
                                break;

                            case "FAQ":
                                Intent intent7 = new Intent(getApplicationContext(), MenuPage.class);
                                intent7.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(intent7);
                                break;
                            case "Customized Order":
                                Intent intent5 = new Intent(getApplicationContext(), MenuPage.class);
                                intent5.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(intent5);
                                break;
                            case "Corporate Gifts":
                                Intent intent9 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(intent9);
                                break;
                            case "Extra Delivery Charge":
                                Intent intent3 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(intent3);
                                break;

                            case "Payment Options":
                                Intent intent4 = new Intent(getApplicationContext(), MenuPage.class);
                                intent4.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(intent4);
                                break;
                            case "Invite Friends":
                                Intent shareInvite = new Intent(Intent.ACTION_SEND);
                                shareInvite.setType("text/plain");
                                shareInvite.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareInvite.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried GiftShop app yet ? I think you'd like it.");
                                shareInvite.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareInvite, "Share link!"));
                                break;

                            case "Login / Sign Up":
                                Intent intent6 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent6);
                                break;
                            case "Track Order":
                                Intent intent2 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent2);
                                break;
                            case "Disclaimer":
                                Intent intent8 = new Intent(getApplicationContext(), MenuPage.class);
                                intent8.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(intent8);
                                break;
                            case "Policies":
                                Intent intent11 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intent11);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Contact Us":
                                Intent intent10 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent10);
                                break;
                        }
                        return true;
                    }

                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a logged-in user; with any status other than 1 the login page opens
            // in its place.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == Pro_Des_Back) {
            // The back icon finishes this activity, returning to whatever screen is below it in
            // the task.
            finish();
        } else if (v == Sub_cat_logo) {
            startActivity(new Intent(getApplicationContext(), Home.class));
        } else if (v == header) {
            startActivity(new Intent(getApplicationContext(), Home.class));
            finish();
        } else if (v == callUs) {
            // Below Android M there are no runtime permissions, so the call starts directly; from
            // M on, checkcall asks for CALL_PHONE when needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intentcall = new Intent(Intent.ACTION_CALL);
                intentcall.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intentcall);
            } else {
                checkcall();
            }
        }
    }

    /**
     * Request code that ties requestPermissions in checkcall to the answer in
     * onRequestPermissionsResult; it only has to be the same in both places.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Without CALL_PHONE it asks for the permission and returns; the call then starts from
     * onRequestPermissionsResult once the user grants it. With the permission already held it
     * dials the fixed number at once.
     */
    public void checkcall() {
        //If the app has not the permission then checking will execute this block
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);


        } else {
            Intent intentcall = new Intent(Intent.ACTION_CALL);

            intentcall.setData(Uri.parse("tel:+910000000000"));
            // Re-checks the permission right before starting ACTION_CALL, which the platform
            // refuses to start without CALL_PHONE.
            if (ActivityCompat.checkSelfPermission(Valentinesubcat.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            startActivity(intentcall);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes are ignored. An empty grantResults means the request was
        // cancelled, and it gets the same denied toast as a refusal.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted
                Intent intentcall = new Intent(Intent.ACTION_CALL);

                intentcall.setData(Uri.parse("tel:+910000000000"));
                if (ActivityCompat.checkSelfPermission(Valentinesubcat.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }

                startActivity(intentcall);

            } else {
                Toast.makeText(getApplicationContext(), "Permission denied , some " +
                        "functions" + " might not work properly", Toast.LENGTH_LONG).show();
                // Permission denied
            }
        }
    }

    /**
     * Fetches the subcategory tiles for the top grid: it shows a blocking dialog, GETs
     * home/getvalentinesubcat, turns each DATA entry into a TopSubcatpro appended to the shared
     * list and sets a new adapter. The first entry's category_name becomes the header title, and a
     * non-empty title is passed on to TrackUserData.
     */
    public void getData1() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Clears Volley's on-disk response cache, which every queue made by Volley.newRequestQueue
        // in this app shares, so no stored response can be served for this GET.
        requestQueue.getCache().clear();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // The user cannot dismiss the dialog; onResponse dismisses it before parsing the response.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        String url = WebAPI.Baseurlnew + "home/getvalentinesubcat";
        arraylist = new ArrayList<HashMap<String, String>>();

        // Volley calls this listener on the main thread, so it can touch views and adapters
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {
                    JSONArray ary = response.getJSONArray("DATA");
                    // Reading element 0 first means an empty DATA array throws JSONException here,
                    // which goes to the catch and shows the error snackbar before any tile is
                    // added.
                    namecat = ary.getJSONObject(0).getString("category_name");
                    for (int i = 0; i < ary.length(); i++) {
                        TopSubcatpro subcatpro = new TopSubcatpro();
                        JSONObject n = ary.getJSONObject(i);
                        subcatpro.setCategory_id(n.getString("category_id"));
                        subcatpro.setCatname(n.getString("subcategory_name"));
                        subcatpro.setCatimage(n.getString("image"));
                        subcatpro.setSubcatid(n.getString("subcategory_id"));
                        subcatpro.setOthers(n.getString("others"));
                        subcatpro.setPassto(n.getString("pass"));
                        subcatpro.setPassid(n.getString("passid"));
                        TopSubcatDataAdapterClassList.add(subcatpro);
                    }
                    // Each successful response builds a new adapter around the same shared list,
                    // so the grid shows every row gathered so far.
                    TopSubcatrecyclerViewadapter = new TopSubcatListAdapter(Valentinesubcat.this, TopSubcatDataAdapterClassList);

                    Topfitnessrecycler_view.setAdapter(TopSubcatrecyclerViewadapter);

                    namechip.setText(namecat);

                    // TrackUserData runs only when the title is non-empty; for example a
                    // category_name of "" sets an empty header and skips tracking.
                    if (namechip.getText().toString().length() > 0) {
                        TrackUserData trackUserData = new TrackUserData(Valentinesubcat.this);
                        trackUserData.trackUser(namecat);
                    }

                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                    // The snackbar is anchored to subCatGrid, so it is shown in the parent that
                    // Snackbar finds by walking up from that view.
                    Snackbar snackbar = Snackbar.make(subCatGrid, "Error.", Snackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue.getCache().clear();
        // The request runs on a second queue created here; the first queue served only the cache
        // clears.
        RequestQueue requestQueue1 = Volley.newRequestQueue(Valentinesubcat.this);
        requestQueue1.add(jsonObjectRequest);
    }

    @Override
    protected void onResume() {
        // Refreshes the cart badge each time the screen comes back to the foreground, after a
        // fresh connection check that also updates isInternetPresent.
        cd = new ConnectionDetector(this);
        if (isInternetPresent = cd.isConnectingToInternet()) {
            new cartitem().execute();
        } else {
            cd.showAlertDialog(Valentinesubcat.this,"No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * BaseAdapter for a grid of HashMap rows read by the keys "name", "flag", "others", "subcatid"
     * and "category_id". Each getView inflates an item, hides its name label and loads the "flag"
     * image through Glide, with the launcher icon as both placeholder and error image.
     */
    public class ListViewAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        HashMap<String, String> resultp = new HashMap<String, String>();
        private boolean isLoading;

        public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            data = arraylist;
            isLoading=this.isLoading;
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.newgridsubcatitem, parent, false);
            resultp = data.get(position);
            TextView name = (TextView) v.findViewById(R.id.SubCatName);
            name.setVisibility(View.GONE);
            ImageView flag = (ImageView) v.findViewById(R.id.icon_SubCat);
            name.setText(resultp.get("name"));
            Glide.with(context).load(resultp.get("flag")).error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).into(flag);

            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Re-reads the row for this position, because resultp is shared across items
                    // and holds whichever row was bound last.
                    resultp = data.get(position);

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Valentinesubcat.this).edit();

                    // Stores the row's "others" value under "optproid" in the default
                    // SharedPreferences; commit writes synchronously, so the value is saved before
                    // SubCat_Products starts.
                    editor.putString("optproid", resultp.get("others"));

                    editor.commit();
                    Intent ins = new Intent(context, SubCat_Products.class);

                    ins.putExtra("mid", resultp.get("subcatid"));
                    ins.putExtra("subid", resultp.get("category_id"));
                    ins.putExtra("midpre", "subcategory_id");

                    // && binds tighter than ||, so the flag is "y" when mid is "5", or when the
                    // row's subcatid is "53" whatever mid is. Example: mid "7" with subcatid "53"
                    // gives "y"; mid null with subcatid "12" gives "n".
                    if (mid != null && mid.equalsIgnoreCase("5") || resultp.get("subcatid").equalsIgnoreCase("53")) {
                        ins.putExtra("gift", "y");
                    } else {
                        ins.putExtra("gift", "n");
                    }
                    context.startActivity(ins);

                }
            });

            return v;
        }

    }

    /**
     * Shows the rating dialog with a transparent window background, so only the layout's own shape
     * is visible. Apply routes by the last chosen rating: 1 to 3 stars open feedback, 4 or 5 open
     * aws, and no rating shows a toast and keeps the dialog open.
     */
    public void rating() {

        LayoutInflater layoutInflater
                = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Stored as text, so 4 stars gives "4.0"; the field keeps its value across later
                // openings of the dialog until the bar changes again.
                srtingno = String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                alertDialogAndroid.dismiss();
            }
        });

        apply.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                Log.e("srtingno", "srtingno" + srtingno);
                // Matching is on exact text, so a rating text other than these, such as "3.5" or
                // "0.0", matches no branch and the dialog simply stays open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    // The next dialog is shown before this one is dismissed, so the screen never
                    // sits without a dialog in between.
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
     * Store-review prompt. Apply opens the store app through a market: URI and falls back to the
     * store's web page when no installed app can handle that URI.
     */
    public void aws() {

        LayoutInflater layoutInflater
                = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it;
                // NEW_DOCUMENT with MULTIPLE_TASK opens it in a new task of its own every time.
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
     * Prompt shown after a low rating; its apply button opens the feedback form through senddata
     * and then closes this prompt.
     */
    public void feedback() {

        LayoutInflater layoutInflater
                = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });

    }

    /**
     * Shows the feedback form. Send stays disabled while the feedback text is empty, the two
     * checkboxes set pro and impo, and send checks the email before starting feedbackclass, which
     * reads both text fields and both flags.
     */
    public void senddata() {

        LayoutInflater layoutInflater
                = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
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
        // Runs once before the watcher is attached, so send starts disabled for an empty form;
        // from then on mWatcher re-runs it on every edit of either field.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        problem.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });

        // Cancel resets both flags to "no" so a later form does not inherit the ticks from this
        // one.
        send_cancle.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new OnClickListener() {
            public void onClick(View promptsView) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The email is checked in order, empty first and then the pattern; setError shows
                // the message on the field and the dialog stays open so the user can correct it.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString()))
                    emailtext.setError("Invalid Email Id");
                else {
                    // The task reads feedbacktext and emailtext from its background thread; those
                    // fields still point at this form's views after the dialog is dismissed.
                    new Valentinesubcat.feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });

    }

    /**
     * Shared by both form fields. Only onTextChanged does work: it re-runs checkValidation, which
     * reads the send_apply and feedbacktext views of the latest form.
     */
    private TextWatcher mWatcher = new TextWatcher() {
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

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Send is enabled exactly when the feedback text is non-empty; the email field is checked only
     * when send is pressed.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Sends the feedback form as one GET on a background thread and confirms success with a toast.
     * The progress dialog is built with the task object, and an AsyncTask runs only once, so each
     * send needs a new instance.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Valentinesubcat.this);
        String Sts;
        Jp jsonFetcher = new Jp();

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
            // Each value is URL-encoded so that spaces or & in the feedback text cannot break the
            // query; for example "late & cold" becomes "late+%26+cold".
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro)
                    + "&Enhancements_Improvements=" + URLEncoder.encode(impo)
                    + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Sts stays null when the response lacks DATA or a result field, because the
                // JSONException is caught here without further action.
                JSONArray jsonArray = json.getJSONArray("DATA");
                Sts = jsonArray.getJSONObject(0).getString("result");
            } catch (JSONException e) {
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Comparing from the literal also handles a null result: only "success", in any case,
            // resets the flags and thanks the user; any other result just closes the progress
            // dialog.
            if ("success".equalsIgnoreCase(result)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Creates the four backing lists and RecyclerViews, then calls SubCat, which needs both to
     * exist. The days and occasion tiles use two-column grids, the price tiles a horizontal list
     * and the cities a three-column grid, each with 15 px spacing.
     */
    public void setUpRecyclerView() {
        FlowersSubCatDataAdapterClassList = new ArrayList<FlowersSubCatpro>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        flowerscatrecycler_view.setHasFixedSize(true);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration1(2, 15, true));
        flowerscatrecycler_view.setLayoutManager(gridlayoutmanager);

        FlowerstypeSubCatOccasionDataAdapterClassList = new ArrayList<FlowerstypeSubCatproOccasion>();
        flowerstypecatOccasionrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatOccasionrecycler_view);
        flowerstypecatOccasionrecycler_view.setHasFixedSize(true);
        GridLayoutManager typecatgridlayoutmanager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        flowerstypecatOccasionrecycler_view.addItemDecoration(new GridSpacingItemDecoration1(2, 15, true));
        flowerstypecatOccasionrecycler_view.setLayoutManager(typecatgridlayoutmanager);

        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<FlowerstypeSubCatproPrice>();
        flowerstypecatPricerecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Passing HORIZONTAL fixes the mode, so the decoration never auto-detects it from the
        // layout manager.
        flowerstypecatPricerecycler_view.addItemDecoration(new EqualSpacingItemDecoration1(15, EqualSpacingItemDecoration1.HORIZONTAL));
        flowerstypecatPricerecycler_view.setLayoutManager(horizontalLayoutManagaer2);

        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<FlowerstypeSubCatproCity>();
        flowerstypecatCityrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatCityrecycler_view);
        flowerstypecatCityrecycler_view.setHasFixedSize(true);
        GridLayoutManager citycatgridlayoutmanager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        flowerstypecatCityrecycler_view.addItemDecoration(new GridSpacingItemDecoration1(3, 15, true));
        flowerstypecatCityrecycler_view.setLayoutManager(citycatgridlayoutmanager);

        SubCat();
    }

    /**
     * Loads the whole page with one GET of product/valentinepage. Each of four arrays is used only
     * when its first element's result is "success", filling its list and setting a fresh adapter;
     * DeliveryArray then sets the two delivery banners and their clicks. One try covers every
     * section, so a JSONException in one skips every later section, the banner listeners included.
     */
    private void SubCat() {
        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        String url = WebAPI.Baseurlnew + "product/valentinepage";
        // Volley delivers this callback on the main thread, so the adapters and image views can be
        // set directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressDialog.dismiss();
                try {

                    JSONArray ary = response.getJSONArray("valentineDays");
                    // The first element carries the result flag and is also read as a tile, so in
                    // a successful array every element, the first included, must have image, slug,
                    // subcategory_id, category_id and others, or getString throws and the later
                    // sections are skipped.
                    if (ary.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        for (int l = 0; l < ary.length(); l++) {

                            FlowersSubCatpro subcatpro = new FlowersSubCatpro();
                            JSONObject n = ary.getJSONObject(l);
                            subcatpro.setProductimage(n.getString("image"));
                            subcatpro.setProductname(n.getString("slug"));
                            subcatpro.setProductid(n.getString("subcategory_id"));
                            subcatpro.setCategory_id(n.getString("category_id"));
                            subcatpro.setOther(n.getString("others"));
                            FlowersSubCatDataAdapterClassList.add(subcatpro);
                        }
                        // mContext is this activity, so the tiles start their screens from it and
                        // Glide ties image loads to its lifecycle.
                        FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                        flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                    }

                    JSONArray ary2 = response.getJSONArray("valentineCategories");
                    if (ary2.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        for (int k = 0; k < ary2.length(); k++) {
                            FlowerstypeSubCatproOccasion subcatpro = new FlowerstypeSubCatproOccasion();
                            JSONObject n = ary2.getJSONObject(k);
                            subcatpro.setProductname(n.getString("slug"));
                            subcatpro.setProductimage(n.getString("image"));
                            subcatpro.setProductid(n.getString("subcategory_id"));
                            subcatpro.setCategory_id(n.getString("category_id"));
                            subcatpro.setOther(n.getString("others"));
                            FlowerstypeSubCatOccasionDataAdapterClassList.add(subcatpro);
                        }
                        FlowerstypeSubCatOccasionrecyclerViewadapter = new FlowerstypeSubCatOccasionListAdapter(mContext, FlowerstypeSubCatOccasionDataAdapterClassList);
                        flowerstypecatOccasionrecycler_view.setAdapter(FlowerstypeSubCatOccasionrecyclerViewadapter);
                    }
                    // Price tiles take their id from subcateId and their category from
                    // subcategory_id, unlike the other sections, which read subcategory_id and
                    // category_id.
                    JSONArray ary3 = response.getJSONArray("PriceArray");
                    if (ary3.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        for (int k = 0; k < ary3.length(); k++) {
                            FlowerstypeSubCatproPrice subcatpro = new FlowerstypeSubCatproPrice();
                            JSONObject n = ary3.getJSONObject(k);
                            subcatpro.setProductname(n.getString("subcategory_name"));
                            subcatpro.setProductimage(n.getString("image"));
                            subcatpro.setProductid(n.getString("subcateId"));
                            subcatpro.setCategory_id(n.getString("subcategory_id"));
                            subcatpro.setOther(n.getString("others"));
                            FlowerstypeSubCatPriceDataAdapterClassList.add(subcatpro);
                        }
                        FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                        flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                    }

                    JSONArray ary4 = response.getJSONArray("valentineCity");
                    if (ary4.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        for (int m = 0; m < ary4.length(); m++) {
                            FlowerstypeSubCatproCity subcatpro = new FlowerstypeSubCatproCity();
                            JSONObject n = ary4.getJSONObject(m);
                            // City rows carry no category_id; the city adapter sends a fixed subid
                            // in its place.
                            subcatpro.setProductname(n.getString("city_name"));
                            subcatpro.setProductimage(n.getString("image"));
                            subcatpro.setProductid(n.getString("city_id"));
                            subcatpro.setOther(n.getString("others"));
                            FlowerstypeSubCatCityDataAdapterClassList.add(subcatpro);
                        }
                        FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                        flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                    }

                    JSONArray ary1 = response.getJSONArray("DeliveryArray");

                    // DeliveryArray needs at least two entries: element 0 feeds the same-day
                    // banner and element 1 the midnight banner. With fewer, the JSONException
                    // stops the method before either click listener is set.
                    Glide.with(mContext).load(ary1.getJSONObject(0).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagesameday);

                    Glide.with(mContext).load(ary1.getJSONObject(1).getString("image")).diskCacheStrategy(DiskCacheStrategy.ALL).into(imagemidnight);

                    imagesameday.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Banner clicks pass a ready-made filter URL plus fixed mid and subid
                            // values of "000" to SubCat_Products.
                            String Urlstr = WebAPI.Baseurlnew + "product/getvalproductbyfilters?category_name=valentine&slug=same-day-delivery";
                            Intent ins1 = new Intent(mContext, SubCat_Products.class);
                            ins1.putExtra("UrlMain", Urlstr);
                            ins1.putExtra("mid", "000");
                            ins1.putExtra("subid", "000");
                            startActivity(ins1);
                        }
                    });
                    imagemidnight.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String Urlstr = WebAPI.Baseurlnew + "product/getvalproductbyfilters?category_name=valentine&slug=midnight-delivery";
                            Intent ins1 = new Intent(mContext, SubCat_Products.class);
                            ins1.putExtra("UrlMain", Urlstr);
                            ins1.putExtra("mid", "000");
                            ins1.putExtra("subid", "000");
                            startActivity(ins1);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        queue.getCache().clear();
        RequestQueue requestQueue = Volley.newRequestQueue(Valentinesubcat.this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Binds TopSubcatpro rows to image tiles; every tile opens the same home/getvalentineproduct
     * list, whichever row it shows.
     */
    public class TopSubcatListAdapter extends RecyclerView.Adapter<TopSubcatproViewHolder> {

        private Context context;
        private List<TopSubcatpro> Fitensslistdata;

        public TopSubcatListAdapter(Context context, List<TopSubcatpro> Fitensslistdata) {
            this.context = context;
            this.Fitensslistdata = Fitensslistdata;
        }

        @Override
        public TopSubcatproViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topnewvaleintiesubcatitem, parent, false);
            return new TopSubcatproViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TopSubcatproViewHolder holder, int position) {
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so
            // rebinding a tile can load from disk; the launcher icon shows while loading and on
            // failure.
            final TopSubcatpro dealsofdaypro = Fitensslistdata.get(position);
            // set the data in items

            Glide.with(Valentinesubcat.this).load(dealsofdaypro.getCatimage())
                    .error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);

            holder.prodcutimage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String Urlstr = WebAPI.Baseurlnew + "home/getvalentineproduct?";
                    Intent ins = new Intent(context, SubCat_Products.class);
                    ins.putExtra("UrlMain", Urlstr);
                    ins.putExtra("mid", "0000");
                    ins.putExtra("subid", "00000000000");

                    startActivity(ins);
                }
            });

        }

        @Override
        public int getItemCount() {
            return Fitensslistdata.size();
        }

        /**
         * Looks up a resource id by name and type; getIdentifier returns 0 when nothing matches,
         * and any exception is rethrown as a RuntimeException with a fixed message.
         */
        public int getResourceId(Context pContext, String pVariableName,
                                 String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every position its own view type, so RecyclerView never
         * reuses a holder made for one position at another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holds the tile image, looked up once for each inflated item view.
     */
    public class TopSubcatproViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;

        public TopSubcatproViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.icon_SubCat);
        }
    }

    /**
     * Row model for one top tile, filled from a DATA entry in getData1; the adapter reads only
     * catimage from it.
     */
    public class TopSubcatpro {

        String category_id;

        String catname;

        String catimage;
        String subcatid;

        String others;

        String passid;

        String passto;

        public void setSubcatid(String subcatid) {
            this.subcatid = subcatid;
        }

        public String getSubcatid() {
            return this.subcatid;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setCatimage(String catimage) {
            this.catimage = catimage;
        }

        public String getCatimage() {
            return this.catimage;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public String getCatname() {
            return this.catname;
        }

        public void setOthers(String others) {
            this.others = others;
        }

        public String getOthers() {
            return this.others;
        }
        public void setPassto(String passto) {
            this.passto = passto;
        }

        public String getPassto() {
            return this.passto;
        }
        public void setPassid(String passid) {
            this.passid = passid;
        }

        public String getPassid() {
            return this.passid;
        }

    }

    /**
     * Day tiles: loads each tile's image and, on click, opens either the valentine category screen
     * or a product list for the tile's subcategory.
     */
    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<FlowersSubCatViewHolder> {

        private Context context;
        private List<FlowersSubCatpro> FlowersSubCatpros;

        public FlowersSubCatListAdapter(Context context, List<FlowersSubCatpro> FlowersSubCatpros) {
            this.context = context;
            this.FlowersSubCatpros = FlowersSubCatpros;
        }

        @Override
        public FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.valinlemaincaat, parent, false);
            return new FlowersSubCatViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FlowersSubCatViewHolder holder, int position) {
            final FlowersSubCatpro FlowersSubCatpro = FlowersSubCatpros.get(position);
            // set the data in items

            Glide.with(mContext).load(FlowersSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // implement setOnClickListener event on item view.
            holder.prodcutimage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "valentines-day" slug, in any case, opens SubCategory with a category
                    // URL in "mid" and Rid "2"; every other slug opens SubCat_Products for
                    // getvalproductbysubcat, so a tile with id 41 builds a URL ending in
                    // subcategory_id=41.
                    if (FlowersSubCatpro.getProductname().equalsIgnoreCase("valentines-day")) {
                        String productid = FlowersSubCatpro.getProductid();
                        String category_id = FlowersSubCatpro.getCategory_id();
                        String urlone = FlowersSubCatpro.getOther();
                        String Urlstr = WebAPI.Baseurlnew + "product/valentinecat";
                        Intent ins = new Intent(context, SubCategory.class);
                        ins.putExtra("namecat", "Valentine");
                        ins.putExtra("mid", Urlstr);
                        ins.putExtra("Rid", "2");
                        startActivity(ins);
                    } else {
                        String productid = FlowersSubCatpro.getProductid();
                        String category_id = FlowersSubCatpro.getCategory_id();
                        String urlone = FlowersSubCatpro.getOther();
                        String Urlstr = WebAPI.Baseurlnew + "product/getvalproductbysubcat?subcategory_id=" + productid;
                        Intent ins = new Intent(context, SubCat_Products.class);
                        ins.putExtra("UrlMain", Urlstr);
                        ins.putExtra("mid", productid);
                        ins.putExtra("subid", category_id);
                        startActivity(ins);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowersSubCatpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName,
                                 String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResourcename, pPackageName);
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
            return position;
        }
    }

    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;

        public FlowersSubCatViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
        }
    }

    /**
     * Row model for a day tile: productname holds the slug that picks the click branch, and
     * productid the subcategory id placed in the click URL.
     */
    public class FlowersSubCatpro {
        String productname;
        String productimage;
        String productid;
        String category_id;
        String other;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return this.other;
        }
    }

    /**
     * Occasion tiles use the same subcategory product URL and extras as the day tiles outside the
     * "valentines-day" branch.
     */
    public class FlowerstypeSubCatOccasionListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatOccasionViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros;

        public FlowerstypeSubCatOccasionListAdapter(Context context, List<FlowerstypeSubCatproOccasion> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatOccasionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.valinesubsub, parent, false);
            return new FlowerstypeSubCatOccasionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatOccasionViewHolder holder, int position) {
            final FlowerstypeSubCatproOccasion FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            // set the data in items

            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // implement setOnClickListener event on item view.
            holder.prodcutimage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowerstypeSubCatpro.getProductid();
                    String category_id = FlowerstypeSubCatpro.getCategory_id();
                    String urlone = FlowerstypeSubCatpro.getOther();
                    String Urlstr = WebAPI.Baseurlnew + "product/getvalproductbysubcat?subcategory_id=" + productid;

                    Intent ins = new Intent(context, SubCat_Products.class);
                    ins.putExtra("UrlMain", Urlstr);
                    ins.putExtra("mid", productid);
                    ins.putExtra("subid", category_id);
                    startActivity(ins);
                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName,
                                 String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResourcename, pPackageName);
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
            return position;
        }
    }

    public class FlowerstypeSubCatOccasionViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;

        public FlowerstypeSubCatOccasionViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
        }
    }

    /**
     * Row model for an occasion tile, filled the same way as the day tiles from
     * valentineCategories entries.
     */
    public class FlowerstypeSubCatproOccasion {
        String productname;
        String productimage;
        String productid;
        String category_id;
        String other;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return this.other;
        }
    }

    /**
     * Price tiles load their image and open a product list filtered by price range.
     */
    public class FlowerstypeSubCatPriceListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatPriceViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros;

        public FlowerstypeSubCatPriceListAdapter(Context context, List<FlowerstypeSubCatproPrice> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebyprice, parent, false);
            return new FlowerstypeSubCatPriceViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatPriceViewHolder holder, int position) {
            final FlowerstypeSubCatproPrice FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            // set the data in items

            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            // implement setOnClickListener event on item view.
            holder.prodcutimage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowerstypeSubCatpro.getProductid();
                    String category_id = FlowerstypeSubCatpro.getCategory_id();
                    String urlone = FlowerstypeSubCatpro.getOther();
                    // The query carries the fixed slug "valentine" and the tile's productid, which
                    // came from the entry's subcateId field.
                    String Urlstr = WebAPI.Baseurlnew + "product/getvalproductbyprice?slug=" + "valentine" + "&subcategory_id=" + productid;
                    Intent ins = new Intent(context, SubCat_Products.class);
                    ins.putExtra("UrlMain", Urlstr);
                    ins.putExtra("mid", productid);
                    ins.putExtra("subid", category_id);
                    startActivity(ins);
                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName,
                                 String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResourcename, pPackageName);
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
            return position;
        }
    }

    public class FlowerstypeSubCatPriceViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;
        TextView flowertypename;

        public FlowerstypeSubCatPriceViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            flowertypename = (TextView) itemView.findViewById(R.id.flowertypename);
        }
    }

    /**
     * Row model for a price tile; its productname comes from subcategory_name, not a slug.
     */
    public class FlowerstypeSubCatproPrice {
        String productname;
        String productimage;
        String productid;
        String category_id;
        String other;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return this.other;
        }
    }

    /**
     * City tiles show the city name under the image and open getvalproductbycity for the city id,
     * sending "10020" as subid for every city.
     */
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {

        private Context context;
        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;

        public FlowerstypeSubCatCityListAdapter(Context context, List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.giftforrecipent, parent, false);
            return new FlowerstypeSubCatCityViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, int position) {
            final FlowerstypeSubCatproCity FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            // set the data in items

            Glide.with(mContext).load(FlowerstypeSubCatpro.getProductimage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.prodcutimage);
            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());
            // implement setOnClickListener event on item view.
            holder.prodcutimage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowerstypeSubCatpro.getProductid();
                    String urlone = FlowerstypeSubCatpro.getOther();
                    String Urlstr = WebAPI.Baseurlnew + "product/getvalproductbycity?slug=" + "valentine" + "&subcategory_id=" + productid;

                    Intent ins = new Intent(context, SubCat_Products.class);
                    ins.putExtra("UrlMain", Urlstr);
                    ins.putExtra("mid", productid);
                    ins.putExtra("subid", "10020");
                    startActivity(ins);
                }
            });

        }

        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName,
                                 String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResourcename, pPackageName);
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
            return position;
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
     * Row model for a city tile; category_id is never set, because city entries are read without
     * one.
     */
    public class FlowerstypeSubCatproCity {
        String productname;
        String productimage;
        String productid;
        String category_id;
        String other;

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getProductid() {
            return this.productid;
        }

        public void setProductimage(String productimage) {
            this.productimage = productimage;
        }

        public String getProductimage() {
            return this.productimage;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getProductname() {
            return this.productname;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getOther() {
            return this.other;
        }
    }

    /**
     * Gives every item left, right and bottom space, and only the item at layout position 0 a top
     * space, so stacked items sit one space apart, not two. Example with space 10: item 0 gets top
     * 10 and bottom 10, item 1 top 0, leaving 10 between them.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Spaces items evenly in one of three modes; a mode of -1 means the mode is taken from the
     * layout manager on first use and then kept.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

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
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position = holder.getAdapterPosition();
            // The state's item count includes pending adapter changes, so the last-item test
            // matches the list being laid out.
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // resolve display mode automatically
            if (displayMode == -1) {
                // Resolved once and then cached in the field, so a later layout manager swap on
                // the same RecyclerView keeps the first mode.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    // Each item gets leading space and only the last also gets trailing space, so
                    // every gap and both ends equal spacing. Example, spacing 15 and three items:
                    // positions 0 and 1 get left 15; position 2 gets left 15 and right 15.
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
                    if (layoutManager instanceof GridLayoutManager) {
                        int cols = ((GridLayoutManager) layoutManager).getSpanCount();
                        // rows uses integer division: 5 items in 2 columns gives rows 2, so only
                        // positions 2 and 3 satisfy position / cols == 1 and get bottom spacing.
                        int rows = itemCount / cols;

                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // The grid check comes first because GridLayoutManager is itself a LinearLayoutManager
            // and could also report horizontal scrolling.
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Same rules as EqualSpacingItemDecoration; this copy decorates the price list, with
     * HORIZONTAL passed in.
     */
    public class EqualSpacingItemDecoration1 extends RecyclerView.ItemDecoration {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration1(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration1(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int position = holder.getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // resolve display mode automatically
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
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
                    if (layoutManager instanceof GridLayoutManager) {
                        int cols = ((GridLayoutManager) layoutManager).getSpanCount();
                        int rows = itemCount / cols;

                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Splits spacing between neighbouring columns so that every column gets the same total inset
     * and therefore the same width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;
        private int spacing;
        private int spanCount;

        public GridSpacingItemDecoration(int span, int decorationSpacing, boolean edge) {
            spanCount = span;
            spacing = decorationSpacing;
            includeEdge = edge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {

                // With edges, left shrinks and right grows across the columns. Example, span 2 and
                // spacing 20: column 0 gets left 20 and right 10, column 1 left 10 and right 20;
                // the middle gap is 10 + 10 = 20, matching both outer edges.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top space while every row gets bottom space, so rows end
                // up exactly one spacing apart.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;

            } else {

                // Without edges the outer sides get 0: span 2 and spacing 20 give column 0 left 0
                // and right 10, column 1 left 10 and right 0; rows after the first get top space.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Same arithmetic as GridSpacingItemDecoration; used with 15 px spacing for the two- and
     * three-column grids.
     */
    public class GridSpacingItemDecoration1 extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration1(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {

                // Example, span 3 and spacing 15: lefts are 15, 10 and 5 and rights 5, 10 and 15,
                // since integer division gives 1*15/3 = 5 and 2*15/3 = 10; each inner gap is 5 +
                // 10 = 15.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }

                outRect.bottom = spacing; // item bottom

            } else {

                outRect.left = column * spacing / spanCount;

                outRect.right = spacing - (column + 1) * spacing / spanCount;

                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }

    }

    /**
     * Counts cart entries for the logged-in customer on a background thread and shows the number
     * on the badge; a logged-out user gets "0" with no request.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            if (userDetails.GetStatus() == 1) {

                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());

                try {
                    JSONArray ary = json.getJSONArray("DATA");
                    // The count is the number of DATA entries, so three entries show "3"; a first
                    // result other than "success" gives "0".
                    if (ary.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(ary.length());
                    } else {
                        CartItmNo = "0";
                    }
                } catch (JSONException e) {

                    // After a parse error CartItmNo stays null, which onPostExecute treats like
                    // "0".
                    e.printStackTrace();
                }
            } else {
                CartItmNo = "0";
            }

            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String CartItmNo) {

            // Hides the badge for null or "0"; any other text is shown exactly as returned.
            if (CartItmNo == null || CartItmNo.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {

                home_cartitem.setText(CartItmNo);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Reads the total instead from the totalitem field of the first DATA entry of the BaseUrl
     * endpoint, with the customer id URL-encoded.
     */
    public class cartitem1 extends AsyncTask<Void, Void, String> {

        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            if (userDetails.GetStatus() == 1) {

                JSONObject json = jsonParser.JsonGet(WebAPI.BaseUrl + "totalitemcart.php?customerId=" + URLEncoder.encode(userDetails.getid()));

                try {
                    JSONArray ary = json.getJSONArray("DATA");
                    CartItmNo = ary.getJSONObject(0).getString("totalitem");

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                // A literal "null" text from the server becomes "0".
                if (CartItmNo != null && CartItmNo.equalsIgnoreCase("null")) {
                    CartItmNo = "0";
                }
            } else {
                CartItmNo = "0";
            }

            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String CartItmNo) {

            // A count of 0 or below hides the badge; a positive count is shown as sent.
            if (Integer.parseInt(CartItmNo) <= 0) {
                home_cartitem.setVisibility(View.GONE);
            } else {

                home_cartitem.setText(CartItmNo);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Row model for SubcatListAdapter, holding the same fields as TopSubcatpro without the pass
     * fields.
     */
    public class Subcatpro {

        String category_id;

        String catname;

        String catimage;
        String subcatid;

        String others;

        public void setSubcatid(String subcatid) {
            this.subcatid = subcatid;
        }

        public String getSubcatid() {
            return this.subcatid;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_id() {
            return this.category_id;
        }

        public void setCatimage(String catimage) {
            this.catimage = catimage;
        }

        public String getCatimage() {
            return this.catimage;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public String getCatname() {
            return this.catname;
        }

        public void setOthers(String others) {
            this.others = others;
        }

        public String getOthers() {
            return this.others;
        }

    }

    /**
     * Subcategory tiles that, on click, save others under "optproid" and open SubCat_Products with
     * the tile's ids and a gift flag.
     */
    public class SubcatListAdapter extends RecyclerView.Adapter<SubcatproViewHolder> {

        private Context context;
        private List<Subcatpro> Fitensslistdata;

        public SubcatListAdapter(Context context, List<Subcatpro> Fitensslistdata) {
            this.context = context;
            this.Fitensslistdata = Fitensslistdata;
        }

        @Override
        public SubcatproViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newvaleintiesubcatitem, parent, false);
            return new SubcatproViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SubcatproViewHolder holder, int position) {
            final Subcatpro dealsofdaypro = Fitensslistdata.get(position);
            // set the data in items

            Glide.with(Valentinesubcat.this).load(dealsofdaypro.getCatimage())
                    .error(R.drawable.ic_launcher1).placeholder(R.drawable.ic_launcher1).into(holder.prodcutimage);
            // implement setOnClickListener event on item view.
            holder.prodcutimage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String others = dealsofdaypro.getOthers();
                    String subcatid = dealsofdaypro.getSubcatid();
                    String category_id = dealsofdaypro.getCategory_id();

                    // commit writes synchronously, so the value is stored before the next screen
                    // starts and can read it.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Valentinesubcat.this).edit();

                    editor.putString("optproid", others);

                    editor.commit();
                    Intent ins = new Intent(context, SubCat_Products.class);
                    ins.putExtra("mid", subcatid);
                    ins.putExtra("subid", category_id);
                    ins.putExtra("midpre", "subcategory_id");

                    // Precedence gives (mid is "5") or subcatid "53" or subcatid "520"; for
                    // example mid null with subcatid "520" gives "y", and mid "7" with subcatid
                    // "12" gives "n".
                    if (mid != null && mid.equalsIgnoreCase("5") || subcatid.equalsIgnoreCase("53") || subcatid.equalsIgnoreCase("520")) {
                        ins.putExtra("gift", "y");
                    } else {
                        ins.putExtra("gift", "n");
                    }
                    context.startActivity(ins);
                }
            });

        }

        @Override
        public int getItemCount() {
            return Fitensslistdata.size();
        }

        public int getResourceId(Context pContext, String pVariableName,
                                 String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName,
                        pResourcename, pPackageName);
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
            return position;
        }
    }

    public class SubcatproViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage;

        public SubcatproViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.icon_SubCat);
        }
    }

}
