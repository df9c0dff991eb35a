/*
 * Shows the full details of one order whose id arrives as the OrderID Intent extra. onCreate
 * starts two background tasks. GetInfoUser fills the account header. CartDATA parses the order
 * into SectionDataModel rows with nested SingleItemModel add-ons, shown through
 * RecyclerViewDataAdapter and SectionListDataAdapter, and writes the shipping, gift, payment and
 * total fields from the first order element. Each onResume checks connectivity and runs cartitem
 * to refresh the toolbar cart badge. Toolbar taps go through onClick, and the Loving Us? menu
 * entry chains the rating, aws, feedback and senddata dialogs, which share problemChoice, impo and
 * srtingno and end in feedbackclass.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener. onClick receives taps from the six toolbar images
 * registered in onCreate and tells them apart by comparing the tapped view with the fields InitVar
 * assigned.
 */
public class SingleOrderDemo extends AppCompatActivity implements View.OnClickListener {
    /**
     * Loads the order named by OrderID and fills the product list and the shipping, gift, payment
     * and totals sections. It is an inner class rather than a static one because onPostExecute
     * reads activity fields and calls findViewById on the activity.
     */
    public class CartDATA extends AsyncTask<Void, Void, String>{
        String resp;
        /**
         * Each task instance creates its own dialog. It is shown in onPreExecute and dismissed at
         * the end of onPostExecute.
         */
        ProgressDialog mProgressDialog=new ProgressDialog(SingleOrderDemo.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // A non-cancelable dialog keeps the back key from closing it, so the screen stays
            // blocked until the response has been handled.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The order id is the Intent extra read in onCreate. If that extra was absent, string
            // concatenation appends the text null to the URL.
            String GetOrder = WebAPI.Baseurlnew+"login/getOrderDetailByOrderId/?orderId="+OrderID;
            // Runs on the background thread. The response object is turned into text here and
            // parsed again in onPostExecute on the main thread.
            resp = jsonFetcher.JsonGet(GetOrder).toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            if(allSampleData.size()>0){

                allSampleData.clear();

            }else if(allSampleData != null){
                allSampleData.clear();
            }

            try {
                // Every lookup below uses getString or getJSONArray, which throw JSONException for
                // a missing key. One absent key sends control to the catch below, so the views
                // after that point keep their layout defaults, and the dialog is still dismissed
                // afterwards.
                JSONObject object=new JSONObject(result);
                JSONArray jArray=object.getJSONArray("DATA");
                // Success is judged from element 0 alone. Each element of DATA is one ordered
                // product, and all order-level fields further down (address, gift texts, payment,
                // totals) are also read from element 0.
                String getresult=jArray.getJSONObject(0).getString("result");
                if (getresult.equalsIgnoreCase("success")) {
                    int iii =- 1;
                    for (int i = 0; i < jArray.length(); i++) {
                        iii++;
                        Log.e("iii--===>","iii--==>"+iii);
                        // One SectionDataModel per ordered product, which becomes one row of the
                        // outer RecyclerView in the order the server sent.
                        SectionDataModel dm = new SectionDataModel();
                        JSONObject jObj = jArray.getJSONObject(i);

                        dm.setMainProdctTitle(jObj.getString("product_name"));
                        dm.setMainProdctId(jObj.getString("product_id"));
                        dm.setMainProdctImage(jObj.getString("image"));
                        dm.setMainProdctPrice(jObj.getString("finalprice"));
                        dm.setMainProdctflover(jObj.getString("proflv"));
                        dm.setMainProdcttype(jObj.getString("eggornot"));
                        dm.setMainProdctqty(jObj.getString("qty"));

                        // Delivery option, date and time are stored per product, so each row can
                        // show its own schedule instead of one schedule for the whole order.
                        dm.setProDeliOption(jObj.getString("shipotion"));
                        dm.setProDeliDate(jObj.getString("shipgdate"));
                        dm.setProDeliTime(jObj.getString("shiptingtime"));

                        dm.setPropcodeeyesno(jObj.getString("cupoonapplied"));
                        dm.setphotoImage(jObj.getString("photoImage"));

                        // extraitems holds this product's add-ons. Its first element carries its
                        // own result flag, checked the same way as the outer array.
                        JSONArray jArray2=jObj.getJSONArray("extraitems");
                        Log.e("jArray","jArray--"+jArray2);
                        String getresult2=jArray2.getJSONObject(0).getString("result");
                        // A fresh list is created for every product, so each section owns its own
                        // add-on list. If the add-on flag is not success, the section keeps this
                        // empty list, and onBindViewHolder then hides that row's add-on block.
                        singleItem = new ArrayList<>();
                        if (getresult2.equalsIgnoreCase("success")) {
                            for (int s = 0; s < jArray2.length(); s++) {
                                JSONObject jObj2 = jArray2.getJSONObject(s);
                                String prmag=jObj2.getString("image");
                                String prname=jObj2.getString("product_name");
                                String prid=jObj2.getString("product_id");
                                String prprice=jObj2.getString("totalqtyprice");
                                String qty=jObj2.getString("pro_qty");
                                // The sixth argument is the parent product's name, stored in the
                                // model's MainITEMID field.
                                singleItem.add(new SingleItemModel(prmag,prname,prid,prprice,qty,jObj.getString("product_name")));
                            }
                        }
                        dm.setAllItemsInSection(singleItem);
                        allSampleData.add(dm);
                    }
                    // The adapter is rebuilt over the refilled list once the loop ends, so the
                    // RecyclerView receives every product in one step.
                    adapter1 = new RecyclerViewDataAdapter(SingleOrderDemo.this,allSampleData);
                    my_recycler_view.setAdapter(adapter1);
                    // The street address forms the first line, followed by city, state, country
                    // and pincode joined by commas on the second line.
                    String ship_Address=jArray.getJSONObject(0).getString("shipping_address")+",\n"+
                            jArray.getJSONObject(0).getString("shipping_city")+","+
                            jArray.getJSONObject(0).getString("shipping_state")+","+
                            jArray.getJSONObject(0).getString("shipping_country")+","+
                            jArray.getJSONObject(0).getString("shipping_pincode");
                    TextView Header_ShippingName=(TextView)findViewById(R.id.Header_ShippingName);
                    TextView Header_ShippingAdd=(TextView)findViewById(R.id.Header_ShippingAdd);
                    TextView Header_ShippingNo=(TextView)findViewById(R.id.Header_ShippingNo);
                    TextView Header_ShippingNo_Alt=(TextView)findViewById(R.id.Header_ShippingNo_Alt);

                    TextView giftmsgheader=(TextView)findViewById(R.id.giftmsgheader);
                    TextView giftmsgheaderto=(TextView)findViewById(R.id.giftmsgheaderto);
                    TextView giftmsgheaderfrom=(TextView)findViewById(R.id.giftmsgheaderfrom);
                    TextView giftmsgheadermonc=(TextView)findViewById(R.id.giftmsgheadermonc);
                    TextView giftmsgheaderslp=(TextView)findViewById(R.id.giftmsgheaderslp);
                    TextView giftmsgheaderpaymet=(TextView)findViewById(R.id.methopay);
                    TextView giftmsgheaderpayorderstat=(TextView)findViewById(R.id.status);

                    // Name and phone are set without an empty check, so an empty server value
                    // shows only the label.
                    Header_ShippingName.setText("Name: "+jArray.getJSONObject(0).getString("shipping_firstname"));
                    Header_ShippingAdd.setText("Address: "+ship_Address);
                    Header_ShippingNo.setText("Phone: "+jArray.getJSONObject(0).getString("shipping_telephone"));




                    if(TextUtils.isEmpty(jArray.getJSONObject(0).getString("shipping_telephone"))){

                        Header_ShippingNo_Alt.setVisibility(View.GONE);

                    }else{

                        Header_ShippingNo_Alt.setVisibility(View.VISIBLE);
                        Header_ShippingNo_Alt.setText("Phone (Alternate): "+jArray.getJSONObject(0).getString("shipping_telephone"));
                    }
                    giftmsgheaderto.setText("To: "+jArray.getJSONObject(0).getString("recipient"));
                    giftmsgheaderfrom.setText("From: "+jArray.getJSONObject(0).getString("sender"));
                    // Html.fromHtml renders markup and entities in the server text. The gift
                    // message, the cake message and the special instruction can therefore carry
                    // formatting rather than appearing as raw tags.
                    giftmsgheader.setText(android.text.Html.fromHtml("Gift Message: "+jArray.getJSONObject(0).getString("giftMessage")));


                    // An empty cake message hides its row. A non-empty one gets a fixed label and
                    // is rendered through Html.fromHtml like the gift message.
                    if(TextUtils.isEmpty(jArray.getJSONObject(0).getString("messageOnCake"))){

                        giftmsgheadermonc.setVisibility(View.GONE);

                    }else{

                        giftmsgheadermonc.setText(android.text.Html.fromHtml("Message on cake: "+jArray.getJSONObject(0).getString("messageOnCake")));
                    }
                    if(TextUtils.isEmpty(jArray.getJSONObject(0).getString("specialInstration"))){

                        giftmsgheaderslp.setVisibility(View.GONE);

                    }else{

                        giftmsgheaderslp.setText(android.text.Html.fromHtml("Special Instruction: "+jArray.getJSONObject(0).getString("specialInstration")));
                    }

                    CheckBox hideCB=(CheckBox)findViewById(R.id.hideCB);
                    // Only the value 0, compared ignoring case, hides the checkbox. Any other
                    // value, an empty string included, makes it visible.
                    if(jArray.getJSONObject(0).getString("hideinfo").equalsIgnoreCase("0")){

                        hideCB.setVisibility(View.GONE);

                    }else{
                        hideCB.setVisibility(View.VISIBLE);
                    }



                    if(TextUtils.isEmpty(jArray.getJSONObject(0).getString("shipping_telephonealt"))){

                        Header_ShippingNo_Alt.setVisibility(View.GONE);

                    }else{

                        Header_ShippingNo_Alt.setVisibility(View.VISIBLE);
                        Header_ShippingNo_Alt.setText("Phone (Alternate): "+jArray.getJSONObject(0).getString("shipping_telephonealt"));
                    }

                    // One payment method value, matched ignoring case, is displayed with a fixed
                    // capitalisation. Every other method is shown exactly as the server sent it.
                    if(jArray.getJSONObject(0).getString("paymentMethod").equalsIgnoreCase("CCavenue")){

                        giftmsgheaderpaymet.setText("CCAvenue");

                    }else {

                        giftmsgheaderpaymet.setText(jArray.getJSONObject(0).getString("paymentMethod"));

                    }

                    // A status of Pending is presented to the user as Payment Failed. Any other
                    // status is shown with its server text after the label.
                    if(jArray.getJSONObject(0).getString("orderStatus").equalsIgnoreCase("Pending")){

                        giftmsgheaderpayorderstat.setText("Order Status: Payment Failed");

                    }else{

                        giftmsgheaderpayorderstat.setText("Order Status: "+jArray.getJSONObject(0).getString("orderStatus"));

                    }

                    // Totals are shown by appending .00 to the raw server text: a subTotal of 1250
                    // becomes Rs. 1250.00.
                    Sub_Total_amt.setText("Rs. "+jArray.getJSONObject(0).getString("subTotal")+".00");
                    Grand_Total_amt.setText("Rs. "+jArray.getJSONObject(0).getString("grandTotal")+".00");

                    // An empty percentage means no coupon, and both the discount row and the
                    // promo-code row are hidden. Otherwise the discount amount gets the same .00
                    // suffix as the totals and the coupon code is written into pramocodext.
                    if (TextUtils.isEmpty(jArray.getJSONObject(0).getString("percentage"))) {

                        Discountlay.setVisibility(View.GONE);
                        procode.setVisibility(View.GONE);

                    }else{

                        totalDiscount_amt.setText("Rs. "+jArray.getJSONObject(0).getString("discount")+".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(jArray.getJSONObject(0).getString("cupoon"));


                    }

                }





            } catch (Exception e) {

            }

            // This line is reached after a success, after a non-success result and after a caught
            // parse exception alike, so in each of these cases the blocking dialog closes.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Compares the tapped view by reference with the toolbar fields. A view matching none of them
     * falls through every branch and nothing happens.
     */
    @Override
    public void onClick(View v) {

        if(v==menu){

            // A GetStatus() of 1 inflates popup2, whose items include My Account and Logout. Any
            // other status inflates popup, which offers Login / Sign Up instead.
            if(userDetails.GetStatus()==1)
            {
                PopupMenu popup = new PopupMenu(mContext,menu);
                popup.getMenuInflater().inflate(R.menu.popup2,
                        popup.getMenu());


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item)
                    {


                        // Items are matched by their displayed title text. A title changed in the
                        // menu resource therefore no longer matches any case and its tap does
                        // nothing, while the listener still returns true and consumes the click.
                        switch ((String) item.getTitle()) {

                            case "My Account":

                                Intent my_account = new Intent(getApplicationContext(),MyAccount.class);
                                startActivity(my_account);

                                break;

                            case "Logout":

                                Intent logout = new Intent(getApplicationContext(),SplashScreen.class);

                                db userDatabase1 = new db(mContext);
                                userDatabase1.open();
                                userDatabase1.deleteUser();
                                userDatabase1.close();
                                // The status is set to 0 before SplashScreen starts. Later
                                // GetStatus checks in this activity, such as the cart tap and
                                // cartitem, then take their non-1 branches.
                                userDetails.SetStatus(0);
                                startActivity(logout);

                                break;


                            case "Corporate Gifts":

                                Intent offers = new Intent(getApplicationContext(),Corporatepage.class);
                                startActivity(offers);

                                break;

                            case "Contact Us":

                                Intent contact_us = new Intent(getApplicationContext(),ContactUs.class);
                                startActivity(contact_us);

                                break;
                            case "FAQ":

                                // FAQ, Customized Order, Disclaimer and Payment Options all open
                                // MenuPage. Each passes the page to show as a url extra, built
                                // from a WebAPI base plus a fixed path or a string resource.
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Policies":

                                Intent policies = new Intent(getApplicationContext(),PoliciesPage.class);
                                startActivity(policies);

                                break;

                            case "Customized Order":
                                Intent cek = new Intent(getApplicationContext(),MenuPage.class);
                                cek.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(cek);
                                break;

                            case "Disclaimer":

                                Intent disco = new Intent(getApplicationContext(),MenuPage.class);
                                disco.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(disco);
                                break;

                            case "Extra Delivery Charge":

                                Intent extraDeliveryCharges = new Intent(getApplicationContext(),ExtraDeliveryCharges.class);
                                startActivity(extraDeliveryCharges);
                                break;

                            case "About Us":
                                Intent about = new Intent(getApplicationContext(),aboutus.class);
                                startActivity(about);
                                break;

                            case "Track Order":
                                Intent t = new Intent(getApplicationContext(),TrackOrder.class);
                                startActivity(t);
                                break;
                            case "Invite Friends":

                                // Invite Friends sends a plain-text share through the system
                                // chooser. The text is a store listing address built from this
                                // app's package name, so it follows the package automatically.
                                Intent shareint = new Intent(Intent.ACTION_SEND);
                                shareint.setType("text/plain");
                                shareint.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                shareint.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried ExampleGiftShop app yet ? I think you'd like it.");
                                shareint.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareint, "Share link!"));
                                break;

                            case "Payment Options":

                                Intent payment = new Intent(getApplicationContext(),MenuPage.class);
                                payment.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(payment);
                                break;
                            case "Loving Us?":

                                // Starts the dialog chain: the rating dialog leads to aws or
                                // feedback, and feedback leads to the senddata form.
                                rating();

                                break;



                        }

                        return true;
                    }
                });

