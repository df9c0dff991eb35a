/*
 * Drives a checkout screen: the user picks one of two payment radio buttons and taps place order,
 * which submits the order through an AsyncTask and, for the rd1 option, opens a WebViewActivity
 * carrying the order and address data. The amount, order type and shipping, billing and gift ids
 * are read from default SharedPreferences in onCreate. The order task fills the OrderID and the
 * billing and delivery fields from the server reply, and the gateway-launch methods read those
 * fields, so they may only run from a task's onPostExecute. Users who are not signed in go to
 * Login_page for a result, and onActivityResult replays the click once they return. The same
 * activity also hosts the header popup menu, a call button with a runtime permission request, and
 * a chain of rating, feedback and send dialogs that posts feedback to the server.
 */
package com.solrolix;

import Utility.ServiceUtility;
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

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UPIPayment_activity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Header and payment views, bound in initview and routed through the shared onClick by
     * identity comparison.
     */
    ImageView Pro_Des_Back,menu,cart,search,callUs;
    Button Pay,Cancle;
    RadioButton ccarb2,payurb1;
    LinearLayout LayPay;
    TextView txtPay,Tot,cancle,apply,cancle1, apply1,cancleaws,applyaws,feedbacktext,emailtext;
    RadioGroup billnew;
    ImageView buy_Back;
    ImageView home_logo;
    CheckBox problem,improvement;
    RatingBar ratingBar;
    ScrollView scroll;
    LinearLayout walliconlay,ccavnylay;
    Button send_apply,send_cancle;
    /**
     * Request code for the CALL_PHONE prompt; onRequestPermissionsResult acts only when it sees
     * this value again.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * data answers every GetStatus sign-in check and supplies the email at start-up; loggedUser
     * supplies only the userId in the two order-completion URLs.
     */
    UserDetails data = new UserDetails(UPIPayment_activity.this);
    UserDetails loggedUser = new UserDetails(UPIPayment_activity.this);
    Jp x = new Jp();
    /**
     * Built in onCreate and connected and disconnected in onStart and onStop, so it is live only
     * while the screen is visible.
     */
    private GoogleApiClient client;
    /**
     * Billing (B_) and delivery (D_) details are overwritten by the order tasks' doInBackground
     * from the server reply; conty is fixed and is sent as billing_country.
     */
    String OrderID,B_FName,B_LName,B_Email,B_PhoneNo,B_Add,B_City,B_State,B_Country,B_PostalCode,D_FName,D_LName,D_Add,D_City,D_State,D_Country,D_PhoneNo,D_PostalCode,conty="India";
    /**
     * paymethod stays null until onCheckedChanged runs for one of the two radio buttons; the other
     * strings come from preferences or the launching intent in onCreate.
     */
    String amount,GiftID,ShippID,BillId,paymethod,CheckOrderType,display;
    String BCountry;
    String N_;
    /**
     * Held as fields so that listeners created inside rating, feedback, senddata and aws can
     * dismiss their own dialog later.
     */
    AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
    final Context context = this;
    /**
     * Sent as the two checkbox flags of the feedback request; both go back to "no" on cancel and
     * after a successful send, so a later dialog starts unticked in state.
     */
    String pro="no",impo="no";
    /**
     * Rating kept as Float text, such as "4.0"; it stays null until the user moves the bar, which
     * the apply handler checks for.
     */
    String srtingno;
    String ppid;
    Spinner spin;
    int posrg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform rejects the
        // request, so the order of these three calls matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_upipayment_activity);
        // initview runs after setContentView because its findViewById calls need the inflated
        // layout, and it must run before the Tot.setText below because it binds Tot.
        initview();
        // The defaults are "Not Available", so a missing key still yields a non-null string for
        // the equalsIgnoreCase checks on CheckOrderType later.
        SharedPreferences prefs1 = PreferenceManager
                .getDefaultSharedPreferences(this);
        amount = prefs1.getString("FinalAmount", "Not Available");
        CheckOrderType = prefs1.getString("CheckOrderType","Not Available");
        BillId = prefs1.getString("bilid","Not Available");
        ShippID = prefs1.getString("shipid","Not Available");
        GiftID = prefs1.getString("gifiid","Not Available");
        // The amount is shown with ".00" appended as text, so a stored "450" displays as "Total
        // Amount : Rs. 450.00".
        Tot.setText("Total Amount : Rs. "+amount+".00");
        B_Email = data.getMailId();
        display = getIntent().getStringExtra("display");
        billnew = (RadioGroup)findViewById(R.id.bilrgb);
        ccarb2 = (RadioButton)findViewById(R.id.rd1);
        // Both radio buttons report to this activity's onCheckedChanged, which sets paymethod and
        // unticks the other button.
        ccarb2.setOnCheckedChangeListener(this);

        payurb1 = (RadioButton)findViewById(R.id.rd2);
        payurb1.setOnCheckedChangeListener(this);
        walliconlay = (LinearLayout)findViewById(R.id.walliconlay);
        ccavnylay = (LinearLayout)findViewById(R.id.ccavnylay);
        // Only "yes" shows and only "no" hides the wallet layout; any other value leaves the
        // visibility set by the layout file.
        if(display.equalsIgnoreCase("yes")){
            walliconlay.setVisibility(View.VISIBLE);
        }else if(display.equalsIgnoreCase("no")){
            walliconlay.setVisibility(View.GONE);
        }
        TrackUserData trackUserData = new TrackUserData((UPIPayment_activity.this));
        trackUserData.trackUser("Payment Method");

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // The place order event is logged only below API 31.
        if (Build.VERSION.SDK_INT< 31) {


            if (Build.VERSION.SDK_INT< 31) {
                MyApplication.getInstance().trackEvent("place order", "place order", "place order");

            }
        }


    }

    protected void initview() {

        // Cancel goes back to Paymentmethodactivty and finishes, so this screen does not stay in
        // the back stack; the back image and onBackPressed do the same.
        Button cancle = (Button) findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Intent cart = new Intent(getApplicationContext(),
                        Paymentmethodactivty.class);

                startActivity(cart);
                finish();
            }
        });
        menu = (ImageView)findViewById(R.id.Buy_menu);
        Pro_Des_Back = (ImageView)findViewById(R.id.Pro_Des_Back);
        cart = (ImageView)findViewById(R.id.Buy_cart);
        search = (ImageView)findViewById(R.id.Buy_search);
        callUs = (ImageView)findViewById(R.id.Buy_CallUs);
        LayPay = (LinearLayout)findViewById(R.id.LL_payment);
        Pay = (Button)findViewById(R.id.btn_PlaceOrder);
        txtPay = (TextView)findViewById(R.id.LBL_pay);
        scroll = (ScrollView)findViewById(R.id.Payment_ScrollView);
        Tot = (TextView)findViewById(R.id.TOTAmt);

        // All these views share the activity's onClick, which tells them apart by comparing v
        // against each field.
        txtPay.setOnClickListener(this);
        Pay.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        callUs.setOnClickListener(this);
        search.setOnClickListener(this);


    }


    public void NotifyEmptyField(EditText text) {

        // Shows the error on the field, moves focus to it and scrolls the form to the top so the
        // message is in view.
        text.setError("This field cannot be empty");
        text.requestFocus();
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onClick(View v) {
        // Both radio branches behave the same way; only the order in which they are checked
        // differs. The chosen button matters later, when onPostExecute decides which gateway to
        // open.
        if (v == Pay) {
            MyApplication.getInstance().trackEvent("place order", "place order","place order");
            if(payurb1.isChecked()){
                // Only a signed-in user places the order. Anyone else gets login with request
                // code 2, so onActivityResult can resume the payment.
                if(data.GetStatus() == 1 ){
                    new SendDetailsnew().execute();
                }else{
                    Intent intent = new Intent(getApplicationContext(),
                            Login_page.class);
                    startActivityForResult(intent, 2);
                }
            }else if(ccarb2.isChecked()){
                if(data.GetStatus() == 1 ){
                    new SendDetailsnew().execute();
                }else{
                    Intent intent = new Intent(getApplicationContext(),
                            Login_page.class);
                    startActivityForResult(intent, 2);
                }
            }else{
                Toast.makeText(getApplicationContext(),"Please select a payment gateway ",Toast.LENGTH_LONG).show();
            }
        }else if (v == cart) {
            // Request code 1 lets onActivityResult open Cart after a login that returns result
            // code 1.
            if (data.GetStatus() == 1) {
                Intent cart = new Intent(getApplicationContext(),
                        Cart.class);
                startActivity(cart);
            } else {
                Intent intent = new Intent(getApplicationContext(),
                        Login_page.class);
                startActivityForResult(intent, 1);
            }
        } else if (v == Pro_Des_Back) {
            Intent cart = new Intent(getApplicationContext(),
                    Paymentmethodactivty.class);
            startActivity(cart);
            finish();
        } else if (v == search) {
            Intent cart = new Intent(getApplicationContext(),
                    Search.class);
            startActivity(cart);
        }else if (v == menu) {

            // The signed-in state picks the menu resource: popup2 holds account and logout
            // entries, popup holds the login entry.
            if(data.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(UPIPayment_activity.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Items are matched by their visible title, so the case labels have to
                        // match the menu resource text exactly; a title with no case does nothing,
                        // and the listener still returns true to consume the click.
                        switch ((String) item.getTitle()) {
                            case "My Account": {
                                Intent intent1 = new Intent(getApplicationContext(),
                                        MyAccount.class);
                                startActivity(intent1);
                                break;
                            }
                            case "Contact Us": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(intent1);
                                break;
                            }
                            case "About Us": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(intent1);
                                break;
                            }
                            case "Policies": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(intent1);
                                break;
                            }
                            case "FAQ": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                // FAQ, Disclaimer, Customized Order and Payment Options all open
                                // the same MenuPage, which receives only a different "url" extra
                                // built on WebAPI.BaseUrl.
                                intent1.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(intent1);

                                break;
                            }
                            case "Track Order": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(intent1);
                                break;
                            }

                            case "Disclaimer": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(intent1);

                                break;
                            }
                            // Logout deletes the stored user, sets status 0 so every later
                            // GetStatus check treats the user as signed out, and then opens
                            // SplashScreen without finishing this activity.
                            case "Logout": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        SplashScreen.class);
                                db db = new db(
                                        UPIPayment_activity.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                data.SetStatus(0);
                                startActivity(intent1);

                                break;
                            }
                            case "Customized Order": {


                                Intent intent = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
                                startActivity(intent);



                                break;
                            }
                            case "Payment Options": {


                                Intent intent = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
                                startActivity(intent);



                                break;
                            }
                            case "Extra Delivery Charge": {

                                Intent intent = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(intent);



                                break;
                            }
                            case "Invite Friends": {

                                // Shares a plain-text store link built from this app's own package
                                // name through the system chooser.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                                break;
                            }
                            case "Loving Us?": {

                                // Opens the rating dialog; the rating it returns decides whether
                                // the feedback or the store dialog follows.
                                rating();

                                break;
                            }
                        }

                        return true;
                    }
                });

                popup.show();

            }else{
                PopupMenu popup = new PopupMenu(UPIPayment_activity.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch ((String) item.getTitle()) {
                            case "Login / Sign Up": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        Login_page.class);
                                startActivity(intent1);
                                break;
                            }
                            case "Contact Us": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(intent1);
                                break;
                            }
                            case "About Us": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(intent1);
                                break;
                            }
                            case "Policies": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(intent1);
                                break;
                            }
                            case "FAQ": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent1.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(intent1);

                                break;
                            }
                            case "Track Order": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(intent1);
                                break;
                            }
                            case "Disclaimer": {

                                Intent intent1 = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(intent1);

                                break;
                            }
                            case "Customized Order": {


                                Intent intent = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
                                startActivity(intent);



                                break;
                            }
                            case "Payment Options": {


                                Intent intent = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                intent.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
                                startActivity(intent);



                                break;
                            }
                            case "Extra Delivery Charge": {

                                Intent intent = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(intent);



                                break;
                            }
                            case "Invite Friends": {




                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                                break;
                            }
                            case "Loving Us?": {

                                rating();
                                break;
                            }


                        }
                        return true;
                    }
                });

                popup.show();

            }

        }else if(v == callUs){

            // Below API 23 permissions are granted at install time, so the call starts at once;
            // from API 23 on, checkcall asks for CALL_PHONE at runtime.
            if(Build.VERSION.SDK_INT < 23){

                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+915550100100"));

                if(Build.VERSION.SDK_INT >= 23){
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                        return;
                    }
                    startActivity(intent);
                }else{
                    startActivity(intent);
                }


            }else{

                checkcall();

            }


        }
    }


    public void checkcall(){

        // If the permission is missing, the call is placed later in onRequestPermissionsResult
        // under MY_PERMISSIONS_REQUEST_ACCESS_CALL; if it is granted, the call starts at once.
        if(ContextCompat.checkSelfPermission(UPIPayment_activity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(UPIPayment_activity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        }else{

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+915550100100"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:+915550100100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);


                } else {

                    Toast.makeText(getApplicationContext(),"Permission denied , some functions might not work properly",Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    private void ActivatePaypalGateway() {

        // Sends the order id, amount and billing name and email to Paypaypal. B_LName is set only
        // by SendDetails, and B_Email comes from data or from either order task; each is
        // dereferenced with toString(). The activity then finishes, so back does not return here.
        Intent intent = new Intent(getApplication(), Paypaypal.class);
        intent.putExtra("paymetod", paymethod);
        intent.putExtra("txnid", OrderID);
        intent.putExtra("amount", String.valueOf(amount));
        intent.putExtra("fname", B_FName.toString().trim());
        intent.putExtra("lname", B_LName.toString().trim());
        intent.putExtra("email", B_Email.toString().trim());
        intent.putExtra("Pname", "PetalTreats");
        startActivity(intent);
        finish();


    }



    /************************PayU Gateway****************************/


    private void ActivatePayuGateWay()
    {

        // Same handoff for Payu without the last name or payment method. OrderID and B_FName must
        // already hold the values filled in by an order task's doInBackground.
        Intent intent1 = new Intent(getApplicationContext(), Payu.class);
        intent1.putExtra("txnid", OrderID);
        intent1.putExtra("amount", String.valueOf(amount));
        intent1.putExtra("fname", B_FName.toString().trim());
        intent1.putExtra("email", B_Email.toString().trim());
        intent1.putExtra("Pname", "PetalTreats");
        startActivity(intent1);
        finish();


    }


    /**
     * Opens WebViewActivity with merchant data, response URLs built on WebAPI.Baseurlnew, currency
     * INR, and the order, billing and delivery fields filled by the order task. It is called only
     * from onPostExecute, after those fields are set. It finishes afterwards so back does not
     * reopen the payment screen.
     */
    private void ActivatePaymentGateway() {



        String access_code= "YOUR_ACCESS_CODE";
        String amaount = String.valueOf(amount);
        String merchant_id = "YOUR_MERCHANT_ID";
        String rsa_key_url = WebAPI.Baseurlnew + "PHP/GetRSA.php";
        String redirect_url = WebAPI.Baseurlnew + "PHP/ccavResponseHandler.php";
        String cancel_url = WebAPI.Baseurlnew + "PHP/ccavResponseHandler.php";
        String currency = "INR";

        Intent intent = new Intent(UPIPayment_activity.this,
                WebViewActivity.class);
        // Each extra is passed under a fixed key name; the receiving activity reads the extras by
        // these keys, so renaming one changes what it receives.
        intent.putExtra(
                "access_code",
                ServiceUtility.chkNull(access_code).toString()
                        .trim());
        intent.putExtra(
                "merchant_id",
                ServiceUtility.chkNull(merchant_id).toString()
                        .trim());
        intent.putExtra(
                "order_id",
                OrderID);
        intent.putExtra(
                "currency",
                currency);
        // amaount is the preference string as stored, such as "450", passed without the ".00"
        // suffix that the label shows.
        intent.putExtra("amount",
                amaount);

        intent.putExtra(
                "redirect_url",
                ServiceUtility.chkNull(redirect_url).toString()
                        .trim());
        intent.putExtra(
                "cancel_url",
                ServiceUtility.chkNull(cancel_url).toString()
                        .trim());
        intent.putExtra(
                "rsa_key_url",
                ServiceUtility.chkNull(rsa_key_url).toString()
                        .trim());

        intent.putExtra("billing_name", ServiceUtility
                .chkNull(B_FName).toString().trim());
        intent.putExtra("billing_tel", ServiceUtility
                .chkNull(B_PhoneNo).toString().trim());
        intent.putExtra("billing_email", ServiceUtility
                .chkNull(B_Email).toString().trim());
        intent.putExtra("billing_country", ServiceUtility
                .chkNull(conty).toString().trim());

        intent.putExtra("delivery_name", ServiceUtility
                .chkNull(D_FName).toString().trim());

        intent.putExtra("delivery_address", ServiceUtility
                .chkNull(D_Add).toString().trim());

        intent.putExtra("delivery_country", ServiceUtility
                .chkNull(D_Country).toString().trim());

        intent.putExtra("delivery_state", ServiceUtility
                .chkNull(D_State).toString().trim());

        intent.putExtra("delivery_city", ServiceUtility
                .chkNull(D_City).toString().trim());
        intent.putExtra("delivery_zip", ServiceUtility
                .chkNull(D_PostalCode).toString().trim());

        intent.putExtra("delivery_tel", ServiceUtility
                .chkNull(D_PhoneNo).toString().trim());

        startActivity(intent);
        finish();


    }

    public Action getIndexApiAction() {
        // Builds the same view action on every call, so start in onStart and end in onStop
        // describe an equal action.
        Thing object = new Thing.Builder()
                .setName("BuyProduct Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the indexing start call uses it.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The indexing end call comes before disconnect, while the client is still connected.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This implements that only 1 check box is checked at one time
        if (isChecked) {
            // Ticking one button unticks the other by hand. That fires this listener again with
            // isChecked false, which the outer if ignores. Example: tapping rd2 while rd1 is
            // ticked unticks rd1 and leaves paymethod as the rd2 string.
            if (compoundButton.getId() == R.id.rd1) {
                payurb1.setChecked(false);
                paymethod = "CCAvenue";
            }
            if (compoundButton.getId() == R.id.rd2) {
                ccarb2.setChecked(false);
                paymethod = "PayUMoney";
            }

        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is an app-level value; Activity.RESULT_OK is -1, so a plain OK result from
        // login triggers neither branch.
        switch (requestCode) {
            case (1):
                if (resultCode == 1) {
                    startActivity(new Intent(getApplicationContext(), Cart.class));
                }
                break;
            case (2):
                if (resultCode == 1) {
                    // Replays onClick with v == Pay, which checks GetStatus again. If login did
                    // not mark the user as signed in, the user is sent to login once more.
                    Pay.callOnClick();
                }
                break;
        }

    }
    public static String hashCal(String str) {
        // Hashes the platform-default-charset bytes of str with SHA-512 and writes each digest
        // byte as two lowercase hex digits, giving 128 characters in all.
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0 to 255: byte -1 becomes 255,
                // giving "ff". Byte 5 gives "5", which the padding below turns into "05".
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1)
                    hexString.append("0");
                hexString.append(hex);
            }

        } catch (NoSuchAlgorithmException ignored) {
        }
        return hexString.toString();

    }

    /**
     * Shows the rating dialog. Apply sends ratings 1 to 3 to feedback and 4 or 5 to aws, closing
     * this dialog in both cases.
     */
    public void rating(){

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);

        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid.show();

        cancle = (TextView)promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView)promptsView.findViewById(R.id.rat_apply);

        ratingBar = (RatingBar)promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

                // Float text always carries one decimal, so a three-star rating arrives as "3.0",
                // the form the apply checks compare against.
                srtingno = String.valueOf(rating);

            }
        });

        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialogAndroid.dismiss();

            }
        });

        apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e("srtingno","srtingno"+srtingno);

                // Any value that matches no branch, such as "0.0" or a half step like "3.5" if the
                // bar allows it, leaves the dialog open with no message.
                if(srtingno == null){

                    Toast.makeText(getApplicationContext(),"Please select rate",Toast.LENGTH_LONG).show();


                }else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    feedback();

                    alertDialogAndroid.dismiss();

                }else if(srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")){


                    aws();

                    alertDialogAndroid.dismiss();


                }

            }
        });


    }


    /**
     * Shows the store prompt for high ratings. Apply opens this app's store page and closes the
     * prompt.
     */
    public void aws() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);


        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid3.show();

        cancleaws = (TextView)promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView)promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialogAndroid3.dismiss();

            }
        });

        applyaws.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // The market: scheme needs a store app to handle it; ActivityNotFoundException
                // below falls back to the web listing for the same package.
                Uri uri = Uri.parse("market://details?id="
                        + getApplicationContext().getPackageName());

                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY drops the store screen from the stack once the user leaves it, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task, so back returns
                // into this app.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {

                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName())));

                }
                alertDialogAndroid3.dismiss();

            }
        });


    }

    /**
     * Low-rating follow-up. Apply opens the senddata form and then closes this dialog, so only the
     * form stays on screen.
     */
    public void feedback() {



        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);


        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid1.show();

        cancle1 = (TextView)promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView)promptsView.findViewById(R.id.feedback_apply);


        cancle1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                alertDialogAndroid1.dismiss();

            }
        });

        apply1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                senddata();
                alertDialogAndroid1.dismiss();

            }
        });


    }

    /**
     * Shows the feedback form. Its views are kept in fields because checkValidation, mWatcher and
     * feedbackclass read them after this method returns.
     */
    public void senddata() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(promptsView);


        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialogAndroid2.show();


        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);

        feedbacktext = (TextView)promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView)promptsView.findViewById(R.id.emailtext);

        // Runs once before any typing, so send starts disabled while the feedback text is empty.
        checkValidation();

        // One watcher serves both fields, but only the feedback text decides whether send is
        // enabled.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {

                    pro = "yes";


                } else {


                    pro = "no";

                }
            }
        });

        improvement
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {

                        if (isChecked) {

                            impo = "yes";




                        } else {


                            impo = "no";

                        }
                    }
                });

        send_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Cancel clears both flags, so a later form does not inherit ticks from this one.
                pro = "no";
                impo = "no";

                alertDialogAndroid2.dismiss();

            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Log.e("proorimpo","proorimpo"+impo+","+pro);

                // Email is required and must match isValidEmail; the request starts only after
                // both checks pass, and the dialog closes only then.
                if(emailtext.getText().toString().length()<1){

                    emailtext.setError("This field cannot be empty");

                }else {

                    if (!isValidEmail(emailtext.getText().toString())) {

                        emailtext.setError("Invalid Email Id");

                    } else {

                        new feedbackclass().execute();

                        alertDialogAndroid2.dismiss();
                    }

                }
            }


        });
    }
    /**
     * Sends the feedback flags, text and email and thanks the user on "success". The
     * non-cancelable progress dialog blocks input until onPostExecute.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        String Sts;

        ProgressDialog mProgressDialog = new ProgressDialog(
                UPIPayment_activity.this);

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

            JSONObject json = x.JsonGet(WebAPI.BaseUrl + "feedback.php?Issue_Problem="
                    + URLEncoder.encode(pro) + "&Enhancements_Improvements="
                    + URLEncoder.encode(impo) + "&feedback_text="
                    + URLEncoder.encode(feedbacktext.getText().toString()) + "&email="+URLEncoder.encode(emailtext.getText().toString()));
            try {
                // The reply must hold a DATA array whose first object has "result"; a
                // JSONException is logged and Sts stays null.
                JSONArray jarr = json.getJSONArray("DATA");
                JSONObject c = jarr.getJSONObject(0);
                Sts = c.getString("result");





            } catch (JSONException ex) {

                Log.e("Error", ex.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            mProgressDialog.dismiss();
            // Only "success" resets the flags and shows the thanks toast; any other result string
            // closes the progress dialog silently.
            if (aVoid.equalsIgnoreCase("success")) {

                pro = "no";
                impo = "no";

                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();

            }

        }


    }

    /**
     * Places the order that a Pay click starts. On success with rd1 ticked it opens the payment
     * page, and on "fail" it shows a toast.
     */
    public class SendDetailsnew extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(
                UPIPayment_activity.this);

        Jp x = new Jp();

        String Sts,surl;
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

            // Order type "1" uses the login/placeOrder endpoint and "2" uses
            // customorder/placeOrder. Both send ship_id and pymethod, for example
            // ship_id=12&pymethod= followed by the encoded paymethod string.
            if (CheckOrderType.equalsIgnoreCase("1")){

                surl=WebAPI.Baseurlnew + "login/placeOrder?ship_id="
                        + URLEncoder.encode(String.valueOf(ShippID))+"&pymethod=" + URLEncoder.encode(paymethod);

            }else if(CheckOrderType.equalsIgnoreCase("2")){

                surl=WebAPI.Baseurlnew + "customorder/placeOrder?ship_id="
                        + URLEncoder.encode(String.valueOf(ShippID))+"&pymethod=" + URLEncoder.encode(paymethod);

            }

            JSONObject json = x.JsonGet(surl);
            try {
                JSONArray jarr = json.getJSONArray("DATA");
                JSONObject c = jarr.getJSONObject(0);


                // These assignments replace the activity's billing and delivery fields, which
                // ActivatePaymentGateway reads next; this reply carries no last names and no
                // billing address or city.
                OrderID = c.getString("orderId");
                Sts = c.getString("result");
                B_FName = c.getString("billing_firstname");
                B_PhoneNo = c.getString("billing_phoneno");
                B_Email = c.getString("billing_email");
                B_PostalCode = c.getString("billing_zipcode");
                D_FName = c.getString("shipping_firstname");
                D_Add = c.getString("shipping_address");
                D_City = c.getString("shipping_city");
                D_State = c.getString("shipping_state");
                D_Country = c.getString("shipping_country");
                D_PhoneNo = c.getString("shipping_phoneno");
                D_PostalCode = c.getString("shipping_zipcode");


            } catch (JSONException ex) {

                Log.e("Error", ex.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            mProgressDialog.dismiss();
            // onPostExecute runs on the main thread after doInBackground has finished, so the
            // fields set above are in place when ActivatePaymentGateway reads them.
            if (aVoid.equalsIgnoreCase("success")) {
                if (ccarb2.isChecked()){
                    ActivatePaymentGateway();
                }else if(payurb1.isChecked()){
                }

            }else if (aVoid.equalsIgnoreCase("fail")){

                Toast.makeText(getApplicationContext(),"Order not placed",Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Variant that posts customer, bill, ship and gift ids, the amount and paymethod to
     * paymentorder.php on WebAPI.BaseUrl, rather than Baseurlnew, and reads its result the same
     * way.
     */
    public class SendDetails extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(
                UPIPayment_activity.this);

        Jp x = new Jp();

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

            JSONObject json = x.JsonGet(WebAPI.BaseUrl
                    + "paymentorder.php?customerId="
                    + URLEncoder.encode(data.getid()) + "&bill_id="
                    + URLEncoder.encode(String.valueOf(BillId)) + "&ship_id="
                    + URLEncoder.encode(String.valueOf(ShippID)) + "&gift_id="
                    + URLEncoder.encode(String.valueOf(GiftID)) + "&amount="
                    + URLEncoder.encode(String.valueOf(amount)) + "&paymethod="
                    + URLEncoder.encode(paymethod));

            try {
                JSONArray jarr = json.getJSONArray("DATA");
                JSONObject c = jarr.getJSONObject(0);


                // This reply names the id "order_id", not "orderId", and also fills the last names
                // and the billing address, city, state and country.
                OrderID = c.getString("order_id");
                Sts = c.getString("result");
                B_FName = c.getString("billing_firstname");
                B_LName = c.getString("billing_lastname");
                B_Add = c.getString("billing_address");
                B_City = c.getString("billing_city");
                B_State = c.getString("billing_state");
                B_Country = c.getString("billing_country");
                B_PhoneNo = c.getString("billing_phoneno");
                B_PostalCode = c.getString("billing_zipcode");

                D_FName = c.getString("shipping_firstname");
                D_LName = c.getString("shipping_lastname");
                D_Add = c.getString("shipping_address");
                D_City = c.getString("shipping_city");
                D_State = c.getString("shipping_state");
                D_Country = c.getString("shipping_country");
                D_PhoneNo = c.getString("shipping_phoneno");
                D_PostalCode = c.getString("shipping_zipcode");

            } catch (JSONException ex) {

                Log.e("Error", ex.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            mProgressDialog.dismiss();
            // Same handling as SendDetailsnew: "success" with rd1 ticked opens the payment page,
            // "fail" shows a toast, and other strings do nothing.
            if (aVoid.equalsIgnoreCase("success")) {
                if (ccarb2.isChecked()){
                    ActivatePaymentGateway();
                }else if(payurb1.isChecked()){
                }

            }else if (aVoid.equalsIgnoreCase("fail")){

                Toast.makeText(getApplicationContext(),"Order not placed",Toast.LENGTH_LONG).show();
            }
        }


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
     * Expects feedbacktext and send_apply to be bound already, which senddata does before its
     * first call; empty feedback text disables send.
     */
    private void checkValidation(){

        if (TextUtils.isEmpty(feedbacktext.getText())){

            send_apply.setEnabled(false);

        }else{

            send_apply.setEnabled(true);
        }
    }

    TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
            // Runs on every edit of either field, so send turns on as soon as the feedback text is
            // not empty and off again when it is cleared.
            checkValidation();
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };


    /**
     * Reports a failed payment for OrderID. The endpoint path comes from a string resource chosen
     * by order type, followed by the encoded id and the userId. "success" opens
     * Paymentfialpayumony, and anything else shows a toast.
     */
    public class failorder extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(
                UPIPayment_activity.this);

        Jp x = new Jp();

        String Sts;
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

            if (CheckOrderType.equalsIgnoreCase("1")) {
                url = WebAPI.Baseurlnew
                        + getResources().getString(R.string.payumonyfailorder) + URLEncoder.encode(OrderID)+"&userId="+loggedUser.getid();

            } else if (CheckOrderType.equalsIgnoreCase("2")) {
                url = WebAPI.Baseurlnew
                        + getResources().getString(R.string.custompayumonyfailorder) + URLEncoder.encode(OrderID)+"&userId="+loggedUser.getid();

            }

            JSONObject json = x.JsonGet(url);
            // Unlike the other tasks, a JSONException here is not logged, and Sts keeps its
            // previous value, null on a fresh task.
            try {
                JSONArray jarr = json.getJSONArray("DATA");
                JSONObject c = jarr.getJSONObject(0);
                Sts = c.getString("result");




            } catch (JSONException ex) {

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            mProgressDialog.dismiss();
            if (aVoid.equalsIgnoreCase("success")) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        Paymentfialpayumony.class);
                startActivity(intent);

            }else{

                Toast.makeText(getApplicationContext(), "Order not placed",
                        Toast.LENGTH_LONG).show();
            }
        }


    }




    /**
     * Confirms a completed payment for OrderID with the path resource chosen by order type.
     * "success" opens Thankyoupagepayu with the order id, the amount and pss set to "1", and
     * anything else shows a toast.
     */
    public class confroimorder extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(
                UPIPayment_activity.this);

        Jp x = new Jp();

        String Sts;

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

            if (CheckOrderType.equalsIgnoreCase("1")) {

                url = WebAPI.Baseurlnew
                        + getResources().getString(R.string.payumonycompletorder) + URLEncoder.encode(OrderID)+"&userId="+loggedUser.getid();

            } else if (CheckOrderType.equalsIgnoreCase("2")) {

                url = WebAPI.Baseurlnew
                        + getResources().getString(R.string.custompayumonycompletorder) + URLEncoder.encode(OrderID)+"&userId="+loggedUser.getid();
            }
            JSONObject json = x.JsonGet(url);
            try {
                JSONArray jarr = json.getJSONArray("DATA");
                JSONObject c = jarr.getJSONObject(0);
                Sts = c.getString("result");

            } catch (JSONException ex) {

                Log.e("Error", ex.getMessage());

            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            mProgressDialog.dismiss();
            if (aVoid.equalsIgnoreCase("success")) {
                Intent intent = new Intent(
                        getApplicationContext(),
                        Thankyoupagepayu.class);
                // amount is passed as the preference string, the same text that fills the total
                // label in onCreate.
                intent.putExtra("ordid", OrderID);
                intent.putExtra("amt", amount);
                intent.putExtra("pss", "1");
                startActivity(intent);

            }else{

                Toast.makeText(getApplicationContext(),"Order not placed",Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it opens Paymentmethodactivty and finishes,
        // matching the cancel button and the back image.
        Intent intent = new Intent(getApplicationContext(),Paymentmethodactivty.class);
        startActivity(intent);
        finish();
    }


}
