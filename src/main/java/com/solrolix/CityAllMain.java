/*
 * Shows a grid of cities fetched from the server and opens a product list for the chosen city,
 * using the "Slug" extra passed in by the caller to pick the product endpoint. Loading starts in
 * onCreate: setUpRecyclerView builds an empty three-column grid, and SubCat fills the shared list
 * and attaches the adapter once the Volley response arrives. The header buttons route to the menu,
 * cart, search, home, back and a phone call that is gated by the CALL_PHONE runtime permission.
 * Each onResume refreshes the cart badge through an AsyncTask. The rating, store, feedback and
 * send dialogs chain into each other and share the fields srtingno, pro and impo.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every header view, so onClick tells the sources apart by
 * comparing the clicked view with the stored fields.
 */
public class CityAllMain extends AppCompatActivity implements View.OnClickListener {
    ImageView menu, cart, search, Sub_cat_logo, callUs;
    Context mContext;
    /**
     * Built at field initialisation with the activity as context. Throughout this class,
     * GetStatus() == 1 selects the signed-in branch and any other value selects the guest branch.
     */
    UserDetails userDetails = new UserDetails(this);
    ImageView home, Pro_Des_Back;
    ProgressDialog mProgressDialog;
    /**
     * Slug is read once in onCreate. UrlMain is rebuilt on every city tap from Slug and the tapped
     * city's id.
     */
    String Slug,UrlMain,Slugvlause;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this same value.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Filled by the SubCat response and handed to the adapter as the same list reference, so the
     * adapter shows whatever this list holds.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    RecyclerView flowerscatrecycler_view;
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;

    ConnectionDetector connectionDetector;
    TextView home_cartitem;
    TextView cancle, cancleaws, cancle1, apply, applyaws, apply1, feedbacktext, emailtext;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    /**
     * Star rating as text from String.valueOf(float), for example 4.0f becomes "4.0". It stays
     * null until the bar is first moved and keeps its value between openings of the rating dialog.
     */
    String srtingno;
    Button send_cancle, send_apply;
    CheckBox problem, improvement;
    /**
     * Flags for the two feedback checkboxes, sent as the literal strings "yes" or "no". They are
     * reset to "no" on cancel and after a successful send.
     */
    String pro = "no", impo = "no";
    RatingBar ratingBar;
    /**
     * Same object as mContext. The dialog builders and inflaters in the rating chain use this
     * field.
     */
    final Context context = this;
    Boolean isInternetPresent = false;

