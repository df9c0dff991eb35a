/*
 * Collects the gift message for a checkout, sends it to the server and moves on to payment.
 * onCreate reads the bill and shipping ids from the launching intent and wires the views in
 * initview. Pressing continue runs GiftValidate; only when the recipient, sender and message
 * fields are filled does SendDetails post all five fields in the background. On a success reply it
 * starts Payment_activity with the bill, shipping and returned gift ids. The header icons share
 * one onClick that opens the cart, search, a popup menu chosen by the status stored in
 * UserDetails, or a phone call once the call permission is checked.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Giftmsg_activity extends Activity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions in checkcall; onRequestPermissionsResult matches
     * on it to know the reply concerns the call permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    ImageView buy_Back, menu, cart, search, home_logo, callUs;
    Button MsgConti;
    /**
     * BillId and ShippID come from the launching intent and GiftID from the server reply; all
     * three are passed on to the payment screen.
     */
    String GiftID, BillId, ShippID, discount, grandtotal, amount;
    EditText To, From, GiftMessage, Messageoncake, Instructions;
    /**
     * Both helpers are built at field initialisation with this activity as context; data is the
     * one consulted for the status, for logout and for the customer id sent to the server.
     */
    UserDetails data = new UserDetails(this);
    UserDetails userSession = new UserDetails(this);
    LinearLayout LayMsg;
    /**
     * Created in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    TextView txtMsg;
    Jp x = new Jp();
    ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why the title and
        // fullscreen settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // hide title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // make it fullscreen
        setContentView(R.layout.activity_giftmsg_activity);
        // initview looks up views, so it has to follow setContentView or every findViewById would
        // return null.
        initview();


        Intent intent = getIntent();
        // Either extra may be absent and then stays null; the values are only forwarded to the
        // payment screen and the preferences, never checked here.
        BillId = intent.getStringExtra("bilid");
        ShippID = intent.getStringExtra("shipid");
        Log.e("BIllID111", "BIllID111"+BillId);
        Log.e("ShippID", "ShippID"+ShippID);

        TrackUserData objTrackUserData = new TrackUserData(this);
        objTrackUserData.trackUser("Checkout");


        // Only builds the client; connecting waits for onStart, which Android calls after
        // onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    private void SetTextField() {
        To.setText("abc");
        From.setText("def");
        Messageoncake.setText("ghi");
        GiftMessage.setText("jkl");
        Instructions.setText("mno");
    }
    protected void initview() {
        buy_Back = (ImageView) findViewById(R.id.buy_Back);

        // Back starts Shipping_activity without calling finish, so this screen is not closed by
        // it.
        buy_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        Shipping_activity.class);
                startActivity(intent);

            }
        });
        menu = (ImageView) findViewById(R.id.Buy_menu);

        cart = (ImageView) findViewById(R.id.Buy_cart);

        search = (ImageView) findViewById(R.id.Buy_search);

        callUs = (ImageView) findViewById(R.id.Buy_CallUs);

        To = (EditText) findViewById(R.id.gift_msg_to);

        From = (EditText) findViewById(R.id.gift_msg_from);

        GiftMessage = (EditText) findViewById(R.id.gift_msg);

        Messageoncake = (EditText) findViewById(R.id.gift_msg_oncake);

        Instructions = (EditText) findViewById(R.id.special_instruction);

        LayMsg = (LinearLayout) findViewById(R.id.LL_msg);

        MsgConti = (Button) findViewById(R.id.Msg_Conti);

        txtMsg = (TextView) findViewById(R.id.LBL_msg);

        scroll=(ScrollView) findViewById(R.id.Payment_ScrollView);

        // Every clickable view except the back arrow routes through the shared onClick below,
        // which tells them apart by reference.
        txtMsg.setOnClickListener(this);
        MsgConti.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);
    }

    /**
     * Checks the three required fields in turn without stopping at the first failure, so every
     * empty field gets its error and the flag ends false if any failed. A field counts as empty
     * when it has no characters or holds the literal text null in any case, e.g. NULL.
     * Messageoncake and Instructions are never checked, so they may be left blank.
     */
    public boolean GiftValidate() {
        Boolean GiftFlag = true;

        if (!To.getText().toString().equalsIgnoreCase("null") && To.getText().toString().length() > 0) {

            // Clears an error left by an earlier failed attempt once the field is filled.
            RemoveError(To);
        } else {
            NotifyEmptyField(To);
            GiftFlag = false;
        }

        if (!From.getText().toString().equalsIgnoreCase("null") && From.getText().toString().length() > 0) {

            RemoveError(From);
        } else {
            NotifyEmptyField(From);
            GiftFlag = false;
        }

        if (!GiftMessage.getText().toString().equalsIgnoreCase("null") && GiftMessage.getText().toString().length() > 0) {

            RemoveError(GiftMessage);
        } else {
            NotifyEmptyField(GiftMessage);
            GiftFlag = false;
        }
        return GiftFlag;
    }

    private void RemoveError(EditText LoginEditText) {
        LoginEditText.setError(null);
    }

    /**
     * Each failing field requests focus in turn, so the last empty one keeps it: with To and
     * GiftMessage empty, focus ends on GiftMessage. The scroll view is then sent back to its top.
     */
    public void NotifyEmptyField(EditText LoginEditText) {
        LoginEditText.setError("This field cannot be empty");
        LoginEditText.requestFocus();
        scroll.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onClick(View v) {
        // Continue validates first and only starts the network task when all required fields pass.
        if (v == MsgConti) {
            // The analytics event fires on every press below API 31, even when validation then
            // fails.
            if (Build.VERSION.SDK_INT < 31) {

            MyApplication.getInstance().trackEvent("place order", "place order", "place order");

            }

            if (GiftValidate()) {

                // A new task object is needed on each press, since an AsyncTask instance can be
                // executed only once.
                new SendDetails().execute();

            } else {
                txtMsg.callOnClick();
            }
        } else if (v == cart) {
            // Status 1 goes straight to the cart; otherwise the login page opens for a result with
            // request code 1, and onActivityResult opens the cart when that page returns result
            // code 1.
            if (data.GetStatus() == 1) {
                startActivity(new Intent(getApplicationContext(), Cart.class));
            } else {
                startActivityForResult(
                        new Intent(getApplicationContext(), Login_page.class), 1);
            }

        } else if (v == search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == menu) {
            // Status 1 inflates popup2, whose handled entries include My Account and Logout; any
            // other status inflates popup, which offers Login / Sign Up instead.
            if (data.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so the titles in the menu
                        // resource must equal these case labels exactly; an unmatched title does
                        // nothing but is still reported as handled.
                        String name = (String) item.getTitle();
                        switch (name) {
                            case "Contact Us":

                                Intent CountUs = new Intent(
                                        getApplicationContext(), ContactUs.class);
                                startActivity(CountUs);
                                break;
                            case "Policies":
                                Intent Policy = new Intent(
                                        getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(Policy);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                // FAQ, Disclaimer, Customized Order and Payment Options all reuse
                                // MenuPage and differ only in the url extra built on
                                // WebAPI.BaseUrl.
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Disclaimer":
                                Intent Disclaimer = new Intent(
                                        getApplicationContext(), MenuPage.class);
                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Disclaimer);
                                break;
                            case "Customized Order":
                                Intent Customized = new Intent(
                                        getApplicationContext(), MenuPage.class);
                                Customized.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");
                                startActivity(Customized);
                                break;
                            case "Payment Options":
                                Intent Payment = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                Payment.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");
                                startActivity(Payment);
                                break;
                            case "Extra Delivery Charge":
                                Intent edc = new Intent(
                                        getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(edc);
                                break;
                            case "About Us":
                                Intent about = new Intent(
                                        getApplicationContext(), aboutus.class);
                                startActivity(about);
                                break;
                            case "Invite Friends":
                                // Shares a store link built from this app's package name through
                                // the system chooser.
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                i.putExtra(Intent.EXTRA_SUBJECT,
                                        "Hey , have you tried SampleGifts app yet ? "
                                                + "I think you'd like it.");
                                i.putExtra(
                                        Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext()
                                                .getPackageName()
                                );
                                startActivity(Intent.createChooser(i, "Share link!"));
                                break;
                            case "Track Order":
                                Intent track = new Intent(
                                        getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            case "My Account":
                                Intent My = new Intent(getApplicationContext(),
                                        MyAccount.class);
                                startActivity(My);
                                break;
                            case "Logout":

                                // Removes the stored user row from the local database and sets the
                                // status to 0, so the next menu shown is the one with Login / Sign
                                // Up, then returns to SplashScreen. The database is closed before
                                // leaving.
                                Intent Logout = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(Giftmsg_activity.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                data.SetStatus(0);
                                startActivity(Logout);

                                break;
                        }

                        return true;
                    }
                });

                popup.show();
            } else {
                PopupMenu popup = new PopupMenu(this, menu);

                MenuInflater inflater = popup.getMenuInflater();

                inflater.inflate(R.menu.popup, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override

                    public boolean onMenuItemClick(MenuItem item) {

                        String name = (String) item.getTitle();

                        switch (name) {

                            case "Login / Sign Up":

                                Intent Login = new Intent(getApplicationContext(), Login_page.class);

                                startActivity(Login);

                                break;

                            case "Contact Us":

                                Intent CountUs = new Intent(getApplicationContext(), ContactUs.class);

                                startActivity(CountUs);

                                break;

                            case "Policies":

                                Intent Policy = new Intent(getApplicationContext(), PoliciesPage.class);

                                startActivity(Policy);

                                break;

                            case "FAQ":

                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);

                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");

                                startActivity(faq);

                                break;

                            case "Disclaimer":

                                Intent Disclaimer = new Intent(getApplicationContext(), MenuPage.class);

                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");

                                startActivity(Disclaimer);

                                break;

                            case "Customized Order":

                                Intent Customized = new Intent(getApplicationContext(), MenuPage.class);

                                Customized.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");

                                startActivity(Customized);

                                break;

                            case "Payment Options":

                                Intent Payment = new Intent(getApplicationContext(), MenuPage.class);

                                Payment.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");

                                startActivity(Payment);

                                break;

                            case "Extra Delivery Charge":

                                Intent edc = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);

                                startActivity(edc);

                                break;

                            case "About Us":

                                Intent about = new Intent(getApplicationContext(), aboutus.class);

                                startActivity(about);

                                break;

                            case "Invite Friends":

                                Intent i = new Intent(Intent.ACTION_SEND);

                                i.setType("text/plain");

                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                                i.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SampleGifts app yet ? "

                                        + "I think you'd like it.");

                                i.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="

                                        + getApplicationContext().getPackageName());

                                startActivity(Intent.createChooser(i, "Share link!"));

                                break;

                            case "Track Order":

                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);

                                startActivity(track);

                                break;

                        }

                        return true;

                    }

                });

                popup.show();
            }
        } else if (v == callUs) {
            // Before API 23 CALL_PHONE is granted at install time, so the call intent is started
            // directly; from 23 on checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);

                callIntent.setData(Uri.parse("tel:+15550100123"));

                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {


                        return;
                    }
                }

                startActivity(callIntent);
            } else {

                checkcall();

            }
        }
    }

    /**
     * If CALL_PHONE is missing, asks for it and returns; the call is then placed from
     * onRequestPermissionsResult once the user answers. With the permission already held, the call
     * starts right away.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted, request it.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {

            Intent callIntent = new Intent(Intent.ACTION_CALL);

            callIntent.setData(Uri.parse("tel:+15550100123"));

            // ACTION_CALL started without CALL_PHONE throws SecurityException, so the permission
            // is checked again just before startActivity.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            startActivity(callIntent);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the call request code is handled; replies for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    callIntent.setData(Uri.parse("tel:+15550100123"));

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);

                } else {

                    // A denial only shows a toast; no call is made and the request is not
                    // repeated.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }

    /**
     * Describes this screen for app indexing; the same action is built both when indexing starts
     * and when it ends.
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
        client.connect();
        // Indexing starts after connect and ends before disconnect, pairing each onStart with its
        // onStop.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 comes only from the cart button's login launch; result code 1 from
        // Login_page then opens the cart the user first asked for.
        if (requestCode == 1 && resultCode == 1) {
            startActivity(new Intent(getApplicationContext(), Cart.class));
        }
    }

    // Sends the gift message details and opens the payment page on success.
    public class SendDetails extends AsyncTask<Void, Void, String> {
        /**
         * Holds the server's result text; it stays null if the reply cannot be read, and
         * onPostExecute then only dismisses the dialog.
         */
        String Sts;
        /**
         * Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
         * dismisses it whatever the outcome.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(Giftmsg_activity.this);
        /**
         * Jp keeps its response in static fields, so this instance shares them with the activity's
         * own Jp.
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
            // Every value is URL-encoded before joining the query, so text such as B&day becomes
            // B%26day and cannot split into an extra parameter. The reply must hold a DATA array
            // whose first object carries gift_id and result.
            JSONObject json = x
                    .JsonGet(WebAPI.BaseUrl
                            + "paymentgift.php?customerId="
                            + URLEncoder.encode(data.getid())
                            + "&gift_message_to="
                            + URLEncoder.encode(To.getText().toString())
                            + "&gift_message_from="
                            + URLEncoder.encode(From.getText().toString())
                            + "&messageoncake="
                            + URLEncoder.encode(Messageoncake.getText().toString())
                            + "&gift_message="
                            + URLEncoder.encode(GiftMessage.getText().toString())
                            + "&special_instuction="
                            + URLEncoder.encode(Instructions.getText().toString()));

            try {
                // A missing DATA array, an empty array or a missing key throws JSONException,
                // caught below. If gift_id is read but result is missing, GiftID is updated while
                // Sts stays null.
                JSONObject obj = json.getJSONArray("DATA").getJSONObject(0);

                GiftID = obj.getString("gift_id");
                Sts = obj.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();
            // Only the texts success or fail, in any case, lead anywhere; any other reply,
            // including null, just closes the dialog.
            if ("success".equalsIgnoreCase(s)) {
                Intent intent = new Intent(getApplicationContext(),
                        Payment_activity.class);
                intent.putExtra("shipid", ShippID);
                intent.putExtra("bilid", BillId);
                intent.putExtra("gifiid", GiftID);

                Log.e("gifiid", "gifiid" + GiftID);
                // The payment screen reads the ids from the default preferences, as Display_order
                // leaves them, and shows the wallet row by the "display" extra.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                        .putString("shipid", ShippID).putString("bilid", BillId)
                        .putString("gifiid", GiftID).putString("CheckOrderType", "1").apply();
                intent.putExtra("display", "no");

                startActivity(intent);

                // finish removes this form from the back stack, so going back from payment does
                // not return to it.
                finish();
            } else if ("fail".equalsIgnoreCase(s)) {
                // A fail reply keeps the form open with its entries, so the user can press
                // continue again.
                Toast.makeText(getApplicationContext(), "Order not placed",
                        Toast.LENGTH_LONG).show();

            }

        }
    }

}
