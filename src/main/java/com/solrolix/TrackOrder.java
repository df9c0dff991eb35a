/*
 * Screen for looking up an order by its id, or for asking the server to email a forgotten order
 * id, with the shared header of back, cart badge, search, call and popup menu. On create it wires
 * the views. If a connection is found, it fetches the cart count in the background and records the
 * visit; otherwise it shows an alert. Two tab labels switch which form is visible. Tracking needs
 * the logged-in status kept by UserDetails and passes the typed id as the "id" extra to
 * Trackorderfull. The forgot form checks the email, then runs ForgotId and shows the server's
 * message in a dialog.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick(View) can serve the tab labels and header icons,
 * telling them apart by reference equality with the stored views.
 */
public class TrackOrder extends Activity implements OnClickListener{

	/**
	 * Used only from doInBackground of the tasks below, so its JsonGet calls run off the main
	 * thread.
	 */
	Jp jsonParser=new Jp();

	EditText Orderid,EmailId,EmailIdForg;
	Button Trackorder,forgotid;
	/**
	 * Holds the last "DATA" array parsed by TrackOrderStatus or ForgotId, and is written from
	 * their background threads.
	 */
	JSONArray jcitylist=null;
	TextView home_cartitem;
	ImageView Pro_Des_Back,cart,search,menu,callUs,Pro_logo;

	TextView txtT,txtF;
	LinearLayout trackLayout,forgotLayout;
	// flag for Internet connection status
	Boolean isInternetPresent = false;

