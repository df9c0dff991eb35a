/*
 * Shows the signed-in customer's past orders in a RecyclerView and runs the screen's header bar,
 * menus, call button and a rating-and-feedback dialog chain. onCreate binds the views in InitViews
 * and, if a connection is found, starts CartDATA, which turns the order response into
 * FlowerstypeSubCatproCity rows for FlowerstypeSubCatCityListAdapter, and cartitem, which sets the
 * cart badge. Each header icon shares the single onClick, which tells them apart by view identity
 * and opens other activities or a popup menu. The menu's "Loving Us?" entry runs rating, which
 * leads either to aws (store listing) or to feedback, then senddata, then feedbackclass. Those
 * dialogs share the problemFlag and improvementFlag fields and the dialog view fields with the
 * task that posts the feedback.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.solrolix.adapters.RecyclerViewDataAdapter;
import com.solrolix.customorder.CostomEditorderaddress;
import com.solrolix.customorder.CustomCart;
import com.solrolix.customorder.CustomSingleOrderDemo;
import com.solrolix.models.SectionDataModel;
import com.solrolix.models.SingleItemModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so every header icon registered in onCreate lands in
 * onClick and is told apart by comparing the clicked View against the fields.
 */
public class Order extends Activity implements View.OnClickListener {

    /**
     * Header icons bound in InitViews; onClick compares against these exact references, so they
     * must be assigned before their listeners fire.
     */
    ImageView home,menu,cart,Pro_Des_Back,search,MyOrder_logo;
    ListView list_order;

    /**
     * Shared by cartitem, CartDATA and GetInfo, which each call JsonGet on it from doInBackground.
     */
    Jp jsonFetcher=new Jp();
    /**
     * Built with this activity; GetStatus() == 1 selects the signed-in branches (popup2 menu with
     * Logout, Cart instead of Login_page), and getid() supplies the customer id for the order and
     * cart queries.
     */
    UserDetails userDetails=new UserDetails(Order.this);
    ListViewAdapter adapter;
    /**
     * Rows built by GetInfo, one map per order with keys id, date, status, edtstatus, ordertotal,
     * itme and image, then handed to ListViewAdapter.
     */
    ArrayList<HashMap<String, String>> arraylist;
    Button send_apply,send_cancle;
    TextView apply,cancle,apply1,cancle1,applyaws,cancleaws,feedbacktext,emailtext,norder,home_cartitem;
    String pid;
    String fontPath = "fonts/Shadow Boxing.ttf";
    /**
     * srtingno holds the last value from the rating bar as a string such as "4.0"; it stays null
     * until the user moves the bar, and it keeps its value across later opens of the rating
     * dialog.
     */
    String srtingno,emial,first_name;
    MyDrawerData DATA=new MyDrawerData();
    /**
     * Set once in onCreate from the connection check and decides whether the network tasks start
     * at all.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    RatingBar ratingBar;
    ImageView callUs;
    //RecyclerView
    RecyclerView my_recycler_view;
    RecyclerViewDataAdapter adapter1;
    ArrayList<SectionDataModel> allSampleData;
    ArrayList<SingleItemModel> singleItem;
    /**
     * Order rows shared between CartDATA (and Orderdata), which append to it, and the adapter,
     * which reads it by position; it is never cleared here, so each fill adds to what is already
     * there.
     */
    List<FlowerstypeSubCatproCity> FlowerstypeSubCatCityDataAdapterClassList;
    FlowerstypeSubCatCityListAdapter FlowerstypeSubCatCityrecyclerViewadapter;
    /**
     * Held as a Context so the dialog builders and inflaters below can use it inside anonymous
     * listeners.
     */
    final Context context = this;
    /**
     * Dialog fields, each one the most recent dialog of its step: alertDialogAndroid for rating,
     * alertDialogAndroid1 for feedback, alertDialogAndroid2 for senddata; the listeners dismiss
     * through these fields.
     */
    AlertDialog alertDialogAndroid;
    AlertDialog alertDialogAndroid1;
    AlertDialog alertDialogAndroid2;
    CheckBox problem,improvement;
    /**
     * "yes" or "no" strings sent as Issue_Problem and Enhancements_Improvements by feedbackclass;
     * the checkboxes set them, and cancel or a successful send resets both to "no".
     */
    String problemFlag="no";
    String improvementFlag="no";
    /**
     * Dialog opened by aws for ratings of 4 or 5.
     */
    AlertDialog alertDialogAndroid3;
    String cid,img,catgroyname;

