/*
 * Runs the last step of checkout. It shows the total saved in shared preferences and lets the user
 * pick the one payment option. On Place Order it asks the server to create the order, then hands
 * the returned order id, amount, and billing and delivery details to the gateway web view screen.
 * Order state moves through activity fields in a fixed order: onCreate reads the amount, order
 * type and address ids, onCheckedChanged sets paymethod, the background task fills OrderID and the
 * billing and delivery fields, and ActivatePaymentGateway reads them in that task's onPostExecute.
 * A user who is not signed in is sent to the login screen, and onActivityResult replays the
 * interrupted Pay or cart action; the header also offers a sign-in dependent popup menu, search
 * and a permission-gated call button.
 */
package com.solrolix;

import Utility.ServiceUtility;
import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import avenues.lib.testotpappnew.WebViewActivity;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Paymentwallets extends Activity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {


    /**
     * Sign-in state is read as data.GetStatus(), where 1 means signed in for every branch in this
     * class; the Logout item sets it back to 0.
     */
    UserDetails data = new UserDetails(this);
    UserDetails userDetails = new UserDetails(this);
    Jp jsonFetcher = new Jp();
    ImageView Pro_Des_Back, menu, cart, callUs, search, home_logo, buy_Back;
    Button Pay;
    TextView Tot, txtPay;
    Button Cancle;
    int posrg;
    /**
     * Gets its value only in onCheckedChanged when rd1 becomes checked; it is sent as the pymethod
     * query parameter when the order is placed.
     */
    String paymethod;
    LinearLayout LayPay;
    ScrollView scroll;
    /**
     * Holds the FinalAmount preference as text rather than a number; it is shown in the total
     * label and passed as given to the gateway.
     */
    String amount , ppid;
    /**
     * Sent to the gateway as billing_country in place of a value from the server reply.
     */
    String conty = "India";
    String BCountry;
    String B_FName,B_LName,B_Email,B_City,B_Add, B_Country,B_State, B_PostalCode,B_PhoneNo;
    String BillId ,ShippID , GiftID;
    String D_FName,D_LName,D_City,D_Add, D_Country,D_State, D_PostalCode,D_PhoneNo;
    String N_;
    /**
     * The text "1" or "2" picks the place-order endpoint in SendDetailsnew; it is read from
     * preferences in onCreate.
     */
    String CheckOrderType;
    /**
     * Filled from the server reply in the background task and forwarded to the gateway as
     * order_id.
     */
    String OrderID;
    RadioButton ccarb2;
    Spinner spin;
    /**
     * Request code that ties checkcall's permission request to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop around the App Indexing
     * view action.
     */
    private GoogleApiClient client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_paymentwallets);
        // initview binds Tot and the other views, so it must run before Tot.setText below or Tot
        // is still null.
        initview();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Each key falls back to "Not Available" when absent, and that text would then appear in
        // the total label and in the order request.
        amount= sharedPrefs.getString("FinalAmount", "Not Available");
        CheckOrderType=sharedPrefs.getString("CheckOrderType", "Not Available");
        BillId=sharedPrefs.getString("bilid", "Not Available");
        ShippID=sharedPrefs.getString("shipid", "Not Available");
        GiftID=sharedPrefs.getString("gifiid", "Not Available");
        // With FinalAmount "1500" the label reads "Total Amount : Rs. 1500.00"; the ".00" is
        // appended text, not formatting.
        Tot.setText("Total Amount : Rs. " + amount + ".00");
        B_Email = data.getMailId();
        ccarb2 = (RadioButton)findViewById(R.id.rd1);
        // Checking the button later fires onCheckedChanged, which is where paymethod is set.
        ccarb2.setOnCheckedChangeListener(this);
        TrackUserData trackind = new TrackUserData(Paymentwallets.this);
        trackind.trackUser("Payment Method");

        // The client is only built here; onStart, which Android calls after onCreate, connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        if (android.os.Build.VERSION.SDK_INT < 31) {
            MyApplication.getInstance().trackEvent("place order", "place order", "place order");
        }
    }


    /**
     * Binds the header, total and pay views and routes their clicks to onClick, which tells them
     * apart by reference; the cancel button gets its own listener that just finishes the activity.
     */
    protected void initview() {
        ((Button)findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        Tot = (TextView) findViewById(R.id.TOTAmt);
        ccarb2 = (RadioButton) findViewById(R.id.rd1);
        txtPay.setOnClickListener(this);
        Pay.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        callUs.setOnClickListener(this);
        search.setOnClickListener(this);
    }

    /**
     * Flags the field with an error message, moves focus to it and scrolls the page to its top
     * edge.
     */
    public void NotifyEmptyField(EditText edit) {
        edit.setError("This field cannot be empty");
        edit.requestFocus();
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Single click dispatcher for the pay button and header icons; each branch compares the
     * clicked view by reference with a field bound in initview.
     */
    @Override
    public void onClick(View view) {
        if (view == Pay) {
            MyApplication.getInstance().trackEvent("place order", "place order", "place order");
            // rd1 is the only payment choice; while it is unchecked the order request is never
            // sent and a toast asks the user to choose.
            if (ccarb2.isChecked()) {
                // Only a signed-in user places the order; anyone else goes to Login_page under
                // request code 2.
                if (data.GetStatus() == 1) {
                    new Paymentwallets.SendDetailsnew().execute();
                } else {
                    startActivityForResult(new Intent(getApplicationContext(), Login_page.class), 2);

                }
            } else {
                Toast.makeText(getApplicationContext(), "Please select a payment gateway ", Toast.LENGTH_LONG).show();
            }
        } else if (view == cart) {
            if (data.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                // Request code 1 lets onActivityResult open the cart when the login screen comes
                // back with result code 1.
                startActivityForResult(new Intent(getApplicationContext(), Login_page.class), 1);
            }
        } else if (view == Pro_Des_Back) {
            // Returns to the payment method screen and finishes this one, so it is not left on the
            // back stack.
            startActivity(new Intent(getApplicationContext(), Paymentmethodactivty.class));
            finish();
        } else if (view == search) {
            startActivity(new Intent(getApplicationContext(), Search.class));
        } else if (view == menu) {
            if (data.GetStatus() == 1) {
                // Signed-in users get popup2, which has Logout and My Account; guests get popup,
                // which has Login / Sign Up instead.
                PopupMenu popup = new PopupMenu(Paymentwallets.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so each case must equal the
                        // menu resource title exactly; a title with no case does nothing but still
                        // returns true, marking the click handled.
                        switch ((String) item.getTitle()) {
                            case "FAQ":
                                Intent i5 = new Intent(getApplicationContext(), MenuPage.class);
                                i5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(i5);
                                break;
                            case "Policies":
                                Intent intent = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intent);
                                break;
                            case "About Us":
                                Intent intent2 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent2);
                                break;
                            case "Extra Delivery Charge":
                                Intent intent4 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(intent4);
                                break;
                            case "Contact Us":
                                Intent intent1 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent1);
                                break;
                            case "Invite Friends":
                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(share, "Share link!"));
                                break;
                            case "Logout":
                                Intent intent5 = new Intent(getApplicationContext(), SplashScreen.class);
                                // Logout deletes the stored user row, resets the status to 0 and
                                // starts the splash screen; this activity is not finished, so it
                                // stays below it on the stack.
                                db udb = new db(Paymentwallets.this);
                                udb.open();
                                udb.deleteUser();
                                udb.close();
                                data.SetStatus(0);
                                startActivity(intent5);
                                break;
                            case "Track Order":
                                Intent intent6 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent6);
                                break;
                            case "My Account":
                                Intent intent7 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(intent7);
                                break;
                            case "Disclaimer":
                                Intent in1 = new Intent(getApplicationContext(), MenuPage.class);
                                in1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(in1);
                                break;
                            case "Payment Options":
                                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                                // Payment Options and Customized Order join Baseurlnew with a
                                // string resource path, while FAQ and Disclaimer build on BaseUrl
                                // with fixed page names.
                                i.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(i);
                                break;
                            case "Customized Order":
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                i1.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(i1);
                                break;
                        }
                        return true;
                    }
                });

                popup.show(); //showing popup menu
            } else {
                PopupMenu popup = new PopupMenu(Paymentwallets.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "FAQ":
                                Intent i5 = new Intent(getApplicationContext(), MenuPage.class);
                                i5.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(i5);
                                break;
                            case "Policies":
                                Intent intent = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(intent);
                                break;
                            case "About Us":
                                Intent intent2 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(intent2);
                                break;
                            case "Extra Delivery Charge":
                                Intent intent4 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(intent4);
                                break;
                            case "Contact Us":
                                Intent intent1 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(intent1);
                                break;
                            case "Invite Friends":
                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                share.setType("text/plain");
                                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                share.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(share, "Share link!"));
                                break;
                            case "Login / Sign Up":
                                Intent intent5 = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent5);
                                break;
                            case "Track Order":
                                Intent intent6 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(intent6);
                                break;
                            case "Disclaimer":
                                Intent in1 = new Intent(getApplicationContext(), MenuPage.class);
                                in1.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(in1);
                                break;
                            case "Payment Options":
                                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                                i.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(i);
                                break;
                            case "Customized Order":
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                i1.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(i1);
                                break;
                        }
                        return true;
                    }
                });

                popup.show(); //showing popup menu
            }
        } else if (view == callUs) {
            // Before API 23 the phone permission is granted at install, so the call starts at
            // once; from API 23 on, checkcall asks for it at run time.
            if (android.os.Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + "+915550100100"));
                if (android.os.Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                checkcall();
            }
        }
    }


    /**
     * Starts the call when CALL_PHONE is already granted; otherwise it requests the permission and
     * leaves the call to onRequestPermissionsResult, which runs after the user answers the dialog.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(Paymentwallets.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "+915550100100"));
            // The check is repeated right before startActivity because ACTION_CALL throws a
            // SecurityException when CALL_PHONE is not granted.
            if (ActivityCompat.checkSelfPermission(Paymentwallets.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; grantResults[0] belongs to CALL_PHONE, the single
        // permission that checkcall requests.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + "+915550100100"));
                    if (ActivityCompat.checkSelfPermission(Paymentwallets.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {

                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }

    private void ActivatePaypalGateway(){
        Intent intentpaypay;
        intentpaypay = new Intent(getApplication(), Paypaypal.class);
        intentpaypay.putExtra("paymetod",paymethod);
        intentpaypay.putExtra("txnid",OrderID);
        intentpaypay.putExtra("amount", String.valueOf(amount));
        intentpaypay.putExtra("fname", B_FName.toString().trim());
        intentpaypay.putExtra("lname", B_LName.toString().trim());
        intentpaypay.putExtra("email", B_Email.toString().trim());
        intentpaypay.putExtra("Pname", "PetalTreats");
        startActivity(intentpaypay);
        finish();
    }
    private void ActivatePayuGateWay(){
        Intent intentpaypay;
        intentpaypay = new Intent(getApplicationContext(), Payu.class);
        intentpaypay.putExtra("txnid",OrderID);
        intentpaypay.putExtra("amount", String.valueOf(amount));
        intentpaypay.putExtra("fname", B_FName.toString().trim());
        intentpaypay.putExtra("email", B_Email.toString().trim());
        intentpaypay.putExtra("Pname", "PetalTreats");
        startActivity(intentpaypay);
        finish();
    }

    /**
     * Places the order off the UI thread and, on success, opens the payment gateway. It is started
     * from the Pay branch of onClick once the user is signed in; AsyncTask runs onPreExecute and
     * onPostExecute on the UI thread and doInBackground on a worker thread.
     */
    public class SendDetailsnew extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Paymentwallets.this);
        Jp jsonFetcher = new Jp();
        String Sts,surl;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss the dialog while the request is running;
            // onPostExecute dismisses it whatever the result.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The comparison ignores case. With CheckOrderType "1" and ShippID "42" the URL
            // becomes Baseurlnew + "login/placeOrder?ship_id=42&pymethod=" plus the encoded
            // paymethod; "2" uses customorder/placeOrder with the same two parameters.
            if (CheckOrderType.equalsIgnoreCase("1")) {
              surl=WebAPI.Baseurlnew + "login/placeOrder?" +
                        "ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) +
                        "&pymethod=" + URLEncoder.encode(paymethod);
            } else if (CheckOrderType.equalsIgnoreCase("2")) {
               surl=WebAPI.Baseurlnew + "customorder/placeOrder?" +
                        "ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) +
                        "&pymethod=" + URLEncoder.encode(paymethod);
            }
            // The request goes to whichever URL the order type selected; the reply is read from
            // its first DATA entry below.
            JSONObject json = jsonFetcher.JsonGet(surl);
            try {
                // A missing key throws JSONException, which is only logged; fields read before it
                // keep their new values, and if result was never read Sts stays null, so
                // onPostExecute does nothing beyond closing the dialog.
                JSONObject jresult = json.getJSONArray("DATA").getJSONObject(0);
                (OrderID) = jresult.getString("orderId");
                Sts = jresult.getString("result");
                // These writes go to the activity's fields from the worker thread;
                // ActivatePaymentGateway reads them only from onPostExecute, which runs after
                // doInBackground returns.
                B_FName = jresult.getString("billing_firstname");
                B_PhoneNo = jresult.getString("billing_phoneno");
                B_Email = jresult.getString("billing_email");
                B_PostalCode = jresult.getString("billing_zipcode");
                //delivery
                D_FName = jresult.getString("shipping_firstname");
                D_Add = jresult.getString("shipping_address");
                D_City = jresult.getString("shipping_city");
                D_State = jresult.getString("shipping_state");
                D_Country = jresult.getString("shipping_country");
                D_PhoneNo = jresult.getString("shipping_phoneno");
                D_PostalCode = jresult.getString("shipping_zipcode");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Both matches ignore case; null or any other result only closes the dialog, with no
            // message.
            if ("success".equalsIgnoreCase(result)) {
                // The radio button is checked again because it may have changed while the request
                // ran.
                if (ccarb2.isChecked()) {
                    ActivatePaymentGateway();
                }
            } else if ("fail".equalsIgnoreCase(result)) {
                Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Packs the server order id, the amount, the currency, the server callback URLs and the
     * billing and delivery fields filled by SendDetailsnew into extras for WebViewActivity, then
     * finishes this screen so it leaves the back stack.
     */
    private void ActivatePaymentGateway(){
        String payAmount=String.valueOf(amount);
        final String accessCode="YOUR_ACCESS_CODE";
        final String merchantId="YOUR_MERCHANT_ID";
        String orderId=OrderID;
        String currency="INR";
        // The redirect and cancel URLs both point at the same response handler on the server.
        String redirectUrl= WebAPI.Baseurlnew+"PHP/ccavResponseHandler.php";
        String cancelUrl=  WebAPI.Baseurlnew+"PHP/ccavResponseHandler.php";
        String rsaKeyUrl=  WebAPI.Baseurlnew+"PHP/GetRSA.php";

        final Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("access_code", ServiceUtility.chkNull(accessCode).toString().trim());
        intent.putExtra("merchant_id", ServiceUtility.chkNull(merchantId).toString().trim());
        // orderId and amount go in as they are, while the other string extras pass through chkNull
        // and are trimmed.
        intent.putExtra("order_id", orderId );
        intent.putExtra("currency", currency);
        intent.putExtra("amount", payAmount);

        intent.putExtra("redirect_url", ServiceUtility.chkNull(redirectUrl).toString().trim());
        intent.putExtra("cancel_url", ServiceUtility.chkNull(cancelUrl).toString().trim());
        intent.putExtra("rsa_key_url", ServiceUtility.chkNull(rsaKeyUrl).toString().trim());

        intent.putExtra("billing_name", ServiceUtility.chkNull(B_FName).toString().trim());
        intent.putExtra("billing_tel", ServiceUtility.chkNull(B_PhoneNo).toString().trim());
        intent.putExtra("billing_email", ServiceUtility.chkNull(B_Email).toString().trim());
        // Billing country is the fixed conty value, while the delivery country comes from the
        // server reply.
        intent.putExtra("billing_country", ServiceUtility.chkNull(conty).toString().trim());

        intent.putExtra("delivery_name", ServiceUtility.chkNull(D_FName).toString().trim());
        intent.putExtra("delivery_address", ServiceUtility.chkNull(D_Add).toString().trim());
        intent.putExtra("delivery_country", ServiceUtility.chkNull(D_Country).toString().trim());
        intent.putExtra("delivery_state", ServiceUtility.chkNull(D_State).toString().trim());
        intent.putExtra("delivery_city", ServiceUtility.chkNull(D_City).toString().trim());
        intent.putExtra("delivery_zip", ServiceUtility.chkNull(D_PostalCode).toString().trim());
        intent.putExtra("delivery_tel", ServiceUtility.chkNull(D_PhoneNo).toString().trim());

        startActivity(intent);
        finish();
    }

    /**
     * Describes this page to App Indexing as a completed view action; onStart and onStop each
     * build a new one through this method.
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

    @Override
    public void onStart() {
        super.onStart();

        // The client connects before start, and onStop ends the action before disconnecting, so
        // both index calls run on a connected client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                // rd1 is the only button handled; any other button id leaves paymethod as it is.
                case (R.id.rd1):
                    paymethod = "CCAvenue";
                    break;
            }
        }
    }

    public class SendDetails extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(Paymentwallets.this);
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
            JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl + "paymentorder.php?customerId=" + URLEncoder.encode(data.getid()) +
                    "&bill_id=" + URLEncoder.encode(String.valueOf(BillId)) +
                    "&ship_id=" + URLEncoder.encode(String.valueOf(ShippID)) +
                    "&gift_id=" + URLEncoder.encode(String.valueOf(GiftID)) +
                    "&amount=" +URLEncoder.encode(String.valueOf(amount)) + "" +
                    "&paymethod=" + URLEncoder.encode(paymethod));
            try {
                JSONObject jresult = json.getJSONArray("DATA").getJSONObject(0);
                (OrderID) = jresult.getString("order_id");
                Sts = jresult.getString("result");
                B_FName = jresult.getString("billing_firstname");
                B_LName = jresult.getString("billing_lastname");
                B_Add = jresult.getString("billing_address");
                B_City = jresult.getString("billing_city");
                B_State = jresult.getString("billing_state");
                B_Country = jresult.getString("billing_country");
                B_PhoneNo = jresult.getString("billing_phoneno");
                B_PostalCode = jresult.getString("billing_zipcode");
                //delivery
                D_FName = jresult.getString("shipping_firstname");
                D_LName= jresult.getString("shipping_lastname");
                D_Add=jresult.getString("shipping_address");
                D_City=jresult.getString("shipping_city");
                D_State=jresult.getString("shipping_state");
                D_Country=jresult.getString("shipping_country");
                D_PhoneNo=jresult.getString("shipping_phoneno");
                D_PostalCode=jresult.getString("shipping_zipcode");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            if ("success".equalsIgnoreCase(result)) {
                if (ccarb2.isChecked()) {
                    ActivatePaymentGateway();
                }
            } else if ("fail".equalsIgnoreCase(result)) {
                Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Replays the action that the login screen interrupted: request 1 opens the cart and request 2
     * clicks Pay again. Any result code other than 1 is ignored for both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            }
        }
        else if (requestCode==2){
            if (resultCode == 1) {
                // callOnClick runs onClick directly, so the rd1 check and the sign-in status check
                // are both made again.
                Pay.callOnClick();
            }
        }
    }
}
