/*
 * Shows a screen of FAQ entries in five expandable lists, filled from a single GET request whose
 * JSON reply holds one array per section. Header icons open search, the cart or login, a phone
 * call or a popup menu, and the menu contents depend on whether the user is logged in. Choosing
 * "Loving Us?" starts a dialog chain: rating, then either a store-listing prompt or a feedback
 * form that is sent by a background task. The checkbox flags pro and impo are shared across the
 * form's listeners, the send task and the reset paths. A second background task fills the cart
 * badge.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
 * One onClick handles the header icons by comparing the clicked view against the ImageView fields
 * that setOnClickListener(this) was called on in onCreate.
 */
public class FaqNew extends AppCompatActivity implements View.OnClickListener {
    RecyclerView GeneralRec;
    /**
     * Passed to requestPermissions in checkcall and matched again in onRequestPermissionsResult;
     * the two uses must keep the same value for the call to resume after the user grants the
     * permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * The adapter and list fields for each section are created empty in setUpRecyclerView and
     * filled only inside the Volley response callback, so they stay empty if the request fails.
     */
    CHECKOUTListAdapter CHECKOUTCatrecyclerViewadapter;
    /**
     * Each data list is handed by reference to its adapter, so the adapter shows whatever this
     * list holds at the time it binds a row.
     */
    List<CHECKOUT> CHECKOUTDataAdapterClassList;
    RecyclerView CHECKOUTRec;

    CityListAdapter CityCatrecyclerViewadapter;
    /**
     * Holds the "GeneralQueries" section, shown in GeneralRec through CityListAdapter.
     */
    List<General> CityDataAdapterClassList;

    DELIVERYListAdapter DELIVERYCatrecyclerViewadapter;
    List<DELIVERY> DELIVERYDataAdapterClassList;
    RecyclerView DELIVERYRec;

    RETURNINGListAdapter RETURNINGCatrecyclerViewadapter;
    List<RETURNING> RETURNINGDataAdapterClassList;
    RecyclerView RETURNINGRec;

    ORDERListAdapter ORDERCatrecyclerViewadapter;
    List<ORDER> ORDERDataAdapterClassList;
    RecyclerView ORDERRec;


    /**
     * home_cartitem is the cart badge: it stays hidden unless cartitem reports a count other than
     * "0".
     */
    TextView home_cartitem, emailtext, feedbacktext, b1, b2, b3, b4, b5;
    ImageView menu, cart, search, callUs, Pro_logo, Pro_Des_Back, Pro_Police_Back;
    /**
     * Set once in onCreate and not checked again, so later clicks and tasks run whatever the
     * connection state is by then.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Used by the cartitem task; feedbackclass creates its own parser instance.
     */
    Jp jsonParser = new Jp();
    /**
     * Built during field initialisation with this activity; GetStatus() == 1 is the logged-in test
     * used by the cart icon, the menu choice and cartitem.
     */
    UserDetails userDetails = new UserDetails(this);
    TextView cancle, apply, cancle1, apply1, cancleaws, applyaws;
    Button send_cancle, send_apply;
    CheckBox problem, improvement;
    /**
     * The dialogs are kept in fields so that listeners created after show() can dismiss them:
     * rating, feedback, the send form and the store prompt, in that order.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    RatingBar ratingBar;
    /**
     * Holds the rating as String.valueOf(float), for example 4 stars gives "4.0". It is null until
     * the rating bar first changes, which rating() uses to ask the user to pick a value.
     */
    String srtingno;

    /**
     * Alias of the activity, used as the Context for the LayoutInflater and the AlertDialog
     * builders.
     */
    final Context context = this;
    /**
     * Sent to the server as "yes" or "no" for the two feedback checkboxes, and set back to "no" by
     * the cancel button and by a successful send.
     */
    String pro = "no";
    String impo = "no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before setUpRecyclerView because that method calls findViewById on the
        // five RecyclerViews and starts the request that fills them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq_new);

        // This also issues the FAQ request, before the connectivity check below, so the lists are
        // requested whether or not the device reports a connection.
        setUpRecyclerView();

        home_cartitem = (TextView) findViewById(R.id.Pro_cartitem);
        // Hidden at start so that no stale badge shows before cartitem returns a count.
        home_cartitem.setVisibility(View.GONE);

