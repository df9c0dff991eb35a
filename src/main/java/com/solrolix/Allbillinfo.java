/*
 * Drives a three-step checkout screen where the user fills billing, delivery and gift-message
 * panels and then submits them as one order request. onCreate binds the views and prefills
 * delivery city, state and postcode from default shared preferences. It then starts background
 * loads that prefill billing contact data, the last order's delivery and gift data, the occasion
 * list, and whether a cake message applies. Picking an occasion loads its stock gift messages, and
 * a dialog of radio rows copies the chosen one into the gift message. The message-step continue
 * button validates each panel in order, returns to the first failing tab, and on a full pass runs
 * SendDetails, which opens Display_order. The same activity also hosts the header menu, the call
 * button, and a chain of rating and feedback dialogs.
 */
package com.solrolix;

import Utility.ServiceUtility;
import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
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
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.Thing;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Allbillinfo extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {
	/**
	 * Two separate UserDetails instances are built on this activity. data gives the login status,
	 * logout and the customer id in order submissions; userDetails gives the id for the prefill
	 * requests and stores the billing email.
	 */
	UserDetails data = new UserDetails(this);
	UserDetails userDetails = new UserDetails(this);
	/**
	 * Request code passed to requestPermissions in checkcall and matched in
	 * onRequestPermissionsResult. Both must use the same value, or a granted permission will not
	 * place the call.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;
	/**
	 * Shared Jp helper whose JsonGet is called from the background work of GetInfo,
	 * LastorderDetails, Getcakeis and SendDetails. feedbackclass and SendDetailsOld create their
	 * own.
	 */
	Jp x = new Jp();
	EditText D_FName, D_LName, D_Add, D_City, D_State, D_PostalCode,
			D_PhoneNo, D_PhoneNo_Alt;
	/**
	 * D_Country is a TextView and no code in this class writes it, so the text it has from the
	 * layout is what the order requests send as the delivery country.
	 */
	TextView D_Country;
	/**
	 * B_Country receives the country name chosen in spin through onItemSelected.
	 */
	EditText B_FName, B_LName, B_Email, B_Add, B_City, B_State, B_Country,
			B_PostalCode, B_PhoneNo, B_PhoneNo_Alt, GiftMessage, To, From,
			Messageoncake, gst;
	EditText Instructions;
	TextView Tot;
	Button BillConti, ShipConti, MsgConti, PayConti;
	LinearLayout LayBill, LayShipp, LayMsg;
	TextView txtBill, txtShip, txtMsg;
	TextView textwatch, textwatch1;
	ScrollView scroll;
	String DFName, DLName, Dstreet, DCity, DState, DCountry, DPin, DPhNo,
			DPhNo_Alt;
	/**
	 * Holds the values read from the last-order response before they are copied into the delivery
	 * and gift fields. ShippID, BillId and GiftID instead hold ids returned by an order submission
	 * and are forwarded to Display_order.
	 */
	String GiftFrom, GitftTo, GitftMess, ShippID, BillId, GiftID, Gstno, Giftmsgoncak, GiftInstu;
	String BFName, BLName, Bstreet, BCity, BState, BCountry, BPin,
			BPhNo, BPhNoAlt;

	final Context context = this;
	/**
	 * Delivery city, postcode and state read in onCreate from default shared preferences under the
	 * keys cityadd, zipcodeadd and stateadd; an absent key yields an empty string.
	 */
	String selecetstate1, cityadd1, zipcodeadd1;

	AlertDialog alertDialogAndroid, alertDialogAndroid1, alertDialogAndroid2, alertDialogAndroid3;

	TextView cancle, apply,cancle1, apply1,cancleaws,applyaws;

	Spinner variantpro1;
	/**
	 * VariantName1 and VariantID1 receive the same Productvariant1 objects in the same order, and
	 * Variantname1 holds their names for the spinner, so one spinner position indexes all three
	 * lists.
	 */
	ArrayList<Productvariant1> VariantName1;
	ArrayList<Productvariant1> VariantID1;
	ArrayList<String> Variantname1, Variantid1;
	String  SelectedVationOneID;
	Spinner variantpro2;
	/**
	 * Filled the same way as the occasion lists, from the stock messages of one occasion, so a
	 * variantpro2 position indexes VariantID2 directly.
	 */
	ArrayList<Productvariant2> VariantName2;
	ArrayList<Productvariant2> VariantID2;
	ArrayList<String> Variantname2, Variantid2;
	String  SelectedVationTwoID;
	Spinner spin;
	String variationoneID, variationTwoID;
	LinearLayout seleetmessagelay;
	LinearLayout slecetVeaivdiff;

	private RecyclerView VariantrecyclerView;
	/**
	 * Rows for the stock-message dialog. getOccationMessagenew assigns a fresh list on each call,
	 * and getvariant gives a new adapter whatever list this field holds at that moment.
	 */
	List<VariantTopsellingpro> VariantTopsellingDataAdapterClassList;
	VariantTopsellingListAdapter VariantrecyclerViewadapter;

	Button send_apply, send_cancle;

	/**
	 * Last rating from the rating bar as text, such as 3.0. Because it is a field, it keeps its
	 * value when the rating dialog is opened again.
	 */
	String srtingno;

	RatingBar ratingBar;

	TextView Varioantxt, Varioantxtpric,selcondvariable;

	CheckBox problem, improvement, hideCB, sameAsBillingCheckBox, paypal,
			payu, cca;

	/**
	 * Feedback flags sent as yes or no. The check boxes in senddata set them, and they return to
	 * no on cancel and after a successful send.
	 */
	String problemFlag = "no";
	String impo = "no";
	/**
	 * Sent as the hideinfo parameter with the order: 1 while hideCB is checked, 0 otherwise. The
	 * last-order prefill also sets it.
	 */
	String hideinfo = "0";
	/**
	 * Id of the stock gift message currently chosen. Dialog rows show as checked when their id
	 * equals it, and the id 0000 makes a row clear the gift message instead of copying text.
	 */
	String SelecetMID = "0000";
	Boolean Valid22 = true;

	TextView feedbacktext,emailtext;

	/**
	 * Kept as a field so the adapter's row click handlers can dismiss the dialog after a choice.
	 */
	AlertDialog SeleceVarianDialog;

	ImageView callUs;
	ImageView search;
	ImageView cart;
	ImageView menu;
	ImageView buy_Back;
	ImageView home_logo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_allbillinfo);
		// initview binds every view the later steps use. It must run before the listeners, network
		// calls and async tasks below, whose callbacks write into those views.
		initview();
		// Starts the occasion list load. Its response fills variantpro1, and a selection there in
		// turn loads the stock messages for that occasion.
		getOccation();
		// All three tasks start with execute, so on the default serial executor they run one after
		// another in this order. LastorderDetails keeps a non-cancelable progress dialog up until
		// its result is applied.
		new LastorderDetails().execute();
		// GetInfo overwrites the billing name, email and phones with account data, and Getcakeis
		// decides whether the cake message field is shown.
		new GetInfo().execute();
		new Getcakeis().execute();
		TrackUserData trackUserData = new TrackUserData(this);
		// Records this screen visit under the label Checkout.
		trackUserData.trackUser("Checkout");
		SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(Allbillinfo.this);

        // These three delivery fields are not focusable, so the user cannot type into them. The
        // stored values set here are what DeliveryValidate checks and what the order request
        // sends.
        cityadd1 = prefs.getString("cityadd", "");
        zipcodeadd1 = prefs.getString("zipcodeadd", "");
        selecetstate1 = prefs.getString("stateadd", "");

        D_City.setText(cityadd1);
        D_PostalCode.setText(zipcodeadd1);
        D_State.setText(selecetstate1);

		// The activity itself handles country selection; onItemSelected writes the chosen name
		// into B_Country.
		spin.setOnItemSelectedListener(this);
		// Spinner Drop down elements
		ArrayList<String> list = new ArrayList<String>(
				Arrays.asList(CountryDetails.getCountry()));

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spin.setAdapter(dataAdapter);

		// Checking the box copies the billing first name and phones into the delivery fields, with
		// an empty alternate phone copied as empty. Unchecking clears the delivery name, address
		// and phones, even though checking never copies the address.
		sameAsBillingCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							D_FName.setText(B_FName.getText().toString());

							D_PhoneNo.setText(B_PhoneNo.getText().toString());
							if (TextUtils.isEmpty(B_PhoneNo_Alt.getText()
									.toString())) {

								D_PhoneNo_Alt.setText("");

							} else {

								D_PhoneNo_Alt.setText(B_PhoneNo_Alt.getText()
										.toString());

							}

						} else {
							D_FName.setText("");
							D_Add.setText("");
							D_PhoneNo.setText("");
							D_PhoneNo_Alt.setText("");
						}

					}
				});

		// Keeps hideinfo in step with the box. The last-order prefill calls setChecked after
		// setting hideinfo, so this listener then writes the same value again.
		hideCB
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					hideinfo="1";
				}else{
					hideinfo="0";
				}
			}
		});

		// Each counter shows remaining characters: textwatch1 for the gift message against 250,
		// and textwatch for the cake message against 25.
		GiftMessage.addTextChangedListener(mTextEditorWatcher);
		Messageoncake.addTextChangedListener(mTextEditorWatcher1);

		// Tapping the message selector opens the stock-message dialog with the messages loaded for
		// the last occasion chosen.
		seleetmessagelay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getvariant();
			}
		});

	}

	/**
	 * Counter for the gift message. Only afterTextChanged acts, so the counter follows the final
	 * text of every edit, including text set by code from the message dialog and the last-order
	 * prefill.
	 */
	private final TextWatcher mTextEditorWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// This space intentionally left blank
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// This one too
		}

		public void afterTextChanged(Editable s) {
			// Remaining count is 250 minus the current length, with no lower bound. For example,
			// 40 characters shows Left 210 and 260 characters shows Left -10.
			int left = 250 - s.length();
			String strleft = String.valueOf(left);
			textwatch1.setText("Left " + strleft);
		}
	};

	/**
	 * Counter for the cake message, updated the same way as the gift message counter.
	 */
	private final TextWatcher mTextEditorWatcher1 = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// This space intentionally left blank
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// This one too
		}

		public void afterTextChanged(Editable s) {
			// Remaining count is 25 minus the length. For example, Happy Birthday is 14 characters
			// and shows Left 11.
			int left = 25 - s.length();
			String strleft = String.valueOf(left);
			textwatch.setText("Left " + strleft);
		}
	};

	/**
	 * Empties every delivery, billing and gift input. The delivery country and GST fields are left
	 * as they are.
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
	 * Finds each view by id and wires the click and selection listeners. onCreate calls it before
	 * any code that reads or writes these fields.
	 */
	protected void initview() {
		variantpro1 = (Spinner) findViewById(R.id.variantpro1);
		variantpro2 = (Spinner) findViewById(R.id.variantpro2);

		hideCB = (CheckBox) findViewById(R.id.hideCB);
		sameAsBillingCheckBox = (CheckBox) findViewById(R.id.DetailCB);

		buy_Back = (ImageView) findViewById(R.id.buy_Back);
		// The back arrow returns to Cart and finishes this activity, so the entered checkout data
		// is dropped.
		buy_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(), Cart.class);
				startActivity(i);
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
		// City, state, country and postcode cannot take focus, so the keyboard never edits them
		// and their values come only from code.
		D_City.setFocusable(false);
		D_State = (EditText) findViewById(R.id.Del_state);D_State.setFocusable(false);
		D_Country = (TextView) findViewById(R.id.Del_country);D_Country.setFocusable(false);
		D_PostalCode = (EditText) findViewById(R.id.Del_Pcode);D_PostalCode.setFocusable(false);
		D_PhoneNo = (EditText) findViewById(R.id.Del_Phno);
		D_PhoneNo_Alt = (EditText) findViewById(R.id.Del_Phno_Alt);

		B_FName = (EditText) findViewById(R.id.Bill_First_Name);
		B_LName = (EditText) findViewById(R.id.Bill_last_Name);
		B_Email = (EditText) findViewById(R.id.Bill_Email);
		B_Add = (EditText) findViewById(R.id.Bill_Address);
		B_City = (EditText) findViewById(R.id.Bill_city);
		B_State = (EditText) findViewById(R.id.Bill_state);
		B_Country = (EditText) findViewById(R.id.Bill_country);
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

		// The tab labels, continue buttons and header icons all share the activity's onClick,
		// which tells them apart by reference.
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
		// These calls run before either spinner has an adapter. The spinners get their entries
		// later, from the occasion and message responses.
		variantpro1.setSelected(false);
		variantpro1.setSelection(0, false);
		variantpro2.setSelected(false);
		variantpro2.setSelection(0, false);

		seleetmessagelay = (LinearLayout) findViewById(R.id.seleetmessagelay);
		selcondvariable = (TextView) findViewById(R.id.selcondvariable);

		// Maps the spinner position to the occasion id through VariantName1, whose order matches
		// the Variantname1 names shown in the spinner. It then loads that occasion's stock
		// messages.
		variantpro1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				SelectedVationOneID = VariantName1.get(position)
						.getVariantid1();
				SelectedVationOneID.equalsIgnoreCase("000");
				// Each occasion selection replaces the message list and resets the chosen message
				// to the first one returned.
				getOccationMessagenew(SelectedVationOneID);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// variantpro2 gets its adapter only from getOccationMessage. Its selection just records
		// the message id in SelectedVationTwoID.
		variantpro2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				SelectedVationTwoID = VariantID2.get(position).getVariantid2();
				SelectedVationTwoID.equalsIgnoreCase("0000");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/**
	 * Checks the billing first name, email and phone, marking each failing field and clearing the
	 * mark on each passing one. Every check runs even after a failure, so all errors show at once;
	 * the method returns false if any check failed.
	 */
	public boolean BillingValidate() {
		Boolean Valid = true;

		// A name fails when it is blank after trimming or equals the word null in any letter case.
		if (B_FName.getText().toString().trim().isEmpty()
				|| B_FName.getText().toString().equalsIgnoreCase("null")
				|| B_FName.getText().toString().length()<= 0) {

			NotifyEmptyField(B_FName);
			Valid = false;
		} else {
			RemoveError(B_FName);
		}

		// isValidEmail uses the platform email pattern, so an empty field fails here as well.
		if (!isValidEmail(B_Email.getText().toString())) {

			B_Email.setError("Invalid Email Id");
			Valid = false;
		}else{
			RemoveError(B_Email);

		}

		// The phone passes with 10 or more characters of any kind. Length is measured before
		// trimming, so spaces count: 98765 4321 is ten characters and passes.
		if (B_PhoneNo.getText().toString().trim().isEmpty()
				|| B_PhoneNo.getText().toString().equalsIgnoreCase("null")
				|| B_PhoneNo.getText().toString().length() < 10) {
			B_PhoneNo
					.setError("Please enter ten digit phone number");
			// The phone is the last check, so when it fails, focus ends on it. A failed name check
			// has also scrolled the form to the top.
			B_PhoneNo.requestFocus();
			Valid = false;
		} else {
			RemoveError(B_PhoneNo);
		}
		return Valid;

	}

	/**
	 * Validates the delivery panel from the phone up to the first name. Each failing field takes
	 * focus, so when several fail, focus ends on the one checked last. For example, an empty name
	 * and an empty address leave focus on the name.
	 */
	public boolean DeliveryValidate() {
		Boolean Valid = true;

		if (D_PhoneNo.getText().toString().trim().isEmpty()
				|| D_PhoneNo.getText().toString().equalsIgnoreCase("null")
				|| D_PhoneNo.getText().toString().length() < 10) {

				D_PhoneNo.setError("Please enter ten digit phone number");

			D_PhoneNo.requestFocus();
			Valid = false;
		} else {
			RemoveError(D_PhoneNo);
		}

		// Postcode, state and city fail only when blank or the word null. They cannot be typed, so
		// a missing preference value blocks checkout at this step.
		if (D_PostalCode.getText().toString().trim().isEmpty()
				|| D_PostalCode.getText().toString().equalsIgnoreCase("null")
				|| D_PostalCode.getText().toString().length() <= 0) {
			NotifyEmptyField(D_PostalCode);
			Valid = false;
		} else {
			RemoveError(D_PostalCode);
		}

		if (D_State.getText().toString().trim().isEmpty()
				|| D_State.getText().toString().equalsIgnoreCase("null")
				|| D_State.getText().toString().length() <= 0) {
			NotifyEmptyField(D_State);
			Valid = false;
		} else {
			RemoveError(D_State);
		}

		if (D_City.getText().toString().trim().isEmpty()
				|| D_City.getText().toString().equalsIgnoreCase("null")
				|| D_City.getText().toString().length() <= 0) {
			NotifyEmptyField(D_City);
			Valid = false;
		} else {
			RemoveError(D_City);
		}

		if (D_Add.getText().toString().trim().isEmpty()
				|| D_Add.getText().toString().equalsIgnoreCase("null")
				|| D_Add.getText().toString().length() <= 0) {
			NotifyEmptyField(D_Add);
			Valid = false;
		} else {
			RemoveError(D_Add);
		}

		if (D_FName.getText().toString().trim().isEmpty()
				|| D_FName.getText().toString().equalsIgnoreCase("null")
				|| D_FName.getText().toString().length()<= 0) {

			NotifyEmptyField(D_FName);
			Valid = false;
		} else {
			RemoveError(D_FName);
		}
		return Valid;

	}

	/**
	 * Requires the recipient, sender and gift message to be non-blank. The cake message and the
	 * instructions are optional and are not checked.
	 */
	public boolean GiftValidate() {
		Boolean Valid = true;

		if (To.getText().toString().trim().isEmpty()
				|| To.getText().toString().equalsIgnoreCase("null")
				|| To.getText().toString().length() <= 0) {

			NotifyEmptyField(To);
			Valid = false;
		} else {
			RemoveError(To);
		}
		if (From.getText().toString().trim().isEmpty()
				|| From.getText().toString().equalsIgnoreCase("null")
				|| From.getText().toString().length() <= 0) {
			NotifyEmptyField(From);
			Valid = false;
		} else {
			RemoveError(From);
		}
		if (GiftMessage.getText().toString().trim().isEmpty()
				|| GiftMessage.getText().toString().equalsIgnoreCase("null")
				|| GiftMessage.getText().toString().length() <= 0) {
			NotifyEmptyField(GiftMessage);
			Valid = false;
		} else {
			RemoveError(GiftMessage);
		}

		return Valid;
	}

	/**
	 * Passing null to setError removes the error icon and its popup.
	 */
	private void RemoveError(EditText ET) {
		ET.setError(null);
	}

	/**
	 * Marks the field, moves focus to it and scrolls the form to the top, so every empty-field
	 * failure also resets the scroll position.
	 */
	public void NotifyEmptyField(EditText txt) {
		txt.setError("This field cannot be empty");
		txt.requestFocus();
		scroll.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Dispatches by comparing the clicked view with the stored references. The message-step button
	 * runs the full chain: billing, optional alternate billing phone, delivery, optional alternate
	 * delivery phone, then gift. The first failing stage switches to its tab through callOnClick
	 * and stops; only a full pass starts SendDetails.
	 */
	@Override
	public void onClick(View v) {
		if (v == MsgConti) {

			boolean IsValid = BillingValidate();
			if (IsValid) {

				// The alternate phone is optional: an empty field skips the check, and any
				// non-empty text shorter than 10 characters fails.
				if (!TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {
					if (B_PhoneNo_Alt.getText().toString().length() < 10) {

							B_PhoneNo_Alt
									.setError("Please enter ten digit phone number");

						B_PhoneNo_Alt.requestFocus();
						// callOnClick runs the txtBill branch below, showing the billing panel and
						// its highlight as if the user had tapped the tab.
						txtBill.callOnClick();
					} else {

						boolean DelValid = DeliveryValidate();
						if (DelValid) {

							if (!TextUtils
									.isEmpty(D_PhoneNo_Alt.getText().toString())) {
								if (D_PhoneNo_Alt.getText().toString().length() < 10) {
									D_PhoneNo_Alt
											.setError("Please enter ten digit phone number.");
									D_PhoneNo_Alt.requestFocus();
									txtShip.callOnClick();
								} else {

									boolean GiftValid = GiftValidate();
									if (GiftValid) {

										// Every path that reaches SendDetails has passed all
										// panels. SendDetails then builds its request from the
										// current field contents.
										new SendDetails().execute();

									} else {
										txtMsg.callOnClick();
									}

								}
							} else {
								boolean GiftValid = GiftValidate();
								if (GiftValid) {

									new SendDetails().execute();

								} else {
									txtMsg.callOnClick();
								}
							}
						} else {
							txtShip.callOnClick();
						}

					}

				} else {
					boolean DelValid = DeliveryValidate();
					if (DelValid) {

						if (!TextUtils.isEmpty(D_PhoneNo_Alt.getText()
								.toString())) {
							if (D_PhoneNo_Alt.getText().toString().length() < 10) {
								D_PhoneNo_Alt
										.setError("Please enter ten digit phone number.");
								D_PhoneNo_Alt.requestFocus();
								txtShip.callOnClick();
							} else {

								boolean GiftValid = GiftValidate();
								if (GiftValid) {

									new SendDetails().execute();

								} else {
									txtMsg.callOnClick();
								}

							}
						} else {
							boolean GiftValid = GiftValidate();
							if (GiftValid) {

								new SendDetails().execute();

							} else {
								txtMsg.callOnClick();
							}
						}
					} else {
						txtShip.callOnClick();
					}

				}

			} else {
				txtBill.callOnClick();

			}

		}

		else if (v == txtBill) {
			// Each tab branch highlights only the tapped label and shows only its panel, so
			// exactly one panel is visible afterwards.
			txtShip.setBackgroundColor(getResources().getColor(R.color.white));
			txtBill.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
			LayBill.setVisibility(View.VISIBLE);
			LayMsg.setVisibility(View.GONE);
			LayShipp.setVisibility(View.GONE);
		}

		else if (v == txtShip) {
			txtShip.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtBill.setBackgroundColor(getResources().getColor(R.color.white));
			txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
			LayBill.setVisibility(View.GONE);
			LayShipp.setVisibility(View.VISIBLE);
			LayMsg.setVisibility(View.GONE);
			scroll.fullScroll(ScrollView.FOCUS_UP);
		}

		else if (v == txtMsg) {
			txtMsg.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtShip.setBackgroundColor(getResources().getColor(R.color.white));
			txtBill.setBackgroundColor(getResources().getColor(R.color.white));
			LayBill.setVisibility(View.GONE);
			LayShipp.setVisibility(View.GONE);
			LayMsg.setVisibility(View.VISIBLE);

		}

		else if (v == BillConti) {

			// Validates billing, including the optional alternate phone. On success it hides the
			// billing panel and shows the shipping panel scrolled to the top.
			boolean IsValid = BillingValidate();
			txtShip.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtBill.setBackgroundColor(getResources().getColor(R.color.white));
			txtMsg.setBackgroundColor(getResources().getColor(R.color.white));
			if (IsValid) {
				if (!TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {
					if (B_PhoneNo_Alt.getText().toString().length() < 10) {

							B_PhoneNo_Alt
									.setError("Please enter ten digit phone number");

						B_PhoneNo_Alt.requestFocus();

					} else {
						LayBill.setVisibility(View.GONE);
						LayMsg.setVisibility(View.GONE);
						LayShipp.setVisibility(View.VISIBLE);
						scroll.fullScroll(ScrollView.FOCUS_UP);
					}
				} else {
					LayBill.setVisibility(View.GONE);
					LayMsg.setVisibility(View.GONE);
					LayShipp.setVisibility(View.VISIBLE);
					scroll.fullScroll(ScrollView.FOCUS_UP);
				}
			}
		}

		else if (v == ShipConti) {
			// On success this also copies the delivery first name into To and the billing first
			// name into From, replacing any recipient and sender loaded from the last order.
			txtMsg.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtShip.setBackgroundColor(getResources().getColor(R.color.white));
			txtBill.setBackgroundColor(getResources().getColor(R.color.white));
			boolean IsValid = DeliveryValidate();
			if (IsValid) {
				if (!TextUtils.isEmpty(D_PhoneNo_Alt.getText().toString())) {
					if (D_PhoneNo_Alt.getText().toString().length() < 10) {
						D_PhoneNo_Alt
								.setError("Please enter ten digit phone number");
						D_PhoneNo_Alt.requestFocus();

					} else {
						LayBill.setVisibility(View.GONE);
						LayShipp.setVisibility(View.GONE);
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
		}

		else if (v == cart) {
			// A status of 1 means logged in. Otherwise Login_page starts for a result with request
			// code 1, and onActivityResult opens Cart if the login returns result code 1.
			if (data.GetStatus() == 1) {
				Intent cartPage = new Intent(this.getApplicationContext(),
						Cart.class);
				startActivity(cartPage);
			} else {
				Intent LoginPage = new Intent(this.getApplicationContext(),
						Login_page.class);
				startActivityForResult(LoginPage, 1);
			}
		}

		else if (v == search) {
			Intent searchPage = new Intent(this.getApplicationContext(),
					Search.class);
			startActivity(searchPage);
		}

		else if (v == menu) {
			// Logged-in users get popup2, which has My Account and Logout; everyone else gets
			// popup, which has Login / Sign Up. Both menus share the same page shortcuts.
			if (data.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(Allbillinfo.this, menu);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.popup2,
						popup.getMenu());

				// registering popup with OnMenuItemClickListener
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						String mnu = (String) item.getTitle();
						// Items are matched by exact, case-sensitive title text. A title changed
						// in the menu resource falls through the switch and the tap does nothing.
						switch (mnu) {
						case "Customized Order":
							Intent cakecustmize = new Intent(
									getApplicationContext(), MenuPage.class);
							cakecustmize.putExtra("url",
									WebAPI.Baseurlnew+
									getResources()
											.getString(
													R.string.customizedord));
							startActivity(cakecustmize);
							break;

						case "Extra Delivery Charge":
							Intent Extra_Page = new Intent(
									getApplicationContext(),
									ExtraDeliveryCharges.class);
							startActivity(Extra_Page);
							break;
						case "Disclaimer":
							Intent disclaimer = new Intent(
									getApplicationContext(), MenuPage.class);
							disclaimer.putExtra("url",
									WebAPI.BaseUrl
											+ "getDisclaimer.php");
							startActivity(disclaimer);
							break;

						case "Corporate Gifts":
							Intent corporate = new Intent(
									getApplicationContext(),
									Corporatepage.class);
							startActivity(corporate);
							break;

						case "Payment Options":
							Intent payment = new Intent(
									getApplicationContext(), MenuPage.class);
							payment.putExtra(
									"url",
									WebAPI.Baseurlnew+
											getResources()
													.getString(
															R.string.paymentotion));
							startActivity(payment);
							break;

						case "FAQ":
							Intent faq = new Intent(getApplicationContext(),
									MenuPage.class);
							faq.putExtra("url", WebAPI.BaseUrl
									+ "getpages.php?pageId=51");
							startActivity(faq);
							break;

						case "Contact Us":
							Intent contact = new Intent(
									getApplicationContext(), ContactUs.class);
							startActivity(contact);
							break;

						case "Policies":
							Intent policies = new Intent(
									getApplicationContext(),
									PoliciesPage.class);
							startActivity(policies);
							break;

						case "Loving Us?":
							rating();
							break;

						case "My Account":
							Intent MyAccount = new Intent(
									getApplicationContext(), MyAccount.class);
							startActivity(MyAccount);
							break;

						case "Track Order":
							Intent TrackOrder = new Intent(
									getApplicationContext(), TrackOrder.class);
							startActivity(TrackOrder);
							break;
						case "Invite Friends":

							// Shares a plain-text store link, built from this app's package name,
							// through a chooser.
							Intent sharingIntent = new Intent(
									Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							sharingIntent
									.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							sharingIntent
									.putExtra(
											android.content.Intent.EXTRA_SUBJECT,
											"Hey , have you tried PetalTreats app yet ? I think you'd like it.");

							sharingIntent
									.putExtra(
											android.content.Intent.EXTRA_TEXT,
											"http://play.google.com/store/apps/details?id="
													+ getApplicationContext()
															.getPackageName());
							startActivity(Intent.createChooser(sharingIntent,
									"Share link!"));

							break;

						case "Logout":
							Intent login = new Intent(getApplicationContext(),
									SplashScreen.class);
							// Logout deletes the stored user through db and sets the status to 0,
							// so later status checks treat the user as logged out. It then
							// restarts at SplashScreen.
							db db = new db(
									Allbillinfo.this);
							db.open();
							db.deleteUser();
							db.close();
							data.SetStatus(0);
							startActivity(login);
							break;

						case "About Us":
							Intent about = new Intent(getApplicationContext(),
									aboutus.class);
							startActivity(about);
							break;

						}
						return true;
					}
				});

				popup.show(); // showing popup menu
			} else {
				PopupMenu popup = new PopupMenu(Allbillinfo.this, menu);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

				// registering popup with OnMenuItemClickListener
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						String mnu = (String) item.getTitle();
						switch (mnu) {
						case "Corporate Gifts":
							Intent corporate = new Intent(
									getApplicationContext(),
									Corporatepage.class);
							startActivity(corporate);
							break;
						case "FAQ":
							Intent faq = new Intent(getApplicationContext(),
									MenuPage.class);
							faq.putExtra("url", WebAPI.BaseUrl
									+ "getpages.php?pageId=51");
							startActivity(faq);
							break;
						case "Customized Order":
							Intent cakecustmize = new Intent(
									getApplicationContext(), MenuPage.class);
							cakecustmize.putExtra("url",
									WebAPI.Baseurlnew+
											getResources()
													.getString(
															R.string.customizedord));
							startActivity(cakecustmize);
							break;
						case "Invite Friends":

							Intent sharingIntent = new Intent(
									Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							sharingIntent
									.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							sharingIntent
									.putExtra(
											android.content.Intent.EXTRA_SUBJECT,
											"Hey , have you tried PetalTreats app yet ? I think you'd like it.");

							sharingIntent
									.putExtra(
											android.content.Intent.EXTRA_TEXT,
											"http://play.google.com/store/apps/details?id="
													+ getApplicationContext()
															.getPackageName());
							startActivity(Intent.createChooser(sharingIntent,
									"Share link!"));

							break;
						case "Extra Delivery Charge":
							Intent Extra_Page = new Intent(
									getApplicationContext(),
									ExtraDeliveryCharges.class);
							startActivity(Extra_Page);
							break;
						case "Contact Us":
							Intent contact = new Intent(
									getApplicationContext(), ContactUs.class);
							startActivity(contact);
							break;
						case "Disclaimer":
							Intent disclaimer = new Intent(
									getApplicationContext(), MenuPage.class);
							disclaimer.putExtra("url",
									WebAPI.BaseUrl
											+ "getDisclaimer.php");
							startActivity(disclaimer);
							break;

						case "Loving Us?":
							rating();
							break;

						case "Track Order":
							Intent TrackOrder = new Intent(
									getApplicationContext(), TrackOrder.class);
							startActivity(TrackOrder);
							break;

						case "Policies":
							Intent policies = new Intent(
									getApplicationContext(),
									PoliciesPage.class);
							startActivity(policies);
							break;

						case "Payment Options":
							Intent payment = new Intent(
									getApplicationContext(), MenuPage.class);
							payment.putExtra(
									"url",
									WebAPI.Baseurlnew+
											getResources()
													.getString(
															R.string.paymentotion));
							startActivity(payment);
							break;

						case "About Us":
							Intent about = new Intent(getApplicationContext(),
									aboutus.class);
							startActivity(about);
							break;

						case "Login / Sign Up":
							Intent login = new Intent(getApplicationContext(),
									Login_page.class);
							startActivity(login);
							break;

						}

						return true;
					}
				});

				popup.show(); // showing popup menu
			}
		}

		else if (v == callUs) {

			// Below API 23 the call permission is granted at install, so the call starts directly.
			// From API 23 on, checkcall asks for the runtime permission first.
			if (Build.VERSION.SDK_INT < 23) {
				Intent myIntent = new Intent(Intent.ACTION_CALL);
				myIntent.setData(Uri.parse("tel:" + "+910000000000"));
				if (Build.VERSION.SDK_INT >= 23) {
					// Marshmallow+
					if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
				}
				startActivity(myIntent);
			} else {

				checkcall();
			}

		}

	}

	/**
	 * Places the call only if CALL_PHONE is already granted. Otherwise it requests the permission,
	 * and onRequestPermissionsResult places the call once the user grants it.
	 */
	public void checkcall() {
		// Check if the call permission has been granted
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			// Permission is not available
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CALL_PHONE },
					MY_PERMISSIONS_REQUEST_ACCESS_CALL);
		} else {
			// Permission has already been granted
			Intent myIntent = new Intent(Intent.ACTION_CALL);
			myIntent.setData(Uri.parse("tel:" + "+910000000000"));
			if (ActivityCompat.checkSelfPermission(this,
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(myIntent);

		}

	}

	/**
	 * Acts only on the call request code. An empty grantResults array is treated the same as a
	 * denial and shows the toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL) {
			// Result of the call permission request.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Permission has been granted, place the call.

				Intent myIntent = new Intent(Intent.ACTION_CALL);
				myIntent.setData(Uri.parse("tel:" + "+910000000000"));
				if (ActivityCompat.checkSelfPermission(this,
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(myIntent);


			} else {

				Toast.makeText(getApplicationContext(),
						"Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Builds the App Indexing action for this page.
	 */
	public Action getIndexApiAction() {
		// Builds an App Indexing VIEW action, already marked completed, around a Thing named after
		// this page.
		Thing object = new Thing.Builder().setName("BuyProduct Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();

		return new Action.Builder(Action.TYPE_VIEW).setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	/**
	 * onStart and onStop only pass through to the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Indexes CountryDetails.country by the spinner position. That array must therefore list
	 * countries in the same order as getCountry(), which fills the spinner's adapter.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// On selecting a spinner item
		String item = CountryDetails.country[position];
		B_Country.setText(item);
	}

	// validating email id
	public static final boolean isValidEmail(CharSequence target) {
		// Returns false for null. Otherwise the whole text must match the platform EMAIL_ADDRESS
		// pattern, because matches() anchors both ends, so an empty string also fails.
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Holds one occasion's display name and id as read from cart/getoccasion.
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
	 * Holds one stock gift message and its id.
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

	/**
	 * Volley version of LastorderDetails. It fetches the customer's last order and, when the first
	 * DATA entry reports success, fills the delivery name, address and phones, the gift fields and
	 * the hide flag. Volley delivers the response on the main thread, so the views are set
	 * directly.
	 */
	public void GetLastorderdata() {

		// This queue is only used to clear its cache; the request itself goes to the second queue
		// created at the end.
		RequestQueue queue = Volley.newRequestQueue(this);

		queue.getCache().clear();

		// Non-cancelable dialog, closed at the start of onResponse.
		final ProgressDialog loading = new ProgressDialog(this);

		loading.setMessage("Loading..");
		loading.setCancelable(false);
		loading.show();

		final String url = WebAPI.Baseurlnew+ "cart/lastorderDetail?customerId="
				+ userDetails.getid();

		JsonObjectRequest objectRequest = new JsonObjectRequest(
				Method.GET,
				url,
				null,
				new com.android.volley.Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject josnobj) {
						loading.dismiss();
						JSONArray jsonArray;
						try {

							jsonArray = josnobj.getJSONArray("DATA");

							// Only the first DATA entry is read. An empty array throws
							// JSONException and nothing is filled.
							JSONObject object = jsonArray.getJSONObject(0);

							String result = object.getString("result");

							if (result.equalsIgnoreCase("success")) {
								DFName = object.getString("shipping_firstname");

								Dstreet = object.getString("shipping_address");

								DPhNo = object.getString("shipping_telephone");
								DPhNo_Alt = object.getString("shipping_telephonealt");

								GitftTo = object.getString("recipient");

								GiftFrom = object.getString("sender");

								Giftmsgoncak =object.getString("messageOnCake");

								GitftMess = object
										.getString("giftMessage");
								GiftInstu = object
										.getString("specialInstration");
								String isamehideinfo=object
										.getString("hideinfo");

								// hideinfo is set before setChecked, so the field already holds
								// the right value when the checkbox listener runs.
								if(isamehideinfo.equalsIgnoreCase("1")){
									hideinfo="1";
									hideCB.setChecked(true);

								}else{
									hideinfo="0";
									hideCB.setChecked(false);
								}

								// SetMyText skips null or empty values, so blank delivery data
								// from the server does not wipe the current fields. The gift
								// fields below are set even when empty.
								SetMyText(D_FName, DFName);
								SetMyText(D_Add, Dstreet);
								SetMyText(D_PhoneNo, DPhNo);
								SetMyText(D_PhoneNo_Alt, DPhNo_Alt);

								To.setText(GitftTo);
								From.setText(GiftFrom);

								// Stored messages are read as HTML, so entities such as &amp; come
								// back as plain characters.
								Messageoncake.setText(Html.fromHtml(Giftmsgoncak));
								GiftMessage.setText(Html.fromHtml(GitftMess));
								Instructions.setText(GiftInstu);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		queue.getCache().clear();
		RequestQueue rQueue = Volley.newRequestQueue(this);
		rQueue.add(objectRequest);
	}

	/**
	 * Loads all occasions and binds their names to variantpro1. The lists are recreated on each
	 * call before the request is sent, and the response appends one entry per DATA item.
	 */
	public void getOccation() {

		RequestQueue queue = Volley.newRequestQueue(this);

		queue.getCache().clear();

		final String url = WebAPI.Baseurlnew+ "cart/getoccasion";

		VariantName1 = new ArrayList<Productvariant1>();
		VariantID1 = new ArrayList<Productvariant1>();
		Variantname1 = new ArrayList<String>();
		Variantid1 = new ArrayList<String>();

		JsonObjectRequest objectRequest = new JsonObjectRequest(
				Method.GET,
				url,
				null,
				new com.android.volley.Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject josnobj) {

						JSONArray jsonArray;
						try {

							// fails with a JSONException when DATA is empty
							josnobj.getJSONArray("DATA").getJSONObject(0);

							jsonArray = josnobj.getJSONArray("DATA");

							// For each DATA item, the same Productvariant1 goes into VariantName1
							// and VariantID1 and its name into Variantname1, keeping index i
							// aligned across all three lists.
							for (int i = 0; i < jsonArray.length(); i++) {

								JSONObject object = jsonArray.getJSONObject(i);

								Productvariant1 pvar = new Productvariant1();

								pvar.setVariantname1(object.getString("occasion_name"));

								pvar.setVariantid1(object
										.getString("gift_occasionId"));

								VariantName1.add(pvar);
								VariantID1.add(pvar);

								Variantname1.add(object
										.getString("occasion_name"));

							}

							// The adapter wraps Variantname1 itself, so the spinner shows the
							// names in DATA order.
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									Allbillinfo.this,
									R.layout.varaintspinner, Variantname1);
							variantpro1.setAdapter(adapter);
							variantpro1.setSelected(false);
							// setSelection with animate set to false selects the first occasion
							// without animation.
							variantpro1.setSelection(0, false);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		queue.getCache().clear();
		RequestQueue rQueue = Volley.newRequestQueue(this);
		rQueue.add(objectRequest);
	}

	/**
	 * Same pattern as getOccation, but for one occasion's stock messages, whose text is bound to
	 * variantpro2. The occasion id is appended to the URL without encoding.
	 */
	public void getOccationMessage(String var) {

		RequestQueue queue = Volley.newRequestQueue(this);

		queue.getCache().clear();

		final String url = WebAPI.Baseurlnew+ "cart/getGiftMessageByType/?gift_occasionId="
				+ var;

		VariantName2 = new ArrayList<Productvariant2>();
		VariantID2 = new ArrayList<Productvariant2>();
		Variantname2 = new ArrayList<String>();
		Variantid2 = new ArrayList<String>();

		JsonObjectRequest objectRequest = new JsonObjectRequest(
				Method.GET,
				url,
				null,
				new com.android.volley.Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject josnobj) {

						JSONArray jsonArray;
						try {

							// fails with a JSONException when DATA is empty
							josnobj.getJSONArray("DATA").getJSONObject(0);

							jsonArray = josnobj.getJSONArray("DATA");

							for (int i = 0; i < jsonArray.length(); i++) {

								JSONObject object = jsonArray.getJSONObject(i);

								Productvariant2 pvar = new Productvariant2();

								pvar.setVariantname2(object
										.getString("message"));

								pvar.setVariantid2(object
										.getString("messageId"));

								VariantName2.add(pvar);
								VariantID2.add(pvar);
								Variantname2
										.add(object.getString("message"));

							}

							ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									Allbillinfo.this,
									R.layout.varaintspinnertwo, Variantname2);
							variantpro2.setAdapter(adapter);
							variantpro2.setSelected(false);
							variantpro2.setSelection(0, false);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		queue.getCache().clear();
		RequestQueue rQueue = Volley.newRequestQueue(this);
		rQueue.add(objectRequest);
	}

	/*********************************************************************************************************
	 * Setting Text if not null
	 ********************************************************************************************************/
	public void SetMyText(EditText text, String textContent) {
		// Null or empty content leaves the field as it is. For example, an empty shipping_address
		// from the server keeps the current address.
		if (textContent != null && textContent.length() > 0)
			text.setText(textContent);
	}

	/**
	 * Pairs with the login started from the cart icon. Request code 1 with result code 1 opens
	 * Cart; any other result stays on this page.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			Intent intent = new Intent(getApplicationContext(), Cart.class);
			startActivity(intent);
		}
	}

	/**
	 * Shows the rating dialog. Apply sends ratings of 1 to 3 stars to feedback and 4 or 5 stars to
	 * aws, closing this dialog in both cases.
	 */
	public void rating() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.ratingdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid = alertDialogBuilder.create();
		alertDialogAndroid.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid.show();
		cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
		apply = (TextView) promptsView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The float is stored as text, so 4 stars becomes 4.0, the exact form the apply
				// handler compares against.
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

				Log.e("srtingno", "srtingno"+srtingno);

				// srtingno stays null until the bar is moved in some rating dialog. Once set, it
				// carries over to later dialogs.
				if (srtingno == null) {

					Toast.makeText(getApplicationContext(),
							"Please select rate", Toast.LENGTH_LONG).show();

				} else {

					// Only whole values are matched. Any other text, such as 3.5 if the bar's
					// layout allows half steps, hits neither branch and the dialog stays open.
					if (srtingno.equalsIgnoreCase("1.0")||
							srtingno.equalsIgnoreCase("2.0")
							||srtingno.equalsIgnoreCase("3.0")) {

						feedback();
						alertDialogAndroid.dismiss();

					} else if(srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0")) {

						aws();
						alertDialogAndroid.dismiss();
					}

				}

			}
		});

	}

	/**
	 * Offers to open the app's store page. The market URI is tried first, and the web address is
	 * the fallback.
	 */
	public void aws() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.awesomediload, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid3 = alertDialogBuilder.create();
		alertDialogAndroid3.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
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
				final Uri uri = Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName());
				final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
				// MULTIPLE_TASK opens it as its own task.
				rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

				try {
					startActivity(rateAppIntent);

				} catch (ActivityNotFoundException e) {
					// no store app installed, open the store page in a browser
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getApplicationContext().getPackageName())));
				}
				alertDialogAndroid3.dismiss();
			}
		});

	}

	/**
	 * Middle step for low ratings: apply opens the detailed feedback form and closes this dialog.
	 */
	public void feedback() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.feedbackdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid1 = alertDialogBuilder.create();
		alertDialogAndroid1.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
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
	 * Feedback form. Two check boxes set problemFlag and impo, non-empty feedback text enables
	 * send, and send checks the email before feedbackclass submits.
	 */
	public void senddata() {
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.senddatadislog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setView(promptsView);
		alertDialogAndroid2 = alertDialogBuilder.create();
		alertDialogAndroid2.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid2.show();
		send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
		send_apply = (Button) promptsView.findViewById(R.id.send_apply);

		problem = (CheckBox) promptsView.findViewById(R.id.pro);
		improvement = (CheckBox) promptsView.findViewById(R.id.imp);
		feedbacktext = (TextView) promptsView.findViewById(R.id.feedbacktext);

		emailtext = (TextView) promptsView.findViewById(R.id.emailtext);

		// Runs once before the watchers are attached, so send starts disabled while the feedback
		// text is empty.
		checkValidation();
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);

		problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (isChecked) {

					problemFlag = "yes";

				} else {

					problemFlag = "no";

				}

			}
		});

		improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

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

				// Cancel resets both flags so they match the unticked boxes of the next form.
				problemFlag = "no";
				impo = "no";
				alertDialogAndroid2.dismiss();

			}
		});

		send_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("proorimpo", "proorimpo" + impo + "," + problemFlag);
				// An empty email gets its own message. Non-empty text must then match the email
				// pattern before the request starts and the dialog closes.
				if (emailtext.getText().toString().length() < 1) {
					emailtext.setError("This field cannot be empty");

				} else {
					if (!isValidEmail(emailtext.getText().toString())) {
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
	 * Re-checks the send button on every keystroke in either field, although only the feedback
	 * text decides the result.
	 */
	TextWatcher mWatcher = new TextWatcher() {

		  @Override
		  public void onTextChanged(CharSequence s, int start, int before, int count) {
		  checkValidation();
		  }

		  @Override
		  public void beforeTextChanged(CharSequence s, int start, int count,
		    int after) {
		  }

		  @Override
		  public void afterTextChanged(Editable s) {
		  }
		  };

		 /**
		  * Enables send only when the feedback text is non-empty. It reads send_apply and
		  * feedbacktext, so senddata must bind them before it runs.
		  */
		 private void checkValidation() {

		  if (TextUtils.isEmpty(feedbacktext.getText())) {
		   send_apply.setEnabled(false);
		  } else {
		   send_apply.setEnabled(true);
		  }
		   }

	/**
	 * Accepts two digits from 01 to 37, then five letters, four digits, a letter, one character
	 * from 1-9 or a letter, a Z in either case, and one letter or digit. For example,
	 * 27ABCDE1234F1Z5 matches. The trailing + lets the thirteen-character block repeat, and the
	 * pattern is compiled anew on each call.
	 */
	public static boolean isValidGstTin(String strGstTin) {
        String strRegex = "^([0][1-9]|[1-2][0-9]|[3][0-7])([a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9a-zA-Z]{1}[zZ]{1}[0-9a-zA-Z]{1})+$";
        Pattern patGstTin = Pattern.compile(strRegex);
        Matcher matcher = patGstTin.matcher(strGstTin);
        return matcher.matches();
    }

	/**
	 * Sends the feedback form as query parameters and shows a thank-you toast when the first DATA
	 * entry reports success.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		/**
		 * Each task instance creates its own progress dialog, shown in onPreExecute and closed in
		 * onPostExecute.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(Allbillinfo.this);

		Jp x = new Jp();
		String Sts;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);

			// Show progressdialog
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			// URLEncoder.encode without a charset uses the platform default, which on Android is
			// UTF-8. Encoding each value keeps spaces and ampersands in the feedback text inside
			// their own parameter.
			String URL = WebAPI.Baseurlnew+ "login/feedback?Issue_Problem="
					+ URLEncoder.encode(problemFlag)
					+ "&Enhancements_Improvements="
					+ URLEncoder.encode(impo) + "&feedback_text="
					+ URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString());

			JSONObject jobj = x.JsonGet(URL);

			try {

				JSONObject job = jobj.getJSONArray("DATA").getJSONObject(0);

				Sts = job.getString("result");

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}

			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {

			// Close progressdialog
			mProgressDialog.dismiss();

			if (result.equalsIgnoreCase("success")) {

				// Resetting the flags here matches the unticked boxes of the next form.
				problemFlag = "no";
				impo = "no";

				Toast.makeText(getApplicationContext(),
						"Thank you for your feedback.", Toast.LENGTH_LONG)
						.show();

			}
		}
	}

	/**
	 * Builds the stock-message dialog anew each time it is opened. It shows a vertical list with
	 * 15 pixels of equal spacing, ignores back and outside touches, and closes through the cancel
	 * image or a row choice.
	 */
	public void getvariant() {

		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.seleceveriandilaogmessage,
				null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		ImageView vaincaclceimg = (ImageView) promptsView
				.findViewById(R.id.vaincaclceimg);
		VariantrecyclerView = (RecyclerView) promptsView
				.findViewById(R.id.Variantrecycler_view);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		VariantrecyclerView.setLayoutManager(layoutManager);
		VariantrecyclerView.addItemDecoration(new EqualSpacingItemDecoration(
				15, EqualSpacingItemDecoration.VERTICAL));

		alertDialogBuilder.setView(promptsView);

		// create alert dialog
		SeleceVarianDialog = alertDialogBuilder.create();
		SeleceVarianDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// show it
		SeleceVarianDialog.show();
		SeleceVarianDialog.setCancelable(false);
		SeleceVarianDialog.setCanceledOnTouchOutside(false);

		// The adapter gets the list object currently held in
		// VariantTopsellingDataAdapterClassList, which getOccationMessagenew filled for the
		// occasion chosen last.
		VariantrecyclerViewadapter = new VariantTopsellingListAdapter(this,
				VariantTopsellingDataAdapterClassList);
		VariantrecyclerView.setAdapter(VariantrecyclerViewadapter);

		vaincaclceimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SeleceVarianDialog.dismiss();
			}
		});
	}

	/**
	 * Shows one radio row per stock message. Tapping a row or its radio copies the message into
	 * the gift message, records its id in SelecetMID and closes the dialog.
	 */
	@SuppressWarnings("rawtypes")
	public class VariantTopsellingListAdapter extends
			RecyclerView.Adapter<VariantProductViewHolder> {

		private List<VariantTopsellingpro> VariantTopsellingpro;

		private Context context;

		public VariantTopsellingListAdapter(Context context,
				List<VariantTopsellingpro> VariantTopsellingproList) {
			this.context = context;
			this.VariantTopsellingpro = VariantTopsellingproList;
		}

		/**
		 * Returning the position as the view type gives every row its own type. RecyclerView then
		 * never reuses one row's holder for another, so a checked radio cannot appear on a
		 * different message.
		 */
		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public VariantProductViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {

			View view;
			VariantProductViewHolder viewHolder = null;

			// inflate layout with the tools we defined
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.varaincatagorymessage, parent, false);
			viewHolder = new VariantProductViewHolder(view);

			return viewHolder;
		}

		@Override
		public void onBindViewHolder(VariantProductViewHolder holder,
				final int position) {

			final VariantTopsellingpro product = VariantTopsellingpro
					.get(position);

			holder.txtdis.setText(product.getMetadis());

			// This only ever checks the radio, never unchecks it. With one view type per position,
			// a holder is only bound to its own row, so no stale check carries over.
			if(SelecetMID.equalsIgnoreCase(product.getMetaid())){
				holder.pakradio.setChecked(true);
			}

			holder.selecetcatvariant.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The id 0000 clears the gift message; any other id copies the row's text.
					// Either change also updates the 250-character counter through the text
					// watcher.
					SelecetMID=product.getMetaid();
					selcondvariable.setText(product.getMetadis());
					if(SelecetMID.equalsIgnoreCase("0000")){

						GiftMessage.setText("");

					}else{

						GiftMessage.setText(product.getMetadis());

					}
					SeleceVarianDialog.dismiss();

				}
			});

			// The radio click does the same as the row click and marks the radio checked before
			// the dialog closes.
			holder.pakradio.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					SelecetMID=product.getMetaid();
					holder.pakradio.setChecked(true);
					selcondvariable.setText(product.getMetadis());
					if(SelecetMID.equalsIgnoreCase("0000")){

						GiftMessage.setText("");

					}else{

						GiftMessage.setText(product.getMetadis());

					}

					SeleceVarianDialog.dismiss();

				}
			});

		}

		@Override
		public int getItemCount() {
			return VariantTopsellingpro.size();
		}

		/**
		 * Looks up a resource id by name, type and package through getIdentifier and wraps any
		 * exception in a RuntimeException. getIdentifier returns 0 when nothing matches.
		 */
		public int getResourceId(Context context, String pVariableName,
				String pResourcename, String pPackageName)
				throws RuntimeException {
			try {
				return context.getResources().getIdentifier(pVariableName,
						pResourcename, pPackageName);
			} catch (Exception e) {
				throw new RuntimeException("Error getting Resource ID.", e);
			}
		}

		/**
		 * The item id equals the position; RecyclerView only consults it when stable ids are
		 * enabled.
		 */
		@Override
		public long getItemId(int i) {
			return i;
		}

	}

	/**
	 * Caches the message text, the radio and the clickable row container of one inflated row.
	 */
	@SuppressWarnings("rawtypes")
	public class VariantProductViewHolder extends RecyclerView.ViewHolder {

		TextView txtdis;
		RadioButton pakradio;

		LinearLayout selecetcatvariant;

		public VariantProductViewHolder(View itemView) {

			super(itemView);

			txtdis = (TextView) itemView.findViewById(R.id.txtdis);
			pakradio = (RadioButton) itemView.findViewById(R.id.pakradio);
			selecetcatvariant = (LinearLayout) itemView.findViewById(R.id.selecetcatvariant);

		}

	}

	/**
	 * Row data for the message dialog. getOccationMessagenew sets metaid from messageId and
	 * metadis from message, and the adapter reads those two values.
	 */
	public class VariantTopsellingpro {
		String metaid, metaname, metadis, metaprice, checkedpos;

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
	 * Spaces items equally. Every item gets the spacing on its leading edges, and only the last
	 * item, or the last column and row in a grid, also gets it on the trailing edge. Gaps between
	 * items are therefore one spacing wide, not two.
	 */
	public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

				public static final int HORIZONTAL = 0;
				public static final int VERTICAL = 1;
				public static final int GRID = 2;

				private int displayMode;
				private final int spacing;

				/**
				 * Creates an EqualSpacingItemDecoration that
				 * will set spacing on your items based on the scroll direction.
				 *
				 * @param spacing int: The spacing amount you wish for each item.
				 */
				public EqualSpacingItemDecoration(int spacing) {
						// Mode -1 defers the choice to the first layout pass, where
						// resolveDisplayMode picks a mode from the layout manager.
						this(spacing, -1);
				}

				/**
				 * Creates an EqualSpacingItemDecoration using the specified display mode.
				 *
				 * @param spacing         int: The spacing amount you wish for each item.
				 * @param orientationMode int: preset - HORIZONTAL, VERTICAL, or GRID
				 */
				public EqualSpacingItemDecoration(int spacing, int orientationMode) {
						displayMode = orientationMode;
						this.spacing = spacing;
				}

				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
						int position = parent.getChildViewHolder(view).getAdapterPosition();
						int itemCount = state.getItemCount();

						setSpacingForDirection(outRect, parent.getLayoutManager(), position, itemCount);
				}

				private void setSpacingForDirection(Rect outRect,
						RecyclerView.LayoutManager layoutManager,
						int position,
						int itemCount) {

						// Resolve display mode automatically
						if (displayMode == -1) {
								// The resolved mode is stored, so the layout manager is inspected
								// only once per decoration.
								displayMode = resolveDisplayMode(layoutManager);
						}

						switch (displayMode) {
								case HORIZONTAL:
										outRect.left = spacing;
										outRect.right = position == itemCount - 1 ? spacing : 0;
										outRect.top = spacing;
										outRect.bottom = spacing;
										break;
								case VERTICAL:
										outRect.left = spacing;
										outRect.right = spacing;
										outRect.top = spacing;
										// In VERTICAL mode with spacing 15 and 4 items, every item
										// gets 15 on the left, right and top, and only position 3
										// also gets 15 at the bottom.
										outRect.bottom = position == itemCount - 1 ? spacing : 0;
										break;
								case GRID:
										// GRID with any other layout manager leaves outRect
										// untouched, so no spacing is added.
										if (layoutManager instanceof GridLayoutManager) {
												// resolve total columns
												int totalSpanCount = ((GridLayoutManager) layoutManager).getSpanCount();
												// Integer division gives the row count. For example,
												// 6 items in 3 columns gives 2: positions 2 and 5
												// get right spacing as the last column, and
												// positions 3 to 5 get bottom spacing as the last
												// row.
												int row = (itemCount / totalSpanCount);

												// right spacing on the last column, bottom spacing on the last row
												outRect.left = spacing;
												outRect.right = position % totalSpanCount == totalSpanCount - 1 ? spacing : 0;
												outRect.top = spacing;
												outRect.bottom = position / totalSpanCount == row - 1 ? spacing : 0;
										}
										break;
						}
				}

				private int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
						if (layoutManager instanceof GridLayoutManager) {
								return GRID;
						}
						// Non-grid managers are classed by scroll direction: horizontal scrolling
						// gives HORIZONTAL, anything else gives VERTICAL.
						return layoutManager.canScrollHorizontally() ? HORIZONTAL : VERTICAL;
				}

		}

	/**
	 * Fetches the stock messages for one occasion into VariantTopsellingDataAdapterClassList and
	 * preselects the first: SelecetMID and the selector label take the first entry's id and text.
	 * The gift message itself is unchanged until the user picks a row.
	 */
	public void getOccationMessagenew(String var) {

		RequestQueue queue = Volley.newRequestQueue(this);

		queue.getCache().clear();

		// The occasion id goes into the URL without encoding.
		final String url = WebAPI.Baseurlnew+ "cart/getGiftMessageByType?gift_occasionId="+ var;

		// A new list is assigned before the request is sent, so a dialog opened earlier keeps
		// showing the old list.
		VariantTopsellingDataAdapterClassList = new ArrayList<VariantTopsellingpro>();

		JsonObjectRequest objectRequest = new JsonObjectRequest(
				Method.GET,
				url,
				null,
				new com.android.volley.Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject josnobj) {

						// The list is emptied before refilling, so one response never appends to
						// another's entries.
						if (VariantTopsellingDataAdapterClassList.size() > 0) {
							VariantTopsellingDataAdapterClassList.clear();
						} else if (VariantTopsellingDataAdapterClassList != null) {
							VariantTopsellingDataAdapterClassList.clear();
						}

						JSONArray jsonArray;
						try {

							jsonArray = josnobj.getJSONArray("DATA");

							// Entry 0 is read before the loop, so an empty DATA array throws
							// there, leaving the list empty and the previous selection in place.
							SelecetMID=jsonArray.getJSONObject(0).getString("messageId");
							selcondvariable.setText(jsonArray.getJSONObject(0).getString("message"));

							for (int i = 0; i < jsonArray.length(); i++) {

								VariantTopsellingpro pry = new VariantTopsellingpro();

								JSONObject object = jsonArray.getJSONObject(i);

								pry.setMetaid(object.getString("messageId"));
								pry.setMetadis(object.getString("message"));

								VariantTopsellingDataAdapterClassList.add(pry);

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				}, new com.android.volley.Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});

		queue.getCache().clear();
		RequestQueue rQueue = Volley.newRequestQueue(this);
		rQueue.add(objectRequest);
	}

	/**
	 * Submits billing, delivery and gift data as query parameters to paymentbilling.php on
	 * BaseUrl. On success it saves the billing email and opens Display_order with the bill, ship
	 * and gift ids.
	 */
	public class SendDetailsOld extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Allbillinfo.this);

		Jp x = new Jp();
		String Sts;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Create a progressdialog
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);

			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			JSONObject jobj = null;

			try {
				// Most values use the default-charset URLEncoder. The last four name UTF-8
				// explicitly, which is why the UnsupportedEncodingException catch is needed.
				// protect_code carries a random number from ServiceUtility.randInt called with
				// bounds 0 and 9999999.
				jobj = x.JsonGet(WebAPI.BaseUrl
						+ "paymentbilling.php?" + "customerId="
						+ URLEncoder.encode(data.getid()) + "&firstname="
						+ URLEncoder.encode(D_FName.getText().toString())
						+ "&lastname="
						+ URLEncoder.encode(D_LName.getText().toString())
						+ "&address="
						+ URLEncoder.encode(D_Add.getText().toString())
						+ "&city="
						+ URLEncoder.encode(D_City.getText().toString())
						+ "&state="
						+ URLEncoder.encode(D_State.getText().toString())
						+ "&country="
						+ URLEncoder.encode(D_Country.getText().toString())
						+ "&postcode="
						+ URLEncoder.encode(D_PostalCode.getText().toString())
						+ "&phoneno="
						+ URLEncoder.encode(D_PhoneNo.getText().toString())
						+ "&phonenoalt="
						+ URLEncoder.encode(D_PhoneNo_Alt.getText().toString())
						+ "&bfirstname="
						+ URLEncoder.encode(B_FName.getText().toString())
						+ "&blastname="
						+ URLEncoder.encode(B_LName.getText().toString())
						+ "&bemail="
						+ URLEncoder.encode(B_Email.getText().toString())
						+ "&baddress="
						+ URLEncoder.encode(B_Add.getText().toString())
						+ "&bcity="
						+ URLEncoder.encode(B_City.getText().toString())
						+ "&bstate="
						+ URLEncoder.encode(B_State.getText().toString())
						+ "&bcountry="
						+ URLEncoder.encode(B_Country.getText().toString())
						+ "&bpostcode="
						+ URLEncoder.encode(B_PostalCode.getText().toString())
						+ "&bphoneno="
						+ URLEncoder.encode(B_PhoneNo.getText().toString())
						+ "&gstno="
						+ URLEncoder.encode(gst.getText().toString())
						+ "&bphonenoalt="
						+ URLEncoder.encode(B_PhoneNo_Alt.getText().toString())
						+ "&protect_code="
						+ URLEncoder.encode(String.valueOf(ServiceUtility.randInt(0, 9999999)))
						+ "&gift_message_to="
						+ URLEncoder.encode(To.getText().toString())
						+ "&gift_message_from="
						+ URLEncoder.encode(From.getText().toString())
						+ "&messageoncake="
						+ URLEncoder.encode(Messageoncake.getText().toString(), "UTF-8")
						+ "&gift_message="
						+ URLEncoder.encode(GiftMessage.getText().toString(), "UTF-8")
						+ "&special_instuction="
						+URLEncoder.encode(Instructions.getText().toString(), "UTF-8")+"&hideinfo="
								+ URLEncoder.encode(hideinfo, "UTF-8")

								);
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported
			}
			try {

				JSONObject job = jobj.getJSONArray("DATA").getJSONObject(0);
				// All four keys must be present; a missing one throws before Sts is read.
				BillId = job.getString("bill_id");
				ShippID = job.getString("ship_id");
				GiftID = job.getString("gift_id");

				Sts = job.getString("result");

			} catch (JSONException e) {
				// leave Sts unset
			}

			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			// Close progressdialog
			mProgressDialog.dismiss();

			// The decision reads the field Sts set in doInBackground instead of the result
			// parameter, which carries the same value.
			if (Sts.equalsIgnoreCase("success")) {
				userDetails.setMailId(B_Email.getText().toString());
				Intent intent = new Intent(getApplicationContext(),
						Display_order.class);
				intent.putExtra("shipid", ShippID);
				intent.putExtra("bilid", BillId);
				intent.putExtra("gifiid", GiftID);
				intent.putExtra("hideinfo", hideinfo);
				startActivity(intent);

				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Order not placed", Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Current order submission. It sends the delivery, billing and gift fields in one GET request
	 * and reads the outcome on the main thread.
	 */
	public class SendDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Allbillinfo.this);

		String Sts, resp, msg;

		@Override
		protected void onPreExecute() {

			// Set progressdialog message
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);

			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			// The path and customer-id parameter come from the string resource
			// allbillinfopaymentbilling, with the encoded id appended directly, so that resource
			// must end with the id parameter's name and equals sign. Unlike SendDetailsOld, this
			// request leaves out the last names, the billing address, city, state, postcode and
			// country, and the GST number.
			String URL =WebAPI.Baseurlnew+ getResources().getString(R.string.allbillinfopaymentbilling)
						 + URLEncoder.encode(data.getid()) + "&firstname="+ URLEncoder.encode(D_FName.getText().toString())
						 + "&address=" + URLEncoder.encode(D_Add.getText().toString()) + "&city="+ URLEncoder.encode(D_City.getText().toString())
						 + "&state=" + URLEncoder.encode(D_State.getText().toString()) + "&country="+ URLEncoder.encode(D_Country.getText().toString())
						 + "&postcode=" + URLEncoder.encode(D_PostalCode.getText().toString()) + "&phoneno="+ URLEncoder.encode(D_PhoneNo.getText().toString())
						 + "&phonenoalt=" + URLEncoder.encode(D_PhoneNo_Alt.getText().toString()) + "&bfirstname="+ URLEncoder.encode(B_FName.getText().toString())
						 + "&bemail=" + URLEncoder.encode(B_Email.getText().toString())+ "&bphoneno="
						 + URLEncoder.encode(B_PhoneNo.getText().toString())+ "&bphonenoalt="+ URLEncoder.encode(B_PhoneNo_Alt.getText().toString())
						 + "&gift_message_to="+ URLEncoder.encode(To.getText().toString())+ "&gift_message_from="
						 + URLEncoder.encode(From.getText().toString())+ "&messageoncake="+ URLEncoder.encode(Messageoncake.getText().toString())
						 + "&gift_message="+ URLEncoder.encode(GiftMessage.getText().toString())+ "&special_instuction="
						 + URLEncoder.encode(Instructions.getText().toString())+"&hideinfo="+ URLEncoder.encode(hideinfo);

				// The reply is turned back into text so onPostExecute can parse it on the main
				// thread.
				resp = x.JsonGet(URL).toString();

			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			// Parsing and branching run inside one try, and the dialog is dismissed after it, so
			// the dialog closes on every path.
			try {

				// Only the first DATA entry counts. result, ship_id, gift_id and msg must all be
				// present, or getString throws and the catch keeps the user on this page.
				JSONObject job = new JSONObject(result).getJSONArray("DATA").getJSONObject(0);

				Sts = job.getString("result");
				ShippID = job.getString("ship_id");
				GiftID = job.getString("gift_id");
				msg = job.getString("msg");

				if (Sts.equalsIgnoreCase("success")) {
					Intent intent = new Intent(getApplicationContext(),
							Display_order.class);
					intent.putExtra("shipid", ShippID);
					// In this flow bilid is the fixed text 000, while the ship and gift ids come
					// from the reply.
					intent.putExtra("bilid", "000");
					intent.putExtra("gifiid", GiftID);
					intent.putExtra("hideinfo", hideinfo);
					startActivity(intent);

					finish();
				}else if(Sts.equalsIgnoreCase("fail")){
					Toast.makeText(getApplicationContext(),
							msg, Toast.LENGTH_LONG).show();
				}

				else {
					Toast.makeText(getApplicationContext(),
							"Order not placed", Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				// unparsable response, stay on this page
			}

			// Close progressdialog
			mProgressDialog.dismiss();

		}

	}

