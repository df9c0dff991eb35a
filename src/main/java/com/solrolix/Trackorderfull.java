/*
 * Shows the delivery status of one order, identified by the id passed in the intent extra "id",
 * and hosts the shared header actions. onCreate wires the views, then, if online, requests the
 * order's tracking record from the server with the customer id from UserDetails. The first DATA
 * entry selects which one of seven status panels stays visible and sets OrderType, which the order
 * summary click later uses to choose a detail screen. onResume refreshes the cart badge on a
 * background task. The rating entry in the popup menu opens a chain of dialogs: rating, then
 * either a store prompt or feedback, then a feedback form sent to the server.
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.solrolix.customorder.CustomSingleOrderDemo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each header image button shares the single onClick below, which tells them apart by comparing
 * the clicked view against the stored fields.
 */
public class Trackorderfull extends Activity implements View.OnClickListener
{

	ImageView menu,home,search,cart,callUs;
	TextView home_cartitem;

	DrawerLayout mDrawerLayout;
	ExpandableListView expListView;
	ArrayList<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	/**
	 * Filled only by GetInfo, from the order record's "order_id".
	 */
	String order_id;
	/**
	 * Order status text from the server; it selects which status panel is shown.
	 */
	String sts;
	Button bAddNew;

	ViewGroup Details_Head, Details_Foot,header;
	/**
	 * Order id this screen tracks, read from the intent extra "id"; it is sent to the server and
	 * passed on as "OrderID" to the detail screens.
	 */
	String Myid;
	TextView orderno;
	ImageView Pro_Des_Back;
	String pidd;
	ArrayList<HashMap<String, String>> arraylist;
	List<String> passID;
	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
	 * recognise the call-permission answer.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL = 123;

	/**
	 * OrderType is the only one of these that the shown code assigns (from "orderType" in the
	 * tracking response); BILLING_EMAIL is set in onCreate.
	 */
	String CartOptionIdd, CartQunn, CartOptionn, CartPricee, CartTimee,
			CartDatee, CartOptionalProductt, CartOptionalProductPricee,
			CartCityy,OrderId, grandtotal, BILLING_total, total, BILLING_FNAME,
			BILLING_LNAME, BILLING_ADDRESS, BILLING_CITY, BILLING_STATE,
			BILLING_EMAIL, BILLING_COUNTRY, BILLING_TEL, BILLING_ZIP,
			DELIVERY_FNAME, DELIVERY_LNAME, DELIVERY_ADDRESS, DELIVERY_CITY,
			DELIVERY_STATE, DELIVERY_COUNTRY, DELIVERY_TEL, DELIVERY_ZIP,
			OrderType;

