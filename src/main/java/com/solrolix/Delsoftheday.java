/*
 * Fetches a list of discounted products from the server and shows them in a grid, with a countdown
 * to midnight and a side drawer of product categories. onCreate binds the views, builds the drawer
 * from MyDrawerData and starts a Volley GET that fills the grid. It then wires the toolbar clicks
 * and starts a one-second timer, while onResume refreshes the cart badge with an AsyncTask. Drawer
 * child taps turn a group and child position into an index in one flat id list and open
 * SubCat_Products. The overflow menu leads to info pages, sharing and logout, plus a chain of
 * dialogs that ends either in a store link or in a feedback form sent by GET.
 */
package com.solrolix;

import Utility.WebAPI;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the toolbar icons and the drawer header; onClick tells them
 * apart by comparing the clicked view with the stored view fields, so those fields must be
 * assigned before any click arrives.
 */
public class Delsoftheday extends Activity implements View.OnClickListener
{
	GridView gridView;
	Jp jsonParser = new Jp();
	ProgressDialog mProgressDialog;
	/**
	 * Rows for the deal grid, one map per product with keys name, price, flag, pid, sid,
	 * discountprice, discountper and others; getData1 replaces it with a new list on each load.
	 */
	ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
	ImageView search,cart,home,menu,Sub_cat_Product_Back,callUs;
	ListViewAdapter adapter;
	DrawerLayout mDrawerLayout;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	ArrayList<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ViewGroup header;
	UserDetails userDetails = new UserDetails(this);
	TextView namechip,home_cartitem;
	private TextView txtTimerDay,txtTimerHour,txtTimerMinute,txtTimerSecond,txtclock;
	List<String> CityItemslist = new ArrayList<String>();
	List<String> FreshFlowerslist = new ArrayList<String>();
	List<String> Cakeslist = new ArrayList<String>();
	List<String> Occasionlist = new ArrayList<String>();
	List<String> GiftItemslist = new ArrayList<String>();
	List<String> Comboslist = new ArrayList<String>();
	/**
	 * Subcategory ids for every drawer child in one flat list, in header order; the child click
	 * handler indexes it by adding the sizes of the earlier groups to the child position.
	 */
	List<String> passID ;
	MyDrawerData DATA = new MyDrawerData();
	String fontPath = "fonts/Shadow Boxing.ttf";
	/**
	 * Request code passed to requestPermissions for CALL_PHONE and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_CALL =123 ;

	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	final Context context = this;
	AlertDialog alertDialogAndroid,alertDialogAndroid1,alertDialogAndroid2,alertDialogAndroid3;
	RatingBar ratingBar;
	TextView cancle,apply,cancle1,apply1,cancleaws,applyaws;
	/**
	 * Last rating from the rating dialog as text such as "4.0"; it stays null until the user first
	 * moves the bar and keeps its value if the dialog is opened again.
	 */
	String srtingno,mid,midpre;
	/**
	 * Feedback flags sent as "yes" or "no"; the checkbox listeners set them, and both cancelling
	 * the send dialog and a successful send reset them to "no".
	 */
	String pro="no";
	String impo="no";
	TextView feedbacktext,emailtext;
	CheckBox problem,improvement;
	Button send_cancle,send_apply;
	String IsGift;
	String SubCatId;
	String des,id,image,name,namecat,price,ssss;
	Fragment f;
	View poppyView;
	private Handler handler;
	private Runnable runnable;
	private TextView tvEvent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delsoftheday);
		Runtime rt = Runtime.getRuntime();
		long maxMemory = rt.maxMemory();
		// Views must be bound and the drawer built before the listeners below are set, because
		// setOnClickListener and the expandable list calls use the fields these two methods
		// assign.
		InitVar();
		GetDrawer();
		// Lifts every StrictMode thread check for this thread, so blocking work such as network or
		// disk access on the main thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Intent intent=getIntent();
		mid=intent.getStringExtra("mid");
		midpre=intent.getStringExtra("midpre");
		IsGift=intent.getStringExtra("gift");

		cd = new ConnectionDetector(Delsoftheday.this);
		isInternetPresent = cd.isConnectingToInternet();

		// The deal list is requested only when a connection is detected; otherwise an alert is
		// shown and the grid stays empty.
		if (isInternetPresent)
		{
			getData1();
		} else {
			// Internet connection is not present
			cd.showAlertDialog(Delsoftheday.this, "No Internet Connection", "You don't have internet connection.", false);
		}

		menu.setOnClickListener(this);
		cart.setOnClickListener(this);
		search.setOnClickListener(this);
		home.setOnClickListener(this);
		callUs.setOnClickListener(this);
		Sub_cat_Product_Back.setOnClickListener(this);
		// Maps a tap to an id in passID by offsetting past the earlier groups: with 4 fresh flower
		// items and 3 cakes, group 1 child 2 uses index 4 + 2 = 6. Each branch opens
		// SubCat_Products with that id and finishes this activity.
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
							  {
								  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
								  {
									  // Group sizes are read at tap time from the same lists the
									  // adapter shows, so the offsets follow the drawer contents
									  // as built in GetDrawer.
									  int one=FreshFlowerslist.size();
									  int two=Cakeslist.size();
									  int three=Comboslist.size();
									  int four=Occasionlist.size();
									  int five=GiftItemslist.size();
									  if(groupPosition==0)
									  {
										  Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
										  i.putExtra("mid", String.valueOf(passID.get(childPosition)));
										  i.putExtra("midpre", "subcategory_id");
										  i.putExtra("gift","n");
										  startActivity(i);
										  finish();
									  }
									  else if(groupPosition==1)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+childPosition)));
										  i.putExtra("midpre", "subcategory_id");
										  i.putExtra("gift","n");
										  startActivity(i);
										  finish();
									  }
									  else if(groupPosition==2)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+childPosition)));
										  i.putExtra("midpre","subcategory_id");
										  i.putExtra("gift","n");
										  startActivity(i);
										  finish();
									  }
									  else if(groupPosition==3)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+three+childPosition)));
										  i.putExtra("midpre", "subcategory_id");
										  i.putExtra("gift","n");
										  startActivity(i);
										  finish();
									  }
									  else if(groupPosition==4)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+three+four+childPosition)));
										  i.putExtra("midpre","subcategory_id");
										  // Group 4 is "Gift Items" in the header order, which is
										  // why only this branch sends gift "y".
										  i.putExtra("gift","y");
										  startActivity(i);
										  finish();
									  }
									  else if(groupPosition==5)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+three+four+five+childPosition)));
										  i.putExtra("midpre","subcategory_id");
										  i.putExtra("gift","n");
										  startActivity(i);
										  finish();
									  }
									  // Returning false leaves the click unconsumed by this
									  // handler, after closing the drawer.
									  mDrawerLayout.closeDrawer(expListView);
									  return false;
								  }
							  }
		);
		// Keeps at most one group open: expanding a new group collapses the one expanded before
		// it. The first expand passes the initial -1 to collapseGroup.
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			int previousItem = -1;
			@Override
			public void onGroupExpand(int groupPosition) {
				if(groupPosition != previousItem )
					expListView.collapseGroup(previousItem );
				previousItem = groupPosition;
			}
		});
		countDownStart();
	}

	/**
	 * Shows hours, minutes and seconds left until midnight, refreshed once a second on the main
	 * thread through a Handler. The runnable keeps posting itself, so it goes on ticking while the
	 * handler's looper runs.
	 */
	public void countDownStart() {
		handler = new Handler();
		runnable = new Runnable() {
			@Override
			public void run() {
				// Rescheduling before the work means a thrown exception, caught below, does not
				// stop the next tick.
				handler.postDelayed(this, 1000);
				try {
					Calendar cal = Calendar.getInstance();
					Date currentdate =new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
					String dt =dateFormat.format(currentdate);
					// The current wall-clock time is formatted and parsed back so that it carries
					// only the time of day on the same base date as the "24:00:00" values.
					Date currenttime = dateFormat.parse(dt);
					// With the lenient default parsing, "24:00:00" rolls over to midnight at the
					// end of that base day, so it is later than any parsed current time.
					Date startTime = dateFormat.parse("24:00:00");
					Date currenttime2= dateFormat.parse(dt);
					Date stopTime=dateFormat.parse("24:00:00");
					Log.i("ctime",dt);
					currenttime.compareTo(startTime);
					if((currenttime.after(startTime))){
						if((currenttime2.after(stopTime))){
						}else {
							long millis =  (stopTime.getTime()-currenttime2.getTime());
							// Splits the remaining milliseconds into whole hours, then minutes
							// from the rest, then seconds from what is left after the minutes.
							long hours = millis / (1000 * 60 * 60);
							long minutes = (millis - (1000 * 60 * 60 * hours)) / (1000 * 60);
							long seconds = ((millis - (1000 * 60 * 60 * hours)) % (1000 * 60)) / 1000;
							txtTimerHour.setText(""+String.format("%02d", hours));
							txtTimerMinute.setText(""+String.format("%02d", minutes));
							txtTimerSecond.setText(""+String.format("%02d", seconds));
							txtclock.setText("LEFT FOR\n TOMORROW'S\n DELIVERY");
						}
					}else {
						// Time left until midnight. At 18:30:15, millis = 19785000, giving hours =
						// 5, minutes = 1785000 / 60000 = 29 and seconds = (1785000 % 60000) / 1000
						// = 45, shown as 05:29:45.
						long millis =  startTime.getTime()-currenttime.getTime();
						long hours = millis / (1000 * 60 * 60);
						long minutes = (millis - (1000 * 60 * 60 * hours)) / (1000 * 60);
						long seconds = ((millis - (1000 * 60 * 60 * hours)) % (1000 * 60)) / 1000;
						txtTimerHour.setText(""+String.format("%02d", hours));
						txtTimerMinute.setText(""+String.format("%02d", minutes));
						txtTimerSecond.setText(""+String.format("%02d", seconds));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		handler.postDelayed(runnable,1000);
	}

	/**
	 * Builds the drawer data: five header titles, each mapped to its child title list from
	 * MyDrawerData, plus the flat id list. setUpDrawer then shows it in the expandable list.
	 */
	private void GetDrawer()
	{
		// preparing list data header
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		listDataHeader.add("Fresh Flowers");
		listDataHeader.add("Cakes");
		listDataHeader.add("Combos");
		listDataHeader.add("Occasion");
		listDataHeader.add("Gift Items");

		FreshFlowerslist = DATA.getff();
		Cakeslist = DATA.getca();
		Comboslist = DATA.getcom();
		GiftItemslist = DATA.getgif();
		Occasionlist = DATA.getocc();
		// Child click lookups rely on this list holding ids in the same order as the headers
		// below: fresh flowers, cakes, combos, occasion, then gift items.
		passID = DATA.getgid();
		// Adding child data
		listDataChild.put(listDataHeader.get(0), FreshFlowerslist); // Header, Child data
		// The adapter finds each group's children by header title, so every header added above
		// needs an entry in this map.
		listDataChild.put(listDataHeader.get(1), Cakeslist);
		listDataChild.put(listDataHeader.get(2), Comboslist); // Header, Child data
		listDataChild.put(listDataHeader.get(3), Occasionlist);
		listDataChild.put(listDataHeader.get(4), GiftItemslist); // Header, Child data

		setUpDrawer();
	}

	/**
	 * intializing local varibales
	 */
	public void InitVar() {
		callUs=(ImageView)findViewById(R.id.Sub_cat_CallUs);
		Sub_cat_Product_Back=(ImageView)findViewById(R.id.Sub_cat_Product_Back);
		namechip = (TextView) findViewById(R.id.SubCatProductNameLbl);
		home_cartitem=(TextView)findViewById(R.id.Sub_cat_product_cartitem);
		// The cart badge stays hidden until cartitem reports a count above zero.
		home_cartitem.setVisibility(View.GONE);
		home = (ImageView) findViewById(R.id.Sub_cat_Product_home);
		menu = (ImageView) findViewById(R.id.Sub_cat_Product_menu);
		cart = (ImageView) findViewById(R.id.Sub_cat_Product_cart);
		search = (ImageView) findViewById(R.id.Sub_cat_Product_search);
		gridView=(GridView)findViewById(R.id.gridView2);
		txtTimerDay = (TextView) findViewById(R.id.txtTimerDay);
		txtTimerHour = (TextView) findViewById(R.id.txtTimerHour);
		txtTimerMinute = (TextView) findViewById(R.id.txtTimerMinute);
		txtTimerSecond = (TextView) findViewById(R.id.txtTimerSecond);
		txtclock= (TextView) findViewById(R.id.txtclock);
	}

	@Override
	public void onClick(View v)
	{
		// The home icon toggles the drawer rather than leaving the screen.
		if (v == home)
		{
			if (mDrawerLayout.isDrawerOpen(expListView))
			{
				mDrawerLayout.closeDrawer(expListView);
			}
			else
			{
				mDrawerLayout.openDrawer(expListView);
			}

		}
		else if (v == menu)
		{
			// Status 1 counts as logged in and gets the menu with My Account and Logout; any other
			// status gets the menu with Login / Sign Up.
			if(userDetails.GetStatus()==1)
			{
				PopupMenu popup = new PopupMenu(this,menu);
				popup.getMenuInflater().inflate(R.menu.popup2,popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						String rnt=(String) item.getTitle();
						// Items are matched by their displayed title, so these strings must equal
						// the titles in the menu resource; a title with no case here does nothing
						// but is still reported as handled.
						switch (rnt)
						{
							case "Contact Us":
								Intent toContact = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(toContact);
								break;
							case "About Us":
								Intent toabout = new Intent(getApplicationContext(), aboutus.class);
								startActivity(toabout);
								break;
							case "Policies":
								Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(policy);
								break;
							case "Extra Delivery Charge":
								Intent delc = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(delc);
								break;
							case "Track Order":
								Intent track = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(track);
								break;
							case "Invite Friends":
								Intent share = new Intent(android.content.Intent.ACTION_SEND);
								share.setType("text/plain");
								share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								share.putExtra(Intent.EXTRA_SUBJECT,"Hey , have you tried SolroLix app yet ? I think you'd like it.");
								share.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(share, "Share link!"));
								break;
							case "My Account":
								Intent myaccount = new Intent(getApplicationContext(), MyAccount.class);
								startActivity(myaccount);
								break;
							case "Customized Order":
								Intent cod = new Intent(getApplicationContext(), MenuPage.class);
								// The page id in the query chooses which server page MenuPage
								// loads.
								cod.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
								startActivity(cod);
								break;
							case "Payment Options":
								Intent payo = new Intent(getApplicationContext(), MenuPage.class);
								payo.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
								startActivity(payo);
								break;
							case "Disclaimer":
								Intent dis = new Intent(getApplicationContext(), MenuPage.class);
								dis.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
								startActivity(dis);
								break;
							case "FAQ":
								Intent faq = new Intent(getApplicationContext(), MenuPage.class);
								faq.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
								startActivity(faq);
								break;
							// Logout removes the stored user from the local database and sets the
							// status to 0 before opening the splash screen, so later status checks
							// see a logged-out user.
							case "Logout":
								final Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
								db userDatabase = new db(Delsoftheday.this);
								userDatabase.open();
								userDatabase.deleteUser();
								userDatabase.close();
								userDetails.SetStatus(0);
								startActivity(intent);
								break;
							case "Loving Us?":
								rating();
								break;
						}

						return true;
					}
				});
				popup.show();
			}
			else
			{
				PopupMenu popup = new PopupMenu(this,menu);
				popup.getMenuInflater().inflate(R.menu.popup,popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						String rnt=(String) item.getTitle();
						switch (rnt)
						{
							case "Login / Sign Up":
								Intent loginscreen = new Intent(getApplicationContext(), Login_page.class);
								startActivity(loginscreen);
								break;
							case "Contact Us":
								Intent toContact = new Intent(getApplicationContext(), ContactUs.class);
								startActivity(toContact);
								break;
							case "About Us":
								Intent toabout = new Intent(getApplicationContext(), aboutus.class);
								startActivity(toabout);
								break;
							case "Policies":
								Intent policy = new Intent(getApplicationContext(), PoliciesPage.class);
								startActivity(policy);
								break;
							case "Extra Delivery Charge":
								Intent delc = new Intent(getApplicationContext(), ExtraDeliveryCharges.class);
								startActivity(delc);
								break;
							case "Track Order":
								Intent track = new Intent(getApplicationContext(), TrackOrder.class);
								startActivity(track);
								break;
							case "Invite Friends":
								Intent share = new Intent(android.content.Intent.ACTION_SEND);
								share.setType("text/plain");
								share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
								share.putExtra(Intent.EXTRA_SUBJECT,"Hey , have you tried SolroLix app yet ? I think you'd like it.");
								share.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
								startActivity(Intent.createChooser(share, "Share link!"));
								break;
							case "Customized Order":
								Intent cod = new Intent(getApplicationContext(), MenuPage.class);
								cod.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=48");
								startActivity(cod);
								break;
							case "Payment Options":
								Intent payo = new Intent(getApplicationContext(), MenuPage.class);
								payo.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=49");
								startActivity(payo);
								break;
							case "Disclaimer":
								Intent dis = new Intent(getApplicationContext(), MenuPage.class);
								dis.putExtra("url",WebAPI.BaseUrl+"getDisclaimer.php");
								startActivity(dis);
								break;
							case "FAQ":
								Intent faq = new Intent(getApplicationContext(), MenuPage.class);
								faq.putExtra("url", WebAPI.BaseUrl+"getpages.php?pageId=51");
								startActivity(faq);
								break;
							case "Loving Us?":
								rating();
								break;
						}

						return true;
					}
				});
				popup.show();
			}
		}
		else if(v == cart)
		{
			// The cart needs a logged-in user; otherwise the login screen opens instead.
			if(userDetails.GetStatus()==1)
			{
				Intent i = new Intent(getApplicationContext(), Cart.class);
				startActivity(i);
			}
			else
			{
				Intent i=new Intent(getApplicationContext(),Login_page.class);
				startActivity(i);
			}
		}
		else if(v == search)
		{
			Intent i = new Intent(getApplicationContext(), Search.class);
			startActivity(i);
		}
		else if(v == header)
		{
			Intent i = new Intent(getApplicationContext(), Home.class);
			startActivity(i);
			finish();
		}
		else if (v == Sub_cat_Product_Back)
		{
			finish();
		}
		else if (v == callUs)
		{
			// Below API 23 the call permission is granted at install, so the call starts directly;
			// from 23 up, checkcall asks for it at runtime.
			if (Build.VERSION.SDK_INT < 23)
			{
				final Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + "+910000000000"));
				// Within this branch the SDK is below 23, so this condition is false and the else
				// branch starts the call.
				if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
				{
				}
				else
				{
					startActivity(intent);
				}
			}
			else
			{
				checkcall();
			}
		}
	}
	/**
	 * checking  call permission
	 */
	public void checkcall()
	{
		// Asks for CALL_PHONE if it is not granted, and the call then continues in
		// onRequestPermissionsResult. If it is already granted, the call starts here.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_ACCESS_CALL);
		}
		else
		{
			final Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + "+910000000000"));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
			{
				return;
			}
			startActivity(intent);
		}
	}
	/**
	 * Handles only the CALL_PHONE request; when it is granted the same call intent starts, and
	 * when it is denied a toast is shown.
	 */
	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_CALL)
		{
			// The results array can be empty when the request is interrupted, so the length is
			// checked before reading the first entry.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				final Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + "+910000000000"));
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Permission denied , some functions might not work properly", Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Every drawer event is ignored; the listener is set only so the drawer has one.
	 */
	private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener()
	{
		@Override
		public void onDrawerStateChanged(int newState) {
		}
		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
		}
		@Override
		public void onDrawerOpened(View drawerView) {
		}
		@Override
		public void onDrawerClosed(View drawerView) {
		}
	};
	/**
	 * Binds the drawer and its expandable list, adds the header row and attaches the adapter. Must
	 * run after the header and child data exist, since the adapter keeps references to those
	 * collections.
	 */
	private void setUpDrawer()
	{
		mDrawerLayout = (DrawerLayout) findViewById(R.id.SubCAt_Prod_drawer_layout);
		// A transparent scrim leaves the content behind an open drawer undimmed.
		mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
		mDrawerLayout.setDrawerListener(mDrawerListener);
		expListView = (ExpandableListView) findViewById(R.id.SubCAt_Prod_lvExp);
		header = (ViewGroup)getLayoutInflater().inflate(R.layout.header, expListView, false);
		header.setOnClickListener(this);
		// The header is added as not selectable, so it is not treated as a list item; its own
		// click listener, set above, handles taps.
		expListView.addHeaderView(header, null, false);
		// preparing list data
		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		// setting list adapter
		expListView.setAdapter(listAdapter);
		mDrawerLayout.closeDrawer(expListView);
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
							  {
								  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
									  int one=FreshFlowerslist.size();
									  int two=Cakeslist.size();
									  int three=Comboslist.size();
									  int four=Occasionlist.size();
									  if(groupPosition==0)
									  {
										  Intent i = new Intent(getApplicationContext(), SubCat_Products.class);
										  i.putExtra("mid", String.valueOf(passID.get(childPosition)));
										  startActivity(i);

									  } else if(groupPosition==1)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+childPosition)));
										  startActivity(i);
									  } else if(groupPosition==2)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+childPosition)));
										  startActivity(i);
									  } else if(groupPosition==3)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+three+childPosition)));
										  startActivity(i);
									  } else if(groupPosition==4)
									  {
										  Intent i=new Intent(getApplicationContext(),SubCat_Products.class);
										  i.putExtra("mid",String.valueOf(passID.get(one+two+three+four+childPosition)));
										  startActivity(i);
									  }
									  mDrawerLayout.closeDrawer(expListView);
									  return false;
								  }
							  }
		);
	}
	/**
	 * Grid adapter for the deal rows. Each cell shows the name, the price and discounted price
	 * with a "Rs." prefix, the discount percent, and an image loaded from the "flag" URL.
	 */
	public class ListViewAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		ArrayList<HashMap<String, String>> data;
		HashMap<String, String> resultp = new HashMap<String, String>();
		public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
			this.context = context;
			data = arraylist;
		}
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView price,name_tv,mprice,per;
			ImageView photo;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView;
			// A new cell is inflated on every call and convertView is not reused.
			itemView = inflater.inflate(R.layout.delsofdaylistitem, parent, false);
			// resultp is a field shared by all cells and is overwritten each time a cell is drawn.
			resultp = data.get(position);
			name_tv = (TextView) itemView.findViewById(R.id.textView1);
			mprice = (TextView) itemView.findViewById(R.id.textView2);
			per=(TextView) itemView.findViewById(R.id.txtdiscountper);
			price=(TextView) itemView.findViewById(R.id.txtdiscountprice);
			mprice.setTypeface(null, Typeface.BOLD);
			photo = (ImageView) itemView.findViewById(R.id.icon);
			name_tv.setText(resultp.get("name"));
			price.setText("Rs."+resultp.get("price"));
			mprice.setText("Rs." + resultp.get("discountprice"));
			per.setText(resultp.get("discountper")+"%");
			// Glide loads the image URL held under "flag", as filled from the server's "image"
			// field, into the cell.
			Glide.with(Delsoftheday.this).load((resultp.get("flag"))).into(photo);
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0) {
					// The row is fetched again by position because resultp may by now hold another
					// row from a later getView call.
					resultp = data.get(position);
					SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Delsoftheday.this);
					SharedPreferences.Editor myEditor = pref.edit();
					// The row's "others" value is saved in the default preferences under
					// "optproid" and is also passed to Product_des as "diclimer", with the product
					// id as "PID".
					myEditor.putString("optproid",resultp.get("others"));
					myEditor.commit();
					Intent to = new Intent(context, Product_des.class);
					to.putExtra("PID", resultp.get("pid"));
					to.putExtra("diclimer", resultp.get("others"));
					context.startActivity(to);
				}
			});
			return itemView;
		}
	}
	/**
	 * Drawer adapter: group views show the header titles, and child views show the strings that
	 * the map holds under each title.
	 */
	public class ExpandableListAdapter extends BaseExpandableListAdapter {
		private Context _context;
		private List<String> _listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<String>> _listDataChild;
		public ExpandableListAdapter(Context context, List<String> listDataHeader,HashMap<String, List<String>> listChildData) {
			this._context = context;
			this._listDataHeader = listDataHeader;
			this._listDataChild = listChildData;
		}
		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// Looks up the child list by the group's header title and then takes the child at the
			// given position.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition))
					.get(childPosititon);
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		@Override
		public View getChildView(int groupPosition, final int childPosition,boolean isLastChild, View convertView, ViewGroup parent)
		{
			final String childText = (String) getChild(groupPosition, childPosition);
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Child rows are inflated fresh each time, while group views below reuse convertView
			// when one is given.
			convertView = infalInflater.inflate(R.layout.list_item, null);
			TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
			txtListChild.setText(childText);
			return convertView;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
			// The map must hold a list for every header title, or this lookup has no list to size.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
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
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent)
		{
			String headerTitle = (String) getGroup(groupPosition);
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.list_group, null);
			}
			TextView lblListHeader = (TextView) convertView
					.findViewById(R.id.lblListHeader);
			lblListHeader.setTypeface(null, Typeface.BOLD);
			lblListHeader.setText(headerTitle);
			return convertView;
		}
		@Override
		public boolean hasStableIds() {
			return false;
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	/**
	 * Runs after onCreate and on each return to this screen, so the cart badge reflects changes
	 * made in other screens.
	 */
	@Override
	protected void onResume()
	{
		cd = new ConnectionDetector(Delsoftheday.this);
		isInternetPresent = cd.isConnectingToInternet();
		if (isInternetPresent)
		{
			new  cartitem().execute();
		} else
		{
			// Internet connection is not present
			cd.showAlertDialog(Delsoftheday.this, "No Internet Connection", "You don't have internet connection.", false);
		}
		super.onResume();
	}

	public String getSubCatId()
	{
		return SubCatId;
	}

	/**
	 * Shows a blocking progress dialog and sends a GET for the deal products. On success, each
	 * element of the "DATA" array becomes one row map, the grid gets a new adapter, and the visit
	 * is recorded.
	 */
	public void getData1()
	{
		// Showing progress dialog before sending http request
		mProgressDialog = new ProgressDialog(Delsoftheday.this);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		RequestQueue requestQueue = Volley.newRequestQueue(Delsoftheday.this);
		requestQueue.getCache().clear();
		String url = WebAPI.BaseUrl+"getproductbydeal.php?";
		// A new list is created for each load, so rows from an earlier load are not kept.
		arraylist = new ArrayList<HashMap<String, String>>();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,null, new Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response)
			{
				mProgressDialog.dismiss();
				try
				{
					JSONArray dataSet = response.getJSONArray("DATA");
					for (int i = 0; i < dataSet.length(); i++)
					{
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject data = null;
						// getString throws if a key is missing, which ends the loop before the
						// adapter is set.
						data = dataSet.getJSONObject(i);
						// Server keys are renamed here: product_name becomes name, image becomes
						// flag, product_id becomes pid and subcategory_id becomes sid, and the
						// adapter reads these new names.
						map.put("name", data.getString("product_name"));
						map.put("price", data.getString("price"));
						map.put("flag", data.getString("image"));
						map.put("pid", data.getString("product_id"));
						map.put("sid", data.getString("subcategory_id"));
						map.put("discountprice", data.getString("discountprice"));
						map.put("discountper", data.getString("discountper"));
						map.put("others", data.getString("others"));
						arraylist.add(map);
					}
					adapter = new ListViewAdapter(Delsoftheday.this,arraylist);
					gridView.setAdapter(adapter);
					gridView.setVisibility(View.VISIBLE);
					// The visit is recorded under the "delsofday" key only after the grid has been
					// filled.
					new TrackUserData(Delsoftheday.this).trackUser("delsofday");
				}
				catch (JSONException e)
				{
					Log.e("Error", e.getMessage());
					e.printStackTrace();
					// On a parse error the grid keeps its earlier state and a short "Error."
					// snackbar is shown.
					Snackbar.make(gridView, "Error.", Snackbar.LENGTH_LONG).show();
				}
			}
		},
				new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
					}
				}
		);
		requestQueue.getCache().clear();
		RequestQueue requestQueue2 = Volley.newRequestQueue(Delsoftheday.this);
		requestQueue2.add(jsonObjectRequest) ;
	}
	/**
	 * Opens the rating dialog. Apply needs a chosen rating: 1 to 3 stars opens the feedback
	 * prompt, and 4 or 5 opens the store prompt, each closing this dialog.
	 */
	public void rating()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.ratingdilog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(promptsView);
		alertDialogAndroid = builder.create();
		// A transparent window background lets the inflated layout's own shape and colours show
		// without the default dialog frame.
		alertDialogAndroid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid.show();
		cancle=(TextView)promptsView.findViewById(R.id.rat_cancle);
		apply=(TextView)promptsView.findViewById(R.id.rat_apply);
		ratingBar = (RatingBar)promptsView.findViewById(R.id.ratingBarnew);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar bar, float rating, boolean fromUser)
			{
				srtingno=String.valueOf(rating);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialogAndroid.dismiss();
			}
		});
		apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e("srtingno","srtingno"+srtingno);
				// Null means the bar has not been moved since the activity started.
				if(srtingno==null)
				{
					Toast.makeText(getApplicationContext(), "Please select rate", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Ratings are compared as their text form; a value other than these five
					// strings matches neither branch and the dialog stays open.
					if(srtingno.equalsIgnoreCase("1.0")||srtingno.equalsIgnoreCase("2.0")||srtingno.equalsIgnoreCase("3.0"))
					{
						feedback();
						alertDialogAndroid.dismiss();
					}
					else if(srtingno.equalsIgnoreCase("4.0")||srtingno.equalsIgnoreCase("5.0"))
					{
						aws();
						alertDialogAndroid.dismiss();
					}
				}
			}
		});
	}
	/**
	 * Store prompt: apply opens the app's store page and then dismisses this dialog, and cancel
	 * only dismisses it.
	 */
	public void aws()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.awesomediload, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(promptsView);
		alertDialogAndroid3 = builder.create();
		alertDialogAndroid3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid3.show();
		cancleaws=(TextView)promptsView.findViewById(R.id.aws_cancle);
		applyaws=(TextView)promptsView.findViewById(R.id.aws_apply);
		cancleaws.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialogAndroid3.dismiss();
			}
		});
		applyaws.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// Tries the market scheme first; if no app can handle it,
				// ActivityNotFoundException is caught and the web store page opens instead.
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
	 * Intermediate prompt for low ratings: apply opens the feedback form through senddata, and
	 * cancel just closes.
	 */
	public void feedback()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.feedbackdilog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(promptsView);
		alertDialogAndroid1 = builder.create();
		alertDialogAndroid1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid1.show();
		cancle1=(TextView)promptsView.findViewById(R.id.feedback_cancle);
		apply1=(TextView)promptsView.findViewById(R.id.feedback_apply);
		cancle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialogAndroid1.dismiss();
			}
		});
		apply1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				senddata();
				alertDialogAndroid1.dismiss();
			}
		});
	}
	/**
	 * Shows the feedback form. Send is enabled only while the feedback text is non-empty, the
	 * checkboxes set the pro and impo flags, and send checks the email before starting
	 * feedbackclass.
	 */
	public void senddata()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.senddatadislog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(promptsView);
		alertDialogAndroid2 = builder.create();
		alertDialogAndroid2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogAndroid2.show();
		send_cancle= (Button) promptsView.findViewById(R.id.send_cancle);
		send_apply= (Button) promptsView.findViewById(R.id.send_apply);
		problem=(CheckBox)promptsView.findViewById(R.id.pro);
		improvement=(CheckBox)promptsView.findViewById(R.id.imp);
		feedbacktext=(TextView)promptsView.findViewById(R.id.feedbacktext);
		emailtext=(TextView)promptsView.findViewById(R.id.emailtext);
		// Runs once right after the views are bound so that Send starts disabled for an empty
		// text, before any typing fires the watcher.
		checkValidation();
		feedbacktext.addTextChangedListener(mWatcher);
		emailtext.addTextChangedListener(mWatcher);
		problem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					pro="yes";
				}
				else
				{
					pro="no";
				}
			}
		});
		improvement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
				{
					impo="yes";
				}
				else
				{
					impo="no";
				}
			}
		});
		send_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				pro="no";
				impo="no";
				alertDialogAndroid2.dismiss();
			}
		});
		send_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				Log.e("proorimpo", "proorimpo" + impo + "," + pro);
				// Checked in order: an empty email shows "This field cannot be empty", a
				// non-matching one shows "Invalid Email Id", and only a valid one sends the form
				// and closes the dialog.
				if (emailtext.getText().toString().length() < 1)
				{
					emailtext.setError("This field cannot be empty");
				}
				else if (!isValidEmail(emailtext.getText().toString()))
				{
					emailtext.setError("Invalid Email Id");
				}
				else
				{
					new feedbackclass().execute();
					alertDialogAndroid2.dismiss();
				}

			}
		});
	}
	/**
	 * Sends the feedback in the background while a modal progress dialog is shown, and shows a
	 * thank-you toast when the server reports success.
	 */
	public class feedbackclass extends AsyncTask<Void, Void, String>
	{
		String Sts;
		ProgressDialog mProgressDialog = new ProgressDialog(Delsoftheday.this);
		Jp x = new Jp();
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}
		@Override
		protected String doInBackground(Void... params)
		{
			// Every query value is URL-encoded, so spaces or symbols in the feedback or email
			// cannot break the query string.
			JSONObject json = x.JsonGet(WebAPI.Baseurlnew+"login/feedback?Issue_Problem=" + URLEncoder.encode(pro)+"&Enhancements_Improvements=" + URLEncoder.encode(impo)+"&feedback_text=" +URLEncoder.encode(feedbacktext.getText().toString())+"&email=" +URLEncoder.encode(emailtext.getText().toString()));
			try
			{
				// Reads the "result" field of the first element in "DATA"; a parse failure is
				// logged and leaves Sts null.
				JSONArray data = json.getJSONArray("DATA");
				JSONObject z = data.getJSONObject(0);
				Sts = z.getString("result");
			} catch (JSONException e)
			{
				Log.e("Error", e.getMessage());
			}

			return Sts;
		}
		@Override
		protected void onPostExecute(String result)
		{
			mProgressDialog.dismiss();
			// Comparing from the constant side means a null result just counts as not successful,
			// so nothing is shown and the flags are kept.
			if("success".equalsIgnoreCase(result))
			{
				pro="no";
				impo="no";
				Toast.makeText(getApplicationContext(), "Thank you for your feedback.", Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Returns false for null; otherwise the text must fully match the platform's EMAIL_ADDRESS
	 * pattern.
	 */
	public static final boolean isValidEmail(CharSequence target)
	{
		if (target == null)
		{
			return false;
		} else
		{
			return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}
	/**
	 * Shared by the feedback and email fields; any text change re-runs checkValidation, which
	 * looks only at the feedback text.
	 */
	TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkValidation();
		}
		@Override
		public void afterTextChanged(Editable s) {}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	};
	/**
	 * validating string data
	 */
	private void checkValidation() {
		// Send is enabled only when feedback text is entered
		if (TextUtils.isEmpty(feedbacktext.getText())) {
			send_apply.setEnabled(false);
		} else {
			send_apply.setEnabled(true);
		}
	}
	/**
	 * Fetches the cart item count for a logged-in user and shows it on the badge; for other users
	 * it returns "0" without a request.
	 */
	public class cartitem extends AsyncTask<Void, Void, String>
	{
		String CartItmNo;
		@Override
		protected String doInBackground(Void... arg0)
		{
			if(userDetails.GetStatus()==1)
			{
				JSONObject json = jsonParser.JsonGet(WebAPI.BaseUrl+"totalitemcart.php?customerId=" + URLEncoder.encode(userDetails.getid()));
				try {
					JSONArray data = json.getJSONArray("DATA");
					JSONObject z = data.getJSONObject(0);
					CartItmNo = z.getString("totalitem");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A missing field, a parse failure or the literal text "null" all become "0", so
				// onPostExecute always receives a count string.
				if (CartItmNo == null || CartItmNo.equalsIgnoreCase("null")) {
					return "0";
				} else {
					return CartItmNo;
				}
			}
			else
			{
				return "0";
			}
		}
		@Override
		protected void onPostExecute(String result)
		{
			int value = Integer.parseInt(result);
			// Zero or less hides the badge; a result of "3", for example, shows 3 and makes the
			// badge visible.
			if (value <= 0) {
				home_cartitem.setVisibility(View.GONE);
			} else {
				home_cartitem.setText(result);
				home_cartitem.setVisibility(View.VISIBLE);
			}
		}
	}
}
