/*
 * Lets the user view and edit an existing order's billing, delivery, gift-message and
 * delivery-date details, for the order id passed in the "OrdeID" extra. When online, initview
 * starts CartDATA, which loads the order and fills four tabbed sections; onClick switches tabs
 * from the labels and continue buttons. The save button runs BillingValidate, DeliveryValidate and
 * GiftValidate in that order and opens the tab of the first group that fails; only when all pass
 * does SendDetails send the fields. Header icons open the cart, search, a popup menu that depends
 * on login, or a phone call; the menu's rating entry chains dialogs that share state through
 * fields.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.MenuInflater;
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
 * One instance acts as the click listener for header icons, tab labels and buttons, and as the
 * date-set callback for the delivery-date picker; onItemSelected writes a country name into the
 * billing country field.
 */
public class Editorderaddress extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener,
		DatePickerDialog.OnDateSetListener {

	/**
	 * Billing inputs. B_Email and B_PhoneNo are disabled in initview, so they only show what the
	 * server returned, yet BillingValidate still checks both.
	 */
	EditText B_FName, B_LName, B_Email, B_Add, B_City, B_State, B_Country,
			B_PostalCode, B_PhoneNo, B_PhoneNo_Alt;

	/**
	 * Delivery inputs. City, state and postal code are made unfocusable in initview, so they
	 * change only through the server load or code.
	 */
	EditText D_FName, D_LName, D_Add, D_City, D_State, D_PostalCode,
			D_PhoneNo, D_PhoneNo_Alt,  Instructions;

	/**
	 * Gift inputs; To, From and GiftMessage are required by GiftValidate, Messageoncake is shown
	 * only for cake orders.
	 */
	EditText To, From, Messageoncake, GiftMessage,gst;

	ImageView menu, cart, search, callUs, home_logo;
	Button Orderdare;
	Button BillConti, ShipConti, MsgConti, PayConti;
	LinearLayout LayBill, LayShipp, LayMsg, LayOrder, datelaymain,
			editoderdatenew;
	/**
	 * D_Country is a plain TextView; the copy checkbox resets it to "India", and SendDetails sends
	 * its text as shipping_country.
	 */
	TextView txtBill, txtShip, txtMsg, txtOrder, dateorder, Tot, D_Country;

	/**
	 * Values copied from the editOrder response in CartDATA before they are put into the fields;
	 * SendDetails reads the fields, not these strings, so the user's edits are what get sent.
	 */
	String BFName, BLName, BPhNo, BPhNoAlt, Bstreet, BCity, BState, BPin,
			BCountry;
	String DFName, DLName, DPhNo, DPhNoAlt, Dstreet, DCity, DState, DPin,
			DCountry, BILLING_COUNTRY;
	/**
	 * suss holds the response's result flag, and iscake and editDate are "yes"/other flags that
	 * decide whether the cake message and the date section are visible.
	 */
	String GTO, GFrom, Gmsgco, Gmsgm, Gspe, OrderDATE, BillId, suss, editDate,
			GiftID, ShippID, GSTNO, iscake;

	/**
	 * Set once in initview from ConnectionDetector; it decides whether the order is loaded at all.
	 */
	Boolean isInternetPresent = false;

	/**
	 * data supplies the login status (1 means logged in) for the cart and menu icons, while
	 * userSession below supplies the customer id for the order request.
	 */
	UserDetails data = new UserDetails(this);

	RatingBar ratingBar;
	CheckBox paypal, detailCheckBox;
	AlertDialog alertDialogAndroid, alertDialogAndroid1,
			alertDialogAndroid2, alertDialogAndroid3;
	TextView cancle, cancle1, cancleaws;
	Button send_cancle, send_apply;
	TextView emailtext, feedbacktext, apply1, apply, textwatch, textwatch1,
			applyaws;
	UserDetails userSession = new UserDetails(this);
	CheckBox improvement, problem, payu;
	CheckBox ccAvenueCheckBox;

	/**
	 * Filled with today's date each time the picker opens and used as its first selection.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Myid is the order id from the launching intent and goes into both the load and the update
	 * request; srtingno is the last rating as text, null until the user rates, and it keeps its
	 * value across later openings of the rating dialog.
	 */
	String Myid, srtingno;

	/**
	 * JSON fetch helper used by CartDATA; SendDetails and feedbackclass each create their own.
	 */
	Jp x = new Jp();
	ScrollView scroll;
	/**
	 * The activity itself, used to inflate and build the rating and feedback dialogs.
	 */
	final Context dialogContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editorderaddress);
		Intent i = getIntent();
		// Read before initview because initview may start CartDATA, whose background request
		// builds its URL from Myid.
		Myid = i.getStringExtra("OrdeID");

		initview();

		// Attached after initview because detailCheckBox is only bound there. Checking copies just
		// the first name, phone and alternate phone from billing; unchecking clears name, address
		// and phones and resets the country, while city, state and postal code keep their values.
		detailCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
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
							D_LName.setText("");
							D_Add.setText("");
							D_Country.setText("India");
							D_PhoneNo.setText("");
							D_PhoneNo_Alt.setText("");

						}
					}
				});

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

		// These counters are attached after initview has started CartDATA, but that task's
		// onPostExecute runs on the main thread only after onCreate returns, so the watchers are
		// in place when the loaded messages are set and the "Left" counts reflect them.
		GiftMessage.addTextChangedListener(mTextEditorWatcher);
		Messageoncake.addTextChangedListener(mTextEditorWatcher1);

		Date now = Calendar.getInstance().getTime();

		SimpleDateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate1 = df1.format(now);

	}

	/**
	 * Empties every billing, delivery, gift and instruction field; D_Country, gst and the delivery
	 * date are left as they are.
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
	 * Binds every view and listener, then loads the order if a connection exists; it needs
	 * setContentView to have run first, since every lookup goes through findViewById.
	 */
	protected void initview() {

		detailCheckBox = (CheckBox) findViewById(R.id.DetailCB);

		// Back closes the screen without sending any edits.
		buy_Back = (ImageView) findViewById(R.id.buy_Back);
		buy_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		menu = (ImageView) findViewById(R.id.Buy_menu);
		cart = (ImageView) findViewById(R.id.Buy_cart);
		search = (ImageView) findViewById(R.id.Buy_search);
		callUs = (ImageView) findViewById(R.id.Buy_CallUs);
		menu.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		callUs.setOnClickListener(this);

		D_FName = (EditText) findViewById(R.id.Del_First_Name);
		D_LName = (EditText) findViewById(R.id.Del_last_Name);
		D_Add = (EditText) findViewById(R.id.Del_Address);
		D_City = (EditText) findViewById(R.id.Del_city);
		// The city, state, country and postal code of the delivery address cannot take focus, so
		// the user cannot type into them.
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
		// Email and primary phone are shown but cannot be edited; they are not sent in the update
		// request either.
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

		txtBill.setOnClickListener(this);
		txtShip.setOnClickListener(this);
		txtMsg.setOnClickListener(this);
		txtOrder.setOnClickListener(this);
		BillConti.setOnClickListener(this);
		ShipConti.setOnClickListener(this);
		MsgConti.setOnClickListener(this);
		// Opens a light-themed date picker for a new delivery date; the chosen date arrives in
		// onDateSet through this activity.
		editoderdatenew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// c serves both as the picker's first selection and as the base for its minimum
				// date.
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog datePickerDialog = new DatePickerDialog(
						Editorderaddress.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
						Editorderaddress.this, mYear, mMonth, mDay);

				// After 17:00 the earliest selectable delivery date is tomorrow
				try {
					// Now is formatted as HH:mm and parsed again, so d1 and d2 fall on the same
					// base day and compareTo compares only the time of day: at 18:30 the result is
					// positive and the minimum becomes this time tomorrow, while at exactly 17:00
					// it is 0 and today stays selectable.
					Date d = new Date();
					SimpleDateFormat df = new SimpleDateFormat("HH:mm");
					String ctime = df.format(d);
					Date d1 = df.parse(ctime);
					Date d2 = df.parse("17:00");
					Log.i("ctime", ctime);
					if (d1.compareTo(d2) > 0) {
						Log.i("time", "condition check");
						c.add(Calendar.DAY_OF_MONTH, 1);

						datePickerDialog.getDatePicker().setMinDate(
								c.getTimeInMillis());

					} else {
						// Adding zero days leaves c at now, and the minimum is set one millisecond
						// before the current instant.
						c.add(Calendar.DAY_OF_MONTH, 0);
						datePickerDialog.getDatePicker().setMinDate(
								c.getTimeInMillis() - 1);
					}

				} catch (ParseException e) {

				}
				// If parsing failed, no minimum date was set, and the dialog still opens.
				datePickerDialog.setTitle("Select Delivery Date");

				datePickerDialog.show();

			}
		});
		Orderdare.setOnClickListener(this);

		// Offline, the fields stay empty and only an alert is shown, so a save attempt would then
		// fail validation.
		ConnectionDetector cd = new ConnectionDetector(Editorderaddress.this);
		isInternetPresent = cd.isConnectingToInternet();

		if (isInternetPresent) {
			new CartDATA().execute();

			// Records a visit to this screen under the given label.
			TrackUserData trackUserData=new TrackUserData(Editorderaddress.this);
			trackUserData.trackUser("Edit Order Information");
		} else {
			cd.showAlertDialog(Editorderaddress.this, "No Internet Connection",
					"You don't have internet connection.", false);
		}
	}

	/**
	 * Checks To, From and GiftMessage without stopping at the first failure, so every empty one
	 * gets an error; text that is blank after trimming or equals "null" in any letter case counts
	 * as empty. Each failure takes focus, so focus ends on the last failing field in this order.
	 * The cake message and instructions are not required.
	 */
	public boolean GiftValidate() {
		boolean result = true;
		if (To.getText().toString().trim().isEmpty()
				|| To.getText().toString().equalsIgnoreCase("null")
				|| To.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(To);
		} else {
			RemoveError(To);

		}
		if (From.getText().toString().trim().isEmpty()
				|| From.getText().toString().equalsIgnoreCase("null")
				|| From.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(From);
		} else {
			RemoveError(From);

		}
		if (GiftMessage.getText().toString().trim().isEmpty()
				|| GiftMessage.getText().toString().equalsIgnoreCase("null")
				|| GiftMessage.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(GiftMessage);
		} else {
			RemoveError(GiftMessage);

		}
		return result;
	}

	/**
	 * Checks the phone first and the first name last; since each failing field takes focus, focus
	 * ends on the topmost failing one, e.g. an empty postal code and an empty first name leave
	 * focus on the first name. The phone needs at least 10 characters, counting every character.
	 * Last name and alternate phone are not checked here.
	 */
	public boolean DeliveryValidate() {
		boolean result = true;
		if (D_PhoneNo.getText().toString().trim().isEmpty()
				|| D_PhoneNo.getText().toString().equalsIgnoreCase("null")
				|| D_PhoneNo.getText().toString().length() < 10) {
			result = false;
			D_PhoneNo.setError("Please enter ten digit phone number");
			D_PhoneNo.requestFocus();
		} else {
			RemoveError(D_PhoneNo);

		}
		if (D_PostalCode.getText().toString().trim().isEmpty()
				|| D_PostalCode.getText().toString().equalsIgnoreCase("null")
				|| D_PostalCode.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(D_PostalCode);
		} else {
			RemoveError(D_PostalCode);

		}
		if (D_State.getText().toString().trim().isEmpty()
				|| D_State.getText().toString().equalsIgnoreCase("null")
				|| D_State.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(D_State);
		} else {
			RemoveError(D_State);

		}
		if (D_City.getText().toString().trim().isEmpty()
				|| D_City.getText().toString().equalsIgnoreCase("null")
				|| D_City.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(D_City);
		} else {
			RemoveError(D_City);

		}
		if (D_Add.getText().toString().trim().isEmpty()
				|| D_Add.getText().toString().equalsIgnoreCase("null")
				|| D_Add.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(D_Add);
		} else {
			RemoveError(D_Add);

		}
		if (D_FName.getText().toString().trim().isEmpty()
				|| D_FName.getText().toString().equalsIgnoreCase("null")
				|| D_FName.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(D_FName);
		} else {
			RemoveError(D_FName);

		}
		return result;
	}

	/**
	 * Returns false if the phone is shorter than 10 characters, the email does not match
	 * isValidEmail or is empty or "null", or the first name is empty; address, city, state and
	 * postal code are not checked.
	 */
	public boolean BillingValidate() {
		boolean result = true;

		if (B_PhoneNo.getText().toString().trim().isEmpty()
				|| B_PhoneNo.getText().toString().equalsIgnoreCase("null")
				|| B_PhoneNo.getText().toString().length() < 10) {
			result = false;
			B_PhoneNo.setError("Please enter ten digit phone number");
			B_PhoneNo.requestFocus();

		} else {
			RemoveError(B_PhoneNo);

		}

		if (!isValidEmail(B_Email.getText().toString())) {
			B_Email.setError("Invalid Email Id");
			result = false;
		} else {
			RemoveError(B_Email);
		}

		if (B_Email.getText().toString().trim().isEmpty()
				|| B_Email.getText().toString().equalsIgnoreCase("null")
				|| B_Email.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(B_Email);
		} else {
			RemoveError(B_Email);

		}

		if (B_FName.getText().toString().trim().isEmpty()
				|| B_FName.getText().toString().equalsIgnoreCase("null")
				|| B_FName.getText().toString().length() <= 0) {
			result = false;
			NotifyEmptyField(B_FName);
		} else {
			RemoveError(B_FName);

		}

		return result;
	}

	private void RemoveError(EditText cs) {
		cs.setError(null);
	}

	/**
	 * Marks the field, moves focus to it and scrolls the form to the top, so the tab header is in
	 * view.
	 */
	public void NotifyEmptyField(EditText cs) {
		cs.setError("This field cannot be empty");

		cs.requestFocus();
		scroll.fullScroll(View.FOCUS_UP);

	}

	/**
	 * Dispatches on the identity of the clicked view, so each view registered with this listener
	 * must be one of the fields compared below.
	 */
	@Override
	public void onClick(View v) {

		// Save runs billing, then the optional billing alternate phone, then delivery, then the
		// optional delivery alternate phone, then gift checks, and sends only if all pass; each
		// failure opens the tab holding the bad field. E.g. a billing alternate phone of "12345"
		// has 5 characters, gets an error and shows the billing tab, and delivery is not checked
		// at all.
		if (v == Orderdare) {
			if (BillingValidate()) {
				if (!TextUtils.isEmpty(B_PhoneNo_Alt.getText().toString())) {

					if (B_PhoneNo_Alt.getText().toString().length() < 10) {
						B_PhoneNo_Alt
								.setError("Please enter ten digit phone number");
						B_PhoneNo_Alt.requestFocus();
						txtBill.callOnClick();

					} else {
						if (DeliveryValidate()) {
							if (TextUtils.isEmpty(D_PhoneNo_Alt.getText()
									.toString())) {
								if (GiftValidate()) {
									new SendDetails().execute();
								} else {
									txtMsg.callOnClick();

								}
							} else {
								if (D_PhoneNo_Alt.getText().toString().length() < 10) {
									D_PhoneNo_Alt
											.setError("Please enter ten digit phone number.");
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
						if (TextUtils.isEmpty(D_PhoneNo_Alt.getText()
								.toString())) {
							if (GiftValidate()) {
								new SendDetails().execute();
							} else {
								txtMsg.callOnClick();

							}
						} else {
							if (D_PhoneNo_Alt.getText().toString().length() < 10) {
								D_PhoneNo_Alt
										.setError("Please enter ten digit phone number.");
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
		}
		else if (v == BillConti) {
			txtShip.callOnClick();
		} else if (v == ShipConti) {
			txtMsg.callOnClick();
		} else if (v == MsgConti) {
			txtOrder.callOnClick();
		}
		else if (v == txtBill) {

			txtShip.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtBill.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtMsg.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtOrder.setBackgroundColor(getResources().getColor(
					R.color.white));
			LayBill.setVisibility(View.VISIBLE);
			LayMsg.setVisibility(View.GONE);
			LayOrder.setVisibility(View.GONE);
			LayShipp.setVisibility(View.GONE);
		}
		else if (v == txtShip) {

			txtShip.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtBill.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtMsg.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtOrder.setBackgroundColor(getResources().getColor(
					R.color.white));
			LayBill.setVisibility(View.GONE);
			LayShipp.setVisibility(View.VISIBLE);
			LayMsg.setVisibility(View.GONE);
			LayOrder.setVisibility(View.GONE);
			scroll.fullScroll(View.FOCUS_UP);
		}
		else if (v == txtMsg) {

			txtMsg.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtShip.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtBill.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtOrder.setBackgroundColor(getResources().getColor(
					R.color.white));
			LayBill.setVisibility(View.GONE);
			LayShipp.setVisibility(View.GONE);
			LayOrder.setVisibility(View.GONE);
			LayMsg.setVisibility(View.VISIBLE);
		} else if (v == txtOrder) {

			txtOrder.setBackgroundColor(getResources().getColor(
					R.color.changecolor));
			txtShip.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtBill.setBackgroundColor(getResources().getColor(
					R.color.white));
			txtMsg.setBackgroundColor(getResources().getColor(
					R.color.white));
			LayBill.setVisibility(View.GONE);
			LayShipp.setVisibility(View.GONE);
			LayMsg.setVisibility(View.GONE);
			LayOrder.setVisibility(View.VISIBLE);
		}
		else if (v == cart) {
			// Logged-in users go straight to the cart; others go to login with request code 1,
			// which onActivityResult turns into a cart visit.
			if (data.GetStatus() == 1) {
				Intent cart = new Intent(getApplicationContext(), Cart.class);
				startActivity(cart);
			} else {
				Intent login = new Intent(getApplicationContext(),
						Login_page.class);
				startActivityForResult(login, 1);
			}

		} else if (v == search) {

			Intent search = new Intent(getApplicationContext(), Search.class);
			startActivity(search);

		}
		else if (v == menu) {
			// Logged-in users get the popup2 menu, others the popup menu; items are matched by
			// their title text, so titles in those menu resources must equal these case labels
			// exactly.
			if (data.GetStatus() == 1) {

				PopupMenu popup = new PopupMenu(Editorderaddress.this, menu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.popup2, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						switch ((String) item.getTitle()) {
							case "My Account":

								Intent am = new Intent(getApplicationContext(),
										MyAccount.class);
								startActivity(am);
								break;

							case "Track Order":

								Intent track_ord = new Intent(
										getApplicationContext(),
										TrackOrder.class);
								startActivity(track_ord);
								break;
							case "FAQ":
								Intent faq = new Intent(
										getApplicationContext(), MenuPage.class);
								faq.putExtra("url", WebAPI.BaseUrl
										+ "getpages.php?pageId=51");

								startActivity(faq);
								break;
							case "Policies":
								Intent policy = new Intent(
										getApplicationContext(), PoliciesPage.class);

								startActivity(policy);
								break;

							case "Corporate Gifts":
								Intent corporate = new Intent(
										getApplicationContext(),
										Corporatepage.class);
								startActivity(corporate);
								break;

							case "Disclaimer":
								Intent temp = new Intent(
										getApplicationContext(), MenuPage.class);
								temp.putExtra("url", WebAPI.BaseUrl
										+ "getDisclaimer.php");

								startActivity(temp);
								break;

							case "About Us":
								Intent about = new Intent(
										getApplicationContext(), aboutus.class);
								startActivity(about);
								break;

							case "Contact Us":
								Intent contact_us = new Intent(
										getApplicationContext(), ContactUs.class);
								startActivity(contact_us);
								break;
							// Shares a plain-text invitation with a store link built from this
							// app's package name, through the system chooser.
							case "Invite Friends":

								Intent sendIntent5 = new Intent();
								sendIntent5.setAction(Intent.ACTION_SEND);
								sendIntent5.setType("text/plain");
								sendIntent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								sendIntent5
										.putExtra(
												Intent.EXTRA_SUBJECT,
												"Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								sendIntent5
										.putExtra(
												Intent.EXTRA_TEXT,
												"http://play.google.com/store/apps/details?id="
														+ getApplicationContext()
														.getPackageName());
								startActivity(Intent.createChooser(sendIntent5,
										"Share link!"));

								break;

							case "Customized Order":

								Intent delvry = new Intent(
										getApplicationContext(), MenuPage.class);
								delvry.putExtra("url", 	WebAPI.Baseurlnew+
										getResources().getString(R.string.customizedord));
								startActivity(delvry);

								break;

							case "Extra Delivery Charge":

								Intent exDelvry = new Intent(
										getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(exDelvry);

								break;

							case "Loving Us?":
								rating();
								break;

							case "Payment Options":

								Intent pay = new Intent(
										getApplicationContext(),MenuPage.class);
								pay.putExtra("url", 	WebAPI.Baseurlnew+
										getResources().getString(R.string.paymentotion));
								startActivity(pay);

								break;

							// Removes the stored user from the local database and sets the login
							// status to 0 before opening the splash screen; this activity is not
							// finished.
							case "Logout":
								Intent myaccount = new Intent(
										getApplicationContext(),
										SplashScreen.class);
								db database = new db(
										Editorderaddress.this);
								database.open();
								database.deleteUser();
								database.close();
								data.SetStatus(0);
								startActivity(myaccount);
								break;

							default:
								break;
						}
						return true;
					}
				});
				popup.show();

			} else {
				PopupMenu popup = new PopupMenu(Editorderaddress.this, menu);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.popup, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						switch ((String) item.getTitle()) {
							case "Login / Sign Up":

								Intent intent = new Intent(
										getApplicationContext(),
										Login_page.class);
								startActivity(intent);
								break;

							case "Track Order":

								Intent track_ord = new Intent(
										getApplicationContext(),
										TrackOrder.class);
								startActivity(track_ord);
								break;
							case "FAQ":
								Intent faq = new Intent(
										getApplicationContext(), MenuPage.class);
								faq.putExtra("url", WebAPI.BaseUrl
										+ "getpages.php?pageId=51");

								startActivity(faq);
								break;

							case "Policies":
								Intent policy = new Intent(
										getApplicationContext(), PoliciesPage.class);

								startActivity(policy);
								break;

							case "Corporate Gifts":
								Intent corporate = new Intent(
										getApplicationContext(),
										Corporatepage.class);
								startActivity(corporate);
								break;

							case "Disclaimer":
								Intent temp = new Intent(
										getApplicationContext(), MenuPage.class);
								temp.putExtra("url", WebAPI.BaseUrl
										+ "getDisclaimer.php");

								startActivity(temp);
								break;

							case "About Us":
								Intent about = new Intent(
										getApplicationContext(), aboutus.class);
								startActivity(about);
								break;

							case "Contact Us":
								Intent contact_us = new Intent(
										getApplicationContext(), ContactUs.class);
								startActivity(contact_us);
								break;
							case "Invite Friends":

								Intent sendIntent5 = new Intent();
								sendIntent5.setAction(Intent.ACTION_SEND);
								sendIntent5.setType("text/plain");
								sendIntent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								sendIntent5
										.putExtra(
												Intent.EXTRA_SUBJECT,
												"Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								sendIntent5
										.putExtra(
												Intent.EXTRA_TEXT,
												"http://play.google.com/store/apps/details?id="
														+ getApplicationContext()
														.getPackageName());
								startActivity(Intent.createChooser(sendIntent5,
										"Share link!"));

								break;
							case "Customized Order":

								Intent delvry = new Intent(
										getApplicationContext(), MenuPage.class);
								delvry.putExtra("url", WebAPI.Baseurlnew+
										getResources().getString(R.string.customizedord));
								startActivity(delvry);

								break;

							case "Extra Delivery Charge":

								Intent exDelvry = new Intent(
										getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(exDelvry);

								break;

							case "Loving Us?":
								rating();
								break;

							case "Payment Options":

								Intent pay = new Intent(
										getApplicationContext(),MenuPage.class);
								pay.putExtra("url", 	WebAPI.Baseurlnew+
										getResources().getString(R.string.paymentotion));
								startActivity(pay);

								break;
							default:
								break;
						}
						return true;
					}
				});
				popup.show();

			}
		} else if (v == callUs) {
			// Below API 23, call permission is granted at install time, so the call starts
			// directly; from API 23 checkcall handles the runtime permission.
			if (Build.VERSION.SDK_INT < 23) {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:+910000000000"));
				if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(intent);
			} else {
				checkcall();
			}
		}
	}

	/**
	 * Request code that ties checkcall's permission request to onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

	/**
	 * The permission request returns asynchronously, so when permission is missing no call is
	 * placed now; onRequestPermissionsResult places it once the user grants it.
	 */
	public void checkcall() {
		// Requests the call permission if missing, otherwise starts the call
		if (ContextCompat.checkSelfPermission(Editorderaddress.this, Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(Editorderaddress.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
		} else {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:+910000000000"));
			if (ActivityCompat.checkSelfPermission(Editorderaddress.this, Manifest.permission.CALL_PHONE)
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(callIntent);
		}
	}

	/**
	 * grantResults can be empty when the request is interrupted, hence the length check before
	 * reading the first entry; a denial only shows a toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:+910000000000"));
					if (ActivityCompat.checkSelfPermission(Editorderaddress.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * position is used directly as an index into CountryDetails.country, so the adapter behind the
	 * view must list countries in that same order and size.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {

		String selectdcountry = CountryDetails.country[position];
		B_Country.setText(selectdcountry);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Returns false for null; otherwise the whole text must match the platform's email pattern, so
	 * an empty string fails.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	private GoogleApiClient client;



	/**
	 * Loads the order being edited and fills the form; run from initview only when a connection
	 * exists.
	 */
	public class CartDATA extends AsyncTask<Void, Void, String> {
		/**
		 * Created when the task object is built on the UI thread, and shown non-cancelable until
		 * onPostExecute dismisses it.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(
				Editorderaddress.this);
		String resp;

		protected void onPreExecute() {

			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(Void... urls) {
			// The request identifies the order by the session's customer id and the order id from
			// the intent.
			String URL = WebAPI.Baseurlnew + "login/editOrder?customerId="
					+ userSession.getid() + "&orderId=" + Myid;
			resp = x.JsonGet(URL).toString();

			return resp;
		}

		/**
		 * Reads the first element of the DATA array and fills the form only when its result equals
		 * "success" in any letter case. Any exception, including a missing key, is swallowed and
		 * stops filling at that point, and the dialog is still dismissed afterwards. Billing last
		 * name, address, city, state and postal code are not filled from the response.
		 */
		protected void onPostExecute(String result) {

			JSONObject jobj;
			try {
				jobj = new JSONObject(result);
				JSONArray DATA = jobj.getJSONArray("DATA");
				JSONObject c;
				c = DATA.getJSONObject(0);
				suss = c.getString("result");

				if (suss.equalsIgnoreCase("success")) {
					BFName = c.getString("name");
					BPhNo = c.getString("phone");
					BPhNoAlt = c.getString("otherphone");

					DFName = c.getString("shipping_firstname");
					Dstreet = c.getString("shipping_address");
					DCity = c.getString("shipping_city");
					DState = c.getString("shipping_state");
					DPin = c.getString("shipping_pincode");

					DPhNo = c.getString("shipping_telephone");
					DPhNoAlt = c.getString("shipping_telephonealt");

					GTO = c.getString("recipient");
					GFrom = c.getString("sender");
					Gmsgco = c.getString("messageOnCake");
					Gmsgm = c.getString("giftMessage");
					Gspe = c.getString("specialInstration");
					OrderDATE = c.getString("deliveryDate");
					editDate = c.getString("editDate");


					/* Set values in editext */

					/* Billing */
					B_FName.setText(BFName);
					B_Email.setText(c.getString("email"));
					B_PhoneNo.setText(BPhNo);
					B_PhoneNo_Alt.setText(BPhNoAlt);
					/* Shipping */
					D_FName.setText(DFName);
					D_Add.setText(Dstreet);
					D_City.setText(DCity);
					D_State.setText(DState);
					D_PostalCode.setText(DPin);
					D_PhoneNo.setText(DPhNo);
					D_PhoneNo_Alt.setText(DPhNoAlt);
					/* Gift msg */
					To.setText(GTO);
					From.setText(GFrom);
					iscake = c.getString("iscake");

					// For cake orders the cake message and its 25-character counter are shown and
					// filled; otherwise the message is cleared, so an empty messageOnCake is what
					// gets sent.
					if (iscake.equalsIgnoreCase("yes")) {
						Messageoncake.setVisibility(View.VISIBLE);
						textwatch.setVisibility(View.VISIBLE);
						Messageoncake.setText(Gmsgco);
					}
					else
					{
						Messageoncake.setText("");
						textwatch.setVisibility(View.GONE);
						Messageoncake.setVisibility(View.GONE);
					}

					GiftMessage.setText(Gmsgm);
					Instructions.setText(Gspe);
					/* Order date */
					dateorder.setText(OrderDATE);

					// The delivery-date section, and with it the date picker, is shown only when
					// the response allows editing the date.
					if (editDate.equalsIgnoreCase("yes")) {
						datelaymain.setVisibility(View.VISIBLE);

					} else {
						datelaymain.setVisibility(View.GONE);
					}
				}

			} catch (Exception e) {

			}

			mProgressDialog.dismiss();
		}

	}

	/**
	 * Sends the edited order to the server after all validation in onClick has passed, then
	 * reports the server's message.
	 */
	public class SendDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(
				Editorderaddress.this);
		String Sts;
		Jp x = new Jp();

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Every value is URL-encoded into a GET query. Only the billing name and alternate
			// phone are sent from billing, and the delivery date is sent as dateorder's current
			// text: the server's own string, or d-M-yyyy after a pick.
			String URL = WebAPI.Baseurlnew
					+ "login/updateOrder?orderId="
					+ URLEncoder.encode(Myid)+ "&shipping_firstname="
					+ URLEncoder.encode(D_FName.getText().toString())
					+ "&shipping_addressess="
					+ URLEncoder.encode(D_Add.getText().toString())

					+ "&shipping_city="
					+ URLEncoder.encode(D_City.getText().toString())

					+ "&shipping_state="
					+ URLEncoder.encode(D_State.getText().toString())

					+ "&shipping_country="
					+ URLEncoder.encode( D_Country.getText().toString())

					+ "&shipping_pincode="
					+ URLEncoder.encode(D_PostalCode.getText().toString())

					+ "&shipping_telephone="
					+ URLEncoder.encode( D_PhoneNo.getText().toString())

					+ "&shipping_telephonealt="
					+ URLEncoder.encode( D_PhoneNo_Alt.getText().toString())

					+ "&name="
					+ URLEncoder.encode(B_FName.getText().toString()) + "&otherphone="
					+ URLEncoder.encode( B_PhoneNo_Alt.getText().toString())

					+ "&recipient="
					+ URLEncoder.encode(To.getText().toString())

					+ "&sender="
					+ URLEncoder.encode(From.getText().toString())

					+ "&messageOnCake="
					+ URLEncoder.encode(Messageoncake.getText().toString())

					+ "&giftMessage="
					+ URLEncoder.encode(GiftMessage.getText().toString())

					+ "&specialInstration="
					+ URLEncoder.encode(Instructions.getText().toString())

					+ "&deliveryDate="
					+ URLEncoder.encode(dateorder.getText().toString());
			Sts = x.JsonGet(URL).toString();

			return Sts;

		}

		/**
		 * The progress dialog is closed first, so a JSONException leaves the screen with no
		 * message. On success a non-cancelable dialog shows the server message, and its Ok opens
		 * Home and finishes this activity; otherwise the server message appears as a toast.
		 */
		protected void onPostExecute(String result) {

			mProgressDialog.dismiss();
			try {
				JSONObject jobj = null;
				jobj = new JSONObject(result);

				JSONArray DATA = jobj.getJSONArray("DATA");
				JSONObject c = null;

				c = DATA.getJSONObject(0);

				if (c.getString("result").equalsIgnoreCase("success")) {
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							Editorderaddress.this);
					builder.setCancelable(false);
					builder.setMessage(c.getString("message"));
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialogInterface, int i) {
									Intent intent = new Intent(
											getApplicationContext(), Home.class);
									startActivity(intent);
									finish();

								}
							});

					builder.show();
				} else {

					Toast.makeText(getApplicationContext(),
							c.getString("message"), Toast.LENGTH_LONG).show();
				}

			} catch (JSONException e) {

			}

		}
	}

	/**
	 * monthOfYear is zero-based, hence +1, and no zero padding is added: day 5 of month index 2
	 * becomes "5-3-" followed by the year.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		dateorder.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
	}


	/**
	 * Completes the cart path from onClick: a login started with request code 1 that returns
	 * result code 1 opens the cart.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1
				&& resultCode ==1) {
			Intent Intent = new Intent(getApplicationContext(), Cart.class);
			startActivity(Intent);

		}
	}

	/**
	 * Shows how many of 250 characters remain in the gift message, e.g. 40 typed characters give
	 * "Left 210"; text longer than 250 gives a negative count.
	 */
	private final TextWatcher mTextEditorWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			textwatch1.setText("Left " + String.valueOf(250 - s.length()));

		}
	};
	/**
	 * Same counter for the cake message with a limit of 25, shown in textwatch.
	 */
	private final TextWatcher mTextEditorWatcher1 = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			textwatch.setText("Left " + String.valueOf(25 - s.length()));

		}
	};

	/**
	 * "yes"/"no" strings set by the feedback dialog's checkboxes and sent by feedbackclass; they
	 * are reset to "no" on cancel or after a successful send.
	 */
	String problemFlag = "no", improvementFlag = "no";
	ImageView buy_Back;

	/**
	 * Posts the feedback form and thanks the user on success.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(
				Editorderaddress.this);
		String Sts;
		Jp x = new Jp();

		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			// Sends both flags, the feedback text and the email as an encoded GET query.
			String URL = WebAPI.Baseurlnew + "login/feedback"
					+ "?Issue_Problem=" + URLEncoder.encode(problemFlag)
					+ "&Enhancements_Improvements="
					+ URLEncoder.encode(improvementFlag) + "&feedback_text="
					+ URLEncoder.encode(feedbacktext.getText().toString())
					+ "&email="
					+ URLEncoder.encode(emailtext.getText().toString());

			// Parsing happens here in the background; on a JSONException only a log line is
			// written and Sts stays null.
			JSONObject job = x.JsonGet(URL);

			try {

				JSONArray DATA = job.getJSONArray("DATA");
				JSONObject c = null;
				c = DATA.getJSONObject(0);

				Sts = c.getString("result");

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			return Sts;

		}

		protected void onPostExecute(String result) {

			mProgressDialog.dismiss();

			// The constant is the receiver, so a null result simply counts as failure and shows
			// nothing.
			if ("success".equalsIgnoreCase(result)) {
				problemFlag = "no";
				improvementFlag = "no";
				Toast.makeText(getApplicationContext(),
						"Thank you for your feedback.", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Shows a transparent-background rating dialog; the chosen rating is kept in srtingno and
	 * decides, on apply, whether feedback or store dialogs follow.
	 */
	public void rating() {

		final View dialogView = LayoutInflater.from(dialogContext).inflate(
				R.layout.ratingdilog, null);

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				dialogContext);

		alertDialog.setView(dialogView);

		alertDialogAndroid = alertDialog.create();

		Drawable myDrawable = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid.getWindow().setBackgroundDrawable(myDrawable);

		alertDialogAndroid.show();

		cancle = (TextView) dialogView.findViewById(R.id.rat_cancle);
		apply = (TextView) dialogView.findViewById(R.id.rat_apply);

		ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBarnew);

		ratingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {

						// String.valueOf on the float gives text such as "4.0", which the apply
						// handler compares against.
						srtingno = String.valueOf(rating);

					}
				});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid.dismiss();
			}
		});

		// Low ratings ask for feedback, high ratings lead to the store
		apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Log.e("srtingno", "srtingno" + srtingno);
				// Only whole ratings 1 to 5 lead anywhere; a value such as "2.5" or "0.0" matches
				// no branch, so nothing happens and the dialog stays open. Because srtingno
				// persists, reopening the dialog and pressing apply reuses the earlier rating.
				if (srtingno == null) {

					Toast.makeText(getApplicationContext(),
							"Please select rate", Toast.LENGTH_LONG).show();

				} else if (srtingno.equalsIgnoreCase("1.0")
						|| srtingno.equalsIgnoreCase("2.0")
						|| srtingno.equalsIgnoreCase("3.0")) {
					feedback();

					alertDialogAndroid.dismiss();
				} else if (srtingno.equalsIgnoreCase("4.0")
						|| srtingno.equalsIgnoreCase("5.0")) {
					aws();

					alertDialogAndroid.dismiss();
				}

			}
		});

	}

	/**
	 * Dialog for high ratings whose apply opens this app's store page.
	 */
	public void aws() {

		final View dialogView = LayoutInflater.from(dialogContext).inflate(
				R.layout.awesomediload, null);

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				dialogContext);

		alertDialog.setView(dialogView);

		alertDialogAndroid3 = alertDialog.create();

		Drawable myDrawable = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid3.getWindow().setBackgroundDrawable(myDrawable);

		alertDialogAndroid3.show();

		cancleaws = (TextView) dialogView.findViewById(R.id.aws_cancle);
		applyaws = (TextView) dialogView.findViewById(R.id.aws_apply);

		cancleaws.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid3.dismiss();
			}
		});

		applyaws.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Tries the market scheme first and, when no app handles it, falls back to the
				// store's web page for the same package.
				Uri uri = Uri.parse("market://details?id="
						+ getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				// Opens the store as a separate task and document that is not kept in history.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getApplicationContext()
											.getPackageName())));
				}

				alertDialogAndroid3.dismiss();
			}
		});

	}

	/**
	 * Dialog for low ratings whose apply moves on to the detailed feedback form in senddata.
	 */
	public void feedback() {

		final View dialogView = LayoutInflater.from(dialogContext).inflate(
				R.layout.feedbackdilog, null);

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				dialogContext);

		alertDialog.setView(dialogView);

		alertDialogAndroid1 = alertDialog.create();

		Drawable myDrawable = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid1.getWindow().setBackgroundDrawable(myDrawable);

		alertDialogAndroid1.show();

		cancle1 = (TextView) dialogView.findViewById(R.id.feedback_cancle);
		apply1 = (TextView) dialogView.findViewById(R.id.feedback_apply);

		cancle1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid1.dismiss();
			}
		});

		apply1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The form dialog is opened before this one is dismissed, so there is no gap
				// between the two.
				senddata();
				alertDialogAndroid1.dismiss();
			}
		});

	}

	/**
	 * Builds the feedback form; the send button stays disabled while the feedback text is empty,
	 * and sending requires a valid email.
	 */
	public void senddata() {

		final View dialogView = LayoutInflater.from(dialogContext).inflate(
				R.layout.senddatadislog, null);

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				dialogContext);

		alertDialog.setView(dialogView);

		alertDialogAndroid2 = alertDialog.create();

		Drawable myDrawable = new ColorDrawable(Color.TRANSPARENT);
		alertDialogAndroid2.getWindow().setBackgroundDrawable(myDrawable);

		alertDialogAndroid2.show();

		send_cancle = (Button) dialogView.findViewById(R.id.send_cancle);
		send_apply = (Button) dialogView.findViewById(R.id.send_apply);
		problem = (CheckBox) dialogView.findViewById(R.id.pro);
		improvement = (CheckBox) dialogView.findViewById(R.id.imp);
		feedbacktext = (TextView) dialogView.findViewById(R.id.feedbacktext);
		emailtext = (TextView) dialogView.findViewById(R.id.emailtext);

		// Runs once after the views are bound, so send starts disabled for an empty form; it must
		// follow the send_apply lookup because checkValidation uses it.
		checkValidation();

		// The same watcher is on both fields, but only the feedback text decides whether send is
		// enabled.
		feedbacktext.addTextChangedListener(mWatcher);

		emailtext.addTextChangedListener(mWatcher);

		// Checkboxes are created fresh for each form and start unchecked, while the flags are
		// fields; cancel and successful sends reset them to match.
		problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					problemFlag = "yes";
				} else {
					problemFlag = "no";
				}
			}
		});

		improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					improvementFlag = "yes";
				} else {
					improvementFlag = "no";
				}
			}
		});

		send_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				problemFlag = "no";
				improvementFlag = "no";
				alertDialogAndroid2.dismiss();
			}
		});

		send_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.e("proorimpo", "proorimpo" + improvementFlag + ","
						+ problemFlag);

				// An empty email gets "This field cannot be empty", a malformed one "Invalid Email
				// Id"; only a valid email starts feedbackclass and closes the form.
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
	 * Re-evaluates the send button after every change in the feedback or email field.
	 */
	TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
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
	 * Enables send exactly when the feedback text is non-empty; whitespace alone counts as text.
	 */
	private void checkValidation() {
		boolean enabled = !TextUtils.isEmpty(feedbacktext.getText());
		send_apply.setEnabled(enabled);
	}

}