                popup.show();

            }else{

                // The non-1 menu repeats most cases of the branch above. A change to a shared
                // item, such as a MenuPage url, has to be made in both listeners to keep the two
                // menus consistent.
                PopupMenu popup = new PopupMenu(mContext,menu);
                popup.getMenuInflater().inflate(R.menu.popup,
                        popup.getMenu());


                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {


                        switch ((String) item.getTitle()) {

                            // Login / Sign Up exists only in this menu and opens Login_page.
                            case "Login / Sign Up":

                                Intent my_account = new Intent(getApplicationContext(),Login_page.class);
                                startActivity(my_account);
                                break;

                            case "Corporate Gifts":

                                Intent offers = new Intent(getApplicationContext(),Corporatepage.class);
                                startActivity(offers);

                                break;

                            case "Contact Us":

                                Intent contact_us = new Intent(getApplicationContext(),ContactUs.class);
                                startActivity(contact_us);

                                break;
                            case "FAQ":

                                Intent faq = new Intent(getApplicationContext(),MenuPage.class);
                                faq.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Policies":

                                Intent policies = new Intent(getApplicationContext(),PoliciesPage.class);
                                startActivity(policies);

                                break;

                            case "Customized Order":
                                Intent cek = new Intent(getApplicationContext(),MenuPage.class);
                                cek.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                startActivity(cek);
                                break;
                            case "Disclaimer":

                                Intent disco = new Intent(getApplicationContext(),MenuPage.class);
                                disco.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
                                startActivity(disco);
                                break;

                            case "Extra Delivery Charge":

                                Intent extraDeliveryCharges = new Intent(getApplicationContext(),ExtraDeliveryCharges.class);
                                startActivity(extraDeliveryCharges);
                                break;
                            case "About Us":
                                Intent about = new Intent(getApplicationContext(),aboutus.class);
                                startActivity(about);
                                break;

                            case "Track Order":
                                Intent t = new Intent(getApplicationContext(),TrackOrder.class);
                                startActivity(t);
                                break;
                            case "Invite Friends":
                                Intent shareint = new Intent(Intent.ACTION_SEND);
                                shareint.setType("text/plain");
                                shareint.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                shareint.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried ExampleGiftShop app yet ? I think you'd like it.");
                                shareint.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareint, "Share link!"));
                                break;

                            case "Payment Options":

                                Intent payment = new Intent(getApplicationContext(),MenuPage.class);
                                payment.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                startActivity(payment);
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

        }else if(v==cart){

            // The cart opens only when GetStatus() returns 1. Any other status sends the tap to
            // Login_page instead.
            if(userDetails.GetStatus()==1){

                Intent cart = new Intent(getApplicationContext(),Cart.class);
                startActivity(cart);

            }else{

                Intent cart = new Intent(getApplicationContext(),Login_page.class);
                startActivity(cart);
            }

        }else if(v==search){

            Intent search = new Intent(getApplicationContext(),Search.class);
            startActivity(search);

        }else if(v==Pro_Des_Back){

            // Back finishes this activity, returning to whichever screen started it.
            finish();

        }else if(v==Sub_cat_logo){

            // The logo starts Home without calling finish() on this activity.
            Intent backhome = new Intent(getApplicationContext(),Home.class);
            startActivity(backhome);

        }else if(v==callUs){

            // Before Android 6.0 the CALL_PHONE permission is granted at install time, so the call
            // intent starts directly. From 6.0 on, checkcall handles the runtime permission first.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {

                Intent call = new Intent(Intent.ACTION_CALL);
                call.setData(Uri.parse("tel:+911234567890"));
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                }

