/*
 * Builds a landing screen from one JSON request. The screen shows a grid of sub-category tiles, a
 * horizontal strip of price tiles, a grid of city tiles and two delivery banners, and each tap
 * opens SubCat_Products with a product-list URL built from the tapped item. The header icons open
 * the popup menu, which has different entries for logged-in and logged-out users, and also the
 * cart, search, back, home and a phone call gated by a runtime permission. A rating dialog leads
 * to either a store-review dialog or a feedback form, whose checkbox flags pro and impo live in
 * activity fields until the feedback task sends them. onResume refreshes the cart badge on every
 * return to the screen.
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
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that all header icons share one onClick, which tells them
 * apart by comparing the clicked view with the stored view fields.
 */
public class AllDifDaymianpage extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult; its only rule is that it differs from any other request code
     * this activity uses.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Rating, feedback, send-data and store-review dialogs in that order; each method that builds
     * one overwrites its field, and that dialog's buttons dismiss whatever the field holds at
     * click time.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    TextView cancle, cancle1,cancleaws;
    TextView apply, apply1,applyaws;
    RatingBar ratingBar;
    /**
     * Last rating as String.valueOf(float), so 4 stars is stored as "4.0"; it stays null until the
     * bar is touched, and rating() does not reset it, so a later dialog starts with the previous
     * value.
     */
    String srtingno;
    Button send_cancle, send_apply;
    TextView feedbacktext, emailtext;
    CheckBox problem, improvement;
    /**
     * Checkbox states sent as the literal query values "yes" or "no"; only the send dialog's
     * cancel button and a successful feedback reply set them back to "no".
     */
    String pro = "no", impo = "no";
    /**
     * Initialised while the activity object is constructed; it is only read later, when the
     * dialogs are inflated and built.
     */
    final Context dialogContext = this;
    /**
     * Starts empty in setUpRecyclerView and is filled by SubCatDATA.onPostExecute; the adapter
     * keeps a reference to this same list, not a copy.
     */
    List<FlowersSubCatpro> FlowersSubCatDataAdapterClassList;
    FlowersSubCatListAdapter FlowersSubCatrecyclerViewadapter;
    RecyclerView flowerscatrecycler_view;


    /**
     * City tiles for the third section; filled from the "womensCity" array of the same response.
     */
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;
    RecyclerView flowerstypecatCityrecycler_view;


    /**
     * Price tiles for the horizontal strip; filled from the "PriceArray" array of the same
     * response.
     */
    List<FlowerstypeSubCatproPrice> FlowerstypeSubCatPriceDataAdapterClassList;
    FlowerstypeSubCatPriceListAdapter FlowerstypeSubCatPricerecyclerViewadapter;
    RecyclerView flowerstypecatPricerecycler_view;


    ImageView Pro_Des_Back, callUs;
    Context mContext;
    ImageView Sub_cat_logo;
    TextView txtcategory, txtbyPrice, txtbyCities;
    ImageView imagesameday, imagemidnight;
    /**
     * Built with this during field initialisation, before onCreate runs; throughout the class,
     * GetStatus() == 1 selects the logged-in behaviour.
     */
    UserDetails userDetails = new UserDetails(this);


    ConnectionDetector connectionDetector;
    ImageView search, cart, menu, home;
    TextView home_cartitem;
    Boolean isInternetPresent = false;
    ProgressDialog mProgressDialog;
    /**
     * Shared by SubCatDATA and cartitem. Both start through execute(), which runs AsyncTasks one
     * at a time on the default serial executor, so the two requests do not overlap.
     */
    Jp jsonFetcher = new Jp();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_dif_daymianpage);
        // mContext must be set before setUpRecyclerView, because the task it starts builds its
        // ProgressDialog from mContext when the task is constructed.
        mContext = this;


        // InitVar has to run before the setOnClickListener calls below, since they dereference the
        // view fields it assigns; if the order were swapped, onCreate would throw a
        // NullPointerException.
        InitVar();
        setUpRecyclerView();
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);


        // Both "all cities" labels open CityAllMain with the same "otherevents" slug that the
        // banner filter URLs use.
        TextView cityall = (TextView) findViewById(R.id.cityall);
        cityall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte = new Intent(getApplicationContext(), CityAllMain.class);
                inte.putExtra("Slug", "otherevents");
                startActivity(inte);
            }
        });

        TextView cityallview = (TextView) findViewById(R.id.cityallview);
        cityallview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inte = new Intent(getApplicationContext(), CityAllMain.class);
                inte.putExtra("Slug", "otherevents");
                startActivity(inte);
            }
        });
    }


    /**
     * Looks up the header icons, the banner images and the three section titles. The cart badge
     * starts hidden and is shown only when cartitem reports a count other than "0".
     */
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


        imagesameday = (ImageView) findViewById(R.id.imagesameday);
        imagemidnight = (ImageView) findViewById(R.id.imagemidnight);
        txtcategory = (TextView) findViewById(R.id.txtcategory);
        txtbyPrice = (TextView) findViewById(R.id.txtbyPrice);
        txtbyCities = (TextView) findViewById(R.id.txtbyCities);

    }

    /**
     * Compares identities, not ids, so each branch only fires for the exact view instance that
     * InitVar stored.
     */
    @Override
    public void onClick(View v) {
        if (v == menu) {
            // Logged-in users get the popup2 menu, which adds My Account and Logout. The switch
            // matches item titles, so each case string must equal the menu resource text exactly.
            // A renamed title falls through and does nothing, and the (String) cast needs the
            // title to be a plain String.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(mContext, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent aboutpage = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutpage);
                                break;


                            case "Corporate Gifts":
                                Intent Corpage = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(Corpage);

                                break;

                            case "Extra Delivery Charge":
                                Intent ExtraDeliveryCharges = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ExtraDeliveryCharges);

                                break;

                            case "Track Order":

                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);

                                break;

                            case "Contact Us":
                                Intent contactpage = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactpage);

                                break;

                            case "Policies":
                                Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policy);

                                break;


                            case "FAQ":
                                Intent urlfaqdetail = new Intent(getApplicationContext(), MenuPage.class);
                                // FAQ and Disclaimer use WebAPI.BaseUrl plus a fixed path, while
                                // Payment Options and Customized Order use WebAPI.Baseurlnew plus
                                // a string resource; MenuPage receives the finished URL as the
                                // "url" extra.
                                urlfaqdetail.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(urlfaqdetail);
                                break;
                            case "Disclaimer":
                                Intent urlfaqdetail1 = new Intent(getApplicationContext(), MenuPage.class);
                                urlfaqdetail1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(urlfaqdetail1);
                                break;

                            case "Payment Options":
                                Intent urlfaqdetail23 = new Intent(getApplicationContext(), MenuPage.class);
                                urlfaqdetail23.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(urlfaqdetail23);
                                break;

                            // Deletes the stored user through db, sets the status to 0 so the next
                            // menu press shows the logged-out menu, and then opens SplashScreen;
                            // this activity is not finished here.
                            case "Logout":
                                Intent logo = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(mContext);
                                db.open();
                                db.deleteUser();
                                db.close();
                                userDetails.SetStatus(0);
                                startActivity(logo);
                                break;

                            case "Customized Order":

                                Intent Customized = new Intent(getApplicationContext(), MenuPage.class);

                                Customized.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(Customized);
                                break;

                            case "My Account":
                                Intent Myaccount = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(Myaccount);
                                break;

                            case "Invite Friends":
                                // The shared link is built from the running package name, so it
                                // follows the app id without any further edits.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalshop app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            // Opens the rating dialog, which leads on to either the store-review
                            // dialog or the feedback form.
                            case "Loving Us?":
                                rating();
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            } else {
                // Logged-out branch using the popup menu resource. It offers Login / Sign Up in
                // place of My Account and Logout; the cases it shares with the logged-in menu
                // behave the same way.
                PopupMenu popup = new PopupMenu(mContext, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent Login_page = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(Login_page);
                                break;

                            case "About Us":
                                Intent aboutpage = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(aboutpage);
                                break;


                            case "Corporate Gifts":
                                Intent Corpage = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(Corpage);

                                break;

                            case "Extra Delivery Charge":
                                Intent ExtraDeliveryCharges = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ExtraDeliveryCharges);

                                break;

                            case "Track Order":

                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);

                                break;

                            case "Contact Us":
                                Intent contactpage = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactpage);

                                break;

                            case "Policies":
                                Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policy);

                                break;


                            case "FAQ":
                                Intent urlfaqdetail = new Intent(getApplicationContext(), MenuPage.class);
                                urlfaqdetail.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(urlfaqdetail);
                                break;
                            case "Disclaimer":
                                Intent urlfaqdetail1 = new Intent(getApplicationContext(), MenuPage.class);
                                urlfaqdetail1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(urlfaqdetail1);
                                break;

                            case "Payment Options":
                                Intent urlfaqdetail23 = new Intent(getApplicationContext(), MenuPage.class);
                                urlfaqdetail23.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(urlfaqdetail23);
                                break;


                            case "Customized Order":

                                Intent Customized = new Intent(getApplicationContext(), MenuPage.class);

                                Customized.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(Customized);
                                break;

                            case "Invite Friends":
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried Petalshop app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;

                            case "Loving Us?":
                                rating();
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            }
        } else if (v == cart) {
            // The cart needs a logged-in user; anyone else is sent to the login screen.
            if (userDetails.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivity(new Intent(getApplicationContext(), Login_page.class));
            }
        } else if (v == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (v == Pro_Des_Back) {
            // Finishing the activity returns to whatever screen launched it.
            finish();
        } else if (v == Sub_cat_logo) {
            startActivity(new Intent(getApplicationContext(), Home.class));
        } else if (v == callUs) {
            // Below API 23, CALL_PHONE is granted at install time, so the call starts directly; on
            // 23 and above, checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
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
     * Requests CALL_PHONE if it is missing. The call is then placed later from
     * onRequestPermissionsResult, not here. If the permission is already held, the call starts
     * immediately.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(AllDifDaymianpage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AllDifDaymianpage.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(AllDifDaymianpage.this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }


    /**
     * Handles only MY_PERMISSIONS_REQUEST_ACCESS_CALL. On a grant it repeats the call that
     * checkcall could not make; on a denial or a cancelled prompt (empty arrays) it shows a long
     * toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+910000000000"));

                    if (ActivityCompat.checkSelfPermission(AllDifDaymianpage.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }


    /**
     * Sets up the three lists with their layout managers and spacing, then starts the data task.
     * The lists must exist before the task's onPostExecute adds to them, so the task is started
     * last. Spacing values are pixels, as ItemDecoration offsets always are.
     */
    public void setUpRecyclerView() {

        FlowersSubCatDataAdapterClassList = new ArrayList<>();
        flowerscatrecycler_view = (RecyclerView) findViewById(R.id.Flowerscatrecycler_view);
        flowerscatrecycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager oLayoutManager1 = new GridLayoutManager(AllDifDaymianpage.this, 3, GridLayoutManager.VERTICAL, false);

        // Span count 3 must match the spanCount given to GridSpacingItemDecoration on the next
        // line, because the decoration works out each item's column from its own count.
        GridLayoutManager layoutManager = new GridLayoutManager(AllDifDaymianpage.this, 3);
        flowerscatrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerscatrecycler_view.setLayoutManager(layoutManager);


        FlowerstypeSubCatPriceDataAdapterClassList = new ArrayList<>();
        flowerstypecatPricerecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatPricerecycler_view);
        flowerstypecatPricerecycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(AllDifDaymianpage.this, LinearLayoutManager.HORIZONTAL, false);
        // HORIZONTAL is passed explicitly, so this decoration never has to infer its mode from the
        // layout manager.
        flowerstypecatPricerecycler_view.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.HORIZONTAL));
        flowerstypecatPricerecycler_view.setLayoutManager(linearLayoutManager1);


        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<>();
        flowerstypecatCityrecycler_view = (RecyclerView) findViewById(R.id.flowerstypecatCityrecycler_view);
        flowerstypecatCityrecycler_view.setHasFixedSize(true);
        // Same 3-column setup as the sub-category grid; the decoration's span count must again
        // match.
        RecyclerView.LayoutManager LayoutManagerview = new GridLayoutManager(AllDifDaymianpage.this, 3, GridLayoutManager.VERTICAL, false);
        flowerstypecatCityrecycler_view.addItemDecoration(new GridSpacingItemDecoration(3, 15, true));
        flowerstypecatCityrecycler_view.setLayoutManager(LayoutManagerview);

        // A new task object is needed for every load, because an AsyncTask instance can only be
        // executed once.
        SubCatDATA go = new SubCatDATA();
        go.execute();

    }


    /**
     * Fetches one JSON object on a background thread, passes it back as a string, and on the UI
     * thread splits it into the three list sections and the two delivery banners.
     */
    public class SubCatDATA extends AsyncTask<Void, Void, String> {
        String resp;
        /**
         * Inner dialog that shadows the activity field of the same name; it is built when the task
         * is constructed, so mContext must already be set.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);


        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses the dialog
            // after parsing.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(Void... params) {
            String URL = WebAPI.Baseurlnew + "productdata/womensday";
            JSONObject jsonGet = jsonFetcher.JsonGet(URL);
            // The object is turned into a string so it can cross to the UI thread as the task
            // result, where onPostExecute parses it again.
            resp = jsonGet.toString();
            return resp;
        }
        @Override
        protected void onPostExecute(final String result) {
            try {
                // Each section is an array whose element 0 carries "result" and the section title
                // "category_name", and every element, element 0 included, becomes one tile. For
                // example, a categoryArray of 4 objects produces 4 tiles, with the header taken
                // from the first.
                JSONObject jsonRootObject = new JSONObject(result);
                JSONArray jsonKeyArray = jsonRootObject.getJSONArray("categoryArray");
                JSONObject jsonOBJSer = jsonKeyArray.getJSONObject(0);
                // If element 0 does not report "success", this section's list stays empty and gets
                // no adapter, but parsing still goes on to the price section.
                if (jsonOBJSer.getString("result").equalsIgnoreCase("success")) {
                    txtcategory.setText(jsonOBJSer.getString("category_name"));
                    for (int i = 0; i < jsonKeyArray.length(); i++) {
                        FlowersSubCatpro SubCat1 = new FlowersSubCatpro();
                        JSONObject jsonOBJSer1 = jsonKeyArray.getJSONObject(i);
                        SubCat1.setProductimage(jsonOBJSer1.getString("image"));
                        SubCat1.setProductname(jsonOBJSer1.getString("subcategory_name"));
                        SubCat1.setProductid(jsonOBJSer1.getString("subcategory_id"));
                        SubCat1.setCategory_id(jsonOBJSer1.getString("category_id"));
                        SubCat1.setOther(jsonOBJSer1.getString("others"));
                        FlowersSubCatDataAdapterClassList.add(SubCat1);
                    }
                    FlowersSubCatrecyclerViewadapter = new FlowersSubCatListAdapter(mContext, FlowersSubCatDataAdapterClassList);
                    flowerscatrecycler_view.setAdapter(FlowersSubCatrecyclerViewadapter);
                }


                JSONArray jsonkeyarray = jsonRootObject.getJSONArray("PriceArray");
                JSONObject jsonOBJSer2 = jsonkeyarray.getJSONObject(0);
                if(jsonOBJSer2.getString("result").equalsIgnoreCase("success")){
                    txtbyPrice.setText(jsonOBJSer2.getString("category_name"));
                    for (int i = 0; i < jsonkeyarray.length(); i++) {
                        FlowerstypeSubCatproPrice FlowerstypeSubCatpro = new FlowerstypeSubCatproPrice();
                        JSONObject jsonkeyarray1 = jsonkeyarray.getJSONObject(i);
                        FlowerstypeSubCatpro.setProductname(jsonkeyarray1.getString("subcategory_name"));
                        FlowerstypeSubCatpro.setProductimage(jsonkeyarray1.getString("image"));
                        // In the price section, productid comes from "subcateId" and category_id
                        // from "subcategory_id". This mapping differs from the category section,
                        // and the price adapter puts productid into its request URL.
                        FlowerstypeSubCatpro.setProductid(jsonkeyarray1.getString("subcateId"));
                        FlowerstypeSubCatpro.setCategory_id(jsonkeyarray1.getString("subcategory_id"));
                        FlowerstypeSubCatpro.setOther(jsonkeyarray1.getString("others"));
                        FlowerstypeSubCatPriceDataAdapterClassList.add(FlowerstypeSubCatpro);
                    }
                    FlowerstypeSubCatPricerecyclerViewadapter = new FlowerstypeSubCatPriceListAdapter(mContext, FlowerstypeSubCatPriceDataAdapterClassList);
                    flowerstypecatPricerecycler_view.setAdapter(FlowerstypeSubCatPricerecyclerViewadapter);
                }

                // The city section stores "city_id" as productid and never sets category_id, so
                // that field stays null for city tiles.
                JSONArray jsonkeyarray1 = jsonRootObject.getJSONArray("womensCity");
                JSONObject jsonOBJSer3 = jsonkeyarray1.getJSONObject(0);
                if(jsonOBJSer3.getString("result").equalsIgnoreCase("success")){
                    txtbyCities.setText(jsonOBJSer3.getString("category_name"));
                    for (int i = 0; i < jsonkeyarray1.length(); i++) {
                        FlowerstypeSubCatproCity FlowerstypeSubCat = new FlowerstypeSubCatproCity();
                        JSONObject Jsonobject = jsonkeyarray1.getJSONObject(i);
                        FlowerstypeSubCat.setProductname(Jsonobject.getString("city_name"));
                        FlowerstypeSubCat.setProductimage(Jsonobject.getString("image"));
                        FlowerstypeSubCat.setProductid(Jsonobject.getString("city_id"));
                        FlowerstypeSubCat.setOther(Jsonobject.getString("others"));
                        FlowerstypeSubCatCityDataAdapterClassList.add(FlowerstypeSubCat);
                    }
                    FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(mContext, FlowerstypeSubCatCityDataAdapterClassList);
                    flowerstypecatCityrecycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                }


                // DeliveryArray needs at least two entries: index 0 feeds the same-day banner and
                // index 1 the midnight banner. With fewer entries, getJSONObject(1) throws, and
                // the catch below skips the banner click listeners.
                JSONArray jsonDELId = jsonRootObject.getJSONArray("DeliveryArray");
                JSONObject jsondeltime0 = jsonDELId.getJSONObject(0);
                Glide.with(mContext)
                        .load(jsondeltime0.getString("image"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imagesameday);

                JSONObject jsondeltime1 = jsonDELId.getJSONObject(1);
                Glide.with(mContext)
                        .load(jsondeltime1.getString("image"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imagemidnight);

                // The listeners are attached only after both banner images were read. Any
                // exception earlier in the parse leaves the banners without click handling.
                imagesameday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=otherevents&slug=same-day-delivery";
                        Intent inte = new Intent(mContext, SubCat_Products.class);
                        inte.putExtra("UrlMain", url);
                        // Filter-based listings pass "000" for both mid and subid; the slug in the
                        // URL chooses what to show.
                        inte.putExtra("mid", "000");
                        inte.putExtra("subid", "000");
                        startActivity(inte);
                    }
                });

                imagemidnight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = WebAPI.Baseurlnew + "product/getproductbyfilters?category_name=otherevents&slug=midnight-delivery";
                        Intent inte = new Intent(mContext, SubCat_Products.class);
                        inte.putExtra("UrlMain", url);
                        inte.putExtra("mid", "000");
                        inte.putExtra("subid", "000");
                        startActivity(inte);
                    }
                });

            } catch (Exception oText) {
            }
            // Placed after the catch so the loading dialog closes on every path, even when an
            // exception stops the parse partway. Sections filled before the failure stay on
            // screen.
            mProgressDialog.dismiss();
        }
    }




    /**
     * Gives each item leading and cross-axis spacing and adds trailing spacing only to the last
     * item. As a result, gaps between neighbours are one spacing wide, not two.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public static final int VERTICAL = 1;
        public static final int HORIZONTAL = 0;
        public static final int GRID = 2;
        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration(int spacing) {
            // -1 means the mode is worked out from the layout manager the first time offsets are
            // requested.
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The last-item test compares this adapter position with state.getItemCount(), so only
            // the final adapter item gets trailing spacing.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            setSpacingForDirection(outRect, layoutManager, position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
            // Resolve display mode automatically
            if (displayMode == -1) {
                // The resolved mode is written back into displayMode, so it is decided once. A
                // layout manager swapped in later is not re-checked.
                displayMode = resolveDisplayMode(layoutManager);
            }
            switch (displayMode) {
                // With spacing 15 and 3 items, every item gets left 15 and only item 2 gets right
                // 15. That leaves 15-pixel gaps between tiles and at both ends, plus 15 above and
                // below each tile.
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
                // rows uses integer division. With 6 items in 3 columns, rows is 2, so items 3 to
                // 5 get bottom spacing. With 7 items, rows is still 2, so items 3 to 5 get it and
                // item 6 does not.
                case GRID:
                    // In GRID mode with a non-grid layout manager, no offset is set and the items
                    // get no spacing.
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager grid = (GridLayoutManager) layoutManager;
                        int cols = grid.getSpanCount();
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
         * GridLayoutManager is tested first because it is a subclass of LinearLayoutManager and
         * would otherwise be classed by its scroll direction. Any manager that cannot scroll
         * horizontally is treated as vertical.
         */
        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof GridLayoutManager)
                return GRID;
            if (layoutManager.canScrollHorizontally())
                return HORIZONTAL;
            return VERTICAL;
        }


    }

    /**
     * Splits horizontal spacing among columns so that every column loses the same total width.
     * With spanCount 3, spacing 15 and includeEdge, columns 0, 1 and 2 get left/right of 15/5,
     * 10/10 and 5/15. Each column gives up 20 pixels, and every gap between neighbours is 5+10 =
     * 15.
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
            // Column index from position alone, which holds only while every item spans one
            // column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer arithmetic: multiply first, then divide, so spacing 15 in 3 columns
                // gives exact values; spacings that are not multiples of spanCount round down.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every row gets bottom spacing. Together
                // these put one spacing above row 0 and one between each pair of rows.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 15 give left/right of 0/10, 5/5 and 10/0.
                // The outer edges get nothing, and inner gaps are still 15.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Row model for a price tile, filled in onPostExecute from a PriceArray element and read by
     * the price adapter's click handler.
     */
    public class FlowerstypeSubCatproPrice {
        String productimage, productname, productid, category_id, other;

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
     * Caches the tile image and name views; the price adapter only binds the image.
     */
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
     * Binds price tiles. A tap opens SubCat_Products with a getproductbyprice URL for the tile's
     * productid.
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
            View feedItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.flowerstypebyprice, parent, false);
            return new FlowerstypeSubCatPriceViewHolder(feedItem);
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatPriceViewHolder holder, final int position) {
            // Captured as final so the click listener reads this row's model, not whatever the
            // holder is bound to later.
            final FlowerstypeSubCatproPrice FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mid is the value read from "subcateId" and goes into both the URL and the
                    // "mid" extra; subid carries the value read from "subcategory_id".
                    String mid = FlowerstypeSubCatpro.getProductid();
                    String subid = FlowerstypeSubCatpro.getCategory_id();
                    String myothers = FlowerstypeSubCatpro.getOther();
                    String UrlMain = WebAPI.Baseurlnew + "product/getproductbyprice?slug=otherevents&subcategory_id=" + mid;
                    Intent prodsubcat = new Intent(context, SubCat_Products.class);
                    prodsubcat.putExtra("UrlMain", UrlMain);
                    prodsubcat.putExtra("mid", mid);
                    prodsubcat.putExtra("subid", subid);
                    startActivity(prodsubcat);
                }
            });
        }


        @Override
        public int getItemCount() {
            return FlowerstypeSubCatpros.size();
        }

        /**
         * Returns the position itself as the item id.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Every position gets its own view type, so a row view is reused only for the same
         * position and each new position inflates a fresh layout.
         */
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


    /**
     * Row model for a city tile. The parser sets name, image, productid (the city id) and other,
     * but never category_id.
     */
    public class FlowerstypeSubCatproCity {
        String productimage, productname, productid, other;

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

        String category_id;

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
     * Binds city tiles with the giftforrecipent layout, showing both image and city name. A tap
     * opens a getproductbycity listing.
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
            View feedItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.giftforrecipent, parent, false);
            return new FlowerstypeSubCatCityViewHolder(feedItem);
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, final int position) {
            final FlowerstypeSubCatproCity FlowerstypeSubCatpro = FlowerstypeSubCatpros.get(position);
            Glide.with(mContext)
                    .load(FlowerstypeSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            // City tiles show their name as well as the image, unlike the price tiles.
            holder.flowertypename.setText(FlowerstypeSubCatpro.getProductname());
            holder.prodcutimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mid = FlowerstypeSubCatpro.getProductid();
                    String subid = FlowerstypeSubCatpro.getOther();
                    // The city id travels under the subcategory_id query parameter of the by-city
                    // endpoint.
                    String UrlMain = WebAPI.Baseurlnew + "product/getproductbycity?slug=otherevents&subcategory_id=" + mid;
                    Intent prodsubcat = new Intent(context, SubCat_Products.class);
                    prodsubcat.putExtra("UrlMain", UrlMain);
                    prodsubcat.putExtra("mid", mid);
                    // Passes the fixed string "120" as "subid" for every city instead of a per-row
                    // value.
                    prodsubcat.putExtra("subid", "120");
                    startActivity(prodsubcat);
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


    /**
     * Row model for a sub-category tile, filled from a categoryArray element; category_id is
     * passed on as "subid" when the tile is tapped.
     */
    public class FlowersSubCatpro {
        String productimage, productname, productid, other, category_id;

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
     * Holds the tile image, a second image view and the card that takes the click.
     */
    public class FlowersSubCatViewHolder extends RecyclerView.ViewHolder {

        ImageView prodcutimage, bannerimage;
        CardView cardMultievent;

        public FlowersSubCatViewHolder(View itemView) {
            super(itemView);
            prodcutimage = (ImageView) itemView.findViewById(R.id.catimage);
            bannerimage = (ImageView) itemView.findViewById(R.id.bannerimage);
            cardMultievent = (CardView) itemView.findViewById(R.id.cardMultievent);

        }
    }


    /**
     * Binds the sub-category grid. A tap anywhere on the card opens a getproductbysubcat listing
     * for that sub-category.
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
            View feedItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.newsubcatmiantype, parent, false);
            return new FlowersSubCatViewHolder(feedItem);
        }

        @Override
        public void onBindViewHolder(FlowersSubCatViewHolder holder, final int position) {
            final FlowersSubCatpro FlowersSubCatpro = FlowersSubCatpros.get(position);
            // Sets the image visible on every bind, whatever state the inflated layout starts in.
            holder.prodcutimage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(FlowersSubCatpro.getProductimage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.prodcutimage);
            holder.cardMultievent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mid = FlowersSubCatpro.getProductid();
                    String subid = FlowersSubCatpro.getCategory_id();
                    String myothers = FlowersSubCatpro.getOther();
                    // The sub-category id is both the query parameter and the "mid" extra;
                    // category_id goes as "subid".
                    String UrlMain = WebAPI.Baseurlnew + "product/getproductbysubcat?subcategory_id=" + mid;
                    Intent prodsubcat = new Intent(context, SubCat_Products.class);
                    prodsubcat.putExtra("UrlMain", UrlMain);
                    prodsubcat.putExtra("mid", mid);
                    prodsubcat.putExtra("subid", subid);
                    startActivity(prodsubcat);
                }
            });
        }


        @Override
        public int getItemCount() {
            return FlowersSubCatpros.size();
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


    /**
     * Runs on every return to this screen, so the cart badge picks up changes made elsewhere, such
     * as in Cart. A new cartitem is made each time because an AsyncTask runs only once. Without a
     * connection, only the alert is shown and the badge keeps its previous state.
     */
    @Override
    protected void onResume() {
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            cartitem task = new cartitem();
            task.execute();
        } else {
            connectionDetector.showAlertDialog(mContext, "No Internet Connection", "You don't have internet connection.", false);
        }
        super.onResume();
    }

    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Use the platform's default trust store to validate certificate chains
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Shows the star dialog. Apply sends ratings of 1 to 3 to the feedback dialog and 4 or 5 to
     * the store-review dialog. With no rating it shows a toast. Any other value, such as "0.0" or
     * a half-star "3.5" if the bar allows one, matches neither branch and leaves the dialog open.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(dialogContext);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogContext);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        // Clears the window background so only the inflated layout's own background is visible.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Runs on every change, including changes not made by the user, and stores the
                // float as text, for example 3 becomes "3.0". The apply handler compares against
                // these exact strings.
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
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else {
                    if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                        feedback();
                        alertDialogAndroid.dismiss();
                    } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                        aws();
                        alertDialogAndroid.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Asks the user to review the app. Apply opens the store listing through the market scheme; if
     * no activity can handle it, ActivityNotFoundException is caught and the web store page opens
     * instead.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(dialogContext);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogContext);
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
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fall back to the web store page when no market app is installed
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }


    /**
     * Intermediate dialog for low ratings; apply opens the feedback form and then closes this
     * dialog.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(dialogContext);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogContext);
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
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Feedback form. The send button stays disabled until the feedback text is non-empty. On
     * click, the email must be present and match Patterns.EMAIL_ADDRESS before feedbackclass runs.
     * checkValidation reads send_apply and feedbacktext, so it can only run after both are
     * assigned above.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(dialogContext);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogContext);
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
        checkValidation();
        // One watcher serves both fields, but only the feedback text decides whether send is
        // enabled; typing in the email field merely re-runs the same check.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // The flags go into activity fields, not into the dialog, because feedbackclass reads pro
        // and impo when it builds the request.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on) {
                if (on) {
                    pro = "yes";
                } else {
                    pro = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean on) {
                if (on) {
                    impo = "yes";
                } else {
                    impo = "no";
                }
            }
        });
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets both flags, so a later form does not send stale checkbox
                // values.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The empty check comes first so an empty field shows its own message before the
                // pattern check runs.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    feedbackclass task1 = new feedbackclass();
                    task1.execute();
                    // The dialog closes right after execute, while the task reads the two text
                    // views through the fields that still hold them.
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    /**
     * Returns false for null; otherwise it requires the whole text to match Android's
     * Patterns.EMAIL_ADDRESS, not just a part of it.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Created as a field initializer and shared by both text fields; each keystroke re-runs
     * checkValidation.
     */
    TextWatcher mWatcher = new TextWatcher() {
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
     * TextUtils.isEmpty checks only length, so feedback made of spaces still enables the send
     * button.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            // Enable Send button
            send_apply.setEnabled(true);
        }
    }


    /**
     * Sends the feedback as a GET request and shows a thank-you toast only when the reply reports
     * success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        /**
         * Uses its own Jp instance, not the activity's jsonFetcher.
         */
        Jp x = new Jp();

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
            // Each value is passed through URLEncoder.encode, so spaces become '+' and reserved
            // characters are percent-encoded. For example, feedback "fast delivery" is sent as
            // "fast+delivery".
            JSONObject jsoncity = x.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro)
                    + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())
                    + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {
                // Expects a "DATA" array with the status in element 0. On a JSONException, Sts
                // stays null and null is returned.
                JSONArray jsonArraydiscription = jsoncity.getJSONArray("DATA");
                JSONObject jsonObjectdot = jsonArraydiscription.getJSONObject(0);
                Sts = jsonObjectdot.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            return Sts;

        }

        @Override
        protected void onPostExecute(final String result) {
            mProgressDialog.dismiss();
            // The constant is on the left of the comparison, so a null result from a failed parse
            // simply compares false. The flags are then kept and no toast appears.
            if ("success".equalsIgnoreCase(result)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Works out the cart badge text. It is the number of DATA entries when the first entry reports
     * success, and "0" in every other case, including logged-out users and parse errors.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... params) {
            // Logged-out users skip the network call and get "0", which hides the badge.
            if (userDetails.GetStatus() == 1) {
                // The user id from UserDetails is appended directly after the path stored in the
                // getcartitem string resource.
                String URL = WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid();
                JSONObject jsonGet = jsonFetcher.JsonGet(URL);
                try {
                    JSONArray galLoc = jsonGet.getJSONArray("DATA");
                    String Sts = galLoc.getJSONObject(0).getString("result");
                    if (Sts.equalsIgnoreCase("success")) {
                        // The count is the array length, so a success reply with 3 entries sets
                        // the badge to "3".
                        CartItmNo = String.valueOf(galLoc.length());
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
        protected void onPostExecute(final String result) {

            // "0" hides the badge; any other string is shown exactly as returned.
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }
}
