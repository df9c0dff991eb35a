/*
 * Shows the signed-in user's shopping cart and lets the user change it. The user can delete a
 * line, edit a line by reopening its product, add or remove optional extras, and apply or clear a
 * coupon code. Each full load reads the server's DATA array into SectionDataModel rows, and
 * RecyclerViewDataAdapter draws them, with two nested adapters for each line's attached extras and
 * add-on offers. Changes go out as Volley requests or AsyncTasks, then either rebuild the whole
 * list through CartDATAAmethod or refresh only totals and coupon through CartDATAUpdate; both then
 * refresh the cart badge through cartitem. The tasks take no arguments, so click handlers first
 * copy the target cart id and product id into activity fields, and each task reads those fields in
 * doInBackground. The activity also hosts the overflow menu, the call button with its
 * runtime-permission flow, and a chain of rating, feedback and send dialogs.
 */
package com.solrolix;

import Utility.MyVolley;
import Utility.WebAPI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the five header icons (back, logo, menu, search, call) share
 * the single onClick dispatcher below, which tells them apart by comparing the clicked view
 * against the stored fields by identity.
 */
public class Cart extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one list is shared by every instance of this activity. onCreate replaces it, and
     * each full reload clears and refills it before a new RecyclerViewDataAdapter is attached, so
     * rows from a previous load never linger.
     */
    static ArrayList<SectionDataModel> allSampleData;
    /**
     * Shared by the cart AsyncTasks. Each task's doInBackground calls JsonGet on it and turns the
     * result into a string that its onPostExecute parses again on the main thread.
     */
    Jp jsonFetcher = new Jp();
    RecyclerViewDataAdapter adapter1;
    RecyclerView my_recycler_view;
    /**
     * getCopuconTxt holds the coupon code currently applied, or an empty string when the cart
     * reports no discount. It is copied into the coupon dialog's field every time that dialog
     * opens. msg holds the server message from the last coupon attempt.
     */
    String msg, Myid, getCopuconTxt;
    TextView cancle, apply, TOTAL_amount, ogTotal, Total_discount, totalDiscount_amt, Grand_Total_amt, cancle1, apply1, feedbacktext, pramocodext, emailtext;
    TextView Sub_Total_amt;
    TextView GrandTotal;
    /**
     * Gives the user id (getid) and the login status; GetStatus() == 1 is treated as logged in by
     * the menu, the checkout button and cartitem.
     */
    UserDetails log = new UserDetails(this);
    /**
     * Used wherever a LayoutInflater or AlertDialog.Builder needs a Context inside anonymous
     * listeners, where a bare this would mean the listener.
     */
    final Context context = this;
    TextView finalText;
    RatingBar ratingBar;
    Button cancle2, apply2;
    /**
     * The dialogs are kept in fields so that their own buttons, set up in separate anonymous
     * listeners, can dismiss them later. alertDialogAndroid4 is the coupon dialog, which Addpromo
     * closes only when the code is accepted.
     */
    AlertDialog alertDialogAndroid;
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2, alertDialogAndroid3, alertDialogAndroid4;
    LinearLayout BottomView, removimg;
    String srtingno, img;
    /**
     * pro and impo are the "yes"/"no" flags sent with feedback. They start at "no", follow the two
     * checkboxes, and are put back to "no" on cancel and after a successful send.
     */
    String impo = "no", pro = "no", checkid, Og_Total;
    TextView applyaws, cancleaws;
    String price, name, qty;
    String couponcode;
    EditText discountcode;
    Button send_apply, send_cancle;
    CheckBox problem, improvement;
    /**
     * Scratch lists created anew for each cart line while parsing. Each new list is handed to that
     * line's SectionDataModel, so no two lines ever share one list instance.
     */
    ArrayList<SingleItemModel> singleItem;
    ArrayList<SingleItemModelAdd> singleItemAdd;
    String pid;
    Button continueshoping, bAddNew;
    TextView home_cartitem;
    /**
     * A separate fetcher used only by cartitem to count the badge, so the badge query doesn't
     * share an object with the cart tasks that may run at the same time.
     */
    Jp itemFetcher = new Jp();
    ImageView Cart_logo, Pro_Des_Back, menu, search, callUs;
    ImageView home;
    Button checkout;
    LinearLayout emtcart;
    NestedScrollView nestedScrollView;
    /**
     * CartUid is the user id sent as register_id, registerId or customerId in every cart request.
     * addprosst keeps the last result string read by AddOptionPro, Addpromo or RemoveMainCartItem.
     */
    String CartUid, addprosst, delivery_date, delivery_time;
    /**
     * Parent cart id and optional product id of the extra being removed. Click handlers set both
     * right before starting a deleting task, and the task reads them when its background work
     * starts.
     */
    String MianCartIDforsubitem, MianOptinporforsubitem;
    String optional_pro;
    String shipping_option;
    String shipping_city, MainproID, dealproduct;
    /**
     * Itemprice is the line's final price, used as the analytics value when a line is removed.
     * isifgt is the line's isgift value; CartDATADeleteAndEdit uses it to pick which product
     * screen to reopen.
     */
    String Itemprice, isifgt;
    String TOT = "0";
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Cart line targeted by the delete and edit tasks. It is set from the row's model at click
     * time, not at bind time, so it always names the line the user tapped.
     */
    String MianCartID;

    /**
     * Receives a VIEW_CART event after every full load and a REMOVE_FROM_CART event after a line
     * is deleted.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    LinearLayout procode, Discountlay;
    private Button finamt;


    ProgressDialog mProgressDialog;
    private Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_demo);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        nestedScrollView = findViewById(R.id.nestedScrollView);
        BottomView = findViewById(R.id.BottomView);
        emtcart = findViewById(R.id.emtcart);
        // Read once here, so every request this activity builds uses the id of the user signed in
        // when the activity was created, even if the login changes while it stays open.
        CartUid = log.getid();
        procode = findViewById(R.id.procode);
        Discountlay = findViewById(R.id.Discountlay);
        Sub_Total_amt = findViewById(R.id.Sub_Total_amt);
        pramocodext = findViewById(R.id.pramocodext);
        Total_discount = findViewById(R.id.Total_discount);
        totalDiscount_amt = findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt = findViewById(R.id.Grand_Total_amt);
        removimg = findViewById(R.id.removimg);
        continueshoping = findViewById(R.id.ContiShoping);
        bAddNew = findViewById(R.id.bAddNew);
        checkout = findViewById(R.id.CheckOut);

        // A fresh list per creation replaces whatever an earlier instance left in the static
        // field, before the first load fills it.
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = findViewById(R.id.cartptoductreacylceview);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself when rows change.
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        InItMyVar();

        Myid = log.getid();

        Pro_Des_Back.setOnClickListener(this);
        Cart_logo.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // The badge count and the full load both start here. CartDATAAmethod starts cartitem again
        // once its response arrives, so at startup the badge is fetched twice and the later result
        // wins.
        new cartitem().execute();

        CartDATAAmethod();

        // Every tap inflates a new coupon dialog. Its field starts with the currently applied
        // coupon, and Apply sends the request only when the field is not empty; an empty field
        // keeps the dialog open with no feedback.
        procode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = LayoutInflater.from(context);
                View promptsView = li.inflate(R.layout.dialog_discount_fragment, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);
                alertDialogAndroid4 = alertDialogBuilder.create();
                // A transparent window background lets only the inflated layout's own shape show,
                // in place of the default dialog frame.
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialogAndroid4.show();
                cancle2 = promptsView.findViewById(R.id.cancle);
                apply2 = promptsView.findViewById(R.id.apply);
                discountcode = promptsView.findViewById(R.id.discountcode);
                // getCopuconTxt is "" after a load with no discount and null before the first load
                // finishes, so the field may start blank either way.
                discountcode.setText(getCopuconTxt);

                cancle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogAndroid4.dismiss();
                    }
                });

                apply2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(discountcode.getText().toString())) {
                            Addpromo();
                        }
                    }
                });
            }
        });

        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking call runs only below Android 12 (API 31, VERSION_CODES.S); newer
                // devices go straight to the login check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    MyApplication.getInstance().trackEvent("checkout", "checkout", "checkout");
                }

                UserDetails ll = new UserDetails(Cart.this);

                // Checkout needs status 1. Anyone else gets a toast and stays on the cart.
                if (ll.GetStatus() == 1) {
                    Intent j = new Intent(getApplicationContext(), Allbillinfo.class);

                    SharedPreferences Sharedpreferences = PreferenceManager.getDefaultSharedPreferences(Cart.this);
                    SharedPreferences.Editor editor = Sharedpreferences.edit();
                    // Writes "dis" as "0" into the default shared preferences before checkout
                    // starts. commit() writes synchronously, so the value is stored before
                    // Allbillinfo is launched.
                    editor.putString("dis", "0");
                    editor.commit();

                    startActivity(j);
                    // Finishing here means Back from checkout does not return to this cart screen.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please login to proseed", Toast.LENGTH_LONG).show();
                }
            }
        });

        continueshoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the cart, returning to whatever screen opened it.
                finish();

            }
        });

        bAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Home and closes the cart, unlike Continue Shopping, which only closes it.
                Intent j = new Intent(getApplicationContext(), Home.class);
                startActivity(j);
                finish();

            }
        });

        removimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removimg is shown only while the last load reported a coupon, so this handler is
                // reachable only when there is one to remove.
                RemoveCopuncode();
            }
        });

    }

    /**
     * Looks up the header views that onCreate wires to this activity's onClick. The badge starts
     * visible until cartitem's result hides it or sets its count.
     */
    private void InItMyVar() {
        home_cartitem = findViewById(R.id.Cart_cartitem);
        home_cartitem.setVisibility(View.VISIBLE);
        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        Cart_logo = findViewById(R.id.Cart_logo);
        menu = findViewById(R.id.Cart_menu);
        search = findViewById(R.id.Cart_search);
        callUs = findViewById(R.id.Cart_CallUs);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        if (v == menu) {

            // Logged-in users (status 1) get the popup2 menu with My Account and Logout; anyone
            // else gets the popup menu with Login / Sign Up.
            if (log.GetStatus() == 1) {
                @SuppressLint("RestrictedApi") final PopupMenu popup = new PopupMenu(Cart.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                // Set item click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The switch matches the titles as displayed, case-sensitively. An item
                        // whose title in the popup2 resource does not exactly equal one of these
                        // strings reaches default and does nothing.
                        switch ((String) item.getTitle()) {
                            case "Customized Order":
                                Intent z = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                // Builds the page address from WebAPI.Baseurlnew plus a path kept
                                // in a string resource. MenuPage receives it as the "url" extra.
                                z.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(z);
                                break;
                            case "Track Order":
                                Intent x = new Intent(Cart.this.getApplicationContext(), TrackOrder.class);
                                startActivity(x);
                                break;
                            case "Payment Options":
                                Intent xd = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                xd.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(xd);
                                break;
                            case "Corporate Gifts":
                                Intent cf = new Intent(Cart.this.getApplicationContext(), Corporatepage.class);
                                startActivity(cf);
                                break;
                            case "Extra Delivery Charge":
                                Intent xx = new Intent(Cart.this.getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(xx);
                                break;
                            case "Invite Friends":

                                // A plain-text ACTION_SEND carrying the app's store link built
                                // from this package name, wrapped in a chooser so the user picks
                                // the target app every time.
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the target activity to
                                // be removed from the task when the task is reset from the
                                // launcher.
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(share, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "About Us":
                                Intent qw = new Intent(Cart.this.getApplicationContext(), aboutus.class);
                                startActivity(qw);
                                break;
                            case "Disclaimer":
                                Intent xs = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                xs.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(xs);
                                break;
                            case "FAQ":
                                Intent sa = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                sa.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(sa);
                                break;
                            case "Policies":
                                Intent cv = new Intent(Cart.this.getApplicationContext(), PoliciesPage.class);
                                startActivity(cv);
                                break;
                            case "My Account":
                                Intent xv = new Intent(Cart.this.getApplicationContext(), MyAccount.class);
                                startActivity(xv);
                                break;
                            // Sets the login status to 0, so the next menu tap shows the guest
                            // menu, then opens SplashScreen. This activity is not finished, so it
                            // stays in the back stack.
                            case "Logout":
                                Intent xz = new Intent(Cart.this.getApplicationContext(), SplashScreen.class);
                                db db = new db(Cart.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                log.SetStatus(0);
                                startActivity(xz);
                                break;
                            case "Contact Us":
                                Intent xcv = new Intent(Cart.this.getApplicationContext(), ContactUs.class);
                                startActivity(xcv);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                popup.show();

            } else {
                // The guest menu has Login / Sign Up in place of My Account and Logout. It has no
                // default branch, so any unmatched title is simply ignored.
                @SuppressLint("RestrictedApi") final PopupMenu popup = new PopupMenu(Cart.this, menu);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                // Set item click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Customized Order":
                                Intent z = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                z.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(z);
                                break;
                            case "Payment Options":
                                Intent xd = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                xd.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(xd);
                                break;
                            case "Invite Friends":
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(share, "Share link!"));
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Disclaimer":
                                Intent xs = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                xs.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(xs);
                                break;
                            case "Corporate Gifts":
                                Intent cf = new Intent(Cart.this.getApplicationContext(), Corporatepage.class);
                                startActivity(cf);
                                break;
                            case "Extra Delivery Charge":
                                Intent xx = new Intent(Cart.this.getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(xx);
                                break;
                            case "FAQ":
                                Intent sa = new Intent(Cart.this.getApplicationContext(), MenuPage.class);
                                sa.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(sa);
                                break;
                            case "Policies":
                                Intent cv = new Intent(Cart.this.getApplicationContext(), PoliciesPage.class);
                                startActivity(cv);
                                break;
                            case "Login / Sign Up":
                                Intent xv = new Intent(Cart.this.getApplicationContext(), Login_page.class);
                                startActivity(xv);
                                break;
                            case "About Us":
                                Intent qw = new Intent(Cart.this.getApplicationContext(), aboutus.class);
                                startActivity(qw);
                                break;
                            case "Track Order":
                                Intent qx = new Intent(Cart.this.getApplicationContext(), TrackOrder.class);
                                startActivity(qx);
                                break;
                            case "Contact Us":
                                Intent q = new Intent(Cart.this.getApplicationContext(), ContactUs.class);
                                startActivity(q);
                                break;
                        }
                        return true;
                    }
                });

                popup.show();//showing popup menu

            }
        } else if (v == search) {
            Intent z = new Intent(Cart.this.getApplicationContext(), Search.class);
            startActivity(z);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == Cart_logo) {
            Intent w = new Intent(Cart.this.getApplicationContext(), Home.class);
            startActivity(w);
        } else if (v == callUs) {
            // Below API 23 there are no runtime permissions, so CALL_PHONE granted at install is
            // enough and the call starts directly. From API 23 up, checkcall asks for the
            // permission first.
            if (Build.VERSION.SDK_INT < 23) {

                String phone = "+910000000000";

                Intent intent = new Intent(Intent.ACTION_CALL);

                intent.setData(Uri.parse("tel:" + phone));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(intent);

            } else {
                // On API 23 and above, dialing goes through checkcall, which may defer the call to
                // onRequestPermissionsResult.
                checkcall();

            }


        }
    }

    /**
     * Request code passed to requestPermissions in checkcall. onRequestPermissionsResult uses it
     * to recognise the CALL_PHONE answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Places the call at once if CALL_PHONE is already granted. Otherwise it asks for it, and the
     * call is placed later in onRequestPermissionsResult if the user grants it.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            String phone = "+910000000000";

            Intent intent = new Intent(Intent.ACTION_CALL);

            intent.setData(Uri.parse("tel:" + phone));
            // ACTION_CALL throws a SecurityException without CALL_PHONE, so the grant is checked
            // again right before startActivity.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    String phone = "+910000000000";

                    Intent intent = new Intent(Intent.ACTION_CALL);

                    intent.setData(Uri.parse("tel:" + phone));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);

                } else {

                    // permission denied
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Reloads the whole cart with a Volley GET on the app-wide queue and rebuilds the list from
     * the response. It then refreshes the badge and logs VIEW_CART. Addpromo, RemoveMainCartItem,
     * RemoveCopuncode, CartDATADelete and CartDATAAllIptDeletenew all call it after a successful
     * change.
     */
    public void CartDATAAmethod() {
        String baseurl = WebAPI.Baseurlnew + "cart?register_id=" + CartUid;

        // This local dialog shadows the mProgressDialog field. It cannot be cancelled by the user,
        // so it blocks the screen until the success or error listener dismisses it.
        final ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        StringRequest request = new StringRequest(Request.Method.GET, baseurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                // Both branches clear the shared list before parsing, so a reload replaces the
                // rows instead of appending to those of the previous load.
                if (allSampleData.size() > 0) {
                    allSampleData.clear();
                } else {
                    if (allSampleData != null) {
                        allSampleData.clear();
                    }
                }
                try {
                    JSONObject CartProductJson = new JSONObject(result);
                    JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                    // Element 0 of DATA carries the overall result together with the cart-wide
                    // values (address, totals, coupon) as well as its own line. Any result other
                    // than success switches to the empty-cart view instead.
                    if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                        SharedPreferences Sharedpreferences = PreferenceManager.getDefaultSharedPreferences(Cart.this);
                        SharedPreferences.Editor editor = Sharedpreferences.edit();
                        // Saves the first line's city, pincode and state under cityadd, zipcodeadd
                        // and stateadd in the default preferences; commit() writes them
                        // synchronously.
                        editor.putString("cityadd", CartProduct.getJSONObject(0).getString("city_name"));
                        editor.putString("zipcodeadd", CartProduct.getJSONObject(0).getString("pincode"));
                        editor.putString("stateadd", CartProduct.getJSONObject(0).getString("state_name"));
                        editor.commit();

                        nestedScrollView.setVisibility(View.VISIBLE);
                        BottomView.setVisibility(View.VISIBLE);
                        emtcart.setVisibility(View.GONE);


                        // The amounts are shown as received with ".00" appended, so a subTotal of
                        // "1250" displays as "Rs. 1250.00".
                        Sub_Total_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("subTotal") + ".00");
                        Grand_Total_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("grandTotal") + ".00");

                        // An empty percentage is read as "no coupon". The discount block and
                        // remove icon are hidden, and getCopuconTxt is reset so the coupon dialog
                        // opens blank.
                        if (TextUtils.isEmpty(CartProduct.getJSONObject(0).getString("percentage"))) {
                            Discountlay.setVisibility(View.GONE);
                            pramocodext.setText("Have a coupon code?");
                            removimg.setVisibility(View.GONE);
                            getCopuconTxt = "";
                        } else {
                            Discountlay.setVisibility(View.VISIBLE);
                            totalDiscount_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("discountprice") + ".00");
                            Total_discount.setText("Discount");
                            pramocodext.setText(CartProduct.getJSONObject(0).getString("cupoon"));
                            getCopuconTxt = CartProduct.getJSONObject(0).getString("cupoon");
                            removimg.setVisibility(View.VISIBLE);
                        }
                        // km starts at -1 and is incremented before use, so it always equals n.
                        // The first line's add-on offers get 0, the second's 1, and so on, as the
                        // position of their parent line.
                        int km = -1;


                        for (int n = 0; n < CartProduct.length(); n++) {


                            km++;

                            SectionDataModel dm = new SectionDataModel();
                            JSONObject ProductObj = CartProduct.getJSONObject(n);
                            // caid is handed to every extra and add-on item built for this line,
                            // so their later delete or add requests can name the parent cart line.
                            String caid = ProductObj.getString("cartId");
                            dm.setMaincartId(ProductObj.getString("cartId"));
                            dm.setMainprotype(ProductObj.getString("isgift"));
                            dm.setMainProdctTitle(ProductObj.getString("product_name"));
                            dm.setMainProdctId(ProductObj.getString("product_id"));
                            dm.setMainProdctImage(ProductObj.getString("image"));
                            dm.setMainProdctPrice(ProductObj.getString("finalprice"));
                            dm.setMainProdctflover(ProductObj.getString("proflv"));
                            dm.setMainProdcttype(ProductObj.getString("eggornot"));
                            dm.setMainProdctqty(ProductObj.getString("qty"));
                            dm.setProDeliOption(ProductObj.getString("shipotion"));
                            dm.setProDeliDate(ProductObj.getString("shipgdate"));
                            dm.setProDeliTime(ProductObj.getString("shiptingtime"));
                            dm.setPropcodeeyesno(ProductObj.getString("cupoonapplied"));
                            dm.setphotoImage(ProductObj.getString("photoImage"));

                            // Element 0's result decides for the whole extraitems array. Without
                            // success, the line gets an empty list and its row hides the extras
                            // section.
                            JSONArray SimilarItem = ProductObj.getJSONArray("extraitems");

                            String vstimestRes = SimilarItem.getJSONObject(0).getString("result");
                            singleItem = new ArrayList<SingleItemModel>();
                            if (vstimestRes.equalsIgnoreCase("success")) {
                                for (int v = 0; v < SimilarItem.length(); v++) {


                                    JSONObject jsonObject1 = SimilarItem.getJSONObject(v);

                                    String rrimg = jsonObject1.getString("image");
                                    String prrname = jsonObject1.getString("product_name");
                                    String prrid = jsonObject1.getString("product_id");
                                    String rrprice = jsonObject1.getString("totalqtyprice");
                                    String rrqty = jsonObject1.getString("pro_qty");


                                    singleItem.add(new SingleItemModel(rrimg, prrname, prrid, rrprice, rrqty, caid));

                                }
                            }

                            // Each offer starts with quantity "0", total "0" and active flag "0",
                            // so every offer first renders unchecked with an Add button, whatever
                            // the server holds for it.
                            JSONArray SimilarItem1 = ProductObj.getJSONArray("additems");

                            String vstimestRes1 = SimilarItem1.getJSONObject(0).getString("result");
                            singleItemAdd = new ArrayList<SingleItemModelAdd>();
                            if (vstimestRes1.equalsIgnoreCase("success")) {
                                for (int v = 0; v < SimilarItem1.length(); v++) {


                                    JSONObject jsonObject1 = SimilarItem1.getJSONObject(v);

                                    String rrimg = jsonObject1.getString("image");
                                    String prrname = jsonObject1.getString("product_name");
                                    String prrid = jsonObject1.getString("product_id");
                                    String rrprice = jsonObject1.getString("price");

                                    singleItemAdd.add(new SingleItemModelAdd(rrimg, prrname, prrid, rrprice, "0", "0", caid, "0", km));

                                }
                            }
                            dm.setAllItemsInSection(singleItem);
                            dm.setAllItemsInSectionadd(singleItemAdd);
                            allSampleData.add(dm);

                        }

                        // A new adapter is built on every load rather than notifying the old one.
                        // This also discards any summary an earlier adapter stored through update.
                        adapter1 = new RecyclerViewDataAdapter(Cart.this, allSampleData);
                        my_recycler_view.setAdapter(adapter1);

                    } else {
                        nestedScrollView.setVisibility(View.GONE);
                        BottomView.setVisibility(View.GONE);
                        emtcart.setVisibility(View.VISIBLE);
                    }
                    // Analytics gets the grand total as a double, so "1250" is logged as 1250.0 in
                    // INR. A missing key or bad number throws here and is swallowed by the catch
                    // below.
                    new cartitem().execute();
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                    params.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(CartProduct.getJSONObject(0).getString("grandTotal")));
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, params);
                } catch (Exception ee) {

                }

                // Reached whether or not parsing threw, because the catch above swallows every
                // exception, so the blocking dialog always closes once a response arrives.
                mProgressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressDialog.dismiss();
                MyVolley.showVolleyError(error, "TAG", Cart.this);

            }
        });
        // A 30000 ms timeout, one retry and multiplier 1. Volley grows the timeout by timeout ×
        // multiplier on retry, so the second attempt waits 60 s, and the error listener can fire
        // only after both attempts fail.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
        // Uses the queue held by MyApplication. The other Volley calls in this class each build
        // their own queue with Volley.newRequestQueue.
        MyApplication.mRequestQue.add(request);
    }

    /**
     * One row per cart line. It shows the line's details, binds the delete and edit icons, and
     * nests the line's extras and add-on offers. It also holds a one-row item and price summary
     * set through update.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        /**
         * Qtyt and Pricee must hold integer strings, because binding parses them. Mainpos picks
         * the single row that shows them; its default of -1 matches no row, so the summary starts
         * hidden everywhere.
         */
        String Qtyt = "0", Pricee = "0";
        int Mainpos = -1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartitem, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(RecyclerViewDataAdapter.ItemRowHolder holder, final int i) {

            // Row labels are 1-based: position 0 reads "GIFT 1".
            String abb = String.valueOf(i + 1);

            holder.giftitem.setText("GIFT "+ abb);
            holder.ProductName.setText(dataList.get(i).getMainProdctTitle());
            holder.ProductPrice.setText("Rs. " + dataList.get(i).getMainProdctPrice() + ".00");
            holder.Qun.setText("Quantity: " + dataList.get(i).getMainProdctqty());
            Glide.with(mContext)
                    .load(dataList.get(i).getMainProdctImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ProductImage);

            // Each optional detail is hidden when the model holds an empty string, and shown as a
            // labelled line otherwise.
            if (TextUtils.isEmpty(dataList.get(i).getMainProdctflover())) {
                holder.Cake_Flover.setVisibility(View.GONE);
            } else {
                holder.Cake_Flover.setText("Cake Flavor: " + dataList.get(i).getMainProdctflover());
            }

            if (TextUtils.isEmpty(dataList.get(i).getMainProdcttype())) {
                holder.Cake_eggless_or_not.setVisibility(View.GONE);
            } else {
                holder.Cake_eggless_or_not.setText("Eggless?: " + dataList.get(i).getMainProdcttype());
            }

            // The coupon marker shows only when cupoonapplied equals "yes", ignoring case; any
            // other value hides it.
            if (dataList.get(i).getPropcodeeyesno().equalsIgnoreCase("yes")) {
                holder.cpuntxt.setVisibility(View.VISIBLE);
            } else {
                holder.cpuntxt.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(dataList.get(i).getProDeliOption())) {
                holder.Shipping_Option.setVisibility(View.GONE);
            } else {
                holder.Shipping_Option.setText("Delivery Option: " + dataList.get(i).getProDeliOption());
            }

            if (TextUtils.isEmpty(dataList.get(i).getProDeliDate())) {
                holder.Shipping_Date.setVisibility(View.GONE);
            } else {
                holder.Shipping_Date.setText("Delivery Date: " + dataList.get(i).getProDeliDate());
            }

            if (TextUtils.isEmpty(dataList.get(i).getProDeliTime())) {
                holder.Shipping_Time.setVisibility(View.GONE);
            } else {
                holder.Shipping_Time.setText("Delivery Time: " + dataList.get(i).getProDeliTime());
            }

            // The photo block is shown and loaded only when the line carries a photoImage; Glide
            // caches it on disk and in memory.
            if (TextUtils.isEmpty(dataList.get(i).getphotoImage())) {
                holder.photocasimglay.setVisibility(View.GONE);
            } else {
                holder.photocasimglay.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(Cart.this).load(dataList.get(i).getphotoImage()).diskCacheStrategy(DiskCacheStrategy.ALL).
                        skipMemoryCache(false).
                        into(holder.photocasimg);
            }


            // Copies this line's cart id, price and product id into activity fields before the
            // confirm dialog opens, because CartDATADelete reads them from there rather than
            // taking arguments.
            holder.Del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MianCartID = dataList.get(i).getMaincartId();
                    Itemprice = dataList.get(i).getMainProdctPrice();
                    MainproID = dataList.get(i).getMainProdctId();
                    deleteopcation();
                }
            });

            // Editing removes the line from the cart first; CartDATADeleteAndEdit then reopens the
            // product page so the user can add it again with new choices.
            holder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MianCartID = dataList.get(i).getMaincartId();
                    MainproID = dataList.get(i).getMainProdctId();
                    isifgt = dataList.get(i).getMainprotype();
                    new CartDATADeleteAndEdit().execute();
                }
            });


            // The raw ArrayList holds SingleItemModel objects filled during parsing.
            ArrayList singleItem = dataList.get(i).getAllItemsInSection();


            // Extras are listed vertically with nested scrolling off and layout frozen, so the
            // inner list does not scroll on its own inside the NestedScrollView.
            if (singleItem.size() > 0) {
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleItem);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                holder.Singleextitm.setLayoutManager(layoutManager);
                holder.Singleextitm.setAdapter(itemListDataAdapter);
                holder.Singleextitm.setNestedScrollingEnabled(false);
                holder.Singleextitm.setLayoutFrozen(true);
            } else {
                // With no extras, the whole extras section of this row is hidden.
                holder.extraopti.setVisibility(View.GONE);
            }


            ArrayList singleItem1 = dataList.get(i).getAllItemsInSectionadd();


            // Add-on offers scroll horizontally in their own list; when there are none, the
            // add-more section is hidden.
            if (singleItem1.size() > 0) {
                SectionListDataAdapterAdd itemListDataAdapter1 = new SectionListDataAdapterAdd(mContext, singleItem1);
                RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.loadmainitem.setLayoutManager(layoutManager1);
                holder.loadmainitem.setAdapter(itemListDataAdapter1);
            } else {
                holder.addmore.setVisibility(View.GONE);

            }

            // Only the row whose position equals Mainpos changes. After update("2","300",1), row 1
            // shows "2 Items Added" and "Total Rs. 300.00"; with Pricee "0" that row's total is
            // hidden.
            if (Integer.parseInt(Qtyt) > 0) {
                if (Mainpos == i) {
                    holder.totalitemcount.setVisibility(View.VISIBLE);
                    holder.totalitemcount.setText(Qtyt + " Items Added");
                }

            } else {
                if (Mainpos == i) {
                    holder.totalitemcount.setText(Qtyt + " Items Added");
                }

            }

            if (Integer.parseInt(Pricee) > 0) {
                if (Mainpos == i) {
                    holder.totlapricecount.setVisibility(View.VISIBLE);
                    holder.totlapricecount.setText("Total Rs. " + Pricee + ".00");
                }

            } else {
                if (Mainpos == i) {
                    holder.totlapricecount.setVisibility(View.GONE);
                    holder.totlapricecount.setText(Pricee);
                }

            }
        }

        /**
         * Stores the summary values and rebinds every row, so the summary moves to the new Mainpos
         * position.
         */
        public void update(String qt, String pric, int mainpo) {
            Qtyt = qt;
            Pricee = pric;
            Mainpos = mainpo;

            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Drops one line locally and notifies the removal plus the shift of the rows after it; the
         * final notifyDataSetChanged then rebinds every row anyway.
         */
        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
            notifyDataSetChanged();
        }

        /**
         * Looks up every view of a cart-line row once, when the row is inflated, so binding only
         * sets values.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            LinearLayout addmore, photocasimglay;
            ImageView Del, editBtn, photocasimg;
            protected RecyclerView Singleextitm, loadmainitem;
            TextView totalitemcount, totlapricecount, cpuntxt;
            protected TextView giftitem, ProductName, ProductPrice, Qun, Cake_Flover, Cake_eggless_or_not, Shipping_Option, Shipping_Date, Shipping_Time;
            LinearLayout extraopti;
            protected ImageView ProductImage;

            public ItemRowHolder(View view) {
                super(view);

                photocasimglay = view.findViewById(R.id.photocasimglay);
                photocasimg = view.findViewById(R.id.photocasimg);
                Singleextitm = view.findViewById(R.id.Singleextitm);
                loadmainitem = view.findViewById(R.id.loadmainitem);
                giftitem = view.findViewById(R.id.giftitem);
                this.ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);
                this.ProductName = (TextView) view.findViewById(R.id.ProductName);
                this.ProductPrice = (TextView) view.findViewById(R.id.ProductPrice);
                this.Qun = (TextView) view.findViewById(R.id.Qun);
                this.Cake_Flover = (TextView) view.findViewById(R.id.Cake_Flover);
                this.Cake_eggless_or_not = (TextView) view.findViewById(R.id.Cake_eggless_or_not);
                this.Shipping_Option = (TextView) view.findViewById(R.id.Shipping_Option);
                this.Shipping_Date = (TextView) view.findViewById(R.id.Shipping_Date);
                this.Shipping_Time = (TextView) view.findViewById(R.id.Shipping_Time);
                addmore = view.findViewById(R.id.addmore);
                extraopti = view.findViewById(R.id.extraopti);
                totalitemcount = view.findViewById(R.id.totalitemcount);
                totlapricecount = view.findViewById(R.id.totlapricecount);
                cpuntxt = view.findViewById(R.id.cpuntxt);
                Del = itemView.findViewById(R.id.Del);
                editBtn = itemView.findViewById(R.id.editBtn);

            }
        }
    }


    /**
     * Lists the extras already attached to one cart line. Each extra has a delete icon that
     * confirms and then reloads the whole cart.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {
        private ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SectionListDataAdapter.SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SectionListDataAdapter.SingleItemRowHolder mh = new SectionListDataAdapter.SingleItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SectionListDataAdapter.SingleItemRowHolder holder, final int i) {

            final SingleItemModel singleItem = itemsList.get(i);

            holder.SubProductName.setText(singleItem.getPrname());
            // prprice here holds the extra's totalqtyprice from the response, so the amount shown
            // is already quantity × unit price.
            holder.SubProductPrice.setText("Rs. " + singleItem.getPrprice() + ".00");
            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);

            holder.SubQun.setText("Quantity: " + singleItem.getQty());


            // Sets the parent cart id and the extra's product id for CartDATAAllIptDeletenew, then
            // asks for confirmation; nothing is sent unless the user confirms.
            holder.SubDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MianCartIDforsubitem = singleItem.getMainITEMID();
                    MianOptinporforsubitem = singleItem.getPrid();
                    deleteoptionalprodect();
                }
            });

        }


        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }


        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView SubProductName, SubProductPrice, SubQun;
            ImageView SubProductImage, SubDel;

            public SingleItemRowHolder(View view) {
                super(view);

                this.SubProductName = (TextView) view.findViewById(R.id.SubProductName);
                this.SubProductPrice = (TextView) view.findViewById(R.id.SubProductPrice);
                this.SubProductImage = (ImageView) view.findViewById(R.id.SubProductImage);
                this.SubQun = (TextView) view.findViewById(R.id.SubQun);
                this.SubDel = (ImageView) view.findViewById(R.id.SubDel);

            }

        }

    }

    /**
     * Lists the add-on offers for one cart line. Each offer has a checkbox, a quantity, plus and
     * minus buttons, and an Add/Remove toggle. Changes update the model at once and call the
     * server item by item.
     */
    public class SectionListDataAdapterAdd extends RecyclerView.Adapter<SectionListDataAdapterAdd.SingleItemRowHolderAdd> {
        private ArrayList<SingleItemModelAdd> itemsList;
        private Context mContext;
        int row_index = -1;

        public SectionListDataAdapterAdd(Context context, ArrayList<SingleItemModelAdd> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SectionListDataAdapterAdd.SingleItemRowHolderAdd onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cartadditemopaction, viewGroup, false);
            SectionListDataAdapterAdd.SingleItemRowHolderAdd mh = new SectionListDataAdapterAdd.SingleItemRowHolderAdd(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(SectionListDataAdapterAdd.SingleItemRowHolderAdd holder, final int i) {

            // Turning recycling off keeps each holder tied to one position, so the listeners'
            // captured holder and singleItem always refer to the same offer.
            holder.setIsRecyclable(false);
            final SingleItemModelAdd singleItem = itemsList.get(i);

            holder.name.setText(singleItem.getPrname());
            holder.provider.setText("Rs. " + singleItem.getPrprice() + ".00");
            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.imag);

            // Quantity must be an integer string. A positive value checks the box; zero resets the
            // row total to "0".
            if (Integer.parseInt(singleItem.getQty()) > 0) {
                holder.ck.setChecked(true);

            } else {
                singleItem.setPrtotalprice("0");
            }

            holder.Quantity.setText(singleItem.getQty());

            // The checkbox only changes local state and sends nothing. Checking sets quantity 1
            // and total 1 × price, so a price of "150" gives "150"; unchecking sets both to 0.
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()) {
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");
                        int Qyt = Integer.parseInt(singleItem.getQty());
                        int Pry = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    } else {
                        singleItem.setQty("0");
                        holder.Quantity.setText("0");
                        int Qyt = Integer.parseInt(singleItem.getQty());
                        int Pry = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    }
                }
            });

            // Works as a toggle on the displayed quantity. At 0 or below it sets quantity 1, marks
            // the offer active and sends AddOptionPro. Otherwise it resets to 0, marks it inactive
            // and sends CartDATAAllIptDelete to drop every unit of this offer.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Qty = holder.Quantity.getText().toString();
                    int mainqty = Integer.parseInt(Qty);
                    int Maintot = 0;
                    if (mainqty <= 0) {
                        int qta = Integer.parseInt(holder.Quantity.getText().toString());
                        qta++;
                        holder.Quantity.setText(String.valueOf(qta));
                        singleItem.setQty(String.valueOf(qta));

                        int Qyt = Integer.parseInt(singleItem.getQty());
                        int Pry = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int mainp = 0; mainp < itemsList.size(); mainp++) {
                            int mr = Integer.parseInt(itemsList.get(mainp).getQty());
                            int mrp = Integer.parseInt(itemsList.get(mainp).getPrtotalprice());
                        }
                        // The active flag, not the quantity, decides the button's label on the
                        // next bind; notifyDataSetChanged rebinds every row right away.
                        singleItem.setAtive("1");
                        notifyDataSetChanged();
                        AddOptionPro(singleItem.getMainItemId(), singleItem.getPrid());
                    } else {
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        int Qyt = Integer.parseInt(singleItem.getQty());
                        int Pry = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int mainp = 0; mainp < itemsList.size(); mainp++) {
                            int mr = Integer.parseInt(itemsList.get(mainp).getQty());
                            int mrp = Integer.parseInt(itemsList.get(mainp).getPrtotalprice());

                        }
                        // The delete task reads these fields when its background work starts, so
                        // they are set before execute.
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        new CartDATAAllIptDelete().execute();
                        singleItem.setAtive("0");
                        notifyDataSetChanged();
                    }

                }
            });

            // An active offer shows a Remove button on the payment background; an inactive one
            // shows Add on the cityback background.
            if (singleItem.getAtive().equalsIgnoreCase("1")) {
                holder.add.setBackgroundResource(R.drawable.payment);
                holder.add.setText("Remove");
            } else {
                holder.add.setBackgroundResource(R.drawable.cityback);
                holder.add.setText("Add");
            }

            // Acts only when the box is checked. It clears quantity and total to 0 and swaps
            // Remove for Add, all locally with no server call.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.ck.isChecked()) {
                        holder.ck.setChecked(false);
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        int Qyt = Integer.parseInt(singleItem.getQty());
                        int Pry = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        holder.remove.setVisibility(View.GONE);
                        holder.add.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });
            // Each accepted press adds one unit on the server through AddOptionPro. The cap is 99:
            // from 98 a press gives 99, and from 99 the new value 100 fails the check, so nothing
            // changes.
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int qta = Integer.parseInt(holder.Quantity.getText().toString());
                    qta++;
                    if (qta < 100) {
                        holder.Quantity.setText(String.valueOf(qta));
                        singleItem.setQty(String.valueOf(qta));
                        if (qta > 0) {
                            if (!holder.ck.isChecked()) {
                                holder.ck.setChecked(true);
                            }
                            int Qyt = Integer.parseInt(singleItem.getQty());
                            int Pry = Integer.parseInt(singleItem.getPrprice());
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                            for (int mainp = 0; mainp < itemsList.size(); mainp++) {
                                int mr = Integer.parseInt(itemsList.get(mainp).getQty());
                                int mrp = Integer.parseInt(itemsList.get(mainp).getPrtotalprice());

                            }
                            singleItem.setAtive("1");
                            notifyDataSetChanged();
                            AddOptionPro(singleItem.getMainItemId(), singleItem.getPrid());
                        }

                    }

                }

            });

            // At quantity 1 a removal request goes out before the decrement, and the row then
            // resets to 0 and inactive. From 3, one request goes out and the row shows 2. From 0,
            // the row resets again and no request is sent.
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int qta = Integer.parseInt(holder.Quantity.getText().toString());
                    if (qta == 1) {
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        new CartDATAIptDelete().execute();
                    }
                    qta--;
                    if (qta < 1) {
                        if (holder.ck.isChecked()) {
                            holder.ck.setChecked(false);
                            holder.Quantity.setText("0");
                            singleItem.setQty("0");
                            int Qyt = Integer.parseInt(singleItem.getQty());
                            int Pry = Integer.parseInt(singleItem.getPrprice());
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        }
                        for (int mainp = 0; mainp < itemsList.size(); mainp++) {
                            int mr = Integer.parseInt(itemsList.get(mainp).getQty());
                            int mrp = Integer.parseInt(itemsList.get(mainp).getPrtotalprice());

                        }
                        singleItem.setAtive("0");
                        notifyDataSetChanged();

                    } else {
                        holder.Quantity.setText(String.valueOf(qta));
                        singleItem.setQty(String.valueOf(qta));
                        int Qyt = Integer.parseInt(singleItem.getQty());
                        int Pry = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int mainp = 0; mainp < itemsList.size(); mainp++) {
                            int mr = Integer.parseInt(itemsList.get(mainp).getQty());
                            int mrp = Integer.parseInt(itemsList.get(mainp).getPrtotalprice());

                        }
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        new CartDATAIptDelete().execute();
                        notifyDataSetChanged();
                    }

                }
            });

        }

        /**
         * Position 0 gets view type 0 and every other position type 1. onCreateViewHolder inflates
         * the same layout for both, so the types only keep row 0's holders apart.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }


        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        /**
         * Forwards a summary for parent row mainpo to the outer cart adapter, which redraws all
         * cart lines.
         */
        public void updatevalu(String qt, String pric, int mainpo) {
            adapter1.update(qt, pric, mainpo);
        }


        /**
         * Looks up every view of an offer row once per inflated row. totalitemcount and
         * totlapricecount are declared here but looked up only in ItemRowHolder.
         */
        public class SingleItemRowHolderAdd extends RecyclerView.ViewHolder {

            TextView name, provider, Quantity, totalitemcount, totlapricecount;
            ImageView imag, plus, minus;
            Button add, remove;
            CheckBox ck;

            public SingleItemRowHolderAdd(View view) {
                super(view);

                this.name = (TextView) view.findViewById(R.id.listname);
                this.provider = (TextView) view.findViewById(R.id.listprice);
                this.ck = view.findViewById(R.id.checkBox1);
                this.imag = view.findViewById(R.id.listimage);
                this.Quantity = view.findViewById(R.id.quantity);
                plus = view.findViewById(R.id.plus);
                minus = view.findViewById(R.id.minus);
                this.add = view.findViewById(R.id.btnadd);
                this.remove = view.findViewById(R.id.btnremover);


            }

        }

    }

    /**
     * Adds one unit of optional product proid to cart line CartIDs. On success it refreshes only
     * totals and coupon through CartDATAUpdate, so the offer rows keep their local quantities
     * instead of being rebuilt.
     */
    private void AddOptionPro(String CartIDs, String proid) {

        final ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // Clearing the cache of the queue before and after the request keeps this GET from being
        // answered from a stored copy.
        Volley.newRequestQueue(this).getCache().clear();
        String url = WebAPI.Baseurlnew + "product/addoptionalproduct?cartId=" + CartIDs + "&optionalId=" + proid;


        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                JSONObject jsonObject = null;

                try {
                    JSONObject Logo = new JSONObject(response);
                    JSONArray Cartlist = Logo.getJSONArray("DATA");
                    jsonObject = Cartlist.getJSONObject(0);
                    String Logofil = jsonObject.getString("result");
                    addprosst = Logofil;

                    // Only an exact "success" (ignoring case) shows the toast and refreshes
                    // totals; "fail" and any other result change nothing on screen.
                    if (addprosst.equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), "Product added.", Toast.LENGTH_LONG).show();

                        new CartDATAUpdate().execute();
                    } else if (addprosst.equalsIgnoreCase("fail")) {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        //adding our stringrquest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Sends the typed coupon for the current user. On success it closes the coupon dialog and
     * reloads the cart to show the discount; on "fail" it shows the server's message and leaves
     * the dialog open for another code.
     */
    private void Addpromo() {

        final ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Volley.newRequestQueue(this).getCache().clear();
        // The code is URL-encoded, so characters such as spaces or & in the typed text cannot
        // break the query string.
        String url = WebAPI.Baseurlnew + "cart/applycouponcode?customerId=" + CartUid + "&coupon=" + URLEncoder.encode(discountcode.getText().toString());


        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                JSONObject jsonObject = null;

                try {
                    JSONObject Logo = new JSONObject(response);
                    JSONArray Cartlist = Logo.getJSONArray("DATA");
                    jsonObject = Cartlist.getJSONObject(0);
                    String Logofil = jsonObject.getString("result");
                    addprosst = Logofil;
                    msg = jsonObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (addprosst.equalsIgnoreCase("success")) {
                    alertDialogAndroid4.dismiss();
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    CartDATAAmethod();
                } else if (addprosst.equalsIgnoreCase("fail")) {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        //adding our stringrquest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Removes a whole cart line by id through WebAPI.BaseUrl. On success it shows the result
     * string and reloads the cart.
     */
    private void RemoveMainCartItem(String CartIDs) {

        final ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Volley.newRequestQueue(this).getCache().clear();
        String url = WebAPI.BaseUrl + "product/removecartproduct?cartId=" + CartIDs + "&registerId=" + URLEncoder.encode(CartUid);


        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                JSONObject jsonObject = null;

                try {
                    JSONObject Logo = new JSONObject(response);
                    JSONArray Cartlist = Logo.getJSONArray("DATA");
                    jsonObject = Cartlist.getJSONObject(0);
                    String Logofil = jsonObject.getString("result");
                    addprosst = Logofil;

                    if (addprosst.equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("result"), Toast.LENGTH_LONG).show();

                        CartDATAAmethod();
                    } else if (addprosst.equalsIgnoreCase("fail")) {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        //adding our stringrquest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Runs the same load as CartDATAAmethod as an AsyncTask and fills the list the same way. A
     * change to the response format or to the view updates has to be made in both places.
     */
    public class CartDATA extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String baseurl = WebAPI.Baseurlnew + "cart?register_id=" + CartUid;
            Log.e("Grol-->", "Gurl-->" + baseurl);
            // Runs on the background thread. The JSONObject from JsonGet is turned back into a
            // string so onPostExecute can parse it on the main thread.
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            if (allSampleData.size() > 0) {
                allSampleData.clear();
            } else {
                if (allSampleData != null) {
                    allSampleData.clear();
                }
            }
            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                    SharedPreferences Sharedpreferences = PreferenceManager.getDefaultSharedPreferences(Cart.this);
                    SharedPreferences.Editor editor = Sharedpreferences.edit();
                    editor.putString("cityadd", CartProduct.getJSONObject(0).getString("city_name"));
                    editor.putString("zipcodeadd", CartProduct.getJSONObject(0).getString("pincode"));
                    editor.putString("stateadd", CartProduct.getJSONObject(0).getString("state_name"));
                    editor.commit();

                    nestedScrollView.setVisibility(View.VISIBLE);
                    BottomView.setVisibility(View.VISIBLE);
                    emtcart.setVisibility(View.GONE);


                    Sub_Total_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("grandTotal") + ".00");

                    if (TextUtils.isEmpty(CartProduct.getJSONObject(0).getString("percentage"))) {
                        Discountlay.setVisibility(View.GONE);
                        pramocodext.setText("Have a coupon code?");
                        removimg.setVisibility(View.GONE);
                        getCopuconTxt = "";
                    } else {
                        Discountlay.setVisibility(View.VISIBLE);
                        totalDiscount_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("discountprice") + ".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(CartProduct.getJSONObject(0).getString("cupoon"));
                        getCopuconTxt = CartProduct.getJSONObject(0).getString("cupoon");
                        removimg.setVisibility(View.VISIBLE);
                    }
                    int km = -1;


                    for (int n = 0; n < CartProduct.length(); n++) {


                        km++;

                        SectionDataModel dm = new SectionDataModel();
                        JSONObject ProductObj = CartProduct.getJSONObject(n);
                        String caid = ProductObj.getString("cartId");
                        dm.setMaincartId(ProductObj.getString("cartId"));
                        dm.setMainprotype(ProductObj.getString("isgift"));
                        dm.setMainProdctTitle(ProductObj.getString("product_name"));
                        dm.setMainProdctId(ProductObj.getString("product_id"));
                        dm.setMainProdctImage(ProductObj.getString("image"));
                        dm.setMainProdctPrice(ProductObj.getString("finalprice"));
                        dm.setMainProdctflover(ProductObj.getString("proflv"));
                        dm.setMainProdcttype(ProductObj.getString("eggornot"));
                        dm.setMainProdctqty(ProductObj.getString("qty"));
                        dm.setProDeliOption(ProductObj.getString("shipotion"));
                        dm.setProDeliDate(ProductObj.getString("shipgdate"));
                        dm.setProDeliTime(ProductObj.getString("shiptingtime"));
                        dm.setPropcodeeyesno(ProductObj.getString("cupoonapplied"));
                        dm.setphotoImage(ProductObj.getString("photoImage"));

                        JSONArray SimilarItem = ProductObj.getJSONArray("extraitems");

                        String vstimestRes = SimilarItem.getJSONObject(0).getString("result");
                        singleItem = new ArrayList<SingleItemModel>();
                        if (vstimestRes.equalsIgnoreCase("success")) {
                            for (int v = 0; v < SimilarItem.length(); v++) {


                                JSONObject jsonObject1 = SimilarItem.getJSONObject(v);

                                String rrimg = jsonObject1.getString("image");
                                String prrname = jsonObject1.getString("product_name");
                                String prrid = jsonObject1.getString("product_id");
                                String rrprice = jsonObject1.getString("totalqtyprice");
                                String rrqty = jsonObject1.getString("pro_qty");


                                singleItem.add(new SingleItemModel(rrimg, prrname, prrid, rrprice, rrqty, caid));

                            }
                        }

                        JSONArray SimilarItem1 = ProductObj.getJSONArray("additems");

                        String vstimestRes1 = SimilarItem1.getJSONObject(0).getString("result");
                        singleItemAdd = new ArrayList<SingleItemModelAdd>();
                        if (vstimestRes1.equalsIgnoreCase("success")) {
                            for (int v = 0; v < SimilarItem1.length(); v++) {


                                JSONObject jsonObject1 = SimilarItem1.getJSONObject(v);

                                String rrimg = jsonObject1.getString("image");
                                String prrname = jsonObject1.getString("product_name");
                                String prrid = jsonObject1.getString("product_id");
                                String rrprice = jsonObject1.getString("price");

                                singleItemAdd.add(new SingleItemModelAdd(rrimg, prrname, prrid, rrprice, "0", "0", caid, "0", km));

                            }
                        }
                        dm.setAllItemsInSection(singleItem);
                        dm.setAllItemsInSectionadd(singleItemAdd);
                        allSampleData.add(dm);

                    }

                    adapter1 = new RecyclerViewDataAdapter(Cart.this, allSampleData);
                    my_recycler_view.setAdapter(adapter1);

                } else {
                    nestedScrollView.setVisibility(View.GONE);
                    BottomView.setVisibility(View.GONE);
                    emtcart.setVisibility(View.VISIBLE);
                }
                new cartitem().execute();
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                params.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(CartProduct.getJSONObject(0).getString("grandTotal")));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_CART, params);
            } catch (Exception ee) {

            }

            mProgressDialog.dismiss();
        }
    }

    /**
     * Deletes the line named by MianCartID. On success it shows the server's msg, logs
     * REMOVE_FROM_CART with that line's product id and price, and reloads the whole cart.
     */
    public class CartDATADelete extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String baseurl = WebAPI.Baseurlnew + "product/removecartproduct?cartId=" + MianCartID + "&registerId=" + URLEncoder.encode(CartUid);
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), CartProduct.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, MainproID);
                    params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                    // Itemprice comes from the line's finalprice. A value that is not numeric
                    // makes parseDouble throw, and the catch then skips the reload.
                    params.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(Itemprice));
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params);
                    CartDATAAmethod();
                }
            } catch (Exception ee) {

            }

            mProgressDialog.dismiss();
        }
    }

    /**
     * Deletes the line named by MianCartID and, on success, opens the product page for MainproID
     * so the user can configure it again, finishing this activity.
     */
    public class CartDATADeleteAndEdit extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String baseurl = WebAPI.Baseurlnew + "product/removecartproduct?cartId=" + MianCartID + "&registerId=" + URLEncoder.encode(CartUid);
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                    // A line whose isgift is "no" reopens Product_des; any other value reopens
                    // Pro_Des_Gift_And_ExtraDel. Both get the product id as the PID extra.
                    if (isifgt.equalsIgnoreCase("no")) {
                        Intent xz = new Intent(Cart.this, Product_des.class);
                        xz.putExtra("PID", MainproID);
                        startActivity(xz);
                        finish();
                    } else {
                        Intent xz = new Intent(Cart.this, Pro_Des_Gift_And_ExtraDel.class);
                        xz.putExtra("PID", MainproID);
                        startActivity(xz);
                        finish();
                    }
                }
            } catch (Exception ee) {

            }

            mProgressDialog.dismiss();
        }
    }

    /**
     * Clears the user's coupon. On success it shows the server's msg and reloads the whole cart,
     * which hides the discount block and resets getCopuconTxt.
     */
    private void RemoveCopuncode() {

        final ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        Volley.newRequestQueue(this).getCache().clear();
        String url = WebAPI.Baseurlnew + "cart/removecouponcode?customerId=" + URLEncoder.encode(CartUid);


        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgressDialog.dismiss();
                JSONObject jsonObject = null;

                try {
                    JSONObject Logo = new JSONObject(response);
                    JSONArray Cartlist = Logo.getJSONArray("DATA");
                    jsonObject = Cartlist.getJSONObject(0);
                    String Logofil = jsonObject.getString("result");

                    if (Logofil.equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                        CartDATAAmethod();
                    } else if (Logofil.equalsIgnoreCase("fail")) {

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        //adding our stringrquest to queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Refetches the cart but updates only the totals, the coupon block and the badge, without a
     * progress dialog and without rebuilding the list. It serves the add-on flows, whose rows hold
     * local quantities that a full rebuild would reset to zero.
     */
    public class CartDATAUpdate extends AsyncTask<Void, Void, String> {
        String resp;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... voids) {
            String baseurl = WebAPI.Baseurlnew + "cart?register_id=" + CartUid;
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {

                    Sub_Total_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("grandTotal") + ".00");

                    if (TextUtils.isEmpty(CartProduct.getJSONObject(0).getString("percentage"))) {
                        Discountlay.setVisibility(View.GONE);
                        pramocodext.setText("Have a coupon code?");
                        removimg.setVisibility(View.GONE);
                        getCopuconTxt = "";
                    } else {
                        Discountlay.setVisibility(View.VISIBLE);
                        totalDiscount_amt.setText("Rs. " + CartProduct.getJSONObject(0).getString("discountprice") + ".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(CartProduct.getJSONObject(0).getString("cupoon"));
                        removimg.setVisibility(View.VISIBLE);
                        getCopuconTxt = CartProduct.getJSONObject(0).getString("cupoon");
                    }

                } else {
                    nestedScrollView.setVisibility(View.GONE);
                    BottomView.setVisibility(View.GONE);
                    emtcart.setVisibility(View.VISIBLE);
                }
                // Runs after either branch, so the badge follows the cart even when the cart has
                // become empty.
                new cartitem().execute();
            } catch (Exception ee) {

            }

        }
    }

    /**
     * Opens the rating dialog. Ratings 1 to 3 lead to the feedback chain and 4 to 5 lead to the
     * store prompt; pressing Apply with no rating chosen shows a toast.
     */
    public void rating() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = promptsView.findViewById(R.id.rat_cancle);
        apply = promptsView.findViewById(R.id.rat_apply);
        ratingBar = promptsView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float arrives as a string, so four stars are stored as "4.0", the form the
                // Apply handler compares against.
                srtingno = String.valueOf(v);

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();

            }
        });


        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the exact strings "1.0" to "5.0" are matched; any other value leaves the
                // dialog open.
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
     * Asks a satisfied user to rate the app and, on Apply, opens its store page through the
     * market: scheme.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = promptsView.findViewById(R.id.aws_cancle);
        applyaws = promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();

            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store in a separate task that is not kept in history, apart
                // from this app's own back stack.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (
                        ActivityNotFoundException e) {
                    // Without an app for the market: scheme, startActivity throws
                    // ActivityNotFoundException, and the same page opens through an http link
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();

            }
        });
    }

    /**
     * Shown after a low rating. Apply moves on to the detailed feedback form in senddata; Cancel
     * ends the chain.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = promptsView.findViewById(R.id.feedback_cancle);
        apply1 = promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid1.dismiss();

            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                senddata();

                alertDialogAndroid1.dismiss();

            }
        });
    }


    /**
     * Collects the feedback form: two checkboxes that set pro and impo, a feedback text and an
     * email. Send stays disabled until the feedback text is non-empty, and the email is checked
     * only when Send is pressed.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = promptsView.findViewById(R.id.send_cancle);
        send_apply = promptsView.findViewById(R.id.send_apply);
        problem = promptsView.findViewById(R.id.pro);
        improvement = promptsView.findViewById(R.id.imp);
        feedbacktext = promptsView.findViewById(R.id.feedbacktext);
        emailtext = promptsView.findViewById(R.id.emailtext);

        // Run once before the watchers are attached, so Send starts disabled because the feedback
        // field starts empty.
        checkValidation();

        // attach textchange listener
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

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
            public void onClick(View view) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();

            }
        });


        // An empty email and a malformed one get separate field errors and keep the dialog open;
        // only a valid email sends the feedback and closes it.
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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

    /**
     * A null target is rejected up front; any other value must fully match the platform's
     * Patterns.EMAIL_ADDRESS pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Sends the feedback form as one GET. It has its own fetcher and returns the result string
     * from DATA[0] for onPostExecute to compare.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        String Sts;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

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
        protected String doInBackground(Void... voids) {
            // All four values are URL-encoded. pro and impo carry "yes" or "no" from the
            // checkboxes, and the two texts are read from the dialog's fields.
            JSONObject jsonObject = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));


            try {
                JSONArray Lang = jsonObject.getJSONArray("DATA");
                Sts = Lang.getJSONObject(0).getString("result");


            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String s) {


            mProgressDialog.dismiss();
            // s is null when the response could not be parsed
            if ("success".equalsIgnoreCase(s)) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables Send only while the feedback text is non-empty; the email field plays no part here.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }


    }

    /**
     * Removes every unit of one optional product from a cart line, using the ids in
     * MianCartIDforsubitem and MianOptinporforsubitem. On success it refreshes only totals, so the
     * offer rows keep the state the Add toggle just set.
     */
    public class CartDATAAllIptDelete extends AsyncTask<Void, Void, String> {

        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Same endpoint as CartDATAAllIptDeletenew; the two tasks differ only in what they
            // refresh on success.
            String baseurl = WebAPI.Baseurlnew + "product/deleteoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId=" + URLEncoder.encode(MianOptinporforsubitem);
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), CartProduct.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    new CartDATAUpdate().execute();
                }


            } catch (Exception ee) {

            }

            mProgressDialog.dismiss();


        }
    }

    /**
     * Hits the same delete endpoint for an extra removed through its delete icon, then reloads the
     * whole cart so the extras list drops that row.
     */
    public class CartDATAAllIptDeletenew extends AsyncTask<Void, Void, String> {

        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String baseurl = WebAPI.Baseurlnew + "product/deleteoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId=" + URLEncoder.encode(MianOptinporforsubitem);
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), CartProduct.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    CartDATAAmethod();
                }

            } catch (Exception ee) {

            }

            mProgressDialog.dismiss();


        }
    }

    /**
     * Calls removecartoptionalproduct for the ids in the two sub-item fields; the minus button
     * sends it once per press. On success it shows the server's msg and refreshes only totals.
     */
    public class CartDATAIptDelete extends AsyncTask<Void, Void, String> {

        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Cart.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            String baseurl = WebAPI.Baseurlnew + "product/removecartoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId=" + URLEncoder.encode(MianOptinporforsubitem);
            resp = jsonFetcher.JsonGet(baseurl).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject CartProductJson = new JSONObject(result);
                JSONArray CartProduct = CartProductJson.getJSONArray("DATA");
                if (CartProduct.getJSONObject(0).getString("result").equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), CartProduct.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    new CartDATAUpdate().execute();
                }

            } catch (Exception ee) {

            }

            mProgressDialog.dismiss();


        }
    }

    /**
     * Counts the user's cart lines for the header badge. Users not logged in get "0", and a JSON
     * error keeps the initial "0".
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo = "0";

        @Override
        protected String doInBackground(Void... voids) {

            if (log.GetStatus() == 1) {
                // getcartitem is a string resource holding the path; the user id is appended
                // straight after it.
                JSONObject jsonObject = itemFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + log.getid());
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                    String resul = jsonArray.getJSONObject(0).getString("result");

                    if (resul.equalsIgnoreCase("success")) {
                        // The count is the length of the DATA array, so a response with three
                        // elements shows "3".
                        CartItmNo = String.valueOf(jsonArray.length());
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
            // A count of "0" hides the badge; any other value is shown as the number.
            if (s.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(s);
                home_cartitem.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Confirms deleting a whole cart line. "Yes" sits on the negative button and runs
     * CartDATADelete; the positive "No" button only closes the dialog.
     */
    public void deleteopcation() {
        AlertDialog.Builder alput = new AlertDialog.Builder(this);
        alput.setMessage("Are you sure you want to delete this product?");
        alput.setPositiveButton("No", null);
        alput.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new CartDATADelete().execute();

            }
        });

        AlertDialog alert = alput.create();
        alert.show();
        // getButton returns the buttons only after show(), so both are restyled here, after the
        // dialog is shown. The variable named yesbutton holds the positive button, which reads
        // "No".
        Button yesbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yesbutton.setAllCaps(false);
        Button nobutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nobutton.setAllCaps(false);
        yesbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        nobutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
    }

    /**
     * Same confirmation as deleteopcation, but "Yes" runs CartDATAAllIptDeletenew to remove one
     * attached extra and reload the cart.
     */
    public void deleteoptionalprodect() {
        AlertDialog.Builder alput = new AlertDialog.Builder(this);
        alput.setMessage("Are you sure you want to delete this product?");
        alput.setPositiveButton("No", null);
        alput.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new CartDATAAllIptDeletenew().execute();

            }
        });

        AlertDialog alert = alput.create();
        alert.show();
        Button yesbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        yesbutton.setAllCaps(false);
        Button nobutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nobutton.setAllCaps(false);
        yesbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        nobutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
    }

    /**
     * One extra already attached to a cart line. prprice holds that extra's totalqtyprice and qty
     * its pro_qty, and MainITEMID is the parent line's cartId, used when the extra is deleted.
     */
    public class SingleItemModel {
        String primg;
        String prname;
        String prid;
        String prprice;
        String qty;
        String MainITEMID;

        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String MainITEMID) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.MainITEMID = MainITEMID;
        }

        public SingleItemModel() {
        }

        public String getMainITEMID() {
            return MainITEMID;
        }

        public void setMainITEMID(String MainITEMID) {
            this.MainITEMID = MainITEMID;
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
    }
    /**
     * One add-on offer for a cart line. Quantity and total are integer strings rewritten by the
     * offer row's buttons, Ative is "1" or "0" for the Add/Remove label, and MainPastion is the
     * parent line's position from the parse loop.
     */
    public class SingleItemModelAdd {
        String primg;
        String prname;
        String prid;
        String prprice;
        String qty;
        String prtotalprice;
        String MainItemId;
        String Ative;
        int MainPastion;

        public SingleItemModelAdd(String primg, String prname, String prid, String prprice, String qty, String prtotalprice, String mainItemId, String ative, int mainPastion) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.prtotalprice = prtotalprice;
            this.MainItemId = mainItemId;
            this.Ative = ative;
            this.MainPastion = mainPastion;
        }

        public SingleItemModelAdd() {

        }

        public int getMainPastion() {
            return MainPastion;
        }

        public void setMainPastion(int mainPastion) {
            MainPastion = mainPastion;
        }

        public String getAtive() {
            return Ative;
        }

        public void setAtive(String ative) {
            Ative = ative;
        }

        public String getMainItemId() {
            return MainItemId;
        }

        public void setMainItemId(String mainItemId) {
            MainItemId = mainItemId;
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
     * Attached to both the feedback text and the email field, so Send's enabled state is rechecked
     * on every keystroke in either field.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            checkValidation();

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };

    /**
     * One cart line as parsed from DATA. Mainprotype holds the isgift value, Propcodeeyesno the
     * cupoonapplied flag, and the two lists hold its attached extras and its add-on offers.
     */
    public class SectionDataModel {

        private String photoImage;
        private String MaincartId;
        private String Mainprotype;
        private String MainProdctTitle;
        private String MainProdctId;
        private String MainProdctImage;
        private String MainProdctqty;
        private String MainProdctPrice;
        private String MainProdctflover;
        private String MainProdcttype;
        private String ProDeliOption;
        private String ProDeliDate;
        private String ProDeliTime, Propcodeeyesno;
        private ArrayList<SingleItemModel> allItemsInSection;
        private ArrayList<SingleItemModelAdd> allItemsInSectionadd;

        /**
         * The parse loops use the no-argument constructor and setters instead, so this all-fields
         * constructor sets the same values in one step.
         */
        public SectionDataModel(String photoImage, String maincartId, String mainprotype, String mainProdctTitle, String mainProdctId, String mainProdctImage, String mainProdctqty, String mainProdctPrice, String mainProdctflover, String mainProdcttype, String proDeliOption, String proDeliDate, String proDeliTime, String propcodeeyesno, ArrayList<SingleItemModel> allItemsInSection, ArrayList<SingleItemModelAdd> allItemsInSectionadd) {
            this.photoImage = photoImage;
            MaincartId = maincartId;
            Mainprotype = mainprotype;
            MainProdctTitle = mainProdctTitle;
            MainProdctId = mainProdctId;
            MainProdctImage = mainProdctImage;
            MainProdctqty = mainProdctqty;
            MainProdctPrice = mainProdctPrice;
            MainProdctflover = mainProdctflover;
            MainProdcttype = mainProdcttype;
            ProDeliOption = proDeliOption;
            ProDeliDate = proDeliDate;
            ProDeliTime = proDeliTime;
            Propcodeeyesno = propcodeeyesno;
            this.allItemsInSection = allItemsInSection;
            this.allItemsInSectionadd = allItemsInSectionadd;
        }

        public String getphotoImage() {
            return photoImage;
        }

        public void setphotoImage(String photoImage) {
            this.photoImage = photoImage;
        }

        public String getPropcodeeyesno() {
            return Propcodeeyesno;
        }

        public void setPropcodeeyesno(String propcodeeyesno) {
            Propcodeeyesno = propcodeeyesno;
        }

        public String getMaincartId() {
            return MaincartId;
        }

        public void setMaincartId(String maincartId) {
            MaincartId = maincartId;
        }

        public String getMainprotype() {
            return Mainprotype;
        }

        public void setMainprotype(String mainprotype) {
            Mainprotype = mainprotype;
        }

        public String getMainProdctTitle() {
            return MainProdctTitle;
        }

        public void setMainProdctTitle(String mainProdctTitle) {
            MainProdctTitle = mainProdctTitle;
        }

        public String getMainProdctId() {
            return MainProdctId;
        }

        public void setMainProdctId(String mainProdctId) {
            MainProdctId = mainProdctId;
        }

        public String getMainProdctImage() {
            return MainProdctImage;
        }

        public void setMainProdctImage(String mainProdctImage) {
            MainProdctImage = mainProdctImage;
        }

        public String getMainProdctqty() {
            return MainProdctqty;
        }

        public void setMainProdctqty(String mainProdctqty) {
            MainProdctqty = mainProdctqty;
        }

        public String getMainProdctPrice() {
            return MainProdctPrice;
        }

        public void setMainProdctPrice(String mainProdctPrice) {
            MainProdctPrice = mainProdctPrice;
        }

        public String getMainProdctflover() {
            return MainProdctflover;
        }

        public void setMainProdctflover(String mainProdctflover) {
            MainProdctflover = mainProdctflover;
        }

        public String getMainProdcttype() {
            return MainProdcttype;
        }

        public void setMainProdcttype(String mainProdcttype) {
            MainProdcttype = mainProdcttype;
        }

        public String getProDeliOption() {
            return ProDeliOption;
        }

        public void setProDeliOption(String proDeliOption) {
            ProDeliOption = proDeliOption;
        }

        public String getProDeliDate() {
            return ProDeliDate;
        }

        public void setProDeliDate(String proDeliDate) {
            ProDeliDate = proDeliDate;
        }

        public String getProDeliTime() {
            return ProDeliTime;
        }

        public void setProDeliTime(String proDeliTime) {
            ProDeliTime = proDeliTime;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }

        public ArrayList<SingleItemModelAdd> getAllItemsInSectionadd() {
            return allItemsInSectionadd;
        }

        public void setAllItemsInSectionadd(ArrayList<SingleItemModelAdd> allItemsInSectionadd) {
            this.allItemsInSectionadd = allItemsInSectionadd;
        }

        public SectionDataModel() {


        }
    }

}