    /**
     * Request code passed to requestPermissions in checkcall; onRequestPermissionsResult acts only
     * when the same code comes back.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitViews, since every findViewById there resolves against
        // it.
        setContentView(R.layout.activity_order);

        // Views are bound first because the setOnClickListener calls below use the fields
        // InitViews assigns.
        InitViews();

        Pro_Des_Back.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        home.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // norder has to be bound before CartDATA finishes, because its onPostExecute shows it when
        // the response is not "success".
        norder=(TextView)findViewById(R.id.norder);

        connectionDetector = new ConnectionDetector(this);
        // Without a connection neither the order list nor the badge is requested, and only the
        // alert dialog appears.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // CartDATA fills the order list and cartitem sets the cart badge; both run as
            // independent AsyncTasks, so either may finish first.
            new CartDATA().execute();
            new cartitem().execute();
            // Records a visit under the label "My Orders" with TrackUserData.
            new TrackUserData(this).trackUser("My Orders");

        } else {
            connectionDetector.showAlertDialog(Order.this, "No Internet Connection", "You don't have internet connection.", false);
        }

    }

    private void InitViews() {
        callUs=(ImageView)findViewById(R.id.order_CallUs);

        home_cartitem = (TextView) findViewById(R.id.MyOrder_cartitem);
        home_cartitem.setVisibility(View.GONE);
        // permitAll lifts every StrictMode check for the main thread, so network or disk work
        // started on it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        home=(ImageView)findViewById(R.id.MyOrder_home);
        menu=(ImageView)findViewById(R.id.MyOrder_menu);
        cart=(ImageView)findViewById(R.id.MyOrder_cart);
        Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);
        search=(ImageView)findViewById(R.id.MyOrder_search);
        list_order=(ListView)findViewById(R.id.AllOrderList);

        //RecyclerView

        allSampleData = new ArrayList<>();
        // Created empty here so CartDATA can append to it as soon as its response arrives.
        FlowerstypeSubCatCityDataAdapterClassList = new ArrayList<>();

        my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Fixed size tells the RecyclerView that item changes do not resize the list itself, so it
        // skips a full relayout when the adapter changes.
        my_recycler_view.setHasFixedSize(true);

        // One span with vertical orientation makes the grid a single column, so each order is one
        // full-width row.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);

        // With 1 span, 15 px and edges on, each row gets 15 px left, right and bottom, and the
        // first row also 15 px on top (see getItemOffsets).
        my_recycler_view.addItemDecoration(new GridSpacingItemDecoration(1, 15, true));
        my_recycler_view.setLayoutManager(manager);
    }

    @Override
    public void onClick(View v) {
        // The home icon matches here and nothing happens.
        if(v==home){
            // The home button has no action on this screen
        }
        else if (v==callUs){
            // Below Android 6.0 (API 23) the call intent starts at once; from 6.0 on, checkcall
            // first checks or requests CALL_PHONE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                startActivity(callIntent);
            }
            else {
                // On API 23 and later the runtime permission path in checkcall decides whether the
                // call can start.
                checkcall();
            }
        }else if(v==menu){
            // Signed-in users get the popup2 menu, which adds "My Account" and "Logout"; everyone
            // else gets popup, which has "Login / Sign Up".
            if (userDetails.GetStatus() == 1) {
                final PopupMenu popup = new PopupMenu(Order.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are chosen by matching their visible title against the case
                        // strings, so a title changed in the menu resource must change here too,
                        // or the click falls through to the final return true.
                        String lastword = (String) item.getTitle();
                        switch (lastword) {
                            case "My Account":
                                // "My Account" only closes this activity, going back to whatever
                                // screen started it.
                                finish();
                                return true;

                            case "Track Order":
                                Intent Home = new Intent(getApplicationContext(), TrackOrder.class);
                                // call your activity
                                startActivity(Home);
                                return true;

                            case "Payment Options":
                                Intent Payment = new Intent(getApplicationContext(), MenuPage.class);
                                // The payment page address is WebAPI.Baseurlnew followed by the
                                // paymentotion string resource, and MenuPage receives it as the
                                // "url" extra.
                                Payment.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                // call your activity
                                startActivity(Payment);

                                return true;

                            case "Disclaimer":
                                Intent disclamer = new Intent(getApplicationContext(), MenuPage.class);
                                disclamer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                // call your activity
                                startActivity(disclamer);
                                return true;
                            case "Customized Order":
                                Intent customizedord = new Intent(getApplicationContext(), MenuPage.class);
                                customizedord.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                // call your activity
                                startActivity(customizedord);
                                return true;

                            case "Corporate Gifts":
                                Intent Corporatepage = new Intent(getApplicationContext(), Corporatepage.class);
                                // call your activity
                                startActivity(Corporatepage);
                                return true;

                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                // The FAQ link uses the legacy BaseUrl with a fixed pageId of 51,
                                // unlike the Baseurlnew pages above.
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                // call your activity
                                startActivity(faq);
                                return true;

                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                // call your activity
                                startActivity(policies);
                                return true;

                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                // call your activity
                                startActivity(aboutus);
                                return true;

                            case "Contact Us":
                                Intent contactus = new Intent(getApplicationContext(), ContactUs.class);
                                // call your activity
                                startActivity(contactus);
                                return true;


                            case "Extra Delivery Charge":
                                Intent extradeliverycharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                // call your activity
                                startActivity(extradeliverycharge);
                                return true;

                            case "Loving Us?":
                                // rating starts the dialog chain that ends either at the store
                                // listing or at the feedback form.
                                rating();
                                return true;

                            case "Invite Friends":
                                // The shared text is the store listing link built from this app's
                                // package name.
                                String shareBody = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET keeps the share target from
                                // staying on top of this task after it is reset from the launcher.
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SampleStore app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                Order.this.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                return true;

                            case "Logout":
                                // Logout calls open, deleteUser and close on a new db instance,
                                // sets the status to 0 and starts SplashScreen; this case has no
                                // return of its own and ends at the final return true.
                                Intent mainact = new Intent(getApplicationContext(), SplashScreen.class);
                                db db1 = new db(Order.this);
                                db1.open();
                                db1.deleteUser();
                                db1.close();
                                userDetails.SetStatus(0);
                                // call your activity
                                startActivity(mainact);
                        }
                        // Titles that match no case still count as handled, so the menu closes
                        // with nothing started.
                        return true;
                    }
                });
                popup.show();
            } else {

                // Guest menu: the same entries as popup2 except that "Login / Sign Up" replaces
                // "My Account" and "Logout".
                final PopupMenu popup = new PopupMenu(Order.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String lastword = (String) item.getTitle();
                        switch (lastword) {
                            case "Login / Sign Up":
                                Intent loginsign = new Intent(getApplicationContext(), Login_page.class);
                                // call your activity
                                startActivity(loginsign);
                                return true;

                            case "Track Order":
                                Intent Home = new Intent(getApplicationContext(), TrackOrder.class);
                                // call your activity
                                startActivity(Home);
                                return true;

                            case "Payment Options":
                                Intent Payment = new Intent(getApplicationContext(), MenuPage.class);
                                Payment.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
                                // call your activity
                                startActivity(Payment);
                                return true;

                            case "Disclaimer":
                                Intent disclamer = new Intent(getApplicationContext(), MenuPage.class);
                                disclamer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                // call your activity
                                startActivity(disclamer);
                                return true;
                            case "Customized Order":
                                Intent customizedord = new Intent(getApplicationContext(), MenuPage.class);
                                customizedord.putExtra("url", WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
                                // call your activity
                                startActivity(customizedord);
                                return true;

                            case "Corporate Gifts":
                                Intent Corporatepage = new Intent(getApplicationContext(), Corporatepage.class);
                                // call your activity
                                startActivity(Corporatepage);
                                return true;

                            case "Policies":
                                Intent policies = new Intent(getApplicationContext(), PoliciesPage.class);
                                // call your activity
                                startActivity(policies);
                                return true;

                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                // call your activity
                                startActivity(faq);
                                return true;

                            case "About Us":
                                Intent aboutus = new Intent(getApplicationContext(), aboutus.class);
                                // call your activity
                                startActivity(aboutus);
                                return true;

                            case "Extra Delivery Charge":
                                Intent extradeliverycharge = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                // call your activity
                                startActivity(extradeliverycharge);
                                return true;

                            case "Contact Us":
                                Intent contactus = new Intent(getApplicationContext(), ContactUs.class);
                                // call your activity
                                startActivity(contactus);
                                return true;

                            case "Loving Us?":
                                rating();
                                return true;

                            case "Invite Friends":
                                String shareBody = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SampleStore app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                Order.this.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                return true;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        }
        else  if(v==cart){

            // The cart opens only for signed-in users; guests are sent to Login_page instead.
            if (userDetails.GetStatus() == 1 ) {
                Intent cartpage=new Intent(getApplicationContext(),Cart.class);
                startActivity(cartpage);
            } else {
                Intent cartpage=new Intent(getApplicationContext(),Login_page.class);
                startActivity(cartpage);
            }
        }
        else if(v==search){
            Intent i=new Intent(getApplicationContext(),Search.class);
            startActivity(i);
        }
        else if(v==Pro_Des_Back){
            // The back arrow finishes this activity with no result.
            finish();
        }
    }

    /**
     * Places the call if CALL_PHONE is already granted; otherwise it asks for it and leaves the
     * call to onRequestPermissionsResult.
     */
    public void checkcall(){
        // ContextCompat gives a working permission check on every API level, unlike
        // Activity.checkSelfPermission, which needs API 23.
        if (ContextCompat.checkSelfPermission(Order.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, request it
            ActivityCompat.requestPermissions(Order.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            // Permission has already been granted
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            // The permission is checked again just before startActivity, so ACTION_CALL only
            // starts while CALL_PHONE is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call request code is handled; results for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    // A denial only shows a toast; the call is not retried.
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    /**
     * Shows the rating dialog; on apply, a rating of 1 to 3 opens feedback and 4 or 5 opens aws,
     * each time closing this dialog.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        // create alert dialog
        alertDialogAndroid = alertDialogBuilder.create();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show it
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);

        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        // Every change of the bar, by the user or not, stores the float as a string, for example
        // 3.0f becomes "3.0", which the apply handler compares against.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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

                // Apply with no rating set only shows a toast and keeps the dialog open.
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
     * Shows the positive-rating dialog; apply opens this app's store page and cancel only closes
     * the dialog.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        // create alert dialog
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show it
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid3.dismiss();
            }
        });

        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app directly at this package's page.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // With no app able to handle market: URIs, ActivityNotFoundException is caught and
                // the same page is opened as an http link, normally in a browser.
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
     * Shows the low-rating dialog; apply moves on to the detailed form in senddata and cancel ends
     * the chain.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        // create alert dialog
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show it
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next dialog is built and shown before this one is dismissed, so the switch
                // happens in one click.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Builds the feedback form: send stays disabled until the feedback text is non-empty, the
     * checkboxes drive the two flags, and send validates the email before starting feedbackclass.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        // create alert dialog
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show it
        alertDialogAndroid2.show();

        // These views are stored in fields because checkValidation, mWatcher and feedbackclass
        // read them from outside this method.
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // Run once before any typing so send starts disabled for an empty form; it relies on
        // send_apply and feedbacktext being bound just above.
        checkValidation();
        // One watcher serves both fields, but checkValidation only reads the feedback text, so
        // edits to the email box do not change whether send is enabled.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Each checkbox writes "yes" or "no" into its flag as soon as it changes, so the values
        // sent are the state at the moment send is pressed.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    problemFlag = "yes";

                } else {

                    problemFlag = "no";

                }
            }
        });

        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    improvementFlag = "yes";

                } else {

                    improvementFlag = "no";

                }
            }
        });
        // Cancel resets both flags so a later form does not inherit the boxes ticked here.
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                problemFlag = "no";
                improvementFlag = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("proorimpo", "proorimpo" + improvementFlag + "," + problemFlag);
                // The email is checked on click, not while typing: empty gives "This field cannot
                // be empty", a pattern mismatch gives "Invalid Email Id", and only a valid address
                // starts the upload.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The dialog closes right after the task starts; feedbackclass still reads
                    // feedbacktext and emailtext through the fields when it builds its URL.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }

            }
        });
    }

    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Re-evaluates the send button on every text change; the before and after callbacks are
     * required by the interface and do nothing.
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

    // Send is only enabled while feedback text is present
    private void checkValidation() {
        // TextUtils.isEmpty is true for both null and zero-length text, so one character is enough
        // to enable send.
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Item decoration that gives each grid cell equal spacing from the span count, spacing and
     * edge setting stored below.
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
            // getChildAdapterPosition gives the position in the adapter, so the column follows
            // data order, not the child's index on screen.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, the spacing is shared so outer gutters equal inner ones. For 3 spans
                // and 15 px, column 1 gets left 15 - 1*15/3 = 10 and right 2*15/3 = 10; with 1
                // span every row gets left 15 and right 15.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row, positions below spanCount, gets top spacing; every row gets
                // bottom spacing, so gaps between rows do not double.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer gutters are zero. For 3 spans and 15 px, column 0 gets
                // left 0 and right 15 - 15/3 = 10, and only rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    // Order data model
    public class FlowerstypeSubCatproCity {

        /**
         * Holds the order_id from the response; the adapter shows it as the order number and
         * passes it on as the order id extra.
         */
        private String headerTitle;
        /**
         * edtstatus "0" on a "Processing" order shows the edit-address link; any other value hides
         * it.
         */
        private String edtstatus;
        private String Status;
        /**
         * "yes" (any case) shows the reorder link on the row; any other value hides it.
         */
        private String reorder;
        private String Orderdate;
        /**
         * "Custom" routes the row's links to the custom-order screens; "Regular" and every other
         * value use the regular ones.
         */
        private String orderType;

        public String getReorder() {
            return reorder;
        }

        public void setReorder(String reorder) {
            this.reorder = reorder;
        }

        public String getHeaderTitle() {
            return headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public String getEdtstatus() {
            return edtstatus;
        }

        public void setEdtstatus(String edtstatus) {
            this.edtstatus = edtstatus;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getOrderdate() {
            return Orderdate;
        }

        public void setOrderdate(String orderdate) {
            Orderdate = orderdate;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }

    // Order ViewHolder Class
    public class FlowerstypeSubCatCityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one list_item_order_item row; onBindViewHolder sets the texts and toggles
         * edtorder and reorder.
         */
        protected RecyclerView recycler_view_list;
        protected TextView itemTitle, OrderDate, OrderStatus, vieworder;
        protected LinearLayout edtorder, reorder;

        public FlowerstypeSubCatCityViewHolder(View view) {
            super(view);
            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.OrderDate = (TextView) view.findViewById(R.id.OrderDate);
            this.OrderStatus = (TextView) view.findViewById(R.id.OrderStatus);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.vieworder = (TextView) view.findViewById(R.id.vieworder);
            this.edtorder = (LinearLayout) view.findViewById(R.id.edtorder);
            this.reorder = (LinearLayout) view.findViewById(R.id.reorder);


        }

    }

    // Order list adapter
    public class FlowerstypeSubCatCityListAdapter extends RecyclerView.Adapter<FlowerstypeSubCatCityViewHolder> {
        /**
         * The list is kept by reference, so rows added to the activity's list later are seen after
         * a notify or a new adapter.
         */
        private Context context;
        private List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros;

        /**
         * Looks up a resource id by name, type and package; getIdentifier returns 0 when nothing
         * matches, and any exception is rethrown as a RuntimeException.
         */
        public int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }

        public FlowerstypeSubCatCityListAdapter(Context context, List<FlowerstypeSubCatproCity> FlowerstypeSubCatpros2) {
            this.context = context;
            this.FlowerstypeSubCatpros = FlowerstypeSubCatpros2;
        }

        @Override
        public FlowerstypeSubCatCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false because the RecyclerView attaches them
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_item, parent, false);
            FlowerstypeSubCatCityViewHolder mh = new FlowerstypeSubCatCityViewHolder(view);
            return mh;
        }

        @Override
        public void onBindViewHolder(FlowerstypeSubCatCityViewHolder holder, final int position) {
            // Each bind reads the model at position and fills one row; the click listeners capture
            // position and look the model up again when clicked.
            FlowerstypeSubCatproCity singleItem = FlowerstypeSubCatpros.get(position);

            String CycleID = FlowerstypeSubCatpros.get(position).getHeaderTitle();
            String Statussend = FlowerstypeSubCatpros.get(position).getStatus();
            String edtStatus = FlowerstypeSubCatpros.get(position).getEdtstatus();

            holder.itemTitle.setText("Order No: " + CycleID);
            // A "Pending" status is shown as "Payment Failed"; every other status is shown as
            // received, after "Status: ".
            if (Statussend.equalsIgnoreCase("Pending")){
                holder.OrderStatus.setText("Status: Payment Failed");
            }else {
                holder.OrderStatus.setText("Status: " + Statussend);
            }

            holder.OrderDate.setText("Order Date: " + FlowerstypeSubCatpros.get(position).getOrderdate());

            // View order goes to SingleOrderDemo for "Regular" and unknown types and to
            // CustomSingleOrderDemo for "Custom", passing the order id as "OrderID".
            holder.vieworder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FlowerstypeSubCatpros.get(position).getOrderType().equalsIgnoreCase("Regular")){
                        Intent intent = new Intent(view.getContext(), SingleOrderDemo.class);
                        intent.putExtra("OrderID", FlowerstypeSubCatpros.get(position).getHeaderTitle());
                        view.getContext().startActivity(intent);
                    }
                    else if (FlowerstypeSubCatpros.get(position).getOrderType().equalsIgnoreCase("Custom")){
                        Intent intent = new Intent(view.getContext(), CustomSingleOrderDemo.class);
                        intent.putExtra("OrderID", FlowerstypeSubCatpros.get(position).getHeaderTitle());
                        view.getContext().startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(view.getContext(), SingleOrderDemo.class);
                        intent.putExtra("OrderID", FlowerstypeSubCatpros.get(position).getHeaderTitle());
                        view.getContext().startActivity(intent);
                    }

                }
            });
            // getReorder must be non-null here, so each row needs a reorder value; CartDATA always
            // sets one from the response.
            if (FlowerstypeSubCatpros.get(position).getReorder().equalsIgnoreCase("yes")){
                holder.reorder.setVisibility(View.VISIBLE);
            }
            else {
                holder.reorder.setVisibility(View.GONE);
            }

