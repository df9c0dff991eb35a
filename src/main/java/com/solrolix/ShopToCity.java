/*
 * Serves a home screen that lists cities grouped under 23 Indian states in an expandable list, and
 * opens the product list for a tapped city. When online, onCreate starts MycityDrawerclass, which
 * fetches every city in the background, sorts city names into per-state lists and records each
 * city id in passID in arrival order; setUpDrawer then binds the adapter and maps a tapped row
 * back to its id by summing the sizes of earlier state lists. onResume refreshes a cart badge, and
 * header buttons open the cart, search, a login-dependent popup menu or a phone call. Rating,
 * feedback and store dialogs form a chain that can end in a feedback upload.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jess.ui.TwoWayGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopToCity extends Activity implements OnClickListener {

	Animation animation;
	ConnectionDetector connectionDetector;
	/**
	 * Holds the login state read by the cart button, the menu and the cart badge task; GetStatus()
	 * returning 1 is treated as logged in everywhere in this class.
	 */
	UserDetails userDetails = new UserDetails(this);
	JSONArray jsonarray, bannerlist;
	JSONObject jsonobject;
	Bitmap bitmap;
	TwoWayGridView MyListView;
	ImageView callUs;
	DrawerLayout mDrawerLayout;
	ViewFlipper Viewf;
	ImageView search, home_logo;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	TextView home_cartitem;
	ArrayList<HashMap<String, String>> arraylist;
	ArrayList<String> listDataHeader;
	ImageView Pro_Des_Back;
	ViewGroup header;
	String NewCatId, NewCatId2;
	ProgressDialog mProgressDialog;

	String ImgUrl;
	ImageView menu;
	ImageView cart;
	/**
	 * City ids in the order the server returned them, one per fetched row whatever its category;
	 * setUpDrawer indexes into it with a running offset, so its order must match the concatenation
	 * of the state lists below.
	 */
	List<String> passID;
	String fontPath = "fonts/Shadow Boxing.ttf";
	Jp jsonFetcher = new Jp();

	/**
	 * Request code passed to requestPermissions for CALL_PHONE and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL=123;


	/**
	 * One list of city names per state, filled by MycityDrawerclass from category ids 1 to 23 in
	 * this same order; the adapter shows them as children, and their sizes give the offsets into
	 * passID.
	 */
	List<String> AndhraPradesh = new ArrayList<String>();
	List<String> Assam = new ArrayList<String>();
	List<String> Bihar = new ArrayList<String>();
	List<String> Chattisgarh = new ArrayList<String>();
	List<String> Delhi = new ArrayList<String>();
	List<String> Goa = new ArrayList<String>();
	List<String> Gujarat = new ArrayList<String>();
	List<String> Hariyana = new ArrayList<String>();
	List<String> HimachalPradesh = new ArrayList<String>();
	List<String> JammuKashmir = new ArrayList<String>();
	List<String> Jharkhand = new ArrayList<String>();
	List<String> Karnataka = new ArrayList<String>();
	List<String> Kerala = new ArrayList<String>();
	List<String> MadhyaPradesh = new ArrayList<String>();
	List<String> Maharashtra = new ArrayList<String>();
	List<String> Orissa = new ArrayList<String>();
	List<String> Pondicherry = new ArrayList<String>();
	List<String> Punjab = new ArrayList<String>();
	List<String> Rajasthan = new ArrayList<String>();
	List<String> Tamilnadu = new ArrayList<String>();
	List<String> UttarPradesh = new ArrayList<String>();
	List<String> Uttaranchal = new ArrayList<String>();
	List<String> WestBengal = new ArrayList<String>();


	ArrayList<String> imagezz = new ArrayList<String>();
	Boolean isInternetPresent = false;
	/**
	 * Activity context kept for the dialog builders and inflaters, which run inside anonymous
	 * listeners where this would be the listener.
	 */
	final Context context = this;

	AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
	RatingBar ratingBar;
	TextView cancle,cancle1,apply,apply1, cancleaws,applyaws;
	Button send_cancle,send_apply;
	/**
	 * Last value reported by the rating bar as a float string such as "4.0"; it stays null until
	 * the user touches the bar and is kept across later openings of the rating dialog.
	 */
	String srtingno;
	CheckBox problem,improvement;
	/**
	 * "yes"/"no" flags sent as the Issue_Problem and Enhancements_Improvements query values; the
	 * checkboxes set them, and both cancelling the send dialog and a successful upload reset them
	 * to "no".
	 */
	String pro="no", impo="no";
	TextView feedbacktext, emailtext;

	/**
	 * Views are looked up first so the listeners at the end can be attached; the drawer data and
	 * the usage tracking call are started only when a connection is detected, otherwise an alert
	 * is shown and the list stays empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_to_city);
		InitVar();
		// Lifts the StrictMode thread checks on the main thread so that network or disk calls made
		// on it are not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		connectionDetector = new ConnectionDetector(ShopToCity.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			new MycityDrawerclass().execute();

			TrackUserData btn2 = new TrackUserData(ShopToCity.this);
			btn2.trackUser("Home");
		}
		else {
			connectionDetector.showAlertDialog(ShopToCity.this, "No Internet Connection","You don't have internet connection.", false);
		}


		menu.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		callUs.setOnClickListener(this);
		Pro_Des_Back.setOnClickListener(this);
	}

	/**
	 * Binds the header views and creates an empty passID; it must run before any listener is set
	 * or the drawer task starts, because both use these fields. The cart badge starts hidden until
	 * cartitem reports a positive count.
	 */
	public void InitVar() {
		callUs=(ImageView) findViewById(R.id.home_CallUs);
		home_cartitem = (TextView) findViewById(R.id.home_cartitem);
		home_cartitem.setVisibility(View.GONE);
		Pro_Des_Back= (ImageView) findViewById(R.id.Pro_Des_Back);
		menu = (ImageView) findViewById(R.id.home_menu);
		passID=new ArrayList<String>();
		cart = (ImageView) findViewById(R.id.home_cart);
		search = (ImageView) findViewById(R.id.home_search);
	}

	/**
	 * Dispatches every header button through one listener by comparing the clicked view with the
	 * stored fields.
	 */
	@Override
	public void onClick(View v) {
		if (v == cart) {
			// A logged-out user is sent to Login_page with request code 1 instead, and
			// onActivityResult opens the cart afterwards if login reports result code 1.
			if (userDetails.GetStatus() == 1) {
				startActivity(new Intent(getApplicationContext(), Cart.class));
			} else {
				Intent in = new Intent(getApplicationContext(), Login_page.class);
				startActivityForResult(in, 1);
			}
		} else if (v == search) {
			Intent in = new Intent(getApplicationContext(), Search.class);
			startActivity(in);
		} else if (v == Pro_Des_Back) {
			finish();
		} else if (v == menu) {
			// Logged-in users get popup2, which has Logout; guests get popup, which offers Login /
			// Sign Up instead. Both handlers switch on the item title text, so a title changed in
			// the menu resource no longer matches any case and the tap does nothing.
			if (userDetails.GetStatus() == 1) {
				PopupMenu popup = new PopupMenu(ShopToCity.this, menu);
				popup.getMenuInflater().inflate(R.menu.popup2, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					public boolean onMenuItemClick(MenuItem item) {

						String ItemName = (String) item.getTitle();


						// Static pages are opened in MenuPage by passing a full URL built from
						// WebAPI.BaseUrl and a page id.
						switch (ItemName) {
							case "My Account":

								Intent c = new Intent(getApplicationContext(), MyAccount.class);
								startActivity(c);

								break;

							case "Contact Us":

								Intent a = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(a);

								break;
							case "Corporate Gifts":

								Intent cor = new Intent(getApplicationContext(), Corporatepage.class);
								startActivity(cor);

								break;
							case "Track Order":

								Intent w = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(w);

								break;
							case "Invite Friends":

								Intent shareIntent = new Intent();
								shareIntent.setAction(Intent.ACTION_SEND);
								shareIntent.setType("text/plain");
								// Clears this share activity from the task when the task is reset,
								// so returning to the app does not land back in the chooser.
								shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

								shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								// Shares the store listing link built from this app's own package
								// name.
								shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(shareIntent, "Share link!"));

								break;
							case "Loving Us?":

								rating();

								break;

							case "Customized Order":

								Intent e = new Intent(getApplicationContext(), MenuPage.class);
								e.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");
								startActivity(e);

								break;
							case "Payment Options":

								Intent p = new Intent(getApplicationContext(), MenuPage.class);
								p.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");
								startActivity(p);

								break;
							case "About Us":
								Intent abt = new Intent(getApplicationContext(), aboutus.class);
								startActivity(abt);

								break;
							// Logout removes the stored user from the local database, marks the
							// session as logged out and returns to the splash screen; this
							// activity is not finished here.
							case "Logout":

								Intent f = new Intent(getApplicationContext(), SplashScreen.class);
								db user = new db(ShopToCity.this);
								user.open();
								user.deleteUser();
								user.close();

								userDetails.SetStatus(0);
								startActivity(f);

								break;
							case "FAQ":

								Intent h = new Intent(getApplicationContext(), MenuPage.class);
								h.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(h);

								break;

							case "Policies":

								Intent Q = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(Q);

								break;


							case "Disclaimer":

								Intent disc = new Intent(getApplicationContext(), MenuPage.class);
								disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(disc);

								break;

							// Last case with no break; nothing follows it inside the switch.
							case "Extra Delivery Charge":
								Intent g = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(g);
						}

						// Returning true tells PopupMenu the click was handled.
						return true;
					}
				});
				popup.show();
			} else {

				PopupMenu popup = new PopupMenu(ShopToCity.this, menu);
				popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {

						String ItemName = (String) item.getTitle();


						// Same title-based dispatch as the logged-in menu, minus Logout and plus
						// Login / Sign Up.
						switch (ItemName) {
							case "My Account":

								Intent c = new Intent(getApplicationContext(), MyAccount.class);
								startActivity(c);

								break;

							case "Contact Us":

								Intent a = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(a);

								break;
							case "Corporate Gifts":

								Intent cor = new Intent(getApplicationContext(), Corporatepage.class);
								startActivity(cor);

								break;
							case "Track Order":

								Intent w = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(w);

								break;
							case "Invite Friends":

								Intent shareIntent = new Intent();
								shareIntent.setAction(Intent.ACTION_SEND);
								shareIntent.setType("text/plain");
								shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

								shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey , have you tried PetalTreats app yet ? I think you'd like it.");
								shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(shareIntent, "Share link!"));

								break;
							case "Loving Us?":

								rating();

								break;
							case "Login / Sign Up":

								Intent Q = new Intent(getApplicationContext(),
										Login_page.class);
								startActivity(Q);
								break;
							case "Customized Order":

								Intent e = new Intent(getApplicationContext(), MenuPage.class);
								e.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=48");
								startActivity(e);

								break;
							case "Payment Options":

								Intent p = new Intent(getApplicationContext(), MenuPage.class);
								p.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=49");
								startActivity(p);

								break;
							case "About Us":
								Intent abt = new Intent(getApplicationContext(), aboutus.class);
								startActivity(abt);

								break;
							case "FAQ":

								Intent h = new Intent(getApplicationContext(), MenuPage.class);
								h.putExtra("url", WebAPI.BaseUrl + "getpages.php?pageId=51");
								startActivity(h);

								break;

							case "Policies":

								Intent Qq = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(Qq);

								break;

							case "Disclaimer":

								Intent disc = new Intent(getApplicationContext(), MenuPage.class);
								disc.putExtra("url", WebAPI.BaseUrl + "getDisclaimer.php");
								startActivity(disc);

								break;
							case "Extra Delivery Charge":
								Intent g = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(g);
						}

						return true;
					}
				});
				popup.show();
			}
		} else if (v == callUs) {
			// Below API 23 CALL_PHONE is granted at install, so the call is placed directly; from
			// API 23 on, checkcall asks for the permission at runtime first.
			if (Build.VERSION.SDK_INT < 23) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:+915550100123"));
				if (Build.VERSION.SDK_INT >= 23) {
					if (checkSelfPermission(Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						return;
					}
				}
				startActivity(callIntent);
			} else {
				checkcall();
			}




		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is only used when the cart was tapped while logged out; result code 1 is
		// the value Login_page returns to let the cart open right away.
		if (requestCode == 1 && resultCode == 1) {
			startActivity(new Intent(getApplicationContext(), Cart.class));

		}
	}

	/**
	 * If CALL_PHONE is not granted, the request dialog is shown and the call continues in
	 * onRequestPermissionsResult; otherwise the call starts at once. ACTION_CALL dials without
	 * user confirmation and needs this permission to start.
	 */
	public void checkcall() {
		if (ContextCompat.checkSelfPermission(ShopToCity.this, Manifest.permission.CALL_PHONE)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(ShopToCity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
		}
		else {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:+915550100123"));
			// Explicit re-check right before startActivity, since an ACTION_CALL started without
			// the permission throws.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(callIntent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[], int[] grantResults) {
		// Only the call permission request code is handled; other codes fall through and nothing
		// happens.
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_ACCESS_CALL: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:+915550100123"));
					// Re-checks the permission before dialing even after a grant result, as
					// ACTION_CALL requires it at the moment it is started.
					if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						return;
					}
					startActivity(callIntent);
				} else {
					Toast.makeText(getApplicationContext(),"Permission denied , some functions might not work properly",Toast.LENGTH_LONG).show();

				}
				return;
			}
		}
	}

	/**
	 * Must run on the main thread after MycityDrawerclass has filled listDataHeader, listDataChild
	 * and passID, since the adapter keeps references to those collections and the click handler
	 * reads the state lists and passID.
	 */
	private void setUpDrawer() {
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

		// setting list adapter
		expListView.setAdapter(listAdapter);

		// ListView on child click listener
		expListView.setOnChildClickListener(new OnChildClickListener() {


			// Turns a (group, child) position into an index into passID by adding the sizes of all
			// earlier state lists to childPosition. Example: Andhra Pradesh with 3 cities and
			// Assam with 2, tapping the second city under Bihar (group 2, child 1) reads
			// passID.get(3 + 2 + 1) = passID.get(6). This only lines up when the server sends rows
			// sorted by category 1 to 23 and each row's category is in that range.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
			                            int groupPosition, int childPosition, long id) {

				// Sizes are read on every click rather than cached, so they reflect the lists as
				// they are at tap time.
				int AndhraPradesh1 = AndhraPradesh.size();
				int Assam1 = Assam.size();
				int Bihar1 = Bihar.size();
				int Chattisgarh1 = Chattisgarh.size();
				int Delhi1 = Delhi.size();
				int Goa1 = Goa.size();
				int Gujarat1 = Gujarat.size();
				int Hariyana1 = Hariyana.size();
				int HimachalPradesh1 = HimachalPradesh.size();
				int JammuKashmir1 = JammuKashmir.size();
				int Jharkhand1 = Jharkhand.size();
				int Karnataka1 = Karnataka.size();
				int Kerala1 = Kerala.size();
				int MadhyaPradesh1 = MadhyaPradesh.size();
				int Maharashtra1 = Maharashtra.size();
				int Orissa1 = Orissa.size();
				int Pondicherry1 = Pondicherry.size();
				int Punjab1 = Punjab.size();
				int Rajasthan1 = Rajasthan.size();
				int Tamilnadu1 = Tamilnadu.size();
				int UttarPradesh1 = UttarPradesh.size();
				int Uttaranchal1 = Uttaranchal.size();
				int WestBengal1 = WestBengal.size();


				if (groupPosition == 0) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					// Every branch opens SubCat_Products with the same extras: the city id as mid,
					// the key name subcategory_id as midpre, and gift set to n.
					i.putExtra("mid",
							String.valueOf(passID.get(childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 1) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 2) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 3) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 4) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 5) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 6) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 7) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 8) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 9) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 10) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 11) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 12) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 13) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 14) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 15) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 16) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 17) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 18) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + Punjab1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 19) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + Punjab1 + Rajasthan1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 20) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + Punjab1 + Rajasthan1 + Tamilnadu1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 21) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + Punjab1 + Rajasthan1 + Tamilnadu1 + UttarPradesh1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 22) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + Punjab1 + Rajasthan1 + Tamilnadu1 + UttarPradesh1 + Uttaranchal1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				} else if (groupPosition == 23) {
					Intent i = new Intent(getApplicationContext(),
							SubCat_Products.class);
					i.putExtra("mid", String.valueOf(passID
							.get(AndhraPradesh1 + Assam1 + Bihar1 + Chattisgarh1 + Delhi1 + Goa1 + Gujarat1 + Hariyana1 + HimachalPradesh1 + JammuKashmir1 + Jharkhand1 + Karnataka1 + Kerala1 + MadhyaPradesh1 + Maharashtra1 + Orissa1 + Pondicherry1 + Punjab1 + Rajasthan1 + Tamilnadu1 + UttarPradesh1 + Uttaranchal1 + WestBengal1 + childPosition)));
					i.putExtra("midpre", "subcategory_id");
					i.putExtra("gift", "n");
					startActivity(i);
				}
				// Returning false leaves the click unconsumed, so the list still applies its
				// default child-click handling.
				return false;
			}
		});

		// Listview Group expanded listener
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			// Position of the group expanded last; -1 means none has been expanded yet.
			int previousItem = -1;

			// Keeps at most one group open: expanding a different group collapses the one expanded
			// before it, so only the current state's cities stay visible.
			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition != previousItem)
					expListView.collapseGroup(previousItem);
				previousItem = groupPosition;
			}
		});

	}

	/**
	 * Refreshes the cart badge each time the screen comes to the foreground, so a count changed in
	 * the cart or after login is shown on return.
	 */
	@Override
	protected void onResume() {
		connectionDetector = new ConnectionDetector(ShopToCity.this);
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent){
			new cartitem().execute();
		}else
		{
			connectionDetector.showAlertDialog(ShopToCity.this, "No Internet Connection",
					"You don't have internet connection.", false);}

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with reportActivityStop in onStop so analytics sees this screen's visible period.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * First dialog of the rating chain. Apply routes by the chosen star value: 1 to 3 opens the
	 * feedback dialog, 4 or 5 opens the store prompt, and no selection shows a toast and keeps the
	 * dialog open.
	 */
	public void rating() {

		LayoutInflater li = LayoutInflater.from(context);
		View content_view = li.inflate(R.layout.ratingdilog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(content_view);
		alertDialogAndroid = alertDialogBuilder.create();
		// A transparent window background lets the inflated layout draw its own shape instead of
		// the default dialog frame.
		alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		alertDialogAndroid.show();
		cancle = (TextView) content_view.findViewById(R.id.rat_cancle);
		apply = (TextView) content_view.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar) content_view.findViewById(R.id.ratingBarnew);

		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

				// Stores the rating as text, e.g. 3 stars gives "3.0", which is the form the apply
				// handler compares against.
				srtingno = String.valueOf(rating);
			}
		});

		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid.dismiss();
			}
		});

		apply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.e("srtingno", "srtingno" + srtingno);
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
	 * Prompt shown for a 4 or 5 star rating; apply sends the user to this app's store page.
	 */
	public void aws() {

		LayoutInflater li = LayoutInflater.from(context);
		View content_view = li.inflate(R.layout.awesomediload, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setView(content_view);
		alertDialogAndroid3 = alertDialogBuilder.create();
		alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		alertDialogAndroid3.show();
		cancleaws = (TextView) content_view.findViewById(R.id.aws_cancle);
		applyaws = (TextView) content_view.findViewById(R.id.aws_apply);

		cancleaws.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid3.dismiss();
			}
		});
		applyaws.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tries the market: scheme first, which a store app handles; if no activity
				// accepts it, ActivityNotFoundException is caught and the same page is opened as a
				// web link instead.
				Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// NO_HISTORY, MULTIPLE_TASK and NEW_DOCUMENT open the store page as its own task
				// that is not kept in history, so Back returns to this app.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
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
	 * Intermediate dialog for a 1 to 3 star rating; apply opens the feedback form and closes this
	 * dialog.
	 */
	public void feedback() {
		LayoutInflater li = LayoutInflater.from(context);
		View content_view = li.inflate(R.layout.feedbackdilog, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setView(content_view);
		alertDialogAndroid1 = alertDialogBuilder.create();
		alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		alertDialogAndroid1.show();
		cancle1 = (TextView) content_view.findViewById(R.id.feedback_cancle);
		apply1 = (TextView) content_view.findViewById(R.id.feedback_apply);

		cancle1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertDialogAndroid1.dismiss();
			}
		});
		apply1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				senddata();
				alertDialogAndroid1.dismiss();
			}
		});

	}

	/**
	 * Feedback form. Send stays disabled while the feedback text is empty; on tap it requires a
	 * non-empty, well-formed email before starting the upload and closing the form.
	 */
	public  void senddata() {

		LayoutInflater li = LayoutInflater.from(context);
		View content_view = li.inflate(R.layout.senddatadislog, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setView(content_view);
		alertDialogAndroid2 = alertDialogBuilder.create();
		alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		alertDialogAndroid2.show();
		send_cancle=(Button)content_view.findViewById(R.id.send_cancle);
		send_apply=(Button)content_view.findViewById(R.id.send_apply);
		problem=(CheckBox)content_view.findViewById(R.id.pro);
		improvement=(CheckBox)content_view.findViewById(R.id.imp);
		feedbacktext=(TextView)content_view.findViewById(R.id.feedbacktext);
		emailtext=(TextView)content_view.findViewById(R.id.emailtext);
		// Run once before the watchers are attached so the button starts disabled for the empty
		// text field.
		checkValidation();
		// The same watcher listens to both fields, but only the feedback text decides whether send
		// is enabled; the email is checked on tap.
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);


		problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					pro = "yes";

				} else {
					pro = "no";

				}
			}


		});
		improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					impo = "yes";

				} else {
					impo = "no";

				}
			}


		});

		send_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pro = "no";
				impo = "no";
				alertDialogAndroid2.dismiss();
			}
		});
		send_apply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {


				Log.e("proorimpo","proorimpo"+impo+","+pro);

				// Errors are shown on the email field itself and the dialog stays open so the user
				// can correct it.
				if (emailtext.getText().toString().length() < 1)
					emailtext.setError("This field cannot be empty");
				else if (!isValidEmail(emailtext.getText().toString())){
					emailtext.setError("Invalid Email Id");
				}

				else {

					new feedbackclass().execute();
					alertDialogAndroid2.dismiss();
				}

			}
		});

	}



	public final static boolean isValidEmail(CharSequence emailid) {

		if (emailid == null) {

			return false;
		} else {

			return Patterns.EMAIL_ADDRESS.matcher(emailid).matches();
		}
	}


	/**
	 * Enables send only when the feedback field holds at least one character; TextUtils.isEmpty
	 * also treats null as empty.
	 */
	private void checkValidation() {


		if (TextUtils.isEmpty(feedbacktext.getText())) {

			send_apply.setEnabled(false);
		} else {

			send_apply.setEnabled(true);

		}
	}

	/**
	 * Re-evaluates the send button on each edit of either form field.
	 */
	TextWatcher mWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// check Fields For Empty Values
			checkValidation();
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Uploads the feedback form as query parameters of a GET request, showing a non-cancellable
	 * progress dialog meanwhile. The server reply is expected as a DATA array whose first object
	 * carries result; "success" resets the checkbox flags and thanks the user, and any other value
	 * only closes the progress dialog.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String> {

		String Sts;
		ProgressDialog mProgressDialog = new ProgressDialog(ShopToCity.this);
		Jp jsonParser = new Jp();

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

			// Each value is URL-encoded so spaces, ampersands and other reserved characters in the
			// free text or email do not break the query string.
			JSONObject json = jsonParser.JsonGet(WebAPI.Baseurlnew + "login/feedback?Issue_Problem=" + URLEncoder.encode(pro.toString())+"&Enhancements_Improvements="+URLEncoder.encode(impo.toString())+"&feedback_text="+URLEncoder.encode(feedbacktext.getText().toString())+"&email="+URLEncoder.encode(emailtext.getText().toString()));


			try {
				JSONArray jarray = json.getJSONArray("DATA");

				JSONObject jsonobject = jarray.getJSONObject(0);

				Sts = jsonobject.getString("result");

			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
			}
			// Sts stays null when the JSON is missing the expected keys, since the exception is
			// only logged.
			return Sts;
		}

		@Override
		protected void onPostExecute(String Sts) {
			mProgressDialog.dismiss();
			// The comparison ignores case, so "SUCCESS" counts as success too.
			if(Sts.equalsIgnoreCase("success"))
			{
				pro = "no";
				impo = "no";
				Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
			}


		}

	}




	/**
	 * Fetches the newest version code from update.php and, if the installed versionCode is lower,
	 * offers to open this app's store page. Example: installed 7 and server result "8" shows the
	 * dialog; "7" shows nothing.
	 */
	public class Update extends AsyncTask<Void, Void, Void> {

		String resp;

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl + "update.php");
				JSONArray jarray = json.getJSONArray("DATA");
				JSONObject jsonobject = jarray.getJSONObject(0);
				resp = jsonobject.getString("result");

			} catch (JSONException e) {
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				PackageInfo pinfo=ShopToCity.this.getPackageManager().getPackageInfo(ShopToCity.this.getPackageName(), 0);

				// resp must be a plain integer string; parseInt throws NumberFormatException
				// otherwise, which the catch here does not handle.
				if( pinfo.versionCode<Integer.parseInt(resp))
				{
					android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(ShopToCity.this);
					builder.setTitle("Update application ?");
					builder.setMessage("A newer version of the application is available, do you want to update ?");
					builder.setIcon(R.drawable.ic_launcher);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
							Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
							goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
									| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
							try {
								startActivity(goToMarket);
							} catch (ActivityNotFoundException e) {
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
							}

						}
					});
					// Remind me later only dismisses; nothing is stored, so the prompt appears
					// again the next time this check runs.
					builder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Reads the cart item count for the logged-in customer and shows it on the header badge;
	 * logged-out users always get "0" without a network call.
	 */
	public class cartitem extends AsyncTask<Void, Void, String> {

		String CartItmNo;

		@Override
		protected String doInBackground(Void... params) {

			if (userDetails.GetStatus() == 1) {
				JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl + "totalitemcart.php?customerId="+URLEncoder.encode(userDetails.getid()));

				try {
					JSONArray jarray = json.getJSONArray("DATA");
					JSONObject jsonobject = jarray.getJSONObject(0);
					CartItmNo = jsonobject.getString("totalitem");
				} catch (JSONException e) {
					e.printStackTrace();

				}
				// The server may send the literal text "null" for an empty cart, which is mapped
				// to "0" so the badge code can parse it.
				if (CartItmNo.equalsIgnoreCase("null")) {
					return "0";
				}
				else
					return CartItmNo;
			}else
			{
				return "0";}

		}

		@Override
		protected void onPostExecute(String result) {
			// Counts of zero or less hide the badge; any positive count, e.g. "3", is shown as
			// text.
			if (Integer.parseInt(result) <= 0) {
				home_cartitem.setVisibility(View.GONE);

			} else {
				home_cartitem.setText(result);
				home_cartitem.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Builds the drawer data in the background and hands off to setUpDrawer on the main thread.
	 * The state lists and passID are fields that this task appends to without clearing, so it is
	 * run once per activity instance, from onCreate.
	 */
	class MycityDrawerclass extends AsyncTask<Void, Void, int[]> {

		ProgressDialog mProgressDialog = new ProgressDialog(ShopToCity.this);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected int[] doInBackground(Void... h) {

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);


			// Header order defines the group positions 0 to 22, which must match both the category
			// id mapping below (id minus one) and the branch order in onChildClick.
			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();
			listDataHeader.add("Andhra Pradesh");
			listDataHeader.add("Assam");
			listDataHeader.add("Bihar");
			listDataHeader.add("Chattisgarh");
			listDataHeader.add("Delhi");
			listDataHeader.add("Goa");
			listDataHeader.add("Gujarat");
			listDataHeader.add("Hariyana");
			listDataHeader.add("Himachal Pradesh");
			listDataHeader.add("Jammu & Kashmir");
			listDataHeader.add("Jharkhand");
			listDataHeader.add("Karnataka");
			listDataHeader.add("Kerala");
			listDataHeader.add("MadhyaPradesh");
			listDataHeader.add("Maharashtra");
			listDataHeader.add("Orissa");
			listDataHeader.add("Pondicherry");
			listDataHeader.add("Punjab");
			listDataHeader.add("Rajasthan");
			listDataHeader.add("Tamilnadu");
			listDataHeader.add("UttarPradesh");
			listDataHeader.add("Uttaranchal");
			listDataHeader.add("WestBengal");


			// The response is expected as a DATA array of rows with category_id, subcategory_name
			// and subcategory_id, all read as strings.
			JSONObject json = jsonFetcher.JsonGet(WebAPI.BaseUrl + "getallCity.php");
			try {
				JSONArray jarray = json.getJSONArray("DATA");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jsonobject = jarray.getJSONObject(i);
					String mass = jsonobject.getString("category_id");
					String mats = jsonobject.getString("subcategory_name");
					String matsid = jsonobject.getString("subcategory_id");

					// The id is recorded before the category is checked, so a row whose category
					// is not 1 to 23 still takes a slot in passID without appearing in any list.
					passID.add(matsid);

					// Category ids are compared as strings, so "01" or "1 " would match no state.
					if (mass.equals("1")) {
						AndhraPradesh.add(mats);
					} else if (mass.equals("2")) {
						Assam.add(mats);
					} else if (mass.equals("3")) {
						Bihar.add(mats);
					} else if (mass.equals("4")) {
						Chattisgarh.add(mats);
					} else if (mass.equals("5")) {
						Delhi.add(mats);
					} else if (mass.equals("6")) {
						Goa.add(mats);
					} else if (mass.equals("7")) {
						Gujarat.add(mats);
					} else if (mass.equals("8")) {
						Hariyana.add(mats);
					} else if (mass.equals("9")) {
						HimachalPradesh.add(mats);
					} else if (mass.equals("10")) {
						JammuKashmir.add(mats);
					} else if (mass.equals("11")) {
						Jharkhand.add(mats);
					} else if (mass.equals("12")) {
						Karnataka.add(mats);
					} else if (mass.equals("13")) {
						Kerala.add(mats);
					} else if (mass.equals("14")) {
						MadhyaPradesh.add(mats);
					} else if (mass.equals("15")) {
						Maharashtra.add(mats);
					} else if (mass.equals("16")) {
						Orissa.add(mats);
					} else if (mass.equals("17")) {
						Pondicherry.add(mats);
					} else if (mass.equals("18")) {
						Punjab.add(mats);
					} else if (mass.equals("19")) {
						Rajasthan.add(mats);
					} else if (mass.equals("20")) {
						Tamilnadu.add(mats);
					} else if (mass.equals("21")) {
						UttarPradesh.add(mats);
					} else if (mass.equals("22")) {
						Uttaranchal.add(mats);
					} else if (mass.equals("23")) {
						WestBengal.add(mats);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			MyCityDrawer MyObj1 = new MyCityDrawer(AndhraPradesh,
					Assam, Bihar, Chattisgarh, Delhi, Goa, Gujarat,
					Hariyana, HimachalPradesh, JammuKashmir, Jharkhand,
					Karnataka, Kerala, MadhyaPradesh, Maharashtra,
					Orissa, Pondicherry, Punjab, Rajasthan, Tamilnadu,
					UttarPradesh, Uttaranchal, WestBengal, passID
			);

			// Children are keyed by header title, so titles must be unique; the adapter looks each
			// group's list up by this title.
			listDataChild.put(listDataHeader.get(0), AndhraPradesh);
			listDataChild.put(listDataHeader.get(1), Assam);
			listDataChild.put(listDataHeader.get(2), Bihar);
			listDataChild.put(listDataHeader.get(3), Chattisgarh);
			listDataChild.put(listDataHeader.get(4), Delhi);
			listDataChild.put(listDataHeader.get(5), Goa);
			listDataChild.put(listDataHeader.get(6), Gujarat);
			listDataChild.put(listDataHeader.get(7), Hariyana);
			listDataChild.put(listDataHeader.get(8), HimachalPradesh);
			listDataChild.put(listDataHeader.get(9), JammuKashmir);
			listDataChild.put(listDataHeader.get(10), Jharkhand);
			listDataChild.put(listDataHeader.get(11), Karnataka);
			listDataChild.put(listDataHeader.get(12), Kerala);
			listDataChild.put(listDataHeader.get(13), MadhyaPradesh);
			listDataChild.put(listDataHeader.get(14), Maharashtra);
			listDataChild.put(listDataHeader.get(15), Orissa);
			listDataChild.put(listDataHeader.get(16), Pondicherry);
			listDataChild.put(listDataHeader.get(17), Punjab);
			listDataChild.put(listDataHeader.get(18), Rajasthan);
			listDataChild.put(listDataHeader.get(19), Tamilnadu);
			listDataChild.put(listDataHeader.get(20), UttarPradesh);
			listDataChild.put(listDataHeader.get(21), Uttaranchal);
			listDataChild.put(listDataHeader.get(22), WestBengal);
			// No result is passed on; onPostExecute reads the filled fields directly.
			return null;
		}

		@Override
		protected void onPostExecute(int[] result) {
			mProgressDialog.dismiss();
			// Views are touched on the main thread only, once the lists are filled
			setUpDrawer();
			super.onPostExecute(result);
		}
	}


	/**
	 * Adapter over a header list and a title-to-children map: group views show header titles in
	 * bold, and child views show city names looked up as map.get(header title).get(child
	 * position). Ids are the positions themselves and are declared unstable.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;

		public ExpandableListAdapter(Context context, List<String> listDataHeader,
		                             HashMap<String, List<String>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// Throws if a header title has no entry in the map, so every header added must also be
			// put into the child map.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
		                         boolean isLastChild, View convertView, ViewGroup parent) {

			// A new child row is inflated on every call; convertView is not reused here.
			final String childText = (String) getChild(groupPosition, childPosition);

			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View childView = infalInflater.inflate(R.layout.list_item, null);

			TextView txtListChild = (TextView) childView

					.findViewById(R.id.lblListItem);

			txtListChild.setText(childText);
			return childView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Child count comes from the live list, so it reflects the state lists the drawer task
			// filled.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this._listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this._listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
		                         View convertView, ViewGroup parent) {
			String headerTitle = (String) getGroup(groupPosition);
			// Group rows reuse convertView when the list passes one in and only inflate on first
			// use.
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.listgroupnew, null);
			}

			TextView lblListHeader = (TextView) convertView

					.findViewById(R.id.lblListHeadernew);

			lblListHeader.setTypeface(null, Typeface.BOLD);

			lblListHeader.setText(headerTitle);

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// False because ids are plain positions that change if the lists are reordered or
			// refilled.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}


}
