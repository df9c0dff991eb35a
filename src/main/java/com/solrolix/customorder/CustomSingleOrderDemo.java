/*
 * Shows the details of one custom order whose id arrives in the intent extra "OrderID". On create
 * it starts two background fetches, one for the signed-in customer's account info and one for the
 * order details, and fills header views, a product list and a price summary from their JSON. The
 * product list is two levels deep: an outer adapter gives one row per ordered product, and each
 * row holds an inner list of that product's extra items. A top bar opens other screens through a
 * popup menu whose entries depend on login status. A chain of rating dialogs leads either to the
 * app store page or to a feedback form sent to the server, and onResume refreshes the cart-count
 * badge when the device is online.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.solrolix.Cart;
import com.solrolix.ConnectionDetector;
import com.solrolix.ContactUs;
import com.solrolix.Corporatepage;
import com.solrolix.ExtraDeliveryCharges;
import com.solrolix.Home;
import com.solrolix.Jp;
import com.solrolix.Login_page;
import com.solrolix.MenuPage;
import com.solrolix.MyAccount;
import com.solrolix.PoliciesPage;
import com.solrolix.R;
import com.solrolix.Search;
import com.solrolix.SplashScreen;
import com.solrolix.TrackOrder;
import com.solrolix.UserDetails;
import com.solrolix.aboutus;
import com.solrolix.db;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every top-bar icon; it tells them apart by comparing the clicked view with
 * the fields that InitVar fills, so those fields must be set before any click can arrive.
 */
public class CustomSingleOrderDemo extends AppCompatActivity implements View.OnClickListener{
    //Activity Title Header
    ImageView Pro_Des_Back,Sub_cat_logo,menu,cart,search,callUs;

    /**
     * Outer list with one row per ordered product; it gets an adapter only after CartDATA parses a
     * successful response, so it stays empty on failure.
     */
    RecyclerView my_recycler_view;
    /**
     * Both layouts are hidden by CartDATA when the response has an empty "percentage", and left as
     * the layout defines them otherwise.
     */
    LinearLayout procode, Discountlay;

    /**
     * Price summary views; CartDATA writes each amount as "Rs. " + value + ".00".
     */
    TextView Sub_Total_amt,pramocodext,Total_discount,totalDiscount_amt,Grand_Total_amt;

    /**
     * Taken from the launching intent and put unencoded into the order-details URL, so its value
     * must already be URL-safe.
     */
    String OrderID;
    Context mContext;
    ArrayList<SingleItemModel> singleItem;
    /**
     * Static, so the one list is shared by all instances of this activity; onCreate replaces it
     * and CartDATA clears and refills it, and the outer adapter holds the same list instance.
     */
    static ArrayList<SectionDataModel> allSampleData;
    /**
     * Replaced with a new adapter each time CartDATA gets a successful response.
     */
    RecyclerViewDataAdapter adapter1;
    // start rating
    AlertDialog alertDialogAndroid;
    /**
     * Buttons of the star-rating dialog, looked up again each time rating() builds a new dialog.
     */
    TextView cancle, apply;
    /**
     * The dialog that sits between a low rating and the feedback form; see feedback().
     */
    AlertDialog alertDialogAndroid1;
    TextView cancle1, apply1;
    /**
     * Buttons of the feedback form; send_apply is enabled or disabled by checkValidation.
     */
    Button send_cancle, send_apply;
    /**
     * Checkboxes whose state is mirrored into pro and impo as "yes"/"no".
     */
    CheckBox problem, improvement;
    TextView feedbacktext, emailtext;
    /**
     * Sent as query values by feedbackclass; both fall back to "no" when the form is cancelled or
     * after a successful send.
     */
    String pro = "no";
    String impo = "no";
    AlertDialog alertDialogAndroid2;
    //end rating
    // start rating aws
    TextView cancleaws, applyaws;
    /**
     * Star bar of the rating dialog; its listener writes the chosen value into srtingno.
     */
    RatingBar ratingBar;
    /**
     * Last chosen rating as String.valueOf(float), so 4 stars becomes "4.0"; it is null until the
     * user first moves the bar, and the apply handler matches it against "1.0" to "5.0".
     */
    String srtingno;
    /**
     * Dialog shown for a high rating that offers the store page.
     */
    AlertDialog alertDialogAndroid3;
    //end rating aws

    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * Built at field-initialisation time; GetStatus() == 1 is what this class treats as signed in,
     * which picks the popup menu, the cart target and whether the cart count is fetched.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Created afresh in every onResume to decide whether the cart badge can be refreshed.
     */
    ConnectionDetector connectionDetector;
    Boolean isInternetPresent = false;
    /**
     * Cart-count badge; InitVar hides it and cartitem shows it only for a non-zero count.
     */
    TextView home_cartitem;

    /**
     * The dialog builders use this activity context, because a dialog needs an activity window
     * rather than the application context.
     */
    final Context activityContext = this;

    /**
     * One JSON client shared by CartDATA, GetInfoUser and cartitem; feedbackclass creates its own.
     */
    Jp jsonClient = new Jp();

    // onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_single_order_demo);

        mContext = this;
        // getStringExtra returns null when the extra is missing, and that null is then shown here
        // and joined into the request URL.
        OrderID = getIntent().getStringExtra("OrderID");
        TextView MyOrderID = (TextView) findViewById(R.id.MyOrderID);
        MyOrderID.setText(OrderID);

        // A fresh list on every create, so CartDATA always starts filling from empty.
        allSampleData = new ArrayList<SectionDataModel>();
        my_recycler_view = (RecyclerView) findViewById(R.id.cartptoductreacylceview);
        // Row changes don't change the list's own size, so the RecyclerView can skip re-measuring
        // itself.
        my_recycler_view.setHasFixedSize(true);

        // Vertical, not reversed: products appear top to bottom in response order.
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        my_recycler_view.setLayoutManager(mManager);

