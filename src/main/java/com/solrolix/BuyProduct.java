/*
 * Collects billing, delivery and gift-message details for an order across four sections, only one
 * of which is visible at a time, checks them, records the order on the server and then opens one
 * of three payment activities. On creation it reads the discount, amount and total from the
 * launching intent and runs GetInfo in the background to prefill saved addresses. Header taps and
 * Continue buttons move between sections, and Place Order runs billing, delivery and gift checks
 * in that order before SendDetails sends every field as query parameters. SendDetails stores the
 * returned order id in OrderID, which the chosen Activate method forwards with the amount before
 * finishing this screen. Cart, search, menu and call icons lead to other screens, and login
 * results come back through onActivityResult.
 */
package com.solrolix;

import Utility.ServiceUtility;
import Utility.WebAPI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every header, Continue button, icon and the Place Order button,
 * telling them apart by identity in onClick, and as the country spinner's selection listener.
 */
public class BuyProduct extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    ScrollView scroll;

    /**
     * Delivery fields. SendDetails sends them as the non-prefixed query parameters, and
     * ActivatePaymentGateway sends them as the delivery_* extras.
     */
    EditText D_FName, D_LName, D_Add, D_City, D_State, D_PostalCode, D_PhoneNo;
    /**
     * A TextView made non-focusable in initview, so the user cannot type into it; its text changes
     * only when the same-as-billing box is unchecked.
     */
    TextView D_Country;
    /**
     * Billing fields. B_Country is filled by onItemSelected from the spinner, and B_Email is
     * filled from the stored user in onCreate.
     */
    EditText B_FName, B_LName, B_Email, B_Add, B_City, B_State, B_Country, B_PostalCode, B_PhoneNo;
    RadioGroup billnew;
    /**
     * paymethod comes from the checked button's position inside billnew, while onClick and
     * SendDetails pick the gateway by checking which of these three fields is checked, so the
     * child order in the layout must match the switch cases below.
     */
    RadioButton ccarb2, payurb1, paypalrb3;
    CheckBox cca, payu, paypal;
    EditText To, From, GiftMessage, Messageoncake, Instructions;
    /**
     * Request code that connects the requestPermissions call in checkcall to the matching branch
     * in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

    String BCountry;
    String N_;
    /**
     * Written by SendDetails from the order_id in the response and read by all three Activate
     * methods; it stays null until a response has been parsed.
     */
    String OrderID;
    LinearLayout LayBill, LayShipp, LayMsg, LayPay;
    Button BillConti, ShipConti, MsgConti, Pay;

    TextView txtBill, txtShip, txtMsg, txtPay, Tot;
    ImageView menu, cart, search, buy_Back, home_logo, callUs;
    CheckBox sameAsBillingCheckBox;
    /**
     * discount, amount and grandtotal come from intent extras once in onCreate and are sent
     * unchanged with the order; posrg holds the index of the most recently checked payment button.
     */
    int discount, amount, grandtotal, posrg;
    /**
     * Both are built with this activity during field initialisation. GetStatus() on data controls
     * the login gate, and loggedInUser supplies the id for the address-book request.
     */
    UserDetails data = new UserDetails(this);
    UserDetails loggedInUser = new UserDetails(this);
    Spinner spin;
    /**
     * Assigned only by the radio-group listener, so it holds a value only after the user has
     * checked a payment button; it is sent as the paymethod parameter and also handed to the third
     * gateway.
     */
    String paymethod;
    String ppid;

    /**
     * Connected in onStart and disconnected in onStop around the app-indexing view action.
     */
    private GoogleApiClient client;
    /**
     * Used by GetInfo; SendDetails creates its own instance.
     */
    Jp jsonFetcher = new Jp();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView installs the layout; requesting
        // them afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_del_bill_info);
        // Every view field is null until initview runs, so nothing below may touch a view before
        // this call.
        initview();
        Intent ii = getIntent();
        // Integer.parseInt throws NumberFormatException when an extra is missing or not a whole
        // number (for example "499.50"), so the caller must pass plain integer strings under the
        // keys d, Amt and TOT.
        discount = Integer.parseInt(ii.getStringExtra("d"));
        amount = Integer.parseInt(ii.getStringExtra("Amt"));
        grandtotal = Integer.parseInt(ii.getStringExtra("TOT"));
        // The label shows amount, not grandtotal, with ".00" added: an Amt extra of "499" gives
        // "Total Amount : Rs.499.00".
        Tot.setText("Total Amount : Rs." + amount + ".00");
        // Email comes from the stored user, and GetInfo never overwrites it, because the
        // address-book response is not read for an email.
        B_Email.setText(data.getMailId());
        // Runs asynchronously, so the prefilled addresses land only after the response, possibly
        // after the user has started typing; delivery fields are protected by SetMyText, billing
        // fields are not.
        new GetInfo().execute();

        new TrackUserData(this).trackUser("Checkout");
        billnew.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {

                // Maps the checked button to its position among billnew's children. When the check
                // is cleared the id is -1, findViewById returns null and indexOfChild(null) gives
                // -1, which falls to the default case.
                posrg = billnew.indexOfChild(findViewById(id));

                // Positions 0, 1 and 2 each pick a method string; -1 or any other value falls back
                // to the same string as position 0.
                switch (posrg) {
                    case 1:
                        payurb1.isChecked();
                        paymethod = "PayUMoney";
                        break;
                    case 0:
                        ccarb2.isChecked();
                        paymethod = "Net Banking / Credit Card / Debit Card";
                        break;
                    case 2:
                        paypalrb3.isChecked();
                        paymethod = "PayPal";
                        break;
                    default:
                        ccarb2.isChecked();
                        paymethod = "Net Banking / Credit Card / Debit Card";
                        break;

                }
            }
        });

        spin.setOnItemSelectedListener(this);

        // The spinner shows the list from CountryDetails.getCountry(), while onItemSelected reads
        // CountryDetails.country by position, so both must list the same countries in the same
        // order.
        ArrayList<String> country = new ArrayList<>(Arrays.asList(CountryDetails.getCountry()));

        ArrayAdapter<String> Adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                country);
        Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Setting the given ArrayAdapter to the spinner

        spin.setAdapter(Adapter);

        // Copies a one-time snapshot when checked: billing edits made afterwards are not mirrored
        // into the delivery fields.
        sameAsBillingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The delivery country is not copied from billing; D_Country keeps whatever
                    // text it has.
                    D_FName.setText(B_FName.getText().toString());
                    D_LName.setText(B_LName.getText().toString());
                    D_Add.setText(B_Add.getText().toString());
                    D_City.setText(B_City.getText().toString());
                    D_State.setText(B_State.getText().toString());
                    D_PostalCode.setText(B_PostalCode.getText().toString());
                    D_PhoneNo.setText(B_PhoneNo.getText().toString());
                } else {
                    // Unchecking clears the delivery fields, including any address GetInfo had
                    // placed there, and resets the country label to "India".
                    D_FName.setText("");
                    D_LName.setText("");
                    D_Add.setText("");
                    D_City.setText("");
                    D_State.setText("");
                    D_Country.setText("India");
                    D_PostalCode.setText("");
                    D_PhoneNo.setText("");
                }
            }
        });

        // Only built here; the connection is opened and closed by the onStart/onStop pair.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    private void SetTextField() {
        D_FName.setText("alex");
        D_LName.setText("doe");
        D_Add.setText("ahmd");
        D_City.setText("ahmd");
        D_State.setText("guj");
        D_PostalCode.setText("007");
        D_PhoneNo.setText("9000000000");
        B_FName.setText("alex");
        B_LName.setText("doe");
        B_Email.setText("alex@mail.example");
        B_Add.setText("ahmd");
        B_City.setText("ahmd");
        B_State.setText("guj");
        B_PostalCode.setText("007");
        B_PhoneNo.setText("9000000000");
        To.setText("abc");
        From.setText("def");
        Messageoncake.setText("ghi");
        GiftMessage.setText("jkl");
        Instructions.setText("mno");
    }

    /**
     * Binds every view field and points all section headers, Continue buttons, Place Order and
     * toolbar icons at this activity's onClick; the back icon alone gets its own listener that
     * finishes the screen.
     */
    protected void initview() {

        sameAsBillingCheckBox = findViewById(R.id.DetailCB);
        buy_Back = findViewById(R.id.buy_Back);
        buy_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        menu = findViewById(R.id.Buy_menu);
        cart = findViewById(R.id.Buy_cart);
        search = findViewById(R.id.Buy_search);
        callUs = findViewById(R.id.Buy_CallUs);

        D_FName = findViewById(R.id.Del_First_Name);
        D_LName = findViewById(R.id.Del_last_Name);
        D_Add = findViewById(R.id.Del_Address);
        D_City = findViewById(R.id.Del_city);
        D_State = findViewById(R.id.Del_state);
        D_Country = findViewById(R.id.Del_country);
        // Keeps the delivery country read-only from the keyboard.
        D_Country.setFocusable(false);
        D_PostalCode = findViewById(R.id.Del_Pcode);
        D_PhoneNo = findViewById(R.id.Del_Phno);

        B_FName = findViewById(R.id.Bill_First_Name);
        B_LName = findViewById(R.id.Bill_last_Name);
        B_Email = findViewById(R.id.Bill_Email);
        B_Add = findViewById(R.id.Bill_Address);
        B_City = findViewById(R.id.Bill_city);
        B_State = findViewById(R.id.Bill_state);
        // Billing country is an EditText filled by the spinner; it carries the value sent as
        // bcountry and billing_country.
        B_Country = findViewById(R.id.Bill_country);
        spin = findViewById(R.id.spinnercontry);
        B_PostalCode = findViewById(R.id.Bill_Pcode);
        B_PhoneNo = findViewById(R.id.Bill_Phno);

        To = findViewById(R.id.gift_msg_to);
        From = findViewById(R.id.gift_msg_from);
        GiftMessage = findViewById(R.id.gift_msg);
        Messageoncake = findViewById(R.id.gift_msg_oncake);
        Instructions = findViewById(R.id.special_instruction);

        LayBill = findViewById(R.id.LL_bill);
        LayShipp = findViewById(R.id.LL_ship);
        LayMsg = findViewById(R.id.LL_msg);
        LayPay = findViewById(R.id.LL_payment);
        BillConti = findViewById(R.id.Bill_Conti);
        ShipConti = findViewById(R.id.Ship_Conti);
        MsgConti = findViewById(R.id.Msg_Conti);
        Pay = findViewById(R.id.btn_PlaceOrder);
        txtBill = findViewById(R.id.LBL_Billing);
        txtShip = findViewById(R.id.LBL_Shipping);
        txtMsg = findViewById(R.id.LBL_msg);
        txtPay = findViewById(R.id.LBL_pay);

        scroll = findViewById(R.id.Payment_ScrollView);
        Tot = findViewById(R.id.TOTAmt);

        // Radio group whose checked-change listener in onCreate sets posrg and paymethod.
        billnew = findViewById(R.id.bilrgb);
        ccarb2 = findViewById(R.id.rd1);
        payurb1 = findViewById(R.id.rd2);
        paypalrb3 = findViewById(R.id.rd3);

        // Headers switch sections directly, while Continue buttons validate before switching.
        txtBill.setOnClickListener(this);
        txtShip.setOnClickListener(this);
        txtMsg.setOnClickListener(this);
        txtPay.setOnClickListener(this);
        BillConti.setOnClickListener(this);
        ShipConti.setOnClickListener(this);
        MsgConti.setOnClickListener(this);
        Pay.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);

    }

    //---- Validation Methods -------->>>>->
    public boolean GiftValidate() {
        // Checks the To, From and gift message fields; the cake message and special instructions
        // are optional. All three checks run without early return, so every failing field shows
        // its error, and focus ends on the last failing field because each failure calls
        // requestFocus.
        boolean validate = true;
        // Text equal to "null" in any case counts as empty, as does a zero-length string; for
        // example "NULL" fails and "Null Bakers" passes.
        if (To.getText().toString().equalsIgnoreCase("null") || To.getText().toString().length() <= 0) {
            NotifyEmptyField(To);
            validate = false;
        } else
            RemoveError(To);


        if (From.getText().toString().equalsIgnoreCase("null") || From.getText().toString().length() <= 0) {
            NotifyEmptyField(From);
            validate = false;
        } else
            RemoveError(From);

        if (GiftMessage.getText().toString().equalsIgnoreCase("null") || GiftMessage.getText().toString().length() <= 0) {
            NotifyEmptyField(GiftMessage);
            validate = false;
        } else
            RemoveError(GiftMessage);

        return validate;
    }

    public boolean DeliveryValidate() {
        // Checks run from phone number up to first name, each failure calling requestFocus, so
        // focus ends on the last failing field checked. With phone "12345" and an empty city, both
        // show errors and focus ends on the city.
        boolean validate = true;
        // Only length is tested: fewer than ten characters fails, ten or more passes, so "98765"
        // is rejected and "9876543210" is accepted.
        if (D_PhoneNo.getText().toString().equalsIgnoreCase("null") || (D_PhoneNo.getText().toString().length() < 10)) {
            // Unlike NotifyEmptyField this path does not scroll the form to the top.
            D_PhoneNo.setError("Please enter ten digit phone number");
            D_PhoneNo.requestFocus();
            validate = false;
        } else
            RemoveError(D_PhoneNo);

        if (D_PostalCode.getText().toString().equalsIgnoreCase("null") || D_PostalCode.getText().toString().length() <= 0) {
            NotifyEmptyField(D_PostalCode);
            validate = false;
        } else
            RemoveError(D_PostalCode);


        if (D_State.getText().toString().equalsIgnoreCase("null") || D_State.getText().toString().length() <= 0) {
            NotifyEmptyField(D_State);
            validate = false;
        } else
            RemoveError(D_State);

        if (D_City.getText().toString().equalsIgnoreCase("null") || D_City.getText().toString().length() <= 0) {
            NotifyEmptyField(D_City);
            validate = false;
        } else
            RemoveError(D_City);

        if (D_Add.getText().toString().equalsIgnoreCase("null") || D_Add.getText().toString().length() <= 0) {
            NotifyEmptyField(D_Add);
            validate = false;
        } else
            RemoveError(D_Add);


        if (D_LName.getText().toString().equalsIgnoreCase("null") || D_LName.getText().toString().length() <= 0) {
            NotifyEmptyField(D_LName);
            validate = false;
        } else
            RemoveError(D_LName);

        if (D_FName.getText().toString().equalsIgnoreCase("null") || D_FName.getText().toString().length() <= 0) {
            NotifyEmptyField(D_FName);
            validate = false;
        } else
            RemoveError(D_FName);
        return validate;
    }

    public boolean BillingValidate() {
        // Same bottom-up pattern as DeliveryValidate, with the spinner and email checks added;
        // every check runs so all billing errors appear at once.
        boolean validate = true;
        if (B_PhoneNo.getText().toString().equalsIgnoreCase("null") || (B_PhoneNo.getText().toString().length() < 10)) {
            B_PhoneNo.setError("Please enter ten digit phone number");
            B_PhoneNo.requestFocus();

            validate = false;
        } else
            RemoveError(B_PhoneNo);


        if (B_PostalCode.getText().toString().equalsIgnoreCase("null") || B_PostalCode.getText().toString().length() <= 0) {
            NotifyEmptyField(B_PostalCode);
            validate = false;
        } else
            RemoveError(B_PostalCode);

        // The placeholder entry "Select Country" fails validation with a toast only, since the
        // spinner has no error text.
        String spin1 = spin.getSelectedItem().toString();
        boolean isEmpty = spin1.equals("Select Country");
        if (isEmpty) {
            Toast.makeText(this, "Please select country", Toast.LENGTH_LONG).show();
            validate = false;
        }

        if (B_State.getText().toString().equalsIgnoreCase("null") || B_State.getText().toString().length() <= 0) {
            NotifyEmptyField(B_State);
            validate = false;
        } else
            RemoveError(B_State);

        if (B_City.getText().toString().equalsIgnoreCase("null") || B_City.getText().toString().length() <= 0) {
            NotifyEmptyField(B_City);
            validate = false;
        } else
            RemoveError(B_City);

        if (B_Add.getText().toString().equalsIgnoreCase("null") || B_Add.getText().toString().length() <= 0) {
            NotifyEmptyField(B_Add);
            validate = false;
        } else
            RemoveError(B_Add);

        // Patterns-based format check; an empty field fails here and then again in the emptiness
        // check below.
        if (!isValidEmail(B_Email.getText().toString())) {
            B_Email.setError("Invalid Email Id");
            validate = false;
        } else
            RemoveError(B_Email);

        // For an empty email this second check replaces "Invalid Email Id" with the empty-field
        // message, so the user sees the more specific reason.
        if (B_Email.getText().toString().equalsIgnoreCase("null") || B_Email.getText().toString().length() <= 0) {
            NotifyEmptyField(B_Email);
            validate = false;
        } else
            RemoveError(B_Email);

        if (B_LName.getText().toString().equalsIgnoreCase("null") || B_LName.getText().toString().length() <= 0) {
            NotifyEmptyField(B_LName);
            validate = false;
        } else
            RemoveError(B_LName);

        if (B_FName.getText().toString().equalsIgnoreCase("null") || B_FName.getText().toString().length() <= 0) {
            NotifyEmptyField(B_FName);
            validate = false;
        } else
            RemoveError(B_FName);
        return validate;
    }

    //--- Removing Errors from editTextField-->>>>>
    private void RemoveError(EditText editField) {
        // Passing null clears both the error message and the error icon from the field.
        editField.setError(null);
    }

    public void NotifyEmptyField(EditText editField) {

        // Shows the error, moves focus to the field, then scrolls the form to the top.
        editField.setError("This field cannot be empty");
        editField.requestFocus();
        // Both branches pass the same View.FOCUS_UP constant, which ScrollView inherits, so the
        // scroll is the same on every API level.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
            scroll.fullScroll(View.FOCUS_UP);
        } else {
            scroll.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    //------------ OnClick Method------------>>>>>

    @Override
    public void onClick(View v) {
        // Place Order: billing, delivery and gift checks run one after another, and a failure
        // opens the failing section by simulating a tap on its header.
        if (v == Pay) {
            // The analytics event is sent only on API levels below S.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.S)
                MyApplication.getInstance().trackEvent("place order", "place order", "place order");
            // Nesting means delivery fields are checked only after billing passes and gift fields
            // only after delivery passes, so later sections show no errors until earlier ones are
            // valid.
            if (BillingValidate()) {
                if (DeliveryValidate()) {
                    if (GiftValidate()) {
                        // Each payment choice has the same gate: status 1 on data sends the order;
                        // anything else opens the login screen for a result.
                        if (payurb1.isChecked()) {
                            if (data.GetStatus() == 1) {
                                new SendDetails().execute();
                            } else {
                                Intent login = new Intent(getApplicationContext(), Login_page.class);
                                // Request code 2 brings the login result back to onActivityResult,
                                // which taps Place Order again on result 1 so validation and
                                // sending repeat without a second user tap.
                                startActivityForResult(login, 2);
                            }
                        }
                        else if (ccarb2.isChecked()) {
                            if (data.GetStatus() == 1) {
                                new SendDetails().execute();
                            } else {
                                Intent login = new Intent(getApplicationContext(), Login_page.class);
                                startActivityForResult(login, 2);
                            }

                        } else if (paypalrb3.isChecked()) {
                            if (data.GetStatus() == 1) {
                                new SendDetails().execute();
                            } else {
                                Intent login = new Intent(getApplicationContext(), Login_page.class);
                                startActivityForResult(login, 3);
                            }

                        } else {
                            // Reached when no payment button is checked, which is also when
                            // paymethod is still unset.
                            Toast.makeText(getApplicationContext(), "Please select a payment gateway ", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // Opens the gift-message section so its errors are visible.
                        txtMsg.callOnClick();
                    }
                } else {
                    txtShip.callOnClick();
                }
            } else {
                txtBill.callOnClick();
            }
        } else if (v == txtBill) {
            // Each header tap highlights its own header with changecolor, whites out the other
            // three and shows only its section.
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtPay.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.VISIBLE);
            LayMsg.setVisibility(View.GONE);
            LayPay.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
        } else if (v == txtShip) {
            txtShip.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtPay.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.VISIBLE);
            LayPay.setVisibility(View.GONE);
            LayMsg.setVisibility(View.GONE);
            // Only the shipping header also scrolls to the top of the form.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
                scroll.fullScroll(View.FOCUS_UP);
            } else {
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        } else if (v == txtMsg) {
            txtMsg.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtPay.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
            LayMsg.setVisibility(View.VISIBLE);
            LayPay.setVisibility(View.GONE);
        } else if (v == txtPay) {
            txtPay.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
            LayMsg.setVisibility(View.GONE);
            LayPay.setVisibility(View.VISIBLE);
        } else if (v == BillConti) {
            // Header colours switch to shipping before the check result is used, while the section
            // itself changes only when billing validation passes.
            boolean fil = BillingValidate();
            txtShip.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtPay.setBackgroundColor(getResources().getColor(R.color.white));

            if (fil) {
                LayBill.setVisibility(View.GONE);
                LayMsg.setVisibility(View.GONE);
                LayPay.setVisibility(View.GONE);
                LayShipp.setVisibility(View.VISIBLE);
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    scroll.fullScroll(View.FOCUS_UP);
                } else {
                    scroll.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        } else if (v == ShipConti) {
            txtMsg.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtPay.setBackgroundColor(getResources().getColor(R.color.white));
            // The section changes only when all delivery checks pass; otherwise the errors stay on
            // the visible delivery section.
            if (DeliveryValidate()) {
                LayBill.setVisibility(View.GONE);
                LayShipp.setVisibility(View.GONE);
                LayPay.setVisibility(View.GONE);
                LayMsg.setVisibility(View.VISIBLE);
            }
        } else if (v == MsgConti) {
            txtPay.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            // Moves to the payment section only when the required gift fields are filled.
            if (GiftValidate()) {
                LayBill.setVisibility(View.GONE);
                LayShipp.setVisibility(View.GONE);
                LayMsg.setVisibility(View.GONE);
                LayPay.setVisibility(View.VISIBLE);
            }
        } else if (v == cart) {
            // Logged-in status opens the cart directly; otherwise login starts with request code
            // 1, and onActivityResult opens the cart when login returns result 1.
            if (data.GetStatus() == 1) {
                Intent toCart = new Intent(getApplicationContext(), Cart.class);
                startActivity(toCart);
            } else {
                Intent login = new Intent(getApplicationContext(), Login_page.class);
                startActivityForResult(login, 1);
            }
        } else if (v == search) {

            Intent toSearch = new Intent(getApplicationContext(), Search.class);
            startActivity(toSearch);
        } else if (v == menu) {
            // The menu resource and handler depend on status: status 1 inflates popup2, anything
            // else inflates popup.
            if (data.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(BuyProduct.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title, so each case string must equal
                        // the menu title exactly; unmatched titles do nothing and still report the
                        // click as handled.
                        String option = (String) item.getTitle();
                        Intent page;
                        switch (option) {
                            case "About Us":
                                page = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(page);
                                break;
                            case "Extra Delivery Charge":
                                page = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(page);
                                break;
                            case "Policies":
                                page = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(page);
                                break;
                            case "FAQ":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=" + 51);
                                startActivity(page);
                                break;
                            case "Customized Order":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(page);
                                break;
                            case "Disclaimer":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(page);
                                break;
                            case "Payment Options":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(page);
                                break;
                            case "Contact Us":
                                page = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(page);
                                break;
                            case "Track Order":
                                page = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(page);
                                break;
                            case "My Account":
                                page = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(page);
                                break;
                            case "Invite Friends":
                                // Shares a plain-text invitation whose body is the store link
                                // built from this app's package name, shown through a chooser.
                                Intent myintent = new Intent(
                                        android.content.Intent.ACTION_SEND);
                                myintent.setType("text/plain");
                                myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                String sharebody = "Hey , have you tried SampleShop app yet ? I think you'd like it.";
                                myintent.putExtra(
                                        android.content.Intent.EXTRA_SUBJECT,
                                        sharebody);
                                myintent.putExtra(
                                        android.content.Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext()
                                                .getPackageName());
                                startActivity(Intent
                                        .createChooser(myintent, "Share link!"));

                                break;
                            case "Logout":
                                page = new Intent(getApplicationContext(), SplashScreen.class);
                                // Calls deleteUser on a freshly opened userDatabase, closes it and
                                // sets status 0 on data before showing SplashScreen; this activity
                                // is not finished here.
                                db userDatabase = new db(BuyProduct.this);
                                userDatabase.open();
                                userDatabase.deleteUser();
                                userDatabase.close();
                                data.SetStatus(0);
                                startActivity(page);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();

            } else {
                // Guest menu: its handler has a Login / Sign Up case in place of the My Account
                // and Logout cases of the logged-in menu, and the other cases are the same.
                PopupMenu popup = new PopupMenu(BuyProduct.this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        String option = (String) item.getTitle();
                        Intent page;
                        switch (option) {
                            case "About Us":
                                page = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(page);
                                break;
                            case "Extra Delivery Charge":
                                page = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(page);
                                break;
                            case "Policies":
                                page = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(page);
                                break;
                            case "FAQ":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=" + 51);
                                startActivity(page);
                                break;
                            case "Customized Order":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
                                startActivity(page);
                                break;
                            case "Disclaimer":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
                                startActivity(page);
                                break;
                            case "Payment Options":
                                page = new Intent(getApplicationContext(), MenuPage.class);
                                page.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
                                startActivity(page);
                                break;
                            case "Contact Us":
                                page = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(page);
                                break;
                            case "Track Order":
                                page = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(page);
                                break;
                            case "Login / Sign Up":
                                page = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(page);
                                break;
                            case "Invite Friends":
                                Intent myintent = new Intent(
                                        android.content.Intent.ACTION_SEND);
                                myintent.setType("text/plain");
                                myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                String sharebody = "Hey , have you tried SampleShop app yet ? I think you'd like it.";
                                myintent.putExtra(
                                        android.content.Intent.EXTRA_SUBJECT,
                                        sharebody);
                                myintent.putExtra(
                                        android.content.Intent.EXTRA_TEXT,
                                        "http://play.google.com/store/apps/details?id="
                                                + getApplicationContext()
                                                .getPackageName());
                                startActivity(Intent
                                        .createChooser(myintent, "Share link!"));
                                break;
                        }
                        return true;
                    }
                });
                popup.show();

            }
        } else if (v == callUs) {
            // Below API 23 permissions are granted at install time, so the call intent is started
            // directly.
            if (Build.VERSION.SDK_INT < 23) {
                Intent myIntent = new Intent(Intent.ACTION_CALL);
                myIntent.setData(Uri.parse("tel:+915550100100"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //ask for permission
                    if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //don't have permission
                        return;
                    }
                }
                startActivity(myIntent);
            } else {
                // API 23 and above go through the runtime-permission flow.
                checkcall();
            }
        }
    }

    public void checkcall() {
        // Without the permission a request dialog is shown and the call is placed later in
        // onRequestPermissionsResult; with it the call starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // Asks only for CALL_PHONE, so grantResults in the callback has at most one entry.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent myIntent = new Intent(Intent.ACTION_CALL);
            myIntent.setData(Uri.parse("tel:+915550100100"));
            if (ActivityCompat.checkSelfPermission(BuyProduct.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(myIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored. grantResults is empty when the request is interrupted,
        // which the length check treats as a denial.
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent myIntent = new Intent(Intent.ACTION_CALL);
                myIntent.setData(Uri.parse("tel:+915550100100"));
                if (ActivityCompat.checkSelfPermission(BuyProduct.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(myIntent);
            } else {
                // Denial only shows a toast; the call is not attempted.
                Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Sends the whole order to the server in the background and, on a success result, starts the
     * gateway matching the checked payment button.
     */
    public class SendDetails extends AsyncTask<Void, Void, String> {

        /**
         * Created with the task, so each execution needs a new SendDetails; it is made
         * non-cancelable so the form cannot be changed or resubmitted while the request runs.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(BuyProduct.this);
        String Sts;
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

            // Builds one GET URL with every form value as a query parameter. The one-argument
            // URLEncoder.encode uses the platform default charset and turns spaces into "+", so
            // "New Delhi" becomes "New+Delhi". protect_code is the value of
            // ServiceUtility.randInt(0, 9999999).
            String USERCRT = WebAPI.BaseUrl + "usershipbill.php?customerId=" +
                    URLEncoder.encode(data.getid()) + "&firstname=" +
                    URLEncoder.encode(D_FName.getText().toString()) + "&lastname=" +
                    URLEncoder.encode(D_LName.getText().toString()) + "&address=" +
                    URLEncoder.encode(D_Add.getText().toString()) + "&city=" +
                    URLEncoder.encode(D_City.getText().toString()) + "&state=" +
                    URLEncoder.encode(D_State.getText().toString()) + "&country=" +

                    URLEncoder.encode(D_Country.getText().toString()) + "&postcode=" +
                    URLEncoder.encode(D_PostalCode.getText().toString()) + "&phoneno=" +
                    URLEncoder.encode(D_PhoneNo.getText().toString()) + "&bfirstname=" +
                    URLEncoder.encode(B_FName.getText().toString()) + "&blastname=" +
                    URLEncoder.encode(B_LName.getText().toString()) + "&bemail=" +
                    URLEncoder.encode(B_Email.getText().toString()) + "&baddress=" +
                    URLEncoder.encode(B_Add.getText().toString()) + "&bcity=" +
                    URLEncoder.encode(B_City.getText().toString()) + "&bstate=" +
                    URLEncoder.encode(B_State.getText().toString()) + "&bcountry=" +
                    URLEncoder.encode(B_Country.getText().toString()) + "&bpostcode=" +
                    URLEncoder.encode(B_PostalCode.getText().toString()) + "&bphoneno=" +
                    URLEncoder.encode(B_PhoneNo.getText().toString()) + "&protect_code=" +

                    URLEncoder.encode(String.valueOf(ServiceUtility.randInt(0, 9999999))) + "&amount=" +
                    URLEncoder.encode(String.valueOf(amount)) + "&gift_message_to=" +
                    URLEncoder.encode(To.getText().toString()) + "&gift_message_from=" +
                    URLEncoder.encode(From.getText().toString()) + "&messageoncake=" +
                    URLEncoder.encode(Messageoncake.getText().toString()) + "&gift_message=" +
                    URLEncoder.encode(GiftMessage.getText().toString()) + "&special_instuction=" +
                    URLEncoder.encode(Instructions.getText().toString()) + "&paymethod=" +
                    URLEncoder.encode(paymethod) + "&discountnn=" +
                    URLEncoder.encode(String.valueOf(discount)) + "&grandtotal=" +
                    URLEncoder.encode(String.valueOf(grandtotal));
            // The response is read as a DATA array whose first object carries order_id and result.
            JSONObject json = jsonFetcher.JsonGet(USERCRT);
            try {
                // OrderID is written here on the worker thread; AsyncTask makes writes in
                // doInBackground visible to onPostExecute on the main thread.
                JSONArray Data = json.getJSONArray("DATA");
                JSONObject jB = Data.getJSONObject(0);
                OrderID = jB.getString("order_id");
                Sts = jB.getString("result");
            } catch (JSONException e) {
                // On a parse error Sts stays null, and onPostExecute then only dismisses the
                // dialog.
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }


        @Override
        protected void onPostExecute(String result) {
            // The dialog is closed before branching, so it never stays up whatever the result.
            mProgressDialog.dismiss();
            // Comparison ignores case, so "SUCCESS" counts; a null or unexpected result matches
            // neither branch and shows nothing.
            if ("success".equalsIgnoreCase(result)) {
                // Only one of the three buttons can be checked in the group, so exactly one
                // gateway starts if any is checked.
                if (ccarb2.isChecked()) {
                    ActivatePaymentGateway();
                } else if (payurb1.isChecked()) {
                    ActivatePayuGateWay();
                } else if (paypalrb3.isChecked()) {
                    ActivatePaypalGateway();
                }
            } else if ("failure".equalsIgnoreCase(result)) {
                Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
            }


        }

    }


    /**
     * Passes amount rather than grandtotal, together with OrderID as the transaction id and
     * trimmed billing name and email; finish() removes the checkout form from the back stack.
     */
    private void ActivatePayuGateWay() {
        Intent Page = new Intent(getApplicationContext(), Payu.class);
        Page.putExtra("txnid", OrderID);
        Page.putExtra("amount", String.valueOf(amount));
        Page.putExtra("fname", B_FName.getText().toString().trim());
        Page.putExtra("email", B_Email.getText().toString().trim());
        Page.putExtra("Pname", "SampleShop");
        startActivity(Page);
        finish();
    }

    /**
     * The payment method goes under the key "paymetod", spelled as written, which the receiving
     * activity must read with the same spelling; it also receives the last name, unlike the other
     * gateway.
     */
    private void ActivatePaypalGateway() {
        Intent Page = new Intent(getApplication(), Paypaypal.class);
        Page.putExtra("paymetod", paymethod);
        Page.putExtra("txnid", OrderID);
        Page.putExtra("amount", String.valueOf(amount));
        Page.putExtra("fname", B_FName.getText().toString().trim());
        Page.putExtra("lname", B_LName.getText().toString().trim());
        Page.putExtra("email", B_Email.getText().toString().trim());
        Page.putExtra("Pname", "SampleShop");
        startActivity(Page);
        finish();
    }


    /**
     * Loads the saved address book for the logged-in user and fills the form on the main thread
     * once the response is parsed.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {


        /**
         * Delivery values start as null so that SetMyText leaves the delivery fields untouched
         * when no shipping address comes back.
         */
        String DFName = null;
        String BFName;
        String DLName = null;
        String BLName;
        String Dstreet = null;
        String Bstreet;
        String DCity = null;
        String BCity;
        String DState = null;
        String BState;
        String DPin = null;
        String BPin;
        String DCountry = null;
        String DPhNo = null;
        String BPhNo;
        /**
         * A Boolean object, so it stays null when parsing fails before it is assigned.
         */
        Boolean addAvailable;
        ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike SendDetails this dialog is left cancelable by default.
            mProgressDialog = new ProgressDialog(BuyProduct.this);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            JSONObject json = jsonFetcher
                    .JsonGet(WebAPI.BaseUrl
                            + "addressBook.php?customerId="
                            + URLEncoder.encode(loggedInUser.getid()));


            try {
                // Boolean.valueOf gives true only for the text "true" in any case; "1" or "yes"
                // give false and skip all prefilling.
                addAvailable = Boolean.valueOf(json.getJSONArray("DATA").getJSONObject(0).getString("billing_available"));

                if (addAvailable) {

                    BFName = json.getJSONArray("DATA").getJSONObject(0).getString("billing_firstname");
                    BLName = json.getJSONArray("DATA").getJSONObject(0).getString("billing_lastname");
                    Bstreet = json.getJSONArray("DATA").getJSONObject(0).getString("billing_street");
                    BCity = json.getJSONArray("DATA").getJSONObject(0).getString("billing_city");
                    BState = json.getJSONArray("DATA").getJSONObject(0).getString("billing_state");
                    BPin = json.getJSONArray("DATA").getJSONObject(0).getString("billing_pincode");
                    // Stored in the activity's BCountry field, not in the task, and no view is
                    // filled from it here.
                    BCountry = json.getJSONArray("DATA").getJSONObject(0).getString("billing_country");
                    BPhNo = json.getJSONArray("DATA").getJSONObject(0).getString("billing_telephone");
                    String shipAvailable = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_available");
                    // Shipping values are read only when shipping_available is "true" in any case;
                    // otherwise the D* fields stay null.
                    if (shipAvailable.equalsIgnoreCase("true")) {

                        DFName = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_firstname");
                        DLName = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_lastname");
                        Dstreet = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_street");
                        DCity = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_city");
                        DState = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_state");
                        DPin = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_pincode");
                        DPhNo = json.getJSONArray("DATA").getJSONObject(0).getString("shipping_telephone");

                    }
                }
            } catch (JSONException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Boolean.TRUE.equals also copes with addAvailable being null after a parse failure,
            // which the plain unboxing in the if statement above would not.
            if (Boolean.TRUE.equals(addAvailable)) {
                // Billing fields are overwritten directly; TextView shows a null value as empty
                // text.
                B_FName.setText(BFName);
                B_LName.setText(BLName);
                B_Add.setText(Bstreet);
                B_City.setText(BCity);
                B_State.setText(BState);
                B_PostalCode.setText(BPin);
                B_PhoneNo.setText(BPhNo);

                // SetMyText skips null or empty values, so delivery text already entered by the
                // user is kept when no shipping address was returned.
                SetMyText(D_FName, DFName);
                SetMyText(D_LName, DLName);
                SetMyText(D_Add, Dstreet);
                SetMyText(D_City, DCity);
                SetMyText(D_State, DState);
                SetMyText(D_PostalCode, DPin);
                SetMyText(D_PhoneNo, DPhNo);
            }
            mProgressDialog.dismiss();
        }

    }

    //------ Checking  Email Id------------->>>>>
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public void SetMyText(EditText txtField, String value) {
        // Null and zero-length values leave the field unchanged.
        if (value != null && value.length() > 0)
            txtField.setText(value);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from the cart icon and request 2 from Place Order; result code 1 is what
        // this code treats as a successful login, and other request codes are ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                Intent toCart = new Intent(getApplicationContext(), Cart.class);
                startActivity(toCart);

            }
        } else if (requestCode == 2) {
            if (resultCode == 1) {
                // Replays Place Order, so all three validations and the login check run again
                // before SendDetails starts.
                Pay.callOnClick();
            }
        }

    }


    /**
     * Hands the order to WebViewActivity with merchant settings, OrderID, the amount in INR and
     * the trimmed billing and delivery details, then finishes this screen.
     */
    private void ActivatePaymentGateway() {
        String vAmount = String.valueOf(amount);
        // Redirect and cancel both point at the same server handler, so that handler must tell the
        // two outcomes apart.
        String vredirectUrl = WebAPI.BaseUrl + "PHP/ccavResponseHandler.php";
        String vcancelUrl = WebAPI.BaseUrl + "PHP/ccavResponseHandler.php";
        String vrsaKeyUrl = WebAPI.BaseUrl + "/PHP/GetRSA.php";


        Intent intent = new Intent(this, WebViewActivity.class);//Create instance
        //Put Parameters
        intent.putExtra("access_code", ServiceUtility.chkNull("YOUR_ACCESS_CODE").toString().trim());
        intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString().trim());
        // Relies on SendDetails having stored the server's order id before this method is called
        // from its onPostExecute.
        intent.putExtra("order_id", OrderID);
        intent.putExtra("currency", "INR");
        intent.putExtra("amount", vAmount);
        intent.putExtra("redirect_url", ServiceUtility.chkNull(vredirectUrl).toString().trim());
        intent.putExtra("cancel_url", ServiceUtility.chkNull(vcancelUrl).toString().trim());
        intent.putExtra("rsa_key_url", ServiceUtility.chkNull(vrsaKeyUrl).toString().trim());

        // Every value passes through ServiceUtility.chkNull and is trimmed; billing_name and
        // delivery_name carry only the first-name fields.
        intent.putExtra("billing_name", ServiceUtility.chkNull(B_FName.getText()).toString().trim());
        intent.putExtra("billing_address", ServiceUtility.chkNull(B_Add.getText()).toString().trim());
        intent.putExtra("billing_country", ServiceUtility.chkNull(B_Country.getText()).toString().trim());
        intent.putExtra("billing_state", ServiceUtility.chkNull(B_State.getText()).toString().trim());
        intent.putExtra("billing_city", ServiceUtility.chkNull(B_City.getText()).toString().trim());
        intent.putExtra("billing_zip", ServiceUtility.chkNull(B_PostalCode.getText()).toString().trim());
        intent.putExtra("billing_tel", ServiceUtility.chkNull(B_PhoneNo.getText()).toString().trim());
        intent.putExtra("billing_email", ServiceUtility.chkNull(B_Email.getText()).toString().trim());

        intent.putExtra("delivery_name", ServiceUtility.chkNull(D_FName.getText()).toString().trim());
        intent.putExtra("delivery_address", ServiceUtility.chkNull(D_Add.getText()).toString().trim());
        intent.putExtra("delivery_country", ServiceUtility.chkNull(D_Country.getText()).toString().trim());
        intent.putExtra("delivery_state", ServiceUtility.chkNull(D_State.getText()).toString().trim());
        intent.putExtra("delivery_city", ServiceUtility.chkNull(D_City.getText()).toString().trim());
        intent.putExtra("delivery_zip", ServiceUtility.chkNull(D_PostalCode.getText()).toString().trim());
        intent.putExtra("delivery_tel", ServiceUtility.chkNull(D_PhoneNo.getText()).toString().trim());

        // Closing the form means returning from the payment screen does not show the checkout
        // fields again.
        startActivity(intent);
        finish();
    }

    /**
     * Describes this page as a completed view action for app indexing; a new Action is built on
     * each call, used by both onStart and onStop.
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

        // The client must be connecting before the view is reported to AppIndexApi.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The view is ended while the client is still available and only then disconnected, the
        // reverse of onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Uses the spinner position as an index into CountryDetails.country, so it depends on that
        // array matching the adapter's list.
        String countryName = CountryDetails.country[position];
        Log.e("postion", "===" + countryName);
        // B_Country is the value later sent as bcountry and billing_country, so it reflects
        // whatever entry is selected, including the placeholder.
        B_Country.setText(countryName);
        Log.e("B_conty", "==" + B_Country);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
