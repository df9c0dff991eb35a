/*
 * Runs a three-section order form (billing, delivery, gift message) and submits it as one GET
 * request; a success reply opens CustomDisplay_order with the returned ship and gift ids. The tab
 * labels and Continue buttons switch between the three layouts. On creation it starts two
 * AsyncTasks that prefill the form from the server, and a Volley request that loads occasions into
 * a spinner; picking an occasion fetches its gift-message templates, which a dialog lists so that
 * a tap copies one into the gift message. State is shared through activity fields: the tasks write
 * strings such as cityadd1 and hideinfo, which onCreate, the listeners and SendDetails read.
 * initview must run before any other step, because every later call uses the views it binds.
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
import android.graphics.Rect;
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solrolix.Cart;
import com.solrolix.ContactUs;
import com.solrolix.Corporatepage;
import com.solrolix.CountryDetails;
import com.solrolix.ExtraDeliveryCharges;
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the tab labels, the Continue buttons and the header
 * icons, all routed through one onClick that compares view identity. It is also the item-selected
 * listener for the country spinner only; the two variant spinners get anonymous listeners of their
 * own in initview.
 */
public class CustomAllbillinfo extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * txtBill, txtShip and txtMsg act as tab labels; apply, cancle and the other TextViews named
     * after dialogs are rebound each time their dialog is built.
     */
    TextView txtBill, txtShip, txtMsg, Tot, D_Country, apply, cancle, apply1, cancle1, applyaws, cancleaws;
    String BillId;
    Button BillConti, ShipConti, MsgConti, PayConti, send_apply, send_cancle;
    /**
     * Each tab handler in onClick, and each Continue handler that passes validation, shows exactly
     * one of LayBill, LayShipp and LayMsg and hides the other two.
     */
    LinearLayout LayBill, LayShipp, LayMsg, slecetVeaivdiff;
    /**
     * Built while the activity object is constructed. onClick reads its status and SendDetails
     * reads its id, while the other UserDetails instance, userInfo, supplies the id for
     * LastorderDetails and GetInfo.
     */
    UserDetails data = new UserDetails(this);
    EditText B_FName, B_LName, B_Email, B_Add, B_City, B_State, B_Country, B_PostalCode, B_PhoneNo, B_PhoneNo_Alt, D_FName, D_LName,
            D_Add, D_City, D_State, D_PostalCode, D_PhoneNo, D_PhoneNo_Alt, To, From, GiftMessage, Messageoncake, Instructions, gst;
    ImageView menu, cart, search, buy_Back;
    CheckBox paypal, payu, cca, sameAsBillingBox, hideCB;
    UserDetails userInfo = new UserDetails(this);
    String Gstno;
    String srtingno;
    /**
     * Shared by SendDetails, LastorderDetails, GetInfo and Getcakeis; feedbackclass builds its own
     * instance instead.
     */
    Jp jsonFetcher = new Jp();
    TextView textwatch, textwatch1;
    ImageView callUs, home_logo;
    String Bstreet, Dstreet,
            GitftTo, GiftFrom, Giftmsgoncak, GitftMess, GiftInstu;
    String ShippID, GiftID;
    String BFName, BLName, BCity, BCountry, BState, BPhNo, BPhNoAlt, BPin, DCity, DPhNo_Alt, DState, DCountry, DFName, DPhNo, DLName, DPin;
    AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;
    /**
     * Context for the rating, store, feedback and send dialogs, which inflate and build with it.
     */
    final Context context = this;
    /**
     * Request code passed to requestPermissions in checkcall and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
    CheckBox problem, improvement;
    /**
     * pro and impo hold "yes" or "no" for the feedback query and are reset to "no" after a
     * successful send or a cancel. hideinfo holds "1" or "0", mirrors hideCB, and is sent with the
     * order and forwarded to the next screen.
     */
    String pro = "no", impo = "no", hideinfo = "0";
    TextView feedbacktext, emailtext;
    RatingBar ratingBar;
    Spinner spin;
    /**
     * cityadd1, zipcodeadd1 and selecetstate1 are written by GetInfo on its background thread and
     * copied into the read-only delivery fields both by onCreate and by GetInfo.onPostExecute.
     */
    String cityadd1;
    String zipcodeadd1;
    String selecetstate1;
    ScrollView scroll;
    Spinner variantpro1, variantpro2;
    Boolean Valid22 = true;

    TextView Varioantxt, Varioantxtpric;
    /**
     * SelectedVationOneID is set by the variantpro1 listener and passed to getOccationMessagenew
     * to fetch the messages for that occasion.
     */
    String SelectedVationOneID, SelectedVationTwoID, variationoneID, variationTwoID;
    AlertDialog SeleceVarianDialog;
    /**
     * getOccation adds each Productvariant1 to both VariantName1 and VariantID1, and adds its name
     * to Variantname1 in the same order. Spinner position i therefore maps to VariantName1.get(i).
     */
    ArrayList<Productvariant1> VariantID1;
    ArrayList<Productvariant1> VariantName1;
    ArrayList<Productvariant2> VariantID2;
    ArrayList<Productvariant2> VariantName2;
    ArrayList<String> Variantname1;
    ArrayList<String> Variantid1;
    ArrayList<String> Variantname2;
    ArrayList<String> Variantid2;
    /**
     * Tapping seleetmessagelay opens the template picker; selcondvariable shows the text of the
     * currently chosen template.
     */
    LinearLayout seleetmessagelay;
    TextView selcondvariable;

    /**
     * Name and id pair for one occasion, filled from the occasion_name and gift_occasionId keys in
     * getOccation.
     */
    public class Productvariant1 {

        String variantname1, variantid1;

        public void setVariantname1(String variantname1) {
            this.variantname1 = variantname1;
        }

        public void setVariantid1(String variantid1) {
            this.variantid1 = variantid1;
        }

        public String getVariantname1() {
            return variantname1;
        }

        public String getVariantid1() {
            return variantid1;
        }
    }

    /**
     * Same name and id holder shape as Productvariant1; the variantpro2 listener reads ids from a
     * list of these.
     */
    public class Productvariant2 {

        String variantname2, variantid2;

        public void setVariantname2(String variantname2) {
            this.variantname2 = variantname2;
        }

        public void setVariantid2(String variantid2) {
            this.variantid2 = variantid2;
        }

        public String getVariantname2() {
            return variantname2;
        }

        public String getVariantid2() {
            return variantid2;
        }
    }

    private RecyclerView VariantrecyclerView;
    VariantTopsellingListAdapter VariantrecyclerViewadapter;
    List<VariantTopsellingpro> VariantTopsellingDataAdapterClassList;
    /**
     * messageId of the chosen gift-message template. The adapter checks the radio of the row whose
     * id matches it, and the id "0000" makes a tap clear GiftMessage. getOccationMessagenew
     * overwrites it with the first template's id on every successful load.
     */
    String SelecetMID = "0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws, so
        // the title and fullscreen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_custom_allbillinfo);
        // Binds every view field and attaches the listeners; each statement below dereferences at
        // least one of these fields.
        initview();
        // Loads occasions asynchronously. Volley delivers the response on the main thread, where
        // the variantpro1 adapter is set and the first occasion is selected.
        getOccation();
        // AsyncTask.execute runs tasks one after another on a shared serial executor, so
        // LastorderDetails finishes its request before GetInfo starts its own. GetInfo's
        // onPostExecute therefore runs last, and for a non-cake account it clears the cake message
        // that LastorderDetails may have just filled.
        new LastorderDetails().execute();
        new GetInfo().execute();
        new TrackUserData(this).trackUser("Checkout");
        // Copies whatever GetInfo has stored so far. GetInfo.onPostExecute sets the same three
        // fields again once its reply is parsed.
        D_City.setText(cityadd1);
        D_PostalCode.setText(zipcodeadd1);
        D_State.setText(selecetstate1);
        spin.setOnItemSelectedListener(this);
        // The spinner shows CountryDetails.getCountry(), while onItemSelected indexes
        // CountryDetails.country by position. The two must list countries in the same order, or
        // the wrong name lands in B_Country.
        List<String> list = new ArrayList<String>(Arrays.asList(CountryDetails.getCountry()));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(dataAdapter);
        // When checked, copies only the billing first name and the phones into the delivery
        // section; address, city, state and postal code are left alone. For example, an empty
        // alternate billing phone gives an empty alternate delivery phone. When unchecked, it
        // clears name, address and both phones, but keeps the server-filled city, state and postal
        // code.
        sameAsBillingBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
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
                    D_Add.setText("");
                    D_PhoneNo.setText("");
                    D_PhoneNo_Alt.setText("");
                }
            }
        });
        // Keeps hideinfo as the text "1" or "0", the form SendDetails sends and
        // CustomDisplay_order receives; LastorderDetails also sets the box from the last order.
        hideCB.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    hideinfo = "1";
                } else {
                    hideinfo = "0";
                }
            }
        });

        // GiftMessage drives the counter in textwatch1, and Messageoncake drives the one in
        // textwatch; the watchers only display the remaining count.
        GiftMessage.addTextChangedListener(mTextEditorWatcher);
        Messageoncake.addTextChangedListener(mTextEditorWatcher1);
        // Opens the template dialog, which lists whatever getOccationMessagenew last stored in
        // VariantTopsellingDataAdapterClassList.
        seleetmessagelay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getvariant();
            }
        });

    }

    /**
     * Empties every delivery, billing and gift text field, including the non-focusable city, state
     * and postal code, which the user cannot retype by hand.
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

    protected void initview() {
        variantpro1 = (Spinner) findViewById(R.id.variantpro1);
        variantpro2 = (Spinner) findViewById(R.id.variantpro2);

        hideCB = (CheckBox) findViewById(R.id.hideCB);
        sameAsBillingBox = (CheckBox) findViewById(R.id.DetailCB);
        buy_Back = (ImageView) findViewById(R.id.buy_Back);
        // Opens CustomCart and finishes this activity, so it is not left on the back stack behind
        // the cart.
        buy_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ik = new Intent(getApplicationContext(), CustomCart.class);
                startActivity(ik);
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

        // City, state, country and postal code are made non-focusable, so only GetInfo and
        // onCreate fill them. DeliveryValidate still requires city, state and postal code to be
        // non-empty, so an empty server value blocks the order.
        D_City = (EditText) findViewById(R.id.Del_city);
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
        B_Add = (EditText) findViewById(R.id.Bill_Address);

        B_City = (EditText) findViewById(R.id.Bill_city);
        B_State = (EditText) findViewById(R.id.Bill_state);
        B_Country = (EditText) findViewById(R.id.Bill_country);
        // The country spinner; selecting an entry writes the country name into B_Country through
        // onItemSelected.
        spin = (Spinner) findViewById(R.id.spinnercontry);
        B_PostalCode = (EditText) findViewById(R.id.Bill_Pcode);

        B_PhoneNo = (EditText) findViewById(R.id.Bill_Phno);
        B_PhoneNo_Alt = (EditText) findViewById(R.id.Bill_Phno_Alt);
        gst = (EditText) findViewById(R.id.GST);

        textwatch = (TextView) findViewById(R.id.textwatch);
        textwatch1 = (TextView) findViewById(R.id.textwatch1);

        To = (EditText) findViewById(R.id.gift_msg_to);
        From = (EditText) findViewById(R.id.gift_msg_from);
        GiftMessage = (EditText) findViewById(R.id.gift_msg);
        Messageoncake = (EditText) findViewById(R.id.gift_msg_oncake);
        Instructions = (EditText) findViewById(R.id.special_instruction);

        LayBill = (LinearLayout) findViewById(R.id.LL_bill);
        LayShipp = (LinearLayout) findViewById(R.id.LL_ship);
        LayMsg = (LinearLayout) findViewById(R.id.LL_msg);
        BillConti = (Button) findViewById(R.id.Bill_Conti);
        ShipConti = (Button) findViewById(R.id.Ship_Conti);
        MsgConti = (Button) findViewById(R.id.Msg_Conti);
        txtBill = (TextView) findViewById(R.id.LBL_Billing);
        txtShip = (TextView) findViewById(R.id.LBL_Shipping);
        txtMsg = (TextView) findViewById(R.id.LBL_msg);
        scroll = (ScrollView) findViewById(R.id.Payment_ScrollView);

        Tot = (TextView) findViewById(R.id.TOTAmt);

        // All of these route to the activity's onClick, which tells them apart by comparing the
        // view passed in.
        txtBill.setOnClickListener(this);
        txtShip.setOnClickListener(this);
        txtMsg.setOnClickListener(this);
        BillConti.setOnClickListener(this);
        ShipConti.setOnClickListener(this);
        MsgConti.setOnClickListener(this);
        cart.setOnClickListener(this);
        menu.setOnClickListener(this);
        search.setOnClickListener(this);
        callUs.setOnClickListener(this);

        // No adapter is set yet at this point; getOccation repeats setSelection(0, false) after it
        // attaches the occasion adapter.
        variantpro1.setSelected(false);
        variantpro1.setSelection(0, false);
        variantpro2.setSelected(false);
        variantpro2.setSelection(0, false);

        seleetmessagelay = (LinearLayout) findViewById(R.id.seleetmessagelay);
        selcondvariable = (TextView) findViewById(R.id.selcondvariable);
        variantpro1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                  @Override
                                                  public void onItemSelected(AdapterView<?> parent, View view,
                                                                             int position, long id) {

                                                      // The position indexes VariantName1, which
                                                      // getOccation fills in the same order as the
                                                      // spinner's name list. Picking the third occasion,
                                                      // for example, fetches cart/getGiftMessageByType
                                                      // with that occasion's gift_occasionId.
                                                      SelectedVationOneID = VariantName1.get(position).getVariantid1();
                                                      if (SelectedVationOneID.equalsIgnoreCase("000")) {

                                                      } else {

                                                      }
                                                      getOccationMessagenew(SelectedVationOneID);

                                                  }

                                                  @Override
                                                  public void onNothingSelected(AdapterView<?> parent) {

                                                  }

                                              }
        );
        variantpro2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                  @Override
                                                  public void onItemSelected(AdapterView<?> parent, View view,
                                                                             int position, long id) {

                                                      SelectedVationTwoID = VariantID2.get(position).getVariantid2();
                                                      if (SelectedVationTwoID.equalsIgnoreCase("0000")) {

                                                      } else {

                                                      }

                                                  }

                                                  @Override
                                                  public void onNothingSelected(AdapterView<?> parent) {

                                                  }

                                              }
        );
    }

    /**
     * Checks To, From and GiftMessage one after another without stopping at the first failure, so
     * every empty field shows its error. Since NotifyEmptyField requests focus, focus ends on the
     * last failing field: with To and GiftMessage empty, both are flagged and GiftMessage holds
     * focus.
     */
    public boolean GiftValidate() {
        Boolean FLAG = true;

        // A field counts as empty when it is blank after trimming or equals the text "null" in any
        // case. org.json's getString turns a JSON null into that text, and LastorderDetails copies
        // such values straight into To and From.
        if (To.getText().toString().trim().isEmpty() || To.getText().toString().equalsIgnoreCase("null") || To.getText().toString().length() <= 0) {
            NotifyEmptyField(To);
            FLAG = false;
        } else {
            RemoveError(To);

        }

        if (From.getText().toString().trim().isEmpty() || From.getText().toString().equalsIgnoreCase("null") || From.getText().toString().length() <= 0) {
            NotifyEmptyField(From);
            FLAG = false;
        } else {
            RemoveError(From);

        }

        if (GiftMessage.getText().toString().trim().isEmpty() || GiftMessage.getText().toString().equalsIgnoreCase("null") || GiftMessage.getText().toString().length() <= 0) {
            NotifyEmptyField(GiftMessage);
            FLAG = false;
        } else {
            RemoveError(GiftMessage);

        }
        return FLAG;
    }

    /**
     * Checks delivery phone, postal code, state, city, address and first name, in that order. Last
     * name is not checked. Each failing empty field takes focus in turn, so an empty first name
     * ends up focused over the others.
     */
    public boolean DeliveryValidate() {
        Boolean FLAG = true;

        // Only the length is compared: 9 characters fail, while 10 or more pass whatever the
        // characters are.
        if (D_PhoneNo.getText().toString().trim().isEmpty() || D_PhoneNo.getText().toString().equalsIgnoreCase("null") || D_PhoneNo.getText().toString().length() < 10) {
            D_PhoneNo.setError("Please enter ten digit phone number");
            D_PhoneNo.requestFocus();
            FLAG = false;
        } else {
            RemoveError(D_PhoneNo);

        }

        if (D_PostalCode.getText().toString().trim().isEmpty() || D_PostalCode.getText().toString().equalsIgnoreCase("null") || D_PostalCode.getText().toString().length() <= 0) {
            NotifyEmptyField(D_PostalCode);
            FLAG = false;
        } else {
            RemoveError(D_PostalCode);

        }

        if (D_State.getText().toString().trim().isEmpty() || D_State.getText().toString().equalsIgnoreCase("null") || D_State.getText().toString().length() <= 0) {
            NotifyEmptyField(D_State);
            FLAG = false;
        } else {
            RemoveError(D_State);

        }

        if (D_City.getText().toString().trim().isEmpty() || D_City.getText().toString().equalsIgnoreCase("null") || D_City.getText().toString().length() <= 0) {
            NotifyEmptyField(D_City);
            FLAG = false;
        } else {
            RemoveError(D_City);

        }

        if (D_Add.getText().toString().trim().isEmpty() || D_Add.getText().toString().equalsIgnoreCase("null") || D_Add.getText().toString().length() <= 0) {
            NotifyEmptyField(D_Add);
            FLAG = false;
        } else {
            RemoveError(D_Add);

        }

        if (D_FName.getText().toString().trim().isEmpty() || D_FName.getText().toString().equalsIgnoreCase("null") || D_FName.getText().toString().length() <= 0) {
            NotifyEmptyField(D_FName);
            FLAG = false;
        } else {
            RemoveError(D_FName);

        }
        return FLAG;
    }

    /**
     * Requires a billing first name, an email accepted by isValidEmail and a phone of at least 10
     * characters. A bad email only shows an error; unlike the other checks it neither focuses nor
     * scrolls.
     */
    public boolean BillingValidate() {
        Boolean FLAG = true;

        if (B_FName.getText().toString().trim().isEmpty() || B_FName.getText().toString().equalsIgnoreCase("null") || B_FName.getText().toString().length() <= 0) {
            NotifyEmptyField(B_FName);
            FLAG = false;
        } else {
            RemoveError(B_FName);

        }


        if (!isValidEmail(B_Email.getText().toString())) {
            B_Email.setError("Invalid Email Id");
            FLAG = false;
        } else {
            RemoveError(B_Email);

        }

        if (B_PhoneNo.getText().toString().trim().isEmpty() || B_PhoneNo.getText().toString().equalsIgnoreCase("null") || B_PhoneNo.getText().toString().length() < 10) {
            B_PhoneNo.setError("Please enter ten digit phone number");
            B_PhoneNo.requestFocus();
            FLAG = false;
        } else {
            RemoveError(B_PhoneNo);

        }
        return FLAG;
    }

    private void RemoveError(EditText v) {
        v.setError(null);
    }

    /**
     * Marks the field, focuses it and scrolls the form to the top.
     */
    public void NotifyEmptyField(EditText v) {
        v.setError("This field cannot be empty");
        v.requestFocus();
        scroll.fullScroll(View.FOCUS_UP);
    }

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Shows 250 minus the current length, so 30 typed characters show "Left 220" and 260
            // show "Left -10"; input is not cut here.
            textwatch1.setText("Left " + String.valueOf(250 - s.length()));
        }
    };

    private final TextWatcher mTextEditorWatcher1 = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Same counter for the cake message with a base of 25: 10 characters show "Left 15".
            textwatch.setText("Left " + String.valueOf(25 - s.length()));
        }
    };

    @Override
    public void onClick(View v) {

        // Final submit. It runs the billing check, the optional alternate billing phone, the
        // delivery check, the optional alternate delivery phone and the gift check in order, and
        // starts SendDetails only when all pass. Each failure calls callOnClick on the matching
        // tab label, so the section holding the error becomes visible. For example, valid billing
        // and delivery with an alternate delivery phone of "12345" flags that field, shows the
        // shipping section and sends nothing.
        if (v == MsgConti) {
            if (BillingValidate()) {

                // An alternate billing phone is optional, but when present it must be at least 10
                // characters; the two branches then run the same delivery and gift steps.
                if (!TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {
                    if (B_PhoneNo_Alt.getText().toString().length() < 10) {
                        B_PhoneNo_Alt.setError("Please enter ten digit phone number");
                        B_PhoneNo_Alt.requestFocus();
                        // callOnClick reuses the tab handler below to bring the billing section
                        // into view.
                        txtBill.callOnClick();
                    } else {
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
            // Tab handler: highlights the pressed label with changecolor, whitens the other two
            // and shows only its own layout.
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));

            LayBill.setVisibility(View.VISIBLE);
            LayMsg.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);

        } else if (v == txtShip) {

            txtShip.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));

            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.VISIBLE);
            LayMsg.setVisibility(View.GONE);
            // Only the shipping tab scrolls to the top; the billing and message tabs keep the
            // current scroll position.
            scroll.fullScroll(View.FOCUS_UP);

        } else if (v == txtMsg) {
            txtMsg.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));

            LayBill.setVisibility(View.GONE);
            LayShipp.setVisibility(View.GONE);
            LayMsg.setVisibility(View.VISIBLE);

        } else if (v == BillConti) {
            // Validation runs first so its field errors are shown. The shipping section opens only
            // when billing passes and the alternate phone is empty or at least 10 characters.
            boolean ValidateBill = BillingValidate();
            txtShip.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));
            txtMsg.setBackgroundColor(getResources().getColor(R.color.white));

            if (ValidateBill) {
                if (!TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {
                    if (B_PhoneNo_Alt.getText().toString().length() < 10) {
                        B_PhoneNo_Alt.setError("Please enter ten digit phone number");
                        B_PhoneNo_Alt.requestFocus();
                    } else {
                        LayBill.setVisibility(View.GONE);
                        LayMsg.setVisibility(View.GONE);
                        LayShipp.setVisibility(View.VISIBLE);
                        scroll.fullScroll(View.FOCUS_UP);
                    }
                } else {
                    LayBill.setVisibility(View.GONE);
                    LayMsg.setVisibility(View.GONE);
                    LayShipp.setVisibility(View.VISIBLE);
                    scroll.fullScroll(View.FOCUS_UP);
                }
            }

        } else if (v == ShipConti) {
            txtMsg.setBackgroundColor(getResources().getColor(R.color.changecolor));
            txtShip.setBackgroundColor(getResources().getColor(R.color.white));
            txtBill.setBackgroundColor(getResources().getColor(R.color.white));

            if (DeliveryValidate()) {
                if (!TextUtils.isEmpty(D_PhoneNo_Alt.getText().toString())) {
                    if (D_PhoneNo_Alt.getText().toString().length() < 10) {
                        D_PhoneNo_Alt.setError("Please enter ten digit phone number");
                        D_PhoneNo_Alt.requestFocus();
                    } else {
                        LayBill.setVisibility(View.GONE);
                        LayShipp.setVisibility(View.GONE);
                        // On each successful Continue, To is overwritten with the delivery first
                        // name and From with the billing first name, replacing any names
                        // LastorderDetails loaded.
                        To.setText(D_FName.getText().toString().trim());
                        From.setText(B_FName.getText().toString().trim());
                        LayMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    LayBill.setVisibility(View.GONE);
                    LayShipp.setVisibility(View.GONE);
                    To.setText(D_FName.getText().toString().trim());
                    From.setText(B_FName.getText().toString().trim());
                    LayMsg.setVisibility(View.VISIBLE);
                }
            }
        } else if (v == cart) {
            // Status 1 opens Cart directly. Any other value starts Login_page for a result with
            // request code 1, and onActivityResult opens Cart when that screen returns result code
            // 1.
            if (data.GetStatus() == 1) {
                Intent io = new Intent(getApplicationContext(), Cart.class);
                startActivity(io);
            } else {
                Intent io = new Intent(getApplicationContext(), Login_page.class);
                startActivityForResult(io, 1);
            }
        } else if (v == search) {
            Intent io = new Intent(getApplicationContext(), Search.class);
            startActivity(io);
        } else if (v == menu) {
            // Status 1 inflates popup2, whose handler offers Logout and My Account; otherwise
            // popup is inflated with a Login / Sign Up entry. Both handlers dispatch on the item's
            // title text, so titles in the menu resources must match these case labels exactly.
            // Unmatched titles do nothing but are still reported as handled.
            if (data.GetStatus() == 1) {
                PopupMenu popup = new PopupMenu(this, menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup2, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        String st = (String) item.getTitle();
                        switch (st) {
                            case "Invite Friends":
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                // Shares plain text through a chooser; the link is the store page
                                // for this app's own package name.
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SweetPetal app yet ? I think you'd like it.");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;
                            case "Customized Order":
                                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                                // MenuPage receives a full address in the "url" extra, built from
                                // WebAPI.Baseurlnew plus a string resource.
                                String url = WebAPI.Baseurlnew + getResources().getString(R.string.customizedord);
                                i.putExtra("url", url);
                                startActivity(i);
                                break;
                            case "Logout":
                                Intent io = new Intent(getApplicationContext(), SplashScreen.class);
                                db db = new db(CustomAllbillinfo.this);
                                db.open();
                                db.deleteUser();
                                db.close();
                                // Status is set to 0 after the db calls and before SplashScreen
                                // starts; this activity itself is not finished here.
                                data.SetStatus(0);
                                startActivity(io);
                                break;
                            case "Contact Us":
                                Intent cu = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(cu);
                                break;
                            case "Disclaimer":
                                Intent io2 = new Intent(getApplicationContext(), MenuPage.class);
                                String url2 = WebAPI.BaseUrl + "getDisclaimer.php";
                                io2.putExtra("url", url2);
                                startActivity(io2);
                                break;
                            case "Track Order":
                                Intent io4 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(io4);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Policies":
                                Intent io5 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(io5);
                                break;
                            case "FAQ":
                                Intent io6 = new Intent(getApplicationContext(), MenuPage.class);
                                String url6 = WebAPI.BaseUrl + "getpages.php?pageId=51";
                                io6.putExtra("url", url6);
                                startActivity(io6);
                                break;
                            case "Corporate Gifts":
                                Intent io7 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(io7);
                                break;
                            case "Extra Delivery Charge":
                                Intent io8 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(io8);
                                break;
                            case "Payment Options":
                                Intent io9 = new Intent(getApplicationContext(), MenuPage.class);
                                String url9 = WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion);
                                io9.putExtra("url", url9);
                                startActivity(io9);
                                break;
                            case "About Us":
                                Intent io10 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(io10);
                                break;
                            case "My Account":
                                Intent io11 = new Intent(getApplicationContext(), MyAccount.class);
                                startActivity(io11);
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
                    public boolean onMenuItemClick(MenuItem item) {
                        String st = (String) item.getTitle();
                        switch (st) {
                            case "Invite Friends":
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                // Add data to the intent, the receiving app will decide
                                // what to do with it.
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SweetPetal app yet ? I think you'd like it.");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                                startActivity(Intent.createChooser(shareIntent, "Share link!"));
                                break;
                            case "Customized Order":
                                Intent i = new Intent(getApplicationContext(), MenuPage.class);
                                String url = WebAPI.Baseurlnew + getResources().getString(R.string.customizedord);
                                i.putExtra("url", url);
                                startActivity(i);
                                break;
                            case "Login / Sign Up":
                                Intent io = new Intent(getApplicationContext(), Login_page.class);
                                startActivity(io);
                                break;
                            case "Contact Us":
                                Intent cu = new Intent(getApplicationContext(), ContactUs.class);
                                startActivity(cu);
                                break;
                            case "Disclaimer":
                                Intent io2 = new Intent(getApplicationContext(), MenuPage.class);
                                String url2 = WebAPI.BaseUrl + "getDisclaimer.php";
                                io2.putExtra("url", url2);
                                startActivity(io2);
                                break;
                            case "Track Order":
                                Intent io4 = new Intent(getApplicationContext(), TrackOrder.class);
                                startActivity(io4);
                                break;
                            case "Loving Us?":
                                rating();
                                break;
                            case "Policies":
                                Intent io5 = new Intent(getApplicationContext(), PoliciesPage.class);
                                startActivity(io5);
                                break;
                            case "FAQ":
                                Intent io6 = new Intent(getApplicationContext(), MenuPage.class);
                                String url6 = WebAPI.BaseUrl + "getpages.php?pageId=51";
                                io6.putExtra("url", url6);
                                startActivity(io6);
                                break;
                            case "Corporate Gifts":
                                Intent io7 = new Intent(getApplicationContext(), Corporatepage.class);
                                startActivity(io7);
                                break;
                            case "Extra Delivery Charge":
                                Intent io8 = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
                                startActivity(io8);
                                break;
                            case "Payment Options":
                                Intent io9 = new Intent(getApplicationContext(), MenuPage.class);
                                String url9 = WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion);
                                io9.putExtra("url", url9);
                                startActivity(io9);
                                break;
                            case "About Us":
                                Intent io10 = new Intent(getApplicationContext(), aboutus.class);
                                startActivity(io10);
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        } else if (v == callUs) {
            // Below API 23 the call permission is granted at install time, so the call starts
            // directly; from API 23 on, checkcall asks at runtime first.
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

    /**
     * Without CALL_PHONE it requests the permission, and the call then happens in
     * onRequestPermissionsResult if granted. Otherwise it starts ACTION_CALL, which dials at once
     * without a confirmation screen.
     */
    public void checkcall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:+910000000000"));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
                // grantResults is empty when the permission request is interrupted, so that case
                // shows the denial toast as well.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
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

    /**
     * Posts the whole form and, on a success reply, hands off to CustomDisplay_order. The dialog
     * cannot be cancelled, so the user cannot tap submit again while the request is in flight.
     */
    public class SendDetails extends AsyncTask<Void, Void, String> {
        ProgressDialog mProgressDialog = new ProgressDialog(CustomAllbillinfo.this);
        String resp;
        String Sts;
        String msg;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Every value goes through the one-argument URLEncoder.encode, which form-encodes with
            // the platform default charset (UTF-8 on Android); "12 Main St" becomes "12+Main+St".
            // Only the billing name, email and phones go into the query; last names and the
            // billing address, city, state, postal code and country are not part of it.
            String url = WebAPI.Baseurlnew + getResources().getString(R.string.customallbillinfopaymentbilling) + URLEncoder.encode(data.getid())
                    + "&firstname=" + URLEncoder.encode(D_FName.getText().toString())
                    + "&address=" + URLEncoder.encode(D_Add.getText().toString())
                    + "&city=" + URLEncoder.encode(D_City.getText().toString())
                    + "&state=" + URLEncoder.encode(D_State.getText().toString())
                    + "&country=" + URLEncoder.encode(D_Country.getText().toString())
                    + "&postcode=" + URLEncoder.encode(D_PostalCode.getText().toString())
                    + "&phoneno=" + URLEncoder.encode(D_PhoneNo.getText().toString())
                    + "&phonenoalt=" + URLEncoder.encode(D_PhoneNo_Alt.getText().toString())
                    + "&bfirstname=" + URLEncoder.encode(B_FName.getText().toString())
                    + "&bemail=" + URLEncoder.encode(B_Email.getText().toString())
                    + "&bphoneno=" + URLEncoder.encode(B_PhoneNo.getText().toString())
                    + "&bphonenoalt=" + URLEncoder.encode(B_PhoneNo_Alt.getText().toString())
                    + "&gift_message_to=" + URLEncoder.encode(To.getText().toString())
                    + "&gift_message_from=" + URLEncoder.encode(From.getText().toString())
                    + "&messageoncake=" + URLEncoder.encode(Messageoncake.getText().toString())
                    + "&gift_message=" + URLEncoder.encode(GiftMessage.getText().toString())
                    + "&special_instuction=" + URLEncoder.encode(Instructions.getText().toString())
                    + "&hideinfo=" + URLEncoder.encode(hideinfo);
            // resp keeps the same text that is handed to onPostExecute.
            return resp = jsonFetcher.JsonGet(url).toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Reads the first entry of the DATA array. ship_id, gift_id and msg are read
                // before the result is checked, so a reply missing any of them lands in the catch
                // and shows no toast at all.
                JSONArray json2 = new JSONObject(result).getJSONArray("DATA");
                JSONObject jObject = json2.getJSONObject(0);
                Sts = jObject.getString("result");

                ShippID = jObject.getString("ship_id");
                GiftID = jObject.getString("gift_id");
                msg = jObject.getString("msg");
                // "success" in any case moves on. "fail" shows the server's msg, for example
                // {"result":"fail","msg":"X",...} shows X. Any other value shows the generic
                // toast.
                if (Sts.equalsIgnoreCase("success")) {
                    Intent i = new Intent(getApplicationContext(), CustomDisplay_order.class);
                    i.putExtra("shipid", ShippID);
                    // bilid is always the fixed text "000" on this path; shipid and gifiid come
                    // from the reply.
                    i.putExtra("bilid", "000");
                    i.putExtra("gifiid", GiftID);
                    i.putExtra("hideinfo", hideinfo);
                    startActivity(i);
                    // Finishing removes the form from the back stack once the order screen is
                    // open.
                    finish();


                } else if (Sts.equalsIgnoreCase("fail")) {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Order not placed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
            // Placed after the try/catch, so the dialog closes even when the reply cannot be
            // parsed.
            mProgressDialog.dismiss();
        }
    }

    public class LastorderDetails extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(CustomAllbillinfo.this);
        String resp;

        @Override
        protected void onPreExecute() {
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // Fetches the customer's last custom order to prefill delivery and gift fields; unlike
            // GetInfo, the id is appended without URL encoding.
            String url = WebAPI.Baseurlnew + "customorder/lastorderDetail?customerId=" + userInfo.getid();
            return resp = jsonFetcher.JsonGet(url).toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONArray json2 = new JSONObject(result).getJSONArray("DATA");
                JSONObject jObject = json2.getJSONObject(0);
                String responce = jObject.getString("result");
                // Fields are touched only on a success reply; any other reply or a parse error
                // leaves the form unchanged.
                if (responce.equalsIgnoreCase("success")) {
                    DFName = jObject.getString("shipping_firstname");
                    Dstreet = jObject.getString("shipping_address");
                    DPhNo = jObject.getString("shipping_telephone");
                    DPhNo_Alt = jObject.getString("shipping_telephonealt");

                    GitftTo = jObject.getString("recipient");
                    GiftFrom = jObject.getString("sender");
                    Giftmsgoncak = jObject.getString("messageOnCake");
                    GitftMess = jObject.getString("giftMessage");
                    GiftInstu = jObject.getString("specialInstration");
                    String hs = jObject.getString("hideinfo");
                    if (hs.equalsIgnoreCase("1")) {
                        hideinfo = "1";
                        // setChecked also fires the hideCB listener, which writes the same value
                        // into hideinfo.
                        hideCB.setChecked(true);
                    } else {
                        hideinfo = "0";
                        hideCB.setChecked(false);
                    }

                    // SetMyText leaves a delivery field unchanged when the stored value is null or
                    // empty, while the gift fields below are always overwritten, even with empty
                    // text.
                    SetMyText(D_FName, DFName);
                    SetMyText(D_Add, Dstreet);
                    SetMyText(D_PhoneNo, DPhNo);
                    SetMyText(D_PhoneNo_Alt, DPhNo_Alt);

                    To.setText(GitftTo);
                    From.setText(GiftFrom);
                    // Html.fromHtml renders markup and entities stored with the messages, so
                    // "&amp;" shows as "&" and tags are dropped from the visible text.
                    Messageoncake.setText(Html.fromHtml(Giftmsgoncak));
                    GiftMessage.setText(Html.fromHtml(GitftMess));
                    Instructions.setText(GiftInstu);
                }
            } catch (Exception e) {

            }
            mProgressDialog.dismiss();
        }
    }

    /**
     * Sends the feedback form built in senddata and thanks the user when the server answers
     * success.
     */
    public class feedbackclass extends AsyncTask<Void, Void, String> {

        ProgressDialog mProgressDialog = new ProgressDialog(CustomAllbillinfo.this);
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
        protected String doInBackground(Void... arg0) {

            // feedbacktext and emailtext are the views bound in senddata, whose send button is the
            // only place that starts this task, so they are set before it runs.
            String url = WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo) + "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString()) + "&email=" + URLEncoder.encode(emailtext.getText().toString());
            JSONObject json = jsonFetcher.JsonGet(url);
            try {
                JSONArray json2 = json.getJSONArray("DATA");
                JSONObject jObject = json2.getJSONObject(0);

                Sts = jObject.getString("result");

            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
            }
            return Sts;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the result is checked, so the spinner closes on every outcome.
            mProgressDialog.dismiss();
            if (result.equalsIgnoreCase("success")) {
                // Resets both flags so the next feedback dialog starts from "no" for both.
                pro = "no";
                impo = "no";
                Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the text only for a non-null, non-empty value; "" or null keeps whatever the field
     * already shows.
     */
    public void SetMyText(EditText et, String tt) {
        if (tt != null && tt.length() > 0) {
            et.setText(tt);
        }
    }

    /**
     * Loads the account's name, email, phones, city, postal code, state and cake flag, and writes
     * them into the form on the main thread.
     */
    private class GetInfo extends AsyncTask<Void, Void, Void> {
        String fn, em, ph, otherphone, iscake;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            // The customer id is URL-encoded here before being appended.
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "customorder/accountinfo?customerId=" + URLEncoder.encode(userInfo.getid()));
            try {
                JSONArray json2 = json.getJSONArray("DATA");
                JSONObject jObject = json2.getJSONObject(0);
                fn = jObject.getString("name");
                em = jObject.getString("email");
                ph = jObject.getString("phone");
                otherphone = jObject.getString("otherphone");
                // cityadd1, zipcodeadd1 and selecetstate1 are activity fields, so onCreate can
                // read them as well as onPostExecute.
                cityadd1 = jObject.getString("city");
                zipcodeadd1 = jObject.getString("pincode");
                selecetstate1 = jObject.getString("state");
                iscake = jObject.getString("iscake");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            B_FName.setText(fn);
            B_Email.setText(em);
            B_PhoneNo.setText(ph);
            B_PhoneNo_Alt.setText(otherphone);

            D_City.setText(cityadd1);
            D_PostalCode.setText(zipcodeadd1);
            D_State.setText(selecetstate1);

            // "yes" in any case shows the cake message and its counter. Any other value clears and
            // hides both; the clear matters because SendDetails sends Messageoncake's text whether
            // or not the field is visible.
            if (iscake.equalsIgnoreCase("yes")) {
                Messageoncake.setVisibility(View.VISIBLE);
                textwatch.setVisibility(View.VISIBLE);
            } else {
                Messageoncake.setText("");
                textwatch.setVisibility(View.GONE);
                Messageoncake.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Repeats only the cake-visibility step of GetInfo, using the product/getcakestatus address.
     */
    private class Getcakeis extends AsyncTask<Void, Void, Void> {
        String iscake;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            JSONObject json = jsonFetcher.JsonGet(WebAPI.Baseurlnew + "product/getcakestatus?customerId=" + URLEncoder.encode(userInfo.getid()));
            try {
                JSONArray json2 = json.getJSONArray("DATA");
                JSONObject jObject = json2.getJSONObject(0);
                iscake = jObject.getString("iscake");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            if (iscake.equalsIgnoreCase("yes")) {
                Messageoncake.setVisibility(View.VISIBLE);
                textwatch.setVisibility(View.VISIBLE);
            } else {
                Messageoncake.setText("");
                textwatch.setVisibility(View.GONE);
                Messageoncake.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Called only for the country spinner; the position indexes CountryDetails.country
        // directly.
        String selectedItem = CountryDetails.country[i];
        B_Country.setText(selectedItem);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the cart icon's login launch; result code 1 opens Cart, and
        // any other result leaves the user on this form.
        if (requestCode == 1) {
            if (resultCode == 1) {
                Intent io = new Intent(getApplicationContext(), Cart.class);
                startActivity(io);
            }
        }
    }

    /**
     * Shows the rating dialog. The bar stores its value as text such as "3.0". Apply sends 1.0 to
     * 3.0 to the feedback dialog and 4.0 or 5.0 to the store dialog. A half-star value such as
     * "2.5" matches neither branch, so the dialog simply stays open.
     */
    public void rating() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.ratingdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid = alertDialogBuilder.create();
        alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid.show();
        cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
        apply = (TextView) promptsView.findViewById(R.id.rat_apply);
        ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // srtingno is an activity field, so a later rating dialog reuses the previous
                // value until the bar is moved again.
                srtingno = String.valueOf(rating);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialogAndroid.dismiss();
            }
        });
        apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (srtingno == null) {
                    Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
                } else {
                    if (srtingno.equalsIgnoreCase("1.0") || srtingno.equalsIgnoreCase("2.0") || srtingno.equalsIgnoreCase("3.0")) {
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
     * Offers to open the store page for this app; cancel only closes the dialog.
     */
    public void aws() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.awesomediload, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid3 = alertDialogBuilder.create();
        alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid3.show();

        cancleaws = (TextView) promptsView.findViewById(R.id.aws_cancle);
        applyaws = (TextView) promptsView.findViewById(R.id.aws_apply);

        cancleaws.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialogAndroid3.dismiss();
            }
        });
        applyaws.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tries the market: scheme first and falls back to the web store address when no
                // installed app handles it. The flags keep the store out of this app's back stack
                // and open it as its own document.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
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
     * Intermediate dialog: apply opens the detailed feedback form and closes this one.
     */
    public void feedback() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.feedbackdilog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptsView);
        alertDialogAndroid1 = alertDialogBuilder.create();
        alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogAndroid1.show();

        cancle1 = (TextView) promptsView.findViewById(R.id.feedback_cancle);
        apply1 = (TextView) promptsView.findViewById(R.id.feedback_apply);

        cancle1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialogAndroid1.dismiss();
            }
        });
        apply1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                senddata();
                alertDialogAndroid1.dismiss();
            }
        });
    }

    /**
     * Builds the detailed feedback dialog, with a problem flag, an improvement flag, free text and
     * an email.
     */
    public void senddata() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.senddatadislog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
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
        // Runs only after send_apply and feedbacktext are bound, since it dereferences both. With
        // empty text it starts the dialog with send disabled.
        checkValidation();
        feedbacktext.addTextChangedListener(mWatcher);
        emailtext.addTextChangedListener(mWatcher);
        // Each box keeps its flag as "yes" or "no", the form feedbackclass puts into its query.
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
            public void onClick(View v) {
                pro = "no";
                impo = "no";
                alertDialogAndroid2.dismiss();
            }
        });
        send_apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("proorimpo", "proorimpo" + impo + "," + pro);
                // The email must be present and pass isValidEmail before the task runs; otherwise
                // the dialog stays open with the error shown.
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
     * Attached to both the feedback text and the email, but only the feedback text decides whether
     * send is enabled.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkValidation();

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void checkValidation() {
        // enable send only while feedback text is entered
        if (TextUtils.isEmpty(feedbacktext.getText())) {
            send_apply.setEnabled(false);
        } else {
            send_apply.setEnabled(true);
        }
    }

    /**
     * Fetches the occasion list and fills the three parallel lists that back variantpro1, so that
     * position i in the spinner maps to VariantName1.get(i).
     */
    public void getOccation() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        String jsonURL = WebAPI.Baseurlnew + "cart/getoccasion";
        VariantName1 = new ArrayList<Productvariant1>();
        VariantID1 = new ArrayList<Productvariant1>();
        Variantname1 = new ArrayList<String>();
        Variantid1 = new ArrayList<String>();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, jsonURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONObject(0) throws on an empty DATA array, which skips the loop
                            // and the adapter, leaving the spinner without entries.
                            JSONObject jsonObject = response.getJSONArray("DATA").getJSONObject(0);
                            JSONArray dataarray = response.getJSONArray("DATA");
                            for (int im = 0; im < dataarray.length(); im++) {
                                JSONObject jgname = dataarray.getJSONObject(im);
                                Productvariant1 product = new Productvariant1();
                                product.setVariantname1(jgname.getString("occasion_name"));
                                product.setVariantid1(jgname.getString("gift_occasionId"));
                                VariantName1.add(product);
                                VariantID1.add(product);
                                Variantname1.add(jgname.getString("occasion_name"));
                            }
                            // Names are shown through the varaintspinner item layout, in the same
                            // order they were added to VariantName1.
                            variantpro1.setAdapter(new ArrayAdapter<String>(CustomAllbillinfo.this, R.layout.varaintspinner, Variantname1));
                            variantpro1.setSelected(false);
                            variantpro1.setSelection(0, false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        requestQueue.getCache().clear();
        // The request is queued on a freshly created queue, and Volley calls onResponse on the
        // main thread, so the spinner is updated directly there.
        Volley.newRequestQueue(this).add(jsonObjReq);
    }


    /**
     * Shows the template picker over whatever list getOccationMessagenew last built. Each opening
     * creates a new adapter, so the rows reflect the latest completed load.
     */
    public void getvariant() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.seleceveriandilaogmessage, null);
        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(this);
        ImageView vainclse = mView.findViewById(R.id.vaincaclceimg);
        VariantrecyclerView = (RecyclerView) mView.findViewById(R.id.Variantrecycler_view);
        //Here we call LinearLayouyManager to populate our RecyclerView
        LinearLayoutManager linear_layout_managers = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // set the layout in the RecyclerView.

        VariantrecyclerView.setLayoutManager(linear_layout_managers);
        //Here we add ItemDecoration to add spacing
        VariantrecyclerView.addItemDecoration(new EqualSpacingItemDecoration(15, EqualSpacingItemDecoration.VERTICAL));
        alertDialogBuilderUserInput.setView(mView);
        SeleceVarianDialog = alertDialogBuilderUserInput.create();
        SeleceVarianDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SeleceVarianDialog.show();
        // Set after show, but it still applies: back and outside taps do nothing, and only the
        // close image or a row tap dismisses the dialog.
        SeleceVarianDialog.setCancelable(false);
        SeleceVarianDialog.setCanceledOnTouchOutside(false);
        VariantrecyclerViewadapter = new VariantTopsellingListAdapter(this, VariantTopsellingDataAdapterClassList);
        VariantrecyclerView.setAdapter(VariantrecyclerViewadapter);
        vainclse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SeleceVarianDialog.dismiss();
            }
        });
    }


    /**
     * One gift-message template row; getOccationMessagenew sets only metaid and metadis.
     */
    public class VariantTopsellingpro {
        String metadis, checkedpos, metaid, metaname, metaprice;

        public void setMetaid(String metaid) {
            this.metaid = metaid;
        }

        public String getMetaid() {
            return metaid;
        }

        public void setMetaname(String metaname) {
            this.metaname = metaname;
        }

        public String getMetaname() {
            return metaname;
        }

        public void setMetadis(String metadis) {
            this.metadis = metadis;
        }

        public String getMetadis() {
            return metadis;
        }

        public void setMetaprice(String metaprice) {
            this.metaprice = metaprice;
        }

        public String getMetaprice() {
            return metaprice;
        }

        public void setCheckedpos(String checkedpos) {
            this.checkedpos = checkedpos;
        }

        public String getCheckedpos() {
            return checkedpos;
        }
    }

    /**
     * Adds equal spacing around RecyclerView items. The one-argument constructor passes -1, which
     * is resolved from the layout manager on first use and then kept in displayMode.
     */
    public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int GRID = 2;

        private final int spacing;
        private int displayMode;

        public EqualSpacingItemDecoration(int spacing) {
            this(spacing, -1);
        }

        public EqualSpacingItemDecoration(int spacing, int displayMode) {
            this.spacing = spacing;
            this.displayMode = displayMode;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getAdapterPosition returns NO_POSITION (-1) while an item is being removed; the
            // last-item checks then fail and no trailing space is added.
            int position = parent.getChildViewHolder(view).getAdapterPosition();
            int itemCount = state.getItemCount();
            setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
        }

        private void setSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {

            // Resolve display mode automatically
            if (displayMode == -1) {
                displayMode = resolveDisplayMode(layoutManager);
            }

            switch (displayMode) {
                case HORIZONTAL:
                    outRect.left = spacing;
                    outRect.right = position == itemCount - 1 ? spacing : 0;
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    break;
                // Every item gets left, right and top spacing, and only the last one also gets
                // bottom spacing. With spacing 15 and three items, there are 15 pixels above each
                // item and 15 below the last, so the gaps are even.
                case VERTICAL:
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing;
                    outRect.bottom = position == itemCount - 1 ? spacing : 0;
                    break;
                case GRID:
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int cols = gridLayoutManager.getSpanCount();
                        // Integer division: 6 items in 3 columns give 2 rows, so positions 3 to 5
                        // get bottom spacing, and positions 2 and 5 get right spacing as the last
                        // column.
                        int rows = itemCount / cols;

                        outRect.left = spacing;
                        outRect.right = position % cols == cols - 1 ? spacing : 0;

                        outRect.top = spacing;
                        outRect.bottom = position / cols == rows - 1 ? spacing : 0;
                    }
                    break;
            }
        }

        private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
            // Grid is tested first because GridLayoutManager extends LinearLayoutManager and would
            // otherwise be classed by scroll direction.
            if (layoutManager instanceof GridLayoutManager) return GRID;
            if (layoutManager.canScrollHorizontally()) return HORIZONTAL;
            return VERTICAL;
        }
    }

    /**
     * Binds template rows and makes a row tap or a radio tap choose that template.
     */
    public class VariantTopsellingListAdapter extends RecyclerView.Adapter<VariantProductViewHolder> {

        private List<VariantTopsellingpro> VariantTopsellingpro;
        private Context context;

        public VariantTopsellingListAdapter(Context context, List<VariantTopsellingpro> VariantTopsellingpro) {
            this.context = context;
            this.VariantTopsellingpro = VariantTopsellingpro;
        }

        @Override
        public VariantProductViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.varaincatagorymessage, parent, false);
            return new VariantProductViewHolder(v);
        }

        @Override
        public void onBindViewHolder(VariantProductViewHolder holder, int i) {
            final int position = i;
            final VariantTopsellingpro movieItem = VariantTopsellingpro.get(position);
            holder.txtdis.setText(movieItem.getMetadis());
            // The radio is checked when the row's id equals SelecetMID, so the last chosen
            // template shows as selected when the dialog reopens.
            if (SelecetMID.equalsIgnoreCase(movieItem.getMetaid())) {
                holder.pakradio.setChecked(true);
            }
            holder.selecetcatvariant.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SelecetMID = movieItem.getMetaid();
                    selcondvariable.setText(movieItem.getMetadis());
                    // Choosing id "0000" empties GiftMessage, which GiftValidate then flags as
                    // empty; any other id copies the template text into GiftMessage.
                    if (SelecetMID.equalsIgnoreCase("0000")) {
                        GiftMessage.setText("");
                    } else {
                        GiftMessage.setText(movieItem.getMetadis());
                    }
                    SeleceVarianDialog.dismiss();

                }
            });
            holder.pakradio.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SelecetMID = movieItem.getMetaid();
                    holder.pakradio.setChecked(true);
                    selcondvariable.setText(movieItem.getMetadis());
                    if (SelecetMID.equalsIgnoreCase("0000")) {
                        GiftMessage.setText("");
                    } else {
                        GiftMessage.setText(movieItem.getMetadis());
                    }
                    SeleceVarianDialog.dismiss();

                }
            });
        }

        @Override
        public int getItemCount() {
            return VariantTopsellingpro.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        /**
         * getIdentifier returns 0 when the name is not found, rather than throwing; any exception
         * it does raise is rethrown as a RuntimeException.
         */
        public int getResourceId(Context context, String name, String resourceType, String packageName) throws RuntimeException {
            try {
                return context.getResources().getIdentifier(name, resourceType, packageName);
            } catch (Exception e) {
                throw new RuntimeException("Error getting Resource ID.", e);
            }
        }
    }

    /**
     * Holds the template text, its radio button and the row container from the
     * varaincatagorymessage layout.
     */
    public class VariantProductViewHolder extends RecyclerView.ViewHolder {
        TextView txtdis;
        RadioButton pakradio;
        LinearLayout selecetcatvariant;

        public VariantProductViewHolder(View v) {
            super(v);
            txtdis = (TextView) v.findViewById(R.id.txtdis);
            pakradio = (RadioButton) v.findViewById(R.id.pakradio);
            selecetcatvariant = (LinearLayout) v.findViewById(R.id.selecetcatvariant);
        }
    }

    /**
     * Loads the templates for one occasion. It replaces the list reference at once, so an adapter
     * already open keeps the old list, and the next getvariant picks up the new one. On success,
     * the first template's id and text become the default selection in SelecetMID and
     * selcondvariable, while GiftMessage changes only when the user picks a row.
     */
    public void getOccationMessagenew(String Occation_Id) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        // The occasion id is appended without URL encoding.
        String jsonURL = WebAPI.Baseurlnew + "cart/getGiftMessageByType?gift_occasionId=" + Occation_Id;
        VariantTopsellingDataAdapterClassList = new ArrayList<VariantTopsellingpro>();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, jsonURL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Emptied before refilling, so the rows reflect only this response.
                        if (VariantTopsellingDataAdapterClassList.size() > 0) {
                            VariantTopsellingDataAdapterClassList.clear();
                        } else {
                            if (VariantTopsellingDataAdapterClassList != null) {
                                VariantTopsellingDataAdapterClassList.clear();
                            }
                        }
                        try {
                            JSONArray dataarray = response.getJSONArray("DATA");
                            // An empty DATA array throws here, leaving the list empty and
                            // SelecetMID and selcondvariable unchanged.
                            SelecetMID = dataarray.getJSONObject(0).getString("messageId");
                            selcondvariable.setText(dataarray.getJSONObject(0).getString("message"));
                            for (int im = 0; im < dataarray.length(); im++) {
                                VariantTopsellingpro GetDataAdapter5 = new VariantTopsellingpro();
                                JSONObject jgname = dataarray.getJSONObject(im);
                                GetDataAdapter5.setMetaid(jgname.getString("messageId"));
                                GetDataAdapter5.setMetadis(jgname.getString("message"));
                                VariantTopsellingDataAdapterClassList.add(GetDataAdapter5);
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
        requestQueue.getCache().clear();
        Volley.newRequestQueue(this).add(jsonObjReq);
    }


}