        // Summary views that CartDATA.onPostExecute writes to; they must be found before that task
        // finishes.
        procode = (LinearLayout)findViewById(R.id.procode);
        Discountlay = (LinearLayout)findViewById(R.id.Discountlay);
        Sub_Total_amt = (TextView)findViewById(R.id.Sub_Total_amt);
        pramocodext = (TextView)findViewById(R.id.pramocodext);
        Total_discount = (TextView)findViewById(R.id.Total_discount);
        totalDiscount_amt = (TextView)findViewById(R.id.totalDiscount_amt);
        Grand_Total_amt = (TextView)findViewById(R.id.Grand_Total_amt);

        // The default AsyncTask executor runs tasks one after another, so the account request goes
        // before the order request, and each onPostExecute runs on the main thread.
        new GetInfoUser().execute();
        // Fills the product list, shipping header, gift text, payment status and totals from the
        // order response.
        new CartDATA().execute();

        // Must run before the listeners below, because the icon fields are null until InitVar
        // assigns them; the tasks above only touch views in onPostExecute, which can't run before
        // onCreate returns.
        InitVar();
        // Registers the activity itself, so all six icons share the onClick dispatch.
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        Sub_cat_logo.setOnClickListener(this);
        callUs.setOnClickListener(this);

    }

    // Init
    public void InitVar(){
        // Looks up the top-bar views that onClick compares against and the cart badge that
        // cartitem updates.
        Pro_Des_Back=(ImageView)findViewById(R.id.Pro_Des_Back);
        Sub_cat_logo=(ImageView)findViewById(R.id.Cart_logo);
        callUs = (ImageView)findViewById(R.id.Cart_CallUs);
        home_cartitem = (TextView)findViewById(R.id.Cart_cartitem);
        // Starts hidden so no stale count shows before cartitem reports.
        home_cartitem.setVisibility(View.GONE);
        menu=(ImageView)findViewById(R.id.Cart_menu);
        cart=(ImageView)findViewById(R.id.Cart_cart);
        search=(ImageView)findViewById(R.id.Cart_search);
    }

    // onClick
    @Override
    public void onClick(View v) {
        // Identity checks on the view fields choose the branch; a view that matches none of them
        // is ignored.
        if (v == menu) {
            // Signed-in users get the popup2 menu, which adds My Account and Logout; others get
            // the popup menu with Login / Sign Up.
            if (userDetails.GetStatus() == 1) {
                PopupMenu mPopupMenu = new PopupMenu(mContext, menu);
                mPopupMenu.getMenuInflater().inflate(R.menu.popup2, mPopupMenu.getMenu());
                mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Menu items are matched by their visible title, so changing a title in
                        // the menu resource without changing the matching case here makes that
                        // item do nothing.
                        switch (item.getTitle().toString()) {
                            case "Invite Friends":
                                // Plain-text share sheet whose text is a store link built from
                                // this app's package name.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                // Clears the shared-to activity from this task when the task is
                                // reset from the launcher.
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            case "My Account":
                                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i);
                                break;
                            case "Track Order":
                                Intent ig = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(ig);
                                break;
                            case "Customized Order":
                                Intent cs = new Intent(getApplicationContext(), MenuPage.class);
                                // Customized Order and Payment Options pages are loaded in
                                // MenuPage from Baseurlnew plus a string resource path.
                                cs.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cs);
                                break;
                            case "About Us":
                                Intent abt = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(abt);
                                break;
                            case "Corporate Gifts":
                                Intent cp = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(cp);
                                break;
                            case "FAQ":
                                Intent fq = new Intent(getApplicationContext(), MenuPage.class);
                                // FAQ and Disclaimer use BaseUrl instead of Baseurlnew, with a
                                // fixed path and page id.
                                fq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(fq);
                                break;
                            case "Payment Options":
                                Intent po = new Intent(getApplicationContext(), MenuPage.class);
                                po.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(po);
                                break;
                            case "Extra Delivery Charge":
                                Intent ed = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ed);
                                break;
                            case "Contact Us":
                                Intent cu = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(cu);
                                break;
                            case "Policies":
                                Intent ply = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(ply);
                                break;
                            case "Disclaimer":
                                Intent dm = new Intent(getApplicationContext(), MenuPage.class);
                                dm.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(dm);
                                break;
                            case "Logout":
                                // Logout deletes the stored user row and sets status to 0 before
                                // opening the splash screen, so later status checks see a
                                // signed-out user.
                                Intent intent1 = new Intent(getApplicationContext(), SplashScreen.class);
                                db userDatabase = new db(mContext);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                userDetails.SetStatus(0);
                                startActivity(intent1);
                                break;
                            case "Loving Us?":
                                // Opens the star-rating dialog; the choice made there leads to
                                // either aws() or feedback().
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                mPopupMenu.show();
            } else {
                // Signed-out menu: same handling as above, with Login / Sign Up in place of My
                // Account and Logout.
                PopupMenu mPopupMenu = new PopupMenu(mContext, menu);
                mPopupMenu.getMenuInflater().inflate(R.menu.popup, mPopupMenu.getMenu());
                mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getTitle().toString()) {
                            // Sends the user to the login screen; the status check only changes
                            // once login completes there.
                            case "Login / Sign Up":
                                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(intent);
                                break;
                            case "Invite Friends":
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sendIntent, "Share link!"));
                                break;
                            case "Track Order":
                                Intent ig = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(ig);
                                break;
                            case "Customized Order":
                                Intent cs = new Intent(getApplicationContext(), MenuPage.class);
                                cs.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cs);
                                break;
                            case "About Us":
                                Intent abt = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(abt);
                                break;
                            case "Corporate Gifts":
                                Intent cp = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(cp);
                                break;
                            case "FAQ":
                                Intent fq = new Intent(getApplicationContext(), MenuPage.class);
                                fq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(fq);
                                break;
                            case "Payment Options":
                                Intent po = new Intent(getApplicationContext(), MenuPage.class);
                                po.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(po);
                                break;
                            case "Extra Delivery Charge":
                                Intent ed = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(ed);
                                break;
                            case "Contact Us":
                                Intent cu = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(cu);
                                break;
                            case "Policies":
                                Intent ply = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(ply);
                                break;
                            case "Disclaimer":
                                Intent dm = new Intent(getApplicationContext(), MenuPage.class);
                                dm.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(dm);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                        }
                        return true;
                    }
                });
                mPopupMenu.show();
            }

        } else if (v == cart) {
            // The cart needs a signed-in user, so signed-out users are sent to login instead.
            if (userDetails.GetStatus() == 1) {
                Intent intent = new Intent(getApplicationContext(), Cart.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), Login_page.class);
                startActivity(intent);
            }
        } else if (v == search) {
            Intent intent = new Intent(getApplicationContext(), Search.class);
            startActivity(intent);
        }
        else if(v == Pro_Des_Back){
            // Closes this screen and goes back to whatever launched it.
            finish();
        }
        else if(v == Sub_cat_logo){
            // The logo opens Home as a new activity on top of this one.
            Intent intent = new Intent(getApplicationContext(),Home.class);
            startActivity(intent);
        }
        else if (v == callUs) {

            // From API 23 the call permission is granted at run time, so checkcall requests it if
            // needed; below that it is granted at install and the call starts at once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                checkcall();
            } else {
                // ACTION_CALL dials the fixed support number directly instead of opening the
                // dialer.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+915550100100"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    startActivity(callIntent);
                }
            }
        }
    }

    // For call
    public void checkcall() {
        // When the permission is missing, the call is made later, in onRequestPermissionsResult
        // with request code 123, once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+915550100100"));
            // Checks the permission again right before the call, so ACTION_CALL is only started
            // while CALL_PHONE is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }
    // For call
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; results for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+915550100100"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);

                } else {
                    // Denial only shows a toast; the user can tap the call icon again to be asked
                    // again.
                    Toast toast = Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;

            default:
                break;
        }
    }

    // start rating
    public void rating() {
        // Inflated with a null parent because the dialog, not a view group, hosts the layout.
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        // Each change stores the rating as text, e.g. 3 stars gives "3.0", for the apply handler
        // to read.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                srtingno = String.valueOf(rating);

            }


        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; srtingno keeps whatever was last chosen.
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("srtingno", "srtingno" + srtingno);
                // null means no rating has been chosen yet in this activity, so a toast asks for
                // one and the dialog stays open.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                    feedback();
                    alertDialogAndroid.dismiss();
                } else if (srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0")) {
                    aws();
                    alertDialogAndroid.dismiss();
                }
            }

        });


    }

    /**
     * Dialog for high ratings that offers to open this app's store page.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        // Transparent background, as in rating(), so only the custom layout shows.
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                // The market scheme asks an installed store app to open this app's listing by
                // package name.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If no app handles the market scheme, ActivityNotFoundException is caught and the
                // same listing is opened as a web page instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                // Dismissed after either branch, so the dialog closes whether the store app or the
                // browser opened.
                alertDialogAndroid3.dismiss();
            }
        });


    }


    /**
     * Intermediate dialog for low ratings; its apply button opens the full feedback form in
     * senddata().
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                // The form dialog is built and shown first, then this dialog is closed.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });


    }

    /**
     * Feedback form with two category checkboxes, free text and an email; on a valid send it
     * starts feedbackclass.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(activityContext);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);
        // Runs once before the watchers are attached so the send button starts disabled when the
        // feedback text is empty; it needs send_apply and feedbacktext assigned above.
        checkValidation();
        // Both fields re-run validation on every change, though checkValidation only looks at the
        // feedback text.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Checkbox state is kept as the strings "yes"/"no" because feedbackclass sends them as
        // query values.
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
            public void onClick(View v) {
                // Cancel resets both flags so a later form doesn't inherit these choices.
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // Email is required: empty input and input that fails isValidEmail each set an
                // inline error and keep the form open.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // feedbackclass reads feedbacktext and emailtext through these fields, so the
                    // views keep their text after this dialog is dismissed.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });


    }

    /**
     * Sends the feedback form as a GET request and thanks the user when the server reports
     * success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        /**
         * Built when the task is constructed, so mContext must already be set, which onCreate
         * does.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        String status;
        Jp jsonClient = new Jp();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Each value is URL-encoded with the one-argument encode, which uses the platform
            // default charset; "yes" passes unchanged and a space in the text becomes "+".
            JSONObject json = jsonClient.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo)
                    + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));
            try {
                // Expects {"DATA":[{"result":...}]} and reads only the first element's "result".
                JSONArray jsonArray = json.getJSONArray("DATA");
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                status = jsonObject.getString("result");
            } catch (JSONException e) {
                // On a JSON error, status stays null, which onPostExecute treats as not
                // successful.
                Log.e("Error", e.getMessage());
            }
            return status;
        }

        @Override
        protected void onPostExecute(String strjson) {
            mProgressDialog.dismiss();

            // Calling equalsIgnoreCase on the literal means a null result simply fails the test.
            if ("success".equalsIgnoreCase(strjson)) {
                // Flags reset only on success; after a failure the dialog is already gone, with no
                // message shown.
                pro = "no";
                impo = "no";
                Toast toast = Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Attached to both form fields in senddata(); only onTextChanged does work, and it re-runs
     * checkValidation.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            checkValidation();


        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    // Check Validation Method
    private void checkValidation() {


        // Send is only enabled when feedback text is entered.
        if (TextUtils.isEmpty(feedbacktext.getText())) {

            // Empty text disables send; TextUtils.isEmpty treats null and "" alike.
            send_apply.setEnabled(false);

        }
        else {

            // Any text at all, even a single space, enables send.
            send_apply.setEnabled(true);

        }

    }


// end rating


    // Adapter class for the order's product list
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        /**
         * Holds the same list instance the caller passes in, which is the static allSampleData, so
         * changes to that list show up here after a notify.
         */
        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        /**
         * These three are written only by update().
         */
        String quantity = "0";
        String Pricee = "0";
        int Mainpos = -1;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent for layout params but not attached, because the
            // RecyclerView attaches rows itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cuatomsingleorderitemnew, viewGroup, false);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }


        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, int i) {
            final String sectionName = String.valueOf(i + 1);

            // Order rows are read-only, so the delete icon from the shared row layout is hidden.
            itemRowHolder.Del.setVisibility(View.GONE);
            // Price is shown as "Rs. " + value + ".00", so "450" appears as "Rs. 450.00".
            itemRowHolder.txtproctprice.setText("Rs. " + dataList.get(i).getMainProdctPrice() + ".00");
            // ALL caches both the source and the resized image on disk, so rebinding the same row
            // needs no network.
            Glide.with(mContext)
                    .load(dataList.get(i).getMainProdctImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemRowHolder.ProductImage);

            // Each optional attribute hides its view when the value is null or empty and fills it
            // otherwise.
            if (TextUtils.isEmpty(dataList.get(i).getMainProdctTitle())) {
                itemRowHolder.flowersname.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowersname.setText(dataList.get(i).getMainProdctTitle());
            }
            if (TextUtils.isEmpty(dataList.get(i).getflowertype())) {
                itemRowHolder.flowerstypes.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowerstypes.setText(dataList.get(i).getflowertype());
            }
            if (TextUtils.isEmpty(dataList.get(i).getvarient())) {
                itemRowHolder.flowersvariant.setVisibility(View.GONE);
            } else {
                itemRowHolder.flowersvariant.setText(dataList.get(i).getvarient());
            }
            // The cake rows set VISIBLE as well as GONE, so a recycled row shows them again when
            // the new item has a value.
            if (TextUtils.isEmpty(dataList.get(i).getCakeWeight())) {
                itemRowHolder.cakeswaightlay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakeswaightlay.setVisibility(View.VISIBLE);
                itemRowHolder.cakeswaight.setText(dataList.get(i).getCakeWeight());
            }
            if (TextUtils.isEmpty(dataList.get(i).getMainProdcttype())) {
                itemRowHolder.eggslesslay.setVisibility(View.GONE);
            } else {
                itemRowHolder.eggslesslay.setVisibility(View.VISIBLE);
                itemRowHolder.eggsless.setText(dataList.get(i).getMainProdcttype());
            }
            if (TextUtils.isEmpty(dataList.get(i).getCakeType())) {
                itemRowHolder.cakestypelay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakestypelay.setVisibility(View.VISIBLE);
                itemRowHolder.cakestype.setText(dataList.get(i).getCakeType());
            }
            if (TextUtils.isEmpty(dataList.get(i).getMainProdctflover())) {
                itemRowHolder.cakesfloverlay.setVisibility(View.GONE);
            } else {
                itemRowHolder.cakesfloverlay.setVisibility(View.VISIBLE);
                itemRowHolder.cakesflover.setText(dataList.get(i).getMainProdctflover());
            }
            // Delivery values get a label prefix, e.g. "Delivery Date: " + the shipgdate string.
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

            // Extra items are built per product in CartDATA, and an empty list means the product
            // had none.
            final ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();
            Log.e("singleSectionItems->","singleSectionItems->"+singleSectionItems.size());

            if (singleSectionItems.size() > 0) {
                // A new inner adapter is made on every bind, for this product's extras only.
                SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);
                itemRowHolder.Singleextitm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                itemRowHolder.Singleextitm.setAdapter(itemListDataAdapter);
                // Turning off nested scrolling and freezing layout keep the inner list from
                // scrolling inside the outer one, so the outer list scrolls as a whole.
                itemRowHolder.Singleextitm.setNestedScrollingEnabled(false);
                itemRowHolder.Singleextitm.setLayoutFrozen(true);
            } else {
                // With no extras, the whole extra-options block of the row is hidden.
                itemRowHolder.extraopti.setVisibility(View.GONE);
            }


        }

        /**
         * Stores the given values and redraws every row.
         */
        public void update(String value, String Pice, int pos) {
            quantity = value;
            Pricee = Pice;
            Mainpos = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list so the RecyclerView draws nothing instead of failing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Looks up every row view once, so each bind reuses the references instead of searching
         * the view tree.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView txtproctprice;
            protected TextView ProductPrice;
            protected TextView ProductName;
            TextView flowerstypes, flowersname, flowersvariant, cakeswaight, eggsless, cakestype, cakesflover;
            LinearLayout cakeswaightlay, eggslesslay, cakestypelay, cakesfloverlay;
            protected TextView Qun;
            protected ImageView ProductImage;
            protected TextView Cake_Flover, Cake_eggless_or_not, Shipping_Option, Shipping_Date;
            protected TextView Shipping_Time;
            LinearLayout extraopti;
            protected RecyclerView Singleextitm;
            protected TextView giftitem;
            TextView totalitemcount, totlapricecount;
            TextView cpuntxt;
            ImageView editBtn;

            ImageView Del;

            public ItemRowHolder(View itemView) {
                super(itemView);
                Singleextitm = (RecyclerView) itemView.findViewById(R.id.Singleextitm);
                this.txtproctprice = (TextView) itemView.findViewById(R.id.txtproctprice);
                this.flowerstypes = (TextView) itemView.findViewById(R.id.flowerstypes);
                this.flowersname = (TextView) itemView.findViewById(R.id.flowersname);
                this.flowersvariant = (TextView) itemView.findViewById(R.id.flowersvariant);
                this.cakeswaight = (TextView) itemView.findViewById(R.id.cakeswaight);
                this.eggsless = (TextView) itemView.findViewById(R.id.eggsless);
                this.cakestype = (TextView) itemView.findViewById(R.id.cakestype);
                this.cakesflover = (TextView) itemView.findViewById(R.id.cakesflover);
                this.cakeswaightlay = (LinearLayout) itemView.findViewById(R.id.cakeswaightlay);
                this.eggslesslay = (LinearLayout) itemView.findViewById(R.id.eggslesslay);
                this.cakestypelay = (LinearLayout) itemView.findViewById(R.id.cakestypelay);
                this.cakesfloverlay = (LinearLayout) itemView.findViewById(R.id.cakesfloverlay);
                this.giftitem = (TextView) itemView.findViewById(R.id.giftitem);
                this.ProductImage = (ImageView) itemView.findViewById(R.id.ProductImage);
                this.ProductName = (TextView) itemView.findViewById(R.id.ProductName);
                this.ProductPrice = (TextView) itemView.findViewById(R.id.ProductPrice);
                this.Qun = (TextView) itemView.findViewById(R.id.Qun);
                this.Cake_Flover = (TextView) itemView.findViewById(R.id.Cake_Flover);
                this.Cake_eggless_or_not = (TextView) itemView.findViewById(R.id.Cake_eggless_or_not);
                this.Shipping_Option = (TextView) itemView.findViewById(R.id.Shipping_Option);
                this.Shipping_Date = (TextView) itemView.findViewById(R.id.Shipping_Date);
                this.Shipping_Time = (TextView) itemView.findViewById(R.id.Shipping_Time);
                this.extraopti = (LinearLayout) itemView.findViewById(R.id.extraopti);
                totalitemcount = (TextView) itemView.findViewById(R.id.totalitemcount);
                totlapricecount = (TextView) itemView.findViewById(R.id.totlapricecount);
                cpuntxt = (TextView) itemView.findViewById(R.id.cpuntxt);
                Del = (ImageView) itemView.findViewById(R.id.Del);
                editBtn = (ImageView) itemView.findViewById(R.id.editBtn);

            }
        }

        /**
         * Removes the item, then notifies the rows after it, so their positions are bound again
         * after the shift.
         */
        void removeAt(int position) {
            dataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, dataList.size());
        }
    }

    /**
     * Lists one product's extra items: name, price, image and quantity.
     */
    public static class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

        /**
         * Static, so this one field is shared by all instances of the adapter, and each
         * constructor call overwrites it.
         */
        private static ArrayList<SingleItemModel> itemsList;
        private Context mContext;

        public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
            SectionListDataAdapter.itemsList = itemsList;
            this.mContext = context;

        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Uses the newcartsubproitme row layout, the same one as the cart's extra-item rows,
            // with its delete icon hidden on bind.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newcartsubproitme, viewGroup, false);
            SingleItemRowHolder mh = new SingleItemRowHolder(v);

            return mh;
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, int i) {

            SingleItemModel singleItem = itemsList.get(i);

            holder.SubProductName.setText(singleItem.getPrname());
            // Same price format as the outer rows: "Rs. " + value + ".00".
            holder.SubProductPrice.setText("Rs. " + singleItem.getPrprice() + ".00");

            // The launcher icon shows while loading and stays if the image fails to load.
            Glide.with(mContext).load(singleItem.getPrimg())
                    .error(R.drawable.ic_launcher1)
                    .placeholder(R.drawable.ic_launcher1)
                    .into(holder.SubProductImage);

            // Quantity is shown as received, e.g. "Quantity: 2".
            holder.SubQun.setText("Quantity: " + singleItem.getQty());
            // Extras are read-only here, so their delete icon is hidden.
            holder.SubDel.setVisibility(View.GONE);

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list so the inner list stays empty.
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
     * One ordered product row. It is an inner, non-static class, so instances belong to an
     * activity; CartDATA builds it with the empty constructor and setters.
     */
    public class SectionDataModel {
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
        /**
         * The product's extra items; CartDATA always sets a list here, possibly empty, never null.
         */
        private ArrayList<SingleItemModel> allItemsInSection;
        /**
         * Set only by the long constructor and its setter; CartDATA doesn't fill it.
         */
        private String Propcodeeyesno;
        private String Mainprotype;
        private String flowertype;
        private String varient;
        private String CakeWeight;
        private String CakeType;
        public SectionDataModel(){

        }

        /**
         * This constructor leaves flowertype, varient, CakeWeight, CakeType and Mainprotype null,
         * and those rows are then hidden in onBindViewHolder.
         */
        public SectionDataModel(String maincartId, String mainProdctTitle, String mainProdctId, String mainProdctImage, String mainProdctqty, String mainProdctPrice, String mainProdctflover, String mainProdcttype, String proDeliOption, String proDeliDate, String proDeliTime, String propcodeeyesno, ArrayList<SingleItemModel> allItemsInSection) {
            this.MaincartId = maincartId;
            this.MainProdctTitle = mainProdctTitle;
            this.MainProdctId = mainProdctId;
            this.MainProdctImage = mainProdctImage;
            this.MainProdctqty = mainProdctqty;
            this.MainProdctPrice = mainProdctPrice;
            this.MainProdctflover = mainProdctflover;
            this.MainProdcttype = mainProdcttype;
            this.ProDeliOption = proDeliOption;
            this.ProDeliDate = proDeliDate;
            this.ProDeliTime = proDeliTime;
            this.Propcodeeyesno = propcodeeyesno;
            this.allItemsInSection = allItemsInSection;
        }

        public String getflowertype() {
            return flowertype;
        }

        public void setflowertype(String flowertype) {
            this.flowertype = flowertype;
        }

        public String getvarient() {
            return varient;
        }

        public void setvarient(String varient) {
            this.varient = varient;
        }

        public String getCakeWeight() {
            return CakeWeight;
        }

        public void setCakeWeight(String cakeWeight) {
            this.CakeWeight = cakeWeight;
        }

        public String getCakeType() {
            return CakeType;
        }

        public void setCakeType(String cakeType) {
            this.CakeType = cakeType;
        }

        public String getPropcodeeyesno() {
            return Propcodeeyesno;
        }

        public void setPropcodeeyesno(String propcodeeyesno) {
            this.Propcodeeyesno = propcodeeyesno;
        }

        public String getMaincartId() {
            return MaincartId;
        }

        public void setMaincartId(String maincartId) {
            this.MaincartId = maincartId;
        }

        public String getMainProdctTitle() {
            return MainProdctTitle;
        }

        public void setMainProdctTitle(String mainProdctTitle) {
            this.MainProdctTitle = mainProdctTitle;
        }

        public String getMainProdctId() {
            return MainProdctId;
        }

        public void setMainProdctId(String mainProdctId) {
            this.MainProdctId = mainProdctId;
        }

        public String getMainProdctImage() {
            return MainProdctImage;
        }

        public void setMainProdctImage(String mainProdctImage) {
            this.MainProdctImage = mainProdctImage;
        }

        public String getMainProdctqty() {
            return MainProdctqty;
        }

        public void setMainProdctqty(String mainProdctqty) {
            this.MainProdctqty = mainProdctqty;
        }

        public String getMainProdctPrice() {
            return MainProdctPrice;
        }

        public void setMainProdctPrice(String mainProdctPrice) {
            this.MainProdctPrice = mainProdctPrice;
        }

        public String getMainProdctflover() {
            return MainProdctflover;
        }

        public void setMainProdctflover(String mainProdctflover) {
            this.MainProdctflover = mainProdctflover;
        }

        public String getMainProdcttype() {
            return MainProdcttype;
        }

        public void setMainProdcttype(String mainProdcttype) {
            this.MainProdcttype = mainProdcttype;
        }

        public String getProDeliOption() {
            return ProDeliOption;
        }

        public void setProDeliOption(String proDeliOption) {
            this.ProDeliOption = proDeliOption;
        }

        public String getProDeliDate() {
            return ProDeliDate;
        }

        public void setProDeliDate(String proDeliDate) {
            this.ProDeliDate = proDeliDate;
        }

        public String getProDeliTime() {
            return ProDeliTime;
        }

        public void setProDeliTime(String proDeliTime) {
            this.ProDeliTime = proDeliTime;
        }

        /**
         * Returns the stored list itself, which the outer adapter passes to a new inner adapter.
         */
        public ArrayList<SingleItemModel> getAllItemsInSection() {
            return allItemsInSection;
        }

        public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
            this.allItemsInSection = allItemsInSection;
        }
    }

    // Inner class for sub product as an array singleItem
    public class SingleItemModel {
        /**
         * CartDATA fills this with the parent product's product_name, not with an id.
         */
        String MainITEMID;
        String primg;
        String prname;
        String prid;
        String prprice;
        String qty;

        public SingleItemModel() {
        }

        /**
         * The argument order (image, name, id, price, qty, parent) differs from the JSON key
         * order, so call sites must follow this signature.
         */
        public SingleItemModel(String primg, String prname, String prid, String prprice, String qty, String MainITEMID) {
            this.primg = primg;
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

    // Class for get order json data
    public class CartDATA extends AsyncTask<Void, Void, String> {
        String url;
        String resp;
        /**
         * Built when the task is constructed, with the activity as context, so it can be shown
         * from onPreExecute.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CustomSingleOrderDemo.this);


        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            // Not cancelable, so the order screen stays blocked until onPostExecute ends.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The order id is appended without encoding.
            url = WebAPI.Baseurlnew + "customorder/getOrderDetailByOrderId?orderId=" + OrderID;
            JSONObject json = jsonClient.JsonGet(url);
            // The response is turned back into text and parsed again in onPostExecute on the main
            // thread.
            resp = json.toString();
            return resp;
        }

        @Override
        protected void onPostExecute(String strjson) {
            JSONObject jsonObj = null;
            JSONArray schedule_Array;

            // Both branches clear the shared list before refilling, so running the task again does
            // not add duplicate rows.
            if(allSampleData.size() > 0) {
                allSampleData.clear();
            }
            else if(allSampleData != null) {
                allSampleData.clear();
            }

            try {
                // Any JSON error from here on jumps to the empty catch at the end, which skips the
                // rest of the parsing but still dismisses the progress dialog.
                jsonObj = new JSONObject(strjson);
                schedule_Array = jsonObj.getJSONArray("DATA");
                // Success is read only from the first element; after that, every element of DATA
                // is treated as a product row.
                if (schedule_Array.getJSONObject(0).getString("result").equalsIgnoreCase( "success")) {
                    int iii = -1;
                    for (int i = 0; i < schedule_Array.length(); i++) {
                        iii = iii + 1;
                        Log.e("iii--===>", "iii--==>" + iii);
                        // A fresh model per element, filled through setters from fixed response
                        // keys.
                        SectionDataModel dm = new SectionDataModel();
                        JSONObject schedule_ArrayJSONObject = schedule_Array.getJSONObject(i);

                        dm.setMainProdctImage(schedule_ArrayJSONObject.getString("image"));
                        dm.setMainProdctTitle(schedule_ArrayJSONObject.getString("product_name"));

                        dm.setflowertype(schedule_ArrayJSONObject.getString("flowertype"));
                        dm.setvarient(schedule_ArrayJSONObject.getString("varient"));
                        dm.setCakeType(schedule_ArrayJSONObject.getString("cakeType"));
                        dm.setCakeWeight(schedule_ArrayJSONObject.getString("cakeWeight"));

                        dm.setMainProdctflover(schedule_ArrayJSONObject.getString("proflv"));
                        dm.setMainProdcttype(schedule_ArrayJSONObject.getString("eggornot"));
                        // finalprice becomes the row price shown as "Rs. <value>.00".
                        dm.setMainProdctPrice(schedule_ArrayJSONObject.getString("finalprice"));

                        dm.setProDeliOption(schedule_ArrayJSONObject.getString("shipotion"));
                        dm.setProDeliDate(schedule_ArrayJSONObject.getString("shipgdate"));
                        dm.setProDeliTime(schedule_ArrayJSONObject.getString("shiptingtime"));


                        // Every product must carry an "extraitems" array whose first element has
                        // "result"; a non-success result leaves this product with an empty extras
                        // list.
                        JSONArray schedule_extraitemsArray = schedule_ArrayJSONObject.getJSONArray("extraitems");
                        String extrares = schedule_extraitemsArray.getJSONObject(0).getString("result");
                        // A new list per product, so rows don't share extra items.
                        singleItem = new ArrayList<>();
                        if (extrares.equalsIgnoreCase("success")) {
                            for (int extra = 0; extra < schedule_extraitemsArray.length(); extra++) {

                                JSONObject schedule_extraitemsArrayJSONObject = schedule_extraitemsArray.getJSONObject(extra);

                                String img = schedule_extraitemsArrayJSONObject.getString("image");
                                String tittle = schedule_extraitemsArrayJSONObject.getString("product_name");
                                String prodid = schedule_extraitemsArrayJSONObject.getString("product_id");
                                String price = schedule_extraitemsArrayJSONObject.getString("totalqtyprice");
                                String qty = schedule_extraitemsArrayJSONObject.getString("pro_qty");

                                // The line total "totalqtyprice" is used as the displayed price,
                                // and the parent's product_name is passed as the last argument.
                                singleItem.add(new SingleItemModel(img, tittle, prodid, price, qty, schedule_ArrayJSONObject.getString("product_name")));
                            }
                        }

                        dm.setAllItemsInSection(singleItem);

                        allSampleData.add(dm);

                    }

                    // The adapter is attached only after all products are parsed, so a JSON error
                    // mid-loop leaves the previous adapter, or none at all.
                    adapter1 = new RecyclerViewDataAdapter(CustomSingleOrderDemo.this, allSampleData);
                    my_recycler_view.setAdapter(adapter1);

                    // Header fields come from the first element only; with address "A St", city
                    // "City", state "State", country "Country" and pincode "400001" the text is "A
                    // St,\nCity,State,Country,400001".
                    String shipadd = schedule_Array.getJSONObject(0).getString("shipping_address") + ",\n" + schedule_Array.getJSONObject(0).getString("shipping_city") + "," +
                            schedule_Array.getJSONObject(0).getString("shipping_state") + "," + schedule_Array.getJSONObject(0).getString("shipping_country") + "," + schedule_Array.getJSONObject(0).getString("shipping_pincode");

                    // Header views are looked up here on the main thread, each time the task
                    // finishes.
                    TextView headshippingname = (TextView)findViewById(R.id.Header_ShippingName);
                    TextView headshippingadd = (TextView)findViewById(R.id.Header_ShippingAdd);
                    TextView headshippingno = (TextView)findViewById(R.id.Header_ShippingNo);
                    TextView headshippingaltno = (TextView)findViewById(R.id.Header_ShippingNo_Alt);

                    TextView giftheader = (TextView)findViewById(R.id.giftmsgheader);
                    TextView giftto = (TextView)findViewById(R.id.giftmsgheaderto);
                    TextView giftfrom = (TextView)findViewById(R.id.giftmsgheaderfrom);
                    TextView giftmc = (TextView)findViewById(R.id.giftmsgheadermonc);
                    TextView giftslp = (TextView)findViewById(R.id.giftmsgheaderslp);

                    TextView methodpay = (TextView)findViewById(R.id.methopay);
                    TextView statuspay = (TextView)findViewById(R.id.status);

                    headshippingname.setText("Name: " + schedule_Array.getJSONObject(0).getString("shipping_firstname"));
                    headshippingadd.setText("Address: " + shipadd);
                    headshippingno.setText("Phone: " + schedule_Array.getJSONObject(0).getString("shipping_telephone"));

                    // The alternate-phone row is set here from shipping_telephone, then set again
                    // below from shipping_telephonealt; that later block decides what finally
                    // shows.
                    if(TextUtils.isEmpty(schedule_Array.getJSONObject(0).getString("shipping_telephone")))
                        headshippingaltno.setVisibility(View.GONE);
                    else {
                        headshippingaltno.setVisibility(View.VISIBLE);
                        headshippingaltno.setText("Phone (Alternate): " + schedule_Array.getJSONObject(0).getString("shipping_telephone"));
                    }

                    giftto.setText("To: "+schedule_Array.getJSONObject(0).getString("recipient"));
                    giftfrom.setText("From: "+schedule_Array.getJSONObject(0).getString("sender"));

                    // Html.fromHtml renders any markup in the gift message instead of showing the
                    // tags.
                    giftheader.setText(Html.fromHtml("Gift Message: " + schedule_Array.getJSONObject(0).getString("giftMessage")));

                    // Message on cake and special instruction rows are hidden when their value is
                    // empty.
                    if(TextUtils.isEmpty(schedule_Array.getJSONObject(0).getString("messageOnCake"))){
                        giftmc.setVisibility(View.GONE);
                    }
                    else {
                        giftmc.setText(Html.fromHtml("Message on cake: "+schedule_Array.getJSONObject(0).getString("messageOnCake")));
                    }

                    if(TextUtils.isEmpty(schedule_Array.getJSONObject(0).getString("specialInstration"))){
                        giftslp.setVisibility(View.GONE);
                    }
                    else {
                        giftslp.setText(Html.fromHtml("Special Instruction: "+schedule_Array.getJSONObject(0).getString("specialInstration")));
                    }

                    CheckBox giftcb = (CheckBox)findViewById(R.id.hideCB);

                    // A hideinfo of "0" hides the checkbox, and any other value shows it.
                    if(schedule_Array.getJSONObject(0).getString("hideinfo").equalsIgnoreCase("0"))
                        giftcb.setVisibility(View.GONE);
                    else
                        giftcb.setVisibility(View.VISIBLE);

                    if(TextUtils.isEmpty(schedule_Array.getJSONObject(0).getString("shipping_telephonealt")))
                        headshippingaltno.setVisibility(View.GONE);
                    else {
                        headshippingaltno.setVisibility(View.VISIBLE);
                        headshippingaltno.setText("Phone (Alternate): " + schedule_Array.getJSONObject(0).getString("shipping_telephonealt"));
                    }

                    // A case-insensitive match on this one method name swaps in fixed
                    // capitalisation; other methods are shown as received.
                    if(schedule_Array.getJSONObject(0).getString("paymentMethod").equalsIgnoreCase("CCavenue"))
                        methodpay.setText("CCAvenue");
                    else
                        methodpay.setText(schedule_Array.getJSONObject(0).getString("paymentMethod"));

                    // A "Pending" order is shown as "Payment Failed"; other statuses are shown as
                    // received.
                    if(schedule_Array.getJSONObject(0).getString("orderStatus").equalsIgnoreCase("Pending"))
                        statuspay.setText("Order Status: Payment Failed");
                    else
                        statuspay.setText("Order Status: "+schedule_Array.getJSONObject(0).getString("orderStatus"));

                    // Totals are shown as received with ".00" added, e.g. "1200" shows as "Rs.
                    // 1200.00".
                    Sub_Total_amt.setText("Rs. "+schedule_Array.getJSONObject(0).getString("subTotal")+".00");
                    Grand_Total_amt.setText("Rs. "+schedule_Array.getJSONObject(0).getString("grandTotal")+".00");

                    // An empty percentage hides both the discount and promo-code rows; otherwise
                    // the discount amount and the code from "cupoon" are shown.
                    if(TextUtils.isEmpty(schedule_Array.getJSONObject(0).getString("percentage"))) {
                        Discountlay.setVisibility(View.GONE);
                        procode.setVisibility(View.GONE);
                    }
                    else
                    {
                        totalDiscount_amt.setText("Rs. "+schedule_Array.getJSONObject(0).getString("discount")+".00");
                        Total_discount.setText("Discount");
                        pramocodext.setText(schedule_Array.getJSONObject(0).getString("cupoon"));
                    }
                }

            } catch (Exception e) {
            }
            // Dismissed after the try, so the dialog closes whether parsing worked or failed.
            mProgressDialog.dismiss();
        }
    }

    // Class for get details
    private class GetInfoUser extends AsyncTask<Void, Void, Void> {
        /**
         * These stay null unless parsing succeeds, and onPostExecute hides the row for each null
         * one.
         */
        String fullName, email, phone, otherphone;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The customer id is URL-encoded before being appended to the account-info URL.
            JSONObject json = jsonClient.JsonGet(WebAPI.Baseurlnew + "login/accountinfo/?customerId=" + URLEncoder.encode(userDetails.getid()));
            try {
                JSONArray jsonArray = json.getJSONArray("DATA");
                // Only the first DATA element is read as the account record.
                JSONObject c = jsonArray.getJSONObject(0);
                fullName = c.getString("name");
                email = c.getString("email");
                phone = c.getString("phone");
                otherphone = c.getString("otherphone");

            } catch (JSONException e) {
                // On a JSON error the remaining fields stay null, so their header rows are hidden.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Header views are found here because onPostExecute runs on the main thread after
            // onCreate has set the layout.
            TextView name = (TextView)findViewById(R.id.Header_Name);
            TextView emailView = (TextView)findViewById(R.id.Header_Email);
            TextView no = (TextView)findViewById(R.id.Header_No);
            TextView altno = (TextView)findViewById(R.id.Header_No_Alt);

            // TextUtils.isEmpty is true for null, so a failed fetch hides the row instead of
            // showing "Name: null".
            if (TextUtils.isEmpty(fullName))
                name.setVisibility(View.GONE);
            else
                name.setText("Name: " + fullName);

            if (TextUtils.isEmpty(email))
                emailView.setVisibility(View.GONE);
            else
                emailView.setText("Email: " + email);

            if (TextUtils.isEmpty(phone))
                no.setVisibility(View.GONE);
            else
                no.setText("Phone: " + phone);

            if (TextUtils.isEmpty(otherphone))
                altno.setVisibility(View.GONE);
            else {
                // Made visible again explicitly, so this row shows whenever a value arrives.
                altno.setVisibility(View.VISIBLE);
                altno.setText("Phone (Alternate): " + otherphone);
            }

        }
    }

    // For check cartitem
    public class cartitem extends AsyncTask<Void, Void, String> {
        /**
         * Counts the items in the signed-in user's cart for the top-bar badge.
         */
        JSONObject json;
        JSONArray schedule_Array;
        /**
         * Remains null when parsing fails, and onPostExecute treats null the same as "0".
         */
        String CartItmNo;


        @Override
        protected String doInBackground(Void... params) {
            // A signed-out user gets "0" without any network call.
            if (userDetails.GetStatus() == 1) {
                // The URL is Baseurlnew, then the getcartitem string resource, then the raw user
                // id.
                json = jsonClient.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    JSONObject schedule_ArrayJSONObject = schedule_Array.getJSONObject(0);
                    // The count is the DATA length when the first element reports success, e.g.
                    // three elements give "3"; any other result gives "0".
                    if (schedule_ArrayJSONObject.getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(schedule_Array.length());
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
        protected void onPostExecute(String strjson) {
            // null and "0" both hide the badge; any other string is shown as the count.
            if (strjson == null || strjson.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(strjson);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        // A new detector is made on each resume, so connectivity is checked again every time the
        // screen comes back.
        connectionDetector = new ConnectionDetector(mContext);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // Refreshes the badge on every resume, so returning from the cart shows the current
            // count.
            new cartitem().execute();
        } else {
            // Offline, only an alert is shown and the badge keeps its previous state.
            connectionDetector.showAlertDialog(mContext, "No Internet Connection",
                    "You don't have internet connection.", false);
        }

        // The superclass call comes after the badge refresh has started; cartitem updates the
        // badge later from onPostExecute.
        super.onResume();
    }
}
