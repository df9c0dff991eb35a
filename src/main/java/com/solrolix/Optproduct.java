/*
 * Adds one product to the shopping cart after the user picks optional add-ons from nine tabbed
 * category pages. The add-on rows are drawn by the nested OptionalProductListAdapter, which
 * records the chosen names and unit prices in static lists that the submit button later turns into
 * a comma-joined name string and a summed price. The cart request is a query-string request run by
 * AddToCart when image_path is "no", and otherwise a multipart POST with a photo, run by
 * doFileUpload on a worker thread. The server's "result" value decides what follows: open Cart,
 * show a popup fetched from popup.php, or show a city or date alert.
 */
package com.solrolix;

import Utility.WebAPI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrolix.fargmetn.Cakes1;
import com.solrolix.fargmetn.Chocolates;
import com.solrolix.fargmetn.Dryfruits;
import com.solrolix.fargmetn.Extra;
import com.solrolix.fargmetn.Flowers;
import com.solrolix.fargmetn.Fruitbasket;
import com.solrolix.fargmetn.GreetingCard;
import com.solrolix.fargmetn.Sweets;
import com.solrolix.fargmetn.Teddy;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart fields are filled in onCreate, and the two optional-product fields are filled by the
 * submit or cancel handler just before a request is sent. Both request paths read these same
 * instance fields, so they must be set before either request starts.
 */
public class Optproduct extends AppCompatActivity{
    Jp x = new Jp();
    JSONArray mlist = null;
    JSONArray jcitylist = null;
    JSONArray Timelist=null;
    JSONArray popup = null;
    /**
     * doFileUpload writes these on a worker thread, and the UI-thread runnable reads them
     * afterwards; AddToCart and Resultfial each declare their own res and msg that hide these.
     */
    String res, msg;
    JSONArray mlistnew;
    /**
     * Built in onCreate from WebAPI.BaseUrl plus the addtocart3 string resource; it is used only
     * as the target of the multipart upload.
     */
    public String BASE_URL;

    ArrayList<OptionalProductListAdapter> pricelis;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