/********************************************************************************************************************************************************
 * Fetching Billing Address From Server
 *******************************************************************************************************************************************************************************************************************/
	private class GetInfo extends AsyncTask<Void, Void, Void> {

		/**
		 * Account name, email, phone and other phone, fetched in the background and copied into
		 * the billing fields in onPostExecute.
		 */
		String fn, em, ph,otherphone;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The customer id is URL-encoded before it is appended.
			JSONObject jobj = x.JsonGet(WebAPI.Baseurlnew+ "login/accountinfo/?customerId="
					+ URLEncoder.encode(userDetails.getid()));

			try {

				JSONObject job = jobj.getJSONArray("DATA").getJSONObject(0);

				fn = job.getString("name");
				em = job.getString("email");
				ph = job.getString("phone");
				otherphone= job.getString("otherphone");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// These calls replace whatever the billing fields held, so account data wins over any
			// earlier value.
			B_FName.setText(fn);
			B_Email.setText(em);
			B_PhoneNo.setText(ph);
			B_PhoneNo_Alt.setText(otherphone);

		}

	}

	/**
	 * Startup task that prefills the delivery and gift fields from the customer's last order,
	 * parsing the reply the same way as GetLastorderdata.
	 */
	public class LastorderDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Allbillinfo.this);

		String resp;

		@Override
		protected void onPreExecute() {

			// Set progressdialog message
			mProgressDialog
					.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);

			// Show progressdialog
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			String URL =WebAPI.Baseurlnew+ "cart/lastorderDetail?customerId="
						+ userDetails.getid();

			// The JSON is turned into text here and parsed again in onPostExecute, where the views
			// can be touched.
			resp = x.JsonGet(URL).toString();
			return resp;
		}

		@Override
		protected void onPostExecute(String result) {
			try {

				JSONObject job = new JSONObject(result).getJSONArray("DATA").getJSONObject(0);

				String result1 = job.getString("result");

				// Only a success result prefills. Anything else leaves the preference-based
				// delivery fields and the empty gift fields alone.
				if (result1.equalsIgnoreCase("success")) {
					DFName = job.getString("shipping_firstname");

					Dstreet = job.getString("shipping_address");

					DPhNo = job.getString("shipping_telephone");
					DPhNo_Alt = job.getString("shipping_telephonealt");

					GitftTo = job.getString("recipient");

					GiftFrom = job.getString("sender");

					Giftmsgoncak =job.getString("messageOnCake");

					GitftMess = job
							.getString("giftMessage");
					GiftInstu = job
							.getString("specialInstration");
					String isamehideinfo=job
							.getString("hideinfo");

					if(isamehideinfo.equalsIgnoreCase("1")){
						hideinfo="1";
					hideCB.setChecked(true);

					}else{
						hideinfo="0";
						hideCB.setChecked(false);
					}

					SetMyText(D_FName, DFName);
					SetMyText(D_Add, Dstreet);
					SetMyText(D_PhoneNo, DPhNo);
					SetMyText(D_PhoneNo_Alt, DPhNo_Alt);

					To.setText(GitftTo);
					From.setText(GiftFrom);

					Messageoncake.setText(Html.fromHtml(Giftmsgoncak));
					GiftMessage.setText(Html.fromHtml(GitftMess));
					// Unlike the two messages, the instructions are shown without HTML decoding.
					Instructions.setText(GiftInstu);

				}

			} catch (Exception e) {
				// no previous order to prefill from
			}

			// Dismissed after the try, so the startup dialog closes whether or not the prefill
			// succeeded.
			mProgressDialog.dismiss();
		}

	}

	/**
	 * Asks the server whether this customer's order counts as cake, then shows or hides the cake
	 * message together with its counter.
	 */
	private class Getcakeis extends AsyncTask<Void, Void, Void> {

		String iscake;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			JSONObject jobj = x.JsonGet(WebAPI.Baseurlnew+ "product/getcakestatus?customerId="
					+ URLEncoder.encode(userDetails.getid()));

			try {

				JSONObject job = jobj.getJSONArray("DATA").getJSONObject(0);

				iscake = job.getString("iscake");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// yes, in any letter case, shows the field. Any other value hides it and also clears
			// it, so SendDetails sends an empty cake message.
			if(iscake.equalsIgnoreCase("yes")){

				Messageoncake.setVisibility(View.VISIBLE);
				textwatch.setVisibility(View.VISIBLE);

				}
				else{
					Messageoncake.setText("");
					textwatch.setVisibility(View.GONE);
					Messageoncake.setVisibility(View.GONE);

			}

		}

	}

}
