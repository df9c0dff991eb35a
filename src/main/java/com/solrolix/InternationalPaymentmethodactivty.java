/*
 * Runs the international checkout screen. It reads the saved order context from default shared
 * preferences and the launching intent, asks the server which gateways are enabled, and lets a
 * logged-in user pick one of two radio options before placing the order. Placing the order runs
 * SendDetailsnew, which stores the returned order id and the billing and delivery details in
 * fields that later steps read. It then either opens Razorpay Checkout in place or hands off to
 * the Paypaypal screen. Razorpay's success and error callbacks each start a server task that marks
 * the order complete or failed, while a popup menu, a call button and rating and feedback dialogs
 * share the same screen.
 */
package com.solrolix;

import Utility.ServiceUtility;
import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import avenues.lib.testotpappnew.WebViewActivity;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for three things: Razorpay results, clicks on the header views
 * and Pay button, and check changes on the two gateway radio buttons. Those callbacks all read and
 * write the instance fields below rather than passing values between each other.
 */
public class InternationalPaymentmethodactivty extends AppCompatActivity implements
        PaymentResultListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Kept as a field so the dialog builders and inflaters in rating(), aws(), feedback() and
     * senddata() can use the activity from inside anonymous listeners.
     */
    final Context context = this;
    /**
     * Both UserDetails objects are built when the field initialisers run, before onCreate.
     * userDetails supplies the login status checks, and loggedInUser supplies the user id that is
     * appended to the complete and fail URLs.
     */
    UserDetails userDetails = new UserDetails(this);
    UserDetails loggedInUser = new UserDetails(this);
    Jp jsonFetcher = new Jp();
    /**
     * Sent as billing_country by ActivatePaymentGateway; nothing on this screen changes it.
     */
    String conty = "India";
    /**
     * pro and impo hold the strings "yes" or "no" from the feedback checkboxes and are sent as-is
     * in the feedback URL; both are reset to "no" on cancel and after a successful submit.
     */
    String pro = "no";
    String impo = "no";
    /**
     * OrderID is empty until SendDetailsnew parses the server reply. RozarPayment, confroimorder
     * and failorder all read it, so they depend on that task having finished first. finalamuntt
     * and display come from the launching intent.
     */
    String OrderID, CheckOrderType, GiftID,finalamuntt,display;
    /**
     * amount is the FinalAmount preference string; it is parsed as a double for the analytics
     * events and is separate from the finalamuntt intent extra used for the charge.
     */
    String BCountry, amount;
    String BillId, ShippID;
    String N_;
    /**
     * The D_ delivery fields and the B_ billing fields are filled only by SendDetailsnew from the
     * placeOrder response and are then read by RozarPayment, the Paypaypal hand-off and
     * ActivatePaymentGateway.
     */
    String D_FName, D_LName, D_Add, D_City, D_State, D_PostalCode, D_PhoneNo, D_Country;
    String B_FName, B_LName, B_Add, B_City, B_State, B_PostalCode, B_PhoneNo, B_Email, B_Country;
    Button Pay ;
    int posrg;
    /**
     * paymethod is set by onCheckedChanged and sent as the pymethod query parameter when the order
     * is placed; it stays null until a radio button is checked.
     */
    String paymethod,ppid;
    /**
     * ccarb2 is the rd1 button and leads to Razorpay; payurb1 is the rd2 button and leads to the
     * Paypaypal screen.
     */
    RadioButton ccarb2, payurb1;
    Button Cancle;
    ImageView menu,buy_Back, Pro_Des_Back, cart, search, callUs;
    LinearLayout LayPay;
    TextView txtPay;
    ScrollView scroll;
    TextView Tot;
    RadioGroup billnew;
    Spinner spin;
    /**
     * Three containers whose visibility is driven by data: walliconlay by the display extra,
     * rozrpaylay and paypallay by the flags that checkpayment fetches.
     */
    LinearLayout walliconlay,rozrpaylay,paypallay;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before initview() and the findViewById calls below, or every
        // lookup would return null.
        setContentView(R.layout.activity_international_paymentmethodactivty);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // initview() must run before the Tot.setText call further down, because that is where Tot
        // is bound.
        initview();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Every key falls back to the text "Not Available" when it was never saved, so downstream
        // code receives that literal rather than null.
        amount = prefs.getString("FinalAmount", "Not Available");
        CheckOrderType = prefs.getString("CheckOrderType", "Not Available");
        BillId = prefs.getString("bilid", "Not Available");
        ShippID = prefs.getString("shipid", "Not Available");
        GiftID = prefs.getString("gifiid", "Not Available");
        // Preloads Razorpay Checkout resources so the payment sheet opens faster later in
        // RozarPayment.
        Checkout.preload(getApplicationContext());

        Intent get=getIntent();
        display=get.getStringExtra("display");
        finalamuntt=get.getStringExtra("finalamuntt");
        // The amount is shown with a fixed ".00" suffix, so an extra of "25" displays as "Total
        // Amount: ($) 25.00"; a decimal extra such as "25.5" would show as "25.5.00".
        Tot.setText("Total Amount: ($) "+finalamuntt+".00");

        billnew = findViewById(R.id.bilrgb);
        ccarb2 = (RadioButton) findViewById(R.id.rd1);
        // Both radio buttons report to onCheckedChanged on this activity, which unchecks the other
        // one and records the gateway name.
        ccarb2.setOnCheckedChangeListener(this);
        payurb1 = (RadioButton) findViewById(R.id.rd2);
        payurb1.setOnCheckedChangeListener(this);
        walliconlay=findViewById(R.id.walliconlay);
        rozrpaylay=findViewById(R.id.rozrpaylay);
        paypallay=findViewById(R.id.paypallay);

        // Only the exact values "yes" and "no" (any case) change the wallet icon row; any other
        // value leaves the visibility set in the layout.
        if (display.equalsIgnoreCase("yes"))
        {
            walliconlay.setVisibility(View.VISIBLE);

        }
        else if (display.equalsIgnoreCase("no"))
        {
            walliconlay.setVisibility(View.GONE);
        }

        TrackUserData trackUserData = new TrackUserData(this);
        trackUserData.trackUser("Payment Method");

        // The client is built here and is connected and disconnected in onStart and onStop; it
        // must exist before onStart runs, which the activity lifecycle guarantees.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
        {
            // The analytics event is sent only on API levels below S.
            MyApplication.getInstance().trackEvent("place order", "place order", "place order");
        }

        // Runs last so that rozrpaylay and paypallay, bound just above, exist when its
        // onPostExecute toggles them.
        new checkpayment().execute();
    }

    /**
     * Binds the header and payment views and routes their clicks to onClick. The cancel button
     * alone gets its own listener, which returns to Paymentmethodactivty and finishes this screen,
     * the same as Back.
     */
    protected void initview() {
        ((Button) findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pay=new Intent(getApplicationContext(),Paymentmethodactivty.class);
                startActivity(pay);
                finish();
            }
        });
        menu = findViewById(R.id.Buy_menu);
        Pro_Des_Back = findViewById(R.id.Pro_Des_Back);
        cart = findViewById(R.id.Buy_cart);
        search = findViewById(R.id.Buy_search);
        callUs = findViewById(R.id.Buy_CallUs);

        LayPay = findViewById(R.id.LL_payment);
        Pay = findViewById(R.id.btn_PlaceOrder);
        txtPay = findViewById(R.id.LBL_pay);
        scroll = findViewById(R.id.Payment_ScrollView);
        Tot=findViewById(R.id.TOTAmt);

        txtPay.setOnClickListener(this);
        Pay.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        callUs.setOnClickListener(this);
        search.setOnClickListener(this);

    }
    /**
     * Marks a field with an error, focuses it and scrolls the form to the top so the field is in
     * view.
     */
    public void NotifyEmptyField(EditText obj) {
        obj.setError("This field cannot be empty");
        obj.requestFocus();
        scroll.fullScroll(View.FOCUS_UP);
    }
    @Override
    public void onClick(View v) {
        // Views are compared by reference against the bound fields, so each listened view must be
        // one of the fields assigned in initview().
        if (v == Pay) {

            MyApplication.getInstance().trackEvent("place order", "place order", "place order");


            // Both gateway branches do the same thing: if logged in, place the order; otherwise
            // open login with request code 2. onActivityResult then replays this click, so the
            // order is placed after a successful login.
            if(payurb1.isChecked())
            {
                if (userDetails.GetStatus() == 1)
                {
                    new SendDetailsnew().execute();
                }
                else
                {
                    Intent log = new Intent(getApplicationContext(), Login_page.class);
                    startActivityForResult(log,2);
                }
            }
            else if(ccarb2.isChecked())
            {
                if (userDetails.GetStatus() == 1)
                {
                    new SendDetailsnew().execute();
                }
                else
                {
                    Intent log = new Intent(getApplicationContext(), Login_page.class);
                    startActivityForResult(log,2);
                }

            }
            else
            {
                // Shown when neither radio button is checked; onCheckedChanged keeps at most one
                // of them checked.
                Toast.makeText(getApplicationContext(), "Please select a payment gateway ", Toast.LENGTH_LONG).show();
            }
        }

        else if (v == cart) {
            // A guest is sent to login with request code 1; onActivityResult opens the cart when
            // that login returns result code 1.
            if (userDetails.GetStatus() == 1) {
                Intent mycart = new Intent(getApplicationContext(), Cart.class);
                startActivity(mycart);
            } else {
                Intent log = new Intent(getApplicationContext(), Login_page.class);
                startActivityForResult(log,1);
            }
        }
        else if (v == Pro_Des_Back) {
            Intent back = new Intent(getApplicationContext(), Paymentmethodactivty.class);
            startActivity(back);
            finish();
        }
        else if (v == search) {
            Intent search = new Intent(getApplicationContext(), Search.class);
            startActivity(search);
        }
        else if (v == menu) {
            // Logged-in and guest users get different menu resources. Both listeners switch on the
            // item title text, so the titles in popup2 and popup must match these case labels
            // exactly or the tap does nothing.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(InternationalPaymentmethodactivty.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Payment Options":
                                Intent in = new Intent(getApplicationContext(), MenuPage.class);
                                in.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(in);
                                break;
                            case "Loving Us?":

                                rating();

                                break;

                            case "My Account":
                                Intent m = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(m);
                                break;
                            case "Extra Delivery Charge":
                                Intent eDC = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(eDC);
                                break;
                            case "Customized Order":

                                Intent co = new Intent(getApplicationContext(), MenuPage.class);
                                co.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(co);

                                break;

                            case "Corporate Gifts":
                                Intent corp = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corp);

                                break;

                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;

                            case "Policies":
                                Intent term = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(term);
                                break;

                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;

                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;

                            case "FAQ":
                                Intent fQ = new Intent(getApplicationContext(), MenuPage.class);
                                fQ.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(fQ);
                                break;

                            case "Invite Friends":
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(share, "Share link!"));

                                break;

                            case "About Us":
                                Intent au = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(au);
                                break;

                            // Logout deletes the stored user from the local database, sets the
                            // in-memory status to 0 and restarts from the splash screen; this
                            // activity is not finished.
                            case "Logout":
                                Intent logout = new Intent(getApplicationContext(), SplashScreen.class);
                                db entry = new db(InternationalPaymentmethodactivty.this);
                                entry.open();
                                entry.deleteUser();
                                entry.close();
                                userDetails.SetStatus(0);
                                startActivity(logout);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                PopupMenu popup = new PopupMenu(InternationalPaymentmethodactivty.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up":
                                Intent log = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(log);
                                break;

                            case "Corporate Gifts":
                                Intent c = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(c);
                                break;

                            case "Payment Options":
                                Intent in = new Intent(getApplicationContext(), MenuPage.class);
                                in.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(in);
                                break;

                            case "Extra Delivery Charge":

                                Intent eDC = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(eDC);
                                break;

                            case "Customized Order":

                                Intent co = new Intent(getApplicationContext(), MenuPage.class);
                                co.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(co);

                                break;

                            case "Disclaimer":
                                Intent disc = new Intent(getApplicationContext(), MenuPage.class);
                                disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disc);
                                break;

                            case "Policies":
                                Intent term = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(term);
                                break;

                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;

                            case "Loving Us?":

                                rating();
                                break;

                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;

                            case "FAQ":
                                Intent fQ = new Intent(getApplicationContext(), MenuPage.class);
                                fQ.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(fQ);
                                break;

                            case "Invite Friends":
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(share, "Share link!"));

                                break;

                            case "About Us":
                                Intent au = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(au);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        }
        else if (v == callUs) {
            // Below API 23, CALL_PHONE is granted at install time, so the call is placed directly;
            // from API 23 on, checkcall() asks for the runtime permission first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent oka = new Intent(Intent.ACTION_CALL);
                oka.setData(Uri.parse("tel:+915550000000"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(oka);
            } else {
                checkcall();
            }
        }
    }
    /**
     * Places the call when CALL_PHONE is already granted. Otherwise it requests the permission
     * with code 123, and onRequestPermissionsResult then places the call if the user allows it.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent oka = new Intent(Intent.ACTION_CALL);
            oka.setData(Uri.parse("tel:+915550000000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(oka);
        }
    }

    /**
     * Request code that ties the permission prompt in checkcall() to its result in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // An empty grantResults array, which can happen when the request is interrupted,
                // is handled the same way as a denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent oka = new Intent(Intent.ACTION_CALL);
                    oka.setData(Uri.parse("tel:+915550000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(oka);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds the launch intent for WebViewActivity from the access code, merchant id, OrderID, the
     * currency "INR" and the preference amount. It then adds the server's redirect, cancel and
     * RSA-key URLs and the billing and delivery fields, and finishes this screen. Each value
     * passes through ServiceUtility.chkNull and is trimmed, so it needs SendDetailsnew to have
     * filled the billing and delivery fields first.
     */
    private void ActivatePaymentGateway()
    {
        String vAccessCode = ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim();
        String vMerchantId = ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim();
        String vOrderId = OrderID;
        String vCurrency = "INR";
        String vAmount = String.valueOf(amount);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("access_code", vAccessCode);
        intent.putExtra("merchant_id", vMerchantId);
        intent.putExtra("order_id", vOrderId);
        intent.putExtra("currency", vCurrency);
        intent.putExtra("amount", vAmount);

        // The redirect and cancel URLs point to the same server handler, so that handler receives
        // both outcomes.
        String vRedirectUrl = ServiceUtility.chkNull(WebAPI.Baseurlnew+"PHP/ccavResponseHandler.php").toString().trim();
        String vCancelUrl = ServiceUtility.chkNull(WebAPI.Baseurlnew+"PHP/ccavResponseHandler.php").toString().trim();
        String vRsaUrl = ServiceUtility.chkNull(WebAPI.Baseurlnew+"PHP/GetRSA.php").toString().trim();
        String name=ServiceUtility.chkNull(B_FName).toString().trim();
        String num=ServiceUtility.chkNull(B_PhoneNo).toString().trim();
        String billing_email=ServiceUtility.chkNull(B_Email).toString().trim();
        String billing_address=ServiceUtility.chkNull(conty).toString().trim();

        String deliveryname=ServiceUtility.chkNull(D_FName).toString().trim();
        String deliveryaddress=ServiceUtility.chkNull(D_Add).toString().trim();
        String deliverycontry=ServiceUtility.chkNull(D_Country).toString().trim();
        String deliverystate=ServiceUtility.chkNull(D_State).toString().trim();
        String deliverycity=ServiceUtility.chkNull(D_City).toString().trim();
        String deliveryzip=ServiceUtility.chkNull(D_PostalCode).toString().trim();
        String deliverytel=ServiceUtility.chkNull(D_PhoneNo).toString().trim();

        intent.putExtra("redirect_url", vRedirectUrl);
        intent.putExtra("cancel_url", vCancelUrl);
        intent.putExtra("rsa_key_url", vRsaUrl);
        intent.putExtra("billing_name", name);
        intent.putExtra("billing_tel", num);
        intent.putExtra("billing_email", billing_email);
        intent.putExtra("billing_country", billing_address);
        intent.putExtra("delivery_name", deliveryname);
        intent.putExtra("delivery_address", deliveryaddress);
        intent.putExtra("delivery_country", deliverycontry);
        intent.putExtra("delivery_state", deliverystate);
        intent.putExtra("delivery_city", deliverycity);
        intent.putExtra("delivery_zip", deliveryzip);
        intent.putExtra("delivery_tel", deliverytel);

        startActivity(intent);
        // Finishing here means returning from the web view does not land back on this screen.
        finish();
    }

    private GoogleApiClient client;

    /**
     * Describes this screen as a completed view action; onStart and onStop pass the same
     * description to start and end.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("BuyProduct Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    /**
     * start() must follow connect(), and onStop calls end() before disconnect(), keeping the index
     * session inside the connection.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Returns the lowercase hex SHA-512 digest of the string's bytes, which use the platform
     * default charset. Each byte is masked to 0 to 255 and padded to two digits, so byte 0x0A
     * gives "a" and then "0a", and the result is always 128 characters. If SHA-512 is unavailable
     * the exception is swallowed and an empty string is returned.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }
        return hexString.toString();
    }
    /**
     * Returns false for null and otherwise matches the whole text against the Android Patterns
     * email regex, so surrounding spaces make it fail.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Only the check event acts; the uncheck events caused by the setChecked(false) calls
        // below are ignored, so the two buttons cannot loop into each other.
        if (isChecked)
        {
            int id = buttonView.getId();
            if (id == R.id.rd1)
            {
                payurb1.setChecked(false);
                paymethod = "Razorpay";
            }
            if (id == R.id.rd2)
            {
                ccarb2.setChecked(false);
                paymethod = "PayPal";
            }
        }
    }
    /**
     * Request code 1 comes from the cart button and code 2 from the Pay button. A result code of 1
     * from the login screen is taken as a successful login, and any other result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Used for redirection from Login page
        Log.e("MainActivity", "request code "+requestCode+" resultcode "+resultCode);
        if (requestCode == 1)
        {
            if (resultCode == 1)
            {
                Intent mycart = new Intent(getApplicationContext(), Cart.class);
                startActivity(mycart);
            }
        }
        if (requestCode == 2)
        {
            if (resultCode == 1)
            {
                // Replays the Pay click; onClick checks the login status again before placing the
                // order.
                Pay.callOnClick();
            }
        }
    }
    //-----------------------------------------------------------Razorpay--------------------------------------------------------------------
    public void RozarPayment()
    {
        final Activity activity = this;
        Checkout co = new Checkout();
        DecimalFormat f = new DecimalFormat("#0");
        // Parsing happens outside the try block, so a non-numeric finalamuntt throws here rather
        // than showing the error toast below.
        String needed_result = String.valueOf(f.format(Double.parseDouble(finalamuntt)*100));
        try
        {
            JSONObject options = new JSONObject();
            options.put("name", "PetalTreats");

            String orderid=OrderID;
            // OrderID must already be set by SendDetailsnew, which is the only caller path that
            // reaches this method.
            options.put("description", "PetalTreats Order ID: "+orderid);
            options.put("send_sms_hash", false);
            options.put("allow_rotation", false);
            options.put("currency", "USD");
            options.put("amount", needed_result);

            JSONObject preFill = new JSONObject();
            // Prefills the sheet with the billing email and phone that SendDetailsnew parsed from
            // the placeOrder response.
            preFill.put("email", B_Email);
            preFill.put("contact", B_PhoneNo);

            options.put("prefill", preFill);
            co.open(activity, options);
        }
        catch (Exception e)
        {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentId)
    {
        Log.e("razorpayPaymentId: ", "razorpayPaymentId-->" + razorpayPaymentId);
        Toast.makeText(this, "Payment Successful: " + razorpayPaymentId, Toast.LENGTH_SHORT).show();
        new confroimorder().execute();
    }

    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response)
    {
        Log.e("onPaymentError: ", Integer.toString(code) + ": " + response);

        new failorder().execute();

        try
        {
            JSONObject obj = new JSONObject(response);
            Toast.makeText(this, "data: " + obj.optJSONObject("error").optString("description"), Toast.LENGTH_SHORT).show();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    //--------------------------------------------------------------------RATING-------------------------------------------------------------------
    TextView cancle, apply, cancleaws, applyaws, cancle1, apply1;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2;
    AlertDialog alertDialogAndroid3;
    RatingBar ratingBar;
    String srtingno;

    /**
     * Shows the rating dialog and stores the chosen stars as a string in srtingno. Apply routes 1
     * to 3 stars to feedback() and 4 or 5 stars to aws(), each closing this dialog.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = promptsView.findViewById(R.id.rat_cancle);
        apply = promptsView.findViewById(R.id.rat_apply);
        ratingBar = promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // String.valueOf on a float gives forms such as "3.0", which is why the apply
                // handler compares against "1.0" to "5.0".
                srtingno = String.valueOf(rating);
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
                Log.e("srtingno", "srtingno" + srtingno);
                // With no star chosen, srtingno is still null and the user is asked to rate. A
                // value such as "3.5", if the bar allows half stars, matches neither branch and
                // leaves the dialog open.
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
     * Shown for 4 or 5 stars. Apply opens the store listing through the market scheme and falls
     * back to the web listing URL when no app can handle that scheme.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptAws = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuildernew = new AlertDialog.Builder(context);
        alertDialogBuildernew.setView(promptAws);
        alertDialogAndroid3 = alertDialogBuildernew.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = promptAws.findViewById(R.id.aws_cancle);
        applyaws = promptAws.findViewById(R.id.aws_apply);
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
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }

    /**
     * Shown for 1 to 3 stars. Apply opens the detailed form in senddata(), and cancel just closes
     * it.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptfeedback = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(context);
        alertDialogBuilders.setView(promptfeedback);
        alertDialogAndroid1 = alertDialogBuilders.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();
        cancle1 = promptfeedback.findViewById(R.id.feedback_cancle);
        apply1 = promptfeedback.findViewById(R.id.feedback_apply);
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

    CheckBox problem, improvement;
    TextView feedbacktext, emailtext;
    Button send_cancle, send_apply;

    /**
     * Shows the feedback form. Send is enabled only while the feedback text is non-empty, the
     * checkboxes set pro and impo, and send submits through feedbackclass after the email passes
     * the empty and format checks.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptfeedbackdata = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuildersss = new AlertDialog.Builder(context);
        alertDialogBuildersss.setView(promptfeedbackdata);
        alertDialogAndroid2 = alertDialogBuildersss.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = promptfeedbackdata.findViewById(R.id.send_cancle);
        send_apply = promptfeedbackdata.findViewById(R.id.send_apply);
        problem = promptfeedbackdata.findViewById(R.id.pro);
        improvement = promptfeedbackdata.findViewById(R.id.imp);
        feedbacktext = promptfeedbackdata.findViewById(R.id.feedbacktext);
        emailtext = promptfeedbackdata.findViewById(R.id.emailtext);
        // Called before the watcher is attached so that Send starts disabled for the empty form
        // rather than waiting for the first keystroke.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        // The same watcher is on both fields, but checkValidation looks only at the feedback text,
        // so the email is checked only when Send is pressed.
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
        send_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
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

    //-----------------------------------------Multiple_Actions----------------------------------
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(InternationalPaymentmethodactivty.this);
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
            // The text views are read on the background thread; URLEncoder.encode without a
            // charset uses the platform default encoding.
            String surl = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()) + "";
            JSONObject des = jsonFetcher.JsonGet(surl);
            try {
                JSONArray jsonArray1 = des.getJSONArray("DATA");
                JSONObject json = jsonArray1.getJSONObject(0);
                // If the reply has no DATA array or result key, the JSONException is logged and
                // Sts stays null.
                Sts = json.getString("result");

            } catch (JSONException e)
            {
                Log.e("Error", e.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables Send only while the feedback text is non-empty; it must run after senddata() has
     * bound send_apply and feedbacktext.
     */
    private void checkValidation() {
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else
            send_apply.setEnabled(true);
    }

    /**
     * Only onTextChanged acts; it re-runs checkValidation on every edit of either field it is
     * attached to.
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
     * Places the order on the server and copies the reply into the activity fields, so it must
     * finish before any payment step reads OrderID or the billing and delivery values.
     */
    public class SendDetailsnew extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(InternationalPaymentmethodactivty.this);
        String Sts;
        String surl;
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

            // CheckOrderType "1" uses the normal order endpoint and "2" the custom order endpoint;
            // each sends the shipping id and gateway name.
            if (CheckOrderType.equalsIgnoreCase("1"))
            {
                surl = WebAPI.Baseurlnew + "login/placeOrder?ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) + "&pymethod=" + URLEncoder.encode(paymethod);
            }
            else if (CheckOrderType.equalsIgnoreCase("2"))
            {
                surl = WebAPI.Baseurlnew + "customorder/placeOrder?ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) + "&pymethod=" + URLEncoder.encode(paymethod);
            }

            JSONObject des = jsonFetcher.JsonGet(surl);
            try
            {
                JSONArray jsonArray1 = des.getJSONArray("DATA");
                JSONObject json = jsonArray1.getJSONObject(0);
                // Fields are read in order from the first DATA entry, so a missing key stops
                // parsing there and leaves the fields after it unchanged.
                OrderID = json.getString("orderId");
                Sts = json.getString("result");

                B_FName = json.getString("billing_firstname");
                B_PhoneNo = json.getString("billing_phoneno");
                B_Email = json.getString("billing_email");
                B_PostalCode = json.getString("billing_zipcode");

                D_FName = json.getString("shipping_firstname");

                D_Add = json.getString("shipping_address");
                D_City = json.getString("shipping_city");
                D_State = json.getString("shipping_state");
                D_Country = json.getString("shipping_country");

                D_PhoneNo = json.getString("shipping_phoneno");
                D_PostalCode = json.getString("shipping_zipcode");

            } catch (JSONException e)
            {
                Log.e("Error", e.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result)
        {
            mProgressDialog.dismiss();
            // On success, the payment-info event is logged with the preference amount, then the
            // checked radio button picks the gateway. ccarb2 opens Razorpay here, and payurb1
            // passes the order id, finalamuntt, billing name and email to the Paypaypal screen and
            // finishes this one.
            if (result.equalsIgnoreCase("success"))
            {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CURRENCY,"INR");
                bundle.putString("method", paymethod);
                bundle.putDouble(FirebaseAnalytics.Param.VALUE,Double.parseDouble(amount));
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
                if(ccarb2.isChecked()) {
                    RozarPayment();
                }else if(payurb1.isChecked()){
                    Intent paypalin = new Intent(getApplication(), Paypaypal.class);
                    paypalin.putExtra("paymetod",paymethod);
                    paypalin.putExtra("txnid", OrderID);
                    paypalin.putExtra("amount",String.valueOf(finalamuntt));
                    paypalin.putExtra("fname",B_FName.toString().trim());
                    paypalin.putExtra("email",B_Email.toString().trim());
                    paypalin.putExtra("Pname", "PetalTreats");
                    startActivity(paypalin);
                    finish();
                }
            }
            else if (result.equalsIgnoreCase("fail"))
            {
                Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Runs after Razorpay reports success. It calls the complete endpoint, chosen by
     * CheckOrderType, with the order id and user id, and opens the thank-you page on a "success"
     * result.
     */
    public class confroimorder extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(InternationalPaymentmethodactivty.this);
        String Sts;
        Jp jsonFetcher = new Jp();
        String url;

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

            if (CheckOrderType.equalsIgnoreCase("1"))
            {
                // The endpoint path comes from a string resource and must end so that the encoded
                // order id is appended as a parameter value, with userId added after it.
                url = WebAPI.Baseurlnew + getResources().getString(R.string.razropaycompletorder) + URLEncoder.encode(OrderID) + "&userId=" + loggedInUser.getid() + "";
            } else if (CheckOrderType.equalsIgnoreCase("2")) {
                url = WebAPI.Baseurlnew + getResources().getString(R.string.customrazropaycompletorder) + URLEncoder.encode(OrderID) + "&userId=" + loggedInUser.getid() + "";
            }

            JSONObject json = jsonFetcher.JsonGet(url);
            try {
                JSONArray jsonArray = json.getJSONArray("DATA");
                json = jsonArray.getJSONObject(0);
                Sts = json.getString("result");
            } catch (JSONException e)
            {
                Log.e("Error", e.getMessage());
            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success"))
            {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID,OrderID);
                // The purchase event uses the preference amount and the currency INR, independent
                // of the USD amount charged in RozarPayment.
                bundle.putDouble(FirebaseAnalytics.Param.PRICE,Double.parseDouble(amount));
                bundle.putString(FirebaseAnalytics.Param.CURRENCY,"INR");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                Intent txn = new Intent(getApplicationContext(), Thankyoupagepayu.class);
                txn.putExtra("ordid", OrderID);
                txn.putExtra("amt", amount);
                // The thank-you page gets the order id, the preference amount and the marker "2".
                txn.putExtra("pss", "2");
                startActivity(txn);

            } else {
                Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Runs from onPaymentError. It calls the fail endpoint for the order type and opens the
     * payment-failed page when the server answers "success".
     */
    public class failorder extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(InternationalPaymentmethodactivty.this);
        String Sts;
        Jp jsonFetcher = new Jp();
        String url;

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

            if (CheckOrderType.equalsIgnoreCase("1"))
            {
                url = WebAPI.Baseurlnew + getResources().getString(R.string.razropayfailorder) + URLEncoder.encode(OrderID) + "&userId=" + loggedInUser.getid() + "";
            } else if (CheckOrderType.equalsIgnoreCase("2"))
            {
                url = WebAPI.Baseurlnew + getResources().getString(R.string.customrazropayfailorder) + URLEncoder.encode(OrderID) + "&userId=" + loggedInUser.getid() + "";
            }

            JSONObject json = jsonFetcher.JsonGet(url);
            try
            {
                JSONArray jsonArray = json.getJSONArray("DATA");
                json = jsonArray.getJSONObject(0);
                Sts = json.getString("result");
            } catch (JSONException e)
            {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success"))
            {
                Intent txn = new Intent(getApplicationContext(), Paymentfialpayumony.class);
                startActivity(txn);
            } else {
                Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fetches the gateway switches when the screen opens. A value of "1" for razorpayinter or
     * paypal shows that option's container, and any other value hides it.
     */
    public class checkpayment extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(InternationalPaymentmethodactivty.this);
        String resp;
        Jp jsonFetcher = new Jp();
        String url, Sts;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            final String s = WebAPI.Baseurlnew + "home/paymentmoethodwork";

            JSONObject json = jsonFetcher.JsonGet(s);
            // The whole reply is turned back into text here and parsed again in onPostExecute on
            // the main thread.
            resp = json.toString();

            return resp;
        }

        @Override
        protected void onPostExecute(String resp) {
            mProgressDialog.dismiss();
            try {
                JSONObject json = new JSONObject(resp);
                JSONArray jsonArray = json.getJSONArray("DATA");
                json = jsonArray.getJSONObject(0);

                if (json.getString("razorpayinter").equalsIgnoreCase("1"))
                {
                    rozrpaylay.setVisibility(View.VISIBLE);
                }
                else
                {
                    rozrpaylay.setVisibility(View.GONE);
                }

                if (json.getString("paypal").equalsIgnoreCase("1"))
                {
                    paypallay.setVisibility(View.VISIBLE);
                }
                else
                {
                    paypallay.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }
    /**
     * Back does the same as the cancel button: it starts Paymentmethodactivty and finishes this
     * screen instead of returning to whatever launched it.
     */
    @Override
    public void onBackPressed() {
        Intent pay=new Intent(getApplicationContext(),Paymentmethodactivty.class);
        startActivity(pay);
        finish();
    }
}