    /**
     * Used only from cartitem.doInBackground, which runs off the main thread.
     */
    Jp jsonRequester = new Jp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_all_main);
        mContext = this;
        Intent i = getIntent();
        // Slug is read here and used later by the adapter's click handler to choose and build the
        // per-city product URL.
        Slug = i.getStringExtra("Slug");

        // Starts the city request right away. The grid stays empty until the response handler
        // attaches the adapter.
        setUpRecyclerView();
        // InitVar must run before the listener lines below, because it assigns the view fields
        // they dereference.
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
     * Looks up the header views by id and stores them in fields. onClick relies on these stored
     * references to identify which view was clicked.
     */
    public void InitVar() {
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = findViewById(R.id.Sub_cat_logo);
        callUs = findViewById(R.id.SubCat_CallUs);
        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        // The badge starts hidden and only becomes visible when cartitem returns a count other
        // than "0".
        home_cartitem.setVisibility(View.GONE);
        home = findViewById(R.id.Sub_cat_Product_home);
        menu = findViewById(R.id.Sub_cat_menu);
        cart = findViewById(R.id.Sub_cat_cart);
        search = findViewById(R.id.Sub_cat_search);
    }

    @Override
    public void onClick(View v) {
        if (v == menu) {
            // Signed-in users get the popup2 menu and guests get popup. Each item is matched by
            // its visible title string, so a title in the menu XML that differs from every case
            // label does nothing, though the click is still reported as handled.
            if (userDetails.GetStatus() == 1) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(mContext, menu);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String menuTitle = (String) item.getTitle();
                        switch (menuTitle) {
                            case "My Account":
                                Intent i9 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i9);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                // The extras on this share intent are plain text: a subject line
                                // and a store listing link built from this app's package name.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide what to do with it.
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            // Logout opens the local user store, deletes the user and closes it,
                            // then sets the status to 0 before opening the splash screen. After
                            // that, later GetStatus checks take the guest branches.
                            case "Logout":
                                Intent i7 = new Intent(getApplicationContext(), SplashScreen.class);
                                db userdatabase = new db(mContext);
                                userdatabase.open();
                                userdatabase.deleteUser();
                                userdatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(i7);
                                break;
                            case "Customized Order":
                                Intent i8 = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives its page address as the "url" extra, here
                                // built from the base URL plus a string resource.
                                i8.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(i8);
                                break;
                            case "Payment Options":
                                Intent i3 = new Intent(getApplicationContext(), MenuPage.class);
                                i3.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(i3);
                                break;
                            case "FAQ":
                                Intent i11 = new Intent(getApplicationContext(), MenuPage.class);
                                i11.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(i11);
                                break;
                            case "About Us":
                                Intent i12 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i12);
                                break;
                            case "Corporate Gifts":
                                Intent i2 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(i2);
                                break;
                            case "Contact Us":
                                Intent i5 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i5);
                                break;
                            case "Extra Delivery Charge":
                                Intent i10 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i10);
                                break;
                            case "Policies":
                                Intent i14 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i14);
                                break;
                            case "Disclaimer":
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                i1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(i1);
                                break;

                            // Opens the first dialog of the rating chain: rating, then aws or
                            // feedback, then senddata.
                            case "Loving Us?":
                                rating();
                                break;
                            case "Track Order":
                                Intent i6 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i6);
                                break;
                        }
                        // Returning true marks the click as consumed for every title, including
                        // titles matched by no case.
                        return true;
                    }
                });


                popup.show();//showing popup menu
            } else {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(mContext, menu);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String menuTitle = (String) item.getTitle();
                        // The guest menu mirrors the signed-in one but has no My Account or Logout
                        // entries and adds Login / Sign Up.
                        switch (menuTitle) {

                            case "Invite Friends":
                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide what to do with it.
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Customized Order":
                                Intent i8 = new Intent(getApplicationContext(), MenuPage.class);
                                i8.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(i8);
                                break;
                            case "Payment Options":
                                Intent i3 = new Intent(getApplicationContext(), MenuPage.class);
                                i3.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(i3);
                                break;
                            case "FAQ":
                                Intent i11 = new Intent(getApplicationContext(), MenuPage.class);
                                i11.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(i11);
                                break;
                            case "About Us":
                                Intent i12 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(i12);
                                break;
                            case "Corporate Gifts":
                                Intent i2 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(i2);
                                break;
                            case "Contact Us":
                                Intent i5 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(i5);
                                break;
                            case "Login / Sign Up":
                                Intent i6 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(i6);
                                break;

                            case "Extra Delivery Charge":
                                Intent i10 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(i10);
                                break;
                            case "Policies":
                                Intent i14 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i14);
                                break;
                            case "Disclaimer":
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                i1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(i1);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Track Order":
                                Intent i13 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i13);
                                break;
                        }
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        } else if (v == cart) {
            // The cart is only opened for signed-in users. Guests are sent to the login page
            // instead.
            if (userDetails.GetStatus() == 1) {
                Intent i11 = new Intent(getApplicationContext(), Cart.class);
                startActivity(i11);
            } else {
                Intent j3 = new Intent(getApplicationContext(), Login_page.class);
                startActivity(j3);
            }
        } else if (v == search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == Pro_Des_Back) {
            // Closes this activity and returns to whatever screen started it.
            finish();
        } else if (v == Sub_cat_logo) {
            Intent intent1 = new Intent(getApplicationContext(), Home.class);
            startActivity(intent1);
        } else if (v == callUs) {

            // Below API 23, CALL_PHONE is granted at install time, so the call intent is started
            // directly. From API 23 on, checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent ii = new Intent(Intent.ACTION_CALL);
                ii.setData(Uri.parse("tel:+15555550100"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(ii);
                } else {
                    startActivity(ii);
                }
            } else {
                checkcall();
            }
        }
    }
    /**
     * If CALL_PHONE is missing, this asks for it and returns. The call then happens later in
     * onRequestPermissionsResult, and only if the user grants it. If the permission is already
     * held, the call starts immediately.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(CityAllMain.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CityAllMain.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent ii = new Intent(Intent.ACTION_CALL);
            ii.setData(Uri.parse("tel:+15555550100"));
            // Starting an ACTION_CALL intent without CALL_PHONE throws a SecurityException, so the
            // intent is only started after this check passes.
            if (ActivityCompat.checkSelfPermission(CityAllMain.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(ii);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only MY_PERMISSIONS_REQUEST_ACCESS_CALL is handled. Results for any other request code
        // fall through without action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                // grantResults can be empty when the permission request is interrupted, so an
                // empty array is treated the same as a denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //call function
                    Intent ii = new Intent(Intent.ACTION_CALL);
                    ii.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(CityAllMain.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(ii);


                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();

                }
                return;
        }
    }

    /**
     * Creates the empty backing list and a vertical grid with 3 columns and 15 px spacing that
     * includes the outer edges, then calls SubCat to fetch the data that fills it.
     */
    public void setUpRecyclerView() {
        FlowersSubCatDataAdapterClassList = new ArrayList<>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        // Tells RecyclerView that content changes will not alter its own size, so it can skip
        // re-measuring itself.
        flowerscatrecycler_view.setHasFixedSize(true);


        final GridLayoutManager layoutManager3 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));


        flowerscatrecycler_view.setLayoutManager(layoutManager3);
        SubCat();
    }

    private void SubCat() {

        // The dialog is held in a final one-element array so the anonymous response listener below
        // can reach it.
        final ProgressDialog[] mProgressDialog = {new ProgressDialog(mContext)};
        mProgressDialog[0].setMessage("Loading...");
        mProgressDialog[0].setIndeterminate(false);
        // Not cancelable, so the user cannot dismiss it while the list loads. onResponse is the
        // place that dismisses it.
        mProgressDialog[0].setCancelable(false);


        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.getCache().clear();
        String url = WebAPI.Baseurlnew + "home/getcities";
        mProgressDialog[0].show();
        JsonObjectRequest Request = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing so the dialog closes even if the JSON turns out to be
                // malformed.
                mProgressDialog[0].dismiss();
                try {
                    // The response is expected as {"DATA":[{"city_name":..,"city_id":..},..]}.
                    // Each element becomes one FlowersSubCatpro holding only a name and an id. For
                    // example, a DATA array with 4 cities yields 4 grid cells.
                    JSONArray mainarray = response.getJSONArray("DATA");
                    for (int i = 0; i < mainarray.length(); i++) {
                        FlowersSubCatpro SubCatName = new FlowersSubCatpro();
                        JSONObject jobj = mainarray.getJSONObject(i);
                        SubCatName.setProductname(jobj.getString("city_name"));
                        SubCatName.setProductid(jobj.getString("city_id"));
                        FlowersSubCatDataAdapterClassList.add(SubCatName);
                    }
                    // The adapter is created only after the whole loop succeeds. If a
                    // JSONException is thrown partway through, no adapter is set and the grid
                    // stays empty, even though the items already parsed remain in the list.
                    FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);


                } catch (JSONException f) {
                    f.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        requestQueue1.getCache().clear();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Volley delivers onResponse on the main thread, which is why the listener above can touch
        // the dialog and the RecyclerView directly.
        requestQueue.add(Request);
    }

    /**
     * Binds each city to one cell of the grid. A tap on the cell's name opens SubCat_Products with
     * the URL for that city.
     */
    public class FlowersSubCatListAdapter extends RecyclerView.Adapter<FlowersSubCatViewHolder> {
        private List<FlowersSubCatpro> FlowersSubCatpros;
        private Context context;

        public FlowersSubCatListAdapter(Context context1, List<FlowersSubCatpro> FlowersSubCatpros1) {
            this.context = context1;
            this.FlowersSubCatpros = FlowersSubCatpros1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position makes every row its own view type, so RecyclerView does not reuse
         * a holder across positions. onCreateViewHolder ignores the type, so every row inflates
         * the same cityitemlist layout.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        @Override
        public FlowersSubCatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cityitemlist, parent, false);
            return new FlowersSubCatViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FlowersSubCatViewHolder holder, int position) {
            // The item is final so the click listener created below can read it when the tap
            // happens.
            final FlowersSubCatpro FlowersSubCatpro = FlowersSubCatpros.get(position);
            holder.listname.setText(FlowersSubCatpro.getProductname());
            holder.listname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String productid = FlowersSubCatpro.getProductid();
                    // A slug equal to "valentine", ignoring case, uses the dedicated valentine
                    // endpoint with a fixed slug. Any other slug is embedded as is, for example
                    // Slug "birthday" with city id "7" gives
                    // product/getproductbycity?slug=birthday&subcategory_id=7.
                    if(Slug.equalsIgnoreCase("valentine"))
                    {
                         UrlMain = WebAPI.Baseurlnew + "product/getvalproductbycity?slug=valentine&subcategory_id=" + productid;
                    }else
                    {
                         UrlMain = WebAPI.Baseurlnew + "product/getproductbycity?slug=" + Slug + "&subcategory_id=" + productid;

                    }

                    // The receiver gets the built URL, the city id as "mid", and an empty "subid".
                    Intent i = new Intent(context, SubCat_Products.class);
                    i.putExtra("UrlMain", UrlMain);
                    i.putExtra("mid", productid);
                    i.putExtra("subid", "");
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FlowersSubCatpros.size();
        }

        /**
         * Resolves a resource id by its name, type and package. getIdentifier returns 0 when no
         * match exists, and any exception thrown by the lookup is rethrown wrapped in a
         * RuntimeException.
         */
        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    /**
     * Caches the name TextView so onBindViewHolder does not repeat the findViewById lookup for
     * each bind.
     */
    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {
        TextView listname;

        public FlowersSubCatViewHolder(View v) {
            super(v);
            listname = (TextView) v.findViewById(R.id.listname);
        }
    }

    /**
     * Plain holder for one list entry. In this activity only the name and id are set, so the other
     * fields stay null.
     */
    public class FlowersSubCatpro {
        String productid, productimage, productname, category_id, other;

        public void setProductid(String productid1) {
            productid = productid1;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductimage(String productimage1) {
            productimage = productimage1;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String productname1) {
            productname = productname1;
        }

        public String getProductname() {
            return productname;
        }

        public void setCategory_id(String category_id1) {
            category_id = category_id1;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setOther(String other1) {
            other = other1;
        }

        public String getOther() {
            return other;
        }
    }

    @Override
    protected void onResume() {
        // Connectivity is checked on every resume, so the badge also refreshes when the user comes
        // back from the cart or other screens.
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task instance is created each time because an AsyncTask can only be executed
            // once.
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(mContext, "No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }

    /**
     * Works out the cart badge count in the background and applies it on the main thread in
     * onPostExecute.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Default result, kept whenever the user is a guest, the result field is not "success", or
         * parsing fails before a count is assigned.
         */
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... voids) {
            // Guests get "0" without any network request.
            if (userDetails.GetStatus() == 1) {
                // The request URL is the base URL, then the getcartitem string resource, then the
                // user id appended directly.
                JSONObject mainObject = jsonRequester.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray array1 = mainObject.getJSONArray("DATA");
                    // The "result" field of the first DATA element decides success, and the count
                    // is the length of the DATA array. For example, 3 elements with a first result
                    // of "success" give "3".
                    JSONObject array22 = array1.getJSONObject(0);

                    String result = array22.getString("result");
                    if (result.equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(array1.length());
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

            // "0" hides the badge. Any other string is shown as the count.
            if (s.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the star rating dialog. Apply sends ratings of 1 to 3 to the feedback form and ratings
     * of 4 or 5 to the store prompt.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Stores the rating in the form that the apply handler compares against, for
                // example "3.0".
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
                // A null value means no star was chosen, so a toast asks for one. The comparisons
                // are on text, so a value matching none of "1.0" to "5.0" leaves the dialog open
                // with no action taken.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("2.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0")) {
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
     * Store-review prompt shown for ratings of 4 or 5. Apply opens the app's store page and cancel
     * just closes the prompt.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tries the market: scheme. If no installed app handles it,
                // ActivityNotFoundException triggers the web URL fallback below.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it in a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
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
     * Intermediate dialog for low ratings. Apply opens the senddata form and cancel ends the
     * chain.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send form is shown before this dialog is dismissed. Each dialog lives in its
                // own field, so closing this one does not affect the new one.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });


    }

    /**
     * Feedback form with two checkboxes, a feedback text and an email. Send stays disabled while
     * the feedback text is empty.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);

        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);

        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // Runs once before the watchers are attached so the button starts in the right state. Both
        // fields share mWatcher, but the check only looks at the feedback text.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // Each checkbox writes "yes" or "no" into the field that feedbackclass sends.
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

        // Cancel resets both flags so a later form does not reuse the old choices.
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
                // The email must be non-empty and match Patterns.EMAIL_ADDRESS. Errors are shown
                // on the field and the dialog stays open; only a valid email starts the upload and
                // closes the dialog.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                }  else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }

            }
        });
    }

    /**
     * Returns false for null and otherwise returns whether the whole text matches the platform
     * email pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Enables send_apply only when the feedback text has at least one character. It reads views
     * assigned in senddata, so it only works after that method has run.
     */
    private void checkValidation() {
        String feedback = feedbacktext.getText().toString();

        // The send button is enabled only when feedback text is entered
        if (TextUtils.isEmpty(feedback)) {

            send_apply.setEnabled(false);

        } else {

            send_apply.setEnabled(true);
        }

    }

    /**
     * Sends the feedback form in the background and shows a thank-you toast when the server
     * replies with "success".
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String status;
        /**
         * Created when the task is constructed, which happens on the main thread in the send
         * handler.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        Jp jsonRequester = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Each value is URL-encoded, so a space becomes "+", for example "late order" becomes
            // "late+order". The one-argument encode uses the platform default charset.
            JSONObject mainObject = jsonRequester.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {
                JSONArray array1 = mainObject.getJSONArray("DATA");
                JSONObject obj = array1.getJSONObject(0);
                // status stays null if parsing fails. onPostExecute then shows nothing and leaves
                // the flags unchanged.
                status = obj.getString("result");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();
            // Putting the constant first means a null result simply compares false.
            if ("success".equalsIgnoreCase(s)) {

                pro = "no";
                impo = "no";

                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Spreads a fixed gap across the cells of each row. With spanCount 3, spacing 15 and edges on,
     * the columns get left/right of 15/5, 10/10 and 5/15, so the outer edges and the gaps between
     * cells all come to 15.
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
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column index within the row, for example position 4 with 3 spans is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division per column: column 2 gives 15 - 2*15/3 = 5 on the left and
                // 3*15/3 = 15 on the right.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top spacing, while every item gets bottom spacing, so
                // each vertical gap is a single spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, columns 0 to 2 get left/right of 0/10, 5/5 and 10/0, so the inner
                // gaps are 15 and the outer edges are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets top spacing, which places one spacing between
                // rows and none above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Shared by both form fields. Only onTextChanged acts, re-running checkValidation on each
     * edit.
     */
    TextWatcher mWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                  int arg3) {
            // check Fields For Empty Values
            checkValidation();
        }

        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        public void afterTextChanged(Editable arg0) {

        }
    };

    /**
     * Gives every item the same spacing based on the list direction. A display mode of -1 means
     * the direction is worked out from the layout manager at the first offset call.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int VERTICAL = 1;
        public static final int HORIZONTAL = 0;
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
            // The position comes from the view holder's adapter position and the total from the
            // current layout state.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();

            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager,
                                            int position, int itemCount) {
            // The resolved mode is stored back in the field, so resolution happens once and later
            // calls reuse it.
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Horizontal mode: every item gets left, top and bottom spacing, and only the
                    // last item also gets right spacing so the trailing edge matches.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // Vertical mode mirrors the horizontal one: only the last item gets bottom
                    // spacing.
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    // In GRID mode with a layout manager that is not a GridLayoutManager, the
                    // offsets are left unchanged.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Integer row count. For 7 items in 3 columns this gives rows = 2, so
                        // positions 3 to 5 get bottom spacing and position 6 does not.
                        int rows = itemCount / cols;

                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        /**
         * GridLayoutManager is checked first because it is also a LinearLayoutManager that can
         * report horizontal scrolling.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

}
