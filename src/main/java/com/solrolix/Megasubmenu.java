/*
 * Shows the subcategories of one product category as a vertical list of sections; the category id
 * arrives in the "GETID" intent extra. On create, SubCatDATA fetches the category JSON off the
 * main thread and fills allSampleData with SectionDataModel entries, each holding SingleItemModel
 * children. RecyclerViewDataAdapter then renders those sections: ones flagged isItem "Yes" open
 * into a three-column grid from SectionListDataAdapter, and taps on other sections or on grid
 * entries open SubCat_Products with a filter URL. A header bar offers a popup menu that depends on
 * login status, plus cart, search, back, logo and a call button, and onResume refreshes the cart
 * badge through cartitem. The rating menu entry chains dialogs, from rating to feedback or aws and
 * then from senddata to feedbackclass, and these share the problemSelected, impo and srtingno
 * fields.
 */
package com.solrolix;

import static Utility.WebAPI.BaseUrl;
import static Utility.WebAPI.Baseurlnew;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Megasubmenu extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions for CALL_PHONE; onRequestPermissionsResult matches
     * on it to know the answer belongs to the call button.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Built at field initialisation with this activity as its context; GetStatus() == 1 is read
     * throughout as "user is logged in".
     */
    UserDetails userDetails = new UserDetails(this);
    RecyclerViewDataAdapter adapter1;
    /**
     * Section list shared by the loaders and the outer adapter; each successful parse appends to
     * it rather than replacing it.
     */
    ArrayList<SectionDataModel> allSampleData;
    /**
     * Rebound to a fresh list for every parsed section, so each section keeps its own children
     * instead of sharing one list.
     */
    ArrayList<SingleItemModel> singleItem;
    RecyclerView my_recycler_view;
    TextView home_cartitem;
    ImageView Pro_Des_Back, Sub_cat_logo, callUs;
    ImageView menu, cart, search, home;
    ProgressDialog mProgressDialog;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    /**
     * Feedback flag sent as the Issue_Problem query value, always the string "yes" or "no"; reset
     * to "no" on cancel or after a successful send.
     */
    String problemSelected = "no";
    /**
     * Feedback flag sent as the Enhancements_Improvements query value, kept as "yes" or "no" in
     * the same way as problemSelected.
     */
    String impo = "no";
    RatingBar ratingBar;
    /**
     * Last rating from the rating bar as a float string such as "4.0"; it stays null until the bar
     * is first moved and keeps its value between dialogs.
     */
    String srtingno;
    TextView cancle1, apply1, cancle, apply, cancleaws, applyaws;
    Context mContext;
    CheckBox improvement, problem;
    Button send_cancle, send_apply;
    /**
     * Category id from the launching intent; it is appended unencoded to the subcategory URL, so a
     * null extra becomes the text "null" in the query.
     */
    String GETID;
    final Context context = this;
    TextView feedbacktext, emailtext;
    Boolean isInternetPresent = false;
    /**
     * Shared fetcher used by SubCatDATA and cartitem; its JsonGet result is read as a JSONObject
     * with a "DATA" array.
     */
    Jp jsonFetcher = new Jp();
    ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_megasubmenu);
        mContext = Megasubmenu.this;
        // Views must be bound before the listeners below are attached, otherwise
        // setOnClickListener would run on null fields.
        InitVar();
        GETID = getIntent().getStringExtra("GETID");
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // The outer list's size does not change with the contents of its rows, which lets
        // RecyclerView skip relayout of the list itself when items change.
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.vertical_divider));
        // Adds a default vertical divider between section rows.
        my_recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // The load runs once per creation; because results are appended to allSampleData, a second
        // run in the same activity would duplicate the sections.
        new SubCatDATA().execute();

        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);

    }

    public void InitVar() {
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo = (ImageView) findViewById(R.id.Sub_cat_logo);
        callUs = (ImageView) findViewById(R.id.SubCat_CallUs);

        home_cartitem = (TextView) findViewById(R.id.Sub_cat_cartitem);
        home_cartitem.setVisibility(View.GONE);
        home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
        menu = (ImageView) findViewById(R.id.Sub_cat_menu);
        cart = (ImageView) findViewById(R.id.Sub_cat_cart);
        search = (ImageView) findViewById(R.id.Sub_cat_search);
    }

    @Override
    public void onClick(View v) {
        // Click dispatch compares the view by identity with each header field, so only the views
        // wired in onCreate reach a branch.
        if (v == this.menu) {
            // Logged-in users get the popup2 menu, which adds My Account and Logout; everyone else
            // gets the popup menu with Login / Sign Up.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(mContext, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so a title changed in the menu
                        // resource no longer reaches its case and the tap does nothing except
                        // return true.
                        switch ((String) item.getTitle()) {
                            case "My Account":
                                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i);
                                break;
                            case "Customized Order":
                                Intent a = new Intent(getApplicationContext(), MenuPage.class);
                                // The page URL is the base URL plus a path stored as a string
                                // resource; MenuPage receives it as the "url" extra.
                                a.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(a);
                                break;
                            case "Corporate Gifts":
                                Intent f = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(f);
                                break;
                            case "FAQ":
                                Intent heh = new Intent(getApplicationContext(), MenuPage.class);
                                heh.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(heh);
                                break;
                            case "Track Order":
                                Intent p = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(p);
                                break;
                            case "Policies":
                                Intent pi = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(pi);
                                break;
                            case "Disclaimer":
                                Intent g = new Intent(getApplicationContext(), MenuPage.class);
                                g.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(g);
                                break;
                            case "Payment Options":
                                Intent so = new Intent(getApplicationContext(), MenuPage.class);
                                so.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(so);
                                break;
                            case "About Us":
                                Intent k = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(k);
                                break;
                            case "Extra Delivery Charge":
                                Intent l = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(l);
                                break;
                            case "Invite Friends":
                                // Builds a plain-text share intent and wraps it in a chooser so
                                // the user picks the app that sends the invitation.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Contact Us":
                                Intent no = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(no);

                                break;
                            // Logging out deletes the stored user through db, opening and closing
                            // it around the delete, and sets the status to 0 before returning to
                            // SplashScreen.
                            case "Logout":
                                Intent noti = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(mContext);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(noti);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {

                PopupMenu popup = new PopupMenu(mContext, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent j = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(j);
                                break;
                            case "Customized Order":
                                Intent a = new Intent(getApplicationContext(), MenuPage.class);
                                a.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(a);
                                break;
                            case "Corporate Gifts":
                                Intent f = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(f);
                                break;
                            case "FAQ":
                                Intent heh = new Intent(getApplicationContext(), MenuPage.class);
                                heh.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(heh);
                                break;
                            case "Track Order":
                                Intent p = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(p);
                                break;
                            case "Policies":
                                Intent pi = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(pi);
                                break;
                            case "Disclaimer":
                                Intent g = new Intent(getApplicationContext(), MenuPage.class);
                                g.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(g);
                                break;
                            case "Payment Options":
                                Intent so = new Intent(getApplicationContext(), MenuPage.class);
                                so.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(so);
                                break;
                            case "About Us":
                                Intent k = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(k);
                                break;
                            case "Extra Delivery Charge":
                                Intent l = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(l);
                                break;
                            case "Invite Friends":
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Contact Us":
                                Intent no = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(no);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a login; without one the tap goes to the login page instead.
            if (userDetails.GetStatus() == 1) {
                Intent cart = new Intent(getApplicationContext(), Cart.class);
                startActivity(cart);
            } else {
                Intent s = new Intent(getApplicationContext(), Login_page.class);
                startActivity(s);
            }
        } else if (v == search) {
            Intent search = new Intent(getApplicationContext(), Search.class);
            startActivity(search);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == Sub_cat_logo) {
            Intent h = new Intent(getApplicationContext(), Home.class);
            startActivity(h);
        } else if (v == callUs) {
            // Before API 23 CALL_PHONE is granted at install time, so the call starts directly;
            // from 23 on checkcall asks for the runtime permission first.
            if (Build.VERSION.SDK_INT < 23) {

                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+" + "15550100123"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);

            } else {
                checkcall();
            }
        }
    }

    public void checkcall() {
        // When the permission is missing this only asks for it; the call itself is placed later in
        // onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(Megasubmenu.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(Megasubmenu.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+" + "15550100123"));
            // The permission is checked again right before the call, which is what the platform's
            // permission lint expects around ACTION_CALL.
            if (ActivityCompat.checkSelfPermission(Megasubmenu.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {

                // An empty grantResults array means the request was interrupted, and it is handled
                // the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+" + "15550100123"));
                    // Even after a grant, the current permission is rechecked before the call is
                    // placed.
                    if (ActivityCompat.checkSelfPermission(Megasubmenu.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(intent);

                } else {

                    // Shown for a denial or an empty result; the call is not placed in that case.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Loads the same subcategory endpoint with Volley instead of AsyncTask; the response callback
     * runs on the main thread and builds the adapter directly.
     */
    public void Subdata() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        // Example: with GETID "12" the request goes to the new base URL followed by
        // product/getsubcategory?category_id=12.
        String url = Baseurlnew + "product/getsubcategory?category_id=" + GETID;
        Log.e("Url", "Url" + url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Expects the response shape {"DATA":[{categoryName, isItem,
                            // categoryId, category_name, slug, item:[...]}, ...]}; any missing key
                            // throws JSONException and stops the loop.
                            JSONArray jArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jArray.length(); i++) {

                                SectionDataModel dm = new SectionDataModel();

                                JSONObject oneObject = jArray.getJSONObject(i);
                                // Pulling items from the array
                                String HeaderTitle = oneObject.getString("categoryName");
                                String clickyes = oneObject.getString("isItem");
                                String pid = oneObject.getString("categoryId");

                                dm.setHeaderTitle(HeaderTitle);
                                dm.setClickyes(clickyes);

                                dm.setCategory_name(oneObject.getString("category_name"));
                                dm.setSlug(oneObject.getString("slug"));
                                dm.setPid(pid);

                                JSONArray itemArray = oneObject.getJSONArray("item");
                                Log.e("jArray", "jArray" + itemArray);
                                // Only the first child's "result" decides whether the children are
                                // read; if it is not "success" the section gets an empty list, and
                                // an empty item array throws here.
                                String ress = itemArray.getJSONObject(0).getString("result");

                                singleItem = new ArrayList<SingleItemModel>();

                                if (ress.equalsIgnoreCase("success")) {

                                    for (int j = 0; j < itemArray.length(); j++) {

                                        JSONObject childresponse = itemArray.getJSONObject(j);
                                        // Pulling items from the array
                                        String prname = childresponse.getString("subcategory_name");
                                        String prid = childresponse.getString("subcategory_id");


                                        String slug = childresponse.getString("slug");
                                        String category_name = childresponse.getString("category_name");
                                        singleItem.add(new SingleItemModel(prname,
                                                prid, category_name, slug));
                                    }
                                }
                                // adding section data
                                dm.setAllItemsInSection(singleItem);
                                // adding section data to general list.
                                allSampleData.add(dm);
                            }

                            // The adapter is created only after every section parsed, so a failure
                            // partway leaves the list without an adapter.
                            adapter1 = new RecyclerViewDataAdapter(Megasubmenu.this, allSampleData);
                            my_recycler_view.setAdapter(adapter1);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // The cache is cleared again and the request is queued on a second queue; both queues are
        // created from this activity.
        requestQueue.getCache().clear();
        RequestQueue requestQueue2 = Volley.newRequestQueue(this);
        requestQueue2.add(jsObjRequest);

    }

    @Override
    protected void onResume() {
        // Connectivity is checked on every resume, so returning from another screen, such as the
        // cart, refreshes the badge.
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            new cartitem().execute();

        } else {
            // Without a connection the badge is not refreshed and an alert is shown; the final
            // false argument is passed through to ConnectionDetector.
            connectionDetector.showAlertDialog(mContext,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }
        // The superclass call comes last, after the badge task has been started or the alert
        // shown.
        super.onResume();
    }

    /**
     * Outer adapter with one row per SectionDataModel; it tracks which single expandable section
     * is open through mExpandedPosition.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * Position last bound in the open state; a tap uses it to rebind the row that must close.
         */
        int previousExpandedPosition = -1;
        /**
         * Starts at 0, so the first section, if expandable, is open on first display; -1 means
         * none is open.
         */
        int mExpandedPosition = 0;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.submegamenumainitem, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
            final String sectionName = dataList.get(i).getHeaderTitle();
            itemRowHolder.itemTitle.setText(sectionName);

            final String clickyes = dataList.get(i).getClickyes();

            // Only expandable sections get a grid adapter; a recycled row from another section
            // keeps its old adapter, but the row is hidden below when not expandable.
            if (clickyes.equalsIgnoreCase("Yes")) {
                ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
                // The children are laid out three per row, filled left to right and then downward.
                itemRowHolder.recycler_view_list.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
                itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
                // With nested scrolling off and layout frozen, the inner grid does not scroll on
                // its own and the outer list takes the gestures.
                itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
                itemRowHolder.recycler_view_list.setLayoutFrozen(true);

            }

            int listsize = dataList.get(i).getAllItemsInSection().size();

            if (clickyes.equalsIgnoreCase("Yes")) {

                // Only one expandable section is open at a time
                final boolean isExpanded = i == mExpandedPosition;
                itemRowHolder.recycler_view_list.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                itemRowHolder.haderclick.setActivated(isExpanded);
                // The minus icon marks an open section and the plus icon a closed one.
                Drawable drawable = isExpanded ? getResources().getDrawable(R.drawable.newminus) : getResources().getDrawable(R.drawable.newplus);
                itemRowHolder.imgexp.setImageDrawable(drawable);
                if (isExpanded)
                    previousExpandedPosition = i;

                itemRowHolder.haderclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Example: with section 0 open, tapping section 2 sets mExpandedPosition
                        // to 2 and rebinds rows 0 and 2, so 0 closes and 2 opens and becomes
                        // previousExpandedPosition; tapping 2 again sets -1 and closes it.
                        mExpandedPosition = isExpanded ? -1 : i;
                        // Rebinding the previously open row is what closes it, because only one
                        // position can equal mExpandedPosition.
                        notifyItemChanged(previousExpandedPosition);
                        notifyItemChanged(i);

                        // The scroll waits 200 ms so the rows rebound by notifyItemChanged can be
                        // laid out before the tapped section is brought into view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                my_recycler_view.scrollToPosition(i);

                            }
                        }, 200);

                    }
                });
            } else {

                // Non-expandable sections never show a grid; tapping the header opens that
                // section's products directly.
                itemRowHolder.recycler_view_list.setVisibility(View.GONE);
                itemRowHolder.haderclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String Pid = dataList.get(i).getPid();
                        String pnam = dataList.get(i).getHeaderTitle();

                        Log.e("Pddd-->", "Pideeee-->" + Pid);
                        Log.e("getCategory_name-->", "getCategory_name-->" + dataList.get(i).getCategory_name());
                        Log.e("getSlug-->", "getSlug-->" + dataList.get(i).getSlug());
                        // The filter URL is built from the section's category_name and slug,
                        // concatenated without encoding, so these values must already be safe in a
                        // query string.
                        String url = Baseurlnew + "product/getproductbyfilters?category_name=" + dataList.get(i).getCategory_name() + "&slug=" + dataList.get(i).getSlug();
                        Log.e("url", "url-->" + url);
                        // Both id extras are sent as "000"; the products screen is driven by the
                        // UrlMain extra.
                        Intent i = new Intent(Megasubmenu.this, SubCat_Products.class);
                        i.putExtra("UrlMain", url);
                        i.putExtra("mid", "000");
                        i.putExtra("subid", "000");
                        startActivity(i);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list is shown as an empty list instead of throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Holds the section title, the inner grid, the open or closed icon and the header layout
         * that receives taps.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView itemTitle;

            protected RecyclerView recycler_view_list;
            ImageView imgexp;
            LinearLayout haderclick;


            public ItemRowHolder(View view) {
                super(view);
                this.itemTitle = (TextView) view.findViewById(R.id.subcatname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
                this.imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
                this.haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);


            }

        }
    }

    /**
     * Inner grid adapter for one expandable section; each cell shows one SingleItemModel name and
     * opens that subcategory's products when the name is tapped.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private ArrayList<SingleItemModel> itemsList;
        private Context mContext;
        int currentColor;
        /**
         * Text colors picked by cell position; the array has 40 entries, so it covers positions 0
         * to 39.
         */
        String[] mColors = {"#e84e40",
                "#ec407a",
                "#ab47bc",
                "#7e57c2",
                "#5c6bc0",
                "#738ffe",
                "#29b6f6",
                "#26c6da",
                "#26a69a",
                "#2baf2b",
                "#9ccc65",
                "#d4e157",
                "#ffa726",
                "#ff7043",
                "#8d6e63",
                "#800080",
                "#f40059",
                "#0080b8",
                "#350040",
                "#650040",
                "#750040",
                "#45ddc0",
                "#dea42d",
                "#b83800",
                "#dd0244",
                "#c90000",
                "#465400",
                "#ff004d",
                "#ff6700",
                "#5d6eff",
                "#3955ff",
                "#0a24ff",
                "#004380",
                "#6b2e53",
                "#a5c996",
                "#f94fad",
                "#ff85bc",
                "#ff906b",
                "#b6bc68",
                "#296139"};
        String[] mcolro = {"#4aab37",
                "#fdae15",
                "#1eaefe",
                "#4f6ad4",
                "#cd3b82",
                "#15434f"};
        String[] testcor = {"#f44336",
                "#e91e63",
                "#9c27b0",
                "#673ab7",
                "#3f51b5",
                "#009688",
                "#cddc39"};
        String[] firstcoor = {"#bc2e65",
                "#1b6dc3",
                "#ef1883",
                "#ea7507",
                "#1c4d91",
                "#2eaacd",
                "#f06375",
                "#2d6967",
                "#048bce"};
        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megasubsubitem, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder itemRowHolder, final int position) {
            final SingleItemModel singleItem = itemsList.get(position);
            Random rnd = new Random();
            // currentColor receives a fully opaque color with random red, green and blue parts,
            // each from 0 to 255.
            currentColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // The color uses the same index as the position, so position 0 gets the first entry
            // and position 3 the fourth, the same on every bind.
            itemRowHolder.name.setTextColor(Color.parseColor(mColors[position]));

            itemRowHolder.name.setText(singleItem.getPrname());
            // The listener is on the name text rather than the cell; the cell's own listener in
            // the holder does nothing.
            itemRowHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("singleItem-->", "singleItem-->" + singleItem.getPrtotalprice());
                    Log.e("singleItem Sub->", "singleItem Sub-->" + singleItem.getQty());
                    // The filter URL is built from the item's category name and slug, read through
                    // getQty and getPrtotalprice, and concatenated without encoding.
                    String url = Baseurlnew + "product/getproductbyfilters?category_name=" + singleItem.getQty() + "&slug=" + singleItem.getPrtotalprice();
                    Log.e("url", "url-->" + url);
                    Intent i = new Intent(Megasubmenu.this, SubCat_Products.class);
                    i.putExtra("UrlMain", url);
                    i.putExtra("mid", "000");
                    i.putExtra("subid", "000");
                    startActivity(i);

                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        /**
         * Picks a random color from the integer-array resource named "mdcolor_" plus typeColor, or
         * returns gray when no such resource exists.
         */
        private int getRandomMaterialColor(String typeColor) {
            int returnColor = Color.GRAY;
            // getIdentifier returns 0 when the name is not found, and that is the case the check
            // below guards.
            int arrayId = getResources().getIdentifier("mdcolor_" + typeColor, "array", getPackageName());
            if (arrayId != 0) {
                TypedArray colors = getResources().obtainTypedArray(arrayId);
                // Math.random() is in [0, 1), so the index is always in range; with 10 colors and
                // a draw of 0.57 it is 5.
                int index = (int) (Math.random() * colors.length());
                returnColor = colors.getColor(index, Color.GRAY);
                // recycle() gives the TypedArray back to the system pool; it must not be read
                // after this.
                colors.recycle();
            }
            return returnColor;
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView name;

            public SingleItemRowHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.listname);

                // A click handler that does nothing is set on the whole cell, so only taps on the
                // name text navigate.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });


            }

        }

    }

    /**
     * One section row: its title, the isItem flag that decides whether it opens into a grid, the
     * category name and slug for the filter URL, its id and its child entries.
     */
    public class SectionDataModel {

        private String headerTitle;
        private String Clickyes;
        private String category_name;
        private String slug;
        private String Pid;
        /**
         * Set by the loaders on every section to a non-null list, possibly empty, which
         * onBindViewHolder relies on when it reads the size.
         */
        private ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel() {
        }

        public SectionDataModel(String headerTitle, String clickyes, String category_name, String slug, String pid,
                                ArrayList<SingleItemModel> allItemsInSection) {
            this.headerTitle = headerTitle;
            this.Clickyes = clickyes;
            this.category_name = category_name;
            this.slug = slug;
            this.Pid = pid;
            this.allItemsInSection = allItemsInSection;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public String getClickyes() {
            return Clickyes;
        }

        public void setClickyes(String clickyes) {
            this.Clickyes = clickyes;
        }

        public String getPid() {
            return Pid;
        }

        public void setPid(String pid) {
            this.Pid = pid;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }
    }

    /**
     * One subcategory cell; the parsers fill only the name, id and the two fields below, and primg
     * and prprice are set only through their setters.
     */
    public class SingleItemModel {

        String primg;
        String prprice;
        String prname;
        String prid;
        String qty;
        String prtotalprice;

        public SingleItemModel() {
        }

        // qty carries the category name and prtotalprice the slug of a subcategory
        public SingleItemModel(String prname, String prid, String qty, String prtotalprice) {
            this.prname = prname;
            this.prid = prid;
            this.qty = qty;
            this.prtotalprice = prtotalprice;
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

        public String getPrtotalprice() {
            return prtotalprice;
        }

        public void setPrtotalprice(String prtotalprice) {
            this.prtotalprice = prtotalprice;
        }
    }

    /**
     * Main loader for the screen: it shows a blocking progress dialog, fetches the subcategory
     * JSON on a background thread, then parses it on the main thread and installs the outer
     * adapter.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        /**
         * Shadows the activity's mProgressDialog, so each task owns the dialog it shows and
         * dismisses.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // The dialog cannot be dismissed by back or outside taps, so the user waits until
            // onPostExecute closes it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String url = Baseurlnew + "product/getsubcategory?category_id=" + GETID;
            // toString() turns the fetched object back into text, which onPostExecute parses
            // again.
            resp = jsonFetcher.JsonGet(url).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Parsing follows the same layout as Subdata: a DATA array of sections, each with
                // an item array whose first entry carries the result flag.
                JSONObject object = new JSONObject(result);
                JSONArray jArray = object.getJSONArray("DATA");

                for (int i = 0; i < jArray.length(); i++) {

                    SectionDataModel dm = new SectionDataModel();

                    JSONObject oneObject = jArray.getJSONObject(i);
                    // Pulling items from the array
                    String HeaderTitle = oneObject.getString("categoryName");
                    String clickyes = oneObject.getString("isItem");
                    String pid = oneObject.getString("categoryId");

                    dm.setHeaderTitle(HeaderTitle);
                    dm.setClickyes(clickyes);

                    dm.setCategory_name(oneObject.getString("category_name"));
                    dm.setSlug(oneObject.getString("slug"));
                    dm.setPid(pid);

                    JSONArray itemArray = oneObject.getJSONArray("item");
                    Log.e("jArray", "jArray" + itemArray);
                    // Children are read only when the first child's result is "success"; otherwise
                    // the section keeps an empty list and is still added.
                    String ress = itemArray.getJSONObject(0).getString("result");

                    singleItem = new ArrayList<SingleItemModel>();

                    if (ress.equalsIgnoreCase("success")) {

                        for (int j = 0; j < itemArray.length(); j++) {

                            JSONObject childresponse = itemArray.getJSONObject(j);
                            // Pulling items from the array
                            String prname = childresponse.getString("subcategory_name");
                            String prid = childresponse.getString("subcategory_id");

                            String slug = childresponse.getString("slug");
                            String category_name = childresponse.getString("category_name");
                            singleItem.add(new SingleItemModel(prname,
                                    prid, category_name, slug));
                        }
                    }
                    // adding section data
                    dm.setAllItemsInSection(singleItem);
                    // adding section data to general list.
                    allSampleData.add(dm);
                }

                // Created only after the whole array parsed; any exception skips this, and the
                // list stays without an adapter.
                adapter1 = new RecyclerViewDataAdapter(Megasubmenu.this, allSampleData);
                my_recycler_view.setAdapter(adapter1);

            } catch (Exception e) {
            }
            // Dismissal comes after the catch, so the dialog closes whether parsing succeeded or
            // failed.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Opens the rating dialog; the chosen score decides the next dialog, feedback for 1 to 3 stars
     * and the store prompt for 4 or 5.
     */
    public void rating() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        // The transparent window background lets the inflated layout draw its own shape without
        // the default dialog frame; the other dialogs do the same.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // String.valueOf on the float gives values such as "3.0", which is the form the
                // apply handler compares against.
                String rate = String.valueOf(rating);
                srtingno = rate;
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
                // Without any rating yet, srtingno is null and only a toast is shown while the
                // dialog stays open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if ((srtingno.equalsIgnoreCase("1.0")) || (srtingno.equalsIgnoreCase("2.0")) || (srtingno.equalsIgnoreCase("3.0"))) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if ((srtingno.equalsIgnoreCase("4.0")) || (srtingno.equalsIgnoreCase("5.0"))) {
                    aws();
                    alertDialogAndroid.dismiss();
                }

            }
        });

    }

    /**
     * Store prompt for high ratings; confirming opens this app's store listing and cancelling just
     * closes the dialog.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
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


                // The market URI needs an installed store app; the catch below handles devices
                // that have none.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store in its own task, kept out of this app's history
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Without a store app, the same listing is opened as a web page through
                    // ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });

    }

    /**
     * Intermediate dialog for low ratings; confirming moves on to the feedback form in senddata.
     */
    public void feedback() {


        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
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
     * Builds the feedback form; the view fields assigned here are later read by checkValidation,
     * the watcher and feedbackclass, so this method must run before any of them.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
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

        // Runs once before any typing so the send button starts disabled while the feedback text
        // is empty.
        checkValidation();

        // Both fields share one watcher, but the check only looks at the feedback text, so editing
        // the email just repeats the same check.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The checkbox states are copied into the string flags that feedbackclass sends, "yes"
        // when checked and "no" otherwise.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    problemSelected = "yes";

                } else {
                    problemSelected = "no";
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


        send_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Cancelling resets both flags so a later form does not send stale choices.
                problemSelected = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + problemSelected);

                // The email is required and must match the platform email pattern; the first
                // failing rule sets an error on the field and the form stays open.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads the feedback and email views after the dialog is dismissed,
                    // so it depends on these view fields keeping their last values.
                    new Megasubmenu.feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });


    }

    /**
     * Sends the feedback as GET query parameters and reports the server's result; on success it
     * resets the two flags and thanks the user.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String status;
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        Jp jsonParser = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Every value is URL-encoded before being joined into the query, so spaces and & in
            // the feedback text cannot break the parameters.
            JSONObject object = jsonParser.JsonGet(Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemSelected)
                    + "&Enhancements_Improvements=" + URLEncoder.encode(impo)
                    + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                JSONArray jArray = object.getJSONArray("DATA");

                // Success is read only from the first DATA entry's "result"; a parse failure
                // leaves status null.
                status = jArray.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Comparing from the constant side makes a null result fail the check, so a failed
            // request closes the dialog with no toast.
            if ("success".equalsIgnoreCase(result)) {
                problemSelected = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Re-runs the send-button check on each change; it is attached in senddata, after the views it
     * checks have been bound.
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
     * The send button is enabled only while the feedback text is non-empty; whether the email is
     * valid is checked later, on tap.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Fetches the number of cart entries for the logged-in user and shows it on the header badge,
     * hiding the badge for zero.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Starts at "0" so a guest, a non-success reply or a parse error all end with the badge
         * hidden.
         */
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... arg0) {
            if (userDetails.GetStatus() == 1) {
                // The cart URL is the new base URL, a path from a string resource and the user id
                // appended directly.
                JSONObject object = jsonFetcher.JsonGet(Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jArray = object.getJSONArray("DATA");
                    String ress = jArray.getJSONObject(0).getString("result");
                    CartItmNo = "0";
                    if (ress.equalsIgnoreCase("success")) {
                        // The badge shows the length of DATA; for example, a success reply with
                        // three entries shows "3".
                        CartItmNo = String.valueOf(jArray.length());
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
        protected void onPostExecute(String result) {

            // "0" hides the badge; any other count is written into it and made visible.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }



}
