/*
 * Shows the payment-choice screen for an order that is already built and sends the user on to the
 * matching payment screen. onCreate reads the amount, order type, shipping id and gift id from the
 * default SharedPreferences, and every click handler works from those fields. Most option tiles
 * open Payment_activity directly. The international option instead runs Priceconvertorder, which
 * asks the server to convert the amount and forwards the converted price to
 * InternationalPaymentmethodactivty. The back arrow and the system back key both return to
 * Display_order or CustomDisplay_order according to the order type, and the call button dials a
 * fixed number once CALL_PHONE is granted. An app-indexing session opens in onStart and closes in
 * onStop.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solrolix.customorder.CustomDisplay_order;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every move to another screen of the app calls finish() right after startActivity, so this
 * activity does not stay beneath the screen it opens; only the phone-call intent leaves it
 * running.
 */
public class Paymentmethodactivty extends Activity{
	
	ImageView menu,search,cart,home_logo,buy_Back,Pro_Des_Back,callUs;
	LinearLayout LayPay;
	TextView Tot,txtPay;
	/**
	 * Stays null until the international tile is tapped; SendDetails and SendDetailsnew encode it
	 * into their order URLs.
	 */
	String paymethod;
	/**
	 * amount, CheckOrderType, ShippID and GiftID are filled from preferences in onCreate, and
	 * B_Email from the user details. OrderID and the billing and delivery fields are written by
	 * the order tasks' doInBackground from the first DATA row of the server reply, which may
	 * overwrite B_Email.
	 */
	String amount,CheckOrderType,ShippID,GiftID,ppid,N_,B_FName,B_LName,B_Add,B_City,B_State,B_Country,B_PhoneNo,B_Email,B_PostalCode,D_FName,D_LName,D_Add,D_City,D_State,D_Country,
	D_PhoneNo,D_PostalCode,OrderID,BCountry;
	int posrg;
	UserDetails data = new UserDetails (this);
	UserDetails l = new UserDetails (this);
	Jp x = new Jp();
	RadioGroup billnew;
	Spinner spin;
	Button Cancle,Pay;
	RadioButton payurb1,paypalrb3,ccarb2;
	LinearLayout debitcard,creditcard,netbaning,paypal,wallaets,upi,pytm;

