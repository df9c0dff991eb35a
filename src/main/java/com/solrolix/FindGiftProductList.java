/*
 * Shows a grid of gift products filtered by the city, category, price and subcategory ids from the
 * launching Intent, fetched page by page from the newgiftfilter endpoint. onCreate reads those ids
 * and starts SubCatDATA for the first page. Scrolling to the end of the grid starts
 * SubCatDATALoad, which appends to the shared arraylist and binds a fresh ListViewAdapter;
 * current_page, loadingMore and srcc decide when another page is requested. onResume refreshes the
 * toolbar cart badge through cartitem. The toolbar opens a popup menu that depends on login state,
 * the cart, search or a phone call, and the menu's rating entry leads through a chain of dialogs
 * to either the store listing or a feedback form sent by feedbackclass.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Fragment;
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
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import fourmob.poppyview.PoppyViewHelper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every toolbar view, so onClick tells taps apart by comparing the
 * tapped view with the stored view fields.
 */
public class FindGiftProductList extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used only by getData1; SubCatDATA and feedbackclass each declare their own mProgressDialog
     * field, which hides this one inside those classes.
     */
    ProgressDialog mProgressDialog;
    Jp jsonParser = new Jp();
    /**
     * Rows shown by the grid, one map per product with the keys name, price, flag (image URL),
     * pid, bestseller, offer and isgift. Both AsyncTask loaders append to this same list and pass
     * this reference to each new adapter, while getData1 replaces it with a new list.
     */
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    ImageView callUs;
    View poppyView;
    ImageView search;
    ImageView menu, cart, home, Sub_cat_Product_Back;
    ExpandableListView expListView;
    GridViewWithHeaderAndFooter gridView;
    ListViewAdapter adapter;
    ViewGroup header;
    Fragment fragment;
    /**
     * reps holds the last "result" string read from the first DATA element by whichever loader ran
     * most recently.
     */
    String namecat, des, price, name, image, reps, id;
    ConnectionDetector connectionDetector;
    /**
     * GetStatus() == 1 is treated as logged in by the menu, the cart button and cartitem; any
     * other value takes the guest path.
     */
    UserDetails userDetails = new UserDetails(this);
    String fontPath = "fonts/Shadow Boxing.ttf";
    TextView home_cartitem;

    Boolean isInternetPresent = false;
    /**
     * Filter ids copied from the Intent in onCreate. A missing extra stays null, and string
     * concatenation then writes the text null into every request URL.
     */
    String CityId, CatID, PriceID, Subcatid;
    AlertDialog alertDialogAndroid;
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    Button backnew;
    /**
     * Footer shown under the last row while more pages may follow; a loader hides it once the list
     * is shorter than current_page.
     */
    View loadMoreView;

    /**
     * Alias for this activity, used as the Context for the dialog builders and inflaters below.
     */
    final Context context = this;

    TextView cancle;
    TextView apply;
    RatingBar ratingBar;
    /**
     * Last rating as String.valueOf(float), for example 4.0f becomes "4.0". It is null until the
     * bar is first changed, and because it is a field it keeps the value from an earlier dialog.
     */
    String srtingno;
    TextView cancle1;
    TextView apply1;

    TextView cancleaws;
    TextView applyaws;
    TextView feedbacktext;
    TextView emailtext;
    CheckBox problem, improvement;
    LinearLayout emptproductlist;
    /**
     * pro and impo hold "yes" or "no" from the two feedback checkboxes and are sent as
     * Issue_Problem and Enhancements_Improvements; they are reset to "no" on cancel and after a
     * successful send.
     */
    String pro = "no";

    String impo = "no";
    Button send_cancle;
    Button send_apply;
    String ssss;
    /**
     * Paging switch: "1" lets onScroll request more rows. SubCatDATALoad sets it to "2" on a
     * non-success or unreadable response, after which onScroll does nothing, so this screen
     * instance asks for no further pages.
     */
    String srcc = "1";
    private PoppyViewHelper mPoppyViewHelper;
    /**
     * True from SubCatDATALoad.onPreExecute until its onPostExecute, so scroll callbacks that
     * arrive during a fetch do not start a second one.
     */
    boolean loadingMore = false;
    /**
     * Serves both as the start value sent to the server and as the row-count threshold in
     * onScroll. It begins at 50, so the first request sends start=50, and each load-more adds 50
     * before it fires, giving 100, then 150.
     */
    int current_page = 50;
    String Sortdata = "popularity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_gift_product_list);
        Runtime runtime = Runtime.getRuntime();
        long usedMemInMB = (runtime.maxMemory());

        // Must run after setContentView, because InitVar looks views up in the inflated layout,
        // and before the listener calls below, which would otherwise dereference null fields.
        InitVar();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The four extras are read once here; every later request URL reuses these copies.
        Intent i = getIntent();
        CityId = i.getStringExtra("CityID");
        CatID = i.getStringExtra("CategoryID");
        PriceID = i.getStringExtra("PriceID");
        Subcatid = i.getStringExtra("Subcatid");

        // get Internet status
        connectionDetector = new ConnectionDetector(FindGiftProductList.this);
        // Connectivity is checked only once in onCreate. When offline, neither tracking nor the
        // first load runs and only the dialog appears, but the click listeners below are still
        // attached.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // Check for Internet Connection
        if (isInternetPresent) {
            new TrackUserData(FindGiftProductList.this).trackUser("FindGiftProductList");
            // Loads the first page. Its onPostExecute runs on the main thread after onCreate has
            // returned, so the grid and footer fields set by InitVar are already in place.
            new SubCatDATA().execute();
        } else {
            connectionDetector.showAlertDialog(FindGiftProductList.this, "No Internet Connection", "You don't have internet connection.", false);
        }
        // ClickEvents
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);
        Sub_cat_Product_Back.setOnClickListener(this);
        backnew.setOnClickListener(this);


    }


    /**
     * Binds the toolbar and grid views, hides the cart badge until cartitem reports a count,
     * attaches the loading footer and installs the scroll listener that drives paging.
     */
    public void InitVar() {
        callUs = (ImageView) findViewById(R.id.Sub_cat_CallUs);
        Sub_cat_Product_Back = (ImageView) findViewById(R.id.Sub_cat_Product_Back);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_product_cartitem);
        home_cartitem.setVisibility(View.GONE);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_Product_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_Product_cart);
        search = (ImageView) findViewById(R.id.Sub_cat_Product_search);
        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView2);

        emptproductlist = (LinearLayout) findViewById(R.id.emptproductlist);
        backnew = (Button) findViewById(R.id.backnew);

        // customloader
        loadMoreView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loadmore, null, false);
        // The loadmore layout sits below the last row; the loaders hide it once a response leaves
        // the list short of current_page.
        gridView.addFooterView(loadMoreView);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                Log.e("scrollState-->", "scrollState---->" + scrollState);

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Count of rows up to the bottom of the visible area; for example, a
                // firstVisibleItem of 46 with 4 visible gives 50.
                int currentVisibleItems = firstVisibleItem + visibleItemCount;
                // Asks for the next page only while paging is on, the user has reached at least
                // current_page rows, the bottom visible row is the grid's last item and no fetch
                // is running. Trace: 46 + 4 = 50, which is at least 50 and equals a totalItemCount
                // of 50, so current_page becomes 100 and start=100 is requested.
                if (srcc.equalsIgnoreCase("1")) {
                    if (currentVisibleItems >= current_page) {
                        if (currentVisibleItems == totalItemCount) {
                            if (!loadingMore) {
                                // Incremented before execute so that doInBackground, which reads
                                // the field, sends the new offset.
                                current_page = current_page + 50;
                                new SubCatDATALoad().execute();
                            }
                        }
                    }
                } else if (srcc.equalsIgnoreCase("2")) {

                } else {

                }

            }
        });
    }


    /**
     * Fetches the page that starts at current_page and appends its rows to arraylist, with no
     * progress dialog so the grid stays usable while it loads.
     */
    public class SubCatDATALoad extends AsyncTask<Void, Void, String> {
        String resp;

        @Override
        protected void onPreExecute() {
            loadingMore = true;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Same query as the first load; only the start value differs between calls.
            String url = WebAPI.Baseurlnew + "login/newgiftfilter?catid=" + CatID + "&cityid=" + CityId + "&pricefilter=" + PriceID + "&subcatid=" + Subcatid + "&start=" + current_page;
            // The JSONObject is turned into a string here and parsed again in onPostExecute on the
            // main thread.
            resp = jsonParser.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            loadingMore = false;
            try {
                JSONObject jsonobject = new JSONObject(result);
                JSONArray jsonarray = jsonobject.getJSONArray("DATA");

                // Only the first element's result decides success. On success every element, the
                // first included, must carry all seven product keys, or getString throws and the
                // catch below turns paging off.
                reps = jsonarray.getJSONObject(0).getString("result");
                if (reps.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        jsonobject = jsonarray.getJSONObject(i);
                        map.put("name", jsonobject.getString("product_name"));
                        map.put("price", jsonobject.getString("price"));
                        map.put("flag", jsonobject.getString("image"));
                        map.put("pid", jsonobject.getString("productId"));
                        map.put("bestseller", jsonobject.getString("bestseller"));
                        map.put("offer", jsonobject.getString("offer"));
                        map.put("isgift", jsonobject.getString("isGift"));

                        // Set the JSON Objects into the array
                        arraylist.add(map);
                    }
                    // setAdapter scrolls the grid back to the top, so the first visible position
                    // is saved first and restored four rows further on, for example 46 becomes 50.
                    int position = gridView.getFirstVisiblePosition();
                    loadingMore = false;
                    // Pass the results into ListViewAdapter
                    adapter = new ListViewAdapter(FindGiftProductList.this, arraylist);
                    // Binds the Adapter to the grid
                    gridView.setAdapter(adapter);
                    gridView.setSelection(position + 4);
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success result ends paging for this screen.
                    srcc = "2";
                }
                // A fetch that leaves fewer rows than current_page, for example 130 rows against
                // 150, hides the footer.
                if (arraylist.size() < current_page) {
                    loadMoreView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A parse failure or missing key also stops paging, so a bad page is not requested
                // again on every scroll.
                srcc = "2";
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onClick(View v) {
        if (v == home) {

        } else if (v == menu) {
            // Logged-in users get popup2 and guests get popup. Entries are matched by their title
            // text, so a title changed in a menu resource falls through the switch and that tap
            // does nothing.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(FindGiftProductList.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "My Account":
                                Intent a = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(a);
                                break;
                            case "Track Order":
                                Intent c = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(c);
                                break;
                            // Calls deleteUser between open and close, then sets the login status
                            // to 0 before starting SplashScreen.
                            case "Logout":
                                Intent b = new Intent(getApplicationContext(), SplashScreen.class);
                                db database = new db(FindGiftProductList.this);
                                database.open();
                                database.deleteUser();
                                database.close();
                                userDetails.SetStatus(0);
                                startActivity(b);
                                break;
                            case "About Us":
                                Intent d = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(d);
                                break;

                            case "Contact Us":
                                Intent mainIntent = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(mainIntent);
                                break;

                            case "Policies":
                                Intent mainInte = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(mainInte);
                                break;

                            // Shares a plain-text store link for this package name through a
                            // chooser, so the user picks the app that sends it.
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;

                            case "FAQ":
                                Intent mainInt = new Intent(getApplicationContext(), MenuPage.class);
                                mainInt.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(mainInt);
                                break;
                            // Starts the rating dialog chain: rating, then aws or feedback, then
                            // senddata.
                            case "Loving Us?":
                                rating();
                                break;

                            case "Corporate Gifts":
                                Intent cGifts = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(cGifts);
                                break;

                            case "Extra Delivery Charge":
                                Intent extdel = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extdel);
                                break;
                            // Customized Order and Payment Options build their page URL from
                            // Baseurlnew plus a string resource, while FAQ and Disclaimer use
                            // BaseUrl with a fixed path.
                            case "Customized Order":
                                Intent custordr = new Intent(getApplicationContext(), MenuPage.class);
                                custordr.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(custordr);
                                break;
                            case "Payment Options":
                                Intent PaymentOption = new Intent(getApplicationContext(), MenuPage.class);
                                PaymentOption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(PaymentOption);
                                break;

                            case "Disclaimer":
                                Intent disclmer = new Intent(getApplicationContext(), MenuPage.class);
                                disclmer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disclmer);
                                break;

                        }
                        return true;
                    }

                });
                popup.show();
            } else {

                // Guest menu: the same actions as the logged-in menu, except that Login / Sign Up
                // replaces My Account and there is no Logout.
                PopupMenu popup = new PopupMenu(FindGiftProductList.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent a = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(a);
                                break;
                            case "Track Order":
                                Intent c = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(c);
                                break;
                            case "About Us":
                                Intent b = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(b);
                                break;

                            case "Contact Us":
                                Intent mainIntent = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(mainIntent);
                                break;

                            case "Policies":
                                Intent mainInte = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(mainInte);
                                break;

                            case "Invite Friends":
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;

                            case "FAQ":
                                Intent mainInt = new Intent(getApplicationContext(), MenuPage.class);
                                mainInt.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(mainInt);
                                break;
                            case "Loving Us?":
                                rating();
                                break;

                            case "Corporate Gifts":
                                Intent cGifts = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(cGifts);
                                break;

                            case "Extra Delivery Charge":
                                Intent extdel = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extdel);
                                break;
                            case "Customized Order":
                                Intent custordr = new Intent(getApplicationContext(), MenuPage.class);
                                custordr.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(custordr);
                                break;
                            case "Payment Options":
                                Intent PaymentOption = new Intent(getApplicationContext(), MenuPage.class);
                                PaymentOption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(PaymentOption);
                                break;

                            case "Disclaimer":
                                Intent disclmer = new Intent(getApplicationContext(), MenuPage.class);
                                disclmer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disclmer);
                                break;

                        }
                        return true;
                    }

                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a logged-in user; guests are sent to Login_page instead.
            if (userDetails.GetStatus() == 1) {
                Intent ab1 = new Intent(getApplicationContext(), Cart.class);
                startActivity(ab1);
            } else {
                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                startActivity(intent);
            }
        } else if (v == search) {
            Intent abs = new Intent(getApplicationContext(), Search.class);
            startActivity(abs);
        } else if (v == header) {
            Intent ab = new Intent(getApplicationContext(), Home.class);
            startActivity(ab);
            finish();
        } else if (v == Sub_cat_Product_Back) {
            finish();
        } else if (v == backnew) {
            finish();
        } else if (v == callUs) {
            // Runtime permissions began with API 23 (M); below it, CALL_PHONE is granted at
            // install and the call starts at once. From 23 on, checkcall asks for it first.
            if (Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+915550100200"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    startActivity(intent);
                }
            } else {
                checkcall();
            }
        }
    }

    /**
     * Request code for the call permission. onRequestPermissionsResult matches the literal 123, so
     * both must change together.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * If CALL_PHONE is missing, requests it and returns; the call is then placed from
     * onRequestPermissionsResult once the user grants it. If it is already granted, dials at once.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(FindGiftProductList.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // If do not have permissions then request it now
            ActivityCompat.requestPermissions(FindGiftProductList.this, new String[]{
                    Manifest.permission.CALL_PHONE
            }, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            // Permission already granted
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+915550100200"));
            // An ACTION_CALL intent throws SecurityException without CALL_PHONE, so starting it is
            // guarded by a fresh permission check.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                startActivity(intent);
            }

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 123 is handled. An empty grantResults, which Android delivers when the request
        // is interrupted, counts as denied and shows the toast.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+915550100200"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    } else {
                        startActivity(intent);
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
        }
    }

    /**
     * Runs on first start and on every return to this screen, for example after Cart closes, so
     * the badge count is fetched again each time.
     */
    @Override
    protected void onResume() {

        connectionDetector = new ConnectionDetector(FindGiftProductList.this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(FindGiftProductList.this, "No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * Binds each product map in data to a sub_cat_pro_listiteam row. It keeps the list reference
     * it was given, so getCount reflects rows appended to arraylist.
     */
    public class ListViewAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<HashMap<String, String>> data;
        /**
         * Overwritten by every getView call, so it holds the most recently bound row rather than
         * any particular one.
         */
        HashMap<String, String> resultp = new HashMap<String, String>();


        public ListViewAdapter(Context context,
                               ArrayList<HashMap<String, String>> arraylist) {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call and bound from the map at position.
            View itemView;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            itemView = inflater.inflate(R.layout.sub_cat_pro_listiteam,
                    parent, false);

            // Get the position
            resultp = data.get(position);

            final TextView name = (TextView) itemView.findViewById(R.id.textView1);
            final TextView cat_id1 = (TextView) itemView.findViewById(R.id.textView2);
            cat_id1.setTypeface(null, Typeface.BOLD);
            final ImageView image = (ImageView) itemView.findViewById(R.id.icon);
            LinearLayout BestLay = (LinearLayout) itemView.findViewById(R.id.bestlayout);
            LinearLayout OffLay = (LinearLayout) itemView.findViewById(R.id.offerlay);
            TextView offs = (TextView) itemView.findViewById(R.id.txtdiscountper);

            name.setText(resultp.get("name"));
            // The price string gets ".00" appended, so "499" shows as "499.00".
            cat_id1.setText(resultp.get("price") + ".00");
            // The flag URL is loaded by Glide, showing ic_launcher1 while loading and the same
            // drawable if loading fails.
            Glide.with(context)
                    .load(resultp.get("flag"))
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(image);

            // The best-seller badge appears only when the value is "Yes" in any letter case.
            if (resultp.get("bestseller").equalsIgnoreCase("Yes")) {
                BestLay.setVisibility(View.VISIBLE);
            } else {
                BestLay.setVisibility(View.GONE);
            }
            // An empty or null offer hides the offer strip; otherwise it is rendered as HTML, so
            // "<b>10%</b>" shows in bold.
            if (TextUtils.isEmpty(resultp.get("offer"))) {
                OffLay.setVisibility(View.GONE);
            } else {
                offs.setText(Html.fromHtml(resultp.get("offer")));
                OffLay.setVisibility(View.VISIBLE);
            }
            // Capture item click
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Get the position
                    resultp = data.get(position);
                    // "yes" opens Pro_Des_Gift_And_ExtraDel with chk set to true, and "no" opens
                    // Product_des; any other isgift value leaves the tap with no effect.
                    if (resultp.get("isgift").equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(context,
                                Pro_Des_Gift_And_ExtraDel.class);

                        intent.putExtra("PID", resultp.get("pid"));
                        intent.putExtra("chk", true); 
                        context.startActivity(intent);
                    } else if (resultp.get("isgift").equalsIgnoreCase("no")) {
                        Intent intent = new Intent(context, Product_des.class);

                        intent.putExtra("PID", resultp.get("pid"));
                        intent.putExtra("diclimer", resultp.get("others"));
                        context.startActivity(intent);
                    }
                }
            });

            return itemView;
        }
    }

    /**
     * Counts cart entries for a logged-in user in the background and shows the number on the
     * toolbar badge; guests always get "0".
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            if (userDetails.GetStatus() == 1) {

                // The URL is Baseurlnew, then the getcartitem string resource, then the user id.
                JSONObject json1 = jsonParser
                        .JsonGet(WebAPI.Baseurlnew +
                                getResources().getString(R.string.getcartitem) + userDetails.getid());
                JSONArray schedule_Array;
                try {
                    schedule_Array = json1.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    JSONObject subcat_json = schedule_Array.getJSONObject(0);
                    // On success the count is the length of DATA, so 3 entries give "3"; a
                    // non-success first entry gives "0".
                    if (subcat_json.getString("result").equalsIgnoreCase("success")) {
                        int s = schedule_Array.length();
                        CartItmNo = String.valueOf(s);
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
        protected void onPostExecute(String s) {

            // "0" hides the badge; any other count is shown on it.
            if (s.equalsIgnoreCase("0")) {

                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Opens the star-rating dialog. The window background is made transparent so only the
     * ratingdilog layout's own background shows.
     */
    public void rating() {
        View promptsView = LayoutInflater.from(context).inflate(
                R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();


        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Stored as the float's string form, for example 3.0f becomes "3.0", which the
                // Apply handler compares against exact strings.
                srtingno = String.valueOf(rating);

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.e("srtingno", "srtingno" + srtingno);
                // 1 to 3 stars lead to the feedback dialog and 4 to 5 stars lead to aws. Any other
                // string, such as "3.5" if the bar allows half steps, matches no branch and the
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

    /**
     * Dialog for a 4 or 5 star rating that offers to open this app's store listing.
     */
    public void aws() {
        View promptsView = LayoutInflater.from(context).inflate(
                R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();


        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);
        cancleaws.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A market: URI is handled by an installed store app. When none is present,
                // startActivity throws ActivityNotFoundException and the web listing is opened
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of this task's history, and NEW_DOCUMENT
                // with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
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
     * Dialog for a 1 to 3 star rating. Apply opens the senddata form and closes this dialog.
     */
    public void feedback() {
        View promptsView = LayoutInflater.from(context).inflate(
                R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();


        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);
        cancle1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });

    }

    /**
     * Feedback form. Send stays disabled while the feedback text is empty, the checkboxes set pro
     * and impo, and Send posts through feedbackclass only after the email passes validation.
     */
    public void senddata() {
        View promptsView = LayoutInflater.from(context).inflate(
                R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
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


        // Called before the watchers are attached so that Send starts disabled for the empty
        // feedback field.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        // Both fields share mWatcher, but checkValidation looks only at the feedback text; the
        // email is checked when Send is tapped.
        emailtext.addTextChangedListener(mWatcher);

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

        // Cancel resets both flags so the next form, whose checkboxes start unchecked, agrees with
        // pro and impo.
        send_cancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // Checks run in order: empty email first, then the address pattern. Only a valid
                // address starts feedbackclass and closes the dialog. The feedback text is
                // non-empty here, because Send is disabled otherwise.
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

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }

    /**
     * Re-run on every text change in either field, so Send tracks whether any feedback text has
     * been typed.
     */
    private void checkValidation() {
        // Send is enabled only when feedback text is present.
        if (TextUtils.isEmpty(feedbacktext.getText())) {

            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are required by the interface and left
     * empty.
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
     * Sends the feedback form as query parameters while a non-cancelable progress dialog blocks
     * the screen, then thanks the user on success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(FindGiftProductList.this);
        Jp jsonFetcher = new Jp();
        String Sts;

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

            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?" +
                    "Issue_Problem=" + URLEncoder.encode(pro) +
                    "&Enhancements_Improvements=" + URLEncoder.encode(impo) +
                    "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) +
                    "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            JSONArray schedule_Array;
            try {
                schedule_Array = json.getJSONArray("DATA");

                JSONObject json1 = schedule_Array.getJSONObject(0);

                // Sts stays null if DATA or result cannot be read.
                Sts = json1.getString("result");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Only "success" resets the flags and shows the thank-you toast; any other result just
            // closes the progress dialog.
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";

                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Loads the first page behind a non-cancelable progress dialog, then shows either the grid or
     * the empty-list layout.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(FindGiftProductList.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Built the same way as the load-more URL, so this first request sends start=50, the
            // initial current_page.
            String url = WebAPI.Baseurlnew + "login/newgiftfilter?catid=" + CatID + "&cityid=" + CityId + "&pricefilter=" + PriceID + "&subcatid=" + Subcatid + "&start=" + current_page;
            Log.e("url-->", "Log Email-->" + url);
            // The response is converted to a string and parsed again in onPostExecute.
            resp = jsonParser.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            try {
                JSONObject jsonobject = new JSONObject(result);
                JSONArray jsonarray = jsonobject.getJSONArray("DATA");

                reps = jsonarray.getJSONObject(0).getString("result");
                // On success the grid is shown and the empty layout hidden; otherwise the empty
                // layout replaces the grid.
                if (reps.equalsIgnoreCase("success")) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        jsonobject = jsonarray.getJSONObject(i);
                        map.put("name", jsonobject.getString("product_name"));
                        map.put("price", jsonobject.getString("price"));
                        map.put("flag", jsonobject.getString("image"));
                        map.put("pid", jsonobject.getString("productId"));
                        map.put("bestseller", jsonobject.getString("bestseller"));
                        map.put("offer", jsonobject.getString("offer"));
                        map.put("isgift", jsonobject.getString("isGift"));

                        // Set the JSON Objects into the array
                        arraylist.add(map);
                    }
                    // Pass the results into ListViewAdapter
                    adapter = new ListViewAdapter(FindGiftProductList.this, arraylist);
                    // Binds the Adapter to the grid
                    gridView.setAdapter(adapter);
                    gridView.setVisibility(View.VISIBLE);
                    emptproductlist.setVisibility(View.GONE);
                } else {
                    emptproductlist.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
                // If the first page returns fewer rows than current_page, the footer is hidden
                // straight away, because paging would not reach the threshold anyway.
                if (arraylist.size() < current_page) {
                    loadMoreView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();

                // Any exception, such as unreadable JSON or a missing key, shows a snackbar; the
                // grid and empty layout keep whatever visibility they had.
                Snackbar.make(gridView, "Sorry, no products available.", Snackbar.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Volley-based load that requests the whole filter result with no start parameter and binds it
     * into a fresh arraylist.
     */
    public void getData1() {
        mProgressDialog = new ProgressDialog(FindGiftProductList.this);
        // Set progressdialog message
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // Show progressdialog
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        // No start parameter is added, unlike the AsyncTask loaders.
        String url = WebAPI.Baseurlnew + "login/newgiftfilter?catid=" + CatID + "&cityid=" + CityId + "&pricefilter=" + PriceID + "&subcatid=" + Subcatid;
        // Pass second argument as "null" for GET requests

        arraylist = new ArrayList<HashMap<String, String>>();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hide the progressdialog

                mProgressDialog.dismiss();
                JSONArray schedule_Array;
                try {
                    // As in the AsyncTask loaders, only the first element's result decides
                    // success, and every element must carry all seven keys.
                    schedule_Array = response.getJSONArray("DATA");
                    reps = schedule_Array.getJSONObject(0).getString("result");
                    if (reps.equalsIgnoreCase("success")) {
                        for (int i = 0; i < schedule_Array.length(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();

                            JSONObject all = schedule_Array.getJSONObject(i);
                            map.put("name", all.getString("product_name"));
                            map.put("price", all.getString("price"));
                            map.put("flag", all.getString("image"));
                            map.put("pid", all.getString("productId"));
                            map.put("bestseller", all.getString("bestseller"));
                            map.put("offer", all.getString("offer"));
                            map.put("isgift", all.getString("isGift"));
                            arraylist.add(map);

                        }
                        adapter = new ListViewAdapter(FindGiftProductList.this, arraylist);

                        // Binds the Adapter to the grid
                        gridView.setAdapter(adapter);
                        gridView.setVisibility(View.VISIBLE);
                        emptproductlist.setVisibility(View.GONE);
                    } else {
                        emptproductlist.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // A JSON failure is shown as an empty list rather than a message.
                    e.printStackTrace();
                    emptproductlist.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        queue.getCache().clear();
        RequestQueue requestQueue = Volley.newRequestQueue(FindGiftProductList.this);
        // The request is added to a second queue created after the cache was cleared, not to the
        // queue made at the start of this method.
        requestQueue.add(req);
    }


}