            // Reorder only opens the cart screen for the order type (CustomCart for "Custom", Cart
            // otherwise) and passes no order id.
            holder.reorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FlowerstypeSubCatpros.get(position).getOrderType().equalsIgnoreCase("Regular")){
                        Intent intent = new Intent(view.getContext(), Cart.class);
                        view.getContext().startActivity(intent);
                    }
                    else if (FlowerstypeSubCatpros.get(position).getOrderType().equalsIgnoreCase("Custom")){
                        Intent intent = new Intent(view.getContext(), CustomCart.class);
                        view.getContext().startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(view.getContext(), Cart.class);
                        view.getContext().startActivity(intent);
                    }

                }
            });

            // Edit visibility is set only for "Processing" orders; for other statuses edtorder
            // keeps the visibility it already had, and since each position has its own view type
            // (see getItemViewType) that is the layout default.
            if (FlowerstypeSubCatpros.get(position).getStatus().equalsIgnoreCase("Processing")) {
                if (FlowerstypeSubCatpros.get(position).getEdtstatus().equalsIgnoreCase("0")) {
                    holder.edtorder.setVisibility(View.VISIBLE);
                } else {
                    holder.edtorder.setVisibility(View.GONE);
                }
            }

            // Edit opens CostomEditorderaddress for "Custom" orders and Editorderaddress for the
            // rest.
            holder.edtorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FlowerstypeSubCatpros.get(position).getOrderType().equalsIgnoreCase("Regular")){
                        Intent intent = new Intent(view.getContext(), Editorderaddress.class);
                        // The extra key here is "OrdeID", not the "OrderID" used by view order;
                        // the edit screens read this key.
                        intent.putExtra("OrdeID", FlowerstypeSubCatpros.get(position).getHeaderTitle());
                        view.getContext().startActivity(intent);
                    }
                    else if (FlowerstypeSubCatpros.get(position).getOrderType().equalsIgnoreCase("Custom")){
                        Intent intent = new Intent(view.getContext(), CostomEditorderaddress.class);
                        intent.putExtra("OrdeID", FlowerstypeSubCatpros.get(position).getHeaderTitle());
                        view.getContext().startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(view.getContext(), Editorderaddress.class);
                        intent.putExtra("OrdeID", FlowerstypeSubCatpros.get(position).getHeaderTitle());
                        view.getContext().startActivity(intent);
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per model, so an empty list shows no rows.
            return FlowerstypeSubCatpros.size();
        }

        @Override
        public long getItemId(int pos) {
            // Ids are positions, so they are not stable if the list is reordered.
            return pos;
        }

        @Override
        public int getItemViewType(int position) {

            // Returning the position makes every row its own view type, so a holder is only reused
            // for the same position and never carries another order's visibility state.
            return position;
        }
    }

    /**
     * Loads the orders with Volley instead of an AsyncTask: it shows a progress dialog, requests
     * the same customer endpoint as CartDATA and, on success, appends four fields per order and
     * sets a new adapter.
     */
    public void Orderdata() {

        final ProgressDialog pDialog = new ProgressDialog(Order.this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading..");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(Order.this);
        // This clears the cache of the queue built just above; the request itself is added to a
        // second queue created further down.
        requestQueue.getCache().clear();

        // The customer id is URL-encoded so characters such as spaces or '&' cannot break the
        // query string.
        String url = WebAPI.Baseurlnew+"login/getOrdersByCustomerId?customerId="+URLEncoder.encode(userDetails.getid());

        // Volley delivers both callbacks on the main thread, so the RecyclerView can be updated
        // directly in onResponse.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response){

                pDialog.dismiss();
                try {
                    JSONArray data = response.getJSONArray("DATA");

                    for (int i = 0; i < data.length(); i++) {

                        FlowerstypeSubCatproCity flowerstypecity = new FlowerstypeSubCatproCity();

                        JSONObject cycleobj = data.getJSONObject(i);
                        // Only order_id, edtstatus, status and date are read here; orderType and
                        // reorder stay null on these rows.
                        flowerstypecity.setHeaderTitle(cycleobj.getString("order_id"));
                        flowerstypecity.setEdtstatus(cycleobj.getString("edtstatus"));
                        flowerstypecity.setStatus(cycleobj.getString("status"));
                        flowerstypecity.setOrderdate(cycleobj.getString("date"));

                        FlowerstypeSubCatCityDataAdapterClassList.add(flowerstypecity);

                    }
                    // A new adapter is set after the loop instead of notifying an old one, so the
                    // list is redrawn from the full list.
                    FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(Order.this, FlowerstypeSubCatCityDataAdapterClassList);
                    my_recycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener()  {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request goes to a new queue made from this activity; the error listener is empty, so
        // a failed request leaves the progress dialog showing.
        requestQueue.getCache().clear();
        RequestQueue queue = Volley.newRequestQueue(this);
        queue .add(jsonObjReq);
    }

    /**
     * Sends the feedback form as a GET query and shows a thank-you toast when the first DATA
     * entry's result is "success".
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        /**
         * Built when the task object is created, so it has to be made on the main thread, as
         * senddata does.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(Order.this);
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
            // All four values are URL-encoded into the query: the two "yes"/"no" flags, the free
            // text and the email, read from the form's views at the time the task runs.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "login/feedback?" + "Issue_Problem=" + URLEncoder.encode(problemFlag) +
                    "&Enhancements_Improvements=" + URLEncoder.encode(improvementFlag) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) +
                    "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {


                JSONArray sendfeedback = json.getJSONArray("DATA");


                // The outcome is the "result" string of the first DATA element; on a JSONException
                // Sts stays null.
                Sts = sendfeedback.getJSONObject(0).getString("result");


            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }


            // Returns null when parsing failed, otherwise the server's result string.
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();

            // The comparison ignores case; only on success are the flags reset to "no" and the
            // thank-you toast shown, and any other result leaves no message.
            if (result.equalsIgnoreCase("success")) {

                problemFlag = "no";
                improvementFlag = "no";

                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts the signed-in user's cart entries and shows the number on the header badge, hiding
     * the badge for "0".
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            // Guests never reach the network: the count is "0" and the badge stays hidden.
            if (userDetails.GetStatus() == 1) {
                JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew+"cart?register_id=" + userDetails.getid());
                JSONArray schedule_Array = null;
                try {
                    schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    JSONObject c = schedule_Array.getJSONObject(0);

                    String result = c.getString("result");


                    if (result.equalsIgnoreCase("success")) {
                        // The count is the length of the DATA array when its first entry reports
                        // "success": three entries give "3"; any other result gives "0".
                        CartItmNo = String.valueOf(schedule_Array.length());
                    } else {
                        CartItmNo = "0";
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // The "0" string is what onPostExecute compares against to hide the badge.
                CartItmNo = "0";
            }

            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String result) {
            // "0" hides the badge; any other string is shown as the count, for example "3".
            if (result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Older list adapter for the ListView; each row shows order number, date, status, total, item
     * count and image, with view-order and edit-address links.
     */
    public class ListViewAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<HashMap<String, String>> data;
        /**
         * Shared across calls; each getView overwrites it with the row it binds, and the click
         * listeners read data.get(position) again instead of trusting it.
         */
        HashMap<String, String> resultp = new HashMap<String, String>();

        public ListViewAdapter(Context context,
                               ArrayList<HashMap<String, String>> arraylist) {
            this.context = context;
            data = arraylist;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem always returns null and getItemId always returns 0; the rows are read from
            // data by position in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.my_orders_listitem, parent, false);

            // Get the position
            resultp = data.get(position);
            // The "itme" key holds the quantity from Qty; String.valueOf turns a missing value
            // into the text "null".
            String pfrs= String.valueOf(resultp.get("itme"));

            TextView orderid = (TextView) itemView.findViewById(R.id.MyOrderID);
            TextView OrderDate = (TextView) itemView.findViewById(R.id.MyOrderDate);
            TextView orederstatus = (TextView) itemView.findViewById(R.id.Statusnew);

            TextView localprice = (TextView) itemView.findViewById(R.id.prc);
            TextView itemqty = (TextView) itemView.findViewById(R.id.item);

            ImageView imgproduct = (ImageView) itemView.findViewById(R.id.imgproduct);

            TextView vieworder = (TextView) itemView.findViewById(R.id.vieworder);
            LinearLayout editlayoder = (LinearLayout) itemView.findViewById(R.id.editlayoder);


            orderid.setText("Order No: "+resultp.get("id"));
            OrderDate.setText("Order Date: "+resultp.get("date"));
            orederstatus.setText("Status: "+resultp.get("status"));
            localprice.setText(resultp.get("ordertotal"));
            itemqty.setText(pfrs + " Items");


            // Glide loads the image URL in the background and sets it into imgproduct, tied to
            // this activity's lifecycle.
            Glide.with(Order.this).load(resultp.get("image")).into(imgproduct);

            resultp = data.get(position);
            // As in the RecyclerView adapter, edit visibility is decided only for "Processing"
            // orders, and an edtstatus of "0" shows the link.
            if (resultp.get("status").equalsIgnoreCase("Processing")) {
                resultp = data.get(position);
                String edtStatus = resultp.get("edtstatus");
                if (edtStatus.equalsIgnoreCase("0")) {
                    editlayoder.setVisibility(View.VISIBLE);
                } else {
                    editlayoder.setVisibility(View.GONE);

                }
            }

            // The edit link opens Editorderaddress with the order id under "OrdeID".
            editlayoder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Get the position
                    resultp = data.get(position);
                    Intent cart = new Intent(Order.this, Editorderaddress.class);
                    cart.putExtra("OrdeID", data.get(position).get("id"));

                    startActivity(cart);


                }
            });
            vieworder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Get the position
                    resultp = data.get(position);
                    Intent intent = new Intent(getApplicationContext(),
                            SingleOrder.class);

                    // View order opens SingleOrder with the order id under "id", a different
                    // screen and key from the RecyclerView's view order.
                    intent.putExtra("id", data.get(position).get("id"));
                    startActivity(intent);

                }
            });
            return itemView;
        }
    }

    /**
     * Fetches all orders from the legacy allOrder.php endpoint into arraylist, then sets
     * ListViewAdapter or shows "No records to display".
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(Order.this);
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new list is made each run, so a second run replaces the rows instead of adding to
            // them.
            arraylist = new ArrayList<HashMap<String, String>>();
            JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl + "allOrder.php?userId=" + URLEncoder.encode(userDetails.getid()));
            try {
                JSONArray array = json.getJSONArray("DATA");
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject c = array.getJSONObject(i);
                    map.put("id", c.getString("order_id"));
                    map.put("date", c.getString("date"));
                    map.put("status", c.getString("status"));
                    map.put("edtstatus", c.getString("edtstatus"));
                    map.put("ordertotal", c.getString("order_total"));
                    map.put("itme", c.getString("Qty"));
                    map.put("image", c.getString("Image"));

                    arraylist.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty list, including one left empty by a JSONException, gives the toast instead
            // of an adapter; the dialog is dismissed in both cases.
            if (arraylist.size() > 0) {
                adapter = new ListViewAdapter(Order.this, arraylist);
                list_order.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();
            }
            mProgressDialog.dismiss();
        }
    }
    /**
     * Main order loader started by onCreate: fetches the customer's orders, fills the shared list
     * with all six model fields and sets the RecyclerView adapter, or shows norder if the response
     * is not "success".
     */
    public class CartDATA extends AsyncTask<Void, Void, String> {
        String resp;
        ProgressDialog mProgressDialog = new ProgressDialog(Order.this);
        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String url = WebAPI.Baseurlnew + "login/getOrdersByCustomerId?customerId="+URLEncoder.encode(userDetails.getid());

            // The response is turned into a string here and parsed again on the main thread in
            // onPostExecute.
            resp = jsonFetcher.JsonGet(url).toString();

            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            JSONArray data = null;
            try {

                // Every parsing step is inside one try, so any exception skips the rest and falls
                // through to dismissing the dialog.
                JSONObject cart_Jobject = new JSONObject(result);
                data = cart_Jobject.getJSONArray("DATA");
                // The first element's "result" decides the outcome for the whole response; an
                // empty DATA array throws here and is swallowed below.
                JSONObject obj1 = data.getJSONObject(0);
                String result1 = obj1.getString("result");

                // Success means every element of DATA, the first included, is read as an order.
                if (result1.equalsIgnoreCase("success")) {

                    // For a DATA array of two elements, two models are appended and two rows
                    // shown.
                    for (int i = 0; i < data.length(); i++) {

                        FlowerstypeSubCatproCity flowerstypecity = new FlowerstypeSubCatproCity();

                        JSONObject cycleobj = data.getJSONObject(i);
                        flowerstypecity.setHeaderTitle(cycleobj.getString("order_id"));
                        flowerstypecity.setEdtstatus(cycleobj.getString("edtstatus"));
                        flowerstypecity.setStatus(cycleobj.getString("status"));
                        flowerstypecity.setOrderdate(cycleobj.getString("date"));
                        flowerstypecity.setOrderType(cycleobj.getString("orderType"));
                        flowerstypecity.setReorder(cycleobj.getString("reorder"));
                        // Appended to the shared list, so rows already in it are kept.
                        FlowerstypeSubCatCityDataAdapterClassList.add(flowerstypecity);

                    }
                    // Setting a new adapter redraws the list from the complete list in one step.
                    FlowerstypeSubCatCityrecyclerViewadapter = new FlowerstypeSubCatCityListAdapter(Order.this, FlowerstypeSubCatCityDataAdapterClassList);
                    my_recycler_view.setAdapter(FlowerstypeSubCatCityrecyclerViewadapter);
                }
                else {
                    // Any result other than "success" hides the list and shows the no-orders view
                    // instead.
                    my_recycler_view.setVisibility(View.GONE);
                    norder.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {

            }
            // The dialog is dismissed after the try, so it closes even when parsing fails.
            mProgressDialog.dismiss();

        }
    }
}