	private GoogleApiClient client;
	ScrollView scroll;
	/**
	 * Passed to requestPermissions in checkcall and matched again in onRequestPermissionsResult,
	 * so both places must use the same value.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;



	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_paymentmethodactivty);

		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(Paymentmethodactivty.this);
		// Missing keys fall back to "Not Available". For CheckOrderType that value matches neither
		// "1" nor "2", so back navigation goes to Display_order; for amount it is sent as is to
		// the price converter.
		amount=mPrefs.getString("FinalAmount", "Not Available");
		CheckOrderType=mPrefs.getString("CheckOrderType", "Not Available");
		ShippID=mPrefs.getString("shipid", "Not Available");
		// The keys "shipid" and "gifiid" are reused as the extra names when navigating back.
		GiftID=mPrefs.getString("gifiid", "Not Available");



		B_Email=data.getMailId();

		TrackUserData tr=new TrackUserData(Paymentmethodactivty.this);
		tr.trackUser("Payment Method");



		// Built here but only connected in onStart and disconnected in onStop.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

		// The analytics event is recorded only on SDK levels below 31.
		if (Build.VERSION.SDK_INT < 31) {
			MyApplication.getInstance().trackEvent("place order", "place order", "place order");
		}

		Pro_Des_Back=findViewById(R.id.Pro_Des_Back);
		callUs=findViewById(R.id.Buy_CallUs);

		creditcard=(LinearLayout) findViewById(R.id.creditcard);
		debitcard=(LinearLayout) findViewById(R.id.debitcard);
		netbaning=(LinearLayout) findViewById(R.id.netbaning);
		paypal=(LinearLayout) findViewById(R.id.paypal);
		wallaets=(LinearLayout) findViewById(R.id.wallaets);
		pytm=(LinearLayout) findViewById(R.id.paytm);
		upi=(LinearLayout) findViewById(R.id.upi);

		// Records the method name for the order tasks; the conversion request itself uses only
		// amount.
		paypal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				paymethod="PayPal";
                ActivatePaypalGateway();
			}
		});

		// The credit, debit, net-banking and two following tiles all open Payment_activity with
		// "display" set to "no"; only the wallets tile passes "yes".
		creditcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Payment_activity.class);
				intent.putExtra("display", "no");
				startActivity(intent);
				finish();
			}
		});

		debitcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Payment_activity.class);
				intent.putExtra("display", "no");
				startActivity(intent);
				finish();
			}
		});

		netbaning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Payment_activity.class);
				intent.putExtra("display", "no");
				startActivity(intent);
				finish();
			}
		});

		wallaets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Payment_activity.class);
				intent.putExtra("display", "yes");
				startActivity(intent);
				finish();
			}
		});

		pytm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Payment_activity.class);
				intent.putExtra("display", "no");
				startActivity(intent);
				finish();
			}
		});

		upi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),Payment_activity.class);
				intent.putExtra("display", "no");
				startActivity(intent);
				finish();
			}
		});

		Pro_Des_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only "2" leads to CustomDisplay_order; "1" and any other value, including the
				// "Not Available" default, lead to Display_order. Each branch forwards ShippID and
				// GiftID under the same extra names.
				if(CheckOrderType.equalsIgnoreCase("1"))
				{
					Intent intent =new Intent(Paymentmethodactivty.this,Display_order.class);
					intent.putExtra("shipid", ShippID);
					intent.putExtra("gifiid",GiftID);
					startActivity(intent);
					finish();
				}
				else if(CheckOrderType.equalsIgnoreCase("2"))
				{
					Intent intent =new Intent(Paymentmethodactivty.this,CustomDisplay_order.class);
					intent.putExtra("shipid", ShippID);
					intent.putExtra("gifiid",GiftID);
					startActivity(intent);
					finish();
				}
				else
				{
					Intent intent =new Intent(Paymentmethodactivty.this,Display_order.class);
					intent.putExtra("shipid", ShippID);
					intent.putExtra("gifiid",GiftID);
					startActivity(intent);
					finish();
				}

			}
		});



		// Below API 23 the call starts directly; otherwise the runtime permission is checked first
		callUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT < 23) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:+910000000000"));
					if (Build.VERSION.SDK_INT >= 23) {
						if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ) {
							return ;
						}
						startActivity(intent);
					} else {
						startActivity(intent);
					}
				}else{
					// checkcall either dials at once when permission is already held, or asks for
					// it; in the second case the call is placed from onRequestPermissionsResult.
					checkcall();
				}
			}
		});

	}

	/**
	 * Uses the support-library permission calls, so it works the same on every SDK level that
	 * reaches it.
	 */
	public void checkcall() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=PackageManager.PERMISSION_GRANTED) {

			// The result arrives asynchronously in onRequestPermissionsResult with request code
			// MY_PERMISSIONS_REQUEST_ACCESS_CALL.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);

		} else {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:+910000000000"));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}

			startActivity(intent);

		}
	}

	/**
	 * Only MY_PERMISSIONS_REQUEST_ACCESS_CALL is handled; any other request code falls through the
	 * switch with no effect.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:+910000000000"));

					// Checks the live permission state again before dialing, rather than relying
					// only on grantResults.
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					startActivity(intent);

				}
				else{
					// On denial no call is made; the toast is the only feedback.
					Toast.makeText(getApplicationContext(),"Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}

	}



	/**
	 * Creates a new task on each call because an AsyncTask instance can be executed only once.
	 */
	private void ActivatePaypalGateway() {

        new Priceconvertorder().execute();

	}
	
	// Converts the order amount via the server, then opens the international payment screen
	public class Priceconvertorder extends AsyncTask<Void, Void, String> {
		/**
		 * The dialog is non-cancelable, so the user cannot dismiss it while the request runs;
		 * onPostExecute closes it.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(Paymentmethodactivty.this);
		String url,Sts;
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


			// For an amount of "1500" the request ends in product/priceconverter?price=1500.
			url=WebAPI.Baseurlnew+"product/priceconverter?price="+Paymentmethodactivty.this.amount;
			Log.e("ULR__M", "URL--->" + url);
			JSONObject json=x.JsonGet(url);
			
			try {
				// Only the "price" of the first DATA row is used. If parsing throws, Sts keeps its
				// default null and that null is returned.
				JSONArray  jsonarray=json.getJSONArray("DATA");
				Log.e("jsonarray", "jsonarray--->" + jsonarray);
				JSONObject row=jsonarray.getJSONObject(0);
				Sts=row.getString("price");
				Log.e("Sts", "Sts--->" + Sts);
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			
			return Sts;
		}
		
		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			Log.e("Sts result", "Sts- result-->" + result);

            // Reads the field Sts, which holds the same value as result because doInBackground
            // returns it. String.valueOf on a null String gives the text "null", so a failed parse
            // still opens the international screen with "null" as the amount.
            Intent intent = new Intent(getApplicationContext(),InternationalPaymentmethodactivty.class);
            intent.putExtra("display", "no");
			intent.putExtra("finalamuntt" , String.valueOf(Sts));
            startActivity(intent);
            finish();
			
		}
		
	}
	



	/**
	 * Replaces the default back behaviour without calling super, using the same order-type routing
	 * as the back arrow.
	 */
	@Override
	public void onBackPressed() {

		if(CheckOrderType.equalsIgnoreCase("1"))
		{
			Intent intent =new Intent(Paymentmethodactivty.this,Display_order.class);
			intent.putExtra("shipid", ShippID);
			intent.putExtra("gifiid",GiftID);
			startActivity(intent);
			finish();
		}
		else if(CheckOrderType.equalsIgnoreCase("2"))
		{
			Intent intent =new Intent(Paymentmethodactivty.this,CustomDisplay_order.class);
			intent.putExtra("shipid", ShippID);
			intent.putExtra("gifiid",GiftID);
			startActivity(intent);
			finish();
		}
		else
		{
			Intent intent =new Intent(Paymentmethodactivty.this,Display_order.class);
			intent.putExtra("shipid", ShippID);
			intent.putExtra("gifiid",GiftID);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Places the order through the endpoint chosen by CheckOrderType: "1" uses login/placeOrder
	 * and "2" uses customorder/placeOrder, both sending the shipping id and payment method.
	 */
	public class SendDetailsnew extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Paymentmethodactivty.this);
		String surl,Sts;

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

			if(CheckOrderType.equalsIgnoreCase("1"))
			{
				surl=WebAPI.Baseurlnew+"login/placeOrder?ship_id="+URLEncoder.encode(String.valueOf(ShippID))+""
						+ "&pymethod="+URLEncoder.encode(paymethod);

			}
			else if(CheckOrderType.equalsIgnoreCase("2"))
			{
				surl=WebAPI.Baseurlnew+"customorder/placeOrder?ship_id="+URLEncoder.encode(String.valueOf(ShippID))+""
						+ "&pymethod="+URLEncoder.encode(paymethod);

			}

			JSONObject json=x.JsonGet(surl);

			try {
				// Keys are read in order, and a missing key throws at that point and skips the
				// rest. For example, if "orderId" is absent, Sts is never read and stays null.
				JSONArray  jsonarray=json.getJSONArray("DATA");
				JSONObject row=jsonarray.getJSONObject(0);
				OrderID=row.getString("orderId");
				Sts=row.getString("result");
				B_FName=row.getString("billing_firstname");
				B_PhoneNo=row.getString("billing_phoneno");
				B_Email=row.getString("billing_email");
				B_PostalCode=row.getString("billing_zipcode");

				D_FName=row.getString("shipping_firstname");
				D_Add=row.getString("shipping_address");
				D_City=row.getString("shipping_city");
				D_State=row.getString("shipping_state");
				D_Country=row.getString("shipping_country");
				D_PhoneNo=row.getString("shipping_phoneno");
				D_PostalCode=row.getString("shipping_zipcode");

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}

			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// "success" continues to the price conversion, and "fail" shows a toast. Any other
			// text only closes the dialog and leaves the user on this screen.
			if(result.equalsIgnoreCase("success"))
			{
				ActivatePaypalGateway();
			}
			else if(result.equalsIgnoreCase("fail"))
			{
				Toast.makeText(getApplicationContext(),"Order not placed" , Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Places the order through paymentorder.php under WebAPI.BaseUrl. It sends the customer id,
	 * shipping id, gift id, amount and payment method, with bill_id, discountnn and grandtotal
	 * sent empty.
	 */
	public class SendDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Paymentmethodactivty.this);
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

			// The one-argument URLEncoder.encode uses the platform default charset.
			JSONObject json=x.JsonGet(WebAPI.BaseUrl+"paymentorder.php?customerId="+URLEncoder.encode(data.getid())+""
					+ "&bill_id="+URLEncoder.encode("")+""
					+ "&ship_id="+URLEncoder.encode(String.valueOf(ShippID))+""
					+ "&gift_id="+URLEncoder.encode(String.valueOf(GiftID))+""
					+ "&amount="+URLEncoder.encode(String.valueOf(amount))+""
					+ "&paymethod="+URLEncoder.encode(paymethod)+""
					+ "&discountnn="+URLEncoder.encode("")+""
					+ "&grandtotal="+URLEncoder.encode("")
					);

			try {
				JSONArray  jsonarray=json.getJSONArray("DATA");
				JSONObject row=jsonarray.getJSONObject(0);
				// This reply uses "order_id" where SendDetailsnew expects "orderId". It also
				// carries last names and the billing address, which that task does not read.
				OrderID=row.getString("order_id");
				Sts=row.getString("result");
				B_FName=row.getString("billing_firstname");
				B_LName=row.getString("billing_lastname");
				B_Add=row.getString("billing_address");
				B_City=row.getString("billing_city");
				B_State=row.getString("billing_state");
				B_Country=row.getString("billing_country");
				B_PhoneNo=row.getString("billing_phoneno");
				B_PostalCode=row.getString("billing_zipcode");

				D_FName=row.getString("shipping_firstname");
				D_LName=row.getString("shipping_lastname");
				D_Add=row.getString("shipping_address");
				D_City=row.getString("shipping_city");
				D_State=row.getString("shipping_state");
				D_Country=row.getString("shipping_country");
				D_PhoneNo=row.getString("shipping_phoneno");
				D_PostalCode=row.getString("shipping_zipcode");

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}

			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// Same outcome rule as SendDetailsnew: "success" starts the conversion, "fail" shows a
			// toast, and any other value does nothing further.
			if(result.equalsIgnoreCase("success"))
			{
				ActivatePaypalGateway();
			}
			else if(result.equalsIgnoreCase("fail"))
			{
				Toast.makeText(getApplicationContext(),"Order not placed" , Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Built again on each call, so onStart and onStop each pass a separate but equal view action
	 * marked completed.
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

		// The client is connected before the indexing session starts; onStop ends the session
		// before disconnecting, keeping the reverse order.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();

		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}




}
