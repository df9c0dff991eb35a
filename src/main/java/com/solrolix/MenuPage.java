/*
 * Shows a web page inside a WebView with JavaScript and DOM storage enabled, taking the page
 * address from the launching intent's "url" extra and framing it with a toolbar of search, back,
 * logo, cart, menu and call buttons that all go through one onClick. On creation, if the device is
 * online, the cartitem task loads the user's cart in the background and shows the item count as a
 * badge. The menu button opens one of two popup menus depending on login status, and several
 * entries relaunch this same activity with a different url. "Loving Us?" starts a chain of
 * dialogs: rating() leads to aws() for high scores, or to feedback() and then senddata() for low
 * ones. senddata() ends by running feedbackclass, which submits the form to the server.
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
import android.graphics.Bitmap;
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

/**
 * The activity is the click listener for every toolbar view, so onClick tells the buttons apart by
 * comparing the clicked view with the stored fields.
 */
public class MenuPage extends Activity implements OnClickListener{

    ImageView Pro_logo, Pro_Des_Back,menu,search, cart,callUs;
    WebView webView;
    /**
     * Shared with WebClientClass: each page start puts a new progress dialog here, and page finish
     * dismisses whichever one is current.
     */
    ProgressDialog mProgressDialog;
    /**
     * One field per dialog (rating, feedback, send form, high-rating prompt), so each dialog's
     * button listeners can dismiss their own dialog.
     */
    AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    /**
     * Used by the cartitem task; feedbackclass creates its own parser instead.
     */
    Jp jsonParser = new Jp();
    /**
     * Created with this activity during field setup; throughout the class GetStatus() returning 1
     * is treated as logged in and any other value as a guest.
     */
    UserDetails userDetails = new UserDetails(this);
    /**
     * Dialog builders use this activity context, since an AlertDialog needs an activity to attach
     * its window.
     */
    final Context context = this;
    TextView cancle,apply,cancle1,apply1,feedbacktext,emailtext,applyaws,cancleaws;
    TextView home_cartitem;
    /**
     * Last rating from the bar as text, for example 4 stars gives "4.0"; null until the user first
     * moves the bar.
     */
    String srtingno;
    CheckBox problem,improvement;
    /**
     * Checkbox states sent to the server as the literal strings "yes" or "no".
     */
    String problemFlag="no",impo="no";
    RatingBar ratingBar;
    Button send_cancle,send_apply;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the CALL_PHONE request.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL=123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_page);

        webView = findViewById(R.id.MenuWebView);

        home_cartitem =  findViewById(R.id.Pro_cartitem);
        // The badge stays hidden until cartitem reports a nonzero count.
        home_cartitem.setVisibility(View.GONE);
        menu = findViewById(R.id.Pro_menu);
        cart = findViewById(R.id.Pro_cart);
        search = findViewById(R.id.Pro_search);
        callUs = findViewById(R.id.Contact_CallUs);
        Pro_Des_Back = findViewById(R.id.Pro_cont_back);
        Pro_logo = findViewById(R.id.Pro_logo);

        Pro_Des_Back.setOnClickListener(this);
        Pro_logo.setOnClickListener(this);
        menu.setOnClickListener(this);
        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);

        connectionDetector = new ConnectionDetector(this);
        // Connectivity is checked once, here, and only the cart fetch depends on it; the page load
        // below runs either way.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
        } else {
            connectionDetector.showAlertDialog(MenuPage.this, "No Internet Connection", "You don't have internet connection.", false);
        }

        // Installing a WebViewClient keeps link navigation inside this WebView and lets
        // WebClientClass show a loading dialog for each page.
        WebClientClass wcc = new WebClientClass();
        webView.setWebViewClient(wcc);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        Intent sea= getIntent();
        // The caller must pass the page address as "url"; the menu entries below build it from a
        // WebAPI base URL plus a path.
        String str=sea.getStringExtra("url");
        webView.loadUrl(str);
    }

    @Override
    public void onClick(View v) {
        if (v == search) {
            Intent sea = new Intent(getApplicationContext(), Search.class);
            startActivity(sea);

        } else if (v == Pro_Des_Back) {
            finish();
        } else if (v == Pro_logo) {

            Intent logo = new Intent(getApplicationContext(), Home.class);
            startActivity(logo);

        }else if (v == cart) {
            // Logged-in users open the cart directly; guests are sent to the login page, started
            // for a result with request code 1.
            if (userDetails.GetStatus() == 1) {
                Intent sea = new Intent(getApplicationContext(), Cart.class);
                startActivity(sea);
            } else {
                Intent sea = new Intent(getApplicationContext(), Login_page.class);
                startActivityForResult(sea, 1);
            }
        } else if (v == menu) {
            if (userDetails.GetStatus() == 1) {
                // The logged-in menu comes from popup2, which offers "My Account" and "Logout" in
                // place of the guest "Login / Sign Up".
                PopupMenu popup = new PopupMenu(MenuPage.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their title text, so each case string must equal
                        // the title in the menu resource exactly; a title without a case falls to
                        // default and does nothing, yet the click is still consumed by returning
                        // true.
                        switch ((String) item.getTitle()) {
                            case "Contact Us":
                                Intent Search = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(Search);
                                break;

                            case "Loving Us?":
                                rating();
                                break;
                            case "My Account":
                                Intent addnew = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(addnew);
                                break;
                            case "Track Order":
                                Intent order = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(order);
                                break;
                            case "FAQ":
                                // FAQ reopens this same activity with a new url, stacking another
                                // MenuPage on top; Back returns to the current page.
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Payment Options":
                                Intent ii = new Intent(getApplicationContext(), MenuPage.class);
                                ii.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(ii);
                                break;

                            case "About Us":
                                Intent Aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(Aboutus);
                                break;
                            case "Disclaimer":
                                Intent disk = new Intent(getApplicationContext(), MenuPage.class);
                                disk.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disk);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Invite Friends":
                                // Shares plain text through a chooser; the link is built from the
                                // running package name, so it follows whatever id the installed
                                // app has.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the share target from
                                // this task when the task is reset from the launcher.
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;

                            case "Logout":
                                Intent logout = new Intent(getApplicationContext(), SplashScreen.class);
                                // Logout deletes the stored user from the local database and sets
                                // status to 0 before starting SplashScreen; this activity is not
                                // finished and stays on the back stack.
                                db logdb = new db(MenuPage.this);
                                logdb.open();
                                logdb.deleteUser();
                                logdb.close();
                                userDetails.SetStatus(0);
                                startActivity(logout);
                                break;

                            case "Extra Delivery Charge":
                                Intent delivery = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(delivery);
                                break;

                            case "Policies":
                                Intent poli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poli);
                                break;
                            case "Customized Order":
                                Intent ii1 = new Intent(getApplicationContext(), MenuPage.class);
                                ii1.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(ii1);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            } else {
                // Guest menu from popup; the switch below mirrors the logged-in one except for the
                // login entry and the missing account and logout entries.
                PopupMenu popup = new PopupMenu(MenuPage.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch ((String) item.getTitle()) {
                            case "Contact Us":
                                Intent Search = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(Search);
                                break;

                            case "Loving Us?":
                                rating();
                                break;
                            case "Login / Sign Up":
                                Intent addnew = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(addnew);
                                break;
                            case "Track Order":
                                Intent order = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(order);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;

                            case "Payment Options":
                                Intent ii = new Intent(getApplicationContext(), MenuPage.class);
                                ii.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(ii);
                                break;

                            case "About Us":
                                Intent Aboutus = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(Aboutus);
                                break;
                            case "Disclaimer":
                                Intent disk = new Intent(getApplicationContext(), MenuPage.class);
                                disk.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(disk);
                                break;
                            case "Corporate Gifts":
                                Intent corporate = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(corporate);
                                break;
                            case "Invite Friends":
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;

                            case "Extra Delivery Charge":
                                Intent delivery = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(delivery);
                                break;


                            case "Policies":
                                Intent poli = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(poli);
                                break;
                            case "Customized Order":
                                Intent ii1 = new Intent(getApplicationContext(), MenuPage.class);
                                ii1.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(ii1);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                popup.show();

            }
        }else if (v == callUs) {
            // Below API 23 CALL_PHONE is granted at install time, so the call starts at once; from
            // API 23 on, checkcall handles the runtime permission.
            if(android.os.Build.VERSION.SDK_INT < 23) {

                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+15555550100"));
                if (Build.VERSION.SDK_INT >= 23 &&
                        checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);

            }else{

                checkcall();
            }

        }
    }

    /**
     * If CALL_PHONE is not yet granted, only the permission request is sent and the call is placed
     * later in onRequestPermissionsResult; if it is granted, ACTION_CALL dials the number straight
     * away without a confirmation screen.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);

        }else{
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+15555550100"));
            if (ActivityCompat.checkSelfPermission(MenuPage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                return;
            }
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call request code is handled; results for any other code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // A single permission was requested, so only grantResults[0] matters; an empty
                // array, which the platform returns when the request is interrupted, is treated
                // like a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+15555550100"));
                    if (ActivityCompat.checkSelfPermission(MenuPage.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                        return;
                    }
                    startActivity(callIntent);
                }
                else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Builds the rating dialog and keeps it in alertDialogAndroid so the cancel and apply
     * listeners can dismiss it; the apply button moves the user on to aws() or feedback()
     * depending on the score.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        // A transparent window background lets the inflated layout's own background set the
        // dialog's visible shape.
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid.show();

        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);

        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar,
                                        float rating, boolean fromUser) {
                // Kept in a field, so if the dialog is opened again and apply is tapped without
                // touching the bar, the earlier rating is reused.
                srtingno = String.valueOf(rating);
            }
        });


        cancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });

        apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("srtingno", "srtingno" + srtingno);
                // Still null only when the bar has not been moved since the activity was created.
                if (srtingno == null) {
                    Toast.makeText(MenuPage.this.getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();

                } else {
                    // Low ratings ask for feedback, high ratings point to the store
                    if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
                        // Only the exact strings "1.0" to "5.0" are matched; any other value, such
                        // as "3.5", fits neither branch and the rating dialog stays open. The next
                        // dialog is shown before this one is dismissed.
                        feedback();
                        alertDialogAndroid.dismiss();
                    } else if (srtingno.equalsIgnoreCase("4.0") || srtingno.equalsIgnoreCase("5.0")) {
                        aws();
                        alertDialogAndroid.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Prompt for high ratings; apply opens this app's store listing, and cancel just closes the
     * prompt.
     */
    public void aws() {

        LayoutInflater lii = LayoutInflater.from(context);
        View promptsViews = lii.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(
                context);
        alertDialogBuilders.setView(promptsViews);
        alertDialogAndroid3 = alertDialogBuilders.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();
        cancleaws = (TextView) promptsViews.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsViews.findViewById(R.id.aws_apply);
        cancleaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme is handled by an installed store app; if no app handles it,
                // ActivityNotFoundException triggers the web-page fallback below.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of history, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task separate from this app.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });
    }

    /**
     * Middle step for low ratings: apply opens the senddata() form before this dialog is
     * dismissed, and cancel ends the chain.
     */
    public void feedback() {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });

        apply1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Feedback form. It assigns the view fields that checkValidation, mWatcher and feedbackclass
     * read, so none of those may run before this method has been called.
     */
    public void senddata() {

        LayoutInflater lii = LayoutInflater.from(context);
        View promptsViews = lii.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilders = new AlertDialog.Builder(
                context);
        alertDialogBuilders.setView(promptsViews);
        alertDialogAndroid2 = alertDialogBuilders.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid2.show();
        send_cancle =  promptsViews.findViewById(R.id.send_cancle);
        send_apply =  promptsViews.findViewById(R.id.send_apply);
        problem =  promptsViews.findViewById(R.id.pro);
        improvement =  promptsViews.findViewById(R.id.imp);
        feedbacktext = (TextView) promptsViews.findViewById(R.id.feedbacktext);
        emailtext = (TextView) promptsViews.findViewById(R.id.emailtext);

        // Run once before the watchers are attached, so the send button starts disabled while both
        // fields are empty; after that every edit re-checks.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Each checkbox change is stored as "yes" or "no" and later sent as is in the query
        // string.
        problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    problemFlag="yes";
                }else {
                    problemFlag="no";
                }
            }
        });


        improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    impo="yes";
                }else {
                    impo="no";
                }
            }
        });

        send_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets both flags to "no" so a later form does not send checkbox values
                // left over from this one.
                problemFlag="no";
                impo="no";
                alertDialogAndroid2.dismiss();
            }
        });


        send_apply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + problemFlag);
                Log.e("proorimpo", "proorimpo" + impo + "," + problemFlag);
                // Email must be non-empty and pass isValidEmail; on failure an error is set on the
                // field and the dialog stays open. The feedback text is not checked here, because
                // the button stays disabled while it is empty.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else if (!isValidEmail(emailtext.getText().toString())) {
                    emailtext.setError("Invalid Email Id");
                } else {
                    // The task reads feedbacktext and emailtext after this dialog is dismissed;
                    // the fields still refer to those views.
                    new feedbackclass().execute();
                    alertDialogAndroid2.dismiss();
                }
            }
        });
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;

        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * One watcher serves both form fields; each text change re-runs checkValidation, and the other
     * two callbacks do nothing.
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
     * Enables send only when both the feedback text and the email are non-empty; TextUtils.isEmpty
     * treats both null and "" as empty.
     */
    private void checkValidation() {


        if (!TextUtils.isEmpty(feedbacktext.getText()) && !TextUtils.isEmpty(emailtext.getText())) {
            send_apply.setEnabled(true);
        } else {
            send_apply.setEnabled(false);
        }
    }

    /**
     * Submits the feedback form as a GET request in the background while a non-cancelable progress
     * dialog blocks the screen.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        String Sts;
        /**
         * Its own progress dialog, separate from the outer mProgressDialog that the WebView client
         * uses.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(MenuPage.this);

        Jp jsonParser = new Jp();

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
            // Each value is URL-encoded, for example "a&b" becomes "a%26b", so an ampersand or
            // spaces typed in the feedback cannot split the query string.
            JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(problemFlag) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString()));

            try {
                // Expects a response shaped like {"DATA":[{"result":...}]} and reads only the
                // first element; on JSONException Sts stays null.
                JSONArray jArray = json.getJSONArray("DATA");
                JSONObject jsonObject = jArray.getJSONObject(0);
                Sts = jsonObject.getString("result");
            } catch (JSONException e1) {
                Log.e("Error", e1.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();
            // Calling equalsIgnoreCase on the constant handles a null result: no toast appears and
            // the flags keep their values. They are reset to "no" only on success.
            if ("success".equalsIgnoreCase(result)) {
             problemFlag="no";
             impo="no";
                Toast.makeText(MenuPage.this.getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a loading dialog for each page the WebView starts and dismisses it when that page
     * finishes.
     */
    public class WebClientClass extends WebViewClient {
        ProgressDialog pd = null;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A fresh non-cancelable dialog is created for each page start and stored in the outer
            // field, which is where onPageFinished looks for it.
            mProgressDialog = new ProgressDialog(MenuPage.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Fetches the logged-in user's cart and returns the item count as text, which onPostExecute
     * uses to show or hide the toolbar badge.
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            // Guests skip the network request and get "0".
            if (userDetails.GetStatus() == 1) {
                JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());
                try {
                    JSONArray jArray = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + jArray.length());
                    JSONObject jObject = jArray.getJSONObject(0);
                    // The count is the number of DATA entries when the first entry reports
                    // success; for example three entries whose first "result" is "success" give
                    // "3", and any other first result gives "0".
                    if (jObject.getString("result").equalsIgnoreCase("success")) {
                        CartItmNo = String.valueOf(jArray.length());
                    } else {
                        CartItmNo = "0";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                CartItmNo = "0";
            }
            // If JSON parsing threw, CartItmNo was never set and null is returned.
            return CartItmNo;

        }

        @Override
        protected void onPostExecute(String result) {
            // Null or "0" keeps the badge hidden; any other count is shown as the badge text.
            if (result == null || result.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(result);
                home_cartitem.setVisibility(View.VISIBLE);

            }
        }
    }
}
