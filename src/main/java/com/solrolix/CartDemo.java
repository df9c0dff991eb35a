/*
 * Shows the signed-in user's shopping cart, fetched as JSON from the server, as a list of cart
 * rows. Each row holds its extra items and a horizontal strip of optional add-ons, drawn by three
 * nested RecyclerView adapters over SectionDataModel, SingleItemModel and SingleItemModelAdd.
 * Totals, discount and coupon text come from the first element of the server's DATA array. Click
 * handlers send GET requests through AsyncTask subclasses or Volley, passing cart and product ids
 * through activity fields that must be set before the task starts. After a change, CartDATA
 * rebuilds the whole list while CartDATAUpdate refreshes only totals and the badge. The activity
 * also hosts the header menu, a call button guarded by the CALL_PHONE permission, and a
 * rating-to-feedback dialog chain.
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
import android.util.Patterns;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartDemo extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so one list is shared by every CartDemo instance. onCreate replaces it with a new
     * list, CartDATA clears and refills it, and RecyclerViewDataAdapter keeps this same reference,
     * so its removeAt edits this list in place.
     */
    static ArrayList<SectionDataModel> allSampleData;
    RecyclerView my_recycler_view;
    /**
     * Fetcher shared by CartDATA, CartDATAUpdate and the delete tasks, while cartitem uses
     * cartJsonFetcher and feedbackclass has its own instance.
     */
    Jp jsonFetcher = new Jp();
    String Myid;
    /**
     * Created with the activity as context during field initialization, which Java runs before
     * onCreate. Login status and the register id are read through it.
     */
    UserDetails log = new UserDetails(this);
    private Button finamt;
    private Button mButton;
    /**
     * Alias of the activity, used as the Context when inflating and building the coupon, rating,
     * feedback and send dialogs.
     */
    final Context context = this;
    String couponcode, pid, qty, checkid, img, name, price, shipping_option, shipping_city, delivery_date, delivery_time, optional_pro;
    /**
     * srtingno holds the rating last picked in the rating dialog, as the String form of a float
     * (4.0f becomes "4.0"). It is null until the user first moves the bar.
     */
    String Og_Total, srtingno;
    LinearLayout procode, Discountlay, emtcart;
    ProgressDialog mProgressDialog;
    EditText discountcode;
    Button continueshoping, bAddNew;
    TextView pramocodext,finalText, cancle, apply, cancle1, apply1, ogTotal, home_cartitem, Sub_Total_amt, Total_discount, totalDiscount_amt, Grand_Total_amt, GrandTotal, TOTAL_amount;
    /**
     * Kept as fields so listeners created later can dismiss them. alertDialogAndroid is the rating
     * dialog, 1 the feedback prompt, 2 the send form, 3 the store prompt and 4 the coupon dialog,
     * which Addpromo closes when a coupon is accepted.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3, alertDialogAndroid4;
    Button apply2, cancle2;
    /**
     * Outer list adapter, replaced on every CartDATA load. Row deletion and
     * SectionListDataAdapterAdd.updatevalu reach it through this field.
     */
    RecyclerViewDataAdapter adapter1;
    ConnectionDetector connectionDetector;
    NestedScrollView nestedScrollView;
    LinearLayout BottomView;
    /**
     * Separate fetcher used only by cartitem for the badge count.
     */
    Jp cartJsonFetcher = new Jp();
    Button checkout;
    ImageView Pro_Des_Back, Cart_logo, menu, search, callUs, home;
    String TOT = "0";
    /**
     * Hand-off fields: a click handler stores the cart id, and for add-ons the optional product
     * id, here and then starts a task. That task's doInBackground reads the fields to build its
     * URL, so they must be assigned before execute().
     */
    String dealproduct, MianCartID, MianCartIDforsubitem, MianOptinporforsubitem;
    Boolean isInternetPresent = false;
    /**
     * Register id read once in onCreate. It feeds the CartDATA, CartDATAUpdate, coupon and delete
     * URLs and is not reassigned elsewhere in this class.
     */
    String CartUid;
    /**
     * Result string of the last Volley reply, written by AddOptionPro, Addpromo and
     * RemoveMainCartItem.
     */
    String addprosst;
    /**
     * Sent as "yes" or "no" in the feedback URL. The two checkboxes in the send form set them, and
     * they go back to "no" on cancel or after a successful send.
     */
    String problemFlag = "no", improvementFlag = "no";
    RatingBar ratingBar;
    TextView feedbacktext, emailtext;
    ArrayList<SingleItemModelAdd> singleItemAdd;
    ArrayList<SingleItemModel> singleItem;
    Button send_cancle, send_apply;
    CheckBox improvement, problem;
    /**
     * Request code that ties the requestPermissions call in checkcall to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Binds the layout, sets up the vertical cart list and header listeners, then starts the badge
     * and cart loads. Last, it wires the coupon, checkout, continue-shopping and add-new buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_demo);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        BottomView = findViewById(R.id.BottomView);
        emtcart = findViewById(R.id.emtcart);
        // Read once here, so a login that happens on another screen is not picked up until this
        // activity is created again.
        CartUid = log.getid();

        procode = findViewById(R.id.procode);
        Discountlay = findViewById(R.id.Discountlay);
        Sub_Total_amt = findViewById(R.id.Sub_Total_amt);
        pramocodext = findViewById(R.id.pramocodext);
        Total_discount = findViewById(R.id.Total_discount);
        totalDiscount_amt = (TextView) findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt = findViewById(R.id.Grand_Total_amt);
        continueshoping = findViewById(R.id.ContiShoping);
        bAddNew = findViewById(R.id.bAddNew);
        checkout = findViewById(R.id.CheckOut);
        // A fresh list on each create. Because the field is static, this also drops rows left
        // behind by an earlier instance.
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // Tells RecyclerView that adapter changes do not change its own size, which lets it skip a
        // full relayout on item updates.
        my_recycler_view.setHasFixedSize(true);
        LinearLayoutManager lLayout = new LinearLayoutManager(CartDemo.this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(lLayout);
        // Must run before the setOnClickListener calls below, because it assigns the header views
        // they use; those fields are null until then.
        InItMyVar();
        Myid = log.getid();
        Pro_Des_Back.setOnClickListener(this);
        Cart_logo.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);
        // cartitem only updates the header badge. CartDATA shows the blocking progress dialog and
        // builds the list and totals. The two tasks fetch the same cart URL independently.
        new cartitem().execute();
        new CartDATA().execute();
        // Each tap inflates a fresh coupon dialog and rebinds discountcode, cancle2 and apply2.
        // Addpromo therefore always reads the EditText of the dialog opened most recently.
        procode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View promptsView = LayoutInflater.from(context).inflate(R.layout.dialog_discount_fragment, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);
                alertDialogAndroid4 = alertDialogBuilder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogAndroid4.show();
                cancle2 = (Button) promptsView.findViewById(R.id.cancle);
                apply2 = (Button) promptsView.findViewById(R.id.apply);
                discountcode = (EditText) promptsView.findViewById(R.id.discountcode);
                cancle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogAndroid4.dismiss();
                    }
                });
                apply2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Addpromo closes alertDialogAndroid4 itself when the code is accepted; a
                        // rejected code leaves the dialog open for another try.
                        Addpromo();
                    }
                });
            }
        });
        // Checkout requires GetStatus() to return 1. It resets the preference "dis" to "0", opens
        // Allbillinfo and finishes this screen, so pressing back from billing skips the cart.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is only sent on devices below Android 12 (API 31).
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    MyApplication.getInstance().trackEvent("checkout", "checkout", "checkout");
                }
                UserDetails ud_login = new UserDetails(CartDemo.this);
                if (ud_login.GetStatus() == 1) {
                    Intent i = new Intent(getApplicationContext(), Allbillinfo.class);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CartDemo.this);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("dis", "0");
                    // commit() writes synchronously, so the "dis" value is stored before
                    // Allbillinfo starts and reads preferences.
                    editor.commit();
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please login to proseed", Toast.LENGTH_LONG).show();
                }
            }
        });
        continueshoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue shopping just closes the cart and returns to whatever screen opened it.
                finish();
            }
        });
        bAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add new opens Home as a new activity and finishes the cart, unlike continue
                // shopping, which only finishes.
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Binds the header bar views and forces the badge visible. cartitem later hides the badge when
     * the count comes back as "0".
     */
    private void InItMyVar() {
        home_cartitem = (TextView) findViewById(R.id.Cart_cartitem);
        home_cartitem.setVisibility(View.VISIBLE);
        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        Cart_logo = findViewById(R.id.Cart_logo);
        menu = findViewById(R.id.Cart_menu);
        search = findViewById(R.id.Cart_search);
        callUs = findViewById(R.id.Cart_CallUs);
    }

    /**
     * One listener for the five header views, matched by object reference against the fields set
     * in InItMyVar.
     */
    @Override
    public void onClick(View v) {
        if (v == menu) {
            // Logged-in users get the popup2 menu, whose handler also covers Logout and My
            // Account. Guests get the popup menu, whose handler has Login / Sign Up instead.
            if (log.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text. A title in the menu resource that
                        // no case matches does nothing, and the listener still returns true, which
                        // marks the click as handled.
                        switch ((String) item.getTitle()) {
                            case "Logout":
                                // Logout deletes the stored user through db, sets the login status
                                // to 0 and opens SplashScreen. This activity is not finished by
                                // it.
                                Intent n = new Intent(getApplicationContext(), SplashScreen.class);
                                db dataNew = new db(CartDemo.this);
                                dataNew.open();
                                dataNew.deleteUser();
                                dataNew.close();
                                log.SetStatus(0);
                                startActivity(n);
                                break;
                            case "FAQ":
                                Intent fa = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives the full page URL through its "url" extra;
                                // this one and Disclaimer are built on BaseUrl, the rest on
                                // Baseurlnew.
                                fa.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(fa);
                                break;
                            case "Disclaimer":
                                Intent di = new Intent(getApplicationContext(), MenuPage.class);
                                di.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(di);
                                break;
                            case "Payment Options":
                                Intent pay = new Intent(getApplicationContext(), MenuPage.class);
                                // The path after Baseurlnew comes from a string resource, so it
                                // can change without touching this code.
                                pay.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(pay);
                                break;
                            case "Track Order":
                                Intent tra = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(tra);
                                break;
                            case "Loving Us?":
                                // rating() starts the dialog chain that ends in either the store
                                // prompt or the feedback form.
                                rating();
                                break;
                            case "Customized Order":
                                Intent cus = new Intent(getApplicationContext(), MenuPage.class);
                                cus.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cus);
                                break;
                            case "Corporate Gifts":
                                Intent c = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(c);
                                break;
                            case "My Account":
                                Intent d = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(d);
                                break;
                            case "Invite Friends":
                                // Shares a plain-text link to this package's Play Store listing,
                                // built from the runtime package name, through a system chooser.
                                Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
                                sharingIntent1.setType("text/plain");
                                sharingIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent1.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried ExampleShop app yet ? I think you'd like it.");
                                sharingIntent1.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent1, "Share link!"));
                                break;
                            case "Extra Delivery Charge":
                                Intent ext = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ext);
                                break;
                            case "Policies":
                                Intent poli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poli);
                                break;
                            case "Contact Us":
                                Intent contactus = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactus);
                                break;
                            case "About Us":
                                Intent abo = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(abo);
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
                        // Guest menu handler: the same targets as the logged-in handler minus
                        // Logout and My Account, plus Login / Sign Up.
                        switch ((String) item.getTitle()) {
                            case "FAQ":
                                Intent fa = new Intent(getApplicationContext(), MenuPage.class);
                                fa.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(fa);
                                break;
                            case "Disclaimer":
                                Intent di = new Intent(getApplicationContext(), MenuPage.class);
                                di.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(di);
                                break;
                            case "Payment Options":
                                Intent pay = new Intent(getApplicationContext(), MenuPage.class);
                                pay.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(pay);
                                break;
                            case "Track Order":
                                Intent tra = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(tra);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Login / Sign Up":
                                Intent log_signUp = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(log_signUp);
                                break;
                            case "Customized Order":
                                Intent cus = new Intent(getApplicationContext(), MenuPage.class);
                                cus.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cus);
                                break;
                            case "Corporate Gifts":
                                Intent c = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(c);
                                break;
                            case "Invite Friends":
                                Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
                                sharingIntent1.setType("text/plain");
                                sharingIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent1.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried ExampleShop app yet ? I think you'd like it.");
                                sharingIntent1.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                                        + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent1, "Share link!"));
                                break;
                            case "Extra Delivery Charge":
                                Intent ext = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ext);
                                break;
                            case "Policies":
                                Intent poli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poli);
                                break;
                            case "Contact Us":
                                Intent contactus = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contactus);
                                break;
                            case "About Us":
                                Intent abo = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(abo);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == search) {
            // Search, back and logo are plain navigation. Back finishes this screen, while the
            // logo opens Home without finishing the cart.
            Intent cart = new Intent(getApplicationContext(), Search.class);
            startActivity(cart);
        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == Cart_logo) {
            Intent first = new Intent(getApplicationContext(), Home.class);
            startActivity(first);
        } else if (v == callUs) {
            // Runtime permissions don't exist below Android 6 (API 23), so the call is started
            // right away there. From API 23 on, checkcall asks for CALL_PHONE first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent intent2 = new Intent(Intent.ACTION_CALL);
                intent2.setData(Uri.parse("tel:+15555550100"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent2);

            } else {
                checkcall();
            }

        }
    }

    /**
     * If CALL_PHONE isn't granted yet, it requests it and the call is placed later in
     * onRequestPermissionsResult. If it is granted, ACTION_CALL dials at once without the dialer
     * asking the user to confirm.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:+15555550100"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent2);
            return;
        }
    }

    /**
     * Handles only the call request code. On a grant it places the same call that checkcall would;
     * on denial, or a cancelled request with empty arrays, it shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent2 = new Intent(Intent.ACTION_CALL);
                    intent2.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent2);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Counts cart entries for the header badge. The count is the length of DATA when the first
     * element's result is "success", and "0" otherwise. Guests skip the request and get "0"
     * directly.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... unused) {
            if (log.GetStatus() == 1) {
                // Reads the id live from UserDetails rather than from CartUid; both come from
                // log.getid().
                JSONObject jo = cartJsonFetcher.JsonGet(WebAPI.Baseurlnew + "cart?register_id=" + log.getid());
                JSONArray ja = null;
                try {
                    ja = jo.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + ja.length());
                    String sts = ja.getJSONObject(0).getString("result");
                    if (sts.equalsIgnoreCase("success")) {
                        // A reply with three entries in DATA gives "3". The badge counts cart
                        // rows, not the sum of their quantities.
                        CartItmNo = String.valueOf(ja.length());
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
        protected void onPostExecute(String data) {
            // "0" hides the badge; any other string is shown as is.
            if (data.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(data);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the full cart, fills the totals panel and rebuilds allSampleData behind a new
     * RecyclerViewDataAdapter. It runs on start and after actions that change which rows or extra
     * items exist (RemoveMainCartItem, CartDATAAllIptDeletenew).
     */
    public class CartDATA extends AsyncTask<Void, Void, String> {
        /**
         * Each task owns its dialog, separate from the activity field of the same name. It is
         * created in the constructor so it exists before onPreExecute shows it.
         */
        ProgressDialog mProgressDialog;

        public CartDATA() {
            mProgressDialog = new ProgressDialog(CartDemo.this);
        }

        String resp;

        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the screen stays blocked until onPostExecute dismisses it, which
            // it does on the empty-cart return and at the end.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... unused) {

            String Urllist = WebAPI.Baseurlnew + "cart?register_id=" + CartUid;
            Log.e("url-->", "Log Email-->" + Urllist);
            JSONObject jo = jsonFetcher.JsonGet(Urllist);
            // Serialised back to a String because onPostExecute parses it again on the UI thread.
            resp = jo.toString();
            return resp;
        }


        protected void onPostExecute(String result) {
            // The list is emptied before parsing, so a reload never appends to old rows. The old
            // adapter still points at this list until a new adapter is set below.
            if (allSampleData.size() > 0) {
                allSampleData.clear();
            } else {
                if (allSampleData != null) {
                    allSampleData.clear();
                }
            }
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray cartitemarray = obj.getJSONArray("DATA");
                Log.e("schedule_Array", "schedule_Array" + cartitemarray.length());
                // Cart-level values (result, subTotal, grandTotal, percentage, discount, cupoon)
                // are read only from the first DATA element; every element also carries its own
                // row fields.
                String isSuccess = cartitemarray.getJSONObject(0).getString("result");
                if (isSuccess.equalsIgnoreCase("success")) {
                    // Amounts arrive as whole numbers and get ".00" appended. For example,
                    // subTotal "1250" shows as "Rs. 1250.00".
                    Sub_Total_amt.setText("Rs. " + cartitemarray.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + cartitemarray.getJSONObject(0).getString("grandTotal") + ".00");
                    // An empty percentage hides the discount block. Otherwise the discount amount,
                    // the percent and the coupon code are shown; percentage "10" reads "Discount (
                    // 10 %)".
                    if (TextUtils.isEmpty(cartitemarray.getJSONObject(0).getString("percentage"))){
                        Discountlay.setVisibility(View.GONE);
                    }else {
                        totalDiscount_amt.setText("Rs. " + cartitemarray.getJSONObject(0).getString("discount") + ".00");
                        Total_discount.setText("Discount ( " + cartitemarray.getJSONObject(0).getString("percentage") + " %)");
                        pramocodext.setText(cartitemarray.getJSONObject(0).getString("cupoon"));
                    }

                } else {
                    // Empty cart: show the empty view and stop here
                    nestedScrollView.setVisibility(View.GONE);
                    BottomView.setVisibility(View.GONE);
                    emtcart.setVisibility(View.VISIBLE);
                    // Needed here because the return skips the dismiss at the end of the method.
                    mProgressDialog.dismiss();
                    return;
                }
                // i advances in step with iii, so it always equals the current row index. Each
                // add-on item stores it as MainPastion.
                int i = -1;
                for (int iii = 0; iii < cartitemarray.length(); iii++) {
                    i = i + 1;
                    Log.e("iii--===>", "iii--==>" + i);
                    SectionDataModel dm = new SectionDataModel();
                    JSONObject manuf = cartitemarray.getJSONObject(iii);
                    Log.e("schedule_Array", "schedule_Array" + cartitemarray.length());
                    Log.e("cartId", "cartId--" + manuf.getString("cartId"));
                    Log.e("product_name", "product_name--" + manuf.getString("product_name"));
                    Log.e("cartId", "product_id--" + manuf.getString("product_id"));
                    Log.e("cartId", "image--" + manuf.getString("image"));
                    Log.e("cartId", "price--" + manuf.getString("finalprice"));
                    Log.e("cartId", "proflv--" + manuf.getString("proflv"));
                    Log.e("cartId", "eggornot--" + manuf.getString("eggornot"));
                    Log.e("cartId", "qty--" + manuf.getString("qty"));
                    Log.e("cartId", "shipotion--" + manuf.getString("shipotion"));
                    Log.e("cartId", "shipgdate--" + manuf.getString("shipgdate"));
                    Log.e("cartId", "shiptingtime--" + manuf.getString("shiptingtime"));
                    Log.e("cartId", "cupoon-->" + manuf.getString("cupoon"));
                    // Every child item keeps its parent's cartId, so a later add or delete request
                    // for it can name the cart row.
                    String maincartid = manuf.getString("cartId");

                    // Every key read with getString must be present. A missing key throws, which
                    // ends the loop and skips the adapter setup below; rows added before that stay
                    // in allSampleData.
                    dm.setMaincartId(manuf.getString("cartId"));
                    dm.setMainProdctTitle(manuf.getString("product_name"));
                    dm.setMainProdctId(manuf.getString("product_id"));
                    dm.setMainProdctImage(manuf.getString("image"));
                    dm.setMainProdctPrice(manuf.getString("finalprice"));
                    dm.setMainProdctflover(manuf.getString("proflv"));
                    dm.setMainProdcttype(manuf.getString("eggornot"));
                    dm.setMainProdctqty(manuf.getString("qty"));
                    dm.setProDeliOption(manuf.getString("shipotion"));
                    dm.setProDeliDate(manuf.getString("shipgdate"));
                    dm.setProDeliTime(manuf.getString("shiptingtime"));
                    dm.setPropcodeeyesno(manuf.getString("cupoon"));
                    JSONArray jArray;
                    // extraitems and additems are arrays whose first element's result tells
                    // whether real entries follow. On anything but "success" the row gets an empty
                    // list, and RecyclerViewDataAdapter then hides that block.
                    jArray = manuf.getJSONArray("extraitems");
                    Log.e("jArray", "jArray--" + jArray);
                    String isSuccessjArray = jArray.getJSONObject(0).getString("result");
                    // A new list for each row; the activity fields singleItem and singleItemAdd
                    // end up pointing at the last row's lists.
                    singleItem = new ArrayList<SingleItemModel>();
                    if (isSuccessjArray.equalsIgnoreCase("success")) {
                        for (int j = 0; j < jArray.length(); j++) {
                            JSONObject jsonNewsChildDataList = jArray.getJSONObject(j);
                            String proImage = jsonNewsChildDataList.getString("image");
                            String ProName = jsonNewsChildDataList.getString("product_name");
                            String proID = jsonNewsChildDataList.getString("product_id");
                            // For extra items, totalqtyprice is stored as the price and pro_qty as
                            // the quantity, so the card shows a line total.
                            String proPrice = jsonNewsChildDataList.getString("totalqtyprice");
                            String proQun = jsonNewsChildDataList.getString("pro_qty");
                            singleItem.add(new SingleItemModel(proImage, ProName, proID, proPrice, proQun, maincartid));
                        }
                    }
                    //additems
                    JSONArray jArrayAdd;
                    jArrayAdd = manuf.getJSONArray("additems");
                    Log.e("addjArray", "addjArray-->" + jArrayAdd);
                    String isSuccessjArrayadd = jArrayAdd.getJSONObject(0).getString("result");
                    singleItemAdd = new ArrayList<SingleItemModelAdd>();
                    if (isSuccessjArrayadd.equalsIgnoreCase("success")) {
                        for (int k = 0; k < jArrayAdd.length(); k++) {
                            JSONObject SuccessjArrayadd = jArrayAdd.getJSONObject(k);
                            String proImageadd = SuccessjArrayadd.getString("image");
                            String ProNameadd = SuccessjArrayadd.getString("product_name");
                            String proIDadd = SuccessjArrayadd.getString("product_id");
                            String proPriceadd = SuccessjArrayadd.getString("price");
                            // Add-ons start with qty "0", total "0", Ative "0" and the parent row
                            // index i, so each reload shows every add-on with an unticked box and
                            // an Add button.
                            singleItemAdd.add(new SingleItemModelAdd(proImageadd, ProNameadd, proIDadd, proPriceadd, "0", "0", maincartid, "0", i));
                        }
                    }
                    dm.setAllItemsInSection(singleItem);
                    dm.setAllItemsInSectionadd(singleItemAdd);
                    allSampleData.add(dm);
                }
                // A new adapter on each load, stored in adapter1 for removeAt and for
                // SectionListDataAdapterAdd.updatevalu.
                adapter1 = new RecyclerViewDataAdapter(CartDemo.this, allSampleData);
                my_recycler_view.setAdapter(adapter1);

            } catch (Exception ex) {

            }
            // Reached after a normal parse or after any caught exception, so the blocking dialog
            // never stays up once this method ends.
            mProgressDialog.dismiss();


        }

    }


    /**
     * Horizontal list of optional add-ons for one cart row. Each card keeps qty, total price and
     * an Ative flag ("1" added, "0" not) on its SingleItemModelAdd. Add and plus send
     * addoptionalproduct, minus and the Add button's remove branch go through delete tasks via the
     * hand-off fields, and the checkbox and remove button change only local state.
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
        public SingleItemRowHolderAdd onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cartadditemopaction, viewGroup, false);
            SingleItemRowHolderAdd mh = new SingleItemRowHolderAdd(v);
            return mh;
        }

        public class SingleItemRowHolderAdd extends RecyclerView.ViewHolder {
            TextView Quantity, name, provider, totalitemcount, totlapricecount;
            CheckBox ck;
            ImageView imag, plus, minus;
            Button add, remove;

            public SingleItemRowHolderAdd(View view) {
                super(view);
                name = view.findViewById(R.id.listname);
                provider = view.findViewById(R.id.listprice);
                ck = (CheckBox) view.findViewById(R.id.checkBox1);
                imag = (ImageView) view.findViewById(R.id.listimage);
                Quantity = (TextView) view.findViewById(R.id.quantity);
                plus = view.findViewById(R.id.plus);
                minus = view.findViewById(R.id.minus);
                add = view.findViewById(R.id.btnadd);
                remove = view.findViewById(R.id.btnremover);
            }
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolderAdd holder, int position) {
            // Holders are not recycled, so every bind gets a fresh view and listeners set on an
            // earlier item cannot carry over. The cost is a new view for each item scrolled in.
            holder.setIsRecyclable(false);
            SingleItemModelAdd singleItem = itemsList.get(position);
            holder.name.setText(singleItem.getPrname());
            String Price = singleItem.getPrprice();
            holder.provider.setText("Rs. " + Price + ".00");
            Glide.with(mContext).load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.imag);
            // qty must be a whole-number string for parseInt. Above zero ticks the box; zero or
            // below forces the stored total to "0".
            int qty = Integer.parseInt(singleItem.getQty());
            if (qty > 0) {
                holder.ck.setChecked(true);
            } else {
                singleItem.setPrtotalprice("0");
            }
            holder.Quantity.setText(singleItem.getQty());
            // Ticking sets qty to 1 and the total to one unit price, so price "150" gives total
            // "150". Unticking sets both to 0. No request is sent and the list is not redrawn.
            holder.ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CheckBox) view).isChecked()) {
                        Log.e("Checked-[->", singleItem.getPrname());
                        holder.Quantity.setText("1");
                        singleItem.setQty("1");
                        Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    } else {
                        Log.e("UnChecked-->", singleItem.getPrname());
                        singleItem.setQty("0");
                        holder.Quantity.setText("0");
                        Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                    }
                }

            });
            // The Add button toggles on the shown quantity. At 0 or less it becomes 1, sets Ative
            // "1" and calls AddOptionPro. Otherwise the count goes back to 0, Ative becomes "0"
            // and CartDATAAllIptDelete removes this add-on.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("MainProdctId--->", "MainProdctId--->" + singleItem.getMainItemId());
                    // The count is read back from the Quantity TextView, so that label is the
                    // working value for the add, plus and minus buttons.
                    int cout = Integer.parseInt(holder.Quantity.getText().toString());
                    if (cout <= 0) {
                        cout = cout + 1;
                        holder.Quantity.setText(String.valueOf(cout));
                        singleItem.setQty(String.valueOf(cout));
                        Integer.parseInt(singleItem.getQty());
                        int itemprice = Integer.parseInt(singleItem.getPrprice());
                        // Total is qty times unit price as an int string, so qty 1 at price "200"
                        // gives "200".
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int s = 0; s < itemsList.size(); s++) {
                            int Qty1 = Integer.parseInt(itemsList.get(s).getQty());
                            int price1 = Integer.parseInt(itemsList.get(s).getPrtotalprice());
                        }
                        singleItem.setAtive("1");
                        notifyDataSetChanged();
                        // The server call starts after the local redraw. On success AddOptionPro
                        // runs CartDATAUpdate to refresh the totals and badge.
                        AddOptionPro(singleItem.getMainItemId(), singleItem.getPrid());
                    } else {
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        Integer.parseInt(singleItem.getQty());
                        int itemprice = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int s = 0; s < itemsList.size(); s++) {
                            int Qty1 = Integer.parseInt(itemsList.get(s).getQty());
                            int price1 = Integer.parseInt(itemsList.get(s).getPrtotalprice());
                        }

                        singleItem.setAtive("0");
                        notifyDataSetChanged();
                        // Both ids must be in the hand-off fields before execute, since the task's
                        // doInBackground builds its URL from them.
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        new CartDATAAllIptDelete().execute();

                    }
                }
            });
            // The button's look follows Ative: "1" shows Remove on the payment background,
            // anything else shows Add. Ative changes before notifyDataSetChanged, so the rebind
            // flips the label.
            if (singleItem.getAtive().equalsIgnoreCase("1")) {
                holder.add.setBackgroundResource(R.drawable.payment);
                holder.add.setText("Remove");
            } else {
                holder.add.setBackgroundResource(R.drawable.cityback);
                holder.add.setText("Add");
            }
            // Acts only when the box is ticked. It clears the box, zeroes qty and total and shows
            // the Add button, all locally; no request is sent.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.ck.isChecked()) {
                        holder.ck.setChecked(false);
                        Log.e("UnChecked-->", singleItem.getPrname());
                        holder.Quantity.setText("0");
                        singleItem.setQty("0");
                        Log.e("frice-[->", "frice-[->" + (Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        holder.remove.setVisibility(View.GONE);
                        holder.add.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });
            // Adds one while the result stays below 100. From 99 the next tap makes 100, fails the
            // check and changes nothing. Each accepted tap ticks the box, recomputes the total (2
            // to 3 at price 50 gives "150"), sets Ative "1" and calls AddOptionPro again.
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int cout = Integer.parseInt(holder.Quantity.getText().toString());
                    cout = cout + 1;
                    if (cout < 100) {
                        holder.Quantity.setText(String.valueOf(cout));
                        singleItem.setQty(String.valueOf(cout));
                        int qty = Integer.parseInt(singleItem.getQty());
                        if (qty > 0) {
                            if (holder.ck.isChecked()) {

                            } else {
                                holder.ck.setChecked(true);
                            }

                            Integer.parseInt(singleItem.getQty());
                            int itemprice = Integer.parseInt(singleItem.getPrprice());
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                            for (int s = 0; s < itemsList.size(); s++) {
                                int Qty1 = Integer.parseInt(itemsList.get(s).getQty());
                                int price1 = Integer.parseInt(itemsList.get(s).getPrtotalprice());
                            }
                            singleItem.setAtive("1");
                            notifyDataSetChanged();
                            AddOptionPro(singleItem.getMainItemId(), singleItem.getPrid());

                        }
                    }
                }
            });
            // Subtracts one. Reaching 0 or below clears the box, qty and total, only if the box
            // was ticked, then sets Ative "0" without a request. Above 0 it stores the new count
            // and runs CartDATAIptDelete; 3 to 2 sends a request, 1 to 0 does not.
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int cout = Integer.parseInt(holder.Quantity.getText().toString());
                    cout = cout - 1;
                    if (cout <= 0) {
                        if (holder.ck.isChecked()) {
                            holder.ck.setChecked(false);
                            holder.Quantity.setText("0");
                            singleItem.setQty("0");
                            Integer.parseInt(singleItem.getQty());
                            int itemprice = Integer.parseInt(singleItem.getPrprice());
                            singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        }

                        for (int s = 0; s < itemsList.size(); s++) {
                            int Qty1 = Integer.parseInt(itemsList.get(s).getQty());
                            int price1 = Integer.parseInt(itemsList.get(s).getPrtotalprice());
                        }
                        singleItem.setAtive("0");
                        notifyDataSetChanged();
                        Log.e("MainProdctId--->", "MainProdctId--->" + singleItem.getMainItemId());
                    } else {
                        holder.Quantity.setText(String.valueOf(cout));
                        singleItem.setQty(String.valueOf(cout));
                        Integer.parseInt(singleItem.getQty());
                        int itemprice = Integer.parseInt(singleItem.getPrprice());
                        singleItem.setPrtotalprice(String.valueOf(Integer.parseInt(singleItem.getQty()) * Integer.parseInt(singleItem.getPrprice())));
                        for (int s = 0; s < itemsList.size(); s++) {
                            int Qty1 = Integer.parseInt(itemsList.get(s).getQty());
                            int price1 = Integer.parseInt(itemsList.get(s).getPrtotalprice());
                        }
                        // The ids are copied into the hand-off fields before the task starts, so
                        // the redraw after execute does not affect which add-on the request names.
                        MianCartIDforsubitem = singleItem.getMainItemId();
                        MianOptinporforsubitem = singleItem.getPrid();
                        new CartDATAIptDelete().execute();
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

        /**
         * Forwards a count, a price and a row index to adapter1, which stores them and redraws
         * every row.
         */
        public void updatevalu(String qyt, String prc, int itmcont) {
            adapter1.update(qyt, prc, itmcont);
        }

        /**
         * Position 0 reports type 0 and every other position type 1. onCreateViewHolder ignores
         * the type, so every card uses the same layout.
         */
        @Override
        public int getItemViewType(int position) {

            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }


    /**
     * Vertical list of the extra items already attached to one cart row, each with a delete icon.
     * Deleting runs CartDATAAllIptDeletenew, which reloads the whole cart on success so the item
     * disappears.
     */
    public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        private ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);
            return mh;
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {
            TextView SubProductName, SubProductPrice, SubQun;
            ImageView SubProductImage, SubDel;

            public SingleItemRowHolder(View view) {
                super(view);
                SubProductName = view.findViewById(R.id.SubProductName);
                SubProductPrice = view.findViewById(R.id.SubProductPrice);
                SubProductImage = view.findViewById(R.id.SubProductImage);
                SubQun = view.findViewById(R.id.SubQun);
                SubDel = view.findViewById(R.id.SubDel);

            }
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int position) {
            SingleItemModel singleItem = itemsList.get(position);
            holder.SubProductName.setText(singleItem.getPrname());
            String Price = singleItem.getPrprice();
            // Shows the line total that CartDATA took from totalqtyprice, with ".00" appended.
            holder.SubProductPrice.setText("Rs. " + Price + ".00");

            Glide.with(mContext).load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);
            holder.SubQun.setText("Quantity: " + singleItem.getQty());
            holder.SubDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("MainProdctId--->", "MainProdctId--->" + singleItem.getMainITEMID());
                    // Ids go into the hand-off fields before the task starts, because its
                    // background step reads them.
                    MianCartIDforsubitem = singleItem.getMainITEMID();
                    MianOptinporforsubitem = singleItem.getPrid();
                    new CartDATAAllIptDeletenew().execute();
                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != itemsList ? itemsList.size() : 0);
        }

    }

    /**
     * One cart row: the main product's fields as strings, delivery details, a coupon marker, and
     * its two child lists. CartDATA fills it through setters; the constructor taking every field
     * does the same in one call.
     */
    public class SectionDataModel {
        private String MaincartId;

        public String getPropcodeeyesno() {
            return Propcodeeyesno;
        }

        public void setPropcodeeyesno(String propcodeeyesno) {
            Propcodeeyesno = propcodeeyesno;
        }

        /**
         * Holds the row's cupoon value. RecyclerViewDataAdapter only checks whether it is empty,
         * to show or hide cpuntxt.
         */
        private String Propcodeeyesno;

        private String MainProdctTitle;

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

        private String MainProdctId;
        private String MainProdctImage;
        private String MainProdctqty;
        private String MainProdctPrice;
        private String MainProdctflover;
        private String MainProdcttype;
        private String ProDeliOption;
        private String ProDeliDate;
        private String ProDeliTime;
        private ArrayList<SingleItemModel> allItemsInSection;
        private ArrayList<SingleItemModelAdd> allItemsInSectionadd;

        public String getMaincartId() {
            return MaincartId;
        }

        public void setMaincartId(String maincartId) {
            MaincartId = maincartId;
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

        public SectionDataModel() {

        }

        public SectionDataModel(String maincartId, String mainProdctTitle, String mainProdctId, String mainProdctImage, String mainProdctqty, String mainProdctPrice, String mainProdctflover, String mainProdcttype, String proDeliOption, String proDeliDate, String proDeliTime, String propcodeeyesno, ArrayList<SingleItemModel> allItemsInSection
                , ArrayList<SingleItemModelAdd> allItemsInSectionadd) {
            MaincartId = maincartId;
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
    }

    /**
     * Mutable state for one optional add-on. qty and prtotalprice are decimal strings that the
     * adapter parses with Integer.parseInt, so they must stay whole numbers. MainItemId is the
     * parent row's cartId and MainPastion that row's list index.
     */
    public class SingleItemModelAdd {

        /**
         * Ative is "1" once the add-on was added through Add or plus and "0" otherwise; it decides
         * the Add/Remove label.
         */
        String primg, prname, prid, prprice, qty, prtotalprice, MainItemId, Ative;
        int MainPastion;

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

        public SingleItemModelAdd() {
        }

        public SingleItemModelAdd(String primg, String prname, String prid, String prprice, String qty, String prtotalprice, String MainItemId, String ative, int mainPastion) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.prtotalprice = prtotalprice;
            this.MainItemId = MainItemId;
            Ative = ative;
            MainPastion = mainPastion;
        }
    }


    /**
     * An extra item already in the cart: image, name, id, line price, quantity and the parent
     * cartId (MainITEMID) used when deleting it. The adapters in this class only read it.
     */
    public class SingleItemModel {

        String primg, prname, prid, prprice, qty, MainITEMID;

        public String getMainITEMID() {
            return MainITEMID;
        }

        public void setMainITEMID(String mainITEMID) {
            MainITEMID = mainITEMID;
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

        public SingleItemModel() {
        }

        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String MainITEMID) {
            this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.MainITEMID = MainITEMID;
        }
    }

    /**
     * Outer list with one card per cart row. Each card hosts a vertical list of extra items and a
     * horizontal list of add-ons. The adapter also holds one summary (Qtyt, Pricee) tied to the
     * row at Mainpos, which update() sets and onBindViewHolder shows only on that row.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * Kept as strings and parsed on every bind, so both must stay whole numbers. Mainpos -1
         * means no row shows the summary.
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

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView giftitem, ProductName, ProductPrice, Qun, Cake_Flover,  Cake_eggless_or_not, Shipping_Option, Shipping_Date, Shipping_Time;
            TextView totalitemcount, totlapricecount, cpuntxt;
            protected ImageView ProductImage;
            ImageView Del, editBtn;
            protected RecyclerView Singleextitm, loadmainitem;
            LinearLayout extraopti,addmore;

            public ItemRowHolder(View view) {
                super(view);
                Singleextitm = view.findViewById(R.id.Singleextitm);
                loadmainitem = view.findViewById(R.id.loadmainitem);
                giftitem = view.findViewById(R.id.giftitem);
                ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);

                ProductName = view.findViewById(R.id.ProductName);
                ProductPrice = (TextView) view.findViewById(R.id.ProductPrice);
                Qun = view.findViewById(R.id.Qun);
                Cake_Flover = view.findViewById(R.id.Cake_Flover);
                Cake_eggless_or_not = view.findViewById(R.id.Cake_eggless_or_not);
                Shipping_Option = view.findViewById(R.id.Shipping_Option);
                Shipping_Date = view.findViewById(R.id.Shipping_Date);
                Shipping_Time = view.findViewById(R.id.Shipping_Time);
                extraopti = view.findViewById(R.id.extraopti);
                addmore = view.findViewById(R.id.addmore);
                totalitemcount = view.findViewById(R.id.totalitemcount);
                totlapricecount = view.findViewById(R.id.totlapricecount);
                cpuntxt = view.findViewById(R.id.cpuntxt);
                Del = (ImageView) itemView.findViewById(R.id.Del);
                editBtn = (ImageView) itemView.findViewById(R.id.editBtn);

            }
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {
            // Cards are numbered from 1, so position 0 shows "GIFT 1".
            String sectionName = String.valueOf(i + 1);
            itemRowHolder.giftitem.setText("GIFT " + sectionName);
            itemRowHolder.ProductName.setText(dataList.get(i).getMainProdctTitle());
            itemRowHolder.ProductPrice.setText("Rs. " + dataList.get(i).getMainProdctPrice() + ".00");
            itemRowHolder.Qun.setText("Quantity: " + (dataList.get(i).getMainProdctqty()));
            // Disk and memory caches are skipped for the main product image, so Glide downloads it
            // again on every bind.
            Glide.with(mContext).load(dataList.get(i).getMainProdctImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache( true).
                    into(itemRowHolder.ProductImage);
            // Each optional detail line is hidden when its field is empty. TextUtils.isEmpty also
            // counts null as empty, so a key sent as null hides the line the same way.
            if (TextUtils.isEmpty(dataList.get(i).getMainProdctflover())) {
                itemRowHolder.Cake_Flover.setVisibility(View.GONE);
            } else {
                itemRowHolder.Cake_Flover.setText("Cake Flavor: " + dataList.get(i).getMainProdctflover());
            }
            if (TextUtils.isEmpty(dataList.get(i).getMainProdcttype())) {
                itemRowHolder.Cake_eggless_or_not.setVisibility(View.GONE);
            } else {
                itemRowHolder.Cake_eggless_or_not.setText("Eggless?: " + dataList.get(i).getMainProdcttype());
            }
            // The coupon marker only toggles visibility; its text comes from the layout, not from
            // the cupoon value.
            if (TextUtils.isEmpty(dataList.get(i).getPropcodeeyesno())) {
                itemRowHolder.cpuntxt.setVisibility(View.GONE);
            } else {
                itemRowHolder.cpuntxt.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(dataList.get(i).getProDeliOption())) {
                itemRowHolder.Shipping_Option.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Option.setText("Delivery Option: " + dataList.get(i).getProDeliOption());
            }
            if (TextUtils.isEmpty(dataList.get(i).getProDeliDate())) {
                itemRowHolder.Shipping_Date.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Date.setText("Delivery Date: " + dataList.get(i).getProDeliDate());
            }
            if (TextUtils.isEmpty(dataList.get(i).getProDeliTime())) {
                itemRowHolder.Shipping_Time.setVisibility(View.GONE);
            } else {
                itemRowHolder.Shipping_Time.setText("Delivery Time: " + dataList.get(i).getProDeliTime());
            }
            // Deletes the row on the server through CartDATADelete and removes it from the list at
            // once, without waiting for a reply. On success the task refreshes totals with
            // CartDATAUpdate.
            itemRowHolder.Del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cartId is read before removeAt runs, because removal shifts later rows
                    // into position i.
                    MianCartID = dataList.get(i).getMaincartId();
                    new CartDATADelete().execute();
                    adapter1.removeAt(i);
                }
            });

            ArrayList<SingleItemModel> singleSectionItems = dataList.get(i).getAllItemsInSection();
            // Nested scrolling is turned off so the outer NestedScrollView does the scrolling, and
            // setLayoutFrozen(true) stops further layout and scroll updates in the extras list.
            if (singleSectionItems.size() > 0) {
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
                itemRowHolder.Singleextitm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                itemRowHolder.Singleextitm.setAdapter(itemListDataAdapter);
                itemRowHolder.Singleextitm.setNestedScrollingEnabled(false);
                itemRowHolder.Singleextitm.setLayoutFrozen(true);
            } else {
                // With no extra items the whole extraopti block is hidden. The add-on strip below
                // follows the same rule through addmore.
                itemRowHolder.extraopti.setVisibility(View.GONE);
            }
            ArrayList<SingleItemModelAdd> singleSectionItemsadd = dataList.get(i).getAllItemsInSectionadd();
            if (singleSectionItemsadd.size() > 0) {
                SectionListDataAdapterAdd itemListDataAdapteradd = new SectionListDataAdapterAdd(mContext, singleSectionItemsadd);
                itemRowHolder.loadmainitem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                itemRowHolder.loadmainitem.setAdapter(itemListDataAdapteradd);
            } else {
                itemRowHolder.addmore.setVisibility(View.GONE);
            }
            // Only the row at Mainpos is touched. For example, update("2","300",1) shows "2 Items
            // Added" and "Total Rs. 300.00" on row 1, while a price of "0" hides that row's total
            // line.
            if (Integer.parseInt(Qtyt) > 0) {
                if (Mainpos == i) {
                    itemRowHolder.totalitemcount.setVisibility(View.VISIBLE);
                    itemRowHolder.totalitemcount.setText(Qtyt + " Items Added");
                }
            } else {
                if (Mainpos == i) {
                    itemRowHolder.totalitemcount.setText(Qtyt + " Items Added");
                }
            }
            if (Integer.parseInt(Pricee) > 0) {
                if (Mainpos == i) {
                    itemRowHolder.totlapricecount.setVisibility(View.VISIBLE);
                    itemRowHolder.totlapricecount.setText("Total Rs. " + Pricee + ".00");
                }
            } else {
                if (Mainpos == i) {
                    itemRowHolder.totlapricecount.setVisibility(View.GONE);
                    itemRowHolder.totlapricecount.setText(Pricee);
                }
            }
        }

        /**
         * Stores the summary and redraws every row. Because bind parses Qty and Price with
         * Integer.parseInt, both must be whole-number strings.
         */
        public void update(String Qty, String Price, int possi) {
            this.Qtyt = Qty;
            this.Pricee = Price;
            this.Mainpos = possi;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Removes from allSampleData itself, since the adapter holds that same list. It then
         * notifies the removal and rebinds rows from the removed position on, so their "GIFT n"
         * labels and captured positions follow the shift.
         */
        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
        }
    }

    /**
     * Adds an optional product to a cart row with a Volley GET to addoptionalproduct. On "success"
     * it shows the server's msg and runs CartDATAUpdate for the totals. The progress dialog is
     * dismissed only inside the response listener.
     */
    private void AddOptionPro(String Maincartid, String Optionalpoid) {
        ProgressDialog mProgressDialog = new ProgressDialog(CartDemo.this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        // Both ids are put into the URL as given, without URL encoding.
        String urlcmt = WebAPI.Baseurlnew + "product/addoptionalproduct?cartId=" +
                Maincartid + "&optionalId=" + Optionalpoid;
        Log.e("urlcmt", "urlcmt" + urlcmt);
        StringRequest stringRequest = new StringRequest(urlcmt,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray jArray = obj.getJSONArray("DATA");
                            JSONObject jsonNewsChildDataList = jArray.getJSONObject(0);
                            addprosst = jsonNewsChildDataList.getString("result");
                            // Any other result, or a reply without DATA, leaves the screen
                            // unchanged apart from the closed dialog.
                            if (addprosst.equalsIgnoreCase("success")) {
                                Toast.makeText(getApplicationContext(), jsonNewsChildDataList.getString("msg"), Toast.LENGTH_LONG).show();
                                new CartDATAUpdate().execute();
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.add(stringRequest);
        requestQueue1.getCache().clear();
    }

    /**
     * Sends the customer id and the typed coupon code to couponcode.php, both URL-encoded by the
     * one-argument URLEncoder.encode, which uses the platform default charset. "success" closes
     * the coupon dialog and shows a toast, "fail" only shows a toast, and any other result does
     * nothing. The totals on screen are not reloaded here.
     */
    private void Addpromo() {
        ProgressDialog mProgressDialog = new ProgressDialog(CartDemo.this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        String urlcmt = WebAPI.BaseUrl + "couponcode.php?customerId=" +
                URLEncoder.encode(CartUid) + "&couponcode="+URLEncoder.encode(discountcode.getText().toString());
        Log.e("urlcmt", "urlcmt" + urlcmt);
        StringRequest stringRequest = new StringRequest(urlcmt,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray jArray = obj.getJSONArray("DATA");
                            JSONObject jsonNewsChildDataList = jArray.getJSONObject(0);
                            addprosst = jsonNewsChildDataList.getString("result");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        if (addprosst.equalsIgnoreCase("success")) {
                            alertDialogAndroid4.dismiss();
                            Toast.makeText(getApplicationContext(), "Coupon code applied successfully", Toast.LENGTH_LONG).show();
                        } else if (addprosst.equalsIgnoreCase("fail")) {
                            Toast.makeText(getApplicationContext(), "Coupon code is not valid", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.add(stringRequest);
        requestQueue1.getCache().clear();
    }

    /**
     * Volley request to BaseUrl's removecartproduct for one main cart row. On "success" it shows
     * the result string and reloads the whole cart with CartDATA.
     */
    private void RemoveMainCartItem(String Maincartid) {
        ProgressDialog mProgressDialog = new ProgressDialog(CartDemo.this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        String urlcmt = WebAPI.BaseUrl + "product/removecartproduct?cartId=" +
                Maincartid + "&registerId=" + URLEncoder.encode(CartUid);
        Log.e("urlcmt", "urlcmt" + urlcmt);
        StringRequest stringRequest = new StringRequest(urlcmt,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray jArray = obj.getJSONArray("DATA");
                            JSONObject jsonNewsChildDataList = jArray.getJSONObject(0);
                            addprosst = jsonNewsChildDataList.getString("result");
                            if (addprosst.equalsIgnoreCase("success")) {
                                Toast.makeText(getApplicationContext(), jsonNewsChildDataList.getString("result"), Toast.LENGTH_LONG).show();
                                new CartDATA().execute();
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        RequestQueue requestQueue1 = Volley.newRequestQueue(this);
        requestQueue1.add(stringRequest);
        requestQueue1.getCache().clear();
    }


    /**
     * Deletes the main cart row whose id is in MianCartID through Baseurlnew's removecartproduct.
     * The row has already left the list in the Del click, so on success only CartDATAUpdate runs,
     * to refresh totals and badge.
     */
    public class CartDATADelete extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;

        public CartDATADelete() {
            mProgressDialog = new ProgressDialog(CartDemo.this);
        }

        String resp;

        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... unused) {

            String Urllist = WebAPI.Baseurlnew + "product/removecartproduct?cartId=" + MianCartID+"&registerId="+URLEncoder.encode(CartUid);
            Log.e("url-->", "Log Email-->" + Urllist);
            JSONObject jo = jsonFetcher.JsonGet(Urllist);
            resp = jo.toString();
            return resp;
        }


        protected void onPostExecute(String result) {

            try {
                JSONObject obj = new JSONObject(result);
                JSONArray cartitemarray = obj.getJSONArray("DATA");
                String isSuccess = cartitemarray.getJSONObject(0).getString("result");
                // Any result other than "success", or a JSON error, only closes the dialog below;
                // the locally removed row is not put back.
                if (isSuccess.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), cartitemarray.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    new CartDATAUpdate().execute();
                }

            } catch (Exception ex) {

            }

            mProgressDialog.dismiss();
        }

    }

    /**
     * Calls deleteoptionalproduct for the add-on named by the hand-off fields. The Add button's
     * remove branch starts it, and on success it refreshes totals only, since that button already
     * updated the card.
     */
    public class CartDATAAllIptDelete extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;

        public CartDATAAllIptDelete() {
            mProgressDialog = new ProgressDialog(CartDemo.this);
        }

        String resp;

        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... unused) {
            String Urllist = WebAPI.Baseurlnew + "product/deleteoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId="
                    +
                    URLEncoder.encode(MianOptinporforsubitem);
            Log.e("url-->", "Log Email-->" + Urllist);
            JSONObject jo = jsonFetcher.JsonGet(Urllist);
            resp = jo.toString();
            return resp;
        }


        protected void onPostExecute(String result) {

            try {
                JSONObject obj = new JSONObject(result);
                JSONArray cartitemarray = obj.getJSONArray("DATA");
                String isSuccess = cartitemarray.getJSONObject(0).getString("result");
                if (isSuccess.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), cartitemarray.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    new CartDATAUpdate().execute();
                }

            } catch (Exception ex) {

            }

            mProgressDialog.dismiss();
        }

    }
    /**
     * Same request as CartDATAAllIptDelete, but on success it runs CartDATA. That rebuilds the
     * list, so the deleted extra item leaves its row.
     */
    public class CartDATAAllIptDeletenew extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;

        public CartDATAAllIptDeletenew() {
            mProgressDialog = new ProgressDialog(CartDemo.this);
        }

        String resp;

        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... unused) {
            String Urllist = WebAPI.Baseurlnew + "product/deleteoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId="
                    +
                    URLEncoder.encode(MianOptinporforsubitem);
            Log.e("url-->", "Log Email-->" + Urllist);
            JSONObject jo = jsonFetcher.JsonGet(Urllist);
            resp = jo.toString();
            return resp;
        }


        protected void onPostExecute(String result) {

            try {
                JSONObject obj = new JSONObject(result);
                JSONArray cartitemarray = obj.getJSONArray("DATA");
                String isSuccess = cartitemarray.getJSONObject(0).getString("result");
                if (isSuccess.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), cartitemarray.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    new CartDATA().execute();
                }

            } catch (Exception ex) {

            }

            mProgressDialog.dismiss();
        }

    }
    /**
     * Calls removecartoptionalproduct, an endpoint separate from deleteoptionalproduct. The minus
     * button starts it while the count stays above zero, and on success it refreshes totals
     * through CartDATAUpdate.
     */
    public class CartDATAIptDelete extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;

        public CartDATAIptDelete() {
            mProgressDialog = new ProgressDialog(CartDemo.this);
        }

        String resp;

        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... unused) {
            String Urllist = WebAPI.Baseurlnew + "product/removecartoptionalproduct?cartId=" + MianCartIDforsubitem + "&optionalId="
                    +
                    URLEncoder.encode(MianOptinporforsubitem);
            Log.e("url-->", "Log Email-->" + Urllist);
            JSONObject jo = jsonFetcher.JsonGet(Urllist);
            resp = jo.toString();
            return resp;
        }


        protected void onPostExecute(String result) {

            try {
                JSONObject obj = new JSONObject(result);
                JSONArray cartitemarray = obj.getJSONArray("DATA");
                String isSuccess = cartitemarray.getJSONObject(0).getString("result");
                if (isSuccess.equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), cartitemarray.getJSONObject(0).getString("msg"), Toast.LENGTH_LONG).show();
                    new CartDATAUpdate().execute();
                }

            } catch (Exception ex) {

            }

            mProgressDialog.dismiss();
        }

    }

    /**
     * Fetches the cart again but refreshes only totals, discount and badge, leaving the list as it
     * is. A result other than "success" switches to the empty-cart view. It shows no progress
     * dialog, so it runs quietly after the other tasks.
     */
    public class CartDATAUpdate extends AsyncTask<Void, Void, String> {
        String resp;

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... unused) {

            String Urllist = WebAPI.Baseurlnew + "cart?register_id=" + CartUid;
            Log.e("url-->", "Log Email-->" + Urllist);
            JSONObject jo = jsonFetcher.JsonGet(Urllist);
            resp = jo.toString();
            return resp;
        }


        protected void onPostExecute(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray cartitemarray = obj.getJSONArray("DATA");
                String isSuccess = cartitemarray.getJSONObject(0).getString("result");
                if (isSuccess.equalsIgnoreCase("success")) {
                    Sub_Total_amt.setText("Rs. " + cartitemarray.getJSONObject(0).getString("subTotal") + ".00");
                    Grand_Total_amt.setText("Rs. " + cartitemarray.getJSONObject(0).getString("grandTotal") + ".00");
                    if (TextUtils.isEmpty(cartitemarray.getJSONObject(0).getString("percentage"))){
                        Discountlay.setVisibility(View.GONE);
                    }else {
                        totalDiscount_amt.setText("Rs. " + cartitemarray.getJSONObject(0).getString("discount") + ".00");
                        Total_discount.setText("Discount ( " + cartitemarray.getJSONObject(0).getString("percentage") + " %)");
                        pramocodext.setText(cartitemarray.getJSONObject(0).getString("cupoon"));
                    }

                } else {
                    nestedScrollView.setVisibility(View.GONE);
                    BottomView.setVisibility(View.GONE);
                    emtcart.setVisibility(View.VISIBLE);
                }
                // The badge is recounted only when parsing above did not throw.
                new cartitem().execute();

            } catch (Exception ex) {

            }
        }

    }

    ////////////      Rating       ///////////

    public void rating() {
        // Rating dialog. The bar records the chosen value in srtingno; Submit sends 1 to 3 stars
        // to feedback() and 4 or 5 stars to aws(), closing this dialog in both cases.
        View promptsView = LayoutInflater.from(context).inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set view to AlertDialog
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show dialog
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            // rating arrives as a float and is stored as its String form, so 3 stars becomes
            // "3.0".
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                srtingno = (String.valueOf(rating));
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
                // Only "1.0" to "5.0" are handled. A value such as "3.5" or "0.0" matches no
                // branch, so Submit leaves the dialog open without a message.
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

    TextView applyaws, cancleaws;

    public void aws() {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set view to AlertDialog
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show dialog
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
                // NO_HISTORY keeps the store screen out of the back stack once the user leaves it,
                // and MULTIPLE_TASK with NEW_DOCUMENT opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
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
     * Middle prompt for 1 to 3 stars. Apply opens the senddata form and closes this prompt.
     */
    public void feedback() {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set view to AlertDialog
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show dialog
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
     * Feedback form. Send stays disabled until the feedback text is non-empty. On Send the email
     * must be non-empty and pass isValidEmail before feedbackclass runs; otherwise the error shows
     * on the email field.
     */
    public void senddata() {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set view to AlertDialog
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show dialog
        alertDialogAndroid2.show();
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = promptsView.findViewById(R.id.pro);
        improvement = promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
        // Must follow the findViewById calls, since checkValidation reads feedbacktext and
        // send_apply. This first call disables Send for the empty form.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        // The email field shares the watcher, but checkValidation looks only at the feedback text,
        // so typing an email never enables Send by itself.
        emailtext.addTextChangedListener(mWatcher);
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    problemFlag = "yes";
                } else {
                    problemFlag = "no";
                }
            }
        });
        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    improvementFlag = "yes";
                } else {
                    improvementFlag = "no";
                }
            }
        });
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets both flags, so a later form starts from "no" even though its boxes
                // begin unticked.
                problemFlag = "no";
                improvementFlag = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // feedbackclass reads feedbacktext and emailtext from the fields when its
                    // background step runs; dismissing the dialog right after execute leaves those
                    // views referenced.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    /**
     * Sends the form as a GET to login/feedback with all four values URL-encoded. On "success" it
     * resets the checkbox flags and thanks the user; other results only close the progress dialog.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        Jp jsonFetcher = new Jp();
        String Sts;

        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(CartDemo.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(Void... unused) {

            String Url = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemFlag) + "&Enhancements_Improvements="
                    + URLEncoder.encode(improvementFlag) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) +
                    "&email=" + URLEncoder.encode(emailtext.getText().toString());
            JSONObject jo = jsonFetcher.JsonGet(Url);

            try {
                JSONArray ja = jo.getJSONArray("DATA");
                // The status comes from the first DATA element's result; on a JSON error the
                // message is logged and Sts keeps its earlier value.
                Sts = ja.getJSONObject(0).getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        protected void onPostExecute(String Status) {
            mProgressDialog.dismiss();
            if (Status.equalsIgnoreCase("success")) {
                problemFlag = "no";
                improvementFlag = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * One watcher, shared by both text fields of whichever send form is current. onTextChanged
     * reruns checkValidation, which reads the feedbacktext field at that moment.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // check Fields For Empty Values
            checkValidation();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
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
     * Whitespace counts as text here, so a single space enables Send; the email is checked only
     * when Send is tapped.
     */
    private void checkValidation() {
        String getFeedbacktext = feedbacktext.getText().toString();

        // Sending is only allowed when feedback text is present
        if (getFeedbacktext.equals("")) {
            send_apply.setEnabled(false);
        }
        else
            send_apply.setEnabled(true);

    }
}