    TextView Pro_Des_proName;
    ImageView Pro_Des_Back;
    TextView submit, cancle;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Most of these are copied one for one from the launching Intent's extras; CartUid and
     * CartUEmail come from UserDetails. CartZipcodeneqw is read from the "CartZipcode" extra and
     * sent under that same key.
     */
    String CartUid, CartUEmail, CartPid,CartFlavoer, CartCity, CartOption,CartEggorNot,
            CartTime,CartDate, CartPrice, CartOptionId,CartQun, CartOptionalProduct,CartOptionalProductPrice,CartErDate,CartZipcodeneqw;
    /**
     * These lists are static so that the static adapter class can update them without a reference
     * to the activity, and every instance shares them. They are cleared in onCreate and again
     * after each server response, so selections never carry over to the next order.
     */
    static ArrayList<String> mNameList = new ArrayList<String>();
    /**
     * Each entry is a unit price as an integer string; submit adds them with Integer.parseInt, so
     * a value such as "150.00" would throw NumberFormatException there.
     */
    static ArrayList<String> mPriceList = new ArrayList<String>();
    static ArrayList<String> mQtyList = new ArrayList<>();
    static String NEwqty;
    /**
     * Evaluated once in onCreate and used only to choose between tracking the visit and showing
     * the no-connection alert.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * An image_path of "no" selects the query-string path; any other value is treated as a file
     * path and uploaded as the "photo" part. popumimgid, pid and setid are filled from the first
     * DATA element of popup.php.
     */
    String image_path, popumimgid, pid, setid, pricenew, respro, name1;
    ImageView dialog_imageview;
    HttpEntity resEntity;
    ProgressDialog dialog;
    /**
     * Constructed during field initialisation, before onCreate runs; its values are read only
     * later, in onCreate.
     */
    UserDetails ob = new UserDetails(this);
    SharedPreferences sharedPref;
    OptionalProductListAdapter optionalProductListAdapter;
    JSONArray options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optproduct);
        Pro_Des_proName = (TextView) findViewById(R.id.Pro_Des_proName);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.masterViewPager);
        // The adapter must be attached before setupWithViewPager, because the tabs are built from
        // the adapter's page titles.
        setupViewPager(viewPager);
        // There are nine pages, so the largest distance between any two is 8; a limit of 8 keeps
        // every category fragment alive while the user swipes, and ticked rows are not rebuilt
        // from scratch.
        viewPager.setOffscreenPageLimit(8);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        submit = (TextView) findViewById(R.id.submit);
        cancle = (TextView) findViewById(R.id.cancle);
        CartUid=ob.getid();
        CartUEmail=ob.getMailId();
        /*Cart Urls*/
        BASE_URL = WebAPI.BaseUrl + getResources().getString(R.string.addtocart3);
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        // Clearing here drops names and prices left in the static lists by an earlier visit to
        // this screen.
        mNameList.clear();
        mPriceList.clear();
        Intent in = getIntent();
        image_path = in.getStringExtra("imagePath");
        CartPid=in.getStringExtra("CartPid");
        CartFlavoer=in.getStringExtra("CartFlavoer");
        CartCity=in.getStringExtra("CartCity");
        CartOption=in.getStringExtra("CartOption");
        CartTime=in.getStringExtra("CartTime");
        CartDate=in.getStringExtra("CartDate");
        CartPrice=in.getStringExtra("CartPrice");
        CartOptionId=in.getStringExtra("CartOptionId");
        CartQun=in.getStringExtra("CartQun");
        CartEggorNot=in.getStringExtra("CartEggorNot");
        CartErDate=in.getStringExtra("CartErDate");
        CartZipcodeneqw=in.getStringExtra("CartZipcode");
        // The title changes only when the stored "optproid" value equals "valentine", ignoring
        // case; a missing key falls back to "Not Available" and gives the plain title.
        String SetProId = PreferenceManager.getDefaultSharedPreferences(this).getString("optproid", "Not Available");
        if (SetProId.equalsIgnoreCase("valentine")) {
            Pro_Des_proName.setText("Valentine Optional Products");
        } else {
            Pro_Des_proName.setText("Optional Products");
        }
        // Cancel still adds the main product to the cart; it only sends "None" for both optional
        // fields. The price field becomes "None" here, whereas submit with nothing ticked sends
        // "0".
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartOptionalProduct ="None";
                CartOptionalProductPrice ="None";
                if(image_path.equalsIgnoreCase("no")){
                    new AddToCart().execute();
                }else {
                    // doFileUpload blocks on network I/O, so it runs on a plain thread. The result
                    // handling is posted back with runOnUiThread, because it touches views,
                    // dialogs and activities.
                    dialog = ProgressDialog.show(Optproduct.this, "", "Loading...", false);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            doFileUpload();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // The lists are cleared whatever the outcome, so after a
                                    // failure the user's earlier ticks are no longer counted even
                                    // if checkboxes still show them.
                                    mNameList.clear();
                                    mPriceList.clear();
                                    // "success" opens Cart and closes this screen, "fail" hands
                                    // off to Resultfial to fetch and show a popup, "cityfail"
                                    // shows the city alert, and any other value shows the
                                    // earliest-date alert.
                                    if (res.equalsIgnoreCase("success")) {
                                        Intent inten = new Intent(getApplicationContext(), Cart.class);
                                        startActivity(inten);
                                        finish();
                                    } else if (res.equalsIgnoreCase("fail")) {
                                        new Resultfial().execute();
                                    } else if (res.equalsIgnoreCase("cityfail")) {
                                        cd.showAlertDialog(Optproduct.this, null, "This product cannot be delivered to your selected city.", null);
                                    } else {
                                        cd.showAlertDialog(Optproduct.this, null, "Delivery date should be greater than or equal to earliest delivery date", null);
                                    }
                                }
                            });
                        }
                    };
                    new Thread(runnable).start();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds up the unit prices of the ticked items. For example, mPriceList
                // ["150","200"] gives 350, which is sent as "350"; an empty list gives "0".
                int someInt = 0;
                for (int i = 0; i < mPriceList.size(); i++) {
                    someInt += Integer.parseInt(mPriceList.get(i));
                }
                StringBuilder builder = new StringBuilder();
                // With nothing ticked the name field becomes "None". Otherwise each name is
                // followed by a comma, so ["Rose","Card"] becomes "Rose,Card," with a trailing
                // comma.
                if(mNameList.size()==0){
                    builder.append("None");
                }
                for (int i = 0; i < mNameList.size(); i++) {
                    builder.append(mNameList.get(i) + ",");
                }
                String someString = builder.toString();
                CartOptionalProduct= someString;
                Log.e("CartOptionalProduct", "CartOptionalProduct-->" + CartOptionalProduct);
                CartOptionalProductPrice = String.valueOf(someInt);
                Log.e("NEwqty", "NEwqty-->" + NEwqty);
                // Same dispatch as the cancel handler: a real image path goes through the threaded
                // multipart upload, and "no" goes through AddToCart.
                if (!image_path.equalsIgnoreCase("no")) {
                    dialog = ProgressDialog.show(Optproduct.this, "", "Loading...", false);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            doFileUpload();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    mNameList.clear();
                                    mPriceList.clear();
                                    if (res.equalsIgnoreCase("success")) {
                                        Intent inten = new Intent(getApplicationContext(), Cart.class);
                                        startActivity(inten);
                                        finish();
                                    } else if (res.equalsIgnoreCase("fail")) {
                                        new Resultfial().execute();
                                    } else if (res.equalsIgnoreCase("cityfail")) {
                                        cd.showAlertDialog(Optproduct.this, null, "This product cannot be delivered to your selected city.", null);
                                    } else {
                                        cd.showAlertDialog(Optproduct.this, null, "Delivery date should be greater than or equal to earliest delivery date", null);
                                    }
                                }
                            });
                        }
                    });
                    thread.start();
                }else{
                    new AddToCart().execute();
                }
            }
        });
        Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The visit is tracked only when a connection was found at startup; otherwise the
        // no-connection alert is shown.
        if (isInternetPresent) {
            new TrackUserData(Optproduct.this).trackUser("Optional Products");
        } else {
            cd.showAlertDialog(Optproduct.this, "No Internet Connection", "You don't have internet connection.", false);
        }
    }

    /**
     * The order of addFrag calls sets both the page order and the tab order. Each title is stored
     * at the same index as its fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Flowers(), "Flowers");
        adapter.addFrag(new Cakes1(), "Cakes");
        adapter.addFrag(new GreetingCard(), "Greeting Card");
        adapter.addFrag(new Chocolates(), "Chocolates");
        adapter.addFrag(new Teddy(), "Teddy");
        adapter.addFrag(new Dryfruits(), "Dryfruits");
        adapter.addFrag(new Sweets(), "Sweets");
        adapter.addFrag(new Fruitbasket(), "Fruit Basket");
        adapter.addFrag(new Extra(), "Extra");
        viewPager.setAdapter(adapter);
    }

    /*ViewPagerAdapter*/
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private boolean enabled;

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Sends the cart item as URL-encoded query parameters, then always fetches popup.php as well,
     * so popup data is ready if the result turns out to be "fail". onPostExecute runs on the UI
     * thread and routes on this task's own res.
     */
    private class AddToCart extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog = new ProgressDialog(Optproduct.this);
        String res;
        String msg;
        @Override
        protected void onPreExecute() {
            // The progress dialog is not cancelable and is dismissed in each branch of
            // onPostExecute.
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                    // Each value is UTF-8 URL-encoded so that separators inside values cannot
                    // split the query; for example, "Rose,Card," is sent as "Rose%2CCard%2C". The
                    // addtocart2 resource is placed directly before the encoded user id, and every
                    // later parameter starts with "&".
                    JSONObject json = x.JsonGet(WebAPI.BaseUrl + getResources().getString(R.string.addtocart2) + URLEncoder.encode(CartUid, "UTF-8") + "&email="
                            + URLEncoder.encode(CartUEmail, "UTF-8") + "&productId=" + URLEncoder.encode(CartPid, "UTF-8") + "&selectflv="
                            + URLEncoder.encode(CartFlavoer, "UTF-8") + "&eggornot=" + URLEncoder.encode(CartEggorNot, "UTF-8")+"&shippingCity="
                            + URLEncoder.encode(CartCity, "UTF-8")  + "&shippingOption=" + URLEncoder.encode(CartOption, "UTF-8") + "&deliveryDate="+ URLEncoder.encode(CartDate, "UTF-8")
                            +"&shippingOptionId=" + URLEncoder.encode(CartOptionId, "UTF-8") +"&qty=" + URLEncoder.encode(CartQun, "UTF-8") +"&price=" + URLEncoder.encode(CartPrice, "UTF-8")
                            +"&deliveryTime="+ URLEncoder.encode(CartTime, "UTF-8")+"&optionalProduct=" + URLEncoder.encode(CartOptionalProduct, "UTF-8")
                            + "&optionalProductPrice=" + URLEncoder.encode(CartOptionalProductPrice, "UTF-8")+"&CartErDate=" + URLEncoder.encode(CartErDate, "UTF-8")
                            +"&CartZipcode=" + URLEncoder.encode(CartZipcodeneqw, "UTF-8"));
                    // The response is read as an object whose "DATA" array holds the reply in its
                    // first element, with "result" and "msg" string keys; any later elements are
                    // ignored.
                    mlistnew = json.getJSONArray("DATA");
                    JSONObject item = mlistnew.getJSONObject(0);
                    res = item.getString("result");
                    msg = item.getString("msg");
            } catch (JSONException e) {
            } catch (UnsupportedEncodingException e) {
            }
            // This fetch runs after the cart request even when that request succeeded, so both
            // network calls finish before onPostExecute runs.
            JSONObject popupjson = x.JsonGet(WebAPI.BaseUrl + "popup.php");
            try {
                popup = popupjson.getJSONArray("DATA");
                JSONObject item = popup.getJSONObject(0);
                popumimgid = item.getString("image");
                pid = item.getString("pid");
                setid = item.getString("sid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The static selections are cleared before routing, so every outcome starts the next
            // attempt with empty lists.
            mNameList.clear();

            mPriceList.clear();
            if (res.equalsIgnoreCase("success")) {
                Intent inten = new Intent(getApplicationContext(), Cart.class);
                mProgressDialog.dismiss();
                startActivity(inten);
                finish();
            } else if (res.equalsIgnoreCase("fail")) {
                // setid chooses the popup. "10" shows a message dialog whose OK opens
                // Valentinesubcat with mid "20", "11" shows a "Sorry" dialog, and "2" shows an
                // image dialog. Any other value shows no dialog, and only the progress dialog is
                // dismissed.
                if (setid.equalsIgnoreCase("10")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Optproduct.this, 3);
                    alertDialogBuilder.setTitle("Valentine Gifts");
                    alertDialogBuilder.setMessage(msg);
                    alertDialogBuilder.setIcon(R.drawable.ic_launcher);
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(getApplicationContext(), Valentinesubcat.class);
                            i.putExtra("mid", "20");
                            startActivity(i);
                            finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
                    Dialog dia = alertDialogBuilder.show();
                    // The framework's title-divider and title-text view ids are not public R
                    // constants, so they are looked up by name at run time and then recoloured
                    // with the titledivider colour.
                    int dividerId = dia.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                    View divider = dia.findViewById(dividerId);
                    divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
                    int textViewId = dia.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                    TextView tv = (TextView) dia.findViewById(textViewId);
                    tv.setTextColor(getResources().getColor(R.color.titledivider));
                } else if (setid.equalsIgnoreCase("11")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Optproduct.this, 3);
                    alertDialogBuilder.setTitle("Sorry");
                    alertDialogBuilder.setMessage(msg);
                    alertDialogBuilder.setIcon(R.drawable.ic_launcher);
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // In the "11" dialog the negative button is labelled OK and moves on
                            // to SubCategory with mid "15", while the positive "SELECT ANOTHER
                            // DATE" button just closes this screen so that the previous one can be
                            // reused.
                            Intent i = new Intent(getApplicationContext(), SubCategory.class);
                            i.putExtra("mid", "15");
                            startActivity(i);
                            finish();
                        }
                    });
                    alertDialogBuilder.setPositiveButton("SELECT ANOTHER DATE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    Dialog dia = alertDialogBuilder.show();
                    int dividerId = dia.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                    View divider = dia.findViewById(dividerId);
                    divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
                    int textViewId = dia.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                    TextView tv = (TextView) dia.findViewById(textViewId);
                    tv.setTextColor(getResources().getColor(R.color.titledivider));
                } else if (setid.equalsIgnoreCase("2")) {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(Optproduct.this);
                    View mView = LayoutInflater.from(Optproduct.this).inflate(R.layout.popupdialog, null);
                    mBuilder.setView(mView);
                    dialog_imageview = (ImageView) mView.findViewById(R.id.dialog_imageview);
                    // Disabling both the disk cache and the memory cache makes Glide download the
                    // popup image each time, so a new image served at the same URL is shown at
                    // once.
                    Glide.with(Optproduct.this).load(popumimgid).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(dialog_imageview);
                    mBuilder.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isCancelled();
                        }
                    });
                    mBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isCancelled();
                        }
                    });
                    AlertDialog mDialog = mBuilder.show();
                    mBuilder.setCancelable(false);
                }
                mProgressDialog.dismiss();
            } else if (res.equalsIgnoreCase("cityfail")) {
                cd.showAlertDialog(Optproduct.this, null, "This product cannot be delivered to your selected city.", null);
                mProgressDialog.dismiss();
            } else {
                cd.showAlertDialog(Optproduct.this, null, "Delivery date should be greater than or equal to earliest delivery date", null);
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Used only after the multipart upload reports "fail". It fetches popup.php and shows a dialog
     * chosen by setid. Unlike AddToCart, it handles only "10" and "2", and its "10" dialog opens
     * SubCategory with mid "11".
     */
    private class Resultfial extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog = new ProgressDialog(Optproduct.this);
        String res;
        String msg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            JSONObject json = x.JsonGet(WebAPI.BaseUrl + "popup.php");
            try {
                // This parses the same DATA[0] layout as in AddToCart; a JSONException is printed
                // and leaves popumimgid, pid and setid at their earlier values.
                popup = json.getJSONArray("DATA");
                JSONObject item = popup.getJSONObject(0);
                popumimgid = item.getString("image");
                pid = item.getString("pid");
                setid = item.getString("sid");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (setid.equalsIgnoreCase("10")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Optproduct.this, 3);
                alertDialogBuilder.setTitle("Valentine Gifts");
                alertDialogBuilder.setMessage(msg);
                alertDialogBuilder.setIcon(R.drawable.ic_launcher);
                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(getApplicationContext(), SubCategory.class);
                        i.putExtra("mid", "11");
                        startActivity(i);
                        finish();
                    }
                });
                // A null listener still closes the dialog, because AlertDialog buttons dismiss it
                // on click; SKIP therefore leaves the user on this screen.
                alertDialogBuilder.setNegativeButton("SKIP", null);
                Dialog dia = alertDialogBuilder.show();
                int dividerId = dia.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dia.findViewById(dividerId);
                divider.setBackgroundColor(getResources().getColor(R.color.titledivider));
                int textViewId = dia.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                TextView tv = (TextView) dia.findViewById(textViewId);
                tv.setTextColor(getResources().getColor(R.color.titledivider));
            } else if (setid.equalsIgnoreCase("2")) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(Optproduct.this);
                View mView = LayoutInflater.from(Optproduct.this).inflate(R.layout.popupdialog, null);
                mBuilder.setView(mView);
                dialog_imageview = (ImageView) mView.findViewById(R.id.dialog_imageview);
                // Here Glide's default caching applies, unlike the no-cache load in AddToCart.
                Glide.with(Optproduct.this).load(popumimgid).into(dialog_imageview);
                mBuilder.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isCancelled();
                    }
                });
                mBuilder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isCancelled();
                    }
                });
                AlertDialog mDialog = mBuilder.show();
                mBuilder.setCancelable(false);
            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sends the same cart fields as AddToCart as multipart text parts, plus the image file as
     * "photo", in one blocking POST. It must therefore be called off the main thread. The reply is
     * parsed from the same DATA[0] layout into the activity's res and msg. Any exception is logged
     * and swallowed, so res keeps its previous value.
     */
    private void doFileUpload(){
        // Creating the File object does not touch the disk; a missing file surfaces only when the
        // request is sent, and the catch below logs it.
        File file1 = new File(image_path);
        try{
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(BASE_URL);
            FileBody bin1 = new FileBody(file1);
            MultipartEntity reqEntity = new MultipartEntity();
            reqEntity.addPart("customerId", new StringBody(CartUid));
            reqEntity.addPart("email", new StringBody(CartUEmail));
            reqEntity.addPart("productId", new StringBody(CartPid));
            reqEntity.addPart("selectflv", new StringBody(CartFlavoer));
            reqEntity.addPart("eggornot", new StringBody(CartEggorNot));
            reqEntity.addPart("shippingCity", new StringBody(CartCity));
            reqEntity.addPart("shippingOption", new StringBody(CartOption));
            reqEntity.addPart("deliveryDate", new StringBody(CartDate));
            reqEntity.addPart("shippingOptionId", new StringBody(CartOptionId));
            reqEntity.addPart("qty", new StringBody(CartQun));
            reqEntity.addPart("price", new StringBody(CartPrice));
            reqEntity.addPart("deliveryTime", new StringBody(CartTime));
            reqEntity.addPart("optionalProduct", new StringBody(CartOptionalProduct));
            reqEntity.addPart("optionalProductPrice", new StringBody(CartOptionalProductPrice));
            reqEntity.addPart("CartErDate", new StringBody(CartErDate));
            reqEntity.addPart("CartZipcode", new StringBody(CartZipcodeneqw));
            reqEntity.addPart("photo", bin1);
            post.setEntity(reqEntity);
            HttpResponse response = client.execute(post);
            // EntityUtils.toString reads the whole response body into memory before it is parsed
            // as JSON.
            resEntity = response.getEntity();
            String json = EntityUtils.toString(resEntity);
            JSONObject jsonObj11 = new JSONObject(json);
            JSONArray jarry = jsonObj11.getJSONArray("DATA");
            JSONObject item = jarry.getJSONObject(0);
            res = item.getString("result");
            msg = item.getString("msg");
            Log.e("result", "result" + res);
            Log.e("message", "message" + respro);
        }
        catch (Exception ex){
            Log.e("Debug", "error: " + ex.getMessage(), ex);
        }
    }

    /**
     * Binds a list of OpcationalPro items to rows that each have a checkbox, a quantity and
     * plus/minus buttons. Each change is written to three places: the checkBoxState array, the
     * item's qty and total price, and the activity's static name and price lists. Each ticked item
     * contributes exactly one name entry and one unit-price entry, whatever its quantity.
     */
    public static class OptionalProductListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        HashMap<String, String> resultp = new HashMap<String, String>();
        Context context;
        /**
         * Sized once from the list given to the constructor, so positions index it safely only
         * while that list keeps its size.
         */
        boolean[] checkBoxState;
        List<OpcationalPro> Topsellingpro12;
        SharedPreferences sharedPref;
        SharedPreferences sharedpreferences;

        public OptionalProductListAdapter(Context context1, List<OpcationalPro> Topsellingpro1) {
            context = context1;
            Topsellingpro12 = Topsellingpro1;
            checkBoxState = new boolean[Topsellingpro1.size()];

        }

        @Override
        public int getCount() {
            return Topsellingpro12.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Rows are recycled through ViewHolder, and new listeners are attached on every bind.
         * Because position, holder and the item are captured per bind, a recycled row never acts
         * on the item it showed before.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.custom_data_view, viewGroup, false);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.listname);
                holder.provider = (TextView) view.findViewById(R.id.listprice);
                holder.ck = (CheckBox) view.findViewById(R.id.checkBox1);
                holder.imag = (ImageView) view.findViewById(R.id.listimage);
                holder.Quantity=(TextView)view.findViewById(R.id.quantity);
                holder.plus=(ImageView)view.findViewById(R.id.plus);  holder.minus=(ImageView)view.findViewById(R.id.minus);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final OpcationalPro topsellingpro1 = Topsellingpro12.get(position);
            //setting on click listener for checkbox
            if(mNameList.contains(getItem(position))){
                checkBoxState[position]=true;
            }
            // The checkbox shows checkBoxState for this position, which keeps ticks correct when a
            // row view is reused for another item.
            holder.ck.setChecked(checkBoxState[position]);
            holder.ck.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Ticking adds the item's name and unit price to the static lists, sets the
                    // quantity to 1 and sets the total to 1 × price. For example, a price of "120"
                    // gives a total of "120".
                    if (((CheckBox) v).isChecked()) {
                        checkBoxState[position] = true;
                        Log.e("Checked-[->",topsellingpro1.getPrname());
                        mNameList.add(topsellingpro1.getPrname());
                        mPriceList.add(topsellingpro1.getPrprice());
                        holder.Quantity.setText("1");
                        topsellingpro1.setQty("1");
                        Log.e("frice-[->","frice-[->"+Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice()));
                        topsellingpro1.setPrtotalprice(String.valueOf(Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice())));
                    }else{
                        checkBoxState[position] = false;
                        Log.e("UnChecked-->",topsellingpro1.getPrname());
                        // Removal is by value and takes the first equal entry. Two items with the
                        // same price therefore share entries, but the sum computed in submit comes
                        // out the same whichever one is removed.
                        if(mNameList.contains(topsellingpro1.getPrname())){
                            mNameList.remove(topsellingpro1.getPrname());
                        }
                        if(mPriceList.contains(topsellingpro1.getPrprice())){
                            mPriceList.remove(topsellingpro1.getPrprice());
                        }
                        // Unticking resets the quantity to 0, and the total becomes 0 × price,
                        // which is "0".
                        topsellingpro1.setQty("0");
                        holder.Quantity.setText("0");
                        Log.e("frice-[->","frice-[->"+Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice()));
                        topsellingpro1.setPrtotalprice(String.valueOf(Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice())));
                    }
                }
            });
            holder.Quantity.setText(topsellingpro1.getQty());
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current quantity is read from the displayed text, so the row's TextView
                    // must always hold an integer string. topsellingpro1 and topp are the same
                    // object, taken from the same position.
                    int   qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty + 1;
                    holder.Quantity.setText(String.valueOf(qty));
                    topsellingpro1.setQty(String.valueOf(qty));
                    OpcationalPro topp=Topsellingpro12.get(position);
                    topp.setQty(String.valueOf(qty));
                    Log.e("qty", "qty22222-->" + qty);
                    // Going from 0 to 1 ticks the box and adds the item to the lists; setChecked
                    // does not fire the click listener, so the item is added here and not twice.
                    // At higher counts only the total changes; for example, 3 × "50" gives "150".
                    if (qty > 0) {
                        if(!holder.ck.isChecked()){
                            holder.ck.setChecked(true);
                            checkBoxState[position] = true;
                            mNameList.add(topsellingpro1.getPrname());
                            mPriceList.add(topsellingpro1.getPrprice());
                            Log.e("Checked-[->",topsellingpro1.getPrname());
                        }
                        Log.e("frice-[->","frice-[->"+Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice()));
                        topsellingpro1.setPrtotalprice(String.valueOf(Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice())));
                    }
                    // Rebinding the rows refreshes each row's quantity text from the item model.
                    notifyDataSetChanged();
                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int qty = Integer.parseInt(holder.Quantity.getText().toString());
                    qty = qty - 1;
                    Log.e("qty", "qty22222-->" + qty);
                    // Reaching 0 or below unticks a ticked row, removes it from the lists and
                    // zeroes both its quantity and its total. An unticked row already at 0 is left
                    // unchanged, so the quantity never goes below 0.
                    if(qty<=0){
                        if(holder.ck.isChecked()){
                            holder.ck.setChecked(false);
                            checkBoxState[position] = false;
                            Log.e("UnChecked-->",topsellingpro1.getPrname());
                            if(mNameList.contains(topsellingpro1.getPrname())){
                                mNameList.remove(topsellingpro1.getPrname());
                            }
                            if(mPriceList.contains(topsellingpro1.getPrprice())){
                                mPriceList.remove(topsellingpro1.getPrprice());
                            }
                            holder.Quantity.setText("0");
                            topsellingpro1.setQty("0");
                            Log.e("frice-[->","frice-[->"+Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice()));
                            topsellingpro1.setPrtotalprice(String.valueOf(Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice())));
                            OpcationalPro topp=Topsellingpro12.get(position);
                            topp.setQty("0");
                        }
                    }else{
                            holder.Quantity.setText(String.valueOf(qty));
                            topsellingpro1.setQty(String.valueOf(qty));
                            Log.e("frice-[->","frice-[->"+Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice()));
                            topsellingpro1.setPrtotalprice(String.valueOf(Integer.parseInt(topsellingpro1.getQty())*Integer.parseInt(topsellingpro1.getPrprice())));
                        OpcationalPro topp=Topsellingpro12.get(position);
                        topp.setQty(String.valueOf(qty));
                    }
                    notifyDataSetChanged();
                }
            });
            holder.name.setText(topsellingpro1.getPrname());
            // Prices are whole-number strings, shown with a fixed ".00"; for example, "150" is
            // shown as "Rs.150.00".
            holder.provider.setText("Rs." + topsellingpro1.getPrprice()+".00");
            // The same launcher drawable is shown while the image loads and if loading fails.
            Glide.with(context)
                    .load(topsellingpro1.getPrimg())
                    .placeholder(R.drawable.ic_launcher1)
                    .error(R.drawable.ic_launcher1)
                    .into(holder.imag);
            return view;
        }

        /**
         * Holds the row's child views so that findViewById runs only when a row view is first
         * inflated, not on every bind.
         */
        private class ViewHolder {
            CheckBox ck;
            ImageView imag,plus,minus;
            TextView name, provider, Quantity;
        }
    }
}
