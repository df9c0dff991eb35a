/*
 * Collects and submits the delivery address during checkout. On creation it binds the views, reads
 * a bill id from the launching intent and starts GetInfo, which fetches the customer's saved
 * shipping address and fills the form only when the server reports success. Tapping continue runs
 * DeliveryValidate and, if every field passes, starts SendDetails, which sends the form as URL
 * query parameters; a "success" reply forwards the returned ship id and the bill id to
 * Giftmsg_activity and closes this screen. The header icons open the cart (through login first
 * when status is not 1), search, a popup menu chosen by login status, and a phone call that needs
 * the CALL_PHONE permission. Both tasks write activity fields (res, ShippID) that their
 * onPostExecute reads back on the UI thread.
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
import android.util.Log;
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

import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single OnClickListener for the continue button, the shipping label and the header icons; onClick
 * tells them apart by comparing the clicked view against the stored references.
 */
public class Shipping_activity extends Activity implements View.OnClickListener {



    /**
     * Delivery form inputs, checked by DeliveryValidate and read by SendDetails when it builds the
     * request URL.
     */
    EditText D_FName,D_LName,D_Add,D_City,D_State,D_PostalCode,D_PhoneNo;
    /**
     * Country is a TextView made non-focusable in initview, so its text comes from the layout and
     * is sent unchanged as the country parameter.
     */
    TextView D_Country;
    LinearLayout LayShipp;
    Button ShipConti;
    /**
     * res holds the result flag written by GetInfo in the background and read in its
     * onPostExecute; ShippID is written by SendDetails and forwarded to the next screen.
     */
    String res,ShippID;
    /**
     * Two separate UserDetails instances: data supplies the login status and the customer id used
     * for cart, menu, logout and SendDetails, while userInfo supplies the id for the GetInfo
     * lookup.
     */
    UserDetails data ;
    Jp jsonParser;
    ImageView cart,menu,search,home_logo,callUs,buy_Back;
    TextView txtShip;
    String amount,grandtotal;
    /**
     * BillId arrives as the "txnid" extra and is passed on unchanged as "bilid" once shipping is
     * saved.
     */
    String discount, BillId;
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    private GoogleApiClient client;
    UserDetails userInfo ;
    ScrollView scroll;

    /**
     * Creates the helpers as instance fields so they exist before onCreate and before any
     * AsyncTask runs.
     */
    public Shipping_activity()
    {
        super();
        data = new UserDetails(this);
        userInfo = new UserDetails(this);
        jsonParser=new Jp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android framework requires requestWindowFeature to be called before setContentView,
        // so this call must stay above the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_shipping_activity);

        // Views must be bound before GetInfo starts, because its onPostExecute writes straight
        // into these EditTexts.
        initview();


        Intent inObj =getIntent();

        // May be null when the launching intent carries no "txnid" extra; it is only logged and
        // forwarded, never checked here.
        BillId = inObj.getStringExtra("txnid");

        Log.e("BIllID","BIllID"+BillId);


        // Runs the saved-address lookup off the UI thread; the form stays editable, and whatever
        // the user typed is overwritten if the lookup succeeds later.
        new Shipping_activity.GetInfo().execute();
        TrackUserData trackUser=new TrackUserData(this);
        trackUser.trackUser("Checkout");
    }

    private void SetTextField() {

        D_FName.setText("john");
        D_LName.setText("doe");

        D_Add.setText("ahmd");
        D_City.setText("ahmd");
        D_State.setText("guj");
        D_PostalCode.setText("007");


        D_PhoneNo.setText("5550100000");

    }