                startActivity(call);
            }
            else
            {
                checkcall();
            }

        }

    }

    /**
     * Places the call at once if CALL_PHONE is already granted. Otherwise it only asks for the
     * permission, and the call is then started from onRequestPermissionsResult if the user allows
     * it.
     */
    public void checkcall(){



        if(ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

            // The request code must equal the case label in onRequestPermissionsResult, which is
            // the only place that continues the call after the user answers.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        }else{
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:+911234567890"));
            if (ActivityCompat.checkSelfPermission(SingleOrderDemo.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            startActivity(call);
        }

    }

    /**
     * Handles only the call permission request code. A grant starts the call straight away, and a
     * denial shows a long toast and does nothing else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
            {
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before element 0 is read.
                if(grantResults.length >0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse("tel:+911234567890"));
                    if (ActivityCompat.checkSelfPermission(SingleOrderDemo.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        return;
                    }
                    startActivity(call);
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Set to this activity in onCreate. It is used for the popups, the feedback task's dialog and
     * the connection check in onResume.
     */
    Context mContext;

    /**
     * A single Jp instance shared by CartDATA, GetInfoUser and cartitem. feedbackclass creates its
     * own.
     */
    Jp jsonFetcher=new Jp();
    /**
     * Order id taken from the OrderID Intent extra. It is shown in the header and appended to the
     * order request URL.
     */
    String OrderID;
    TextView Sub_Total_amt,totalDiscount_amt,Grand_Total_amt,Total_discount,pramocodext;
    /**
     * Because the field is static, one list reference is shared by every instance of this
     * activity. onCreate replaces it with a new list each time, and CartDATA fills it and hands it
     * to RecyclerViewDataAdapter.
     */
    static ArrayList<SectionDataModel> allSampleData;
    RecyclerView my_recycler_view;
    /**
     * Scratch reference that CartDATA points at each product's new add-on list in turn while
     * parsing.
     */
    ArrayList<SingleItemModel> singleItem;
    LinearLayout procode,Discountlay;

    /**
     * Request code for the CALL_PHONE permission. The system passes it back in
     * onRequestPermissionsResult, where the case label has to match it.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * The activity as a Context, used to inflate and build the rating and feedback dialogs.
     */
    final Context context = this;
    ImageView Pro_Des_Back;

    ImageView Sub_cat_logo,callUs;
    TextView home_cartitem;
    ImageView  menu;
    ImageView  search;
    ImageView  cart;

    CheckBox improvement,problem;
    TextView cancle,apply,cancleaws,applyaws,cancle1,apply1,feedbacktext,emailtext;
    /**
     * Text form of the last rating chosen, for example 4.0 for four stars. It stays null until the
     * bar is first changed, which the apply button treats as no choice made.
     */
    String srtingno;
    RatingBar ratingBar;
    Button send_cancle,send_apply;

    /**
     * These yes/no strings follow the problem and improvement checkboxes and are sent as query
     * values by feedbackclass. Both are reset to no when the form is cancelled and after a
     * successful send.
     */
    String  problemChoice = "no";
    String impo="no";
    /**
     * Built during field initialisation with this activity. Its GetStatus and getid calls decide
     * the menu shown, access to the cart, and the ids sent with the account and cart requests.
     */
    UserDetails userDetails = new UserDetails(this);
    RecyclerViewDataAdapter adapter1;
    /**
     * Each dialog has its own field so the button listeners created with it can dismiss it.
     * alertDialogAndroid holds the rating dialog, 3 the store prompt, 1 the feedback question and
     * 2 the feedback form.
     */
    AlertDialog alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3,alertDialogAndroid;
    /**
     * Result of the latest connectivity check made in onResume. It starts as false and is
     * overwritten on every resume.
     */
    Boolean isInternetPresent = false;
    // Connection detector class
    ConnectionDetector connectionDetector;

    /**
     * Expects the OrderID extra in the launching Intent. It shows the id, prepares the product
     * list and totals views, starts both loading tasks and then wires the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order_demo);
        mContext=SingleOrderDemo.this;
        Intent getintent=getIntent();
        OrderID=getintent.getStringExtra("OrderID");
        TextView MyOrderID=(TextView)findViewById(R.id.MyOrderID);
        MyOrderID.setText(OrderID);

        // A new empty list for each created activity. CartDATA clears and fills it when its
        // response arrives.
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // adapter changes do not force a relayout of the list's parent.
        my_recycler_view.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(layoutManager);

        procode=(LinearLayout)findViewById(R.id.procode);
        Discountlay=(LinearLayout)findViewById(R.id.Discountlay);
        Sub_Total_amt=(TextView)findViewById(R.id.Sub_Total_amt);
        pramocodext=(TextView)findViewById(R.id.pramocodext);
        Total_discount=(TextView)findViewById(R.id.Total_discount);
        totalDiscount_amt=(TextView)findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt=(TextView)findViewById(R.id.Grand_Total_amt);
        // Both tasks run on AsyncTask's default serial executor, so the account request completes
        // before the order request starts. Their onPostExecute callbacks run on the main thread
        // after onCreate has returned.
        new GetInfoUser().execute();
        new CartDATA().execute();

        // InitVar must run before the listener registrations below, which dereference the fields
        // it assigns. The cartitem task started in onResume also writes to home_cartitem from
        // here.
        InitVar();

        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);
    }

    /**
     * Binds the toolbar views by the cart layout's ids. The cart count badge starts hidden and is
     * shown only when cartitem reports a non-zero count.
     */
    public void InitVar() {

        Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);

        Sub_cat_logo=(ImageView)findViewById(R.id.Cart_logo);
        callUs=(ImageView)findViewById(R.id.Cart_CallUs);

        home_cartitem = (TextView)findViewById(R.id.Cart_cartitem);
        home_cartitem.setVisibility(View.GONE);


        menu=(ImageView)findViewById(R.id.Cart_menu);
        cart=(ImageView)findViewById(R.id.Cart_cart);
        search=(ImageView)findViewById(R.id.Cart_search);
    }

    /**
     * Lists one product's add-ons inside a row of RecyclerViewDataAdapter. As a static class it
     * keeps its own Context instead of reaching the enclosing activity.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder>
    {

        private ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            this.itemsList = itemsList;
            this.mContext = context;
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(final ViewGroup viewGroup, int i)
        {
            // Inflated against the parent with attachToRoot false, because RecyclerView attaches
            // item views itself.
            final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);

            return mh;
        }

        @Override
        public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {

            final SingleItemModel singleItem = itemsList.get(i);



            holder.SubProductName.setText(singleItem.getPrname());
            // The price is the add-on's line total from totalqtyprice with .00 appended as text:
            // 300 becomes Rs. 300.00.
            holder.SubProductPrice.setText("Rs. "+singleItem.getPrprice()+".00");
            // The launcher icon is shown while the image loads and also when loading fails.
            Glide.with(mContext)
                    .load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);
            holder.SubQun.setText("Quantity: "+singleItem.getQty());

            // The delete control is hidden on every add-on row, so nothing in this list can be
            // removed from here.
            holder.SubDel.setVisibility(View.GONE);


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of throwing.
            return (null != itemsList ? itemsList.size() : 0);
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView SubProductName,SubProductPrice;
            ImageView SubProductImage;
            TextView SubQun;
            ImageView SubDel;



            public SingleItemRowHolder(View view) {
                super(view);

                this.SubProductName=(TextView)view.findViewById(R.id.SubProductName);
                this.SubProductPrice=(TextView)view.findViewById(R.id.SubProductPrice);
                this.SubProductImage=(ImageView)view.findViewById(R.id.SubProductImage);
                this.SubQun=(TextView)view.findViewById(R.id.SubQun);
                this.SubDel=(ImageView)view.findViewById(R.id.SubDel);

            }

        }

    }

    /**
     * Outer list with one row per ordered product, holding its details, an optional photo and a
     * nested list of its add-ons. As an inner class it can hand SingleOrderDemo.this to Glide.
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder>
    {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(final ViewGroup viewGroup, int i)
        {
            final View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.singleorderitemnew, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int i)
        {
            // Rows are labelled by 1-based position: position 0 shows GIFT 1 and position 2 shows
            // GIFT 3.
            int si=i+1;
            holder.giftitem.setText("GIFT "+si);
            holder.ProductName.setText(dataList.get(i).getMainProdctTitle());
            holder.ProductPrice.setText("Rs. "+dataList.get(i).getMainProdctPrice()+".00");
            holder.Qun.setText("Quantity: "+dataList.get(i).getMainProdctqty());

            // The main product image bypasses both of Glide's caches, so every bind of a row loads
            // it again from its URL.
            Glide.with(mContext)
                    .load(dataList.get(i).getMainProdctImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.ProductImage);



            // An empty optional field hides its line. A non-empty one is shown with a fixed label
            // in front of the server value.
            if (TextUtils.isEmpty(dataList.get(i).getMainProdctflover())) {

                holder.Cake_Flover.setVisibility(View.GONE);

            }else{

                holder.Cake_Flover.setText("Cake Flavor: "+dataList.get(i).getMainProdctflover());
            }

            if (TextUtils.isEmpty(dataList.get(i).getMainProdcttype())) {

                holder.Cake_eggless_or_not.setVisibility(View.GONE);

            }else{

                holder.Cake_eggless_or_not.setText("Eggless?: "+dataList.get(i).getMainProdcttype());
            }

            // The coupon text line is hidden on every row of this list.
            holder.cpuntxt.setVisibility(View.GONE);

            if(TextUtils.isEmpty(dataList.get(i).getProDeliOption())){

                holder.Shipping_Option.setVisibility(View.GONE);

            }else{

                holder.Shipping_Option.setText("Delivery Option: "+dataList.get(i).getProDeliOption());
            }

            if(TextUtils.isEmpty(dataList.get(i).getProDeliDate())){

                holder.Shipping_Date.setVisibility(View.GONE);

            }else{

                holder.Shipping_Date.setText("Delivery Date: "+dataList.get(i).getProDeliDate());
            }

            if(TextUtils.isEmpty(dataList.get(i).getProDeliTime())){

                holder.Shipping_Time.setVisibility(View.GONE);

            }else{

                holder.Shipping_Time.setText("Delivery Time: "+dataList.get(i).getProDeliTime());
            }



            // The add-on list comes from the model. CartDATA sets it on every section before
            // adding the section, so it is present here, though possibly empty.
            ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();

            Log.e("singleSectionItems->","singleSectionItems->"+singleSectionItems.size());

            // With add-ons present, a fresh inner adapter is set on each bind. Turning nested
            // scrolling off and freezing the layout leaves scrolling to the outer list and stops
            // the inner list from laying out or scrolling by itself. With no add-ons, the whole
            // add-on block is hidden.
            if(singleSectionItems.size()>0) {

                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
                holder.Singleextitm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                holder.Singleextitm.setAdapter(itemListDataAdapter);
                holder.Singleextitm.setNestedScrollingEnabled(false);
                holder.Singleextitm.setLayoutFrozen(true);
            }else{
                holder.extraopti.setVisibility(View.GONE);
            }

            // photoImage

            if (TextUtils.isEmpty(dataList.get(i).getphotoImage())) {

                // The photo block is hidden when there is no photoImage URL. It is made visible
                // again explicitly in the other branch, because a recycled row may arrive with it
                // hidden.
                holder.photocasimglay.setVisibility(View.GONE);

            }else{

                holder.photocasimglay.setVisibility(View.VISIBLE);
                // Unlike the main image, the photo uses both the disk and memory caches.
                Glide.with(SingleOrderDemo.this)
                        .load(dataList.get(i).getphotoImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .into(holder.photocasimg);

            }

        }
        String Qtyt="0",Pricee = "0";
        int mainpos=-1;
        public void update(String Qty,String Price ,int pos) {
            Qtyt = Qty;
            Pricee = Price;
            mainpos=pos;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            LinearLayout photocasimglay;
            ImageView photocasimg;
            protected RecyclerView Singleextitm;
            protected TextView giftitem;
            protected ImageView ProductImage;
            protected TextView ProductName;
            protected TextView ProductPrice;
            protected TextView Qun;
            protected TextView Cake_Flover;
            protected TextView Cake_eggless_or_not;
            protected TextView Shipping_Option;
            protected TextView Shipping_Date;
            protected TextView Shipping_Time;
            LinearLayout extraopti;
            TextView totalitemcount;
            TextView totlapricecount;
            TextView cpuntxt;
             ImageView Del,editBtn;

            public ItemRowHolder(View view) {
                super(view);

                this.photocasimglay=(LinearLayout) view.findViewById(R.id.photocasimglay);
                this.photocasimg=(ImageView) view.findViewById(R.id.photocasimg);
                this.Singleextitm = (RecyclerView) view.findViewById(R.id.Singleextitm);
                this.giftitem = (TextView) view.findViewById(R.id.giftitem);
                this.ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);
                this.ProductName = (TextView) view.findViewById(R.id.ProductName);
                this.ProductPrice = (TextView) view.findViewById(R.id.ProductPrice);
                this.Qun = (TextView) view.findViewById(R.id.Qun);
                this.Cake_Flover = (TextView) view.findViewById(R.id.Cake_Flover);
                this.Cake_eggless_or_not = (TextView) view.findViewById(R.id.Cake_eggless_or_not);
                this.Shipping_Option = (TextView) view.findViewById(R.id.Shipping_Option);
                this.Shipping_Date = (TextView) view.findViewById(R.id.Shipping_Date);
                this.Shipping_Time = (TextView) view.findViewById(R.id.Shipping_Time);
                this.extraopti = (LinearLayout) view.findViewById(R.id.extraopti);
                this.totalitemcount = (TextView) view.findViewById(R.id.totalitemcount);
                this.totlapricecount = (TextView) view.findViewById(R.id.totlapricecount);
                this.cpuntxt = (TextView) view.findViewById(R.id.cpuntxt);
                this.Del = (ImageView)itemView.findViewById(R.id.Del);
                this.editBtn = (ImageView)itemView.findViewById(R.id.editBtn);
            }

        }

        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
        }

    }

    /**
     * Plain holder for one ordered product as parsed by CartDATA. It keeps the server strings and
     * its add-on list, and CartDATA fills it through the setters rather than the full constructor.
     */
    public class SectionDataModel {
        private String photoImage;
        private String MaincartId;
        private String MainProdctTitle;
        private String MainProdctId;
        private String MainProdctImage;
        private String MainProdctqty;
        private String MainProdctPrice;
        private String MainProdctflover;
        private String MainProdcttype;
        private String ProDeliOption;
        private String ProDeliDate;
        private String ProDeliTime;
        private String Propcodeeyesno;
        /**
         * The add-on list read by RecyclerViewDataAdapter, which hides the add-on block when this
         * list is empty.
         */
        private ArrayList<SingleItemModel> allItemsInSection;

        public SectionDataModel() {
        }

        public SectionDataModel(String photoImage, String MaincartId, String mainProdctTitle, String mainProdctId, String mainProdctImage, String mainProdctqty, String mainProdctPrice, String mainProdctflover, String mainProdcttype, String proDeliOption, String proDeliDate, String proDeliTime, String Propcodeeyesno, ArrayList<SingleItemModel> allItemsInSection) {
            this.photoImage = photoImage;
            this.MaincartId = MaincartId;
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
            this.Propcodeeyesno = Propcodeeyesno;
            this.allItemsInSection = allItemsInSection;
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

        public String getMainProdctTitle() { return MainProdctTitle; }

        public void setMainProdctTitle(String mainProdctTitle) { MainProdctTitle = mainProdctTitle; }

        public String getMainProdctId() { return MainProdctId; }

        public void setMainProdctId(String mainProdctId) { MainProdctId = mainProdctId; }

        public String getMainProdctImage() {
            return MainProdctImage;
        }

        public void setMainProdctImage(String mainProdctImage) { MainProdctImage = mainProdctImage; }

        public String getMainProdctqty() {
            return MainProdctqty;
        }

        public void setMainProdctqty(String mainProdctqty) { MainProdctqty = mainProdctqty; }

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

        public void setProDeliDate(String proDeliDate) { ProDeliDate = proDeliDate; }

        public String getProDeliTime() {
            return ProDeliTime;
        }

        public void setProDeliTime(String proDeliTime) {
            ProDeliTime = proDeliTime;
        }

        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) { this.allItemsInSection = allItemsInSection; }

    }

    /**
     * One add-on line holding the image URL, name, id, total price and quantity as server strings.
     * MainITEMID receives the parent product's name from CartDATA.
     */
    public class SingleItemModel {

        String primg, prname,prid,prprice,qty,MainITEMID;

        public SingleItemModel() {
        }

        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String MainITEMID) { this.primg = primg;
            this.prname = prname;
            this.prid = prid;
            this.prprice = prprice;
            this.qty = qty;
            this.MainITEMID = MainITEMID;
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

        public void setPrimg(String primg) { this.primg = primg; }

        public String getPrname() {
            return prname;
        }

        public void setPrname(String prname) { this.prname = prname; }

        public String getPrid() {
            return prid;
        }

        public void setPrid(String prid) {
            this.prid = prid;
        }

        public String getPrprice() {
            return prprice;
        }

        public void setPrprice(String prprice) { this.prprice = prprice; }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

    }

    /**
     * Fetches the account of the id from userDetails.getid() and fills the header's name, email,
     * phone and alternate-phone rows.
     */
    private class GetInfoUser extends AsyncTask<Void, Void, Void> {
        String fullName,email,phone,otherphone;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The id is encoded with the single-argument URLEncoder.encode, which uses the
            // platform's default charset.
            JSONObject object3 = jsonFetcher.JsonGet(WebAPI.Baseurlnew+"login/accountinfo/?customerId="+URLEncoder.encode(userDetails.getid()));

            // On a JSONException the four fields stay null. TextUtils.isEmpty treats null as
            // empty, so onPostExecute then hides every header row.
            try {
                JSONArray array = object3.getJSONArray("DATA");
                JSONObject obj = array.getJSONObject(0);

                fullName = obj.getString("name");
                email = obj.getString("email");
                phone = obj.getString("phone");
                otherphone = obj.getString("otherphone");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The views are looked up here, on the main thread where onPostExecute runs, after the
            // request has finished.
            TextView Header_Name=(TextView)findViewById(R.id.Header_Name);
            TextView Header_Email=(TextView)findViewById(R.id.Header_Email);
            TextView Header_No=(TextView)findViewById(R.id.Header_No);
            TextView Header_No_Alt=(TextView)findViewById(R.id.Header_No_Alt);

            if(TextUtils.isEmpty(fullName)){

                Header_Name.setVisibility(View.GONE);

            }else{

                Header_Name.setText("Name: "+fullName);
            }

            if(TextUtils.isEmpty(email)){
                Header_Email.setVisibility(View.GONE);
            }
            else{
                Header_Email.setText("Email: "+email);
            }
            if(TextUtils.isEmpty(phone)){
                Header_No.setVisibility(View.GONE);
            }
            else{
                Header_No.setText("Phone: "+phone);
            }
            if(TextUtils.isEmpty(otherphone)){
                Header_No_Alt.setVisibility(View.GONE);
            }
            else{

                Header_No_Alt.setVisibility(View.VISIBLE);
                Header_No_Alt.setText("Phone (Alternate): "+otherphone);
            }




        }
    }

    /**
     * Shows the rating dialog. Its apply button sends 1 to 3 stars to feedback() and 4 or 5 stars
     * to aws(), closing itself in both cases, while cancel only closes it.
     */
    public void rating()
    {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ratingdilog,null);

        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);

        alertbuilder.setView(dialogView);

        alertDialogAndroid = alertbuilder.create();

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame. The same is done for the other three dialogs.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle=(TextView)dialogView.findViewById(R.id.rat_cancle);
        apply=(TextView)dialogView.findViewById(R.id.rat_apply);
        ratingBar=(RatingBar)dialogView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is stored as text, so three stars gives 3.0, and the apply handler
                // compares these strings.
                srtingno =String.valueOf(rating);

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

                Log.e("srtingno","srtingno"+srtingno);

                // Null means the bar has not been moved. srtingno is an activity field, so a value
                // left by an earlier rating dialog carries over into a later one.
                if(srtingno==null){

                    Toast.makeText(getApplicationContext(),"Please select rate",Toast.LENGTH_LONG).show();

                }else if(srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")){

                    // Ratings of 1.0, 2.0 or 3.0 open the feedback question and close the rating
                    // dialog.
                    feedback();
                    alertDialogAndroid.dismiss();

                }else if(srtingno.equalsIgnoreCase("4.0") ||srtingno.equalsIgnoreCase("5.0")){

                    // Ratings of 4.0 or 5.0 open the store prompt. Any other string, such as 0.0
                    // or 2.5, matches neither branch and leaves the dialog open without a message.
                    aws();
                    alertDialogAndroid.dismiss();
                }

            }
        });



    }

    /**
     * Asks a high-rating user to review the app. Apply opens this package's store listing, and
     * cancel only closes the prompt.
     */
    public void aws()
    {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.awesomediload,null);

        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);

        alertbuilder.setView(dialogView);

        alertDialogAndroid3 = alertbuilder.create();

        alertDialogAndroid3.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));

        alertDialogAndroid3.show();

        cancleaws=(TextView)dialogView.findViewById(R.id.aws_cancle);
        applyaws=(TextView)dialogView.findViewById(R.id.aws_apply);


        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialogAndroid3.dismiss();

            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market: scheme asks an installed store app to open the listing for this
                // package name.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the listing in a
                // task of its own that is not kept in history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no activity handles the market: URI. The same listing opens over
                    // http in whatever app handles web links.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }

                alertDialogAndroid3.dismiss();

            }
        });


    }
    /**
     * Intermediate dialog for ratings of 3.0 or lower. Apply opens the feedback form through
     * senddata and closes this dialog, while cancel just closes it.
     */
    public void feedback()
    {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.feedbackdilog,null);

        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);

        alertbuilder.setView(dialogView);

        alertDialogAndroid1 = alertbuilder.create();


        alertDialogAndroid1.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));


        alertDialogAndroid1.show();

        cancle1=(TextView)dialogView.findViewById(R.id.feedback_cancle);
        apply1=(TextView)dialogView.findViewById(R.id.feedback_apply);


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
     * Feedback form. Two checkboxes set the yes/no flags, and send is enabled only while the
     * feedback text is non-empty.
     */
    public void senddata()
    {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.senddatadislog,null);

        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(context);

        alertbuilder.setView(dialogView);

        alertDialogAndroid2 = alertbuilder.create();


        alertDialogAndroid2.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));


        alertDialogAndroid2.show();

        send_cancle=(Button)dialogView.findViewById(R.id.send_cancle);
        send_apply=(Button)dialogView.findViewById(R.id.send_apply);
        problem=(CheckBox)dialogView.findViewById(R.id.pro);
        improvement=(CheckBox)dialogView.findViewById(R.id.imp);
        feedbacktext=(TextView)dialogView.findViewById(R.id.feedbacktext);
        emailtext=(TextView)dialogView.findViewById(R.id.emailtext);
        // send_apply and feedbacktext must be assigned above before this call, because
        // checkValidation reads them. The call sets the send button's initial state for the form.
        checkValidation();
        // The same watcher is attached to both fields, but only the feedback text decides whether
        // send is enabled. The email is checked only when send is clicked.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        problem.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    problemChoice = "yes";
                }else{
                    problemChoice = "no";
                }
            }});

        improvement.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    impo = "yes";
                }else{
                    impo = "no";
                }
            }});

        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets both flags to no, so the next form does not reuse the choices from
                // this one.
                problemChoice = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();

            }
        });

        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo","proorimpo"+impo+","+problemChoice);
                // An empty email and an ill-formed email get different errors on the field. Only a
                // valid address starts feedbackclass and closes the form.
                if(emailtext.getText().toString().length() < 1)
                    emailtext.setError("This field cannot be empty");
                else if(isValidEmail(emailtext.getText().toString()) == false){
                    emailtext.setError("Invalid Email Id");
                }else {
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    /**
     * Sends the form contents as query parameters of a single GET request, and thanks the user
     * when the server reports success.
     */
    @SuppressLint("StaticFieldLeak")
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        String status;
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        Jp jsonParser=new Jp();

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

            // Each value is URL-encoded before it is joined into the query. The two flags go as
            // yes or no, and the two texts go as typed.
            JSONObject object3 = jsonParser.JsonGet(WebAPI.Baseurlnew+"login/feedback?" +
                    "Issue_Problem="+ URLEncoder.encode(problemChoice) +"" +
                    "&Enhancements_Improvements="+URLEncoder.encode(impo)+"" +
                    "&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+"" +
                    "&email="+ URLEncoder.encode(emailtext.getText().toString()));

            try {
                JSONArray array = object3.getJSONArray("DATA");
                JSONObject obj = array.getJSONObject(0);
                status = obj.getString("result");
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgressDialog.dismiss();
            // The literal is compared first, so a null status from a failed parse simply counts as
            // no success. Only success resets the flags and shows the thank-you toast.
            if("success".equalsIgnoreCase(s)){

                problemChoice = "no";
                impo = "no";

                Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();

            }

        }
    }


    /**
     * A null value returns false. Otherwise the whole text must match Android's EMAIL_ADDRESS
     * pattern, because matches() rejects an address that sits inside longer text.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Runs checkValidation after every edit to either feedback field.
     */
    TextWatcher mWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }
        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Enables send when the feedback text has at least one character. Spaces alone count as
     * content, because TextUtils.isEmpty does not trim.
     */
    private void checkValidation() {
        if(TextUtils.isEmpty(feedbacktext.getText()))
        {send_apply.setEnabled(false);
        }
        else{
            send_apply.setEnabled(true);
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so the cart badge is refreshed after a
     * visit to Cart or Login_page. Without connectivity a dialog is shown and the badge keeps its
     * last state.
     */
    @Override
    protected void onResume() {

        connectionDetector = new ConnectionDetector(mContext);

        // get Internet status
        isInternetPresent = connectionDetector.isConnectingToInternet();

        // check for Internet status
        if (isInternetPresent) {
            // Internet Connection is Present

            new cartitem().execute();

        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            connectionDetector.showAlertDialog(mContext, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        super.onResume();

    }


    /**
     * Counts the current user's cart entries and shows the count on the toolbar badge.
     */
    @SuppressLint("StaticFieldLeak")
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            // With any status other than 1, the count is 0 and no request is made.
            if(userDetails.GetStatus()==1) {

                // The endpoint path comes from the getcartitem string resource, and the user id is
                // appended directly after it.
                JSONObject object3 = jsonFetcher.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());

                try {
                    JSONArray schedule_Array = object3.getJSONArray("DATA");

                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());

                    String getresult = schedule_Array.getJSONObject(0).getString("result");

                    if (getresult.equalsIgnoreCase("success")) {

                        // The count is the number of elements in DATA: three entries give 3. A
                        // non-success first element gives 0.
                        CartItmNo = String.valueOf(schedule_Array.length());

                    } else {

                        CartItmNo = "0";

                    }


                } catch (JSONException e) {

                    // After a JSONException, CartItmNo stays null and is returned as null.
                    e.printStackTrace();
                }
            }else{
                CartItmNo = "0";
            }


            return CartItmNo;
        }



        @Override

        protected void onPostExecute(String result) {

            // Both null (a failed parse) and 0 hide the badge. Any other text is shown exactly as
            // returned.
            if (result == null || result.equalsIgnoreCase("0")) {

                home_cartitem.setVisibility(View.GONE);
            } else {

                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);

            }


        }
    }

}