	/**
	 * Status panels, one per order state; the response handlers make exactly one of them visible
	 * for a recognised status.
	 */
	LinearLayout laypending, layproccing, layoutfordeliver, layorderdeliver,
			laydeliverattemp, laycencall,layphold;
	/**
	 * JSON helper used by the cartitem and GetInfo tasks for their blocking GET calls.
	 */
	Jp x = new Jp();
	/**
	 * Last rating chosen in the rating dialog, as the text of a float such as "4.0"; stays null
	 * until the bar is first moved.
	 */
	String srtingno;
	// Animation Declarations
	Animation animation;
	List<String> FreshFlowerslist = new ArrayList<String>(),
			Cakeslist = new ArrayList<String>(),
			Occasionlist = new ArrayList<String>(),
			GiftItemslist = new ArrayList<String>(),
			Comboslist = new ArrayList<String>(),
			CityItemslist = new ArrayList<String>();
	/**
	 * Two UserDetails instances are held; userDetails supplies login status and customer id, data
	 * supplies the mail id.
	 */
	UserDetails userDetails = new UserDetails(this);// shared preference
	String fontPath = "fonts/Shadow Boxing.ttf";
	LinearLayout ParentLbl,ordervis,nooder;
	ConnectionDetector connectionDetector;
	ImageView OrderInfo_logo;
	// My Drawer Data
	MyDrawerData DATA = new MyDrawerData();
	Boolean isInternetPresent = false;
	UserDetails data = new UserDetails(this);
	TextView cancle,apply,cancle1,apply1,cancleaws,applyaws;
	Button send_cancle,send_apply;
	final Context context = this;
	AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
	RatingBar ratingBar;
	CheckBox problem,improvement;
	TextView feedbacktext,emailtext;
	/**
	 * "yes"/"no" flags sent as the Issue_Problem and Enhancements_Improvements query values; they
	 * are reset to "no" on cancel and after a successful send.
	 */
	String pro = "no";
	String impo = "no";
	String discount,edtsts;
	String SplInst, giftMsg;
	/**
	 * Views must be bound by InitViews before Myid is read and listeners set, since the listeners
	 * and orderifoo use those fields. Without a connection the order is not requested, so the
	 * status panels and OrderType keep their layout defaults.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trackorderfull);
		InitViews();
		Myid=getIntent().getStringExtra("id");
		BILLING_EMAIL=data.getMailId();

		Pro_Des_Back.setOnClickListener(this);
		menu.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		home.setOnClickListener(this);
		callUs.setOnClickListener(this);

		connectionDetector = new ConnectionDetector(Trackorderfull.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();

		if (isInternetPresent) {
			orderifoo();
			new TrackUserData(Trackorderfull.this).trackUser("Track Order");
		} else {

			connectionDetector.showAlertDialog(Trackorderfull.this,
					"No Internet Connection",
					"You don't have internet connection.", false);
		}

		// OrderType must have been set by a successful tracking response before this runs.
		// "Regular" and any unknown type open SingleOrderDemo; only "Custom" opens
		// CustomSingleOrderDemo; both get Myid as "OrderID".
		ParentLbl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String id = Myid;

				if(OrderType.equalsIgnoreCase("Regular")){

					Intent i = new Intent(getApplicationContext(),
							SingleOrderDemo.class);
					i.putExtra("OrderID", id);

					startActivity(i);
				}
				else if(OrderType.equalsIgnoreCase("Custom")){

					Intent i = new Intent(getApplicationContext(),
							CustomSingleOrderDemo.class);
					i.putExtra("OrderID", id);
					startActivity(i);

				}
				else{

					Intent i = new Intent(getApplicationContext(),
							SingleOrderDemo.class);
					i.putExtra("OrderID", id);
					startActivity(i);
				}
			}
		});

		// Shown on the no-order view; returns to Home and finishes this screen so back does not
		// return here.
		bAddNew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(), Home.class);
				startActivity(i);
				finish();

			}
		});

	}

	/**
	 * Binds every view used later, hides the cart badge until cartitem reports a count, and
	 * relaxes the StrictMode thread policy so disk and network calls on the main thread are not
	 * penalised.
	 */
	private void InitViews() {

		callUs= (ImageView)findViewById(R.id.SingleOrder_CallUs);
		home_cartitem = (TextView) findViewById(R.id.OrderInfo_cartitem);
		home_cartitem.setVisibility(View.GONE);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		home = (ImageView) findViewById(R.id.OrderInfo_home);
		menu = (ImageView) findViewById(R.id.OrderInfo_menu);

		cart = (ImageView) findViewById(R.id.OrderInfo_cart);
		passID = new ArrayList<String>();

		Pro_Des_Back = (ImageView) findViewById(R.id.Pro_Des_Back);

		search = (ImageView) findViewById(R.id.OrderInfo_search);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.OrderInfo_drawer_layout);
		expListView = (ExpandableListView) findViewById(R.id.OrderInfo_lvExp);
		orderno = (TextView) findViewById(R.id.orderno);
		laycencall = (LinearLayout) findViewById(R.id.laycencall);
		laydeliverattemp = (LinearLayout) findViewById(R.id.laydeliverattemp);
		layorderdeliver = (LinearLayout) findViewById(R.id.layorderdeliver);
		layoutfordeliver = (LinearLayout) findViewById(R.id.layoutfordeliver);
		layproccing = (LinearLayout) findViewById(R.id.layproccing);
		layphold=(LinearLayout)findViewById(R.id.layphold);

		laypending = (LinearLayout) findViewById(R.id.laypending);