    protected void initview()
    {

        buy_Back =(ImageView) findViewById(R.id.buy_Back);

        // The back arrow starts a new Billing_activity instead of finishing this one, so this
        // screen stays on the back stack beneath it.
        buy_Back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent inObj= new Intent(getApplicationContext(),Billing_activity.class);
                startActivity(inObj);



            }
        });


        menu=(ImageView)findViewById(R.id.Buy_menu);
        cart=(ImageView)findViewById(R.id.Buy_cart);
        search=(ImageView)findViewById(R.id.Buy_search);


        callUs=(ImageView)findViewById(R.id.Buy_CallUs);

        D_FName=(EditText)findViewById(R.id.Del_First_Name);
        D_LName =(EditText) findViewById(R.id.Del_last_Name);
        D_Add=(EditText)findViewById(R.id.Del_Address);
        D_City =(EditText) findViewById(R.id.Del_city);
        D_State=(EditText)findViewById(R.id.Del_state);
        D_Country=(TextView)findViewById(R.id.Del_country);
        // Keeps the country from taking focus, which leaves it fixed at the layout's text.
        D_Country.setFocusable(false);

        D_PostalCode=(EditText)findViewById(R.id.Del_Pcode);
        D_PhoneNo =(EditText) findViewById(R.id.Del_Phno);



        LayShipp =(LinearLayout) findViewById(R.id.LL_ship);
        ShipConti=(Button)findViewById(R.id.Ship_Conti);
        txtShip = (TextView) findViewById(R.id.LBL_Shipping);

        scroll=(ScrollView) findViewById(R.id.Payment_ScrollView);

        txtShip.setOnClickListener(this);
        ShipConti.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);
    }

    /**
     * Checks the fields from the bottom of the form up (phone first, first name last) and runs
     * every check even after one has failed, so each bad field gets its own error mark. Because
     * each failure calls requestFocus, focus ends on the topmost failing field. Returns true only
     * when all seven checks pass.
     */
    public boolean DeliveryValidate()
    {


        // A boxed Boolean that is auto-unboxed on return; it starts true and any failed check sets
        // it to false.
        Boolean checked = true;

        // The text "null" (any case) counts as missing. Only length is checked, so "55501" (5
        // characters) fails, while "555-0100-00" (11 characters) passes because digits are not
        // verified.
        if(!D_PhoneNo.getText().toString().equalsIgnoreCase("null") && D_PhoneNo.getText().toString().length() >= 10 )
        {
            RemoveError(D_PhoneNo);

        }
        else
        {
            checked = false;
            D_PhoneNo.setError("Please enter ten digit phone number");
            D_PhoneNo.requestFocus();
        }

        // Any non-empty text other than "null" passes; the postal code format is not checked.
        if(!D_PostalCode.getText().toString().equalsIgnoreCase("null") && D_PostalCode.getText().toString().length()>0 )
        {
            RemoveError(D_PostalCode);
        }
        else
        {
            NotifyEmptyField(D_PostalCode);
            checked = false;
        }

        if(!D_State.getText().toString().equalsIgnoreCase("null") && D_State.getText().toString().length() > 0)
        {
            RemoveError(D_State);
        }
        else
        {
            NotifyEmptyField(D_State);
            checked = false;
        }

        if(!D_City.getText().toString().equalsIgnoreCase("null") && D_City.getText().toString().length()>0 )
        {
            RemoveError(D_City);
        }
        else
        {
            NotifyEmptyField(D_City);
            checked = false;
        }

        if(!D_Add.getText().toString().equalsIgnoreCase("null") && D_Add.getText().toString().length() > 0)
        {
            RemoveError(D_Add);
        }
        else
        {
            NotifyEmptyField(D_Add);
            checked = false;
        }

        if(!D_LName.getText().toString().equalsIgnoreCase("null") && D_LName.getText().toString().length() > 0)
        {
            RemoveError(D_LName);
        }
        else
        {
            NotifyEmptyField(D_LName);
            checked = false;
        }

        if(!D_FName.getText().toString().equalsIgnoreCase("null") && D_FName.getText().toString().length() > 0)
        {
            RemoveError(D_FName);
        }
        else
        {
            NotifyEmptyField(D_FName);
            checked = false;
        }


        return checked;

    }


    /**
     * Clears the error icon left by an earlier failed attempt once the field passes.
     */
    private void RemoveError(EditText editTxt) {
        editTxt.setError(null);
    }

    /**
     * Marks the field, moves focus to it and scrolls the form back to its top, so after several
     * failures the view starts at the top of the form.
     */
    public void NotifyEmptyField(EditText editTxt)
    {
        editTxt.setError("This field cannot be empty");
        editTxt.requestFocus();
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onClick(View v) {

        // Placing the order: the analytics event is sent only on SDK levels up to R, then the form
        // is validated before anything is sent to the server.
        if(v==ShipConti)
        {
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) {
                MyApplication.getInstance().trackEvent("place order", "place order", "place order");
            }
            if(DeliveryValidate())
            {
                // SendDetails reads the EditTexts again in its background method, so the values
                // sent are those on screen when that method runs.
                new Shipping_activity.SendDetails().execute();
            }
            else
            {
                txtShip.callOnClick();
            }

        }
        else if(v==cart)
        {
            // Status 1 opens the cart directly; any other status opens login with request code 1,
            // and onActivityResult opens the cart once login returns result code 1.
            if(data.GetStatus()==1)
            {
                Intent inObj= new Intent(getApplicationContext(),Cart.class);
                startActivity(inObj);
            }
            else
            {
                Intent inObj= new Intent(getApplicationContext(),Login_page.class);
                startActivityForResult(inObj, 1);
            }


        }
        else if(v==search)
        {
            Intent inObj= new Intent(getApplicationContext(),Search.class);
            startActivity(inObj);
        }
        else if(v==menu)
        {

            // Status 1 inflates popup2, which offers Logout and My Account; any other status
            // inflates popup, which offers Login / Sign Up instead.
            if(data.GetStatus()==1)
            {
                PopupMenu popup = new PopupMenu(Shipping_activity.this, menu);

                //Inflating the Popup using xml file
               popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {




                        // Dispatches on the item's title text, so each case string must match the
                        // title in the menu resource exactly; a title with no matching case does
                        // nothing but is still reported as handled.
                        switch((String) item.getTitle()){

                            case "Customized Order":

                                Intent inObj11= new Intent(getApplicationContext(),MenuPage.class);
                                // The page id is a query parameter appended to WebAPI.BaseUrl and
                                // read by MenuPage from the "url" extra.
                                inObj11.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=48");
                                startActivity(inObj11);
                                break;
                            case "Payment Options":

                                Intent inObj12= new Intent(getApplicationContext(),MenuPage.class);
                                inObj12.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=49");
                                startActivity(inObj12);
                                break;
                            case "Disclaimer":

                                Intent inObj7= new Intent(getApplicationContext(),MenuPage.class);
                                inObj7.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(inObj7);
                                break;

                            case "FAQ":
                                Intent inObj22= new Intent(getApplicationContext(),MenuPage.class);
                                inObj22.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(inObj22);
                                break;
                            case "Logout":

                                // Logout deletes the stored user through db, sets the in-memory
                                // status to 0 and then opens SplashScreen; the db handle is opened
                                // and closed around the single delete.
                                Intent inObj8= new Intent(getApplicationContext(),SplashScreen.class);
                                db dataObj = new db(Shipping_activity.this);
                                dataObj.open();
                                dataObj.deleteUser();
                                dataObj.close();
                                data.SetStatus(0);
                                startActivity(inObj8);
                                break;
                            case "My Account":
                                Intent inObj9= new Intent(getApplicationContext(),MyAccount.class);
                                startActivity(inObj9);
                                break;
                            case "Track Order":
                                Intent inObj13= new Intent(getApplicationContext(),TrackOrder.class);
                                startActivity(inObj13);
                                break;
                            case "About Us":
                                Intent inObj1= new Intent(getApplicationContext(),aboutus.class);
                                startActivity(inObj1);
                                break;
                            case "Contact Us":
                                Intent inObj2= new Intent(getApplicationContext(),ContactUs.class);
                                startActivity(inObj2);
                                break;
                            case "Invite Friends":

                                // The share intent sends a fixed invite sentence as the subject
                                // and a store link built from this app's package name as the text,
                                // and uses a chooser so the user picks the target app.
                                String sharecake =  "Hey , have you tried SweetPetal app yet ? I think you'd like it.";
                                Intent sharecake1 = new Intent(android.content.Intent.ACTION_SEND);
                                sharecake1.setType("text/plain");
                                sharecake1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide what to do with it.
                                sharecake1.putExtra(Intent.EXTRA_SUBJECT,sharecake );

                                sharecake1.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharecake1, "Share link!"));
                                break;
                            case "Policies":
                                Intent inObj22a= new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(inObj22a);
                                break;
                            case "Extra Delivery Charge":
                                Intent inObj23= new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(inObj23);
                                break;
                        }

                        return true;
                    }

                });

                popup.show();

            }
            else
            {

                // Menu for users whose status is not 1; it mirrors the branch above except that
                // Login / Sign Up replaces Logout and My Account.
                PopupMenu popup = new PopupMenu(Shipping_activity.this, menu);

                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {


                        switch((String) item.getTitle()){

                            case "Customized Order":

                                Intent inObj11= new Intent(getApplicationContext(),MenuPage.class);
                                inObj11.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=48");
                                startActivity(inObj11);
                                break;
                            case "Payment Options":

                                Intent inObj12= new Intent(getApplicationContext(),MenuPage.class);
                                inObj12.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=49");
                                startActivity(inObj12);
                                break;
                            case "Disclaimer":

                                Intent inObj7= new Intent(getApplicationContext(),MenuPage.class);
                                inObj7.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(inObj7);
                                break;

                            case "FAQ":
                                Intent inObj22= new Intent(getApplicationContext(),MenuPage.class);
                                inObj22.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(inObj22);
                                break;
                            case "Login / Sign Up":
                                Intent inObj3= new Intent(getApplicationContext(),Login_page.class);
                                startActivity(inObj3);
                                break;
                            case "Track Order":
                                Intent inObj13= new Intent(getApplicationContext(),TrackOrder.class);
                                startActivity(inObj13);
                                break;
                            case "About Us":
                                Intent inObj1= new Intent(getApplicationContext(),aboutus.class);
                                startActivity(inObj1);
                                break;
                            case "Contact Us":
                                Intent inObj2= new Intent(getApplicationContext(),ContactUs.class);
                                startActivity(inObj2);
                                break;

                            case "Invite Friends":

                                String sharecake =  "Hey , have you tried SweetPetal app yet ? I think you'd like it.";
                                Intent sharecake1 = new Intent(android.content.Intent.ACTION_SEND);
                                sharecake1.setType("text/plain");
                                sharecake1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Add data to the intent, the receiving app will decide what to do with it.
                                sharecake1.putExtra(Intent.EXTRA_SUBJECT,sharecake );

                                sharecake1.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharecake1, "Share link!"));
                                break;
                            case "Policies":
                                Intent inObj22a= new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(inObj22a);
                                break;

                            case "Extra Delivery Charge":


                                Intent inObj23= new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(inObj23);
                                break;
                        }

                        return true;
                    }

                });

                popup.show();


            }
        }
        else if(v==callUs)
        {
            // Below API 23 the phone permission is granted at install time, so the call starts
            // directly; from API 23 on, checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+15555550100"));
                if (Build.VERSION.SDK_INT >= 23
                        && checkSelfPermission(
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                } else {
                    startActivity(callIntent);
                }

            } else {
                checkcall();
            }
        }

    }

    /**
     * If CALL_PHONE is not yet granted it asks for it and returns, leaving the call to
     * onRequestPermissionsResult; otherwise it starts the call at once.
     */
    public void checkcall() {

        if (ContextCompat.checkSelfPermission(Shipping_activity.this,
                android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(Shipping_activity.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        } else {

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+15555550100"));
            // Repeats the permission check right before startActivity, so a permission revoked in
            // between ends the method without starting the call.
            if (ActivityCompat.checkSelfPermission(Shipping_activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    /**
     * Handles only MY_PERMISSIONS_REQUEST_ACCESS_CALL. An empty grantResults array, which the
     * platform passes when the request is cancelled, is treated like a denial and shows the toast.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(Shipping_activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                    return;
                } else {

                    Toast.makeText( getApplicationContext(),"Permission denied , some functions might not work properly",Toast.LENGTH_LONG).show();
                    return;
                }

            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();



    }



    @Override
    public void onStop() {
        super.onStop();


    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Only request code 1, started by the cart icon for login, is handled; result code 1 means
     * proceed to the cart, and any other result leaves the user on this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {

            if(resultCode == 1){
                Intent inObj= new Intent(getApplicationContext(),Cart.class);
                startActivity(inObj);
            }


        }
    }

    /**
     * Prefills the form from the customer's saved shipping address. Parsed values are held in the
     * task's own fields until onPostExecute copies them onto the EditTexts on the UI thread.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void>
    {
        ProgressDialog mProgressDialog;String DPhNo,DLName,DFName,DCity,DState,DCountry = null,Dstreet,DPin;
        Boolean addAvailable;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(Shipping_activity.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();



        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The customer id is URL-encoded before it is appended, so characters such as '&' or
            // spaces cannot split the query string.
            JSONObject jObj = jsonParser.JsonGet(WebAPI.BaseUrl+"new_address_ship.php?customerId="+ URLEncoder.encode(userInfo.getid()));

            try {
                // Reads only the first object of the "DATA" array; a missing key or an empty array
                // throws JSONException, which is silently caught, so res keeps its earlier value
                // and the form is left as it is.
                JSONArray jArr = jObj.getJSONArray("DATA");
                JSONObject jAdd = jArr.getJSONObject(0);
                res = jAdd.getString("result");

                DFName = jAdd.getString("shipping_firstname");
                DLName = jAdd.getString("shipping_lastname");
                Dstreet = jAdd.getString("shipping_street");
                DCity = jAdd.getString("shipping_city");
                DState = jAdd.getString("shipping_state");
                DPin = jAdd.getString("shipping_pincode");
                DPhNo = jAdd.getString("shipping_telephone");

            }



            catch (JSONException e) {  }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

                // The comparison is written with the literal first, so a null res simply fails it
                // and no field is filled.
                if("success".equalsIgnoreCase(res))
                {
                    D_FName.setText(DFName);
                    D_LName.setText(DLName);
                    D_Add.setText(Dstreet);
                    D_City.setText(DCity);
                    D_State.setText(DState);
                    D_PostalCode.setText(DPin);
                    D_PhoneNo.setText(DPhNo);
                }



            // Dismisses the dialog on every path, whether or not the address was filled.
            mProgressDialog.dismiss();
        }

    }

    /**
     * Sends the delivery address and returns the server's result flag. Its dialog cannot be
     * cancelled, so the user cannot leave the screen while the request is in flight.
     */
    public class SendDetails extends AsyncTask<Void, Void, String>
    {


        ProgressDialog mProgressDialog = new ProgressDialog(Shipping_activity.this);
        /**
         * This task uses its own Jp instance instead of the activity's jsonParser.
         */
        Jp jsonParser = new Jp();String Sts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();


        }

        @Override
        protected String doInBackground(Void... arg0)
        {
            // Every value is URL-encoded separately and sent as a GET query parameter; for example
            // a city "New York" is sent as "city=New+York".
            JSONObject jOBj = jsonParser.JsonGet(WebAPI.BaseUrl+"paymentshipping.php?customerId="+URLEncoder.encode(data.getid())+"&firstname="+URLEncoder.encode(D_FName.getText().toString())+"&lastname="+URLEncoder.encode(D_LName.getText().toString())+"&address="+URLEncoder.encode(D_Add.getText().toString())+"&city="+URLEncoder.encode(D_City.getText().toString())+"&state="+URLEncoder.encode(D_State.getText().toString())+"&country="+URLEncoder.encode(D_Country.getText().toString())+"&postcode="+URLEncoder.encode(D_PostalCode.getText().toString())+"&phoneno="+URLEncoder.encode(D_PhoneNo.getText().toString()));
            try
            {

                JSONArray jArray = jOBj.getJSONArray("DATA");
                JSONObject jObJ1 = jArray.getJSONObject(0);
                // ship_id is read before result, so if ship_id is missing the exception is thrown
                // first and Sts stays null.
                ShippID =jObJ1.getString("ship_id");

                Sts =  jObJ1.getString("result");
                Log.e("ShippID","ShippID"+ShippID);
            }
            catch (JSONException e)
            {

                Log.e("Error",e.getMessage());
            }

            // Returns null when parsing failed; onPostExecute then matches neither branch and only
            // dismisses the dialog.
            return Sts;
        }

        @Override
        protected void onPostExecute(String result)
        {
            mProgressDialog.dismiss();

            // "success" opens the gift message screen with both ids and finishes this activity, so
            // pressing back from there skips this form; "fail" shows a toast and keeps the form
            // for another try.
            if("success".equalsIgnoreCase(result))
            {
                Intent inObj= new Intent(getApplicationContext(),Giftmsg_activity.class);
                inObj.putExtra("shipid",ShippID);
                inObj.putExtra("bilid",BillId);
                Log.e("BillId","BillId"+ ShippID);
                startActivity(inObj);
                finish();
            }
            else if("fail".equalsIgnoreCase(result))
            {
                Toast.makeText( getApplicationContext(),"Order not placed",Toast.LENGTH_LONG).show();
            }

        }
    }




}
