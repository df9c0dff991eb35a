/*
 * Loads one existing custom order from the server, lets the user edit its billing, delivery,
 * gift-message and delivery-date details in four tabbed sections, and submits the changes for
 * approval. The order id arrives in the OrdeID intent extra. When a connection is found, initview
 * starts CartDATA, whose reply fills the form and decides whether the delivery-date row is shown.
 * Pressing Orderdare runs the billing, delivery and gift checks in turn and switches to the tab of
 * the first section that fails; SendDetails starts only when every check passes. The header icons
 * offer a popup menu, cart, search and call actions, and the menu's rating item leads to rating,
 * store-review or feedback dialogs, with feedback posted through feedbackclass.
 */
package com.solrolix.customorder;

import Utility.WebAPI;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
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
import com.solrolix.CountryDetails;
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
import com.solrolix.TrackUserData;
import com.solrolix.UserDetails;
import com.solrolix.aboutus;
import com.solrolix.db;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, spinner-selection and date-set listener. A single onClick
 * therefore branches on which view was tapped, and onDateSet receives the date picker's result.
 */
public class CostomEditorderaddress extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {
    EditText D_FName, D_LName, D_Add, D_City, D_PhoneNo, D_State, D_PostalCode, D_PhoneNo_Alt;
    TextView D_Country;
    EditText B_FName, B_LName, B_Email, B_Add, B_City, B_PhoneNo, B_State, B_PostalCode, B_PhoneNo_Alt, B_Country;
    EditText To, From, Instructions, GiftMessage, Messageoncake, gst;
    LinearLayout LayShipp, LayBill, LayMsg, LayOrder;
    Button ShipConti, MsgConti, BillConti, Orderdare, PayConti;
    TextView txtBill, txtShip, txtMsg, txtOrder, dateorder, Tot;
    ScrollView scroll;
    CheckBox c, cca, paypal, payu;
    LinearLayout editoderdatenew, datelaymain;
    /**
     * Source of the login status. GetStatus() == 1 picks the signed-in popup menu and lets the
     * cart open without going through login first.
     */
    UserDetails data = new UserDetails(this);
    Boolean isInternetPresent = false;
    ImageView buy_Back, menu, cart, search, callUs, home_logo;
    /**
     * Copies of the values last parsed from the server reply. SendDetails reads the form fields,
     * not these strings, so edits the user makes are what get sent.
     */
    String DFName, DLName, Dstreet, DCity, DState, DPin, DPhNo, DPhNoAlt, DCountry, GiftID, ShippID, GTO, GFrom, Gmsgco, Gmsgm, Gspe, OrderDATE, editDate;
    String BFName, BLName, BillId, Bstreet, BCity, BState, BPin, BPhNo, BPhNoAlt, BCountry, GSTNO;
    /**
     * suss holds the result text of the last order load. Myid is the order id from the OrdeID
     * extra and is placed in every order URL built here.
     */
    String suss, Myid;
    /**
     * Provides the customer id (getid) that goes into the editOrder URLs next to Myid.
     */
    UserDetails userDetails = new UserDetails(this);
    Jp x = new Jp();
    /**
     * Shared context for inflating and building the rating, store and feedback dialogs.
     */
    final Context context = this;
    /**
     * Handles to the rating, feedback, send-feedback and store dialogs. Their button listeners
     * dismiss them through these fields.
     */
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    RatingBar ratingBar;
    /**
     * srtingno is the last rating as text, for example 4.0. It stays null until the rating bar
     * reports a change.
     */
    String srtingno, BILLING_COUNTRY;
    TextView feedbacktext, emailtext, apply, cancle, apply1, cancle1, cancleaws, applyaws;
    CheckBox problem, improvement;
    Button send_cancle, send_apply;
    /**
     * Checkbox states for the feedback request, sent as the text yes or no. The cancel button
     * resets both to no, and so does a successful send.
     */
    String pro = "no", impo = "no";