		ParentLbl=(LinearLayout)findViewById(R.id.ParentLbl);
		ordervis=(LinearLayout)findViewById(R.id.ordervis);
		nooder=(LinearLayout)findViewById(R.id.nooder);
		bAddNew=(Button)findViewById(R.id.bAddNew);



	}


	/**
	 * Issues a GET for the tracking record with Myid and the customer id as query parameters and
	 * shows a non-cancelable progress dialog until either listener runs. The request is added to
	 * rQueue; requestQueue is only used here for clearing its cache.
	 */
	public void orderifoo() {
		RequestQueue requestQueue = Volley.newRequestQueue(Trackorderfull.this);
		requestQueue.getCache().clear();
		final ProgressDialog mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		String Baseurl = WebAPI.Baseurlnew
				+ "login/getOrderByTrack?orderId=" + Myid
				+ "&customerId="
				+ userDetails.getid();

		arraylist = new ArrayList<HashMap<String, String>>();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Baseurl, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The dialog is dismissed before parsing, so a malformed response still
						// releases the screen.
						mProgressDialog.dismiss();
						try {
							JSONArray data = response.getJSONArray("DATA");
							// Only the first DATA element is read, for both the result flag and
							// the order fields; an empty DATA array throws JSONException and is
							// just logged.
							String result = data.getJSONObject(0).getString("result");
							if (result.equalsIgnoreCase("success")) {
								ordervis.setVisibility(View.VISIBLE);
								nooder.setVisibility(View.GONE);
								sts = data.getJSONObject(0).getString("orderStatus");
								OrderType = data.getJSONObject(0).getString("orderType");


								TextView tvStatus = (TextView) findViewById(R.id.ordersts);
								// A "Pending" status is shown to the user as a payment failure
								// rather than as pending.
								if (sts.equalsIgnoreCase("Pending")) {
									tvStatus.setText("Order Status: Payment Failed");
								} else {
									tvStatus.setText("Order Status: " + sts);
								}

								orderno.setText(Myid);

								// Each branch hides six panels and shows one. A status that
								// matches none of these seven strings leaves every panel in its
								// previous visibility.
								if (sts.equalsIgnoreCase("Pending")) {

									laypending.setVisibility(View.VISIBLE);
									layproccing.setVisibility(View.GONE);
									layoutfordeliver.setVisibility(View.GONE);
									layorderdeliver.setVisibility(View.GONE);
									laydeliverattemp.setVisibility(View.GONE);
									laycencall.setVisibility(View.GONE);
									layphold.setVisibility(View.GONE);

								} else if (sts.equalsIgnoreCase("Processing")) {

									laypending.setVisibility(View.GONE);
									layproccing.setVisibility(View.VISIBLE);
									layoutfordeliver.setVisibility(View.GONE);
									layorderdeliver.setVisibility(View.GONE);
									laydeliverattemp.setVisibility(View.GONE);
									laycencall.setVisibility(View.GONE);
									layphold.setVisibility(View.GONE);
								} else if (sts.equalsIgnoreCase("Out for Delivery")) {

									laypending.setVisibility(View.GONE);
									layproccing.setVisibility(View.GONE);
									layoutfordeliver.setVisibility(View.VISIBLE);
									layorderdeliver.setVisibility(View.GONE);
									laydeliverattemp.setVisibility(View.GONE);
									laycencall.setVisibility(View.GONE);
									layphold.setVisibility(View.GONE);

								} else if (sts.equalsIgnoreCase("Delivered")) {

									laypending.setVisibility(View.GONE);
									layproccing.setVisibility(View.GONE);
									layoutfordeliver.setVisibility(View.GONE);
									layorderdeliver.setVisibility(View.VISIBLE);
									laydeliverattemp.setVisibility(View.GONE);
									laycencall.setVisibility(View.GONE);
									layphold.setVisibility(View.GONE);
								} else if (sts.equalsIgnoreCase("Attempted")) {

									laypending.setVisibility(View.GONE);
									layproccing.setVisibility(View.GONE);
									layoutfordeliver.setVisibility(View.GONE);
									layorderdeliver.setVisibility(View.GONE);
									laydeliverattemp.setVisibility(View.VISIBLE);
									laycencall.setVisibility(View.GONE);
									layphold.setVisibility(View.GONE);
								} else if (sts.equalsIgnoreCase("Cancelled")) {

									laypending.setVisibility(View.GONE);
									layproccing.setVisibility(View.GONE);
									layoutfordeliver.setVisibility(View.GONE);
									layorderdeliver.setVisibility(View.GONE);
									laydeliverattemp.setVisibility(View.GONE);
									layphold.setVisibility(View.GONE);
									laycencall.setVisibility(View.VISIBLE);
								}else if (sts.equalsIgnoreCase("On Hold")) {

									laypending.setVisibility(View.GONE);
									layproccing.setVisibility(View.GONE);
									layoutfordeliver.setVisibility(View.GONE);
									layorderdeliver.setVisibility(View.GONE);
									laydeliverattemp.setVisibility(View.GONE);
									laycencall.setVisibility(View.GONE);
									layphold.setVisibility(View.VISIBLE);


								}
							} else {
								ordervis.setVisibility(View.GONE);
								nooder.setVisibility(View.VISIBLE);
								Toast.makeText(getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();

							}
						} catch (JSONException e) {
							Log.e("Error", e.getMessage());
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

			// A network or server error only removes the progress dialog; the screen keeps its
			// layout defaults.
			@Override
			public void onErrorResponse(VolleyError error) {
				mProgressDialog.dismiss();
			}
		});
		requestQueue.getCache().clear();
		RequestQueue rQueue = Volley.newRequestQueue(Trackorderfull.this);
		rQueue.add(jsonObjectRequest);

	}

	/**
	 * Runs on every return to the foreground, including right after onCreate, so the cart badge
	 * reflects changes made on other screens.
	 */
	@Override
	protected void onResume() {
		// Check If Internet Connection Is Available
		connectionDetector = new ConnectionDetector(Trackorderfull.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			new cartitem().execute();

		} else {
			connectionDetector.showAlertDialog(Trackorderfull.this,
					"No Internet Connection",
					"You don't have internet connection.", false);
		}

		super.onResume();
	}

	/**
	 * Background task that counts the logged-in user's cart entries and shows the count on the
	 * header badge, or hides the badge for zero.
	 */
	public class cartitem extends AsyncTask<Void, Void, String> {

		String CartItmNo = "0";


		@Override
		protected String doInBackground(Void... params) {

			// Guests (status other than 1) skip the request and get "0", which hides the badge.
			if (userDetails.GetStatus() == 1) {
				JSONObject json = x.JsonGet(WebAPI.Baseurlnew+ getResources().getString(R.string.getcartitem)  + userDetails.getid());
				try {
					JSONArray data = json.getJSONArray("DATA");
					String msg = data.getJSONObject(0).getString("result");
					if (msg.equalsIgnoreCase("success")) {
						// The count is the number of entries in DATA, not a quantity sum; for
						// example DATA with three entries whose first result is "success" gives a
						// badge of "3".
						CartItmNo = String.valueOf(data.length());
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
		protected void onPostExecute(String result) {
			if (result.equalsIgnoreCase("0")) {
				home_cartitem.setVisibility(View.GONE);
			} else {
				home_cartitem.setText(result);
				home_cartitem.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Routes header clicks by identity: home toggles the drawer, menu opens a popup, cart opens
	 * Cart for logged-in users or Login_page for guests, search opens Search, the back image
	 * finishes, and callUs places a phone call.
	 */
	@Override
	public void onClick(View v) {
		if (v == home) {
			// Check if drawer is open Close it If Opened or Open If Closed

			if (mDrawerLayout.isDrawerOpen(expListView)) {
				mDrawerLayout.closeDrawer(expListView);
			} else {
				mDrawerLayout.openDrawer(expListView);
			}
		}

		else if (v == this.menu) {

			// Logged-in users (status 1) get the popup2 menu, which has Logout and My Account;
			// guests get the popup menu with Login / Sign Up.
			if (userDetails.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(Trackorderfull.this, menu);
				popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						Intent i;

						String itm = item.getTitle().toString();
						// Items are matched by their displayed title text, so a title changed in
						// the menu resource no longer reaches its case and the click does nothing.
						switch (itm) {
							case "FAQ":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(i);
								break;
							case "Loving Us?":
								rating();
								break;
							case "Customized Order":
								i = new Intent(getApplicationContext(), MenuPage.class);

								i.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.customizedord));
								startActivity(i);
								break;
							case "Disclaimer":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(i);
								break;
							case "Corporate Gifts":
								i = new Intent(getApplicationContext(), Corporatepage.class);
								startActivity(i);
								break;
							case "Payment Options":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.Baseurlnew + getResources().getString(R.string.paymentotion));
								startActivity(i);
								break;
							case "Invite Friends":
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SolroLix app yet ? I think you'd like it.");
								intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(intent, "Share link!"));
								break;
							case "Policies":
								i = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(i);
								break;
							case "Track Order":
								i = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(i);
								break;
							case "Extra Delivery Charge":
								i = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(i);
								break;
							case "Contact Us":
								i = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(i);
								break;
							case "About Us":
								i = new Intent(getApplicationContext(), aboutus.class);
								startActivity(i);
								break;
							// The stored user row is deleted and the login status set to 0 before
							// the splash screen starts.
							case "Logout":
								i = new Intent(getApplicationContext(), SplashScreen.class);
								db db = new db(Trackorderfull.this);
								db.open();
								db.deleteUser();
								db.close();
								userDetails.SetStatus(0);
								startActivity(i);
								break;
							case "My Account":
								i = new Intent(getApplicationContext(), MyAccount.class);
								startActivity(i);
								break;
						}
						return true;
					}
				});

				popup.show();
			} else {
				PopupMenu popup = new PopupMenu(Trackorderfull.this, menu);
				popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						Intent i;
						String itm = item.getTitle().toString();
						switch (itm) {
							case "FAQ":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(i);
								break;
							case "Loving Us?":
								rating();
								break;
							case "Customized Order":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");
								startActivity(i);
								break;
							case "Disclaimer":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(i);
								break;
							case "Corporate Gifts":
								i = new Intent(getApplicationContext(), Corporatepage.class);
								startActivity(i);
								break;
							case "Payment Options":
								i = new Intent(getApplicationContext(), MenuPage.class);
								i.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");
								startActivity(i);
								break;
							case "Invite Friends":
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								intent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried SolroLix app yet ? I think you'd like it.");
								intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(intent, "Share link!"));
								break;
							case "Policies":
								i = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(i);
								break;
							case "Track Order":
								i = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(i);
								break;
							case "Extra Delivery Charge":
								i = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(i);
								break;
							case "Contact Us":
								i = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(i);
								break;
							case "About Us":
								i = new Intent(getApplicationContext(), aboutus.class);
								startActivity(i);
								break;
							case "Login / Sign Up":
								i = new Intent(getApplicationContext(), Login_page.class);
								startActivity(i);
								break;

						}
						return true;
					}
				});
				popup.show();
			}
		}

		else if (v == cart) {
			if (userDetails.GetStatus() == 1) {
				startActivity(new Intent(getApplicationContext(), Cart.class));
			} else {
				startActivity(new Intent(getApplicationContext(),
						Login_page.class));
			}
		} else if (v == search) {
			startActivity(new Intent(getApplicationContext(), Search.class));
		} else if (v == Pro_Des_Back) {
			finish();
		} else if (v == header) {
			startActivity(new Intent(getApplicationContext(), Home.class));
			finish();
		}
		else if (v == callUs) {
			// Below API 23 the CALL_PHONE permission is granted at install, so the call is placed
			// directly; from API 23 checkcall asks for it at runtime first.
			if (android.os.Build.VERSION.SDK_INT < 23) {

				Intent in = new Intent(Intent.ACTION_CALL);
				in.setData(Uri.parse("tel:+15555550100"));
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
				}
				startActivity(in);
			} else
			checkcall();
		}
	}

	/**
	 * If CALL_PHONE is not yet granted, asks for it and lets onRequestPermissionsResult place the
	 * call; otherwise calls at once.
	 */
	public void checkcall(){
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CALL_PHONE},
					MY_PERMISSIONS_REQUEST_ACCESS_CALL);

		}

		else {
			Intent in = new Intent(Intent.ACTION_CALL);
			in.setData(Uri.parse("tel:+15555550100"));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(in);

		}

	}


	/**
	 * grantResults can be empty when the request is interrupted, which the length test treats as a
	 * denial and shows the toast.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent in = new Intent(Intent.ACTION_CALL);
					in.setData(Uri.parse("tel:+15555550100"));
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					startActivity(in);

				} else {

					Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();

				}
				return;
			}
		}
	}


	/**
	 * Shows the rating dialog; apply routes 1 to 3 stars to feedback and 4 or 5 stars to aws,
	 * closing this dialog in both cases.
	 */
	public void rating()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.ratingdilog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);

		alertDialogAndroid
				= alertDialogBuilder.create();

		// The transparent window background lets only the inflated custom layout show.
		alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		alertDialogAndroid.show();
		cancle = (TextView) promptsView.findViewById(R.id.rat_cancle);
		apply = (TextView) promptsView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) promptsView.findViewById(R.id.ratingBarnew);

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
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
			@Override
			public void onClick(View v) {

				// srtingno is a field and is not reset here, so a rating picked in an earlier
				// dialog still counts if apply is pressed without touching the bar.
				if (srtingno == null) {
					Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
				} else {
					// Low ratings ask for feedback, high ratings point to the store
					if (srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0")) {

						feedback();

						alertDialogAndroid.dismiss();
					} else if (srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0")) {

						aws();

						alertDialogAndroid.dismiss();
					}
				}
			}
		});

	}
	/**
	 * Offers to open the app's store page; accepting tries the market: URI and falls back to the
	 * web page when no app can handle it.
	 */
	public void aws()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.awesomediload, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);

		alertDialogAndroid3
				= alertDialogBuilder.create();

		alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

				final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName));
					// NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
					// MULTIPLE_TASK opens it in its own task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
							Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
							Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

					startActivity(intent);

				} catch (ActivityNotFoundException anfe) {

					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));

				}
				// Runs after either branch, so the dialog closes whether or not the market app was
				// found.
				alertDialogAndroid3.dismiss();
			}
		});
	}


	/**
	 * Intermediate prompt after a low rating; accepting opens the feedback form in senddata.
	 */
	public void feedback()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.feedbackdilog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);

		alertDialogAndroid1
				= alertDialogBuilder.create();

		alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
	 * Shows the feedback form with two checkboxes, a text field and an email field; send stays
	 * disabled until feedback text exists and then requires a valid email before feedbackclass
	 * runs.
	 */
	public void senddata()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.senddatadislog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);

		alertDialogAndroid2
				= alertDialogBuilder.create();

		alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		alertDialogAndroid2.show();
		send_cancle = (Button) promptsView.findViewById(R.id.send_cancle);
		send_apply = (Button) promptsView.findViewById(R.id.send_apply);
		problem = (CheckBox)promptsView.findViewById(R.id.pro);
		improvement = (CheckBox)promptsView.findViewById(R.id.imp);
		feedbacktext  = (TextView)promptsView.findViewById(R.id.feedbacktext);
		emailtext   = (TextView)promptsView.findViewById(R.id.emailtext);




		// Runs once before the watcher is attached, so send starts disabled on an empty form.
		checkValidation();
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);
		// The checkboxes only mirror their state into pro and impo, which feedbackclass reads when
		// it builds the request.
		problem.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked)
				{
					pro = "yes";

				}else
				{
					pro = "no";

				}


			}
		});


		improvement.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked)
				{
				 impo = "yes";

				}else
				{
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
		send_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty email gets its own message; otherwise isValidEmail decides, and only a
				// passing address starts the upload and closes the form.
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
	 * Sends the feedback form as URL-encoded query parameters in one GET and thanks the user when
	 * the server reports success.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {
		Jp x = new Jp();
		ProgressDialog mProgressDialog = new ProgressDialog(Trackorderfull.this);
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
		protected String doInBackground(Void... params) {

				// The form views are read from this background thread; each value goes through
				// URLEncoder so spaces and symbols in the text survive in the query string.
				JSONObject json = x.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro) + "&Enhancements_Improvements=" + URLEncoder.encode(impo)+ "&feedback_text=" + URLEncoder.encode(feedbacktext.getText().toString())+"&email=" + URLEncoder.encode(emailtext.getText().toString()));
				try {
					JSONArray data = json.getJSONArray("DATA");
					Sts = data.getJSONObject(0).getString("result");
				} catch (JSONException e) {
					Log.e("Error", e.getMessage());
				}

			// Sts stays null when DATA is missing or unreadable, which onPostExecute treats as a
			// silent failure.
			return Sts;
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// The null test covers a failed parse; only "success" resets both flags to "no" and
			// shows the thank-you toast.
			if (result != null && result.equalsIgnoreCase("success")) {
				pro = "no";
				impo = "no";
				Toast.makeText(getApplicationContext(),"Thank you for your feedback.",Toast.LENGTH_LONG).show();
			}
		}
	}
	public final static boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * Only the feedback text decides whether send is enabled; the email is checked later, on
	 * click.
	 */
	private void checkValidation() {
		// Send is only enabled once feedback text has been entered
		if (TextUtils.isEmpty(feedbacktext.getText())) {
			send_apply.setEnabled(false);
		} else {
			send_apply.setEnabled(true);
		}

	}

	/**
	 * Attached to both the feedback and email fields; any edit re-runs checkValidation.
	 */
	TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			checkValidation();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}
	};

	/**
	 * Loads the order from the singleOrder2.php endpoint on a background thread and applies its
	 * status to six of the status panels.
	 */
	private class GetInfo extends AsyncTask<Void, Void, Void> {
		ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(Trackorderfull.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// arraylist is replaced with an empty list and not filled by this task.
			arraylist = new ArrayList<HashMap<String, String>>();

			JSONObject json = x.JsonGet(WebAPI.BaseUrl + "singleOrder2.php?orderId="
					+ URLEncoder.encode(Myid ));
			try {
				JSONArray data = json.getJSONArray("DATA");
				// An empty DATA array leaves order_id, sts and edtsts at their previous values.
				if (data != null && data.length() > 0) {
					order_id = data.getJSONObject(0).getString("order_id");
					sts = data.getJSONObject(0).getString("status");
					edtsts=data.getJSONObject(0).getString("edtstatus");

				}
			} catch (JSONException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			orderno.setText(Myid);

			// This switch covers six panels and matches "Canceled"; any other status, including a
			// null one left from before, is not shown in a panel and gets the toast instead.
			if (sts.equalsIgnoreCase("Pending")) {

				laypending.setVisibility(View.VISIBLE);
				layproccing.setVisibility(View.GONE);
				layoutfordeliver.setVisibility(View.GONE);
				layorderdeliver.setVisibility(View.GONE);
				laydeliverattemp.setVisibility(View.GONE);
				laycencall.setVisibility(View.GONE);

			} else if (sts.equalsIgnoreCase("Processing")) {

				laypending.setVisibility(View.GONE);
				layproccing.setVisibility(View.VISIBLE);
				layoutfordeliver.setVisibility(View.GONE);
				layorderdeliver.setVisibility(View.GONE);
				laydeliverattemp.setVisibility(View.GONE);
				laycencall.setVisibility(View.GONE);
			} else if (sts.equalsIgnoreCase("Out for Delivery")) {

				laypending.setVisibility(View.GONE);
				layproccing.setVisibility(View.GONE);
				layoutfordeliver.setVisibility(View.VISIBLE);
				layorderdeliver.setVisibility(View.GONE);
				laydeliverattemp.setVisibility(View.GONE);
				laycencall.setVisibility(View.GONE);

			} else if (sts.equalsIgnoreCase("Delivered")) {

				laypending.setVisibility(View.GONE);
				layproccing.setVisibility(View.GONE);
				layoutfordeliver.setVisibility(View.GONE);
				layorderdeliver.setVisibility(View.VISIBLE);
				laydeliverattemp.setVisibility(View.GONE);
				laycencall.setVisibility(View.GONE);
			} else if (sts.equalsIgnoreCase("Attempted")) {

				laypending.setVisibility(View.GONE);
				layproccing.setVisibility(View.GONE);
				layoutfordeliver.setVisibility(View.GONE);
				layorderdeliver.setVisibility(View.GONE);
				laydeliverattemp.setVisibility(View.VISIBLE);
				laycencall.setVisibility(View.GONE);
			} else if (sts.equalsIgnoreCase("Canceled")) {

				laypending.setVisibility(View.GONE);
				layproccing.setVisibility(View.GONE);
				layoutfordeliver.setVisibility(View.GONE);
				layorderdeliver.setVisibility(View.GONE);
				laydeliverattemp.setVisibility(View.GONE);
				laycencall.setVisibility(View.VISIBLE);
			}else {
				Toast.makeText(getApplicationContext(), "No records to display", Toast.LENGTH_LONG).show();

			}

			// The dialog is dismissed after the panels are set, so it covers the whole update.
			mProgressDialog.dismiss();

		}

	}


}
