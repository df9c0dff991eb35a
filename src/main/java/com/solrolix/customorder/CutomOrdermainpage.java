/*
 * Collects a custom order's pincode, city, delivery option, date and time, then opens one of three
 * follow-up screens. Six pincode digits start a city lookup that sets Flag and loads options; the
 * choice made in CallDilog sets the option ids and opens the date picker, and onDateSet runs
 * CheckDateOption. GetTime loads time slots for timed options. The next button checks the
 * placeholder texts, routes logged-out users to login, and otherwise runs
 * CheckDateOptionCardaAddnew, which saves city, pincode and state and starts the screen chosen by
 * SelectTypefororder. Menus, rating dialogs and onResume's cart checks share the activity.
 */
package com.solrolix.customorder;

import static Utility.WebAPI.BaseUrl;
import static Utility.WebAPI.Baseurlnew;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the header icons and the date field, and its own
 * date-set listener, so onClick and onDateSet below receive those events directly.
 */
public class CutomOrdermainpage extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Gate for the delivery option dialog: 0 until a pincode lookup reports success, then 1. Every
     * edit of the pincode field sets it back to 0, so a changed pincode must be looked up again
     * before an option can be picked.
     */
    int Flag = 0;

    LinearLayout laytime, laysstime;


    /**
     * Shared fetcher whose JsonGet is called from the doInBackground methods of cartitem,
     * getShippingOption, GetTime, customcartitem and the two date-check tasks; feedbackclass
     * creates its own.
     */
    Jp jsonFetcher = new Jp();
    JSONArray mlistoffer = null;
    JSONArray mlist = null;
    JSONArray mlistprometa = null;
    JSONArray jcitylist = null;
    JSONArray mlistnew;
    /**
     * Holds the DATA array of the last GetTime response; its deliveryTime values are copied into
     * timeadapter.
     */
    JSONArray Timelist = null;
    JSONArray popup = null;
    String price, name, pid, img;
    EditText Pro_Select_zip;

    LinearLayout lay1, lay2, lay3, layspaecart;
    TextView nextord;
    RatingBar ratingBar;
    Button send_apply, send_cancle;
    TextView apply1, cancle1, applyaws, cancleaws, apply, cancle, viewcart;
    TextView feedbacktext, emailtext;
    CheckBox problem, improvement;
    /**
     * strName keeps the last chosen option label, srtingno the rating as produced by
     * String.valueOf(float), such as "4.0", and citys the label currently being added while
     * options load.
     */
    String strName, srtingno, setid, text, popumimgid, des, data, valdate, fselected, selected, citys, cityId;
    ConnectionDetector cd;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    /**
     * Activity context used to inflate and build the rating, feedback and date-fail dialogs.
     */
    final Context c = this;
    RadioButton rd1, rd2, rd3;
    ImageView cart, callUs, search, menu, Pro_Des_Back;
    ViewGroup header;
    /**
     * Feedback checkbox states sent as "yes"/"no" query values; both return to "no" after a cancel
     * or a successful send.
     */
    String pro = "no";
    String impo = "no";
    UserDetails ob = new UserDetails(this);
    Boolean isInternetPresent = false;
    /**
     * State name from the pincode lookup, later saved under the "stateadd" preference key.
     */
    String selecetstate;
    TextView selecetcity;

    /**
     * Delivery option labels for the current pincode; getShippingOption clears and refills it, and
     * CallDilog shows it.
     */
    ArrayAdapter<String> arrayAdapter;
    CheckedTextView chini;

    LinearLayout Pro_Select_Delivery_time_lay, shipingcityortimelay;
    TextView shipping_time, shipping_option, Delivery_Date, Shipping_date_time;
    /**
     * One builder reused for every option dialog; CallDilog sets its buttons and adapter again
     * before each show.
     */
    android.app.AlertDialog.Builder builderSingle;
    ArrayAdapter<String> timeadapter;
    JSONArray options;

    /**
     * Today's date, used as the initial selection of the date picker.
     */
    private int mYear, mMonth, mDay;

    /**
     * Snapshot of the order taken when the next button is pressed and passed on as intent extras;
     * CartOptionId is set earlier, in CallDilog, and also decides GetTime's optionId.
     */
    String CartUid, CartUEmail, CartCity, CartTime, CartOption, CartOptionId, CartDate, CartQun, CartPrice, CartPid, CartFlavoer, CartEggorNot, CartOptionalProduct, CartOptionalProductPrice, CartErDate, EDate, CartZipcode;
    int sts;
    /**
     * Order category: "0" means none picked, "1" to "3" are set by the three category rows and
     * choose the follow-up activity.
     */
    String SelectTypefororder = "0";
    /**
     * Same id as CartOptionId but starts at "0", so CheckDateOption can send a value even before
     * any option has been chosen.
     */
    String newCartOptionId = "0";


    /**
     * Binds the views and installs all listeners; no request is made here, network work starts
     * from the pincode field, the buttons and onResume.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutom_ordermainpage);
        cart = (ImageView) findViewById(R.id.Pro_Des_cart);
        callUs = (ImageView) findViewById(R.id.Pro_Des_CallUs);
        Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);
        home_cartitem = (TextView) findViewById(R.id.Pro_Des_cartitem);
        search = (ImageView) findViewById(R.id.Pro_Des_search);
        menu = (ImageView) findViewById(R.id.Pro_Des_menu);


        Delivery_Date = (TextView) findViewById(R.id.Shipping_date);
        selecetcity = (TextView) findViewById(R.id.selecetcity);
        Pro_Select_zip = (EditText) findViewById(R.id.Pro_Select_zip);
        shipingcityortimelay = (LinearLayout) findViewById(R.id.shipingcityortimelay);


        laytime = (LinearLayout) findViewById(R.id.laytime);
        laysstime = (LinearLayout) findViewById(R.id.laysstime);
        Shipping_date_time = (TextView) findViewById(R.id.Shipping_date_time);

        Pro_Select_Delivery_time_lay = (LinearLayout) findViewById(R.id.Pro_Select_Delivery_time_lay);
        shipping_time = (TextView) findViewById(R.id.Pro_Select_Delivery_time);
        shipping_option = (TextView) findViewById(R.id.Pro_Select_Delivery_option);
        // Starts empty with the texmfikle row layout; rows arrive from getShippingOption.
        arrayAdapter = new ArrayAdapter<>(CutomOrdermainpage.this, R.layout.texmfikle);

        // Watches the pincode; any edit clears the city, option, date and time choices, because
        // they all depend on the pincode.
        Pro_Select_zip.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // a complete six-digit pincode triggers the city lookup
                if (s.length() == 6) {

                    // Fires on each edit that leaves exactly six characters, so retyping a digit
                    // repeats the lookup; the keyboard is hidden once the code is complete.
                    loadcityname();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Pro_Select_zip.getWindowToken(), 0);
                }
                // These placeholder strings are compared later in the click handlers and
                // validation, so changing them means changing those comparisons too. The reset
                // runs right after the request is queued; the city response arrives later and
                // overwrites "Delivery City".
                selecetcity.setText("Delivery City");
                shipping_option.setText("Select Delivery Option");
                Delivery_Date.setText("Select Delivery Date");
                shipping_time.setText("");
                shipping_time.setHint("");

                shipping_time.setVisibility(View.GONE);
                Pro_Select_Delivery_time_lay.setVisibility(View.GONE);
                shipingcityortimelay.setVisibility(View.GONE);
                // Set to 0 even when six digits were typed; the lookup's success handler sets it
                // back to 1.
                Flag = 0;

            }
        });


        // Options exist only after a successful lookup, so the dialog is refused while Flag is 0.
        shipping_option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Flag == 0) {
                    Toast.makeText(getApplicationContext(), "Please select delivery city", Toast.LENGTH_LONG).show();
                } else {
                    CallDilog();
                }
            }
        });

        // Time slots are fetched per date, so a date must be picked first; the check compares
        // against the date placeholder text.
        shipping_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (Delivery_Date.getText().toString().equalsIgnoreCase("Select Delivery Date")) {
                    Toast.makeText(getApplicationContext(), "Please select delivery date", Toast.LENGTH_LONG).show();
                } else {
                    new GetTime().execute();
                }

            }
        });


        // Holo light dialog for the option list; CallDilog later restyles its title divider and
        // title text.
        builderSingle = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builderSingle.setIcon(R.drawable.ic_launcher);
        builderSingle.setTitle("Select Delivery Option");


        // The shared onClick below dispatches these five views by identity.
        menu.setOnClickListener(this);

        cart.setOnClickListener(this);
        search.setOnClickListener(this);
        Pro_Des_Back.setOnClickListener(this);
        callUs.setOnClickListener(this);
        Delivery_Date.setOnClickListener(this);

        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);

        rd1 = (RadioButton) findViewById(R.id.rd1);
        rd2 = (RadioButton) findViewById(R.id.rd2);
        rd3 = (RadioButton) findViewById(R.id.rd3);

        // The three rows behave as one radio group: each row checks its own button, unchecks the
        // other two and stores its category code.
        lay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(true);
                rd2.setChecked(false);
                rd3.setChecked(false);
                SelectTypefororder = "1";

            }
        });
        lay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(true);
                rd3.setChecked(false);
                SelectTypefororder = "2";

            }
        });
        lay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd1.setChecked(false);
                rd2.setChecked(false);
                rd3.setChecked(true);
                SelectTypefororder = "3";

            }
        });


        nextord = (TextView) findViewById(R.id.nextord);
        // Validation runs in a fixed order (pincode, city, option, date, then time only when the
        // time field is shown), and the first failure stops with a message.
        nextord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartUid = ob.getid();
                CartUEmail = ob.getMailId();
                CartCity = selecetcity.getText().toString();
                CartOption = shipping_option.getText().toString();


                CartDate = Delivery_Date.getText().toString();
                // An empty time, such as after a pincode edit cleared it, is passed on as "none".
                if (TextUtils.isEmpty(shipping_time.getText().toString())) {
                    CartTime = "none";
                } else {
                    CartTime = shipping_time.getText().toString();
                }


                CartZipcode = Pro_Select_zip.getText().toString();
                // Login status: 0 sends the user to login with request code 1, 1 continues to the
                // server date check; other values do nothing.
                sts = ob.GetStatus();
                if (CartZipcode.isEmpty() || CartZipcode.length() < 0) {
                    Pro_Select_zip.setError("Please enter pincode");
                    Pro_Select_zip.requestFocus();

                } else if (CartCity.equalsIgnoreCase("Delivery City") || CartCity.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please select Delivery city", Toast.LENGTH_SHORT).show();
                } else if (CartOption.equalsIgnoreCase("Select Delivery option")) {
                    Toast.makeText(getApplicationContext(), "Please select delivery option", Toast.LENGTH_SHORT).show();

                } else if (CartDate.equalsIgnoreCase("Select Delivery Date")) {
                    Toast.makeText(getApplicationContext(), "Please select delivery date", Toast.LENGTH_SHORT).show();
                } else {


                    // When the time field is shown, both an empty text and its placeholder count
                    // as no time chosen.
                    if (shipping_time.getVisibility() == View.VISIBLE) {
                        if (shipping_time.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Please select delivery time", Toast.LENGTH_SHORT).show();
                        } else if (shipping_time.getText().toString().equalsIgnoreCase("Select Delivery Time")) {
                            Toast.makeText(getApplicationContext(), "Please select delivery time", Toast.LENGTH_SHORT).show();
                        } else {

                            if (sts == 0) {
                                Intent in = new Intent(getApplicationContext(), Login_page.class);
                                // Request code 1 is matched in onActivityResult, which replays
                                // this button after a successful login.
                                startActivityForResult(in, 1);
                            } else if (sts == 1) {
                                // Logged in: the server checks the date and option before the next
                                // screen opens.
                                new CheckDateOptionCardaAddnew().execute();
                            }

                        }
                    } else {
                        if (sts == 0) {
                            Intent in = new Intent(getApplicationContext(), Login_page.class);
                            startActivityForResult(in, 1);
                        } else if (sts == 1) {
                            new CheckDateOptionCardaAddnew().execute();
                        }
                    }
                }
            }
        });


        layspaecart = (LinearLayout) findViewById(R.id.layspaecart);
        viewcart = (TextView) findViewById(R.id.viewcart);
        // Opens the custom cart; customcartitem decides whether this link is visible.
        viewcart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(CutomOrdermainpage.this, CustomCart.class);
                startActivity(in);

            }
        });

    }

    /**
     * Only a login result with both request and result code 1 replays the next button, so all
     * checks run again with the fresh login status.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // returning from a successful login resumes the order
        if (requestCode == 1 && resultCode == 1) {
            nextord.callOnClick();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == Delivery_Date) {


            // The picker opens on today's date; the minimum date chosen below depends on the
            // current clock time.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dpd = new DatePickerDialog(CutomOrdermainpage.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, mYear, mMonth, mDay);

            // Formatting now as "HH:mm" and parsing it back puts both values on the same base day,
            // so compareTo compares only times of day. At 17:30 the first branch sets tomorrow as
            // the earliest date; at exactly 17:00 compareTo is 0 and today stays allowed.
            try {
                Date currentTime = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                String currenttime = dateFormat.format(currentTime);
                Date t1 = dateFormat.parse(currenttime);
                Date t2 = dateFormat.parse("17:00");
                Log.i("ctime", currenttime);

                // after 17:00 the earliest delivery date is tomorrow
                if (t1.compareTo(t2) > 0) {
                    Log.i("time", "condition check");
                    c.add(Calendar.DATE, 1);
                    // Minimum is one day ahead at the current clock time, so today is no longer
                    // selectable.
                    dpd.getDatePicker().setMinDate(c.getTimeInMillis());
                } else {

                    c.add(Calendar.DATE, 0);
                    // The minimum is one millisecond before the current instant, which keeps today
                    // within the allowed range.
                    dpd.getDatePicker().setMinDate(c.getTimeInMillis() - 1);
                }

            } catch (ParseException e) {

            }
            dpd.setTitle("Select Delivery Date");
            dpd.show();

        } else if (v == Pro_Des_Back) {
            // Back goes to Home and finishes this screen, so its entered choices are discarded.
            Intent hom = new Intent(getApplicationContext(), Home.class);
            startActivity(hom);
            finish();
        } else if (v == cart) {
            // The cart is shown only to logged-in users; others are sent to login first.
            if (ob.GetStatus() == 1) {
                Intent cart = new Intent(getApplicationContext(), Cart.class);
                startActivity(cart);
            } else {
                Intent cart = new Intent(getApplicationContext(), Login_page.class);
                startActivity(cart);
            }
        } else if (v == search) {
            Intent hom = new Intent(getApplicationContext(), Search.class);
            startActivity(hom);
        } else if (v == menu) {


            // Logged-in users get the popup2 menu. Items are matched by their title text, so a
            // title in the menu resource must match a case label exactly; unmatched titles do
            // nothing but still count as handled.
            if (ob.GetStatus() == 1) {
                PopupMenu pop = new PopupMenu(CutomOrdermainpage.this, menu);
                pop.getMenuInflater().inflate(R.menu.popup2, pop.getMenu());

                pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getTitle().toString()) {
                            case "Customized Order":
                                Intent hom = new Intent(getApplicationContext(), MenuPage.class);
                                hom.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(hom);
                                break;
                            case "Extra Delivery Charge":
                                Intent hom3 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(hom3);
                                break;
                            case "Corporate Gifts":
                                Intent hom2 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(hom2);
                                break;


                            case "Track Order":
                                Intent in = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(in);
                                break;
                            case "Payment Options":
                                Intent paym = new Intent(getApplicationContext(), MenuPage.class);
                                paym.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paym);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried ExampleStore app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Contact Us":
                                Intent hom4 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(hom4);
                                break;
                            case "Policies":
                                Intent policypage = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policypage);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                // Page content is loaded by MenuPage from the URL passed in the
                                // "url" extra.
                                faq.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Loving Us?":
                                // Starts the chain of rating dialogs defined below.
                                rating();
                                break;
                            case "Disclaimer":
                                Intent hom1 = new Intent(getApplicationContext(), MenuPage.class);
                                hom1.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(hom1);
                                break;
                            case "My Account":
                                Intent hom55 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(hom55);
                                break;
                            // Logout deletes the stored user from the local database and sets the
                            // status to 0 before opening the splash screen.
                            case "Logout":
                                Intent hom5 = new Intent(getApplicationContext(), SplashScreen.class);
                                db entry = new db(CutomOrdermainpage.this);
                                entry.open();
                                entry.deleteUser();
                                entry.close();
                                ob.SetStatus(0);
                                startActivity(hom5);
                                break;

                            case "About Us":
                                Intent fg = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(fg);
                                break;
                        }

                        return true;
                    }
                });
                pop.show();
            } else {
                // Logged-out users get the popup menu, which offers "Login / Sign Up" and has no
                // "My Account" or "Logout" cases.
                PopupMenu pop = new PopupMenu(CutomOrdermainpage.this, menu);
                pop.getMenuInflater().inflate(R.menu.popup, pop.getMenu());

                pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getTitle().toString()) {
                            case "Customized Order":
                                Intent hom = new Intent(getApplicationContext(), MenuPage.class);
                                hom.putExtra("url", Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(hom);
                                break;
                            case "Extra Delivery Charge":
                                Intent hom3 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(hom3);
                                break;

                            case "Corporate Gifts":
                                Intent hom2 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(hom2);
                                break;

                            case "Track Order":
                                Intent in = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(in);
                                break;
                            case "Login / Sign Up":
                                Intent login = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(login);
                                break;
                            case "Payment Options":
                                Intent paym = new Intent(getApplicationContext(), MenuPage.class);
                                paym.putExtra("url", Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(paym);
                                break;
                            case "FAQ":
                                Intent faq = new Intent(getApplicationContext(), MenuPage.class);
                                faq.putExtra("url", BaseUrl + "getpages.php?pageId=51");
                                startActivity(faq);
                                break;
                            case "Loving Us?":
                                rating();
                                break;

                            case "Contact Us":
                                Intent hom4 = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(hom4);
                                break;
                            case "Invite Friends":
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried ExampleStore app yet ? I think you'd like it.");
                                intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(intent, "Share link!"));
                                break;
                            case "Policies":
                                Intent policypage = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(policypage);
                                break;
                            case "Disclaimer":
                                Intent hom1 = new Intent(getApplicationContext(), MenuPage.class);
                                hom1.putExtra("url", BaseUrl + "getDisclaimer.php");
                                startActivity(hom1);
                                break;


                            case "About Us":
                                Intent fg = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(fg);
                                break;
                        }

                        return true;

                    }
                });
                pop.show();
            }
        } else if (v == header) {
            Intent hom = new Intent(getApplicationContext(), Home.class);
            startActivity(hom);
            finish();
        } else if (v == callUs) {
            // Below Android 6.0 there are no runtime permissions, so the call starts directly;
            // from 6.0 on checkcall asks for the permission first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {

                checkcall();
            }
            Log.e("checkcall-->", "checkcall-->checkcall-->");
        }

    }

    /**
     * Request code shared by checkcall and onRequestPermissionsResult to recognise the call
     * permission answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    /**
     * If CALL_PHONE is missing the permission is requested and the call waits for
     * onRequestPermissionsResult; if granted, the call starts at once.
     */
    public void checkcall() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }

    }

    // callback method call
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // grantResults may be empty when the request is interrupted, so its length is checked
        // before reading the first result.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * i is the year, i1 the month counted from 0, i2 the day. The text is built as day-month-year
     * without padding, so day 5 with month index 2 becomes "5-3-" followed by the year; the server
     * requests send this text.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {

        Delivery_Date.setText(i2 + "-" + (i1 + 1) + "-" + i);
        // Each date pick asks the server for the shipping time of the current option; only
        // midnight delivery uses the answer.
        new CheckDateOption().execute();
        // Slots depend on the date, so a shown time goes back to its placeholder and must be
        // picked again.
        if (shipping_time.getVisibility() == View.VISIBLE) {
            shipping_time.setText("Select Delivery Time");


        }
    }


    /**
     * Badge with the number of cart items, filled by cartitem.
     */
    TextView home_cartitem;

    /**
     * Looks up the city and state for the typed pincode with Volley; the response is handled on
     * the main thread and updates the UI and Flag.
     */
    public void loadcityname() {

        RequestQueue queue = Volley.newRequestQueue(CutomOrdermainpage.this);

        queue.getCache().clear();

        // The loading dialog cannot be cancelled by the user and is dismissed in the response
        // handler.
        final ProgressDialog loading = new ProgressDialog(CutomOrdermainpage.this);
        loading.setMessage("Loading..");
        loading.show();
        loading.setCancelable(false);
        // The six typed characters are appended directly to the query.
        String baseurl = Baseurlnew + "customorder/getpincode?zipcode=";
        String zipcode = Pro_Select_zip.getText().toString();
        String url = baseurl + zipcode;


        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loading.dismiss();
                        try {

                            // Expected shape: a DATA array whose first object has result and msg,
                            // plus city and state on success.
                            JSONArray mArray = response.getJSONArray("DATA");
                            JSONObject jsonObject = mArray.getJSONObject(0);
                            String result = jsonObject.getString("result");
                            String msg = jsonObject.getString("msg");
                            // Success shows the city, remembers the state, sets Flag to 1 and
                            // loads the delivery options, which then open CallDilog. Otherwise the
                            // server message is shown in red in the city field and Flag stays 0.
                            if (result.equalsIgnoreCase("success")) {

                                String city = jsonObject.getString("city");
                                String state = jsonObject.getString("state");
                                selecetcity.setTextColor(Color.parseColor("#664d5f"));
                                selecetcity.setText(city);
                                selecetstate = state;
                                shipingcityortimelay.setVisibility(View.VISIBLE);
                                new getShippingOption().execute();

                                Flag = 1;
                            } else {
                                Flag = 0;
                                shipingcityortimelay.setVisibility(View.VISIBLE);
                                selecetcity.setText(msg);
                                selecetcity.setTextColor(Color.parseColor("#FF0000"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        queue.getCache().clear();
        RequestQueue requestQueue = Volley.newRequestQueue(CutomOrdermainpage.this);
        requestQueue.add(jsonObjectRequest);


    }


    /**
     * Option picker: each label must contain "(" because the part after it, separated[1], is read.
     * The part before it, trailing space included, picks the option: "Standard Delivery (x)"
     * splits into "Standard Delivery " and "x)".
     */
    public void CallDilog() {


        builderSingle.setNegativeButton(
                "cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                strName = arrayAdapter.getItem(which);
                shipping_option.setText(strName);

                String str11 = strName;
                String[] separated = str11.split("\\(");
                String str_ = separated[0];
                String str_1 = separated[1];


                // Standard maps to 19 with a time list, Midnight to 20 with its time taken from
                // the server, Fix Time to 21 with a time list. A label that matches none keeps the
                // previous ids. GetTime sends optionId=1 for 19 and 2 otherwise.
                if (str_.equalsIgnoreCase("Standard Delivery ")) {
                    Log.i("ininin", "inin" + "19");
                    CartOptionId = "19";
                    newCartOptionId = "19";
                    shipping_time.setVisibility(View.VISIBLE);
                    Pro_Select_Delivery_time_lay.setVisibility(View.VISIBLE);
                    shipping_time.setText("Select Delivery Time");
                    laytime.setVisibility(View.GONE);
                    laysstime.setVisibility(View.VISIBLE);
                } else if (str_.equalsIgnoreCase("Midnight Delivery ")) {
                    Log.i("ininin", "inin" + "20");
                    CartOptionId = "20";
                    newCartOptionId = "20";
                    shipping_time.setVisibility(View.GONE);
                    Pro_Select_Delivery_time_lay.setVisibility(View.GONE);
                    shipping_time.setText("Select Delivery Time");
                    // Midnight resets the date placeholder, so the date must be picked again, and
                    // that pick runs CheckDateOption, which fills in the midnight time.
                    Delivery_Date.setText("Select Delivery Date");
                    laytime.setVisibility(View.VISIBLE);
                    laysstime.setVisibility(View.GONE);
                } else if (str_.equalsIgnoreCase("Fix Time Delivery ")) {
                    Log.i("ininin", "inin" + "21");
                    CartOptionId = "21";
                    newCartOptionId = "21";
                    shipping_time.setVisibility(View.VISIBLE);
                    Pro_Select_Delivery_time_lay.setVisibility(View.VISIBLE);
                    shipping_time.setText("Select Delivery Time");
                    laytime.setVisibility(View.GONE);
                    laysstime.setVisibility(View.GONE);
                }


                dialog.dismiss();
                // Choosing an option goes straight on to the date picker through the activity's
                // onClick.
                Delivery_Date.callOnClick();
            }
        });
        Dialog dialog = builderSingle.show();

        // Framework ids are looked up by name to recolor the title divider and title text of the
        // holo dialog; findViewById must find both views for these calls to work.
        int divierId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(divierId);
        divider.setBackgroundColor(getResources()
                .getColor(R.color.titledivider)); //<-- set the color

        int textViewId = dialog.getContext().getResources()
                .getIdentifier("android:id/alertTitle", null, null);
        TextView tv = (TextView) dialog.findViewById(textViewId);
        tv.setTextColor(getResources().getColor(R.color.titledivider)); // set title text color
    }


    /**
     * Shows the rating dialog; the bar stores each change in srtingno as text, so 3.0f becomes
     * "3.0".
     */
    public void rating() {
        View promptsView = LayoutInflater.from(c).inflate(R.layout.ratingdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

        // set ratingdilog.xml
        alertDialogBuilder.setView(promptsView);


        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();


        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);


        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {


            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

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


            // Ratings 1 to 3 open the feedback dialog and 4 to 5 open the store prompt; a value
            // such as "3.5", if the bar allows it, matches no branch and the dialog stays open.
            @Override
            public void onClick(View v) {


                // low ratings ask for feedback, high ratings lead to the store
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
     * Store prompt for high ratings: the market: URI is tried first, and if no app can handle it
     * an ActivityNotFoundException makes the browser open the web store page instead.
     */
    public void aws() {
        View promptsView = LayoutInflater.from(c).inflate(R.layout.awesomediload, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

        alertDialogBuilder.setView(promptsView);


        alertDialogAndroid3 = alertDialogBuilder.create();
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


                final Uri marketUri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, marketUri);

                // Opens the store as a separate document that does not stay in this app's back
                // stack.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(rateAppIntent);

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                alertDialogAndroid3.dismiss();
            }
        });

    }

    /**
     * First feedback dialog for low ratings; its apply button opens the detailed form in senddata.
     */
    public void feedback() {
        View promptsView = LayoutInflater.from(c).inflate(R.layout.feedbackdilog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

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
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });

    }

    /**
     * Feedback form: two checkboxes set pro and impo, and the feedback and email fields are
     * validated before feedbackclass sends them.
     */
    public void senddata() {
        View promptsView = LayoutInflater.from(c).inflate(R.layout.senddatadislog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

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
        // Runs once before the watchers are attached, so the send button starts disabled while the
        // feedback text is empty.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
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
            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        // Email must be non-empty and match the platform pattern; the feedback text is already
        // required through the button's enabled state.
        send_apply.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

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

    /**
     * A null input returns false; otherwise Android's Patterns.EMAIL_ADDRESS must match the whole
     * text.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Sends the feedback as URL-encoded query values in a GET request and returns the server's
     * result string.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        String Sts;

        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrdermainpage.this);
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


            String baseurl = Baseurlnew + "login/feedback?";
            String Issue_Problem = "Issue_Problem=";
            String Issue_Problem1 = URLEncoder.encode(pro);
            String Enhancements_Improvements = "&Enhancements_Improvements=";
            String Enhancements_Improvements1 = URLEncoder.encode(impo);
            String feedback_text = "&feedback_text=";
            String feedback_text1 = URLEncoder.encode(feedbacktext.getText().toString());
            String email = "&email=";
            String email1 = URLEncoder.encode(emailtext.getText().toString());


            String Url = baseurl + Issue_Problem + Issue_Problem1 + Enhancements_Improvements + Enhancements_Improvements1 + feedback_text + feedback_text1 + email + email1;
            JSONObject json = jsonFetcher.JsonGet(Url);

            try {
                // On a JSON error Sts keeps its last value, which is null on a first run.
                JSONArray mlist = json.getJSONArray("DATA");
                JSONObject jsonobj = mlist.getJSONObject(0);
                Sts = jsonobj.getString("result");

            } catch (JSONException e) {


                Log.e("Error", e.getMessage());
            }


            return Sts;

        }


        @Override
        protected void onPostExecute(String value) {
            mProgressDialog.dismiss();

            // Only "success" resets the checkbox flags and thanks the user.
            if (value.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * One watcher shared by both form fields; each change re-evaluates the send button.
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
     * Enables sending only when the feedback text is non-empty; the email is checked when send is
     * pressed.
     */
    private void checkValidation() {

        if (TextUtils.isEmpty((feedbacktext.getText()))) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }


    /**
     * Counts the user's cart items for the header badge; logged-out users and non-success results
     * give "0".
     */
    public class cartitem extends AsyncTask<Void, Void, String> {

        String CartItmNo;

        @Override
        protected String doInBackground(Void... params) {

            if (ob.GetStatus() == 1) {

                JSONObject json = jsonFetcher.JsonGet(Baseurlnew + getResources().getString(R.string.getcartitem) + ob.getid());

                try {
                    JSONArray mlist = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + mlist.length());

                    JSONObject jsonobj = mlist.getJSONObject(0);
                    if (jsonobj.getString("result").equalsIgnoreCase("success")) {
                        // The count is the number of DATA entries: three entries give "3".
                        CartItmNo = String.valueOf(mlist.length());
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
        protected void onPostExecute(String value) {


            // "0" hides the badge instead of showing a zero.
            if (value.equalsIgnoreCase("0")) {
                home_cartitem.setVisibility(View.GONE);
            } else {
                home_cartitem.setText(value);
                home_cartitem.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * Runs each time the screen returns to the front, so the badge and the view-cart link refresh
     * after login or after visiting the cart; without a connection only an alert is shown.
     */
    @Override
    protected void onResume() {
        cd = new ConnectionDetector(CutomOrdermainpage.this);

        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            new cartitem().execute();
            new customcartitem().execute();
        } else {
            cd.showAlertDialog(CutomOrdermainpage.this, "No Internet Connection",
                    "You don't have internet connection.", false);
        }
        super.onResume();
    }


    /**
     * Loads the delivery option labels for the current pincode and then opens the option dialog.
     */
    public class getShippingOption extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrdermainpage.this);

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {


            JSONObject json = jsonFetcher.JsonGet(Baseurlnew + "customorder/getshippingoptionzip?zipcode=" + URLEncoder.encode(Pro_Select_zip.getText().toString()));

            // Clearing first keeps options from an earlier pincode from piling up in the list.
            arrayAdapter.clear();


            try {
                options = json.getJSONArray("DATA");
                for (int i = 0; i < options.length(); i++) {

                    JSONObject c = options.getJSONObject(i);


                    citys = c.getString("shipping_option");

                    // Each DATA entry adds its shipping_option text as one dialog row.
                    arrayAdapter.add(citys);
                }

            } catch (JSONException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressDialog.dismiss();

            // The dialog opens after loading even if no options were added.
            CallDilog();


        }
    }

    /**
     * Fetches delivery time slots for the chosen date; option id 19 sends optionId=1, any other id
     * sends optionId=2.
     */
    public class GetTime extends AsyncTask<Void, Void, String> {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(CutomOrdermainpage.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrdermainpage.this);
        String sts;
        String Url;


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

            if (CartOptionId.equalsIgnoreCase("19")) {
                Url = Baseurlnew + "home/" + "getnewdeliverytime?deliveryDate=" + URLEncoder.encode(Delivery_Date.getText().toString().trim()) + "&optionId=1";
            } else {
                Url = Baseurlnew + "home/" + "getnewdeliverytime?deliveryDate=" + URLEncoder.encode(Delivery_Date.getText().toString().trim()) + "&optionId=2";
            }

            // A fresh adapter each run, so slots from an earlier date do not remain.
            timeadapter = new ArrayAdapter<String>(
                    CutomOrdermainpage.this, android.R.layout.select_dialog_singlechoice);


            JSONObject json = jsonFetcher.JsonGet(Url);
            try {
                // The first entry's result decides: on success every entry's deliveryTime becomes
                // a row; otherwise the returned string is the server's msg, which onPostExecute
                // shows as a toast.
                Timelist = json.getJSONArray("DATA");

                // on failure the server's message is returned instead of the result
                sts = Timelist.getJSONObject(0).getString("result");
                if (sts.equalsIgnoreCase("success")) {
                    for (int i = 0; i < Timelist.length(); i++) {
                        String timee = Timelist.getJSONObject(i).getString("deliveryTime");
                        timeadapter.add(timee);
                    }
                } else {
                    sts = Timelist.getJSONObject(0).getString("msg");
                }

            } catch (JSONException e) {

            }
            return sts;
        }


        @Override
        protected void onPostExecute(String message) {
            mProgressDialog.dismiss();
            // Picking a slot writes it into the time field, where the next button reads it as
            // CartTime.
            if (message.equalsIgnoreCase("success")) {

                builder.setIcon(R.drawable.ic_launcher);
                builder.setTitle("Select Delivery Time");
                builder.setNegativeButton(
                        "cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.setAdapter(timeadapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String strName = timeadapter.getItem(which);
                        shipping_time.setText(strName);
                        dialog.dismiss();

                    }
                });
                Dialog dialog = builder.show();

                int divierId = dialog.getContext().getResources()
                        .getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(divierId);
                divider.setBackgroundColor(getResources()
                        .getColor(R.color.titledivider)); //<-- set the color

                int textViewId = dialog.getContext().getResources()
                        .getIdentifier("android:id/alertTitle", null, null);
                TextView tv = (TextView) dialog.findViewById(textViewId);
                tv.setTextColor(getResources().getColor(R.color.titledivider)); // set title text color
            } else {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Reports whether the user has a custom cart: the first DATA result is returned, and
     * logged-out users get "fail".
     */
    public class customcartitem extends AsyncTask<Void, Void, String> {
        String resrtlfirst = "fail";

        @Override
        protected String doInBackground(Void... params) {

            if (ob.GetStatus() == 1) {

                JSONObject json = jsonFetcher.JsonGet(Baseurlnew + "customorder/getcartdetails?register_id=" + ob.getid());

                try {
                    JSONArray mlist = json.getJSONArray("DATA");
                    Log.e("schedule_Array", "schedule_Array" + mlist.length());

                    JSONObject jsonobj = mlist.getJSONObject(0);
                    resrtlfirst = jsonobj.getString("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                resrtlfirst = "fail";
            }
            return resrtlfirst;

        }

        @Override
        protected void onPostExecute(String value) {


            // Any result other than "fail" shows the view-cart row and link.
            if (value.equalsIgnoreCase("fail")) {
                layspaecart.setVisibility(View.GONE);
                viewcart.setVisibility(View.GONE);
            } else {
                layspaecart.setVisibility(View.VISIBLE);
                viewcart.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Asks the server for the shipping time of the chosen date and option id; the answer is used
     * only for midnight delivery.
     */
    private class CheckDateOption extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrdermainpage.this);
        String msg, result, newtime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            JSONObject json = jsonFetcher.JsonGet(Baseurlnew + "customorder/getcustommidnighttime?date="
                    + Delivery_Date.getText().toString() + "&shipoption=" + newCartOptionId);


            try {
                mlist = json.getJSONArray("DATA");
                JSONObject jsonobj = mlist.getJSONObject(0);
                result = jsonobj.getString("result");
                newtime = jsonobj.getString("shiptime");

            } catch (JSONException e) {

            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            mProgressDialog.dismiss();
            // midnight delivery takes its fixed time from the server
            if (newCartOptionId.equalsIgnoreCase("20")) {

                Log.e("newtime-->", "newtime->" + newtime);
                // Both texts get the server time; writing shipping_time, though hidden for
                // midnight, makes the next button pass this time as CartTime.
                Shipping_date_time.setText(newtime);
                shipping_time.setText(newtime);
            }
        }
    }

    /**
     * Final server check before moving on; "success" toasts msg then continues, "datefail" shows
     * msg in a dialog and stops, and any other result continues without a toast.
     */
    private class CheckDateOptionCardaAddnew extends AsyncTask<Void, Void, Void> {

        ProgressDialog mProgressDialog = new ProgressDialog(CutomOrdermainpage.this);
        String msg, result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The option label contains spaces and parentheses, so it is URL-encoded before it is
            // sent.
            JSONObject json = jsonFetcher.JsonGet(Baseurlnew + "customorder/newgetofferpricebyproductId?date="
                    + Delivery_Date.getText().toString() + "&shipoption=" + URLEncoder.encode(CartOption));


            try {
                mlist = json.getJSONArray("DATA");
                JSONObject jsonobj = mlist.getJSONObject(0);
                result = jsonobj.getString("result");
                if (result.equalsIgnoreCase("success")) {


                    Log.e("price-->", "price->" + price);
                    msg = jsonobj.getString("msg");
                    Log.e("msg-->", "msg->" + msg);

                } else if (result.equalsIgnoreCase("datefail")) {
                    msg = jsonobj.getString("msg");
                }
            } catch (JSONException e) {

            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {

            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success")) {

                Toast.makeText(CutomOrdermainpage.this, msg, Toast.LENGTH_LONG).show();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CutomOrdermainpage.this);
                SharedPreferences.Editor editor = prefs.edit();

                // City, pincode and state are saved under fixed keys in the default preferences;
                // commit writes them before the next screen starts.
                editor.putString("cityadd", CartCity);
                editor.putString("zipcodeadd", CartZipcode);
                editor.putString("stateadd", selecetstate);
                editor.commit();


                // With no category chosen the preferences are still saved, but the user must pick
                // a category and press next again.
                if (SelectTypefororder.equalsIgnoreCase("0")) {

                    Toast.makeText(CutomOrdermainpage.this, "Please select category", Toast.LENGTH_LONG).show();

                } else if (SelectTypefororder.equalsIgnoreCase("1")) {

                    // All three target screens receive the same six extras under the same key
                    // names.
                    Intent in = new Intent(CutomOrdermainpage.this, Customorderpageone.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcode);

                    startActivity(in);

                } else if (SelectTypefororder.equalsIgnoreCase("2")) {

                    Intent in = new Intent(CutomOrdermainpage.this, Customorderpagetwo.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcode);

                    startActivity(in);

                } else if (SelectTypefororder.equalsIgnoreCase("3")) {

                    Intent in = new Intent(CutomOrdermainpage.this, Customorderpagecomboone.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcode);

                    startActivity(in);

                }


            } else if (result.equalsIgnoreCase("datefail")) {
                // A date rejected by the server shows its message in a one-button dialog, and the
                // order does not move on.
                View promptsView = LayoutInflater.from(c).inflate(R.layout.custommessage, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                alertDialogBuilder.setView(promptsView);


                final AlertDialog alertDialogAndroid4 = alertDialogBuilder.create();
                alertDialogAndroid4.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogAndroid4.show();


                TextView txtmessage = (TextView) promptsView.findViewById(R.id.txtmessage);
                Button apply = (Button) promptsView.findViewById(R.id.apply);
                txtmessage.setText(msg);

                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogAndroid4.dismiss();
                    }
                });

            } else {
                // Results other than "success" and "datefail" take the same path as success, only
                // without the server message toast.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CutomOrdermainpage.this);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putString("cityadd", CartCity);
                editor.putString("zipcodeadd", CartZipcode);
                editor.putString("stateadd", selecetstate);
                editor.commit();

                if (SelectTypefororder.equalsIgnoreCase("0")) {

                    Toast.makeText(CutomOrdermainpage.this, "Please select category", Toast.LENGTH_LONG).show();

                } else if (SelectTypefororder.equalsIgnoreCase("1")) {

                    Intent in = new Intent(CutomOrdermainpage.this, Customorderpageone.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcode);

                    startActivity(in);

                } else if (SelectTypefororder.equalsIgnoreCase("2")) {

                    Intent in = new Intent(CutomOrdermainpage.this, Customorderpagetwo.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcode);

                    startActivity(in);

                } else if (SelectTypefororder.equalsIgnoreCase("3")) {

                    Intent in = new Intent(CutomOrdermainpage.this, Customorderpagecomboone.class);
                    in.putExtra("CartCity", CartCity);
                    in.putExtra("CartOption", CartOption);
                    in.putExtra("CartDate", CartDate);
                    in.putExtra("CartOptionId", CartOptionId);
                    in.putExtra("CartTime", CartTime);
                    in.putExtra("CartZipcode", CartZipcode);

                    startActivity(in);

                }
            }
        }
    }

}
