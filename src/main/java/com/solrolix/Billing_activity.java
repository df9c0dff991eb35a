/*
 * Collects a customer's billing address at checkout and submits it to the server. onCreate fills
 * the email from the stored user details, starts GetInfo to fetch a saved billing address into the
 * form, and loads the country spinner, whose choice is copied into B_Country. Pressing continue
 * runs BillingValidate; only if every check passes does SendDetails send the form as query
 * parameters. On a "success" reply it opens Shipping_activity with the returned bill id and closes
 * this screen. Both AsyncTasks store server values in activity fields that their onPostExecute
 * methods read back on the UI thread.
 */
package com.solrolix;

import Utility.ServiceUtility;
import Utility.WebAPI;

import android.Manifest;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
 * Serves as the click listener for the header icons and the continue button, and as the item
 * listener for the country spinner.
 */
public class Billing_activity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * Bound in initview. B_Country is filled from the spinner selection, and its text is what gets
	 * sent as bcountry.
	 */
	EditText B_FName, B_LName, B_Email, B_Add, B_City, B_State, B_PostalCode,
			B_Country, B_PhoneNo;
	ImageView buy_Back, menu, cart, search,callUs;
	Spinner spin;
	TextView txtBill, txtShip, txtPay, txtMsg;
	Button BillConti;
	/**
	 * res is written by GetInfo and checked in its onPostExecute. BillId is written by SendDetails
	 * in the background and forwarded as the "txnid" extra. BCountry receives the fetched country
	 * but is not put into any view.
	 */
	String res, BillId, BCountry;
	/**
	 * Used by GetInfo; SendDetails creates its own fetcher.
	 */
	Jp jsonFetcher = new Jp();
	LinearLayout LayBill;
	private GoogleApiClient client;
	ScrollView scroll;
	ImageView home_logo;
	/**
	 * Supplies the email prefill, the customer id sent with the bill, and the login status that
	 * decides what the cart and menu buttons do.
	 */
	UserDetails data = new UserDetails(Billing_activity.this);

	int amount, discount, grandtotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_billing_activity);

		// Must run before the B_Email.setText call below and before GetInfo's onPostExecute, both
		// of which write into the bound views.
		initview();
		B_Email.setText(data.getMailId());
		// Runs asynchronously, so the email is already set when it starts; on success it
		// overwrites names, address, city, state, postcode and phone, but not the email.
		new GetInfo().execute();

		TrackUserData trackUserData = new TrackUserData(this);
		trackUserData.trackUser("Checkout");
		// The listener is attached before the adapter, so the spinner's initial selection is also
		// reported and B_Country starts with the first list entry.
		spin.setOnItemSelectedListener(this);
		// Creating the ArrayAdapter instance having the country list
		ArrayList country = new ArrayList(Arrays.asList(CountryDetails
				.getCountry()));
		ArrayAdapter aa = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, country);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Setting the ArrayAdapter data on the Spinner
		spin.setAdapter(aa);
		// Built here but connected only in onStart.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	UserDetails userDetails = new UserDetails(Billing_activity.this);

	/**
	 * Fills every field except country with fixed sample values.
	 */
	private void SetTextField() {

		B_FName.setText("Test");
		B_LName.setText("User");
		B_Email.setText("tester@example.com");
		B_Add.setText("ahmd");
		B_City.setText("ahmd");
		B_State.setText("guj");
		B_PostalCode.setText("007");
		B_PhoneNo.setText("9000000000");

	}

	/**
	 * Finds every view and routes callUs, txtBill, BillConti, cart, menu and search to this
	 * activity's onClick. The back icon just closes the screen.
	 */
	protected void initview() {

		buy_Back = (ImageView) findViewById(R.id.buy_Back);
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
		callUs.setOnClickListener(this);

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

		LayBill = (LinearLayout) findViewById(R.id.LL_bill);
		BillConti = (Button) findViewById(R.id.Bill_Conti);
		txtBill = (TextView) findViewById(R.id.LBL_Billing);
		txtShip = (TextView) findViewById(R.id.LBL_Shipping);
		txtMsg = (TextView) findViewById(R.id.LBL_msg);
		txtPay = (TextView) findViewById(R.id.LBL_pay);
		scroll = (ScrollView) findViewById(R.id.Payment_ScrollView);
		txtBill.setOnClickListener(this);

		BillConti.setOnClickListener(this);

		cart.setOnClickListener(this);
		menu.setOnClickListener(this);
		search.setOnClickListener(this);

	}

	/**
	 * Sends the validated form to the server, then moves to shipping or shows a toast, depending
	 * on the "result" string in the reply.
	 */
	public class SendDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(
				Billing_activity.this);
		Jp jsonFetcher = new Jp();
		String Sts;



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

			// protect_code is a fresh random number for each submission, drawn with bounds 0 and
			// 9999999.
			int oid = ServiceUtility.randInt(0, 9999999);

			// Each value is URL-encoded so that spaces or '&' in an address cannot break the query
			// string. For example, "12 Main St & 3rd" becomes "12+Main+St+%26+3rd". The
			// one-argument URLEncoder.encode uses the platform default charset.
			JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl
					+ "paymentbilling.php?customerId="
					+ URLEncoder.encode(data.getid())
					+ "&bfirstname="
					+ URLEncoder.encode(B_FName.getText().toString())
					+ "&blastname="
					+ URLEncoder.encode(B_LName.getText().toString())
					+ "&bemail="
					+ URLEncoder.encode(B_Email.getText().toString())
					+ "&baddress="
					+ URLEncoder.encode(B_Add.getText().toString()) + "&bcity="
					+ URLEncoder.encode(B_City.getText().toString())
					+ "&bstate="
					+ URLEncoder.encode(B_State.getText().toString())
					+ "&bcountry="
					+ URLEncoder.encode(B_Country.getText().toString())
					+ "&bpostcode="
					+ URLEncoder.encode(B_PostalCode.getText().toString())
					+ "&bphoneno="
					+ URLEncoder.encode(B_PhoneNo.getText().toString())
					+ "&protect_code="
					+ URLEncoder.encode(String.valueOf(oid)));
			try {

				// Only the first element of the DATA array is read; bill_id must come before
				// result for both to be set.
				JSONObject Jasonobject = json.getJSONArray("DATA").getJSONObject(0);

				BillId = Jasonobject.getString("bill_id");
				Sts = Jasonobject.getString("result");

				Log.e("BillId", "BillId" + BillId);
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}

			return Sts;

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// The comparison ignores case. Only "success" and "failure" are acted on; any other
			// string leaves the user on this screen with no message.
			if (result.equalsIgnoreCase("success")) {
				Intent Intent_BillSubmit = new Intent(
						getApplicationContext(), Shipping_activity.class);
				Intent_BillSubmit.putExtra("txnid", BillId);

				startActivity(Intent_BillSubmit);

				// Closing this screen means pressing back from shipping does not return to the
				// billing form.
				Billing_activity.this.finish();
			} else if (result.equalsIgnoreCase("failure")) {

				Toast.makeText(getApplicationContext(), "Order not placed",
						Toast.LENGTH_LONG).show();
			}

		}

	}

	/**
	 * Runs every check without stopping at the first failure, so all bad fields show their errors
	 * at once. Fields are checked from the bottom of the form upward. Because each
	 * NotifyEmptyField call requests focus, the highest failing field ends up focused. The literal
	 * text "null" counts as empty, since org.json getString turns a JSON null into that text when
	 * GetInfo fills the form.
	 */
	public boolean BillingValidate() {
		Boolean validationFlag = false;
		boolean status = true;
		// Only the length is checked: "98765" fails, while "98765-43210" (11 characters) passes.
		if (B_PhoneNo.getText().toString().equalsIgnoreCase("null")
				|| B_PhoneNo.getText().toString().length() < 10) {
			B_PhoneNo.setError("Please enter ten digit phone number");
			B_PhoneNo.requestFocus();
			status = false;
		} else {
			RemoveError(B_PhoneNo);
		}

		if (B_PostalCode.getText().toString().equalsIgnoreCase("null")
				|| B_PostalCode.getText().toString().length() <= 0) {
			NotifyEmptyField(B_PostalCode);
			status = false;
		} else {
			RemoveError(B_PostalCode);
		}

		

		// The placeholder entry must match this exact text, or an unchosen country passes this
		// check.
		if (spin.getSelectedItem().toString().equals("Select Country")) {

			Toast.makeText(Billing_activity.this, "Please select country",
					Toast.LENGTH_LONG).show();
			status = false;
		}

		if (B_State.getText().toString().equalsIgnoreCase("null")
				|| B_State.getText().toString().length() <= 0) {
			NotifyEmptyField(B_State);
			status = false;
		} else {
			RemoveError(B_State);
		}

		if (B_City.getText().toString().equalsIgnoreCase("null")
				|| B_City.getText().toString().length() <= 0) {
			NotifyEmptyField(B_City);
			status = false;
		} else {
			RemoveError(B_City);
		}

		if (B_Add.getText().toString().equalsIgnoreCase("null")
				|| B_Add.getText().toString().length() <= 0) {
			NotifyEmptyField(B_Add);
			status = false;
		} else {
			RemoveError(B_Add);
		}
		// Email is checked twice, first for format and then for emptiness. Either failure sets
		// status to false.
		boolean emailValidate = isValidEmail(B_Email.getText().toString());
		if (emailValidate == false) {
			B_Email.setError("Invalid Email Id");
			status = false;
		} else {
			RemoveError(B_Email);
		}
		if (B_Email.getText().toString().equalsIgnoreCase("null")
				|| B_Email.getText().toString().length() <= 0) {
			NotifyEmptyField(B_Email);
			status = false;
		} else {
			RemoveError(B_Email);
		}

		if (B_LName.getText().toString().equalsIgnoreCase("null")
				|| B_LName.getText().toString().length() <= 0) {
			NotifyEmptyField(B_LName);
			status = false;
		} else {
			RemoveError(B_LName);
		}

		if (B_FName.getText().toString().equalsIgnoreCase("null")
				|| B_FName.getText().toString().length() <= 0) {
			NotifyEmptyField(B_FName);
			status = false;
		} else {
			RemoveError(B_FName);
		}

		// validationFlag ends up true only if no check above cleared status.
		if (status == true) {
			validationFlag = true;
		}
		return validationFlag;
	}

	private void RemoveError(EditText edittext) {
		edittext.setError(null);
	}

	/**
	 * Marks the field, focuses it and scrolls the form to the top.
	 */
	public void NotifyEmptyField(EditText edittext) {
		edittext.setError("This field cannot be empty");
		edittext.requestFocus();
		scroll.fullScroll(ScrollView.FOCUS_UP);
	}

	/**
	 * Fetches the customer's saved billing address and copies it into the form when the server
	 * reports success.
	 */
	private class GetInfo extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		String BFName, BLName, Bstreet, BCity, BState, BPin, BPhNo;
		Boolean addAvailable;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Billing_activity.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);

			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Uses the customer id from userDetails, a second UserDetails instance separate from
			// data.
			JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl
					+ "new_address_bill.php?customerId="
					+ URLEncoder.encode(userDetails.getid()));

			try {

				// Reads only the first DATA element. If a key is missing, the JSONException is
				// swallowed, keys read before it keep their values, and the rest stay null.
				JSONArray Jarray = json.getJSONArray("DATA");
				JSONObject Jasonobject = Jarray.getJSONObject(0);
				res = Jasonobject.getString("result");
				BFName = Jasonobject.getString("billing_firstname");
				BLName = Jasonobject.getString("billing_lastname");
				Bstreet = Jasonobject.getString("billing_street");
				BCity = Jasonobject.getString("billing_city");
				BState = Jasonobject.getString("billing_state");
				BPin = Jasonobject.getString("billing_pincode");
				BCountry = Jasonobject.getString("billing_country");
				BPhNo = Jasonobject.getString("billing_telephone");
			} catch (JSONException e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Fields are written only on a "success" reply; the fetched country is not applied to
			// the spinner.
			if (res.equalsIgnoreCase("success")) {
				B_FName.setText(BFName);
				B_LName.setText(BLName);
				B_Add.setText(Bstreet);
				B_City.setText(BCity);
				B_State.setText(BState);
				B_PostalCode.setText(BPin);
				B_PhoneNo.setText(BPhNo);
			}

			// Dismissed after the fields are written, so the dialog covers the form until it is
			// filled.
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields bound in initview.
		if (v == BillConti) {
			if (BillingValidate() == true) {

				new SendDetails().execute();
			} else {
				txtBill.callOnClick();
			}
		} else if (v == cart) {

			// With status 1 the cart opens directly. Otherwise login is started with request code
			// 1, and onActivityResult opens the cart afterwards.
			if(data.GetStatus()==1){
				Intent In = new Intent(getApplicationContext(), Cart.class);
				startActivity(In);
			}else{
				Intent In = new Intent(getApplicationContext(), Login_page.class);
				startActivityForResult(In, 1);
			}

		} else if (v == search) {

			Intent serch = new Intent(getApplicationContext(), Search.class);
			startActivity(serch);
		} else if (v == menu) {
			// The login status picks the menu resource: popup2 when status is 1, which includes My
			// Account and Logout, and popup otherwise, which offers Login / Sign Up.
			if (data.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(Billing_activity.this, menu);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.popup2,
						popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						// Items are matched by their title text, so the titles in the menu XML
						// must match these case labels exactly. An unmatched title does nothing
						// but is still reported as handled.
						String menuItem = (String) item.getTitle();
						switch (menuItem) {

							case "Contact Us": {
								Intent contact = new Intent(getApplicationContext(),
										ContactUs.class);
								startActivity(contact);
							}
							break;
							case "Invite Friends":{
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								// Asks for the share chooser to open as its own document in
								// recents.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
								intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SweetPetals app yet ? I think you'd like it.");
								intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

								startActivity(Intent.createChooser(intent, "Share link!"));
							}break;
							case "My Account": {
								Intent i1 = new Intent(getApplicationContext(),
										MyAccount.class);
								startActivity(i1);

							}
							break;
							case "Track Order": {
								Intent contact = new Intent(getApplicationContext(),
										TrackOrder.class);
								startActivity(contact);
							}
							break;
							case "Customized Order": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url",WebAPI.Baseurlnew
										+ getResources().getString(R.string.customizedord));
								startActivity(hawa);
							}
							break;
							case "Payment Options": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url",WebAPI.Baseurlnew
										+ getResources().getString(R.string.paymentotion));
								startActivity(hawa);
							}
							break;

							case "Extra Delivery Charge": {
								Intent contact = new Intent(getApplicationContext(),
										ExtraDeliveryCharges.class);
								startActivity(contact);
							}
							break;
							case "FAQ": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url",
										WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(hawa);
							}
							break;
							case "Disclaimer": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url",
										WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(hawa);
							}
							break;

							case "Policies": {
								Intent intpolicy = new Intent(getApplicationContext(),
										PoliciesPage.class);
								startActivity(intpolicy);
							}
							break;

							// Deletes the stored user and sets the status to 0 before opening
							// SplashScreen. This activity is not finished.
							case "Logout": {
								Intent logout = new Intent(getApplicationContext(),
										SplashScreen.class);
								db db = new db(Billing_activity.this);
								db.open();
								db.deleteUser();
								db.close();
								data.SetStatus(0);
								startActivity(logout);

							}
							break;

							case "About Us": {
								Intent blog = new Intent(getApplicationContext(),
										aboutus.class);
								startActivity(blog);
							}
							break;


						}

						return true;
					}
				});
				popup.show(); // showing popup menu
			} else {
				PopupMenu popup = new PopupMenu(Billing_activity.this, menu);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.popup,
						popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {

						String menuItem = (String) item.getTitle();
						switch (menuItem) {
							case "Contact Us": {
								Intent contact = new Intent(getApplicationContext(),
										ContactUs.class);
								startActivity(contact);
							}
							break;

							case "Invite Friends":{
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
								intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SweetPetals app yet ? I think you'd like it.");
								intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());

								startActivity(Intent.createChooser(intent, "Share link!"));
							}break;


							case "Login / Sign Up": {

								Intent contact = new Intent(getApplicationContext(),
										Login_page.class);
								startActivity(contact);
							}
							break;
							case "Track Order": {

								Intent contact = new Intent(getApplicationContext(),
										TrackOrder.class);
								startActivity(contact);
							}
							break;
							case "Customized Order": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url", WebAPI.Baseurlnew
										+ getResources().getString(R.string.customizedord));
								startActivity(hawa);
							} break;
							case "Payment Options": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url", WebAPI.Baseurlnew
										+ getResources().getString(R.string.paymentotion));
								startActivity(hawa);
							} break;
							case "Extra Delivery Charge": {

								Intent contact = new Intent(getApplicationContext(),
										ExtraDeliveryCharges.class);
								startActivity(contact);
							}
							break;
							case "FAQ": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url",
										WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(hawa);
							}
							break;
							case "Disclaimer": {

								Intent hawa = new Intent(getApplicationContext(),
										MenuPage.class);
								hawa.putExtra("url",
										WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(hawa);
							}
							break;

							case "Policies": {
								Intent intpolicy = new Intent(getApplicationContext(),
										PoliciesPage.class);
								startActivity(intpolicy);
							}
							break;

							case "About Us": {
								Intent blog = new Intent(getApplicationContext(),
										aboutus.class);
								startActivity(blog);
							}
							break;


						}

						return true;
					}
				});
				popup.show(); // showing popup menu
			}
		}
		else if(v==callUs){
			// Below API 23, CALL_PHONE is granted at install time, so the call starts directly;
			// from API 23 on, checkcall handles the runtime permission.
			if (Build.VERSION.SDK_INT < 23) {

				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:+910000000000"));
				if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

					return;
				}
				startActivity(intent);
			}else
				checkcall();
	}


}
	/**
	 * Request code that onRequestPermissionsResult matches to resume the pending call.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL=123;
	/**
	 * If CALL_PHONE is missing, asks for it and returns; the answer arrives later in
	 * onRequestPermissionsResult, which places the call. Otherwise calls immediately.
	 */
	public void checkcall() {

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CALL_PHONE},
					MY_PERMISSIONS_REQUEST_ACCESS_CALL);

		} else {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:+910000000000"));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

				return;
			}
			startActivity(intent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
				// grantResults can be empty when the permission request is interrupted, so the
				// length is checked before reading index 0.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:+910000000000"));
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

						return;
					}
					startActivity(intent);

				} else {

					Toast.makeText(getApplicationContext(),
							"Permission denied , some functions might not work properly",
							Toast.LENGTH_LONG).show();
				}
				return;
			}

		}
	}

	/**
	 * Builds the app-indexing view action; a new one is built for both the start and the end call.
	 */
	public Action getIndexApiAction() {
		Thing object = new Thing.Builder().setName("BuyProduct Page")
				.setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}

	/**
	 * The client is connected before indexing starts.
	 */
	@Override
	public void onStart() {
		super.onStart();
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();

		// Indexing is ended before the client disconnects, the reverse of the order in onStart.
		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}

	/**
	 * Looks up the country by spinner position in CountryDetails.country. This relies on that
	 * array having the same order as the getCountry() list the adapter was built from.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// On selecting a spinner item
		String item = CountryDetails.country[position];
		Log.e("postion", "===" + item);

		B_Country.setText(item);

		Log.e("B_conty", "==" + B_Country);
	}

	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Null or empty values are skipped, so existing text is kept rather than cleared.
	 */
	public void SetMyText(EditText editText, String value) {
		if (value != null && value.length() > 0) {
			editText.setText(value);
		}
	}

	/**
	 * Handles only request code 1 from the cart button. A result code of 1 from the login page
	 * opens the cart; any other result is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==1){
			if(resultCode==1){
				final Intent intent = new Intent(getApplicationContext(), Cart.class);
				startActivity(intent);
			}
		}
	}
}