    /**
     * Character counters shown under the cake message (textwatch) and the gift message
     * (textwatch1).
     */
    TextView textwatch, textwatch1;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    /**
     * Counter for the gift message with a budget of 250 characters: 240 typed shows Left 10.
     * Nothing in this code limits the input, so text longer than 250 shows a negative number.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            //Shows how many characters are left
            textwatch1.setText("Left " + String.valueOf(250 - s.length()));
        }
    };
    /**
     * Same counter for the cake message with a budget of 25 characters: 20 typed shows Left 5.
     */
    private final TextWatcher mTextEditorWatcher1 = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            //Shows how many characters are left
            textwatch.setText("Left " + String.valueOf(25 - s.length()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costom_editorderaddress);
        Intent i = getIntent();
        // Myid must be set before initview runs, because initview may start CartDATA and its URL
        // reads Myid.
        Myid = i.getStringExtra("OrdeID");
        initview();
        // When checked, copies the billing first name, phone and alternate phone into the delivery
        // section; an empty billing alternate phone clears the delivery one. Unchecking blanks the
        // delivery name, address and both phones and resets the country text, leaving city, state
        // and postal code as they were.
        c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    D_FName.setText(B_FName.getText().toString());
                    D_PhoneNo.setText(B_PhoneNo.getText().toString());
                    if (TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {
                        D_PhoneNo_Alt.setText("");
                    } else {
                        D_PhoneNo_Alt.setText(B_PhoneNo_Alt.getText().toString());
                    }
                } else {
                    D_FName.setText("");
                    D_LName.setText("");
                    D_Add.setText("");
                    D_Country.setText("India");
                    D_PhoneNo.setText("");
                    D_PhoneNo_Alt.setText("");
                }
            }
        });
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        // The counters are attached after initview so both fields are already bound. They also
        // fire when CartDATA later sets server text, so the counts reflect loaded messages too.
        GiftMessage.addTextChangedListener(mTextEditorWatcher);
        Messageoncake.addTextChangedListener(mTextEditorWatcher1);
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);
    }

    /**
     * Blanks every delivery, billing and gift text field. D_Country, B_Country and gst are not
     * touched.
     */
    private void SetTextField() {
        D_FName.setText("");
        D_LName.setText("");
        D_Add.setText("");
        D_City.setText("");
        D_State.setText("");
        D_PostalCode.setText("");
        D_PhoneNo.setText("");
        D_PhoneNo_Alt.setText("");
        B_FName.setText("");
        B_LName.setText("");
        B_Email.setText("");
        B_Add.setText("");
        B_City.setText("");
        B_State.setText("");
        B_PostalCode.setText("");
        B_PhoneNo.setText("");
        B_PhoneNo_Alt.setText("");
        To.setText("");
        From.setText("");
        Messageoncake.setText("");
        GiftMessage.setText("");
        Instructions.setText("");
    }

    /**
     * Binds every view and sets click routing. It then starts loading the order if a connection is
     * present, so it needs Myid to be set before it is called.
     */
    protected void initview() {

        c = (CheckBox) findViewById(R.id.DetailCB);
        buy_Back = (ImageView) findViewById(R.id.buy_Back);
        // The back arrow closes this screen without saving anything.
        buy_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menu = (ImageView) findViewById(R.id.Buy_menu);
        cart = (ImageView) findViewById(R.id.Buy_cart);
        search = (ImageView) findViewById(R.id.Buy_search);
        callUs = (ImageView) findViewById(R.id.Buy_CallUs);
        D_FName = (EditText) findViewById(R.id.Del_First_Name);
        D_LName = (EditText) findViewById(R.id.Del_last_Name);
        D_Add = (EditText) findViewById(R.id.Del_Address);
        D_City = (EditText) findViewById(R.id.Del_city);
        // City, state, country and postal code cannot take keyboard focus. Their values come from
        // code (the server reply or the checkbox handler) rather than from typing.
        D_City.setFocusable(false);
        D_State = (EditText) findViewById(R.id.Del_state);
        D_State.setFocusable(false);
        D_Country = (TextView) findViewById(R.id.Del_country);
        D_Country.setFocusable(false);
        D_PostalCode = (EditText) findViewById(R.id.Del_Pcode);
        D_PostalCode.setFocusable(false);
        D_PhoneNo = (EditText) findViewById(R.id.Del_Phno);
        D_PhoneNo_Alt = (EditText) findViewById(R.id.Del_Phno_Alt);

        B_FName = (EditText) findViewById(R.id.Bill_First_Name);
        B_LName = (EditText) findViewById(R.id.Bill_last_Name);
        B_Email = (EditText) findViewById(R.id.Bill_Email);
        // Billing email and phone are unfocusable and disabled, yet BillingValidate still checks
        // them. A bad loaded value therefore blocks submission with no way to edit it here.
        B_Email.setFocusable(false);
        B_Email.setEnabled(false);
        B_Add = (EditText) findViewById(R.id.Bill_Address);
        B_City = (EditText) findViewById(R.id.Bill_city);
        B_State = (EditText) findViewById(R.id.Bill_state);
        B_Country = (EditText) findViewById(R.id.Bill_country);
        B_PostalCode = (EditText) findViewById(R.id.Bill_Pcode);
        B_PhoneNo = (EditText) findViewById(R.id.Bill_Phno);
        B_PhoneNo.setFocusable(false);
        B_PhoneNo.setEnabled(false);
        B_PhoneNo_Alt = (EditText) findViewById(R.id.Bill_Phno_Alt);
        gst = (EditText) findViewById(R.id.GST);

        textwatch = (TextView) findViewById(R.id.textwatch);
        textwatch1 = (TextView) findViewById(R.id.textwatch1);

        To = (EditText) findViewById(R.id.gift_msg_to);
        From = (EditText) findViewById(R.id.gift_msg_from);
        GiftMessage = (EditText) findViewById(R.id.gift_msg);
        Messageoncake = (EditText) findViewById(R.id.gift_msg_oncake);
        Instructions = (EditText) findViewById(R.id.special_instruction);
        dateorder = (TextView) findViewById(R.id.dateorder);
        editoderdatenew = (LinearLayout) findViewById(R.id.editoderdatenew);
        datelaymain = (LinearLayout) findViewById(R.id.datelaymain);

        LayBill = (LinearLayout) findViewById(R.id.LL_bill);
        LayShipp = (LinearLayout) findViewById(R.id.LL_ship);
        LayMsg = (LinearLayout) findViewById(R.id.LL_msg);
        LayOrder = (LinearLayout) findViewById(R.id.LL_orderdate);
        BillConti = (Button) findViewById(R.id.Bill_Conti);
        ShipConti = (Button) findViewById(R.id.Ship_Conti);
        MsgConti = (Button) findViewById(R.id.Msg_Conti);
        Orderdare = (Button) findViewById(R.id.changeorer);
        txtBill = (TextView) findViewById(R.id.LBL_Billing);
        txtShip = (TextView) findViewById(R.id.LBL_Shipping);
        txtMsg = (TextView) findViewById(R.id.LBL_msg);
        txtOrder = (TextView) findViewById(R.id.LBL_orderdate);
        scroll = (ScrollView) findViewById(R.id.Payment_ScrollView);

        // The four tab headers, the three section buttons and Orderdare all route to this
        // activity's onClick.
        txtBill.setOnClickListener(this);
        txtShip.setOnClickListener(this);
        txtMsg.setOnClickListener(this);
        txtOrder.setOnClickListener(this);
        BillConti.setOnClickListener(this);
        ShipConti.setOnClickListener(this);
        MsgConti.setOnClickListener(this);
        Orderdare.setOnClickListener(this);

        // Opens the delivery date picker with a minimum date that depends on the current time of
        // day.
        editoderdatenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker starts on today, taken from a fresh Calendar. mYear, mMonth and mDay
                // keep that start date.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);

                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                final int year = mYear;
                final int month = mMonth;
                final int dayOfMonth = mDay;
                // The activity is passed as the OnDateSetListener, so the chosen date arrives in
                // onDateSet.
                DatePickerDialog dialog = new DatePickerDialog(CostomEditorderaddress.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, CostomEditorderaddress.this, year, month, dayOfMonth);

                try {
                    Date date = new Date();
                    // Formatting the current time and parsing it back with HH:mm gives a Date on
                    // the same base day as the parsed 17:00, so the comparison checks time of day
                    // only. At 18:30 the comparison is positive and the minimum moves to tomorrow.
                    // At exactly 17:00 it is zero and today stays selectable.
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String CurrentTs = df.format(date);
                    Date date1 = df.parse(CurrentTs);
                    Date date2 = df.parse("17:00");
                    Log.i("ctime", CurrentTs);
                    // after 17:00 the earliest delivery date is tomorrow
                    if (date1.compareTo(date2) > 0) {
                        Log.i("time", "condition check");
                        c.add(Calendar.DATE, 1);
                        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
                    } else {
                        c.add(Calendar.DATE, 0);
                        // Putting the minimum one millisecond before now keeps today pickable.
                        dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 1);
                    }

                } catch (ParseException e) {
                }

                // If parsing throws, no minimum is set and the picker still opens with this title.
                dialog.setTitle("Select Delivery Date");
                dialog.show();
            }
        });

        // CartDATA runs only when a connection is found. Otherwise an alert is shown and no order
        // data is loaded.
        ConnectionDetector cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            new CartDATA().execute();
            TrackUserData trackUserData = new TrackUserData(this);
            trackUserData.trackUser("Edit Order Information");
        } else {
            cd.showAlertDialog(CostomEditorderaddress.this, "No Internet Connection", "You don't have internet connection.", false);
        }

    }

    /**
     * Checks recipient, sender and gift message without stopping at the first failure, so every
     * bad field gets its own error. Blank text, whitespace-only text and the literal text null all
     * count as empty. The cake message and the instructions are not checked. Returns false if any
     * check failed.
     */
    public boolean GiftValidate() {
        boolean validate = true;

        // The null comparison catches fields filled from a server value that came back as the text
        // null.
        if (To.getText().toString().trim().isEmpty() || To.getText().toString().equalsIgnoreCase("null") || To.getText().toString().length() <= 0) {
            NotifyEmptyField(To);
            validate = false;
        } else {
            RemoveError(To);
        }

        if (From.getText().toString().trim().isEmpty() || From.getText().toString().equalsIgnoreCase("null") || From.getText().toString().length() <= 0) {
            NotifyEmptyField(From);
            validate = false;
        } else {
            RemoveError(From);
        }

        if (GiftMessage.getText().toString().trim().isEmpty() || GiftMessage.getText().toString().equalsIgnoreCase("null") || GiftMessage.getText().toString().length() <= 0) {
            NotifyEmptyField(GiftMessage);
            validate = false;
        } else {
            RemoveError(GiftMessage);
        }

        return validate;
    }

    /**
     * The phone must be non-blank and at least 10 characters long: 9 fails, 10 or more passes, and
     * digits are not checked. Postal code, state, city, address and first name must not be blank
     * or the text null, and the last name is not checked.
     */
    public boolean DeliveryValidate() {
        boolean validate = true;
        // Each failing check calls requestFocus, so the last failing check wins. A blank first
        // name therefore takes focus over a short phone.
        if (D_PhoneNo.getText().toString().trim().isEmpty() || D_PhoneNo.getText().toString().equalsIgnoreCase("null") || D_PhoneNo.getText().toString().length() < 10) {
            D_PhoneNo.setError("Please enter ten digit phone number");
            D_PhoneNo.requestFocus();
            validate = false;
        } else {
            RemoveError(D_PhoneNo);
        }
        if (D_PostalCode.getText().toString().trim().isEmpty() || D_PostalCode.getText().toString().equalsIgnoreCase("null") || D_PostalCode.getText().toString().length() <= 0) {
            NotifyEmptyField(D_PostalCode);
            validate = false;
        } else {
            RemoveError(D_PostalCode);
        }

        if (D_State.getText().toString().trim().isEmpty() || D_State.getText().toString().equalsIgnoreCase("null") || D_State.getText().toString().length() <= 0) {
            NotifyEmptyField(D_State);
            validate = false;
        } else {
            RemoveError(D_State);
        }

        if (D_City.getText().toString().trim().isEmpty() || D_City.getText().toString().equalsIgnoreCase("null") || D_City.getText().toString().length() <= 0) {
            NotifyEmptyField(D_City);
            validate = false;
        } else {
            RemoveError(D_City);
        }

        if (D_Add.getText().toString().trim().isEmpty() || D_Add.getText().toString().equalsIgnoreCase("null") || D_Add.getText().toString().length() <= 0) {
            NotifyEmptyField(D_Add);
            validate = false;
        } else {
            RemoveError(D_Add);
        }

        if (D_FName.getText().toString().trim().isEmpty() || D_FName.getText().toString().equalsIgnoreCase("null") || D_FName.getText().toString().length() <= 0) {
            NotifyEmptyField(D_FName);
            validate = false;
        } else {
            RemoveError(D_FName);
        }


        return validate;
    }

    /**
     * Requires a billing phone of at least 10 characters, an email that passes isValidEmail and is
     * not blank, and a non-blank first name. Other billing fields are not checked.
     */
    public boolean BillingValidate() {
        boolean validate = true;
        if (B_PhoneNo.getText().toString().trim().isEmpty() || B_PhoneNo.getText().toString().equalsIgnoreCase("null") || B_PhoneNo.getText().toString().length() < 10) {
            B_PhoneNo.setError("Please enter ten digit phone number");
            B_PhoneNo.requestFocus();
            validate = false;
        } else {
            RemoveError(B_PhoneNo);
        }

        if (!isValidEmail(B_Email.getText().toString())) {
            B_Email.setError("Invalid Email Id");
            validate = false;

        } else {
            RemoveError(B_Email);
        }

        // For an empty email both checks fail. The empty-field message is set second, so it is the
        // one shown.
        if (B_Email.getText().toString().trim().isEmpty() || B_Email.getText().toString().equalsIgnoreCase("null") || B_Email.getText().toString().length() <= 0) {
            NotifyEmptyField(B_Email);
            validate = false;
        } else {
            RemoveError(B_Email);
        }

        if (B_FName.getText().toString().trim().isEmpty() || B_FName.getText().toString().equalsIgnoreCase("null") || B_FName.getText().toString().length() <= 0) {
            NotifyEmptyField(B_FName);
            validate = false;
        } else {
            RemoveError(B_FName);
        }


        return validate;
    }


    /**
     * Clearing the error with null also removes the field's error icon.
     */
    private void RemoveError(EditText text) {
        text.setError(null);
    }

    /**
     * Marks the field, gives it focus and scrolls the form back to its top.
     */
    public void NotifyEmptyField(EditText text) {
        text.setError("This field cannot be empty");
        text.requestFocus();
        scroll.fullScroll(ScrollView.FOCUS_UP);
    }


    @Override
    public void onClick(View v) {

        // Runs the checks in a fixed order: billing, the optional billing alternate phone,
        // delivery, the optional delivery alternate phone, then gift. The first step that fails
        // switches to its tab through callOnClick and stops there. An alternate phone may be left
        // empty, but if entered it needs at least 10 characters.
        if (v == Orderdare) {
            if (BillingValidate()) {
                if (!TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {
                    if (B_PhoneNo_Alt.getText().toString().length() < 10) {
                        B_PhoneNo_Alt.setError("Please enter ten digit phone number");
                        B_PhoneNo_Alt.requestFocus();
                        txtBill.callOnClick();
                    } else {
                        if (DeliveryValidate()) {
                            // An empty delivery alternate phone skips its length check and goes
                            // straight to the gift check.
                            if (TextUtils.isEmpty(D_PhoneNo_Alt.getText().toString())) {
                                if (GiftValidate()) {
                                    new SendDetails().execute();
                                } else {
                                    txtMsg.callOnClick();
                                }

                            } else {

                                if (D_PhoneNo_Alt.getText().toString().length() < 10) {
                                    D_PhoneNo_Alt.setError("Please enter ten digit phone number.");
                                    D_PhoneNo_Alt.requestFocus();
                                    txtShip.callOnClick();
                                } else {
                                    if (GiftValidate()) {
                                        new SendDetails().execute();
                                    } else {
                                        txtMsg.callOnClick();
                                    }
                                }
                            }
                        } else {
                            txtShip.callOnClick();
                        }
                    }
                } else {
                    // Same delivery-then-gift chain as above, reached when no billing alternate
                    // phone was entered.
                    if (DeliveryValidate()) {
                        if (TextUtils.isEmpty(D_PhoneNo_Alt.getText().toString())) {
                            if (GiftValidate()) {
                                new SendDetails().execute();
                            } else {
                                txtMsg.callOnClick();
                            }

                        } else {

                            if (D_PhoneNo_Alt.getText().toString().length() < 10) {
                                D_PhoneNo_Alt.setError("Please enter ten digit phone number.");
                                D_PhoneNo_Alt.requestFocus();
                                txtShip.callOnClick();
                            } else {
                                if (GiftValidate()) {
                                    new SendDetails().execute();
                                } else {
                                    txtMsg.callOnClick();
                                }
                            }
                        }
                    } else {
                        txtShip.callOnClick();
                    }

                }
            } else {
                txtBill.callOnClick();
            }
        } else if (v == txtBill) {
            // Each header tab paints itself with changecolor, turns the other three white and
            // shows only its own section layout. callOnClick from the submit chain reuses these
            // branches.
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtOrder.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.VISIBLE);
            LayMsg.setVisibility(View.GONE);
            LayOrder.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
        } else if (v == txtShip) {
            // Only the shipping tab also scrolls the form back to its top.
            txtShip.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtOrder.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.VISIBLE);
            LayMsg.setVisibility(View.GONE);
            LayOrder.setVisibility(View.GONE);
            scroll.fullScroll(ScrollView.FOCUS_UP);
        } else if (v == txtMsg) {
            // Message tab: highlights itself and shows only the gift message section.
            txtMsg.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtOrder.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
            LayOrder.setVisibility(View.GONE);
            LayMsg.setVisibility(View.VISIBLE);
        } else if (v == txtOrder) {
            // Order-date tab: highlights itself and shows only the delivery date section.
            txtOrder.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
            LayMsg.setVisibility(View.GONE);
            LayOrder.setVisibility(View.VISIBLE);
        } else if (v == cart) {
            // Signed-in users go straight to the cart. Others go to login with request code 1, and
            // onActivityResult opens the cart if login returns result 1.
            if (data.GetStatus() == 1) {
                Intent in = new Intent(getApplicationContext(), Cart.class);
                startActivity(in);
            } else {
                Intent i = new Intent(getApplicationContext(), Login_page.class);
                startActivityForResult(i, 1);
            }


        } else if (v == search) {
            // Search opens with no extras and leaves this screen on the back stack.
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        } else if (v == menu) {
            // The signed-in menu (popup2) and the guest menu (popup) share most items. My Account
            // and Logout appear only when signed in, and Login / Sign Up only as a guest.
            if (data.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(CostomEditorderaddress.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Items are matched by their displayed title. A title changed in the menu
                        // resource would stop matching its case here and the tap would do nothing.
                        String sStr = (String) item.getTitle();

                        switch (sStr) {
                            case "Corporate Gifts": {
                                Intent i = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(i);
                                break;
                            }
                            case "Disclaimer": {
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                // Web-backed pages open MenuPage with a url extra built from a
                                // WebAPI base plus a fixed path or string resource.
                                String url2 = WebAPI.BaseUrl + "getDisclaimer.php";
                                i1.putExtra("url", url2);
                                startActivity(i1);
                                break;
                            }
                            case "Payment Options": {
                                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                                String url1 = WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion);
                                i.putExtra("url", url1);
                                startActivity(i);
                                break;
                            }
                            case "My Account": {
                                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(i);
                                break;
                            }
                            case "Policies": {
                                Intent i = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i);
                                break;
                            }
                            case "Track Order": {
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            }
                            case "FAQ": {
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                String url2 = WebAPI.BaseUrl + "getpages.php?pageId=51";
                                i1.putExtra("url", url2);
                                startActivity(i1);
                                break;
                            }
                            case "About Us": {
                                Intent contact = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(contact);
                                break;
                            }
                            case "Contact Us": {
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
                                break;
                            }
                            // Calls deleteUser on udb between open and close, sets the login
                            // status to 0 and then opens SplashScreen. This activity itself is not
                            // finished here.
                            case "Logout": {
                                Intent Home = new Intent(getApplicationContext(), SplashScreen.class);
                                db udb = new db(CostomEditorderaddress.this);
                                udb.open();
                                udb.deleteUser();
                                udb.close();
                                data.SetStatus(0);
                                startActivity(Home);
                                break;
                            }
                            case "Invite Friends": {
                                // Shares a plain-text store link built from this app's package
                                // name through the system chooser.
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
                                break;
                            }
                            // Starts the rating dialog chain that continues in rating, aws,
                            // feedback and senddata.
                            case "Loving Us?": {
                                rating();
                                break;
                            }
                            case "Extra Delivery Charge": {
                                Intent extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;
                            }
                            case "Customized Order": {
                                Intent extra = new Intent(getApplicationContext(), MenuPage.class);
                                String url1 = WebAPI.Baseurlnew + getResources().getString(R.string.customizedord);
                                extra.putExtra("url", url1);
                                startActivity(extra);
                                break;
                            }
                        }
                        return true;
                    }
                });
                popup.show(); //showing popup menu
            } else {
                PopupMenu popup = new PopupMenu(CostomEditorderaddress.this, menu);
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        String sStr = (String) item.getTitle();
                        switch (sStr) {
                            case "Corporate Gifts": {
                                Intent i = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(i);
                                break;
                            }
                            case "Disclaimer": {
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                String url2 = WebAPI.BaseUrl + "getDisclaimer.php";
                                i1.putExtra("url", url2);
                                startActivity(i1);
                                break;
                            }
                            case "Payment Options": {
                                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                                String url1 = WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion);
                                i.putExtra("url", url1);
                                startActivity(i);
                                break;
                            }
                            case "Login / Sign Up": {
                                Intent i = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(i);
                                break;
                            }
                            case "Policies": {
                                Intent i = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(i);
                                break;
                            }
                            case "Track Order": {
                                Intent track = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(track);
                                break;
                            }
                            case "FAQ": {
                                Intent i1 = new Intent(getApplicationContext(), MenuPage.class);
                                String url2 = WebAPI.BaseUrl + "getpages.php?pageId=51";
                                i1.putExtra("url", url2);
                                startActivity(i1);
                                break;
                            }
                            case "About Us": {
                                Intent contact = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(contact);
                                break;
                            }
                            case "Contact Us": {
                                Intent contact = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(contact);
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

                            case "Extra Delivery Charge": {
                                Intent extra = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(extra);
                                break;
                            }
                            case "Customized Order": {
                                Intent extra = new Intent(getApplicationContext(), MenuPage.class);
                                String url1 = WebAPI.Baseurlnew + getResources().getString(R.string.customizedord);
                                extra.putExtra("url", url1);
                                startActivity(extra);
                                break;
                            }
                        }

                        return true;
                    }
                });
                popup.show(); //showing popup menu
            }
        } else if (v == callUs) {
            // Below API 23 the permission is granted at install time, so the call starts directly.
            // From API 23 on, checkcall asks for the permission at runtime first.
            if (Build.VERSION.SDK_INT < 23) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+910000000000"));
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                startActivity(callIntent);

            } else {
                checkcall();
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The spinner position indexes CountryDetails.country directly, so the spinner entries
        // must be in the same order as that array.
        String item = CountryDetails.country[position];
        B_Country.setText(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Volley form of the order load. It issues a GET to login/editOrder for this customer and
     * order and, when DATA[0].result is success, fills the form the same way CartDATA does. The
     * loading dialog is dismissed as soon as a response arrives.
     */
    public void OorderDataInfo() {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        String newurl = WebAPI.Baseurlnew + "login/editOrder?customerId=" + userDetails.getid() + "&" + "orderId=" + Myid;
        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(
                Request.Method.GET,
                newurl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressDialog.dismiss();
                        JSONObject jsonObject;
                        try {
                            // Only the first entry of DATA is read. A missing key throws
                            // JSONException, which is printed, and fields after that key keep
                            // their earlier values.
                            jsonObject = response.getJSONArray("DATA").getJSONObject(0);
                            suss = jsonObject.getString("result");

                            if (suss.equalsIgnoreCase("success")) {
                                BFName = jsonObject.getString("name");
                                BPhNo = jsonObject.getString("phone");
                                BPhNoAlt = jsonObject.getString("otherphone");
                                DFName = jsonObject.getString("shipping_firstname");
                                Dstreet = jsonObject.getString("shipping_address");
                                DCity = jsonObject.getString("shipping_city");
                                DState = jsonObject.getString("shipping_state");
                                DPin = jsonObject.getString("shipping_pincode");
                                DPhNo = jsonObject.getString("shipping_telephone");
                                DPhNoAlt = jsonObject.getString("shipping_telephonealt");
                                GTO = jsonObject.getString("recipient");
                                GFrom = jsonObject.getString("sender");
                                Gmsgco = jsonObject.getString("messageOnCake");
                                Gmsgm = jsonObject.getString("giftMessage");
                                Gspe = jsonObject.getString("specialInstration");
                                OrderDATE = jsonObject.getString("deliveryDate");
                                editDate = jsonObject.getString("editDate");


                                B_FName.setText(BFName);
                                B_Email.setText(jsonObject.getString("email"));
                                B_PhoneNo.setText(BPhNo);
                                B_PhoneNo_Alt.setText(BPhNoAlt);
                                D_FName.setText(DFName);
                                D_Add.setText(Dstreet);
                                D_City.setText(DCity);
                                D_State.setText(DState);
                                D_PostalCode.setText(DPin);
                                D_PhoneNo.setText(DPhNo);
                                D_PhoneNo_Alt.setText(DPhNoAlt);
                                To.setText(GTO);
                                From.setText(GFrom);

                                // An empty cake message hides that field and its counter instead
                                // of showing it blank. Instructions are handled the same way
                                // below.
                                if (TextUtils.isEmpty(Gmsgco)) {
                                    Messageoncake.setVisibility(View.GONE);
                                    textwatch.setVisibility(View.GONE);
                                } else {
                                    Messageoncake.setText(Gmsgco);
                                }

                                GiftMessage.setText(Gmsgm);

                                if (TextUtils.isEmpty(Gspe)) {
                                    Instructions.setVisibility(View.GONE);
                                } else {
                                    Instructions.setText(Gspe);
                                }

                                dateorder.setText(OrderDATE);
                                // The date-change row is shown only when editDate equals yes,
                                // ignoring case.
                                if (editDate.equalsIgnoreCase("yes")) {
                                    datelaymain.setVisibility(View.VISIBLE);
                                } else {
                                    datelaymain.setVisibility(View.GONE);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }


                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        requestQueue.getCache().clear();
        RequestQueue requestQueueLoc = Volley.newRequestQueue(this);

        requestQueueLoc.add(jsonArrayRequest);
    }

    /**
     * Start date for the picker, refreshed from the clock each time the picker opens.
     */
    private int mYear, mMonth, mDay;

    /**
     * monthOfYear is zero-based, so one is added, and no zero padding is applied. Day 5 with
     * monthOfYear 2 gives 5-3 followed by the year. The text replaces the server date in
     * dateorder, which SendDetails sends as deliveryDate.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        String sDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        dateorder.setText(sDate);

    }

    /**
     * Pairs with the login started from the cart icon: only request code 1 together with result 1
     * opens the cart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if ((requestCode == 1) && (resultCode == 1)) {
            Intent inp = new Intent(getApplicationContext(), Cart.class);
            startActivity(inp);
        }

    }

    /**
     * Built in onCreate with the app indexing API.
     */
    private GoogleApiClient client;

    /**
     * Rating dialog. The transparent ColorDrawable lets the custom layout's own background show
     * instead of the default dialog frame.
     */
    public void rating() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid.show();


        cancle = (TextView) mView.findViewById(R.id.rat_cancle);
        apply = (TextView) mView.findViewById(R.id.rat_apply);

        ratingBar = (RatingBar) mView.findViewById(R.id.ratingBarnew);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stores the rating as text such as 4.0. Because srtingno is a field, a rating
                // from an earlier opening of this dialog still counts if the bar is left
                // untouched.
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
                // Ratings of 1 to 3 lead to the feedback dialog and 4 or 5 lead to the store
                // prompt. Any other text, such as 3.5, matches no branch and the dialog stays
                // open.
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
     * Store prompt. Apply opens this package's store page, and cancel just closes the prompt.
     */
    public void aws() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);

        alertDialogAndroid3 = alertDialogBuilderUserInput.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid3.show();

        cancleaws = (TextView) mView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) mView.findViewById(R.id.aws_apply);


        cancleaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK open it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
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
     * Intermediate dialog for low ratings. Apply opens senddata before closing this one.
     */
    public void feedback() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);

        alertDialogAndroid1 = alertDialogBuilderUserInput.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid1.show();


        cancle1 = (TextView) mView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) mView.findViewById(R.id.feedback_apply);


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
     * Re-runs checkValidation on every edit of either feedback field, so the send button tracks
     * the text as it is typed.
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
     * Feedback form. The send button stays disabled until feedback text is entered, and the email
     * is checked only when send is pressed.
     */
    public void senddata() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);

        alertDialogAndroid2 = alertDialogBuilderUserInput.create();
        alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialogAndroid2.show();


        send_cancle = (Button) mView.findViewById(R.id.send_cancle);
        send_apply = (Button) mView.findViewById(R.id.send_apply);
        problem = (CheckBox) mView.findViewById(R.id.pro);
        improvement = (CheckBox) mView.findViewById(R.id.imp);
        feedbacktext = (TextView) mView.findViewById(R.id.feedbacktext);
        emailtext = (TextView) mView.findViewById(R.id.emailtext);
        // Runs once before the watchers are attached, so the send button starts disabled while the
        // feedback text is empty.
        checkValidation();


        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);


        // Each checkbox writes yes or no into a shared field that feedbackclass reads when it
        // builds its URL.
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

        // Cancelling resets both flags so a later feedback does not inherit these choices.
        send_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The email must be non-empty and valid before feedbackclass starts. On failure
                // the error is set on the field and the dialog stays open.
                if (emailtext.getText().toString().length() < 1) {
                    emailtext.setError("This field cannot be empty");
                } else {
                    if (!(isValidEmail(emailtext.getText().toString()))) {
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
     * Only the feedback text decides whether send is enabled; the email field has no effect here.
     */
    private void checkValidation() {
        // the send button is enabled only when feedback text is entered
        CharSequence dilogfeedback = feedbacktext.getText();

        if (TextUtils.isEmpty(dilogfeedback)) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Loads the order in the background. doInBackground builds the customorder/editOrder URL from
     * the customer id and Myid, passes it to x.JsonGet and returns the text form of the result for
     * onPostExecute to parse.
     */
    public class CartDATA extends AsyncTask<Void, Void, String> {
        /**
         * Created with the activity as its context, so each task instance owns its own loading
         * dialog.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(CostomEditorderaddress.this);
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(Void... params) {


            String url = WebAPI.Baseurlnew + "customorder/editOrder?customerId=" + userDetails.getid() + "&orderId=" + Myid;

            resp = x.JsonGet(url).toString();

            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject j1;
                // Parses the reply and reads DATA[0]. When its result is success, every value is
                // copied into both the string fields and the form.
                j1 = new JSONObject(result);
                JSONArray j2 = j1.getJSONArray("DATA");
                JSONObject jsonObject;

                jsonObject = j2.getJSONObject(0);
                suss = jsonObject.getString("result");

                if (suss.equalsIgnoreCase("success")) {
                    BFName = jsonObject.getString("name");
                    BPhNo = jsonObject.getString("phone");
                    BPhNoAlt = jsonObject.getString("otherphone");
                    DFName = jsonObject.getString("shipping_firstname");
                    Dstreet = jsonObject.getString("shipping_address");
                    DCity = jsonObject.getString("shipping_city");
                    DState = jsonObject.getString("shipping_state");
                    DPin = jsonObject.getString("shipping_pincode");
                    DPhNo = jsonObject.getString("shipping_telephone");
                    DPhNoAlt = jsonObject.getString("shipping_telephonealt");
                    GTO = jsonObject.getString("recipient");
                    GFrom = jsonObject.getString("sender");
                    Gmsgco = jsonObject.getString("messageOnCake");
                    Gmsgm = jsonObject.getString("giftMessage");
                    Gspe = jsonObject.getString("specialInstration");
                    OrderDATE = jsonObject.getString("deliveryDate");
                    editDate = jsonObject.getString("editDate");


                    B_FName.setText(BFName);
                    B_Email.setText(jsonObject.getString("email"));
                    B_PhoneNo.setText(BPhNo);
                    B_PhoneNo_Alt.setText(BPhNoAlt);
                    D_FName.setText(DFName);
                    D_Add.setText(Dstreet);
                    D_City.setText(DCity);
                    D_State.setText(DState);
                    D_PostalCode.setText(DPin);
                    D_PhoneNo.setText(DPhNo);
                    D_PhoneNo_Alt.setText(DPhNoAlt);
                    To.setText(GTO);
                    From.setText(GFrom);

                    if (TextUtils.isEmpty(Gmsgco)) {
                        Messageoncake.setVisibility(View.GONE);
                        textwatch.setVisibility(View.GONE);
                    } else {
                        Messageoncake.setText(Gmsgco);
                    }

                    GiftMessage.setText(Gmsgm);

                    if (TextUtils.isEmpty(Gspe)) {
                        Instructions.setVisibility(View.GONE);
                    } else {
                        Instructions.setText(Gspe);
                    }

                    dateorder.setText(OrderDATE);

                    if (editDate.equalsIgnoreCase("yes")) {
                        datelaymain.setVisibility(View.VISIBLE);
                    } else {
                        datelaymain.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
            // Placed after the try, so the loading dialog closes whether parsing succeeded or not.
            mProgressDialog.dismiss();
        }
    }

    /**
     * Submits the edited order, then shows the approval notice or nothing, depending on the
     * reply's result.
     */
    public class SendDetails extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(CostomEditorderaddress.this);
        String Sts;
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

            // Every value is passed through URLEncoder.encode, so spaces become + and & becomes
            // %26; for example 12 Park St is sent as 12+Park+St. The request carries the shipping
            // fields, the billing name and alternate phone, the gift fields and the date text in
            // dateorder. Billing email, billing phone, last names and gst are not included.
            String url = WebAPI.Baseurlnew + "customorder/updateOrder?orderId=" + URLEncoder.encode(Myid) + "&shipping_firstname=" + URLEncoder.encode(D_FName.getText().toString()) + "&shipping_addressess=" + URLEncoder.encode(D_Add.getText().toString()) + "&shipping_city=" + URLEncoder.encode(D_City.getText().toString()) + "&shipping_state=" + URLEncoder.encode(D_State.getText().toString()) + "&shipping_country=" + URLEncoder.encode(D_Country.getText().toString()) + "&shipping_pincode=" + URLEncoder.encode(D_PostalCode.getText().toString()) + "&shipping_telephone=" + URLEncoder.encode(D_PhoneNo.getText().toString()) + "&shipping_telephonealt=" + URLEncoder.encode(D_PhoneNo_Alt.getText().toString()) + "&name=" + URLEncoder.encode(B_FName.getText().toString()) + "&otherphone=" + URLEncoder.encode(B_PhoneNo_Alt.getText().toString()) + "&recipient=" + URLEncoder.encode(To.getText().toString()) + "&sender=" + URLEncoder.encode(From.getText().toString()) + "&messageOnCake=" + URLEncoder.encode(Messageoncake.getText().toString()) + "&giftMessage=" + URLEncoder.encode(GiftMessage.getText().toString()) + "&specialInstration=" + URLEncoder.encode(Instructions.getText().toString()) + "&deliveryDate=" + URLEncoder.encode(dateorder.getText().toString());

            JSONObject json = x.JsonGet(url);

            try {
                // Only DATA[0].result is read from the reply.
                JSONObject j2 = json.getJSONArray("DATA").getJSONObject(0);
                Sts = j2.getString("result");


            } catch (JSONException e) {
            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();
            // Only a success result shows the notice. It cannot be dismissed except through OK,
            // which opens Home and finishes this screen. Any other result shows nothing.
            if (Sts.equalsIgnoreCase("success")) {
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(CostomEditorderaddress.this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage("Thank you. Your changes has been sent for approval. You will get notification of approval on your registered email id.");
                alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), Home.class);
                        startActivity(i);
                        finish();

                    }
                });


                android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Receives the answer to checkcall's request. A grant starts the call; a denial or a cancelled
     * request (empty results) shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:+910000000000"));
                    // Checks the permission again right before starting the call.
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
     * Asks for CALL_PHONE if it is missing, and the answer comes back through
     * onRequestPermissionsResult. If it is already granted, the call starts at once.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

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

    /**
     * Posts the feedback. The two yes/no flags, the feedback text and the email go as encoded
     * query parameters to login/feedback, and DATA[0].result is returned to onPostExecute.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(CostomEditorderaddress.this);
        String Sts;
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

            String url = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString());
            JSONObject json = x.JsonGet(url);

            try {
                JSONObject j2 = json.getJSONArray("DATA").getJSONObject(0);
                Sts = j2.getString("result");


            } catch (JSONException e) {
                // A missing key is logged under the Error tag and leaves Sts unset.
                Log.e("Error", e.getMessage());
            }

            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();
            // On success both flags go back to no so the next feedback starts clean, and a
            // thank-you toast appears. Other results show nothing.
            if (result.equalsIgnoreCase("success")) {
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }


}
