/*
 * Shows a page of policy links that each open MenuPage with a page URL, under a header with a cart
 * badge, search, menu, call and back buttons. onCreate wires every view, checks connectivity once,
 * and starts the cartitem task that fills the badge in the background. The shared onClick handles
 * the header buttons: the menu button inflates one of two popups depending on whether userDetails
 * reports status 1. The "Loving Us?" item starts a chain of dialogs: rating() leads to either
 * aws() and the store page, or feedback(), then senddata(), then the feedbackclass upload. The
 * checkbox flags problemFlag and impo, and the dialog fields, are shared state across that chain.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoliciesPage extends Activity implements View.OnClickListener {
    /**
     * Set only once, in onCreate. It decides whether page tracking and the cart-count request run;
     * it is not checked again later.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * Used only by cartitem. feedbackclass creates its own parser instance.
     */
    Jp jsonParser = new Jp();
    ImageView cart, search, menu, callUs, Pro_logo;
    TextView home_cartitem;
    /**
     * Throughout this class, GetStatus() == 1 is the signed-in test. It selects the cart target,
     * the popup menu and whether the cart count is fetched.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Kept as fields so the click listeners created inside rating(), feedback(), senddata() and
     * aws() can dismiss their own dialog. Each call to those methods overwrites the matching
     * field.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    TextView cancle, apply, cancle1, apply1, feedbacktext, emailtext, cancleaws, applyaws;
    RatingBar ratingBar;
    /**
     * Holds the last rating as String.valueOf(float); for example, four stars gives "4.0". It
     * stays null until the bar is changed and is never cleared, so a reopened rating dialog keeps
     * the previous value.
     */
    String srtingno;
    ImageView Pro_Des_Back, Pro_Police_Back;
    CheckBox problem, improvement;
    Button send_cancle, send_apply;

    TextView policyButton1, policyButton2, policyButton3, policyButton4, policyButton5;
    /**
     * The activity itself, used as the Context for the dialog inflaters and builders.
     */
    final Context context = this;
    /**
     * "yes" or "no" strings sent verbatim as query parameters by feedbackclass. They are reset to
     * "no" when the form is cancelled and after a successful send.
     */
    String problemFlag = "no", impo = "no";
    /**
     * Passed to requestPermissions in checkcall and matched again in onRequestPermissionsResult;
     * both uses must agree.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, or the matching findViewById returns
        // null and the setOnClickListener call after it fails.
        setContentView(R.layout.policies_page);
        home_cartitem = (TextView) findViewById(R.id.Pro_cartitem);
        // The badge stays hidden until cartitem reports a count other than "0".
        home_cartitem.setVisibility(View.GONE);
        menu = (ImageView) findViewById(R.id.Pro_menu);
        cart = (ImageView) findViewById(R.id.Pro_cart);
        search = (ImageView) findViewById(R.id.Pro_search);
        callUs = (ImageView) findViewById(R.id.Contact_CallUs);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_cont_back);

        policyButton1 = (TextView) findViewById(R.id.P_button1);
        policyButton2 = (TextView) findViewById(R.id.P_button2);
        policyButton3 = (TextView) findViewById(R.id.P_button3);
        policyButton4 = (TextView) findViewById(R.id.P_button4);
        policyButton5 = (TextView) findViewById(R.id.P_button5);


        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);
        menu.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);

        // Connectivity is checked only here. When offline, the alert is shown and tracking and the
        // cart count are skipped, but the policy buttons below are still wired.
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (!isInternetPresent) {
            // Internet Connection is not present
            connectionDetector.showAlertDialog(PoliciesPage.this,
                    "No Internet Connection",
                    "You don't have internet connection.", false);
        } else {

            new TrackUserData(this).trackUser("Policies Page");
            // Runs the cart-count request off the main thread; onPostExecute then updates
            // home_cartitem on the UI thread.
            new cartitem().execute();
        }

        // Each policy button opens MenuPage with a "url" extra. Buttons 1 to 4 use the Baseurlnew
        // endpoint with pageId 3 to 6, and button 5 uses the BaseUrl php page with pageId 46. Each
        // one then finishes this activity, so Back from MenuPage does not return here.
        policyButton1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calintent = new Intent(getApplicationContext(),
                                MenuPage.class);
                        calintent.putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=3");
                        startActivity(calintent);

                        PoliciesPage.this.finish();
                    }
                });
        policyButton2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calintent = new Intent(getApplicationContext(),
                                MenuPage.class);
                        calintent.putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=4");
                        startActivity(calintent);
                        PoliciesPage.this.finish();
                    }
                });
        policyButton3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calintent = new Intent(getApplicationContext(),
                                MenuPage.class);
                        calintent.putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=5");
                        startActivity(calintent);
                        PoliciesPage.this.finish();
                    }
                });
        policyButton4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calintent = new Intent(getApplicationContext(),
                                MenuPage.class);
                        calintent.putExtra("url", WebAPI.Baseurlnew + "home/getpages?pageId=6");
                        startActivity(calintent);
                        PoliciesPage.this.finish();
                    }
                });
        policyButton5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent calintent = new Intent(getApplicationContext(),
                                MenuPage.class);
                        calintent.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=46");
                        startActivity(calintent);
                        PoliciesPage.this.finish();
                    }
                });
    }

    /**
     * Counts cart entries for the badge. If the user is not signed in, the result is "0".
     * Otherwise the response's DATA array is read: if its first element has result "success", the
     * array length is used, so three entries give "3"; any other result gives "0". A JSONException
     * leaves the result null.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {
        String CartItmNo;

        @Override
        protected String doInBackground(Void... arg0) {

            if (userDetails.GetStatus() == 1) {
                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray schedule_Array = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + schedule_Array.length());
                    // Only the first element's result decides success, while the count takes every
                    // element of DATA.
                    JSONObject schedule_objects = schedule_Array.getJSONObject(0);
                    String temp = schedule_objects.getString("result");
                    if (temp.equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(schedule_Array.length());
                    } else {
                        CartItmNo = "0";
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                CartItmNo = "0";
            }
            // This value can be null when parsing threw; onPostExecute treats null the same as
            // "0".
            return CartItmNo;
        }

        @Override
        protected void onPostExecute(String temp) {

            // Both null and "0" hide the badge. Any other string is shown as-is.
            if (temp == null || temp.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(temp);
                home_cartitem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Matches the clicked view by reference against the header fields. This is why the policy
     * buttons use their own listeners instead of this method.
     */
    @Override
    public void onClick(View view) {
        if (view == search) {
            Intent search = new Intent(getApplicationContext(),
                    Search.class);
            startActivity(search);
        } else if (view == Pro_Des_Back) {
            finish();
        } else if (view == cart) {
            // Signed-in users go to Cart. Others get Login_page, started for a result with request
            // code 1.
            if (userDetails.GetStatus() == 1) {
                Intent cart = new Intent(getApplicationContext(),
                        Cart.class);
                startActivity(cart);
            } else {
                Intent cart = new Intent(getApplicationContext(),
                        Login_page.class);
                startActivityForResult(cart, 1);
            }
        } else if (view == menu) {
            // Signed-in users get popup2, which adds My Account and Logout. Signed-out users get
            // popup with "Login / Sign Up" instead.
            if (userDetails.GetStatus() == 1) {
                PopupMenu popupMenu = new PopupMenu(PoliciesPage.this, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup2,
                        popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu items are matched by their title text, so each title in the menu
                        // resource must equal a case label exactly. The cast also requires the
                        // title to be a plain String. A title that matches no case falls through
                        // without any action.
                        switch ((String) item.getTitle()) {
                            case "About Us":
                                Intent about = new Intent(getApplicationContext(),
                                        aboutus.class);
                                startActivity(about);
                                break;
                            case "Customized Order":
                                Intent cus = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                // The page path comes from the customizedord string resource and
                                // is appended to Baseurlnew.
                                cus.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(cus);
                                break;
                            case "Corporate Gifts":

                                Intent corporate = new Intent(getApplicationContext(),
                                        Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Extra Delivery Charge":
                                Intent ExtraDelivery = new Intent(getApplicationContext(),
                                        ExtraDeliveryCharges.class);
                                startActivity(ExtraDelivery);
                                break;
                            case "Payment Options":
                                Intent paymentoption = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                paymentoption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paymentoption);
                                break;
                            case "Track Order":
                                Intent track = new Intent(getApplicationContext(),
                                        TrackOrder.class);
                                startActivity(track);
                                break;
                            case "Loving Us?":
                                // Opens the rating dialog, which starts the feedback or
                                // store-review chain described in rating().
                                rating();
                                break;
                            case "Policies":
                                // Starts another PoliciesPage on top of this one instead of
                                // reusing it.
                                Intent Policies = new Intent(getApplicationContext(),
                                        PoliciesPage.class);
                                startActivity(Policies);
                                break;
                            case "Disclaimer":
                                Intent Disclaimer = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(Disclaimer);
                                break;
                            case "Contact Us":
                                Intent contact = new Intent(getApplicationContext(),
                                        ContactUs.class);
                                startActivity(contact);
                                break;
                            case "My Account":
                                Intent myaccount = new Intent(getApplicationContext(),
                                        MyAccount.class);

                                startActivity(myaccount);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(),
                                        MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Invite Friends":
                                // Shares a plain-text store link built from this app's package
                                // name, through the system chooser.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the share target for
                                // clearing when the task is reset from the launcher.
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SamplePetalShop app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            // Clears the stored user through a db instance and sets userDetails
                            // status to 0, so later checks in this class see a signed-out user. It
                            // then opens SplashScreen without finishing this page.
                            case "Logout":
                                Intent Logout = new Intent(getApplicationContext(),
                                        SplashScreen.class);
                                db userdetails = new db(
                                        PoliciesPage.this);
                                userdetails.open();
                                userdetails.deleteUser();
                                userdetails.close();
                                userDetails.SetStatus(0);
                                startActivity(Logout);
                                break;

                        }

                        // Returns true for every item, including titles that matched no case, so
                        // the click is always reported as handled.
                        return true;
                    }
                });

                popupMenu.show();
            } else {
                // Signed-out branch: the same items as above, minus My Account and Logout, plus
                // "Login / Sign Up".
                PopupMenu popupMenu = new PopupMenu(PoliciesPage.this, menu);
                popupMenu.getMenuInflater().inflate(R.menu.popup,
                        popupMenu.getMenu());
                popupMenu
                        .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch ((String) item.getTitle()) {
                                    case "About Us":
                                        Intent about = new Intent(getApplicationContext(),
                                                aboutus.class);
                                        startActivity(about);
                                        break;
                                    case "Customized Order":
                                        Intent cus = new Intent(getApplicationContext(),
                                                MenuPage.class);
                                        cus.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                        startActivity(cus);
                                        break;
                                    case "Corporate Gifts":

                                        Intent corporate = new Intent(getApplicationContext(),
                                                Corporatepage.class);
                                        startActivity(corporate);
                                        break;
                                    case "Extra Delivery Charge":
                                        Intent ExtraDelivery = new Intent(getApplicationContext(),
                                                ExtraDeliveryCharges.class);
                                        startActivity(ExtraDelivery);
                                        break;
                                    case "Payment Options":
                                        Intent paymentoption = new Intent(getApplicationContext(),
                                                MenuPage.class);
                                        paymentoption.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                        startActivity(paymentoption);
                                        break;
                                    case "Login / Sign Up":
                                        // Unlike the cart button, this opens Login_page with plain
                                        // startActivity, not for a result.
                                        Intent returncus = new Intent(getApplicationContext(),
                                                Login_page.class);
                                        startActivity(returncus);
                                        break;
                                    case "Track Order":
                                        Intent track = new Intent(getApplicationContext(),
                                                TrackOrder.class);
                                        startActivity(track);
                                        break;
                                    case "Loving Us?":
                                        rating();
                                        break;
                                    case "Policies":
                                        Intent Policies = new Intent(getApplicationContext(),
                                                PoliciesPage.class);
                                        startActivity(Policies);
                                        break;
                                    case "Disclaimer":
                                        Intent Disclaimer = new Intent(getApplicationContext(),
                                                MenuPage.class);
                                        Disclaimer.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                        startActivity(Disclaimer);
                                        break;
                                    case "Contact Us":
                                        Intent contact = new Intent(getApplicationContext(),
                                                ContactUs.class);
                                        startActivity(contact);
                                        break;
                                    case "FAQ":
                                        Intent faq = new Intent(getApplicationContext(),
                                                MenuPage.class);
                                        faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                        startActivity(faq);
                                        break;
                                    case "Invite Friends":
                                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                        sharingIntent.setType("text/plain");
                                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SamplePetalShop app yet ? I think you'd like it.");
                                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                        break;
                                }

                                // Every item is reported as handled, just as in the signed-in
                                // listener.
                                return true;
                            }
                        });

                popupMenu.show();
            }
        } else if (view == callUs) {
            // Before API 23, CALL_PHONE is granted at install time, so the call intent is started
            // directly. From API 23 on, checkcall handles the runtime permission.
            if (Build.VERSION.SDK_INT < 23) {
                Intent call = new Intent(Intent.ACTION_CALL);
                // The dialled number is a fixed tel: URI; the same literal also appears in
                // checkcall and onRequestPermissionsResult.
                call.setData(Uri.parse("tel:+15555550123"));
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;

                    }
                }
                startActivity(call);
            } else {
                checkcall();
            }
        }


    }

    /**
     * If CALL_PHONE is not granted yet, this only asks for it, and the call is placed later in
     * onRequestPermissionsResult. If it is already granted, the call starts at once.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(PoliciesPage.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {


            // The permission request is asynchronous; the result arrives in
            // onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_ACCESS_CALL.
            ActivityCompat.requestPermissions(PoliciesPage.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:+15555550123"));
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(call);
        }
    }

    /**
     * Handles only the call request code; other codes fall through the switch and are ignored.
     * Only one permission is requested, so grantResults[0] is its result. A grant places the call,
     * while a denial or an empty result shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse("tel:+15555550123"));
                    if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(call);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }

    /**
     * Shows the star-rating dialog. Apply routes 1 to 3 stars to feedback() and 4 or 5 stars to
     * aws(), and dismisses the rating dialog in both cases. With no rating chosen it shows a toast
     * and stays open. A value matching no branch, such as "0.0" or "2.5", does nothing and the
     * dialog stays open.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        // Making the window background transparent means only the inflated layout is drawn. The
        // window exists once create() has returned.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        alertDialogAndroid.show();
        // The buttons are looked up in promptsView, not the activity layout, because they live
        // only in the dialog's inflated view.
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        // add a listener to the rating bar
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        // Every change overwrites srtingno, whether or not it came from the user; fromUser is not
        // checked.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // remember the selected star rating
                srtingno = String.valueOf(rating);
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
                Log.e("srtingno", "srtingno" + srtingno);
                // Comparisons use the exact float-to-string form, so "4.0" matches but a value
                // like "4.5" does not.
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate",
                            Toast.LENGTH_LONG).show();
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

    public void aws() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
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

                Uri uri = Uri.parse("market://details?id="
                        + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }

    /**
     * Intermediate dialog for low ratings. Apply opens the senddata form and then dismisses this
     * dialog; Cancel just closes it.
     */
    public void feedback() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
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
                // The form dialog is shown before this one is dismissed, so the two briefly
                // overlap.
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Builds the feedback form. Send is disabled until the feedback text is non-empty, which
     * checkValidation checks now and mWatcher rechecks on each edit. The checkboxes set
     * problemFlag and impo. On Send, the email is validated before feedbackclass runs.
     */
    public void senddata() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid2 = alertDialogBuilder.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
        send_apply = (Button) promptsView.findViewById(R.id.send_apply);
        problem = (CheckBox) promptsView.findViewById(R.id.pro);
        improvement = (CheckBox) promptsView.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

        // Must run after send_apply and feedbacktext are assigned above; an empty feedback field
        // starts the Send button disabled.
        checkValidation();
        // The same watcher is attached to both fields, but only the feedback text decides whether
        // Send is enabled.
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);

        // Translates the checkbox state into the "yes"/"no" string that feedbackclass sends as
        // Issue_Problem.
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
        // Same mapping for the Enhancements_Improvements parameter.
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
                // Resets both flags so the next form starts from "no", matching fresh unchecked
                // boxes.
                problemFlag = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + problemFlag);

                // Checks in order: empty email gives an error, a valid email starts the upload and
                // closes the form, and anything else gets the invalid error.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (isValidEmail(emailtext.getText().toString())) {
                    // feedbackclass reads feedbacktext, emailtext, problemFlag and impo when
                    // doInBackground runs, not when it is created. These fields must still hold
                    // this form's values at that point.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                } else {
                    emailtext.setError("Invalid Email Id");
                }
            }
        });

    }

    /**
     * Uploads the feedback form as a GET request while a non-cancelable progress dialog is shown.
     * The result is the "result" string of DATA[0]. Only "success" resets the flags and thanks the
     * user; any other outcome just closes the progress dialog.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog;
        Jp feedbackParser;
        String Sts;

        /**
         * Created on the UI thread in senddata, so the ProgressDialog is built there against this
         * activity.
         */
        public feedbackclass() {
            mProgressDialog = new ProgressDialog(PoliciesPage.this);
            feedbackParser = new Jp();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {

            // Each value goes through URLEncoder.encode, so text such as "a b&c" becomes "a+b%26c"
            // and cannot break the query string.
            String url = WebAPI.Baseurlnew + "login/feedback?" + "Issue_Problem=" + URLEncoder.encode(problemFlag) + "&" + "Enhancements_Improvements=" + URLEncoder.encode(impo) + "&" + "feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&" + "email=" + URLEncoder.encode(emailtext.getText().toString());

            JSONObject json = feedbackParser.JsonGet(url);
            try {
                JSONArray schedule_Array = json.getJSONArray("DATA");

                JSONObject jobject = schedule_Array.getJSONObject(0);
                Sts = jobject.getString("result");


            } catch (JSONException e) {
                // On a parse error Sts stays null, and onPostExecute then shows nothing beyond
                // closing the progress dialog.
                Log.e("Error", e.getMessage());
            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // Putting the literal first makes a null result simply compare as not equal.
            if ("success".equalsIgnoreCase(result)) {
                problemFlag = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(),
                        "Thank you for your feedback.",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so whitespace-only feedback such as
     * " " still enables Send.
     */
    private void checkValidation() {
        boolean enteredUsername = !TextUtils.isEmpty(feedbacktext.getText());

        // Enable Send button only when feedback text is entered
        if (enteredUsername) {
            send_apply.setEnabled(true);
        } else {
            send_apply.setEnabled(false);
        }
    }

    /**
     * Created as a field initializer, so it already exists when senddata attaches it. Only
     * onTextChanged acts; the other two callbacks are required by the interface and left empty.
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


}