	// Connection detector class
	ConnectionDetector cd;
	/**
	 * Built in a field initializer before onCreate. This works because the constructor only keeps
	 * the reference, and preferences are read on each later call.
	 */
	UserDetails userDetails=new UserDetails(this);
	/**
	 * Request code sent with the CALL_PHONE request and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;


	/**
	 * Background task that turns the server's cart listing into a badge count. It starts at "0"
	 * and stays "0" if the user is logged out, the result is not "success", or the JSON cannot be
	 * parsed.
	 */
	public class cartitem extends AsyncTask<Void,Void,String>{
		String CartItmNo="0";
		@Override
		protected String doInBackground(Void... params) {
			// Any status other than 1 skips the network call entirely.
			if (userDetails.GetStatus()==1) {
				JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + getResources().getString(R.string.getcartitem) + userDetails.getid());

				try {

					JSONArray jsonArray = json.getJSONArray("DATA");
					String result = jsonArray.getJSONObject(0).getString("result");
					if (result.equalsIgnoreCase("success")) {
						// The count is the whole array length, so the entry that carries "result"
						// is counted as well; a DATA array of 3 objects whose first says "success"
						// gives "3".
						CartItmNo = String.valueOf(jsonArray.length());
					} else
						CartItmNo = "0";
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else
			{
				CartItmNo = "0";
			}
			return CartItmNo;
		}

		@Override
		protected void onPostExecute(String cart) {

			// Runs on the main thread. A "0" hides the badge; any other count is shown. The value
			// is never null, because every path assigns a non-null string.
			if(cart.equalsIgnoreCase("0")){
				home_cartitem.setVisibility(View.GONE);
			}
			else {
				home_cartitem.setText(""+cart);
				home_cartitem.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track_order);

		this.Trackorder = ((Button)findViewById(R.id.TrackOrder_btn));
		this.forgotid = ((Button)findViewById(R.id.TrackOrder_ForgotID_btn));
		this.Orderid = ((EditText)findViewById(R.id.TrackOrder_ID));
		this.EmailId = ((EditText)findViewById(R.id.TrackOrder_Email_ID));
		this.EmailIdForg = ((EditText)findViewById(R.id.TrackOrder_ForgetID_Email_ID));

		this.Pro_Des_Back = (ImageView)findViewById(R.id.Pro_cont_back);

		this.trackLayout = ((LinearLayout)findViewById(R.id.LL_TrackOrderIddd));
		this.forgotLayout = ((LinearLayout)findViewById(R.id.LL_ForgotOrderId));
		this.txtT = ((TextView)findViewById(R.id.LBL_TrackOrder));
		this.txtF= ((TextView)findViewById(R.id.LBL_ForgotOrderId));

		this.txtT.setOnClickListener(this);
		this.txtF.setOnClickListener(this);

		home_cartitem=(TextView)findViewById(R.id.Pro_cartitem);
		// Hidden until cartitem's onPostExecute decides; it stays hidden when offline because the
		// task never starts.
		home_cartitem.setVisibility(View.GONE);

		menu=(ImageView)findViewById(R.id.Pro_menu);
		cart=(ImageView)findViewById(R.id.Pro_cart);
		search=(ImageView)findViewById(R.id.Pro_search);
		callUs=(ImageView)findViewById(R.id.Contact_CallUs);
		Pro_Des_Back.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		callUs.setOnClickListener(this);
		menu.setOnClickListener(this);
		// creating connection detector class instance
		cd = new ConnectionDetector(this);

		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();

		// check for Internet status
		if (isInternetPresent) {
			// Both network calls run only when a connection was detected at create time.
			new cartitem().execute();
			new TrackUserData(this).trackUser("Track Order");
		} else {
			// Internet Connection is not present
			cd.showAlertDialog(TrackOrder.this, "No Internet Connection","You don't have internet connection.", false);
		}

		this.Trackorder.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Status 0 means logged out. The login screen is started for a result with request
				// code 1, and no tracking happens on this tap.
				if (userDetails.GetStatus()==0){
					Intent i=new Intent(getApplicationContext(),Login_page.class);
					startActivityForResult(i,1);
				}
				else {
					// Only emptiness is checked, so any non-empty text, spaces included, is passed
					// on as the id.
					if (Orderid.getText().toString().isEmpty()) {
						Orderid.setError("Please fill Your Order Id");
					} else {
						forgotLayout.setVisibility(View.GONE);
						trackLayout.setVisibility(View.VISIBLE);
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides the keyboard for both fields, because either one may hold focus.
						imm.hideSoftInputFromWindow(EmailId.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(Orderid.getWindowToken(), 0);
						Intent intent=new Intent(getApplicationContext(),Trackorderfull.class);
						intent.putExtra("id",Orderid.getText().toString());
						startActivity(intent);
					}
				}
			}
		});
		this.forgotid.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {

				// Emptiness is tested before format, so a blank field gets the "fill" error rather
				// than "Invalid".
				if (EmailIdForg.getText().toString().isEmpty())
					EmailIdForg.setError("Please fill Your Email Id");
				else
				if (!isValidEmail(EmailIdForg.getText().toString()))
					EmailIdForg.setError("Invalid Email Id");
				else {
					// Both forms are hidden while the request runs, and they come back only when a
					// tab label is tapped.
					forgotLayout.setVisibility(View.GONE);
					trackLayout.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(EmailIdForg.getWindowToken(), 0);

					new ForgotId().execute(EmailIdForg.getText().toString());
				}
			}
		});
	}

	/**
	 * There are two independent if-chains. The first handles the tabs and back; the second handles
	 * search, cart, menu and call. Each view matches at most one branch, so a click triggers one
	 * action.
	 */
	@Override
	public void onClick(View view) {


		if (view == txtT){
			trackLayout.setVisibility(View.VISIBLE);
			forgotLayout.setVisibility(View.GONE);
			// The selected tab gets the changecolor background and the other is reset to white.
			txtT.setBackgroundColor(getResources().getColor(R.color.changecolor));
			txtF.setBackgroundColor(getResources().getColor(R.color.white));
		}else if(view == txtF){
			trackLayout.setVisibility(View.GONE);
			forgotLayout.setVisibility(View.VISIBLE);
			txtT.setBackgroundColor(getResources().getColor(R.color.white));
			txtF.setBackgroundColor(getResources().getColor(R.color.changecolor));
		}
		else if (view == this.Pro_Des_Back) {
			finish();
		}

		if (view == this.search) {

			this.startActivity(new Intent(getApplicationContext(), Search.class));
		}
		else if (view == this.cart){
			// The cart needs status 1; otherwise the login screen opens for a result with code 1.
			if (userDetails.GetStatus()==1)
				this.startActivity(new Intent(getApplicationContext(), Cart.class));
				else
				startActivityForResult(new Intent(getApplicationContext(), Login_page.class),1);
		}
		else if (view == this.menu){
			// Logged-in users get the popup2 menu, whose handler adds My Account and Logout.
			// Everyone else gets popup, whose handler adds Login / Sign Up.
			if (userDetails.GetStatus()==1){
				PopupMenu popup2 = new PopupMenu(this, menu);
				popup2.getMenuInflater().inflate(R.menu.popup2, popup2.getMenu());
				popup2.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// Dispatch is on the item's title text, so menu titles must match these
						// strings exactly. An unmatched title does nothing, yet the click is still
						// reported as handled by returning true.
						switch ((String) item.getTitle()){
							case "Track Order":
								Intent TO=new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(TO);
								break;
							case "Policies":
								Intent PP=new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(PP);
								break;
							case "FAQ":
								Intent in=new Intent(getApplicationContext(), MenuPage.class);
								in.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
								startActivity(in);
								break;
							case "Contact Us":
								Intent CU=new Intent(getApplicationContext(), ContactUs.class);
								startActivity(CU);
								break;
							case "Payment Options":
								Intent PO=new Intent(getApplicationContext(), MenuPage.class);
								PO.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.paymentotion));
								startActivity(PO);
								break;
							case "Invite Friends":

								Intent shareIntent = new Intent(Intent.ACTION_SEND);
								shareIntent.setType("text/plain");
								// Keeps the share chooser from staying in this task when the task
								// is reset from the launcher.
								shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

								shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								// Links to the store page for this app's own package name.
								shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());

								startActivity(Intent.createChooser(shareIntent,"Share link!"));
								break;
							case "Customized Order":
								Intent CO=new Intent(getApplicationContext(), MenuPage.class);
								CO.putExtra("url",WebAPI.Baseurlnew+getResources().getString(R.string.customizedord));
								startActivity(CO);
								break;
							case "About Us":
								Intent about=new Intent(getApplicationContext(), aboutus.class);
								startActivity(about);
								break;
							case "Disclaimer":
								Intent dis=new Intent(getApplicationContext(), MenuPage.class);
								dis.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
								startActivity(dis);
								break;
							case "Extra Delivery Charge":
								Intent EDCH=new Intent(getApplicationContext(),ExtraDeliveryCharges.class);
								startActivity(EDCH);
								break;
							case "Logout":
								// Logout removes the stored user through db and sets status to 0
								// before launching the splash screen. Later GetStatus calls
								// anywhere then read logged out.
								Intent MA=new Intent(getApplicationContext(), SplashScreen.class);

								db db = new db(TrackOrder.this);
								db.open();
								db.deleteUser();
								db.close();
								userDetails.SetStatus(0);
								startActivity(MA);

								break;
							case "My Account":
								Intent MAA=new Intent(getApplicationContext(), MyAccount.class);
								startActivity(MAA);
								break;
						}
						return true;
					}
				});
				popup2.show();
			}
			else{
				PopupMenu popupss = new PopupMenu(this, menu);
				popupss.getMenuInflater().inflate(R.menu.popup, popupss.getMenu());
				popupss.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						// In this logged-out menu, Payment Options and Customized Order open fixed
						// BaseUrl pages, while the logged-in menu builds those URLs from
						// Baseurlnew and string resources.
						switch ((String) item.getTitle()){
							case "Track Order":
								Intent TO=new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(TO);
								break;
							case "Policies":
								Intent PP=new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(PP);
								break;
							case "FAQ":
								Intent in=new Intent(getApplicationContext(), MenuPage.class);
								in.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=51");
								startActivity(in);
								break;
							case "Contact Us":
								Intent CU=new Intent(getApplicationContext(), ContactUs.class);
								startActivity(CU);
								break;
							case "Payment Options":
								Intent PO=new Intent(getApplicationContext(), MenuPage.class);
								PO.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=49");
								startActivity(PO);
								break;
							case "Invite Friends":

								Intent shareIntent = new Intent(Intent.ACTION_SEND);
								shareIntent.setType("text/plain");
								shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

								shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(shareIntent,"Share link!"));
								break;
							case "Customized Order":
								Intent CO=new Intent(getApplicationContext(), MenuPage.class);
								CO.putExtra("url",WebAPI.BaseUrl+"getpages.php?pageId=48");
								startActivity(CO);
								break;
							case "About Us":
								Intent about=new Intent(getApplicationContext(), aboutus.class);
								startActivity(about);
								break;
							case "Disclaimer":
								Intent dis=new Intent(getApplicationContext(), MenuPage.class);
								dis.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
								startActivity(dis);
								break;
							case "Extra Delivery Charge":
								Intent EDCH=new Intent(getApplicationContext(),ExtraDeliveryCharges.class);
								startActivity(EDCH);
								break;
							case "Login / Sign Up":
								Intent login=new Intent(getApplicationContext(), Login_page.class);
								startActivity(login);
								break;
						}
						return true;
					}
				});
				popupss.show();
			}
		}
		else if (view==callUs){
			// Below API 23 there are no runtime permissions, so the call starts directly; from 23
			// on, checkcall requests the permission first.
			if (Build.VERSION.SDK_INT < 23) {
				Intent phoneIntent = new Intent(Intent.ACTION_CALL);
				phoneIntent.setData(Uri.parse("tel:+910000000000"));

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(phoneIntent);
			}
			else
				checkcall();
		}
	}

	/**
	 * If CALL_PHONE is not granted, it asks for it, and the call is placed later in
	 * onRequestPermissionsResult. If it is already granted, the call starts immediately.
	 */
	public void checkcall(){
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

			// Permission is not granted
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);

		}else
		{
			Intent phoneIntent = new Intent(Intent.ACTION_CALL);
			phoneIntent.setData(Uri.parse("tel:+910000000000"));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}else {
				startActivity(phoneIntent);
			}
		}
	}

	/**
	 * Only the call request code is handled. An empty grantResults means the dialog was cancelled
	 * and is treated like a denial, with a toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Intent phoneIntent = new Intent(Intent.ACTION_CALL);
					phoneIntent.setData(Uri.parse("tel:+910000000000"));
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}else {
						startActivity(phoneIntent);
					}
				} else {
					Toast.makeText(getApplicationContext(),"Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
				}
				return;
		}
	}

	/**
	 * Looks up an order's status. params[0] is the order id and params[1] the email. If the first
	 * DATA entry has result "success", its "status" is shown; otherwise its "msg" is shown, for
	 * example "Order Status: Shipped".
	 */
	public class TrackOrderStatus extends AsyncTask<String,Void,String>{
		ProgressDialog mProgressDialog;
		String status;
		public TrackOrderStatus(){
			mProgressDialog=new ProgressDialog(TrackOrder.this);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			// Not cancelable, so the screen is blocked until onPostExecute dismisses the dialog.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {

			// Both values are URL-encoded so that characters such as @ or & in the email cannot
			// break the query string.
			String url=WebAPI.BaseUrl+"trackorder.php?orderId="+ URLEncoder.encode(params[0])+"&email="+URLEncoder.encode(params[1]);
			JSONObject jobj=jsonParser.JsonGet(url);
			try {
				jcitylist=jobj.getJSONArray("DATA");
				String result=jcitylist.getJSONObject(0).getString("result");
				if(result.equalsIgnoreCase("success")){
					status=jcitylist.getJSONObject(0).getString("status");
				}
				else{
					status=jcitylist.getJSONObject(0).getString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Stays null if parsing fails, and the dialog then reads "Order Status: null".
			return status;
		}
		@Override
		protected void onPostExecute(String res) {
			mProgressDialog.dismiss();
			AlertDialog alertDialog = new AlertDialog.Builder(TrackOrder.this).create();
			alertDialog.setMessage("Order Status: "+res);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alertDialog.show();
			super.onPostExecute(res);
		}

	}

	/**
	 * Asks the server to send the order id for an email. params[0] is the email, and the first
	 * DATA entry's "message" is shown as-is in an alert.
	 */
	public class ForgotId extends AsyncTask<String,Void,String>{
		ProgressDialog mProgressDialog;
		String msg;
		public ForgotId(){
			mProgressDialog=new ProgressDialog(TrackOrder.this);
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
		protected String doInBackground(String... params) {

			// Uses the Baseurlnew host, unlike TrackOrderStatus, which calls BaseUrl.
			String url=WebAPI.Baseurlnew+"login/getForgotOrderNumber?order_email="+URLEncoder.encode(params[0]);
			JSONObject jobj=jsonParser.JsonGet(url);
			try {
				jcitylist=jobj.getJSONArray("DATA");
				msg=jcitylist.getJSONObject(0).getString("message");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return msg;
		}
		@Override
		protected void onPostExecute(String res) {
			mProgressDialog.dismiss();
			final AlertDialog alertDialog = new AlertDialog.Builder(TrackOrder.this).create();
			alertDialog.setMessage(res);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The dialog is dismissed explicitly; the final local lets the listener reach
					// it.
					alertDialog.dismiss();
				}
			});
			alertDialog.show();
			super.onPostExecute(res);
		}

	}

	public  final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

}