        menu = (ImageView) findViewById(R.id.Pro_menu);
        cart = (ImageView) findViewById(R.id.Pro_cart);
        search = (ImageView) findViewById(R.id.Pro_search);
        callUs = (ImageView) findViewById(R.id.Contact_CallUs);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_cont_back);

        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);
        menu.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);

        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        // Only when connected are the visit recorded and the cart-count task started; otherwise an
        // alert dialog is shown and the badge stays hidden.
        if (isInternetPresent) {
            new TrackUserData(this).trackUser("Policies Page");
            new cartitem().execute();
        } else {
            cd.showAlertDialog(FaqNew.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        }

    }

    /**
     * Sets up five single-column vertical lists with the same steps: create the empty list, find
     * the view, fix its size, add 1 px spacing and attach a layout manager. Adapters are attached
     * later by the response callback.
     */
    public void setUpRecyclerView() {
        CityDataAdapterClassList = new ArrayList<General>();
        GeneralRec = (RecyclerView) findViewById(R.id.General);
        // setHasFixedSize tells RecyclerView that changes to the adapter contents do not change
        // the view's own size, so it can skip a full re-layout of the parent.
        GeneralRec.setHasFixedSize(true);
        // A GridLayoutManager with span count 1 lays items out as a plain vertical list, one per
        // row.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        int spacing = 1;
        // With spanCount 1 and includeEdge, every row gets left 1 and right 1, only position 0
        // gets top 1, and every row gets bottom 1, so adjacent rows end up 1 px apart.
        GeneralRec.addItemDecoration(new GridSpacingItemDecoration(1, spacing, true));
        GeneralRec.setLayoutManager(manager);

        CHECKOUTDataAdapterClassList = new ArrayList<CHECKOUT>();
        CHECKOUTRec = (RecyclerView) findViewById(R.id.CHECKOUT);
        CHECKOUTRec.setHasFixedSize(true);
        GridLayoutManager manager1 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        int spacing1 = 1;
        CHECKOUTRec.addItemDecoration(new GridSpacingItemDecoration(1, spacing1, true));
        CHECKOUTRec.setLayoutManager(manager1);

        ORDERDataAdapterClassList = new ArrayList<ORDER>();
        ORDERRec = (RecyclerView) findViewById(R.id.ORDER);
        ORDERRec.setHasFixedSize(true);
        GridLayoutManager manager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        int spacing2 = 1;
        ORDERRec.addItemDecoration(new GridSpacingItemDecoration(1, spacing2, true));
        ORDERRec.setLayoutManager(manager2);

        DELIVERYDataAdapterClassList = new ArrayList<DELIVERY>();
        DELIVERYRec = (RecyclerView) findViewById(R.id.DELIVERY);
        DELIVERYRec.setHasFixedSize(true);
        GridLayoutManager manager3 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        int spacing3 = 1;
        DELIVERYRec.addItemDecoration(new GridSpacingItemDecoration(1, spacing3, true));
        DELIVERYRec.setLayoutManager(manager3);

        RETURNINGDataAdapterClassList = new ArrayList<RETURNING>();
        RETURNINGRec = (RecyclerView) findViewById(R.id.RETURNING);
        RETURNINGRec.setHasFixedSize(true);
        GridLayoutManager manager4 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        int spacing4 = 1;
        RETURNINGRec.addItemDecoration(new GridSpacingItemDecoration(1, spacing4, true));
        RETURNINGRec.setLayoutManager(manager4);

        // Called last because the response callback appends to all five lists and sets adapters on
        // all five views, which must exist by then.
        gettosellingprodulist();
    }

    /**
     * Splits a fixed gap across the columns of a grid so that every column gets the same total
     * width, optionally with the gap on the outer edges too.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * spanCount must be at least 1, because getItemOffsets divides by it and takes a modulus
         * with it.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets depend only on the adapter position and spanCount. Position p sits in column
            // p % spanCount, and rows are counted implicitly by comparing p with spanCount.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Java evaluates column * spacing first and then divides. With spanCount 3 and
                // spacing 30 the columns get left 30, 20, 10 and right 10, 20, 30, so every inner
                // gap is 10 + 20 = 30 and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets a top offset. Later rows are separated by the bottom
                // offset of the row above, which avoids doubling the gap.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give left 0, 10, 20 and right 20, 10,
                // 0: the outer edges are 0 and each inner gap is 20 + 10 = 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here the vertical gap goes on the top of every row after the first, and no item
                // gets a bottom offset.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Puts the same spacing around items for a horizontal list, a vertical list or a grid. Only
     * the last item, or the last row and column in a grid, closes the far edge, so neighbours
     * share one gap instead of two.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Display mode constants; -1 (the default from the one-argument constructor) means pick
         * the mode from the layout manager the first time offsets are asked for.
         */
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
            // state.getItemCount() gives the count the layout is working with, which is used to
            // find the last item.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            setSpacingForDirection(outRect, layoutManager, position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                // The resolved mode is stored back into displayMode, so it is worked out once on
                // the first call and a later change of layout manager is not picked up.
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    // Only the last item gets right spacing; the others rely on the next item's
                    // left spacing. For 3 items and spacing 8, the right offsets are 0, 0 and 8.
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    // Same rule on the vertical axis: the bottom spacing appears only after the
                    // final item.
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // rows is computed with integer division. With 7 items in 3 columns, rows
                        // = 2, so only positions 3 to 5 satisfy position / cols == 1 and get
                        // bottom spacing; position 6 is in row 2 and gets none.
                        int rows = itemCount / cols;
                        outRect.left = spacing;
                        // Right spacing goes only to the last column: with 3 columns, positions 2,
                        // 5 and 8 get it.
                        outRect.right = position % cols == cols - 1 ? spacing : 0;
                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }

        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // The grid test comes first because a GridLayoutManager can also report horizontal
            // scrolling; checking scroll direction first would turn a horizontal grid into
            // HORIZONTAL mode.
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Loads every FAQ section with one GET to WebAPI.Baseurlnew + "home/getfaq". A modal progress
     * dialog stays up until either the success or the error listener dismisses it.
     */
    private void gettosellingprodulist() {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so the user waits until one of the two Volley listeners
        // runs.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // This clears the cache of the first queue; the request itself is added to requestQueue1,
        // created just before it is sent.
        requestQueue.getCache().clear();
        String url = WebAPI.Baseurlnew + "home/getfaq";
        Log.e("Url", "Url" + url);
        // A GET with a null body; Volley parses the reply into a JSONObject and calls onResponse
        // on the main thread, which is why the views can be changed there.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                mProgressDialog.dismiss();
                try {
                    // Each entry must have "faq_title" and "faq_desc". A missing key or array
                    // throws JSONException and jumps to the catch, so sections parsed before the
                    // failure keep their adapters and later sections stay empty.
                    JSONArray jsonArray = jsonObject.getJSONArray("GeneralQueries");
                    for (int ijk = 0; ijk < jsonArray.length(); ijk++) {
                        General prlist = new General();
                        JSONObject category = jsonArray.getJSONObject(ijk);
                        // The title goes into productname and the description into productimage;
                        // the adapters bind productname to the header text and productimage to the
                        // expandable body.
                        prlist.setProductname(category.getString("faq_title"));
                        prlist.setProductimage(category.getString("faq_desc"));
                        CityDataAdapterClassList.add(prlist);
                    }
                    // The adapter is created only after the loop has finished, so the first layout
                    // already sees every General entry in the list.
                    CityCatrecyclerViewadapter = new CityListAdapter(FaqNew.this, CityDataAdapterClassList);
                    GeneralRec.setAdapter(CityCatrecyclerViewadapter);

                    // The sections are read in the order "GeneralQueries", "Checkout",
                    // "OrderQueries", "Delivery", "ReturningItem"; that order decides which
                    // sections are lost if a later one fails to parse.
                    JSONArray subCats1 = jsonObject.getJSONArray("Checkout");
                    for (int j = 0; j < subCats1.length(); j++) {
                        CHECKOUT catlist = new CHECKOUT();
                        JSONObject category = subCats1.getJSONObject(j);
                        catlist.setProductname(category.getString("faq_title"));
                        catlist.setProductimage(category.getString("faq_desc"));

                        CHECKOUTDataAdapterClassList.add(catlist);
                    }
                    CHECKOUTCatrecyclerViewadapter = new CHECKOUTListAdapter(FaqNew.this, CHECKOUTDataAdapterClassList);
                    CHECKOUTRec.setAdapter(CHECKOUTCatrecyclerViewadapter);

                    JSONArray subCats11 = jsonObject.getJSONArray("OrderQueries");
                    for (int j = 0; j < subCats11.length(); j++) {
                        ORDER catlist = new ORDER();
                        JSONObject category = subCats11.getJSONObject(j);
                        catlist.setProductname(category.getString("faq_title"));
                        catlist.setProductimage(category.getString("faq_desc"));

                        ORDERDataAdapterClassList.add(catlist);
                    }
                    ORDERCatrecyclerViewadapter = new ORDERListAdapter(FaqNew.this, ORDERDataAdapterClassList);
                    ORDERRec.setAdapter(ORDERCatrecyclerViewadapter);

                    JSONArray subCats111 = jsonObject.getJSONArray("Delivery");
                    for (int j = 0; j < subCats111.length(); j++) {
                        DELIVERY catlist = new DELIVERY();
                        JSONObject category = subCats111.getJSONObject(j);
                        catlist.setProductname(category.getString("faq_title"));
                        catlist.setProductimage(category.getString("faq_desc"));

                        DELIVERYDataAdapterClassList.add(catlist);
                    }
                    DELIVERYCatrecyclerViewadapter = new DELIVERYListAdapter(FaqNew.this, DELIVERYDataAdapterClassList);
                    DELIVERYRec.setAdapter(DELIVERYCatrecyclerViewadapter);


                    JSONArray subCats1111 = jsonObject.getJSONArray("ReturningItem");
                    for (int j = 0; j < subCats1111.length(); j++) {
                        RETURNING catlist = new RETURNING();
                        JSONObject category = subCats1111.getJSONObject(j);
                        catlist.setProductname(category.getString("faq_title"));
                        catlist.setProductimage(category.getString("faq_desc"));

                        RETURNINGDataAdapterClassList.add(catlist);
                    }
                    RETURNINGCatrecyclerViewadapter = new RETURNINGListAdapter(FaqNew.this, RETURNINGDataAdapterClassList);
                    RETURNINGRec.setAdapter(RETURNINGCatrecyclerViewadapter);


                } catch (JSONException e) {
                    // Parse errors are only printed; the progress dialog has already been
                    // dismissed at the start of onResponse.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or HTTP error only the dialog is dismissed; no message is shown and
                // the lists stay empty.
                mProgressDialog.dismiss();
            }
        });
        requestQueue.getCache().clear();
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.add(jsObjRequest);

    }


    @Override
    public void onClick(View v) {
        // The clicked view is compared by reference with each header field; a view that matches
        // none of them does nothing.
        if (v == search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == cart) {
            // Logged-in users go straight to the cart; others are sent to Login_page with request
            // code 1.
            if (userDetails.GetStatus() == 1) {
                Intent i = new Intent(getApplicationContext(), Cart.class);
                startActivity(i);
            } else {
                Intent iout = new Intent(getApplicationContext(), Login_page.class);
                startActivityForResult(iout, 1);
            }
        } else if (v == menu) {

            // Logged-in users get the popup2 menu, which adds "My Account" and "Logout"; others
            // get popup, which adds "Login / Sign Up". The shared items lead to the same screens
            // in both menus.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so the strings here must
                        // match the menu resource text exactly. An unmatched title does nothing
                        // but is still reported as handled by returning true.
                        switch ((String) item.getTitle()) {

                            case "Loving Us?":
                                // Starts the rating dialog chain: rating, then feedback or aws,
                                // then for low ratings senddata and the feedbackclass task.
                                rating();
                                break;

                            case "Track Order":
                                Intent i = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i);
                                break;

                            case "Customized Order":
                                Intent s = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives a full URL in the "url" extra, built from
                                // WebAPI.Baseurlnew and a string resource.
                                s.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(s);
                                break;

                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // The invite text goes into EXTRA_SUBJECT and the store link,
                                // built from this app's package name, goes into EXTRA_TEXT;
                                // createChooser lets the user pick the sharing app.
                                String shareBody = "Hey , have you tried BloomBakery app yet ? I think you'd like it.";
                                String shareSub = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;

                            case "Payment Options":
                                Intent payo = new Intent(getApplicationContext(), MenuPage.class);
                                payo.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payo);
                                break;

                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                // This FAQ entry opens a page on WebAPI.BaseUrl in MenuPage, not
                                // this activity.
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Disclaimer":
                                Intent dis = new Intent(getApplicationContext(), MenuPage.class);
                                dis.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(dis);
                                break;

                            case "Extra Delivery Charge":
                                Intent edc = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(edc);
                                break;

                            case "Corporate Gifts":
                                Intent I2 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(I2);
                                break;

                            case "Contact Us":
                                Intent menu_contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(menu_contact);
                                break;

                            case "Policies":
                                Intent poi = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poi);
                                break;

                            case "About Us":
                                Intent I = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(I);
                                break;

                            case "My Account":
                                Intent myAccount = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(myAccount);
                                break;

                            case "Logout":

                                // Logout deletes the stored user from the local database and sets
                                // the status to 0 before starting SplashScreen, so GetStatus()
                                // reads 0 from then on.
                                Intent intent = new Intent(getApplicationContext(), SplashScreen.class);

                                db userDb = new db(FaqNew.this);
                                // The database is opened for the delete and closed right after it.
                                userDb.open();
                                userDb.deleteUser();
                                userDb.close();

                                userDetails.SetStatus(0);

                                startActivity(intent);
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            } else {

                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Same title-based dispatch as the logged-in menu, without "My Account"
                        // and "Logout"; "Login / Sign Up" starts Login_page without waiting for a
                        // result.
                        switch ((String) item.getTitle()) {

                            case "Login / Sign Up":
                                Intent inte = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(inte);
                                break;

                            case "Loving Us?":
                                rating();
                                break;

                            case "Track Order":
                                Intent i = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(i);
                                break;

                            case "Customized Order":
                                Intent s = new Intent(getApplicationContext(), MenuPage.class);
                                s.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(s);
                                break;

                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                String shareBody = "Hey , have you tried BloomBakery app yet ? I think you'd like it.";
                                String shareSub = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;

                            case "Payment Options":
                                Intent payo = new Intent(getApplicationContext(), MenuPage.class);
                                payo.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(payo);
                                break;

                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Disclaimer":
                                Intent dis = new Intent(getApplicationContext(), MenuPage.class);
                                dis.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(dis);
                                break;

                            case "Extra Delivery Charge":
                                Intent edc = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(edc);
                                break;

                            case "Corporate Gifts":
                                Intent I2 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(I2);
                                break;

                            case "Contact Us":
                                Intent menu_contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(menu_contact);
                                break;

                            case "Policies":
                                Intent poi = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poi);
                                break;

                            case "About Us":
                                Intent I = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(I);
                                break;
                        }
                        return true;
                    }
                });

                popup.show();

            }

        } else if (v == callUs) {
            // Below API 23 the CALL_PHONE permission is granted at install time, so the call
            // intent is started directly. From 23 up, checkcall asks for the permission at runtime
            // first.
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion < 23) {
                Intent C = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL dials the number in the tel: URI straight away rather than opening
                // the dialer.
                C.setData(Uri.parse("tel:+10000000000"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(C);
            } else {
                checkcall();
            }

        }
    }

    /**
     * Starts the call when CALL_PHONE is already granted. Otherwise it asks for the permission,
     * and the call is placed later in onRequestPermissionsResult if the user grants it.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        } else {
            Intent C = new Intent(Intent.ACTION_CALL);
            C.setData(Uri.parse("tel:+10000000000"));
            // ACTION_CALL throws a SecurityException without CALL_PHONE, so the permission is
            // checked again right before startActivity.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(C);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call request code is handled; results for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting the permission places the call right away, so the user does not
                    // have to tap the icon a second time.
                    Intent C = new Intent(Intent.ACTION_CALL);
                    C.setData(Uri.parse("tel:+10000000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(C);
                } else {
                    // A denial only shows a toast; tapping the call icon again runs checkcall and
                    // asks once more.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Shows the rating dialog. Confirming with 1 to 3 stars opens the feedback prompt, and 4 or 5
     * stars opens the store prompt.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View dialogAdd = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(dialogAdd);

        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the shape drawn by the inflated layout show instead
        // of the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // show() comes before the findViewById calls, but the views are looked up on dialogAdd,
        // the inflated layout, so they are found either way.
        alertDialogAndroid.show();

        cancle = (TextView) dialogAdd.findViewById(R.id.rat_cancle);
        apply = (TextView) dialogAdd.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) dialogAdd.findViewById(R.id.ratingBarnew);

        // The listener stores each change, so apply reads the latest rating. If the bar is never
        // touched, srtingno stays null.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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
                // A null rating only shows a toast and leaves the dialog open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") ||
                        srtingno.equalsIgnoreCase("2.0") ||
                        srtingno.equalsIgnoreCase("3.0")) {

                    // The next dialog is shown before this one is dismissed, so one of them is on
                    // screen at every point.
                    feedback();
                    alertDialogAndroid.dismiss();

                } else if (srtingno.equalsIgnoreCase("4.0") ||
                        srtingno.equalsIgnoreCase("5.0")) {

                    aws();
                    alertDialogAndroid.dismiss();
                }
            }
        });
    }

    /**
     * Shows the store prompt. Confirming opens this app's listing through the market: scheme and
     * falls back to the web address when no installed app handles that scheme.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View dialogAdd = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(dialogAdd);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) dialogAdd.findViewById(R.id.aws_cancle);
        applyaws = (TextView) dialogAdd.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The listing opens as a separate document in its own task and, because of
                // NO_HISTORY, is not kept on the back stack after the user leaves it.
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
     * Shows the middle step for low ratings; confirming opens the senddata form, and cancelling
     * ends the chain with nothing sent.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View dialogAdd = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(dialogAdd);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) dialogAdd.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) dialogAdd.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The form is shown before this dialog is dismissed, following the same order as
                // in rating().
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Shows the feedback form. Send stays disabled while the feedback text is empty, the email is
     * checked on Send, and a valid form starts feedbackclass. The checkbox listeners write pro and
     * impo, which the task then reads.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View dialogAdd = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(dialogAdd);

        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid2.show();

        send_cancle = (Button) dialogAdd.findViewById(R.id.send_cancle);
        send_apply = (Button) dialogAdd.findViewById(R.id.send_apply);
        problem = (CheckBox) dialogAdd.findViewById(R.id.pro);
        improvement = (CheckBox) dialogAdd.findViewById(R.id.imp);
        feedbacktext = (TextView) dialogAdd.findViewById(R.id.feedbacktext);
        emailtext = (TextView) dialogAdd.findViewById(R.id.emailtext);

        // Must run after feedbacktext and send_apply are assigned, because checkValidation reads
        // both. Calling it before any typing makes Send start disabled for the empty text field.
        checkValidation();
        // One watcher is shared by both fields. Typing in either re-runs checkValidation, but only
        // the feedback text decides whether Send is enabled.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // The flags are activity fields, not dialog state, so they outlive this dialog. The cancel
        // button and a successful send set both back to "no".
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


        send_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling clears both flags so that a later form does not send values left from
                // this one.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);

                // An empty email gets the "cannot be empty" error first; only non-empty input is
                // checked against the email pattern.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads feedbacktext and emailtext in the background after this
                    // dialog is dismissed; the fields still hold those views, so their text is
                    // still there.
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
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Enables Send exactly when the feedback text is non-empty. A single space counts as
     * non-empty, and the email field plays no part here.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Only onTextChanged does any work; the other two callbacks are required by the TextWatcher
     * interface and are left empty.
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
     * Sends the feedback form to WebAPI.Baseurlnew + "login/feedback" as a GET with four query
     * parameters, with a non-cancellable progress dialog shown from onPreExecute until
     * onPostExecute.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(FaqNew.this);
        Jp jsonParser = new Jp();
        /**
         * Sts stays null unless the reply is parsed, which onPostExecute treats as not successful.
         */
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

            // Each value is URL-encoded before it goes into the query string: "no" is sent
            // unchanged, and feedback text "late order" becomes "late+order".
            JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem="
                    + URLEncoder.encode(pro)
                    + "&Enhancements_Improvements=" + URLEncoder.encode(impo)
                    + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Only the "result" field of the first element of the "DATA" array is read; a
                // missing key or an empty array throws JSONException and leaves Sts null.
                JSONArray schedule_Array = json.getJSONArray("DATA");
                JSONObject c = schedule_Array.getJSONObject(0);
                Sts = c.getString("result");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String Sts) {
            mProgressDialog.dismiss();
            // The constant is on the left, so a null Sts simply compares false. Only a "success"
            // reply, in any letter case, resets the flags and thanks the user; any other outcome
            // only closes the progress dialog.
            if ("success".equalsIgnoreCase(Sts)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Works out the cart badge count off the main thread and shows it in onPostExecute. Logged-out
     * users always get "0", which hides the badge.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            if (userDetails.GetStatus() == 1) {

                // The request URL is WebAPI.Baseurlnew, then the getcartitem string resource, then
                // the user's id.
                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().
                        getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    // The "result" of the first element decides success, and the count is the
                    // length of the whole "DATA" array: 3 elements with a first result of
                    // "success" give "3".
                    JSONObject c = schedule_Array.getJSONObject(0);
                    String isSuccess = c.getString("result");

                    if (isSuccess.equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(schedule_Array.length());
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
            // Any value other than null or "0" is shown as the badge text.
            if (CartItmNo == null || CartItmNo.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(CartItmNo);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One FAQ entry: productname holds the question title and productimage holds the answer text,
     * as filled from faq_title and faq_desc.
     */
    public class General {
        String productimage;
        String productname;

        public void setProductimage(String i) {
            this.productimage = i;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String i) {
            this.productname = i;
        }

        public String getProductname() {
            return productname;
        }
    }

    /**
     * Holds the faqitem row views: haderclick is the clickable header, cattext the title, vier the
     * collapsible body holding dis, and imgexp the plus or minus icon.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        LinearLayout haderclick, vier;
        TextView cattext, dis;
        ImageView imgexp;


        public CityViewHolder(final View itemView) {
            super(itemView);
            cattext = (TextView) itemView.findViewById(R.id.cattext);
            dis = (TextView) itemView.findViewById(R.id.dis);
            imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
            vier = (LinearLayout) itemView.findViewById(R.id.vier);
        }
    }

    /**
     * Accordion adapter for the General list. At most one row shows its body. mExpandedPosition
     * names that row, with -1 for none, and it starts at 0 so the first entry is open when the
     * list appears.
     */
    public class CityListAdapter extends RecyclerView.Adapter<FaqNew.CityViewHolder> {

        /**
         * Remembers the last row bound in the expanded state, so a click on another row can also
         * refresh and collapse that one.
         */
        int previousExpandedPosition = 0;
        int mExpandedPosition = 0;

        private Context context;
        private List<General> citypros;


        public CityListAdapter(Context context, List<General> citypros) {
            this.context = context;
            this.citypros = citypros;
        }

        public void updateList(List<General> newlist) {
            // updateList replaces the list reference and redraws every row; the expanded position
            // is not changed.
            citypros = newlist;
            this.notifyDataSetChanged();
        }

        @Override
        public FaqNew.CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.faqitem, parent, false);
            return new FaqNew.CityViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final FaqNew.CityViewHolder holder, final int position) {


            General datas = citypros.get(position);

            holder.cattext.setText(datas.getProductname());
            holder.dis.setText(datas.getProductimage());

            // isExpanded is captured when the row is bound, and the click listener uses that
            // captured value. Rebinding both affected rows on every click keeps each listener in
            // step with the current state.
            final boolean isExpanded = position == mExpandedPosition;
            holder.vier.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.haderclick.setActivated(isExpanded);
            // The icon shows newminus on the open row and newplus on closed rows, matching the
            // visibility of vier just above.
            holder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.newminus : R.drawable.newplus));

            if (isExpanded)
                previousExpandedPosition = position;

            holder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example with rows 0 to 3 and row 0 open: a tap on row 2 sets the expanded
                    // position to 2 and rebinds rows 0 and 2, so 0 closes and 2 opens. A second
                    // tap on row 2 sets it to -1 and rebinds row 2, which closes.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return citypros.size();
        }

        /**
         * getIdentifier returns 0 when no resource has the given name rather than throwing, so
         * this wrapper only throws for other failures, wrapped in a RuntimeException.
         */
        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, which is consistent only while hasStableIds is not turned on.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every row its own type, so a holder is
            // only reused for the same position and onCreateViewHolder runs once per row.
            return position;
        }
    }

    /**
     * Same two fields as General, used for the "Checkout" section.
     */
    public class CHECKOUT {
        String productimage;
        String productname;

        public void setProductimage(String i) {
            this.productimage = i;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String i) {
            this.productname = i;
        }

        public String getProductname() {
            return productname;
        }
    }

    /**
     * Same view lookups as CityViewHolder, done on the shared faqitem layout.
     */
    public class CHECKOUTViewHolder extends RecyclerView.ViewHolder {
        LinearLayout haderclick, vier;
        TextView cattext, dis;
        ImageView imgexp;


        public CHECKOUTViewHolder(final View itemView) {
            super(itemView);
            cattext = (TextView) itemView.findViewById(R.id.cattext);
            dis = (TextView) itemView.findViewById(R.id.dis);
            imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
            vier = (LinearLayout) itemView.findViewById(R.id.vier);
        }
    }

    /**
     * Same single-row accordion as CityListAdapter for the checkout section; both position fields
     * start at 0, so the first entry is open at first display.
     */
    public class CHECKOUTListAdapter extends RecyclerView.Adapter<FaqNew.CHECKOUTViewHolder> {

       int previousExpandedPosition = 0;
        int mExpandedPosition = 0;

        private Context context;
        private List<CHECKOUT> citypros;


        public CHECKOUTListAdapter(Context context, List<CHECKOUT> citypros) {
            this.context = context;
            this.citypros = citypros;
        }

        public void updateList(List<CHECKOUT> newlist) {
            citypros = newlist;
            this.notifyDataSetChanged();
        }

        @Override
        public FaqNew.CHECKOUTViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.faqitem, parent, false);
            return new FaqNew.CHECKOUTViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final FaqNew.CHECKOUTViewHolder holder, final int position) {


            CHECKOUT datas = citypros.get(position);

            holder.cattext.setText(datas.getProductname());
            holder.dis.setText(datas.getProductimage());

            final boolean isExpanded = position == mExpandedPosition;
            holder.vier.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.haderclick.setActivated(isExpanded);
            holder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.newminus : R.drawable.newplus));

            if (isExpanded)
                previousExpandedPosition = position;

            holder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handling follows the same trace as the General list: the open row
                    // moves to the tapped row, or becomes -1 when the tapped row was already open.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return citypros.size();
        }

        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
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

    /**
     * Same two fields as General, used for the "OrderQueries" section.
     */
    public class ORDER {
        String productimage;
        String productname;

        public void setProductimage(String i) {
            this.productimage = i;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String i) {
            this.productname = i;
        }

        public String getProductname() {
            return productname;
        }
    }

    /**
     * Same view lookups as CityViewHolder, done on the shared faqitem layout.
     */
    public class ORDERViewHolder extends RecyclerView.ViewHolder {
        LinearLayout haderclick, vier;
        TextView cattext, dis;
        ImageView imgexp;


        public ORDERViewHolder(final View itemView) {
            super(itemView);
            cattext = (TextView) itemView.findViewById(R.id.cattext);
            dis = (TextView) itemView.findViewById(R.id.dis);
            imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
            vier = (LinearLayout) itemView.findViewById(R.id.vier);
        }
    }

    /**
     * Accordion adapter for the order section. previousExpandedPosition starts at -1 here and
     * becomes 0 when row 0, open at start, is first bound.
     */
    public class ORDERListAdapter extends RecyclerView.Adapter<FaqNew.ORDERViewHolder> {

        int mExpandedPosition = 0;
        int previousExpandedPosition = -1;

        private Context context;
        private List<ORDER> ORDERpros;


        public ORDERListAdapter(Context context, List<ORDER> ORDERpros) {
            this.context = context;
            this.ORDERpros = ORDERpros;
        }

        public void updateList(List<ORDER> newlist) {
            ORDERpros = newlist;
            this.notifyDataSetChanged();
        }

        @Override
        public FaqNew.ORDERViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.faqitem, parent, false);
            return new FaqNew.ORDERViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final FaqNew.ORDERViewHolder holder, final int position) {


            ORDER datas = ORDERpros.get(position);

            holder.cattext.setText(datas.getProductname());
            holder.dis.setText(datas.getProductimage());

            final boolean isExpanded = position == mExpandedPosition;
            holder.vier.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.haderclick.setActivated(isExpanded);
            holder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.newminus : R.drawable.newplus));

            if (isExpanded)
                previousExpandedPosition = position;

            holder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap rebinds the previously open row and the tapped row, so at most one
                    // body in this list stays visible.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ORDERpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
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

    /**
     * Same two fields as General, used for the "Delivery" section.
     */
    public class DELIVERY {
        String productimage;
        String productname;

        public void setProductimage(String i) {
            this.productimage = i;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String i) {
            this.productname = i;
        }

        public String getProductname() {
            return productname;
        }
    }

    /**
     * Same view lookups as CityViewHolder, done on the shared faqitem layout.
     */
    public class DELIVERYViewHolder extends RecyclerView.ViewHolder {
        LinearLayout haderclick, vier;
        TextView cattext, dis;
        ImageView imgexp;


        public DELIVERYViewHolder(final View itemView) {
            super(itemView);
            cattext = (TextView) itemView.findViewById(R.id.cattext);
            dis = (TextView) itemView.findViewById(R.id.dis);
            imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
            vier = (LinearLayout) itemView.findViewById(R.id.vier);
        }
    }

    /**
     * Accordion adapter for the delivery section, with the same start values as ORDERListAdapter:
     * row 0 open and the previous position -1 until row 0 is bound.
     */
    public class DELIVERYListAdapter extends RecyclerView.Adapter<FaqNew.DELIVERYViewHolder> {

        int mExpandedPosition = 0;
        int previousExpandedPosition = -1;

        private Context context;
        private List<DELIVERY> DELIVERYpros;


        public DELIVERYListAdapter(Context context, List<DELIVERY> DELIVERYpros) {
            this.context = context;
            this.DELIVERYpros = DELIVERYpros;
        }

        public void updateList(List<DELIVERY> newlist) {
            DELIVERYpros = newlist;
            this.notifyDataSetChanged();
        }

        @Override
        public FaqNew.DELIVERYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.faqitem, parent, false);
            return new FaqNew.DELIVERYViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final FaqNew.DELIVERYViewHolder holder, final int position) {


            DELIVERY datas = DELIVERYpros.get(position);

            holder.cattext.setText(datas.getProductname());
            holder.dis.setText(datas.getProductimage());

            final boolean isExpanded = position == mExpandedPosition;
            holder.vier.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.haderclick.setActivated(isExpanded);
            holder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.newminus : R.drawable.newplus));

            if (isExpanded)
                previousExpandedPosition = position;

            holder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same toggle as the other lists: tapping the open row collapses it, and
                    // tapping another row moves the open body to that row.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return DELIVERYpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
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

    /**
     * Same two fields as General, used for the "ReturningItem" section.
     */
    public class RETURNING {
        String productimage;
        String productname;

        public void setProductimage(String i) {
            this.productimage = i;
        }

        public String getProductimage() {
            return productimage;
        }

        public void setProductname(String i) {
            this.productname = i;
        }

        public String getProductname() {
            return productname;
        }
    }

    /**
     * Same view lookups as CityViewHolder, done on the shared faqitem layout.
     */
    public class RETURNINGViewHolder extends RecyclerView.ViewHolder {
        LinearLayout haderclick, vier;
        TextView cattext, dis;
        ImageView imgexp;


        public RETURNINGViewHolder(final View itemView) {
            super(itemView);
            cattext = (TextView) itemView.findViewById(R.id.cattext);
            dis = (TextView) itemView.findViewById(R.id.dis);
            imgexp = (ImageView) itemView.findViewById(R.id.imgexp);
            haderclick = (LinearLayout) itemView.findViewById(R.id.haderclick);
            vier = (LinearLayout) itemView.findViewById(R.id.vier);
        }
    }

    /**
     * Accordion adapter for the returns section, built like ORDERListAdapter: the first entry
     * starts open and the previous-position field starts at -1.
     */
    public class RETURNINGListAdapter extends RecyclerView.Adapter<FaqNew.RETURNINGViewHolder> {

        int mExpandedPosition = 0;
        int previousExpandedPosition = -1;

        private Context context;
        private List<RETURNING> RETURNINGpros;


        public RETURNINGListAdapter(Context context, List<RETURNING> RETURNINGpros) {
            this.context = context;
            this.RETURNINGpros = RETURNINGpros;
        }

        public void updateList(List<RETURNING> newlist) {
            RETURNINGpros = newlist;
            this.notifyDataSetChanged();
        }

        @Override
        public FaqNew.RETURNINGViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.faqitem, parent, false);
            return new FaqNew.RETURNINGViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final FaqNew.RETURNINGViewHolder holder, final int position) {


            RETURNING datas = RETURNINGpros.get(position);

            holder.cattext.setText(datas.getProductname());
            holder.dis.setText(datas.getProductimage());
            // The open state depends only on the position matching mExpandedPosition, so after the
            // list is replaced the same index stays open even if it now holds a different entry.
            final boolean isExpanded = position == mExpandedPosition;
            holder.vier.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            holder.haderclick.setActivated(isExpanded);
            holder.imgexp.setImageDrawable(getResources().getDrawable(isExpanded ? R.drawable.newminus : R.drawable.newplus));

            if (isExpanded)
                previousExpandedPosition = position;

            holder.haderclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When the tapped row was open, the position becomes -1; both notify calls
                    // then target that same row, which rebinds collapsed.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return RETURNINGpros.size();
        }

        public int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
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
}
